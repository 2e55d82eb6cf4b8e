/*
 * Looks up the element value as an OPS code and reports KVDT-R223 with the value when OPSStamm
 * holds no entry for it. While OPSStamm is not valid, nothing is read or checked.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.OPS.Opscode;

/**
 * F5035 - OPS-Nummer zur Leistung
 *
 */
public class F5035HdrgHandler extends Shdrg1Handler
{
    public F5035HdrgHandler(String sXPath)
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
            if (OPSStamm.isValid())
            {
                // The value is passed to getOpsCode exactly as read, without trimming, so
                // surrounding spaces take part in the lookup.
                String f5035 = m_Element.getValue();
                Opscode opsCode = OPSStamm.getOpsCode(f5035);
                if (opsCode == null)
                {
                    m_MeldungPool.addMeldung("KVDT-R223", f5035);
                }
            }
        }
        catch(Exception ex)
        {
            catchException(ex, "F5035HdrgHandler", "Prüfung");
        }
    }
}
