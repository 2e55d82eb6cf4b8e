/*
 * Opens a new error-list group for each section caption, reading the section title from the
 * element's DN attribute. Which titles are recognised depends on m_bFolgeDoku, since the first
 * documentation and the follow-up documentation use different section sets. Each match also stores
 * a section number in the inherited m_nAbschnitt field.
 */
package de.pridatix.xpm.modul.dmp.bkr;

import de.pridatix.xpm.core.XPMException;

/**
 * Handler für das Element caption_cd (Start)
 */

public class Caption_cdHandler  extends LeveloneHandler
{

  protected Caption_cdHandler (String sXPath) throws XPMException
  {
    super(sXPath);
    // Flags this as a start-event handler, which fits elementStart doing all the work while
    // elementEnde stays empty.
    m_bStartEvent = true;
  }

  @Override
  public void elementStart() throws XPMException
  {
    try
    {
      // Clears any leftover parameter so the new section starts without one.
      m_sParameter = "";
      m_sAbschnitt = m_Element.getAttributeValue("DN");
      if (!m_bFolgeDoku)
      {
        // Titles must match exactly, including case and punctuation; for example "Sonstige
        // Befunde" gives section 7 in both branches.
        if (m_sAbschnitt.equals("Einschreibung"))
        {
          m_nAbschnitt = 1;
          FehlerListe.newGroup("Einschreibung");
        }
        else if (m_sAbschnitt.equals("Anamnese und Behandlungsstatus des Primärtumors/kontralateralen Brustkrebses"))
        {
          m_nAbschnitt = 2;
          FehlerListe.newGroup("Anamnese und Behandlungsstatus des Primärtumors/kontralateralen Brustkrebses");
        }
        else if (m_sAbschnitt.equals("Aktueller Befundstatus des Primärtumors/kontralateralen Brustkrebses"))
        {
          m_nAbschnitt = 3;
          FehlerListe.newGroup("Aktueller Befundstatus des Primärtumors/kontralateralen Brustkrebses");
        }
        else if (m_sAbschnitt.equals("Behandlung des Primärtumors/kontralateralen Brustkrebses"))
        {
          m_nAbschnitt = 4;
          FehlerListe.newGroup("Behandlung des Primärtumors/kontralateralen Brustkrebses");
        }
        else if (m_sAbschnitt.equals("Befunde und Therapie von Fernmetastasen"))
        {
          m_nAbschnitt = 6;
          FehlerListe.newGroup("Befunde und Therapie von Fernmetastasen");
        }
        else if (m_sAbschnitt.equals("Sonstige Befunde"))
        {
          m_nAbschnitt = 7;
          FehlerListe.newGroup("Sonstige Befunde");
        }
        else
        {
          // An unmatched title is only printed: m_nAbschnitt keeps its previous value and no new
          // group is opened.
          System.out.println("Unbekannter Abschnitt: " + m_sAbschnitt);
        }

      }
      else
      {
        // diverse Änderungen in der Folgedoku!
        if (m_sAbschnitt.equals("Einschreibung erfolgte wegen"))
        {
          // Follow-up section numbers run from 8 to 11, while "Sonstige Befunde" reuses 7 from the
          // first-documentation set.
          m_nAbschnitt = 8;
          FehlerListe.newGroup("Einschreibung erfolgte wegen");
        }
        else if (m_sAbschnitt.equals("Behandlungsstatus nach operativer Therapie des Primärtumors/kontralateralen Brustkrebses (adjuvante Therapie)"))
        {
          m_nAbschnitt = 9;
          FehlerListe.newGroup("Behandlungsstatus nach operativer Therapie des Primärtumors/kontralateralen Brustkrebses (adjuvante Therapie)");
        }
        else if (m_sAbschnitt.equals("Seit der letzten Dokumentation aufgetretene Ereignisse"))
        {
          m_nAbschnitt = 10;
          FehlerListe.newGroup("Seit der letzten Dokumentation aufgetretene Ereignisse");
        }
        else if (m_sAbschnitt.equals("Behandlung bei fortgeschrittener Erkrankung (lokoregionäres Rezidiv/Fernmetastasen)"))
        {
          m_nAbschnitt = 11;
          FehlerListe.newGroup("Behandlung bei fortgeschrittener Erkrankung (lokoregionäres Rezidiv/Fernmetastasen)");
        }
        else if (m_sAbschnitt.equals("Sonstige Befunde"))
        {
          m_nAbschnitt = 7;
          FehlerListe.newGroup("Sonstige Befunde");
        }
        else
        {
          System.out.println("Unbekannter Abschnitt: " + m_sAbschnitt);
        }

      }
    }
    catch (Exception ex)
    {
      // Any exception, such as a missing DN attribute making the equals calls throw, is passed to
      // catchException with this class name and step.
      catchException(ex, "Caption_cdHandler", "Initialisierung");
    }
  }

  @Override
  public void elementEnde() throws XPMException
  {
    // leerer Block
  }

  @Override
  public void init() throws XPMException
  {

  }


}
