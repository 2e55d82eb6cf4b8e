/*
 * Checks the statutory health insurance block of a document header once the element ends, using
 * the child attributes the element holds. elementEnde reads each child's V attribute and runs the
 * checks in a fixed order: the payer name, the payer record from KTStamm, the end of cover against
 * the document date, and the read date against the document date. It then runs the two public
 * helper checks, the insured number format, the DMP marking and person group (skipped for A-Satz),
 * and the WOP value. Findings go into m_MeldungPool, the payer id goes into FehlerListe, and the
 * document date comes from the inherited dateDoku_, which Service_tmrHandler assigns.
 */
package de.pridatix.pruefmodul.generiert.EED10509420187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KTS.IK;
import de.pridatix.xpm.core.stamm.KTS.SatzKTS;
import de.pridatix.xpm.core.util.Quartal;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class GesetzlicheKrankenversicherungHandler extends Clinical_document_headerHandler
{

    protected GesetzlicheKrankenversicherungHandler (String sPath) throws XPMException
    {
        super (sPath);

    }

    /* @param sEndeVers Versicherungsschutzendedatum der eGK
     * @param sEinlesedatum Einlesedatum
     * @param sVersBeginn Versicherungsschutzbeginn
     * @throws Exception Bei Berechnungsfehlern
     * Diese Funktion meldet DMP-077, wenn das Versicherungsschutzendedatum vor dem Einlesedatum liegt.
     * Beim A-Satz findet keine Prüfung statt.
     */

    public void checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(String sEndeVers, String sEinlesedatum,
            String sVersBeginn) throws Exception
    {
        try
        {
            // If the record is an A-Satz, all three dates are left unread and no message can come
            // from this method.
            if (!bASatz_)
            {
                // Versicherungsschutzendedatum
                Date versEnde = getDatum(sEndeVers, "VersicherungsschutzEnde");

                // Einlesedatum
                Date versEinlesen = getDatum(sEinlesedatum, "Einlesedatum");

                // Versicherungsschutzbeginn
                Date versBeginn = getDatum(sVersBeginn, "Versicherungsschutzbeginn");

                // Both the read date and the end date are needed to compare, so if either one is
                // null the check stops here and DMP-077 is not raised.
                if (versEinlesen == null ||

                versEnde == null)
                    return;

                // DMP-077
                if (versEnde.before(versEinlesen))
                {
                    // before() is strict, so an end of cover on the same instant as the read date
                    // is not reported.
                    m_MeldungPool.addMeldung("DMP-077");
                }
            }
        }

        catch (Exception ex)
        {
            // Any exception from the date parsing or the comparison goes to catchException, tagged
            // with the class and this check's name.
            catchException(ex, "GesetzlicheKrankenversicherungHandler", "Prüfung (checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat)");
        }
    }

    /* @param sEinler Einlesedatum
     * @param sVersNr Versichertennr der eGK
     * @param sVKNR AbrechnungsVKNR der eGK
     * Diese Funktion meldet DMP-078, wenn die Versichertennummer mit einer Ziffer beginnt, das Einlesedatum
     * nach dem 31.12.2014 liegt und die Stellen 3 bis 5 der AbrechnungsVKNR kleiner als 800 sind.
     */

    public void pruefeVknrBeiKVKFallUndFallNach414(String sEinler, String sVersNr, String sVKNR) throws Exception
    {
        try
        {
            // liegt das Einlesedatum nach dem Stichtag?
            int getnichtnachSatz414 = 0;

            // beginnt die Versichertennummer mit einer Ziffer?
            int getnichtnumVarNr = 0;

            // The insured number must have at least two characters and start with a digit; for
            // example "1234567890" sets the flag, while "A123456789" and "1" do not.
            if (sVersNr != null && sVersNr.length() > 1 && sVersNr.substring(0, 1).matches("[0-9]")) getnichtnumVarNr =
                    1;

            Date einlesedatumDate = null;
            // An empty or null read date leaves einlesedatumDate null, so the cutoff flag stays 0
            // and DMP-078 cannot be raised.
            if (sEinler != null && !sEinler.isEmpty())
            {
                einlesedatumDate = getDatum(sEinler, "Einlesedatum");
            }

            if (einlesedatumDate != null)

            {
                // The cutoff is parsed as midnight in the default time zone, and after() is
                // strict, so a read date at exactly that midnight does not set the flag.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date stichtag = sdf.parse("2014-12-31");
                if (einlesedatumDate.after(stichtag)) getnichtnachSatz414 = 1;
            }

            // The length guard protects substring(2, 5); a VKNR shorter than five characters skips
            // the check, so no DMP-078 is raised.
            if (sVKNR != null && sVKNR.length() >= 5)
            {
                int value = 0;
                // substring(2, 5) takes the third to fifth characters; for example "12345" yields
                // "345", which is parsed to 345 and counts as below 800.
                value = getInt(sVKNR.substring(2, 5), "AbrechnungsVKNR");
                // DMP-078 needs all three conditions together: a digit first in the insured
                // number, a read date after the cutoff, and a VKNR value below 800.
                if (getnichtnumVarNr != 0 && getnichtnachSatz414 != 0 && value < 800) m_MeldungPool
                        .addMeldung("DMP-078");
            } // endIf sVKNR!=null && sVKNR.length()>=5
        }

        catch (Exception ex)
        {

            catchException(ex, "GesetzlicheKrankenversicherungHandler", "Prüfung (pruefeVknrBeiKVKFallUndFallNach414)");
        }
    }

    /**
     * No work happens at element start; every check runs in elementEnde, where the child
     * attributes can be read.
     */
    @Override
    public void elementStart() throws XPMException
    {
    }

    @Override
    public void elementEnde() throws XPMException
    {
        try
        {
            // Kostenträgerbezeichnung: darf nicht nur aus Leerzeichen bestehen

            sValue_ = m_Element.getChildAttributeValue("Kostentraegerbezeichnung", "V");

            // Only a non-empty value made up entirely of whitespace is reported; for example "   "
            // has a trimmed length of 0 and a length of 3, so DM1-A04 is raised, while an empty
            // value is not.
            if (sValue_.trim().length() == 0 && sValue_.length() > 0) m_MeldungPool.addMeldung("DM1-A04", sValue_);

            // Kassennummer für die Fehlerliste speichern

            String sK = m_Element.getChildAttributeValue("Kostentraegerkennung", "V");

            // The payer id is registered for the error list before any check, so messages raised
            // later in this method can be tied to it.
            FehlerListe.addParameter("KASSE_NR", sK);
            String sAbrechBereich = m_Element.getChildAttributeValue("KostentraegerAbrechnungsbereich", "V");

            // If the payer master file is not valid, every payer check is skipped: DM1-IK,
            // DM1-VKNR, DM1-IKQ and DM1-KTAB.
            if (KTStamm.isValid())
            {
                SatzKTS satzKTS = KTStamm.getKTSSatz(sK);

                // An unknown payer id raises DM1-IK and skips the VKNR, validity and
                // accounting-area checks, since they all need the payer record.
                if (satzKTS == null)
                {
                    m_MeldungPool.addMeldung("DM1-IK", sK);
                }

                else
                {
                    String sAbrechnungsVKNR = m_Element.getChildAttributeValue("AbrechnungsVKNR", "V");
                    // The comparison runs only when the payer record has a number and the document
                    // gives a non-empty VKNR; an empty VKNR is not reported here.
                    if (satzKTS.getKTNr() != null && sAbrechnungsVKNR.length() > 0 && !sAbrechnungsVKNR.equals(satzKTS
                            .getKTNr()))
                    {
                        // DM1-VKNR
                        m_MeldungPool.addMeldung("DM1-VKNR", sAbrechnungsVKNR, satzKTS.getKTNr());
                    }

                    // Ist Kassen-IK innerhalb des Gültigkeitszeitraums?

                    IK ik = satzKTS.getIK(sK);
                    // The validity check needs both the payer's IK entry and a document date;
                    // without either one, DM1-IKQ cannot be raised.
                    if (ik != null && dateDoku_ != null)
                    {
                        Quartal ikBeginn = ik.getGueltigkeitsBeginn();
                        Quartal ikEnde = ik.getGueltigkeitsEnde();
                        Quartal tsbEnde = satzKTS.getGueltigkeitsEnde();

                        // aufnehmender Träger
                        SatzKTS aufnehmenderTraeger = satzKTS.getAufnehmenderKT();

                        // DM1-IKQ
                        if (ikBeginn != null && ikBeginn.compareTo(dateDoku_) == 1 ||

                        ikEnde != null && ikEnde.compareTo(dateDoku_) == -1 ||

                        (ikBeginn == null && ikEnde == null && tsbEnde != null && tsbEnde.compareTo(dateDoku_) < 0 && aufnehmenderTraeger == null))
                        {
                            // The IK is out of range if its start is after the document date or
                            // its end is before it, and these two tests apply on their own. When
                            // the IK has neither bound, the payer record's own end is used, and
                            // only if no receiving payer is recorded.
                            m_MeldungPool.addMeldung("DM1-IKQ", sK);
                        }
                    }

                    // A null result means the accounting area given in the document has no name
                    // for this payer, even after any merger is taken into account.
                    if (satzKTS.getKTABNameNachFusion(sAbrechBereich) == null)
                    {
                        // DM1-KTAB
                        m_MeldungPool.addMeldung("DM1-KTAB", sAbrechBereich, sK);
                    }
                }
            }
            // ENDE KTS-Datei

            // Dokudatum nach dem Versicherungsschutzende: Fehler, wenn mehr als 3 Monate danach, sonst Warnung

            sValue_ = m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V");

            Date versEnde = getBisDatum(sValue_, "Versicherungsschutzendedatum der eGK");

            // The check runs only when both dates are present and the document date is strictly
            // after the end of cover.
            if (dateDoku_ != null && versEnde != null && dateDoku_.after(versEnde))
            {
                Calendar cal = Calendar.getInstance();
                cal.setTime(versEnde);
                // Calendar.add clamps the day of the month, so an end on the 31st plus three
                // months can land on the 30th or an earlier last day of the month.
                cal.add(Calendar.MONTH, 3);
                Date vergleichDatum = cal.getTime();
                // A document date on or before the end plus three months gives only the warning
                // DM1-EGKGw; a later date gives the error DM1-EGKG.
                if (dateDoku_.after(vergleichDatum))
                {
                    // DM1-EGKG
                    m_MeldungPool.addMeldung("DM1-EGKG");
                }

                else
                {
                    m_MeldungPool.addMeldung("DM1-EGKGw");
                } // endelse
            } // endIf dokudatum != null

            // Einlesedatum darf nicht nach dem Dokudatum liegen

            sValue_ = m_Element.getChildAttributeValue("Einlesedatum", "V");
            // The read date stays in sValue_ after this line and is passed to both helper checks
            // below, so the order of these assignments matters.
            Date einlesedatum = pruefeDatum(sValue_, "Einlesedatum", true);
            if (einlesedatum != null && dateDoku_ != null)
            {
                // DM1-EGK
                if (einlesedatum.after(dateDoku_))
                {
                    // after() is strict, so reading the card on the document date itself is
                    // allowed.
                    m_MeldungPool.addMeldung("DM1-EGK");
                }
            }

            // VersicherungsschutzBeginn + Versicherungsschutzende

            String versBeginn = m_Element.getChildAttributeValue("VersicherungsschutzBeginn", "V");
            // The raw end-of-cover string is read again because sValue_ now holds the read date.
            String sVersendeNumeric = m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V");
            String sVersichertennr = m_Element.getChildAttributeValue("Versichertennummer", "V");

            String sVKNR = m_Element.getChildAttributeValue("AbrechnungsVKNR", "V");
            // At this point sValue_ still holds the read date; sValue_ is reassigned to the
            // insured number only after both helper calls.
            pruefeVknrBeiKVKFallUndFallNach414(sValue_, sVersichertennr, sVKNR);
            checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(sVersendeNumeric, sValue_, versBeginn);

            // Versichertennummer
            // DM1-A06: Max. 12 Stellen
            // DM1-A06a: ab der zweiten Stelle nur Ziffern

            sValue_ = m_Element.getChildAttributeValue("Versichertennummer", "V");
            // A value longer than 12 characters is reported, but the character check below still
            // runs on the full value.
            if (sValue_.length() > 12)
            {
                m_MeldungPool.addMeldung("DM1-A06", sValue_);
            } // endIf >12

            // The loop starts at index 1, so the first character may be a letter; for example
            // "A123456789" passes, while "A12B" is reported.
            for (int i = 1; i < sValue_.length(); i++)
            {
                char c = sValue_.charAt(i);

                if (c < '0' || c > '9')
                {
                    m_MeldungPool.addMeldung("DM1-A06a", sValue_);
                    // The loop stops at the first non-digit, so a number is reported at most once
                    // under DM1-A06a however many bad characters it has.
                    break;
                } // endif Zeichenbereich
            } // endfor

            // Prüfen DMP-Kennzeichnung und BesonderePersonengruppe - nicht beim A-Satz

            if (!bASatz_)
            {
                // Kennzeichnung des Versicherten als Eingeschriebene/r in einem DMP
                String sDMPKennzeichnung = m_Element.getChildAttributeValue("DMP_Kennzeichnung", "V");
                // Each of the two codes is checked in three steps: missing gives DMP-002, a length
                // other than 2 gives DMP-082, and a code not found in the table gives DMP-101.
                if (sDMPKennzeichnung == null || sDMPKennzeichnung.isEmpty())
                {
                    m_MeldungPool.addMeldung("DMP-002", "DMP_Kennzeichnung");
                }

                else
                {
                    if (sDMPKennzeichnung.length() != 2)
                    {
                        m_MeldungPool.addMeldung("DMP-082", "DMP_Kennzeichnung");
                    }

                    else
                    {
                        if (DMPTabelle.getKey(sDMPKennzeichnung) == null)
                        {
                            m_MeldungPool.addMeldung("DMP-101", sDMPKennzeichnung, "DMP_Kennzeichnung");
                        }
                    }
                }
                // Besondere Personengruppe
                String sBesPersGruppe = m_Element.getChildAttributeValue("BesonderePersonengruppe", "V");
                // The same three steps as for the DMP marking, here using PersonenGruppeTabelle.
                if (sBesPersGruppe == null || sBesPersGruppe.isEmpty())
                {
                    m_MeldungPool.addMeldung("DMP-002", "BesonderePersonengruppe");
                }

                else
                {
                    if (sBesPersGruppe.length() != 2)
                    {
                        m_MeldungPool.addMeldung("DMP-082", "BesonderePersonengruppe");
                    }

                    else
                    {
                        if (PersonenGruppeTabelle.getKey(sBesPersGruppe) == null)
                        {
                            m_MeldungPool.addMeldung("DMP-101", sBesPersGruppe, "BesonderePersonengruppe");
                        }
                    }
                }
            }

            // WOP
            String sWop = m_Element.getChildAttributeValue("WOP", "V");
            // WOP is optional: an empty value is not checked, and only a non-empty value that is
            // not in WOPTabelle raises DM1-ZUL2.
            if (!sWop.isEmpty())
            {
                if (WOPTabelle.getKey(sWop) == null)
                {
                    m_MeldungPool.addMeldung("DM1-ZUL2", sWop, "WOP");
                }

            }

        }

        catch (Exception ex)
        {
            // Any exception during the element checks is handed to catchException; messages added
            // before the exception stay in the pool.
            catchException(ex, "GesetzlicheKrankenversicherungHandler", "Prüfung");
        }
    }

    @Override
    public void init() throws XPMException
    {
    }

}
