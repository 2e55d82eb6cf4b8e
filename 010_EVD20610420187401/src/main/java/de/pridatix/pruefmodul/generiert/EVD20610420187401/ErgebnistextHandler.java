/*
 * Checks one result text of an observation when its element ends. The attribute V is compared with
 * the texts allowed for the current parameter (sParameter_) in the current section (nAbschnitt_).
 * Each accepted text sets a bit or raises a counter in fields this class does not declare, so the
 * results of many elements add up in that shared state. An unknown section, an unknown parameter
 * or a value outside a parameter's list raises DM2-ZUL with value and parameter. The one exception
 * is stationary admission, which ignores other values. init and elementStart do nothing; all work
 * happens in elementEnde.
 */
package de.pridatix.pruefmodul.generiert.EVD20610420187401;

import de.pridatix.xpm.core.XPMException;

import java.util.Calendar;

public class ErgebnistextHandler extends BeobachtungHandler
{
  /**
   * Konstruktor.
   * 
   * @param sXPath
   * @throws XPMException
   */
  protected ErgebnistextHandler( String sXPath )
    throws XPMException
  {
    super( sXPath );
  }

  @Override
  public void init()
    throws XPMException
  {
    // nichts zu tun;
  }

  @Override
  public void elementStart()
    throws XPMException
  {
    // nichts zu tun;
  }

  @Override
  public void elementEnde()
    throws XPMException
  {
    try
    {
      // The value goes into a field not declared here rather than a local, so it stays visible
      // outside this method after the call.
      sValue_ = m_Element.getAttributeValue( "V" ); // Test <Beobachtung>-Value

      // Set before any check, so it stays true even when a value is rejected or an exception is
      // thrown.
      bErgebnis_ = true; // Ergebnistexte überprüft
      switch (nAbschnitt_)
      {
        case 1:
          // Each illness has its own bit, and repeated elements OR their bits together. For
          // example, "KHK" followed by "COPD" leaves 0x11 set. Comparison is exact and
          // case-sensitive, so any other spelling raises DM2-ZUL.
          if (sParameter_.equals( "Einschreibung wegen" ))
          {
            if (sValue_.equals( "KHK" ))
              nEinschreibung_ |= 0x01;
            else if (sValue_.equals( "Diabetes mellitus Typ 1" ))
              nEinschreibung_ |= 0x02;
            else if (sValue_.equals( "Diabetes mellitus Typ 2" ))
              nEinschreibung_ |= 0x04;
            else if (sValue_.equals( "Asthma bronchiale" ))
            {
              nEinschreibung_ |= 0x08;
              // Without a documentation date the age check is skipped and only the bit is set.
              if (dateDoku_ != null) // DMP Jahr bestimmt
              {
                Calendar cal = Calendar.getInstance();
                cal.setTime( dateDoku_ );
                // The cutoff is the documentation date minus one year. For a documentation in
                // March of year N, the cutoff is March of year N-1. A birth in June of N-1 lies
                // after the cutoff and raises DM2-ASTH.
                cal.add( Calendar.YEAR, -1 );
                if (dateGeburt_.after( cal.getTime() ))
                  m_MeldungPool.addMeldung( "DM2-ASTH" );
              }
            }
            else if (sValue_.equals( "COPD" ))
            {
              nEinschreibung_ |= 0x10;
              // bVollJaehrig_ is only read here. When it is false, the COPD bit is still set and
              // DM2-COPD is added as well.
              if (!bVollJaehrig_)
                m_MeldungPool.addMeldung( "DM2-COPD" );
            }
            else if (sValue_.equals( "Chronische Herzinsuffizienz" ))
              nEinschreibung_ |= 0x40;
            else if (sValue_.equals( "chronischer R\u00fcckenschmerz" ))
              nEinschreibung_ |= 0x80;
            else if (sValue_.equals( "Depression" ))
              nEinschreibung_ |= 0x100;
            else if (sValue_.equals( "Osteoporose" ))
              nEinschreibung_ |= 0x200;
            else if (sValue_.equals( "Rheuma" ))
              nEinschreibung_ |= 0x400;
            else
              m_MeldungPool.addMeldung( "DM2-ZUL", sValue_, sParameter_ );
          }
          else if (sParameter_.equals( "Modul-Teilnahme Chronische Herzinsuffizienz" ))
          {
            // The result of codiereJaNein is OR-ed in, so repeated answers accumulate rather than
            // overwrite each other.
            nModulTeilnahme_ |= codiereJaNein( sValue_, sParameter_ );
          }
          else
            m_MeldungPool.addMeldung( "DM2-ZUL", sValue_, sParameter_ );
          break;

        case 2:
          if (sParameter_.equals( "Raucher" ))
          {
            nRaucher_ |= codiereJaNein( sValue_, sParameter_ );
          }
          else if (sParameter_.equals( "Begleiterkrankungen" ))
          {
            // Bit 0x01 marks "none", and 0x02 marks any of the listed illnesses. If both kinds of
            // answer occur, the field holds 0x03.
            if (sValue_.equals( "Keine der genannten Erkrankungen" ))
              nBegleitErkrankungen_ |= 0x01;
            else if (sValue_.equals( "Arterielle Hypertonie" ) || sValue_.equals( "Fettstoffwechselst\u00f6rung" )
                     || sValue_.equals( "KHK" ) || sValue_.equals( "AVK" )
                     || sValue_.equals( "Chronische Herzinsuffizienz" ) || sValue_.equals( "Asthma bronchiale" )
                     || sValue_.equals( "COPD" ))
              nBegleitErkrankungen_ |= 0x02;
            else
              m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
          }
          else if (sParameter_.equals( "Pathologische Urin-Albumin-Ausscheidung" ))
          {
            // Three separate bits, so the answers "Ja" and "Nein" in the same document give 0x06.
            if (sValue_.equals( "Nicht untersucht" ))
              nAusscheidung_ |= 0x01;
            else if (sValue_.equals( "Ja" ))
              nAusscheidung_ |= 0x02;
            else if (sValue_.equals( "Nein" ))
              nAusscheidung_ |= 0x04;
            else
              m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
          }
          else if (sParameter_.equals( "Pulsstatus" ))
          {
            // The counter rises before the value is checked, so rejected values are counted too.
            // The same holds for the other counters in this section.
            pulsstatusCounter++;
            if (sValue_.equals( "Nicht untersucht" ))
              nPulsstatus_ |= 0x01;
            else if (sValue_.equals( "Unauff\u00e4llig" ))
              nPulsstatus_ |= 0x02;
            else if (sValue_.equals( "Auff\u00e4llig" ))
              nPulsstatus_ |= 0x04;
            else
              m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
          }
          else if (sParameter_.equals( "Sensibilit\u00e4tspr\u00fcfung" ))
          {
            sensibilitaetspruefungCounter++;
            if (sValue_.equals( "Nicht untersucht" ))
              nSensibilitaet_ |= 0x01;
            else if (sValue_.equals( "Unauff\u00e4llig" ))
              nSensibilitaet_ |= 0x02;
            else if (sValue_.equals( "Auff\u00e4llig" ))
              nSensibilitaet_ |= 0x04;
            else
              m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
          }
          else if (sParameter_.equals( "Weiteres Risiko f\u00fcr Ulcus" ))
          {
            wrUlcusCounter++;
            // Unlike most parameters, the answers here are lowercase "ja", "nein" and "nicht
            // untersucht". Because equals is case-sensitive, "Ja" would be rejected.
            if (sValue_.equals( "Fu\u00dfdeformit\u00e4t" ))
              nWRUlcus |= 0x01;
            else if (sValue_.equals( "Hyperkeratose mit Einblutung" ))
              nWRUlcus |= 0x02;
            else if (sValue_.equals( "Z. n. Ulcus" ))
              nWRUlcus |= 0x04;
            else if (sValue_.equals( "Z. n. Amputation" ))
              nWRUlcus |= 0x08;
            else if (sValue_.equals( "ja" ))
              nWRUlcus |= 0x10;
            else if (sValue_.equals( "nein" ))
              nWRUlcus |= 0x20;
            else if (sValue_.equals( "nicht untersucht" ))
              nWRUlcus |= 0x40;
            else
              m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
          }
          else if (sParameter_.equals( "Ulkus" ))
          {
            ulkusCounter++;
            if (sValue_.equals( "oberfl\u00e4chlich" ))
              nUlkus |= 0x01;
            else if (sValue_.equals( "tief" ))
              nUlkus |= 0x02;
            else if (sValue_.equals( "nein" ))
              nUlkus |= 0x04;
            else if (sValue_.equals( "nicht untersucht" ))
              nUlkus |= 0x08;
            else
              m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
          }
          else if (sParameter_.equals( "(Wund)Infektion" ))
          {
            wInfektionCounter++;
            if (sValue_.equals( "ja" ))
              nWInfekt |= 0x01;
            else if (sValue_.equals( "nein" ))
              nWInfekt |= 0x02;
            else if (sValue_.equals( "nicht untersucht" ))
              nWInfekt |= 0x04;
            else
              m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
          }
          else if (sParameter_.equals( "Intervall f\u00fcr k\u00fcnftige Fu\u00dfinspektionen (bei Patientinnen und Patienten ab dem vollendeten 18. Lebensjahr)" ))
          {
            nIntervallFußinspektionCounter++;
            if (sValue_.equals( "J\u00e4hrlich" ))
              nIntervallFußinspektion |= 0x01;
            else if (sValue_.equals( "alle 6 Monate" ))
              nIntervallFußinspektion |= 0x02;
            else if (sValue_.equals( "alle 3 Monate oder h\u00e4ufiger" ))
              nIntervallFußinspektion |= 0x04;
            else
              m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
          }
          else if (sParameter_.equals( "Sp\u00e4tfolgen" ))
          {
            if (sValue_.equals( "Diabetische Nephropathie" ))
              nSpaetfolgen_ |= 0x01;
            else if (sValue_.equals( "Diabetische Neuropathie" ))
              nSpaetfolgen_ |= 0x02;
            else if (sValue_.equals( "Diabetische Retinopathie" ))
              nSpaetfolgen_ |= 0x04;
            else
              m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
          }
          else if (sParameter_.equals( "Injektionsstellen (bei Insulintherapie)" ))
          {
            // Only accepted values are counted; which of the three texts was given is not
            // recorded.
            if (sValue_.equals( "Unauff\u00e4llig" ) ||
                sValue_.equals( "Auff\u00e4llig" ) ||
                sValue_.equals( "Nicht untersucht" ))
              nInjektionsstellen_++;
            else
              m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
          }
          else if (sParameter_.equals( "eGFR" ))
          {
            // Only "Nicht bestimmt" is accepted as a text for eGFR; every other text raises
            // DM2-ZUL.
            if (sValue_.equals( "Nicht bestimmt" ))
              egfr_count++;
            else
              m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
          }
          else
            m_MeldungPool.addMeldung( "DM2-ZUL", sValue_, sParameter_ ); // unbekannt
          break;

        case 3:
          if (sParameter_.equals( "Relevante Ereignisse" ))
          {
            // Any of the five events sets 0x02, and "Keine der genannten Ereignisse" sets 0x01.
            // Both bits together mean both kinds of answer occurred.
            if (sValue_.equals( "Nierenersatztherapie" ) || sValue_.equals( "Erblindung" )
                || sValue_.equals( "Amputation" ) || sValue_.equals( "Schlaganfall" ) || sValue_.equals( "Herzinfarkt" ))
              nRelEreignisse_ |= 0x02;
            else if (sValue_.equals( "Keine der genannten Ereignisse" ))
              nRelEreignisse_ |= 0x01;
            else
              m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
          }
          else
            m_MeldungPool.addMeldung( "DM2-ZUL", sValue_, sParameter_ ); // unbekannt
          break;

        case 4:
          // Each drug has its own field. The result of one of the codiere helpers is OR-ed into
          // it, and which helper is used differs from drug to drug.
          if (sParameter_.equals( "Insulin oder Insulin-Analoga" ))
          {
            nInsulinAnaloga_ |= codiereJaNein( sValue_, sParameter_ );
          }
          else if (sParameter_.equals( "Glibenclamid" ))
          {
            nGlibenclamid_ |= codiereJaNeinKontra( sValue_, sParameter_ );
          }
          else if (sParameter_.equals( "Metformin" ))
          {
            nMetformin_ |= codiereJaNeinKontra( sValue_, sParameter_ );
          }
          else if (sParameter_.equals( "Sonstige antidiabetische Medikation" ))
          {
            nOADMedikation_ |= codiereJaNein( sValue_, sParameter_ );
          }
          else if (sParameter_.equals( "Thrombozytenaggregationshemmer" ))
          {
            nTAHemmer_ |= codiereJaNeinKontraAntiko( sValue_, sParameter_ );
          }
          else if (sParameter_.equals( "Betablocker" ))
          {
            nBetaBlocker_ |= codiereJaNeinKontra( sValue_, sParameter_ );
          }
          else if (sParameter_.equals( "ACE-Hemmer" ))
          {
            nACEHemmer_ |= codiereJaNeinKontraAT1( sValue_, sParameter_ );
          }
          else if (sParameter_.equals( "HMG-CoA-Reduktase-Hemmer" ))
          {
            nHMGHemmer_ |= codiereJaNeinKontra( sValue_, sParameter_ );
          }
          else if (sParameter_.equals( "Thiaziddiuretika, einschlie\u00dflich Chlorthalidon" ))
          {
            nTCMedikation_ |= codiereJaNeinKontra( sValue_, sParameter_ );
          }
          else
            m_MeldungPool.addMeldung( "DM2-ZUL", sValue_, sParameter_ ); // unbekannt
          break;

        case 5:

          // Same scheme as the comorbidities: 0x01 for "Keine", 0x02 for either kind of training.
          if (sParameter_.equals( "Schulung empfohlen (bei aktueller Dokumentation)" ))
          {
            if (sValue_.equals( "Keine" ))
              nSchulungEmpfohlen_ |= 0x01;
            else if (sValue_.equals( "Diabetes-Schulung" ) || sValue_.equals( "Hypertonie-Schulung" ))
              nSchulungEmpfohlen_ |= 0x02;
            else
              m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
          }
          else if (sParameter_.equals( "Diabetes-Schulung" ))
          {
            nDiabetesSchulung_ |= codiereSchulung( sValue_, sParameter_ );
          }
          else if (sParameter_.equals( "Schulung schon vor Einschreibung ins DMP bereits wahrgenommen" ))
          {
            if (sValue_.equals( "Keine" ))
              nSchulungVorherWahrgenommen |= 0x01;
            else if (sValue_.equals( "Diabetes-Schulung" ) || sValue_.equals( "Hypertonie-Schulung" ))
              nSchulungVorherWahrgenommen |= 0x02;
            else
              m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
          }
          else if (sParameter_.equals( "Hypertonie-Schulung" ))
          {
            nHypertonieSchulung_ |= codiereSchulung( sValue_, sParameter_ );
          }
          else
            m_MeldungPool.addMeldung( "DM2-ZUL", sValue_, sParameter_ ); // unbekannt
          break;

        case 6:
          if (sParameter_.equals( "Vom Patienten gew\u00fcnschte Informationsangebote der Krankenkasse" ))
          {
            // Only accepted offers are counted; the field does not record which offer was chosen.
            if (sValue_.equals( "Tabakverzicht" ) || sValue_.equals( "Ern\u00e4hrungsberatung" ) || sValue_.equals( "K\u00f6rperliches Training" ))
              nInfos_++;
            else
              m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
          }
          else if (sParameter_.equals( "Dokumentationsintervall" ))
          {
            if (sValue_.equals( "Quartalsweise" ) || sValue_.equals( "Jedes zweite Quartal" ))
              nIntervall_++;
            else
              m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
          }
          else if (sParameter_.equals( "HbA1c-Zielwert" ))
          {
            if (sValue_.equals( "Zielwert erreicht" ) || sValue_.equals( "Zielwert noch nicht erreicht" ))
              nZielwertHbA_++;
            else
              m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
          }
          else if (sParameter_.equals( "Ophthalmologische Netzhautuntersuchung seit letzter Dokumentation" ))
          {
            // One bit per answer, so a mix such as "Durchgeführt" and "Veranlasst" gives 0x05.
            if (sValue_.equals( "Durchgef\u00fchrt" ))
              nNetzhautUntersuchung_ |= 0x01;
            else if (sValue_.equals( "Nicht durchgef\u00fchrt" ))
              nNetzhautUntersuchung_ |= 0x02;
            else if (sValue_.equals( "Veranlasst" ))
              nNetzhautUntersuchung_ |= 0x04;
            else
              m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
          }
          else if (sParameter_.equals( "Behandlung/Mitbehandlung in einer f\u00fcr das Diabetische Fu\u00dfsyndrom qualifizierten Einrichtung" ))
          {
            if (sValue_.equals( "Nein" ))
              nFusssyndrom_ |= 0x01;
            else if (sValue_.equals( "Ja" ) || sValue_.equals( "Veranlasst" ))
              nFusssyndrom_ |= 0x02;
            else
              m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
          }
          else if (sParameter_.equals( "Diabetesbezogene station\u00e4re Einweisung" ))
          {
            // Unlike every other parameter, unknown values here are dropped without a message.
            if (sValue_.equals( "Nein" ))
              nEinweisungStat_ |= 0x01;
            else if (sValue_.equals( "Ja" ) || sValue_.equals( "Veranlasst" ))
              nEinweisungStat_ |= 0x02;
            else
              ; // sonstige Werte ohne Meldung
          }
          else
            m_MeldungPool.addMeldung( "DM2-ZUL", sValue_, sParameter_ ); // unbekannt
          break;

        // Any section number other than 1 to 6 rejects the parameter.
        default:
          m_MeldungPool.addMeldung( "DM2-ZUL", sValue_, sParameter_ ); // unbekannt
      }

    }

    catch (Exception ex)
    {
      // Every exception, including one from a missing value, is handed on here instead of leaving
      // elementEnde.
      catchException( ex, "ErgebnistextHandler", "Pr\u00fcfung" );
    }
  }

}
