package de.pridatix.xpm.core;

/**
 * Static Klasse, die globale Konstanten für die verschiedenen Laufzeitbedingungen beinhalted.
 * SystemExit RCs, Error RCs.
 */
public abstract class ErrorCode
{
  /**
   * Text per status, indexed by code: only codes 0 to 3 have an entry, so indexing with any higher
   * code goes out of bounds.
   */
  public static final String[] m_aStrings = { "Ok", "Warnung", "Fehler", "Abbruch"};
  public static final int cOK            = 0;  // Alles prima
  public static final int cWARNING       = 1;  // Änderung an Daten o.ä.
  public static final int cERROR         = 2;
  /**
   * Main.start begins with this value and falls back to it on any failure, so it is also the
   * default process exit status.
   */
  public static final int cCANCEL_ERROR  = 3;  // Abbruchfehler in der Auswertungsroutine
  public static final int cARGC          = 4;
  public static final int cMALLOC        = 5;
  public static final int cSYSERR        = 6;
  public static final int cSBIT          = 7;
  public static final int cMISSARG       = 8;
  public static final int cBAD_OPTION    = 9;
  public static final int cBADENV        = 10;
  public static final int cNO_EXECUTE    = 11; // An dieser Stelle darf das Programm nicht ausgeführt werden
  /**
   * Codes from here on are not contiguous with 0 to 11; gaps (12 to 29, 39 to 49 and so on) have
   * no constant.
   */
  public static final int cFOPEN         = 30;
  public static final int cFREAD         = 31;
  public static final int cFWRITE        = 32;
  public static final int cFCLOSE        = 33;
  public static final int cFDELETE       = 34;
  public static final int cFCREATE       = 35;
  public static final int cFMOVE         = 36;
  public static final int cFCOPY         = 37;
  public static final int cFEXIST        = 38;
  public static final int cSQL_ERROR     = 50; // Datenbankfehler
  public static final int cIO_ERROR      = 51; // Datenübertragungsfehler aller Arten
  public static final int cXML_PARSE     = 60; // fehlerhaftes XML-Format
  public static final int cXML_INIT_PARSE = 61; // Initialisierungsfehler beim Aufsetzen des Parsers
  public static final int cXML_DATE      = 62; // Fehlerhafte Datumsangabe
  public static final int cDATA_INVALID  = 63; // Ungültige Daten
  public static final int cWRONG_VERSION = 64; // falsche XML-Version
  public static final int cENCODING_ERROR = 65; // falscher Zeichensatz in der Meldungslogdatei
  public static final int cMELDUNG_MISSSING = 66; // Meldungselement fehlt in MeldungenXXX.xml
  public static final int cKEY_INVALID   = 67;
  public static final int cCOMPILER_ERROR  = 70;
  public static final int cJAR_ERROR       = 71;
  public static final int cCHARSET_CONVERSION = 72;
  public static final int cMETHOD_MISSING  = 73;
  public static final int cMETHOD_DOUBLE   = 74;
  public static final int cSERIALIZE_ERROR = 75; // trat beim Lesen eines serialiserten Objektes aus
  public static final int cKRYPTO_ERROR    = 76; // Kryptografiefehler
  public static final int cXPM_BREAK       = 77; // Abbruch durch das XPM selbst z.B. wegen zu vieler Fehler
  public static final int cUSER_BREAK      = 78; // Abbruch durch den User selbst z.B. ESC gedrückt
} /* ende ErrorCode */
