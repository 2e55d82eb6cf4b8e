/*
 * Validates the document type code in V against its expected DN text and records it as a bit in
 * the shared nIndikation_: 1 for EHKS_D, 2 for EHKS_ND, 4 for EHKS_D_EV and 8 for EHKS_ND_EV; it
 * also sets bDermatologe_. Because the bits are ORed and never cleared here, repeated elements
 * accumulate, and any two different types are reported as HKS-H10. The header handler later
 * reports HKS-H10a when no bit was set.
 */
package de.pridatix.pruefmodul.generiert.HKSND0223420187401;

import de.pridatix.xpm.core.XPMException;

public class Document_type_cdHandler extends Clinical_document_headerHandler
{
	// Eingabewerte **************************************************************************
	protected final static String EHKS_D = "eDokumentation Hautkrebs-Screening - Dermatologe";
	protected final static String EHKS_ND = "eDokumentation Hautkrebs-Screening - Nicht-Dermatologe";
	protected final static String EHKS_D_EV = "eDokumentation Hautkrebs-Screening - Dermatologe - Ergänzende Verträge";
	protected final static String EHKS_ND_EV = "eDokumentation Hautkrebs-Screening - Nicht-Dermatologe - Ergänzende Verträge";

	protected Document_type_cdHandler( String sName ) throws XPMException
	{
		super( sName );
		m_bStartEvent = true;
	}

	public void elementStart() throws XPMException
	{
		// init is the empty override below, so nothing shared is reset and earlier indication bits
		// survive.
		init();
	}

	public void elementEnde() throws XPMException
	{
		try
		{
			// 1.5 Indikation zum HKS
			sValue_ = m_Element.getAttributeValue( "V" );
			String sName = m_Element.getAttributeValue( "DN" );

			if (sValue_.equals( "EHKS_D" ))
			{
				bDermatologe_ = true;
				nIndikation_ |= 1;
				if (!sName.equals( EHKS_D ))
				{
					m_MeldungPool.addMeldung( "HKS-H10c", sName, sValue_ );
				}
			}
			else if (sValue_.equals( "EHKS_ND" ))
			{
				bDermatologe_ = false;
				nIndikation_ |= 2;
				if (!sName.equals( EHKS_ND ))
				{
					m_MeldungPool.addMeldung( "HKS-H10c", sName, sValue_ );
				}
			}
			else if (sValue_.equals( "EHKS_D_EV" ))
			{
				bDermatologe_ = true;
				nIndikation_ |= 4;
				if (!sName.equals( EHKS_D_EV ))
				{
					m_MeldungPool.addMeldung( "HKS-H10c", sName, sValue_ );
				}
			}
			else if (sValue_.equals( "EHKS_ND_EV" ))
			{
				bDermatologe_ = false;
				nIndikation_ |= 8;
				if (!sName.equals( EHKS_ND_EV ))
				{
					m_MeldungPool.addMeldung( "HKS-H10c", sName, sValue_ );
				}
			}
			else
			{
				// An unknown code sets no bit and leaves bDermatologe_ unchanged.
				m_MeldungPool.addMeldung( "HKS-H10b", sValue_ );
			}
			// Mehrfach angegebene Indikationen melden
			if ((nIndikation_ & 3) == 3)
			{
				// Only the first matching pair in this order is reported. For example, EHKS_D then
				// EHKS_ND_EV gives 9, which fails the 3 and 5 masks and matches 9. Repeating the
				// same type leaves the bits unchanged and reports nothing.
				m_MeldungPool.addMeldung( "HKS-H10", EHKS_D, EHKS_ND );
			}
			else if ((nIndikation_ & 5) == 5)
			{
				m_MeldungPool.addMeldung( "HKS-H10", EHKS_D, EHKS_D_EV );
			}
			else if ((nIndikation_ & 9) == 9)
			{
				m_MeldungPool.addMeldung( "HKS-H10", EHKS_D, EHKS_ND_EV );
			}
			else if ((nIndikation_ & 6) == 6)
			{
				m_MeldungPool.addMeldung( "HKS-H10", EHKS_ND, EHKS_D_EV );
			}
			else if ((nIndikation_ & 10) == 10)
			{
				m_MeldungPool.addMeldung( "HKS-H10", EHKS_ND, EHKS_ND_EV );
			}
			else if ((nIndikation_ & 12) == 12)
			{
				m_MeldungPool.addMeldung( "HKS-H10", EHKS_D_EV, EHKS_ND_EV );
			}
		}
		catch (Exception e)
		{
			catchException( e, "Document_type_cdHandler", "Prüfung" );
		}
	}

	public void init() throws XPMException
	{
	}
}
