/*
 * A checked exception that carries a numeric result code from 0 to 11 next to its message; main
 * uses that code as the process exit code. getErrorText maps a code to a fixed German description,
 * so the table order must match the constants. Constructors without a code leave it at 0, the same
 * as cOK.
 */
package de.pridatix.xkm;

@SuppressWarnings("serial")
public class  XKMException  extends  Exception
{
  private int  m_nErrorCode;
  private static String[] m_aErrorText =
    { "ok",
      "Datei kann nicht bearbeitet werden",
      "Keine Datei bearbeitet",
      "Konfigurationsfehler",
      "interner Fehler",
      "Verarbeitung abgebrochen",
      "Schluesselproblem",
      "Disketten/Hardwareproblem",
      "unbekannter Endestatus",
      "Folgepaket nicht gefunden",
      "Protokollproblem",
      "Fehler bei Pruefsummenbildung"
    };

  public static final int cOK = 0;
  public static final int cFILENOTREADY = 1;
  public static final int cNOFILEPROCESSED = 2;
  public static final int cCONFIGERROR = 3;
  public static final int cINTERNALERROR = 4;
  public static final int cCANCELED = 5;
  public static final int cKEYPROBLEM = 6;
  public static final int cDISKHARDWARE = 7;
  public static final int cUNKNOWNSTATUS = 8;
  public static final int cMISSINGPAKET = 9;
  public static final int cPROTOKOLLPROBLEM = 10;
  public static final int cMESSAGEDIGEST = 11;

  public XKMException()
  {
  }
  
  public  XKMException (String sMessage)
  {
    super ( sMessage );
  }
  
  public  XKMException(int nErrorCode, String sMessage)
  {
    super(sMessage);
    m_nErrorCode = nErrorCode;
  }
  
  public static String getErrorText ( int nErrorCode )
  {
    // The table has 12 entries, indices 0 to 11; higher codes get a generic text.
    if ( nErrorCode > 11 )
     return "Unbekannter Fehlercode !";

    return m_aErrorText [ nErrorCode ];
  }

  public int  getCode()
  {
    return m_nErrorCode;
  }

}
