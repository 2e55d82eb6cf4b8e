package de.pridatix.pruefmodul.generiert.EEKHK0420320187401;

import de.pridatix.xpm.core.XPMException;

/**
 * Stores header ids in shared fields for later checks and adds no messages itself.
 */
public class IdHandler extends LeveloneHandler {
    protected IdHandler(String sPart) throws XPMException {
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
            if (m_Element.getXPath().startsWith("/levelone/clinical_document_header/")) 
                if (m_Element.getXPath().endsWith("provider/person/id")) {
                    // RT selects which provider field receives EX, and other RT values are
                    // ignored. A later id of the same type overwrites the earlier one.
                    // GesetzlicheKrankenversicherungHandler reports DMP-075 when all three
                    // provider ids are set.
                    m_sValue = m_Element.getAttributeValue("RT");
                    if (m_sValue.equals("LANR"))
                        m_sProviderIdLANR = m_Element.getAttributeValue("EX");
                    else if (m_sValue.equals("BSNR")) 
                        m_sProviderIdBSNR = m_Element.getAttributeValue("EX"); 
                    else if (m_sValue.equals("Krankenhaus-IK")) 
                            m_sKrankenhausIK = m_Element.getAttributeValue("EX");
                } else if (m_Element.getXPath().endsWith("patient/person/id")) {
                    // bei mehreren IDs wird nur der letzte Wert gespeichert
                    m_sPatientIdEX = m_Element.getAttributeValue("EX");
                    // For the patient, RT goes into m_sPatientId and EX into m_sPatientIdEX.
                    m_sPatientId = m_Element.getAttributeValue("RT");
                } else if (m_Element.getXPath().endsWith("clinical_document_header/id"))
                    m_sId = m_Element.getAttributeValue("RT");            
            
        } catch (Exception e) {
            // Fehler bei der Prüfung
           catchException(e, "IdHandler", "Prüfung");
        }
    }
    
}
