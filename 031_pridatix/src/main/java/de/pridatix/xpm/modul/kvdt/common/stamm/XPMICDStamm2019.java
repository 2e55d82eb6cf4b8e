/*
 * Uses the same lazy shared-instance scheme for the 2019 ICD master data, with getInstance and
 * setInstance both writing the one static field.
 */
package de.pridatix.xpm.modul.kvdt.common.stamm;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.ICD.StammDaten;

import java.lang.reflect.Field;

public final class XPMICDStamm2019 extends StammDaten {
  static final long serialVersionUID = 207L;	// 2.07
  static protected XPMICDStamm2019 instance = null;

  /**
   * Konstruktor
   *
   * @throws XPMException
   */
  public XPMICDStamm2019() throws XPMException {
    super("ICDStamm2019", "ICD", null, false, 2 );
  }

  public static XPMICDStamm2019 getInstance() throws XPMException {
    if( instance == null )
      instance = new XPMICDStamm2019();
    return instance;
  }

  public void setInstance() throws XPMException {
    instance = this;
    m_bValid = true;
    if( m_nSerialize == 0 ) {
      // When m_nSerialize is nonzero, unmarshal is skipped and the object is registered exactly as
      // it is.
      unmarshal();
    }
  }

  public void unload( Field field ) throws IllegalAccessException {
    field.set( this, null );
  }
}
