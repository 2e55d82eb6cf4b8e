/*
 * Writes konfig.xml into the output directory from the project's data. The constructor pulls the
 * schema, archive path, input files, outputs and switches out of the ProfileHandler. generate()
 * opens an ISO-8859-15 writer and calls generate(writer). That method builds the whole XML in
 * buffer_ with small append helpers, section by section: grundeinstellung, eingabedateien,
 * ausgabedateien, schalter. It then writes the result in a single call.
 */
package de.pridatix.xpm.core.generator;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.generator.handler.ProfileHandler;
import de.pridatix.xpm.core.io.Ausgabe;
import de.pridatix.xpm.core.io.AusgabeReport;
import de.pridatix.xpm.core.io.ConfigFile;
import de.pridatix.xpm.core.io.EingabeDatei;
import de.pridatix.xpm.core.util.XPMStringBuffer;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Klasse zur Generierung der Konfigurations-Datei
 * 
 */
public final class ConfigFileGenerator implements Generator {
	/** Name der Konfigurations-Datei */
	public static final String cFILE_NAME = "konfig.xml";
	/**
	 * Output directory and file name are joined with no separator, so sOutputDir must already end
	 * with one.
	 */
	private final String m_sFileName;
	private final String m_sOutputDir;
	private final ConfigFile m_ConfigFile;
	private final ArrayList<Ausgabe> m_aAusgaben;
	private final ArrayList<EingabeDatei> m_aEingabedateien;
	/**
	 * Holds the complete document; every append helper writes here and nothing reaches the file
	 * until the final write.
	 */
	private final XPMStringBuffer buffer_ = new XPMStringBuffer();
	
	
	/**
	 * Konstruktor
	 *
	 * @param : sOutputDir - Ausgabe verzeichnis
	 * @param : projektHandler - Referenz auf die Projekt Datei
	 * @param : sXPMArchiv - Name des XPM Archivs
	 */
	public ConfigFileGenerator(String sOutputDir,
										  ProfileHandler projektHandler,
										  String sXPMArchiv)
	{
		m_sFileName = sOutputDir + cFILE_NAME;
        m_sOutputDir = sOutputDir;
        // The archive path is built the same way as the file name, as output directory plus
        // archive name; the getters of this object supply the grundeinstellung values and the
        // schalter entries.
        m_ConfigFile = new ConfigFile(projektHandler.getPruefdatei().getSchema(), sOutputDir+sXPMArchiv, projektHandler.getEingabedateien(), projektHandler.getAusgaben(), projektHandler.getSchalter());
        m_aEingabedateien = projektHandler.getEingabedateien();
        m_aAusgaben = projektHandler.getAusgaben();
	}
	
   /**
    * Hängt ein xml tag mit Inhalt an den Buffer an
    * @param sTag Name des Tags
    * @param sValue Inhalt des Tags
    * @param nAbstand Abstand zum Tag in Tabulatoren
    * 
    * Bsp.: <tag>value</tag>
    */
   private void appendElement( String sTag, String sValue, int nAbstand)
   {
	   // For example appendElement("info","ja",2) yields two tabs, then <info>ja</info> and a
	   // newline; the value is appended as given.
	   appendSpace(nAbstand);
	   appendOpenTag(sTag);
	   buffer_.append(sValue);
	   appendCloseTag(sTag);
	   appendEndline();
   }
   
   /**
    * Hängt einen Zeilenumbruch an
    */
   private void appendEndline()
   {
	   buffer_.append('\n');
   }
   
   /**
    * Fügt einen offenen Tag hinzu
    * @param sTag Name des Tags
    */
   private void appendOpenTag( String sTag)
   {
	   buffer_
	   .append('<')
	   .append(sTag)
	   .append('>');
   }

   /**
    * Fügt einen geschloßenen Tag hinzu
    * @param sTag Name des Tags
    */
   private void appendCloseTag( String sTag)
   {
	   buffer_
	   .append("</")
	   .append(sTag)
	   .append('>');
   }
   
   /**
    * Fügt einen Kommentar hinzu
    * @param sKommentar
    */
   private void appendKommentar(String sKommentar)
   {
	   // Comments are always indented by one tab, the depth of the section tags they precede.
	   buffer_.append("\t<!-- ").append(sKommentar).append(" -->\n");
   }

   /**
    * Hängt Tabulatoren an
    * @param nAnzahl Anzahl an Tabulatoren
    * 
    */
   private void appendSpace(int nAnzahl)
   {
	   for (int i = 0; i < nAnzahl; i++)
		   buffer_.append('\t');
   }

   /**
    * Generiert die Konfigurations-Datei
    */
   public void generate() throws XPMException
   {
      try {
         // create config file
         BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream( m_sFileName ), "ISO-8859-15"));
         // start file generation
         generate(writer);
         writer.flush();
         writer.close();
      }
      catch (IOException ex) {
         // Any IOException from opening or writing the file becomes an XPMException with code 51
         // that keeps only the message.
         throw new XPMException(ex.getMessage(), 51);
      }
   }

   /**
    * API zur Generierung des XML-Codes
    *
    * @param : writer - writter for file
    * @throws : IOException
    */
   protected void generate(BufferedWriter writer) throws IOException
   {
	   // The declared encoding has to match the charset of the OutputStreamWriter opened in
	   // generate().
	   buffer_.append("<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>").append('\n');
	   appendOpenTag("konfiguration");
	   appendEndline();
	   
	   //Grundeinstellungen
	   appendSpace(1);
	   appendOpenTag("grundeinstellung");
	   appendEndline();
	   
	   appendElement("pruefpfad",m_ConfigFile.getPruefPfad(),2);
	   appendElement("pruefdaten",m_ConfigFile.getPruefData(),2);
	   appendElement("okdaten",m_ConfigFile.getOkData(),2);
	   appendElement("fehlerdaten",m_ConfigFile.getFehlerData(),2);
	   appendElement("tempdaten",m_ConfigFile.getTempData(),2);
	   appendElement("datei_filter","*.*",2);
	   appendElement("pdf_datei_filter","*.*",2);
	   appendElement("pruefschema",m_ConfigFile.getPruefSchema(),2);
	   appendElement("info","ja",2);
	   appendElement("warnungen","ja",2);
	   appendElement("fehler_begrenzen","ja",2);
	   
	   appendSpace(1);
	   appendCloseTag("grundeinstellung");
	   appendEndline();
	   
	   // Steuertabellen und Stammdateien
	   appendKommentar("Steuertabellen und Stammdateien");
	   appendSpace(1);
	   appendOpenTag("eingabedateien");
	   appendEndline();
	   
	   // The archive entry always comes first, before the entries for the project's input files.
	   appendElement("kbv_tabelle",m_ConfigFile.getXPMArchiv(),2);
	   for (int i = 0; i < m_aEingabedateien.size(); i++) {
		   EingabeDatei eingabe = m_aEingabedateien.get(i);
		   // Index classes are recognised only by the suffix Index of their class name.
		   boolean bIndex = eingabe.getKlasse().endsWith("Index");
		   
		   // Container inputs get no entry of their own, unless they are Index classes.
		   if (eingabe.getContainer() && !bIndex) continue;
		   
		   // A serialized non-Index input points to a .bin file named after its instance in the
		   // output directory, e.g. instance ICD with output directory out/ gives out/ICD.bin.
		   // Otherwise the configured data file is used.
		   if (eingabe.getSerialize() != 0 && !bIndex)
			   appendElement(eingabe.getInstanz(), m_sOutputDir + eingabe.getInstanz() + ".bin",2);
		   else
			   appendElement(eingabe.getInstanz(), eingabe.getDatendatei(),2);
	   }
	   appendSpace(1);
	   appendCloseTag("eingabedateien");
	   appendEndline();
	   
	   // Ausgabedateien des Prüfmoduls
	   appendKommentar("Ausgabedateien des Pr\u00fcfmoduls");
	   appendSpace(1);
	   appendOpenTag("ausgabedateien");
	   appendEndline();
	   
	   for (int i = 0; i < m_aAusgaben.size(); i++) {
		   Ausgabe ausgabe = m_aAusgaben.get(i);
		   // Reports need a Format attribute, so their opening tag is built by hand instead of
		   // with appendOpenTag. For example instance Stat gives <Stat
		   // Format="PDF">Listen/Stat.pdf</Stat>, while other outputs get Listen/Stat.xml.
		   if (ausgabe instanceof AusgabeReport){
			   	appendSpace(2);
			   	buffer_.append('<').append(ausgabe.getInstanz()).append(" Format=\"PDF\">");
			   	buffer_.append("Listen/").append(ausgabe.getInstanz()).append(".pdf");
			  	appendCloseTag(ausgabe.getInstanz());
                appendEndline();
		   } else
			   appendElement(ausgabe.getInstanz(),"Listen/" + ausgabe.getInstanz() + ".xml",2);
	   }
	   appendSpace(1);
	   appendCloseTag("ausgabedateien");
	   appendEndline();
	   
	   // Schalter zur Programmsteuerung
	   appendKommentar("Schalter zur Programmsteuerung");
	   appendSpace(1);
	   appendOpenTag("schalter");
	   appendEndline();
	   
	   // Two fixed GUI switches come first; the project's switches follow in the iteration order
	   // of the map returned by getSchalter().
	   appendElement("gui_optionen","ja",2);
	   appendElement("gui_selektion","nein",2);
	   
	   Iterator<Map.Entry<String, String>> iter = m_ConfigFile.getSchalter().entrySet().iterator();
	   while (iter.hasNext()){
		   Map.Entry<String, String> entry = iter.next();
		   appendElement(entry.getKey(),entry.getValue(),2);
	   }
	   
	   appendSpace(1);
	   appendCloseTag("schalter");
	   appendEndline();
	   
	   appendCloseTag("konfiguration");
	   appendEndline();
	   
	   // The buffered document is written here in one call; the caller flushes and closes the
	   // writer.
	   writer.write( buffer_.toString() );
   }
}
