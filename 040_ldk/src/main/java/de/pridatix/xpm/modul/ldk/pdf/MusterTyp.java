package de.pridatix.xpm.modul.ldk.pdf;

import de.pridatix.xpm.core.XPMException;

public enum MusterTyp {
	//@formatter:off
	Muster_10("10"), 
	Muster_10A("10A");
	//@formatter:on

	private final String value;

	private MusterTyp(final String value) {
		this.value = value;
	}

	/**
	 * Gibt zum übergebenen Mustercode den entsprechende MusterTyp
	 * 
	 * @param code
	 *            MusterCode
	 * @return gefundenden MusterTyp zu code
	 * @throws IllegalArgumentException
	 * @throws XPMException
	 */
	public static MusterTyp getMusterTypByMusterCode(final String code) throws IllegalArgumentException, XPMException {
		// The match is exact and case sensitive, so "10a" is unknown. A null or unknown code ends
		// in an XPMException, never an IllegalArgumentException.
		if (code != null) {
			for (final MusterTyp musterTyp : MusterTyp.values()) {
				if (musterTyp.value.equals(code)) {
					return musterTyp;
				}
			}
		}
		//@formatter:off
		throw new XPMException("Mustercode "
				+ code
				+ " ist unbekannt. \nDem Pr\u00fcfmodul LDK wurde kein Muster10 oder Muster10A \u00fcbergeben.");
		//@formatter:on
	}
}
