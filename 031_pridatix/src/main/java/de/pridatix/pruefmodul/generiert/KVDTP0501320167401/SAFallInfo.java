/*
 * Holds case counters for one VKNR/KTAB (ambulatory, inpatient, previous quarter) as a
 * serializable record with public mutable fields.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import java.io.Serializable;

public final class SAFallInfo implements Serializable
{
   private static final long serialVersionUID = 200L;
   
   public String m_sVKNR         = null; // VKNR/KTAB
   public int m_nAmbulant        = 0;
   public int m_nStationaer      = 0;
   public int m_nVorQuartal      = 0; // Vorquartalsfälle
   
} // Ende SAFallInfo
