package de.pridatix.xpm.core.stamm.EBM;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Beschreibt die Daten einer Leistungslegende. Diese Klasse speichert die OPS- und GNR-Codes für eine
 * GNR und deren Bewertung.
 */
public class Gnr implements Serializable
{
	private static final long serialVersionUID = 207L;
	protected String id_;
	protected HashSet<String> opsCodes_;
	protected HashSet<String> gnrCodes_;
	protected HashMap<String, ArrayList<String>> bewertung_;
	protected HashMap<String, ArrayList<String>> kvBewertung_;
	protected ArrayList<String> gkvKonto_;
	protected ArrayList<String> gkvKontenart_;
	protected HashSet<String> zusatzAngabe_;
	protected String vertragsart_;
	private String kapitel;

	/**
	 * Ermittelt die Id dieser Gnr
	 * @return ID
	 */
	public String getId() { return id_; }

	/**
	 * Setzt die Id für diesen Gnr-Datensatz
	 * @param id ID
	 */
	public void setId(String id) { id_ = id; }

	/*
	 * Liste mit den OPS-Codes
	 */
	public HashSet<String> getOpsCodes()
	{
		return opsCodes_;
	}

	/**
	 * Fügt einen OPS-Code in diese Legende ein.
	 * @param sCode  Neuer OPS-Code
	 */
	protected void addOpsCode(String sCode)
	{
		// Lazy creation keeps GNRs without OPS codes free of an empty set; a duplicate code is
		// stored once.
		if (opsCodes_ == null)
			opsCodes_ = new HashSet<String>();
		opsCodes_.add(sCode);
	}

	/**
	 * Wahrheitswert, ob der Code enthalten ist.
	 * @param sCode  Code der überprüft werden soll
	 * @return True falls vorhanden
	 */
	public boolean getOpsCode(String sCode)
	{
		if (opsCodes_ != null)
			return opsCodes_.contains(sCode);
		else
			return false;
	}

	/*
	 * Liste mit den GNR-Codes
	 */
	public HashSet<String> getGNrCodes()
	{
		return gnrCodes_;
	}

	/**
	 * Fügt GNR Code in Begründungsliste ein.
	 * @param sCode  Neuer GNR-Code
	 */
	protected void addGNrCode(String sCode)
	{
		if (gnrCodes_ == null)
			gnrCodes_ = new HashSet<String>();
		gnrCodes_.add(sCode);
	}

	/**
	 * Wahrheitswert, ob der GNR Code enthalten ist.
	 * @param sCode  Code der überprüft werden soll
	 * @return True falls vorhanden
	 */
	public boolean getGNrCode(String sCode)
	{
		if (gnrCodes_ != null)
			return gnrCodes_.contains(sCode);
		else
			return false;
	}

	// Valuta-Einheit
	
	/**
	 * Wahrheitswert, ob für die Einheit eine Bewertung vorhanden ist.
	 * @param sValue  Wert der überprüft werden soll
	 * @return True falls vorhanden
	 */
	public boolean containsValutaEinheit(String sValue)
	{
		if (bewertung_ != null)
			return bewertung_.containsKey(sValue);
		else
			return false;
	}

	
	/**
	 * Returns the live key set of the ratings map or null, so callers must check for null and
	 * changes go straight into the map.
	 */
	public Set<String> getValutaEinheit()
	{
		if (bewertung_ != null)
			return bewertung_.keySet();
		else
			return null;
	}
	
	/**
	 * Ermittelt die Bewertungsliste dieses Eintrags.
	 * @return Aktuelle Liste
	 */
	public HashMap<String, ArrayList<String>> getBewertung()
	{
		return bewertung_;
	}

	
	/**
	 * Ermittelt die Bewertungsliste dieses Eintrags.
	 * @return Aktuelle Liste
	 */
	public ArrayList<String> getBewertung(String valutaEinheit)
	{
		if (bewertung_ != null)
			return bewertung_.get(valutaEinheit);
		else
			return null;
	}

	/**
	 * Fügt eine neue Bewertung zu der Legende hinzu.
	 * @param bewertung  Bewertung (Double) als String
	 */
	public void addBewertung(String bewertung, String valutaEinheit)
	{
		// Ratings are grouped by unit. Example: addBewertung("10.5","Punkte") then
		// addBewertung("1.2","Punkte") gives Punkte -> [10.5, 1.2]; order of arrival is kept and
		// duplicates remain.
		if (bewertung_ == null)
		{
			bewertung_ = new HashMap<String, ArrayList<String>>();
			ArrayList<String> list = new ArrayList<String>();
			list.add(bewertung);
			bewertung_.put(valutaEinheit,list);
		}
		else
		{
			// A new unit on an existing map gets its own list before the value is appended.
			ArrayList<String> list = bewertung_.get(valutaEinheit);
			if (list == null)
			{
				list = new ArrayList<String>();
				bewertung_.put(valutaEinheit,list);
			}
			list.add(bewertung);
		}
	}

	
	public boolean containsKvValutaEinheit(String valutaEinheit)
	{
		if (kvBewertung_ != null)
			return kvBewertung_.containsKey(valutaEinheit);
		else
			return false;
	}

	
	/**
	 * Like getValutaEinheit but for KV ratings; null when none were added.
	 */
	public Set<String> getKvValutaEinheit()
	{
		if (kvBewertung_ != null)
			return kvBewertung_.keySet();
		else
			return null;
	}
	
	/**
	 * Ermittelt die KV-Bewertungsliste dieses Eintrags.
	 * @return Aktuelle Liste
	 */
	public HashMap<String, ArrayList<String>> getKvBewertung()
	{
		return kvBewertung_;
	}

	
	/**
	 * Ermittelt die KV-Bewertungsliste dieses Eintrags.
	 * @return Aktuelle Liste
	 */
	public ArrayList<String> getKvBewertung(String valutaEinheit)
	{
		if (kvBewertung_ != null)
			return kvBewertung_.get(valutaEinheit);
		else
			return null;
	}

	/**
	 * Fügt eine neue KV-Bewertung zu der Legende hinzu.
	 * @param bewertung  Bewertung (Double) als String
	 */
	public void addKvBewertung(String bewertung, String valutaEinheit)
	{
		// Same grouping by unit as addBewertung, kept in a separate map for KV ratings.
		if (kvBewertung_ == null)
		{
			kvBewertung_ = new HashMap<String, ArrayList<String>>();
			ArrayList<String> list = new ArrayList<String>();
			list.add(bewertung);
			kvBewertung_.put(valutaEinheit, list);
		}
		else
		{
			ArrayList<String> list = kvBewertung_.get(valutaEinheit);
			if (list == null)
			{
				list = new ArrayList<String>();
				kvBewertung_.put(valutaEinheit, list);
			}
			list.add(bewertung);
		}
	}

	/**
	 * Liste der GKV-Konten
	 * @return konto_
	 */
	public ArrayList<String> getGKVKonten()
	{
		return gkvKonto_;
	}

	/**
	 * Wahrheitswert, ob Konto enthalten ist.
	 * @param sCode  Konto, der überprüft werden soll
	 * @return True falls vorhanden
	 */
	public boolean getGKVKonto(String sCode)
	{
		if (gkvKonto_ != null)
			return gkvKonto_.contains(sCode);
		else
			return false;
	}

	/**
	 * Fügt einen neuen Konto-Wert zu der Legende hinzu.
	 * @param konto  Konto als String
	 */
	public void addGKVKonto(String konto)
	{
		// A list, not a set, so the same account can appear twice and order is kept.
		if (gkvKonto_ == null)
			gkvKonto_= new ArrayList<String>();

		gkvKonto_.add(konto);
	}

	/**
	 * Mirrors addGKVKonto; duplicates are kept in arrival order.
	 */
	public void addGKVKontenart(String kontenart)
	{
		if (gkvKontenart_ == null)
			gkvKontenart_= new ArrayList<String>();

		gkvKontenart_.add(kontenart);
	}

	/**
	 * Liste der GKV-Kontenarten
	 * @return gkvKontenart_
	 */
	public ArrayList<String> getGKVKontenart()
	{
		return gkvKontenart_;
	}

	public HashSet<String> getZusatzangabe()
	{
		return zusatzAngabe_;
	}

	/**
	 * A set, so repeated Zusatzangaben are stored once.
	 */
	public void addZusatzangabe(String angabe)
	{
		if (zusatzAngabe_ == null)
			zusatzAngabe_ = new HashSet<String>();
		zusatzAngabe_.add(angabe);
	}

	public String getVertragsart()
	{
		return vertragsart_;
	}

	public void setVertragsart(String va)
	{
		vertragsart_ = va;
	}

	public void setKapitel(String value)
	{
		kapitel = value;
	}

	public String getKapitel()
	{
		return kapitel;
	}

}
