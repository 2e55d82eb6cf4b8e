/*
 * Reads EBM master data from SAX callbacks into a StammDaten store. Each element outside the
 * header is matched by the hash of its name. A gnr element with USE-DOMAIN opens a new Gnr record,
 * and the elements after it fill that record until the next such gnr.
 */
package de.pridatix.xpm.core.stamm.EBM;

import de.pridatix.xpm.core.stamm.EhdHandler;

import org.xml.sax.Attributes;

public final class EBMStammHandler extends EhdHandler
{
	/**
	 * The name hashes are computed once, so each element is matched by an int comparison with
	 * nHash_.
	 */
	private static final int  GNR_HASH = "gnr".hashCode(),
	                          OPS_CODE_HASH = "ops".hashCode(),
	                          BEWERTUNG_HASH = "bewertung".hashCode(),
	                          KV_BEWERTUNG_HASH = "kv_bewertung".hashCode(),
	                          GKV_KONTO_HASH = "gkv_konto".hashCode(),
	                          GKV_KONTENART_HASH = "gkv_kontenart".hashCode(),
	                          GNR_ZUSATZANGABE_HASH = "gnr_zusatzangabe".hashCode(),
	                          VERTRAGSART_HASH = "vertragsart".hashCode(),
	                          KAPITEL_HASH = "kapitel".hashCode();
	private static final String BEGRUENDUNGEN_LISTE = "begruendungen_liste",
	                     U = "U";
    private final StammDaten gnrListe_;
    /**
     * The record being filled. Every branch except the one that opens a record writes into it, so
     * those elements must come after an opening gnr.
     */
    private Gnr gnr_;

    public EBMStammHandler(StammDaten gnrListe)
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
	    	if (nHash_ == GNR_HASH)
    	    {
    	    	// Eine GNR mit USE-DOMAIN beginnt einen neuen Datensatz,
    	    	// innerhalb der Begruendungsliste ist sie ein GNR-Code
    	    	if (atts.getValue("USE-DOMAIN") != null)
		    	{
		        	// The id is set before add because StammDaten.add keys its map by the record's
		        	// id. A repeated id replaces the earlier record.
		        	gnr_ = new Gnr();
		        	gnr_.setId(atts.getValue("V"));
		 			gnrListe_.add(gnr_);
		    	}
    	    	else if (sXPath_.indexOf(BEGRUENDUNGEN_LISTE) != -1)
		    	{
    	    		// The codes are kept in a set, so a code listed twice is stored once.
    	    		gnr_.addGNrCode(atts.getValue("V"));
		    	}
    	    }
	    	else if (nHash_ == OPS_CODE_HASH)
    	    {
	    		if (sXPath_.indexOf(BEGRUENDUNGEN_LISTE) != -1)
		    	{
    	    		gnr_.addOpsCode(atts.getValue("V"));
		    	}
    	    }
	    	else if (nHash_ == BEWERTUNG_HASH)
    	    {
		        // Values are grouped by the unit in attribute U. A second value with the same unit
		        // is appended to that unit's list.
		        gnr_.addBewertung(atts.getValue("V"),atts.getValue(U));
    	    }
	    	else if (nHash_ == KV_BEWERTUNG_HASH)
    	    {
		        gnr_.addKvBewertung(atts.getValue("V"),atts.getValue(U));
    	    }
	    	else if (nHash_ == GKV_KONTO_HASH)
    	    {
    	    	// Accounts go into a list, so repeated accounts are kept in order.
    	    	gnr_.addGKVKonto(atts.getValue("V"));
    	    }
	    	else if (nHash_ == GKV_KONTENART_HASH)
    	    {
    	    	gnr_.addGKVKontenart(atts.getValue("V"));
    	    }
	    	else if (nHash_ == GNR_ZUSATZANGABE_HASH)
    	    {
    	    	if (sXPath_.indexOf("gnr_zusatzangaben_liste") != -1)
    	    		gnr_.addZusatzangabe(atts.getValue("V"));
    	    }
	    	else if (nHash_ == VERTRAGSART_HASH)
    	    {
	    		// These fields hold single values, so a later element overwrites an earlier one.
	    		gnr_.setVertragsart(atts.getValue("V"));
    	    }
	    	else if (nHash_ == KAPITEL_HASH)
    	    {
	    		gnr_.setKapitel(atts.getValue("V"));
    	    }
	    }
	}

}
