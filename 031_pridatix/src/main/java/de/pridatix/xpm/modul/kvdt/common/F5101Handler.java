package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * <p/>
 * Class F5101Handler
 * <p/>
 * processes field 5101.
 * </p>
 */
public class F5101Handler extends Sadt0Handler {

    public F5101Handler(String sXPath) throws XPMException {
        super(sXPath);
    }

    public void init() throws XPMException {
        // do nothing
    }

    public void elementStart() throws XPMException {
        // do nothing
    }

    public void elementEnde() throws XPMException {
        try {
            // The same value feeds rule 063/064 and the GNR statistics, so the statistics are kept
            // per pseudo-LANR.
            pruefeRegel063_064(m_Element.getValue(), "KVDT-R063", "Pseudo-LANR (für Krankenhausärzte im Rahmen der ASV-Abrechnung) des LE (Feld 5101)");
            pruefe5000erKennung();
            // add the GNR to the statistics of this LANR
                addGNRStatistik (m_Element.getValue(), sGNr_);

        } catch (Exception ex) {
            catchException(ex, "F5101Handler", "Prüfung");
        }
    }
}
