package de.pridatix.xpm.modul.fek.start;

import de.pridatix.xpm.core.Main;
import de.pridatix.xpm.modul.fek.XPMAdapter;
import de.pridatix.xpm.modul.fek.XPMEventHandler;

/**
 * Startup für das Kommandozeilen-orientierte FEK-Tool, KV-Version
 */
public class StartKonsoleKV
{

	/**
	 * Hauptprogramm
	 */
	public static void main( String[] args )
	{
	  XPMAdapter adapter = new XPMAdapter();
	  // beide Schalter vor dem Start: der des Adapters gilt für Profil und Container, der des
	  // Handlers für Fehlerliste und Vertragsarzt-Stamm der Prüfung
	  adapter.setIsKVversion(true);
	  XPMEventHandler.setIsKVversion(true);

	  // Main is created only after both switches are set.
	  Main konsole = new Main();
	  konsole.start( args, adapter );
	}
}
