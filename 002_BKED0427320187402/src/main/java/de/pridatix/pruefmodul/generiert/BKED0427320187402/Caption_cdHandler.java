/*
 * Turns the DN attribute of each caption element into a section number in m_nAbschnitt. When
 * m_bFolgeDoku is false it uses one set of titles numbered 1 to 7, and when it is true another set
 * numbered 8 to 12. m_sParameter is cleared at every caption, and elementEnde and init do nothing.
 */
package de.pridatix.pruefmodul.generiert.BKED0427320187402;

import de.pridatix.xpm.core.XPMException;

public class Caption_cdHandler extends LeveloneHandler {

   protected Caption_cdHandler(String sName) throws XPMException {
      super(sName);
      m_bStartEvent = true;
   }

   public void elementStart() throws XPMException {
      try {
         m_sParameter = "";
         m_sAbschnitt = m_Element.getAttributeValue("DN");

         // Titles must match exactly, including case and spacing: "Sonstige Befunde" gives 7 only
         // when m_bFolgeDoku is false, while "Sonstiges" gives 12 only when it is true.
         if (!m_bFolgeDoku) {
            if      (m_sAbschnitt.equals("Einschreibung"))                                               m_nAbschnitt = 1;
            else if (m_sAbschnitt.equals("Anamnese und Behandlungsstatus des Primärtumors/kontralateralen Brustkrebses")) m_nAbschnitt = 2;
            else if (m_sAbschnitt.equals("Aktueller Befundstatus des Primärtumors/kontralateralen Brustkrebses"))         m_nAbschnitt = 3;
            else if (m_sAbschnitt.equals("Behandlung des Primärtumors/kontralateralen Brustkrebses"))     m_nAbschnitt = 4;
            else if (m_sAbschnitt.equals("Befunde und Therapie eines lokoregionären Rezidivs"))           m_nAbschnitt = 5;
            else if (m_sAbschnitt.equals("Befunde und Therapie von Fernmetastasen"))                      m_nAbschnitt = 6;
            else if (m_sAbschnitt.equals("Sonstige Befunde"))                                          m_nAbschnitt = 7;
            else System.out.println("Unbekannter Abschnitt: " + m_sAbschnitt);
         }
         else {
            // As in the branch above, an unmatched title is only printed to standard output, so
            // m_nAbschnitt keeps the previous caption's number.
            if      (m_sAbschnitt.equals("Einschreibung erfolgte wegen"))                            m_nAbschnitt = 8;
            else if (m_sAbschnitt.equals("Behandlungsstatus nach operativer Therapie des Primärtumors/kontralateralen Brustkrebses (adjuvante Therapie)")) m_nAbschnitt = 9;
            else if (m_sAbschnitt.equals("Seit der letzten Dokumentation neu aufgetretene Ereignisse"))   m_nAbschnitt = 10;
            else if (m_sAbschnitt.equals("Behandlung bei fortgeschrittener Erkrankung (lokoregionäres Rezidiv/Fernmetastasen)")) m_nAbschnitt = 11;
            else if (m_sAbschnitt.equals("Sonstiges"))                                                      m_nAbschnitt = 12;
            else System.out.println("Unbekannter Abschnitt: " + m_sAbschnitt);
         }
      }
      catch ( Exception ex ) {
         // Any exception here, including one from the attribute lookup, is handed on with this
         // handler's name and the phase label Initialisierung.
         catchException(ex,"Caption_cdHandler","Initialisierung");
      }
   }

   public void elementEnde() throws XPMException { }

   public void init() throws XPMException { }

}
