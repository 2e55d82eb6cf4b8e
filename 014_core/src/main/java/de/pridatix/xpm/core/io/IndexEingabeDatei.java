package de.pridatix.xpm.core.io;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.parser.XMLHandler;
import de.pridatix.xpm.core.parser.XMLParser;
import de.pridatix.xpm.core.reader.IndexFileInputStream;

import java.io.IOException;
import java.io.RandomAccessFile;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Klasse zum parsen von XML-Dateien, die mit einem Index versehen sind.
 */
public abstract class  IndexEingabeDatei extends EingabeDatei
{
	private static final long		serialVersionUID	= 0x000000CF;
	/**
	 * Opened on the first line-wise read and then reused, together with the two tags below. Later
	 * calls keep the first element name.
	 */
	private transient RandomAccessFile m_File;
	private transient String m_sBeginTag;
	private transient String m_sEndTag;
	

	public IndexEingabeDatei(String sInstanz, String sKlasse, String sDatendatei, boolean bContainer, int nSerialize)
	{
		    super(sInstanz, sKlasse, sDatendatei, bContainer, nSerialize);
			// Serialized index files are always kept in the container, whatever was configured.
			if (nSerialize > 0 && !bContainer)
			{
			        logger_.error( "Konfigurationsfehler: Index-Eingabedateien, die serialisert werden,");
			        logger_.error( "können z.Z. nur im Container gespeichert werden!");
			        m_bContainer = true;
			}
	}

	//---
	@Override
	protected void unmarshal( XMLHandler handler ) throws XPMException
	{
		try
		{
			XMLParser xmlParser = new XMLParser( handler );
			IndexFileInputStream inputStream = new IndexFileInputStream( m_sDatendatei );
			handler.setFilePosition( inputStream.getFilePosition() );

			InputSource input = new InputSource( inputStream );
			// Lets the parser resolve relative references and name the file in its errors.
			input.setSystemId( m_sDatendatei );
			xmlParser.doParse( input );
		} // try
		catch ( IOException ex )
		{	// Fehler beim Oeffnen der XML-Datei
			throw new XPMException("Fehler beim Oeffnen der XML-Datei '" + m_sDatendatei + "':\n" + ex.getMessage(), 30 );
		}  // catch
		catch ( SAXException ex )
		{	// Die Initialisierung des XML-Parsers ist fehlgeschlagen
			throw new XPMException("Die Initialisierung des XML-Parsers ist fehlgeschlagen: " + ex.getMessage(), 61 );
		}  // catch
	} // unmarshal
	
	
	//---
	protected abstract void unmarshal( String sTag, String sValue );
	
	
//--- Liest ab nFilePosition die Kindelemente von sElement zeilenweise ein
protected void unmarshal( String sElement, long nFilePosition) throws XPMException 
{
	try
	{
		String sLine;
		String sTag;
		int nPos = -1;
	
		// Die XML-Objekte werden direkt gelesen und im Ergebnisobjekt
		// ueber die unmarshal Methode gespeichert.

		if( null == m_File )
		{
			if( m_sDatendatei == null )
			{
				// Konfigurationsfehler: die Pfadangabe fuer die Datei fehlt.
				throw new XPMException("Konfigurationsfehler: die Pfadangabe für die Datei '" + m_sInstanz + "' fehlt.", 30 );
			}
			m_File = new RandomAccessFile( m_sDatendatei, "r" );
			m_sBeginTag = '<' + sElement; //$NON-NLS-1$
			m_sEndTag   = "</" + sElement + '>'; //$NON-NLS-1$
		}
		
		// Position in der Datei setzen und bearbeiten, bis der End-Tag
		// erreicht wird
		m_File.seek( nFilePosition );
		// Each child must sit on one line as <tag>value</tag>, e.g. "<Name>Abc</Name>" gives tag
		// "Name" and value "Abc". A line without '<', '>' or "</" throws
		// StringIndexOutOfBoundsException. readLine() maps each byte to one char, so multi-byte
		// characters are not decoded.
		while( (sLine=m_File.readLine()) != null)
		{
			// The begin tag is skipped only before the first child, while nPos is still -1.
			if( sLine.indexOf(m_sBeginTag) != -1 && nPos == -1 )
				continue;

			// Stops at the end tag. Reaching end of file without it also just ends the loop.
			if( sLine.indexOf(m_sEndTag) != -1 )
				return;

			nPos = sLine.indexOf('>');
			sTag = sLine.substring( sLine.indexOf('<') + 1, nPos );
			   	
			unmarshal( sTag, sLine.substring( nPos + 1, sLine.indexOf("</")) );       //$NON-NLS-1$	    
		} // while
	} // try
	catch( IOException ex )
	{
		// Fehler beim Oeffnen der XML-Datei
		throw new XPMException("Fehler beim Oeffnen der XML-Datei " + m_sDatendatei + ": " + ex.getMessage(), 30 );
	} // catch
}
}
