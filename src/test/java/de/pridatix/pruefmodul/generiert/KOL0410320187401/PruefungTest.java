/*
 * Checks the colonoscopy module in the kernel with three files: a valid one returning 0, one with
 * content faults and one with an impossible birth date, both returning 2.
 */
package de.pridatix.pruefmodul.generiert.KOL0410320187401;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.pridatix.pruefmodul.generiert.AltModulPruefung;

import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Früherkennungs-Koloskopie (013_KOL0410320187401) über den Kernel.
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
    AltModulPruefung pruefung = new AltModulPruefung("013_KOL0410320187401", m_Ausgabe);
    assertEquals(0, pruefung.pruefe("123456789_1234567_20240115.38a"));

    // Zoekum nicht erreicht ohne Grund, "ohne Befund" zusammen mit "Sonstiges", Diagnose fehlt
    assertEquals(2, pruefung.pruefe("fehler/123456789_1234567_20240115.38a"));
    // Three described faults yield five distinct numbers; because the sets are compared for
    // equality, none may be missing and none may be extra.
    assertEquals(Set.of("KOL-005", "KOL-007", "KOL-008", "KOL-011", "KOL-013"), pruefung.meldungen());

    // Geburtsdatum 30. Februar
    assertEquals(2, pruefung.pruefe("datum/123456789_1234567_20240115.38a"));
    // The 30 February birth date must produce KOL-002 alone, with no further messages in the error
    // list.
    assertEquals(Set.of("KOL-002"), pruefung.meldungen());
  }
}
