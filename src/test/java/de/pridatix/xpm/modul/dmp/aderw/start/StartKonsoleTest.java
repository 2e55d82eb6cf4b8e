package de.pridatix.xpm.modul.dmp.aderw.start;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.pridatix.xpm.core.Main;
import de.pridatix.xpm.modul.dmp.aderw.XPMProfile;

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
 * Konsolenpruefung DMP Adipositas - Erwachsene ueber die Startklasse des Moduls. Die Datencontainer
 * schreibt der Build mit den Generatoren des Moduls nach 015_aderw/target; das Arbeitsverzeichnis
 * ist die Wurzel des Repositorys.
 */
class StartKonsoleTest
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
      new URL[] { new File("015_aderw/src/main/resources/").toURI().toURL() }, m_AlterLoader));
    // The tests read the result from Main.m_nReturn after main has returned.
    Main.m_bSystemExit = false;
  }

  @AfterEach
  void modulEntladen()
    throws Exception
  {
    // Unload the profile while the module loader is still set, then restore the old loader.
    XPMProfile.getInstance().unload();
    Thread.currentThread().setContextClassLoader(m_AlterLoader);
  }

  @Test
  void fehlerhafteErstdokumentation()
    throws Exception
  {
    // Kopfdatum in der Zukunft, Dateiname passt nicht dazu, unbekannter Kostentraeger, Einschreibung
    // wegen Adipositas - Kinder (passt weder zum Dokumenttyp noch zum Alter), Dokumentationsintervall fehlt
    StartKonsole.main(new String[] { "-c", "015_aderw/src/main/config/konfig_aderw.xml",
                                     "-f", "src/test/resources/aderw/123456789_7654321_20240115.EEADERW",
                                     "-p", "FehlerListe=" + m_Ausgabe.resolve("FehlerListe.xml"),
                                     "-p", "StatistikListe=" + m_Ausgabe.resolve("Statistik.xml") });

    // 2 is the return value expected for a run that reports errors.
    assertEquals(2, Main.m_nReturn);
    // Only the set of distinct message numbers is compared. Repeated messages and their order do
    // not matter.
    assertEquals(Set.of("DMP-001", "DMP-002", "DMP-039", "DMP-065", "DMP-067", "DMP-071d"), meldungen());
  }

  @Test
  void ungueltigesDatumDesVersicherungsschutzendes()
    throws Exception
  {
    // gueltige Erstdokumentation, nur das Versicherungsschutzende ist der 30. Februar
    StartKonsole.main(new String[] { "-c", "015_aderw/src/main/config/konfig_aderw.xml",
                                     "-f", "src/test/resources/aderw/datum/123456789_1234567_20240115.EEADERW",
                                     "-p", "FehlerListe=" + m_Ausgabe.resolve("FehlerListe.xml"),
                                     "-p", "StatistikListe=" + m_Ausgabe.resolve("Statistik.xml") });

    assertEquals(2, Main.m_nReturn);
    assertEquals(Set.of("DMP-036"), meldungen());
  }

  // Meldungsnummern der Fehlerliste ohne Zusatz wie " (F*/8)"
  private Set<String> meldungen()
    throws Exception
  {
    // The error list is written to the temporary directory through the -p FehlerListe option.
    NodeList nummern = DocumentBuilderFactory.newInstance().newDocumentBuilder()
      .parse(m_Ausgabe.resolve("FehlerListe.xml").toFile()).getElementsByTagName("FEHLER_NR");
    Set<String> ergebnis = new TreeSet<>();
    for (int i = 0; i < nummern.getLength(); i++)
    {
      // A number without a suffix has no space and stays whole.
      ergebnis.add(nummern.item(i).getTextContent().split(" ")[0]);
    }
    return ergebnis;
  }
}
