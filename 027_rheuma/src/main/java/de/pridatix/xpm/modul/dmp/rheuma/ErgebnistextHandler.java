/*
 * Checks a coded text result against its observation's parameter name and the current section
 * number, m_nAbschnitt. Each parameter has its own int field, and each allowed answer sets a
 * distinct bit in it, so repeated answers accumulate instead of overwriting. A value the parameter
 * does not allow is reported as DMP-003. In sections 1, 2 and 4, a parameter the section does not
 * know is reported as DMP-007. Setting m_bErgebnis tells BeobachtungHandler that a result was
 * present.
 */
package de.pridatix.xpm.modul.dmp.rheuma;

import de.pridatix.xpm.core.XPMException;

public class ErgebnistextHandler extends BeobachtungHandler {

  protected ErgebnistextHandler(String sXPath) throws XPMException {
    super(sXPath);
  }


  public void init() throws XPMException {

  }


  //-------- Start Event ---------------------------
  public void elementStart() throws XPMException {

  }


  //-------- End Event Handler --------------------------------
  public void elementEnde() throws XPMException {
    try {
      // V holds the chosen answer text. It is compared with exact, case-sensitive equals, so any
      // spelling difference counts as an unknown value.
      String m_sValue = m_Element.getAttributeValue("V");
      // This is set before any validation, so even an invalid value counts as a result and
      // suppresses DMP-008 for this observation.
      m_bErgebnis = true;

      // The numbers 1 to 5 come from Caption_cdHandler's section titles. Any other number matches
      // no case, and nothing is checked or reported.
      switch (m_nAbschnitt) {
        //-------------- Administrative Daten -------------------
        case 1:
          // In the administrative section, only this parameter is accepted.
          if (m_sParameter.equals("Einschreibung wegen")) {
            // Each indication gets its own bit. For example, "KHK" followed by "COPD" gives 0x001
            // | 0x010 = 0x011. An unrecognised indication is reported as DMP-003 with the value
            // and the parameter.
            if (m_sValue.equals("KHK")) m_nEinschreibungWegen |= 0x001;
            else if (m_sValue.equals("Diabetes mellitus Typ 1")) m_nEinschreibungWegen |= 0x002;
            else if (m_sValue.equals("Diabetes mellitus Typ 2")) m_nEinschreibungWegen |= 0x004;
            else if (m_sValue.equals("Asthma bronchiale")) m_nEinschreibungWegen |= 0x008;
            else if (m_sValue.equals("COPD")) m_nEinschreibungWegen |= 0x0010;
            else if (m_sValue.equals("Chronische Herzinsuffizienz")) m_nEinschreibungWegen |= 0x0040;
            else if (m_sValue.equals("chronischer Rückenschmerz")) m_nEinschreibungWegen |= 0x0080;
            else if (m_sValue.equals("Depression")) m_nEinschreibungWegen |= 0x0100;
            else if (m_sValue.equals("Osteoporose")) m_nEinschreibungWegen |= 0x0200;
            else if (m_sValue.equals("rheumatoide Arthritis")) m_nEinschreibungWegen |= 0x0400;
            else m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter);
          }
          else {
            // DMP-007 reports a parameter that is not expected in this section, together with its
            // type from getParameterTyp().
            m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
          }
          break;
        //-------------- Anamnese und Befunddaten ---------------
        case 2:
          // Anamnesis section: smoking status, comorbidities, disease duration and osteoporosis
          // risk assessment.
          if (m_sParameter.equals("Raucher")) {
            // "Ja" sets 0x001 and "Nein" sets 0x002. If both answers appear, the field holds
            // 0x003, which the flags keep visible.
            if (m_sValue.equals("Ja")) m_nRaucher |= 0x001;
            else if (m_sValue.equals("Nein")) m_nRaucher |= 0x002;
            else m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter);
          }
          else if (m_sParameter.equals("Begleiterkrankungen")) {
            // Several comorbidities may be given. For example, "Arterielle Hypertonie" plus
            // "Diabetes mellitus" gives 0x001 | 0x004 = 0x005. "Keine der genannten Erkrankungen"
            // sets 0x200, and this bit can sit alongside the others.
            if (m_sValue.equals("Arterielle Hypertonie")) m_nBegleiterkrankungen |= 0x001;
            else if (m_sValue.equals("Fettstoffwechselstörung")) m_nBegleiterkrankungen |= 0x002;
            else if (m_sValue.equals("Diabetes mellitus")) m_nBegleiterkrankungen |= 0x004;
            else if (m_sValue.equals("KHK")) m_nBegleiterkrankungen |= 0x008;
            else if (m_sValue.equals("AVK")) m_nBegleiterkrankungen |= 0x010;
            else if (m_sValue.equals("Chronische Herzinsuffizienz")) m_nBegleiterkrankungen |= 0x040;
            else if (m_sValue.equals("Asthma bronchiale")) m_nBegleiterkrankungen |= 0x080;
            else if (m_sValue.equals("COPD")) m_nBegleiterkrankungen |= 0x100;
            else if (m_sValue.equals("Keine der genannten Erkrankungen")) m_nBegleiterkrankungen |= 0x200;
            else m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter);
          }
          else if (m_sParameter.equals("Erkrankungsdauer der rheumatoiden Arthritis (zum Zeitpunkt der aktuellen Dokumentation)")) {
            // The duration is one of two classes: under two years sets 0x001, and two years or
            // more sets 0x002.
            if (m_sValue.equals("Weniger als zwei Jahre")) m_nErkrankungsdauer |= 0x001;
            else if (m_sValue.equals("Zwei Jahre oder mehr")) m_nErkrankungsdauer |= 0x002;
            else m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter);
          }
          else if (m_sParameter.equals("Klinische Einschätzung des Osteoporoserisikos durchgeführt")) {
            // Records whether an osteoporosis risk assessment was done, as a Ja/Nein bit.
            if (m_sValue.equals("Ja")) m_nKlinischeEinschaetzung |= 0x001;
            else if (m_sValue.equals("Nein")) m_nKlinischeEinschaetzung |= 0x002;
            else m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter);
          }
          else m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
          break;
        //-------------- Medikamentöse und sonstige Maßnahmen ---
        case 3:
          // Medication section. The glucocorticoid answer distinguishes up to 6 months (0x001),
          // longer (0x002) and no (0x004).
          if (m_sParameter.equals("Aktuelle Glukokortikoidtherapie wegen rheumatoider Arthritis")) {
            if (m_sValue.equals("Ja, bis zu 6 Monate lang")) m_nGlukokortikoidTherapie |= 0x001;
            else if (m_sValue.equals("Ja, länger als 6 Monate")) m_nGlukokortikoidTherapie |= 0x002;
            else if (m_sValue.equals("Nein")) m_nGlukokortikoidTherapie |= 0x004;
            else m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter);
          }
          else if (m_sParameter.equals("Aktuelle DMARD-Therapie")) {
            // The DMARD therapy answer sets one of four bits, from 0x001 for "Ja" through 0x008
            // for an agreed treatment pause.
            if (m_sValue.equals("Ja")) m_nDMARDTherapie |= 0x001;
            else if (m_sValue.equals("Nein")) m_nDMARDTherapie |= 0x002;
            else if (m_sValue.equals("Kontraindikation")) m_nDMARDTherapie |= 0x004;
            else if (m_sValue.equals("Therapiepause vereinbart")) m_nDMARDTherapie |= 0x008;
            else m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter);
          }
          else if (m_sParameter.equals("Regelmäßige körperliche Aktivität")) {
            // Physical activity sets 0x001, 0x002 or 0x004 in m_KoerperlicheAktivitaet.
            if (m_sValue.equals("Ja")) m_KoerperlicheAktivitaet |= 0x001;
            else if (m_sValue.equals("Nein")) m_KoerperlicheAktivitaet |= 0x002;
            else if (m_sValue.equals("Nicht möglich")) m_KoerperlicheAktivitaet |= 0x004;
            else m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter);
          }
          // In this section, a parameter other than the three above falls through without a
          // message.
          break;
        //-------------- Schulung -------------------------------
        case 4:
          // Training section. There are three parameters: training before enrolment, training
          // recommended now, and training attended.
          if (m_sParameter.equals("Bereits vor Einschreibung in das DMP an einer Rheuma-Schulung teilgenommen")) {
            if (m_sValue.equals("Ja")) m_nSchulungVorherWahrgenommen |= 0x001;
            else if (m_sValue.equals("Nein")) m_nSchulungVorherWahrgenommen |= 0x002;
            else m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter);
          }
          else if (m_sParameter.equals("Rheuma-Schulung empfohlen (bei aktueller Dokumentation)")) {
            // Records whether training is recommended in the current documentation, as a Ja/Nein
            // bit.
            if (m_sValue.equals("Ja")) m_nSchulungEmpfohlen |= 0x001;
            else if (m_sValue.equals("Nein")) m_nSchulungEmpfohlen |= 0x002;
            else m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter);
          }
          else if (m_sParameter.equals("Rheuma-Schulung wahrgenommen")) {
            // Training attended has four answers mapped to bits 0x001 to 0x008. For example, "War
            // aktuell nicht möglich" sets 0x004.
            if (m_sValue.equals("Ja")) m_nSchulungWahrgenommen |= 0x001;
            else if (m_sValue.equals("Nein")) m_nSchulungWahrgenommen |= 0x002;
            else if (m_sValue.equals("War aktuell nicht möglich")) m_nSchulungWahrgenommen |= 0x004;
            else if (m_sValue.equals("Bei letzter Dokumentation keine Schulung empfohlen")) m_nSchulungWahrgenommen |= 0x008;
            else m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter);
          }
          else m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
          // In this section, an unknown parameter is reported as DMP-007.
          break;
        //-------------- Behandlungsplanung ---------------------
        case 5:
          // Treatment-planning section. Several information offers may be chosen, and each sets
          // its own bit in m_nInformationsangebote.
          if (m_sParameter.equals("Vom Patienten gewünschte Informationsangebote der Krankenkasse")) {
            if (m_sValue.equals("Tabakverzicht")) m_nInformationsangebote |= 0x001;
            else if (m_sValue.equals("Ernährungsberatung")) m_nInformationsangebote |= 0x002;
            else if (m_sValue.equals("Körperliches Training")) m_nInformationsangebote |= 0x004;
            else m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter);
          }
          else if (m_sParameter.equals("Dokumentationsintervall")) {
            // The documentation interval is quarterly (0x001) or every second quarter (0x002).
            if (m_sValue.equals("Quartalsweise")) m_nIntervall |= 0x001;
            else if (m_sValue.equals("Jedes zweite Quartal")) m_nIntervall |= 0x002;
            else m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter);
          }
          // In this section, a parameter other than these two produces no message.
          break;
      }
    }
    catch (Exception ex) {
      // An exception, for example from a missing attribute, is passed to catchException with the
      // "Prüfung" stage.
      catchException(ex, "ErgebnistextHandler", "Prüfung");
    }
  }

}
