package de.pridatix.xpm.core.meldung;

import de.pridatix.xpm.core.converter.ISO8859_15Encoder;
import de.pridatix.xpm.core.util.XPMStringBuffer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Meldung: Datenklasse für die Aufnahme von Meldungseigenschaften.<br>
 *
 * Die Struktur ermöglicht allgemeine Meldungen der XPM-Software.<br>
 */
public class Meldung
{
    /**
     * Inaktive Meldung
     */
    public static final int cINAKTIV_TYP = -1;

    /**
     * Typ Info
     */
    public static final int cINFO_TYP = 0;

    /**
     * Typ Warnung
     */
    public static final int cWARNUNG_TYP = 1;

    /**
     * Typ Fehler
     */
    public static final int cFEHLER_TYP = 2;

    /**
     * Typ Abbruch
     */
    public static final int cABBRUCH_TYP = 3;

    /**
     * Strings für die Ausgabe wenn Meldungen ein numerischen Typ haben
     */
    public static final String[] cTYP_STRING = { "Info", "Warnung", "Fehler", "Abbruch" };

    /**
     * Kürzel der Meldungstypen
     */
    public static final String[] cTYP_KUERZEL = { "I", "W", "F*", "A*" };

    /**
     * Meldung nicht ausgeben
     */
    public static final int cOUT_NONE = 0;

    /**
     * Meldung im Fenster ausgeben
     */
    public static final int cOUT_WINDOW = 1;

    /**
     * Meldung in die Datei ausgeben
     */
    public static final int cOUT_FILE = 2;

    private static final Logger logger_ = LogManager.getLogger(Meldung.class);

    /**
     *XPStringBuffer fuer Text-Daten
     */
    protected static final XPMStringBuffer m_sBuffer = new XPMStringBuffer();

    /**
     * Meldungsnummer; wird fuer die verschiedenen Meldungstypen verschieden belegt.
     */
    protected String m_sNummer;

    protected int m_nTyp;

    protected String m_sText;

    protected int m_nAusgabe;

    protected int m_nMaxCount;

    protected int m_nCount;

    protected boolean m_bZeilenNr;

    /**
     * Standardkonstruktor: Erzeugt eine Meldung mit Standardeinstellungen.
     */
    public Meldung()
    {
        // Empty number and text, type Info, file output, no accumulation limit (-1) and no line
        // number.
        this(new String(), cINFO_TYP, new String(), cOUT_FILE, -1, false);
    }

    /**
     * Standardkonstruktor: Erzeugt eine Meldung mit den gesetzten Übergabewerten
     * und folgenden Standardeinstellungen: <tt>m_nAusgabe = cOUT_FILE;
     * m_nMaxCount = -1;
     * m_nCount = 0;
     * m_bZeilenNr = false;</tt>
     *
     * @param sNummer
     * @param nTyp
     * @param sText
     */
    public Meldung(String sNummer, int nTyp, String sText)
    {
        this(sNummer, nTyp, sText, cOUT_FILE, -1, false);
    }

    /**
     * Standardkonstruktor: Erzeugt eine Meldung mit den gesetzten Übergabewerten
     * und folgenden Standardeinstellungen: <tt>m_nMaxCount = -1;
     * m_nCount = 0;
     * m_bZeilenNr = false;</tt>
     *
     * @param sNummer
     * @param nTyp
     * @param sText
     * @param nAusgabe
     */
    public Meldung(String sNummer, int nTyp, String sText, int nAusgabe)
    {
        this(sNummer, nTyp, sText, nAusgabe, -1, false);
    }

    /**
     * Standardkonstruktor: Erzeugt eine Meldung mit den gesetzten Übergabewerten.
     *
     * @param sNummer
     * @param nTyp
     * @param sText
     * @param nAusgabe
     * @param nMaxCount
     * @param bZeilenNr
     */
    public Meldung(String sNummer, int nTyp, String sText, int nAusgabe, int nMaxCount, boolean bZeilenNr)
    {
        m_sNummer = sNummer;
        m_nTyp = nTyp;
        m_sText = sText;
        m_nAusgabe = nAusgabe;
        m_nMaxCount = nMaxCount;
        m_nCount = 0;
        m_bZeilenNr = bZeilenNr;
    }

    /**
     * @return Returns the nummer.
     */
    public String getNummer()
    {
        return m_sNummer;
    }

    /**
     * @param sNummer the nummer to set.
     */
    public void setNummer(String sNummer)
    {
        m_sNummer = sNummer;
    }

    /**
     * @return Returns the typ als int.
     */
    public int getTyp()
    {
        return m_nTyp;
    }

    /**
     * @return Returns the typ als String.
     */
    public String getTypString()
    {
        // m_nTyp indexes the array directly, so cINAKTIV_TYP (-1) or any value above 3 throws
        // ArrayIndexOutOfBoundsException.
        return cTYP_STRING[m_nTyp];
    }

    /**
     * @param nTyp the typ to set.
     */
    public void setTyp(int nTyp)
    {
        m_nTyp = nTyp;
    }

    /**
     * @param sTyp the typ to set.
     */
    public void setTyp(String sTyp)
    {
        switch (sTyp.charAt(0))
        {
            case 'A':

            case 'a':
                m_nTyp = cABBRUCH_TYP;
                break;

            case 'F':

            case 'f':
                m_nTyp = cFEHLER_TYP;
                break;

            case 'I':

            case 'i':
                if (sTyp.equalsIgnoreCase("INFO"))
                {
                    m_nTyp = cINFO_TYP;
                }
                else
                {
                    m_nTyp = cINAKTIV_TYP;
                }
                break;

            case 'W':

            case 'w':
                m_nTyp = cWARNUNG_TYP;
                break;

            default:
                logger_.error("Unbekannter Meldungstyp: " + sTyp + "\nNur 'Info', " +
                        "'Warnung', 'Fehler' oder 'Abbruch' erlaubt.");
                // Unknown type letters are logged and fall back to Info instead of failing.
                m_nTyp = cINFO_TYP;
                break;
        }
    }

    /**
     * @return Returns the text.
     */
    public String getText()
    {
        return m_sText;
    }

    /**
     * Die Methode ersetzt beim Aufruf den mit %s an entsprechender Stelle
     * in der GPM- bzw. SAX-Meldungsdatei angelegte Parameter gegen einen Variablennamen
     * (String sParameter) aus dem DatenPool, wobei die variablen Bestandteile
     * mit diesem Variablennamen in der Meldungsausgabe erscheinen.
     *
     * @param sParameter der Variablenname.
     * @return Returns the text.
     */
    public String getText(String sParameter)
    {
        return getText(new String[]
        { sParameter });
    }

    /**
     * Die Methode ersetzt beim Aufruf den mit %s an entsprechender Stelle
     * in der GPM- bzw. SAX-Meldungsdatei angelegte Parameter gegen einen Variablennamen
     * (String sParameter) aus dem DatenPool, wobei die variablen Bestandteile
     * mit diesem Variablennamen in der Meldungsausgabe erscheinen.
     *
     * @param sParameter1 der erste Variablennamen.
     * @param sParameter2 der zweite Variablennamen.
     * @return Returns the text.
     */
    public String getText(String sParameter1, String sParameter2)
    {
        return getText(new String[]
        { sParameter1, sParameter2 });
    }

    /**
     * Die Methode ersetzt die Platzhalter %s im Meldungstext der Reihe nach
     * gegen die uebergebenen Parameter, wobei die Reihenfolge wichtig ist.
     *
     * @param aParameter
     * @return Returns the text.
     */
    public String getText(String[] aParameter)
    {
        // m_sBuffer is static and shared by all messages, so this method and every other user of
        // the buffer must not run concurrently or nest.
        m_sBuffer.replace(m_sText);

        int nPos = -1;
        int nOffset = 0;
        for (int i = 0; i < aParameter.length; i++)
        {
            // Placeholders are searched in the unchanged m_sText, so a parameter that itself
            // contains %s is never replaced again.
            nPos = m_sText.indexOf("%s", nPos + 1);
            if (nPos == -1)
            {
                // Surplus parameters are ignored, and surplus %s placeholders stay in the text.
                break;
            }

            // Leere Expression liefern null im aParameter
            if (aParameter[i] == null)
            {
                // This writes into the caller's array, so afterwards the caller sees "" in place
                // of null.
                aParameter[i] = "";
            }
            m_sBuffer.replace(nPos + nOffset, nPos + nOffset + 2, aParameter[i]);
            // Each replacement shifts later buffer positions by (parameter length - 2). Example:
            // "a%s b%s" with "xyz" moves the second %s from index 5 to 6.
            nOffset += aParameter[i].length() - 2;
        }
        // spezielle 8859-15 Zeichen nach Unicode uebersetzen
        return ISO8859_15Encoder.toUnicode(m_sBuffer.toString());
    }

    /**
     * @param sText the text to set.
     */
    public void setText(String sText)
    {
        m_sText = sText;
    }

    /**
     * @param sText Text, der in einer neuen Zeile angehaengt wird.
     */
    public void append(String sText)
    {
        // The text is built in the shared static buffer and copied out with toString before any
        // other use of the buffer.
        m_sText = m_sBuffer.replace(m_sText).append('\n').append(sText).toString();
    }

    /**
     * @return Returns the ausgabe.
     */
    public int getAusgabe()
    {
        return m_nAusgabe;
    }

    /**
     * @param nAusgabe the ausgabe to set.
     */
    public void setAusgabe(int nAusgabe)
    {
        m_nAusgabe = nAusgabe;
    }

    /**
     * @param sAusgabe the ausgabe to set.
     */
    public void setAusgabe(String sAusgabe)
    {
        // Only the first letter counts: D means file, F means window, K means none. An empty
        // string throws StringIndexOutOfBoundsException.
        switch (sAusgabe.charAt(0))
        {
            case 'D':

            case 'd':
                m_nAusgabe = cOUT_FILE;
                break;

            case 'F':

            case 'f':
                m_nAusgabe = cOUT_WINDOW;
                break;

            case 'K':

            case 'k':
                m_nAusgabe = cOUT_NONE;
                break;

            default:
                logger_.error("Unbekannter Wert für die Ausgabeart: " + sAusgabe + "\nNur " +
                        "'Keine', 'Fenster', oder 'Datei' erlaubt.");
                // Unknown values are logged and fall back to file output.
                m_nAusgabe = cOUT_FILE;
                break;
        }
    }

    /**
     * @return Returns the maxCount.
     */
    public int getMaxCount()
    {
        return m_nMaxCount;
    }

    /**
     * @param nMaxCount the maxCount to set.
     */
    public void setMaxCount(int nMaxCount)
    {
        m_nMaxCount = nMaxCount;
    }

    /**
     * @param sMaxCount the MaxCount to set.
     */
    public void setMaxCount(String sMaxCount)
    {
        // A non-numeric string throws NumberFormatException and leaves the old limit unchanged.
        m_nMaxCount = Integer.parseInt(sMaxCount);
    }

    /**
     * @param bZeilenNr the bZeilenNr to set.
     */
    public void setZeilenNr(boolean bZeilenNr)
    {
        m_bZeilenNr = bZeilenNr;
    }

    /**
     * @return Returns the bZeilenNr.
     */
    public boolean getZeilenNr()
    {
        return m_bZeilenNr;
    }

    /**
     * @return Returns the count.
     */
    public int getCount()
    {
        return m_nCount;
    }

    /**
     * Erhöht die Anzahl der durchgeführten Operationen des Prüfschrittes bei
     * Meldungshäufung.
     */
    public void addCount()
    {
        m_nCount++;
    }

    /**
     * Die Methode prüft, ob für die Meldung eine Haeufungsgrenze definiert ist.
     * Wenn ja, wird kontrolliert, ob diese Grenze bereits ueberschritten ist.
     *
     * @return TRUE wenn Meldungshäufungsgrenze überschritten wurde, sonst FALSE.
     */
    public boolean maximumErreicht()
    {
        // -1 means no limit. The limit counts as exceeded only once the count is strictly greater.
        // Example: with limit 10 this becomes true from the 11th addCount.
        return m_nMaxCount < m_nCount && m_nMaxCount != -1;
    }

    /**
     * Prueft, ob die Haeufungsgrenze gerade eben (um genau eins)
     * ueberschritten worden ist.
     *
     * @return TRUE wenn die Grenze gerade ueberschritten wurde, sonst FALSE.
     */
    public boolean maximumGeradeUeberschritten()
    {
        // True at exactly one count, limit + 1, so the caller can react once at the moment the
        // limit is crossed.
        return m_nMaxCount + 1 == m_nCount && m_nMaxCount != -1;
    }

    /**
     * Setzt den Counter für Meldungshäufung zurück.
     */
    public void init()
    {
        this.m_nCount = 0;
    }

    /**
     * Inhalt der Meldung ("this") wird in dem Objekt
     * "dest" gespeichert.
     *
     * @param dest Ziel-Meldungsobjekt
     */
    public void copy(Meldung dest)
    {
        // Copies every field including the current count. String fields are shared references, not
        // copies.
        dest.m_sNummer = this.m_sNummer;
        dest.m_nTyp = this.m_nTyp;
        dest.m_sText = this.m_sText;
        dest.m_nAusgabe = this.m_nAusgabe;
        dest.m_nMaxCount = this.m_nMaxCount;
        dest.m_nCount = this.m_nCount;
        dest.m_bZeilenNr = this.m_bZeilenNr;
    }

    /**
     * Erzeugt die Meldungsnummer inkl. Meldungstyp in Klammern.
     *
     * @return Meldung
     */
    public String getNummerMitTyp()
    {
        // Gives for example "123 (F*)". An inactive type (-1) makes the array access throw.
        return m_sBuffer.replace(m_sNummer).append(" (").append(cTYP_KUERZEL[m_nTyp]).append(')').toString();
    }

    /**
     * Liefert gekuerzten Meldungstext fuer Statistik.
     * "\n" ersetzen wir im Output (Statistik) durch Leerzeichen.
     * "%s" ersetzen wir im Output (Statistik) durch "variabel"
     *
     * @return kurzer Meldungstext
     */
    public String getStatistikText()
    {
        // Every line break turns into a space, and every %s placeholder turns into the word
        // "variabel".
        return m_sText.replace('\n', ' ').replace("%s", "variabel");
    }

    /**
     * Liefert ersten Teil des Meldungstextes fuer die Kurzdokumentation.
     * Alles bis zum ersten New-Line oder Punkt.
     *
     * @return kurzer Meldungstext
     */
    public String getKurzText()
    {
        // Builds its result in the shared static buffer, so the buffer's previous contents are
        // discarded here.
        m_sBuffer.delete();
        int nLen = m_sText.length();
        char ch;

        for (int i = 0; i < nLen; i++)
        {
            ch = m_sText.charAt(i);
            // Punkt oder New-Line? Dann fertig.
            if (ch == '\n' || ch == '.')
            {
                // Folgt danach noch Text, wird "..." angehaengt.
                if (i + 2 < nLen)
                {
                    // The condition asks for at least two characters after the stop character, so
                    // a text that ends with "." plus a single character is still cut off without
                    // "...".
                    m_sBuffer.append("...");
                }
                else
                {
                    // Punkt ans Ende anhängen.
                    if (ch == '.')
                    {
                        // A newline at the very end is dropped and nothing is added. Without any
                        // dot or newline the whole text is returned.
                        m_sBuffer.append('.');
                    }
                }
                return m_sBuffer.toString();
            }
            // Zeichen uebernehmen.
            m_sBuffer.append(ch);
        }
        return m_sBuffer.toString();
    }

}
