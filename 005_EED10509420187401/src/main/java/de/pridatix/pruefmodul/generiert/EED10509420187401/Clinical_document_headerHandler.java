/*
 * Validates the document header. The start clears the static case number, document id and name,
 * and opens the Header group. The end checks these values together with sBSNr_, sLANr_,
 * sKrankenhausIK_ and sPatientenIdRT_, which are not reset here. Each failed check adds its own
 * message to m_MeldungPool, and no check stops the ones after it, so one header can produce
 * several messages.
 */
package de.pridatix.pruefmodul.generiert.EED10509420187401;

import de.pridatix.xpm.core.XPMException;

public class Clinical_document_headerHandler extends LeveloneHandler
{
   protected static String sDMPFallNr_ = ""; 
   protected static String sDokumentIdRT_ = ""; 
   protected static String sName_ = ""; 

   protected Clinical_document_headerHandler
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
      
      try
      {
         FehlerListe.newGroup("Header");
      }
      catch (Exception ae)
      {
         catchException(ae,"Clinical_document_headerHandler","Initialisierung");
      }
   } 

   public void elementEnde()
   throws XPMException
   {
      try 
      {
         if (sDMPFallNr_.isEmpty())
            m_MeldungPool.addMeldung("DM1-A01");
         else if (sDMPFallNr_.length() > 7)
            m_MeldungPool.addMeldung("DM1-A01F",sDMPFallNr_);

         // Commas count as blanks, so a name made only of commas and spaces is treated as missing.
         if (sName_.replace(',',' ').trim().isEmpty())
            m_MeldungPool.addMeldung("DM1-A02");
         
         // With sBSNr_ set, the comparisons against sPatientenIdRT_ and sDokumentIdRT_ only run
         // when sKrankenhausIK_ is empty, and a mismatch with either id gives its own message.
         if (!sBSNr_.isEmpty())
         {
            if (!sLANr_.isEmpty() && !sKrankenhausIK_.isEmpty())
               m_MeldungPool.addMeldung("DM1-A08");
               
            if (!sBSNr_.equals(sPatientenIdRT_) && sKrankenhausIK_.isEmpty())
               m_MeldungPool.addMeldung("DM1-A07a",sBSNr_,sPatientenIdRT_);

            if (!sBSNr_.equals(sDokumentIdRT_) && sKrankenhausIK_.isEmpty())
               m_MeldungPool.addMeldung("DM1-A07b",sBSNr_,sDokumentIdRT_);
               
            if (sLANr_.isEmpty())
               m_MeldungPool.addMeldung("DM1-A07c");
         }
         else if (!sKrankenhausIK_.isEmpty())
         {
             // This branch only runs when sBSNr_ is empty, so the inner sBSNr_ tests always hold.
             if (!sKrankenhausIK_.equals(sPatientenIdRT_) && sBSNr_.isEmpty())
                m_MeldungPool.addMeldung("DM1-A08a",sKrankenhausIK_,sPatientenIdRT_);

             if (!sKrankenhausIK_.equals(sDokumentIdRT_) && sBSNr_.isEmpty())
                m_MeldungPool.addMeldung("DM1-A08b",sKrankenhausIK_,sDokumentIdRT_);

             // -- nur rudiment\u00e4re Pr\u00fcfung der L\u00e4nge
             if (sKrankenhausIK_.length() != 9)
                m_MeldungPool.addMeldung("DM1-IK2",sKrankenhausIK_);
         }

         // Fires only when both ids are set and neither equals either RT id. For example, sBSNr_
         // matching sPatientenIdRT_ alone is enough to suppress it.
         if (!sBSNr_.isEmpty()
          && !sKrankenhausIK_.isEmpty()
          && !sBSNr_.equals(sPatientenIdRT_)
          && !sBSNr_.equals(sDokumentIdRT_)
          && !sKrankenhausIK_.equals(sPatientenIdRT_)
          && !sKrankenhausIK_.equals(sDokumentIdRT_))
         {
            m_MeldungPool.addMeldung("DM1-A07e",sBSNr_,sKrankenhausIK_);
         }
         
         if (!sLANr_.isEmpty() && sBSNr_.isEmpty())
            m_MeldungPool.addMeldung("DM1-A07d");

         // DM1-A08c covers a header that has none of the three ids.
         if (sKrankenhausIK_.isEmpty() && sLANr_.isEmpty() && sBSNr_.isEmpty())
            m_MeldungPool.addMeldung("DM1-A08c");
      } 
      catch (Exception ex) 
      {
         catchException(ex,"Clinical_document_headerHandler","Pr\u00fcfung");
      }
   }

   // setzt die Header-Werte zurueck
   public void init()
   throws XPMException
   {
      sDMPFallNr_ = "";
      sDokumentIdRT_ = "";
      sName_ = "";
   }
   
   
}
