/*
 * Connects the fek module to the infrastructure application: supplies the singleton XPMProfile and
 * registers the master data tables and result lists the check needs before storing them. The
 * isKVversion flag, set through setIsKVversion, chooses the KV error list plus the physician
 * master file over the standard error list. It is also copied into the profile whenever getProfile
 * runs, so it must be set before saveVorgabedateien.
 */
package de.pridatix.xpm.modul.fek;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.io.PruefAdapter;
import de.pridatix.xpm.modul.fek.stamm.XPMArztStamm;
import de.pridatix.xpm.modul.fek.stamm.XPMDMPTabelle;
import de.pridatix.xpm.modul.fek.stamm.XPMKTStamm;
import de.pridatix.xpm.modul.fek.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.xpm.modul.fek.stamm.XPMWOPTabelle;

/** 
 * Business rules: 
 * - Interface zur Infrastrukturanwendung
 */
public final class XPMAdapter extends PruefAdapter 
{  private boolean isKVversion = false;
	
	/**
	 * @see de.pridatix.xpm.core.io.PruefAdapter#getProfile()
	 */
	public Profile getProfile() throws XPMException {
		XPMProfile profil = XPMProfile.getInstance();
		// The flag is pushed on every call because getInstance returns one shared profile;
		// updateProfile runs afterwards so it works with the current setting.
		profil.setIsKVversion(isKVversion);
		profil.updateProfile();
		return profil;
	}

	/**
	 * alle für Prüfung zwingenden Dateien abspeichern und Profil erstellen
	 * - alle benötigten Eingabe- / Vorgabedateien
	 * - alle benötigen Ausgabedateien
	 * 
	 * @throws XPMException
	 */
	public void saveVorgabedateien(String sOutputDir, String sContainer) throws XPMException {
		addEingabedatei(XPMKTStamm.getInstance());
		addEingabedatei(XPMDMPTabelle.getInstance());
		addEingabedatei(XPMPersonenGruppeTabelle.getInstance());
		addEingabedatei(XPMWOPTabelle.getInstance());
		
		// Exactly one error list is registered as output: the KV list with the physician master
		// data as extra input, or the standard list otherwise.
		if(isKVversion){
			addEingabedatei(XPMArztStamm.getInstance());	
			addAusgabedatei(XPMFehlerListeKV.getInstance());
		} else addAusgabedatei(XPMFehlerListe.getInstance());
		
		addAusgabedatei(XPMStatistikListe.getInstance());
		// The container name comes from the module configuration with .bin appended, and the
		// package name from a freshly updated profile.
		super.saveVorgabedateien(sOutputDir, modulConfig.getModulDataContainerName() + ".bin", getProfile().getPackageName());
	}	// saveVorgabedateien
	
	/** 
	 * wechseln zwischen KV und nicht-KV! 
	 */
	public void setIsKVversion(boolean isKV){ isKVversion = isKV; }
	public void getIsKVversion(boolean isKV){ isKVversion = isKV; }
}  // class XPMAdapter
