/*
 * Builds a character histogram over all attribute values and element texts of a document and, at
 * its end, weighs invalid characters against umlauts. Each character is counted by code into one
 * of 257 slots. Each occurrence classified as invalid is also recorded with line, element and
 * value in a list published in the data pool. endDocument sums the umlaut and invalid counts and
 * raises VDX-ZS4, as message and data entry, when umlauts fall below invalid times the factor; it
 * then resets the histogram. Subclasses add per-element statistics through
 * fuehreZeichenUndZeilenStatistik.
 */
package de.pridatix.xpm.core.parser;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.format.SonderZeichenVorkommen;
import de.pridatix.xpm.core.util.XPMStringBuffer;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CheckFileHandlerVdx extends PruefFileHandler
{
	private static final int STANDARD_CHAR = 0;
	private static final int VALID_CHAR = 1;
	private static final int UMLAUT = 2;
	private static final int INVALID_CHAR = 3;
	
	/**
	 * 256 slots for codes 0 to 255 plus slot 256 for every higher code.
	 */
	protected static final int BUFFER_SIZE = 257;
	private static final int CHAR_256 = 256;

	private static final String ZS4 = "VDX-ZS4";

	/**
	 * Static, so a factor read in one constructor stays in effect for every later instance,
	 * including those whose data pool lacks the key.
	 */
	private static float signifikanzFaktor_ = (float)1.5;
	
	private final long[] aZeichenStatistik_ = new long[BUFFER_SIZE];
	private final long[] aZeilenStatistik_ = new long[BUFFER_SIZE];
	private final ArrayList<SonderZeichenVorkommen> aSonderZeichen_ = new ArrayList<>();

	public CheckFileHandlerVdx(final Profile format)
	{
		super(format);
		
		// The list is registered once and only cleared in startDocument, so pool readers keep a
		// valid reference and still see a document's findings after endDocument.
		m_DatenPool.add("SONDER_ZEICHEN_ARRAY", aSonderZeichen_);
		
		String sFaktor = m_DatenPool.getString("signifikanz_faktor");
		if (sFaktor != null)
			signifikanzFaktor_ = Float.parseFloat(sFaktor);
	}

	@Override
	public void startElement(final String uri, final String name, final String qName, final Attributes attribs) throws SAXException
	{
		super.startElement(uri, name, qName, attribs);
		if (attribs != null)
		{
			int i = attribs.getLength();
			while (--i >= 0)
			{
				fuehreStatistik(attribs.getValue(i), name);
			}
		}
	}

	@Override
	public void endElement(final String uri, final String name, final String qName) throws SAXException
	{
		fuehreStatistik(m_sValue, name);
		super.endElement(uri, name, qName);
	}

	@Override
	public void startDocument() throws SAXException
	{
		super.startDocument();
		aSonderZeichen_.clear();
	}

	@Override
	public void endDocument() throws SAXException
	{
		long anzahlUmlaute = 0;
		long anzahlUnerlaubte = 0;
		int i = aZeichenStatistik_.length;
		while (--i >= 0)
		{
			if (aZeichenStatistik_[i] == 0)
				continue;
			// Slot 256 is classified like code 256, which reaches the default branch as
			// INVALID_CHAR. VALID_CHAR and STANDARD_CHAR counts are not summed.
			switch (pruefeZeichen(i))
			{
			case UMLAUT:
				anzahlUmlaute += aZeichenStatistik_[i];
				break;
			case INVALID_CHAR:
				anzahlUnerlaubte += aZeichenStatistik_[i];									
				break;
			}
			aZeichenStatistik_[i] = 0;
		}
		// With factor 1.5, 10 umlauts and 8 invalid characters give 10 < 12, so VDX-ZS4 is raised;
		// 13 umlauts would not raise it, and with neither kind 0 < 0 is false.
		if (anzahlUmlaute < anzahlUnerlaubte * signifikanzFaktor_)
		{
			try
			{
				m_MeldungPool.addMeldung(ZS4);
				m_DatenPool.add(ZS4, ZS4);
			}
			catch (XPMException ex)
			{
				throw new SAXException(ex.getMessage());
			}			
		}
	}
	
	protected void fuehreStatistik(final String sValue, final String name)
	{
		int i = sValue.length();
		while (--i >= 0)
		{
			final char ch = sValue.charAt(i);
			// Codes of 256 and above share the overflow slot and are classified as invalid, so
			// each is also recorded as an occurrence.
			if (ch >= 256)
				aZeichenStatistik_[CHAR_256]++;
			else
				aZeichenStatistik_[ch]++;
			if (pruefeZeichen(ch) == INVALID_CHAR)
				aSonderZeichen_.add(new SonderZeichenVorkommen(ch, m_DocLoc.getLineNumber(), name, sValue));
		}
	}

	protected void fuehreStatistik(final XPMStringBuffer sValue, final String name)
	{
		int i = sValue.length();
		while (--i >= 0)
		{
			final char ch = sValue.charAt(i);
			if (ch >= 256)
				aZeichenStatistik_[CHAR_256]++;
			else
				aZeichenStatistik_[ch]++;
			if (pruefeZeichen(ch) == INVALID_CHAR)
				aSonderZeichen_.add(new SonderZeichenVorkommen(ch, m_DocLoc.getLineNumber(), name, sValue.toString()));
		}
	}

	/**
	 * Fills a caller's array of BUFFER_SIZE * 2 entries in pairs. Index 2*c counts every
	 * occurrence of code c, with 512 used for codes of 256 and above. Index 2*c+1 counts in how
	 * many values c appeared at least once. For "aab", entry 194 grows by 2 and entries 195, 196
	 * and 197 by 1 each.
	 */
	protected void fuehreZeichenUndZeilenStatistik(final long[] aZeichenStatistik, final String sValue)
	{
		int i = sValue.length();
		while (--i >= 0)
		{
			final char ch = sValue.charAt(i);
			if (ch >= 256)
			{
				aZeichenStatistik[512]++;
				aZeilenStatistik_[CHAR_256]++;
			}
			else
			{
				aZeichenStatistik[ch * 2]++;
				aZeilenStatistik_[ch]++;
			}
		}
		fuehreZeilenStatistik(aZeichenStatistik);
	}

	protected void fuehreZeichenUndZeilenStatistik(final long[] aZeichenStatistik, final XPMStringBuffer sValue)
	{
		int i = sValue.length();
		while (--i >= 0)
		{
			final char ch = sValue.charAt(i);
			if (ch >= 256)
			{
				aZeichenStatistik[512]++;
				aZeilenStatistik_[CHAR_256]++;
			}
			else
			{
				aZeichenStatistik[ch * 2]++;
				aZeilenStatistik_[ch]++;
			}
		}
		fuehreZeilenStatistik(aZeichenStatistik);
	}
	
	/**
	 * Turns the per-value presence scratch into one count per code in the odd entries and zeroes
	 * it, so it must run once after each scanned value.
	 */
	private void fuehreZeilenStatistik(final long[] aZeichenStatistik)
	{
		int i = aZeilenStatistik_.length;
		while (--i >= 0)
		{
			if (aZeilenStatistik_[i] > 0)
			{
				aZeichenStatistik[i * 2 + 1]++;
				aZeilenStatistik_[i] = 0;
			}
		}
	}

	/**
	 * Classifies a code. The listed cases return VALID_CHAR, UMLAUT or INVALID_CHAR, any other
	 * code above 127 is INVALID_CHAR, and the rest is STANDARD_CHAR. For example, 97 gives
	 * STANDARD_CHAR and 300 gives INVALID_CHAR.
	 */
	@SuppressWarnings({"fallthrough"})
	protected int pruefeZeichen(final int character)
	{
		switch (character)
		{
			case 192:
			case 193:
			case 194:
			case 199:
			case 200:
			case 201:
			case 202:
			case 210:
			case 211:
			case 212:
			case 224:
			case 225:
			case 226:
			case 231:
			case 232:
			case 233:
			case 234:
			case 242:
			case 243:
			case 244:
				return VALID_CHAR;
			case 196:
			case 214:
			case 220:
			case 223:
			case 228:
			case 246:
			case 252:
				return UMLAUT;				
			case 38:
			case 36:
			case 169:
			case 165:
			case 91:
			case 93:
			case 123:
			case 125:
			case 124:
			case 126:
				return INVALID_CHAR;
			default:
				if (character > 127)
					return INVALID_CHAR;
				else // sonstige Zeichen bis 127
					return STANDARD_CHAR;
		}
	}
}
