package de.pridatix.xpm.core.assistant;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * Bindet eine Prüfbibliothek (Jar-Datei) zur Laufzeit ein: ein Klassenlader für die Datei wird der
 * Kontext-Klassenlader des laufenden Threads. Über ihn laden XPMThread und der Prüfkern die
 * Prüfklassen und die Modulinformation (modulInformation.properties) der Bibliothek.
 */
public final class ClasspathModifier
{
  /**
   * No instances; the class offers only the static addToClasspath.
   */
  private ClasspathModifier()
  {
  }

  /**
   * @param file Jar-Datei der Prüfbibliothek
   * @throws IOException wenn der Pfad keine gültige URL ergibt
   */
  public static void addToClasspath(File file) throws IOException
  {
    // The previous context loader stays the parent, so the kernel classes are shared.
    ClassLoader parent = Thread.currentThread().getContextClassLoader();
    // Only this thread gets the new loader, and threads it creates afterwards inherit it; threads
    // that already exist keep theirs.
    Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[] { file.toURI().toURL() }, parent));
  }
} // ClasspathModifier
