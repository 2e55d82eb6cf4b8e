package de.pridatix.xpm.core;

import de.pridatix.xpm.core.GUI.PruefFrame;
import de.pridatix.xpm.core.io.ConfigFile;
import de.pridatix.xpm.core.io.PruefAdapter;
import de.pridatix.xpm.core.pruefung.MeldungPool;

/**
 * Runs one check from the GUI in its own thread and reports the result to a PruefFrame. The
 * Steuerung is a static field shared by all instances: init creates it or replaces it, and run
 * reuses it with the new test file.
 */
public class MainThread extends Thread
{
  public static final int cFILE   = 0;
  public static final int cDIR    = 1;
  public static final int cZIP = 2;
  
  private static Steuerung steuerung_;

  private int nRet_ = -1;
  private final ConfigFile configFile_;
  private final String sPruefFile_;
  private String sMsg_;
  private final PruefFrame frame_;
  private final int nPruefung_;
  private final XPMPruefungsTyp pdfPruefung = XPMPruefungsTyp.STANDARD;


  public MainThread(ConfigFile configFile, String sPruefFile, int nPruefung, PruefFrame frame)
  {
    configFile_ = configFile;
    sPruefFile_ = sPruefFile;
    nPruefung_ = nPruefung;
    frame_ = frame;
  } // Konstruktor MainThread()


  public final int getReturnCode()
  {
    return nRet_;
  } // getReturnCode()

  public final String getMessage()
  {
    return sMsg_;
  } // getMessage()

  public static final Steuerung getSteuerung()
  {
    return steuerung_;
  } // getSteuerung()

  /**
   * Builds a new Steuerung only when none exists or bNewObject is true, and unloads the old one
   * first.
   */
  public static void init(ConfigFile configFile, boolean bNewObject, PruefAdapter adapter) throws XPMException
  {
    try {
      if ((steuerung_ == null) || (bNewObject)) {
        if (steuerung_ != null) {
          steuerung_.unload();
        } // if
        steuerung_ = new Steuerung(configFile, null, adapter);
      } // if
    } // try
    catch (XPMException ex) {
      Steuerung.handleCancelError(ex);
      throw ex;
    } // catch
  } // init()


  @Override
  public void run()
  {
    String sTmp;

    try {
      if (steuerung_ == null) {
        steuerung_ = new Steuerung(configFile_, sPruefFile_, null);
      }
      else {
        steuerung_.m_sPruefFile = sPruefFile_;
      }
      // cDIR points the configuration's test directory at sPruefFile_ for a single doEver pass,
      // then puts the old value back.
      switch (nPruefung_) {
        case cFILE:
          nRet_ = steuerung_.doOnce(false, pdfPruefung);
          break;
        case cZIP:
          nRet_ = steuerung_.doOnceZip(false);
          break;
        case cDIR:
          sTmp = configFile_.getPruefData();
          configFile_.setPruefData(sPruefFile_);
          nRet_ = steuerung_.doEver(false, true, XPMPruefungsTyp.STANDARD);
          configFile_.setPruefData(sTmp);
          break;
      } // switch
      // When no file was found, the code is set to 1 and the result text is replaced by a hint
      // about the filter switch.
      if (steuerung_.m_nFileCounter == 0) {
        sMsg_ = "XPM konnte keine Dateien finden.\nBitte überprüfen Sie ggf. den Konfigurationsschalter 'datei_filter'.";
        nRet_ = 1;
      }
      else {
        sMsg_ = "Die Prüfung wurde mit dem Status '" + MeldungPool.m_aErgebnistext[nRet_] + "' beendet.";
      } // else
    } // try
    catch (XPMException ex) {
      nRet_ = ErrorCode.cCANCEL_ERROR;
      sMsg_ = "Abbruch Fehler!\n" + ex.getMessage();
      Steuerung.handleCancelError(ex);
    } // catch

    // Jetzt kann auch das Prüfungsfenster auf Nicht-Aktiv gesetzt werden:
    frame_.pruefungBeenden();
  } // run()


  /**
   * Passes the request to the shared Steuerung; the thread's own interrupt flag is not set.
   */
  @Override
  public void interrupt()
  {
    steuerung_.interrupt();
  } // interrupt()

} // MainThread
