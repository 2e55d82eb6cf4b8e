package de.pridatix.xpm.core.util;

import de.pridatix.xpm.core.GUI.ConfigDialog;

import java.io.File;

import javafx.scene.control.ComboBox;

/**
 * Hilfsfunktionen des JavaFX-Optionsdialogs, das Gegenstück zu den Hilfsfunktionen
 * des Swing-Konfigurationsdialogs (<code>GUI.ConfigDialog</code>).
 *
 */
public class GuiUtils {

	/** Formatnamen in der Auswahlliste des Optionsdialogs */
	private static final String[] aGUIFormate_ = { "CSV", "Datei", "Druck", "Drucker", "Excel", "HTML", "PDF", "RTF", "Text", "XML" };
	/** die zugehörigen Formatnamen der Konfigurationsdatei (gleicher Index) */
	private static final String[] aConfigFormate_ = { "CSV", "JRPRINT", "PRINTER_DIALOG", "PRINTER", "XLS", "HTML", "PDF", "RTF", "TEXT", "XML" };

	private GuiUtils() {
	}

	/**
	 * Den Instanznamen einer Ein- oder Ausgabedatei in den angezeigten Namen übersetzen
	 * (wie im Swing-Dialog, damit Menü und Optionsdialog dieselben Namen zeigen).
	 *
	 * @param sInstanz Instanzname
	 * @return angezeigter Name
	 */
	public static String getGUIName(String sInstanz) {
		return ConfigDialog.getGUIName(sInstanz);
	}

	/**
	 * Den angezeigten Namen in den Instanznamen zurückübersetzen.
	 *
	 * @param sName angezeigter Name
	 * @return Instanzname
	 */
	public static String getInstanzName(String sName) {
		return ConfigDialog.getInstanzName(sName);
	}

	/**
	 * Die Formatauswahl auf das Format der Konfigurationsdatei setzen.
	 * Ohne oder mit unbekanntem Format bleibt die Auswahl leer.
	 *
	 * @param sFormat Formatname aus der Konfigurationsdatei, z.B. "XLS"
	 * @param combo Auswahlliste mit den Namen aus <code>aGUIFormate_</code>
	 */
	public static void initFormatComboBox(String sFormat, ComboBox<String> combo) {
		if (sFormat != null) {
			// Both arrays must keep the same length and order, because config name i selects
			// display name i.
			for (int i = 0; i < aConfigFormate_.length; i++) {
				// The match is case-insensitive, so "xls" selects "Excel".
				if (aConfigFormate_[i].equalsIgnoreCase(sFormat)) {
					combo.setValue(aGUIFormate_[i]);
					// With no match the combo is left as it was; it is not cleared.
					return;
				}
			}
		}
	}

	/**
	 * Den Pfad überprüfen.
	 *
	 * @param sPfad der zu prüfende Pfad
	 * @param nPfadTyp 0 = Datei, 1 = Verzeichnis
	 * @return Fehlermeldung, null wenn der Pfad leer oder in Ordnung ist
	 */
	public static String pruefePfad(String sPfad, int nPfadTyp) {
		// null or empty returns null, the same as a valid path.
		if (sPfad != null && sPfad.length() > 0) {
			File file = new File(sPfad);
			if (!file.exists()) {
				// Any type other than 0 gets the directory message. Once the path exists, types
				// other than 0 and 1 pass both checks below.
				if (nPfadTyp == 0) {
					return "Die eingegebene Datei existiert nicht!";
				} else {
					return "Das eingegebene Verzeichnis existiert nicht!";
				}
			} else if (file.isDirectory() && nPfadTyp == 0) {
				return "Bitte eine Datei und kein Verzeichnis auswählen!";
			} else if (!file.isDirectory() && nPfadTyp == 1) {
				return "Bitte ein Verzeichnis und keine Datei auswählen!";
			}
		}
		return null;
	}
}
