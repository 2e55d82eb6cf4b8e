package de.pridatix.xpm.modul.dmp.asthma.start;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.pridatix.xpm.core.Main;
import de.pridatix.xpm.modul.dmp.asthma.XPMEventHandler;
import de.pridatix.xpm.modul.dmp.asthma.XPMProfile;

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
 * Konsolenpruefung DMP Asthma bronchiale ueber die Startklassen des Moduls. Die Datencontainer
 * schreibt der Build mit den Generatoren des Moduls nach 017_asthma/target (Konfigurationen in
 * 017_asthma/src/main/config); das Arbeitsverzeichnis ist die Wurzel des Repositorys.
 */
class StartKonsoleTest
{
  /**
   * Relative to the repository root, like the configuration paths.
   */
  private static final String cDATEN = "src/test/resources/asthma/";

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
      new URL[] { new File("017_asthma/src/main/resources/").toURI().toURL() }, m_AlterLoader));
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
    // FEV1-Wert im falschen Format, Inhalationstechnik fehlt, Schulung der Verlaufsdokumentation angegeben,
    // Steigerung und Reduktion der Medikation zugleich
    StartKonsole.main(argumente("konfig_asthma.xml", "123456789_7654321_20240115.EEAB"));

    // 2 is the return value expected for a run that reports errors.
    assertEquals(2, Main.m_nReturn);
    // Only the set of distinct message numbers is compared. Repeated messages and their order do
    // not matter.
    assertEquals(Set.of("AB-006", "AB-007", "DMP-002", "DMP-074b"), meldungen());
  }

  @Test
  void fehlerhafteAsatzDokumentation()
    throws Exception
  {
    // gemeldet werden der Name ohne "_a" und das Schema der normalen Dokumentation
    StartKonsoleAsatz.main(argumente("konfig_asthma_asatz.xml", "asatz/123456789_7654321_20240115.EEAB"));

    assertEquals(2, Main.m_nReturn);
    assertEquals(Set.of("DMP-020", "DMP-065"), meldungen());
  }

  private String[] argumente(String sKonfiguration, String sDokument)
  {
    // The error list and the statistics go to the temporary directory, so the tests do not share
    // output files.
    return new String[] { "-c", "017_asthma/src/main/config/" + sKonfiguration, "-f", cDATEN + sDokument,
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
