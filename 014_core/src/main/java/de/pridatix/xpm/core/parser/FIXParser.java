/*
 * Parses input that a Profile first converts, using the inherited XML parsing with the given
 * handler. Either a file name or a zip entry's stream is turned by the stored profile, together
 * with the schema file name, into a reader. That reader is wrapped in an InputSource and passed to
 * super.doParse.
 */
package de.pridatix.xpm.core.parser;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;

import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class FIXParser extends XMLParser
{
	private Profile profile_;

	public FIXParser(final DefaultHandler handler, final String sSchemaFile, final Profile profile) throws SAXException, XPMException
	{
		super(handler, sSchemaFile);
		setFeature(true, false, true, true, false, false);
		profile_ = profile;
	}

	@Override
	public void doParse(final String filename) throws XPMException {
		super.doParse(new InputSource(profile_.getReader(filename, m_sSchemaFile)));
	}
	
	@Override
	public void doParse(ZipFile archiv, ZipEntry ziel) throws XPMException 
	{
		try
		{
			InputStream inputStream = archiv.getInputStream(ziel);
			// Exceptions from opening the entry, from the profile or from parsing are passed to
			// the inherited throwException.
			super.doParse(new InputSource(profile_.getReader(inputStream,m_sSchemaFile)));
		}
		catch (Exception ex)
		{
			throwException(ex);
		}
	}
}
