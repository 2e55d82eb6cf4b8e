/*
 * Turns the text result of each finished element into bit flags for later checks. elementEnde
 * reads attribute V and copies it to sErgebnis_. It then picks a branch by the current section
 * number nAbschnitt_ and the parameter name sParameter_, both set outside this class. Each known
 * value ORs one bit into that parameter's flag field. Any parameter or value the branch does not
 * list raises message KOL-001 with value and parameter, and any exception goes to catchException.
 * Flags only gain bits here, so a parameter seen twice with different values keeps both bits.
 */
package de.pridatix.pruefmodul.generiert.KOL0410320187401;

import de.pridatix.xpm.core.XPMException;

/**
 * This class declares no fields; all the state it reads and writes is inherited.
 */
public class ErgebnistextHandler extends XPMEventHandler {

  /**
   * Passes the XPath to the superclass unchanged; this handler adds no setup of its own.
   */
  protected ErgebnistextHandler (String sXPath) throws XPMException {
    super(sXPath);
  }

  @Override
  public void init () throws XPMException {}

  /**
   * Element start is ignored; the value is read only in elementEnde.
   */
  public void elementStart () throws XPMException {}

  public void elementEnde () throws XPMException {
  	try {
      // The value is stored in m_sValue and in sErgebnis_ before any check, so both hold it even
      // when the value is later reported as unknown.
      m_sValue = m_Element.getAttributeValue("V");
      sErgebnis_ = m_sValue;
      // Sections 0 to 8 each accept their own parameters; any other section number does nothing
      // beyond storing the value.
      switch(nAbschnitt_) {
        // Section 0 covers five parameters; an unlisted parameter name falls to the final else and
        // raises KOL-001.
        case  0:
          if(sParameter_.equals("Sedierung/Analgesie")) {
            // Yes/no parameters use bit 1 for ja and bit 2 for nein, so a flag of 0 means no value
            // was seen and 3 means both were seen.
            if(m_sValue.equals("ja"))
              nSedierungAnalgesie_ |= 1;
            else if(m_sValue.equals("nein"))
              nSedierungAnalgesie_ |= 2;
            else
              m_MeldungPool.addMeldung("KOL-001", m_sValue, sParameter_);
          }
          else if(sParameter_.equals("Bilddokumentation")) {
            if(m_sValue.equals("ja"))
              nBildDoku_ |= 1;
            else if(m_sValue.equals("nein"))
              nBildDoku_ |= 2;
            else
              m_MeldungPool.addMeldung("KOL-001", m_sValue, sParameter_);
          }
          else if(sParameter_.equals("Zoekum erreicht")) {
            if(m_sValue.equals("ja"))
              nZoekum_ |= 1;
            else if(m_sValue.equals("nein"))
              nZoekum_ |= 2;
            else
              m_MeldungPool.addMeldung("KOL-001", m_sValue, sParameter_);
          }
          else if(sParameter_.equals("Grund f\u00FCr unvollst\u00E4ndige Koloskopie")) {
            // Reason values get bits 1, 2, 4, 8 and 16 in the order listed, so several reasons can
            // combine; for example, Komplikation plus Stenose gives 18.
            if(m_sValue.equals("Verschmutzung"))
              nGrund_ |= 1;
            else if(m_sValue.equals("Komplikation"))
              nGrund_ |= 2;
            else if(m_sValue.equals("Sonstiges"))
              nGrund_ |= 4;
            else if(m_sValue.equals("Schmerzen"))
              nGrund_ |= 8;
            else if(m_sValue.equals("Stenose"))
              nGrund_ |= 16;
            else
              m_MeldungPool.addMeldung("KOL-001", m_sValue, sParameter_);
          }
          else if(sParameter_.equals("FEK - Screening / - nach positivem iFOBT")) {
            // Both texts must match exactly, including the umlaut written as a Unicode escape; any
            // spelling variant raises KOL-001.
            if(m_sValue.equals("Koloskopie als prim\u00E4re Screening-Untersuchung"))
              nFEKScreening_ |= 1;
            else if(m_sValue.equals("Koloskopie nach positivem iFOBT"))
              nFEKScreening_ |= 2;
            else
              m_MeldungPool.addMeldung("KOL-001", m_sValue, sParameter_);
          }
          else
            m_MeldungPool.addMeldung("KOL-001", m_sValue, sParameter_);
          // Each break stops fall-through; without it, a value from section 0 would also reach the
          // section 1 checks and raise a second KOL-001.
          break;
        case  1:
          if(sParameter_.equals("Makroskopischer Befund")) {
            // Findings map ohne Befund to 1, Rektum-Ca. to 2, Sonstiges to 4, Polyp(en) to 8 and
            // Kolon-Ca. to 16; for example, Polyp(en) and Kolon-Ca. together give 24.
            if(m_sValue.equals("ohne Befund"))
              nMakroBefund_ |= 1;
            else if(m_sValue.equals("Rektum-Ca."))
              nMakroBefund_ |= 2;
            else if(m_sValue.equals("Sonstiges"))
              nMakroBefund_ |= 4;
            else if(m_sValue.equals("Polyp(en)"))
              nMakroBefund_ |= 8;
            else if(m_sValue.equals("Kolon-Ca."))
              nMakroBefund_ |= 16;
            else
              m_MeldungPool.addMeldung("KOL-001", m_sValue, sParameter_);
          }
          else
            m_MeldungPool.addMeldung("KOL-001", m_sValue, sParameter_);
          break;
        // Section 2 handles the parameters Zahl, Form, Größe and Lokalisation, each in its own
        // flag field.
        case  2:
          if(sParameter_.equals("Zahl")) {
            // Count ranges map 1 to bit 1, 2 - 4 to bit 2 and > 4 to bit 4; the strings must match
            // exactly, spaces included.
            if(m_sValue.equals("1"))
              nPolypenZahl_ |= 1;
            else if(m_sValue.equals("2 - 4"))
              nPolypenZahl_ |= 2;
            else if(m_sValue.equals("> 4"))
              nPolypenZahl_ |= 4;
            else
              m_MeldungPool.addMeldung("KOL-001", m_sValue, sParameter_);
          }
          else if(sParameter_.equals("Form")) {
            if(m_sValue.equals("sessil"))
              nPolypenForm_ |= 1;
            else if(m_sValue.equals("gestielt"))
              nPolypenForm_ |= 2;
            else if(m_sValue.equals("flach"))
              nPolypenForm_ |= 4;
            else
              m_MeldungPool.addMeldung("KOL-001", m_sValue, sParameter_);
          }
          else if(sParameter_.equals("Gr\u00F6\u00DFe")) {
            // Size classes take 1, 2, 4 and 8 in the listed order; a value such as 0,5 - 1 cm with
            // extra spaces is not matched and raises KOL-001.
            if(m_sValue.equals("<0,5 cm"))
              nPolypenGroesse_ |= 1;
            else if(m_sValue.equals("0,5-1 cm"))
              nPolypenGroesse_ |= 2;
            else if(m_sValue.equals("1-2 cm"))
              nPolypenGroesse_ |= 4;
            else if(m_sValue.equals(">2 cm"))
              nPolypenGroesse_ |= 8;
            else
              m_MeldungPool.addMeldung("KOL-001", m_sValue, sParameter_);
          }
          else if(sParameter_.equals("Lokalisation")) {
            // Lokalisation takes 1, 2 or 4 for the three listed texts.
            if(m_sValue.equals("nur proximal des Sigma"))
              nPolypenLokalisation_ |= 1;
            else if(m_sValue.equals("nur Sigma/Rektum"))
              nPolypenLokalisation_ |= 2;
            else if(m_sValue.equals("distales und proximales Kolon"))
              nPolypenLokalisation_ |= 4;
            else
              m_MeldungPool.addMeldung("KOL-001", m_sValue, sParameter_);
          }
          else
            m_MeldungPool.addMeldung("KOL-001", m_sValue, sParameter_);
          break;
        case  3:
          // Section 3 has five parameters; four of them are yes/no pairs, and Polypen entfernt has
          // three choices.
          if(sParameter_.equals("Polypektomie mittels Hochfrequenzschlinge")) {
            if(m_sValue.equals("ja"))
              nPolypektomie_ |= 1;
            else if(m_sValue.equals("nein"))
              nPolypektomie_ |= 2;
            else
              m_MeldungPool.addMeldung("KOL-001", m_sValue, sParameter_);
          }
          else if(sParameter_.equals("Zangenabtragung")) {
            if(m_sValue.equals("ja"))
              nZangenabtragung_ |= 1;
            else if(m_sValue.equals("nein"))
              nZangenabtragung_ |= 2;
            else
              m_MeldungPool.addMeldung("KOL-001", m_sValue, sParameter_);
          }
          else if(sParameter_.equals("Polypen entfernt")) {
            // Polypen entfernt maps alle to 1, ein Teil to 2 and keine/r to 4.
            if(m_sValue.equals("alle"))
              nPolypenEntfernt_ |= 1;
            else if(m_sValue.equals("ein Teil"))
              nPolypenEntfernt_ |= 2;
            else if(m_sValue.equals("keine/r"))
              nPolypenEntfernt_ |= 4;
            else
              m_MeldungPool.addMeldung("KOL-001", m_sValue, sParameter_);
          }
          else if(sParameter_.equals("Polyp(en) geborgen")) {
            if(m_sValue.equals("ja"))
              nPolypenGeborgen_ |= 1;
            else if(m_sValue.equals("nein"))
              nPolypenGeborgen_ |= 2;
            else
              m_MeldungPool.addMeldung("KOL-001", m_sValue, sParameter_);
          }
          else if(sParameter_.equals("Biopsie entnommen")) {
            if(m_sValue.equals("ja"))
              nBiopsieEntnommen_ |= 1;
            else if(m_sValue.equals("nein"))
              nBiopsieEntnommen_ |= 2;
            else
              m_MeldungPool.addMeldung("KOL-001", m_sValue, sParameter_);
          }
          else
            m_MeldungPool.addMeldung("KOL-001", m_sValue, sParameter_);
          break;
        case  4:
          if(sParameter_.equals("Interventionspflichtige Komplikationen")) {
            // Here ja and nein share one field with the complication kinds, so ja plus Blutung
            // gives 1 | 8 = 9.
            if(m_sValue.equals("ja"))
              nKomplikation_ |= 1;
            else if(m_sValue.equals("nein"))
              nKomplikation_ |= 2;
            else if(m_sValue.equals("kardiopulmonal"))
              nKomplikation_ |= 4;
            else if(m_sValue.equals("Blutung"))
              nKomplikation_ |= 8;
            else if(m_sValue.equals("Perforation"))
              nKomplikation_ |= 16;
            else if(m_sValue.equals("andere"))
              nKomplikation_ |= 32;
            else
              m_MeldungPool.addMeldung("KOL-001", m_sValue, sParameter_);
          }
          else if(sParameter_.equals("Behandlung der Komplikation")) {
            // Treatment values from two pairs share one field; for example, operativ with
            // stationär gives 2 | 8 = 10.
            if(m_sValue.equals("konservativ"))
              nBehandlung_ |= 1;
            else if(m_sValue.equals("operativ"))
              nBehandlung_ |= 2;
            else if(m_sValue.equals("ambulant"))
              nBehandlung_ |= 4;
            else if(m_sValue.equals("station\u00E4r"))
              nBehandlung_ |= 8;
            else
              m_MeldungPool.addMeldung("KOL-001", m_sValue, sParameter_);
          }
          else if(sParameter_.equals("Ausgang der Komplikation")) {
            // Ausgang maps its four texts to 1, 2, 4 and 8; unbekannt has its own bit, so it
            // differs from a flag of 0.
            if(m_sValue.equals("Restitutio ad integrum"))
              nAusgang_ |= 1;
            else if(m_sValue.equals("Folgesch\u00E4den"))
              nAusgang_ |= 2;
            else if(m_sValue.equals("Tod des Patienten"))
              nAusgang_ |= 4;
            else if(m_sValue.equals("unbekannt"))
              nAusgang_ |= 8;
            else
              m_MeldungPool.addMeldung("KOL-001", m_sValue, sParameter_);
          }
          else
            m_MeldungPool.addMeldung("KOL-001", m_sValue, sParameter_);
          break;
        case  5:
          // Befund Nr. is the only parameter stored as text instead of a flag, and each new
          // element overwrites it.
          if(sParameter_.equals("Befund Nr."))
            sBefundNr_ = m_sValue;
          else if(sParameter_.equals("Polyp")) {
            if(m_sValue.equals("hyperplastisch"))
              nPolyp_ |= 1;
            else if(m_sValue.equals("sonstiger (gutartig)"))
              nPolyp_ |= 2;
            else
              m_MeldungPool.addMeldung("KOL-001", m_sValue, sParameter_);
          }
          else if(sParameter_.equals("Adenom")) {
            // Adenom types take 1, 2 and 4 and the neoplasia text takes 8, so they can combine;
            // for example, villös plus neoplasia gives 12.
            if(m_sValue.equals("tubul\u00E4r"))
              nAdenom_ |= 1;
            else if(m_sValue.equals("tubulovill\u00F6s"))
              nAdenom_ |= 2;
            else if(m_sValue.equals("vill\u00F6s"))
              nAdenom_ |= 4;
            else if(m_sValue.equals("hochgradige intraepitheliale Neoplasie"))
              nAdenom_ |= 8;
            else
              m_MeldungPool.addMeldung("KOL-001", m_sValue, sParameter_);
          }
          else if(sParameter_.equals("Karzinom")) {
            // Karzinom, Sonstiges benigne and Sonstiges maligne accept only the text true, which
            // sets bit 1; any other text, false included, raises KOL-001.
            if(m_sValue.equals("true"))
              nKarzinom_ |= 1;
            else
              m_MeldungPool.addMeldung("KOL-001", m_sValue, sParameter_);
          }
          else if(sParameter_.equals("Sonstiges benigne")) {
            if(m_sValue.equals("true"))
              nBenigne_ |= 1;
            else
              m_MeldungPool.addMeldung("KOL-001", m_sValue, sParameter_);
          }
          else if(sParameter_.equals("Sonstiges maligne")) {
            if(m_sValue.equals("true"))
              nMaligne_ |= 1;
            else
              m_MeldungPool.addMeldung("KOL-001", m_sValue, sParameter_);
          }
          else
            m_MeldungPool.addMeldung("KOL-001", m_sValue, sParameter_);
          break;
        case  6:
          // The accepted parameter name depends on datenSatz38a_: Diagnose when it is true,
          // Postoperative Diagnose when it is false; the other name raises KOL-001.
          if((datenSatz38a_ && sParameter_.equals("Diagnose")) || (!datenSatz38a_ && sParameter_.equals("Postoperative Diagnose"))) {
            if(m_sValue.equals("Darmpolyp(en)"))
              nDiagnose_ |= 1;
            else if(m_sValue.equals("Adenome"))
              nDiagnose_ |= 2;
            else if(m_sValue.equals("Rektum-Ca."))
              nDiagnose_ |= 4;
            else if(m_sValue.equals("Kolon-Ca."))
              nDiagnose_ |= 8;
            else if(m_sValue.equals("Sonstiges"))
              nDiagnose_ |= 16;
            else
              m_MeldungPool.addMeldung("KOL-001", m_sValue, sParameter_);
          }
          else
            m_MeldungPool.addMeldung("KOL-001", m_sValue, sParameter_);
          break;
        case  7:
          if(sParameter_.equals("Angeratene weitere Ma\u00DFnahmen bei Polyp(en)/Adenom(en)/Karzinom")) {
            // Eight measures take bits 1 to 128, keeping the field between 0 and 255; for example,
            // ja, Operation and Kontrollkoloskopie give 1 + 32 + 64 = 97.
            if(m_sValue.equals("ja"))
              nMassnahme_ |= 1;
            else if(m_sValue.equals("nein"))
              nMassnahme_ |= 2;
            else if(m_sValue.equals("endoskopische Polypenabtragung"))
              nMassnahme_ |= 4;
            else if(m_sValue.equals("ambulant"))
              nMassnahme_ |= 8;
            else if(m_sValue.equals("station\u00E4r"))
              nMassnahme_ |= 16;
            else if(m_sValue.equals("Operation"))
              nMassnahme_ |= 32;
            else if(m_sValue.equals("Kontrollkoloskopie"))
              nMassnahme_ |= 64;
            else if(m_sValue.equals("sonstige"))
              nMassnahme_ |= 128;
            else
              m_MeldungPool.addMeldung("KOL-001", m_sValue, sParameter_);
          }
          else
            m_MeldungPool.addMeldung("KOL-001", m_sValue, sParameter_);
          break;
        case  8:
          if(sParameter_.equals("Kolon-/Rektum-Ca. nach pTNM-Klassifikation")) {
            // One parameter carries T, N and M codes, and the code's letter picks the field; so
            // T3, N1 and M0 set 4 in the T field, 2 in N and 1 in M.
            if(m_sValue.equals("T1"))
              nKolonRektumCaT_ |= 1;
            else if(m_sValue.equals("T2"))
              nKolonRektumCaT_ |= 2;
            else if(m_sValue.equals("T3"))
              nKolonRektumCaT_ |= 4;
            else if(m_sValue.equals("T4"))
              nKolonRektumCaT_ |= 8;
            else if(m_sValue.equals("Tx"))
              nKolonRektumCaT_ |= 16;
            else if(m_sValue.equals("N0"))
              nKolonRektumCaN_ |= 1;
            else if(m_sValue.equals("N1"))
              nKolonRektumCaN_ |= 2;
            else if(m_sValue.equals("N2"))
              nKolonRektumCaN_ |= 4;
            else if(m_sValue.equals("Nx"))
              nKolonRektumCaN_ |= 8;
            else if(m_sValue.equals("M0"))
              nKolonRektumCaM_ |= 1;
            else if(m_sValue.equals("M1"))
              nKolonRektumCaM_ |= 2;
            else if(m_sValue.equals("Mx"))
              nKolonRektumCaM_ |= 4;
            else
              m_MeldungPool.addMeldung("KOL-001", m_sValue, sParameter_);
          }
          else if(sParameter_.equals("Radikalit\u00E4t")) {
            // Radikalität maps R0, R1, R2 and Rx to 1, 2, 4 and 8.
            if(m_sValue.equals("R0"))
              nRadikalitaet_ |= 1;
            else if(m_sValue.equals("R1"))
              nRadikalitaet_ |= 2;
            else if(m_sValue.equals("R2"))
              nRadikalitaet_ |= 4;
            else if(m_sValue.equals("Rx"))
              nRadikalitaet_ |= 8;
            else
              m_MeldungPool.addMeldung("KOL-001", m_sValue, sParameter_);
          }
          else
            m_MeldungPool.addMeldung("KOL-001", m_sValue, sParameter_);
          break;
      }
  	}
  	catch(Exception ex) 
  	{
  	  // Exceptions, such as a NullPointerException from a null sParameter_, are passed to
  	  // catchException with this handler's name and the label Prüfung.
  	  catchException(ex, "ErgebnistextHandler", "Prüfung");
  	}
  }
}
