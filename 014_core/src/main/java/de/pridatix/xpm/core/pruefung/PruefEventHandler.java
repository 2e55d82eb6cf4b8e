package de.pridatix.xpm.core.pruefung;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.core.meldung.XPMMeldung;

import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.Locator;

/**
 * Basisklasse für alle Eventhandler, unter denen der PruefEngineManager
 * Pruefungen und/oder Meldungsausgaben an den Benutzer bereitstellt.
 */
public abstract class PruefEventHandler
{
  /* Logging */
  protected final static Logger logger_ =
      LogManager.getLogger(PruefEventHandler.class);
  /** XPMProgress-Objekt */
  static public XPMProgress progress_ = new XPMProgress();
  /** XPM-DatenPool */
  static protected DatenPool m_DatenPool = null;
  /** XPM-MeldungPool */
  static protected MeldungPool m_MeldungPool = null;
  /** ein Pointer auf den Locater des SAX2-Parsers */
  static protected Locator m_Locator = null;
  /** Pruefung abbrechen */
  static protected boolean m_bInterrupt = false;
  /** aktuelles XML-Element */
  protected Element m_Element = null;
  /** aktueller Wert */
  protected String m_sValue;
  /** ein Tag, ohne gesamten XPfad */
  protected String m_sTag;
  /** XPath, fuer den diese Pruefung gilt */
  protected String m_sXPath;
  /** Pattern zum Pruefen, ob Element = XPath */
  protected Pattern m_XPathPattern;
  /** ein MeldungHandler */
  protected boolean m_bMeldungHandler = false;
  /** EventHandler hat ein startElement */
  protected boolean m_bStartEvent = false;

  /**
   * Konstruktor
   *
   * @param  sXPath aktueller XPath
   */
  public PruefEventHandler (String sXPath)
{
  // The XPath is kept verbatim; it is the key for exact matching when no pattern is compiled.
  m_sXPath = sXPath;

  // Any of '*', '.', '[' or '{' makes the XPath a regular expression, so match() then tests it as
  // a full-string pattern. A literal dot in a plain path also triggers this, where '.' matches any
  // character.
  if (sXPath.indexOf('*') != -1 || sXPath.indexOf('.') != -1 || sXPath.indexOf('[') != -1 || sXPath.indexOf('{') != -1)
  {
    m_XPathPattern = Pattern.compile (sXPath);
  }

  // The tag is the text after the last '/'; for "a/b/c" it is "c". A path with no slash is its own
  // tag, and a trailing slash gives an empty tag.
  int nPos = sXPath.lastIndexOf('/');
  
  if (nPos != -1)
    m_sTag = sXPath.substring (nPos + 1);
  else
    m_sTag = sXPath;

  // The pools are static and shared by all handlers, so only the first constructor call fetches
  // them. Both are set together, so checking one is enough.
  if (m_DatenPool == null)
  {
    m_DatenPool = DatenPool.getInstance();
    m_MeldungPool = MeldungPool.getInstance();
  }
}


  /**
   * Start des PruefEventHandlers => startElement
   *
   * @exception  XPMException Fehler im Handler
   */
  public abstract void elementStart()
      throws XPMException;
  

  /**
   * Ende des PruefEventHandlers => endElement
   *
   * @exception  XPMException Fehler im Handler
   */
  public abstract void elementEnde()
      throws XPMException;

  /**
   * wird nach der Konstruktion aufgerufen
   */
  public abstract void init()
      throws XPMException;


  /**
   * wird vor jeden Aufruf aufgerufen wird
   *
   * @param  element aktuelles XPMElement
   */
  public void init (Element element)
      throws XPMException
  {
    // The interrupt flag is cleared before throwing, so one interrupt request aborts exactly one
    // check and the next run starts clean.
    if (m_bInterrupt)
    {
      m_bInterrupt = false;

      throw new XPMException ("Abbruch durch den Benutzer!", 3);
    }

    // The element is stored only when no interrupt is pending.
    m_Element = element;
  }


  /**
   * wird vor jeten Aufruf aufgerufen wird (overloaded)
   *
   * @param  meldung aktuelle MeldungInfo
   */
  public void init (Meldung meldung)
      throws XPMException
  {
  }

  
  public void fillStatisticReport() throws XPMException
  {
  }
  
  
  /**
   * liefert den Tag ohne den gesamten XPfad
   *
   * @return  ein Tag, ohne gesamten XPfad
   */
  public final String getTag()
{
  return m_sTag;
}
  

  /**
   * @return the xPath
   */
  public final String getXPath()
{
  return m_sXPath;
}

  
  /**
   * @param  sXPath aktuelles Element
   * @return    <b>true</b>, wenn Element den XPath enthaelt
   */
  public final boolean match (String sXPath)
{
  // Without a compiled pattern, matching is plain string equality against the full XPath.
  if (m_XPathPattern == null)
    return m_sXPath.equals(sXPath);

  // matches() requires the whole XPath to fit the pattern, not just a substring.
  return m_XPathPattern.matcher(sXPath).matches();
}

  
  /**
   * @return the datenPool
   */
  public final DatenPool getDatenPool()
{
  return m_DatenPool;
}


  /**
   * @return meldungPool
   */
  public final MeldungPool getMeldungPool()
{
  return m_MeldungPool;
}


  /**
   * @return  aktuelles Element
   */
  public final Element getElement()
{
  return m_Element;
}


  /**
   * Setzen des aktuellen Element
   *
   * @param  element das aktuelle Element
   */
  public final void setElement (Element element)
{
  m_Element = element;
}


  /**
   * Locator setzen
   *
   * @param locator aktueller Locator des SAX2-Parsers
   */
  static public void setLocator (Locator locator)
{
  m_Locator = locator;
}


  /**
   * @return hasStartEvent_
   */
  public final boolean hasStartEvent()
  {
    return m_bStartEvent;
  }


  /**
   * @return meldungHandler_
   */
  public final boolean isMeldungHandler()
  {
    return m_bMeldungHandler;
  }


  /**
   * Fehlermeldung
   *
   * @param  ex              die Exception
   * @param  sElementHandler Name des EventHandlers
   * @param  sPruefung       Name der Pruefung
   * @exception  XPMException Fehler im Handler
   */
  public final void catchException (Exception ex, String sElementHandler, String sPruefung)
      throws XPMException
  {
    // An XPMException is passed on unchanged, so check aborts and user interrupts are not turned
    // into messages.
    if (ex instanceof XPMException)
      throw (XPMException)ex;

      // Other exceptions become a message and checking goes on. This needs m_Element and m_Locator
      // to be set; the line number comes from the SAX locator's current position.
      m_MeldungPool.addMeldung (new XPMMeldung (sElementHandler, 2,
        "W\u00e4hrend der " + sPruefung + " des Elements: " + m_Element.getXPath() + " ist ein Fehler aufgetreten:\n" + ex.getClass().getName() + ": " + ex.getMessage(), m_Locator.getLineNumber(), 0));
  }

  /**
   * Abbrechen der Pruefung
   */
  public void interrupt() { m_bInterrupt = true; }

  /**
   * Setzen des Interruptflag
   * 
   * @param interrupt neuer Wert des Interruptflag
   */
  public static void setInterrupt(boolean interrupt)
  {
    m_bInterrupt = interrupt;
  }
  
  

  /**
   * Einfaches Pruefen ob im ersten _Element der XML Wert ISO-8859-15 gesetzt ist
   * Wenn nicht, gib eine Fehlermeldung aus
   */
  protected void checkXMLFileEncoding() throws XPMException
  {
    String hardfoundFirstlineXML = DatenPool.getInstance().getString("hardfoundFirstlineXML");
    // Only the two exact spellings are accepted; mixed case such as "Iso-8859-15" is reported as a
    // mismatch.
    if (! (hardfoundFirstlineXML.contains("iso-8859-15") || hardfoundFirstlineXML.contains("ISO-8859-15")))
    {
      String encoding = "";        
      try {
        // The search is case-insensitive. The +10 skips the 9 characters of "ENCODING=" plus the
        // opening quote. For encoding="UTF-8" it leaves UTF-8.
        Integer encodingStringPos= hardfoundFirstlineXML.toUpperCase().indexOf("ENCODING=");
        // Requiring a position above 4 skips a match at the very start of the line.
        if(encodingStringPos >4)
        {
          encoding = hardfoundFirstlineXML.substring(encodingStringPos+10);
          encoding = encoding.substring(0, encoding.indexOf("\""));
        }
      }
      catch (Exception e) { }
      m_MeldungPool.addMeldung("XPM-Fehler",
        "Das Encoding der gepr\u00fcften XML-Datei entspricht nicht ISO-8859-15. Gefundener Wert: " + encoding);
    }
  }  
}
