/*
 * At element start, maps the caption text in attribute DN to a section number from 1 to 6. It
 * opens a new error-list group named after the caption and marks that section as seen in
 * m_aAbschnitte.
 */
package de.pridatix.pruefmodul.generiert.EED10509420187401;

import de.pridatix.xpm.core.XPMException;

public class Caption_cdHandler extends LeveloneHandler
{
   protected Caption_cdHandler
   (
      String sKnotenName
   )
   throws XPMException
   {
      super(sKnotenName);
      m_bStartEvent = true;
   }

   public void elementStart()
   throws XPMException
   {
      try
      {
         sValue_ = m_Element.getAttributeValue("DN");
         
         FehlerListe.newGroup(sValue_);
         
         // Matching is exact and case-sensitive. Any other text is reported as DM1-ABS, and
         // nAbschnitt_ keeps the value it already had.
         if (sValue_.equals("Administrative Daten"))
            nAbschnitt_ = 1;
         else if (sValue_.equals("Anamnese- und Befunddaten"))
            nAbschnitt_ = 2;
         else if (sValue_.equals("Relevante Ereignisse"))
            nAbschnitt_ = 3;
         else if (sValue_.equals("Medikamente"))
            nAbschnitt_ = 4;
         else if (sValue_.equals("Schulung"))
            nAbschnitt_ = 5;
         else if (sValue_.equals("Behandlungsplanung"))
            nAbschnitt_ = 6;
         else
            m_MeldungPool.addMeldung("DM1-ABS",sValue_);
         
         m_aAbschnitte[nAbschnitt_] = true;
      }
      catch (Exception ae)
      {
         catchException(ae,"Caption_cdHandler","Initialisierung");
      }
   }

   public void elementEnde()
   throws XPMException
   {
   }

   public void init()
   throws XPMException
   {
   }
}
