/*
 * Runs rule 063/064 on field 5101 when the element ends, passing the rule code and a field label
 * for messages, then runs the 5000 marker check; a thrown exception goes to catchException.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Bearbeitet das Feld 5101. <br/>
 */
public class F5101Handler extends Sadt0Handler {


    public F5101Handler(String sXPath) throws XPMException {
        super(sXPath);
    }

    public void elementStart() {
    }

    public void elementEnde() throws XPMException {
        try {
            pruefeRegel063_064(m_Element.getValue(), "KVDT-R063",
                "Pseudo-LANR (für Krankenhausärzte im Rahmen der ASV-Abrechnung) des LE (Feld 5101)");
            pruefe5000erKennung();
        } catch (Exception ex) {
            catchException(ex, "F5101Handler", "Prüfung");
        }
    }

    public void init() {
    }
}
