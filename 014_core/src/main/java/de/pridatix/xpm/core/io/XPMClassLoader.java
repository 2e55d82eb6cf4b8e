package de.pridatix.xpm.core.io;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * ClassLoader für die Klassen einer Prüfbibliothek (Jar-Datei).
 */
public class XPMClassLoader extends URLClassLoader
{
	//---
	public XPMClassLoader( String sJarDatei ) throws IOException
	{
		// The parent is the loader of this class, so the library shares the core classes and
		// delegation asks the parent first.
		super( new URL[] { new File( sJarDatei ).toURI().toURL() }, XPMClassLoader.class.getClassLoader() );
	} // ctor

	//--- Liefert die Klasse ohne Typparameter, damit Aufrufer sie ihrem Typ zuweisen koennen
	@SuppressWarnings("rawtypes")
	@Override
	public Class loadClass( String sName ) throws ClassNotFoundException
	{
		return super.loadClass( sName );
	} // loadClass
} // class
