package de.pridatix.xpm.core.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * Objektstrom, der die Klassen über den ContextClassLoader des aktuellen Threads auflöst,
 * damit auch Klassen einer zur Laufzeit eingebundenen Prüfbibliothek gefunden werden.
 */
public class XPMObjectInputStream extends XPMInputStream
{
	//---
	public XPMObjectInputStream( InputStream is ) throws IOException
	{
		// The loader is captured at construction, so later changes to the thread's context loader
		// do not affect this stream.
		super( is, Thread.currentThread().getContextClassLoader() );
	} // ctor
} // class
