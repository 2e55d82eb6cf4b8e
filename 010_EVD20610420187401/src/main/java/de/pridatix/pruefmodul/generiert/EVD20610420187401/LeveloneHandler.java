/*
 * Checks one Diabetes mellitus type 2 documentation at the level of its root element. elementStart
 * resets the shared state through init and compares the schema attributes with the configured
 * check schema. elementEnde runs once the element is closed and judges the values gathered in
 * between. All of these values live in protected static fields, so every instance and subclass
 * sees the same state; this class only resets them in init and reads them in elementEnde.
 * elementEnde opens one FehlerListe group per section, adds messages to m_MeldungPool and reports
 * them before opening the next group. It ends with file name, directory and ZIP checks and
 * fillErrorReport.
 */
package de.pridatix.pruefmodul.generiert.EVD20610420187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.ConfigFile;
import de.pridatix.xpm.core.util.XPMStringBuffer;

import java.io.File;
import java.util.Date;
import java.util.regex.Pattern;

public class LeveloneHandler extends XPMEventHandler
{
    /**
     * Section numbers 1 to 6, which match the indices of m_aAbschnitte with its seven slots.
     */
    protected static final int cABSCHNITT_ADMIN_DATEN = 1;
    protected static final int cABSCHNITT_ANAMNESE = 2;
    protected static final int cABSCHNITT_REL_EREIGNISSE = 3;
    protected static final int cABSCHNITT_MEDIKAMENTE = 4;
    protected static final int cABSCHNITT_SCHULUNG = 5;
    protected static final int cABSCHNITT_BEHANDLUNG = 6;

    // Namen der Abschnitte
    protected static final String cADMIN_DATEN      = "Administrative Daten";
    protected static final String cANAMNESE         = "Anamnese- und Befunddaten";
    protected static final String cREL_EREIGNISSE   = "Relevante Ereignisse";
    protected static final String cMEDIKAMENTE      = "Medikamente";
    protected static final String cSCHULUNG         = "Schulung";
    protected static final String cBEHANDLUNG       = "Behandlungsplanung";

    /**
     * Expected directory inside the ZIP archive; elementEnde compares XPM_ZIP_DIR with it exactly,
     * including case and the trailing slash.
     */
    protected static final String cZIP_DIR          = "Diabetes_Mellitus_Typ_2/Dokumentation/";

    protected static final String cEINSCHREIBUNG    = "Einschreibung wegen";
    protected static final String cMODUL_TEILNAHME  = "Modul-Teilnahme Chronische Herzinsuffizienz";

    /**
     * Field labels; elementEnde passes them to messages such as DM2-FEHL, DM2-WERT and DM2-WDSP to
     * name the field concerned.
     */
    protected static final String cINSULIN_ANALOGA  = "Insulin oder Insulin-Analoga";
    protected static final String cGLIBENCLAMID     = "Glibenclamid";
    protected static final String cMETFORMIN        = "Metformin";
    protected static final String cRAUCHER          = "Raucher";
    protected static final String cKOERPER_GROESSE  = "Körpergröße";
    protected static final String cKOERPER_GEWICHT  = "Körpergewicht";

    protected static final String cPULSSTATUS        = "Pulsstatus";
    protected static final String cSENSIBILITAET     = "Sensibilitätsprüfung";
    protected static final String cWRULCUS           = "Weiteres Risiko für Ulcus";
    protected static final String cULKUS             = "Ulkus";
    protected static final String cWUNDINFEKTION     = "(Wund)Infektion";
    protected static final String cINTERVALLFUSSINSPEKTION  = "Intervall für künftige Fußinspektionen (bei Patientinnen und Patienten ab dem vollendeten 18. Lebensjahr)";
    protected static final String cSPAETFOLGEN       = "Spätfolgen";

    protected static final String cINJEKTIONSSTELLEN  = "Injektionsstellen (bei Insulintherapie)";

    protected static final String cBLUTDRUCK_SYS    = "Blutdruck systolisch";
    protected static final String cBLUTDRUCK_DIAS   = "Blutdruck diastolisch";
    protected static final String cHBA1C            = "HbA1c";
    protected static final String cBEGLEIT_ERKRANKUNGEN = "Begleiterkrankungen";
    protected static final String cAUSSCHEIDUNG     = "Pathologische Urin-Albumin-Ausscheidung";

    protected static final String cHYPOGLYKAEMIEN   = "Schwere Hypoglykämien seit der letzten Dokumentation";
    protected static final String cOAD_MEDIKATION   = "Sonstige antidiabetische Medikation";
    protected static final String cDIABETES_AUFENTHALTE = "Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation";
    protected static final String cBETA_BLOCKER     = "Betablocker";
    protected static final String cACE_HEMMER       = "ACE-Hemmer";
    protected static final String cHMG_HEMMER       = "HMG-CoA-Reduktase-Hemmer";
    protected static final String cTC_MEDIKATION    = "Thiaziddiuretika, einschließlich Chlorthalidon";
    protected static final String cTA_HEMMER        = "Thrombozytenaggregationshemmer";
    protected static final String cSCHULUNG_WAHRGENOMMEN = "Empfohlene Schulung(en) wahrgenommen";
    protected static final String cSCHULUNG_EMPFOHLEN = "Schulung empfohlen (bei aktueller Dokumentation)";
    protected static final String cSCHULUNG_VOR_EINSCHREIBUNG_WAHRGENOMMEN = "Schulung schon vor Einschreibung ins DMP bereits wahrgenommen";
    protected static final String cDIABETES_SCHULUNG = "Diabetes-Schulung";
    protected static final String cHYPERTONIE_SCHULUNG = "Hypertonie-Schulung";

    protected static final String cGEWUENSCHTE_INFO  = "Vom Patienten gewünschte Informationsangebote der Krankenkasse";

    protected static final String cNICHT_MOEGLICH    = "War aktuell nicht möglich";
    protected static final String cZIELWERT_HBA1C    = "HbA1c-Zielwert";
    protected static final String cVEREINBARUNG_BLUTDRUCK = "Zielvereinbarung Blutdruck";
    protected static final String cNETZHAUT_UNTERSUCHUNG  = "Ophthalmologische Netzhautuntersuchung seit letzter Dokumentation";
    protected static final String cDIABETES_FUSSSYNDROM   = "Behandlung/Mitbehandlung in einer für das Diabetische Fußsyndrom qualifizierten Einrichtung";
    protected static final String cDIABETES_STAT_UEBERWEISUNG  = "Diabetesbezogene stationäre Einweisung";
    protected static final String cINTERVALL         = "Dokumentationsintervall";

    protected static final String cEGFR          = "eGFR";
    
    /**
     * Current section number; init resets it to 0, which matches none of the section constants.
     */
    protected static int nAbschnitt_ = 0;

    protected static Date dateDoku_ = null;
    protected static Date dateGeburt_ = null;
    /**
     * One flag per section, sized 7 so the section numbers 1 to 6 index it directly; init replaces
     * it with a fresh all-false array.
     */
    protected static boolean[] m_aAbschnitte = new boolean[7];

    /**
     * Expected file name that elementEnde compares the delivered name with; being final, it is
     * emptied in elementStart rather than reassigned in init.
     */
    protected static final XPMStringBuffer sFileName_ = new XPMStringBuffer();

    /**
     * LANr and BSNr matter in elementEnde only as a pair: when both are empty, a non-empty
     * hospital IK must start the file name.
     */
    protected static String sLANr_ = "";
    protected static String sBSNr_ = "";

    // IK des Krankenhauses
    protected static String sKrankenhausIK_ = "";
    /**
     * When LANr or BSNr is set, the IK prefix rule applies only if this value equals the hospital
     * IK.
     */
    protected static String sPatientenIdRT_ = "";

    /**
     * Answer fields start at 0, meaning no answer; elementEnde reads several of them as bit sets,
     * e.g. nEinschreibung_ with the bits 2, 4, 8 and 16.
     */
    protected static int nBegleitErkrankungen_ = 0;
    protected static int nEinschreibung_ = 0;
    protected static int nModulTeilnahme_ = 0;
    protected static int nRaucher_ = 0;
    /**
     * -1 marks a missing measurement, kept apart from the allowed ranges of 0 to 2.5 for height
     * and 0 to 300 for weight.
     */
    protected static float fKoerperGroesse_ = -1;
    protected static int nKoerperGewicht_ = -1;

    /**
     * Defaults to true, so the foot examination answers are required unless it is set to false
     * before elementEnde.
     */
    protected static boolean bVollJaehrig_ = true;

    protected static int nPulsstatus_ = 0;
    protected static int nSensibilitaet_ = 0;
    protected static int nWRUlcus = 0;
    protected static int nUlkus = 0;
    protected static int nWInfekt = 0;
    protected static int nIntervallFußinspektion = 0;
    /**
     * Counters here and below are compared with 1 in elementEnde: a count above 1 gives DM2-WDSP
     * for that field.
     */
    protected static int nIntervallFußinspektionCounter = 0;
    protected static int nSpaetfolgen_ = 0;
    
    protected static int nBlutdruckSys_ = -1;
    protected static int nBlutdruckDias_ = -1;
    protected static float fHbA1C_ = -1;
    
    /**
     * hba1cCounter at 0 gives DM2-FEHL; both unit counters above 0 at once give DM2-HBW.
     */
    protected static int hba1cCounter = 0;
    protected static int hba1cMmolCounter = 0;
    protected static int hba1cProzentCounter = 0;
    
    protected static int pulsstatusCounter = 0;
    protected static int sensibilitaetspruefungCounter = 0;
    protected static int ulkusCounter = 0;
    protected static int wInfektionCounter = 0;
    protected static int wrUlcusCounter = 0;
    
    protected static int nAusscheidung_ = 0;
    protected static int nTAHemmer_ = 0;
    protected static int nBetaBlocker_ = 0;
    protected static int nACEHemmer_ = 0;
    protected static int nHMGHemmer_ = 0;
    protected static int nTCMedikation_ = 0;

    /**
     * -1 marks "not given", so 0 stays a valid count.
     */
    protected static int nHypoglykaemien_ = -1;
    protected static int nHbA1CAufenthalte_ = -1;
    protected static int nDiabetesAufenthalte_ = -1;
    
    protected static int nRelEreignisse_ = 0;
    protected static int nInsulinAnaloga_ = 0;
    protected static int nGlibenclamid_ = 0;
    protected static int nMetformin_ = 0;
    protected static int nOADMedikation_ = 0;
    protected static int nSchulungEmpfohlen_ = 0;
    protected static int nSchulungVorherWahrgenommen = 0;
    protected static int nDiabetesSchulung_ = 0;
    protected static int nHypertonieSchulung_ = 0;
    protected static int nInfos_ = 0;
    
    protected static int nZielwertHbA_ = 0;
    protected static int nNetzhautUntersuchung_ = 0;
    protected static int nFusssyndrom_ = 0;
    protected static int nEinweisungStat_ = 0;
    protected static int nIntervall_ = 0;
    
    /**
     * egfr_count must end at exactly 1 for n_eGFR to be range checked; both 0 and 2 give DMP-013.
     */
    protected static int n_eGFR = 0;
    protected static int egfr_count = 0;

    protected static String sFirstParameter_ = "";

    protected static int nInjektionsstellen_ = 0;

    /**
     * Protected, so instances are created only from this package or from subclasses.
     */
    protected LeveloneHandler(String strName) throws XPMException {
        super(strName);

        m_bStartEvent = true;
    }

    /**
     * Start-Element.
     */
    public void elementStart() throws XPMException
    {
        // Resets the static state first, so values from an earlier document cannot carry into this
        // check.
        init();

        try {
            // Turns off lenient parsing on the inherited sciphoxFormat_, so later parsing with it
            // is strict.
            sciphoxFormat_.setLenient(false);

            // Empties the expected file name; as long as it has no underscore after its first
            // character, elementEnde raises no DM2-KONV.
            sFileName_.delete();

            // Without a config file in the data pool, both schema checks are skipped.
            ConfigFile oFile = (ConfigFile)m_DatenPool.getObject("XPM_CONFIG_FILE");
            if( oFile != null ) {
                File schiPruefschemaFile = new File(oFile.getPruefSchema());

                // The attribute's file name must end with the configured check schema's file name,
                // ignoring case; e.g. 'dir/Dm2.xsd' passes against 'dm2.xsd', while 'dir/dm1.xsd'
                // gives DM2-XMLS with both names.
                m_sValue = m_Element.getAttributeValue("noNamespaceSchemaLocation");
                if( m_sValue.length() > 0 ) {
                    File schiXmlFile = new File(m_sValue);
                    if( !schiXmlFile.getName().toLowerCase().endsWith(schiPruefschemaFile.getName().toLowerCase()) ) {
                        m_MeldungPool.addMeldung("DM2-XMLS", schiXmlFile.getName(), schiPruefschemaFile.getName());
                    }
                }

                // schemaLocation is checked the same way on its own, so two mismatching attributes
                // give two messages.
                m_sValue = m_Element.getAttributeValue("schemaLocation");
                if( m_sValue.length() > 0 ) {
                    File schiXmlFile = new File(m_sValue);
                    if( !schiXmlFile.getName().toLowerCase().endsWith(schiPruefschemaFile.getName().toLowerCase()) ) {
                        m_MeldungPool.addMeldung("DM2-XMLS", schiXmlFile.getName(), schiPruefschemaFile.getName());
                    }
                }
            }
        } catch(Exception e) {
            // Any exception in this phase, including from the config lookup, goes to
            // catchException with the class and phase name.
            catchException(e, "LeveloneHandler", "Initialisierung");
        }
    }

    /**
     * Runs the checks in a fixed order, one FehlerListe group per section, calling reportMeldungen
     * before each newGroup; a check moved across such a call is reported with the other section.
     */
    public void elementEnde() throws XPMException {
        try {
            // Line numbers are hidden for these document-wide messages and shown again after the
            // final report.
            m_MeldungPool.hideLineNumber();

            FehlerListe.newGroup(cADMIN_DATEN);

            // Bits 2 and 4 together give DM2-A10; failing that, bits 8 and 16 together give
            // DM2-A10a; failing that, a missing bit 4 gives DM2-A10b. E.g. 6 gives A10, 24 gives
            // A10a, 8 gives A10b and 4 gives nothing.
            if( nEinschreibung_ == 0 ) {
                m_MeldungPool.addMeldung("DM2-FEHL", cEINSCHREIBUNG);
            } else {
                if( ((nEinschreibung_ & 2) == 2) &&
					((nEinschreibung_ & 4) == 4) ) {
                    m_MeldungPool.addMeldung("DM2-A10");
                } else if( ((nEinschreibung_ & 8) == 8) &&
						   ((nEinschreibung_ & 16) == 16) ) {
                    m_MeldungPool.addMeldung("DM2-A10a");
                } else if( (nEinschreibung_ & 4) != 4) {
                    m_MeldungPool.addMeldung("DM2-A10b");
                }
            }

            m_MeldungPool.reportMeldungen();
            
            FehlerListe.newGroup(cANAMNESE);

            // -1 means not given; any other value outside 0 to 2.5 is reported with the range text
            // '0 - 2,50', e.g. 1.8 passes while 180 is reported.
            if( fKoerperGroesse_ == -1 ) {
                m_MeldungPool.addMeldung("DM2-FEHL", cKOERPER_GROESSE);
            } else {
                if( (fKoerperGroesse_ < 0.0f) || (fKoerperGroesse_ > 2.5f) ) {
                    m_MeldungPool.addMeldung("DM2-WERT", cKOERPER_GROESSE, String.valueOf(fKoerperGroesse_), "0 - 2,50");
                }
            }
            if( nKoerperGewicht_ == -1 ) {
                m_MeldungPool.addMeldung("DM2-FEHL", cKOERPER_GEWICHT);
            } else {
                if( (nKoerperGewicht_ < 0) || (nKoerperGewicht_ > 300) ) {
                    m_MeldungPool.addMeldung("DM2-WERT", cKOERPER_GEWICHT, String.valueOf(nKoerperGewicht_), "0 - 300");
                }
            }
            // When given, systolic must lie in 50 to 300 and diastolic in 30 to 180; weight above
            // follows the same -1 pattern with 0 to 300.
            if(nBlutdruckSys_ == -1) {
                m_MeldungPool.addMeldung("DM2-FEHL", cBLUTDRUCK_SYS);
            } else {
                if(nBlutdruckSys_ < 50 || nBlutdruckSys_ > 300) {
                    m_MeldungPool.addMeldung("DM2-WERT", cBLUTDRUCK_SYS, String.valueOf(nBlutdruckSys_), "50 - 300" );
                }
            }
            if(nBlutdruckDias_ == -1) {
                m_MeldungPool.addMeldung("DM2-FEHL", cBLUTDRUCK_DIAS);
            } else {
                if(nBlutdruckDias_ < 30 || nBlutdruckDias_ > 180) {
                    m_MeldungPool.addMeldung("DM2-WERT", cBLUTDRUCK_DIAS, String.valueOf(nBlutdruckDias_), "30 - 180");
                }
            }
            // Compares the raw values, e.g. 120 and 80 pass while 80 and 80 give DM2-A15.
            if(nBlutdruckSys_ <= nBlutdruckDias_) {
                m_MeldungPool.addMeldung("DM2-A15", String.valueOf(nBlutdruckSys_), String.valueOf(nBlutdruckDias_));
            }

            pruefeJaNein(nRaucher_, cRAUCHER);

            // 0 means no answer; a value above 2, e.g. 3, gives DM2-ERK.
            if( nBegleitErkrankungen_ == 0 ) {
                m_MeldungPool.addMeldung("DM2-FEHL", cBEGLEIT_ERKRANKUNGEN);
            } else if( nBegleitErkrankungen_ > 2 ) {
                m_MeldungPool.addMeldung("DM2-ERK");
            }
            
            if(egfr_count != 1) {
            	m_MeldungPool.addMeldung("DMP-013");
            } else {
            	if(n_eGFR < 0 || n_eGFR > 200) {
            		m_MeldungPool.addMeldung("DM2-WERT", cEGFR, String.valueOf(n_eGFR), "0 - 200 ml/min/1,73m2KOF");
            	}
            }
    
            
            // With nInsulinAnaloga_ equal to 1, the injection site count must be 0 or DMP-015
            // follows; with any other value, including 0, it must be exactly 1 or DMP-014 follows.
            if(nInsulinAnaloga_ == 1) {
            	if(nInjektionsstellen_ != 0) {
            		m_MeldungPool.addMeldung("DMP-015");
            	}
            } else {
            	if(nInjektionsstellen_ != 1) {
            		m_MeldungPool.addMeldung("DMP-014", cINJEKTIONSSTELLEN);
            	}
            }
            
            // 0 gives DM2-FEHL and any value above 1 gives DM2-WDSP, so 1 passes without a
            // message.
            if(nIntervall_ == 0){
            	m_MeldungPool.addMeldung("DM2-FEHL", cINTERVALL);
            } else if (nIntervall_ > 1){
            	m_MeldungPool.addMeldung("DM2-WDSP", cINTERVALL);
            }

            if(hba1cCounter == 0) {
                m_MeldungPool.addMeldung("DM2-FEHL", cHBA1C);
            } 
            
            if(hba1cMmolCounter > 0 && hba1cProzentCounter > 0) {
            	m_MeldungPool.addMeldung("DM2-HBW");
            }
            
            // Bits 1, 2 and 4 must not be combined: any two of them together give DM2-WDSP, e.g. 5
            // or 6, while 4 alone passes.
            if(nAusscheidung_ == 0) {
                m_MeldungPool.addMeldung("DM2-FEHL", cAUSSCHEIDUNG);
            } else if (((nAusscheidung_ & 1) == 1 && ((nAusscheidung_ & 2) == 2 || (nAusscheidung_ & 4) == 4)) ||
            		  ((nAusscheidung_ & 2) == 2 && (nAusscheidung_ & 4) == 4)){
            	m_MeldungPool.addMeldung("DM2-WDSP", cAUSSCHEIDUNG);
            }
            
            // When bVollJaehrig_ is true, all six foot answers are required and repeats are
            // reported; otherwise only repeats are reported, with the same counter checks as the
            // first branch.
            if(bVollJaehrig_)
            {
            	if(pulsstatusCounter > 1) {
            		m_MeldungPool.addMeldung("DM2-WDSP", cPULSSTATUS);
            	}
            	
            	if(sensibilitaetspruefungCounter > 1) {
            		m_MeldungPool.addMeldung("DM2-WDSP", cSENSIBILITAET);
            	}
            	
            	if(ulkusCounter > 1) {
            		m_MeldungPool.addMeldung("DM2-WDSP", cULKUS);
            	}
            	
            	if(wInfektionCounter > 1) {
            		m_MeldungPool.addMeldung("DM2-WDSP", cWUNDINFEKTION);
            	}
            	
            	if(nIntervallFußinspektionCounter > 1) {
            		m_MeldungPool.addMeldung("DM2-WDSP", cINTERVALLFUSSINSPEKTION);
            	}
            	
            	if(nPulsstatus_ == 0) {
            		m_MeldungPool.addMeldung("DM2-FEHL", cPULSSTATUS);
            	}
            	
            	if(nSensibilitaet_ == 0) {
            		m_MeldungPool.addMeldung("DM2-FEHL", cSENSIBILITAET);
            	}
            	
            	if(nUlkus == 0) {
            		m_MeldungPool.addMeldung("DM2-FEHL", cULKUS);
            	}
            	
            	if(nWInfekt == 0) {
            		m_MeldungPool.addMeldung("DM2-FEHL", cWUNDINFEKTION);
            	}
            	
            	if(nIntervallFußinspektion == 0) {
            		m_MeldungPool.addMeldung("DM2-FEHL", cINTERVALLFUSSINSPEKTION);
            	}
            	
            	if(nWRUlcus == 0) {
            		m_MeldungPool.addMeldung("DM2-FEHL", cWRULCUS);
            	}
            } else 
            {
            	if(pulsstatusCounter > 1) {
            		m_MeldungPool.addMeldung("DM2-WDSP", cPULSSTATUS);
            	}
            	
            	if(sensibilitaetspruefungCounter > 1) {
            		m_MeldungPool.addMeldung("DM2-WDSP", cSENSIBILITAET);
            	}
            	
            	if(ulkusCounter > 1) {
            		m_MeldungPool.addMeldung("DM2-WDSP", cULKUS);
            	}
            	
            	if(wInfektionCounter > 1) {
            		m_MeldungPool.addMeldung("DM2-WDSP", cWUNDINFEKTION);
            	}
            	
            	if(nIntervallFußinspektionCounter > 1) {
            		m_MeldungPool.addMeldung("DM2-WDSP", cINTERVALLFUSSINSPEKTION);
            	}
            }
            
            // Bit 0x20 or 0x40 together with any of the bits 1 to 16, or 0x20 and 0x40 together,
            // gives DM2-WDSP whatever bVollJaehrig_ is; e.g. 33 (0x21) and 96 (0x60) are reported,
            // 3 is not.
            if((((nWRUlcus & 0x20) == 32 || (nWRUlcus & 0x40) == 64) && ((nWRUlcus & 1) == 1 || (nWRUlcus & 2) == 2 || (nWRUlcus & 4) == 4 || (nWRUlcus & 8) == 8 || (nWRUlcus & 16) == 16)) ||
    			((nWRUlcus & 0x40) == 64 && (nWRUlcus & 0x20) == 32)) {
    			m_MeldungPool.addMeldung("DM2-WDSP", cWRULCUS);
    		}

            m_MeldungPool.reportMeldungen();

            FehlerListe.newGroup(cREL_EREIGNISSE);

            // 0 gives DM2-FEHL and a value above 2 gives DM2-005.
            if( nRelEreignisse_ == 0 ) {
                m_MeldungPool.addMeldung("DM2-FEHL", cREL_EREIGNISSE);
            } else if( nRelEreignisse_ > 2 ) {
                m_MeldungPool.addMeldung("DM2-005");
            }

            // In a Verlaufsdoku both counts are required and range checked against 0 to 99;
            // otherwise any value other than -1 gives DM2-VD.
            if( bVerlaufsDoku_ ) {
				if( nHypoglykaemien_ == -1 ) {
					m_MeldungPool.addMeldung("DM2-FEHL", cHYPOGLYKAEMIEN);
				} else {
					if( nHypoglykaemien_ < 0 || nHypoglykaemien_ > 99 ) {
						m_MeldungPool.addMeldung("DM2-WERT", cHYPOGLYKAEMIEN, String.valueOf(nHypoglykaemien_), "0 - 99");
					}
				}
				if( nDiabetesAufenthalte_ == -1 ) {
					m_MeldungPool.addMeldung("DM2-FEHL", cDIABETES_AUFENTHALTE);
				} else {
					if( nDiabetesAufenthalte_ < 0 || nDiabetesAufenthalte_ > 99 ) {
						m_MeldungPool.addMeldung("DM2-WERT", cDIABETES_AUFENTHALTE, String.valueOf(nDiabetesAufenthalte_), "0 - 99");
					}
				}
            } else {
                if( nHypoglykaemien_ != -1 ) {
                    m_MeldungPool.addMeldung("DM2-VD", cHYPOGLYKAEMIEN);
                }
                if( nDiabetesAufenthalte_ != -1 ) {
                    m_MeldungPool.addMeldung("DM2-VD", cDIABETES_AUFENTHALTE);
                }
            }

            m_MeldungPool.reportMeldungen();

            FehlerListe.newGroup(cMEDIKAMENTE);

            // nInsulinAnaloga_ is checked here as an answer of its own, while its value 1 also
            // drives the injection site rule in the Anamnese group.
            pruefeJaNein(nInsulinAnaloga_, cINSULIN_ANALOGA);
            pruefeJaNeinKontra(nGlibenclamid_, cGLIBENCLAMID);
            pruefeJaNeinKontra(nMetformin_, cMETFORMIN);
            pruefeJaNein(nOADMedikation_, cOAD_MEDIKATION);
            pruefeJaNeinKontraAntiko(nTAHemmer_, cTA_HEMMER);
            pruefeJaNeinKontra(nBetaBlocker_, cBETA_BLOCKER);
            pruefeJaNeinKontraAntiko(nACEHemmer_, cACE_HEMMER);
            pruefeJaNeinKontra(nHMGHemmer_, cHMG_HEMMER);
            pruefeJaNeinKontra(nTCMedikation_, cTC_MEDIKATION);            

            m_MeldungPool.reportMeldungen();

            FehlerListe.newGroup(cSCHULUNG);

            // 0 gives DM2-FEHL; bits 1 and 2 together give DM2-WDSP.
            if( nSchulungEmpfohlen_ == 0 ) {
                m_MeldungPool.addMeldung("DM2-FEHL", cSCHULUNG_EMPFOHLEN);
            } else if( ((nSchulungEmpfohlen_ & 1) == 1) && ((nSchulungEmpfohlen_ & 2) == 2) ) {
                m_MeldungPool.addMeldung("DM2-WDSP", cSCHULUNG_EMPFOHLEN);
            }
            // In a Verlaufsdoku both training fields are checked and any answer about training
            // before enrolment gives DM2-ED; otherwise that answer is required and bits 1 and 2
            // together give DM2-WDSP.
            if( bVerlaufsDoku_ ) {
                pruefeSchulung(nDiabetesSchulung_, cDIABETES_SCHULUNG);
                pruefeSchulung(nHypertonieSchulung_, cHYPERTONIE_SCHULUNG);
                if(nSchulungVorherWahrgenommen != 0) {
                    m_MeldungPool.addMeldung("DM2-ED", cSCHULUNG_VOR_EINSCHREIBUNG_WAHRGENOMMEN);
                }
            } else {
                if(nSchulungVorherWahrgenommen == 0) {
                    m_MeldungPool.addMeldung("DM2-FEHL", cSCHULUNG_VOR_EINSCHREIBUNG_WAHRGENOMMEN);
                } else {
                    if( ((nSchulungVorherWahrgenommen & 1) == 1) && ((nSchulungVorherWahrgenommen & 2) == 2) ) {
                        m_MeldungPool.addMeldung("DM2-WDSP", cSCHULUNG_VOR_EINSCHREIBUNG_WAHRGENOMMEN);
                    }
                }
            }

            m_MeldungPool.reportMeldungen();

            FehlerListe.newGroup(cBEHANDLUNG);

            // 0 gives DM2-FEHL and any value above 1 gives DM2-WDSP.
            if( nZielwertHbA_ == 0 ) {
                m_MeldungPool.addMeldung("DM2-FEHL", cZIELWERT_HBA1C);
            } else if( nZielwertHbA_ > 1 ) {
            	m_MeldungPool.addMeldung("DM2-WDSP", cZIELWERT_HBA1C);
            }

            // Required only in a Verlaufsdoku, where bits 1 and 2 together give DM2-WDSP;
            // otherwise any answer at all gives DM2-VD.
            if(nNetzhautUntersuchung_ == 0 && bVerlaufsDoku_) {
                m_MeldungPool.addMeldung("DM2-FEHL", cNETZHAUT_UNTERSUCHUNG);
            } else if( ( (nNetzhautUntersuchung_ & 1) == 1) && ((nNetzhautUntersuchung_ & 2) == 2) && bVerlaufsDoku_) {
            	m_MeldungPool.addMeldung("DM2-WDSP", cNETZHAUT_UNTERSUCHUNG);
            } 
            
            if(nNetzhautUntersuchung_ != 0 && !bVerlaufsDoku_) {
                m_MeldungPool.addMeldung("DM2-VD", cNETZHAUT_UNTERSUCHUNG);
            }

            // Here the conflict test is equality with 3 rather than a bit test, so only exactly
            // bits 1 and 2 give DM2-WDSP, e.g. 7 gives no message; the stationary admission field
            // below follows the same rule.
            if(nFusssyndrom_ == 0) {
                m_MeldungPool.addMeldung("DM2-FEHL", cDIABETES_FUSSSYNDROM);
            } else if(nFusssyndrom_ == 3) {
            	m_MeldungPool.addMeldung("DM2-WDSP", cDIABETES_FUSSSYNDROM);
            }
            
            if(nEinweisungStat_ == 0) {
                m_MeldungPool.addMeldung("DM2-FEHL", cDIABETES_STAT_UEBERWEISUNG);
            } else if(nEinweisungStat_ == 3) {
            	m_MeldungPool.addMeldung("DM2-WDSP", cDIABETES_STAT_UEBERWEISUNG);
            }

            m_MeldungPool.reportMeldungen();

            FehlerListe.newGroup("Dateiname");
            // The lowercased file name must be nine digits, an underscore and then the lowercased
            // expected name, e.g. '123456789_' followed by the content of sFileName_.
            sValue_ = m_DatenPool.getString("XPM_FILE").toLowerCase();
            String sShouldBe = sFileName_.toString().toLowerCase();

            if( !Pattern.matches("\\d{9}_"+sShouldBe, sValue_) ) {
                // A mismatch is reported only when the expected name has an underscore after its
                // first character, which an empty buffer never has; the V or E parameter follows
                // bVerlaufsDoku_.
                if( sShouldBe.lastIndexOf('_') > 0 ) {
                    if( bVerlaufsDoku_ ) {
                        m_MeldungPool.addMeldung("DM2-KONV", sValue_, "V", sShouldBe);
                    } else {
                        m_MeldungPool.addMeldung("DM2-KONV", sValue_, "E", sShouldBe);
                    }
                }
            }

            // Checked only when a hospital IK is set; the prefix rule applies when LANr and BSNr
            // are both empty, or else when the patient ID equals the IK, and a file name not
            // starting with the IK gives DM2-KONV2.
            if( sKrankenhausIK_.length() > 0 ) {
                // der Dateiname muss mit der IK des Krankenhauses beginnen
                if( sLANr_.length() == 0 && sBSNr_.length() == 0 ) {
                    if(!sValue_.startsWith(sKrankenhausIK_)) {
                        m_MeldungPool.addMeldung("DM2-KONV2", sKrankenhausIK_, sValue_);
                    }
                } else if(sPatientenIdRT_.equals(sKrankenhausIK_)) {
                    if(!sValue_.startsWith(sKrankenhausIK_))
                    	m_MeldungPool.addMeldung("DM2-KONV2", sKrankenhausIK_, sValue_);
                }
            }

            // A null directory skips the check; otherwise it must equal cZIP_DIR exactly, since
            // equals is case-sensitive.
            sValue_ = m_DatenPool.getString("XPM_ZIP_DIR");
            if(sValue_ != null && !sValue_.equals(cZIP_DIR)) {
                m_MeldungPool.addMeldung("DM2-ZIP", cZIP_DIR);
            }

            // Matched ignoring case: a name ending in DM2_602.zip passes, one ending in
            // DM2_601.zip or DM2.zip gives DMP-080W, and anything else gives DMP-080F, all naming
            // DM2_602.zip.
            m_sValue = m_DatenPool.getString("XPM_ZIP_FILE");
            if(m_sValue != null && !m_sValue.matches("(?i:.+DM2_602\\.zip)")) {
                if(m_sValue.matches("(?i:.+DM2_601\\.zip)")) {
                    m_MeldungPool.addMeldung("DMP-080W", "DM2_602.zip");
                } else if(m_sValue.matches("(?i:.+DM2\\.zip)")) {
                    m_MeldungPool.addMeldung("DMP-080W", "DM2_602.zip");
                } else {
                    m_MeldungPool.addMeldung("DMP-080F", "DM2_602.zip");
                }
            }

            m_MeldungPool.reportMeldungen();
            fillErrorReport();

           m_MeldungPool.showLineNumber();
        } catch(Exception e) {
            // The phase name Prüfung tells failures here apart from Initialisierung in
            // elementStart.
            catchException(e, "LeveloneHandler", "Prüfung");
        }
    }

    /**
     * Puts every non-final static field back to its start value: -1 where 0 can be a real value, 0
     * for answer bit sets and counters, empty strings, null dates and true for bVollJaehrig_. A
     * new field needs a line here, or its value from the previous document carries over.
     */
    public void init() throws XPMException 
    {
        nAbschnitt_ = 0;
        dateDoku_ = null;
        dateGeburt_ = null;
        m_aAbschnitte = new boolean[7];
        sLANr_ = "";
        sBSNr_ = "";
        sKrankenhausIK_ = "";
        sPatientenIdRT_ = "";
        nBegleitErkrankungen_ = 0;
        nEinschreibung_ = 0;
        nModulTeilnahme_ = 0;
        nRaucher_ = 0;
        fKoerperGroesse_ = -1;
        nKoerperGewicht_ = -1;
        bVollJaehrig_ = true;
        nPulsstatus_ = 0;
        nSensibilitaet_ = 0;
        nWRUlcus = 0;
        nUlkus = 0;
        nWInfekt = 0;
        nIntervallFußinspektion = 0;
        nIntervallFußinspektionCounter = 0;
        nSpaetfolgen_ = 0;
        nBlutdruckSys_ = -1;
        nBlutdruckDias_ = -1;
        fHbA1C_ = -1;
        hba1cCounter = 0;
        hba1cMmolCounter = 0;
        hba1cProzentCounter = 0;
        pulsstatusCounter = 0;
        sensibilitaetspruefungCounter = 0;
        ulkusCounter = 0;
        wInfektionCounter = 0;
        wrUlcusCounter = 0;
        nAusscheidung_ = 0;
        nTAHemmer_ = 0;
        nBetaBlocker_ = 0;
        nACEHemmer_ = 0;
        nHMGHemmer_ = 0;
        nTCMedikation_ = 0;
        nHypoglykaemien_ = -1;
        nHbA1CAufenthalte_ = -1;
        nDiabetesAufenthalte_ = -1;
        nRelEreignisse_ = 0;
        nInsulinAnaloga_ = 0;
        nGlibenclamid_ = 0;
        nMetformin_ = 0;
        nOADMedikation_ = 0;
        nSchulungEmpfohlen_ = 0;
        nSchulungVorherWahrgenommen = 0;
        nDiabetesSchulung_ = 0;
        nHypertonieSchulung_ = 0;
        nInfos_ = 0;
        nZielwertHbA_ = 0;
        nNetzhautUntersuchung_ = 0;
        nFusssyndrom_ = 0;
        nEinweisungStat_ = 0;
        nIntervall_ = 0;
        n_eGFR = 0;
        egfr_count = 0;
        sFirstParameter_ = "";
        nInjektionsstellen_ = 0;
    }
}
