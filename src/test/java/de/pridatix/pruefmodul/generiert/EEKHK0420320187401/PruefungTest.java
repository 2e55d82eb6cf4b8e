/*
 * Checks the coronary heart disease initial documentation module 006 through AltModulPruefung,
 * which runs three samples: a valid one must return status 0, and a sample with content errors and
 * one with month-13 dates must each return 2 together with an exact set of message numbers. The
 * module's XPMProfile singleton is unloaded after the test.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0420320187401;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.pridatix.pruefmodul.generiert.AltModulPruefung;

import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Erstdokumentation koronare Herzkrankheit (006_EEKHK0420320187401) über den Kernel.
 */
class PruefungTest
{
  @TempDir
  Path m_Ausgabe;

  /**
   * JUnit runs this after the test even when an assertion has failed, so the unload always happens
   * before the next test class loads its module.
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
    AltModulPruefung pruefung = new AltModulPruefung("006_EEKHK0420320187401", m_Ausgabe);
    assertEquals(0, pruefung.pruefe("123456789_1234567_20240115.EEKHK"));

    // Geburtsdatum in der Zukunft, set_id fehlt, Betablocker "Ja" und "Nein"
    assertEquals(2, pruefung.pruefe("fehler/123456789_1234567_20240115.EEKHK"));
    // Set equality ignores order and duplicates: a missing or extra message number fails the
    // check, but a number reported twice does not.
    assertEquals(Set.of("DMP-001", "DMP-002", "DMP-041", "DMP-047"), pruefung.meldungen());

    // Unterschrifts-, Kopfdaten- und Versicherungsschutzende-Datum mit Monat 13
    assertEquals(2, pruefung.pruefe("datum/123456789_1234567_20241315.EEKHK"));
    // Only the date message is expected here, so no other rule may fire on this sample.
    assertEquals(Set.of("DMP-036"), pruefung.meldungen());
  }
}
