package de.pridatix.xpm.modul.dmp.rheuma;

import de.pridatix.xpm.core.XPMException;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

//Datum des Dokuments
public class Origination_dttmHandler extends Clinical_document_headerHandler
//==============================
{
    protected Origination_dttmHandler(String sXPath) throws XPMException
    {
       super(sXPath);
    }  
    public void elementStart() throws XPMException
    {
    }
    public void elementEnde() throws XPMException
    {
      //Dokumentationsdatum

      try
      {
       // Es kann vorkommen, dass die Datumselemente fehlen
       //im Datum ist das Freitextformat nicht erlaubt
       m_sDokdatum = m_Element.getAttributeValue("V");

       // An empty value skips all date checks, so a missing header date raises no message here.
       if (m_sDokdatum.length() > 0)
       {
         // Strict parsing rejects out-of-range fields; the format object is shared with other
         // handlers and stays strict afterwards.
         m_SciphoxFormat.setLenient(false);
         try
         {
          m_dateKopf = m_SciphoxFormat.parse(m_sDokdatum);
          Date now = Calendar.getInstance().getTime();
          // The future-date check can be switched off by isDateTestDeactivated; a parse failure is
          // still reported.
          if (m_dateKopf.after(now) && (!isDateTestDeactivated))
          {
            m_MeldungPool.addMeldung("DMP-001" , "Kopfdatendatum");
          }
         }
         catch (ParseException ex)
         {
            m_MeldungPool.addMeldung("DMP-036" , "Kopfdatendatum", m_sDokdatum);
         }
         // Reached after either branch, so the shared format is back to strict before the next
         // handler uses it.
         m_SciphoxFormat.setLenient(false);
      }
    }
    catch (Exception ex)
      {
        this.catchException(ex, "Origination_dttmHandler", "Prüfung");
      }
}

 public void init() throws XPMException
 {
 }

}
