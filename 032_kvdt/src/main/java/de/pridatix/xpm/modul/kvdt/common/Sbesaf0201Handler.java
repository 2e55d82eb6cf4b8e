/*
 * Counts each sbesaf0201 block as it opens. On close it reports R836 when both 0212 and 0223 are
 * missing, then runs rules 858, 862 and 863 with the block's BSNr.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

public class Sbesaf0201Handler extends SbesaHandler
{
  public Sbesaf0201Handler(String sXPath) throws XPMException
  {
    super(sXPath);
  }

  public void init() throws XPMException
  {
    // Nothing to do
  }

  public void elementStart() throws XPMException
  {
    // The counter numbers the blocks so the lookup below can find this block's entry.
    m_nZaehler0201++; 
  }

  public void elementEnde() throws XPMException
  {
    try
    {
      if (m_Element.getChild("sbesaf0212") == null && m_Element.getChild("sbesaf0223") == null)      
        m_MeldungPool.addMeldung("KVDT-R836");

      // The key is the BSNr followed by the counter, e.g. BSNr "12" and the third block give
      // "123"; the IK argument is left empty.
      pruefeRegel858_862_863(m_BSN_ePA0225.get(m_currentBSNr + Integer.toString(m_nZaehler0201)), m_currentBSNr, "");
    }
    catch (Exception ex)
    {
      catchException(ex, "Sbesaf0201Handler", "Prüfung");
    }
  }
}
