/*
 * Reads the header date from attribute V into m_sDokdatum and parses it strictly with the shared
 * m_SciphoxFormat into m_dateKopf. GesetzlicheKrankenversicherungHandler later compares m_dateKopf
 * with the carrier's validity quarters. A parsed date later than the current time raises DMP-001
 * unless isDateTestDeactivated is set, and an unparsable one raises DMP-036 with the raw text.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0420320187401;

import de.pridatix.xpm.core.XPMException;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 *  Handler für das Element 'clinical_document_header/origination_dttm'
 *
 *
 *
 */
public class Origination_dttmHandler extends Clinical_document_headerHandler
{

/***************************************************************************************************/
    protected Origination_dttmHandler (String pNodeName) throws XPMException {
        super (pNodeName);
    }
/**************************************************************************************************/
    public void init() throws XPMException {
    }

/**************************************************************************************************/
    public void elementStart() throws XPMException {
    }

/**************************************************************************************************/
    public void elementEnde() throws XPMException {
        try {
            m_sDokdatum = m_Element.getAttributeValue ("V");

            // An empty date is neither parsed nor reported, and m_dateKopf keeps whatever it held
            // before.
            if( m_sDokdatum.length() > 0 )
            {
                // With strict parsing, out-of-range fields fail, e.g. month 13 gives DMP-036. The
                // shared format stays strict afterwards.
                m_SciphoxFormat.setLenient (false);
                try
                {
                    // m_dateKopf is only assigned on success; after a ParseException it keeps its
                    // previous value, which the carrier validity check then still uses.
                    m_dateKopf = m_SciphoxFormat.parse( m_sDokdatum );
                        Date aHeute = Calendar.getInstance().getTime();
                        // The parsed date is compared with the current moment at check time.
                        if (m_dateKopf.after (aHeute)  && !isDateTestDeactivated)
                        {
                            m_MeldungPool.addMeldung ("DMP-001"            // Kopfdatendatum darf nicht in der Zukunft liegen
                                                                , "Kopfdatendatum"
                                                            );
                        }
                }
                catch( ParseException pe )
                {

                    m_MeldungPool.addMeldung ("DMP-036"                  // ungueltiges Kopfdatendatum
                                                        , "Kopfdatendatum"
                                                        , m_sDokdatum
                                              );
                }
                m_SciphoxFormat.setLenient( false );
            }
        }
        catch( Exception e ) { catchException( e, "Origination_dttmHandler", "Prüfung" ); }
    }
}
/* end class */
