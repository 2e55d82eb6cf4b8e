package de.pridatix.xpm.core.GUI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.filechooser.FileFilter;

/**
 * Dateifilter für den FileChooser: zeigt Verzeichnisse und die Dateien mit
 * einer der angegebenen Endungen (ohne Beachtung der Groß-/Kleinschreibung).
 *
 */
public class XPMFileFilter extends FileFilter {

	private final List<String> aEndungen_ = new ArrayList<String>();

	private final String sBeschreibung_;

	/**
	 * @param sEndung Dateiendung ohne Punkt, z.B. "con"
	 * @param sBeschreibung Beschreibung des Filters im FileChooser
	 */
	public XPMFileFilter(String sEndung, String sBeschreibung) {
		sBeschreibung_ = sBeschreibung;
		addExtension(sEndung);
	}

	/**
	 * Fügt eine weitere Dateiendung hinzu.
	 *
	 * @param sEndung Dateiendung ohne Punkt
	 */
	public void addExtension(String sEndung) {
		// The stored suffix includes the dot, so "con" matches "a.con" but not "acon"; lowercasing
		// here and in accept makes the match case-insensitive.
		aEndungen_.add("." + sEndung.toLowerCase());
	}

	@Override
	public boolean accept(File file) {
		// Directories always pass so the chooser can still open folders.
		if (file.isDirectory())
			return true;
		String sName = file.getName().toLowerCase();
		for (String sEndung : aEndungen_) {
			if (sName.endsWith(sEndung))
				return true;
		}
		return false;
	}

	@Override
	public String getDescription() {
		return sBeschreibung_;
	}
}
