/*
 * Checks the statutory-insurance data of a patient record when its element ends: payer identifier,
 * billing area, coverage dates, insured number and read-in date are read from child V attributes,
 * and each failed rule adds a DMP code to m_MeldungPool. The two public helpers catch their own
 * exceptions, so elementEnde goes on after them; any other exception ends the remaining checks
 * through the outer catch. Several rules apply only when m_bASatz is false.
 */
package de.pridatix.xpm.modul.dmp.asthma;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KTS.IK;
import de.pridatix.xpm.core.stamm.KTS.SatzKTS;
import de.pridatix.xpm.core.util.Quartal;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GesetzlicheKrankenversicherungHandler extends PatientHandler
{
    protected GesetzlicheKrankenversicherungHandler( String sName ) throws XPMException
    {
	super( sName );
    }

    @Override
    public void elementStart() throws XPMException
    {
    }

    @Override
    public void elementEnde() throws XPMException
    {

	try
	{

	    String sKostentragerKennung		= m_Element.getChildAttributeValue("Kostentraegerkennung", "V");
	    String sKostentraegerAbrechnungsbereich	= m_Element.getChildAttributeValue("KostentraegerAbrechnungsbereich", "V");
	    String sVersicherungsschutzEnde         = m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V");
	    String sVersichertennummer              = m_Element.getChildAttributeValue("Versichertennummer", "V");

	    String sEinlesedatum          = m_Element.getChildAttributeValue("Einlesedatum", "V");
	    String sVersicherungsschutzBeginn = m_Element.getChildAttributeValue("VersicherungsschutzBeginn", "V");

	    pruefeVknrBeiKVKFallUndFallNach414(sEinlesedatum, m_Element.getChildAttributeValue("Versichertennummer", "V"), m_Element.getChildAttributeValue("AbrechnungsVKNR", "V"));

	    checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(sVersicherungsschutzEnde, sEinlesedatum, sVersicherungsschutzBeginn);

	    // DMP-001 needs a future read-in date and the inherited isDateTestDeactivated switched
	    // off.
	    if( DatumLiegtInZukunft( sEinlesedatum ) && !isDateTestDeactivated )
	    {
	    m_MeldungPool.addMeldung("DMP-001", "Einlesedatum");
	    }

	    // Versichertennummer ab der zweiten Stelle nur Ziffern (nur B)
	    if( !m_bASatz && sVersichertennummer.length() > 1)
	    {
		// Starts at index 1, so the first character may be a letter; the first non-digit, e.g. X
		// at index 4 in A123X5, reports DMP-057 once and ends the loop.
		for( int i = 1; i < sVersichertennummer.length(); i++ )
		{
		    if( "0123456789".indexOf( sVersichertennummer.charAt( i ) ) == -1 )
		    {
			m_MeldungPool.addMeldung( "DMP-057" );
			break;
		    }
		}
	    }

	    // Kostentraeger im Stamm vorhanden und gueltig
	    FehlerListe.addParameter("KASSE_NR", sKostentragerKennung);
	    // The payer number is registered as KASSE_NR before the lookup; an unknown payer reports
	    // DMP-039 and skips the billing-area and validity checks.
	    SatzKTS kts = KTStamm.getKTSSatz( sKostentragerKennung );
	    if( kts == null )
	    {
		m_MeldungPool.addMeldung( "DMP-039", sKostentragerKennung );
	    }
	    else
	    {
		// nur B
		if( !m_bASatz )
		{
		    // For B records a null from getKTABNameNachFusion for the billing area reports DMP-048
		    // with area and payer.
		    if( kts.getKTABNameNachFusion( sKostentraegerAbrechnungsbereich ) == null )
		    {
			m_MeldungPool.addMeldung( "DMP-048", sKostentraegerAbrechnungsbereich, sKostentragerKennung );
		    }
		}

		IK ik = null;
		if( kts != null )
		{
		    ik = kts.getIK( sKostentragerKennung );
		}

		if( (ik != null) && (m_dateKopf != null) )
		{
		    Quartal vonIK  = ik.getGueltigkeitsBeginn();
		    Quartal bisIK  = ik.getGueltigkeitsEnde();
		    Quartal bisKTS = kts.getGueltigkeitsEnde();
		    SatzKTS aufnehmend = kts.getAufnehmenderKT();

		    // Only with an IK and m_dateKopf present: DMP-040 when the IK starts after m_dateKopf,
		    // ends before it, or, with no IK bounds, the payer record ended before it and names no
		    // receiving payer.
		    if( (vonIK != null  && vonIK.compareTo( m_dateKopf ) ==  1) ||
			(bisIK != null  && bisIK.compareTo( m_dateKopf ) == -1) ||
			(vonIK == null  && bisIK == null &&
			 bisKTS != null && bisKTS.compareTo( m_dateKopf ) <  0 && aufnehmend == null)    )
		    {
			m_MeldungPool.addMeldung( "DMP-040", sKostentragerKennung );
		    }
		}
	    }

	    // Abstand in Monaten zwischen Versicherungsschutzende und Service-TMR
	    if( !sVersicherungsschutzEnde.isEmpty() &&
		!m_sServiceTmr.isEmpty() )
	    {
		// Non-numeric parts are ignored here; a value shorter than seven characters throws outside
		// this catch and ends the remaining checks.
		try
		{
		    // Each date becomes year times 12 plus month, from characters 0-3 and 5-6; coverage
		    // ending in month 3 and service TMR in month 7 of one year give -4, hence DMP-053,
		    // month 5 gives -2 and DMP-052.
		    int monatsEnde = Integer.parseInt( sVersicherungsschutzEnde.substring( 0, 4 ) ) * 12
			                   + Integer.parseInt( sVersicherungsschutzEnde.substring( 5, 7 ) );
		    int monatMin5h = Integer.parseInt( m_sServiceTmr.substring( 0, 4 ) ) * 12
			             + Integer.parseInt( m_sServiceTmr.substring( 5, 7 ) );
		    int differenz  = monatsEnde - monatMin5h;
		    if( differenz < -3 )
		    {
			m_MeldungPool.addMeldung( "DMP-053" );
		    }
		    else if( differenz < 0 )
		    {
			m_MeldungPool.addMeldung( "DMP-052" );
		    }
		}
		catch (NumberFormatException e)
		{
		}
	    }

	    if( !sEinlesedatum.isEmpty() &&
		!m_sServiceTmr.isEmpty() )
	    {
		// DMP-054 follows when datumBevor returns true for the service TMR against the read-in
		// date; either value empty skips the rule.
		if( datumBevor( m_sServiceTmr, sEinlesedatum ) )
		{
			m_MeldungPool.addMeldung("DMP-054");
		}
	    }

	    // DMP_Kennzeichnung and BesonderePersonengruppe are required: empty gives DMP-002W, a key
	    // missing from their table gives DMP-101.
	    String s = m_Element.getChildAttributeValue("DMP_Kennzeichnung", "V");
	    if( s.isEmpty() )
	    {
		m_MeldungPool.addMeldung( "DMP-002W", "DMP_Kennzeichnung" );
	    }
	    else
	    {
		if( DMPTabelle.getKey(s) == null )
		{
		    m_MeldungPool.addMeldung( "DMP-101", s, "DMP_Kennzeichnung" );
		}
	    }

	    s = m_Element.getChildAttributeValue("BesonderePersonengruppe", "V");
	    if( s.isEmpty() )
	    {
		m_MeldungPool.addMeldung( "DMP-002W", "BesonderePersonengruppe" );
	    }
	    else
	    {
		if( PersonenGruppeTabelle.getKey( s ) == null )
		{
		    m_MeldungPool.addMeldung( "DMP-101", s, "BesonderePersonengruppe" );
		}
	    }

	    s = m_Element.getChildAttributeValue("WOP", "V");
	    // WOP is optional, so only a non-empty value missing from WOPTabelle reports DMP-100.
	    if( !s.isEmpty() &&
		 WOPTabelle.getKey( s ) == null )
	    {
		m_MeldungPool.addMeldung( "DMP-100", s, "WOP" );
	    }

	    // Krankenhaus-IK zusammen mit BSNR und LANR angegeben
	    if( m_sKrankenhausIK != null &&
		m_sProviderIdBSNR != null &&
		m_sProviderIdLANR != null )
	    {
		// A hospital IK given together with both BSNR and LANR is reported as DMP-075.
		m_MeldungPool.addMeldung( "DMP-075" );
	    }

	}
	catch( Exception e )
	{
	    catchException( e, "GesetzlicheKrankenversicherungHandler", "Prüfung" );
	}
    }



    @Override
    public void init() throws XPMException
    {
    }


    public void checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat( String VersicherungsschutzEnde, String Einlesedatum, String VersicherungsschutzBeginn ) throws Exception
    {
	try
	{
	    // Runs only for B records with all three dates present; DMP-077 follows when the coverage
	    // end lies strictly before the read-in date.
	    if( (!m_bASatz && !VersicherungsschutzEnde.isEmpty() && !Einlesedatum.isEmpty() && !VersicherungsschutzBeginn.isEmpty()) )
	    {
		Date date1 = getDatum( VersicherungsschutzEnde, "VersicherungsschutzEnde" );
		Date date2 = getDatum( Einlesedatum, "Einlesedatum" );
		getDatum( VersicherungsschutzBeginn, "Versicherungsschutzbeginn" );

	    if( (date2 != null) && (date1 != null) && (date1.before( date2 )))
	    {
		m_MeldungPool.addMeldung( "DMP-077" );

	    }

	    }
	}
	catch ( Exception e )
	{
	    catchException( e, "GesetzlicheKrankenversicherungHandler", "Prüfung (checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat)" );
	}
    }

    public void pruefeVknrBeiKVKFallUndFallNach414 ( String sEinlesedatum, String sVersichertennummer, String abrVKNR ) throws Exception
    {
	try
	{
	    // Versichertennummer beginnt mit einer Ziffer (KVK)
	    boolean kvk = false;

	    // The card case means at least two characters with a digit as the first one.
	    if( (sVersichertennummer != null) && (sVersichertennummer.length() > 1) )
	    {
		String aktuell = sVersichertennummer.substring( 0, 1 );
		if( aktuell.matches( "[0-9]" ) )
		{
		    kvk = true;
		}
	    }

	    boolean ergBeforeFalse = false;

	    Date date = null;

	    if( (sEinlesedatum != null) && !sEinlesedatum.isEmpty() )
	    {
		date = getDatum( sEinlesedatum, "Einlesedatum" );
	    }

	    if( date != null )
	    {
		String vorgabeBefore = "2014-12-31";
		DateFormat vorgabeFormat = new SimpleDateFormat( "yyyy-MM-dd" );
		Date vorgabeDate = vorgabeFormat.parse( vorgabeBefore );
		// Becomes true only when the read-in date parses and lies after the fixed cutoff in
		// vorgabeBefore; an empty date keeps it false.
		if( date.after( vorgabeDate ) )
		{
		    ergBeforeFalse = true;
		}
	    }

	    if( (abrVKNR != null) && (abrVKNR.length() >= 5) )
	    {
		// Characters 2 to 4 form the compared number, e.g. 12345 gives 345; a value under five
		// characters skips the rule.
		String sAbrechnungsVKNR = abrVKNR.substring( 2, 5 );
		int iAbrechnungsVKNR = getInt( sAbrechnungsVKNR, "AbrechnungsVKNR" );

		// DMP-078 needs the card case, a read-in date after the cutoff and that number below 800.
		if( (kvk && ergBeforeFalse) && ((iAbrechnungsVKNR < 800)) )
		{
		    m_MeldungPool.addMeldung( "DMP-078" );
		}
	    }
	}
	catch( Exception e )
	{
	    catchException( e, "GesetzlicheKrankenversicherungHandler", "Prüfung (pruefeVknrBeiKVKFallUndFallNach414)" );
	}
    }

}
