/*
 * Keeps the HGNC master data as a single shared instance on top of HGNCStamm. getInstance builds
 * it lazily with the no-argument constructor and returns the same object afterwards. setInstance
 * puts the current object into that slot, marks it valid and unmarshals it only when m_nSerialize
 * is 0.
 */
package de.pridatix.xpm.modul.kvdt.common.stamm;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.HGNC.HGNCStamm;

import java.lang.reflect.Field;

/**
 * Stammdatum HGNC.
 */
public final class XPMHGNCStamm extends HGNCStamm
{
  /**
   * SerialVersion.
   */
  static final long serialVersionUID = 207;

  protected static XPMHGNCStamm instance = null;

  /**
   * Konstruktor, deserialisiert den Bestand.
   * 
   * @throws XPMException
   */
  public XPMHGNCStamm () throws XPMException
  {
    super ("HGNCStamm","HGNCStamm",null,true,1);
  }
  /**
   * Konstruktor, erzeugt leere Instanz.
   * 
   * @param pfad Quelldatei-Pfad.
   * @throws XPMException
   */
  public XPMHGNCStamm (final String pfad) throws XPMException
  {
    super ("HGNCStamm","HGNCStamm",null,false,2);
    this.setOutputPath (pfad);
  }
  /**
   @return Die Instanz des Stammdatums.
  */
  public static XPMHGNCStamm getInstance () throws XPMException
  {
    if (instance == null)
      instance = new XPMHGNCStamm();

    return instance;
  }

  /**
   @see de.pridatix.xpm.core.container.valueClass.XPMValueClass#setInstance()
   */
  @Override
  public void setInstance () throws XPMException
  {
    instance = this;
    m_bValid = true;
    if (m_nSerialize == 0)
    {
      this.unmarshal();
    }
  }

  /**
   @see de.pridatix.xpm.core.container.node.XPMNode#unload(java.lang.reflect.Field)
   */
  @Override
  public void unload (final Field f) throws IllegalAccessException
  {
    // Clears the given field on this object by reflection; a primitive field cannot take null, so
    // Field.set throws IllegalArgumentException for it.
    f.set(this,null);
  }
}
