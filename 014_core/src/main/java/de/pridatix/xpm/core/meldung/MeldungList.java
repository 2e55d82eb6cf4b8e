package de.pridatix.xpm.core.meldung;

import java.util.ArrayList;

/**
 * Eine ArrayList mit Meldungen, die nach der Meldungszeile (member m_nZeile)
 * sortiert wird.
 *
 */
public final class MeldungList extends ArrayList<XPMMeldung>
{
    /**
     * Fixed serialization version of this list type.
     */
    private static final long serialVersionUID = 207L;

    @Override
    public final boolean add(XPMMeldung meldung)
    {
        // A message without a line (-1) always goes to the end, whatever the sort order around it.
        if (meldung.m_nZeile == -1)
        {
            return super.add(meldung);
        }

        // Wir beginnen ganz hinten im Array und suchen von dort nach vorne.
        // So wird hoffentlich der Sort-Aufwand minimiert.
        int i = size() - 1;
        for ( ; i >= 0; i--)
        {
            // Elemente durchprobieren
            XPMMeldung davor = get(i);
            // m_nZeile(davor) <= m_nZeile(meldung) und davor hat eine Zeile -> Das war der Platz
            if (davor.m_nZeile <= meldung.m_nZeile && davor.m_nZeile != -1)
            {
                break;
            }
        }

        // Array verlassen bzw. wir haben i = -1 oder i <davor>
        // dorthin das neue Element einhaengen.
        super.add(i + 1, meldung);
        // Inserting the new entry at i + 1 keeps the list sorted by line. If i is -1 the new entry
        // goes to the front.
        return true;
    }

}
