package de.pridatix.xpm.core.generator;

import de.pridatix.xpm.core.XPMException;

/**
 * Einfaches Interface für alle Generierungs-Klassen
 *
 *
 */

public interface Generator {

   /**
	* Führt die Generierung aus
	*/
   public void generate() throws XPMException;
}
