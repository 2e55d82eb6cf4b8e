/*
 * Builds and drives the Swing main window for checking a KVDT billing file. The constructor reads
 * the arguments, sets up logging, stores the map of output lists and lays out every widget, and
 * the static main then calls start, which loads configuration, shows the window and initialises
 * the check control. The path field, the file chooser, pruefeDateiFormat and setInfos decide
 * whether the start controls are enabled; setInfos also parses the file header through XDTParser
 * and shows values from the DatenPool singleton in the Info tab. Starting a check locks the
 * controls, installs a KVDTProgress in the static PruefEventHandler.progress_ and runs a
 * MainThread; pruefungBeenden reads that thread's result, shows the counts and unlocks the
 * controls. The Ansicht and Hilfe items resolve logical list names or document paths and hand them
 * to the inherited showListe.
 */
package de.pridatix.xpm.core.GUI;

import de.pridatix.xpm.core.MainThread;
import de.pridatix.xpm.core.ModulConfiguration;
import de.pridatix.xpm.core.Steuerung;
import de.pridatix.xpm.core.XPMConfiguration;
import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeLog;
import de.pridatix.xpm.core.io.PruefAdapter;
import de.pridatix.xpm.core.parser.XDTParser;
import de.pridatix.xpm.core.pruefung.DatenPool;
import de.pridatix.xpm.core.pruefung.MeldungPool;
import de.pridatix.xpm.core.pruefung.PruefEventHandler;
import de.pridatix.xpm.core.util.XPMStringBuffer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.TreeMap;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Hauptfenster der KVDT-Prüfung
 * 
 */
public class KVDT extends PruefFrame
{

  /**
   * Fixed serialization version for this frame; Java compares it on deserialization, so changing
   * it makes previously serialized instances unreadable.
   */
  private static final long serialVersionUID = 207L;

  /**
   * Adapter passed to main and stored by start. steuerungEinlesen passes it to MainThread.init and
   * editConfig passes it to the configuration dialog, so it is still null if either is reached
   * before start has stored it.
   */
  private PruefAdapter adapter;

  /**
   * Construction happens in a fixed order. parseOpt consumes the arguments before configFile_ is
   * handed to the logger, and mapAusgabeListen_ is filled before initComponents creates the
   * widgets. The window is neither positioned nor shown here; that happens later in
   * steuerungEinlesen, which start reaches.
   */
  public KVDT(String args[])
  {
    super();
    parseOpt(args);
    AusgabeLog.initLogger(configFile_);
    mapAusgabeListen_ = createKVDTAusgabeListen();
    initComponents();
  }

  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {
    // Every component is created up front, before any property, listener or layout constraint is
    // set, because the blocks below add widgets to panels and menus and refer to other fields that
    // must already be non-null.
    MainFrame = new javax.swing.JPanel();
    FRMPruefdatei = new javax.swing.JPanel();
    m_EDTPruefdatei = new javax.swing.JTextField();
    m_BTNSelect = new javax.swing.JButton();
    TABStatus = new javax.swing.JTabbedPane();
    FRMStatus = new javax.swing.JPanel();
    LBLStatus = new javax.swing.JLabel();
    LBLError = new javax.swing.JLabel();
    LBLWarning = new javax.swing.JLabel();
    LBLFortschritt = new javax.swing.JLabel();
    m_LBLStatus = new javax.swing.JLabel();
    m_LBLError = new javax.swing.JLabel();
    m_LBLWarning = new javax.swing.JLabel();
    m_PROFortschritt = new javax.swing.JProgressBar();
    FRMInfo = new javax.swing.JPanel();
    LBLPruefnr = new javax.swing.JLabel();
    LBLAbrechnung = new javax.swing.JLabel();
    LBLQuartal = new javax.swing.JLabel();
    LBLAnzahlFaelle = new javax.swing.JLabel();
    LBLAnzahlScheine = new javax.swing.JLabel();
    m_LBLPruefnr = new javax.swing.JLabel();
    m_LBLAbrechnung = new javax.swing.JLabel();
    m_LBLQuartal = new javax.swing.JLabel();
    m_LBLAnzahlFaelle = new javax.swing.JLabel();
    m_LBLAnzahlScheine = new javax.swing.JLabel();
    FRMPruefung = new javax.swing.JPanel();
    m_BTNStart = new javax.swing.JButton();
    m_BTNCancel = new javax.swing.JButton();
    menuBar = new javax.swing.JMenuBar();
    fileMenu = new javax.swing.JMenu();
    m_SelectMenuItem = new javax.swing.JMenuItem();
    separatorFile1 = new javax.swing.JSeparator();
    exitMenuItem = new javax.swing.JMenuItem();
    editMenu = new javax.swing.JMenu();
    m_StartMenuItem = new javax.swing.JMenuItem();
    m_CancelMenuItem = new javax.swing.JMenuItem();
    separatorEdit1 = new javax.swing.JSeparator();
    m_OptionMenuItem = new javax.swing.JMenuItem();
    showMenu = new javax.swing.JMenu();
    m_ShowFehler = new javax.swing.JMenuItem();
    m_ShowStat = new javax.swing.JMenuItem();
    separatorShow1 = new javax.swing.JSeparator();
    m_ShowDoku = new javax.swing.JMenuItem();
    m_ShowFall = new javax.swing.JMenuItem();
    m_ShowGNR = new javax.swing.JMenuItem();
    m_ShowKlammer = new javax.swing.JMenuItem();
    m_ShowSchein = new javax.swing.JMenuItem();
    m_ShowSort = new javax.swing.JMenuItem();
    m_ShowUeSchein = new javax.swing.JMenuItem();
    m_ShowUeScheinPlus = new javax.swing.JMenuItem();
    separatorShow2 = new javax.swing.JSeparator();
    m_ShowKFall = new javax.swing.JMenuItem();
    m_ShowKGNR = new javax.swing.JMenuItem();
    m_ShowKSort = new javax.swing.JMenuItem();
    separatorShow3 = new javax.swing.JSeparator();
    m_ShowSAFall = new javax.swing.JMenuItem();
    m_ShowSAGNR = new javax.swing.JMenuItem();
    helpMenu = new javax.swing.JMenu();
    contentsMenuItem = new javax.swing.JMenuItem();
    lizenzMenuItem = new javax.swing.JMenuItem();
    dokuMenuItem = new javax.swing.JMenuItem();
    aboutMenuItem = new javax.swing.JMenuItem();

    // Closing the window from its title bar goes to exitForm, which calls the same exit() as the
    // Beenden menu item, so both routes end the module the same way.
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        exitForm(evt);
      }
    });

    // A 1x1 grid makes MainFrame, which is added as the only child near the end, fill the whole
    // content pane. The 5-pixel gaps only apply between cells, so they have no effect with a
    // single cell.
    getContentPane().setLayout(new java.awt.GridLayout(1, 1, 5, 5));

    MainFrame.setFont(new java.awt.Font("Dialog", 0, 12));
    MainFrame.setMinimumSize(new java.awt.Dimension(330, 300));
    // MainFrame stacks three panels in one column: the file panel at gridy 0, the Status/Info tabs
    // at gridy 1 and the start/cancel panel at gridy 2.
    MainFrame.setLayout(new java.awt.GridBagLayout());

    FRMPruefdatei.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Prüfdatei", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 0, 11)));
    FRMPruefdatei.setFont(new java.awt.Font("Dialog", 0, 11));
    FRMPruefdatei.setMaximumSize(new java.awt.Dimension(700, 120));
    FRMPruefdatei.setMinimumSize(new java.awt.Dimension(350, 60));
    FRMPruefdatei.setPreferredSize(new java.awt.Dimension(350, 60));
    FRMPruefdatei.setLayout(new java.awt.GridBagLayout());

    m_EDTPruefdatei.setColumns(21);
    m_EDTPruefdatei.setFont(new java.awt.Font("Dialog", 0, 11));
    m_EDTPruefdatei.setAlignmentX(0.0F);
    m_EDTPruefdatei.setAlignmentY(0.0F);
    m_EDTPruefdatei.setBorder(javax.swing.BorderFactory.createEtchedBorder());
    // The path field starts disabled. In the code shown, only start enables it again, and only
    // when getGUISelektion() is true, so without GUI selection the path can come only from what
    // sPruefFile_ holds when start runs.
    m_EDTPruefdatei.setEnabled(false);
    m_EDTPruefdatei.setMargin(new java.awt.Insets(1, 1, 1, 1));
    m_EDTPruefdatei.setMaximumSize(new java.awt.Dimension(280, 21));
    m_EDTPruefdatei.setMinimumSize(new java.awt.Dimension(280, 21));
    m_EDTPruefdatei.setPreferredSize(new java.awt.Dimension(280, 21));
    // Leaving the field validates the path with error dialogs switched on. Every key release,
    // handled by the next listener, validates without dialogs. Both go through pruefeDateiFormat,
    // so both also switch the start controls on or off.
    m_EDTPruefdatei.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusLost(java.awt.event.FocusEvent evt) {
        m_EDTPruefdateiFocusLost(evt);
      }
    });
    m_EDTPruefdatei.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyReleased(java.awt.event.KeyEvent evt) {
        m_EDTPruefdateiKeyReleased(evt);
      }
    });

    // One constraints variable is reused for every add, but a fresh object is assigned each time,
    // so settings such as gridwidth, weightx or insets never leak from one component to the next.
    // GridBagLayout keeps its own copy of the constraints on add.
    java.awt.GridBagConstraints gridBagConstraints1;
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.ipadx = 1;
    gridBagConstraints1.ipady = 1;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    // Only the text field has horizontal weight in this panel, so extra width goes to the field
    // while the button stays at its 35-pixel preferred width.
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 3);
    FRMPruefdatei.add(m_EDTPruefdatei, gridBagConstraints1);

    m_BTNSelect.setFont(new java.awt.Font("Dialog", 0, 11));
    m_BTNSelect.setMnemonic('.');
    m_BTNSelect.setText("...");
    m_BTNSelect.setToolTipText("Auswählen einer Prüfdatei");
    m_BTNSelect.setAlignmentY(0.0F);
    // The button starts disabled, like the field and the Datei menu item. start and enablePruefung
    // enable it only when getGUISelektion() is true, and disableSelection turns it off again when
    // a check begins.
    m_BTNSelect.setEnabled(false);
    m_BTNSelect.setMargin(new java.awt.Insets(1, 1, 1, 1));
    m_BTNSelect.setMaximumSize(new java.awt.Dimension(35, 21));
    m_BTNSelect.setMinimumSize(new java.awt.Dimension(35, 21));
    m_BTNSelect.setPreferredSize(new java.awt.Dimension(35, 21));
    // The button and the Datei menu item both call pruefdateiSelection, so any change to how a
    // file is chosen applies to both.
    m_BTNSelect.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        pruefdateiSelection(evt);
      }
    });

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.ipadx = 1;
    gridBagConstraints1.ipady = 1;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(5, 0, 5, 5);
    FRMPruefdatei.add(m_BTNSelect, gridBagConstraints1);

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.ipadx = 1;
    gridBagConstraints1.ipady = 2;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
    MainFrame.add(FRMPruefdatei, gridBagConstraints1);

    // Scroll layout keeps the Status and Info tabs on one row with scroll arrows instead of
    // wrapping them into extra rows when the pane is narrow.
    TABStatus.setTabLayoutPolicy(javax.swing.JTabbedPane.SCROLL_TAB_LAYOUT);
    TABStatus.setAlignmentX(0.0F);
    TABStatus.setAlignmentY(0.0F);
    TABStatus.setFont(new java.awt.Font("Dialog", 0, 12));
    TABStatus.setMaximumSize(new java.awt.Dimension(700, 300));
    TABStatus.setMinimumSize(new java.awt.Dimension(350, 150));
    TABStatus.setPreferredSize(new java.awt.Dimension(350, 150));
    FRMStatus.setFont(new java.awt.Font("Dialog", 0, 11));
    FRMStatus.setMaximumSize(new java.awt.Dimension(320, 105));
    FRMStatus.setMinimumSize(new java.awt.Dimension(320, 105));
    FRMStatus.setPreferredSize(new java.awt.Dimension(320, 105));
    FRMStatus.setLayout(new java.awt.GridBagLayout());

    LBLStatus.setFont(new java.awt.Font("Dialog", 0, 11));
    LBLStatus.setText("Status:");
    LBLStatus.setAlignmentY(0.0F);
    LBLStatus.setMaximumSize(new java.awt.Dimension(70, 30));
    LBLStatus.setMinimumSize(new java.awt.Dimension(35, 15));
    LBLStatus.setPreferredSize(new java.awt.Dimension(50, 15));
    LBLStatus.addAncestorListener(new javax.swing.event.AncestorListener() {
      public void ancestorAdded(javax.swing.event.AncestorEvent evt) {
      }
      public void ancestorRemoved(javax.swing.event.AncestorEvent evt) {
      }
      public void ancestorMoved(javax.swing.event.AncestorEvent evt) {
        LBLStatusAncestorMoved(evt);
      }
    });

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.ipadx = 1;
    gridBagConstraints1.ipady = 1;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(10, 10, 0, 0);
    FRMStatus.add(LBLStatus, gridBagConstraints1);

    LBLError.setFont(new java.awt.Font("Dialog", 0, 11));
    LBLError.setText("Fehler:");
    LBLError.setAlignmentY(0.0F);
    LBLError.setMaximumSize(new java.awt.Dimension(70, 30));
    LBLError.setMinimumSize(new java.awt.Dimension(35, 15));
    LBLError.setPreferredSize(new java.awt.Dimension(50, 15));
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.ipadx = 1;
    gridBagConstraints1.ipady = 1;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 10, 0, 0);
    FRMStatus.add(LBLError, gridBagConstraints1);

    LBLWarning.setFont(new java.awt.Font("Dialog", 0, 11));
    LBLWarning.setText("Warnungen:");
    LBLWarning.setAlignmentY(0.0F);
    LBLWarning.setMaximumSize(new java.awt.Dimension(70, 30));
    LBLWarning.setMinimumSize(new java.awt.Dimension(35, 15));
    LBLWarning.setPreferredSize(new java.awt.Dimension(50, 15));
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.ipadx = 1;
    gridBagConstraints1.ipady = 1;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 10, 0, 0);
    FRMStatus.add(LBLWarning, gridBagConstraints1);

    LBLFortschritt.setFont(new java.awt.Font("Dialog", 0, 11));
    LBLFortschritt.setText("Fortschritt:");
    LBLFortschritt.setMaximumSize(new java.awt.Dimension(70, 30));
    LBLFortschritt.setMinimumSize(new java.awt.Dimension(35, 15));
    LBLFortschritt.setPreferredSize(new java.awt.Dimension(50, 15));
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 3;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.ipadx = 1;
    gridBagConstraints1.ipady = 1;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(15, 10, 5, 0);
    FRMStatus.add(LBLFortschritt, gridBagConstraints1);

    m_LBLStatus.setFont(new java.awt.Font("Dialog", 0, 11));
    // This starting text equals what setInfos writes when it receives no message, so a fresh
    // window and a window reset by validation look the same.
    m_LBLStatus.setText("Ungeprüft");
    m_LBLStatus.setAlignmentY(0.0F);
    m_LBLStatus.setMaximumSize(new java.awt.Dimension(300, 30));
    m_LBLStatus.setMinimumSize(new java.awt.Dimension(150, 15));
    m_LBLStatus.setPreferredSize(new java.awt.Dimension(150, 15));
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.ipadx = 20;
    gridBagConstraints1.ipady = 1;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.SOUTHEAST;
    // The value column has weightx 4 and the caption column weightx 1. GridBagLayout shares extra
    // width by column weight, so with 100 spare pixels the values get 80 and the captions 20.
    gridBagConstraints1.weightx = 4.0;
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(10, 0, 0, 10);
    FRMStatus.add(m_LBLStatus, gridBagConstraints1);

    m_LBLError.setFont(new java.awt.Font("Dialog", 0, 11));
    // The counters start at 0 and every setInfos call sets them back to 0. Only pruefungBeenden
    // writes real error and warning counts, taken from meldungPool_.
    m_LBLError.setText("0");
    m_LBLError.setMaximumSize(new java.awt.Dimension(300, 30));
    m_LBLError.setMinimumSize(new java.awt.Dimension(150, 15));
    m_LBLError.setPreferredSize(new java.awt.Dimension(150, 15));
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.ipadx = 20;
    gridBagConstraints1.ipady = 1;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints1.weightx = 4.0;
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 0, 0, 10);
    FRMStatus.add(m_LBLError, gridBagConstraints1);

    m_LBLWarning.setFont(new java.awt.Font("Dialog", 0, 11));
    m_LBLWarning.setText("0");
    m_LBLWarning.setMaximumSize(new java.awt.Dimension(150, 15));
    m_LBLWarning.setMinimumSize(new java.awt.Dimension(150, 15));
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.ipadx = 20;
    gridBagConstraints1.ipady = 1;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints1.weightx = 4.0;
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 0, 0, 10);
    FRMStatus.add(m_LBLWarning, gridBagConstraints1);

    m_PROFortschritt.setFont(new java.awt.Font("Dialog", 0, 12));
    m_PROFortschritt.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
    m_PROFortschritt.setMaximumSize(new java.awt.Dimension(300, 30));
    m_PROFortschritt.setMinimumSize(new java.awt.Dimension(150, 20));
    m_PROFortschritt.setPreferredSize(new java.awt.Dimension(150, 20));
    m_PROFortschritt.setString("");
    // String painting is switched on with an empty string. The code shown only ever writes either
    // an empty string or "100 %" here, through enablePruefung and pruefungBeenden; the
    // KVDTProgress built in pruefungStarten also receives this bar.
    m_PROFortschritt.setStringPainted(true);
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 3;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.ipadx = 20;
    gridBagConstraints1.ipady = 1;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints1.weightx = 4.0;
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(15, 0, 5, 10);
    FRMStatus.add(m_PROFortschritt, gridBagConstraints1);

    // Status is the first tab added, so JTabbedPane selects it by default. Info is added after it
    // as the second tab.
    TABStatus.addTab("Status", FRMStatus);

    FRMStatus.getAccessibleContext().setAccessibleName("Status");
    FRMStatus.getAccessibleContext().setAccessibleParent(TABStatus);

    FRMInfo.setFont(new java.awt.Font("Dialog", 0, 11));
    FRMInfo.setLayout(new java.awt.GridBagLayout());

    LBLPruefnr.setFont(new java.awt.Font("Dialog", 0, 11));
    // The Info tab pairs each caption with a value label. Prüfnummer, Abrechnung and Quartal are
    // filled by setInfos from the DatenPool after the header has been parsed. The Fälle and
    // Scheine counts are blanked there and set only by pruefungBeenden.
    LBLPruefnr.setText("KBV-Prüfnummer:");
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.ipadx = 1;
    gridBagConstraints1.ipady = 1;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(10, 10, 0, 0);
    FRMInfo.add(LBLPruefnr, gridBagConstraints1);

    LBLAbrechnung.setFont(new java.awt.Font("Dialog", 0, 11));
    LBLAbrechnung.setText("Abrechnung von:");
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.ipadx = 1;
    gridBagConstraints1.ipady = 1;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 10, 0, 0);
    FRMInfo.add(LBLAbrechnung, gridBagConstraints1);

    LBLQuartal.setFont(new java.awt.Font("Dialog", 0, 11));
    LBLQuartal.setText("Quartal:");
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.ipadx = 1;
    gridBagConstraints1.ipady = 1;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 10, 0, 0);
    FRMInfo.add(LBLQuartal, gridBagConstraints1);

    LBLAnzahlFaelle.setFont(new java.awt.Font("Dialog", 0, 11));
    LBLAnzahlFaelle.setText("Anzahl Fälle:");
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 3;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.ipadx = 1;
    gridBagConstraints1.ipady = 1;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 10, 0, 0);
    FRMInfo.add(LBLAnzahlFaelle, gridBagConstraints1);

    LBLAnzahlScheine.setFont(new java.awt.Font("Dialog", 0, 11));
    LBLAnzahlScheine.setText("Anzahl Scheine:");
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 4;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.ipadx = 1;
    gridBagConstraints1.ipady = 1;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 10, 11, 0);
    FRMInfo.add(LBLAnzahlScheine, gridBagConstraints1);

    m_LBLPruefnr.setFont(new java.awt.Font("Dialog", 0, 11));
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.ipadx = 30;
    gridBagConstraints1.ipady = 1;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints1.weightx = 2.0;
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(10, 0, 0, 11);
    FRMInfo.add(m_LBLPruefnr, gridBagConstraints1);

    m_LBLAbrechnung.setFont(new java.awt.Font("Dialog", 0, 11));
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.ipadx = 30;
    gridBagConstraints1.ipady = 1;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints1.weightx = 10.0;
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 0, 0, 11);
    FRMInfo.add(m_LBLAbrechnung, gridBagConstraints1);

    m_LBLQuartal.setFont(new java.awt.Font("Dialog", 0, 11));
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.ipadx = 30;
    gridBagConstraints1.ipady = 1;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints1.weightx = 10.0;
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 0, 0, 11);
    FRMInfo.add(m_LBLQuartal, gridBagConstraints1);

    m_LBLAnzahlFaelle.setFont(new java.awt.Font("Dialog", 0, 11));
    m_LBLAnzahlFaelle.setText("0");
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 3;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.ipadx = 30;
    gridBagConstraints1.ipady = 1;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints1.weightx = 10.0;
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 0, 0, 11);
    FRMInfo.add(m_LBLAnzahlFaelle, gridBagConstraints1);

    m_LBLAnzahlScheine.setFont(new java.awt.Font("Dialog", 0, 11));
    m_LBLAnzahlScheine.setText("0");
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 4;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.ipadx = 30;
    gridBagConstraints1.ipady = 1;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints1.weightx = 10.0;
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 0, 11, 11);
    FRMInfo.add(m_LBLAnzahlScheine, gridBagConstraints1);

    TABStatus.addTab("Info", FRMInfo);

    FRMInfo.getAccessibleContext().setAccessibleParent(TABStatus);

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.ipadx = 1;
    gridBagConstraints1.ipady = 2;
    gridBagConstraints1.weightx = 1.0;
    // The tab row has weighty 10 and the two panel rows have weighty 1 each. With 120 pixels of
    // extra height, GridBagLayout gives 10/12 of it, 100 pixels, to the tabs and 10 pixels to each
    // panel.
    gridBagConstraints1.weighty = 10.0;
    gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
    MainFrame.add(TABStatus, gridBagConstraints1);

    FRMPruefung.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Prüfung", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 0, 11)));
    FRMPruefung.setFont(new java.awt.Font("Dialog", 0, 11));
    FRMPruefung.setMaximumSize(new java.awt.Dimension(700, 120));
    FRMPruefung.setMinimumSize(new java.awt.Dimension(350, 60));
    FRMPruefung.setPreferredSize(new java.awt.Dimension(350, 60));
    FRMPruefung.setLayout(new java.awt.GridBagLayout());

    m_BTNStart.setFont(new java.awt.Font("Dialog", 0, 12));
    m_BTNStart.setMnemonic('S');
    m_BTNStart.setText(" Starten ");
    m_BTNStart.setToolTipText("Startet eine neue Prüfung");
    m_BTNStart.setAlignmentY(0.0F);
    // Start stays disabled until pruefeDateiFormat accepts a path and setInfos accepts its header.
    // pruefungStarten depends on this gate and does not check the file again.
    m_BTNStart.setEnabled(false);
    m_BTNStart.setMaximumSize(new java.awt.Dimension(300, 100));
    m_BTNStart.setMinimumSize(new java.awt.Dimension(75, 25));
    m_BTNStart.setPreferredSize(new java.awt.Dimension(75, 25));
    m_BTNStart.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        pruefungStarten(evt);
      }
    });

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.ipadx = 1;
    gridBagConstraints1.ipady = 1;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(2, 40, 5, 20);
    FRMPruefung.add(m_BTNStart, gridBagConstraints1);

    // No caption is set here, yet abbruchOderEnde passes the button's current caption to its
    // String overload to choose between cancelling and exiting. Apart from that, only
    // setCancelControls, which always receives this button, touches it in the code shown.
    m_BTNCancel.setFont(new java.awt.Font("Dialog", 0, 12));
    m_BTNCancel.setToolTipText("");
    m_BTNCancel.setAlignmentY(0.0F);
    m_BTNCancel.setMaximumSize(new java.awt.Dimension(300, 100));
    m_BTNCancel.setMinimumSize(new java.awt.Dimension(75, 25));
    m_BTNCancel.setPreferredSize(new java.awt.Dimension(75, 25));
    m_BTNCancel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        abbruchOderEnde(evt);
      }
    });

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.ipadx = 1;
    gridBagConstraints1.ipady = 1;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(2, 20, 5, 40);
    FRMPruefung.add(m_BTNCancel, gridBagConstraints1);

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.ipadx = 1;
    gridBagConstraints1.ipady = 2;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.SOUTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
    MainFrame.add(FRMPruefung, gridBagConstraints1);

    getContentPane().add(MainFrame);

    fileMenu.setText("Datei");
    fileMenu.setDisplayedMnemonicIndex(1);
    fileMenu.setFont(new java.awt.Font("Dialog", 0, 12));
    m_SelectMenuItem.setFont(new java.awt.Font("Dialog", 0, 12));
    m_SelectMenuItem.setMnemonic('P');
    m_SelectMenuItem.setText("Prüfdatei selektieren...");
    m_SelectMenuItem.setToolTipText("Auswählen einer Prüfdatei");
    // This item starts disabled, like the select button, and is switched together with it by
    // start, enablePruefung and disableSelection.
    m_SelectMenuItem.setEnabled(false);
    m_SelectMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        pruefdateiSelection(evt);
      }
    });

    fileMenu.add(m_SelectMenuItem);

    fileMenu.add(separatorFile1);

    exitMenuItem.setFont(new java.awt.Font("Dialog", 0, 12));
    exitMenuItem.setMnemonic('B');
    exitMenuItem.setText("Beenden");
    exitMenuItem.setToolTipText("Beendet das KBV-Prüfmodul");
    exitMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        exitMenuItemActionPerformed(evt);
      }
    });

    fileMenu.add(exitMenuItem);

    menuBar.add(fileMenu);

    editMenu.setText("Prüfung");
    editMenu.setDisplayedMnemonicIndex(1);
    editMenu.setFont(new java.awt.Font("Dialog", 0, 12));
    // F2 starts a check through the same pruefungStarten as the button. Unlike the button, this
    // item is not disabled here. The whole Prüfung menu is disabled while steuerungEinlesen runs,
    // and the pruefeDateiFormat call in start then sets this item together with the button.
    m_StartMenuItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F2, 0));
    m_StartMenuItem.setFont(new java.awt.Font("Dialog", 0, 12));
    m_StartMenuItem.setMnemonic('S');
    m_StartMenuItem.setText("Starten");
    m_StartMenuItem.setToolTipText("Startet die Prüfung");
    m_StartMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        pruefungStarten(evt);
      }
    });

    editMenu.add(m_StartMenuItem);

    m_CancelMenuItem.setFont(new java.awt.Font("Dialog", 0, 12));
    m_CancelMenuItem.setMnemonic('A');
    m_CancelMenuItem.setText("Abbrechen");
    m_CancelMenuItem.setToolTipText("Bricht eine laufende Prüfung ab");
    // Starts disabled. Its handler interrupts pruefThread_, the thread that pruefungStarten
    // creates, after it has switched on the cancel controls through setCancelControls.
    m_CancelMenuItem.setEnabled(false);
    m_CancelMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        pruefungAbbrechen(evt);
      }
    });

    editMenu.add(m_CancelMenuItem);

    editMenu.add(separatorEdit1);

    // Whether this item is usable is decided in steuerungEinlesen from getGUIOptionen(). The
    // handler opens the configuration dialog with the live configFile_.
    m_OptionMenuItem.setFont(new java.awt.Font("Dialog", 0, 12));
    m_OptionMenuItem.setMnemonic('O');
    m_OptionMenuItem.setText("Optionen...");
    m_OptionMenuItem.setToolTipText("Zeigt die Konfiguration");
    m_OptionMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        editConfig(evt);
      }
    });

    editMenu.add(m_OptionMenuItem);

    menuBar.add(editMenu);

    showMenu.setText("Ansicht");
    showMenu.setFont(new java.awt.Font("Dialog", 0, 12));
    m_ShowFehler.setFont(new java.awt.Font("Dialog", 0, 12));
    m_ShowFehler.setText("Prüfprotokoll");
    m_ShowFehler.setToolTipText("Prüfprotokoll anzeigen");
    // Every Ansicht item starts disabled, and no shown line enables one directly. After each run,
    // pruefungBeenden hands showMenu to the inherited initAusgabeListen.
    m_ShowFehler.setEnabled(false);
    // Each Ansicht handler passes one logical list name to configFile_.getAusgabePfad. These names
    // match the values in createKVDTAusgabeListen, so a renamed list must be changed in both
    // places.
    m_ShowFehler.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        showFehlerListe(evt);
      }
    });

    showMenu.add(m_ShowFehler);

    m_ShowStat.setFont(new java.awt.Font("Dialog", 0, 12));
    m_ShowStat.setText("Fehlerstatistik");
    m_ShowStat.setToolTipText("Fehlerstatistik anzeigen");
    m_ShowStat.setEnabled(false);
    m_ShowStat.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        showStatListe(evt);
      }
    });

    showMenu.add(m_ShowStat);

    showMenu.add(separatorShow1);

    m_ShowDoku.setFont(new java.awt.Font("Dialog", 0, 12));
    m_ShowDoku.setText("Dokumentationsbögen");
    m_ShowDoku.setToolTipText("Dokumentationsbögen anzeigen");
    m_ShowDoku.setEnabled(false);
    m_ShowDoku.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        showDokuListe(evt);
      }
    });

    showMenu.add(m_ShowDoku);

    m_ShowFall.setFont(new java.awt.Font("Dialog", 0, 12));
    m_ShowFall.setText("Fallstatistikliste");
    m_ShowFall.setToolTipText("Fallstatistikliste anzeigen");
    m_ShowFall.setEnabled(false);
    m_ShowFall.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        showFallListe(evt);
      }
    });

    showMenu.add(m_ShowFall);

    m_ShowGNR.setFont(new java.awt.Font("Dialog", 0, 12));
    m_ShowGNR.setText("GNR-Statistikliste");
    m_ShowGNR.setToolTipText("GNR-Statistikliste anzeigen");
    m_ShowGNR.setEnabled(false);
    m_ShowGNR.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        showGNRListe(evt);
      }
    });

    showMenu.add(m_ShowGNR);

    m_ShowKlammer.setFont(new java.awt.Font("Dialog", 0, 12));
    m_ShowKlammer.setText("Klammerliste");
    m_ShowKlammer.setToolTipText("Klammerliste anzeigen");
    m_ShowKlammer.setEnabled(false);
    m_ShowKlammer.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        showKlammerListe(evt);
      }
    });

    showMenu.add(m_ShowKlammer);

    m_ShowSchein.setFont(new java.awt.Font("Dialog", 0, 12));
    m_ShowSchein.setText("Scheinabgabeliste");
    m_ShowSchein.setToolTipText("Scheinabgabeliste (ohne Dokumentationsbögen) anzeigen");
    m_ShowSchein.setEnabled(false);
    m_ShowSchein.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        showScheinListe(evt);
      }
    });

    showMenu.add(m_ShowSchein);

    m_ShowSort.setFont(new java.awt.Font("Dialog", 0, 12));
    m_ShowSort.setText("Sortierliste");
    m_ShowSort.setToolTipText("Sortierliste anzeigen");
    m_ShowSort.setEnabled(false);
    m_ShowSort.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        showSortierListe(evt);
      }
    });

    showMenu.add(m_ShowSort);

    m_ShowUeSchein.setFont(new java.awt.Font("Dialog", 0, 12));
    m_ShowUeSchein.setText("Ü-Schein Abgabeliste");
    m_ShowUeSchein.setToolTipText("Ü-Schein Abgabeliste anzeigen");
    m_ShowUeSchein.setEnabled(false);
    m_ShowUeSchein.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        showUeScheinListe(evt);
      }
    });

    showMenu.add(m_ShowUeSchein);

    m_ShowUeScheinPlus.setFont(new java.awt.Font("Dialog", 0, 12));
    m_ShowUeScheinPlus.setMnemonic('P');
    m_ShowUeScheinPlus.setText("Ü-Schein- + Schein-Abgabeliste");
    m_ShowUeScheinPlus.setToolTipText("Ü-Schein- + Schein-Abgabeliste anzeigen");
    m_ShowUeScheinPlus.setEnabled(false);
    m_ShowUeScheinPlus.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        showUeScheinPlusListe(evt);
      }
    });

    showMenu.add(m_ShowUeScheinPlus);

    showMenu.add(separatorShow2);

    m_ShowKFall.setFont(new java.awt.Font("Dialog", 0, 12));
    m_ShowKFall.setText("Kurärztliche Fallstatistikliste");
    m_ShowKFall.setToolTipText("Kurärztliche Fallstatistikliste anzeigen");
    m_ShowKFall.setEnabled(false);
    m_ShowKFall.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        showKFallListe(evt);
      }
    });

    showMenu.add(m_ShowKFall);

    m_ShowKGNR.setFont(new java.awt.Font("Dialog", 0, 12));
    m_ShowKGNR.setText("Kurärztliche GNR-Statistikliste");
    m_ShowKGNR.setToolTipText("Kurärztliche GNR-Statistikliste anzeigen");
    m_ShowKGNR.setEnabled(false);
    m_ShowKGNR.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        showKGNRListe(evt);
      }
    });

    showMenu.add(m_ShowKGNR);

    m_ShowKSort.setFont(new java.awt.Font("Dialog", 0, 12));
    m_ShowKSort.setText("Kurärztliche Sortierliste");
    m_ShowKSort.setToolTipText("Kurärztliche Sortierliste anzeigen");
    m_ShowKSort.setEnabled(false);
    m_ShowKSort.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        showKSortListe(evt);
      }
    });

    showMenu.add(m_ShowKSort);

    showMenu.add(separatorShow3);

    m_ShowSAFall.setFont(new java.awt.Font("Dialog", 0, 12));
    m_ShowSAFall.setText("SADT Fallstatistikliste");
    m_ShowSAFall.setToolTipText("Schwangerschaftsabbruch Fallstatistikliste anzeigen");
    m_ShowSAFall.setEnabled(false);
    m_ShowSAFall.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        showSAFallListe(evt);
      }
    });

    showMenu.add(m_ShowSAFall);

    m_ShowSAGNR.setFont(new java.awt.Font("Dialog", 0, 12));
    m_ShowSAGNR.setText("SADT GNR-Statistikliste");
    m_ShowSAGNR.setToolTipText("Schwangerschaftsabbruch GNR-Statistikliste anzeigen");
    m_ShowSAGNR.setEnabled(false);
    m_ShowSAGNR.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        showSAGNRListe(evt);
      }
    });

    showMenu.add(m_ShowSAGNR);

    menuBar.add(showMenu);

    helpMenu.setText("Hilfe");
    helpMenu.setFont(new java.awt.Font("Dialog", 0, 12));
    contentsMenuItem.setFont(new java.awt.Font("Dialog", 0, 12));
    contentsMenuItem.setMnemonic('H');
    contentsMenuItem.setText("Hilfe");
    contentsMenuItem.setToolTipText("Zeigt die Hilfe");
    // Help, manual, licence and Info items are enabled from the start, but steuerungEinlesen
    // disables the Info item while the check control initialises.
    contentsMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        showHilfe(evt);
      }
    });

    helpMenu.add(contentsMenuItem);

    dokuMenuItem.setFont(new java.awt.Font("Dialog", 0, 12));
    dokuMenuItem.setMnemonic('K');
    dokuMenuItem.setText("KVDT Handbuch");
    dokuMenuItem.setToolTipText("Zeigt das KVDT Ergänzungshandbuch");
    dokuMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        showDoku(evt);
      }
    });

    helpMenu.add(dokuMenuItem);

    lizenzMenuItem.setFont(new java.awt.Font("Dialog", 0, 12));
    lizenzMenuItem.setMnemonic('L');
    lizenzMenuItem.setText("Lizenzvereinbarung");
    lizenzMenuItem.setToolTipText("Zeigt die Lizenzvereinbarung");
    lizenzMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        showLizenz(evt);
      }
    });

    helpMenu.add(lizenzMenuItem);

    aboutMenuItem.setFont(new java.awt.Font("Dialog", 0, 12));
    aboutMenuItem.setMnemonic('I');
    aboutMenuItem.setText("Info");
    aboutMenuItem.setToolTipText("Info über das KBV-Prüfmodul");
    aboutMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        aboutMenuItemActionPerformed(evt);
      }
    });

    helpMenu.add(aboutMenuItem);

    menuBar.add(helpMenu);

    setJMenuBar(menuBar);

    // pack sizes the frame from the preferred sizes set above, such as the 350-pixel-wide panels.
    // The frame is positioned and made visible later, in steuerungEinlesen.
    pack();
  }

  /**
   * Looks up the logical name SADT_GNRListe in the configuration's output paths and passes the
   * result to the inherited showListe. The same name is the value stored under "SADT
   * GNR-Statistikliste" in createKVDTAusgabeListen.
   */
  private void showSAGNRListe(java.awt.event.ActionEvent evt)
  {
    showListe(configFile_.getAusgabePfad("SADT_GNRListe"));
  }

  /**
   * Same lookup as the SADT GNR list, but for SADT_FallListe, which is the value stored under
   * "SADT Fallstatistikliste" in the map of output lists.
   */
  private void showSAFallListe(java.awt.event.ActionEvent evt)
  {
    showListe(configFile_.getAusgabePfad("SADT_FallListe"));
  }

  /** Zeigt die Statistik-Liste an.
   * 
   * @param evt
   *          Ein <code>ActionEvent</code>-Objekt.
   */
  private void showStatListe(java.awt.event.ActionEvent evt)
  {
    // StatistikListe is the value paired with the caption "Fehlerstatistik" in
    // createKVDTAusgabeListen, so renaming either one needs both places changed.
    showListe(configFile_.getAusgabePfad("StatistikListe"));
  }

  /**
   * Bricht die Prüfung ab oder beendet das Modul, je nach Beschriftung des
   * Buttons.
   * 
   * @param evt
   */
  private void abbruchOderEnde(java.awt.event.ActionEvent evt)
  {
    // The button's current caption is the only input to the String overload, so the action a click
    // takes depends on which text the cancel controls last received.
    abbruchOderEnde(m_BTNCancel.getText());
  }

  /**
   * Zeigt das KVDT-Handbuch an.
   * 
   * @param evt
   *          Ein <code>ActionEvent</code>-Objekt.
   */
  private void showDoku(java.awt.event.ActionEvent evt)
  {
    // Unlike the list handlers, this passes a fixed relative path straight to showListe, with no
    // configuration lookup and no override switch.
    showListe("Doku/KBV_ITA_AHEX_Handbuch_Pruefmodul_KVDT.pdf");
  }

  /**
   * Zeigt die Lizenzvereinbarung.
   * 
   * @param evt
   *          Ein <code>ActionEvent</code>-Objekt.
   */
  private void showLizenz(java.awt.event.ActionEvent evt)
  {
    // The configuration switch pfad_lizenz can replace the licence document. A missing (null) or
    // empty value falls back to the fixed relative path below.
    String lizenzpfad = configFile_.getSchalter("pfad_lizenz");
    if ((lizenzpfad == null) || lizenzpfad.isEmpty())
    {
      lizenzpfad = "Doku/KBV_KV_Lizenzvereinbarung.pdf";
    }
    showListe(lizenzpfad);
  }

  /**
   * Prüft die eingegebene Datei bei jeder Eingabe, ohne Meldung.
   * 
   * @param evt
   */
  private void m_EDTPruefdateiKeyReleased(java.awt.event.KeyEvent evt)
  {
    // Typing a path updates the status label and the start controls live, without dialogs.
    // Whenever the text names an existing, non-empty file, setInfos opens and parses its header
    // again on each keystroke.
    pruefeDateiFormat(false);
  }

  /**
   * Zeigt die kurärztliche Sortierliste an.
   * 
   * @param evt
   *          Ein <code>ActionEvent</code>-Objekt.
   */
  private void showKSortListe(java.awt.event.ActionEvent evt)
  {
    // Looks up KDT_SortierListe, the value stored under "Kurärztliche Sortierliste" in the map of
    // output lists.
    showListe(configFile_.getAusgabePfad("KDT_SortierListe"));
  }

  /**
   * Zeigt die kurärztliche GNR-Statistik an.
   * 
   * @param evt
   *          Ein <code>ActionEvent</code>-Objekt.
   */
  private void showKGNRListe(java.awt.event.ActionEvent evt)
  {
    // Looks up KDT_GNRListe, stored under "Kurärztliche GNR-Statistikliste" in the map of output
    // lists.
    showListe(configFile_.getAusgabePfad("KDT_GNRListe"));
  }

  /**
   * Zeigt die kurärztliche Fallstatistik an.
   * 
   * @param evt
   *          Ein <code>ActionEvent</code>-Objekt.
   */
  private void showKFallListe(java.awt.event.ActionEvent evt)
  {
    // Looks up KDT_FallListe, stored under "Kurärztliche Fallstatistikliste" in the map of output
    // lists.
    showListe(configFile_.getAusgabePfad("KDT_FallListe"));
  }

  /**
   * Zeigt die Ü-Schein- und Scheinliste an.
   * 
   * @param evt
   *          Ein <code>ActionEvent</code>-Objekt.
   */
  private void showUeScheinPlusListe(java.awt.event.ActionEvent evt)
  {
    // UeScheinPlusAbgabeListe is the combined list and must not be confused with
    // UeScheinAbgabeListe, which the next handler uses.
    showListe(configFile_.getAusgabePfad("UeScheinPlusAbgabeListe"));
  }

  /**
   * Zeigt die Ü-Scheinliste an.
   * 
   * @param evt
   *          Ein <code>ActionEvent</code>-Objekt.
   */
  private void showUeScheinListe(java.awt.event.ActionEvent evt)
  {
    // Looks up UeScheinAbgabeListe, stored under "Ü-Schein Abgabeliste" in the map of output
    // lists.
    showListe(configFile_.getAusgabePfad("UeScheinAbgabeListe"));
  }

  /**
   * Zeigt die Sortierliste an.
   * 
   * @param evt
   *          Ein <code>ActionEvent</code>-Objekt.
   */
  private void showSortierListe(java.awt.event.ActionEvent evt)
  {
    // Looks up SortierListe, the non-curative counterpart of KDT_SortierListe.
    showListe(configFile_.getAusgabePfad("SortierListe"));
  }

  /**
   * Zeigt die Scheinliste ohne Doku an
   * 
   * @param evt
   *          Ein <code>ActionEvent</code>-Objekt.
   */
  private void showScheinListe(java.awt.event.ActionEvent evt)
  {
    // Looks up ScheinAbgabeListe; the menu tooltip describes this list as the one without
    // documentation forms.
    showListe(configFile_.getAusgabePfad("ScheinAbgabeListe"));
  }

  /**
   * Zeigt die Klammerliste an.
   * 
   * @param evt
   *          Ein <code>ActionEvent</code>-Objekt.
   */
  private void showKlammerListe(java.awt.event.ActionEvent evt)
  {
    // Looks up KlammerListe, stored under "Klammerliste" in the map of output lists.
    showListe(configFile_.getAusgabePfad("KlammerListe"));
  }

  /**
   * Zeigt die GNR-Statistik an.
   * 
   * @param evt
   *          Ein <code>ActionEvent</code>-Objekt.
   */
  private void showGNRListe(java.awt.event.ActionEvent evt)
  {
    // Looks up GNRListe; the curative and SADT variants have their own handlers and keys.
    showListe(configFile_.getAusgabePfad("GNRListe"));
  }

  /**
   * Zeigt die Fallstatistik an.
   * 
   * @param evt
   *          Ein <code>ActionEvent</code>-Objekt.
   */
  private void showFallListe(java.awt.event.ActionEvent evt)
  {
    // Looks up FallListe; the curative and SADT variants have their own handlers and keys.
    showListe(configFile_.getAusgabePfad("FallListe"));
  }

  /**
   * Zeigt die Dokumentationsbögen-Liste an.
   */
  private void showDokuListe(java.awt.event.ActionEvent evt)
  {
    // Looks up DokuAbgabeListe, stored under "Dokumentationsbögen" in the map of output lists.
    showListe(configFile_.getAusgabePfad("DokuAbgabeListe"));
  }

  /**
   * Zeigt die Fehlerliste an.
   * 
   * @param evt
   *          Ein <code>ActionEvent</code>-Objekt.
   */
  private void showFehlerListe(java.awt.event.ActionEvent evt)
  {
    // FehlerListe is the list behind the "Prüfprotokoll" menu item; the caption and the key
    // differ.
    showListe(configFile_.getAusgabePfad("FehlerListe"));
  }

  /**
   * Prüft die Datei beim Verlassen des Eingabefelds, mit Meldung.
   * 
   */
  private void m_EDTPruefdateiFocusLost(java.awt.event.FocusEvent evt)
  {
    // With dialogs on, a header that XDTParser rejects, or a file that cannot be read, produces an
    // error dialog. A missing or empty file is reported only in the status label.
    pruefeDateiFormat(true);
  }

  /**
   * Zeigt den Konfigurationsdialog.
   * 
   * @param evt
   */
  private void editConfig(java.awt.event.ActionEvent evt)
  {
    // The dialog receives the live configFile_ and the adapter stored by start. The second
    // argument is passed as true.
    KonfigurationKVDT config = new KonfigurationKVDT(this, true, configFile_,
        adapter);
    config.setVisible(true);
  }

  private void pruefungAbbrechen(java.awt.event.ActionEvent evt)
  {
    // Interrupts the MainThread created by the most recent pruefungStarten. How the running check
    // reacts to the interrupt depends on MainThread.
    pruefThread_.interrupt();
  }

  private void pruefungStarten(java.awt.event.ActionEvent evt)
  {
    // The field text is used as it stands. pruefeDateiFormat checked it when the start controls
    // were enabled, and nothing re-checks it here.
    sPruefFile_ = m_EDTPruefdatei.getText();
    // Progress-Klasse initialisieren
    File file = new File(sPruefFile_);
    // The KVDTProgress goes into the static PruefEventHandler.progress_, so everything that
    // reports through that field uses it. It receives the status label, the bar and the file
    // length in bytes divided by 600 with integer truncation: 1,200,000 bytes gives 2000, and any
    // file under 600 bytes gives 0.
    PruefEventHandler.progress_ = new KVDTProgress(m_LBLStatus,
        m_PROFortschritt, (int) (file.length() / 600));

    // Alle Controls deaktivieren
    disableSelection();
    disablePruefung();
    setCancelControls(m_BTNCancel, m_CancelMenuItem, true);

    // Prüfthread starten
    pruefThread_ = new MainThread(configFile_, file.getAbsolutePath(), 0, this);
    pruefThread_.start();
  }

  /**
   * Diese Methode wird benutzt um eine Prüfdatei manuell über einen FileChooser
   * auszuwählen.
   * 
   * 
   * @param evt
   */
  private void pruefdateiSelection(java.awt.event.ActionEvent evt)
  {
    // Initialisieren des File Filters
    if (fileFilter_ == null)
    {
      // The filter is built once and kept in fileFilter_. It accepts the extensions con and vik
      // under one description, and later calls reuse the chooser with the filter already set.
      fileFilter_ = new XPMFileFilter("con", "KVDT-Abrechnungsdateien");
      fileFilter_.addExtension("vik");
      chooser_.setFileFilter(fileFilter_);
    }

    // Auswahl des Verzeichnis vor dem Anzeigen des FileChoosers
    Util.setFileChooser(chooser_, m_EDTPruefdatei.getText());

    // Only APPROVE_OPTION changes anything. Cancelling the dialog leaves the field, sPruefFile_
    // and the controls as they were.
    if (chooser_.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
    {
      sPruefFile_ = chooser_.getSelectedFile().getAbsolutePath();
      // Setze Prüfdatei
      m_EDTPruefdatei.setText(sPruefFile_);
      // Validation with dialogs follows at once, so choosing a file that is not a KVDT file is
      // reported immediately, and the start controls follow the result.
      pruefeDateiFormat(true);
    }
  }

  /**
   * Zeigt die Hilfe.
   * 
   * @param evt
   *          Ein <code>ActionEvent</code>-Objekt.
   */
  private void showHilfe(java.awt.event.ActionEvent evt)
  {
    showHilfe();
  }

  /**
   * Zeige Dialog bei Klick auf Info im Hilfemenü.
   * 
   * @param evt
   *          Ein <code>ActionEvent</code>-Objekt.
   */
  private void aboutMenuItemActionPerformed(java.awt.event.ActionEvent evt)
  {
    // The Info item is disabled during steuerungEinlesen and re-enabled in its finally block right
    // after setPaketVersion, so this dialog cannot open before that call has run.
    AboutDialog aboutBox = new AboutDialog(this, m_sPruefPaket, sPaketVersion_);
    aboutBox.setVisible(true);
  }

  private void LBLStatusAncestorMoved(javax.swing.event.AncestorEvent evt)
  {

  }

  /** Beendet das KBV-Prüfmodul bei Auswahl von "Beenden" im Datei-Menü.
   * 
   * @param evt Ein <code>ActionEvent</code>-Objekt.
   */  
    private void exitMenuItemActionPerformed(java.awt.event.ActionEvent evt)
  {
    // Shares the exit() path with exitForm, so both the menu item and the window close control end
    // the module the same way.
    exit();
  }

  /** Beendet das KBV-Prüfmodul bei Klick auf Schliessen-Icon.
   * 
   * @param evt Ein <code>WindowEvent</code>-Objekt.
   */  
  private void exitForm(java.awt.event.WindowEvent evt)
  {
    exit();
  }

  /** Haupt-Programm für KVDT-Prüfung.
   * 
   */
  public static void main(String args[], PruefAdapter adapter)
  {
    // Static entry point that takes an adapter as well as the arguments. With two parameters it is
    // not the JVM launch method, so callers must invoke it directly. Construction (arguments,
    // logger, widgets) always finishes before start (configuration, window, control setup).
    KVDT xpm = new KVDT(args);
    xpm.start(args, adapter);
  }

  private void start(String args[], PruefAdapter adapter)
  {
    // Stored first so that steuerungEinlesen, and editConfig later, see the adapter.
    this.adapter = adapter;
    xpmconfig = new XPMConfiguration();
    modulConfig = new ModulConfiguration();
    // The version read from XPMConfiguration is also copied into the static Steuerung.xpmVersion,
    // so code that reads that field sees the same value.
    xpmVersion = xpmconfig.getXpmVersion();
    Steuerung.xpmVersion = xpmVersion;
    // Lookandfeel
    Util.setLookAndFeel(this);
    // A path already held in sPruefFile_ is copied into the field before validation. Otherwise the
    // field stays empty, and pruefeDateiFormat then reports "Ungeprüft" without a dialog.
    if (sPruefFile_ != null)
    {
      m_EDTPruefdatei.setText(sPruefFile_);
    }
    setTitel();
    // The window is shown and the check control initialised before the file is validated. The
    // status therefore shows "Bitte warten..." during initialisation and is replaced by the
    // validation result afterwards.
    steuerungEinlesen(this.adapter);
    pruefeDateiFormat(true);
    // Prüfung oder Anzeige der Auswahl
    if (getGUISelektion())
    {
      // The field was created disabled, so setEnabled(true) is needed here; enablePruefung only
      // switches editability, not enabled state.
      m_EDTPruefdatei.setEditable(true);
      m_EDTPruefdatei.setEnabled(true);
      m_SelectMenuItem.setEnabled(true);
      m_BTNSelect.setEnabled(true);
    }
  }

  /**
   * Returns true only when the field names an existing, non-empty regular file whose header
   * XDTParser accepts. Empty text gives false with status "Ungeprüft" and no dialog. A folder path
   * fails isFile and shows "Die Abrechnungsdatei existiert nicht!". A 0-byte file shows "Die Datei
   * ist leer!". The result always chooses between enablePruefung and disablePruefung.
   */
  private boolean pruefeDateiFormat(boolean bMeldung)
  {
    boolean bOk = true;
    String sMessage = null;
    // Also updates the shared sPruefFile_ from the field, because setInfos opens that field, not
    // the text box.
    sPruefFile_ = m_EDTPruefdatei.getText();

    if (sPruefFile_ == null || sPruefFile_.length() == 0)
    {
      bOk = false;
    }
    else
    {
      File file = new File(sPruefFile_);
      if (!file.isFile())
      {
        sMessage = "Die Abrechnungsdatei existiert nicht!";
        bOk = false;
      }
      else if (file.length() == 0)
      {
        sMessage = "Die Datei ist leer!";
        bOk = false;
      }
    }
    // setInfos can turn true into false, on a parse or read failure, but never false into true:
    // when bFileInfo is false it returns false before reading anything.
    bOk = setInfos(bOk, sMessage, bMeldung);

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

  /**
   * Resets the status tab, then, for a file that passed the existence checks, parses its header
   * and shows Prüfnummer, Abrechnung and Quartal from the DatenPool. When bFileInfo is false it
   * returns false without opening the file. When bMeldung is true, dialogs appear only for a
   * rejected header or a read error. sPruefFile_ must already hold the path.
   */
  public boolean setInfos(boolean bFileInfo, String sMessage, boolean bMeldung)
  {
    try
    {
      // A null message shows "Ungeprüft"; otherwise the missing-file or empty-file text passed by
      // pruefeDateiFormat is shown.
      if (sMessage == null)
      {
        m_LBLStatus.setText("Ungeprüft");
      }
      else
      {
        m_LBLStatus.setText(sMessage);
      }
      m_LBLError.setText("0");
      m_LBLWarning.setText("0");
      // The case counts are blanked rather than set to 0 because only a finished check supplies
      // them.
      m_LBLAnzahlFaelle.setText("");
      m_LBLAnzahlScheine.setText("");
      if (!bFileInfo)
      {
        m_LBLPruefnr.setText("");
        m_LBLAbrechnung.setText("");
        m_LBLQuartal.setText("");
        return false;
      }
      // A file removed between the isFile check and this open throws FileNotFoundException, which
      // is an IOException, so it ends in the "konnte nicht gelesen werden" branch.
      FileInputStream inputStream = new FileInputStream(new File(sPruefFile_));
      // initValues reports header problems by returning a message rather than throwing. The code
      // reads the header values from the DatenPool singleton only when the result is null.
      String sError = XDTParser.initValues(inputStream, sPruefFile_, -1);
      if (sError != null)
      {
        if (bMeldung)
        {
          sMessage = "Die Abrechnungsdatei ist ungültig:\n" + sError;
          JOptionPane.showMessageDialog(this, sMessage, "KBV Prüfmodul",
                                        JOptionPane.ERROR_MESSAGE);
        }
        // On a rejected header the Prüfnummer, Abrechnung and Quartal labels keep their previous
        // text, because only the status and the counters were reset above.
        return false;
      }
      DatenPool pool = DatenPool.getInstance();
      m_LBLPruefnr.setText(pool.getString("XPM_KBV_PRF_NR"));
      m_LBLAbrechnung.setText(pool.getString("XPM_BSNR_BEZ"));
      // The quarter string gets "/" inserted after its first character, so "31234" is shown as
      // "3/1234". A missing key shows "unbekannt".
      if (pool.getString("XPM_FILE_QUARTAL") != null)
      {
        XPMStringBuffer buffer = new XPMStringBuffer(pool
          .getString("XPM_FILE_QUARTAL"));
        buffer.insert(1, '/');
        m_LBLQuartal.setText(buffer.toString());
      }
      else
      {
        m_LBLQuartal.setText("unbekannt");
      }
      return true;
    }
    catch (IOException ex)
    {
      // Read failures and every other exception, including runtime ones raised by parsing or the
      // pool, both return false. Only the dialog text differs, so pruefeDateiFormat disables start
      // in every failure case.
      if (bMeldung)
      {
        sMessage = "Die Abrechnungsdatei konnte nicht gelesen werden:\n"
          + ex.getMessage();
        JOptionPane.showMessageDialog(this, sMessage, "KBV Prüfmodul",
                                      JOptionPane.ERROR_MESSAGE);
      }
      return false;
    }
    catch (Exception ex)
    {
      if (bMeldung)
      {
        sMessage = "Die Datei ist keine KVDT Abrechnungsdatei:\n"
          + ex.getMessage();
        JOptionPane.showMessageDialog(this, sMessage, "KBV Prüfmodul",
                                      JOptionPane.ERROR_MESSAGE);
      }
      return false;
    }
  }

  @Override
  public void pruefungBeenden()
  {
    // The return code comes from the thread started in pruefungStarten and is used as an index
    // into MeldungPool.m_aErgebnistext to get the status text.
    nRet_ = pruefThread_.getReturnCode();
    m_LBLError.setText(String.valueOf(meldungPool_.getErrorCounts()));
    m_LBLWarning.setText(String.valueOf(meldungPool_.getWarningCounts()));
    m_LBLStatus.setText(String.valueOf(MeldungPool.m_aErgebnistext[nRet_]));
    // FAELLE and SCHEINE are read from datenPool_ only here, filling the labels that setInfos
    // blanked.
    m_LBLAnzahlFaelle.setText(datenPool_.getString("FAELLE"));
    m_LBLAnzahlScheine.setText(datenPool_.getString("SCHEINE"));
    // The bar is forced to full and "100 %" before the result dialog. showMessageDialog is modal
    // and blocks until closed, and only afterwards does enablePruefung reset the bar to 0 and an
    // empty string, so the full bar is visible only while the dialog is open.
    m_PROFortschritt.setValue(m_PROFortschritt.getMaximum());
    m_PROFortschritt.setString("100 %");
    // The dialog type follows the return code: 0 gives an information dialog, 1 a warning, and any
    // other value an error. All three show the thread's own message.
    switch (nRet_)
    {
      case 0:
        JOptionPane.showMessageDialog(this, pruefThread_.getMessage(),
                                      "KBV Prüfmodul",
                                      JOptionPane.INFORMATION_MESSAGE);
        break;
      case 1:
        JOptionPane.showMessageDialog(this, pruefThread_.getMessage(),
                                      "KBV Prüfmodul",
                                      JOptionPane.WARNING_MESSAGE);
        break;
      default:
        JOptionPane.showMessageDialog(this, pruefThread_.getMessage(),
                                      "KBV Prüfmodul",
                                      JOptionPane.ERROR_MESSAGE);
    }

    // Standardausgabe wiederherstellen
    System.setOut(standardOutput_);

    // Paar Buttons wieder aktivieren
    enablePruefung();
    // The start controls, and the selection controls when getGUISelektion() is true, were restored
    // by enablePruefung just before; the cancel controls are now switched off.
    setCancelControls(m_BTNCancel, m_CancelMenuItem, false);

    // Ausgabelistenmenü neu initialisieren
    initAusgabeListen(showMenu);
  }

  /**
   * Turns off the button and the menu item but only makes the field read-only instead of disabling
   * it, matching enablePruefung, which restores only editability.
   */
  protected void disableSelection()
  {
    m_BTNSelect.setEnabled(false);
    m_SelectMenuItem.setEnabled(false);
    m_EDTPruefdatei.setEditable(false);
  }

  /**
   * Turns off both ways of starting, the button and the F2 menu item, together. Called when
   * validation fails and when a run starts.
   */
  protected void disablePruefung()
  {
    m_BTNStart.setEnabled(false);
    m_StartMenuItem.setEnabled(false);
  }

  /**
   * Besides re-enabling start, resets the progress bar, so calling it after a run clears the "100
   * %" written by pruefungBeenden. Selection controls return only in GUI-selection mode.
   */
  protected void enablePruefung()
  {
    m_BTNStart.setEnabled(true);
    m_StartMenuItem.setEnabled(true);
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
    try
    {
      // The options item follows getGUIOptionen(). The Prüfung menu and the Info item are
      // disabled, and the window is centred on screen (null reference component) and shown, all
      // before MainThread.init. The user therefore sees "Bitte warten..." but cannot start a check
      // or open the about dialog meanwhile.
      m_OptionMenuItem.setEnabled(getGUIOptionen());
      setCancelControls(m_BTNCancel, m_CancelMenuItem, false);
      m_LBLStatus.setText("Bitte warten...");
      editMenu.setEnabled(false);
      aboutMenuItem.setEnabled(false);
      setLocationRelativeTo(null);
      setVisible(true);
      // MainThread.init is called statically with configFile_, true and the adapter. An
      // XPMException is shown in an error dialog, and start then continues with validation anyway.
      MainThread.init(configFile_, true, adapter);
    }
    catch (XPMException ex)
    {
      JOptionPane.showMessageDialog(this, ex.getMessage(), "KBV Prüfmodul",
                                    JOptionPane.ERROR_MESSAGE);
    }
    finally
    {
      // The finally block runs on success, on XPMException and on any other exception, so
      // setPaketVersion is always called and the menu and the Info item are always re-enabled.
      setPaketVersion();
      editMenu.setEnabled(true);
      aboutMenuItem.setEnabled(true);
    }
  }

  /** Alle KVDT Ausgabelisten mit jeweiligem Menütext.
   * 
   * @return Menütext auf Name der Ausgabeliste
   */
  public static TreeMap<String, String> createKVDTAusgabeListen()
  {
    // Keys are menu captions and values are the logical list names that the show handlers pass to
    // getAusgabePfad. The TreeMap iterates the captions in String order, so "Dokumentationsbögen"
    // comes before "Fallstatistikliste", and the two captions starting with "Ü" come after those
    // starting with "S" because that letter has a higher code point. Each call builds a new map
    // with 15 entries, one per list item in the Ansicht menu.
    TreeMap<String, String> map = new TreeMap<String, String>();
    map.put("Prüfprotokoll", "FehlerListe");
    map.put("Dokumentationsbögen", "DokuAbgabeListe");
    map.put("Fallstatistikliste", "FallListe");
    map.put("GNR-Statistikliste", "GNRListe");
    map.put("Klammerliste", "KlammerListe");
    map.put("Scheinabgabeliste", "ScheinAbgabeListe");
    map.put("Sortierliste", "SortierListe");
    map.put("Ü-Schein Abgabeliste", "UeScheinAbgabeListe");
    map.put("Ü-Schein- + Schein-Abgabeliste", "UeScheinPlusAbgabeListe");
    map.put("Kurärztliche Fallstatistikliste", "KDT_FallListe");
    map.put("Kurärztliche GNR-Statistikliste", "KDT_GNRListe");
    map.put("Kurärztliche Sortierliste", "KDT_SortierListe");
    map.put("SADT Fallstatistikliste", "SADT_FallListe");
    map.put("SADT GNR-Statistikliste", "SADT_GNRListe");
    map.put("Fehlerstatistik", "StatistikListe");

    return map;
  }

  // Private Elemente
  private javax.swing.JMenuItem m_ShowSort;
  /**
   * Menu item for the Prüfprotokoll; like every Ansicht item it is created disabled in
   * initComponents.
   */
  private javax.swing.JMenuItem m_ShowFehler;
  private javax.swing.JMenuItem m_ShowKFall;
  private javax.swing.JMenuItem m_ShowKlammer;
  private javax.swing.JLabel LBLQuartal;
  private javax.swing.JLabel LBLAbrechnung;
  private javax.swing.JMenuItem m_ShowUeSchein;
  private javax.swing.JMenuItem m_ShowKSort;
  private javax.swing.JMenuItem m_ShowSAFall;
  private javax.swing.JMenuItem m_ShowUeScheinPlus;
  private javax.swing.JSeparator separatorEdit1;
  private javax.swing.JButton m_BTNSelect;
  private javax.swing.JLabel LBLError;
  private javax.swing.JLabel m_LBLWarning;
  private javax.swing.JPanel FRMStatus;
  /**
   * Its caption is the only input abbruchOderEnde uses to choose between cancelling and exiting.
   */
  private javax.swing.JButton m_BTNCancel;
  private javax.swing.JMenu fileMenu;
  private javax.swing.JLabel m_LBLAnzahlFaelle;
  private javax.swing.JLabel m_LBLAbrechnung;
  private javax.swing.JLabel LBLAnzahlScheine;
  /**
   * Disabled while steuerungEinlesen runs and re-enabled in its finally block.
   */
  private javax.swing.JMenuItem aboutMenuItem;
  private javax.swing.JMenuItem m_CancelMenuItem;
  private javax.swing.JMenuItem m_ShowSAGNR;
  private javax.swing.JMenuItem m_SelectMenuItem;
  private javax.swing.JMenuItem m_ShowDoku;
  private javax.swing.JLabel m_LBLError;
  private javax.swing.JLabel LBLAnzahlFaelle;
  private javax.swing.JPanel FRMPruefdatei;
  /**
   * Shared with the KVDTProgress built in pruefungStarten; enablePruefung and pruefungBeenden also
   * set its value and text directly.
   */
  private javax.swing.JProgressBar m_PROFortschritt;
  private javax.swing.JMenuItem m_ShowGNR;
  private javax.swing.JPanel FRMInfo;
  private javax.swing.JLabel LBLFortschritt;
  private javax.swing.JMenuItem dokuMenuItem;
  private javax.swing.JMenuItem m_StartMenuItem;
  private javax.swing.JMenu helpMenu;
  /**
   * Written by setInfos, steuerungEinlesen and pruefungBeenden, and handed to KVDTProgress, so its
   * text at any moment comes from whichever of these wrote last.
   */
  private javax.swing.JLabel m_LBLStatus;
  private javax.swing.JMenuItem lizenzMenuItem;
  private javax.swing.JTabbedPane TABStatus;
  private javax.swing.JMenuItem exitMenuItem;
  private javax.swing.JPanel MainFrame;
  /**
   * Passed to initAusgabeListen at the end of every run.
   */
  private javax.swing.JMenu showMenu;
  private javax.swing.JLabel LBLStatus;
  private javax.swing.JLabel m_LBLPruefnr;
  /**
   * Source of the path for pruefeDateiFormat and pruefungStarten, and the starting point passed to
   * Util.setFileChooser. Manual entry needs it to be both enabled and editable.
   */
  private javax.swing.JTextField m_EDTPruefdatei;
  private javax.swing.JSeparator separatorShow1;
  private javax.swing.JSeparator separatorShow2;
  private javax.swing.JSeparator separatorShow3;
  private javax.swing.JMenuItem m_ShowStat;
  private javax.swing.JLabel LBLWarning;
  private javax.swing.JLabel m_LBLQuartal;
  private javax.swing.JMenuItem contentsMenuItem;
  private javax.swing.JMenuBar menuBar;
  /**
   * Disabled as a whole during steuerungEinlesen, which also keeps the F2 accelerator of its start
   * item unusable during that time.
   */
  private javax.swing.JMenu editMenu;
  private javax.swing.JMenuItem m_ShowSchein;
  private javax.swing.JLabel m_LBLAnzahlScheine;
  private javax.swing.JPanel FRMPruefung;
  private javax.swing.JMenuItem m_ShowFall;
  private javax.swing.JLabel LBLPruefnr;
  private javax.swing.JSeparator separatorFile1;
  private javax.swing.JMenuItem m_ShowKGNR;
  /**
   * Enabled only through enablePruefung after a successful validation, and disabled again when a
   * run starts or validation fails.
   */
  private javax.swing.JButton m_BTNStart;
  /**
   * Enabled or disabled once, from getGUIOptionen() in steuerungEinlesen.
   */
  private javax.swing.JMenuItem m_OptionMenuItem;
}
