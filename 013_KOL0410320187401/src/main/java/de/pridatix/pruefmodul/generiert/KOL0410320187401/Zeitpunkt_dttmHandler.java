package de.pridatix.pruefmodul.generiert.KOL0410320187401;

import de.pridatix.xpm.core.XPMException;

/**
 * XPMEventHandler: Zeitpunkt_dttm bearbeiten
 *
 * XML-Beispiel:
 * <Zeitpunkt_dttm V="19980721">1998-07-21</Zeitpunkt_dttm>
 *
 */
public class Zeitpunkt_dttmHandler extends XPMEventHandler {

	/**
	 * Konstruktor
	 * @param sXPath
	 * @throws XPMException
	 */
	protected Zeitpunkt_dttmHandler(String sXPath) throws XPMException {
		super(sXPath);
	}

	/**
	 * Element-Start: nichts zu tun
	 *
	 * @throws XPMException
	 */
	@Override
	public void elementStart() throws XPMException {}

	/**
	 * Element bearbeiten: Zeitpunkt pruefen und dateOperation_ merken
	 *
	 * @throws XPMException
	 */
	@Override
	public void elementEnde() throws XPMException {
		try {
			// The value comes from attribute V (for example "19980721"), not from the element
			// text.
			m_sValue = m_Element.getAttributeValue("V");
			sErgebnis_ = m_sValue;
			// Only section 8 is validated. Other sections just keep the value in sErgebnis_.
			switch (nAbschnitt_) {
				case 8:
					//Validierung Zeitpunkt Operation
					if (sParameter_.equals("Operation am")) {
						// Each match overwrites dateOperation_, so with several "Operation am"
						// entries the last one counts.
						dateOperation_ = pruefeDatum(m_sValue, "Operationsdatum", false);
					}
					else {
						// In section 8 a timestamp under any parameter other than "Operation am"
						// is reported as KOL-001.
						m_MeldungPool.addMeldung("KOL-001", m_sValue, sParameter_);
					}
					break;
			}
		}
		catch (Exception ex) {
			// Any failure is passed to catchException instead of propagating.
			catchException(ex, "Zeitpunkt_dttmHandler", "Prüfung");
		}
	}

	/**
	 * Nix zu initialisieren
	 *
	 * @throws XPMException
	 */
	@Override
	public void init() throws XPMException {}

}// class
