/*
 * Runs the coronary heart disease initial documentation module 007 through AltModulPruefung on
 * three samples: the valid one must give status 0, and the content-error sample and the month-13
 * sample must give 2 with exactly the listed message numbers. An after-each hook unloads the
 * XPMProfile singleton.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0421420187401;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.pridatix.pruefmodul.generiert.AltModulPruefung;

import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Erstdokumentation koronare Herzkrankheit (007_EEKHK0421420187401) über den Kernel.
 */
class PruefungTest
{
  @TempDir
  Path m_Ausgabe;

  /**
   * Because this runs after every test, also a failed one, the module is always unloaded before
   * the next test class starts its own.
   */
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
    AltModulPruefung pruefung = new AltModulPruefung("007_EEKHK0421420187401", m_Ausgabe);
    assertEquals(0, pruefung.pruefe("123456789_1234567_20240115.EEKHK"));

    // unbekannter Kostenträger, "Einschreibung wegen" fehlt, Blutdruck diastolisch über systolisch
    assertEquals(2, pruefung.pruefe("fehler/123456789_1234567_20240115.EEKHK"));
    // Compared as sets, so order and repeats of a message do not matter, but each listed number
    // must appear and no other may.
    assertEquals(Set.of("DMP-002", "DMP-016", "DMP-039", "DMP-067"), pruefung.meldungen());

    // Unterschrifts-, Kopfdaten- und Versicherungsschutzende-Datum mit Monat 13
    assertEquals(2, pruefung.pruefe("datum/123456789_1234567_20241315.EEKHK"));
    assertEquals(Set.of("DMP-036"), pruefung.meldungen());
  }
}
