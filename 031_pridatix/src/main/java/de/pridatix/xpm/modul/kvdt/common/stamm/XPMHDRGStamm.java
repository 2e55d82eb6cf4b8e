/*
 * Holds the HDRG master data as one shared instance built on the core HDRG StammDaten class.
 * getInstance creates it on first use through the no-argument constructor, which passes true and 1
 * to the superclass. setInstance lets an object take over the shared slot and unmarshals it when
 * m_nSerialize is 0. The path constructor sets an output path and passes false and 2 instead.
 */
package de.pridatix.xpm.modul.kvdt.common.stamm;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.HDRG.StammDaten;

import java.lang.reflect.Field;

/**
 * Stammdatum HDRG.
 */
public final class XPMHDRGStamm extends StammDaten
{
  /**
   * SerialVersion.
   */
  static final long serialVersionUID = 207;

  /**
   * Shared slot read by getInstance; it stays null until the first getInstance or setInstance
   * call.
   */
  protected static XPMHDRGStamm instance = null;

  /**
   * Konstruktor, deserialisiert den Bestand.
   * 
   * @throws XPMException
   */
  public XPMHDRGStamm () throws XPMException
  {
    super ("HDRGStamm","EBM",null,true,1);
  }
  /**
   * Konstruktor, erzeugt leere Instanz.
   * 
   * @param pfad Quelldatei-Pfad.
   * @throws XPMException
   */
  public XPMHDRGStamm (final String pfad) throws XPMException
  {
    super ("HDRGStamm","EBM",null,false,2);
    this.setOutputPath (pfad);
  }
  /**
   @return Die Instanz des Stammdatums.
  */
  public static XPMHDRGStamm getInstance () throws XPMException
  {
    if (instance == null)
      instance = new XPMHDRGStamm();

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
    f.set(this,null);
  }
}
