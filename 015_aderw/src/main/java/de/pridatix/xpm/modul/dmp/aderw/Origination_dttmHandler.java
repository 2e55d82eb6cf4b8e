/*
 * Parses the document date from the V attribute with the shared m_SciphoxFormat into m_dateKopf.
 * An unparseable date raises DMP-036, and a date later than the current time raises DMP-001 unless
 * date tests are deactivated. An empty value leaves m_dateKopf untouched.
 */
package de.pridatix.xpm.modul.dmp.aderw;

import de.pridatix.xpm.core.XPMException;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public  class Origination_dttmHandler extends Clinical_document_headerHandler
{
  protected Origination_dttmHandler( String sXPath ) throws XPMException
  { super( sXPath ); }

  public void elementStart() throws XPMException {}

  /**
   * elementEnde
   *
   * @throws XPMException
   */
  public void elementEnde() throws XPMException
  {
    try
    {
      m_sDokdatum = m_Element.getAttributeValue( "V" );
      if( m_sDokdatum.length() > 0 )
      {
        // Strict parsing rejects out-of-range fields; the shared format stays strict afterwards.
        m_SciphoxFormat.setLenient( false );
        try
        {
          m_dateKopf = m_SciphoxFormat.parse( m_sDokdatum );
          Date now = Calendar.getInstance().getTime();
          // The comparison uses the full current time, so a date later today already counts as
          // being in the future.
          if(    (m_dateKopf.after( now ) )
              && ! isDateTestDeactivated )
            m_MeldungPool.addMeldung("DMP-001", "Kopfdatendatum"); //$NON-NLS-1$ //$NON-NLS-2$
        } catch( ParseException ex ) {
          // On failure m_dateKopf keeps whatever value it held before, and the later validity
          // checks rely on that.
          m_MeldungPool.addMeldung( "DMP-036", "Kopfdatendatum", m_sDokdatum );
        }
        m_SciphoxFormat.setLenient( false );
      }
    } catch( Exception ex ) {
      catchException( ex, "Origination_dttmHandler", "Prüfung" );
    }
  }

  public void init() throws XPMException {}
}
