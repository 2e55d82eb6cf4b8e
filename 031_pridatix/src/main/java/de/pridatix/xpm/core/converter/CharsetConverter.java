/*
 * Converts one xDT/ADT text file, or every file ending in "con" or "vik" in a directory, into the
 * character set given with -s. main runs parseOpt, which validates options and normalizes the
 * target name, then doIt. For each file, setCharset derives the source charset from the name and
 * field 9106 and decides whether the name is standard; getNewFile uses that and -z to pick the
 * output path. Bytes are re-encoded block by block, berichtige rewrites length prefixes and field
 * 9106 unless -t is given, and -l or -b deletes the source. Charset problems skip a file; I/O
 * errors end the run.
 */
package de.pridatix.xpm.core.converter;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.ADTFeldData;
import de.pridatix.xpm.core.format.Charset;
import de.pridatix.xpm.core.io.AusgabeLog;

import gnu.getopt.Getopt;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Locale;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Konvertiert eine ADT-Datei bzw. ein komplettes Verzeichnis mit ADT-Dateien
 * in ein anderen Zeichensatz.
 * 
 */
public final class CharsetConverter {

    /**
     * Program name for Getopt and the usage text.
     */
    private static final String PROGRAMM = "CHARSET_CONVERT_2";

    /**
     * Read block size in bytes; convert's buffers have this size and convertISO8859_15's output
     * buffer twice it.
     */
    private static final int BUFFER_LENGTH = 16384;

    /**
     * Logger-Initialisierung
     */
    private static final Logger logger_ = LogManager.getLogger(CharsetConverter.class);

    /**
     * Pads a line length to at least three digits, e.g. 17 becomes "017", while 1000 stays "1000".
     */
    private static final DecimalFormat formatInt3_ = new DecimalFormat("000");
    
    /**
     * Die Quelle-Datei
     */
    private File fileSource_;
    /**
     * Target from -z: an existing directory to write into, otherwise the exact output file; null
     * means the output goes next to the source.
     */
    private File fileDest_;
    
    /**
     * Der eingelesene Quell-Zeichensatz
     */
    private String sQuellZeichensatz_;
    
    /**
     * Der eingelesene Ziel-Zeichensatz
     */
    private String sZielZeichensatz_;
    
    /**
     * Soll die Quelldatei am Ende geloescht werden?
     */
    private boolean bLoeschen_;
    
    /**
     * Soll die Datei eine xDT-Datei sein?
     */
    private boolean bXDT_ = true;

    /**
     * Soll der Dateiname beibehalten werden?
     */
    private boolean bNamenBeibehalten_;

    /**
     * Ist der Name mit A, S, X bzw. Z.
     */
    private boolean bStandardName_ = true;

    /**
     * Konvertierungsprogramm.
     * 
     * @param args
     */
    public static void main(String[] args) {
        // Exit status: 0 on success, the XPMException's error code, or 2 for any other exception.
        int res = 0;
        
        try {
            long nStart = Calendar.getInstance().getTimeInMillis();

            AusgabeLog.initLogger("CHARSET_CONVERT_2.log");

            Locale.setDefault(new Locale("de", "DE"));
            
            logger_.info("Konvertierung gestartet");
            
            CharsetConverter converter = new CharsetConverter();
            // parseOpt ends the process itself on -h or any invalid option, so doIt only runs with
            // a source and a normalized target charset.
            converter.parseOpt(PROGRAMM, args);
            converter.doIt();
            
            long nStop = Calendar.getInstance().getTimeInMillis();
            // Whole seconds, since integer division drops the remainder, e.g. 2500 ms logs 2.
            logger_.info("Dauer in Sekunden: " + ((nStop - nStart) / 1000));
        }
        catch (XPMException ex) {
            logger_.error("Fataler Fehler: " + ex.getMessage());
            res = ex.getErrorCode();
        }
        catch (Exception ex) {
            logger_.error("Abbruch-Fehler: " + ex.getMessage());
            ex.printStackTrace();
            res = 2;
        }
        
        logger_.info("Konvertierung beendet, Status: " + res);
        
        System.exit(res);
    }
    
    /**
     * Ausgabe des Hilfetextes über die Kommando-Zeile.
     * 
     * @param prog - Name des Programmes
     */
    void usage(String prog) {
        logger_.info("Zeichensatz Konverter");
        logger_.info("Konvertiert eine ADT-Datei bzw. ein komplettes " +
                     "Verzeichnis in ein Zielzeichensatz.\n");
        
        logger_.info("Aufruf:   " + prog + " [Optionen]");
        logger_.info("Optionen:  -q <Quelle>       Quell-Datei bzw. Verzeichnis");
        logger_.info("           -z <Ziel>         Ziel-Datei bzw. Verzeichnis");
        logger_.info("           -s <Zeichensatz>  Zielzeichensatz: 7-bit, IBM, ISO-8859-1, ISO-8859-15");
        logger_.info("           -b                Dateinamen beibehalten.");
        logger_.info("                             Nur wenn kein Standardname mit A, S, X oder Z.");
        logger_.info("           -h                Ausgabe dieses Hilfetextes");
        logger_.info("           -l                Originaldatei l\u00ef\u00bf\u00bdschen");
        logger_.info("           -t                Beliebige Textdatei, kein xDT-Format");
    }
    
    /**
     * Wertet die Kommandozeile aus.
     * 
     * @param prog
     * @param args
     */
    void parseOpt(final String prog, final String[] args) {

        int nOpt = 0;
        // -q, -s and -z take a value (colon after the letter); -b, -t, -h and -l are flags.
        Getopt g = new Getopt(prog, args, "bthlq:s:z:");
        // Turns off Getopt's own error printing, so a bad option is reported once, by the default
        // branch.
        g.setOpterr(false);
        
        while((nOpt = g.getopt()) != -1) {

            switch (nOpt) {

            case 'b':
                // -b also sets deletion of the source, as -l would; the kept name only takes
                // effect in getNewFile when a separate target directory is given.
                bNamenBeibehalten_ = true;
                bLoeschen_ = true;
                break;
                
            case 'h':
                usage(prog);
                // System.exit does not return, so there is no fall-through into -l.
                System.exit(0);
                
            case 'l':
                bLoeschen_ = true;
                break;
            
            case 'q':
                // Only stored here; whether the path exists is checked in doIt.
                fileSource_ = new File(g.getOptarg());
                break;
            
            case 's':
                sZielZeichensatz_ = g.getOptarg();
                break;

            case 't':
                // Disables berichtige, so line lengths and field 9106 stay as the conversion
                // produced them.
                bXDT_ = false;
                break;

            case 'z':
                fileDest_ = new File(g.getOptarg());
                break;

            default:
                logger_.error("Fehlerhafte Kommandozeile: "
                              + "Unbekannte Option '-"
                              + (char) g.getOptopt()
                              + "'");
                usage(prog);
                System.exit(9);
                
            }
        }
        
        // nach der Kommandozeile
        if ((g.getOptind() > args.length) || sZielZeichensatz_ == null) {
            // Without -s the program exits with code 9, since the checks below need the target
            // charset.
            logger_.error("Fehlerhafte Kommandozeile: "
                            + "Die Quell-Datei, Ziel-Datei "
                            + "bzw. der Zeichensatz fehlt.");
            usage(prog);
            System.exit(9);
        }

        // Case-insensitive match rewritten to one spelling, e.g. "iso-8859-1" becomes
        // "ISO-8859-1", because setCharset and convert compare it with case-sensitive equals.
        if (sZielZeichensatz_.equalsIgnoreCase("ISO-8859-15")) {
            sZielZeichensatz_ = "ISO-8859-15";
        }
        else if (sZielZeichensatz_.equalsIgnoreCase("ISO-8859-1")) {
            sZielZeichensatz_ = "ISO-8859-1";
        }
        else if (sZielZeichensatz_.equalsIgnoreCase("IBM")) {
            sZielZeichensatz_ = "IBM";
        }
        else if (sZielZeichensatz_.equalsIgnoreCase("7-bit")) {
            sZielZeichensatz_ = "7-bit";
        }
        else {
            // Any other name ends with code 9 after listing the four accepted values.
            logger_.error("Fehlerhafte Kommandozeile: "
                            + "Ungueltiger Ziel-Zeichensatz: "
                            + sZielZeichensatz_);
            logger_.info("Folgende Ziel-Zeichensaetze werden "
                            + "unterstuetzt: ");
            logger_.info("ISO-8859-15");
            logger_.info("ISO-8859-1");
            logger_.info("IBM");
            logger_.info("7-bit");
            usage(prog);
            System.exit(9);
        }

        // -q is mandatory; -z is optional, and without it getNewFile writes beside the source.
        if (fileSource_ == null) {
            logger_.error("Fehlerhafte Kommandozeile: "
                            + "Quell-Datei bzw .Quell-Verzeichnis"
                            + " fehlt!");
            usage(prog);
            System.exit(9);
        }

        // A directory source needs an existing target directory, since otherwise every converted
        // file would go to one path.
        if (fileDest_ != null
         && fileSource_.isDirectory()
         && !fileDest_.isDirectory()) {
            logger_.error("Fehlerhafte Kommandozeile: "
                            + "Wenn die Quelldatei ein Verzeichnis ist,"
                            + " dann muss auch die Zeildatei ein Verzeichnis"
                            + " sein!");
            usage(prog);
            System.exit(9);
        }
    }

    /**
     * Konvertiert eine einzelne Datei bzw. alle Dateien in einem Verzeichnis.
     * 
     * @throws XPMException
     */
    public void doIt() throws XPMException {

        // A directory is scanned one level deep, and each matching entry is handed to doIt(File)
        // in the order listFiles returns.
        if (fileSource_.isDirectory()) {
            File[] files = fileSource_.listFiles();
            
            for (File file : files) {
                
                // The suffix test runs on the lower-cased name, so "X.CON" and "x.Vik" qualify;
                // the test has no dot, so any name ending in those letters matches.
                String fileName = file.getName().toLowerCase();
                
                // Nur Dateien mit der Endung CON bzw. VIK
                if (fileName.endsWith("con")
                 || fileName.endsWith("vik")) {
                    // An XPMException from one file's conversion leaves this loop and ends the
                    // run; charset problems are caught in doIt(File) and only skip that file.
                    doIt(file);
                }
            }
        }
        else if (fileSource_.isFile()) {
            doIt(fileSource_);
        }
        else if (!fileSource_.exists()) {
            throw new XPMException("Konnte die Datei '"
                                    + fileSource_.getAbsolutePath()
                                    + "' nicht finden!");
        }
    }
    
    /**
     * Konvertiert eine Datei in eine andere.
     * 
     * @param fileSource - Quelle-Datei
     * @throws XPMException
     */
    public void doIt(final File fileSource) throws XPMException {

        logger_.info("Konvertiere Datei '" + fileSource.getName() + "' ...");
        
        // setCharset must run first: it sets sQuellZeichensatz_ and bStandardName_ for this file,
        // which the conversion and getNewFile read.
        try {
            // ermittelt den Quell-Zeichensatz
            setCharset(fileSource);
        }
        catch (XPMException ex) {
            logger_.error(ex.getMessage());
            // An unknown, mismatched or already matching charset skips only this file: nothing is
            // written and the source is not deleted.
            return;
        }

        // wir erzeugen die neue Datei mit der Original-Datei
        // und ersetzen den Quell- mit dem Zeichensatz.
        File fileDest = getNewFile(fileSource);

        // konvertiert die Datei
        if (sQuellZeichensatz_.equals("ISO-8859-15")) {
            // An ISO-8859-15 source takes the dedicated path whose output may be longer than its
            // input; every other source goes through convert, which keeps the byte count.
            convertISO8859_15(fileSource, fileDest);
        }
        else {
            convert(fileSource, fileDest);
        }
        
        // jetzt muessen  wir die Zeilenlaengen noch berichtigen
        if (bXDT_) {
            // Runs on the converted output file, because only then are the final line contents
            // known.
            berichtige(fileDest);
        }
        
        if (bLoeschen_) {
            // Deletion comes only after conversion and correction succeed; an XPMException thrown
            // above skips it.
            if (!fileSource.delete()) {
                logger_.error("Die Datei '"
                                + fileSource.getName()
                                + "' konnte nicht gel\u00ef\u00bf\u00bdscht werden.");
            }
        }
    }
    
    /**
     * Ermittelt den Quell-Zeichensatz.
     * 
     * @param file
     * @throws XPMException
     */
    public void setCharset(final File file)
    throws XPMException {
        
        // ermittelt den Quell-Zeichensatz
        bStandardName_ = true;

        // bStandardName_ was just reset to true, so a non-standard name from an earlier file does
        // not carry over; it turns false only when the name yields no charset.
        sQuellZeichensatz_ = Charset.getCharset(file.getName());

        if (sQuellZeichensatz_ == null) {
            try {
                // With no charset in the name, the one read from the file content is used as is,
                // and getNewFile will append the target name instead of replacing the first
                // letter.
                sQuellZeichensatz_ = Charset.getXDTCharset(file.getAbsolutePath());
            }
            catch (IOException ex) {
                throw new XPMException("Fehler beim Ermitteln des Zeichensatzes: "
                                       + ex.getMessage());
            }
            bStandardName_ = false;
        }
        else {
            // wir prüfen, ob der Zeichensatz im Dateinamen
            // zu dem im ADT-Satz passt.
            try {
                String sZeichensatzFeld = Charset.getXDTCharset(file.getAbsolutePath());
                
                // Name and content must agree; e.g. a name indicating IBM with a different value
                // in field 9106 aborts this file.
                if (!sQuellZeichensatz_.equals(sZeichensatzFeld)) {
                    throw new XPMException("Der Zeichensatz '"
                                         + sQuellZeichensatz_
                                         + "' im Dateinamen passt nicht "
                                         + "zum Zeichensatz '"
                                         + sZeichensatzFeld
                                         + "' im Feld 9106.\n"
                                         + "Die Konvertierung wird abgebrochen!");
                }
            }
            catch (IOException ex) {
                throw new XPMException("Fehler beim Ermitteln des Zeichensatzes: "
                                         + ex.getMessage());
            }
        }
        
        // Can only be null here through the content path, when neither name nor content gives a
        // known charset.
        if (sQuellZeichensatz_ == null) {
            throw new XPMException("Die Datei '"
                                  + file.getName()
                                  + "' liegt in unbekannten Zeichensatz vor.");
        }
        
        // Source equal to target means nothing to do; doIt logs this and skips the file.
        if (sZielZeichensatz_.equals(sQuellZeichensatz_)) {
            throw new XPMException("Die Datei '"
                                    + file.getName()
                                    + "' liegt bereits in dem Zeichensatz '"
                                    + sZielZeichensatz_ + "' vor.");
        }
    }
    
    /**
     * Konvertiert eine Datei in den Ziel-Charset.
     * 
     * @param fileSource - Die Quell-Daei
     * @param fileDest - Die Ziel-Datei
     * 
     * @throws XPMException - Fehler bei der Konvertierung
     */
    public void convert(final File fileSource, final File fileDest)
    throws XPMException {

        CharsetEncoder encoder = null;
        CharsetDecoder decoder = null;
        int nStep;
        
        // Three strategies: a target of ISO-8859-1 or -15 takes one decode step, an ISO-8859-1
        // source one encode step, and every other pair, e.g. IBM to 7-bit, a decode to ISO-8859-1
        // followed by an encode from it.
        if (sZielZeichensatz_.equals("ISO-8859-1")
         || sZielZeichensatz_.equals("ISO-8859-15")) {
            decoder = new CharsetDecoder(sQuellZeichensatz_, sZielZeichensatz_);
            nStep = 1;
        }
        else if (sQuellZeichensatz_.equals("ISO-8859-1")) {
            encoder = new CharsetEncoder(sQuellZeichensatz_, sZielZeichensatz_);
            nStep = 2;
        }
        else {
            // Umweg ueber ISO-8859-1
            decoder = new CharsetDecoder(sQuellZeichensatz_, "ISO-8859-1");
            encoder = new CharsetEncoder("ISO-8859-1", sZielZeichensatz_);
            nStep = 3;
        }
        
        // Both buffers have the same size and every block is written with the length read, so the
        // output has as many bytes as the input.
        byte[] readBuffer = new byte[BUFFER_LENGTH];
        byte[] writeBuffer = new byte[BUFFER_LENGTH];
        
        try {
            FileInputStream input = new FileInputStream(fileSource);
            FileOutputStream output = new FileOutputStream(fileDest);

            int nLen;

            // read returns -1 at end of file, which ends the loop; a short last block is covered
            // by nLen.
            while ((nLen = input.read(readBuffer, 0, BUFFER_LENGTH)) > 0) {
                switch (nStep) {

                case 1:
                    decoder.decode(readBuffer, 0, nLen, writeBuffer);
                    break;

                case 2:
                    encoder.encode(readBuffer, 0, nLen, writeBuffer);
                    break;

                case 3:
                    // Step 3 decodes into writeBuffer, encodes that back into readBuffer and
                    // copies it over, so the shared write below always uses writeBuffer.
                    decoder.decode(readBuffer, 0, nLen, writeBuffer);
                    encoder.encode(writeBuffer, 0, nLen, readBuffer);
                    System.arraycopy(readBuffer, 0, writeBuffer, 0, nLen);
                    break;
                    
                }
                output.write(writeBuffer, 0, nLen);
            }
            
            output.flush();
            output.close();
            input.close();
        }
        catch (IOException ex) {
            throw new XPMException("Fehler beim Konvertieren der Datei: "
                                    + ex.getMessage());
        }
    }
    
    /**
     * Konvertiert eine Datei in den Ziel-Charset.
     * 
     * @param fileSource - Die Quell-Daei
     * @param fileDest - Die Ziel-Datei
     * 
     * @throws XPMException - Fehler bei der Konvertierung
     */
    public void convertISO8859_15(final File fileSource, final File fileDest)
    throws XPMException {

        // Here encode returns how many bytes it produced, unlike convert, where each block keeps
        // its length.
        ISO8859_15Encoder encoder =
                new ISO8859_15Encoder("ISO-8859-15", sZielZeichensatz_);
        
        byte[] readBuffer = new byte[BUFFER_LENGTH];
        // die Ausgabe kann laenger als die Eingabe werden
        byte[] writeBuffer = new byte[2 * BUFFER_LENGTH];
        
        try {
            FileInputStream reader = new FileInputStream(fileSource);
            FileOutputStream writer = new FileOutputStream(fileDest);

            int nLen;

            while ((nLen = reader.read(readBuffer, 0, BUFFER_LENGTH)) > 0) {
                // nNewLen may exceed nLen; the output buffer holds up to 2 * 16384 = 32768 bytes
                // per block.
                int nNewLen = encoder.encode(readBuffer, 0, nLen, writeBuffer);
                writer.write(writeBuffer, 0, nNewLen);
            }
            
            writer.flush();
            writer.close();
            reader.close();
        }
        catch (IOException ex) {
            throw new XPMException("Fehler beim Konvertieren der Datei: "
                                    + ex.getMessage());
        }
    }
    
    /**
     * Die Konvertierung kann die Zeilenlängen verändern.
     * Damit dies auch in den Längen-Kennungen berücksichtigt wird, müssen wir
     * die ganze Datei noch einmal lesen. Dabei wird auch das Feld 9106
     * auf den Ziel-Zeichensatz gesetzt.
     * 
     * @param fileSource
     * @throws XPMException
     */
    public void berichtige(final File fileSource)
    throws XPMException {
        
        // One ADTFeldData is reused and re-initialized for each line.
        ADTFeldData adtLine = new ADTFeldData();
        // The corrected copy goes to a .tmp file beside the converted one, e.g. "A1.con" becomes
        // "A1.con.tmp", and replaces it at the end.
        File fileDest = new File(fileSource.getParent(), fileSource.getName()
                + ".tmp");
        // Ensures only the first line with Kennung 9106 gets the new charset code; later 9106
        // lines are copied unchanged.
        boolean bAenderung = true;
        
        try {
            // ISO-8859-1 maps each byte to one char and back, so bytes of any charset pass through
            // unchanged and a line's char count equals its byte count.
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(fileSource), "ISO-8859-1"));
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fileDest), "ISO-8859-1"));
        
            String sLine;
            
            while ((sLine = reader.readLine()) != null) {
                adtLine.init(sLine);
                
                if (bAenderung && adtLine.getKennung().equals("9106")) {
                    bAenderung = false;
                    adtLine.setInhalt(Charset.getCode(sZielZeichensatz_));
                }
                
                // The new prefix is the length of the line as read plus 2 for the CR LF written
                // after it, e.g. a 15-character line gets "017"; the Kennung and Inhalt from
                // adtLine follow.
                writer.write(formatInt3_.format(sLine.length() + 2));
                writer.write(adtLine.getKennung());
                writer.write(adtLine.getInhalt());
                // Every line is ended with CR LF, whatever line ending the input used.
                writer.write("\r\n");
            }
            writer.flush();
            writer.close();
            reader.close();
            
            // The original is removed before renameTo, since renaming onto an existing file fails
            // on some platforms; a failure of either step is only logged, and the .tmp file then
            // stays.
            if (!fileSource.delete()) {
                logger_.error("Die Datei '"
                        + fileSource.getName()
                        + "' konnte nicht gel\u00ef\u00bf\u00bdscht werden.");
            }
            
            if (!fileDest.renameTo(fileSource)) {
                logger_.error("Die Datei '"
                        + fileDest.getName()
                        + "' konnte nicht in '"
                        + fileSource.getName()
                        + "' umbenannt werden.");
            }
        }
        catch (IOException ex) {
            throw new XPMException("Fehler beim Berichtigen der Zeilenl\u00ef\u00bf\u00bdngen der Datei: "
                                    + ex.getMessage());
        }
    }

    /**
     * Generiert die neue Datei.
     * 
     * Wenn die Ziel-Angabe eine Datei ist, ist die neue Datei der
     * Ziel-Name.
     * 
     * Sonst wird bei einem Standardnamen das erste Zeichen des Namens
     * der Quell-Datei durch den Code des neuen Zeichensatzes ersetzt.
     * 
     * @param fileSource
     * @return File
     */
    public File getNewFile(final File fileSource) {

        File newDir = null;
        
        // Without -z the output goes into the source directory, or into the single file's own
        // directory.
        if (fileDest_ == null) {
            if (fileSource_.isDirectory()) {
                newDir = fileSource_;
            }
            else {
                newDir = fileSource.getParentFile();
            }
        }
        else if (fileDest_.isDirectory()) {
            newDir = fileDest_;
        }
        else {
            // A -z path that is not an existing directory is the output file itself, whatever the
            // source name; parseOpt already stopped a directory source with such a target.
            return fileDest_;
        }
        
        // For a standard name the first character is replaced by the target's file code, e.g.
        // "A1.con" becomes Charset.getFileCode(target) followed by "1.con".
        if (bStandardName_) {
            return new File(newDir,
                            Charset.getFileCode(sZielZeichensatz_)
                            + fileSource.getName().substring(1));
        }
        else if (fileDest_ != null
             && fileDest_.isDirectory()
             && bNamenBeibehalten_
             && !fileDest_.toPath().toAbsolutePath().normalize().equals(fileSource.toPath().toAbsolutePath().normalize().getParent())) {
            // -b together with a target directory other than the source's own keeps the name
            // unchanged.
            return new File(fileDest_, fileSource.getName());
        }
        else {
            // Non-standard names get the target charset name appended, e.g. "daten.con" converted
            // to IBM becomes "daten.conIBM"; this also holds with -b when no separate target
            // directory is set.
            return new File(newDir, fileSource.getName()
                                           + sZielZeichensatz_);
        }
    }
}
