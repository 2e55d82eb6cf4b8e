/*
 * Drives the four-step assistant window. The user picks a KVDT file and quarter, XPMThread checks
 * it, the user picks a destination directory and medium, and XKMThread encrypts and copies the
 * file. Progress is kept in the inherited fields nSchritt_ (current step) and nStatus_ (cGO or
 * cSTOP). zeigeSchritt derives every control's enabled state from these two fields, so each change
 * of step is followed by a call to it. pruefeAuswahl copies the validated file, quarter and HDRG
 * flag into inherited fields before a thread is started. Both threads report back through
 * pruefungBeenden and verschluesselungBeenden, which move the UI work onto the Swing event thread.
 */
package de.pridatix.xpm.core.assistant;

import de.pridatix.xpm.core.GUI.KVDTProgress;
import de.pridatix.xpm.core.GUI.Util;
import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.assistant.xkm.ConfigFile;
import de.pridatix.xpm.core.pruefung.MeldungPool;
import de.pridatix.xpm.core.pruefung.PruefEventHandler;
import de.pridatix.xpm.core.util.Quartal;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Fenster des Prüfassistenten: Auswahl der KVDT-Abrechnungsdatei und des Quartals, Prüfung
 * (XPMThread), Auswahl des Zielverzeichnisses, Verschlüsselung und Kopieren (XKMThread).
 */
public class PruefAssistent extends PruefFrame
{
  private static final long serialVersionUID = 207L;

  /** Überschriften der Schritte, Index nSchritt_ */
  private static final String[] cSCHRITTE = { "Schritt 1: KVDT-Abrechnungsdatei und Quartal auswählen",
    "Schritt 2: KVDT-Abrechnungsdatei prüfen", "Schritt 3: Zielverzeichnis auswählen",
    "Schritt 4: Verschlüsseln und Kopieren" };

  /** Datenträger; ab Index 1 die Paketgrößen von getDateiGroesse(Index - 1) */
  private static final String[] cDATENTRAEGER = { "unbegrenzt", "Diskette 1,44 MB (Mac)", "Diskette 1,44 MB",
    "CD 650 MB", "CD 700 MB", "DVD 4,7 GB", "DVD 8,5 GB" };

  private final JLabel m_LBLSchritt = new JLabel();
  private final JTextField m_EDTPruefdatei = new JTextField(30);
  private final JButton m_BTNPruefdatei = new JButton("...");
  private final JTextField m_EDTQuartal = new JTextField(6);
  private final JCheckBox m_CHKHdrg = new JCheckBox("HDRG-Abrechnung");
  private final JTextField m_EDTZiel = new JTextField(30);
  private final JButton m_BTNZiel = new JButton("...");
  private final JComboBox<String> m_CBODatentraeger = new JComboBox<String>(cDATENTRAEGER);
  /**
   * A single space rather than an empty text gives the label a text height, so pack() reserves its
   * row before any status is shown.
   */
  private final JLabel m_LBLStatus = new JLabel(" ");
  private final JProgressBar m_PROFortschritt = new JProgressBar();
  private final JButton m_BTNKonfiguration = new JButton("Konfiguration");
  private final JButton m_BTNWeiter = new JButton("Weiter >");
  private final JButton m_BTNBeenden = new JButton("Beenden");

  /**
   * Wertet die Kommandozeile aus, richtet die Umgebung ein und liest die Konfiguration des
   * Kryptomoduls.
   */
  public PruefAssistent(String[] args) throws XPMException
  {
    // The command line is parsed before anything reads sXKMConfigFile_ or sKVDTFile_, and the
    // window is built last so initComponents sees the parsed values.
    super();
    parseOpt(cPROGRAMM, args);
    Environment.init(this);
    xkmConfig_ = ConfigFile.getInstance(sXKMConfigFile_);
    initComponents();
  }

  private void initComponents()
  {
    setTitle(cPROGRAMM + " " + assistentVersion);
    // Closing the window goes to exit(nKMRet_), the same call as the Beenden button, but unlike
    // that button it is not disabled while a thread runs.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowAdapter()
    {
      @Override
      public void windowClosing(WindowEvent evt)
      {
        exit(nKMRet_);
      }
    });

    JPanel panel = new JPanel(new GridBagLayout());
    panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
    m_LBLSchritt.setFont(m_LBLSchritt.getFont().deriveFont(Font.BOLD));
    // A row without an input spans all three grid columns (see addZeile).
    addZeile(panel, 0, m_LBLSchritt, null, null);
    addZeile(panel, 1, new JLabel("KVDT-Abrechnungsdatei:"), m_EDTPruefdatei, m_BTNPruefdatei);
    JPanel quartal = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    quartal.add(m_EDTQuartal);
    // The hint shows the quarter range that pruefeAuswahl enforces.
    quartal.add(new JLabel("  (" + firstQuartal_ + " bis " + lastQuartal_ + ")     "));
    quartal.add(m_CHKHdrg);
    addZeile(panel, 2, new JLabel("Abrechnungsquartal:"), quartal, null);
    addZeile(panel, 3, new JLabel("Zielverzeichnis:"), m_EDTZiel, m_BTNZiel);
    addZeile(panel, 4, new JLabel("Datenträger:"), m_CBODatentraeger, null);
    addZeile(panel, 5, m_LBLStatus, null, null);
    m_PROFortschritt.setStringPainted(true);
    addZeile(panel, 6, m_PROFortschritt, null, null);

    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(m_BTNKonfiguration);
    buttons.add(m_BTNWeiter);
    buttons.add(m_BTNBeenden);
    getContentPane().add(panel, BorderLayout.CENTER);
    getContentPane().add(buttons, BorderLayout.SOUTH);

    // One chooser helper serves both fields; the mode limits the pick to files or to directories.
    m_BTNPruefdatei.addActionListener(evt -> setSelectFile(m_EDTPruefdatei, JFileChooser.FILES_ONLY));
    m_BTNZiel.addActionListener(evt -> setSelectFile(m_EDTZiel, JFileChooser.DIRECTORIES_ONLY));
    m_BTNKonfiguration.addActionListener(evt -> konfigurieren());
    m_BTNWeiter.addActionListener(evt -> weiter());
    m_BTNBeenden.addActionListener(evt -> exit(nKMRet_));

    // A file given on the command line is preset, while the quarter field always starts at
    // lastQuartal_.
    if (sKVDTFile_ != null)
      m_EDTPruefdatei.setText(sKVDTFile_);
    m_EDTQuartal.setText(lastQuartal_.toString());
    // Control states are set before pack(), so the first display already matches nSchritt_ and
    // nStatus_.
    zeigeSchritt();
    pack();
    setLocationRelativeTo(null);
  }

  // Eine Formularzeile: Beschriftung, Eingabe, Auswahlknopf; ohne Eingabe über die ganze Breite
  private static void addZeile(JPanel panel, int nZeile, JComponent beschriftung, JComponent eingabe, JComponent knopf)
  {
    // gridx stays RELATIVE, so each add places the next component to the right within row nZeile.
    // For example, the step heading has no input, gets gridwidth 3 and fills the row alone, while
    // a label, field and button take one column each.
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridy = nZeile;
    gbc.insets = new Insets(4, 3, 4, 3);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridwidth = (eingabe == null) ? 3 : 1;
    // GridBagLayout keeps its own copy of the constraints on each add, so changing weightx
    // afterwards affects only later components.
    panel.add(beschriftung, gbc);
    // Only the input gets weight 1.0, so it alone absorbs extra width when the window grows.
    gbc.weightx = 1.0;
    if (eingabe != null)
      panel.add(eingabe, gbc);
    gbc.weightx = 0.0;
    if (knopf != null)
      panel.add(knopf, gbc);
  }

  // Eingaben und Knöpfe nach Schritt und Status freigeben
  private void zeigeSchritt()
  {
    // with "-v" no check has run, so the file and quarter are still chosen in step 2
    boolean bAuswahl = (nSchritt_ == cSELECT_KVDT_FILE) || (nSchritt_ == cSELECT_DEST_DIR && xpmSteuerung_ == null);
    boolean bZiel = (nSchritt_ == cSELECT_DEST_DIR);
    // While a thread runs, nStatus_ is cSTOP and every control, including Beenden, is disabled.
    boolean bGo = (nStatus_ == cGO);

    // nSchritt_ indexes cSCHRITTE, so it must stay between 0 and 3.
    m_LBLSchritt.setText(cSCHRITTE[nSchritt_]);
    m_EDTPruefdatei.setEnabled(bGo && bAuswahl);
    m_BTNPruefdatei.setEnabled(bGo && bAuswahl);
    m_EDTQuartal.setEnabled(bGo && bAuswahl);
    m_CHKHdrg.setEnabled(bGo && bAuswahl);
    m_EDTZiel.setEnabled(bGo && bZiel);
    m_BTNZiel.setEnabled(bGo && bZiel);
    m_CBODatentraeger.setEnabled(bGo && bZiel);
    // Weiter is off in the check and encryption steps. For example, after a successful encryption
    // nSchritt_ stays at cKRYPT_KVDT_FILE with cGO, so only Konfiguration and Beenden remain
    // enabled.
    m_BTNWeiter.setEnabled(bGo && (bAuswahl || bZiel));
    m_BTNKonfiguration.setEnabled(bGo);
    m_BTNBeenden.setEnabled(bGo);
  }

  private void weiter()
  {
    // Weiter is enabled only in the selection and destination steps, so the else branch is the
    // destination step. There the file and quarter are validated again only when no check has run
    // (xpmSteuerung_ null), and the directory after that.
    if (nSchritt_ == cSELECT_KVDT_FILE)
    {
      if (pruefeAuswahl())
        pruefungStarten();
    }
    else if ((xpmSteuerung_ != null || pruefeAuswahl()) && pruefeZiel())
      verschluesselungStarten();
  }

  /**
   * Abrechnungsdatei und Quartal übernehmen; das Quartal muss im Prüfzeitraum des Assistenten liegen.
   */
  private boolean pruefeAuswahl()
  {
    File file = new File(m_EDTPruefdatei.getText().trim());
    // An empty field is rejected, and so is a path that is not an existing regular file.
    if (m_EDTPruefdatei.getText().trim().length() == 0 || !file.isFile())
    {
      meldung(cFILE_SELECT, JOptionPane.WARNING_MESSAGE);
      return false;
    }
    Quartal quartal;
    try
    {
      // Only the first slash is removed before parsing, so "3/2018" and "32018" both become
      // "32018". Input that Quartal rejects with IllegalArgumentException ends in a warning.
      quartal = new Quartal(m_EDTQuartal.getText().trim().replaceFirst("/", ""));
    }
    catch (IllegalArgumentException ex)
    {
      meldung(ex.getMessage() + "\nBitte das Quartal in der Form Q/JJJJ angeben, z.B. " + lastQuartal_ + ".",
        JOptionPane.WARNING_MESSAGE);
      return false;
    }
    // Both bounds are inclusive: only quarters strictly before firstQuartal_ or after lastQuartal_
    // are refused.
    if (quartal.before(firstQuartal_) || quartal.after(lastQuartal_))
    {
      meldung("Das Quartal " + quartal + " liegt außerhalb des Prüfzeitraums.\nDer Prüfassistent prüft Abrechnungen der Quartale "
        + firstQuartal_ + " bis " + lastQuartal_ + ".", JOptionPane.WARNING_MESSAGE);
      return false;
    }
    // The inherited fields are written only after every check has passed, so a refused input
    // leaves the previous values in place.
    sKVDTFile_ = file.getAbsolutePath();
    // verschluesselungStarten parses this text again with the same slash removal, so the toString
    // form must survive that round trip.
    sQuartal_ = quartal.toString();
    isHdrg = Boolean.valueOf(m_CHKHdrg.isSelected());
    return true;
  }

  private boolean pruefeZiel()
  {
    if (!new File(m_EDTZiel.getText().trim()).isDirectory())
    {
      meldung("Bitte das Zielverzeichnis auswählen!", JOptionPane.WARNING_MESSAGE);
      return false;
    }
    return true;
  }

  private void pruefungStarten()
  {
    // The step and cSTOP are set before the thread starts, which locks every control until
    // pruefungBeenden sets cGO again.
    nSchritt_ = cPRUEF_KVDT_FILE;
    nStatus_ = cSTOP;
    zeigeSchritt();
    File file = new File(sKVDTFile_);
    m_LBLStatus.setText("Prüfe " + file.getName() + " ...");
    // as in the KVDT window: one step per record, estimated from the file size
    PruefEventHandler.progress_ = new KVDTProgress(m_LBLStatus, m_PROFortschritt, (int) (file.length() / 600));
    // A null string brings back the bar's own percentage text after an earlier "100 %".
    m_PROFortschritt.setString(null);
    // The thread starts last, after the progress handler is in place.
    new XPMThread(this).start();
  }

  /**
   * Ende der Prüfung (aus dem XPMThread): eine fehlerhafte oder abgebrochene Prüfung hält den
   * Assistenten beim ersten Schritt an, sonst geht es mit der Auswahl des Zielverzeichnisses weiter.
   */
  @Override
  protected void pruefungBeenden(final XPMException ex)
  {
    // Runs on the Swing event thread because the caller is the worker thread, and the controls
    // must not be changed from there.
    SwingUtilities.invokeLater(() -> {
      // Return codes 0 and 1 let the assistant continue. A code of 2 or higher, like an exception,
      // returns to step 1.
      boolean bWeiter = (ex == null) && (nXPMRet_ < 2);
      nStatus_ = cGO;
      nSchritt_ = bWeiter ? cSELECT_DEST_DIR : cSELECT_KVDT_FILE;
      zeigeSchritt();
      if (ex != null)
      {
        m_LBLStatus.setText("Abbruch der Prüfung");
        meldung("Abbruch Fehler!\n" + ex.getMessage(), JOptionPane.ERROR_MESSAGE);
        // An exception ends here, before nXPMRet_ or the message counts are read.
        return;
      }
      // nXPMRet_ indexes MeldungPool.m_aErgebnistext, so it must be a valid index of that array.
      String sErgebnis = "Die Prüfung wurde mit dem Status '" + MeldungPool.m_aErgebnistext[nXPMRet_] + "' beendet (Fehler: "
        + meldungPool_.getErrorCounts() + ", Warnungen: " + meldungPool_.getWarningCounts() + ").";
      m_LBLStatus.setText(sErgebnis);
      // The bar is filled completely because its total was only an estimate.
      m_PROFortschritt.setValue(m_PROFortschritt.getMaximum());
      m_PROFortschritt.setString("100 %");
      // On a result of 2 or higher, the message adds the error list path taken from xpmSteuerung_.
      if (!bWeiter)
        meldung(sErgebnis + "\nDie Abrechnungsdatei kann so nicht weitergeleitet werden.\nFehlerliste: "
          + xpmSteuerung_.getConfigFile().getAusgabePfad("FehlerListe"), JOptionPane.ERROR_MESSAGE);
    });
  }

  private void verschluesselungStarten()
  {
    try
    {
      // The thread is created before the step changes, so an XPMException from its construction
      // leaves the destination step with its controls still enabled.
      XKMThread thread = new XKMThread(this, m_EDTZiel.getText().trim(), new Quartal(sQuartal_.replaceFirst("/", "")), isHdrg);
      nSchritt_ = cKRYPT_KVDT_FILE;
      nStatus_ = cSTOP;
      zeigeSchritt();
      m_LBLStatus.setText("Verschlüssele " + new File(sKVDTFile_).getName() + " ...");
      // Encryption reports its progress as a single step.
      PruefEventHandler.progress_ = new KVDTProgress(m_LBLStatus, m_PROFortschritt, 1);
      m_PROFortschritt.setString(null);
      thread.start();
    }
    catch (XPMException ex)
    {
      meldung(ex.getMessage(), JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Ende von Verschlüsselung und Kopieren (aus dem XKMThread).
   */
  @Override
  protected void verschluesselungBeenden(final XPMException ex)
  {
    SwingUtilities.invokeLater(() -> {
      nStatus_ = cGO;
      // An exception or any nonzero nKMRet_ returns to the destination step, where the directory
      // and medium can be chosen again.
      if (ex != null || nKMRet_ != 0)
      {
        nSchritt_ = cSELECT_DEST_DIR;
        zeigeSchritt();
        m_LBLStatus.setText("Abbruch der Verschlüsselung");
        meldung((ex != null) ? ex.getMessage() : "Das Kryptomodul wurde mit Returncode " + nKMRet_ + " beendet.",
          JOptionPane.ERROR_MESSAGE);
        return;
      }
      // On success nSchritt_ stays at cKRYPT_KVDT_FILE, so the inputs and Weiter stay disabled.
      zeigeSchritt();
      m_LBLStatus.setText("Die verschlüsselte Abrechnungsdatei wurde nach " + m_EDTZiel.getText().trim() + " kopiert.");
      m_PROFortschritt.setValue(m_PROFortschritt.getMaximum());
      m_PROFortschritt.setString("100 %");
      meldung(m_LBLStatus.getText(), JOptionPane.INFORMATION_MESSAGE);
    });
  }

  /**
   * Paketgröße des gewählten Datenträgers; "unbegrenzt" teilt die Datei nicht auf.
   */
  @Override
  protected long getDateiGroesse()
  {
    // Index 0 ("unbegrenzt") and -1 (no selection) use the inherited size. Index k from 1 upward
    // maps to getDateiGroesse(k - 1); for example, "CD 700 MB" at index 4 asks for
    // getDateiGroesse(3).
    int nIndex = m_CBODatentraeger.getSelectedIndex();
    return (nIndex < 1) ? super.getDateiGroesse() : getDateiGroesse(nIndex - 1);
  }

  private void konfigurieren()
  {
    try
    {
      // An XPMException from the dialog is shown as an error message instead of propagating.
      new Konfiguration(this, sXPMConfigFile_).setVisible(true);
    }
    catch (XPMException ex)
    {
      meldung(ex.getMessage(), JOptionPane.ERROR_MESSAGE);
    }
  }

  private void meldung(String sText, int nTyp)
  {
    // Every message is a modal dialog over the assistant, titled with the program name.
    JOptionPane.showMessageDialog(this, sText, cPROGRAMM, nTyp);
  }

  /**
   * Startet den Prüfassistenten.
   *
   * @param args -c XPM-Konfiguration, -k Kryptomodul-Konfiguration, [-f KVDT-Datei] [-b Bin-Verzeichnis]
   *          [-r Systemverzeichnis] [-v]
   */
  public static void main(String[] args)
  {
    try
    {
      PruefAssistent assistent = new PruefAssistent(args);
      // The look and feel is applied after construction and before the window is shown.
      Util.setLookAndFeel(assistent);
      assistent.setVisible(true);
    }
    catch (XPMException ex)
    {
      // A startup error goes to stderr and to a dialog, each with the usage text, and the process
      // then exits with code 3.
      System.err.println(ex.getMessage() + "\n" + cUSAGE);
      JOptionPane.showMessageDialog(null, ex.getMessage() + "\n" + cUSAGE, cPROGRAMM, JOptionPane.ERROR_MESSAGE);
      System.exit(3);
    }
  }
} // PruefAssistent
