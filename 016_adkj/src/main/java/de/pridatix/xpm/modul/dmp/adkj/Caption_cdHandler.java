/*
 * Opens a new error-list group for each section caption and records which section the following
 * observations belong to. On the element's start it clears the current parameter, reads the
 * section title from the "DN" attribute and maps it to the section number that ErgebnistextHandler
 * switches on.
 */
package de.pridatix.xpm.modul.dmp.adkj;

import de.pridatix.xpm.core.XPMException;

public class Caption_cdHandler extends LeveloneHandler
{
  /**
   * X-Path auf <code><</code><code>Caption_cd</code><code>></code>.
   * 
   * @param sXPath
   * @throws XPMException  
   */
  protected Caption_cdHandler( String sXPath) throws XPMException
  {
    super( sXPath);
    // Requests the start event, so the section is set when the caption opens, before the
    // observations below it are checked.
    m_bStartEvent = true; // Element-Start-Event (!)
  }
  
  @Override
  public void elementStart() throws XPMException
  {
    try 
    {
      m_sParameter = "";
      m_sAbschnitt = m_Element.getAttributeValue( "DN");
 
      // The numbers do not follow title order: Anamnese is 2, Medikamente 3, Therapeutische
      // Maßnahmen 4, Schulung 5, Relevante Ereignisse 6 and Behandlungsplanung 7. An unknown title
      // is only printed to the console, and m_nAbschnitt and the current group keep their previous
      // values.
      if (m_sAbschnitt.equals( "Administrative Daten")) // <text>Administrative Daten</text>
      { m_nAbschnitt = 1;
        FehlerListe.newGroup( "Administrative Daten"); }
      else
      { if (m_sAbschnitt.equals( "Anamnese- und Befunddaten")) // <text>Anamnese- und Befunddaten</text>
        { m_nAbschnitt = 2;
          FehlerListe.newGroup( "Anamnese- und Befunddaten"); }
        else
        { if (m_sAbschnitt.equals( "Relevante Ereignisse seit der letzten Dokumentation")) // <text>Relevante Ereignisse seit der letzten Dokumentation</text>
          { m_nAbschnitt = 6;
            FehlerListe.newGroup( "Relevante Ereignisse seit der letzten Dokumentation"); }
          else
          { if (m_sAbschnitt.equals( "Medikamente")) // <text>Medikamente</text>
            { m_nAbschnitt = 3;
              FehlerListe.newGroup( "Medikamente"); }
            else
            { if (m_sAbschnitt.equals( "Schulung")) // <text>Schulung</text>
              { m_nAbschnitt = 5;
                FehlerListe.newGroup( "Schulung"); }
              else
              { if (m_sAbschnitt.equals( "Behandlungsplanung")) // <text>Behandlungsplanung</text>
                { m_nAbschnitt = 7;
                  FehlerListe.newGroup( "Behandlungsplanung"); }
                else
                { if (m_sAbschnitt.equals( "Therapeutische Maßnahmen")) // <text>Therapeutische Maßnahmen</text>
                  { m_nAbschnitt = 4; 
                    FehlerListe.newGroup( "Therapeutische Maßnahmen"); }
                  else
                    System.out.println( "Unbekannter Abschnitt: " + m_sAbschnitt);
                }
              }
            }
          }
        }
      }
    } catch (Exception e)
    {
      catchException( e, "Caption_cdHandler", "Initialisierung");
    }
  }

  @Override
  public void elementEnde() throws XPMException
  {
    // NOP
  }

  @Override
  public void init() throws XPMException
  {
    // NOP
  }
}
