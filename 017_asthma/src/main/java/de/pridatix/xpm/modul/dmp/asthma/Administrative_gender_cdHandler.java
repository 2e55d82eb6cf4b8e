/*
 * Stores the patient's gender code from the document header. When the element ends, its V
 * attribute goes into the shared field m_sGeschlecht_, and any exception is passed to
 * catchException.
 */
package de.pridatix.xpm.modul.dmp.asthma;

import de.pridatix.xpm.core.XPMException;

public class Administrative_gender_cdHandler
    extends Clinical_document_headerHandler
{
    protected Administrative_gender_cdHandler( String sXPath )
        throws XPMException
    {
        super( sXPath );
    }

    public void init() throws XPMException
    {
    }

    public void elementStart() throws XPMException
    {
    }

    public void elementEnde() throws XPMException
    {
        try
        {
            m_sGeschlecht_ = m_Element.getAttributeValue( "V" );
        }
        catch( Exception ex )
        {
            catchException( ex, "Administrative_gender_cdHandler", "Prüfung" );
        }
    }
}
