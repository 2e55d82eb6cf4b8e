package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Handler for field 5001 in record 0103; unlike the 0102 variant it runs no checks for 839, 837,
 * 859 or 838.
 */
public class S0103f5001Handler extends S0103Handler
{
    
    public S0103f5001Handler(String sXPath) throws XPMException
    {
        super(sXPath);
    }

    /**
     * Empty override, so the record-level reset in S0103Handler.init is not repeated for each 5001
     * entry.
     */
    @Override
    public void init() throws XPMException
    {
    }

    /**
     * Overrides the parent's record start, so Schein count and record init are not triggered for
     * each 5001 entry.
     */
    @Override
    public void elementStart() throws XPMException
    {
        // Vor jeder Fn wird der OPS-String geloescht. Somit kann es
        // nicht zu Ruecksetzungsfehlern kommen
        f5050 = "";				//Prozedurenliste ohne seitenlokalisations-
                                //anzeigende Schlüssel
        f5005 = "";				//Prozedurenliste mit seitenlokalisations-
                                //anzeigenden Schlüssel
        f5051 = "";				//Fremdkennzeichen der 1. Prozedur
        f5052 = "";				//Prozedurenliste nur mit seitenlokalisationsanzeigendem Schlüssel
        fk5074value = null;
        fk5075value = null;
        f5050count = 0;			//Anzahl der Prozeduren
    }

    @Override
    public void elementEnde() throws XPMException
    {
        try
        {
            pruefeOPSRegeln();
            pruefeRegel770_828_829();
            pruefeRegel816();
            pruefe5098_5099();
            // Statistics are counted only when a 5099 value is set.
            if (m_s5099!=null)
                addGNRStatistik(m_s5099, sGNr_);
            String gnr = m_Element.getChildValue("f5001");
            pruefeRegel868(gnr, m_Element.getChildValue("f5010"));
            // These checks read the lists gathered for this entry, so they must follow the OPS
            // checks.
            pruefeRegel888(gnr, f5050);
            pruefeRegel889(gnr, f5051);
            pruefeRegel890(gnr, f5052);
            pruefeRegel894();
            pruefeRegel892(sGNr_);
        }
        catch (Exception ex)
        {
            catchException(ex, "S0103f5001Handler", "Pr\u00fcfung");
        }
    }
}
