package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeDatei;

/**
 * Output file with one shared instance. Unlike the report lists, it holds no rows itself.
 */
public final class XPMKommunikationsSatz extends AusgabeDatei {

    protected static XPMKommunikationsSatz  instance      = null;
    static final long                       serialVersionUID = 207;

    // --- N I C H T   S E R I A L I S I E R T E   M E T H O D E N -----

    protected XPMKommunikationsSatz() {
        super("KommunikationsSatz", 0, false);
    }

    /**
     * getInstance
     */
    public static XPMKommunikationsSatz getInstance() throws XPMException {
        // Created lazily on the first call, and this class has no setInstance to replace it.
        if (XPMKommunikationsSatz.instance == null) {
            XPMKommunikationsSatz.instance = new XPMKommunikationsSatz();
        }
        return XPMKommunikationsSatz.instance;
    }

} // XPMKommunikationsSatz
