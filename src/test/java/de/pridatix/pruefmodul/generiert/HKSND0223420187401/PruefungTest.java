/*
 * Runs the skin cancer screening module for non-dermatologists through the kernel via
 * AltModulPruefung: 0 for a valid file, and 2 with exactly three message numbers for a faulty one.
 */
package de.pridatix.pruefmodul.generiert.HKSND0223420187401;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.pridatix.pruefmodul.generiert.AltModulPruefung;

import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * eHautkrebs-Screening Nicht-Dermatologe (012_HKSND0223420187401) über den Kernel.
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
    AltModulPruefung pruefung = new AltModulPruefung("012_HKSND0223420187401", m_Ausgabe);
    assertEquals(0, pruefung.pruefe("123456789_1234567_20240115.HKSND"));

    // Patient unter 35, unzulässige Angabe zur Gesundheitsuntersuchung, Malignes Melanom fehlt
    assertEquals(2, pruefung.pruefe("fehler/123456789_1234567_20240115.HKSND"));
    // meldungen reads the FehlerListe.xml of the latest run and keeps only the text before the
    // first space of each FEHLER_NR, so a number with a bracketed suffix still matches.
    assertEquals(Set.of("HKS-FEHL", "HKS-H03a", "HKS-ZUL"), pruefung.meldungen());
  }
}
