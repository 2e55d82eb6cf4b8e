/*
 * Stores the element's EX attribute in m_sKrankenhausIK, the same field that IdHandler assigns for
 * provider ids with RT 'Krankenhaus-IK'. GesetzlicheKrankenversicherungHandler reads this field
 * for DMP-075, together with the BSNR and LANR fields. An exception while reading the attribute
 * goes to catchException.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0420320187401;

import de.pridatix.xpm.core.XPMException;

/**
 *  Übernimmt das Krankenhaus-IK aus dem Attribut 'EX'.
 *
 *
 *
 */
public class Krankenhaus_IKHandler extends Clinical_document_headerHandler
{

/***************************************************************************************************/
    protected Krankenhaus_IKHandler (String pNodeName) throws XPMException {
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
            m_sKrankenhausIK = m_Element.getAttributeValue ("EX");
        }
        catch( Exception e ) { catchException( e, "Krankenhaus_IKHandler", "Prüfung" ); }
    }
}
/* end class */
