/*
 * When an element starts, its DN attribute becomes the current section name and opens a new error
 * group under that name. If the name matches an entry of aAbschnittTexte_, its index is stored in
 * nAbschnitt_ and its counter in aAbschnitte_ is raised.
 */
package de.pridatix.pruefmodul.generiert.KOL0410320187401;

import de.pridatix.xpm.core.XPMException;

public class Caption_cdHandler extends XPMEventHandler {

	protected Caption_cdHandler(String name) throws XPMException {
		super(name);
		m_bStartEvent = true;
	}

	@Override
	public void init() throws XPMException {
	}

	@Override
	public void elementStart() throws XPMException {
		try {
			sAbschnittName_ = m_Element.getAttributeValue("DN"); 
			FehlerListe.newGroup(sAbschnittName_);
			// Only the first match counts. If no name matches, nAbschnitt_ keeps its earlier
			// value. The loop bound assumes that aAbschnittTexte_ is at least as long as
			// aAbschnitte_.
			for (int i = 0; i < aAbschnitte_.length; i++) 
				if (sAbschnittName_.equals(aAbschnittTexte_[i])) {
					nAbschnitt_ = i;
					aAbschnitte_[i]++;
					break;
				}
		} catch (Exception e) {
			catchException(e,"Caption_cdHandler","Initialisierung");
		}
	}

	@Override
	public void elementEnde() throws XPMException {
	}
}
