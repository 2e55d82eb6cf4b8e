package de.pridatix.xpm.modul.dmp.osteoporose.start;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.pridatix.xpm.core.Main;
import de.pridatix.xpm.modul.dmp.osteoporose.XPMProfile;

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
 * Konsolenpruefung DMP Osteoporose ueber die Startklasse des Moduls. Den Datencontainer schreibt der
 * Build mit dem Generator des Moduls nach 026_osteoporose/target; das Arbeitsverzeichnis ist die Wurzel des
 * Repositorys.
 */
class StartKonsoleTest
{
  private ClassLoader m_AlterLoader;

  @TempDir
  Path m_Ausgabe;

  @BeforeEach
  void modulEinbinden()
    throws Exception
  {
    // modulInformation.properties des Moduls liegt nur in dessen Ordner
    m_AlterLoader = Thread.currentThread().getContextClassLoader();
    Thread.currentThread().setContextClassLoader(new URLClassLoader(
      new URL[] { new File("026_osteoporose/src/main/resources/").toURI().toURL() }, m_AlterLoader));
    Main.m_bSystemExit = false;
  }

  @AfterEach
  void modulEntladen()
    throws Exception
  {
    XPMProfile.getInstance().unload();
    Thread.currentThread().setContextClassLoader(m_AlterLoader);
  }

  @Test
  void fehlerhafteErstdokumentation()
    throws Exception
  {
    // Dateiname passt nicht zur Fallnummer, Mann unter 60, Fraktur ohne Lokalisation, Stuerze seit
    // der letzten Dokumentation in einer Erstdokumentation, Einheit "Anzahl"
    StartKonsole.main(new String[] { "-c", "026_osteoporose/src/main/config/konfig_osteoporose.xml",
                                     "-f", "src/test/resources/osteoporose/123456789_7654321_20240115.EEOST",
                                     "-p", "FehlerListe=" + m_Ausgabe.resolve("FehlerListe.xml"),
                                     "-p", "StatistikListe=" + m_Ausgabe.resolve("Statistik.xml") });

    assertEquals(2, Main.m_nReturn);
    assertEquals(Set.of("DMP-002", "DMP-038", "DMP-043b", "DMP-065", "DMP-110"), meldungen());
  }

  @Test
  void erstdokumentationOhneBlutdruck()
    throws Exception
  {
    // gueltige Erstdokumentation einer Erwachsenen, nur der Blutdruck fehlt
    StartKonsole.main(new String[] { "-c", "026_osteoporose/src/main/config/konfig_osteoporose.xml",
                                     "-f", "src/test/resources/osteoporose/blutdruck/123456789_1234567_20240115.EEOST",
                                     "-p", "FehlerListe=" + m_Ausgabe.resolve("FehlerListe.xml"),
                                     "-p", "StatistikListe=" + m_Ausgabe.resolve("Statistik.xml") });

    assertEquals(2, Main.m_nReturn);
    assertEquals(Set.of("DMP-002"), meldungen());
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
