/*
 * Checks the statutory insurance block of the patient data when its element ends. It reads the
 * child values, then tests the dates, the insured number, the cost carrier against the KTStamm
 * master data, the end of insurance, and three coded keys against lookup tables. The carrier
 * validity check needs m_dateKopf, the parsed header date, and the insurance-end and reading-date
 * checks need m_sServiceTmr; when these are missing, the matching checks are skipped. Some checks
 * are left out for an A record (m_bASatz), and DMP-075 is raised when hospital IK, BSNR and LANR
 * of the provider were all collected.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0420320187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KTS.IK;
import de.pridatix.xpm.core.stamm.KTS.SatzKTS;
import de.pridatix.xpm.core.util.Quartal;

public class GesetzlicheKrankenversicherungHandler extends PatientHandler {
    protected GesetzlicheKrankenversicherungHandler(String sPart) throws XPMException {
        super(sPart);
    }
    
    /**
     * Methode, die vor einer Prüfung ausgeführt wird.
     * @throws XPMException
     */
    public void init() throws XPMException {
    }
    
    /**
     * Methode, die vor der Prüfung des Elements ausgeführt wird.
     * @throws XPMException
     */
    public void elementStart() throws XPMException {
    }

    /**
     * Methode, die innerhalb der Prüfung des Elements ausgeführt wird.
     * @throws XPMException
     */
    public void elementEnde() throws XPMException {
        try {

            // Daten aus den Untersegmenten holen
            // Kostenträgerkennung
            String sKostentraegerKennung = m_Element.getChildAttributeValue("Kostentraegerkennung", "V");
            String sKostenträgerAbrechnungsbereich = m_Element.getChildAttributeValue("KostentraegerAbrechnungsbereich", "V");
            String sVersicherungsende = m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V");
            String sVersichertennummer = m_Element.getChildAttributeValue("Versichertennummer", "V");
            // The reading date must not lie in the future; that check is skipped while
            // isDateTestDeactivated is set.
            String sEinlesedatum = m_Element.getChildAttributeValue("Einlesedatum", "V");
            
            // Einlesedatum nicht in der Zukunft
            if (DatumLiegtInZukunft(sEinlesedatum))
                if (!isDateTestDeactivated) m_MeldungPool.addMeldung("DMP-001", "Einlesedatum");

            // Inhaltsprüfung Versichertennummer (bis auf die führende Stelle nur Ziffern)
            if(!m_bASatz)
               if (sVersichertennummer.length() > 1) {
                  // Starts at index 1, so the first character may be anything and every later one
                  // must be a digit: "A123456789" passes, and "A12345X789" raises DMP-057 only
                  // once because the loop stops at the first bad character. Values of length 0 or
                  // 1, and A records, are not checked.
                  for (int i=1; i<sVersichertennummer.length(); i++) {
                     if ("0123456789".indexOf(sVersichertennummer.charAt(i)) == -1) {
                        m_MeldungPool.addMeldung("DMP-057");
                        break;
                     };
                  };
               };

            // Adds the carrier ID to the error list parameters before the lookup, so it is
            // recorded even when the lookup finds nothing.
            FehlerListe.addParameter("KASSE_NR", sKostentraegerKennung);

            // A null result means the ID is not in the carrier table; that gives DMP-039 and
            // leaves ik null, so the validity check below is skipped as well.
            SatzKTS ktsSatz = KTStamm.getKTSSatz(sKostentraegerKennung);

            // IK in K-Tabelle vorhanden
            if (ktsSatz == null) {
                m_MeldungPool.addMeldung("DMP-039", sKostentraegerKennung);
            } else {

                // KT-Abrechnungsbereich in Liste der gültigen Abrechnungsbereiche des IK  (A-Satz nicht betroffen)
                if(!m_bASatz)
                   if (ktsSatz.getKTABNameNachFusion(sKostenträgerAbrechnungsbereich) == null)
                       m_MeldungPool.addMeldung("DMP-048", sKostenträgerAbrechnungsbereich, sKostentraegerKennung);
            }

            // Gültigkeit IK bezogen auf das Dokumentationsjahr (Datum im Kopfelement Segment)

            IK ik = null;
            if (ktsSatz != null) ik = ktsSatz.getIK(sKostentraegerKennung);
            if (ik != null) {
                // Without a parsed header date there is no reference point, so the validity check
                // is skipped.
                if (m_dateKopf != null) {
                    Quartal gueltigAb = ik.getGueltigkeitsBeginn();
                    Quartal gueltigBis = ik.getGueltigkeitsEnde();
                    // The carrier's own end date and its receiving carrier matter only when the IK
                    // has neither a start nor an end; then DMP-040 follows if the carrier ended
                    // before the header date and no receiving carrier is set.
                    Quartal gueltigBisAlt = ktsSatz.getGueltigkeitsEnde();
                    SatzKTS nachfolger = ktsSatz.getAufnehmenderKT();

                    // DMP-040 is also raised when the IK starts after the header date or ends
                    // before it, as signalled by compareTo returning 1 or -1.
                    if (((gueltigAb != null) && (gueltigAb.compareTo(m_dateKopf) == 1)) ||
                         ((gueltigBis != null) && (gueltigBis.compareTo(m_dateKopf) == -1)) ||
                         // ohne IK-Gültigkeit: Kostenträger abgelaufen und kein Nachfolger
                         (((gueltigAb == null) && (gueltigBis == null)) &&
                        ((gueltigBisAlt != null) && (gueltigBisAlt.compareTo(m_dateKopf) < 0) && (nachfolger == null))))
                        m_MeldungPool.addMeldung("DMP-040", sKostentraegerKennung);
                }
            }

            // Versicherungsende pruefen - weniger als 3 Monate vorher
            if (!(sVersicherungsende.equals("") || m_sServiceTmr.equals("")))
                try {
                    // Turns the leading "YYYY-MM" of both dates into a month count, year times 12
                    // plus month, and compares the difference: month 2 against month 6 of the same
                    // year gives -4 and DMP-053, -1 to -3 give DMP-052, and 0 or more gives
                    // nothing. A non-numeric part is ignored by the inner catch.
                    int iMon = Integer.parseInt(sVersicherungsende.substring(0,4))*12 + Integer.parseInt(sVersicherungsende.substring(5,7));
                    int iENDEtmrMon = Integer.parseInt(m_sServiceTmr.substring(0,4))*12 + Integer.parseInt(m_sServiceTmr.substring(5,7));
                    if (iMon - iENDEtmrMon < -3)
                        m_MeldungPool.addMeldung("DMP-053");
                    else
                    if (iMon - iENDEtmrMon < 0)
                        m_MeldungPool.addMeldung("DMP-052");
                } catch(NumberFormatException e) {
                    // nicht numerisches Datum wird ignoriert
                };

            // Einlesedatum gegen Service-Zeitpunkt pruefen
            if (!(sEinlesedatum.equals("") || m_sServiceTmr.equals("")))
                if (datumBevor(m_sServiceTmr, sEinlesedatum))
                    m_MeldungPool.addMeldung("DMP-054");
                
            // An empty DMP marker gives DMP-002W; a non-empty one must be a key of DMPTabelle,
            // otherwise DMP-101 is raised.
            String DMPKennzeichnung = m_Element.getChildAttributeValue("DMP_Kennzeichnung", "V");
            if (DMPKennzeichnung.isEmpty())
                m_MeldungPool.addMeldung("DMP-002W", "DMP_Kennzeichnung");
            else if (DMPTabelle.getKey(DMPKennzeichnung) == null)
                m_MeldungPool.addMeldung("DMP-101", DMPKennzeichnung, "DMP_Kennzeichnung");
                
            // Same rule as for the DMP marker, checked against PersonenGruppeTabelle.
            String BesonderePersonengruppe = m_Element.getChildAttributeValue("BesonderePersonengruppe", "V");
            if (BesonderePersonengruppe.isEmpty())
                m_MeldungPool.addMeldung("DMP-002W", "BesonderePersonengruppe");
            else if (PersonenGruppeTabelle.getKey(BesonderePersonengruppe) == null)
                m_MeldungPool.addMeldung("DMP-101", BesonderePersonengruppe, "BesonderePersonengruppe");

            // WOP may be empty without a message; a non-empty value that is not found in
            // WOPTabelle gives DMP-100.
            String sWOP = m_Element.getChildAttributeValue("WOP", "V");
            if (!sWOP.isEmpty()) 
                if (WOPTabelle.getKey(sWOP) == null)
                   m_MeldungPool.addMeldung("DMP-100", sWOP, "WOP");

            // Provider muss eindeutig identifizierbar sein
            if (m_sKrankenhausIK != null && m_sProviderIdBSNR != null && m_sProviderIdLANR != null)
                m_MeldungPool.addMeldung("DMP-075");

            
        } catch (Exception e) {
            // Fehler bei der Prüfung
            catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung");
        }
    }
    
}
