/*
 * Validates an operation date when its element closes. The date must not precede the birth date,
 * must not follow the field 4110 date, must not precede the field 4133 date, and must fall within
 * the value4125 period. An empty value skips all four rules. Each rule parses the string itself
 * with getDate, compares it with dates held in inherited fields and hands its own exceptions to
 * catchException.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

import java.util.Date;

/**
 * OP-Datum zur Leistung
 *
 */
public class F5034HdrgHandler extends Shdrg1Handler
{
    public F5034HdrgHandler(String sXPath)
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
                pruefeRegel314(sValue_);
                pruefeRegel321(sValue_);
                pruefeRegel322(sValue_);
                pruefeRegel364(sValue_);

            }
        }
        catch(Exception ex)
        {
            catchException(ex, "F5034HdrgHandler", "Prüfung");
        }
    }

    public final void pruefeRegel314(String opDatum)
            throws Exception
    {
        try
        {
            if (m_dateGeburt != null)
            {
                // Datum der Behandlung liegt nach Geburtsdatum
                Date dateOp = getDate(opDatum);
                // Only a birth date strictly after the operation date raises KVDT-R314; the same
                // date passes.
                if (m_dateGeburt.after(dateOp))
                    m_MeldungPool.addMeldung("KVDT-R314");

            }
        }
        catch(Exception ex)
        {
            catchException(ex, "F5034HdrgHandler", "Prüfung (pruefeRegel314)");
        }
    }

    public final void pruefeRegel321(String opDatum)
            throws Exception
    {
        try
        {
            // The 4110 value needs at least seven characters before it is parsed, and getDate runs
            // on it again on every call.
            if (m_s4110.length() > 6)
            {
                // Datum der Behandlung liegt nicht nach dem Datum aus Feld 4110
                Date dateOp = getDate(opDatum);
                // An operation on the 4110 date itself passes; only a strictly later date raises
                // KVDT-R321.
                if (dateOp.after(getDate(m_s4110)))
                    m_MeldungPool.addMeldung("KVDT-R321");

            }
        }
        catch(Exception ex)
        {
            catchException(ex, "F5034HdrgHandler", "Prüfung (pruefeRegel321)");
        }
    }

    public final void pruefeRegel322(String opDatum)
            throws Exception
    {
        try
        {
            if (m_date4133 != null)
            {
                // Datum der Behandlung liegt nicht vor dem Datum aus Feld 4133
                Date dateOp = getDate(opDatum);
                // An operation on the 4133 date itself passes; only a strictly earlier date raises
                // KVDT-R322.
                if (dateOp.before(m_date4133))
                    m_MeldungPool.addMeldung("KVDT-R322");

            }
        }
        catch(Exception ex)
        {
            catchException(ex, "F5034HdrgHandler", "Prüfung (pruefeRegel322)");
        }
    }

    public final void pruefeRegel364(String opDatum)
            throws Exception
    {
        try
        {
            // A null value4125, or one shorter than 16 characters, skips the range check entirely.
            if ((value4125 != null) && (value4125.length() > 15))
            {
                Date dateOp = getDate(opDatum);
                Date dateVon = new Date();
                Date dateBis = new Date();
                // On an unusable range, value4125 is emptied after KVDT-FDATE so the length guard
                // stops further checks against it. Otherwise the range is inclusive, and only a
                // date strictly outside raises KVDT-R364.
                if (!setDates(value4125, dateVon, dateBis))
                {
                    m_MeldungPool.addMeldung("KVDT-FDATE"
                        , value4125
                        , "Gültigkeitszeitraum von ... bis ... (Feld 4125)");
                    value4125 = ""; // ungültiges Datum !!!
                }
                else
                {
                    if ((dateOp.compareTo(dateVon) < 0)
                            || (dateOp.compareTo(dateBis) > 0))
                        m_MeldungPool.addMeldung("KVDT-R364");
                }
            }
        }
        catch(Exception ex)
        {
            catchException(ex, "F5034HdrgHandler", "Prüfung (pruefeRegel364)");
        }
    }

}
