/*
 * Runs the cross-field plausibility checks for one documentation record when its element ends,
 * after elementStart has compared the declared schema file names with the configured Prüfschema.
 * Each pruefe method reads record values held in inherited fields, opens a FehlerListe group,
 * queues KOL message codes in m_MeldungPool and reports them with reportMeldungen before
 * returning. Most coded fields are bit values: 0 means not filled and answers are powers of two,
 * so a value such as 3 or 5 marks two answers at once or an invalid code. For records that are not
 * 38a, only the general and operation sections run.
 */
package de.pridatix.pruefmodul.generiert.KOL0410320187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.ConfigFile;

import java.io.File;

/**
 * A prüfschema specific handler for paths with length == 1
 *
 */
public class LeveloneHandler extends XPMEventHandler{

    /**
     * <p>Creates an new instace of a LeveloneHandler<p>
     */
    protected LeveloneHandler(String sPath) throws XPMException
    {
        super(sPath);
        m_bStartEvent = true;
    }

    /** Prüfung: Abschnitt ohne Name */
    public final void pruefeAbschnittOhneName() throws Exception {
        try {
            FehlerListe.newGroup("ohne Name");
            // -1 marks an age that was not supplied; other negative birth ages are treated as an
            // invalid birth date below.
            if (nAlter_ == -1) { // Alter fehlt
                this.m_MeldungPool.addMeldung("KOL-003", "Alter");
            }
            // KOL-058 fires only when both ages are known and differ; e.g. nAlter_ 60 with
            // nAlterGeburt_ 61 reports 61 and 60, while nAlterGeburt_ -2 reports 'ungültig' with
            // 60.
            if (nAlter_ != -1 && nAlterGeburt_ != -1 && nAlter_ != nAlterGeburt_) { // Differenz zwischen Patientenalter und errechnetem Geburtenalter
                if (nAlterGeburt_ < 0) { // ungültiges Geburtsdatum
                    this.m_MeldungPool.addMeldung("KOL-058", "ungültig", String.valueOf(nAlter_));
                } else { // gültiges Geburtsdatum
                    this.m_MeldungPool.addMeldung("KOL-058", String.valueOf(nAlterGeburt_), String.valueOf(nAlter_));
                }
            }
            // Bit 1 of the FEK field selects the 55–99 range with KOL-041a; any other value,
            // including 0, falls back to 50–99 with KOL-041b. This runs for every record type,
            // although the field itself is only validated further down for 38a.
            if ((nFEKScreening_ & 1) == 1) {
                // && binds tighter than ||, so -1 is kept out of the lower-bound test and can
                // never exceed 99; e.g. 54 gives a message, -1 none, 100 a message.
                if (nAlter_ != -1 && nAlter_ < 55 || nAlter_ > 99) { // Alter Patient außerhalb von 55 - 99
                    m_MeldungPool.addMeldung("KOL-041a", "Das Alter des Patienten");
                }
                if (nAlterGeburt_ != -1 && nAlterGeburt_ < 55 || nAlterGeburt_ > 99) { // Geburtsalter Patient außerhalb von 55 - 99
                    m_MeldungPool.addMeldung("KOL-041a", "Das Alter des Patienten (aus dem Geburtsdatum errechnet)");
                }
            } else {
                if (nAlter_ != -1 && nAlter_ < 50 || nAlter_ > 99) { // Alter Patient außerhalb von 50 - 99
                    m_MeldungPool.addMeldung("KOL-041b", "Das Alter des Patienten");
                }
                if (nAlterGeburt_ != -1 && nAlterGeburt_ < 50 || nAlterGeburt_ > 99) { // Geburtsalter Patient außerhalb von 50 - 99
                    m_MeldungPool.addMeldung("KOL-041b", "Das Alter des Patienten (aus dem Geburtsdatum errechnet)");
                }
            }
            // An empty postcode string counts as missing.
            if (sPLZWohnort_.length() == 0) {                               // PLZ Wohnort fehlt
                m_MeldungPool.addMeldung("KOL-003", "PLZ - Wohnort");       // Pflichtfeld
            }
            /*
                folgende Felder nur in Datensatz = 38a:
            */
            if (datenSatz38a_) {
                // Sedierung, Bilddokumentation, Zoekum and FEK share one scheme: 0 is missing
                // (KOL-003), 1 and 2 are valid, anything above 2 is an invalid code (KOL-004).
                if (nSedierungAnalgesie_ == 0) {
                    m_MeldungPool.addMeldung("KOL-003", "Sedierung/Analgesie"); // Pflichtfeld
                } else if (nSedierungAnalgesie_ > 2) { // unzulässiger Wert
                    m_MeldungPool.addMeldung("KOL-004", "Sedierung/Analgesie");
                }
                if (nBildDoku_ == 0) { // Bilddokumentation
                    m_MeldungPool.addMeldung("KOL-003", "Bilddokumentation");
                } else if (nBildDoku_ > 2) {
                    m_MeldungPool.addMeldung("KOL-004", "Bilddokumentation");
                }
                if (nZoekum_ == 0) { // Zoekum erreicht
                    m_MeldungPool.addMeldung("KOL-003", "Zoekum erreicht");
                } else if (nZoekum_ > 2) {
                    m_MeldungPool.addMeldung("KOL-004", "Zoekum erreicht");
                }
                // Zoekum 2 requires a Grund, and a Grund without Zoekum 2 gives KOL-006.
                if (nZoekum_ == 2 && nGrund_ == 0) { // Grund fehlt
                    m_MeldungPool.addMeldung("KOL-005");
                }
                if (nGrund_ != 0 && nZoekum_ != 2) { // Grund angegeben, aber Zoekum nicht
                    m_MeldungPool.addMeldung("KOL-006");
                }
                // This also fires alongside KOL-005 when Zoekum is 2 without a Grund, and
                // alongside KOL-003 when Zoekum is 0; only Zoekum 1 or a given Grund avoids it.
                if (nGrund_ == 0 && nZoekum_ != 1) {
                    m_MeldungPool.addMeldung("KOL-007");
                }
                if (nFEKScreening_ == 0) {
                    m_MeldungPool.addMeldung("KOL-003", "FEK - Screening / - nach positivem iFOBT");
                } else if (nFEKScreening_ > 2) {
                    m_MeldungPool.addMeldung("KOL-004", "FEK - Screening / - nach positivem iFOBT");
                }
            }
            // Reports the messages queued since newGroup before the next section opens its own
            // group.
            this.m_MeldungPool.reportMeldungen(); // Meldungen ausgeben
        } catch (Exception ex) {
            // Failures go to catchException, labelled with this method's name; every section
            // method follows the same pattern.
            catchException(ex, "LeveloneHandler", "Prüfung (pruefeAbschnittOhneName)");
        }
    }

    /** Prüfung: Abschnitt Makroskopischer Befund */
    public final void pruefeAbschnittMakroBefund() throws Exception {
        try {
            FehlerListe.newGroup("Makroskopischer Befund");
            // Bit 1 of the macro finding must appear alone: e.g. 9 (1+8) gives KOL-008, 8 does
            // not.
            if (nMakroBefund_ == 0) {
                m_MeldungPool.addMeldung("KOL-003", "Makroskopischer Befund");
            }
            if ((nMakroBefund_ & 1) == 1 && nMakroBefund_ > 1) { // Befund ohne Pathologie aber weitere Werte angegeben
                m_MeldungPool.addMeldung("KOL-008");
            }
            // A finding of exactly 1 requires Polypektomie, Zangenabtragung, Polypen geborgen and
            // Biopsie at 2 and Polypen entfernt at 4; any other value, including 0, gives KOL-009.
            if (nMakroBefund_ == 1 && (nPolypektomie_ != 2 || nZangenabtragung_ != 2 || nPolypenEntfernt_ != 4 || nPolypenGeborgen_ != 2 || nBiopsieEntnommen_ != 2)) {
                m_MeldungPool.addMeldung("KOL-009");
            }
            // With a finding of exactly 1, none of the polyp, histology, diagnosis, measure or
            // operation fields may be filled; a null sBefundNr_ or dateOperation_ counts as empty.
            if (nMakroBefund_ == 1 && (nPolypenZahl_ != 0 || nPolypenForm_ != 0 || nPolypenGroesse_ != 0 || nPolypenLokalisation_ != 0 || sBefundNr_ != null ||
                                        nPolyp_ !=0 || nAdenom_ != 0 || nAdenomEntfernt_ != 0 || nKarzinom_ != 0 || nKarzinomEntfernt_ != 0 || nBenigne_ != 0 ||
                                        nMaligne_ != 0 || nDiagnose_ != 0 || nMassnahme_ != 0 || dateOperation_ != null || nKolonRektumCaT_ != 0 || nKolonRektumCaN_ != 0 ||
                                        nKolonRektumCaM_ != 0 || nRadikalitaet_ != 0)) {
                m_MeldungPool.addMeldung("KOL-010");
            }
            // This is the mirror case: every such field is empty while the finding is not exactly
            // 1, which includes an unset finding that already got KOL-003.
            if (nPolypenZahl_ == 0 && nPolypenForm_ == 0 && nPolypenGroesse_ == 0 && nPolypenLokalisation_ == 0 && sBefundNr_ == null &&
                    nPolyp_ == 0 && nAdenom_ == 0 && nAdenomEntfernt_ == 0 && nKarzinom_ == 0 && nKarzinomEntfernt_ == 0 && nBenigne_ == 0 &&
                    nMaligne_ == 0 && nDiagnose_ == 0 && nMassnahme_ == 0 && dateOperation_ == null && nKolonRektumCaT_ == 0 && nKolonRektumCaN_ == 0 &&
                    nKolonRektumCaM_ == 0 && nRadikalitaet_ == 0 && nMakroBefund_ != 1) {
                m_MeldungPool.addMeldung("KOL-011");
            }
            // Bit 8 with recovered polyps (geborgen 1) needs all four polyp details; one zero is
            // enough for KOL-012.
            if ((nMakroBefund_ & 8) == 8 && nPolypenGeborgen_ == 1 && (nPolypenZahl_ == 0 || nPolypenForm_ == 0 || nPolypenGroesse_ == 0 || nPolypenLokalisation_ == 0)) {
                m_MeldungPool.addMeldung("KOL-012");
            }
            // Any finding other than 0 or 1, e.g. 8 or 9, needs a diagnosis.
            if (nMakroBefund_ != 0 && nMakroBefund_ != 1 && nDiagnose_ == 0) { // Makroskopischer Befund gesetzt aber kein Diagnose
                m_MeldungPool.addMeldung("KOL-013");
            }
            // Only a finding of exactly 4 forbids polyp details; 12 (8+4) does not trigger this.
            if (nMakroBefund_== 4 && (nPolypenZahl_ != 0 || nPolypenForm_ != 0 || nPolypenGroesse_ != 0 || nPolypenLokalisation_ != 0)) {
                m_MeldungPool.addMeldung("KOL-014");
            }
            this.m_MeldungPool.reportMeldungen(); // Meldungen ausgeben
        } catch (Exception ex) {
            catchException(ex, "LeveloneHandler", "Prüfung (pruefeAbschnittMakroBefund)");
        }
    }

    /** Prüfung: Abschnitt Bei Polypen */
    public final void pruefeAbschnittBeiPolypen() throws Exception {
        try {
            FehlerListe.newGroup("Bei Polypen");
            // Count, form and location accept only 0, 1, 2 or 4, and size also accepts 8; values
            // such as 3, 5 or 6 give a single KOL-015 for the whole block.
            if (nPolypenZahl_ == 3 || nPolypenZahl_ > 4 ||
                    nPolypenForm_ == 3 || nPolypenForm_ > 4 ||
                    nPolypenGroesse_ == 3 || (nPolypenGroesse_ > 4 && nPolypenGroesse_ < 8) || nPolypenGroesse_ > 8 ||
                    nPolypenLokalisation_ == 3 || nPolypenLokalisation_ > 4) {
                m_MeldungPool.addMeldung("KOL-015");
            }
            if ((nPolypenZahl_ != 0 || nPolypenForm_ != 0 || nPolypenGroesse_ != 0 || nPolypenLokalisation_ != 0) && nMakroBefund_ == 0) {
                m_MeldungPool.addMeldung("KOL-016");    // ohne Makroskopischem Befund
            }
            // The first group is reported before the procedure group opens, so its messages stay
            // under 'Bei Polypen'.
            m_MeldungPool.reportMeldungen();        // Meldungen ausgeben,
            FehlerListe.newGroup("Polypenabtragung/Biopsie");
            // The same 0/1/2 scheme applies as above, except Polypen entfernt, which accepts 1, 2
            // and 4.
            if (nPolypektomie_ == 0) {
                m_MeldungPool.addMeldung("KOL-003", "Polypektomie mittels Hochfrequenzschlinge");        // Pflichtfeld
            } else if (nPolypektomie_ > 2) {
                m_MeldungPool.addMeldung("KOL-004", "Polypektomie mittels Hochfrequenzschlinge");
            }
            if (nZangenabtragung_ == 0) {
                m_MeldungPool.addMeldung("KOL-003", "Zangenabtragung");        // Pflichtfeld
            } else if (nZangenabtragung_ > 2) {
                m_MeldungPool.addMeldung("KOL-004", "Zangenabtragung");
            }
            if (nPolypenEntfernt_ == 0) {
                m_MeldungPool.addMeldung("KOL-003", "Polypen entfernt");        // Pflichtfeld
            } else if (nPolypenEntfernt_ == 3 || nPolypenEntfernt_ > 4) {
                m_MeldungPool.addMeldung("KOL-004", "Polypen entfernt");
            }
            if (nPolypenGeborgen_ == 0) {
                m_MeldungPool.addMeldung("KOL-003", "Polyp(en) geborgen");        // Pflichtfeld
            } else if (nPolypenGeborgen_ > 2) {
                m_MeldungPool.addMeldung("KOL-004", "Polyp(en) geborgen");
            }
            if (nBiopsieEntnommen_ == 0) {
                m_MeldungPool.addMeldung("KOL-003", "Biopsie entnommen");        // Pflichtfeld
            } else if (nBiopsieEntnommen_ > 2) {
                m_MeldungPool.addMeldung("KOL-004", "Biopsie entnommen");
            }
            // Code 1 in any procedure field, or 1 or 2 for Polypen entfernt, contradicts a macro
            // finding of exactly 1.
            if ((nPolypektomie_ == 1 || nZangenabtragung_ == 1 || nPolypenEntfernt_ == 1 || nPolypenEntfernt_ == 2 || nPolypenGeborgen_ == 1 || nBiopsieEntnommen_ == 1) &&
                nMakroBefund_ == 1) {
                m_MeldungPool.addMeldung("KOL-017");
            }
            // Tissue was recovered or biopsied without any histology data; the same condition
            // raises KOL-025 again in pruefeAbschnittHistoBefund, under its own group.
            if ((nPolypenGeborgen_ == 1 || nBiopsieEntnommen_ == 1) && sBefundNr_ == null && nPolyp_ == 0 &&
                    nAdenom_ == 0 && nKarzinom_ == 0 && nBenigne_ == 0 && nMaligne_ == 0) {
                m_MeldungPool.addMeldung("KOL-018");
            }
            this.m_MeldungPool.reportMeldungen(); // Meldungen zusammenfassen, ausgeben
        } catch (Exception ex) {
            catchException(ex, "LeveloneHandler", "Prüfung (pruefeAbschnittBeiPolypen)");
        }
    }

    /** Prüfung: Abschnitt Interventionspflichtige Komplikation */
    public final void pruefeAbschnittKomplikation() throws Exception {
        try {
            FehlerListe.newGroup("Interventionspflichtige Komplikationen");
            // Komplikation is a bit field in which 0 is missing and bits 1 and 2 exclude each
            // other.
            if (nKomplikation_ == 0) {                                                      // Komplikation fehlt
                m_MeldungPool.addMeldung("KOL-003", "Interventionspflichtige Komplikationen");  // Pflichtfeld
            } else if ((nKomplikation_ & 1) == 1 && (nKomplikation_ & 2) == 2) {
                m_MeldungPool.addMeldung("KOL-004", "Interventionspflichtige Komplikationen");  // nur eins von beiden
            }
            // With bit 2 set, no other bit and no transfusion, treatment or outcome may be
            // present; e.g. 6 gives KOL-020.
            if ((nKomplikation_ & 2) == 2 && (nKomplikation_ > 2 || nTransfusion_ != 0 || nBehandlung_ != 0 || nAusgang_ != 0)) {
                m_MeldungPool.addMeldung("KOL-020");
            }
            // Bit 1 needs at least one higher bit, so 1 or 3 gives KOL-021 while 5 passes.
            if ((nKomplikation_ & 1) == 1 && nKomplikation_ < 4) {
                m_MeldungPool.addMeldung("KOL-021");
            }
            // Treatment must carry one bit from {1, 2} and one from {4, 8}; e.g. Behandlung 1
            // fails the second pair and gives KOL-022, while 5 passes.
            if ((nKomplikation_ & 1) == 1 &&
                    (((nBehandlung_ & 1) != 1 &&                            // nicht konservativ
                    (nBehandlung_ & 2) != 2) ||
                    ((nBehandlung_ & 4) != 4 &&                             // nicht interventionell
                    (nBehandlung_ & 8) != 8))) {                            // nicht operativ
                m_MeldungPool.addMeldung("KOL-022");
            }
            // The outcome must be exactly one of the four single bits; 0 or a sum such as 3 gives
            // KOL-023.
            if ((nKomplikation_ & 1) == 1 && nAusgang_ != 1 && nAusgang_ != 2 && nAusgang_ != 4 && nAusgang_ != 8) {
                m_MeldungPool.addMeldung("KOL-023");
            }
            // E.g. Komplikation 6 with treatment and outcome filled gives KOL-024 in addition to
            // KOL-020.
            if (nKomplikation_ > 3 && nBehandlung_ != 0 && nAusgang_ != 0 && (nKomplikation_ & 2) == 2) {
                m_MeldungPool.addMeldung("KOL-024");
            }
            // Transfusions must lie in 0–99, and the offending value is passed in the message.
            if (nTransfusion_ < 0 || nTransfusion_ > 99) {
                m_MeldungPool.addMeldung("KOL-048", String.valueOf(nTransfusion_), "Anzahl verbrauchter Transfusionen bei Blutungskomplikation");
            }
            // A transfusion count requires bit 8 of the complication.
            if ((nKomplikation_ & 8) != 8 && nTransfusion_ != 0) {
                m_MeldungPool.addMeldung("KOL-049");
            }
            this.m_MeldungPool.reportMeldungen(); // Meldungen zusammenfassen, ausgeben
        } catch (Exception ex) {
            catchException(ex, "LeveloneHandler", "Prüfung (pruefeAbschnittKomplikation)");
        }
    }

    /** Prüfung: Abschnitt Histologischer Befund */
    public final void pruefeAbschnittHistoBefund() throws Exception  {
        try {
            FehlerListe.newGroup("Histologischer Befund");
            // This is the same test as KOL-018 in pruefeAbschnittBeiPolypen.
            if ((nPolypenGeborgen_ == 1 || nBiopsieEntnommen_ == 1) && sBefundNr_ == null && nPolyp_ == 0 && nAdenom_ == 0 && nKarzinom_ == 0 && nBenigne_ == 0 && nMaligne_ == 0) {
                m_MeldungPool.addMeldung("KOL-025");
            }
            // Befund Nr. is mandatory as soon as any histology category is set.
            if (sBefundNr_ == null && (nPolyp_ != 0 || nAdenom_ != 0 || nKarzinom_ != 0 || nBenigne_ != 0 || nMaligne_ != 0)) {
                m_MeldungPool.addMeldung("KOL-003", "Befund Nr.");
            }
            if (nPolyp_ > 2) {
                m_MeldungPool.addMeldung("KOL-004", "Polyp");
            }
            // Adenom accepts 0, 1, 2, 4 or 8, so 3 or 6 gives KOL-004.
            if (nAdenom_ > 2 && nAdenom_ != 4 && nAdenom_ != 8) {
                m_MeldungPool.addMeldung("KOL-004", "Adenom");
            }
            // Each adenoma or carcinoma needs its 'in toto entfernt' answer, which accepts 1, 2 or
            // 4.
            if (nAdenom_ != 0 && nAdenomEntfernt_ == 0) {
                m_MeldungPool.addMeldung("KOL-027");
            }
            if (nAdenomEntfernt_ == 3 || nAdenomEntfernt_ > 4) {
                m_MeldungPool.addMeldung("KOL-004", "Adenom in toto entfernt");
            }
            if (nKarzinom_ != 0 && nKarzinomEntfernt_ == 0) {
                m_MeldungPool.addMeldung("KOL-028");
            }
            if (nKarzinomEntfernt_ == 3 || nKarzinomEntfernt_ > 4) {
                m_MeldungPool.addMeldung("KOL-004", "Karzinom in toto entfernt");
            }
            // Only diagnosis bits 2, 4 and 8 demand histology; bit 1 alone does not.
            if ((nDiagnose_ & 2) == 2 || (nDiagnose_ & 4) == 4 || (nDiagnose_ & 8) == 8) {
                if (sBefundNr_ == null && nPolyp_ == 0 && nAdenom_ == 0 && nKarzinom_ == 0 && nBenigne_ == 0 && nMaligne_ == 0) {
                    m_MeldungPool.addMeldung("KOL-029");
                }
            }
            if ((sBefundNr_ != null || nPolyp_ != 0 || nAdenom_ != 0 || nKarzinom_ != 0 || nBenigne_ != 0 || nMaligne_ !=0) && nDiagnose_ == 0) {
                m_MeldungPool.addMeldung("KOL-030");
            }
            this.m_MeldungPool.reportMeldungen(); // Meldungen ausgeben
        } catch (Exception ex) {
            catchException(ex, "LeveloneHandler", "Prüfung (pruefeAbschnittHistoBefund)");
        }
    }

    /** Prüfung: Abschnitt Diagnose */
    public final void pruefeAbschnittDiagnose() throws Exception  {
        try {
            FehlerListe.newGroup("Diagnose");
            // These are numeric comparisons, not bit tests: Polyp needs a diagnosis value of at
            // least 1, Adenom at least 2 and Karzinom at least 4; e.g. Karzinom 1 with nDiagnose_
            // 3 gives KOL-056, while 4 passes.
            if (nPolyp_ > 0 && nDiagnose_ < 1 || nAdenom_ > 0 && nDiagnose_ < 2 || nKarzinom_ > 0 && nDiagnose_ < 4) {
                m_MeldungPool.addMeldung("KOL-056");
            }
            if (nDiagnose_ != 0 && nMakroBefund_ == 1) {
                m_MeldungPool.addMeldung("KOL-031");
            }
            // Histology is present but none of diagnosis bits 1, 2, 4 or 8 is set; e.g. nDiagnose_
            // 16 escapes KOL-056 yet gives KOL-055.
            if ((nPolyp_> 0 || nAdenom_ > 0 || nKarzinom_ > 0) && ((nDiagnose_ & 1) == 0 && (nDiagnose_ & 2) == 0 && (nDiagnose_ & 4) == 0 && (nDiagnose_ & 8) == 0)) {
                m_MeldungPool.addMeldung("KOL-055");
            }
            // Any of these diagnosis bits requires a recommended measure.
            if ((nDiagnose_ & 1) == 1 || (nDiagnose_ & 2) == 2 || (nDiagnose_ & 4) == 4 || (nDiagnose_ & 8) == 8) {
                if (nMassnahme_ == 0) {
                    m_MeldungPool.addMeldung("KOL-032");
                }
            }
            this.m_MeldungPool.reportMeldungen(); // Meldungen ausgeben
        } catch (Exception ex) {
            catchException(ex, "LeveloneHandler", "Prüfung (pruefeAbschnittDiagnose)");
        }
    }

    /** Prüfung: Abschnitt Angeratene weitere Maßnahmen bei Polyp(en)/Adenom(en)/Karzinom */
    public final void pruefeAbschnittMassnahme() throws Exception  {
        try {
            FehlerListe.newGroup("Angeratene weitere Maßnahmen bei Polyp(en)/Adenom(en)/Karzinom");
            // Bits 1 and 2 exclude each other, as do bits 8 and 16; && binds tighter than ||, so
            // the two pairs are tested separately.
            if ((nMassnahme_ & 1) == 1 && (nMassnahme_ & 2) == 2 ||
                                         (nMassnahme_ & 8) == 8 && (nMassnahme_ & 16) == 16) {
                m_MeldungPool.addMeldung("KOL-004", "Angeratene weitere Maßnahmen bei Polyp(en)/Adenom(en)/Karzinom");
            }
            // Bit 1 alone, with nothing else recommended, gives KOL-052.
            if (nMassnahme_ == 1) {
                m_MeldungPool.addMeldung("KOL-052");
            }
            // A diagnosis needs measure bit 1 or 2.
            if (((nDiagnose_ & 1) == 1 || (nDiagnose_ & 2) == 2 || (nDiagnose_ & 4) == 4 || (nDiagnose_ & 8) == 8) &&
                                        ((nMassnahme_ & 1) != 1 &&  (nMassnahme_ & 2) != 2)) {
                m_MeldungPool.addMeldung("KOL-033");
            }
            // Bit 4 and the pair 8/16 must come together: 4 alone or 8 alone gives KOL-034, while
            // 12 or 20 passes.
            if ((nMassnahme_ & 4) == 4 && ((nMassnahme_ & 8) != 8 && (nMassnahme_ & 16) != 16) ||
                ((nMassnahme_ & 8) == 8 || (nMassnahme_ & 16) == 16) && (nMassnahme_ & 4) != 4) {
                m_MeldungPool.addMeldung("KOL-034");
            }
            // Bit 4 is only allowed together with macro finding bit 8.
            if ((nMassnahme_ & 4) == 4 && (nMakroBefund_ & 8) != 8) {
                m_MeldungPool.addMeldung("KOL-051");
            }
            // Bit 64 and a month count belong together, and months above 99 are rejected: 64 with
            // 0 months, 6 months without bit 64, or 120 months each give KOL-050.
            if ((nMassnahme_ & 64) == 64 && nInMonaten_ == 0 || nInMonaten_ > 0 && (nMassnahme_ & 64) != 64 || nInMonaten_ > 99) {
                m_MeldungPool.addMeldung("KOL-050");
            }
            this.m_MeldungPool.reportMeldungen(); // Meldungen ausgeben
        } catch (Exception ex) {
            catchException(ex, "LeveloneHandler", "Prüfung (pruefeAbschnittMassnahme)");
        }
    }

    /** Prüfung: Abschnitt Operation */
    public final void pruefeAbschnittOperation() throws Exception  {
        try {
            FehlerListe.newGroup("Operation");
            // Any TNM or Radikalität value needs an operation date.
            if ((nKolonRektumCaT_ > 0 || nKolonRektumCaN_ > 0 || nKolonRektumCaM_ > 0 || nRadikalitaet_ > 0) && dateOperation_ == null) {
                m_MeldungPool.addMeldung("KOL-003", "Operationsdatum");
            }
            // The allowed codes are T 0, 1, 2, 4, 8 or 16; N 0, 1, 2, 4 or 8; M 0, 1, 2 or 4;
            // Radikalität 0, 1, 2, 4 or 8.
            if (nKolonRektumCaT_ > 2 && nKolonRektumCaT_ != 4 && nKolonRektumCaT_ != 8 && nKolonRektumCaT_ != 16) {
                m_MeldungPool.addMeldung("KOL-036", "T");
            }
            if (nKolonRektumCaN_ > 2 && nKolonRektumCaN_ != 4 && nKolonRektumCaN_ != 8) {
                m_MeldungPool.addMeldung("KOL-036", "N");
            }
            if (nKolonRektumCaM_ > 2 && nKolonRektumCaM_ != 4) {
                m_MeldungPool.addMeldung("KOL-036", "M");
            }
            if (nRadikalitaet_ > 2 && nRadikalitaet_ != 4 && nRadikalitaet_ != 8) {
                m_MeldungPool.addMeldung("KOL-004", "Radikalität");
            }
            // 38a records accept an operation date without a diagnosis when measure bit 32 is set,
            // while other records need a diagnosis for any operation data at all.
            if (datenSatz38a_) {
                if (dateOperation_ != null && nDiagnose_ == 0 && (nMassnahme_ & 32) != 32) {
                    m_MeldungPool.addMeldung("KOL-037a"); // Ursache zum Datum nicht gefunden
                }
            } else {
                if ((dateOperation_ != null || nKolonRektumCaT_ != 0 || nKolonRektumCaN_ != 0 || nKolonRektumCaM_ != 0 || nRadikalitaet_ != 0) && nDiagnose_ == 0) {
                    m_MeldungPool.addMeldung("KOL-037b"); // Ursache zum Datum nicht gefunden
                }
            }
            // This is skipped when either date is null; dateDoku_ is read from shared state and is
            // not set in this class.
            if (dateOperation_ != null && dateDoku_ != null && dateOperation_.before(dateDoku_)) {      // Datum der Operation liegt vor Dokumentationsdatum
                m_MeldungPool.addMeldung("KOL-060");
            }
            m_MeldungPool.reportMeldungen(); // Meldungen ausgeben
        } catch (Exception ex) {
            catchException(ex, "LeveloneHandler", "Prüfung (pruefeAbschnittOperation)");
        }
    }

    /**
     * Handle an event for the current path with specified local name
     * at the beginning of an element.
     */
    @Override
    public void elementStart() throws XPMException {
        try {
            // Schema holen
            ConfigFile m_ConfigFile = (ConfigFile)m_DatenPool.getObject("XPM_CONFIG_FILE");
            // Without a configuration object in the data pool, no schema check is made.
            if (m_ConfigFile != null) {
                File fPruefSchema = new File(m_ConfigFile.getPruefSchema());
                // Schema 'noNamespaceSchemaLocation' prüfen
                m_sValue = m_Element.getAttributeValue("noNamespaceSchemaLocation");
                if (m_sValue.length() > 0) {
                    File fSchemaLocation = new File(m_sValue);
                    // Only file names are compared, case-insensitively, and the declared name only
                    // has to end with the configured one; e.g. 'xyz_kol.xsd' passes against
                    // 'kol.xsd'.
                    if (!fSchemaLocation.getName().toLowerCase().endsWith(fPruefSchema.getName().toLowerCase())) {
                        m_MeldungPool.addMeldung("KOL-054", fSchemaLocation.getName(), fPruefSchema.getName());
                    }
                }
                
                // Schema 'schemaLocation' prüfen
                m_sValue = m_Element.getAttributeValue("schemaLocation");
                // The same test applies to schemaLocation; getName keeps the text after the last
                // path separator, so a value naming several locations is judged by its last part.
                if (m_sValue.length()>0){
                    File fSchemaLocation = new File(m_sValue);
                    if (!fSchemaLocation.getName().toLowerCase().endsWith(fPruefSchema.getName().toLowerCase())) {
                        m_MeldungPool.addMeldung("KOL-054", fSchemaLocation.getName(), fPruefSchema.getName());
                    }                    
                }
            }
        }
        catch (Exception ex) {
            // Failures here are labelled 'Initialisierung' rather than 'Prüfung'.
            catchException(ex, "LeveloneHandler", "Initialisierung");
        }
    }

    /**
     * Handle an event for the current path with specified local name
     * at the end of an element.
     */
    @Override
    public void elementEnde() throws XPMException
    {
        try {
        	// Prüfung: Abschnitt ohne Name
            m_MeldungPool.hideLineNumber();     // im folgenden keine ZeilenNr ausgeben
            // The general checks run for every record type.
            pruefeAbschnittOhneName();
            // Prüfung: alle weiteren Abschnitte, nur in Datensatz = 38a:
            if (datenSatz38a_) {
                // The call order here fixes the order in which the message groups are reported.
                pruefeAbschnittMakroBefund();
                pruefeAbschnittBeiPolypen();
                pruefeAbschnittKomplikation();
                pruefeAbschnittHistoBefund();
                pruefeAbschnittDiagnose();
                pruefeAbschnittMassnahme();
            }
            // The operation checks run for both record types and branch on datenSatz38a_
            // themselves.
            pruefeAbschnittOperation();
        }
        catch (Exception ex) {
            catchException(ex, "LeveloneHandler", "Prüfung");
        }
    }

    @Override
    public void init() throws XPMException
    {
    }

}
