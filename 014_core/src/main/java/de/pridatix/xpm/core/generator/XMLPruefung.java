package de.pridatix.xpm.core.generator;

import java.util.ArrayList;

/**
 * Struktur für die gesamten Daten der XPM_Datei, also: 
 * - Definitionen
 * - Anweisungen
 * - Pruefungen/
 *
 */
public final class XMLPruefung {

	
	/**
	 * Set by setElement and then possibly extended by setClassNamePostfix; stays null until
	 * setElement runs.
	 */
	private String sClassName_;					// Klassenname der Event-Handler-Klasse
	private String sElement_;                   // Wert in <Element>
	private final ArrayList<String> aImport_ = new ArrayList<>();
	private final ArrayList<Variable> aVariablen_ = new ArrayList<>();
	private final ArrayList<Klasse> aKlassen_ = new ArrayList<>();
	private final ArrayList<Methode> aMethoden_ = new ArrayList<>();
	/**
	 * The three global blocks stay null until they are set or merged in by append.
	 */
	private Pruefung startPruefung_;
	private Pruefung endePruefung_;
	private Pruefung initMeldung_;
	
	/**
	 * Erzeugt ein Variable-Objekt
	 * @return Variablen-Objekt.
	 */
	public Variable newVariable() {
		// Variable, Klasse, Parameter, Methode and Pruefung are inner classes and need an
		// enclosing XMLPruefung, so these factories create them without the outer.new syntax.
		return new Variable();
	}
	public Klasse newKlasse() {
		return new Klasse();
	}
	public Parameter newParameter() {
		return new Parameter();
	}
	public Methode newMethode() {
		return new Methode();
	}
	public Pruefung newPruefung() {
		return new Pruefung();
	}
	/**
	 * Fügt einen Import hinzu.
	 * @param impKlasse
	 */
	public void add(String impKlasse) {
		aImport_.add(impKlasse);
	}
	/**
	 * Fügt ein Variable-Objekt hinzu.
	 * @param variable
	 */
	public void add(Variable variable) {
		aVariablen_.add(variable);
	}
	/**
	 * Fügt ein Klasse-Objekt hinzu.
	 * @param klasse
	 */
	public void add(Klasse klasse) {
		aKlassen_.add(klasse);
	}
	/**
	 * Fügt ein Methode-Objekt hinzu.
	 * @param methode
	 */
	public void add(Methode methode) {
		aMethoden_.add(methode);
	}
	/**
	 * Liefert den Wert von <Element>
	 */
	public String getElement() {
		return sElement_;
	}
	/**
	 * Setzt den Wert des Elements. Ein abschließendes '/' wird entfernt.
	 * 
	 * Der Klassenname wird aus dem letzten Pfadteil abgeleitet, indem der erste
	 * Buchstabe groß geschrieben und das Suffix ...Handler angehängt wird.
	 * 
	 * Für das Element "/" wird der Klassenname XPMEventHandler verwendet.
	 * 
	 * @param value
	 */
	public void setElement(String value) {
		// value must not be null. Only the exact root "/" maps to XPMEventHandler; for example
		// "a/b/zeile/" gives element "a/b/zeile" and class "ZeileHandler".
		if (value.equals("/")) {
			// globale Anweisungen
			sElement_ = value;
			sClassName_ = "XPMEventHandler";
			
		} else {
			// Only one trailing slash is removed, and the last path segment must be non-empty for
			// setClassName.
			if (value.endsWith("/")) {
				sElement_ = value.substring(0, value.length() - 1);
			} else {
				sElement_ = value;
			}
			int n = sElement_.lastIndexOf('/');
			if (n == -1)
				setClassName(sElement_);
			else
				setClassName(sElement_.substring(n + 1));
		}
	}
	/**
	 * Liefert den Klassennamen.
	 */
	public String getClassName() {
		return sClassName_;
	}
	/**
	 * Setzt den Klassennamen (interner Gebrauch für xPM).
	 * @param name
	 */
	protected void setClassName(String name) {
		// name must be non-empty, since substring(0, 1) throws on an empty string. Only the first
		// character is uppercased: "zeile" gives "ZeileHandler".
		sClassName_ = name.substring(0, 1).toUpperCase() + name.substring(1) + "Handler";
	}
	/**
	 * Fügt dem Klassenname ein Suffix hinzu.
	 * @param postfix
	 */
	public void setClassNamePostfix(String postfix) {
		// Call this after setElement, because setElement replaces the whole name.
		sClassName_ += postfix;
	}
	
	/**
	 * Liefert die Importe.
	 */
	public ArrayList<String> getImports() {
		// The getters return the live lists, so changes made by callers alter this structure
		// directly.
		return aImport_;
	}
	 /** 
	  * Liefert die Variablen.
	  */
	public ArrayList<Variable> getVariablen() {
		return aVariablen_;
	}
	 /** 
	  * Liefert die Klassen.
	  */
	public ArrayList<Klasse> getKlassen() {
		return aKlassen_;
	}
	 /** 
	  * Liefert die Methoden.
	  */
	public ArrayList<Methode> getMethoden() {
		return aMethoden_;
	}

	/**
	 * Liefert die globalen Anweisungen für den Start.
	 */
	public Pruefung getStart() {
		return startPruefung_;
	}
	
	/**
	 * Setzt die Anweisungen für den globalen Start.
	 * @param globalPruefung
	 */
	public void setStart(Pruefung globalPruefung) {
		this.startPruefung_ = globalPruefung;
	}
	
	/**
	 * Liefert die globalen Anweisungen für das Ende.
	 */
	public Pruefung getEnde() {
		return endePruefung_;
	}
	
	/**
	 * Setzt die Anweisungen für das globale Ende.
	 * @param globalPruefung
	 */
	public void setEnde(Pruefung globalPruefung) {
		this.endePruefung_ = globalPruefung;
	}
	
	/**
	 * Liefert die globalen Anweisungen für die Meldungs-Initialisierung.
	 */
	public Pruefung getMeldung() {
		return initMeldung_;
	}
	
	/**
	 * Setzt die Anweisungen für die Meldungs-Initialisierung.
	 * @param globalPruefung
	 */
	public void setMeldung(Pruefung globalPruefung) {
		this.initMeldung_ = globalPruefung;
	}
	
	
	/**
	 * Fügt eine neue Pruefungs-Struktur an das Ende an.
	 * @param toGrow 
	 */
	public void append(XMLPruefung toGrow) {

		// New entries follow the existing ones in order, and the objects are shared with toGrow,
		// not copied.
		this.aImport_.addAll(toGrow.aImport_);
		this.aVariablen_.addAll(toGrow.aVariablen_);
		this.aKlassen_.addAll(toGrow.aKlassen_);
		this.aMethoden_.addAll(toGrow.aMethoden_);

		if (toGrow.startPruefung_ != null) {
			// If this side has no block yet, toGrow's Pruefung object itself is taken over, so
			// later appends to it also change toGrow.
			if (this.startPruefung_ == null)
				this.startPruefung_ = toGrow.startPruefung_;
			else
				this.startPruefung_.append(toGrow.startPruefung_);
		}
		if (toGrow.endePruefung_ != null) {
			if (this.endePruefung_ == null)
				this.endePruefung_ = toGrow.endePruefung_;
			else
				this.endePruefung_.append(toGrow.endePruefung_);
		}
		if (toGrow.initMeldung_ != null) {
			if (this.initMeldung_ == null)
				this.initMeldung_ = toGrow.initMeldung_;
			else
				this.initMeldung_.append(toGrow.initMeldung_);
		}
	}

	/**
	 * Datenstruktur für die Attribute in einem <Variable>-Element oder einer 
	 * Variable-Deklaration in <Anweisungen>.
	 */
	public class Variable {
		
		private String sTyp_;		// Typ der Variable
		private String sName_;		// Name der Variable
		private String sWert_; 		// Value des Variable-Elements
		private boolean bReset_ = true;	// Attribut reset
		
		/**
		 * sWert_ stays null here, while type and name start as empty strings.
		 */
		public Variable() {
			sTyp_ = new String();
			sName_ = new String();
		}
		
		public Variable(String typ, String name, String wert) {
			sTyp_ = typ;
			sName_ = name;
			sWert_ = wert;
		}
		
		public String getTyp() {
			return sTyp_;
		}
		
		public void setTyp(String typ) {
			sTyp_ = typ;
		}
		
		public String getName() {
			return sName_;
		}
		
		public void setName(String name) {
			sName_ = name;
		}
		
		public String getWert() {
			return sWert_;
		}
		
		public void setWert(String wert) {
			sWert_ = wert;
		}
		
		public boolean getReset() {
			return bReset_;
		}

		public void setReset(boolean reset) {
			bReset_ = reset;
		}
		public void setReset(String str) {
			// Only the exact string "Ja" gives true; "ja" or "Nein" give false, and null throws.
			bReset_ = str.equals("Ja");
		}
	}
	/**
	 * Datenstruktur für Methoden-Parameter
	 *
	 */
	public class Parameter {
		private String sTyp_;	// Typ des Parameters
		private String sName_;	// Name des Parameters
		
		public Parameter() {
			sTyp_ = new String();
			sName_ = new String();
		}
		
		public Parameter(String typ, String name) {
			sTyp_ = typ;
			sName_ = name;
		}
		
		public String getTyp() {
			return sTyp_;
		}
		public void setTyp(String typ) {
			sTyp_ = typ;
		}
		public String getName() {
			return sName_;
		}
		public void setName(String name) {
			sName_ = name;
		}
		
	}
	
	/**
	 *  Datenstruktur für Methoden von Klassen und Methoden durch <Methode>.
	 *
	 */
	public class Methode {

		private ArrayList<Variable> aLokaleVariablen_;
		private final ArrayList<Parameter> aParameter_;
		private String sTyp_;	// Rückgabetyp der Methode
		private String sName_;	// Name der Methode
		private final ArrayList<String> aAnweisungen_;
		
		public Methode() {
			sTyp_ = new String();
			sName_ = new String();
			aLokaleVariablen_ = new ArrayList<>();
			aParameter_ = new ArrayList<>();
			aAnweisungen_ = new ArrayList<>();
		}
		
		/**
		 * The given lists are kept, not copied, so later changes to them show up in this method.
		 */
		public Methode(String typ, String name, 
				ArrayList<Parameter> parameter, ArrayList<String> anweisungen) {
			sTyp_ = typ;
			sName_ = name;
			aLokaleVariablen_ = new ArrayList<>();
			aParameter_ = parameter;
			aAnweisungen_ = anweisungen;
		}
		
		public String getTyp() {
			return sTyp_;
		}
		public void setTyp(String typ) {
			sTyp_ = typ;
		}
		public String getName() {
			return sName_;
		}
		public void setName(String name) {
			sName_ = name;
		}
		public void add(Variable variable) {
			aLokaleVariablen_.add(variable);
		}
		public ArrayList<Variable> getVariablen() {
			return aLokaleVariablen_;
		}
		public void add(Parameter parameter) {
			aParameter_.add(parameter);
		}
		public ArrayList<Parameter> getParameter() {
			return aParameter_;
		}
		public void add(String anweisung) {
			aAnweisungen_.add(anweisung);
		}
		public ArrayList<String> getAnweisungen() {
			return aAnweisungen_;
		}
	}
	
	/**
	 *  Datenstruktur für Anweisungen
	 *
	 */
	public class Pruefung {

		private final ArrayList<Variable> aPruefVariablen_;
		private final ArrayList<String> aAnweisungen_;
		
		public Pruefung() {
			aPruefVariablen_ = new ArrayList<>();
			aAnweisungen_ = new ArrayList<>();
		}
		
		public Pruefung(ArrayList<Variable> variablen, 
				ArrayList<String> anweisungen) {
			// The passed lists are kept as they are; they must not be null, because add and append
			// write into them.
			aPruefVariablen_ = variablen;
			aAnweisungen_= anweisungen;
		}
		
		public ArrayList<Variable> getVariablen() {
			return aPruefVariablen_;
		}
		public ArrayList<String> getAnweisungen() {
			return aAnweisungen_;
		}
		public void add(Variable variable) {
			aPruefVariablen_.add(variable);
		}
		public void add(String anweisung) {
			aAnweisungen_.add(anweisung);
		}
		/**
		 * The variables and statements of toGrow follow this block's own, so merge order decides
		 * their order.
		 */
		public void append(Pruefung toGrow) {

			this.aPruefVariablen_.addAll(toGrow.aPruefVariablen_);
			this.aAnweisungen_.addAll(toGrow.aAnweisungen_);
		}

	}
	
	/**
	 * Datenstruktur für Klassen durch <Klasse>
	 */
	public class Klasse {
		
		private String sName_;	// Klassenname
		private final ArrayList<Variable> aKlassenVariablen_;
		private final ArrayList<Methode> aKlassenMethoden_;
		
		/**
		 * sName_ stays null until setName is called.
		 */
		public Klasse() {
			aKlassenVariablen_ = new ArrayList<>();
			aKlassenMethoden_ = new ArrayList<>();
		}
		public Klasse(String name, ArrayList<Variable> variablen, 
				ArrayList<Methode> methoden) {
			sName_ = name;
			aKlassenVariablen_ = variablen;
			aKlassenMethoden_ = methoden;
		}
		
		public String getName() {
			return sName_;
		}
		public void setName(String name) {
			sName_ = name;
		}
		public ArrayList<Variable> getVariablen() {
			return aKlassenVariablen_;
		}
		public void add(Variable variable) {
			aKlassenVariablen_.add(variable);
		}
		public ArrayList<Methode> getMethoden() {
			return aKlassenMethoden_;
		}
		public void add(Methode methode) {
			aKlassenMethoden_.add(methode);
		}
	}
	
}
