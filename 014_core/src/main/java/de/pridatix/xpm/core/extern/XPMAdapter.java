package de.pridatix.xpm.core.extern;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.PruefAdapter;

/**
 * Die von PruefAdapter abgeleitete Klasse wird als Adapter für alle benutzten
 * XPM-Module verwendet.
 */
class XPMAdapter extends PruefAdapter {

	/**
	 * Fixed serialization version; change it only when the serialized form of this class stops
	 * being compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Speichert keine Vorgabedateien.
	 * 
	 * @param sOutputDir Ausgabeverzeichnis
	 * @param sContainer Container
	 */
	@Override
	public void saveVorgabedateien(String sOutputDir, String sContainer) throws XPMException {

	}

}
