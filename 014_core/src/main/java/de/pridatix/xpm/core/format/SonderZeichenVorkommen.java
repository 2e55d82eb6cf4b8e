package de.pridatix.xpm.core.format;

import de.pridatix.xpm.core.util.XPMStringBuffer;

/**
 * Beschreibt das Vorkommen eines Sonderzeichens in einer Zeile.
 * Es werden das Zeichen, die Zeile, das Element sowie der Inhalt gespeichert.
 */
public class SonderZeichenVorkommen
{
	/**
	 * One buffer is shared by all instances. Each call clears it first and returns a new String.
	 */
	private static final XPMStringBuffer sBuffer_ = new XPMStringBuffer();

	public char nZeichen_;
	public int nZeile_;
	public String sElement_;
	public String sInhalt_;
	
	public SonderZeichenVorkommen(char nZeichen, int nZeile, String sElement, String sInhalt)
	{
		nZeichen_ = nZeichen;
		nZeile_ = nZeile;
		sElement_ = sElement;
		sInhalt_ = sInhalt;
	}
	
	/**
	 * Liefert das Sonderzeichen mit dem Code.
	 * @return String
	 */
	public String getZeichenMitCode() {
		// Example: 'ä' gives "ä (228)".
		return sBuffer_.delete()
					   .append(nZeichen_) 
			           .append(" (").append((int)nZeichen_).append(')')
			           .toString();
	}
	
}
