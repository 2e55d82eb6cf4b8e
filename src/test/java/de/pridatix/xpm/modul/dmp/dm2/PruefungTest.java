package de.pridatix.xpm.modul.dmp.dm2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.pridatix.xpm.core.Main;
import de.pridatix.xpm.modul.dmp.dm2.start.StartKonsoleAsatz;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
 * Pruefung DMP Diabetes mellitus Typ 2 ueber die Kommandozeile des Kernels, ohne Adapter: der Kernel
 * laedt ihn aus dem Paketnamen im Datencontainer, den der Build mit dem Generator des Moduls nach
 * 021_dm2/target schreibt; das Arbeitsverzeichnis ist die Wurzel des Repositorys.
 */
class PruefungTest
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
      new URL[] { new File("021_dm2/src/main/resources/").toURI().toURL() }, m_AlterLoader));
    Main.m_bSystemExit = false;
  }

  @AfterEach
  void modulEntladen()
    throws Exception
  {
    XPMProfile.getInstance().unload();
    XPMEventHandler.setIsAsatz(false);
    Thread.currentThread().setContextClassLoader(m_AlterLoader);
  }

  @Test
  void fehlerhafteErstdokumentation()
    throws Exception
  {
    // Kopfdatum in der Zukunft, Dateiname passt nicht dazu, unbekannter Kostentraeger, Einschreibung
    // wegen Osteoporose einer 33-jaehrigen Patientin statt wegen Diabetes mellitus Typ 2, HbA1c und
    // Dokumentationsintervall fehlen
    Main.main(new String[] { "-c", "021_dm2/src/main/config/konfig_dm2.xml",
                             "-f", "src/test/resources/dm2/123456789_7654321_20240115.EED2",
                             "-p", "FehlerListe=" + m_Ausgabe.resolve("FehlerListe.xml"),
                             "-p", "StatistikListe=" + m_Ausgabe.resolve("Statistik.xml") });

    assertEquals(2, Main.m_nReturn);
    assertEquals(Set.of("DM2-A10b", "DM2-FEHL", "DM2-IK", "DM2-KONV", "DM2-ZEIT", "DMP-111"), meldungen());
  }

  @Test
  void fehlerhafteAsatzDokumentation()
    throws Exception
  {
    // Im A-Satz fehlen Versichertennummer, DMP-Kennzeichnung und Personengruppe zulaessig;
    // gemeldet werden nur das Schema der normalen Dokumentation und der Name ohne "_a"
    StartKonsoleAsatz.main(new String[] { "-c", "021_dm2/src/main/config/konfig_dm2_asatz.xml",
                                          "-f", "src/test/resources/dm2/asatz/123456789_7654321_20240115.EED2",
                                          "-p", "FehlerListe=" + m_Ausgabe.resolve("FehlerListe.xml"),
                                          "-p", "StatistikListe=" + m_Ausgabe.resolve("Statistik.xml") });

    assertEquals(2, Main.m_nReturn);
    assertEquals(Set.of("DM2-KONV", "DM2-XMLS"), meldungen());
  }

  @Test
  void fehlerlisteAlsHtml()
    throws Exception
  {
    // Fehlernummern mit F* kommen fuer HTML und PDF als gestylter Text, den die Vorlage auswerten muss
    Main.main(new String[] { "-c", "021_dm2/src/main/config/konfig_dm2.xml",
                             "-f", "src/test/resources/dm2/123456789_7654321_20240115.EED2",
                             "-p", "FehlerListe=" + m_Ausgabe.resolve("FehlerListe.html"),
                             "-p", "FehlerListe@Format=HTML",
                             "-p", "StatistikListe=" + m_Ausgabe.resolve("Statistik.xml") });

    String sListe = Files.readString(m_Ausgabe.resolve("FehlerListe.html"), StandardCharsets.UTF_8);
    assertTrue(sListe.contains(">DM2-A10b (F*)<"));
    assertFalse(sListe.contains("&lt;style"));
  }

  @Test
  void erstellungsdatumMitMonat13()
    throws Exception
  {
    // 2023-13-15 ist kein Datum und wird nicht in den Januar 2024 gerollt
    Main.main(new String[] { "-c", "021_dm2/src/main/config/konfig_dm2.xml",
                             "-f", "src/test/resources/dm2/datum/123456789_1234567_20240115.EED2",
                             "-p", "FehlerListe=" + m_Ausgabe.resolve("FehlerListe.xml"),
                             "-p", "StatistikListe=" + m_Ausgabe.resolve("Statistik.xml") });

    assertEquals(2, Main.m_nReturn);
    assertEquals(Set.of("DM2-FRMT"), meldungen());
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
