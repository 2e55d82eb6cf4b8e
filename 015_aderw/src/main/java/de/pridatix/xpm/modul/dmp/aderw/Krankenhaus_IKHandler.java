/*
 * Stores the element's EX attribute as the hospital IK in m_sKrankenhausIK when the element ends,
 * and passes any exception to catchException.
 */
package de.pridatix.xpm.modul.dmp.aderw;

import de.pridatix.xpm.core.XPMException;

public  class Krankenhaus_IKHandler extends Clinical_document_headerHandler
{
  protected Krankenhaus_IKHandler( String sXPath ) throws XPMException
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
        m_sKrankenhausIK = m_Element.getAttributeValue( "EX" );
    } catch( Exception ex ) {
      catchException( ex, "Krankenhaus_IKHandler", "Prüfung" );
    }
  }

  public void init() throws XPMException {}
}
