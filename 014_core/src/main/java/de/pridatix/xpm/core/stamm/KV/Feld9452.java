package de.pridatix.xpm.core.stamm.KV;

import de.pridatix.xpm.core.util.XPMStringBuffer;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Holds five lookup tables, each keyed by its entry's own key field, plus the Feld9458 mode that
 * selects the quarter coding in getQuartalValue.
 */
public class Feld9452 implements Serializable {
	private static final long serialVersionUID = 203L;
	// <Feld 9452>
	//
	// Tabellenkombinationen
	private short m_Feld9452;
	// <Feld 4106>
	//
	// Ablehnungsgrund/Erbringungsgenehmigung/Aussortiertes GOP
	private final HashMap<String, Feld4106> m_Feld4106;
	// <Feld 4107>
	//
	// AbrechnungssAusschlusssortiererkombinationen
	private final HashMap<String, Feld4107> m_Feld4107;
	// <Feld 4121>
	//
	// Prüfung GO-Positionsnummer
	private final HashMap<String, Feld4121> m_Feld4121;
	// <Feld 4122>
	//
	// Prüfung gruppenabhängige Gebürenordnungspositionsnummernausschlusstabelle
	private final HashMap<String, Feld4122> m_Feld4122;
	// <Feld 4239>
	//
	// BG-Sortierungen mit OZ
	private final HashMap<String, Feld4239> m_Feld4239;
	// <Feld 9458>
	//
	// Quartalsgrenzenlogik / Referenzstichtag für Vorquartal
	private short m_Feld9458;

	/**
	 * Both buffers are static and shared by every instance, so getQuartalValue and reverseQuartal
	 * are not thread-safe and each result is overwritten by the next call.
	 */
	private static XPMStringBuffer m_sBuffer = new XPMStringBuffer();
	private static XPMStringBuffer m_sBuffer2 = new XPMStringBuffer();

	public Feld9452() {
		this.m_Feld4106 = new HashMap<String, Feld4106>();
		this.m_Feld4107 = new HashMap<String, Feld4107>();
		this.m_Feld4121 = new HashMap<String, Feld4121>();
		this.m_Feld4122 = new HashMap<String, Feld4122>();
		this.m_Feld4239 = new HashMap<String, Feld4239>();
	}

	/**
	 * @return the m_Feld9452
	 */
	public short getFeld9452() {
		return m_Feld9452;
	}

	/**
	 * @param feld9452 the m_Feld9452 to set
	 */
	public void setFeld9452(short feld9452) {
		m_Feld9452 = feld9452;
	}

	/**
	 * @return the m_Feld4106
	 */
	public Iterator<Feld4106> getFeld4106() {
		return m_Feld4106.values().iterator();
	}

	public Feld4106 getFeld4106(String feld4106) {
		return m_Feld4106.get(feld4106);
	}

	/**
	 * Returns the entry's Feld9453 value, or "" when the key is unknown; a stored entry with a
	 * null Feld9453 also yields null.
	 */
	public String getKTABValue(String sFeld4106) {
		Feld4106 feld;
		if ((feld = m_Feld4106.get(sFeld4106)) != null) {
			return feld.m_sFeld9453;
		}
		return "";
	}

	/**
	 * @param feld4106 the entry to add to m_Feld4106
	 */
	public void addFeld4106(Feld4106 feld4106) {
		this.m_Feld4106.put(feld4106.getFeld4106(), feld4106);
	}

	/**
	 * @return the m_Feld4107
	 */
	public Iterator<Feld4107> getFeld4107() {
		return m_Feld4107.values().iterator();
	}

	public Feld4107 getFeld4107(String feld4107) {
		return m_Feld4107.get(feld4107);
	}

	public String getAbrAValue(String sFeld4107) {
		Feld4107 feld;
		if ((feld = m_Feld4107.get(sFeld4107)) != null) {
			return feld.m_sFeld9454;
		}
		return "";
	}

	/**
	 * @param feld4107 the entry to add to m_Feld4107
	 */
	public void addFeld4107(Feld4107 feld4107) {
		this.m_Feld4107.put(feld4107.getFeld4107(), feld4107);
	}

	/**
	 * @return the m_Feld4121
	 */
	public Iterator<Feld4121> getFeld4121() {
		return m_Feld4121.values().iterator();
	}

	public Feld4121 getFeld4121(String feld4121) {
		return m_Feld4121.get(feld4121);
	}

	public String getGebOValue(String sFeld4121) {
		Feld4121 feld;
		if ((feld = m_Feld4121.get(sFeld4121)) != null) {
			return feld.m_sFeld9455;
		}
		return "";
	}

	/**
	 * @param feld4121 the entry to add to m_Feld4121
	 */
	public void addFeld4121(Feld4121 feld4121) {
		this.m_Feld4121.put(feld4121.getFeld4121(), feld4121);
	}

	/**
	 * @return the m_Feld4122
	 */
	public Iterator<Feld4122> getFeld4122() {
		return m_Feld4122.values().iterator();
	}

	public Feld4122 getFeld4122(String feld4122) {
		return m_Feld4122.get(feld4122);
	}

	public String getAbrGValue(String sFeld4122) {
		Feld4122 feld;
		if ((feld = m_Feld4122.get(sFeld4122)) != null) {
			return feld.m_sFeld9456;
		}
		return "";
	}

	/**
	 * @param feld4122 the entry to add to m_Feld4122
	 */
	public void addFeld4122(Feld4122 feld4122) {
		this.m_Feld4122.put(feld4122.getFeld4122(), feld4122);
	}

	/**
	 * @return the m_Feld4239
	 */
	public Iterator<Feld4239> getFeld4239() {
		return m_Feld4239.values().iterator();
	}

	public Feld4239 getFeld4239(String feld4239) {
		return m_Feld4239.get(feld4239);
	}

	public String getSUValue(String sFeld4239) {
		// Unlike the other lookups, an unknown key yields "0" instead of "".
		Feld4239 feld;
		if ((feld = m_Feld4239.get(sFeld4239)) != null) {
			return feld.m_sFeld9457;
		}
		return "0";
	}

	/**
	 * @param feld4239 the entry to add to m_Feld4239
	 */
	public void addFeld4239(Feld4239 feld4239) {
		this.m_Feld4239.put(feld4239.getFeld4239(), feld4239);
	}

	/**
	 * @return the m_Feld9458
	 */
	public short getFeld9458() {
		return m_Feld9458;
	}

	/**
	 * Builds a letter followed by the digits at positions 3-4 and then 0 of sQuartal, for example
	 * "12013" gives "131" after the letter. The result is the shared buffer, so copy it before the
	 * next call. Null or shorter than five characters gives an empty buffer.
	 */
	protected XPMStringBuffer getQuartalValue(String sQuartal, boolean bVorQuartal) {
		m_sBuffer.delete();
		if (sQuartal != null && sQuartal.length() >= 5) {
			// Modes 1 and 2 swap the letters 'A' and 'B' between current and previous quarter;
			// mode 3 and any other value use the digit reversal for the previous quarter, with
			// letter 'B' in mode 3 and 'A' otherwise.
			switch (m_Feld9458) {
			case 1:
				if (bVorQuartal) {
					return m_sBuffer.append('B').append(sQuartal.substring(3, 5)).append(sQuartal.charAt(0));
				} else {
					return m_sBuffer.append('A').append(sQuartal.substring(3, 5)).append(sQuartal.charAt(0));
				}
			case 2:
				if (bVorQuartal) {
					return m_sBuffer.append('A').append(sQuartal.substring(3, 5)).append(sQuartal.charAt(0));
				} else {
					return m_sBuffer.append('B').append(sQuartal.substring(3, 5)).append(sQuartal.charAt(0));
				}
			case 3:
				if (bVorQuartal) {
					return m_sBuffer.append('B').append(reverseQuartal(sQuartal));
				} else {
					return m_sBuffer.append('A').append(sQuartal.substring(3, 5)).append(sQuartal.charAt(0));
				}
			default:
				// m_Feld9458 == 0 oder ein anderer Wert
				if (bVorQuartal) {
					return m_sBuffer.append('A').append(reverseQuartal(sQuartal));
				} else {
					return m_sBuffer.append('B').append(sQuartal.substring(3, 5)).append(sQuartal.charAt(0));
				}
			}
		}
		return m_sBuffer;
	}

	/**
	 * Takes the same three digits as getQuartalValue and maps each digit d to 9 - d; for "12013"
	 * this gives "131" then "868". Any non-digit becomes '0'.
	 */
	private XPMStringBuffer reverseQuartal(String sQuartal) {
		// Jahr (zweistellig) und Quartalsziffer, jede Ziffer d wird durch 9 - d ersetzt
		m_sBuffer2.replace(sQuartal.substring(3, 5)).append(sQuartal.charAt(0));
		for (int i = 0; i < 3; i++) {
			switch (m_sBuffer2.charAt(i)) {
			case '0':
				m_sBuffer2.setCharAt(i, '9');
				break;
			case '1':
				m_sBuffer2.setCharAt(i, '8');
				break;
			case '2':
				m_sBuffer2.setCharAt(i, '7');
				break;
			case '3':
				m_sBuffer2.setCharAt(i, '6');
				break;
			case '4':
				m_sBuffer2.setCharAt(i, '5');
				break;
			case '5':
				m_sBuffer2.setCharAt(i, '4');
				break;
			case '6':
				m_sBuffer2.setCharAt(i, '3');
				break;
			case '7':
				m_sBuffer2.setCharAt(i, '2');
				break;
			case '8':
				m_sBuffer2.setCharAt(i, '1');
				break;
			default:
				m_sBuffer2.setCharAt(i, '0');
				break;
			}
		}
		return m_sBuffer2;
	}
	/**
	 * @param feld9458 the m_Feld9458 to set
	 */
	public void setFeld9458(short feld9458) {
		m_Feld9458 = feld9458;
	}

	public Feld4106 newFeld4106() {
		return new Feld4106();
	}

	public Feld4107 newFeld4107() {
		return new Feld4107();
	}

	public Feld4121 newFeld4121() {
		return new Feld4121();
	}

	public Feld4122 newFeld4122() {
		return new Feld4122();
	}

	public Feld4239 newFeld4239() {
		return new Feld4239();
	}

	////////////////////////
	// SUB-Klassen
	////////////////////////
	public class Feld4106 implements Serializable {
		static final long serialVersionUID = 203L;
		// <Feld 4106>
		//
		// Ablehnungsgrund/Erbringungsgenehmigung/Aussortiertes GOP
		private String m_sFeld4106;
		// <Feld 9453>
		private String m_sFeld9453;

		/**
		 * @return the m_sFeld4106
		 */
		public String getFeld4106() {
			return m_sFeld4106;
		}

		/**
		 * @param feld4106 the m_sFeld4106 to set
		 */
		public void setFeld4106(String feld4106) {
			this.m_sFeld4106 = feld4106;
		}

		/**
		 * @return the m_sFeld9453
		 */
		public String getFeld9453() {
			return m_sFeld9453;
		}

		/**
		 * @param feld9453 the m_sFeld9453 to set
		 */
		public void setFeld9453(String feld9453) {
			this.m_sFeld9453 = feld9453;
		}
	}

	public class Feld4107 implements Serializable {
		static final long serialVersionUID = 207L;
		// <Feld 4107>
		//
		// AbrechnungsAusschlusssortiererkombinationen
		private String m_sFeld4107;
		// <Feld 9454>
		//
		// Sortierer
		private String m_sFeld9454;

		/**
		 * @return the m_sFeld4107
		 */
		public String getFeld4107() {
			return m_sFeld4107;
		}

		/**
		 * @param feld4107 the m_sFeld4107 to set
		 */
		public void setFeld4107(String feld4107) {
			this.m_sFeld4107 = feld4107;
		}

		/**
		 * @return the m_sFeld9454
		 */
		public String getFeld9454() {
			return m_sFeld9454;
		}

		/**
		 * @param feld9454 the m_sFeld9454 to set
		 */
		public void setFeld9454(String feld9454) {
			this.m_sFeld9454 = feld9454;
		}
	}

	public class Feld4121 implements Serializable {
		static final long serialVersionUID = 207L;
		// <Feld 4121>
		//
		// Prüfung GO-Positionsnummer
		private String m_sFeld4121;
		// <Feld 9455>
		//
		// Gebürenordnungspositionsnummernausschlusstabelle
		private String m_sFeld9455;

		/**
		 * @return the m_sFeld4121
		 */
		public String getFeld4121() {
			return m_sFeld4121;
		}

		/**
		 * @param feld4121 the m_sFeld4121 to set
		 */
		public void setFeld4121(String feld4121) {
			this.m_sFeld4121 = feld4121;
		}

		/**
		 * @return the m_sFeld9455
		 */
		public String getFeld9455() {
			return m_sFeld9455;
		}

		/**
		 * @param feld9455 the m_sFeld9455 to set
		 */
		public void setFeld9455(String feld9455) {
			this.m_sFeld9455 = feld9455;
		}
	}

	public class Feld4122 implements Serializable {
		static final long serialVersionUID = 207L;
		// <Feld 4122>
		//
		// Prüfung gruppenabhängige Gebürenordnungspositionsnummernausschlusstabelle
		private String m_sFeld4122;
		// <Feld 9456>
		//
		// Gebürenordnungspositionsnummernausschlusstabellen-Sortierer
		private String m_sFeld9456;

		/**
		 * @return the m_sFeld4122
		 */
		public String getFeld4122() {
			return m_sFeld4122;
		}

		/**
		 * @param feld4122 the m_sFeld4122 to set
		 */
		public void setFeld4122(String feld4122) {
			this.m_sFeld4122 = feld4122;
		}

		/**
		 * @return the m_sFeld9456
		 */
		public String getFeld9456() {
			return m_sFeld9456;
		}

		/**
		 * @param feld9456 the m_sFeld9456 to set
		 */
		public void setFeld9456(String feld9456) {
			this.m_sFeld9456 = feld9456;
		}
	}

	public class Feld4239 implements Serializable {
		static final long serialVersionUID = 207L;
		// <Feld 4239>
		//
		// BG-Sortierungen mit OZ
		private String m_sFeld4239;
		// <Feld 9457>
		//
		// Sonderfall BG-Summenfelder
		private String m_sFeld9457;

		/**
		 * @return the m_sFeld4239
		 */
		public String getFeld4239() {
			return m_sFeld4239;
		}

		/**
		 * @param feld4239 the m_sFeld4239 to set
		 */
		public void setFeld4239(String feld4239) {
			this.m_sFeld4239 = feld4239;
		}

		/**
		 * @return the m_sFeld9457
		 */
		public String getFeld9457() {
			return m_sFeld9457;
		}

		/**
		 * @param feld9457 the m_sFeld9457 to set
		 */
		public void setFeld9457(String feld9457) {
			this.m_sFeld9457 = feld9457;
		}
	}
}
