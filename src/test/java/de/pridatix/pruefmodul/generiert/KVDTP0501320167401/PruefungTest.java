package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.pridatix.pruefmodul.generiert.AltModulPruefung;

import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Älteres KVDT-Praxis-Modul (Abrechnung 3/2016) über den Kernel; sein Container entsteht nach dem
 * des KVDT-Moduls, dessen Stammdaten er mitbenutzt.
 */
class PruefungTest
{
  @TempDir
  Path m_Ausgabe;

  @AfterEach
  void modulEntladen()
    throws Exception
  {
    // The profile is a singleton. It is unloaded so that the next test loads its module afresh.
    XPMProfile.getInstance().unload();
  }

  @Test
  void pruefung()
    throws Exception
  {
    // This uses the three-argument form, because the configuration lies in 031_pridatix and not in
    // a module folder of the usual naming.
    AltModulPruefung pruefung = new AltModulPruefung("031_pridatix/src/main/kvdtp/konfig.xml", "KVDTP0501320167401", m_Ausgabe);
    assertEquals(0, pruefung.pruefe("Z01721234500_05.10.2016_10.00.CON"));

    // Zeichensatz nicht 4, ADT-Version von 2026, Diagnosesicherheit fehlt
    assertEquals(2, pruefung.pruefe("fehler/Z01721234500_05.10.2016_10.00.CON"));
    Set<String> meldungen = pruefung.meldungen();
    // Info R202 (IK nicht in der Stammdatei) hängt davon ab, ob der Kernel beim Laden der
    // Kostenträger-Stammdatei deren IK-Verzeichnis mitnimmt
    meldungen.remove("KVDT-R202");
    assertEquals(Set.of("KVDT-R182", "KVDT-R484", "KVDT-R813"), meldungen);
  }
}
