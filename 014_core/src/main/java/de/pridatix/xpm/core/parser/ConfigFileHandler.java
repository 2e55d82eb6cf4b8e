/*
 * Reads a configuration document into one ConfigFile. sBereich_ records whether parsing is inside
 * the input, switch or output section, or outside at "konfiguration". startElement sets it and
 * collects attributes of section children; endElement hands the text and pending attributes to the
 * matching ConfigFile setter. The inherited m_sValue is emptied at every element start and end, so
 * only text after the last nested element reaches a setter. ConfigFile errors become
 * SAXParseException at the current location.
 */
package de.pridatix.xpm.core.parser;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.ConfigFile;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

public class ConfigFileHandler extends XMLFileHandler
{
	private String sBereich_;

	private final ConfigFile configFile_;
	private String sFormat_;
	private String sDelimiter_;
	private String sSeitenBreite_;
	private String sOption_;
	/**
	 * When true, values containing '%' pass through the inherited replaceVar before they are
	 * stored.
	 */
	private boolean bReplaceVar_ = true; 
	private String sEinlesen_;
		
	public ConfigFileHandler()
	{
		super();
		configFile_ = new ConfigFile();
		sBereich_ = "konfiguration";
	}
	
	public ConfigFile getConfigFile()
	{
		return configFile_;
	}

	@Override
	public void startElement(final String uri, final String name, final String qName, final Attributes atts)
	{
		m_sValue.delete();
	    // A section element only switches sBereich_. Inside a section, each child's attributes are
	    // kept until that child ends, and an absent attribute is stored as null.
	    if (name.equals("eingabedateien") || name.equals("schalter") || name.equals("ausgabedateien"))
	    	sBereich_ = name;
	    else if (sBereich_.equals("eingabedateien"))
	    	sEinlesen_ = atts.getValue("Einlesen");
	    else if (sBereich_.equals("ausgabedateien"))
		{
	    	sFormat_ = atts.getValue("Format");
	    	sDelimiter_ = atts.getValue("Trennzeichen");
	    	sSeitenBreite_ = atts.getValue("Seitenbreite");
	    	sOption_ = atts.getValue("Option");
		}
	}
  
	@Override
	public void endElement(final String uri, final String name, final String qName) throws SAXParseException
	{
		try
		{
			if (bReplaceVar_ && m_sValue.indexOf("%") != -1)
				replaceVar();
			final int nHashCode = name.hashCode();
		    // Fixed names are tested before the section branches, so fehler inside ausgabedateien
		    // goes to its own setter and is not added as an output entry.
		    if (nHashCode == "eingabedateien".hashCode() || nHashCode == "ausgabedateien".hashCode() || nHashCode == "schalter".hashCode())
		    	sBereich_ = "konfiguration";
		    else if (nHashCode == "pruefpfad".hashCode())
		    	configFile_.setPruefPfad(m_sValue.toString());
		    else if (nHashCode == "pruefdaten".hashCode())
		    	configFile_.setPruefData(m_sValue.toString());
		    else if (nHashCode == "okdaten".hashCode())
		    	configFile_.setOkData(m_sValue.toString());
		    else if (nHashCode == "fehlerdaten".hashCode())
		    	configFile_.setFehlerData(m_sValue.toString());
		    else if (nHashCode == "tempdaten".hashCode())
		    	configFile_.setTempData(m_sValue.toString());
		    else if (nHashCode == "datei_filter".hashCode())
		    	configFile_.setFileFilter(m_sValue.toString());
		    else if (nHashCode == "pdf_datei_filter".hashCode())
		    	configFile_.setPDFFileFilter(m_sValue.toString());
		    else if (nHashCode == "pruefschema".hashCode())
		    	configFile_.setPruefSchema(m_sValue.toString());
		    else if (nHashCode == "info".hashCode())
		    	configFile_.setInfoAusgabe(m_sValue.toString());
		    else if (nHashCode == "warnungen".hashCode())
		    	configFile_.setWarnungAusgabe(m_sValue.toString());
		    else if (nHashCode == "fehler".hashCode())
		    	configFile_.setFehlerAusgabe(m_sValue.toString());
		    else if (nHashCode == "fehler_begrenzen".hashCode())
		    	configFile_.setFehlerBegrenzen(m_sValue.toString());
		    else if (nHashCode == "fehler_abbruch".hashCode())
		    	configFile_.setFehlerAbbruch(m_sValue.toString());
		    else if (nHashCode == "saxfehler_nichtabbruch".hashCode())
		    	configFile_.setSaxFehlerNichtAbbruch(m_sValue.toString());
		    else if (nHashCode == "dokumentation".hashCode())
		    	configFile_.setDokuPfad(m_sValue.toString());
		    else if (nHashCode == "lizenzvereinbarung_pfad".hashCode())
		    	configFile_.setLizenzVereinbarungPfad(m_sValue.toString());
		    else if (nHashCode == "spalten".hashCode())
		    	configFile_.setSpalten(m_sValue.toString());
		    else if (nHashCode == "log_datei".hashCode())
		    	configFile_.setLogDatei(m_sValue.toString());
		    else if (sBereich_.equals("eingabedateien"))
			{
		    	// kbv_tabelle sets the archive and every other child becomes an input entry; in
		    	// both cases a pending Einlesen value is attached to that name and then cleared.
		    	if (nHashCode == "kbv_tabelle".hashCode())
			    	configFile_.setXPMArchiv(m_sValue.toString());
		    	else
		    		configFile_.addEingabedatei(name, m_sValue.toString());
			    if (sEinlesen_ != null)
			    {
			    	configFile_.setEingabeEinlesen(name, sEinlesen_);
			    	sEinlesen_ = null;
			    }
			}
		    else if (sBereich_.equals("ausgabedateien"))
			{
		    	// For <x Format="F" Trennzeichen=";">p</x> this gives addAusgabe("x", "p"),
		    	// setAusgabeFormat("x", "F") and setDelimiter("x", ";"), and each used attribute
		    	// is then nulled.
		    	configFile_.addAusgabe(name, m_sValue.toString());
		    	if (sFormat_ != null)
			    {
		    		configFile_.setAusgabeFormat(name, sFormat_);
		    		sFormat_ = null;
			    }
		    	if (sDelimiter_ != null)
			    {
			    	configFile_.setDelimiter(name, sDelimiter_);
			    	sDelimiter_ = null;
			    }
		    	if (sSeitenBreite_ != null)
		    	{
		    		configFile_.setSeitenBreite(name, sSeitenBreite_);
		    		sSeitenBreite_ = null;
		    	}
		    	if (sOption_ != null)
		    	{
		    		configFile_.setAusgabeOption(name, sOption_);
		    		sOption_ = null;
		    	}		    	
			}
		    else if (sBereich_.equals("schalter"))
		    	configFile_.addSchalter(name, m_sValue.toString());
		    // Emptying here keeps this element's text out of the parent's value.
		    m_sValue.delete();
		}
		catch (XPMException e) 
		{
			throw new SAXParseException(e.getMessage(), m_DocLoc);
		}
	}

	/**
	 * Affects only elements that end after the call, so set it before parsing to cover the whole
	 * document.
	 */
	public void setReplaceVar(final boolean replaceVar)
	{
		bReplaceVar_ = replaceVar;
	}
}
