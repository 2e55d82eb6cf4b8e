/*
 * Handles a sad3 record with record type 13. It follows the same start and end steps as sad1 but
 * counts the case as stationary. It runs the same three rules and writes its PDT messages before
 * dropping the record's elements.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

public class Ssad3Handler extends Ssad0Handler {

    protected Ssad3Handler(final String sMsq) throws XPMException {

        super(sMsq);
        m_bStartEvent = true;
    }

    @Override
    public void elementStart() throws XPMException {

        try {

            m_nSatzart = 13;

            m_nScheine++;

            initSatz();

            m_bWritePDT = false;

        } catch (final Exception e) {
            catchException(e, "Ssad3Handler", "Initialisierung");
        }

    }

    @Override
    public void init() throws XPMException {
    }

    @Override
    public void elementEnde() throws XPMException {
        try {
            setValues();

            // Regel 048 Format und Datum
            pruefeRegel048();

            // Regel 201/202
            pruefeRegel201_202();

            // Regel 709 keine führende "0"
            pruefeRegel709();

            // false routes the case to the stationary counter in addFallStatistik.
            addFallStatistik(false);

            writePDTMeldungen();
            m_bWritePDT = true;

            m_DatenPool.removeElements();

        } catch (final Exception e) {
            catchException(e, "Ssad3Handler", "Prüfung");
        }
    }
}
