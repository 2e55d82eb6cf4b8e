package de.pridatix.pruefmodul.generiert.EEAB0516320187401;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.pridatix.pruefmodul.generiert.AltModulPruefung;

import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Erstdokumentation Asthma bronchiale (003_EEAB0516320187401) über den Kernel.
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
    AltModulPruefung pruefung = new AltModulPruefung("003_EEAB0516320187401", m_Ausgabe);
    assertEquals(0, pruefung.pruefe("123456789_1234567_20240115.EEAB"));

    // falsche Einheit des Peak-Flow-Werts, Asthma als Begleiterkrankung, Dokumentationsintervall fehlt
    assertEquals(2, pruefung.pruefe("fehler/123456789_1234567_20240115.EEAB"));
    assertEquals(Set.of("DMP-002", "DMP-043", "DMP-044"), pruefung.meldungen());

    // Unterschrifts-, Kopfdaten- und Versicherungsschutzende-Datum mit Monat 13; ohne Unterschriftsdatum kein Alter (DMP-071)
    assertEquals(2, pruefung.pruefe("datum/123456789_1234567_20241315.EEAB"));
    assertEquals(Set.of("DMP-036", "DMP-071"), pruefung.meldungen());
  }
}
