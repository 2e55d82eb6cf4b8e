package de.pridatix.pruefmodul.generiert.stamm;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.keytab.KeyTab;

import java.lang.reflect.Field;

/**
 * Klasse für Stammdaten der MIME-Typen der für Bildmaterial<br>
 *
 */
public final class XPMOMIMPTabelle extends KeyTab
{
  //-------------------------------------------------------------------
  static final long serialVersionUID = 207L;
  //-------------------------------------------------------------------


  /**
   * Statische Instanz des OMIMPTabelle Objekts
   */
  protected static XPMOMIMPTabelle instance = null;


  /**
   * Konstruktor.
   */
  public XPMOMIMPTabelle() throws XPMException
  {
    // Only the first argument differs from the other KeyTab classes here.
    super("OMIMPTabelle", "KeyTab", null, true, 1);
  }


  /**
   * Liefert die einzige Instanz (gemäß dem Singleton pattern).
   * @return Instanz von OMIMPTabelle
   */
  public static XPMOMIMPTabelle getInstance() throws XPMException
  {
    // Lazy creation on first use with no synchronization. Later calls return the same table until
    // setInstance replaces it.
    if (instance == null) {
      // If the constructor throws XPMException, instance stays null and the next call tries again.
      instance = new XPMOMIMPTabelle();
    }
    return instance;
  }


  /**
   * Statische Instanz auf dieses Objekt setzen
   * und als gültig markieren (m_bValid)
   */
  public void setInstance() throws XPMException
  {
    // Publishes this table as the shared instance before it is marked valid and deserialized.
    instance = this;  
    // If unmarshal below throws, this table remains the shared instance and stays marked valid.
    m_bValid = true;
    // deserialize wenn objekt noch nicht geladen wurde
    if(m_nSerialize == 0)
      unmarshal();    
  }


  /**
   * Sets the given field of this table to null by reflection. The field must be declared on this
   * type or a supertype and be accessible.
   */
  public void unload(Field field) throws IllegalAccessException
  {
    // For a static field the target is ignored and the value is cleared for the class. For a
    // primitive field, null throws IllegalArgumentException.
    field.set(this,null);
  }

} // class XPMOMIMPTabelle
