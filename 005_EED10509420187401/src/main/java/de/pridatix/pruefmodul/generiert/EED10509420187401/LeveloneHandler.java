/*
 * Checks one documentation record for type 1 diabetes mellitus against fixed plausibility rules
 * and files the results as coded messages. elementStart resets the collected values through init,
 * empties the expected file name and compares the schema location attributes with the configured
 * check schema. elementEnde then reads the static fields as they stand and walks the sections in
 * order: administrative data, history and findings, relevant events, medication, training,
 * treatment planning, then file name and archive. Each section adds codes such as DM1-FEHL or
 * DM1-WDSP to m_MeldungPool under a group opened with FehlerListe.newGroup. All record values are
 * static, so every instance shares one set, and any value set before elementStart is wiped by its
 * call to init.
 */
package de.pridatix.pruefmodul.generiert.EED10509420187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.ConfigFile;
import de.pridatix.xpm.core.util.XPMStringBuffer;

import java.io.File;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * elementStart and elementEnde are the two entry points; both work on the shared static state
 * declared at the end of the class.
 */
public class LeveloneHandler extends XPMEventHandler
{
	
	/**
	 * Section numbers 1 to 6; m_aAbschnitte has seven slots, so each of these numbers is a valid
	 * index into it.
	 */
	protected final static int cABSCHNITT_ADMIN_DATEN      = 1;
	protected final static int cABSCHNITT_ANAMNESE         = 2;
	protected final static int cABSCHNITT_REL_EREIGNISSE   = 3;
	protected final static int cABSCHNITT_MEDIKAMENTE      = 4;
	protected final static int cABSCHNITT_SCHULUNG         = 5;
	protected final static int cABSCHNITT_BEHANDLUNG       = 6;
	
	/**
	 * Group titles passed to FehlerListe.newGroup; cREL_EREIGNISSE also serves as the field label
	 * in the missing-value message for relevant events.
	 */
	protected final static String cADMIN_DATEN          = "Administrative Daten";
	protected final static String cANAMNESE             = "Anamnese- und Befunddaten";
	protected final static String cREL_EREIGNISSE       = "Relevante Ereignisse";
	protected final static String cMEDIKAMENTE          = "Medikamente";
	protected final static String cSCHULUNG             = "Schulung";
	protected final static String cBEHANDLUNG           = "Behandlungsplanung";
	/**
	 * elementEnde compares XPM_ZIP_DIR with this string exactly, so case and the trailing slash
	 * must match.
	 */
	protected final static String cZIP_DIR = "Diabetes_Mellitus_Typ_1/Dokumentation/";
	
	protected LeveloneHandler( String sQualifiedName )throws XPMException  
   {
      super( sQualifiedName );
      
      m_bStartEvent = true;
   }

   
   //--- countBits: Prüft wieviele Ankreuzungen (gesetzte Bits der unteren 16 Bit) gehäkelt sind
   public int countBits( int _n_Anzahl ) throws Exception
   {
      try
      {
         int n_Summe = 0;
         
         // Looks only at the lowest 16 bits: each pass tests bit 0 and then shifts right. So 10
         // (binary 1010) gives 2, and 0x10000 gives 0. Callers treat a result above 1 as more than
         // one box ticked in a single-choice field.
         for ( int n_run = 0; n_run < 16; n_run++ )
         {
            if ( (_n_Anzahl&1) != 0 )
            {
               n_Summe++;
            }
            _n_Anzahl >>= 1;
         }
         return n_Summe;
      }
      catch( Exception e )
      {
         // After an exception is handed to catchException, the method falls through to return 0,
         // so the caller raises no DMP-015 for that field.
         catchException( e, "LeveloneHandler", "Prüfung (countBits)" );
      }
      
      return 0;
   }
   
   
   /**
    * Runs when the element starts: resets the shared record state, then checks that both schema
    * location attributes name the configured check schema.
    */
   public void elementStart() throws XPMException
   {
      File            oPruefSchema   = null;
      ConfigFile      oConfiguration = null;
      
      // init comes first, so values left over from an earlier record never reach this record's
      // checks.
      init();
      
      try
      {
         sciphoxFormat_.setLenient( false );
         // Empties the shared expected file name; elementEnde later compares XPM_FILE with
         // whatever it holds by then.
         sFileName_.delete();
         
         // Without a configuration object in the data pool, both schema checks are skipped.
         oConfiguration = (ConfigFile)m_DatenPool.getObject( "XPM_CONFIG_FILE" );
         
         if ( oConfiguration != null )
         {
            oPruefSchema = new File( oConfiguration.getPruefSchema() );
         
            m_sValue = m_Element.getAttributeValue( "noNamespaceSchemaLocation" );
         
            if ( m_sValue.length() > 0 )
            {
               File oSchemaName = new File( m_sValue );
               // Only the file-name part of the attribute is compared, case-insensitively and by
               // suffix. For a configured ABC.XSD, a location dir/xabc.xsd passes, while abc2.xsd
               // fails and adds DM1-XMLS with both names.
               if ( !oSchemaName.getName().toLowerCase().endsWith( oPruefSchema.getName().toLowerCase() ) )
               {
                  m_MeldungPool.addMeldung( "DM1-XMLS", oSchemaName.getName(), oPruefSchema.getName() );
               }
            }
            
            // schemaLocation is checked the same way and independently, so two mismatching
            // attributes give DM1-XMLS twice.
            m_sValue = m_Element.getAttributeValue( "schemaLocation" );
            
            if ( m_sValue.length() > 0 )
            {
               File oSchemaName = new File( m_sValue );
               if ( !oSchemaName.getName().toLowerCase().endsWith( oPruefSchema.getName().toLowerCase() ) )
               {
                  m_MeldungPool.addMeldung( "DM1-XMLS", oSchemaName.getName(), oPruefSchema.getName() );
               }
            }
         }
      }
      catch( Exception e )
      {
         catchException( e, "LeveloneHandler", "Initialisierung" );
      }
   }
   
   
   /**
    * Evaluates all collected values. Each section opens a group, adds its messages and calls
    * reportMeldungen before the next group opens, so the messages are reported while their own
    * group is current.
    */
   public void elementEnde()throws XPMException 
   {
      try
      {
         
         // Line numbers stay hidden for the whole evaluation and are shown again only as the last
         // step of the try block; an exception jumps to the catch and skips showLineNumber.
         m_MeldungPool.hideLineNumber();
         
         FehlerListe.newGroup( cADMIN_DATEN );
         
         //--- Einschreibung wegen
         
         if ( nEinschreibung_ == 0 )
         {
            // nEinschreibung_ is a mask of ticked boxes, where 0 means none. The branches are
            // exclusive and tested in order: 2 with 4 gives DM1-A10, 8 with 16 gives DM1-A10a, and
            // otherwise a missing 2 gives DM1-A10b. For example, 6 yields only DM1-A10, 24 yields
            // DM1-A10a, 8 yields DM1-A10b, and 2 or 3 yields nothing.
            m_MeldungPool.addMeldung( "DM1-FEHL", cEINSCHREIBUNG );
         }
         else if ( ((nEinschreibung_&2) == 2) && (( nEinschreibung_&4) == 4) )
         {
            m_MeldungPool.addMeldung( "DM1-A10" );
         }
         else if ( ((nEinschreibung_&8) == 8) && ((nEinschreibung_&16) == 16) )
         {
            m_MeldungPool.addMeldung( "DM1-A10a" );
         }
         else if ( (nEinschreibung_&2) != 2 )
         {
            m_MeldungPool.addMeldung( "DM1-A10b" );
         }
         
         //--- Ergebnisliste anzeigen
         m_MeldungPool.reportMeldungen();
                  
         
         //--- Gruppe aktivieren für Anamnese- und Befunddaten
         
         FehlerListe.newGroup( cANAMNESE );
         
         
         //--- Körpergröße [m]
         
         if (fKoerperGroesse_ == -1 )
         {
            // -1 is the not-entered value set by init. Any other value outside 0 to 2.50, for
            // example 2.6 or -0.5, gives DM1-WERT with the value and the allowed range.
            m_MeldungPool.addMeldung( "DM1-FEHL", cKOERPER_GROESSE );
         }
         else if ((fKoerperGroesse_ < 0) || (fKoerperGroesse_ > 2.50) )
         {
            m_MeldungPool.addMeldung( "DM1-WERT", cKOERPER_GROESSE, String.valueOf(fKoerperGroesse_), "0 - 2,50" );
         }

         
         //--- Körpergewicht [kg]
         
         if (nKoerperGewicht_ == -1 )
         {
            // Same scheme in whole kilograms, with 0 to 300 allowed.
            m_MeldungPool.addMeldung( "DM1-FEHL", cKOERPER_GEWICHT );
         }
         else if ((nKoerperGewicht_ < 0) || (nKoerperGewicht_ > 300) )
         {
            m_MeldungPool.addMeldung( "DM1-WERT", cKOERPER_GEWICHT, String.valueOf(nKoerperGewicht_), "0 - 300" );
         }

         
         //--- Blutdruck [mmHg]
         
         if (nBlutdruckSys_ == -1 )
         {
            // Systolic must lie in 50 to 300 and diastolic, below, in 30 to 180; -1 again means
            // missing.
            m_MeldungPool.addMeldung( "DM1-FEHL", cBLUTDRUCK_SYS );
         }
         else if ((nBlutdruckSys_ < 50) || (nBlutdruckSys_ > 300) )
         {
            m_MeldungPool.addMeldung( "DM1-WERT", cBLUTDRUCK_SYS, String.valueOf(nBlutdruckSys_), "50 - 300" );
         }
         
         if (nBlutdruckDias_ == -1 )
         {
            m_MeldungPool.addMeldung( "DM1-FEHL", cBLUTDRUCK_DIAS );
         }
         else if ((nBlutdruckDias_ < 30) || (nBlutdruckDias_ > 180) )
         {
            m_MeldungPool.addMeldung( "DM1-WERT", cBLUTDRUCK_DIAS, String.valueOf(nBlutdruckDias_), "30 - 180" );
         }
         
         // This comparison runs whatever the two range checks found. With both values missing, -1
         // <= -1 adds DM1-A15 beside the two DM1-FEHL messages. For example, 120/80 passes and
         // 80/80 fails.
         if ( nBlutdruckSys_ <= nBlutdruckDias_ )
         {
            m_MeldungPool.addMeldung("DM1-A15", String.valueOf(nBlutdruckSys_), String.valueOf(nBlutdruckDias_) );
         }
         
         
         //--- Raucher
         
         pruefeJaNein( nRaucher_,  cRAUCHER );
         
         
         //--- Begleiterkrankungen
         
         if (nBegleitErkrankungen_ == 0)
         {
            // 0 means nothing ticked. Any mask above 2, such as 3 or 4, gives DM1-ERK, so only the
            // masks 1 and 2 pass silently.
            m_MeldungPool.addMeldung( "DM1-FEHL", cBEGLEIT_ERKRANKUNGEN );
         }
         else if (nBegleitErkrankungen_ > 2 )
         {
            m_MeldungPool.addMeldung( "DM1-ERK" );
         }

         
         //--- eGFR
         
         if ( egfr_count != 1 )
         {
            // The eGFR must have been counted exactly once; none or a repeat both give DMP-013.
            // Only with a count of 1 is n_eGFR checked against 0 to 200.
            m_MeldungPool.addMeldung( "DMP-013" );
         }
         else if ( (n_eGFR < 0) || (n_eGFR > 200) )
         {
            m_MeldungPool.addMeldung( "DM1-WERT", cEGFR, String.valueOf(n_eGFR), "0 - 200 ml/min/1,73m2KOF" );
         }

         
         //--- Injektionsstellen
         
         if ( nInjektionsstellen_ != 1 )
         {
            // Only the value 1 passes; 0 or any other mask gives DMP-014.
            m_MeldungPool.addMeldung( "DMP-014", cINJEKTIONSSTELLEN );
         }

         
         //--- Dokumentationsintervall
         
         if ( nIntervall_ == 0 )
         {
            // Every mask other than 0 and 1, for example 2 or 3, gives DM1-WDSP.
            m_MeldungPool.addMeldung( "DM1-FEHL", cINTERVALL );
         }
         else if ( nIntervall_ > 1 )
         {
            m_MeldungPool.addMeldung( "DM1-WDSP", cINTERVALL );
         }

         
         //--- HbA1c
         
         if ( hba1cCounter == 0 )
         {
            // The three HbA1c counters start at 0 from init, and no counted value at all is
            // reported as missing.
            m_MeldungPool.addMeldung( "DM1-FEHL", cHBA1C );
         }
         
         // Runs independently of the check above: a value given both in mmol and in percent gives
         // DM1-HBW, even when the missing check passed.
         if ( (hba1cMmolCounter > 0) && (hba1cProzentCounter > 0) )
         {
            m_MeldungPool.addMeldung( "DM1-HBW" );
         }

         
         //--- Pathologische Urin-Albumin-Ausscheidung
         
         if (nAusscheidung_ == 0)
         {
            m_MeldungPool.addMeldung( "DM1-FEHL", cAUSSCHEIDUNG  );
         }
         else
         {
            // Flags any two or more of the three lowest bits: 3, 5, 6 and 7 give DM1-WDSP, while
            // 1, 2 and 4 pass. Higher bits are not examined, so 8 alone passes too.
            if  ( (((nAusscheidung_&0x0001) == 0x0001) && (((nAusscheidung_&0x0002) == 0x0002) || ((nAusscheidung_&0x0004) ==  0x0004)))
               || ((nAusscheidung_&0x0002) == 0x0002 && ((nAusscheidung_&0x0004) == 0x0004) ) )
            {
               m_MeldungPool.addMeldung( "DM1-WDSP", cAUSSCHEIDUNG  );
            }
         }

         
         //--- Pflichtangaben nur bei volljährigen Patienten
         
         if ( bVollJaehrig_ )
         {
            
            //--- Pulsstatus
            
            if (nPulsstatus_ == 0)
            {
               // These six fields are required only while bVollJaehrig_ is true, which init sets
               // as the default. Each counts as missing when its mask is 0.
               m_MeldungPool.addMeldung( "DM1-FEHL", cPULSSTATUS );
            }
            
            
            //--- Sensibilitätsprüfung
            
            if (nSensibilitaet_ == 0)
            {
               m_MeldungPool.addMeldung( "DM1-FEHL", cSENSIBILITAET );
            }
            
            
            //--- Weiteres Risiko fuer Ulcus
            
            if (nWeiteresRisikoUlcus_ == 0)
            {
               m_MeldungPool.addMeldung( "DM1-FEHL", cWEITERES_RISIKO_FUER_ULCUS );
            }
            
            
            //--- Ulcus
            
            if (nUlcus_ == 0)
            {
               m_MeldungPool.addMeldung( "DM1-FEHL", cULKUS );
            }
            
            
            //--- Wundinfektion
            
            if ( nWundinfektion_ == 0 )
            {
               m_MeldungPool.addMeldung( "DM1-FEHL", cWUNDINFEKTION );
            }
            
            
            //--- Intervall für künftige Fußinspektionen
            
            if ( nIntervallKuenftigeFussinspektion_ == 0 )
            {
               m_MeldungPool.addMeldung( "DM1-FEHL", cINTERVALL_KUENFTIGE_FUSSINSPEKTION );
            }
         }
            
            
         //---  Pruefen ob in 1er Schritten gehäkelt
         
         if ( countBits( nPulsstatus_ ) > 1 )
         {
            // These single-choice checks run for minors as well. countBits over the low 16 bits
            // detects more than one tick; for example, mask 5 counts 2 and gives DMP-015.
            m_MeldungPool.addMeldung( "DMP-015", cPULSSTATUS );
         }
         
         if ( countBits( nSensibilitaet_ ) > 1 )
         {
            m_MeldungPool.addMeldung( "DMP-015", cSENSIBILITAET );
         }
         
         if ( countBits( nUlcus_ ) > 1 )
         {
            m_MeldungPool.addMeldung( "DMP-015", cULKUS );
         }
         
         if ( countBits( nWundinfektion_ ) > 1 )
         {
            m_MeldungPool.addMeldung( "DMP-015", cWUNDINFEKTION );
         }
         
         // Ticking 0x20 or 0x40 together with any box of the lower mask 0x1F, or ticking 0x20 and
         // 0x40 together, gives DM1-WDSP. Both inner tests can fire: 0x21 gives one message and
         // 0x61 gives two. 0x03 gives none, because several lower boxes may be ticked together.
         if ( (((nWeiteresRisikoUlcus_&0x0020) == 0x0020) || 
               ((nWeiteresRisikoUlcus_&0x0040) == 0x0040)) )
         {
            if ( ((nWeiteresRisikoUlcus_&0x001F) > 0) )
            {
               m_MeldungPool.addMeldung( "DM1-WDSP", cWEITERES_RISIKO_FUER_ULCUS );
            }
            if
               ( ((nWeiteresRisikoUlcus_&0x0020) == 0x0020) &&
                 ((nWeiteresRisikoUlcus_&0x0040) == 0x0040) )
            {
               m_MeldungPool.addMeldung( "DM1-WDSP", cWEITERES_RISIKO_FUER_ULCUS );
            }
         }
         
         if ( countBits( nIntervallKuenftigeFussinspektion_ ) > 1 )
         {
            m_MeldungPool.addMeldung( "DMP-015", cINTERVALL_KUENFTIGE_FUSSINSPEKTION );
         }

         
         //--- Ergebnisliste anzeigen
         m_MeldungPool.reportMeldungen();
         
         
         // Gruppe aktivieren für relevante Ereignisse
         FehlerListe.newGroup( cREL_EREIGNISSE );
         
         
         // Relevante Ereignisse
         
         if ( nRelEreignisse_ == 0 )
         {
            // Same scheme as the accompanying diseases: 0 is missing and any mask above 2 gives
            // DM1-005.
            m_MeldungPool.addMeldung( "DM1-FEHL", cREL_EREIGNISSE );
         }
         else if ( nRelEreignisse_ > 2 )
         {
            m_MeldungPool.addMeldung( "DM1-005" );
         }
         
         // When bVerlaufsDoku_ is true, the three counts are required and limited to 0 to 99.
         // Otherwise each must stay at -1, and any entered value, even 0, gives DM1-VD.
         if ( bVerlaufsDoku_ )
         {
            // Schwere Hypoglykämien seit der letzten Dokumentation
            if ( nHypoglykaemien_ == -1 )
            {
               m_MeldungPool.addMeldung( "DM1-FEHL", cHYPOGLYKAEMIEN );
            }
            else if ( (nHypoglykaemien_ < 0) || (nHypoglykaemien_ > 99) )
            {
               m_MeldungPool.addMeldung( "DM1-WERT", cHYPOGLYKAEMIEN, String.valueOf(nHypoglykaemien_), "0 - 99" );
            }

            // Stationäre Aufenthalte wegen Nichterreichens des HbA1c-Wertes seit der letzten Dokumentation
            if ( nHbA1CAufenthalte_ == -1 )
            {
               m_MeldungPool.addMeldung( "DM1-FEHL", cHBA1C_AUFENTHALTE );
            }
            else if ( (nHbA1CAufenthalte_ < 0) || (nHbA1CAufenthalte_ > 99) )
            {
               m_MeldungPool.addMeldung( "DM1-WERT", cHBA1C_AUFENTHALTE, String.valueOf(nHbA1CAufenthalte_), "0 - 99" );
            }

            // Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation
            if ( nDiabetesAufenthalte_ == -1 )
            {
               m_MeldungPool.addMeldung( "DM1-FEHL", cDIABETES_AUFENTHALTE);
            }
            else if ( (nDiabetesAufenthalte_ < 0) || (nDiabetesAufenthalte_ > 99) )
            {
               m_MeldungPool.addMeldung( "DM1-WERT", cDIABETES_AUFENTHALTE, String.valueOf(nDiabetesAufenthalte_), "0 - 99" );
            }
         }
         else
         {
            if ( nHypoglykaemien_ != -1 )
            {
               m_MeldungPool.addMeldung( "DM1-VD", cHYPOGLYKAEMIEN );
            }

            if ( nHbA1CAufenthalte_ != -1 )
            {
               m_MeldungPool.addMeldung( "DM1-VD", cHBA1C_AUFENTHALTE );
            }

            if ( nDiabetesAufenthalte_ != -1 )
            {
               m_MeldungPool.addMeldung( "DM1-VD", cDIABETES_AUFENTHALTE);
            }
         }

         m_MeldungPool.reportMeldungen();
         
         
         // Gruppe aktivieren fuer Medikamente
         FehlerListe.newGroup( cMEDIKAMENTE );

         // Each of the five medication masks goes to a helper; the TA-Hemmer and ACE-Hemmer masks
         // use the Antiko variant, and the other three use the plain Kontra check.
         pruefeJaNeinKontraAntiko( nTAHemmer_, cTA_HEMMER );
         pruefeJaNeinKontra( nBetaBlocker_, cBETA_BLOCKER );
         pruefeJaNeinKontraAntiko( nACEHemmer_, cACE_HEMMER );
         pruefeJaNeinKontra( nHMGHemmer_, cHMG_HEMMER );
         pruefeJaNeinKontra( nTCMedikation_, cTC_MEDIKATION );
        
         
         // Ergebnisliste anzeigen
         m_MeldungPool.reportMeldungen();
         
         
         // Gruppe aktivieren fuer Schulung
         FehlerListe.newGroup( cSCHULUNG );
         
         if ( nSchulungEmpfohlen_ == 0 )
         {
            m_MeldungPool.addMeldung( "DM1-FEHL", cSCHULUNG_EMPFOHLEN );
         }
         // Schulung empfohlen: beide Ankreuzungen gesetzt
         else if ( ((nSchulungEmpfohlen_&1) == 1) && ((nSchulungEmpfohlen_&2) == 2) )
         {
            m_MeldungPool.addMeldung( "DM1-WDSP", cSCHULUNG_EMPFOHLEN );
         }
         
         // Diabetes Schulung
         if ( bVerlaufsDoku_ )
         {
            // Both training checks go through pruefeSchulung, and only when bVerlaufsDoku_ is
            // true.
            pruefeSchulung( nDiabetesSchulung_, cDIABETES_SCHULUNG );
            
            // Hypertonie Schulung
            pruefeSchulung( nHypertonieSchulung_, cHYPERTONIE_SCHULUNG );
         }

         // in E gefüllt und schon Schulung vor Einschreibung
         if ( !bVerlaufsDoku_ )
         {
            // With bVerlaufsDoku_ false, a mask of 0 is missing and boxes 1 and 2 ticked together
            // give DM1-WDSP. With it true, any nonzero mask gives DMP-016.
            if ( nSchulungVorEinschreibung_ == 0 )
            {
               m_MeldungPool.addMeldung( "DM1-FEHL", cSCHULUNG_VOR_EINSCHREIBUNG);
            }
            else if ( ((nSchulungVorEinschreibung_&1) == 1) && ((nSchulungVorEinschreibung_&2) == 2) )
            {
               m_MeldungPool.addMeldung( "DM1-WDSP", cSCHULUNG_VOR_EINSCHREIBUNG );
            }
         }
         else
         {
            // in V  - darf nicht mehr gefuellt sein
            if ( nSchulungVorEinschreibung_ != 0 )
            {
               m_MeldungPool.addMeldung( "DMP-016", cSCHULUNG_VOR_EINSCHREIBUNG );
            }
         }
         
         // Ergebnisliste anzeigen
         m_MeldungPool.reportMeldungen();

         
         // Gruppe aktivieren fuer Behandlungsplanung
         FehlerListe.newGroup( cBEHANDLUNG );
         

         // Zielwert HbA1c
         if ( nZielwertHbA_ == 0 )
         {
            // 0 is missing, and any mask above 1, for example 2 or 3, gives DM1-WDSP.
            m_MeldungPool.addMeldung( "DM1-FEHL", cZIELWERT_HBA1C );
         }
         else if ( nZielwertHbA_ > 1 )
         {
            m_MeldungPool.addMeldung( "DM1-WDSP", cZIELWERT_HBA1C );
         }
         
         // Ophthalmologische Netzhautuntersuchung
         if ( (nNetzhautUntersuchung_ == 0) && (bVerlaufsDoku_) )
         {
            // The missing and double-tick tests apply only when bVerlaufsDoku_ is true. Because of
            // the else, a mask of 0 never reaches the double-tick test.
            m_MeldungPool.addMeldung( "DM1-FEHL", cNETZHAUT_UNTERSUCHUNG );
         }
         else if ( ((nNetzhautUntersuchung_&1) == 1) && ((nNetzhautUntersuchung_&2) == 2 ) && (bVerlaufsDoku_) )
         {
            m_MeldungPool.addMeldung( "DM1-WDSP", cNETZHAUT_UNTERSUCHUNG );
         }
         // weisse DP muessen leer sein
         if ( nNetzhautUntersuchung_ != 0 && !bVerlaufsDoku_ )
         {
            m_MeldungPool.addMeldung( "DM1-VD", cNETZHAUT_UNTERSUCHUNG );
         }
         
         // Behandlung/Mitbehandlung in einer für das Diabetische Fussyndrom qualifizierten Einrichtung
         if ( nFusssyndrom_ == 0 )
         {
            // Only the exact value 3, the first and second box together, gives DM1-WDSP; other
            // combinations such as 5 are not flagged here.
            m_MeldungPool.addMeldung( "DM1-FEHL", cDIABETES_FUSSSYNDROM );
         }
         else if ( nFusssyndrom_ == 3 )
         {
            m_MeldungPool.addMeldung( "DM1-WDSP", cDIABETES_FUSSSYNDROM );
         }
         
         // Diabetesbezogene stationäre Einweisung
         if ( nEinweisungStat_ == 0 )
         {
            // Same rule as the foot syndrome field: 0 is missing and exactly 3 gives DM1-WDSP.
            m_MeldungPool.addMeldung( "DM1-FEHL", cDIABETES_STAT_UEBERWEISUNG );
         }
         else if ( nEinweisungStat_ == 3 )
         {
            m_MeldungPool.addMeldung( "DM1-WDSP", cDIABETES_STAT_UEBERWEISUNG );
         }
         
         // Ergebnisliste anzeigen
         m_MeldungPool.reportMeldungen();

         // Gruppe aktivieren fuer Dateiname
         FehlerListe.newGroup( "Dateiname" );
        
         //--- Dateiname
         sValue_ = m_DatenPool.getString( "XPM_FILE" ).toLowerCase();
         // Both names are lower-cased before comparing. XPM_FILE must be exactly nine digits, an
         // underscore and then the collected name. For a collected name a_b, 123456789_a_b passes
         // and 12345678_a_b fails.
         String sDateiName = sFileName_.toString().toLowerCase();
         
         // The check is skipped when the collected name has no underscore after its first
         // character, which includes the empty name left by elementStart. On a mismatch, DM1-KONV
         // carries V or E according to bVerlaufsDoku_.
         if ( !Pattern.matches( "\\d{9}_" + sDateiName, sValue_ ) && (sDateiName.lastIndexOf('_') > 0) )
         {
            if ( bVerlaufsDoku_ )
            {
               m_MeldungPool.addMeldung( "DM1-KONV", sValue_, "V", sDateiName );
            }
            else
            {
               m_MeldungPool.addMeldung( "DM1-KONV", sValue_, "E", sDateiName );
            }
         }
         
         // The file name must start with the hospital IK when an IK is given and either both LANr
         // and BSNr are empty or the patient id equals that IK. At most one DM1-KONV2 is added,
         // since the branches are exclusive.
         if ( sKrankenhausIK_.length() > 0 )
         {
            if ( (sLANr_.length() == 0 ) && ( sBSNr_.length() == 0 ) && (!sValue_.startsWith(sKrankenhausIK_)) )
            {
               m_MeldungPool.addMeldung( "DM1-KONV2", sKrankenhausIK_, sValue_ );
            }
            else if ( (sPatientenIdRT_.equals(sKrankenhausIK_)) && (!sValue_.startsWith(sKrankenhausIK_)) )
            {
               m_MeldungPool.addMeldung( "DM1-KONV2", sKrankenhausIK_, sValue_ );
            }
         }
         
         sValue_ = m_DatenPool.getString( "XPM_ZIP_DIR" );
         
         // A null directory value skips this check entirely.
         if ( (sValue_ != null) && (!sValue_.equals(cZIP_DIR)) )
         {
            m_MeldungPool.addMeldung( "DM1-ZIP", cZIP_DIR );
         }
         
         m_sValue = m_DatenPool.getString("XPM_ZIP_FILE");
         
         if ( m_sValue != null )
         {
            // All patterns are case-insensitive through the (?i:) group and need at least one
            // character before DM1. A name ending in DM1_502.zip passes, and one ending in
            // DM1_501.zip or plain DM1.zip gives DMP-080W. Anything else gives DMP-080F:
            // x_dm1_501.ZIP gives DMP-080W, and x_DM2.zip gives DMP-080F.
            if ( !m_sValue.matches("(?i:.+DM1_502\\.zip)") )
            {
               if ( m_sValue.matches("(?i:.+DM1_501\\.zip)") )
               {
                  m_MeldungPool.addMeldung("DMP-080W","DM1_502.zip");
               }
               else if( m_sValue.matches("(?i:.+DM1\\.zip)") )
               {
                  m_MeldungPool.addMeldung("DMP-080W","DM1_502.zip");
               }
               else
               {
                  m_MeldungPool.addMeldung("DMP-080F","DM1_502.zip");
               }
            }
         }
         
         m_MeldungPool.reportMeldungen();
         
         // Ergebnisliste fuellen
         fillErrorReport();
         m_MeldungPool.showLineNumber();
      }
      catch( Exception e )
      {
         catchException( e, "LeveloneHandler", "Prüfung" );
      }
   }
   
   
   /**
    * Restores every static record field declared below to its not-entered state. That is -1 for
    * the measured numbers and the three event counts, 0 for tick masks and counters, empty strings
    * for the ids, and true for bVollJaehrig_. sFileName_ is left alone here; elementStart empties
    * it separately.
    */
   public void init()throws XPMException  
   {
      nAbschnitt_       = 0;
      dateDoku_         = null;
      dateGeburt_       = null;
      
      // A fresh all-false array replaces the old one rather than clearing it in place.
      m_aAbschnitte     = new boolean[7];
      
      sLANr_            = "";
      sBSNr_            = "";
      sKrankenhausIK_   = "";
      sPatientenIdRT_   = "";
     
      nBegleitErkrankungen_ = 0;
      nEinschreibung_   = 0;
      nModulTeilnahme_  = 0;
      nRaucher_         = 0;
      
      fKoerperGroesse_  = -1;
      nKoerperGewicht_  = -1;
      
      bVollJaehrig_     = true;
      nPulsstatus_      = 0;
      nSensibilitaet_   = 0;
      nFussStatus_      = 0;
      nWeiteresRisikoUlcus_   = 0;
      nUlcus_           = 0;
      nWundinfektion_   = 0;
      nIntervallKuenftigeFussinspektion_   = 0;
      nSchulungVorEinschreibung_ = 0;
      nSpaetfolgen_     = 0;
      nInjektionsstellen_   = 0;
      
      nBlutdruckSys_    = -1;
      nBlutdruckDias_   = -1;
      
      fHbA1C_           = -1;
      hba1cCounter      = 0;
      hba1cMmolCounter      = 0;
      hba1cProzentCounter      = 0;
      
      nAusscheidung_    = 0;
      
      nTAHemmer_        = 0;
      nBetaBlocker_     = 0;
      nACEHemmer_       = 0;
      nHMGHemmer_       = 0;
      nTCMedikation_    = 0;
         
      nHypoglykaemien_  = -1;
      
      nHbA1CAufenthalte_   = -1;
      nDiabetesAufenthalte_   = -1;
      
      nRelEreignisse_      = 0;
      
      nSchulungEmpfohlen_  = 0;
      nDiabetesSchulung_   = 0;
      nHypertonieSchulung_ = 0;
      nInfos_              = 0;

      nZielwertHbA_        = 0;
      nNetzhautUntersuchung_  = 0;
      nFusssyndrom_        = 0;
      nEinweisungStat_     = 0;
      nIntervall_          = 0;
      
      // n_eGFR starts at 0 rather than -1; whether a value was given is tracked by egfr_count
      // instead.
      n_eGFR               = 0;
      egfr_count           = 0;
      
      sFirstParameter_     = "";
   }
   
   
   /**
    * Static, so all instances of this class and of any subclass read and write the same record
    * state.
    */
   protected static int nAbschnitt_             = 0;
   protected static Date dateDoku_    = null;
   protected static Date dateGeburt_  = null;
   
   /**
    * Field labels passed along with the message codes in elementEnde.
    */
   protected final static String cEINSCHREIBUNG       = "Einschreibung wegen";
   protected final static String cMODUL_TEILNAHME     = "Modul-Teilnahme Chronische Herzinsuffizienz";
   
   protected final static String cRAUCHER             = "Raucher";
   protected final static String cKOERPER_GROESSE     = "Körpergröße";
   protected final static String cKOERPER_GEWICHT     = "Körpergewicht";
   protected final static String cPULSSTATUS          = "Pulsstatus";
   protected final static String cSENSIBILITAET       = "Sensibilitätsprüfung";
   protected final static String cFUSSSTATUS          = "Fußstatus";
   protected final static String cWEITERES_RISIKO_FUER_ULCUS = "Weiteres Risiko für Ulcus";
   protected final static String cULKUS               = "Ulkus";
   protected final static String cWUNDINFEKTION      = "(Wund)Infektion";
   protected final static String cINTERVALL_KUENFTIGE_FUSSINSPEKTION = "Intervall für künftige Fußinspektionen (bei Patientinnen und Patienten ab dem vollendeten 18. Lebensjahr)";
   protected final static String cSCHULUNG_VOR_EINSCHREIBUNG            = "Schulung schon vor Einschreibung ins DMP bereits wahrgenommen";
   protected final static String cSPAETFOLGEN         = "Spätfolgen";
   protected final static String cINJEKTIONSSTELLEN   = "Injektionsstellen (bei Insulintherapie)";

   protected final static String cBLUTDRUCK_SYS       = "Blutdruck systolisch";
   protected final static String cBLUTDRUCK_DIAS      = "Blutdruck diastolisch";
   protected final static String cHBA1C               = "HbA1c";
   protected final static String cBEGLEIT_ERKRANKUNGEN = "Begleiterkrankungen";
       
   protected final static String cAUSSCHEIDUNG        = "Pathologische Urin-Albumin-Ausscheidung";
   
   protected final static String cHYPOGLYKAEMIEN     = "Schwere Hypoglykämien seit der letzten Dokumentation";
   protected final static String cHBA1C_AUFENTHALTE     = "Stationäre Aufenthalte wegen Nichterreichens des HbA1c-Wertes seit der letzten Dokumentation";
   protected final static String cDIABETES_AUFENTHALTE     = "Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation";
   
   protected final static String cBETA_BLOCKER        = "Betablocker";
   protected final static String cACE_HEMMER          = "ACE-Hemmer";
   protected final static String cHMG_HEMMER          = "HMG-CoA-Reduktase-Hemmer";
   protected final static String cTC_MEDIKATION       = "Thiaziddiuretika, einschließlich Chlorthalidon";
   protected final static String cTA_HEMMER           = "Thrombozytenaggregationshemmer";
   
   protected final static String cSCHULUNG_WAHRGENOMMEN = "Empfohlene Schulung(en) wahrgenommen";
   protected final static String cSCHULUNG_EMPFOHLEN    = "Schulung empfohlen (bei aktueller Dokumentation)";
   protected final static String cDIABETES_SCHULUNG     = "Diabetes-Schulung";
   protected final static String cHYPERTONIE_SCHULUNG   = "Hypertonie-Schulung";
   protected final static String cGEWUENSCHTE_INFO      = "Vom Patienten gewünschte Informationsangebote der Krankenkasse";
   protected final static String cNICHT_MOEGLICH        = "War aktuell nicht möglich";
   
   protected final static String cZIELWERT_HBA1C        = "HbA1c-Zielwert";
   protected final static String cVEREINBARUNG_BLUTDRUCK = "Zielvereinbarung Blutdruck";
   protected final static String cNETZHAUT_UNTERSUCHUNG = "Ophthalmologische Netzhautuntersuchung seit letzter Dokumentation";
   protected final static String cDIABETES_FUSSSYNDROM     = "Behandlung/Mitbehandlung in einer für das Diabetische Fußsyndrom qualifizierten Einrichtung";
   protected final static String cDIABETES_STAT_UEBERWEISUNG = "Diabetesbezogene stationäre Einweisung";
   protected final static String cINTERVALL                 = "Dokumentationsintervall";
   
   protected final static String cEGFR                 = "eGFR";
   
   /**
    * Seven slots, indices 0 to 6, which covers the section numbers 1 to 6.
    */
   protected static boolean[] m_aAbschnitte     = new boolean[7];
   
   /**
    * final fixes only the reference: elementStart empties the buffer's contents, and elementEnde
    * compares XPM_FILE against them.
    */
   protected final static XPMStringBuffer sFileName_   = new XPMStringBuffer();
   protected static String             sLANr_          = "";
   protected static String             sBSNr_          = "";
   protected static String             sKrankenhausIK_ = "";
   protected static String             sPatientenIdRT_ = "";
   
   protected static int                nBegleitErkrankungen_   = 0;
   protected static int                nEinschreibung_   = 0;
   protected static int                nModulTeilnahme_  = 0;
   protected static int                nRaucher_         = 0;
   
   /**
    * -1 marks a value not yet entered; elementEnde reports DM1-FEHL for it and range-checks any
    * other value.
    */
   protected static float              fKoerperGroesse_  = -1;
   protected static int                nKoerperGewicht_  = -1;
   
   protected static boolean            bVollJaehrig_     = true;
   /**
    * Tick-box fields hold a bit mask of the ticked boxes, with 0 meaning none ticked.
    */
   protected static int                nPulsstatus_      = 0;
   protected static int                nSensibilitaet_   = 0;
   protected static int                nFussStatus_      = 0;
   protected static int                nWeiteresRisikoUlcus_ = 0;
   protected static int                nUlcus_           = 0;
   protected static int                nWundinfektion_   = 0;
   protected static int                nIntervallKuenftigeFussinspektion_   = 0;
   protected static int                nSchulungVorEinschreibung_ = 0;
   
   protected static int                nSpaetfolgen_   = 0;
   protected static int                nInjektionsstellen_ = 0;
   
   protected static int                nBlutdruckSys_    = -1;
   protected static int                nBlutdruckDias_   = -1;
   protected static float              fHbA1C_           = -1;
   /**
    * Counts of HbA1c values seen, in total and per unit; elementEnde needs the total above 0 and
    * only one of the unit counts above 0.
    */
   protected static int                hba1cCounter      = 0;
   protected static int                hba1cMmolCounter      = 0;
   protected static int                hba1cProzentCounter      = 0;
   protected static int                nAusscheidung_    = 0;
   
   protected static int                nTAHemmer_        = 0;
   protected static int                nBetaBlocker_     = 0;
   protected static int                nACEHemmer_       = 0;
   protected static int                nHMGHemmer_       = 0;
   protected static int                nTCMedikation_    = 0;
   
   /**
    * -1 marks not entered. For follow-up documentation these are required; otherwise they must
    * stay at -1.
    */
   protected static int                nHypoglykaemien_  = -1;
   protected static int                nHbA1CAufenthalte_  = -1;
   protected static int                nDiabetesAufenthalte_  = -1;
   
   protected static int                nRelEreignisse_     = 0;
   
   protected static int                nSchulungEmpfohlen_   = 0;
   protected static int                nDiabetesSchulung_    = 0;
   protected static int                nHypertonieSchulung_  = 0;
   protected static int                nInfos_               = 0;

   protected static int                nZielwertHbA_        = 0;
   protected static int                nNetzhautUntersuchung_       = 0;
   protected static int                nFusssyndrom_        = 0;
   protected static int                nEinweisungStat_     = 0;
   protected static int                nIntervall_          = 0;
   
   protected static int                n_eGFR               = 0;
   /**
    * elementEnde accepts only a count of exactly 1; anything else gives DMP-013.
    */
   protected static int                egfr_count           = 0;
   
   protected static String             sFirstParameter_     = "";
      
}
