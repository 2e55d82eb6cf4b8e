/*
 * Builds the single checking profile for the module. The constructor binds the profile to a
 * Pruefdatei over the schema koloskopie_38a.xsd, sets package data, and registers one handler per
 * element path, a root handler, the statistics report and four master tables. The KV flag must be
 * set through setIsKVversion before updateProfile is called, because updateProfile uses it to pick
 * the error list and any further tables; if the flag is left unset, the non-KV branch runs. After
 * each report is added, the message pool's standard output is fetched again from the profile.
 */
package de.pridatix.xpm.modul.fek;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.format.Pruefdatei;
import de.pridatix.xpm.core.pruefung.MeldungPool;
import de.pridatix.xpm.modul.fek.stamm.XPMArztStamm;
import de.pridatix.xpm.modul.fek.stamm.XPMDMPTabelle;
import de.pridatix.xpm.modul.fek.stamm.XPMKTStamm;
import de.pridatix.xpm.modul.fek.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.xpm.modul.fek.stamm.XPMWOPTabelle;

import java.lang.reflect.Field;

public final class XPMProfile extends Profile {

  /** singleton */
  protected static XPMProfile instance = null;

  private boolean isKVversion = false;

  /**
   * Konstruktor
   * - Profil initialisieren
   * - Profil besteht aus einzelnen "behaviours" (Klassen vom Typ XPMEventHandler)
   * @throws XPMException
   */
  protected XPMProfile() throws XPMException {
    super(new Pruefdatei(0, "koloskopie_38a.xsd", null));

    // Package information is the module type and version joined by a slash, so type T with version
    // 3.1 gives T/3.1.
    paketInformation = modulConfig.getPruefmodulTyp() + "/" + modulConfig.getModulVersion();

    m_sPaketVersion = modulConfig.getModulVersion();

    m_sPackageName = "de.pridatix.xpm.modul.fek";
    m_bCheckCharset = true;

    // Meldungstexte
    m_Meldungen = de.pridatix.xpm.modul.fek.XPMMeldungen.getInstance();

    add(new BeobachtungHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung"));
    add(new ParameterHandler("/[a-zA-Z0-9/_-]*/Beobachtung/Parameter"));
    // The two Ergebnistext handlers, like the two Ergebniswert handlers, differ by nesting depth:
    // the second pattern covers a Beobachtung nested inside a further Beobachtungen.
    add(new ErgebnistextHandler("/[a-zA-Z0-9/_-]*/sciphox-ssu/Beobachtungen/Beobachtung/Ergebnistext"));
    add(new ErgebnistextHandler2("/[a-zA-Z0-9/_-]*/sciphox-ssu/Beobachtungen/Beobachtung/Beobachtungen/Beobachtung/Ergebnistext"));
    add(new ErgebniswertHandler("/[a-zA-Z0-9/_-]*/sciphox-ssu/Beobachtungen/Beobachtung/Ergebniswert"));
    add(new ErgebniswertHandler2("/[a-zA-Z0-9/_-]*/sciphox-ssu/Beobachtungen/Beobachtung/Beobachtungen/Beobachtung/Ergebniswert"));
    add(new Zeitpunkt_dttmHandler("/[a-zA-Z0-9/_-]*/sciphox-ssu/Beobachtungen/Beobachtung/Zeitpunkt_dttm"));
    add(new GesetzlicheKrankenversicherungHandler("/levelone/clinical_document_header/patient/local_header/sciphox-ssu/GesetzlicheKrankenversicherung"));
    add(new Clinical_document_headerHandler("/levelone/clinical_document_header"));
    // Three id handlers split the header ids by position: the document itself, the provider person
    // and the patient person.
    add(new IdHandler("/levelone/clinical_document_header/id"));
    add(new IdHandler2("/levelone/clinical_document_header/provider/person/id"));
    add(new IdHandler3("/levelone/clinical_document_header/patient/person/id"));
    add(new Document_type_cdHandler("/levelone/clinical_document_header/document_type_cd"));
    add(new Service_tmrHandler("/levelone/clinical_document_header/service_tmr"));
    add(new Origination_dttmHandler("/levelone/clinical_document_header/origination_dttm"));
    add(new PatientHandler("/levelone/clinical_document_header/patient"));
    add(new AddrHandler("/levelone/clinical_document_header/patient/person/addr"));
    add(new LeveloneHandler("/levelone"));
    add(new Caption_cdHandler("/[a-zA-Z0-9/_-]*/caption_cd"));
    add(new Administrative_gender_cdHandler("/levelone/clinical_document_header/patient/administrative_gender_cd"));

    setRootEvent(new XPMEventHandler("/", this));

    add(XPMStatistikListe.getInstance());
    // This is set here, after the statistics report is added, so the message pool writes to the
    // profile's standard output as it stands at this point.
    MeldungPool.getInstance().setStandardAusgabe(getStandardAusgabe());

    add(XPMKTStamm.getInstance());
    add(XPMDMPTabelle.getInstance());
    add(XPMPersonenGruppeTabelle.getInstance());
    add(XPMWOPTabelle.getInstance());

    //parameter
    m_sStatistikListe      = "StatistikListe";
  }


  /**
   Profil ist Singleton
   * @return XPMProfile
   * @throws XPMException
   */
  public static XPMProfile getInstance() throws XPMException {
    if ( null == instance ) {
      instance = new XPMProfile();
    }
    return instance;
  }

  public void unload(Field field) throws IllegalAccessException {
    field.set(this, null);
  }

  /**
   * set isKVversion
   * @param isKVversion  true if KV-Version
   */
  public void setIsKVversion(boolean isKVversion) {
    this.isKVversion = isKVversion;
  }

  /**
   * Modifikation Profiltabelle für KV-Version
   * @throws XPMException
   */
  public void updateProfile() throws XPMException {

   // Only the KV branch adds the physician master table and the KV error list. The other branch
   // adds the plain error list and sets the Pruefdatei again, with the same schema as the
   // constructor.
   if ( isKVversion ) {
      add(XPMArztStamm.getInstance());
      add(XPMFehlerListeKV.getInstance());
      MeldungPool.getInstance().setStandardAusgabe(getStandardAusgabe());
    }
    else {
      add(XPMFehlerListe.getInstance());
      MeldungPool.getInstance().setStandardAusgabe(getStandardAusgabe());
      super.setPruefdatei(new Pruefdatei(0, "koloskopie_38a.xsd", null));
    }

  }

}
