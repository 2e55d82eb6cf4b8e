package de.pridatix.xpm.modul.dmp.adkj;

import de.pridatix.xpm.core.XPMException;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class Origination_dttmHandler extends Clinical_document_headerHandler
{
    protected Origination_dttmHandler( String sXPath ) throws XPMException
    {
        super( sXPath );
    }

//================================================================================================

    @Override
    public void elementStart( ) throws XPMException
    {
        // wird hier nicht benötigt
    }

//================================================================================================

    @Override
    public void elementEnde( ) throws XPMException
    {
        try
        {

            m_sDokdatum = m_Element.getAttributeValue( "V" );
            if( m_sDokdatum.length() > 0 )
            {
                // Strict parsing rejects out-of-range fields instead of rolling them over; it is set
                // explicitly here and afterwards because the format object is shared.
                m_SciphoxFormat.setLenient( false );
                try
                {
                    // m_dateKopf is later compared with the validity range of the insurance
                    // carrier, so a failed parse leaves it at its previous value.
                    m_dateKopf = m_SciphoxFormat.parse( m_sDokdatum );
                    // Kopfdatendatum darf nicht in der Zukunft liegen
                    Date now = Calendar.getInstance().getTime();
                    // The check is skipped when date tests are switched off, so test files with
                    // future dates still pass.
                    if( m_dateKopf.after( now ) && !isDateTestDeactivated ) m_MeldungPool.addMeldung( "DMP-001", "Kopfdatendatum" );
                }
                catch( ParseException ex )
                {
                    m_MeldungPool.addMeldung( "DMP-036", "Kopfdatendatum", m_sDokdatum );
                }

                m_SciphoxFormat.setLenient( false );
            }
        }
        catch( Exception ex )
        {
            catchException( ex, "Origination_dttmHandler", "Prüfung" );
        }
    }

//================================================================================================

    @Override
    public void init( ) throws XPMException
    {
        // wird hier nicht benötigt
    }
}
