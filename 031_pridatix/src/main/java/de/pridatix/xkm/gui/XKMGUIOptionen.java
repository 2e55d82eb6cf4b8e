/*
 * Shows a modal two-tab dialog where the user edits the XKM settings held by a Schalter object.
 * The Einstellungen tab holds working mode, package size, floppy and compression switches and
 * report format, and the Pfade tab holds the source, target, key, log, system and check-info
 * paths. Widgets are built lazily by getters. The whole tree is created in one pass when
 * initialize sets the content pane, and initialize then fills it from the configuration store xcf.
 * Both Sichern buttons run the same path: pruefeKonfiguration validates, sichereKonfiguration
 * copies the values into the Schalter and its store and writes the file through a temporary copy,
 * and dialogSpeichern refreshes the parent window and closes the dialog. A listener on the mode
 * combo box enables the compression and check-info widgets only for the modes that use them.
 */
package de.pridatix.xkm.gui;

import de.pridatix.xkm.Main;
import de.pridatix.xkm.Schalter;
import de.pridatix.xkm.arbeitsmodus.Arbeitsmodi;
import de.pridatix.xkm.arbeitsmodus.Arbeitsmodus;
import de.pridatix.xkm.utils.Tool;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.filechooser.FileFilter;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

/** Diese Klasse zeigt den Optionen-Dialog an, in dem XKM konfiguriert wird.
 */
public class XKMGUIOptionen extends JDialog {

  /**
   * Parent main window. dialogSpeichern writes its labels, text field, start button, menu item and
   * input directory, so it must be set whenever Sichern can be pressed.
   */
  private XKMGUI mother = null;
  /**
   * Settings object behind the dialog. Its xcf store is read by initialize and written by
   * sichereKonfiguration, and its typed getters and setters carry the values in between.
   */
  private Schalter m_Schalter = null;
  /**
   * Supplies the list and display names of the working modes for the combo box. dialogSpeichern
   * switches it to the newly saved mode.
   */
  private Arbeitsmodi m_Arbeitsmodi = null;
  
  /**
   * Each widget field is assigned once, either by its own getter or by the panel getter that adds
   * it, and is then reused on every later call.
   */
  private JTabbedPane jTabbedPane = null;
  private JPanel jContentPane = null;
  private JPanel jPanelEinstellungen = null;
  private JPanel jPanelEinstellungen1 = null;
  private JPanel jPanelEinstellungen2 = null;
  private JPanel jPanelPfade = null;
  private JPanel jPanelPfade1 = null;
  private JPanel jPanelPfade2 = null;
  private JComboBox jComboBoxArbeitsmodus = null;
  private JComboBox jComboBoxPaketgroesse = null;
  private JButton jButtonSichernPfade = null;
  private JButton jButtonAbbrechenPfade = null;
  private JButton jButtonSichernEinstellungen = null;
  private JButton jButtonAbbrechenEinstellungen = null;
  private JButton jButtonQuellpfad = null;
  private JButton jButtonVerschluesselt = null;
  private JButton jButtonAusschuss = null;
  private JButton jButtonEntschluesselt = null;
  private JButton jButtonProtokolldatei = null;
  private JButton jButtonSystem = null;
  private JButton jButtonSchluesselpfad = null;
  private JButton jButtonPruefinfo = null;

  /**
   * Labels have no getters of their own. They are created inside getJPanelEinstellungen1 and
   * getJPanelPfade1, so they exist only after those panels were built.
   */
  private JLabel jLabelArbeitsmodus = null;
  private JLabel jLabelPaketgroesse = null;
  private JLabel jLabelDiskette = null;
  private JLabel jLabelAbrKompression = null;
  private JLabel jLabelProtokollformat = null;
  private JLabel jLabelQuellpfad = null;
  private JLabel jLabelVerschluesselt = null;
  private JLabel jLabelAusschuss = null;
  private JLabel jLabelEntschluesselt = null;
  private JLabel jLabelProtokolldatei = null;
  private JLabel jLabelSystem = null;
  private JLabel jLabelSchluesselpfad = null;
  private JLabel jLabelPruefinfo = null;

  /**
   * The radio buttons are grouped in initialize, not in their getters, so they behave as mutually
   * exclusive only after initialize has run.
   */
  private JRadioButton jRadioButtonDisketteJa = null;
  private JRadioButton jRadioButtonDisketteNein = null;
  private JRadioButton jRadioButtonKompressionJa = null;
  private JRadioButton jRadioButtonKompressionNein = null;
  private JRadioButton jRadioButtonPDF = null;
  private JRadioButton jRadioButtonXML = null;
  private JRadioButton jRadioButtonCSV = null;
  private JRadioButton jRadioButtonTXT = null;
  private JRadioButton jRadioButtonRTF = null;
  private JRadioButton jRadioButtonHTML = null;
  private JRadioButton jRadioButtonJRPrint = null;
  private JRadioButton jRadioButtonXLS = null;
  private JRadioButton jRadioButtonPrinter = null;
  private JRadioButton jRadioButtonPrinterDialog = null;
  private JRadioButton jRadioButtonKein = null;
  
  /**
   * The path fields hold the text exactly as typed. pruefeKonfiguration checks it, and
   * sichereKonfiguration passes the raw, untrimmed text to the Schalter.
   */
  private JTextField jTextFieldQuellpfad = null;
  private JTextField jTextFieldVerschluesselt = null;
  private JTextField jTextFieldAusschuss = null;
  private JTextField jTextFieldEntschluesselt = null;
  private JTextField jTextFieldProtokolldatei = null;
  private JTextField jTextFieldSystem = null;
  private JTextField jTextFieldSchluesselpfad = null;
  private JTextField jTextFieldPruefinfo = null;
  /**
   * This method initializes jTabbedPane	
   * 	
   * @return javax.swing.JTabbedPane	
   */
  private JTabbedPane getJTabbedPane() {
    // Creating the tab pane builds both tab panels and, through their getters, every widget of the
    // dialog in one pass. initialize depends on this before it fills any field.
    if (jTabbedPane == null) {
      try {
      	jTabbedPane = new JTabbedPane();
        jTabbedPane.setBounds(new Rectangle(10, 13, 412, 369));
        // Tab order is fixed: index 0 is Einstellungen and index 1 is Pfade.
        jTabbedPane.addTab("Einstellungen", null, getJPanelEinstellungen(), null);
        jTabbedPane.addTab("Pfade", null, getJPanelPfade(), null);
      } catch (Throwable e) {
      }
    }
    return jTabbedPane;
  }
  /**
   * This method initializes jPanelEinstellungen	
   * 	
   * @return javax.swing.JPanel	
   */
  private JPanel getJPanelEinstellungen() {
    if (jPanelEinstellungen == null) {
      try {
      	jPanelEinstellungen = new JPanel();
        // Null layout, so children are placed only by the bounds set in their getters. The button
        // bar is added before the content panel; the two do not overlap because the bar starts
        // below it.
        jPanelEinstellungen.setLayout(null);
        jPanelEinstellungen.add(getJPanelEinstellungen2(), null);
        jPanelEinstellungen.add(getJPanelEinstellungen1(), null);
      } catch (Throwable e) {
      }
    }
    return jPanelEinstellungen;
  }
  /**
   * This method initializes jPanelPfade	
   * 	
   * @return javax.swing.JPanel	
   */
  private JPanel getJPanelPfade() {
    if (jPanelPfade == null) {
      try {
      	jPanelPfade = new JPanel();
        jPanelPfade.setLayout(null);
        // Same structure as the Einstellungen tab: a button bar and a content panel, placed with
        // absolute bounds.
        jPanelPfade.add(getJPanelPfade2(), null);
        jPanelPfade.add(getJPanelPfade1(), null);
      } catch (Throwable e) {
      }
    }
    return jPanelPfade;
  }
  /**
   * This method initializes jComboBoxArbeitsmodus	
   * 	
   * @return javax.swing.JComboBox	
   */
  private JComboBox getJComboBoxArbeitsmodus() {
    if (jComboBoxArbeitsmodus == null) {
      try {
	      // Items are mode display names. The same string is later stored as the Arbeitsmodus
	      // setting, so the name is both what is shown and what is saved.
	      jComboBoxArbeitsmodus = new JComboBox<String>();
	      jComboBoxArbeitsmodus.setBounds(new Rectangle(143, 13, 225, 22));
	      
	      int i;
        // The mode list is fetched again on each pass. Each entry is cast to Arbeitsmodus, and its
        // index drives both the key-file check and the name that is added.
        for (i=0; i<m_Arbeitsmodi.getArbeitsmodiList().size(); i++) {
          Arbeitsmodus am = (Arbeitsmodus)m_Arbeitsmodi.getArbeitsmodiList().get(i);
          
          /** mögliche Arbeitsmodi werden hinzugefügt, wenn der Schlüssel vorhanden ist
           * oder ein Schlüsselbund verwendet wird, von dem jedoch noch nicht feststeht, ob
           * ein bestimmter Schlüssel darin enthalten ist.
           */
          if (m_Schalter.schluesseldateiExists(am.getIndex()) ||
          		m_Schalter.getSchluesselBund()!=null)
	            jComboBoxArbeitsmodus.addItem(m_Arbeitsmodi.getModusName(am.getIndex()));
	      }
	      
	      
	      // The custom renderer adds a tooltip with the full mode name, because long names may not
	      // fit the 225-pixel-wide box.
	      jComboBoxArbeitsmodus.setRenderer(new MyComboBoxRenderer());
	      
	      // The listener is attached only after all items were added, so filling the list does not
	      // trigger it. It first runs on a later selection change, such as setSelectedIndex in
	      // initialize, and by then the Pfade tab and its Pruefinfo widgets already exist.
	      jComboBoxArbeitsmodus.addItemListener(new ItemListener(){
	        public void itemStateChanged(ItemEvent e){
	          // The state is taken from the current selection rather than from the event. The
	          // DESELECTED and SELECTED events of one change therefore both lead to the same final
	          // widget state.
	          String sValueCombobox = (String)jComboBoxArbeitsmodus.getItemAt(jComboBoxArbeitsmodus.getSelectedIndex());
	          String s = m_Arbeitsmodi.getModusName(Arbeitsmodi.nABRECHNUNGSVERSCHLUESSELUNG);
	          boolean b = sValueCombobox.equals(s);
	          s = m_Arbeitsmodi.getModusName(Arbeitsmodi.nWTKVerschluesselung);
	          boolean b2 = sValueCombobox.equals(s);
	          // Compression applies to both Abrechnungsverschluesselung and WTK encryption. For
	          // example, choosing the WTK mode name gives b=false and b2=true, so compression is
	          // enabled while the Pruefinfo widgets are disabled.
	          jRadioButtonKompressionJa.setEnabled(b || b2);
	          jRadioButtonKompressionNein.setEnabled(b || b2);
	          jLabelAbrKompression.setEnabled(b || b2);
	          
	          
	          // Pruefinfo depends only on Abrechnungsverschluesselung. The text field is made
	          // read-only instead of disabled, so its text stays visible and is still validated
	          // and saved by Sichern.
	          jLabelPruefinfo.setEnabled(b);
	          jTextFieldPruefinfo.setEditable(b);
	          jButtonPruefinfo.setEnabled(b);
	        }  
	      });
      } catch (Throwable e) {}
      
    }
    return jComboBoxArbeitsmodus;
  }
  /**
   * Prüft die Eingaben, sichert die Konfiguration und aktualisiert das Hauptfenster.
   */
  private void dialogSpeichern() {
  	// When validation fails, nothing is saved and the dialog stays open. pruefeKonfiguration has
  	// already shown the matching error box.
  	if (pruefeKonfiguration()) {
  		// The mode number is captured before sichereKonfiguration overwrites it, so the comparison
  		// below can tell whether the mode changed.
  		int nOldArbeitsmodus = m_Schalter.getArbeitsModusN();
  		sichereKonfiguration();

      // jetzt m_Schalter neu initialisieren:
      Main.initVerzeichnisStruktur(m_Schalter);
      
      // Aktuelle Einstellung für Arbeitsmodus im Hauptfenster aktualisieren
      m_Arbeitsmodi.setArbeitsmodus(m_Schalter.getArbeitsModusN());
      // The parent label shows the name of the mode that m_Arbeitsmodi was switched to in the line
      // above, which takes its number from the freshly saved Schalter.
      mother.jLabelModus2.setText(m_Arbeitsmodi.getModusName());
      
      // On a mode change, the parent's status, info and input field are cleared, and starting is
      // disabled both in the button and in the menu item. The main window then no longer shows a
      // selection made under the old mode.
      if (nOldArbeitsmodus!=m_Schalter.getArbeitsModusN()) {
      	// Arbeitsmodus wurde geändert, d.h. es muss Neustart erfolgen
	      mother.jLabelStatus2.setText("-");
	      mother.jLabelInfo2.setText("-");
	      mother.jTextField.setText("");
	      mother.jButtonStarten.setEnabled(false);
	      mother.getJMenuItemStarten().setEnabled(false);
	    }

      // Hauptverzeichnis im Hauptfenster neu setzen
      mother.m_sMainInputDir = m_Arbeitsmodi.istCryptModus() ? m_Schalter.getQuelle() : m_Schalter.getVerschluesseltpfad();
      
      // The dialog is disposed only after a successful check. Because it is modal, this ends the
      // caller's setVisible call.
      dispose();
  	}
  }
  /**
   * This method initializes jButtonSichernEinstellungen	
   * 	
   * @return javax.swing.JButton	
   */
  private JButton getJButtonSichernEinstellungen() {
    if (jButtonSichernEinstellungen == null) {
      try {
	      jButtonSichernEinstellungen = new JButton();
	      jButtonSichernEinstellungen.setText("Sichern");
	      jButtonSichernEinstellungen.setBounds(new Rectangle(85, 12, 86, 25));
	      // Each tab has its own Sichern button, and both run dialogSpeichern. That method checks
	      // and saves the fields of both tabs, not only the visible one.
	      jButtonSichernEinstellungen.addActionListener(new ActionListener(){
	        public void actionPerformed(ActionEvent e){
	        	dialogSpeichern();
	        }  
	      });
      } catch (Throwable e) {
      }
    }
    return jButtonSichernEinstellungen;
  }
  /**
   * This method initializes jButtonAbbrechenEinstellungen	
   * 	
   * @return javax.swing.JButton	
   */
  private JButton getJButtonAbbrechenEinstellungen() {
    if (jButtonAbbrechenEinstellungen == null) {
      try {
      	jButtonAbbrechenEinstellungen = new JButton();
        jButtonAbbrechenEinstellungen.setText("Abbrechen");
        jButtonAbbrechenEinstellungen.setBounds(new Rectangle(206, 12, 107, 25));
        // Abbrechen only disposes the dialog. No setter on m_Schalter and no write to xcf happens,
        // so all edits in both tabs are discarded.
        jButtonAbbrechenEinstellungen.addActionListener(new ActionListener(){
          public void actionPerformed(ActionEvent e){
            dispose();
          }  
        });
      } catch (Throwable e) {
      }
    }
    return jButtonAbbrechenEinstellungen;
  }
  /**
   * This method initializes jButtonSichernPfade	
   * 	
   * @return javax.swing.JButton	
   */
  private JButton getJButtonSichernPfade() {
    if (jButtonSichernPfade == null) {
      try {
      	jButtonSichernPfade = new JButton();
        jButtonSichernPfade.setText("Sichern");
        jButtonSichernPfade.setBounds(new Rectangle(85, 12, 86, 25));
        // Same action as the Sichern button of the Einstellungen tab: the whole dialog is checked
        // and saved.
        jButtonSichernPfade.addActionListener(new ActionListener(){
          public void actionPerformed(ActionEvent e){
            dialogSpeichern();
          }  
        });
      } catch (Throwable e) {
      }
    }
    return jButtonSichernPfade;
  }
  /**
   * This method initializes jButtonAbbrechenPfade	
   * 	
   * @return javax.swing.JButton	
   */
  private JButton getJButtonAbbrechenPfade() {
    if (jButtonAbbrechenPfade == null) {
      try {
      	jButtonAbbrechenPfade = new JButton();
        jButtonAbbrechenPfade.setText("Abbrechen");
        jButtonAbbrechenPfade.setBounds(new Rectangle(206, 12, 107, 25));
        // Same action as the Abbrechen button of the Einstellungen tab: the dialog closes without
        // saving anything.
        jButtonAbbrechenPfade.addActionListener(new ActionListener(){
          public void actionPerformed(ActionEvent e){
            dispose();
          }  
        });
      } catch (Throwable e) {
      }
    }
    return jButtonAbbrechenPfade;
  }
  /**
   * This method initializes jRadioButtonDisketteJa	
   * 	
   * @return javax.swing.JRadioButton	
   */
  private JRadioButton getJRadioButtonDisketteJa() {
    // Its selection is set in initialize from the Diskette key. When ja is selected on save,
    // pruefeKonfiguration requires a package size between 1 and the floppy size.
    if (jRadioButtonDisketteJa == null) {
      try {
      	jRadioButtonDisketteJa = new JRadioButton();
        jRadioButtonDisketteJa.setText("ja");
        jRadioButtonDisketteJa.setBounds(new Rectangle(139, 86, 41, 21));
      } catch (Throwable e) {
      }
    }
    return jRadioButtonDisketteJa;
  }
  /**
   * This method initializes jRadioButtonDisketteNein	
   * 	
   * @return javax.swing.JRadioButton	
   */
  private JRadioButton getJRadioButtonDisketteNein() {
    // Selected by initialize whenever the stored Diskette value is missing or is anything other
    // than ja.
    if (jRadioButtonDisketteNein == null) {
      try {
      	jRadioButtonDisketteNein = new JRadioButton();
        jRadioButtonDisketteNein.setText("nein");
        jRadioButtonDisketteNein.setBounds(new Rectangle(189, 86, 58, 21));
      } catch (Throwable e) {
      }
    }
    return jRadioButtonDisketteNein;
  }
  /**
   * This method initializes jComboBoxPaketgroesse	
   * 	
   * @return javax.swing.JComboBox	
   */
  private JComboBox getJComboBoxPaketgroesse() {
    if (jComboBoxPaketgroesse == null) {
      try {
      	// The box is editable, so the editor text, not the selected item, is the value that
      	// initialize writes and that pruefeKonfiguration and sichereKonfiguration read. A typed
      	// number such as 5000 is allowed besides the three keywords.
      	jComboBoxPaketgroesse = new JComboBox<String>();
        jComboBoxPaketgroesse.setBounds(new Rectangle(143, 49, 178, 22));
        jComboBoxPaketgroesse.addItem("Diskette");
        jComboBoxPaketgroesse.addItem("CD");
        jComboBoxPaketgroesse.addItem("unbegrenzt");
        jComboBoxPaketgroesse.setEditable(true);
        
      } catch (Throwable e) {
      }
    }
    return jComboBoxPaketgroesse;
  }
  /**
   * This method initializes jRadioButtonPDF	
   * 	
   * @return javax.swing.JRadioButton	
   */
  private JRadioButton getJRadioButtonPDF() {
    if (jRadioButtonPDF == null) {
      try {
      	jRadioButtonPDF = new JRadioButton();
        // Size and location are set separately here, which places the button the same way
        // setBounds does for the other buttons.
        jRadioButtonPDF.setSize(new Dimension(53, 16));
        jRadioButtonPDF.setText("PDF");
        jRadioButtonPDF.setLocation(new Point(139, 158));
      } catch (Throwable e) {
      }
    }
    return jRadioButtonPDF;
  }
  /**
   * This method initializes jRadioButtonXML	
   * 	
   * @return javax.swing.JRadioButton	
   */
  private JRadioButton getJRadioButtonXML() {
    if (jRadioButtonXML == null) {
      try {
      	jRadioButtonXML = new JRadioButton();
        jRadioButtonXML.setText("XML");
        // The radio buttons form a grid with columns at x 139, 206 and 280 and rows 25 pixels
        // apart, starting at y 158.
        jRadioButtonXML.setBounds(new Rectangle(139, 183, 58, 21));
      } catch (Throwable e) {
      }
    }
    return jRadioButtonXML;
  }
  /**
   * This method initializes jRadioButtonCSV	
   * 	
   * @return javax.swing.JRadioButton	
   */
  private JRadioButton getJRadioButtonCSV() {
    if (jRadioButtonCSV == null) {
      try {
      	jRadioButtonCSV = new JRadioButton();
        jRadioButtonCSV.setText("CSV");
        jRadioButtonCSV.setBounds(new Rectangle(139, 208, 57, 21));
      } catch (Throwable e) {
      }
    }
    return jRadioButtonCSV;
  }
	/**
	 * This method initializes jPanelEinstellungen2	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelEinstellungen2() {
		if (jPanelEinstellungen2 == null) {
		  try {
			  jPanelEinstellungen2 = new JPanel();
	      jPanelEinstellungen2.setLayout(null);
	      // Button bar below the content panel. The content panel ends at y 9+268=277, so a bar
	      // starting at y 285 leaves an 8-pixel gap.
	      jPanelEinstellungen2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
	      jPanelEinstellungen2.setBounds(new Rectangle(13, 285, 382, 47));
	      jPanelEinstellungen2.add(getJButtonSichernEinstellungen(), null);
	      jPanelEinstellungen2.add(getJButtonAbbrechenEinstellungen(), null);
		  } catch (Throwable e) {
		  }
		}
		return jPanelEinstellungen2;
	}
	/**
	 * This method initializes jPanelPfade2	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelPfade2() {
		if (jPanelPfade2 == null) {
			try {
			  // Button bar of the Pfade tab, with the same position and size as on the
			  // Einstellungen tab, so switching tabs does not move the buttons.
			  jPanelPfade2 = new JPanel();
	      jPanelPfade2.setLayout(null);
	      jPanelPfade2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
	      jPanelPfade2.setBounds(new Rectangle(13, 285, 382, 47));
	      jPanelPfade2.add(getJButtonSichernPfade(), null);
	      jPanelPfade2.add(getJButtonAbbrechenPfade(), null);
	      jPanelPfade2.add(getJButtonAbbrechenPfade(), null);
	      
		  } catch (Throwable e) {
			}
		}
		return jPanelPfade2;
	}
	/**
	 * This method initializes jRadioButtonKein	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getJRadioButtonKein() {
		if (jRadioButtonKein == null) {
			try {
				jRadioButtonKein = new JRadioButton();
				// Selecting Kein stores the word Kein as report format. This differs from the null
				// that sichereKonfiguration writes when no format button is selected.
				jRadioButtonKein.setText("Kein");
				jRadioButtonKein.setBounds(new Rectangle(280, 233, 54, 21));
			} catch (Throwable e) {
			}
		}
		return jRadioButtonKein;
	}
  /**
   * This method initializes jPanelEinstellungen1	
   * 	
   * @return javax.swing.JPanel	
   */
  private JPanel getJPanelEinstellungen1() {
    if (jPanelEinstellungen1 == null) {
      try {
      	// Labels are created first because they are added directly below. The radio buttons and
      	// combo boxes come from their own getters, which may run here for the first time.
      	jLabelAbrKompression = new JLabel();
        jLabelAbrKompression.setBounds(new Rectangle(16, 122, 110, 16));
        jLabelAbrKompression.setText("Komprimierung");
      	jLabelProtokollformat = new JLabel();
        jLabelProtokollformat.setText("Protokollformat");
        jLabelProtokollformat.setBounds(new Rectangle(16, 157, 106, 16));
        jLabelDiskette = new JLabel();
        jLabelDiskette.setText("Diskette");
        jLabelDiskette.setBounds(new Rectangle(16, 86, 75, 16));
        jLabelPaketgroesse = new JLabel();
        jLabelPaketgroesse.setText("Paketgrösse");
        jLabelPaketgroesse.setBounds(new Rectangle(16, 49, 95, 16));
        jLabelArbeitsmodus = new JLabel();
        jLabelArbeitsmodus.setText("Arbeitsmodus");
        jLabelArbeitsmodus.setLocation(new Point(16, 15));
        jLabelArbeitsmodus.setSize(new Dimension(99, 16));
      	
      	jPanelEinstellungen1 = new JPanel();
        jPanelEinstellungen1.setLayout(null);
        jPanelEinstellungen1.setBounds(new Rectangle(13, 9, 382, 268));
        jPanelEinstellungen1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        jPanelEinstellungen1.add(jLabelArbeitsmodus, null);
        jPanelEinstellungen1.add(jLabelPaketgroesse, null);
        jPanelEinstellungen1.add(jLabelDiskette, null);
        jPanelEinstellungen1.add(jLabelProtokollformat, null);
        jPanelEinstellungen1.add(getJRadioButtonPrinterDialog(), null);
        jPanelEinstellungen1.add(getJRadioButtonKein(), null);
        jPanelEinstellungen1.add(getJRadioButtonCSV(), null);
        jPanelEinstellungen1.add(getJRadioButtonXML(), null);
        jPanelEinstellungen1.add(getJRadioButtonPDF(), null);
        // Building the mode combo box here reads m_Schalter and m_Arbeitsmodi. The three-argument
        // constructor stores both before initialize starts this chain.
        jPanelEinstellungen1.add(getJComboBoxArbeitsmodus(), null);
        jPanelEinstellungen1.add(getJRadioButtonDisketteJa(), null);
        jPanelEinstellungen1.add(getJRadioButtonDisketteNein(), null);
        jPanelEinstellungen1.add(getJComboBoxPaketgroesse(), null);
        jPanelEinstellungen1.add(getJRadioButtonTXT(), null);
        jPanelEinstellungen1.add(getJRadioButtonRTF(), null);
        jPanelEinstellungen1.add(getJRadioButtonHTML(), null);
        jPanelEinstellungen1.add(getJRadioButtonJRPrint(), null);
        jPanelEinstellungen1.add(getJRadioButtonXLS(), null);
        jPanelEinstellungen1.add(getJRadioButtonPrinter(), null);
        jPanelEinstellungen1.add(jLabelAbrKompression, null);
        jPanelEinstellungen1.add(getJRadioButtonKompressionJa(), null);
        jPanelEinstellungen1.add(getJRadioButtonKompressionNein(), null);

        // Initial enablement comes from the stored mode number. Later changes of the combo
        // selection recompute it in the combo box listener.
        jLabelAbrKompression.setEnabled(m_Schalter.getArbeitsModusN()==Arbeitsmodi.nABRECHNUNGSVERSCHLUESSELUNG);
      } catch (Throwable e) {
      }
    }
    return jPanelEinstellungen1;
  }
	/**
	 * This method initializes jRadioButtonPrinterDialog	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getJRadioButtonPrinterDialog() {
		if (jRadioButtonPrinterDialog == null) {
			try {
				jRadioButtonPrinterDialog = new JRadioButton();
				// The caption equals the format word PRINTER_DIALOG, which sichereKonfiguration
				// stores and initialize matches for this button.
				jRadioButtonPrinterDialog.setText("PRINTER_DIALOG");
				jRadioButtonPrinterDialog.setBounds(new Rectangle(139, 233, 133, 24));
			} catch (Throwable e) {
			}
		}
		return jRadioButtonPrinterDialog;
	}
	/**
	 * This method initializes jRadioButtonTXT	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getJRadioButtonTXT() {
		if (jRadioButtonTXT == null) {
			try {
				jRadioButtonTXT = new JRadioButton();
				jRadioButtonTXT.setBounds(new Rectangle(206, 158, 60, 21));
				// Shown as TEXT, which is also the stored format word. TXT appears only in the
				// field name.
				jRadioButtonTXT.setText("TEXT");
			} catch (Throwable e) {
			}
		}
		return jRadioButtonTXT;
	}
	/**
	 * This method initializes jRadioButtonRTF	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getJRadioButtonRTF() {
		if (jRadioButtonRTF == null) {
			try {
				jRadioButtonRTF = new JRadioButton();
				// The caption RTF equals the stored format word, as it does for the other format
				// buttons.
				jRadioButtonRTF.setBounds(new Rectangle(280, 158, 50, 21));
				jRadioButtonRTF.setText("RTF");
			} catch (Throwable e) {
			}
		}
		return jRadioButtonRTF;
	}
	/**
	 * This method initializes jRadioButtonHTML	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getJRadioButtonHTML() {
		if (jRadioButtonHTML == null) {
			try {
				jRadioButtonHTML = new JRadioButton();
				jRadioButtonHTML.setBounds(new Rectangle(206, 183, 70, 21));
				jRadioButtonHTML.setText("HTML");
			} catch (Throwable e) {
			}
		}
		return jRadioButtonHTML;
	}
	/**
	 * This method initializes jRadioButtonJRPrint	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getJRadioButtonJRPrint() {
		if (jRadioButtonJRPrint == null) {
			try {
				jRadioButtonJRPrint = new JRadioButton();
				jRadioButtonJRPrint.setBounds(new Rectangle(280, 183, 76, 21));
				jRadioButtonJRPrint.setText("JRPRINT");
			} catch (Throwable e) {
			}
		}
		return jRadioButtonJRPrint;
	}
	/**
	 * This method initializes jRadioButtonXLS	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getJRadioButtonXLS() {
		if (jRadioButtonXLS == null) {
			try {
				jRadioButtonXLS = new JRadioButton();
				jRadioButtonXLS.setBounds(new Rectangle(206, 208, 58, 21));
				jRadioButtonXLS.setText("XLS");
			} catch (Throwable e) {
			}
		}
		return jRadioButtonXLS;
	}
	/**
	 * This method initializes jRadioButtonPrinter	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getJRadioButtonPrinter() {
		if (jRadioButtonPrinter == null) {
			try {
				jRadioButtonPrinter = new JRadioButton();
				jRadioButtonPrinter.setBounds(new Rectangle(280, 208, 82, 21));
				jRadioButtonPrinter.setText("PRINTER");
			} catch (Throwable e) {
			}
		}
		return jRadioButtonPrinter;
	}
	/**
	 * This method initializes jPanelPfade1	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelPfade1() {
		if (jPanelPfade1 == null) {
			try {
				// The rows of this tab are 30 pixels apart starting at y 19: Quellpfad 19,
				// Verschluesselt 49, Ausschuss 79, Entschluesselt 109, Schluesselpfad 139,
				// Protokolldatei 169, System 199 and Pruefinfo 229.
				jLabelPruefinfo = new JLabel();
				jLabelPruefinfo.setBounds(new Rectangle(19, 229, 98, 20));
				jLabelPruefinfo.setText("Prüfinfo");
				jLabelSchluesselpfad = new JLabel();
				jLabelSchluesselpfad.setBounds(new Rectangle(19, 139, 98, 20));
				jLabelSchluesselpfad.setText("Schlüsselpfad");
				jLabelSystem = new JLabel();
				jLabelSystem.setBounds(new Rectangle(19, 199, 98, 20));
				jLabelSystem.setText("System");
				jLabelProtokolldatei = new JLabel();
				jLabelProtokolldatei.setBounds(new Rectangle(19, 169, 98, 20));
				jLabelProtokolldatei.setText("Protokolldatei");
				jLabelEntschluesselt = new JLabel();
				jLabelEntschluesselt.setBounds(new Rectangle(19, 109, 98, 20));
				jLabelEntschluesselt.setText("Entschlüsselt");
				jLabelAusschuss = new JLabel();
				jLabelAusschuss.setBounds(new Rectangle(19, 79, 98, 20));
				jLabelAusschuss.setText("Ausschuss");
				jLabelVerschluesselt = new JLabel();
				jLabelVerschluesselt.setBounds(new Rectangle(19, 49, 98, 20));
				jLabelVerschluesselt.setText("Verschlüsselt");
				jLabelQuellpfad = new JLabel();
				jLabelQuellpfad.setBounds(new Rectangle(19, 19, 98, 20));
				jLabelQuellpfad.setText("Quellpfad");
        // The content panel has the same bounds as the one on the Einstellungen tab, so both tabs
        // share the same frame.
        jPanelPfade1 = new JPanel();
        jPanelPfade1.setLayout(null);
        jPanelPfade1.setBounds(new Rectangle(13, 9, 382, 268));
        jPanelPfade1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        jPanelPfade1.add(jLabelQuellpfad, null);
        jPanelPfade1.add(jLabelVerschluesselt, null);
        jPanelPfade1.add(jLabelAusschuss, null);
        jPanelPfade1.add(jLabelEntschluesselt, null);
        // Each text field sits at x 130, one pixel above its label row, and its ... button sits at
        // x 341 on the same row.
        jPanelPfade1.add(getJTextFieldQuelle(), null);
        jPanelPfade1.add(getJTextFieldVerschluesselt(), null);
        jPanelPfade1.add(getJTextFieldAusschuss(), null);
        jPanelPfade1.add(getJTextFieldEntschluesselt(), null);
        jPanelPfade1.add(getJButtonQuellpfad(), null);
        jPanelPfade1.add(getJButtonVerschluesselt(), null);
        jPanelPfade1.add(getJButtonAusschuss(), null);
        jPanelPfade1.add(getJButtonEntschluesselt(), null);
        jPanelPfade1.add(jLabelProtokolldatei, null);
        jPanelPfade1.add(getJTextFieldProtokolldatei(), null);
        jPanelPfade1.add(jLabelSystem, null);
        jPanelPfade1.add(getJTextFieldSystem(), null);
        jPanelPfade1.add(getJButtonProtokolldatei(), null);
        jPanelPfade1.add(getJButtonSystem(), null);
        jPanelPfade1.add(jLabelSchluesselpfad, null);
        jPanelPfade1.add(getJTextFieldSchluesselpfad(), null);
        jPanelPfade1.add(getJButtonSchluesselpfad(), null);
        
        // Pruefinfo is added last; its visual place is set by its bounds at row y 229.
        jPanelPfade1.add(jLabelPruefinfo, null);
        jPanelPfade1.add(getJTextFieldPruefinfo(), null);
        jPanelPfade1.add(getJButtonPruefinfo(), null);
        
        // Pruefinfo starts editable only in Abrechnungsverschluesselung mode. The button is set
        // the same way in getJButtonPruefinfo, and the combo box listener updates all three
        // widgets later.
        boolean b = m_Schalter.getArbeitsModusN()==Arbeitsmodi.nABRECHNUNGSVERSCHLUESSELUNG;
        jLabelPruefinfo.setEnabled(b);
        jTextFieldPruefinfo.setEditable(b);
			} catch (Throwable e) {
			}
		}
		return jPanelPfade1;
	}
	/**
	 * This method initializes jTextFieldQuelle	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextFieldQuelle() {
		if (jTextFieldQuellpfad == null) {
			try {
				jTextFieldQuellpfad = new JTextField();
				jTextFieldQuellpfad.setBounds(new Rectangle(130, 18, 200, 20));
			} catch (Throwable e) {
			}
		}
		return jTextFieldQuellpfad;
	}
	/**
	 * This method initializes jTextFieldVerschluesselt	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextFieldVerschluesselt() {
		if (jTextFieldVerschluesselt == null) {
			try {
				jTextFieldVerschluesselt = new JTextField();
				jTextFieldVerschluesselt.setBounds(new Rectangle(130, 48, 200, 20));
			} catch (Throwable e) {
			}
		}
		return jTextFieldVerschluesselt;
	}
	/**
	 * This method initializes jTextFieldAusschuss	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextFieldAusschuss() {
		if (jTextFieldAusschuss == null) {
			try {
				jTextFieldAusschuss = new JTextField();
				jTextFieldAusschuss.setBounds(new Rectangle(130, 78, 200, 20));
			} catch (Throwable e) {
			}
		}
		return jTextFieldAusschuss;
	}
	/**
	 * This method initializes jTextFieldEntschluesselt	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextFieldEntschluesselt() {
		if (jTextFieldEntschluesselt == null) {
			try {
				jTextFieldEntschluesselt = new JTextField();
				jTextFieldEntschluesselt.setBounds(new Rectangle(130, 108, 200, 20));
			} catch (Throwable e) {
			}
		}
		return jTextFieldEntschluesselt;
	}
	/**
	 * This method initializes jButtonQuellpfad	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonQuellpfad() {
		if (jButtonQuellpfad == null) {
			try {
				jButtonQuellpfad = new JButton();
				jButtonQuellpfad.setBounds(new Rectangle(341, 18, 23, 19));
				jButtonQuellpfad.setText("...");
				
	      // The ... button writes the absolute path of a chosen directory into the source field.
	      // The value is still checked by pruefeKonfiguration on save.
	      jButtonQuellpfad.addActionListener(new ActionListener(){
	        public void actionPerformed(ActionEvent e){
	        	dirSelection(jTextFieldQuellpfad);
	        }  
	      });
			} catch (Throwable e) {
			}
		}
		return jButtonQuellpfad;
	}
	/**
	 * This method initializes jButtonVerschluesselt	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonVerschluesselt() {
		if (jButtonVerschluesselt == null) {
			try {
				jButtonVerschluesselt = new JButton();
				jButtonVerschluesselt.setBounds(new Rectangle(341, 48, 23, 19));
				jButtonVerschluesselt.setText("...");
	      // The encrypted-files path is also chosen as a directory.
	      jButtonVerschluesselt.addActionListener(new ActionListener(){
	        public void actionPerformed(ActionEvent e){
	        	dirSelection(jTextFieldVerschluesselt);
	        }  
	      });
			} catch (Throwable e) {
			}
		}
		return jButtonVerschluesselt;
	}
	/**
	 * This method initializes jButtonAusschuss	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonAusschuss() {
		if (jButtonAusschuss == null) {
			try {
				jButtonAusschuss = new JButton();
				jButtonAusschuss.setBounds(new Rectangle(341, 78, 23, 19));
				jButtonAusschuss.setText("...");
	      // The reject path is chosen as a directory as well.
	      jButtonAusschuss.addActionListener(new ActionListener(){
	        public void actionPerformed(ActionEvent e){
	        	dirSelection(jTextFieldAusschuss);
	        }  
	      });
			} catch (Throwable e) {
			}
		}
		return jButtonAusschuss;
	}
	/**
	 * This method initializes jButtonEntschluesselt	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonEntschluesselt() {
		if (jButtonEntschluesselt == null) {
			try {
				jButtonEntschluesselt = new JButton();
				jButtonEntschluesselt.setBounds(new Rectangle(341, 108, 23, 19));
				jButtonEntschluesselt.setText("...");
	      jButtonEntschluesselt.addActionListener(new ActionListener(){
	        public void actionPerformed(ActionEvent e){
	        	dirSelection(jTextFieldEntschluesselt);
	        }  
	      });
			} catch (Throwable e) {
			}
		}
		return jButtonEntschluesselt;
	}
	/**
	 * This method initializes jTextFieldProtokolldatei	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextFieldProtokolldatei() {
		if (jTextFieldProtokolldatei == null) {
			try {
				jTextFieldProtokolldatei = new JTextField();
				jTextFieldProtokolldatei.setBounds(new Rectangle(130, 168, 200, 20));
				
	      jButtonProtokolldatei.addActionListener(new ActionListener(){
	        public void actionPerformed(ActionEvent e){
	        	fileSelection(jTextFieldProtokolldatei);
	        }  
	      });
			} catch (Throwable e) {
			}
		}
		return jTextFieldProtokolldatei;
	}
	/**
	 * This method initializes jTextFieldSystem	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextFieldSystem() {
		if (jTextFieldSystem == null) {
			try {
				jTextFieldSystem = new JTextField();
				jTextFieldSystem.setBounds(new Rectangle(130, 198, 200, 20));
			} catch (Throwable e) {
			}
		}
		return jTextFieldSystem;
	}
	/**
	 * This method initializes jButtonProtokolldatei	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonProtokolldatei() {
		if (jButtonProtokolldatei == null) {
			try {
				jButtonProtokolldatei = new JButton();
				jButtonProtokolldatei.setBounds(new Rectangle(341, 168, 23, 19));
				jButtonProtokolldatei.setText("...");
	      // A file is chosen here, not a directory, because the log setting names a file that
	      // pruefeKonfiguration checks with Tool.fileAccessable.
	      jButtonProtokolldatei.addActionListener(new ActionListener(){
	        public void actionPerformed(ActionEvent e){
	        	fileSelection(jTextFieldProtokolldatei);
	        }  
	      });
			} catch (Throwable e) {
			}
		}
		return jButtonProtokolldatei;
	}
	/**
	 * This method initializes jButtonSystem	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonSystem() {
		if (jButtonSystem == null) {
			try {
				jButtonSystem = new JButton();
				jButtonSystem.setBounds(new Rectangle(341, 198, 23, 19));
				jButtonSystem.setText("...");
	      // The system path is chosen as a directory. It may stay blank, and a blank value is
	      // saved as System.
	      jButtonSystem.addActionListener(new ActionListener(){
	        public void actionPerformed(ActionEvent e){
	        	dirSelection(jTextFieldSystem);
	        }  
	      });
			} catch (Throwable e) {
			}
		}
		return jButtonSystem;
	}
	/**
	 * This method initializes jTextFieldSchluesselpfad	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextFieldSchluesselpfad() {
		if (jTextFieldSchluesselpfad == null) {
			try {
				jTextFieldSchluesselpfad = new JTextField();
				jTextFieldSchluesselpfad.setBounds(new Rectangle(130, 138, 200, 20));
			} catch (Throwable e) {
			}
		}
		return jTextFieldSchluesselpfad;
	}
	/**
	 * This method initializes jButtonSchluesselpfad	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonSchluesselpfad() {
		if (jButtonSchluesselpfad == null) {
			try {
				jButtonSchluesselpfad = new JButton();
				jButtonSchluesselpfad.setBounds(new Rectangle(341, 138, 23, 19));
				jButtonSchluesselpfad.setText("...");
	      // The key path is chosen as a directory and is required by pruefeKonfiguration.
	      jButtonSchluesselpfad.addActionListener(new ActionListener(){
	        public void actionPerformed(ActionEvent e){
	        	dirSelection(jTextFieldSchluesselpfad);
	        }  
	      });
			} catch (Throwable e) {
			}
		}
		return jButtonSchluesselpfad;
	}
  /**
   * This is the default constructor
   */
  public XKMGUIOptionen() {
    super();
    initialize();
  }
  
  /**
   * Modal to the main window. The caller blocks in setVisible until the dialog is disposed. The
   * three references are stored before initialize because the widget getters read them.
   */
  public XKMGUIOptionen(XKMGUI parent, Schalter schalter, Arbeitsmodi arbeitsmodi) {
    super(parent, true);
  	mother = parent;
    m_Schalter = schalter;
    m_Arbeitsmodi = arbeitsmodi;
    initialize();
  }

  /**
   * This method initializes jContentPane	
   * 	
   * @return javax.swing.JPanel	
   */
  private JPanel getJContentPane() {
    // The content pane uses a null layout and holds only the tabbed pane, at its fixed bounds.
    if (jContentPane == null) {
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.add(getJTabbedPane(), null);
    }
    return jContentPane;
  }
  
  /**
   * Builds the widget tree first through setContentPane and only then fills it. The filling steps
   * dereference fields that exist only after the tree is built, so this order must be kept.
   */
  private void initialize() {
    this.setSize(441, 421);
    this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    this.setTitle("XKM-Konfiguration");
    this.setResizable(false);
    // Tool.centerDialog runs after the fixed location, so any position it sets replaces the one
    // given here.
    this.setLocation(new Point(405, 165));
    Tool.centerDialog(this, 100, 5);
    // This single call triggers all lazy getters, through getJContentPane, getJTabbedPane and both
    // tab panels.
    this.setContentPane(getJContentPane());
    
    // Each path field shows the stored value for its key in xcf as it is, without any check.
    jTextFieldQuellpfad.setText(m_Schalter.xcf.getSchalter("Quelle"));
    jTextFieldVerschluesselt.setText(m_Schalter.xcf.getSchalter("Verschluesselt"));
    jTextFieldAusschuss.setText(m_Schalter.xcf.getSchalter("Ausschuss"));
    jTextFieldEntschluesselt.setText(m_Schalter.xcf.getSchalter("Entschluesselt"));
    jTextFieldSchluesselpfad.setText(m_Schalter.xcf.getSchalter("Schluesselpfad"));
    jTextFieldProtokolldatei.setText(m_Schalter.xcf.getSchalter("Protokolldatei"));
    jTextFieldSystem.setText(m_Schalter.xcf.getSchalter("System"));

    // Only a stored value equal to ja, ignoring case, selects ja. A missing key or any other value
    // selects nein.
    if ((m_Schalter.xcf.getSchalter("Diskette")!= null) &&
    		(m_Schalter.xcf.getSchalter("Diskette").equalsIgnoreCase("ja")))
    	jRadioButtonDisketteJa.setSelected(true);
    else
    	jRadioButtonDisketteNein.setSelected(true);
    
    // The group is formed after the initial selection. Since only one of the two buttons was
    // selected, grouping keeps that choice.
    ButtonGroup g = new ButtonGroup();
    g.add(jRadioButtonDisketteJa);
    g.add(jRadioButtonDisketteNein);

    // Compression follows the same rule under the key abrechnungskomprimierung: only ja, ignoring
    // case, selects ja.
    if (m_Schalter.xcf.getSchalter("abrechnungskomprimierung")!= null &&
    		m_Schalter.xcf.getSchalter("abrechnungskomprimierung").equalsIgnoreCase("ja"))
        	jRadioButtonKompressionJa.setSelected(true);
    else
        	jRadioButtonKompressionNein.setSelected(true);
        
    ButtonGroup g3 = new ButtonGroup();
    g3.add(jRadioButtonKompressionJa);
    g3.add(jRadioButtonKompressionNein);
    
    // All eleven report format buttons share one group, so at most one of them is selected at a
    // time.
    ButtonGroup g2 = new ButtonGroup();
    g2.add(jRadioButtonPDF);
    g2.add(jRadioButtonXLS);
    g2.add(jRadioButtonTXT);
    g2.add(jRadioButtonHTML);
    g2.add(jRadioButtonXML);
    g2.add(jRadioButtonJRPrint);
    g2.add(jRadioButtonCSV);
    g2.add(jRadioButtonRTF);
    g2.add(jRadioButtonPrinter);
    g2.add(jRadioButtonPrinterDialog);
    g2.add(jRadioButtonKein);
    
    // The format comes from m_Schalter, not from xcf, and is matched ignoring case. A null or
    // unknown value leaves no button selected, and a later save then stores null as format.
    if (m_Schalter.getProtokollFormat() != null){
	    if (m_Schalter.getProtokollFormat().equalsIgnoreCase("PDF"))
	    	jRadioButtonPDF.setSelected(true);
	    else if (m_Schalter.getProtokollFormat().equalsIgnoreCase("TEXT"))
	    	jRadioButtonTXT.setSelected(true);
	    else if (m_Schalter.getProtokollFormat().equalsIgnoreCase("XLS"))
	    	jRadioButtonXLS.setSelected(true);
	    else if (m_Schalter.getProtokollFormat().equalsIgnoreCase("HTML"))
	    	jRadioButtonHTML.setSelected(true);
	    else if (m_Schalter.getProtokollFormat().equalsIgnoreCase("XML"))
	    	jRadioButtonXML.setSelected(true);
	    else if (m_Schalter.getProtokollFormat().equalsIgnoreCase("JRPRINT"))
	    	jRadioButtonJRPrint.setSelected(true);
	    else if (m_Schalter.getProtokollFormat().equalsIgnoreCase("CSV"))
	    	jRadioButtonCSV.setSelected(true);
	    else if (m_Schalter.getProtokollFormat().equalsIgnoreCase("RTF"))
	    	jRadioButtonRTF.setSelected(true);
	    else if (m_Schalter.getProtokollFormat().equalsIgnoreCase("PRINTER"))
	    	jRadioButtonPrinter.setSelected(true);
	    else if (m_Schalter.getProtokollFormat().equalsIgnoreCase("PRINTER_DIALOG"))
	    	jRadioButtonPrinterDialog.setSelected(true);
	    else if (m_Schalter.getProtokollFormat().equalsIgnoreCase("Kein"))
	    	jRadioButtonKein.setSelected(true);
	  }
    
    // Arbeitsmodus einstellen
    String sValue = m_Schalter.xcf.getSchalter("Arbeitsmodus");
    
    // The stored mode name is compared with each item, ignoring case, and the last matching item
    // wins. With no match, the combo keeps the first item, which addItem selected when the list
    // was filled.
    for (int i=0; i<jComboBoxArbeitsmodus.getItemCount(); i++){
      String s = (String)jComboBoxArbeitsmodus.getItemAt(i);
      if (sValue.equalsIgnoreCase(s))
      	jComboBoxArbeitsmodus.setSelectedIndex(i);
    }

    // Paketgrösse einstellen:
    sValue = m_Schalter.xcf.getSchalter("Paketgroesse");
    // Keywords are written in their canonical spelling, so for example cd becomes CD. A missing
    // value shows unbegrenzt, and any other value such as 5000 is shown as stored and checked only
    // on save.
    if (sValue == null)
    	((JTextField)jComboBoxPaketgroesse.getEditor().getEditorComponent()).setText("unbegrenzt");
    else if (sValue.equalsIgnoreCase("Diskette"))
    	((JTextField)jComboBoxPaketgroesse.getEditor().getEditorComponent()).setText("Diskette");
    else if (sValue.equalsIgnoreCase("CD"))
    	((JTextField)jComboBoxPaketgroesse.getEditor().getEditorComponent()).setText("CD");
    else if (sValue.equalsIgnoreCase("unbegrenzt"))
    	((JTextField)jComboBoxPaketgroesse.getEditor().getEditorComponent()).setText("unbegrenzt");
    else
	    ((JTextField)jComboBoxPaketgroesse.getEditor().getEditorComponent()).setText(sValue);
    
    // The Pruefinfo text is filled last. Its editability was already set from the mode when the
    // Pfade tab was built.
    jTextFieldPruefinfo.setText(m_Schalter.xcf.getSchalter("Pruefinfo"));
  }
  /**
   * This method initializes jTextFieldPruefinfo	
   * 	
   * @return javax.swing.JTextField	
   */
  private JTextField getJTextFieldPruefinfo() {
    if (jTextFieldPruefinfo == null) {
      try {
      	jTextFieldPruefinfo = new JTextField();
        jTextFieldPruefinfo.setBounds(new Rectangle(130, 228, 200, 20));

      } catch (Throwable e) {
      }
    }
    return jTextFieldPruefinfo;
  }
	/**
	 * This method initializes jButtonPruefinfo	
	 * 	
	 * @return javax.swing.JButton	
	 */
  private JButton getJButtonPruefinfo() {
  	if (jButtonPruefinfo == null) {
  		try {
  			jButtonPruefinfo = new JButton();
  			jButtonPruefinfo.setBounds(new Rectangle(341, 228, 23, 19));
  			jButtonPruefinfo.setText("...");
  			// Starts enabled only in Abrechnungsverschluesselung mode; afterwards the combo box
  			// listener keeps it in step with the selected mode.
  			jButtonPruefinfo.setEnabled(m_Schalter.getArbeitsModusN()==Arbeitsmodi.nABRECHNUNGSVERSCHLUESSELUNG);
  			jButtonPruefinfo.addActionListener(new ActionListener(){
          public void actionPerformed(ActionEvent e){
          	// A file is chosen here because pruefeKonfiguration later requires Pruefinfo, when
          	// given, to name an existing regular file.
          	fileSelection(jTextFieldPruefinfo);
          }  
        });
  		} catch (Throwable e) {
  		}
  	}
  	return jButtonPruefinfo;
  }
	/**
	 * This method initializes jRadioButtonKompressionJa	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getJRadioButtonKompressionJa() {
		if (jRadioButtonKompressionJa == null) {
			try {
				jRadioButtonKompressionJa = new JRadioButton();
				jRadioButtonKompressionJa.setBounds(new Rectangle(139, 121, 41, 21));
				jRadioButtonKompressionJa.setText("ja");
				// Starts enabled only in Abrechnungsverschluesselung mode; the combo box listener
				// also enables it for WTK encryption.
				jRadioButtonKompressionJa.setEnabled(m_Schalter.getArbeitsModusN()==Arbeitsmodi.nABRECHNUNGSVERSCHLUESSELUNG);
			} catch (Throwable e) {
			}
		}
		return jRadioButtonKompressionJa;
	}
	/**
	 * This method initializes jRadioButtonKompressionNein	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getJRadioButtonKompressionNein() {
		if (jRadioButtonKompressionNein == null) {
			try {
				jRadioButtonKompressionNein = new JRadioButton();
				jRadioButtonKompressionNein.setBounds(new Rectangle(189, 121, 59, 21));
				jRadioButtonKompressionNein.setText("nein");
				// Enabled by the same rule as the ja button, so both compression choices are
				// always switched together.
				jRadioButtonKompressionNein.setEnabled(m_Schalter.getArbeitsModusN()==Arbeitsmodi.nABRECHNUNGSVERSCHLUESSELUNG);
			} catch (Throwable e) {
			}
		}
		return jRadioButtonKompressionNein;
	}

	/**
	 * Opens the dialog through the no-argument constructor, without a parent window, Schalter or
	 * mode list.
	 */
	public static void main(String[] args){
	  XKMGUIOptionen xpTabDemo = new XKMGUIOptionen();
	  xpTabDemo.setVisible(true);
	}

	
	
	
  /**
   * Opens a file chooser in the working directory and writes the absolute path of the approved
   * directory into the given field. Cancelling or closing the chooser leaves the field unchanged.
   */
  private void dirSelection(JTextField jTextField){
  	JFileChooser fc = new JFileChooser(".");
  	fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
  	// The filter lists only directories, matching the DIRECTORIES_ONLY selection mode.
  	fc.setFileFilter(new FileFilter(){
  		public boolean accept(File f){
        if (f.isDirectory())
          return true;
        else 
          return false;
  		}
  		public String getDescription(){
        return null;
  		}
  	});
    //Show it.
    int returnVal = fc.showOpenDialog(null);
    //Process the results.
    if (returnVal == JFileChooser.APPROVE_OPTION){
    	jTextField.setText(fc.getSelectedFile().getAbsolutePath());
    }
  }
  /**
   * Same flow as dirSelection, but only a file can be approved and written into the field.
   */
  private void fileSelection(JTextField jTextField){
  	JFileChooser fc = new JFileChooser(".");
  	fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
  	fc.setFileFilter(new FileFilter(){
  		// Directories are accepted by the filter so the user can move through folders. FILES_ONLY
  		// still keeps a directory from being returned as the result.
  		public boolean accept(File f){
        if (f.isDirectory() || f.isFile())
          return true;
        else 
          return false;
  		}
  		public String getDescription(){
        return null;
  		}
  	});
    //Show it.
    int returnVal = fc.showOpenDialog(null);
    //Process the results.
    if (returnVal == JFileChooser.APPROVE_OPTION){
    	jTextField.setText(fc.getSelectedFile().getAbsolutePath());
    }
  }

  ///////////////////////////////////////////////////////////////////////////
  // class MyComboBoxRenderer
  ///////////////////////////////////////////////////////////////////////////
  /** Der ComboBoxRenderer stellt den Inhalt der ComboBox dar. Wenn ein
   * Listenelement selektiert ist, wird eine Tooltip ueber der ComboBox
   * angezeigt, die den gesamten String zur Anzeige bringt. Dies ist
   * deswegen notwendig, weil der angezeigte String u.U. laenger als die
   * Breite des Felds ist und somit nicht vollstaendig angezeigt wird.
   */
  class MyComboBoxRenderer
    extends BasicComboBoxRenderer{
    //-----------------------------------------------------------------------
    // konstruktor
    //-----------------------------------------------------------------------
    public MyComboBoxRenderer() {
      super();
    }
    //-----------------------------------------------------------------------
    // getListCellRendererComponent
    //-----------------------------------------------------------------------
    public Component getListCellRendererComponent(JList list,
    Object value,
    int index,
    boolean isSelected,
    boolean cellHasFocus){
      // Only a selected entry with index 0 or more sets the tooltip. Index -1 is the call that
      // paints the closed combo box itself, so it never changes the tooltip.
      if (isSelected){
        setBackground(list.getSelectionBackground());
        setForeground(list.getSelectionForeground());
        if (-1<index){
          // The tooltip is set on the popup list, not on the combo box, and it keeps the last
          // selected full name until another entry is selected.
          list.setToolTipText(value.toString());
        }
      }
      else{
        setBackground(list.getBackground());
        setForeground(list.getForeground());
      }
      setFont(list.getFont());
      // A null value is shown as empty text instead of calling toString on it.
      setText((value == null) ? "" : value.toString());
      return this;
    }
  }
  
  /** Überprüft ob das übergebene Verzeichnis existiert.
   * 
   * @param verzeichnisName Verzeichnis welches überprüft wird
   * 
   * @return true - wenn das Verzeichnis vorhanden ist, ansonsten false
   */
  private boolean pruefeVerzeichnis (String verzeichnisName){
  	// null is rejected before any File object is built.
  	if (verzeichnisName==null)
  		return false;

  	// A floppy path is accepted as given, without checking that it names an existing directory.
  	if (Tool.isFloppy(verzeichnisName))
  		// ist Floppy -> also ok
  		return true;

  	try {
  		File file = new File(verzeichnisName);
  		// Anything that is not an existing directory is rejected, including a regular file with
  		// that name.
  		if (!file.isDirectory())
  			return false;
  	} catch (Exception e) {
  		// An exception while building or testing the path counts as an invalid directory.
  		return false;
  	}

  	return true;
  }
  
  /** Überprüft ob die übergebene Datei existiert.
   * 
   * @param dateiName Datei welche überprüft wird
   * 
   * @return true - wenn die Datei vorhanden ist, ansonsten false
   */
  private boolean pruefeDatei (String dateiName){
  	// Unlike pruefeVerzeichnis, there is no floppy shortcut here: the name must denote an existing
  	// regular file.
  	if (dateiName==null)
  		return false;

  	try {
  		File file = new File(dateiName);
  		if (!file.isFile())
  			return false;
  	} catch (Exception e) {
  		return false;
  	}

  	return true;
  }
  
  /** Überprüft die gerade selektierte Konfiguration
   * 
   * @return true, wenn die Konfiguration hinsichtlich der Pfade zulässig ist
   */
  private boolean pruefeKonfiguration(){

  	// The checks run in a fixed order and stop at the first failure, which shows exactly one error
  	// box. The five core directories are required, while Protokolldatei and System are checked
  	// only when they are not blank.
  	if (!pruefeVerzeichnis(jTextFieldQuellpfad.getText())){
      JOptionPane.showConfirmDialog(this, "Angabe zu Quellpfad unzulässig",
      		"Kryptomodul", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
      return false;
  	}

  	if (!pruefeVerzeichnis(jTextFieldVerschluesselt.getText())){
      JOptionPane.showConfirmDialog(this, "Angabe zu Pfad 'verschluesselt' unzulässig",
      		"Kryptomodul", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
      return false;
  	}

  	if (!pruefeVerzeichnis(jTextFieldAusschuss.getText())){
      JOptionPane.showConfirmDialog(this, "Angabe zu Pfad 'ausschuss' unzulässig",
      		"Kryptomodul", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
      return false;
  	}

  	if (!pruefeVerzeichnis(jTextFieldEntschluesselt.getText())){
      JOptionPane.showConfirmDialog(this, "Angabe zu Pfad 'entschluesselt' unzulässig",
      		"Kryptomodul", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
      return false;
  	}

  	if (!pruefeVerzeichnis(jTextFieldSchluesselpfad.getText())){
      JOptionPane.showConfirmDialog(this, "Angabe zu Pfad 'schluesselpfad' unzulässig",
      		"Kryptomodul", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
      return false;
  	}
  	
  	// The log file is checked on its trimmed text through Tool.fileAccessable, while the directory
  	// fields are passed as raw text.
  	if (jTextFieldProtokolldatei.getText().trim().length()>0 && !Tool.fileAccessable(jTextFieldProtokolldatei.getText().trim())){
      JOptionPane.showConfirmDialog(this, "Angabe zu 'Protokolldatei' unzulässig",
      		"Kryptomodul", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
      return false;
  	}

  	// A blank system path is allowed here; sichereKonfiguration then stores System in its place.
  	if (jTextFieldSystem.getText().trim().length()>0 && !pruefeVerzeichnis(jTextFieldSystem.getText())){
      JOptionPane.showConfirmDialog(this, "Angabe zu Pfad 'system' unzulässig",
      		"Kryptomodul", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
      return false;
  	}
  	
    // Angabe zu Paketgroesse kontrollieren -----------------------------------
  	
  	String sPaketgroesse = ((JTextField)jComboBoxPaketgroesse.
  			getEditor().
  			getEditorComponent()).
  			getText();

    // A blank package size is allowed, and a keyword passes. Anything else must parse as an int of
    // at least 1000: for example, 999 gets the minimum message and 2000 passes this block.
    if (sPaketgroesse!=null && sPaketgroesse.trim().length()>0) {
      sPaketgroesse = sPaketgroesse.trim();
      if (!sPaketgroesse.equalsIgnoreCase("Diskette")&&
      		!sPaketgroesse.equalsIgnoreCase("CD")&&
      		!sPaketgroesse.equalsIgnoreCase("unbegrenzt")) {
      	// parseInt below runs only when Tool.isParsableToInt accepted the text. Otherwise the
      	// error is shown and the method returns first.
      	if (!Tool.isParsableToInt(sPaketgroesse)) {
          JOptionPane.showConfirmDialog(this, "Ungültiger Wert für Paketgroesse",
          		"Kryptomodul", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
      		return false;
      	}
      	if (Integer.parseInt(sPaketgroesse.trim()) < 1000) {
          JOptionPane.showConfirmDialog(this, "Mindestwert für Paketgroesse ist 1000",
          		"Kryptomodul", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
      		return false;
      	}
      }
    }
    
    /** Prüfung auf Diskette */
	  if (jRadioButtonDisketteJa.isSelected()){
  		// With floppy mode on, the size is turned into a number: Diskette maps to
  		// Main.cFLOPPYSIZE, CD to Main.cCDROMSIZE, blank and unbegrenzt to 0, and any other text
  		// to its parsed value.
  		int nPaketgroesse = 0;
  		if (sPaketgroesse==null || sPaketgroesse.trim().length()==0){
  			nPaketgroesse = 0;
  		}
  		else{
	  		// Any text reaching the final parseInt was already accepted by the numeric check
	  		// above, because otherwise the method would have returned.
	  		if (sPaketgroesse.trim().equalsIgnoreCase("Diskette"))
	  			nPaketgroesse = Main.cFLOPPYSIZE;
	  		else if (sPaketgroesse.trim().equalsIgnoreCase("CD"))
	  			nPaketgroesse = Main.cCDROMSIZE;
	  		else if (sPaketgroesse.trim().equalsIgnoreCase("unbegrenzt"))
	  			nPaketgroesse = 0;
	  		else
	  			nPaketgroesse = Integer.parseInt(sPaketgroesse.trim());
  		}

  		// Zero, meaning no limit, and any size above the floppy size are refused. For example,
  		// blank or unbegrenzt gives 0 and fails, while Diskette gives exactly cFLOPPYSIZE and
  		// passes.
  		if (nPaketgroesse>Main.cFLOPPYSIZE || nPaketgroesse==0){
        JOptionPane.showConfirmDialog(this, "Im Diskettenbetrieb muss die Paketgroesse im Bereich von 1000 bis 1380000 liegen",
        		"Kryptomodul", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
        return false;
	  	}
  	}

  	
    // Prüfung Angabe zu Prüfinfo
    if (jTextFieldPruefinfo.getText().trim().length()>0 && !pruefeDatei(jTextFieldPruefinfo.getText())){
      // Pruefinfo is optional. When given, it must name an existing regular file, and the raw text
      // is checked.
      JOptionPane.showConfirmDialog(this, "Angabe zu 'Pruefinfo' unzulässig",
      		"Kryptomodul", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
      return false;
    }

    // Reached only when every check above passed, which lets dialogSpeichern go on to save.
    return true;
  }
  
  /**
   * Works in two stages. The widget values are first handed to the Schalter setters, then read
   * back through its getters into xcf, so most keys receive the values as the Schalter holds them,
   * for example the package size through getPaketgroesseN.
   */
  private void sichereKonfiguration(){
      
      // The old file is replaced only after the new settings were written completely. A failed
      // replacement only shows a message; the settings are still applied.
      File f = new File(m_Schalter.getKonfigDatei());

      // Pfade in Schaltertabelle eintragen
      m_Schalter.setQuellpfad(jTextFieldQuellpfad.getText());
      // Like the source path, the other directory fields are stored as raw, untrimmed text.
      m_Schalter.setVerschluesseltpfad(jTextFieldVerschluesselt.getText());
      m_Schalter.setAusschusspfad(jTextFieldAusschuss.getText());
      m_Schalter.setEntschluesseltpfad(jTextFieldEntschluesselt.getText());
      m_Schalter.setSchluesselpfad(jTextFieldSchluesselpfad.getText());
      
      // A blank log field falls back to the name Protokoll, and a blank System field further down
      // falls back to System.
      if (jTextFieldProtokolldatei.getText().trim().length()>0)
        m_Schalter.setProtokollDatei(jTextFieldProtokolldatei.getText());
      else
      	m_Schalter.setProtokollDatei("Protokoll");

      if (jTextFieldSystem.getText().trim().length()>0)
        m_Schalter.setSystemPfadXML(jTextFieldSystem.getText());
      else
      	m_Schalter.setSystemPfadXML("System");

      // Rest der Schaltertabelle editieren
      String sValueCombobox = (String)jComboBoxArbeitsmodus.getItemAt(jComboBoxArbeitsmodus.getSelectedIndex());
      // The mode is stored by its display name from the combo box. The same name is written to xcf
      // below.
      m_Schalter.setArbeitsModus(sValueCombobox);
      
      // The first selected button in this order decides the format word. With no button selected,
      // the format becomes null.
      m_Schalter.setProtokollFormat        (jRadioButtonPDF.isSelected()?"PDF":
        															jRadioButtonTXT.isSelected()?"TEXT":
        															jRadioButtonXLS.isSelected()?"XLS":
        															jRadioButtonHTML.isSelected()?"HTML":
        															jRadioButtonXML.isSelected()?"XML":
        															jRadioButtonJRPrint.isSelected()?"JRPRINT":
        															jRadioButtonCSV.isSelected()?"CSV":
        															jRadioButtonRTF.isSelected()?"RTF":
        															jRadioButtonPrinter.isSelected()?"PRINTER":
        															jRadioButtonPrinterDialog.isSelected()?"PRINTER_DIALOG":
			                                jRadioButtonKein.isSelected()?"Kein":
        															null);
      // The two radio pairs become the words ja or nein.
      m_Schalter.setDiskette               (jRadioButtonDisketteJa.isSelected() ? "ja":"nein");
      m_Schalter.setAbrechnungskomprimierung(jRadioButtonKompressionJa.isSelected() ? "ja":"nein");

      String sPaketgroesse = ((JTextField)jComboBoxPaketgroesse.
        												 getEditor().
        												 getEditorComponent()).
                                         getText();
      // The raw editor text is passed on. The value written to xcf later is derived from
      // getPaketgroesseN, not from this text.
      m_Schalter.setPaketgroesse(sPaketgroesse);
      
      // A blank Pruefinfo is stored as null instead of an empty string.
      if (jTextFieldPruefinfo.getText().trim().length()>0)
        m_Schalter.setPruefinfo(jTextFieldPruefinfo.getText());
      else
      	m_Schalter.setPruefinfo(null);

      
      // Neue Einstellungen in der Konfigurationsdatei speichern
      m_Schalter.xcf.setSchalter("Quelle", m_Schalter.getQuelle());
      // From here on, each key is filled from the Schalter getters rather than from the widgets.
      // The exceptions are Arbeitsmodus and Pruefinfo, which use the widget values.
      m_Schalter.xcf.setSchalter("Verschluesselt", m_Schalter.getVerschluesseltpfad());
      m_Schalter.xcf.setSchalter("Ausschuss", m_Schalter.getAusschusspfad());
      m_Schalter.xcf.setSchalter("Entschluesselt", m_Schalter.getEntschluesseltpfad());
      m_Schalter.xcf.setSchalter("ProtokollDatei", m_Schalter.getProtokollDatei());
      m_Schalter.xcf.setSchalter("System", m_Schalter.getSystempfad());
      m_Schalter.xcf.setSchalter("Schluesselpfad", m_Schalter.getSchluesselpfad());
      m_Schalter.xcf.setSchalter("Arbeitsmodus", sValueCombobox);
      // Diskette is written as Ja or Nein with a capital first letter. initialize compares
      // ignoring case, so it reads this spelling back correctly.
      m_Schalter.xcf.setSchalter("Diskette", 
      		m_Schalter.getDisketteB()?"Ja":"Nein");
    	
      m_Schalter.xcf.setSchalter("Abrechnungskomprimierung", m_Schalter.getAbrechnungsKomprimierung() ? "ja":"nein");
      
      m_Schalter.xcf.setSchalter("Protokollformat", m_Schalter.getProtokollFormat());
      
      // The temp and processed-file directories are not edited in this dialog. They are written
      // only when the Schalter has a value; otherwise the store keeps what it held.
      if (m_Schalter.getTempDirXML() != null)
        m_Schalter.xcf.setSchalter("Temp", m_Schalter.getTempDirXML());
      if (m_Schalter.getBearbeitetVerschluesselungXML() != null)
        m_Schalter.xcf.setSchalter("Bearbeitet_Verschluesselung", m_Schalter.getBearbeitetVerschluesselungXML());
      if (m_Schalter.getBearbeitetEntschluesselungXML() != null)
        m_Schalter.xcf.setSchalter("Bearbeitet_Entschluesselung", m_Schalter.getBearbeitetEntschluesselungXML());
      // The numeric size is mapped back to a keyword when it matches one, checking the floppy size
      // first and the CD size second. For example, 0 gives unbegrenzt, 5000 gives 5000, and a
      // negative value gives null.
      m_Schalter.xcf.setSchalter("Paketgroesse", (m_Schalter.getPaketgroesseN() == Main.cFLOPPYSIZE)?"Diskette":
        (m_Schalter.getPaketgroesseN() == Main.cCDROMSIZE)?"CD":
        (m_Schalter.getPaketgroesseN() == 0)?"unbegrenzt":
        (m_Schalter.getPaketgroesseN() > 0)?new Long(m_Schalter.getPaketgroesseN()).toString():
        null);
      
      // Uses the widget text again, so a blank field removes the value as null, matching the
      // setter call above.
      m_Schalter.xcf.setSchalter("Pruefinfo", 
      		(jTextFieldPruefinfo.getText().trim().length()>0) ?
      				jTextFieldPruefinfo.getText() : null);

      
      // A failed save only shows a message and does not stop the caller. The settings are first
      // written to a temporary file, which then replaces the old file.
      File fTmp = new File(m_Schalter.getKonfigDatei() + ".tmp");
      // The .tmp file is the configuration path with .tmp appended, so it sits next to the real
      // file. If writing it fails, the existing configuration file is not touched.
      if (!m_Schalter.xcf.save(fTmp.getPath()))
          JOptionPane.showConfirmDialog(this, "Fehler beim Speichern der XML-Konfigurationsdatei");
      else {
        try {
          // REPLACE_EXISTING lets the move overwrite the current configuration file. If the move
          // throws, the error box is shown and the new settings stay only in the .tmp file.
          Files.move(fTmp.toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
          JOptionPane.showConfirmDialog(this, "Die alte Konfigurationsdatei kann nicht gelöscht werden",
          		"Kryptomodul", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
        }
      }
  }
}
