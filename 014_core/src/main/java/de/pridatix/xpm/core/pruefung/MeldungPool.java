package de.pridatix.xpm.core.pruefung;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Util;
import de.pridatix.xpm.core.io.Ausgabe;
import de.pridatix.xpm.core.io.AusgabeDatei;
import de.pridatix.xpm.core.io.AusgabeReport;
import de.pridatix.xpm.core.io.JarResources;
import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.core.meldung.MeldungContainer;
import de.pridatix.xpm.core.meldung.MeldungList;
import de.pridatix.xpm.core.meldung.SAXMeldung;
import de.pridatix.xpm.core.meldung.XPMMeldung;
import de.pridatix.xpm.core.util.MultiMap;
import de.pridatix.xpm.core.util.VarInteger;
import de.pridatix.xpm.core.util.XPMStringBuffer;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.Locator;

/**
 * Diese Klasse enthält die programmweiten Bildschirmmeldungen oder besser die Prüfergebnisse.
 * Sie haben jede Meldung die folgende Daten:
 * <ul>
 * <li>Nummer
 * <li>Typ
 * <li>Kurztext
 * <li>Grund 
 * <li>Ergebnis
 * <li>Zeile
 * </ul>
 * Die Meldungen werden in der Klasse <code>MeldungPool</code> in der
 * Variablen <code>m_aPool</code> gehalten.
 */
public final class MeldungPool {

	/**
	 * The logger is registered under JarResources, so this class writes into that logger's
	 * category.
	 */
	private static final	Logger			logger_				= LogManager.getLogger(JarResources.class);
	public static final String[]			m_aErgebnistext		= {"Ok", "Warnung", "Fehlerhaft", "Abbruch"};
	private static final	DatenPool		m_DatenPool			= DatenPool.getInstance();
	private static final	XPMStringBuffer	m_sBuffer			= new XPMStringBuffer();

	private static MeldungPool	instance					= null;

	private final	MeldungList	m_aPool;			// Meldungen
	private			boolean			bNewMeldung_;		// Flag, ob neue Meldungen im Pool liegen
	private			boolean			m_bStoreMeldung;	// true=alle Meldungen im Pool Speichern, false=Sofort ausgeben
	private			Ausgabe			m_Ausgabe;			// Ausgabe der Meldungen
	private			int				m_nReturnCode;		// höchster bisheriger Returncode
	private			boolean			m_bReport;			// Ausgabe als Report
	
    protected		MeldungContainer			  m_MeldungContainer = m_DatenPool.getMeldungContainer();	// Liste aller Meldungen
    // Statistiken
    private final 	TreeMap<String, VarInteger>	  m_mapStatistik;			// Statistik eines XML Datei

    private			TreeMap<String, VarInteger>	  m_mapGlobaleStatistik;	// Globale Statistik
    private			MultiMap						  m_mapDateiStatistik;		// enthält die Dateinamen falls Fehler aufgetreten sind
    private final 	int[]						  m_aFehlerStatistik	= {0, 0, 0, 0};
    private final 	int[]						  m_aDateiStatistik		= {0, 0, 0, 0};
    private			Ausgabe						  m_StatistikListe;			// Statistikausgabe
    private final 	int[]						  m_aMeldungen			= {0, 0, 0, 0};
    //
    private			PruefEventHandler			  m_MeldungHandler;			// Meldungshandler
    private			Meldung						  m_Meldung;				// letzte Meldung 
    private 		boolean         m_bInfo               = true;     // Infomeldungen ein=true/aus=false				#true
    private 		boolean         konnektorInfo         = true;     // KonnektorInfo ein=true/aus=false		#true
    private         boolean         m_bWarnungen          = true;     // Warnungen ein=true/aus=false					#true
    private         boolean         m_bFehler             = true;     // Fehlermeldungen ein=true/aus=false			#true
    private 		boolean         m_bFehlerBegrenzen    = true;     // Fehler zählen begrenzen ja=true/nein=false #true
    private 		boolean         m_bSaxFehlerNichtAbbruch = false; // SAX-Schalter, false=Abbruch					#false
    private         int             m_nFehlerAbbruch      = -1;       // nach soviel Fehler Abbruch, <0=nie			#-1
    private         boolean         m_bLineNumber         = true;     // Zeilennummer ausgeben ja=true/nein=false 	#true
    private         Locator         m_Locator;


    /**
     * Anlegen der Singleton-Instanz.
     */
    protected MeldungPool() {
		m_aPool = new MeldungList();
		m_Ausgabe = new AusgabeDatei();
		m_bStoreMeldung = true;
		m_nReturnCode = 0;
		//
		if (m_MeldungContainer == null) {
		    m_MeldungContainer = new MeldungContainer();
		}
		//
        m_mapStatistik = new TreeMap<>();
    }


    /**
     * Liefere die Singleton-Instanz für MeldungPool.
	 *
     * @return
	 * 		Singleton-Instanz
     */
    public static MeldungPool getInstance() {
		if (null == instance) {
	    	instance = new MeldungPool();
		}
		return instance;
    }


    /**
     * Holt einen Container mit Prüfmeldung.
     *
     * @return
     * 		Container mit Prüfmeldungen.
     */
    public MeldungContainer getMeldungContainer() {
    	return m_MeldungContainer;
    }


    /**
     * Speichert einen Container mit Prüfmeldungen.
     *
     * @param container
     * 		Meldungscontainer
     */
    public void setMeldungContainer(MeldungContainer container) {
    	m_MeldungContainer = container;
    }


	/**
     * Komplette Meldungsliste
	 *
     * @return
	 * 		Liste mit Meldungen
     */
    public MeldungList getPool() {
		return m_aPool;
    }


    /**
     * Speichere Meldungen oder nicht.
	 *
     * @return
	 * 		Speichern ja/nein
     */
    public boolean getStoreMeldung() {
		return m_bStoreMeldung;
    }

    /**
     * Speichere Meldungen oder nicht (Belegung der Liste).
	 *
     * @param bStoreMeldung
	 * 		Speichern ja/nein
     */
    public void setStoreMeldung(boolean bStoreMeldung) {
		m_bStoreMeldung = bStoreMeldung;
	}

    /**
     * Setze Meldungshandler.
	 *
     * @param handler
	 * 		Handler der Meldungen zurückliefert
     */
	public void setMeldungHandler(PruefEventHandler handler) {
		m_MeldungHandler = handler;
	}


    /**
     * Infos-Meldungen ein/aus(configuration.xpm). <quote>configuration.xpm</quote>
	 *
     * @param bInfo
	 * 		true, Info-Meldungen einschalten
     */
    public void setInfo(boolean bInfo) {
		m_bInfo = bInfo;
	}

    /**
     * KonnektorInfos ein/aus(configuration.xpm). <quote>configuration.xpm</quote>
	 *
     * @param bInfo
	 * 		true, Info-Meldungen einschalten
     */
    public void setKonnektorInfo(boolean bInfo) {
		konnektorInfo = bInfo;
	}

    /**
     * Warnungen ein/aus(configuration.xpm).
	 *
     * @param bWarnungen
	 * 		true, Warnungen einschalten
     */
    public void setWarnungen(boolean bWarnungen) {
		m_bWarnungen = bWarnungen;
	}

	
    /**
     * Fehler ein/aus(configuration.xpm). <quote>configuration.xpm</quote>
	 *
     * @param bFehler
	 * 		true, Fehlermeldungen werden angezeigt
     */
    public void setFehler(boolean bFehler) {
		m_bFehler = bFehler;
	}


    /**
     * Fehlerbegrenzen ein/aus(configuration.xpm). <quote>configuration.xpm</quote>
	 *
     * @param bFehlerBegrenzen
	 * 		true, Fehler begrenzen
     */
    public void setFehlerBegrenzen(boolean bFehlerBegrenzen) {
		m_bFehlerBegrenzen = bFehlerBegrenzen;
	}


    /**
     * Fehlerabbruch ein/aus(configuration.xpm). <quote>configuration.xpm</quote>
	 *
     * @param bFehlerAbbruch
	 * 		true, bei SAX-Validierungsfehler wird nicht abgebrochen
     */
    public void setSaxFehlerNichtAbbruch(boolean bFehlerAbbruch) {
		m_bSaxFehlerNichtAbbruch = bFehlerAbbruch;
	}


    /**
     * Abbruch bei soviel Fehler(configuration.xpm). <quote>configuration.xpm</quote>
	 *
     * @param nFehlerAbbruch
     * 		Anzahl der Fehler, nach denen abgebrochen wird, &lt;=0=nie
     *
     */
    public void setFehlerAbbruch(int nFehlerAbbruch) {
		m_nFehlerAbbruch = nFehlerAbbruch;
	}

	
    /**
     * Standard-Ausgabe setzen.
     * Die letze Änderung setzt den Status für den Report!
	 *
     * @param ausgabe
	 * 		Ausgabeklasse
     *
     */
    public void setStandardAusgabe(Ausgabe ausgabe) {
		m_bReport = ausgabe instanceof AusgabeReport;
		m_Ausgabe = ausgabe;
    }


    /**
     * Standard-Ausgabe holen.
	 *
     * @return ausgabe
	 * 		Ausgabeklasse
     *
     */
    public Ausgabe getStandardAusgabe() {
    	return m_Ausgabe;
    }


    /**
     * Liefere den Returncode.
	 *
     * @return
	 * 		Returncode 0 - 3
     */
    public int getReturnCode() {
		return m_nReturnCode;
    }


    /**
     * Liefere den Returncode als Stringwert.
	 *
     * @return
	 * 		Returncode als String
     */
    public String getReturnCodeString() {
		return m_aErgebnistext[m_nReturnCode];
    }

    /**
     * Liefere den Report Status.
	 *
     * @return
	 * 		true Reportausgabe
     */
    public boolean getReport() {
		return m_bReport;
	}


    /**
     * Liefere den SAX-Fehlerzustand.
	 *
     * @return
	 * 		true = nicht abbrechen
     */
    public boolean getSaxFehlerNichtAbbruch() {
		return m_bSaxFehlerNichtAbbruch;
    }


    /**
     * Zeilennummer zur lokalen Speicherung.
     *
     * @param locator
	 * 		SAX-Parser-Zeilennummer
     *
     */
    public void setLocator(Locator locator) {
		m_Locator = locator;
	}


    /**
     * Statistikausgabe holen.
	 *
     * @return ausgabe
	 * 		Ausgabeklasse
     *
     */
    public Ausgabe getStatistikListe() {
    	return m_StatistikListe;
    }

	
    /**
     * Statistikausgabe setzen. Ohne Statistik keine Listenausgabe.
 	 *
     * @param statistikListe
	 * 		Ausgabeklasse der Statistik, null=keine Ausgabe
     *
     */
    public void setStatistikListe(Ausgabe statistikListe) {
    	m_StatistikListe = statistikListe;
    }


	/**
	 * Meldung im Pool speichern oder sofort ausgeben.
	 * Bei Erreichen der konfigurierten Fehleranzahl wird die Prüfung abgebrochen.
	 *
	 * @param meldung
	 * 			Meldung im SAX-Parser als Puffer
	 *
	 * @throws XPMException
	 * 			Abbruchmeldung
	 */
	protected void add(XPMMeldung meldung) throws XPMException {
		// Meldung protokollieren
		if (m_bStoreMeldung) {
			m_aPool.add(meldung);
			bNewMeldung_ = true;
		} else {
		    // m_sBuffer is a shared static buffer; its content is only valid until the next
		    // replace() in this class.
		    m_sBuffer.replace(meldung.getNummer()).append(": \n").append(meldung.getText());
		    m_Ausgabe.writeln(m_sBuffer.toString());
		}
		// XPM beenden ?
		if (   m_nFehlerAbbruch > 0
		    && meldung.getTyp() == 2 && m_aMeldungen[2] >= m_nFehlerAbbruch) {
		    String sMsg = "Die Anzahl von '" + m_nFehlerAbbruch
		                     + "' Fehlern wurde erreicht!\nDas XPM wird aufgrund "
		                     + "der Einstellung in der Konfigurationsdatei beendet!\nDie Prüfung wurde nicht vollständig durchgeführt!\n"
		                     + "Bitte beachten Sie den Konfigurationsschalter 'fehler_abbruch'.";
		    // Setting the limit to 0 before the recursive add() stops the abort message itself
		    // from re-entering this branch, so the abort message and the exception are produced
		    // only once.
		    m_nFehlerAbbruch = 0;
		    m_Meldung = m_MeldungContainer.getMeldung("XPM-Abbruch");
		    // register() updates the return code, the counters and the statistics for the abort
		    // message before it goes to the pool or the output.
		    register("XPM-Abbruch");
		    add(new XPMMeldung(m_Meldung, m_Meldung.getText(sMsg), -1, 0));
		    // The recursive add() has already stored or written the abort message, so callers see
		    // it before this exception ends the check.
		    throw new XPMException(sMsg, 77);
		}
	}


    /**
     * Hinzufügen einer Meldung.
	 *
     * @param sNummer
     * 		Schlüssel der Meldung
     *
     * @param sParam
     *      Optionaler Parameter der eingesetzt wird
     *
     * @param nLine
     * 		Wirkliche Quellzeilennummer
	 *
     * @exception XPMException
	 * 		Abbruchmeldung
     *
     */
    public void addMeldung(String sNummer, String sParam, int nLine) throws XPMException {
		m_Meldung = m_MeldungContainer.getMeldung(sNummer);
		// These two length messages are built here as errors when the container has no definition
		// for them. They bypass register(), so they update neither the return code nor the
		// counters.
		if (null == m_Meldung && (sNummer.equals("KVDT-DATLEN") || sNummer.equals("KVDT-TIMLEN"))) {
		    if (sNummer.equals("KVDT-DATLEN")) {
			    add(new XPMMeldung("KVDT-DATLEN", 2,
			                            "Für das Datumsfeld " + sParam + " wird eine Länge von 8 erwartet.", nLine, 0));
			}
		    if (sNummer.equals("KVDT-TIMLEN")) {
			    add(new XPMMeldung("KVDT-TIMLEN", 2,
			                            "F\u00fcr das Datums- und Uhrzeitfeld " + sParam + " wird eine L\u00e4nge von 14 erwartet.", nLine, 0));
			}
		} else if (register(sNummer)) {
		    add(new XPMMeldung(m_Meldung, m_Meldung.getText(sParam), nLine, 0));	
		} else if (m_MeldungHandler != null && m_Meldung.getTyp() != -1) {
			m_MeldungHandler.init(new XPMMeldung(m_Meldung, m_Meldung.getText(sParam), nLine, 0));
		}
    }


    /**
     * Hinzufügen  einer Meldung.
	 *
     * @param sNummer
     * 		Schlüssel der Meldung
     *
     * @param aParam
     *      Optionaler Parameter der eingesetzt wird
     *
     * @param nLine
     * 		Wirkliche Quellzeilennummer
     *
     * @exception XPMException
	 * 		Abbruchmeldung
     *
     */
    public void addMeldung(String sNummer, String[] aParam, int nLine) throws XPMException {
        m_Meldung = m_MeldungContainer.getMeldung(sNummer);
		if (register(sNummer)) {
	    	add(new XPMMeldung(m_Meldung, m_Meldung.getText(aParam), nLine, 0));
		} else if (m_MeldungHandler != null && m_Meldung.getTyp() != -1) {
			m_MeldungHandler.init(new XPMMeldung(m_Meldung, m_Meldung.getText(aParam), nLine, 0));
		}
    }

	
	/**
	 * Hinzufügen  einer Meldung.
	 *
	 * @param xpmMeldung	XPM-Meldung
	 * @throws XPMException Abbruchmeldung
	 */
    public void addMeldung(XPMMeldung xpmMeldung) throws XPMException {
		// When the number is unknown, the passed message itself becomes its definition, so
		// register() never reports it as undefined.
		m_Meldung = m_MeldungContainer.getMeldung(xpmMeldung.getNummer());
		if (null == m_Meldung) {
			m_MeldungContainer.add(xpmMeldung);
			m_Meldung = xpmMeldung;
		}
		if (register(xpmMeldung.getNummer())) {
			add(xpmMeldung);
		} else if (m_MeldungHandler != null && m_Meldung.getTyp() != -1) {
			m_MeldungHandler.init(xpmMeldung);
		}
    }
	
    /**
     * Hinzufügen  einer Meldung.
     * Diese Meldung wird wegen des Fehlerbereinigens
     * nur bereitgestellt.
     *
     * @param saxMeldung	SAX-Meldung
     * @param sKategorie	Kategorie der Meldung
     *
     * @exception XPMException
     * 		Abbruchmeldung
     *
     */
    public void addMeldung(SAXMeldung saxMeldung, String sKategorie) throws XPMException {
        // SAX messages are looked up by their Xerces number. The type and the maximum count come
        // from the category definition, so all parser messages of one category share those
        // settings.
        String sNummer = saxMeldung.getXercesNr();
        m_Meldung = m_MeldungContainer.getMeldung(sNummer);
		// XPM(Schema) sind immer Fehler
        if (null == m_Meldung) {
            saxMeldung.setSaxMeldungOriginalText(saxMeldung.getKurzText());
            m_MeldungContainer.add(saxMeldung, sNummer);
    	    	// The assignment inside the condition overwrites m_Meldung. m_Meldung is reset to
    	    	// saxMeldung just below so that register() counts the SAX message.
    	    	if ((m_Meldung = m_MeldungContainer.getMeldung(sKategorie)) != null) {
    	    		saxMeldung.setMaxCount(m_Meldung.getMaxCount());
    	    		saxMeldung.setTyp(m_Meldung.getTyp());
    	    	}
            m_Meldung = saxMeldung;
        } else if (!saxMeldung.getKurzText().equals(((SAXMeldung) m_Meldung).getSaxMeldungOriginalText())) {
       		saxMeldung.setSaxMeldungOriginalText(saxMeldung.getKurzText());
       		saxMeldung.setMaxCount(m_Meldung.getMaxCount());
       		saxMeldung.setTyp(m_Meldung.getTyp());
            m_MeldungContainer.add(saxMeldung, sNummer);
            m_Meldung = saxMeldung;
        }
		// Registration runs under the category, not under the Xerces number. Filters, limits and
		// the return code therefore follow the category definition.
		if (register(sKategorie)) {
			add(saxMeldung);
		} else if (m_MeldungHandler != null && m_Meldung.getTyp() != -1) {
			m_MeldungHandler.init(saxMeldung);
		}
    }

	
    /**
     * Hinzufügen  einer Konstanten Meldung.
	 *
     * @param sNummer
     * 		Schlüssel der Meldung
     *
     * @exception XPMException
	 * 		Abbruchmeldung
     *
     */
    public void addMeldung(String sNummer) throws XPMException {
        m_Meldung = m_MeldungContainer.getMeldung(sNummer);
		if (register(sNummer)) {
	    	add(new XPMMeldung(m_Meldung, m_Meldung.getText(), getLineNumber(), 0));
		} else if (m_MeldungHandler != null && m_Meldung.getTyp() != -1) {
			m_MeldungHandler.init(new XPMMeldung(m_Meldung, m_Meldung.getText(), getLineNumber(), 0));
		}
    }

	
	/**
	 * Hinzufügen  einer Meldung.
	 *
	 * @param sNummer	Schlüssel der Meldung
	 * @param sParam	Optionaler Parameter der eingesetzt wird
	 *
	 * @throws XPMException
	 * 		Abbruchmeldung
	 */
	public void addMeldung(String sNummer, String sParam) throws XPMException {
		m_Meldung = m_MeldungContainer.getMeldung(sNummer);
		if (register(sNummer)) {
			add(new XPMMeldung(m_Meldung, m_Meldung.getText(sParam), getLineNumber(), 0));
		} else if (m_MeldungHandler != null && m_Meldung.getTyp() != -1) {
			m_MeldungHandler.init(new XPMMeldung(m_Meldung, m_Meldung.getText(sParam), getLineNumber(), 0));
		}
	}


	/**
	 * Hinzufügen  einer Meldung.
	 *
	 * @param sNummer	Schlüssel der Meldung
	 * @param sParam1	Optionaler Parameter 1
	 * @param sParam2	Optionaler Parameter 2
	 *
	 * @throws XPMException
	 * 		Abbruchmeldung
	 */
	public void addMeldung(String sNummer, String sParam1, String sParam2) throws XPMException {
		m_Meldung = m_MeldungContainer.getMeldung(sNummer);
		if (register(sNummer)) {
			String[] aParam = {sParam1, sParam2};
			add(new XPMMeldung(m_Meldung, m_Meldung.getText(aParam), getLineNumber(), 0));
		} else if (m_MeldungHandler != null && m_Meldung.getTyp() != -1) {
			String[] aParam = {sParam1, sParam2};
			m_MeldungHandler.init(new XPMMeldung(m_Meldung, m_Meldung.getText(aParam), getLineNumber(), 0));
		}
	}


	/**
	 * Hinzufügen  einer Meldung.
	 *
	 * @param sNummer	Schlüssel der Meldung
	 * @param sParam1	Optionaler Parameter 1
	 * @param sParam2	Optionaler Parameter 2
	 * @param sParam3	Optionaler Parameter 3
	 *
	 * @throws XPMException
	 * 		Abbruchmeldung
	 */
	public void addMeldung(String sNummer, String sParam1, String sParam2, String sParam3) throws XPMException {
		m_Meldung = m_MeldungContainer.getMeldung(sNummer);
		if (register(sNummer)) {
			String[] aParam = {sParam1, sParam2, sParam3};
			add(new XPMMeldung(m_Meldung, m_Meldung.getText(aParam), getLineNumber(), 0));
		} else if (m_MeldungHandler != null && m_Meldung.getTyp() != -1) {
			String[] aParam = {sParam1, sParam2, sParam3};
			m_MeldungHandler.init(new XPMMeldung(m_Meldung, m_Meldung.getText(aParam), getLineNumber(), 0));
		}
	}


	/**
	 * Hinzufügen  einer Meldung.
	 *
	 * @param sNummer	Schlüssel der Meldung
	 * @param sParam1	Optionaler Parameter 1
	 * @param sParam2	Optionaler Parameter 2
	 * @param sParam3	Optionaler Parameter 3
	 * @param sParam4	Optionaler Parameter 4
	 *
	 * @throws XPMException
	 * 		Abbruchmeldung
	 */
	public void addMeldung(String sNummer, String sParam1, String sParam2, String sParam3, String sParam4) throws XPMException {
		m_Meldung = m_MeldungContainer.getMeldung(sNummer);
		if (register(sNummer)) {
			String[] aParam = {sParam1, sParam2, sParam3, sParam4};
			add(new XPMMeldung(m_Meldung, m_Meldung.getText(aParam), getLineNumber(), 0));
		} else if (m_MeldungHandler != null && m_Meldung.getTyp() != -1) {
			String[] aParam = {sParam1, sParam2, sParam3, sParam4};
			m_MeldungHandler.init(new XPMMeldung(m_Meldung, m_Meldung.getText(aParam), getLineNumber(), 0));
		}
	}


	/**
	 * Hinzufügen  einer Meldung.
	 *
	 * @param sNummer	Schlüssel der Meldung
	 * @param aParam	Optionaler Paramter mit Werten, die in den Meldungstext
	 *               	eingesetzt werden sollen.
	 *
	 * @throws XPMException
	 * 		Abbruchmeldung
	 */
	public void addMeldung(String sNummer, String[] aParam) throws XPMException {
		m_Meldung = m_MeldungContainer.getMeldung(sNummer);
		if (register(sNummer)) {
        	add(new XPMMeldung(m_Meldung, m_Meldung.getText(aParam), getLineNumber(), 0));
		} else if (m_MeldungHandler != null && m_Meldung.getTyp() != -1) {
			m_MeldungHandler.init(new XPMMeldung(m_Meldung, m_Meldung.getText(aParam), getLineNumber(), 0));
		}
	}


    /**
     * Hinzufügen der Startmeldung.
	 *
     * @throws XPMException
	 * 		Abbruchmeldung
     */
    public void addStartMeldung() throws XPMException {
			Date now = Calendar.getInstance().getTime();
			String[] aTexte = {m_DatenPool.getString("XPM_FILE"), Util.m_DateFormat.format(now), Util.m_TimeFormat.format(now)};
			addMeldung("XPM-Start", aTexte);
    }


    /**
     * Hinzufügen der Endemeldung.
	 *
	 * @throws XPMException
	 * 		Abbruchmeldung
	 */
    public void addEndeMeldung() throws XPMException {
			Date now = Calendar.getInstance().getTime();
			String[] aTexte = {Util.m_DateFormat.format(now), Util.m_TimeFormat.format(now), String.valueOf(m_nReturnCode)};
			addMeldung("XPM-Ende", aTexte);
    }


    /**
     * Hinzufügen der Statusmeldung.
	 *
	 * @throws XPMException
	 * 		Abbruchmeldung
	 */
    public void addStatusMeldung() throws XPMException {
        // The array order is abort, error, warning, info. The info count is raised by 1 to include
        // this status message itself, which is counted only after the texts are built.
        String[] aTexte = {String.valueOf(m_aMeldungen[3]), String.valueOf(m_aMeldungen[2]), String.valueOf(m_aMeldungen[1]),
        							String.valueOf(m_aMeldungen[0]+1)};
        addMeldung("XPM-Status", aTexte);
    }


    /**
     * Statistikmeldung speichern.
	 *
     * @param sNummer
     *      Nummer der Meldung
     *
     * @param nTyp
     * 		Typ der Meldung
     */
    public void addStatistik(String sNummer, int nTyp) {
		if (m_StatistikListe != null) {
			// Only the part before the first blank is used as the statistics key. "KVDT-1 x" and
			// "KVDT-1 y" count as one entry "KVDT-1".
			int nPos = sNummer.indexOf(' ');
			if (nPos != -1) {
				sNummer = m_sBuffer.replace(sNummer.substring(0, nPos)).toString();
			}
			VarInteger count = m_mapStatistik.get(sNummer);
			if (count == null) {
				m_mapStatistik.put(sNummer, new VarInteger(1));
			} else {
				count.add(1);
			}
		}
		// The run counters grow even when no statistics list is set. nTyp must be 0 to 3,
		// otherwise this index throws.
		m_aFehlerStatistik[nTyp]++;
    }


    /**
     * Warnung(Aufgebrauchte Meldung) hinzufügen.
     *
     * @param sNummer
     * 		aktuelle Meldungsnummer
     *
	 * @throws XPMException
	 * 		Abbruchmeldung
     */
    private void addUeberlaufMeldung(String sNummer) throws XPMException {
        String sMeldung;

		// SAX messages are named by their short text because their number is the parser number and
		// says little to the reader.
		if (m_Meldung instanceof SAXMeldung) sMeldung = m_Meldung.getKurzText();
		else sMeldung = sNummer;
		m_sBuffer.replace("Die Meldung \"").append(sMeldung).append("\" wurde bereits ");
		m_sBuffer.append(m_Meldung.getMaxCount()).append(" mal protokolliert und wurde nicht mehr gemeldet. ");
		m_sBuffer.append("Diese Meldung kommt aber noch h\u00e4ufiger vor.");
		// The overflow notice has type 0 and line -1. In reportMeldungen(int) a line of -1 stops
		// the output and leaves the notice in the pool.
		add(new XPMMeldung(sNummer, 0, m_sBuffer.toString(), m_Meldung.getAusgabe(), -1, 0));
    }

	
    /**
     * Registrierung der Meldung, Schnittstelle zum <code>EventHandler</code>.
	 *
     * @param sNummer
	 * 		Nummer der Meldung
     *
     * @return
	 * 		Ausgabe der Meldung ja=true/nein=false
     *
     * @throws XPMException
	 * 		Abbruchmeldung
	 */
    private boolean register(String sNummer) throws XPMException {
		boolean bUnbekannt = false;

		// Ausgabe in die Meldungsliste eintragen
		if (null == m_Meldung && sNummer != null) {
		    m_Meldung = m_MeldungContainer.getMeldung("XPM-Fehler");
			if (m_Meldung != null) {
			    add(new XPMMeldung(m_Meldung, m_Meldung.getText("XPM-Fehler. Die Meldung '" + sNummer + "' wurde in diesem Prüfpaket nicht definiert!"),
				                            getLineNumber(), 0));
			}
		    bUnbekannt = true;
		}
		if (m_Meldung != null) {
		    int nTyp = m_Meldung.getTyp();
		    // Returncode neu bestimmen
		    if (m_nReturnCode < nTyp) {
				m_nReturnCode = nTyp;
				m_DatenPool.add("XPM_RETURN_CODE", String.valueOf(m_nReturnCode));
		    }
		    // The occurrence count rises even for suppressed messages. Because of that the limit
		    // checks below also count messages that are switched off.
		    m_Meldung.addCount();
			if (nTyp != -1) {
				m_aMeldungen[nTyp]++;
				addStatistik(m_Meldung.getNummer(), nTyp);
				// The overflow notice is raised once, at the call where the maximum is exceeded
				// for the first time. Later calls are only suppressed by maximumErreicht().
				if (m_Meldung.maximumGeradeUeberschritten() && m_bFehlerBegrenzen) {
					addUeberlaufMeldung(sNummer);
				}
	        }
		    // For numbers starting with "KVDT-F0224", only the connector info switch decides,
		    // whatever the type and the limits are. sNummer must not be null when m_Meldung is
		    // set.
		    if (sNummer.startsWith("KVDT-F0224")) {
		        return konnektorInfo;
		    }
		    // Type -1 messages are counted toward the return code and their occurrences, but they
		    // are never output.
		    if (    (!m_bInfo && nTyp == 0)
		    		 || (!m_bWarnungen && nTyp == 1)
			    	 || (!m_bFehler && nTyp == 2)
			         || bUnbekannt
		             || nTyp == -1
		    		 || (m_Meldung.maximumErreicht() && m_bFehlerBegrenzen)) {
		        return false;
		    }
		    return true;
		}
    	return false;
	}

	
    /**
     * Warnung oder Fehlermeldungen ausgeben.
     * <p>
     * Bei den Abbruchmeldung wird die Ausgabe gesperrt,
     * da der Abbruch in <code>Pruefstufe</code> ausgelöst wird.
     * </p>
     *
     * @param nZeile
     * 		Wirkliche Quellzeilennummer
	 *
	 * @throws XPMException
	 * 		Abbruchmeldung
	 */
	public final void reportMeldungen(int nZeile) throws XPMException {
		// Meldungen bereits protokoliert
	    if (!bNewMeldung_) {
	        return;
	    }
	    // Groupwise einfügen und ausgeben
	    while (m_aPool.size() > 0) {
	        XPMMeldung meldung = m_aPool.get(0);
	        // A message with line -1 blocks this line-based output. The flag is cleared so that
	        // later calls return early until add() stores something new. Such messages are written
	        // by reportMeldungen(boolean).
	        if (meldung.getZeile() == -1) {
	        	bNewMeldung_ = false;
				return;
	        }
	        // The pool is handled in order. Output stops at the first message behind the current
	        // parser line, so later messages wait for their line.
	        if (nZeile < meldung.getZeile()) {
	            return;
	        }
			if (m_MeldungHandler != null) {
				m_MeldungHandler.init(meldung);
			}
			// An abort message ends the check with an exception. It stays in the pool because
			// remove(0) is skipped.
			if (meldung.getTyp() == 3) {
				throw new XPMException(meldung.getText(), meldung.getNummer(), 3);
			}
			// Xpath
			meldung.appendXPath(m_DatenPool.getLastElement());
			if (meldung.getAusgabe() == 1) {
			    logger_.info(meldung.getText());
			} else {
				m_Ausgabe.write(meldung, meldung.getText());
			}
			// A message is removed only after its output succeeded. If writing throws, the same
			// message is output again on the next call.
			m_aPool.remove(0);
    	}
	}


    /**
     * Warnung oder Fehlermeldungen ausgeben.
     * <p>
     * Bei den Abbruchmeldung wird die Ausgabe gesperrt,
     * da der Abbruch in <code>Pruefstufe</code> ausgelöst wird.
     * </p>
     * 
	 * @throws XPMException
	 * 		Abbruchmeldung
	 */
	public final void reportMeldungen() throws XPMException {
		reportMeldungen(false);
	}


	/**
	 * Warnung oder Fehlermeldungen ausgeben.
	 * <p>
	 * Bei den Abbruchmeldung wird die Ausgabe gesperrt,
	 * da der Abbruch in <code>Pruefstufe</code> ausgelöst wird.
	 * </p>
	 *
	 * @param bClose
	 * 		Ende der Prüfung
	 *
	 * @throws XPMException
	 * 		Abbruchmeldung
	 */
	public final void reportMeldungen(boolean bClose) throws XPMException  {
		// Groupwise einfügen und ausgeben
		while (m_aPool.size() > 0) {
			XPMMeldung meldung = m_aPool.get(0);
			// Weiter, Wichtig für Meldungen vor dem Wurzelelement
			if (!bClose && meldung.getZeile() == -1) {
				return;
			}
			if (m_MeldungHandler != null) {
				m_MeldungHandler.init(meldung);
			}
			// On close, abort messages are written normally instead of thrown, so the final output
			// is complete.
			if (meldung.getTyp() == 3 && !bClose) {
				throw new XPMException(meldung.getText(), meldung.getNummer(), 3);
			}
			// Xpath
			meldung.appendXPath(m_DatenPool.getLastElement());
			if (meldung.getAusgabe() == 1) {
				logger_.info(meldung.getText());
			} else if (!m_bReport) {
				// In non-report output, SAX messages before the close come from parser setup and
				// are marked with this heading.
				if (!bClose && meldung instanceof SAXMeldung) {
					m_Ausgabe.write("Initialisierungsfehler:\n");
				}
				m_Ausgabe.write(meldung, meldung.getText());
			} else {
				m_Ausgabe.write(meldung, meldung.getText());
			}
			m_aPool.remove(0);
		}
	}


	/**
	 * Liefere Statistik der in den Datendateien gemeldeten Meldungen.
	 * <p>
	 * Bei den Abbruchmeldung wird die Ausgabe gesperrt,
	 * da der Abbruch in <code>Pruefstufe</code> ausgelöst wird.
	 * </p>
	 * @param bEinzel
	 * 		Einzelne Statistik für Datei
	 * @param bClose
	 * 		Statistik close/init
	 * @param rootEvent
	 * 		Rootknoten
	 *
	 * @throws XPMException
	 * 		Abbruchmeldung
	 */
	public final void reportStatistiken(boolean bEinzel, boolean bClose, PruefEventHandler rootEvent) throws XPMException {
		if (m_StatistikListe == null) {
			return;
		}
		// The per-file map is emptied after the run; its entries are added into the global
		// statistics.
		Iterator<Map.Entry<String, VarInteger>> iter = m_mapStatistik.entrySet().iterator();
		Meldung meldung = new Meldung();
		Meldung xpmMeldung = null;

		m_StatistikListe.newGroup("Datei: ");
		m_StatistikListe.setGroup(m_DatenPool.getString("XPM_FILE"));
		m_StatistikListe.setGroup(", Status: ");
		m_StatistikListe.setGroup(m_aErgebnistext[m_nReturnCode]);
		//
		if (m_mapGlobaleStatistik == null) {
			m_mapGlobaleStatistik = new TreeMap<>();
			m_mapDateiStatistik = new MultiMap();
		}
		while (iter.hasNext()) {
			Map.Entry<String, VarInteger> entry = iter.next();
			String sNummer = entry.getKey();
			VarInteger countFile = entry.getValue();
			xpmMeldung = m_MeldungContainer.getMeldung(sNummer);
			if (xpmMeldung == null) {
				meldung.setNummer(sNummer);
				m_StatistikListe.write(meldung, String.valueOf(countFile), "");
			} else {
				meldung.setNummer(xpmMeldung.getNummerMitTyp());
				m_StatistikListe.write(meldung, String.valueOf(countFile), xpmMeldung.getStatistikText());
			}
			// globale Statistik
			VarInteger countRun = m_mapGlobaleStatistik.get(sNummer);
			if (countRun == null) {
				// The first file's counter object itself goes into the global map. Later add()
				// calls change it, which is harmless because the file map is cleared below.
				m_mapGlobaleStatistik.put(sNummer, countFile);
			} else {
				countRun.add(countFile);
			}
			// Dateistatistik
			m_mapDateiStatistik.put(sNummer, m_DatenPool.getString("XPM_FILE"));
		}
		//
		m_mapStatistik.clear();
		// A combined close without single-file mode must not count the current file twice; the
		// file was already counted at its own non-closing call.
		if (bEinzel || ! bClose) {
			m_aDateiStatistik[m_nReturnCode]++;
		}
		// Gesamtstatistik
		if (bClose) {
			if (rootEvent != null) {
				rootEvent.fillStatisticReport();
			}
			if (!bEinzel) {
				// m_sBuffer is reused here for the file list of each message number.
				m_sBuffer.delete();
				iter = m_mapGlobaleStatistik.entrySet().iterator();
				m_StatistikListe.newGroup("Meldungshäufigkeiten und Meldungsvorkommen");
				while (iter.hasNext()) {
					Map.Entry<String, VarInteger> entry = iter.next();
					String sNummer = entry.getKey();
					xpmMeldung = m_MeldungContainer.getMeldung(sNummer);
					if (xpmMeldung == null) {
						meldung.setNummer(sNummer);
					} else {
						meldung.setNummer(xpmMeldung.getNummerMitTyp());
					}
					Iterator<String> iterFiles = m_mapDateiStatistik.getIterator(sNummer);
					m_sBuffer.replace("Dateiliste:");
					while (iterFiles.hasNext()) {
						m_sBuffer.append('\n');
						m_sBuffer.append(iterFiles.next());
					}
					m_StatistikListe.write(meldung, String.valueOf(entry.getValue()), m_sBuffer.toString());
				}
			}
			// A report needs its own write() before close() to produce the collected output.
			if (m_StatistikListe instanceof AusgabeReport) {
				((AusgabeReport)m_StatistikListe).write();
			}
			m_StatistikListe.close();
		}
    }


    /**
     * Initialisieren der Meldungen.
	 */
    public void init() {
		m_bLineNumber = true;
		m_aMeldungen[0] = 0;
		m_aMeldungen[1] = 0;
		m_aMeldungen[2] = 0;
		m_aMeldungen[3] = 0;
		//
		m_MeldungContainer.init();
        m_aPool.clear();
        m_nReturnCode = 0;
        // The pool copy of the return code is reset as well, so that it matches the field.
        m_DatenPool.add("XPM_RETURN_CODE", String.valueOf(0));
        //
        if (m_MeldungContainer.getMeldung("XPM-Java-6") == null) {
			m_MeldungContainer.add(new Meldung("XPM-Java-6", 0,
					                                    "Auf Ihrem System ist noch eine ältere Version(%s)"
					                                   +" der Java-Laufzeitumgebung installiert. Der offizielle Support Ihrer Java Version 1.6.x wurde seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine zeitnahe Aktualisierung auf die Version 1.8 oder höher, da ab dem dritten Quartal 2015 die Java Version 1.6.x nicht mehr unterstützt wird und die Funktionsfähigkeit der Anwendung nicht sichergestellt ist.", 2, -1, false));
		}
		// Java 7
		if (m_MeldungContainer.getMeldung("XPM-Java-7") == null) {
			m_MeldungContainer.add(new Meldung("XPM-Java-7", 0,
					"Auf Ihrem System ist noch eine ältere Version"
						+" (%s) der Java-Laufzeitumgebung installiert. "
						+"Der offizielle Support Ihrer Java Version 1.7.x wurde seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine zeitnahe Aktualisierung auf die Version 1.8 oder höher, da die Java Version 1.7.x nicht mehr unterstützt wird und die Funktionsfähigkeit der Anwendung nicht sichergestellt ist.", 2, -1, false));
		}
        try {
            String version = System.getProperty("java.version");
            // The first three characters, such as "1.6" from "1.6.0_45", give the major version. A
            // version like "17" or "9" makes no 1.6 or 1.7 match, or throws, and then no message
            // is produced.
            BigDecimal bd = new BigDecimal(version.substring(0, 3));
            int compareToResult = bd.compareTo(new BigDecimal("1.6"));
            if (compareToResult == 0) {
				addMeldung("XPM-Java-6", version);
			} else if (bd.compareTo(new BigDecimal("1.7")) == 0) {
				addMeldung("XPM-Java-7", version);
			}
        } catch (Exception e) {
            // Java-Version nicht auswertbar, keine Meldung
        }
    }


	/**
	 * Initialisieren der Meldungen.
	 */
	public void initRun() {
		init();
		m_aDateiStatistik[0] = 0;
		m_aDateiStatistik[1] = 0;
		m_aDateiStatistik[2] = 0;
		m_aDateiStatistik[3] = 0;
		m_aFehlerStatistik[0] = 0;
		m_aFehlerStatistik[1] = 0;
		m_aFehlerStatistik[2] = 0;
		m_aFehlerStatistik[3] = 0;
	}

	
	/**
	 * Anzahl der Fehler pro Prüfstufe.
	 *
	 * @return counts
	 * 		Anzahl der Fehler
	 */
	public int getInfoCounts() {
		return m_aMeldungen[0];
    }


	/**
	 * Anzahl der Fehler pro Prüfstufe.
	 *
	 * @return counts
	 * 		Anzahl der Fehler
	 */
	public int getWarningCounts() {
		return m_aMeldungen[1];
    }


	/**
	 * Anzahl der Fehler pro Prüfstufe.
	 *
	 * @return counts
	 * 		Anzahl der Fehler
	 */
	public int getErrorCounts() {
		return m_aMeldungen[2];
    }


	/**
	 * Anzahl der Fehler pro Prüfstufe.
	 *
	 * @return counts
	 * 		Anzahl der Fehler
	 */
	public int getCancelErrorCounts() {
		return m_aMeldungen[3];
    }


	/**
	 * Anzahl der Fehler über gesamten Prüflauf
	 *
	 * @return counts Anzahl der Fehler
	 */
	public int getRunInfoCounts() {
		return m_aFehlerStatistik[0];
	}

	
	/**
	 * Anzahl der Fehler über gesamten Prüflauf
	 *
	 * @return counts Anzahl der Fehler
	 */
	public int getRunWarningCounts() {
		return m_aFehlerStatistik[1];
	}

	
	/**
	 * Anzahl der Fehler über gesamten Prüflauf
	 *
	 * @return counts Anzahl der Fehler
	 */
	public int getRunErrorCounts() {
		return m_aFehlerStatistik[2];
	}

	
	/**
	 * Anzahl der Fehler über gesamten Prüflauf
	 *
	 * @return counts Anzahl der Fehler
	 */
	public int getRunCancelErrorCounts() {
		return m_aFehlerStatistik[3];
	}

	
	/**
	 * Anzahl der Dateien ohne Beanstandung.
	 *
	 * @return Anzahl der Dateien
	 */
	public int getOkFilesCounts() {
		return m_aDateiStatistik[0];
    }


	/**
	 * Anzahl der Dateien mit Warnungen.
	 *
	 * @return Anzahl der Dateien
	 */
	public int getWarningFilesCounts() {
		return m_aDateiStatistik[1];
    }


	/**
	 * Anzahl der fehlerhaften Dateien.
	 *
	 * @return Anzahl der Dateien
	 */
	public int getErrorFilesCounts() {
		return m_aDateiStatistik[2];
    }


	/**
	 * Anzahl der Dateien, die abgebrochen wurden.
	 *
	 * @return Anzahl der Dateien
	 */
	public int getCancelFilesCounts() {
		return m_aDateiStatistik[3];
    }

	
	/**
	 * Liefere Anzahl der Dateien für Statistik.
	 *
	 * @return Anzahl der Dateien
	 */
	public int getFiles() {
		// This is the number of different message keys in the current file statistics, not a count
		// of files.
		return m_mapStatistik.size();
	}

	
    /**
     * Liefere Prüfmeldung anhand eines Schlüssels aus dem Meldungscontainer.
	 *
     * @param sNummer
     * 		Schlüssel des zu liefernden Eintrags im Meldungscontainer
     *
     * @return Meldung
     */
    public Meldung getMeldung(String sNummer) {
    	return m_MeldungContainer.getMeldung(sNummer);
    }


    /**
     * Keine Zeilennummer in Meldung ausgeben.
     */
    public void hideLineNumber() {
		m_bLineNumber = false;
    }


    /**
     * Zeilennummer in Meldung ausgeben.
     */
    public void showLineNumber() {
		m_bLineNumber = true;
    }


    /**
     * Liefere die Zeilennummer für die Meldungsausgabe.
     */
    private int getLineNumber() {
		// Without a locator, or with line numbers hidden, messages get line 0.
		if (m_bLineNumber && m_Locator != null) {
			return m_Locator.getLineNumber();
		}
		return 0;
    }
	
}
