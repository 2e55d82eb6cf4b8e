/*
 * Checks that the form fields of a filled-in lab order PDF agree with the values of an LDT record,
 * and adds a numbered "KBV-PDFLDT-..." message to the message pool for each disagreement instead
 * of throwing. pruefeUebergreifendes covers the fields both form types share, while
 * pruefeMuster10GegenLDT and pruefeMuster10AGegenLDT cast the inherited pdfFelder to their own
 * form type, so it must hold that type. State passes between calls: pruefeUebergreifendes sets
 * isEilt, which pruefeMuster10GegenLDT reads for its phone and fax checks, so it has to run first.
 * Inside pruefeUebergreifendes, checkStrasse sets postfachAdresse before checkPLZ_WLC_ORT uses it.
 * Most single-value comparisons end in checkTwoFieldsEqual.
 */
package de.pridatix.xpm.modul.ldk.pdf.abgleichVsLDT;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.pruefung.MeldungPool;
import de.pridatix.xpm.modul.ldk.pdf.PDFAllgemeinPruefungen;
import de.pridatix.xpm.modul.ldk.pdf.model.FormularfelderGemeinsam;
import de.pridatix.xpm.modul.ldk.pdf.model.FormularfelderMuster10;
import de.pridatix.xpm.modul.ldk.pdf.model.FormularfelderMuster10A;
import de.pridatix.xpm.core.pruefung.pdf.XpmPdfFeld;

import java.util.List;
import java.util.Set;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.form.PDCheckBox;
import org.apache.pdfbox.pdmodel.interactive.form.PDField;

/**
 * Relies on members it inherits: pdfFelder, m_MeldungPool, auftragsnummerDesEinsenders and the
 * anzahl_Zeichen_* widths used to cut combined PDF fields into parts.
 */
public class PDFvsLDTPruefungen extends PDFAllgemeinPruefungen {

	/**
	 * LDT side of every comparison: single values are read by field identifier such as "4221", and
	 * repeated fields come as lists such as getListe8410.
	 */
	private final LDTFelder ldtDateiFelder;

	/**
	 * isTelefon and isFax start false and are only overwritten when their checkbox exists on the
	 * form.
	 */
	private boolean isTelefon;
	private boolean isFax;
	/**
	 * Set only in pruefeUebergreifendes; it stays false if that method has not run yet.
	 */
	private boolean isEilt;
	/**
	 * Set by checkStrasse; it tells checkPLZ_WLC_ORT whether to compare against the post office
	 * box fields or the street address fields of the LDT.
	 */
	private boolean postfachAdresse;


	/**
	 * pdfFelder is not assigned here, but every check method reads it, so it has to be set before
	 * any check runs.
	 */
	public PDFvsLDTPruefungen(PDDocument pdfDocument, LDTFelder ldtDateiFelder) {
		this.pdfDocument = pdfDocument;
		this.ldtDateiFelder = ldtDateiFelder;
		m_MeldungPool = MeldungPool.getInstance();
	}

	/**
	 * Runs the checks that only apply to Muster 10: Leistungsart including eSS, diagnosis text,
	 * the 4231 and 4204 checkboxes, referring physician numbers, urgent phone or fax number,
	 * findings/medication text and the order text.
	 */
	public void pruefeMuster10GegenLDT() throws XPMException {

		// Throws ClassCastException if pdfFelder holds a different form type.
		FormularfelderMuster10 formular10Felder = (FormularfelderMuster10) this.pdfFelder;

		checkLeistungsart(formular10Felder, false);

		checkDiagnoseMuster10(formular10Felder);

		// A checked box needs LDT 4231 to be exactly "1"; a missing LDT value also fails this
		// test. An unchecked box is never reported. The 4204 block below follows the same rule.
		if (formular10Felder.getKontrolluntersuchung_bekannte_Infektion_4231().getPdField() != null) {
			boolean isKontrolluntersuchung = ((PDCheckBox) formular10Felder
					.getKontrolluntersuchung_bekannte_Infektion_4231()
					.getPdField()).isChecked();
			if (isKontrolluntersuchung
					&& !"1".equals(ldtDateiFelder.getFeldValueForFeldName("4231"))) {
				m_MeldungPool.addMeldung("KBV-PDFLDT-007", formular10Felder
						.getKontrolluntersuchung_bekannte_Infektion_4231().getName(),
						"4231", "1");
			}

		}

		if (formular10Felder.getEingeschraenkter_Leistungsanspruch_4204().getPdField() != null) {
			boolean isEingeschraenkterLA = ((PDCheckBox) formular10Felder
					.getEingeschraenkter_Leistungsanspruch_4204().getPdField())
					.isChecked();
			if (isEingeschraenkterLA
					&& !"1".equals(ldtDateiFelder.getFeldValueForFeldName("4204"))) {
				m_MeldungPool.addMeldung("KBV-PDFLDT-007", formular10Felder
						.getEingeschraenkter_Leistungsanspruch_4204().getName(),
						"4204", "1");
			}
		}

		// The BSNR may match either 4217 or 4225, and the LANR either 4241 or 4248; see the method
		// for the exact cases.
		pruefeObPDFFeldInMindEinemVonZweiLDTFeldernVorkommt(
				formular10Felder.getErstveranlasser_BSNR_0000(), "4217", "4225");
		pruefeObPDFFeldInMindEinemVonZweiLDTFeldernVorkommt(
				formular10Felder.getErstveranlasser_LANR_0000(), "4241", "4248");

		// If a checkbox is absent, the flag keeps its earlier value, which is false on a fresh
		// instance.
		if (((FormularfelderMuster10) this.pdfFelder).getTelefonnummer_8118() != null
				&& ((FormularfelderMuster10) this.pdfFelder).getTelefonnummer_8118()
						.getPdField() != null) {
			isTelefon = ((PDCheckBox) ((FormularfelderMuster10) this.pdfFelder)
					.getTelefonnummer_8118().getPdField()).isChecked();
		}
		if (((FormularfelderMuster10) this.pdfFelder).getFaxnummer_8118() != null
				&& ((FormularfelderMuster10) this.pdfFelder).getFaxnummer_8118()
						.getPdField() != null) {
			isFax = ((PDCheckBox) ((FormularfelderMuster10) this.pdfFelder)
					.getFaxnummer_8118().getPdField()).isChecked();
		}

		// The phone number is compared only when the form is marked urgent (isEilt from
		// pruefeUebergreifendes) and the phone box is ticked, and it may match 7330 or 7331.
		if (isEilt && isTelefon) {
			pruefeObPDFFeldInMindEinemVonZweiLDTFeldernVorkommt(
					formular10Felder.getNummer_0000(), "7330", "7331");

		}

		// When urgent and fax are both ticked, the same number field must equal 7333 exactly.
		if (formular10Felder.getNummer_0000().getPdField() != null && isEilt && isFax) {
			checkTwoFieldsEqual(ldtDateiFelder.getFeldValueForFeldName("7333"),
					formular10Felder.getNummer_0000().getPdField().getValueAsString(),
					formular10Felder.getNummer_0000().getName(), "7333");
		}

		if (formular10Felder.getBefund_Medikation_4208().getPdField() != null) {
			List<String> liste4208 = ldtDateiFelder.getListe4208();
			String pdf4208Content = formular10Felder.getBefund_Medikation_4208()
					.getPdField().getValueAsString();
			// Turns each CRLF or LF into one space, so "A\nB" becomes "A B" and entries split over
			// lines in the PDF can still be found in the 4208 list.
			pdf4208Content = pdf4208Content.replaceAll("[\r]?\n", " ");
			pruefeInhalteEinerListeInString(liste4208, pdf4208Content, "015");
		}

		checkAuftrag4205(formular10Felder);

	}

	/**
	 * Removes every entry of the LDT lists 7365, 7366, 8410, 8411 and 8434 from the order text. If
	 * any non-blank text is left, it reports 016 with that remainder and the lists, with 8410 and
	 * 8411 joined into one parameter.
	 */
	private void checkAuftrag4205(FormularfelderMuster10 formular10Felder)
			throws XPMException {
		XpmPdfFeld auftrag_4205 = formular10Felder.getAuftrag_4205();
		if (auftrag_4205.getPdField() != null) {
			String auftrag_4205_StringVal = auftrag_4205.getPdField().getValueAsString();
			auftrag_4205_StringVal = auftrag_4205_StringVal.replaceAll("[\r]?\n", " ");
			List<String> liste7366 = ldtDateiFelder.getListe7366();
			List<String> liste7365 = ldtDateiFelder.getListe7365();
			List<String> liste8410 = ldtDateiFelder.getListe8410();
			List<String> liste8411 = ldtDateiFelder.getListe8411();
			List<String> liste8434 = ldtDateiFelder.getListe8434();

			// The order of removal matters because entries are removed as substrings: with 7365 =
			// ["Na"] and 8410 = ["NaCl"], "NaCl" has already become "Cl" before 8410 is tried.
			// Once the text is empty, the later lists are skipped.
			auftrag_4205_StringVal = löscheInListeGefundenenInhaltAusString(
					auftrag_4205_StringVal, liste7365);
			if (!auftrag_4205_StringVal.isEmpty()) {
				auftrag_4205_StringVal = löscheInListeGefundenenInhaltAusString(
						auftrag_4205_StringVal, liste7366);
			}
			if (!auftrag_4205_StringVal.isEmpty()) {
				auftrag_4205_StringVal = löscheInListeGefundenenInhaltAusString(
						auftrag_4205_StringVal, liste8410);
			}
			if (!auftrag_4205_StringVal.isEmpty()) {
				auftrag_4205_StringVal = löscheInListeGefundenenInhaltAusString(
						auftrag_4205_StringVal, liste8411);
			}
			if (!auftrag_4205_StringVal.isEmpty()) {
				auftrag_4205_StringVal = löscheInListeGefundenenInhaltAusString(
						auftrag_4205_StringVal, liste8434);
			}

			// The trim ensures that separators left between removed entries alone do not trigger a
			// message.
			if (!auftrag_4205_StringVal.trim().isEmpty()) {
				String[] meldungParams = {auftrag_4205_StringVal,
						liste7365.toString(), liste7366.toString(),
						liste8410.toString() + "," + liste8411.toString(),
						liste8434.toString()};
				m_MeldungPool.addMeldung("KBV-PDFLDT-016", meldungParams);
			}

		}
	}


	/**
	 * String.replace drops every occurrence of each entry, not only the first. The result keeps
	 * any spaces between removed parts, and an empty list returns the input unchanged.
	 */
	private String löscheInListeGefundenenInhaltAusString(String string,
			List<String> liste) {
		String resultString = string;
		for (String einLdtFeld : liste) {
			if (resultString.contains(einLdtFeld)) {
				resultString = resultString.replace(einLdtFeld, "");
			}
		}
		return resultString;
	}

	/**
	 * Same cast precondition as the Muster 10 check; passing true leaves out the eSS checkbox that
	 * only Muster 10 has.
	 */
	public void pruefeMuster10AGegenLDT() throws XPMException {
		FormularfelderMuster10A formular10AFelder = (FormularfelderMuster10A) this.pdfFelder;
		checkLeistungsart(formular10AFelder, true);

		checkAlleAuftraege(formular10AFelder);

		checkAuftrag61(formular10AFelder);

		checkZusAngabenUntersuchen(formular10AFelder);

	}

	private void checkZusAngabenUntersuchen(
			FormularfelderMuster10A formular10AFelder) throws XPMException {
		if (formular10AFelder.getZusaetzliche_Angaben_zu_Untersuchungen_0000()
				.getPdField() != null) {

			String ldtFK = "4209";
			String ldtval = ldtDateiFelder.getFeldValueForFeldName(ldtFK);
			String pdfval = formular10AFelder.getZusaetzliche_Angaben_zu_Untersuchungen_0000()
					.getPdField().getValueAsString();
			String pdfname = formular10AFelder.getZusaetzliche_Angaben_zu_Untersuchungen_0000()
					.getName();

			// Compares the free text with LDT 4209 using the rules of checkTwoFieldsEqual.
			checkTwoFieldsEqual(ldtval, pdfval, pdfname, ldtFK);

		}
	}

	/**
	 * A ticked order 61 box needs a "sonstige Aufträge" text field that exists and equals LDT 8434
	 * exactly. A missing field, a missing 8434 value or any difference raises 018, which takes no
	 * parameters.
	 */
	private void checkAuftrag61(FormularfelderMuster10A formular10AFelder)
			throws XPMException {
		if (formular10AFelder.getAuftrag61_4205().getPdField() != null) {
			boolean isAuf61 = ((PDCheckBox) formular10AFelder.getAuftrag61_4205()
					.getPdField()).isChecked();

			if (isAuf61) {
				if (formular10AFelder.getAuftrag61_sonstige_Auftraege_4205()
						.getPdField() == null) {
					m_MeldungPool.addMeldung("KBV-PDFLDT-018");
				} else {
					String valAuf61SonstA = formular10AFelder
							.getAuftrag61_sonstige_Auftraege_4205().getPdField()
							.getValueAsString();
					if (ldtDateiFelder.getFeldValueForFeldName("8434") == null) {
						m_MeldungPool.addMeldung("KBV-PDFLDT-018");
					} else {
						if (!valAuf61SonstA.equals(ldtDateiFelder
								.getFeldValueForFeldName("8434"))) {
							m_MeldungPool.addMeldung("KBV-PDFLDT-018");
						}
					}

				}
			}
		}
	}

	/**
	 * Each ticked order checkbox must have its ID in LDT list 8410, and every ID that is not found
	 * is reported as 017. Unticked or absent checkboxes are skipped.
	 */
	private void checkAlleAuftraege(FormularfelderMuster10A formular10AFelder)
			throws XPMException {
		Set<XpmPdfFeld> auftragsliste = formular10AFelder.getAuftragsliste();
		List<String> liste8410 = ldtDateiFelder.getListe8410();
		for (XpmPdfFeld auftrag : auftragsliste) {
			boolean idForPDFAuftragIsInListe8410 = false;
			if (auftrag.getPdField() != null
					&& ((PDCheckBox) auftrag.getPdField()).isChecked()) {
				// The ID is the field name with "4205_Auftrag" removed, so a field named
				// "4205_Auftrag123" gives "123", which must match a list entry exactly.
				String auftragsID = auftrag.getName().replaceAll("4205_Auftrag", "");
				for (String string : liste8410) {
					if (string.equals(auftragsID)) {
						idForPDFAuftragIsInListe8410 = true;
						break;
					}
				}
				if (!idForPDFAuftragIsInListe8410) {
					m_MeldungPool.addMeldung("KBV-PDFLDT-017",
							auftragsID);
				}

			}
		}
	}

	/**
	 * Unlike the 4208 text, line breaks are not replaced here, so a list entry is only removed if
	 * it appears in the PDF with the same characters, line breaks included.
	 */
	private void checkDiagnoseMuster10(FormularfelderMuster10 formular10Felder)
			throws XPMException {
		if (formular10Felder.getDiagnose_Verdachtsdiagnose_4207().getPdField() != null) {
			List<String> liste4207 = ldtDateiFelder.getListe4207();
			String pdf4207Content = formular10Felder
					.getDiagnose_Verdachtsdiagnose_4207().getPdField()
					.getValueAsString();
			pruefeInhalteEinerListeInString(liste4207, pdf4207Content, "012");
		}
	}

	/**
	 * The message ID is the prefix plus the given number, so "012" gives "KBV-PDFLDT-012". The
	 * message shows the full PDF text as passed in, not the remainder left after removal.
	 */
	private void pruefeInhalteEinerListeInString(List<String> liste, String pdfContent,
			String meldungsNummer) throws XPMException {
		String pdfresult = löscheInListeGefundenenInhaltAusString(pdfContent, liste);
		if (!pdfresult.trim().isEmpty()) {
			m_MeldungPool.addMeldung("KBV-PDFLDT-" + meldungsNummer, pdfContent,
					liste.toString());
		}
	}

	/**
	 * Maps each ticked box to the single LDT 4221 value it needs: kurativ "1", präventiv "2", eSS
	 * "3", belegärztlich "4". Each box is checked on its own, so if two boxes are ticked, at least
	 * one is reported. Unticked boxes are never reported.
	 */
	private void checkLeistungsart(FormularfelderGemeinsam formular10Felder,
			boolean isMuster10A) throws XPMException {
		// If any of the three shared checkboxes is missing, no Leistungsart check is done at all,
		// eSS included.
		if (formular10Felder.getKurativ_4221().getPdField() != null
				&& formular10Felder.getPraeventiv_4221().getPdField() != null
				&& formular10Felder.getBelegaerztliche_Behandlung_4221().getPdField() != null) {

			boolean isKurativ = ((PDCheckBox) formular10Felder.getKurativ_4221()
					.getPdField()).isChecked();
			boolean isPraeventiv = ((PDCheckBox) formular10Felder.getPraeventiv_4221()
					.getPdField()).isChecked();
			boolean isBelegAerztlBehandlung = ((PDCheckBox) formular10Felder
					.getBelegaerztliche_Behandlung_4221()
					.getPdField()).isChecked();
			boolean isESS = false;
			// With isMuster10A false, the argument is cast to FormularfelderMuster10, so callers
			// must pass that type.
			if (isMuster10A == false) {
				if (((FormularfelderMuster10) formular10Felder).geteSS_4221()
						.getPdField() != null) {
					isESS = ((PDCheckBox) ((FormularfelderMuster10) formular10Felder)
							.geteSS_4221().getPdField()).isChecked();
				}
			}
			String f4221 = ldtDateiFelder.getFeldValueForFeldName("4221");
			if (isKurativ) {
				if (f4221 == null || !"1".equals(f4221)) {
					m_MeldungPool.addMeldung("KBV-PDFLDT-007",
							formular10Felder.getKurativ_4221().getName(), "4221", "1");
				}
			}
			if (isPraeventiv) {
				if (f4221 == null || !"2".equals(f4221)) {
					m_MeldungPool.addMeldung("KBV-PDFLDT-007",
							formular10Felder.getPraeventiv_4221().getName(), "4221", "2");
				}
			}

			if (isBelegAerztlBehandlung) {
				if (f4221 == null || !"4".equals(f4221)) {
					m_MeldungPool.addMeldung("KBV-PDFLDT-007",
							formular10Felder.getBelegaerztliche_Behandlung_4221().getName(),
							"4221", "4");
				}
			}

			if (isMuster10A == false) {
				if (isESS) {
					if (f4221 == null || !"3".equals(f4221)) {
						m_MeldungPool.addMeldung("KBV-PDFLDT-007",
								((FormularfelderMuster10) formular10Felder)
										.geteSS_4221().getName(),
								"4221", "3");
					}
				}
			}

		}
	}

	/**
	 * Compares the fields both form types share, with one LDT field per PDF field in most cases.
	 * Patient name, address and date fields are first cut out of combined PDF fields.
	 */
	public void pruefeUebergreifendes() throws XPMException {
		if (this.pdfFelder.getSchwangerschaftswoche_0000().getPdField() != null) {

			String ldtFK = "8511";
			String ldtval = ldtDateiFelder.getFeldValueForFeldName(ldtFK);
			String pdfval = this.pdfFelder.getSchwangerschaftswoche_0000().getPdField()
					.getValueAsString();
			String pdfname = this.pdfFelder.getSchwangerschaftswoche_0000().getName();
			// An LDT value longer than two characters is cut to its first two characters and
			// parsed as a number, so "0805" becomes "8". Non-digit characters there throw
			// NumberFormatException, which is not caught here.
			if (ldtval != null && ldtval.trim().length() > 2) {
				ldtval = String.valueOf(Integer.valueOf(ldtval.substring(0, 2)));
			}
			checkTwoFieldsEqual(ldtval, pdfval, pdfname, ldtFK);
		}

		if (this.pdfFelder.getEilt_8501() != null
				&& this.pdfFelder.getEilt_8501().getPdField() != null) {
			// Stored in the field so that pruefeMuster10GegenLDT can use it; a ticked box needs
			// LDT 8501 to be exactly "2".
			isEilt = ((PDCheckBox) this.pdfFelder.getEilt_8501().getPdField())
					.isChecked();
			String ldtFK = "8501";
			String ldtval = ldtDateiFelder.getFeldValueForFeldName(ldtFK);
			String pdfname = this.pdfFelder.getEilt_8501().getName();
			if (isEilt && !"2".equals(ldtval)) {
				m_MeldungPool.addMeldung("KBV-PDFLDT-007", pdfname, "8501", "2");
			}
		}

		if (this.pdfFelder.getKostentraegername_4134().getPdField() != null) {
			checkTwoFieldsEqual(ldtDateiFelder.getFeldValueForFeldName("4134"),
					this.pdfFelder.getKostentraegername_4134().getPdField()
							.getValueAsString(),
					this.pdfFelder.getKostentraegername_4134().getName(), "4134");
		}

		if (this.pdfFelder.getWop_3116().getPdField() != null) {
			checkTwoFieldsEqual(ldtDateiFelder.getFeldValueForFeldName("3116"),
					this.pdfFelder.getWop_3116().getPdField().getValueAsString(),
					this.pdfFelder.getWop_3116().getName(), "3116");
		}

		if (this.pdfFelder.getName_3101().getPdField() != null) {
			checkTwoFieldsEqual(ldtDateiFelder.getFeldValueForFeldName("3101"),
					this.pdfFelder.getName_3101().getPdField().getValueAsString(),
					this.pdfFelder.getName_3101().getName(), "3101");
		}

		checkVorname();

		checkFeldMitMaschinenLesbaremTeil(
				this.pdfFelder.getGeburtsdatum_3103().getPdField(), "3103",
				this.pdfFelder.getGeburtsdatum_3103().getName());

		// checkStrasse has to come before checkPLZ_WLC_ORT because it sets postfachAdresse.
		checkStrasse();

		checkPLZ_WLC_ORT();

		checkFeldMitMaschinenLesbaremTeil(
				this.pdfFelder.getVersicherungsschutzEnde_4110().getPdField(), "4110",
				this.pdfFelder.getVersicherungsschutzEnde_4110().getName());

		// The machine-readable part of this date is compared with LDT 7278.
		checkFeldMitMaschinenLesbaremTeil(
				this.pdfFelder.getAusstellungsdatum_4102().getPdField(), "7278",
				this.pdfFelder.getAusstellungsdatum_4102().getName());

		if (this.pdfFelder.getKostentraegerkennung_4111().getPdField() != null) {
			checkTwoFieldsEqual(ldtDateiFelder.getFeldValueForFeldName("4111"),
					this.pdfFelder.getKostentraegerkennung_4111().getPdField()
							.getValueAsString(),
					this.pdfFelder.getKostentraegerkennung_4111().getName(), "4111");
		}

		if (this.pdfFelder.getVersicherten_ID_3119().getPdField() != null) {
			checkTwoFieldsEqual(ldtDateiFelder.getFeldValueForFeldName("3119"),
					this.pdfFelder.getVersicherten_ID_3119().getPdField().getValueAsString(),
					this.pdfFelder.getVersicherten_ID_3119().getName(), "3119");
		}

		if (this.pdfFelder.getVersichertenart_3108().getPdField() != null) {
			checkTwoFieldsEqual(ldtDateiFelder.getFeldValueForFeldName("3108"),
					this.pdfFelder.getVersichertenart_3108().getPdField().getValueAsString(),
					this.pdfFelder.getVersichertenart_3108().getName(), "3108");
		}


		if (this.pdfFelder.getBesonderePersonengruppe_4131().getPdField() != null) {
			checkTwoFieldsEqual(ldtDateiFelder.getFeldValueForFeldName("4131"),
					this.pdfFelder.getBesonderePersonengruppe_4131().getPdField()
							.getValueAsString(),
					this.pdfFelder.getBesonderePersonengruppe_4131().getName(), "4131");
		}

		if (this.pdfFelder.getDmp_Kennzeichnung_4132().getPdField() != null) {
			checkTwoFieldsEqual(ldtDateiFelder.getFeldValueForFeldName("4132"),
					this.pdfFelder.getDmp_Kennzeichnung_4132().getPdField()
							.getValueAsString(),
					this.pdfFelder.getDmp_Kennzeichnung_4132().getName(), "4132");
		}

		checkWeitereKennzeichen();

		// Each of these may match either of its two LDT fields; see
		// pruefeObPDFFeldInMindEinemVonZweiLDTFeldernVorkommt.
		pruefeObPDFFeldInMindEinemVonZweiLDTFeldernVorkommt(
				this.pdfFelder.getBetriebsstaettennummer_0000(), "0222", "0201");

		pruefeObPDFFeldInMindEinemVonZweiLDTFeldernVorkommt(
				this.pdfFelder.getLebenslangeArztnummer_0000(), "0212", "0223");

		if (this.pdfFelder.getPruefnummer_0000().getPdField() != null) {
			checkTwoFieldsEqual(ldtDateiFelder.getFeldValueForFeldName("0105"),
					this.pdfFelder.getPruefnummer_0000().getPdField().getValueAsString(),
					this.pdfFelder.getPruefnummer_0000().getName(), "0105");
		}

		if (this.pdfFelder.getUnfall_4202().getPdField() != null) {

			boolean isUnfall = ((PDCheckBox) this.pdfFelder.getUnfall_4202().getPdField())
					.isChecked();
			if (isUnfall && (ldtDateiFelder.getFeldValueForFeldName("4202") == null
					|| !"1".equals(ldtDateiFelder.getFeldValueForFeldName("4202")))) {
				m_MeldungPool.addMeldung("KBV-PDFLDT-007",
						this.pdfFelder.getUnfall_4202().getName(), "4202", "1");

			}

		}

		if (this.pdfFelder.getLabor_Auftragsnummer_8311().getPdField() != null) {
			checkTwoFieldsEqual(ldtDateiFelder.getFeldValueForFeldName("8311"),
					this.pdfFelder.getLabor_Auftragsnummer_8311().getPdField()
							.getValueAsString(),
					this.pdfFelder.getLabor_Auftragsnummer_8311().getName(), "8311");
		}

		if (this.pdfFelder.getKnappschaftskennziffer_4229().getPdField() != null) {
			checkTwoFieldsEqual(ldtDateiFelder.getFeldValueForFeldName("4229"),
					this.pdfFelder.getKnappschaftskennziffer_4229().getPdField()
							.getValueAsString(),
					this.pdfFelder.getKnappschaftskennziffer_4229().getName(), "4229");
		}

		checkGeschlecht();




		if (this.pdfFelder.getAbnahmedatum_8219().getPdField() != null) {
			// Every entry of list 7278 that differs from the date is reported separately. If the
			// PDF value has no space, there is no machine-readable part and nothing is reported.
			String abnahmeDatum = getMaschinenLesbarenTeilAusString(
					this.pdfFelder.getAbnahmedatum_8219().getPdField());
			for (String string : ldtDateiFelder.getListe7278()) {
				if (abnahmeDatum != null && !abnahmeDatum.equals(string)) {
					m_MeldungPool.addMeldung("KBV-PDFLDT-013", this.pdfFelder
							.getAbnahmedatum_8219().getName(), abnahmeDatum, "7278", string);
				}
			}
		}

		if (this.pdfFelder.getAbnahmezeit_8219().getPdField() != null) {
			String abnahmeZeit = this.pdfFelder.getAbnahmezeit_8219().getPdField()
					.getValueAsString();

			for (String string : ldtDateiFelder.getListe7279()) {
				// Only the first four characters of each 7279 entry are compared, so "123045" is
				// compared as "1230" with the whole PDF value. Entries with three characters or
				// fewer are skipped.
				if (string.length() > 3 && !abnahmeZeit.equals(string.substring(0, 4))) {
					m_MeldungPool.addMeldung("KBV-PDFLDT-013",
							this.pdfFelder.getAbnahmezeit_8219().getName(), abnahmeZeit,
							"7279", string);

				}
			}
		}




		// Reported as 014 when the inherited order number is set and differs from LDT 8310, which
		// includes the case where 8310 is missing.
		if (this.auftragsnummerDesEinsenders != null && !this.auftragsnummerDesEinsenders
				.equals(ldtDateiFelder.getFeldValueForFeldName("8310"))) {
			m_MeldungPool.addMeldung("KBV-PDFLDT-014", "Auftragsnummer_Einsender",
					this.auftragsnummerDesEinsenders, "8310",
					ldtDateiFelder.getFeldValueForFeldName("8310"));
		}
	}

	/**
	 * The message parameters are the PDF value twice and then the LDT value, which may be null
	 * when 3110 is missing.
	 */
	private void checkGeschlecht() throws XPMException {
		// This checks both the field wrapper and its PdField for null.
		// Only the values M, W, X and D are checked; any other PDF value is never reported.
		if (this.pdfFelder.getGeschlecht_3110() != null
				&& this.pdfFelder.getGeschlecht_3110().getPdField() != null) {
			String geschlecht = this.pdfFelder.getGeschlecht_3110().getPdField()
					.getValueAsString();
			String val3110 = ldtDateiFelder.getFeldValueForFeldName("3110");
			if ("M".equals(geschlecht)) {
				if (!"M".equals(val3110)) {
					m_MeldungPool.addMeldung("KBV-PDFLDT-009", "M", "M", val3110);
				}
			} else {
				if ("W".equals(geschlecht)) {
					if (!"W".equals(val3110)) {
						m_MeldungPool.addMeldung("KBV-PDFLDT-009", "W", "W", val3110);
					}
				} else {
					if ("X".equals(geschlecht)) {
						if (!"X".equals(val3110)) {
							m_MeldungPool.addMeldung("KBV-PDFLDT-009", "X", "X", val3110);
						}
					} else {
						if ("D".equals(geschlecht) && !"D".equals(val3110)) {
							m_MeldungPool.addMeldung("KBV-PDFLDT-009", "D", "D", val3110);
						}
					}
				}
			}
		}
	}

	/**
	 * Passes when the PDF value equals either LDT field. An absent PDF field gives no message. A
	 * filled PDF value with both LDT values missing or empty gives 006. An empty PDF value with
	 * both LDT values filled gives 004.
	 */
	private void pruefeObPDFFeldInMindEinemVonZweiLDTFeldernVorkommt(XpmPdfFeld pdfFeld,
			String ldtFeld1FK, String ldtFeld2FK) throws XPMException {
		String ldtFeld1 = ldtDateiFelder.getFeldValueForFeldName(ldtFeld1FK);
		String ldtFeld2 = ldtDateiFelder.getFeldValueForFeldName(ldtFeld2FK);

		if (pdfFeld.getPdField() != null) {
			String pdfTextValue = pdfFeld.getPdField().getValueAsString();

			if (pdfTextValue != null && !pdfTextValue.isEmpty()) {
				if ((ldtFeld1 == null || ldtFeld1.isEmpty())
						&& (ldtFeld2 == null || ldtFeld2.isEmpty())) {
					m_MeldungPool.addMeldung("KBV-PDFLDT-006", pdfFeld.getName(), ldtFeld1FK,
							ldtFeld2FK);
				} else {
					// 005 needs both LDT values to be non-null and neither to equal the PDF text.
					// When one of them is null, no mismatch is reported.
					if (ldtFeld1 != null && !pdfTextValue.equals(ldtFeld1)
							&& ldtFeld2 != null && !pdfTextValue.equals(ldtFeld2)) {
						String[] meldungsParameter = {pdfFeld.getName(), ldtFeld1FK,
								ldtFeld2FK, pdfTextValue, ldtFeld1, ldtFeld2};
						m_MeldungPool.addMeldung("KBV-PDFLDT-005", meldungsParameter);
					}
				}
			} else if ((ldtFeld1 != null && !ldtFeld1.isEmpty())
					&& (ldtFeld2 != null && !ldtFeld2.isEmpty())) {
				// If only one of the two LDT values is filled, an empty PDF value gives no
				// message.
				m_MeldungPool.addMeldung("KBV-PDFLDT-004", pdfFeld.getName(), ldtFeld1FK,
						ldtFeld2FK);
			}
		}
	}

	/**
	 * Only a PDF value of exactly "1" is checked. Each non-null 7303 entry other than "8" then
	 * produces its own 003 message.
	 */
	private void checkWeitereKennzeichen() throws XPMException {
		if (this.pdfFelder.getWeitere_Kennzeichen_0000().getPdField() != null) {
			List<String> feldValueForFeldName = ldtDateiFelder.getListe7303();
			if ("1".equals(this.pdfFelder.getWeitere_Kennzeichen_0000().getPdField()
					.getValueAsString())) {

				for (String feld7303 : feldValueForFeldName) {
					if (feld7303 != null && !"8".equals(feld7303)) {
						String[] meldungParams = {
								this.pdfFelder.getWeitere_Kennzeichen_0000().getName(), "1",
								"7303", "8", feld7303};
						m_MeldungPool.addMeldung("KBV-PDFLDT-003", meldungParams);
					}
				}
			}
		}
	}

	/**
	 * Cuts the combined field by fixed widths, with one separator character after each cut part.
	 * For widths 1 and 5, "D 12345 Berlin" gives "D", "12345" and "Berlin". A width of 0 leaves
	 * that part null and skips no separator.
	 */
	private void checkPLZ_WLC_ORT() throws XPMException {
		if (this.pdfFelder.getWohnsitzlaendercode_PLZ_Ort_0000().getPdField() != null) {
			String wlcPlzOrt = this.pdfFelder.getWohnsitzlaendercode_PLZ_Ort_0000()
					.getPdField().getValueAsString();
			String wlc = null;
			String plz = null;
			String ort = null;
			try {
				// Die Teile sind jeweils durch ein Trennzeichen getrennt
				if (anzahl_Zeichen_Wohnsitzlaendercode > 0) {
					wlc = wlcPlzOrt.substring(0, anzahl_Zeichen_Wohnsitzlaendercode);
					// The ++ writes back to the inherited width, so the offsets that follow
					// include the separator.
					anzahl_Zeichen_Wohnsitzlaendercode++;
				}
				if (anzahl_Zeichen_Postleitzahl > 0) {
					plz = wlcPlzOrt.substring(anzahl_Zeichen_Wohnsitzlaendercode,
							anzahl_Zeichen_Wohnsitzlaendercode + anzahl_Zeichen_Postleitzahl);
					anzahl_Zeichen_Postleitzahl++;
				}
				// The place name is everything after the country code and postal code plus their
				// separators, in the example starting at 2 + 6 = 8.
				ort = wlcPlzOrt.substring(
						anzahl_Zeichen_Wohnsitzlaendercode + anzahl_Zeichen_Postleitzahl);

			} catch (StringIndexOutOfBoundsException e) {
				// Parts already cut keep their values, and the rest stay null; the comparisons
				// below still run, so null parts are reported only where the LDT has a value.
				m_MeldungPool.addMeldung("KBV-PDFLDT-019",
						this.pdfFelder.getWohnsitzlaendercode_PLZ_Ort_0000().getName());

			}

			// Post office box addresses are compared with 3124, 3121 and 3122; street addresses
			// with 3114, 3112 and 3113.
			if (!postfachAdresse) {
				check_WLC_PLZ_ORT_FelderGegenLDT(wlc, plz, ort, "3114", "3112", "3113");
			} else {
				check_WLC_PLZ_ORT_FelderGegenLDT(wlc, plz, ort, "3124", "3121", "3122");
			}
		}
	}

	/**
	 * Builds message names that say which part of the combined field was compared.
	 */
	private void check_WLC_PLZ_ORT_FelderGegenLDT(String wlc, String plz, String ort,
			String ldtWlc, String ldtPlz, String ldtOrt) throws XPMException {
		checkTwoFieldsEqual(ldtDateiFelder.getFeldValueForFeldName(ldtWlc), wlc,
				"Wohnsitzländercode aus dem Feld "
						+ this.pdfFelder.getWohnsitzlaendercode_PLZ_Ort_0000().getName(),
				ldtWlc);
		checkTwoFieldsEqual(ldtDateiFelder.getFeldValueForFeldName(ldtPlz), plz,
				"Postleitzahl aus dem Feld "
						+ this.pdfFelder.getWohnsitzlaendercode_PLZ_Ort_0000().getName(),
				ldtPlz);
		checkTwoFieldsEqual(ldtDateiFelder.getFeldValueForFeldName(ldtOrt), ort,
				"Ort aus dem Feld "
						+ this.pdfFelder.getWohnsitzlaendercode_PLZ_Ort_0000().getName(),
				ldtOrt);
	}

	/**
	 * For a post office box, only the box number is compared, with 3123. Otherwise the street and
	 * house number are compared with 3107 and 3109.
	 */
	private void checkStrasse() throws XPMException {
		if (this.pdfFelder.getStraße_Hausnummer_0000().getPdField() != null) {
			String strasseHausnummer = this.pdfFelder.getStraße_Hausnummer_0000()
					.getPdField().getValueAsString();
			// Reset on each run, so the flag always describes the current field value.
			postfachAdresse = false;
			String strasse = strasseHausnummer;
			String hausnummer = null;
			if (strasseHausnummer.contains("Postfach")) {
				String postfach = null;
				// The 8 skips the word "Postfach" itself: "Postfach 1234" gives "1234". If nothing
				// follows the word, postfach stays null, and 3123 is reported only if it has a
				// value.
				if (strasseHausnummer.length() > strasseHausnummer.indexOf("Postfach")
						+ 8) {
					postfach = strasseHausnummer
							.substring(strasseHausnummer.indexOf("Postfach") + 8)
							.trim();
				}
				checkTwoFieldsEqual(ldtDateiFelder.getFeldValueForFeldName("3123"),
						postfach,
						"Postfach aus dem Feld "
								+ this.pdfFelder.getStraße_Hausnummer_0000().getName(),
						"3123");
				postfachAdresse = true;
			} else {
				// With a width of 0, the whole text counts as the street and the house number
				// stays null.
				if (anzahl_Zeichen_Hausnummer > 0) {
					try {
						// Up to 30 characters, the house number is the last N characters and the
						// street is the trimmed rest. With N = 3, "Lindenweg 12a" gives
						// "Lindenweg" and "12a"; the house number is not trimmed.
						if (strasseHausnummer.length() <= 30) {
							strasse = strasseHausnummer.substring(0,
									strasseHausnummer.length() - anzahl_Zeichen_Hausnummer)
									.trim();
							hausnummer = strasseHausnummer.substring(
									strasseHausnummer.length() - anzahl_Zeichen_Hausnummer,
									strasseHausnummer.length());
						} else {
							// For longer values, the house number is taken from the end of the
							// first 30 characters, and the street from index 31 onward, skipping
							// one character after that block.
							String strasseHausnummerSichtbarerTeil = strasseHausnummer
									.substring(0, 30);
							hausnummer = strasseHausnummerSichtbarerTeil
									.substring(30 - anzahl_Zeichen_Hausnummer, 30);
							strasse = strasseHausnummer.substring(31);

						}
					} catch (StringIndexOutOfBoundsException e) {
						// On failure, the street keeps whatever was assigned last (at first, the
						// whole text), and both comparisons still run.
						m_MeldungPool.addMeldung("KBV-PDFLDT-019", this.pdfFelder
								.getStraße_Hausnummer_0000().getName());

					}
				}
				checkTwoFieldsEqual(ldtDateiFelder.getFeldValueForFeldName("3107"),
						strasse,
						"Straße aus dem Feld "
								+ this.pdfFelder.getStraße_Hausnummer_0000().getName(),
						"3107");
				checkTwoFieldsEqual(ldtDateiFelder.getFeldValueForFeldName("3109"),
						hausnummer,
						"Hausnummer aus dem Feld "
								+ this.pdfFelder.getStraße_Hausnummer_0000().getName(),
						"3109");
			}
		}
	}

	/**
	 * An absent field is skipped. Without a machine-readable part, only an LDT value is reported,
	 * with an empty PDF value.
	 */
	private void checkFeldMitMaschinenLesbaremTeil(PDField pdField,
			String ldtFeldKennung, String pdfFeldName) throws XPMException {
		if (pdField != null) {
			String maschinenLesbarGeb = getMaschinenLesbarenTeilAusString(pdField);
			checkTwoFieldsEqual(ldtDateiFelder.getFeldValueForFeldName(ldtFeldKennung),
					maschinenLesbarGeb, pdfFeldName, ldtFeldKennung);
		}
	}

	private String getMaschinenLesbarenTeilAusString(PDField pdField) {

		String pdfFeldStringValue = pdField.getValueAsString();
		// Splits on single spaces and returns the second token, so "abc 123 xyz" gives "123". Two
		// spaces in a row give an empty token, and a value without a space gives null.
		String[] split = pdfFeldStringValue.split(" ");
		String maschinenLesbarGeb = null;
		if (split.length > 1) {
			maschinenLesbarGeb = split[1];
		}
		return maschinenLesbarGeb;
	}

	/**
	 * Cuts title, first name and name suffix by the inherited fixed widths, each followed by one
	 * separator; the rest is the name prefix. With widths 3, 5 and 0, "Dr. Abcde xyz" gives "Dr.",
	 * "Abcde", no suffix, and "xyz".
	 */
	private void checkVorname() throws XPMException {
		XpmPdfFeld namensFelder = this.pdfFelder
				.getTitel_Vorname_Namenszusatz_Vorsatzwort_0000();
		if (namensFelder != null && namensFelder.getPdField() != null) {
			String stringNamensFelderPDF = namensFelder.getPdField().getValueAsString();
			String pdfTitel = null;
			String pdfVorname = null;
			String pdfNamenszusatz = null;
			String pdfVorsatzwort = null;
			try {
				if (anzahl_Zeichen_Titel != 0) {
					pdfTitel = stringNamensFelderPDF.substring(0, anzahl_Zeichen_Titel);
					// Like the other increments, this changes the inherited width so that the next
					// offset starts after the separator; in the example, the first name starts at
					// 4.
					anzahl_Zeichen_Titel++;

				}
				if (anzahl_Zeichen_Vorname != 0) {
					pdfVorname = stringNamensFelderPDF.substring(anzahl_Zeichen_Titel,
							anzahl_Zeichen_Titel + anzahl_Zeichen_Vorname);
					anzahl_Zeichen_Vorname++;
				}
				if (anzahl_Zeichen_Namenszusatz != 0) {
					pdfNamenszusatz = stringNamensFelderPDF.substring(
							anzahl_Zeichen_Titel + anzahl_Zeichen_Vorname,
							anzahl_Zeichen_Titel + anzahl_Zeichen_Vorname
									+ anzahl_Zeichen_Namenszusatz);
					anzahl_Zeichen_Namenszusatz++;
				}

				// If the parts end exactly at the end of the text, the name prefix is an empty
				// string. If they run past it, the prefix stays null.
				if ((anzahl_Zeichen_Titel + anzahl_Zeichen_Vorname
						+ anzahl_Zeichen_Namenszusatz) <= stringNamensFelderPDF.length()) {
					pdfVorsatzwort = stringNamensFelderPDF.substring(
							anzahl_Zeichen_Titel + anzahl_Zeichen_Vorname
									+ anzahl_Zeichen_Namenszusatz);
				}

			} catch (StringIndexOutOfBoundsException e) {
				m_MeldungPool.addMeldung("KBV-PDFLDT-019",
						this.pdfFelder.getTitel_Vorname_Namenszusatz_Vorsatzwort_0000()
								.getName());

			}

			String feld3104 = ldtDateiFelder.getFeldValueForFeldName("3104");
			checkTwoFieldsEqual(feld3104, pdfTitel,
					"Titel aus dem Feld " + namensFelder.getName(), "3104");

			// All 3102 entries are joined without a separator, so ["Abc","De"] becomes "AbcDe",
			// and this is compared exactly with the untrimmed first-name slice.
			String feld3102 = "";
			for (String einVornameAusLdt : ldtDateiFelder.getListe3102()) {
				feld3102 = feld3102.concat(einVornameAusLdt);
			}
			checkTwoFieldsEqual(feld3102, pdfVorname,
					"Vorname aus dem Feld " + namensFelder.getName(), "3102");

			String feld3100 = ldtDateiFelder.getFeldValueForFeldName("3100");
			checkTwoFieldsEqual(feld3100, pdfNamenszusatz,
					"Namenszusatz aus dem Feld " + namensFelder.getName(), "3100");

			String feld3120 = ldtDateiFelder.getFeldValueForFeldName("3120");
			checkTwoFieldsEqual(feld3120, pdfVorsatzwort,
					"Vorsatzwort aus dem Feld " + namensFelder.getName(), "3120");

		}

	}

	/**
	 * Compares exactly, with no trimming or case folding. A different PDF value gives 001. A PDF
	 * value with no LDT value gives 002. A missing PDF value with an LDT value gives 001 with ""
	 * as the PDF value. Both being empty or missing gives nothing.
	 */
	private void checkTwoFieldsEqual(String ldtFeld, String xpmpdfFeld, String pdfFeldName,
			String ldtFeldKennung) throws XPMException {
		if (xpmpdfFeld != null) {
			if (ldtFeld != null && !ldtFeld.isEmpty()) {
				if (!xpmpdfFeld.equals(ldtFeld)) {
					m_MeldungPool.addMeldung("KBV-PDFLDT-001", pdfFeldName, ldtFeldKennung,
							xpmpdfFeld, ldtFeld);
				}
			} else {
				if (!xpmpdfFeld.isEmpty()) {
					m_MeldungPool.addMeldung("KBV-PDFLDT-002", pdfFeldName, ldtFeldKennung,
							xpmpdfFeld);
				}
			}
		} else {
			// A missing PDF part only counts as a mismatch when the LDT actually has a value.
			if (xpmpdfFeld == null && ldtFeld != null && !ldtFeld.isEmpty()) {
				m_MeldungPool.addMeldung("KBV-PDFLDT-001", pdfFeldName, ldtFeldKennung, "",
						ldtFeld);
			}
		}

	}
}
