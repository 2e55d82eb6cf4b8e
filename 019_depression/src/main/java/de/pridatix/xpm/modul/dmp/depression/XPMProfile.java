/*
 * Sets up the check profile for the depression DMP module as a lazily created singleton. The
 * constructor registers element handlers keyed by document path, a root event handler, the
 * statistics report and four master tables, and it names the statistics report. A caller sets the
 * Asatz flag with setIsAsatz and then calls updateProfile. updateProfile picks the message set and
 * the error report, and in the Asatz case it replaces the schema file given in the constructor.
 */
package de.pridatix.xpm.modul.dmp.depression;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.format.Pruefdatei;
import de.pridatix.xpm.core.pruefung.MeldungPool;
import de.pridatix.xpm.modul.dmp.depression.stamm.XPMDMPTabelle;
import de.pridatix.xpm.modul.dmp.depression.stamm.XPMKTStamm;
import de.pridatix.xpm.modul.dmp.depression.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.xpm.modul.dmp.depression.stamm.XPMWOPTabelle;

import java.lang.reflect.Field;

/**
 * Profile of the depression DMP check module; binds each document path to its handler,
 * the master tables and the statistics report, and picks the message set in updateProfile.
 */
public final class XPMProfile extends Profile
{
  /**
   * Shared singleton that getInstance fills on first use. Building it also creates the report and
   * table singletons through their own getInstance calls.
   */
  protected static XPMProfile instance = null;

  /**
   * Only updateProfile reads this flag. It stays false unless setIsAsatz is called first, so the
   * standard schema and messages are the default.
   */
  private boolean isAsatz = false;

  protected XPMProfile() throws XPMException
  {
    super( new Pruefdatei( 0, "DMP_Depression.xsd", null ) );
    // Joins module type and version with a slash; for example, type A and version 1.2 give A/1.2.
    paketInformation = modulConfig.getPruefmodulTyp() + "/" + modulConfig.getModulVersion();
    m_sPaketVersion = modulConfig.getModulVersion();
    m_sPackageName = "de.pridatix.xpm.modul.dmp.depression";
    m_bCheckCharset = true;
    add( new LeveloneHandler( "/levelone" ) );
    add( new Clinical_document_headerHandler( "/levelone/clinical_document_header" ) );
    add( new Origination_dttmHandler( "/levelone/clinical_document_header/origination_dttm" ) );
    add( new Service_tmrHandler( "/levelone/clinical_document_header/service_tmr" ) );
    add( new Administrative_gender_cdHandler( "/levelone/clinical_document_header/patient/administrative_gender_cd" ) );
    add( new Document_type_cdHandler( "/levelone/clinical_document_header/document_type_cd" ) );
    add( new Set_idHandler( "/levelone/clinical_document_header/set_id" ) );
    add( new Krankenhaus_IKHandler( "/levelone/clinical_document_header/Krankenhaus-IK" ) );
    // From here on, several paths contain the segment [a-zA-Z0-9/_-]* and are written as patterns
    // instead of fixed element paths.
    add( new IdHandler( "/levelone/[a-zA-Z0-9/_-]*/id" ) );
    add( new PatientHandler( "/levelone/clinical_document_header/patient" ) );
    add( new BeobachtungHandler( "/levelone/[a-zA-Z0-9/_-]*/Beobachtung" ) );
    add( new Caption_cdHandler( "/levelone/[a-zA-Z0-9/_-]*/caption_cd" ) );
    add( new ParameterHandler( "/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Parameter" ) );
    add( new ErgebnistextHandler( "/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Ergebnistext" ) );
    add( new ErgebniswertHandler( "/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Ergebniswert" ) );
    add( new Zeitpunkt_dttmHandler( "/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Zeitpunkt_dttm" ) );
    add( new GesetzlicheKrankenversicherungHandler( "/levelone/clinical_document_header/patient/local_header/sciphox-ssu/GesetzlicheKrankenversicherung" ) );
    setRootEvent( new XPMEventHandler( "/", this ) );
    add( XPMStatistikListe.getInstance() );
    add( XPMKTStamm.getInstance() );
    add( XPMDMPTabelle.getInstance() );
    add( XPMPersonenGruppeTabelle.getInstance() );
    add( XPMWOPTabelle.getInstance() );
    // Same name that XPMStatistikListe passes to its base class.
    m_sStatistikListe = "StatistikListe";
  }

  public static XPMProfile getInstance() throws XPMException
  {
    if( null == instance ) {
      instance = new XPMProfile();
    }
    return instance;
  }

  /**
   * Sets the given field of this profile to null by reflection. It throws IllegalAccessException
   * when the field is not accessible.
   */
  public void unload( final Field field ) throws IllegalAccessException
  {
    field.set( this, null );
  }

  public void setIsAsatz( final boolean isAsatz )
  {
    this.isAsatz = isAsatz;
  }

  public void updateProfile() throws XPMException
  {
    // The Asatz branch also switches the schema from DMP_Depression.xsd to DMP_A_Depression.xsd.
    // The other branch keeps the schema set in the constructor.
    if( isAsatz ) {
      m_Meldungen = XPMMeldungenAsatz.getInstance();
      add( XPMFehlerListeAsatz.getInstance() );
      MeldungPool.getInstance().setStandardAusgabe( getStandardAusgabe() );
      super.setPruefdatei( new Pruefdatei( 0, "DMP_A_Depression.xsd", null ) );
    }
    else {
      m_Meldungen = XPMMeldungen.getInstance();
      add( XPMFehlerListe.getInstance() );
      MeldungPool.getInstance().setStandardAusgabe( getStandardAusgabe() );
    }
  }
}
