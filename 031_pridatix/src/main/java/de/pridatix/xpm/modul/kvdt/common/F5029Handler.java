/*
 * Checks a service-end date when its element closes. A non-empty value is tested against the
 * validity period in value4125 and then stored in m_s5029. An empty value is neither checked nor
 * stored, so m_s5029 keeps its previous content.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

import java.util.Date;

/**
 * Ende der Leistung
 *
 */
public class F5029Handler extends Shdrg1Handler
{
    public F5029Handler(String sXPath)
            throws XPMException
    {
        super(sXPath);
    }

    @Override
    public void elementStart()
            throws XPMException
    {
    }

    @Override
    public void init()
            throws XPMException
    {
    }

    @Override
    public void elementEnde()
            throws XPMException
    {
        try
        {
            sValue_ = m_Element.getValue();
            if (sValue_.length() > 0)
            {
                pruefeRegel366(sValue_);
                m_s5029 = sValue_;
            }
        }
        catch(Exception ex)
        {
            catchException(ex, "F5029Handler", "Prüfung");
        }
    }

    public final void pruefeRegel366(String endeDerLeistungDatum)
            throws Exception
    {
        try
        {
            // Without a value4125 of at least 16 characters there is no range to compare against,
            // and the rule does nothing.
            if ((value4125 != null) && (value4125.length() > 15))
            {
                Date dateEndeLeistung = getDate(endeDerLeistungDatum);
                Date dateVon = new Date();
                Date dateBis = new Date();
                // setDates fills dateVon and dateBis only on success. On failure the range text
                // itself is reported with KVDT-FDATE. value4125 is then emptied so that later
                // calls skip it through the length guard.
                if (!setDates(value4125, dateVon, dateBis))
                {
                    m_MeldungPool.addMeldung("KVDT-FDATE"
                        , value4125
                        , "Gültigkeitszeitraum von ... bis ... (Feld 4125)");
                    value4125 = ""; // ungültiges Datum !!!
                }
                else
                {
                    // The range is inclusive at both ends; an end date on dateVon or dateBis
                    // passes, one day outside raises KVDT-R366.
                    if ((dateEndeLeistung.compareTo(dateVon) < 0)
                            || (dateEndeLeistung.compareTo(dateBis) > 0))
                        m_MeldungPool.addMeldung("KVDT-R366");
                }
            }
        }
        catch(Exception ex)
        {
            catchException(ex, "F5029Handler", "Prüfung (pruefeRegel366)");
        }
    }

}
