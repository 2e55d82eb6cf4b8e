/*
 * Scans the header lines of an xDT text file, read from disk or from a ZIP entry, then hands a
 * profile-supplied reader to the inherited XML parse. Each doParse first calls the static
 * initValues on its own stream. initValues stores creation date, quarter, charset, test number and
 * BSNR data in the shared DatenPool singleton. It returns the message for the last malformed line,
 * or null if none was found.
 */
package de.pridatix.xpm.core.parser;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.converter.CharsetDecoder;
import de.pridatix.xpm.core.format.ADTFeldData;
import de.pridatix.xpm.core.format.Charset;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.format.Util;
import de.pridatix.xpm.core.pruefung.DatenPool;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parser für die Datei im xdt-Format .
 */
public final class XDTParser extends XMLParser
{
  private final Profile profile_;

  public XDTParser( DefaultHandler handler,
                    String sSchemaFile,
                    Profile profile )
  throws SAXException, XPMException
  {
    super( handler, sSchemaFile );
    setFeature( true, false, true, true, false, false );
    profile_ = profile;
  }

  @Override
  public void doParse( String sFile )
  throws XPMException
  {
    try
    {
      // initValues closes this stream, so the main parse reopens the file by name through the
      // profile.
      initValues( new FileInputStream( new File( sFile ) ), sFile, 20 );
      doParse( new InputSource( profile_.getReader( sFile, m_sSchemaFile ) ) );
    }
    catch( IOException ex )
    {
      throw new XPMException( "Fehler beim Oeffnen der Datei: '" + sFile + ".'\n"
                                + ex.getMessage(), 30 );
    }
  }

  @Override
  public void doParse( ZipFile zipFile, ZipEntry entry )
  throws XPMException
  {
    try
    {
      initValues( zipFile.getInputStream( entry ), entry.getName(), 20 );

      // A second stream is needed because initValues closed the first one.
      final InputStream xdtInputStream = zipFile.getInputStream( entry );
      doParse( new InputSource( profile_.getReader( xdtInputStream, m_sSchemaFile ) ) );
    }
    catch( Exception ex )
    {
      throwException( ex );
    }
  }

  /**
   * Einige vorlaufige Vorbereitungen auf den eigentlichen Test.
   * So wird beispielsweise ueber die Feldkennung 9103 das Erzeugungsdatum der
   * Datei ermittelt
   */
  public static String initValues( InputStream is, String sFile, int nRead )
  throws IOException
  {
    ADTFeldData feldData;
    String sLine;
    String sRet = null;
    String sCharSet = null;
    String sBSNR = null;
    String sBSNRBez = null;
    int nRow = 0;
    boolean bWeiter = true;
    DatenPool pool  = DatenPool.getInstance();

    feldData = new ADTFeldData();

    // These two keys are reset so values from an earlier file do not remain when this file lacks
    // fields 9204 or 105.
    pool.add( "XPM_FILE_QUARTAL", null );
    pool.add( "XPM_KBV_PRF_NR",    null );

    BufferedReader reader = new BufferedReader( new InputStreamReader( is ) );
    while( (sLine = reader.readLine()) != null && bWeiter )
    {
      nRow++;
      if( nRow > nRead && nRead != -1 )
        break;

      feldData.init( sLine );
      if( !feldData.isValid() )
      {
        sRet = "Fehler in Zeile " + nRow;
        if( feldData.m_sKennung != null && feldData.m_sKennung.length() == 4 )
          sRet += " (FK " + feldData.m_sKennung + ')';

        if( !feldData.isValidLength() )
          sRet += ": Die Länge der Zeile wurde nicht korrekt angegeben.";
        else
          sRet += ": Zeile ohne Inhalt.";
        continue;
      }
      if( !feldData.isNumericKennung() )
        continue;

      switch( Integer.parseInt( feldData.getKennung() ) )
      {
        case 9103: // Erzeugungsdatum
          // A date that does not parse is ignored and no file date is stored.
          try
          {
            pool.add( "XPM_FILE_DATE",
                      Util.m_DateFormat.format( Util.m_DateFormat8.parse( feldData.getInhalt() ) ) );
          }
          catch( ParseException pe ) {}
          break;
        case 9204: // Quartal
          pool.add( "XPM_FILE_QUARTAL", feldData.getInhalt() );
          // The quarter field ends the header scan early, even before nRead lines are reached.
          bWeiter = false;
          break;
        case 9106: // Zeichensatz
          // Only the first character of the content selects the charset, and any value other than
          // 1 to 3 means ISO-8859-15.
          switch( feldData.getInhalt().charAt( 0 ) )
          {
            case '1': sCharSet = "7-bit";              break;
            case '2': sCharSet = "IBM";                break;
            case '3': sCharSet = "ISO-8859-1";         break;
            default:  sCharSet = "ISO-8859-15";        break;
          }
          break;
        case 105: // KBV PruefNr
          pool.add( "XPM_KBV_PRF_NR", feldData.getInhalt() );
          break;
        case 201: // BSNR
          // Only the first BSNR and the first designation seen are kept.
          if( sBSNR == null )
            sBSNR = feldData.getInhalt();
          break;
        case 203: // BSNR-Bezeichnung
          if( sBSNRBez == null )
            sBSNRBez = feldData.getInhalt();
          break;
      }
    }
    // Without field 9106 the charset is looked up from the file name, falling back to ISO-8859-15.
    if( sCharSet == null )
    {
      sCharSet = Charset.getCharset( sFile );
      if( sCharSet == null )
        sCharSet = "ISO-8859-15";
    }
    pool.add( "XPM_CHARSET",  sCharSet );
    pool.add( "XPM_BSNR", sBSNR );

    if( sBSNRBez == null )
      sBSNRBez = "unbekannt";

    if( sCharSet.equals( "ISO-8859-15" ) )
      pool.add( "XPM_BSNR_BEZ", sBSNRBez );
    else try
    {
      CharsetDecoder decoder = new CharsetDecoder( sCharSet, "ISO-8859-15" );
      char[] aBSNRBez = new char[sBSNRBez.length()];
      decoder.decode( sBSNRBez.getBytes(), aBSNRBez );
      pool.add( "XPM_BSNR_BEZ", new String( aBSNRBez ) );
    }
    catch( final Throwable th )
    {
      pool.add( "XPM_BSNR_BEZ", sBSNRBez );
    }
    reader.close();
    is.close();
    return sRet;
  }
}// class XDTParser
