/*
 * Checks every attribute value and every element text of a parsed document for characters outside
 * an allowed range, and adds one "Schema-Fehler" message per finding to the message pool.
 * Attributes are checked in startElement after the superclass has handled the element. Text is
 * checked in endElement before the superclass sees it. Each message shows the value with the
 * offending character masked as '?', its character code, and the element and attribute name. A
 * failure to add a message is rethrown as SAXException.
 */
package de.pridatix.xpm.core.parser;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.util.XPMStringBuffer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CheckFileHandlerDmp extends PruefFileHandler
{
	private final XPMStringBuffer buffer_ = new XPMStringBuffer(200);		

	public CheckFileHandlerDmp(final Profile profile)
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
				pruefeZeichen(attribs.getValue(i), name, attribs.getLocalName(i));
			}
		}
	}

	@Override
	public final void endElement(final String uri, final String name, final String qName) throws SAXException
	{
		pruefeZeichen(m_sValue, name);
		super.endElement(uri, name, qName);
	}
	
	@SuppressWarnings({"fallthrough"})
	protected void pruefeZeichen(String sValue, final String sElement, final String sAttribut) throws SAXException
	{
		int i = sValue.length();
		while (--i >= 0)
		{
			// Attribute values allow only ' ' through '~' and codes from 0xA1 up, so tab, line
			// breaks, 0x7F and 0x80 to 0xA0 are reported.
			if ((sValue.charAt(i) >= ' ') && ((sValue.charAt(i) <= '~') || sValue.charAt(i) >= 0xa1))
				continue;
			final char nCode = sValue.charAt(i);
			// String.replace masks every occurrence of this character, so its lower positions pass
			// the test afterwards. A value with two tab characters therefore yields one message,
			// with both tabs shown as '?'.
			sValue = sValue.replace(nCode, '?');
			try
			{
				final int asciiCode = nCode;
				buffer_.replace("Ung\u00fcltige Angabe '");
				buffer_.append(sValue);
				buffer_.append("'.\nDas Zeichen mit dem Zeichencode '");
				buffer_.append(asciiCode);
				buffer_.append("' beim Attribut '");
				buffer_.append(sAttribut);
				buffer_.append("' im Element '");
				buffer_.append(sElement);
				buffer_.append("' ist ung\u00fcltig.");
				m_MeldungPool.addMeldung("Schema-Fehler", buffer_.toString());
			}
			catch (XPMException ex)
			{
				throw new SAXException(ex.getMessage());
			}			
		}
	}

	@SuppressWarnings({"fallthrough", "SameParameterValue"})
	protected void pruefeZeichen(final XPMStringBuffer sValue, final String sElement) throws SAXException
	{
		int i = sValue.length();
		while (--i >= 0)
		{
			char nCode;
			switch (sValue.charAt(i))
			{
			case '\011': // tab
			case '\012': // newLine
			case '\015': // carriageReturn
				continue;
			}
			// Element text permits tab, line feed, carriage return and every code from ' ' upward.
			// Each remaining control code is reported once per occurrence, because only position i
			// is masked.
			if (sValue.charAt(i) >= ' ')
				continue;
			nCode = sValue.charAt(i);
			// The mask is written into the passed buffer, which from endElement is m_sValue, so
			// super.endElement already sees '?' there.
			sValue.setCharAt(i, '?');
			try
			{
				buffer_.replace("Ung\u00fcltige Angabe '").append(sValue).append("'.\nDas Zeichen mit dem Zeichencode '").append(nCode).append("' im Element '").append(sElement).append("' ist ung\u00fcltig.");	
				m_MeldungPool.addMeldung("Schema-Fehler", buffer_.toString());
			}
			catch (XPMException ex)
			{
				throw new SAXException(ex.getMessage());
			}
		}
	}
}
