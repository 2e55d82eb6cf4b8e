/*
 * Checks whether a key is one of two built-in test keys by comparing its encoded bytes with stored
 * private and public encodings. A key is passed directly or read as a serialized Java object from
 * a file path.
 */
package de.pridatix.xkm.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.security.Key;
import java.util.Arrays;

public class XKMTestschluessel {

	// DER-encoded (PKCS#8) private test key
	private static byte[] arrbytesPrivaterTestschluessel = { /* PRIVATE_TEST_KEY_BYTES */ };

	// DER-encoded (X.509) public test key
	private static byte[] arrbytesOeffentlicherTestschluessel = { /* PUBLIC_TEST_KEY_BYTES */ };

	/**
	 * Any failure to open or read the file, or an object that is not a Key, yields null, which
	 * later compares as false.
	 */
	private static Key readKey(String sKey) {
		Key key = null;
		ObjectInputStream keyIn = null;
		try {
			keyIn = new ObjectInputStream(new FileInputStream(sKey));
			key = (Key)keyIn.readObject();
			keyIn.close();
		} catch (Exception e) {
			key = null;
		} finally {
			if (keyIn != null) {
				try {
					keyIn.close();
				} catch (IOException e) {
				}
			}
		}
		return key;
	}

	/**
	 * A null key or array gives false, so an unreadable file is never a test key.
	 */
	private static boolean equalKeys(Key k1, byte[] b2) {
		if ((k1 != null) && (b2 != null)) {
			return Arrays.equals(k1.getEncoded(), b2);
		}
		else {
			return false;
		}
	}

	public static boolean istTestschluessel(Key k) {
		return equalKeys(k, arrbytesPrivaterTestschluessel) || equalKeys(k, arrbytesOeffentlicherTestschluessel);
	}

	public static boolean istTestschluessel(String sFile) {
		return istTestschluessel(readKey(sFile));
	}

	public static void main(String[] args) {
		// Needs at least four paths; fewer throws ArrayIndexOutOfBoundsException.
		System.out.println(XKMTestschluessel.istTestschluessel(args[0]));
		System.out.println(XKMTestschluessel.istTestschluessel(args[1]));
		System.out.println(XKMTestschluessel.istTestschluessel(args[2]));
		System.out.println(XKMTestschluessel.istTestschluessel(args[3]));
	}
}
