package de.pridatix.xpm.core.pruefung;

import de.pridatix.xpm.core.format.Util;
import de.pridatix.xpm.core.meldung.MeldungContainer;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

// -------------------------------- Klasse DatenPool -----------------------------------------------

/**
 * Datenpool zur Verwaltung globaler Informationen
 */
public class DatenPool
{
	// ----------------------------------------- Konstante ---------------------------------------------
	// interne Systemnamen
	public static final String cXPM_VERSION				= "XPM_VERSION";
	/**
	 * Same key string as cZIP_ENTRY_NAME, so both constants address one pool entry.
	 */
	public static final String cFILE					= "XPM_FILE";				// Name der Datei mit Pfad
	public static final String cFILE_PATH				= "XPM_FILE_PATH";			// Pfad der Datei
	/**
	 * Holds a FileChannel, not a String. Read it with getObject; getString would throw
	 * ClassCastException.
	 */
	public static final String cFILE_CHANNEL			= "XPM_FILE_CHANNEL";
	public static final String cFILES					= "XPM_FILES";				// aktuelle Datei bei Verzeichnissen
	public static final String cFILES_GESAMT			= "XPM_FILES_GESAMT";		// gesamtzahl der Dateien bei Verzeichnissen
	public static final String cZIP_DIR					= "XPM_ZIP_DIR";		// Temp-Dir auf der Festplatte
	public static final String cZIP_FILE				= "XPM_ZIP_FILE";		// ZIP-Dateiname

	public static final String cFILE_DATE				= "XPM_FILE_DATE";		// Datum der Datei
	public static final String cQUARTAL					= "XPM_FILE_QUARTAL";	// Quartal (2. Block) der Datei
	public static final String cCHARSET					= "XPM_CHARSET";		// Charset zum Schreiben der XDTs
	public static final String cBSNR					= "XPM_BSNR";			// 1. Block (Bundesland + Seriennr)
	public static final String cBSNR_BEZ				= "XPM_BSNR_BEZ";
	public static final String cKBV_PRF_NR				= "XPM_KBV_PRF_NR";		// KBV-Prüfmodul Nr

	public static final String cDATE					= "XPM_DATE";			// Datum
	public static final String cTIME					= "XPM_TIME";			// Zeit
	public static final String cTIME_FOR_FILENAME		= "XPM_TIME_FILE";		// Zeit für Dateinamen

	public static final String cRETURN_CODE				= "XPM_RETURN_CODE";

	public static final String cCONFIG_FILE				= "XPM_CONFIG_FILE";	// Name der Konfigurationsdatei

	/** Erzeugter Name zum Lesen aus der ZIP-Datei */
	public static final String cZIP_ENTRY_NAME			= "XPM_FILE";
	
	/** Erzeugter Name für Metadaten der ZIP-DAtei, insbesondere Beschreibung der Datensätze im Druckbild */
	public static final String cXML_FILE_NAME			= "generate.xml";
	
	/**
	 * Created on the first getInstance call. The constructor values are fixed at that moment.
	 */
	private static DatenPool instance;

	// ---------------------------------------- Variable -----------------------------------------------

	protected HashMap<String, Object> m_mapPool 			= new HashMap<String, Object>();
	protected Element m_LastElement;
	protected Element m_Parent;
	protected HashMap<String, Element> m_mapElements	= new HashMap<String, Element>();
	protected MeldungContainer m_MeldungContainer;

	// ---------------------------------- DatenPool-Konstruktor ----------------------------------------
	/**
	 * Geschützter Konstruktor, da Singelton-Pattern verwendet wird
	 * (ein Pool muss für alle Klassen vorhanden sein).
	 */
	protected DatenPool ()
	{
		// Datum / Zeit für Standard-Pruefprotokolle
		Date datum = Calendar.getInstance().getTime();
		// Date and times are captured once, at pool creation, so all output of one run carries the
		// same timestamp.
		add(cDATE, 			Util.m_DateFormat.format(datum));
		add(cTIME, 			Util.m_TimeFormat.format(datum));
		add(cTIME_FOR_FILENAME,	Util.m_TimeFormatFile.format(datum));
	}
	
	/**
	 * Get the single instance of DatenPool
	 * @return Instance of DatenPool
	 */
	public static DatenPool getInstance()
	{
		if (null == instance)
			instance = new DatenPool();
		return instance;
	}

	// ----------------------------------------------------------------------------------------------
	// add ()
	// ----------------------------------------------------------------------------------------------
	/**
	 * Neue Variable in den Datenpool aufnehmen
	 * @param sDefine Definition der Variablen in der Form name=wert
	 */
	public void add (String sDefine)
	{
		// Splits at the first '=': "a=b=c" gives name "a" and value "b=c". Input without '=', or
		// starting with '=' (nPos 0), is ignored.
		int nPos = sDefine.indexOf ('=');
		if (nPos > 0)
			add(sDefine.substring (0, nPos), sDefine.substring (nPos+1));
	}
	
	// ----------------------------------------------------------------------------------------------
	// add ()
	// ----------------------------------------------------------------------------------------------
	/**
	 * Neue Variable in den Datenpool aufnehmen
	 * @param sVarName Name der Variablen
	 * @param object Wert der Variablen
	 */
	public void add (String sVarName, Object object)
	{
		// A later add with the same name replaces the earlier value; null values are kept as
		// entries.
		m_mapPool.put (sVarName, object);
	}

	// ----------------------------------------------------------------------------------------------
	// add ()
	// ----------------------------------------------------------------------------------------------
	/**
	 * Neues Element in den Datenpool aufnehmen
	 * @param element Element aus dem XDT
	 */
	public void add (Element element)
	{
		// Builds the element tree from document order. compareDeep of the new element against the
		// previous one decides between sibling (0), child (1) and an ancestor search (any other
		// value).
		int nCompare;
		if (null != m_LastElement)
		{
			switch (element.compareDeep(m_LastElement))
			{
				case 0:
					// gleiche Tiefe: Elemente haben den gleichen Parent
					m_Parent = m_LastElement.m_Parent;
					element.m_Parent = m_Parent;
					if (null != m_Parent)
						m_Parent.addChild(element);
					break;
				case 1:
					// Element ist untergeordnet, aktuelles Element wird Parent
					element.m_Parent = m_LastElement;
					m_LastElement.addChild(element);
					break;
				default:
					// nCompare < 0, Parent suchen, der sowohl Parent vom aktuellen
					// als auch vom letzten Element ist
					m_Parent = m_LastElement;
					// Walks up from the last element until compareDeep ranks the new element below
					// an ancestor. If the root is passed, the element stays without a parent.
					do
					{
						if ((m_Parent = m_Parent.m_Parent) == null)
							break;
						nCompare = element.compareDeep(m_Parent);
						if (nCompare > 0)
						{
							element.m_Parent = m_Parent;
							m_Parent.addChild(element);
							break;
						}
					} while (true);
			}
		}
		
		// Keyed by XPath. A later element with the same XPath replaces the earlier one for
		// getElement, although both remain in the tree.
		m_mapElements.put (element.m_sXPath, element);
		m_LastElement = element;
	}

	// ----------------------------------------------------------------------------------------------
	// getElement ()
	// ----------------------------------------------------------------------------------------------
	/**
	 * Lesen eines XPath-Elementes
	 * @param sXPath XPath des Elementes
	 * @return Element Element oder null
	 */
	public Element getElement (String sXPath)
	{
		return m_mapElements.get(sXPath);
	}

	// ----------------------------------------------------------------------------------------------
	// removeElements ()
	// ----------------------------------------------------------------------------------------------
	/**
	 * Alle Elemente entfernen
	 */
	public void removeElements ()
	{
		// With m_LastElement null, the next added element starts a new tree and gets no parent.
		m_mapElements.clear();
		m_LastElement = null;
	}

	// ----------------------------------------------------------------------------------------------
	// getString ()
	// ----------------------------------------------------------------------------------------------
	/**
	 * Gibt den Wert der übergebenen Variablen als String zurück
	 * @param sVarName Name der Variablen
	 * @return String Wert der Variablen
	 */
	public String getString (String sVarName)
	{
		// Throws ClassCastException when the stored value is not a String.
		return (String) m_mapPool.get (sVarName);
	}
	
	// ----------------------------------------------------------------------------------------------
	// getObject ()
	// ----------------------------------------------------------------------------------------------
	/**
	 * Gibt den Wert der übergebenen Variablen als Objekt zurück
	 * @param sVarName Name der Variablen
	 * @return Object Wert der Variablen
	 */
	public Object getObject (String sVarName)
	{
		return m_mapPool.get (sVarName);
	}

	// ----------------------------------------------------------------------------------------------
	// getMeldungContainer ()
	// ----------------------------------------------------------------------------------------------
	public MeldungContainer getMeldungContainer ()
	{
		return m_MeldungContainer;
	}


	// ----------------------------------------------------------------------------------------------
	// setMeldungContainer ()
	// ----------------------------------------------------------------------------------------------
	public void setMeldungContainer (MeldungContainer container)
	{
		m_MeldungContainer = container;
	}

	// ----------------------------------------------------------------------------------------------
	// getLastElement ()
	// ----------------------------------------------------------------------------------------------
	/**
	 * Gibt das zuletzt aufgenommene Element zurück
	 * @return Element letztes Element oder null
	 */
    public Element getLastElement()
	{
		// This is the insertion cursor used by add(Element). It is null at start and after
		// removeElements.
		return m_LastElement;
	}
}
