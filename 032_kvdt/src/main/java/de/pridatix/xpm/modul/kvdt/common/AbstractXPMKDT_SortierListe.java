package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeReport;

import net.sf.jasperreports.engine.JasperReport;

/**
 * Base for KVDT sorting-list reports; subclasses decide how one data row is stored through
 * addData.
 */
public abstract class AbstractXPMKDT_SortierListe extends AusgabeReport
{
	private static final long serialVersionUID = 1L;

	/**
	 * Standard-Konstruktor für Bean-Erzeugung
	 */
	public AbstractXPMKDT_SortierListe()
	{
	}

	/**
	 * Standard-Konsturktor
	 * @param sInstanz    Bezeichnung dieser Ausgabe-Instanz
	 * @param nTyp        Ausgabe-Typ
	 * @param nFormat     Ausgabe-Format
	 * @param sDatendatei Datei für die Ausgabe
	 */
	public AbstractXPMKDT_SortierListe(String sInstanz, int nTyp, int nFormat, String sDatendatei) throws XPMException
	{
		// May throw XPMException, unlike the JasperReport variant below.
		super(sInstanz, nTyp, nFormat, sDatendatei);
	}

	/**
	 * Standard-Konsturktor
	 * @param sInstanz Bezeichnung dieser Ausgabe-Instanz
	 * @param nTyp     Ausgabe-Typ
	 * @param nFormat  Ausgabe-Format
	 * @param jasper   Jasper-Report
	 */
	public AbstractXPMKDT_SortierListe(String sInstanz, int nTyp, int nFormat, JasperReport jasper)
	{
		// Takes an already loaded Jasper report instead of a data file, so no XPMException is
		// declared.
		super(sInstanz, nTyp, nFormat, jasper);
	}
	
	/**
	 * Datenzeile abspeichern
	 * @param sArztname Name des Arztes
	 * @param sPraxis   Bezeichnung der Praxis
	 * @param nSatzart   Satzart
	 * @param sSatzartNr KVDT-Satzart
	 * @param sLANR      LANR des Arztes
	 * @param sBSNR      Betriebsstättennummer
	 * @param sSatzgroesse Satzgrösse
	 * @param sVersion     Verwendete KVDT-Version
	 * @param sSchnittstelle Import-Schnittstelle
	 * @throws XPMException Fehler beim Erzeugen der Datenzeile
	 */
	public abstract void addData(String sArztname, String sPraxis, 
		      Integer nSatzart, String sSatzartNr, String sLANR,  String sBSNR, 
		      String sSatzgroesse, String sVersion, String sSchnittstelle) throws XPMException;
}
