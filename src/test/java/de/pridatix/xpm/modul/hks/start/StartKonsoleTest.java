package de.pridatix.xpm.modul.hks.start;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.pridatix.xpm.core.Main;
import de.pridatix.xpm.core.pruefung.DatenPool;
import de.pridatix.xpm.modul.hks.XPMEventHandler;
import de.pridatix.xpm.modul.hks.XPMMeldungen;
import de.pridatix.xpm.modul.hks.XPMMeldungenND;
import de.pridatix.xpm.modul.hks.XPMProfile;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.NodeList;

/**
 * Konsolenpruefung eHKS ueber die Startklassen des Moduls (Dermatologen und Nicht-Dermatologen). Den
 * Datencontainer schreibt der Build mit dem Generator des Moduls nach 030_hks/target (Konfigurationen in
 * 030_hks/src/main/config); das Arbeitsverzeichnis ist die Wurzel des Repositorys.
 */
class StartKonsoleTest
{
  private static final String cDATEN = "src/test/resources/hks/";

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
      new URL[] { new File("030_hks/src/main/resources/").toURI().toURL() }, m_AlterLoader));
    Main.m_bSystemExit = false;
  }

  @AfterEach
  void modulEntladen()
    throws Exception
  {
    XPMProfile.getInstance().unload();
    XPMEventHandler.setIsDermatologe(true);
    Thread.currentThread().setContextClassLoader(m_AlterLoader);
  }

  @Test
  void fehlerhafteDokumentationDermatologe()
    throws Exception
  {
    // Patienten-ID passt nicht zum Dateinamen, Angabe zur Biopsie (und damit zur Anzahl) fehlt
    StartKonsole.main(argumente("konfig_hks.xml", "123456789_P0000002_20240115.HKSD"));

    assertEquals(2, Main.m_nReturn);
    assertEquals(Set.of("HKS-FEHL", "HKS-KONV"), meldungen());
    // die Startklasse der Dermatologen laedt deren Meldungen, nicht die der Nicht-Dermatologen
    assertTrue(XPMProfile.getInstance().getMeldungen() instanceof XPMMeldungen);
  }

  @Test
  void fehlerhafteDokumentationNichtDermatologe()
    throws Exception
  {
    // Patienten-ID passt nicht zum Dateinamen, Gesundheitsuntersuchung fehlt, Versicherter unter 35
    StartKonsole_ND.main(argumente("konfig_hks_nd.xml", "123456789_P0000002_20240115.HKSND"));

    assertEquals(2, Main.m_nReturn);
    assertEquals(Set.of("HKS-FEHL", "HKS-H03a", "HKS-KONV"), meldungen());
    assertTrue(XPMProfile.getInstance().getMeldungen() instanceof XPMMeldungenND);
  }

  @Test
  void untersuchungsdatumMitMonat13()
    throws Exception
  {
    // 2023-13-15 ist kein Datum und wird nicht in den Januar 2024 gerollt
    StartKonsole.main(argumente("konfig_hks.xml", "datum/123456789_P0000001_20240115.HKSD"));

    assertEquals(2, Main.m_nReturn);
    assertEquals(Set.of("HKS-FRMT"), meldungen());
  }

  @Test
  void ohneSystemdatumspruefung()
    throws Exception
  {
    // ohne Zukunftspruefung wird das Untersuchungsdatum trotzdem gelesen, das Alter also geprueft
    String[] argumente = Arrays.copyOf(argumente("konfig_hks_nd.xml", "123456789_P0000002_20240115.HKSND"), 10);
    argumente[8] = "-d";
    argumente[9] = "deactivateSystemDateCheck=true";
    try
    {
      StartKonsole_ND.main(argumente);
    }
    finally
    {
      DatenPool.getInstance().add("deactivateSystemDateCheck", null);
    }

    assertEquals(2, Main.m_nReturn);
    assertEquals(Set.of("HKS-FEHL", "HKS-H03a", "HKS-KONV"), meldungen());
  }

  private String[] argumente(String sKonfiguration, String sDokument)
  {
    return new String[] { "-c", "030_hks/src/main/config/" + sKonfiguration, "-f", cDATEN + sDokument,
                          "-p", "FehlerListe=" + m_Ausgabe.resolve("FehlerListe.xml"),
                          "-p", "StatistikListe=" + m_Ausgabe.resolve("Statistik.xml") };
  }

  // Meldungsnummern der Fehlerliste ohne Zusatz wie " (F*/18)"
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
