/*
 * Defines the test module's profile as a lazily built singleton. It has a root event handler on
 * "/" whose methods do nothing, so an XML check runs without module rules. unload clears a given
 * field on the profile by reflection.
 */
package de.pridatix.xpm.core.testmodul;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.format.Pruefdatei;
import de.pridatix.xpm.core.meldung.MeldungContainer;
import de.pridatix.xpm.core.pruefung.PruefEventHandler;

import java.lang.reflect.Field;

/**
 * Profil des Testmoduls: XML-Prüfung ohne eigene Regeln.
 */
public final class XPMProfile extends Profile
{
	/**
	 * Created on the first getInstance call and then reused.
	 */
	private static XPMProfile instance = null;

	private XPMProfile()
	{
		// The profile is built over a Pruefdatei for test.xsd, with 0 and null as the other
		// arguments.
		super(new Pruefdatei(0, "test.xsd", null));
		m_sPackageName = "de.pridatix.xpm.core.testmodul";
		m_Meldungen = new MeldungContainer();
		// The handler is registered for the root path "/", and its empty methods add no checks.
		setRootEvent(new PruefEventHandler("/")
		{
			@Override
			public void elementStart()
			{
			}

			@Override
			public void elementEnde()
			{
			}

			@Override
			public void init()
			{
			}
		});
	}

	public static XPMProfile getInstance() throws XPMException
	{
		if (instance == null)
			instance = new XPMProfile();
		return instance;
	}

	@Override
	public void unload(Field field) throws IllegalAccessException
	{
		// Only fields of this profile should be passed, because the value is set on this instance.
		field.set(this, null);
	}
}
