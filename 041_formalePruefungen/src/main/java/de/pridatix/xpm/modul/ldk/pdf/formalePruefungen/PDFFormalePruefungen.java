/*
 * Runs formal checks on a filled PDF form and records each finding as a message key, with
 * parameters, in the shared MeldungPool singleton instead of stopping. The checks cover field
 * presence and the signature, the hidden, visibility and read-only flags, DoNotScroll, date
 * formats, font sizes and text lengths. Every check reads the inherited pdfFelder, and the
 * presence and signature checks also read technischeVersion, so both must be set before any check
 * runs. The Muster10 and Muster10A variants cast pdfFelder to their own field class and run a
 * shared core before their form-specific fields.
 */
package de.pridatix.xpm.modul.ldk.pdf.formalePruefungen;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.pruefung.MeldungPool;
import de.pridatix.xpm.modul.ldk.pdf.PDFAllgemeinPruefungen;
import de.pridatix.xpm.modul.ldk.pdf.model.FormularfelderMuster10;
import de.pridatix.xpm.modul.ldk.pdf.model.FormularfelderMuster10A;
import de.pridatix.xpm.core.pruefung.pdf.XpmPdfFeld;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationWidget;
import org.apache.pdfbox.pdmodel.interactive.digitalsignature.PDSignature;
import org.apache.pdfbox.pdmodel.interactive.form.PDField;
import org.apache.pdfbox.pdmodel.interactive.form.PDSignatureField;
import org.apache.pdfbox.pdmodel.interactive.form.PDTerminalField;
import org.apache.pdfbox.pdmodel.interactive.form.PDTextField;

public class PDFFormalePruefungen extends PDFAllgemeinPruefungen {

	/**
	 * Message key shared by all three visibility branches, so each of those cases yields the same
	 * message with the field name.
	 */
	private static final String KBV_PDF_006 = "KBV-PDF-006";

	/**
	 * String.matches must cover the whole value, so only a shape like "01.02.03 12345678" passes,
	 * with two-digit groups, one whitespace character and eight digits.
	 */
	private static final String DATUMREGEX_3103GEBURTSDATUM = "[0-9]{2}\\.[0-9]{2}\\.[0-9]{2}\\s[0-9]{8}";

	/**
	 * Matches a shape such as "12/25 12345678": two digits, a slash, two digits, whitespace and
	 * eight digits.
	 */
	private static final String DATUMREGEX_4110VERSICHERUNGSSCHUTZENDE = "[0-9]{2}\\/[0-9]{2}\\s[0-9]{8}";

	private static final String DATUMREGEX_4102AUSSTELLUNGSDATUM = "[0-9]{2}\\.[0-9]{2}\\.[0-9]{2}\\s[0-9]{8}";

	/**
	 * Matches a shape such as "24 1234": two digits, whitespace and four digits.
	 */
	private static final String DATUMREGEX_4101AUSSTELLUNGS_JAHR = "[0-9]{2}\\s[0-9]{4}";

	/**
	 * Matches a shape such as "010203 12345678": six digits, whitespace and eight digits.
	 */
	private static final String DATUMREGEX_8219ABNAHMEDATUM = "[0-9]{6}\\s[0-9]{8}";

	/**
	 * Set through setPdfFile; every check below works from pdfDocument instead.
	 */
	private File pdfFile;

	/**
	 * Only the document and the message pool are set here; pdfFelder and technischeVersion must be
	 * assigned before the checks run.
	 */
	public PDFFormalePruefungen(PDDocument document) {
		pdfDocument = document;
		m_MeldungPool = MeldungPool.getInstance();
	}

	@Override
	public void setPdfFile(File pdfFile) {
		this.pdfFile = pdfFile;
	}

	/*
	 * 1. Prüfung auf Vollständigkeit der Formularfelder
	 */
	@Override
	public void pruefeFormularFelderAufVollstaendigkeit() throws XPMException {
		// Prüfe alle Felder die im Objekt hinterlegt wurden
		for (Entry<String, XpmPdfFeld> entry : pdfFelder.getAlleFelder().entrySet()) {
			// A missing 0000_QES field is reported only under technical version "6" and passes
			// silently otherwise; any other missing field is reported as KBV-PDF-1 with its name.
			if (entry.getValue().getPdField() == null) {
				if (entry.getValue().getName().equals("0000_QES")) {
					// technischeVersion is dereferenced here, so it must be non-null whenever the
					// QES field is missing.
					if (technischeVersion.equals("6")) {
						m_MeldungPool.addMeldung("KBV-PDFLDT-KV-010");
					}
					continue;
				}
				m_MeldungPool.addMeldung("KBV-PDF-1", entry.getValue().getName());
				continue;
			}
			// A present QES field is passed on to pruefeQes, which checks that it also holds a
			// signature value.
			if (entry.getValue().getName().equals("0000_QES")) {
				pruefeQes(entry.getValue().getPdField());
			}
		}
	}

	@Override
	public void pruefeQes(PDField pdFieldQes) throws XPMException {
		// A null field adds no message; the missing case is handled by the caller.
		if (pdFieldQes != null) {
			try {
				// If the field is not a signature field, the cast throws and the catch adds the
				// same message as for an unsigned field, so both cases look identical in the
				// output.
				PDSignatureField field = (PDSignatureField) pdFieldQes;
				PDSignature signature = field.getSignature();
				if (signature == null) {
					m_MeldungPool.addMeldung("KBV-PDFLDT-KV-010");
				}
			} catch (Exception ex) {
				m_MeldungPool.addMeldung("KBV-PDFLDT-KV-010");
			}
		}
	}

	@Override
	public void pruefeSignatur() throws XPMException {
		// Bei technischer Version 7 muss eine Signatur mit SubFilter ETSI.CAdES.detached vorhanden sein
		Boolean signatureExists = false;
		// Only version "7" is checked. Any signature dictionary in the document with this
		// SubFilter satisfies it, not only one belonging to the 0000_QES field.
		if (technischeVersion.equals("7")) {
			try {
				for (PDSignature sig : this.pdfDocument.getSignatureDictionaries()) {
					String subFilter = sig.getSubFilter();
					if (subFilter != null && subFilter.equals("ETSI.CAdES.detached")) {
						signatureExists = true;
					}
				}
			} catch (Exception e) {
				logger_.error("Fehler beim Lesen der Signatur:" + e.toString());
			}
			// If reading the dictionaries throws before a match is found, the flag stays false and
			// the message is added after the error is logged.
			if (!signatureExists) {
				m_MeldungPool.addMeldung("KBV-PDFLDT-KV-010");
			}
		}
	}

	/*
	 * 2. Felder ausgeblendet oder readonly
	 */
	@Override
	public void pruefeFormularFelderAufSichtbarkeitUndReadOnly() throws XPMException {
		for (Entry<String, XpmPdfFeld> entry : pdfFelder.getAlleFelder().entrySet()) {
			// Absent fields are skipped here because the completeness check already reports them.
			if (entry.getValue() == null || entry.getValue().getPdField() == null) {
				continue;
			}
			PDAnnotationWidget widget = getAnnotationWidgetForField(entry.getValue());
			// The three widget values are the Hidden, NoView and Print annotation flags, read from
			// the first widget only.
			boolean ausgeblendetFlag = widget.isHidden();

			// KBV-PDF-006 " Das Formularfeld XXX darf nicht ausgeblendet werden "
			boolean viewFlag = widget.isNoView();
			boolean druckbarFlag = widget.isPrinted();
			boolean readonlyFlag = entry.getValue().getPdField().isReadOnly();
			String feldName = entry.getValue().getName();
			// The field must not be hidden and must be both visible and printed. NoView is
			// reported whether or not Printed is set, as is neither flag set, so only visible and
			// printed passes.
			if (ausgeblendetFlag) {
				// KBV-PDF-006
				m_MeldungPool.addMeldung(KBV_PDF_006, feldName);
			} else if (!viewFlag && !druckbarFlag) {
				// KBV-PDF-006
				m_MeldungPool.addMeldung(KBV_PDF_006, feldName);
			} else if (viewFlag) {
				// KBV-PDF-006
				m_MeldungPool.addMeldung(KBV_PDF_006, feldName);
			}
			// The signature field is exempt because it must remain signable; every other field
			// must be read-only or KBV-PDF-007 is added.
			if (!"0000_QES".equals(feldName) && !readonlyFlag) {
				m_MeldungPool.addMeldung("KBV-PDF-007", feldName);
			}
		}
	}

	/**
	 * @param field
	 * @return erstes Widget des Feldes oder null
	 */
	private PDAnnotationWidget getAnnotationWidgetForField(XpmPdfFeld field) {
		// Only the first widget is returned, so flags on further widgets of the same field are
		// never examined.
		PDTerminalField value = (PDTerminalField) field.getPdField();
		try {
			return value.getWidgets().get(0);
		} catch (NullPointerException e) {
			logger_.error("Fehler beim Lesen des Annotationwidgets von Feld:" + field.getName());
			return null;
		}
	}

	/*
	 * 4. Feld Sonstiges
	 */
	@Override
	public void pruefeFormularFelderDoNotScroll() throws XPMException {
		// alle Felder für die DoNotScroll geprüft werden soll durchlaufen
		for (XpmPdfFeld feld : pdfFelder.getFelderForNoScrollCheck()) {
			// Prüfen ob ein PDField gesetzt ist
			if (feld.getPdField() != null) {
				// Den Wert des Do Not Scroll Flags ermitteln
				PDTextField tf = (PDTextField) feld.getPdField();
				// Reads the DoNotScroll field flag; only fields listed by
				// getFelderForNoScrollCheck are checked, and each is cast to a text field.
				boolean doNotScroll = tf.doNotScroll();
				// Wenn das Do Not Scroll Flag NICHT gesetzt ist, entsprechende Meldung einfügen
				if (!doNotScroll) {
					m_MeldungPool.addMeldung("KBV-PDF-008", feld.getName());
				}
			}
		}
	}

	/*
	 * 5. Datumsfelder
	 */
	@Override
	public void pruefeFormularFelderDatumsfelderMuster10() throws XPMException {
		// The shared date fields are checked first, then the form-specific 4101 field, which
		// requires pdfFelder to be a FormularfelderMuster10.
		pruefeDatumsFelderGemeinsam();
		// 4101
		PDField pdField = ((FormularfelderMuster10) pdfFelder).getAusstellungs_Jahr_4101().getPdField();
		if (pdField != null) {
			// An empty value is accepted, so only filled values are matched against the year
			// pattern.
			if (!pdField.getValueAsString().isEmpty()) {
				// enthaltene Datum mittels Regex validieren
				if (!pdField.getValueAsString().matches(DATUMREGEX_4101AUSSTELLUNGS_JAHR)) {
					// KBV-PDF-009 " Das Formularfeld XXX enthält kein gemaess Pattern YYY erlaubtes Datum! "
					m_MeldungPool.addMeldung("KBV-PDF-009",
							((FormularfelderMuster10) pdfFelder).getAusstellungs_Jahr_4101().getName(),
							DATUMREGEX_4101AUSSTELLUNGS_JAHR);
				}
			}
		}
	}

	@Override
	public void pruefeFormularFelderDatumsfelderMuster10A() throws XPMException {
		// Muster10A carries only the shared date fields, so nothing follows the common check.
		pruefeDatumsFelderGemeinsam();
		// hier keine weiteren Felder !!!!
	}

	/*
	 * 5. Datumsfelder gemeinsame Prüfung
	 */
	private void pruefeDatumsFelderGemeinsam() throws XPMException {

		// 3103
		if (((pdfFelder.getGeburtsdatum_3103().getPdField() != null))) {
			// Each of the four blocks follows the same steps: skip an absent field, accept an
			// empty value, else require a whole-value regex match or add KBV-PDF-009 with the
			// field name and pattern.
			if (!pdfFelder.getGeburtsdatum_3103().getPdField().getValueAsString().isEmpty()) {
				// enthaltene Datum mittels Regex validieren
				if (!pdfFelder.getGeburtsdatum_3103().getPdField().getValueAsString()
						.matches(DATUMREGEX_3103GEBURTSDATUM)) {
					// KBV-PDF-009 " Das Formularfeld XXX enthält kein gemäß Pattern YYY erlaubtes Datum! "
					m_MeldungPool.addMeldung("KBV-PDF-009", pdfFelder.getGeburtsdatum_3103().getName(),
							DATUMREGEX_3103GEBURTSDATUM);
				}
			}
		}
		// 4110
		if ((pdfFelder.getVersicherungsschutzEnde_4110().getPdField() != null)) {
			if (!pdfFelder.getVersicherungsschutzEnde_4110().getPdField().getValueAsString().isEmpty()) {
				// enthaltene Datum mittels Regex validieren
				if (!pdfFelder.getVersicherungsschutzEnde_4110().getPdField().getValueAsString()
						.matches(DATUMREGEX_4110VERSICHERUNGSSCHUTZENDE)) {
					// KBV-PDF-009 " Das Formularfeld XXX enthält kein gemäß Pattern YYY erlaubtes Datum! "
					m_MeldungPool.addMeldung("KBV-PDF-009",
							pdfFelder.getVersicherungsschutzEnde_4110().getName(),
							DATUMREGEX_4110VERSICHERUNGSSCHUTZENDE);
				}
			}
		}
		// 4102
		if ((pdfFelder.getAusstellungsdatum_4102().getPdField() != null)) {
			if (!pdfFelder.getAusstellungsdatum_4102().getPdField().getValueAsString().isEmpty()) {
				// enthaltene Datum mittels Regex validieren
				if (!pdfFelder.getAusstellungsdatum_4102().getPdField().getValueAsString()
						.matches(DATUMREGEX_4102AUSSTELLUNGSDATUM)) {
					// KBV-PDF-009 " Das Formularfeld XXX enthält kein gemäß Pattern YYY erlaubtes Datum! "
					m_MeldungPool.addMeldung("KBV-PDF-009", pdfFelder.getAusstellungsdatum_4102().getName(),
							DATUMREGEX_4102AUSSTELLUNGSDATUM);
				}
			}
		}
		// 8219
		if ((pdfFelder.getAbnahmedatum_8219().getPdField() != null)) {
			if (!pdfFelder.getAbnahmedatum_8219().getPdField().getValueAsString().isEmpty()) {
				// enthaltene Datum mittels Regex validieren
				if (!pdfFelder.getAbnahmedatum_8219().getPdField().getValueAsString()
						.matches(DATUMREGEX_8219ABNAHMEDATUM)) {
					// KBV-PDF-009 " Das Formularfeld XXX enthält kein gemäß Pattern YYY erlaubtes Datum! "
					m_MeldungPool.addMeldung("KBV-PDF-009", pdfFelder.getAbnahmedatum_8219().getName(),
							DATUMREGEX_8219ABNAHMEDATUM);
				}
			}
		}
	}

	/*
	 * 6. Schriftgröße
	 */
	@Override
	public void pruefeFormularFelderSchriftGroesseMuster10() throws XPMException {
		// The common size checks come first, then the number field, the length-dependent 4207
		// check and the per-line limits for 4205 and 4208.
		schriftGroessenPruefungGemeinsam();

		// Nummer
		List<XpmPdfFeld> otherFields = Arrays.asList(((FormularfelderMuster10) pdfFelder).getNummer_0000());
		// The pattern "8" is used as a regex, so only the exact size string "8" is accepted.
		checkSchriftgroesse(otherFields, "8");

		// Diagnose
		checkDynamicFontSizeVerdachtsDiagnose(((FormularfelderMuster10) pdfFelder).getDiagnose_Verdachtsdiagnose_4207());

		checkZeichenZeilenUndSchriftgrFuerFeld4205(((FormularfelderMuster10) pdfFelder).getAuftrag_4205());

		checkZeichenZeilenUndSchriftgrFuerFeld4208(
				((FormularfelderMuster10) pdfFelder).getBefund_Medikation_4208());

	}
	
	@Override
	public void pruefeFormularFelderSchriftGroesseMuster10A() throws XPMException {
		schriftGroessenPruefungGemeinsam();
		
		// Muster10A adds only the length-dependent check for the other-orders field.
		checkDynamicFontSizeSonstigeAuftrag4205(((FormularfelderMuster10A) pdfFelder).getAuftrag61_sonstige_Auftraege_4205());
	}
		
	/**
	 * Longer text allows fewer sizes. A 50-character value falls in the up-to-53 branch and allows
	 * 6 to 10, so size 11 reports KBV-PDF-010. Above 87 characters only KBV-PDF-011 is added, with
	 * limit 87 and the actual length, and no size check runs.
	 */
	private void checkDynamicFontSizeSonstigeAuftrag4205(XpmPdfFeld feld) throws XPMException {
		if (feld == null || feld.getPdField() == null) {
			return;
		}

		// erlaubte Schriftgrößen abhängig von der Textlänge prüfen
		if (((PDTextField) feld.getPdField()).getValueAsString().length() <= 44) {
			checkSchriftgroesse(Arrays.asList(feld), "6|7|8|9|10|11|12");
		} else if (((PDTextField) feld.getPdField()).getValueAsString().length() <= 48) {
			checkSchriftgroesse(Arrays.asList(feld), "6|7|8|9|10|11");
		} else if (((PDTextField) feld.getPdField()).getValueAsString().length() <= 53) {
			checkSchriftgroesse(Arrays.asList(feld), "6|7|8|9|10");
		} else if (((PDTextField) feld.getPdField()).getValueAsString().length() <= 59) {
			checkSchriftgroesse(Arrays.asList(feld), "6|7|8|9");
		} else if (((PDTextField) feld.getPdField()).getValueAsString().length() <= 66) {
			checkSchriftgroesse(Arrays.asList(feld), "6|7|8");
		} else if (((PDTextField) feld.getPdField()).getValueAsString().length() <= 75) {
			checkSchriftgroesse(Arrays.asList(feld), "6|7");
		} else if (((PDTextField) feld.getPdField()).getValueAsString().length() <= 87) {
			checkSchriftgroesse(Arrays.asList(feld), "6");
		} else if (((PDTextField) feld.getPdField()).getValueAsString().length() > 87) {
			m_MeldungPool.addMeldung("KBV-PDF-011", feld.getName(),
					"87", String.valueOf(((PDTextField) feld.getPdField()).getValueAsString().length()));
		}
	}

	/**
	 * 
	 * Schriftgroessen Pruefungen, die für allen Muster gelten
	 *
	 * @throws XPMException
	 */
	private void schriftGroessenPruefungGemeinsam() throws XPMException {

		// diese Felder müssen zwingend 12 als Schriftgröße haben
		List<XpmPdfFeld> fiedCheckFor12pt = pdfFelder.getFelderFor12ptSchriftgroessenCheck();

		// Every field in this list must have exactly size 12, and the check number field exactly
		// size 5.
		checkSchriftgroesse(fiedCheckFor12pt, "12");

		// Prüfnummer
		checkSchriftgroesse(Arrays.asList(pdfFelder.getPruefnummer_0000()), "5");
	}


	private void checkZeichenZeilenUndSchriftgrFuerFeld4205(XpmPdfFeld feld) throws XPMException {
		// An absent field adds no message, so the size and line checks only apply to forms that
		// contain this field.
		if (feld.getPdField() == null) {
			return;
		}

		PDTextField pdTextField = (PDTextField) feld.getPdField();
		String[] lines = splitStringForDiffrentLineBreaks(pdTextField);
		String da = pdTextField.getDefaultAppearance();
		String aktFontSize = getFontSizeFromDefaultAppearance(da);

		// A smaller font allows more lines and longer lines. Size 8, for instance, allows 7 lines
		// of up to 81 characters. Any other size string, including "0" from a missing appearance,
		// reports KBV-PDF-010c with the range 12 to 6.
		if ("6".equals(aktFontSize)) {
			validateAnzZeichenUndZeilen(feld, lines, aktFontSize, 10, 108);
		} else if ("7".equals(aktFontSize)) {
			validateAnzZeichenUndZeilen(feld, lines, aktFontSize, 8, 92);
		} else if ("8".equals(aktFontSize)) {
			validateAnzZeichenUndZeilen(feld, lines, aktFontSize, 7, 81);
		} else if ("9".equals(aktFontSize)) {
			validateAnzZeichenUndZeilen(feld, lines, aktFontSize, 6, 72);
		} else if ("10".equals(aktFontSize)) {
			validateAnzZeichenUndZeilen(feld, lines, aktFontSize, 6, 65);
		} else if ("11".equals(aktFontSize)) {
			validateAnzZeichenUndZeilen(feld, lines, aktFontSize, 5, 59);
		} else if ("12".equals(aktFontSize)) {
			validateAnzZeichenUndZeilen(feld, lines, aktFontSize, 5, 54);
		} else {
			m_MeldungPool.addMeldung("KBV-PDF-010c", feld.getName(), "12", "6");
		}
	}

	private void checkZeichenZeilenUndSchriftgrFuerFeld4208(XpmPdfFeld feld) throws XPMException {

		if (feld == null || feld.getPdField() == null) {
			return;
		}

		PDTextField pdTextField = (PDTextField) feld.getPdField();
		String[] lines = splitStringForDiffrentLineBreaks(pdTextField);
		String da = pdTextField.getDefaultAppearance();
		String aktFontSize = getFontSizeFromDefaultAppearance(da);

		// The per-line character limits equal those of field 4205, but fewer lines are allowed, so
		// size 8 permits 4 lines of up to 81 characters.
		if ("6".equals(aktFontSize)) {
			validateAnzZeichenUndZeilen(feld, lines, aktFontSize, 6, 108);
		} else if ("7".equals(aktFontSize)) {
			validateAnzZeichenUndZeilen(feld, lines, aktFontSize, 5, 92);
		} else if ("8".equals(aktFontSize)) {
			validateAnzZeichenUndZeilen(feld, lines, aktFontSize, 4, 81);
		} else if ("9".equals(aktFontSize)) {
			validateAnzZeichenUndZeilen(feld, lines, aktFontSize, 4, 72);
		} else if ("10".equals(aktFontSize)) {
			validateAnzZeichenUndZeilen(feld, lines, aktFontSize, 3, 65);
		} else if ("11".equals(aktFontSize)) {
			validateAnzZeichenUndZeilen(feld, lines, aktFontSize, 3, 59);
		} else if ("12".equals(aktFontSize)) {
			validateAnzZeichenUndZeilen(feld, lines, aktFontSize, 3, 54);
		} else {
			m_MeldungPool.addMeldung("KBV-PDF-010c", feld.getName(), "12", "6");
		}
	}

	private String[] splitStringForDiffrentLineBreaks(PDTextField pdTextField) {
		String[] lines = null;
		// With a carriage return present only \r is a separator, so "a\r\nb" yields "a" and "\nb",
		// and the \n counts toward the second line's length. split drops trailing empty strings,
		// so trailing blank lines are not counted, and an empty value still gives one line.
		if (pdTextField.getValueAsString().contains("\r")) {
			lines = pdTextField.getValueAsString().split("\r");
		} else if (pdTextField.getValueAsString().contains("\n")) {
			lines = pdTextField.getValueAsString().split("\n");
		} else {
			lines = new String[1];
			lines[0] = pdTextField.getValueAsString();
		}
		return lines;
	}

	private void validateAnzZeichenUndZeilen(XpmPdfFeld feld, String[] lines, String aktSchriftgroesse,
			int erlaubteZeilen, int erlaubteZeichen) throws XPMException {
		// Too many lines reports KBV-PDF-010b and skips the length check; otherwise each overlong
		// line adds its own KBV-PDF-011b, so three long lines give three messages.
		if (lines.length > erlaubteZeilen) {
			m_MeldungPool.addMeldung("KBV-PDF-010b", feld.getName(), String.valueOf(aktSchriftgroesse),
					String.valueOf(erlaubteZeilen));
		} else {
			for (String line : lines) {
				if (line.length() > erlaubteZeichen) {
					m_MeldungPool.addMeldung("KBV-PDF-011b", feld.getName(), String.valueOf(aktSchriftgroesse),
							String.valueOf(erlaubteZeichen));
				}
			}
		}
	}

	/**
	 * Same scheme as the other length-dependent checks, with thresholds from 31 characters for
	 * sizes up to 12 down to 62 for size 6 only. Above 62 only KBV-PDF-011 is added.
	 */
	@SuppressWarnings("unused")
	private void checkDynamicFontSizeDiagnose4207(XpmPdfFeld feld) throws XPMException {

		if (feld == null || feld.getPdField() == null) {
			return;
		}

		// erlaubte Schriftgrößen abhängig von der Textlänge prüfen
		if (((PDTextField) feld.getPdField()).getValueAsString().length() <= 31) {
			checkSchriftgroesse(Arrays.asList(feld), "6|7|8|9|10|11|12");
		} else if (((PDTextField) feld.getPdField()).getValueAsString().length() <= 34) {
			checkSchriftgroesse(Arrays.asList(feld), "6|7|8|9|10|11");
		} else if (((PDTextField) feld.getPdField()).getValueAsString().length() <= 37) {
			checkSchriftgroesse(Arrays.asList(feld), "6|7|8|9|10");
		} else if (((PDTextField) feld.getPdField()).getValueAsString().length() <= 41) {
			checkSchriftgroesse(Arrays.asList(feld), "6|7|8|9");
		} else if (((PDTextField) feld.getPdField()).getValueAsString().length() <= 47) {
			checkSchriftgroesse(Arrays.asList(feld), "6|7|8");
		} else if (((PDTextField) feld.getPdField()).getValueAsString().length() <= 53) {
			checkSchriftgroesse(Arrays.asList(feld), "6|7");
		} else if (((PDTextField) feld.getPdField()).getValueAsString().length() <= 62) {
			checkSchriftgroesse(Arrays.asList(feld), "6");
		} else if (((PDTextField) feld.getPdField()).getValueAsString().length() > 62) {
			m_MeldungPool.addMeldung("KBV-PDF-011", feld.getName(),
					"62", String.valueOf(((PDTextField) feld.getPdField()).getValueAsString().length()));
		}
	}

	/**
	 * The length thresholds equal the per-line limits of field 4205 at each size: 54 at 12 up to
	 * 108 at 6. A 70-character value falls in the up-to-72 branch and allows sizes 6 to 9.
	 */
	private void checkDynamicFontSizeVerdachtsDiagnose(XpmPdfFeld feld) throws XPMException {
		if (feld.getPdField() == null) {
			return;
		}

		if (((PDTextField) feld.getPdField()).getValueAsString().length() <= 54) {
			checkSchriftgroesse(Arrays.asList(feld), "6|7|8|9|10|11|12");
		} else if (((PDTextField) feld.getPdField()).getValueAsString().length() <= 59) {
			checkSchriftgroesse(Arrays.asList(feld), "6|7|8|9|10|11");
		} else if (((PDTextField) feld.getPdField()).getValueAsString().length() <= 65) {
			checkSchriftgroesse(Arrays.asList(feld), "6|7|8|9|10");
		} else if (((PDTextField) feld.getPdField()).getValueAsString().length() <= 72) {
			checkSchriftgroesse(Arrays.asList(feld), "6|7|8|9");
		} else if (((PDTextField) feld.getPdField()).getValueAsString().length() <= 81) {
			checkSchriftgroesse(Arrays.asList(feld), "6|7|8");
		} else if (((PDTextField) feld.getPdField()).getValueAsString().length() <= 92) {
			checkSchriftgroesse(Arrays.asList(feld), "6|7");
		} else if (((PDTextField) feld.getPdField()).getValueAsString().length() <= 108) {
			checkSchriftgroesse(Arrays.asList(feld), "6");
		} else if (((PDTextField) feld.getPdField()).getValueAsString().length() > 108) {
			m_MeldungPool.addMeldung("KBV-PDF-011", feld.getName(),
					"108", String.valueOf(((PDTextField) feld.getPdField()).getValueAsString().length()));
		}
	}

	/*
	 * Schriftgrössen Prueftfunktion
	 */
	private void checkSchriftgroesse(List<XpmPdfFeld> xpmPdfFeldListe, String erlaubteSchriftgroesse)
			throws XPMException {
		// Fields without a PDField are skipped; every other field is cast to a text field to read
		// its default appearance.
		for (XpmPdfFeld feld : xpmPdfFeldListe) {
			if (feld.getPdField() != null) {
				String da = ((PDTextField) feld.getPdField()).getDefaultAppearance(); //: z.B. /Helv 12 Tf 0.61 0.4 0 rg
				String fontSizeFromDefaultAppearance = getFontSizeFromDefaultAppearance(da);
				// The third argument is the value length, not a size, and it ends up as the last
				// message parameter.
				checkSchriftgroesseForString(erlaubteSchriftgroesse, feld.getName(),
						String.valueOf(((PDTextField) feld.getPdField()).getValueAsString().length()),
						fontSizeFromDefaultAppearance);
			}
		}
	}

	private void checkSchriftgroesseForString(String erlaubteSchriftgroesse, String feldname,
			String aktSchriftgroesse, String fontSizeFromDefaultAppearance) throws XPMException {
		// The allowed sizes are used as a whole-string regex, so "6|7|8" accepts exactly "6", "7"
		// or "8", while "0" or "12.5" fails every pattern used here.
		if (!fontSizeFromDefaultAppearance.matches(erlaubteSchriftgroesse)) {
			m_MeldungPool.addMeldung("KBV-PDF-010", feldname, fontSizeFromDefaultAppearance, "12", aktSchriftgroesse);
		}
	}

	/**
	 * Takes the second space-separated token, so "/Helv 12 Tf 0.61 0.4 0 rg" yields "12". A null,
	 * empty or single-token string yields "0". A leading space shifts the tokens, so " /Helv 12
	 * Tf" yields "/Helv".
	 */
	private String getFontSizeFromDefaultAppearance(String defaultAppearance) {
		String size = "0";
		if (defaultAppearance == null || defaultAppearance.length() == 0) {
			return size;
		}
		String[] split = defaultAppearance.split(" ");
		if (split.length > 1) {
			size = split[1];
		}
		return size;
	}

	/*
	 * 7. Feldlänge
	 */
	@Override
	public void pruefeFormularFelderAnzahlZeichen() throws XPMException {
		// Alle Felder auf deren Anzahl an Zeichen prüfen
		Map<XpmPdfFeld, Integer> felderMapAufAnzahlZeichen = pdfFelder.getFelderMapAufAnzahlZeichen();

		// The map gives each field its maximum length. A value exactly at the limit passes; a
		// longer one adds KBV-PDF-011 with the limit and the actual length.
		Iterator<Entry<XpmPdfFeld, Integer>> iterator = felderMapAufAnzahlZeichen.entrySet().iterator();

		while (iterator.hasNext()) {
			Entry<XpmPdfFeld, Integer> entry = iterator.next();

			if (entry.getKey().getPdField() != null) {
				// The length counts UTF-16 chars of the value string, and fields without a PDField
				// are skipped.
				int laenge = entry.getKey().getPdField().getValueAsString().length();
				if (laenge > entry.getValue()) {
					m_MeldungPool.addMeldung("KBV-PDF-011", entry.getKey().getName(), String.valueOf(entry.getValue()),
							String.valueOf(laenge));
				}
			}
		}
	}

}
