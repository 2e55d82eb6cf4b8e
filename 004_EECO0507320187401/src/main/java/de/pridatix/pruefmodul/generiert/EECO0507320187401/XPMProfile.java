/*
 * Builds the single check profile for this package. The constructor names the schema file and
 * package data, registers one event handler per element path, sets the root handler and then adds
 * the two report lists and the four data tables, each taken from its own singleton. getInstance
 * creates the profile on its first call and hands back that same object afterwards, and unload
 * clears a given reflected field on it.
 */
package de.pridatix.pruefmodul.generiert.EECO0507320187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.format.Pruefdatei;
import de.pridatix.pruefmodul.generiert.EECO0507320187401.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.EECO0507320187401.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.EECO0507320187401.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.EECO0507320187401.stamm.XPMWOPTabelle;
import de.pridatix.xpm.core.pruefung.MeldungPool;

import java.lang.reflect.Field;

/**
 * Profil zur Prüfung der EECO05.07/32018/74/01
 */
public final class XPMProfile extends Profile {
   /** Profil Singleton */
   protected static XPMProfile instance = null;


   protected XPMProfile() throws XPMException {
      // The check file names the schema "DMP_COPD.xsd", which matches the COPD module name used in
      // the root handler's report titles.
      super(new Pruefdatei(0, "DMP_COPD.xsd", null));

      // This package string also becomes the KBV_TAB_VERSION parameter, because the root handler
      // reports getPaketInformation() in both the error and statistics lists.
      paketInformation = "EECO05.07/32018/74/01";
      m_sPaketVersion = "5.07";
      m_sPackageName = "de.pridatix.pruefmodul.generiert.EECO0507320187401";
      m_bCheckCharset = true;

      // Meldungen
      m_Meldungen = XPMMeldungen.getInstance();

      // Eventhandler registrieren
      add(new LeveloneHandler("/levelone"));
      add(new Clinical_document_headerHandler("/levelone/clinical_document_header"));
      add(new Origination_dttmHandler("/levelone/clinical_document_header/origination_dttm"));
      add(new Service_tmrHandler("/levelone/clinical_document_header/service_tmr"));
      add(new Document_type_cdHandler("/levelone/clinical_document_header/document_type_cd"));
      add(new Set_idHandler("/levelone/clinical_document_header/set_id"));
      add(new Krankenhaus_IKHandler("/levelone/clinical_document_header/Krankenhaus-IK"));
      // Read as a regular expression, the bracketed class also allows '/', so one handler covers
      // an id element at any depth below /levelone.
      add(new IdHandler("/levelone/[a-zA-Z0-9/_-]*/id"));
      add(new PatientHandler("/levelone/clinical_document_header/patient"));
      add(new BeobachtungHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung"));
      add(new Caption_cdHandler("/levelone/[a-zA-Z0-9/_-]*/caption_cd"));
      add(new ParameterHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Parameter"));
      add(new ErgebnistextHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Ergebnistext"));
      add(new ErgebniswertHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Ergebniswert"));
      add(new Zeitpunkt_dttmHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Zeitpunkt_dttm"));
      add(new GesetzlicheKrankenversicherungHandler("/levelone/clinical_document_header/patient/local_header/sciphox-ssu/GesetzlicheKrankenversicherung"));
      // The root handler's constructor stores this profile in a static field and fetches the
      // report and table singletons, so it must run inside this constructor.
      setRootEvent(new XPMEventHandler("/", this));

      // Reports
      add(XPMFehlerListe.getInstance());
      add(XPMStatistikListe.getInstance());

      // EVA-Datenpool
      MeldungPool.getInstance().setStandardAusgabe(getStandardAusgabe());

      // DatenListen
      add(XPMKTStamm.getInstance());
      add(XPMDMPTabelle.getInstance());
      add(XPMPersonenGruppeTabelle.getInstance());
      add(XPMWOPTabelle.getInstance());
      // Liste für Statistik
      m_sStatistikListe = "StatistikListe";
   }

   /**
    * Profil Singleton
    *
    * @return Profil zu dieser Ausgabe
    * @throws de.pridatix.xpm.core.XPMException
    */
   public static XPMProfile getInstance() throws XPMException {
      if (null == instance) {
         // Created only when no instance exists yet, so every caller shares one profile and its
         // registered handlers.
         instance = new XPMProfile();
      }

      return instance;
   }

   /**
    * entlädt das Profil und gibt seine Ressourcen frei
    */
   public void unload(Field p_Field) throws IllegalAccessException {
      // Sets the passed field to null on this object rather than on a static target.
      p_Field.set(this, null);
      return;
   }
}
