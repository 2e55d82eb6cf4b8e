/*
 * Checks each result text of an observation against the answers allowed for its parameter in the
 * current section, and turns accepted answers into bit flags on shared fields. The section number
 * set by Caption_cdHandler picks the case, the parameter name picks the question and the "V" value
 * picks the bit. Each bit is ORed in, so repeated answers accumulate. A value not allowed for a
 * known parameter gives DMP-003. A parameter unknown to its section gives DMP-007, except in the
 * events section and in sections without a case.
 */
package de.pridatix.xpm.modul.dmp.adkj;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.modul.dmp.adkj.helper.resulttext.RelevantEventsEnum;
import de.pridatix.xpm.modul.dmp.adkj.helper.resulttext.TherapeuticMeasuresEnum;
import de.pridatix.xpm.modul.dmp.adkj.helper.resulttext.TrainingEnum;
import de.pridatix.xpm.modul.dmp.adkj.helper.resulttext.TreatmentPlanningEnum;
import de.pridatix.xpm.modul.dmp.adkj.helper.resulttext.bits.EnrollmentReasonBitEnum;

public class ErgebnistextHandler extends BeobachtungHandler
{
  /**
   * X-Path auf <code>value</code>.
   * 
   * @param sXPath
   * @throws XPMException  
   */
  protected ErgebnistextHandler( String sXPath) throws XPMException
  {
    super( sXPath);
  }
  
  @Override
  public void elementStart() throws XPMException
  {
    // NOP
  }

  /**
   * [003] Fehlerhafter Wert. 
   * [007] Fehlerhafter Parametername. 
   * 
   * @throws XPMException  
   */
  @Override
  public void elementEnde() throws XPMException
  {
    String value;
    
    try 
    {
      value = m_Element.getAttributeValue( "V"); 
      
      // Set before any value check, so a rejected value still counts as a result text;
      // BeobachtungHandler reports DMP-008 only while this flag is false.
      m_bErgebnis = true; // Ergebnistext vorhanden
      
      // Uses the section from the last recognised caption, since an unknown caption leaves
      // m_nAbschnitt unchanged.
      switch (m_nAbschnitt) 
      {
        case 1: // Administrative Daten
          // Only the enrolment-reason parameter is known in this section; every other parameter
          // here is reported as DMP-007.
          if (m_sParameter.equals( "Einschreibung wegen"))
          {
            int bit;
            // Maps each listed disease to its bit from EnrollmentReasonBitEnum. The string match
            // is exact and case-sensitive, so "khk" falls to the default.
            switch (value) 
            {
              case "KHK":
                bit = EnrollmentReasonBitEnum.KHK.getBit();
                break;
              case "Diabetes mellitus Typ 1":
                bit = EnrollmentReasonBitEnum.DIABETES_MELLITUS_TYP_ONE.getBit();
                break;
              case "Diabetes mellitus Typ 2":
                bit = EnrollmentReasonBitEnum.DIABETES_MELLITUS_TYP_TWO.getBit();
                break;
              case "Asthma bronchiale":
                bit = EnrollmentReasonBitEnum.ASTHMA_BRONCHIALE.getBit();
                break;
              case "COPD":
                bit = EnrollmentReasonBitEnum.COPD.getBit();
                break;
              case "Chronische Herzinsuffizienz":
                bit = EnrollmentReasonBitEnum.CHRONISCHE_HERZINSUFFIZIENZ.getBit();
                break;
              case "chronischer Rückenschmerz":
                bit = EnrollmentReasonBitEnum.CHRONISCHER_RUECCKENSCHMERZ.getBit();
                break;
              case "Depression":
                bit = EnrollmentReasonBitEnum.DEPRESSION.getBit();
                break;
              case "Osteoporose":
                bit = EnrollmentReasonBitEnum.OSTEOPOROSE.getBit();
                break;
              case "rheumatoide Arthritis":
                bit = EnrollmentReasonBitEnum.RHEUMATOIDE_ARTHRITIS.getBit();
                break;
              case "Adipositas - Erwachsene":
                bit = EnrollmentReasonBitEnum.ADIPOSITAS_ERWACHSENE.getBit();
                break;
              case "Adipositas - Kinder und Jugendliche":
                bit = EnrollmentReasonBitEnum.ADIPOSITAS_KINDER.getBit();
                break;
              default:
                bit = -1;
                break;
            }
            // Only a positive bit is merged, so the -1 from the default, or any bit of zero or
            // less, yields DMP-003 with the value and parameter name. Several enrolment values
            // accumulate, each setting its own bit.
            if (bit > 0)
              this.m_nEinschreibungWegen |= bit;
            else
              m_MeldungPool.addMeldung( "DMP-003", value, m_sParameter);
          }
          else
          {
            // DMP-007 carries the parameter type and name of a parameter this section does not
            // know.
            m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter);
          }
          
          break;
        case 2: // Anamnese- und Befunddaten
          // Smoking sets 1 for Ja and 2 for Nein; because bits are ORed, a second, contradicting
          // answer leaves 3, so both answers stay visible.
          if (m_sParameter.equals( "Raucher"))
          {
            switch (value) 
            {
              case "Ja":
                this.m_nRaucher |= 1;
                break;
              case "Nein":
                this.m_nRaucher |= 2;
                break;
              default:
                m_MeldungPool.addMeldung( "DMP-003", value, m_sParameter);
                break;
            }
          }
          else if (m_sParameter.equals( "Begleiterkrankungen"))
          {
            // Each comorbidity has its own bit, e.g. Diabetes mellitus and COPD give 4 | 256 =
            // 260. "Keine der genannten Erkrankungen" uses 65536, apart from the disease bits, so
            // it can be seen alongside them.
            switch (value) 
            {
              case "Arterielle Hypertonie":
                this.m_nBegleiterkrankungen |= 1;
                break;
              case "Fettstoffwechselstörung":
                this.m_nBegleiterkrankungen |= 2;
                break;
              case "Diabetes mellitus":
                this.m_nBegleiterkrankungen |= 4;
                break;
              case "KHK":
                this.m_nBegleiterkrankungen |= 8;
                break;
              case "AVK":
                this.m_nBegleiterkrankungen |= 16;
                break;
              case "Schlaganfall":
                this.m_nBegleiterkrankungen |= 32;
                break;
              case "Chronische Herzinsuffizienz":
                this.m_nBegleiterkrankungen |= 64;
                break;
              case "Asthma bronchiale":
                this.m_nBegleiterkrankungen |= 128;
                break;
              case "COPD":
                this.m_nBegleiterkrankungen |= 256;
                break;
              case "Keine der genannten Erkrankungen":
                this.m_nBegleiterkrankungen |= 65536;
                break;
              default:
                m_MeldungPool.addMeldung( "DMP-003", value, m_sParameter);
                break;
            }
          }
          else
          {
            m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter);
          }
          
          break;
        case 4: // Therapeutische Maßnahmen
          // The six answer parameters share m_nTherapaeutischeMassnahmen, each with its own pair of
          // bits as the LeveloneHandler reads them: 2a 1/2, 2b 4096/8192, 3 4/8, 4a 64/128,
          // 4b 16384/32768 and 5 256/512. The BMI-SDS (field 1) is a value (ErgebniswertHandler).
          if (m_sParameter.equals( TherapeuticMeasuresEnum.ZIELE_ZUR_REGELMAESSIGEN_KOERPERLICHEN_ALLTAGSAKTIVITAET_UND_KOERPERLICHEM_TRAINING.getLable()) )
          {
            switch (value) 
            {
              case "Ziele vereinbart":
                // Example: "Ziele vereinbart" for the training goals and "Nein" for daily activity
                // give 1 | 8 = 9 in the shared field.
                this.m_nTherapaeutischeMassnahmen |= 1;
                break;
              case "Keine Ziele vereinbart":
                this.m_nTherapaeutischeMassnahmen |= 2;
                break;
              default:
                m_MeldungPool.addMeldung( "DMP-003", value, m_sParameter);
                break;
            }
          }
          else if (m_sParameter.equals( TherapeuticMeasuresEnum.ZIELE_ZUR_REGELMAESSIGEN_KOERPERLICHEN_ALLTAGSAKTIVITAET_UND_KOERPERLICHEM_TRAINING_SEIT_DER_LETZTEN_DOKUMENTATION.getLable()) )
          {
            // The since-last-documentation variant expects the wording "oder überprüft". The plain
            // answer "Ziele vereinbart" is therefore rejected here with DMP-003.
            switch (value) 
            {
              case "Ziele vereinbart oder überprüft":
                this.m_nTherapaeutischeMassnahmen |= 4096;
                break;
              case "Keine Ziele vereinbart oder überprüft":
                this.m_nTherapaeutischeMassnahmen |= 8192;
                break;
              default:
                m_MeldungPool.addMeldung( "DMP-003", value, m_sParameter);
                break;
            }
          }
          else if (m_sParameter.equals( TherapeuticMeasuresEnum.REGELMAESSIGE_KOERPERLICHE_ALLTAGSAKTIVITAET.getLable()) )
          {
            switch (value) 
            {
              case "Ja":
                this.m_nTherapaeutischeMassnahmen |= 4;
                break;
              case "Nein":
                this.m_nTherapaeutischeMassnahmen |= 8;
                break;
              default:
                m_MeldungPool.addMeldung( "DMP-003", value, m_sParameter);
                break;
            }
          }
          else if (m_sParameter.equals( TherapeuticMeasuresEnum.ZIELE_ZUR_ERNAEHRUNGSUMSTELLUNG_ODER_ZUR_AUFRECHTERHALTUNG_DER_ERNAEHRUNGSAENDERUNG.getLable()) )
          {
            switch (value) 
            {
              case "Ziele vereinbart":
                this.m_nTherapaeutischeMassnahmen |= 64;
                break;
              case "Keine Ziele vereinbart":
                this.m_nTherapaeutischeMassnahmen |= 128;
                break;
              default:
                m_MeldungPool.addMeldung( "DMP-003", value, m_sParameter);
                break;
            }
          }
          else if (m_sParameter.equals( TherapeuticMeasuresEnum.ZIELE_ZUR_ERNAEHRUNGSUMSTELLUNG_ODER_ZUR_AUFRECHTERHALTUNG_DER_ERNAEHRUNGSAENDERUNG_SEIT_DER_LETZTEN_DOKUMENTATION.getLable()) )
          {
            switch (value) 
            {
              case "Ziele vereinbart oder überprüft":
                this.m_nTherapaeutischeMassnahmen |= 16384;
                break;
              case "Keine Ziele vereinbart oder überprüft":
                this.m_nTherapaeutischeMassnahmen |= 32768;
                break;
              default:
                m_MeldungPool.addMeldung( "DMP-003", value, m_sParameter);
                break;
            }
          }
          else if (m_sParameter.equals( TherapeuticMeasuresEnum.ADAEQUAT_GEAENDERTES_ERNAEHRUNGSVERHALTEN.getLable()) )
          {
            switch (value) 
            {
              case "Ja":
                this.m_nTherapaeutischeMassnahmen |= 256;
                break;
              case "Nein":
                this.m_nTherapaeutischeMassnahmen |= 512;
                break;
              default:
                m_MeldungPool.addMeldung( "DMP-003", value, m_sParameter);
                break;
            }
          }
          else
          {
            m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter);
          }
          
          break;
        case 5: // Schulung  
          // Each training question writes its own field, with Ja as 1 and Nein as 2, ORed like the
          // other answers.
          if (m_sParameter.equals( TrainingEnum.BEREITS_VOR_EINSCHREIBUNG_IN_DAS_DMP_AN_EINER_MULTIMODALEN_ADIPOSITAS_SCHULUNG_TEILGENOMMEN.getLable()))
          {
            switch (value) 
            {
              case "Ja":
                this.vorEinschreibungAnAdipositasSchulungTeilgenommen |= 1;
                break;
              case "Nein":
                this.vorEinschreibungAnAdipositasSchulungTeilgenommen |= 2;
                break;
              default:
                m_MeldungPool.addMeldung( "DMP-003", value, m_sParameter);
                break;
            }
          }
          else if (m_sParameter.equals( TrainingEnum.ADIPOSITAS_SCHULUNG_EMPFOHLEN_BEI_AKTUELLER_DOKUMENTATION.getLable()))
          {
            // The recommendation at the current documentation is kept apart from whether training
            // was taken up, which goes to adipositasSchulungWahrgenommen.
            switch (value) 
            {
              case "Ja":
                this.adipositasSchulungEmpfohlen |= 1;
                break;
              case "Nein":
                this.adipositasSchulungEmpfohlen |= 2;
                break;
              default:
                m_MeldungPool.addMeldung( "DMP-003", value, m_sParameter);
                break;
            }
          }
          else if (m_sParameter.equals( TrainingEnum.ADIPOSITAS_SCHULUNG_WAHRGENOMMEN.getLable()))
          {
            // This question also accepts two further answers: 4 for training not possible at
            // present and 8 for no training recommended at the last documentation.
            switch (value) 
            {
              case "Ja":
                this.adipositasSchulungWahrgenommen |= 1;
                break;
              case "Nein":
                this.adipositasSchulungWahrgenommen |= 2;
                break;
              case "War aktuell nicht möglich":
                this.adipositasSchulungWahrgenommen |= 4;
                break;
              case "Bei letzter Dokumentation keine Schulung empfohlen":
                this.adipositasSchulungWahrgenommen |= 8;
                break;
              default:
                m_MeldungPool.addMeldung( "DMP-003", value, m_sParameter);
                break;
            }
          }
          else
          {
            m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter);
          }
         
          break;        
        case 6: // Relevante Ereignisse seit der letzten Dokumentation 
        {
          // Only the participation-end parameter is checked here. Other parameters of this section
          // get neither DMP-003 nor DMP-007.
          if (m_sParameter.equals( RelevantEventsEnum.BEENDIGUNG_DER_DMP_TEILNAHME.getLable()))
          {
            switch (value) 
            {
              case "Ja":
                // Ja sets 1 and Nein sets 2 in beendigungDmpTeilnahmeVereinbart.
                this.beendigungDmpTeilnahmeVereinbart |= 1;
                break;
              case "Nein":
                this.beendigungDmpTeilnahmeVereinbart |= 2;
                break;
              default:
                m_MeldungPool.addMeldung( "DMP-003", value, m_sParameter);
                break;
            }
          }
          
          break;
        }
        case 7: // Behandlungsplanung
        {
          // The information-offer parameter is matched by its literal label and the interval by
          // its enum label. Offers combine, e.g. Tabakverzicht and Körperliches Training give 1 |
          // 4 = 5.
          if (m_sParameter.equals( "Vom Patienten gewünschte Informationsangebote der Krankenkasse"))
          {
            switch (value) 
            {
              case "Tabakverzicht":
                this.m_nInformationsangebote |= 1;
                break;
              case "Ernährungsberatung":
                this.m_nInformationsangebote |= 2;
                break;
              case "Körperliches Training":
                this.m_nInformationsangebote |= 4;
                break;
              default:
                m_MeldungPool.addMeldung( "DMP-003", value, m_sParameter);
                break;
            }
          }
          else if (m_sParameter.equals( TreatmentPlanningEnum.DOKUMENTATIONSINTERVALL.getLable()))
          {
            // Quartalsweise sets 1 and Jedes zweite Quartal sets 2; any other interval value gives
            // DMP-003.
            switch (value) 
            {
              case "Quartalsweise":
                this.m_nIntervall |= 1;
                break;
              case "Jedes zweite Quartal":
                this.m_nIntervall |= 2;
                break;
              default:
                m_MeldungPool.addMeldung( "DMP-003", value, m_sParameter);
                break;
            }
          }
          else
          {
            m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter);
          }
          
          break;
        }
        // Section 3 (Medikamente) and any section number not listed accept every result without a
        // message.
        default:
          break;
      }
    } catch (Exception e)
    {
      // Any exception from reading or checking goes to catchException under the check phase, and
      // the rest of this element's checks is skipped.
      catchException( e, "ErgebnistextHandler", "Prüfung");
    }
  }

  @Override
  public void init() throws XPMException
  {
    // NOP
  }
}
