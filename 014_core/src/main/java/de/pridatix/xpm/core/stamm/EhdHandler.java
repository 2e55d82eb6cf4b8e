/*
 * SAX handler that copies header values of an EHD document into the EhdHeader passed to its
 * constructor. startElement adds "/name" to sXPath_ and hashes the element name. Nothing is
 * recorded until a "header" element opens. From then on, matching child elements copy their V, SV
 * or EX attribute into the header. endElement clears the header flag when "header" closes and
 * trims the name off the path again, so path and flag follow the nesting of the document.
 */
package de.pridatix.xpm.core.stamm;

import de.pridatix.xpm.core.parser.XMLHandler;
import de.pridatix.xpm.core.util.XPMStringBuffer;

import org.xml.sax.Attributes;

/**
 * <p>Liest die Header-Informationen einer EHD-Datei in einen EhdHeader.</p>
 *
 */
public class EhdHandler extends XMLHandler
{
  private static final int VERSION_HASH     = "version".hashCode();
  private static final int HEADER_HASH      = "header".hashCode();
  private static final int QUARTAL_HASH     = "service_tmr".hashCode();
  private static final int PROVIDER_HASH    = "provider.type_cd".hashCode();
  private static final int DOKUMENT_TYP_HASH= "document_type_cd".hashCode();
  private static final int DATUM_HASH       = "origination_dttm".hashCode();
  private static final int ID_HASH          = "id".hashCode();

  protected static final String V = "V";
  protected static final String SV = "SV";
  protected static final String N = "N";
  protected static final String DN = "DN";

  /** <code>true</code> = Header wird gerade gelesen */
  protected boolean bHeader_;
  /**
   * The constructor replaces this instance, so every value lands in the object the caller holds.
   */
  private EhdHeader header_ = new EhdHeader();
  /** aktueller xPath-Ausdruck bis zum aktuellen Tag */
  protected XPMStringBuffer sXPath_ = new XPMStringBuffer( 400 );
  /** HashCode des Tag (Wegen Performance) */
  protected int nHash_;

  /**
   * <p>Constructor.</p>
   */
  public EhdHandler( EhdHeader header )
  {
    this.header_ = header;
  }

  @Override
  public void startElement( String uri, String name, String qName, Attributes atts )
  {
    // Die Methode startElement wird jedes Mal aufgerufen, wenn ein Element beginnt
    //
    sValue_.delete();
    // With balanced SAX events the path lists the open elements, e.g. "/a/header/id".
    sXPath_.append( '/' ).append( name );
    nHash_ = name.hashCode();

    if( bHeader_ )
    {
      if( nHash_ == VERSION_HASH )
      {
        header_.setInterfaceVersion( atts.getValue( V ) );
      }
      else if( nHash_ == QUARTAL_HASH )
      {
        header_.setQuartal( atts.getValue( V ) );
        // The same V value goes to both setters; each parses it on its own, and a failure in one
        // does not stop the other.
        header_.setZeitRaum( atts.getValue( V ) );
      }
      else if( nHash_ == PROVIDER_HASH )
      {
        header_.setProvider( atts.getValue( V ) );
        header_.setVersion( atts.getValue( SV ) );
      }
      else if( nHash_ == DOKUMENT_TYP_HASH )
      {
        header_.setDokumentTyp( atts.getValue( V ) );
      }
      else if( nHash_ == DATUM_HASH )
      {
        header_.setDatum( atts.getValue( V ) );
      }
      else if( nHash_ == ID_HASH )
      {
        // Only an id under provider/organization counts; it overwrites any provider already taken
        // from provider.type_cd, so the later element wins.
        if( sXPath_.toString().endsWith( "provider/organization/id" ) )
        {
          header_.setProvider( atts.getValue( "EX" ) );
        }
      }
    }
    else if( nHash_ == HEADER_HASH )
    {
      // The header element's own attributes are not read, only those of its descendants.
      bHeader_ = true;
    }
  }

  @Override
  public void endElement( String uri, String name, String qName )
  {
    nHash_ = name.hashCode();

    if( nHash_ == HEADER_HASH )
    {
      // Header-Element ist soeben zu Ende
      //
      bHeader_ = false;
    }

    // aktuelles Tag aus dem xPath entfernen
    //
    sXPath_.delete( sXPath_.length() - name.length() - 1, sXPath_.length() );
    // Removes "/" plus the name from the end: for "/a/header" (length 9) and name "header" (length
    // 6) it deletes from 2 to 9, leaving "/a".
    sValue_.delete();
  }

}
