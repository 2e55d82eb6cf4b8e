package de.pridatix.pruefmodul.generiert.stamm;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.PLZ.StammDaten;

import java.lang.reflect.Field;

/**
 * Klasse für Stammdaten der PLZ<br>
 *
 */
public final class XPMPLZStamm extends StammDaten
{
  //-------------------------------------------------------------------
  static final long serialVersionUID = 207L;
  //-------------------------------------------------------------------

  /**
   * Statische Instanz des PLZStammDaten Objekts
   */
  protected static XPMPLZStamm instance = null;


  /**
   * Konstruktor.
   */
  public XPMPLZStamm() throws XPMException
  {
    // Same argument pattern as the OPS master data (false, 2), unlike the KV tables.
    super("PLZStamm", "PLZ", null, false, 2);
  }


  /**
   * Liefert die einzige Instanz (gemäß dem Singleton pattern).
   * @return Instanz von PLZStammDaten
   */
  public static XPMPLZStamm getInstance() throws XPMException
  {
    // Lazy creation with no lock. Concurrent first calls may each construct an instance.
    if (instance == null) {
      // If the constructor throws XPMException, instance stays null and the next call tries again.
      instance = new XPMPLZStamm();
    }
    return instance;
  }


  /**
   * Publishes this object as the shared instance and marks it valid, then unmarshals if
   * m_nSerialize is 0.
   */
  public void setInstance() throws XPMException
  {
    instance = this;
    m_bValid = true;
    // If unmarshal throws, this object stays published as the shared instance and stays marked
    // valid.
    if (m_nSerialize == 0)
      unmarshal();
  }


  /**
   * Sets the given field of this object to null by reflection. The field must be accessible.
   */
  public void unload(Field field) throws IllegalAccessException
  {
    // For a static field the target is ignored and the value is cleared for the class. For a
    // primitive field, null throws IllegalArgumentException.
    field.set(this,null);
  }

} // class XPMPLZStamm
