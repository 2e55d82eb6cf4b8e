package de.pridatix.pruefmodul.generiert.stamm;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KV.StammDaten;

import java.lang.reflect.Field;

/**
 * Klasse für Stammdaten der KV99<br>
 *
 */
public final class XPMKVStamm99 extends StammDaten
{
  //-------------------------------------------------------------------
  static final long serialVersionUID = 207L;
  //-------------------------------------------------------------------

  /**
   * Statische Instanz des KVStammDaten99 Objekts
   */
  protected static XPMKVStamm99 instance = null;


  /**
   * Konstruktor.
   */
  public XPMKVStamm99() throws XPMException
  {
    // Only the resource name separates this class from KVStamm93 and KVStamm98.
    super("KVStamm99", "KV", null, true, 1);
  }


  /**
   * Liefert die einzige Instanz (gemäß dem Singleton pattern).
   * @return Instanz von KVStammDaten99
   */
  public static XPMKVStamm99 getInstance() throws XPMException
  {
    // Lazy creation with no lock. The first call constructs the KV99 master data, and concurrent
    // first calls may each build one.
    if (instance == null) {
      // If the constructor throws XPMException, instance stays null and the next call tries again.
      instance = new XPMKVStamm99();
    }
    return instance;
  }


  /**
   * Statische Instanz auf dieses Objekt setzen
   * und als gültig markieren (m_bValid)
   */
  public void setInstance() throws XPMException
  {
    // This object replaces any earlier instance, and is marked valid before unmarshal runs.
    instance = this;  
    // If unmarshal below throws, this object remains the shared instance and stays marked valid.
    m_bValid = true;
    // deserialize wenn objekt noch nicht geladen wurde
    if(m_nSerialize == 0)
      unmarshal();    
  }


  /**
   * Sets the given field of this object to null by reflection. An inaccessible field throws
   * IllegalAccessException.
   */
  public void unload(Field field) throws IllegalAccessException
  {
    // For a static field the target is ignored and the value is cleared for the class. For a
    // primitive field, null throws IllegalArgumentException.
    field.set(this,null);
  }

} // class XPMKVStamm99
