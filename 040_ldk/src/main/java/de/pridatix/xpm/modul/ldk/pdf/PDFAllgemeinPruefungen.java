/*
 * Checks a Muster 10 or 10A PDF form loaded by PDFBox. The intended order is:
 * identifyAndSetMusterTyp parses the XMP metadata into the form number, character limits, sender
 * order number and technical version and maps the form number to a MusterTyp; initFormularFelder
 * then picks the matching field model and reports every unknown form field. All findings go into
 * the static m_MeldungPool, which every instance shares. The pruefe methods do nothing at this
 * level.
 */
package de.pridatix.xpm.modul.ldk.pdf;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.pruefung.MeldungPool;
import de.pridatix.xpm.modul.ldk.pdf.model.FormularfelderGemeinsam;
import de.pridatix.xpm.modul.ldk.pdf.model.FormularfelderMuster10;
import de.pridatix.xpm.modul.ldk.pdf.model.FormularfelderMuster10A;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentCatalog;
import org.apache.pdfbox.pdmodel.common.PDMetadata;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.pdmodel.interactive.form.PDField;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class PDFAllgemeinPruefungen {

	/**
	 * Element whose attributes hold the control values when they are not present as child elements
	 * of their own.
	 */
	private static final String FTX_CONTROL_DATA_TAGNAME = "ftx:ControlData";
	protected PDDocument pdfDocument;

	/**
	 * Fehlerliste.
	 */
	protected static MeldungPool m_MeldungPool;

	/**
	 * Null until identifyAndSetMusterTyp succeeds; initFormularFelder depends on it.
	 */
	protected MusterTyp musterTyp;

	protected final static Logger logger_ = LogManager.getLogger(PDFAllgemeinPruefungen.class);

	// Objekt für Formularfelder
	protected FormularfelderGemeinsam pdfFelder;

	// Metadatenfelder mit dem Prefix "control:"
	private String formularnummerStr;
	/**
	 * Character limits taken from the metadata; each is 0 when its entry is missing or not an
	 * integer.
	 */
	protected int anzahl_Zeichen_Titel;
	protected int anzahl_Zeichen_Vorname;
	protected int anzahl_Zeichen_Namenszusatz;
	protected int anzahl_Zeichen_Hausnummer;
	protected int anzahl_Zeichen_Wohnsitzlaendercode;
	protected int anzahl_Zeichen_Postleitzahl;

	protected String auftragsnummerDesEinsenders;
	protected String technischeVersion;
	/**
	 * One of the three accepted technical versions for form number 10, next to "7" and "8".
	 */
	private final String TECHNISCHE_VERSION_VORGABE = "6";

	/**
	 * Diese Methode initialisiert das MusterTyp Attribut.
	 *
	 * @throws XPMException
	 */
	public void identifyAndSetMusterTyp() throws XPMException {
		final PDDocumentCatalog documentCatalog = this.pdfDocument.getDocumentCatalog();

		// Auslesen des Mustertyps Metadaten
		final PDMetadata metadata = documentCatalog.getMetadata();
		// Without metadata the form number cannot be determined, so the check stops with an
		// XPMException.
		if (metadata != null) { // Metadaten sind vorhanden
			try {
				this.initMetadata(metadata);
				// Mustertyp aus Metadatenfelder "Formularnummer" ermitteln
				this.musterTyp = MusterTyp.getMusterTypByMusterCode(this.formularnummerStr);
			} catch (final IOException e) {
				// An IOException is only logged, which leaves musterTyp unchanged; an unknown form
				// number instead raises an XPMException from MusterTyp.
				PDFAllgemeinPruefungen.logger_
						.error("An error ouccred when parsing the meta data: " + e.getMessage());
			}
		} else { // keine Metadaten vorhanden
			// @formatter:off
			throw new XPMException("Das PDF Document enth\u00e4lt keine Metadaten.");
			// @formatter:on
		}

	}

	/**
	 * Diese Methode initialisiert alle Formularfelder, prüft den Mustertyp und ggf. ob die Mustercodes der PDF
	 * übereinstimmen.
	 *
	 * @throws XPMException
	 */
	public void initFormularFelder() throws XPMException {
		// Alle Formularfelder ermittlen
		final List<String> signaturFelder = new ArrayList<>();
		final PDDocumentCatalog pdCatalog = this.pdfDocument.getDocumentCatalog();
		final PDAcroForm pdAcroForm = pdCatalog.getAcroForm();
		for (final PDField pdField : pdAcroForm.getFields()) {
			// Fields whose value text starts with the PDFBox digital signature package name are
			// treated as signature fields and are therefore allowed.
			if (pdField.getValueAsString().startsWith("org.apache.pdfbox.pdmodel.interactive.digitalsignature.")) {
				signaturFelder.add(pdField.getPartialName());
			}
		}
		// "0000_QES" is always accepted, even when no such field exists.
		signaturFelder.add("0000_QES");
		this.pdfFelder = null;
		// musterTyp must already be set by identifyAndSetMusterTyp; any other value leaves
		// pdfFelder null.
		if (this.musterTyp == MusterTyp.Muster_10) {
			this.pdfFelder = new FormularfelderMuster10();
		} else if (this.musterTyp == MusterTyp.Muster_10A) {
			this.pdfFelder = new FormularfelderMuster10A();
		}

		final PDDocumentCatalog documentCatalog = this.pdfDocument.getDocumentCatalog();
		final PDAcroForm form = documentCatalog.getAcroForm();
		final List<PDField> fields = form.getFields();

		// Für jedes Formularfelder prüfen:
		for (final PDField field : fields) {
			// ob Formularfeld im Muster bekannt ist...
			if (!this.pdfFelder.setFeld(field.getPartialName(), field)) {
				// ...oder anderweitig valide ist
				if (!signaturFelder.contains(field.getPartialName())) {
					// A field that is neither known to the form model nor a signature field is
					// reported as KBV-PDF-2 with the field name and form type.
					PDFAllgemeinPruefungen.m_MeldungPool.addMeldung("KBV-PDF-2", field.getPartialName(),
							this.musterTyp.toString());
				}
			}
		}
	}

	/**
	 * Metedaten parsen.
	 *
	 * @param metadata MetaData of PDF-Document
	 * @throws IOException  from Document Builder
	 * @throws XPMException from initiate document builder
	 */
	private void initMetadata(final PDMetadata metadata) throws IOException, XPMException {
		final InputStream xmlInputStream;
		try {
			xmlInputStream = metadata.createInputStream();
			final DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			// Secure processing limits what the parser may resolve; namespace awareness keeps the
			// qualified names such as "control:Formularnummer" that the lookups match against.
			f.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
			f.setExpandEntityReferences(true);
			f.setIgnoringComments(true);
			f.setIgnoringElementContentWhitespace(true);
			f.setValidating(false);
			f.setCoalescing(true);
			f.setNamespaceAware(true);
			final DocumentBuilder builder = f.newDocumentBuilder();

			final Document xmpDoc = builder.parse(xmlInputStream);
			this.anzahl_Zeichen_Titel = this.getMetaDatum(xmpDoc, "control:Anzahl_Zeichen_Titel");
			this.formularnummerStr = this.getMetaDatumAsString(xmpDoc, "control:Formularnummer");
			this.anzahl_Zeichen_Vorname = this.getMetaDatum(xmpDoc,
					"control:Anzahl_Zeichen_Vorname");
			this.anzahl_Zeichen_Namenszusatz = this.getMetaDatum(xmpDoc,
					"control:Anzahl_Zeichen_Namenszusatz");
			this.anzahl_Zeichen_Wohnsitzlaendercode = this.getMetaDatum(xmpDoc,
					"control:Anzahl_Zeichen_Wohnsitzlaendercode");
			this.anzahl_Zeichen_Postleitzahl = this.getMetaDatum(xmpDoc,
					"control:Anzahl_Zeichen_Postleitzahl");
			this.anzahl_Zeichen_Hausnummer = this.getMetaDatum(xmpDoc,
					"control:Anzahl_Zeichen_Hausnummer");

			this.auftragsnummerDesEinsenders = this.getMetaDatumAsString(xmpDoc,
					"control:Auftragsnummer_Einsender");

			this.technischeVersion = this.getMetaDatumAsString(xmpDoc,
					"control:Technische_Version");
			// Only form number 10 checks the technical version. For example, "6", "7" and "8"
			// pass, while "5" or a missing entry (read as "") raise KBV-PDF-TV with the value
			// found and "8".
			if (this.formularnummerStr.equals("10")) {
				if (this.technischeVersion == null) {
					PDFAllgemeinPruefungen.m_MeldungPool.addMeldung("KBV-PDF-TV", this.technischeVersion,
							"8");
				} else if (!this.technischeVersion.equals("7") && !this.technischeVersion.equals("8")
						&& !this.technischeVersion.equals(PDFAllgemeinPruefungen.this.TECHNISCHE_VERSION_VORGABE)) {
					PDFAllgemeinPruefungen.m_MeldungPool.addMeldung("KBV-PDF-TV", this.technischeVersion,
							"8");
				}
			}
			xmlInputStream.close();

			try {
				// Takes the feature number of the running Java version, for example 11 from
				// 11.0.2, and reports JAVAVERSION below 17; any failure here is ignored so that it
				// cannot stop the metadata check.
				final int javaVersion = (int) Runtime.version().version().get(0);
				if (javaVersion < 17) {
					PDFAllgemeinPruefungen.m_MeldungPool.addMeldung("JAVAVERSION");
				}
			} catch (final Exception e) {
			}
		} catch (SAXException | ParserConfigurationException e) {
			// Malformed XMP or a parser setup failure becomes an XPMException that carries the
			// parser message.
			throw new XPMException("PDF-Metadaten fehlerhaft: \n" + e.getMessage());
		}
	}

	@SuppressFBWarnings(value = "CRLF_INJECTION_LOGS", justification = "Kann hier nicht passieren da Fehlermeldung vom XPM selbst kommt.")
	private int getMetaDatum(final Document xmpDoc, final String tagName) throws DOMException {
		// First looks for an element named by the qualified tag name and then for an attribute of
		// that name on the first ftx:ControlData element. Example: an element containing "20"
		// yields 20; "abc" is logged and the attribute is tried next.
		NodeList liste = xmpDoc.getElementsByTagName(tagName);
		if (liste.getLength() > 0) {
			final Node item = liste.item(0);
			final String content = item.getTextContent();
			if (content != null) {
				try {
					return Integer.parseInt(content);
				} catch (final NumberFormatException e) {
					PDFAllgemeinPruefungen.logger_.error("Fehler beim Parsen zu Integer von:" + content);
				}
			}
		}
		liste = xmpDoc.getElementsByTagName(PDFAllgemeinPruefungen.FTX_CONTROL_DATA_TAGNAME);
		if (liste.getLength() > 0) {
			final Node item = liste.item(0);
			final NamedNodeMap attributes = item.getAttributes();
			//@formatter:off
			final Node namedItem = attributes.getNamedItem(tagName); 
			if (namedItem != null) {
				if (namedItem.getTextContent() != null) {
					try {
						return Integer.parseInt(namedItem.getTextContent());
					} catch (final NumberFormatException e) { 
						PDFAllgemeinPruefungen.logger_.error("Fehler beim Parsen zu Integer von:" + namedItem.getTextContent());
					} 
				}	
			}
		}
		// 0 means both the element and the attribute were missing or not integers.
		return 0;
	}

	private String getMetaDatumAsString(final Document xmpDoc, final String tagName) throws DOMException {
		// Same two-step lookup as getMetaDatum but returns the text unparsed.
		NodeList liste = xmpDoc.getElementsByTagName(tagName);
		if (liste.getLength() > 0) {
			final Node item = liste.item(0);
			final String content = item.getTextContent();
			if (content != null) {
				return content;
			}
		}
		liste = xmpDoc.getElementsByTagName(PDFAllgemeinPruefungen.FTX_CONTROL_DATA_TAGNAME);
		if (liste.getLength() > 0) {
			final Node item = liste.item(0);
			final NamedNodeMap attributes = item.getAttributes();
			//@formatter:off
			final Node namedItem = attributes.getNamedItem(tagName); 
			if (namedItem != null) {
				return namedItem.getTextContent();
			}
		}
		// A missing entry gives "", so callers can call equals on the result without a null check.
		return "";
	}

	/**
	 * Gibt den Mustertyp zurück
	 *
	 * @return Muster10 oder Muster10A
	 */
	public MusterTyp getMusterTyp() {
		return this.musterTyp;
	}

	/*
	 * Die folgenden Prüfungen führt nur die formale Prüfung (PDFFormalePruefungen) aus; hier sind
	 * sie ohne Wirkung.
	 */
	public void setPdfFile(final File pdfFile) {
	}

	public void pruefeFormularFelderAufVollstaendigkeit() throws XPMException {
	}

	public void pruefeQes(final PDField pdFieldQes) throws XPMException {
	}

	public void pruefeSignatur() throws XPMException {
	}

	public void pruefeFormularFelderAufSichtbarkeitUndReadOnly() throws XPMException {
	}

	public void pruefeFormularFelderDoNotScroll() throws XPMException {
	}

	public void pruefeFormularFelderDatumsfelderMuster10() throws XPMException {
	}

	public void pruefeFormularFelderDatumsfelderMuster10A() throws XPMException {
	}

	public void pruefeFormularFelderSchriftGroesseMuster10() throws XPMException {
	}

	public void pruefeFormularFelderSchriftGroesseMuster10A() throws XPMException {
	}

	public void pruefeFormularFelderAnzahlZeichen() throws XPMException {
	}

}
