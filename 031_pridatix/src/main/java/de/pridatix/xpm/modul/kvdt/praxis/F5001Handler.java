/*
 * Handles field 5001 entries. The start resets the per-entry counters and the list of seen fields.
 * The end looks up the number in GOStamm, derives flags from the Zusatzangabe values 5035 and
 * 5036, runs the format and rule 749 checks, and keeps a running DokuAbgabe flag.
 */
package de.pridatix.xpm.modul.kvdt.praxis;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.modul.kvdt.common.Sadt0Handler;

public class F5001Handler extends Sadt0Handler
{
    protected F5001Handler(final String sXPath) throws XPMException
    {
        super(sXPath);

        m_bStartEvent = true;
    }

    @Override
    public void init() throws XPMException
    {
    }

    @Override
    public void elementStart() throws XPMException
    {
        try
        {
            f5077count = 0;
            f5079count = 0;
            m_a5000er.clear();
            m_a5000er.add("f5001");
        }
        catch (final Exception ex)
        {
            catchException(ex, "F5001Handler", "Initialisierung");
        }
    }

    @Override
    public void elementEnde() throws XPMException
    {
        /*
         * Herzstück der "Endlos"-Satzart 8000...
         * - Satzspezifische Prüfungen
         * - Formatprüfungen
         */
        try
        {
            sGNr_ = m_Element.getValue();
            m_nGNrMultiplikator = 1;

            // If GOStamm is not valid, gnr_ and setZusatzangabe_ are not updated here and keep
            // what an earlier entry left.
            if (GOStamm.isValid())
            {
                gnr_ = GOStamm.getGnr(sGNr_);            // berücksichtigt LN-Sätze

                if (gnr_ == null)
                    setZusatzangabe_ = null;
                else
                    setZusatzangabe_ = gnr_.getZusatzangabe();
            }

            // Laborfeststellungen ...
            // Konsistenz wird durch alleinige Behandlung in F5xxx geprüft
            bPruefung703_ = setZusatzangabe_ != null && setZusatzangabe_.contains("5035");
            bPruefung704_ = setZusatzangabe_ != null && setZusatzangabe_.contains("5036");

            pruefeGOFormat();          // SXTAL_Format.CMD Prüfungen (max vier Sätze)

            pruefeRegel749();

            // Sticky: once any number is found in kvx5 field 5001 while DokuAbgabeListe is valid,
            // the flag stays true until Scon0Handler.init resets it.
            if (!m_bDokuAbgabe)
                m_bDokuAbgabe =
                    DokuAbgabeListe.getValid() && m_kvx5.getFeld5001(sGNr_);
        }
        catch (final Exception ex)
        {
            catchException(ex, "F5001Handler", "Prüfung");
        }
    }
}
