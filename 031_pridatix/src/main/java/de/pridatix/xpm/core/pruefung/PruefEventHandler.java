package de.pridatix.xpm.core.pruefung;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.core.meldung.XPMMeldung;

import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.Locator;

/**
 * Abstrakte (Basis-)Klasse für Prüfklassen, die das PruefSAXEvent abarbeiten.<br>
 * <code>elementStart():</code> wird beim Start eines Elements gerufen.<br>
 * <code>elementEnde():</code> wird am Ende eines Elements gerufen.<br>
 *
 */
public abstract class PruefEventHandler {
	/**
	 * The pools, locator and interrupt flag are static, so they are shared by every handler
	 * instance.
	 */
	protected static final Logger logger_ = LogManager.getLogger(PruefEventHandler.class);
/** Fortschrittsanzeige der Prüfung. */
public static XPMProgress progress_ = new XPMProgress();
protected static DatenPool m_DatenPool;
protected static MeldungPool m_MeldungPool;
protected static Locator m_Locator;
protected static boolean m_bInterrupt;

protected Element m_Element;

/** Das Element als String. */
protected String m_sValue;
/** Das Tag das in dem Handler geprüft werden sollte. */
protected String m_sTag;
/** XPath in dem sich das 'tag' befindet. */
protected String m_sXPath;
/** XPathPattern für die Auswertung des XPath. */
protected Pattern m_XPathPattern;
protected boolean m_bMeldungHandler;
protected boolean m_bStartEvent;


public PruefEventHandler(String sXPath)
{
	m_sXPath = sXPath;
	// A XPath containing '*', '.', '[' or '{' is compiled as a regular expression; any other XPath
	// is matched by plain equality in match(). A literal '.' therefore also turns on regex
	// matching.
	if (sXPath.indexOf('*') != -1 || sXPath.indexOf('.') != -1
	|| sXPath.indexOf('[') != -1 || sXPath.indexOf('{') != -1)
	{
		// XPath enthält Platzhalter, daher als regulären Ausdruck auswerten
		m_XPathPattern = Pattern.compile(sXPath);
	}
	// The tag is the last path step, e.g. "a/b/c" gives "c"; a XPath without '/' is its own tag.
	int nPos = sXPath.lastIndexOf('/');
	if (nPos != -1)
	{
		m_sTag = sXPath.substring(nPos+1);
	}
	else
	{
		m_sTag = sXPath;
	}
	// The pools are fetched once, by the first handler built, and then reused by all handlers.
	if (m_DatenPool == null)
	{
		m_DatenPool = DatenPool.getInstance();
		m_MeldungPool = MeldungPool.getInstance();
	}
}


/**
 * Wird beim Start eines Elements auf einem EventHandler gerufen.
 *
 * @throws XPMException
 */
public abstract void elementStart() throws XPMException;


/**
 * Wird am Ende eines Elements auf einem EventHandler gerufen.
 *
 * @throws XPMException
 */
public abstract void elementEnde() throws XPMException;


/**
 * Initialisiert die Eventhandler Klasse.
 *
 * @throws XPMException
 */
public abstract void init() throws XPMException;


/**
 * Initialisiert die Klassen Attribute mit dem aktuellen Element aus dem SAXEvent,
 *
 * @param element
 * @throws XPMException
 */
public void init(Element element) throws XPMException
{
	// The interrupt is checked here, at each element, and cleared before throwing, so one request
	// aborts exactly one run.
	if (m_bInterrupt)
	{
		m_bInterrupt = false;
		throw new XPMException("Abbruch durch den Benutzer!", 3);
	}
	m_Element = element;
}


/**
 * Standardimplementierung ohne Funktion.
 *
 * @param meldung
 * @throws XPMException
 */
public void init(Meldung meldung) throws XPMException
{
}


/**
 * Default implementation.
 */
public void fillStatisticReport() throws XPMException
{
}


/**
 * Liefert den Tag des XPath.
 *
 * @return String den Tag
 */
public final String getTag()
{
	return m_sTag;
}


/**
 * @return m_sXPath
 */
public final String getXPath()
{
	return m_sXPath;
}


/**
 * Vergleicht XPath und Pattern.
 * Wenn kein Pattern vorhanden ist wird nur der XPath
 * verglichen, sonst das Pattern.
 *
 * @param sXPath
 * @return boolean
 */
public final boolean match(String sXPath)
{
	if (m_XPathPattern == null)
	{
		return m_sXPath.equals(sXPath);
	}
	// matches() needs the whole XPath to match the pattern, not only part of it.
	return m_XPathPattern.matcher(sXPath).matches();
}


/**
 * @return m_DatenPool
 */
public final DatenPool getDatenPool()
{
	return m_DatenPool;
}


/**
 * @return m_MeldungPool
 */
public final MeldungPool getMeldungPool()
{
	return m_MeldungPool;
}


/**
 * @return m_Element
 */
public final Element getElement()
{
	return m_Element;
}


/**
 * @param element
 */
public final void setElement(Element element)
{
	m_Element = element;
}


/**
 * @param locator
 */
public static void setLocator(Locator locator)
{
	m_Locator = locator;
}


/**
 * @return m_bStartEvent
 */
public final boolean hasStartEvent()
{
	return m_bStartEvent;
}


/**
 * @return m_bMeldungHandler
 */
public final boolean isMeldungHandler()
{
	return m_bMeldungHandler;
}


/**
 * Reicht eine XPMException weiter, andere Fehler werden als Meldung gespeichert.
 *
 * @param ex
 * @param sElementHandler
 * @param sPruefung
 * @throws XPMException
 */
public final void catchException(Exception ex, String sElementHandler, String sPruefung) throws XPMException {
	// XPMException goes up unchanged; any other exception becomes a severity-2 message and
	// processing continues. m_Element and m_Locator must already be set.
	if ( ex instanceof XPMException ) {
		throw (XPMException) ex;
	}
	m_MeldungPool.addMeldung (new XPMMeldung (sElementHandler, 2,
			"Während der " + sPruefung + " des Elements: " + m_Element.getXPath() + " ist ein Fehler aufgetreten:\n"
			+ ex.getClass().getName() + ": " + ex.getMessage(),
			m_Locator.getLineNumber(), 0));
}

public void interrupt()
{
	m_bInterrupt = true;
}
public static void setInterrupt(boolean interrupt){
	m_bInterrupt = interrupt;
}
}
