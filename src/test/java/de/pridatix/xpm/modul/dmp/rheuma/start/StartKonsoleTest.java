package de.pridatix.xpm.modul.dmp.rheuma.start;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.pridatix.xpm.core.Main;
import de.pridatix.xpm.modul.dmp.rheuma.XPMEventHandler;
import de.pridatix.xpm.modul.dmp.rheuma.XPMProfile;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.NodeList;

/**
 * Konsolenpruefung DMP Rheumatoide Arthritis ueber die Startklassen des Moduls. Die Datencontainer
 * schreibt der Build mit den Generatoren des Moduls nach 027_rheuma/target (Konfigurationen in
 * 027_rheuma/src/main/config); das Arbeitsverzeichnis ist die Wurzel des Repositorys.
 */
class StartKonsoleTest
{
  /**
   * The value ends with "/" because document names, including "asatz/", are appended directly.
   */
  private static final String cDATEN = "src/test/resources/rheuma/";

  private ClassLoader m_AlterLoader;

  @TempDir
  Path m_Ausgabe;

  @BeforeEach
  void modulEinbinden()
    throws Exception
  {
    // modulInformation.properties des Moduls liegt nur in dessen Ordner
    m_AlterLoader = Thread.currentThread().getContextClassLoader();
    // The path is relative to the repository root. The parent loader keeps all other classes and
    // resources reachable.
    Thread.currentThread().setContextClassLoader(new URLClassLoader(
      new URL[] { new File("027_rheuma/src/main/resources/").toURI().toURL() }, m_AlterLoader));
    Main.m_bSystemExit = false;
  }

  @AfterEach
  void modulEntladen()
    throws Exception
  {
    // wie nach jedem Lauf der Oberflaeche: Pruefbibliothek entladen, Schalter der Startklasse zuruecksetzen
    XPMProfile.getInstance().unload();
    XPMEventHandler.setIsAsatz(false);
    // The context loader is restored last, after the module is unloaded, so the next test starts
    // from the loader it had before.
    Thread.currentThread().setContextClassLoader(m_AlterLoader);
  }

  @Test
  void fehlerhafteErstdokumentation()
    throws Exception
  {
    // Kopfdatum in der Zukunft, Dateiname passt nicht dazu, unbekannter Kostentraeger, Dokumentationsintervall fehlt
    StartKonsole.main(argumente("konfig_rheuma.xml", "123456789_7654321_20240115.EERA"));

    assertEquals(2, Main.m_nReturn);
    // This is an exact comparison. A new or missing message number fails, but repeated numbers are
    // not counted.
    assertEquals(Set.of("DMP-001", "DMP-002", "DMP-039", "DMP-065"), meldungen());
  }

  @Test
  void fehlerhafteAsatzDokumentation()
    throws Exception
  {
    // Im A-Satz fehlen Versichertennummer, DMP-Kennzeichnung und Personengruppe zulaessig;
    // gemeldet werden nur der Name ohne "_a" und das Schema der normalen Dokumentation
    StartKonsoleAsatz.main(argumente("konfig_rheuma_asatz.xml", "asatz/123456789_7654321_20240115.EERA"));

    assertEquals(2, Main.m_nReturn);
    assertEquals(Set.of("DMP-020", "DMP-065"), meldungen());
  }

  /**
   * Paths are relative to the repository root. Output goes to the temporary directory of the
   * running test.
   */
  private String[] argumente(String sKonfiguration, String sDokument)
  {
    return new String[] { "-c", "027_rheuma/src/main/config/" + sKonfiguration, "-f", cDATEN + sDokument,
                          "-p", "FehlerListe=" + m_Ausgabe.resolve("FehlerListe.xml"),
                          "-p", "StatistikListe=" + m_Ausgabe.resolve("Statistik.xml") };
  }

  // Meldungsnummern der Fehlerliste ohne Zusatz wie " (F*/8)"
  private Set<String> meldungen()
    throws Exception
  {
    NodeList nummern = DocumentBuilderFactory.newInstance().newDocumentBuilder()
      .parse(m_Ausgabe.resolve("FehlerListe.xml").toFile()).getElementsByTagName("FEHLER_NR");
    Set<String> ergebnis = new TreeSet<>();
    for (int i = 0; i < nummern.getLength(); i++)
    {
      ergebnis.add(nummern.item(i).getTextContent().split(" ")[0]);
    }
    return ergebnis;
  }
}
