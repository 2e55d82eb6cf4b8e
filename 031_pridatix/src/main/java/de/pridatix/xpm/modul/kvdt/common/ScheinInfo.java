/*
 * Stores the per-case data used to sort SCHEIN lists, as plain public mutable fields. Its copy
 * method gives a shallow copy that shares string references, which is harmless because strings are
 * immutable.
 */
package de.pridatix.xpm.modul.kvdt.common;

import java.io.Serializable;

/**
 * Fall-Info fuer Sortierung SCHEIN-Listen
 */
public final class ScheinInfo implements Serializable {

    /**
     * A fixed ID keeps serialized instances readable as long as it stays unchanged.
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
    /**
     * Unlike the other string fields, this one starts as an empty string rather than null.
     */
    public String m_sMFR = new String();
    public int m_nSatzart = 0;
    public int m_nSU = 0;
    public String m_sEinlesetag = null;
    public String m_sAbrG = null;

    /**
     * Erzeugt eine flache Kopie dieses Objekts
     *
     * @return neue Kopie
     * @throws Exception
     */
    public final ScheinInfo copy() throws Exception {

        // Every field is copied explicitly after default construction, so a field added later
        // keeps its default in copies unless it is also listed here.
        ScheinInfo schein = new ScheinInfo();

        schein.m_bDokuAbgabe = this.m_bDokuAbgabe;
        schein.m_bScheinAbgabe = this.m_bScheinAbgabe;
        schein.m_bUeSchein = this.m_bUeSchein;
        schein.m_nKlammerId = this.m_nKlammerId;

        schein.m_sSortKey = this.m_sSortKey;

        schein.m_sVKNR = this.m_sVKNR;
        schein.m_sKTAB = this.m_sKTAB;
        schein.m_sName = this.m_sName;
        schein.m_sNr = this.m_sNr;
        schein.m_sGeburt = this.m_sGeburt;
        schein.m_nFallNr = this.m_nFallNr;
        schein.m_sQuartal = this.m_sQuartal;
        schein.m_sMFR = this.m_sMFR;
        schein.m_nSatzart = this.m_nSatzart;
        schein.m_nSU = this.m_nSU;
        schein.m_sEinlesetag = this.m_sEinlesetag;
        schein.m_sAbrG = this.m_sAbrG;

        return schein;
    }
}
