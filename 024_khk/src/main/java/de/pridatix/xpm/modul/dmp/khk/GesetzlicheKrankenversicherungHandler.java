/*
 * Checks the statutory insurance element when it ends. Child values (IK, KTAB, insurance dates,
 * insured number, reading date, VKNR and code fields) are read first. The two public checks then
 * run, followed by the insured number's characters, the IK and KTAB against KTStamm, the IK's
 * validity for the header quarter m_dateKopf, and the expiry and reading date against the creation
 * date m_sServiceTmr. After that come the DMP and person-group codes, WOP and the provider ids.
 * Several checks are skipped when m_bASatz is set. The IK validity check only runs when m_dateKopf
 * is already set, and the provider-id check reads m_sKrankenhausIK, m_sProviderIdBSNR and
 * m_sProviderIdLANR as they stand at this point.
 */
package de.pridatix.xpm.modul.dmp.khk;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KTS.IK;
import de.pridatix.xpm.core.stamm.KTS.SatzKTS;
import de.pridatix.xpm.core.util.Quartal;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Beginn jeder DMP-Datei. Alle Pruefungen auf Eintragungen um Leistungs- bzw. Abrechnungsfall
 * und sonstige kleinere Pruefungen hier.
 */
public class GesetzlicheKrankenversicherungHandler extends PatientHandler
{
    /**
     * Konstruktor.
     *
     * @param sXPath fuer Suchmuster.
     * @exception XPMException allgemeiner Fehler.
     */
    protected GesetzlicheKrankenversicherungHandler(String sXPath) throws XPMException
    {
        super(sXPath);
    }
    

    /**
     * VersicherungsschutzEnde darf nicht vor Einlesedatum liegen.
     *
     * @exception Exception allgemeiner Fehler.
     */
    public void checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(String sGueltigBis, String sEinlesedatum,  String versSchutzbeginn) throws Exception
    {
        try
        {
            // The check needs a non-A record and all three date strings non-empty; otherwise
            // nothing is reported.
            if ((!m_bASatz) && !sGueltigBis.isEmpty() && !sEinlesedatum.isEmpty() && !versSchutzbeginn.isEmpty())
            {
                Date dateVersEnde = getDatum(sGueltigBis, "VersicherungsschutzEnde");
                Date dateEinleseDatum = getDatum(sEinlesedatum, "Einlesedatum");
                getDatum(versSchutzbeginn, "Versicherungsschutzbeginn");
                
                if (dateEinleseDatum != null)
                {
                    // Date.before is strict, so an insurance end on the same instant as the
                    // reading date gives no DMP-077.
                    if ( dateVersEnde != null && dateVersEnde.before(dateEinleseDatum) )
                        m_MeldungPool.addMeldung("DMP-077");
                }
            }
        }
        catch (Exception ex)
        {
            catchException(ex,"GesetzlicheKrankenversicherungHandler","Prüfung (checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat)");
        }
    }


    /** bei KVK-Fall (Versichertennummer beginnt mit Ziffer) und Einlesedatum nach 31.12.2014 muss die VKNR-Stellen 3-5 mindestens 800 sein */
    public void pruefeVknrBeiKVKFallUndFallNach414(String sEinlesedatum, String versNR,  String vknr) throws Exception
    {
        try
        {
            // A number counts as a card case when its first character is a digit, for example
            // "1234567890" yes and "A123456789" no; numbers of length 0 or 1 never count.
            boolean KVKFall = false;
            boolean FallNach414 = false; // Datum nach 31.12.2014
            
            if (versNR != null && versNR.length() > 1)
            {
                if (versNR.substring(0,1).matches("[0-9]")) KVKFall = true;
            }
            
            Date dateEinleseDatum = null;
            if (sEinlesedatum != null && !sEinlesedatum.isEmpty()) dateEinleseDatum  = getDatum(sEinlesedatum, "Einlesedatum");
            
            // Date.after is strict, so a reading date equal to the fixed cutoff does not count and
            // only later dates do.
            if (dateEinleseDatum != null && dateEinleseDatum.after((new SimpleDateFormat("yyyy-MM-dd")).parse("2014-12-31")) ) FallNach414 = true;
            
            if (vknr != null  && vknr.length() >= 5)
            {
                int vknrInt = 0;
                // Characters three to five of the VKNR (indices 2 to 4) are parsed; for example
                // "12345" gives 345, which is below 800 and yields DMP-078 if both other
                // conditions hold. A VKNR shorter than five characters skips the check.
                vknrInt  = getInt(vknr.substring(2,5), "AbrechnungsVKNR");
                
                if (KVKFall && FallNach414 && (vknrInt < 800) )
                {
                    m_MeldungPool.addMeldung("DMP-078");
                }
            }
        }
        catch (Exception ex)
        {
            catchException(ex,"GesetzlicheKrankenversicherungHandler","Prüfung (pruefeVknrBeiKVKFallUndFallNach414)");
        }
    }


    /** wird nicht genutzt. */
    @Override public void elementStart() throws XPMException {}

    
    /** hier erfolgen die Pruefungen. */
    @Override public void elementEnde() throws XPMException
    {
        try
        {
            String sIK        = m_Element.getChildAttributeValue("Kostentraegerkennung","V");
            String sKTAB      = m_Element.getChildAttributeValue("KostentraegerAbrechnungsbereich","V");
            String sGueltigBis= m_Element.getChildAttributeValue("VersicherungsschutzEnde","V");
            String sVersichertennummer = m_Element.getChildAttributeValue("Versichertennummer","V");
            String sEinlesedatum = m_Element.getChildAttributeValue("Einlesedatum", "V");
            String versSchutzbeginn=m_Element.getChildAttributeValue("VersicherungsschutzBeginn", "V");
            String versNR     = m_Element.getChildAttributeValue("Versichertennummer", "V");
            String vknr       = m_Element.getChildAttributeValue("AbrechnungsVKNR", "V");

            // Both helper checks run before the remaining checks, and each one catches its own
            // exceptions, so a failure in one does not stop the rest of elementEnde.
            pruefeVknrBeiKVKFallUndFallNach414(sEinlesedatum,versNR,vknr);
            checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(sGueltigBis, sEinlesedatum, versSchutzbeginn);
            
 
            // A reading date in the future gives DMP-001 unless date tests are deactivated.
            if (DatumLiegtInZukunft(sEinlesedatum) && !isDateTestDeactivated)
                m_MeldungPool.addMeldung("DMP-001", "Einlesedatum");

            
            
            /** 1.1 Pruefung des Buchstabenanteils der Versichertennummer */
            /** ab der zweiten Stelle sind nur Ziffern zulaessig. */
            if (!m_bASatz)
            {
                if(sVersichertennummer.length() > 1)
                {
                    // Scanning starts at index 1, so the first character may be a letter; the
                    // break limits the result to one DMP-057, for example at index 3 for "A12B".
                    for (int i = 1; i != sVersichertennummer.length(); i++)
                    {
                        if ("0123456789".indexOf(sVersichertennummer.charAt(i)) == -1)
                        {
                            m_MeldungPool.addMeldung("DMP-057");
                            break;
                        }
                    }
                }
            }
    
    /** 2. Pruefungen des IK und KTAB */
            FehlerListe.addParameter("KASSE_NR", sIK);
    
            /** wenn K.-Satz mit IK vorhanden */
            SatzKTS kt = KTStamm.getKTSSatz(sIK);
            // An IK missing from KTStamm gives DMP-039, and both the KTAB check and the validity
            // check are then skipped.
            if (kt == null)
                m_MeldungPool.addMeldung("DMP-039", sIK);
            else
            {
                /** bei C-Satz: KTAB muss beim IK gefunden werden. */
                if (!m_bASatz && kt.getKTABNameNachFusion(sKTAB) == null)
                    m_MeldungPool.addMeldung("DMP-048", sKTAB, sIK);

                /** IK muss in KT-Stamm zum Kopfdaten-Quartal gueltig sein */
                IK ik = null;
                if (kt != null)
                    ik = kt.getIK(sIK);
                
                if (ik != null && m_dateKopf != null)
                {
                    Quartal von            = ik.getGueltigkeitsBeginn();
                    Quartal bis            = ik.getGueltigkeitsEnde();
                    Quartal ktEnde         = kt.getGueltigkeitsEnde();
                    SatzKTS Aufnehmeder_kt = kt.getAufnehmenderKT();
                    
                    // DMP-040 is reported when the IK's validity starts after the header quarter,
                    // ends before it, or has no bounds at all while the cost bearer itself ended
                    // before that quarter and has no receiving bearer.
                    if (    (von != null        && von.compareTo(m_dateKopf) == 1) /*
                         */ || (bis != null        && bis.compareTo(m_dateKopf) == -1) /*
                         */ || (von == null && bis == null && ktEnde != null  && ktEnde.compareTo(m_dateKopf) < 0 && Aufnehmeder_kt == null)
                         )
                        m_MeldungPool.addMeldung("DMP-040", sIK);
                }
            }
    
            if (!sGueltigBis.equals("") && !m_sServiceTmr.equals(""))
            {
                try
                {
                    // Both dates are turned into month counts as year*12+month from characters 0-3
                    // and 5-6. An expiry five months before the creation month gives -5 and
                    // DMP-053, two months before gives -2 and DMP-052, and 0 or more gives no
                    // message.
                    int nGueltigBisMonate    = Integer.parseInt(sGueltigBis.substring(0,4)) * 12 + Integer.parseInt(sGueltigBis.substring(5,7));
                    int nErstellungsdatumMonate = Integer.parseInt(m_sServiceTmr.substring(0,4)) * 12 + Integer.parseInt(m_sServiceTmr.substring(5,7));
                    int nDifferenz = nGueltigBisMonate - nErstellungsdatumMonate;
    
                    if (nDifferenz < -3)
                        m_MeldungPool.addMeldung("DMP-053");
                    else if (nDifferenz < 0)
                        m_MeldungPool.addMeldung("DMP-052");
    
                }
                catch (NumberFormatException nfe)
                {
                    /** nicht auswertbares Datum: keine Meldung an dieser Stelle. */
                }
            }
    
    
    /** 7. Pruefung des Einlesedatums */
    
            if (!sEinlesedatum.equals("") && !m_sServiceTmr.equals(""))
            {
                // DMP-054 is reported when datumBevor holds for the creation date against the
                // reading date; the check runs only when both are non-empty.
                if (datumBevor(m_sServiceTmr, sEinlesedatum))
                    m_MeldungPool.addMeldung("DMP-054");
            }
    
            if (!m_bASatz)
            {
                // The code must be present, exactly two characters long and known to DMPTabelle;
                // the checks run in that order, so only the first failure is reported.
                String dmp = m_Element.getChildAttributeValue("DMP_Kennzeichnung", "V");
                if (dmp == null || dmp.isEmpty())
                    m_MeldungPool.addMeldung("DMP-002", "DMP_Kennzeichnung");
                else if (dmp.length() != 2)
                    m_MeldungPool.addMeldung("DMP-082", "DMP_Kennzeichnung");
                else if (DMPTabelle.getKey(dmp) == null)
                    m_MeldungPool.addMeldung("DMP-101", dmp, "DMP_Kennzeichnung");

                // The same three-step rule as for DMP_Kennzeichnung applies, here checked against
                // PersonenGruppeTabelle.
                String pg = m_Element.getChildAttributeValue("BesonderePersonengruppe", "V");
                if (pg == null || pg.isEmpty())
                    m_MeldungPool.addMeldung("DMP-002", "BesonderePersonengruppe");
                else if (pg.length() != 2)
                    m_MeldungPool.addMeldung("DMP-082", "BesonderePersonengruppe");
                else if (PersonenGruppeTabelle.getKey(pg) == null)
                    m_MeldungPool.addMeldung("DMP-101", pg, "BesonderePersonengruppe");
            }

            String wop = m_Element.getChildAttributeValue("WOP", "V");
            // WOP is optional: an empty value passes, and only a non-empty code unknown to
            // WOPTabelle gives DMP-100.
            if (!wop.isEmpty() && WOPTabelle.getKey(wop) == null)
                    m_MeldungPool.addMeldung("DMP-100", wop, "WOP");
            
            
            // DMP-075 is reported only when the hospital IK, the BSNR and the LANR are all
            // non-null at the same time.
            if (!(m_sKrankenhausIK == null || m_sProviderIdBSNR == null || m_sProviderIdLANR == null))
                m_MeldungPool.addMeldung("DMP-075");
        }
        catch (Exception ex)
        {
            catchException(ex,"GesetzlicheKrankenversicherungHandler","Prüfung");
        }
    }


    /** wird nicht genutzt. */
    @Override public void init() throws XPMException {}

}
