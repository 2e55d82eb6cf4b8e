/*
 * Gathers the crypto module's run settings from the command line and from an XML configuration
 * file. It also derives the folder and file paths the module uses from those settings. Most
 * settings have two fields: a command-line value and an XML value. Their getters return the
 * command-line value when it is set, fall back to the XML value, and some fall back further to a
 * built-in default. The expected order of calls is setArbeitsmodi, then getParameters (command
 * line, XML, %name% substitution), then checkParameters. Several getters, and every check in
 * checkParameters, use the Arbeitsmodi object, so it must be set first.
 */
package de.pridatix.xkm;

import de.pridatix.xkm.arbeitsmodus.Arbeitsmodi;
import de.pridatix.xkm.arbeitsmodus.Arbeitsmodus;
import de.pridatix.xkm.protokoll.AusgabeFormat;
import de.pridatix.xkm.utils.Tool;
import de.pridatix.xkm.xml.XMLConfigFile;

import gnu.getopt.Getopt;

import java.io.File;
import java.util.ArrayList;

public class Schalter {
	/**
	 * Replaced by a new instance on every parseKonfigurationsXML call, so it always holds the most
	 * recently loaded file. It stays null until that method runs.
	 */
	public XMLConfigFile xcf = null;
	/**
	 * Dereferenced without a null check by checkParameters, getQuelle, getZiel, getArbeitsModusN
	 * and the key file methods, so setArbeitsmodi must have been called before any of them.
	 */
	private Arbeitsmodi m_Arbeitsmodi;
	private int m_nArbeitsModus = 0;
	/**
	 * Command-line values. Null means the option was not given, and the matching getter then falls
	 * back to the XML field.
	 */
	private String m_sQuellPfad, m_sVerschluesselt, m_sEntschluesselt, m_sAusschuss;
	private String m_sBearbeitetVerschluesselt, m_sBearbeitetEntschluesselt, m_sSystemPfad;
	private String m_sProtokollDatei, m_sSchluesselpfad, m_sExternModiDatei, m_sArbeitsModus, m_sKonfigDialog;
	private String m_sDiskette;
	private String m_sKonfigDatei, m_sProtokollFormat;

	private String
	m_sPruefinfo,
	m_sPaketgroesse;

	private boolean
	m_bServerModus,
	m_bEinzelLaufVerzeichnis,
	m_bLoeschModus;

	private boolean m_bDiskettenpruefung; // default: true --> soll heissen, dass geprueft wird!

	private String m_sTempDir;

	private String m_sAbrechnungsKomprimierung;

	// Hier unten sind die XML - Schalter. Wenn ein Schalter auf der
	// Kommandozeile gesetzt ist, hat er Vorrang, sonst wird der
	// XML - Schalter benutzt.
	private String m_sQuellpfadXML, m_sVerschluesseltXML, m_sEntschluesseltXML, m_sAusschussXML;
	/**
	 * Filled by parseKonfigurationsXML and then rewritten by abgleichMitUmgebungsvariablen. A null
	 * here means getSchalter returned nothing for that element, which the mandatory-element checks
	 * report as not found.
	 */
	private String m_sBearbeitetVerschluesseltXML, m_sBearbeitetEntschluesseltXML, m_sSystempfadXML;
	private String m_sProtokollDateiXML, m_sSchluesselpfadXML, m_sExternModiDateiXML, m_sArbeitsModusXML;
	private String m_sPruefinfoXML, m_sPaketgroesseXML, m_sKonfigDialogXML, m_sDisketteXML;
	private String m_sProtokollFormatXML;
	private String m_sTempDirXML;
	private String m_sAbrechnungsKomprimierungXML;

	public Schalter() {
	}

	public void setArbeitsmodi(Arbeitsmodi arbeitsmodi) {
		m_Arbeitsmodi = arbeitsmodi;
	}

	/**
	 * Stellt sicher dass der uebergebene Pfad auf "/" endet.
	 * @param sPfad Verzeichnisname, ohne  "/" am Ende.
	 * @return Verzeichnisname, mit "/" am Ende.
	 */
	private String addSlash(String sPfad) {
		// Null passes through, so getters for unset paths still return null instead of the string
		// "null/".
		if(sPfad == null)
			return null;
		// Either separator counts as a trailing slash. For example, "C:\\daten\\" and "out/" are
		// returned unchanged, while "out" becomes "out/".
		return (!sPfad.endsWith("\\") && !sPfad.endsWith("/")) ? sPfad + "/" : sPfad;
	}

	/**
	 * Liest Konfigurationsdatei und Parameter ein.
	 * <B><I>Nur das File wird gelesen, Schalter oder Parameter werden hier nur bereitgestellt.
	 * Konsequenzen (Schalteraktivierungen, Folgeaktionen, Fehlerausgaben, usw) werden von den
	 * aufrufenden Funktionen bearbeitet.</I></B>
	 *
	 * @return Zurueck zum aufrufenden System. 0 ok, > 0 nicht ok
	 * @throws XKMException Fehler die im Aufrufkontext verwertet und angezeigt werden koennen.
	 */
	public int getParameters(String[] args) throws XKMException {
		/////////////////////////
		// defaults setzen
		m_bDiskettenpruefung = true;
		/////////////////////////

		if(args != null)
			parseKommandozeile("Kryptomodul", args);
		parseKonfigurationsXML(getKonfigDatei()); // Kommandozeile zuerst, damit eine per -c angegebene Konfigurationsdatei gelesen wird.
		// Substitution runs only after the XML is loaded and touches only the XML fields.
		// Command-line values are used exactly as typed.
		abgleichMitUmgebungsvariablen();
		// Always 0. Failures arrive as XKMException from the XML steps, or end the process inside
		// parseKommandozeile.
		return 0;
	}

	/**
	 * Prueft die Schalter - Parameter.
	 * @return Zurueck zum aufrufenden System. 0 ok, > 0 nicht ok
	 * @throws XKMException Fehler die im Aufrufkontext verwertet und angezeigt werden koennen.
	 */
	public int checkParameters() throws XKMException {
		// Must run after getParameters, because every check reads values loaded there, and the
		// mode check needs m_Arbeitsmodi.
		pruefeSchalterInhalte();
		return 0;
	}

	/**
	 * Prueft Existenz einer Datei.
	 * Im Fehlerfall wird eine Exception geworfen.
	 * @param 	sDateiName Name der zu pruefenden Datei
	 * @throws 	XKMException Wenn Datei nicht vorhanden ist oder die Pruefung fehlschlaegt.
	 */
	public void pruefeDateiExistiert(String sDateiName) throws XKMException {
		// The catch also receives the XKMException thrown inside the try, so both a missing file
		// and any other failure produce the same code-3 message. File.isFile is false for
		// directories, so a folder name is rejected as well.
		try {
			File f = new File(sDateiName);
			if(!f.isFile()) {
				throw new XKMException(  3,  "Konfigurationsfehler. Datei '" + Tool.shortenFilename(sDateiName, 32) + "' nicht gefunden");
			}
		}
		catch(Exception e) {
			throw new XKMException( 3,  "Konfigurationsfehler. Datei '" + Tool.shortenFilename(sDateiName, 32) +"' nicht gefunden" );
		}
	}

	/*
	 * Prueft ob eine Schluesseldatei vorhanden ist
	 */
	public boolean schluesseldateiExists(int index) {
		// File.exists is also true for a directory, so this only tests that something is present
		// at the built path.
		return new File( this.getSchluesseldateiName(index) ).exists();
	}

	/*
	 * Prueft ob eine Schluesseldatei vorhanden ist
	 */
	public boolean schluesseldateiExists() {
		// The assert is only evaluated when assertions are enabled (-ea). Without them an index of
		// 0 is passed through unchecked.
		assert(m_Arbeitsmodi.getModusIndex() != 0);
		return new File( this.getSchluesseldateiName(m_Arbeitsmodi.getModusIndex()) ).exists();
	}

	private void usage(String prog) {
		System.out.println("Aufruf:   " + prog + " [Optionen]");
		System.out.println("");
		System.out.println("      -c      Name der Konfigurationsdatei");
		System.out.println("      -m      Arbeitsmodus festlegen");
		System.out.println("      -s      Servermodus aktivieren");
		System.out.println("      -e      Einzellauf Verzeichnis aktivieren");
		System.out.println("      -l      Loeschmodus aktivieren");
		System.out.println("      -f      Name des Quellpfad");
		System.out.println("      -v      Name des Verschluesselungspfad");
		System.out.println("      -t      Name des Entschluesselungspfad");
		System.out.println("      -a      Name des Ausschusspfad");
		System.out.println("      -x      Name des Pfads fuer Bearbeitet-Verschluesselte Dateien");
		System.out.println("      -y      Name des Pfads fuer Bearbeitet-Entschluesselte Dateien");
		System.out.println("      -p      Name der Datei fuer Protokollausgabe");
		System.out.println("      -z      Name des Pfads fuer Systemverarbeitung");
		System.out.println("      -u      Name des Pfads fuer benutzerdefinierte Schluessel");
		System.out.println("      -k      Name der Datei fuer benutzerdefinierte Arbeitsmodi");
		System.out.println("      -d      Diskettenmodus ein- bzw. ausschalten ('Ja', 'Nein')");
		System.out.println("      -o      Konfigurations-Dialog ein- bzw. ausschalten ('Ja', 'Nein')");
		System.out.println("      -j      Temporäre Daten ('system/work') in anderem Pfad ablegen");
		System.out.println("      -r      Protokollformat setzen ('PDF', 'XLS', ...)");
		System.out.println("      -g      Paketgroesse setzen");
		System.out.println("      -i      Pruefinfo-Datei setzen");
		System.out.println("      -n      Disketten-Pruefung unterbinden");
		System.out.println("      -q      Abrechnungskomprimierung ein- bzw. ausschalten ('Ja', 'Nein')");
		System.out.println("      -h      Dieser Hilfetext");
	}

	/**
	 * Parst Daten aus der Kommandozeile
	 * @param prog
	 * @param args
	 * @throws XKMException
	 */
	private void parseKommandozeile(String prog, String args[]) throws XKMException {
		int c;
		// The leading ':' makes a missing argument return ':', which goes to the default branch
		// and exits with 3. '?' for unknown options also goes to the default branch and exits
		// with 3 after printing usage. -n and -s/-e/-l take no argument.
		Getopt g = new Getopt(prog, args, ":hc:self:m:k:p:z:a:v:t:u:d:o:r:g:i:nq:j:x:y:");

		// Stops Getopt from printing its own error text, so the only message the user sees is the
		// one printed in the default branch.
		g.setOpterr(false);
		// Getopt returns -1 after the last option. Leftover non-option arguments are not read by
		// this loop.
		while ((c = g.getopt()) != -1) {
			switch (c) {
			case 'h':
				// System.exit ends the JVM, so the following break is never reached.
				usage(prog);
				System.exit(0);
				break;
			case 'c':
				// Only records the name. The file is loaded later, when getParameters calls
				// getKonfigDatei.
				setKonfigDatei(g.getOptarg());
				break;
			case 's':
				setServerModus(true);
				break;
			case 'e':
				setEinzelLaufVerzeichnis(true);
				break;
			case 'l':
				setLoeschModus(true);
				break;
			case 'f':
				setQuellpfad(g.getOptarg());
				break;
			case 'v':
				setVerschluesseltpfad(g.getOptarg());
				break;
			case 't':
				setEntschluesseltpfad(g.getOptarg());
				break;
			case 'a':
				setAusschusspfad(g.getOptarg());
				break;
			case 'x':
				setBearbeitetVerschluesselung(g.getOptarg());
				break;
			case 'y':
				setBearbeitetEntschluesselung(g.getOptarg());
				break;
			case 'p':
				setProtokollDatei(g.getOptarg());
				break;
			case 'z':
				setSystempfad(g.getOptarg());
				break;
			case 'u':
				setSchluesselpfad(g.getOptarg());
				break;
			case 'k':
				setExternArbeitsmodi(g.getOptarg());
				break;
			case 'd':
				// Stored raw. Whether it is 'ja' or 'nein' is checked only in
				// pruefeSchalterInhalte, as for the other text options here.
				setDiskette(g.getOptarg());
				break;
			case 'o':
				setKonfigDialog(g.getOptarg());
				break;
			case 'm':
				setArbeitsModus(g.getOptarg());
				break;
			case 'r':
				setProtokollFormat(g.getOptarg());
				break;
			case 'g':
				setPaketgroesse(g.getOptarg());
				break;
			case 'i':
				setPruefinfo(g.getOptarg());
				break;
			case 'n':
				// -n is the only place that clears the floppy check, which getParameters sets to
				// true before parsing.
				setDiskettenpruefung(false);
				break;
			case 'j':
				setTempDir(g.getOptarg());
				break;
			case 'q':
				setAbrechnungskomprimierung(g.getOptarg());
				break;
			case '?':
			default:
				// getOptopt returns the offending option character. In the ':' case this is the
				// option that lacked its argument, for example 'c' for a bare -c.
				System.err.println("\nFehlerhafte Kommandozeile: Unbekannte oder falsch verwendete Option \"-"+(char)g.getOptopt()+"\"\n"+
						"Es konnte keine Verarbeitung durchgefuehrt werden!\n");

				usage(prog);
				// Exit code 3 matches the code carried by the configuration XKMExceptions in this
				// class.
				System.exit(3);
			}
		}
	}

	public void parseKonfigurationsXML(String sKonfigDatei) throws XKMException {
		// The new instance replaces xcf even if the existence check or a mandatory-element check
		// below throws.
		xcf = new XMLConfigFile();

		// Existence is checked before load, so a missing file gives a code-3 error with a
		// shortened name rather than a failure inside load.
		pruefeDateiExistiert(sKonfigDatei);
		xcf.load(sKonfigDatei);
		// Each value is stored as returned. Only Paketgroesse is trimmed, in its setter.
		setQuellpfadXML(xcf.getSchalter("Quelle"));
		setVerschluesseltpfadXML(xcf.getSchalter("Verschluesselt"));
		setEntschluesseltpfadXML(xcf.getSchalter("Entschluesselt"));
		setAusschusspfadXML(xcf.getSchalter("Ausschuss"));
		setBearbeitetVerschluesselungXML(xcf.getSchalter("Bearbeitet_Verschluesselung"));
		setBearbeitetEntschluesselungXML(xcf.getSchalter("Bearbeitet_Entschluesselung"));
		setSystemPfadXML(xcf.getSchalter("System"));
		setProtokollDateiXML(xcf.getSchalter("Protokolldatei"));
		setExternModiDateiXML(xcf.getSchalter("Schluesseldatei"));
		setArbeitsModusXML(xcf.getSchalter("Arbeitsmodus"));
		setPruefinfoXML(xcf.getSchalter("Pruefinfo"));
		setDisketteXML(xcf.getSchalter("Diskette"));
		setPaketgroesseXML(xcf.getSchalter("Paketgroesse"));
		setKonfigDialogXML(xcf.getSchalter("KonfigDialog"));
		setSchluesselpfadXML(xcf.getSchalter("Schluesselpfad"));
		setProtokollFormatXML(xcf.getSchalter("Protokollformat"));
		setAbrechnungskomprimierungXML(xcf.getSchalter("Abrechnungskomprimierung"));
		setTempDirXML(xcf.getSchalter("Temp"));

		// Only these five elements are mandatory. They are required even when the command line
		// supplies the same setting, for example -f does not excuse a missing 'Quelle'.
		if(getQuellpfadXML() == null) {
			throw new XKMException(3, "Konfigurationsfehler: Element 'Quelle' nicht gefunden.");
		}
		if(getVerschluesseltpfadXML() == null) {
			throw new XKMException(3, "Konfigurationsfehler: Element 'Verschluesselt' nicht gefunden.");
		}
		if(getEntschluesseltpfadXML() == null) {
			throw new XKMException(3, "Konfigurationsfehler: Element 'Entschluesselt' nicht gefunden.");
		}
		if(getAusschusspfadXML() == null) {
			throw new XKMException(3, "Konfigurationsfehler: Element 'Ausschuss' nicht gefunden.");
		}
		if(getArbeitsModusXML() == null) {
			throw new XKMException(3, "Konfigurationsfehler: Element 'Arbeitsmodus' nicht gefunden.");
		}
	}

	/**
	 * Each listed XML value goes through getUmgebungsvariable once and the result is written back,
	 * so later getters see the substituted text.
	 */
	private void abgleichMitUmgebungsvariablen() throws XKMException {
		// Alle Werte aus der XML Datei genau unter die Lupe nehmen
		// und Komponenten wie %USERNAME% aufloesen.
		setQuellpfadXML( getUmgebungsvariable(getQuellpfadXML()) );
		setVerschluesseltpfadXML( getUmgebungsvariable(getVerschluesseltpfadXML()) );
		setEntschluesseltpfadXML( getUmgebungsvariable(getEntschluesseltpfadXML()) );
		setAusschusspfadXML( getUmgebungsvariable(getAusschusspfadXML()) );
		setSystemPfadXML( getUmgebungsvariable(getSystemPfadXML()) );
		setProtokollDateiXML( getUmgebungsvariable(getProtokollDateiXML()) );
		setExternModiDateiXML( getUmgebungsvariable(getExternModiDateiXML()) );
		setArbeitsModusXML( getUmgebungsvariable(getArbeitsModusXML()) );
		setPruefinfoXML( getUmgebungsvariable(getPruefinfoXML()) );
		setDisketteXML( getUmgebungsvariable(getDisketteXML()) );
		setPaketgroesseXML( getUmgebungsvariable(getPaketgroesseXML()) );
		setKonfigDialogXML( getUmgebungsvariable(getKonfigDialogXML()) );
		setSchluesselpfadXML( getUmgebungsvariable(getSchluesselpfadXML()) );
		setProtokollFormatXML( getUmgebungsvariable(getProtokollFormatXML()) );
		setBearbeitetVerschluesselungXML( getUmgebungsvariable(getBearbeitetVerschluesselungXML()) );
		setBearbeitetEntschluesselungXML( getUmgebungsvariable(getBearbeitetEntschluesselungXML()) );
		setTempDirXML( getUmgebungsvariable(getTempDirXML()) );
	}
	private String getUmgebungsvariable(String sString) throws XKMException {
		if(sString == null)
			return null;
		// Example: "%user.home%/xkm" gives nBegin 0, nEnd 10 and the name user.home.
		int nBegin = sString.indexOf("%");
		if(nBegin == -1) return sString; // Kein % gefunden ==> keine Variable
		int nEnd = sString.indexOf("%", nBegin+1);
		if(nEnd == -1) return sString;   // Variable ist nicht in zwei %% eingeschlossen ==> keine Variable

		String sSub = sString.substring(nBegin+1, nEnd);
		// Looks up a JVM system property (for example one set with -D), not an operating-system
		// environment variable via System.getenv.
		String sValue = System.getProperty(sSub);

		// An unknown name only produces a warning. The text is returned unchanged, % signs
		// included.
		if(sValue == null) {
			System.err.println("Warnung: Unbekannte Umgebungsvariable " + sSub);
			return sString;
		}

		String sPrefix = sString.substring(0, nBegin);
		String sSuffix = sString.substring(nEnd+1);

		// Only the first %...% pair is replaced. For "%a%/%b%", the result is the value of a
		// followed by "/%b%".
		return sPrefix + sValue + sSuffix;
	}

	/**
	 * Die Inhalte der verarbeiteten Kommandozeile und der XML Datei werden
	 * geprueft. Die Kommandozeile hat stets Vorrang.
	 * @throws XKMException
	 */
	private void pruefeSchalterInhalte() throws XKMException {

		//***************************************
		//**************************************************
		// Protokolldatei
		//**************************************************
		//***************************************
		if( getProtokollDateiXML() != null ) {
			// Checks the XML value only. Trimming means a value of spaces alone is rejected as
			// well as an empty one.
			if( getProtokollDateiXML().trim().equals("") )
				throw new XKMException( 3, "Parameter oder Schalter 'Protokoll' definiert, aber ohne Wertzuweisung. Bitte Verzeichnis spezifizieren.");
		}
		//***************************************
		//**************************************************
		// Arbeitsmodus
		//**************************************************
		//***************************************
		if(m_Arbeitsmodi.memberOf( getArbeitsModus() ) == false) {
			// getArbeitsModus prefers the -m value over the XML one. Which names are valid is
			// decided entirely by m_Arbeitsmodi.memberOf.
			throw new XKMException( 3, "Unbekannter Arbeitsmodus aktiviert");
		}
		//***************************************
		//**************************************************
		// Systemverzeichnis
		//**************************************************
		//***************************************
		if(getSystemPfadXML() != null) {
			// Like the Protokoll check, this tests the XML value only. A command-line -z value is
			// not checked here.
			if( getSystemPfadXML().trim().equals(""))
				throw new XKMException( 3, "Parameter oder Schalter 'System' definiert, aber ohne Wertzuweisung. Bitte Verzeichnis spezifizieren.");
		}
		//***************************************
		//**************************************************
		// Prüfinfo
		//**************************************************
		//***************************************
		if( getPruefinfo() != null) {
			// Uses the combined getter, so a blank -i value is rejected even when the XML value is
			// fine.
			if( getPruefinfo().trim().equals("") )
				throw new XKMException( 3, "Parameter oder Schalter 'Pruefinfo' definiert, aber ohne Wertzuweisung. Bitte Datei spezifizieren.");
		}
		//***************************************
		//**************************************************
		// Paketgröße
		//**************************************************
		//***************************************
		if( getPaketgroesse() != null ) {
			// Wenn vorhanden Paketgroesse muss eine Zahl oder die Zeichenketten "CD"/"Diskette"/"unbegrenzt" enthalten
			// Paketgroesse darf nicht leer sein
			String sPaketgroesse = getPaketgroesse().trim();
			// The check uses a trimmed copy. The stored value itself is not changed here.
			if(sPaketgroesse.equals("")) {
				throw new XKMException(3, "Parameter oder Schalter 'Paketgroesse' definiert, aber ohne Wertzuweisung. Bitte Paketgroesse spezifizieren.");
			}
			// The word alternatives are case-insensitive, so "cd" or "UNBEGRENZT" pass. Any other
			// text must be accepted by Tool.isParsableToInt.
			if(Tool.isParsableToInt(sPaketgroesse) == false
					&& sPaketgroesse.equalsIgnoreCase("CD") == false
					&& sPaketgroesse.equalsIgnoreCase("Diskette") == false
					&& sPaketgroesse.equalsIgnoreCase("unbegrenzt") == false) {
				throw new XKMException(3, "Ungueltiger Wert zum Parameter oder Schalter 'Paketgroesse'");
			}
		}
		//**************************************************
		//**************************************************
		// Disketten - Modus
		//**************************************************
		//***************************************
		if( getDiskette() != null ) {
			// Wenn vorhanden Schalter Diskette muss "ja" oder "nein" enthalten
			if(  getDiskette().equalsIgnoreCase("ja") == false
					&& getDiskette().equalsIgnoreCase("nein") == false
					)
				throw new XKMException( 3, "Schalter 'Diskette' kann nur mit 'ja' oder 'nein' bewertet werden.");
		}
		//***************************************
		//**************************************************
		// Abrechnungs-Komprimierungs - Modus
		//**************************************************
		//***************************************
		if( m_sAbrechnungsKomprimierung != null ) {
			// Wenn angegeben muss enthalten sein 'ja' oder 'nein'
			if(  m_sAbrechnungsKomprimierung.equalsIgnoreCase("ja") == false
					&& m_sAbrechnungsKomprimierung.equalsIgnoreCase("nein") == false
					)
				throw new XKMException( 3, "Schalter 'Abrechnungskomprimerung' kann nur mit 'ja' oder 'nein' bewertet werden.");
		}
		// The XML value is validated independently of the command-line one, so an invalid XML
		// entry fails even when -q supplies a valid value.
		if( m_sAbrechnungsKomprimierungXML != null ) {
			// Wenn angegeben muss enthalten sein 'ja' oder 'nein'
			if(  m_sAbrechnungsKomprimierungXML.equalsIgnoreCase("ja") == false
					&& m_sAbrechnungsKomprimierungXML.equalsIgnoreCase("nein") == false
					)
				throw new XKMException( 3, "Schalter 'Abrechnungskomprimerung' kann nur mit 'ja' oder 'nein' bewertet werden.");
		}
		//**************************************************
		//**************************************************
		// Quellpfad
		//**************************************************
		//***************************************
		if( getQuelle() == null )
			throw new XKMException( 3, "Fehlende Angabe zum Quellpfad");
		//**************************************************
		//**************************************************
		// Schluesselpfad
		//**************************************************
		//***************************************
		if( getSchluesselpfad() == null )
			throw new XKMException( 3, "Fehlende Angabe zum Schluesselpfad");
		//**************************************************
		//**************************************************
		// Konfigurations Dialog
		//**************************************************
		//***************************************
		if( getKonfigDialog() != null ) {
			// Wenn vorhanden muss enthalten sein 'ja' oder 'nein'
			if(  getKonfigDialog().equalsIgnoreCase("ja") == false
					&& getKonfigDialog().equalsIgnoreCase("nein") == false
					)
				throw new XKMException( 3, "Schalter 'KonfigDialog' kann nur mit 'ja' oder 'nein' bewertet werden.");
		}
		//**************************************************
		// Protokollformat
		//**************************************************
		//***************************************
		if( getProtokollFormat() != null ) {
			// Darf nicht leer sein
			if( getProtokollFormat().trim().equals("") ) {
				// A blank name is rejected before AusgabeFormat is consulted, so the user gets the
				// missing-value message rather than the list of formats.
				throw new XKMException( 3, "Parameter oder Schalter 'Protokollformat' definiert, aber ohne Wertzuweisung.");
			}
			// Name des Formats muss gültig sein

			if( AusgabeFormat.getInstance().istGueltigesFormat(getProtokollFormat()) == false ) {
				// The list of allowed formats is taken from the same AusgabeFormat singleton that
				// performs the check.
				throw new XKMException( 3, "Folgende Protokollformate sind zulaessig: " +
						AusgabeFormat.getInstance().getZulaessigeFormate());
			}
		}
	}

	// ========== getter und setter ========================================================

	public void setSchluesselpfadXML(String sValue) {
		m_sSchluesselpfadXML = sValue;
	}

	public String getSchluesselpfadXML() {
		// The slash is added on read, so the stored value stays as given.
		return addSlash(m_sSchluesselpfadXML);
	}

	public void setSchluesselpfad(String sValue) {
		m_sSchluesselpfad = sValue;
	}

	/**
	 * Liefert den angegebenen Schluesselpfad zurueck.
	 * @return Schluesselpfad
	 */
	public String getSchluesselpfad() {
		// Both sources are slash-normalised. The result is null when neither is set, which
		// pruefeSchalterInhalte reports as missing.
		return ( m_sSchluesselpfad != null ) ? addSlash(m_sSchluesselpfad) : getSchluesselpfadXML();
	}

	public void setProtokollFormat(String sValue) {
		m_sProtokollFormat = sValue;
	}

	public String getProtokollFormat() {
		// No slash and no default; null when neither source is set.
		return ( m_sProtokollFormat != null ) ? m_sProtokollFormat : m_sProtokollFormatXML;
	}

	private void setProtokollFormatXML(String sValue) {
		m_sProtokollFormatXML = sValue;
	}

	private String getProtokollFormatXML() {
		return m_sProtokollFormatXML;
	}

	public void setSystemPfadXML(String sValue) {
		m_sSystempfadXML = sValue;
	}

	public String getSystemPfadXML() {
		// Returned raw. getSystempfad adds the slash and the "System" default.
		return m_sSystempfadXML;
	}

	private void setProtokollDateiXML(String sValue) {
		m_sProtokollDateiXML = sValue;
	}

	private String getProtokollDateiXML() {
		return m_sProtokollDateiXML;
	}

	private String getExternModiDateiXML() {
		return m_sExternModiDateiXML;
	}

	private void setArbeitsModusXML(String sValue) {
		m_sArbeitsModusXML = sValue;
	}

	private String getArbeitsModusXML() {
		return m_sArbeitsModusXML;
	}

	private void setQuellpfadXML(String sValue) {
		m_sQuellpfadXML = sValue;
	}

	private String getQuellpfadXML() {
		return m_sQuellpfadXML;
	}

	private void setPruefinfoXML(String sValue) {
		m_sPruefinfoXML = sValue;
	}

	private String getPruefinfoXML() {
		return m_sPruefinfoXML;
	}

	public void setPruefinfo(String sValue) {
		m_sPruefinfo = sValue;
	}

	public String getPruefinfo() {
		return ( m_sPruefinfo != null ) ? m_sPruefinfo : m_sPruefinfoXML;
	}

	public void setDiskette(String sValue) {
		m_sDiskette = sValue;
	}

	public String getDiskette() {
		return ( m_sDiskette != null ) ? m_sDiskette : m_sDisketteXML;
	}

	private void setDisketteXML(String sValue) {
		m_sDisketteXML = sValue;
	}

	private String getDisketteXML() {
		return m_sDisketteXML;
	}

	/**
	 * Only "ja" (any case) gives true. Null or any other text gives false.
	 */
	public boolean getDisketteB() {
		if(getDiskette() == null)
			return false;
		if(getDiskette().equalsIgnoreCase("ja"))
			return true;
		return false;
	}

	public void setKonfigDialog(String sValue) {
		m_sKonfigDialog = sValue;
	}

	public String getKonfigDialog() {
		return ( m_sKonfigDialog != null ) ? m_sKonfigDialog : m_sKonfigDialogXML;
	}

	private void setKonfigDialogXML(String sValue) {
		m_sKonfigDialogXML = sValue;
	}

	private String getKonfigDialogXML() {
		return m_sKonfigDialogXML;
	}

	/**
	 * Defaults to true. Only "nein" (any case) turns the dialog off, and any other text keeps it
	 * on.
	 */
	public boolean getKonfigDialogB() {
		if(getKonfigDialog() == null)
			return true;
		if(getKonfigDialog().equalsIgnoreCase("nein"))
			return false;
		return true;
	}

	public void setPaketgroesse(String sValue) {
		m_sPaketgroesse = sValue;
	}

	public String getPaketgroesse() {
		return ( m_sPaketgroesse != null ) ? m_sPaketgroesse : m_sPaketgroesseXML;
	}

	private void setPaketgroesseXML(String sValue) {
		m_sPaketgroesseXML = sValue;
		// Only the XML value is trimmed. A -g value is stored exactly as typed.
		if(m_sPaketgroesseXML != null)
			m_sPaketgroesseXML = m_sPaketgroesseXML.trim();	// keine Leerstellen wenn moeglich
	}

	private String getPaketgroesseXML() {
		return m_sPaketgroesseXML;
	}

	/**
	 * Maps the package size to a number. Unset or empty gives -1, "Diskette" gives
	 * Main.cFLOPPYSIZE, "CD" gives Main.cCDROMSIZE, "unbegrenzt" gives 0, and anything else goes
	 * to Long.parseLong, so "1440" gives 1440.
	 */
	public long getPaketgroesseN() {
		// keine Paketgroesse angegeben
		if(getPaketgroesse() == null || getPaketgroesse().equals("")) {
			// The empty-string test matters for the XML value, which the setter trims and can
			// leave empty.
			return -1;
		}
		else { // analysiere den Parameter
			if(getPaketgroesse().equalsIgnoreCase("Diskette")) {
				return Main.cFLOPPYSIZE;
			}
			else if(getPaketgroesse().equalsIgnoreCase("CD")) {
				return Main.cCDROMSIZE;
			}
			else if(getPaketgroesse().equalsIgnoreCase("unbegrenzt")) {
				// 0 is the value returned for no limit, distinct from -1 for no setting.
				return 0;
			}
		}
		// ist wohl eine Zahl
		return Long.parseLong(getPaketgroesse());
	}

	public String getAusschusspfadXML() {
		return addSlash(m_sAusschussXML);
	}

	public void setAusschusspfadXML(String sValue) {
		m_sAusschussXML = sValue;
	}

	public void setAusschusspfad(String sValue) {
		m_sAusschuss = sValue;
	}

	public String getAusschusspfad() {
		// The command-line value is slash-normalised just like the XML one.
		return ( m_sAusschuss != null ) ? addSlash(m_sAusschuss) : getAusschusspfadXML();
	}

	//---
	public void setBearbeitetVerschluesselung(String sValue) {
		m_sBearbeitetVerschluesselt = sValue;
	}
	public void setBearbeitetVerschluesselungXML(String sValue) {
		m_sBearbeitetVerschluesseltXML = sValue;
	}
	public String getBearbeitetVerschluesselung() {
		// The default is a relative path. The XML value replaces it, and the command-line value is
		// applied last so it wins. Unlike the other path getters, no slash is appended.
		String sReturn = "Bearbeitet/Verschluesselung";
		if(m_sBearbeitetVerschluesseltXML != null)
			sReturn = m_sBearbeitetVerschluesseltXML;
		if(m_sBearbeitetVerschluesselt != null)
			sReturn = m_sBearbeitetVerschluesselt;
		return sReturn;
	}
	public String getBearbeitetVerschluesselungXML() {
		return m_sBearbeitetVerschluesseltXML;
	}

	//---
	public void setBearbeitetEntschluesselungXML(String sValue) {
		m_sBearbeitetEntschluesseltXML= sValue;
	}
	public void setBearbeitetEntschluesselung(String sValue) {
		m_sBearbeitetEntschluesselt = sValue;
	}
	public String getBearbeitetEntschluesselung() {
		// Same precedence as getBearbeitetVerschluesselung: default, then XML, then command line.
		String sReturn = "Bearbeitet/Entschluesselung";
		if(m_sBearbeitetEntschluesseltXML != null)
			sReturn = m_sBearbeitetEntschluesseltXML;
		if(m_sBearbeitetEntschluesselt != null)
			sReturn = m_sBearbeitetEntschluesselt;
		return sReturn;
	}
	public String getBearbeitetEntschluesselungXML() {
		return m_sBearbeitetEntschluesseltXML;
	}

	//---

	public String getEntschluesseltpfadXML() {
		return addSlash(m_sEntschluesseltXML);
	}

	public void setEntschluesseltpfadXML(String sValue) {
		m_sEntschluesseltXML = sValue;
	}

	public String getEntschluesseltpfad() {
		return (( m_sEntschluesselt != null ) ? addSlash(m_sEntschluesselt) : getEntschluesseltpfadXML() );
	}

	public void setEntschluesseltpfad(String sValue) {
		m_sEntschluesselt = sValue;
	}

	//---

	public String getVerschluesseltpfadXML() {
		return addSlash(m_sVerschluesseltXML);
	}

	public void setVerschluesseltpfadXML(String sValue) {
		m_sVerschluesseltXML = sValue;
	}

	public String getVerschluesseltpfad() {
		return (( m_sVerschluesselt != null ) ? addSlash(m_sVerschluesselt) : getVerschluesseltpfadXML() );
	}

	public void setVerschluesseltpfad(String sValue) {
		m_sVerschluesselt = sValue;
	}

	//---

	/**
	 * Liefert den angegebenen Quellpfad zurueck.
	 * @return Quellpfad
	 */
	public String getQuelle() {
		// This branch applies only when the path comes from the XML file alone. In a crypt mode it
		// returns the XML 'Quelle' unchanged, without addSlash. In any other mode it returns the
		// encrypted-files path instead.
		if(m_sQuellPfad == null && m_sQuellpfadXML != null) {
            // In XML sind Schalter immer vollstaendig,
            // zwecks Arbeitsmodus. bei Entschluesselung ist
            // bei alleiniger Angabe des Quellpfades immer
            // davon auszugehen, dass dieser der Quellpfad
            // der verschluesselten Dateien ist.
            if ( m_Arbeitsmodi.istCryptModus( getArbeitsModus() ) )
                return m_sQuellpfadXML;
            else
                return getVerschluesseltpfad(); // dann logischerweise die verschl. Dat.
		}
		else {
			// The command-line value is returned as typed, without addSlash. When neither source
			// is set this is null, which pruefeSchalterInhalte reports as a missing source path.
			return m_sQuellPfad;
		}
	}

	//---

	public String getZiel() {
		// Uses the current mode of m_Arbeitsmodi via the no-argument istCryptModus, whereas
		// getQuelle tests the configured mode name.
		if(m_Arbeitsmodi.istCryptModus())
			return getVerschluesseltpfad();
		else
			return getEntschluesseltpfad();
	}

	public void setQuellpfad(String sQuellpfad) {
		m_sQuellPfad = sQuellpfad;
	}

	public boolean getServerModus() {
		return m_bServerModus;
	}

	public void setServerModus(boolean bValue) {
		m_bServerModus = bValue;
	}

	public boolean getEinzelLaufVerzeichnis() {
		return m_bEinzelLaufVerzeichnis;
	}

	public void setEinzelLaufVerzeichnis(boolean bValue) {
		m_bEinzelLaufVerzeichnis = bValue;
	}

	public void setDiskettenpruefung(boolean bValue) {
		m_bDiskettenpruefung = bValue;
	}

	public boolean getDiskettenpruefung() {
		return m_bDiskettenpruefung;
	}

	public void setAbrechnungskomprimierung(String sValue) {
		m_sAbrechnungsKomprimierung = sValue;
	}

	/**
	 * Liefert Pfad fuer temporaere Dateien zurueck.
	 * @return Der in der XML-Datei angegebene Pfad oder der Schalter von der
	 * Kommandozeile oder null, wenn keiner angegeben wurde.
	 */
	public String getTempDir() {
		// Only the command-line value is slash-normalised. The XML value is returned as stored,
		// and the result is null when neither is set.
		return (( m_sTempDir != null ) ? addSlash(m_sTempDir) : getTempDirXML() );
	}
	public void setTempDir(String string) {
		m_sTempDir = string;
	}
	public String getTempDirXML() {
		return m_sTempDirXML;
	}
	public void setTempDirXML(String string) {
		m_sTempDirXML = string;
	}

	public void setAbrechnungskomprimierungXML(String sValue) {
		m_sAbrechnungsKomprimierungXML = sValue;
	}

	public boolean getAbrechnungsKomprimierung() {
		// A command-line 'ja' or 'nein' decides the result. Any other command-line text falls
		// through to the XML value.
		if( m_sAbrechnungsKomprimierung != null ) {
			// bei 'ja' oder 'nein' gibt es ein Ergebnis
			if( m_sAbrechnungsKomprimierung.equalsIgnoreCase("ja") )
				return true;
			else
				if( m_sAbrechnungsKomprimierung.equalsIgnoreCase("nein") )
					return false;
		}
		// From the XML side only 'ja' gives true. 'nein', other text or null all end in false.
		if( m_sAbrechnungsKomprimierungXML != null ) {
			if( m_sAbrechnungsKomprimierungXML.equalsIgnoreCase("ja") )
				return true;
		}
		return false;
	}

	public boolean getLoeschModus() {
		return m_bLoeschModus;
	}

	public void setLoeschModus(boolean bValue) {
		m_bLoeschModus = bValue;
	}

	//----

	private String getArbeitsModus() {
		// Returns the -m value when given, otherwise the XML 'Arbeitsmodus', which
		// parseKonfigurationsXML requires.
		if(m_sArbeitsModus != null)
			return m_sArbeitsModus;
		return m_sArbeitsModusXML;
	}
	public void setArbeitsModus(String sValue) {
		m_sArbeitsModus = sValue;
	}
	//---

	public String getProtokollDatei() {
		// The fallback "Protokoll" is a relative name, resolved by java.io.File against the
		// current working directory.
		if(m_sProtokollDatei != null )
			return m_sProtokollDatei;
		if(m_sProtokollDateiXML != null)
			return m_sProtokollDateiXML;
		return "Protokoll";
	}

	public void setProtokollDatei(String sValue) {
		m_sProtokollDatei = sValue;
	}

	//---

	public String getExternModiDatei() {
		if(m_sExternModiDatei != null)
			return m_sExternModiDatei;
		if(m_sExternModiDateiXML != null)
			return m_sExternModiDateiXML;
		// The default is relative to the working directory, like the config file default.
		return "Konfig/schluessel.xml";
	}
	public void setExternArbeitsmodi(String sValue) {
		m_sExternModiDatei = sValue;
	}
	public void setExternModiDateiXML(String sValue) {
		m_sExternModiDateiXML = sValue;
	}

	// ---

	public String getSystempfad() {
		// Example: with no -z and no XML 'System', the result is "System/".
		String sReturn = null;
		if(m_sSystemPfad != null)
			sReturn = m_sSystemPfad;
		else if(m_sSystempfadXML != null)
			sReturn = m_sSystempfadXML;
		else
			sReturn = "System";
		return addSlash(sReturn);
	}
	public void setSystempfad(String sValue) {
		m_sSystemPfad = sValue;
	}

	// ---

	public String getKonfigDatei() {
		// The default "Konfig/config.xml" is relative, so it depends on the working directory at
		// start-up.
		return (m_sKonfigDatei == null) ? "Konfig/config.xml" : m_sKonfigDatei;
	}
	public void setKonfigDatei(String sValue) {
		m_sKonfigDatei = sValue;
	}

	// ---
	public int getArbeitsModusN() {
		// Converts the mode name from getArbeitsModus into the index that the key methods take.
		return m_Arbeitsmodi.getModusIndex(getArbeitsModus());
	}

	/*
	 * Liefert das Basis Systemverzeichnis /System/
	 */
	public String getSystemDir() {
		return getSystempfad();
	}

	/*
	 * Durch Setzen von getTempDir konnte der *work-Pfad in einen anderen
	 * Pfad verlegt werden. Wird getTempDir nicht genutzt, dann muss
	 * ergaenzt werden: work
	 */
	public String getSystemWorkingDir() {
		// Temp-Verzeichnis angegeben
		if(getTempDir() != null) {
			// Ist das Verzeichnis /TEMP
			String sTempDir = getTempDir();
			// Bei /TEMP wird das Verzeichnis angelegt und vom System temp unter KBV/XKM/Work anlegt
			if(new File(getTempDir().toUpperCase()).getName().equals("TEMP")) {
				// Reached when the last path component, upper-cased, is TEMP, for example -j
				// /data/Temp. The folder actually used is then KBV/XKM/Work below java.io.tmpdir.
				sTempDir = addSlash(System.getProperty("java.io.tmpdir"));
				// addSlash ensures a separator before the subpath is appended.
				sTempDir += "KBV/XKM/Work";
				// mkdirs also creates any missing parent folders.
				if(new File(sTempDir).exists() == false) {
					new File(sTempDir).mkdirs();
				}
			}
			// For any other name the temp path is returned as configured, with no "work" appended.
			return sTempDir;
		}
		else {
			assert(getSystemDir().endsWith("/"));
			// Example: the default system dir "System/" gives "System/work".
			return getSystemDir() + "work";
		}
	}
	
	/*
	 * Liefert den Disketten - Ordner
	 */
	public String getSystemDiskDir() {
		assert(getSystemDir().endsWith("/"));
		// Example: "System/" gives "System/disk", with no trailing slash.
		return getSystemDir() + "disk";
	}
	
	/*
	 * Liefert den Schluessel - Ordner
	 */
	public String getSystemKeyDir() {
		assert(getSystemDir().endsWith("/"));
		// Returned without a trailing slash, for example "System/keys". getSchluesseldateiName
		// appends one before adding a file name.
		return getSystemDir() + "keys";
	}

	/*
	 * Liefert den Verschluesselungstempname. System Vorgabe
	 */
	public String getSystemTempVer() {
		assert(getSystemDir().endsWith("/"));
		// The four temp names below share the system dir and differ only in base name and .V/.E
		// suffix. Callers using both encryption and decryption get separate files.
		return getSystemDir() + "kryptotemp.V";
	}

	/*
	 * Liefert den Entschluesselungstempname. System Vorgabe
	 */
	public String getSystemTempEnt() {
		assert(getSystemDir().endsWith("/"));
		return getSystemDir() + "kryptotemp.E";
	}

	/*
	 * Liefert den Verschluesselungstempname fuer ZIP - Komponente. System Vorgabe
	 */
	public String getSystemZipTempVer() {
		assert(getSystemDir().endsWith("/"));
		return getSystemDir() + "kryptozip.V";
	}

	/*
	 * Liefert den Entschluesselungstempname fuer ZIP - Komponente. System Vorgabe
	 */
	public String getSystemZipTempEnt() {
		assert(getSystemDir().endsWith("/"));
		return getSystemDir() + "kryptozip.E";
	}

	/**
	 * Liefert unter Beruecksichtigung der Arbeitsmodi
	 * den Dateinamen incl Pfad zum dazu passenden Schluessel zurueck.
	 * Dieser kommt entweder aus dem internen Katalog oder
	 * von ausserhalb.
	 */
	public String getSchluesseldateiName(int index) {
		// Starts empty, so for a mode that is not internal the result is the key name from
		// Arbeitsmodi alone, with no directory prefix.
		String sKeyDatei = "";
		// Internal modes take their directory either from the system keys folder or from the
		// configured key path.
		if(m_Arbeitsmodi.istInternerModus(index)) {
		    if( m_Arbeitsmodi.istSystempfad( index ))
		        sKeyDatei = getSystemKeyDir();
		    else
		        sKeyDatei = getSchluesselpfad(); // immer mit / am Ende

            // Needed for the system branch, because getSystemKeyDir ends in "keys" without a
            // slash. "System/keys" becomes "System/keys/".
            if(!sKeyDatei.endsWith("\\") && !sKeyDatei.endsWith("/"))
                sKeyDatei = sKeyDatei + "/"; // zur Sicherheit

		}
		// When the mode has no key name, the result is just the directory, or "" for a mode that
		// is not internal. Example: key path "keys/" and name "a.key" give "keys/a.key".
		if(m_Arbeitsmodi.getSchluesselname(index) != null) {
			sKeyDatei = sKeyDatei + m_Arbeitsmodi.getSchluesselname(index);
		}
		return sKeyDatei;
	}

	/**
	 * Liefert unter Beruecksichtigung der Arbeitsmodi
	 * den Dateinamen incl Pfad zum dazu passenden Schluessel zurueck.
	 * Dieser kommt entweder aus dem internen Katalog oder
	 * von ausserhalb und ergibt sich aus den gesetzten Arbeitsmodi.
	 */
	public String getSchluesseldateiName() {
		// Resolves the file for the currently active mode index. The assert only runs with
		// assertions enabled.
		assert(m_Arbeitsmodi.getModusIndex() != 0);
		return getSchluesseldateiName(m_Arbeitsmodi.getModusIndex());
	}

	/**
	 * Liefert die Schluesselnamen aus dem Schluesselbund des aktuellen
	 * Arbeitsmodus.
	 * 
	 * @return	Liste mit Schluesselnamen
	 */
	public ArrayList<String> getSchluesselBund() {
		Arbeitsmodus arbeitsmodus = m_Arbeitsmodi.getAktuellerArbeitsmodus();
		// Returns the mode's own list field, so changes made to the returned list also change that
		// Arbeitsmodus.
		return arbeitsmodus.m_schluesselBund;
	}

}
