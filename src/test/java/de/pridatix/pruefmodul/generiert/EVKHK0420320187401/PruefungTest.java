/*
 * Runs the coronary heart disease follow-up documentation module 011 through AltModulPruefung: a
 * valid sample must return 0, and a sample with content errors and one with month-13 dates must
 * each return 2 with exactly the given message numbers. The XPMProfile singleton is unloaded after
 * the test.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0420320187401;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.pridatix.pruefmodul.generiert.AltModulPruefung;

import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Folgedokumentation koronare Herzkrankheit (011_EVKHK0420320187401) über den Kernel.
 */
class PruefungTest
{
  @TempDir
  Path m_Ausgabe;

  /**
   * Runs after the test whether it passed or failed, so the module is unloaded in every case.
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
    AltModulPruefung pruefung = new AltModulPruefung("011_EVKHK0420320187401", m_Ausgabe);
    assertEquals(0, pruefung.pruefe("123456789_1234567_20240115.EVKHK"));

    // unbekannte DMP-Kennzeichnung, wahrgenommene Schulungen und Dokumentationsintervall fehlen, Einweisung doppelt
    assertEquals(2, pruefung.pruefe("fehler/123456789_1234567_20240116.EVKHK"));
    // As sets, the order and repeats of messages are ignored, but any missing or extra number
    // fails.
    assertEquals(Set.of("DMP-002", "DMP-012", "DMP-101"), pruefung.meldungen());

    // Unterschrifts-, Kopfdaten- und Versicherungsschutzende-Datum mit Monat 13
    assertEquals(2, pruefung.pruefe("datum/123456789_1234567_20241315.EVKHK"));
    assertEquals(Set.of("DMP-036"), pruefung.meldungen());
  }
}
