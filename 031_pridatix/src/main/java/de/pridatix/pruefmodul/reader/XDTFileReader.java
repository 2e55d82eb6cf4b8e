package de.pridatix.pruefmodul.reader;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.ADTFeldData;
import de.pridatix.pruefmodul.io.IOUtil;
import de.pridatix.pruefmodul.pruefung.MeldungPool;
import de.pridatix.pruefmodul.util.FilePathToURI;
import de.pridatix.pruefmodul.util.XPMStringBuffer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.util.HashMap;

/**
 * <p>Diese Klasse erzeugt aus dem XDT-Stream einen String mit XML-kompatiblen Start- und Stopp-Tags, den sie textuell
 * weiterreicht, so dass Prüfer den Stream anschließend einlesen und eine Schema-Prüfung durchführen können.</p>
 *
 */
public class XDTFileReader extends Reader {

   public static final String cXDT_BEGIN = "<xdtdata>";

   public static final String cXDT_END = "</xdtdata>";

   public static final String cSATZ_BEGIN = "<s";

   public static final String cSATZ_END = "</s";

   public static final String cFELD_BEGIN = "<f";

   public static final String cFELD_END = "</f";

   public static final String cCDATA_BEGIN = "<![CDATA[";

   public static final String cCDATA_END = "]]>";

   public static final int c8000_HASH_CODE = "8000".hashCode();

   public static final int c9901_HASH_CODE = "9901".hashCode();

   private static final int cBUFFER_SIZE = 32768;

/** Die erwartete mittlere Satzlänge */
   private static final int expectedLineLength = 40;

/** Fehlerkennung der Meldungen */
   private static final String cCRLF_ERROR = "XDT-CRLF";
   private static final String cEMPTY_ERROR = "XDT-LEER";
   private static final String cLENGTH_ERROR = "XDT-LEN";
   private static final String cCONTENT_ERROR = "XDT-INH";
   private static final String cFK_ERROR = "XDT-FK";

/** Der Lese-Puffer; <code>charBuffer_</code> füllt inputStream_.read() */
   private char[] charBuffer_;

/** Die Indices, bis wohin die Daten im charBuffer_ reichen und wohin der nächste Zeichenzugriff stattzufinden hat */
   private int nChars_;
   private int nNextChar_;

/** Ersatz-Tags für bestimmte Satzarten */
   private HashMap<String, String> xmlTags_;

/** Der Eingabestrom mit den XDT-Daten */
   private XDTInputStream inputStream_;

   protected OutputStreamWriter outputWriter_;

/** Sammelt die Prüfmeldungen */
   private MeldungPool meldungPool_;

   private final XPMStringBuffer sBuffer_ = new XPMStringBuffer();

   protected HashMap<String, HashMap<String, int[]>> hierarchie_;
   private String sSatzBegin_;

   private ADTFeldData adtData_;
   private int nSatzLaenge_;
   private XPMStringBuffer sLine_;
   private int nLine_;

   private int nStufe_;

   private int nSatzFeld_;
   private XPMStringBuffer[] endTags_ = new XPMStringBuffer[6];

   private boolean bEOF_;

   protected boolean bSatzLaenge_;

   protected String sVersion_;

   private XPMStringBuffer sSatzEnd_;

   private boolean bSkipLF_ = false;


/**
 * Instantiiert das Objekt und die interne XDT-XML-Transformation.
 *
 * @param  sXDTFileName    der XDT-Datei-Name des XDT-files, ggf. mit Pfad
 * @param  sSchemaFileName der XSD-Datei-Name, ggf. mit Pfad, der bei einem nicht-XDT-konformen
 *                         Inhalt aufgeführt werden soll
 * @param  sCharset        die Kodierung der Datei
 * @param  bDTD            Bei true Kein Schema im XML-Head, Verwendung einer DTD
 *
 * @throws XPMException    falls die Datei nicht gelesen werden kann
 */
   public XDTFileReader(String sXDTFileName, String sSchemaFileName, String sCharset, boolean bDTD) throws XPMException {
      try {
         inputStream_ = new XDTFileInputStream(sXDTFileName, sCharset, cBUFFER_SIZE);
      } catch (IOException e) {
         throw new XPMException("Fehler beim Lesen der Datei '" + sXDTFileName + "'.\n" +
                                e.getMessage(), 31);
      }
      this.init(sSchemaFileName, bDTD);
   }


   public XDTFileReader(InputStream inputStream, String sSchemaFileName, String sCharset) throws XPMException {
      inputStream_ = new XDTZipInputStream(inputStream, sCharset);
      this.init(sSchemaFileName, false);
   }


   public void init(String sSchemaFileName, boolean bDTD) {
      charBuffer_ = new char[cBUFFER_SIZE];
      sSatzEnd_ = new XPMStringBuffer();
      adtData_ = new ADTFeldData();
      meldungPool_ = MeldungPool.getInstance();
   // XML-Kopf aufbauen
      sBuffer_.replace("<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>");
      if (sSchemaFileName == null) {
         sBuffer_.append(cXDT_BEGIN);
      } else {
         if (bDTD) {
            sBuffer_.append("<!DOCTYPE Stammdaten-Export SYSTEM \"");
         } else {
            sBuffer_.append("<xdtdata xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"");
         }

      // enthält der SchemaFileName ein '%', wird er in einen URI umgesetzt
         if (sSchemaFileName.indexOf('%') != -1) {
            sBuffer_.append(FilePathToURI.filepath2URI(sSchemaFileName));
         } else {
            sBuffer_.append(sSchemaFileName);
         }
         // sVersion_ is read at this point, so it must be set before init runs.
         sBuffer_.append("\"><version>").append(sVersion_).append("</version>");
      }
      bEOF_ = false;
      xmlTags_ = new HashMap<String, String>();
      // Codes ending in 0 open an element and codes ending in 9 close the same element.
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

      for (int i=0; i<endTags_.length; i++) {
         endTags_[i] = new XPMStringBuffer();
      }

      outputWriter_ = IOUtil.getXMLOutput();
   }


/**
 * close the XDT file after <code>close()</code>  they can no longer be accessed
 */
   @Override
   public void close() throws IOException {
      inputStream_.close();
      if (outputWriter_ != null) {
         outputWriter_.flush();
         outputWriter_.close();
         // Set to null so that a repeated close does not flush the writer again.
         outputWriter_ = null;
      }
   }


/**
 * Die verwendete Kodierung
 *
 * @return String
 */
   public String getEncoding() {
      // This matches the encoding written in the XML header in init().
      return "ISO-8859-15";
   }


   public HashMap<String, HashMap<String, int[]>> getHierarchie() {
      return hierarchie_;
   }


   public XDTInputStream getInputStream() {
      return inputStream_;
   }


   @Override
   public int read() throws IOException {
      // This single-character read delivers the converted XML through the block read.
      char[] cb = new char[1];
      return read(cb, 0, 1) == -1 ? -1 : cb[0];
   }


   @Override
   public final int read(char[] cbuf, int off, int len) throws IOException {
      String sAlterTag;

      while (sBuffer_.length() < len && !bEOF_) {
         // readLine() resets bSkipLF_, so this keeps whether the previous line ended with CR or
         // LF; false at end of data means the last line had no line end.
         boolean bSkipLF = bSkipLF_;
         if (readLine() == null) {
            if (!bSkipLF) {         // letzte Zeile ohne Zeilenende
               // sLine_ is null here, so the message carries only the line number.
               addMeldung(cCRLF_ERROR, sLine_);
            }

            // Levels are closed from the deepest up to 1; index 0 is never used for a tag.
            while (nStufe_ > 0) {    // alle Felderstufen schließen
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
         nLine_++;

         if (sLine_.length() == 0) {
            addMeldung(cEMPTY_ERROR, null);
            sBuffer_.append('\n');
            // An empty line still counts 2 characters for its line end.
            nSatzLaenge_+= 2;
            continue;
         }
         adtData_.init(sLine_, nLine_);
         if (!adtData_.isValid()) { // => Meldung erzeugen
            if (!adtData_.isValidLength()) {    // muss zuerst erfragt werden
               addMeldung(cLENGTH_ERROR, sLine_);
            } else {
               addMeldung(cCONTENT_ERROR, sLine_);
            }
         }

         // Field 8000 starts a new record, and field 9901 is written only as a newline.
         if (adtData_.m_sKennung.hashCode() == c8000_HASH_CODE) {
         // vor dem neuen Satz offene Feldstufen, Satzlänge und
         // Satz-abschließenden Tag des vorigen Satzes anfügen
            if (hierarchie_ != null) {
               nStufe_ = appendFeldSatz(false);
            }
            // The check against zero keeps a satzlaenge from appearing before the first record.
            if (bSatzLaenge_ && nSatzLaenge_ > 0) {
               appendSatzLaenge();
               nSatzLaenge_ = 0;
            }
            if (sSatzEnd_.length() > 0) {
               sBuffer_.append(sSatzEnd_);
               sSatzEnd_.delete();
            }

            // Records with a replacement tag get no sSatzEnd_. A record ending in 9 writes the
            // closing tag of its partner, so con9 emits </scon0>.
            sAlterTag = xmlTags_.get(adtData_.m_sInhalt);
            if (sAlterTag == null) {
               sBuffer_.append("<s").append(adtData_.m_sInhalt).append(">\n");
               sSatzEnd_.append("</s").append(adtData_.m_sInhalt).append('>');
               sSatzBegin_ = adtData_.m_sInhalt;
            } else {
               sSatzBegin_= adtData_.m_sInhalt;
               sBuffer_.append(xmlTags_.get(adtData_.m_sInhalt));
            }
         } else if (adtData_.m_sKennung.hashCode() == c9901_HASH_CODE) {
            sBuffer_.append('\n');
         } else {
            if (hierarchie_ != null) {
               nStufe_ = appendFeldSatz(true);
            }
            // A field 3000 with content X becomes <f3000>X</f3000> on its own line.
            sBuffer_.append("<f").append(adtData_.m_sKennung).append('>').append(adtData_.maskEntities()).
                     append("</f").append(adtData_.m_sKennung).append(">\n");
         }
         // Each line counts 2 more for CR LF; a 20-character line adds 22 to the record length.
         nSatzLaenge_+= sLine_.length() + 2;
      }

      if (len <= sBuffer_.length()) { // alles Gewünschte verfügbar machen
         sBuffer_.getChars(0, len, cbuf, off);
         // Every character handed to the caller is also copied to outputWriter_ when one exists.
         if (outputWriter_ != null) {
            outputWriter_.write(cbuf, off, len);
         }
         sBuffer_.delete(0, len);
         return len;

      } else { // weniger Zeichen als gewünscht verfügbar machen
         len = sBuffer_.length();
         if (len > 0) {
            sBuffer_.getChars(0, len, cbuf, off);
            if (outputWriter_ != null) {
               outputWriter_.write(cbuf, off, len);
            }
            sBuffer_.delete(0, len);
            return len;
         } else {
            // -1 is returned only after end of data, once the buffer is empty.
            return -1;
         }
      }
   }


   /**
    * Opens and closes the group tags of the current record from hierarchie_ and returns the new
    * field level. Each entry of stufen holds a level in its last decimal digit (abs % 10), and a
    * negative entry always forces a new group. Levels index endTags_, so they must lie between 0
    * and 5.
    */
   private int appendFeldSatz(boolean bCheckExistence) throws IOException {
      HashMap<String, int[]> felder;
      int[] stufen;

      int nStufe;
      int nAktStufe = nStufe_;
      int i;
      felder = hierarchie_.get(sSatzBegin_);
      if (felder != null) {
         stufen = felder.get(adtData_.m_sKennung);
         if (stufen == null) {               // Fehler, wenn Feldname unbekannt ist
            if (bCheckExistence) {
               addMeldung(cFK_ERROR, sLine_);
               // An unknown field is reported and leaves the open levels as they are.
               return nStufe_;
            } else {
               while (nStufe_ > 0) {    // alle Felderstufen schließen
                  sBuffer_.append(endTags_[nStufe_]);
                  endTags_[nStufe_--].delete();
               }
               nSatzFeld_ = 0;
               return 0;
            }

         } else {
            nStufe = stufen[0];
            // The last entry whose level equals the current level wins, else stufen[0] stays. For
            // example, with stufen {3, 12} and nStufe_ 2 the result is 12, meaning level 2; with
            // nStufe_ 0 it is 3, meaning level 3.
            for (i=1; i<stufen.length; i++) { // Stufe passend zur aktuellen Stufe bestimmen
               if (Math.abs(stufen[i]) % 10 == nStufe_) {
                  nStufe = stufen[i];
               }
            }
            nAktStufe = Math.abs(nStufe) % 10;

            if (nAktStufe > nStufe_) { // tiefer
               // Only one opening tag is written, even when several levels are skipped; its
               // closing tag waits in endTags_ for that level. For example, record 0101 and field
               // 3000 give <s0101f3000>.
               endTags_[nAktStufe].replace("</s").append(sSatzBegin_).append('f').
                         append(adtData_.m_sKennung).append('>');
               sBuffer_.append("<s").append(sSatzBegin_).append('f').append(adtData_.m_sKennung).append('>');

            } else {
               if (nAktStufe < nStufe_) { // höher
                  while (nStufe_ > nAktStufe) {    // alle Felderstufen schließen bis abg. Stufe
                     sBuffer_.append(endTags_[nStufe_]);
                     endTags_[nStufe_--].delete();
                     nSatzFeld_--;    // Fall: man geht weit nach oben wie QT003001
                  }
               }
               // neue Gruppe auf derselben Stufe: vorige schließen, neue öffnen
               if ( Math.abs(nStufe) != nSatzFeld_ && nStufe != 0 ||
                    nStufe < 0) {
                  // After the closing loop nStufe_ equals nAktStufe, so this closes the previous
                  // group on the same level.
                  sBuffer_.append(endTags_[nStufe_]);
                  endTags_[nAktStufe].replace("</s").append(sSatzBegin_).append('f').
                            append(adtData_.m_sKennung).append('>');
                  sBuffer_.append("<s").append(sSatzBegin_).append('f').append(adtData_.m_sKennung).append('>');
               }
            }
         }
         // The group id is kept without its sign to detect a repeat on the next field.
         nSatzFeld_ = Math.abs(nStufe);
      }
      return nAktStufe;
   }


   private void appendSatzLaenge() {
      sBuffer_.append("<satzlaenge>").append(Integer.toString(nSatzLaenge_)).append("</satzlaenge>");
   }


/**
 * Liest aus dem zugehörigen InputStream <code>charBuffer_</code> .length
 * Zeichen in <code>charBuffer_</code> ein und merkt sich die Menge der Zeichen
 * als <code>nChars_</code>
 */
   private void fill() throws IOException {
      int n;

      do {
         n = inputStream_.read(charBuffer_, 0, charBuffer_.length);
      } while (n == 0);

      // At end of data nChars_ and nNextChar_ stay unchanged, so nNextChar_ >= nChars_ signals EOF
      // to the callers.
      if (n > 0) {
         nChars_ = n;
         nNextChar_ = 0;
      }
   }


/**
 * Liest die nächste Zeile ohne Zeilenende; CR oder LF beenden sie. Folgt auf ein
 * Zeilenende kein LF, wird eine Meldung erzeugt.
 *
 * @return die gelesene Zeile oder null am Ende der Daten
 */
   public final XPMStringBuffer readLine() throws IOException {
      sLine_ = null;
      // bSkipLF_ survives between calls and buffer refills, so a CR LF split across two reads is
      // still recognised.
      boolean bCRWasLast = bSkipLF_;
      int startChar;
      int i;
      boolean eol;      // CR or LF found

      while (true) {
         if (nNextChar_ >= nChars_) {
            fill();
         }
         if (nNextChar_ >= nChars_) {     // at EOF
            // A last line without a line end is still returned; an empty rest gives null.
            if (sLine_ != null && sLine_.length() > 0) {
               return sLine_;
            } else {
               return null;
            }
         }

         eol = false;
         char c = charBuffer_[nNextChar_];
         // A line end must be followed by LF. A lone CR or a lone LF produces a message, and LF LF
         // counts as one line end.
         if(bCRWasLast) {
            if (c == '\n') {
               nNextChar_++;
            } else {
               addMeldung(cCRLF_ERROR, null);
            }
         } else if (bSkipLF_ && c == '\r') {
            nNextChar_ ++;
            addMeldung(cCRLF_ERROR, null);
         }

         // Cleared so that the check runs only once per line, not again after a refill.
         bSkipLF_ = false;
         bCRWasLast = false;

         for (i = nNextChar_; i < nChars_; i++) {
            switch (charBuffer_[i]) {
            case '\n':
            case '\r':
               eol = true;
               bSkipLF_ = true;
               break;
            default:
               continue;
            }
            break;
         }

         startChar = nNextChar_;
         nNextChar_ = i;

         if (eol) {
            if (sLine_ == null) {
               sLine_ = new XPMStringBuffer().append(charBuffer_, startChar, i - startChar);
            } else {
               sLine_.append(charBuffer_, startChar, i - startChar);
            }
            // Skips the CR or LF itself; a following LF is consumed by the next call.
            nNextChar_ ++;
            return sLine_;
         }

         // No line end in the buffer, so the partial line is kept and the loop refills.
         if (sLine_ == null) {
            sLine_ = new XPMStringBuffer(expectedLineLength);
         }
         sLine_.append(charBuffer_, startChar, i - startChar);
      }
   }


/**
 * <p>Skips characters.  This method will block until some characters are
 * available, an I/O error occurs, or the end of the stream is reached.</p>
 *
 * @param    n	The number of characters to skip
 *
 * @return   The number of characters actually skipped
 *
 * @throws   java.lang.IllegalArgumentException  If <code>n</code> is negative
 * @throws   java.io.IOException  If an I/O error occurs
 */
   @Override
   public long skip(long n) throws IOException {
      if (n < 0L)
         throw new IllegalArgumentException("skip value is negative");
      long r = n;
      while (r > 0) {
         if (nNextChar_ >= nChars_)
            fill();
         if (nNextChar_ >= nChars_) // EOF
            break;
         // A pending LF after a line end is skipped once and does not count toward n.
         if(bSkipLF_) {
            bSkipLF_ = false;
            if(charBuffer_[nNextChar_] == '\n')
               nNextChar_++;
         }
         long d = nChars_ - nNextChar_;
         if (r <= d) {
            nNextChar_ += r;
            r = 0;
            break;
         }
         else {
            r -= d;
            nNextChar_ = nChars_;
         }
      }
      return n - r;
   }


/**
 * Prüft, ob Zeichen zum Lesen bereitstehen; ein anstehendes LF nach einem
 * Zeilenende wird dabei übersprungen.
 *
 * @return   true, falls noch Zeichen im Puffer stehen
 * @exception java.io.IOException if an I/O error occurs
 */
   @Override
   public boolean ready() throws IOException {
      if (bSkipLF_) {
         if (nNextChar_ >= nChars_) {
            fill();
         }
         if (nNextChar_ < nChars_) {
            if (charBuffer_[nNextChar_] == '\n') {
               nNextChar_ ++;
            }
            bSkipLF_ = false;
         }
      }

      if (nNextChar_ < nChars_)
         return true;
      else
         return false;
   }


/**
 * fügt eine Meldung in den MeldungPool ein und ergänzt die Meldung um die Position in
 * der Datei
 *
 * @param sNummer  Meldungsnummer (erzeugende Komponente)
 * @param sLine    fehlerhafte Zeile
 *
 * @throws IOException falls die Meldung nicht aufgenommen werden kann
 */
   private void addMeldung(String sNummer, XPMStringBuffer sLine)
                         throws IOException {
      try {
         XPMStringBuffer sMeldung = new XPMStringBuffer();
         // Shorter lines are reported by line number and raw text. adtData_ is re-initialised with
         // the reported line, which replaces its parsed state.
         if (sLine != null && sLine.length() > 7) {
            adtData_.init(sLine, nLine_);

            if (adtData_.m_sKennung.hashCode() == c8000_HASH_CODE) {
               sMeldung.append("Satz ").append(adtData_.m_sInhalt);
            } else if (adtData_.m_sKennung.length() > 0) {
               sMeldung.append("Feld ").append(adtData_.m_sKennung);
            }

         } else {
            sMeldung.append("Zeile ").append(nLine_);
            if (sLine != null && sLine.length() > 0) {
               sMeldung.append(" (").append(sLine).append(')');
            }
         }
         meldungPool_.addMeldung(sNummer, sMeldung.toString(), nLine_);

      } catch (XPMException ex) {
         // Reader methods may throw only IOException, so the pool error is wrapped.
         throw new IOException(ex.getMessage());
      }
   }
}
