package de.pridatix.pruefmodul.generiert.EEKHK0420320187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.format.Pruefdatei;
import de.pridatix.pruefmodul.generiert.EEKHK0420320187401.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.EEKHK0420320187401.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.EEKHK0420320187401.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.EEKHK0420320187401.stamm.XPMWOPTabelle;
import de.pridatix.xpm.core.pruefung.MeldungPool;

import java.lang.reflect.Field;

/**
 * XPMProfile - enthaelt das Instanziieren aller Hilfsklassen, des Wurzelelements, aller Knoten, Attribute und Container fuer
 * die jeweilige Pruefgruppe.
 *
 */
public final class XPMProfile extends Profile {

    /**
     * instance - interne Referenz auf einzig instanzierte Klasse
     */
    protected static XPMProfile instance = null;

    /**
     * Konstruktor.
     * @throws XPMException - falls das Profil nicht angelegt werden kann
     */
    protected XPMProfile() throws XPMException {
        super(new Pruefdatei(0, "DMP_KoronareHerzkrankheit.xsd", null));
        paketInformation = "EEKHK04.20/32018/74/01";

        m_sPaketVersion = "4.20";
        m_sPackageName = "de.pridatix.pruefmodul.generiert.EEKHK0420320187401";
        m_bCheckCharset = true;
        // The profile uses the shared message singleton, so the ids registered in XPMMeldungen are
        // the ones this profile can report.
        m_Meldungen = XPMMeldungen.getInstance();

        add(new LeveloneHandler("/levelone"));
        add(new Clinical_document_headerHandler("/levelone/clinical_document_header"));
        add(new Origination_dttmHandler("/levelone/clinical_document_header/origination_dttm"));
        add(new Service_tmrHandler("/levelone/clinical_document_header/service_tmr"));
        add(new Document_type_cdHandler("/levelone/clinical_document_header/document_type_cd"));
        add(new Set_idHandler("/levelone/clinical_document_header/set_id"));
        add(new Krankenhaus_IKHandler("/levelone/clinical_document_header/Krankenhaus-IK"));
        // The bracketed segment admits slashes, so it spans any number of levels under /levelone.
        // IdHandler therefore covers id elements in the header as well as deeper ones. Handlers
        // with fixed paths cover one location each.
        add(new IdHandler("/levelone/[a-zA-Z0-9/_-]*/id"));
        add(new PatientHandler("/levelone/clinical_document_header/patient"));
        add(new BeobachtungHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung"));
        add(new Caption_cdHandler("/levelone/[a-zA-Z0-9/_-]*/caption_cd"));
        add(new ParameterHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Parameter"));
        add(new ErgebnistextHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Ergebnistext"));
        add(new ErgebniswertHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Ergebniswert"));
        add(new Zeitpunkt_dttmHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Zeitpunkt_dttm"));
        add(new GesetzlicheKrankenversicherungHandler("/levelone/clinical_document_header/patient/local_header/sciphox-ssu/GesetzlicheKrankenversicherung"));

        setRootEvent(new XPMEventHandler("/", this));

        add(XPMFehlerListe.getInstance());
        add(XPMStatistikListe.getInstance());
        // This runs after both lists are added, so getStandardAusgabe() is read with them
        // registered.
        MeldungPool.getInstance().setStandardAusgabe(getStandardAusgabe());

        add(XPMKTStamm.getInstance());
        add(XPMDMPTabelle.getInstance());
        add(XPMPersonenGruppeTabelle.getInstance());
        add(XPMWOPTabelle.getInstance());
        m_sStatistikListe = "StatistikListe";
    }

    /**
     * Liefert die einzige instanzierte Klasse.
     * @return Referenz zur einzigen instanzierten Klasse
     * @throws XPMException - falls der Konstruktor fehlschlaegt
     */
    public static XPMProfile getInstance() throws XPMException {
        // If the constructor throws, instance stays null and the next call tries to build the
        // profile again.
        if (null == instance) {
            instance = new XPMProfile();
        }
        return instance;
    }

    /**
     * Setzt das uebergebene Feld dieses Profils auf null.
     * @param field - dieses Element auf 'null' setzen
     * @throws IllegalAccessException - sollte es nicht zulaessig sein auf dieses Feld zuzugreifen
     */
    public void unload(final Field field) throws IllegalAccessException {
        // For a static field the target is ignored, so passing the instance field clears the
        // singleton and the next getInstance() builds a new profile. A final or primitive field
        // fails here instead.
        field.set(this, null);
    }
}
