/*
 * Collects identifiers from elements under the document header when they end, dispatching on the
 * element's XPath suffix. For provider ids, the RT attribute selects whether EX is stored as LANR,
 * BSNR or hospital IK; any other RT value is ignored. For the patient id, both EX and RT are
 * stored, and for the header's own id only RT is kept in m_sId. These inherited fields are read
 * later by other handlers, for example by the provider-id check in the insurance handler.
 */
package de.pridatix.xpm.modul.dmp.khk;

import de.pridatix.xpm.core.XPMException;

/**
 * Initialisiert/ermittelt einige Grunddaten:
 * - Provider-LANR,
 * - Provider-BSNR
 * - Patientennummer / Einschreibungsnummer
 * - Kopf-ID: fuer Dateinamensvergleich und Suche nach Folgedokumentationen.
 */
public class IdHandler extends Clinical_document_headerHandler
{
    /**
     * Konstruktor.
     *
     * @param sXPath fuer Suchmuster.
     * @exception XPMException allgemeiner Fehler.
     */
    protected IdHandler(String sXPath) throws XPMException
    {
        super(sXPath);
    }


    /** wird nicht genutzt. */
    @Override public void elementStart() throws XPMException {}
    

    /** hier erfolgen die Pruefungen. */
    @Override public void elementEnde() throws XPMException
    {
        try
        {
            // Only elements under the header prefix are considered; every other path falls through
            // and changes nothing.
            if (m_Element.getXPath().startsWith("/levelone/clinical_document_header/"))
            {
                if (m_Element.getXPath().endsWith("provider/person/id"))
                {
                    m_sValue = m_Element.getAttributeValue("RT");
                    if (m_sValue.equals("LANR"))
                        m_sProviderIdLANR = m_Element.getAttributeValue("EX");
                    else if (m_sValue.equals("BSNR"))
                        m_sProviderIdBSNR = m_Element.getAttributeValue("EX");
                    else if (m_sValue.equals("Krankenhaus-IK"))
                        m_sKrankenhausIK = m_Element.getAttributeValue("EX");
                }
                else if (m_Element.getXPath().endsWith("patient/person/id"))
                {
                    m_sPatientIdEX = m_Element.getAttributeValue("EX");
                    m_sPatientId = m_Element.getAttributeValue("RT");
                }

                else if (m_Element.getXPath().endsWith("clinical_document_header/id"))
                    m_sId = m_Element.getAttributeValue("RT");
            }
        }
        catch (Exception ex)
        {
            catchException(ex,"IdHandler","Prüfung");
        }
    }
    

    /** wird nicht genutzt. */
    @Override public void init() throws XPMException {}

}
