/*
 * Parses the header date's V attribute into m_dateKopf with the shared m_SciphoxFormat;
 * GesetzlicheKrankenversicherungHandler compares that date with the cost-bearer validity quarters.
 * An empty or missing value skips parsing and leaves m_dateKopf unchanged.
 */
package de.pridatix.pruefmodul.generiert.BKED0427320187402;

import de.pridatix.xpm.core.XPMException;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class Origination_dttmHandler extends Clinical_document_headerHandler
{
    
    protected Origination_dttmHandler(String s) throws XPMException
    {
        super(s);
    }
    
    @Override
	public void init() throws XPMException
    {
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
        	m_sDokdatum = m_Element.getAttributeValue("V");
        	if (m_sDokdatum != null && m_sDokdatum.length() > 0)
			{
				// Strict parsing rejects out-of-range fields, e.g. month 13 gives BKA-044; the
				// shared format stays strict afterwards.
				m_SciphoxFormat.setLenient(false);
				try
				{
					m_dateKopf = m_SciphoxFormat.parse(m_sDokdatum);

					// Prüfen, ob Kopfdatendatum in der Zukunft liegt
					Date dToday = Calendar.getInstance().getTime();
					// DMP-005 is added only for a date strictly after the current time, and only
					// while isDateTestDeactivated is false.
					if (m_dateKopf.after(dToday) && !isDateTestDeactivated)
						m_MeldungPool.addMeldung("DMP-005", "Kopfdatendatum");
				} catch (ParseException pex)
				{
					// When parsing fails, m_dateKopf keeps its earlier value, and the raw text is
					// passed along with the message.
					m_MeldungPool.addMeldung("BKA-044","Kopfdatendatum", m_sDokdatum);
				}
				m_SciphoxFormat.setLenient(false);
			}
        }
        catch(Exception ex)
        {
        	catchException(ex,  "Origination_dttmHandler", "Prüfung");
        }        
    }
    
}
