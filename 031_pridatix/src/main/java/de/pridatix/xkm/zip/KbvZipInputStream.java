package de.pridatix.xkm.zip;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;

/*
 * Entscheidet in welchem zip-format hier eine Daten kommen und bietet den
 * InputStream an.
 *
 * Achtung, diese Klasse ist keine Inputklasse.
 * Sie leitet lediglich an die richtige passende Klasse weiter.
 *
 */

public class KbvZipInputStream extends InputStream {

  protected InputStream inputStream;


  /**
   * Versucht die Datei zuerst über die GZip Klasse zu öffnen.
   *
   * Tritt dabei eine IOException auf, wird die Datei als ZIP Datei geöffnet
   * und das erste Element referenziert; gelesen wird dann dessen Inhalt.
   *
   * @param sFilename   Kompletter Dateiname
   * @throws FileNotFoundException  Wenn die Datei nicht geöffnet werden kann.
   * @throws ZipException           Wenn kein Zip und kein Gz Format.
   */

  public KbvZipInputStream(String sFilename) throws FileNotFoundException, ZipException {
    KbvZipFormat kbvZipFormat = KbvZipFormat.NOZIP;

    // als GZIP versuchen
    try {
      // The GZIP header is read here, so any IOException means the file is not GZIP.
      this.inputStream = new GZIPInputStream(new FileInputStream(sFilename));
      kbvZipFormat = KbvZipFormat.GZIP;
    } catch (IOException e) { }

    // als ZIP versuchen, nur wenn nicht schon gz
    if (kbvZipFormat != KbvZipFormat.GZIP) {
      // Opened outside the try, so a missing file ends in FileNotFoundException, not in a silent
      // fallback.
      ZipInputStream zis = new ZipInputStream(new FileInputStream(sFilename));
      try {
        ZipEntry thisEntry = zis.getNextEntry();
        if (thisEntry != null) {
          // The stream now points at the first entry's content. Reads return only that entry.
          this.inputStream = zis;
          kbvZipFormat = KbvZipFormat.ZIP;
        }
      } catch (IOException e) {}
    }

    if ( kbvZipFormat == KbvZipFormat.NOZIP ) {
      throw new ZipException("Unbekanntes Zip-Format");
    }

  } // c'tor



  @Override
  public void close() throws IOException {
    inputStream.close();
  } // methode



  @Override
  public int read() throws IOException {
    // Only single-byte reads are forwarded; bulk reads use InputStream's byte-by-byte default.
    return inputStream.read();
  }

} // class
