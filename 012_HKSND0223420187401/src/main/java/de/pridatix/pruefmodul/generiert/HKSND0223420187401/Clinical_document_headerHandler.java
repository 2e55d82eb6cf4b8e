/*
 * Checks the document header once its element closes: patient number, indication, LANR, BSNR, the
 * RT identifiers and gender. The values live in static fields that handlers for nested header
 * elements, such as the gender handler, fill in their own elementEnde. The checks here therefore
 * see those values only if those elements close first. elementStart clears the fields through init
 * and opens the Header group in FehlerListe.
 */
package de.pridatix.pruefmodul.generiert.HKSND0223420187401;

import de.pridatix.xpm.core.XPMException;

public class Clinical_document_headerHandler extends LeveloneHandler
{
	// diverse Ergebnisvariablen *************************************************************
	protected static String sPatientenNr_ = "";
	protected static String sDokumentIdRT_ = "";
	protected static String sPatientenIdRT_ = "";
	protected static String sBSNr_ = "";
	protected static String sLANr_ = "";	
	protected static String sGeschlecht_ = "";

	protected final static String LANR = "lebenslange Arztnummer (LANR)";
	protected final static String BSNR = "Betriebsstättennummer (BSNR)";
	
	protected Clinical_document_headerHandler( String sName ) throws XPMException
	{
		super( sName );
		m_bStartEvent = true;
	}

	public void elementStart() throws XPMException
	{
		init();
		try
		{
			FehlerListe.newGroup( "Header" );
		}
		catch (Exception e)
		{
			catchException( e, "Clinical_document_headerHandler", "Initialisierung" );
		}
	}

	public void elementEnde() throws XPMException
	{
		try
		{
			// 1.1 Angabe der Patientennummer
			if (sPatientenNr_.length() == 0)
			{
				m_MeldungPool.addMeldung( "HKS-H01" );
			}
			else
			{
				// Länge der Patientennummer ist max. 8
				if (sPatientenNr_.length() > 8 )
				{
					m_MeldungPool.addMeldung( "HKS-H01F", sPatientenNr_ );
				}
			}

			// 1.5 Indikation zum HKS
			if (nIndikation_ == 0)
			{
				m_MeldungPool.addMeldung( "HKS-H10a" );
			}

			// 1.17/1.18/1.18b lebenslange Arztnummer
			if (sLANr_.length() == 0)
			{
				m_MeldungPool.addMeldung( "HKS-FEHL", LANR );
			}
			else
			{
				// A LANR must be exactly nine characters; for example, "12345678" gives HKS-LEN
				// with the value and its label. Only a nine-character value reaches getLong, whose
				// result is not kept.
				if (sLANr_.length() != 9)
				{
					m_MeldungPool.addMeldung( "HKS-LEN", sLANr_, LANR );
				}
				else
				{
					getLong( sLANr_, LANR );
				}
			}

			// 1.7 Betriebsstättennummer
			if (sBSNr_.length() == 0)
			{
				m_MeldungPool.addMeldung( "HKS-FEHL", BSNR );
			}
			else
			{
				if (sBSNr_.length() != 9)
				{
					m_MeldungPool.addMeldung( "HKS-LEN", sBSNr_, BSNR );
				}
				else
				{
					// The RT identifier comparisons below run only for a nine-character BSNR, and
					// an empty RT identifier also counts as a mismatch there.
					getLong( sBSNr_, BSNR );
					// 1.7.1 Die RT Dokument ID muss mit der BSNR übereinstimmen
					if (!sDokumentIdRT_.equals( sBSNr_ ))
					{
						m_MeldungPool.addMeldung( "HKS-H11", sBSNr_, sDokumentIdRT_ );
					}
					// 1.7.2 Die RT Patientenidentifier muss mit der BSNR übereinstimmen
					if (!sPatientenIdRT_.equals( sBSNr_ ))
					{
						m_MeldungPool.addMeldung( "HKS-H11a", sBSNr_, sPatientenIdRT_ );
					}
				}
			}

			// 1.8.1 Die RT Dokument ID muss mit der RT Patientenidentifier übereinstimmen
			if (!sDokumentIdRT_.equals( sPatientenIdRT_ ))
			{
				// This comparison runs whatever the BSNR holds, so two empty RT identifiers pass
				// it.
				m_MeldungPool.addMeldung( "HKS-H11b", sDokumentIdRT_, sPatientenIdRT_ );
			}
			
			// 1.8 Geschlecht muss gesetzt sein
			if (sGeschlecht_.length() == 0)
			{
				m_MeldungPool.addMeldung( "HKS-FEHL", "Geschlecht" );
			}
		}
		catch (Exception e)
		{
			catchException( e, "Clinical_document_headerHandler", "Prüfung" );
		}
	}

	/**
	 * Resets every result field to empty, so values from a previous document cannot satisfy the
	 * checks in elementEnde.
	 */
	public void init() throws XPMException
	{
		// diverse Ergebnisvariablen *************************************************************
		sPatientenNr_ = "";
		sDokumentIdRT_ = "";
		sPatientenIdRT_ = "";
		sBSNr_ = "";
		sLANr_ = "";
		sGeschlecht_ = "";
	}
}
