/*
 * Holds one external mode's name, key and type as read by loadExterneArbeitsmodi.
 */
package de.pridatix.xkm.arbeitsmodus;

import de.pridatix.xkm.krypto.KryptTyp;

public class ExternerArbeitsmodus {
	public String 		sName;
	public String 		sSchluessel;
	public KryptTyp 	nTyp;

	public ExternerArbeitsmodus() {
	}
}
