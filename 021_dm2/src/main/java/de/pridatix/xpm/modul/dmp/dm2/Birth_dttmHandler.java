/*
 * Reads the birth date from the V attribute at element end, checks it against the documentation
 * date dateDoku_ and the year 1900, and derives the shared flags and the patient age. The age is
 * computed by berechneAlter from fixed substrings of the birth value and of m_sServiceTmr. Both
 * strings must have the year at 0-4, the month at 5-7 and the day at 8-10. The age and the 18- and
 * 12-year checks run only if dateDoku_ is already non-null here.
 */
package de.pridatix.xpm.modul.dmp.dm2;

import de.pridatix.xpm.core.XPMException;

import java.util.Calendar;

/**
 * Prüft das Geburtsdatum und berechnet das Patientenalter<br>
 *
 */
public class Birth_dttmHandler extends Clinical_document_headerHandler
{
    protected Birth_dttmHandler(String sXPath) throws XPMException
    {
        super(sXPath);
    }

    public void elementStart() throws XPMException
    {
    }

    public void elementEnde() throws XPMException
    {
        try
        {
            sValue_ = m_Element.getAttributeValue("V");
            if (!sValue_.isEmpty())
            {
                Calendar calendar = Calendar.getInstance();
                dateGeburt_ = getDatum(sValue_,"Geburtsdatum");
                if (dateGeburt_ != null)
                {
                    // A birth date on or after the documentation date gives DM2-A03.
                    if (dateDoku_ != null)
                        if (! dateGeburt_.before(dateDoku_))
                            m_MeldungPool.addMeldung("DM2-A03",sValue_);
                    calendar.setTime(dateGeburt_);
                    if (calendar.get(Calendar.YEAR) <= 1900)
                        m_MeldungPool.addMeldung("DM2-A03a",sValue_);

                    FehlerListe.addParameter("GEB_AM",formatDatum(dateGeburt_));
                }
                if (dateGeburt_ != null && dateDoku_ != null)
                {
                    calendar.setTime(dateDoku_);
                    // Born after the date exactly 18 years before documentation means under 18: a
                    // birth exactly on the cutoff still counts as adult, one day later clears
                    // bVollJaehrig_.
                    calendar.add(Calendar.YEAR,-18);
                    if (dateGeburt_.compareTo(calendar.getTime()) > 0)
                        bVollJaehrig_ = false;
                    calendar.setTime(dateDoku_);
                    calendar.add(Calendar.YEAR,-12);
                    // Birth on or before the 12-year cutoff sets b12JahreOderAelter_; this handler
                    // only ever sets it true.
                    if (dateGeburt_.compareTo(calendar.getTime()) <= 0)
                        b12JahreOderAelter_ = true;
                }
                // The age comes from the raw strings, not from dateGeburt_, so a non-numeric or
                // short substring throws and ends in catchException.
                if (dateGeburt_ != null && dateDoku_ != null)
                    m_nPatientenAlter = berechneAlter(Integer.parseInt(sValue_.substring(8,10)), Integer.parseInt(sValue_.substring(5,7)), Integer.parseInt(sValue_.substring(0,4)),
                                                      Integer.parseInt(m_sServiceTmr.substring(8,10)), Integer.parseInt(m_sServiceTmr.substring(5,7)), Integer.parseInt(m_sServiceTmr.substring(0,4)));
            }
        }
        catch (Exception ex)
        {
            catchException(ex,"Birth_dttmHandler", "Prüfung");
        }
    }

    public void init() throws XPMException
    {
    }

    /**
     * Counts whole years as the year difference, minus one if the birthday has not yet been
     * reached in the reference year. For example, birth day 15, month 6, year 1980 against day 14,
     * month 6, year 2020 gives 40, then 39. Identical dates return -1.
     */
    private int berechneAlter(int iTagGeb,int iMonatGeb,int iJahrGeb,int iTag,int iMonat,int iJahr) throws Exception
    {
        try
        {
            if (iTagGeb == iTag && iMonatGeb == iMonat && iJahrGeb == iJahr)
                return -1;
            int alter = -1;
            alter = (iJahr - iJahrGeb);
            if(iMonat < iMonatGeb)
            {
              alter = alter - 1;
            }
            else if(iMonat == iMonatGeb && iTag < iTagGeb)
            {
              alter = alter - 1;
            }
            return alter;
        }
        catch (Exception ex)
        {
            catchException(ex, "XPMEventHandler", "Prüfung (berechneAlter)");
            return 0;
        }
    }
}
