/*
 * Serializable holder pairing the m_sGNR and m_sLANR strings with int fields that all start at 0.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import java.io.Serializable;

public final class GNRInfo implements Serializable
{
  private static final long serialVersionUID = 200L;
  /**
   * Fields are public and have no accessors, so callers read and write them directly.
   */
  public String m_sGNR = null;

  public String m_sLANR = null;
  
  public int m_nVorQuartal = 0;
  
  public int m_nSatz0101 = 0;
  public int m_nSatz0102 = 0;
  public int m_nSatz0103 = 0;
  public int m_nSatz0104 = 0;


}
