/*
 * Handles the header date attribute V when its element ends. The date, stripped of hyphens and
 * followed by '.38a' or '.38b', is appended to the shared sFileName_ builder, then parsed into
 * dateKopf_ and compared with the documentation date.
 */
package de.pridatix.pruefmodul.generiert.KOL0410320187401;

import de.pridatix.xpm.core.XPMException;

/**
 * A prüfschema specific handler for the Kopfdatendatum attribute "V"
 *
 */
public class Origination_dttmHandler extends Clinical_document_headerHandler {
    
    /** Kopfdatendatum */
    protected static final String DATUM = "Kopfdatendatum";

    /**
     * <p>Creates an new instace of a Origination_dttmHandler<p>
     */
    protected Origination_dttmHandler(String sPath) throws XPMException
    {
        super(sPath);
        m_bStartEvent = true;
    }

    @Override
    public void init() throws XPMException
    {
    }

    @Override
    public void elementStart() throws XPMException
    {
        init();
    }

    @Override
    public void elementEnde() throws XPMException
    {
        try {
            m_sValue = m_Element.getAttributeValue("V");    // Kopfdatendatum
            if (m_sValue.length() > 0) {
                // A value of the form YYYY-MM-DD becomes YYYYMMDD.
                sFileName_.append(m_sValue.replaceAll("-", "")); // Bezeichnung Jahr Monat Tag
                if (datenSatz38a_) {
                    sFileName_.append(".38a");
                } else {
                    sFileName_.append(".38b");
                }
                dateKopf_ = pruefeDatum(m_sValue, DATUM, false);
                // KOL-045 fires only when both dates are present and the documentation date is the
                // later one.
                if (dateKopf_ != null && dateDoku_ != null && dateDoku_.after(dateKopf_)) {
                    m_MeldungPool.addMeldung("KOL-045");  // Dokumentationsdatum liegt nach Kopfdatendatum
                }
            }
        }
        catch (Exception ex) {
            catchException(ex, "Origination_dttmHandler", "Prüfung");
        }
    }

}
