package de.pridatix.xpm.modul.fek.start;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.pridatix.xpm.core.Main;
import de.pridatix.xpm.modul.fek.XPMEventHandler;
import de.pridatix.xpm.modul.fek.XPMProfile;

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
 * Konsolenpruefung Frueherkennungs-Koloskopie ueber die Startklassen des Moduls (Vorsorge- und KV-Version).
 * Die Datencontainer schreibt der Build mit den Generatoren des Moduls nach 029_fek/target und
 * 029_fek/target/kv (Konfigurationen in 029_fek/src/main/config); das Arbeitsverzeichnis ist die Wurzel
 * des Repositorys.
 */
class StartKonsoleTest
{
  // BSNR 111111111 (nicht im Vertragsarzt-Stamm), Patientennummer passt nicht zum Dateinamen, Alter fehlt
  private static final String cDOKUMENT = "src/test/resources/fek/123456789_7654321_20240115.38a";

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
      new URL[] { new File("029_fek/src/main/resources/").toURI().toURL() }, m_AlterLoader));
    Main.m_bSystemExit = false;
  }

  @AfterEach
  void modulEntladen()
    throws Exception
  {
    XPMProfile.getInstance().unload();
    XPMEventHandler.setIsKVversion(false);
    Thread.currentThread().setContextClassLoader(m_AlterLoader);
  }

  @Test
  void fehlerhafteDokumentation()
    throws Exception
  {
    StartKonsole.main(argumente("konfig_fek.xml"));

    assertEquals(2, Main.m_nReturn);
    assertEquals(Set.of("KOL-003", "KOL-044"), meldungen());
  }

  @Test
  void fehlerhafteDokumentationKV()
    throws Exception
  {
    // nur die KV-Version prueft die BSNR gegen den Vertragsarzt-Stamm
    StartKonsoleKV.main(argumente("konfig_fek_kv.xml"));

    assertEquals(2, Main.m_nReturn);
    assertEquals(Set.of("KOL-003", "KOL-044", "KOL-063"), meldungen());
  }

  @Test
  void einlesedatumMitMonat13()
    throws Exception
  {
    // 2023-13-15 ist kein Datum und wird nicht in den Januar 2024 gerollt
    StartKonsole.main(argumente("konfig_fek.xml", "src/test/resources/fek/datum/123456789_1234567_20240115.38a"));

    assertEquals(2, Main.m_nReturn);
    assertEquals(Set.of("KOL-002"), meldungen());
  }

  private String[] argumente(String sKonfiguration)
  {
    return argumente(sKonfiguration, cDOKUMENT);
  }

  private String[] argumente(String sKonfiguration, String sDokument)
  {
    return new String[] { "-c", "029_fek/src/main/config/" + sKonfiguration, "-f", sDokument,
                          "-p", "FehlerListe=" + m_Ausgabe.resolve("FehlerListe.xml"),
                          "-p", "StatistikListe=" + m_Ausgabe.resolve("Statistik.xml") };
  }

  // Meldungsnummern der Fehlerliste ohne Zusatz wie " (F*/9)"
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
