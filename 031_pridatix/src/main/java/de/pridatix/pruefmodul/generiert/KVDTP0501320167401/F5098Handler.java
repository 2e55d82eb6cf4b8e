/*
 * Checks field 5098 by its first two characters. The prefixes 35 and 74 send the rest of the value
 * to rules 061 and 062, and any other value goes whole to rule 049. Rules 716/724 run in every
 * case, and rule 720 only for record type 2.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

/**
 * Handler für Feld 5098.
 */
public class F5098Handler extends Sadt0Handler {

	protected F5098Handler(String sClassVarName) throws XPMException {
		super(sClassVarName);
	}

	@Override
	public void init() throws XPMException {

	}

	@Override
	public void elementStart() throws XPMException {

	}

	@Override
	public void elementEnde() throws XPMException {
		try { // always try/catch
			sValue_ = m_Element.getValue();
			pruefe5000erKennung();

			if ((sValue_ != null) && !sValue_.equals(""))
			{
				// Example: 35123456 passes 123456 to rule 061, and 74987 passes 987 to rule 062.
				if (sValue_.substring(0, 2).equals("35"))
				{
					pruefeRegel061(sValue_.substring(2), "5098");
				} else if (sValue_.substring(0, 2).equals("74"))
				{
					pruefeRegel062(sValue_.substring(2), "5098");
				} else {
					pruefeRegel049(sValue_);
				}
			} else {
				// Null and empty values also reach rule 049, unchanged.
				pruefeRegel049(sValue_);
			}
			pruefeRegel716_724();
			if (m_nSatzart == 2)
			{
				pruefeRegel720();
			}
		}
		catch (Exception e) {
			catchException(e, "F5098Handler", "Prüfung");
		}
	}
}
