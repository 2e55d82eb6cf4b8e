package de.pridatix.xpm.core.format;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.Ausgabe;
import de.pridatix.xpm.core.io.EingabeDatei;
import de.pridatix.xpm.core.pruefung.DatenPool;
import de.pridatix.xpm.core.pruefung.Element;
import de.pridatix.xpm.core.pruefung.MeldungPool;
import de.pridatix.xpm.core.pruefung.PruefEventHandler;

/**
 * Defines a base bean
 */
public abstract class XPMBean {
    /** Merker fuer Xml-Daten-Pool */
    protected static DatenPool m_DatenPool;

    /** Meldung-Pool */
    protected static MeldungPool m_MeldungPool;

    /** Aktuelles Element fuer den Beans-Pruefling */
    protected Element m_Element;

    /** Der globale Pruefling/Eventhandler */
    protected PruefEventHandler m_PruefHandler;

    /** Das XPM-Profil */
    protected static Profile m_Profile = null;

    /** Instanzmerker fuer DatenPool */
    protected static boolean m_bInitInstance = false;


    /**
     * Standardkonstruktor
     * @param profil Das Profil
     */
    public XPMBean(Profile profil) {
        // The statics are set only by the first bean constructed. The profile passed to any later
        // constructor is ignored, so all beans share the first bean's profile and pools.
        if (m_bInitInstance == false) {
            m_bInitInstance = true;

            // Xml-Daten-Pool
            m_DatenPool = DatenPool.getInstance();

            m_MeldungPool = MeldungPool.getInstance();

            m_Profile = profil;
        }
    }


    /**
     * Initialisiert den globalen Hauptprueflinng
     * @param pruefHandler Der globale Pruefling
     */
    public void init(PruefEventHandler pruefHandler) {
        // getElement, getValue and getXPath all read through this handler, so this must be called
        // before any of them, or they throw NullPointerException.
        m_PruefHandler = pruefHandler;
    }


    /**
     * Setzt das aktuelle Element
     * @param element Ein Element
     * @throws XPMException Jede Instanz darf eine Exception werfen
     */
    public void init(Element element) throws XPMException {
        // Only sets the field. getElement reads the handler's current element instead of this one.
        m_Element = element;
    }


    /**
     * Initialisiert die Pruefinstanz
     * @throws XPMException Durch die Instanzen werden Exceptions propagiert
     */
    public abstract void init() throws XPMException;


    /**
     * Abstrakte Methode zur Ausfuehrung des globalen Pruefling
     * @throws XPMException Durch die Instanzen werden Exceptions propagiert
     */
    public abstract void elementStart() throws XPMException;


    /**
     * Abstrakte Methode zur Ausfuehrung des globalen Pruefling
     * @throws XPMException Durch die Instanzen werden Exceptions propagiert
     */
    public abstract void elementEnde() throws XPMException;


    /**
     * Liefert die Instanz des Pool zurrueck.
     * @return Class (Dokumenten)Pool
     */
    public final DatenPool getDatenPool() {
        return m_DatenPool;
    }


    /**
     * Liefert die Instanz des Pool zurrueck.
     * @return Class (Meldungen)Pool
     */
    public final MeldungPool getMeldungPool() {
        return m_MeldungPool;
    }


    /**
     * Liefert das Aktuelle Element
     * @return Das aktuelle Element
     */
    public final Element getElement() {
        // Returns the handler's current element, which can differ from m_Element set by
        // init(Element).
        return m_PruefHandler.getElement();
    }


    /**
     * Liefert den Inhalt des aktuellen Element
     * @return Den Inhalt des aktuellen Element
     */
    public final String getValue() {
        return new String(getElement().getValue());
    }


    /**
     * Liefert den aktuellen XPath das aktuellen Element
     * @return Der aktuelle XPath
     */
    public final String getXPath() {
        return getElement().getXPath();
    }


    /**
     * Liefert zur geforderten Instanz das Eingabedatei-Objekt
     * @param sInstanz Instanz-Name der Struktur
     * @return Das Eingabedatei-Objekt
     */
    public EingabeDatei getEingabedatei(String sInstanz) {
        // Uses the profile from the first constructed bean, even if this bean was given another.
        return m_Profile.getEingabedatei(sInstanz);
    }


    /**
     * Liefert zur angeforderten Klasse das Ausgabe-Objekt
     * @param sKlasse Klassen-Name des Objekts
     * @return Das Ausgabe-Objekt
     */
    public Ausgabe getAusgabe(String sKlasse) {
        return m_Profile.getAusgabe(sKlasse);
    }


    /**
     * Liefert das Standard-Ausgabe-Objekt
     * @return Standard-Ausgabe-Objekt
     */
    public Ausgabe getStandardAusgabe() {
        return m_Profile.getStandardAusgabe();
    }
}
