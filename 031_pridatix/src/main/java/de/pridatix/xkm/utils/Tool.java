package de.pridatix.xkm.utils;

import de.pridatix.common.zip.KbvZipFormat;
import de.pridatix.common.zip.KbvZipInputStream;
import de.pridatix.common.zip.KbvZipOutputStream;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
Klasse mit nuetzlichen Tools fuer XKM
*/
public class Tool
{

  // ----------------------------------------------------------------------
  // Tool.baseOfFilename
  // ----------------------------------------------------------------------
  /**
  * Ermittelt den Basisnamen eines Dateinamens. 
  * Der Basisname enthaelt alle Zeichen vor dem letzten Punkt im Namen
  * @param       sFilename Vollstaendiger Dateiname
  * @return      Basisname
  */
  static public String baseOfFilename(String sFilename)
  {
    String sTemp = sFilename;

    // A dot at index 0 is not treated as a suffix separator, so ".profile" stays whole; dots in
    // directory names also count.
    int n = sTemp.lastIndexOf(".");
    if (n > 0)
    {
      sTemp = sTemp.substring(0, n);
    }
    return sTemp;
  } // Tool.baseOfFilename


  // ----------------------------------------------------------------------
  // Tool.right
  // ----------------------------------------------------------------------
  /**
  * Fast wie in VB
  * Liefert den rechten Teil eines Strings
  * Rechter Teil bedeuted: Die letzten nChars Zeichen
  * Ist sText kuerzer, wird sText unveraendert geliefert. 
  * @param       sText String
  * @param       nChars Anzahl der Zeichen, die von rechts ausgegeben werden
  *                     sollen
  * @return      Rechter Teil
  */
  static public String right(String sText, int nChars)
  {
    // A negative nChars makes substring throw; nChars equal to the length returns the whole
    // string.
    if (sText.length() < nChars)
      return sText;
    else
      return sText.substring(sText.length() - nChars, sText.length());
  } // Tool.right

  
  // -----------------------------------------------------------------------
  // Tool.outoftime
  // -----------------------------------------------------------------------
  /**
  Prueft, ob das angegebene Datum vor dem heutigen Tag liegt.
  Diese Aufgabe erfuellt in VB die Funktion DateDiff.
  
  @param      day   Tag
  @param      month Monat
  @param      year  Jahr (4-stellig)
  @return     true  Datum liegt vor dem heutigen. Fehler
              false Datum ist in Ordnung
  */
  public static boolean outoftime(int day, int month, int year)
  {
    // heute
    GregorianCalendar gcHeute = new GregorianCalendar();
    
    // Ende
    GregorianCalendar gcEnde = new GregorianCalendar(year, month - 1, day);
    
    // The end date is taken at midnight, while "now" carries the current time, so the given day
    // itself already counts as past.
    return gcHeute.after(gcEnde);
  } // Tool.outoftime
  
 
  // ----------------------------------------------------------------------
  // Tool.fileAccessable
  // ----------------------------------------------------------------------
  /**
  Prueft, ob eine angegebene Datei beschrieben werden kann
  
  @param      String sFilename Pfad der Datei
  @return     true, falls Zugriff moeglich, false, falls Zugriff verweigert
              wurde.
  */
  public static boolean fileAccessable(String sFilename)
  {
    // canWrite is true only for an existing writable file; otherwise a test file is created and
    // removed again.
    File file = new File(sFilename);
    
    // falls existiert
    if (file.canWrite()) return true;
    
    // ansonsten
    FileWriter fw = null;
    try
    {
      // This creates or truncates the file; an existing file that canWrite reported as not
      // writable would be emptied if opening still succeeds.
      fw = new FileWriter(sFilename);
      fw.close();
      file = new File(sFilename);
      file.delete();
      return true;
    }
    catch (IOException e)
    {
      return false;
    }  
  } // Tool.fileAccessable


  // ----------------------------------------------------------------------
  // Tool.FileWrite
  // ----------------------------------------------------------------------
  /**
  Schreibe einen String in eine Datei
  
  @param      sDatei Pfad der Datei
  @param      sString String, der in die Datei geschrieben werden soll
  @return     true, falls Schreiben erfolgreich, ansonsten false
  */
  public static boolean FileWrite(String sDatei, String sString)
  {
    // The writer is opened without append, so any existing content is replaced.
    FileWriter writer = null;
    try
    {
      writer = new FileWriter(sDatei);
      writer.write(sString);
    }
    catch (IOException e)
    {   
      System.out.println(e);
      return false;
    }
    finally
    {
      try
      {
        if (writer != null) writer.close();
      }
      catch (Exception e)
      {
        System.err.println(
              "Fehler beim Schliessen eines Datenkanals" + e.getMessage());
        // A failure while closing overrides the success result, because the return in finally
        // wins.
        return false;
      }
    } 
    return true;
  } // Tool.FileWrite
  
   
  // ----------------------------------------------------------------------
  // Tool.FileCopy
  // ----------------------------------------------------------------------
  /**
  Kopiere eine Datei nach einer anderen Datei
  
  @param      String sQuelle Quelldateipfad/datei
  @param      String sZiel   Zieldateipfad/datei
  @return     true, falls erfolgreich kopiert, ansonsten false
  */
  public static boolean FileCopy(String sQuelle, String sZiel)
  {
    FileInputStream from = null;
    FileOutputStream to = null;
    
    // ist sZiel ein Verzeichnis?
    File file;
    file = new File(sZiel);
    // If the target is an existing directory, the source file name is appended; a separator is
    // added only if none ends the path.
    if (file.isDirectory())
    {
      if (!Tool.isDirectory(sZiel))
        sZiel += File.separatorChar;
      file = new File(sQuelle);
      sZiel += file.getName();
    }
    
    // 64 * 1024 * 4 = 262144 bytes are read per pass.
    final int nMaxCopy = 64 * 1024 * 4; // entspricht 256KB
    try
    {
      if (new File(sQuelle).getCanonicalFile().equals(
              new File(sZiel).getCanonicalFile()))
        return false;
      from = new FileInputStream(sQuelle);
      to = new FileOutputStream(sZiel);
      byte[] arrBytes = new byte[nMaxCopy];
      int nBytesRead;
      
      while ((nBytesRead = from.read(arrBytes, 0, nMaxCopy)) != -1)
        to.write(arrBytes, 0, nBytesRead);
      // This true can still be replaced by false from the finally block if closing fails.
      return true;
    }
    catch (IOException e)
    {
      return false;
    }
    finally
    {
      try
      {
        if (from != null) from.close();
        // If closing "from" throws, "to" is never closed.
        if (to != null) to.close();
      }
      catch (Exception e)
      {
        System.err.println(
             "Fehler beim Schliessen eines Datenkanals" + e.getMessage());
        return false;
      }
    }
  } // Tool.FileCopy
  
   
  // ----------------------------------------------------------------------
  // Tool.FileMove
  // ----------------------------------------------------------------------
  /**
  Verschiebe eine Datei in eine andere Datei
  
  @param      String sQuelle Quelldateipfad/datei
  @param      String sZiel   Zieldateipfad/datei
  @return     true, falls erfolgreich verschoben, ansonsten false
  */
  public static boolean FileMove(String sQuelle, String sZiel)
  {
    // 1. Datei kopieren
    if (!FileCopy(sQuelle, sZiel))
      return false;
    
    // 2. Quelldatei loeschen
    File sFileQ = new File(sQuelle);
    // The copy is left in place when the source cannot be deleted, so false may mean both files
    // exist.
    if (!sFileQ.delete()) 
    {
      return false;
    }
    
    // 3. Erfolg melden
    return true;
  } // Tool.FileMove
  
   
  // ----------------------------------------------------------------------
  // Tool.FileAppend
  // ----------------------------------------------------------------------
  /**
  Verkette zwei Dateien
  
  @param      sZiel Zieldatei
  @param      sAnhaengen zweite Datei
  @return     true, falls erfolgreich angehaengt, ansonsten false
  */
  public static boolean FileAppend(String sZiel, String sAnhaengen)
  {   
    RandomAccessFile to = null;
    FileInputStream from = null;
    final int nMaxCopy = 64 * 1024 * 4; // entspricht 256KB
    try
    {
      to = new RandomAccessFile(sZiel, "rw");
      // Seeking to the current length makes the writes append instead of overwriting the start of
      // the file.
      to.seek(to.length());
      from = new FileInputStream(sAnhaengen);
      byte[] arrChars = new byte[nMaxCopy];
      int nBytesRead;
      
      while ((nBytesRead = from.read(arrChars, 0, nMaxCopy)) != -1)
        to.write(arrChars, 0, nBytesRead);
      // On any IOException control falls through to the final return false.
      return true;
    }
    catch (IOException e)
    {   
      System.out.println(e);
    }
    finally
    {
      try
      {
        if (from != null) from.close();
        if (to != null) to.close();
      }
      catch (Exception e)
      {
        System.err.println(
              "Fehler beim Schliessen eines Datenkanals" + e.getMessage());
        return false;
      }
    }
    // Reached only after an exception; the success path returns inside try.
    return false;
  } // Tool.FileAppend
  
   
  // ----------------------------------------------------------------------
  // Tool.getToday
  // ----------------------------------------------------------------------
  /**
  Liefere das heutige Datum zurueck im Format dd.MM.yyyy
  
  @return Heutiges Datum
  */
  public static String getToday()
  {
    Format sdf = new SimpleDateFormat("dd.MM.yyyy");
    Date now = new Date();  
    return sdf.format(now);
  } // Tool.getToday
  
   
  // ----------------------------------------------------------------------
  // Tool.getNow
  // ----------------------------------------------------------------------
  /**
  Liefere die aktuelle Zeit zurueck im Format HH:mm:ss
  
  @return Aktuelle Zeit
  */
  public static String getNow()
  {
    Format sdf = new SimpleDateFormat("HH:mm:ss");
    Date now = new Date();  
    return sdf.format(now);    
  } // Tool.getNow
  
  // ----------------------------------------------------------------------
  // Tool.isDirectory
  // ----------------------------------------------------------------------
  /**
  Ermittle, ob Verzeichnis oder Datei
  
  @param  sFileOderDir Dateiname bzw. Verzeichnisname
  @return true: Verzeichnis, false: keins
  */
  public static boolean isDirectory(String sFileOderDir)
  {
    // Only the trailing separator is checked; the file system is never asked, so "C:\\temp" counts
    // as no directory.
    if (!sFileOderDir.endsWith("\\") && !sFileOderDir.endsWith("/"))
      return false;
    return true;
  } // Tool.isDirectory
  
  
  // ----------------------------------------------------------------------
  // Tool.PadRight
  // ----------------------------------------------------------------------
  /**
  Padde rechts
  
  @param  sText   String, der gepaddet werden soll
  @param  nLength Gesamtlaenge des zurueckgelieferten Strings
  @param  cPad    Zeichen mit dem gepaddet werden soll
  @return sText rechts gepaddet
  */
  public static String PadRight(String sText, int nLength, char cPad)
  {
    String sResult = sText;
    
    // A text already as long as or longer than nLength is returned unchanged, never truncated.
    while (sResult.length() < nLength)
      sResult += cPad;
    
    return sResult;
  } // Tool.PadRight

  
  // ----------------------------------------------------------------------
  // Tool.endsWithIgnoreCase
  // ----------------------------------------------------------------------
  /**
  Wie JAVA corelib endsWith. Aber Case-insensitiv
  
  @param  sText   zu pruefender Text
  @param  sSuffix gesuchtes Suffix
  @return sText endet auf sSuffix (unabhaengig von Gross- oder Kleinschreibung)
  */
  public static boolean endsWithIgnoreCase(String sText, String sSuffix)
  {
    // Either argument being null gives false instead of an exception.
    if (sText == null || sSuffix == null) return false;
    
    sText   = sText.toLowerCase();
    sSuffix = sSuffix.toLowerCase();
    
    return sText.endsWith(sSuffix);
    
  } // Tool.endsWithIgnoreCase
  
  
  //-----------------------------------------------------------------------
  // Tool.isParsableToInt
  //-----------------------------------------------------------------------
  /**
  Prueft, ob ein String in ein Integer zu parsen ist.
  
  @param sValue nicht-leerer String
  @return sValue parsebar zu Integer.
  */
  public static boolean isParsableToInt(String sValue)
  {
    try 
    {
      // The parsed value is discarded; only whether parsing throws matters. Null and "" also give
      // false.
      @SuppressWarnings("unused")
      int nTemp = Integer.parseInt(sValue);
      return true;
    }
    catch (NumberFormatException nfe) 
    {
      return false;
    }
  } // Tool.isParsableToInt
  
  
  //-----------------------------------------------------------------------
  // Tool.atoi
  //-----------------------------------------------------------------------
  /**
  atoi. Liest Ganzzahl aus Byte-Feld.
  
  @param  valIn   Byte-Feld enthaelt Ziffern
  @param  index   Index in Byte-Feld ab dem geparst werden soll
  @return Der geparste Integerwert, -1 falls keine Ziffer gefunden wurde
  */
  public static int atoi(final byte[] valIn, int index)
  {
    int      r;     // results
    char     c;     // current character
    String    sWork;     // zum Parsen
    
    sWork = "";
    for (;;)
    {
      if (index >= valIn.length) break;
      c = (char)valIn[index];    
      
      // nur Ziffern uebernehmen
      if (    (c >= '0') && (c <= '9')     )
      {
        // c - '0' is an int, so the digit value is appended as text, e.g. '7' adds "7".
        sWork += (c - '0');
      }
      else
        break;
      index++;
    }
    try
    {
      // An empty string (no leading digit) or more digits than fit an int both make parseInt throw
      // and give -1.
      r = Integer.parseInt(sWork, 10);
    }
    catch (Exception e)
    {
      r = -1;
    }
    return r;      
  } // Tool.atoi 
  
  
  // -----------------------------------------------------------------------
  // Tool.centerFrame 
  // -----------------------------------------------------------------------
  /**
  Ein Frame mit der angegebenen Groesse wird zentriert auf dem
  Desktop angezeigt
   
  @param jFrame Hauptframe
  */   
  static public void centerFrame(JFrame jFrame)
  {
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize =  jFrame.getSize();
    
    // Clamping keeps an oversized window from getting a negative position; the clamp also changes
    // the frame's own Dimension copy only.
    if (frameSize.height > screenSize.height)
      frameSize.height = screenSize.height;
    if (frameSize.width > screenSize.width)
      frameSize.width = screenSize.width;
    
    jFrame.setLocation((screenSize.width - frameSize.width) / 2,
                             (screenSize.height - frameSize.height) / 2);
  } // Tool.centerFrame 
   
 
  // -----------------------------------------------------------------------
  // Tool.centerDialog 
  // -----------------------------------------------------------------------
  /** 
  Zentriert einen Dialog. Ist der Dialog groesser als der Bildschirm,
  wird fuer die Berechnung die Bildschirmgroesse verwendet.
   
  @param jDialog Dialog
  */ 
  static public void centerDialog(JDialog jDialog)
  {
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dialogSize =  jDialog.getSize();
    
    if (dialogSize.height > screenSize.height)
      dialogSize.height = screenSize.height;
    if (dialogSize.width > screenSize.width)
      dialogSize.width = screenSize.width;

    // A 400x300 dialog on a 1280x1024 screen lands at (440, 362).
    jDialog.setLocation((screenSize.width - dialogSize.width) / 2, 
                        (screenSize.height - dialogSize.height) / 2);    
  } // Tool.centerDialog 
  
  
  // -----------------------------------------------------------------------
  // Tool.centerDialog 
  // -----------------------------------------------------------------------
  /** 
  Zentriert einen Dialog. Ist der Dialog groesser als der Bildschirm,
  wird fuer die Berechnung die Bildschirmgroesse verwendet.
  Zur zentrierten Position wird der angegebene Offset addiert.
   
  @param jDialog        Dialog
  @param nOffsetX Offset in X-Richtung
  @param nOffsetY Offset in Y-Richtung
  */ 
  static public void centerDialog(JDialog jDialog,
                                  int             nOffsetX,
                                  int             nOffsetY)
  {
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dialogSize =  jDialog.getSize();
    
    if (dialogSize.height > screenSize.height)
      dialogSize.height = screenSize.height;
    if (dialogSize.width > screenSize.width)
      dialogSize.width = screenSize.width;

    // The offset is added after centering and is not clamped, so large offsets can move the dialog
    // off screen.
    jDialog.setLocation(((screenSize.width - dialogSize.width) / 2) + nOffsetX, 
                        ((screenSize.height - dialogSize.height) / 2) + nOffsetY);    
  } // Tool.centerDialog 
  
     
  // -----------------------------------------------------------------------
  // Tool.isFloppy
  // -----------------------------------------------------------------------
  /**
  Prueft ob ein Dateipfad auf eine Diskette deutet.
  
  @return true, falls es wohl eine Floppy ist, ansonsten false.
  */
  public static boolean isFloppy(String sName)
  {
    if (sName == null) return false;
    // Only the drive letter is checked, case-insensitively for A and B.
    if (   sName.startsWith("a:")
        || sName.startsWith("A:")
        || sName.startsWith("b:")
        || sName.startsWith("B:") ) 
    {
      return true;
    }
    return false;
  } // Tool.isFloppy 
  
  
  // -----------------------------------------------------------------------
  // Tool.createDirectory
  // -----------------------------------------------------------------------
  /**
  Legt ein Verzeichnis an, falls es noch nicht existiert
  
  @param  sDirectory Verzeichnis, das angelegt werden soll
  @return true, wenn alles O.K., sonst false
  */
  public static boolean createDirectory(String sDirectory)
  {
    // 1. Verzeichnis anlegen
    File dir = new File(sDirectory); 
    if (!dir.isDirectory())
    {
      // mkdir creates only the last level; a missing parent directory makes this fail.
      if (!dir.mkdir())
        return false;
    }
    return true;  
  } // Tool.createDirectory
  
  
  // -----------------------------------------------------------------------
  // Tool.initDirectory
  // -----------------------------------------------------------------------
  /**
  1. Legt das Verzeichnis an. 
  2. Loescht alle Dateien in einem Verzeichnis
  
  @param  sDirectory Verzeichnis, in dem Dateien geloescht werden sollen
  @return true, wenn alles O.K., sonst false
  */
  public static boolean initDirectory(String sDirectory)
  {
    // 1. Verzeichnis anlegen
    File dir = new File(sDirectory); 
    // The directory is created first so purging an absent directory does not fail on a null file
    // list.
    if (!dir.isDirectory())
    {
      if (!dir.mkdir())
        return false;
    }
    
    // 2. In Verzeichnis bereinigen
    if (!Tool.purgeDirectory(sDirectory)) return false;
    
    return true;  
  } // Tool.initDirectory
  
  
  // -----------------------------------------------------------------------
  // Tool.purgeDirectory
  // -----------------------------------------------------------------------
  /**
  Loescht die Dateien in einem Verzeichnis
  
  @param  sDirectory Verzeichnis, in dem Dateien geloescht werden sollen
  @return true, wenn alles O.K., sonst false
  */
  public static boolean purgeDirectory(String sDirectory)
  {
    // 1. Verzeichnis eroeffnen
    File dir = new File(sDirectory); 
    
    // 2. Dateiliste ermitteln
    File[] aFiles = dir.listFiles();
    // listFiles returns null when the path is not a readable directory.
    if (aFiles == null) return false;
    
    // 3. Alle Dateien im Einzelnen loeschen
    for (int i = 0; i < aFiles.length; i++)
    {
      // 3.1 Loeschen
      File sf = aFiles[i];
      // Subdirectories are included; a non-empty one cannot be deleted and stops the loop, leaving
      // later files in place.
      if (!sf.delete()) return false;
    }
    return true;  
  } // Tool.purgeDirectory
  
  
  // -----------------------------------------------------------------------
  // Tool.pruefeDateinamen
  // -----------------------------------------------------------------------
  /**
  Prueft, ob der Dateiname nur Buchstaben, Ziffern, Blank, Bindestrich oder
  Unterstrich enthaelt
  
  @param   sDateiname Zu pruefender Dateiname
  @return  -1, hat der Name keinen unerlaubten Character - sonst Position des
           ersten unerlaubten Zeichens.
  */
  public static int pruefeDateinamen(String sDateiname) 
  {
    StringBuffer sb = new StringBuffer(sDateiname);
    // Letters and digits use Unicode rules, so umlauts pass; the dot is rejected, so names are
    // checked without an extension.
    for (int i = 0; i < sDateiname.length(); i++)
    {
      char c = sb.charAt(i);
      if (    Character.isDigit(c) 
           || Character.isLetter(c)
           || c == '-' 
           || c == '_'
           || c == ' ')
        continue;
      return i;
    }
    return -1;
  } // Tool.pruefeDateinamen
  
  
  // -----------------------------------------------------------------------
  // Tool.shortenFilename
  // -----------------------------------------------------------------------
  /**
  Verkuerzt einen Dateinamen, wenn nMax ueberschritten wird. Ist der Name zu
  lang, wird zunaechst der Pfad weggelassen und, falls noetig, der Name
  abgeschnitten und mit "..." ergaenzt.
  
  @param  sFilename Name der Datei
  @param  nMax      max. Laenge
  @return neuer String
  */
  public static String shortenFilename(String sFilename, int nMax) 
  {
    if (   sFilename != null
        && sFilename.length() > nMax)
    {
      // Dropping the path is tried first; only if the bare name is still too long is it cut.
      sFilename = (new File(sFilename).getName());
      if (   sFilename != null
          && sFilename.length() > nMax)
        sFilename = sFilename.substring(0, nMax - 4) + "...";
    }
    return sFilename;
  } // Tool.shortenFilename
  
 
  // -----------------------------------------------------------------------
  // Tool.deleteFile
  // -----------------------------------------------------------------------
  /**
  Loescht Datei
  
  @return true, falls erfolgreich geloescht oder keine Datei vorhanden,
          ansonsten false
  */
  public static boolean deleteFile(String sFilename)
  {
    File f = new File(sFilename);
    // A missing path or a directory is reported as success without deleting anything.
    if (f.isFile())
      return f.delete();
    return true;
  } // Tool.deleteFile
  
  
  // -----------------------------------------------------------------------
  // Tool.simpleProtocol
  // -----------------------------------------------------------------------
  /**
  Haengt eine Zeile an eine Protokolldatei an.
  
  @param sFilename Protokolldatei
  @param sLine     Zeile, die ins Protokoll uebernommen wird
  @return true, falls alles O.K.
  */
  public static boolean simpleProtocol(String  sFilename,
                                       String  sLine)
  {
    FileWriter fw = null;
    boolean    bReturn = true;
    
    // Protokolldatei anfuegen
    try
    {
      // The true flag opens in append mode; each call writes one line ending in "\n".
      fw = new FileWriter(sFilename, true);
      fw.write(sLine + "\n");
    }
    catch (IOException e)
    {   
      e.printStackTrace();
      bReturn = false;
    }
    finally
    {
      try
      {if (fw != null) fw.close();} catch (IOException e) {}
    } 
    
    return bReturn;
  } // Tool.simpleProtocol
  
  
  // -----------------------------------------------------------------------
  // Tool.ersetzeUmlaute
  // -----------------------------------------------------------------------
  /**
  Ersetzt Umlaute und scharfes s durch ihre Umschreibung (ae, oe, ue, ss).
  
  @param  sContent Zu ersetzender String
  @return String ohne Umlaute
  */
  public static String ersetzeUmlaute(String sContent)
  {
    StringBuffer sb   = new StringBuffer();
    int          nLen = sContent.length();
    for (int i = 0; i < nLen; i++)
    {
      char c = sContent.charAt(i);
      // The compared values are the Latin-1 and Unicode code points of the umlauts and sharp s in
      // the order of the branches below.
      if (c == 0xe4)
        sb.append("ae");
      else if (c == 0xfc)
        sb.append("ue");
      else if (c == 0xf6)
        sb.append("oe");
      else if (c == 0xc4)
        sb.append("Ae");
      else if (c == 0xd6)
        sb.append("Oe");
      else if (c == 0xdc)
        sb.append("Ue");
      else if (c == 0xdf)
        sb.append("ss");
      else
        sb.append(c);
    }
    return sb.toString();
  } // Tool.ersetzeUmlaute
  
  
  // -----------------------------------------------------------------------
  // Tool.message
  // -----------------------------------------------------------------------
  /**
  For central user message facility. Bundles STDOUT and CustomDialogs.
  
  @param      bConsole    if true: print Text to STDOUT
  @param      container   wenn container != null: Nachricht in einem 
                          ConfirmDialog 
  @param      sMessage    Message which should be shown
  @param      messageType JOptionPane-Nachrichtentyp des Dialogs
  */
  public static void message(boolean   bConsole,
                             Container container,
                             String    sMessage,
                             int       messageType)
  {
    // Umlauts are replaced only on the console; the dialog shows the original text.
    if (bConsole)
      System.out.println(ersetzeUmlaute(sMessage));
    
    // wenn container != null: Nachricht in einem ConfirmDialog ausgeben
    if (container != null)
    {
      // DEFAULT_OPTION shows only an OK button, so the confirm dialog acts as a plain message box
      // and its result is not used.
      JOptionPane.showConfirmDialog(
          container,
          sMessage,
          "Kryptomodul",
          JOptionPane.DEFAULT_OPTION,
          messageType);
    }
  }    // Tool.message
      
  
  // ----------------------------------------------------------------------
  // Tool.message
  // ----------------------------------------------------------------------
  /**
  For central user message facility. Bundles STDOUT and CustomDialogs.
  
  @param      bConsole  if true: print Text to STDOUT
  @param      container wenn container != null: Nachricht in einem 
                        ConfirmDialog 
  @param      sMessage  Message which should be shown
  */
  public static void message(boolean   bConsole,
                             Container container,
                             String    sMessage)
  {
    // The dialog defaults to an error icon.
    message(bConsole,
            container,
            sMessage,
            JOptionPane.ERROR_MESSAGE);
  }    // Tool.message
  
  
  // -----------------------------------------------------------------------
  // Tool.isWindows 
  // -----------------------------------------------------------------------
  /**
  Ermittelt, ob das System WINDOWS ist
   
  @return true, falls System ein WINDOWS ist
  */  
  public static boolean isWindows()
  {
    // os.name is matched by substring after lowercasing, so every Windows version counts.
    String os = System.getProperty("os.name").toLowerCase();
    if (os.indexOf("windows") != -1)
      return true;
    return false;
  } // Tool.isWindows 
   

  // -----------------------------------------------------------------------
  // Tool.setLookAndFeel 
  // -----------------------------------------------------------------------
  /**
  Setzt das LookAndFeel abhaengig vom Betriebssystem
  
  @param component GUI-Komponente, die aktualisiert wird
  */  
  public static void setLookAndFeel(Component component)
  {
    String os = System.getProperty("os.name").toLowerCase();
    try
    {
      // 1. Unter WINDOWS bleibt das LookAndFeel unveraendert
      if (os.indexOf("windows") != -1) 
      {     
        // Returning here also skips updateComponentTreeUI, so the component is left as it is.
        return;
      }
      else if (   os.indexOf("linux") != -1
               || os.indexOf("unix") != -1)
      {
        // All non-Windows branches set the same Metal look and feel.
        UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
      }
      else if (os.indexOf("mac") != -1) 
      {    
        UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
      }
      else
      {    
        UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
      }
      
      // 2. Aktualisiere GUI-Komponente
      SwingUtilities.updateComponentTreeUI(component);
    }
    catch (Exception e) 
    {
      // A failed look and feel change is only logged; the component keeps its current look.
      System.err.println(e.toString());
    }
  } // Tool.setLookAndFeel 

    
  // -----------------------------------------------------------------------
  // Tool.zipFile 
  // -----------------------------------------------------------------------
  /**
  Zippt eine Datei
  
  @param      sInputFile  Zu zippende Datei
  @param      sZippedFile Zip-Name
  @return     true, falls der Zip-Vorgang gut war
  */
  public static boolean zipFile(String sInputFile, String sZippedFile)
  {
    KbvZipOutputStream zos = null;
    FileInputStream    fis = null;
    
    // setAutoSuffix is static, so turning it off affects every later KbvZipOutputStream in this
    // JVM.
    try
    {
      // 0. Automatisches Suffix weghauen
      KbvZipOutputStream.setAutoSuffix(false);
    
      // 1. ZipOutputStream generieren fuer die eine Datei
      zos = new KbvZipOutputStream(sZippedFile, 
                                   new File(sZippedFile).getName(),
                                   KbvZipFormat.ZIP);
      
      // 2. InputStream generieren von zu zippender Datei
      fis = new FileInputStream(sInputFile);
      
      // 3. Datei wird gezippt
      byte[] buffer = new byte[10 * 1024];
      // The loop stops at a read of 0 or -1; 10 KB are copied per pass.
      int    nReadBytes = fis.read(buffer);
      while (nReadBytes > 0)
      {
        zos.write(buffer, 0, nReadBytes);
        nReadBytes = fis.read(buffer);
      }
    }
    catch (Exception e)
    {
      // Any exception, including runtime ones, results in false; the finally block still closes
      // both streams.
      return false;
    }
    finally
    {
      if (zos != null)
      {
        // Close errors are swallowed, so true is returned even if finishing the zip fails on
        // close.
        try {zos.close();} catch (IOException e) {}
      }
      if (fis != null)
      {
        try {fis.close();} catch (IOException e) {}
      }
    }
    return true;
  } // Tool.zipFile 
  
  
  // -----------------------------------------------------------------------
  // Tool.unzipFile 
  // -----------------------------------------------------------------------
  /**
  Entzippt eine Datei
  
  @param      sZippedFile   Zu entzippende Datei
  @param      sUnzippedFile TargetFile
  @return     true, falls der Unzip-Vorgang gut war
  */
  public static boolean unzipFile(String sZippedFile, String sUnzippedFile)
  {
    KbvZipInputStream zis = null;
    FileOutputStream  fos = null;
    
    try
    {
      // 1. ZipInputStream generieren
      zis = new KbvZipInputStream(sZippedFile);
      
      // 2. OutputStream generieren
      fos = new FileOutputStream(sUnzippedFile);     
      
      // 3. Datei wird entzippt
      byte[] buffer = new byte[10 * 1024];
      int    nReadBytes = zis.read(buffer);
      while (nReadBytes > 0)
      {
        fos.write(buffer, 0, nReadBytes);
        nReadBytes = zis.read(buffer);
      }
    }
    catch (Exception e)
    {
      // Errors leave a possibly partial target file behind.
      return false;
    }
    finally
    {
      if (zis != null)
      {
        try {zis.close();} catch (IOException e) {}
      }
      if (fos != null)
      {
        try {fos.close();} catch (IOException e) {}
      }
    }
    return true;
  } // Tool.unzipFile 

} // class Tool
