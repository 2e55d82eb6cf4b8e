package de.pridatix.xkm.zip;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/*
 * Schreibt - je nach Format - über den Outputstream einzelne Bytes.
 * Die Konstanten stehen in der Klasse KbvZipFormat.
 *
 * Achtung, diese Klasse ist keine Outputklasse.
 * Sie leitet lediglich an die richtige passende Klasse weiter.
 *
 */

public class KbvZipOutputStream extends OutputStream {

  protected OutputStream outputStream;
  protected KbvZipFormat vdxZipFormat;
  protected ZipOutputStream zos;


  /**
   * Konstruktor für einen Komprimier-Stream.
   *
   * GZip komprimiert eine Datei. Der Dateiname spielt dabei keine Rolle.
   *
   * ZIP hingegen kann gleich mehrere Dateien beim Öffnen komprimiert abspeichern.
   * Dieses Programm verarbeitet immer nur eine Datei, es ist also für den Dateiname
   * im Zip frei.
   *
   *
   * @param sZipFilename          Name der kompletten zu schreibenden Zip-Datei.
   * @param sCompressedFilename   Name der Datei innerhalb der Zip-Datei. Wird nur für ZIP benötigt.
   * @param vdxZipFormat          Das zu schreibende Format.
   * @throws FileNotFoundException  Wenn sich die Datei nicht öffnen lässt.
   * @throws IOException            Wenn die Datei nicht verwendet werden kann.
   */
  public KbvZipOutputStream(final String sZipFilename, final String sCompressedFilename, final KbvZipFormat vdxZipFormat)
  throws FileNotFoundException, IOException {

    if ( vdxZipFormat == KbvZipFormat.GZIP) {
      // GZIP keeps no inner file name, so sCompressedFilename is ignored here.
      outputStream = new GZIPOutputStream(new FileOutputStream(sZipFilename));
    }
    else if ( vdxZipFormat == KbvZipFormat.ZIP ) {
      final File        zipFile = new File(sZipFilename);

      zos = new ZipOutputStream(new FileOutputStream(zipFile));
      // The single entry is opened at once, so every later write goes into it.
      zos.putNextEntry(new ZipEntry(sCompressedFilename));
      // zos is kept separately because closing must end the entry before the archive is closed.
      this.outputStream = zos;
    }
  } // c'tor



  @Override
  public void close() throws IOException {
    if ( vdxZipFormat == KbvZipFormat.ZIP ) {
      zos.closeEntry();
    }
    outputStream.close();
  } // methode



  @Override
  public void write(final int b) throws IOException {
    // Each byte goes to the compressing stream. For ZIP it lands in the one entry opened by the
    // constructor.
    outputStream.write(b);
  } // methode

} // class
