/*
 * Checks one result value against the parameter it answers. At element end it reads V and marks
 * the observation as answered. It then uses the section number from Caption_cdHandler and the
 * parameter name in m_sParameter to pick the matching bit, which it ORs into a shared int field.
 * An unknown value raises DMP-003 with the value and the parameter. An unknown parameter within a
 * handled section raises DMP-007 with getParameterTyp() and the name. Because m_bErgebnis is set
 * here, BeobachtungHandler knows a result was given when the observation ends.
 */
package de.pridatix.xpm.modul.dmp.asthma;

import de.pridatix.xpm.core.XPMException;

public class ErgebnistextHandler
    extends BeobachtungHandler
{
    protected ErgebnistextHandler( String sXPath )
        throws XPMException
    {
        super( sXPath );
    }

    public void init() throws XPMException
    {
    }

    public void elementStart() throws XPMException
    {
    }

    public void elementEnde() throws XPMException
    {
        try
        {
            // Local variable despite the m_ prefix.
            String m_sValue = m_Element.getAttributeValue( "V" );
            // Set before the switch, so results in sections without a case, such as 4, still count
            // as answered and prevent DMP-008.
            m_bErgebnis = true;

            // There is no default case, so section numbers other than 1, 2, 5, 6 and 7 do nothing
            // beyond setting m_bErgebnis.
            switch( m_nAbschnitt )
            {
                case 1: // "Administrative Daten"
                    // Each accepted value owns one bit and bits are ORed, so several answers
                    // accumulate. For example, KHK and then COPD gives 0x01 | 0x10 = 0x11.
                    if( m_sParameter.equals( "Einschreibung wegen" ) )
                    {
                        // Repeating the same answer sets the same bit again, so duplicates leave
                        // the mask unchanged.
                        if( m_sValue.equals( "KHK" ) )
                            m_nEinschreibungWegen |= 0x01;
                        else if( m_sValue.equals( "Diabetes mellitus Typ 1" ) )
                            m_nEinschreibungWegen |= 0x02;
                        else if( m_sValue.equals( "Diabetes mellitus Typ 2" ) )
                            m_nEinschreibungWegen |= 0x04;
                        else if( m_sValue.equals( "Asthma bronchiale" ) )
                            m_nEinschreibungWegen |= 0x08;
                        else if( m_sValue.equals( "COPD" ) )
                            m_nEinschreibungWegen |= 0x10;
                        else if( m_sValue.equals( "Chronische Herzinsuffizienz" ) )
                            m_nEinschreibungWegen |= 0x40;
                        else if( m_sValue.equals( "chronischer Rückenschmerz" ) )
                            m_nEinschreibungWegen |= 0x80;
                        else if( m_sValue.equals( "Depression" ) )
                            m_nEinschreibungWegen |= 0x100;
                        else if( m_sValue.equals( "Osteoporose" ) )
                            m_nEinschreibungWegen |= 0x200;
                        else if( m_sValue.equals( "rheumatoide Arthritis" ) )
                            m_nEinschreibungWegen |= 0x400;
                        else
                            m_MeldungPool.addMeldung( "DMP-003", m_sValue, m_sParameter );
                    }
                    else
                        m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter );
                    // Without this break, section 1 would fall into the section 2 checks and raise
                    // a second DMP-007.
                    break;

                case 2: // "Anamnese- und Befunddaten"
                    // Ja and Nein use separate bits, so a mask of 0x03 records that both answers
                    // were given.
                    if( m_sParameter.equals( "Raucher" ) )
                    {
                        if( m_sValue.equals( "Ja" ) )
                            m_nRaucher |= 0x01;
                        else if( m_sValue.equals( "Nein" ) )
                            m_nRaucher |= 0x02;
                        else
                            m_MeldungPool.addMeldung( "DMP-003", m_sValue, m_sParameter );
                    }
                    else if( m_sParameter.equals( "Begleiterkrankungen" ) )
                    {
                        // Keine der genannten Erkrankungen has its own bit, 0x200, and can coexist
                        // with disease bits. For example, Arterielle Hypertonie plus Keine gives
                        // 0x201.
                        if( m_sValue.equals( "Arterielle Hypertonie" ) )
                            m_nBegleiterkrankungen |= 0x01;
                        else if( m_sValue.equals( "Fettstoffwechselstörung" ) )
                            m_nBegleiterkrankungen |= 0x02;
                        else if( m_sValue.equals( "Diabetes mellitus" ) )
                            m_nBegleiterkrankungen |= 0x04;
                        else if( m_sValue.equals( "KHK" ) )
                            m_nBegleiterkrankungen |= 0x08;
                        else if( m_sValue.equals( "AVK" ) )
                            m_nBegleiterkrankungen |= 0x10;
                        else if( m_sValue.equals( "Chronische Herzinsuffizienz" ) )
                            m_nBegleiterkrankungen |= 0x40;
                        else if( m_sValue.equals( "Asthma bronchiale" ) )
                            m_nBegleiterkrankungen |= 0x80;
                        else if( m_sValue.equals( "COPD" ) )
                            m_nBegleiterkrankungen |= 0x100;
                        else if( m_sValue.equals( "Keine der genannten Erkrankungen" ) )
                            m_nBegleiterkrankungen |= 0x200;
                        else
                            m_MeldungPool.addMeldung( "DMP-003", m_sValue, m_sParameter );
                    }
                    else if( m_sParameter.equals( "In den letzten 4 Wochen: Häufigkeit von Asthma-Symptomen tagsüber" ) )
                    {
                        // Five frequency answers on bits 0x01 to 0x10, from most frequent to none.
                        // For example, Keine alone gives 0x10. The medication-use block below uses
                        // the same layout.
                        if( m_sValue.equals( "Häufiger als 2 mal wöchentlich" ) )
                            m_nSymptomeTags |= 0x01;
                        else if( m_sValue.equals( "2 mal wöchentlich" ) )
                            m_nSymptomeTags |= 0x02;
                        else if( m_sValue.equals( "1 mal wöchentlich" ) )
                            m_nSymptomeTags |= 0x04;
                        else if( m_sValue.equals( "< 1 mal wöchentlich" ) )
                            m_nSymptomeTags |= 0x08;
                        else if( m_sValue.equals( "Keine" ) )
                            m_nSymptomeTags |= 0x10;
                        else
                            m_MeldungPool.addMeldung( "DMP-003", m_sValue, m_sParameter );
                    }
                    else if( m_sParameter.equals( "In den letzten 4 Wochen: Häufigkeit des Einsatzes der Bedarfsmedikation" ) )
                    {
                        // Same bit layout as the daytime symptom block, so the two masks can be
                        // compared bit for bit.
                        if( m_sValue.equals( "Häufiger als 2 mal wöchentlich" ) )
                            m_nSymptomeMedikation |= 0x01;
                        else if( m_sValue.equals( "2 mal wöchentlich" ) )
                            m_nSymptomeMedikation |= 0x02;
                        else if( m_sValue.equals( "1 mal wöchentlich" ) )
                            m_nSymptomeMedikation |= 0x04;
                        else if( m_sValue.equals( "< 1 mal wöchentlich" ) )
                            m_nSymptomeMedikation |= 0x08;
                        else if( m_sValue.equals( "Keine" ) )
                            m_nSymptomeMedikation |= 0x10;
                        else
                            m_MeldungPool.addMeldung( "DMP-003", m_sValue, m_sParameter );
                    }
                    else if( m_sParameter.equals( "In den letzten 4 Wochen: Einschränkung von Aktivitäten im Alltag wegen Asthma bronchiale" ) )
                    {
                        // Yes/no pair like Raucher: Ja is 0x01 and Nein is 0x02.
                        if( m_sValue.equals( "Ja" ) )
                            m_nSymptomeAlltag |= 0x01;
                        else if( m_sValue.equals( "Nein" ) )
                            m_nSymptomeAlltag |= 0x02;
                        else
                            m_MeldungPool.addMeldung( "DMP-003", m_sValue, m_sParameter );
                    }
                    else if( m_sParameter.equals( "In den letzten 4 Wochen: Asthmabedingte Störung des Nachtschlafes" ) )
                    {
                        // Same yes/no layout. Both answers together give 0x03.
                        if( m_sValue.equals( "Ja" ) )
                            m_nSymptomeNachts |= 0x01;
                        else if( m_sValue.equals( "Nein" ) )
                            m_nSymptomeNachts |= 0x02;
                        else
                            m_MeldungPool.addMeldung( "DMP-003", m_sValue, m_sParameter );
                    }
                    else if( m_sParameter.equals( "Aktueller FEV1-Wert (mindestens alle 12 Monate)" ) )
                    {
                        // Only the text Nicht durchgeführt is accepted here, and any other result
                        // text raises DMP-003. This handler only ever sets the flag and never
                        // clears it.
                        if( m_sValue.equals( "Nicht durchgeführt" ) )
                            m_bFEV1NichtDurchgefuehrt = true;
                        else
                            m_MeldungPool.addMeldung( "DMP-003", m_sValue, m_sParameter );
                    }
                    else
                        m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter );
                    // Ends section 2. No case 3 or 4 follows, so those sections skip straight past
                    // the remaining cases.
                    break;

			case 5: // Medikamente
				// Each of the four drug groups uses the same layout: Bei Bedarf 0x01,
				// Dauermedikation 0x02, Keine 0x04, Kontraindikation 0x08. For example, Bei Bedarf
				// plus Dauermedikation gives 0x03.
				if( m_sParameter.equals( "Inhalative Glukokortikosteroide" ) )
				{
					if( m_sValue.equals( "Bei Bedarf" ) )
						m_nInhalGluko |= 0x01;
					else if( m_sValue.equals( "Dauermedikation" ) )
						m_nInhalGluko |= 0x02;
					else if( m_sValue.equals( "Keine" ) )
						m_nInhalGluko |= 0x04;
					else if( m_sValue.equals( "Kontraindikation" ) )
						m_nInhalGluko |= 0x08;
					else
						m_MeldungPool.addMeldung( "DMP-003", m_sValue, m_sParameter );
				}
				else if( m_sParameter.equals( "Inhalative lang wirksame Beta-2-Sympathomimetika" ) )
				{
					// Same four-bit layout as the inhaled corticosteroid group.
					if( m_sValue.equals( "Bei Bedarf" ) )
						m_nInhalLang |= 0x01;
					else if( m_sValue.equals( "Dauermedikation" ) )
						m_nInhalLang |= 0x02;
					else if( m_sValue.equals( "Keine" ) )
						m_nInhalLang |= 0x04;
					else if( m_sValue.equals( "Kontraindikation" ) )
						m_nInhalLang |= 0x08;
					else
						m_MeldungPool.addMeldung( "DMP-003", m_sValue, m_sParameter );
				}
				else if( m_sParameter.equals( "Kurz wirksame inhalative Beta-2-Sympathomimetika" ) )
				{
					// Same four-bit layout. Keine together with Kontraindikation yields 0x0C.
					if( m_sValue.equals( "Bei Bedarf" ) )
						m_nInhalKurz |= 0x01;
					else if( m_sValue.equals( "Dauermedikation" ) )
						m_nInhalKurz |= 0x02;
					else if( m_sValue.equals( "Keine" ) )
						m_nInhalKurz |= 0x04;
					else if( m_sValue.equals( "Kontraindikation" ) )
						m_nInhalKurz |= 0x08;
					else
						m_MeldungPool.addMeldung( "DMP-003", m_sValue, m_sParameter );
				}
				else if( m_sParameter.equals( "Systemische Glukokortikosteroide" ) )
				{
					// Same four-bit layout as the other drug groups.
					if( m_sValue.equals( "Bei Bedarf" ) )
						m_nSysGluko |= 0x01;
					else if( m_sValue.equals( "Dauermedikation" ) )
						m_nSysGluko |= 0x02;
					else if( m_sValue.equals( "Keine" ) )
						m_nSysGluko |= 0x04;
					else if( m_sValue.equals( "Kontraindikation" ) )
						m_nSysGluko |= 0x08;
					else
						m_MeldungPool.addMeldung( "DMP-003", m_sValue, m_sParameter );
				}
				else if( m_sParameter.equals( "Sonstige asthmaspezifische Medikation" ) )
				{
					// Nein and a drug class can both be set. For example, Nein and then Andere
					// gives 0x05.
					if( m_sValue.equals( "Nein" ) )
						m_nSonstMedikation |= 0x01;
					else if( m_sValue.equals( "Leukotrien-Rezeptor-Antagonisten" ) )
						m_nSonstMedikation |= 0x02;
					else if( m_sValue.equals( "Andere" ) )
						m_nSonstMedikation |= 0x04;
					else
						m_MeldungPool.addMeldung( "DMP-003", m_sValue, m_sParameter );
				}
				else if( m_sParameter.equals( "Inhalationstechnik überprüft" ) )
				{
					// Yes/no pair on bits 0x01 and 0x02.
					if( m_sValue.equals( "Ja" ) )
						m_nTechnikUeberprueft |= 0x01;
					else if( m_sValue.equals( "Nein" ) )
						m_nTechnikUeberprueft |= 0x02;
					else
						m_MeldungPool.addMeldung( "DMP-003", m_sValue, m_sParameter );
				}
				else
					m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter );
				// Ends the Medikamente section.
				break;

			case 6: // "Schulung"
				// Parameter names must match the full text, including the parenthesised note. Any
				// difference falls through to DMP-007.
				if( m_sParameter.equals( "Asthma-Schulung empfohlen (bei aktueller Dokumentation)" ) )
				{
					if( m_sValue.equals( "Ja" ) )
						m_nSchulungEmpfohlen |= 0x01;
					else if( m_sValue.equals( "Nein" ) )
						m_nSchulungEmpfohlen |= 0x02;
					else
						m_MeldungPool.addMeldung( "DMP-003", m_sValue, m_sParameter );
				}
				else if( m_sParameter.equals( "Asthma-Schulung schon vor Einschreibung in DMP bereits wahrgenommen" ) )
				{
					// Yes/no pair on bits 0x01 and 0x02.
					if( m_sValue.equals( "Ja" ) )
						m_nSchulungBereitsWahrgenommen |= 0x01;
					else if( m_sValue.equals( "Nein" ) )
						m_nSchulungBereitsWahrgenommen |= 0x02;
					else
						m_MeldungPool.addMeldung( "DMP-003", m_sValue, m_sParameter );
				}
				else if( m_sParameter.equals( "Empfohlene Asthma-Schulung wahrgenommen" ) )
				{
					// Four answers, so this mask uses bits 0x01 to 0x08. For example, Nein plus
					// War aktuell nicht möglich gives 0x06.
					if( m_sValue.equals( "Ja" ) )
						m_nSchulungEmpfohlenWahrgenommen |= 0x01;
					else if( m_sValue.equals( "Nein" ) )
						m_nSchulungEmpfohlenWahrgenommen |= 0x02;
					else if( m_sValue.equals( "War aktuell nicht möglich" ) )
						m_nSchulungEmpfohlenWahrgenommen |= 0x04;
					else if( m_sValue.equals( "Bei letzter Dokumentation keine Schulung empfohlen" ) )
						m_nSchulungEmpfohlenWahrgenommen |= 0x08;
                    else
                        m_MeldungPool.addMeldung( "DMP-003", m_sValue, m_sParameter );
                }
                else
                    m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter );
                // Ends the Schulung section.
                break;

            case 7: // "Behandlungsplanung"
                // Several offers can be requested and are collected as bits. For example, all
                // three give 0x07.
                if( m_sParameter.equals( "Vom Patienten gewünschte Informationsangebote der Krankenkasse" ) )
                {
                    if( m_sValue.equals( "Tabakverzicht" ) )
                        m_nInformationsangebote |= 0x01;
                    else if( m_sValue.equals( "Ernährungsberatung" ) )
                        m_nInformationsangebote |= 0x02;
                    else if( m_sValue.equals( "Körperliches Training" ) )
                        m_nInformationsangebote |= 0x04;
                    else
                        m_MeldungPool.addMeldung( "DMP-003", m_sValue, m_sParameter );
                }
                else if( m_sParameter.equals( "Dokumentationsintervall" ) )
                {
                    // Only two intervals are accepted. Giving both yields 0x03.
                    if( m_sValue.equals( "Quartalsweise" ) )
                        m_nIntervall |= 0x01;
                    else if( m_sValue.equals( "Jedes zweite Quartal" ) )
                        m_nIntervall |= 0x02;
                    else
                        m_MeldungPool.addMeldung( "DMP-003", m_sValue, m_sParameter );
                }
                else if( m_sParameter.equals( "Schriftlicher Selbstmanagementplan" ) )
                {
                    // Yes/no pair on bits 0x01 and 0x02.
                    if( m_sValue.equals( "Ja" ) )
                        m_nSelbstmanagement |= 0x01;
                    else if( m_sValue.equals( "Nein" ) )
                        m_nSelbstmanagement |= 0x02;
                    else
                        m_MeldungPool.addMeldung( "DMP-003", m_sValue, m_sParameter );
                }
                else if( m_sParameter.equals( "Therapieanpassung" ) )
                {
                    // Keine uses 0x01 and can coexist with the adjustment bits. For example, Keine
                    // plus Reduktion der Medikation gives 0x09.
                    if( m_sValue.equals( "Keine" ) )
                        m_nTherapieanpassung |= 0x01;
                    else if( m_sValue.equals( "Steigerung der Medikation" ) )
                        m_nTherapieanpassung |= 0x02;
                    else if( m_sValue.equals( "Verbesserung der Anwendung der Medikation" ) )
                        m_nTherapieanpassung |= 0x04;
                    else if( m_sValue.equals( "Reduktion der Medikation" ) )
                        m_nTherapieanpassung |= 0x08;
                    else
                        m_MeldungPool.addMeldung( "DMP-003", m_sValue, m_sParameter );
                }
                else
                    m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter );
                // Last handled section.
                break;
        }
    }
    catch( Exception ex )
    {
        // If reading V throws, m_bErgebnis stays unchanged. If a later comparison throws, for
        // example on a null value, the flag was already set to true and the remaining checks are
        // skipped.
        catchException( ex, "ErgebnistextHandler", "Prüfung" );
    }
}
}
