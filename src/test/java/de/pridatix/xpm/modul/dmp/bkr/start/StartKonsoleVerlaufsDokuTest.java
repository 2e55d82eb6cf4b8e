package de.pridatix.xpm.modul.dmp.bkr.start;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.pridatix.xpm.core.Main;
import de.pridatix.xpm.modul.dmp.bkr.XPMEventHandler;
import de.pridatix.xpm.modul.dmp.bkr.XPMProfile;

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
 * Konsolenpruefung DMP Brustkrebs (Folgedokumentation, A-Satz) ueber die Startklassen des Moduls.
 * Die Datencontainer schreibt der Build mit den Generatoren des Moduls nach 018_bkr/target; das
 * Arbeitsverzeichnis ist die Wurzel des Repositorys.
 */
class StartKonsoleVerlaufsDokuTest
{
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
    // parent. Relative paths resolve against the repository root.
    Thread.currentThread().setContextClassLoader(new URLClassLoader(
      new URL[] { new File("018_bkr/src/main/resources/").toURI().toURL() }, m_AlterLoader));
    // The tests read the result from Main.m_nReturn after main has returned.
    Main.m_bSystemExit = false;
  }

  @AfterEach
  void modulEntladen()
    throws Exception
  {
    // After each run, unload the module's profile and reset both switches of the start classes, so
    // the next test starts with the default switch values.
    XPMProfile.getInstance().unload();
    XPMEventHandler.setIsVerlaufsdoku(false);
    XPMEventHandler.setIsAsatz(false);
    // Restore the old loader only after unloading.
    Thread.currentThread().setContextClassLoader(m_AlterLoader);
  }

  @Test
  void fehlerhafteFolgedokumentation()
    throws Exception
  {
    // Kopfdatum in der Zukunft (auch nach dem Systemdatum), Dateiname passt nicht dazu, unbekannter
    // Kostentraeger, Fortfuehrung der adjuvanten endokrinen Therapie fehlt
    StartKonsoleVerlaufsDoku.main(new String[] { "-c", "018_bkr/src/main/config/konfig_bkr.xml",
                                                 "-f", "src/test/resources/bkr/123456789_7654321_20240115.FBK",
                                                 "-p", "FehlerListe=" + m_Ausgabe.resolve("FehlerListe.xml"),
                                                 "-p", "StatistikListe=" + m_Ausgabe.resolve("Statistik.xml") });

    // 2 is the return value expected for a run that reports errors.
    assertEquals(2, Main.m_nReturn);
    // Only the set of distinct message numbers is compared. Repeated messages and their order do
    // not matter.
    assertEquals(Set.of("BKA-016", "DMP-002", "DMP-005", "DMP-039", "DMP-065"), meldungen());
  }

  @Test
  void fehlerhafteAsatzErstdokumentation()
    throws Exception
  {
    // gemeldet werden nur der Name ohne "_4a" und das Schema der normalen Dokumentation
    StartKonsoleAsatz.main(new String[] { "-c", "018_bkr/src/main/config/konfig_bkr_asatz.xml",
                                          "-f", "src/test/resources/bkr/asatz/123456789_7654321_20240115.EBK",
                                          "-p", "FehlerListe=" + m_Ausgabe.resolve("FehlerListe.xml"),
                                          "-p", "StatistikListe=" + m_Ausgabe.resolve("Statistik.xml") });

    assertEquals(2, Main.m_nReturn);
    assertEquals(Set.of("DMP-020", "DMP-065"), meldungen());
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
