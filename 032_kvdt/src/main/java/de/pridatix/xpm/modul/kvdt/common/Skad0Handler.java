/*
 * Checks the records of the KADT data package against KVDT rules and writes the package's case,
 * GNR and sort lists. elementStart resets the static state and clears the lists. initSatz opens an
 * error group for each record, the pruefeRegel methods add messages to m_MeldungPool, and
 * setFehlerGruppe completes the group text. elementEnde writes the three lists and adds the
 * package counts to the overall totals. The static fields for 4264, 4265 and 4266, the 0109 flag
 * and icd_ are shared by all instances and read by the date and ICD checks, and each method passes
 * its own exceptions to catchException.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KRW.pruefung.ICD;
import de.pridatix.xpm.core.stamm.KTS.SatzKTS;

import java.util.Date;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * Satzbehandlung für das kurärztliche Datenpaket (KADT)<br>
 */
public class Skad0Handler extends AbstractScon0Handler
{
	/**
	 * Date strings of fields 4264, 4265 and 4266, static so every instance sees the same values;
	 * init() sets them to null and initSatz sets them to empty strings.
	 */
	protected static String m_s4264 = null;
	protected static String m_s4265 = null;
	protected static String m_s4266 = null;
	
	/**
	 * Set by initSatz once a record of this package has started; elementEnde reports KVDT-FSATZ
	 * while it is still false.
	 */
	protected static boolean b0109Satz_ = false;
	/**
	 * Current diagnosis read by rules 856 and 022; init() leaves it null, so it must be assigned
	 * before those checks run.
	 */
	protected static ICD icd_ = null;	
	
	/**
	 * Standardkonstruktor
	 * 
	 * @param sXPath Xpath-Ausdruck, der auf Elemente diese 
	 * Handler zutrifft
	 */
	public
	Skad0Handler( String sXPath )
	throws XPMException
	{
		super( sXPath );
		m_bStartEvent = true;
	}

	/**
	 * Init.
	 * 
	 */
	public final void
	initSatz()
	throws Exception
	{
		try
		{
			super.initSatz();
			
			m_nSatzart	= 9;
			// Empty strings rather than null, so the length test in pruefeRegel318 finds no value
			// instead of a date left over from the previous record.
			m_s4266	= "";
			m_s4265 	= "";
			m_s4264 	= "";
			
			// With a check number in m_s0105 the group title reads "Kurärztliches Datenpaket,
			// Prüfnummer: " plus that number and '|', otherwise the plain title; setFehlerGruppe
			// later appends the patient details to this same buffer.
			if( m_s0105.length() > 0 )
			{
				m_sGruppe = FehlerListe.newGroup("Kurärztliches Datenpaket, Prüfnummer: ");
				m_sGruppe.append( m_s0105 ).append('|');
			}
			else
				m_sGruppe = FehlerListe.newGroup("Kurärztliches Datenpaket|");
			// Marks that at least one record has started since init(), which suppresses the
			// KVDT-FSATZ message in elementEnde.
			if(!b0109Satz_)
				b0109Satz_ = true;
		}
		catch( Exception ex )
		{
			catchException( ex, "Skad0Handler",
				"Prüfung (initSatz)" );
		}
	}

	
	//************************************************************************
	//* Plausibilitaetspruefungen
	//************************************************************************

	/**
	 * KVDT-R151: Kennzeichen muss einen gültigen Wert enthalten.
	 * 
	 * @param sWert zu prüfende Feldwert
	 */
	public final void
	pruefeRegel151( String sWert )
	throws Exception
	{
		try
		{
			// An empty value is not checked here; only the first character counts, so "K" and "K9"
			// both pass while "2" yields KVDT-R151.
			if( sWert.length() <= 0 )
				return;
			
			switch( sWert.charAt(0) )
			{
				case '1':
				case '4':
				case '9':
				case 'A':
				case 'C':
				case 'D':
				case 'E':
				case 'F':
				case 'K':
				case 'L':
				case 'M':
				case 'N':
				case 'P':
				case 'S':
				case 'X':
					break;
				default:	// fehlerhaft
					m_MeldungPool.addMeldung( 
						"KVDT-R151", sWert );
					return;
			}
		}
		catch( Exception ex )
		{
			catchException( ex, "Skad0Handler",
				"Prüfung (pruefeRegel151)" );
		}
	}
	
	/**
	* KVDT-R308: Der Wert in Feld 3006 (ohne Punkte) darf nicht kleiner 
	* als 520 sein.
	*/
	public final void
	pruefeRegel308()
	throws Exception
	{
		int nLANR;
		
		try
		{
			m_sTmp = m_Element.getChildValue( "f3006" );
			if( m_sTmp.length() > 0 )
			{
				try
				{
					// Dots are stripped before parsing, e.g. "5.19" becomes 519, which is below
					// 520 and yields KVDT-R308; text that is not a whole int is ignored without a
					// message.
					nLANR = Integer.parseInt(m_sTmp.replace(".",""));
					if( nLANR < 520)
						m_MeldungPool.addMeldung( "KVDT-R308" );
				}
				catch( NumberFormatException ex )
				{}
			} 
		}
		catch( Exception ex )
		{
			catchException( ex, "Skad0Handler",
				"Prüfung (pruefeRegel308)" );
		}
	}
	
	/**
	 * KVDT-R316: Ein Leistungsdatum darf nicht zeitlich vor dem in 4264 
	 * (Anreise) angegebenen Datum liegen
	 */
	public final void
	pruefeRegel316()
	throws Exception
	{
		try
		{
			// sValue_ holds the current service date; if either getDate call yields null no
			// message is produced, and a service on the arrival day itself passes because only a
			// negative compareTo counts.
			Date leistung	= getDate( sValue_ );
			Date anreise	= getDate( m_s4264 );
			
			if( leistung != null && anreise != null )
			{ 
				if (leistung.compareTo(anreise) < 0)
					m_MeldungPool.addMeldung(
						"KVDT-R316", 
						m_DateFormat10.format(leistung));
			}			
		}
		catch( Exception ex )
		{
			catchException( ex, "Skad0Handler",
				"Prüfung (pruefeRegel316)" );
		}
	}
	
	/**
	 * KVDT-R317: Ein Leistungsdatum darf nicht zeitlich nach dem in 4265 
	 * (Abreise) angegebenen Datum liegen
	 */
	public final void
	pruefeRegel317()
	throws Exception
	{
		try
		{
			// Same pattern as rule 316 with the departure date: a service on that day passes, one
			// a day later yields KVDT-R317.
			Date leistung	= getDate( sValue_ );
			Date abreise	= getDate( m_s4265 );
			
			if( leistung != null && abreise != null )
			{ 
				if( leistung.compareTo(abreise) > 0 )
					m_MeldungPool.addMeldung(
						"KVDT-R317", 
						m_DateFormat10.format(leistung));
			}			
		}
		catch( Exception ex )
		{
			catchException( ex, "Skad0Handler",
				"Prüfung (pruefeRegel317)" );
		}
	}
	
	/**
	 * KVDT-R318: Ein Leistungsdatum darf nicht zeitlich nach dem in 4266
	 * (Kurabbruch) angegebenen Datum liegen
	 */
	public final void
	pruefeRegel318()
	throws Exception
	{
		try
		{
			// Without a value in 4266 the check ends before any date is parsed.
			if( m_s4266.length() < 1 )
				return;
			
			Date leistung	= getDate( sValue_ );
			Date abbruch	= getDate( m_s4266 );
			
			if( leistung != null && abbruch != null )
			{ 
				if (leistung.compareTo(abbruch) > 0)
					m_MeldungPool.addMeldung(
						"KVDT-R318", 
						"Kurabbruch (Feld 4266)",
						m_DateFormat10.format(leistung));
			}			
		}
		catch( Exception ex )
		{
			catchException( ex, "Skad0Handler",
				"Prüfung (pruefeRegel318)" );
		}
	}
	
	/**
	 * KVDT-R382: Ist der Wert weder 1 noch 2, darf Feld 4262 nicht 
	 * angegeben sein
	 * 
	 * @param sWert Feldwert aus Feld 4261
	 */
	public final void
	pruefeRegel382( String sWert )
	throws Exception
	{
		try
		{
			// Any value other than "1" or "2", the empty string included, makes a present f4262
			// child an error.
			if(	!sWert.equals("1") && 
				!sWert.equals("2")) 
		    {
				if( m_Element.getChild("f4262") != null )
					m_MeldungPool.addMeldung("KVDT-R382");
			}
		}
		catch( Exception ex )
		{
			catchException( ex, "Skad0Handler",
				"Prüfung (pruefeRegel382)" );
		}
	}

	
	/**
	 * KVDT-R383: Ohne Feld 4262 darf Feld 4271 nicht angegeben sein.
	 */
	public final void
	pruefeRegel383()
	throws Exception
	{
		try
		{
			// Only the combination of a missing f4262 and a present f4271 is reported; with f4262
			// present nothing is checked.
			if( m_Element.getChild("f4262") == null )
			{
				if(	m_Element.getChild("f4271") != null)
					m_MeldungPool.addMeldung("KVDT-R383");
			}
		}
		catch( Exception ex )
		{
			catchException( ex, "Skad0Handler",
				"Prüfung (pruefeRegel383)" );
		}
	}

	/**
	 * KVDT-R856: Beim ICD-Code Z01.7 muss die Diagnosesicherheit G sein.
	 */
	public void
	pruefeRegel856()
	throws Exception
	{
		try
		{
			// Reports Z01.7 with any certainty other than "G", a null certainty included; equals
			// is called on the literals, so null values do not throw at that point.
			if (   "Z01.7".equals(icd_.getCode()) && !"G".equals(icd_.getDiagnoseSicherheit()))
				m_MeldungPool.addMeldung("KVDT-R856", icd_.getCode(), icd_.getDiagnoseSicherheit());
		}
		catch( Exception ex )
		{
			catchException( ex, "Sadt0Handler",
					"Prüfung (pruefeRegel856)" );
		}
	}
	
	/**
	 * KVDT-R022: Prüfung des ICD-Codes
	 */
	public void
	pruefeRegel022()
	throws Exception
	{
		try
		{
			// Delegates the code test to the pruefeRegel022(String) overload and reports the
			// current field value as field 6001.
			if( !pruefeRegel022(icd_.getCode()))
				m_MeldungPool.addMeldung(
					"KVDT-R022", sValue_, "6001");
		}
		catch( Exception ex )
		{
			catchException( ex, "Sadt0Handler",
					"Prüfung (pruefeRegel022)" );
		}
	}
	
	/**
	 * KVDT-R730: Betriebsstättennummer muss in der Menge der bekannten 
	 * Betriebsstättennummern enthalten sein.
	 */
	public final void
	pruefeRegel730()
	throws Exception
	{
		try
		{
			// An unknown BSNR is reported only when the Schein quarter is valid and the accounting
			// quarter is not after it, so Scheine from earlier quarters are skipped.
			if (	!m_setBSNr.contains(sValue_) &&
					m_ScheinQuartal.isValid() && 
					!m_AbrQuartal.after(m_ScheinQuartal))
				m_MeldungPool.addMeldung( "KVDT-R730", sValue_ );
		}
		catch( Exception ex )
		{
			catchException( ex, "Skad0Handler",
				"Prüfung (pruefeRegel730)" );
		}
	}
	
	/**
	 * KVDT-R731: Lebenslange Arztnummer muss in der Menge der bekannten 
	 * Arztnummern enthalten sein.
	 */
	public final void
	pruefeRegel731()
	throws Exception
	{
		try
		{
			// Tests m_s5099 rather than sValue_; the value 999999900 is exempt, and the same
			// quarter condition as rule 730 applies.
			if (	!m_setLANr.contains( m_s5099) &&
					!m_s5099.equals("999999900") &&
					m_ScheinQuartal.isValid() && 
					!m_AbrQuartal.after(m_ScheinQuartal) )
				m_MeldungPool.addMeldung( "KVDT-R731" );
		}
		catch( Exception ex )
		{
			catchException( ex, "Skad0Handler",
				"Prüfung (pruefeRegel731)" );
		}
	}
	
	
	/**
	 * Fehlergruppe setzen.<br>
	 */
	public final void
	setFehlerGruppe()
	throws Exception
	{
		try
		{
			// Extends the group opened in initSatz, so it must run after initSatz for the same
			// record; the 4264 date is added only if getDate yields one, and the "Int." part only
			// if m_s3000 is not null.
			m_sGruppe.append(m_sName).append(", ").append(m_sVorname).append(", ");
			m_sGruppe.append(m_sGeburt).append(", ").append("VKNR/KTAB: "); 
			m_sGruppe.append(m_sVKNR).append('/').append(m_sKTAB).append(", ");
			Date datum = getDate(m_s4264);
			if( datum != null )
				m_sGruppe.append(m_DateFormat10.format(datum)).append(", ");
			m_sGruppe.append(getSatzBezeichnung(m_nSatzart,m_nSU)).append(", Status: ").append(getStatus(m_sMFR));
			if(m_s3000 != null)
				m_sGruppe.append(", Int.: ").append(m_s3000);
		}
		catch( Exception ex )
		{
			catchException( ex, "Skad0Handler",
					"Prüfung (setFehlerGruppe)" );
		}
	}

	
	/**
	 * Fallstatistik schreiben.<br>
	 */
	public final void
	writeFallStatistik()
	throws Exception
	{
		String sName;
		int nStatus;
		SatzKTS kt2;
		
		try
		{
			// With no cases nothing is written, not even the report header.
			if( m_mapFallAmbulant.isEmpty() )
				return;
			setReportParameter(KDT_FallListe,
		         "KBV-Prüfmodul Fallstatistik (KVDT/KADT, "+ cVERSION + "-Version)");

			Iterator<FallInfo> iter = m_mapFallAmbulant.values().iterator();
			while( iter.hasNext() )
			{
				// The cost-bearer name comes from KTStamm; if the VKNR has no record or the KTAB
				// no name after merger, the label "Fehlerhafter Kostenträger" is used.
				FallInfo fall = iter.next();
				// Kostenträgernamen besorgen
				if( (kt2 = KTStamm.getKTSSatz(fall.m_sVKNR)) == null ||
					(sName = kt2.getKTABNameNachFusion(fall.m_sKTAB)) == null )
					sName = "Fehlerhafter Kostenträger";
				// Total of the three status counters, e.g. 3 + 1 + 2 = 6, listed after them.
				nStatus = fall.m_nMStatus+fall.m_nFStatus+fall.m_nRStatus;
				
				// m_sBuffer is reused, so replace resets it to the VKNR before "/KTAB" is
				// appended.
				m_sBuffer.replace(fall.m_sVKNR);
				m_sBuffer.append('/').append(fall.m_sKTAB);
				KDT_FallListe.addData(
						m_sBuffer.toString(), sName,
						new Integer(fall.m_nMStatus), new Integer(fall.m_nFStatus),
						new Integer(fall.m_nRStatus), new Integer(nStatus),
						new Integer(fall.m_nVorQuartal), "Ambulant");
			}
			KDT_FallListe.write();
			// Cleared after writing, so the next package starts with an empty map.
			m_mapFallAmbulant.clear();
		}
		catch( Exception ex )
		{
			catchException( ex, "Skad0Handler",
				"Prüfung (writeFallStatistik)" );
		}
	}
	
	/**
	 * GNR-Statistik schreiben.<br>
	 */
	public final void
	writeGNRStatistik()
	throws Exception
	{
		TreeMap<String,GNRInfo> map;
		
		try
		{
			// Skips when no doctor numbers were collected or the GNR list is not valid.
			if( m_mapLANR.isEmpty() || !KDT_GNRListe.getValid() )
				return;
	
			progress_.setText("Generiere GNR-Statistikliste...");
			setReportParameter(KDT_GNRListe,
		         "KBV-Prüfmodul GNR-Statistik (KVDT/KADT, "+ cVERSION + "-Version)");

			// m_mapLANR maps each doctor number to a TreeMap of GNRInfo keyed by GNR, so rows come
			// out grouped per doctor and, within one doctor, in GNR order.
			Iterator<TreeMap<String,GNRInfo>> iterLANR = m_mapLANR.values().iterator();
			while( iterLANR.hasNext() )
			{
				map = iterLANR.next();
				Iterator<GNRInfo> iterGNR = map.values().iterator();
				while( iterGNR.hasNext() )
				{
					m_gnrInfo = iterGNR.next();
					// Sum of the four record-type counters; the next column is that sum minus the
					// previous-quarter count, e.g. 2+1+0+4 = 7 and 7-3 = 4.
					int nSumme = m_gnrInfo.m_nSatz0101+m_gnrInfo.m_nSatz0102+
							     m_gnrInfo.m_nSatz0103+m_gnrInfo.m_nSatz0104;
					KDT_GNRListe.addData(
						m_gnrInfo.m_sLANR, m_gnrInfo.m_sGNR,
						new Integer(nSumme), new Integer(nSumme-m_gnrInfo.m_nVorQuartal),
						new Integer(m_gnrInfo.m_nVorQuartal), 
						new Integer(m_gnrInfo.m_nSatz0101), new Integer(m_gnrInfo.m_nSatz0102),
						new Integer(m_gnrInfo.m_nSatz0103), new Integer(m_gnrInfo.m_nSatz0104));
				}
			}
			KDT_GNRListe.write();
			m_mapLANR.clear();
		}
		catch( Exception ex )
		{
			catchException( ex, "Skad0Handler",
				"Prüfung (writeGNRStatistik)" );
		}
	}

	/**
	 * Sortierungsliste schreiben, Fallnummer hochzählen
	 */
	public final void
	writeSortierListe()
	throws Exception
	{
		ScheinInfo scheinInfo;
		String sName, sLastKey = "";
		SatzKTS kt;
		Integer count;
		int 	nCount = 1, nGroupLength;
	
		try
		{
			if( m_mapSortierListe.getMap().isEmpty() )
				return;
			
			setReportParameter(KDT_SortierListe,
					"KBV-Prüfmodul Sortierliste (KVDT/KADT, "+ cVERSION + "-Version)");		
			
			// Cases whose sort keys share the first nGroupLength characters form one group and are
			// numbered consecutively from 1.
			nGroupLength = m_kvx4.getSortKeyGroupLength();			
			Iterator<Long> iter = m_mapSortierListe.values().iterator();
			while( iter.hasNext() )
			{
				// The values of m_mapSortierListe are Long keys, which are looked up again to get
				// each ScheinInfo.
				scheinInfo = (ScheinInfo) m_mapSortierListe.get(iter.next());
				// Kostenträgernamen besorgen
				if( (kt = KTStamm.getKTSSatz(scheinInfo.m_sVKNR)) == null ||
					(sName = kt.getKTABNameNachFusion(scheinInfo.m_sKTAB)) == null )
					sName = "Fehlerhafter Kostenträger";
				
				// Relies on entries of one group arriving next to each other: prefixes A, A, B
				// give case numbers 1, 2, 1; a sort key shorter than nGroupLength makes substring
				// throw and ends the loop in catchException.
				if( sLastKey.compareTo(scheinInfo.m_sSortKey.substring(0, nGroupLength)) == 0 )
				{
					nCount++;
					scheinInfo.m_nFallNr = nCount;
				}
				else
				{
					scheinInfo.m_nFallNr = 1;
					nCount = 1;
					sLastKey = scheinInfo.m_sSortKey.substring(0, nGroupLength);			
				}
				// Counts every entry; elementEnde adds this count to m_nFaelleGesamt.
				m_nFaelle++;
				count = new Integer(scheinInfo.m_nFallNr);
				m_sBuffer.replace(scheinInfo.m_sVKNR);
				KDT_SortierListe.addData(
						m_sBuffer.append('/').append(scheinInfo.m_sKTAB).toString(), sName,
						count, scheinInfo.m_sName, scheinInfo.m_sGeburt, scheinInfo.m_sQuartal,
						scheinInfo.m_sMFR,getSatzBezeichnung(scheinInfo.m_nSatzart, scheinInfo.m_nSU),
						scheinInfo.m_sEinlesetag);
			}
		
			m_mapSortierListe.close();
			KDT_SortierListe.write();
		}
		catch( Exception ex )
		{
			catchException( ex, "Skad0Handler",
				"Prüfung (writeSortierListe)" );
		}
	}
	
	/**
	 * Setze Datenpaket, initialisiere Listen.<br>
	 */
	public void
	elementStart()
	throws XPMException
	{
		// Called outside the try, so an XPMException from init() reaches the caller instead of
		// catchException.
		init();
		try
		{         
			// Datenpaket KADT
			setDatenpaket( 3 );
			// The lists and both package counters start empty for each package.
			clearListen();
			m_nScheine = 0;
			m_nFaelle  = 0;		
		}
		catch( Exception ex )
		{
			catchException( ex, "Skad0Handler",
				"Initialisierung" );
		}
	}
	
	/**
	 * Schreibe interne Statistiklisten, addiere Summen mit Gesamtsumme.<br>
	 */
	public void
	elementEnde()
	throws XPMException
	{      
		try
		{
			progress_.setText("Generiere KADT Listen...");
			
			// The lists are written before the totals are added, because writeSortierListe is what
			// raises m_nFaelle.
			writeFallStatistik();
			writeGNRStatistik();
			writeSortierListe();
				
			// Reports a missing record of type 0109 when initSatz never ran for this package.
			if( !b0109Satz_ )
				m_MeldungPool.addMeldung(
					"KVDT-FSATZ", "KADT", "Kurärztliche Behandlung (Satzart 0109)");
			
			// Gesamtabrechnung
            m_nFaelleGesamt   += m_nFaelle;
            // Adds this package's counts to the overall totals, which elementStart does not reset.
            m_nScheineGesamt  += m_nScheine;
		}
		catch( Exception ex )
		{
			catchException( ex, "Skad0Handler",
				"Prüfung" );
		}
	}
	
	/**
	 * Setze alle (statischen) Variablen zurück.<br>
	 */
	@Override
	public void
	init()
	throws XPMException
	{
		// Resets to null rather than empty; initSatz replaces them with empty strings when a
		// record starts.
		m_s4264 	= null;
		m_s4265 	= null;
		m_s4266 	= null;
		b0109Satz_ = false;
		icd_ = null;	
	}
}
