/*
 * Encrypts the selected billing file on its own thread with the crypto module's Schalter,
 * Arbeitsmodi and Steuerung. The constructor fills a Schalter from the frame's file path and
 * crypto configuration, installs the public key that fits today's quarter and validates the
 * settings, turning failures into XPMException with code 3. run() then removes earlier output for
 * the same file, runs the encryption, copies the result to the target directory with progress
 * shown, writes the protocol and reports the outcome through the frame's verschluesselungBeenden
 * hook from finally.
 */
package de.pridatix.xpm.core.assistant;

import de.pridatix.xkm.Schalter;
import de.pridatix.xkm.Steuerung;
import de.pridatix.xkm.XKMException;
import de.pridatix.xkm.arbeitsmodus.Arbeitsmodi;
import de.pridatix.xkm.krypto.Crypto;
import de.pridatix.xkm.protokoll.Protokoll;
import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.assistant.xkm.XKMCopyToFloppy;
import de.pridatix.xpm.core.io.FileCopy;
import de.pridatix.xpm.core.pruefung.PruefEventHandler;
import de.pridatix.xpm.core.util.Quartal;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/*
  Organisation des Zugriffes für das Kryptomodul
 */
public class XKMThread extends Thread
{
  /**
   * Before this quarter the V09 public key is installed, from it on the V10 key.
   */
  private final static Quartal QUARTAL_22026 = new Quartal("22026");
  private static final Logger LOG = LogManager.getLogger(XKMThread.class);
  
  // Eckdaten
  protected PruefFrame assistent_;
  /**
   * Always ends with a separator once the constructor has run.
   */
  protected String sZielVerzeichnis_;
  private Schalter _schalter;
	private Arbeitsmodi _modus;

  // Konstruktor
  public XKMThread(PruefFrame main, String sZielVerzeichnis, Quartal quartal, Boolean isHdrg) throws XPMException
  {
    assistent_     = main;
    sZielVerzeichnis_ = sZielVerzeichnis;
    // E.g. "D:\out" becomes "D:\out/", so file names can be appended directly in run().
    if (!sZielVerzeichnis_.endsWith("/") && !sZielVerzeichnis_.endsWith("\\"))
      sZielVerzeichnis_ += "/";
    try
    {
    	_schalter = new Schalter();

      _schalter.setServerModus(false);
      _schalter.setEinzelLaufVerzeichnis(true);
      _schalter.setLoeschModus(false);
      _schalter.setQuellpfad(assistent_.sKVDTFile_);
      _schalter.setVerschluesseltpfad(assistent_.xkmConfig_.getZielPfad());
      _schalter.setProtokollDatei(assistent_.xkmConfig_.getProtokoll());
      
      // HDRG mode sets no Pruefinfo; only billing encryption passes it on.
      if(isHdrg){
        _schalter.setArbeitsModus("HDRG_Verschluesselung");
      }
      else {
        _schalter.setArbeitsModus("Abrechnungs_Verschluesselung");
        _schalter.setPruefinfo(assistent_.xkmConfig_.getPruefInfo());
	      }

	      String sSystemPfad;
	      // Off Windows and Mac the system path stays relative to the working directory.
	      if(!Environment.bWindows_ && !Environment.osIsMac) 
	    	  sSystemPfad = "System";
	      else
	    	  sSystemPfad = System.getProperty("USER_DIR") + "/System";

	      _schalter.setSystempfad(sSystemPfad);

	      String sKeyPfad = sSystemPfad + "/keys";
	      File dest = new File(sKeyPfad, "Oeffentlich_KV.pub");
	      
	      // The key in use is replaced on every construction by a copy of the versioned key; a
	      // failed copy ends as an IOException mapped to code 3.
	      if (dest.exists())
	    	  dest.delete();
	      
	      // The quarter of the current system date decides the key, not the billing quarter.
	      Quartal systemQuatal = new Quartal(new Date());
	      if(systemQuatal.before(QUARTAL_22026)) {
	    	  File source = new File(sKeyPfad, "Oeffentlich_KV_V09.pub");
	    	  FileCopy.copy(source, dest);
	      }
	      else{
	    	  File source = new File(sKeyPfad, "Oeffentlich_KV_V10.pub");
	    	  FileCopy.copy(source, dest);
	      }

	      _schalter.setSchluesselpfad("keys");

	      String fileName = assistent_.sKVDTFile_.toLowerCase();	      
	      // Checked after the mode choice above, so a name ending in "vik" overrides even HDRG
	      // mode.
	      if (fileName.endsWith("vik"))
	    	  _schalter.setArbeitsModus("VIK_Verschluesselung");

	      _schalter.setPaketgroesse(String.valueOf(assistent_.getDateiGroesse()));
	      _schalter.setAbrechnungskomprimierung("ja");

	      // The modes object needs the Schalter and is then registered back on it; initIntern must
	      // run before setArbeitsmodus, which takes the numeric mode from the Schalter.
	      _modus = new Arbeitsmodi(_schalter);
	      _schalter.setArbeitsmodi(_modus);

	      _modus.initIntern("schluesselintern.xml", false);
	      _modus.setArbeitsmodus(_schalter.getArbeitsModusN());
	      
	      // Validates the assembled settings; an XKMException from here or earlier is rethrown
	      // with code 3.
	      _schalter.checkParameters();
	      Crypto.initBouncyCastle();
    }
    catch (IOException ex)
    {
      throw new XPMException("Fehler beim Kopieren der Schlüsseldatei: " + ex.getMessage(), 3);
    }
    catch (XKMException ex)
    {
      throw new XPMException(ex.getMessage(), 3);
    }
  }

  // Thread implementieren
  @Override public void run()
  {
    XPMException except = null;

    try
    {
      // alte verschlüsselte Dateien aus dem Zielverzeichnis entfernen
      File file;
      String sFileName;

      // E.g. "Abr.CON" gives the prefix "abr.con.xkm"; any file in the output directory whose
      // lower-cased name starts with it is deleted.
      file = new File(assistent_.sKVDTFile_);
      sFileName = file.getName().toLowerCase() + ".xkm";

      File outputDir = new File(assistent_.xkmConfig_.getZielPfad());
      File[] aFiles = outputDir.listFiles();

      // listFiles returns null while the output directory does not exist yet; it is created right
      // after.
      if (aFiles != null)
      {
        for (int i = 0; i < aFiles.length; i++)
          if (aFiles[i].getName().toLowerCase().startsWith(sFileName))
            aFiles[i].delete();
      }
      if (!outputDir.exists())
        outputDir.mkdirs();

        // temporäre Datei löschen
        new File(_schalter.getSystempfad() + "/kryptotemp.V").delete();

        // Verschlüsselung starten
        Steuerung steuerung = new Steuerung();
        
        Protokoll protokoll = new Protokoll(_schalter,_modus);
        
        // The crypto module's return code goes straight into the frame.
        assistent_.nKMRet_ = steuerung.run(_schalter,_modus,protokoll);

        // Im temporären Verzeichnis die Anzahl und Verteilung der Dateien ermitteln
        XKMCopyToFloppy copy = new XKMCopyToFloppy(sZielVerzeichnis_, true, assistent_);
        // Ends up as the length of the last matching file in listing order, not the sum.
        long nFileLength = 0L;

        aFiles = outputDir.listFiles();

        for (int i = 0; i < aFiles.length; i++)
          if (aFiles[i].getName().toLowerCase().startsWith(sFileName))
          {
            copy.addFile(aFiles[i].getAbsolutePath());
            nFileLength = aFiles[i].length();
          }

        // Scaled to 64 KiB units and doubled for copy plus compare: a 1 MiB file gives 2097152 /
        // 65536 = 32.
        PruefEventHandler.progress_.setMaxSize((int) ((nFileLength * 2) / 65536));
        PruefEventHandler.progress_.setText("Kopieren und Vergleichen");

        // Dateien kopieren
        copy.doIt();

      // Abrechnungsdatei auf Verzeichnis umsetzen
      file = new File(sZielVerzeichnis_ + file.getName());
      
      // The protocol names the copy in the target directory with ".XKM" appended, not the file in
      // the output directory.
      protokoll.setDestination(file.getAbsolutePath() + ".XKM");
      
      protokoll.create(assistent_.nKMRet_, "Kryptomodul mit Returncode " + assistent_.nKMRet_ + " beendet");
     
    
    }
    catch (XPMException e)
    {
      except = e;
    }
    catch (XKMException ex)
    {
      // Keeps the crypto module's own error code.
      except = new XPMException(ex.getMessage(), ex.getCode());
    }
    catch (IOException ex)
    {
      // I/O failures during the run get code 51.
      except = new XPMException(ex.getMessage(), 51);
    }
    catch (Throwable ex)
    {
      // Any other failure keeps its class name in the message.
      except = new XPMException(ex.getClass().getName() + ": " + ex.getMessage());
    }
    finally
    {
      // Runs on success and on every failure, so the frame is always told the run ended.
      assistent_.verschluesselungBeenden(except);
    }
  } // run()

}
