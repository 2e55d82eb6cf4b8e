/*
 * Checks and tallies the coded answer of one result-text observation each time its element closes,
 * using the documentation section held in nAbschnitt_. ErgebnistextHandler extends
 * BeobachtungHandler and shares its state: it reads m_Element, sParameter_, nAbschnitt_,
 * dateDoku_, dateGeburt_ and bVollJaehrig_, and writes sValue_, bErgebnis_ and many tally fields.
 * Within each section, the parameter name picks a list of allowed answers. An accepted answer
 * either ORs a bit into a mask field or raises a counter. Any unknown parameter or answer is
 * reported to m_MeldungPool as DM1-ZUL, with the value and the parameter name. Because each
 * element is handled on its own, masks and counters build up over repeated elements of the same
 * parameter.
 */
package de.pridatix.xpm.modul.dmp.dm1;

import de.pridatix.xpm.core.XPMException;

import java.util.Calendar;

public class ErgebnistextHandler
   extends BeobachtungHandler
{
   /**
    * Only passes the XPath on to BeobachtungHandler; being protected, it can be called from this
    * package or from subclasses.
    */
   protected ErgebnistextHandler( String sXPath )
      throws XPMException
   {
      super( sXPath );
   }

   /**
    * Sets up nothing of its own, so the mask and counter fields that elementEnde updates are not
    * reset here.
    */
   public void init()
      throws XPMException
   {
   }


   /**
    * Does nothing when the element opens; all work waits for elementEnde, when attribute V is
    * read.
    */
   public void elementStart()
      throws XPMException
   {
   }


   public void elementEnde()
      throws XPMException
   {
      try
      {
         // Wert <sValue_> ermitteln
         sValue_ = m_Element.getAttributeValue( "V" );
         // Set before any check, so bErgebnis_ is true even when the value is then reported as not
         // allowed.
         bErgebnis_ = true;
         // Sections 1 to 6 each accept their own parameter names; any other section number sends
         // the pair straight to DM1-ZUL.
         switch ( nAbschnitt_ )
         {
            case 1:
               // Each enrolment reason owns one bit, so several reasons can be kept together: KHK
               // and then COPD give 0x01 | 0x10 = 0x11, and a repeated KHK leaves the mask
               // unchanged.
               if ( sParameter_.equals( "Einschreibung wegen" ) )
               {
                  if ( sValue_.equals( "KHK" ) )
                  {
                     nEinschreibung_ |= 0x01;
                  }
                  else if ( sValue_.equals( "Diabetes mellitus Typ 1" ) )
                  {
                     nEinschreibung_ |= 0x02;
                  }
                  else if ( sValue_.equals( "Diabetes mellitus Typ 2" ) )
                  {
                     nEinschreibung_ |= 0x04;
                  }
                  else if ( sValue_.equals( "Asthma bronchiale" ) )
                  {
                     nEinschreibung_ |= 0x08;
                     // The age check needs the documentation date; when dateDoku_ is null the
                     // asthma bit is still set but no message is raised.
                     if ( dateDoku_ != null )
                     {
                        // The calendar starts at the documentation date and goes back one year; a
                        // birth date after that point means the patient was under one year old at
                        // documentation, which adds DM1-ASTH.
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime( dateDoku_ );
                        calendar.add( Calendar.YEAR, -1 );
                        if ( dateGeburt_.after( calendar.getTime() ) )
                           m_MeldungPool.addMeldung( "DM1-ASTH" );
                     }
                  }
                  else if ( sValue_.equals( "COPD" ) )
                  {
                     nEinschreibung_ |= 0x10;
                     // COPD for a patient whose bVollJaehrig_ flag is false adds DM1-COPD, after
                     // the bit has already been set.
                     if ( bVollJaehrig_ == false )
                        m_MeldungPool.addMeldung( "DM1-COPD" );
                  }
                  else if ( sValue_.equals( "Chronische Herzinsuffizienz" ) )
                  {
                     nEinschreibung_ |= 0x40;
                  }
                  else if ( sValue_.equals( "chronischer R" + '\u00fc' + "ckenschmerz" ) )
                  {
                     nEinschreibung_ |= 0x80;
                  }
                  else if ( sValue_.equals( "Depression" ) )
                  {
                     nEinschreibung_ |= 0x100;
                  }
                  else if ( sValue_.equals( "Osteoporose" ) )
                  {
                     nEinschreibung_ |= 0x200;
                  }
                  else if ( sValue_.equals( "rheumatoide Arthritis" ) )
                  {
                     nEinschreibung_ |= 0x400;
                  }
                  else
                     m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
               }
               else if ( sParameter_.equals( "Modul-Teilnahme Chronische Herzinsuffizienz" ) )
                  nModulTeilnahme_ |= codiereJaNein( sValue_, sParameter_ );
               else
                  m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
               // Every section ends with break, so a value is judged against one section only.
               break;
            case 2:
               // codiereJaNein gets the value and the parameter name, and its result is ORed in,
               // so bits set by earlier elements stay.
               if ( sParameter_.equals( "Raucher" ) )
                  nRaucher_ |= codiereJaNein( sValue_, sParameter_ );
               else if ( sParameter_.equals( "Begleiterkrankungen" ) )
               {
                  // Every listed condition sets the same bit 0x02, so the mask only separates none
                  // (0x01) from some listed condition (0x02); a value of 0x03 means both were
                  // sent.
                  if ( sValue_.equals( "Keine der genannten Erkrankungen" ) )
                  {
                     nBegleitErkrankungen_ |= 0x01;
                  }
                  else if ( sValue_.equals( "Arterielle Hypertonie" )
                       || sValue_.equals( "Fettstoffwechsel" + 's' + "t" + '\u00f6' + "rung" ) || sValue_.equals( "KHK" )
                       || sValue_.equals( "AVK" ) || sValue_.equals( "Chronische Herzinsuffizienz" )
                       || sValue_.equals( "Asthma bronchiale" ) || sValue_.equals( "COPD" ) )
                  {
                     nBegleitErkrankungen_ |= 0x02;
                  }
                  else
                     m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
               }
               else if ( sParameter_.equals( "Pathologische Albumin-Kreatinin-Ratio" ) )
               {
                  // The three answers map to 0x01, 0x02 and 0x04; more than one bit set means more
                  // than one of these answers arrived for the patient.
                  if ( sValue_.equals( "Nicht untersucht" ) )
                     nAusscheidung_ |= 0x01;
                  else if ( sValue_.equals( "Ja" ) )
                     nAusscheidung_ |= 0x02;
                  else if ( sValue_.equals( "Nein" ) )
                     nAusscheidung_ |= 0x04;
                  else
                     m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
               }
               else if ( sParameter_.equals( "Pulsstatus" ) )
               {
                  // Same three-answer pattern as above: not examined 0x01, normal 0x02, abnormal
                  // 0x04.
                  if ( sValue_.equals( "Nicht untersucht" ) )
                     nPulsstatus_ |= 0x01;
                  else if ( sValue_.equals( "Unauff" + 'ä' + "llig" ) )
                     nPulsstatus_ |= 0x02;
                  else if ( sValue_.equals( "Auff" + 'ä' + "llig" ) )
                     nPulsstatus_ |= 0x04;
                  else
                     m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
               }
               else if ( sParameter_.equals( "Sensibilit" + 'ä' + 't' + 's' + "pr" + '\u00fc' + "fung" ) )
               {
                  // The parameter name is put together from pieces with umlaut escapes, so it must
                  // match the incoming text character for character.
                  if ( sValue_.equals( "Nicht untersucht" ) )
                     nSensibilitaet_ |= 0x01;
                  else if ( sValue_.equals( "Unauff" + '\u00e4' + "llig" ) )
                     nSensibilitaet_ |= 0x02;
                  else if ( sValue_.equals( "Auff" + 'ä' + "llig" ) )
                     nSensibilitaet_ |= 0x04;
                  else
                     m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
               }
               else if ( sParameter_.equals( "Weiteres Risiko f" + '\u00fc' + 'r' + " Ulcus" ) )
               {
                  // Risk findings take 0x01 to 0x08 and the answers ja, nein and nicht untersucht
                  // take 0x10 to 0x40; equals is case-sensitive, so Ja here falls through to
                  // DM1-ZUL.
                  if ( sValue_.equals( "Fu" + '\u00df' + "deformit" + 'ä' + 't' ) )
                     nWeiteresRisikoUlcus_ |= 0x01;
                  else if ( sValue_.equals( "Hyperkeratose mit Einblutung" ) )
                     nWeiteresRisikoUlcus_ |= 0x02;
                  else if ( sValue_.equals( "Z. n. Ulcus" ) )
                     nWeiteresRisikoUlcus_ |= 0x04;
                  else if ( sValue_.equals( "Z. n. Amputation" ) )
                     nWeiteresRisikoUlcus_ |= 0x08;
                  else if ( sValue_.equals( "ja" ) )
                     nWeiteresRisikoUlcus_ |= 0x10;
                  else if ( sValue_.equals( "nein" ) )
                     nWeiteresRisikoUlcus_ |= 0x20;
                  else if ( sValue_.equals( "nicht untersucht" ) )
                     nWeiteresRisikoUlcus_ |= 0x40;
                  else
                     m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
               }
               else if ( sParameter_.equals( "Ulkus" ) )
               {
                  // Superficial and deep ulcers get separate bits 0x01 and 0x02, unlike the
                  // single-bit grouping used for comorbidities.
                  if ( sValue_.equals( "oberfl" + 'ä' + "chlich" ) )
                     nUlcus_ |= 0x01;
                  else if ( sValue_.equals( "tief" ) )
                     nUlcus_ |= 0x02;
                  else if ( sValue_.equals( "nein" ) )
                     nUlcus_ |= 0x04;
                  else if ( sValue_.equals( "nicht untersucht" ) )
                     nUlcus_ |= 0x08;
                  else
                     m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
               }
               else if ( sParameter_.equals( "(Wund)Infektion" ) )
               {
                  // Lower-case ja and nein are expected here, while other parameters in this
                  // section expect Ja and Nein.
                  if ( sValue_.equals( "ja" ) )
                     nWundinfektion_ |= 0x01;
                  else if ( sValue_.equals( "nein" ) )
                     nWundinfektion_ |= 0x02;
                  else if ( sValue_.equals( "nicht untersucht" ) )
                     nWundinfektion_ |= 0x04;
                  else
                     m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
               }
               else if ( sParameter_
                                    .equals( "Intervall f" + '\u00fc' + 'r' + " k" + '\u00fc' + "nftige Fu" +
                                             '\u00df' + "inspektionen (bei Patientinnen und Patienten ab dem " +
                                             "vollendeten 18. Lebensjahr)" ) )
               {
                  // Yearly, six-monthly and three-monthly or more often map to 0x01, 0x02 and
                  // 0x04.
                  if ( sValue_.equals( "J" + '\u00e4' + "hrlich" ) )
                     nIntervallKuenftigeFussinspektion_ |= 0x01;
                  else if ( sValue_.equals( "alle 6 Monate" ) )
                     nIntervallKuenftigeFussinspektion_ |= 0x02;
                  else if ( sValue_.equals( "alle 3 Monate oder h" + '\u00e4' + "ufiger" ) )
                     nIntervallKuenftigeFussinspektion_ |= 0x04;
                  else
                     m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
               }
               else if ( sParameter_.equals( "Sp" + '\u00e4' + 't' + "folgen" )  )
               {
                  // Each late complication has its own bit, so all three together give 0x07.
                  if ( sValue_.equals( "Diabetische Nephropathie" )  )
                     nSpaetfolgen_ |= 0x01;
                  else if ( sValue_.equals( "Diabetische Neuropathie" )   )
                     nSpaetfolgen_ |= 0x02;
                  else if ( sValue_.equals( "Diabetische Retinopathie" ) )
                     nSpaetfolgen_ |= 0x04;
                  else
                     m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
               }
               else if ( sParameter_.equals( "Injektionsstellen (bei Insulintherapie)" )           )
               {
                  // Every accepted answer only raises nInjektionsstellen_, so the count shows how
                  // many valid answers came but not which ones.
                  if ( sValue_.equals( "Unauff" + '\u00e4' + "llig" ) )
                     nInjektionsstellen_++;
                  else if ( sValue_.equals( "Auff" + 'ä' + "llig" ) )
                     nInjektionsstellen_++;
                  else if ( sValue_.equals( "Nicht untersucht" ) )
                     nInjektionsstellen_++;
                  else
                     m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
               }
               else if ( sParameter_.equals( "eGFR" ) )
               {
                   // Only Nicht bestimmt is accepted; any other eGFR value, including a measured
                   // number, is reported as DM1-ZUL.
                   if ( sValue_.equals( "Nicht bestimmt" ) )
                       egfr_count ++;
                   else
                       m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
               }
               else m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
               break;
            case 3:
               if ( sParameter_.equals( "Relevante Ereignisse" ) )
               {
                  // All five listed events set 0x02 and the no-event answer sets 0x01, so a mask
                  // of 0x03 means both an event and none were sent.
                  if ( sValue_.equals( "Nierenersatztherapie" ) )
                     nRelEreignisse_ |= 0x02;
                  else if ( sValue_.equals( "Erblindung" )  )
                     nRelEreignisse_ |= 0x02;
                  else if ( sValue_.equals( "Amputation" )  )
                     nRelEreignisse_ |= 0x02;
                  else if ( sValue_.equals( "Schlaganfall" )  )
                     nRelEreignisse_ |= 0x02;
                  else if ( sValue_.equals( "Herzinfarkt" ) )
                     nRelEreignisse_ |= 0x02;
                  else if ( sValue_.equals( "Keine der genannten Ereignisse" ) )
                     nRelEreignisse_ |= 0x01;
                  else
                     m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
               }
               else
                  m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
               break;
            case 4:
               // codiereJaNeinKontraAntiko picks the bits for this answer; its result is ORed into
               // nTAHemmer_.
               if ( sParameter_.equals( "Thrombozytenaggregationshemmer" ) )
                  nTAHemmer_ |= codiereJaNeinKontraAntiko( sValue_, sParameter_ );
               else
                  m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
               break;
            case 5:
               if ( sParameter_.equals( "Schulung empfohlen (bei aktueller Dokumentation)" ) )
               {
                  // Keine sets 0x01 and either training type sets 0x02, so this mask cannot tell
                  // the two trainings apart.
                  if ( sValue_.equals( "Keine" ) )
                     nSchulungEmpfohlen_ |= 0x01;
                  else if ( sValue_.equals( "Diabetes-Schulung" ) || sValue_.equals( "Hypertonie-Schulung" ) )
                     nSchulungEmpfohlen_ |= 0x02;
                  else
                     m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
               }
               else if ( sParameter_
                                    .equals( "Schulung schon vor Einschreibung ins DMP bereits wahrgenommen" ) )
               {
                  // Same coding as the recommended-training parameter, kept in its own mask for
                  // trainings taken before enrolment.
                  if ( sValue_.equals( "Keine" ) )
                     nSchulungVorEinschreibung_ |= 0x01;
                  else if ( sValue_.equals( "Diabetes-Schulung" ) || sValue_.equals( "Hypertonie-Schulung" ) )
                     nSchulungVorEinschreibung_ |= 0x02;
                  else
                     m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
               }
               else if ( sParameter_.equals( "Diabetes-Schulung" ) )
                  nDiabetesSchulung_ |= codiereSchulung( sValue_, sParameter_ );
               else if ( sParameter_.equals( "Hypertonie-Schulung" ) )
                  nHypertonieSchulung_ |= codiereSchulung( sValue_, sParameter_ );
               else
                  m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
               break;
            case 6:
               if ( sParameter_.equals( "Vom Patienten gew" + '\u00fc' + "nschte Informationsangebote der " +
                                        "Krankenkasse" ) )
               {
                  // Each accepted information offer adds one to nInfos_, so three offers give 3
                  // whichever ones they are.
                  if ( sValue_.equals( "Tabakverzicht" ) )
                     nInfos_++;
                  else if ( sValue_.equals( "Ern" + 'ä' + "hrungsberatung" ) )
                     nInfos_++;
                  else if ( sValue_.equals( "K" + '\u00f6' + "rperliches Training" ) )
                     nInfos_++;
                  else
                     m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
               }
               else if ( sParameter_.equals( "Dokumentationsintervall" ) )
               {
                  // Both allowed intervals only raise nIntervall_, so two valid elements give 2
                  // whatever their values.
                  if ( sValue_.equals( "Quartalsweise" ) )
                     nIntervall_++;
                  else if ( sValue_.equals( "Jedes zweite Quartal" ) )
                     nIntervall_++;
                  else
                     m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
               }
               else if ( sParameter_.equals( "HbA1c-Zielwert" ) )
               {
                  // Reached and not yet reached both count the same way; the counter records that
                  // a valid answer came, not the outcome.
                  if ( sValue_.equals( "Zielwert erreicht" ) )
                     nZielwertHbA_++;
                  else if ( sValue_.equals( "Zielwert noch nicht erreicht" ) )
                     nZielwertHbA_++;
                  else
                     m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
               }
               else if ( sParameter_.equals( "Ophthalmologische Netzhautuntersuchung seit letzter Dokumentation" )  )
               {
                  // Done, not done and arranged each have their own bit, 0x01, 0x02 and 0x04.
                  if ( sValue_.equals( "Durchgef" + '\u00fc' + "hrt" ) )
                     nNetzhautUntersuchung_ |= 0x01;
                  else if ( sValue_.equals( "Nicht durchgef" + '\u00fc' + "hrt" ) )
                     nNetzhautUntersuchung_ |= 0x02;
                  else if ( sValue_.equals( "Veranlasst" ) )
                     nNetzhautUntersuchung_ |= 0x04;
                  else
                     m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
               }
               else if ( sParameter_.equals( "Behandlung/Mitbehandlung in einer f"   + '\u00fc' + 'r' +
                                        " das Diabetische Fu" + '\u00df' + "syndrom qualifizierten Einrichtung" ) )
               {
                  // Ja and Veranlasst share 0x02, so the mask only separates Nein from a treatment
                  // that has happened or been arranged.
                  if ( sValue_.equals( "Nein" ) )
                     nFusssyndrom_ |= 0x01;
                  else if ( sValue_.equals( "Ja" ) )
                     nFusssyndrom_ |= 0x02;
                  else if ( sValue_.equals( "Veranlasst" ) )
                     nFusssyndrom_ |= 0x02;
                  else
                     m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
               }
               else if ( sParameter_.equals( "Diabetesbezogene station" + 'ä' + "re Einweisung" ) )
               {
                  // Same coding as the foot-syndrome treatment above: Nein 0x01, Ja or Veranlasst
                  // 0x02.
                  if ( sValue_.equals( "Nein" ) )
                     nEinweisungStat_ |= 0x01;
                  else if ( sValue_.equals( "Ja" ) )
                     nEinweisungStat_ |= 0x02;
                  else if ( sValue_.equals( "Veranlasst" ) )
                     nEinweisungStat_ |= 0x02;
                  else
                     m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
               }
               else
                  m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
               break;
            default:
               // Reached for any section number outside 1 to 6, for example 0 or 7.
               m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
         }
      }
      catch ( Exception ex )
      {
         // Any exception from the checks above, such as a NullPointerException when sParameter_ or
         // sValue_ is null, goes to catchException together with this class name.
         catchException( ex, "ErgebnistextHandler", "Pr" + '\u00fc' + "fung" );
      }
   }
}
