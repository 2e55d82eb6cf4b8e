/*
 * Serializable holder for a VKNR with ambulant, inpatient and previous-quarter counters, all
 * starting at null or zero.
 */
package de.pridatix.xpm.modul.kvdt.common;

import java.io.Serializable;

public final class SAFallInfo implements Serializable
{
  private static final long serialVersionUID = 200L;

  public String m_sVKNR = null;
  public int m_nAmbulant = 0;
  public int m_nStationaer = 0;
  public int m_nVorQuartal = 0;
}
