/*
 * Stores the connector certificate expiry date from a 0227 field of record type 0201 in the shared
 * map ablaufdatumKonnektorZertifikat0227.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * XDT-ID 0227: Ablaufdatum Konnektorzertifikat in Satzart 0201
 * 
 * 
 */

public class F0227Handler extends Sbesaf0201Handler {

	/**
	 * Constructor of this object
	 * 
	 * @param sXPath
	 * @throws XPMException
	 */
	public F0227Handler(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {

		try {

			// Keyed by the current BSNR, so a later 0227 under the same BSNR replaces the earlier
			// value; errors go to catchException.
			ablaufdatumKonnektorZertifikat0227.put(m_currentBSNr, m_Element.getValue());

		} catch (Exception ex) {
			catchException(ex, "F0227Handler", "Pr\u00fcfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}

}
