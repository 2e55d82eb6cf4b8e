/*
 * Checks one f5001 element inside an S0102 record. elementStart clears the procedure lists, the
 * fk5074/fk5075 values and the procedure count, which are fields kept between elements.
 * elementEnde runs the OPS and rule checks on the finished element and adds a KVDT message code to
 * m_MeldungPool for each violated presence or comparison rule. Any exception raised during the
 * checks is passed to catchException.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

public class S0102f5001Handler extends S0102Handler
{
    
    public S0102f5001Handler(String sXPath) throws XPMException
    {
        super(sXPath);
    }

    @Override
    public void init() throws XPMException
    {
    }

    @Override
    public void elementStart() throws XPMException
    {
        // Vor jeder Fn wird der OPS-String geloescht. Somit kann es
        // nicht zu Ruecksetzungsfehlern kommen
        fk5074value = null;		
        fk5075value = null;		
        f5050 = "";				//Prozedurenliste ohne seitenlokalisations-
                                //anzeigende Schlüssel
        f5005 = "";				//Prozedurenliste mit seitenlokalisations-
                                //anzeigenden Schlüssel
        f5051 = "";				//Fremdkennzeichen der 1. Prozedur
        f5052 = "";				//Prozedurenliste nur mit seitenlokalisationsanzeigendem Schlüssel
        // The count restarts at zero here, so it only covers procedures of the current f5001
        // element.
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
            pruefeRegel839();
            // Rule 838 applies only when m_nSU is 28 and s4226 is non-null and non-empty, and only
            // if an f5100 child exists. A differing f5100 value raises KVDT-R838; for example,
            // s4226 "A" with f5100 "B" adds the message.
            if (m_nSU == 28 && s4226!=null)
            {
                if (!s4226.isEmpty() && m_Element.getChild("f5100")!= null)
                {
                    // Feld 5100 ist nur zu beachten, wenn 4226 gefüllt ist
                    if (!s4226.equals(m_Element.getChildValue("f5100")))
                        m_MeldungPool.addMeldung("KVDT-R838");
                }
            }
            if (m_s5099!=null)
                addGNRStatistik(m_s5099, sGNr_);
            // Exactly one of f5099 and f5101 must be present. The two tests raise KVDT-R837 both
            // when neither child exists and when both do.
            if (m_Element.getChild("f5099") == null && m_Element.getChild("f5101") == null)
                m_MeldungPool.addMeldung("KVDT-R837");
            if (m_Element.getChild("f5099") != null && m_Element.getChild("f5101") != null)
                m_MeldungPool.addMeldung("KVDT-R837");
            // At least one of f5098 and f5102 is required. Unlike the R837 pair, having both
            // present raises nothing.
            if (m_Element.getChild("f5098") == null && m_Element.getChild("f5102") == null)
                m_MeldungPool.addMeldung("KVDT-R859");
            // Rules 888 to 890 get this raw f5001 value together with the lists reset in
            // elementStart, while rule 892 is given sGNr_ instead.
            String gnr = m_Element.getChildValue("f5001");
            pruefeRegel868(gnr, m_Element.getChildValue("f5010"));
            pruefeRegel888(gnr, f5050);
            pruefeRegel889(gnr, f5051);
            pruefeRegel890(gnr, f5052);
            pruefeRegel894();
            pruefeRegel892(sGNr_);
        }
        catch (Exception ex)
        {
            // Catching Exception also covers runtime exceptions from any rule check. They go to
            // catchException with the class name and the phase label "Prüfung".
            catchException(ex, "S0102f5001Handler", "Pr\u00fcfung");
        }
    }
}
