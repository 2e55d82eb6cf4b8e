/*
 * Stores the EX attribute of the hospital IK element in m_sKrankenhausIK, the same field that
 * IdHandler fills from a Krankenhaus-IK provider id and that GesetzlicheKrankenversicherungHandler
 * checks.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0421420187401;

import de.pridatix.xpm.core.XPMException;


public class Krankenhaus_IKHandler
    extends Clinical_document_headerHandler
{  


  protected Krankenhaus_IKHandler( String xpfad ) throws XPMException
  {
    super( xpfad );
  };

  public void init() throws XPMException
  {
  };

  public void elementStart() throws XPMException
  {
  };
  
  public void elementEnde() throws XPMException
  {
    try
    {
      m_sKrankenhausIK = m_Element.getAttributeValue("EX");
    }
    catch (Exception e)
    {
      catchException(e, "Krankenhaus_IKHandler", "Prüfung");
    }
  };


};
