/*
 * Collects identifiers from id elements under the clinical document header when each element ends.
 * For a provider person id, the kind in RT decides which field receives the EX value: LANR, BSNR
 * or hospital IK. For a patient person id, both EX and RT are stored, and the document id keeps
 * RT. Elements on other paths are ignored.
 */
package de.pridatix.xpm.modul.dmp.aderw;

import de.pridatix.xpm.core.XPMException;

public  class IdHandler extends Clinical_document_headerHandler
{
  protected IdHandler( String sXPath ) throws XPMException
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
      if( m_Element.getXPath().startsWith( "/levelone/clinical_document_header/" ) )
      {
        if( m_Element.getXPath().endsWith( "provider/person/id" )  )
        {
          // Provider ids with any other RT value leave all three provider fields unchanged.
          m_sValue = m_Element.getAttributeValue( "RT" );

          if( m_sValue.equals( "LANR" )  ) {
            m_sProviderIdLANR = m_Element.getAttributeValue( "EX" );
          }
          else if( m_sValue.equals( "BSNR" )  ) {
            m_sProviderIdBSNR = m_Element.getAttributeValue( "EX" );
          }
          else if( m_sValue.equals( "Krankenhaus-IK" )  ) {
            m_sKrankenhausIK = m_Element.getAttributeValue( "EX" );
          }

        }
        else if( m_Element.getXPath().endsWith( "patient/person/id" )  )
        {
            m_sPatientIdEX = m_Element.getAttributeValue( "EX" );
            m_sPatientId = m_Element.getAttributeValue( "RT" );
        }
        else if( m_Element.getXPath().endsWith( "clinical_document_header/id" )  ) {
           m_sId = m_Element.getAttributeValue( "RT" );
        }
      }
    } catch( Exception ex ) {
      catchException( ex, "IdHandler", "Prüfung" );
    }
  }

  public void init() throws XPMException {}
}
