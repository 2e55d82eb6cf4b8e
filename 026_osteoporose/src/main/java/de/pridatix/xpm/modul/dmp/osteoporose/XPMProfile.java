/*
 * Builds the one checking profile for the osteoporosis module. The constructor sets the XML schema
 * file and the package data, then registers one handler per element path below /levelone, a root
 * event handler, the statistics list and four code-table caches. getInstance creates the profile
 * on its first call and returns that same object afterwards. setIsAsatz must run before
 * updateProfile, which picks the message set and error list from the flag and, only in A-record
 * mode, switches to the A-record schema.
 */
package de.pridatix.xpm.modul.dmp.osteoporose;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.format.Pruefdatei;
import de.pridatix.xpm.core.pruefung.MeldungPool;
import de.pridatix.xpm.modul.dmp.osteoporose.stamm.XPMDMPTabelle;
import de.pridatix.xpm.modul.dmp.osteoporose.stamm.XPMKTStamm;
import de.pridatix.xpm.modul.dmp.osteoporose.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.xpm.modul.dmp.osteoporose.stamm.XPMWOPTabelle;

import java.lang.reflect.Field;

public final class XPMProfile extends Profile
{
   /**
    * Null until the first getInstance call, then reused for every later call.
    */
   protected static XPMProfile instance = null;
   /**
    * Defaults to false, so updateProfile uses the normal messages and error list unless
    * setIsAsatz(true) was called first.
    */
   private boolean isAsatz = false;

   /**
    * Constructor
    * @throws XPMException
    */
   protected XPMProfile() throws XPMException
   {
      // The standard schema is set here; updateProfile replaces it only when isAsatz is true.
      super(new Pruefdatei(0, "DMP_Osteoporose.xsd", null));

      // Joined as type/version: module type T and version V give "T/V".
      paketInformation = modulConfig.getPruefmodulTyp() + 
                         "/" + modulConfig.getModulVersion();
      m_sPaketVersion = modulConfig.getModulVersion();
      m_sPackageName = "de.pridatix.xpm.modul.dmp.osteoporose";
      m_bCheckCharset = true;
      
   	add(new LeveloneHandler("/levelone"));
   	add(new Clinical_document_headerHandler("/levelone/clinical_document_header"));
   	add(new Origination_dttmHandler("/levelone/clinical_document_header/origination_dttm"));
   	add(new Service_tmrHandler("/levelone/clinical_document_header/service_tmr"));
   	add(new Administrative_gender_cdHandler("/levelone/clinical_document_header/patient/administrative_gender_cd"));
   	add(new Document_type_cdHandler("/levelone/clinical_document_header/document_type_cd"));
   	add(new Set_idHandler("/levelone/clinical_document_header/set_id"));
   	add(new Krankenhaus_IKHandler("/levelone/clinical_document_header/Krankenhaus-IK"));
   	// The [a-zA-Z0-9/_-]* part may also contain slashes, so it covers id elements at any depth
   	// below /levelone, not just direct children.
   	add(new IdHandler("/levelone/[a-zA-Z0-9/_-]*/id"));
    add(new PatientHandler("/levelone/clinical_document_header/patient"));
    add(new BeobachtungHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung"));
    add(new Caption_cdHandler("/levelone/[a-zA-Z0-9/_-]*/caption_cd"));
    add(new ParameterHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Parameter"));
    add(new ErgebnistextHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Ergebnistext"));
    add(new ErgebniswertHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Ergebniswert"));
    add(new Zeitpunkt_dttmHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Zeitpunkt_dttm"));
	 add(new GesetzlicheKrankenversicherungHandler("/levelone/clinical_document_header/patient/local_header/sciphox-ssu/GesetzlicheKrankenversicherung"));
             
      // The root handler receives this profile, so it is built with every handler above already
      // registered.
      setRootEvent(new XPMEventHandler("/", this));

      //  setup data object list --- ausgabe/lade Routine
      add(XPMStatistikListe.getInstance());
      
  		//  setup codelisten cache --- ausgabe/lade Routine
  		add(XPMKTStamm.getInstance());
  		add(XPMDMPTabelle.getInstance());
  		add(XPMPersonenGruppeTabelle.getInstance());
  		add(XPMWOPTabelle.getInstance());

      // Must match the report name "StatistikListe" that XPMStatistikListe passes to its
      // superclass.
      super.m_sStatistikListe = "StatistikListe";
   }
   
   /**
    * Liefert Instanz des Pruefprofiles.
    * @return XPMProfile
    * @throws XPMException
    */
   public static XPMProfile getInstance() throws XPMException
   {
      // Lazy creation: the constructor, with all its registrations, runs only once.
      if (null == instance)
      {
         instance = new XPMProfile();
      }
      return instance;
   }

   /**
    * Setzt das uebergebene Feld dieses Pruefprofils auf null.
    */
   public void unload(Field field) throws IllegalAccessException 
   {
      // The field must be a non-final instance field that this object has, otherwise the
      // reflective set throws.
      field.set(this, null);
   }

   public void setIsAsatz(boolean isAsatz)
   {
	   this.isAsatz = isAsatz;
   }
   
   public void updateProfile() throws XPMException 
   {
		// Both branches register an error list and then set the standard output, so the pool gets
		// output for whichever message set was just chosen.
		if (isAsatz)
		{
			m_Meldungen = XPMMeldungenAsatz.getInstance();
			add(XPMFehlerListeAsatz.getInstance());
			MeldungPool.getInstance().setStandardAusgabe(getStandardAusgabe());
			super.setPruefdatei(new Pruefdatei(0, "DMP_A_Osteoporose.xsd", null));
		}
		else
		{
			m_Meldungen = XPMMeldungen.getInstance();
			add(XPMFehlerListe.getInstance());
			MeldungPool.getInstance().setStandardAusgabe(getStandardAusgabe());			
		}   
   }
}
