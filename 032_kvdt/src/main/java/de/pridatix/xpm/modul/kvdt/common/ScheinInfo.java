/*
 * Serializable record of one Schein's flags, identifiers, patient data, quarter and record type,
 * with a method that makes a copy of it.
 */
package de.pridatix.xpm.modul.kvdt.common;

import java.io.Serializable;

/**
 * Angaben zu einem Schein
 * 
 */
public final class ScheinInfo implements Serializable
{
  /**
   * A fixed serialVersionUID keeps serialized instances readable as long as the field layout stays
   * compatible.
   */
  private static final long serialVersionUID = 200L;

  public boolean m_bDokuAbgabe = false;
  public boolean m_bScheinAbgabe = false;
  public boolean m_bUeSchein = false;

  public int m_nKlammerId = 0;
  public String m_sSortKey = null;
  public String m_sVKNR = null;
  public String m_sKTAB = null;
  public String m_sName = null;
  public String m_sNr = null;
  public String m_sGeburt = null;
  public int m_nFallNr = 0;
  public String m_sQuartal = null;
  public String m_sMFR = null;
  public int m_nSatzart = 0;
  public int m_nSU = 0;
  public String m_sEinlesetag = null;
  public String m_sAbrG = null;
  
  /**
   * Erzeugt eine 1:1 Kopie dieses Scheins
   */
  public final ScheinInfo copy() throws Exception
  {
    // Copies each field one by one, so the Strings are shared rather than duplicated. A new field
    // must be added here as well, or copies keep its default value.
    ScheinInfo schein = new ScheinInfo();
    
    schein.m_bDokuAbgabe = m_bDokuAbgabe;
    schein.m_bScheinAbgabe = m_bScheinAbgabe;
    schein.m_bUeSchein = m_bUeSchein;
    
    schein.m_nKlammerId = m_nKlammerId;
    schein.m_sSortKey = m_sSortKey;
    schein.m_sVKNR = m_sVKNR;
    schein.m_sKTAB = m_sKTAB;
    schein.m_sName = m_sName;
    schein.m_sNr = m_sNr;
    schein.m_sGeburt = m_sGeburt;
    schein.m_nFallNr = m_nFallNr;
    schein.m_sQuartal = m_sQuartal;
    schein.m_sMFR = m_sMFR;
    schein.m_nSatzart = m_nSatzart;
    schein.m_nSU = m_nSU;
    schein.m_sEinlesetag = m_sEinlesetag;
    schein.m_sAbrG = m_sAbrG;
    return schein;
  }
}
