/*
 * Checks the f4103 field when its element ends. After pruefeR108, a value of exactly "3" adds
 * KVDT-R870, and also adds KVDT-R877 when f4115 is null or empty. Any other f4103 value adds
 * nothing here.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

import org.apache.commons.lang3.StringUtils;

public class S0103f4103Handler extends AbstractScon0Handler
{

    public S0103f4103Handler(String sXPath) throws XPMException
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
    }
	
    public void elementEnde() throws XPMException
    {
        try
        {
            pruefeR108();
            sValue_ = m_Element.getChildValue("f4103");
            // The literal is the receiver of equals, so a missing f4103 (null) simply compares
            // false instead of throwing.
            if ("3".equals(sValue_)) // KVDT-R870 und KVDT-R877
            {
                m_MeldungPool.addMeldung("KVDT-R870");
                String f4115 = m_Element.getChildValue("f4115");
                if (StringUtils.isEmpty(f4115))
                    m_MeldungPool.addMeldung("KVDT-R877");
            }
        }
        catch (Exception ex)
        {
            catchException(ex, "F4101Handler", "Pr\u00fcfung");
        }
    }
}
