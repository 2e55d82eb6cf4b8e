/*
 * Turns a semicolon-separated text file into an XML key table. main sets up logging and locale,
 * parseOpt fills the option fields and the two file paths, and doIt then streams the CSV line by
 * line into the XML file. Each data row yields one key, taken from a chosen 1-based column or the
 * first, and, outside the -u format, a value from a chosen column, from the second, or from
 * columns 5 to 7 in -v mode. The XML is written as plain text, and it is checked against a schema
 * afterwards only when -s was given.
 */
package de.pridatix.xpm.core.converter;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeLog;
import de.pridatix.xpm.core.util.SchemaUtil;

import gnu.getopt.Getopt;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Locale;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class CSV2XML {
	private final static String cPROGRAMM = "CSV2XML";
	private final static Logger logger_ = LogManager.getLogger(CSV2XML.class);
	private String sCSVDatei_;
	private String sXMLDatei_;
	private String sSchemaDatei_;
	private boolean bStandard_ = false;
	private boolean bVDX_ = false;
	/**
	 * These are 1-based column numbers from -k and -w. The value -1 means the key falls back to
	 * the first column and the value to the second.
	 */
	private int nKeyColumn_ = -1;
	private int nValueColumn_ = -1;
	
	/**
	 * Main-Methode des Programms.
	 *  
	 * @param args
	 */
	@SuppressWarnings("deprecation")
    public static void main(String[] args)
	{
		int res = 0;
		
		AusgabeLog.initLogger(false);
		
		// With fewer than two arguments only the help text is printed, and main returns without
		// calling System.exit.
		if(args.length < 2 || args[0] == null || args[1] == null)
		{
			usage(cPROGRAMM);
		}
		else
		{
			long nStart = 0;
			long nStop = 0;
			try
			{
				nStart = Calendar.getInstance().getTimeInMillis();
				Locale.setDefault( new Locale( "de", "DE" ));
								
				CSV2XML converter = new CSV2XML();
				converter.parseOpt(cPROGRAMM, args);
				
				File file = new File(converter.sCSVDatei_);
				logger_.info("Konvertiere '"+file.getName()+"' ...");
				converter.doIt();

				nStop = Calendar.getInstance().getTimeInMillis();
				logger_.info("Dauer in Sekunden: " + ((nStop-nStart)/1000));
			}
			catch(XPMException ex)
			{
				logger_.error("Fataler Fehler: " + ex.getMessage());
				ex.printStackTrace();
				// The exit status is the exception's own error code, for example 51 when doIt hits
				// an I/O error; any other exception gives status 2.
				res = ex.getErrorCode();
			}
			catch (Exception ex)
			{
				logger_.error("Java Exception: " + ex.getMessage());
				ex.printStackTrace();
				res = 2;
			}

			logger_.info("Konvertierung beendet, Status: " + res);

			System.exit(res);
		}
	}

	static void usage(String prog)
	{
		logger_.info("Konvertiert CSV-Dateien in XML-Schlüsseldateien für XPM");
		logger_.info("Aufruf:   " + prog + " [Optionen] <CSV-Datei> <XML-Datei>");
		logger_.info("Optionen: -k <Spalte>  Spalte mit dem Schlüssel");
		logger_.info("          -s <XML-Schema>  XML-Schemadatei");
		logger_.info("          -u Ausgabeformat ist das XML-Format der KBV UBEP-Schlüsseltabellen");
		logger_.info("          -v VDX-spezifische Generierung (Wert = Spalte 5, 6 und 7");
		logger_.info("          -w <Spalte>  Spalte mit dem Wert");
		logger_.info("          -h Ausgabe dieses Hilfetextes");
	}
	
	void parseOpt(String prog, String[] args)
	{
		int opt;
		// A colon after k, s and w means those options take an argument. setOpterr(false) silences
		// Getopt's own messages, so unknown options reach the default branch and are reported
		// here.
		Getopt g = new Getopt(prog, args, "hk:s:uvw:");
		g.setOpterr(false);

		while ((opt = g.getopt()) != -1)
		{
			switch (opt)
			{
				case 's':
					sSchemaDatei_ = g.getOptarg();
					break;
				case 'k':
					try
					{
						nKeyColumn_ = Integer.parseInt(g.getOptarg());
					}
					catch(NumberFormatException ex)
					{
						logger_.error("Fehlerhafte Kommandozeile: Der Parameter -k bezeichnet die Spalte der CSV-Datei und muss nummerisch sein!");
						usage(prog);
						System.exit(9);
					}
					break;
				case 'w':
					try
					{
						nValueColumn_ = Integer.parseInt(g.getOptarg());
					}
					catch(NumberFormatException ex)
					{
						logger_.error("Fehlerhafte Kommandozeile: Der Parameter -w bezeichnet die Spalte der CSV-Datei und muss nummerisch sein!");
						usage(prog);
						System.exit(9);
					}
					break;
				case 'u':
					bStandard_ = true;
					break;
				case 'v':
					bVDX_ = true;
					break;
				case 'h':
					usage(prog);
					System.exit(0);
					break;
				default:
					logger_.error("Fehlerhafte Kommandozeile: Unbekannte Option '-" + (char) g.getOptopt() + "'");
					usage(prog);
					System.exit(9);
			}
		}
		// Exactly two operands must follow the options. For "-k 2 a.csv b.xml", getOptind() is 2
		// and the length is 4, so 3 >= 4 and 4 < 4 are both false, and a.csv and b.xml are taken.
		if(g.getOptind() + 1 >= args.length)
		{
			logger_.error("Fehlerhafte Kommandozeile: Die CSV-Datei bzw. die XML-Datei fehlt.");
			usage(prog);
			System.exit(9);
		}
		if(g.getOptind() + 2 < args.length)
		{
			logger_.error("Fehlerhafte Kommandozeile: Mehr als eine CSV- und eine XML-Datei angegeben.");
			usage(prog);
			System.exit(9);
		}
		
		sCSVDatei_ = args[g.getOptind()];
		sXMLDatei_ = args[g.getOptind()+1];
	}
	
	public void doIt() throws XPMException
	{
		try
		{
			File file = new File(sCSVDatei_);
			BufferedReader reader = new BufferedReader(new FileReader(file, StandardCharsets.ISO_8859_1));
			String sLine;
			String sSchlüssel;
			String sWert;

			// Kopfzeile ueberspringen
			reader.readLine();

			BufferedWriter writer = new BufferedWriter(new FileWriter(sXMLDatei_, StandardCharsets.ISO_8859_1));
			writer.write("<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>");
			if(bStandard_)
			{
				writer.write("\n<kbvtab:keytab xmlns:kbvtab=\"http://www.pridatix.de/ns/kbvspectab\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.pridatix.de/ns/kbvspectab\nxmlubep_kbvkeytab.xsd\">\n");
			}
			else
			{
				writer.write("\n<keytabs xmlns:xs=\"http://www.w3.org/2001/XMLSchema\" xmlns:ehd=\"urn:ehd/001\" xmlns=\"urn:ehd/001\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"keytabs.xsd\">\n");
				writer.write("\t<keytab S=\"1.2.276.0.76.5.xxx\" SN=\""+file.getName()+"\" SV=\"1.00\">\n");
			}
			
			while ( (sLine = reader.readLine()) != null)
			{
				// split drops trailing empty strings, so "a;b;;" yields two columns. Rows with
				// fewer than two columns, including blank lines, are skipped.
				String[] columns = sLine.trim().split(";");
				if( columns == null || columns.length < 2)
					continue;
				
				// A configured column is used only if the row has that many columns; shorter rows
				// fall back to the first column, so -k 3 on "a;b" takes "a".
				if(nKeyColumn_ != -1 && columns.length >= nKeyColumn_)
					sSchlüssel = columns[nKeyColumn_-1].trim();
				else
					sSchlüssel = columns[0].trim();
				if(bVDX_)
				{
					// In -v mode keys are left-padded with zeros to five characters, so "42"
					// becomes "00042", while longer keys stay as they are.
					while(sSchlüssel.length() < 5)
						sSchlüssel = "0"+sSchlüssel;
					sWert = getSpalten5_6_7(sLine);
				}
				else
				{
					if(nValueColumn_ != -1 && columns.length >= nValueColumn_)
						sWert = columns[nValueColumn_-1].trim();
					else
						sWert = columns[1].trim();
				}
				// Rows with an empty key or value are dropped. In -v mode this includes rows with
				// fewer than seven semicolons, for which getSpalten5_6_7 returns an empty string.
				if(sSchlüssel.length() == 0 || sWert.length() == 0)
					continue;
				
				// A value that opens with a quote, on a line that does not end with one, continues
				// on the following lines until a line ends with a quote. The first follow-up line
				// is appended directly and later ones after a newline, so "\"ab", "cd", "ef\""
				// gives "\"abcd\nef\"". The quotes stay in the value, and the follow-up lines are
				// consumed here rather than read as rows.
				if(sWert.startsWith("\"") && !sLine.endsWith("\""))
				{
					while ( (sLine = reader.readLine()) != null)
					{
						sWert += sLine;
						if(sLine.endsWith("\""))
							break;
						sWert += "\n";
					}
				}

				// The -u format writes only the key with a fixed validity range; the value is read
				// and checked for emptiness but not written.
				if(bStandard_)
				{
					writer.write("\t<key key=\"");
					writer.write(sSchlüssel);
					writer.write("\" gueltigvon=\"1970-01-01\" gueltigbis=\"2999-12-31\"/>\n");
				}
				else
				{
					writer.write("\t\t<key V=\"");
					writer.write(sSchlüssel);
					writer.write("\" S=\"1.2.276.0.76.5.xxx\" SV=\"1.00\" DN=\"");
					// Only the value passes through getValidAttributeValue; the key is written
					// unchanged.
					writer.write(SchemaUtil.getValidAttributeValue(sWert));
					writer.write("\"/>\n");
				}
				
			}

			if(bStandard_)
			{
				writer.write("</kbvtab:keytab>\n");
			}
			else
			{
				writer.write("\t</keytab>\n</keytabs>\n");
			}
			writer.flush();
			writer.close();
			reader.close();
			
			// Validation runs only after the writer is closed, so it sees the complete file.
			if(sSchemaDatei_ != null)
				SchemaUtil.validate(sXMLDatei_, sSchemaDatei_);
		}
		catch (IOException e)
		{
			// Every I/O failure on either file is reported as error code 51, which main passes to
			// System.exit.
			throw new XPMException("Die Konvertierung ist fehlgeschlagen: " + e.getMessage(), 51);
		}		
	}
	
	/**
	 * Returns columns 5 to 7 of the raw line: the text between the 4th and 7th semicolon, with
	 * ";;" collapsed to ";" and a trailing ";" cut off. For "a;b;c;d;X;;Z;r" the cut is "X;;Z",
	 * giving "X;Z"; for "a;b;c;d;X;Y;;r" it is "X;Y;", giving "X;Y". Column 7 must be followed by
	 * a semicolon, otherwise the result is an empty string.
	 */
	private String getSpalten5_6_7(String sSchlüssel)
	{
		int nCount = 0;
		int nStart = 0;
		
		for(int i=0; i<sSchlüssel.length(); i++)
		{
			switch(sSchlüssel.charAt(i))
			{
				case ';':
					nCount++;
					if(nCount == 4)
						nStart = i+1;
					else if(nCount == 7)
					{
						sSchlüssel = sSchlüssel.substring(nStart, i).replaceAll(";;", ";");
						if(sSchlüssel.endsWith(";"))
							return sSchlüssel.substring(0, sSchlüssel.length()-1);
						else
							return sSchlüssel;
					}
					break;
			}
		}
		return "";
	}

	/**
	 * doIt reads only these fields, so a caller can set the paths and options through these
	 * setters instead of parseOpt.
	 */
	public String getsCSVDatei_() {
		return sCSVDatei_;
	}

	public void setsCSVDatei_(String sCSVDatei_) {
		this.sCSVDatei_ = sCSVDatei_;
	}

	public String getsXMLDatei_() {
		return sXMLDatei_;
	}

	public void setsXMLDatei_(String sXMLDatei_) {
		this.sXMLDatei_ = sXMLDatei_;
	}

	public String getsSchemaDatei_() {
		return sSchemaDatei_;
	}

	public void setsSchemaDatei_(String sSchemaDatei_) {
		this.sSchemaDatei_ = sSchemaDatei_;
	}

	public boolean isbStandard_() {
		return bStandard_;
	}

	public void setbStandard_(boolean bStandard_) {
		this.bStandard_ = bStandard_;
	}

	public boolean isbVDX_() {
		return bVDX_;
	}

	public void setbVDX_(boolean bVDX_) {
		this.bVDX_ = bVDX_;
	}

	public int getnKeyColumn_() {
		return nKeyColumn_;
	}

	public void setnKeyColumn_(int nKeyColumn_) {
		this.nKeyColumn_ = nKeyColumn_;
	}

	public int getnValueColumn_() {
		return nValueColumn_;
	}

	public void setnValueColumn_(int nValueColumn_) {
		this.nValueColumn_ = nValueColumn_;
	}
}
