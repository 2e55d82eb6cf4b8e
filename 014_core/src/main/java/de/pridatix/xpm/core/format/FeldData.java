package de.pridatix.xpm.core.format;

import de.pridatix.xpm.core.util.XPMStringBuffer;

/**
 * Ein Feld wird in einer KVDT-Datei wie folgt gespeichert:
 * 
 * aaakkkkiiiiiiiiiiiiiiii...
 * 
 * a ist Feldlänge k ist Datenfeldkennung i ist Inhalt
 * des Datenfeldes
 * 
 */
public class FeldData {

	/**
	 * Die Kennung des Feldes.
	 */
	public String m_sKennung;

	/**
	 * Der Inhalt des Feldes.
	 */
	public String m_sInhalt;

	/**
	 * Der Konstruktor initialisiert das Objekt mit der Kennung des Feldes
	 * und dessen Inhalt.
	 */
	public FeldData(String sKennung, String sInhalt) {
		m_sKennung = sKennung;
		m_sInhalt = sInhalt;
	}

	/**
	 * Liefert die Feldkennung.
	 * 
	 * @return Feldkennung
	 */
	public String getKennung() {
		return this.m_sKennung;
	}

	/**
	 * Liefert den Feldinhalt.
	 * 
	 * @return Feldinhalt.
	 */
	public String getInhalt() {
		return this.m_sInhalt;
	}

	/**
	 * Setzt einen neuen Inhalt des Feldes
	 * 
	 * @param sInhalt neuer Inhalt
	 */
	public void setInhalt(String sInhalt) {
		this.m_sInhalt = sInhalt;
	}

	/**
	 * Die Methode prüft, ob der Inhalt zu ersetzende Sonderzeichen enthält.
	 */
	private boolean existEntities() {
		// Lets content without these characters skip the shared buffer entirely.
		final int nLen = m_sInhalt.length();
		for (int i = 0; i < nLen; ++i) {
			switch (m_sInhalt.charAt(i)) {
			case '&':
			case '<':
			case '>':
				return true;
			default:
				continue;
			}
		}
		return false;
	}

	private static final String[] m_aEntities = new String[] { "&", "<", ">" };

	private static final String[] m_aQuota = new String[] { "&amp;", "&lt;", "&gt;" };

	/**
	 * One buffer is shared by every instance and every call of maskEntities.
	 */
	private static final XPMStringBuffer m_sBuffer = new XPMStringBuffer();

	/**
	 * Die Methode ersetzt die vorgeschriebenen Entities für die XML-Ausgabe.
	 * 
	 * @return Inhalt
	 */
	final public String maskEntities() {
		if (existEntities()) {
			m_sBuffer.replace(m_sInhalt);
			// '&' is handled first, so the '&' inside "&lt;" and "&gt;" inserted later is not
			// escaped again. Example: "a<&b" becomes "a&lt;&amp;b".
			for (int i = 0; i < m_aEntities.length; ++i) {
				int nPos = 0;
				while ((nPos = m_sBuffer.indexOf(m_aEntities[i], nPos)) != -1) {
					m_sBuffer.replace(nPos, nPos + 1, m_aQuota[i]);
					++nPos;
				}
			}
			// Only the escaped text is returned; the stored content stays raw, so getInhalt and a
			// second call see the original text.
			return m_sBuffer.toString();
		}
		return m_sInhalt;
	}

}
