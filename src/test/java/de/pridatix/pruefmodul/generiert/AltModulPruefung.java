package de.pridatix.pruefmodul.generiert;

import de.pridatix.xpm.core.Main;

import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;

/**
 * Prüfung eines älteren generierten Moduls über die Kommandozeile des Kernels, ohne Adapter: der
 * Kernel lädt ihn aus dem Paketnamen im Datencontainer. Die Container schreibt der Build mit dem
 * Generator des Moduls; das Arbeitsverzeichnis ist die Wurzel des Repositorys.
 */
public final class AltModulPruefung
{
  private final String m_sKonfiguration;
  private final String m_sDaten;
  private final Path m_Ausgabe;

  /**
   * @param sModul  Modulordner, z. B. "007_EEKHK0421420187401" (Konfiguration src/main/config/konfig.xml)
   * @param ausgabe Verzeichnis für Fehler- und Statistikliste
   */
  public AltModulPruefung(String sModul, Path ausgabe)
  {
    // The data folder is the module folder without its first four characters. For example,
    // "007_EEKHK0421420187401" gives "EEKHK0421420187401".
    this(sModul + "/src/main/config/konfig.xml", sModul.substring(4), ausgabe);
  }

  /**
   * @param sKonfiguration Konfigurationsdatei
   * @param sDaten         Ordner der Prüfdateien unter src/test/resources
   * @param ausgabe        Verzeichnis für Fehler- und Statistikliste
   */
  public AltModulPruefung(String sKonfiguration, String sDaten, Path ausgabe)
  {
    m_sKonfiguration = sKonfiguration;
    m_sDaten = sDaten;
    m_Ausgabe = ausgabe;
    // This is a static switch on Main. Once set, it stays off for every later Main run in this
    // JVM, not only for this instance.
    Main.m_bSystemExit = false;
  }

  /** Prüft eine Datei aus src/test/resources/&lt;Daten&gt;/ und liefert den Rückgabewert. */
  public int pruefe(String sDokument)
  {
    // Each run writes both lists to the same two files in the output folder, so they always hold
    // the latest run only.
    Main.main(new String[] { "-c", m_sKonfiguration,
                             "-f", "src/test/resources/" + m_sDaten + "/" + sDokument,
                             "-p", "FehlerListe=" + m_Ausgabe.resolve("FehlerListe.xml"),
                             "-p", "StatistikListe=" + m_Ausgabe.resolve("Statistik.xml") });
    // The result comes from a static field of Main, so two checks in this JVM must not run at the
    // same time.
    return Main.m_nReturn;
  }

  /** Meldungsnummern der letzten Fehlerliste ohne den Zusatz in Klammern. */
  public Set<String> meldungen()
    throws Exception
  {
    NodeList nummern = DocumentBuilderFactory.newInstance().newDocumentBuilder()
      .parse(m_Ausgabe.resolve("FehlerListe.xml").toFile()).getElementsByTagName("FEHLER_NR");
    // A sorted set compares equal to Set.of regardless of order and drops a number reported more
    // than once.
    Set<String> ergebnis = new TreeSet<>();
    for (int i = 0; i < nummern.getLength(); i++)
    {
      // Only the text before the first space counts. For example, "DMP-002 (x)" gives "DMP-002".
      // Text that starts with a space gives an empty number and is skipped.
      String sNummer = nummern.item(i).getTextContent().split(" ")[0];
      if (!sNummer.isEmpty())
        ergebnis.add(sNummer);
    }
    return ergebnis;
  }
}
