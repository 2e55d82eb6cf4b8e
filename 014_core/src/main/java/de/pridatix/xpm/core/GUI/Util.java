/*
 * Static Swing helpers: one applies the platform's system look and feel to a component tree, the
 * other points a file chooser at a path.
 */
package de.pridatix.xpm.core.GUI;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Einige Hilfsfunktionen für grafische Benutzeroberfläche
 *
 */
public class Util {

	/**
	 * Es wird ermittelt auf welchem Betriebssystem das Hauptprogramm
	 * gestartet wird und in Abhängigkeit davon ein passender Anzeige-Modus
	 * gesetzte.
	 *
	 * @param component
	 */
	public static void setLookAndFeel(Component component) {
		try {
			UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName() );
			
			// For Macs
			String system = System.getProperty("os.name").toLowerCase();
		    if (system.indexOf("mac") != -1) {
		        System.setProperty("apple.laf.useScreenMenuBar", "true");
		    }
		 		 
			// Components built before the look-and-feel change keep their old styling until the
			// tree is updated.
			SwingUtilities.updateComponentTreeUI( component );
		}
		catch (Exception ex) {
			Logger logger = LogManager.getLogger(Util.class);
			logger.error(ex.toString() );
		}
	}
	
	/**
	 * An existing directory becomes the current directory, an existing file is preselected, and a
	 * missing path falls back to its parent directory when that exists; a null path leaves the
	 * chooser untouched and exceptions are ignored.
	 */
	public static void setFileChooser(JFileChooser chooser, String sPath) {
		try {
			if (sPath!=null) {
				File file = new File(sPath).getAbsoluteFile();
				if (file.exists()) {
					if (file.isDirectory()) {
						chooser.setCurrentDirectory(file);
						// Clears any earlier selection so only the directory applies.
						chooser.setSelectedFile(new File(""));				
					}
					else {
						chooser.setSelectedFile(file);
					}
				}
				else if (file.getParentFile().exists()) {
					chooser.setCurrentDirectory(file.getParentFile());
					chooser.setSelectedFile(new File(""));					
				}
				else {
					chooser.setSelectedFile(new File(""));
				}
			}	
		} catch (Exception ex) {
		}
	}
}
