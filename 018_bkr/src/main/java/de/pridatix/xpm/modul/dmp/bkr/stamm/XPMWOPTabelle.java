/*
 * Holds the WOP key table as a singleton: getInstance lazily creates and caches it, and
 * setInstance lets an existing object replace the cached one.
 */
package de.pridatix.xpm.modul.dmp.bkr.stamm;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.keytab.KeyTab;

import java.lang.reflect.Field;

public final class XPMWOPTabelle extends KeyTab
{
  static final long serialVersionUID = 207l;

  protected static XPMWOPTabelle instance = null;

  public XPMWOPTabelle() throws XPMException
  {
    super( "WOPTabelle", "KeyTab", null, true, 1 );
  }

  public static XPMWOPTabelle getInstance() throws XPMException
  {
    if( instance == null ) {
      instance = new XPMWOPTabelle();
    }
    return instance;
  }

  public void setInstance() throws XPMException
  {
    instance = this;
    m_bValid = true;
    if( m_nSerialize == 0 ) {
      unmarshal();
    }
  }

  /**
   * Nulls the given reflected field on this object; for a static field the target is ignored.
   */
  public void unload( final Field field ) throws IllegalAccessException
  {
    field.set( this, null );
  }
}
