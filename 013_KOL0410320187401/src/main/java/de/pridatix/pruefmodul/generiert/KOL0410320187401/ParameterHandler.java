/*
 * Copies the current element's DN attribute into the static sParameter_ field, which all handlers
 * share, when the element ends. Start and init do nothing here, and any read failure goes to
 * catchException.
 */
package de.pridatix.pruefmodul.generiert.KOL0410320187401;

import de.pridatix.xpm.core.XPMException;

public class ParameterHandler extends XPMEventHandler {

  /**
   * The one-argument base constructor assigns none of the shared statics; FehlerListe and the
   * tables are set only by the constructor taking a Profile.
   */
  protected ParameterHandler(String s) throws XPMException {
    super(s);
    
  }

  /* (non-Javadoc)
   * @see de.pridatix.xpm.core.pruefung.PruefEventHandler#elementStart()
   */
  public void elementStart() throws XPMException {

  }

  /* (non-Javadoc)
   * @see de.pridatix.xpm.core.pruefung.PruefEventHandler#elementEnde()
   */
  public void elementEnde() throws XPMException {

    try {
      /* DN (Dokumentenname) */
      sParameter_ = m_Element.getAttributeValue("DN");
    }
    catch (Exception exe) {
      catchException(exe, "ParameterHandler", "Prüfung");
    }
  }
  
  /* (non-Javadoc)
   * @see de.pridatix.xpm.core.pruefung.PruefEventHandler#init()
   */
  public void init() throws XPMException {
  }

}
