/*
 * Collects identifiers from id elements under the clinical document header into shared fields.
 * Provider ids go by their RT type into the LANR, BSNR or hospital IK field. The patient id's EX
 * and RT values and the document id's RT value are stored as well. Other paths are ignored.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0421420187401;

import de.pridatix.xpm.core.XPMException;


public class IdHandler
    extends LeveloneHandler
{  


  protected IdHandler( String xpfad ) throws XPMException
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
      if (m_Element.getXPath().startsWith("/levelone/clinical_document_header/"))
      {
        if (m_Element.getXPath().endsWith("provider/person/id"))
        {
          // The RT value selects the target field; any other type is kept in m_sValue but stores
          // no id.
          m_sValue = m_Element.getAttributeValue("RT");
          if (m_sValue.equals("LANR"))
          {
            m_sProviderIdLANR = m_Element.getAttributeValue("EX");
          }
          else if (m_sValue.equals("BSNR"))
          {
            m_sProviderIdBSNR = m_Element.getAttributeValue("EX");
          }
          else if (m_sValue.equals("Krankenhaus-IK"))
          {
            m_sKrankenhausIK = m_Element.getAttributeValue("EX");
          }

        }
        else if (m_Element.getXPath().endsWith("patient/person/id"))
        {
          m_sPatientIdEX = m_Element.getAttributeValue("EX");
          m_sPatientId = m_Element.getAttributeValue("RT");
        }
        else if (m_Element.getXPath().endsWith("clinical_document_header/id"))
          m_sId = m_Element.getAttributeValue("RT");
      }

    }
    catch (Exception e)
    {
      catchException(e, "IdHandler", "Prüfung");
    }
  };


};
