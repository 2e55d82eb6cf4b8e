/*
 * Holds one GNR with its LANR and several int counters in public fields for serialization; all
 * ints start at 0 and strings at null.
 */
package de.pridatix.xpm.modul.kvdt.common;

import java.io.Serializable;

/**
 * Die Klasse dient als Datenklasse.
 *
 */
final public class GNRInfo
implements Serializable  {

    /**
     * Must stay the same for serialized data to remain readable.
     */
    private static final long serialVersionUID = 200L;

    // keine Getter und Setter!
    public String m_sGNR = null;
    public String m_sLANR = null;
    public int m_nVorQuartal = 0;
    public int m_nSatz0101 = 0;
    public int m_nSatz0102 = 0;    
    public int m_nSatz0103 = 0;
    public int m_nSatz0104 = 0;

}
