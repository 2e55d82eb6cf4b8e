/*
 * Parses the element's V attribute into m_dateUnterschrift with the shared m_SciphoxFormat and
 * keeps the raw text in m_sServiceTmr. GesetzlicheKrankenversicherungHandler later compares
 * Einlesedatum and VersicherungsschutzEnde against this date.
 */
package de.pridatix.pruefmodul.generiert.BKED0427320187402;

import de.pridatix.xpm.core.XPMException;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class Service_tmrHandler extends Clinical_document_headerHandler
{
    
    protected Service_tmrHandler(String s) throws XPMException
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
            // Strict parsing rejects out-of-range fields; the shared format stays strict.
            m_SciphoxFormat.setLenient(false);
            
            try
            {
               
                m_sServiceTmr = m_Element.getAttributeValue("V");
                // If parse throws ParseException, the assignment does not happen, so
                // m_dateUnterschrift keeps any earlier value and BKA-044 is added instead.
                m_dateUnterschrift   = m_SciphoxFormat.parse(m_sServiceTmr);
                
                if (m_dateUnterschrift != null)
                {
                    // Prüfen, ob Unterschriftsdatum in der Zukunft liegt
                    Date dToday = Calendar.getInstance().getTime();
                    
                    // A future date gives DMP-005 unless isDateTestDeactivated is true; a date
                    // equal to the current time passes because after is strict.
                    if (m_dateUnterschrift.after(dToday) && !isDateTestDeactivated)
                    	m_MeldungPool.addMeldung("DMP-005", "Unterschriftsdatum");
                }   
            }
            catch (ParseException pex)
            {
            	m_MeldungPool.addMeldung("BKA-044","Unterschriftsdatum");
            }
            
            m_SciphoxFormat.setLenient(false);
    	
        }
        catch(Exception ex)
        {
        	catchException(ex,  "Service_tmrHandler", "Prüfung");
        }        
    }
    
}
