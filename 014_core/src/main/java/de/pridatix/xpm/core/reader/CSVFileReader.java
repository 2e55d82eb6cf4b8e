package de.pridatix.xpm.core.reader;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.pruefung.DatenPool;
import de.pridatix.xpm.core.util.StringTokenizer;
import de.pridatix.xpm.core.util.XPMStringBuffer;

import java.io.IOException;
import java.io.InputStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Turns CSV lines into an XML character stream under the root "csvdata", so an XML parser can read
 * the file through this Reader.
 */
public class CSVFileReader extends XPMFileReader {
	public static final String cCSV_ROOT = "csvdata";
	
	protected char trennZeichen_;
	private boolean	bHeaderColumn_;			// Satzkennung in einer Spalte?
	private int nIgnoreHeaderLines_;
	
	
	/**
	 * Konstruktor.
	 * 
	 * @param sCSVFileName	der Name der CSV-Datei
	 * @param sSchemaFileName	der Name der Schemadatei
	 * @throws XPMException	wenn die Datei nicht gefunden wurde oder kein Zugriffsrecht besteht
	 */
	public CSVFileReader(String sCSVFileName, String sSchemaFileName) throws XPMException {
		super(sCSVFileName, sSchemaFileName);
	}

	public CSVFileReader(InputStream inputStream, String sSchemaFileName) {
		super(inputStream, sSchemaFileName);
	}

	/**
	 * Initialisieren.
	 * 
	 * @param sSchemaFileName der Name der Schemadatei
	 */
	@Override
	protected void init(String sSchemaFileName) {
		cXML_ROOT = cCSV_ROOT;
		
		// A record id column is assumed only when both header and data record ids are set;
		// otherwise lines are tagged by position as header or root.
		bHeaderColumn_ = sHeaderSatz_ != null && sDatenSatz_ != null;
		//		Test, ob dieser Parameter aus der Konfiguration ausgelesen werden kann,
        //		ansonsten keine Parameter verwenden
        nIgnoreHeaderLines_ = -1;
        String value = DatenPool.getInstance().getString("ignore.csv.header");
        if (value != null) {
            try{
            	nIgnoreHeaderLines_ = Integer.parseInt(value);
            }catch(NumberFormatException ex){
				Logger logger = LogManager.getLogger(CSVFileReader.class);
				logger.warn("Falscher Parameter fuer die Variable 'ignore.csv.header'. Nur Werte goesser gleich 0 erlaubt!");
			}
		}

		// Must run last, since the base init may rely on cXML_ROOT and the fields set above.
		super.init(sSchemaFileName);
	}
	
	/**
	 * Eine bestimmte Anzahl an Zeichen aus der
	 * CSV-Datei lesen.
	 * 
	 * @param cbuf	 Cruffer zum speichern der gelesenen Daten
	 * @param off	 Offsdet, ab dem die Daten in cbuf platziert werden
	 * @param len	 Anzahl an Zeichen, die gelesen werden sollen.
	 * @return 		Anzahl tatsaechlich gelesener Zeichen oder -1.
	 * @throws IOException Fehler beim Lesen
	 */
	@Override
	public final int read(char[] cbuf, int off, int len) throws IOException {
		// solange, bis der Puffer mit Daten aus der
		// CSV Datei gefuellt ist oder das Ende der Datei erreicht ist
		while((sBuffer_.length() < len) && !bEOF_) {
            // At end of input the root element is closed once and bEOF_ stops further reads.
            if (readLine() == null) {
                // Satzkennung fuer End-of-File
                sBuffer_.append("</").append(cCSV_ROOT).append('>');
                bEOF_ = true;        // END OF FILE
                break;
            }
            
            ++nLine_;
            if(sLine_.length() == 0) {
                addMeldung("CSV-LEER", null);     // CSV-LEER: Leere Zeile gefunden
                // Empty, unknown and skipped lines still emit a newline so XML line numbers stay
                // equal to file line numbers.
                sBuffer_.append('\n');
            }
            else {
            	boolean bCheckDelimiter = false;
            	if (bHeaderColumn_) {
	                // Pruefen, was fuer ein Satz das ist
	                if (sLine_.indexOf(sHeaderSatz_) == 0)          sSatz_ = sHeaderSatz_;
	                else if (sLine_.indexOf(sDatenSatz_) == 0)      sSatz_ = sDatenSatz_;
	                else if (sLine_.indexOf(sEndeSatz_) == 0)       sSatz_ = sEndeSatz_;
	                else {
	                    addMeldung("CSV-UNB", sLine_);      // CSV-UNB: Unbekannter Satz gefunden
	                    sBuffer_.append('\n');
	                    continue;
	                }
	                // Field tags take the first three characters of the record id, so ids shorter
	                // than three characters throw here.
	                sFeld_ = sSatz_.substring(0, 3);
            	}
            	else {
            		// Lines 1..nIgnoreHeaderLines_ are dropped; with the default -1 nothing is
            		// dropped.
            		if (nLine_ <= nIgnoreHeaderLines_) {
            			sBuffer_.append('\n');
                        continue;
            		}
            		
            		// Without a skip setting the first line becomes the header; with a positive
            		// setting line 1 was skipped above, so only a setting of 0 makes line 1 a data
            		// row.
            		if (nLine_ == 1 && nIgnoreHeaderLines_ != 0) {
	                   	sSatz_ = "header";
	                	sFeld_ = "hc";
	                }
                	else {
	                	bCheckDelimiter = true;
	                	sSatz_ = "root";
	                	sFeld_ = "rc";
                	}
            	}
                
                sBuffer_.append('<').append(sSatz_).append('>');
                
                // Die einzelnen Feldnummern ermitteln
                StringTokenizer token = new StringTokenizer(sLine_.toString(), trennZeichen_);
            	if (bCheckDelimiter) {
	                XPMStringBuffer shortened_sLine = new XPMStringBuffer(sLine_.toString());
	                // Only the first 60 characters go into the message, e.g. a 100-character line
	                // is shown as 60 characters plus "...".
	                if (shortened_sLine.length() > 60) {
	                    shortened_sLine.setLength(60);
	                    shortened_sLine.append("...");
	                }

	                int delimiters = token.countDelimiters();
	                // n delimiters mean n+1 columns, so n >= nColumns_ is too many and n+1 <
	                // nColumns_ too few.
	                if(delimiters >= nColumns_) {
	                    addMeldung("CSV-COL", shortened_sLine);      // CSV-COL: die Anzahl der Spalten ist groesser als in der Schemadatei angegeben
	                }
	                else if(delimiters+1 < nColumns_) {
	                    addMeldung("CSV-COL2", shortened_sLine);     // CSV-COL2: die Anzahl der Spalten ist kleiner als in der Schemadatei angegeben
	                }
                }

            	int nCounter = 1;
                while (token.hasMoreTokens()) {
                    String str = token.nextToken();
                    // Empty fields get no element but still advance nCounter, so column numbers
                    // match the position in the line.
                    if (str.length() > 0) {
                        sBuffer_.append('<').append(sFeld_).append(nCounter).append('>');
                        // CDATA lets values contain '<' and '&'; a value holding "]]>" would still
                        // end the section early.
                        sBuffer_.append("<![CDATA[").append(str).append("]]>");
                        sBuffer_.append("</").append(sFeld_).append(nCounter).append('>');
                    }
                    ++nCounter;
                }
                sBuffer_.append("</").append(sSatz_).append(">\n");
            }
        }

        // Hands out at most len characters and keeps the rest in sBuffer_ for the next call; the
        // copied part is echoed to outputWriter_ when set.
        if(len <= sBuffer_.length()) {
            sBuffer_.getChars(0, len, cbuf, off);
            if(outputWriter_ != null) outputWriter_.write(cbuf, off, len);
            sBuffer_.delete(0, len);
            return len;
        }
        else {
            len = sBuffer_.length();
            if(0 < len) {
                sBuffer_.getChars(0, len, cbuf, off);
                if(outputWriter_ != null) outputWriter_.write(cbuf, off, len);
                sBuffer_.delete(0, len);
                return len;
            }
        }
        // Reached only once bEOF_ is set and the buffer is empty.
        return -1;           // EOF
	}
}
