package de.pridatix.xpm.modul.kvdt.praxis.start;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.pridatix.xpm.core.Main;
import de.pridatix.xpm.modul.kvdt.praxis.XPMProfile;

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
 * Konsolenpruefung einer KVDT-Abrechnung ueber die Startklasse des Moduls. Den Datencontainer
 * schreibt der Build mit den Generatoren des Moduls nach 032_kvdt/target (Konfiguration in
 * 032_kvdt/src/main/config); das Arbeitsverzeichnis ist die Wurzel des Repositorys.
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
    // The relative path again assumes the repository root as working directory.
    Thread.currentThread().setContextClassLoader(new URLClassLoader(
      new URL[] { new File("032_kvdt/src/main/resources/").toURI().toURL() }, m_AlterLoader));
    // Without this, StartKonsole.main would not return so that Main.m_nReturn can be read.
    Main.m_bSystemExit = false;
  }

  @AfterEach
  void modulEntladen()
    throws Exception
  {
    // Unloading the profile keeps one test's configuration out of the next.
    XPMProfile.getInstance().unload();
    Thread.currentThread().setContextClassLoader(m_AlterLoader);
  }

  @Test
  void fehlerhafteAbrechnung()
    throws Exception
  {
    // falsche ADT-Version in 9212, unbekannter ICD, angekuendigtes KADT-Datenpaket fehlt; die Daten
    // liegen im Quartal 2/2026, die Pruefung "Datum nicht in der Zukunft" haengt vom Tagesdatum ab
    StartKonsole.main(new String[] { "-c", "032_kvdt/src/main/config/kvdt_praxis.xml", "-p", "deactivateR304=ja",
                                     "-f", "src/test/resources/kvdt/Z01721234500_02.07.2026_11.00.CON",
                                     "-p", "FehlerListe=" + m_Ausgabe.resolve("FehlerListe.xml"),
                                     "-p", "FehlerListe@Format=XML" });

    // 2 is expected for this run with errors; the error-free run below expects 0.
    assertEquals(2, Main.m_nReturn);
    // Compared as a set, so order and repeated messages do not matter; info messages are already
    // dropped by meldungen.
    assertEquals(Set.of("KVDT-R728", "KVDT-R729", "KVDT-R813", "KVDT-RDP2"), meldungen());
  }

  @Test
  void anforderungsscheinLaborgemeinschaft()
    throws Exception
  {
    // der Ueberweisungsschein von Albers als Anforderungsschein (SU 28) mit ASV-Teamnummer des
    // Ueberweisers (4226) und dessen LANR (4242), ohne Pseudo-LANR (4249): fehlerfrei
    String sDatei = "Z01721234500_02.07.2026_10.00.CON";
    // ISO-8859-1 maps every byte to one char and back, so everything outside the replaced block is
    // written back unchanged. The search text must match exactly, including CRLF; otherwise
    // replace silently changes nothing.
    String sInhalt = Files.readString(Path.of("src/test/resources/kvdt", sDatei), StandardCharsets.ISO_8859_1)
      .replace("011423924\r\n0184218721234500\r\n", "011423928\r\n017410220260601\r\n01042211\r\n0184226001234566\r\n");
    Files.writeString(m_Ausgabe.resolve(sDatei), sInhalt, StandardCharsets.ISO_8859_1);
    StartKonsole.main(new String[] { "-c", "032_kvdt/src/main/config/kvdt_praxis.xml", "-p", "deactivateR304=ja",
                                     "-f", m_Ausgabe.resolve(sDatei).toString(),
                                     "-p", "FehlerListe=" + m_Ausgabe.resolve("FehlerListe.xml"),
                                     "-p", "FehlerListe@Format=XML" });

    assertEquals(0, Main.m_nReturn);
  }

  // Nummern der Warnungen und Fehler der Fehlerliste, z.B. "KVDT-R728" aus "KVDT-R728 (F*/42)"
  private Set<String> meldungen()
    throws Exception
  {
    // Reads the error list written by the run above; each run overwrites it.
    NodeList nummern = DocumentBuilderFactory.newInstance().newDocumentBuilder()
      .parse(m_Ausgabe.resolve("FehlerListe.xml").toFile()).getElementsByTagName("FEHLER_NR");
    Set<String> ergebnis = new TreeSet<>();
    for (int i = 0; i < nummern.getLength(); i++)
    {
      String[] teile = nummern.item(i).getTextContent().replaceAll("<[^>]*>", "").split(" ");
      // Entries whose bracket starts with "(I" are info messages and are not counted.
      if (!teile[1].startsWith("(I"))
        ergebnis.add(teile[0]);
    }
    return ergebnis;
  }
}
