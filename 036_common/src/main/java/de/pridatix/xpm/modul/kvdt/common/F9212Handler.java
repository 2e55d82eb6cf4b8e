/*
 * When the element ends, checks that its value is exactly ADT0723.01 and otherwise adds message
 * KVDT-R813 to the message pool.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

public class F9212Handler extends Sadt0Handler {

	public F9212Handler(String sXPath) throws XPMException {
		super(sXPath);
	}

    @Override
    public void init() throws XPMException {
    }

	@Override
	public void elementStart() throws XPMException {
	}
	
	@Override
	public void elementEnde() throws XPMException{
		try{
			String feld9212 = m_Element.getValue();
			// A null value adds no message; any other value not exactly equal, including differing
			// case or surrounding spaces, raises KVDT-R813.
			if (feld9212!=null && !feld9212.equals("ADT0723.01")){   // Version muss gültig sein
				m_MeldungPool.addMeldung("KVDT-R813", "ADT0723.01 ");
			}
		}
		catch(Exception ex){
			// Any exception from the check goes to catchException, labelled with this handler's
			// name and the check phase.
			catchException(ex, "F9212Handler", "Pr\u00fcfung");
		}
	}
	
}
