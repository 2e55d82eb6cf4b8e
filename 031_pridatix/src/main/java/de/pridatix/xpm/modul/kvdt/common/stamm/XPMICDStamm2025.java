/*
 * Provides the ICD master data under the name ICDStamm2025 as one lazily created shared instance;
 * setInstance swaps in the current object, marks it valid and unmarshals it when m_nSerialize is
 * 0.
 */
package de.pridatix.xpm.modul.kvdt.common.stamm;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.ICD.StammDaten;

import java.lang.reflect.Field;

/**
 * Stammdatum ICD.
 */
public final class XPMICDStamm2025 extends StammDaten
{
  /**
   * SerialVersion.
   */
  static final long serialVersionUID = 207;

  protected static XPMICDStamm2025 instance = null;


  /**
   * Konstruktor.
   * 
   * @throws XPMException
   */
  public XPMICDStamm2025 () throws XPMException
  {
    super ("ICDStamm2025","ICD",null,false,2);
  }

  /**
   @return Die Instanz des Stammdatums.
   @throws XPMException
  */
  public static XPMICDStamm2025 getInstance () throws XPMException
  {
    // Creates the object only on the first call; later calls return whatever the slot holds,
    // including an object placed there by setInstance.
    if (instance == null)
      instance = new XPMICDStamm2025();

    return instance;
  }

  /**
   * Setzt den Standardbestand.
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
    f.set(this,null);
  }
}
