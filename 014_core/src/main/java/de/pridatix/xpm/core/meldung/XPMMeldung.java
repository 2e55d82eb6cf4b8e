package de.pridatix.xpm.core.meldung;

import de.pridatix.xpm.core.pruefung.Element;

/**
 * XPMMeldung: Klasse für die allgemeinen Meldungen der XPM-Software
 * mit Zeilen- und Spaltennummer.<br>
 */
public class XPMMeldung extends Meldung
{
    /**
     * Standardwert fuer die Haeufungsgrenze einer Meldung.
     */
    protected static final int cMAX_COUNT = 10;

    /**
     * Konstanter String zur Benutzung im Rahmen der Meldungsanpassung
     */
    private static final String cKLAMMER_AUF = " (";

    /**
     * Spaltenausgabe einschalten, also Zeile und Spalte statt nur Zeile
     */
    protected static boolean m_bSpaltenAusgabe = false;

    /**
     * Zeilennummer der Meldung
     */
    protected int m_nZeile;

    /**
     * Spaltennummer der Meldung
     */
    protected int m_nSpalte;

    /**
     * Standardkonstruktor: Erzeugt ein XPMMeldung-Objekt mit den gesetzten
     * Übergabewerten und folgenden Standardeinstellungen: <tt>m_nAusgabe = cOUT_FILE;
     * m_nMaxCount = cMAX_COUNT;
     * m_nCount = 0;</tt>
     *
     * @param sNummer
     * @param nTyp
     * @param sText
     * @param nZeile
     * @param nSpalte
     */
    public XPMMeldung(String sNummer, int nTyp, String sText, int nZeile, int nSpalte)
    {
        // Defaults to file output.
        this(sNummer, nTyp, sText, cOUT_FILE, nZeile, nSpalte);
    }

    /**
     * Standardkonstruktor: Erzeugt ein XPMMeldung-Objekt mit den gesetzten
     * Uebergabewerten und folgenden Standardeinstellungen: <tt>m_nMaxCount = cMAX_COUNT;
     * m_nCount = 0;</tt>
     *
     * @param sNummer
     * @param nTyp
     * @param sText
     * @param nAusgabe
     * @param nZeile
     * @param nSpalte
     */
    public XPMMeldung(String sNummer, int nTyp, String sText, int nAusgabe, int nZeile, int nSpalte)
    {
        // The accumulation limit is 10 and line numbers are switched on.
        super(sNummer, nTyp, sText, nAusgabe, cMAX_COUNT, true);
        m_nZeile = nZeile;
        m_nSpalte = nSpalte;
        // Has to run after the line and column are set, because the number string is built from
        // them.
        setNummer();
    }

    /**
     * Alternativer Standardkonstruktor: Erzeugt ein XPMMeldung-Objekt mit
     * Nummer, Typ und Ausgabe der uebergebenen Meldung.
     *
     * @param meldung
     * @param sText
     * @param nZeile
     * @param nSpalte
     */
    public XPMMeldung(Meldung meldung, String sText, int nZeile, int nSpalte)
    {
        this(meldung.m_sNummer, meldung.m_nTyp, sText, meldung.m_nAusgabe, nZeile, nSpalte);
    }

    /**
     * @return Returns the zeile.
     */
    public int getZeile()
    {
        return m_nZeile;
    }

    /**
     * @param nZeile the zeile to set.
     */
    public void setZeile(int nZeile)
    {
        m_nZeile = nZeile;
    }

    /**
     * @return Returns the spalte.
     */
    public int getSpalte()
    {
        return m_nSpalte;
    }

    /**
     * @param nSpalte the spalte to set.
     */
    public void setSpalte(int nSpalte)
    {
        m_nSpalte = nSpalte;
    }

    /**
     * Hängt XPath hinten an die Meldung an; hier ohne Wirkung.
     *
     *
     * @param element
     */
    public void appendXPath(Element element)
    {

    }

    /**
     * @return Ausgabe spaltenweise oder nur mit Zeilennummer?
     */
    public static boolean getSpaltenAusgabe()
    {
        return m_bSpaltenAusgabe;
    }

    /**
     * @param spaltenAusgabe Bestimmt spaltenbezogene Ausgabe oder nicht
     */
    public static void setSpaltenAusgabe(boolean spaltenAusgabe)
    {
        m_bSpaltenAusgabe = spaltenAusgabe;
    }

    /**
     * Setzt die Meldungsnummer neu mit Meldungstyp und Zeilennummer
     * (und ggf. Spaltennummer) in Klammern.
     */
    protected void setNummer()
    {
        if (m_nZeile > 0)
        {
            // An existing " (...)" part from an earlier call is cut off, so repeated calls do not
            // stack their brackets.
            final int nPos = m_sNummer.indexOf(cKLAMMER_AUF);
            if (nPos != -1)
            {
                m_sBuffer.replace(m_sNummer.substring(0, nPos));
            }
            else
            {
                m_sBuffer.replace(m_sNummer);
            }

            m_sBuffer.append(cKLAMMER_AUF).append(cTYP_KUERZEL[m_nTyp]).append('/').append(m_nZeile);

            // Spaltennummer anhaengen?
            if (m_bSpaltenAusgabe && m_nSpalte != 0)
            {
                m_sBuffer.append(',').append(m_nSpalte);
            }
            m_sNummer = m_sBuffer.append(')').toString();
        }
        else
        {
            // Without a positive line only the type code is added, and that code is appended again
            // on every call.
            m_sNummer = getNummerMitTyp();
        }

    }

}
