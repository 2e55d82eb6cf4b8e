/*
 * Starts a new error-list group for the practice-site data section when it opens. When it closes,
 * it sets the report parameters, writes the KVDT messages and then either reports R857 or runs the
 * KV-specific checks.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

public class SbesaHandler extends AbstractScon0Handler
{
  /**
   * Static, so every SbesaHandler and subclass instance shares one flag.
   */
  protected static boolean m_bFirstTime = true;
  
  public SbesaHandler(String sXPath) throws XPMException
  {
    super(sXPath);
    m_bStartEvent = true;
  }

  public void init() throws XPMException
  {
    // Subclasses override init with an empty method, so only this class's init resets the shared
    // flag.
    m_bFirstTime = true;
  }

  public void elementStart() throws XPMException
  {
    init();

    try
    {
      // The returned group name is kept in m_sGruppe, which the later messages of this section
      // use.
      m_sGruppe = FehlerListe.newGroup("Betriebsstättendaten|");
    }
    catch (Exception ex)
    {
      catchException(ex, "SbesaHandler", "Initialisierung");
    }
  }

  public void elementEnde() throws XPMException
  {
    try
    {
      // Reportparameter für die Fehlerliste setzen
      setReportParameter(FehlerListe);
      
      // Jetzt KVDT-Meldungen anhängen:
      writePDTMeldungen();

      // R857 is raised when the section has neither an sbesaf0201 nor an sbesaf0213 child; with at
      // least one, the KV-specific checks run instead.
      if (m_Element.getChild("sbesaf0201") == null && m_Element.getChild("sbesaf0213") == null)
        m_MeldungPool.addMeldung("KVDT-R857");
      else
        pruefeKVSpezifika();
    }
    catch (Exception ex)
    {
      catchException(ex, "SbesaHandler", "Prüfung");
    }
  }
}
