/*
 * Reports KVDT-R750 with the value when field 0201 is not among the operating-site numbers
 * collected in m_setBSNr. This depends on those numbers being gathered first, as F0201Handler adds
 * each one it reads.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

/**
 * Feld 0201 muss mit einer der erfassten Betriebsstaettennummern uebereinstimmen
 */
public class F0201Handler2 extends SrvsaHandler
{

    protected F0201Handler2(String _sFeldkennung) throws XPMException
    {
        super(_sFeldkennung);

    }

    @Override
    public void elementStart() throws XPMException
    {

    }

    @Override
    public void elementEnde() throws XPMException
    {
        try
        {
            if (!m_setBSNr.contains(m_Element.getValue()))
                m_MeldungPool.addMeldung("KVDT-R750", m_Element.getValue());
        }
        catch (Exception e)
        {
            catchException(e, "F0201Handler2", "Prüfung");
        }
    }

    @Override
    public void init() throws XPMException
    {
        
    }

}
