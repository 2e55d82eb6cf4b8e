package de.pridatix.xpm.modul.dmp.khk;

import de.pridatix.xpm.core.XPMException;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Prueft das Datum der Dokumentation und setzt die Variable dateKopf.
 */
public class Origination_dttmHandler extends Clinical_document_headerHandler
{
    /**
     * Konstruktor.
     *
     * @param sXPath fuer Suchmuster.
     * @exception XPMException allgemeiner Fehler.
     */
    protected Origination_dttmHandler(String sXPath) throws XPMException
    {
        super(sXPath);
    }


    /** wird nicht genutzt. */
    @Override public void elementStart() throws XPMException {}

    
    /**
     * Ueberprueft das angegebene Erstellungsdatum auf Format
     * und Datum nicht in der Zukunft.
     *
     * Das Datum wird in dateKopf gespeichert.
     */
    @Override public void elementEnde() throws XPMException
    {
        try
        {
            m_sDokdatum = m_Element.getAttributeValue("V");
            if (m_sDokdatum.length() > 0)
            {
                // Strict parsing, so out-of-range fields fail rather than roll over; it is set
                // to strict below as well so other users of the shared format stay strict.
                m_SciphoxFormat.setLenient(false);
                try
                {
                    m_dateKopf = m_SciphoxFormat.parse(m_sDokdatum);
                    Date now = Calendar.getInstance().getTime();
                    // The future-date check can be switched off through isDateTestDeactivated.
                    if (m_dateKopf.after(now) && !isDateTestDeactivated)
                        m_MeldungPool.addMeldung("DMP-001", "Kopfdatendatum");
                }
                catch (ParseException ex)
                {
                    // An unparsable date leaves m_dateKopf as it was, so later quarter checks may
                    // use an older value or null.
                    m_MeldungPool.addMeldung("DMP-036", "Kopfdatendatum", m_sDokdatum);
                }
                m_SciphoxFormat.setLenient(false);
            }
        }
        catch (Exception ex)
        {
            catchException(ex,"Origination_dttmHandler","Prüfung");
        }
    }
    

    /** wird nicht genutzt. */
    @Override public void init() throws XPMException {}

}
