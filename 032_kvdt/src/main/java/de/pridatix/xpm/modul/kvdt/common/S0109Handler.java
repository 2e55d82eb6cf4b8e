/*
 * Handles one record of type 0109. It opens like S0104Handler, without setting a record type. On
 * close it pools the data, sets KTAB 00 and the error group, runs the diagnosis and KVDT rule
 * checks, records the case, writes the messages and clears the pool.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Satzart: 0109
 * 
 * alle Kodes mit der KTAB 00
 *
 */
public class S0109Handler extends Skad0Handler
{
  public S0109Handler(String sXPath) throws XPMException
  {
    super(sXPath);
    m_bStartEvent = true;
  }

  public void init() throws XPMException
  {
    // Nothing to do
  }

  public void elementStart() throws XPMException
  {
    try
    {
      m_nScheine++;
      initSatz();
      m_bWritePDT = false;
    }
    catch (Exception ex)
    {
      catchException(ex, "S0109Handler", "Initialisierung");
    }
  }

  public void elementEnde() throws XPMException
  {
    try
    {
      // Daten in den Pool übernehmen:
      setValues();

      // Set after setValues and before setFehlerGruppe, which is called next.
      m_sKTAB = "00";

      // Fehlergruppe setzen:
      setFehlerGruppe();

      // Primärdiagnose prüfen:
      pruefePrimaerICD();

      pruefeRegel151(m_Element.getChildValue("f4113"));
      
      pruefeRegel201_202();
      
      pruefeRegel308();

      pruefeRegel332();

      pruefeRegel341();

      pruefeRegel382(m_Element.getChildValue("f4261"));

      pruefeRegel383();

      pruefeRegel865_866_867();
      
      pruefeRegel174_534_530();
      
      pruefeRegel791();

      // The return value is ignored here, so addFallAmbulant runs for every 0109 record.
      addListenFall();
      
      addFallAmbulant();

      // Jetzt KVDT-Meldungen anhängen:
      writePDTMeldungen();

      // Set only after the messages are written; an exception earlier leaves it false and the pool
      // uncleared.
      m_bWritePDT = true;
      // letzten Patienten entfernen
      m_DatenPool.removeElements();
    }
    catch (Exception ex)
    {
      catchException(ex, "S0109Handler", "Prüfung");
    }
  }
}
