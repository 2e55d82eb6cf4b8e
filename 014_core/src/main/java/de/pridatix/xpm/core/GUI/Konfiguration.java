/*
 * Edits a working copy of a ConfigFile in a Swing dialog. A tree on the left lists the basic
 * settings, input files, output files and switches, built from the Profile and the copy. A
 * CardLayout panel on the right shows an editor card for the selected leaf. Each tree selection
 * change first writes the old leaf's editor contents into the copy through saveValue, then loads
 * the new leaf through showValue. Only OK, and only when every checked path exists, copies the
 * copy into the original ConfigFile, saves it and, if the input files changed, rereads the control
 * data. Cancel or closing the window just hides the dialog. A main method opens the dialog on its
 * own for a configuration file named on the command line.
 */
package de.pridatix.xpm.core.GUI;

import de.pridatix.xpm.core.Steuerung;
import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.io.Ausgabe;
import de.pridatix.xpm.core.io.AusgabeLog;
import de.pridatix.xpm.core.io.AusgabeReport;
import de.pridatix.xpm.core.io.ConfigFile;
import de.pridatix.xpm.core.io.EingabeDatei;
import de.pridatix.xpm.core.io.PruefAdapter;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/*****************************************************************************
 *
 * Diese Klasse bearbeitet eine Konfigdatei mit einer GUI.
 */
public final class Konfiguration extends ConfigDialog {
    private static final long serialVersionUID = 207L;
    /**
     * The labels from here to cSCHALTER serve both as tree node texts and as the keys that
     * saveValue, showValue, treeValueChanged and getTreePath compare against. Changing one changes
     * the displayed text and the matching together.
     */
    private static final String cKONFIG = "Konfiguration";
    private static final String cBASIS = "Grundeinstellung";
    private static final String cINSTALL_DIR = "Installationsordner";
    private static final String cDATEN_DIR = "Prüfdatenordner";
    private static final String cXML_SCHEMA = "XML-Schema";
    private static final String cOK_DIR = "OK-Ordner";
    private static final String cTEMP_DIR = "temporärer Ordner";
    private static final String cERROR_DIR = "Ausschussordner";
    private static final String cFILTER = "Dateifilter";
    private static final String cDOKU_PATH = "Dokumentation";
    private static final String cFEHLER_AUSGABE = "Fehlerausgabe";
    private static final String cEINGABE = "Eingabedateien";
    private static final String cAUSGABE = "Ausgabedateien";
    private static final String cSCHALTER = "Schalter";
    private static final Object LIZENZVER_PATH = "KBV_KV_Lizenzvereinbarung";

    /**
     * The owning main window. It is null when the dialog is started from main, and then ok neither
     * saves the file nor rereads the control data.
     */
    private final XPM parentFrame_;
    /**
     * Supplies the input and output entries for the tree. It also supplies the output objects
     * whose type (AusgabeReport or not) decides which editor card an output gets.
     */
    private final Profile profile_;
    /**
     * Taken from frmDetails_ in the constructor. It is valid only after initComponents has given
     * that panel its CardLayout.
     */
    private final CardLayout cardLayout_;
    /**
     * The JFileChooser mode (FILES_ONLY or DIRECTORIES_ONLY) for the entry currently shown.
     * showValue sets it, and selectPath and pruefePfad(String) read it to pick the chooser mode
     * and the error text. The string-only entries leave it unchanged, so it keeps the value of the
     * last path entry.
     */
    private int nSelektion_;
    /**
     * The caller's ConfigFile. getConfigFile is the only place it is written, by copying
     * configFile_ into it.
     */
    private final ConfigFile originalConfigFile_;
    /**
     * Passed unchanged to the parent's steuerungEinlesen after OK. It is null when started from
     * main.
     */
    private final PruefAdapter adapter;

    /** Konstruktor. **/
    public Konfiguration(
        final XPM owner,
        final boolean modal,
        final Profile profile,
        final ConfigFile config,
        final PruefAdapter adapter) {
        // The superclass constructor runs first, so inherited state such as configFile_ and the
        // format arrays exists before the copy below is made.
        super(owner, modal);
        this.adapter = adapter;
        parentFrame_ = owner;
        profile_ = profile;
        originalConfigFile_ = config;

        // eine Kopie des ConfigFiles für die Änderungen in dieser GUI anlegen
        configFile_ = new ConfigFile();
        // All edits during the dialog go to this copy. The original changes only in getConfigFile,
        // so Cancel needs no rollback.
        configFile_.copy(config);

        // GUI-spezifische Schalter ausblenden
        HashMap<String, String> map = configFile_.getSchalter();
        // These two keys are removed before initTree builds the switch group from getSchalter().
        // The size check only skips the removals for an empty map.
        if (map.size() > 0) {
            map.remove("gui_optionen");
            map.remove("gui_selektion");
        }

        // Java-GUI-Builder
        initComponents();

        // Position auf XPM Hauptframe setzen
        setLocationRelativeTo(owner);

        // Konfig-Tree initialisieren
        initTree();

        // Kartenlayout für die verschiedenen Bearbeitungsmasken
        cardLayout_ = (CardLayout) frmDetails_.getLayout();
        // The cards were already added to frmDetails_ under these same names in initComponents.
        // The strings passed to show() in showValue and treeValueChanged must match them exactly.
        cardLayout_.addLayoutComponent(frmPfadEingabe_, "PfadEingabe");
        cardLayout_.addLayoutComponent(frmPfadUndFormatEingabe_, "PfadUndFormatEingabe");
        cardLayout_.addLayoutComponent(frmStringEingabe_, "StringEingabe");
        cardLayout_.addLayoutComponent(frmLeer_, "Leer");
        cardLayout_.addLayoutComponent(frmAusgabeOptionen_, "AusgabeOptionen");
        // Startansicht ist der leere Frame
        frmLeer_.setVisible(true);
    }

    /** Tree mit dem Profil initialisieren. **/
    public void initTree() {
        // One TreeSet is reused for the input names, the output names and the switch names. It
        // sorts each group alphabetically and merges duplicate display names into one node.
        TreeSet<String> set = new TreeSet<String>();
        // The tree is always three levels deep: root, group, entry. Other methods treat a path of
        // count 3 as an editable entry.
        DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(cKONFIG);

        // Grundeinstellungen
        DefaultMutableTreeNode basisNode = new DefaultMutableTreeNode(cBASIS);
        rootNode.add(basisNode);
        // Basic settings appear in this fixed array order. The other groups are sorted through the
        // TreeSet.
        String[] aSchalter =
            {
                cERROR_DIR,
                cFILTER,
                cDOKU_PATH,
                cFEHLER_AUSGABE,
                cINSTALL_DIR,
                cOK_DIR,
                cDATEN_DIR,
                cTEMP_DIR,
                cXML_SCHEMA };
        // Each label here must have a matching branch in showValue and saveValue to be editable.
        // cINSTALL_DIR is only shown, never saved.
        for (int i = 0; i < aSchalter.length; i++) {
            basisNode.add(new DefaultMutableTreeNode(aSchalter[i]));
        }

        EingabeDatei eingabe;

        // Eingabedateien
        Iterator<EingabeDatei> iterE = profile_.getEingabedateien();
        // Collects the display names of all non-container input files from the profile.
        while (iterE.hasNext()) {
            eingabe = iterE.next();
            // Container inputs get no node, so they cannot be edited in this dialog.
            if (!eingabe.getContainer()) {
                // Nodes carry the GUI name, not the instance name. saveValue and showValue map it
                // back with getInstanzName.
                set.add(getGUIName(eingabe.getInstanz()));
            }
        }
        // The input group is added only if at least one non-container input exists. The output
        // group below is added even when it is empty.
        if (set.size() > 0) {
            DefaultMutableTreeNode eingabeNode = new DefaultMutableTreeNode(cEINGABE);
            rootNode.add(eingabeNode);
            Iterator<String> iter = set.iterator();
            while (iter.hasNext()) {
                eingabeNode.add(new DefaultMutableTreeNode(iter.next()));
            }
        }

        // Ausgabedateien
        DefaultMutableTreeNode ausgabeNode = new DefaultMutableTreeNode(cAUSGABE);
        rootNode.add(ausgabeNode);
        // The set still holds the input names and must be emptied before the output names go in.
        set.clear();
        Iterator<Ausgabe> iterA = profile_.getAusgaben();
        while (iterA.hasNext()) {
            Ausgabe ausgabe = iterA.next();
            // Outputs of type 1 all become the one label "Prüfprotokoll", and the statistics list
            // becomes "Fehlerstatistik". getAusgabeInstanzName turns these two labels back into
            // instance names.
            if (ausgabe.getTyp() == 1) {
                set.add("Prüfprotokoll");
            } else if (ausgabe.getInstanz().equals(profile_.getStatistikListe())) {
                set.add("Fehlerstatistik");
            } else {
                set.add(getGUIName(ausgabe.getInstanz()));
            }
        }
        Iterator<String> iterS = set.iterator();
        while (iterS.hasNext()) {
            ausgabeNode.add(new DefaultMutableTreeNode(iterS.next()));
        }

        // Schalter
        if (configFile_.getSchalter().size() > 0) {
            DefaultMutableTreeNode schalterNode = new DefaultMutableTreeNode(cSCHALTER);
            rootNode.add(schalterNode);
            set.clear();
            // The switch keys are copied into the TreeSet so that the nodes come out sorted
            // whatever order the map returns.
            iterS = configFile_.getSchalter().keySet().iterator();
            while (iterS.hasNext()) {
                set.add(iterS.next());
            }
            iterS = set.iterator();
            while (iterS.hasNext()) {
                schalterNode.add(new DefaultMutableTreeNode(iterS.next()));
            }
        }

        // A fresh model replaces any earlier one, so calling initTree again rebuilds the whole
        // tree and drops the current selection.
        treeProfile_.setModel(new DefaultTreeModel(rootNode));
    }

    /**
     * Das übergebene ConfigFile aus <code>configFile_</code> aktualisieren.
     * 
     * @return true, wenn sich etwas an den Eingabedateien geändert hat
     */
    @Override
    public boolean getConfigFile() {
        // Starts as "no reread needed" and is overwritten by the input file comparison below.
        boolean bNeuEinlesen = false;
        TreePath treePath = treeProfile_.getSelectionPath();
        // A selected entry (path count 3: root, group, entry) may still hold editor content that
        // was never saved, because saveValue otherwise runs only when the selection changes.
        if ((treePath != null) && (treePath.getPathCount() == 3)) {
            saveValue(treePath.getPathComponent(1).toString(), treePath.getPathComponent(2).toString());
        }
        // haben sich die Eingabedateien geändert?
        bNeuEinlesen = !originalConfigFile_.vergleicheEingabedateien(configFile_);
        // Default-Seitenbreite für Pruefprotokolle ergänzen
        configFile_.setStandardSeitenBreite();
        // Änderungen in die Originalkonfig übernehmen
        originalConfigFile_.copy(configFile_);
        // The input files were compared before copy() ran, since afterwards the original would
        // equal the copy. The result tells ok whether the control data must be reread.
        return bNeuEinlesen;
    }

    /**
     * Einen Wert in configFile_ speichern.
     * 
     * @param sGroup
     *            Konfigurationsgruppe (1. Element im Konfigurationsbaum)
     * @param sSchalter
     *            Element (2. Element im Konfigurationsbaum unterhalb der Konfigurationsgruppe)
     */
    private void saveValue(final String sGroup, String sSchalter) {
        // Reads whichever editor widgets belong to the entry. All path entries share
        // edtPfadEingabe_, so this relies on showValue having loaded that field for the same
        // entry.
        if (sGroup.equals(cBASIS)) {
            // There is no branch for cINSTALL_DIR. showValue makes it read-only and it is never
            // written back.
            if (sSchalter.equals(cDATEN_DIR)) {
                configFile_.setPruefData(edtPfadEingabe_.getText());
            } else if (sSchalter.equals(cOK_DIR)) {
                configFile_.setOkData(edtPfadEingabe_.getText());
            } else if (sSchalter.equals(cERROR_DIR)) {
                configFile_.setFehlerData(edtPfadEingabe_.getText());
            } else if (sSchalter.equals(cTEMP_DIR)) {
                configFile_.setTempData(edtPfadEingabe_.getText());
            } else if (sSchalter.equals(cXML_SCHEMA)) {
                configFile_.setPruefSchema(edtPfadEingabe_.getText());
            } else if (sSchalter.equals(cFILTER)) {
                // The file filter is the one basic setting edited in the plain text card rather
                // than the path card.
                configFile_.setFileFilter(edtStringEingabe_.getText());
            } else if (sSchalter.equals(cDOKU_PATH)) {
                configFile_.setDokuPfad(edtPfadEingabe_.getText());
            } else if (sSchalter.equals(cFEHLER_AUSGABE)) {
                // The error output settings come from the three widgets on the AusgabeOptionen
                // card: the message combo box and the two check boxes.
                setMeldungAusgabe(cboWarnungen_);
                configFile_.setFehlerBegrenzen(chkFehlerBegrenzen_.isSelected());
                configFile_.setSpalten(chkSpaltenAusgabe_.isSelected());
            }
        } else if (sGroup.equals(cEINGABE)) {
            // Read before the name mapping. It decides between removing and adding the input file.
            String sPfad = edtPfadEingabe_.getText();
            // Tree nodes hold GUI names, while configFile_ is keyed by instance name.
            sSchalter = getInstanzName(sSchalter);
            // An empty path field removes the input file from the configuration. A non-empty field
            // adds or replaces it.
            if (sPfad.length() == 0) {
                // leerer Pfad -> Eingabedateien entfernen
                configFile_.removeEingabedatei(sSchalter);
            } else {
                // neue Eingabedateien hinzufügen
                configFile_.addEingabedatei(sSchalter, sPfad);
                // The Einlesen choice is stored only when showValue made the widgets visible
                // (input group) and initEinlesenComboBox enabled them. That happens only when the
                // entry already had an Einlesen value, so an entry without one gets none written
                // here.
                if (lblEinlesen_.isVisible() && lblEinlesen_.isEnabled()) {
                    setEingabeEinlesen(cboEinlesen_, sSchalter);
                }
            }
        } else if (sGroup.equals(cAUSGABE)) {
            // Ausgaben bzw. Default-Ausgaben
            sSchalter = getAusgabeInstanzName(sSchalter);
            // The output object from the profile decides which card was used: report outputs get
            // path, format and page width, all others only a path.
            Object ausgabe = profile_.getAusgabe(sSchalter);
            // The instanceof test is already false for null, so outputs unknown to the profile
            // fall into the path-only branch.
            if ((ausgabe != null) && (ausgabe instanceof AusgabeReport)) {
                // Ausgabe mit Dateipfad und Ausgabeformat
                configFile_.addAusgabe(sSchalter, edtPfadUndFormatEingabe_.getText());
                // The combo box index is passed on as is. It only means something because the
                // format list order matches the inherited format arrays.
                setAusgabeFormat(sSchalter, cboPfadUndFormatEingabe_.getSelectedIndex());
                // The spinner is set up with an Integer value, so the cast holds. setSeitenBreite
                // stores the width only when the selected format is TEXT.
                setSeitenBreite(sSchalter, (Integer) (spnSeitenBreite_.getValue()));
            } else {
                // Ausgabe nur mit Dateipfad
                configFile_.addAusgabe(sSchalter, edtPfadEingabe_.getText());
            }
        } else if (sGroup.equals(cSCHALTER)) {
            // Any text, including an empty string, is stored as the switch value. Switches are
            // never removed here.
            configFile_.addSchalter(sSchalter, edtStringEingabe_.getText());
        }
    }

    /**
     * Den Wert eines Schalters aus der ConfigFile in die GUI einlesen.
     * 
     * @param sGroup
     *            Konfigurationsgruppe (1. Element im Konfigurationsbaum)
     * @param sSchalter
     *            Konfigurationsschalter (2. Element im Konfigurationsbaum unterhalb der Konfigurationsgruppe)
     */
    private void showValue(final String sGroup, String sSchalter) {
        // Standardmäßig "Einlesen" ausblenden
        lblEinlesen_.setVisible(false);
        // The Einlesen widgets are hidden for every group first. Only the input branch shows them
        // again, and saveValue relies on that visibility.
        cboEinlesen_.setVisible(false);

        // Every branch sets the editor widgets before showing its card, so the card never shows
        // values left over from the previous entry.
        if (sGroup.equals(cBASIS)) {
            // Editable state and browse button are reset here because the install folder branch
            // turns them off and they would otherwise stay off for the next entry.
            edtPfadEingabe_.setEditable(true);
            btnPfadEingabe_.setVisible(true);
            // The install folder is only displayed. The field is read-only and the browse button
            // is hidden.
            if (sSchalter.equals(cINSTALL_DIR)) {
                edtPfadEingabe_.setText(configFile_.getPruefPfad());
                edtPfadEingabe_.setEditable(false);
                btnPfadEingabe_.setVisible(false);
                cardLayout_.show(frmDetails_, "PfadEingabe");
                nSelektion_ = JFileChooser.DIRECTORIES_ONLY;
                // nSelektion_ is set before pruefePfad runs, because the check picks its messages
                // by that mode. For example, a missing directory gives the "Verzeichnis" message
                // here.
                lblPfadEingabe_.setText(pruefePfad(edtPfadEingabe_.getText()));
            } else if (sSchalter.equals(cDATEN_DIR)) {
                edtPfadEingabe_.setText(configFile_.getPruefData());
                cardLayout_.show(frmDetails_, "PfadEingabe");
                nSelektion_ = JFileChooser.DIRECTORIES_ONLY;
                lblPfadEingabe_.setText(pruefePfad(edtPfadEingabe_.getText()));
            } else if (sSchalter.equals(cOK_DIR)) {
                edtPfadEingabe_.setText(configFile_.getOkData());
                cardLayout_.show(frmDetails_, "PfadEingabe");
                nSelektion_ = JFileChooser.DIRECTORIES_ONLY;
                lblPfadEingabe_.setText(pruefePfad(edtPfadEingabe_.getText()));
            } else if (sSchalter.equals(cERROR_DIR)) {
                edtPfadEingabe_.setText(configFile_.getFehlerData());
                cardLayout_.show(frmDetails_, "PfadEingabe");
                nSelektion_ = JFileChooser.DIRECTORIES_ONLY;
                lblPfadEingabe_.setText(pruefePfad(edtPfadEingabe_.getText()));
            } else if (sSchalter.equals(cTEMP_DIR)) {
                edtPfadEingabe_.setText(configFile_.getTempData());
                cardLayout_.show(frmDetails_, "PfadEingabe");
                nSelektion_ = JFileChooser.DIRECTORIES_ONLY;
                lblPfadEingabe_.setText(pruefePfad(edtPfadEingabe_.getText()));
            } else if (sSchalter.equals(cXML_SCHEMA)) {
                edtPfadEingabe_.setText(configFile_.getPruefSchema());
                cardLayout_.show(frmDetails_, "PfadEingabe");
                // The XML schema and the documentation are single files, so the chooser and the
                // check switch to FILES_ONLY. The other folders use DIRECTORIES_ONLY.
                nSelektion_ = JFileChooser.FILES_ONLY;
                lblPfadEingabe_.setText(pruefePfad(edtPfadEingabe_.getText()));
            } else if (sSchalter.equals(cFILTER)) {
                // The filter uses the text card and leaves nSelektion_ at its previous value.
                edtStringEingabe_.setText(configFile_.getFileFilter());
                cardLayout_.show(frmDetails_, "StringEingabe");
            } else if (sSchalter.equals(cDOKU_PATH)) {
                edtPfadEingabe_.setText(configFile_.getDokuPfad());
                cardLayout_.show(frmDetails_, "PfadEingabe");
                nSelektion_ = JFileChooser.FILES_ONLY;
                lblPfadEingabe_.setText(pruefePfad(edtPfadEingabe_.getText()));
            } else if (sSchalter.equals(cFEHLER_AUSGABE)) {
                // The message level combo box is filled by the superclass helper, and the two
                // check boxes mirror the stored flags.
                initMeldungAusgabeComboBox(cboWarnungen_);
                chkFehlerBegrenzen_.setSelected(configFile_.getFehlerBegrenzen());
                chkSpaltenAusgabe_.setSelected(configFile_.getSpalten());
                cardLayout_.show(frmDetails_, "AusgabeOptionen");
            }
        } else if (sGroup.equals(cEINGABE)) {
            // Maps the node's GUI name back to the instance name that configFile_ uses as its key.
            sSchalter = getInstanzName(sSchalter);
            edtPfadEingabe_.setText(configFile_.getEingabePfad(sSchalter));
            cardLayout_.show(frmDetails_, "PfadEingabe");
            nSelektion_ = JFileChooser.FILES_ONLY;
            String sEinlesen = configFile_.getEingabeEinlesen(sSchalter);
            // The Einlesen combo box is set before the path check, because pruefePfad skips the
            // file-or-folder test when "Automatisch" (index 2) is selected and enabled.
            initEinlesenComboBox(sEinlesen);
            lblPfadEingabe_.setText(pruefePfad(edtPfadEingabe_.getText()));
            // Input entries are the only ones that show these widgets. saveValue later checks this
            // visibility before storing the choice.
            lblEinlesen_.setVisible(true);
            cboEinlesen_.setVisible(true);
        } else if (sGroup.equals(cAUSGABE)) {
            // Ausgaben bzw. Default-Ausgaben
            sSchalter = getAusgabeInstanzName(sSchalter);
            Object ausgabe = profile_.getAusgabe(sSchalter);
            // The same AusgabeReport test as in saveValue, so the load side and the save side
            // always use the same card for an output.
            if ((ausgabe != null) && (ausgabe instanceof AusgabeReport)) {
                // Ausgabe mit Dateipfad und Ausgabeformat
                edtPfadUndFormatEingabe_.setText(configFile_.getAusgabePfad(sSchalter));
                String sFormat = configFile_.getAusgabeFormat(sSchalter);
                // The stored format string selects the combo box entry. A combo selection change
                // also fires setFormat, which enables or disables the width widgets.
                initFormatComboBox(sFormat, cboPfadUndFormatEingabe_);
                // Only a TEXT format updates the spinner. For other formats the spinner keeps its
                // last value, and saveValue does not store it.
                initSeitenBreite(sFormat, configFile_.getSeitenBreite(sSchalter));
                cardLayout_.show(frmDetails_, "PfadUndFormatEingabe");
            } else {
                // Ausgabe nur mit Dateipfad
                edtPfadEingabe_.setText(configFile_.getAusgabePfad(sSchalter));
                cardLayout_.show(frmDetails_, "PfadEingabe");
            }
            // Every output path is a file, whichever card is shown.
            nSelektion_ = JFileChooser.FILES_ONLY;
        } else if (sGroup.equals(cSCHALTER)) {
            // The text card shows the raw switch value from configFile_.
            edtStringEingabe_.setText(configFile_.getSchalter(sSchalter));
            cardLayout_.show(frmDetails_, "StringEingabe");
        }
    }

    /**
     * Den lokalisierten Ausgabenamen in die entsprechende Instanz rückübersetzen.
     * 
     * @param sName lokalisierter Ausgabename
     * @return Instanzname der Ausgabe
     */
    protected String getAusgabeInstanzName(String sName) {
        // Reverses the two fixed labels that initTree gives to outputs. For example,
        // "Fehlerstatistik" becomes the instance of getStatistikAusgabe(). Any other name goes
        // through the inherited getInstanzName.
        if (sName.equals("Prüfprotokoll")) {
            return profile_.getStandardAusgabe().getInstanz();
        } else if (sName.equals("Fehlerstatistik")) {
            return profile_.getStatistikAusgabe().getInstanz();
        }
        return getInstanzName(sName);
    }

    /** Combobox für die Einlesen-Einstellung initialisieren. */
    protected void initEinlesenComboBox(final String sEinlesen) {
        // A missing (null) setting disables the label and the combo box. Because of that,
        // saveValue does not write a value back, and pruefePfad does its full file-or-folder
        // check.
        if (sEinlesen == null) {
            lblEinlesen_.setEnabled(false);
            cboEinlesen_.setEnabled(false);
        } else {
            lblEinlesen_.setEnabled(true);
            cboEinlesen_.setEnabled(true);
            // The values "ja", "nein" and "auto" map to indexes 0, 1 and 2 of the list
            // {"Ja","Nein","Automatisch"}. Any other string leaves the previous selection in
            // place.
            if (sEinlesen.equals("ja")) {
                cboEinlesen_.setSelectedIndex(0);
            } else if (sEinlesen.equals("nein")) {
                cboEinlesen_.setSelectedIndex(1);
            } else if (sEinlesen.equals("auto")) {
                cboEinlesen_.setSelectedIndex(2);
            }
        }
    }

    /**
     * Den Pfad überprüfen.
     * 
     * @param sPfad der zu prüfende Pfad
     * @return Fehlermeldung
     */
    private String pruefePfad(final String sPfad) {
        // Returns a message text for the status label, or null when there is nothing to report. A
        // null or empty path gives null, which leaves the label blank.
        if (sPfad != null && sPfad.length() > 0) {
            File file = new File(sPfad);
            // A missing path gets a message that depends on nSelektion_. For example, FILES_ONLY
            // gives the "Datei" text.
            if (!file.exists()) {
                if (nSelektion_ == JFileChooser.FILES_ONLY) {
                    return "Die eigegebene Datei existiert nicht!";
                } else {
                    return "Das eigegebene Verzeichnis existiert nicht!";
                }
            } else {
            	// Auto: Automatik, nur Existenz prüfen
                boolean bNurExistenz = lblEinlesen_.isEnabled() && (cboEinlesen_.getSelectedIndex() == 2);
                // With "Automatisch" selected on an enabled input entry, only existence counts. An
                // existing folder given for a file entry then gives no message.
                if (!bNurExistenz) {
	                // Here the path exists, and the check is whether its kind matches nSelektion_:
	                // a folder where a file is needed, or the reverse.
	                if (file.isDirectory() && nSelektion_ == JFileChooser.FILES_ONLY) {
	                    return "Bitte eine Datei und kein Verzeichnis auswählen!";
	                } else if (!file.isDirectory() && nSelektion_ == JFileChooser.DIRECTORIES_ONLY) {
	                    return "Bitte ein Verzeichnis und keine Datei auswählen!";
	                }
                }
            }
        }
        return null;
    }

    /**
     * Den Pfad überprüfen und eine Fehlermeldung ausgeben.
     * 
     * @param sPfad der zu prüfende Pfad
     * @param sGruppe die Gruppe des Schalters bzw. der Eingabe oder Ausgabe
     * @param sSchalter der Schalter bzw. der Eingabe oder Ausgabe
     * @return true, wenn der Pfad in Ordnung ist, sonst false
     */
    private boolean pruefePfad(final String sPfad, String sGruppe, String sSchalter) {
        // Unlike the single-argument overload, this checks only existence, not file versus folder.
        // Empty or null paths count as valid.
        if (sPfad != null && sPfad.length() > 0) {
            File file = new File(sPfad);
            if (!file.exists()) {
            	// Selecting the failing entry fires treeValueChanged. That saves the entry being
            	// left and shows the failing one, so the user sees the bad value behind the
            	// dialog.
            	treeProfile_.setSelectionPath(getTreePath(sGruppe, sSchalter));
            	JOptionPane.showMessageDialog(this,
            			"Der Konfigurationsschalter '"+sSchalter+"' enthält eine ungültige Pfadangabe!",
            			"KBV Prüfmodul", JOptionPane.ERROR_MESSAGE);
            	// false stops the && chain in pruefeAllePfade, so each OK shows at most one error
            	// dialog.
            	return false;
            }
        }
        return true;
    }

    /**
     * Alle Pfade überprüfen.
     * @return true, wenn alle Pfade existieren, sonst false
     */
    private boolean pruefeAllePfade() {
        // alle Pfade überprüfen
        if (   pruefePfad(configFile_.getPruefPfad(), cBASIS, cINSTALL_DIR) &&
        	   pruefePfad(configFile_.getPruefData(), cBASIS, cDATEN_DIR) &&
               pruefePfad(configFile_.getOkData(), cBASIS, cOK_DIR) &&
               pruefePfad(configFile_.getFehlerData(), cBASIS, cERROR_DIR) &&
               pruefePfad(configFile_.getTempData(), cBASIS, cTEMP_DIR) &&
               pruefePfad(configFile_.getPruefSchema(), cBASIS, cXML_SCHEMA) &&
               pruefePfad(configFile_.getDokuPfad(), cBASIS, cDOKU_PATH) ) {
        	
            // Reached only when all seven basic paths pass, checked in the order written. Input
            // file paths are checked next, by instance name. Output paths and the filter are not
            // checked.
            Iterator<String> iter = configFile_.getEingabenIterator();
            while (iter.hasNext()) {
            	String sInstanz = iter.next();
            	if (!pruefePfad(configFile_.getEingabePfad(sInstanz), cEINGABE, sInstanz)) {
            		return false;
            	}
            }
            // Every basic path and every input path exists, or is empty.
            return true;
        }
		// A basic path failed. pruefePfad has already shown the dialog and selected the entry.
		return false;
    }
    
    /** Liefert den Treepath. **/
    private TreePath getTreePath(String sGruppe, String sSchalter) {
        // Searches the root's groups from last to first for the group label, then that group's
        // entries for the entry label. It returns null when either is not found.
        TreeNode rootNode = (TreeNode) (treeProfile_.getModel().getRoot());
        for (int i = rootNode.getChildCount() - 1; i >= 0; i--) {
            TreeNode node = rootNode.getChildAt(i);
            if (sGruppe.equals(node.toString())) {
            	rootNode = node;
                // The outer index i is reused here. The method returns after this inner loop
                // whether the entry is found or not, so the outer loop never continues with the
                // changed value.
                for (i = rootNode.getChildCount() - 1; i >= 0; i--) {
                    node = rootNode.getChildAt(i);
                    if (node.toString().equals(sSchalter)) {
                        // getPath gives the nodes from the root down to the entry, which is the
                        // form setSelectionPath needs.
                        return new TreePath(((DefaultMutableTreeNode) node).getPath());
                    }
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Seitenbreite für Erzeugung der Fehlerdatei initialisieren.
     * 
     * @param sFormat Ausgabeformat
     * @param sBreite Breite
     */
    private void initSeitenBreite(String sFormat, String sBreite) {
        // The spinner is loaded only for the TEXT format. A non-numeric or null width, for example
        // "abc", throws NumberFormatException and sets the default 120.
        if (sFormat != null && sFormat.equals("TEXT")) {
            try {
                spnSeitenBreite_.setValue(new Integer(sBreite));
            } catch (NumberFormatException ex) {
                spnSeitenBreite_.setValue(new Integer(120));
            }
        }
    }

    /**
     * Die Seitenbreite nur bei einer Textausgabe in <code>ConfigFile</code> übernehmen.
     * 
     * @param sInstanz <code>Ausgabe</code>
     * @param breite Seitenbreite
     */
    private void setSeitenBreite(String sInstanz, Integer breite) {
        // The selected combo index is looked up in aConfigFormate_. For example, an index whose
        // entry is "TEXT" stores the width as a string, and any other format stores nothing.
        if (aConfigFormate_[cboPfadUndFormatEingabe_.getSelectedIndex()].equals("TEXT")) {
            configFile_.setSeitenBreite(sInstanz, breite.toString());
        }
    }

    private void initComponents() {
        // All widget fields are created first, so the listener and layout code below can refer to
        // any of them.
        mainFrame_ = new JPanel();
        scrollPaneTree_ = new JScrollPane();
        treeProfile_ = new JTree();
        frmDetails_ = new JPanel();
        frmPfadEingabe_ = new JPanel();
        edtPfadEingabe_ = new JTextField();
        btnPfadEingabe_ = new JButton();
        lblEinlesen_ = new JLabel();
        cboEinlesen_ = new JComboBox();
        lblPfadEingabe_ = new JLabel();
        frmAusgabeOptionen_ = new JPanel();
        lblWarnungen_ = new JLabel();
        cboWarnungen_ = new JComboBox();
        chkFehlerBegrenzen_ = new JCheckBox();
        chkSpaltenAusgabe_ = new JCheckBox();
        frmPfadUndFormatEingabe_ = new JPanel();
        edtPfadUndFormatEingabe_ = new JTextField();
        btnPfadUndFormatEingabe_ = new JButton();
        lblFormat_ = new JLabel();
        cboPfadUndFormatEingabe_ = new JComboBox();
        lblBreite_ = new JLabel();
        spnSeitenBreite_ = new JSpinner();
        frmStringEingabe_ = new JPanel();
        edtStringEingabe_ = new JTextField();
        lblComment_ = new JLabel();
        frmLeer_ = new JPanel();
        scrollPaneInfoLabel_ = new JScrollPane();
        textInfo_ = new JTextArea();
        frmButtons_ = new JPanel();
        btnOK_ = new JButton();
        btnCancel_ = new JButton();
        setTitle("Konfiguration KBV-Prüfmodul");
        // Closing the window calls exitForm, which only hides the dialog like Cancel, so the
        // original config stays unchanged.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                exitForm(evt);
            }
        });

        // Font style 0 is Font.PLAIN.
        mainFrame_.setFont(new Font("Dialog", 0, 12));
        mainFrame_.setMinimumSize(new Dimension(500, 300));
        mainFrame_.setPreferredSize(new Dimension(550, 350));
        mainFrame_.setLayout(new GridBagLayout());

        scrollPaneTree_.setBorder(BorderFactory.createEtchedBorder());
        scrollPaneTree_.setMinimumSize(new Dimension(100, 100));
        scrollPaneTree_.setPreferredSize(new Dimension(100, 320));
        treeProfile_.setBorder(BorderFactory.createEtchedBorder());
        treeProfile_.setMinimumSize(new Dimension(100, 200));
        // This listener drives the whole edit cycle: saving the old entry and loading the new one
        // happen only through tree selection changes.
        treeProfile_.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent evt) {
                treeValueChanged(evt);
            }
        });

        scrollPaneTree_.setViewportView(treeProfile_);

        // The tree fills column 0, row 0. The detail cards take column 1 of the same row, and the
        // buttons go below in row 1.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 2, 0);
        mainFrame_.add(scrollPaneTree_, gridBagConstraints);

        // The constructor later reads this CardLayout back through getLayout() to switch cards.
        frmDetails_.setLayout(new CardLayout());

        // The two zeros are the default title justification and position of a titled border.
        frmPfadEingabe_.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Pfadeingabe", 0, 0, new java.awt.Font("Dialog", 0, 11)));
        frmPfadEingabe_.setMinimumSize(new Dimension(320, 320));
        frmPfadEingabe_.setPreferredSize(new Dimension(320, 320));
        frmPfadEingabe_.setLayout(new GridBagLayout());

        edtPfadEingabe_.setColumns(21);
        edtPfadEingabe_.setFont(new Font("Dialog", 0, 11));
        edtPfadEingabe_.setMaximumSize(new Dimension(315, 21));
        edtPfadEingabe_.setMinimumSize(new Dimension(20, 21));
        // Rechecks the path on every key release, so the status label follows the typed text.
        edtPfadEingabe_.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                edtPfadEingabeKeyReleased(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 10, 0, 0);
        frmPfadEingabe_.add(edtPfadEingabe_, gridBagConstraints);

        btnPfadEingabe_.setFont(new Font("Dialog", 0, 11));
        btnPfadEingabe_.setText("...");
        btnPfadEingabe_.setToolTipText("Auswahl einer KBV-Steuerdatei");
        btnPfadEingabe_.setMaximumSize(new Dimension(35, 21));
        btnPfadEingabe_.setMinimumSize(new Dimension(35, 21));
        btnPfadEingabe_.setPreferredSize(new Dimension(35, 21));
        // The browse button uses nSelektion_, so the chooser mode follows the entry that showValue
        // loaded last.
        btnPfadEingabe_.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                selectPath(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 0, 10);
        frmPfadEingabe_.add(btnPfadEingabe_, gridBagConstraints);

        lblEinlesen_.setFont(new Font("Dialog", 0, 11));
        lblEinlesen_.setText("Zur Prüfung einlesen:");
        lblEinlesen_.setMaximumSize(new Dimension(200, 30));
        lblEinlesen_.setMinimumSize(new Dimension(50, 15));
        lblEinlesen_.setPreferredSize(new Dimension(50, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        frmPfadEingabe_.add(lblEinlesen_, gridBagConstraints);

        cboEinlesen_.setFont(new Font("Dialog", 0, 11));
        // The order Ja, Nein, Automatisch gives the indexes 0, 1 and 2 that initEinlesenComboBox
        // and pruefePfad depend on.
        cboEinlesen_.setModel(new DefaultComboBoxModel(new String[]{"Ja","Nein","Automatisch"}));
        cboEinlesen_.setToolTipText("Ausgabeformat");
        cboEinlesen_.setMaximumSize(new Dimension(67, 21));
        cboEinlesen_.setMinimumSize(new Dimension(67, 21));
        cboEinlesen_.setPreferredSize(new Dimension(67, 21));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 2.0;
        gridBagConstraints.weighty = 1.0;
        frmPfadEingabe_.add(cboEinlesen_, gridBagConstraints);

        // Style 1 is Font.BOLD, so path messages stand out.
        lblPfadEingabe_.setFont(new Font("MS Sans Serif", 1, 11));
        lblPfadEingabe_.setVerticalTextPosition(SwingConstants.TOP);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 10;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 10.0;
        // The large bottom inset pushes the rows above it toward the top of the card.
        gridBagConstraints.insets = new Insets(0, 10, 180, 0);
        frmPfadEingabe_.add(lblPfadEingabe_, gridBagConstraints);

        // Cards are registered under the same names that showValue and treeValueChanged pass to
        // show().
        frmDetails_.add(frmPfadEingabe_, "PfadEingabe");

        frmAusgabeOptionen_.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Ausgabeoptionen", 0, 0, new java.awt.Font("Dialog", 0, 11)));
        frmAusgabeOptionen_.setMinimumSize(new Dimension(320, 320));
        frmAusgabeOptionen_.setPreferredSize(new Dimension(320, 320));
        frmAusgabeOptionen_.setLayout(new GridBagLayout());

        lblWarnungen_.setFont(new Font("Dialog", 0, 11));
        lblWarnungen_.setText("Fehlerausgabe:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 10, 0, 0);
        frmAusgabeOptionen_.add(lblWarnungen_, gridBagConstraints);

        cboWarnungen_.setFont(new Font("Dialog", 0, 11));
        // The message level choices are read and written only through the inherited
        // setMeldungAusgabe and initMeldungAusgabeComboBox.
        cboWarnungen_.setModel(new DefaultComboBoxModel(new String[]{"Infos, Warnungen und Fehler","Infos und Fehler","Warnungen und Fehler","Nur Fehler"}));
        cboWarnungen_.setMaximumSize(new Dimension(215, 21));
        cboWarnungen_.setMinimumSize(new Dimension(215, 21));
        cboWarnungen_.setPreferredSize(new Dimension(215, 21));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 3.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 0, 0, 10);
        frmAusgabeOptionen_.add(cboWarnungen_, gridBagConstraints);

        chkFehlerBegrenzen_.setFont(new Font("Dialog", 0, 11));
        chkFehlerBegrenzen_.setText("Fehler begrenzen");
        chkFehlerBegrenzen_.setToolTipText("Fehler auf 30 pro Fehlerart begrenzen");
        chkFehlerBegrenzen_.setHorizontalAlignment(SwingConstants.LEFT);
        chkFehlerBegrenzen_.setMargin(new Insets(2, 0, 2, 2));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 8, 0, 0);
        frmAusgabeOptionen_.add(chkFehlerBegrenzen_, gridBagConstraints);

        chkSpaltenAusgabe_.setFont(new Font("Dialog", 0, 11));
        chkSpaltenAusgabe_.setText("Spaltenausgabe");
        chkSpaltenAusgabe_.setToolTipText("Zusätzliche Spaltenangabe bei jedem Fehler");
        chkSpaltenAusgabe_.setHorizontalAlignment(SwingConstants.LEFT);
        chkSpaltenAusgabe_.setMargin(new Insets(2, 0, 2, 2));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.ipady = 1;
        // Column spans of 2 let the check boxes use the width of both the label column and the
        // combo column.
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 8, 200, 0);
        frmAusgabeOptionen_.add(chkSpaltenAusgabe_, gridBagConstraints);

        frmDetails_.add(frmAusgabeOptionen_, "AusgabeOptionen");

        frmPfadUndFormatEingabe_.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Pfad- und Formateingabe", 0, 0, new java.awt.Font("Dialog", 0, 11)));
        frmPfadUndFormatEingabe_.setMinimumSize(new Dimension(200, 200));
        frmPfadUndFormatEingabe_.setPreferredSize(new Dimension(320, 320));
        frmPfadUndFormatEingabe_.setLayout(new GridBagLayout());

        edtPfadUndFormatEingabe_.setColumns(21);
        edtPfadUndFormatEingabe_.setFont(new Font("Dialog", 0, 11));
        edtPfadUndFormatEingabe_.setMaximumSize(new Dimension(225, 25));
        edtPfadUndFormatEingabe_.setMinimumSize(new Dimension(25, 21));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 8, 0, 0);
        frmPfadUndFormatEingabe_.add(edtPfadUndFormatEingabe_, gridBagConstraints);

        btnPfadUndFormatEingabe_.setFont(new Font("Dialog", 0, 11));
        btnPfadUndFormatEingabe_.setText("...");
        btnPfadUndFormatEingabe_.setToolTipText("Auswahl eines Prüfprotokolls");
        btnPfadUndFormatEingabe_.setMaximumSize(new Dimension(35, 21));
        btnPfadUndFormatEingabe_.setMinimumSize(new Dimension(35, 21));
        btnPfadUndFormatEingabe_.setPreferredSize(new Dimension(35, 21));
        btnPfadUndFormatEingabe_.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                selectFile(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 0, 8);
        frmPfadUndFormatEingabe_.add(btnPfadUndFormatEingabe_, gridBagConstraints);

        lblFormat_.setFont(new Font("Dialog", 0, 11));
        lblFormat_.setText("Format der Ausgabedatei:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 8, 0, 0);
        frmPfadUndFormatEingabe_.add(lblFormat_, gridBagConstraints);

        cboPfadUndFormatEingabe_.setFont(new Font("Dialog", 0, 11));
        // The selected index is used directly into aConfigFormate_ and aGUIFormate_, so those
        // arrays must list the formats in this same order.
        cboPfadUndFormatEingabe_.setModel(new DefaultComboBoxModel(new String[]{"CSV","Datei","Druck","Drucker","Excel","HTML","PDF","RTF","Text","XML"}));
        cboPfadUndFormatEingabe_.setToolTipText("Ausgabeformat");
        cboPfadUndFormatEingabe_.setMaximumSize(new Dimension(100, 40));
        cboPfadUndFormatEingabe_.setMinimumSize(new Dimension(70, 20));
        cboPfadUndFormatEingabe_.setPreferredSize(new Dimension(80, 20));
        // JComboBox fires action events for selections made in code as well as by the user, so
        // loading an output also runs setFormat.
        cboPfadUndFormatEingabe_.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                setFormat(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 1.0;
        frmPfadUndFormatEingabe_.add(cboPfadUndFormatEingabe_, gridBagConstraints);

        lblBreite_.setFont(new Font("Dialog", 0, 11));
        lblBreite_.setText("Seitenbreite in Zeichen:");
        // Label and spinner start disabled. Only setFormat enables them, for the text format.
        lblBreite_.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 8, 200, 0);
        frmPfadUndFormatEingabe_.add(lblBreite_, gridBagConstraints);

        spnSeitenBreite_.setEnabled(false);
        spnSeitenBreite_.setMinimumSize(new Dimension(40, 20));
        spnSeitenBreite_.setPreferredSize(new Dimension(80, 20));
        // 120 matches the fallback width that initSeitenBreite uses for bad stored values.
        spnSeitenBreite_.setValue(new Integer(120));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 200, 0);
        frmPfadUndFormatEingabe_.add(spnSeitenBreite_, gridBagConstraints);

        frmDetails_.add(frmPfadUndFormatEingabe_, "PfadUndFormatEingabe");

        frmStringEingabe_.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Texteingabe", 0, 0, new java.awt.Font("Dialog", 0, 11)));
        frmStringEingabe_.setMinimumSize(new Dimension(320, 320));
        frmStringEingabe_.setPreferredSize(new Dimension(320, 320));
        frmStringEingabe_.setLayout(new GridBagLayout());

        edtStringEingabe_.setColumns(21);
        edtStringEingabe_.setFont(new Font("Dialog", 0, 11));
        edtStringEingabe_.setMaximumSize(new Dimension(225, 25));
        edtStringEingabe_.setMinimumSize(new Dimension(25, 21));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 8, 0, 8);
        frmStringEingabe_.add(edtStringEingabe_, gridBagConstraints);

        lblComment_.setVerticalTextPosition(SwingConstants.TOP);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 100, 10);
        frmStringEingabe_.add(lblComment_, gridBagConstraints);

        frmDetails_.add(frmStringEingabe_, "StringEingabe");

        // The empty card holds only the hint text. It is shown at start and whenever a group or
        // the root is selected.
        frmLeer_.setBorder(BorderFactory.createTitledBorder(BorderFactory.createTitledBorder("")));
        frmLeer_.setMinimumSize(new Dimension(320, 320));
        frmLeer_.setPreferredSize(new Dimension(320, 320));
        frmLeer_.setLayout(new BorderLayout());

        scrollPaneInfoLabel_.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        scrollPaneInfoLabel_.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPaneInfoLabel_.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        scrollPaneInfoLabel_.setEnabled(false);
        textInfo_.setColumns(20);
        textInfo_.setEditable(false);
        textInfo_.setFont(new Font("Arial", 0, 12));
        textInfo_.setRows(3);
        // The hint tells the user to pick an entry in the tree, because only leaves open an
        // editor.
        textInfo_.setText("Zum Editieren bitte die einzelnen Konfigurationsschalter\nim Baum auswählen.");
        textInfo_.setBorder(BorderFactory.createEtchedBorder());
        scrollPaneInfoLabel_.setViewportView(textInfo_);

        frmLeer_.add(scrollPaneInfoLabel_, BorderLayout.CENTER);

        frmDetails_.add(frmLeer_, "Leer");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        mainFrame_.add(frmDetails_, gridBagConstraints);

        // Right-aligned buttons with a horizontal gap of 2 and a vertical gap of 7 pixels.
        frmButtons_.setLayout(new FlowLayout(FlowLayout.RIGHT, 2, 7));

        btnOK_.setFont(new Font("Dialog", 0, 12));
        // Alt+O triggers OK, the same as clicking it.
        btnOK_.setMnemonic(KeyEvent.VK_O);
        btnOK_.setText("Ok");
        btnOK_.setToolTipText("Konfiguration speichern");
        btnOK_.setMaximumSize(new Dimension(150, 30));
        btnOK_.setMinimumSize(new Dimension(75, 25));
        btnOK_.setPreferredSize(new Dimension(100, 26));
        btnOK_.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ok(evt);
            }
        });

        frmButtons_.add(btnOK_);
        btnOK_.getAccessibleContext().setAccessibleDescription(null);

        btnCancel_.setFont(new Font("Dialog", 0, 12));
        // Alt+A triggers Cancel.
        btnCancel_.setMnemonic(KeyEvent.VK_A);
        btnCancel_.setText("Abbrechen");
        btnCancel_.setToolTipText("Konfiguration verwerfen");
        btnCancel_.setMaximumSize(new Dimension(150, 30));
        btnCancel_.setMinimumSize(new Dimension(75, 25));
        btnCancel_.setPreferredSize(new Dimension(100, 26));
        btnCancel_.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancel(evt);
            }
        });

        frmButtons_.add(btnCancel_);
        btnCancel_.getAccessibleContext().setAccessibleDescription(null);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        mainFrame_.add(frmButtons_, gridBagConstraints);

        // The main panel fills the dialog's content pane, and pack() sizes the dialog from the
        // preferred sizes set above.
        getContentPane().add(mainFrame_, BorderLayout.CENTER);

        pack();
    }

    /**
     * Listens only to the shared path field. The format card's path field has no key listener, so
     * typing there gives no live check.
     */
    private void edtPfadEingabeKeyReleased(KeyEvent evt) {
        // Pfadprüfung nach jeder Eingabetaste
        lblPfadEingabe_.setText(pruefePfad(edtPfadEingabe_.getText()));
    }

    /**
     * Saves the entry being left, then shows the entry being entered. Saving must come first,
     * because both entries may use the same shared editor fields.
     */
    private void treeValueChanged(TreeSelectionEvent evt) {
        // zuvor ausgewählter Pfad
        TreePath treePath = evt.getOldLeadSelectionPath();
        // The old path is null on the first selection. Then nothing needs saving.
        if (treePath != null) {
            if (treePath.getPathCount() == 3) {
                // Wert des alten Treepath speichern
                saveValue(treePath.getPathComponent(1).toString(), treePath.getPathComponent(2).toString());
            } else {
                // Leaving a group or the root has nothing to save, so the empty card is shown. The
                // new selection below may still replace it.
                cardLayout_.show(frmDetails_, "Leer");
            }
        }
        // The new path is null when the selection is cleared, and then the current card stays
        // visible.
        treePath = evt.getNewLeadSelectionPath();
        if (treePath != null) {
            if (treePath.getPathCount() == 3) {
                // neuen Treepath einlesen
                showValue(treePath.getPathComponent(1).toString(), treePath.getPathComponent(2).toString());
            } else {
                // Groups and the root have no editor, so the hint card is shown.
                cardLayout_.show(frmDetails_, "Leer");
            }
        }
    }

    /**
     * The inherited setFormat(JTextField, int) handles the path field for the chosen format. The
     * width widgets are enabled only when the matching aGUIFormate_ entry is "text".
     */
    private void setFormat(ActionEvent evt) {
    	int nIndex = cboPfadUndFormatEingabe_.getSelectedIndex();
        setFormat(edtPfadUndFormatEingabe_, nIndex);
        // Seitenbreite nur beim Textformat aktivieren
		boolean bEnable = aGUIFormate_[nIndex].equals("text");
		lblBreite_.setEnabled(bEnable);
		spnSeitenBreite_.setEnabled(bEnable);
    }

    /**
     * The paths are checked before getConfigFile copies the changes into the original. If a path
     * is invalid, the dialog stays open and the original is unchanged.
     */
    private void ok(ActionEvent evt) {
        // The entry still selected is written to configFile_ first, so the check sees its value.
        TreePath treePath = treeProfile_.getSelectionPath();
        // The save happens before pruefeAllePfade, so a path changed but not yet saved is included
        // in the check.
        if ((treePath != null) && (treePath.getPathCount() == 3)) {
            saveValue(treePath.getPathComponent(1).toString(), treePath.getPathComponent(2).toString());
        }

        // alle Pfade überprüfen
        if (pruefeAllePfade()) {
	        // ConfigFile aus configFile_ aktualisieren
	        boolean bNewSteuerung = getConfigFile();
	        // Konfiguration abspeichern
	        if (parentFrame_ != null) {
	            // This runs after getConfigFile, so the original ConfigFile already holds the
	            // edits when it is saved under the parent's file name.
	            saveConfigFile(parentFrame_.sConfigFileName_);
	        }
	        // GUI schließen
	        setVisible(false);
	        // Control data is reread only when the input files changed and a parent window exists,
	        // and only after the dialog is hidden.
	        if (bNewSteuerung && (parentFrame_ != null)) {
	            // Steuerung neu einlesen
	            parentFrame_.steuerungEinlesen(adapter);
	        }
        }
    }

    /**
     * Only hides the dialog. The edits in configFile_ are never copied, so the original stays as
     * it was.
     */
    private void cancel(ActionEvent evt) {
        // Dialog ohne Speichern der Konfiguration schließen
        setVisible(false);
    }

    /**
     * Opens a file chooser for the path field of the format card, then writes the check result to
     * lblPfadEingabe_.
     */
    private void selectFile(ActionEvent evt) {
        // Dateiauswahl öffnen
        setSelectFile(edtPfadUndFormatEingabe_, JFileChooser.FILES_ONLY);
        // pruefePfad uses nSelektion_, which showValue sets to FILES_ONLY for every output, so the
        // check expects a file.
        lblPfadEingabe_.setText(pruefePfad(edtPfadUndFormatEingabe_.getText()));
    }

    /**
     * The chooser mode comes from nSelektion_, so a folder entry opens a folder chooser and a file
     * entry a file chooser.
     */
    private void selectPath(ActionEvent evt) {
        // Dateiauswahl öffnen
        setSelectFile(edtPfadEingabe_, nSelektion_);
        lblPfadEingabe_.setText(pruefePfad(edtPfadEingabe_.getText()));
    }
    /** Dialog schließen. **/
    private void exitForm(WindowEvent evt) {
        // Same effect as Cancel: the dialog is hidden and nothing is copied back.
        setVisible(false);
    }

    /**
     * Testprogramm ruft GUI auf und liest Steuerdatei ein. Als Args muss die Konfigdatei übergeben werden.
     * 
     * @param args [0] Name + Pfad der Konfigurationsdatei
     */
    public static void main(final String[] args) {
        // Stand-alone entry point: args[0] must name the configuration file.
        final Logger logger = LogManager.getLogger(Konfiguration.class);
        try {
            // Logging einstellen
            AusgabeLog.initLogger(false);
            // Konfiguration einlesen
            final ConfigFile configFile = ConfigFile.getInstance(args[0]);
            // Steuerung is built only to get the Profile that fills the tree. The null arguments
            // are passed through as they are.
            final Steuerung steuerung = new Steuerung(configFile, null, null);
            // GUI aufrufen
            Konfiguration konfig =
                new Konfiguration(null, true, steuerung.getProfile(), configFile, null);
            // The dialog is modal, so this call blocks until OK, Cancel or closing hides it. Only
            // then does the logging below run.
            konfig.setVisible(true);
            // aktuelle (evtl. veränderte) Konfiguration ausgeben
            logger.info("Die Konfiguration ist nun folgende:");
            // configFile is the object passed as the original, so after OK it holds the accepted
            // edits, and after Cancel its old values.
            logger.info(configFile.toString());
            // The explicit exit ends the program even though the Swing event thread is still
            // running.
            System.exit(0);
        } catch (XPMException ex) {
            // On an invalid configuration the error is logged and main returns without calling
            // System.exit.
            logger.error("Die Konfigurationsdatei ist ungültig:\n" + ex.getMessage());
        }
    }

    // Variables declaration
    private JButton btnCancel_;
    private JButton btnOK_;
    private JButton btnPfadEingabe_;
    private JButton btnPfadUndFormatEingabe_;
    /**
     * Index 0, 1 or 2 means ja, nein or auto in the stored Einlesen setting.
     */
    private JComboBox cboEinlesen_;
    private JComboBox cboPfadUndFormatEingabe_;
    private JComboBox cboWarnungen_;
    private JCheckBox chkFehlerBegrenzen_;
    private JCheckBox chkSpaltenAusgabe_;
    /**
     * Shared by every path entry of the basic, input and output groups. Its content always belongs
     * to the entry that showValue loaded last.
     */
    private JTextField edtPfadEingabe_;
    private JTextField edtPfadUndFormatEingabe_;
    private JTextField edtStringEingabe_;
    private JPanel frmAusgabeOptionen_;
    private JPanel frmButtons_;
    /**
     * Holds the five cards under the names registered in the constructor. Only one card is visible
     * at a time.
     */
    private JPanel frmDetails_;
    private JPanel frmLeer_;
    private JPanel frmPfadEingabe_;
    private JPanel frmPfadUndFormatEingabe_;
    private JPanel frmStringEingabe_;
    private JLabel lblBreite_;
    private JLabel lblComment_;
    private JLabel lblEinlesen_;
    private JLabel lblFormat_;
    /**
     * Shows the message from pruefePfad(String), or nothing when it returns null.
     */
    private JLabel lblPfadEingabe_;
    private JLabel lblWarnungen_;
    private JPanel mainFrame_;
    private JScrollPane scrollPaneInfoLabel_;
    private JScrollPane scrollPaneTree_;
    /**
     * Holds an Integer page width. It is meaningful only for the text format and is enabled only
     * then.
     */
    private JSpinner spnSeitenBreite_;
    private JTextArea textInfo_;
    /**
     * Three levels deep: root, group, entry. Only entries, with a path count of 3, have an editor
     * card.
     */
    private JTree treeProfile_;
    // End of variables declaration

}
