/*
 * Collects the details of one encryption or decryption run through setters and turns them into a
 * protocol in one or more output formats. `create` builds the two end-status lines from the error
 * code and maps the configured format name onto the shared `AusgabeFormat` instance. It then walks
 * the active formats, building a file name for each with `buildProtokollname` and passing it to
 * `writeFormat`. `writeFormat` fills a JasperReports template once per `create` call and exports
 * or prints that same filled report for each format; the plain-text format is written directly by
 * `writeTxt`. `protokollErstellbar` uses the same name building to delete old protocol files
 * before a run.
 */
package de.pridatix.xkm.protokoll;

import de.pridatix.xkm.Schalter;
import de.pridatix.xkm.XKMException;
import de.pridatix.xkm.arbeitsmodus.Arbeitsmodi;
import de.pridatix.xkm.utils.Tool;

import java.awt.HeadlessException;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import net.sf.jasperreports.engine.JRAbstractExporter;
import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.export.JRCsvExporter;
import net.sf.jasperreports.engine.export.JRCsvExporterParameter;
import net.sf.jasperreports.engine.export.JRRtfExporter;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.export.JRXlsExporterParameter;
import net.sf.jasperreports.engine.export.JRXmlExporter;
import net.sf.jasperreports.engine.export.JRXmlExporterParameter;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.engine.util.JRSaver;

public class Protokoll {
	final static String sUeberschrift = "Ver-/Entschlüsselungsprotokoll Kryptomodul (XKM)";
	private JasperReport m_jasperReport;
	/**
	 * Filled report shared by every format of one `create` call; `create` resets it to null, so
	 * only the first `writeFormat` call fills it and the later ones reuse it.
	 */
	private JasperPrint  m_jasperPrint;
	private String m_sQuellDatei; 
	private String m_sZielDatei; 
	private String m_sSchluessel; 
	private String m_sArbeitsmodus;
	private String m_sException;
	/**
	 * Number of packages the file was split into or joined from; values of 0 or 1 are reported as
	 * a single package.
	 */
	private int    m_nSplitZaehler;
	private String m_sPruefinfo;
	private boolean m_bTestModus;

	private final Schalter m_Schalter;
	private final Arbeitsmodi m_Arbeitsmodi;

	public Protokoll(Schalter schalter, Arbeitsmodi arbeitsmodi) {
		m_Schalter    = schalter;
		m_Arbeitsmodi = arbeitsmodi;
	}


	/**
	 * Uses the mode string only to check that a mode was set; the choice between encrypted and
	 * decrypted comes from `m_Arbeitsmodi.istCryptModus()`, and the neutral wording is used while
	 * no mode string is set.
	 */
	private String getVerb() {
		if(m_sArbeitsmodus != null)
			return m_Arbeitsmodi.istCryptModus() ? "verschlüsselt":"entschlüsselt";
		else
			return "ver- oder entschlüsselt";
	}


	private String getNomen() {
		if(m_sArbeitsmodus != null)
			return m_Arbeitsmodi.istCryptModus() ? "Verschlüsselung":"Entschlüsselung";
		else
			return "Ver- oder Entschlüsselung";
	}


	public void setSource(String sQuellDatei) {
		m_sQuellDatei = sQuellDatei;
	}

	public void setDestination(String sZielDatei) {
		m_sZielDatei = sZielDatei;
	}


	public String getDestination() {
		return m_sZielDatei;
	}

	public void setSchluessel(String sSchluessel) {
		m_sSchluessel = sSchluessel;
	}

	public void setArbeitsmodus(String sArbeitsmodus) {
		m_sArbeitsmodus = sArbeitsmodus;
	}
	
	public Arbeitsmodi getArbeitsmodus() {
		return m_Arbeitsmodi;
	}

	public void setPruefinfo(String sPruefinfo) {
		m_sPruefinfo = sPruefinfo;
	}

	
	public void setException(String sException) {
		m_sException = sException;
	}


	public void setSplitzaehler(int nSplitzaehler) {
		m_nSplitZaehler = nSplitzaehler;
	}
	

	public int getSplitzaehler() {
		return m_nSplitZaehler;
	}
    

	public void setTestmodus() {
		m_bTestModus = true;
	}


	/**
	 * Compares the lower-cased name with the ending for the format, so an ending given in lower
	 * case is not added twice even if the name already ends with it in upper case.
	 */
	private String addSuffix(String sFilename, int nMode) {
		String sSoll = AusgabeFormat.getInstance().getDateiEndung(nMode);
		if(!sFilename.toLowerCase().endsWith(sSoll))
	      sFilename += sSoll;
		return sFilename;
	}
	

	/**
	 * Deletes any existing protocol file for each currently active format and returns false as
	 * soon as one exists but cannot be deleted. The formats checked are whatever `AusgabeFormat`
	 * holds at the time, which `create` also changes.
	 */
	public boolean protokollErstellbar() {
		String sProtokollname;
		ArrayList aktiveFormate = AusgabeFormat.getInstance().getAktiveFormate();
		for(int i=0; i<aktiveFormate.size(); i++) {
			int nFormat = ((Integer)aktiveFormate.get(i)).intValue();
		    sProtokollname = buildProtokollname(nFormat);
		    File file = new File(sProtokollname);
			if (file.exists() && !file.delete())
				return false;
		}
		return true;
	}
	

	/**
	 * Starts from the configured protocol path, or "Protokoll" if none is set. A path ending in a
	 * slash or backslash is treated as a directory and gets "Protokoll" appended.
	 */
	private String buildProtokollname(int nFormat) {
		String sFilename;
		if(m_Schalter.getProtokollDatei() != null) {
			sFilename = m_Schalter.getProtokollDatei();
			if(sFilename.endsWith("\\") ||
			   sFilename.endsWith("/"))
				sFilename += "Protokoll";
		} else
			sFilename = "Protokoll";
		// In server mode only the parent directory of that path is kept, and the name is rebuilt
		// from the source file. For example, source "/in/a.dat" gives "<dir>/a.dat_Protokoll" plus
		// the format ending.
		if(m_Schalter.getServerModus()) {
			sFilename = new File(sFilename).getParent();
			// A bare name such as "Protokoll" has no parent, so the current directory is used.
			if(sFilename == null)
				sFilename = "./";
			if(!Tool.isDirectory(sFilename))
				sFilename += '/';
			if(m_sQuellDatei != null)
				sFilename += new File(m_sQuellDatei).getName() + "_Protokoll";
			else
				sFilename += "Protokoll";
		}
		sFilename = addSuffix(sFilename, nFormat);
		return sFilename;
	}


	/**
	 * Any error code other than 0 gives "-". On success with a split count of 3 in crypt mode the
	 * result is "3 Pakete erstellt", or "3 Pakete vereinigt" otherwise; a count of 1 or less gives
	 * "1".
	 */
	private String getTextAnzahlPakete(int nErrorCode) {
		String sAnzahlPakete;
		if(nErrorCode != 0)
			sAnzahlPakete = "-";
		else
			if(m_nSplitZaehler > 1) {
				sAnzahlPakete = new Integer(m_nSplitZaehler).toString();
				if(m_Arbeitsmodi.istCryptModus())
					sAnzahlPakete += " Pakete erstellt";
				else
					sAnzahlPakete += " Pakete vereinigt";
			} else
				sAnzahlPakete = "1";
		return sAnzahlPakete;
	}


	/**
	 * Writes the plain-text protocol with CRLF line breaks and ends it with a form feed. An
	 * IOException is only printed, and the writer is closed in `finally` either way.
	 */
	private void writeTxt(String sFilename, String sTitel, String sQuelldatei, String sZieldatei, String sPruefinfo, String sArbeitsmodus, String sSchluessel, String sVersion, String sEndstatus1, String sEndstatus2, String sException, int nErrorCode) {
		FileWriter fw = null;
	    try {
	      fw = new FileWriter(sFilename);
		  fw.write("\r\n" + sTitel + "\r\n\r\n\r\n");
	      fw.write("Dateiname der Quelle:        " + sQuelldatei + "\r\n\r\n");
	      fw.write("Dateiname der Zieldatei:     " + sZieldatei + "\r\n\r\n");
	      fw.write(getNomen() + "sdatum:       " + Tool.getToday() + "\r\n\r\n");
	      fw.write(getNomen() + "suhrzeit:     " + Tool.getNow() + "\r\n\r\n");
	      fw.write("Anzahl Pakete:               " + getTextAnzahlPakete(nErrorCode) + "\r\n\r\n");
	      // The line for the communication record appears only when one was set, and the exception
	      // text only when it is non-empty.
	      if(sPruefinfo != null)
		      fw.write("Kommunikationssatz:          " + sPruefinfo + "\r\n\r\n");
	      fw.write("Arbeitsmodus:                " + sArbeitsmodus + "\r\n\r\n");
	      fw.write("Verwendeter Schlüssel:       " + sSchluessel + "\r\n\r\n");
	      fw.write("Verwendete XKM-Version       " + sVersion +  "\r\n\r\n\r\n\r\n");
	      fw.write(sEndstatus1 + "\r\n\r\n\r\n");
	      fw.write(sEndstatus2);
	      if(sException != null && sException.length() > 0)
	    	  fw.write("\r\n\r\n---\r\n\r\nException-Text: " + sException);
	      fw.write("\r\n\r\n\f");
	    } catch (IOException e) {
	      e.printStackTrace();
	    } finally {
	      if (fw != null) try { fw.close(); } catch (IOException ignoreEx) { }
	    }
	}


	/**
	 * Exports one protocol for the format code `nFormat` to `sFilename`. Codes 9 and 10 print
	 * instead of writing a file, and any code not handled below produces nothing.
	 */
	private void writeFormat(int nFormat, String sFilename, String sTitel, String  sQuelldatei, 
			  String  sZieldatei, String  sPruefinfo, String  sArbeitsmodus, String  sSchluessel, String  sVersion,
			  String  sEndstatus1, String  sEndstatus2, int nErrorCode, String sException) {

		String sAnzahlPakete;
		if (nErrorCode != 0)
			sAnzahlPakete = "-";
		else
			if(m_nSplitZaehler > 1) {
				sAnzahlPakete = new Integer(m_nSplitZaehler).toString();
				if(m_Arbeitsmodi.istCryptModus())
					sAnzahlPakete += " Pakete erstellt";
				else
					sAnzahlPakete += " Pakete vereinigt";
			} else
				sAnzahlPakete = "1";
		
		// All values reach the report as parameters over an empty data source, so the template
		// draws everything from this map.
		String sJavaVersionWarnung = getJavaversionWarnung();
		HashMap mapParams = new HashMap();
		mapParams.put("JAVAVERSIONWARNUNG",sJavaVersionWarnung);
	    mapParams.put("TITEL",         sTitel);
	    mapParams.put("QUELLDATEI",    sQuelldatei);
	    mapParams.put("ZIELDATEI",     sZieldatei);
	    mapParams.put("TEXTDATUM",     getNomen() + "sdatum:");
	    mapParams.put("DATUM",         Tool.getToday());
	    mapParams.put("TEXTUHRZEIT",   getNomen() + "suhrzeit:");
	    mapParams.put("UHRZEIT",       Tool.getNow());
	    mapParams.put("ANZAHLPAKETE",  getTextAnzahlPakete(nErrorCode));
	    mapParams.put("ARBEITSMODUS",  sArbeitsmodus);
	    mapParams.put("SCHLUESSEL",    sSchluessel);
	    mapParams.put("XKMVERSION",    sVersion);
	    mapParams.put("ENDSTATUS1",    sEndstatus1);
	    mapParams.put("ENDSTATUS2",    sEndstatus2);
	    // Both the record parameters are left out when no record is set, so the template sees them
	    // as absent rather than empty.
	    if(sPruefinfo != null) {
	        mapParams.put("TEXTPRUEFINFO", "Kommunikationssatz:");
	    	mapParams.put("PRUEFINFO",     sPruefinfo);
	    }
	    
		try {
			// The template is loaded and filled before the format is chosen, so a JRException from
			// a missing template skips every branch, including the plain-text one.
			m_jasperReport = (JasperReport) JRLoader.loadObjectFromFile(m_Schalter.getSystemDir()+"/XKMProtokoll.jasper");
			if(m_jasperPrint == null)
			    m_jasperPrint = JasperFillManager.fillReport(m_jasperReport, mapParams, new JREmptyDataSource());
			if(nFormat == 3)
			    JasperExportManager.exportReportToHtmlFile(m_jasperPrint, sFilename);
			else if(nFormat == 2)
			    JasperExportManager.exportReportToPdfFile(m_jasperPrint, sFilename);
			else if(nFormat == 4) {
				JRAbstractExporter exporter = new JRXlsExporter();
				exporter.setParameter(JRExporterParameter.JASPER_PRINT, m_jasperPrint);
				exporter.setParameter(JRExporterParameter.OUTPUT_FILE_NAME, sFilename);
				// Each report page goes to its own worksheet.
				exporter.setParameter(JRXlsExporterParameter.IS_ONE_PAGE_PER_SHEET, Boolean.TRUE);
				exporter.exportReport();
			}
			else if (nFormat == 1)
				writeTxt(sFilename, sTitel, sQuelldatei, sZieldatei, sPruefinfo, sArbeitsmodus, sSchluessel, sVersion, sEndstatus1, sEndstatus2, sException, nErrorCode);
			else if (nFormat == 5) {
				JRAbstractExporter exporter = new JRXmlExporter();
				exporter.setParameter(JRExporterParameter.JASPER_PRINT, m_jasperPrint);
				exporter.setParameter(JRExporterParameter.OUTPUT_FILE_NAME, sFilename);
				// Images are embedded in the XML file itself rather than written as separate
				// files.
				exporter.setParameter(JRXmlExporterParameter.IS_EMBEDDING_IMAGES, Boolean.TRUE);
				exporter.exportReport();
			}
			else if (nFormat == 6)
				JRSaver.saveObject(m_jasperPrint, sFilename);
			else if (nFormat == 7) {
				JRAbstractExporter exporter = new JRCsvExporter();
				exporter.setParameter(JRExporterParameter.JASPER_PRINT, m_jasperPrint);
				exporter.setParameter(JRExporterParameter.OUTPUT_FILE_NAME, sFilename);
				exporter.setParameter(JRCsvExporterParameter.FIELD_DELIMITER, ",");
				exporter.exportReport();
			}
			else if (nFormat == 8) {
				JRAbstractExporter exporter = new JRRtfExporter();
				exporter.setParameter(JRExporterParameter.JASPER_PRINT, m_jasperPrint);
				exporter.setParameter(JRExporterParameter.OUTPUT_FILE_NAME, sFilename);
				exporter.exportReport();
			}
			else if (nFormat == 9) {
				// Drucken ohne Dialog
				JasperPrintManager.printReport(m_jasperPrint, false);
			}
			else if (nFormat == 10) {
				// Drucken mit Dialog
				JasperPrintManager.printReport(m_jasperPrint, true);
			}
		} catch (HeadlessException e) {
			// Printing needs a display; without one this message suggests the text format, which
			// is written without printing.
			System.err.println("Methode: 'writeFormat'. Protokollformat wird nicht unterstuetzt. Bitte Ausgabeformat TEXT verwenden.");
		} catch (JRException e) {
			System.err.println("Methode: 'writeFormat'. Fehler beim Erstellen des Protokolls");
		}
	}
	
	
	/**
	 * Reads the first three characters of "java.version". For example, "1.7.0_80" gives 1.7 and
	 * the second warning, "11.0.2" matches neither and gives an empty string, and a short value
	 * such as "9" throws inside the try and also yields an empty string.
	 */
	private String getJavaversionWarnung() {
		String sJavaVersionWarnung = "";
		try{
		    String version = System.getProperty("java.version");
		    BigDecimal bd = new BigDecimal(version.substring(0,3));
		    if(bd.compareTo(new BigDecimal("1.6"))==0) {
				sJavaVersionWarnung = " Auf Ihrem System ist noch eine ältere Version (" + version + ") der Java-Laufzeitumgebung installiert. Der offizielle Support Ihrer Java Version 1.6.x wurde seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine zeitnahe Aktualisierung auf die Version 1.8 oder höher, da die Java Version 1.6.x nicht mehr unterstützt wird und die Funktionsfähigkeit der Anwendung nicht sichergestellt ist.";
		    } else
		    	if(bd.compareTo(new BigDecimal("1.7"))==0)
		    		sJavaVersionWarnung = "Warnung: Auf Ihrem System ist noch eine ältere Version (" + version + ") der Java-Laufzeitumgebung installiert. Der offizielle Support Ihrer Java Version 1.7.x wurde seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine zeitnahe Aktualisierung auf die Version 1.8 oder höher.";
		} catch(Exception e){
			;
		}
		return sJavaVersionWarnung;
	}
	

	/**
	 * Builds the protocol for a finished run. `sEndstatus1` always shows the code and its error
	 * text, while `sEndstatus2` is replaced in order by the success or not-found text, then the
	 * '.con' warning, then the test-key notice, so the last matching case wins. Any exception ends
	 * the whole call with a single message.
	 */
	public void create(int nErrorCode, String sErrorMessage) {
		try {
		    String sEndstatus1   = "     *** Errorlevel - Endstatus: " + nErrorCode + " - " + XKMException.getErrorText(nErrorCode) + " ***";
		    String sEndstatus2   = "";
	        // For code 3 the second status line is the stored exception text, or empty if none is set.
	        if(nErrorCode == 3) 
				sEndstatus2 = m_sException != null ? m_sException : "";
			else {
				sEndstatus2 = "Die Datei konnte nicht " + getVerb();
            	sEndstatus2 += " werden.";
		    	if(nErrorCode == 0)
			    	sEndstatus2 = "Die Datei konnte ohne Probleme "+getVerb()+" werden.";
		    	else
		    	if(nErrorCode == 2)
			    	sEndstatus2 = "Es konnte keine zu entschlüsselnde Datei gefunden werden.";
		    	// Applies only when the mode group contains "Abrechnungs_Verschluesselung", the
		    	// source ends in ".CON" in any case, and the chosen mode is not the billing
		    	// encryption mode itself.
		    	if(m_Arbeitsmodi.memberOf("Abrechnungs_Verschluesselung") && 
		    			Tool.endsWithIgnoreCase(m_sQuellDatei,".CON") && 
		    			!m_sArbeitsmodus.equals(m_Arbeitsmodi.getModusName(Arbeitsmodi.nABRECHNUNGSVERSCHLUESSELUNG))) {
		    		sEndstatus2 = "Warnung ! Für Dateien mit Endung '.con' existiert ein eigener Arbeitsmodus !";
			        System.out.println("Warnung ! Fuer Dateien mit Endung '.con' existiert ein eigener Arbeitsmodus !");
			    }
		    	if(m_bTestModus)
		    		sEndstatus2 = "Die erstellte Datei darf nur zu Testzwecken verwendet werden (Testschlüssel) !!!";
			}
		    // Paths, key and record are cut to 72 characters so they fit the report. The source,
		    // key and record fields are overwritten with the shortened values.
		    String sZieldatei = m_sZielDatei!=null?m_sZielDatei:"";
			m_sQuellDatei = Tool.shortenFilename(m_sQuellDatei, 72);
			sZieldatei    = Tool.shortenFilename(sZieldatei,    72);
			m_sSchluessel = Tool.shortenFilename(m_sSchluessel, 72);
			m_sPruefinfo  = Tool.shortenFilename(m_sPruefinfo, 72);
	    // No format or an unknown name selects PDF; names are matched without regard to case.
	    if(m_Schalter.getProtokollFormat() == null)                                  AusgabeFormat.getInstance().setFormatPDF(true);
		else if(m_Schalter.getProtokollFormat().equalsIgnoreCase("TEXT"))            AusgabeFormat.getInstance().setFormatTXT(true);
		else if(m_Schalter.getProtokollFormat().equalsIgnoreCase("PDF"))             AusgabeFormat.getInstance().setFormatPDF(true);
		else if(m_Schalter.getProtokollFormat().equalsIgnoreCase("HTML"))            AusgabeFormat.getInstance().setFormatHTML(true);
		else if(m_Schalter.getProtokollFormat().equalsIgnoreCase("XLS"))             AusgabeFormat.getInstance().setFormatXLS(true);
		else if(m_Schalter.getProtokollFormat().equalsIgnoreCase("XML"))             AusgabeFormat.getInstance().setFormatXML(true);
		else if(m_Schalter.getProtokollFormat().equalsIgnoreCase("JRPRINT"))         AusgabeFormat.getInstance().setFormatJRPRINT(true);
		else if(m_Schalter.getProtokollFormat().equalsIgnoreCase("CSV"))             AusgabeFormat.getInstance().setFormatCSV(true);
		else if(m_Schalter.getProtokollFormat().equalsIgnoreCase("RTF"))             AusgabeFormat.getInstance().setFormatRTF(true);
		else if(m_Schalter.getProtokollFormat().equalsIgnoreCase("PRINTER"))         AusgabeFormat.getInstance().setFormatPRINTER(true);
		else if(m_Schalter.getProtokollFormat().equalsIgnoreCase("PRINTER_DIALOG"))  AusgabeFormat.getInstance().setFormatPRINTERDIALOG(true);
		else if(m_Schalter.getProtokollFormat().equalsIgnoreCase("KEIN"))            AusgabeFormat.getInstance().setFormatKEIN(true);
		else                                                                         AusgabeFormat.getInstance().setFormatPDF(true);
		// Forces the first format below to fill the report again with this run's values instead of
		// reusing the previous run's report.
		m_jasperPrint = null;
		ArrayList aktiveFormate = AusgabeFormat.getInstance().getAktiveFormate();
		for(int i=0; i<aktiveFormate.size(); i++) {
			int nFormat = ((Integer)aktiveFormate.get(i)).intValue();
			// Format 11 erzeugt keine Ausgabe
		    if(nFormat != 11) {
		    	// The version string passed here is printed in the protocol as the XKM version.
		    	writeFormat(nFormat, buildProtokollname(nFormat), 
		    			sUeberschrift, m_sQuellDatei!=null?m_sQuellDatei:"", sZieldatei, m_sPruefinfo, m_sArbeitsmodus!=null?m_sArbeitsmodus:"", m_sSchluessel!=null?m_sSchluessel:"", 
		                "1.27", sEndstatus1, sEndstatus2, nErrorCode, m_sException);
		    }
		}
		// Clears the per-run exception and record so a later `create` does not report them again;
		// the other fields keep their values.
		m_sException = null;
		m_sPruefinfo = null;
		} catch(Exception e) {
	        System.err.println("Methode: 'create': Fehler beim Erstellen des Protokolls");
		}
	}


}
