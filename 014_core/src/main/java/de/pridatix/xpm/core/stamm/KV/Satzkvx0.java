package de.pridatix.xpm.core.stamm.KV;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Satz SKVX0 (Satzkopf)
 */
public class Satzkvx0 implements Serializable
{
	/**
	 * Changing this makes earlier serialized Satzkvx0 instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 203L;
	
	private String m_Feld9103 ;   // Satzlänge
	private String m_Feld9106 ;   // Absendende IK der Kasse
	private String m_Feld9111 ;   // Satzart-Version / Satzart-Release
	private String m_Feld9113 ;   // Datum Ersterstellung
	private String m_Feld9212 ;   // XDT-Bereich-Version / XDT-Bereich-Variante
	private HashMap<String,Feld9135> m_Feld9135 ;
	private HashMap<String,Feld9138> m_Feld9138 ;
	
	
	//***************************************************************************************************************************	
	
		/**
		 * Konstruktor (Satzkopf)
		 */
		public Satzkvx0()
		{
			// Both maps start empty, so the iterator getters return an empty iterator, not null,
			// before any add.
			m_Feld9135 = new HashMap<String,Feld9135>() ;
			m_Feld9138 = new HashMap<String,Feld9138>() ;
		}
	

		/**
		 * Satzlänge
		 * @return String Feld9103
		 */
		public String getFeld9103()
		{
			return(m_Feld9103) ;
		}	
		
		/**
		 * Satzlänge
		 * @param Feld9103 Satzlänge
		 */
		public void setFeld9103(String Feld9103)
		{
			this.m_Feld9103 = Feld9103 ;
		}	
		
		/**
		 * Absendende IK der Kasse
		 * @return String Feld9106
		 */
		public String getFeld9106()
		{
			return(m_Feld9106) ;
		}	
		
		/**
		 * Absendende IK der Kasse
		 * @param Feld9106 Absendende IK der Kasse
		 */
		public void setFeld9106(String Feld9106)
		{
			this.m_Feld9106 = Feld9106 ;
		}	
	
		/**
		 * Satzart-Version / Satzart-Release
		 * @return String Feld9111
		 */
		public String getFeld9111()
		{
			return(m_Feld9111) ;
		}	
		
		/**
		 * Satzart-Version / Satzart-Release
		 * @param Feld9111 Satzart-Version/Satzart-Release
		 */
		public void setFeld9111(String Feld9111)
		{
			this.m_Feld9111 = Feld9111 ;
		}	
		
		/**
		 * Datum der Ersterstellung
		 * @return String Feld9113
		 */
		public String getFeld9113()
		{
			return(m_Feld9113) ;
		}	
		
		/**
		 * Datum Ersterstellung
		 * @param Feld9113 Datum Ersterstellung
		 */
		public void setFeld9113(String Feld9113)
		{
			this.m_Feld9113 = Feld9113 ;
		}	
		
		/**
		 * XDT-Bereich-Version / XDT-Bereich-Variante
		 * @return String Feld9212
		 */
		public String getFeld9212()
		{
			return(m_Feld9212) ;
		}	
		
	
		/**
		 * XDT-Bereich-Version / XDT-Bereich-Variante
		 * @param Feld9212 XDT-Bereich-Version/XDT-Bereich-Variante
		 */
		public void setFeld9212(String Feld9212)
		{
			this.m_Feld9212 = Feld9212 ;
		}	
		
		/**
		 * Liefert das Feld9135 zum angegebenen Schlüssel.
		 * @return Feld9135 xdt-Feld-Instanz
		 */
		public Feld9135 getFeld9135(String schlüssel)
		{
			// This returns null when no entry has this key.
			return(m_Feld9135.get(schlüssel)) ; 
		}
		
		
		/**
		 * @return Iterator<Feld9135> über alle xdt-Feld-Instanzen
		 */
		public Iterator<Feld9135> getFeld9135()
		{
			// The order follows HashMap and is not the order of adding.
			return(m_Feld9135.values().iterator()) ;
		}
		
		
		/**
		 * Fügt ein Feld9135 hinzu, Schlüssel ist dessen Wert Feld9135.
		 * @param Feld9135 xdt-Feld-Instanz
		 */
		public void addFeld9135(Feld9135 Feld9135)
		{
			// The key is read once, when the field is added. A later setFeld9135 does not move the
			// entry. An equal key replaces the earlier entry, and a null key is allowed.
			this.m_Feld9135.put(Feld9135.getFeld9135(), Feld9135) ;
		}	
		
	
		/**
		 * Liefert das Feld9138 zum angegebenen Schlüssel.
		 * @return Feld9138 xdt-Feld-Instanz
		 */
		public Feld9138 getFeld9138(String schlüssel)
		{
			return(m_Feld9138.get(schlüssel)) ; 
		}
		
		
		/**
		 * @return Iterator<Feld9138> über alle xdt-Feld-Instanzen
		 */
		public Iterator<Feld9138> getFeld9138()
		{
			return(m_Feld9138.values().iterator()) ;
		}
		
		
		/**
		 * Fügt ein Feld9138 hinzu, Schlüssel ist dessen Wert Feld9138.
		 * @param Feld9138 xdt-Feld-Instanz
		 */
		public void addFeld9138(Feld9138 Feld9138)
		{
			// The same rule applies as for addFeld9135: the key is read once, and an equal key
			// replaces the earlier entry.
			this.m_Feld9138.put(Feld9138.getFeld9138(), Feld9138) ;
		}	

}
