/*
 * Builds the LDK check profile: the constructor registers path-bound handlers for the LDT XML data
 * and adds the error and statistics lists as outputs. Many of those handlers share one LDTFelder
 * instance. A separate PDF path reuses this profile: initPDFLeser loads a document, and the
 * formal, content and LDT-versus-PDF checks each identify the form type, read its fields and run
 * type-specific checks. initAusgabenForPDFPruefung prefills the header of the error list and
 * finishProtokollPDFPruefung writes the counters and result. startePruefungLDTvsPDF compares the
 * PDF against the values the handlers collected, so an LDT run has to fill them first, and
 * clearLDTFelder resets them between files.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.format.Pruefdatei;
import de.pridatix.xpm.core.pruefung.DatenPool;
import de.pridatix.xpm.core.pruefung.MeldungPool;
import de.pridatix.xpm.modul.ldk.pdf.MusterTyp;
import de.pridatix.xpm.modul.ldk.pdf.abgleichVsLDT.LDTFelder;
import de.pridatix.xpm.modul.ldk.pdf.abgleichVsLDT.PDFvsLDTPruefungen;
import de.pridatix.xpm.modul.ldk.pdf.formalePruefungen.PDFFormalePruefungen;
import de.pridatix.xpm.modul.ldk.pdf.inhaltlichePruefungen.PDFInhaltsPruefungen;
import de.pridatix.xpm.core.pruefung.pdf.PDFPruefer;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.Field;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.verapdf.pdfa.flavours.PDFAFlavour;

/**
 * Profil des LDK-Prüfmoduls: registriert die Handler für die LDT-Prüfung
 * und stellt die Abläufe der PDF-Prüfung bereit.
 */
public class XPMProfile extends Profile {
    /**
     * Created lazily by the first getInstance call and returned unchanged by every later call.
     */
    protected static XPMProfile instance = null;
    private static Logger logger = LogManager.getLogger(XPMProfile.class);

    /**
     * Static, yet reassigned by every constructor run to the shared instances of the list classes;
     * the PDF protocol methods write their parameters into these two lists.
     */
    protected static XPMFehlerListe fehlerListe;
    protected static XPMStatistikListe statistikListe;

    /**
     * One collector per profile, created before the handler registrations so that the handlers
     * taking it and PDFvsLDTPruefungen all see the same object; clearLDTFelder resets its contents
     * but never replaces the reference.
     */
    private final LDTFelder ldtFelder;

    /**
     * Stays null until initPDFLeser runs, and all three PDF check methods dereference it, so a
     * check called before initPDFLeser fails with a NullPointerException.
     */
    private PDFPruefer pdfPruefer;

    public XPMProfile() throws XPMException {
        // The schema name is handed to the base class through a Pruefdatei; the base-class fields
        // read below are only usable after this super call.
        super(new Pruefdatei(1, "ldtdata.xsd", null));
        fehlerListe = XPMFehlerListe.getInstance();
        statistikListe = XPMStatistikListe.getInstance();

        quartal = modulConfig.getModulQuartalJahr();
        // Joins type, version and quarter as "type/version(quarter)"; for type T, version V and
        // quarter Q the text is "T/V(Q)", and the same value later fills PAKET_VERSION in the PDF
        // error list.
        paketInformation = modulConfig.getPruefmodulTyp() + "/" + modulConfig.getModulVersion() + "("
                + modulConfig.getModulQuartalJahr() + ")";
        m_sPaketVersion = modulConfig.getModulVersion();
        m_sPackageName = "de.pridatix.xpm.modul.ldk";
        m_Meldungen = XPMMeldungen.getInstance();

        // Must be created before the try block, because many registrations below receive this
        // instance.
        ldtFelder = new LDTFelder();
        // If any add throws XPMException, all registrations after it are skipped, including the
        // root handler and both lists; the error is only logged and the constructor still
        // completes with a partial setup.
        try {
            // Each handler is bound to a path string under the xdtdata root. The strings that
            // contain dots or ".*" cover several element names, as the duplicate-looking pairs for
            // s0022, s0019 and s0058 show.
            add(new XdtdataHandler("/xdtdata"));

            add(new F0203Handler("/xdtdata/s82../s0022/s0019/f0203"));
            add(new F0204Handler("/xdtdata/s82.*/s0019/f0204"));
            add(new F7303Handler("/xdtdata/s82.5/.*/f7303", ldtFelder));
            add(new S8205Handler("/xdtdata/s8205"));
            add(new F8418Handler("/xdtdata/s8205/s0035/.*/f8418"));
            add(new F8401Handler("/xdtdata/s8205/s0017/s0017f8311/f8401"));
            add(new S0017Handler("/xdtdata/s8205/s0017"));
            add(new S0035Handler("/xdtdata/s8205/s0035"));
            add(new S0055Handler("/xdtdata/s8205/s0035/s0055"));
            add(new S0060Handler("/xdtdata/s8205/s0035/s0060"));
            add(new S0060f7260Handler("/xdtdata/s8205/s0035/s0060/s0060f7260"));
            add(new S0060f8410Handler("/xdtdata/s8205/s0035/s0060/s0060f8410"));
            add(new S0060f8418Handler("/xdtdata/s8205/s0035/s0060/s0060f8418"));
            add(new S0061Handler("/xdtdata/s8205/s0035/s0061"));
            add(new F7293Handler("/xdtdata/s8205/s0035/s0061/s0061f7354/s0061f7357/f7293"));
            add(new S0061f7286Handler("/xdtdata/s8205/s0035/s0061/s0061f7286"));
            add(new S0062Handler("/xdtdata/s8205/s0035/s0062"));
            add(new S0034f3314Handler("/xdtdata/s8205/s0035/s0062/s0034/s0034f3314"));
            add(new S0034f7384Handler("/xdtdata/s8205/s0035/s0062/s0034/s0034f7384"));
            add(new S0063Handler("/xdtdata/s8205/s0035/s0063"));
            add(new S0063f7401Handler("/xdtdata/s8205/s0035/s0063/s0063f7400/s0063f7401"));
            add(new S0063f7403Handler("/xdtdata/s8205/s0035/s0063/s0063f7400/s0063f7403"));
            add(new S0063f7260Handler("/xdtdata/s8205/s0035/s0063/s0063f7260"));
            add(new S0061f7260Handler("/xdtdata/s8205/s0035/s0061/s0061f7260"));
            add(new S0063f8410Handler("/xdtdata/s8205/s0035/s0063/s0063f8410"));
            add(new S0042Handler("/xdtdata/s8205/s0035/s006.*/s0042"));
            add(new S0058Handler("/xdtdata/s8205/s0035/s00../s0058"));
            add(new F4121Handler("/xdtdata/s8205/s0035/s00../s0058/s0058f4121/f4121"));
            add(new S0058f5001Handler("/xdtdata/s8205/s0035/s00../s0058/s0058f4121/s0058f5001"));
            add(new S0023Handler("/xdtdata/s8205/s0023"));
            add(new S8215Handler("/xdtdata/s8215"));
            add(new S0001Handler("/xdtdata/s8215/s0001"));
            add(new S0013Handler("/xdtdata/s8215/s0013"));
            add(new S0027Handler("/xdtdata/s8215/s0027", ldtFelder));
            add(new S0023Handler2("/xdtdata/s8215/s0023"));
            add(new S0059Handler("/xdtdata/s8215/s0059"));
            add(new S0059f7260Handler("/xdtdata/s8215/s0059/s0059f7260"));
            add(new S0037Handler("/xdtdata/s82.5/s0037"));
            add(new S0022Handler("/xdtdata/s82../s0022"));
            add(new S0007Handler("/xdtdata/.*/s0007"));
            add(new S0010Handler("/xdtdata/.*/s0010"));
            add(new S0031Handler("/xdtdata/.*/s0031"));
            add(new S8220Handler("/xdtdata/s8220"));
            add(new S8221Handler("/xdtdata/s8221"));
            add(new S8230Handler("/xdtdata/s8230"));
            add(new S0047Handler("/xdtdata/s82.5/.*/s0047", ldtFelder));
            add(new S0042f8422Handler("/xdtdata/s8205/s0035/s006.*/s0042f8422"));
            add(new S0062f8422Handler("/xdtdata/s8205/s0035/s006.*/s0062f8422"));
            add(new S0063f8422Handler("/xdtdata/s8205/s0035/s006.*/s0063f8422"));
            add(new S0068Handler("/xdtdata/s82.5/.*/s0068"));
            add(new F8242Handler("/xdtdata/s82.5/.*/f8242"));
            add(new F8167Handler("/xdtdata/s82.5/.*/f8167"));
            add(new F8217Handler("/xdtdata/s82.5/.*/f8217"));
            add(new F8236Handler("/xdtdata/s82.5/.*/f8236"));
            add(new F8237Handler("/xdtdata/s82.5/.*/f8237"));
            add(new F8238Handler("/xdtdata/s82.5/.*/f8238"));
            add(new S0008Handler("/xdtdata/s82.5/.*/s0008"));
            add(new S0009Handler("/xdtdata/s8215/s0001/s0009"));
            add(new S0014Handler("/xdtdata/s82../.*s0022/s0014"));
            add(new S0019Handler("/xdtdata/s82.*/s0019"));
            add(new S0045Handler("/xdtdata/s82.5.*/s0045"));
            add(new S8231Handler("/xdtdata/s8231"));
            add(new F7266Handler("/xdtdata/s82../s0036/f7266"));
            add(new S0042f8419Handler("/xdtdata/s82../.*/s0042f8419"));
            add(new S0072f8419Handler("/xdtdata/s82../.*/s0072f8419"));
            add(new S0060f8419Handler("/xdtdata/s82../.*/s0060f8419"));
            add(new S0042f8424Handler("/xdtdata/s8205/s0035/s006./.*/s0042f8424"));
            add(new F8126Handler("/xdtdata/s8205/s0037/f8126"));
            add(new F8512imAuftragHandler("/xdtdata/s8215/s0050/f8512"));
            add(new F8511imAuftragHandler("/xdtdata/s8215/s0050/f8511", ldtFelder));
            add(new S0050AusBefundHandler("/xdtdata/s8205/s0050"));
            add(new S0073Handler("/xdtdata/s8205/s0035/s0073"));
            add(new S0073f7260Handler("/xdtdata/s8205/s0035/s0073/s0073f7260"));
            add(new S0073f8422Handler("/xdtdata/s8205/s0035/s007.*/s0073f8422"));

            // LDT-Feld-Handler
            add(new F0105Handler("/xdtdata/s82.0/s0032/s0051/f0105", ldtFelder));
            // From here to the end of the block, every handler also gets ldtFelder, so the values
            // read at these paths are the ones the LDT-versus-PDF comparison later uses.
            add(new S0002Handler("/xdtdata/s8215/s0001/s0002", ldtFelder));
            add(new F3102Handler("/xdtdata/s8215/s0045/s0047/f3102", ldtFelder));
            add(new F3123Handler("/xdtdata/s8215/s0045/s0047/s0007/s0007f3121/f3123", ldtFelder));
            add(new F3107Handler("/xdtdata/s8215/s0045/s0047/s0007/s0007f3112/f3107", ldtFelder));
            add(new F3109Handler("/xdtdata/s8215/s0045/s0047/s0007/s0007f3112/f3109", ldtFelder));
            add(new F3124Handler("/xdtdata/s8215/s0045/s0047/s0007/f3124", ldtFelder));
            add(new F3121Handler("/xdtdata/s8215/s0045/s0047/s0007/s0007f3121/f3121", ldtFelder));
            add(new F3122Handler("/xdtdata/s8215/s0045/s0047/s0007/s0007f3121/f3122", ldtFelder));
            add(new F3114Handler("/xdtdata/s8215/s0045/s0047/s0007/f3114", ldtFelder));
            add(new F3112Handler("/xdtdata/s8215/s0045/s0047/s0007/s0007f3112/f3112", ldtFelder));
            add(new F3113Handler("/xdtdata/s8215/s0045/s0047/s0007/s0007f3112/f3113", ldtFelder));
            add(new F3119Handler("/xdtdata/s8215/s0045/f3119", ldtFelder));
            add(new F0222Handler("/xdtdata/s8215/s0022/s0014/f0222", ldtFelder));
            add(new F0212Handler("/xdtdata/s8215/s0022/s0014/f0212", ldtFelder));
            add(new F0223Handler("/xdtdata/s8215/s0022/s0014/f0223", ldtFelder));
            add(new F0223Handler("/xdtdata/s8215/s0022/s0014/f0223", ldtFelder));
            add(new F0201Handler("/xdtdata/s8215/s0022/s0019/f0201", ldtFelder));
            add(new F8311Handler("/xdtdata/s8215/s0013/f8311", ldtFelder));
            add(new S0054Handler("/xdtdata/s8215/s0037/s0054", ldtFelder));
            add(new F3110Handler("/xdtdata/s8215/s0045/s0047/f3110", ldtFelder));
            add(new F4207Handler("/xdtdata/s8215/s0027/s0027f7303/s0100/f4207", ldtFelder));
            add(new F7278Handler2("/xdtdata/s8215/s0037/s0054/f7278", ldtFelder));
            add(new F7278Handler("/xdtdata/s8215/s0013/s0054/f7278", ldtFelder));
            add(new F7279Handler("/xdtdata/s8215/s0037/s0054/s0054f7279/f7279", ldtFelder));
            add(new F8501Handler("/xdtdata/s8215/s0059/s0059f8501/f8501", ldtFelder));
            add(new F8310Handler("/xdtdata/s8215/s0013/f8310", ldtFelder));
            add(new F7330Handler("/xdtdata/s8215/s0013/s0031/f7330", ldtFelder));
            add(new F7331Handler("/xdtdata/s8215/s0013/s0031/f7331", ldtFelder));
            add(new F7333Handler("/xdtdata/s8215/s0013/s0031/f7333", ldtFelder));
            add(new F4208Handler("/xdtdata/s8215/s0027/s0027f7303/s0027f4208/f4208", ldtFelder));
            add(new S0059f7365Handler("/xdtdata/s8215/s0059/s0059f7260/s0059f7365", ldtFelder));
            add(new S0059f8410Handler("/xdtdata/s8215/s0059/s0059f8410", ldtFelder));
            add(new F8434Handler("/xdtdata/s8215/s0059/f8434", ldtFelder));

            // The root handler receives this profile as a back reference, unlike the path handlers
            // above.
            setRootEvent(new XPMEventHandler("/", this));

            // The two output lists are added after all handlers, and the PDF protocol methods
            // below fill the same static instances.
            add(fehlerListe);
            add(statistikListe);
        } catch (XPMException e) {
            logger.error("Fehler beim Initialisieren des LDK Prüfmoduls.", e);
        }
        // Runs outside the try block, so the standard output is set on the message pool even when
        // handler registration failed.
        MeldungPool.getInstance().setStandardAusgabe(getStandardAusgabe());

        // Set after the registrations, so it keeps this value regardless of anything the
        // base-class constructor assigned.
        m_sStatistikListe = "StatistikListe";
    }

    /**
     * The null check and assignment are not synchronized; concurrent first calls can each run the
     * full constructor and overwrite the static lists.
     */
    public static XPMProfile getInstance() throws XPMException {
        if (null == instance) {
            instance = new XPMProfile();
        }
        return instance;
    }

    // Modulspezifischer Reader für Prüfung
    public Reader getReader(String sFileName, String sSchemaFile) throws XPMException {
        // Every file is read through the module's own reader, which receives the schema file name
        // along with the file name.
        return new LDKXDTReader(sFileName, sSchemaFile);
    }

    // Modulspezifischer Reader für Prüfung aus einem InputStream
    public Reader getReader(InputStream inputStream, String sSchemaFile) throws XPMException {
        // Same reader type as the file-name overload, but it reads from a caller-supplied stream.
        return new LDKXDTReader(inputStream, sSchemaFile);
    }

    /**
     * Clears the given field on this profile by reflection; for a static field the receiver is
     * ignored, and an inaccessible or final field makes set throw IllegalAccessException.
     */
    public void unload(Field field) throws IllegalAccessException {
        field.set(this, null);
    }

    // ***** PDF-Prüfung: ab hier Methoden für PDF-Prüfung *****

    @SuppressFBWarnings(value = "CRLF_INJECTION_LOGS", justification = "Kann hier nicht passieren da Fehlermeldung vom XPM selbst kommt.")
    public void initAusgabenForPDFPruefung() {
        // Header values come from the shared DatenPool under XPM_* keys, while the package and
        // table versions come from this profile.
        try {
            fehlerListe.addParameter("DATEI", DatenPool.getInstance().getString("XPM_FILE"));
            fehlerListe.addParameter("DATUM", DatenPool.getInstance().getString("XPM_DATE"));
            fehlerListe.addParameter("ZEIT", DatenPool.getInstance().getString("XPM_TIME"));
            fehlerListe.addParameter("DATEI_DATUM", DatenPool.getInstance().getString("XPM_FILE_DATE"));
            fehlerListe.addParameter("PAKET_VERSION", this.getPaketInformation());
            fehlerListe.addParameter("XPM_VERSION", DatenPool.getInstance().getString("XPM_VERSION"));
            fehlerListe.addParameter("KBV_TAB_VERSION", m_sPaketVersion);
            // The result is preset to a fixed entry of the result table with the positive text;
            // finishProtokollPDFPruefung adds both keys again from the real return code.
            fehlerListe.addParameter("ERGEBNIS", XPMEventHandler.aErgebnistext[3]);
            fehlerListe.addParameter("ERGEBNIS_TEXT", "Die geprüfte Datei kann weiterverarbeitet werden.");
            // The report group is opened only after all header parameters succeed; an exception
            // earlier in the block skips it.
            fehlerListe.newGroup("Prüfprotokoll");
        } catch (Exception ex) {
            // Only the exception message is logged, without the stack trace, and the method
            // returns normally, so callers cannot detect a failed setup.
            logger.error(ex.getMessage());
        }
    }

    /**
     * Must run after the checks, because it reads the counters the message pool gathered during
     * them; unlike the setup method, it lets XPMException propagate.
     */
    public void finishProtokollPDFPruefung() throws XPMException {
        statistikListe.addParameter("TITEL", "Fehlerstatistik LDT");
        statistikListe.addParameter("DATEIEN", DatenPool.getInstance().getString("XPM_FILES"));
        statistikListe.addParameter("DATUM", DatenPool.getInstance().getString("XPM_DATE"));
        statistikListe.addParameter("ZEIT", DatenPool.getInstance().getString("XPM_TIME"));
        statistikListe.addParameter("XPM_VERSION", DatenPool.getInstance().getString("XPM_VERSION"));
        statistikListe.addParameter("KBV_TAB_VERSION", m_sPaketVersion);

        // The statistics list uses the run-level getters, while the error list further down uses
        // the plain counter getters.
        statistikListe.addParameter("INFOS", String.valueOf(MeldungPool.getInstance().getRunInfoCounts()));
        statistikListe.addParameter("WARNUNGEN", String.valueOf(MeldungPool.getInstance().getRunWarningCounts()));
        statistikListe.addParameter("FEHLER", String.valueOf(MeldungPool.getInstance().getRunErrorCounts()));
        statistikListe.addParameter("ABBRUCH", String.valueOf(MeldungPool.getInstance().getRunCancelErrorCounts()));

        // Joins ok, warning, error and cancelled file counts with slashes; with 3 ok files, 1 with
        // warnings and none with errors or cancelled the status is "3/1/0/0".
        String sStatus = String.valueOf(MeldungPool.getInstance().getOkFilesCounts()) + "/"
                + MeldungPool.getInstance().getWarningFilesCounts() + "/"
                + MeldungPool.getInstance().getErrorFilesCounts() + "/"
                + MeldungPool.getInstance().getCancelFilesCounts();

        statistikListe.addParameter("STATUS", sStatus);

        // The return code is read as text from the data pool; a non-numeric value throws
        // NumberFormatException, and a value outside the result table's bounds throws
        // ArrayIndexOutOfBoundsException.
        int nReturnCode = Integer.parseInt(DatenPool.getInstance().getString("XPM_RETURN_CODE"));
        fehlerListe.addParameter("ERGEBNIS", XPMEventHandler.aErgebnistext[nReturnCode]);
        // Return codes 0 and 1 keep the "kann weiterverarbeitet werden" text; with 2 or more, the
        // file is reported as not to be processed further.
        if (nReturnCode > 1)
            fehlerListe.addParameter("ERGEBNIS_TEXT", "Die geprüfte Datei darf nicht weiterverarbeitet werden.");
        else
            fehlerListe.addParameter("ERGEBNIS_TEXT", "Die geprüfte Datei kann weiterverarbeitet werden.");
        // These four counters go to the error list, so that protocol carries its own totals beside
        // the statistics list.
        fehlerListe.addParameter("INFOS", String.valueOf(MeldungPool.getInstance().getInfoCounts()));
        fehlerListe.addParameter("WARNUNGEN", String.valueOf(MeldungPool.getInstance().getWarningCounts()));
        fehlerListe.addParameter("FEHLER", String.valueOf(MeldungPool.getInstance().getErrorCounts()));
        fehlerListe.addParameter("ABBRUCH", String.valueOf(MeldungPool.getInstance().getCancelErrorCounts()));
    }

    /**
     * Runs the structural form checks on the loaded document; the form type must be identified
     * first, because the branch below depends on it.
     */
    public void starteFormalePDFPruefung() throws XPMException {

        // The check object reads the document and the file from the same loaded reader, so both
        // refer to the file that initPDFLeser opened.
        PDFFormalePruefungen formalePruefungen = new PDFFormalePruefungen(pdfPruefer.getPdfDocument());
        formalePruefungen.setPdfFile(pdfPruefer.getPdfFile());

        logger.info("Identifiziere Mustertyp...");
        // The PDF/A check below runs against the fixed flavour PDFA_2_A, regardless of the form
        // type found here.
        formalePruefungen.identifyAndSetMusterTyp();

        // Prüfen PDFA
        pdfPruefer.checkPDFA(PDFAFlavour.PDFA_2_A);

        // Prüfungen
        logger.info("Lese Formularfelder...");
        // Form fields are read once here; the completeness, visibility, scrolling and length
        // checks that follow then run for every form type.
        formalePruefungen.initFormularFelder();
        logger.info("Starte Prüfungen...");
        formalePruefungen.pruefeFormularFelderAufVollstaendigkeit();
        formalePruefungen.pruefeFormularFelderAufSichtbarkeitUndReadOnly();
        formalePruefungen.pruefeFormularFelderDoNotScroll();
        formalePruefungen.pruefeFormularFelderAnzahlZeichen();
        // Only Muster 10 gets the signature check; a form that is neither Muster 10 nor 10A gets
        // only the four general checks.
        if (MusterTyp.Muster_10 == formalePruefungen.getMusterTyp()) {
            formalePruefungen.pruefeFormularFelderDatumsfelderMuster10();
            formalePruefungen.pruefeFormularFelderSchriftGroesseMuster10();

            // Muster10 - Signatur prüfen
            formalePruefungen.pruefeSignatur();
        } else if (MusterTyp.Muster_10A == formalePruefungen.getMusterTyp()) {
            formalePruefungen.pruefeFormularFelderDatumsfelderMuster10A();
            formalePruefungen.pruefeFormularFelderSchriftGroesseMuster10A();
        }

        // Document PDF-Ressource schließen
        pdfPruefer.close();
    }

    /**
     * Runs the content checks, in the same order as the formal checks: identify the type, read the
     * fields, run the shared check, then branch by form type.
     */
    public void starteInhaltlichePDFPruefung() throws XPMException {
        PDFInhaltsPruefungen inhaltsPruefungen = new PDFInhaltsPruefungen(pdfPruefer.getPdfDocument());
        inhaltsPruefungen.setPdfFile(pdfPruefer.getPdfFile());
        logger.info("Identifiziere Mustertyp...");
        // The type is identified again on this separate check object, because each check class
        // keeps its own form type.
        inhaltsPruefungen.identifyAndSetMusterTyp();
        logger.info("Lese Formularfelder...");
        inhaltsPruefungen.initFormularFelder();
        logger.info("Starte Prüfungen...");
        // Übergreifendes
        inhaltsPruefungen.pruefeÜbergreifendes();
        // Inhaltliche Prüfungen
        if (MusterTyp.Muster_10 == inhaltsPruefungen.getMusterTyp()) {
            // Both Muster 10 checks run one after the other; if the first throws, the second and
            // the closing of the document are skipped.
            inhaltsPruefungen.pruefeBsnrErstveranlasser();
            inhaltsPruefungen.pruefeErstveranlasserLanr();

        } else if (MusterTyp.Muster_10A == inhaltsPruefungen.getMusterTyp()) {
            // Muster 10A Prüfungen
            inhaltsPruefungen.pruefeSonstigeAuftraege();

        }
        // Document PDF-Ressource schließen
        pdfPruefer.close();
    }

    /**
     * Compares the PDF form against ldtFelder, so it gives meaningful results only after an LDT
     * run has filled that collector and before clearLDTFelder resets it.
     */
    public void startePruefungLDTvsPDF() throws XPMException {
        // Unlike the other two checks, no file is set on this check object; only the document and
        // the shared LDT fields are passed in.
        PDFvsLDTPruefungen pdfvsLDTPruefungen = new PDFvsLDTPruefungen(this.pdfPruefer.getPdfDocument(), ldtFelder);
        // As in the other checks, the form type must be identified and the fields read before the
        // shared and type-specific comparisons.
        pdfvsLDTPruefungen.identifyAndSetMusterTyp();
        pdfvsLDTPruefungen.initFormularFelder();
        // Übergreifendes
        pdfvsLDTPruefungen.pruefeUebergreifendes();

        // Prüfungen
        if (MusterTyp.Muster_10 == pdfvsLDTPruefungen.getMusterTyp()) {
            // Muster 10 Prüfungen: PDF-Dokument Prüfungen gegen LDT Datensätze
            pdfvsLDTPruefungen.pruefeMuster10GegenLDT();

        } else if (MusterTyp.Muster_10A == pdfvsLDTPruefungen.getMusterTyp()) {
            // Muster 10A Prüfungen
            pdfvsLDTPruefungen.pruefeMuster10AGegenLDT();

        }
        // Document PDF-Ressource schließen
        pdfPruefer.close();
    }

    /**
     * Empties the fields and lists collected by the LDT handlers while keeping the same instance,
     * so the handlers and later comparisons go on sharing it.
     */
    public void clearLDTFelder() throws XPMException {
        ldtFelder.resetAlleFelderAndListen();
    }

    /**
     * Replaces any earlier reader with a new one for the given path; it has to run before each of
     * the three check methods.
     */
    public void initPDFLeser(String m_sPruefFile) throws XPMException {
        // The previous PDFPruefer is simply dropped here; it is closed only if one of the check
        // methods already closed it.
        pdfPruefer = new PDFPruefer(m_sPruefFile);
        // The document is loaded right away, so a file that cannot be loaded fails here rather
        // than in a later check.
        pdfPruefer.loadPdfDoc();
    }
}
