/*
 * Checks each observation parameter name, taken from the DN attribute, when its element closes. It
 * remembers the last top-level parameter in sFirstParameter_ so that the nested parameters
 * following it can be checked against it. Only Empfohlene Schulung(en) wahrgenommen may contain
 * children, and only the two training types may appear as children. It then checks the name
 * against a list chosen by m_nAbschnitt and reports unknown names as KHK-FELD.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0421420187401;

import de.pridatix.xpm.core.XPMException;

public class ParameterHandler
    extends BeobachtungHandler
{
  /**
   * Path suffixes for nested parameters. The first two hold the same text, and init resets all
   * three on every start event.
   */
  protected static String cBEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
  protected static String c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
  protected static String c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";

  protected ParameterHandler( String xpfad ) throws XPMException
  {
    super( xpfad );
    m_bStartEvent = true;
  };

  @Override
  public void init() throws XPMException
  {
    cBEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
    c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
    c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";
  };

  public void elementStart() throws XPMException
  {
    init();
  };
 
  public void elementEnde() throws XPMException
  {
    try
    {
    	m_sParameter = m_Element.getAttributeValue("DN");
    	
      boolean bParameterPruefen = true;
    	// A training type placed directly at top level, when the remembered parameter is not the
    	// wahrgenommen one, yields KHK-STRUKTUR and is not remembered as the first parameter.
    	if (m_Element.getXPath().endsWith("sciphox-ssu/Beobachtungen/Beobachtung/Parameter") &&
    		("Hypertonie-Schulung".equals(m_sParameter) || "Diabetes-Schulung".equals(m_sParameter)))
    	{
    		if (!sFirstParameter_.equals("Empfohlene Schulung(en) wahrgenommen"))
    		{
		   			m_MeldungPool.addMeldung("KHK-STRUKTUR", m_sParameter);
		   			bParameterPruefen  = false;
    		}
    	}
      // For a nested parameter, a wrong parent yields KHK-PAR2, and a child other than the two
      // training types yields KHK-PAR3.
      if (m_Element.getXPath().endsWith(c2BEOBACHTUNGEN_XPATH))
      {
      	if (!sFirstParameter_.equals("Empfohlene Schulung(en) wahrgenommen"))
	   			m_MeldungPool.addMeldung("KHK-PAR2",sFirstParameter_);
      	else if (!m_sParameter.equals("Diabetes-Schulung") && !m_sParameter.equals("Hypertonie-Schulung"))
	   			m_MeldungPool.addMeldung("KHK-PAR3", sFirstParameter_, m_sParameter);
      		
        // A path that contains a further nested Beobachtungen level also yields KHK-XMLB.
        if (m_Element.getXPath().indexOf(c3BEOBACHTUNGEN_XPATH) != -1)
          m_MeldungPool.addMeldung("KHK-XMLB", m_sParameter);
      }
      else if (bParameterPruefen)
      {
        // Only top-level parameters that passed the structure check become the parent for the
        // nested ones that follow, so document order matters.
        sFirstParameter_ = m_sParameter;
      }

      // Sections without a case, such as 3, accept any name. For example, Raucher passes in
      // section 2 but yields KHK-FELD in section 4.
      switch( m_nAbschnitt )
      {
        case 1:
          if (!m_sParameter.equals("Einschreibung wegen") &&
              !m_sParameter.equals("Modul-Teilnahme Chronische Herzinsuffizienz"))
            m_MeldungPool.addMeldung("KHK-FELD", m_sParameter);
          break;
          
        case 2:
          if (!m_sParameter.equals("Körpergröße") &&
              !m_sParameter.equals("Körpergewicht") &&
              !m_sParameter.equals("Blutdruck systolisch") &&
              !m_sParameter.equals("Blutdruck diastolisch") &&
              !m_sParameter.equals("Raucher") &&
              !m_sParameter.equals("Begleiterkrankungen") &&
              !m_sParameter.equals("Angina pectoris")&&
              !m_sParameter.equals("Serum-Elektrolyte")&&
              !m_sParameter.equals("LDL-Cholesterin"))
            m_MeldungPool.addMeldung("KHK-FELD", m_sParameter);
          break;
          
        case 4:
          if (!m_sParameter.equals("Relevante Ereignisse")  &&
              !m_sParameter.equals("Diagnostische und/oder koronartherapeutische Intervention")  &&
              !m_sParameter.equals("Stationäre notfallmäßige Behandlung wegen KHK seit der letzten Dokumentation"))
            m_MeldungPool.addMeldung("KHK-FELD", m_sParameter);
          break;

        case 5:
          if (!m_sParameter.equals("Thrombozytenaggregationshemmer")  &&
              !m_sParameter.equals("Betablocker")  &&
              !m_sParameter.equals("ACE-Hemmer")  &&
              !m_sParameter.equals("HMG-CoA-Reduktase-Hemmer")  &&
              !m_sParameter.equals("Sonstige Medikation"))
            m_MeldungPool.addMeldung("KHK-FELD", m_sParameter);
          break;

        case 6:
          if (!m_sParameter.equals("Schulung empfohlen (bei aktueller Dokumentation)")  &&
              !m_sParameter.equals("Empfohlene Schulung(en) wahrgenommen") &&
              !m_sParameter.equals("Diabetes-Schulung") &&
              !m_sParameter.equals("Hypertonie-Schulung"))
            m_MeldungPool.addMeldung("KHK-FELD", m_sParameter);
          break;

        case 7:
          if (!m_sParameter.equals("Vom Patienten gewünschte Informationsangebote der Krankenkasse") &&
              !m_sParameter.equals("Dokumentationsintervall") &&
              !m_sParameter.equals("KHK-bezogene Überweisung veranlasst") &&
              !m_sParameter.equals("KHK-bezogene Einweisung veranlasst") &&
              !m_sParameter.equals("Regelmäßige Gewichtskontrolle empfohlen?"))
            m_MeldungPool.addMeldung("KHK-FELD", m_sParameter);
          break;

      }
    }
    catch (Exception e)
    {
      catchException(e, "ParameterHandler", "Prüfung");
    }
  };

};
