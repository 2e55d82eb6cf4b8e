package de.pridatix.xpm.core.GUI;

import de.pridatix.xpm.core.io.ConfigFile;

import java.awt.Frame;
import java.io.IOException;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Basisklasse der Konfigurationsdialoge: bearbeitet die Schalter einer
 * Konfigurationsdatei (<code>configFile_</code>) und speichert sie.
 *
 */
public abstract class ConfigDialog extends JDialog {

    private static final long serialVersionUID = 207L;

    /**
     * Ausgabeformate, wie sie die Format-Combobox anzeigt (klein geschrieben), und die
     * Formatnamen der Konfigurationsdatei. Beide Felder haben dieselbe Reihenfolge wie das
     * Model der Format-Combobox: "CSV","Datei","Druck","Drucker","Excel","HTML","PDF","RTF","Text","XML".
     */
    protected final String[] aGUIFormate_ =
        { "csv", "datei", "druck", "drucker", "excel", "html", "pdf", "rtf", "text", "xml" };
    /**
     * Index i of the format combo, aGUIFormate_, aConfigFormate_ and aEndungen_ names the same
     * format in each, so a new format must be inserted at the same position in all four.
     */
    protected final String[] aConfigFormate_ =
        { "CSV", "JRPRINT", "PRINTER_DIALOG", "PRINTER", "XLS", "HTML", "PDF", "RTF", "TEXT", "XML" };
    /** Dateiendungen der Formate; die Druckausgaben schreiben keine Datei */
    private static final String[] aEndungen_ =
        { ".csv", ".jrprint", null, null, ".xlsx", ".html", ".pdf", ".rtf", ".txt", ".xml" };

    /** die bearbeitete Konfiguration */
    protected ConfigFile configFile_;

    private final JFileChooser chooser_ = new JFileChooser();

    /** Konstruktor. **/
    public ConfigDialog(Frame owner, boolean modal) {
        super(owner, modal);
    }

    /**
     * Die Eingaben des Dialogs in die Konfiguration übernehmen.
     *
     * @return true, wenn die Prüfsteuerung neu eingelesen werden muss
     */
    public abstract boolean getConfigFile();

    /**
     * Anzeigename einer Ein- oder Ausgabe-Instanz, z.B. "KDT SortierListe" für "KDT_SortierListe".
     *
     * @param sInstanz Instanzname
     * @return Name für die GUI
     */
    public static String getGUIName(String sInstanz) {
        // Every underscore becomes a space, so a name that already holds a space does not come
        // back unchanged: "A B_C" gives "A B C" and then "A_B_C".
        return sInstanz.replace('_', ' ');
    }

    /**
     * Instanzname zum Anzeigenamen (Umkehrung von <code>getGUIName</code>).
     *
     * @param sGUIName Name in der GUI
     * @return Instanzname
     */
    public static String getInstanzName(String sGUIName) {
        // Every space becomes an underscore, e.g. "KDT SortierListe" gives "KDT_SortierListe".
        return sGUIName.replace(' ', '_');
    }

    /**
     * Die Format-Combobox auf das Format der Konfiguration setzen.
     *
     * @param sFormat Formatname der Konfiguration, z.B. "PDF"
     * @param cboFormat Combobox mit den Formaten in der Reihenfolge von <code>aGUIFormate_</code>
     */
    protected void initFormatComboBox(String sFormat, JComboBox cboFormat) {
        // Without a format the combo keeps its selection.
        for (int i = 0; (sFormat != null) && (i < aConfigFormate_.length); i++) {
            // Compared without case, so "pdf" and "PDF" both select index 6; an unknown format
            // leaves the selection as it was.
            if (aConfigFormate_[i].equalsIgnoreCase(sFormat)) {
                cboFormat.setSelectedIndex(i);
                return;
            }
        }
    }

    /**
     * Das gewählte Format einer Ausgabe in die Konfiguration übernehmen.
     *
     * @param sInstanz Instanzname der Ausgabe
     * @param nIndex Index der Format-Combobox
     */
    protected void setAusgabeFormat(String sInstanz, int nIndex) {
        // Index -1 means nothing is selected, and the configured format then stays.
        if (nIndex >= 0) {
            configFile_.setAusgabeFormat(sInstanz, aConfigFormate_[nIndex]);
        }
    }

    /**
     * Die Dateiendung im Pfadfeld an das gewählte Format anpassen, z.B. "Liste.xml" zu
     * "Liste.pdf". Bei den Druckausgaben bleibt der Pfad unverändert.
     *
     * @param edtPfad Textfeld mit dem Pfad der Ausgabedatei
     * @param nIndex Index der Format-Combobox
     */
    protected void setFormat(JTextField edtPfad, int nIndex) {
        String sPfad = edtPfad.getText();
        // Nothing changes when nothing is selected, for the two printer formats, which have no
        // extension, or for an empty path.
        if ((nIndex < 0) || (aEndungen_[nIndex] == null) || (sPfad == null) || (sPfad.length() == 0)) {
            return;
        }
        int nPunkt = sPfad.lastIndexOf('.');
        // Only a dot in the file name starts the extension, not one in a directory name.
        if (nPunkt > Math.max(sPfad.lastIndexOf('/'), sPfad.lastIndexOf('\\'))) {
            sPfad = sPfad.substring(0, nPunkt);
        }
        // Example for PDF: "dir.v1/Liste.xml" gives "dir.v1/Liste.pdf", and "dir.v1/Liste" gives
        // "dir.v1/Liste.pdf".
        edtPfad.setText(sPfad + aEndungen_[nIndex]);
    }

    /**
     * Die Combobox der Meldungsausgabe aus den Schaltern "info" und "warnungen" setzen.
     * Reihenfolge: "Infos, Warnungen und Fehler", "Infos und Fehler", "Warnungen und Fehler", "Nur Fehler".
     *
     * @param cboMeldungen Combobox der Meldungsausgabe
     */
    protected void initMeldungAusgabeComboBox(JComboBox cboMeldungen) {
        boolean bInfo = configFile_.getInfoAusgabe();
        boolean bWarnung = configFile_.getWarnungAuagabe();
        // The four combinations of the two switches map one to one onto the four combo entries.
        if (bInfo && bWarnung) {
            cboMeldungen.setSelectedIndex(0);
        } else if (bInfo) {
            cboMeldungen.setSelectedIndex(1);
        } else if (bWarnung) {
            cboMeldungen.setSelectedIndex(2);
        } else {
            cboMeldungen.setSelectedIndex(3);
        }
    }

    /**
     * Die gewählte Meldungsausgabe in die Schalter "info" und "warnungen" übernehmen.
     *
     * @param cboMeldungen Combobox der Meldungsausgabe
     */
    protected void setMeldungAusgabe(JComboBox cboMeldungen) {
        int nIndex = cboMeldungen.getSelectedIndex();
        // Index 3, and -1 for no selection, clear both switches, so only errors are output.
        configFile_.setInfoAusgabe((nIndex == 0) || (nIndex == 1));
        configFile_.setWarnungAusgabe((nIndex == 0) || (nIndex == 2));
    }

    /**
     * Die Einlesen-Einstellung einer Eingabedatei übernehmen.
     * Reihenfolge der Combobox: "Ja", "Nein", "Automatisch".
     *
     * @param cboEinlesen Combobox der Einlesen-Einstellung
     * @param sInstanz Instanzname der Eingabedatei
     */
    protected void setEingabeEinlesen(JComboBox cboEinlesen, String sInstanz) {
        // Any other index, including -1 for no selection, leaves the setting unchanged.
        switch (cboEinlesen.getSelectedIndex()) {
        case 0:
            configFile_.setEingabeEinlesen(sInstanz, ConfigFile.cJA);
            break;
        case 1:
            configFile_.setEingabeEinlesen(sInstanz, ConfigFile.cNEIN);
            break;
        case 2:
            configFile_.setEingabeEinlesen(sInstanz, ConfigFile.cAUTO);
            break;
        }
    }

    /**
     * Eine Datei oder ein Verzeichnis mit dem FileChooser auswählen und in das Textfeld übernehmen.
     *
     * @param edtPfad Textfeld mit dem Pfad
     * @param nSelektion <code>JFileChooser.FILES_ONLY</code> oder <code>JFileChooser.DIRECTORIES_ONLY</code>
     */
    protected void setSelectFile(JTextField edtPfad, int nSelektion) {
        chooser_.setFileSelectionMode(nSelektion);
        Util.setFileChooser(chooser_, edtPfad.getText());
        if (chooser_.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            // If the chooser is cancelled the field keeps its text; on approval the absolute path
            // replaces it.
            edtPfad.setText(chooser_.getSelectedFile().getAbsolutePath());
        }
    }

    /**
     * Die Konfiguration in die Konfigurationsdatei schreiben.
     *
     * @param sConfigFileName Name der Konfigurationsdatei
     */
    protected void saveConfigFile(String sConfigFileName) {
        try {
            // Only an IOException is reported, in a message box; configFile_ keeps the changes
            // either way.
            configFile_.toXMLFile(sConfigFileName);
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(this, "Die Konfigurationsdatei konnte nicht gespeichert werden!\n"
                    + ex.getMessage(), "KBV Prüfmodul", JOptionPane.ERROR_MESSAGE);
        }
    }
}
