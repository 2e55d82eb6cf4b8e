package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeDatei;

/**
 * Output file with one shared instance and no row storage of its own.
 */
public final class XPMPDTListe extends AusgabeDatei {

    protected static XPMPDTListe            instance      = null;
    static final long                       serialVersionUID = 207;

    // --- N I C H T   S E R I A L I S I E R T E   M E T H O D E N -----

    protected XPMPDTListe() {
        super("PDTListe", 0, false);
    }

    /**
     * getInstance
     */
    public static XPMPDTListe getInstance() throws XPMException {
        // Created lazily on the first call. This class offers no setInstance.
        if (XPMPDTListe.instance == null) {
            XPMPDTListe.instance = new XPMPDTListe();
        }
        return XPMPDTListe.instance;
    }

} // XPMPDTListe
