package de.pridatix.xpm.core.stamm.HDRG;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Reduced record for hybrid DRG entries: id, OPS codes, GNR codes and ratings per unit.
 */
public class Gnr implements Serializable
{
	private static final long serialVersionUID = 207L;
	/**
	 * All collections are null until their first add; the lookup methods report absence as false
	 * or null.
	 */
	protected String id_;
	protected HashSet<String> opsCodes_;
	protected HashSet<String> gnrCodes_;
	protected HashMap<String, ArrayList<String>> bewertung_;

	/**
	 * Ermittelt die Id dieser Gnr
	 * @return ID
	 */
	public String getId() { return id_; }

	/**
	 * Setzt die Id fuer diesen Gnr-Datensatz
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
	 * Fuegt einen OPS-Code in diese Legende ein.
	 * @param sCode  Neuer OPS-Code
	 */
	public void addOpsCode(String sCode)
	{
		// Created on first use; a duplicate OPS code is stored once.
		if (opsCodes_ == null)
			opsCodes_ = new HashSet<String>();
		opsCodes_.add(sCode);
	}

	/**
	 * Wahrheitswert, ob der Code enthalten ist.
	 * @param sCode  Code der ueberprueft werden soll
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
	 * Fuegt GNR Code in Begruendungsliste ein.
	 * @param sCode  Neuer GNR-Code
	 */
	public void addGNrCode(String sCode)
	{
		if (gnrCodes_ == null)
			gnrCodes_ = new HashSet<String>();
		gnrCodes_.add(sCode);
	}

	/**
	 * Wahrheitswert, ob der GNR Code enthalten ist.
	 * @param sCode  Code der ueberprueft werden soll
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
	 * Wahrheitswert, ob fuer die Einheit eine Bewertung vorhanden ist.
	 * @param sValue  Wert der ueberprueft werden soll
	 * @return True falls vorhanden
	 */
	public boolean containsValutaEinheit(String sValue)
	{
		if (bewertung_ != null)
			return bewertung_.containsKey(sValue);
		else
			return false;
	}

	
	public Set<String> getValutaEinheit()
	{
		// The live key set is returned, so changes to it affect the ratings map; null when no
		// rating exists.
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
	 * Fuegt eine neue Bewertung zu der Legende hinzu.
	 * @param bewertung  Bewertung (Double) als String
	 */
	public void addBewertung(String bewertung, String valutaEinheit)
	{
		// Values are grouped per unit in arrival order, duplicates kept. Example: "3.0" and "4.0"
		// for "EUR" give EUR -> [3.0, 4.0].
		if (bewertung_ == null)
		{
			bewertung_ = new HashMap<String, ArrayList<String>>();
			ArrayList<String> list = new ArrayList<String>();
			list.add(bewertung);
			bewertung_.put(valutaEinheit, list);
		}
		else
		{
			ArrayList<String> list = bewertung_.get(valutaEinheit);
			if (list == null)
			{
				list = new ArrayList<String>();
				bewertung_.put(valutaEinheit, list);
			}
			list.add(bewertung);
		}
	}
}
