/*
 * Copies the EX attribute into the inherited hospital IK field when the element ends; start and
 * init do nothing.
 */
package de.pridatix.xpm.modul.dmp.asthma;

import de.pridatix.xpm.core.XPMException;

public class Krankenhaus_IKHandler extends Clinical_document_headerHandler
{
    protected Krankenhaus_IKHandler( String sName ) throws XPMException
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

	    // IdHandler writes the same field for a provider id with RT "Krankenhaus-IK", so whichever
	    // runs later decides the value.
	    m_sKrankenhausIK = m_Element.getAttributeValue( "EX" );

	}
	catch( Exception e )
	{
	     catchException( e, "Krankenhaus_IKHandler", "Prüfung" );
	}
    }

    @Override
    public void init() throws XPMException
    {
    }
}
