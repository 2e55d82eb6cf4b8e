/*
 * Handles a record of kind 4 as a start event. elementStart clears state, sets m_nSatzart to 4,
 * counts the record in m_nScheine and calls initSatz. elementEnde calls setValues, runs the rule
 * checks, adds the case through addFallAmbulant when addListenFall allows it, writes the messages
 * and empties m_DatenPool. m_bWritePDT turns true only after writePDTMeldungen completes.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

public class S0104Handler extends Sadt0Handler
{
    
    public S0104Handler(String sXPath) throws XPMException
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
        // Calling init here resets f5000oldestValue and date4115 for each new record.
        init();		
        try
        {
            // ----- Initialisierung je Satz ---------
            m_nSatzart = 4;
            m_nScheine++;
            initSatz();				// Initialisierung eines Satzes

            m_bWritePDT = false;
            f3010 = "";
        }
        catch (Exception ex)
        {
            catchException(ex, "S0104Handler", "Initialisierung");
        }
    }

    @Override
    public void elementEnde() throws XPMException
    {
        try
        {
            setValues();
            pruefePrimaerICD();
            pruefeRegel201_202();
            pruefeRegel307();
            pruefeRegel308();
            pruefeRegel319();
            // Where the kind-3 handler calls rule 426, this one calls rule 427. It also skips
            // rules 049, 354 and 746, and runs rule 895 after 886 rather than before 537.
            pruefeRegel427();
            pruefeRegel478_479();
            pruefeRegel480();
            pruefeRegel482();
            pruefeRegel486();
            pruefeRegel734();
            pruefeRegel774();
            pruefeRegel775();
            pruefeRegel776();
            pruefeRegel777();
            pruefeRegel174_534_530();
            // A single getInt conversion of f4131 feeds rules 778, 779, 780 and 818.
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
            String scheinnr = m_Element.getChildValue("f3119");
            pruefeRegel537(scheinnr);
            pruefeRegel886();
            pruefeRegel895();
            if (addListenFall() == true)
                addFallAmbulant();
            writePDTMeldungen();
            m_bWritePDT = true;
            // The data pool is only cleared when every preceding step has completed without an
            // exception.
            m_DatenPool.removeElements();
        }
        catch (Exception ex)
        {
            catchException(ex, "S0104Handler", "Pr\u00fcfung");
        }
    }
}
