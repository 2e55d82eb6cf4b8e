package de.pridatix.pruefmodul.generiert.EVKHK0420320187401;

import de.pridatix.xpm.core.XPMException;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Klasse Service_tmrHandler <br>
 * Liest das Unterschriftsdatum und prüft, dass es nicht in der Zukunft liegt. <br> 
 */
public class Service_tmrHandler extends Clinical_document_headerHandler
{
    protected Service_tmrHandler(String name) throws XPMException 
    {
        super(name);
    }

    public void elementStart() throws XPMException
    {
    }

    /**
     * Runs at element end, after the V attribute is available; elementStart does nothing.
     */
    public void elementEnde() throws XPMException
    {
		try
		{
			// Strict parsing fails on impossible day or month values, so they reach the
			// ParseException branch like text the format cannot read.
			m_SciphoxFormat.setLenient(false);
			try
			{
			    m_sServiceTmr = m_Element.getAttributeValue("V");	
			    // An empty value is neither parsed nor reported.
			    if (m_sServiceTmr.length() > 0)
			    {
			        m_dateUnterschrift = m_SciphoxFormat.parse(m_sServiceTmr);
		    		Date dateCurrent = Calendar.getInstance().getTime();
		    		// The date is compared with the current moment, and no DMP-001 is reported
		    		// while the future-date test is switched off.
		    		if (m_dateUnterschrift.after(dateCurrent) && !isDateTestDeactivated)
		    			m_MeldungPool.addMeldung("DMP-001", "Unterschriftsdatum");
			    }
			}
			catch (ParseException e)
			{
			    // Ungültiges Datum: Wert verwerfen und melden
			    m_sServiceTmr = "";
			    m_MeldungPool.addMeldung("DMP-036", "Unterschriftsdatum");
			}
			// Strict parsing is restored on the shared formatter once this element is done.
			m_SciphoxFormat.setLenient(false);
		}
		catch (Exception e)
		{
			catchException(e, "Service_tmrHandler", "Prüfung");
		}
	} 

    public void init() throws XPMException
    {
    }
}
