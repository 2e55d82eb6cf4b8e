/*
 * Checks the Diabetes type 2 follow-up module in the kernel: a valid file must return 0, and a
 * faulty one must return 2 with exactly the three expected message numbers.
 */
package de.pridatix.pruefmodul.generiert.EVD20610420187401;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.pridatix.pruefmodul.generiert.AltModulPruefung;

import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Folgedokumentation Diabetes mellitus Typ 2 (010_EVD20610420187401) über den Kernel.
 */
class PruefungTest
{
  @TempDir
  Path m_Ausgabe;

  @AfterEach
  void modulEntladen()
    throws Exception
  {
    // Unloads the profile singleton after each test, so the module loaded here does not stay
    // loaded for later tests in the same JVM.
    XPMProfile.getInstance().unload();
  }

  @Test
  void pruefung()
    throws Exception
  {
    AltModulPruefung pruefung = new AltModulPruefung("010_EVD20610420187401", m_Ausgabe);
    assertEquals(0, pruefung.pruefe("123456789_1234567_20240115.EVD2"));

    // falsche Einheit beim HbA1c, unzulässige Angabe zu Metformin, Hypoglykämien fehlen
    assertEquals(2, pruefung.pruefe("fehler/123456789_1234567_20240115.EVD2"));
    assertEquals(Set.of("DM2-EINH", "DM2-FEHL", "DM2-ZUL"), pruefung.meldungen());
  }
}
