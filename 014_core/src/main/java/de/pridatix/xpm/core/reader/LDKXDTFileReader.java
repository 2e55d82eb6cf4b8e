/*
 * Converts line-based XDT text into an XML character stream that callers pull through read(char[],
 * int, int). Characters come from an XDTInputStream into charBuffer_, readLine splits them into
 * lines, and adtData_ parses each line. read then appends record (<s…>) and field (<f…>) elements
 * to sBuffer_, drains that buffer into the caller's array and can echo it to outputWriter_. Record
 * nesting is kept on satzBeginTags_, with sSatzBegin_ mirroring its top. When hierarchie_ is set,
 * appendFeldSatz uses it to close and open record tags so each field lands inside its parent
 * record. Format problems go to MeldungPool with the line number, and reading continues.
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
import java.util.Stack;

/**
 * LDKXDTFileReader.java. 
 * Ein Reader für XDT-Dateien, der den Inhalt als XML liefert.<br>
 */
public class LDKXDTFileReader extends ParentXDTFileReader {
   /**
    * Markup pieces; record and field tags are finished by appending a tag name plus '>' or
    * cELEMENT_END.
    */
   public static final String cXDT_BEGIN = "<xdtdata>";
   public static final String cXDT_END = "</xdtdata>";
   public static final String cSATZ_BEGIN = "<s";
   public static final String cSATZ_END = "</s";
   public static final String cFELD_BEGIN = "<f";
   public static final String cFELD_END = "</f";
   public static final String cCDATA_BEGIN = "<![CDATA[";
   public static final String cCDATA_END = "]]>";
   public static final String cELEMENT_END = ">\n";
   /**
    * Field ids that read handles specially: 8000/8001 open and close a record, 8002/8003 open and
    * close an object, and 9901 only emits a line break.
    */
   public static final String c8000 = "8000";
   public static final String c8001 = "8001";
   public static final String c8002 = "8002";
   public static final String c8003 = "8003";
   public static final String c9901 = "9901";
   /**
    * Number of chars requested per fill, and the byte buffer size given to the file stream.
    */
   private static final int cBUFFER_SIZE = 32768;
   private static final int expectedLineLength = 40;
   /**
    * Message numbers for MeldungPool: line-break error, empty line, length error, and a field that
    * hierarchie_ cannot place.
    */
   private static final String cCRLF_ERROR = "BAS-CRLF", cEMPTY_ERROR = "BAS-LEER",
                               cLENGTH_ERROR = "BAS-LEN", cCONTENT_ERROR = "BAS-INH",
                               cFK_ERROR = "BAS-FK";
   /**
    * Valid decoded chars are charBuffer_[nNextChar_ .. nChars_).
    */
   private char[] charBuffer_;
   private int nChars_;
   private int nNextChar_;
   /**
    * True when the last line ended at '\r' or '\n', so the next char is expected to be the '\n'
    * completing CR LF.
    */
   private boolean bSkipLF_ = false;
   /**
    * Record tag → (field id → tag of the record that should enclose that field); null turns off
    * all tag generation in appendFeldSatz.
    */
   protected HashMap<String, HashMap<String, String>> hierarchie_;
   private ADTFeldData adtData_;
   /**
    * XML already produced but not yet returned by read; init seeds it with the prologue.
    */
   private final XPMStringBuffer sBuffer_ = new XPMStringBuffer();
   /**
    * Current record tag, equal to the top of satzBeginTags_, or "" once the stack empties.
    */
   private String sSatzBegin_;
   private final Stack<String> satzBeginTags_ = new Stack<String>();
   private XPMStringBuffer sLine_;
   private int nLine_, nStufe_;
   private boolean bEOF_;
   private HashMap<String, String> xmlTags_;
   private XDTInputStream inputStream_;
   protected OutputStreamWriter outputWriter_;
   private MeldungPool meldungPool_;
   /**
    * Length of the current record: each line plus 2 for its line break; written as <satzlaenge>
    * only when bSatzLaenge_ is set.
    */
   private int nSatzLaenge_;
   protected boolean bSatzLaenge_;
   protected String sVersion_;
   private final XPMStringBuffer sTempBuffer_ = new XPMStringBuffer();

   /**
    * Any IOException while opening the file becomes an XPMException with code 31 that names the
    * file.
    */
   public LDKXDTFileReader(String sXDTFileName, String sSchemaFileName, String sCharset, boolean bDTD)
   throws XPMException {
      try {
         inputStream_ = new XDTFileInputStream(sXDTFileName, sCharset, cBUFFER_SIZE);
      }
      catch(IOException e) {
         throw new XPMException("Fehler beim Lesen der Datei '"+sXDTFileName+"'.\n"+e.getMessage(),
                                31);
      }
      init(sSchemaFileName, bDTD);
   }
   
   public LDKXDTFileReader(InputStream inputStream, String sSchemaFileName, String sCharset)
   throws XPMException {
      inputStream_ = new XDTZipInputStream(inputStream, sCharset);
      init(sSchemaFileName, false);
   }

   /**
    * Allocates the char buffer and resets EOF state. It writes the prologue: a bare <xdtdata>
    * without a schema; with a DTD, a DOCTYPE followed by <xdtdata>; otherwise <xdtdata> carrying
    * noNamespaceSchemaLocation, followed by a <version> element.
    */
   public void init(String sSchemaFileName, boolean bDTD) {
      charBuffer_ = new char[cBUFFER_SIZE];
      adtData_ = new ADTFeldData();
      meldungPool_ = MeldungPool.getInstance();
      sBuffer_.replace("<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>");
      if( sSchemaFileName == null ) sBuffer_.append(cXDT_BEGIN);
      else {
         if( bDTD ) sBuffer_.append("<!DOCTYPE Stammdaten-Export SYSTEM \"");
         else sBuffer_.append("<xdtdata xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" "+
                              "xsi:noNamespaceSchemaLocation=\"");
         // A schema path containing '%' is passed through FilePathToURI before it is inserted.
         if( sSchemaFileName.indexOf('%') != -1 )
            sBuffer_.append(FilePathToURI.filepath2URI(sSchemaFileName));
         else sBuffer_.append(sSchemaFileName);
         sBuffer_.append("\">");
         if( bDTD ) sBuffer_.append(cXDT_BEGIN);
         sBuffer_.append("<version>").append(sVersion_).append("</version>");
      }
      bEOF_ = false;
      xmlTags_ = new HashMap<String, String>();
      // Maps "Obj_0000" through "Obj_0100" to their numbers; for example i=7 gives key "Obj_0007"
      // and value "0007".
      for( int i = 0; i < 101; ++i ) {
         String value = String.format("%04d", i);
         xmlTags_.put("Obj_"+value, value);
      }
      outputWriter_ = IOUtil.getXMLOutput();
   }

   /**
    * Sets the writer to null after closing it, so later reads stop echoing and a second close
    * skips it.
    */
   public void close() throws IOException {
      inputStream_.close();
      if( outputWriter_ != null ) {
         outputWriter_.flush();
         outputWriter_.close();
         outputWriter_ = null;
      }
   }

   /**
    * Fixed value matching the encoding named in the XML prologue.
    */
   public String getEncoding() {
      return "ISO-8859-15";
   }
   
   public HashMap<String, HashMap<String, String>> getHierarchie() { return hierarchie_; }

   public XDTInputStream getInputStream() { return inputStream_; }

   /**
    * Returns a raw char from the input stream, bypassing line parsing and the XML buffer.
    */
   public int read() throws IOException { return inputStream_.read(); }

   /**
    * Converts whole lines until at least len chars are buffered or EOF is reached. A short count
    * is therefore returned only at EOF, and -1 once the buffer is empty.
    */
   public final int read(char[] cbuf, int off, int len) throws IOException {
      while( sBuffer_.length() < len && !bEOF_ ) {
         // Captured before readLine overwrites it, so the EOF branch knows whether the final line
         // ended with a break.
         boolean bSkipLF = bSkipLF_;
         if( readLine() != null ) {
            ++nLine_;
            // An empty line still adds its 2 break chars to the record length; continue skips the
            // general length update.
            if( sLine_.length() == 0 ) { // leere Zeile
               addMeldung(cEMPTY_ERROR, null);
               sBuffer_.append('\n');
               nSatzLaenge_ += 2;
               continue;
            }
            adtData_.init(sLine_, nLine_);
            if( !adtData_.isValid() && !adtData_.isValidLength() ) { // Längenprüfung
               addMeldung(cLENGTH_ERROR, sLine_);
            }
            switch( adtData_.m_sKennung ) {
            case c8000:
               nStufe_ = appendFeldSatz(false);
               if( bSatzLaenge_ && nSatzLaenge_ > 0 ) {
                  appendSatzLaenge();
                  nSatzLaenge_ = 0;
               }
               sBuffer_.append(cSATZ_BEGIN).append(adtData_.m_sInhalt).append(cELEMENT_END);
               startSatz(adtData_.m_sInhalt);
            break;
            case c8001:
               // The record type replaces the field id, so appendFeldSatz compares the ending
               // record rather than 8001 against the hierarchy.
               adtData_.m_sKennung = adtData_.m_sInhalt;
               nStufe_ = appendFeldSatz(false);
               sBuffer_.append(cSATZ_END).append(adtData_.m_sInhalt).append(cELEMENT_END);
               endeSatz();
            break;
            case c8002:
               // Objektname "Obj_nnnn" wird auf die Nummer "nnnn" abgebildet
               adtData_.m_sKennung = xmlTags_.get(adtData_.m_sInhalt);
               if( adtData_.m_sKennung == null ) adtData_.m_sKennung = adtData_.m_sInhalt;
               else adtData_.m_sInhalt = adtData_.m_sKennung;
               nStufe_ = appendFeldSatz(false);
               startSatz(adtData_.m_sKennung);
               // Uses sSatzBegin_, which startSatz has just set to the mapped object number.
               sBuffer_.append(cSATZ_BEGIN).append(sSatzBegin_).append(cELEMENT_END);
            break;
            case c8003:
               // Objektname "Obj_nnnn" wird auf die Nummer "nnnn" abgebildet
               adtData_.m_sKennung = xmlTags_.get(adtData_.m_sInhalt);
               if( adtData_.m_sKennung == null ) adtData_.m_sKennung = adtData_.m_sInhalt;
               else adtData_.m_sInhalt = adtData_.m_sKennung;
               nStufe_ = appendFeldSatz(false);
               sBuffer_.append(cSATZ_END).append(adtData_.m_sInhalt).append(cELEMENT_END);
               endeSatz();
            break;
            case c9901:
               sBuffer_.append('\n');
               break;
            default:
               // Only ordinary fields are checked for membership (true), which can raise BAS-FK.
               nStufe_ = appendFeldSatz(true);
               sBuffer_.append(cFELD_BEGIN).append(adtData_.m_sKennung).append('>')
                       .append(adtData_.maskEntities()).append(cFELD_END)
                       .append(adtData_.m_sKennung).append(cELEMENT_END);
            }
            // Adds 2 for the line break; for example, lines of 13 and 20 chars give 15 + 22 = 37.
            nSatzLaenge_ += sLine_.length()+2;
         }
         else {
            // A false value means the last line had no line break, which is also the case for an
            // empty input.
            if( !bSkipLF ) addMeldung(cCRLF_ERROR, sLine_);
            if( bSatzLaenge_ ) {
               appendSatzLaenge();
               nSatzLaenge_ = 0;
            }
            sBuffer_.append(cXDT_END);
            bEOF_ = true;
            break;
         }
      }
      // Hands out the first len buffered chars and removes them from sBuffer_; if fewer are
      // buffered, returns whatever is left.
      if( len <= sBuffer_.length() ) {
         sBuffer_.getChars(0, len, cbuf, off);
         if( outputWriter_ != null ) outputWriter_.write(cbuf, off, len);   
         sBuffer_.delete(0, len);
         return len;
      }
      else {
         len = sBuffer_.length();
         if( 0 < len ) {
            sBuffer_.getChars(0, len, cbuf, off);
            if( outputWriter_ != null ) outputWriter_.write(cbuf, off, len);   
            sBuffer_.delete(0, len);
            return len;
         }
         else return -1;
      }
   }

   /**
    * Adjusts the open record tags so adtData_'s field fits the hierarchy, and returns nStufe_
    * unchanged, or 0 when there is no hierarchy or no current record. bCheckExistence is cleared
    * whenever a placement is found.
    */
   private int appendFeldSatz(boolean bCheckExistence) throws IOException {
      if( hierarchie_ == null || sSatzBegin_ == null ) return 0;
      HashMap<String, String> felder = hierarchie_.get(sSatzBegin_);
      if( felder != null ) {
         String parent = felder.get(adtData_.m_sKennung);
         // Generiere schließende und/oder öffnende Satztags, wenn nötig.
         if( parent != null || sSatzBegin_.equals(adtData_.m_sKennung) ) { // Feld gehört zum aktuellen Satz
            // A field that names the current nested record (tag ends with the field id) starts a
            // repeat of that group, so the tag is closed and reopened.
            if( parent != null && sSatzBegin_.length() > 5 && sSatzBegin_.equals(parent) && 
                felder.size() > 1 && sSatzBegin_.endsWith(adtData_.m_sKennung) ) {
               sBuffer_.append(cSATZ_END).append(sSatzBegin_).append('>');
               endeSatz();
               startSatz(parent);
               sBuffer_.append(cSATZ_BEGIN).append(sSatzBegin_).append('>');
            }
         }
         else { // Feld ist jetzt in einem anderen Satz
            // In a top-level record, a field may start a sub-record whose key is
            // "<record>f<field>".
            if( sSatzBegin_.length() < 5 ) {
               String satzFeld = getSatzFeld();
               felder = hierarchie_.get(satzFeld);
               if( felder != null ) {
                  parent = felder.get(adtData_.m_sKennung);
                  if( parent != null ) {
                     startSatz(parent);
                     sBuffer_.append(cSATZ_BEGIN).append(sSatzBegin_).append('>');         
                     bCheckExistence = false;
                  }
               }
            }
            else {
               // Nested tag: if the field belongs to the base record (first 4 chars), pop nested
               // tags until one of them holds the field or only a short tag remains.
               felder = hierarchie_.get(sSatzBegin_.substring(0, 4));
               if( felder != null ) {
                  parent = felder.get(adtData_.m_sKennung);
                  if( parent != null || sSatzBegin_.startsWith(adtData_.m_sKennung) ) {
                     while( sSatzBegin_.length() > 5 ) {
                        felder = hierarchie_.get(sSatzBegin_);
                        if( felder != null && felder.get(adtData_.m_sKennung) != null ) break;
                        sBuffer_.append(cSATZ_END).append(sSatzBegin_).append('>');
                        endeSatz();
                     }
                     bCheckExistence = false;
                  }
                  else {
                     // Otherwise, a composite key from the base record can name another
                     // sub-record. Close tags up to the common ancestor and open the new one.
                     String satzFeld = getSatzFeld();
                     felder = hierarchie_.get(satzFeld);
                     if( felder != null ) {
                        parent = felder.get(adtData_.m_sKennung);
                        if( parent != null && !satzFeld.equals(sSatzBegin_) ) {
                           int tags = getCloseTags(parent);  
                           if( tags > 0 ) {
                              for( int i = 0; i < tags; ++i ) {
                                 sBuffer_.append(cSATZ_END).append(sSatzBegin_).append('>');
                                 endeSatz();
                              }
                           }
                           tags = getOpenTags(parent); 
                           if( tags > 0 ) { // öffnende tags
                              startSatz(parent);
                              sBuffer_.append(cSATZ_BEGIN).append(sSatzBegin_).append('>');
                           }
                           bCheckExistence = false;
                        }
                     }
                     else {
                        // With no composite entry, check the tag one level below the top, then two
                        // levels below, and close one or two tags to reach the record that holds
                        // the field.
                        String parentTag = satzBeginTags_.get(satzBeginTags_.size()-2);
                        felder = hierarchie_.get(parentTag);
                        if( felder != null && felder.get(adtData_.m_sKennung) != null ) {
                           sBuffer_.append(cSATZ_END).append(sSatzBegin_).append('>');
                           endeSatz();
                           bCheckExistence = false;
                        }
                        else if( satzBeginTags_.size() > 2 ) {
                           parentTag = satzBeginTags_.get(satzBeginTags_.size()-3);
                           felder = hierarchie_.get(parentTag);
                           if( felder != null && felder.get(adtData_.m_sKennung) != null ) {
                              sBuffer_.append(cSATZ_END).append(sSatzBegin_).append('>');
                              endeSatz();
                              sBuffer_.append(cSATZ_END).append(sSatzBegin_).append('>');
                              endeSatz();
                              bCheckExistence = false;
                           }
                        }
                     }
                  }
               }
            }
            // Reached only when no enclosing record for the field was found.
            if( bCheckExistence ) addMeldung(cFK_ERROR, sLine_);
         }
      }
      return nStufe_;
   }

   private void appendSatzLaenge() {
      sBuffer_.append("<satzlaenge>").append(Integer.toString(nSatzLaenge_)).append("</satzlaenge>");
   }

   /**
    * Retries while read returns 0. At -1 the window is left empty, which readLine treats as EOF.
    */
   private void fill() throws IOException {
      int n;
      do n = inputStream_.read(charBuffer_, 0, charBuffer_.length); while( n == 0 );
      if( n > 0 ) {
         nChars_ = n;
         nNextChar_ = 0;
      }
   }

   /**
    * Returns the next line without its break, reusing the sLine_ field, or null at EOF with
    * nothing read. A final line without a break is still returned.
    */
   public final XPMStringBuffer readLine() throws IOException {
      sLine_ = null;
      boolean omitLF = bSkipLF_;
      for( ;; ) {
         if( nNextChar_ >= nChars_ ) fill();
         if( nNextChar_ >= nChars_ ) { /* EOF */
            if( sLine_ != null && sLine_.length() > 0 ) return sLine_;
            else return null;
         }
         boolean eol = false;
         char c = 0;      
         int i;
      /* Skip a leftover '\n', if necessary */
         if( omitLF ) {
            // After a line break the next char must be '\n'; anything else is reported as BAS-CRLF
            // and starts the next line.
            if( charBuffer_[nNextChar_] == '\n' ) ++nNextChar_;
            else addMeldung(cCRLF_ERROR, null);
         }
         else if( bSkipLF_ ) {
            if( charBuffer_[nNextChar_] == '\r' ) {
               ++nNextChar_;
               addMeldung(cCRLF_ERROR, null);
            }
         }
         bSkipLF_ = false;
         omitLF = false;
      
      // Scans only the current window; if no break is found, the text is appended and the loop
      // refills, so lines can span buffer boundaries.
      charLoop:
         for( i = nNextChar_; i < nChars_; ++i ) {
            c = charBuffer_[i];
            switch( c ) {
            case '\n': case '\r':
               eol = true;
               bSkipLF_ = true;
            break charLoop;
            default: break;
            }
         }
      
         int startChar = nNextChar_;
         nNextChar_ = i;
      
         if( eol ) {
            if( sLine_ == null ) sLine_ = new XPMStringBuffer().append(charBuffer_, startChar, i-startChar);
            else sLine_.append(charBuffer_, startChar, i-startChar);
            // Steps past the '\r' or '\n'; a following '\n' is consumed on the next call via
            // bSkipLF_.
            ++nNextChar_;
            return sLine_;
         }
         else {
            if( sLine_ == null ) sLine_ = new XPMStringBuffer(expectedLineLength);
            sLine_.append(charBuffer_, startChar, i-startChar);
         }
      }
   }

   /**
    * Skips raw decoded chars, bypassing XML conversion. A pending '\n' after a break is dropped
    * first and not counted; returns the number actually skipped.
    */
   public long skip(long n) throws IOException {
      if( n < 0 ) throw new IllegalArgumentException("skip value is negative");
      long r = n;
      while( r > 0 ) {
         if( nNextChar_ >= nChars_ ) fill();
            if( nNextChar_ >= nChars_ ) /* EOF */ break;
            if( bSkipLF_ ) {
               bSkipLF_ = false;
               if( charBuffer_[nNextChar_] == '\n' ) ++nNextChar_;
            }
         long d = nChars_ - nNextChar_;
            if( r <= d ) {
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
    * Drops a pending '\n' before checking, so a lone CR LF tail is not reported as ready.
    */
   public boolean ready() throws IOException {
      if( bSkipLF_ ) {
         if( nNextChar_ >= nChars_ ) fill();
            if( nNextChar_ < nChars_ ) {
               if( charBuffer_[nNextChar_] == '\n' ) ++nNextChar_;
               bSkipLF_ = false;
            }
      }
      return (nNextChar_ < nChars_);
   }

   /**
    * Builds a location text and records it under sNummer. XPMException is rethrown as IOException
    * so it passes through the Reader methods.
    */
   private void addMeldung(String sNummer, XPMStringBuffer sLine) throws IOException {
      try {
         XPMStringBuffer sMeldung = new XPMStringBuffer();
         // Lines longer than 7 chars are re-parsed into the shared adtData_, replacing any changes
         // made to it since parsing. Messages name the record, the object or the field; shorter
         // lines give "Zeile n (text)".
         if( sLine != null && sLine.length() > 7 ) {
            adtData_.init(sLine, nLine_);
            if( adtData_.m_sKennung.equals(c8000) ) {
               sMeldung.append("Satz ").append(adtData_.m_sInhalt);
            }
            else if( adtData_.m_sKennung.equals(c8002) ) {
               sMeldung.append("Objekt ").append(adtData_.m_sInhalt);
             }
             else if( adtData_.m_sKennung.length() > 0 ) {
                sMeldung.append("Feld ").append(adtData_.m_sKennung);
             }
         }
         else {
            sMeldung.append("Zeile ").append(nLine_);
            if( sLine != null && sLine.length() > 0 ) sMeldung.append(" (").append(sLine).append(')');
         }
         meldungPool_.addMeldung(sNummer, sMeldung.toString(), nLine_);
      }
      catch( XPMException ex ) { throw new IOException(ex.getMessage()); }
   }

   /**
    * Pushes only when the tag differs from the current one, so a repeated start of the same tag
    * adds no stack entry.
    */
   private void startSatz(String satzBegin) {
      if( !satzBegin.equals(sSatzBegin_) ) {
         sSatzBegin_ = satzBegin;
         satzBeginTags_.push(satzBegin);
      }
   }

   private void endeSatz() {
      satzBeginTags_.pop();
      if( satzBeginTags_.isEmpty() ) sSatzBegin_ = "";
      else sSatzBegin_ = satzBeginTags_.peek();
   }

   /**
    * Builds the hierarchy key for a sub-record: current "6100" with field "3000" gives
    * "6100f3000"; current "6100f3000" with field "3100" gives "6100f3100".
    */
   private String getSatzFeld() {
      if( sSatzBegin_.length() > 5 ) {
         return sTempBuffer_.delete()
                            .append(sSatzBegin_.substring(0, 4)).append('f').append(adtData_.m_sKennung)
                            .toString();
      }
      return sTempBuffer_.delete().append(sSatzBegin_).append('f').append(adtData_.m_sKennung).toString();
   }

   /**
    * Returns 1 when the record named parent lists the current field, else 0.
    */
   private int getOpenTags(String parent) {
      HashMap<String, String> felder = hierarchie_.get(parent);
      if( felder != null ) {
         if( felder.containsKey(adtData_.m_sKennung) ) return 1;
      }
      return 0;
   }

   /**
    * Walks down from the tag below the top and counts tags until it finds one whose fields contain
    * the field id or parent. One is added when that tag ends with the field id. Example: with
    * stack [6100, 6100f3000, X] and a match at 6100f3000 for field 3000, the result is 2.
    */
   private int getCloseTags(String parent) {
      int closeTags = 0;
      HashMap<String, String> felder;
      for( int i = satzBeginTags_.size()-2; i >= 0; --i ) { // ohne aktuelles Element
         ++closeTags;
         felder = hierarchie_.get(satzBeginTags_.get(i));
         if( felder != null ) {
            if( felder.containsKey(adtData_.m_sKennung) || felder.containsKey(parent) ) {
               if( satzBeginTags_.get(i).endsWith(adtData_.m_sKennung) ) return closeTags+1;
               else return closeTags;
            }
         }
      }
      return 0;
   }
}
