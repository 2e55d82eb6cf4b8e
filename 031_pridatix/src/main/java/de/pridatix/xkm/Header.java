/*
 * Builds, strips and parses the fixed 256-byte block that is placed in front of a data file.
 * createHeader lays out text lines at fixed offsets, writes them to a temporary file in the given
 * directory and then has Tool append the target's content and move the result onto the target.
 * cutHeader checks the signature and copies everything after the block to another file. readHeader
 * loads the block into arrHeader, which the getters then decode. Each method returns one of the
 * cHEADER_* codes, and an I/O exception text is kept in m_sException until getMessage hands it out
 * once.
 */
package de.pridatix.xkm;

import de.pridatix.xkm.utils.Tool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Header
{
  private final static String cHEADERTEMPFILE = "XKMHeader.tmp";

  private final static String cXKMSIGNATUR = "*XKM*";
  /**
   * The offsets follow from the layout in createHeader. Three 40-char lines with CRLF plus an
   * empty CRLF give 3*42+2 = 128 for the signature. Signature 7 and version 8 give 143, and
   * PaketVon 7 gives 150. PaketBis 7, Arbeitsmodus 4 and two flags of 3 each give 167 for TEST.
   */
  private final static int cHEADER_OFFSET_SIGNATUR = 128;
  private final static int cHEADER_OFFSET_PAKETVON = 143; // 0-basierend
  private final static int cHEADER_OFFSET_PAKETBIS = 150; // 0-basierend
  private final static int cHEADER_OFFSET_TESTMODUS = 167;

  // Errorcodes
  public final static int cHEADER_OK = 0;
  public final static int cHEADER_LENGTH = 1;
  public final static int cHEADER_TEMP = 2;
  public final static int cHEADER_WRITE = 3;
  public final static int cHEADER_APPEND = 4;
  public final static int cHEADER_MOVE = 5;
  public final static int cHEADER_SIGNATUR = 6;
  public final static int cHEADER_CUT = 7;
  public final static int cHEADER_CLOSE = 8;
  public final static int cHEADER_READ = 9;

  /**
   * Indexed by the cHEADER_* codes, so its order must match their values 0 to 9.
   */
  private static String[] m_aErrorText =
  {
    "ok",
    "Fehlerhafte Headersize",
    "Temporäre Datei nicht löschbar",
    "Fehler beim Schreiben der Headerdatei",
    "Fehler beim Anhängen an Headerdatei",
    "Fehler beim Umkopieren der Headerdatei",
    "XKM-Signatur nicht gefunden",
    "Header konnte nicht abgetrennt werden",
    "Fehler beim Schliessen der Datei",
    "Fehler beim Lesen des Headers"
  };
  
  /**
   * Filled by readHeader and decoded by the getters, which assume readHeader has returned
   * cHEADER_OK first.
   */
  byte[] arrHeader = new byte[Main.cHEADERSIZE];
  private String m_sException = null;
  private boolean m_bInfoGelesen = false;

  public String getMessage ( int nErrorCode )
  {
    String sErrString = m_aErrorText[ nErrorCode ];

    // The stored exception text is appended once and then cleared, so a second call for the same
    // code returns only the base text.
    if ( m_sException != null )
    {
      sErrString += ": " + m_sException;
      m_sException = null;
    }
    
    return sErrString;
  }

  /**
   * Brings a field to exactly Len chars so the offsets stay fixed: longer text is cut and shorter
   * text is padded with blanks. For example, "Paket 1/3" becomes 40 chars.
   */
  private String FormatZeile ( String sZeile, int Len )
  {
    if ( sZeile.length() > Len )
      sZeile = sZeile.substring(0,Len);

    if ( sZeile.length() < Len )
      sZeile = Tool.PadRight ( sZeile, Len, ' ' );

    return sZeile;
  }

  public int createHeader ( String sDatei, String sArztnummer,
                            int nPaketNr, int nPaketBis, int nArbeitsmodus,
                            boolean bKompression, boolean bPruefinfo, boolean bTestmodus,
                            String sTempHeader, String  sSchluesseldateiName)
  {
    String sZeile = "";
    String sZeileHilf = "";
    
    // The mode field is two chars wide; a value such as 150 or -1 is written as 0.
    if (( nArbeitsmodus > 99 ) || ( nArbeitsmodus < 0 ))
      nArbeitsmodus = 0;
    
    // With an empty Arztnummer the first line becomes 40 blanks.
    if (!"".equals(sArztnummer))
      sZeileHilf = "Arztnummer/BSNR: " + sArztnummer;
    sZeile += FormatZeile ( sZeileHilf, 40 ) + "\r\n";

    sZeileHilf = "Erstellungsdatum: " + Tool.getToday() + " " + Tool.getNow();
    sZeile += FormatZeile ( sZeileHilf, 40 ) + "\r\n";
    
    sZeileHilf = "Paket " + nPaketNr + "/" + nPaketBis;
    sZeile += FormatZeile ( sZeileHilf, 40 ) + "\r\n";

    sZeile += "\r\n";
    sZeile += cXKMSIGNATUR + "\r\n";

    // The version field is 6 chars wide, so "1.27" is padded with two blanks.
    sZeile += FormatZeile ( Main.cVERSION, 6 ) + "\r\n"; // Version

    sZeile += FormatZeile ( Integer.toString ( nPaketNr ), 5 ) + "\r\n";
    sZeile += FormatZeile ( Integer.toString ( nPaketBis ), 5 ) + "\r\n";
    sZeile += FormatZeile ( Integer.toString ( nArbeitsmodus ), 2 ) + "\r\n";

    if ( bKompression )
      sZeile += "1\r\n";
    else
      sZeile += "0\r\n";

    if ( bPruefinfo )
      sZeile += "1\r\n";
    else
      sZeile += "0\r\n";

    if ( bTestmodus )
    {
      sZeile += "TEST\r\n";
    }
    else // leeren 4-stelligen String einfügen, falls nicht im Testmodus
    {
      // Four blanks keep this field as wide as TEST, so the key name still starts at offset 173.
      sZeile += "    \r\n";
    }
    
    String schluesselname = getSchluesselname(sSchluesseldateiName);
    sZeile += schluesselname;
    sZeile += "\r\n";
    // The 20-char key name and its CRLF end at 195; 61 blanks then reach 256.
    sZeile += Tool.PadRight ( "", 61, ' ' ); // mit Leerzeichen auffüllen bis zur Headerlaenge

    // The assert only runs with assertions enabled; at run time only an over-long header is
    // rejected.
    assert (sZeile.length() == Main.cHEADERSIZE);
    if ( sZeile.length() > Main.cHEADERSIZE )
      return cHEADER_LENGTH;

    // Either separator is accepted as a trailing one; otherwise the platform separator is added
    // before the temp file name.
    if (!sTempHeader.endsWith("\\") && !sTempHeader.endsWith("/")) 
    {
      sTempHeader += File.separatorChar;
    }
    sTempHeader += cHEADERTEMPFILE;

    File fTemp = new File(sTempHeader);
    // A temp file left from an earlier run is removed; if it still exists afterwards, nothing is
    // written.
    fTemp.delete();
    if (fTemp.exists())
        return cHEADER_TEMP;
    
    // Each step has its own return code, so a failure tells whether writing the header, appending
    // the data or moving onto sDatei went wrong.
    if (!Tool.FileWrite(sTempHeader, sZeile ))
        return cHEADER_WRITE;

    if (!Tool.FileAppend( sTempHeader, sDatei ))
        return cHEADER_APPEND;
    if (!Tool.FileMove( sTempHeader, sDatei ))
        return cHEADER_MOVE;
    
    return cHEADER_OK;
  }

  /**
   * Copies sFrom to sTo without its first cHEADERSIZE bytes, after checking that they carry the
   * signature at offset 128. sTo is created or emptied as soon as its stream opens, even when the
   * signature check then fails.
   */
  public int cutHeader( String sFrom, String sTo )
  {
    FileInputStream from = null;  
    FileOutputStream to = null;
    final int nMaxCopy = 256*1024;

    try 
    {
      from = new FileInputStream( sFrom );
      to = new FileOutputStream( sTo );
      byte[] arrBytes = new byte[ nMaxCopy ];
      int nBytesRead;
      
      // One buffer serves for both the header and the 256 KiB copy chunks.
      from.read( arrBytes, 0, Main.cHEADERSIZE );
      String Signatur = new String ( arrBytes, cHEADER_OFFSET_SIGNATUR, 5 );
      if (!Signatur.equals(cXKMSIGNATUR))
        return cHEADER_SIGNATUR;

      while ( ( nBytesRead = from.read( arrBytes, 0, nMaxCopy )) != -1 )
        to.write( arrBytes, 0, nBytesRead );
    }
    catch ( IOException e )
    {
      m_sException = e.getMessage();
      return cHEADER_CUT;
    }
    finally
    {
      // A failing close returns cHEADER_CLOSE from the finally block, which replaces any code
      // already returned in the try or catch.
      try
      {
        if ( from != null )
          from.close();
        if ( to != null )
          to.close();
      }
      catch ( IOException e )
      {
        m_sException = e.getMessage();
        return cHEADER_CLOSE;
      }
    }

    return cHEADER_OK;
  }

  public int readHeader( String fName )
  {
    return readHeader ( new File(fName) );
  }
  
  /**
   * Loads the first 256 bytes into arrHeader and accepts them only if the signature sits at offset
   * 128. A file with a different signature still leaves its bytes in arrHeader.
   */
  public int readHeader( File fFile )
  {
    FileInputStream fIn = null;  

    try 
    {
      fIn = new FileInputStream( fFile.getAbsolutePath() );
      fIn.read( arrHeader );
      String Signatur = new String ( arrHeader, cHEADER_OFFSET_SIGNATUR, 5 );
      if (!Signatur.equals(cXKMSIGNATUR))
        return cHEADER_SIGNATUR;

      m_bInfoGelesen = true;
    }
    catch ( IOException e )
    {
      m_sException = e.getMessage();
      return cHEADER_READ;
    }
    finally
    {
      try
      {
        if ( fIn != null )
          fIn.close();
      }
      catch ( IOException e )
      {
        m_sException = e.getMessage();
        return cHEADER_CLOSE;
      }
    }

    m_bInfoGelesen = true;
    return cHEADER_OK;
  }
  
  public int getHeaderPaketVon()
  {
    assert ( m_bInfoGelesen );
    
    // Parses the package number through Tool.atoi, starting at the 5-char field at offset 143.
    return Tool.atoi ( arrHeader, cHEADER_OFFSET_PAKETVON );
  }

  public int getHeaderPaketBis()
  {
    assert ( m_bInfoGelesen );

    return Tool.atoi ( arrHeader, cHEADER_OFFSET_PAKETBIS );
  }
  
  
  /**
   * Liefert den zweiten durch Unterstriche getrennten Teil eines Strings,
   * sofern der String aus genau drei Teilen besteht, sonst einen Leerstring.
   * 
   * Bsp: abc_KRA130010000_1.1.0.dat
   * return "KRA130010000        "
   * 
   * Das Ergebnis wird auf 20 Zeichen gekuerzt bzw. mit Leerzeichen aufgefuellt.
   * 
   * @param schluesselname
   *          zu modifizierender String
   * @return zweiter Teil, auf 20 Zeichen gebracht
   */
  private static String getSchluesselname(String schluesselname) 
  {
    // maximal defines the maximum string length of the schluesselname that was taken to the header
    final int maxlen = 20;
    String splitpattern =  "_";
    // String.split drops trailing empty parts, so "a_b_" gives two parts and a blank name.
    // "a_b_c_d", with four parts, also gives a blank name.
    String[] split = schluesselname.split(splitpattern);
    String returnstring = "";
    // only taken if there are exactly 3 parts
    if (split.length == 3) {
        returnstring = split[1];
    }
    // cut string after maximal length
    if (returnstring.length() > maxlen) { 
        returnstring = returnstring.substring(0,maxlen);
    }
    // pad to max 20 length with blanks 
    if (returnstring.length() < maxlen) {
        returnstring = Tool.PadRight ( returnstring, maxlen, ' ' );
    }
    
    return returnstring;
  }
  

  public boolean isTestmodus ()
  {
    // Reads the four-char field at offset 167. There is no assert here, so a call before
    // readHeader sees whatever arrHeader holds.
    String sTest = new String ( arrHeader, cHEADER_OFFSET_TESTMODUS, 4 );
    
    return sTest.equals("TEST");
  }
  
}
