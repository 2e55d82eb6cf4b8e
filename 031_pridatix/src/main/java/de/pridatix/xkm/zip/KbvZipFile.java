package de.pridatix.xkm.zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/*
 * Ermittelt Informationen über eine ZIP/GZ-Datei.
 *
 */

public class KbvZipFile {

  /**
   * Stays NOZIP unless one of the format checks in the constructor succeeds.
   */
  protected KbvZipFormat kbvZipFormat = KbvZipFormat.NOZIP;
  protected String sZipFilename,
                   sFirstFilename;


  /**
   * Liest die genannte Datei und bestimmt, ob es sich um eine ZIP-Datei handelt.
   *
   * Bei GZIP wird der GZIP sichtbare Dateiname ohne .gz als Dateiname verwendet!
   *
   * @param sZipFilename  Die zu untersuchende Datei.
   * @throws FileNotFoundException Wenn die Datei nicht gefunden wurde.
   */
  public KbvZipFile(String sZipFilename) throws FileNotFoundException {
    InputStream inputStream = null;

    // Pfad/Name retten
    this.sZipFilename = sZipFilename;

    // existiert die Datei?
    if ( !new File(sZipFilename).exists() ) {
      throw new FileNotFoundException("Datei "+sZipFilename+" nicht gefunden");
    }

    // versuchen als GZIP
    FileInputStream gzFis = null;
    try {
      // verifizieren
      gzFis = new FileInputStream(sZipFilename);
      inputStream = new GZIPInputStream(gzFis);

      // wenn diese Zeilen nicht ausgeführt werden (weil Exception), dann handelt es sich nicht um GZIP
      kbvZipFormat = KbvZipFormat.GZIP;
      // For GZIP the visible name is the file's own path minus ".gz", e.g. "daten.xml.gz" becomes
      // "daten.xml". Other endings are kept unchanged.
      sFirstFilename = sZipFilename;
      // The check ignores case, so ".GZ" is stripped as well.
      if ( sFirstFilename.toLowerCase().endsWith(".gz") ) {
        sFirstFilename = sFirstFilename.substring(0,sFirstFilename.length()-3);
      }

    } catch (IOException e) {
      if ( inputStream == null && gzFis != null ) {
        try { gzFis.close(); } catch (IOException e2) {}
      }
    }

    // versuchen als ZIP, nur wenn nicht schon gz
    if ( kbvZipFormat != KbvZipFormat.GZIP ) {
      // Tried only when GZIP failed. A file is taken as ZIP only if it has at least one entry, so
      // an empty ZIP stays NOZIP.
      ZipInputStream zis = null;
      try {
        zis = new ZipInputStream(new FileInputStream(sZipFilename));
        ZipEntry       thisEntry = zis.getNextEntry();
        if ( thisEntry != null ) {
          inputStream   = zis;
          kbvZipFormat  = KbvZipFormat.ZIP;
          // Only the first entry's name is kept, even if the archive holds more.
          sFirstFilename = thisEntry.getName();
        }
      } catch (IOException e) {}
      if ( zis != null && inputStream != zis ) {
        try { zis.close(); } catch (IOException e) {}
      }
    }

    // aufräumen
    if ( inputStream != null ) {
      try {
        inputStream.close();
      } catch ( IOException e ) {}
    }

  } // c'tor



  public String getFirstFilename() {
    return sFirstFilename;
  } // getFirstFilename


  /**
   * Returns -1 for NOZIP or an unreadable ZIP. GZIP always counts as exactly one file.
   */
  public int countFiles() {
    if ( kbvZipFormat == KbvZipFormat.NOZIP ) {
      return -1;
    }
    if ( kbvZipFormat == KbvZipFormat.GZIP ) {
      return 1;
    }

    // kein Nullpointer Gefahr, bei NOZIP wurde bereits vorher abgesprungen
    ZipFile zipFile = null;
    try {
      // Opens the archive again here, because the constructor has already closed its stream.
      zipFile = new ZipFile(sZipFilename);
      return zipFile.size();
    } catch (IOException e) {
      return -1;
    } finally {
      try {if (zipFile!=null) { zipFile.close(); }} catch (IOException e) {}
    }
  }


  public KbvZipFormat getFormat() {
    return kbvZipFormat;
  }


  public boolean isZipFile() {
    if ( kbvZipFormat == KbvZipFormat.ZIP ) {
      return true;
    } else {
      return false;
    }
  }

  public boolean isGZipFile() {
    if ( kbvZipFormat == KbvZipFormat.GZIP ) {
      return true;
    } else {
      return false;
    }
  }

  public boolean isCompressedFile() {
    if (  kbvZipFormat != KbvZipFormat.NOZIP ) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * An uncompressed file gets an empty suffix.
   */
  public String getSuffix(){
    if ( kbvZipFormat == KbvZipFormat.GZIP ) {
      return ".gz";
    }
    if ( kbvZipFormat == KbvZipFormat.ZIP ) {
      return ".zip";
    }
    return "";
  }

} // class
