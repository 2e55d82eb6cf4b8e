package de.pridatix.pruefmodul.generiert.stamm;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KV.StammDaten;

import java.lang.reflect.Field;

/**
 * Klasse für Stammdaten der KV98<br>
 *
 */
public final class XPMKVStamm98 extends StammDaten
{
  //-------------------------------------------------------------------
  static final long serialVersionUID = 207L;
  //-------------------------------------------------------------------

  /**
   * Statische Instanz des KVStammDaten98 Objekts
   */
  protected static XPMKVStamm98 instance = null;


  /**
   * Konstruktor.
   */
  public XPMKVStamm98() throws XPMException
  {
    // Only the first argument differs from KVStamm93 and KVStamm99.
    super("KVStamm98", "KV", null, true, 1);
  }


  /**
   * Liefert die einzige Instanz (gemäß dem Singleton pattern).
   * @return Instanz von KVStammDaten98
   */
  public static XPMKVStamm98 getInstance() throws XPMException
  {
    // Lazy creation with no synchronization, so two threads calling this at the same time on first
    // use can each construct an instance.
    if (instance == null)
      instance = new XPMKVStamm98();
    // This may be an object set by setInstance rather than one created here.
    return instance;
  }


  /**
   * Statische Instanz auf dieses Objekt setzen
   * und als gültig markieren (m_bValid)
   */
  public void setInstance() throws XPMException
  {
    // This instance replaces any one created earlier, so later getInstance calls return this
    // object.
    instance = this;
    // If unmarshal below throws, this object remains the shared instance and stays marked valid.
    m_bValid = true;
    // When m_nSerialize is 0 the data is read in here by unmarshal, after the instance has already
    // been published as valid.
    if (m_nSerialize == 0)
      unmarshal();
  }


  /**
   * Sets the given field of this object to null by reflection. The field must belong to this class
   * or a superclass and be accessible.
   */
  public void unload(Field field) throws IllegalAccessException
  {
    // For a static field the target object is ignored, so the value is cleared for the whole
    // class. A primitive field cannot take null and throws IllegalArgumentException.
    field.set(this,null);
  }

} // class XPMKVStamm98
