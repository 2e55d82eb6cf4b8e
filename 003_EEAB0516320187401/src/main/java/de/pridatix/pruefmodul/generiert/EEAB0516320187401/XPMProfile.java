/*
 * Builds the single check profile for the schema file DMP_AsthmaBronchiale.xsd. The constructor
 * registers one handler for each element path, then the root event handler, the error and
 * statistics output lists and four reference tables, each taken from its own getInstance. The
 * package name, version and information strings identify this module. getInstance creates the
 * profile on first use and returns that same object afterwards, and the protected constructor
 * keeps other classes from creating a second one.
 */
package de.pridatix.pruefmodul.generiert.EEAB0516320187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.format.Pruefdatei;
import de.pridatix.pruefmodul.generiert.EEAB0516320187401.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.EEAB0516320187401.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.EEAB0516320187401.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.EEAB0516320187401.stamm.XPMWOPTabelle;
import de.pridatix.xpm.core.pruefung.MeldungPool;

import java.lang.reflect.Field;

public final class XPMProfile extends Profile
{
	// Singleton
	protected XPMProfile() throws XPMException
	{
		super(new Pruefdatei(0, "DMP_AsthmaBronchiale.xsd", null));
		paketInformation  = "EEAB05.16/32018/74/01";
		m_sPaketVersion   = "5.16";
		m_sPackageName    = "de.pridatix.pruefmodul.generiert.EEAB0516320187401";
		m_bCheckCharset   = true;
		// The messages come from their own shared instance, so all handlers use the same
		// XPMMeldungen.
		m_Meldungen       = XPMMeldungen.getInstance();

		add(new LeveloneHandler("/levelone"));
		add(new Clinical_document_headerHandler("/levelone/clinical_document_header"));
		add(new Origination_dttmHandler("/levelone/clinical_document_header/origination_dttm"));
		add(new Service_tmrHandler("/levelone/clinical_document_header/service_tmr"));
		add(new Document_type_cdHandler("/levelone/clinical_document_header/document_type_cd"));
		add(new Set_idHandler("/levelone/clinical_document_header/set_id"));
		add(new Krankenhaus_IKHandler("/levelone/clinical_document_header/Krankenhaus-IK"));
		add(new IdHandler("/levelone/[a-zA-Z0-9/_-]*/id"));
		add(new PatientHandler("/levelone/clinical_document_header/patient"));
		add(new BeobachtungHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung"));
		add(new Caption_cdHandler("/levelone/[a-zA-Z0-9/_-]*/caption_cd"));
		add(new ParameterHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Parameter"));
		add(new ErgebnistextHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Ergebnistext"));
		add(new ErgebniswertHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Ergebniswert"));
		add(new Zeitpunkt_dttmHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Zeitpunkt_dttm"));
		add(new GesetzlicheKrankenversicherungHandler("/levelone/clinical_document_header/patient/local_header/sciphox-ssu/GesetzlicheKrankenversicherung"));

		// The root handler gets this profile, so it can reach everything registered here.
		setRootEvent(new XPMEventHandler("/", this));

		add(XPMFehlerListe.getInstance());
		add(XPMStatistikListe.getInstance());
		// The standard output is taken from the profile only after both output lists are
		// registered.
		MeldungPool.getInstance().setStandardAusgabe(getStandardAusgabe());

		add(XPMKTStamm.getInstance());
		add(XPMDMPTabelle.getInstance());
		add(XPMPersonenGruppeTabelle.getInstance());
		add(XPMWOPTabelle.getInstance());

		// This name matches the name that XPMStatistikListe passes to its superclass.
		m_sStatistikListe = "StatistikListe";
	}

	protected static XPMProfile instance = null;

	public static XPMProfile getInstance() throws XPMException
	{
		if (null == instance) {
			instance = new XPMProfile();
		}
		return instance;
	}

	/**
	 * Clears one given field of this profile by reflection.
	 */
	public void unload(Field field) throws IllegalAccessException
	{
		field.set(this, null);
	}
}
