package de.pridatix.xpm.core.GUI;

import de.pridatix.xpm.core.MainThread;
import de.pridatix.xpm.core.ModulConfiguration;
import de.pridatix.xpm.core.Steuerung;
import de.pridatix.xpm.core.XPMConfiguration;
import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.io.Ausgabe;
import de.pridatix.xpm.core.io.AusgabeLog;
import de.pridatix.xpm.core.io.PruefAdapter;
import de.pridatix.xpm.core.pruefung.MeldungPool;
import de.pridatix.xpm.core.pruefung.PruefEventHandler;
import de.pridatix.xpm.core.pruefung.XPMProgress;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.io.File;
import java.util.Iterator;
import java.util.TreeMap;

import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * Hauptfenster der Prüfmodule für XML-Dokumente: prüft ein Dokument, ein
 * Zip-Archiv oder alle Dokumente eines Verzeichnisses.
 *
 */
public class XPM extends PruefFrame
{

  private static final long serialVersionUID = 207L;

  /**
   * Style 0 is Font.PLAIN. Size 11 is used for fields and labels, size 12 for menus and the two
   * large buttons.
   */
  private static final Font cFONT = new Font("Dialog", 0, 11);
  private static final Font cMENU_FONT = new Font("Dialog", 0, 12);

  private PruefAdapter adapter;

  /**
   * parseOpt has to run first, because the logger and later steps use the configFile_ it sets.
   */
  public XPM(String args[])
  {
    super();
    parseOpt(args);
    AusgabeLog.initLogger(configFile_);
    // The map has to exist before start, because initAnsichtMenu clears and fills it during
    // steuerungEinlesen.
    mapAusgabeListen_ = new TreeMap<String, String>();
    initComponents();
  }

  /** Die Komponenten des Fensters anlegen. */
  private void initComponents()
  {
    MainFrame = new javax.swing.JPanel(new java.awt.GridBagLayout());
    FRMPruefdatei = new javax.swing.JPanel(new java.awt.GridBagLayout());
    m_EDTPruefdatei = new javax.swing.JTextField();
    m_BTNSelect = new javax.swing.JButton();
    FRMStatus = new javax.swing.JPanel(new java.awt.GridBagLayout());
    m_LBLStatus = new javax.swing.JLabel();
    m_LBLError = new javax.swing.JLabel();
    m_LBLWarning = new javax.swing.JLabel();
    m_PROFortschritt = new javax.swing.JProgressBar();
    FRMPruefung = new javax.swing.JPanel(new java.awt.GridBagLayout());
    m_BTNStart = new javax.swing.JButton();
    m_BTNCancel = new javax.swing.JButton();
    menuBar = new javax.swing.JMenuBar();
    fileMenu = new javax.swing.JMenu();
    m_SelectMenuItem = new javax.swing.JMenuItem();
    exitMenuItem = new javax.swing.JMenuItem();
    editMenu = new javax.swing.JMenu();
    m_StartMenuItem = new javax.swing.JMenuItem();
    m_CancelMenuItem = new javax.swing.JMenuItem();
    m_OptionMenuItem = new javax.swing.JMenuItem();
    showMenu = new javax.swing.JMenu();
    helpMenu = new javax.swing.JMenu();
    contentsMenuItem = new javax.swing.JMenuItem();
    lizenzMenuItem = new javax.swing.JMenuItem();
    aboutMenuItem = new javax.swing.JMenuItem();

    // Closing the window goes through exit(), the same path as the "Beenden" menu item.
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        exit();
      }
    });

    getContentPane().setLayout(new java.awt.GridLayout(1, 1, 5, 5));
    MainFrame.setMinimumSize(new java.awt.Dimension(330, 300));

    // Prüfdatei: Dokument, Zip-Archiv oder Verzeichnis
    FRMPruefdatei.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Prüfdatei", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, cFONT));
    m_EDTPruefdatei.setColumns(21);
    m_EDTPruefdatei.setFont(cFONT);
    m_EDTPruefdatei.setBorder(javax.swing.BorderFactory.createEtchedBorder());
    // The field starts disabled. start enables it only when GUI selection is allowed.
    m_EDTPruefdatei.setEnabled(false);
    m_EDTPruefdatei.setPreferredSize(new java.awt.Dimension(280, 21));
    // The entry is checked again only when its text has changed, so that losing the focus (e.g. to
    // the result dialog) does not reset the result of a finished check.
    m_EDTPruefdatei.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusLost(java.awt.event.FocusEvent evt) {
        // sPruefFile_ is null until the first check, and equals(null) is false, so the first focus
        // loss always runs a check.
        if (!m_EDTPruefdatei.getText().equals(sPruefFile_))
        {
          pruefeDatei(true);
        }
      }
    });
    m_EDTPruefdatei.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyReleased(java.awt.event.KeyEvent evt) {
        // Every keystroke that changes the text runs a new check, so Start always matches the
        // current text. No dialog is shown here.
        if (!m_EDTPruefdatei.getText().equals(sPruefFile_))
        {
          pruefeDatei(false);
        }
      }
    });
    // Weight 1.0 gives the text field all extra width. Weight 0.0 keeps the select button at its
    // preferred 35 pixels.
    FRMPruefdatei.add(m_EDTPruefdatei, constraints(0, 0, 1.0, new Insets(5, 5, 5, 3)));

    m_BTNSelect.setFont(cFONT);
    m_BTNSelect.setMnemonic('.');
    m_BTNSelect.setText("...");
    m_BTNSelect.setToolTipText("Auswählen einer Prüfdatei, eines Zip-Archivs oder eines Verzeichnisses");
    m_BTNSelect.setEnabled(false);
    m_BTNSelect.setMargin(new Insets(1, 1, 1, 1));
    m_BTNSelect.setPreferredSize(new java.awt.Dimension(35, 21));
    m_BTNSelect.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        pruefdateiSelection();
      }
    });
    FRMPruefdatei.add(m_BTNSelect, constraints(1, 0, 0.0, new Insets(5, 0, 5, 5)));
    MainFrame.add(FRMPruefdatei, constraints(0, 0, 1.0, new Insets(5, 5, 5, 5)));

    // Status der Prüfung
    FRMStatus.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Status", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, cFONT));
    String[] aLabels = { "Status:", "Fehler:", "Warnungen:", "Fortschritt:" };
    for (int i = 0; i < aLabels.length; i++)
    {
      javax.swing.JLabel label = new javax.swing.JLabel(aLabels[i]);
      label.setFont(cFONT);
      // Only the first row gets a top inset of 10 and only the last row (i == 3) a bottom inset of
      // 10. This pads the frame at its outer edges only. Labels have weight 1.0 and values 4.0, so
      // 100 extra pixels split 20 to the labels and 80 to the values.
      FRMStatus.add(label, constraints(0, i, 1.0, new Insets(i == 0 ? 10 : 2, 10, i == 3 ? 10 : 2, 0)));
    }
    m_LBLStatus.setFont(cFONT);
    m_LBLStatus.setText("Ungeprüft");
    m_LBLStatus.setPreferredSize(new java.awt.Dimension(230, 15));
    FRMStatus.add(m_LBLStatus, constraints(1, 0, 4.0, new Insets(10, 0, 2, 10)));
    m_LBLError.setFont(cFONT);
    m_LBLError.setText(cZERO);
    FRMStatus.add(m_LBLError, constraints(1, 1, 4.0, new Insets(2, 0, 2, 10)));
    m_LBLWarning.setFont(cFONT);
    m_LBLWarning.setText(cZERO);
    FRMStatus.add(m_LBLWarning, constraints(1, 2, 4.0, new Insets(2, 0, 2, 10)));
    m_PROFortschritt.setFont(cMENU_FONT);
    m_PROFortschritt.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
    m_PROFortschritt.setPreferredSize(new java.awt.Dimension(150, 20));
    // An empty string is painted so no percentage shows until pruefungBeenden writes "100 %".
    m_PROFortschritt.setString("");
    m_PROFortschritt.setStringPainted(true);
    FRMStatus.add(m_PROFortschritt, constraints(1, 3, 4.0, new Insets(2, 0, 10, 10)));
    MainFrame.add(FRMStatus, constraints(0, 1, 1.0, new Insets(5, 5, 5, 5)));

    // Starten und Abbrechen/Beenden
    FRMPruefung.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Prüfung", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, cFONT));
    m_BTNStart.setFont(cMENU_FONT);
    m_BTNStart.setMnemonic('S');
    m_BTNStart.setText(" Starten ");
    m_BTNStart.setToolTipText("Startet eine neue Prüfung");
    // Start stays disabled until pruefeDatei accepts the entry.
    m_BTNStart.setEnabled(false);
    m_BTNStart.setPreferredSize(new java.awt.Dimension(110, 25));
    m_BTNStart.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        pruefungStarten();
      }
    });
    FRMPruefung.add(m_BTNStart, constraints(0, 0, 1.0, new Insets(2, 40, 5, 20)));
    m_BTNCancel.setFont(cMENU_FONT);
    m_BTNCancel.setPreferredSize(new java.awt.Dimension(110, 25));
    m_BTNCancel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        // The button text decides whether the running check is cancelled or the module ends.
        abbruchOderEnde(m_BTNCancel.getText());
      }
    });
    FRMPruefung.add(m_BTNCancel, constraints(1, 0, 1.0, new Insets(2, 20, 5, 40)));
    MainFrame.add(FRMPruefung, constraints(0, 2, 1.0, new Insets(5, 5, 5, 5)));

    getContentPane().add(MainFrame);

    // Menü Datei
    fileMenu.setText("Datei");
    fileMenu.setFont(cMENU_FONT);
    m_SelectMenuItem.setFont(cMENU_FONT);
    m_SelectMenuItem.setMnemonic('P');
    m_SelectMenuItem.setText("Prüfdatei selektieren...");
    m_SelectMenuItem.setToolTipText("Auswählen einer Prüfdatei");
    m_SelectMenuItem.setEnabled(false);
    m_SelectMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        pruefdateiSelection();
      }
    });
    fileMenu.add(m_SelectMenuItem);
    fileMenu.add(new javax.swing.JSeparator());
    exitMenuItem.setFont(cMENU_FONT);
    exitMenuItem.setMnemonic('B');
    exitMenuItem.setText("Beenden");
    exitMenuItem.setToolTipText("Beendet das Prüfmodul");
    exitMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        exit();
      }
    });
    fileMenu.add(exitMenuItem);
    menuBar.add(fileMenu);

    // Menü Prüfung
    editMenu.setText("Prüfung");
    editMenu.setFont(cMENU_FONT);
    // F2 starts a check from the keyboard. It works only while this item is enabled, as it is with
    // the Start button.
    m_StartMenuItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F2, 0));
    m_StartMenuItem.setFont(cMENU_FONT);
    m_StartMenuItem.setMnemonic('S');
    m_StartMenuItem.setText("Starten");
    m_StartMenuItem.setToolTipText("Startet die Prüfung");
    m_StartMenuItem.setEnabled(false);
    m_StartMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        pruefungStarten();
      }
    });
    editMenu.add(m_StartMenuItem);
    m_CancelMenuItem.setFont(cMENU_FONT);
    m_CancelMenuItem.setMnemonic('A');
    m_CancelMenuItem.setText("Abbrechen");
    m_CancelMenuItem.setToolTipText("Bricht eine laufende Prüfung ab");
    m_CancelMenuItem.setEnabled(false);
    m_CancelMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        // Unlike the button, this item calls interrupt directly. Interrupt only sets the thread's
        // flag, and the thread decides when to stop.
        pruefThread_.interrupt();
      }
    });
    editMenu.add(m_CancelMenuItem);
    editMenu.add(new javax.swing.JSeparator());
    m_OptionMenuItem.setFont(cMENU_FONT);
    m_OptionMenuItem.setMnemonic('O');
    m_OptionMenuItem.setText("Optionen...");
    m_OptionMenuItem.setToolTipText("Zeigt die Konfiguration");
    m_OptionMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        editConfig();
      }
    });
    editMenu.add(m_OptionMenuItem);
    menuBar.add(editMenu);

    // Menü Ansicht: die Einträge entstehen aus den Ausgaben des Profils (initAnsichtMenu)
    showMenu.setText("Ansicht");
    showMenu.setFont(cMENU_FONT);
    menuBar.add(showMenu);

    // Menü Hilfe
    helpMenu.setText("Hilfe");
    helpMenu.setFont(cMENU_FONT);
    contentsMenuItem.setFont(cMENU_FONT);
    contentsMenuItem.setMnemonic('H');
    contentsMenuItem.setText("Hilfe");
    contentsMenuItem.setToolTipText("Zeigt die Hilfe");
    contentsMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        showHilfe();
      }
    });
    helpMenu.add(contentsMenuItem);
    lizenzMenuItem.setFont(cMENU_FONT);
    lizenzMenuItem.setMnemonic('L');
    lizenzMenuItem.setText("Lizenzvereinbarung");
    lizenzMenuItem.setToolTipText("Zeigt die Lizenzvereinbarung");
    lizenzMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        showLizenz();
      }
    });
    helpMenu.add(lizenzMenuItem);
    aboutMenuItem.setFont(cMENU_FONT);
    aboutMenuItem.setMnemonic('I');
    aboutMenuItem.setText("Info");
    aboutMenuItem.setToolTipText("Info über das Prüfmodul");
    aboutMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        // The package name and version are set by setPaketVersion in steuerungEinlesen. This item
        // is disabled while that runs.
        new AboutDialog(XPM.this, m_sPruefPaket, sPaketVersion_).setVisible(true);
      }
    });
    helpMenu.add(aboutMenuItem);
    menuBar.add(helpMenu);

    setJMenuBar(menuBar);

    // The window takes the preferred sizes set above. The window is not shown yet;
    // steuerungEinlesen makes it visible.
    pack();
  }

  /** GridBag-Vorgaben der Komponenten: füllt die Zelle, Gewicht in x-Richtung */
  private static GridBagConstraints constraints(int nX, int nY, double dWeightX, Insets insets)
  {
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = nX;
    gridBagConstraints.gridy = nY;
    // Every cell fills its area and weighty is 1.0 everywhere, so the three frames share extra
    // height equally.
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = dWeightX;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = insets;
    return gridBagConstraints;
  }

  /** Haupt-Programm für die Prüfung von XML-Dokumenten.
   *
   */
  public static void main(String args[], PruefAdapter adapter)
  {
    XPM xpm = new XPM(args);
    xpm.start(adapter);
  }

  /**
   * The configuration has to exist before steuerungEinlesen, and the file name passed on the
   * command line (set by parseOpt in the constructor) is placed in the field before the first
   * check of the entry. File selection is unlocked only when the configuration allows it.
   */
  private void start(PruefAdapter adapter)
  {
    this.adapter = adapter;
    // The configurations and the static Steuerung.xpmVersion must be set before steuerungEinlesen
    // initialises the check control.
    xpmconfig = new XPMConfiguration();
    modulConfig = new ModulConfiguration();
    xpmVersion = xpmconfig.getXpmVersion();
    Steuerung.xpmVersion = xpmVersion;
    // Lookandfeel
    Util.setLookAndFeel(this);
    // sPruefFile_ stays null when no file was given on the command line, and the field stays
    // empty.
    if (sPruefFile_ != null)
    {
      m_EDTPruefdatei.setText(sPruefFile_);
    }
    // Modules with an A-record variant tell it by getIsAsatz() of their adapter (the start class
    // sets it); the title then names the A-Version.
    isAsatz = adapter.getIsAsatz();
    setTitel();
    steuerungEinlesen(this.adapter);
    // The check runs after initialisation, so a bad file from the command line shows its dialog
    // over the visible window.
    pruefeDatei(true);
    // Prüfung oder Anzeige der Auswahl
    if (getGUISelektion())
    {
      m_EDTPruefdatei.setEditable(true);
      m_EDTPruefdatei.setEnabled(true);
      m_SelectMenuItem.setEnabled(true);
      m_BTNSelect.setEnabled(true);
    }
  }

  /**
   * Checks that the text field names an existing file or directory. An empty field only resets
   * the status; a file that is neither an XML document nor a zip archive is rejected, with a
   * dialog when bMeldung is set (the key handler passes false so typing does not pop up messages).
   */
  private boolean pruefeDatei(boolean bMeldung)
  {
    String sMessage = "Ungeprüft";
    boolean bOk = false;
    // The field text becomes sPruefFile_, so the focus and key handlers see no change until the
    // user edits again.
    sPruefFile_ = m_EDTPruefdatei.getText();

    if (sPruefFile_ != null && sPruefFile_.length() > 0)
    {
      File file = new File(sPruefFile_);
      // Order of checks: existence, then an empty file, then the file type. Only the type error
      // shows a dialog. The other two only set the status label.
      if (!file.exists())
      {
        sMessage = "Die Prüfdatei existiert nicht!";
      }
      else if (file.isFile() && file.length() == 0)
      {
        sMessage = "Die Datei ist leer!";
      }
      else if (file.isFile() && !PruefAdapter.isXMLFile(sPruefFile_) && !PruefAdapter.isZipFile(sPruefFile_))
      {
        sMessage = "Kein XML-Dokument und kein Zip-Archiv!";
        if (bMeldung)
        {
          JOptionPane.showMessageDialog(this, sMessage, "KBV Prüfmodul", JOptionPane.ERROR_MESSAGE);
        }
      }
      else
      {
        bOk = true;
      }
    }
    m_LBLStatus.setText(sMessage);
    // Counters reset on every check, even when the same valid entry is checked again.
    m_LBLError.setText(cZERO);
    m_LBLWarning.setText(cZERO);

    if (bOk)
    {
      enablePruefung();
    }
    else
    {
      disablePruefung();
    }
    return bOk;
  }

  @Override
  public void pruefungBeenden()
  {
    // The return code is used as an index into MeldungPool.m_aErgebnistext. Code 0 shows an
    // information dialog, 1 a warning, and any other value an error dialog.
    nRet_ = pruefThread_.getReturnCode();
    m_LBLError.setText(String.valueOf(meldungPool_.getErrorCounts()));
    m_LBLWarning.setText(String.valueOf(meldungPool_.getWarningCounts()));
    m_LBLStatus.setText(String.valueOf(MeldungPool.m_aErgebnistext[nRet_]));
    m_PROFortschritt.setIndeterminate(false);
    // The bar is forced to full even if the progress never reached it. It shows only while the
    // dialog below is open, because enablePruefung afterwards resets it to 0.
    m_PROFortschritt.setValue(m_PROFortschritt.getMaximum());
    m_PROFortschritt.setString("100 %");
    int nTyp;
    switch (nRet_)
    {
      case 0:
        nTyp = JOptionPane.INFORMATION_MESSAGE;
        break;
      case 1:
        nTyp = JOptionPane.WARNING_MESSAGE;
        break;
      default:
        nTyp = JOptionPane.ERROR_MESSAGE;
    }
    JOptionPane.showMessageDialog(this, pruefThread_.getMessage(), "KBV Prüfmodul", nTyp);

    // Standardausgabe wiederherstellen
    System.setOut(standardOutput_);

    enablePruefung();
    // The cancel controls are switched off after enablePruefung, so Start is available and cancel
    // is not.
    setCancelControls(m_BTNCancel, m_CancelMenuItem, false);

    // Ausgabelistenmenü neu initialisieren
    initAusgabeListen(showMenu);
  }

  /**
   * Selection is locked for the whole run, so the entry being checked cannot be changed under the
   * check thread.
   */
  private void disableSelection()
  {
    m_BTNSelect.setEnabled(false);
    m_SelectMenuItem.setEnabled(false);
    // Only editability is removed, not enabled state, so the entry stays readable during the run.
    m_EDTPruefdatei.setEditable(false);
  }

  protected void disablePruefung()
  {
    m_BTNStart.setEnabled(false);
    m_StartMenuItem.setEnabled(false);
  }

  /**
   * Re-enabling also resets the progress bar. Selection controls come back only when GUI selection
   * is allowed, which mirrors start.
   */
  protected void enablePruefung()
  {
    m_BTNStart.setEnabled(true);
    m_StartMenuItem.setEnabled(true);
    // This also runs at the end of a check, which clears the "100 %" once the result dialog has
    // closed.
    m_PROFortschritt.setValue(0);
    m_PROFortschritt.setString("");
    if (getGUISelektion())
    {
      m_EDTPruefdatei.setEditable(true);
      m_SelectMenuItem.setEnabled(true);
      m_BTNSelect.setEnabled(true);
    }
  }

  /** Zeigt das Fenster an und initialisiert die Prüfsteuerung.
   *
   */
  protected void steuerungEinlesen(PruefAdapter adapter)
  {
    boolean bOk = false;
    try
    {
      // No check can run during initialisation, so the cancel controls start off.
      setCancelControls(m_BTNCancel, m_CancelMenuItem, false);
      m_LBLStatus.setText("Bitte warten...");
      // The Prüfung menu and Info are locked while MainThread.init runs. The finally block unlocks
      // them whether or not init succeeds.
      editMenu.setEnabled(false);
      aboutMenuItem.setEnabled(false);
      // The window is shown before init so "Bitte warten..." is visible. It is centred only on the
      // first call; a later re-read keeps its position.
      if (!isVisible())
      {
        setLocationRelativeTo(null);
        setVisible(true);
      }
      MainThread.init(configFile_, true, adapter);
      bOk = true;
    }
    catch (XPMException ex)
    {
      JOptionPane.showMessageDialog(this, ex.getMessage(), "KBV Prüfmodul",
                                    JOptionPane.ERROR_MESSAGE);
    }
    finally
    {
      // This block runs after a failed init as well. The Ansicht menu then stays empty and Options
      // stays disabled.
      setPaketVersion();
      // The options dialog needs the profile of the check control.
      m_OptionMenuItem.setEnabled(bOk && getGUIOptionen());
      initAnsichtMenu();
      m_LBLStatus.setText("Ungeprüft");
      editMenu.setEnabled(true);
      aboutMenuItem.setEnabled(true);
    }
  }

  /**
   * Baut das Menü "Ansicht" aus den Ausgaben des Profils auf: das Fehlerprotokoll als
   * "Prüfprotokoll", die Statistikliste als "Fehlerstatistik", die übrigen unter ihrem GUI-Namen.
   */
  private void initAnsichtMenu()
  {
    // Clearing first keeps a re-read from duplicating menu entries.
    showMenu.removeAll();
    mapAusgabeListen_.clear();
    Steuerung steuerung = MainThread.getSteuerung();
    // Without a check control or a profile the Ansicht menu stays empty.
    if (steuerung == null || steuerung.getProfile() == null)
    {
      return;
    }
    Profile profile = steuerung.getProfile();
    Iterator<Ausgabe> iter = profile.getAusgaben();
    while (iter.hasNext())
    {
      Ausgabe ausgabe = iter.next();
      // The error output is matched by type and the statistics list by instance name. A later
      // output with the same display name replaces an earlier one in the map, so each name gives
      // one menu item.
      if (ausgabe.getTyp() == Ausgabe.cERROR_OUT)
      {
        mapAusgabeListen_.put("Prüfprotokoll", ausgabe.getInstanz());
      }
      else if (ausgabe.getInstanz().equals(profile.getStatistikListe()))
      {
        mapAusgabeListen_.put("Fehlerstatistik", ausgabe.getInstanz());
      }
      else
      {
        mapAusgabeListen_.put(ConfigDialog.getGUIName(ausgabe.getInstanz()), ausgabe.getInstanz());
      }
    }
    // The TreeMap yields the names in sorted order, which is the order of the menu items.
    for (String sName : mapAusgabeListen_.keySet())
    {
      JMenuItem listeItem = new JMenuItem(sName);
      listeItem.setFont(cMENU_FONT);
      listeItem.setToolTipText(sName + " anzeigen");
      listeItem.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
          // The lookup uses the item text, so the text must stay equal to its map key.
          String sListe = mapAusgabeListen_.get(((JMenuItem) evt.getSource()).getText());
          showListe(configFile_.getAusgabePfad(sListe));
        }
      });
      showMenu.add(listeItem);
    }
    initAusgabeListen(showMenu);
  }

  /**
   * Zeigt den Konfigurationsdialog. Der Dialog ist modal; ändern sich die Eingabedateien, liest er
   * die Prüfsteuerung über steuerungEinlesen neu ein.
   */
  private void editConfig()
  {
    // This is reached only through the Options item. That item is enabled only after init
    // succeeded, so the check control exists here.
    Konfiguration config = new Konfiguration(this, true, MainThread.getSteuerung().getProfile(),
        configFile_, adapter);
    // The dialog is modal, so setVisible blocks and the next line runs after it closes.
    config.setVisible(true);
    // Paths or formats of the outputs may have changed.
    initAusgabeListen(showMenu);
  }

  /**
   * Startet die Prüfung des Eintrags im Textfeld: ein Verzeichnis wird als Ganzes geprüft, ein
   * Zip-Archiv Eintrag für Eintrag, sonst das einzelne Dokument.
   */
  private void pruefungStarten()
  {
    // The entry is read again from the text field, so an edit after the last check is used.
    sPruefFile_ = m_EDTPruefdatei.getText();
    File file = new File(sPruefFile_);
    int nPruefung = MainThread.cFILE;
    // A directory is tested first, then a zip archive. Everything else, including an XML document,
    // is checked as a single file.
    if (file.isDirectory())
    {
      nPruefung = MainThread.cDIR;
    }
    else if (PruefAdapter.isZipFile(sPruefFile_))
    {
      nPruefung = MainThread.cZIP;
    }
    // The kernel reports its steps in the status label; the bar runs until the check has ended.
    PruefEventHandler.progress_ = new XPMProgress(m_LBLStatus, m_PROFortschritt, 100);
    m_PROFortschritt.setIndeterminate(true);
    m_PROFortschritt.setString("");
    m_LBLError.setText(cZERO);
    m_LBLWarning.setText(cZERO);

    // Alle Controls deaktivieren
    disableSelection();
    disablePruefung();
    setCancelControls(m_BTNCancel, m_CancelMenuItem, true);

    // Prüfthread starten
    pruefThread_ = new MainThread(configFile_, file.getAbsolutePath(), nPruefung, this);
    pruefThread_.start();
  }

  /**
   * Auswahl eines Dokuments, Zip-Archivs oder Verzeichnisses über den FileChooser.
   */
  private void pruefdateiSelection()
  {
    // The mode is set before each display so that both files and directories can be chosen.
    chooser_.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
    // Auswahl des Verzeichnis vor dem Anzeigen des FileChoosers
    Util.setFileChooser(chooser_, m_EDTPruefdatei.getText());

    if (chooser_.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
    {
      // The absolute path is shown in the field, and pruefeDatei reads it back from there.
      sPruefFile_ = chooser_.getSelectedFile().getAbsolutePath();
      m_EDTPruefdatei.setText(sPruefFile_);
      pruefeDatei(true);
    }
  }

  // Private Elemente
  private javax.swing.JPanel MainFrame;
  private javax.swing.JPanel FRMPruefdatei;
  private javax.swing.JTextField m_EDTPruefdatei;
  private javax.swing.JButton m_BTNSelect;
  private javax.swing.JPanel FRMStatus;
  private javax.swing.JLabel m_LBLStatus;
  private javax.swing.JLabel m_LBLError;
  private javax.swing.JLabel m_LBLWarning;
  private javax.swing.JProgressBar m_PROFortschritt;
  private javax.swing.JPanel FRMPruefung;
  private javax.swing.JButton m_BTNStart;
  private javax.swing.JButton m_BTNCancel;
  private javax.swing.JMenuBar menuBar;
  private javax.swing.JMenu fileMenu;
  private javax.swing.JMenuItem m_SelectMenuItem;
  private javax.swing.JMenuItem exitMenuItem;
  private javax.swing.JMenu editMenu;
  private javax.swing.JMenuItem m_StartMenuItem;
  private javax.swing.JMenuItem m_CancelMenuItem;
  private javax.swing.JMenuItem m_OptionMenuItem;
  private javax.swing.JMenu showMenu;
  private javax.swing.JMenu helpMenu;
  private javax.swing.JMenuItem contentsMenuItem;
  private javax.swing.JMenuItem lizenzMenuItem;
  private javax.swing.JMenuItem aboutMenuItem;
}
