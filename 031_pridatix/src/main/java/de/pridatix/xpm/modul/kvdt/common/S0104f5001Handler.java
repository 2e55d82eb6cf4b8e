/*
 * Checks one f5001 element of a kind-4 record. elementStart clears the procedure lists,
 * fk5074value, fk5075value and the procedure count held in inherited fields. elementEnde runs the
 * OPS and rule checks, then tests which children are present. Unlike the S0102 variant, there is
 * no rule-838 comparison, and the f5099 and f5101 children are looked up once into locals.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.pruefung.Element;

public class S0104f5001Handler extends S0104Handler
{
    
    public S0104f5001Handler(String sXPath) throws XPMException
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
            pruefeRegel839();
            Element f5099 = m_Element.getChild("f5099");
            Element f5101 = m_Element.getChild("f5101");
            // These two tests together enforce exactly one of f5099 and f5101. Neither present and
            // both present each add KVDT-R837.
            if (f5099 == null && f5101 == null)
                m_MeldungPool.addMeldung("KVDT-R837");
            if (f5099 != null && f5101 != null)
                m_MeldungPool.addMeldung("KVDT-R837");
            // Here the statistic depends on the f5099 child existing; the S0102 variant tests
            // m_s5099 instead.
            if (f5099!=null)
                addGNRStatistik(m_s5099, sGNr_);
            // At least one of f5098 and f5102 must exist, otherwise KVDT-R859 is raised. Both
            // present is accepted.
            if (m_Element.getChild("f5098") == null && m_Element.getChild("f5102") == null)
                m_MeldungPool.addMeldung("KVDT-R859");
            // Rules 888 to 890 receive the raw f5001 value plus the lists reset in elementStart;
            // rule 892 gets sGNr_.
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
            catchException(ex, "S0104f5001Handler", "Pr\u00fcfung");
        }
    }
}
