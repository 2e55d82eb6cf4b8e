/*
 * Checks the result-text entries of one observation and turns each accepted answer into a bit in a
 * mask for its question. When an element ends, elementEnde reads the element's V attribute. It
 * picks the mask from the section number m_nAbschnitt and the parameter name m_sParameter, both
 * kept by the BeobachtungHandler superclass. Unknown answers go to m_MeldungPool as BKA-029 and
 * unknown parameters as BKA-040 with the section title. This class only ORs bits into the
 * inherited masks and never clears them, so they build up over every entry handled.
 */
package de.pridatix.pruefmodul.generiert.BKED0427320187402;

import de.pridatix.xpm.core.XPMException;

/**
 * Adds only the end-of-element check to the BeobachtungHandler base; the start and init hooks are
 * empty.
 */
public class ErgebnistextHandler extends BeobachtungHandler {

	/**
	 * Passes the namespace unchanged to the superclass constructor, which may throw XPMException.
	 */
	protected ErgebnistextHandler(String namensraum) throws XPMException {super( namensraum);}

	/**
	 * Nothing is gathered when an element starts; all the work happens in elementEnde.
	 */
	public void elementStart() throws XPMException {
	}

	/**
	 * Maps one result-text value onto the mask for the current section and parameter. The mask
	 * gets value | bit, so repeating an answer changes nothing, while a second, different answer
	 * adds another bit: "Rechts" (0x0001) followed by "Links" (0x0002) leaves m_nBetroffeneBrust
	 * at 0x0003.
	 */
	public void elementEnde() throws XPMException {
		try{
			// sWert is the raw answer text; every comparison below uses exact, case-sensitive
			// String.equals, so "rechts" or a value with a trailing blank is reported as BKA-029.
			final String sWert = m_Element.getAttributeValue("V");
			// The flag is set before any check, so it is true even when the section or parameter
			// is unknown or the value is rejected; it stays unset only if reading the attribute
			// throws.
			m_bErgebnis = true;
		// Sections 1 to 12 are handled; any other section number leaves the switch with no message
		// and no mask change, because there is no default branch.
		switch (m_nAbschnitt) {
			// Section 1 takes no answers: every entry there is reported as BKA-051 with the
			// parameter name, and sWert is never compared.
			case 1: { m_MeldungPool.addMeldung("BKA-051","Einschreibung", m_sParameter); break; }
			case 2 :
					// Each section tests the parameter name against its known questions in turn; a
					// name that matches none gets BKA-040 with that section's title.
					if (m_sParameter.equals("Betroffene Brust")) {
						// "Rechts", "Links" and "Beidseits" take bits 0x0001, 0x0002 and 0x0004;
						// any other text is reported as BKA-029.
						if (sWert.equals("Rechts"))m_nBetroffeneBrust |= 0x0001;
						else if (sWert.equals("Links"))m_nBetroffeneBrust |= 0x0002;
						else if (sWert.equals("Beidseits"))m_nBetroffeneBrust |= 0x0004;
						else m_MeldungPool.addMeldung("BKA-029", sWert, m_sParameter);
					} else if (m_sParameter.equals("Aktueller Behandlungsstatus bezogen auf das operative Vorgehen")) {
						// The three treatment states take one bit each, so "OP geplant" followed
						// by "Postoperativ" leaves 0x0005.
						if (sWert.equals("OP geplant"))m_nBehandlungsstatusOperation |= 0x0001;
						else if (sWert.equals("OP nicht geplant"))m_nBehandlungsstatusOperation |= 0x0002;
						else if (sWert.equals("Postoperativ"))m_nBehandlungsstatusOperation |= 0x0004;
						else m_MeldungPool.addMeldung("BKA-029", sWert, m_sParameter);
					} else if (m_sParameter.equals("Art der erfolgten operativen Therapie")) {
						// Six options use bits 0x0001 to 0x0020, so several can be recorded
						// together: "BET" plus "Sentinel-Lymphknoten-Biopsie" gives 0x0005.
						if (sWert.equals("BET"))m_nOperativeTherapie |= 0x0001;
						else if (sWert.equals("Mastektomie"))m_nOperativeTherapie |= 0x0002;
						else if (sWert.equals("Sentinel-Lymphknoten-Biopsie"))m_nOperativeTherapie |= 0x0004;
						else if (sWert.equals("Axilläre Lymphonodektomie"))m_nOperativeTherapie |= 0x0008;
						else if (sWert.equals("Anderes Vorgehen"))m_nOperativeTherapie |= 0x0010;
						else if (sWert.equals("Keine OP"))m_nOperativeTherapie |= 0x0020;
						else m_MeldungPool.addMeldung("BKA-029", sWert, m_sParameter);
					} else m_MeldungPool.addMeldung("BKA-040", m_sParameter,
							"Anamnese und Behandlungsstatus des Primärtumors/kontralateralen Brustkrebses");
				break;
			case 3 :
					// "Ja" and "Nein" get separate bits, so an entry with both answers shows up as
					// 0x0003 instead of one answer overwriting the other.
					if (m_sParameter.equals("Präoperative/neoadjuvante Therapie")) {
						if (sWert.equals("Ja"))m_nPraeNeoTherapie |= 0x0001;
						else if (sWert.equals("Nein"))m_nPraeNeoTherapie |= 0x0002;
						else m_MeldungPool.addMeldung("BKA-029", sWert, m_sParameter);
					} else if (m_sParameter.equals("pT")) {
						// "Keine OP" has its own bit 0x0080 beside the stage values, so it stays
						// distinct from "0" (0x0002) and "X" (0x0040).
						if (sWert.equals("Tis"))m_npT |= 0x0001;
						else if (sWert.equals("0"))m_npT |= 0x0002;
						else if (sWert.equals("1"))m_npT |= 0x0004;
						else if (sWert.equals("2"))m_npT |= 0x0008;
						else if (sWert.equals("3"))m_npT |= 0x0010;
						else if (sWert.equals("4"))m_npT |= 0x0020;
						else if (sWert.equals("X"))m_npT |= 0x0040;
						else if (sWert.equals("Keine OP"))m_npT |= 0x0080;
						else m_MeldungPool.addMeldung("BKA-029", sWert, m_sParameter);
					} else if (m_sParameter.equals("pN")) {
						// Same scheme as pT with a shorter list: four stage values, then "X" at
						// 0x0010 and "Keine OP" at 0x0020.
						if (sWert.equals("0"))m_npN |= 0x0001;
						else if (sWert.equals("1"))m_npN |= 0x0002;
						else if (sWert.equals("2"))m_npN |= 0x0004;
						else if (sWert.equals("3"))m_npN |= 0x0008;
						else if (sWert.equals("X"))m_npN |= 0x0010;
						else if (sWert.equals("Keine OP"))m_npN |= 0x0020;
						else m_MeldungPool.addMeldung("BKA-029", sWert, m_sParameter);
					} else if (m_sParameter.equals("M")) {
						if (sWert.equals("0"))m_nM |= 0x0001;
						else if (sWert.equals("1"))m_nM |= 0x0002;
						else if (sWert.equals("X"))m_nM |= 0x0004;
						else m_MeldungPool.addMeldung("BKA-029", sWert, m_sParameter);
					} else if (m_sParameter.equals("Grading")) {
						if (sWert.equals("1"))m_nGrading |= 0x0001;
						else if (sWert.equals("2"))m_nGrading |= 0x0002;
						else if (sWert.equals("3"))m_nGrading |= 0x0004;
						else if (sWert.equals("Unbekannt"))m_nGrading |= 0x0008;
						else m_MeldungPool.addMeldung("BKA-029", sWert, m_sParameter);
					} else if (m_sParameter.equals("Resektionsstatus")) {
						// "Keine OP" is accepted here as it is for pT and pN, at 0x0010.
						if (sWert.equals("R0"))m_nResektionsstatus |= 0x0001;
						else if (sWert.equals("R1"))m_nResektionsstatus |= 0x0002;
						else if (sWert.equals("R2"))m_nResektionsstatus |= 0x0004;
						else if (sWert.equals("Unbekannt"))m_nResektionsstatus |= 0x0008;
						else if (sWert.equals("Keine OP"))m_nResektionsstatus |= 0x0010;
						else m_MeldungPool.addMeldung("BKA-029", sWert, m_sParameter);
					} else if (m_sParameter.equals("Immunhistochemischer Hormonrezeptorstatus (Östrogen und/oder Progesteron)")) {
						// The receptor status and the HER2/neu status that follows both use the
						// same layout: Positiv 0x0001, Negativ 0x0002, Unbekannt 0x0004.
						if (sWert.equals("Positiv"))m_nRezeptorstatus |= 0x0001;
						else if (sWert.equals("Negativ"))m_nRezeptorstatus |= 0x0002;
						else if (sWert.equals("Unbekannt"))m_nRezeptorstatus |= 0x0004;
						else m_MeldungPool.addMeldung("BKA-029", sWert, m_sParameter);
					} else if (m_sParameter.equals("HER2/neu-Status")) {
						if (sWert.equals("Positiv"))m_nHER2|= 0x0001;
						else if (sWert.equals("Negativ"))m_nHER2 |= 0x0002;
						else if (sWert.equals("Unbekannt"))m_nHER2 |= 0x0004;
						else m_MeldungPool.addMeldung("BKA-029", sWert, m_sParameter);
					} else m_MeldungPool.addMeldung("BKA-040", m_sParameter,
							"Aktueller Befundstatus des Primärtumors/kontralateralen Brustkrebses");
				break;
			// Sections 4 and 9 share the same four therapy questions and the same masks, so
			// answers from either section merge. Only the title in the BKA-040 message differs,
			// and m_bFolgeDoku chooses it.
			case 4 : case 9 :
					// All four therapy masks use one layout: Geplant 0x0001, Andauernd 0x0002,
					// Regulär abgeschlossen 0x0004, Vorzeitig beendet 0x0008, Keine 0x0010.
					if (m_sParameter.equals("Strahlentherapie")) {
						if (sWert.equals("Geplant"))m_nStrahlentherapie |= 0x0001;
						else if (sWert.equals("Andauernd"))m_nStrahlentherapie |= 0x0002;
						else if (sWert.equals("Regulär abgeschlossen"))m_nStrahlentherapie |= 0x0004;
						else if (sWert.equals("Vorzeitig beendet"))m_nStrahlentherapie |= 0x0008;
						else if (sWert.equals("Keine"))m_nStrahlentherapie |= 0x0010;
						else m_MeldungPool.addMeldung("BKA-029", sWert, m_sParameter);
					} else if (m_sParameter.equals("Chemotherapie")) {
						if (sWert.equals("Geplant"))m_nChemotherapie |= 0x0001;
						else if (sWert.equals("Andauernd"))m_nChemotherapie |= 0x0002;
						else if (sWert.equals("Regulär abgeschlossen"))m_nChemotherapie |= 0x0004;
						else if (sWert.equals("Vorzeitig beendet"))m_nChemotherapie |= 0x0008;
						else if (sWert.equals("Keine"))m_nChemotherapie |= 0x0010;
						else m_MeldungPool.addMeldung("BKA-029", sWert, m_sParameter);
					} else if (m_sParameter.equals("Endokrine Therapie")) {
						if (sWert.equals("Geplant"))m_nEndokrinetherapie |= 0x0001;
						else if (sWert.equals("Andauernd"))m_nEndokrinetherapie |= 0x0002;
						else if (sWert.equals("Regulär abgeschlossen"))m_nEndokrinetherapie |= 0x0004;
						else if (sWert.equals("Vorzeitig beendet"))m_nEndokrinetherapie |= 0x0008;
						else if (sWert.equals("Keine"))m_nEndokrinetherapie |= 0x0010;
						else m_MeldungPool.addMeldung("BKA-029", sWert, m_sParameter);
					} else if (m_sParameter.equals("Antikörpertherapie mit Trastuzumab")) {
						if (sWert.equals("Geplant"))m_nTrastuzumab |= 0x0001;
						else if (sWert.equals("Andauernd"))m_nTrastuzumab |= 0x0002;
						else if (sWert.equals("Regulär abgeschlossen"))m_nTrastuzumab |= 0x0004;
						else if (sWert.equals("Vorzeitig beendet"))m_nTrastuzumab |= 0x0008;
						else if (sWert.equals("Keine"))m_nTrastuzumab |= 0x0010;
						else m_MeldungPool.addMeldung("BKA-029", sWert, m_sParameter);
					} else m_MeldungPool.addMeldung("BKA-040", m_sParameter, (!m_bFolgeDoku?
							"Behandlung des Primärtumors/kontralateralen Brustkrebses":
							"Behandlungsstatus nach operativer Therapie des Primärtumors/kontralateralen Brustkrebses (adjuvante Therapie)"));
				break;
			case 5 :
					if (m_sParameter.equals("Andauernde oder abgeschlossene Therapie")) {
						// m_nTherapieRezidiv is also written by section 11 with the same bit for
						// each value, so both sections add to one mask.
						if (sWert.equals("Präoperativ"))m_nTherapieRezidiv |= 0x0001;
						else if (sWert.equals("Exzision"))m_nTherapieRezidiv |= 0x0002;
						else if (sWert.equals("Mastektomie"))m_nTherapieRezidiv |= 0x0004;
						else if (sWert.equals("Strahlentherapie"))m_nTherapieRezidiv |= 0x0008;
						else if (sWert.equals("Chemotherapie"))m_nTherapieRezidiv |= 0x0010;
						else if (sWert.equals("Endokrine Therapie"))m_nTherapieRezidiv |= 0x0020;
						else if (sWert.equals("Andere"))m_nTherapieRezidiv |= 0x0040;
						else if (sWert.equals("Keine"))m_nTherapieRezidiv |= 0x0080;
						else m_MeldungPool.addMeldung("BKA-029", sWert, m_sParameter);
					} else m_MeldungPool.addMeldung("BKA-040", m_sParameter,
							"Befunde und Therapie eines lokoregionären Rezidivs");
				break;
			case 6 :
					if (m_sParameter.equals("Lokalisation")) {
						// This fills m_nLokalisationFernmetastasen, not the m_nFernmetastasen of
						// section 10, although the four sites take the same bits in both.
						if (sWert.equals("Leber"))m_nLokalisationFernmetastasen |= 0x0001;
						else if (sWert.equals("Lunge"))m_nLokalisationFernmetastasen |= 0x0002;
						else if (sWert.equals("Knochen"))m_nLokalisationFernmetastasen |= 0x0004;
						else if (sWert.equals("Andere"))m_nLokalisationFernmetastasen |= 0x0008;
						else m_MeldungPool.addMeldung("BKA-029", sWert, m_sParameter);
					} else if (m_sParameter.equals("Andauernde oder abgeschlossene Therapie")) {
						// Shared with section 11's question on therapy of distant metastases,
						// using the same bit for each value.
						if (sWert.equals("Operativ"))m_nTherapieFernmetastasen |= 0x0001;
						else if (sWert.equals("Strahlentherapie"))m_nTherapieFernmetastasen |= 0x0002;
						else if (sWert.equals("Chemotherapie"))m_nTherapieFernmetastasen |= 0x0004;
						else if (sWert.equals("Endokrine Therapie"))m_nTherapieFernmetastasen |= 0x0008;
						else if (sWert.equals("Andere"))m_nTherapieFernmetastasen |= 0x0010;
						else if (sWert.equals("Keine"))m_nTherapieFernmetastasen |= 0x0020;
						else m_MeldungPool.addMeldung("BKA-029", sWert, m_sParameter);
					} else if (m_sParameter.equals("Bisphosphonat-Therapie bei Knochenmetastasen")) {
						// m_nBisphosphonat is also filled by section 11 with identical bits.
						if (sWert.equals("Ja"))m_nBisphosphonat |= 0x0001;
						else if (sWert.equals("Nein"))m_nBisphosphonat |= 0x0002;
						else if (sWert.equals("Kontraindikation"))m_nBisphosphonat |= 0x0004;
						else m_MeldungPool.addMeldung("BKA-029", sWert, m_sParameter);
					} else m_MeldungPool.addMeldung("BKA-040", m_sParameter, "Befunde und Therapie von Fernmetastasen");
				break;
			case 7 :
					// m_nLymphoedem is also set by the "Lymphödem" question in section 10, so an
					// answer from either section lands in the same two bits.
					if (m_sParameter.equals("Lymphödem vorhanden")) {
						if (sWert.equals("Ja"))m_nLymphoedem |= 0x0001;
						else if (sWert.equals("Nein"))m_nLymphoedem |= 0x0002;
						else m_MeldungPool.addMeldung("BKA-029", sWert, m_sParameter);
					} else m_MeldungPool.addMeldung("BKA-040", m_sParameter, "Sonstige Befunde");
				break;
			case 8 :
					if (m_sParameter.equals("Einschreibung erfolgte wegen")) {
						// The four reasons take bits 0x0001 to 0x0008 and can combine; the value
						// must match the stored text exactly, including its ending.
						if (sWert.equals("Primärtumors"))m_nEinschreibungWegen |= 0x0001;
						else if (sWert.equals("Kontralateralen Brustkrebses"))m_nEinschreibungWegen |= 0x0002;
						else if (sWert.equals("Lokoregionären Rezidivs"))m_nEinschreibungWegen |= 0x0004;
						else if (sWert.equals("Fernmetastasen"))m_nEinschreibungWegen |= 0x0008;
						else m_MeldungPool.addMeldung("BKA-029", sWert, m_sParameter);
					} else m_MeldungPool.addMeldung("BKA-040", m_sParameter, "Einschreibung erfolgte wegen");
				break;
			case 10 :
					// Three sites take 0x0001 to 0x0004, and "Nein" has its own bit 0x0008, so a
					// site and "Nein" can both be present if both arrive.
					if (m_sParameter.equals("Manifestation eines lokoregionären Rezidivs (Datum des histologischen Nachweises)")) {
						if (sWert.equals("Intramammär"))m_nLokalregionaer |= 0x0001;
						else if (sWert.equals("Thoraxwand"))m_nLokalregionaer |= 0x0002;
						else if (sWert.equals("Axilla"))m_nLokalregionaer |= 0x0004;
						else if (sWert.equals("Nein"))m_nLokalregionaer |= 0x0008;
						else m_MeldungPool.addMeldung("BKA-029", sWert, m_sParameter);
					} else if (m_sParameter.equals("Manifestation eines kontralateralen Brustkrebses (Datum des histologischen Nachweises)")) {
						// "Nein" is the only value accepted for this question; any other text is
						// reported as BKA-029.
						if (sWert.equals("Nein"))m_nKontralateral |= 0x0001;
						else m_MeldungPool.addMeldung("BKA-029", sWert, m_sParameter);
					} else if (m_sParameter.equals("Manifestation von Fernmetastasen (Datum der Diagnosesicherung)")) {
						// "Nein" takes 0x0010 next to the four sites, so "Leber" plus "Nein" would
						// leave 0x0011.
						if (sWert.equals("Leber"))m_nFernmetastasen|= 0x0001;
						else if (sWert.equals("Lunge"))m_nFernmetastasen |= 0x0002;
						else if (sWert.equals("Knochen"))m_nFernmetastasen |= 0x0004;
						else if (sWert.equals("Andere"))m_nFernmetastasen |= 0x0008;
						else if (sWert.equals("Nein"))m_nFernmetastasen |= 0x0010;
						else m_MeldungPool.addMeldung("BKA-029", sWert, m_sParameter);
					} else if (m_sParameter.equals("Lymphödem")) {
						// Writes the same mask as "Lymphödem vorhanden" in section 7, with the
						// same two bits.
						if (sWert.equals("Ja"))m_nLymphoedem |= 0x0001;
						else if (sWert.equals("Nein"))m_nLymphoedem |= 0x0002;
						else m_MeldungPool.addMeldung("BKA-029", sWert, m_sParameter);
					} else m_MeldungPool.addMeldung("BKA-040", m_sParameter,
							"Seit der letzten Dokumentation neu aufgetretene Ereignisse");
				break;
			case 11 :
					if (m_sParameter.equals("Aktueller Behandlungsstatus")) {
						// The four response states take 0x0001 to 0x0008 in the order listed.
						if (sWert.equals("Vollremission"))m_nBehandlungsstatus |= 0x0001;
						else if (sWert.equals("Teilremission"))m_nBehandlungsstatus |= 0x0002;
						else if (sWert.equals("No change"))m_nBehandlungsstatus |= 0x0004;
						else if (sWert.equals("Progress"))m_nBehandlungsstatus |= 0x0008;
						else m_MeldungPool.addMeldung("BKA-029", sWert, m_sParameter);
					} else if (m_sParameter.equals("Seit der letzten Dokumentation andauernde oder abgeschlossene Therapie des lokoregionären Rezidivs")) {
						// Same values and bits as section 5's therapy question; only the parameter
						// name differs.
						if (sWert.equals("Präoperativ"))m_nTherapieRezidiv |= 0x0001;
						else if (sWert.equals("Exzision"))m_nTherapieRezidiv |= 0x0002;
						else if (sWert.equals("Mastektomie"))m_nTherapieRezidiv |= 0x0004;
						else if (sWert.equals("Strahlentherapie"))m_nTherapieRezidiv |= 0x0008;
						else if (sWert.equals("Chemotherapie"))m_nTherapieRezidiv |= 0x0010;
						else if (sWert.equals("Endokrine Therapie"))m_nTherapieRezidiv |= 0x0020;
						else if (sWert.equals("Andere"))m_nTherapieRezidiv |= 0x0040;
						else if (sWert.equals("Keine"))m_nTherapieRezidiv |= 0x0080;
						else m_MeldungPool.addMeldung("BKA-029", sWert, m_sParameter);
					} else if (m_sParameter.equals("Seit der letzten Dokumentation andauernde oder abgeschlossene Therapie der Fernmetastasen")) {
						// Same values and bits as section 6's therapy question, written to the
						// same mask.
						if (sWert.equals("Operativ"))m_nTherapieFernmetastasen |= 0x0001;
						else if (sWert.equals("Strahlentherapie"))m_nTherapieFernmetastasen |= 0x0002;
						else if (sWert.equals("Chemotherapie"))m_nTherapieFernmetastasen |= 0x0004;
						else if (sWert.equals("Endokrine Therapie"))m_nTherapieFernmetastasen |= 0x0008;
						else if (sWert.equals("Andere"))m_nTherapieFernmetastasen |= 0x0010;
						else if (sWert.equals("Keine"))m_nTherapieFernmetastasen |= 0x0020;
						else m_MeldungPool.addMeldung("BKA-029", sWert, m_sParameter);
					} else if (m_sParameter.equals("Bisphosphonat-Therapie bei Knochenmetastasen")) {
						// Same three values and bits as in section 6.
						if (sWert.equals("Ja"))m_nBisphosphonat |= 0x0001;
						else if (sWert.equals("Nein"))m_nBisphosphonat|= 0x0002;
						else if (sWert.equals("Kontraindikation"))m_nBisphosphonat |= 0x0004;
						else m_MeldungPool.addMeldung("BKA-029", sWert, m_sParameter);
					} else m_MeldungPool.addMeldung("BKA-040", m_sParameter,
							"Behandlung bei fortgeschrittener Erkrankung (lokoregionäres Rezidiv/Fernmetastasen)");
				break;
			case 12 :
				// Section 12 accepts no parameter: every entry is reported as BKA-040 under
				// "Sonstiges".
				m_MeldungPool.addMeldung("BKA-040", m_sParameter,"Sonstiges");
				break;
		}
		}catch (Exception e){
			// An exception thrown during the checks, such as a NullPointerException from equals
			// when the value or parameter name is null, is passed to the inherited catchException
			// with this class name and "Prüfung" as context.
			catchException( e, "ErgebnistextHandler", "Prüfung");
		}
	}

	/**
	 * Nothing is prepared here; the masks are changed only in elementEnde.
	 */
	@Override
	public void init() throws XPMException {
	}
}
