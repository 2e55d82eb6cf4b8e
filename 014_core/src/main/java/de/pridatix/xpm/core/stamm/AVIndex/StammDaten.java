package de.pridatix.xpm.core.stamm.AVIndex;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.EingabeDatei;
import de.pridatix.xpm.core.io.IndexEingabeDatei;
import de.pridatix.xpm.core.stamm.AV.SatzAVS0;
import de.pridatix.xpm.core.stamm.AV.SatzAVS9;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Container für die Informationen der Artverzeichnis-Stammdaten .
 *
 */
public class StammDaten extends IndexEingabeDatei {
  protected static final long serialVersionUID = 207L;

  private SatzAVS0 m_SatzAVS0;
  // /xmlwahl/s1450/f0201 -> Position in der Datendatei
  private HashMap<String, Long> m_mapSatz1450 = new HashMap<>();
  private SatzAVS9 m_SatzAVS9;

  /**
   * Set in unmarshal(); after deserialization it is null until unmarshal runs again, and
   * unmarshal(String,String) would then fail.
   */
  private transient AVIndexHandler m_Handler;
  private transient Satz1450 m_Satz1450;  // nicht serialisieren

  /**
   * Beim Instanziieren dieses Objektes werden der Index der
   * zugeordneten Stammdaten eingelesen und gespeichert.
   *
   * @param sInstanz  - Programminstanz
   * @param sKlasse   - Programmklasse des aufrufenden Programmteils 
   * @param sDatendatei - absoluter Pfad zur Datendatei
   * @param bContainer - Übergabe im Container
   * @param nSerialize - Index oder Objekte serialisieren
   * @throws XPMException
   */
  public StammDaten(String sInstanz,String sKlasse,String sDatendatei,boolean bContainer,int nSerialize) throws XPMException {
    super(sInstanz,sKlasse,sDatendatei,bContainer,nSerialize);
    if (m_nSerialize > 0 && m_bValid) {
      unmarshal();
    }
  }

  @Override
  protected void unmarshal() throws XPMException {
    m_Handler = new AVIndexHandler(this);
    unmarshal(m_Handler);
  }

  public SatzAVS0 getSatzAVS0() {
    return m_SatzAVS0;
  }

  public void setSatzAVS0(SatzAVS0 satzAVS0) {
    m_SatzAVS0 = satzAVS0;
  }

  public Iterator<Long> getSatz1450() {
    return m_mapSatz1450.values().iterator();
  }

  /**
   * Zugriff auf einen einzelnen Stammdaten-Satz.
   *
   * @param feld0201 - Schlüssel
   * @return Satz1450 oder null, wenn der Schlüssel unbekannt ist
   */
  public Satz1450 getSatz1450(String feld0201) {
    // Shared field filled by the callback unmarshal(String,String), so lookups must not run at the
    // same time on one instance.
    m_Satz1450 = new Satz1450();
    try {
      Long position = m_mapSatz1450.get(feld0201);
      if (null == position)
        return null;
      // Rereads the record at the stored position; each element read comes back through
      // unmarshal(String,String) into m_Satz1450.
      unmarshal(AVIndexHandler.cSATZ_1450, position.longValue());
    }
    catch (XPMException ex) {
      // On a read error the partly filled or empty record is still returned rather than null.
      logger_.error(ex.toString());
    }
    return m_Satz1450;
  }

  /**
   * Wird vom AVIndexHandler benutzt.
   * 
   * @param sIndex - Index (Artverzeichnis-Nr)
   * @param position der xml-Information
   */
  public void add(String sIndex, Long position) {
    m_mapSatz1450.put(sIndex, position);
  }

  public SatzAVS9 getSatzAVS9() {
    return m_SatzAVS9;
  }

  public void setSatzAVS9(SatzAVS9 satzAVS9) {
    m_SatzAVS9 = satzAVS9;
  }

  /**
   * Übernimmt ein beim positionierten Einlesen gelesenes Element
   * in den aktuellen Satz 1450.
   *
   * @param sTag - XML Tag
   * @param sValue XML Wert
   */
  @Override
  protected void unmarshal(String sTag, String sValue) {
    // Callback from the positioned read; expects getSatz1450 to have set m_Satz1450 beforehand.
    m_Handler.setElement(m_Satz1450, sTag, sValue);
  }



  @Override
  protected void clearData() throws XPMException {
    m_SatzAVS0 = null;
    m_mapSatz1450.clear();
    m_SatzAVS9 = null;
  }

  @Override
  protected void copyData(EingabeDatei eingabe) throws XPMException {
    StammDaten impl     = (StammDaten)eingabe;
    impl.m_SatzAVS0     = m_SatzAVS0;
    // Shares the index map with the target rather than copying it.
    impl.m_mapSatz1450  = m_mapSatz1450;
    impl.m_SatzAVS9     = m_SatzAVS9;
  }

}
