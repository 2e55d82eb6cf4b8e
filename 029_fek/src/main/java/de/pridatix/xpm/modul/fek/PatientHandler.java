/*
 * When a patient element ends, takes the person's id EX attribute as PATIENT_NR for the error
 * list, checks the birth_dttm V attribute as a date, and derives the patient's age in whole years
 * at the documentation date into nAlterGeburt_. The age needs dateDoku_, which Service_tmrHandler
 * sets, so that element must be handled earlier; any exception goes to catchException.
 */
package de.pridatix.xpm.modul.fek;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.pruefung.Element;

import java.util.Calendar;

/** 
 * Business rules:
 * - Patientennummer für die Fehlerliste setzen
 * - Geburtsdatum prüfen
 * - nAlterGeburt_ (Alter zum Dokumentationsdatum) setzen
 */
public class PatientHandler extends Clinical_document_headerHandler
{  
   protected PatientHandler(String sXPath) throws XPMException
   {  super(sXPath);
   }   // Konstruktor
   
   public void elementStart() throws XPMException
   {
   }
   
   public void elementEnde()throws XPMException
   {  try
      {  // Patientennummer für Fehlerliste ermitteln
         Element person = m_Element.getChild("person");
         // Without a person child no patient number is added to the error list, but the birth date
         // is still checked.
         if (person != null)
         {  m_sValue=person.getChildAttributeValue("id","EX");
            FehlerListe.addParameter("PATIENT_NR",m_sValue);   
         }
         
         // @birth_dttm/V = Geburtstag (ON)
         m_sValue=m_Element.getChildAttributeValue("birth_dttm", "V");
         // If this yields null, or no documentation date is set yet, nAlterGeburt_ keeps whatever
         // value it had before.
         java.util.Date dateGeburt=pruefeDatum(m_sValue, "Geburtstagsdatum", false);
         // Patientenalter: Nutzung der Dokumentationsdatum
         if (dateGeburt!=null && dateDoku_!=null)
         {  java.util.Calendar datHeute=java.util.Calendar.getInstance();
            datHeute.setTime(dateDoku_);
            java.util.Calendar datGeburt=java.util.Calendar.getInstance();
            datGeburt.setTime(dateGeburt);
            // The year difference is reduced by one when the birthday has not yet come in the
            // documentation year, compared by month first, then by day within the same month.
            // Example: documented 2020-03-10, born 1990-03-15 gives 2020-1990-1 = 29; documented
            // 2020-03-15 gives 30.
            if (datHeute.get(Calendar.MONTH) < datGeburt.get(Calendar.MONTH))
               // Alterdifferenz minus 1
               nAlterGeburt_=datHeute.get(Calendar.YEAR)-datGeburt.get(Calendar.YEAR)-1; 
            else if (datHeute.get(Calendar.MONTH) > datGeburt.get(Calendar.MONTH))
               // Alterdifferenz genau
               nAlterGeburt_=datHeute.get(Calendar.YEAR)-datGeburt.get(Calendar.YEAR);
            // im gleichen Monat
            else if (datHeute.get(Calendar.DAY_OF_MONTH)<datGeburt.get(Calendar.DAY_OF_MONTH))
               // Alterdifferenz minus 1
               nAlterGeburt_=datHeute.get(Calendar.YEAR)-datGeburt.get(Calendar.YEAR)-1;
            else nAlterGeburt_=datHeute.get(Calendar.YEAR)-datGeburt.get(Calendar.YEAR);
         }
      }
      catch(Exception ex)
      {  catchException(ex, "PatientHandler", "Prüfung");
      }
   }  // elementEnde
   
   public void init() throws XPMException
   {}    // init
}  // class PatientHandler
