/*
 * Takes the DN attribute of a caption element as the current section name when it opens and starts
 * a FehlerListe group with that name.
 */
package de.pridatix.xpm.modul.fek;

import de.pridatix.xpm.core.XPMException;

public class Caption_cdHandler extends XPMEventHandler
{

  protected Caption_cdHandler(String sXPath) throws XPMException
  {
    super(sXPath);
    m_bStartEvent = true;
  }

  public void elementStart()
  throws XPMException
    {
      try
      {
        int i;
        sAbschnittName_ = m_Element.getAttributeValue("DN");
        FehlerListe.newGroup(sAbschnittName_);
        // The first entry of aAbschnittTexte_ that matches sets nAbschnitt_ and increments
        // aAbschnitte_ at that index. The loop bound comes from aAbschnitte_, so both arrays must
        // be the same length. An unmatched name leaves nAbschnitt_ unchanged.
        for (i = 0; i < aAbschnitte_.length; i++)
          if (sAbschnittName_.equals(aAbschnittTexte_[i]))
          {
            nAbschnitt_ = i;
            aAbschnitte_[i]++;
            break;
          } // if
      }
      catch (Exception ex)
      {
        catchException(ex, "Caption_cdHandler", "Initialisierung");
      }
    }

  public void elementEnde()
  throws XPMException
    {
    }

  public void init()
      throws XPMException
      {}
}
