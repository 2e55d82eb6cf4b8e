/*
 * Maps the DN caption of each section to a section number in the shared nAbschnitt_ and marks that
 * section as seen in aAbschnitte_. The result handlers switch on nAbschnitt_ to decide which
 * parameters are allowed. It also opens a new group in FehlerListe named after the caption, so
 * later messages are grouped under it.
 */
package de.pridatix.pruefmodul.generiert.HKSND0223420187401;

import de.pridatix.xpm.core.XPMException;

public class Caption_cdHandler extends LeveloneHandler
{
	protected Caption_cdHandler( String sName ) throws XPMException
	{
		super( sName );
		m_bStartEvent = true;
	}

	public void elementStart() throws XPMException
	{
		try
		{
			sValue_ = m_Element.getAttributeValue( "DN" );

			FehlerListe.newGroup( sValue_ );
			if (sValue_.equals( "ohne Name" ))
			{
				// 1.9 - Allgemeine Angaben zum Termin
				nAbschnitt_ = 0;
			}
			else if (sValue_.equals( "Überweisung im Rahmen des Hautkrebs-Screenings" ))
			{
				// 2.1.1 - 2.1.10 - Überweisung
				nAbschnitt_ = 1;
			}
			else if (sValue_.equals( "Verdachtsdiagnose" ))
			{
				// 1.13 / 1.20 / 1.22 Tumorverdacht beim überweisenden Arzt / Dermatologe
				nAbschnitt_ = 2;
			}
			else if (sValue_.equals( "Angabe der Verdachtsdiagnose des überweisenden Arztes" ))
			{
				// 1.14 / 1.15 / 1.16 Tumore beim überweisenden Arzt
				nAbschnitt_ = 3;
			}
			else if (sValue_.equals( "Verdachtsdiagnose des Dermatologen" ))
			{
				// 1.21 / 1.23 / 1.24 Tumore beim Dermatologen
				nAbschnitt_ = 4;
			}
			else if (sValue_.equals( "Biopsie/Exzision" ))
			{
				// 2.3.1 - 2.3.40 - Biopsie
				nAbschnitt_ = 5;
			}
			else if (sValue_.equals( "Histopathologie" ))
			{
				// 2.4.1 bis 2.4.30 - Histopathologie
				nAbschnitt_ = 6;
			}
			else if (sValue_.equals( "Gesundheitsuntersuchung" ))
			{
				// 2.5.1 bis 2.5.6 - Gesundheitsuntersuchung
				nAbschnitt_ = 7;
			}
			else
			{
				// An unknown caption is reported but leaves nAbschnitt_ at its previous value, so
				// the flag set below and later result checks use that earlier section.
				m_MeldungPool.addMeldung( "HKS-ABS", sValue_ );
			}
			
			aAbschnitte_[ nAbschnitt_ ] = true;
		}
		catch (Exception e)
		{
			catchException( e, "Caption_cdHandler", "Initialisierung" );
		}
	}

	public void elementEnde() throws XPMException
	{
	}

	public void init() throws XPMException
	{
	}

}
