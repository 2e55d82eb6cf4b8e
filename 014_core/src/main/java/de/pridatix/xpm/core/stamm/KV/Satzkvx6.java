package de.pridatix.xpm.core.stamm.KV;

import de.pridatix.xpm.core.util.XPMStringBuffer;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Container für die Regeln zu den Klammerfällen
 */
public class Satzkvx6 implements Serializable {

	private static final long serialVersionUID = 203L;

	/**
	 * These three static fields are shared by all instances and threads. Every getKlammerId and
	 * getKlammerFolge call overwrites them, and strings built in the buffer must be read before
	 * the next call.
	 */
	private static final XPMStringBuffer buffer_ = new XPMStringBuffer();
	
	private static Feld4239 aktuellerEintrag_; 
	
	private static String sAbrechnungsWert_; 

	// Klammerfallbehandlung aktiv
	private boolean bFeld9463_;

	// Klammerfallkuerzel je Sonderumschluesselung
	private final HashMap<String, Feld4239> mapFeld4239_;

	// Status an den Klammerschluessel anhaengen
	private boolean bFeld9467_;

	// 9468
	private String sFeld9468_;

	// 9469
	private boolean bFeld9469_;

	// Sonder-AbrG an den Klammerschluessel anhaengen
	private boolean bFeld9480_;

	// Kuerzel je Abrechnungsgebiet
	private final HashMap<String, String> mapFeld4122_;

	/**
	 * Liefert den Aktiv-Status d. Klammerfallunterstuetzung
	 * 
	 * @return boolean
	 */
	public boolean getFeld9463() {
		return bFeld9463_;
	}

	/**
	 * Setzt den Aktiv-Status d. Klammerfallunterstuetzung
	 * 
	 * @param feld9463
	 *            boolean
	 */
	public void setFeld9463(boolean feld9463) {
		bFeld9463_ = feld9463;
	}

	/**
	 * Liefert die gespeicherten Klammerfallkürzel
	 * 
	 * @return Iterator
	 */
	public Iterator<Feld4239> getFeld4239() {
		return mapFeld4239_.values().iterator();
	}

	/**
	 * Liefert das Klammerfallkürzel zu einer Sonderumschluesselung
	 * 
	 * @param feld4239
	 *            String
	 * @return Feld4239
	 */
	public Feld4239 getFeld4239(String feld4239) {
		return mapFeld4239_.get(feld4239);
	}

	/**
	 * Speichert ein Klammerfallkürzel
	 * 
	 * @param feld4239
	 *            Feld4239
	 */
	public void addFeld4239(Feld4239 feld4239) {
		mapFeld4239_.put(feld4239.getFeld4239(), feld4239);
	}

	/**
	 * Liefert, ob der Status angehaengt werden soll
	 * 
	 * @return boolean
	 */
	public boolean getFeld9467() {
		return bFeld9467_;
	}

	/**
	 * Setzt, ob der Status angehaengt werden soll
	 * 
	 * @param feld9467
	 *            boolean
	 */
	public void setFeld9467(boolean feld9467) {
		bFeld9467_ = feld9467;
	}

	/**
	 * Liefert Feld 9468
	 * 
	 * @return String
	 */
	public String getFeld9468() {
		return sFeld9468_;
	}

	/**
	 * Setzt Feld 9468
	 * 
	 * @param feld9468
	 *            String
	 */
	public void setFeld9468(String feld9468) {
		sFeld9468_ = feld9468;
	}

	/**
	 * Liefert Feld 9469
	 * 
	 * @return boolean
	 */
	public boolean getFeld9469() {
		return bFeld9469_;
	}

	/**
	 * Setzt Feld 9469
	 * 
	 * @param feld9469
	 *            boolean
	 */
	public void setFeld9469(boolean feld9469) {
		this.bFeld9469_ = feld9469;
	}

	/**
	 * Liefert das Sonder-Flag der AbrG
	 * 
	 * @return boolean
	 */
	public boolean getFeld9480() {
		return bFeld9480_;
	}

	/**
	 * Setzt das Sonder-Flag der AbrG
	 * 
	 * @param feld9480
	 *            boolean
	 */
	public void setFeld9480(boolean feld9480) {
		bFeld9480_ = feld9480;
	}

	/**
	 * Liefert alle Kürzel zu den AbrG
	 * 
	 * @return Iterator
	 */
	public Iterator<String> getFeld4122() {
		return mapFeld4122_.values().iterator();
	}

	/**
	 * Liefert das AbrG-Kürzel zu dem AbrG-Schlüssel
	 * 
	 * @param feld4122
	 *            String
	 * @return String
	 */
	public String getFeld4122(String feld4122) {
		return mapFeld4122_.get(feld4122);
	}

	/**
	 * Speichert ein Abrechnungsgebietskürzel
	 * 
	 * @param feld4122
	 *            Feld4122
	 */
	public void addFeld4122(Feld4122 feld4122) {
		// Stores only the key-to-abbreviation pair, not the Feld4122 object. A repeated key
		// replaces the earlier abbreviation.
		mapFeld4122_.put(feld4122.sFeld4122_, feld4122.sFeld9465_);
	}

	/**
	 * Liefert eine neue Eintragsreferenz
	 * 
	 * @return Feld4239
	 */
	public Feld4239 newFeld4239() {
		return new Feld4239();
	}

	/**
	 * Liefert eine neue AbrG-Referenz
	 * 
	 * @return Feld4122
	 */
	public Feld4122 newFeld4122() {
		return new Feld4122();
	}

	/**
	 * Klammerfallkürzel je Sonderumschluesselung
	 */
	public class Feld4239 implements Serializable {

		static final long serialVersionUID = 203L;

		// Sonderumschluesselung
		private String sFeld4239_;

		// Erstklammerkuerzel
		private String sFeld9464_;

		// Folgekuerzel
		private String sFeld9465_;

		// jeweils erstes Zeichen der gesetzten Kuerzel
		private String sKlammerFolge_;

		/**
		 * Liefert die Sonderumschluesselung
		 * 
		 * @return String
		 */
		public String getFeld4239() {
			return sFeld4239_;
		}

		/**
		 * Setzt die Sonderumschluesselung
		 * 
		 * @param feld4239
		 *            String
		 */
		public void setFeld4239(String feld4239) {
			sFeld4239_ = feld4239;
		}

		/**
		 * Liefert das Erstklammerkuerzel
		 * 
		 * @return String
		 */
		public String getFeld9464() {
			return sFeld9464_;
		}

		/**
		 * Setzt das Erstklammerkuerzel und haengt dessen erstes Zeichen an die Klammerfolge an
		 * 
		 * @param feld9464
		 *            String
		 */
		public void setFeld9464(String feld9464) {
			// Each call appends another character, so calling it twice makes the sequence longer.
			// An empty string throws StringIndexOutOfBoundsException and a null string throws
			// NullPointerException.
			sFeld9464_ = feld9464;
			// Setter order decides the character order, e.g. setting 9464 to "E..." and then 9465
			// to "F..." gives "EF".
			sKlammerFolge_ = sKlammerFolge_ + feld9464.charAt(0);
		}

		/**
		 * Liefert das Folgekuerzel
		 * 
		 * @return String
		 */
		public String getFeld9465() {
			return sFeld9465_;
		}

		/**
		 * Setzt das Folgekuerzel und haengt dessen erstes Zeichen an die Klammerfolge an
		 * 
		 * @param feld9465
		 *            String
		 */
		public void setFeld9465(String feld9465) {
			sFeld9465_ = feld9465;
			sKlammerFolge_ = sKlammerFolge_ + feld9465.charAt(0);
		}

		/**
		 * Liefert die Klammerfolge
		 * 
		 * @return String
		 */
		public String getKlammerFolge() {
			return sKlammerFolge_;
		}

		// --------------------------------------------------------------------------------------------------------------------------
		public Feld4239() {
			super();
			// Starts empty, so the sequence contains only first characters from the setters that
			// were called.
			sKlammerFolge_ = new String();
		}
	}

	/**
	 * Abrechnungsgebietskürzel je AbrG-Schlüssel
	 */
	public class Feld4122 implements Serializable {

		static final long serialVersionUID = 203L;

		// AbrG-Schlüssel
		private String sFeld4122_;

		// Kürzel
		private String sFeld9465_;

		/**
		 * Liefert den AbrG-Schlüssel
		 * 
		 * @return String
		 */
		public String getFeld4122() {
			return sFeld4122_;
		}

		/**
		 * Setzt den AbrG-Schlüssel
		 * 
		 * @param feld4122
		 *            String
		 */
		public void setFeld4122(String feld4122) {
			sFeld4122_ = feld4122;
		}

		/**
		 * Liefert das Kürzel
		 * 
		 * @return String
		 */
		public String getFeld9465() {
			return sFeld9465_;
		}

		/**
		 * Setzt das Kürzel
		 * 
		 * @param feld9465
		 *            String
		 */
		public void setFeld9465(String feld9465) {
			sFeld9465_ = feld9465;
		}

		// -----------------------------------------------------------------------------------------------
		public Feld4122() {
			super();
		}

	}

	// ------------------------------------------------------------------------------------------------------------------
	/**
	 * Erzeugt die KlammerId, ggf. mit Abrechnungsgebiet und Status
	 * 
	 * @param sName
	 *            String
	 * @param sVorname
	 *            String
	 * @param sGeburt
	 *            String
	 * @param sVKNR
	 *            String
	 * @param sKTAB
	 *            String
	 * @param sQuartal
	 *            String
	 * @param sAbrG
	 *            String
	 * @param sStatus
	 *            String
	 * @param sSU
	 *            String
	 * @return String
	 */
	public String getKlammerId(String sName, String sVorname, String sGeburt,
			String sVKNR, String sKTAB, String sQuartal, String sAbrG, String sStatus,
			String sSU) {
		// Sonderumschluesselung 0 bzw. fehlend wird als 00 behandelt
		if (sSU == null || sSU.equals("0")) {
			// "0" and null are both treated as "00", so rules must be stored under "00".
			sSU = "00";
		}
		// Returns null when handling is inactive or no rule exists for the SU. Otherwise it builds
		// the ID from VKNR, KTAB, name, first name, birth, quarter and the first-bracket
		// abbreviation.
		if (bFeld9463_ && (aktuellerEintrag_ = mapFeld4239_.get(sSU)) != null) {
			buffer_.replace(sVKNR).append(sKTAB).append(sName).append(sVorname).append(
					sGeburt).append(sQuartal).append(aktuellerEintrag_.getFeld9464());

			// Sonder-AbrG anhaengen, wenn dafuer kein Kuerzel hinterlegt ist
			if (bFeld9480_ && (mapFeld4122_.get(sAbrG) == null)) {
				buffer_.append(sAbrG);
			}

			// Status anhaengen?
			if (bFeld9467_) {
				return buffer_.append(sStatus).toString();
			} else {
				return buffer_.toString();
			}
		} else {
			return null;
		}
	}

    /**
     * Liefert die Klammerfolge AbrG- und SU-abhängig
     * 
     * @param sSU
     * @param sAbrG
     * @return
     */
    public String getKlammerFolge(String sSU, String sAbrG)
    {
        // null means handling is inactive, while "" below means no rule exists for this SU.
        // Callers can tell the two apart.
        if (!bFeld9463_) // Klammerfallbehandlung nicht aktiviert?
            return null;

        // Unlike getKlammerId, a null SU throws a NullPointerException here.
        if (sSU.equals("0")) sSU = "00";

        aktuellerEintrag_ = getFeld4239(sSU); // Klammerfallkuerzel zur Sonderumschluesselung ermitteln
        if (aktuellerEintrag_ != null)
        {
            // The AbrG abbreviation is added only when 9480 is off. This is the opposite condition
            // to the one in getKlammerId.
            if (!bFeld9480_) // Sonder-AbrG nicht gespeichert?
            {
                // Wurde ein AbrG-Kuerzel hinterlegt?
                sAbrechnungsWert_ = mapFeld4122_.get(sAbrG);
                if (sAbrechnungsWert_ != null)
                {
                    // Kürzel an die Grund-Klammerfolge anhaengen
                    buffer_.replace(aktuellerEintrag_.getKlammerFolge()).append(sAbrechnungsWert_);
                    return buffer_.toString();
                }
            }
            return aktuellerEintrag_.getKlammerFolge();
        }
        else return "";
    }

	/**
	 * Liefert die Klammerfolge nur SU-abhaengig
	 * 
	 * @param sSU
	 *            String
	 * @return String
	 */
	public String getKlammerFolge(String sSU) {
		// Klammerfallbehandlung nicht aktiv?
		if (!bFeld9463_) {
			return null;
		}

		// Sonderumschluesselung 0 wird als 00 behandelt
		if (sSU.equals("0")) {
			sSU = "00";
		}

		aktuellerEintrag_ = getFeld4239(sSU);

		// Liegt ein Regeleintrag vor?
		if (aktuellerEintrag_ != null) {
			return aktuellerEintrag_.getKlammerFolge();
		} else {
			return "";
		}
	}

	// ------------------------------------------------------------------------------------------------------------------
	public Satzkvx6() {
		super();
		mapFeld4239_ = new HashMap<String, Feld4239>();
		mapFeld4122_ = new HashMap<String, String>();
	}
}
