/*
 * Handles a sad1 record, counted as an ambulant case. It uses record type 11, counts one Schein
 * and opens the error group on start. On end it reads the fields, runs rules 048, 201/202 and 709,
 * adds the case, and writes the PDT messages.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

public class Ssad1Handler extends Ssad0Handler {

    protected Ssad1Handler(final String sMsq) throws XPMException {

        super(sMsq);
        m_bStartEvent = true;
    }

    @Override
    public void elementStart() throws XPMException {

        try {

            m_nSatzart = 11;

            m_nScheine++;

            initSatz();

            // Cleared here and set only after writePDTMeldungen, marking that record's messages as
            // written.
            m_bWritePDT = false;

        } catch (final Exception e) {
            catchException(e, "Ssad1Handler", "Initialisierung");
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

            addFallStatistik(true);

            writePDTMeldungen();
            m_bWritePDT = true;

            // Drops the collected elements so the next record starts without them.
            m_DatenPool.removeElements();

        } catch (final Exception e) {
            catchException(e, "Ssad1Handler", "Prüfung");
        }
    }

}
