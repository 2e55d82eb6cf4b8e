package de.pridatix.xpm.modul.dmp.adkj;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.format.Pruefdatei;
import de.pridatix.xpm.core.pruefung.MeldungPool;
import de.pridatix.xpm.modul.dmp.adkj.stamm.XPMDMPTabelle;
import de.pridatix.xpm.modul.dmp.adkj.stamm.XPMKTStamm;
import de.pridatix.xpm.modul.dmp.adkj.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.xpm.modul.dmp.adkj.stamm.XPMWOPTabelle;

import java.lang.reflect.Field;

/**
 * Klasse zum Aufbau des Strukturbaumes für die Prüfspezifikation DMP Adipositas Kinder und Jugendliche.
 *
 * @see Profile
 */
public final class XPMProfile extends Profile {
	
	/** Instanz von XPMProfile */
	protected static XPMProfile instance = null;
	
	/** Kennzeichen, ob ein A-Satz geprüft wird
	 * @see de.pridatix.xpm.modul.dmp.adkj.XPMProfile#updateProfile() */
	private boolean isAsatz = false;
	
	/**
	 * Konstruktor von XPMProfile.
	 *
	 * Registriert alle Handler und Stammdaten für die Prüfung des DMP Adipositas Kinder und Jugendliche.
	 *
	 * @throws XPMException Fehlermeldung
	 */
	protected XPMProfile() throws XPMException {
		// The Prüfdatei names the regular schema; updateProfile replaces it with the A-Satz schema
		// only when isAsatz is set.
		super(new Pruefdatei(0,"DMP_AdipositasKinder.xsd",null));
		// Combines module type and version with a slash, e.g. type "X" and version "1.0" give
		// "X/1.0".
		paketInformation = modulConfig.getPruefmodulTyp() + "/" +modulConfig.getModulVersion();
		// Only the bare version is kept here, while paketInformation carries the type and the
		// version together.
		m_sPaketVersion  = modulConfig.getModulVersion();
		m_sPackageName   = "de.pridatix.xpm.modul.dmp.adkj";
		// The inherited charset check is switched on for every document this profile checks.
		m_bCheckCharset  = true;
		
		// Dokumentenstart
		add(new LeveloneHandler("/levelone"));
		
		// The header handlers use full fixed paths, so each matches only that exact element below
		// clinical_document_header.
		add(new Clinical_document_headerHandler("/levelone/clinical_document_header"));
		add(new Origination_dttmHandler("/levelone/clinical_document_header/origination_dttm"));
		add(new Service_tmrHandler("/levelone/clinical_document_header/service_tmr"));
		add(new Administrative_gender_cdHandler("/levelone/clinical_document_header/patient/administrative_gender_cd"));
		add(new Document_type_cdHandler("/levelone/clinical_document_header/document_type_cd"));
		add(new Set_idHandler("/levelone/clinical_document_header/set_id"));
		add(new Krankenhaus_IKHandler("/levelone/clinical_document_header/Krankenhaus-IK"));
		
		// The character class also matches '/', so this pattern matches an id element at any depth
		// below levelone, not just one level down.
		add(new IdHandler("/levelone/[a-zA-Z0-9/_-]*/id"));

		// This path ends at the patient element itself, so it does not match
		// administrative_gender_cd or other children registered separately.
		add(new PatientHandler("/levelone/clinical_document_header/patient"));
		
		// Like the id pattern, this matches Beobachtung at any nesting depth under levelone.
		add(new BeobachtungHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung"));

		// Like the id pattern, the character class allows '/', so caption_cd is matched at any
		// depth below levelone.
		add(new Caption_cdHandler("/levelone/[a-zA-Z0-9/_-]*/caption_cd"));
		
		// Parameter, Ergebnistext, Ergebniswert and Zeitpunkt_dttm require
		// Beobachtungen/Beobachtung directly above them, but that pair may sit at any depth.
		add(new ParameterHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Parameter"));

		add(new ErgebnistextHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Ergebnistext"));
		
		add(new ErgebniswertHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Ergebniswert"));
		
		// Datum
		add(new Zeitpunkt_dttmHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Zeitpunkt_dttm"));
		
		// A full fixed path, so GesetzlicheKrankenversicherung is handled only inside sciphox-ssu
		// of the patient's local_header.
		add(new GesetzlicheKrankenversicherungHandler("/levelone/clinical_document_header/patient/local_header/sciphox-ssu/GesetzlicheKrankenversicherung"));
		
		// The root handler receives this profile so that events at "/" can reach the profile
		// itself.
		setRootEvent(new XPMEventHandler("/", this));
		
		// The statistics list is registered like the master tables, so the profile serves it as
		// one of its registered objects.
		add(XPMStatistikListe.getInstance());
		// Each master table is the shared instance returned by its getInstance, not a new copy per
		// profile.
		add(XPMKTStamm.getInstance());
		add(XPMDMPTabelle.getInstance());
		add(XPMPersonenGruppeTabelle.getInstance());
		add(XPMWOPTabelle.getInstance());
		
		// Must equal the name passed to the XPMStatistikListe constructor ("StatistikListe"), or
		// the statistics list will not match by name.
		m_sStatistikListe = "StatistikListe";
	}
	
	
	/**
	 * Gibt die einzig existierende Instanz der Klasse XPMProfile zurück.
	 *
	 * Diese Methode erzeugt bei Bedarf eine Instanz von XPMProfile.
	 *
	 * @return Instanz von XPMProfile
	 * @throws XPMException Fehlermeldung
	 */
	public static XPMProfile getInstance() throws XPMException {
		// Created on first call and reused afterwards; if the constructor throws, instance stays
		// null and the next call tries again.
		if ( null == instance ) {
			instance = new XPMProfile();
		}
		return instance;
	}
	
	/**
	 * Clears one field chosen by the caller on this profile instance.
	 */
	public void unload(Field field) throws IllegalAccessException {
		// Clears the given field on this object by reflection; the Field must belong to this
		// class, otherwise Field.set throws IllegalArgumentException.
		field.set(this,null);
		}

	/**
		* A-Satz für die Methode updateProfile.
		*
		* Diese Methode setzt, ob es sich um einen A-Satz handelt.
		*
		* @param isAsatz - Sei es ein A-Satz
		*/
	public void setIsAsatz(boolean isAsatz){ this.isAsatz = isAsatz;}

  /**
   * Diese Methode regelt das Laden der Meldungen und Fehlerlisten. Sie unterteilt sich in zwei Teile.
   *
   * Teil 1 Ein A-Satz wird geladen (isAsatz ist auf true):
   * 	Dann werden die Meldungen und die Fehlerliste für A-Sätze geladen.
   * 	Zusätzlich wird die Standardausgabe gesetzt. (Siehe MeldungPool)
   * 	Hier wird die DMP_A_AdipositasKinder.xsd als XMLSchema für diese Prüfdatei eingesetzt.
   *
   * Teil 2 Es wird kein A-Satz geladen (isAsatz ist auf false):
   * 	Dann werden die normalen Meldungen und die normale Fehlerliste geladen.
   * 	Zusätzlich wird die Standardausgabe gesetzt. (Siehe MeldungPool)
   *
   * @see de.pridatix.xpm.modul.dmp.adkj.XPMProfile#setIsAsatz(boolean)
   * @see de.pridatix.xpm.core.pruefung.MeldungPool#setStandardAusgabe
   * @throws XPMException Fehlermeldung
   */
  public void updateProfile() throws XPMException {
    // isAsatz defaults to false, so setIsAsatz(true) must run before this call for the A-Satz
    // messages and schema to be used.
    if(isAsatz){ // Wenn es sich um einen A-Satz Handelt.
    	// The message set is replaced on each call, and the matching error list is added again on
    	// each call.
    	m_Meldungen 										= XPMMeldungenAsatz.getInstance();
    	add(XPMFehlerListeAsatz.getInstance());
    	// The standard output is set after the error list is added, in the same order in both
    	// branches.
    	MeldungPool.getInstance().setStandardAusgabe(getStandardAusgabe());
    	// The schema is swapped only after the A-Satz error list is added; the non-A branch keeps
    	// the schema set in the constructor.
    	super.setPruefdatei(new Pruefdatei(0,"DMP_A_AdipositasKinder.xsd",null));
    }else {
    	// Regular documents keep the schema from the constructor; only the message set and error
    	// list are chosen here.
    	m_Meldungen 										= XPMMeldungen.getInstance();
    	add(XPMFehlerListe.getInstance());
    	MeldungPool.getInstance().setStandardAusgabe(getStandardAusgabe());
    }
  }
	
	
}
