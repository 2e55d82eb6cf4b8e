/*
 * A modal Swing dialog asks for a user ID and, on "Übernehmen", passes it to
 * XKMBenutzerschluessel.createDefaultSchluessel together with its work modes and the Schalter
 * paths. start(xia) shows the dialog only when the setup flag file xkmsetup1.sys exists in the
 * system path and the work modes contain no user mode yet. Both buttons call checkNevermore before
 * closing. checkNevermore deletes that flag file when the checkbox is ticked, so later start calls
 * return without showing anything. All components are built lazily by getters and placed with
 * fixed bounds in null layouts. Extended mode adds the checkbox and makes the panel and dialog 42
 * pixels taller.
 */
package de.pridatix.xkm.benutzerschluessel;

import de.pridatix.xkm.Schalter;
import de.pridatix.xkm.XKMException;
import de.pridatix.xkm.arbeitsmodus.Arbeitsmodi;
import de.pridatix.xkm.utils.Tool;
import de.pridatix.xkm.xml.XMLInterneArbeitsmodi;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;

/**
 * Dialog zur Eingabe der Benutzerkennung und zum Aufruf
 * der Generierung von Benutzerschluesseln
 */
public class XKMGUIBenutzerschluessel extends JDialog {
    /***********************************************************************
     *  declare Panels
     ***********************************************************************/  
    private JPanel jContentPane = null;  //  @jve:visual-info  decl-index=0 visual-constraint="10,5"
    /**
     * Bordered inner panel that holds the text, the input field and the buttons; it is built once
     * in getJPanel1.
     */
    private JPanel jPanel1 = null;
    
    /***********************************************************************
     *  declare Labels
     ***********************************************************************/
    private JLabel jLabel = null;
    /**
     * jLabel to jLabel3 carry the four lines of the explanatory text, top to bottom at y 20, 44,
     * 68 and 92.
     */
    private JLabel jLabel1 = null;
    private JLabel jLabel2 = null;
    private JLabel jLabel3 = null;

    /***********************************************************************
     *  declare Felder
     ***********************************************************************/
    private JTextField jTextField = null;
    /**
     * Added to the panel only in extended mode, but checkNevermore creates it through getJCheckBox
     * in any case; unshown it stays unselected.
     */
    private JCheckBox jCheckBox = null;

    /***********************************************************************
     *  declare Buttons
     ***********************************************************************/
    private JButton jButtonUebernehmen = null;
    /**
     * The button labelled "Ignorieren": it closes the dialog without generating keys.
     */
    private JButton jButtonAbbrechen = null;

    /***********************************************************************
     *  Referenz auf internen Arbeitsmodus
     ***********************************************************************/
    private XMLInterneArbeitsmodi m_xmlInterneArbeitsmodi;

    /***********************************************************************
     *  Referenz auf das Fenster
     ***********************************************************************/
    private XKMGUIBenutzerschluessel thisFrame;

    /***********************************************************************
     *  Referenz auf Schalter
     ***********************************************************************/
    private Schalter m_Schalter;

    /***********************************************************************
     *  Flag fuer Anzeige erweiterter Informationen
     ***********************************************************************/
    private boolean m_bShowExtended;

    /***********************************************************************
     *  Konstruktor
     ***********************************************************************/
    public XKMGUIBenutzerschluessel(boolean bShowExtended,
                                    Schalter schalter) {
        // Both fields must be set before initialize, because initialize and getJPanel1 read
        // m_bShowExtended to choose sizes and whether to add the checkbox.
        m_bShowExtended = bShowExtended;
        m_Schalter = schalter;
        initialize();
        // The listeners read thisFrame only when clicked, which is after construction, so setting
        // it last is enough.
        thisFrame = this;
    }

    /***********************************************************************
     *  jPanel1
     ***********************************************************************/
    private JPanel getJPanel1() {
        // Built only on the first call; getJContentPane is its only caller.
        if(jPanel1 == null) {
            try {
                jLabel3 = new JLabel();
                // Absolute positions are needed because the panel uses a null layout.
                jLabel3.setBounds(new Rectangle(19, 92, 212, 16));
                jLabel3.setText("Vertragsarztnummer.");
                jLabel2 = new JLabel();
                jLabel2.setBounds(new Rectangle(19, 68, 269, 16));
                jLabel2.setText("Kennung, zum Beispiel Ihren Namen oder Ihre");
                jLabel1 = new JLabel();
                jLabel1.setBounds(new Rectangle(19, 44, 264, 16));
                jLabel1.setText("Schl"
                         + "\u00fc"
                         + "ssels ben\u00f6tigt das XKM eine eindeutige");
                jLabel = new JLabel();
                jLabel.setText("F"
                         + "\u00fc"
                         + "r die Erstellung eines personalisierten");
                jLabel.setBounds(new Rectangle(19, 20, 246, 16));
                jPanel1 = new JPanel();
                jPanel1.setLayout(null);
                jPanel1.add(jLabel1, null);
                jPanel1.add(jLabel2, null);
                jPanel1.add(jLabel3, null);
                jPanel1.add(getJTextField(), null);
                // The checkbox sits at y 225, below the buttons at y 167. This is why the extended
                // panel is 259 pixels high instead of 217.
                if (m_bShowExtended == true)
                                       /***************************************
                                        *  Nevermore-Checkbox nur bei
                                        *  erweiterter Anzeige verfuegbar
                                        ***************************************/
                    jPanel1.add(getJCheckBox(), null);
                jPanel1.add(getJButton(), null);
                jPanel1.add(getJButtonIgnorieren(), null);
                jPanel1.add(jLabel, null);
                if (m_bShowExtended == true)
                    jPanel1.setBounds(new Rectangle(18, 13, 297, 259));
                else
                    jPanel1.setBounds(new Rectangle(18, 13, 297, 217));
                jPanel1.setBorder(new EtchedBorder());
            } catch (java.lang.Throwable e) {}
        }
        return jPanel1;
    }

    /***********************************************************************
     *  jTextField
     ***********************************************************************/
    private JTextField getJTextField() {
        // Created on first use; the Übernehmen listener calls this getter again to read the
        // entered text.
        if(jTextField == null) {
            try {
                jTextField = new JTextField();
                jTextField.setBounds(new Rectangle(19, 125, 261, 20));
            } catch (java.lang.Throwable e) {}
        }
        return jTextField;
    }

    /***********************************************************************
     *  jCheckBox
     ***********************************************************************/
    private JCheckBox getJCheckBox() {
        // Lazily created so that checkNevermore can query it even when getJPanel1 never added it.
        if(jCheckBox == null) {
            try {
                jCheckBox = new JCheckBox();
                jCheckBox.setBounds(new Rectangle(20, 225, 258, 21));
                jCheckBox.setText("Diese Meldung nicht mehr anzeigen");
            } catch (java.lang.Throwable e) {}
        }
        return jCheckBox;
    }

    /***********************************************************************
     *  jButton Uebernehmen
     *  Wird durch den strategisch wichtigen Button "Uebernehmen" gebildet
     ***********************************************************************/
    private JButton getJButton() {
        // The listener does all the work of the dialog: check the ID, generate the keys, handle
        // the flag file, then close.
        if (jButtonUebernehmen == null) {
            try {
                jButtonUebernehmen = new JButton();
                jButtonUebernehmen.setBounds(new Rectangle(19,167,127,23));
                jButtonUebernehmen.setText("\u00dcbernehmen");
                jButtonUebernehmen.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                          /***************************************************
                           *  Cursorwechsel auf Warteindikator
                           ***************************************************/
                        thisFrame.setCursor(
                                    Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                        // The ID becomes part of the key file names, so it is checked before
                        // anything is generated.
                        int index = Tool.pruefeDateinamen(getJTextField().getText());
                        // On a rejected character the dialog stays open and the cursor is reset,
                        // so the user can correct the input.
                        if (index != -1) {
                                                        /*************************************
                                                         *  Unzulaessiges Zeichen erkannt
                                                         *************************************/
                            JOptionPane.showMessageDialog(thisFrame,
                                    "Die Benutzerkennung enth" + "\u00e4" + "lt ung" +"\u00fc" +"ltiges Zeichen:'"
                                  + getJTextField().getText().charAt(index) + "'",
                                    "Fehler",JOptionPane.ERROR_MESSAGE);
                         }
                        else {
                              /***************************************************
                               *  Schluessel fuer die eingegebene
                               *  Benutzerkennung generieren
                               ***************************************************/
                            XKMBenutzerschluessel xkmbs =
                                new XKMBenutzerschluessel(m_Schalter);
                            // Passes the work modes stored by start; when the dialog is shown
                            // through main, that field is still null and createDefaultSchluessel
                            // loads them from the system directory. The system directory here
                            // comes from getSystempfad.
                            xkmbs.createDefaultSchluessel
                                   (thisFrame,
                                    m_xmlInterneArbeitsmodi,
                                    getJTextField().getText(),
                                    m_Schalter.getSystempfad(),
                                    m_Schalter.getSchluesselpfadXML());
                            // The checkbox is evaluated before dispose; after a rejected ID
                            // neither happens.
                            checkNevermore();
                            thisFrame.dispose();
                        }
                          /***************************************************
                           *  Cursor wieder zurücksetzen
                           ***************************************************/
                        thisFrame.setCursor(Cursor.getPredefinedCursor(
                                        Cursor.DEFAULT_CURSOR));
                    }
                });
            } catch (java.lang.Throwable e) {}
        }
        return jButtonUebernehmen;
    }
    /*************************************************************************
     *  getSetupFlagname() liefert den Namen(+Pfad) der Setup-Datei
     *************************************************************************/
    private String getSetupFlagname() {
        // Joined without a separator, so getSystempfad must end with one for the file to lie
        // inside the directory, e.g. "C:/xkm/" gives "C:/xkm/xkmsetup1.sys".
        return m_Schalter.getSystempfad() + "xkmsetup1.sys";
    }
    /*************************************************************************
     *  checkNevermore() loescht die Setup-Datei, wenn die Checkbox gesetzt ist
     *************************************************************************/
    private void checkNevermore () {
        // getJCheckBox creates the box if needed, so in non-extended mode the condition is false
        // and the flag file is kept.
        if (getJCheckBox().isSelected()) {
            File setupDatei = new File(getSetupFlagname());
            // Once the flag file is gone, start returns before showing the dialog.
            setupDatei.delete();
        }
                            
    }

    /***********************************************************************
     *  jButton Ignorieren
     *  Wird durch den nicht wirklich wichtigen Button "Ignorieren" gebildet
     ***********************************************************************/
    private JButton getJButtonIgnorieren() {
        // Created once; the listener only deals with the flag file and closes, leaving the work
        // modes unchanged.
        if (jButtonAbbrechen == null) {
            try {
                jButtonAbbrechen = new JButton();
                jButtonAbbrechen.setBounds(new Rectangle(170, 167, 109, 23));
                jButtonAbbrechen.setText("Ignorieren");
                jButtonAbbrechen.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // Called before dispose, the same order as in the Übernehmen listener.
                        checkNevermore();
                        thisFrame.dispose();
                    }
                });
            } catch (java.lang.Throwable e) {}
        }
        return jButtonAbbrechen;
    }

    /*************************************************************************
     *  Start des Programm zum manuellen Aufruf
     *************************************************************************/
    public static void main(String[] args) {
        // Nothing here changes it, so the process always exits with 0.
        int nRetCode=0;
        Schalter schalter = new Schalter();
        Arbeitsmodi arbeitsmodi = new Arbeitsmodi(schalter);
        schalter.setArbeitsmodi(arbeitsmodi);

        try {
               /***************************************************
                *  Parameter von der Kommandozeile einlesen
                ***************************************************/
            schalter.getParameters(args);

            // Created with extended mode off, so the checkbox is not shown.
            XKMGUIBenutzerschluessel xkmbs =
                             new XKMGUIBenutzerschluessel(false,schalter);
            xkmbs.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            // The dialog is modal, so this call blocks until a button disposes it. It is shown
            // directly here, without the flag file and user mode checks in start.
            xkmbs.setVisible(true);

        } catch (XKMException e) {
            e.printStackTrace();
        }
        System.exit(nRetCode);
    }

    /***********************************************************************
     *  initialize()
     ***********************************************************************/
    private void initialize() {
        // Heights 315 and 273 differ by the same 42 pixels as the two panel heights. The size is
        // set before centering, so centering uses the final size.
        if (m_bShowExtended == true)
            this.setSize(340, 315);
        else
            this.setSize(340, 273);
                                          /*****************************
                                           *  Initialisierung passend 
                                           *  zum Panel
                                           *****************************/
        Tool.centerDialog(this);
        // The content pane uses a null layout, so the inner panel is placed at its own bounds (18,
        // 13).
        this.setContentPane(getJContentPane());
        this.getContentPane().setLayout(null);
        this.setTitle("Personalisierter Schl" + "\u00fc" + "ssel");
        Tool.setLookAndFeel(this);
        // Modal, so the setVisible calls in start and main block until the dialog is disposed.
        this.setModal(true);
    }

    /***********************************************************************
     *  jContentPane
     ***********************************************************************/
    private JPanel getJContentPane() {
       // Created once; building it also builds the inner panel and all controls.
       if (jContentPane == null) {
          jContentPane = new JPanel();
          jContentPane.setLayout(null);
          jContentPane.add(getJPanel1(), null);
       }
       return jContentPane;
    }

    /*************************************************************************
     *  start des Dialogs
     *  Programm wird ohne Anzeige beendet,
     *  wenn die Setup-Datei nicht vorhanden ist
     *  oder bereits neue Arbeitsmodi eingetragen sind
     ************************************************************************/
    public void start (XMLInterneArbeitsmodi xia) {

        /*********************************************************************
         *  Pruefung auf Vorhandensein der Setup-Datei
         *********************************************************************/
        File setupDatei = new File(getSetupFlagname());
        // Without the setup flag file the method returns silently and no dialog appears.
        if (setupDatei.exists() == false)
               /******************************************************
                *  Datei nicht vorhanden
                ******************************************************/
            return;                  // Programm beenden

        // Stored before the check because the Übernehmen listener passes it on. xia must not be
        // null here, since enthaeltBenutzermodus is called on it next.
        m_xmlInterneArbeitsmodi = xia;

                            /***********************************************
                             *  Arbeitsmodus enthaelt bereits Benutzer
                             *  Also Abbruch
                             ***********************************************/
        if (m_xmlInterneArbeitsmodi.enthaeltBenutzermodus() == true)
            return;                  // Programm beenden

               /****************************************************
                *  Anzeige des Dialogs
                ****************************************************/
        this.setVisible(true);
    }

}  //  @jve:visual-info  decl-index=0 visual-constraint="296,81"
