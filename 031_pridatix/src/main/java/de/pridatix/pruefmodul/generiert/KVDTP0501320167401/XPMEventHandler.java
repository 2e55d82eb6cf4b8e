package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.pruefmodul.generiert.stamm.XPMAnbieterStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMGOStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMICDStamm2015;
import de.pridatix.pruefmodul.generiert.stamm.XPMICDStamm2016;
import de.pridatix.pruefmodul.generiert.stamm.XPMKRWStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm01;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm02;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm03;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm17;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm20;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm38;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm46;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm51;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm52;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm71;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm72;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm73;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm78;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm83;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm88;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm93;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm98;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm99;
import de.pridatix.pruefmodul.generiert.stamm.XPMOMIMGTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMOMIMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMOPSTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMPLZStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMRVZTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWBOTabelle;
import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.core.meldung.MeldungContainer;
import de.pridatix.xpm.core.pruefung.PruefEventHandler;
import de.pridatix.xpm.core.stamm.EhdHeader;
import de.pridatix.xpm.core.stamm.KV.Satzkvx0;
import de.pridatix.xpm.core.stamm.KV.StammDaten;
import de.pridatix.xpm.core.stamm.PLZ.SatzPLZ0;
import de.pridatix.xpm.core.stamm.keytab.Key;
import de.pridatix.xpm.core.util.XPMStringBuffer;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Klasse XPMEventHandler
 *
 * Diese Klasse ist abgelitten vom PruefEventHandler,
 * sie stellt alle Funktionen bereit, die für die KVDT-Prüfung notwendig sind.
 *
 */

public class XPMEventHandler extends PruefEventHandler {
	/**
	 * EhdReader, der das KT-Stammverzeichnis einliest
	 */
	protected static XPMKTStamm			KTStamm;
	/**
	 * EhdReader, der das PLZ-Stammverzeichnis einliest
	 */
	protected static XPMPLZStamm			PLZStamm;
	/**
	 * EhdReader, der das ICD-Stammverzeichnis einliest.
	 */
	protected static XPMICDStamm2016 	ICDStamm2016;
	/**
	 * EhdReader, der das ICD-Stammverzeichnis einliest.
	 */
	protected static XPMICDStamm2015 	ICDStamm2015;
	/**
	 * EhdReader, der Informationen zu Anbietern von Praxisverwaltungs- und Krankenhausinformationssystemen einliest
	 */
	protected static XPMAnbieterStamm	    	AnbieterStamm;
	/**
	 * EhdReader, der das KV-Stammverzeichnis - Kostenträgergruppe 01 - einliest
	 */
	protected static XPMKVStamm01			KVStamm01;
	/**
	 * EhdReader, der das KV-Stammverzeichnis - Kostenträgergruppe 02 - einliest
	 */
	protected static XPMKVStamm02			KVStamm02;
	/**
	 * EhdReader, der das KV-Stammverzeichnis - Kostenträgergruppe 03 - einliest
	 */
	protected static XPMKVStamm03			KVStamm03;
	/**
	 * EhdReader, der das KV-Stammverzeichnis - Kostenträgergruppe 17 - einliest
	 */
	protected static XPMKVStamm17			KVStamm17;
	/**
	 * EhdReader, der das KV-Stammverzeichnis - Kostenträgergruppe 20 - einliest
	 */
	protected static XPMKVStamm20			KVStamm20;
	/**
	 * EhdReader, der das KV-Stammverzeichnis - Kostenträgergruppe 38 - einliest
	 */
	protected static XPMKVStamm38			KVStamm38;
	/**
	 * EhdReader, der das KV-Stammverzeichnis - Kostenträgergruppe 46 - einliest
	 */
	protected static XPMKVStamm46			KVStamm46;
	/**
	 * EhdReader, der das KV-Stammverzeichnis - Kostenträgergruppe 51 - einliest
	 */
	protected static XPMKVStamm51			KVStamm51;
	/**
	 * EhdReader, der das KV-Stammverzeichnis - Kostenträgergruppe 52 - einliest
	 */
	protected static XPMKVStamm52			KVStamm52;
	/**
	 * EhdReader, der das KV-Stammverzeichnis - Kostenträgergruppe 71 - einliest
	 */
	protected static XPMKVStamm71			KVStamm71;
	/**
	 * EhdReader, der das KV-Stammverzeichnis - Kostenträgergruppe 72 - einliest
	 */
	protected static XPMKVStamm72			KVStamm72;
	/**
	 * EhdReader, der das KV-Stammverzeichnis - Kostenträgergruppe 73 - einliest
	 */
	protected static XPMKVStamm73			KVStamm73;
	/**
	 * EhdReader, der das KV-Stammverzeichnis - Kostenträgergruppe 78 - einliest
	 */
	protected static XPMKVStamm78			KVStamm78;
	/**
	 * EhdReader, der das KV-Stammverzeichnis - Kostenträgergruppe 83 - einliest
	 */
	protected static XPMKVStamm83			KVStamm83;
	/**
	 * EhdReader, der das KV-Stammverzeichnis - Kostenträgergruppe 88 - einliest
	 */
	protected static XPMKVStamm88			KVStamm88;
	/**
	 * EhdReader, der das KV-Stammverzeichnis - Kostenträgergruppe 93 - einliest
	 */
	protected static XPMKVStamm93			KVStamm93;
	/**
	 * EhdReader, der das KV-Stammverzeichnis - Kostenträgergruppe 98 - einliest
	 */
	protected static XPMKVStamm98			KVStamm98;
	/**
	 * EhdReader, der das KV-Stammverzeichnis - Kostenträgergruppe 99 - einliest
	 */
	protected static XPMKVStamm99			KVStamm99;
	/**
	 * EhdReader, der das Stammverzeichnis der Gebührenordnungen einliest
	 */
	protected static XPMGOStamm				GOStamm;

	/**
	 * EhdReader, der das OPS-Stammverzeichnis einliest
	 */
	protected static XPMOPSTabelle				OPSTabelle;
	/**
	 * EhdReader, der das KRW-Stammverzeichnis einliest
	 */
	protected static XPMKRWStamm					KRWStamm;
	/**
	 * EhdReader, der die WBO-Tabelle einliest
	 */
	protected static XPMWBOTabelle	WBOTabelle;
	/**
	 * EhdReader, der die RVZ-Tabelle einliest
	 */
	protected static XPMRVZTabelle	RVZTabelle;
	/**
	 * EhdReader, der das OMIM - Tabelle gene_map einliest
	 */
	protected static XPMOMIMGTabelle	OMIMGTabelle;
	/**
	 * EhdReader, der das OMIM - Tabelle phenotype_map einliest
	 */
	protected static XPMOMIMPTabelle	OMIMPTabelle;

	/**
	 * Listenbereit für die PDT-Prüfprotokollausgabe
	 */
	protected static XPMPDTListe			PDTListe;
	/**
	 * Listenbereit für die Kommunikationssatzausgabe
	 */
	protected static XPMKommunikationsSatz 	KommunikationsSatz;
	/**
	 * Listenbereit für die Prüfprotokollausgabe
	 */
	protected static XPMFehlerListe			FehlerListe;
	/**
	 * Listenbereit für die Statistikausgabe
	 */
	protected static XPMStatistikListe		StatistikListe;
	/**
	 * Listenbereit für die Ausgabe der Scheinweiterleitungsliste
	 */
	protected static XPMScheinAbgabeListe		ScheinAbgabeListe;
	/**
	 * Listenbereit für die Ausgabe der Überweisungsweiterleitungsliste
	 */
	protected static XPMUeScheinAbgabeListe		UeScheinAbgabeListe;
	/**
	 * Listenbereit für die Ausgabe der erweiterten Überweisungsweiterleitungsliste
	 */
	protected static XPMUeScheinPlusAbgabeListe	UeScheinPlusAbgabeListe;
	/**
	 * Listenbereit für die Ausgabe der Dokumentationsweiterleitungsliste
	 */
	protected static XPMDokuAbgabeListe		DokuAbgabeListe;
	/**
	 * Listenbereit  für die Ausgabe der Sortierliste
	 */
	protected static XPMSortierListe		SortierListe;
	/**
	 * Listenbereit  für die Ausgabe der Sortierliste für KD
	 */
	protected static XPMKDT_SortierListe		KDT_SortierListe;
	/**
	 * Listenbereit  für die Ausgabe der Sortierliste für SA
	 */
	protected static XPMSADT_SortierListe		SADT_SortierListe;
	/**
	 * Listenbereit  für die Ausgabe der Fallliste
	 */
	protected static XPMFallListe			FallListe;
	/**
	 * Listenbereit  für die Ausgabe der Fallliste für KD
	 */
	protected static XPMKDT_FallListe			KDT_FallListe;
	/**
	 * Listenbereit  für die Ausgabe der Fallliste für SA
	 */
	protected static XPMSADT_FallListe		SADT_FallListe;
	/**
	 * Listenbereit  für die Ausgabe der GNR-Liste
	 */
	protected static XPMGNRListe			GNRListe;
	/**
	 * Listenbereit  für die Ausgabe der GNR-Liste für KD
	 */
	protected static XPMKDT_GNRListe			KDT_GNRListe;
	/**
	 * Listenbereit  für die Ausgabe der GNR-Liste für SA
	 */
	protected static XPMSADT_GNRListe		SADT_GNRListe;
	/**
	 * Listenbereit  für die Ausgabe der Klammerliste
	 */
	protected static XPMKlammerListe		KlammerListe;

	/**
	 * Konstante, die den Index für den Satzaufbau bestimmt
	 */
	protected static final int	cPAKET_CON	= 0;
	/**
	 * Konstante, die den Index für den Satzaufbau bestimmt
	 */
	protected static final int	cPAKET_ADT	= 1;
	/**
	 * Konstante, die den Index für den Satzaufbau bestimmt
	 */
	protected static final int	cPAKET_AODT	= 2;
	/**
	 * Konstante, die den Index für den Satzaufbau bestimmt
	 */
	protected static final int	cPAKET_KDT	= 3;
	/**
	 * Konstante, die den Index für den Satzaufbau bestimmt
	 */
	protected static final int	cPAKET_AOHDT	= 4;
	/**
	 * Konstante, die den Index für den Satzaufbau bestimmt
	 */
	protected static final int	cPAKET_STDT	= 5;
	/**
	 * Konstante, die den Index für den Satzaufbau bestimmt
	 */
	protected static final int	cPAKET_SADT	= 6;
	/**
	 * Konstante, die den Index für den Satzaufbau bestimmt
	 */
	protected static final int	cPAKET_CON9	= 7;
	/**
	 * Konstante, die den Index für den Satzaufbau bestimmt
	 */
	protected static final int	cSATZ_CON	= 0;
	/**
	 * Konstante, die den Index für den Satzaufbau bestimmt
	 */
	protected static final int	cSATZ_0101	= 1;
	/**
	 * Konstante, die den Index für den Satzaufbau bestimmt
	 */
	protected static final int	cSATZ_0102	= 2;
	/**
	 * Konstante, die den Index für den Satzaufbau bestimmt
	 */
	protected static final int	cSATZ_0103	= 3;
	/**
	 * Konstante, die den Index für den Satzaufbau bestimmt
	 */
	protected static final int	cSATZ_0104	= 4;
	/**
	 * Konstante, die den Index für den Satzaufbau bestimmt
	 */
	protected static final int	cSATZ_KDT	= 6;
	/**
	 * Konstante, die den Index für den Satzaufbau bestimmt
	 */
	protected static final int	cSATZ_STDT	= 7;
	/**
	 * Konstante, die den Index für den Satzaufbau bestimmt
	 */
	protected static final int	cSATZ_ADT	= 8;
	/**
	 * Konstante, die den Index für den Satzaufbau bestimmt
	 */
	protected static final int	cSATZ_0109	= 9;
	/**
	 * Konstante, die den Index für den Satzaufbau bestimmt
	 */
	protected static final int	cSATZ_BESA	= 10;
	/**
	 * Konstante, die den Index für den Satzaufbau bestimmt
	 */
	protected static final int	cSATZ_SADT1	= 11;
	/**
	 * Konstante, die den Index für den Satzaufbau bestimmt
	 */
	protected static final int	cSATZ_SADT2	= 12;
	/**
	 * Konstante, die den Index für den Satzaufbau bestimmt
	 */
	protected static final int	cSATZ_SADT3	= 13;
	/**
	 * Konstante, die den Index für den Satzaufbau bestimmt
	 */
	protected static final int cSATZ_CON9	= 14;
	/**
	 * Feld für alle möglichen  Datenpakete (statischer Datenbereich)
	 */
	protected static int[]		m_Datenpakete	= {-1, -2, -2, -2, -2, -2, -2, -1};

	/**
	 * Statusstrings für die Datenpakete
	 */
	protected final static String[]		m_Paketparameter	= {"CON_STATUS", "ADT_STATUS", "", "KADT_STATUS", "", "STDT_STATUS", "SADT_STATUS", "CON9_STATUS"};

	/**
	 * String, der im Fehlerfall ausgegeben wird
	 */
	protected final static String	cFEHLER_KT	= "Fehlerhafter Kostenträger";
	protected final static String	cDAUER_DIAGNOSE    ="Dauerdiagnose (ICD-Code, Feld 3673)";
	protected final static String	cMAENNLICH    ="männliche";
	protected final static String	cWEIBLICH     ="weibliche";
	protected final static String	cTAGE         ="Tage";
	protected final static String	cJAHREN       ="Jahren";
	protected final static String	cJA       ="ja";


	/**
	 * statischer Kalender, der für die Berechnungen mit Datumswerten verwendet wird
	 */
	protected final static Calendar					m_Calendar			= Calendar.getInstance ();
	/**
	 * Pattern - Klasse zur Prüfung des Dateinamens bzw. Teile des Dateinamens
	 */
	protected final static Pattern 					m_FilePattern			= Pattern.compile ("Z[0-3][0|1|4|5]\\d{9}");
	/**
	 * Datumsformat für den Zeitstempel im Dateinamen
	 */
	protected final static SimpleDateFormat			m_FileDateFormat		= new SimpleDateFormat ("dd.MM.yyyy_HH.mm", Locale.GERMAN);
	/**
    * Pattern - Klasse zur Prüfung der GNR
    */
   protected final static Pattern 					m_GNRPattern			   = Pattern.compile ("(([A-Z][0-9]{0,4})|([A-Z]{0,1}[0-9]{1,4}))([A-Za-d][A-Z1-4]{0,1}){0,1}(/\\d|/[A-Z]|/#|/\\$|/\\*|/<|/>|/k){0,1}");

	/**
	 * String, der als Fehlertext ausgegeben wird
	 */
	protected static String					cFEHLER_TEXT		= "Die geprüfte Datei darf der KV nicht übergeben werden.";
	/**
	 * String, der im OK Fall ausgegeben wird
	 */
	protected static String					cOK_TEXT			= "Die geprüfte Datei kann verschlüsselt und der KV übergeben werden.";
	/**
	 * String, der die Version des KVDT-Prüfmoduls angibt.
	 */
	protected static String					cVERSION			= "Praxis";
	/**
	 * Container, in den die Fehler eingetragen werden
	 */
	protected static MeldungContainer 		m_MeldungContainer	= null;
	/**
	 * aktuelle Paketnummer
	 */
	protected static int						m_nDatenpaket		= 0;
	/**
	 * Texte für die Ergebnisausgaben
	 */
	protected final static String[]			m_Ergebnistext		      =
	{
    		"Ok",
    		"Warnung",
    		"Fehlerhaft",
    		"Abbruch"
	};
	/**
	 * SimpleDateFormat für Datum im Format "MMyy"
	 */
	protected final static SimpleDateFormat 	m_DateFormat4 = new SimpleDateFormat("MMyy", Locale.GERMAN);
	/**
	 * SimpleDateFormat für Datum im Format "ddMMyyyy"
	 */
	protected final static SimpleDateFormat 	m_DateFormat = new SimpleDateFormat("ddMMyyyy", Locale.GERMAN);
	/**
	 * SimpleDateFormat für Datum im Format "yyyyMMdd"
	 */
	protected final static SimpleDateFormat 	m_DateFormat_yyyyMMdd = new SimpleDateFormat("yyyyMMdd", Locale.GERMAN);
	/**
	 * SimpleDateFormat für Datum im Format "dd.MM.yyyy"
	 */
	protected final static SimpleDateFormat 	m_DateFormat10 = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMAN);
	/**
	 * SimpleDateFormat für Uhrzeit im Format "HHmm"
	 */
	protected final static SimpleDateFormat 	m_TimeFormat = new SimpleDateFormat("HHmm", Locale.GERMAN);
	/**
	 * DecimalFormat mit Format "000"
	 */
	protected final static DecimalFormat 		m_FormatInt3 		= new DecimalFormat ("000");
	/**
	 * StringBuffer zum Aufbau komplexer Texte
	 */
	protected final static XPMStringBuffer		m_sBuffer 			= new XPMStringBuffer();
	/**
	 * zusätzlicher StringBuffer zum Aufbau komplexer Texte
	 */
	protected final static XPMStringBuffer		m_sBuffer2 			= new XPMStringBuffer();
	/**
	 * String, der die Gruppennummer für den Protokolleintrag enthält
	 */
	protected static StringBuffer					m_sGruppe				= new StringBuffer ();
	/**
	 * aktuelles Datum
	 */
	protected static Date						m_dateJetzt			= Calendar.getInstance().getTime();
	/**
	 * die Daten aus KV-Stamm
	 */
	protected static StammDaten						m_KVStamm = null;
	/**
	 * KRW-Prüfung aktiv
	 */
	protected static boolean						bKRWPruefung_ = false;
	/**
	 * 1:n Map von HAUSARZT2FACHARZT-Tabelle
	 */
	protected final static HashMap<String,HashSet<String>> 	mapWBO_ = new HashMap<String,HashSet<String>>();
	/**
	 * String für einen Parameter zur Meldungstext-Ausgabe
	 */
	protected static String						sValue_ = null;

   /**
	* Profil der Prüfung
	*/
   protected static Profile m_Profile = null;


	/**
	 * Konstruktor der Klasse
	 * @param s String Initialisierung String
	 * @throws XPMException
	 */
	protected XPMEventHandler (String s) throws XPMException
	{
		super (s);
	}

	/**
	 * Konsturktor der Klasse
	 * Speichert das eingebundene Profil
	 * @param s String Initialisierungsstring
	 * @param profil eingebundenes Profil
	 * @see de.pridatix.xpm.core.format.Profile
	 * @throws XPMException
	 */
	protected XPMEventHandler (String s, Profile profil) throws XPMException
	{
		super (s);
        
		// All handlers share these static fields, so the profile and masters set by the last
		// two-argument constructor apply to every instance. The one-argument constructor leaves
		// them as they were.
		m_Profile = profil;
        KTStamm					= XPMKTStamm.getInstance ();
        PLZStamm					= XPMPLZStamm.getInstance ();
		ICDStamm2016			= XPMICDStamm2016.getInstance ();
		ICDStamm2015			= XPMICDStamm2015.getInstance ();
		AnbieterStamm	    	= XPMAnbieterStamm.getInstance ();
		KVStamm01				= XPMKVStamm01.getInstance ();
		KVStamm02				= XPMKVStamm02.getInstance ();
		KVStamm03				= XPMKVStamm03.getInstance ();
		KVStamm17				= XPMKVStamm17.getInstance ();
		KVStamm20				= XPMKVStamm20.getInstance ();
		KVStamm38				= XPMKVStamm38.getInstance ();
		KVStamm46				= XPMKVStamm46.getInstance ();
		KVStamm51				= XPMKVStamm51.getInstance ();
		KVStamm52				= XPMKVStamm52.getInstance ();
		KVStamm71				= XPMKVStamm71.getInstance ();
		KVStamm72				= XPMKVStamm72.getInstance ();
		KVStamm73				= XPMKVStamm73.getInstance ();
		KVStamm78				= XPMKVStamm78.getInstance ();
		KVStamm83				= XPMKVStamm83.getInstance ();
		KVStamm88				= XPMKVStamm88.getInstance ();
		KVStamm93				= XPMKVStamm93.getInstance ();
		KVStamm98				= XPMKVStamm98.getInstance ();
		KVStamm99				= XPMKVStamm99.getInstance ();
		GOStamm					= XPMGOStamm.getInstance ();
		OPSTabelle				= XPMOPSTabelle.getInstance ();
		KRWStamm					= XPMKRWStamm.getInstance ();
		WBOTabelle		= XPMWBOTabelle.getInstance ();
		RVZTabelle	= XPMRVZTabelle.getInstance ();
		OMIMGTabelle	= XPMOMIMGTabelle.getInstance ();
		OMIMPTabelle	= XPMOMIMPTabelle.getInstance ();
        PDTListe				= XPMPDTListe.getInstance ();
        KommunikationsSatz	= XPMKommunikationsSatz.getInstance ();
		FehlerListe			= XPMFehlerListe.getInstance ();
		StatistikListe		= XPMStatistikListe.getInstance ();
		ScheinAbgabeListe		= XPMScheinAbgabeListe.getInstance ();
		UeScheinAbgabeListe		= XPMUeScheinAbgabeListe.getInstance ();
		UeScheinPlusAbgabeListe	= XPMUeScheinPlusAbgabeListe.getInstance ();
		DokuAbgabeListe		= XPMDokuAbgabeListe.getInstance ();
		SortierListe		= XPMSortierListe.getInstance ();
		KDT_SortierListe	= XPMKDT_SortierListe.getInstance ();
		SADT_SortierListe = XPMSADT_SortierListe.getInstance ();
		FallListe			= XPMFallListe.getInstance ();
		KDT_FallListe			= XPMKDT_FallListe.getInstance ();
		SADT_FallListe 		= XPMSADT_FallListe.getInstance ();
		GNRListe					= XPMGNRListe.getInstance ();
		KDT_GNRListe				= XPMKDT_GNRListe.getInstance ();
		SADT_GNRListe 	= XPMSADT_GNRListe.getInstance ();
		KlammerListe		= XPMKlammerListe.getInstance ();
	}

	/**
	 * Statistik-Liste wird gefüllt
	 * @throws XPMException
	 */
	public final void fillStatisticReport () throws XPMException
	{
		try
		{
			StatistikListe.addParameter ("TITEL", "Fehlerstatistik KVDT " + cVERSION + "-Version");
			StatistikListe.addParameter ("DATEIEN",		m_DatenPool.getString ("XPM_FILES"));
			StatistikListe.addParameter ("DATUM", 		m_DatenPool.getString ("XPM_DATE"));
			StatistikListe.addParameter ("ZEIT", 		m_DatenPool.getString ("XPM_TIME"));
			StatistikListe.addParameter ("XPM_VERSION",	m_DatenPool.getString ("XPM_VERSION"));
			StatistikListe.addParameter ("KBV_TAB_VERSION",	m_Profile.getPaketInformation());
			StatistikListe.addParameter ("INFOS",		String.valueOf (m_MeldungPool.getRunInfoCounts ()));
			StatistikListe.addParameter ("WARNUNGEN",	String.valueOf (m_MeldungPool.getRunWarningCounts ()));
			StatistikListe.addParameter ("FEHLER",		String.valueOf (m_MeldungPool.getRunErrorCounts ()));
			StatistikListe.addParameter ("ABBRUCH",		String.valueOf (m_MeldungPool.getRunCancelErrorCounts ()));

			// The file counts are joined as Ok/Warnung/Fehler/Abbruch, e.g. "3/1/0/0".
			String status = String.valueOf (m_MeldungPool.getOkFilesCounts ()) + '/' +
				m_MeldungPool.getWarningFilesCounts () + '/' +
				m_MeldungPool.getErrorFilesCounts () + '/' +
				m_MeldungPool.getCancelFilesCounts ();

			StatistikListe.addParameter ("STATUS", status);
		}
		catch (Exception e)
		{
			catchException (e, "XPMEventHandler", "Prüfung (fillStatisticReport)");
		}
	}

	/**
	 * Methode formatDate() gibt ein für die Ausgabe formatiertes Datum zurück
	 * @param Nummer einzulesendes Datum
	 * @return dateString eingefügtes Datum
	 * @throws Exception
	 */
	public String formatDate (String Nummer) throws Exception
	{
		try
		{
			// "01022016" becomes "01.02.2016". Any input that is not eight characters long gets
			// the placeholder.
			if ((Nummer == null) || (Nummer.length () != 8))
			{
				return "??.??.????";
			}
			m_sBuffer.replace (Nummer.substring (0, 2)).append ('.').append (Nummer.substring (2, 4)).append ('.').append (Nummer.substring (4));
			return m_sBuffer.toString ();
		}
		catch (Exception e)
		{
			catchException (e, "XPMEventHandler", "Prüfung (formatDate)");
			return null;
		}
	}

	/**
	 * Methode getDate() gibt den Date-Wert für ein als String übergebenes Datum zurück
	 * @param date datum
	 * @return Date re-formatiertes Datum
	 * @throws Exception
	 */
	public Date getDate (String date) throws Exception
	{
		try
		{
			// Strings of up to four characters are treated as absent. Longer ones are parsed as
			// ddMMyyyy.
			if (date == null || date.length () <= 4)
			{
				return null;
			}
			else
			{
				try
				{
					// Leniency of m_DateFormat depends on setDates. Outside setDates it is
					// lenient, so an impossible day such as "31022016" rolls over into March
					// instead of failing.
					return m_DateFormat.parse (date);
				}
				catch (ParseException e)
				{
				}
			}

			return null;
		}
		catch (Exception e)
		{
			catchException (e, "XPMEventHandler", "Prüfung (getDate)");
			return null;
		}
	}

	/**
	 * Methode getDateEnd4() gibt das Enddatum für einen vierstelligen Monat und Jahreswert zurück
	 * @param date String Monat und Jahr (MMyy)
	 * @return Date Enddatum des Monats und Jahres
	 * @throws Exception
	 */
	public final Date getDateEnd4 (String date) throws Exception
	{
		try
		{
			if (date == null || date.length () <= 0)
			{
				return null;
			}
			else
			{
				try
				{
					// "0216" parses to 01.02.2016, one month later gives 01.03.2016, and one day
					// back gives 29.02.2016, the last day of that month. Two-digit years follow
					// SimpleDateFormat's window around the current date.
					m_Calendar.setTime (m_DateFormat4.parse (date));
					m_Calendar.add (Calendar.MONTH,1);
					m_Calendar.add (Calendar.DATE,-1);
					return m_Calendar.getTime ();
				}
				catch (ParseException e)
				{
				}
			}

			return null;
		}
		catch (Exception e)
		{
			catchException (e, "XPMEventHandler", "Prüfung (getDateEnd4)");
			return null;
		}
	}

	/**
	 * Methode setDates() liest zwei aufeinanderfolgende Datumswerte (ddMMyyyy) aus dem String und setzt sie in die übergebenen Date-Objekte
	 * @param date String mit zwei Datumswerten
	 * @param date1 Date erzeugtes Datum 1
	 * @param date2 Date erzeugtes Datum 2
	 * @return true wenn beide Datumswerte gültig sind
	 * @return false andernfalls
	 * @throws Exception
	 */
	public final boolean setDates (String date, Date date1, Date date2) throws Exception
	{
		try
		{
			boolean bResult = true;
			try
			{
				Date	tmpDate;
				// Strict parsing applies only to the two dates read here and is turned back on
				// afterwards for all other users of the shared format.
				m_DateFormat.setLenient (false);
				// The input must be two ddMMyyyy dates back to back (16 characters). date1 and
				// date2 are changed in place, and a date that fails to parse leaves its object
				// unchanged.
				if ((tmpDate = getDate (date.substring (0, 8))) != null)
				{
					date1.setTime (tmpDate.getTime ());
				}
				else
				{
					bResult = false;
				}

				if ((tmpDate = getDate (date.substring (8))) != null)
				{
					date2.setTime (tmpDate.getTime ());
				}
				else
				{
					bResult = false;
				}

				m_DateFormat.setLenient (true);
			}
			catch (ParseException e)
			{
				bResult = false;
			}

			return bResult;
		}
		catch (Exception e)
		{
			catchException (e, "XPMEventHandler", "Prüfung (setDates)");
			return false;
		}
	}

	/**
	 * Methode getInt() gibt einen Integer-Wert des übergebenen Strings zurück. Wird kein Wert übergeben, bzw. gibt es einen Formatfehler wird 0 zurückgegeben
	 * @param nachricht der String, der zur Integer-Umwandlung übergeben wird
	 * @return integerWert der umgewandelte String
	 * @return 0 im Fehlerfall (leere Strings werden ohne Fehlermeldung als 0 zurückgegeben)
	 * @throws Exception
	 */
	public final int getInt (String nachricht) throws Exception
	{
		try
		{
			try
			{
				// Null, empty and non-numeric input all give 0, so callers cannot tell them apart
				// from a real "0".
				if (nachricht == null || nachricht.length () <= 0)
				{
					return 0;
				}
				else
				{
					return Integer.parseInt (nachricht);
				}
			}
			catch (NumberFormatException e)
			{
			}

			return 0;
		}
		catch (Exception e)
		{
			catchException (e, "XPMEventHandler", "Prüfung (getInt)");
			return 0;
		}
	}

	/**
	 * Methode getQuartalBeginn liefert das Datum des Beginns eines Quartals zurück
	 * @param quartal String Quartal und Jahr (QJJJJ)
	 * @return Date erster Tag des Quartals
	 * @throws Exception
	 */
	public final Date getQuartalBeginn (String quartal) throws Exception
	{
		try
		{
			if (quartal == null || quartal.length () <= 4)
			{
				return null;
			}
			else
			{
				int	tmp = Integer.parseInt (quartal.substring (0, 1));
				// The quarter's first month is q*3-2. For example "32016" builds "01.7.2016",
				// which is 01.07.2016. Only the first five characters are used, and the quarter
				// digit is not range-checked here.
				m_sBuffer.replace ( "01.").append (String.valueOf(tmp * 3 - 2)).append ('.').append (quartal.substring (1, 5));
				return m_DateFormat10.parse (m_sBuffer.toString ());
			}
		}
		catch (Exception e)
		{
			catchException (e, "XPMEventHandler", "Prüfung (getQuartalBeginn)");
			return null;
		}
	}

	/**
	 * Methode getQuartalEnde liefert das Datum des Endes eines Quartals zurück
	 * @param quartal String Quartal und Jahr (QJJJJ)
	 * @return Date letzter Tag des Quartals
	 * @throws Exception
	 */
	public final Date getQuartalEnde (String quartal) throws Exception
	{
		try
		{
			if (quartal == null || quartal.length () <= 4)
			{
				return null;
			}
			else
			{
				int	tmp = Integer.parseInt (quartal.substring (0, 1));
				// The quarter's last month is q*3. Its first day plus one month minus one day is
				// the quarter end, e.g. "32016" gives 01.09.2016, then 01.10.2016, then
				// 30.09.2016.
				m_sBuffer.replace ("01.").append (String.valueOf(tmp *3)).append ('.').append (quartal.substring (1, 5));
				m_Calendar.setTime (m_DateFormat10.parse (m_sBuffer.toString ()));
				m_Calendar.add (Calendar.MONTH,1);
				m_Calendar.add (Calendar.DATE,-1);
				return m_Calendar.getTime ();
			}
		}
		catch (Exception e)
		{
			catchException (e, "XPMEventHandler", "Prüfung (getQuartalEnde)");
			return null;
		}
	}
	/**
	 * Methode gibt in Abhängigkeit der übergebenen Nummer die Bezeichnung des Pakets zurück
	 * @param nPaketNr die Nummer des Pakets
	 * @return kvdtPaketContainer wenn 0 übergeben wird
	 * @return aDT-Datenpaket wenn 1 übergeben wird
	 * @return skvdtPaket wenn 3 übergeben wird
	 * @return statistik-Datenpaket wenn 5 übergeben wird
	 * @return satzschwangerschaftsabbruch wenn 6 übergeben wird
	 * @return containerabschluss wenn 7 übergeben wird
	 * @return Datenpaket + Nummer, wenn eine andere Zahl übergeben wird
	 * @throws Exception
	 */
	public final String getPaketBezeichnung (int nPaketNr) throws Exception
	{
		try
		{
			switch (nPaketNr)
			{
				case cPAKET_CON:
					return "Container-Header";
				case cPAKET_ADT:
					return "ADT Datenpaket";
				case cPAKET_KDT:
					return "Kurärztliches Datenpaket";
				case cPAKET_STDT:
					return "Statistik Datenpaket";
				case cPAKET_SADT:
					return "Schwangerschaftsabbruch Datenpaket";
				case cPAKET_CON9:
					return "Container-Abschluß";
				default:
					// AODT (2) and AOHDT (4) have no name of their own and appear as "Datenpaket
					// 2" and "Datenpaket 4".
					return "Datenpaket " + String.valueOf (nPaketNr);
			}
		}
		catch (Exception e)
		{
			catchException (e, "XPMEventHandler", "Prüfung (getPaketBezeichnung)");
			return null;
		}
	}

	/**
	 * Methode getSatzBezeichnung() gibt in Abhängigkeit von übergebenen Zahlen eine Bezeichnung zurück, die den Satz benennt
	 * @param nSatzNr zu überprüfender Wert
	 * @return kvdtContainer wenn 0 übergeben wird
	 * @return ambulanteBehandlung wenn 1 übergeben wird
	 * @return mitUndWeiterbehandung wenn 2 übergeben wird
	 * @return beleg-aerztlicheBehandlung wenn 3 übergeben wird
	 * @return notfall wenn 4 übergeben wird
	 * @return statistik wenn 7 übergeben wird
	 * @return aDTDatenpaket wenn 8 übergeben wird
	 * @return kuraerztlicheBehandlung wenn 9 übergeben wird
	 * @return betriebsdaten wenn 10 übergeben wird
	 * @return sADTambulanteBehandlung wenn 11 übergeben wird
	 * @return sADTUeberweisung wenn 12 übergeben wird
	 * @return sADBelegaerztlicheBehandlung wenn 13 übergeben wird
	 * @return kvdtAbschluss wenn 14 übergeben wird
	 * @return leeerStr wenn eine andere Zahl übergeben wird
	 * @throws Exception
	 */
	public final String getSatzBezeichnung (int nSatzNr) throws Exception
	{
		try
		{
			switch (nSatzNr)
			{
				case cSATZ_CON:
					return "KVDT-Container";
				case cSATZ_0101:
					return "Ambulante Behandlung";
				case cSATZ_0102:
					return "Mit-/Weiterbehandlung";
				case cSATZ_0103:
					return "Belegärztliche Behandlung";
				case cSATZ_0104:
					return "Notfall";
				case cSATZ_STDT:
					return "Statistik Satz";
				case cSATZ_ADT:
					return "ADT Datenpaket";
				case cSATZ_0109:
					return "Kurärztliche Behandlung";
				case cSATZ_BESA:
					return "Betriebsstättendaten";
				case cSATZ_SADT1:
					return "SADT-ambulante Behandlung";
				case cSATZ_SADT2:
					return "SADT-Überweisung";
				case cSATZ_SADT3:
					return "SADT-belegärztliche Behandlung";
				case cSATZ_CON9:
					return "KVDT-Abschluß";
				default:
					return "";
			}
		}
		catch (Exception e)
		{
			catchException (e, "XPMEventHandler", "Prüfung (getSatzBezeichnung)");
			return null;
		}
	}
	/**
	 * Methode getSatzBezeichnung() gibt in Abhängigkeit von übergebenem Satz und Untergruppe eine Bezeichnung zurück, die den Satz benennt
	 * @param nPaketNr Satzindex
	 * @param nSatzNr Untergruppe (Scheinart)
	 * @return Bezeichnung des Satzes, sonst die Bezeichnung zu nPaketNr
	 * @throws Exception
	 */
	public final String getSatzBezeichnung (int nPaketNr, int nSatzNr) throws Exception
	{
		try
		{
			// The key combines record index and Scheinart as index*100 + Scheinart. For example
			// record 2 with Scheinart 24 gives 224, "Mit-/Weiterbehandlung". Combinations not
			// listed fall back to the name of the record index alone.
			switch (nPaketNr * 100 + nSatzNr)
			{
				case 100:
					return "Ambulante Behandlung";
				case 220:
					return "Selbstausstellung";
				case 221:
					return "Auftragsleistungen";
				case 223:
					return "Konsiliaruntersuchung";
				case 224:
					return "Mit-/Weiterbehandlung";
				case 226:
					return "Stationäre Mitbehandlung";
				case 227:
					return "Laborauftrag";
				case 330:
					return "Belegärztliche Behandlung";
				case 331:
					return "Belegärztliche Mitbehandlung";
				case 332:
					return "Belegärztliche Vertretung";
				case 441:
					return "Notfalldienst";
				case 442:
					return "Vertretung";
				case 443:
					return "Notfall";
				case 444:
					return "Notfalldienst mit Taxi";
				case 445:
					return "Rettungsdienst";
				case 446:
					return "Zentraler Notfalldienst";
				case 900:
					return "Kurärztliche Behandlung";
				case 1100:
					return "SADT-ambulante Behandlung";
				case 1200:
					return "SADT-Überweisung";
				case 1300:
					return "SADT-belegärztliche Behandlung";
				default:
					return getSatzBezeichnung (nPaketNr);
			}
		}
		catch (Exception e)
		{
			catchException (e, "XPMEventHandler", "Prüfung (getSatzBezeichnung)");
			return null;
		}
	}

	/**
	 * Methode getSatzart() gibt in Abhängigkeit vom übergebenen Satzindex die Satzart-Kennung zurück
	 * @param adstSatz zu überprüfender Wert
	 * @return con0 wenn 0 übergeben wird
	 * @return 0101 wenn 1 übergeben wird
	 * @return 0102 wenn 2 übergeben wird
	 * @return 0103 wenn 3 übergeben wird
	 * @return 0104 wenn 4 übergeben wird
	 * @return st13 wenn 7 übergeben wird
	 * @return adt0 wenn 8 übergeben wird
	 * @return 0109 wenn 9 übergeben wird
	 * @return besa wenn 10 übergeben wird
	 * @return sad1 wenn 11 übergeben wird
	 * @return sad2 wenn 12 übergeben wird
	 * @return sad3 wenn 13 übergeben wird
	 * @return con9 wenn 14 übergeben wird
	 * @return leererStr wenn eine andere Zahl übergeben wird
	 * @throws Exception
	 */
	public final String getSatzart (int adstSatz) throws Exception
	{
		try
		{
			// Indices 5 and 6 have no record type and give an empty string.
			switch (adstSatz)
			{
				case 0:
					return "con0";
				case 1:
					return "0101";
				case 2:
					return "0102";
				case 3:
					return "0103";
				case 4:
					return "0104";
				case 7:
					return "st13";
				case 8:
					return "adt0";
				case 9:
					return "0109";
				case 10:
					return "besa";
				case 11:
					return "sad1";
				case 12:
					return "sad2";
				case 13:
					return "sad3";
				case 14:
					return "con9";
				default:
					return "";
			}
		}
		catch (Exception e)
		{
			catchException (e, "XPMEventHandler", "Prüfung (getSatzart)");
			return null;
		}
	}

	/**
	 * Methode getStatus() bestimmt den Status aufgrund der übergebenen Zahl
	 * @param sMeldung, die Zahl, die darauf hin überprüft wird
	 * @return M wenn 1 übergeben wird
	 * @return F wenn 3 übergeben wird
	 * @return R wenn ein anderer Wert übergeben wird
	 * @return leererStr wenn keine Zahl übergeben wird
	 * @throws Exception
	 */
	public final String getStatus (String sMeldung) throws Exception
	{
		try
		{
			if (sMeldung.isEmpty ())
			{
				return "";
			}
			// Only the first character decides. A null argument ends in catchException and gives
			// null.
			switch (sMeldung.charAt (0))
			{
				case '1':
					return "M";
				case '3':
					return "F";
				default:
					return "R";
			}
		}
		catch (Exception e)
		{
			catchException (e, "XPMEventHandler", "Prüfung (getStatus)");
			return null;
		}
	}
	/**
	 * Methode getTime() gibt die Uhrzeit im angegebenen Format zurück
	 * @param time Uhrzeit
	 * @return time.parse wenn ein Wert übergeben wird
	 * @return null wenn kein Wert übergeben wird
	 * @throws Exception
	 */
	public final Date getTime (String time) throws Exception
	{
		try
		{
			if (time == null || time.length () <= 0)
			{
				return null;
			}
			else
			{
				// Unlike getDate, a time that cannot be parsed is reported through catchException
				// before null is returned.
				return m_TimeFormat.parse (time);
			}
		}
		catch (Exception e)
		{
			catchException (e, "XPMEventHandler", "Prüfung (getTime)");
			return null;
		}
	}
	/**
	 * Methode getXDTLine() verkürzt den übergebenen String auf das erlaubte Zeichenlimit und fügt diesen in ein Format ein
	 * @param sIndex , sInhalt wird nur bis zum Zeichenlimit übernommen
	 * @return Buffer alles in einen neuen String eingefügt
	 * @throws Exception
	 */
	public final String getXDTLine (String sIndex, String sInhalt) throws Exception
	{
		try
		{
			// A null content produces no line at all (empty string), so optional values such as a
			// missing version simply drop out of the KOMU and PDT output.
			if (sInhalt == null)
			{
				return "";
			}
			// Content is cut to 990 characters so that the total line length (990 + 9 = 999) still
			// fits the three-digit length prefix written by m_FormatInt3.
			if (sInhalt.length () >990)
			{
				sInhalt = sInhalt.substring (0,990);
			}

			// Each XDT line is a three-digit length, the four-character field index, the content
			// and CRLF, so the length is the content length plus 9. For example getXDTLine("8000",
			// "KOMU") gives "0138000KOMU\r\n", which is 13 characters. This assumes sIndex is
			// exactly four characters long.
			m_sBuffer.replace (m_FormatInt3.format (sInhalt.length()+9)).append (sIndex).append (sInhalt).append ("\r\n");
			return m_sBuffer.toString ();
		}
		catch (Exception e)
		{
			catchException (e, "XPMEventHandler", "Prüfung (getXDTLine)");
			return null;
		}
	}

	/**
	 * Methode initProtokoll() initialisiert die Protokoll-Liste
	 * @throws Exception
	 */
	public final void initProtokoll () throws Exception
	{
		try
		{
			FehlerListe.addParameter ("PAKET_VERSION",	m_Profile.getPaketVersion());
			FehlerListe.addParameter ("XPM_VERSION",	m_DatenPool.getString ("XPM_VERSION"));
			FehlerListe.addParameter ("KBV_TAB_VERSION",	m_Profile.getPaketInformation());

			// The result is preset to "Abbruch" with the rejection text. It stays that way if
			// writeErgebnisUndKommuSatz is never reached.
			FehlerListe.addParameter ("ERGEBNIS",		m_Ergebnistext [3]);
			FehlerListe.addParameter ("ERGEBNIS_TEXT",	cFEHLER_TEXT);
		}
		catch (Exception e)
		{
			catchException (e, "XPMEventHandler", "Prüfung (initProtokoll)");
		}
	}
	/**
	 * Methode imQuartal bestimmt, ob das übergebene Datum, innerhalb des übergebenen Quartals liegt
	 * @param quartal Nummer des Quartals
	 * @param datum Datum
	 * @return true, wenn das Datum im Quartal enthalten ist
	 * @return false, wenn das Datum nicht im Quartal enthalten ist
	 * @throws Exception
	 */
	public final boolean imQuartal (String quartal, String datum) throws Exception
	{
		try
		{
			Date	begin	= getQuartalBeginn (quartal),
						ende	= getQuartalEnde (quartal),
						datumDate	= getDate (datum);

			// Both bounds are inclusive. All three dates are at midnight, so the last day of the
			// quarter counts. A null or unparsable datum gives false.
			return (datumDate != null) && (datumDate.compareTo (begin) >= 0) && (datumDate.compareTo (ende) <= 0);
		}
		catch (Exception e)
		{
			catchException (e, "XPMEventHandler", "Prüfung (imQuartal)");
			return false;
		}
	}

	/**
	 * Methode setDatenpaket() setzt das aktuelle Datenpaket und legt beim ersten Auftreten eine Protokollgruppe an
	 * @param nPaket Nummer des Datenpakets
	 * @throws Exception
	 */
	public final void setDatenpaket (int nPaket) throws Exception
	{
		try
		{
			m_nDatenpaket	= nPaket;
			// Only the first switch into a packet does the setup below. Later calls with the same
			// index only change m_nDatenpaket, so a packet's messages stay in one protocol group.
			if (m_Datenpakete [nPaket] < 0)
			{
				if (m_Datenpakete [nPaket] == -2)
				{
					// The KVDT-RDP1 message is raised only for optional packets (-2). The required
					// container packets (-1) start silently.
					m_MeldungPool.addMeldung ("KVDT-RDP1", getPaketBezeichnung (nPaket));
				}
				m_Datenpakete [nPaket] = 0;

				// The group string ends with '|', and later entries are appended to it. m_sGruppe
				// is replaced per packet, so entries always land in the group of the packet
				// entered last.
				m_sGruppe = FehlerListe.newGroup (getPaketBezeichnung (nPaket));
				m_sGruppe.append ('|');
			}
		}
		catch (Exception e)
		{
			catchException (e, "XPMEventHandler", "Prüfung (setDatenpaket)");
		}
	}

	/**
	 * die Methode writeErgebnisUndKommuSatz schreibt den Prüfungsstatus in die Fehlerliste und den Kommunikationssatz
	 * @throws Exception
	 */
	public final void writeErgebnisUndKommuSatz () throws Exception
	{
		try
		{
			// KOMU-Satz ausgeben
			KommunikationsSatz.write (getXDTLine ("8000", "KOMU"));
			// The KOMU record starts with 8000, then program and table versions, then one 9213 per
			// valid master file, then 9237 per present packet, and ends with result code, date,
			// time and file name.
			KommunikationsSatz.write (getXDTLine ("9230", m_DatenPool.getString ("XPM_VERSION")));
			KommunikationsSatz.write (getXDTLine ("9231", m_Profile.getPaketInformation()));

			// Stammdaten ausgeben
			EhdHeader		dokuheader;
			if (GOStamm != null && GOStamm.isValid ())
			{
				if (	(dokuheader = GOStamm.getHeader ()) != null)
				{
					m_sBuffer.delete();
					// Only the first '/' in the quarter text is removed before it goes into the
					// version string.
					m_sBuffer.append ("SDGO").append (dokuheader.getInterfaceVersion ()).append ('/').append (dokuheader.getQuartal ().toString ().replaceFirst ("/", ""))
					.append ('/').append (dokuheader.getProvider ()).append ('/').append (dokuheader.getDatum ());
					FehlerListe.addParameter ("GO_VERSION", m_sBuffer.toString ());
					KommunikationsSatz.write (getXDTLine ("9213", m_sBuffer.toString ()));
				}
			}
			if (ICDStamm2016.isValid ())
			{
				if (	(dokuheader = ICDStamm2016.getHeader ()) != null)
				{
					m_sBuffer.delete();
					m_sBuffer.append (dokuheader.getDokumentTyp()).append (dokuheader.getInterfaceVersion()).append ('/')
					.append (dokuheader.getQuartal().toString ().replaceFirst ("/", "")).append ('/')
					.append (dokuheader.getProvider ()).append ('/').append (dokuheader.getDatum());
					FehlerListe.addParameter ("ICD_VERSION", m_sBuffer.toString ());
					KommunikationsSatz.write (getXDTLine ("9213", m_sBuffer.toString ()));
				}
			}
			if (KTStamm.isValid ())
			{
				if (	(dokuheader = KTStamm.getHeader ()) != null)
				{
					m_sBuffer.delete();
					m_sBuffer.append (dokuheader.getDokumentTyp ()).append (dokuheader.getInterfaceVersion ()).append ('/')
					.append (dokuheader.getQuartal ().toString ().replaceFirst ("/", "")).append ('/')
					.append (dokuheader.getProvider ()).append ('/').append (dokuheader.getDatum ());
					FehlerListe.addParameter ("KT_VERSION", m_sBuffer.toString ());
					KommunikationsSatz.write (getXDTLine ("9213", m_sBuffer.toString ()));
				}
			}
			if (KRWStamm.isValid ())
			{
				if ((dokuheader = KRWStamm.getHeader ()) != null)
				{
					m_sBuffer.delete();
					m_sBuffer.append (dokuheader.getDokumentTyp ()).append (dokuheader.getInterfaceVersion ()).append ('/')
					.append (dokuheader.getQuartal ().toString ().replaceFirst ("/", "")).append ('/')
					.append (dokuheader.getProvider ()).append ('/').append (dokuheader.getDatum ());
					FehlerListe.addParameter ("KRW_VERSION", m_sBuffer.toString ());
					KommunikationsSatz.write (getXDTLine ("9213", m_sBuffer.toString ()));
				}
			}
			else
			{
				FehlerListe.addParameter ("KRW_VERSION", "Nicht eingebunden");
			}
			if (PLZStamm.isValid ())
			{
				SatzPLZ0	plz0	= PLZStamm.getSatzPLZ0 ();
				if (plz0 != null)
				{
					m_sBuffer.delete();
					// For the PLZ table the version string is built from its header record fields
					// plus the fixed suffix "/74/01".
					m_sBuffer.append (plz0.getFeld9212 ()).append ('/').append (plz0.getFeld9111 ()).append ("/74/01");
					FehlerListe.addParameter ("PLZ_VERSION", m_sBuffer.toString ());
					KommunikationsSatz.write (getXDTLine ("9213", m_sBuffer.toString ()));
				}
			}
			if (AnbieterStamm.isValid ())
			{
				if ((dokuheader = AnbieterStamm.getHeader ()) != null)
				{
					m_sBuffer.delete();
					// The Anbieter version uses the fixed "/74/" in place of the provider.
					m_sBuffer.append (dokuheader.getDokumentTyp ()).append (dokuheader.getInterfaceVersion ()).append ('/')
					.append (dokuheader.getQuartal ().toString ().replaceFirst ("/", ""))
					.append ("/74/").append (dokuheader.getDatum ());
					FehlerListe.addParameter ("ANB_VERSION", m_sBuffer.toString ());
					KommunikationsSatz.write (getXDTLine ("9213", m_sBuffer.toString ()));
				}
			}
			if (m_KVStamm != null && m_KVStamm.isValid ())
			{
				Satzkvx0	kvx0 = m_KVStamm.getSatzkvx0 ();
				if (kvx0 != null)
				{
					m_sBuffer.delete();
					// The KV version appears only when a KV master record was loaded during the
					// run. init() sets m_KVStamm back to null.
					m_sBuffer.append (kvx0.getFeld9212 ()).append ('/').append (kvx0.getFeld9111 ()).append ('/').append (kvx0.getFeld9113 ()).append ("/01");
					FehlerListe.addParameter ("KV_VERSION", m_sBuffer.toString ());
					KommunikationsSatz.write (getXDTLine ("9213", m_sBuffer.toString ()));
				}
			}

			// Ergebnis komplett ermitteln
			int	nGesamtStatus	= Integer.parseInt (m_DatenPool.getString ("XPM_RETURN_CODE"));

			// m_Datenpakete holds one status per packet index. -1 means a required packet
			// (container header, container end) was not seen, -2 means an optional packet was not
			// seen, and 0..3 is the highest message type recorded for a packet that was seen.
			// nGesamtStatus is read before this loop, so KVDT-RDP2 messages added in the loop do
			// not change the ERGEBNIS written below.
			for (int i = 0; i < m_Datenpakete.length; i++)
			{
				switch (m_Datenpakete [i])
				{
					case	-1:
					{
						// The type of the KVDT-RDP2 message is the status given to a required
						// packet that is missing.
						int nMaxStatus	= m_MeldungPool.getMeldung ("KVDT-RDP2").getTyp ();

						// The missing packet's own status parameter is written only when the
						// container header was seen and its status is below the RDP2 type. For i
						// == cPAKET_CON itself the check never holds, because that slot is -1 in
						// this case.
						if (m_Datenpakete [cPAKET_CON] >= 0 && m_Datenpakete [cPAKET_CON] < nMaxStatus)
						{
							FehlerListe.addParameter (m_Paketparameter [i], m_Ergebnistext [nMaxStatus]);
						}

						// When the overall result is already "Abbruch" (3), no further
						// missing-packet message is added.
						if (nGesamtStatus < 3)
						{
							m_MeldungPool.addMeldung ("KVDT-RDP2", getPaketBezeichnung (i));
						}
						break;
					}
					case	-2:
						// Packets that never occurred are shown as "-". Indices 2 and 4 have an
						// empty parameter name in m_Paketparameter.
						FehlerListe.addParameter (m_Paketparameter [i], "-");
						break;
					default:
						// The packet status is used directly as an index into m_Ergebnistext, so
						// it must be 0..3.
						FehlerListe.addParameter (m_Paketparameter [i], m_Ergebnistext [m_Datenpakete [i]]);
						// Field 9237 lists every packet that was present by its index, except the
						// container end (index 7), which is written as "9".
						if (i != cPAKET_CON9)
						{
							KommunikationsSatz.write (getXDTLine ( "9237", String.valueOf (i)));
						}
						else
						{
							KommunikationsSatz.write (getXDTLine ( "9237", "9"));
						}
						break;
				}
			}

			// XPM_RETURN_CODE must parse to 0..3. Any other value throws and ends up in
			// catchException, and the remaining KOMU fields are not written.
			FehlerListe.addParameter ("ERGEBNIS", m_Ergebnistext [nGesamtStatus]);
			// Only 0 (Ok) and 1 (Warnung) allow handing the file over. 2 (Fehlerhaft) and 3
			// (Abbruch) produce the rejection text.
			if (nGesamtStatus > 1)
			{
				FehlerListe.addParameter ("ERGEBNIS_TEXT", cFEHLER_TEXT);
			}
			else
			{
				FehlerListe.addParameter ("ERGEBNIS_TEXT", cOK_TEXT);
			}
			FehlerListe.addParameter ("INFOS",		String.valueOf (m_MeldungPool.getInfoCounts ()));
			FehlerListe.addParameter ("WARNUNGEN",	String.valueOf (m_MeldungPool.getWarningCounts ()));
			FehlerListe.addParameter ("FEHLER",		String.valueOf (m_MeldungPool.getErrorCounts ()));
			FehlerListe.addParameter ("ABBRUCH",	String.valueOf (m_MeldungPool.getCancelErrorCounts ()));

			// Ergebnis komplett ausgeben
			KommunikationsSatz.write (getXDTLine ("9232", m_DatenPool.getString ("XPM_RETURN_CODE")));
			// KOMU writes the check date as yyyyMMdd, while the PDT footer uses ddMMyyyy. Both use
			// the time stored by init().
			KommunikationsSatz.write (getXDTLine ("9234", m_DateFormat_yyyyMMdd.format (m_dateJetzt)));
			KommunikationsSatz.write (getXDTLine ("9235", m_TimeFormat.format (m_dateJetzt)));
			KommunikationsSatz.write (getXDTLine ("9236", m_DatenPool.getString ("XPM_FILE")));
		}
		catch (Exception e)
		{
			catchException (e, "XPMEventHandler", "Prüfung (writeErgebnisUndKommuSatz)");
		}
	}

	/**
	 * Die Methode writePDTFoot() schreibt den Abschlusssatz in die PDT-Liste
	 * @throws Exception
	 */
	public final void writePDTFoot () throws Exception
	{
		try
		{
    		PDTListe.write (getXDTLine ("8000", "pro9"));
    		PDTListe.write (getXDTLine ("9230", m_DatenPool.getString ("XPM_VERSION")));
    		PDTListe.write (getXDTLine ("9232", m_DatenPool.getString ("XPM_RETURN_CODE")));
    		// The date format here is ddMMyyyy, which differs from field 9234 in the KOMU record.
    		PDTListe.write (getXDTLine ("9234", m_DateFormat.format (m_dateJetzt)));
    		PDTListe.write (getXDTLine ("9235", m_TimeFormat.format (m_dateJetzt)));
		}
		catch (Exception e)
		{
			catchException (e, "XPMEventHandler", "Prüfung (writePDTFoot)");
		}
	}

	/**
	 * Die Methode elementStart() startet die Initialisierungsmethoden.
	 * Die Initialisierung erlaubt die Manipulation von Eigenschaften des EventHandlers vor dem Start des Parsevorganges.
	 * @throws XPMException
	 */
	public void elementStart () throws XPMException
	{
		// Initialisierungen
		init ();

		try
		{
			//Protokoll initialisieren
			initProtokoll();
			// setDatenpaket(0) turns the container-header slot from -1 to 0 and opens its protocol
			// group, so messages from the file-name checks below belong to the container header.
			setDatenpaket(0);
			// Strict MMyy parsing makes getDateEnd4 reject month values such as "13".
			m_DateFormat4.setLenient (false);

			Key		tmpKey;

			// Dateiname prüfen
			m_MeldungContainer = m_DatenPool.getMeldungContainer ();

			sValue_ = m_DatenPool.getString ("XPM_FILE");
			// An empty XPM_FILE throws here. The catch below then skips the remaining file-name
			// checks and the KRW setup.
			char	ch = sValue_.charAt (0);
			if (ch != 'Z' && ch != 'z')
			{
				// A file name not starting with 'Z' or 'z' is reported but checked further, so
				// several file-name messages can appear for one file.
				m_MeldungPool.addMeldung ("KVDT-FILE", sValue_, "Z");
			}

			int	pos = sValue_.indexOf ('_');
			// The name is split at the first '_'. At least two characters must come before it and
			// at least one after it, otherwise only the generic KVDT-FILE2 message is raised.
			if (pos > 1 && pos+1 < sValue_.length ())
			{
				String	s1	= sValue_.substring (0, pos).toUpperCase (),
						s2	= sValue_.substring (pos+1).toUpperCase ();

				// Both parts are upper-cased, so the extension check does not depend on case.
				if (!s2.endsWith (".CON") && !s2.endsWith (".VIK"))
				{
					m_MeldungPool.addMeldung ("KVDT-FILE2", sValue_,"Der Dateiname beinhaltet keine korrekte Dateinamenserweiterung (Erlaubt: CON und VIK)." );
				}
				else
				{
					// The four-character extension is removed so that only the timestamp is left
					// for parsing.
					s2	= s2.substring (0, s2.length ()-4);
				}

				// matches() requires the whole upper-cased first part to fit the pattern: 'Z', one
				// digit 0-3, one further character from the class, then exactly nine digits, 12
				// characters in all.
				if (!m_FilePattern.matcher (s1).matches ())
				{
					m_MeldungPool.addMeldung ("KVDT-FILE2", sValue_, "Der erste Teil des Dateinamens entspricht nicht der Dateinamenskonvention.");
				}

				boolean bParseError	= false;
				try
				{
				    m_FileDateFormat.setLenient (false);
				    // DateFormat.parse(String) reads only from the start of the text and ignores
				    // trailing characters. So when the extension check failed and s2 still ends in
				    // something other than ".CON"/".VIK", the timestamp "dd.MM.yyyy_HH.mm" can
				    // still be accepted.
				    if (m_FileDateFormat.parse (s2) == null)
				    {
				    	bParseError	= true;
				    }
				}
				catch (ParseException e)
				{
					bParseError	= true;
				}

				if (bParseError)
				{
					m_MeldungPool.addMeldung ("KVDT-FILE2", sValue_, "Der zweite Teil des Dateinamens beinhaltet keinen korrekten Zeitstempel.");
				}
			}
			else
			{
				m_MeldungPool.addMeldung ("KVDT-FILE2", sValue_, "");
			}

			if (KRWStamm.isValid ())
			{
				String	sFachgruppe;

				// mapWBO_ is static and is not cleared by init(), so the map and the KRW error
				// texts are built only on the first run with a valid KRW table.
				if (mapWBO_.isEmpty ())
				{
					KRWStamm.initKVDTFehlerTexte ();

					// Each WBO key id is filed under both its hausarzt and its facharzt
					// Fachgruppe, giving a map from Fachgruppe to all key ids that name it. Keys
					// without either value are not filed.
					for (Iterator<Key> iterWBO = ((Collection<Key>) (Collection) WBOTabelle.getKeys ().values ()).iterator (); iterWBO.hasNext (); )
			    	{
						tmpKey	= iterWBO.next ();
						if ((sFachgruppe = tmpKey.getValue ("hausarztFachgruppe")) != null)
						{
							HashSet<String>	setWBO	= mapWBO_.get (sFachgruppe);
							if (setWBO == null)
							{
								setWBO	= new HashSet<String> ();
								mapWBO_.put (sFachgruppe, setWBO);
							}
							setWBO.add (tmpKey.getId ());
						}
						if ((sFachgruppe = tmpKey.getValue ("facharztFachgruppe")) != null)
						{
							HashSet<String>	setWBO	= mapWBO_.get (sFachgruppe);
							if (setWBO == null)
							{
								setWBO	= new HashSet<String> ();
								mapWBO_.put (sFachgruppe, setWBO);
							}
							setWBO.add (tmpKey.getId ());
						}
			    	}
				}
				// KRW checks are enabled only when the KRW table is valid. init() resets the flag
				// before every run.
				bKRWPruefung_	= true;
			}
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Initialisierung");
		}
	}

	/**
     * Die Methode elementEnde() startet die finale Verarbeitung, nachdem alle Daten durch den Parser gelesen wurden
     * @throws XPMException
     */
	public void elementEnde () throws XPMException
	{
		//Ergebnisse und Kommunikationssätze ausgeben
		try
		{
			// The result and KOMU record come before the PDT footer. Both need the final packet
			// states and XPM_RETURN_CODE.
			writeErgebnisUndKommuSatz();
			writePDTFoot();
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung");
		}
	}


	/**
	 * Methode init() übernimmt den Typ der Meldung in den Paketstatus und schreibt sie ins PDT-Protokoll
	 * @param meldung, wir die übergebene Meldung
	 * @throws XPMException
	 */
	public void init (Meldung meldung) throws XPMException
	{
		try
		{
			// The status of the current packet only ever rises to the highest message type.
			// Because the markers -1 and -2 are below every type, any message also marks a packet
			// as present at the end.
			if (m_Datenpakete [m_nDatenpaket] < meldung.getTyp ())
			{
				m_Datenpakete[m_nDatenpaket] = meldung.getTyp ();
			}
			// Messages with type below 1 only affect the packet status. Nothing is written to the
			// PDT list for them, and nothing is written when that list is not active.
			if (meldung.getTyp () < 1 || !PDTListe.getValid ())
			{
				return;
			}
			PDTListe.write (getXDTLine ("8000", ( "prot")));
			PDTListe.write (getXDTLine ("9420", meldung.getNummer ()));
			PDTListe.write (getXDTLine ("9421", String.valueOf (meldung.getTyp ())));
			// Line breaks are replaced so the message text stays within a single XDT line.
			PDTListe.write (getXDTLine ("9423", meldung.getText ().replace ('\n', ' ')));

			// The record type written in 9424 is always "con0", whichever packet is current.
			PDTListe.write (getXDTLine ("9424", getSatzart (0)));
		}
		catch (Exception e)
		{
			catchException (e, "XPMEventHandler", "Meldungsprüfung");
		}
	}

	/**
     * Die Methode init() setzt die statischen Zustände für einen neuen Prüfvorgang zurück.
	 * @throws XPMException
	 */
	public void init () throws XPMException
	{
		//Paketfeld	wird auf initialisierung	zurückgesetzt
		m_Datenpakete [0]		= -1;
		// All these fields are static and would otherwise carry over from the previous file. Slots
		// 0 and 7 are required packets (-1), all others are optional (-2).
		m_Datenpakete [1]		= -2;
		m_Datenpakete [2]		= -2;
		m_Datenpakete [3]		= -2;
		m_Datenpakete [4]		= -2;
		m_Datenpakete [5]		= -2;
		m_Datenpakete [6]		= -2;
		m_Datenpakete [7]		= -1;

		// The texts and the version label are reset because they are non-final statics and could
		// have been changed during a previous run.
		cFEHLER_TEXT			= "Die geprüfte Datei darf der KV nicht übergeben werden.";
		cOK_TEXT				= "Die geprüfte Datei kann verschlüsselt und der KV übergeben werden.";
		cVERSION				= "Praxis";

		m_MeldungContainer		= null;

		m_nDatenpaket			= 0;

		m_sGruppe 				= new StringBuffer ();
		m_dateJetzt				= Calendar.getInstance().getTime();
  		m_KVStamm = null;
  		bKRWPruefung_ = false;
  		sValue_ = null;
	}
}
