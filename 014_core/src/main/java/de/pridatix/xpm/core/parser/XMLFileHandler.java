package de.pridatix.xpm.core.parser;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.meldung.SAXMeldung;
import de.pridatix.xpm.core.pruefung.DatenPool;
import de.pridatix.xpm.core.pruefung.MeldungPool;
import de.pridatix.xpm.core.pruefung.PruefEventHandler;
import de.pridatix.xpm.core.util.XPMStringBuffer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Attribute: <b>protected</b> (werden vom PruefFileHandler gebraucht)
 */
public class XMLFileHandler extends DefaultHandler {

  protected static final int cMAX_BUFFER = 400;
  /** der Pruefdatenpool */
  protected DatenPool m_DatenPool = DatenPool.getInstance();
  /** der Meldungspool */
  protected MeldungPool m_MeldungPool = MeldungPool.getInstance();
  /** Log */
  private static final Logger logger_ = LogManager.getLogger( XMLFileHandler.class );

  /** Position im Dokument */
  protected Locator m_DocLoc;

  /** der komplette Wert der Variablen */
  protected XPMStringBuffer m_sValue = new XPMStringBuffer( cMAX_BUFFER );

  /** der komplette path der Variablen */
  protected XPMStringBuffer m_sXPath = new XPMStringBuffer( cMAX_BUFFER );

  /** vorherige Meldung (zum Zusammenfassen von Meldungen derselben Position) */
  protected SAXMeldung m_LastMeldung;

  /*
   * (non-Javadoc)
   * 
   * @see
   * org.xml.sax.helpers.DefaultHandler#characters(char[], int, int)
   */
  @Override
  public void characters( final char[] ch, final int start, final int length ) {
    // Text split over several calls is appended. PruefFileHandler clears the buffer at start and
    // end tags.
    m_sValue.append( ch, start, length );
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.xml.sax.helpers.DefaultHandler#setDocumentLocator(org.xml.sax.Locator)
   */
  @Override
  public void setDocumentLocator( final Locator locator ) {
    m_DocLoc = locator;
    // The locator is set on the PruefEventHandler class rather than on an instance.
    PruefEventHandler.setLocator( locator );
    m_MeldungPool.setLocator( locator );
    // A new document starts without a previous message, so no message is merged across documents.
    m_LastMeldung = null;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * org.xml.sax.helpers.DefaultHandler#warning(org.xml.sax.SAXParseException)
   */
  /*
   * Meldungen, die auf dieselbe Position zeigen, werden zusammengefasst; der Text wird an die
   * vorherige Meldung angehaengt, ohne eine separate Meldung aufzunehmen.
   */
  @Override
  public void warning( final SAXParseException exception ) throws SAXException {
    try {
      SAXMeldung meldung = new SAXMeldung( "Schema-Warnung", 1, exception.getMessage(),
        exception.getLineNumber(), exception.getColumnNumber(), true );

      // The first warning or error is both remembered and added to the pool.
      if ( m_LastMeldung == null ) {
        m_LastMeldung = meldung;
      } else {
        // With the same line, column and type, the text is appended to the remembered message and
        // no new entry is added. Example: two warnings at line 12, column 5 become one message.
        if ( meldung.getZeile() == m_LastMeldung.getZeile()
          && meldung.getSpalte() == m_LastMeldung.getSpalte()
          && meldung.getTyp() == m_LastMeldung.getTyp() ) {
          m_LastMeldung.append( meldung.getText() );
          return;
        }
      }
      m_MeldungPool.addMeldung( meldung, "Schema-Warnung" );
    } catch ( final XPMException ex ) {
      // Only the message text of the XPMException is passed on.
      throw new SAXException( ex.getMessage() );
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.xml.sax.helpers.DefaultHandler#error(org.xml.sax.SAXParseException)
   */
  /*
   * Meldungen, die auf dieselbe Position zeigen, werden zusammengefasst; der Text wird an die
   * vorherige Meldung angehaengt, ohne eine separate Meldung aufzunehmen.
   */
  @Override
  public void error( final SAXParseException exception ) throws SAXException {
    try {
      SAXMeldung meldung = new SAXMeldung( "Schema-Fehler", 2, exception.getMessage(),
        exception.getLineNumber(), exception.getColumnNumber(), true );

      if ( m_LastMeldung == null ) {
        m_LastMeldung = meldung;
      } else {
        if ( meldung.getZeile() == m_LastMeldung.getZeile()
          && meldung.getSpalte() == m_LastMeldung.getSpalte()
          && meldung.getTyp() == m_LastMeldung.getTyp() ) {
          m_LastMeldung.append( meldung.getText() );
          return;
        } else {
          // A different position or type replaces the remembered message, so later merges compare
          // against this one.
          m_LastMeldung = meldung;
        }
      }
      m_MeldungPool.addMeldung( meldung, "Schema-Fehler" );
    } catch ( final XPMException ex ) {
      throw new SAXException( ex.getMessage() );
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * org.xml.sax.helpers.DefaultHandler#fatalError(org.xml.sax.SAXParseException)
   */
  @Override
  public void fatalError( final SAXParseException exception ) throws SAXException {
    try {
      // Fatal errors are never merged. With getSaxFehlerNichtAbbruch set, they are reported as
      // severity 2 Schema-Fehler instead of severity 3 Schema-Abbruch.
      if ( m_MeldungPool.getSaxFehlerNichtAbbruch() ) {
        m_MeldungPool.addMeldung( new SAXMeldung( "Schema-Fehler", 2, exception.getMessage(),
          exception.getLineNumber(), exception.getColumnNumber(), false ), "Schema-Fehler" );
      } else {
        m_MeldungPool.addMeldung( new SAXMeldung( "Schema-Abbruch", 3, exception.getMessage(),
          exception.getLineNumber(), exception.getColumnNumber(), true ), "Schema-Abbruch" );
      }
    } catch ( final XPMException ex ) {
      throw new SAXException( ex.getMessage() );
    }
  }

  /**
   * ersetzt %VAR% in m_sValue durch System-Properties bzw. Werte aus dem Datenpool
   */
  protected void replaceVar() {
    int nBegin = -1, nEnd;
    String sValue;

    // The search resumes after the previous %. An opening % without a closing one is left as it
    // is.
    while ( (nBegin = m_sValue.indexOf( "%", nBegin + 1 )) != -1 ) {
      // nEnd ist die Endposition der Umgebungsvariable
      nEnd = m_sValue.indexOf( "%", nBegin + 1 );
      if ( nEnd != -1 ) {
        String sVar = m_sValue.substring( nBegin + 1, nEnd );
        // erst in properties nachschauen
        sValue = System.getProperty( sVar );
        if ( sValue != null ) {
          // A system property takes precedence over a pool value of the same name. Example: with
          // property x set to "/tmp" including the quotes, %x%/a becomes /tmp/a.
          m_sValue.replace( nBegin, nEnd + 1, deleteApostroph( sValue ) );
        } else // dann im Datenpool nachschauen
        {
          sValue = m_DatenPool.getString( sVar );
          if ( sValue != null ) {
            m_sValue.replace( nBegin, nEnd + 1, deleteApostroph( sValue ) );
          } else {
            // An unknown name is logged and stays in the text unchanged.
            logger_.error( "Unbekannte Umgebungsvariable: " + m_sValue.substring( nBegin + 1, nEnd ) );
          }
        }
      }
    }
  }

  protected String deleteApostroph( String sValue ) {
    // One leading and one trailing double quote are removed independently. "abc becomes abc, and a
    // lone " becomes empty.
    if ( sValue.startsWith( "\"" ) ) {
      sValue = sValue.substring( 1 );
    }
    if ( sValue.endsWith( "\"" ) ) {
      sValue = sValue.substring( 0, sValue.length() - 1 );
    }
    return sValue;
  }

}
