/*
 * Keeps one shared KeyTab instance for the table "OPSTabelle". getInstance builds it lazily on
 * first use, while setInstance installs an already read object, marks it valid and unmarshals it
 * when m_nSerialize is 0.
 */
package de.pridatix.pruefmodul.generiert.stamm;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.keytab.KeyTab;

import java.lang.reflect.Field;

public final class XPMOPSTabelle extends KeyTab {
  static final long serialVersionUID = 207L;	// 2.07
  static protected XPMOPSTabelle instance = null;

  /**
   * Konstruktor
   *
   * @throws XPMException
   */
  public XPMOPSTabelle() throws XPMException {
    super("OPSTabelle", "KeyTab", null, true, 1);
  }
  
  public static XPMOPSTabelle getInstance() throws XPMException {
    if( instance == null )
      instance = new XPMOPSTabelle();
    return instance;
  }
  
  public void setInstance() throws XPMException {
    instance = this;
    m_bValid = true;
    if( m_nSerialize == 0 ) {
      unmarshal();
    }
  }
  
  /**
   * Sets the given field on this object to null through reflection; an inaccessible field raises
   * IllegalAccessException.
   */
  public void unload( Field field ) throws IllegalAccessException {
    field.set( this, null );
  }
}
