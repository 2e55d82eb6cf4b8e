/*
 * Runs one check in a JavaFX background task using a Steuerung, which is either passed in or
 * created when the task first runs. Callers set the run kind (nPruefung), the PDF file and the
 * check type before starting the service; the task reads these fields, calls the matching
 * Steuerung method and stores a result code and message. After the service finishes, getnRet and
 * getsMsg return that outcome.
 */
package de.pridatix.xpm.core.JFXGUI.services;

import de.pridatix.xpm.core.Steuerung;
import de.pridatix.xpm.core.XPMPruefungsTyp;
import de.pridatix.xpm.core.io.ConfigFile;
import de.pridatix.xpm.core.pruefung.MeldungPool;

import javafx.concurrent.Service;
import javafx.concurrent.Task;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;

public class XPMService extends Service<Void>
{
	//============================================================================
	public static final int cFILE = 0;
	/**
	 * Values for nPruefung that choose the Steuerung call in createTask: cFILE (0) calls doOnce,
	 * cDIR (1) calls doEver and cZIP (2) calls doOnceZip.
	 */
	public static final int cDIR  = 1;
	public static final int cZIP  = 2;
	private Steuerung steuerung;
	/**
	 * Stays -1 until a task has run. After that it holds the code returned by the run, 1 when no
	 * file was counted, or 3 when an exception was caught.
	 */
	private int nRet = -1;								// Rückgabecode
	private final ConfigFile configuration;
	private String pruefFile;							// Name der Prüfdatei bzw. des Prüfverzeichnisses
	private String sMsg;								// Ergebnis- bzw. Fehlermeldung
	private int nPruefung;
	private String ldtVs_pdfFile;
	private XPMPruefungsTyp pruefungsTyp = XPMPruefungsTyp.STANDARD;

	//============================================================================
	public XPMService(ConfigFile configuration, String sPruefFile, Steuerung steuerung)
	{
		this.configuration = configuration;
		this.pruefFile = sPruefFile;
		this.steuerung = steuerung;
	}

	//============================================================================
	@Override
	protected Task<Void> createTask()
	{
		return new Task<>()
		{
			protected Void call() throws Exception
			{
				try
				{
					// Steuerung anlegen, falls nicht schon erfolgt
					if (steuerung == null)
					{
						steuerung = new Steuerung(configuration, pruefFile, null);
					}
					else
					{
						// A Steuerung that is reused keeps its state, and only its check file is
						// replaced with the current pruefFile.
						steuerung.m_sPruefFile = pruefFile;
					}
					steuerung.setPDFFile(ldtVs_pdfFile);
	
					// Prüfungslauf starten
					switch (nPruefung)
					{
						case cFILE:
							nRet = steuerung.doOnce(false, pruefungsTyp);
							break;
	
						case cDIR:
							// For a directory run, the configuration's check data is pointed at
							// pruefFile for the doEver call and set back to its old value
							// afterwards.
							String sTmp = configuration.getPruefData();
							configuration.setPruefData(pruefFile);
							nRet = steuerung.doEver(false, true, pruefungsTyp);
							configuration.setPruefData(sTmp);
							break;
	
						case cZIP:
							nRet = steuerung.doOnceZip(false);
							break;
					}
					// A file counter of 0 overrides whatever code the run returned with 1, and the
					// message hints at the file filter setting.
					if (steuerung.getM_nFileCounter() == 0)
					{
						sMsg = "XPM konnte keine Dateien finden.\nBitte überprüfen Sie ggf. den Konfigurationsschalter 'datei_filter'.";
						nRet = 1;
					}
					else
					{
						// nRet is used as an index into the shared result texts, so the run's code
						// selects the status wording.
						sMsg = "Die Prüfung wurde mit dem Status '" + MeldungPool.m_aErgebnistext[nRet] + "' beendet.";
					}
				}
				catch (Exception ex)
				{
					// Any exception becomes code 3 with its message, and it is logged with the
					// stack trace instead of failing the task.
					nRet = 3;
					sMsg = "Abbruch Fehler!\n" + ex.getMessage();
					LogManager.getLogger(XPMService.class.getName()).log(Level.ERROR, sMsg, ex);
				}
				return null;
			}
		};
	}
	
	//=== Getter und Setter ===================================================
	public int getnPruefung() {   return nPruefung; }
	public void setnPruefung(int nPruefung) { this.nPruefung = nPruefung; }
	public int getnRet() { return nRet; }
	public String getsMsg() { return sMsg; }
	//============================================================================
	public void cancelSteuerung()
	{
		// Needs a Steuerung, either passed in or created by a task that has already started.
		steuerung.interrupt();
	}
	public String getPruefFile() { return pruefFile; }
	public void setPruefFile(String pruefFile) { this.pruefFile = pruefFile; }
	public Steuerung getSteuerung() { return steuerung; }
	public void setSteuerung(Steuerung steuerung) { this.steuerung = steuerung; }
	public void setPDFPruefung(XPMPruefungsTyp b) { this.pruefungsTyp = b; }
	public void setLdtVs_pdfFile (String ldtVs_pdfFileb)
	{
		ldtVs_pdfFile = ldtVs_pdfFileb;
	}
}
