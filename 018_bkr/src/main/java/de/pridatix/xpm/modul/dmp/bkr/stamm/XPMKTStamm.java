/*
 * Holds a master data table, built on StammDaten rather than KeyTab, as a lazily created
 * singleton; getInstance caches the first object built, and setInstance installs this one instead.
 */
package de.pridatix.xpm.modul.dmp.bkr.stamm;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KTS.StammDaten;

import java.lang.reflect.Field;

public final class XPMKTStamm extends StammDaten
{
  static final long serialVersionUID = 207l;

  protected static XPMKTStamm instance = null;

  public XPMKTStamm() throws XPMException
  {
    super( "KTStamm", "KTS_IK", null, false, 2, true );
  }

  public static XPMKTStamm getInstance() throws XPMException
  {
    if( instance == null ) {
      instance = new XPMKTStamm();
    }
    return instance;
  }

  /**
   * Marks the installed object valid; unmarshal is called only when m_nSerialize is 0.
   */
  public void setInstance() throws XPMException
  {
    instance = this;
    m_bValid = true;
    if( m_nSerialize == 0 ) {
      unmarshal();
    }
  }

  public void unload( final Field field ) throws IllegalAccessException
  {
    field.set( this, null );
  }
}
