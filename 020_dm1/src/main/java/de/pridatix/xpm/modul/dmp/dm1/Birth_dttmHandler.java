/*
 * Checks the header's birth date when its element ends and derives age facts from it and the
 * documentation date dateDoku_. A parsed date must lie before dateDoku_ and in a year after 1900,
 * and it is handed to FehlerListe as parameter GEB_AM. The flags bVollJaehrig_ and
 * b12JahreOderAelter_ and the age m_nPatientenAlter are set only when both dates are known, so
 * dateDoku_ must already be set by the time this element ends.
 */
package de.pridatix.xpm.modul.dmp.dm1;

import de.pridatix.xpm.core.XPMException;

import java.util.Calendar;

public class Birth_dttmHandler extends Clinical_document_headerHandler
{
	protected Birth_dttmHandler( String sXPath )
		throws XPMException
	{
		super( sXPath );
	}

	public void elementStart()
		throws XPMException
	{
	}

	public void elementEnde()
		throws XPMException
	{
		try
		{
			// <clinical_document_header>
			//  <birth_dttm V="JJJJ-MM-TT" />
			sValue_ = m_Element.getAttributeValue( "V" );
			// An empty V attribute skips every check and leaves all shared fields unchanged.
			if( !sValue_.isEmpty() )
			{
				Calendar calendar = Calendar.getInstance();
				dateGeburt_ = getDatum( sValue_, "Geburtsdatum" );
				if( dateGeburt_ != null )
				{
					// Geburtsdatum muss vor Doku liegen
					if( dateDoku_ != null && !dateGeburt_.before( dateDoku_ ) )
						m_MeldungPool.addMeldung( "DM1-A03", sValue_ );
					// Geburtsjahr muss nach 1900 liegen
					calendar.setTime( dateGeburt_ );
					if( calendar.get(Calendar.YEAR) <= 1900 )
						m_MeldungPool.addMeldung( "DM1-A03a", sValue_ );
					FehlerListe.addParameter( "GEB_AM", formatDatum( dateGeburt_) );
				}
				// Patient ist nicht vollj. ?
				if( dateGeburt_ != null && dateDoku_ != null )
				{
					calendar.setTime( dateDoku_ );
					calendar.add( Calendar.YEAR,-18 );
					// A birth on or after the cutoff counts as under 18. For example, a
					// documentation date of 2020-03-10 gives a cutoff of 2002-03-10, so a birth on
					// 2002-03-10 clears bVollJaehrig_. This code only ever clears that flag and
					// never sets it.
					if( dateGeburt_.compareTo(calendar.getTime()) >= 0 )
						bVollJaehrig_ = false;
	
					// Patient ist 12 Jahre oder älter?
					calendar.setTime( dateDoku_ );
					calendar.add( Calendar.YEAR,-12 );
					if( dateGeburt_.compareTo(calendar.getTime()) <= 0 )
						b12JahreOderAelter_ = true;
				}
				
				// Patientenalter berechnen
				if(dateGeburt_!=null && dateDoku_!=null )
				{
					// The fixed substring positions assume that both V and m_sServiceTmr begin
					// with yyyy-MM-dd. The age is measured against m_sServiceTmr rather than
					// dateDoku_.
					m_nPatientenAlter = berechneAlter( Integer.parseInt(sValue_.substring( 8,10)),
													   Integer.parseInt(sValue_.substring( 5, 7)),
													   Integer.parseInt(sValue_.substring( 0, 4)),
													   Integer.parseInt(m_sServiceTmr.substring( 8,10)),
													   Integer.parseInt(m_sServiceTmr.substring( 5, 7)),
													   Integer.parseInt(m_sServiceTmr.substring( 0, 4)) );
				}
			}
		}
		catch( Exception ex )
		{
			catchException( ex
							,"Birth_dttmHandler"
							,"Prüfung" );
		}
	}

	public void init()
		throws XPMException
	{
	}

	//  berechnet das Lebensalter zum übergebenen Stichtag.
	//  Liefert -1, wenn Stichtag und Geburtsdatum gleich sind, 0 bei einem Fehler.
	private int berechneAlter( int iTagGeb
												 ,int iMonatGeb
												 ,int iJahrGeb
												 ,int iTag
												 ,int iMonat
												 ,int iJahr )
		throws Exception
	{
	  int alter = -1;  // falscher Rückgabewert!
	  try
	  {
	    // For example, a birth on 2000-05-20 with a reference date of 2018-05-19 starts at 18. The
	    // months are equal and day 19 comes before day 20, so the result drops to 17.
	    if( iTagGeb == iTag && iMonatGeb == iMonat && iJahrGeb == iJahr  )
		    return -1;

	    // Altersinitialisierung (ungenau)
	    alter = iJahr - iJahrGeb;

	    // genaue Altersbestimmung
	    if( iMonat < iMonatGeb )
		    alter--;
	    else if( iMonat == iMonatGeb )
		    if( iTag < iTagGeb  )
			    alter--;
	  }
	  catch( Exception ex )
	  {
		  catchException( ex
								,"XPMEventHandler"
								,"Prüfung (berechneAlter)" );
		  return 0;
	  }
	  return alter;
	}
}
