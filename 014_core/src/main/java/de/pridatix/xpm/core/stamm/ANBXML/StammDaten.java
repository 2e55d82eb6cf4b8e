package de.pridatix.xpm.core.stamm.ANBXML;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.EingabeDatei;
import de.pridatix.xpm.core.stamm.EhdHeader;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Container für die Informationen der ANB-Stammdaten.
 *
 */
public class StammDaten extends EingabeDatei {
  protected static final long serialVersionUID = 207L;
  
  private EhdHeader header_ = new EhdHeader();
  /**
   * Records with the same check number overwrite each other; the last one read wins.
   */
  private HashMap<String, SatzANB> mapANBSaetze_ = new HashMap<>();    // KBV-Prüfnummer/Satz

  /**
   * Beim Instanziieren dieses Objektes werden die zugeordneten Stammdaten eingelesen
   * und gespeichert.
   *
   * @param sInstanz  - Instanz (xpm)
   * @param sKlasse   - Klasse (z.B. anb)
   * @param sDatendatei - absoluter Pfad zur Datendatei
   * @param bContainer - Übergabe im Container
   * @param nSerialize - Index oder Objekte serialisieren
   * @throws XPMException
   */
  public StammDaten(String sInstanz,String sKlasse,String sDatendatei,boolean bContainer,int nSerialize) throws XPMException {
    super(sInstanz,sKlasse,sDatendatei,bContainer,nSerialize);
    // With nSerialize 0 or an invalid input file nothing is parsed and the map stays empty.
    if (nSerialize > 0 && m_bValid) {
      unmarshal();
    }
  }

  @Override
  protected void unmarshal() throws XPMException {
    unmarshal(new ANBStammHandler(this));
  }
  
  public Iterator<SatzANB> getANBSaetze() {
    return mapANBSaetze_.values().iterator();
  }
  
  public SatzANB getANBSatz(String sKey) {
    return mapANBSaetze_.get(sKey);
  }

  public void add(SatzANB satzANB) {
    // A null check number becomes the single null key of the HashMap.
    mapANBSaetze_.put(satzANB.getKbvPruefNr(), satzANB);
  }
 
  public void add(SatzANB satz, String sKey) {
    mapANBSaetze_.put(sKey,satz);
  }
  
  public EhdHeader getHeader() {
    return header_;
  }
  
  @Override
  protected void clearData() throws XPMException {
    // The header is replaced, not cleared, so handlers holding the old header no longer reach this
    // object.
    header_   = new EhdHeader();
    mapANBSaetze_.clear();
  }

  @Override
  protected void copyData(EingabeDatei eingabe) throws XPMException {
    StammDaten impl               = (StammDaten)eingabe;
    // Shares the header and map with the target rather than copying them; later changes on either
    // side show on both.
    impl.header_                  = this.header_;
    impl.mapANBSaetze_            = this.mapANBSaetze_;
  }

}
