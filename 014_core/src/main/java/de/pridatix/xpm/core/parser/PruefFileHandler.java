package de.pridatix.xpm.core.parser;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.pruefung.DatenPool;
import de.pridatix.xpm.core.pruefung.Element;
import de.pridatix.xpm.core.pruefung.MeldungPool;
import de.pridatix.xpm.core.pruefung.PruefEventHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Der Datei Handler stellt die Verbindung zur geparsten XML-Datei her.<br>
 * Die Pruef- Handler des Profils werden hier ausgeloest.
 */
public class PruefFileHandler extends XMLFileHandler {
  /** Referenz auf das Profildokument */
  private final Profile profile_;

  /** aktiver Pruef- Handler */
  private PruefEventHandler handler_;
  /** das aktuelle Element */
  protected Element element_;
  /** der aktuelle XPATH */
  protected String xPath_;
  /** die aktuelle Verschachtelungstiefe */
  private int nDeep_;

  /** Schalter zur Indikation des ersten Aufrufs */
  private boolean bInitElement_ = true;

  /**
   * Konstruktor
   * 
   * @param profile = Referenz auf das Profil
   */
  public PruefFileHandler( final Profile profile ) {
    profile_ = profile;
    if ( m_DatenPool == null ) {
      m_DatenPool = DatenPool.getInstance();
    }
    if ( m_MeldungPool == null ) {
      m_MeldungPool = MeldungPool.getInstance();
      m_MeldungPool.setMeldungHandler( profile.getRootEvent() );
    }
    nDeep_ = 0;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String,
   * java.lang.String, java.lang.String, org.xml.sax.Attributes)
   */
  @Override
  public void startElement( final String uri, final String name, final String qName,
    final Attributes atts ) throws SAXException {
    try {
      // Text is collected anew for each element. endElement clears it as well, so a parent with
      // children keeps only the text after its last child.
      m_sValue.delete();
      // Each start appends "/name", and endElement cuts exactly name.length()+1 characters off
      // again, so start and end must pair with the same local name. Example: "/a" becomes "/a/b"
      // here and "/a" again at the end of b.
      xPath_ = m_sXPath.append( '/' ).append( name ).toString();
      // Depth is raised before the element is built, so the root element has depth 1.
      element_ = new Element( name, xPath_, atts, ++nDeep_ );
      // The element is in the pool before the handler is initialised and its start event runs.
      m_DatenPool.add( element_ );
      handler_ = profile_.getEventHandler( name, xPath_ );
      if ( handler_ != null ) {
        handler_.init( element_ );
        // A reporting handler becomes the message target before its start event, so messages it
        // raises during that event go to it.
        if ( handler_.isMeldungHandler() ) {
          m_MeldungPool.setMeldungHandler( handler_ );
        }
        if ( handler_.hasStartEvent() ) {
          handler_.elementStart();
        }
      }
      // Messages collected so far are reported with the line of this start tag.
      m_MeldungPool.reportMeldungen( m_DocLoc.getLineNumber() );
    } catch ( final XPMException ex ) {
      // The XPMException is wrapped so it can leave the SAX callback, which ends the parse.
      throw new SAXException( ex );
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String,
   * java.lang.String, java.lang.String)
   */
  @Override
  public void endElement( final String uri, final String name, final String qName )
    throws SAXException {
    try {
      // The lookup uses the path that still includes this element; the path is shortened only
      // further below.
      element_ = m_DatenPool.getElement( xPath_ );
      if ( null == element_ ) {
        // leere Tags -> kein Eintrag im Datenpool; da aber ein Handler mit
        // Ende- Event angemeldet sein _kann_, muss das Element wieder erzeugt
        // werden
        element_ = new Element( name, xPath_, null, nDeep_ );
        // Cleared so the handler calls init() for the rebuilt element; it is set back only after a
        // handler has been initialised.
        bInitElement_ = false;
      }
      // The value is set before elementEnde, so the handler sees the element's text.
      element_.setValue( m_sValue.toString() );
      handler_ = profile_.getEventHandler( name, xPath_ );
      if ( handler_ != null ) {
        if ( !bInitElement_ ) {
          // nur noetig, wenn vorher kein element_ angelegt wurde (leeres Element)
          handler_.init( element_ );
          bInitElement_ = true;
        }
        if ( handler_.isMeldungHandler() ) {
          m_MeldungPool.setMeldungHandler( handler_ );
        }
        handler_.elementEnde();
      }
      // XML-Zweig loeschen, bzw. zum Parent wechseln
      m_sXPath.delete( m_sXPath.length() - name.length() - 1, m_sXPath.length() );
      xPath_ = m_sXPath.toString();
      m_MeldungPool.reportMeldungen( m_DocLoc.getLineNumber() );
      nDeep_--;
      m_sValue.delete();
    } catch ( final XPMException ex ) {
      throw new SAXException( ex );
    }
  }

}
