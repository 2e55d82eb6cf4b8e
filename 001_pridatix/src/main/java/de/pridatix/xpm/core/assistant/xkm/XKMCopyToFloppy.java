package de.pridatix.xpm.core.assistant.xkm;

import de.pridatix.xpm.core.XPMException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Kopiert die angegebenen Dateien in das Zielverzeichnis (z.B. eine Diskette).
 * Bei Disketten wird zuvor eine leere Diskette angefordert.
 */
public final class XKMCopyToFloppy {
  /**
   * 0x10000 = 65536 bytes, used for each of the source and the comparison buffer.
   */
  public static final int cBUFFER_SIZE = 0x10000;

  protected ArrayList<String> aFiles_;
  protected String  sDestDir_;
  protected boolean bValidate_;
  protected boolean bFloppy_;
  protected JFrame  parentFrame_;

  /**
   * Konstruktor.
   *
   * @param bValidate  Quell- und Zieldatendvergleich durchfuehren?
   * @param parentFrame  JFrame-Object fuer JOptionPane events
   */
  public
  XKMCopyToFloppy(boolean bValidate, JFrame parentFrame) {
    // Defaults to drive a:, with a trailing slash so that getFileName can append file names
    // directly.
    this("a:/", bValidate, parentFrame);
  }

  /** Spezielleres Ziel (Verzeichnis) angeben. */
  public
  XKMCopyToFloppy(String sDestDir, boolean bValidate, JFrame parentFrame) {
    sDestDir_   = sDestDir;
    bValidate_  = bValidate;
    parentFrame_= parentFrame;
    // Evaluated once here. changeDisk and floppyReinRaus only prompt when this is true.
    bFloppy_    = ConfigFile.isFloppyDir(sDestDir);
    aFiles_     = new ArrayList<String>();
  }

  /** Weiterer Name hinzufuegen. */
  public void
  addFile(String sFile) {
    aFiles_.add(sFile);
  }

  /** Mehrere Namen setzen. */
  public void
  setFiles(ArrayList<String> aFiles) {
    aFiles_ = aFiles;
  }

  /**
   *
   * @param file das aktuell zu kopierende File
   * @return  den gesamten Zieldateinamen
   */
  protected String
  getFileName(final File file) {
    // Plain concatenation, so sDestDir_ must end with a separator: "a:/" + "x.dat" gives
    // "a:/x.dat".
    return sDestDir_ + file.getName();
  }

  /**
   * Vegleicht, ob 2 buffer gleich sind.
   * @return true, wenn dem so ist, sonst false
   */
  protected boolean
  areEquals(byte[] buffer1, byte[] buffer2) {
    if (buffer1.length != buffer2.length)
      return false;
    for (int i=0; i < buffer1.length; i++) {
      if (buffer1[i] != buffer2[i]) {
        return false;
      }
    }
    return true;
  }

  /**
   * Wenn {@link #sDestDir_} ein Disk-Laufwerk ist, wird eine leere
   * Diskette angefordert, ansonsten gleich zurueck.
   * Bricht der Benutzer ab, wird eine XPMException geworfen.
   * 
   * @param nCount dient ausschliesslich dem User (1,2,3,...) und nicht einer
   *   fortlaufenden Diskettenbezeichnung.
   */
  public void
  changeDisk(int nCount)
  throws XPMException
  {
    if (!bFloppy_) {
      return;
    }
    String sMessage1 = "Bitte legen Sie eine leere Diskette Nr. "+nCount+" in Laufwerk "+sDestDir_+" ein.";
    String sMessage2 = "Die Diskette ist nicht leer!\n"
                      +sMessage1;
    int nRet = JOptionPane.showConfirmDialog(parentFrame_, sMessage1,
                                             "KBV Pr\u00fcfassistent",
                                        JOptionPane.OK_CANCEL_OPTION,
                                        JOptionPane.INFORMATION_MESSAGE);
    File disk = new File(sDestDir_);
    String[]  files = null;
    // The outer loop repeats until the directory can be listed and is empty, or the user stops
    // answering OK. The first inner loop retries when the listing fails (null). The second retries
    // while files are present.
    while (nRet == JOptionPane.OK_OPTION) {
      while (nRet == JOptionPane.OK_OPTION && (files = disk.list()) == null) {
        nRet = JOptionPane.showConfirmDialog(parentFrame_,
                                             "Das Verzeichnis "+sDestDir_+" konnte nicht gelesen werden!",
                                             "KBV Pr\u00fcfassistent",
                                            JOptionPane.OK_CANCEL_OPTION,
                                            JOptionPane.ERROR_MESSAGE);
      }
      while (nRet == JOptionPane.OK_OPTION && files != null && files.length > 0) {
        nRet = JOptionPane.showConfirmDialog(parentFrame_, sMessage2,
                                             "KBV Pr\u00fcfassistent",
                                        JOptionPane.OK_CANCEL_OPTION,
                                        JOptionPane.ERROR_MESSAGE);
        if (nRet == JOptionPane.OK_OPTION) {
          files = disk.list();
        }
      }
      if (files != null && files.length == 0) {
        break;      // OK
      }
    }
    // Reaching this point without Cancel or a closed dialog means the loop ended through the
    // empty-disk break.
    if (nRet != JOptionPane.CANCEL_OPTION && nRet != JOptionPane.CLOSED_OPTION) {
      return;
    }
    throw new XPMException("Abbruch durch Benutzer!", 78);
  }

  /**
   * Ermittelt, ob kopiert werden muss.
   * @return ja, muss kopiert werden
   */
  protected boolean
  needToCopy() {
    if (aFiles_.size() > 0) {
      File file = new File(aFiles_.get(0));
      File dir = new File(sDestDir_);
      // Only the first file's parent directory is compared, ignoring case. If it equals the
      // destination, nothing is copied at all. Opening a FileOutputStream on the source itself
      // would truncate it.
      if (dir.getAbsolutePath().equalsIgnoreCase(file.getParentFile().getAbsolutePath())) {
        return false;
      }
      return true;
    }
    return false;
  }

  /**
   * Sollte die Daten auf eine Diskette geschrieben werden, muss diese
   * komplett entnommen und dann wieder eingelegt werden
   */
  protected void
  floppyReinRaus() {
    if (bFloppy_) {
      JOptionPane.showMessageDialog(parentFrame_,
                            "Disketten-Qualit\u00e4tspr\u00fcfung:\n"
                            +"Bitte entnehmen Sie die Diskette und legen sie dann wieder ins Laufwerk.\n"
                            +"Danach weiter mit <OK>",
                            "Qualit\u00e4tsvergleich",JOptionPane.INFORMATION_MESSAGE);
    }
  }

  /**
   * Startet die Verarbeitung.
   *
   * @exception  XPMException bei Abbruch, Schreibfehler oder fehlgeschlagenem Vergleich
   * @exception  IOException Fuer technische Fehler beim Lesen/Schreiben
   */
  public void
  doIt()
  throws IOException, XPMException {
    assert aFiles_!=null:"CopyToFlopy: Keine Dateien zum Kopieren spezifiziert!";
    FileOutputStream output = null;
    /** fuer Quelle und Ziel je ein buffer */
    byte[] buffer  = new byte[cBUFFER_SIZE];
    byte[] buffer2 = new byte[cBUFFER_SIZE];
    int  nRead;

    if (!needToCopy()) {
      return;
    }
    for (int i=0; i < aFiles_.size(); i++) {
      // Each file gets its own disk prompt, numbered from 1.
      changeDisk(i+1);
      File file = new File(aFiles_.get(i));
      FileInputStream  input  = new FileInputStream(file);
      // Only Cancel aborts, with code 51. OK or closing the dialog retries the open. input is
      // closed before throwing.
      while (output == null) { 
        try {
          output = new FileOutputStream(getFileName(file));
        }
        catch (IOException ex) {
          String sMessage = "Beim Versuch auf ein Medium/Laufwerk zu schreiben ist ein Fehler aufgetreten:\n"+ex.getMessage();
          if (bFloppy_) {
            sMessage += "\nBitte entfernen Sie den Schreibschutz bzw. verwenden Sie nur eine leere Diskette!";
          }
          else {
            sMessage += "\nBitte wenden Sie sich an Ihren Systemadministrator!";
          }
          int answer = JOptionPane.showConfirmDialog(parentFrame_,
                            sMessage,
                            "KBV Pr\u00fcfassistent",JOptionPane.OK_CANCEL_OPTION,JOptionPane.ERROR_MESSAGE);
          if (answer == JOptionPane.CANCEL_OPTION) {
            input.close();
            throw new XPMException(ex.getMessage(), 51);
          }
        }
      } // while (output == null)
      
      // Copy the bits from inStream to out
      while ( (nRead = input.read(buffer)) > 0) {
    	// One progress dot per chunk of up to 64 KiB.
    	System.out.print('.');
        output.write(buffer, 0, nRead);
      }
      input.close();
      output.flush();
      output.close();
      // Reset to null so the retry loop opens a new stream for the next file.
      output = null;

      if ( bValidate_ ) {
        // On a floppy, the user removes and reinserts the disk before the copy is read back.
        floppyReinRaus();

        input  = new FileInputStream(file);
        FileInputStream input2 = new FileInputStream(getFileName(file));
        while ( (nRead = input.read(buffer)) > 0) {
          int nRead2 = input2.read(buffer2);
          System.out.print('.');
          // A different read count fails the check. areEquals compares the whole 64 KiB buffers,
          // so bytes beyond nRead left from earlier chunks also take part.
          if (nRead != nRead2 || !areEquals(buffer,buffer2)) {
            input.close();
            input2.close();
            String sMessage = "Die f\u00fcr die Weiterleitung bestimmten Daten im Laufwerk "+sDestDir_+"\n"
                             +"stimmen NICHT mit den Ursprungsdaten \u00fcberein.\n"
                             +"EINE WEITERLEITUNG AN IHRE KV IST NICHT ZULAESSIG !!!\n"
                             +"M\u00f6glicherweise haben Sie Probleme mit Ihrer Hardware.";
            // This path throws without an error code, unlike the cancel paths.
            throw new XPMException(sMessage);
          }
        }
        input.close();
        input2.close();
      }
    } // for aFiles_
  } // public void doIt()
} // class XKMCopyToFloppy
