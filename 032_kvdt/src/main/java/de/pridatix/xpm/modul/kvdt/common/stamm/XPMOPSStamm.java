package de.pridatix.xpm.modul.kvdt.common.stamm;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.OPS.StammDaten;

import java.lang.reflect.Field;

/**
 * Klasse für Stammdaten des Operationenschlüssels<br>
 *
 */
public final class XPMOPSStamm extends StammDaten
{
  //-------------------------------------------------------------------
  static final long serialVersionUID = 207L;
  //-------------------------------------------------------------------

  /**
   * Statische Instanz des OPSStammDaten Objekts
   */
  protected static XPMOPSStamm instance = null;


  /**
   * Konstruktor.
   */
  public XPMOPSStamm() throws XPMException
  {
    // Unlike the KV tables, this passes false and 2 to the superclass.
    super("OPSStamm", "OPS", null, false, 2);
    // Runs after super(), so the output path is applied to this instance once the base class has
    // been set up.
    setOutputPath(outputPath);
  }


  /**
   * Liefert die einzige Instanz (gemäß dem Singleton pattern).
   * @return Instanz von OPSStammDaten
   */
  public static XPMOPSStamm getInstance() throws XPMException
  {
    // Lazy creation with no lock. Concurrent first calls may each construct an instance.
    if (instance == null)
      instance = new XPMOPSStamm();
    return instance;
  }


  /**
   * Statische Instanz auf dieses Objekt setzen
   * und als gültig markieren (m_bValid)
   */
  public void setInstance() throws XPMException
  {
    // Replaces the shared instance and marks it valid. Data is loaded only when m_nSerialize is 0.
    instance = this;
    m_bValid = true;
    if (m_nSerialize == 0)
      unmarshal();
  }


  /**
   * Sets the given field of this object to null by reflection. An inaccessible field throws
   * IllegalAccessException.
   */
  public void unload(Field field) throws IllegalAccessException
  {
    field.set(this,null);
  }

} // class XPMOPSStamm
