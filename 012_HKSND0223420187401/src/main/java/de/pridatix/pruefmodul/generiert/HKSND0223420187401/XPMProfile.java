/*
 * Assembles the check profile for the eHKS_ND.xsd schema, all within the constructor of a lazily
 * created singleton. It registers the package identity, the shared message table, one handler per
 * XML path and a root handler. It also registers the error and statistics reports and four
 * master-data tables. Order matters where a later step reads an earlier one, as with the standard
 * output, which is taken only after both reports are added.
 */
package de.pridatix.pruefmodul.generiert.HKSND0223420187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.format.Pruefdatei;
import de.pridatix.pruefmodul.generiert.HKSND0223420187401.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.HKSND0223420187401.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.HKSND0223420187401.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.HKSND0223420187401.stamm.XPMWOPTabelle;
import de.pridatix.xpm.core.pruefung.MeldungPool;

import java.lang.reflect.Field;

public final class XPMProfile extends Profile {

	protected static XPMProfile instance = null;

	protected XPMProfile() throws XPMException {
		super(new Pruefdatei(0, "eHKS_ND.xsd", null));
		
		paketInformation = "HKSND02.23/42018/74/01";
		m_sPaketVersion = "2.23";
		m_sPackageName = "de.pridatix.pruefmodul.generiert.HKSND0223420187401";
		
		// Uses the same XPMMeldungen singleton that every other caller of its getInstance
		// receives.
		m_Meldungen = XPMMeldungen.getInstance();

		// Handlers are registered by path. Fixed paths name a single element. The caption_cd and
		// Beobachtung patterns use the regular-expression class [a-zA-Z0-9/_-]*, which matches any
		// run of letters, digits, '/', '_' and '-' between /levelone and the element.
		add(new LeveloneHandler("/levelone"));
		add(new Caption_cdHandler("/levelone/[a-zA-Z0-9/_-]*/caption_cd"));
		add(new Clinical_document_headerHandler("/levelone/clinical_document_header"));
		add(new IdHandler("/levelone/clinical_document_header/id"));
		add(new Document_type_cdHandler("/levelone/clinical_document_header/document_type_cd"));
		add(new Service_tmrHandler("/levelone/clinical_document_header/service_tmr"));
		add(new Origination_dttmHandler("/levelone/clinical_document_header/origination_dttm"));
		// IdHandler, IdHandler2 and IdHandler3 are separate classes for the id element under the
		// header, the provider person and the patient person respectively.
		add(new IdHandler2("/levelone/clinical_document_header/provider/person/id"));
		add(new IdHandler3("/levelone/clinical_document_header/patient/person/id"));
		add(new Birth_dttmHandler("/levelone/clinical_document_header/patient/birth_dttm"));
		add(new Administrative_gender_cdHandler("/levelone/clinical_document_header/patient/administrative_gender_cd"));
		// The three Beobachtung child paths share the parent pattern and differ only in their last
		// step.
		add(new BeobachtungHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung"));
		add(new ParameterHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung/Parameter"));
		add(new ErgebnistextHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung/Ergebnistext"));
		add(new ErgebniswertHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung/Ergebniswert"));
		add(new GesetzlicheKrankenversicherungHandler("/levelone/clinical_document_header/patient/local_header/sciphox-ssu/GesetzlicheKrankenversicherung"));
	
		// The root handler receives this profile itself.
		setRootEvent(new XPMEventHandler("/", this));
		
		add(XPMFehlerListe.getInstance());
		add(XPMStatistikListe.getInstance());

		// Runs after both reports are added, so the value handed to the MeldungPool singleton is
		// read with them already registered.
		MeldungPool.getInstance().setStandardAusgabe(getStandardAusgabe());

		//***** DMP - Daten *****
		add(XPMKTStamm.getInstance());
		add(XPMDMPTabelle.getInstance());
		add(XPMPersonenGruppeTabelle.getInstance());
		add(XPMWOPTabelle.getInstance());

		m_sStatistikListe = "StatistikListe";
	}

	/**
	 * If the constructor throws, instance stays null and the next call tries again from scratch.
	 */
	public static XPMProfile getInstance() throws XPMException {
		if (null == instance) {
			instance = new XPMProfile();
		}
		return instance;
	}

	/**
	 * Passing the static instance field clears the singleton, because Field.set ignores the object
	 * for static fields. The next getInstance then builds a new profile.
	 */
	public void unload(Field field) throws IllegalAccessException {
		field.set(this, null);
	}
	
}
