/*
 * Checks a service date when its element closes. The value is parsed into a date and the billing
 * quarter is derived from it. The latest date seen so far is kept in m_dateLeistung. A series of
 * inherited date rules then runs against the date, and any exception on the way is handed to
 * catchException with this handler's label.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

import java.util.Date;

public class F5000Handler2 extends S0109Handler {

    public F5000Handler2(String sXPath)
            throws XPMException {
        super(sXPath);
    }

    @Override
    public void elementStart() throws XPMException {
    }

    @Override
    public void init() throws XPMException {
    }

    @Override
    public void elementEnde() throws XPMException {
        try {
            sValue_ = m_Element.getValue();
            Date datum = getDate(sValue_);
            m_ScheinQuartal.parseQuartal(datum);
            // m_sQuartal is the quarter's string form with only its first slash removed;
            // replaceFirst takes a regex, but a lone slash has no special meaning in one.
            m_sQuartal = m_ScheinQuartal.toString().replaceFirst("/", "");
            // m_dateLeistung only moves forward. A null or later date replaces it, and an equal
            // date leaves it as it is without a message. An earlier date keeps the stored one and
            // raises KVDT-FSORT with the stored date formatted through m_DateFormat10.
            if (m_dateLeistung == null //
                    || datum.after(m_dateLeistung)) {
                m_dateLeistung = datum;
            } else {
                if (datum.before(m_dateLeistung)) {
                    m_MeldungPool.addMeldung("KVDT-FSORT"//
                            , m_DateFormat10.format(m_dateLeistung));
                }
            }
            pruefeRegel304(datum, "Leistungstag (Feld 5000)");
            pruefeRegel313(datum, m_dateGeburt, "Geburtsdatum des Patienten");
            pruefeRegel315();
            pruefeRegel316(datum);
            pruefeRegel317(datum);
            pruefeRegel318(datum);
            pruefeRegel882(datum);
            pruefeRegel883(datum);
            pruefeRegel884(datum);
            pruefeRegel885(datum);
        } catch (Exception ex) {
            catchException(ex, "F5000Handler2", "Prüfung");
        }
    }
}
