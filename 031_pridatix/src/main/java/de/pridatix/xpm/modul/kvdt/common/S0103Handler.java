/*
 * Handles a record of kind 3 as a start event. elementStart clears per-record state, sets
 * m_nSatzart to 3, increments m_nScheine and calls initSatz. elementEnde calls setValues, runs the
 * rule checks, optionally adds the case to the lists, writes the collected messages and empties
 * m_DatenPool. m_bWritePDT is false while the record is open and is set to true only after
 * writePDTMeldungen returns.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

public class S0103Handler extends Sadt0Handler
{

    public S0103Handler(String sXPath) throws XPMException
    {
        super(sXPath);
        m_bStartEvent = true;
    }

    @Override
    public void init() throws XPMException
    {
        f5000oldestValue = null;
        date4115 = null;
    }
    
    @Override
    public void elementStart() throws XPMException
    {
        // init is invoked explicitly so that f5000oldestValue and date4115 are cleared for every
        // new record before initSatz runs.
        init();
        try
        {
            m_nSatzart = 3;
            m_nScheine++;
            initSatz();				

            m_bWritePDT = false;
            f3010 = "";
        }
        catch (Exception ex)
        {
            catchException(ex, "S0103Handler", "Initialisierung");
        }
    }

    @Override
    public void elementEnde() throws XPMException
    {
        try
        {
            setValues();

            pruefePrimaerICD();
            pruefeRegel049(m_s4218);
            pruefeRegel201_202();
            pruefeRegel307();
            pruefeRegel308();
            pruefeRegel319();
            pruefeRegel354();
            pruefeRegel426();
            pruefeRegel478_479();
            pruefeRegel480();
            pruefeRegel482();
            pruefeRegel486();
            pruefeRegel734();
            pruefeRegel746();
            pruefeRegel774();
            pruefeRegel775();
            pruefeRegel776();
            pruefeRegel777();
            pruefeRegel174_534_530();
            // The f4131 value is converted once with getInt, and the same number is passed to
            // rules 778, 779, 780 and 818.
            int arztnr = getInt(m_Element.getChildValue("f4131"));
            pruefeRegel778(arztnr);
            pruefeRegel779(arztnr);
            pruefeRegel780(arztnr);
            pruefeRegel827();
            pruefeRegel783();
            pruefeRegel784();
            pruefeRegel790();
            pruefeRegel818(arztnr);
            pruefeRegel828_829_830_843_854();
            pruefeRegel864();
            pruefeRegel869();
            pruefeRegel876();
            pruefeRegel895();
            String scheinnr = m_Element.getChildValue("f3119");
            pruefeRegel537(scheinnr);
            pruefeRegel886();
            // addFallStationaer is called only when addListenFall returns true. The kind-4 handler
            // calls addFallAmbulant at this point instead.
            if (addListenFall() == true)
                addFallStationaer();
            writePDTMeldungen();
            m_bWritePDT = true;
            // Clearing the data pool is the last step. If any earlier call throws, control jumps
            // to the catch block and m_DatenPool is not emptied.
            m_DatenPool.removeElements();
        }
        catch (Exception ex)
        {
            catchException(ex, "S0103Handler", "Pr\u00fcfung");
        }
    }
}
