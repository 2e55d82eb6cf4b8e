package de.pridatix.xpm.modul.dmp.asthma;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.io.PruefAdapter;
import de.pridatix.xpm.modul.dmp.asthma.stamm.XPMDMPTabelle;
import de.pridatix.xpm.modul.dmp.asthma.stamm.XPMKTStamm;
import de.pridatix.xpm.modul.dmp.asthma.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.xpm.modul.dmp.asthma.stamm.XPMWOPTabelle;

/**
 * Module adapter that registers the input and output files and supplies the profile. isAsatz
 * selects the A-record variant of the error list and profile.
 */
public final class XPMAdapter extends PruefAdapter
//================================================
{
    /**
     * Defaults to false, so the standard error list is used until setIsAsatz(true) is called.
     */
    private boolean isAsatz = false;

    /**
     * Die Methode stellt das Profil für die Prüfung bereit.
     * @return Instanz des Profil
     * @throws XPMException
     */
    public Profile getProfile() throws XPMException
    //============================================
    {
        XPMProfile profile = XPMProfile.getInstance();
        // The current A-record flag is pushed into the shared profile on every call, so setIsAsatz
        // must come before getProfile.
        profile.setIsAsatz(isAsatz);
        profile.updateProfile();
        return profile;
    }
    
    /**
     * Registers the input and output files of the module
     * and saves them into the module data container.
     * @throws XPMException
     */
    public void saveVorgabedateien(String sOutputDir, String sContainer) throws XPMException
    //--------------------------------------------------------------------------
    {
        // The four master tables are registered whatever the flag says.
        addEingabedatei(XPMKTStamm.getInstance());
        addEingabedatei(XPMDMPTabelle.getInstance());
        addEingabedatei(XPMPersonenGruppeTabelle.getInstance());
        addEingabedatei(XPMWOPTabelle.getInstance());
        
        // The flag picks one of two error-list outputs; the statistics list is always added.
        if (isAsatz)
        {
            addAusgabedatei(XPMFehlerListeAsatz.getInstance());
        }
        else
        {
            addAusgabedatei(XPMFehlerListe.getInstance());
        }
        addAusgabedatei(XPMStatistikListe.getInstance());
        // getProfile is called again here, which also refreshes the profile with the current flag
        // before the package name is read.
        saveVorgabedateien(sOutputDir, modulConfig.getModulDataContainerName() + ".bin", getProfile().getPackageName()); 
    }

    /**
     * Setzt ein Flag, ob die Daten der A-Sätze bei der Prüfung berücksichtigt werden sollen.
     * @param asatz
     */
    public void setIsAsatz(boolean asatz)
    //-----------------------------------
    {
        // Affects only later getProfile and saveVorgabedateien calls. XPMEventHandler keeps its
        // own static flag, which is set through its own setIsAsatz.
        isAsatz = asatz;    
    }
    
    /**
     * Liefert ein Flag, ob die Daten der A-Sätze bei der Prüfung berücksichtigt werden sollen.
     */
    public boolean getIsAsatz()
    //-----------------------------------
    {
        return isAsatz;    
    }
}
