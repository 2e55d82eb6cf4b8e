/*
 * Runs the header checks. elementStart clears the three header fields and opens the Header group;
 * elementEnde validates them together with sBSNr_, sLANr_, sKrankenhausIK_ and sPatientenIdRT_.
 * The static fields are one copy shared with the subclasses shown here. Those subclasses override
 * elementStart with empty bodies, so they do not clear it.
 */
package de.pridatix.xpm.modul.dmp.dm2;

import de.pridatix.xpm.core.XPMException;

/**
 * Prüfungen des Headers<br>
 *
 */
public class Clinical_document_headerHandler extends LeveloneHandler
{
    protected static String  sDMPFallNr_ = "";
    protected static String  sDokumentIdRT_ = "";
    protected static String  sName_ = "";
    
    protected Clinical_document_headerHandler(String sXPath) throws XPMException
    {
        super(sXPath);
        m_bStartEvent = true;
    }
    
    public void elementStart() throws XPMException
    {
        init();
        try
        {
            FehlerListe.newGroup("Header");
        }
        catch (Exception ex)
        {
            catchException(ex,"Clinical_document_headerHandler", "Initialisierung");
        }
    }

    public void elementEnde() throws XPMException
    {
        try
        {
            // The case number must be present and at most 7 characters long.
            if (sDMPFallNr_.isEmpty())
                m_MeldungPool.addMeldung("DM2-A01");
            else if (sDMPFallNr_.length() > 7)
                m_MeldungPool.addMeldung("DM2-A01F",sDMPFallNr_);
                
            // A name made only of commas and spaces counts as missing; for example " , " becomes
            // empty after the replace and trim.
            if (sName_.replace(',',' ').trim().isEmpty())
                m_MeldungPool.addMeldung("DM2-A02");
            
            // With a BSNr, a LANr and hospital IK together give DM2-A08. A BSNr differing from the
            // patient or document ID is reported only when no IK exists; a missing LANr gives
            // DM2-A07c.
            if (! sBSNr_.isEmpty())
            {
                if (!sLANr_.isEmpty() && !sKrankenhausIK_.isEmpty())
                    m_MeldungPool.addMeldung("DM2-A08");
                if (! sBSNr_.equals(sPatientenIdRT_) && sKrankenhausIK_.isEmpty())
                    m_MeldungPool.addMeldung("DM2-A07a",sBSNr_,sPatientenIdRT_);
                if (! sBSNr_.equals(sDokumentIdRT_) && sKrankenhausIK_.isEmpty())
                    m_MeldungPool.addMeldung("DM2-A07b",sBSNr_,sDokumentIdRT_);
                if (sLANr_.isEmpty())
                    m_MeldungPool.addMeldung("DM2-A07c");
            }
            else
                if (! sKrankenhausIK_.isEmpty())
                {
                    if (! sKrankenhausIK_.equals(sPatientenIdRT_) && sBSNr_.isEmpty())
                        m_MeldungPool.addMeldung("DM2-A08a",sKrankenhausIK_,sPatientenIdRT_);
                    if (! sKrankenhausIK_.equals(sDokumentIdRT_) && sBSNr_.isEmpty())
                        m_MeldungPool.addMeldung("DM2-A08b",sKrankenhausIK_,sDokumentIdRT_);
                    if (sKrankenhausIK_.length() != 9)
                        m_MeldungPool.addMeldung("DM2-IK2",sKrankenhausIK_);
                }

            // When BSNr and IK are both set and neither matches either ID, DM2-A07e is added. In
            // that case the A07a and A07b checks above were skipped because the IK is non-empty.
            if (! sBSNr_.isEmpty() && ! sKrankenhausIK_.isEmpty() &&
                !sBSNr_.equals(sPatientenIdRT_) && !sBSNr_.equals(sDokumentIdRT_) &&
                !sKrankenhausIK_.equals(sPatientenIdRT_) && !sKrankenhausIK_.equals(sDokumentIdRT_))
                m_MeldungPool.addMeldung("DM2-A07e",sBSNr_,sKrankenhausIK_);
            if (! sLANr_.isEmpty() && sBSNr_.isEmpty())
                m_MeldungPool.addMeldung("DM2-A07d");
            // No identifier at all gives DM2-A08c.
            if (sKrankenhausIK_.isEmpty() && sLANr_.isEmpty() && sBSNr_.isEmpty())
                m_MeldungPool.addMeldung("DM2-A08c");
        }
        catch (Exception ex)
        {
            catchException(ex,"Clinical_document_headerHandler", "Prüfung");
        }
    }
        
    public void init() throws XPMException
    {
        sDMPFallNr_ = "";
        sDokumentIdRT_ = "";
        sName_ = "";
    }
}
