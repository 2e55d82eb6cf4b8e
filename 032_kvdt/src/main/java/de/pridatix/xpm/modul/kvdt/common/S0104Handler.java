/*
 * Handles one record of type 0104. Opening the element resets the record state and counts it as
 * another Schein. Closing it moves the data into the pool, runs the KRW, diagnosis and KVDT rule
 * checks in a fixed order, records the case, writes the KVDT messages and clears the pool for the
 * next patient.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

public class S0104Handler extends Sadt0Handler
{
  public S0104Handler(String sXPath) throws XPMException
  {
    super(sXPath);
    // Field handlers that extend this class inherit this flag through super, though they override
    // elementStart.
    m_bStartEvent = true;
  }

  public void init() throws XPMException
  {
  }

  public void elementStart() throws XPMException
  {
    try
    {
      // Marks the current record as type 4; m_nScheine counts every 0104 record opened.
      m_nSatzart = 4;

      m_nScheine++;
      initSatz();
      // Stays false until elementEnde has written the messages; any exception during the checks
      // leaves it false and the pool uncleared.
      m_bWritePDT = false;
    }
    catch (Exception ex)
    {
      catchException(ex, "S0104Handler", "Initialisierung");
    }
  }

  public void elementEnde() throws XPMException
  {
    try
    {
      // Daten in den Pool übernehmen:
      setValues();

      // Prüfe KRW:
      pruefeKRW();

      // Prüfe Primärdiagnose:
      pruefePrimaerICD();
      
      pruefeRegel201_202();

      // Bearbeiten der KVDT Regeln

      pruefeRegel307();
      pruefeRegel308();

      pruefeRegel319();

      pruefeRegel427();

      pruefeRegel478_479();

      pruefeRegel480();

      pruefeRegel482();

      pruefeRegel486();
      
      pruefeRegel734();

      pruefeRegel774();

      pruefeRegel775();

      pruefeRegel776();

      pruefeRegel777();

      pruefeRegel174_534_530();

      // Wert aus f4131 für die Regeln 778, 779, 780 und 818:
      int nZahl = getInt(m_Element.getChildValue("f4131"));

      // The f4131 value is parsed once and passed to rules 778, 779, 780 and 818.
      pruefeRegel778(nZahl);
      pruefeRegel779(nZahl);
      pruefeRegel780(nZahl);

      pruefeRegel827();

      pruefeRegel783();

      pruefeRegel784();

      pruefeRegel790();

      pruefeRegel818(nZahl);

      pruefeRegel855();

      pruefeRegel828_829_830_843_854();

      pruefeRegel864();

      pruefeRegel869();
      
      // Unlike S0109Handler, the ambulant case is added only when addListenFall returns true.
      if (addListenFall())
        addFallAmbulant();

      // Jetzt KVDT-Meldungen anhängen:
      writePDTMeldungen();

      // The flag is set and the pool emptied only after writePDTMeldungen, so the messages are
      // written while the patient's data is still in the pool.
      m_bWritePDT = true;
      // letzten Patienten entfernen
      m_DatenPool.removeElements();
    }
    catch (Exception ex)
    {
      catchException(ex, "S0104Handler", "Prüfung");
    }
  }
}
