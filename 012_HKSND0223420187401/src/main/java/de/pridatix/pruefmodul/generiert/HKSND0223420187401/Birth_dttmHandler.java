package de.pridatix.pruefmodul.generiert.HKSND0223420187401;

import de.pridatix.xpm.core.XPMException;

import java.util.Calendar;

//
// 1.6. Geburtsdatum
//

public class Birth_dttmHandler extends Clinical_document_headerHandler
{
	protected Birth_dttmHandler( String sName ) throws XPMException
	{
		super( sName );
	}

	public void elementStart() throws XPMException
	{
	}

	public void elementEnde() throws XPMException
	{
		try
		{
			sValue_ = m_Element.getAttributeValue( "V" );
			// An empty V skips every check here and also sets no age parameter.
			if (sValue_.length() > 0 )
			{
				dateGeburt_ = getDatum( sValue_, "Geburtsdatum" );
				// Datum nach Prüfung in internes Format wandeln 
				if (dateGeburt_ != null)
				{
					// From here on sValue_ holds the internal date format, which the messages and
					// the age parameter use.
					sValue_ = formatDatum( dateGeburt_ );
					
					// Without a documentation date both date rules are skipped, but the birth date
					// is still passed on as the age parameter.
					if (dateDoku_ != null)
					{
						// 1.6.1 Das Geburtsdatum des Patienten darf nicht nach dem Datum der
						// Befunddokumentation liegen.
						if (!dateGeburt_.before( dateDoku_ ))
						{
							// Only a strictly earlier birth date passes, so a birth on the
							// documentation day is also reported.
							m_MeldungPool.addMeldung( "HKS-H03", sValue_ );
						}

						// 1.6.2 Das Geburtsdatum muss mindestens 35 Jahre vor dem Datum
						// der Befunddokumentation liegen (nur bei Indikation kleiner 3).
						Calendar calendar = Calendar.getInstance();
						calendar.setTime( dateDoku_ );
						calendar.add( Calendar.YEAR, -35 );
						// The cutoff is the documentation date minus 35 calendar years.
						// nIndikation_ < 3 holds only when bit 1 or bit 2 is set alone, or no bit
						// is set.
						if (dateGeburt_.after( calendar.getTime() ) && nIndikation_ < 3)
						{
							m_MeldungPool.addMeldung( "HKS-H03a" );
						}						
					}
					// 5.2. Alter beim ersten Termin des HKS
					FehlerListe.addParameter( "ALTER_TEXT", "Geburtsdatum:" );
					FehlerListe.addParameter( "ALTER_WERT", sValue_ );
				}
			}
		}
		catch (Exception e)
		{
			catchException( e, "Birth_dttmHandler", "Prüfung" );
		}
	}

	public void init() throws XPMException
	{
	}
}
