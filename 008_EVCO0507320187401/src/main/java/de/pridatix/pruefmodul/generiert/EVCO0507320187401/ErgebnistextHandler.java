/*
 * Checks the coded text answer of an observation against the answers allowed for the pending
 * parameter in the current section. A recognised answer is recorded by setting a bit in that
 * parameter's integer field. The section number comes from the caption handler, and the result
 * flag set here is the one BeobachtungHandler tests for DMP-008. An answer outside the list raises
 * DMP-003, and a parameter not expected as text in the section raises DMP-007. Several answers for
 * one parameter accumulate in the same field rather than replacing each other.
 */
package de.pridatix.pruefmodul.generiert.EVCO0507320187401;

import de.pridatix.xpm.core.XPMException;


public class ErgebnistextHandler extends BeobachtungHandler
{

	protected ErgebnistextHandler(String pName) throws XPMException
	{
		super(pName);

	}

	@Override
	public void elementStart() throws XPMException
	{
	}

	@Override
	public void elementEnde() throws XPMException
	{
		try
		{
			// V holds the answer text; every branch below compares it with String.equals, so case
			// and spelling must match exactly.
			String as = m_Element.getAttributeValue("V");

			// Set before any check, so even an unknown answer or parameter counts as a result for
			// the DMP-008 check in BeobachtungHandler.
			m_bErgebnis = true;

			// each recognised answer sets its own bit in the field of the parameter
			switch ( m_nAbschnitt )
			{
			// Section 1 accepts only the enrolment reason; for example KHK plus COPD gives 0x01 |
			// 0x10 = 0x11.
			case 1:
				if ( m_sParameter.equals("Einschreibung wegen") )
				{
					if ( as.equals("KHK") )
						m_nEinschreibungWegen = m_nEinschreibungWegen | 0x01;
					else if ( as.equals("Diabetes mellitus Typ 1") )
						m_nEinschreibungWegen = m_nEinschreibungWegen | 0x02;
					else if ( as.equals("Diabetes mellitus Typ 2") )
						m_nEinschreibungWegen = m_nEinschreibungWegen | 0x04;
					else if ( as.equals("Asthma bronchiale") )
						m_nEinschreibungWegen = m_nEinschreibungWegen | 0x08;
					else if ( as.equals("COPD") )
						m_nEinschreibungWegen = m_nEinschreibungWegen | 0x10;
					else
						m_MeldungPool.addMeldung("DMP-003", as, m_sParameter);
				}
				else
				{
					// Any other parameter name in this section is reported as DMP-007, together
					// with its type from getParameterTyp.
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				}
				break;

			// Section 2 takes smoker status, accompanying diseases, the FEV1 text answer and the
			// osteoporosis risk assessment.
			case 2:
				if ( m_sParameter.equals("Raucher") )
				{
					// If both Ja and Nein arrive, both bits stay set, giving 0x03; repeating one
					// answer changes nothing because OR is idempotent.
					if ( as.equals("Ja") )
						m_nRaucher = m_nRaucher | 0x01;
					else if ( as.equals("Nein") )
						m_nRaucher = m_nRaucher | 0x02;
					else
						m_MeldungPool.addMeldung("DMP-003", as, m_sParameter);
				}
				else if ( m_sParameter.equals("Begleiterkrankungen") )
				{
					// Each disease has its own bit, from 0x01 up to 0x200 for none of the listed
					// diseases; Arterielle Hypertonie with COPD gives 0x01 | 0x100 = 0x101.
					if ( as.equals("Arterielle Hypertonie") )
						m_nBegleiterkrankungen = m_nBegleiterkrankungen | 0x01;
					else if ( as.equals("Fettstoffwechselstörung") )
						m_nBegleiterkrankungen = m_nBegleiterkrankungen | 0x02;
					else if ( as.equals("Diabetes mellitus") )
						m_nBegleiterkrankungen = m_nBegleiterkrankungen | 0x04;
					else if ( as.equals("KHK") )
						m_nBegleiterkrankungen = m_nBegleiterkrankungen | 0x08;
					else if ( as.equals("AVK") )
						m_nBegleiterkrankungen = m_nBegleiterkrankungen | 0x10;
					else if ( as.equals("Chronische Herzinsuffizienz") )
						m_nBegleiterkrankungen = m_nBegleiterkrankungen | 0x40;
					else if ( as.equals("Asthma bronchiale") )
						m_nBegleiterkrankungen = m_nBegleiterkrankungen | 0x80;
					else if ( as.equals("COPD") )
						m_nBegleiterkrankungen = m_nBegleiterkrankungen | 0x100;
					else if ( as.equals("Keine der genannten Erkrankungen") )
						m_nBegleiterkrankungen = m_nBegleiterkrankungen | 0x200;
					else
						m_MeldungPool.addMeldung("DMP-003", as, m_sParameter);
				}
				else if ( m_sParameter.equals("Aktueller FEV1-Wert (alle 6 bis 12 Monate)") )
				{
					// As text, FEV1 accepts only the not-performed answer, which sets a boolean
					// instead of a bit; a measured value arrives through ErgebniswertHandler.
					if ( as.equals("Nicht durchgeführt") )
						m_bFEV1NichtDurchgefuehrt = true;
					else
						m_MeldungPool.addMeldung("DMP-003", as, m_sParameter);
				}
				else if ( m_sParameter.equals("Klinische Einschätzung des Osteoporoserisikos durchgeführt") )
				{
					// Same yes/no encoding as the smoker field: 0x01 for Ja, 0x02 for Nein.
					if ( as.equals("Ja") )
						m_nEinschaetzungOsteoporoserisiko = m_nEinschaetzungOsteoporoserisiko | 0x01;
					else if ( as.equals("Nein") )
						m_nEinschaetzungOsteoporoserisiko = m_nEinschaetzungOsteoporoserisiko | 0x02;
					else
						m_MeldungPool.addMeldung("DMP-003", as, m_sParameter);
				}
				else
				{
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				}
				break;

			// Section 5 covers medication; the three inhaled drug groups share one answer scale:
			// 0x01 as needed, 0x02 permanent, 0x04 none and 0x08 contraindication.
			case 5:
				if ( m_sParameter.equals("Lang wirksame Anticholinergika") )
				{
					if ( as.equals("Bei Bedarf") )
						m_nAnticholinergika = m_nAnticholinergika | 0x01;
					else if ( as.equals("Dauermedikation") )
						m_nAnticholinergika = m_nAnticholinergika | 0x02;
					else if ( as.equals("Keine") )
						m_nAnticholinergika = m_nAnticholinergika | 0x04;
					else if ( as.equals("Kontraindikation") )
						m_nAnticholinergika = m_nAnticholinergika | 0x08;
					else
						m_MeldungPool.addMeldung("DMP-003", as, m_sParameter);
				}
				else if ( m_sParameter.equals("Lang wirksame Beta-2-Sympathomimetika") )
				{
					// Bei Bedarf and Dauermedikation together give 0x03 in this field.
					if ( as.equals("Bei Bedarf") )
						m_nBetaLang = m_nBetaLang | 0x01;
					else if ( as.equals("Dauermedikation") )
						m_nBetaLang = m_nBetaLang | 0x02;
					else if ( as.equals("Keine") )
						m_nBetaLang = m_nBetaLang | 0x04;
					else if ( as.equals("Kontraindikation") )
						m_nBetaLang = m_nBetaLang | 0x08;
					else
						m_MeldungPool.addMeldung("DMP-003", as, m_sParameter);
				}
				else if ( m_sParameter.equals("Kurz wirksame Beta-2-Sympathomimetika und/oder Anticholinergika") )
				{
					// Short-acting drugs use the same four-answer scale in a field of their own.
					if ( as.equals("Bei Bedarf") )
						m_nBetaKurz = m_nBetaKurz | 0x01;
					else if ( as.equals("Dauermedikation") )
						m_nBetaKurz = m_nBetaKurz | 0x02;
					else if ( as.equals("Keine") )
						m_nBetaKurz = m_nBetaKurz | 0x04;
					else if ( as.equals("Kontraindikation") )
						m_nBetaKurz = m_nBetaKurz | 0x08;
					else
						m_MeldungPool.addMeldung("DMP-003", as, m_sParameter);
				}
				else if ( m_sParameter.equals("Sonstige diagnosespezifische Medikation") )
				{
					// Unlike the scales above, Nein here is a bit of its own (0x01) next to the
					// named drugs, so Nein with Theophyllin gives 0x03.
					if ( as.equals("Nein") )
						m_nSonstMedikation = m_nSonstMedikation | 0x01;
					else if ( as.equals("Theophyllin") )
						m_nSonstMedikation = m_nSonstMedikation | 0x02;
					else if ( as.equals("Inhalative Glukokortikosteroide") )
						m_nSonstMedikation = m_nSonstMedikation | 0x04;
					else if ( as.equals("Systemische Glukokortikosteroide") )
						m_nSonstMedikation = m_nSonstMedikation | 0x08;
					else if ( as.equals("Andere") )
						m_nSonstMedikation = m_nSonstMedikation | 0x10;
					else
						m_MeldungPool.addMeldung("DMP-003", as, m_sParameter);
				}
				else if ( m_sParameter.equals("Inhalationstechnik überprüft") )
				{
					// The inhalation technique check uses the yes/no encoding, 0x01 and 0x02.
					if ( as.equals("Ja") )
						m_nTechnikUeberprueft = m_nTechnikUeberprueft | 0x01;
					else if ( as.equals("Nein") )
						m_nTechnikUeberprueft = m_nTechnikUeberprueft | 0x02;
					else
						m_MeldungPool.addMeldung("DMP-003", as, m_sParameter);
				}
				else
				{
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				}
				break;

			// Section 6 covers training: attendance of recommended training, a current
			// recommendation, and training before enrolment.
			case 6:
				if ( m_sParameter.equals("Empfohlene Schulung wahrgenommen") )
				{
					// Attendance has four answers, 0x01 to 0x08; for example Nein gives 0x02.
					if ( as.equals("Ja") )
						m_nSchulungWahrgenommen = m_nSchulungWahrgenommen | 0x01;
					else if ( as.equals("Nein") )
						m_nSchulungWahrgenommen = m_nSchulungWahrgenommen | 0x02;
					else if ( as.equals("War aktuell nicht möglich") )
						m_nSchulungWahrgenommen = m_nSchulungWahrgenommen | 0x04;
					else if ( as.equals("Bei letzter Dokumentation keine Schulung empfohlen") )
						m_nSchulungWahrgenommen = m_nSchulungWahrgenommen | 0x08;
					else
						m_MeldungPool.addMeldung("DMP-003", as, m_sParameter);
				}
				else if ( m_sParameter.equals("COPD-Schulung empfohlen (bei aktueller Dokumentation)") )
				{
					// The current recommendation is yes/no, 0x01 or 0x02, kept apart from the
					// attendance field above.
					if ( as.equals("Ja") )
						m_nSchulungEmpfohlen = m_nSchulungEmpfohlen | 0x01;
					else if ( as.equals("Nein") )
						m_nSchulungEmpfohlen = m_nSchulungEmpfohlen | 0x02;
					else
						m_MeldungPool.addMeldung("DMP-003", as, m_sParameter);
				}
				else if ( m_sParameter.equals("Schulung schon vor der Einschreibung in ein DMP bereits wahrgenommen") )
				{
					// Training before enrolment also uses the yes/no encoding, in its own field.
					if ( as.equals("Ja") )
						m_nSchulungVorDMPWahrgenommen = m_nSchulungVorDMPWahrgenommen | 0x01;
					else if ( as.equals("Nein") )
						m_nSchulungVorDMPWahrgenommen = m_nSchulungVorDMPWahrgenommen | 0x02;
					else
						m_MeldungPool.addMeldung("DMP-003", as, m_sParameter);
				}
				else
				{
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				}
				break;

			// Section 7 covers treatment planning: information offers, documentation interval,
			// referral, and the tobacco and exercise recommendations.
			case 7:
				if ( m_sParameter.equals("Vom Patienten gewünschte Informationsangebote der Krankenkasse") )
				{
					// Information offers may be chosen together; all three give 0x01 | 0x02 | 0x04
					// = 0x07.
					if ( as.equals("Tabakverzicht") )
						m_nInformationsangebote = m_nInformationsangebote | 0x01;
					else if ( as.equals("Ernährungsberatung") )
						m_nInformationsangebote = m_nInformationsangebote | 0x02;
					else if ( as.equals("Körperliches Training") )
						m_nInformationsangebote = m_nInformationsangebote | 0x04;
					else
						m_MeldungPool.addMeldung("DMP-003", as, m_sParameter);
				}
				else if ( m_sParameter.equals("Dokumentationsintervall") )
				{
					// Quarterly is 0x01 and every second quarter is 0x02; if both are present the
					// field holds 0x03.
					if ( as.equals("Quartalsweise") )
						m_nIntervall = m_nIntervall | 0x01;
					else if ( as.equals("Jedes zweite Quartal") )
						m_nIntervall = m_nIntervall | 0x02;
					else
						m_MeldungPool.addMeldung("DMP-003", as, m_sParameter);
				}
				else if ( m_sParameter.equals("COPD-bezogene Über- bzw. Einweisung veranlasst") )
				{
					// Referral, tobacco advice, tobacco programme advice and exercise advice each
					// use 0x01 for Ja and 0x02 for Nein.
					if ( as.equals("Ja") )
						m_nWeisungVeranlasst = m_nWeisungVeranlasst | 0x01;
					else if ( as.equals("Nein") )
						m_nWeisungVeranlasst = m_nWeisungVeranlasst | 0x02;
					else
						m_MeldungPool.addMeldung("DMP-003", as, m_sParameter);
				}
				else if ( m_sParameter.equals("Empfehlung zum Tabakverzicht ausgesprochen") )
				{
					if ( as.equals("Ja") )
						m_nTabakverzichtEmpfohlen = m_nTabakverzichtEmpfohlen | 0x01;
					else if ( as.equals("Nein") )
						m_nTabakverzichtEmpfohlen = m_nTabakverzichtEmpfohlen | 0x02;
					else
						m_MeldungPool.addMeldung("DMP-003", as, m_sParameter);
				}
				else if ( m_sParameter.equals("Empfehlung zur Teilnahme an Tabakentwöhnungsprogramm ausgesprochen") )
				{
					if ( as.equals("Ja") )
						m_nTabakentwoehnungsProgrammEmpfohlen = m_nTabakentwoehnungsProgrammEmpfohlen | 0x01;
					else if ( as.equals("Nein") )
						m_nTabakentwoehnungsProgrammEmpfohlen = m_nTabakentwoehnungsProgrammEmpfohlen | 0x02;
					else
						m_MeldungPool.addMeldung("DMP-003", as, m_sParameter);
				}
				else if ( m_sParameter.equals("An einem Tabakentwöhnungsprogramm seit der letzten Empfehlung teilgenommen") )
				{
					// Participation adds a third answer, not possible at present, as 0x04.
					if ( as.equals("Ja") )
						m_nTabakentwoehnungsProgrammTeilgenommen = m_nTabakentwoehnungsProgrammTeilgenommen | 0x01;
					else if ( as.equals("Nein") )
						m_nTabakentwoehnungsProgrammTeilgenommen = m_nTabakentwoehnungsProgrammTeilgenommen | 0x02;
					else if ( as.equals("War aktuell nicht möglich") )
						m_nTabakentwoehnungsProgrammTeilgenommen = m_nTabakentwoehnungsProgrammTeilgenommen | 0x04;
					else
						m_MeldungPool.addMeldung("DMP-003", as, m_sParameter);
				}
				else if ( m_sParameter.equals("Empfehlung zum körperlichen Training ausgesprochen") )
				{
					if ( as.equals("Ja") )
						m_nKoerperlichesTrainingEmpfohlen = m_nKoerperlichesTrainingEmpfohlen | 0x01;
					else if ( as.equals("Nein") )
						m_nKoerperlichesTrainingEmpfohlen = m_nKoerperlichesTrainingEmpfohlen | 0x02;
					else
						m_MeldungPool.addMeldung("DMP-003", as, m_sParameter);
				}
				else
				{
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				}
				break;

			// Section 4 and any number not listed, including a value left over after an unknown
			// caption, accept no text answers.
			default:
				m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
			}
		}
		catch (Exception e)
		{
			this.catchException(e, "ErgebnistextHandler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException
	{
	}

}
