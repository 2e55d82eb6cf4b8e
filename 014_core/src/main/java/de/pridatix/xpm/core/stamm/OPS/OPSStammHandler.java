/*
 * SAX handler that turns OPS master data into Opscode objects in an OPS StammDaten. Each opscode
 * element starts a new Opscode from its V and DN attributes and stores it at once. Later child
 * elements write their V attribute into that most recent object, so the stored entry gains those
 * values in place. Elements are told apart by comparing hash codes of their names, after the base
 * EhdHandler has seen the element and only while bHeader_ is false.
 */
package de.pridatix.xpm.core.stamm.OPS;

import de.pridatix.xpm.core.stamm.EhdHandler;

import org.xml.sax.Attributes;

/**
 * XML-Handler für die OPS-Stammdaten
 */
public final class OPSStammHandler extends EhdHandler
{
    private static final int OPS_CODE_HASH = "opscode".hashCode();
    private static final int GUELTIGKEIT = "gueltigkeit".hashCode();
    private static final int KZSEITE = "kzseite".hashCode();
    private static final int KZMEDBEGRUENDUNG = "kzmedbegruendung".hashCode();
    private static final int KZ115B = "kz115b".hashCode();
    private static final int KZ115B_INFO = "kz115b_info".hashCode();
    private final StammDaten opsListe_;

    private Opscode opscode;

    public OPSStammHandler(StammDaten opsListe)
    {
        // The base handler is given the list's own header object, which StammDaten must therefore
        // create before it constructs this handler.
        super(opsListe.getHeader());
        opsListe_ = opsListe;
    }

    @Override
    public final void startElement(String uri, String name, String qName, Attributes atts)
    {
        super.startElement(uri, name, qName, atts);
        if (!bHeader_)
        {
            if (nHash_ == OPS_CODE_HASH)
            {
                opscode = new Opscode();
                opscode.setOpscode(atts.getValue("V"));
                opscode.setDN(atts.getValue("DN"));
                opsListe_.add(opscode);
            }
            else if (nHash_ == GUELTIGKEIT)
            {
                opscode.setGueltigkeit(atts.getValue("V"));
            }
            else if (nHash_ == KZSEITE)
            {
                opscode.setKZSeite(atts.getValue("V"));
            }
            else if ( nHash_ == KZMEDBEGRUENDUNG)
            {
                opscode.setKzmedbegruendung(atts.getValue("V"));
            }
            else if ( nHash_ == KZ115B)
            {
                opscode.setKz115b(atts.getValue("V"));
            }
            else if ( nHash_ == KZ115B_INFO)
            {
                opscode.setKz115b_info(atts.getValue("V"));
            }
        }
    }
}
