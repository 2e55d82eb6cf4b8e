/*
 * Stores attribute V of the element in the shared field m_sDokumentTyp when the element ends.
 */
package de.pridatix.xpm.modul.dmp.osteoporose;

import de.pridatix.xpm.core.XPMException;

/** Handler für das Element "Document_type_cd".<br>
    <p>
    Der Dokumenten-Typ wird aus dem Attribut "V"
	übernommen.
 */
public class Document_type_cdHandler extends Clinical_document_headerHandler {

    protected Document_type_cdHandler(String sXPath) throws XPMException
    {
      super(sXPath);
    }

    /**
     * This empty override replaces the inherited elementStart, so no extra Header group is opened,
     * though the start event stays on.
     */
    public void elementStart()
      throws XPMException
    {
    }
    
    public void elementEnde()
      throws XPMException
    {
      try
      {
		 m_sDokumentTyp = m_Element.getAttributeValue("V");
     } catch (Exception ex) {
		  // Errors are tagged with the Prüfung phase.
		  catchException(ex,"Document_type_cdHandler","Prüfung");
	  }    	
        
     	
    }


    public void init() throws XPMException
    {
    }
}
