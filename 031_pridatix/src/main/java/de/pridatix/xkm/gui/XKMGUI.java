/*
 * Builds and drives the Swing main window of the encryption module: a file field with a chooser, a
 * status area showing mode, status and info, start and cancel/exit buttons, and menus for the same
 * actions plus options, report, help and licence. The constructor parses the command line into
 * shared Schalter and Arbeitsmodi objects, exits with the exception's return code if setup fails,
 * and only then builds the window. Every widget comes from a lazy getter that creates it once and
 * caches it in its field, so later calls return the same instance. Starting a run swaps the chosen
 * file into the Schalter source path, hands the work to an XKMGUIThread, and switches the window
 * to its busy state. guiWaehrendIdle and guiWaehrendBusy are the two mirrored state switches, and
 * the cancel/exit button decides what to do from its current label.
 */
package de.pridatix.xkm.gui;

import de.pridatix.xkm.Main;
import de.pridatix.xkm.Schalter;
import de.pridatix.xkm.XKMException;
import de.pridatix.xkm.arbeitsmodus.Arbeitsmodi;
import de.pridatix.xkm.krypto.Crypto;
import de.pridatix.xkm.protokoll.Protokoll;
import de.pridatix.xkm.utils.Tool;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Die grafische Benutzeroberfläche
 */
public class XKMGUI extends JFrame
{
    /**
     * Initial directory for the file chooser, set once in the constructor: the source path in
     * encryption mode, otherwise the encrypted-files path.
     */
    public String m_sMainInputDir;          // Das HauptEingangsVerzeichnis (f. d. aktuellen XKM-Lauf)
      
    /**
     * Holds this frame so anonymous listeners can pass it as dialog parent, because inside a
     * listener "this" is the listener object.
     */
    private final XKMGUI thisFrame;
    /**
     * Command-line switches and settings, shared with Arbeitsmodi, the options dialog and the
     * worker thread; actionStarted and guiWaehrendIdle rewrite its source path.
     */
    private final Schalter        m_Schalter;
    private final Arbeitsmodi     m_Arbeitsmodi;
    
    private javax.swing.JPanel jContentPane = null;
    private javax.swing.JMenuBar jJMenuBar = null;
    private javax.swing.JMenu jMenuDatei = null;
    private javax.swing.JMenu jMenuEdit = null;
    private javax.swing.JMenu jMenuHelp = null;
    private javax.swing.JMenu jMenuAnsicht = null;
    private javax.swing.JPanel jPanel = null;
    private javax.swing.JMenuItem jMenuItemExit = null;
    private javax.swing.JMenuItem jMenuItemSelect = null;
    private javax.swing.JMenuItem jMenuItemStarten = null;
    private javax.swing.JMenuItem jMenuItemAbbrechen = null;
    private javax.swing.JMenuItem jMenuItemHilfe = null;
    private javax.swing.JMenuItem jMenuItemInfo = null;
    private javax.swing.JMenuItem jMenuItemLizenzvereinbarung = null;
    private javax.swing.JMenuItem jMenuItemOptionen = null;
    private javax.swing.JMenuItem jMenuItemProtokoll = null;
    private javax.swing.JPanel jPanelSelect = null;
    public javax.swing.JTextField jTextField = null;
    private javax.swing.JButton jButtonSelect = null;
    private javax.swing.JPanel jPanelStatus = null;
    private javax.swing.JLabel jLabelStatus = null;
    private javax.swing.JLabel jLabelInfo = null;
    public javax.swing.JLabel jLabelStatus2 = null;
    public javax.swing.JLabel jLabelInfo2 = null;
    private javax.swing.JPanel jPanelAktion = null;
    public javax.swing.JButton jButtonStarten = null;
    private javax.swing.JButton jButtonAbbrechen = null;
    private javax.swing.JLabel jLabelModus = null;
    public javax.swing.JLabel jLabelModus2 = null;

    /**
     * Worker of the current or most recent run; a new one is created by each start, and
     * actionCanceled interrupts it.
     */
    XKMGUIThread mt;
    /**
     * Source path as it stood before the last start; guiWaehrendIdle writes it back into the
     * Schalter so the path typed in the GUI does not stay there.
     */
    String sQuellPfadSave;

    /**
     * Hauptmenü
     *
     * @return javax.swing.JMenuBar
     */
    private javax.swing.JMenuBar getJJMenuBar() 
    {
        // Lazy creation, as in every getter here: built on the first call, later calls return the
        // cached instance, and a Throwable during building is swallowed, which can leave the field
        // null.
        if (jJMenuBar == null) 
        {
            try 
            {
                jJMenuBar = new javax.swing.JMenuBar();
                // The menus are attached first and filled afterwards; this works because each
                // getJMenu call returns the same cached menu that was just added.
                jJMenuBar.add(getJMenuDatei());
                jJMenuBar.add(getJMenuEdit());
                jJMenuBar.add(getJMenuAnsicht());
                jJMenuBar.add(getJMenuHelp());

                // Item order within each menu, separators included, follows the order of these add
                // calls.
                getJMenuDatei().add(getJMenuItemExit());

                getJMenuEdit().add(getJMenuItemSelect());
                getJMenuEdit().addSeparator();
                getJMenuEdit().add(getJMenuItemStarten());
                getJMenuEdit().add(getJMenuItemAbbrechen());
                getJMenuEdit().addSeparator();
                getJMenuEdit().add(getJMenuItemOptionen());

                getJMenuAnsicht().add(getJMenuItemProtokoll());

                getJMenuHelp().add(getJMenuItemHilfe());
                getJMenuHelp().add(getJMenuItemInfo());
                getJMenuHelp().add(getJMenuItemLizenzvereinbarung());
            }
            catch (java.lang.Throwable e) 
            {
            }
        }
        return jJMenuBar;
    }

    /**
     * Hauptmenü Datei
     *
     * @return javax.swing.JMenu
     */
    private javax.swing.JMenu getJMenuDatei() 
    {
        if (jMenuDatei == null) 
        {
            try 
            {
                jMenuDatei = new javax.swing.JMenu();
                jMenuDatei.setText("Datei");
                jMenuDatei.setMnemonic('D');
            }
            catch (java.lang.Throwable e) 
            {
            }
        }
        return jMenuDatei;
    }

    /**
     * Hauptmenü Bearbeitung
     *
     * @return javax.swing.JMenu
     */
    private javax.swing.JMenu getJMenuEdit() 
    {
        if (jMenuEdit == null) 
        {
            try 
            {
                jMenuEdit = new javax.swing.JMenu();
                jMenuEdit.setText("Bearbeitung");
                jMenuEdit.setMnemonic('B');
            }
            catch (java.lang.Throwable e) 
            {
            }
        }
        return jMenuEdit;
    }

    /**
     * Hauptmenü Hilfe
     *
     * @return javax.swing.JMenu
     */
    private javax.swing.JMenu getJMenuHelp() 
    {
        if (jMenuHelp == null) 
        {
            try 
            {
                jMenuHelp = new javax.swing.JMenu();
                jMenuHelp.setText("Hilfe");
                jMenuHelp.setMnemonic('H');
            }
            catch (java.lang.Throwable e) 
            {
            }
        }
        return jMenuHelp;
    }
    
    /**
     * Hauptpanel
     *
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getJPanel() 
    {
        if (jPanel == null) 
        {
            try 
            {
                jPanel = new javax.swing.JPanel();
                // Null layout, so each child must get explicit bounds; the three sub-panels are
                // stacked vertically at y 16, 94 and 221 within this 330 by 300 area.
                jPanel.setLayout(null);
                jPanel.setBorder(new javax.swing.border.EtchedBorder());
                jPanel.setBounds(0, 0, 330, 300);
                jPanel.add(getJPanelSelect(), null);
                jPanel.add(getJPanelStatus(), null);
                jPanel.add(getJPanelAktion(), null);
            }
            catch (java.lang.Throwable e) 
            {
            }
        }
        return jPanel;
    }

    /**
     * Beenden
     *
     * @return javax.swing.JMenuItem
     */
    private javax.swing.JMenuItem getJMenuItemExit() 
    {
        if (jMenuItemSelect == null) 
        {
            try 
            {
                jMenuItemExit = new javax.swing.JMenuItem();
                jMenuItemExit.setText("Beenden");
                jMenuItemExit.setMnemonic('B');
                jMenuItemExit.setToolTipText("Beendet das KBV-Prüfmodul");
                // Exits the JVM with status 0 right away, without checking whether a run is
                // active.
                jMenuItemExit.addActionListener(new java.awt.event.ActionListener() 
                {
                    public void actionPerformed(java.awt.event.ActionEvent e) 
                    {
                        System.exit(0);
                    }
                });
            }
            catch (java.lang.Throwable e) 
            {
            }
        }
        return jMenuItemExit;
    }

    /**
     * Selektieren
     *
     * @return javax.swing.JMenuItem
     */
    private javax.swing.JMenuItem getJMenuItemSelect() 
    {
        if (jMenuItemSelect == null) 
        {
            try 
            {
                jMenuItemSelect = new javax.swing.JMenuItem();
                jMenuItemSelect.setText("Datei selektieren...");
                jMenuItemSelect.setMnemonic('D');
                jMenuItemSelect.setToolTipText("Auswählen einer Datei");
                jMenuItemSelect.addActionListener(new java.awt.event.ActionListener() 
                {
                    public void actionPerformed(java.awt.event.ActionEvent e) 
                    {
                        // Shares actionSelected with the "..." button, so the menu and the button
                        // open the same chooser.
                        actionSelected();
                    }
                });
            }
            catch (java.lang.Throwable e) 
            {
            }
        }
        return jMenuItemSelect;
    }

    /**
     * Starten
     *
     * @return javax.swing.JMenuItem
     */
    public javax.swing.JMenuItem getJMenuItemStarten() 
    {
        if (jMenuItemStarten == null) 
        {
            try 
            {
                jMenuItemStarten = new javax.swing.JMenuItem();
                jMenuItemStarten.setText("Starten");
                jMenuItemStarten.setMnemonic('S');
                jMenuItemStarten.setToolTipText("Starten der Ver-/Entschlüsselung");
                // Disabled until a file is chosen, typed or pre-set from the command line;
                // actionSelected, initialize and guiWaehrendIdle enable it.
                jMenuItemStarten.setEnabled(false);
                jMenuItemStarten.addActionListener(new java.awt.event.ActionListener() 
                {
                    public void actionPerformed(java.awt.event.ActionEvent e) 
                    {
                        actionStarted();
                    }
                });
            }
            catch (java.lang.Throwable e) 
            {
            }
        }
        return jMenuItemStarten;
    }

    /**
     * Abbrechen
     *
     * @return javax.swing.JMenuItem
     */
    private javax.swing.JMenuItem getJMenuItemAbbrechen() 
    {
        if (jMenuItemAbbrechen == null) 
        {
            try 
            {
                jMenuItemAbbrechen = new javax.swing.JMenuItem();
                jMenuItemAbbrechen.setText("Abbrechen");
                jMenuItemAbbrechen.setMnemonic('A');
                jMenuItemAbbrechen.setToolTipText("Bricht die laufende Ver-/Entschlüsselung ab");
                // Enabled only during a run, by guiWaehrendBusy; actionCanceled and
                // guiWaehrendIdle disable it again.
                jMenuItemAbbrechen.setEnabled(false);
                jMenuItemAbbrechen.addActionListener(new java.awt.event.ActionListener() 
                {
                    public void actionPerformed(java.awt.event.ActionEvent e) 
                    {
                        actionCanceled();
                    }
                });
            }
            catch (java.lang.Throwable e) 
            {
            }
        }
        return jMenuItemAbbrechen;
    }

    /**
     * Hilfe
     *
     * @return javax.swing.JMenuItem
     */
    private javax.swing.JMenuItem getJMenuItemHilfe() 
    {
        if (jMenuItemHilfe == null) 
        {
            try 
            {
                jMenuItemHilfe = new javax.swing.JMenuItem();
                jMenuItemHilfe.setText("Hilfe");
                jMenuItemHilfe.setMnemonic('H');
                jMenuItemHilfe.setToolTipText("Zeigt die Hilfe");
                jMenuItemHilfe.addActionListener(new java.awt.event.ActionListener() 
                {
                    public void actionPerformed(java.awt.event.ActionEvent e) 
                    {
                        // Relative path, so the handbook is looked up relative to the process
                        // working directory.
                        showPdf("Doku/KBV_ITA_AHEX_Handbuch_Kryptomodul.pdf");
                    }
                });
            }
            catch (java.lang.Throwable e) 
            {
            }
        }
        return jMenuItemHilfe;
    }

    /**
     * Info
     *
     * @return javax.swing.JMenuItem
     */
    private javax.swing.JMenuItem getJMenuItemInfo() 
    {
        if (jMenuItemInfo == null) 
        {
            try 
            {
                jMenuItemInfo = new javax.swing.JMenuItem();
                jMenuItemInfo.setText("Info");
                jMenuItemInfo.setMnemonic('I');
                jMenuItemInfo.setToolTipText("Info über das KBV Verschlüsselungsmodul");
                jMenuItemInfo.addActionListener(new java.awt.event.ActionListener() 
                {
                    public void actionPerformed(java.awt.event.ActionEvent e) 
                    {
                        // The about dialog gets this frame as parent; a new dialog is built on
                        // each click.
                        XKMGUIAbout guiAbout = new XKMGUIAbout(thisFrame);
                        guiAbout.setVisible(true);
                    }
                });
            }
            catch (java.lang.Throwable e) 
            {
            }
        }
        return jMenuItemInfo;
    }

    /**
     * Lizenzvereinbarung
     *
     * @return javax.swing.JMenuItem
     */
    private javax.swing.JMenuItem getJMenuItemLizenzvereinbarung() 
    {
        if (jMenuItemLizenzvereinbarung == null) 
        {
            try 
            {
                jMenuItemLizenzvereinbarung = new javax.swing.JMenuItem();
                jMenuItemLizenzvereinbarung.setText("Lizenzvereinbarung");
                jMenuItemLizenzvereinbarung.setMnemonic('L');
                jMenuItemLizenzvereinbarung.setToolTipText("Lizenzvereinbarung der KBV");
                jMenuItemLizenzvereinbarung.addActionListener(new java.awt.event.ActionListener() 
                {
                    public void actionPerformed(java.awt.event.ActionEvent e) 
                    {
                        // Relative path, resolved against the working directory like the handbook.
                        showPdf("Doku/Lizenzvereinbarung.pdf");
                    }
                });
            }
            catch (java.lang.Throwable e) 
            {
            }
        }
        return jMenuItemLizenzvereinbarung;
    }

    /**
     * Komponente: Auswahl des Files
     *
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getJPanelSelect() 
    {
        if (jPanelSelect == null) 
        {
            try 
            {
                jPanelSelect = new javax.swing.JPanel();
                jPanelSelect.setLayout(null);
                // Titled etched border in bold 11-point Dialog; the status and action panels use
                // the same style.
                javax.swing.border.TitledBorder titledBorder = new javax.swing.border.TitledBorder(
                        new javax.swing.border.EtchedBorder(),
                        "Datei selektieren",
                        javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
                        javax.swing.border.TitledBorder.DEFAULT_POSITION,
                        new Font("Dialog", Font.BOLD, 11));
                jPanelSelect.setBorder(titledBorder);
                jPanelSelect.add(getJButtonSelect(), null);
                // Fixed bounds inside the null-layout main panel; the button and text field inside
                // it are placed absolutely too.
                jPanelSelect.setBounds(12, 16, 307, 60);
                jPanelSelect.add(getJTextField(), null);
            }
            catch (java.lang.Throwable e) 
            {
            }
        }
        return jPanelSelect;
    }

    /**
     * Komponente: Status des XKM
     *
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getJPanelStatus() 
    {
        if (jPanelStatus == null) 
        {
            try 
            {
                // The left column holds the fixed captions at x 15; the value labels at x 85 are
                // the public ones that other classes can update.
                jLabelModus = new javax.swing.JLabel();
                jLabelModus.setFont(new Font("Dialog", Font.PLAIN, 12));
                jLabelModus.setBounds(15, 23, 58, 16);
                jLabelModus.setText("Modus:");
                
                jLabelStatus = new javax.swing.JLabel();
                jLabelStatus.setFont(new Font("Dialog", Font.PLAIN, 12));
                jLabelStatus.setBounds(15, 50, 58, 16);
                jLabelStatus.setText("Status:");

                jLabelInfo = new javax.swing.JLabel();
                jLabelInfo.setFont(new Font("Dialog", Font.PLAIN, 12));
                jLabelInfo.setBounds(15, 77, 58, 16);
                jLabelInfo.setText("Info:");
                
                jLabelModus2 = new javax.swing.JLabel();
                jLabelModus2.setFont(new Font("Dialog", Font.PLAIN, 12));
                jLabelModus2.setBounds(85, 24, 204, 16);
                jLabelModus2.setText("");
               
                jLabelStatus2 = new javax.swing.JLabel();
                jLabelStatus2.setFont(new Font("Dialog", Font.PLAIN, 12));
                jLabelStatus2.setBounds(85, 51, 204, 16);
                // "-" marks "no value yet"; actionSelected and actionStarted reset the info label
                // to it.
                jLabelStatus2.setText("-");

                jLabelInfo2 = new javax.swing.JLabel();
                jLabelInfo2.setFont(new Font("Dialog", Font.PLAIN, 12));
                jLabelInfo2.setBounds(85, 78, 204, 15);
                jLabelInfo2.setText("-");
                
                jPanelStatus = new javax.swing.JPanel();
                jPanelStatus.setLayout(null);
                jPanelStatus.setBounds(12, 94, 307, 109);
                javax.swing.border.TitledBorder titledBorder1 = new javax.swing.border.TitledBorder(
                        new javax.swing.border.EtchedBorder(),
                        "Status ", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
                        javax.swing.border.TitledBorder.DEFAULT_POSITION,
                        new Font("Status", Font.BOLD, 11));
                jPanelStatus.setBorder(titledBorder1);
                jPanelStatus.add(jLabelStatus, null);
                jPanelStatus.add(jLabelInfo, null);
                jPanelStatus.add(jLabelInfo2, null);
                jPanelStatus.add(jLabelModus, null);
                jPanelStatus.add(jLabelModus2, null);
                jPanelStatus.add(jLabelStatus2, null);
            }
            catch (java.lang.Throwable e) 
            {
            }
        }
        return jPanelStatus;
    }

    /**
     * Komponente: Aktion - Starten
     *
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getJPanelAktion() 
    {
        if (jPanelAktion == null) 
        {
            try 
            {
                jPanelAktion = new javax.swing.JPanel();
                jPanelAktion.setLayout(null);
                jPanelAktion.setBounds(13, 221, 307, 61);
                javax.swing.border.TitledBorder titledBorder2 = new javax.swing.border.TitledBorder(
                        new javax.swing.border.EtchedBorder(),
                        "Aktion", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
                        javax.swing.border.TitledBorder.DEFAULT_POSITION,
                        new Font("Dialog", Font.BOLD, 11));
                jPanelAktion.setBorder(titledBorder2);
                // Start sits left at x 55 and cancel/exit right at x 159 inside this panel.
                jPanelAktion.add(getJButtonStarten(), null);
                jPanelAktion.add(getJButtonAbbrechen(), null);
            }
            catch (java.lang.Throwable e) 
            {
            }
        }
        return jPanelAktion;
    }

    /**
     * Feld für den Dateinamen
     *
     * @return javax.swing.JTextField
     */
    private javax.swing.JTextField getJTextField() 
    {
        if (jTextField == null) 
        {
            try 
            {
                jTextField = new javax.swing.JTextField();
                jTextField.setBounds(16, 27, 235, 20);
                // Any typed key enables the start button, so a hand-typed path can be started;
                // actionStarted checks whether it names an existing file.
                jTextField.addKeyListener(new java.awt.event.KeyAdapter() 
                {
                    public void keyTyped(KeyEvent e)
                    {
                        // Uses the field directly; the button exists by then, because getJPanel
                        // builds the action panel right after this selection panel, before the
                        // window is shown.
                        jButtonStarten.setEnabled(true);
                    } 
                });
            }
            catch (java.lang.Throwable e) 
            {
            }
        }
        return jTextField;
    }

    /**
     * Aufruf des FileChooser für Auswahl der Datei
     *
     * @return javax.swing.JButton
     */
    private javax.swing.JButton getJButtonSelect() 
    {
        if (jButtonSelect == null) 
        {
            try 
            {
                jButtonSelect = new javax.swing.JButton();
                jButtonSelect.setBounds(256, 26, 34, 21);
                jButtonSelect.setText("...");
                jButtonSelect.addActionListener(new java.awt.event.ActionListener() 
                {
                    public void actionPerformed(java.awt.event.ActionEvent e) 
                    {
                        // Same handler as the Select menu item.
                        actionSelected();
                    }
                });
            }
            catch (java.lang.Throwable e) 
            {
            }
        }
        return jButtonSelect;
    }

    /**
     * Button zum Starten von Ver-/Entschlüsseln
     *
     * @return javax.swing.JButton
     */
    private javax.swing.JButton getJButtonStarten() 
    {
        if (jButtonStarten == null) 
        {
            try 
            {
                jButtonStarten = new javax.swing.JButton();
                // Starts disabled, like the Start menu item, until a file is known.
                jButtonStarten.setEnabled(false);
                jButtonStarten.setText("Starten");
                jButtonStarten.setBounds(55, 22, 78, 26);
                jButtonStarten.addActionListener(new java.awt.event.ActionListener() 
                {
                    public void actionPerformed(java.awt.event.ActionEvent e) 
                    {
                        actionStarted();
                    }
                });
            }
            catch (Throwable e) 
            {
                e.printStackTrace();
            }
        }
        return jButtonStarten;
    }

    /**
     * Button zum Beenden bzw. Abbrechen von Ver-/Entschlüsseln
     *
     * @return javax.swing.JButton
     */
    public javax.swing.JButton getJButtonAbbrechen() 
    {
        if (jButtonAbbrechen == null) 
        {
            try 
            {
                jButtonAbbrechen = new javax.swing.JButton();
                // Enabled from the start with the label "Beenden"; during a run guiWaehrendBusy
                // relabels it "Abbrechen" and guiWaehrendIdle sets it back.
                jButtonAbbrechen.setEnabled(true);
                jButtonAbbrechen.setText("Beenden");
                jButtonAbbrechen.setBounds(159, 22, 96, 26);
                jButtonAbbrechen.addActionListener(new java.awt.event.ActionListener() 
                {
                    public void actionPerformed(java.awt.event.ActionEvent e) 
                    {
                        // One button, two jobs: the current label decides, so "Abbrechen" (any
                        // case) cancels the run and any other label exits the program.
                        String s = jButtonAbbrechen.getText();
                        if ( s.equalsIgnoreCase("abbrechen"))
                            actionCanceled();
                        else
                        {
                            // Exit status 0, also reached when no run was ever started.
                            System.exit(0);
                        }
                    }
                });
            }
            catch (java.lang.Throwable e) 
            {
            }
        }
        return jButtonAbbrechen;
    }

    /**
     * Menü zum Konfigurieren
     *
     * @return javax.swing.JMenuItem
     */
    public javax.swing.JMenuItem getJMenuItemOptionen() 
    {
        if (jMenuItemOptionen == null) 
        {
            try 
            {
                jMenuItemOptionen = new javax.swing.JMenuItem();
                // Availability comes from the Schalter setting that allows the configuration
                // dialog; guiWaehrendIdle applies the same rule again after each run.
                jMenuItemOptionen.setEnabled( m_Schalter.getKonfigDialogB() );
                jMenuItemOptionen.setText("Optionen...");
                jMenuItemOptionen.setMnemonic('O');
                jMenuItemOptionen.setToolTipText("Einstellungen des XKM setzen");
                jMenuItemOptionen.addActionListener(new java.awt.event.ActionListener() 
                {
                    public void actionPerformed(java.awt.event.ActionEvent e) 
                    {
                        // The options dialog gets the shared Schalter and Arbeitsmodi, so changes
                        // made there act on the next run and on this window's filters.
                        XKMGUIOptionen guioptio = new XKMGUIOptionen(thisFrame, m_Schalter, m_Arbeitsmodi);
                        guioptio.setVisible(true);
                    }
                });
            }
            catch (java.lang.Throwable e) 
            {
            }
        }
        return jMenuItemOptionen;
    }

    /**
     * Menü Ansicht
     *
     * @return javax.swing.JMenu
     */
    private javax.swing.JMenu getJMenuAnsicht() 
    {
        if (jMenuAnsicht == null) 
        {
            try 
            {
                jMenuAnsicht = new javax.swing.JMenu();
                jMenuAnsicht.setText("Ansicht");
                jMenuAnsicht.setMnemonic('A');
                jMenuAnsicht.addMenuListener(new MenuListener() 
                {
                    public void menuSelected(MenuEvent e) 
                    {
                        // Runs each time the View menu opens: a null or non-PDF report format
                        // turns the report item off; only guiWaehrendIdle turns it on, and only
                        // for PDF.
                        if (m_Schalter.getProtokollFormat() == null || !m_Schalter.getProtokollFormat().equalsIgnoreCase("PDF")) 
                            getJMenuItemProtokoll().setEnabled(false);
                    }
                    public void menuDeselected(MenuEvent e) {}
                    public void menuCanceled(MenuEvent e) {}
                });
            }
            catch (java.lang.Throwable e) 
            {
            }
        }
        return jMenuAnsicht;
    }

    /**
     * Menü Ansicht Protokoll
     *
     * @return javax.swing.JMenuItem
     */
    public javax.swing.JMenuItem getJMenuItemProtokoll() 
    {
        if (jMenuItemProtokoll == null) 
        {
            try 
            {
                jMenuItemProtokoll = new javax.swing.JMenuItem();
                jMenuItemProtokoll.setText("XKM-Bericht");
                jMenuItemProtokoll.setSize(new Dimension(93, 21));
                jMenuItemProtokoll.setMnemonic('B');
                jMenuItemProtokoll.setToolTipText("Protokoll zur letzten Aktion anzeigen");
                // Disabled until a run has finished with PDF reporting, see guiWaehrendIdle.
                jMenuItemProtokoll.setEnabled(false);
                jMenuItemProtokoll.addActionListener(new java.awt.event.ActionListener() 
                {
                    public void actionPerformed(java.awt.event.ActionEvent e) 
                    {
                        // Checked again here in case the format changed since the item was
                        // enabled; a null format is treated as "not PDF".
                        if (m_Schalter.getProtokollFormat() != null && m_Schalter.getProtokollFormat().equalsIgnoreCase("PDF")) {

                            String sProtokollname = m_Schalter.getProtokollDatei();
                            // Adds the extension if the configured name lacks it, e.g. "bericht"
                            // becomes "bericht.pdf", while "bericht.PDF" stays unchanged because
                            // the test ignores case.
                            if (!Tool.endsWithIgnoreCase(sProtokollname, ".pdf"))
                                sProtokollname += ".pdf";

                            // A missing file gives an error dialog instead of a call to the
                            // viewer.
                            if (!new File(sProtokollname).exists())
                                JOptionPane.showConfirmDialog(thisFrame, 
                                        "Aktuelles Protokoll in PDF-Format nicht vorhanden", 
                                        "Kryptomodul", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
                            else
                                showPdf(sProtokollname);

                        } else
                            JOptionPane.showConfirmDialog(thisFrame, 
                                    "PDF-Protokollierung nicht aktiv", 
                                    "Kryptomodul", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
                    } 
                    
                });
            } catch (java.lang.Throwable e) { }
        }
        return jMenuItemProtokoll;
    }

    /**
     * Eine PDF-Datei über den voreingestellten Betrachter anzeigen
     *
     * @param sPath Pfadname zur PDF-Datei
     */
    private void showPdf(String sPath) 
    {
        // Opens the file with the desktop's default application for it; any failure, including a
        // platform without Desktop support, is only printed as a stack trace.
        try { Desktop.getDesktop().open(new File(sPath)); } catch (Throwable e) { e.printStackTrace(); }
    } 

    //---------------------------- Konstruktor --------------------
    
    public static void main(String[] args) 
    {
        // Entry point: the constructor does all the work and shows the window itself.
        new XKMGUI(args);
    }

    public XKMGUI(String[] args)
    {
        // Reads the version before anything else, because initialize puts it into the window
        // title.
        Main.cVERSION = Main.getVersionQuietly("");

        // Kommandozeile auswerten
        m_Schalter = new Schalter();
        // Schalter and Arbeitsmodi reference each other, so both are built before either is used.
        m_Arbeitsmodi = new Arbeitsmodi(m_Schalter);
        m_Schalter.setArbeitsmodi(m_Arbeitsmodi);
        // Report object used only to record a failed startup below.
        Protokoll protokoll = new Protokoll(m_Schalter, m_Arbeitsmodi);
        try 
        {
            // Parses the arguments into the shared settings; the "true" argument selects the GUI
            // path of the setup.
            Main.initXKM(args, m_Schalter, m_Arbeitsmodi, true);

            // Servermodus, dann raus
            if (m_Schalter.getServerModus()) 
                throw new XKMException(3, "Servermodus ('-s') und GUI-Betrieb schliessen sich aus");

            // Security provider setup runs only after the argument checks have passed.
            Crypto.initBouncyCastle();
        }
        catch (XKMException e) 
        {
            // The exception code is printed to stderr, written to the report and used as the
            // process exit status; e.g. server mode gives code 3.
            int nRetCode = e.getCode();
            System.err.println(e.getMessage());
            protokoll.setException(e.getMessage());
            protokoll.create(nRetCode, "Kryptomodul mit Returncode " + nRetCode + " beendet");
            System.exit(nRetCode);
        }

        // Assigned only after setup succeeded, since a failed setup has already exited above.
        thisFrame = this;
        // Registers this frame globally so other code in the program can use it as dialog parent.
        Main.parentFrame = this;
        initialize();
        // Computed after initialize; the chooser reads it only when a file is selected, so the
        // order is harmless.
        m_sMainInputDir = (m_Arbeitsmodi.istCryptModus()) ? m_Schalter.getQuelle() : m_Schalter.getVerschluesseltpfad();
        // Shown last, once the widgets are built and the mode, path and button states are set.
        this.setVisible(true);
    }
    
    /**
     * Initialisieren des Hauptfensters
     */
    private void initialize() 
    {
        // The menu bar and size are set before centering, so the centering works with the final
        // window size.
        setJMenuBar(getJJMenuBar());
        setSize(337, 351);
        Tool.setLookAndFeel(this);
        Tool.centerFrame(this);
        setContentPane(getJContentPane());
        setTitle("KBV-Kryptomodul XKM " + Main.cVERSION);
        setResizable(false);
        // Closing the window ends the JVM, just like the Exit item.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        // Wenn Parameter -> gleich eintragen in der GUI und Buttons sichtbar
        jLabelModus2.setText(m_Arbeitsmodi.getModusName());
        // A source given on the command line that names an existing file is put into the field,
        // and both start controls are enabled right away.
        if (new File(m_Schalter.getQuelle()).isFile())  {
            jTextField.setText(m_Schalter.getQuelle());
            getJButtonStarten().setEnabled(true);
            getJMenuItemStarten().setEnabled(true);
        }
    }

    /**
     * Hauptcontainer holen
     *
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getJContentPane() 
    {
        if (jContentPane == null) 
        {
            // Built without try/catch, unlike the other getters; the main panel is its only child
            // and uses fixed bounds.
            jContentPane = new javax.swing.JPanel();
            jContentPane.setLayout(null);
            jContentPane.add(getJPanel(), null);
        }
        return jContentPane;
    }

    /**
     * Klasse für den individuellen FileChooser, der zuerst die Richtigkeit der
     * ausgesuchten Datei überprüft
     *
     * @see JFileChooser
     */
    @SuppressWarnings("serial")
    private class MyFileChooser extends JFileChooser
    {
        /**
         * Opens in the given base directory, m_sMainInputDir.
         */
        public MyFileChooser(String baseDir) { super(baseDir); }
        
        /**
         * Runs when the user confirms a file; returning without calling super keeps the dialog
         * open so another file can be picked.
         */
        public void approveSelection() 
        {
            File filename = getSelectedFile();
            // In decryption mode, a file with a follow-up package suffix such as ".xkm.002" needs
            // confirmation before it is accepted.
            if (m_Arbeitsmodi.istDecryptModus() && istFolgePaket(getSelectedFile().toString())) 
            {
                int nWahl = JOptionPane.showConfirmDialog (this, 
                        "Es handelt sich bei dieser Datei wahrscheinlich um ein\nFolgepaket, welches nicht einzeln verarbeitet werden kann.\nWollen Sie die Datei trotzdem im gewählten Modus bearbeiten?", 
                        "Warnung, Folgepaket!", JOptionPane.OK_CANCEL_OPTION);
                // OK_OPTION is 0, so Cancel or closing the prompt keeps the chooser open.
                if (nWahl != 0) return;
            }

            // Eine .con-Datei außerhalb ihres eigenen Modus wird trotzdem zugelassen, zwar mit einer Warnung ...
            if (m_Arbeitsmodi.memberOf("Abrechnungs_Verschluesselung")
                    && Tool.endsWithIgnoreCase(filename.toString(), ".con")
                    && m_Arbeitsmodi.getModusName().equals(m_Arbeitsmodi.getModusName(Arbeitsmodi.nABRECHNUNGSVERSCHLUESSELUNG)) == false) 
            {
                // Reached when the current mode belongs to the group
                // "Abrechnungs_Verschluesselung" but is not the mode nABRECHNUNGSVERSCHLUESSELUNG
                // and the file ends in ".con".
                int nWahl = JOptionPane.showConfirmDialog(this, 
                        "Für Dateien mit Endung '-con' existiert ein eigener Modus!\nWollen Sie die Datei trotzdem im gewählten Modus bearbeiten?",
                        "Warnung! Falscher Modus für 'Con'-Datei?", JOptionPane.OK_CANCEL_OPTION);
                // Again only OK lets the selection through.
                if (nWahl != 0) return;
            }

            // Both checks passed or were confirmed, so the chooser closes with APPROVE_OPTION.
            super.approveSelection();
        }
    }
    
    /**
     * Auswahl eines Files
     */
    void actionSelected() 
    {
        // A new chooser on each call, so no previous filter or directory is carried over.
        MyFileChooser fc = new MyFileChooser(m_sMainInputDir);
        // Without a mode suffix no filter is set and every file is listed.
        if (m_Arbeitsmodi.getSuffix() != null) 
        {
            fc.setFileFilter(new javax.swing.filechooser.FileFilter() 
            {
                public boolean accept(File f) 
                {
                    // Directories always pass so the user can still browse.
                    if (f.isDirectory()) return true;
                    // Decryption mode also lists start-package files, so with a start suffix "XKM"
                    // a file "DATEN.xkm" is shown.
                    if (m_Arbeitsmodi.istDecryptModus() && f.getName().toLowerCase().endsWith(m_Arbeitsmodi.getStartpaketSuffix().toLowerCase()) == true) return true;
                    // The name is lowercased and compared ignoring case, so "Daten.TXT" matches
                    // suffix "txt".
                    return Tool.endsWithIgnoreCase(f.getName().toLowerCase(), m_Arbeitsmodi.getSuffix());
                }

                public String getDescription() 
                {
                    // The label lists the suffix, and in decryption mode the start-package suffix
                    // as well.
                    if (m_Arbeitsmodi.istCryptModus()) return "Verschlüsselbare Dateien   (." + m_Arbeitsmodi.getSuffix() + ')';
                    else 
                        return "Entschlüsselbare Dateien   (." + m_Arbeitsmodi.getSuffix() + " | ." + m_Arbeitsmodi.getStartpaketSuffix() + ')';
                }
            });
        }
        // Modal: blocks until the chooser closes, and MyFileChooser's checks run before
        // APPROVE_OPTION is returned.
        int returnVal = fc.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION)
        {
            File file = fc.getSelectedFile(); 
            // The absolute path is stored, so relative choices do not depend on the working
            // directory later.
            jTextField.setText(file.getAbsolutePath());
            // Resets the status labels, so results of the previous run are not shown for the new
            // file.
            jLabelStatus2.setText("Noch nicht gelaufen");
            jLabelInfo2.setText("-");
            getJMenuItemStarten().setEnabled(true);
            jButtonStarten.setEnabled(true);
        }
    }

    /**
     * Starten einer Ver-/Entschlüsselung
     */
    void actionStarted()
    {
        // Alten Quellpfad zwischenspeichern
        sQuellPfadSave = m_Schalter.getQuelle();
        // The typed or chosen path replaces the source in the shared Schalter, because the worker
        // thread takes its input from there.
        m_Schalter.setQuellpfad(jTextField.getText());
        File file = new File(m_Schalter.getQuelle()); 
        // Only an existing regular file is accepted; a directory or a missing path shows a message
        // and no run starts.
        if (!file.isFile())  
        {
            JOptionPane.showMessageDialog(this, "Die Datei ist ungültig.\nBitte geben Sie eine gültige Datei ein!", "Kryptomodul", JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        // Locks the controls before the thread starts, so a second start or a change of file
        // cannot happen during the run.
        guiWaehrendBusy();
        jLabelInfo2.setText("-");
        jLabelStatus2.setText("In Bearbeitung ...");
        // Each run gets its own fresh Protokoll; the thread gets this frame so it can update the
        // public labels.
        mt = new XKMGUIThread(this, m_Schalter, m_Arbeitsmodi, new Protokoll(m_Schalter, m_Arbeitsmodi));
        mt.start();
    } 

    /**
     * Abbruch einer laufenden Ver-/Entschlüsselung
     */
    void actionCanceled() 
    {
        // Only sets the thread's interrupt flag; whether and when the work stops depends on the
        // thread.
        mt.interrupt();
        // Disabled at once so the menu cannot send a second cancel; the button keeps its label
        // until guiWaehrendIdle.
        getJMenuItemAbbrechen().setEnabled(false);
    }

    /**
     * Während Idle
     */
    public void guiWaehrendIdle() 
    {
        // The report item is offered only when the report format is PDF, and it is not disabled
        // here otherwise.
        if (m_Schalter.getProtokollFormat() != null && m_Schalter.getProtokollFormat().equalsIgnoreCase("PDF"))
            this.getJMenuItemProtokoll().setEnabled(true);

        // Mirror image of guiWaehrendBusy: start controls, file selection and options come back
        // and cancel is switched off.
        getJButtonStarten().setEnabled(true);
        // Relabeling makes the shared button exit the program again instead of cancelling.
        getJButtonAbbrechen().setText("Beenden");
        getJMenuItemStarten().setEnabled(true);
        getJMenuItemAbbrechen().setEnabled(false);
        getJMenuItemSelect().setEnabled(true);
        getJMenuItemOptionen().setEnabled(m_Schalter.getKonfigDialogB());
        getJButtonSelect().setEnabled(true);
        getJTextField().setEnabled(true);
        // Puts back the source path saved by actionStarted, so the command-line value is restored
        // after each run.
        m_Schalter.setQuellpfad(sQuellPfadSave);
    }

    /**
     * Während die Umwandlung läuft
     */
    public void guiWaehrendBusy() 
    {
        // Turns off every control that could start a run or change its inputs; only cancel stays
        // active.
        getJMenuItemProtokoll().setEnabled(false);
        getJButtonStarten().setEnabled(false);
        // The label switches the button's handler to cancelling, see getJButtonAbbrechen.
        getJButtonAbbrechen().setText("Abbrechen");
        getJMenuItemStarten().setEnabled(false);
        getJMenuItemAbbrechen().setEnabled(true);
        getJMenuItemSelect().setEnabled(false);
        getJMenuItemOptionen().setEnabled(false);
        getJButtonSelect().setEnabled(false);
        getJTextField().setEnabled(false);
    }
    
    /**
     * Überprüfen, ob der Dateiname Folgepaket-Kennzeichen enthält (z.B. .002, ...)
     * @param sFilename
     * @return true wenn Folgepaket
     */
    public static boolean istFolgePaket(String sFilename) 
    {
        // Uppercased so that ".xkm.002" and ".XKM.002" are treated the same.
        sFilename = sFilename.toUpperCase();
        // .XKM.001 nicht als Folgepaket betrachten
        if (sFilename.endsWith(".XKM.001")) return false;
        // Names shorter than eight characters cannot hold ".XKM." plus three digits.
        if (sFilename.length() < 8) return false;
        // Tool.right(s, 8) is used as the last eight characters, e.g. "DATEN.XKM.002" gives
        // ".XKM.002".
        String sRight = Tool.right(sFilename, 8);
        // The suffix must be exactly ".XKM." plus three characters, so "DATEN.ABC.002" gives
        // false.
        if (! sRight.startsWith(".XKM.")) return false;
        // Keeps the last three characters, "002" in the example.
        sRight = Tool.right(sRight, 3);
        // All three must be digits, so ".XKM.002" is a follow-up package and ".XKM.0A2" is not;
        // ".XKM.001" was already excluded above as the first package.
        return  (Character.isDigit(sRight.charAt(0)) &&
                 Character.isDigit(sRight.charAt(1)) &&
                 Character.isDigit(sRight.charAt(2)));
    }
}
