/*
 * Builds a temporary working directory with the assistant's two configurations, a KVDT billing
 * file, the data containers from the build, a jar holding only the module information, the XKM
 * system files and a public key. It then runs this class's own main through XKMTestumgebung.starte
 * with that directory. That main runs the check thread and then the encryption thread one after
 * the other. It folds both results into the exit code, which the test expects to be 0.
 */
package de.pridatix.xpm.core.assistant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.pridatix.xkm.XKMTestumgebung;
import de.pridatix.xpm.core.util.Quartal;

import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Prüfung und Verschlüsselung des Prüfassistenten (XPMThread, XKMThread) in einer eigenen JVM: der
 * Assistent arbeitet mit relativen Pfaden (Bin/, System/) im Arbeitsverzeichnis, hier einem
 * temporären Verzeichnis wie target/assistent. Das Fenster braucht ein Display (xvfb-run).
 */
class PruefAssistentTest
{
  /**
   * Source of the two assistant configuration files copied into the working directory.
   */
  private static final Path ASSISTENT = Paths.get("001_pridatix/src/main/assistent");
  private static final String ABRECHNUNG = "Z01721234500_02.07.2026_10.00.CON";

  @TempDir
  Path dir;

  /** Die Schritte des Assistenten nach Auswahl von Datei und Quartal; Exitcode 10 * Prüfung + Kryptomodul */
  public static void main(String[] args) throws Exception
  {
    // Built from the -c, -k and -f arguments the test passes.
    PruefAssistent assistent = new PruefAssistent(args);
    // Set directly in place of the user's choice; it matches the Quartal("22026") used for
    // encryption.
    assistent.sQuartal_ = "2/2026";
    XPMThread pruefung = new XPMThread(assistent);
    pruefung.start();
    // The check is joined before the encryption thread starts, so the two never overlap and
    // nXPMRet_ is final when read.
    pruefung.join();
    // Encrypts into Ziel, where the test later looks for the .XKM file.
    XKMThread verschluesselung = new XKMThread(assistent, "Ziel", new Quartal("22026"), Boolean.FALSE);
    verschluesselung.start();
    verschluesselung.join();
    // For example, check 1 and crypto 0 give exit code 10, and check 0 and crypto 2 give 2; both 0
    // gives 0.
    System.exit(10 * assistent.nXPMRet_ + assistent.nKMRet_);
  }

  @Test
  void pruefenUndVerschluesseln() throws Exception
  {
    // die Pruefung "Datum nicht in der Zukunft" haengt vom Tagesdatum ab
    Files.writeString(dir.resolve("konfigPruefmodul.xml"), Files.readString(ASSISTENT.resolve("konfigPruefmodul.xml"),
      StandardCharsets.ISO_8859_1).replace("<deactivateR304>nein<", "<deactivateR304>ja<"), StandardCharsets.ISO_8859_1);
    Files.copy(ASSISTENT.resolve("konfigKryptomodul.xml"), dir.resolve("konfigKryptomodul.xml"));
    // The billing file sits in the working directory and is passed by its bare name with -f.
    Files.copy(Paths.get("src/test/resources/kvdt", ABRECHNUNG), dir.resolve(ABRECHNUNG));
    // Relative folders the assistant reads and writes below the working directory.
    for (String s : new String[] { "Pruefmodul", "Listen", "Codiert", "Ziel", "Bin", "System/keys" })
      Files.createDirectories(dir.resolve(s));
    // Datencontainer und Stammdateien schreibt der Build nach 032_kvdt/target
    try (DirectoryStream<Path> bins = Files.newDirectoryStream(Paths.get("032_kvdt/target"), "*.bin"))
    {
      // Every .bin file from 032_kvdt/target is copied into Pruefmodul, so the build output has to
      // exist beforehand.
      for (Path bin : bins)
        Files.copy(bin, dir.resolve("Pruefmodul").resolve(bin.getFileName()));
    }
    Files.copy(Paths.get("032_kvdt/src/main/buildResources/xdtdata.egk.xsd"), dir.resolve("Pruefmodul/xdtdata.egk.xsd"));
    // Pruefbibliothek: die Modulinformation, die Klassen liegen im Klassenpfad
    try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(dir.resolve("Bin/xpm-kvdt-praxis-22026.jar"))))
    {
      jar.putNextEntry(new JarEntry("modulInformation.properties"));
      jar.write(Files.readAllBytes(Paths.get("032_kvdt/src/main/resources/modulInformation.properties")));
    }
    Files.copy(XKMTestumgebung.XKM.resolve("System/schluesselintern.xml"), dir.resolve("System/schluesselintern.xml"));
    Files.copy(XKMTestumgebung.jasper(), dir.resolve("System/XKMProtokoll.jasper"));
    Path[] paar = XKMTestumgebung.schluesselPaar(dir.resolve("paar"));
    // The same public key is stored under both the V09 and V10 names, so a lookup of either name
    // finds a key.
    Files.copy(paar[0], dir.resolve("System/keys/Oeffentlich_KV_V09.pub"));
    Files.copy(paar[0], dir.resolve("System/keys/Oeffentlich_KV_V10.pub"));

    // Runs this class's main with dir as the working directory, matching the relative paths used
    // above.
    XKMTestumgebung.Lauf lauf = XKMTestumgebung.starte(dir, PruefAssistentTest.class.getName(),
      "-c", "konfigPruefmodul.xml", "-k", "konfigKryptomodul.xml", "-f", ABRECHNUNG);

    assertEquals(0, lauf.nRetCode, lauf.sAusgabe);
    // The communication record written to Listen must begin with 0138000KOMU.
    assertTrue(Files.readString(dir.resolve("Listen/KommunikationsSatz.txt"), StandardCharsets.ISO_8859_1).startsWith("0138000KOMU"));
    // Encrypted output keeps the input name plus .XKM in Ziel and must not be empty.
    assertTrue(Files.size(dir.resolve("Ziel/" + ABRECHNUNG + ".XKM")) > 0);
  }
}
