/*
 * Validates the document header once its element ends, using values gathered while its child
 * elements are handled. The three static fields are shared with all subclasses. init clears them
 * at each header start, so values from an earlier document do not carry over. The start also opens
 * the "Header" group in FehlerListe.
 */
package de.pridatix.xpm.modul.dmp.dm1;

import de.pridatix.xpm.core.XPMException;

public class Clinical_document_headerHandler extends LeveloneHandler
{
	protected static String sDMPFallNr_    = "";
	protected static String sDokumentIdRT_ = "";
	protected static String sName_ = "";

	protected Clinical_document_headerHandler( String sXPath )
		throws XPMException
	{
		super( sXPath );
		m_bStartEvent = true;
	}

	public void elementStart()
		throws XPMException
	{
		init();
		
		try
		{
			FehlerListe.newGroup( "Header" );
		}
		catch( Exception ex )
		{
			catchException( ex
							,"Clinical_document_headerHandler"
							,"Initialisierung" );
		}
	}

	public void elementEnde()
		throws XPMException
	{
		try
		{
			// Falldaten
			// --------------------------
			if( sDMPFallNr_.isEmpty() )
			{
				m_MeldungPool.addMeldung( "DM1-A01" );
			}
			else if( sDMPFallNr_.length() > 7 )
			{
				m_MeldungPool.addMeldung( "DM1-A01F", sDMPFallNr_ );
			}
			
			// Pflichtangabe?
			if( sName_.replace(',',' ').trim().isEmpty() )
				m_MeldungPool.addMeldung( "DM1-A02" );
			
			// IDs korrekt
			if( !sBSNr_.isEmpty() )
			{
				if( !sLANr_.isEmpty() && !sKrankenhausIK_.isEmpty() )
					m_MeldungPool.addMeldung( "DM1-A08" );

				if( !sBSNr_.equals(sPatientenIdRT_) && sKrankenhausIK_.isEmpty() )
					m_MeldungPool.addMeldung( "DM1-A07a",sBSNr_,sPatientenIdRT_ );
				
				if( !sBSNr_.equals(sDokumentIdRT_) && sKrankenhausIK_.isEmpty() )
					m_MeldungPool.addMeldung( "DM1-A07b",sBSNr_,sDokumentIdRT_ );
				
				if( sLANr_.isEmpty() ) m_MeldungPool.addMeldung( "DM1-A07c" );
			}
			else
			{
				// Without a BSNr, an IK must equal both IDs and be exactly nine characters long.
				if( !sKrankenhausIK_.isEmpty() )
				{
					if( !sKrankenhausIK_.equals(sPatientenIdRT_) && sBSNr_.isEmpty() )
						m_MeldungPool.addMeldung( "DM1-A08a",sKrankenhausIK_,sPatientenIdRT_ );
					
					if( !sKrankenhausIK_.equals(sDokumentIdRT_) && sBSNr_.isEmpty() )
						m_MeldungPool.addMeldung( "DM1-A08b",sKrankenhausIK_,sDokumentIdRT_ );

					// IK muss 9-stellig sein
					if( sKrankenhausIK_.length() != 9 )
						m_MeldungPool.addMeldung( "DM1-IK2",sKrankenhausIK_ );
				}					
			}
			// If both a BSNr and an IK are given but neither matches either ID, this is
			// additionally reported as DM1-A07e.
			if( !sBSNr_.isEmpty() &&
				!sKrankenhausIK_.isEmpty() &&
				!sBSNr_.equals(sPatientenIdRT_) &&
				!sBSNr_.equals(sDokumentIdRT_) &&
				!sKrankenhausIK_.equals(sPatientenIdRT_) &&
				!sKrankenhausIK_.equals(sDokumentIdRT_) )
				m_MeldungPool.addMeldung( "DM1-A07e",sBSNr_,sKrankenhausIK_ );

			if( !sLANr_.isEmpty() && sBSNr_.isEmpty() )
				m_MeldungPool.addMeldung( "DM1-A07d" );
			
			if( sKrankenhausIK_.isEmpty() && sLANr_.isEmpty() && sBSNr_.isEmpty())
				m_MeldungPool.addMeldung( "DM1-A08c" );
		}
		catch( Exception ex )
		{
			catchException( ex
							,"Clinical_document_headerHandler"
							,"Prüfung" );
		}
	}

	public void init()
		throws XPMException
	{
		sDMPFallNr_    = "";
		sDokumentIdRT_ = "";
		sName_ = "";		
	}
}
