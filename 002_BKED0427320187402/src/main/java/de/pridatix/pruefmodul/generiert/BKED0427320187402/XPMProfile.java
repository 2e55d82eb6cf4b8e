/*
 * Builds the single check profile for this package. The constructor hands the base class a
 * Pruefdatei that names the XSD schema, sets the package metadata, attaches the message catalogue
 * and registers one handler per element path. It then sets a root event handler and adds the error
 * list, the statistics list and four master-data tables. getInstance creates the profile on its
 * first call and returns the same object afterwards, so all of this registration runs once per
 * instance. The statistics list name stored at the end matches the name XPMStatistikListe passes
 * to its own base class.
 */
package de.pridatix.pruefmodul.generiert.BKED0427320187402;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.format.Pruefdatei;
import de.pridatix.pruefmodul.generiert.BKED0427320187402.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.BKED0427320187402.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.BKED0427320187402.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.BKED0427320187402.stamm.XPMWOPTabelle;
import de.pridatix.xpm.core.pruefung.MeldungPool;

import java.lang.reflect.Field;

/*************************************************************************
 *
 * Klasse XPMProfile
 * Version BKED04.27/32018/74/02
 *
 *************************************************************************/


public final class XPMProfile extends Profile
{
 /**
  * Holds the shared profile. It is null until the first getInstance call, and null again if unload
  * is given this static field, so the next getInstance call builds a fresh profile.
  */
 protected static XPMProfile instance = null;


 protected XPMProfile() throws XPMException
 {
  super( new Pruefdatei(0, 
   "DMP_Brustkrebs_ED.xsd", null  ));


  paketInformation = "BKED04.27/32018/74/02";
  m_sPaketVersion = "4.27";
  m_sPackageName  = "de.pridatix.pruefmodul.generiert.BKED0427320187402";
  m_bCheckCharset = true;

  m_Meldungen = XPMMeldungen.getInstance();

  add(new LeveloneHandler(      "/levelone"               ));
  add(new Clinical_document_headerHandler(      "/levelone/clinical_document_header"));
  add(new Origination_dttmHandler(      "/levelone/clinical_document_header/origination_dttm"));
  add(new PatientHandler(      "/levelone/clinical_document_header/patient"));
  add(new Service_tmrHandler(      "/levelone/clinical_document_header/service_tmr"));
  add(new Set_idHandler(      "/levelone/clinical_document_header/set_id"));
  add(new Krankenhaus_IKHandler(      "/levelone/clinical_document_header/Krankenhaus-IK"));
  // The bracketed part admits slashes as well as letters, digits, underscore and hyphen. This path
  // and the five below it can therefore stand for an element at any depth below /levelone rather
  // than under one fixed parent.
  add(new IdHandler(      "/levelone/[a-zA-Z0-9/_-]*/id"));
  add(new Caption_cdHandler(      "/levelone/[a-zA-Z0-9/_-]*/caption_cd"));
  add(new ParameterHandler(      "/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Parameter"));
  add(new ErgebnistextHandler(      "/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Ergebnistext"));
  add(new ErgebniswertHandler(      "/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Ergebniswert"));
  add(new Zeitpunkt_dttmHandler(      "/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Zeitpunkt_dttm"));
  add(new BeobachtungHandler(      "/levelone/[a-zA-Z0-9/_-]*/Beobachtung"));
  add(new GesetzlicheKrankenversicherungHandler(      "/levelone/clinical_document_header/patient/local_header/sciphox-ssu/GesetzlicheKrankenversicherung"));

  setRootEvent(new XPMEventHandler("/", this));

  add ( XPMFehlerListe.getInstance()     );
  add ( XPMStatistikListe.getInstance() );
  // Points the shared message pool at this profile's standard output, so messages that any handler
  // adds through the pool go to the same place.
  MeldungPool.getInstance().setStandardAusgabe(getStandardAusgabe());

  add ( XPMKTStamm.getInstance() );
  add ( XPMDMPTabelle.getInstance() );
  add ( XPMPersonenGruppeTabelle.getInstance() );
  add ( XPMWOPTabelle.getInstance() );
  m_sStatistikListe = "StatistikListe";
 }

 public static XPMProfile getInstance() throws XPMException
 {
  if ( null == instance )
   instance = new XPMProfile();

  return instance;
 }


 /**
  * Clears the given reflected field on this object. The field must be declared by this class or a
  * superclass and must be accessible, otherwise set throws.
  */
 public void unload(Field field) throws IllegalAccessException
 {
  field.set(this, null);
 }

}
