/*
 * Checks one result value of an observation when its element closes, using the parameter name
 * m_sParameter and section number m_nAbschnitt already set on the shared handler state. In section
 * 2 it stores height, weight and both blood pressure readings as text, number and a presence flag,
 * checks each unit, and range-checks LDL cholesterol by its unit. In section 4 it takes the count
 * of emergency inpatient treatments. Any other parameter or section yields DMP-007, and any
 * exception goes to catchException.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0421420187401;

import de.pridatix.xpm.core.XPMException;


public class ErgebniswertHandler
    extends BeobachtungHandler
{  


  protected ErgebniswertHandler( String xpfad ) throws XPMException
  {
    super( xpfad );
  };

  public void init() throws XPMException
  {
  };

  public void elementStart() throws XPMException
  {
  };
  
  public void elementEnde() throws XPMException
  {
    try
    {
      String sValue = m_Element.getAttributeValue("V");
      // Marks that a result value was seen, before any check can add a message or throw.
      m_bErgebnis = true;
      switch( m_nAbschnitt )
      {
        case 2:
          FehlerListe.newGroup("Anamnese- und Befunddaten");
          if (m_sParameter.equals("Körpergröße"))
          {
            m_sKoerpergroesse = sValue;
            m_dKoerpergroesse = getDouble(sValue, "Körpergröße");
            m_bKoerpergroesse = true;
            String sUnit = m_Element.getAttributeValue("U");
            // An empty unit is accepted; only a nonempty unit other than m yields DMP-043 with the
            // unit and field name.
            if (!sUnit.equals("") && !sUnit.equals("m"))
              m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"),"Körpergröße");
          }
          else if (m_sParameter.equals("Körpergewicht"))
          {
            m_nKoerpergewicht = getInt(sValue, "Körpergewicht");
            m_bKoerpergewicht = true;
            String sUnit = m_Element.getAttributeValue("U");
            if (!sUnit.equals("") && !sUnit.equals("kg"))
              m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"),"Körpergewicht");
          }
          else if (m_sParameter.equals("Blutdruck systolisch"))
          {
            m_sBlutdruckSystolisch = sValue;
            m_nBlutdruckSystolisch = getInt(sValue, "Blutdruck systolisch");
            m_bBlutdruckSystolisch = true;
            String sUnit = m_Element.getAttributeValue("U");
            if (!sUnit.equals("") && !sUnit.equals("mmHg"))
              m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"),"Blutdruck systolisch");
          }
          else if (m_sParameter.equals("Blutdruck diastolisch"))
          {
            m_sBlutdruckDiastolisch = sValue;
            m_nBlutdruckDiastolisch = getInt(sValue, "Blutdruck diastolisch");
            m_bBlutdruckDiastolisch = true;
            String sUnit = m_Element.getAttributeValue("U");
            if (!sUnit.equals("") && !sUnit.equals("mmHg"))
              m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"),"Blutdruck diastolisch");
          }
          else if (m_sParameter.equals("LDL-Cholesterin"))
          {
            String sUnit = m_Element.getAttributeValue("U"); 
            Double dValue = getDouble(sValue, "LDL-Cholesterin");
            if(sUnit.equals("mmol/l"))
            {
              // Units are recorded as OR-ed bits: 1 for mmol/l, 2 for not determined, 4 for mg/dl.
              // Two LDL entries in mmol/l and mg/dl leave 5.
              m_nLDLCholesterin |= 1;
              // Exactly one decimal place is required: 3.4 passes, while 3 or 3.45 yield DMP-081.
              // The range 0.0 to 25.9 is inclusive.
              if( getNumberOfDecimalPlaces( sValue, '.' ) != 1)
                m_MeldungPool.addMeldung("DMP-081");
              if(dValue < 0.0 || dValue > 25.9)
                m_MeldungPool.addMeldung("DMP-076");
            }
            else if(sUnit.equals("nicht bestimmt"))
            {
              m_nLDLCholesterin |= 2;
            }
            else if(sUnit.equals("mg/dl"))
            {
              // In mg/dl the value is read as a whole number and must lie from 0 to 999 inclusive.
              int nValue = getInt(sValue, "LDL-Cholesterin");
              m_nLDLCholesterin |= 4;
              if(nValue < 0 || nValue > 999)
                m_MeldungPool.addMeldung("DMP-079");
            }
            else
            {
              // An unknown unit is reported together with the value and the parameter name.
              m_MeldungPool.addMeldung("DMP-003", sValue, m_sParameter);
            }
          }
          else
          {
            m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
          }
          break;

        case 4:
          FehlerListe.newGroup("Relevante Ereignisse");
          if (m_sParameter.equals("Stationäre notfallmäßige Behandlung wegen KHK seit der letzten Dokumentation"))
          {
            // The treatment count is only allowed in a follow-up documentation; otherwise DMP-038
            // names the parameter.
            if(m_bFolgeDoku)
            {
              m_nStationaereBehandlungen = getInt(sValue, m_sParameter);
              m_bStationaereBehandlungen = true;
              // Unlike section 2, the unit here must be exactly Anzahl, so an empty unit also
              // yields DMP-043.
              if(!m_Element.getAttributeValue("U").equals("Anzahl"))
                m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"),"Stationäre notfallmäßige Behandlung wegen KHK seit der letzten Dokumentation");
            }
            else
              m_MeldungPool.addMeldung("DMP-038", m_sParameter);
          }
          else
          {
            m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
          }
          break;

        default:
          m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
      }
    }
    catch (Exception e)
    {
      // Any exception thrown above ends the check at that step, leaving the fields after the
      // failing step unset, and is passed on with this handler's name.
      catchException(e, "ErgebniswertHandler", "Prüfung");
    }
  };


};
