/*
 * Adds separate statistics for the elements ops_code, dokumentation and gnr_text to the
 * document-wide histogram. For each of them, the value of its "V" attribute is counted in
 * startElement and its text in endElement. Both go into that element's array in the pair layout of
 * fuehreZeichenUndZeilenStatistik, so an element carrying both contributes twice. The three arrays
 * are registered in the data pool once and zeroed at every document start.
 */
package de.pridatix.xpm.core.parser;

import de.pridatix.xpm.core.format.Profile;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CheckFileHandlerVdxData extends CheckFileHandlerVdx
{
	/**
	 * Element names are matched by comparing their String hash codes against these precomputed
	 * values.
	 */
	private static final int OPS_CODE_HASH = "ops_code".hashCode();
	private static final int DOKU_HASH = "dokumentation".hashCode();
	private static final int GNR_TEXT_HASH = "gnr_text".hashCode();

	private final long[] aOpsCodeStatistik_ = new long[BUFFER_SIZE * 2];
	private final long[] aDokuStatistik_ = new long[BUFFER_SIZE * 2];
	private final long[] aGnrTextStatistik_ = new long[BUFFER_SIZE * 2];

	public CheckFileHandlerVdxData(final Profile format)
	{
		super(format);
		m_DatenPool.add("OPS_CODE_STATISTIK", aOpsCodeStatistik_);
		m_DatenPool.add("DOKU_STATISTIK", aDokuStatistik_);
		m_DatenPool.add("GNR_TEXT_STATISTIK", aGnrTextStatistik_);
	}

	@Override
	public void startElement(final String uri, final String name, final String qName, final Attributes attribs) throws SAXException
	{
		super.startElement(uri, name, qName, attribs);
		
		// Only elements that carry a "V" attribute are counted here; the superclass has already
		// put all attribute values into the global histogram.
		if (attribs != null && attribs.getValue("V") != null)
		{
			final int nHash = name.hashCode();
			if (nHash == OPS_CODE_HASH)
				fuehreZeichenUndZeilenStatistik(aOpsCodeStatistik_, attribs.getValue("V"));
			
			else if (nHash == DOKU_HASH)
				fuehreZeichenUndZeilenStatistik(aDokuStatistik_, attribs.getValue("V"));
			
			else if (nHash == GNR_TEXT_HASH)
				fuehreZeichenUndZeilenStatistik(aGnrTextStatistik_, attribs.getValue("V"));
		}
	}
	
	@Override
	public void endElement(final String uri, final String name, final String qName) throws SAXException
	{
		final int nHash = name.hashCode();
		if (nHash == OPS_CODE_HASH)
			fuehreZeichenUndZeilenStatistik(aOpsCodeStatistik_, m_sValue);
		
		else if (nHash == DOKU_HASH)
			fuehreZeichenUndZeilenStatistik(aDokuStatistik_, m_sValue);
		
		else if (nHash == GNR_TEXT_HASH)
			fuehreZeichenUndZeilenStatistik(aGnrTextStatistik_, m_sValue);

		super.endElement(uri, name, qName);
	}
	
	@Override
	public void startDocument() throws SAXException
	{
		super.startDocument();

		// Zeroing in place, after super.startDocument, keeps the array objects the pool refers to
		// valid for the next document.
		int i = BUFFER_SIZE * 2;
		while (--i >= 0)
		{
			aOpsCodeStatistik_[i] = 0;
			aDokuStatistik_[i] = 0;
			aGnrTextStatistik_[i] = 0;
		}
	}
}
