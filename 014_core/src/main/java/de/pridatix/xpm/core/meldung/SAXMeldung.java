package de.pridatix.xpm.core.meldung;

import de.pridatix.xpm.core.pruefung.DatenPool;
import de.pridatix.xpm.core.pruefung.Element;
import de.pridatix.xpm.core.util.XPMStringBuffer;

import java.util.StringTokenizer;
import java.util.regex.Pattern;

/**
 *
 * SAXMeldung: Klasse für die XPM spezifische XML-Schemaprüfung.
 *
 */
public class SAXMeldung extends XPMMeldung
{

    /**
     * Schema Meldungstypen
     */
    public static final String cSAX_WARNUNG = "Schema-Warnung";

    /**
     * Type labels used for schema messages.
     */
    public static final String cSAX_FEHLER = "Schema-Fehler";

    public static final String cSAX_ABBRUCH = "Schema-Abbruch";

    /**
     * Pattern für Folgenummern: f gefolgt von genau vier Ziffern
     */
    private static final Pattern cFK_PATTERN = Pattern.compile("f\\d{4}");

    /**
     * zweiter XPStringBuffer für Text-Daten
     */
    private static final XPMStringBuffer m_sBuffer2 = new XPMStringBuffer();

    /**
     * MeldungsContainer für SAX-Meldungen
     */
    private static final MeldungContainer m_MeldungContainer = DatenPool.getInstance().getMeldungContainer();

    /**
     * Prefix of the parser text in front of the first colon, or the message number if there is
     * none.
     */
    private String m_sXercesNr;

     /**
     * Kompletter Xerces-Meldungstext
     */
    private String saxMeldungOriginalText;
    /**
     * Standardkonstruktor: Erzeugt ein SAXMeldung-Objekt mit den gesetzten
     * Übergabewerten und folgender Standardeinstellung: <tt>m_nMaxCount = 1;</tt>
     *
     * @param sNummer
     * @param nTyp
     * @param sText
     * @param nZeile
     * @param nSpalte
     * @param bReplace Namen im Text durch Doku-Texte ersetzen
     */
    public SAXMeldung(String sNummer, int nTyp, String sText, int nZeile, int nSpalte, boolean bReplace)
    {
        super(sNummer, nTyp, sText, nZeile, nSpalte);
        // Schema messages are limited to one occurrence instead of the default of 10.
        m_nMaxCount = 1;
        // setDokuTexte eingeschaltet?
        if (bReplace && m_MeldungContainer != null && !m_MeldungContainer.isEmptyDoku())
        {
            // Names are replaced before the number is extracted, so an inserted documentation text
            // may contain quotes that change the colon check below.
            replaceNames();
        }

        // Beinhaltet der Meldungstext eine Xerces-Nummer?
        // Die Xerces-Nummer sichern und gleichzeitig abschneiden.
        // Ein Doppelpunkt erst nach einem Hochkomma oder Anführungszeichen
        // wird dabei ignoriert.
        final int nPos = m_sText.indexOf(':');
        final int nPosChar1 = m_sText.indexOf('"');
        final int nPosChar2 = m_sText.indexOf('\'');
        // The colon counts only if it comes before any quote character, so colons inside quoted
        // names are not taken as the end of the number.
        if (nPos != -1 && (nPos < nPosChar1 || nPosChar1 == -1) && (nPos < nPosChar2 || nPosChar2 == -1))
        {
            m_sXercesNr = m_sText.substring(0, nPos);
            // Skips the colon and the space after it. Example: "cvc-x: Text" gives the number
            // "cvc-x" and the text "Text".
            m_sText = m_sText.substring(nPos + 2);
        }
        else
        {
            // Sonst wird die Meldungsnummer als Xerces-Nummer gesetzt.
            m_sXercesNr = sNummer;
        }
    }

    @Override
    public void setTyp(int nTyp)
    {
        if (nTyp != m_nTyp)
        {
            m_nTyp = nTyp;
            // A changed type must also be rebuilt into the number string, because the type's short
            // code is part of that string.
            setNummer();
        }
    }

    /**
     * Ersetzt alle Bestandteile in m_sText mit Namen vom XSD zwischen zwei Hochkomma'
     * (') und zwischen zwei Anführungszeichen ("). Der Name steht in ein und
     * demselben Element zwischen zwei Doppel-Punkt (::) oder einem Doppel-Punkt (:).
     */
    private void replaceNames()
    {
        int nPosBegin = 0;
        int nPosEnd;
        String sNewName;
        // Works on the shared static buffer. replaceName uses its own buffer, m_sBuffer2, so the
        // two do not overwrite each other.
        m_sBuffer.replace(m_sText);

        // einmal zwischen zwei Hochkommas ersetzen
        while ((nPosBegin = m_sBuffer.indexOf("'", nPosBegin)) != -1)
        {
            nPosEnd = m_sBuffer.indexOf("'", ++nPosBegin);
            // Kein schließendes Hochkomma = Wir sind fertig mit dem Spiel
            if (nPosEnd == -1)
            {
                break;
            }
            sNewName = replaceName(m_sBuffer.substring(nPosBegin, nPosEnd));
            // String in Zielstring ersetzen
            m_sBuffer.replace(nPosBegin, nPosEnd, sNewName);
            // nPosBegin wird um die neue Länge erhöht
            nPosBegin += sNewName.length();
            // Hochkomma mit "übergehen"
            nPosBegin++;
        }

        // Double quotes are handled in a second pass over the result of the single-quote pass.
        nPosBegin = 0;
        // einmal zwischen zwei Anführungszeichen ersetzen
        while ((nPosBegin = m_sBuffer.indexOf("\"", nPosBegin)) != -1)
        {
            nPosEnd = m_sBuffer.indexOf("\"", ++nPosBegin);
            // Kein schließendes Anführungszeichen = Wir sind fertig mit dem Spiel
            if (nPosEnd == -1)
            {
                break;
            }
            sNewName = replaceName(m_sBuffer.substring(nPosBegin, nPosEnd));
            // String in Meldungstext ersetzen
            m_sBuffer.replace(nPosBegin, nPosEnd, sNewName);
            // nPosBegin wird um die neue Länge erhöht
            nPosBegin += sNewName.length();
            // Anführungszeichen mit "übergehen"
            nPosBegin++;
        }

        // Am Ende erstellen wir den String und legen ihn im eigentlichen Meldungsobjekt ab.
        m_sText = m_sBuffer.toString();
    }

    /**
     * Ersetzt den Text, der zwischen zwei Hochkommas auftaucht. Der Name steht
     * in ein und demselben Element zwischen zwei Doppel-Punkt (::) oder einem
     * Doppel-Punkt (:).
     *
     * @param sFragment der Namensfragmentstring, der ersetzt werden soll
     * @return der Ersatz, oder es gilt: keiner Namensfragmentstring, dann sFragment.
     */
    private String replaceName(String sFragment)
    {
        String sNewName;
        // Wenn Meldungstext nur '' oder "" enthält, dann keine Aktion
        if (sFragment.length() == 0)
        {
            // Empty text between the quotes is left as it is.
            return sFragment;
        }

        // Wenn das komplette Fragment im Meldungsobjekt (HashMap) vorhanden
        // ist, brauchen wir die einzelnen Fragmente nicht zu beachten.
        sNewName = m_MeldungContainer.getDoku(sFragment);
        if (sNewName == null)
        {
            m_sBuffer2.delete();
            int nCounter = 0;
            boolean bKlammern = false;
            // Falls der Fragmentstring von geschweiften Klammern umrandet ist, löschen.
            if (sFragment.startsWith("{") && sFragment.endsWith("}"))
            {
                sFragment = sFragment.substring(1, sFragment.length() - 1);
                // bKlammern is set but never read in this method.
                bKlammern = true;
            }
            // Die geschweiften Klammern bleiben weg!
            if (sFragment.indexOf("::") != -1)
            {
                sFragment = sFragment.replaceAll("::", "");
            }
            // Names separated by commas are looked up one by one and rejoined with ", ". Example:
            // "a,b" gives "docA, docB" when both names are known.
            final StringTokenizer token = new StringTokenizer(sFragment, ",");
            while (token.hasMoreElements())
            {
                // Komma- oder Leerzeichen mit ", " wieder an den Namen ankleben
                if (nCounter++ > 0)
                {
                    m_sBuffer2.append(", ");
                }
                String sTeilFragment = token.nextToken();
                int nPos = sTeilFragment.indexOf("\":");
                if (nPos != -1)
                {
                    // Anything up to a colon (or up to a quote followed by a colon) is treated as
                    // a prefix and dropped.
                    sTeilFragment = sTeilFragment.substring(nPos + 2);
                }
                else
                {
                    if ((nPos = sTeilFragment.indexOf(":")) != -1)
                    {
                        sTeilFragment = sTeilFragment.substring(nPos + 1);
                    }
                }
                if ((sNewName = m_MeldungContainer.getDoku(sTeilFragment.trim())) != null)
                {
                    m_sBuffer2.append(sNewName);
                    continue;
                }
                if (sTeilFragment.indexOf("#AnonType_V") != -1)
                {
                    sTeilFragment = sTeilFragment.replaceFirst("#AnonType_V", "");
                }
                if (sTeilFragment.indexOf("#AnonType_DN") != -1)
                {
                    sTeilFragment = sTeilFragment.replaceFirst("#AnonType_DN", "");
                }
                if (cFK_PATTERN.matcher(sTeilFragment).matches())
                {
                    // Example: "f1234" becomes "1234". Only an exact f followed by four digits is
                    // shortened.
                    sTeilFragment = sTeilFragment.substring(1);
                }
                m_sBuffer2.append(sTeilFragment);
            }
            // Im Meldungsobjekt nicht vorhanden und es gibt kein Namensfragment
            return m_sBuffer2.toString();
        }

        // Das komplette Fragmentstring ist im Meldungsobjekt (HashMap) vorhanden
        return sNewName;
    }

    /**
     * @return Xercesnummer der Schema-Meldung, z. B. cvc-complex-type.2.4.a oder cvc-maxLength-valid.
     */
    public String getXercesNr()
    {
        return m_sXercesNr;
    }

    /**
     * Hängt XPath hinten an die Meldung an.
     *
     *
     * @param element Element, dessen XPath angehaengt wird
     */
    @Override
    public void appendXPath(Element element)
    {
        // Without an element or an XPath the text stays unchanged.
        if (element != null && element.getXPath() != null)
        {
            // Über 5 Level kürzen wir den Pfad ab.
            if (element.getDeep() > 5)
            {
                // Im Buffer bauen wir den neuen kürzeren Pfad (auch wenn er sich kaum ändert)
                final String sXPath = element.getXPath();
                final int nLen = sXPath.length();
                int nCounter = 0;
                char ch;
                // Wir erstellen also was neues im Buffer, der muss (wie immer) komplett zurückgesetzt
                m_sBuffer.delete();
                for (int i = 0; i < nLen; i++)
                {
                    ch = sXPath.charAt(i);
                    if (ch == '/')
                    {
                        // The first segment is kept, "..." follows the second slash, and the path
                        // is copied in full from the slash where nCounter + 3 exceeds the depth.
                        // Example: at depth 7 the copy starts at the fifth slash.
                        switch (++nCounter)
                        {
                            // 1
                            case 1:
                                {
                                    m_sBuffer.append(ch);
                                    break;
                                }
                                // 2. Slash: Slash2 + mehr Punkte
                            case 2:
                                {
                                    m_sBuffer.append(ch);
                                    m_sBuffer.append("...");
                                    break;
                                }
                            default:
                                {
                                    // Die letzten Ebenen des Pfades ab diesem Slash komplett anhängen
                                    if ((nCounter + 3) > element.getDeep())
                                    {
                                        m_sBuffer.append(sXPath.substring(i));
                                        // Und wir sind fertig mit der Füllerei
                                        i = nLen;
                                    }
                                    break;
                                }
                        }
                    }
                    else
                    {
                        // Zeichen vor dem zweiten Slash übernehmen wir immer
                        if (nCounter < 2)
                        {
                            m_sBuffer.append(ch);
                        }
                    }
                }
                // The shortened path is already in the buffer, so the text is put in front of it
                // instead of being appended.
                m_sText = m_sBuffer.insert(0, "\nElement '").insert(0, m_sText).append("'.").toString();
            }
            // Sonst, also wenn 5 Level oder weniger = kompletter Pfad
            else
            {
                m_sText = m_sBuffer.replace(m_sText).append("\nElement '").append(element.getXPath()).
                append("'.").toString();
            }
        }
    }

    public String getSaxMeldungOriginalText()
    {
        return saxMeldungOriginalText;
    }

    public void setSaxMeldungOriginalText(String text)
    {
        this.saxMeldungOriginalText = text;
    }

}
