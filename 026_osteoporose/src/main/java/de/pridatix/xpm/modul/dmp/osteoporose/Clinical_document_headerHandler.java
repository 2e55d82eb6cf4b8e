/*
 * Opens a new error group named Header when the header element starts, so later messages are filed
 * under it.
 */
package de.pridatix.xpm.modul.dmp.osteoporose;

import de.pridatix.xpm.core.XPMException;

/** Handler für das Element "Clinical_document_header".
  */
public class Clinical_document_headerHandler extends LeveloneHandler 
{

    protected Clinical_document_headerHandler(String sXPath)
            throws XPMException
    {
      super(sXPath);
      // Turns on the start event that elementStart needs; subclasses calling this constructor
      // inherit the flag.
      m_bStartEvent = true;
    }

    public void elementStart()
            throws XPMException
    {
	  try
	  {
        // Neue Fehlergruppe für den Header beginnen
        FehlerListe.newGroup("Header"); 
		  
     } catch (Exception ex) {
		  catchException(ex,"Clinical_document_headerHandler","Initialisierung");
	  }
    }

    public void elementEnde()
            throws XPMException
    {
    }

    public void init() throws XPMException
    {
    }

}
