package de.pridatix.xpm.modul.dmp.his.start;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.pridatix.xpm.core.Main;
import de.pridatix.xpm.modul.dmp.his.XPMEventHandler;
import de.pridatix.xpm.modul.dmp.his.XPMProfile;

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
 * Konsolenpruefung DMP Chronische Herzinsuffizienz ueber die Startklassen des Moduls. Die
 * Datencontainer schreibt der Build mit den Generatoren des Moduls nach 023_his/target
 * (Konfigurationen in 023_his/src/main/config); das Arbeitsverzeichnis ist die Wurzel des Repositorys.
 */
class StartKonsoleTest
{
  /**
   * The value ends with "/" because document names, including the "asatz/" subfolder, are appended
   * directly.
   */
  private static final String cDATEN = "src/test/resources/his/";

  private ClassLoader m_AlterLoader;

  @TempDir
  Path m_Ausgabe;

  @BeforeEach
  void modulEinbinden()
    throws Exception
  {
    // modulInformation.properties des Moduls liegt nur in dessen Ordner
    m_AlterLoader = Thread.currentThread().getContextClassLoader();
    // The folder path is relative to the repository root. toURI() marks it as a directory only if
    // it exists there.
    Thread.currentThread().setContextClassLoader(new URLClassLoader(
      new URL[] { new File("023_his/src/main/resources/").toURI().toURL() }, m_AlterLoader));
    Main.m_bSystemExit = false;
  }

  @AfterEach
  void modulEntladen()
    throws Exception
  {
    XPMProfile.getInstance().unload();
    // The A-Satz switch is static. It is reset so the Erstdokumentation test is not checked as an
    // A-Satz if it runs second.
    XPMEventHandler.setIsAsatz(false);
    Thread.currentThread().setContextClassLoader(m_AlterLoader);
  }

  @Test
  void fehlerhafteErstdokumentation()
    throws Exception
  {
    // nur Osteoporose als Einschreibegrund einer HI-Dokumentation, Frau unter 50 (Geschlecht wird
    // erst mit dem registrierten Handler gelesen), unbekannter Kostentraeger, Dokumentationsintervall fehlt
    StartKonsole.main(argumente("konfig_his.xml", "123456789_7654321_20240115.EEHI"));

    assertEquals(2, Main.m_nReturn);
    // Only the text before the first space is compared, so the " (F*)" suffix does not matter. The
    // sets must match exactly.
    assertEquals(Set.of("DMP-002", "DMP-039", "DMP-064", "DMP-111"), meldungen());
  }

  @Test
  void fehlerhafteAsatzDokumentation()
    throws Exception
  {
    // Name ohne "_a" und Schema der normalen Dokumentation
    StartKonsoleAsatz.main(argumente("konfig_his_asatz.xml", "asatz/123456789_7654321_20240115.EEHI"));

    assertEquals(2, Main.m_nReturn);
    assertEquals(Set.of("DMP-020", "DMP-065"), meldungen());
  }

  /**
   * Configuration and document paths are relative to the repository root. Both lists go to the
   * temporary directory of this test.
   */
  private String[] argumente(String sKonfiguration, String sDokument)
  {
    return new String[] { "-c", "023_his/src/main/config/" + sKonfiguration, "-f", cDATEN + sDokument,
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
      // For example, "DMP-002 (F*)" gives "DMP-002".
      ergebnis.add(nummern.item(i).getTextContent().split(" ")[0]);
    }
    return ergebnis;
  }
}
