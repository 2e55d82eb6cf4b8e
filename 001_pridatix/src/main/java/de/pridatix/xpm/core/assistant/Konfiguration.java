/*
 * Modal dialog for the check module's output options: the message level, the error-limit flag and
 * the internal patient number switch. The constructor loads the ConfigFile for the given path,
 * builds the widgets and then fills them from it. Ok first copies the widget state into
 * configFile_ and registers the ePA switch in the DatenPool. It then rewrites the XML file on
 * disk: toXMLFile reads the existing file line by line, replaces the values of the elements it
 * knows, copies every other line, and swaps a temporary file in for the original. Cancel and
 * closing the window only hide the dialog and write nothing.
 */
package de.pridatix.xpm.core.assistant;

import de.pridatix.xpm.core.GUI.ConfigDialog;
import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.BufferedXMLReader;
import de.pridatix.xpm.core.io.BufferedXMLWriter;
import de.pridatix.xpm.core.io.ConfigFile;
import de.pridatix.xpm.core.pruefung.DatenPool;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * configFile_, setMeldungAusgabe and initMeldungAusgabeComboBox come from ConfigDialog; this class
 * adds the widgets and the file rewriting.
 */
public final class Konfiguration extends ConfigDialog
{
   private static final long serialVersionUID = 207L;

   /**
    * Key of the patient number switch in configFile_ and also the XML element name toXMLFile
    * matches; its values are "ja" or "nein".
    */
   private static final String cSCHALTER_PATIENTEN_NR = "adt_interne_patientennummer";

   /**
    * Key of the ePA switch; getConfigFile sets it to "ja" on every call, both in configFile_ and
    * in the DatenPool.
    */
   private static final String cSCHALTER_EPA_ANZEIGE = "epa_anzeige";

   /**
    * Path the configuration was loaded from, and the file that Ok rewrites.
    */
   private final String sConfigFileName_;

   private JPanel FRMSchalter;

   private JPanel frmButtons_;

   private JButton m_BTNCancel;

   private JButton m_BTNStart;

   private JComboBox m_CBOWarnungen;

   private JCheckBox m_CHKFehlerBegrenzen;

   private JCheckBox m_CHKPatientenNr;

   private JCheckBox m_CHKePA_Anzeige;

   private JLabel m_LBLWarnungen;

   private JPanel mainFrame;

   /** Creates new form Konfiguration */
   public Konfiguration( JFrame owner, String configPath )
      throws XPMException
   {
      // true makes the dialog modal, so showing it blocks the caller until it is hidden.
      super( owner, true );
      configFile_ = ConfigFile.getInstance( configPath, false );

      // The widgets must exist before initConfigFile fills them, and initComponents ends with
      // pack, so the dialog already has its size when it is centred on the owner.
      initComponents();
      setLocationRelativeTo( owner );
      initConfigFile();

      sConfigFileName_ = configPath;
   }

   /**
    * Copies the message level, the error-limit flag and the patient number switch from the widgets
    * into configFile_; the result is always true.
    */
   public boolean getConfigFile()
   {
      setMeldungAusgabe( m_CBOWarnungen );
      configFile_.setFehlerBegrenzen( m_CHKFehlerBegrenzen.isSelected() );
      
      // A checked box is stored as "ja", an unchecked one as "nein".
      if( m_CHKPatientenNr.isSelected() )
         configFile_.addSchalter( cSCHALTER_PATIENTEN_NR, "ja" );
      else
         configFile_.addSchalter( cSCHALTER_PATIENTEN_NR, "nein" );
         
      configFile_.addSchalter( cSCHALTER_EPA_ANZEIGE, "ja" );
      // The switch is also stored in the shared DatenPool instance, not only in configFile_.
      DatenPool.getInstance().add( cSCHALTER_EPA_ANZEIGE, "ja" );

      return true;
   }

   /**
    * Reverse of getConfigFile. A missing patient number switch (null) leaves the box unchecked;
    * the comparison ignores case, so "JA" checks the box and any other value unchecks it.
    */
   private void initConfigFile()
   {
      initMeldungAusgabeComboBox( m_CBOWarnungen );
      m_CHKFehlerBegrenzen.setSelected( configFile_.getFehlerBegrenzen() );

      String sValue = configFile_.getSchalter( cSCHALTER_PATIENTEN_NR );
      if( sValue != null )
         m_CHKPatientenNr.setSelected( sValue.equalsIgnoreCase( "ja" ) );
   }

   /** This method is called from within the constructor to
    * initialize the form.
    */
   private void initComponents()// GEN-BEGIN:initComponents
   {
      // In the titled options panel, the label and the combo box share row 0 and the two
      // checkboxes span both columns in rows 1 and 2. The main panel holds the options panel at
      // row 0 across two columns and the button panel at column 1, row 1.
      mainFrame = new javax.swing.JPanel();
      FRMSchalter = new javax.swing.JPanel();
      m_LBLWarnungen = new javax.swing.JLabel();
      m_CBOWarnungen = new javax.swing.JComboBox();
      m_CHKFehlerBegrenzen = new javax.swing.JCheckBox();
      m_CHKPatientenNr = new javax.swing.JCheckBox();
      m_CHKePA_Anzeige = new javax.swing.JCheckBox();
      frmButtons_ = new javax.swing.JPanel();
      m_BTNStart = new javax.swing.JButton();
      m_BTNCancel = new javax.swing.JButton();

      setTitle( "Konfiguration KBV-Prüfassistent" );
      setResizable( false );
      // Closing the window goes through exitForm, which hides the dialog just like Cancel.
      addWindowListener( new java.awt.event.WindowAdapter()
      {
         public void windowClosing( java.awt.event.WindowEvent evt )
         {
            exitForm( evt );
         }
      } );

      // Font style 0 is Font.PLAIN.
      mainFrame.setFont( new java.awt.Font( "Dialog", 0, 11 ) );
      mainFrame.setMinimumSize( new java.awt.Dimension( 350, 200 ) );
      mainFrame.setPreferredSize( new java.awt.Dimension( 400, 200 ) );
      mainFrame.setLayout( new java.awt.GridBagLayout() );

      FRMSchalter.setBorder( javax.swing.BorderFactory.createTitledBorder( javax.swing.BorderFactory
         .createEtchedBorder(), "Ausgabeoptionen", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
         javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font( "Dialog", 0, 11 ) ) );
      FRMSchalter.setFont( new java.awt.Font( "Dialog", 0, 11 ) );
      FRMSchalter.setLayout( new java.awt.GridBagLayout() );

      m_LBLWarnungen.setFont( new java.awt.Font( "Dialog", 0, 11 ) );
      m_LBLWarnungen.setText( "Fehlerausgabe:" );
      java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints.ipadx = 1;
      gridBagConstraints.ipady = 1;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
      gridBagConstraints.insets = new java.awt.Insets( 3, 5, 0, 0 );
      FRMSchalter.add( m_LBLWarnungen, gridBagConstraints );

      m_CBOWarnungen.setFont( new java.awt.Font( "Dialog", 0, 11 ) );
      m_CBOWarnungen.setModel( new javax.swing.DefaultComboBoxModel( new String[]
      { "Infos, Warnungen und Fehler", "Infos und Fehler", "Warnungen und Fehler", "Nur Fehler" } ) );
      m_CBOWarnungen.setToolTipText( "Meldungen, die in dem Prüfprotokoll ausgegeben werden." );
      m_CBOWarnungen.setMaximumSize( new java.awt.Dimension( 215, 21 ) );
      m_CBOWarnungen.setMinimumSize( new java.awt.Dimension( 215, 21 ) );
      m_CBOWarnungen.setPreferredSize( new java.awt.Dimension( 215, 21 ) );
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
      gridBagConstraints.ipadx = 1;
      gridBagConstraints.ipady = 1;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
      gridBagConstraints.insets = new java.awt.Insets( 3, 0, 0, 5 );
      FRMSchalter.add( m_CBOWarnungen, gridBagConstraints );
      m_CBOWarnungen.getAccessibleContext().setAccessibleDescription( "" );

      m_CHKFehlerBegrenzen.setFont( new java.awt.Font( "Dialog", 0, 11 ) );
      m_CHKFehlerBegrenzen.setText( "Fehler begrenzen (maximal 5 pro Fehlerart)" );
      m_CHKFehlerBegrenzen.setToolTipText( "Fehler auf 5 pro Fehlerart begrenzen." );
      m_CHKFehlerBegrenzen.setHorizontalAlignment( javax.swing.SwingConstants.LEFT );
      m_CHKFehlerBegrenzen.setMargin( new java.awt.Insets( 2, 0, 2, 2 ) );
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.gridwidth = 2;
      gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints.ipadx = 1;
      gridBagConstraints.ipady = 1;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
      gridBagConstraints.insets = new java.awt.Insets( 5, 5, 0, 5 );
      FRMSchalter.add( m_CHKFehlerBegrenzen, gridBagConstraints );
      m_CHKFehlerBegrenzen.getAccessibleContext().setAccessibleName( "" );
      m_CHKFehlerBegrenzen.getAccessibleContext().setAccessibleDescription( "" );

      m_CHKPatientenNr.setFont( new java.awt.Font( "Dialog", 0, 11 ) );
      m_CHKPatientenNr.setText( "Interne Patienten-Nummer" );
      m_CHKPatientenNr.setToolTipText( "In der ADT-Scheinabgabe- und der ADT-Dokumentationsabgabeliste wird die interne Patienten-Nr. statt des Patientennamens ausgegeben." );
      m_CHKPatientenNr.setHorizontalAlignment( javax.swing.SwingConstants.LEFT );
      m_CHKPatientenNr.setMargin( new java.awt.Insets( 2, 0, 2, 2 ) );
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.gridwidth = 2;
      gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints.ipadx = 1;
      gridBagConstraints.ipady = 1;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
      gridBagConstraints.insets = new java.awt.Insets( 5, 5, 5, 5 );
      FRMSchalter.add( m_CHKPatientenNr, gridBagConstraints );
      m_CHKPatientenNr.getAccessibleContext().setAccessibleDescription( "" );

      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridwidth = 2;
      gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints.ipadx = 1;
      gridBagConstraints.ipady = 1;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
      gridBagConstraints.insets = new java.awt.Insets( 0, 2, 0, 2 );
      mainFrame.add( FRMSchalter, gridBagConstraints );

      // Right-aligned flow with a 2-pixel gap between the buttons and 7 pixels vertically.
      frmButtons_.setLayout( new java.awt.FlowLayout( java.awt.FlowLayout.RIGHT, 2, 7 ) );

      m_BTNStart.setFont( new java.awt.Font( "Dialog", 0, 12 ) );
      m_BTNStart.setMnemonic( 'O' );
      m_BTNStart.setText( "Ok" );
      m_BTNStart.setToolTipText( "Konfiguration speichern" );
      m_BTNStart.setMaximumSize( new java.awt.Dimension( 100, 25 ) );
      m_BTNStart.setMinimumSize( new java.awt.Dimension( 100, 25 ) );
      m_BTNStart.setPreferredSize( new java.awt.Dimension( 100, 25 ) );
      m_BTNStart.addActionListener( new java.awt.event.ActionListener()
      {
         public void actionPerformed( java.awt.event.ActionEvent evt )
         {
            ok( evt );
         }
      } );

      frmButtons_.add( m_BTNStart );
      m_BTNStart.getAccessibleContext().setAccessibleDescription( null );

      m_BTNCancel.setFont( new java.awt.Font( "Dialog", 0, 12 ) );
      m_BTNCancel.setMnemonic( 'A' );
      m_BTNCancel.setText( "Abbrechen" );
      m_BTNCancel.setToolTipText( "Konfiguration verwerfen" );
      m_BTNCancel.setMaximumSize( new java.awt.Dimension( 100, 25 ) );
      m_BTNCancel.setMinimumSize( new java.awt.Dimension( 100, 25 ) );
      m_BTNCancel.setPreferredSize( new java.awt.Dimension( 100, 25 ) );
      m_BTNCancel.addActionListener( new java.awt.event.ActionListener()
      {
         public void actionPerformed( java.awt.event.ActionEvent evt )
         {
            cancel( evt );
         }
      } );

      frmButtons_.add( m_BTNCancel );
      m_BTNCancel.getAccessibleContext().setAccessibleDescription( null );

      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints.ipadx = 1;
      gridBagConstraints.ipady = 1;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
      gridBagConstraints.insets = new java.awt.Insets( 0, 2, 0, 2 );
      mainFrame.add( frmButtons_, gridBagConstraints );

      getContentPane().add( mainFrame, java.awt.BorderLayout.CENTER );

      // pack sizes the dialog from the preferred sizes (400 x 200 for the main panel) before the
      // constructor centres it.
      pack();
   }// GEN-END:initComponents

   /**
    * toXMLFile takes its values from configFile_, so the widgets must be copied in first. The
    * dialog hides even when saving failed, once the error message has been shown.
    */
   private void ok( java.awt.event.ActionEvent evt )// GEN-FIRST:event_ok
   {// GEN-HEADEREND:event_ok
      getConfigFile();
      saveConfigFile( sConfigFileName_ );
      setVisible( false );
   }// GEN-LAST:event_ok

   /**
    * Leaves both configFile_ and the file on disk untouched.
    */
   private void cancel( java.awt.event.ActionEvent evt )// GEN-FIRST:event_cancel
   {// GEN-HEADEREND:event_cancel
      setVisible( false );
   }// GEN-LAST:event_cancel

   /** Schliesst den Dialog */
   private void exitForm( java.awt.event.WindowEvent evt )// GEN-FIRST:event_exitForm
   {// GEN-HEADEREND:event_exitForm
      setVisible( false );
   }// GEN-LAST:event_exitForm

   /**
    * IO errors, including a config file that cannot be opened, appear in an error message box
    * instead of being thrown.
    */
   protected void saveConfigFile( String sConfigFileName )
   {
      try
      {
         toXMLFile( sConfigFileName );
      }
      catch( IOException ex )
      {
         JOptionPane.showMessageDialog( this, "Die Konfigurationsdatei konnte nicht gespeichert werden!\n" +
            ex.getMessage(), "KBV Prüfmodul", JOptionPane.ERROR_MESSAGE );
      }
   }

   //<pruefen>  
   //  <info>ja</info>
   //  <warnungen>nein</warnungen>
   //  <fehler_begrenzen>ja</fehler_begrenzen>
   //  <adt_interne_patientennummer>ja</adt_interne_patientennummer>
   //  <epa_anzeige>ja</epa_anzeige>

   //</pruefen>
   private void toXMLFile( String sConfigFileName )
      throws IOException
   {
      // Element names are matched by hashCode; the two switch hashes are computed once per call.
      final int nPatientenNrHash = cSCHALTER_PATIENTEN_NR.hashCode();
      final int nePA_AnzeigeHash = cSCHALTER_EPA_ANZEIGE.hashCode();

      //
      // schreibe Konfigurationsdatei zuerst in temporaere Datei
      //
      String sTempFile = sConfigFileName + ".tmp";

      // The existing file serves as the template, so its line order and non-element lines survive.
      // Output goes first to the same path plus ".tmp" (konfigPruefmodul.xml becomes
      // konfigPruefmodul.xml.tmp), so the original stays intact until writing has finished.
      BufferedXMLReader reader = new BufferedXMLReader( new FileReader( sConfigFileName ) );
      BufferedXMLWriter writer = new BufferedXMLWriter( new FileWriter( sTempFile ), 128 * 32 );
      writer.setNewLine( true );

      String sLine;
      while( (sLine = reader.readLine()) != null )
      {
         // Only lines the reader reports as a single element are candidates for replacement.
         // Unknown elements and all other lines pass through unchanged, and known options missing
         // from the file are never added.
         if( reader.isOneElement() )
         {
            // Passes on the line's leading whitespace, so the rewritten element keeps its
            // indentation.
            writer.setSpace( reader.getLeftSpace() );
            String sElementName = reader.getElementName();
            String sValue;
            int nElementHash = sElementName.hashCode();

            // Flags are written as "ja" or "nein" from configFile_'s booleans; for example,
            // fehler_begrenzen true yields the value "ja".
            if( nElementHash == "warnungen".hashCode() )
            {
               if( configFile_.getWarnungAuagabe() )
                  writer.writeElement( "warnungen", "ja" );
               else
                  writer.writeElement( "warnungen", "nein" );
            }
            else if( nElementHash == "info".hashCode() )
            {
               if( configFile_.getInfoAusgabe() )
                  writer.writeElement( "info", "ja" );
               else
                  writer.writeElement( "info", "nein" );
            }
            else if( nElementHash == "fehler_begrenzen".hashCode() )
            {
               if( configFile_.getFehlerBegrenzen() )
                  writer.writeElement( "fehler_begrenzen", "ja" );
               else
                  writer.writeElement( "fehler_begrenzen", "nein" );
            }
            else if( nElementHash == nPatientenNrHash )
            {
               //
               // Schalter-Wert schreiben
               //
               sValue = (String)configFile_.getSchalter().get( sElementName );
               // When the switch map has no value for the element, nothing is written and that
               // line disappears from the file.
               if( sValue != null )
                  writer.writeElement( sElementName, sValue );
            }
            else if( nElementHash == nePA_AnzeigeHash )
            {
               //
               // Schalter-Wert schreiben
               //
               sValue = (String)configFile_.getSchalter().get( sElementName );
               if( sValue != null )
                  writer.writeElement( sElementName, sValue );
            }
            else
               writer.writeLine( sLine );
         }
         else
            writer.writeLine( sLine );
      }

      // The writer is flushed and closed before the swap, so the temporary file is complete.
      writer.flush();

      writer.close();
      reader.close();

      // temporaere Datei ersetzt die Originaldatei
      File fileOriginal = new File( sConfigFileName );
      // Deleting first makes room for the rename on platforms where renaming onto an existing file
      // fails.
      fileOriginal.delete();
      File fileTemp = new File( sTempFile );
      fileTemp.renameTo( fileOriginal );
   }
}
