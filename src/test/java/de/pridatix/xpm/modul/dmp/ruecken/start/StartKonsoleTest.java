package de.pridatix.xpm.modul.dmp.ruecken.start;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.pridatix.xpm.core.Main;
import de.pridatix.xpm.modul.dmp.ruecken.XPMProfile;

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
 * Konsolenpruefung DMP Chronischer Rueckenschmerz ueber die Startklasse des Moduls. Den Datencontainer schreibt der
 * Build mit dem Generator des Moduls nach 028_ruecken/target; das Arbeitsverzeichnis ist die Wurzel des
 * Repositorys.
 */
class StartKonsoleTest
{
  private ClassLoader m_AlterLoader;

  /**
   * The directory is new for every test method, so FehlerListe.xml always comes from the current
   * run.
   */
  @TempDir
  Path m_Ausgabe;

  @BeforeEach
  void modulEinbinden()
    throws Exception
  {
    // modulInformation.properties des Moduls liegt nur in dessen Ordner
    m_AlterLoader = Thread.currentThread().getContextClassLoader();
    // The path is relative to the repository root. toURI() ends it with "/" only if the folder
    // exists, which URLClassLoader needs to read it as a directory.
    Thread.currentThread().setContextClassLoader(new URLClassLoader(
      new URL[] { new File("028_ruecken/src/main/resources/").toURI().toURL() }, m_AlterLoader));
    Main.m_bSystemExit = false;
  }

  @AfterEach
  void modulEntladen()
    throws Exception
  {
    // The profile is a singleton. Without unloading, its state would reach the next test.
    XPMProfile.getInstance().unload();
    Thread.currentThread().setContextClassLoader(m_AlterLoader);
  }

  @Test
  void fehlerhafteErstdokumentation()
    throws Exception
  {
    // Dateiname passt nicht zur Fallnummer, eigene Indikation als Begleiterkrankung, Akutbehandlungen
    // in einer Erstdokumentation, CPG Item 3 ueber 10, CPG Item 5 fehlt
    StartKonsole.main(new String[] { "-c", "028_ruecken/src/main/config/konfig_ruecken.xml",
                                     "-f", "src/test/resources/ruecken/123456789_7654321_20240115.EECR",
                                     "-p", "FehlerListe=" + m_Ausgabe.resolve("FehlerListe.xml"),
                                     "-p", "StatistikListe=" + m_Ausgabe.resolve("Statistik.xml") });

    assertEquals(2, Main.m_nReturn);
    // The sets must match exactly. Duplicate numbers collapse into one.
    assertEquals(Set.of("DMP-002", "DMP-038", "DMP-044", "DMP-055", "DMP-065"), meldungen());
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
