/*
 * Checks one COPD DMP documentation whose values sit in static fields, and reports findings
 * through the message pool, grouped by section. elementStart calls init to reset every field to
 * its empty value. elementEnde then checks the header identifiers, the XML schema name, the data
 * file name, the ZIP directory and the ZIP file name, and finally calls pruefeDokumentation for
 * the clinical sections. All state is static and shared by every instance, so init must run before
 * each new document's values are set, or values from the previous document remain. Each check
 * group is opened with FehlerListe.newGroup and closed with reportMeldungen before the next one
 * starts.
 */
package de.pridatix.pruefmodul.generiert.EECO0507320187401;

import de.pridatix.xpm.core.XPMException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
* <b>Purpose:</b>Handler for DMP COPD.
 */
public class LeveloneHandler extends XPMEventHandler
{

   /**
    * Expected value of XPM_ZIP_DIR; any other non-null value reports DMP-025 naming this path.
    */
   protected static final String cZIP_DIR                           = "COPD/Dokumentation/";


   protected static int m_nArztNr = -1;
   protected static final String cVERTRAGSARZTNUMMER               = "Vertragsarztnummer";
   protected static String m_sServiceTmr = "";

   protected static Date m_dateUnterschrift = null;
   protected static Date m_dateKopf = null;
   protected static int m_nPatientenAlter = -1;
   /**
    * Replaced by a new instance in init, so each document starts with its own formatter.
    */
   protected static SimpleDateFormat m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
   protected static final String cV = "V";

   /**
    * Built up by appends in elementEnde; init replaces the buffer so the name of one document is
    * not appended to the previous one.
    */
   protected static StringBuffer m_sFileName = new StringBuffer();
   protected static String m_sDokdatum = new String();

   protected static String m_sParameter = "";

   protected static boolean m_bErgebnis = false;

   protected static int m_nAbschnitt = 0;
   protected static String m_sAbschnitt = new String();

   protected static final int cABSCHNITT_ADMINISTRATIVEDATEN              = 1;
   protected static final int cABSCHNITT_ANAMNESE                         = 2;
   protected static final int cABSCHNITT_EREIGNISSE                       = 4;
   protected static final int cABSCHNITT_MEDIKATION                       = 5;
   protected static final int cABSCHNITT_SCHULUNGEN                       = 6;
   protected static final int cABSCHNITT_BEHANDLUNGSPLAN                  = 7;

   protected static final String cADMINISTRATIVEDATEN                     = "Administrative Daten";
   protected static final String cANAMNESE                                = "Anamnese- und Befunddaten";
   protected static final String cEREIGNISSE                              = "Relevante Ereignisse";
   protected static final String cMEDIKATION                              = "Medikamente";
   protected static final String cSCHULUNGEN                              = "Schulung";
   protected static final String cBEHANDLUNGSPLAN                         = "Behandlungsplanung";


   /**
    * Paired fields: the boolean records that a value was given and the number holds it. For
    * exacerbations and inpatient treatments, pruefeDokumentation tests the boolean for presence
    * before it range-checks the number.
    */
   protected static boolean m_bDiagnoseBekanntSeit = false;
   protected static int m_nDiagnoseBekanntSeit = 0;
   protected static double m_dKoerpergroesse = 0;
   protected static String m_sKoerpergroesse = new String();
   protected static boolean m_bKoerpergroesse = false;
   protected static int    m_nKoerpergewicht = 0;
   protected static boolean m_bKoerpergewicht = false;
   protected static int    m_nBlutdruckSystolisch = 0;
   protected static boolean m_bBlutdruckSystolisch = false;
   protected static String m_sBlutdruckSystolisch = new String();
   protected static int    m_nBlutdruckDiastolisch = 0;
   protected static boolean m_bBlutdruckDiastolisch = false;
   protected static String m_sBlutdruckDiastolisch = new String();
   protected static int m_nRaucher = 0;
   protected static int m_nModulTeilnahme = 0;
   protected static int m_nEinschreibungWegen = 0;
   /**
    * -1 means no FEV1 value; when the test is marked as not done, any value other than -1 reports
    * COPD-002.
    */
   protected static double m_dFEV1 = -1;
   /**
    * Raw FEV1 text. If the test is not marked as not done, null reports DMP-002; otherwise the
    * text must match the format pattern before m_dFEV1 is range-checked.
    */
   protected static String m_sFEV1 = null;
   protected static boolean m_bFEV1NichtDurchgefuehrt = false;
   protected static int m_nEinschaetzungOsteoporoserisiko = 0;
   protected static int m_nHaeufigkeitExazerbationen = 0;
   protected static boolean m_bHaeufigkeitExazerbationen = false;
   protected static boolean m_bStationaereBehandlungen = false;
   protected static int m_nStationaereBehandlungen = 0;
   /**
    * Multiple-choice answers stored as bit sets; 0 means nothing was selected and reports DMP-002,
    * with extra rules on which choices may be combined.
    */
   protected static int m_nAnticholinergika = 0;
   protected static int m_nBetaLang = 0;
   protected static int m_nBetaKurz = 0;
   protected static int m_nSonstMedikation = 0;
   protected static int m_nTechnikUeberprueft = 0;
   protected static int m_nSchulungWahrgenommen = 0;
   protected static int m_nSchulungEmpfohlen = 0;
   protected static int m_nSchulungVorDMPWahrgenommen = 0;
   protected static int m_nBegleiterkrankungen = 0;
   protected static int m_nInformationsangebote = 0;
   protected static int m_nWeisungVeranlasst = 0;
   protected static int m_nTabakverzichtEmpfohlen = 0;
   protected static int m_nTabakentwoehnungsProgrammEmpfohlen = 0;
   protected static int m_nKoerperlichesTrainingEmpfohlen = 0;
   protected static int m_nTabakentwoehnungsProgrammTeilgenommen = 0;
   protected static int m_nIntervall = 0;


   /**
    * Header identifiers; null means not given, and elementEnde tests each one for null before
    * comparing or measuring it.
    */
   protected static String m_sId = null;
   protected static String m_sSetId = null;
   protected static String m_sKrankenhausIK = null;
   protected static String m_sProviderIdLANR = null;
   protected static String m_sProviderIdBSNR = null;
   protected static String m_sPatientId = null;
   /**
    * Used as the patient part of the expected data file name.
    */
   protected static String m_sPatientIdEX = null;

   /**
    * When non-null, checked by pruefeDokumentTyp against the enrolment bits in
    * m_nEinschreibungWegen.
    */
   protected static String m_sDokumentTyp = null;

   protected static String m_sLastXPath = "";
   protected static String m_sLastParameter = "";


/**
* Constructor.
*
* @param  args  passed to the base handler
* @throws       XPMException
 */
   protected LeveloneHandler(String args) throws XPMException
   {
      super(args);

      m_bStartEvent = true;
      return;
   } // LeveloneHandler()




/**
* Prüfe Dokumentation.
*
* @throws       Exception
 */
   public void pruefeDokumentation() throws Exception
   {
      // Runs the sections in a fixed order: administrative data, history and findings, events,
      // medication, training, treatment planning. Any exception stops the remaining sections and
      // goes to catchException.
      try
      {

         FehlerListe.newGroup(cADMINISTRATIVEDATEN);
         // DMP-067 is reported only when a document type is present and pruefeDokumentTyp rejects
         // it for the enrolment bits.
         if (m_sDokumentTyp != null && !pruefeDokumentTyp(m_sDokumentTyp,m_nEinschreibungWegen))
            m_MeldungPool.addMeldung("DMP-067");

         if (m_nEinschreibungWegen == 0)
            m_MeldungPool.addMeldung("DMP-002", "'Einschreibung wegen'");

         // The enrolment reason is a bit set. When testBit holds for both 2 and 4, or for both 8
         // and 16, DMP-063 is reported naming the two conflicting entries.
         if (testBit(m_nEinschreibungWegen,2) && testBit(m_nEinschreibungWegen,4))
            m_MeldungPool.addMeldung("DMP-063", "Diabetes mellitus Typ 1", "Diabetes mellitus Typ 2");

         if (testBit(m_nEinschreibungWegen,8) && testBit(m_nEinschreibungWegen,16))
            m_MeldungPool.addMeldung("DMP-063", "Asthma bronchiale", "COPD");

         m_MeldungPool.reportMeldungen();


         FehlerListe.newGroup(cANAMNESE);

         // Runs the shared history and body checks for the COPD label, with the age, height,
         // weight, blood pressure, smoking and comorbidity values.
         allgemeineAnamnese("COPD", m_nPatientenAlter, m_bKoerpergroesse, m_bKoerpergewicht, m_dKoerpergroesse, m_nKoerpergewicht, m_sKoerpergroesse, m_bBlutdruckSystolisch, m_bBlutdruckDiastolisch, m_nBlutdruckSystolisch, m_nBlutdruckDiastolisch, m_sBlutdruckSystolisch, m_sBlutdruckDiastolisch,m_nRaucher,m_nBegleiterkrankungen);
         if (m_nPatientenAlter < 18)
            m_MeldungPool.addMeldung("DMP-073");


         if (!m_bFEV1NichtDurchgefuehrt)
         {
            if (m_sFEV1 == null)
            {
               m_MeldungPool.addMeldung("DMP-002", "'Aktueller FEV1-Wert (alle 6 bis 12 Monate)'");
            }
            else
            {
               // The pattern needs three characters, a dot, then one character. For example
               // "123.4" matches, but "12.3" is one character short and reports COPD-004. Only
               // matching text reaches the check that m_dFEV1 lies from 1 to 299.99.
               if (!Pattern.matches("...\\..", m_sFEV1))
                  m_MeldungPool.addMeldung("COPD-004");
               else
               {
                  if (m_dFEV1 < 1 || m_dFEV1 > 299.99)
                     m_MeldungPool.addMeldung("COPD-001");
               }
            }
         }
         else
         {
            if (m_dFEV1 != -1)
               m_MeldungPool.addMeldung("COPD-002");
         }


         // If countBits gives 0, DMP-002 is reported; if it gives more than 1, DMP-012.
         if (countBits(m_nEinschaetzungOsteoporoserisiko) == 0)
            m_MeldungPool.addMeldung("DMP-002", "'Klinische Einschätzung des Osteoporoserisikos durchgeführt'");
         else
            if (countBits(m_nEinschaetzungOsteoporoserisiko) > 1)
               m_MeldungPool.addMeldung("DMP-012", "'Klinische Einschätzung des Osteoporoserisikos durchgeführt'");

         m_MeldungPool.reportMeldungen();


         FehlerListe.newGroup(cEREIGNISSE);

         // Event fields are checked only for follow-up documentation; for an initial one this
         // group is still opened and reported, but it adds nothing.
         if (m_bFolgeDoku)
         {
            if (!m_bHaeufigkeitExazerbationen)
               m_MeldungPool.addMeldung("DMP-002", "'Häufigkeit von Exazerbationen seit der letzten Dokumentation'");

            if (m_bHaeufigkeitExazerbationen)
            {
               // Allowed range is 0 to 99 inclusive; for example 100 reports DMP-055 with the
               // bounds "0" and "99".
               if (m_nHaeufigkeitExazerbationen < 0 || m_nHaeufigkeitExazerbationen > 99)
                  m_MeldungPool.addMeldung("DMP-055", "'Häufigkeit von Exazerbationen seit der letzten Dokumentation'", "0", "99");
            }

            if (!m_bStationaereBehandlungen)
               m_MeldungPool.addMeldung("DMP-002", "'Stationäre notfallmäßige Behandlung wegen COPD seit der letzten Dokumentation'");

            if (m_bStationaereBehandlungen)
            {
               if (m_nStationaereBehandlungen < 0 || m_nStationaereBehandlungen > 99)
                  m_MeldungPool.addMeldung("DMP-055", "'Stationäre notfallmäßige Behandlung wegen COPD seit der letzten Dokumentation'", "0", "99");
            }

         }

         m_MeldungPool.reportMeldungen();


         FehlerListe.newGroup(cMEDIKATION);
         // Worked example for the mask checks in this group: 0xf3 clears the bits of values 4 and
         // 8. So 4|1 = 5 gives 5 & 0xf3 = 1 > 0 and reports COPD-003, while 4|8 = 12 gives 0 and
         // passes.
         if (m_nBetaKurz == 0)
            m_MeldungPool.addMeldung("DMP-002", "'Kurz wirksame Beta-2-Sympathomimetika und/oder Anticholinergika'");

         // Auswahl 4/8 zusammen mit einer weiteren Auswahl (außer 4/8) ist unzulässig
         if ( (testBit(m_nBetaKurz,4) || testBit(m_nBetaKurz,8)) && ( (m_nBetaKurz & 0xf3) > 0))
            m_MeldungPool.addMeldung("COPD-003", "'Kurz wirksame Beta-2-Sympathomimetika und/oder Anticholinergika'");


         if (m_nBetaLang == 0)
            m_MeldungPool.addMeldung("DMP-002", "'Lang wirksame Beta-2-Sympathomimetika'");

         // Auswahl 4/8 zusammen mit einer weiteren Auswahl (außer 4/8) ist unzulässig
         if ((testBit(m_nBetaLang,4) || testBit(m_nBetaLang,8)) && ((m_nBetaLang & 0xf3) > 0))
            m_MeldungPool.addMeldung("COPD-003","'Lang wirksame Beta-2-Sympathomimetika'");

         if (m_nAnticholinergika == 0)
            m_MeldungPool.addMeldung("DMP-002", "'Lang wirksame Anticholinergika'");

         // Auswahl 4/8 zusammen mit einer weiteren Auswahl (außer 4/8) ist unzulässig
         if ( (testBit(m_nAnticholinergika,4) || testBit(m_nAnticholinergika,8)) && ( (m_nAnticholinergika & 0xf3) > 0))
            m_MeldungPool.addMeldung("COPD-003","'Lang wirksame Anticholinergika'");

         if (m_nSonstMedikation == 0)
            m_MeldungPool.addMeldung("DMP-002", "'Sonstige diagnosespezifische Medikation'");
         else
         {
            // DMP-019 is reported when choice 1 is combined with any other choice, that is when
            // testBit holds for 1 and countBits is above 1.
            if (testBit(m_nSonstMedikation,1) && countBits(m_nSonstMedikation) > 1)
               m_MeldungPool.addMeldung("DMP-019", "'Sonstige diagnosespezifische Medikation'");
         }


         if (m_nTechnikUeberprueft == 0)
            m_MeldungPool.addMeldung("DMP-002", "'Inhalationstechnik überprüft'");
         else
         {
            if (countBits(m_nTechnikUeberprueft) > 1)
               m_MeldungPool.addMeldung("DMP-013", "'Inhalationstechnik überprüft'");
         }


         m_MeldungPool.reportMeldungen();


         FehlerListe.newGroup(cSCHULUNGEN);

         if (m_nSchulungEmpfohlen == 0)
            m_MeldungPool.addMeldung("DMP-002", "'COPD-Schulung empfohlen (bei aktueller Dokumentation)'");
         else
         {
            if (countBits(m_nSchulungEmpfohlen) > 1)
               m_MeldungPool.addMeldung("DMP-012", "'COPD-Schulung empfohlen (bei aktueller Dokumentation)'");
         }

         // Training taken before the DMP must be left empty on follow-up documentation (else
         // DMP-076); on an initial one it needs exactly one choice (else DMP-002 or DMP-012).
         if (m_bFolgeDoku)
         {
            if (m_nSchulungVorDMPWahrgenommen != 0)
               m_MeldungPool.addMeldung("DMP-076");
         }
         else
         {
            if (m_nSchulungVorDMPWahrgenommen == 0)
               m_MeldungPool.addMeldung("DMP-002", "'Schulung schon vor der Einschreibung in ein DMP bereits wahrgenommen'");
            else
            {
               if (countBits(m_nSchulungVorDMPWahrgenommen) != 1)
                  m_MeldungPool.addMeldung("DMP-012", "'Schulung schon vor der Einschreibung in ein DMP bereits wahrgenommen'");
            }
         }

         // The reverse rule: recommended training taken is required only on follow-ups, and on an
         // initial document any value reports DMP-074.
         if (m_bFolgeDoku)
         {
            if (m_nSchulungWahrgenommen == 0)
                m_MeldungPool.addMeldung("DMP-002", "'Empfohlene Schulung wahrgenommen'");
            else
            {
               if (countBits(m_nSchulungWahrgenommen) > 1)
                  m_MeldungPool.addMeldung("DMP-012", "'Empfohlene Schulung wahrgenommen'");
            }
         }
         else
         {
            if (m_nSchulungWahrgenommen != 0)
               m_MeldungPool.addMeldung("DMP-074");
         }

         m_MeldungPool.reportMeldungen();


         FehlerListe.newGroup(cBEHANDLUNGSPLAN);

         if (m_nIntervall == 0)
            m_MeldungPool.addMeldung("DMP-002", "'Dokumentationsintervall'");
         else
         {
            if (countBits(m_nIntervall) > 1)
               m_MeldungPool.addMeldung("DMP-012", "'Dokumentationsintervall'");
         }

         if (m_nWeisungVeranlasst == 0)
            m_MeldungPool.addMeldung("DMP-002", "'COPD-bezogene Über- bzw. Einweisung veranlasst'");
         else
         {
            if (countBits(m_nWeisungVeranlasst) > 1)
               m_MeldungPool.addMeldung("DMP-012", "'COPD-bezogene Über- bzw. Einweisung veranlasst'");
         }

         // Required only for smokers (m_nRaucher == 1). For a non-smoker with 0, the else branch
         // runs countBits on 0 and reports nothing.
         if (m_nTabakverzichtEmpfohlen == 0 && m_nRaucher == 1)
            m_MeldungPool.addMeldung("DMP-002", "'Empfehlung zum Tabakverzicht ausgesprochen'");
         else
         {
            if (countBits(m_nTabakverzichtEmpfohlen) > 1)
               m_MeldungPool.addMeldung("DMP-012", "'Empfehlung zum Tabakverzicht ausgesprochen'");
         }

         if (m_nTabakentwoehnungsProgrammEmpfohlen == 0 && m_nRaucher == 1)
            m_MeldungPool.addMeldung("DMP-002", "'Empfehlung zur Teilnahme an Tabakentwöhnungsprogramm ausgesprochen'");
         else
         {
            if (countBits(m_nTabakentwoehnungsProgrammEmpfohlen) > 1)
               m_MeldungPool.addMeldung("DMP-012", "'Empfehlung zur Teilnahme an Tabakentwöhnungsprogramm ausgesprochen'");
         }

         // On follow-ups the field is required for smokers; on initial documentation any value
         // reports DMP-038.
         if (m_bFolgeDoku)
         {
            if (m_nTabakentwoehnungsProgrammTeilgenommen == 0 && m_nRaucher == 1)
               m_MeldungPool.addMeldung("DMP-002", "'An einem Tabakentwöhnungsprogramm seit der letzten Empfehlung teilgenommen'");
            else
            {
               if (countBits(m_nTabakentwoehnungsProgrammTeilgenommen) > 1)
                  m_MeldungPool.addMeldung("DMP-012", "'An einem Tabakentwöhnungsprogramm seit der letzten Empfehlung teilgenommen'");
            }
         }
         else
         {
            if (m_nTabakentwoehnungsProgrammTeilgenommen != 0)
               m_MeldungPool.addMeldung("DMP-038", "'An einem Tabakentwöhnungsprogramm seit der letzten Empfehlung teilgenommen'");
         }

         if (m_nKoerperlichesTrainingEmpfohlen == 0)
            m_MeldungPool.addMeldung("DMP-002", "'Empfehlung zum körperlichen Training ausgesprochen'");
         else
         {
            if (countBits(m_nKoerperlichesTrainingEmpfohlen) > 1)
               m_MeldungPool.addMeldung("DMP-012", "'Empfehlung zum körperlichen Training ausgesprochen'");
         }

         m_MeldungPool.reportMeldungen();

      }
      catch (Exception e)
      {
         // The exception is passed to catchException with the class and step labels and is not
         // rethrown.
         catchException(e,"LeveloneHandler","Prüfung (pruefeDokumentation)");
      }
      return;
   }



	/**
	 * Resets all state through init, so a new document begins with no values left from the
	 * previous one.
	 */
	public void elementStart() throws XPMException
	{
		init();

		return;
	}


	/**
	 * Runs the file-level checks for one document in groups (Header, XML-Schemaname, Dateiname)
	 * and then calls pruefeDokumentation for the clinical sections.
	 */
	public void elementEnde() throws XPMException
	{
		try
		{
            // Line numbers are hidden while these checks run and shown again after
            // pruefeDokumentation returns.
            m_MeldungPool.hideLineNumber();

    		FehlerListe.addParameter("PAKET_VERSION",         m_Profile.getPaketVersion());
            FehlerListe.addParameter("BSNR",                  m_sProviderIdBSNR);

            FehlerListe.newGroup("Header");

            // DMP-061 is reported when none of LANR, BSNR or Krankenhaus-IK is given.
            if ( (m_sProviderIdLANR == null) && (m_sProviderIdBSNR == null) && (m_sKrankenhausIK == null))
               m_MeldungPool.addMeldung("DMP-061");

            // DMP-060 is reported when exactly one of LANR and BSNR is given; both or neither pass
            // this check.
            if ((m_sProviderIdLANR != null && m_sProviderIdBSNR == null) || (m_sProviderIdLANR == null && m_sProviderIdBSNR != null))
               m_MeldungPool.addMeldung("DMP-060");

            if ( m_sProviderIdLANR != null )
               FehlerListe.addParameter("ARZT_NR", m_sProviderIdLANR);

            if (m_sPatientId == null)
                m_MeldungPool.addMeldung("DMP-002","clinical_document_header/patient/person/id");

   			if (m_sId == null)
                m_MeldungPool.addMeldung("DMP-002","clinical_document_header/id");

            if (m_sSetId == null)
                m_MeldungPool.addMeldung("DMP-002","clinical_document_header/set_id");

            // The patient id must equal the document id, else DMP-004 is reported with both
            // values. When they are equal, the id must also match the BSNR or the Krankenhaus-IK.
            // For example, id "A" with BSNR "B" and no IK reports DMP-068.
            if (m_sPatientId != null && m_sId != null)
            {
               if (!m_sPatientId.equals(m_sId))
               {
                  m_MeldungPool.addMeldung("DMP-004", m_sPatientId, m_sId);
               }
               else
               {
                  boolean bIdOk = false;
                  if (m_sProviderIdBSNR != null)
                  {
                     if (m_sId.equals(m_sProviderIdBSNR))
                        bIdOk = true;
                  }
                  if (m_sKrankenhausIK != null)
                  {
                     if  (m_sId.equals(m_sKrankenhausIK))
                        bIdOk = true;
                  }

                  if (!bIdOk)
                     m_MeldungPool.addMeldung("DMP-068");
               }
            }

            // Each identifier that is given must be exactly 9 characters long; a null one is
            // skipped.
            if (m_sProviderIdLANR != null && m_sProviderIdLANR.length() != 9)
               m_MeldungPool.addMeldung("DMP-006", "LANR");
            if (m_sKrankenhausIK != null && m_sKrankenhausIK.length() != 9)
               m_MeldungPool.addMeldung("DMP-006", "Krankenhaus-IK");
            if (m_sProviderIdBSNR != null && m_sProviderIdBSNR.length() != 9)
               m_MeldungPool.addMeldung("DMP-006", "BSNR");

            m_MeldungPool.reportMeldungen();

            FehlerListe.newGroup("XML-Schemaname");

            pruefeXMLSchemaname();

            m_MeldungPool.reportMeldungen();

            FehlerListe.newGroup("Dateiname");

            // Records whether the Krankenhaus-IK is the prefix of the expected name; this decides
            // whether the whole file name or only its part after the first 10 characters is
            // compared.
            boolean bIOK = false;

            if (m_sKrankenhausIK != null)
            {
               // The IK prefix is used when neither LANR nor BSNR is given, or when the IK equals
               // the patient id.
               if ((m_sProviderIdLANR == null && m_sProviderIdBSNR == null) || m_sKrankenhausIK.equals(m_sPatientId))
               {
                  m_sFileName.append(m_sKrankenhausIK);
                  m_sFileName.append("_");
                  bIOK = true;
               }
            }
            // The name continues with the patient part, an underscore, the document date with
            // hyphens removed, and a suffix: "_a" when m_bASatz is set, then EVCO for follow-up or
            // EECO for initial. For example, IK "123456789", patient "X" and date text "a-b" give
            // "123456789_X_ab.EECO".
            m_sFileName.append(m_sPatientIdEX);
            m_sFileName.append("_");

            m_sFileName.append(m_sDokdatum.replaceAll("-",""));

            if (m_bFolgeDoku)
            {
               if (m_bASatz)
                  m_sFileName.append("_a.EVCO");
               else
                  m_sFileName.append(".EVCO");
            }
            else
            {
               if (m_bASatz)
                  m_sFileName.append("_a.EECO");
               else
                  m_sFileName.append(".EECO");

            }

            m_sValue = m_DatenPool.getString("XPM_FILE");
            String sZielDateiName = m_sFileName.toString();

            // Name template chosen by the same two flags; it is shown in the messages next to the
            // actual and expected names.
            String sAltDateiName;
            if (m_bFolgeDoku)
            {
               if (m_bASatz)
                  sAltDateiName = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EVCO";
               else
                  sAltDateiName = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EVCO";
            }
            else
            {
               if (m_bASatz)
                  sAltDateiName = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EECO";
               else
                  sAltDateiName = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EECO";
            }

            // The first 10 characters must end in an underscore at index 9. For example
            // "123456789_X_ab.EECO" gives "123456789_"; a null or shorter value reports DMP-059.
            String sIK = (m_sValue != null && m_sValue.length() >= 10) ? m_sValue.substring(0,10) : null;

            if (sIK==null || sIK.length() < 10 || sIK.indexOf('_')!=9)
               m_MeldungPool.addMeldung("DMP-059");
            else
            {

               // With the IK prefix, the whole name is compared ignoring case (DMP-005). Without
               // it, the first 10 characters are skipped, so "987654321_X_ab.EECO" passes against
               // the target "X_ab.EECO"; a mismatch reports DMP-065 with the prefix put back on
               // the expected name.
               if (bIOK)
               {
                  if (m_sValue.compareToIgnoreCase(sZielDateiName) != 0)
                     m_MeldungPool.addMeldung("DMP-005", m_sValue, sAltDateiName, sZielDateiName);
               }
               else
                  if (m_sValue.substring(10).compareToIgnoreCase(sZielDateiName) != 0)
                     m_MeldungPool.addMeldung("DMP-065", m_sValue, sAltDateiName, m_sValue.substring(0,10) + sZielDateiName);
            }


            // A missing ZIP directory is not reported; only a different value is.
            m_sValue = m_DatenPool.getString("XPM_ZIP_DIR");
            if (m_sValue != null && !m_sValue.equals(cZIP_DIR))
               m_MeldungPool.addMeldung("DMP-025", cZIP_DIR);

            m_sValue = m_DatenPool.getString("XPM_ZIP_FILE");
            String sZielZIPDateiName = "COPD_402.zip";

            if (m_sValue != null)
            {
                // Compared ignoring case as a full match. A 401 or plain COPD ZIP name reports the
                // warning DMP-080W, any other name DMP-080F, and both name COPD_402.zip as the
                // target.
                if (!m_sValue.matches("(?i:.+COPD_402\\.zip)"))
                {
                    if (m_sValue.matches("(?i:.+COPD_401\\.zip)"))
                        m_MeldungPool.addMeldung("DMP-080W",sZielZIPDateiName);
                    else if (m_sValue.matches("(?i:.+COPD\\.zip)"))
                        m_MeldungPool.addMeldung("DMP-080W",sZielZIPDateiName);
                    else
                        m_MeldungPool.addMeldung("DMP-080F",sZielZIPDateiName);
                }
            }

            m_MeldungPool.reportMeldungen();


            // Clinical sections run last, after the file-level groups have been reported.
            pruefeDokumentation();

            m_MeldungPool.showLineNumber();
         }
      catch(Exception e)
      {
         // Errors from any step, including pruefeDokumentation, end here with the general step
         // label.
         catchException(e,"LeveloneHandler","Prüfung");
      }
      return;
   }


/**
* Reinitializes all situational members.
 */
   public void init() throws XPMException
   {
      // The values match the field initializers: the sentinels m_nArztNr, m_nPatientenAlter and
      // m_dFEV1 go back to -1, the text identifiers to null, and the bit sets and counters to 0.
      m_nArztNr = -1;
      m_sServiceTmr = "";
      m_dateUnterschrift = null;
      m_dateKopf = null;
      m_nPatientenAlter = -1;
      m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
      // A new buffer, so elementEnde appends the next file name to an empty one.
      m_sFileName = new StringBuffer();
      m_sDokdatum = new String();
      m_sParameter = "";
      m_bErgebnis = false;
      m_nAbschnitt = 0;
      m_sAbschnitt = new String();

      m_bDiagnoseBekanntSeit = false;
      m_nDiagnoseBekanntSeit = 0;
      m_dKoerpergroesse = 0;
      m_sKoerpergroesse = new String();
      m_bKoerpergroesse = false;
      m_nKoerpergewicht = 0;
      m_bKoerpergewicht = false;
      m_nBlutdruckSystolisch = 0;
      m_bBlutdruckSystolisch = false;
      m_sBlutdruckSystolisch = new String();
      m_nBlutdruckDiastolisch = 0;
      m_bBlutdruckDiastolisch = false;
      m_sBlutdruckDiastolisch = new String();
      m_nRaucher = 0;
      m_nModulTeilnahme = 0;
      m_nEinschreibungWegen = 0;
      m_dFEV1 = -1;
      m_sFEV1 = null;
      m_bFEV1NichtDurchgefuehrt = false;
      m_nEinschaetzungOsteoporoserisiko = 0;
      m_nHaeufigkeitExazerbationen = 0;
      m_bHaeufigkeitExazerbationen = false;
      m_bStationaereBehandlungen = false;
      m_nStationaereBehandlungen = 0;
      m_nAnticholinergika = 0;
      m_nBetaLang = 0;
      m_nBetaKurz = 0;
      m_nSonstMedikation = 0;
      m_nTechnikUeberprueft = 0;
      m_nSchulungWahrgenommen = 0;
      m_nSchulungEmpfohlen = 0;
      m_nSchulungVorDMPWahrgenommen = 0;
      m_nBegleiterkrankungen = 0;
      m_nInformationsangebote = 0;
      m_nWeisungVeranlasst = 0;
      m_nTabakverzichtEmpfohlen = 0;
      m_nTabakentwoehnungsProgrammEmpfohlen = 0;
      m_nKoerperlichesTrainingEmpfohlen = 0;
      m_nTabakentwoehnungsProgrammTeilgenommen = 0;
      m_nIntervall = 0;
      m_sId = null;
      m_sSetId = null;
      m_sKrankenhausIK = null;
      m_sProviderIdLANR = null;
      m_sProviderIdBSNR = null;
      m_sPatientId = null;
      m_sPatientIdEX = null;

      m_sDokumentTyp = null;

      m_sLastXPath = "";
      m_sLastParameter = "";
      return;
   }

}
