/*
 * Carries one case's data for the KADT sort list as a serializable record;
 * Skad0Handler.writeSortierListe reads it and sets m_nFallNr while writing rows.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import java.io.Serializable;

public final class ScheinInfo implements Serializable
{
   private static final long serialVersionUID = 200L;
   
   public boolean m_bDokuAbgabe  = false;
   public boolean m_bScheinAbgabe= false;
   public boolean m_bUeSchein    = false;
   
   public int m_nKlammerId   = 0;
   /**
    * writeSortierListe groups rows by the first getSortKeyGroupLength() characters of this key, so
    * it must be non-null and that long; prefixes A, A, B give case numbers 1, 2, 1.
    */
   public String m_sSortKey  = null;
   public String m_sVKNR     = null;
   public String m_sKTAB     = null;
   public String m_sName     = null;
   public String m_sNr       = null;
   public String m_sGeburt   = null;
   public int m_nFallNr      = 0; // Fall-Nr. in der Sortierliste
   public String m_sQuartal  = null;
   public String m_sMFR      = null;
   public int m_nSatzart     = 0;
   public int m_nSU          = 0;
   public String m_sEinlesetag = null;
   public String m_sAbrG     = null;
   
   /**
    * Copies each field into a new instance; the String fields share the same immutable objects.
    */
   public final ScheinInfo copy() throws Exception {
      ScheinInfo s1 = new ScheinInfo();
      
      s1.m_bDokuAbgabe = m_bDokuAbgabe;
      s1.m_bScheinAbgabe= m_bScheinAbgabe;
      s1.m_bUeSchein = m_bUeSchein;
      s1.m_nKlammerId = m_nKlammerId;
      s1.m_sSortKey = m_sSortKey;
      s1.m_sVKNR = m_sVKNR;
      s1.m_sKTAB = m_sKTAB;
      s1.m_sName = m_sName;
      s1.m_sNr = m_sNr;
      s1.m_sGeburt = m_sGeburt;
      s1.m_nFallNr = m_nFallNr;
      s1.m_sQuartal = m_sQuartal;
      s1.m_sMFR = m_sMFR;
      s1.m_nSatzart = m_nSatzart;
      s1.m_nSU = m_nSU;
      s1.m_sEinlesetag = m_sEinlesetag;
      s1.m_sAbrG = m_sAbrG;
      
      return (s1);
   }
}
