/*
 * Checks a PDF file for PDF/A conformance with veraPDF and also keeps a PDFBox document of the
 * same file for other callers. The constructor only records the path. checkPDFA initialises the
 * veraPDF foundry, builds a validator and a parser, and loads the PDFBox document along the way. A
 * failed check is reported as the message KBV-PDFA-1 in the shared MeldungPool. The PDFBox
 * document stays open after checkPDFA until close is called.
 */
package de.pridatix.xpm.core.pruefung.pdf;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.pruefung.MeldungPool;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.Logger;
import org.apache.pdfbox.io.MemoryUsageSetting;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.verapdf.core.EncryptedPdfException;
import org.verapdf.core.ModelParsingException;
import org.verapdf.core.ValidationException;
import org.verapdf.pdfa.Foundries;
import org.verapdf.pdfa.PDFAParser;
import org.verapdf.pdfa.PDFAValidator;
import org.verapdf.gf.foundry.VeraGreenfieldFoundryProvider;
import org.verapdf.pdfa.flavours.PDFAFlavour;
import org.verapdf.pdfa.results.ValidationResult;
import org.verapdf.pdfa.results.ValidationResults;

public class PDFPruefer {

    private final Logger logger = Logger.getRootLogger();
    /**
     * Static, so all instances share one pool; each constructor call assigns it again from
     * MeldungPool.getInstance().
     */
    protected static MeldungPool m_MeldungPool;

    private PDDocument pdfDocument;
    private File pdfFile;

    public PDFPruefer(String fileStr) throws XPMException {
        m_MeldungPool = MeldungPool.getInstance();
        try {
            // new File throws NullPointerException for a null path, which becomes an XPMException;
            // the file is neither opened nor checked for existence here.
            pdfFile = new File(fileStr);
        } catch (NullPointerException e) {
            throw new XPMException(e, "Fehler beim Initialisieren des PDF-Lesers.", 51);
        }
    }

    /**
     * Prüft ob, das geladene PDF Dokument ausreichend kompatibel ist mit dem PDF/A Standard. Ist die Dokumentation
     * konform mit dem angegebenen pdfaFlavour, wird die Prüfung beendet und es wird true zurückgegeben.
     * Andernfalls wird eine Meldung gezeigt und der Methode wird false zurückgegeben.
     */
    public boolean checkPDFA(PDFAFlavour pdfaFlavour) throws XPMException {

        logger.info("Initialsiere PDF-Pruefung");
        PDFAValidator validator;
        PDFAParser modelParser;
        try {
            // The Greenfield foundry must be initialised before Foundries.defaultInstance() is
            // used to create the validator and the parser.
            initVeraGreenfieldFoundry();
            validator = Foundries.defaultInstance().createValidator(pdfaFlavour, false);
            modelParser = createModelParserAndSetFieldPdfDocument();
        } catch (ModelParsingException | EncryptedPdfException | IOException e) {
            logger.error(e.getMessage() + ": " + e.getCause());
            throw new XPMException("Schwerer Fehler bei der Instanzierung des PDFA-Parsers.");
        }
        ValidationResult result = ValidationResults.defaultResult();

        logger.info("Pruefe PDF auf PDF/A Kompatibilitaet");
        try {
            result = validator.validate(modelParser);
            // A non-compliant result adds KBV-PDFA-1 to the pool and closes the validator and
            // parser before returning false.
            if (!result.isCompliant()) {
                m_MeldungPool.addMeldung("KBV-PDFA-1");
                validator.close();
                modelParser.close();
                return false;
            }
        } catch (ValidationException | IOException e) {
            // An exception during validation is handled like a non-compliant file: the same
            // message is added and false is returned after closing.
            m_MeldungPool.addMeldung("KBV-PDFA-1");
            try {
                validator.close();
                modelParser.close();
                logger.error("Bei der PDFA Validierung wurde eine Excpetion geworfen: " + e.getMessage());
                return false;
            } catch (IOException e1) {
                logger.error("Fehler beim schließen des PDF-Dokuments");
            }
        }
        // On success both resources are closed here; a failure while closing is only logged and
        // the result stays true.
        try {
            validator.close();
            modelParser.close();
        } catch (IOException e) {
            logger.error("Fehler beim schließen des PDF-Dokuments");
        }
        return true;
    }

    /**
     * Erstellte einen ModelParser für das PDF-Dokument. Des Weiteren wird das Feld pdfDocument gefüllt.
     *
     * @throws ModelParsingException
     * @throws EncryptedPdfException
     * @throws IOException
     */
    private PDFAParser createModelParserAndSetFieldPdfDocument() throws ModelParsingException, EncryptedPdfException, IOException, XPMException {
        // The parser gets NO_FLAVOUR; the flavour actually checked is the one passed to the
        // validator in checkPDFA.
        PDFAParser parser = Foundries.defaultInstance().createParser(pdfFile, PDFAFlavour.NO_FLAVOUR);
        // Loads the separate PDFBox document of the same file, so getPdfDocument returns a loaded
        // document after checkPDFA.
        loadPdfDoc();
        return parser;
    }

    /**
     * Lädt das pdfDocument von dem pdfFile.
     *
     * @throws XPMException wird geworfen, wenn die Datei nicht geöffnet werden kann.
     */
    public void loadPdfDoc() throws XPMException {
        try {
            // The null check means repeated calls load the file only once and keep the first
            // document.
            if (pdfDocument == null) {
                // Buffers the whole file in heap memory, with no temporary file.
                pdfDocument = PDDocument.load(pdfFile, MemoryUsageSetting.setupMainMemoryOnly());
            }
        } catch (IOException e) {
            // The IOException cause is not passed on; only this message reaches the caller.
            throw new XPMException("Fehler beim Laden des PDFs.");
        }
    }

    /**
     * Erstellt das foundry für verapdf.
     */
    private void initVeraGreenfieldFoundry() {
        // Registers the Greenfield foundry for the Foundries.defaultInstance() calls in this
        // class.
        VeraGreenfieldFoundryProvider.initialise();
        Object pdfBoxDetails = null;
        if (pdfBoxDetails == null) {
            pdfBoxDetails = Foundries.defaultInstance().getDetails();
        }
    }

    public PDDocument getPdfDocument() {
        return pdfDocument;
    }

    public File getPdfFile() {
        return pdfFile;
    }

    /**
     * pdfDocument is null until loadPdfDoc or checkPDFA has run, so calling this earlier throws
     * NullPointerException.
     */
    public void close() {
        try {
            pdfDocument.close();
        } catch (IOException e) {
            logger.error("Fehler beim schließen des PDF-Dokuments");
        }
    }
}
