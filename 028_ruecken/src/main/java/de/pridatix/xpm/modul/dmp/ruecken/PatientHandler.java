/*
 * Reads the patient master data at the end of the patient element. The DMP number and name become
 * error-list parameters. The birth date is checked for a zero year, a future date and an
 * unparsable value, and is added as GEB_AM in dd.MM.yyyy. If m_sServiceTmr already holds a date of
 * at least ten characters, the age at signing is written into the shared m_nPatientenAlter, which
 * pruefeDokumentation passes to allgemeineAnamnese.
 */
package de.pridatix.xpm.modul.dmp.ruecken;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.pruefung.Element;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

//Patientenstammdaten

public class PatientHandler extends Clinical_document_headerHandler
//==============================
{
    protected static final String cGEBURTSDATUM     = "Geburtsdatum";

    protected PatientHandler(String sXPath) throws XPMException
    {
       super(sXPath);
       m_bStartEvent = true;

    }
    
    
    public void elementStart() throws XPMException
    {
       // init() is overridden below with an empty body, so this call clears none of the shared
       // state that LeveloneHandler.init resets.
       init();
      
    }
    public void elementEnde() throws XPMException
    {
      Element       person;

    try
    {
      person = m_Element.getChild("person");
      m_sValue = null;
      // Without a person element no DMP number or name is added; m_sValue is then reused for the
      // birth date.
      if (person != null)
      {
       //DMP-Nummer
       m_sValue = person.getChildAttributeValue("id","EX");
       FehlerListe.addParameter("DMP_NR" , m_sValue);

       //DMP-Name
       m_sValue = person.findChildAttributeValue("person_name/nm/FAM","V") +
                  ", " +
                  person.findChildAttributeValue("person_name/nm/GIV","V");

       if (m_sValue.length() > 0)
       {
         FehlerListe.addParameter("NAME" , m_sValue);
        }
      }

      //Geburtsdatum
      m_sValue = m_Element.getChildAttributeValue("birth_dttm","V");
      // Only a value of at least ten characters, as in yyyy-MM-dd, is tested for a zero year, e.g.
      // 0000-05-12 raises DMP-056.
      if (m_sValue.length() >= 10)
      {
         if (m_sValue.substring(0,4).equals("0000"))
         {
                m_MeldungPool.addMeldung("DMP-056");
         }
      }

      //Alter zum Unterschriftsdatum
      if ( (m_sServiceTmr.length() >= 10) && (m_sValue.length() >= 10))
      {
       // Day, month and year are cut from fixed positions of yyyy-MM-dd, e.g. 1960-03-15 gives 15,
       // 3 and 1960, passed for the birth date first and then for the signature date.
       m_nPatientenAlter = berechneAlter(Integer.parseInt(m_sValue.substring(8,10)),
                                         Integer.parseInt(m_sValue.substring(5,7)),
                                         Integer.parseInt(m_sValue.substring(0,4)),
                                         Integer.parseInt(m_sServiceTmr.substring(8,10)),
                                         Integer.parseInt(m_sServiceTmr.substring(5,7)),
                                         Integer.parseInt(m_sServiceTmr.substring(0,4)));
       if (m_nPatientenAlter < 0)
       {
          m_MeldungPool.addMeldung("DMP-047");
       }
      }

      if (m_sValue.length() > 0)
      {
         // Lenient parsing rolls out-of-range parts over, e.g. 1960-13-01 becomes a date in 1961,
         // so DMP-036 catches only text that is not a date at all; the shared formatter is set
         // strict again afterwards.
         m_SciphoxFormat.setLenient(true);
         try
         {
            Date datum = m_SciphoxFormat.parse(m_sValue);
            Date now = Calendar.getInstance().getTime();
            // The comparison is against the current clock time, not against the signature date.
            if (datum.after(now))
            {
               m_MeldungPool.addMeldung("DMP-001" , cGEBURTSDATUM );
            }
            else
            {
                //Datum in das Format TT.MM.JJJJ umwandeln
                if (m_sValue.length() >= 10)
                {
                // Reordered by substrings, e.g. 1960-03-15 becomes 15.03.1960; shorter values that
                // still parsed are formatted from the Date instead.
                m_sValue = m_sValue.substring(8,10) + "." +
                           m_sValue.substring(5,7) + "." +
                           m_sValue.substring(0,4);
                }
                else
                {
                m_sValue = new SimpleDateFormat("dd.MM.yyyy").format(datum);
                }

                FehlerListe.addParameter("GEB_AM" , m_sValue );
            }

      }
      catch (ParseException ex)
      {
          // m_sValue still holds the raw text here, since it is reformatted only after a
          // successful parse.
          m_MeldungPool.addMeldung("DMP-036"  , cGEBURTSDATUM , m_sValue );
      }
      m_SciphoxFormat.setLenient(false);
      }
    }
    catch (Exception ex)
      {

        this.catchException(ex, "PatientHandler", "Prüfung");
      }
  }

  /**
   * Initialisierung der Klassenvariablen für den nächsten Durchlauf
   */
  public void init() throws XPMException
  {
  }

}
