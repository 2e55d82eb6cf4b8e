/*
 * Checks coded text results of an observation. At element end it reads the V attribute, marks that
 * a result was seen, and picks a branch first by the section code m_nAbschnitt and then by the
 * parameter name m_sParameter. Each accepted value sets one bit in an inherited int field with |=,
 * so repeated values for a parameter accumulate rather than overwrite: Ja then Nein leaves 1|2 =
 * 3. A known parameter with an unlisted value reports DMP-003 with the value and the name. A
 * parameter the section does not list, or a section without a case, reports DMP-007 with
 * getParameterTyp().
 */
package de.pridatix.pruefmodul.generiert.EECO0507320187401;

import de.pridatix.xpm.core.XPMException;

/**
 * Prüfung des ergebnistext-Elementes
 */
public class ErgebnistextHandler extends BeobachtungHandler
{
    protected ErgebnistextHandler(String xpath) throws XPMException
    {
        super(xpath);
    }

    /**
     * Nothing happens at element start; the value is read only once the element has ended.
     */
    @Override
    public void elementStart() throws XPMException
    {
    }

    @Override
    public void elementEnde() throws XPMException
    {
        // Imlementierung der Prüfschritte für das Element
        try
        {
            // V holds the coded answer compared below. String.equals is exact and case-sensitive,
            // so "ja" does not match Ja.
            String sWert = m_Element.getAttributeValue("V");
            // Set before any check, so even a value that is then rejected counts as a result for
            // the DMP-008 check in BeobachtungHandler.
            m_bErgebnis = true;
            // Section 4 has no case here, so any text result there reports DMP-007; its counts
            // arrive as numeric values in ErgebniswertHandler.
            switch (m_nAbschnitt)
            {
                // Section 1, from the Administrative Daten caption, accepts only the Einschreibung
                // wegen parameter.
                case 1:
                    // Parameter names are compared before values, so an unknown name never reaches
                    // the value checks.
                    if (m_sParameter.equals("Einschreibung wegen"))
                    {
                        // Reasons use bits 1, 2, 4, 8 and 16; KHK plus COPD gives
                        // m_nEinschreibungWegen = 1|16 = 17.
                        if (sWert.equals("KHK"))
                        {
                            // Sending the same reason twice leaves the mask unchanged, because
                            // OR-ing a bit that is already set has no effect.
                            m_nEinschreibungWegen |= 1;
                        }
                        else if (sWert.equals("Diabetes mellitus Typ 1"))
                        {
                            m_nEinschreibungWegen |= 2;
                        }
                        else if (sWert.equals("Diabetes mellitus Typ 2"))
                        {
                            m_nEinschreibungWegen |= 4;
                        }
                        else if (sWert.equals("Asthma bronchiale"))
                        {
                            m_nEinschreibungWegen |= 8;
                        }
                        else if (sWert.equals("COPD"))
                        {
                            m_nEinschreibungWegen |= 16;
                        }
                        else
                        {
                            // An unlisted reason is reported with the value first and the
                            // parameter name second, and the mask stays as it was.
                            m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
                        }
                    }
                    else
                    {
                        // Any other parameter in section 1 is reported together with the type
                        // returned by getParameterTyp().
                        m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                    }
                    break;
                // Section 2 comes from the Anamnese- und Befunddaten caption; only coded answers
                // are checked here, while measured numbers go through ErgebniswertHandler.
                case 2:
                    // Ja and Nein use bits 1 and 2 here and in the other yes/no parameters below,
                    // so a mask of 3 means both answers were given.
                    if (m_sParameter.equals("Raucher"))
                    {
                        if (sWert.equals("Ja"))
                        {
                            m_nRaucher |= 1;
                        }
                        else if (sWert.equals("Nein"))
                        {
                            m_nRaucher |= 2;
                        }
                        else
                        {
                            // An answer outside Ja and Nein reports DMP-003 and leaves m_nRaucher
                            // as it was.
                            m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
                        }
                    }
                    else if (m_sParameter.equals("Begleiterkrankungen"))
                    {
                        // Comorbidities use bits 1 to 512 but skip 32; Arterielle Hypertonie plus
                        // COPD gives 1|256 = 257.
                        if (sWert.equals("Arterielle Hypertonie"))
                        {
                            m_nBegleiterkrankungen |= 1;
                        }
                        else if (sWert.equals("Fettstoffwechselstörung"))
                        {
                            m_nBegleiterkrankungen |= 2;
                        }
                        else if (sWert.equals("Diabetes mellitus"))
                        {
                            m_nBegleiterkrankungen |= 4;
                        }
                        else if (sWert.equals("KHK"))
                        {
                            m_nBegleiterkrankungen |= 8;
                        }
                        else if (sWert.equals("AVK"))
                        {
                            m_nBegleiterkrankungen |= 16;
                        }
                        else if (sWert.equals("Chronische Herzinsuffizienz"))
                        {
                            m_nBegleiterkrankungen |= 64;
                        }
                        else if (sWert.equals("Asthma bronchiale"))
                        {
                            m_nBegleiterkrankungen |= 128;
                        }
                        else if (sWert.equals("COPD"))
                        {
                            m_nBegleiterkrankungen |= 256;
                        }
                        else if (sWert.equals("Keine der genannten Erkrankungen"))
                        {
                            // Bit 512 is OR-ed like the others, so together with Arterielle
                            // Hypertonie the mask becomes 513.
                            m_nBegleiterkrankungen |= 512;
                        }
                        else
                        {
                            m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
                        }
                    }
                    else if (m_sParameter.equals("Aktueller FEV1-Wert (alle 6 bis 12 Monate)"))
                    {
                        // For the FEV1 parameter, a text result may only say Nicht durchgeführt; a
                        // measured number arrives as a numeric value in ErgebniswertHandler, which
                        // stores m_dFEV1.
                        if (sWert.equals("Nicht durchgeführt"))
                        {
                            // Only a boolean is kept, so a second Nicht durchgeführt changes
                            // nothing.
                            m_bFEV1NichtDurchgefuehrt = true;
                        }
                        else
                        {
                            // Any other text, including a number written as text, is rejected as
                            // DMP-003.
                            m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
                        }
                    }
                    else if (m_sParameter.equals("Klinische Einschätzung des Osteoporoserisikos durchgeführt"))
                    {
                        // The Osteoporoserisiko question uses the same Ja 1 / Nein 2 bits in
                        // m_nEinschaetzungOsteoporoserisiko.
                        if (sWert.equals("Ja"))
                        {
                            m_nEinschaetzungOsteoporoserisiko |= 1;
                        }
                        else if (sWert.equals("Nein"))
                        {
                            m_nEinschaetzungOsteoporoserisiko |= 2;
                        }
                        else
                        {
                            m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
                        }
                    }
                    else
                    {
                        // Other section 2 names report DMP-007, including numeric parameters such
                        // as Körpergröße sent as text.
                        m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                    }
                    break;
                // Section 5 comes from the Medikamente caption. The three drug-class parameters
                // share one scale: Bei Bedarf 1, Dauermedikation 2, Keine 4, Kontraindikation 8.
                case 5:
                    // Bei Bedarf together with Kontraindikation gives m_nAnticholinergika = 1|8 =
                    // 9.
                    if (m_sParameter.equals("Lang wirksame Anticholinergika"))
                    {
                        if (sWert.equals("Bei Bedarf"))
                        {
                            m_nAnticholinergika |= 1;
                        }
                        else if (sWert.equals("Dauermedikation"))
                        {
                            m_nAnticholinergika |= 2;
                        }
                        else if (sWert.equals("Keine"))
                        {
                            m_nAnticholinergika |= 4;
                        }
                        else if (sWert.equals("Kontraindikation"))
                        {
                            m_nAnticholinergika |= 8;
                        }
                        else
                        {
                            m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
                        }
                    }
                    else if (m_sParameter.equals("Lang wirksame Beta-2-Sympathomimetika"))
                    {
                        // Same scale, collected in m_nBetaLang.
                        if (sWert.equals("Bei Bedarf"))
                        {
                            m_nBetaLang |= 1;
                        }
                        else if (sWert.equals("Dauermedikation"))
                        {
                            m_nBetaLang |= 2;
                        }
                        else if (sWert.equals("Keine"))
                        {
                            m_nBetaLang |= 4;
                        }
                        else if (sWert.equals("Kontraindikation"))
                        {
                            m_nBetaLang |= 8;
                        }
                        else
                        {
                            m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
                        }
                    }
                    else if (m_sParameter.equals("Kurz wirksame Beta-2-Sympathomimetika und/oder Anticholinergika"))
                    {
                        // Same scale again, in m_nBetaKurz; the parameter name must match in full,
                        // including the und/oder wording.
                        if (sWert.equals("Bei Bedarf"))
                        {
                            m_nBetaKurz |= 1;
                        }
                        else if (sWert.equals("Dauermedikation"))
                        {
                            m_nBetaKurz |= 2;
                        }
                        else if (sWert.equals("Keine"))
                        {
                            m_nBetaKurz |= 4;
                        }
                        else if (sWert.equals("Kontraindikation"))
                        {
                            m_nBetaKurz |= 8;
                        }
                        else
                        {
                            m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
                        }
                    }
                    else if (m_sParameter.equals("Sonstige diagnosespezifische Medikation"))
                    {
                        // Nein 1, Theophyllin 2, inhaled 4, systemic 8, Andere 16; Theophyllin
                        // plus Andere gives 18.
                        if (sWert.equals("Nein"))
                        {
                            // Nein shares the mask with the drug values rather than clearing it,
                            // so Nein plus Theophyllin gives 3.
                            m_nSonstMedikation |= 1;
                        }
                        else if (sWert.equals("Theophyllin"))
                        {
                            m_nSonstMedikation |= 2;
                        }
                        else if (sWert.equals("Inhalative Glukokortikosteroide"))
                        {
                            m_nSonstMedikation |= 4;
                        }
                        else if (sWert.equals("Systemische Glukokortikosteroide"))
                        {
                            m_nSonstMedikation |= 8;
                        }
                        else if (sWert.equals("Andere"))
                        {
                            m_nSonstMedikation |= 16;
                        }
                        else
                        {
                            m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
                        }
                    }
                    else if (m_sParameter.equals("Inhalationstechnik überprüft"))
                    {
                        // The Inhalationstechnik question uses Ja 1 / Nein 2 in
                        // m_nTechnikUeberprueft.
                        if (sWert.equals("Ja"))
                        {
                            m_nTechnikUeberprueft |= 1;
                        }
                        else if (sWert.equals("Nein"))
                        {
                            m_nTechnikUeberprueft |= 2;
                        }
                        else
                        {
                            m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
                        }
                    }
                    else
                    {
                        // Unlisted medication parameters report DMP-007.
                        m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                    }
                    break;
                // Section 6 comes from the Schulung caption.
                case 6:
                    // This parameter has four answers on bits 1, 2, 4 and 8; Nein plus War aktuell
                    // nicht möglich gives 2|4 = 6.
                    if (m_sParameter.equals("Empfohlene Schulung wahrgenommen"))
                    {
                        if (sWert.equals("Ja"))
                        {
                            m_nSchulungWahrgenommen |= 1;
                        }
                        else if (sWert.equals("Nein"))
                        {
                            m_nSchulungWahrgenommen |= 2;
                        }
                        else if (sWert.equals("War aktuell nicht möglich"))
                        {
                            m_nSchulungWahrgenommen |= 4;
                        }
                        else if (sWert.equals("Bei letzter Dokumentation keine Schulung empfohlen"))
                        {
                            m_nSchulungWahrgenommen |= 8;
                        }
                        else
                        {
                            m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
                        }
                    }
                    else if (m_sParameter.equals("COPD-Schulung empfohlen (bei aktueller Dokumentation)"))
                    {
                        // The recommendation in the current documentation uses Ja 1 / Nein 2 in
                        // m_nSchulungEmpfohlen.
                        if (sWert.equals("Ja"))
                        {
                            m_nSchulungEmpfohlen |= 1;
                        }
                        else if (sWert.equals("Nein"))
                        {
                            m_nSchulungEmpfohlen |= 2;
                        }
                        else
                        {
                            m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
                        }
                    }
                    else if (m_sParameter.equals("Schulung schon vor der Einschreibung in ein DMP bereits wahrgenommen"))
                    {
                        // Training before enrolment uses Ja 1 / Nein 2 in
                        // m_nSchulungVorDMPWahrgenommen.
                        if (sWert.equals("Ja"))
                        {
                            m_nSchulungVorDMPWahrgenommen |= 1;
                        }
                        else if (sWert.equals("Nein"))
                        {
                            m_nSchulungVorDMPWahrgenommen |= 2;
                        }
                        else
                        {
                            m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
                        }
                    }
                    else
                    {
                        // Unlisted training parameters report DMP-007.
                        m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                    }
                    break;
                // Section 7 comes from the Behandlungsplanung caption and has the most parameters
                // of any case: seven.
                case 7:
                    // Information offers are multi-valued: Tabakverzicht 1, Ernährungsberatung 2,
                    // Körperliches Training 4, so all three together give 7.
                    if (m_sParameter.equals("Vom Patienten gewünschte Informationsangebote der Krankenkasse"))
                    {
                        if (sWert.equals("Tabakverzicht"))
                        {
                            m_nInformationsangebote |= 1;
                        }
                        else if (sWert.equals("Ernährungsberatung"))
                        {
                            m_nInformationsangebote |= 2;
                        }
                        else if (sWert.equals("Körperliches Training"))
                        {
                            m_nInformationsangebote |= 4;
                        }
                        else
                        {
                            m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
                        }
                    }
                    else if (m_sParameter.equals("Dokumentationsintervall"))
                    {
                        // Quartalsweise 1, Jedes zweite Quartal 2; a mask of 3 means both were
                        // sent.
                        if (sWert.equals("Quartalsweise"))
                        {
                            m_nIntervall |= 1;
                        }
                        else if (sWert.equals("Jedes zweite Quartal"))
                        {
                            m_nIntervall |= 2;
                        }
                        else
                        {
                            // An unlisted interval reports DMP-003 and leaves m_nIntervall
                            // unchanged.
                            m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
                        }
                    }
                    else if (m_sParameter.equals("COPD-bezogene Über- bzw. Einweisung veranlasst"))
                    {
                        // The referral, cessation-advice, programme-recommendation and
                        // training-advice parameters that follow all use Ja 1 / Nein 2.
                        if (sWert.equals("Ja"))
                        {
                            m_nWeisungVeranlasst |= 1;
                        }
                        else if (sWert.equals("Nein"))
                        {
                            m_nWeisungVeranlasst |= 2;
                        }
                        else
                        {
                            m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
                        }
                    }
                    else if (m_sParameter.equals("Empfehlung zum Tabakverzicht ausgesprochen"))
                    {
                        if (sWert.equals("Ja"))
                        {
                            m_nTabakverzichtEmpfohlen |= 1;
                        }
                        else if (sWert.equals("Nein"))
                        {
                            m_nTabakverzichtEmpfohlen |= 2;
                        }
                        else
                        {
                            m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
                        }
                    }
                    else if (m_sParameter.equals("Empfehlung zur Teilnahme an Tabakentwöhnungsprogramm ausgesprochen"))
                    {
                        // The programme recommendation is kept apart from the plain cessation
                        // advice, which is stored in m_nTabakverzichtEmpfohlen.
                        if (sWert.equals("Ja"))
                        {
                            m_nTabakentwoehnungsProgrammEmpfohlen |= 1;
                        }
                        else if (sWert.equals("Nein"))
                        {
                            m_nTabakentwoehnungsProgrammEmpfohlen |= 2;
                        }
                        else
                        {
                            m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
                        }
                    }
                    else if (m_sParameter.equals("An einem Tabakentwöhnungsprogramm seit der letzten Empfehlung teilgenommen"))
                    {
                        // Programme participation adds War aktuell nicht möglich as bit 4; Ja plus
                        // that answer gives 5.
                        if (sWert.equals("Ja"))
                        {
                            m_nTabakentwoehnungsProgrammTeilgenommen |= 1;
                        }
                        else if (sWert.equals("Nein"))
                        {
                            m_nTabakentwoehnungsProgrammTeilgenommen |= 2;
                        }
                        else if (sWert.equals("War aktuell nicht möglich"))
                        {
                            m_nTabakentwoehnungsProgrammTeilgenommen |= 4;
                        }
                        else
                        {
                            m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
                        }
                    }
                    else if (m_sParameter.equals("Empfehlung zum körperlichen Training ausgesprochen"))
                    {
                        // This advice is separate from the Körperliches Training information
                        // offer, which sets bit 4 of m_nInformationsangebote instead.
                        if (sWert.equals("Ja"))
                        {
                            m_nKoerperlichesTrainingEmpfohlen |= 1;
                        }
                        else if (sWert.equals("Nein"))
                        {
                            m_nKoerperlichesTrainingEmpfohlen |= 2;
                        }
                        else
                        {
                            m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
                        }
                    }
                    else
                    {
                        // Unlisted planning parameters report DMP-007.
                        m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                    }
                    break;
                // Reached for section 4 and for any code without a case; the value itself is not
                // checked there.
                default:
                    m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                    break;
            }
        }
        catch (Exception e)
        {
            // Exceptions from attribute access or comparisons are passed on with the class name
            // and the phase Prüfung.
            catchException(e, "ErgebnistextHandler", "Prüfung");
        }
    }

    /**
     * The class declares no fields; all the state it touches is inherited.
     */
    @Override
    public void init() throws XPMException
    {
    }
}
