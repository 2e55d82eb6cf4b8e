/*
 * Parses XDT input in two passes over the same source: initValues first scans the leading lines
 * and stores header values such as quarter, charset, BSNR and its name in the shared DatenPool,
 * then the profile supplies a reader that is handed to the inherited XML parse. Because initValues
 * closes the stream it reads, each doParse variant opens the input a second time for the real
 * parse. initValues returns a description of the last malformed line it met, or null.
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
 * Parser fuer XDT-Dateien; die Datei wird vorab gelesen, um
 * Kopfdaten in den Datenpool zu uebernehmen.
 */

public final class XDTParser extends XMLParser {
    /** Referenz auf das Profildokument */
    private final Profile profile_;

    /**
     * Konstruktor
     *
     * @param aDefaultHandler der Haupt-Handler der Anwendung
     * @param aSchemaFile Name des Schema/ Resource als Vorbelegung
     * @param aProfile das aktuelle Profil
     */
    public XDTParser( DefaultHandler aDefaultHandler, String aSchemaFile, Profile aProfile)
            throws SAXException, XPMException {
        super( aDefaultHandler, aSchemaFile );
        this.setFeature(true, false, true, true, false, false);
        // The profile is needed later to build the reader that feeds the parse.
        profile_ = aProfile;
    }

    /**
     * Datei parsen
     *
     * @param aFile der Dateiname
     * @throws XPMException
     */
    @Override
    public void doParse( String aFile ) throws XPMException {
        try {
            // The pre-scan closes this stream itself; its returned error text is not used here.
            initValues(new FileInputStream( new File( aFile ) ), aFile, 20);
            doParse(new InputSource(profile_.getReader(aFile, m_sSchemaFile)));
        } catch ( IOException ex ) {
            // Only failures opening or reading the file end up here and are turned into an
            // XPMException carrying the file name.
            throw new XPMException( "Fehler beim Oeffnen der Datei: '" + aFile + ".'\n"
                    + ex.getMessage(), 30 );
        }
    }

    /**
     * Parst das mitgegebene ZIP-Entry
     *
     * @param aZipFile das ZIP-File
     * @param aZipEntry Eintrag aus der ZIP-Datei
     * @throws XPMException
     */
    @Override
    public void doParse( final ZipFile aZipFile, final ZipEntry aZipEntry )
            throws XPMException {
        try {
            // A fresh stream is requested for the parse because initValues has consumed and closed
            // the first one.
            initValues(aZipFile.getInputStream(aZipEntry), aZipEntry.getName(), 20);
            InputStream inputStream = aZipFile.getInputStream(aZipEntry);
            doParse(new InputSource(profile_.getReader(inputStream, m_sSchemaFile)));
        } catch ( Exception ex ) {
            // Any failure, not only IO, is passed to the inherited throwException.
            throwException( ex );
        }
    }

    /**
     * Initialisiert eingelesene Daten in den Datenpool
     *
     * @param aStream der InputStream
     * @param aFile der Dateiname / Entry
     * @param nMaxLines nur die ersten..
     */
    public static String initValues( InputStream aStream, String aFile, final int nMaxLines )
            throws IOException {
        BufferedReader reader = null;
        String sLine = null;
        final ADTFeldData adtData = new ADTFeldData();
        String sCharSet = null;
        String sBSNR = null;
        String sBSNRBez = null;
        String sReturn = null;
        CharsetDecoder decoder;
        char[] aBSNRBez;
        int nLine = 0;
        boolean bRead = true;

        // häufiger benötigte Werte werden direkt aus der Datei genommen
        // zunächst "defaults" in DatenPool
        DatenPool pool = DatenPool.getInstance();
        // These four keys get null first, so a file lacking the matching field still leaves a null
        // entry written by this call; XPM_FILE_DATE and LANR get no such default.
        pool.add( "XPM_FILE_QUARTAL", null );
        pool.add( "XPM_KBV_PRF_NR", null );
        pool.add( "HDRG", null );
        pool.add( "VERSION_DATENSATZBESCHREIBUNG", null );

        // The reader decodes with ISO-8859-15, whatever field 9106 declares.
        reader = new BufferedReader( new InputStreamReader( aStream, "ISO-8859-15" ) );
        while ( (sLine = reader.readLine()) != null && bRead
                && (++nLine <= nMaxLines || nMaxLines == -1) ) {
            adtData.init( sLine );
            if ( adtData.isValid() ) {
                if ( adtData.isNumericKennung() ) {
                    // Only lines with a numeric field identifier reach this switch; unknown
                    // identifiers fall to the default branch.
                    switch ( Integer.parseInt( adtData.getKennung() ) ) {
                        case 9204:
                            pool.add( "XPM_FILE_QUARTAL", adtData.getInhalt() );
                            // Scanning stops after this field, so fields on later lines are never
                            // seen even within the line limit.
                            bRead = false;
                            break;
                        case 9103:
                            try {
                                // The date is reparsed from the eight-digit format into the pool's
                                // date format; an unparsable date leaves XPM_FILE_DATE unset.
                                pool.add( "XPM_FILE_DATE",
                                        Util.m_DateFormat.format( Util.m_DateFormat8.parse( adtData.getInhalt() ) ) );
                            } catch ( ParseException ex ) {
                                // ungueltiges Datum wird ignoriert
                            }
                            break;
                        case 9106:
                            // Only the first character of the value decides the charset, and a
                            // later field of this kind replaces an earlier choice.
                            switch ( adtData.getInhalt().charAt( 0 ) ) {
                                case '1':
                                    sCharSet = "7-bit"; //$NON-NLS-1$
                                    break;
                                case '2':
                                    sCharSet = "IBM"; //$NON-NLS-1$
                                    break;
                                case '3':
                                    sCharSet = "ISO-8859-1"; //$NON-NLS-1$
                                    break;
                                default:
                                    sCharSet = "ISO-8859-15"; //$NON-NLS-1$
                                    break;
                            }
                            break;
                        case 201:
                            // The first occurrence wins; later BSNR fields are ignored, whereas
                            // LANR and the other pool keys keep the last value.
                            if ( sBSNR == null ) {
                                sBSNR = adtData.getInhalt();
                            }
                            break;
                        case 203:
                            if ( sBSNRBez == null ) {
                                sBSNRBez = adtData.getInhalt();
                            }
                            break;
                        case 5099:
                            pool.add( "LANR", adtData.getInhalt() );
                            break;
                        case 9212:
                            pool.add( "VERSION_DATENSATZBESCHREIBUNG",adtData.getInhalt() );
                            break;
                        case 105:
                            pool.add( "XPM_KBV_PRF_NR", adtData.getInhalt() );
                            break;
                        case 8000:
                            // Only the exact content hdrg0 sets the HDRG flag; other values leave
                            // the null default.
                            if (adtData.getInhalt().equals("hdrg0")) {
                                pool.add( "HDRG", "HDRG" );
                            }
                            break;
                        default:
                            // nothing to do here
                    }
                }
            } else {
                sReturn = "Fehler in Zeile " + nLine;
                // The field identifier is added only when it has exactly four characters.
                if ( adtData.m_sKennung != null && adtData.m_sKennung.length() == 4 ) {
                    sReturn += " (FK " + adtData.m_sKennung + ")";
                }
                if ( !adtData.isValidLength() ) {
                    boolean iso8859 = true;

                    // A decoded character at or above 0x100, which ISO-8859-15 produces for a few
                    // byte values such as the euro sign, selects the encoding message instead of
                    // the length message.
                    for(int i=0; i < sLine.length(); i++) {
                        if( sLine.charAt(i) >= 0x100 ) {
                            iso8859 = false;
                            break;
                        }
                    }

                    if( !iso8859 ) {
                        sReturn += ": Das Dateiencoding entspricht nicht ISO 8859-15.";
                    }
                    else {
                        sReturn += ": Die Länge der Zeile wurde nicht korrekt angegeben.";
                    }
                } else {
                    // A line whose length checks out but is still invalid is reported as having no
                    // content.
                    sReturn += ": Zeile ohne Inhalt.";
                }
            }
        }
        if ( sCharSet == null ) {
            // Without a charset field the charset is looked up by file or entry name, and
            // ISO-8859-15 is the last fallback.
            sCharSet = Charset.getCharset( aFile );
            if ( sCharSet == null )
                sCharSet = "ISO-8859-15";
        }
        pool.add( "XPM_CHARSET", sCharSet );
        // May store null when no BSNR field was found in the scanned lines.
        pool.add( "XPM_BSNR", sBSNR );
        if ( sBSNRBez == null ) {
            sBSNRBez = "unbekannt";
        }
        // The name was decoded as ISO-8859-15; for any other declared charset it is decoded again
        // from its original bytes.
        if ( sCharSet.equals( "ISO-8859-15" ) ) {
            pool.add( "XPM_BSNR_BEZ", sBSNRBez );
        } else {
            try {
                decoder = new CharsetDecoder( sCharSet, "ISO-8859-15" );
                // ISO-8859-15 is one byte per character, so the byte count equals the string
                // length and sizes the target array.
                aBSNRBez = new char[sBSNRBez.length()];
                // getBytes encodes with ISO-8859-15, restoring the bytes read from the file.
                decoder.decode( sBSNRBez.getBytes( "ISO-8859-15" ), aBSNRBez );
                pool.add( "XPM_BSNR_BEZ", new String( aBSNRBez ) );
            } catch ( Throwable aThw ) {
                pool.add( "XPM_BSNR_BEZ", sBSNRBez );
            }
        }
        // Both reader and stream are closed here, so callers must not reuse the stream they passed
        // in.
        reader.close();
        aStream.close();

        // Null means every scanned line was valid.
        return sReturn;
    }
}
