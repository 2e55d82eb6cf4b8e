/*
 * Builds Gnr entries from SAX start-element events of an EBM Stamm document and appends them to a
 * StammDaten list. A gnr element with a USE-DOMAIN attribute opens a new entry. The elements that
 * follow fill it in through the shared gnr_ field, so events must arrive in document order.
 * Element names are matched by comparing the inherited nHash_ with precomputed string hash codes,
 * and nothing is done while bHeader_ is true.
 */
package de.pridatix.xpm.core.stamm.EBM;

import de.pridatix.xpm.core.stamm.EhdHandler;

import org.xml.sax.Attributes;

public final class EBMStammHandler extends EhdHandler
{
    private static final int GNR_HASH = "gnr".hashCode();
    private static final int OPS_CODE_HASH = "ops".hashCode();
    private static final int BEWERTUNG_HASH = "bewertung".hashCode();
    private static final int KV_BEWERTUNG_HASH = "kv_bewertung".hashCode();
    private static final int GKV_KONTENART_HASH = "gkv_kontenart".hashCode();
    private static final int GNR_ZUSATZANGABE_HASH = "gnr_zusatzangabe".hashCode();
    /**
     * Kept as a string, not a hash, because it is searched for in the element path sXPath_ rather
     * than compared with nHash_.
     */
    private static final String BEGRUENDUNGEN_LISTE = "begruendungen_liste";
    private static final int VERTRAGSART_HASH = "vertragsart".hashCode();
    private static final int KAPITEL_HASH = "kapitel".hashCode();

    /**
     * Attribute name whose value is passed next to V to addBewertung and addKvBewertung; SAX
     * getValue yields null when the attribute is absent.
     */
    private final static String U = "U";

    private final StammDaten gnrListe_;
    /**
     * Entry currently being filled. It is null until the first gnr with USE-DOMAIN, and every
     * other branch below calls a method on it.
     */
    private Gnr gnr_;

    public EBMStammHandler(final StammDaten gnrListe)
    {
        super(gnrListe.getHeader());
        gnrListe_ = gnrListe;
    }

    @Override
    final public void startElement(final String uri, final String name, final String qName, final Attributes atts)
    {
        // Runs before the inherited bHeader_, nHash_ and sXPath_ are read below.
        super.startElement(uri, name, qName, atts);
        if (!bHeader_)
        {
            if (nHash_ == GNR_HASH)
            {
                // A gnr with USE-DOMAIN starts a new entry, which is added to gnrListe_ at once
                // and completed by later elements. A gnr without it counts only inside
                // begruendungen_liste, as a code of the current entry.
                if (atts.getValue("USE-DOMAIN") != null)
                {
                    gnr_ = new Gnr();
                    gnr_.setId(atts.getValue("V"));
                    gnrListe_.add(gnr_);
                }
                else if (sXPath_.indexOf(BEGRUENDUNGEN_LISTE) != -1)
                // im Bereich der Abrechnungsbegruendung angekommen?
                {
                    gnr_.addGNrCode(atts.getValue("V"));
                }
            }
            else if (nHash_ == OPS_CODE_HASH)
            {
                if (sXPath_.indexOf(BEGRUENDUNGEN_LISTE) != -1)
                // im Bereich der Abrechnungsbegruendung angekommen?
                {
                    gnr_.addOpsCode(atts.getValue("V"));
                }
            }
            else if (nHash_ == BEWERTUNG_HASH)
            {
                gnr_.addBewertung(atts.getValue("V"), atts.getValue(U));
            }
            else if (nHash_ == KV_BEWERTUNG_HASH)
            {
                gnr_.addKvBewertung(atts.getValue("V"), atts.getValue(U));
            }
            else if (nHash_ == GKV_KONTENART_HASH)
            {
                gnr_.addGKVKontenart(atts.getValue("V"));
            }
            else if (nHash_ == GNR_ZUSATZANGABE_HASH)
            {
                // A gnr_zusatzangabe outside gnr_zusatzangaben_liste is ignored.
                if (sXPath_.indexOf("gnr_zusatzangaben_liste") != -1)
                // Bereich der Zusatzangaben?
                {
                    gnr_.addZusatzangabe(atts.getValue("V"));
                }
            }
            else if (nHash_ == VERTRAGSART_HASH)
            {
                gnr_.setVertragsart(atts.getValue("V"));
            }
            else if (nHash_ == KAPITEL_HASH)
            {
                gnr_.setKapitel(atts.getValue("V"));
            }
        }
    }
}
