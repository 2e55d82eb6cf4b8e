package de.pridatix.xpm.modul.dmp.khk;

import de.pridatix.xpm.core.XPMException;

/**
 * Liest das Krankenhaus-IK.
 */
public class Krankenhaus_IKHandler extends Clinical_document_headerHandler
{
    /**
     * Konstruktor.
     *
     * @param sXPath fuer Suchmuster.
     * @exception XPMException allgemeiner Fehler.
     */
    protected Krankenhaus_IKHandler(String sXPath) throws XPMException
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
            // A later provider id of type Krankenhaus-IK in IdHandler writes the same field, so
            // the last handler to run decides the value.
            m_sKrankenhausIK = m_Element.getAttributeValue("EX");
        }
        catch (Exception ex)
        {
            catchException(ex,"Krankenhaus_IKHandler","Prüfung");
        }
    }
    

    /** wird nicht genutzt. */
    @Override public void init() throws XPMException {}

}
