/*
 * Builds the single check profile for the DMP_Brustkrebs schemas. The constructor binds one
 * handler to each XPath pattern, sets the root event handler and registers the statistics report
 * and the master tables, all against the ED schema file. updateProfile then picks the message set
 * and error list, and in the Asatz case also swaps the schema. setIsAsatz therefore has to be
 * called before updateProfile for that choice to take effect.
 */
package de.pridatix.xpm.modul.dmp.bkr;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.format.Pruefdatei;
import de.pridatix.xpm.core.pruefung.MeldungPool;
import de.pridatix.xpm.modul.dmp.bkr.stamm.XPMDMPTabelle;
import de.pridatix.xpm.modul.dmp.bkr.stamm.XPMKTStamm;
import de.pridatix.xpm.modul.dmp.bkr.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.xpm.modul.dmp.bkr.stamm.XPMWOPTabelle;

import java.lang.reflect.Field;

public final class XPMProfile extends Profile
{
	/**
	 * Cached object returned by getInstance; a reflective unload of this static field clears it,
	 * so the next getInstance builds a new profile.
	 */
	protected static XPMProfile instance = null;

	/**
	 * Picks the branch taken in updateProfile; stays false until setIsAsatz is called.
	 */
	private boolean isAsatz = false;


	protected XPMProfile() throws XPMException
	{
		super(new Pruefdatei(0, "DMP_Brustkrebs_ED.xsd", null));
		
		paketInformation = modulConfig.getPruefmodulTyp() + "/" + modulConfig.getModulVersion();
		
		m_sPaketVersion = modulConfig.getModulVersion();
		m_sPackageName = "de.pridatix.xpm.modul.dmp.bkr";
		m_bCheckCharset = true;

		add(new HeaderHandler("/"));
		add(new LeveloneHandler("/levelone"));
		add(new Clinical_document_headerHandler("/levelone/clinical_document_header"));
		add(new Origination_dttmHandler("/levelone/clinical_document_header/origination_dttm"));
		add(new PatientHandler("/levelone/clinical_document_header/patient"));
		add(new Service_tmrHandler("/levelone/clinical_document_header/service_tmr"));
		add(new Set_idHandler("/levelone/clinical_document_header/set_id"));
		add(new Krankenhaus_IKHandler("/levelone/clinical_document_header/Krankenhaus-IK"));
		
		// Written as regular expressions: [a-zA-Z0-9/_-]* spans any run of letters, digits,
		// slashes, underscores and hyphens, so a pattern also covers id and caption_cd elements in
		// nested sections under levelone.
		add(new IdHandler("/levelone/[a-zA-Z0-9/_-]*/id"));
		add(new Caption_cdHandler("/levelone/[a-zA-Z0-9/_-]*/caption_cd"));

		add(new ParameterHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Parameter"));
		add(new ErgebnistextHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Ergebnistext"));
		add(new ErgebniswertHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Ergebniswert"));
		add(new Zeitpunkt_dttmHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Zeitpunkt_dttm"));
		add(new BeobachtungHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung"));
		add(new GesetzlicheKrankenversicherungHandler("/levelone/clinical_document_header/patient/local_header/sciphox-ssu/GesetzlicheKrankenversicherung"));
		
		setRootEvent(new XPMEventHandler("/", this));
		add(XPMStatistikListe.getInstance());
		add(XPMKTStamm.getInstance());
		add(XPMDMPTabelle.getInstance());
		add(XPMPersonenGruppeTabelle.getInstance());
		add(XPMWOPTabelle.getInstance());
		m_sStatistikListe = "StatistikListe";
	}

	
	
	public static XPMProfile getInstance() throws XPMException
	{
		if (null == instance)
			{
			instance = new XPMProfile();
			}
		return instance;
	}

	/**
	 * Writes null into the given field of this profile by reflection; for a static field the
	 * target object is ignored, so passing the instance field resets the singleton.
	 */
	public void unload(Field field) throws IllegalAccessException
	{
		field.set(this, null);
	}
	
	public void setIsAsatz(boolean isAsatz)
	{
		this.isAsatz = isAsatz;
	}
	
	
	/**
	 * Must follow setIsAsatz, because the flag decides which message set and error list are added
	 * here.
	 */
	public void updateProfile() throws XPMException
	{
		if(isAsatz)
		{
			m_Meldungen = XPMMeldungenAsatz.getInstance();
			add(XPMFehlerListeAsatz.getInstance());
			MeldungPool.getInstance().setStandardAusgabe(getStandardAusgabe());
			// Replaces the ED schema set in the constructor with the FD schema; only this branch
			// changes the schema.
			super.setPruefdatei(new Pruefdatei(0, "DMP_Brustkrebs_FD.xsd", null));
		}
		else
		{
			m_Meldungen = XPMMeldungen.getInstance();
			add(XPMFehlerListe.getInstance());
			MeldungPool.getInstance().setStandardAusgabe(getStandardAusgabe());
		}
	}
}
