/*
 * Acts only for the exact value "B"; any other value, including "b", does nothing. KVDT-R706 is
 * reported when the relevant quarter lies after the quarter parsed from "42025". With hdrg0Exists,
 * that quarter comes from the service-start date in m_s5028; otherwise m_ScheinQuartal is used.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.util.Quartal;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * -Feststellung der Behandlungsart
 *
 */
public class F5041Handler extends AbstractScon0Handler
{
    public F5041Handler(String sXPath)
            throws XPMException
    {
        super(sXPath);
    }

    @Override
    public void elementStart()
            throws XPMException
    {
    }

    @Override
    public void init()
            throws XPMException
    {
    }

    @Override
    public void elementEnde()
            throws XPMException
    {
        try
        {
            String f5041 = m_Element.getValue();
            if (f5041.equals("B"))
            {
                Quartal q42025 = new Quartal();
                q42025.parseQuartal("42025");
                if (hdrg0Exists)
                {
                    // check Behandlungsdatum
                    if (m_s5028 != null)
                    {
                        Quartal behandlungsQuartal = new Quartal();
                        // SimpleDateFormat is lenient by default, so a month of 13 rolls into the
                        // next year instead of failing. An empty m_s5028 makes parse throw
                        // ParseException, which lands in catchException.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                        Date behandlungsDate = dateFormat.parse(m_s5028);
                        behandlungsQuartal.parseQuartal(behandlungsDate);
                        // An equal quarter does not trigger the message, only one that after()
                        // reports as later.
                        if (behandlungsQuartal.after(q42025))
                        {
                            m_MeldungPool.addMeldung("KVDT-R706", "");
                        }
                    }
                }
                else
                {
                    // check aktuelles Quartal
                    if (m_ScheinQuartal.after(q42025))
                    {
                        m_MeldungPool.addMeldung("KVDT-R706", "");
                    }
                }
            }
        }
        catch(Exception ex)
        {
            catchException(ex, "F5041Handler", "Prüfung");
        }
    }
}
