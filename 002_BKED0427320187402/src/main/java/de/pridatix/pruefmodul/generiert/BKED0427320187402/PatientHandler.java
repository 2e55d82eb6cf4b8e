/*
 * Registers error-list parameters for the patient's id, name and birth date when the element ends,
 * then checks the birth date and the gender code. A birth date that does not parse gives BKA-061,
 * and other exceptions go to catchException.
 */
package de.pridatix.pruefmodul.generiert.BKED0427320187402;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.pruefung.Element;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class PatientHandler extends Clinical_document_headerHandler
{
    
    protected PatientHandler(String s) throws XPMException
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
        	Element tmpElement = m_Element.getChild("person");
        	m_sValue = null;
        	if(tmpElement != null)
        	{
        		m_sValue             = tmpElement.getChildAttributeValue("id", "EX");
        		FehlerListe.addParameter("DMP_NR", m_sValue);

//        		Ermitteln des Namens
            	String sNameFAM = tmpElement.findChildAttributeValue("person_name/nm/FAM", "V");
            	String sNameGIV = tmpElement.findChildAttributeValue("person_name/nm/GIV", "V");
            	// NAME is built as FAM, a comma and a space, then GIV: the values A and B give "A,
            	// B".
            	m_sValue = sNameFAM + ", " + sNameGIV;
            	if(m_sValue.length() > 0)
            	{
            		FehlerListe.addParameter("NAME", m_sValue);
            	}
        	}
        	m_sValue             = m_Element.getChildAttributeValue("birth_dttm", "V");
        	if(m_sValue != null && m_sValue.length() > 0)
        	{
        		try
        		{
//        			Format des Geburtsdatums ändern
        			String sGebDat = m_sValue;
        			// sGebDat keeps the raw text, so the reformatting below works on the original
        			// characters and not on the adjusted string that is parsed.
        			m_sValue = datumNullAnpassung(m_sValue);
        			Date dGebDat = m_SciphoxFormat.parse(m_sValue);
        			
        			// Geburtsdatum darf nicht in der Zukunft liegen!
        			Date dToday = Calendar.getInstance().getTime();
        			if(dGebDat.after(dToday))
        			{
        				m_MeldungPool.addMeldung("DMP-005", "Geburtsdatum");
        			}
        			else
        			{
        				// Reorders yyyy-MM-dd into dd.MM.yyyy by fixed positions. Text shorter
        				// than ten characters throws StringIndexOutOfBoundsException, which goes
        				// to the outer catch, so GEB_AM is not added; a future birth date is
        				// passed on unformatted.
        				sGebDat = sGebDat.substring(8, 10) + '.' + sGebDat.substring(5, 7) + '.' + sGebDat.substring(0, 4);
        			}
        			FehlerListe.addParameter("GEB_AM", sGebDat);
        		}
        		catch(ParseException pex)
        		{
        			m_MeldungPool.addMeldung("BKA-061", "Geburtsdatum");
        		}
        	}
        	m_sValue             = m_Element.getChildAttributeValue("administrative_gender_cd", "V");
        	// Each check tests for null first: M gives BKA-068, UN gives BKA-078, and any other
        	// code adds nothing.
        	if(m_sValue != null && m_sValue.equals("M"))
        	{
        		m_MeldungPool.addMeldung("BKA-068");
        	}
        	if(m_sValue != null && m_sValue.equals("UN"))
        	{
        		m_MeldungPool.addMeldung("BKA-078");
        	}
        }
        catch(Exception ex)
        {
        	catchException(ex,  "PatientHandler", "Prüfung");
        }        
    }
    
}
