/*
 * Parses the element's V attribute as the examination date into the shared dateDoku_.
 * PatientHandler later reads this value to compute age.
 */
package de.pridatix.pruefmodul.generiert.KOL0410320187401;

import de.pridatix.xpm.core.XPMException;

public class Service_tmrHandler extends Clinical_document_headerHandler {

  protected static final String DATUM = "Untersuchungsdatum";


  protected Service_tmrHandler(String s) throws XPMException {
    super(s);
    m_bStartEvent = true;
    
  }

  public void elementStart() throws XPMException {
    // The init called here is this class's empty override, so nothing is reset.
    init();
  }

  /* (non-Javadoc)
   * @see de.pridatix.xpm.core.pruefung.PruefEventHandler#elementEnde()
   */
  public void elementEnde() throws XPMException {

    // false makes a future date a KOL-039 error. An empty V leaves dateDoku_ null, and an invalid
    // V also adds KOL-002.
    try {
      /* Untersuchungsdatum */
      dateDoku_ = pruefeDatum(m_Element.getAttributeValue("V"), DATUM, false);
    }
    catch (Exception exe) {
      catchException(exe, "Service_tmrHandler", "Prüfung");
    }
  }

  /* (non-Javadoc)
   * @see de.pridatix.xpm.core.pruefung.PruefEventHandler#init()
   */
  public void init() throws XPMException {
  }

}
