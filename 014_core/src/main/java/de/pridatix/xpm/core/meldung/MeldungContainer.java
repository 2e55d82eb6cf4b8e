package de.pridatix.xpm.core.meldung;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.generator.MeldungTool;
import de.pridatix.xpm.core.io.ConfigFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * MeldungContainer: Klasse für die allgemeinen Meldungen der XPM-Software.<br>
 */
public class MeldungContainer
{

    /**
     * HashMap für die gesamten Meldungen und die Dokumentation für XSD und
     * XML Schemaregeln (XPM Doku).
     */
    protected HashMap<String, Meldung> m_Meldungen = new HashMap<String, Meldung>();
    /**
     * Maps a name from the schema to its documentation text. SAXMeldung uses it to replace schema
     * names in message texts.
     */
    protected HashMap<String, String> m_Doku = new HashMap<String, String>();

    /**
     * Erzeugt einen Meldungseintrag in der HashMap,
     * wobei der Key gleich der Meldungsnummer ist.
     */
    public void add(Meldung meldung)
    {
        // A second message with the same number replaces the earlier entry.
        m_Meldungen.put(meldung.m_sNummer, meldung);
    }

    /**
     * Erzeugt einen Meldungseintrag in der HashMap,
     * wobei der Key als Übergabe erfolgt (sKey).
     */
    public void add(Meldung meldung, String sKey)
    {
        m_Meldungen.put(sKey, meldung);
    }

    /**
     * Methode zum Lesen der Meldungseinträge in der HashMap.
     */
    public Meldung getMeldung(String sNummer)
    {
        return m_Meldungen.get(sNummer);
    }

    /**
     * Erzeugt einen Dokumentationseintrag in der HashMap.
     *
     * @param sName
     * @param sDoku
     */
    public void add(String sName, String sDoku)
    {
        m_Doku.put(sName, sDoku);
    }

    /**
     * Methode zum Lesen der Dokumentationseinträge in der HashMap.
     *
     * @return Dokumentationstext oder null
     */
    public String getDoku(String sName)
    {
        return m_Doku.get(sName);
    }

    /**
     * @return TRUE wenn die Doku Hashmap leer ist.
     */
    public boolean isEmptyDoku()
    {
        return m_Doku.isEmpty();
    }

    /**
     * Setzt den Counter für Meldungshäufung aller Meldungen bei Neuanlage einer
     * Pruefschritt-Klasse zurück.
     */
    public void init()
    {
        // Resets the counter of each stored message, so accumulation limits start from zero again.
        Iterator<Meldung> iter = m_Meldungen.values().iterator();
        while (iter.hasNext())
        {
            iter.next().init();
        }
    }

    /**
     * Liest eine alternative Meldungsliste (wenn sie vom Benutzer uebergeben
     * wird) in die Meldungskollektion hinein (ueberschreibt dort die bereits
     * enthaltenen Meldungen).
     *
     * Sollte dabei die Meldungsliste aus irgendeinem Grund nicht eingelesen
     * werden, wird eine Exception geworfen.
     *
     * Hinweis: Es werden nur komplette Meldungen uebernommen (keine Teil-Infos).
     *
     * @throws XPMException Fehler beim Einlesen/parsen der Meldungsliste
     */
    public void aktuallisiereMeldungen(ConfigFile configFile) throws XPMException
    {
        // Wenn keine Liste zu aktuallisieren, dann einfach fertig
        String sListe = configFile.getSchalter("meldungsliste");
        // Without the "meldungsliste" switch the built-in messages stay unchanged.
        if (sListe == null)
        {
            return;
        }

        // Mit dem MeldungTool lesen wir die neue Liste ein.
        MeldungTool tool = new MeldungTool();
        tool.addMeldungsliste(configFile.getPfad(sListe));

        // Parse errors arrive as an XPMException from the tool, and the container then stays
        // unchanged.
        tool.parseFiles(true);

        // Jetzt holen wir uns die erkannten Meldungen (in der Datei) und tragen sie hier ein.
        // Dabei ist wichtig, dass die Meldungen nummeriert und unique sind!
        ArrayList<Meldung> list = tool.getMeldungen();
        Meldung meldungNeu;
        Meldung meldung;
        for (int i = 0; i < list.size(); i++)
        {
            meldungNeu = list.get(i);
            // diese Meldung ist bereits vorhanden?
            meldung = m_Meldungen.get(meldungNeu.getNummer());
            // Wenn die Meldung bereits enthalten ist, so uebernehmen wir ihre Daten
            if (meldung != null)
            {
                // The stored object is overwritten in place, so code that holds a reference to it
                // sees the new data.
                meldungNeu.copy(meldung);
            }
        }
    }
}
