/*
 * Holds per-case values in public fields for serialization; ints start at 0 and strings at null.
 */
package de.pridatix.xpm.modul.kvdt.common;

import java.io.Serializable;

final public class FallInfo
implements Serializable  {

    /**
     * Must stay the same for serialized data to remain readable.
     */
    private static final long serialVersionUID = 200L;

    // keine Getter und Setter!
    public String m_sVKNR = null;
    public String m_sKTAB = null;
    public int m_nMStatus = 0;
    public int m_nFStatus = 0;
    public int m_nRStatus = 0;
    public int m_nVorQuartal = 0;
    
	    
}
