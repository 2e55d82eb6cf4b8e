package de.pridatix.xpm.core.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * Objektstrom, der die Klassen der gelesenen Objekte über einen vorgegebenen
 * ClassLoader auflöst (z.B. den ClassLoader einer Prüfbibliothek).
 */
public class XPMInputStream extends ObjectInputStream
{
	/** ClassLoader für die Klassen der gelesenen Objekte */
	final ClassLoader m_ClassLoader;

	//---
	public XPMInputStream( InputStream is, ClassLoader classLoader ) throws IOException
	{
		super( is );
		m_ClassLoader = classLoader;
	} // ctor

	//---
	@Override
	protected Class<?> resolveClass( ObjectStreamClass desc ) throws IOException, ClassNotFoundException
	{
		try
		{
			// initialize=false resolves the class without running its static initializers. The
			// fallback covers primitive types such as int, which Class.forName cannot load.
			return Class.forName( desc.getName(), false, m_ClassLoader );
		}
		catch( ClassNotFoundException e )
		{
			// Primitive Typen und Klassen des Systems
			return super.resolveClass( desc );
		}
	} // resolveClass
} // class
