/*
 * Entry point of the command-line run. main wires Schalter, Arbeitsmodi and Protokoll together,
 * lets initXKM validate the environment and configuration, runs Steuerung and exits with the
 * resulting code. initXKM checks the Java version, reads the arguments and both mode files, then
 * checks paths, package sizes and switch combinations. It then prepares the working directories
 * and verifies that a key file exists. Any failed check throws an XKMException whose code becomes
 * the exit code; the protocol is written here only outside server mode.
 */
package de.pridatix.xkm;

import de.pridatix.xkm.arbeitsmodus.Arbeitsmodi;
import de.pridatix.xkm.protokoll.Protokoll;
import de.pridatix.xkm.utils.Tool;

import java.io.File;
import java.math.BigDecimal;

import javax.swing.JFrame;

public class Main {
  public static final String cPROGRAMM = "Kryptomodul";
  /**
   * Written into each header as a 6-char field, and the last fallback of getVersionQuietly.
   */
  public static String cVERSION = "1.27";
  public static final String cDEFAULTCONFIG = "Konfig/config.xml";
  public static final String cDEFAULTEXTERNMODI = "Konfig/schluessel.xml";
  public static final String cINTERNESCHLUESSEL = "schluesselintern.xml";
  public static final String cDEFAULTPROTOKOLL = "Protokoll";
  public static final String cDEFAULTSYSTEM = "System";
  /**
   * Header lays out exactly this many chars and reads this many bytes.
   */
  public static final int cHEADERSIZE = 256; // Bytes
  /**
   * Lower bound for a positive Paketgroesse, and in diskette mode.
   */
  public static final long cPAKETMINSIZE = 1000; // Bytes
  public static final int cFLOPPYSIZE = 1380000;
  public static final int cCDROMSIZE = 650000000;
  public static final String cPAKETDISKETTE = "Diskette";
  public static final String cPAKETCD = "CD";
  public static final String cPAKETUNBEGRENZT ="unbegrenzt";
  public static JFrame parentFrame;

  /**
   * Liefert die Version aus dem Manifest des Archivs (Implementation-Version). Ist dort keine
   * eingetragen, gilt sVorgabe, bei leerer Vorgabe die eingebaute Version cVERSION.
   */
  public static String getVersionQuietly(String sVorgabe) {
    String sVersion = null;
    try {
      // Any exception here, including a null package, just leaves sVersion null so the fallbacks
      // apply.
      sVersion = Main.class.getPackage().getImplementationVersion();
    } catch (Exception e) {
      // keine Version im Manifest
    }
    if (sVersion != null && sVersion.length() > 0)
      return sVersion;
    // For example, with no manifest entry and sVorgabe "", the result is cVERSION.
    return (sVorgabe != null && sVorgabe.length() > 0) ? sVorgabe : cVERSION;
  }

  /**
   * The XKMException thrown inside is caught by the catch below and replaced with the same
   * message, so any failure, including a null name, ends as the same config error.
   */
  private static void pruefeVerzeichnisOderDateiExistiert(final String verzeichnisName) throws XKMException {
    try {
      File file;

      file = new File(verzeichnisName);
      if (file.isDirectory() == true || file.isFile() == true) {
        // ok
      } else {
        throw new XKMException(XKMException.cCONFIGERROR, "Konfigurationsfehler. Verzeichnis oder Datei '" + Tool.shortenFilename(verzeichnisName, 32) + "' nicht gefunden");
      }
    } catch (Exception e) {
      throw new XKMException(XKMException.cCONFIGERROR, "Konfigurationsfehler. Verzeichnis oder Datei '" + Tool.shortenFilename(verzeichnisName, 32) + "' nicht gefunden");
    }
  }

  private static void pruefeVerzeichnisExistiert(final String verzeichnisName) throws XKMException {
        // Floppy nicht pruefen
        if (Tool.isFloppy(verzeichnisName))
            return;
        try {
            File file;

            file = new File(verzeichnisName);
            if (file.isDirectory() == true) {
            	// ok
            } else {
                throw new XKMException(XKMException.cCONFIGERROR, "Konfigurationsfehler. Verzeichnis '"
                        + Tool.shortenFilename(verzeichnisName, 32) + "' nicht gefunden");
            }
        } catch (Exception e) {
            throw new XKMException(XKMException.cCONFIGERROR, "Konfigurationsfehler. Verzeichnis '"
                    + Tool.shortenFilename(verzeichnisName, 32) + "' nicht gefunden");
        }
    }


  /**
   * Creates the system and disk directories, deletes temp files left by an earlier run and creates
   * the key directory. The results of delete and mkdir are ignored, and mkdir creates only the
   * last level.
   */
  public static void initVerzeichnisStruktur ( Schalter schalter )
  {
    // Einrichten des Working-Verzeichnisses (/System ) falls nicht schon vorhanden
    Tool.initDirectory ( schalter.getSystemWorkingDir());
    Tool.initDirectory ( schalter.getSystemDiskDir());
    
    // Loeschen alter tmp XKM Datein im Working-Verzeichnisses (/System)
    new File ( schalter.getSystemTempVer() ).delete(); // XKMTemp.vXX
    new File ( schalter.getSystemTempEnt() ).delete(); // XKMTemp.eXX
    new File ( schalter.getSystemZipTempVer() ).delete(); // XKMZipTemp
    new File ( schalter.getSystemZipTempEnt() ).delete(); // XKMZipTemp
 
    // Anlegen des Schluesselverzeichnisses (/Konfig) falls nicht schon vorhanden
    File f = new File(schalter.getSystemKeyDir());
    if(!f.isDirectory())
        f.mkdir();
  }

  public static void initXKM(String[] args, Schalter schalter, Arbeitsmodi arbeitsmodi, boolean bAbfrageBenutzerkennung) throws XKMException
  {
    String version = System.getProperty("java.version");
    // Only the first three chars are compared. For example, "1.8.0_292" gives 1.8 and passes,
    // "1.6.0" gives 1.6 and fails, and "11.0.2" gives "11.", which is read as 11.
    BigDecimal bd = new BigDecimal(version.substring(0, Math.min(3, version.length())));
    
    if (bd.compareTo(new BigDecimal("1.7")) < 0)
        throw new XKMException ( XKMException.cCONFIGERROR, 
          "Java-Version " + bd.toString() + " wird nicht mehr unterstuetzt.");

    // Kommandozeilen lesen, Parameter auf Konfistenz prüfen. Config-Datei in den Speicher lesen
    schalter.getParameters ( args );
    arbeitsmodi.initIntern(cINTERNESCHLUESSEL, bAbfrageBenutzerkennung);
    arbeitsmodi.initExtern ( schalter.getExternModiDatei());
    arbeitsmodi.checkConflict();

    schalter.checkParameters ();
    
    // check source (folder or file?)
    pruefeVerzeichnisOderDateiExistiert (schalter.getQuelle());
    
    // check other input parameters
    pruefeVerzeichnisExistiert ( schalter.getVerschluesseltpfad() );
    pruefeVerzeichnisExistiert ( schalter.getEntschluesseltpfad() );
    pruefeVerzeichnisExistiert ( schalter.getAusschusspfad() );
    pruefeVerzeichnisExistiert ( schalter.getSystempfad() );
    pruefeVerzeichnisExistiert ( schalter.getSchluesselpfad() );
    
    // A temp directory whose last name part is TEMP in any case, such as C:\Temp, is not checked;
    // any other one must exist.
    if((  schalter.getTempDir()!= null ) &&
       (!new File(  schalter.getTempDir().toUpperCase()).getName().equals("TEMP")))
    {   // only known temp-directory without check
    	pruefeVerzeichnisExistiert ( schalter.getTempDir());
    }
    
    // Checked before initVerzeichnisStruktur runs, so a protocol problem stops the run before
    // directories are touched.
    if  (!Tool.fileAccessable( schalter.getProtokollDatei()))
        throw new XKMException(XKMException.cCONFIGERROR, "Auf Protokolldatei oder -pfad besteht kein Zugriff");
      
    // The Pruefinfo file only has to exist in mode Arbeitsmodi.nABRECHNUNGSVERSCHLUESSELUNG.
    if (schalter.getPruefinfo() != null && schalter.getArbeitsModusN() == Arbeitsmodi.nABRECHNUNGSVERSCHLUESSELUNG)
    {
      schalter.pruefeDateiExistiert(schalter.getPruefinfo());
    }

    // A size of 0 or less passes, so 500 fails while 0 is accepted. In diskette mode below, 0
    // fails because the range 1000 to 1380000 is required.
    if (schalter.getPaketgroesseN() > 0 && schalter.getPaketgroesseN () < cPAKETMINSIZE)
      throw new XKMException ( XKMException.cCONFIGERROR,
                               "Minimalwert fuer Schalter 'Paketgroesse' in der Konfigurationsdatei ist " + cPAKETMINSIZE);

    if (schalter.getDisketteB() && (schalter.getPaketgroesseN() > cFLOPPYSIZE || schalter.getPaketgroesseN() < cPAKETMINSIZE))
      throw new XKMException ( XKMException.cCONFIGERROR,
                               "Im Diskettenbetrieb muss die Paketgroesse im Bereich von "+ cPAKETMINSIZE +
                               " bis "+ cFLOPPYSIZE + " liegen" );

   //Pruefe, ob ein Servermodus erforderlich ist
   if (schalter.getEinzelLaufVerzeichnis()  && schalter.getServerModus() == false)
	  throw new XKMException ( XKMException.cCONFIGERROR, 
		  	"Parameterfehler '-e': Einzellaufmodus nur in Verbindung mit Servermodus ('-s') moeglich" );   

   //Pruefe, ob nicht nur eine Datei bearbeitet werden soll im Servermodus
   if ((schalter.getQuelle()!= null) && (new File(schalter.getQuelle()).isFile())  && schalter.getServerModus())
		   throw new XKMException ( XKMException.cCONFIGERROR, 
				   "Servermodus ('-s') und die Angabe einer einzelnen Datei als Quelle schliessen sich aus" );

    // Directories are prepared only after every check has passed, and before the mode is set and
    // key files are looked up.
    initVerzeichnisStruktur(schalter);

    arbeitsmodi.setArbeitsmodus ( schalter.getArbeitsModusN() );

    // Pruefen ob alle Schluesseldateien vorhanden
    if (schalter.getSchluesselBund() != null)
    {
      // With a key ring, one existing file named by the key file name plus any listed suffix is
      // enough. For example, with suffixes A and B the check passes if only name+B exists.
      boolean bFound = false;
      for ( String sBund : schalter.getSchluesselBund() ) 
      {
        String sKeyFile = schalter.getSchluesseldateiName() + sBund;
        if ( new File(sKeyFile).exists() )
        {
          bFound = true;
          break;
        }
      }
      if (!bFound)
      {
        throw new XKMException(XKMException.cKEYPROBLEM, "Keine definierte Schluesseldatei gefunden");
      }
    }
    else if (!schalter.schluesseldateiExists())
    {
      throw new XKMException(XKMException.cKEYPROBLEM, "Schluesseldatei '" + schalter.getSchluesseldateiName(arbeitsmodi.getModusIndex()) + "' nicht gefunden");
    }
  }
  
  public  static  void  main(String[] args)
  {
    int  nRetCode = XKMException.cOK;
    Schalter schalter = new Schalter();
    Arbeitsmodi arbeitsmodi = new Arbeitsmodi(schalter);
    // Schalter and Arbeitsmodi reference each other, so the link is set before initXKM uses
    // either.
    schalter.setArbeitsmodi(arbeitsmodi);
    Protokoll protokoll = new Protokoll ( schalter,  arbeitsmodi );

    try
    {
      initXKM(args, schalter, arbeitsmodi, false);
      Steuerung steuerung = new Steuerung();
      nRetCode = steuerung.run ( schalter, arbeitsmodi, protokoll );
      if ( schalter.getServerModus() == false ) // At the end of a single run, the logfile has to be created
      {
        protokoll.create ( nRetCode, cPROGRAMM + " mit Returncode " + nRetCode + " beendet" );
      }
      System.out.println(cPROGRAMM + " mit Returncode " + nRetCode + " beendet");
    }
    catch (XKMException e)
    {
      // An XKMException built without a code yields 0 here, which is also the success exit code.
      nRetCode = e.getCode();
      String sMessage = e.getMessage();
      if ( sMessage == null ) // Bei leerer Fehlermeldung, dreht Java sonst Kopf
        sMessage = "";
      
      protokoll.setException ( sMessage );

      if ( schalter.getServerModus() == false )
      {
        protokoll.create ( nRetCode, cPROGRAMM + " mit Fehler " + nRetCode + " beendet\n" + sMessage );
      }

      System.err.println("Fehlercode: " + nRetCode + ". " + sMessage);
    }
    // Reached after success and after an XKMException; other exceptions leave main before this
    // line.
    System.exit(nRetCode);
  }

}
