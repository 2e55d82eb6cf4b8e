package de.pridatix.pruefmodul.generiert.EVCO0508420187401;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.pridatix.pruefmodul.generiert.AltModulPruefung;

import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Folgedokumentation COPD (009_EVCO0508420187401) über den Kernel.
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
    AltModulPruefung pruefung = new AltModulPruefung("009_EVCO0508420187401", m_Ausgabe);
    assertEquals(0, pruefung.pruefe("123456789_1234567_20240115.EVCO"));

    // KTAB passt nicht zum IK, FEV1-Wert nicht im Format nnn.n, Exazerbationen fehlen, "Keine" zusammen mit "Dauermedikation"
    assertEquals(2, pruefung.pruefe("fehler/123456789_1234567_20240115.EVCO"));
    assertEquals(Set.of("COPD-003", "COPD-004", "DMP-002", "DMP-048"), pruefung.meldungen());

    // Unterschrifts-, Kopfdaten- und Versicherungsschutzende-Datum mit Monat 13; ohne Unterschriftsdatum kein Alter (DMP-073)
    assertEquals(2, pruefung.pruefe("datum/123456789_1234567_20241315.EVCO"));
    assertEquals(Set.of("DMP-036", "DMP-073"), pruefung.meldungen());
  }
}
