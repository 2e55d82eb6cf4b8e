package de.pridatix.xkm;

import de.pridatix.common.zip.KbvZipFile;
import de.pridatix.splitmodul.CopyBack;
import de.pridatix.splitmodul.DiskCopy;
import de.pridatix.splitmodul.FileConcat;
import de.pridatix.splitmodul.FileSplit;
import de.pridatix.xkm.arbeitsmodus.Arbeitsmodi;
import de.pridatix.xkm.gui.XKMGUIThread;
import de.pridatix.xkm.protokoll.Protokoll;
import de.pridatix.xkm.utils.Tool;
import de.pridatix.xkm.utils.XKMTestschluessel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JOptionPane;

/**
 Zentralklasse für alle auszufuehrenden Funktionen wie verschlüsseln,
 splitten und kopieren auf Diskette.
*/
public class Steuerung {
/* 
*  Member-Variablen
*/
   private String  m_sQuellDatei;    // z.B. abgabe.ver, abrechnung.txt
   private String  m_sZielDatei;     // Zieldatei im Zielverzeichnis
   private int     m_nAnzahlPakete;  // Anzahl der Pakete für den aktuellen Arbeitsgang
   private boolean m_bTestmodus;     // true wenn mit Testschlüssel verschlüsselt
   private XKMGUIThread  m_XKMGUIThread; // Verweis auf GUI-Thread
   private Schalter      m_Schalter;        // Kommandozeilenparameter 
   private Arbeitsmodi   m_Arbeitsmodi;     
   private Protokoll     m_Protokoll;       // Hold protocol data
	
	// Konstruktor
	// ohne GUI
	public Steuerung() {
	   m_XKMGUIThread = null;
	   
	}

   // Konstruktor
   // mit angegebener Instanz von XKMGUIThread fuer Kommunikation mit GUI
   public Steuerung(XKMGUIThread mainThread) {
      m_XKMGUIThread = mainThread;
      
   }
   
   
   /*
    * Show some info. Without GUI this goes to the console, 
    * otherwise to the status line.
    */
   private void showInfo(String sMessage) {
      if (m_XKMGUIThread == null)
         Tool.message(true, null, sMessage);
      else
         m_XKMGUIThread.setStatus(sMessage);
      
   }
   
	/*
	* If we are in GUI mode check if calling thread wants to leave
	*/
	private void guiCancelCheck() throws XKMException {
		if (m_XKMGUIThread != null) {
		  if (m_XKMGUIThread.interruptRequested())
			throw new XKMException(5, "Verarbeitung durch den Benutzer abgebrochen"); 
	   }
		
	}
   
   
	/**
	 * Gibt die Anzahl der Pakete des aktuell abgearbeiteten Docks zurück
	 */
	public int getAnzahlPakete() {
		 return m_nAnzahlPakete;
		
	}
   
   
   /*
	* Liest alle Dateinamen des übergebenen Verzeichnis ein
	* und gibt dieses als sortiertes Array von File-Objekten zurück.
	* Existiert das Verzeichnis nicht, wird null zurückgegeben.
	*/
	private File[] listFilesSorted(String sDirectory) {
	   // listFiles returns null if the path is not a readable directory. The null is passed on to
	   // the caller.
	   File[] aFiles = new File(sDirectory).listFiles();
	   
	   if (aFiles != null)
	   Arrays.sort(aFiles,                     // sortiere Feld
	      new Comparator() {                   // mit Objekt eines Comparator:
	         public int compare(Object o1, Object o2) {
	            if ( o1 instanceof File && o2 instanceof File ) {
	               String name1 = ((File) o1).getName();
	               String name2 = ((File) o2).getName();
	               return name1.compareTo(name2);
	               
	            }
	            return 0;   
	         }
	      }
	   );
	   
	   return aFiles;
	   
	}
	
	
	private boolean checkAllePaketeVorhanden(String sFirstFilename, int nAnzahlPakete) {
      File fFile = new File(sFirstFilename); 	
      String sDirectory = fFile.getParent();
      // This strips the four-character extension ".001" to get the base name for the follow-up
      // packets.
      String sFileBasis = fFile.getName().substring(0, fFile.getName().length() - 4);
      
      for (int i=2; i<=nAnzahlPakete; i++) {
         // The packet number is zero-padded to three digits by taking the last three characters.
         // For example, "0002" becomes "002" and "00012" becomes "012". Numbers above 999 would be
         // cut off.
         String sSuffix = "000" + String.valueOf(i);
         sSuffix = sSuffix.substring(sSuffix.length()-3, sSuffix.length());
         
         String sFilename = sDirectory + "/" + sFileBasis + "." + sSuffix;
         
         if (new File(sFilename).isFile() == false) // Wenn eines fehlt, war es das
            return false;
         
      }
      
      return true;
   }
	
	
   /*
	* Sucht zur ersten Splitdatei die Folgedateien, verschiebt diese ins Zielverzeichnis.
	* ZielVerzeichnis kann File.separator am Schluss erhalten, muss aber nicht...
	* @sDirectory kann mit oder ohne File.separator am Schluss uebergeben werden
	* @sDateiname ist ohne Extension .001, .002 ....übergeben
	* @bBreakOnError bestimmt, ob bei einem Fehler abgebrochen oder ignoriert
	* weitergemacht wird.
	* Der Header wird immer gelesen, um die Anzahl der Folgepakete zu ermitteln
	*/
   private boolean verschiebeAllePakete(String sDirectory, String sDateiname, String sZielVerzeichnis, boolean bBreakOnError) {
	   String sSuffix;
      String sFirstFilename;
      
	   // Both separators are accepted. Only a missing trailing separator is added, so the path can
	   // be joined directly with the file name.
	   if (sDirectory.endsWith("\\") == false && sDirectory.endsWith("/") == false)
		   sDirectory += File.separatorChar;
	   
	   sFirstFilename = sDirectory + sDateiname + ".001";
	   File f = new File(sFirstFilename);
	   if (f.exists() == false)  // sollte zwar, aber sicher ist sicher
		   return false;
	   
      Header header = new Header();
      // The header of the first packet must be readable, because it supplies the packet count for
      // moving the rest.
      if (header.readHeader(sFirstFilename) != 0)
         return false;
      
		int nAnzahlPakete = header.getHeaderPaketBis();
	   // The first packet is always moved first. A failure here aborts regardless of
	   // bBreakOnError.
	   if (Tool.FileMove(sFirstFilename, sZielVerzeichnis) == false)
		   return false;
	   
      for (int i=2; i<=nAnzahlPakete; i++) {
         sSuffix = "000" + String.valueOf(i);
         sSuffix = sSuffix.substring(sSuffix.length()-3, sSuffix.length());
         
         // Missing follow-up packets are skipped unless bBreakOnError is set.
         if (Tool.FileMove(sDirectory + sDateiname + "." + sSuffix, sZielVerzeichnis) == false)
        	 if (bBreakOnError)
        		 return false;
         
      }
	   
	   return true;
   }
   
   
   
   
   /*
    * Loescht die erste Splitdatei und alle Folgedateien.
    */
    private boolean loescheAllePakete(String sDateiname, int nAnzahlPakete) {
       String sSuffix;
       
       // Filename ohne Extension ermitteln
       sDateiname = sDateiname.substring(0, sDateiname.length()-3);
       
       for (int i=1; i<=nAnzahlPakete; i++) {
          sSuffix = "000" + String.valueOf(i);
          sSuffix = sSuffix.substring(sSuffix.length()-3, sSuffix.length());
          File f = new File (sDateiname + sSuffix);
          if (f.delete() == false)
       	  return false;
          
       }
    	
       return true;
       
    }
    
    
   /*
	* Baut anhand der übergebenen Splitdatei aus den Einzelpakete eine Datei zusammen und gibt den Dateinamen zurück.
	*/
	private String vereinigePakete(String sFilePath, String sZiel) throws XKMException {
		FileConcat fc;
		String sNewName;
		File f = new File(sFilePath);
		int nRetCode;
		
		/* Aus dem Header der ersten Splitdatei (endet auf .001) wird
		 * die Anzahl der insgesamt übertragenen Pakete ermittelt.
		 */
	   
	   Header header = new Header();
	   // The return code of readHeader is not checked here. The caller has already read this
	   // header successfully in runDecrypt.
	   header.readHeader(sFilePath); 
	   m_nAnzahlPakete = header.getHeaderPaketBis(); // Anzahl d. zusammenzufuegenden Pakete holen
	   
	   m_Protokoll.setSplitzaehler(m_nAnzahlPakete);
	   
	   // Checken, ob alle Pakete vorhanden sind
      if (m_Schalter.getDisketteB() == false && m_nAnzahlPakete > 1) { 
	      if (checkAllePaketeVorhanden(sFilePath, m_nAnzahlPakete) == false) {
	    	  String sFilename = new File(sFilePath).getName();
	    	  String sFileBasis = sFilename.substring(0, sFilename.length() - 4);
	    	 // In server mode, an incomplete set is moved to the reject directory and null is
	    	 // returned instead of throwing, so the server loop can continue.
	    	 if (m_Schalter.getServerModus() == true) {
	    		 verschiebeAllePakete(m_Schalter.getVerschluesseltpfad(), sFileBasis, m_Schalter.getAusschusspfad(), false);
		         Tool.message(m_XKMGUIThread == null, null, "Folgepaket nicht gefunden");
		         return null;
	    	 }
	    	 else 
	    		 throw new XKMException (9, "Folgepaket nicht gefunden");
	      }
      }
		
     sNewName = f.getName().substring(0, f.getName().length()-4); // Suffix (also das .001) abschneiden
		
		// The 256-byte header is skipped in every packet while concatenating.
		fc = new FileConcat(f.getParent(), sNewName , m_nAnzahlPakete, sZiel, false, Main.cHEADERSIZE, 0L);

		if ((nRetCode = fc.perform()) != 0) {
		   throw new XKMException(4, "Fehler in Klasse FileConcat. Low-Level-Code: "+nRetCode);
		
		}

		Tool.message(m_XKMGUIThread == null, null, getAnzahlPakete()+" Pakete vereinigt ...");
		
		return sNewName;
		
	}
	
	
	/*
	* Gibt einen String zurück, der den Warntext für den Testschlüssel enthält
	*/
	private String getTestSchluesselWarnung() {
		String sReturn = null;
		String sType = null;
		
		// Modes 7/8 are billing, 17/18 master data, and all others deliveries. The wording follows
		// the mode number only.
		if (m_Schalter.getArbeitsModusN() == Arbeitsmodi.nABRECHNUNGSVERSCHLUESSELUNG || 
			 m_Schalter.getArbeitsModusN() == Arbeitsmodi.nABRECHNUNGSENTSCHLUESSELUNG)
			sType = "Abrechnungen";
		else if (m_Schalter.getArbeitsModusN() == Arbeitsmodi.nZERVIXZYTOVERSCHLUESSELUNG || 
					m_Schalter.getArbeitsModusN() == Arbeitsmodi.nZERVIXZYTOENTSCHLUESSELUNG)
			sType = "Stammdaten-Verarbeitung";
		else
			sType = "Datenlieferungen";
		
		sReturn = "Testschlüssel-Warnung !\nDie Datei ";
		// The tense depends on direction: "wird" while encrypting, "wurde" while decrypting.
		sReturn += (m_Arbeitsmodi.istCryptModus() ? "wird" : "wurde");
		sReturn += " mit einem Testschlüssel erstellt\nund darf ausschliesslich zum Testen und NICHT für\nechte ";
		sReturn += sType;
		sReturn += " verwendet werden!";
		
		return sReturn;
	
	}
	
   
   /*
	* Fuehrt die eigentliche Entschlüsselung aus.
	*/
	private int runDecrypt() throws XKMException {
		int nRetCode;
		de.pridatix.xkm.krypto.Crypto crypt;
		String sTempDatei = m_Schalter.getSystemWorkingDir()+File.separatorChar;
		String sStartpaket = m_sQuellDatei;
	
	   // Any temporary file left from an earlier run is removed first so it cannot mix into the
	   // new input.
	   if (Tool.deleteFile(m_Schalter.getSystemTempEnt()) == false)
	      throw new XKMException(4, "Bestehende temporaere Datei konnte nicht geloescht werden: "+m_Schalter.getSystemTempEnt());
	   
      Header header = new Header();
      nRetCode = header.readHeader(m_sQuellDatei);
      if (nRetCode != 0)
         throw new XKMException(4, "Fehler beim Lesen des Headers. "+header.getMessage(nRetCode));
      
      // Anzeigen, wenn mit Testschluessel entschluesselt werden soll
      if (header.isTestmodus()) {
			Tool.message(m_XKMGUIThread == null, m_XKMGUIThread == null ? null : m_XKMGUIThread.gui, 
						    getTestSchluesselWarnung(), JOptionPane.WARNING_MESSAGE);
		
			m_Protokoll.setTestmodus();
			m_bTestmodus = true;
	   		
      }
	   
		// Prepare file(s)
		if (m_sQuellDatei.endsWith(".001")) {
		   // A start packet that claims to be the only packet, while a .002 exists next to it, is
		   // skipped with code 1.
		   if (header.getHeaderPaketBis() == 1) {
		   	String sFolgepaket = Tool.baseOfFilename(new File(m_sQuellDatei).getAbsolutePath())+".002"; 
		   	File file          = new File(sFolgepaket);
		   
		      if (file.exists()) // Wenn es ein Folgepaket gibt, darf m_sQuellDatei nicht berücksichtigt werden
		         return 1;
		   
		  }
			
      	sTempDatei += m_Arbeitsmodi.makeNewFilename(new File(m_sQuellDatei).getName());
			
			showInfo("Dateien zusammenfuegen ...");
  			// vereinigePakete returns null only in server mode when a follow-up packet is missing.
  			// That case maps to code 9.
  			m_sQuellDatei = vereinigePakete(m_sQuellDatei, m_Schalter.getSystemTempEnt());
			if (m_sQuellDatei == null) {
			   Tool.deleteFile(m_Schalter.getSystemTempEnt());
				return 9;
			}	 
		}
		else {                  // nur 1 Paket, Header abschneiden
			sTempDatei += m_Arbeitsmodi.makeNewFilename(new File(m_sQuellDatei).getName());
			
			showInfo("Entferne Header ...");
  			Header headerCut = new Header();
  			nRetCode = headerCut.cutHeader(m_sQuellDatei, m_Schalter.getSystemTempEnt());
		   if (nRetCode != 0)
				throw new XKMException(4, "Fehler beim Entfernen des Headers. "+headerCut.getMessage(nRetCode));
		}
		
		
		showInfo("Entschluessele ...");
		crypt = new de.pridatix.xkm.krypto.Crypto();
		// The key is logged even on failure, so the protocol shows which private key was tried.
		nRetCode = crypt.decrypt(m_Schalter.getSchluesseldateiName(), m_Schalter.getSchluesselBund(), 
					                   m_Schalter.getSystemTempEnt(), sTempDatei);

		m_Protokoll.setSchluessel(crypt.getLastusedPrivateKey());
		
		if (nRetCode != 0) {
			if (m_Schalter.getServerModus() == true) {
				// A split input must move with all its packets, so the multi-packet move is used.
				// A single file is moved on its own.
				if (m_nAnzahlPakete > 1) { // evtl. existieren noch splits und müssen gemeinsam verschoben werden
					if (verschiebeEingangspaket(m_sQuellDatei, false) == false)
						throw new XKMException(4, "Fehler beim Schreiben ins Ausschuss-Verzeichnis: ");
				}
				else {
					if (new File(sStartpaket).exists()) {
						// ins Ausschuss-Verzeichnis
						if (Tool.FileMove(sStartpaket, m_Schalter.getAusschusspfad()) == false)
							throw new XKMException(4, "Fehler beim Schreiben ins Ausschuss-Verzeichnis: ");
						
					}
				}
			}
			
			// Fehlercode der Entschluesselung auf den eigenen Rueckgabewert abbilden
			if (nRetCode == 19)
				return 11;
			
			return 6;
		}
		else { // Entschlüsselung OK
		
	    	// In den Modi 8 und 26 kann die entschluesselte Datei gezippt sein
			if (m_Schalter.getArbeitsModusN() == Arbeitsmodi.nABRECHNUNGSENTSCHLUESSELUNG || m_Schalter.getArbeitsModusN() == Arbeitsmodi.nWTKEntschluesselung) {
				KbvZipFile kzf;
				try { 
					// KbvZipFile may throw FileNotFoundException if the decrypted file is missing.
					// That is reported as an unzip error.
					kzf = new KbvZipFile(sTempDatei);
					
					if (kzf.isZipFile()) {
						showInfo("Dekomprimiere ...");
						// The unzipped file keeps the decrypted file's name but goes into the
						// target directory.
						String sUnzippedFile = m_Schalter.getZiel()+(new File(sTempDatei)).getName();
						if (Tool.unzipFile(sTempDatei, sUnzippedFile) == false) {
						    throw new XKMException(4, "Fehler beim Entzippen");
						}
					}
					else { // kein Zip, Datei ins Zielverzeichnis verschieben
						if (Tool.FileMove(sTempDatei, m_Schalter.getZiel()) == false) 
						    throw new XKMException(4, "Fehler beim Verschieben der finalen Datei. (Probleme mit Plattenplatz oder Zugriffsrechten?)");
					}
					
				} 
				catch (FileNotFoundException e) {
					throw new XKMException(4, "Fehler beim Entzippen");
				}
			}
			else {
				// Entschluesselte Datei ins Zielverzeichnis verschieben
				if (Tool.FileMove(sTempDatei, m_Schalter.getZiel()) == false) 
				    throw new XKMException(4, "Fehler beim Verschieben der finalen Datei. (Probleme mit Plattenplatz oder Zugriffsrechten?)");
			}
		}
		
		// The concatenated or header-stripped input is deleted only after success. The error paths
		// return earlier and leave it in place.
		if (Tool.deleteFile(m_Schalter.getSystemTempEnt()) == false)
	      throw new XKMException(4, "Abgearbeitete temporaere Datei konnte nicht geloescht werden: "+m_Schalter.getSystemTempEnt());
	   
		return 0;
		
	}
	
	
	/*
	* Fuehrt die eigentliche Verschlüsselung aus.
	* Es sollten sich ausschliesslich die Dateien im Arbeitsverzeichnis befinden,
	* die auch wirklich sofort gesplittet werden sollen.
	*/
	private int runEncrypt() throws XKMException {
		int          nRetCode;
		String       sTempDatei;
		FileSplit    fs;
	
		// Namen der temporaereren Datei berechnen (Ziel der Verschlüsselung)
		sTempDatei = m_Schalter.getSystemWorkingDir()+File.separatorChar+ 
		             m_Arbeitsmodi.makeNewFilename(new File(m_sQuellDatei).getName());
		// The physician number is read from the original file before any commit record is appended
		// or compression is done.
		String sArztnummer = ermittleArztnummer(m_sQuellDatei);

		// Arbeitsverzeichnis initialisieren
		Tool.initDirectory(m_Schalter.getSystemWorkingDir());
		
		if (Tool.FileCopy(m_sQuellDatei, sTempDatei) == false)
			throw new XKMException(4, "Fehler beim Erstellen der temporaeren Datei: "+sTempDatei);
	
		// Kommunikationssatz anhängen
		if (m_Schalter.getPruefinfo() != null) {
			// A commit record is appended only in mode 7 and only when Pruefinfo is set. The
			// protocol records it only if appending succeeded.
			if (m_Schalter.getArbeitsModusN() == Arbeitsmodi.nABRECHNUNGSVERSCHLUESSELUNG) {
				if (appendKommunikationssatz(sTempDatei, m_Schalter.getPruefinfo()) == true)
				m_Protokoll.setPruefinfo(m_Schalter.getPruefinfo());
			}
		}
		
		guiCancelCheck();
		
		/* Komprimieren aller Abrechnung falls gesetzt
		 * Da als erstes die ZIP-Funktion angestossen wird, kann die erzeugte
		 * ZIP-Datei direkt #sTempDatei ersetzen.
		 */
		if (m_Schalter.getAbrechnungsKomprimierung() == true && 
			(m_Schalter.getArbeitsModusN() == Arbeitsmodi.nABRECHNUNGSVERSCHLUESSELUNG || m_Schalter.getArbeitsModusN() == Arbeitsmodi.nWTKVerschluesselung)) {

			showInfo("Komprimiere ...");
			// A leftover zip temp file would block the move, so it is deleted first.
			new File(m_Schalter.getSystemZipTempVer()).delete();
			if (Tool.FileMove(sTempDatei, m_Schalter.getSystemZipTempVer()) == false) 
				throw new XKMException(4, "Fehler beim Erstellen der temporaeren ZipDatei: "+m_Schalter.getSystemZipTempVer());
			guiCancelCheck();
			Tool.zipFile(m_Schalter.getSystemZipTempVer(), sTempDatei);
			new File(m_Schalter.getSystemZipTempVer()).delete();
		}
		
		guiCancelCheck();
		
		// Ab hier wird die erzeugte Datei verschluesselt
		showInfo("Verschluessele ...");
		runVerschluesselung(sTempDatei);
		
		/*
		* Pruefen, ob gesplittet werden muss (256 Bytes pro Paket sind fuer den Header reserviert)
		*/
		if (m_Schalter.getPaketgroesseN() > 0 && new File(sTempDatei).length()+Main.cHEADERSIZE > m_Schalter.getPaketgroesseN()) {
			long nFilesize = new File(sTempDatei).length();
			// The packet count is the ceiling of size / (packet size - 256). For example, 1000
			// bytes with packet size 456 gives 200 bytes of payload per packet: 1000/200 = 5,
			// remainder 0, so 5 packets. With 1001 bytes the count becomes 6.
			long nDateien = (nFilesize / (m_Schalter.getPaketgroesseN()-Main.cHEADERSIZE));
			
			if (nFilesize % (m_Schalter.getPaketgroesseN()-Main.cHEADERSIZE) != 0)
			  nDateien++;
			
			// The suffix has three digits (.001 to .999), so more than 999 packets cannot be
			// named.
			if (nDateien > 999)
				throw new XKMException(3, "Das Programm muesste "+nDateien+" Splitdateien erzeugen, es sind maximal 999 moeglich. Bitte Paketgroesse erhoehen");
			
		   m_nAnzahlPakete = (int)nDateien;  
			showInfo("Splitte ...");
      	m_Protokoll.setSplitzaehler((int)nDateien);
			
			// The chunk size passed to FileSplit leaves 256 bytes per packet free for the header.
			fs = new FileSplit(sTempDatei, m_Schalter.getSystemWorkingDir(), m_Schalter.getPaketgroesseN() - Main.cHEADERSIZE, true);
			if ((nRetCode =  fs.perform()) != 0)
				throw new XKMException(4, "Problem beim Ausfuehren von FileSplit.perform(). Low-Level-Code: "+nRetCode);
			     
         Tool.message(m_XKMGUIThread == null, null, getAnzahlPakete()+" Pakete erstellt ...");
         
		}
		
		guiCancelCheck();
		
		// Header in alle Dateien des working volumes schreiben
		showInfo("Schreibe Header ...");
		// Headers are numbered by position in the sorted listing, so name order must match split
		// order. The working directory must hold only this run's files, or they get headers and
		// are counted in the total as well.
		File[] aFiles = listFilesSorted(m_Schalter.getSystemWorkingDir());
		for (int i=0; i<aFiles.length; i++) {
			Header header = new Header();
			// The packet index is i+1 and the total is the file count. An unsplit file gets 1 of
			// 1.
			nRetCode = header.createHeader(aFiles[i].getAbsolutePath(), sArztnummer, i+1, aFiles.length, m_Schalter.getArbeitsModusN(),
			(m_Schalter.getAbrechnungsKomprimierung() && (m_Schalter.getArbeitsModusN() == Arbeitsmodi.nABRECHNUNGSVERSCHLUESSELUNG || m_Schalter.getArbeitsModusN() == Arbeitsmodi.nWTKVerschluesselung)),
			(m_Schalter.getPruefinfo() != null && m_Schalter.getArbeitsModusN() == Arbeitsmodi.nABRECHNUNGSVERSCHLUESSELUNG), m_bTestmodus, 
		   m_Schalter.getSystemDir(), m_Schalter.getSchluesseldateiName());
			if  (nRetCode != 0)
				throw new XKMException(4, "Fehler beim Erstellen des Headers. "+header.getMessage(nRetCode));
			
		}

		guiCancelCheck();
		
		if (!m_Schalter.getDisketteB()) {  // Abspeichern
			// Alle Dateien aus dem Arbeitsverzeichnis ins Zielverzeichnis verschieben,
			// bei jedem Fehler wird eine Exception geworfen
			aFiles = new File(m_Schalter.getSystemWorkingDir()).listFiles();
			for (int i=0; i<aFiles.length; i++) {
				if (Tool.FileMove(aFiles[i].getAbsolutePath(), m_Schalter.getZiel()) == false) {
					throw new XKMException(4, "Fehler beim Verschieben der finalen Datei: "+aFiles[i].getAbsolutePath()+". (Plattenplatz, Zugriffsrechte ?)");
				}
			}
			
		}
		else {  // Auf Disketten kopieren
			showInfo("Disketten erstellen ...");
			DiskCopy diskCopy = new DiskCopy(m_Schalter.getSystemWorkingDir(), m_Schalter.getZiel(), true, m_XKMGUIThread, m_Schalter.getDiskettenpruefung());
			diskCopy.parentFrame = Main.parentFrame;	
			// Disk copy code 7 maps to exception 7, and code 5 to user cancel.
			if ((nRetCode = diskCopy.perform(7)) != 0) {
			   if (nRetCode == 7)
			      throw new XKMException(7, null);
			   else if (nRetCode == 5)
			      throw new XKMException(5, "Abbruch durch Benutzer");
			   else
				   throw new XKMException(4, "Problem beim Ausführen von DiskCopy.perform(). Low-Level-Code: "+nRetCode);
			}
			
		}	
		
		guiCancelCheck();
		
		return 0;
		
	}
   
	
/**
 * Verschiebt eine bestehende Eingangsdatei, bzw. wenn mehrere Splits vorliegen, 
 * alle mit dem entsprechenden Dateinamen beginnenden Pakete ins 
 * Bearbeitet-Verzeichnis bzw. bei Misserfolg ins Ausschuss-Verzeichnis
 */
 private boolean verschiebeEingangspaket(String sDateiname, boolean bErfolgreich)  throws XKMException {
	String cDirVerschluesselt;
	String cDirEntschluesselt;
	
	// Bestimme Zieldirectories
	if (bErfolgreich == true) {
       cDirVerschluesselt = m_Schalter.getBearbeitetVerschluesselung();
       cDirEntschluesselt = m_Schalter.getBearbeitetEntschluesselung();
       
       // Stelle sicher, dass beide Verzeichnisse existieren. Wenn die
       // Verzeichnisse schon existieren, wird "false" zurückgegeben, aber das macht nichts
       new File(cDirVerschluesselt).mkdirs();
       new File(cDirEntschluesselt).mkdirs();
	}
   else {
       // On failure, both directions go to the same reject directory.
       cDirVerschluesselt = m_Schalter.getAusschusspfad();
       cDirEntschluesselt = m_Schalter.getAusschusspfad();
   }
	
   if (m_Arbeitsmodi.istCryptModus() == true) {
    	if (Tool.FileMove(sDateiname, cDirVerschluesselt) == false)
    		return false;
    	
    }
    else if (m_Arbeitsmodi.istDecryptModus() == true) {
    	// A missing file usually means the input was a split set. In that case all packets are
    	// moved from the source directory. This path assumes sDateiname is a base name without
    	// ".001".
    	if (new File(sDateiname).exists() == false) { // evtl. existieren noch splits und müssen gemeinsam verschoben werden
    		if (verschiebeAllePakete(m_Schalter.getQuelle(), sDateiname, cDirEntschluesselt, true) == false)
    			return false;
    		
    	}	
    	else {
    		if (Tool.FileMove(sDateiname, cDirEntschluesselt) == false)
    			return false;
    		
    	}
   }
	
	return true;
   
}
	
	
/**
 * Return true wenn ein gültiger Kommunikationssatz angefügt wurde.
 * throw XKMException wenn die Datei nicht im richtigen Format ist.
 */
	private boolean appendKommunikationssatz(String sZiel, String sKommSatz)  throws XKMException {
		RandomAccessFile to              = null;
		RandomAccessFile from            = null;
		boolean          bReturn         = false;
		
		try {
			// Im richtigen Format ?
			from = new RandomAccessFile(sKommSatz, "r");    // Kommunikationssatz
			to = new RandomAccessFile(sZiel , "rw");      // Zieldatei
			// The record is appended at the end of the target file.
			to.seek(to.length());                            // Dateiende
			
			byte[] arrChars       = new byte[262144];           // Buffergroesse
			String sLine;
			int    nBytesRead;
			int    b;
			long   lPosition;
			
			while (true) {
				// The record must start with the 11-character marker. A short read is rejected.
				nBytesRead = from.read(arrChars, 0, 11);
				if (nBytesRead == 11) {
					sLine = new String(arrChars, 0, 11);
					
					if (sLine.equalsIgnoreCase("0138000KOMU") == false)
						throw new XKMException(3, "Der Kommunikationssatz muss mit '0138000KOMU' beginnen");
					
					b = from.read();                          // Zeichen nach der Kennung lesen
					// The marker must be followed by CR, LF or CRLF. A lone CR or LF is handled by
					// reading ahead and rewinding.
					if (b == 13 || b == 10) {                 // Zeilenende (CR, LF oder CRLF) ueberspringen
						lPosition = from.getFilePointer(); // aktuelle Position merken
						b = from.read();                   // ggf. zweites Zeilenende-Zeichen entfernen
						if (b != 13 && b != 10)            // kein zweites Zeilenende-Zeichen, wieder zurück auf alte Position
						   from.seek(lPosition);           
					
						//  Kommunikationssatz kopieren
						while (true) {
							// Everything after the marker line is copied unchanged.
							nBytesRead = from.read(arrChars, 0, arrChars.length);
							if (nBytesRead == -1)
								break;
							to.write(arrChars, 0, nBytesRead);
						}
						
						bReturn = true;
						break;
					}
					// ohne Zeilenende muss die Kennung erneut folgen
					
				}
				else
					throw new XKMException(3, "Der Kommunikationssatz muss mit '0138000KOMU' beginnen");
				
			}
		}
		catch (IOException e) {
		   throw new XKMException(3, "Der Kommunikationssatz existiert nicht bzw. konnte nicht angehaengt werden");
			
		}
		finally {
			try {
				if (from != null)
					from.close();
					
				if (to != null)
					to.close();
					
	         }		    
				catch (Exception e) {
					if (m_XKMGUIThread == null)
					    System.out.println("Fehler beim Schliessen eines Datenkanals"+e.getMessage());
					
					throw new XKMException(3, "Der Kommunikationssatz existiert nicht bzw. konnte nicht angehaengt werden");
				}
	   }
		
		return bReturn;
		
	}


	/*
	*  Ermittelt die Arztnummer aus der Nutzdaten-Datei bzw. aus dem Dateinamen
	*/
	private String  ermittleArztnummer(String sDatei) throws XKMException {
	   String           sArztnummer = "";
	   char             c;
	   String           line;
	   LineNumberReader lnr = null;
	   
		// For "Abrechnung" Arztnummer steckt in der Nutzdaten-Datei
		if (m_Schalter.getArbeitsModusN() == Arbeitsmodi.nABRECHNUNGSVERSCHLUESSELUNG) {
	      try {
	         lnr = new LineNumberReader(new FileReader(sDatei));
	         
	         // nur die ersten Zeilen der Datei auswerten
	         while (lnr.getLineNumber() <= 10) {
	            line = lnr.readLine();
	           
	            if (line == null)
	              break;
	           
	            // Zeile wird nur ausgewertet, wenn sie mit der Arztnummer-Kennung beginnt
	            if (line.startsWith("0180201") || line.startsWith("0160201")) {
	               // The digits after the seven-character record prefix are collected until the
	               // first non-digit.
	               for (int i=7; i < line.length(); i++) {
	                  c = line.charAt(i);
	                 
	                  if ("0123456789".indexOf(c) == -1) // kein gültiges KV/Arztnummer-Zeichen
	                     break;
	                 
	                  sArztnummer += c;
	                 
	               }
	            }
	         }
	      }
	      catch(Exception e) {
	         throw new XKMException(4, "Arztnummer konnte nicht ermittelt werden: "+e.getMessage());
	      }
	      finally {
	         try {
	           if (lnr != null)
	              lnr.close();
	        	
	         }
	         catch(Exception e) { }
	      }
	      
	   }
	   
		
		// Für Quartalsstammdaten muss die Arztnummer aus dem Dateinamen gelesen werden
		if (m_Schalter.getArbeitsModusN() == Arbeitsmodi.nDMPVERSCHLUESSELUNG ||
			 m_Schalter.getArbeitsModusN() == Arbeitsmodi.nKOLOSKOPIEVERSCHLUESSELUNG) {
			sDatei = new File(sDatei).getName();
			for (int i=0; i < sDatei.length(); i++) {
				c = sDatei.charAt(i);
				
				if (c == '_' || c == '.')
					return sArztnummer;
				else
					sArztnummer += c;
					
			}
		}
		
		return sArztnummer;
	}

	
	public int run(Schalter schalter, Arbeitsmodi arbeitsmodi, Protokoll protokoll) 
	 
	throws XKMException {
	   File[]  aFiles;
      String  sQuellDateiVorSplit = null;
      boolean bSomethingDone	      = false;
	   int 				 nRetCode = 0;
	
	   m_Schalter 		             = schalter;
	   m_Arbeitsmodi             	 = arbeitsmodi;
	   m_Protokoll                   = protokoll;
	   m_Protokoll.setArbeitsmodus(m_Arbeitsmodi.getModusName()); // Arbeitsmodus-Namen im Protokoll vermerken
	   m_Protokoll.setSchluessel(m_Schalter.getSchluesseldateiName());
	   
	   // Arbeit mit datei oder verzeichnis ?
	   aFiles = null;
	   if (new File(m_Schalter.getQuelle()).isFile()) {
         // An explicit file must carry the mode's suffix. A .xkm.001 start packet is also accepted
         // while decrypting.
         if (
		       (																			  // Startpakete (.xkm.001) sind
					m_Schalter.getQuelle().toLowerCase().endsWith(".xkm.001") == false ||     // im Entschluesselmodus erlaubt
					   m_Arbeitsmodi.istDecryptModus() == false
		       )
			   &&
				 (
				 	m_Arbeitsmodi.getSuffix() != null &&
			    	Tool.endsWithIgnoreCase(m_Schalter.getQuelle(), m_Arbeitsmodi.getSuffix()) == false
			    )
			  ) { 
	      	throw new XKMException(3, "Ungueltige Extension für Datei. Erwartet wird Endung '"+m_Arbeitsmodi.getSuffix()+"'");
         }
			 
		   aFiles = new File[1];
	      aFiles[0] = new File(m_Schalter.getQuelle());
	   }
	   else {
		   aFiles = listFilesSorted(m_Schalter.getQuelle());
	
	    }
	
	    /*
	     * Diskettenlauf im Entschluesselmodus
	     * Header etc wird später beim einzelnen Bearbeiten berücksichtigt,
	     * die kopierten Dateien stehen wie bei Verzeichnisarbeit direkt in aFiles.
	     */
	    if (m_Arbeitsmodi.istDecryptModus() == true && m_Schalter.getDisketteB() == true) {
			showInfo("Datei(en) von Disketten holen ...");
	       Tool.initDirectory(m_Schalter.getSystemDiskDir());  // SystemDiskDir sicher leer
		   // A diskette decrypt run copies everything into SystemDiskDir and then continues as a
		   // directory run.
		   CopyBack copyBack = new CopyBack(m_Schalter.getQuelle(), m_Schalter.getSystemDiskDir(), false, m_XKMGUIThread != null);
		   copyBack.parentFrame = Main.parentFrame;	 
	      // copyBack.perform() kopiert die Dateien von Diskette ins SystemDiskDir,
         // copyBack.sFirstCopied enthaelt danach den Namen der ersten kopierten Datei
		   
		   if ((nRetCode = copyBack.perform(m_XKMGUIThread)) != 0) {
				// After a failed copy, SystemDiskDir is cleared so that partial copies are not
				// processed later.
				Tool.initDirectory(schalter.getSystemDiskDir());       // We tryed, now reset SystemDiskDir
				if (nRetCode == 3) {
					throw new XKMException(5, "Abbruch durch Benutzer");
				}
			    else if (nRetCode == 1)
			       // Konnte nicht lesen
				    throw new XKMException(7, "Verschluesselte Datei hat keinen gueltigen Header. (copyback.perform()="+nRetCode+")");
			    else
				    throw new XKMException(7, "Problem beim Kopierversuch. (copyback.perform()=: "+nRetCode+")");
		 	  }   
	
		   sQuellDateiVorSplit = copyBack.sFirstCopied; 
		 
		   // Jetzt haben wir in Systemdiskdir alle gelesene Dateien
		   aFiles = (new File(m_Schalter.getSystemDiskDir())).listFiles();
	
		   // then processing goes on as with a directory, only for the first file with
	      // sQuellDateiVorSplit instead m_sQuellDatei
	    }
		
	
	// Verzeichnis holen (= alle Dateien ansprechen)		
	
	 // Interrupt ?
	 guiCancelCheck();
	 
	 // This is an endless loop. In server mode without a single-run setting, it polls the source
	 // directory every 30 seconds. Otherwise it stops after the listing or the first file.
	 for (int i=0; true; i++) {	

			// Runs of all files done ?
         if (aFiles == null || i >= aFiles.length) {
			
              if (m_Schalter.getEinzelLaufVerzeichnis() == true || m_Schalter.getServerModus() == false)
					break; // if user wants a single run or we are not in server mode leave now
				
				try {
					Tool.message(m_XKMGUIThread == null, null, "Warte auf neue Eingangsdaten.");
               Thread.sleep(30000); // 30 sec delay to avoid cpu killing loop
            }
            catch (InterruptedException e) {
					throw new XKMException(5, "Der Prueflauf wurde duch den Benutzer abgebrochen.");
            }
				
				aFiles = (new File(m_Schalter.getQuelle())).listFiles();			
				guiCancelCheck();
				// Setting i to -1 makes the increment restart at index 0 of the fresh listing.
				i = -1; // nach dem Inkrement wieder beim ersten Eintrag beginnen
		      continue;
	      }			
		
		
			// Accept only files of the correct suffix
			if (aFiles[i].isFile() &&
			   ((m_Arbeitsmodi.getSuffix() == null || 
			    Tool.endsWithIgnoreCase(aFiles[i].getName(), m_Arbeitsmodi.getSuffix()) == true)
			  	||
			   (
			   	Tool.endsWithIgnoreCase(aFiles[i].getName(), m_Arbeitsmodi.getStartpaketSuffix()) == true
			    && m_Arbeitsmodi.istDecryptModus()
			    ) 
			  )) 
         {
			
				// Folgepakete ueberspringen, nur Startpakete werden verarbeitet
				if (aFiles.length > 1 && m_Arbeitsmodi.istDecryptModus()) {
					Header header = new Header();
					nRetCode = header.readHeader(aFiles[i].getAbsolutePath());
					if (nRetCode == 0 && header.getHeaderPaketVon() != 1) {
						continue;
					} 
					else if (nRetCode != 0) {
						Tool.FileMove(aFiles[i].getAbsolutePath(), m_Schalter.getAusschusspfad());
						Tool.message(m_XKMGUIThread == null, null, "Datei '"+aFiles[i].getName()+"' hat kein gültiges XKM-Format und wird ins Ausschuss-Verzeichnis verschoben\n");
						continue;
					}
				}
            	
				// i hat den Index der Datei, die verarbeitet werden soll

				// PROTOKOLL: Hier beginnt ein neuer Datensatz
				m_sQuellDatei = (aFiles[i].getAbsolutePath()); // Quelldatei, ggf. erster Split

				// This keeps the start-packet path, because runDecrypt may replace m_sQuellDatei
				// with a concatenated name.
				String sQuellDatei = m_sQuellDatei;
            if (sQuellDateiVorSplit != null)             // im Diskettenmodus die erste kopierte Datei
               m_Protokoll.setSource(sQuellDateiVorSplit);
            else
               m_Protokoll.setSource(m_sQuellDatei);
				
				// The diskette source name applies only to the first processed file.
				sQuellDateiVorSplit = null;
				
				// PROTOKOLL: Pruefen, ob das Protokoll geschrieben werden kann
				if (m_XKMGUIThread != null && m_Protokoll.protokollErstellbar() == false) {
					String sError = "Protokoll kann nicht erstellt werden, Datei ist möglicherweise noch geöffnet";
					JOptionPane.showConfirmDialog(m_XKMGUIThread.gui, sError, "Kryptomodul", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
					throw new XKMException(10, sError);
				}
				
				// Namen des zu erstellenden Dokuments
				// Zielverzeichnis + vom Arbeitsmodus abgeleiteter Dateiname
				File f = new File(m_Schalter.getZiel()+ 									// Verzeichnis
				m_Arbeitsmodi.makeNewFilename(new File(m_sQuellDatei).getName()));	// Datei mit Änderung
				m_sZielDatei = (f.getAbsolutePath());
      		
      		// PROTOKOLL: Dateinamen im Protokoll setzen
      		m_Protokoll.setDestination(m_sZielDatei);

      		Tool.message(m_XKMGUIThread == null, null, "Bearbeite Datei: "+aFiles[i].getName());
      		
      		bSomethingDone = true;
		
				// Temporären Splitter-Zaehler initialisieren

				m_nAnzahlPakete = 0;
				m_Protokoll.setSplitzaehler(0);
			  
      		nRetCode = 0;
			   if (m_Arbeitsmodi.istCryptModus() == true) 
				   nRetCode = runEncrypt();
			   else // Decrypt-Modus
           	   nRetCode = runDecrypt();
						  
			guiCancelCheck();
			
         // Loeschmodus und kein Diskettenlauf beim Entschluesseln ?
			// Momentan haben wir in jedem fall 
			// was zu loeschen, nämlich die Datei, die in m_sQuellDatei steht
         if (nRetCode == 0 && m_Schalter.getLoeschModus() == true &&
			  !(m_Arbeitsmodi.istDecryptModus() && m_Schalter.getDisketteB() == true)
			  	 ) {                            
            
				if (m_Arbeitsmodi.istCryptModus()) { 
				  if (new File(m_sQuellDatei).delete() == false)
						throw new XKMException(4, "Löschmodus: Datei "+m_Schalter.getQuelle()+"konnte nicht geloescht werden");
	
				}
				else { // decrypt mode
					// Split inputs are deleted packet by packet from the saved start-packet path.
					if (m_nAnzahlPakete < 2) {  // kein gesplittet
						if (new File(sQuellDatei).delete() == false) 
							throw new XKMException(4, "Löschmodus: Datei "+m_Schalter.getQuelle()+"konnte nicht geloescht werden");
							
					}
					else // gesplittet
						if (loescheAllePakete(sQuellDatei, m_nAnzahlPakete) == false)
							throw new XKMException(4, "Löschmodus: Datei "+m_Schalter.getQuelle()+"konnte nicht geloescht werden");
						
				}
         }
			
			/*
			 * Verschieben der Eingangsdatei nach Bearbeitet-Verschluesselt bzw. -Entschluesselt
			 * oder nach Ausschuss
			 */
			if   (nRetCode == 0 && 
					 m_Schalter.getServerModus() == true && 
					 m_Schalter.getLoeschModus() == false &&
					 m_Schalter.getDisketteB() == false &&
                m_sQuellDatei != null) 
            {
	             
				if (verschiebeEingangspaket(m_sQuellDatei, true) == false)
					throw new XKMException(4, "Fehler beim Verschieben des Eingangspaket");
				
			}
			else if (nRetCode != 0 &&
					    m_Schalter.getServerModus() == false && 
					    m_Schalter.getLoeschModus() == true &&
					    m_Schalter.getDisketteB() == false &&
                   m_sQuellDatei != null) 
            {
				
				if (verschiebeEingangspaket(m_sQuellDatei, false) == false)
					throw new XKMException(4, "Fehler beim Verschieben des Eingangspaket");
				
			}
					
         // The directory structure is rebuilt after each file, because temp and working
         // directories may have been consumed.
         Main.initVerzeichnisStruktur(m_Schalter);  // Re-Create their inner structure 
			
			if (m_Schalter.getServerModus() == true) {
				if (nRetCode == 0)
					Tool.message(m_XKMGUIThread == null, null, "Datei '"+aFiles[i].getName()+"' konnte ohne Probleme verarbeitet werden. Status: 0 - ok\n");
				else 
					Tool.message(m_XKMGUIThread == null, null, "Datei '"+aFiles[i].getName()+"' konnte wegen eines Problems NICHT verarbeitet werden. Status: "+nRetCode+" ("+XKMException.getErrorText(nRetCode)+")\n");
				
			}
			
			// PROTOKOLL: Datensatz abschliessend beschreiben			
			if (m_Schalter.getServerModus() == true) {
		        String errorMessage = "";
		        
   	        if (nRetCode == 0)
               m_Protokoll.create(nRetCode, errorMessage);
   	        else
               m_Protokoll.create(nRetCode, errorMessage);
		        
	        }
	        else
	           break; // ohne Servermodus endet der Lauf nach der ersten verarbeiteten Datei
         
        }
	  }
	
	 guiCancelCheck();
     
     // The last file's code is returned. Code 2 means no file matched.
     if (nRetCode != 0) {
	   	return nRetCode;
        
     }
	 else {
		if (bSomethingDone)
			return 0;
	    else
			return 2;
     }
	 	
  }
	
   
 /*
  *  Verschluesselt die uebergebene Datei, das Ergebnis steht danach wieder unter sDataFile
  */   
  private void runVerschluesselung(String sDataFile) throws XKMException {
	   de.pridatix.xkm.krypto.Crypto crypt;
		int    nRetCode;
	
  	   // The test flag is recomputed for every encryption from the key file.
  	   m_bTestmodus = false;
  	   if (XKMTestschluessel.istTestschluessel(m_Schalter.getSchluesseldateiName()) == true) {
  			Tool.message(m_XKMGUIThread == null, m_XKMGUIThread == null ? null : m_XKMGUIThread.gui, 
  				          getTestSchluesselWarnung(), JOptionPane.WARNING_MESSAGE);
   
  			m_Protokoll.setTestmodus();
  			m_bTestmodus = true;
  	   }
  	   
  	   if (Tool.deleteFile(m_Schalter.getSystemTempVer()) == false)
     	   throw new XKMException(4, "Bestehende temporaere Datei konnte nicht geloescht werden: "+m_Schalter.getSystemTempVer());
          
       // The data file is moved into the temp location, and encryption writes the result back
       // under its original name.
       if (Tool.FileMove(sDataFile, m_Schalter.getSystemTempVer()) == false)
     	   throw new XKMException(4, "Temporaere Datei konnte nicht erstellt werden");
          
       crypt = new de.pridatix.xkm.krypto.Crypto();
       nRetCode = crypt.encrypt(m_Schalter.getSchluesseldateiName(), m_Schalter.getSystemTempVer(), sDataFile);

       if (nRetCode != 0) {
          throw new XKMException(6, "Verschluesselungssproblem in Methode Encrypt(). Low-Level-Code: "+nRetCode);
       }
         
       if (Tool.deleteFile(m_Schalter.getSystemTempVer()) == false)
         throw new XKMException(4, "Abgearbeitete temporaere Datei konnte nicht geloescht werden: "+m_Schalter.getSystemTempVer());
       
  }
	
}
