/*
 * Holds one internal mode definition; loadInterneArbeitsmodi copies every field except
 * bBenutzermodus into an Arbeitsmodus, using nLfdNr as its index.
 */
package de.pridatix.xkm.arbeitsmodus;

import de.pridatix.xkm.krypto.KryptTyp;

import java.util.ArrayList;

public class InternerArbeitsmodus {
	public int				nLfdNr;
	public int				nPartnerIndex;
	public KryptTyp 		nTyp;
	public String 			sName;
	public String 			sSchluessel;
	public ArrayList<String> schluesselBund;
	public String 			sSuffix;
	public boolean 			bSystempfad;
	public boolean 			bBenutzermodus;
}
