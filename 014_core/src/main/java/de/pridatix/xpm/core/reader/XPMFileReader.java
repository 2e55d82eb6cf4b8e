package de.pridatix.xpm.core.reader;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.converter.CharsetDecoder;
import de.pridatix.xpm.core.io.IOUtil;
import de.pridatix.xpm.core.pruefung.MeldungPool;
import de.pridatix.xpm.core.util.FilePathToURI;
import de.pridatix.xpm.core.util.XPMStringBuffer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;

/**
 * <p>Abstract class for reading XPM files.</p>
 *
 */
public abstract class XPMFileReader extends Reader
{
  /** root element of a xml file, will normally overwritten */
  protected static String cXML_ROOT    = "xpmdata";
  /** start tag of CDATA section in a xml file */
  protected static final String cCDATA_BEGIN = "<![CDATA[";
  /** end tag of CDATA section in a xml file */
  protected static final String cCDATA_END   = "]]>";
  /**
   * Both the byte and char buffers use this size, so fill() can map one byte to one char by index
   * without overflow.
   */
  private static final int cBUFFER_SIZE = 32 * 1024;

  // Primary I/O buffer
  //
  private byte[]  byteBuffer_ = new byte[cBUFFER_SIZE];
  private char[]  charBuffer_;          // Byte buffer converted to chars
  private int     nChars_;              // Number of valid characters in charBuffer
  private int     nNextChar_;           // Next character to be read

  // If the CR LF recently been seen in
  //
  private boolean bSkipLF_ = false;

  // file lines
  //
  protected final XPMStringBuffer sBuffer_ = new XPMStringBuffer();
  protected XPMStringBuffer sLine_;
  protected int nLine_;

  /** <code>true</code> = end of file reached */
  protected boolean bEOF_;

  private InputStream inputStream_;
  /** xml output writer */
  protected OutputStreamWriter outputWriter_;
  private MeldungPool meldungPool_;

  /** document version (i.e. BMV-d-V2.xsd) */
  protected String sVersion_;

  // Strings für das Erzeugen von xml-Strings und -Feldern
  //
  protected String sHeaderSatz_;
  protected String sDatenSatz_;
  protected String sEndeSatz_;
  protected int nColumns_;
  protected String sSatz_;
  protected String sFeld_;

  /**
   * <p>Creates new instance of XPMFileReader.</p>
   * 
   * @param sFileName  file name
   * @param sSchemaFileName  name of xsd file (may be an URI). Set to <code>null</code>
   * to skip xsd name.<br>
   * example: file:///./Bundesmantelvertrag-xpm_V3_02.xsd or BMV-d-V1.xsd
   * @throws XPMException 
   */
  public XPMFileReader( String sFileName, String sSchemaFileName ) throws XPMException
  {
    try
    {
      inputStream_ = new FileInputStream( sFileName );
    }
    catch( IOException e )
    {
      throw new XPMException( "Fehler beim Lesen der Datei '" + sFileName + "'.\n" + e.getMessage(), 31 );
    }

    // Both constructors must call init so the char buffer, message pool and xml header exist
    // before any read.
    this.init( sSchemaFileName );
  }

  /**
   * <p>Creates new instance of XPMFileReader.</p>
   * 
   * @param inputStream  input stream
   * @param sSchemaFileName  name of xsd file (may be an URI). Set to <code>null</code>
   * to skip xsd name.<br>
   * example: file:///./Bundesmantelvertrag-xpm_V3_02.xsd or BMV-d-V1.xsd
   */
  public XPMFileReader( InputStream inputStream, String sSchemaFileName )
  {
    this.inputStream_ = inputStream;
    this.init( sSchemaFileName );
  }

  /**
   * <p>Sets the xsi namespace and version information for the xml file.</p>
   * 
   * @param sSchemaFileName
   */
  protected void init( String sSchemaFileName )
  {
    // Allocated here, not at the field, so it exists once init has run from either constructor.
    charBuffer_ = new char[cBUFFER_SIZE];
    meldungPool_ = MeldungPool.getInstance();

    // The header is always declared ISO-8859-15, consistent with the one-byte-per-char decoding in
    // fill().
    sBuffer_.replace( "<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>" );
    if( sSchemaFileName == null )
    {
      sBuffer_.append( '<' ).append( cXML_ROOT ).append( '>' );
    }
    else
    {
      sBuffer_.append( '<' ).append( cXML_ROOT )
      .append( " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"" );
      // A name containing '%' is passed through filepath2URI; other names are written unchanged.
      if( sSchemaFileName.indexOf( '%' ) != -1 )
      {
        sBuffer_.append( FilePathToURI.filepath2URI( sSchemaFileName ) );
      }
      else
      {
        sBuffer_.append( sSchemaFileName );
      }
      // sVersion_ is read here during construction, so a subclass value set later is not seen; if
      // unset, "null" is written.
      sBuffer_.append( "\"" )
      .append( "><version>" )
      .append( sVersion_ )
      .append( "</version>" );
    }

    bEOF_ = false;

    // xml writer
    //
    outputWriter_ = IOUtil.getXMLOutput();
  }

  @Override
  public void close() throws IOException
  {
    // The input stream is always closed; the writer is flushed first and nulled so a second close
    // does not touch it again.
    inputStream_.close();
    if( outputWriter_ != null )
    {
      outputWriter_.flush();
      outputWriter_.close();
      outputWriter_ = null;
    }
  }

  @Override
  public int read() throws IOException
  {
    // Reads straight from the stream, bypassing the char buffer, so mixing it with readLine or
    // skip loses buffered data.
    return inputStream_.read();
  }

  /**
   * Reads new input, attempting to fill up the buffer. This routine
   * assumes that the buffer is fully read.
   */
  private void fill() throws IOException
  {
    int n;

    // Loops while read returns 0 so a stream that yields nothing yet is polled again; -1 ends the
    // loop.
    do
    {
      n = inputStream_.read( byteBuffer_, 0, cBUFFER_SIZE );
      for( int i = 0; i < n; i++ )
      {
        // Each byte becomes exactly one char (a single-byte mapping), so the char count always
        // equals the byte count read.
        charBuffer_[i] = (char)CharsetDecoder.toUnsignedInt( byteBuffer_[i] );
      }
    }
    while( n == 0 );

    // On end of stream (-1) nChars_ and nNextChar_ stay unchanged, so callers detect EOF by
    // nNextChar_ >= nChars_ after the call.
    if( n > 0 )
    {
      nChars_ = n;
      nNextChar_ = 0;
    }
  }

  /**
   * Reads a line of text.  A line is considered to be terminated by any one
   * of a line feed ('\n'), a carriage return ('\r'), or a carriage return
   * followed immediately by a linefeed. This is an overwritten version that
   * uses XPMStringBuffer.
   * 
   * @return  a XPMStringBuffer containing line information. <code>Null</code>
   * is returned if end of stream has been reached.
   */
  public final XPMStringBuffer readLine() throws IOException
  {
    sLine_ = null;
    // Captures whether the previous line ended in a line break, so a following '\n' of a CR LF
    // pair is dropped only once.
    boolean omitLF = bSkipLF_;

    while( true )
    {
      if( nNextChar_ >= nChars_ )
      {
        fill();
      }
      // At end of stream a partial last line without a terminator is still returned; an empty
      // remainder gives null.
      if( nNextChar_ >= nChars_ ) // EOF
      {
        if( sLine_ != null && sLine_.length() > 0 )
          return sLine_;
        return null;
      }
      boolean eol = false;
      char c = 0;
      int i;

      // Skip a leftover '\n', if necessary (bigin line with LF)
      //
      c = charBuffer_[nNextChar_];
      // A leftover '\n' directly after the last break is skipped, so "a\r\nb" yields "a" and "b",
      // not an empty line between them.
      if( omitLF )
      {
        if( c == '\n' )
        {
          nNextChar_++;
        }
      }
      else if( bSkipLF_ )
      {
        if( c == '\r' )
        {
          nNextChar_++; // skip \r
        }
      }
      bSkipLF_ = false;
      omitLF = false;

      // Check for end of line
      for( i = nNextChar_; i < nChars_; i++ )
      {
        c = charBuffer_[i];
        if( c == '\n' || c == '\r' )
        {
          eol = true;
          // Set for both '\r' and '\n', so the next read skips one following '\n'; "a\n\nb"
          // therefore returns "a" then "b".
          bSkipLF_ = true;
          break;
        }
      }

      int startChar = nNextChar_;
      nNextChar_ = i;

      if( eol )
      {
        if( sLine_ == null )
        {
          sLine_ = new XPMStringBuffer().append( charBuffer_, startChar, i - startChar );
        }
        else
        {
          sLine_.append( charBuffer_, startChar, i - startChar );
        }
        // Steps past the terminator so it is never part of the next line.
        nNextChar_++; // lese Zeilenende
        return sLine_;
      }

      // No terminator in this buffer: the chunk is kept and the loop refills to continue the same
      // line.
      if( sLine_ == null )
      {
        sLine_ = new XPMStringBuffer();
      }
      sLine_.append( charBuffer_, startChar, i - startChar );
    }
  }

  @Override
  public long skip( long n ) throws IOException
  {
    if( n < 0L )
    {
      throw new IllegalArgumentException( "skip value is negative" );
    }

    long r = n;
    while( r > 0 )
    {
      if( nNextChar_ >= nChars_ )
      { // Fill in buffer
        fill();
      }
      if( nNextChar_ >= nChars_ ) // EOF
      {
        break;
      }
      // Like readLine, a pending '\n' after a line break is consumed without being counted toward
      // n.
      if( bSkipLF_ )
      {
        bSkipLF_ = false;
        if( charBuffer_[nNextChar_] == '\n' )
        {
          nNextChar_++;
        }
      }
      // Example: 100 chars left and n = 250 consumes all 100, refills, and continues with r = 150.
      long d = nChars_ - nNextChar_;
      if( r <= d )
      {
        nNextChar_ += r;
        r = 0;
        break;
      }
      else
      {
        r -= d;
        nNextChar_ = nChars_;
      }
    }
    // Returns fewer than n when end of stream is reached first.
    return n - r;
  }

  @Override
  public boolean ready() throws IOException
  {
    // Drops a pending '\n' first so ready() reports real content rather than the tail of a CR LF
    // pair.
    if( bSkipLF_ )
    {
      if( nNextChar_ >= nChars_ )
      {
        fill();
      }
      if( nNextChar_ < nChars_ )
      {
        if( charBuffer_[nNextChar_] == '\n' )
        {
          nNextChar_++;
        }
        bSkipLF_ = false;
      }
    }
    return nNextChar_ < nChars_;
  }

  /**
   * <p>Fügt der Liste den Fehler an.</p>
   *  
   * @param sNummer  Fehler-Nr. des zu prüfenden Feldes
   * @param sLine  zu prüfendes Feld
   * @throws IOException wenn die Meldung nicht angefügt werden kann
   */
  protected void addMeldung( String sNummer, XPMStringBuffer sLine ) throws IOException
  {
    try
    {
      XPMStringBuffer sMeldung = new XPMStringBuffer();
      // Messages are prefixed with the current line number; the line text is added only when
      // non-empty.
      sMeldung.append( "Zeile " ).append( nLine_ );
      if( sLine != null && sLine.length() > 0 )
      {
        sMeldung.append( " (" ).append( sLine ).append( ')' );
      }
      meldungPool_.addMeldung( sNummer, sMeldung.toString(), nLine_ );
    }
    catch( XPMException ex )
    {
      // Wrapped so callers inside Reader-style code only need to handle IOException.
      throw new IOException( ex.getMessage() );
    }
  }

}
