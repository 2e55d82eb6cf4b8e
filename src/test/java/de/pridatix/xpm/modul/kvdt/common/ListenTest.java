/*
 * Runs the KVDT practice console start on sample billing files and sends the sort, handover,
 * bracket and case lists into a temporary folder, then reads those lists back and compares their
 * rows with the expected ones. Setup extends the thread's context class loader with the module's
 * resources folder and clears Main.m_bSystemExit before each run. Teardown unloads the XPMProfile
 * singleton and restores the loader, so the next test starts from a fresh state. zeilen turns the
 * rows of an XML list into pipe-joined strings, and jasperZeilen does the same for the Jasper CSV
 * export.
 */
package de.pridatix.xpm.modul.kvdt.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.pridatix.xpm.core.Main;
import de.pridatix.xpm.modul.kvdt.praxis.XPMProfile;
import de.pridatix.xpm.modul.kvdt.praxis.start.StartKonsole;

import java.io.File;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Fuellung der Listen einer KVDT-Abrechnung: die Scheine laufen ueber die sortierte Fallablage
 * (util.FileMap) in die Sortier- und Abgabelisten, je nach Format ueber den XML-Export oder die
 * zeilenweise Jasper-Fuellung.
 */
class ListenTest
{
  private static final String cDATEN = "src/test/resources/kvdt/";
  private static final String cGUT = "Z01721234500_02.07.2026_10.00.CON";
  /**
   * Both tests use this second file: the archive test packs it together with cGUT.
   */
  private static final String cFEHLER = "Z01721234500_02.07.2026_11.00.CON";

  /**
   * Saved in setup so teardown can put the caller's loader back.
   */
  private ClassLoader m_AlterLoader;

  @TempDir
  Path m_Ausgabe;

  @BeforeEach
  void modulEinbinden()
    throws Exception
  {
    m_AlterLoader = Thread.currentThread().getContextClassLoader();
    // The previous loader is the parent, so classes it already resolves still resolve, and the new
    // loader only adds the resources folder.
    Thread.currentThread().setContextClassLoader(new URLClassLoader(
      new URL[] { new File("032_kvdt/src/main/resources/").toURI().toURL() }, m_AlterLoader));
    Main.m_bSystemExit = false;
  }

  @AfterEach
  void modulEntladen()
    throws Exception
  {
    // Unloading here means the next test loads the profile again instead of reusing the state of
    // this run.
    XPMProfile.getInstance().unload();
    Thread.currentThread().setContextClassLoader(m_AlterLoader);
  }

  @Test
  void listenEinerAbrechnung()
    throws Exception
  {
    // Eingabefolge: Zander (72102), Muster zweimal (72101, geklammert), Vogel (72102, Vorquartal),
    // Albers (72101, Ueberweisung); sortiert wird nach VKNR und Name (KV-Stamm 72)
    pruefe("-f", cDATEN + cGUT);

    // Rows are sorted by VKNR first and then by name: the two 72101 rows come before the two 72102
    // rows, and Albers comes before Muster within 72101.
    assertEquals(List.of("72101/00|1|Albers, Hans", "72101/00|2|Muster, Erika", "72101/00|2|Muster, Erika",
                         "72102/00|1|Vogel, Anna", "72102/00|2|Zander, Paul"),
                 zeilen(m_Ausgabe.resolve("Sortier.xml"), "VKNR_KTAB", "FALL_NR", "NAME"));
    // Ueberweisungsscheine werden nicht abgegeben
    assertEquals(List.of("72101/00|2|Muster, Erika", "72101/00|2|Muster, Erika",
                         "72102/00|1|Vogel, Anna", "72102/00|2|Zander, Paul"),
                 jasperZeilen(m_Ausgabe.resolve("ScheinAbgabe.csv")));
    // beide Scheine der Patientin in einer Klammer
    assertEquals(List.of("1|Muster, Erika|2", "1|Muster, Erika|2"),
                 zeilen(m_Ausgabe.resolve("Klammer.xml"), "GROUP_ID", "NAME", "KLAMMERUNG"));
    // je Kostentraeger M/F/R, Gesamt, Vorquartal; die Klammer zaehlt als ein Fall
    assertEquals(List.of("VKNR_KTAB;NAME;STATUS_M;STATUS_F;STATUS_R;GESAMT;VORQUARTAL;AMB_STA",
                         "72101/00;Musterkasse Nord;0;1;1;2;0;Ambulant",
                         "72102/00;Beispiel BKK;2;0;0;2;1;Ambulant"),
                 Files.readAllLines(m_Ausgabe.resolve("Fall.csv"), Charset.forName("ISO-8859-15")));
  }

  @Test
  void fallablageJeDateiDesArchivs()
    throws Exception
  {
    // The archive is written inside the temporary folder, so JUnit removes it after the test.
    Path zip = m_Ausgabe.resolve("abrechnung.zip");
    try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip)))
    {
      for (String sDatei : new String[] { cGUT, cFEHLER })
      {
        out.putNextEntry(new ZipEntry(sDatei));
        // The cast selects the Files.copy(Path, OutputStream) overload, which writes the file into
        // the entry that is currently open.
        Files.copy(Path.of(cDATEN, sDatei), (OutputStream) out);
        out.closeEntry();
      }
    }

    // With -z each member of the archive gets its own lists, named after the member, as the
    // assertions on cGUT + ".Sortier.xml" and cFEHLER + ".Sortier.xml" show.
    pruefe("-z", zip.toString());

    // die zweite Datei hat nur den Schein von Zander, die Faelle der ersten bleiben nicht stehen
    assertEquals(5, zeilen(m_Ausgabe.resolve(cGUT + ".Sortier.xml"), "NAME").size());
    assertEquals(List.of("72102/00|1|Zander, Paul"),
                 zeilen(m_Ausgabe.resolve(cFEHLER + ".Sortier.xml"), "VKNR_KTAB", "FALL_NR", "NAME"));
  }

  /**
   * Every list gets an output path plus a format key; the ';' separator of FallListe matches the
   * header line expected in Fall.csv.
   */
  private void pruefe(String sOption, String sDatei)
  {
    // die Daten liegen im Quartal 2/2026, unabhaengig vom Tagesdatum
    StartKonsole.main(new String[] { "-c", "032_kvdt/src/main/config/kvdt_praxis.xml", sOption, sDatei,
                                     "-p", "deactivateR304=ja",
                                     "-p", "SortierListe=" + m_Ausgabe.resolve("Sortier.xml"),
                                     "-p", "SortierListe@Format=XML",
                                     "-p", "ScheinAbgabeListe=" + m_Ausgabe.resolve("ScheinAbgabe.csv"),
                                     "-p", "ScheinAbgabeListe@Format=JRCSV",
                                     "-p", "KlammerListe=" + m_Ausgabe.resolve("Klammer.xml"),
                                     "-p", "KlammerListe@Format=XML",
                                     "-p", "FallListe=" + m_Ausgabe.resolve("Fall.csv"),
                                     "-p", "FallListe@Format=CSV",
                                     "-p", "FallListe@Trennzeichen=;" });
  }

  // Zeilen einer XML-Liste, je Zeile die Felder mit '|' verbunden
  private static List<String> zeilen(Path datei, String... felder)
    throws Exception
  {
    // Only "zeile" elements count as rows; each row must contain every requested field, because
    // item(0) is read without a check.
    NodeList zeilen = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(datei.toFile())
      .getElementsByTagName("zeile");
    List<String> ergebnis = new ArrayList<>();
    for (int i = 0; i < zeilen.getLength(); i++)
    {
      List<String> werte = new ArrayList<>();
      for (String feld : felder)
        werte.add(((Element) zeilen.item(i)).getElementsByTagName(feld).item(0).getTextContent());
      ergebnis.add(String.join("|", werte));
    }
    return ergebnis;
  }

  // Datenzeilen des Jasper-CSV-Exports (VKNR/KTAB, Fall, Name)
  private static List<String> jasperZeilen(Path datei)
    throws Exception
  {
    List<String> ergebnis = new ArrayList<>();
    for (String zeile : Files.readAllLines(datei))
    {
      // Splits on a comma only when an even number of double quotes follows it, so commas inside
      // quoted text stay put. For example, 72101/00,x,2,"Muster, Erika" gives four columns,
      // because the comma before Erika has one quote after it.
      String[] spalten = zeile.split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)");
      // Keeps only data rows whose first column looks like 12345/67, which drops the header and
      // any other lines.
      if (spalten[0].matches("\\d{5}/\\d{2}"))
        ergebnis.add(spalten[0] + "|" + spalten[2] + "|" + spalten[3].replace("\"", ""));
    }
    return ergebnis;
  }
}
