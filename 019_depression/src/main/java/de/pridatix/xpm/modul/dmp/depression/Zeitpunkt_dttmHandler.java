package de.pridatix.xpm.modul.dmp.depression;

import de.pridatix.xpm.core.XPMException;

/**
 * Behandlung des Zeitpunkts einer Beobachtung.
 *
 * Die Methode <code> elementStart </code> wird am Anfang des
 * Tags aufgerufen und die Methode <code> elementEnde </code>
 * am Ende des Tags.
 */
public class Zeitpunkt_dttmHandler extends BeobachtungHandler
{
   /**
    * Standard-Konstruktor.
    *
    * @param sXPath XPath Zeitpunkt
    * @throws XPMException
    */
   protected Zeitpunkt_dttmHandler(String sXPath) throws XPMException
   {
      // The section number and parameter used below are inherited through BeobachtungHandler.
      super(sXPath);
   }

   /**
    * Methode <code>elementStart</code> meldet das Anfang des XML Zeitpunkt_dttm Tags.
    * @throws XPMException
    */
   @Override
   public void elementStart() throws XPMException
   {
   }
   
   /**
    * Methode <code>elementEnde</code> meldet das Ende des XML Zeitpunkt_dttm Tags.
    * @throws XPMException
    */
   @Override
   public void elementEnde() throws XPMException
   {
      try
      {
         // The value is discarded; the call only has an effect if a missing V attribute throws and
         // ends up in catchException.
         m_Element.getAttributeValue("V");
         // Set before the section check, so it is true even when DMP-007 is reported.
         m_bErgebnis = true;
         // Only section 2 is accepted and opens the group "Anamnese- und Befunddaten". A timestamp
         // in any other section gives message DMP-007.
         switch (m_nAbschnitt)
         {
            case 2:
               FehlerListe.newGroup("Anamnese- und Befunddaten");
               break;

            default:
            {
               m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
            }
         }
      }
      catch (Exception ex)
      {
         // Any exception, including one from getAttributeValue, goes to catchException with this
         // handler's name instead of leaving here directly.
         catchException(ex, "Zeitpunkt_dttmHandler", "Prüfung");
      }
   }
   
   /**
    * Methode <code>init</code> Initialisieren des Zeitpunkts.
    * @throws XPMException
    */
   @Override
   public void init() throws XPMException
   {
   }
}
