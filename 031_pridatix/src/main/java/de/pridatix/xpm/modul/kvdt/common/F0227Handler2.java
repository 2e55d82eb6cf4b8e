/*
 * Stores the connector certificate expiry date from a 0227 field of record type 0213 in the shared
 * map ablaufdatumKonnektorZertifikat0227.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * XDT-ID 0227: Ablaufdatum Konnektorzertifikat in Satzart 0213
 * 
 * 
 */

public class F0227Handler2 extends Sbesaf0213Handler {

	/**
	 * Constructor of this object
	 * 
	 * @param sXPath
	 * @throws XPMException
	 */
	public F0227Handler2(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {

		try {

			// Keyed by the current IK instead of a BSNR, in the same map; a repeated IK overwrites
			// the stored date.
			ablaufdatumKonnektorZertifikat0227.put(m_currentIK, m_Element.getValue());

		} catch (Exception ex) {
			catchException(ex, "F0227Handler2", "Pr\u00fcfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}

}
