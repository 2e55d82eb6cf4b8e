/*
 * Turns XDT text, where each line is a field code followed by its content, into an XML character
 * stream that callers pull through read(char[], int, int). read fetches lines with readLine, which
 * refills charBuffer_ from the XDTInputStream through fill. It checks each line with ADTFeldData,
 * reports problems to the MeldungPool through addMeldung and appends the XML to sBuffer_, which is
 * then copied to the caller and also written to outputWriter_. A line whose code matches "8000"
 * closes the previous record element and opens a new one. When hierarchie_ is set, appendFeldSatz
 * nests field groups and keeps their closing tags in endTags_, indexed by level. init must run
 * before reading, because it creates the buffers and writes the XML header.
 */
package de.pridatix.xpm.core.reader;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.ADTFeldData;
import de.pridatix.xpm.core.io.IOUtil;
import de.pridatix.xpm.core.pruefung.MeldungPool;
import de.pridatix.xpm.core.util.FilePathToURI;
import de.pridatix.xpm.core.util.XPMStringBuffer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.HashMap;

/**
 * Liest <tt>XDT</tt>-Daten zeilenweise und liefert sie als <b>XML</b>-Zeichenstrom.
 * <p>
 * Formale Fehler der Zeilen werden im {@link MeldungPool} gemeldet.
 */
public class XDTFileReader extends ParentXDTFileReader {
    public static final String  cXDT_BEGIN      = "<xdtdata>";
    public static final String  cXDT_END        = "</xdtdata>";
    public static final String  cSATZ_BEGIN     = "<s";
    public static final String  cSATZ_END      = "</s";
    public static final String  cFELD_BEGIN      = "<f";
    public static final String  cFELD_END      = "</f";
    public static final String  cCDATA_BEGIN   ="<![CDATA[";
    public static final String  cCDATA_END     ="]]>";

    /**
     * Field codes are matched by hash code: "8000" starts a record element and "9901" only emits a
     * newline.
     */
    public static final int c8000_HASH_CODE="8000".hashCode();
    public static final int c9901_HASH_CODE="9901".hashCode();

    /**
     * Size of the character buffer refilled by fill, also passed to the file input stream.
     */
    private static final int cBUFFER_SIZE = 32768;
    /**
     * Initial capacity of a line that continues past the end of the character buffer.
     */
    private static final int expectedLineLength = 40;

    /**
     * Message keys handed to the MeldungPool through addMeldung.
     */
    private static final String cCRLF_ERROR = "XDT-CRLF";

    private static final String cEMPTY_ERROR = "XDT-LEER";
    private static final String cLENGTH_ERROR = "XDT-LEN";
    private static final String cCONTENT_ERROR = "XDT-INH";
    private static final String cCONTENT_SPACE_ERROR = "XDT-INH-SPACE";

    private static final String cFK_ERROR = "XDT-FK";

    /**
     * Decoded characters; nChars_ counts the valid ones and nNextChar_ is the next unread index,
     * so nNextChar_ >= nChars_ means fill must run or input is exhausted.
     */
    private char[] charBuffer_;
    private int nChars_, nNextChar_;

    /** ob ersten Character der neuen Zeile LF ignoriert werden soll */
    private boolean bSkipLF_ = false;

    /** die gemerkte XDT-Struktur auf ROOT-Ebene */
    protected HashMap<String, HashMap<String, int[]>> hierarchie_;

    /**
     * One parser reused for every line; addMeldung re-initialises it with the line it reports on.
     */
    private ADTFeldData adtData_;
    /**
     * XML produced but not yet handed to the caller; init seeds it with the header and root
     * element.
     */
    private final XPMStringBuffer sBuffer_ = new XPMStringBuffer();
    /**
     * Closing tag of the open record, appended when the next record starts or at end of input.
     */
    private XPMStringBuffer sSatzEnd_;
    /**
     * Content of the last record-start line; it is the key into hierarchie_ and part of group tag
     * names.
     */
    private String sSatzBegin_;

    private XPMStringBuffer sLine_;
    /**
     * nLine_ counts the lines read so far; nStufe_ is the current depth of open field groups, 0
     * for none; nSatzFeld_ holds the absolute level value of the last group-starting field.
     */
    private int nLine_, nStufe_, nSatzFeld_;
    /**
     * endTags_[k] holds the closing tag of the group open at level k; the closing loops walk down
     * from nStufe_ and stop before index 0.
     */
    private final XPMStringBuffer[] endTags_ = new XPMStringBuffer[6];
    /**
     * Set once the final closing tags are appended; read then stops pulling lines and only drains
     * sBuffer_.
     */
    private boolean bEOF_;

    /**
     * Record contents that get fixed tags: a record with content "con0" emits "<scon0>\n" and
     * queues no end tag, and a later "con9" record emits "</scon0>\n".
     */
    private HashMap<String, String> xmlTags_;
    private XDTInputStream inputStream_;
    protected OutputStreamWriter outputWriter_;

    private MeldungPool meldungPool_;

    /**
     * Character count of the current record, each line's length plus 2 for CR/LF.
     */
    private int nSatzLaenge_;

    /** Satzlaenge ja/nein */
    protected boolean bSatzLaenge_;
    /** die pruefende XDT-Version */
    protected String sVersion_;

    public XDTFileReader(final String sXDTFileName, final String sSchemaFileName,
            final String sCharset, final boolean bDTD) throws XPMException {
        try {
            // Any IOException while opening is rethrown as an XPMException with code 31.
            this.inputStream_ = new XDTFileInputStream(sXDTFileName, sCharset, cBUFFER_SIZE);
        } catch (final IOException e) {
            throw new XPMException("Fehler beim Lesen der Datei '" + sXDTFileName + "'.\n"+e.getMessage(),
                    31);
        }

        init(sSchemaFileName, bDTD);
    }

    public XDTFileReader(final InputStream inputStream, final String sSchemaFileName,
            final String sCharset) throws XPMException {
        // Bytes are decoded from sCharset to ISO-8859-15, and no DTD header is written.
        this.inputStream_ = new XDTZipInputStream(inputStream, sCharset);

        init(sSchemaFileName, false);
    }

    /**
     * Initialisiert dieses Objekt
     *
     * @param sSchemaFileName Der feste Name der Schema-Datei (XPM KBV)
     * @param bDTD is der Schema-Datei ein DTD
     */
    public void init(final String sSchemaFileName, final boolean bDTD) {
        charBuffer_ = new char[cBUFFER_SIZE];
        sSatzEnd_ = new XPMStringBuffer();
        adtData_ = new ADTFeldData();

        meldungPool_ = MeldungPool.getInstance();

        // The header declares ISO-8859-15, the same value getEncoding returns.
        sBuffer_.replace("<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>");
        // Without a schema only the root element is written, with no version element.
        if (sSchemaFileName == null) {
            sBuffer_.append("<xdtdata>");
        } else {
            if (bDTD) {
                sBuffer_.append("<!DOCTYPE Stammdaten-Export SYSTEM \"");
            } else {
                sBuffer_.append("<xdtdata xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" "
                        + "xsi:noNamespaceSchemaLocation=\"");
            }
            // A schema path containing '%' is converted to URI form first.
            if (sSchemaFileName.indexOf('%') != -1) {
                sBuffer_.append(FilePathToURI.filepath2URI(sSchemaFileName));
            } else {
                sBuffer_.append(sSchemaFileName);
            }
            // die ADT-Version bei der Erstellung
            sBuffer_.append("\">");
            if (bDTD) {
                sBuffer_.append("<xdtdata>");
            }
            // Uses whatever sVersion_ holds at the moment init runs.
            sBuffer_.append("<version>").append(sVersion_).append("</version>");
        }

        bEOF_= false;

        xmlTags_=new HashMap<>();
        xmlTags_.put("con0", "<scon0>\n");
        xmlTags_.put("con9", "</scon0>\n");
        xmlTags_.put("adt0", "<sadt0>\n");
        xmlTags_.put("adt9", "</sadt0>\n");
        xmlTags_.put("sad0", "<ssad0>\n");
        xmlTags_.put("sad9", "</ssad0>\n");
        xmlTags_.put("kad0", "<skad0>\n");
        xmlTags_.put("kad9", "</skad0>\n");
        xmlTags_.put("std0", "<sstd0>\n");
        xmlTags_.put("std9", "</sstd0>\n");

        // Fuer Hierarchie
        for (int i = 0; i < endTags_.length; i++) {
            endTags_[i] = new XPMStringBuffer();
        }

        // A non-null writer receives a copy of every character that read returns.
        outputWriter_ = IOUtil.getXMLOutput();
    }

    @Override
    public void close() throws IOException {
        inputStream_.close();

        // Setting the writer to null makes a second close skip the flush and close.
        if (outputWriter_ != null) {
           outputWriter_.flush();
           outputWriter_.close();
           outputWriter_ = null;
        }
    }

    public String getEncoding() {
        return "ISO-8859-15";
    }

    public HashMap<String, HashMap<String, int[]>> getHierarchie() {
        return hierarchie_;
    }

    @Override
    public XDTInputStream getInputStream() {
        return this.inputStream_;
    }

    @Override
    public int read() throws IOException {
        // Returns the raw character from the input stream, bypassing the XML conversion and the
        // line state.
        return this.inputStream_.read();
    }

    @Override
    public final int read(final char[] cbuf, final int off, int len) throws IOException {
        int n;

        // Converts whole lines until sBuffer_ holds at least len characters or end of input is
        // reached.
        while ((sBuffer_.length() < len) && !bEOF_) {
            // Captured before readLine resets it: at end of input it shows whether the last line
            // had a terminator, and if not, a CRLF message is reported.
            final boolean bSkipLF = bSkipLF_;
            if (readLine() != null) {
                nLine_++;
                // An empty line, for example the second one in "A\r\n\r\n", is reported and still
                // adds 2 to the record length.
                if (sLine_.length() == 0) {
                    addMeldung(cEMPTY_ERROR, null);
                    sBuffer_.append('\n');

                    nSatzLaenge_ += 2; // wg. CR/LF
                    continue;
                }

                // A length error takes precedence over a content error, and the space check runs
                // only on otherwise valid lines; the date checks always run.
                adtData_.init(sLine_, nLine_);
                if (!adtData_.isValid()) {
                    if (!adtData_.isValidLength()) {
                        addMeldung(cLENGTH_ERROR, sLine_);
                    } else {
                        addMeldung(cCONTENT_ERROR, sLine_);
                    }
                } else if (!adtData_.isValidNoSpace()) {
                    addMeldung(cCONTENT_SPACE_ERROR, sLine_);
                }

                // Datumsfeld-Laenge pruefen
                if (!adtData_.dateFieldLengthIsOk()) {
                    addMeldung("KVDT-DATLEN", sLine_);
                }
                // Zeitstempel-Laenge pruefen
                if (!adtData_.dateTimeFieldLengthIsOk()) {
                    addMeldung("KVDT-TIMLEN", sLine_);
                }

                if (adtData_.m_sKennung.hashCode() == c8000_HASH_CODE) {
                    // Satzende
                    if (hierarchie_ != null) {
                        // With bCheckExistence false, a code missing from the previous record's
                        // field map closes all open groups.
                        nStufe_ = appendFeldSatz(false);
                    }

                    // ggf. Satzlaenge einfuegen
                    if (bSatzLaenge_ && (nSatzLaenge_ > 0)) {
                        appendSatzLaenge();

                        nSatzLaenge_ = 0;
                    }

                    // Satzende vor Satzanfang append'en
                    if (sSatzEnd_.length() > 0) {
                        sBuffer_.append(sSatzEnd_);
                        sSatzEnd_.delete();
                    }
                    // A content such as "0101" that is not in xmlTags_ yields "<s0101>\n" and
                    // queues "</s0101>".
                    if (xmlTags_.get(adtData_.m_sInhalt)==null) {
                        sBuffer_.append(cSATZ_BEGIN).
                            append(adtData_.m_sInhalt).append(">\n");
                        sSatzEnd_.append(cSATZ_END).
                            append(adtData_.m_sInhalt).append('>');

                        sSatzBegin_ = adtData_.m_sInhalt;
                    } else {
                        sSatzBegin_ = adtData_.m_sInhalt;
                        sBuffer_.append(xmlTags_.get(adtData_.m_sInhalt));
                    }
                } else if (adtData_.m_sKennung.hashCode() == c9901_HASH_CODE) {
                    sBuffer_.append('\n');
                } else {
                    // Hierarchie
                    if (hierarchie_ != null) {
                        nStufe_ = appendFeldSatz(true);
                    }

                    // A field "3101" becomes "<f3101>" plus the masked content plus "</f3101>\n".
                    sBuffer_.append(cFELD_BEGIN).append(adtData_.m_sKennung)
                        .append('>').append(adtData_.maskEntities())
                        .append(cFELD_END)
                        .append(adtData_.m_sKennung)
                        .append(">\n");
                }
                // Every non-empty line, including record-start and "9901" lines, adds its length
                // plus 2.
                nSatzLaenge_ += (sLine_.length() + 2); // wg. CR/LF
            } else {
                if (!bSkipLF) {
                    addMeldung(cCRLF_ERROR, sLine_);
                }
                // Feldgruppen schliessen
                while (nStufe_ > 0) {
                    sBuffer_.append(endTags_[nStufe_]);
                    endTags_[nStufe_--].delete();
                }
                if (bSatzLaenge_) {
                    appendSatzLaenge();

                    nSatzLaenge_ = 0;
                }
                sBuffer_.append(sSatzEnd_);
                sBuffer_.append(cXDT_END);

                bEOF_ = true;

                break;
            }
        }

        // Hands back len characters if that many are buffered, otherwise the rest; -1 only when
        // sBuffer_ is empty, which after the loop means end of input. With len 100 and 40 left at
        // the end, the call returns 40 and the next returns -1.
        if (len <= sBuffer_.length()) {
            sBuffer_.getChars(0, len, cbuf, off);
            if (outputWriter_ != null) {
                outputWriter_.write(cbuf, off, len);
            }

            sBuffer_.delete(0, len);
            n = len;
        } else {
            n = sBuffer_.length();
            if (0 < n) {
                sBuffer_.getChars(0, n, cbuf, off);
                if (outputWriter_ != null) {
                    outputWriter_.write(cbuf, off, n);
                }

                sBuffer_.delete(0, n);
            } else {
                n = -1;
            }
        }

        return n;
    }

    /**
     * Returns the new group depth for the current field. hierarchie_ maps a record's content to
     * field codes, each with level values whose depth is abs(value) % 10. If the record has no
     * map, the depth stays unchanged.
     */
    private int appendFeldSatz(final boolean bCheckExistence) throws IOException {
        final HashMap<String, int[]> felder = hierarchie_.get(sSatzBegin_);
        if (felder != null) {
            final int[] stufen = felder.get(adtData_.m_sKennung);

            // An unknown code is reported when checking, leaving the depth unchanged; otherwise it
            // closes every group and resets to depth 0.
            if (stufen == null) {
                if (bCheckExistence) {
                    // Feldkennung kommt im aktuellen Satz nicht vor
                    this.addMeldung(cFK_ERROR, sLine_);

                    return nStufe_;
                }
                // Satzende
                while (nStufe_ > 0) {
                    sBuffer_.append(endTags_[nStufe_]);
                    endTags_[nStufe_--].delete();
                }
                nSatzFeld_ = 0;

                return 0;
            }

            // stufen[0] is the default, and any later value whose depth equals the current depth
            // replaces it, the last match winning. For {12, 21} at depth 1, 21 is chosen, giving
            // depth 1.
            int nStufe = stufen[0];
            for (int i = 1; i < stufen.length; i++) {
                if ((Math.abs(stufen[i]) % 10) == nStufe_) {
                    nStufe = stufen[i];
                }
            }
            // Feldstufe
            final int nAktStufe = Math.abs(nStufe) % 10;

            // Stufe erhoehen
            if (nAktStufe > nStufe_) {
                // Going deeper opens exactly one group, so for record "0101" and field "4111" it
                // writes "<s0101f4111>" and stores "</s0101f4111>" at the new depth.
                endTags_[nAktStufe].replace(cSATZ_END).
                    append(sSatzBegin_).append('f').
                    append(adtData_.m_sKennung).append('>');

                sBuffer_.append(cSATZ_BEGIN).
                    append(sSatzBegin_).append('f').
                    append(adtData_.m_sKennung).append('>');
            } else {
                // Feldgruppen ggf. schliessen
                if (nAktStufe < nStufe_) {
                    // Closes every group deeper than the target depth, lowering nSatzFeld_ once
                    // per closed group.
                    while (nStufe_ > nAktStufe) {
                        sBuffer_.append(endTags_[nStufe_]);
                        endTags_[nStufe_--].delete();

                        nSatzFeld_--;
                    }
                }

                // neue Feldgruppe auf gleicher Stufe beginnen
                if ((((Math.abs(nStufe) != nSatzFeld_) && (nStufe != 0)) || (nStufe < 0))) {
                    sBuffer_.append(endTags_[nStufe_]);

                    endTags_[nAktStufe].replace(cSATZ_END).
                        append(sSatzBegin_).append('f').
                        append(adtData_.m_sKennung).append('>');

                    sBuffer_.append(cSATZ_BEGIN).
                        append(sSatzBegin_).append('f').
                        append(adtData_.m_sKennung).append('>');
                }
            }

            // Kept so the next field at this depth can tell whether its value changed.
            nSatzFeld_ = Math.abs(nStufe);

            return nAktStufe;
        }

        return nStufe_;
    }

    private void appendSatzLaenge() {
        sBuffer_.append("<satzlaenge>").append(Integer.toString(nSatzLaenge_)).
            append("</satzlaenge>");
    }

    private void fill() throws IOException {
      int n;
      do {
          // A return of 0 is retried; on -1 the counters stay put, so nNextChar_ >= nChars_
          // signals end of input to the callers.
          n = inputStream_.read(charBuffer_, 0, charBuffer_.length);
      } while (n == 0);

      // only update count if successful
      if (n > 0) {
          nChars_ = n;
          nNextChar_ = 0;
      }
    }

    /**
     * Reads a line of text.
     * <p>
     * A line is considered to be terminated by any one of a line feed ({@code '\n'},
     * carriage return ({@code '\r'}), or a carriage return followed immediately by a linefeed.
     *
     * @return  A XPMStringBuffer, contains the contents of the line, not including any
     *          line-termination characters, or <code>null</code> if the end of the stream has been reached
     */
    public final XPMStringBuffer readLine() throws IOException {
        sLine_ = null;
        // True when the previous line ended with CR or LF; the next character must then be '\n',
        // so "\r\n" is one terminator and any other follow-up character is reported as a CRLF
        // error.
        boolean omitLF = bSkipLF_;

        while (true) {
            if (nNextChar_ >= nChars_)
                fill();
            if (nNextChar_ >= nChars_) { /* EOF */
                // At end of input a partial line without a terminator is still returned; an empty
                // one yields null.
                if ((sLine_ != null) && (sLine_.length() > 0)) {
                    return sLine_;
                } else {
                    return null;
                }
            }
            boolean eol = false;
            char c = 0;
            int i;

            /* Skip a leftover '\n', if necessary */
            if (omitLF && (charBuffer_[nNextChar_] == '\n')) {
                nNextChar_++;
            } else if (omitLF) {
                addMeldung(cCRLF_ERROR, null);
            } else if (bSkipLF_ && (charBuffer_[nNextChar_] == '\r')) {
                nNextChar_++; // doppelte CR einfach ignorieren
                addMeldung(cCRLF_ERROR, null);
            }
            bSkipLF_ = false;
            omitLF = false;

            charLoop:
            for (i = nNextChar_; i < nChars_; i++) {
                c = charBuffer_[i];
                switch (c) {
                case '\n':
                case '\r':
                    eol = true;
                    bSkipLF_ = true;

                    break charLoop;
                default:
                    break;
                }
            }

            final int startChar = nNextChar_;
            nNextChar_ = i;

            // When the terminator lies inside the buffer, the line is complete and the terminator
            // is stepped over; otherwise the segment is appended and the loop refills to continue
            // the same line.
            if (eol) {
                if (sLine_ == null) {
                    sLine_ = new XPMStringBuffer().append(charBuffer_, startChar, i - startChar);
                } else {
                    sLine_.append(charBuffer_, startChar, i - startChar);
                }
                nNextChar_++;

                return sLine_;
            }

            if (sLine_ == null) {
                sLine_ = new XPMStringBuffer(expectedLineLength);
            }
            sLine_.append(charBuffer_, startChar, i - startChar);
        }
    }

    @Override
    public long skip(long n) throws IOException {
      // Skips characters across refills, first dropping a leftover LF that is not counted, and
      // returns fewer than n only at end of input.
      if (n < 0L) {
          throw new IllegalArgumentException("skip value is negative");
      }

      long r = n;
      while (r > 0) {
          if (nNextChar_ >= nChars_) {
              fill();
          }
          if (nNextChar_ >= nChars_) {/* EOF */
              break;
          }
          /* Skip a leftover '\n' */
          if (bSkipLF_) {
              bSkipLF_ = false;
              if (charBuffer_[nNextChar_] == '\n') {
                  nNextChar_++;
              }
          }
          final long d = nChars_ - nNextChar_;
          if (r <= d) {
              nNextChar_ += r;
              r = 0;

              break;
          } else {
              r -= d;
              nNextChar_ = nChars_;
          }
      }

      return n - r;
    }

    @Override
    public boolean ready() throws IOException {
        /*
         * If newLine is set we must skip a leftover '\n' and then check to see if we have some input left.
         * If we skip a leftover '\n' and there is some input left then it can't be an EOF.
         */
        if (bSkipLF_) {
            // Dropping the leftover LF first keeps a pending line terminator from being taken as
            // available input.
            if (nNextChar_ >= nChars_) {
                fill();
            }
            if (nNextChar_ < nChars_) {
                if (charBuffer_[nNextChar_] == '\n') {
                    nNextChar_++;
                }
                bSkipLF_ = false;
            }
        }

        return (nNextChar_ < nChars_);
    }

    /**
     * Reports at a position: lines longer than 7 characters are parsed again and named "Satz
     * <content>" for record starts or "Feld <code>" otherwise; shorter or null lines give "Zeile
     * n", with non-empty text in parentheses.
     */
    private void addMeldung(final String sNummer,
            final XPMStringBuffer sLine) throws IOException {
        try {
            final XPMStringBuffer sMeldung = new XPMStringBuffer();
            // Zeile may be null
            if ((sLine != null) && (sLine.length() > 7)) {
                adtData_.init(sLine, nLine_);
                if (adtData_.m_sKennung.hashCode() == c8000_HASH_CODE)
                    sMeldung.append("Satz ").append(adtData_.m_sInhalt);
                else if (adtData_.m_sKennung.length() > 0)
                    sMeldung.append("Feld ").append(adtData_.m_sKennung);
            } else {
                sMeldung.append("Zeile ").append(nLine_);
                if ((sLine != null)) {
                    // kann leer sein
                    if (sLine.length() > 0) {
                       sMeldung.append(" (").append(sLine).append(')');
                    }
                }
            }
            meldungPool_.addMeldung(sNummer, sMeldung.toString(), nLine_);
        } catch (final XPMException ex) {
            // Rethrown as an IOException because the calling read methods can only throw that
            // type.
            throw new IOException(ex.getMessage());
        }
    }
}
