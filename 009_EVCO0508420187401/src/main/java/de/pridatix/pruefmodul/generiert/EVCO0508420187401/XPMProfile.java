/*
 * Sets up the check profile for documents validated against DMP_COPD.xsd. The constructor records
 * package identifiers and attaches the shared XPMMeldungen catalogue. It then registers path-keyed
 * element handlers, a root event handler, error and statistics lists, and four master tables.
 * getInstance builds the profile once and returns it afterwards.
 */
package de.pridatix.pruefmodul.generiert.EVCO0508420187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.format.Pruefdatei;
import de.pridatix.pruefmodul.generiert.EVCO0508420187401.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.EVCO0508420187401.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.EVCO0508420187401.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.EVCO0508420187401.stamm.XPMWOPTabelle;
import de.pridatix.xpm.core.pruefung.MeldungPool;

import java.lang.reflect.Field;

public final class XPMProfile extends Profile     // DMP_COPD.xsd
{
  /**
   * Shared profile, null until a constructor call succeeds. If the constructor throws
   * XPMException, it stays null and the next getInstance call tries again.
   */
  static protected XPMProfile instance = null;

  /**
   * registriert Handler, Listen und Stammdateien des Pruefprofils
   */
  protected XPMProfile () throws XPMException {
    super(new Pruefdatei(0, "DMP_COPD.xsd", null));

    paketInformation = "EVCO05.08/42018/74/01";
    m_sPaketVersion = "5.08";
    m_sPackageName = "de.pridatix.pruefmodul.generiert.EVCO0508420187401";

    m_bCheckCharset = true;

    m_Meldungen = XPMMeldungen.getInstance();

    add(new LeveloneHandler("/levelone"));
    add(new Clinical_document_headerHandler("/levelone/clinical_document_header"));
    add(new Origination_dttmHandler("/levelone/clinical_document_header/origination_dttm"));
    add(new Service_tmrHandler("/levelone/clinical_document_header/service_tmr"));
    add(new Document_type_cdHandler("/levelone/clinical_document_header/document_type_cd"));
    add(new Set_idHandler("/levelone/clinical_document_header/set_id"));
    add(new Krankenhaus_IKHandler("/levelone/clinical_document_header/Krankenhaus-IK"));
    // The class [a-zA-Z0-9/_-]* includes '/', so such patterns span any depth below /levelone. For
    // example, both /levelone/clinical_document_header/id and
    // /levelone/clinical_document_header/patient/person/id fit IdHandler.
    add(new IdHandler("/levelone/[a-zA-Z0-9/_-]*/id"));
    add(new PatientHandler("/levelone/clinical_document_header/patient"));
    add(new BeobachtungHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung"));
    add(new Caption_cdHandler("/levelone/[a-zA-Z0-9/_-]*/caption_cd"));
    add(new ParameterHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Parameter"));
    add(new ErgebnistextHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Ergebnistext"));
    add(new ErgebniswertHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Ergebniswert"));
    add(new Zeitpunkt_dttmHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Zeitpunkt_dttm"));
    add(new GesetzlicheKrankenversicherungHandler("/levelone/clinical_document_header/patient/local_header/sciphox-ssu/GesetzlicheKrankenversicherung"));

    // The root handler gets this profile before the lists and tables below are added.
    setRootEvent(new XPMEventHandler("/", this));

    add(XPMFehlerListe.getInstance());
    add(XPMStatistikListe.getInstance());

    MeldungPool.getInstance().setStandardAusgabe(getStandardAusgabe());

    add(XPMKTStamm.getInstance());
    add(XPMDMPTabelle.getInstance());
    add(XPMPersonenGruppeTabelle.getInstance());
    add(XPMWOPTabelle.getInstance());

    m_sStatistikListe = "StatistikListe";
  }

  /**
   * raeumt generierte Members auf
   **/
  public void unload (Field field) throws IllegalAccessException {
    // Sets the given field to null on this profile by reflection. A field that cannot be written
    // makes set throw IllegalAccessException.
    field.set(this, null);
  }

  static public XPMProfile getInstance() throws XPMException {
    if (null == instance)
      instance = new XPMProfile();
    return instance;
  }
}
