/*
 * Provides two fixed instances, distinguishable only by reference identity because the class has
 * no fields.
 */
package de.pridatix.xkm.krypto;

public final class KryptTyp {

	/**
	 * Private, so no instances exist beyond the two constants below.
	 */
	private KryptTyp(){
	}

	public static final KryptTyp Verschluesselung = new KryptTyp();

	public static final KryptTyp Entschluesselung = new KryptTyp();
}
