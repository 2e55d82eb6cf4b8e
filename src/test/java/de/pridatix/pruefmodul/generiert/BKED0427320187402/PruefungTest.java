package de.pridatix.pruefmodul.generiert.BKED0427320187402;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.pridatix.pruefmodul.generiert.AltModulPruefung;

import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Erstdokumentation Brustkrebs (002_BKED0427320187402) über den Kernel.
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
    AltModulPruefung pruefung = new AltModulPruefung("002_BKED0427320187402", m_Ausgabe);
    assertEquals(0, pruefung.pruefe("123456789_1234567_20240115.EBK"));

    // Erstmanifestation nach dem Unterschriftsdatum, zwei Behandlungsstatus, Lymphödem fehlt
    assertEquals(2, pruefung.pruefe("fehler/123456789_1234567_20240115.EBK"));
    assertEquals(Set.of("BKA-004", "BKA-015", "BKA-031"), pruefung.meldungen());

    // Versicherungsschutzende nicht als JJJJ-MM-TT: nur die Formatmeldung, die Prüfung läuft weiter
    assertEquals(2, pruefung.pruefe("datum/123456789_1234567_20240115.EBK"));
    assertEquals(Set.of("BKA-044"), pruefung.meldungen());

    // Versicherungsschutzende mit Monat 13: ungültiges Datum, nicht in den Januar des Folgejahres gerollt
    assertEquals(2, pruefung.pruefe("datum/monat/123456789_1234567_20240115.EBK"));
    assertEquals(Set.of("BKA-044"), pruefung.meldungen());

    // Unterschrifts- und Kopfdatendatum mit Monat 13
    assertEquals(2, pruefung.pruefe("datum/123456789_1234567_20241315.EBK"));
    assertEquals(Set.of("BKA-044"), pruefung.meldungen());
  }
}
