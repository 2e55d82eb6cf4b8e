/*
 * Tracks one observation element through static state shared by all instances: the start resets
 * the parameter text and result flag, and the end reports the collected parameter as DM1-PAR when
 * no result was recorded, then clears both again.
 */
package de.pridatix.pruefmodul.generiert.EED10509420187401;

import de.pridatix.xpm.core.XPMException;

public class BeobachtungHandler extends LeveloneHandler
{
   //
   //   B e o b a c h t u n g

   protected static String sParameter_ = ""; 
   protected static boolean bErgebnis_ = false; 

   protected BeobachtungHandler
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
      init();
   } 

   public void elementEnde()
   throws XPMException
   {
      try 
      {
         // A recorded result suppresses the report, and an empty parameter also produces no
         // message.
         if (!bErgebnis_)
         {
            if (sParameter_.length() > 0)
               m_MeldungPool.addMeldung("DM1-PAR",sParameter_);   
         }
         sParameter_ = "";
         bErgebnis_ = false;
      }
      catch (Exception ex)
      {
         catchException(ex,"BeobachtungHandler","Pr\u00fcfung");
      }
   }

   // setzt Parameter und Ergebnis zurueck
   public void init()
   throws XPMException
   {
      sParameter_ = "";
      bErgebnis_ = false;      
   }
   
   
}
