package de.pridatix.xpm.modul.dmp.osteoporose;

import de.pridatix.xpm.core.XPMException;

/** Handler für das Element "Administrative_gender_cd".
    Das Geschlecht der/s Versicherten wird
	anhand des Attributs "V" festgestellt.
 */
public class Administrative_gender_cdHandler extends Clinical_document_headerHandler
{

    protected Administrative_gender_cdHandler (String sXPath)
      throws XPMException
    {
      super(sXPath);
    }

    public void elementStart()
      throws XPMException
    {
    }

    /**
     * At element end the gender is copied from attribute V into m_sGeschlecht_. Any exception goes
     * to catchException under the step name Prüfung.
     */
    public void elementEnde()
      throws XPMException
    {
      try
      {
		m_sGeschlecht_ = m_Element.getAttributeValue("V");
      } catch (Exception ex) {
		  catchException(ex,"Administrative_gender_cdHandler", "Prüfung");
	  }

    }

    public void init() throws XPMException
    {
    }
}
