/*
 * Once the bound element ends, checks its value and adds message KVDT-R814 to the shared message
 * pool when the value is present but is not exactly KADT1019.01.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

public class F9212Handler2 extends Skad0Handler {
    public F9212Handler2(String sXPath) throws XPMException {
        super(sXPath);
    }

    @Override
    public void init() throws XPMException {
    }

    /**
     * Vor Verarbeitung des Datensatzes
     *
     * @throws XPMException
     */
    @Override
    public void elementStart() throws XPMException {
    }

    /**
     * Nach Verarbeitung des Datensatzes
     *
     * @throws XPMException
     */
    @Override
    public void elementEnde() throws XPMException {
        try {
            // welche KVDT Version
            String feld9212 = m_Element.getValue();
            // A null value passes, but any other text is reported, including ADT1019.01, which the
            // sibling handler on the Sadt0Handler base accepts.
            if (feld9212 != null && !feld9212.equals("KADT1019.01")) {
                m_MeldungPool.addMeldung("KVDT-R814", "KADT1019.01");
            }
        }
        catch (Exception ex) {
            catchException(ex, "F9212Handler2", "Pr\u00fcfung");
        }
    }
}
