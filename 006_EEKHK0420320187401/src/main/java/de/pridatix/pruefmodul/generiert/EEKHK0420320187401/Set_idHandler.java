package de.pridatix.pruefmodul.generiert.EEKHK0420320187401;

import de.pridatix.xpm.core.XPMException;

/**
 * Handles set_id. It keeps the RT attribute for later checks.
 */
public class Set_idHandler extends Clinical_document_headerHandler {



  /**
   * Standard Konstruktor
   *   
   * @param sName   Name dieser Klasse
   * @throws XPMException
   */
  protected Set_idHandler(String sName) throws XPMException {

    super(sName);
  }

  /**
   * Diese Methode wird zu Begin des aktuellen Elements (unabhängig von der Wertebelegung) des XML-Dokuments aufgerufen.   
   *  
   * @throws XPMException
   */
  @Override
  public void elementStart() throws XPMException {
    // Keine Aktion definiert
  }

  /**
   * Diese Methode wird am Ende des aktuellen Elements des XML-Dokuments aufgerufen. 
   *   
   * @throws XPMException
   */
  @Override
  public void elementEnde() throws XPMException {

    // The value is only stored when the element ends. Nothing is checked here, so an empty RT is
    // kept as it is.
    try {
      // set_id/@RT 
      m_sSetId = m_Element.getAttributeValue("RT");
    }
    catch (Exception ex) {
      catchException(ex, "Set_idHandler", "Prüfung");            
    }    
  }

  /**
   * Diese Methode wird vor Beginn des XML-Dokuments aufgerufen. Sie wird im Konstruktor aufgerufen und kann nochmals von außen aufgerufen werden, um die Instanz zu reinitialisieren.
   *   
   * @throws XPMException
   */
  @Override
  public void init() throws XPMException {
    // Keine Aktion definiert
  }
}
