package de.pridatix.xpm.core.GUI;

import de.pridatix.xpm.core.io.ConfigFile;
import de.pridatix.xpm.core.io.PruefAdapter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Konfigurationsdialog der KVDT-Prüfung: Meldungsausgabe, Fehlerbegrenzung
 * sowie Pfad und Format der Ausgabelisten. Die Änderungen gehen in eine Kopie
 * der Konfiguration; erst OK übernimmt und speichert sie.
 *
 */
public final class KonfigurationKVDT extends ConfigDialog {

    private static final long serialVersionUID = 207L;
    private static final Font cFONT = new Font("Dialog", 0, 11);

    private final KVDT parentFrame_;
    /**
     * Stays unchanged until getConfigFile copies configFile_ back into it.
     */
    private final ConfigFile originalConfigFile_;
    /** Menütext der Ausgabeliste auf ihren Instanznamen, nur für die konfigurierten Listen */
    private final TreeMap<String, String> mapListen_ = new TreeMap<String, String>();
    /** die Liste, deren Werte die Felder gerade zeigen, und das dabei gezeigte Format */
    private String sListe_;
    private int nFormat_;

    /**
     * Konstruktor.
     *
     * @param owner KVDT-Fenster, dessen Konfigurationsdatei OK speichert
     * @param modal modaler Dialog
     * @param config Konfiguration des Fensters
     * @param adapter Adapter des Prüfmoduls; der Dialog ändert keine Eingabedateien und liest die
     *            Prüfsteuerung daher nicht neu ein
     */
    public KonfigurationKVDT(KVDT owner, boolean modal, ConfigFile config, PruefAdapter adapter) {
        super(owner, modal);
        parentFrame_ = owner;
        originalConfigFile_ = config;

        // eine Kopie des ConfigFiles für die Änderungen in dieser GUI anlegen
        configFile_ = new ConfigFile();
        configFile_.copy(config);

        // Only lists that already have a path in the configuration are offered; the dialog cannot
        // add a list.
        for (Map.Entry<String, String> entry : KVDT.createKVDTAusgabeListen().entrySet()) {
            if (configFile_.getAusgabePfad(entry.getValue()) != null) {
                mapListen_.put(entry.getKey(), entry.getValue());
            }
        }

        initComponents();
        setLocationRelativeTo(owner);

        // The fields are filled only after initComponents, because the components exist only from
        // then on.
        initMeldungAusgabeComboBox(cboWarnungen_);
        chkFehlerBegrenzen_.setSelected(configFile_.getFehlerBegrenzen());
        // With no configured list, sListe_ stays null and saveListe writes nothing.
        if (cboListe_.getItemCount() > 0) {
            showListe((String) cboListe_.getSelectedItem());
        }
    }

    /**
     * Die Eingaben in die übergebene Konfiguration übernehmen.
     *
     * @return false: der Dialog ändert keine Eingabedateien, die Prüfsteuerung liest die
     *         übrigen Schalter bei jeder Prüfung aus der Konfiguration
     */
    @Override
    public boolean getConfigFile() {
        setMeldungAusgabe(cboWarnungen_);
        configFile_.setFehlerBegrenzen(chkFehlerBegrenzen_.isSelected());
        // The list still shown has not been written back by a selection change.
        saveListe();
        // This copy is the only point where the dialog's changes reach the original configuration.
        originalConfigFile_.copy(configFile_);
        return false;
    }

    /** Pfad und Format der gezeigten Ausgabeliste in <code>configFile_</code> übernehmen. */
    private void saveListe() {
        if (sListe_ == null) {
            return;
        }
        // The copy shares its entries with the original configuration, and addAusgabe puts a new
        // entry (without delimiter or page width) in the copy only. So an entry is replaced only
        // when its path or format was changed; Abbrechen then leaves the original untouched.
        int nIndex = cboFormat_.getSelectedIndex();
        // Example: if the path is as configured and the format index is still the one showListe
        // recorded, the shared entry stays untouched.
        if (!edtPfad_.getText().equals(configFile_.getAusgabePfad(sListe_)) || (nIndex != nFormat_)) {
            configFile_.addAusgabe(sListe_, edtPfad_.getText());
            setAusgabeFormat(sListe_, nIndex);
        }
    }

    /** Pfad und Format einer Ausgabeliste anzeigen. */
    private void showListe(String sName) {
        sListe_ = mapListen_.get(sName);
        edtPfad_.setText(configFile_.getAusgabePfad(sListe_));
        // Selecting the format fires the format combo's action listener, so setFormat may already
        // change the shown path's extension to this format.
        initFormatComboBox(configFile_.getAusgabeFormat(sListe_), cboFormat_);
        // saveListe compares against this index to detect a format change. If the configured
        // format matched no entry, the combo kept the previous list's selection, and that index is
        // recorded.
        nFormat_ = cboFormat_.getSelectedIndex();
    }

    private void initComponents() {
        JPanel mainFrame = new JPanel(new GridBagLayout());
        JPanel frmMeldungen = new JPanel(new GridBagLayout());
        JPanel frmListen = new JPanel(new GridBagLayout());
        JPanel frmButtons = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 5));
        cboWarnungen_ = new JComboBox();
        chkFehlerBegrenzen_ = new JCheckBox();
        cboListe_ = new JComboBox();
        edtPfad_ = new JTextField();
        cboFormat_ = new JComboBox();
        JButton btnPfad = new JButton();
        JButton btnOK = new JButton();
        JButton btnCancel = new JButton();

        setTitle("Konfiguration KBV-Prüfmodul KVDT");
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                // Closing via the window only hides the dialog, like Abbrechen.
                setVisible(false);
            }
        });

        frmMeldungen.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Fehlerausgabe", 0, 0, cFONT));
        addKomponente(frmMeldungen, new JLabel("Meldungen im Prüfprotokoll:"), 0, 0, 0.0);
        // The order of these entries must match what initMeldungAusgabeComboBox and
        // setMeldungAusgabe expect.
        cboWarnungen_.setModel(new DefaultComboBoxModel(new String[]{"Infos, Warnungen und Fehler","Infos und Fehler","Warnungen und Fehler","Nur Fehler"}));
        addKomponente(frmMeldungen, cboWarnungen_, 1, 0, 1.0);
        chkFehlerBegrenzen_.setText("Fehlerausgabe begrenzen");
        addKomponente(frmMeldungen, chkFehlerBegrenzen_, 0, 1, 0.0);

        frmListen.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Ausgabelisten", 0, 0, cFONT));
        addKomponente(frmListen, new JLabel("Liste:"), 0, 0, 0.0);
        // The TreeMap keys put the lists in alphabetical order of their menu text.
        cboListe_.setModel(new DefaultComboBoxModel(mapListen_.keySet().toArray()));
        // The listener is added after the model is set, so filling the model saves nothing; the
        // constructor shows the first list instead.
        cboListe_.addActionListener(evt -> {
            // saveListe must run first, because showListe replaces sListe_ and the field contents
            // with the new list.
            saveListe();
            showListe((String) cboListe_.getSelectedItem());
        });
        addKomponente(frmListen, cboListe_, 1, 0, 1.0);
        addKomponente(frmListen, new JLabel("Datei:"), 0, 1, 0.0);
        edtPfad_.setColumns(28);
        addKomponente(frmListen, edtPfad_, 1, 1, 1.0);
        btnPfad.setText("...");
        btnPfad.setToolTipText("Auswahl der Ausgabedatei");
        btnPfad.setMargin(new Insets(1, 1, 1, 1));
        btnPfad.setPreferredSize(new Dimension(35, 21));
        btnPfad.addActionListener(evt -> setSelectFile(edtPfad_, JFileChooser.FILES_ONLY));
        addKomponente(frmListen, btnPfad, 2, 1, 0.0);
        addKomponente(frmListen, new JLabel("Format:"), 0, 2, 0.0);
        // The order of these entries must match the order of aGUIFormate_ and aConfigFormate_.
        cboFormat_.setModel(new DefaultComboBoxModel(new String[]{"CSV","Datei","Druck","Drucker","Excel","HTML","PDF","RTF","Text","XML"}));
        cboFormat_.setToolTipText("Ausgabeformat");
        // A format change rewrites the path's extension at once; the printer formats leave the
        // path as it is.
        cboFormat_.addActionListener(evt -> setFormat(edtPfad_, cboFormat_.getSelectedIndex()));
        addKomponente(frmListen, cboFormat_, 1, 2, 1.0);

        btnOK.setText("OK");
        btnOK.setMnemonic('O');
        btnOK.setPreferredSize(new Dimension(120, 25));
        btnOK.addActionListener(evt -> ok());
        frmButtons.add(btnOK);
        btnCancel.setText("Abbrechen");
        btnCancel.setMnemonic('A');
        btnCancel.setPreferredSize(new Dimension(120, 25));
        // Dialog ohne Speichern der Konfiguration schließen
        btnCancel.addActionListener(evt -> setVisible(false));
        frmButtons.add(btnCancel);

        addKomponente(mainFrame, frmMeldungen, 0, 0, 1.0);
        addKomponente(mainFrame, frmListen, 0, 1, 1.0);
        addKomponente(mainFrame, frmButtons, 0, 2, 1.0);
        getContentPane().add(mainFrame, BorderLayout.CENTER);
        // Enter anywhere in the dialog triggers OK.
        getRootPane().setDefaultButton(btnOK);
        pack();
    }

    /** Eine Komponente in die Zelle (nX, nY) eines GridBag-Panels legen. */
    private static void addKomponente(JPanel panel, JComponent component, int nX, int nY, double dWeightX) {
        // Every component placed here gets the dialog font, including the nested panels.
        component.setFont(cFONT);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = nX;
        gridBagConstraints.gridy = nY;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = dWeightX;
        gridBagConstraints.insets = new Insets(4, 5, 4, 5);
        panel.add(component, gridBagConstraints);
    }

    /** Übernimmt die Änderungen und speichert die Konfigurationsdatei des KVDT-Fensters. */
    private void ok() {
        // Must run before saving: it writes the fields into configFile_, which then holds the same
        // values as the original.
        getConfigFile();
        saveConfigFile(parentFrame_.sConfigFileName_);
        setVisible(false);
    }

    // Variables declaration
    private JComboBox cboWarnungen_;
    private JCheckBox chkFehlerBegrenzen_;
    private JComboBox cboListe_;
    private JTextField edtPfad_;
    private JComboBox cboFormat_;
}
