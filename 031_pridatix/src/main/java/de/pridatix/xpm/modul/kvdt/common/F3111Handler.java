/*
 * Copies the value of field 3111 into the shared field m_s3111 without checking it.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * XDT-ID 3111
 *
 */
public class F3111Handler extends Shdrg1Handler {

  /**
   * Constructor of this object
   * 
   * @param sXPath
   * @throws XPMException
   */
  public F3111Handler(String sXPath) throws XPMException {
    super(sXPath);
  }

  @Override
  public void elementStart() throws XPMException {
  }

  @Override
  public void elementEnde() throws XPMException {

    try {

      // A later 3111 overwrites the earlier value; any exception is passed to catchException with
      // this handler's name.
      m_s3111 = m_Element.getValue();

    } catch (Exception ex) {
      catchException(ex, "F3111Handler", "Pr\u00fcfung");
    }
  }

  @Override
  public void init() throws XPMException {
  }
}
