/*
 * Runs the Diabetes type 1 module through the kernel command line via AltModulPruefung: a valid
 * file must return 0, a faulty one 2 with exactly three message numbers.
 */
package de.pridatix.pruefmodul.generiert.EED10509420187401;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.pridatix.pruefmodul.generiert.AltModulPruefung;

import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Erstdokumentation Diabetes mellitus Typ 1 (005_EED10509420187401) über den Kernel.
 */
class PruefungTest
{
  @TempDir
  Path m_Ausgabe;

  @AfterEach
  void modulEntladen()
    throws Exception
  {
    XPMProfile.getInstance().unload();
  }

  @Test
  void pruefung()
    throws Exception
  {
    // The folder name "005_EED10509420187401" gives the configuration file inside that folder and,
    // without its first four characters, the data folder "EED10509420187401" under
    // src/test/resources.
    AltModulPruefung pruefung = new AltModulPruefung("005_EED10509420187401", m_Ausgabe);
    assertEquals(0, pruefung.pruefe("123456789_1234567_20240115.EED1"));

    // unzulässige Angabe zu Raucher, HbA1c ausserhalb des Wertebereichs, Dokumentationsintervall fehlt
    assertEquals(2, pruefung.pruefe("fehler/123456789_1234567_20240115.EED1"));
    assertEquals(Set.of("DM1-FEHL", "DM1-WERT", "DM1-ZUL"), pruefung.meldungen());
  }
}
