/*
 * Builds the profile for the eHKS check as a single shared object. The constructor sets the
 * package information and registers element handlers keyed by document paths. It also sets a root
 * event handler and adds the statistics list and four master-data tables. Some paths contain a
 * bracketed character class that includes '/', so they can span several element levels. The
 * message catalogue, the error list and the schema for the non-dermatologist variant are chosen
 * only later. This happens in updateProfile, which reads the flag set by setIsDermatologe, so that
 * setter has to be called first.
 */
package de.pridatix.xpm.modul.hks;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.format.Pruefdatei;
import de.pridatix.xpm.core.pruefung.MeldungPool;
import de.pridatix.xpm.modul.hks.stamm.XPMDMPTabelle;
import de.pridatix.xpm.modul.hks.stamm.XPMKTStamm;
import de.pridatix.xpm.modul.hks.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.xpm.modul.hks.stamm.XPMWOPTabelle;

import java.lang.reflect.Field;

/**
 * Profil der eHKS-Prüfung
 */
public final class XPMProfile extends Profile
{
    protected static XPMProfile instance = null;
    /**
     * Starts false and is read only by updateProfile. Unless setIsDermatologe(true) is called
     * before it, updateProfile takes the non-dermatologist branch.
     */
    private boolean detrmatologe = false;

    //Konstruktor erzeugen
    protected XPMProfile() throws XPMException
    {
        // The dermatologist schema is set as the default here. It is replaced only by the
        // non-dermatologist branch of updateProfile.
        super(new Pruefdatei(0, "eHKS_D.xsd", null));
        // Joins the module type and version with '/' into one information string. The version
        // alone is kept in the next field.
        paketInformation = modulConfig.getPruefmodulTyp() + "/" + modulConfig.getModulVersion();
        m_sPaketVersion = modulConfig.getModulVersion();
        m_sPackageName = "de.pridatix.xpm.modul.hks";
        m_bCheckCharset = true;

        //Daten einlesen
        add(new LeveloneHandler("/levelone"));      //Ebene 1 der Berichtsdaten
        // The character class includes '/', so one pattern covers caption_cd at any nesting depth
        // below /levelone, such as /levelone/body/section/caption_cd.
        add(new Caption_cdHandler("/levelone/[a-zA-Z0-9/_-]*/caption_cd"));  //Abschnittsname

        add(new Clinical_document_headerHandler("/levelone/clinical_document_header"));     //Ebene 2 der Berichtsdaten
        add(new IdHandler("/levelone/clinical_document_header/id"));
        add(new Document_type_cdHandler("/levelone/clinical_document_header/document_type_cd"));
        add(new Service_tmrHandler("/levelone/clinical_document_header/service_tmr"));
        add(new Origination_dttmHandler("/levelone/clinical_document_header/origination_dttm"));

        // The provider ID and the patient ID get separate handlers, although both elements are
        // named id, because their full paths differ.
        add(new IdHandler2("/levelone/clinical_document_header/provider/person/id"));
        add(new IdHandler3("/levelone/clinical_document_header/patient/person/id"));
        add(new Birth_dttmHandler("/levelone/clinical_document_header/patient/birth_dttm"));
        add(new Administrative_gender_cdHandler("/levelone/clinical_document_header/patient/administrative_gender_cd"));

        // The Beobachtung handler and its three child handlers below use the same depth-spanning
        // class. This lets observations be found in any section.
        add(new BeobachtungHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung"));       //Parameterzeile

        add(new ParameterHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung/Parameter"));
        add(new ErgebnistextHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung/Ergebnistext"));
        add(new ErgebniswertHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung/Ergebniswert"));

        add(new GesetzlicheKrankenversicherungHandler(
                "/levelone/clinical_document_header/patient/local_header/sciphox-ssu/GesetzlicheKrankenversicherung"));

        //RootEvent einrichten
        setRootEvent(new XPMEventHandler("/", this));

        //andere
        add(XPMStatistikListe.getInstance());
        add(XPMKTStamm.getInstance());
        add(XPMDMPTabelle.getInstance());
        add(XPMPersonenGruppeTabelle.getInstance());
        add(XPMWOPTabelle.getInstance());
        // This name equals the one XPMStatistikListe passes to its superclass, so the profile
        // refers to that report by name.
        m_sStatistikListe = "StatistikListe";
    }

    /**
     * If the constructor throws XPMException, instance stays null, and the next call tries to
     * build the profile again.
     */
    public static XPMProfile getInstance() throws XPMException
    {
        if (null == instance)
            instance = new XPMProfile();
        return instance;
    }

    /**
     * Sets the given field on this object to null through reflection. Field.set throws
     * IllegalAccessException if the field is not accessible, and IllegalArgumentException if it
     * does not belong to this class or its superclasses.
     */
    public void unload(Field field) throws IllegalAccessException
    {
        field.set(this, null);
    }

    public void setIsDermatologe(boolean isDermatologe) {
        this.detrmatologe = isDermatologe;
    }

    /**
     * Both branches add the shared error list and pass the standard output to the message pool.
     * They differ only in the message catalogue and, for the non-dermatologist branch, the schema
     * file.
     */
    public void updateProfile() throws  XPMException {

        if (this.detrmatologe) {
            m_Meldungen = XPMMeldungen.getInstance();
            add(XPMFehlerListe.getInstance());
            MeldungPool.getInstance().setStandardAusgabe(this.getStandardAusgabe());
        } else {
            m_Meldungen = XPMMeldungenND.getInstance();
            add(XPMFehlerListe.getInstance());
            MeldungPool.getInstance().setStandardAusgabe(this.getStandardAusgabe());
            // Swaps the default eHKS_D.xsd set in the constructor for the ND schema.
            super.setPruefdatei(new Pruefdatei(0, "eHKS_ND.xsd", null));
        }
    }
}
