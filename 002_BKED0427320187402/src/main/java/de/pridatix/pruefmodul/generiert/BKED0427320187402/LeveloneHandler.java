/*
 * Validates one breast-cancer first or follow-up documentation record. elementStart clears every
 * static field through init, and elementEnde checks whatever values those fields hold by then:
 * first the header IDs, the XML schema name, the expected file name and the package paths, then
 * either the first-documentation checks (pruefeED, which branches into pruefeEDPraeoperativ or
 * pruefeEDPostoperativ) or the follow-up checks (pruefeFD). All record state lives in static
 * fields, so every instance shares it and the reset in init must run before each record. Most
 * coded answers are int bit sets, and the checks test single bit values and count set bits to find
 * missing, multiple or conflicting selections. Findings are added to m_MeldungPool by message code
 * and reported section by section after FehlerListe.newGroup names the section; each method
 * catches its own exceptions and hands them to catchException.
 */
package de.pridatix.pruefmodul.generiert.BKED0427320187402;

import de.pridatix.xpm.core.XPMException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Event-Handler fuer Erst-/Folgedokumentation Modul Brustkrebs
 */
public class LeveloneHandler extends XPMEventHandler {

    /** Erwartetes Verzeichnis im Lieferpaket  */
    protected static final String cZIP_DIR  = "Brustkrebs/Dokumentation/";

    /** Arztnummer */
    protected static       int        m_nArztNr             = -1;
    /** Schluesselnummer Vertragsarztnummer  */
    protected static final String     cVERTRAGSARZTNUMMER   = "Vertragsarztnummer";
    /** TMR-Service */
    protected static       String     m_sServiceTmr         = "";
    /** Unterschriftsdatum  */
    protected static       Date       m_dateUnterschrift    = null;
    /** Datum naechste Dokumentationserstellung */
    protected static       Date       m_dateGeplant         = null;
    /** Dokumentationsdatum */
    protected static       Date       m_dateKopf            = null;
    /** Alter des Patienten in Jahren */
    protected static       int        m_nPatientenAlter     = -1;
    /** Sciphox-Datumsformat "yyyy-MM-dd" auf "Locale.GERMAN" */
    protected static       SimpleDateFormat m_SciphoxFormat = new SimpleDateFormat( "yyyy-MM-dd", Locale.GERMAN );

    /** V */
    protected static final String            cV                   = "V";
    /** Dateiname */
    protected static       StringBuffer      m_sFileName          = new StringBuffer( );
    /** Dokumentationsdatum */
    protected static       String            m_sDokdatum          = new String();
    /** TEMP-Parameter  */
    protected static       String     m_sParameter               = "";
    /** Abweichungsergebnis ja/nein */
    protected static       boolean    m_bErgebnis                = false;
    /** welcher Abschnitt der Erstdokumentation wird geprueft */
    protected static       int        m_nAbschnitt               = 0;
    /** Abschnittsname */
    protected static       String     m_sAbschnitt               = new String();
    
    /** Abschnitte Erstdokumentantion mit Code! */
    /** Einschreibung */
    protected static final int        cABSCHNITT_EINSCHREIBUNG        = 1;
    /** Anamnese und Behandlungsstatus */
    protected static final int        cABSCHNITT_ANAMNESE             = 2;
    /** aktueller Befundstatus Primaertumor */
    protected static final int        cABSCHNITT_BEFUNDEPRIMAER       = 3;
    /** Behandlung des Primaertumors */
    protected static final int        cABSCHNITT_BEHANDLUNG           = 4;
    /** Befunde lokoregionaeres Rezidiv */
    protected static final int        cABSCHNITT_BEFUNDREZIDIV        = 5;
    /** Befunde Fernmetastasen */
    protected static final int        cABSCHNITT_BEFUNDFERN           = 6;
    /** Sonstiges */
    protected static final int        cABSCHNITT_SONSTIGE             = 7;
    
    /** Abschnitte Erstdokumentantion in lesbarem Text */
    /** Einschreibung */
    protected static final String     cEINSCHREIBUNG           = "Einschreibung";
    /** Anamnese und Behandlungsstatus */
    protected static final String     cANAMNESE                = "Anamnese und Behandlungsstatus des Primärtumors/kontralateralen Brustkrebses";
    /** aktueller Befundstatus Primaertumor */
    protected static final String     cBEFUNDPRIMAER           = "Aktueller Befundstatus des Primärtumors/kontralateralen Brustkrebses";
    /** Behandlung des Primaertumors */
    protected static final String     cBEHANDLUNG              = "Behandlung des Primärtumors/kontralateralen Brustkrebses";
    /** Befunde lokoregionaeres Rezidiv */
    protected static final String     cBEFUNDREZIDIV           = "Befunde und Therapie eines lokoregionären Rezidivs";
    /** Befunde Fernmetastasen */
    protected static final String     cBEFUNDFERN              = "Befunde und Therapie von Fernmetastasen";
    /** Sonstiges */
    protected static final String     cSONSTIGE                = "Sonstige Befunde";
    /** Folgedokumentation */
    /** Einschreibung erfolgte wegen */
    protected static final String     cEINSCHREIBUNGWEGEN      = "Einschreibung erfolgte wegen";
    /** Behandlungsstatus nach o. */
    protected static final String     cBEHANDLUNGSSTATUSNACH   = "Behandlungsstatus nach operativer Therapie des Primärtumors/kontralateralen Brustkrebses (adjuvante Therapie)";
    /** Seit der letzten Dokumentation neu aufgetretene Ereignisse */
    protected static final String     cNEUEEREIGNISSE          = "Seit der letzten Dokumentation neu aufgetretene Ereignisse";
    /** Behandlung bei fortgeschrittener Erkrankung */
    protected static final String     cFORTGESCHRITTEN         = "Behandlung bei fortgeschrittener Erkrankung (lokoregionäres Rezidiv/Fernmetastasen)";
    /** Sonstiges */
    protected static final String     cSONSTIGEFD              = "Sonstiges";

    /** Abschnittsname */
    protected static final int        cABSCHNITT_EINSCHREIBUNGWEGEN  = 8;
    /** Abschnittsname */
    protected static final int        cABSCHNITT_BEHANDLUNGSSTATUSNACH= 9;
    /** Abschnittsname */
    protected static final int        cABSCHNITT_NEUEEREIGNISSE      = 10;
    /** Abschnittsname */
    protected static final int        cABSCHNITT_FORTGESCHRITTEN       = 11;
    /** Abschnittsname */
    protected static final int        cABSCHNITT_SONSTIGEFD             = 12;

    /** Datum Manifestation Primärtumor  */
    protected static Date m_dateErstmanifestation = null;
    /** Datum Manifestation kontralateraler BK */
    protected static Date m_dateKontralateral     = null;
    /** Datum Manifestation lokalregionaeres Rezidiv BK */
    protected static Date m_dateLokalregionaer    = null;
    /** Datum Manifestation Fernmetastasen BK */
    protected static Date m_dateFernmetastasen    = null;

    /** Einschreibung   */
    /*
     * 1 = Primaertumor
     * 2 = kontralateraler Brustkrebs
     * 3 = loko-regionaeres Rezidiv
     * 4 = Fernmetastasen
     */
    protected static int m_nEinschreibung = 0;
    /** Betroffene Brust  */
    protected static int m_nBetroffeneBrust = 0;
    /** Behandlungsstatus bezogen auf das operative Vorgehen */
    protected static int m_nBehandlungsstatusOperation = 0;
    /** Art der Therapie  */
    protected static int m_nOperativeTherapie = 0;
    /** Prä-/neoadjuvante Therapie  */
    protected static int m_nPraeNeoTherapie = 0;
    /** pT */
    protected static int m_npT = 0;
    /** pN */
    protected static int m_npN = 0;
    /** M */
    protected static int m_nM = 0;
    /** Grading */
    protected static int m_nGrading = 0;
    /** Resektionsstatus */
    protected static int m_nResektionsstatus = 0;
    /** Rezeptorstatus */
    protected static int m_nRezeptorstatus = 0;
    /** HER-2 Status */
    protected static int m_nHER2 = 0;
    /** Strahlentherapie */
    protected static int m_nStrahlentherapie = 0;
    /** Chemotherapie */
    protected static int m_nChemotherapie = 0;
    /** Endokrinetherapie */
    protected static int m_nEndokrinetherapie = 0;
    /** Trastuzumab-Therapie */
    protected static int m_nTrastuzumab = 0;
    /** Therapie des lokoregionären Rezidivs (Wert 128: keine) */
    protected static int m_nTherapieRezidiv = 0;
    /** Lokalisation der Fernmetastasen */
    protected static int m_nLokalisationFernmetastasen = 0;
    /** Therapie der Fernmetastasen */
    protected static int m_nTherapieFernmetastasen = 0;
    /** Bisphosphonat-Therapie bei Knochenmetastasen  */
    protected static int m_nBisphosphonat = 0;
    /** Lymphoedem vorhanden  */
    protected static int m_nLymphoedem = 0;

    /** Folgedokumentation */
    /** Einschreibung erfolgte wegen */
    protected static int m_nEinschreibungWegen = 0;
    /** Neu aufgetretene Ereignisse  */
    /** Manifestation lokalregionaeres Rezidiv */
    protected static int m_nLokalregionaer = 0;
    /** Manifestation kontralateraler Brustkrebs */
    protected static int m_nKontralateral = 0;
    /** Manifestation von Fernmetastasen  */
    protected static int m_nFernmetastasen = 0;
    /** Behandlung bei fortgeschrittener Erkrankung: aktueller Behandlungsstatus (Wert 8: Progress) */
    protected static int m_nBehandlungsstatus = 0;

    /** Postnachsorge nicht eingeschrieben  */
    protected static boolean m_nPNP = false;

    // Datensaetze
    /** Dokument-ID (clinical_document_header/id) */
    protected static String m_sId = null;
    /** Set-ID (clinical_document_header/set_id) */
    protected static String m_sSetId = null;
    /** Krankenhaus-IK */
    protected static String m_sKrankenhausIK = null;
    /** LANR Arzt */
    protected static String m_sProviderIdLANR = null;
    /** BSNR Arzt */
    protected static String m_sProviderIdBSNR = null;
    /** Patienten-ID (clinical_document_header/patient/person/id) */
    protected static String m_sPatientId = null;
    /** Patienten-ID fuer den Dateinamen */
    protected static String m_sPatientIdEX = null;

    // andere Variablen
    /** vorheriger XPath-Ausdruck */
    protected static String m_sLastXPath = "";
    /** vorheriger Wert */
    protected static String m_sLastParameter = "";

    /**
     * Konstruktor
     *
     * @throws XPMException
     */
    protected LeveloneHandler( final String sDateiName ) throws XPMException {
        // The constructor is protected, so only subclasses or classes in this package create the
        // handler; the file name is passed on unchanged to XPMEventHandler.
        super( sDateiName );
        // Sets the inherited m_bStartEvent flag when the handler is built; what it controls is
        // decided in XPMEventHandler.
        m_bStartEvent = true;
    }

    /**
     * Vergleicht zwei Daten um festzustellen, welches AELTER / JUENGER ist.
     *
     * @param dateA
     * @param dateB
     * @return true, wenn dateB fehlt oder dateA nach dateB liegt
     * @throws Exception
     */
    public boolean juengerAls( final Date dateA, final Date dateB ) throws Exception {
	// Returns true when dateB is missing or dateA lies strictly after dateB. For example, A =
	// 2020-05-01 and B = 2019-01-01 gives true, B = null gives true whatever A is, A = null with a
	// present B gives false, and equal dates give false.
	try {
	// The dateB != null part is always true once the first operand has failed, so the result
	// depends only on dateA being present and later.
	if (( dateB == null ) || ( dateA != null && dateB != null && dateA.after( dateB )))
	    return true;
	else
	    return false;
	} catch (final Exception e) {
	    // Any exception is reported through catchException and counted as "not younger", so
	    // callers see false rather than an exception.
	    catchException( e , "LeveloneHandler" , "Prüfung (juengerAls)" );
	    return false;
	}
    }

    /**
     * Vergleicht zwei Daten auf Gleicheit
     *
     * @param dateA
     * @param dateB
     * @return dateA == dateB
     * @throws Exception
     */
    public boolean gleichAlt( final Date dateA, final Date dateB) throws Exception {
	// Both dates must be present and Date.equals compares their millisecond values, so two dates
	// parsed from the same day string are equal. Any null argument gives false, never true.
	try {
		if ( dateA == null || dateB == null || ! dateA.equals( dateB ))
	    		return false;
		else
	    		return true;
	} catch (final Exception e) {
	    // An exception is passed to catchException and treated as "not equal".
	    catchException( e , "LeveloneHandler" , "Prüfung (gleichAlt)" );
	    return false;
	}
    }

    /**
     * Normalisiert ein Datum
     *
     * @param datum
     * @return String
     * @throws Exception
     */
    public String normalizeDate( String datum ) throws Exception {
	// Fills in missing parts of a partial yyyy-MM-dd date string. For example "2019" becomes
	// "2019-01-01", "2019-03" becomes "2019-03-01", "2019-03-00" becomes "2019-03-01" and
	// "2019-00-00" becomes "2019-01-01".
	try {
	// Length alone picks the case, so a 4-character string is treated as a year and a 7-character
	// string as year and month without checking the separators.
	if (( datum.length() ) == 4 )
	    datum = datum + "-01-01";
	else if (( datum.length() ) == 7)
	    datum = datum + "-01";
	else if (( datum.length() ) == 10) {
	    	// The positions assume the yyyy-MM-dd layout: characters 8 and 9 are the day, 5 and 6
	    	// the month and 0 to 3 the year.
	    	String tag = datum.substring( 8 );
	    	String monat = datum.substring( 5, 7 );
	    	String jahr = datum.substring( 0, 4 );
	    	// Only a zero day triggers a rewrite; a zero month with a real day, such as
	    	// "2019-00-15", keeps its text and fails later in getDatum.
	    	if (tag.equals("00")) {
	        	if (monat.equals( "00" ) )
	            		datum = jahr + "-" + "01-01";
	        	else
		    	datum = jahr + "-" + monat + "-01";
	    	}
	}
	// Lengths other than 4, 7 or 10, for example "2019-3-1", are returned unchanged and left for
	// getDatum to accept or reject.
	return datum;
	} catch (final Exception e) {
	    // A null input throws when its length is read; the exception goes to catchException and
	    // null is returned.
	    catchException( e , "LeveloneHandler" , "Prüfung (normalizeDate)" );
	    return null;
	}
    }

    /**
     * Liest ein Datum und prueft auf Gueltigkeit
     *
     * @param datum
     * @param feld
     * @return Date
     * @throws Exception
     */
    public Date getDatum( final String datum , final String feld ) throws Exception {
	// Parses a normalized yyyy-MM-dd string with the shared m_SciphoxFormat and returns the Date,
	// or null when the text cannot be parsed.
	try {
	// The placeholder Date is always replaced, either by the parse result or by null after a
	// ParseException.
	Date newDate = new Date( );
	// Strict parsing fails on out-of-range fields, so yyyy-13-01 and an unchanged yyyy-00-15 lead
	// to BKA-044 like text that cannot be read as a date.
	m_SciphoxFormat.setLenient( false );
	try {
	    	// SimpleDateFormat is not thread-safe, and m_SciphoxFormat is a static instance shared
	    	// by all handlers, so parsing relies on records being checked one at a time.
	    	newDate = m_SciphoxFormat.parse( datum );
	} catch (final ParseException e) {
	    	// A parse failure adds BKA-044 with the field name and yields null, so every caller
	    	// has to handle a null date.
	    	m_MeldungPool.addMeldung( "BKA-044" , feld );
	    	newDate = null;
	}
	// Leaves the shared format strict after each parse.
	m_SciphoxFormat.setLenient( false );
	// Callers cannot tell an unparseable value from a caught exception, since both end in null.
	return newDate;
	} catch (final Exception e) {
	    catchException( e , "LeveloneHandler" , "Prüfung (getDatum)" );
	    // Exceptions other than ParseException end here and are reported through catchException.
	    return null;
	}
    }

    /**
     * Ermittelt ein Datum aus einem String
     *
     * @param datum
     * @param feld
     * @return Date
     * @throws Exception
     */
    public Date getDatum2( final String datum , final String feld ) throws Exception {
	// Normalizes a partial date and then parses it. For example "2019-05" becomes "2019-05-01" and
	// then a Date for that day, while "2019-13" becomes "2019-13-01" and adds BKA-044.
	try {
	return getDatum( normalizeDate( datum ), feld );
	} catch (final Exception e) {
	    // Reports an exception from normalizeDate or getDatum and returns null.
	    catchException( e , "LeveloneHandler" , "Prüfung (getDatum2)" );
	    return null;
	}
    }

    /**
     * Pruefe Erstdokumentation
     *
     * @throws Exception
     */
    public void pruefeED() throws Exception {
	// The four manifestation dates decide the path. If all four are null, the record goes to the
	// postoperative checks; if any one is present, it goes to the preoperative checks.
	try {
	/** Ohne Manifestationsdaten: postoperative Pruefung */
	if (( m_dateErstmanifestation == null ) && ( m_dateKontralateral == null ) &&
		    ( m_dateLokalregionaer == null ) && ( m_dateFernmetastasen == null ))
	    pruefeEDPostoperativ();
	else
	    pruefeEDPraeoperativ();
	} catch (final Exception e) {
	    // pruefeED returns nothing, so after an exception the caller just carries on with the next
	    // step.
	    catchException( e , "LeveloneHandler" , "Prüfung (pruefeED)" );
	}
    }
    
    /**
     * Pruefe Erstdokumentation (18 - 28)
     *
     * @throws Exception
     */

    public void pruefe18bis28( boolean pflicht ) throws Exception {
	// Checks the tumour findings and the adjuvant therapy fields for both first-documentation
	// paths. With pflicht true, each empty (0) finding adds BKA-004. Multiple or conflicting
	// values are reported whether pflicht is true or false.
	try {

	/** Aktueller Befundstatus des Primaertumors */
	FehlerListe.newGroup( cBEFUNDPRIMAER );
	/** Praeoperative/neoadjuvante Therapie */
	if ( m_nPraeNeoTherapie == 0 && pflicht == true )
	    m_MeldungPool.addMeldung( "BKA-004" , "Präoperative/neoadjuvante Therapie" );
	// More than one set bit in the pre-/neoadjuvant therapy field adds BKA-020; value 2 of the
	// treatment status together with any pre-/neoadjuvant value adds BKA-070.
	if ( countBits( m_nPraeNeoTherapie ) > 1 )
	    m_MeldungPool.addMeldung( "BKA-020" , "Präoperative/neoadjuvante Therapie" );
	/** Behandlungsstatus Wert 2 zusammen mit prae-/neoadjuvanter Therapie */
	if ((( m_nBehandlungsstatusOperation & 2 ) == 2 ) && ( m_nPraeNeoTherapie > 0 ))
	    m_MeldungPool.addMeldung( "BKA-070" );

	/** pT */
	if ( m_npT == 0 && pflicht == true )
	    m_MeldungPool.addMeldung( "BKA-004" , "pT" );
	// Only the first set bit in the order 1, 2, 4, 8, 16, 32 picks the label for BKA-017, and the
	// message fires only if further bits are set. For example m_npT = 12 (4 and 8) adds BKA-017
	// with label "1".
	if ( testBit( m_npT, 1) == true ) {
	    // Values made only of bits outside this chain, such as 128 or 64, match none of these
	    // branches and add no BKA-017 here.
	    if ( countBits( m_npT ) > 1 )
	    	m_MeldungPool.addMeldung( "BKA-017" , "Tis" , "pT" );
	} else if ( testBit( m_npT, 2) == true ) {
	    if ( countBits( m_npT ) > 1 )
		m_MeldungPool.addMeldung( "BKA-017" , "0" , "pT" );
	} else if ( testBit( m_npT, 4) == true ) {
	    if ( countBits( m_npT ) > 1 )
		m_MeldungPool.addMeldung( "BKA-017" , "1" , "pT" );
	} else if ( testBit( m_npT, 8) == true ) {
	    if ( countBits( m_npT ) > 1 )
		m_MeldungPool.addMeldung( "BKA-017" , "2" , "pT" );
	} else if ( testBit( m_npT, 16) == true ) {
	    if ( countBits( m_npT ) > 1 )
		m_MeldungPool.addMeldung( "BKA-017" , "3" , "pT" );
	} else if ( testBit( m_npT, 32) == true ) {
	    if ( countBits( m_npT ) > 1 )
		m_MeldungPool.addMeldung( "BKA-017" , "4" , "pT" );
	}
	
	// When the postoperative path has set m_nPNP and the operative therapy contains bit 32, the pT
	// field must contain bit 128, or BKA-059 is added for pT.
	if (( m_nPNP == true ) && ( testBit( m_nOperativeTherapie, 32) == true ) && ( testBit( m_npT, 128 ) != true ))
	    m_MeldungPool.addMeldung( "BKA-059" , "pT" );

	/** pN */
	if ( m_npN == 0 && pflicht == true )
	    m_MeldungPool.addMeldung( "BKA-004" , "pN" );
	// Same first-set-bit chain for pN with bits 1 to 8; for example m_npN = 3 adds BKA-017 with
	// label "0".
	if ( testBit( m_npN, 1) == true ) {
	    if ( countBits( m_npN ) > 1 )
		m_MeldungPool.addMeldung( "BKA-017" , "0" , "pN" );
	} else if ( testBit( m_npN, 2) == true ) {
	    if ( countBits( m_npN ) > 1 )
		m_MeldungPool.addMeldung( "BKA-017" , "1" , "pN" );
	} else if ( testBit( m_npN, 4) == true ) {
	    if ( countBits( m_npN ) > 1 )
		m_MeldungPool.addMeldung( "BKA-017" , "2" , "pN" );
	} else if ( testBit( m_npN, 8) == true ) {
	    if ( countBits( m_npN ) > 1 )
		m_MeldungPool.addMeldung( "BKA-017" , "3" , "pN" );
	}
	// The postoperative pN requirement checks bit 32 of m_npN under the same m_nPNP and
	// operative-therapy conditions as pT.
	if (( m_nPNP == true ) && (testBit( m_nOperativeTherapie, 32) == true ) && (testBit( m_npN, 32 ) != true ))
	    m_MeldungPool.addMeldung( "BKA-059" , "pN" );
      
	/** M */
	if ( m_nM == 0 && pflicht == true )
	    m_MeldungPool.addMeldung( "BKA-004" , "M" );
	// M uses bits 1, 2 and 4 with the labels "0", "1" and "X"; a single selected value never adds
	// a message.
	if ( testBit( m_nM, 1) == true ) {
	    if ( countBits( m_nM ) > 1 )
		m_MeldungPool.addMeldung( "BKA-017" , "0" , "M" );
	} else if ( testBit( m_nM, 2) == true ) {
	    if ( countBits( m_nM ) > 1 )
		m_MeldungPool.addMeldung( "BKA-017" , "1" , "M" );
	} else if ( testBit( m_nM, 4) == true ) {
	    if ( countBits( m_nM ) > 1 )
		m_MeldungPool.addMeldung( "BKA-017" , "X" , "M" );
	}
	/** Grading */
	if ( m_nGrading == 0 && pflicht == true )
	    m_MeldungPool.addMeldung( "BKA-004" , "Grading" );
	// Grading follows the same pattern with four values, the last one being "Unbekannt".
	if ( testBit( m_nGrading, 1) == true ) {
	    if ( countBits( m_nGrading ) > 1 )
		m_MeldungPool.addMeldung( "BKA-017" , "1" , "Grading" );
	} else if ( testBit( m_nGrading, 2) == true ) {
	    if ( countBits( m_nGrading ) > 1 )
		m_MeldungPool.addMeldung( "BKA-017" , "2" , "Grading" );
	} else if ( testBit( m_nGrading, 4) == true ) {
	    if ( countBits( m_nGrading ) > 1 )
		m_MeldungPool.addMeldung( "BKA-017" , "3" , "Grading" );
	} else if ( testBit( m_nGrading, 8) == true ) {
	    if ( countBits( m_nGrading ) > 1 )
		m_MeldungPool.addMeldung( "BKA-017" , "Unbekannt" , "Grading" );
	}
	/** Resektionsstatus */
	if ( m_nResektionsstatus == 0 && pflicht == true )
	    m_MeldungPool.addMeldung( "BKA-004" , "Resektionsstatus" );
	// Resection status uses bits 1, 2 and 4 (R0, R1, R2); bit 16 is only looked at by the
	// postoperative BKA-059 check below.
	if ( testBit( m_nResektionsstatus, 1) == true ) {
	    if ( countBits( m_nResektionsstatus ) > 1 )
		m_MeldungPool.addMeldung( "BKA-017" , "R0" , "Resektionsstatus" );
	} else if ( testBit( m_nResektionsstatus, 2) == true ) {
	    if ( countBits( m_nResektionsstatus ) > 1 )
		m_MeldungPool.addMeldung( "BKA-017" , "R1" , "Resektionsstatus" );
	} else if ( testBit( m_nResektionsstatus, 4) == true ) {
	    if ( countBits( m_nResektionsstatus ) > 1 )
		m_MeldungPool.addMeldung( "BKA-017" , "R2" , "Resektionsstatus" );
	}
	// In the postoperative case with operative therapy bit 32, a resection status without bit 16
	// adds BKA-059.
	if (( m_nPNP == true ) && ( testBit( m_nOperativeTherapie, 32) == true ) && ( testBit( m_nResektionsstatus, 16 ) != true ))
	    m_MeldungPool.addMeldung( "BKA-059" , "Resektionsstatus" );
	/** Rezeptorstatus */
	if ( m_nRezeptorstatus == 0 && pflicht == true )
	    m_MeldungPool.addMeldung( "BKA-004" , "Rezeptorstatus" );
	// Receptor status and HER2 each have a positive bit 1 and a negative bit 2, so setting both
	// adds BKA-017 with "Positiv".
	if ( testBit( m_nRezeptorstatus, 1) == true ) {
	    if ( countBits( m_nRezeptorstatus ) > 1 )
		m_MeldungPool.addMeldung( "BKA-017" , "Positiv" , "Rezeptorstatus" );
	} else if ( testBit( m_nRezeptorstatus, 2) == true ) {
	    if ( countBits( m_nRezeptorstatus ) > 1 )
		m_MeldungPool.addMeldung( "BKA-017" , "Negativ" , "Rezeptorstatus" );
	}
	/** HER2 Status */
	if ( m_nHER2 == 0 && pflicht == true )
	    m_MeldungPool.addMeldung( "BKA-004" , "HER2/neu.Status" );
	if ( testBit( m_nHER2 , 1 ) == true ) {
	    if ( countBits( m_nHER2 ) > 1 )
		m_MeldungPool.addMeldung( "BKA-017" , "Positiv" , "HER2/neu.Status" );
	} else if ( testBit( m_nHER2, 2 ) == true ) {
	    if ( countBits( m_nHER2 ) > 1 )
		m_MeldungPool.addMeldung( "BKA-017" , "Negativ" , "HER2/neu.Status" );
	} 
	  
	// Reports every message collected since newGroup under the findings section, before the
	// treatment section starts.
	m_MeldungPool.reportMeldungen();

	/**
	 * Behandlung des Primaertumors/kontralateralen Brustkrebses
	 * Strahlentherapie
	 */
	FehlerListe.newGroup( cBEHANDLUNG );
	// The four therapy fields are required only when the enrolment value is 1 or 2 or m_nPNP is
	// set, and the treatment status is exactly 2 or 4. In the postoperative path m_nEinschreibung
	// stays 0 from init, so m_nPNP alone makes them required there.
	if ( m_nStrahlentherapie == 0 && ( m_nEinschreibung == 1 || m_nEinschreibung == 2 || m_nPNP == true ) && (m_nBehandlungsstatusOperation == 2 || m_nBehandlungsstatusOperation == 4))
	    m_MeldungPool.addMeldung( "BKA-004" , "Strahlentherapie" );
	// More than one answer in a therapy field adds BKA-001, whatever the enrolment or status.
	if ( countBits ( m_nStrahlentherapie ) > 1 )
	  m_MeldungPool.addMeldung( "BKA-001" , "Strahlentherapie" );
	/** Chemotherapie */
	if ( m_nChemotherapie == 0 && ( m_nEinschreibung == 1 || m_nEinschreibung == 2 || m_nPNP == true ) && (m_nBehandlungsstatusOperation == 2 || m_nBehandlungsstatusOperation == 4))
	    m_MeldungPool.addMeldung( "BKA-004" , "Chemotherapie" );
	if ( countBits ( m_nChemotherapie ) > 1 )
	    m_MeldungPool.addMeldung( "BKA-001" , "Chemotherapie" );
	/** Endokrinetherapie */
	if ( m_nEndokrinetherapie == 0 && ( m_nEinschreibung == 1 || m_nEinschreibung == 2 || m_nPNP == true ) && (m_nBehandlungsstatusOperation == 2 || m_nBehandlungsstatusOperation == 4))
	    m_MeldungPool.addMeldung( "BKA-004" , "Endokrine Therapie" );
	if ( countBits ( m_nEndokrinetherapie ) > 1 )
	    m_MeldungPool.addMeldung( "BKA-001" , "Endokrine Therapie" );
	// This report comes before the Trastuzumab check, so the Trastuzumab messages are reported
	// separately but still under the treatment section heading.
	m_MeldungPool.reportMeldungen();
	/** Antikoerpertherapie mit Trastuzumab*/
	if ( m_nTrastuzumab == 0 && ( m_nEinschreibung == 1 || m_nEinschreibung == 2 || m_nPNP == true ) && (m_nBehandlungsstatusOperation == 2 || m_nBehandlungsstatusOperation == 4))
	    m_MeldungPool.addMeldung( "BKA-004" , "Antikörpertherapie mit Trastuzumab" );
	if ( countBits ( m_nTrastuzumab ) > 1 )
	    m_MeldungPool.addMeldung( "BKA-001" , "Antikörpertherapie mit Trastuzumab" );
	// Reports the Trastuzumab messages; no new group is opened here, so the caller opens the next
	// section.
	m_MeldungPool.reportMeldungen();
	} catch (final Exception e) {
	    catchException( e , "LeveloneHandler" , "Prüfung (pruefe18bis28)" );
	}
    }


    /**
     * Pruefe Erstdokumentation Praeoperativ
     *
     * @throws Exception
     */

    public void pruefeEDPraeoperativ() throws Exception {
	// Runs the first-documentation checks when at least one manifestation date is present, and
	// derives m_nEinschreibung from those dates. It needs a non-null m_dateUnterschrift, which
	// elementEnde checks before calling.
	try {

	// Record ED-Praeoperativ
	/** Einschreibung */
	FehlerListe.newGroup( cEINSCHREIBUNG );
	// A record with only the distant-metastasis date among the four dates adds BKA-034; it is
	// still enrolled as value 4 below.
	if (( m_dateErstmanifestation == null ) && ( m_dateKontralateral == null ) && ( m_dateLokalregionaer == null ) && ( m_dateFernmetastasen != null ))
	    m_MeldungPool.addMeldung( "BKA-034" );
	// Each manifestation date later than the signature date adds BKA-015 with the matching field
	// label.
	if (( m_dateErstmanifestation != null ) && ( m_dateErstmanifestation.after( m_dateUnterschrift )))
	    m_MeldungPool.addMeldung( "BKA-015" , "Erstmanifestation des Primärtumors (Datum des histologischen Nachweises)" );
	if (( m_dateKontralateral != null ) && (m_dateKontralateral.after( m_dateUnterschrift )))
	    m_MeldungPool.addMeldung( "BKA-015" , "Manifestation eines kontralateralen Brustkrebses (Datum des histologischen Nachweises)" );
	if (( m_dateLokalregionaer != null ) && ( m_dateLokalregionaer.after( m_dateUnterschrift )))
	    m_MeldungPool.addMeldung( "BKA-015" , "Lokoregionäres Rezidiv (Datum des histologischen Nachweises)" );
	if (( m_dateFernmetastasen != null ) && ( m_dateFernmetastasen.after( m_dateUnterschrift )))
	    m_MeldungPool.addMeldung( "BKA-015" , "Fernmetastasen erstmals gesichert" );
	// A primary-tumour date later than the contralateral or loco-regional date adds BKA-016 with
	// both labels.
	if (( m_dateErstmanifestation != null ) && ( m_dateKontralateral != null ) && ( m_dateErstmanifestation.after( m_dateKontralateral )))
	    m_MeldungPool.addMeldung( "BKA-016" , "Erstmanifestation des Primärtumors (Datum des histologischen Nachweises)" , "Manifestation eines kontralateralen Brustkrebses (Datum des histologischen Nachweises)" );
	if (( m_dateErstmanifestation != null ) && ( m_dateLokalregionaer != null ) && ( m_dateErstmanifestation.after( m_dateLokalregionaer )))
	    m_MeldungPool.addMeldung( "BKA-016" , "Erstmanifestation des Primärtumors (Datum des histologischen Nachweises)" , "Lokoregionäres Rezidiv (Datum des histologischen Nachweises)" );
	/** Einschreibung ermitteln */
	if ( m_dateFernmetastasen != null ) 
	    m_nEinschreibung = 4;
	else {
	    // When no distant-metastasis date exists, the latest of the three remaining dates decides
	    // the enrolment. For example primary 2015-01-01, contralateral 2018-06-01 and no
	    // loco-regional date gives 2, because the contralateral date is later than the primary one
	    // and juengerAls treats the missing date as older.
	    if (( juengerAls( m_dateErstmanifestation, m_dateKontralateral ) == true ) && ( juengerAls( m_dateErstmanifestation, m_dateLokalregionaer ) == true ))
		m_nEinschreibung = 1;
	    else if (( juengerAls( m_dateKontralateral, m_dateErstmanifestation ) == true ) && ( juengerAls( m_dateKontralateral, m_dateLokalregionaer ) == true ))
		m_nEinschreibung = 2;
	    else if (( juengerAls( m_dateLokalregionaer, m_dateErstmanifestation ) == true ) && ( juengerAls( m_dateLokalregionaer, m_dateKontralateral ) == true ))
		m_nEinschreibung = 3;
	    else if (( gleichAlt( m_dateErstmanifestation, m_dateLokalregionaer ) != true ) && ( gleichAlt( m_dateErstmanifestation, m_dateKontralateral ) != true ))
		if (m_dateLokalregionaer != null)
		    m_nEinschreibung = 3;
		else
		    m_nEinschreibung = 2;
	    else 
	      	m_nEinschreibung = 1;
	}
	/** Manifestation liegt 10 oder mehr Jahre vor der Unterschrift */
	if ( m_nEinschreibung != 4 ) {
	    // The date of the chosen enrolment reason is compared with the signature date; value 4 is
	    // skipped before the switch, so only cases 1 to 3 can occur here.
	    Date dateEinschreibejahr = null;
	    switch ( m_nEinschreibung ) {
	    	case 1 :
		    dateEinschreibejahr = m_dateErstmanifestation;
		    break;
	    	case 2 :
		    dateEinschreibejahr = m_dateKontralateral;
		    break;
	    	case 3 :
		    dateEinschreibejahr = m_dateLokalregionaer;
	    }
	    // Despite its name, jetzt holds the signature date, not the current time.
	    GregorianCalendar jetzt = new GregorianCalendar( );
	    jetzt.setTime(m_dateUnterschrift);
	    GregorianCalendar einschreibe = new GregorianCalendar( );
	    einschreibe.setTime(dateEinschreibejahr);
	    // Adds ten calendar years to the enrolment date. For example a manifestation on 2008-05-10
	    // with a signature on 2020-01-15 gives 2018-05-10, which lies before the signature, so
	    // BKA-033 is added.
	    einschreibe.add(Calendar.YEAR, 10);
	    if ((einschreibe.getTime().before(jetzt.getTime() ) ) || ( einschreibe.equals(jetzt) ) )
		m_MeldungPool.addMeldung( "BKA-033" );
	}   
	// Reports the enrolment section before the anamnesis section starts.
	m_MeldungPool.reportMeldungen();

	/** Anamnese und Behandlungsstatus */  
	FehlerListe.newGroup( cANAMNESE );
	// Affected breast and operative treatment status are required only when enrolment is for a
	// primary tumour (1) or a contralateral cancer (2).
	if ((( m_nEinschreibung == 1 ) || ( m_nEinschreibung == 2 )) && ( m_nBetroffeneBrust == 0 ))
	    m_MeldungPool.addMeldung( "BKA-004" , "Betroffene Brust" );
	if ((( m_nEinschreibung == 1 ) || ( m_nEinschreibung == 2 )) && ( m_nBehandlungsstatusOperation == 0 ))
	    m_MeldungPool.addMeldung( "BKA-004" , "Aktueller Behandlungsstatus bezogen auf das operative Vorgehen" );
	/** Eindeutige Behandlungsstatus */
	if ( countBits( m_nBehandlungsstatusOperation ) > 1 )
	    m_MeldungPool.addMeldung( "BKA-031" );
	/** Art der Therapie: Wert 32 nur allein zulaessig */
	if ( testBit( m_nOperativeTherapie, 32 ) == true )
	    if ( countBits( m_nOperativeTherapie ) > 1 )
		m_MeldungPool.addMeldung( "BKA-032" );
	/** Art der erfolgten Therapie */
	if (( m_nEinschreibung == 1 || m_nEinschreibung == 2 ) && ( m_nBehandlungsstatusOperation == 4 ) && ( m_nOperativeTherapie == 0 ))
	    m_MeldungPool.addMeldung( "BKA-004" , "Art der erfolgten Therapie" );
 	// Reports the anamnesis messages; pruefe18bis28 opens its own groups next.
 	m_MeldungPool.reportMeldungen();

	/** Befunde PT */
	if (( m_nEinschreibung == 1 || m_nEinschreibung == 2 ) && ( m_nBehandlungsstatusOperation == 4 )) {
	    pruefe18bis28( true );
	} else 
	    pruefe18bis28( false );
	/** Befunde LOKOREGIONAERES REZIDIV */
	FehlerListe.newGroup( cBEFUNDREZIDIV );
	// Bit 128 ("none") combined with any other therapy bit adds BKA-021. Without bit 128, bit 1
	// together with bit 2 or bit 4 adds BKA-056.
	if ( testBit( m_nTherapieRezidiv, 128 ) == true ) {
	    if ( countBits( m_nTherapieRezidiv ) > 1 )
		m_MeldungPool.addMeldung( "BKA-021" , "Andauernde oder abgeschlossene Therapie" );
	} else if ( testBit( m_nTherapieRezidiv, 1 ) == true ) {
	    if ( testBit( m_nTherapieRezidiv, 2 ) == true || testBit( m_nTherapieRezidiv, 4 ) == true)
		m_MeldungPool.addMeldung( "BKA-056" );
	}
	// For a loco-regional enrolment (3), an empty recurrence therapy adds BKA-004.
	if (( m_nEinschreibung == 3 ) && ( m_nTherapieRezidiv == 0 ))
	    m_MeldungPool.addMeldung( "BKA-004" , "Andauernde oder abgeschlossene Therapie" );
	// Reports the recurrence section.
	m_MeldungPool.reportMeldungen();
      
	/** Befunde FERNMETASTASEN */
	FehlerListe.newGroup( cBEFUNDFERN );
	// A distant-metastasis date makes the localisation and the therapy required; without the date
	// an empty value is accepted.
	if (( m_nLokalisationFernmetastasen == 0 ) && ( m_dateFernmetastasen != null ))
	    m_MeldungPool.addMeldung( "BKA-004" , "Lokalisation" );
	// Therapy value 32 combined with other bits adds BKA-021.
	if ( testBit( m_nTherapieFernmetastasen, 32 ) == true )
	    if ( countBits( m_nTherapieFernmetastasen ) > 1 )
		m_MeldungPool.addMeldung( "BKA-021" , "Andauernde oder abgeschlossene Therapie" );
	if (( m_nTherapieFernmetastasen == 0 ) && ( m_dateFernmetastasen != null ))
	    m_MeldungPool.addMeldung( "BKA-004" , "Andauernde oder abgeschlossene Therapie" );
      
	/** Bisphosphonat Therapie */ 
	if (( m_dateFernmetastasen != null ) && ( testBit( m_nLokalisationFernmetastasen, 4 ) == true ) && ( m_nBisphosphonat == 0 ))
	    m_MeldungPool.addMeldung( "BKA-004" , "Bisphosphonat-Therapie bei Knochenmetastasen" );
	// Bisphosphonate bit 1 with any further bit adds BKA-017; the requirement above depends on
	// localisation bit 4 and a distant-metastasis date.
	if ( testBit( m_nBisphosphonat, 1 ) == true )
	    if ( countBits( m_nBisphosphonat ) > 1 )
	    	m_MeldungPool.addMeldung( "BKA-017" , "Ja" , "Bisphosphonat-Therapie bei Knochenmetastasen" );
	// Reports the distant-metastasis section.
	m_MeldungPool.reportMeldungen();
	/** 
	 * Sonstiges
	 */
	FehlerListe.newGroup( cSONSTIGE );
	// In the preoperative path the lymphoedema answer is always required and must be a single
	// value (BKA-020 for more).
	if ( m_nLymphoedem == 0 )
	    m_MeldungPool.addMeldung( "BKA-004" , "Lymphödem vorhanden" );
	if ( countBits( m_nLymphoedem ) > 1 )
	    m_MeldungPool.addMeldung( "BKA-020" , "Lymphödem vorhanden" );
	// A planned next-documentation date on or before the signature date adds BKA-058; for example,
	// a planned date equal to the signature date is reported because after returns false.
	if ( m_dateGeplant != null && ( ! m_dateGeplant.after( m_dateUnterschrift )))
	    m_MeldungPool.addMeldung( "BKA-058" , "Geplantes Datum der nächsten Dokumentationserstellung" );
	m_MeldungPool.reportMeldungen();
	/** Ende ED Prae-Operativ */
	} catch (final Exception e) {
	    // Exceptions from this path end here, so the sections after the failing one are not
	    // checked.
	    catchException( e , "LeveloneHandler" , "Prüfung (pruefeEDPraeoperativ)" );
	}
    }
    
    /**
     * Pruefe Erstdokumentation Postoperativ
     *
     * @throws Exception
     */

    public void pruefeEDPostoperativ() throws Exception {
	// Runs the first-documentation checks when no manifestation date is present. m_nPNP is set to
	// true first because pruefe18bis28 reads it for its BKA-059 checks and for requiring the
	// therapy fields; BKA-043 is then added unconditionally for this path.
	try {
	// Record ED-Post-Operativ
	m_nPNP = true;
	/** Anamnese und Behandlungsstatus */
	FehlerListe.newGroup( cANAMNESE );
	/** Eigenlogik Postnachsorge */
	m_MeldungPool.addMeldung( "BKA-043" );
	// Treatment status must be exactly 2 or exactly 4; 0 or any combined value adds BKA-006.
	if (( m_nBehandlungsstatusOperation != 2 ) && ( m_nBehandlungsstatusOperation != 4 ))
	    m_MeldungPool.addMeldung( "BKA-006" );
	/** Art der Therapie: Wert 32 nur allein zulaessig */
	if (( m_nBehandlungsstatusOperation == 4 ) && ( testBit( m_nOperativeTherapie, 32 ) == true ) && ( countBits( m_nOperativeTherapie ) > 1 ))
	    m_MeldungPool.addMeldung( "BKA-032" );
    	/** Art der erfolgten operativen Therapie */
	if ( m_nOperativeTherapie == 0 )
	    m_MeldungPool.addMeldung( "BKA-004" , "Art der erfolgten operativen Therapie" );
	// Reports the anamnesis section before the findings are checked.
	m_MeldungPool.reportMeldungen();
  
	/** Condition: Befundstatus bei der Postnachsorge */
	if ( m_nBehandlungsstatusOperation == 4 ) {
	    // Findings are mandatory only for treatment status 4; with status 2 they are checked just
	    // for multiple values.
	    pruefe18bis28( true );
	} else {
	    pruefe18bis28( false );
	}

	/** Befunde LOKOREG. REZIDIV */
	FehlerListe.newGroup( cBEFUNDREZIDIV );
	// Same recurrence-therapy rules as in the preoperative path, but without a required value,
	// because m_nEinschreibung is never 3 here.
	if ( testBit( m_nTherapieRezidiv, 128 ) == true ) {
	    if ( countBits( m_nTherapieRezidiv ) > 1 )
		m_MeldungPool.addMeldung( "BKA-021" , "Andauernde oder abgeschlossene Therapie" );
	} else if ( testBit( m_nTherapieRezidiv, 1) == true ) {
	    if (( testBit( m_nTherapieRezidiv, 2 ) == true ) || ( testBit( m_nTherapieRezidiv, 4 ) == true ))
		m_MeldungPool.addMeldung( "BKA-056" );
	}
	m_MeldungPool.reportMeldungen();
      
	/** Befunde Fernmetastasen */
	FehlerListe.newGroup( cBEFUNDFERN );
	// Only conflicts are checked for metastasis therapy and bisphosphonates; with no
	// distant-metastasis date, nothing here is required.
	if ( testBit( m_nTherapieFernmetastasen, 32 ) == true )
	    if ( countBits( m_nTherapieFernmetastasen ) > 1 ) 
		m_MeldungPool.addMeldung( "BKA-021" ,"Andauernde oder abgeschlossene Therapie" );
	// Bisphosphonate bit 1 combined with other bits adds BKA-017.
	if ( testBit( m_nBisphosphonat, 1 ) == true )
	    if ( countBits( m_nBisphosphonat ) > 1 )
		m_MeldungPool.addMeldung( "BKA-017" , "Ja" , "Bisphosphonat-Therapie bei Knochenmetastasen" );
	
	m_MeldungPool.reportMeldungen(); 
      
	/** Sonstiges */
	FehlerListe.newGroup( cSONSTIGE );
	// Unlike the preoperative path, an empty lymphoedema answer is accepted here; only multiple
	// answers add BKA-020.
	if ( countBits( m_nLymphoedem ) > 1 )
	    m_MeldungPool.addMeldung( "BKA-020" , "Lymphödem vorhanden" );
	// Same planned-date rule as before: on or before the signature date adds BKA-058.
	if ( m_dateGeplant != null && ( !m_dateGeplant.after( m_dateUnterschrift )))
	    m_MeldungPool.addMeldung( "BKA-058" , "Geplantes Datum der nächsten Dokumentationserstellung" );
	m_MeldungPool.reportMeldungen(); 
	/** Ende ED Post-Operativ */
	} catch (final Exception e) {
	    // An exception stops the remaining postoperative sections and is reported through
	    // catchException.
	    catchException( e , "LeveloneHandler" , "Prüfung (pruefeEDPostoperativ)" );
	}
    }

    /**
     * Pruefe Folgedokumentation
     *
     * @throws Exception
     */

    public void pruefeFD() throws Exception {
	// Runs the follow-up documentation checks. It relies on a non-null m_dateUnterschrift, which
	// elementEnde checks before calling, and on dates and bit sets filled for the follow-up form.
	try {
	// Record Folgedokumentation
	/** Einschreibung erfolgte wegen */
	FehlerListe.newGroup( cEINSCHREIBUNGWEGEN );
	// The enrolment reason must be a single answer: more than one bit adds BKA-001 and none adds
	// BKA-004.
	if ( countBits( m_nEinschreibungWegen ) > 1 )
	    m_MeldungPool.addMeldung( "BKA-001" , "Einschreibung erfolgte wegen" );
	else if ( m_nEinschreibungWegen == 0 )
	    m_MeldungPool.addMeldung( "BKA-004" , "Einschreibung erfolgte wegen" );
	m_MeldungPool.reportMeldungen();

	/** Behandlungsstatus nach OP */
	FehlerListe.newGroup( cBEHANDLUNGSSTATUSNACH );
	// Multiple answers in any therapy field add BKA-001 whatever the enrolment reason.
	if ( countBits( m_nStrahlentherapie ) > 1 )
	    m_MeldungPool.addMeldung( "BKA-001" , "Strahlentherapie" );
	if ( countBits( m_nChemotherapie ) > 1 )
	    m_MeldungPool.addMeldung( "BKA-001" , "Chemotherapie" );
	if ( countBits( m_nEndokrinetherapie ) > 1 )
	    m_MeldungPool.addMeldung( "BKA-001" , "Endokrine Therapie" );
      	if ( countBits( m_nTrastuzumab ) > 1 )
	    m_MeldungPool.addMeldung( "BKA-001" , "Antikörpertherapie mit Trastuzumab" );
      	// Only the exact values 1 or 2 make the four therapy fields required; a combined value has
      	// already been reported as BKA-001 and requires nothing here.
      	if (( m_nEinschreibungWegen == 1 ) || ( m_nEinschreibungWegen == 2 )) {
	    if ( m_nStrahlentherapie == 0 )
		m_MeldungPool.addMeldung( "BKA-004" , "Strahlentherapie" );
	    if ( m_nChemotherapie == 0 )
		m_MeldungPool.addMeldung( "BKA-004" , "Chemotherapie" );
	    if ( m_nEndokrinetherapie == 0 )
		m_MeldungPool.addMeldung( "BKA-004" , "Endokrine Therapie" );
	    if ( m_nTrastuzumab == 0 )
		m_MeldungPool.addMeldung( "BKA-004" , "Antikörpertherapie mit Trastuzumab" );
      	}
	m_MeldungPool.reportMeldungen();

	/** Seit der letzten Dokumentation neu aufgetretene Ereignisse */
	FehlerListe.newGroup( cNEUEEREIGNISSE );
	// Each new event counts as answered by either its flag or its date, so BKA-004 is added only
	// when both are empty.
	if (( m_nLokalregionaer == 0 ) && ( m_dateLokalregionaer == null ))
	    m_MeldungPool.addMeldung( "BKA-004" , "Manifestation eines lokoregionären Rezidivs (Datum des histologischen Nachweises)" );
      	if (( m_nKontralateral == 0 ) && ( m_dateKontralateral == null ))
	    m_MeldungPool.addMeldung( "BKA-004" , "Manifestation eines kontralateralen Brustkrebses (Datum des histologischen Nachweises)" );
      	if (( m_nFernmetastasen == 0 ) && ( m_dateFernmetastasen == null ))
	    m_MeldungPool.addMeldung( "BKA-004" , "Manifestation von Fernmetastasen (Datum der Diagnosesicherung)" );
      	if ( m_nLymphoedem == 0 )
	    m_MeldungPool.addMeldung( "BKA-004" , "Lymphödem" );
	// A date later than the signature adds BKA-015, and a date given together with a flag adds
	// BKA-026, because both answers were filled.
	if (( m_dateLokalregionaer != null ) && ( m_dateLokalregionaer.after( m_dateUnterschrift )))
	    m_MeldungPool.addMeldung( "BKA-015" , "Manifestation eines lokoregionären Rezidivs (Datum des histologischen Nachweises)" );
      	if (( m_dateLokalregionaer != null ) && ( m_nLokalregionaer != 0 ))
	    m_MeldungPool.addMeldung( "BKA-026" , "Manifestation eines lokoregionären Rezidivs (Datum des histologischen Nachweises)" );
      	if (( m_dateKontralateral != null ) && ( m_dateKontralateral.after( m_dateUnterschrift )))
	    m_MeldungPool.addMeldung( "BKA-015" , "Manifestation eines kontralateralen Brustkrebses (Datum des histologischen Nachweises)" );
      	if (( m_dateKontralateral != null ) && ( m_nKontralateral != 0 ))
	    m_MeldungPool.addMeldung( "BKA-026" , "Manifestation eines kontralateralen Brustkrebses (Datum des histologischen Nachweises)" );
      	// A distant-metastasis date needs at least one localisation among bits 1, 2, 4 and 8,
      	// otherwise BKA-025 is added.
      	if ( m_dateFernmetastasen != null ) {
	    if (( m_dateFernmetastasen.after( m_dateUnterschrift )))
	      	m_MeldungPool.addMeldung( "BKA-015" , "Manifestation von Fernmetastasen (Datum der Diagnosesicherung)" );
	    if (( testBit( m_nFernmetastasen, 1) == false ) && ( testBit( m_nFernmetastasen, 2) == false ) && ( testBit( m_nFernmetastasen, 4) == false ) && ( testBit( m_nFernmetastasen, 8) == false))
	    	m_MeldungPool.addMeldung( "BKA-025" );
      	}
      	// Bit 16 may only stand alone and without a date; for example 16 plus 4, or 16 plus a
      	// date, adds BKA-027.
      	if ( testBit( m_nFernmetastasen, 16) == true )
	    if (( countBits( m_nFernmetastasen ) > 1 ) || ( m_dateFernmetastasen != null ))
	    	m_MeldungPool.addMeldung( "BKA-027" , "Manifestation von Fernmetastasen (Datum der Diagnosesicherung)" );
      	// Any value other than 0 or exactly 16 without a date adds BKA-066. For example
      	// m_nFernmetastasen = 4 and no date gives BKA-066.
      	if (( m_nFernmetastasen != 0 ) && ( m_nFernmetastasen != 16 ) && ( m_dateFernmetastasen == null ))
	    m_MeldungPool.addMeldung( "BKA-066" );
      	if ( countBits( m_nLymphoedem ) > 1 )
	    m_MeldungPool.addMeldung( "BKA-020" , "Lymphödem" );
	// Reports the new-events section.
	m_MeldungPool.reportMeldungen();
      
	/** Behandlungsstatus */
	FehlerListe.newGroup( cFORTGESCHRITTEN );
	// An advanced case is given by enrolment bit 4 or 8, or by a loco-regional or
	// distant-metastasis date; it then needs a treatment status, or BKA-024 is added.
	if (( testBit( m_nEinschreibungWegen, 4 ) == true ) || ( testBit( m_nEinschreibungWegen, 8 ) == true ) || ( m_dateLokalregionaer != null ) || ( m_dateFernmetastasen != null ))
	    if ( m_nBehandlungsstatus == 0 )
		m_MeldungPool.addMeldung( "BKA-024" );
	// Status bit 8 may only stand alone (BKA-017), and bits 1 and 2 together add BKA-023.
	if ( testBit( m_nBehandlungsstatus, 8) == true )
	    if ( countBits( m_nBehandlungsstatus ) > 1 )
		m_MeldungPool.addMeldung( "BKA-017" , "Progress" , "Aktueller Behandlungsstatus" );
	if (( testBit( m_nBehandlungsstatus, 1 ) == true ) && ( testBit( m_nBehandlungsstatus, 2 ) == true ))
	    m_MeldungPool.addMeldung( "BKA-023" );
      
	/** Therapie eines lokoregionären Rezidivs */
	if ( testBit( m_nTherapieRezidiv, 128 ) == true ) {
	    if ( countBits( m_nTherapieRezidiv ) > 1 )
		m_MeldungPool.addMeldung( "BKA-017" , "Keine" , "Seit der letzten Dokumentation andauernde oder abgeschlossene Therapie" );
	}
	// Bit 1 together with bit 2 or bit 4 adds BKA-022, checked independently of bit 128.
	if ( testBit( m_nTherapieRezidiv, 1 ) == true ) 
	    if (( testBit( m_nTherapieRezidiv, 2 ) == true ) || ( testBit( m_nTherapieRezidiv, 4 ) == true ))
	    	m_MeldungPool.addMeldung( "BKA-022" ); 
	// Enrolment bit 4 or a loco-regional date makes the recurrence therapy required.
	if (( testBit( m_nEinschreibungWegen, 4 ) == true ) || ( m_dateLokalregionaer != null ))
	    if ( m_nTherapieRezidiv == 0 )
		m_MeldungPool.addMeldung( "BKA-004" , "Seit der letzten Dokumentation andauernde oder abgeschlossene Therapie des lokoregionären Rezidivs" );
      
	/** Therapie von Fernmetastasen */
	if (( testBit( m_nEinschreibungWegen, 8 ) == true ) || ( m_dateFernmetastasen != null )) {
	    if ( m_nTherapieFernmetastasen == 0 )
		m_MeldungPool.addMeldung( "BKA-004" , "Seit der letzten Dokumentation andauernde oder abgeschlossene Therapie der Fernmetastasen" );
      	    if ( testBit( m_nTherapieFernmetastasen, 32 ) == true )
		if ( countBits( m_nTherapieFernmetastasen ) > 1 )
		    m_MeldungPool.addMeldung( "BKA-021" , "Seit der letzten Dokumentation andauernde oder abgeschlossene Therapie der Fernmetastasen" );
	}
	/** Bisphosphonat Therapie bei knochenmetastasen */
	if (( m_dateFernmetastasen != null ) && ( testBit( m_nFernmetastasen, 4 ) == true )) {
	    if ( m_nBisphosphonat == 0 )
		m_MeldungPool.addMeldung( "BKA-004" , "Bisphosphonat-Therapie bei Knochenmetastasen" );
	    if (( testBit( m_nBisphosphonat, 1 ) == true ) && ( countBits( m_nBisphosphonat ) > 1 ))
		m_MeldungPool.addMeldung( "BKA-014" );
	}
	// Reports the advanced-disease section.
	m_MeldungPool.reportMeldungen();

	/** Sonstiges */
	FehlerListe.newGroup( cSONSTIGEFD );
	// Same planned-date rule: a date on or before the signature adds BKA-058.
	if (( m_dateGeplant != null ) && ( !m_dateGeplant.after(m_dateUnterschrift )))
	    m_MeldungPool.addMeldung( "BKA-058" , "Geplantes Datum der nächsten Dokumentationserstellung" );
	m_MeldungPool.reportMeldungen();
	} catch (final Exception e) {
	    // Exceptions stop the remaining follow-up sections and are reported through
	    // catchException.
	    catchException( e , "LeveloneHandler" , "Prüfung (pruefeFD)" );
	}
    }

    /**
     *  Ereignis-Start
     *
     *  @throws XPMException
     */
    @Override
    public void elementStart() throws XPMException {
	// Every record starts from the reset state, so values from the previous record cannot leak
	// into the static fields.
	init();
    }

    /**
     *  Ereignis-Ende
     *
     *  @throws XPMException
     */
    @Override
    public void elementEnde() throws XPMException {
        // hideLineNumber and showLineNumber bracket all checks here, so the messages of this
        // handler carry no line numbers.
        try
        {
	    	// Zeilennummern ab hier nicht mehr anzeigen
	    	m_MeldungPool.hideLineNumber();
            // Paketversion speichern für Header
            FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
            // The BSNR parameter is stored before the null checks, so a null BSNR is passed on as
            // given.
            FehlerListe.addParameter("BSNR",m_sProviderIdBSNR);
	    	// Header
	    	FehlerListe.newGroup( "Header" );
	    	// Ermittlung Arzt
	    	if (( m_sProviderIdLANR == null ) && ( m_sProviderIdBSNR == null ) && ( m_sKrankenhausIK == null ))
	    	    m_MeldungPool.addMeldung( "DMP-061" );
	    	// LANR and BSNR must be given together: exactly one of them present adds DMP-060, and
	    	// none of LANR, BSNR and hospital IK adds DMP-061.
	    	if (( m_sProviderIdLANR != null && m_sProviderIdBSNR == null ) || ( m_sProviderIdLANR == null && m_sProviderIdBSNR != null ))
	    	    m_MeldungPool.addMeldung( "DMP-060" );
	    	// ARZT_NR is set only when a LANR exists.
	    	if ( m_sProviderIdLANR != null )
	    	    FehlerListe.addParameter( "ARZT_NR" , m_sProviderIdLANR );
	    	// Patienten-ID 
	    	if ( m_sPatientId == null )
	    	    m_MeldungPool.addMeldung( "DMP-002", "clinical_document_header/patient/person/id" );
	    	// Dokument-IDs
	    	if ( m_sId == null )
	    	    m_MeldungPool.addMeldung( "DMP-002" , "clinical_document_header/id" );
	    	// Each of the three header IDs that is missing adds DMP-002 with its XPath.
	    	if ( m_sSetId == null )
	    	    m_MeldungPool.addMeldung( "DMP-002" , "clinical_document_header/set_id" );
            /** Abgleich Patienten-ID mit Dokument-ID */
            if ( m_sPatientId != null && m_sId != null )
            {
                // A patient ID that differs from the document ID adds DMP-004 with both values. If
                // they match, the document ID must also equal the BSNR or the hospital IK, which k
                // tracks; if neither matches, DMP-068 is added.
                if ( m_sPatientId.equals(m_sId) == false )
                        m_MeldungPool.addMeldung( "DMP-004" , m_sPatientId , m_sId);
                else
                {
                    int k = 0;
                    if (m_sProviderIdBSNR != null)
                    {
                        if ( m_sId.equals(m_sProviderIdBSNR)) k = 1;
                    }
                    if (m_sKrankenhausIK !=null)
                    {
                        if ( m_sId.equals(m_sKrankenhausIK)) k = 1;
                    }
                    if (k == 0)
                    {
                        m_MeldungPool.addMeldung( "DMP-068" );
                    }
                }
            }

	    	// LANR usw
	    	if ( m_sProviderIdLANR != null )
	    	    if ( m_sProviderIdLANR.length() != 9)
	    	    	m_MeldungPool.addMeldung( "DMP-006", "LANR" );
	    	// LANR, hospital IK and BSNR, when present, must each be exactly 9 characters long, or
	    	// DMP-006 is added with the field name.
	    	if ( m_sKrankenhausIK != null )
	    	    if ( m_sKrankenhausIK.length() != 9)
	    	    	m_MeldungPool.addMeldung( "DMP-006", "Krankenhaus-IK" );
	    	if ( m_sProviderIdBSNR != null )
	    	    if ( m_sProviderIdBSNR.length() != 9)
	    	    	m_MeldungPool.addMeldung( "DMP-006", "BSNR" );
	    	// Reports the header messages before the schema-name check opens its own group.
	    	m_MeldungPool.reportMeldungen();
            FehlerListe.newGroup( "XML-Schemaname" );
            // pruefeXMLSchemaname is not shown; its messages are reported under the XML-Schemaname
            // group right after it.
            pruefeXMLSchemaname();
            m_MeldungPool.reportMeldungen();
	    	// Dateiname
	    	FehlerListe.newGroup( "Dateiname" );
	    	// The hospital IK starts the file name when no LANR and BSNR exist, or when the IK
	    	// equals the patient ID. bKhStart records this choice for the comparison below.
	    	boolean bKhStart = false;
	    	if (( m_sKrankenhausIK != null ) && (((( m_sProviderIdLANR == null ) && ( m_sProviderIdBSNR == null )) || ( m_sKrankenhausIK.equals( m_sPatientId ) == true ))))
	    	{
	    	    m_sFileName.append( m_sKrankenhausIK );
	    	    m_sFileName.append( "_" );
	    	    bKhStart = true;
	    	}
	    	// The expected name continues with the patient ID for the file name, "_", the
	    	// documentation date without dashes and an ending chosen by follow-up and 4a flags.
	    	// For example ID "P1" and date "2021-03-05" in a first documentation give
	    	// "P1_20210305.EBK".
	    	m_sFileName.append( m_sPatientIdEX );
	    	m_sFileName.append( "_" );
	    	// m_sFileName is only appended to here, so init must have reset it before each record,
	    	// or the name of the previous record would stay in front.
	    	m_sFileName.append( m_sDokdatum.replaceAll("-","") );
	    	if ( m_bFolgeDoku )
	    	{
	    	    if ( m_b4a ) m_sFileName.append( "_4a.FBK" ); else m_sFileName.append( ".FBK" );
	    	}
	    	else
	    	{
	    	    if ( m_b4a ) m_sFileName.append( "_4a.EBK" ); else m_sFileName.append( ".EBK" );
	    	}
	    	// XPM_FILE is the actual delivered file name, read from the data pool.
	    	m_sValue = m_DatenPool.getString( "XPM_FILE" );
	    	String sDateiName = m_sFileName.toString( );
	    	// sSoll is only the pattern text shown in DMP-065, chosen by the same two flags as the
	    	// built name.
	    	String sSoll;
	    	if ( m_bFolgeDoku )
	    	{
	    	    if ( m_b4a )
		    		sSoll = "AAAAAAAAA_BBBBBBB_JJJJMMTT_4a.FBK";
	    		else
		    		sSoll = "AAAAAAAAA_BBBBBBB_JJJJMMTT.FBK";
	    	}
	    	else
	    	{
	    	    if ( m_b4a )
                    sSoll = "AAAAAAAAA_BBBBBBB_JJJJMMTT_4a.EBK";
                else
                    sSoll = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EBK";
			}

	    	// The actual name needs at least 10 characters with "_" at index 9, otherwise DMP-059
	    	// is added and no name comparison takes place.
	    	String sPraefix = ( m_sValue != null && m_sValue.length() >= 10 ) ? m_sValue.substring( 0 , 10 ) : null;
	    	if (( sPraefix != null ) && ( sPraefix.length() >= 10 ) && ( sPraefix.indexOf( '_' ) == 9 ))
	    	{
	    	    if ( bKhStart )
	    	    {
	    	        // With a hospital prefix, the whole actual name is compared case-insensitively
	    	        // with the built name.
	    	        if ( m_sValue.compareToIgnoreCase( sDateiName ) != 0 )
	    	        {
	    	            m_MeldungPool.addMeldung( "DMP-065" , m_sValue , sSoll, sDateiName );
	    	        }
	    	    }
	    	    else
	    	    {
                    // Without a hospital prefix, the first 10 characters are skipped. For example
                    // "ABCDEFGHI_P1_20210305.EBK" is compared as "P1_20210305.EBK", and a mismatch
                    // is reported with the prefix put back in front of the expected name.
                    if ( m_sValue.substring( 10 ).compareToIgnoreCase( sDateiName ) != 0 )
                    {
                        m_MeldungPool.addMeldung( "DMP-065" , m_sValue , sSoll, m_sValue.substring(0, 10) + sDateiName);
                    }
	    	    }
	    	}
	    	else
	    	    m_MeldungPool.addMeldung( "DMP-059" );
            // ZipDir
            m_sValue = m_DatenPool.getString( "XPM_ZIP_DIR" );
            // A ZIP directory other than cZIP_DIR adds BKA-039; the comparison is exact and
            // case-sensitive.
            if ( m_sValue != null && !m_sValue.equals( cZIP_DIR ) )
                m_MeldungPool.addMeldung( "BKA-039", cZIP_DIR );

            // ZipFile
            m_sValue = m_DatenPool.getString( "XPM_ZIP_FILE" );
            // The ZIP file name must end in "BK_421.zip", ignoring case. A name ending in "BK.zip"
            // adds BKA-079W, any other name BKA-079F, and a missing value adds nothing.
            if ( m_sValue != null && ! m_sValue.matches( "(?i:.+BK_421\\.zip)" ) ) {
                if ( m_sValue.matches( "(?i:.+BK\\.zip)" ) )
                    m_MeldungPool.addMeldung( "BKA-079W", "BK_421.zip" );
                else
                    m_MeldungPool.addMeldung( "BKA-079F","BK_421.zip" );
            }

            // Fehler
	    	m_MeldungPool.reportMeldungen();
	    	/** Erst- bzw. Folgedokumentation pruefen */
	    	if ( m_dateUnterschrift != null )
	    	{
	    	    // The record checks run only with a signature date, which they need for their date
	    	    // comparisons; the follow-up flag chooses between the first-documentation and
	    	    // follow-up checks.
	    	    if ( m_bFolgeDoku == false )
	    	    	pruefeED();
	    	    else
	    	    	pruefeFD();
	    	}
	    	
	    	// Line numbers are shown again only when the whole sequence ran without an exception.
	    	m_MeldungPool.showLineNumber();
        }
        catch (Exception e)
        {
            // Any exception during the record checks is reported once here, with the general
            // "Prüfung" text.
            catchException( e , "LeveloneHandler" , "Prüfung" );
        }

    }

    /**
     * Setzt alle Werte zurueck
     *
     *  @throws XPMException
     */
    @Override
    public void init() throws XPMException {
	// Sets every static field back to its declared start value, so the next record begins with
	// empty bit sets, null dates and null IDs.
	m_nArztNr			= -1;
	m_sServiceTmr			= "";
	m_dateUnterschrift	= null;
	m_dateGeplant		= null;
	m_dateKopf		        = null;
	m_nPatientenAlter 	= -1;
	// A new SimpleDateFormat is created for each record, so the strict mode set in getDatum is set
	// again on this fresh instance.
	m_SciphoxFormat =  new SimpleDateFormat( "yyyy-MM-dd", Locale.GERMAN );
	// A fresh buffer is needed because elementEnde only appends to m_sFileName.
	m_sFileName		= new StringBuffer( );
	m_sDokdatum		= new String();
	m_sParameter 		= "";
	m_bErgebnis 		= false;
	m_nAbschnitt 		= 0;
	m_sAbschnitt 		= new String();
	m_dateErstmanifestation = null;
	m_dateKontralateral     = null;
	m_dateLokalregionaer    = null; 
	m_dateFernmetastasen    = null;
	m_nEinschreibung	= 0;
	m_nBetroffeneBrust	        = 0;
	m_nBehandlungsstatusOperation = 0;
	m_nOperativeTherapie	    = 0;
	m_nPraeNeoTherapie	    = 0;
	m_npT			= 0;
	m_npN			= 0;
	m_nM			= 0;
	m_nGrading		= 0; 
	m_nResektionsstatus	= 0; 
	m_nRezeptorstatus	= 0;
	m_nHER2			= 0;
	m_nStrahlentherapie     = 0; 
	m_nChemotherapie	= 0;
	m_nEndokrinetherapie    = 0;
	m_nTrastuzumab	        = 0;
	m_nTherapieRezidiv	    = 0;
	m_nLokalisationFernmetastasen = 0;
	m_nTherapieFernmetastasen = 0;
	m_nBisphosphonat	= 0;
	m_nLymphoedem		= 0;
	m_nEinschreibungWegen	= 0;
	m_nLokalregionaer	= 0;
	m_nKontralateral	= 0;
	m_nFernmetastasen	= 0;
	m_nBehandlungsstatus	= 0;
	// m_nPNP is cleared so that only a new postoperative run turns the BKA-059 checks and the
	// postoperative therapy requirements back on.
	m_nPNP			= false; 
	m_sId			= null;
	m_sSetId		= null;
	m_sKrankenhausIK = null;
	m_sProviderIdLANR = null;
	m_sProviderIdBSNR = null;
	m_sPatientId	= null;
	m_sPatientIdEX	= null;
	m_sLastXPath = "";
	m_sLastParameter = "";
    }
}
