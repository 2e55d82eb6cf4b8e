/*
 * Describes one configured input data source by instance name, class name and data file path. Its
 * contents are loaded from a serialized binary file, from a zip archive holding one serialized
 * object, or by XML parsing through a handler. The path comes from the constructor or, if it is
 * null, from the DatenPool under the instance name, and m_bValid records whether a path was found.
 * The data-specific hooks (setInstance(), clearData, copyData, unmarshal()) throw error 73 in this
 * class, so a subclass must override those its kind of data uses.
 */
package de.pridatix.xpm.core.io;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.parser.XMLHandler;
import de.pridatix.xpm.core.parser.XMLParser;
import de.pridatix.xpm.core.pruefung.DatenPool;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.zip.ZipFile;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.SAXException;

/**
 * Zentrale Klasse für die Inputs. Alle Beschreibungen der unterschiedlichen
 * Datengruppen werden hierüber gesteuert.
 */
public class EingabeDatei implements Serializable
{
	public static final String	cEXTENSION			= ".bin";
	/**
	 * Serialization modes kept in m_nSerialize; setSerialize(String) maps the first letters N, J
	 * and Z onto 0, 1 and 2.
	 */
	public static final int		cSERIALIZE_NO		= 0;
	public static final int		cSERIALIZE_DEAFULT	= 1;
	public static final int		cSERIALIZE_ZIP		= 2;

	static final long serialVersionUID	= 0x000000CF;				// constant	
	protected final static Logger logger_ = LogManager.getLogger(EingabeDatei.class);

	protected String			m_sInstanz;	// Instanzname in der Konfiguration
	protected String			m_sKlasse;	// Instanzklasse
	protected transient String	m_sDatendatei;	// Pfad der Datendatei
	protected boolean			m_bContainer;	// Flag, ob die Daten im Container gespeichert werden
	protected int				m_nSerialize;	// Flag wenn die Daten serialisiert werden sollen
	protected String			outputPath;		// Ausgabepfad

	/**
	 * Transient, so a deserialized object starts with false here; only the constructors and
	 * setValid make it true.
	 */
	protected transient boolean	m_bValid = false;

	//--- Standard-Konstruktor fuer den Dummy
	public EingabeDatei()
	{
		m_sInstanz = "Dummy"; //$NON-NLS-1$
		m_sKlasse = "Object"; //$NON-NLS-1$
		m_bContainer = true;
		m_nSerialize = cSERIALIZE_DEAFULT;
		m_bValid = true;
	}

	//---
	public EingabeDatei( String sInstanz, String sKlasse, String sDatendatei, boolean bContainer, int nSerialize )
	{
		m_sInstanz   = sInstanz;
		m_sKlasse	 = sKlasse;

		// Pfad der Datendatei aus dem DatenPool
		if( sDatendatei == null )
		{
			// With no explicit path, the instance name is the DatenPool key; an unknown key leaves
			// the path null and the object invalid.
			if( (m_sDatendatei = DatenPool.getInstance().getString(sInstanz) ) != null )
				m_bValid = true;
		}
		else
		{
			m_sDatendatei = sDatendatei;
			m_bValid = true;
		}
		m_bContainer = bContainer;
		m_nSerialize = nSerialize;
	} // ctor

	//--- Getter and Setter
	public String getInstanz()
	{
		return m_sInstanz;
	}

	public void setInstanz( String sInstanz )
	{
		m_sInstanz = sInstanz;
	}

	//--- Speziell fuer Dateien, die Der Laufzeitinstanzierung unterstuetzen
	public void setInstance() throws XPMException
	{
		throw new XPMException("Die Stammdatei " + m_sKlasse + ": unterstützt die Instanzierung zur Laufzeit nicht!", 73 );
	} // setInstance

	//--- Setzt den Dateinamen der einzulesenden Datei
	public void setInstance(String sDatenpfad) throws XPMException 
	{
		InputStream is;
		try
		{
			setDatendatei( sDatenpfad );
			ObjectInputStream archiv;
            // A zip archive is read from its entry XPM_FILE, any other non-XML file is read as one
            // plain serialized object, and an XML file is not read here at all. In the first two
            // cases the deserialized object copies its data into this instance via copyData, so
            // its class must override copyData to avoid error 73.
            if (PruefAdapter.isZipFile(sDatenpfad)) {
              ZipFile zipFile = new ZipFile(sDatenpfad);
              is = zipFile.getInputStream(zipFile.getEntry("XPM_FILE"));
              archiv =  new XPMObjectInputStream(new BufferedInputStream(is));
              EingabeDatei eingabeDatei = (EingabeDatei) archiv.readObject();
              eingabeDatei.copyData(this);
            }
            else if (!PruefAdapter.isXMLFile(sDatenpfad)) {
              is = new FileInputStream(sDatenpfad);
              archiv = new XPMObjectInputStream(new BufferedInputStream(is));
              EingabeDatei eingabeDatei = (EingabeDatei) archiv.readObject();
              eingabeDatei.copyData(this);
              archiv.close();
            }
			
		} // try
		catch( java.io.IOException e )
		{
			// Fehler beim Lesen der Datenbankdatei <datendatei>.
			throw new XPMException("Fehler beim Lesen der Eingabedatei: " + e.getMessage(),  51 );
		} // catch
		catch( java.lang.ClassNotFoundException e )
		{
			// Fehler beim Laden der binären Eingabedatei
			throw new XPMException("Fehler beim Laden der Eingabedatei: " + e.getMessage(), 2 );
		} // catch
		
		// Runs for every file type after loading; in this class it always throws error 73, so the
		// call completes only when a subclass overrides setInstance().
		setInstance();	
	} // setInstance


	//--- 
	public String getKlasse()
	{
		return m_sKlasse;
	}

	//---
	public void setKlasse( String sKlasse )
	{
		m_sKlasse = sKlasse;
	}

	//---
	public String getDatendatei()
	{
		return m_sDatendatei;
	}

	//---
	public void setDatendatei( String sDatendatei )
	{
		m_sDatendatei = sDatendatei;
	}

	//---
	public boolean getContainer()
	{
		return m_bContainer;
	}

	//---
	public void setContainer( boolean bContainer )
	{
		m_bContainer = bContainer;
	}

	//---
	public void setContainer( String sContainer )
	{
		// Only the first character after trimming counts, case-insensitive, so "ja" and " Jein"
		// both give true. Other letters only log an error and keep the old value, and an empty or
		// blank string makes charAt(0) throw.
		switch (sContainer.trim().toUpperCase().charAt(0))
		{
			case 'J':
				m_bContainer = true;
				break;
			case 'N':
				m_bContainer = false;
				break;
			default:
				logger_.error("Unbekannter Wert für das Flag 'container': " + sContainer + "\nNur 'Ja' oder 'Nein' erlaubt.");
		}
	}

	//---
	public int getSerialize()
	{
		return m_nSerialize;
	}

	//---
	public void setSerialize( int nSerialize )
	{
		m_nSerialize = nSerialize;
	}

	//---
	public void setSerialize( String sSerialize )
	{
		// Same first-letter rule as setContainer(String), with 'Z' as a third choice: " zip" trims
		// to "ZIP" and selects cSERIALIZE_ZIP.
		switch (sSerialize.trim().toUpperCase().charAt(0))
		{
			case 'J':
				m_nSerialize = cSERIALIZE_DEAFULT;
				break;
			case 'N':
				m_nSerialize = cSERIALIZE_NO;
				break;
			case 'Z':
				m_nSerialize = cSERIALIZE_ZIP;
				break;
			default:
				logger_.error("Unbekannter Wert für das Flag 'serialisiert': " + sSerialize + "\nNur 'Ja' oder 'Nein' erlaubt.");
		}
	}

	//---
	public boolean isValid()
	{
		return m_bValid;
	}

	//---
	public void setValid( boolean bValid )
	{
		m_bValid = bValid;
	}


  //---
  public String getOutputPath() {
    return outputPath;
  } // getOutputPath


  //---
  public void setOutputPath(String outputPath) {
    this.outputPath = outputPath;
  } // setOutputPath



	//---
	public void changeData( String sDatendatei ) throws XPMException
	{
		m_sDatendatei = sDatendatei;

		// Instanzinhalte loeschen und neu einlesen 
		// Unterscheidung der einzelnen Datentypen
		clearData();
		// The reload in setInstance runs with the mode set to cSERIALIZE_NO, and the previous mode
		// is put back afterwards; if setInstance throws, the restore is skipped and the mode stays
		// cSERIALIZE_NO.
		int nSerialize = m_nSerialize;
		m_nSerialize = cSERIALIZE_NO;
		setInstance();
		m_nSerialize = nSerialize;
	} // changeData

	//---
	protected void clearData() throws XPMException
	{
		throw new XPMException("Die Stammdatei " + m_sKlasse + " unterstützt die Aktualisierung des Datenbestandes nicht!", 73 );	
	} // clearData

	//--- 
	protected void copyData( EingabeDatei dest ) throws XPMException
	{
		throw new XPMException("Die Stammdatei " + m_sKlasse + " unterstützt die Replikation des Datenbestandes nicht!", 73 );
	} // copyData

	//--- Nur fuer Dateien, die die Serialisierung der Daten unterstuetzen
	protected void unmarshal() throws XPMException
	{
		throw new XPMException("Die Stammdatei " + m_sKlasse + ": unterstützt die Serializierung nicht!", 73 );
	} // unmarshal

	//---
	protected void unmarshal( XMLHandler handler ) throws XPMException
	{
		try
		{
		    XMLParser parser = new XMLParser( handler );
			parser.setFeature(true, true, true, true, true, true);	
			// Parses the file at m_sDatendatei, so the path must be set; events go to the given
			// handler, and only a SAXException is turned into error 61.
			parser.doParse( m_sDatendatei);
		} // try
		catch( SAXException ex )
		{	// Die Initialisierung des XML-Parsers ist fehlgeschlagen
			throw new XPMException("Die Initialisierung des XML-Parsers ist fehlgeschlagen: " + ex.getMessage(), 61);
		}  // catch
	} // unmarshal

	
	//---
	public void unload( Field field ) throws IllegalAccessException
	{
		// Sets the given field of this object to null by reflection; the field must belong to this
		// object's class and be accessible and non-final, otherwise the reflection call throws.
		field.set( this, null );
	} // unload
} // class
