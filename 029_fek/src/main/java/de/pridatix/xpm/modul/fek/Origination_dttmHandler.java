package de.pridatix.xpm.modul.fek;

import de.pridatix.xpm.core.XPMException;

/** 
 * Business rules: 
 * - Dokumentenname aus Kopfdatendatum füllen
 * - Dateityp (.38a / .38b) an den Dokumentennamen anhängen
 * - Kopfdatendatum prüfen
 * - Logikprüfung KOL-045: Dokumentationsdatum darf nicht nach dem Kopfdatendatum liegen
 */
public class Origination_dttmHandler extends Clinical_document_headerHandler
{  /** Datum */
   /**
    * Label passed to pruefeDatum so messages about this date name the header date.
    */
   protected static final String DATUM="Kopfdatendatum";
   
   /**
    * Sets m_bStartEvent so elementStart is also called for this element, not only elementEnde.
    */
   protected Origination_dttmHandler(String sXPath) throws XPMException
   {  super(sXPath);
      m_bStartEvent=true;
   }   // Konstruktor
   
   public void elementStart() throws XPMException
   {  init();
   }
   
   /**
    * KOL-045 compares against dateDoku_, so it only fires if the examination date was already
    * read; otherwise the check is silently skipped.
    */
   public void elementEnde()throws XPMException
   {  try
      {  // @V = Kopfdatendatum
         m_sValue=m_Element.getAttributeValue("V");
         // An empty @V leaves the file name unchanged and skips the date check and KOL-045.
         if (m_sValue.length() > 0)
         {  // Dokumentenname (Kopfdatum) erzeugen
            // Hyphens are stripped from the header date, so "2008-03-15" becomes "20080315", then
            // ".38a" or ".38b" is appended depending on datenSatz38a_.
            sFileName_.append(m_sValue.replaceAll("-",""));
            if (datenSatz38a_)
               sFileName_.append(".38a");
            else sFileName_.append(".38b");
            // Kopfdatendatum prüfen
            dateKopf_=pruefeDatum(m_sValue, DATUM, false);
            // Logikprüfung KOL-045
            if (dateKopf_ != null && dateDoku_ != null)
            {  if (dateDoku_.after(dateKopf_))
                  m_MeldungPool.addMeldung("KOL-045"); 
            }
         }
      }
      catch(Exception ex)
      {  catchException(ex, "Origination_dttmHandler", "Prüfung");
      }
   }  // elementEnde
   
   public void init() throws XPMException
   {}    // init
}  // class Origination_dttmHandler
