package de.pridatix.pruefmodul.generiert.EEKHK0420320187401;

import de.pridatix.xpm.core.XPMException;

public class Krankenhaus_IKHandler extends Clinical_document_headerHandler {
    protected Krankenhaus_IKHandler(String sPart) throws XPMException {
        super(sPart);
    }
    
    /**
     * Methode, die vor einer Prüfung ausgeführt wird.
     * @throws XPMException
     */
    public void init() throws XPMException {
    }
    
    /**
     * Methode, die vor der Prüfung des Elements ausgeführt wird.
     * @throws XPMException
     */
    public void elementStart() throws XPMException {
    }

    /**
     * Methode, die innerhalb der Prüfung des Elements ausgeführt wird.
     * @throws XPMException
     */
    public void elementEnde() throws XPMException {
        try {
            // Writes the same field as IdHandler does for RT "Krankenhaus-IK", so whichever
            // element ends later wins. The field feeds the DMP-075 check in
            // GesetzlicheKrankenversicherungHandler.
            m_sKrankenhausIK = m_Element.getAttributeValue("EX");
        } catch (Exception e) {
            // Fehler bei der Prüfung
           catchException(e, "Krankenhaus_IKHandler", "Prüfung");
        }
    }
    
}
