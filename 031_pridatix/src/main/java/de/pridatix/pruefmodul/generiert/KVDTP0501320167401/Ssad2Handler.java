/*
 * Handles a sad2 record with record type 11's sibling number 12. It follows the same start and end
 * steps as sad1 and also counts the case as ambulant. In addition it checks rule 049 on the value
 * of field 4218, taken from the record element.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

public class Ssad2Handler extends Ssad0Handler {

    protected Ssad2Handler(final String sMsq) throws XPMException {

        super(sMsq);
        m_bStartEvent = true;
    }

    @Override
    public void elementStart() throws XPMException {

        try {

            m_nSatzart = 12;

            m_nScheine++;

            initSatz();

            m_bWritePDT = false;

        } catch (final Exception e) {
            catchException(e, "Ssad2Handler", "Initialisierung");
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

            // Builds the child path from "ssad2f4218" and "/f4218" in the shared buffer. The value
            // found there goes to rule 049, which only this handler checks.
            m_sBuffer.replace("ssad2f4218").append("/f4218");
            pruefeRegel049(m_Element.findChildValue(m_sBuffer.toString()));

            // true, so the case counts as ambulant, as with sad1.
            addFallStatistik(true);

            writePDTMeldungen();
            m_bWritePDT = true;

            m_DatenPool.removeElements();

        } catch (final Exception e) {
            catchException(e, "Ssad2Handler", "Prüfung");
        }
    }
}
