package de.pridatix.xpm.modul.dmp.khk.start;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.pridatix.xpm.core.Main;
import de.pridatix.xpm.modul.dmp.khk.XPMEventHandler;
import de.pridatix.xpm.modul.dmp.khk.XPMProfile;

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
 * Konsolenpruefung DMP koronare Herzkrankheit ueber die Startklassen des Moduls. Die
 * Datencontainer schreibt der Build mit den Generatoren des Moduls nach 025_khk/target
 * (Konfigurationen in 025_khk/src/main/config); das Arbeitsverzeichnis ist die Wurzel des Repositorys.
 */
class StartKonsoleTest
{
  /**
   * The value ends with "/" because document names, including "asatz/", are appended directly.
   */
  private static final String cDATEN = "src/test/resources/khk/";

  private ClassLoader m_AlterLoader;

  @TempDir
  Path m_Ausgabe;

  @BeforeEach
  void modulEinbinden()
    throws Exception
  {
    // modulInformation.properties des Moduls liegt nur in dessen Ordner
    m_AlterLoader = Thread.currentThread().getContextClassLoader();
    // The path is resolved from the repository root. The previous loader stays the parent, so only
    // the module's resources are added.
    Thread.currentThread().setContextClassLoader(new URLClassLoader(
      new URL[] { new File("025_khk/src/main/resources/").toURI().toURL() }, m_AlterLoader));
    Main.m_bSystemExit = false;
  }

  @AfterEach
  void modulEntladen()
    throws Exception
  {
    // The profile is a singleton from getInstance(). Unloading it keeps one test's loaded module
    // from serving the next.
    XPMProfile.getInstance().unload();
    // The switch is static. Without the reset, a later Erstdokumentation test would run as an
    // A-Satz.
    XPMEventHandler.setIsAsatz(false);
    Thread.currentThread().setContextClassLoader(m_AlterLoader);
  }

  @Test
  void fehlerhafteErstdokumentation()
    throws Exception
  {
    // nur Osteoporose als Einschreibegrund einer KHK-Dokumentation, Mann unter 60, KHK als
    // Begleiterkrankung, diastolischer Blutdruck fehlt
    StartKonsole.main(argumente("konfig_khk.xml", "123456789_7654321_20240115.EEKHK"));

    assertEquals(2, Main.m_nReturn);
    // This is an exact match of the message numbers. Several findings with the same number count
    // once.
    assertEquals(Set.of("DMP-002", "DMP-044", "DMP-045", "DMP-067", "DMP-110"), meldungen());
  }

  @Test
  void fehlerhafteAsatzDokumentation()
    throws Exception
  {
    // Name ohne "_a" und Schema der normalen Dokumentation
    StartKonsoleAsatz.main(argumente("konfig_khk_asatz.xml", "asatz/123456789_7654321_20240115.EEKHK"));

    assertEquals(2, Main.m_nReturn);
    assertEquals(Set.of("DMP-020", "DMP-065"), meldungen());
  }

  /**
   * Both tests differ only in configuration and document. The output names are fixed inside the
   * per-test temporary directory.
   */
  private String[] argumente(String sKonfiguration, String sDokument)
  {
    return new String[] { "-c", "025_khk/src/main/config/" + sKonfiguration, "-f", cDATEN + sDokument,
                          "-p", "FehlerListe=" + m_Ausgabe.resolve("FehlerListe.xml"),
                          "-p", "StatistikListe=" + m_Ausgabe.resolve("Statistik.xml") };
  }

  // Meldungsnummern der Fehlerliste ohne Zusatz wie " (F*)"
  private Set<String> meldungen()
    throws Exception
  {
    NodeList nummern = DocumentBuilderFactory.newInstance().newDocumentBuilder()
      .parse(m_Ausgabe.resolve("FehlerListe.xml").toFile()).getElementsByTagName("FEHLER_NR");
    Set<String> ergebnis = new TreeSet<>();
    for (int i = 0; i < nummern.getLength(); i++)
    {
      // For example, "DMP-110 (F*)" gives "DMP-110".
      ergebnis.add(nummern.item(i).getTextContent().split(" ")[0]);
    }
    return ergebnis;
  }
}
