package de.pridatix.xpm.core.reader;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.FeldData;

import java.io.IOException;
import java.io.InputStream;

/**
 * Turns fixed-width lines into an XML character stream under the root "fixdata", cutting fields by
 * configured column positions.
 */
public class FIXFileReader extends XPMFileReader {
	public static final String cFIX_ROOT = "fixdata";
	
	protected int[][] aHeaderSatzLen_, aDatenSatzLen_, aEndeSatzLen_, aLen_;
	
	/**
	 * Konstruktor.
	 * 
	 * @param sFIXFileName der Name der FIX-Datei
	 * @param sSchemaFileName der Name der Schemadatei
	 * @throws XPMException wenn die Datei nicht gefunden wurde oder kein Zugriffsrecht besteht
	 */
	public FIXFileReader(String sFIXFileName, String sSchemaFileName) throws XPMException {
		super(sFIXFileName, sSchemaFileName);
	}

	public FIXFileReader(InputStream inputStream, String sSchemaFileName) {
		super(inputStream, sSchemaFileName);
	}

	/**
	 * Initialisieren.
	 * 
	 * @param sSchemaFileName der Name der Schemadatei
	 */
	@Override
	protected void init(String sSchemaFileName) {
		cXML_ROOT = cFIX_ROOT;
		super.init(sSchemaFileName);
	}
	
	/**
	 * Eine bestimmte Anzahl an Zeichen aus der FIX-Datei lesen.
	 * 
	 * @param cbuf Cruffer zum Speichern der gelesenen Daten
	 * @param off Offsdet, ab dem die Daten in cbuf platziert werden
	 * @param len Anzahl an Zeichen, die gelesen werden sollen.
	 * @return Anzahl tatsaechlich gelesener Zeichen oder -1
	 * @throws IOException Fehler beim Lesen der FIX Datei
	 */
	@Override
	public final int read(char[] cbuf, int off, int len) throws IOException {
		// solange, bis der Puffer mit Daten aus der
		// FIX Datei gefuellt ist oder das Ende der Datei erreicht ist
		while((sBuffer_.length() < len) && !bEOF_) {
			if(readLine() == null) {
				sBuffer_.append("</").append(cFIX_ROOT).append('>');
				bEOF_ = true;        // END OF FILE
				break;
			}

			++nLine_;
			if(sLine_.length() == 0) {
				addMeldung("FIX-LEER", null);    // FIX-LEER: Leere Zeile gefunden
				sBuffer_.append('\n');
			}
			else {
				// Pruefen, was fuer ein Satz das ist
				if(sLine_.indexOf(sHeaderSatz_) == 0) {
					sSatz_ = sHeaderSatz_;
					// aLen_ picks the field positions for the record type found by its prefix.
					aLen_ = aHeaderSatzLen_;
				}
				else if(sLine_.indexOf(sDatenSatz_) == 0) {
					sSatz_ = sDatenSatz_;
					aLen_ = aDatenSatzLen_;
				}
				else if(sLine_.indexOf(sEndeSatz_) == 0) {
					sSatz_ = sEndeSatz_;
					aLen_ = aEndeSatzLen_;
				}
				else {
					addMeldung("FIX-UNB", sLine_);      // FIX-UNB: Unbekannter Satz gefunden
					sBuffer_.append('\n');
					// Unknown lines give a message and a newline only, keeping XML line numbers
					// equal to file line numbers.
					continue;
				}

				// Field tags take the first three characters of the record id.
				sFeld_ = sSatz_.substring(0, 3);
				sBuffer_.append('<').append(sSatz_).append('>');

				// Alle Felder des entsprechenden Standards anlegen
				for(int i = 0;i < aLen_.length;++i) {
					// Feldnr
					sBuffer_.append('<').append(sFeld_).append(i+1).append('>');
					// Feld in einen String umwandeln
					if (aLen_[i][0] < sLine_.length()) {
						// Each row holds start and end index; a line ending inside a field gives
						// the rest of the line, and one ending before the start gives an empty
						// element.
						if (aLen_[i][1] < sLine_.length()) sBuffer_.append(new FeldData(null, sLine_.substring(aLen_[i][0], aLen_[i][1])).maskEntities());
						else sBuffer_.append(new FeldData(null, sLine_.substring(aLen_[i][0])).maskEntities());
					}
					sBuffer_.append("</").append(sFeld_).append(i+1).append('>');
				}
				sBuffer_.append("</").append(sSatz_).append(">\n");
			}
		}

		// nun noch schauen, ob wir fertig sind
		if(len <= sBuffer_.length()) {
			// statt Alles zu kopieren, lassen wir einen
			// Teil im Buffer,des ist effektiver, da Strings
			// in Java unveraenderbar sind
			sBuffer_.getChars(0, len, cbuf, off);
			if(outputWriter_ != null) {
				outputWriter_.write(cbuf, off, len);
			}
			sBuffer_.delete(0, len);
			return len;
		}
		else {
			// wenn das Ende der Datei erreicht wurde, dann
			// einfach den Rest raus hauen
			len = sBuffer_.length();
			if (0 < len) {
				sBuffer_.getChars(0, len, cbuf, off);
				if(outputWriter_ != null) {
					outputWriter_.write(cbuf, off, len);
				}
				sBuffer_.delete(0, len);
				return len;
			}
		}
		return -1;        // EOF
	}
}
