/*
 * Reads the document date from the V attribute into m_sDokdatum and parses it with the shared
 * m_SciphoxFormat into m_dateKopf. It reports a date in the future or one that fails to parse.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0421420187401;

import de.pridatix.xpm.core.XPMException;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;


public class Origination_dttmHandler
    extends Clinical_document_headerHandler
{  


  protected Origination_dttmHandler( String xpfad ) throws XPMException
  {
    super( xpfad );
  };

  public void init() throws XPMException
  {
  };

  public void elementStart() throws XPMException
  {
  };
  
  public void elementEnde() throws XPMException
  {
    try
    {
      m_sDokdatum = m_Element.getAttributeValue("V");
      // An empty date skips parsing, so m_dateKopf keeps its earlier value and no message is
      // added.
      if(m_sDokdatum.length()>0)
      {
        // The shared format parses strictly, so month 13 gives DMP-036. It is set strict again
        // below, on both the success path and the ParseException path.
        m_SciphoxFormat.setLenient(false);
        try 
        {
          m_dateKopf   = m_SciphoxFormat.parse(m_sDokdatum);
          Date today   = Calendar.getInstance().getTime();
          // DMP-001 for a future date is suppressed while isDateTestDeactivated is set; on a parse
          // failure m_dateKopf is left unchanged.
          if (m_dateKopf.after(today) && !isDateTestDeactivated)
            m_MeldungPool.addMeldung("DMP-001", "Kopfdatendatum");
        }
        catch (ParseException e) 
        {
          m_MeldungPool.addMeldung("DMP-036", "Kopfdatendatum",m_sDokdatum);
        }
        m_SciphoxFormat.setLenient(false);
      }
    }
    catch (Exception e)
    {
      catchException(e, "Origination_dttmHandler", "Prüfung");
    }
  };


};
