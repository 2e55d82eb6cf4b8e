package de.pridatix.xpm.core;

/**
 * Die Klasse XPMException wird beim Auftreten von Fehlersituationen
 * im XPM geworfen. Sie enthält eine Fehlermeldung in Textform und eine Fehlernummer.
 * Die Fehlermeldung ist mit der Methode getMessage() abzufragen.
 *
 */

public class XPMException extends Exception
{
  private static final long serialVersionUID = Main.cSERIAL_UID;

  private final String m_sMsg;
  private final int m_nErrorCode;
  /**
   * The text code normally mirrors the numeric one; only the three-argument constructor lets them
   * differ, and toString uses the text form.
   */
  private final String m_sErrorCode;


  public XPMException(String sMsg)
  {
    this.m_sMsg = sMsg;
    this.m_nErrorCode = ErrorCode.cERROR;
    this.m_sErrorCode = String.valueOf(m_nErrorCode);
  } // ende XPMException()

  public XPMException(Throwable throwable)
  {
    // Keeps the cause's class and message in the text but does not attach the cause itself.
    this.m_sMsg = throwable.getClass().getName() + ": " + throwable.getMessage();
    this.m_nErrorCode = ErrorCode.cERROR;
    this.m_sErrorCode = String.valueOf(m_nErrorCode);
  } // ende XPMException()

  public XPMException(String sMsg, int nErrorCode)
  {
    this.m_sMsg = sMsg;
    this.m_nErrorCode = nErrorCode;
    this.m_sErrorCode = String.valueOf(nErrorCode);
  } // ende XPMException()

  public XPMException(String sMsg, String sErrorCode, int nErrorCode)
  {
    this.m_sMsg = sMsg;
    this.m_nErrorCode = nErrorCode;
    this.m_sErrorCode = sErrorCode;
  } // ende XPMException()

  public XPMException(Throwable cause, String message, int errorCode) {
    // Only this constructor stores the cause, so stack traces show the original failure.
    super(cause);
    m_sMsg = message;
    m_nErrorCode = errorCode;
    m_sErrorCode = String.valueOf(errorCode);
  }


  @Override
  public String getMessage()
  {
    // Overridden because the superclass message is never set; m_sMsg is the only text.
    return m_sMsg;
  }

  public int getErrorCode()
  {
    return m_nErrorCode;
  } // ende getErrorCode()


  @Override
  public String toString() {
    return "Fehlermeldung: " + m_sMsg + "\nFehlernummer: " + m_sErrorCode;
  } // ende toString();

}
