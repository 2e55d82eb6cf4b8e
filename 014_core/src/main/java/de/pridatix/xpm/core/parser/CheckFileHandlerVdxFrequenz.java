/*
 * Collects the same per-element statistics as CheckFileHandlerVdxData, here for the elements
 * bezeichnung and gnr_text. The "V" attribute is counted at element start and the element text at
 * its end, each into that element's pair-layout array registered in the data pool.
 */
package de.pridatix.xpm.core.parser;

import de.pridatix.xpm.core.format.Profile;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CheckFileHandlerVdxFrequenz extends CheckFileHandlerVdx
{
	private static final int BEZ_HASH = "bezeichnung".hashCode();
	private static final int GNR_TEXT_HASH = "gnr_text".hashCode();

	private final long[] aBezeichnungStatistik_ = new long[BUFFER_SIZE * 2];
	private final long[] aGnrTextStatistik_ = new long[BUFFER_SIZE * 2];

	public CheckFileHandlerVdxFrequenz(final Profile format)
	{
		super(format);
		
		m_DatenPool.add("BEZEICHNUNG_STATISTIK", aBezeichnungStatistik_);
		m_DatenPool.add("GNR_TEXT_STATISTIK", aGnrTextStatistik_);
	}
	
	@Override
	public void startElement(final String uri, final String name, final String qName, final Attributes attribs) throws SAXException
	{
		super.startElement(uri, name, qName, attribs);
		
		if (attribs != null && attribs.getValue("V") != null)
		{
			final int nHash = name.hashCode();
			if (nHash == BEZ_HASH)
				fuehreZeichenUndZeilenStatistik(aBezeichnungStatistik_, attribs.getValue("V"));
			
			else if (nHash == GNR_TEXT_HASH)
				fuehreZeichenUndZeilenStatistik(aGnrTextStatistik_, attribs.getValue("V"));
		}
	}
	
	@Override
	public void endElement(final String uri, final String name, final String qName) throws SAXException
	{
		// The text is counted from m_sValue before super.endElement adds it to the global
		// histogram.
		final int nHash = name.hashCode();
		if (nHash == BEZ_HASH)
			fuehreZeichenUndZeilenStatistik(aBezeichnungStatistik_, m_sValue);
		
		else if (nHash == GNR_TEXT_HASH)
			fuehreZeichenUndZeilenStatistik(aGnrTextStatistik_, m_sValue);

		super.endElement(uri, name, qName);
	}
	
	@Override
	public void startDocument() throws SAXException
	{
		super.startDocument();

		// Both arrays are cleared in place, so the references stored in the data pool stay
		// current.
		int i = BUFFER_SIZE * 2;
		while (--i >= 0)
		{
			aBezeichnungStatistik_[i] = 0;
			aGnrTextStatistik_[i] = 0;
		}
	}
}
