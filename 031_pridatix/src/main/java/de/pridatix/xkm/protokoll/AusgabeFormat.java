/*
 * Keeps a single shared table of report output formats, each an entry with a numeric id, an active
 * flag, a name and a file suffix. getInstance builds the one instance and has init fill the static
 * list. The setFormat methods switch flags, and every other method scans that same list to look up
 * a suffix, check a name, collect active ids or join all names.
 */
package de.pridatix.xkm.protokoll;

import java.util.ArrayList;

/**
 * Verwaltet alle Ausgabe-Formate
 * 
 *
 */
public class AusgabeFormat
{
	static final int cFORMATTEXT 				= 1;
	static final int cFORMATPDF 				= 2;
	static final int cFORMATHTML 				= 3;
	static final int cFORMATXLS 				= 4;
	static final int cFORMATXML 				= 5;
	static final int cFORMATJRPRINT 			= 6;
	static final int cFORMATCSV 				= 7;
	static final int cFORMATRTF 				= 8;
	static final int cFORMATPRINTER 			= 9;
	static final int cFORMATPRINTER_DIALOG 		= 10;
	static final int cFORMATKEIN 				= 11;

	/**
	 * Filled once by init and shared by every lookup; its entry order is the order used by
	 * getAktiveFormate and getZulaessigeFormate.
	 */
	private static ArrayList arrlistFormate = null;
	private static AusgabeFormat ausgabeformat = null;

	/**
	 * Creates the instance and its list on the first call only; every later call returns that same
	 * object.
	 */
	public static AusgabeFormat getInstance()
	{
		if( ausgabeformat == null ) {
			ausgabeformat = new AusgabeFormat();
			ausgabeformat.init();
		}
		return ausgabeformat;
	}

	private AusgabeFormat()
	{
	}

	/**
	 * Linear scan by id; any id without an entry, such as 0 or 12, yields null.
	 */
	private Format getFormat( int nKennung )
	{
		Format format;
		for( int i=0; i< arrlistFormate.size(); i++ ) {
			format = (Format)arrlistFormate.get( i );
			if( format.m_nKennung == nKennung )
				return format;
		}
		return null;
	}

	/**
	 * Alle Formate erhalten den Status false
	 */
	private void resetFormate()
	{
		Format format;
		for( int i=0; i< arrlistFormate.size(); i++ ) {
			format = (Format)arrlistFormate.get( i );
			format.m_bActive = false;
		}
	}

	/**
	 * The null check keeps a second call from rebuilding the list and discarding the active flags.
	 */
	private void init()
	{
		// Initialize only once (singleton)
		if( arrlistFormate != null )
			return;
		arrlistFormate = new ArrayList();
		arrlistFormate.add( new Format( cFORMATTEXT, false, "TEXT", ".txt" ) );
		arrlistFormate.add( new Format( cFORMATPDF, false, "PDF", ".pdf" ) );
		arrlistFormate.add( new Format( cFORMATHTML, false, "HTML", ".html" ) );
		arrlistFormate.add( new Format( cFORMATXLS, false, "XLS", ".xls" ) );
		arrlistFormate.add( new Format( cFORMATXML, false, "XML", ".xml" ) );
		arrlistFormate.add( new Format( cFORMATJRPRINT, false, "JRPRINT", ".jrprint" ) );
		arrlistFormate.add( new Format( cFORMATCSV, false, "CSV", ".csv" ) );
		arrlistFormate.add( new Format( cFORMATRTF, false, "RTF", ".rtf" ) );
		// These two suffixes carry no leading dot, and KEIN has an empty suffix, so
		// getDateiEndung( cFORMATPRINTER ) returns "prn".
		arrlistFormate.add( new Format( cFORMATPRINTER, false, "PRINTER", "prn" ) );
		arrlistFormate.add( new Format( cFORMATPRINTER_DIALOG, false, "PRINTER_DIALOG", "prndlg" ) );
		arrlistFormate.add( new Format( cFORMATKEIN, false, "KEIN", "" ) );
	}

	/**
	 * Set-Methoden fuer alle Formate
	 * 
	 *
	 */
	public void setFormatTXT( boolean bAktiv )
	{
		// Activating clears every flag first, so the chosen format becomes the only active one;
		// passing false clears just this format. Example: with PDF active, setFormatTXT( true )
		// leaves only TXT active, and a following setFormatTXT( false ) leaves none active.
		if( bAktiv )
			resetFormate();
		getFormat( cFORMATTEXT ).m_bActive = bAktiv;
	}

	public void setFormatPDF( boolean bAktiv )
	{
		if( bAktiv )
			resetFormate();
		getFormat( cFORMATPDF ).m_bActive = bAktiv;
	}

	public void setFormatHTML( boolean bAktiv )
	{
		if( bAktiv )
			resetFormate();
		getFormat( cFORMATHTML ).m_bActive = bAktiv;
	}

	public void setFormatXLS( boolean bAktiv )
	{
		if( bAktiv )
			resetFormate();
		getFormat( cFORMATXLS ).m_bActive = bAktiv;
	}

	public void setFormatXML( boolean bAktiv )
	{
		if( bAktiv )
			resetFormate();
		getFormat( cFORMATXML ).m_bActive = bAktiv;
	}

	public void setFormatJRPRINT( boolean bAktiv )
	{
		if( bAktiv )
			resetFormate();
		getFormat( cFORMATJRPRINT ).m_bActive = bAktiv;
	}

	public void setFormatCSV( boolean bAktiv )
	{
		if( bAktiv )
			resetFormate();
		getFormat( cFORMATCSV ).m_bActive = bAktiv;
	}

	public void setFormatRTF( boolean bAktiv )
	{
		if( bAktiv )
			resetFormate();
		getFormat( cFORMATRTF ).m_bActive = bAktiv;
	}

	public void setFormatPRINTER( boolean bAktiv )
	{
		if( bAktiv )
			resetFormate();
		getFormat( cFORMATPRINTER ).m_bActive = bAktiv;
	}

	public void setFormatPRINTERDIALOG( boolean bAktiv )
	{
		if( bAktiv )
			resetFormate();
		getFormat( cFORMATPRINTER_DIALOG ).m_bActive = bAktiv;
	}

	public void setFormatKEIN( boolean bAktiv )
	{
		if( bAktiv )
			resetFormate();
		getFormat( cFORMATKEIN ).m_bActive = bAktiv;
	}

	/**
	 * Liefert die Dateiendung des uebergebenen Formates
	 * 
	 * @param nFormat Format des zu serialisierenden Reports, s. oben cFORMATxxx
	 * @return Die Endung fuer die Protokoll-Datei (.txt, .pdf, .html, .xls, .xml, .jrprint, .csv, .rtf, prn, prndlg oder leer)
	 */
	public String getDateiEndung( int nFormat )
	{
		// The id is looked up in the list, so getDateiEndung( cFORMATPDF ) returns ".pdf".
		Format format = getFormat( nFormat );
		return format.m_sSuffix;
	}

	/**
	 * 
	 * @param sName Format
	 * @return TRUE=gueltiges Format, FALSE=Format unbekannt, nicht implementiert
	 */
	public boolean istGueltigesFormat( String sName )
	{
		boolean bTreffer = false;
		Format format;
		for( int i=0; i< arrlistFormate.size(); i++ ) {
			format = (Format)arrlistFormate.get( i );
			// Names match regardless of case, so "pdf" and "printer_dialog" both count as valid.
			if( format.m_sName.equalsIgnoreCase( sName ) ) {	// case-insensitiver Vergleich
				bTreffer = true;
				break;
			}
		}
		return bTreffer;
	}

	/**
	 * Ermittelt die ID der aktiven Formate, er kann nur maximal 1 Format geben
	 * 
	 * @return Die Kennungen der aktiven Formate
	 */
	public ArrayList getAktiveFormate()
	{
		// Active ids are boxed as Integer in list order; the list is empty when no format has been
		// switched on.
		ArrayList arrayList = new ArrayList();
		Format format;
		for( int i=0; i< arrlistFormate.size(); i++ ) {
			format = (Format)arrlistFormate.get( i );
			if( format.m_bActive )
				arrayList.add( new Integer( format.m_nKennung ) );
		}
		return arrayList;
	}

	public String getZulaessigeFormate()
	{
		String sList = "";
		Format format;
		for( int i=0; i< arrlistFormate.size(); i++ ) {
			format = (Format)arrlistFormate.get( i );
			// The separator goes only before the second and later names, giving "TEXT, PDF, HTML,
			// ..., KEIN" with no trailing comma.
			if( i > 0 )
				sList += ", ";
			sList += format.m_sName;
		}
		return sList;
	}
}
