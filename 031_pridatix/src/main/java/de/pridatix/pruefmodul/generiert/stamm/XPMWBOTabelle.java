package de.pridatix.pruefmodul.generiert.stamm;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.keytab.KeyTab;

import java.lang.reflect.Field;

/**
 * Klasse für Stammdaten der Datenbank für Ausgabeobjecte <br>
 *
 */
public final class XPMWBOTabelle extends KeyTab
{
  //-------------------------------------------------------------------
  static final long serialVersionUID = 207L;
  //-------------------------------------------------------------------


  /**
   * Statische Instanz des Tabellen Objekts
   */
  protected static XPMWBOTabelle instance = null;


  /**
   * Konstruktor.
   */
  public XPMWBOTabelle() throws XPMException
  {
    // Only the first argument differs from the other KeyTab classes here.
    super("WBOTabelle", "KeyTab", null, true, 1);
  }


  /**
   * Liefert die einzige Instanz (gemäß dem Singleton pattern).
   * @return Instanz von WBOTabelle
   */
  public static XPMWBOTabelle getInstance() throws XPMException
  {
    // Lazy creation on first use with no synchronization.
    if (instance == null) {
      // If the constructor throws XPMException, instance stays null and the next call tries again.
      instance = new XPMWBOTabelle();
    }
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
    // If unmarshal throws, this table stays published as the shared instance and stays marked
    // valid.
    if (m_nSerialize == 0)
      unmarshal();
  }


  /**
   * Sets the given field of this table to null by reflection. The field must be accessible.
   */
  public void unload(Field field) throws IllegalAccessException
  {
    // For a static field the target is ignored and the value is cleared for the class. For a
    // primitive field, null throws IllegalArgumentException.
    field.set(this,null);
  }

} // class XPMWBOTabelle
