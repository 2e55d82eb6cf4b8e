/*
 * Assembles the checking profile for the DM1 module and keeps a single instance of it. The
 * constructor sets the base schema file and the package metadata taken from modulConfig. It
 * registers one handler for each XML path under /levelone, plus a root event handler, the
 * statistics report and four master-data tables. setIsAsatz must be called before updateProfile,
 * which then chooses the message set and error list and, for A-Satz, replaces the schema file.
 */
package de.pridatix.xpm.modul.dmp.dm1;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.format.Pruefdatei;
import de.pridatix.xpm.core.pruefung.MeldungPool;
import de.pridatix.xpm.modul.dmp.dm1.stamm.XPMDMPTabelle;
import de.pridatix.xpm.modul.dmp.dm1.stamm.XPMKTStamm;
import de.pridatix.xpm.modul.dmp.dm1.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.xpm.modul.dmp.dm1.stamm.XPMWOPTabelle;

import java.lang.reflect.Field;

/**
 * Definition des Xpm-eigenen Formats als modulspezifische Erweiterung zur
 * {@link Profile}.<br>
 **
 * Hier wird sowohl das eigene Format (d.h. die XML-Schnittstelle) 
 * als auch die ggf. verwendeten Stammdaten definiert.<br>
 -**
 */
public final class XPMProfile extends Profile {
   // singeltone...
   protected static XPMProfile instance = null;

   /**
    * Read only by updateProfile; it stays false unless setIsAsatz(true) is called first, so the
    * normal messages and error list are the default.
    */
   private boolean isAsatz_ = false;
   
   protected XPMProfile() throws XPMException {
      // This schema applies unless updateProfile switches to the A-Satz schema.
      super(new Pruefdatei(0,
                       "DMP_DiabetesMellitus1.xsd", null));
      
      // The package information is the module type and module version joined by a slash.
      paketInformation = modulConfig.getPruefmodulTyp() + "/" + modulConfig.getModulVersion();
      m_sPaketVersion = modulConfig.getModulVersion();
      m_sPackageName = "de.pridatix.xpm.modul.dmp.dm1";
      
      // Format...
      add(new LeveloneHandler("/levelone"));
         // The bracket class lets the path cross any chain of letters, digits, '/', '_' or '-'
         // below /levelone, so caption_cd is caught at any depth.
         add(new Caption_cdHandler("/levelone/[a-zA-Z0-9/_-]*/caption_cd"));
      add(new Clinical_document_headerHandler("/levelone/clinical_document_header"));
         add(new IdHandler("/levelone/clinical_document_header/id"));
         add(new Document_type_cdHandler("/levelone/clinical_document_header/document_type_cd"));
         add(new Service_tmrHandler("/levelone/clinical_document_header/service_tmr"));
         add(new Origination_dttmHandler("/levelone/clinical_document_header/origination_dttm"));
         // The provider id and the patient id share the leaf name id, so each gets its own handler
         // class under its full path.
         add(new IdHandler2("/levelone/clinical_document_header/provider/person/id"));
         add(new IdHandler3("/levelone/clinical_document_header/patient/person/id"));
         add(new NmHandler("/levelone/clinical_document_header/patient/person/person_name/nm"));
         add(new Birth_dttmHandler("/levelone/clinical_document_header/patient/birth_dttm"));
         add(new Administrative_gender_cdHandler("/levelone/clinical_document_header/patient/administrative_gender_cd"));
      // The three handlers below Beobachtung and Zeitpunkt_dttmHandler all share this pattern
      // prefix, so they apply to a Beobachtung wherever it sits.
      add(new BeobachtungHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung"));
         add(new ParameterHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung/Parameter"));
         add(new ErgebnistextHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung/Ergebnistext"));
         add(new ErgebniswertHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung/Ergebniswert"));
         add(new Zeitpunkt_dttmHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung/Zeitpunkt_dttm"));
      add(new GesetzlicheKrankenversicherungHandler("/levelone/clinical_document_header/patient/local_header/sciphox-ssu/GesetzlicheKrankenversicherung"));

      // Die root-Methode steuert den gesamten Prüfungs-Ablauf...
      setRootEvent( new XPMEventHandler("/", this) );
      
      // Anbinden der Reports
      add(XPMStatistikListe.getInstance());
      
      // Anbinden der Stammdatentabellen
      add(XPMKTStamm.getInstance());
      // All four tables are registered through getInstance, so the profile holds the same objects
      // that other code reaches statically.
      add(XPMDMPTabelle.getInstance());
      add(XPMPersonenGruppeTabelle.getInstance());
      add(XPMWOPTabelle.getInstance());
      
      // Must match the name "StatistikListe" that XPMStatistikListe passes to its report
      // constructor.
      m_sStatistikListe = "StatistikListe";
   }
   
   /**
    * Liefert die eindeutige Instanz des Profils.<br>
    **
    * @return Instanz des Profils
    * @throws XPMException
    -**
    */
   public static XPMProfile getInstance() throws XPMException {
      // Creates the profile lazily; if the constructor throws, instance stays null and the next
      // call tries again.
      if (null == instance) {
         instance = new XPMProfile();
      }
      return instance;
   }
   
   /**
    * Entlädt das Profil, indem das übergebene Feld auf null gesetzt wird.<br>
    **
    * @param thisClass
    * @throws IllegalAccessException
    -**
    */
   public void unload(Field thisClass) throws IllegalAccessException {
      // The Field must belong to a class that this object is an instance of; Field.set throws
      // IllegalAccessException if the field cannot be accessed.
      thisClass.set(this, null);
   }

   public void setIsAsatz(boolean asatz) {
      isAsatz_ = asatz;
   }
   
   
   public void updateProfile() throws XPMException {
      if (isAsatz_) {
         m_Meldungen = XPMMeldungenAsatz.getInstance();
         add(XPMFehlerListeAsatz.getInstance());
         // Runs after m_Meldungen is chosen, so the message pool takes its standard output from
         // the active profile.
         MeldungPool.getInstance().setStandardAusgabe(getStandardAusgabe());
         // Replaces the base schema set in the constructor, so A-Satz documents are validated
         // against the A-Satz definition.
         super.setPruefdatei(new Pruefdatei(0,
                 "DMP_A_DiabetesMellitus1.xsd", null));
         
         
      } else {      
         m_Meldungen = XPMMeldungen.getInstance();
         add(XPMFehlerListe.getInstance());
         MeldungPool.getInstance().setStandardAusgabe(getStandardAusgabe());
      }
   }
}
