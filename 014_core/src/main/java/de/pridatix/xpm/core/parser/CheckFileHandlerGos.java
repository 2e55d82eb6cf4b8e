/*
 * Reports each attribute whose value is null or empty as message GOS-110, after the superclass has
 * processed the element. The parameters are the current line number from the document locator, the
 * attribute's local name and the element name. A failure to add the message is rethrown as
 * SAXException.
 */
package de.pridatix.xpm.core.parser;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CheckFileHandlerGos extends PruefFileHandler
{
	public CheckFileHandlerGos(final Profile profile)
	{
		super(profile);
	}
	
	@Override
	public final void startElement(final String uri, final String name, final String qName, final Attributes attribs) throws SAXException
	{
		super.startElement(uri, name, qName, attribs);
		if (attribs != null)
		{
			int i = attribs.getLength();
			while (--i >= 0)
			{
				final String sValue = attribs.getValue(i);
				if (sValue != null && sValue.length() != 0)
					continue;
				try
				{
					final String[] param =
					{  	String.valueOf(m_DocLoc.getLineNumber()),
						attribs.getLocalName(i), name};
					m_MeldungPool.addMeldung("GOS-110", param);
				}
				catch (XPMException ex)
				{
					throw new SAXException(ex.getMessage());
				}
			}
		}
	}
}
