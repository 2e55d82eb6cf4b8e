/*
 * Reads hybrid DRG master data from SAX callbacks into a StammDaten store. Each hybrid_drg element
 * outside the header opens a new Gnr record, and later ops elements add codes to that record.
 */
package de.pridatix.xpm.core.stamm.HDRG;

import de.pridatix.xpm.core.stamm.EhdHandler;

import org.xml.sax.Attributes;

public final class HDRGStammHandler extends EhdHandler
{
	private static final int  HDRG_HASH = "hybrid_drg".hashCode(),
	                          OPS_CODE_HASH = "ops".hashCode(),
	                          BEWERTUNG_HASH = "bewertung".hashCode();
    private final StammDaten gnrListe_;
    private Gnr gnr_;

    public HDRGStammHandler(StammDaten gnrListe)
    {
        super(gnrListe.getHeader());
        gnrListe_ = gnrListe;
    }

    @Override
	public final void startElement(final String uri, final String name,
	                               final String qName, final Attributes atts)
	{
		super.startElement(uri,name,qName,atts);
	    if (!bHeader_)
	    {
	    	if (nHash_ == HDRG_HASH)
    	    {
		        // The id is set before add because add keys the map by id. A repeated id replaces
		        // the earlier record.
		        gnr_ = new Gnr();
		        gnr_.setId(atts.getValue("V"));
	            gnrListe_.add(gnr_);
    	    }
	    	else if (nHash_ == OPS_CODE_HASH)
    	    {
	    		gnr_.addOpsCode(atts.getValue("V"));
    	    }
	    }
	}

}
