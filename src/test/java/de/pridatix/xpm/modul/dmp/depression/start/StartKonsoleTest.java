package de.pridatix.xpm.modul.dmp.depression.start;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.pridatix.xpm.core.Main;
import de.pridatix.xpm.modul.dmp.depression.XPMEventHandler;
import de.pridatix.xpm.modul.dmp.depression.XPMProfile;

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
 * Konsolenpruefung DMP Depression ueber die Startklassen des Moduls. Die Datencontainer
 * schreibt der Build mit den Generatoren des Moduls nach 019_depression/target (Konfigurationen in
 * 019_depression/src/main/config); das Arbeitsverzeichnis ist die Wurzel des Repositorys.
 */
class StartKonsoleTest
{
  /**
   * Relative to the repository root, like the configuration paths.
   */
  private static final String cDATEN = "src/test/resources/depression/";

  /**
   * Saved here so that the loader added for the module can be removed again after each test.
   */
  private ClassLoader m_AlterLoader;

  @TempDir
  Path m_Ausgabe;

  @BeforeEach
  void modulEinbinden()
    throws Exception
  {
    // modulInformation.properties des Moduls liegt nur in dessen Ordner
    m_AlterLoader = Thread.currentThread().getContextClassLoader();
    // The module's resources come first. Everything else is delegated to the previous loader as
    // parent.
    Thread.currentThread().setContextClassLoader(new URLClassLoader(
      new URL[] { new File("019_depression/src/main/resources/").toURI().toURL() }, m_AlterLoader));
    // The tests read the result from Main.m_nReturn after main has returned.
    Main.m_bSystemExit = false;
  }

  @AfterEach
  void modulEntladen()
    throws Exception
  {
    // wie nach jedem Lauf der Oberflaeche: Pruefbibliothek entladen, Schalter der Startklasse zuruecksetzen
    XPMProfile.getInstance().unload();
    XPMEventHandler.setIsAsatz(false);
    Thread.currentThread().setContextClassLoader(m_AlterLoader);
  }

  @Test
  void fehlerhafteErstdokumentation()
    throws Exception
  {
    // PHQ-9-Summenwert ueber 27, Schweregrad doppelt, Schulung der Verlaufsdokumentation angegeben,
    // Dokumentationsintervall fehlt
    StartKonsole.main(argumente("konfig_depression.xml", "123456789_7654321_20240115.EEDE"));

    // 2 is the return value expected for a run that reports errors.
    assertEquals(2, Main.m_nReturn);
    // Only the set of distinct message numbers is compared. Repeated messages and their order do
    // not matter.
    assertEquals(Set.of("DMP-002", "DMP-013b", "DMP-090", "DMP-107"), meldungen());
  }

  @Test
  void erstdokumentationOhneBlutdruck()
    throws Exception
  {
    // gueltige Erstdokumentation eines Erwachsenen, nur der Blutdruck fehlt
    StartKonsole.main(argumente("konfig_depression.xml", "blutdruck/123456789_1234567_20240115.EEDE"));

    // Even a single error gives the return value 2.
    assertEquals(2, Main.m_nReturn);
    // Only the missing blood pressure may be reported. Any further number makes the set comparison
    // fail.
    assertEquals(Set.of("DMP-002"), meldungen());
  }

  @Test
  void fehlerhafteAsatzDokumentation()
    throws Exception
  {
    // gemeldet werden der Name ohne "_a" und das Schema der normalen Dokumentation
    StartKonsoleAsatz.main(argumente("konfig_depression_asatz.xml", "asatz/123456789_7654321_20240115.EEDE"));

    assertEquals(2, Main.m_nReturn);
    assertEquals(Set.of("DMP-020", "DMP-065"), meldungen());
  }

  private String[] argumente(String sKonfiguration, String sDokument)
  {
    // The error list and the statistics go to the temporary directory, so the tests do not share
    // output files.
    return new String[] { "-c", "019_depression/src/main/config/" + sKonfiguration, "-f", cDATEN + sDokument,
                          "-p", "FehlerListe=" + m_Ausgabe.resolve("FehlerListe.xml"),
                          "-p", "StatistikListe=" + m_Ausgabe.resolve("Statistik.xml") };
  }

  // Meldungsnummern der Fehlerliste ohne Zusatz wie " (F*/8)"
  private Set<String> meldungen()
    throws Exception
  {
    NodeList nummern = DocumentBuilderFactory.newInstance().newDocumentBuilder()
      .parse(m_Ausgabe.resolve("FehlerListe.xml").toFile()).getElementsByTagName("FEHLER_NR");
    // A TreeSet drops duplicate numbers, so a message reported several times counts once.
    Set<String> ergebnis = new TreeSet<>();
    for (int i = 0; i < nummern.getLength(); i++)
    {
      ergebnis.add(nummern.item(i).getTextContent().split(" ")[0]);
    }
    return ergebnis;
  }
}
