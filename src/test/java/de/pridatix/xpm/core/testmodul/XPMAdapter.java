package de.pridatix.xpm.core.testmodul;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.PruefAdapter;

/**
 * Adapter eines kleinen Testmoduls: eine Schlüsseltabelle im Container, eine in eigener Datei.
 * Das Profil liefert PruefAdapter.getProfile() über den Paketnamen.
 */
public final class XPMAdapter extends PruefAdapter
{
	@Override
	public void saveVorgabedateien(String sOutputDir, String sContainer) throws XPMException
	{
		addEingabedatei(XPMTabelle.getInstance());
		addEingabedatei(XPMEigeneTabelle.getInstance());
		// Both tables are registered before saving. The package name given here is what
		// getPackageName later reads back, and the profile is looked up by that name.
		saveVorgabedateien(sOutputDir, sContainer, "de.pridatix.xpm.core.testmodul");
	}
}
