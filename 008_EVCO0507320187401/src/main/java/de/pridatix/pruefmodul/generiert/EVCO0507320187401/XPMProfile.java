/*
 * Builds the single check profile for documents validated against DMP_COPD.xsd. The constructor
 * sets the package identification and takes the message catalogue from XPMMeldungen. It then
 * registers one handler per document path, a root event handler that receives this profile, the
 * error and statistics lists, and four master-data tables. getInstance creates the profile on
 * first use and then returns the same object; a constructor that throws XPMException leaves
 * instance null, so a later call retries.
 */
package de.pridatix.pruefmodul.generiert.EVCO0507320187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.format.Pruefdatei;
import de.pridatix.pruefmodul.generiert.EVCO0507320187401.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.EVCO0507320187401.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.EVCO0507320187401.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.EVCO0507320187401.stamm.XPMWOPTabelle;
import de.pridatix.xpm.core.pruefung.MeldungPool;

import java.lang.reflect.Field;

public final class XPMProfile extends Profile {

    protected static XPMProfile instance = null;

    protected XPMProfile() throws XPMException {
        super(new Pruefdatei(0,"DMP_COPD.xsd",null));
        paketInformation = "EVCO05.07/32018/74/01";
        m_sPaketVersion = "5.07";
        m_sPackageName = "de.pridatix.pruefmodul.generiert.EVCO0507320187401";
        m_bCheckCharset = true;
        m_Meldungen = XPMMeldungen.getInstance();
        add( new LeveloneHandler("/levelone") );
        add( new Clinical_document_headerHandler("/levelone/clinical_document_header") );
        add( new Origination_dttmHandler("/levelone/clinical_document_header/origination_dttm") );
        add( new Service_tmrHandler("/levelone/clinical_document_header/service_tmr") );
        add( new Document_type_cdHandler("/levelone/clinical_document_header/document_type_cd") );
        add( new Set_idHandler("/levelone/clinical_document_header/set_id") );
        add( new Krankenhaus_IKHandler("/levelone/clinical_document_header/Krankenhaus-IK") );
        // Paths containing [a-zA-Z0-9/_-]* are written as a regular-expression character class, so
        // for example /levelone/a/b/id fits this pattern at any nesting depth.
        add( new IdHandler("/levelone/[a-zA-Z0-9/_-]*/id") );
        add( new PatientHandler("/levelone/clinical_document_header/patient") );
        add( new BeobachtungHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung") );
        add( new Caption_cdHandler("/levelone/[a-zA-Z0-9/_-]*/caption_cd") );
        add( new ParameterHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Parameter") );
        add( new ErgebnistextHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Ergebnistext") );
        add( new ErgebniswertHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Ergebniswert") );
        add( new Zeitpunkt_dttmHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Zeitpunkt_dttm") );
        add( new GesetzlicheKrankenversicherungHandler("/levelone/clinical_document_header/patient/local_header/sciphox-ssu/GesetzlicheKrankenversicherung") );

        setRootEvent( new XPMEventHandler("/",this) );
        add( XPMFehlerListe.getInstance() );
        add( XPMStatistikListe.getInstance() );
        // Points the shared MeldungPool at this profile's standard output, after the error and
        // statistics lists are registered.
        MeldungPool.getInstance().setStandardAusgabe(getStandardAusgabe());
        add(XPMKTStamm.getInstance());
        add(XPMDMPTabelle.getInstance());
        add(XPMPersonenGruppeTabelle.getInstance());
        add(XPMWOPTabelle.getInstance());
        m_sStatistikListe = "StatistikListe";
    }

    public static XPMProfile getInstance() throws XPMException {
        if ( null == instance ) {
            instance = new XPMProfile();
        }
        return instance;
    }
    /**
     * Clears the given field of this profile through reflection; an IllegalAccessException from
     * Field.set is passed on to the caller.
     */
    @Override
    public void unload( final Field field ) throws IllegalAccessException {
        field.set(this, null);
    }
}
