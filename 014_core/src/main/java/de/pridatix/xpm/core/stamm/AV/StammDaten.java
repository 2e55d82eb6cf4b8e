package de.pridatix.xpm.core.stamm.AV;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.EingabeDatei;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Container für die Informationen der Artverzeichnis-Stammdaten.
 *
 */
public class StammDaten extends EingabeDatei {
  protected static final long serialVersionUID = 207L;

  private SatzAVS0 satzAVS0_;
  /**
   * Only presence is kept; duplicate numbers collapse into one entry.
   */
  private HashSet<String> mapSatz1450_ = new HashSet<>();
  private SatzAVS9 satzAVS9_;

  /**
   * Beim Instanziieren dieses Objektes werden die zugeordneten Stammdaten eingelesen
   * und gespeichert.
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
    unmarshal(new AVStammHandler(this));
  }


  public SatzAVS0 getSatzAVS0() {
    return satzAVS0_;
  }

  public void setSatzAVS0(SatzAVS0 satzAVS0) {
    satzAVS0_ = satzAVS0;
  }

  public Iterator<String> getSatz1450() {
    return mapSatz1450_.iterator();
  }

  /**
   * Lookup by exact string; no trimming or case folding.
   */
  public boolean getSatz1450(String feld0201) {
    return mapSatz1450_.contains(feld0201);
  }

  public void add(String feld0201) {
    mapSatz1450_.add(feld0201);
  }

  public SatzAVS9 getSatzAVS9() {
    return satzAVS9_;
  }

  public void setSatzAVS9(SatzAVS9 satzAVS9) {
    satzAVS9_ = satzAVS9;
  }
  
  @Override
  protected void clearData() throws XPMException {
    // Unlike the handler setup, clearing leaves both header records null until the next unmarshal.
    satzAVS0_ = null;
    mapSatz1450_.clear();
    satzAVS9_ = null;
  }

  @Override
  protected void copyData(EingabeDatei eingabe) throws XPMException {
    StammDaten impl               = (StammDaten)eingabe;
    impl.satzAVS0_                = satzAVS0_;
    // Shares the set with the target instead of copying it.
    impl.mapSatz1450_             = mapSatz1450_;
    impl.satzAVS9_                = satzAVS9_;
  }

}
