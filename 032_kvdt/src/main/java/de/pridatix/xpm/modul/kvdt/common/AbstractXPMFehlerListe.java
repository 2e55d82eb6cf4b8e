package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeReport;

import net.sf.jasperreports.engine.JasperReport;

/**
 * Report output for error lists: only passes its constructors on to AusgabeReport and adds no
 * behaviour of its own.
 */
public class AbstractXPMFehlerListe extends AusgabeReport
{
	private static final long serialVersionUID = 1L;

	/**
	 * Standard-Konstruktor für Bean-Erzeugung
	 */
	public AbstractXPMFehlerListe()
	{
	}

	/**
	 * Standard-Konsturktor
	 * @param sInstanz    Bezeichnung dieser Ausgabe-Instanz
	 * @param nTyp        Ausgabe-Typ
	 * @param nFormat     Ausgabe-Format
	 * @param sDatendatei Datei für die Ausgabe
	 */
	public AbstractXPMFehlerListe(String sInstanz, int nTyp, int nFormat, String sDatendatei) throws XPMException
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
	public AbstractXPMFehlerListe(String sInstanz, int nTyp, int nFormat, JasperReport jasper)
	{
		super(sInstanz, nTyp, nFormat, jasper);
	}
}
