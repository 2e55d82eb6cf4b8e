/*
 * Copies the "RT" attribute of the ended element into m_sSetId and passes any failure to
 * catchException; the start event and init do nothing.
 */
package de.pridatix.xpm.modul.dmp.aderw;

import de.pridatix.xpm.core.XPMException;

//Type-Attribut
public class Set_idHandler extends Clinical_document_headerHandler
//==============================
{
    protected Set_idHandler(String sXPath) throws XPMException
    {
       super(sXPath);
    }

    public void elementStart() throws XPMException
    {
    }
    public void elementEnde() throws XPMException
    {
    try
    {
       m_sSetId = m_Element.getAttributeValue("RT");
     }
    catch (Exception ex)
      {

        this.catchException(ex, "Set_idHandler", "Prüfung");
      }

  }

 public void init() throws XPMException
 {

 }

}
