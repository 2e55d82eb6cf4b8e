/*
 * Keeps the list of work modes (encrypt or decrypt, each with a number, name, key file and
 * optional suffix) and one current mode chosen from it. initIntern must run first: it creates the
 * list, may only run once, and fills it from the internal definition file. initExtern then appends
 * externally defined modes numbered from nExternLfdnrBeginn. Lookups by number or name scan the
 * list, return the first match, and throw when the list is missing or nothing matches.
 * checkConflict rejects external modes that reuse an internal name, and setArbeitsmodus picks the
 * mode that the no-argument getters and makeNewFilename read.
 */
package de.pridatix.xkm.arbeitsmodus;

import de.pridatix.xkm.Schalter;
import de.pridatix.xkm.XKMException;
import de.pridatix.xkm.benutzerschluessel.XKMGUIBenutzerschluessel;
import de.pridatix.xkm.krypto.KryptTyp;
import de.pridatix.xkm.xml.XMLExterneArbeitsmodi;
import de.pridatix.xkm.xml.XMLInterneArbeitsmodi;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class Arbeitsmodi {
	public static final int nVERSCHLUESSELUNG 						= 	1;
	public static final int nENTSCHLUESSELUNG 						= 	2;
	public static final int nDMPVERSCHLUESSELUNG 					= 	3;
	public static final int nDMPENTSCHLUESSELUNG					= 	4;
	public static final int nKOLOSKOPIEVERSCHLUESSELUNG 			= 	5;
	public static final int nKOLOSKOPIEENTSCHLUESSELUNG				= 	6;
	public static final int nABRECHNUNGSVERSCHLUESSELUNG			= 	7;
	public static final int nABRECHNUNGSENTSCHLUESSELUNG			= 	8;
	public static final int nZERVIXZYTOVERSCHLUESSELUNG 			= 	17;
	public static final int nZERVIXZYTOENTSCHLUESSELUNG 			= 	18;
	public static final int nWTKVerschluesselung 					= 	25;
	public static final int nWTKEntschluesselung 					= 	26;
	
	/**
	 * Static and not final: each external mode takes the current value and increments it, so the
	 * first gets 100 and the next 101. Numbering continues across all instances in the same JVM
	 * instead of restarting.
	 */
	public static int nExternLfdnrBeginn							=	100;
	
	public static final String cDMPVERSCHLUESSELUNG				 	= 	"DMP_Verschluesselung" ;
	public static final String cKOLOSKOPIEVERSCHLUESSELUNG			= 	"Koloskopie_Verschluesselung" ; 
	public static final String cABRECHNUNGSVERSCHLUESSELUNG			= 	"Abrechnungs_Verschluesselung" ;
	public static final String cVERSCHLUESSELUNG 					= 	"Verschluesselung" ; 
	public static final String cDMPENTSCHLUESSELUNG 				= 	"DMP_Entschluesselung" ; 
	public static final String cKOLOSKOPIEENTSCHLUESSELUNG			= 	"Koloskopie_Entschluesselung" ;
	public static final String cABRECHNUNGSENTSCHLUESSELUNG			= 	"Abrechnungs_Entschluesselung" ;
	public static final String cENTSCHLUESSELUNG 					= 	"Entschluesselung" ; 
	
	/**
	 * Stays null until loadInterneArbeitsmodi runs; the private lookups and addArbeitsmodus throw
	 * while it is null.
	 */
	private ArrayList 		m_arrArbeitsmodi					= 	null;
	/**
	 * The current mode, null until setArbeitsmodus succeeds; a failed lookup there throws before
	 * assigning, so the previous value stays.
	 */
	private Arbeitsmodus	m_arbeitsmodus						=	null;
	private final Schalter m_Schalter;
    
	
	public Arbeitsmodi(Schalter schalter)
	{
		m_Schalter = schalter;
	}
	/**
	 * Linear scan by number; if two modes share a number, the one added first wins.
	 */
	private Arbeitsmodus getArbeitsmodus( int nIndex ) {
		if( m_arrArbeitsmodi == null )
			throw new UnsupportedOperationException( "Liste der Arbeitsmodi ist nicht initialisiert. Init-Routine aufrufen!" );

		for( int i = 0; i < m_arrArbeitsmodi.size(); i ++ ) {
			Arbeitsmodus am = ( Arbeitsmodus )m_arrArbeitsmodi.get( i );
			if( am.m_nIndex == nIndex )
				return am;
		}
		throw new UnsupportedOperationException( "Zugriff auf unbekannten Arbeitsmodus: '" + new Integer( nIndex ).toString() + "'" );
	}
	/**
	 * Same scan by exact, case-sensitive name; a null sName never matches and ends in the
	 * unknown-mode exception.
	 */
	private Arbeitsmodus getArbeitsmodus( String sName ) {
		if( m_arrArbeitsmodi == null )
			throw new UnsupportedOperationException( "Liste der Arbeitsmodi ist nicht initialisiert. Init-Routine aufrufen!" );

		for( int i = 0; i < m_arrArbeitsmodi.size(); ++i ) {
			final Arbeitsmodus am = ( Arbeitsmodus )m_arrArbeitsmodi.get( i );
			if( am.m_sName.equals( sName ) )
				return am;
		}
		throw new UnsupportedOperationException( "Zugriff auf unbekannten Arbeitsmodus: '" + sName + "'" );
	}
	
	public Arbeitsmodus	getAktuellerArbeitsmodus() {
		if( m_arbeitsmodus == null )
			throw new UnsupportedOperationException( "Aktueller Arbeitsmodus unbekannt" );
		return m_arbeitsmodus;
	}
	public void setArbeitsmodus( int nIndex ) {
		m_arbeitsmodus = getArbeitsmodus( nIndex );
	}
	public void setArbeitsmodus( String sName ) {
		m_arbeitsmodus = getArbeitsmodus( sName );
	}
	
	public String getModusName() {
		return getAktuellerArbeitsmodus().m_sName;
	}
	public String getModusName(int nIndex) {
		return getArbeitsmodus(nIndex).m_sName;
	}
	public int getModusIndex() {
		return getAktuellerArbeitsmodus().m_nIndex;
	}
	public int getModusIndex(String sName){
		return getArbeitsmodus(sName).m_nIndex;
	}
	public String getSuffix() {
		return getAktuellerArbeitsmodus().m_sSuffix;
	}
	public String getSuffix(int nIndex) {
		return getArbeitsmodus( nIndex ).m_sSuffix;
	}
	public String getSuffix(String sName) {
		return getArbeitsmodus( sName ).m_sSuffix;
	}
	/**
	 * A mode with suffix ".ABC" gives ".ABC.001", and a mode without a suffix (every external
	 * mode) gives ".XKM.001".
	 */
	public String getStartpaketSuffix()
	{
		if (getSuffix()==null){
            return ".XKM.001";
        }
        else{
            return getSuffix()+".001";
        }
	}
	public String getSchluesselname() {
		return getAktuellerArbeitsmodus().m_sSchluesselname;
	}
	public String getSchluesselname(int nIndex)
	{
		return getArbeitsmodus( nIndex ).m_sSchluesselname;
	}
	public String getSchluesselname(String sName)
	{
		return getArbeitsmodus( sName ).m_sSchluesselname;
	}
	public boolean istCryptModus( String sName ) {
		final Arbeitsmodus arbeitsmodus = getArbeitsmodus( sName );
		if( arbeitsmodus.m_nAllgemeinerModus == KryptTyp.Verschluesselung )
			return true;
		else
			return false;
	}
	public boolean istDecryptModus( String sName )
	{
		final Arbeitsmodus arbeitsmodus = getArbeitsmodus( sName );
		if( arbeitsmodus.m_nAllgemeinerModus == KryptTyp.Entschluesselung )
			return true;
		else
			return false;
	}
	public boolean istDecryptModus( int nIndex ) {
		final Arbeitsmodus arbeitsmodus = getArbeitsmodus( nIndex );
		if( arbeitsmodus.m_nAllgemeinerModus == KryptTyp.Entschluesselung )
			return true;
		else
			return false;
	}
	/**
	 * Unlike the getters, the no-argument checks return false instead of throwing when no current
	 * mode is set.
	 */
	public boolean istCryptModus() {
		if( m_arbeitsmodus != null && m_arbeitsmodus.m_nAllgemeinerModus == KryptTyp.Verschluesselung )
			return true;
		else
			return false;
	}
	public boolean istDecryptModus() {
		if( m_arbeitsmodus != null && m_arbeitsmodus.m_nAllgemeinerModus == KryptTyp.Entschluesselung )
			return true;
		else
			return false;
	}
	public boolean istInternerModus( int index )
	{
		Arbeitsmodus arbeitsmodus = getArbeitsmodus( index );
		return arbeitsmodus.m_bInternFlag;

	}
	public boolean istSystempfad( int index )
	{	
		Arbeitsmodus arbeitsmodus = getArbeitsmodus( index );
		return arbeitsmodus.m_bSystempfad;
	}
	/**
	 * Encryption appends ".XKM". Decryption strips a trailing ".001" (case-sensitive) and then
	 * ".xkm" in any case, so "brief.txt.XKM.001" becomes "brief.txt" and "brief.txt" stays
	 * unchanged. Throws when no current mode is set.
	 */
	public String makeNewFilename( String sOldName ) {
		if( getAktuellerArbeitsmodus().m_nAllgemeinerModus == KryptTyp.Verschluesselung )
			return sOldName + ".XKM";
		else {
			String sNewName = sOldName;
			if( sNewName.endsWith( ".001" ) ) 
				sNewName = sNewName.substring( 0, sNewName.length() - 4 );
			if( sNewName.toLowerCase().endsWith( ".xkm" ) )
				sNewName = sNewName.substring( 0, sNewName.length() - 4 );
			return sNewName;
		}
	}
	/**
	 * Appends without checking for duplicate numbers or names, so later duplicates are unreachable
	 * through the lookups. A key list is accepted only for decryption modes; otherwise this throws
	 * XKMException code 3.
	 */
	public void addArbeitsmodus( String sKey, KryptTyp allgemeinerModus, int nIndex, int nPartner, String sSchluesselName, 
		ArrayList<String> schluesselBund, String sSuffix, boolean bSystempfad, boolean bInternFlag ) throws XKMException {
		if( m_arrArbeitsmodi == null )
			throw new UnsupportedOperationException( "Liste der Arbeitsmodi ist nicht initialisiert. Init-Routine aufrufen!" );

		if( schluesselBund != null && allgemeinerModus != KryptTyp.Entschluesselung )
			throw new XKMException( 3, "Arbeitsmodus '" + new Integer( nIndex ).toString() + "': Definition mehrerer Schluessel ist nur bei Entschluesselung zulaessig" );

		m_arrArbeitsmodi.add( new Arbeitsmodus( sKey, allgemeinerModus, nIndex, nPartner, sSchluesselName, schluesselBund, sSuffix, bSystempfad, bInternFlag ) );
	}
	/**
	 * Returns the field itself, not a copy, so a caller's changes affect every lookup.
	 */
	public ArrayList getArbeitsmodiList() {
		return m_arrArbeitsmodi;
	}
	/**
	 * Same name comparison as getArbeitsmodus, but returns false instead of throwing for an
	 * unknown name; the list must already exist.
	 */
	public boolean memberOf( String sArbeitsmodus ) {
		assert m_arrArbeitsmodi != null;

		for( int i = 0; i < m_arrArbeitsmodi.size(); i ++ ) {
			final Arbeitsmodus am = ( Arbeitsmodus )m_arrArbeitsmodi.get( i );
			if( am.m_sName.equals( sArbeitsmodus ) )
				return true;
		}
		return false;
	}
	public boolean kompatiblerArbeitsmodus( int nEntschluesselungsmodus, int nVerschluesselungsmodus ) {
		return	true;
	}
	// Externe Arbeitsmodi duerfen nicht den Namen eines internen Arbeitsmodus tragen
	public void checkConflict() throws XKMException
	{
		// Collects the internal names first and then checks every external mode against them, so
		// the order in which modes were added does not matter. Clashes between two external modes
		// are not checked.
		HashMap hashMap = new HashMap();
		for( int i = 0; i < m_arrArbeitsmodi.size(); i ++ ) {
			final Arbeitsmodus am = ( Arbeitsmodus )m_arrArbeitsmodi.get( i );
			if (am.m_bInternFlag == true)
				hashMap.put(am.m_sName , null);
		}
		for( int i = 0; i < m_arrArbeitsmodi.size(); i ++ ) {
			final Arbeitsmodus am = ( Arbeitsmodus )m_arrArbeitsmodi.get( i );
			if (am.m_bInternFlag == false)
			{
			   if (hashMap.containsKey(am.m_sName)) 
					throw new XKMException( 3 , "Arbeitsmodi '" + am.m_sName + "' ist bereits ein definierter Standardmodus. Bitte selbstdefinierten Schl\u00fcssel umbenennen." );
					
			}
		}
	}
	
	/**
	 * Each external key name is prefixed with the key path from Schalter, and the prefixed name is
	 * written back into the loaded object. The mode gets the next counter number, partner 0, no
	 * key list, no suffix, and neither the system-path nor the internal flag.
	 */
	private void loadExterneArbeitsmodi( String sDateiname ) throws XKMException
	{
		final XMLExterneArbeitsmodi xea = new XMLExterneArbeitsmodi(m_Schalter);
		xea.load( sDateiname );
		for( int i = 0; i < xea.getProperties().size(); i ++ ) {
			final ExternerArbeitsmodus externerArbeitsmodus = ( ExternerArbeitsmodus )xea.getProperties().get( i );
			externerArbeitsmodus.sSchluessel=m_Schalter.getSchluesselpfad()+externerArbeitsmodus.sSchluessel;
			addArbeitsmodus( externerArbeitsmodus.sName, externerArbeitsmodus.nTyp, nExternLfdnrBeginn ++, 0, externerArbeitsmodus.sSchluessel, null ,null, false, false );
		}
	}
	private void loadInterneArbeitsmodi( String sDateiname, boolean bAbfrageBenutzerkennung ) throws XKMException {
		// A second call fails here instead of discarding the modes already loaded.
		if( m_arrArbeitsmodi != null )
			throw new UnsupportedOperationException( "Initialisierungroutine für interne Arbeitsmodi darf nur einmal aufgerufen werden" );
		m_arrArbeitsmodi = new ArrayList();

		InputStream interneSchluesselInputStream = null;
		// When no file of that name exists, the resource "/System/schluesselintern.xml" must be on
		// the classpath; otherwise loading stops with XKMException code 3.
		if( sDateiname == null ||  ! new File( sDateiname ).isFile() ) {
			interneSchluesselInputStream = this.getClass().getResourceAsStream( "/System/schluesselintern.xml" );
			if( interneSchluesselInputStream == null )
				throw new XKMException( 3, "Die Datei zur Definition der internen Arbeitsmodi fehlt" );
		}
		final XMLInterneArbeitsmodi xaf = new XMLInterneArbeitsmodi();
		xaf.load( sDateiname );

		// The dialog receives the parsed definitions before they are copied below, so it runs
		// before any internal mode is in the list.
		if( bAbfrageBenutzerkennung ) {
			final XKMGUIBenutzerschluessel initBenutzerschluessel = new XKMGUIBenutzerschluessel( true, m_Schalter );
			initBenutzerschluessel.start( xaf );
		}
		// Internal modes keep the number, partner, key list and suffix from the file and are
		// always flagged internal, which checkConflict relies on.
		for( int i = 0; i < xaf.m_xmlProperties.size(); i ++ ) {
			final InternerArbeitsmodus internerArbeitsmodus = ( InternerArbeitsmodus )xaf.m_xmlProperties.get( i );
			addArbeitsmodus( internerArbeitsmodus.sName, internerArbeitsmodus.nTyp, internerArbeitsmodus.nLfdNr, 
				internerArbeitsmodus.nPartnerIndex, internerArbeitsmodus.sSchluessel, internerArbeitsmodus.schluesselBund, 
				internerArbeitsmodus.sSuffix, internerArbeitsmodus.bSystempfad, true );
		}
	}
	public void initIntern( String sInterneDatei, boolean bAbfrageBenutzerkennung ) throws XKMException
	{
		// The file name is appended directly to the system directory, with no separator added.
		loadInterneArbeitsmodi( m_Schalter.getSystemDir() + sInterneDatei , bAbfrageBenutzerkennung);
	}
	public void initExtern( String sExternDatei ) throws XKMException 
	{
		// Must follow initIntern, since addArbeitsmodus throws while the list is missing.
		loadExterneArbeitsmodi( sExternDatei);
	}
}
