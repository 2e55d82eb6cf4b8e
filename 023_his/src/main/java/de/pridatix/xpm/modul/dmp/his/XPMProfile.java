package de.pridatix.xpm.modul.dmp.his;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.format.Pruefdatei;
import de.pridatix.xpm.core.pruefung.MeldungPool;
import de.pridatix.xpm.modul.dmp.his.stamm.XPMDMPTabelle;
import de.pridatix.xpm.modul.dmp.his.stamm.XPMKTStamm;
import de.pridatix.xpm.modul.dmp.his.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.xpm.modul.dmp.his.stamm.XPMWOPTabelle;

import java.lang.reflect.Field;

/**
 * Singleton XPMProfile - Impl. des Paket-Profiles zugeschnitten auf XPMPack-Elternkomponente.<br/>
 *************************************************************/
public final class XPMProfile extends Profile 
{
//------------------------------------------------------------------------------------------------
protected static XPMProfile instance = null;

/**
 * Defaults to false, so updateProfile loads the normal messages unless setIsAsatz(true) was called
 * first.
 */
private boolean isAsatz = false;
//------------------------------------------------------------------------------------------------
/**
 * Konstruktor für Modul spezifische Zusammenstellung der Ressourcen und Handler.
 * 
 *  @throws XPMException beim Aufbau des Profils
 */
protected XPMProfile() throws XPMException {
  
  // This check file is used in normal mode. In ASatz mode, updateProfile replaces it.
  super(new Pruefdatei(0, "DMP_ChronischeHerzinsuffizienz.xsd", null));

  // Built as type and version joined by a slash, for example "Typ/Version".
  paketInformation = modulConfig.getPruefmodulTyp() + "/" + modulConfig.getModulVersion();
  
  m_sPaketVersion = modulConfig.getModulVersion();  // Version aus dem Prüfmodul!

  // Handler classes are resolved in this package.
  m_sPackageName   = "de.pridatix.xpm.modul.dmp.his";  // Package für die Handler
  m_bCheckCharset = true;  // Prüfung des Zeichensatzes des Quelldokuments

  // Konstruktion des Ereignisbaums: Pfade und zugehörige Handler

  add( new LeveloneHandler("/levelone") );
  // The fixed header paths are registered before the pattern paths further down.
  add( new Clinical_document_headerHandler("/levelone/clinical_document_header") );
  add( new Origination_dttmHandler("/levelone/clinical_document_header/origination_dttm" )) ;
  add( new PatientHandler("/levelone/clinical_document_header/patient") );
  add( new Service_tmrHandler("/levelone/clinical_document_header/service_tmr" ));
  add( new Administrative_gender_cdHandler("/levelone/clinical_document_header/patient/administrative_gender_cd") );
  add( new Document_type_cdHandler("/levelone/clinical_document_header/document_type_cd" ));
  add( new Set_idHandler("/levelone/clinical_document_header/set_id"));
  add( new Krankenhaus_IKHandler("/levelone/clinical_document_header/Krankenhaus-IK") );

  // The character class includes '/', so these patterns match at any depth under /levelone. That
  // includes the header ids as well as ids inside nested sections.
  add( new IdHandler("/levelone/[a-zA-Z0-9/_-]*/id"));
  add( new Caption_cdHandler("/levelone/[a-zA-Z0-9/_-]*/caption_cd"));
  add( new ParameterHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Parameter"));                    
  add( new ErgebnistextHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Ergebnistext"));
  add( new ErgebniswertHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Ergebniswert"));
  add( new Zeitpunkt_dttmHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Zeitpunkt_dttm"));
  // This also matches Beobachtung elements nested inside another Beobachtung.
  add( new BeobachtungHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung") );
  
  add( new GesetzlicheKrankenversicherungHandler("/levelone/clinical_document_header/patient/local_header/sciphox-ssu/GesetzlicheKrankenversicherung") );

  // The root handler gets this profile, so it can reach the handlers and tables registered here.
  setRootEvent( new XPMEventHandler("/", this) );  // root-Ereignis

  // The statistics list and the lookup tables are registered after the event tree.
  add(XPMStatistikListe.getInstance() );
  add(XPMKTStamm.getInstance() );
  add(XPMDMPTabelle.getInstance() );
  add(XPMPersonenGruppeTabelle.getInstance() );
  add(XPMWOPTabelle.getInstance() );

  // The statistics list is looked up by this name.
  m_sStatistikListe = "StatistikListe";  // Name der Statistikliste
  
} // XPMProfile
//------------------------------------------------------------------------------------------------
/**
 * THE Zugriffsmethode auf diese Klasse; erzeugt gegebenenfalls eine neue Instanz.
 * 
 * @return Instanz dieser Klasse    
 * @throws XPMException beim Aufbau des Profils
 */
public static XPMProfile getInstance() throws XPMException {
  
  // The profile is built lazily on the first call. After that, the same instance comes back each
  // time.
  if (null == instance) {
    instance = new XPMProfile();  
  }
  return instance;
}
//------------------------------------------------------------------------------------------------
/**
 * Entlädt das übergebene Feld dieser Instanz, indem es auf null gesetzt wird.
 */
public void unload(Field aInstance) throws IllegalAccessException {
  // The field is set on this instance through reflection. It must belong to this class or one of
  // its superclasses; otherwise reflection throws instead of unloading it.
  aInstance.set(this, null);
}
//------------------------------------------------------------------------------------------------
/**
 * Legt fest, ob das Profil im ASatz-Modus verwendet wird.
 * 
 * @param asatz true für den ASatz-Modus
 */
public void setIsAsatz(boolean asatz) {
  isAsatz = asatz;
}
//------------------------------------------------------------------------------------------------
/**
 * Aktualisiert Meldungen, Fehlerliste und Standardausgabe abhängig vom ASatz-Modus.
 * 
 * @throws XPMException beim Laden der Ressourcen
 */
public void updateProfile() throws XPMException {

  
  // setIsAsatz must be called before this method, because the mode is read only here. Each call
  // adds an error list again.
  if (isAsatz) {
    m_Meldungen = XPMMeldungenAsatz.getInstance();
    add(XPMFehlerListeAsatz.getInstance() );
    // The standard output is set only after the message container has been swapped, in both
    // branches.
    MeldungPool.getInstance().setStandardAusgabe( getStandardAusgabe() );
    // Only ASatz mode replaces the check file. The other branch keeps the one from the
    // constructor.
    super.setPruefdatei( new Pruefdatei(0, "DMP_A_ChronischeHerzinsuffizienz.xsd", null) );
  }
  else {
    m_Meldungen = XPMMeldungen.getInstance();
    add(XPMFehlerListe.getInstance() );
    MeldungPool.getInstance().setStandardAusgabe( getStandardAusgabe() );
  }
  
}
//------------------------------------------------------------------------------------------------
} // XPMProfile
