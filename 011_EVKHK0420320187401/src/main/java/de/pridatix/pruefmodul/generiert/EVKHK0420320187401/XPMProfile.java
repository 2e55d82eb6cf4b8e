/*
 * Assembles the one validation profile for this module. The constructor passes a schema file name
 * to Profile, sets the package data and attaches the message catalogue. It then registers one
 * handler per element path, sets the root handler, and adds the error and statistics lists and the
 * preloaded tables. getInstance builds the profile once and returns the same object afterwards,
 * and unload clears a given field by reflection.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0420320187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.format.Pruefdatei;
import de.pridatix.pruefmodul.generiert.EVKHK0420320187401.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.EVKHK0420320187401.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.EVKHK0420320187401.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.EVKHK0420320187401.stamm.XPMWOPTabelle;
import de.pridatix.xpm.core.pruefung.MeldungPool;

import java.lang.reflect.Field;

public final class XPMProfile extends Profile {

    protected static XPMProfile instance = null;

    protected XPMProfile() throws XPMException
    {
        super( new Pruefdatei( 0, "DMP_KoronareHerzkrankheit.xsd", null ) ) ;
        paketInformation = "EVKHK04.20/32018/74/01";
        m_sPaketVersion = "4.20";
        m_sPackageName = "de.pridatix.pruefmodul.generiert.EVKHK0420320187401";
        m_bCheckCharset = true;
        m_Meldungen = XPMMeldungen.getInstance();

        add( new LeveloneHandler( "/levelone" ) );
        add( new Clinical_document_headerHandler( "/levelone/clinical_document_header" ) );
        add( new Origination_dttmHandler( "/levelone/clinical_document_header/origination_dttm" ) );
        add( new Service_tmrHandler("/levelone/clinical_document_header/service_tmr") );
        add( new Document_type_cdHandler( "/levelone/clinical_document_header/document_type_cd" ) );
        add( new Set_idHandler( "/levelone/clinical_document_header/set_id" ) );
        add( new Krankenhaus_IKHandler( "/levelone/clinical_document_header/Krankenhaus-IK" ) );
        // The class [a-zA-Z0-9/_-]* admits letters, digits, '/', '_' and '-', so under
        // regular-expression matching it spans any depth of path. For example,
        // /levelone/clinical_document_header/patient/id would match, and the hyphen also covers
        // names such as Krankenhaus-IK.
        add( new IdHandler( "/levelone/[a-zA-Z0-9/_-]*/id" ) );
        add( new PatientHandler( "/levelone/clinical_document_header/patient" ) );
        add( new BeobachtungHandler( "/levelone/[a-zA-Z0-9/_-]*/Beobachtung" ) );
        add( new Caption_cdHandler( "/levelone/[a-zA-Z0-9/_-]*/caption_cd" ) );
        add( new ParameterHandler( "/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Parameter" ) );
        add( new ErgebnistextHandler( "/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Ergebnistext" ) );
        add( new ErgebniswertHandler( "/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Ergebniswert" ) );
        add( new Zeitpunkt_dttmHandler( "/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Zeitpunkt_dttm" ) );
        add( new GesetzlicheKrankenversicherungHandler( "/levelone/clinical_document_header/patient/local_header/sciphox-ssu/GesetzlicheKrankenversicherung" ) );

        // The root handler receives this profile itself, and by this point every path handler
        // above is already registered.
        setRootEvent( new XPMEventHandler( "/", this ) );

        // Fehler- und Statistiklisten
        add( XPMFehlerListe.getInstance() );
        add( XPMStatistikListe.getInstance() );
        // Runs once both lists are added: it reads the profile's standard output setting and
        // passes it to the shared MeldungPool.
        MeldungPool.getInstance().setStandardAusgabe( getStandardAusgabe() );

        // -------------------------------------------------------------------------------------------------------------
        // Vorbelegte Listen
        // -------------------------------------------------------------------------------------------------------------
        add( XPMKTStamm.getInstance() );
        add( XPMDMPTabelle.getInstance() );
        add( XPMPersonenGruppeTabelle.getInstance() );
        add( XPMWOPTabelle.getInstance() );

        m_sStatistikListe = "StatistikListe";
    }

    public static XPMProfile getInstance() throws XPMException
    {
        if ( null == instance )
        {
            instance = new XPMProfile();
        }
        return instance;
    }

    public void unload( Field field ) throws IllegalAccessException
    {
        // Field.set ignores its object argument for a static field such as instance, so unloading
        // that field makes the next getInstance build a new profile. A field that cannot be
        // accessed raises IllegalAccessException.
        field.set( this, null );
    }
}
