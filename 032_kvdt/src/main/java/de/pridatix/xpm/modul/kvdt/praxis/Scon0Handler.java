/*
 * Runs the end-of-file checks for the con0 record and resets the per-file state. At the end of
 * con0 it switches to data package 7 and applies rule 743. It then reports statistics gathered
 * from earlier records: the 4218/4219 shares of sum 27, the 5012 totals, faulty 4242 entries, VSDM
 * proofs and ePA connector data per site and hospital. After that it writes the PDT messages,
 * closes the sort files and stores the case and certificate counts for the report. init sets the
 * counters, strings and collections back to their start values, so each file starts from empty
 * data.
 */
package de.pridatix.xpm.modul.kvdt.praxis;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.pruefung.DatenPool;
import de.pridatix.xpm.core.util.MultiMap;
import de.pridatix.xpm.core.util.Quartal;
import de.pridatix.xpm.modul.kvdt.common.AbstractScon0Handler;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.HashSet;

/**
 * 
 * Prüfungen zum Abschluss der Datei (Satzart con0).
 * 
 */
public class Scon0Handler extends AbstractScon0Handler {
	protected Scon0Handler(String sXPath) throws XPMException {
		super(sXPath);
		
		// Prüfsummen ausgeben
		m_bMeldungHandler = true;
		m_bStartEvent = true;
	}
	
	@Override
	public void elementEnde() throws XPMException {
		try {
			// Datenpaket 7
			setDatenpaket(7);
	
			// Prüfregel 743
			pruefeRegel743();
	
			// Amounts are counted in cents and shown with two decimals; for example, 12345 becomes
			// 123.45, using the default locale's separator.
			DecimalFormat formatDec1_2 = new DecimalFormat("0.00");
			
			// Anteile 4218/4219 der Summe 27 ausgeben, falls vorhanden
			
			if (m_nSU27_4218 > 0 || m_nSU27_4219 > 0) {
				// The shares are whole percentages from integer division: 3 and 1 give 75 and 25,
				// while 1 and 2 give 33 and 66. The guard keeps the divisor above zero as long as
				// neither count is negative.
				m_MeldungPool.addMeldung(	
						"KVDT-STSU27",
						String.valueOf(m_nSU27_4218 * 100 /(m_nSU27_4218 + m_nSU27_4219)) , 
						String.valueOf(m_nSU27_4219 * 100 /(m_nSU27_4218 + m_nSU27_4219)));
			}
			
			// When the plain 5012 total differs from the total with multipliers, KV 71 and 52 from
			// 0201 get the -D message with both totals, and other KVs get the plain total only.
			// Equal totals also give the plain message.
			if ( m_n5012 > 0 && m_n5012Value != m_n5012SummiertMitMultiplikator) {
				
				if(!"71".equals(kvNrFrom0201) && ! "52".equals(kvNrFrom0201) )
					m_MeldungPool.addMeldung(	
							"KVDT-STSM", 
							formatDec1_2.format( m_n5012Value / 100f  ), 
							String.valueOf(m_n5012));
				else
					m_MeldungPool.addMeldung(	
							"KVDT-STSM-D", 
							formatDec1_2.format( m_n5012Value / 100f  ), formatDec1_2.format( m_n5012SummiertMitMultiplikator / 100f  ), 
							String.valueOf(m_n5012));	
			} 
			else if (  m_n5012 > 0 ) { 
				m_MeldungPool.addMeldung(	
						"KVDT-STSM", 
						formatDec1_2.format( m_n5012Value / 100f  ), 
						String.valueOf(m_n5012));
			}
			
			// The late-entry 5012 totals follow the same choice, using the NS message keys.
			if ( m_n5012Nachzuegler > 0 && m_n5012ValueNachzuegler != m_n5012NachzueglerSummiertMitMultiplikator) {
				if(!"71".equals(kvNrFrom0201) && ! "52".equals(kvNrFrom0201) )
					m_MeldungPool.addMeldung(	
							"KVDT-STSMNS",
							formatDec1_2.format( m_n5012ValueNachzuegler / 100f  ), 
							String.valueOf(m_n5012Nachzuegler));
				else
					m_MeldungPool.addMeldung(	
							"KVDT-STSMNS-D",
							formatDec1_2.format( m_n5012ValueNachzuegler / 100f  ), 
							formatDec1_2.format( m_n5012NachzueglerSummiertMitMultiplikator / 100f  ), 
							String.valueOf(m_n5012Nachzuegler));
			} 
			else if ( m_n5012Nachzuegler > 0){
				m_MeldungPool.addMeldung(	
						"KVDT-STSMNS",
						formatDec1_2.format( m_n5012ValueNachzuegler / 100f  ),
						String.valueOf(m_n5012Nachzuegler));
			}		
				// Anzahl und Anteil fehlerhafter FK 4242 ausgeben
				if ( m_nFK4242Bad > 0 ) {
					// The share is a float percentage; for example, 3 faulty entries out of 40
					// give 7.50.
					m_MeldungPool.addMeldung("KVDT-ST4242",String.valueOf(m_nFK4242Count), formatDec1_2.format(m_nFK4242Bad * 100f/ m_nFK4242Count) );
				}
			
			// Anzahl der VSDM-Prüfungsnachweise ausgeben
			if (vsdmPruefNwFK3010Counter > 0)
				m_MeldungPool.addMeldung(
					"KVDT-VSDM",
					String.valueOf(vsdmPruefNwFK3010Counter));

			// Sonst Meldung mit 0 ausgeben, falls so konfiguriert
			else if ("ja".equalsIgnoreCase((String) DatenPool.getInstance().getObject ("vsdmAnzahlAusgabe")))
				m_MeldungPool.addMeldung("KVDT-VSDM", "0");
			
			// Meldungen für die ePA-Anzeige
			if ("ja".equalsIgnoreCase((String) DatenPool.getInstance().getObject ("epa_anzeige"))){
				
				// Only BSNRs with a 0225 entry produce a message. The 0225 text is searched for
				// ':0' for ePA and ':1' for eRezept. Each flag found is looked up in the 0226 map
				// under the BSNR plus that digit: '1' gives 'ein', any other value gives 'kein',
				// and no value leaves that part empty.
				for(String bsnr : m_setBSNr){
					String konnektortypversion = "";
					if(m_BSN_KNV.containsKey(bsnr)){
						konnektortypversion = "die Produktversion des Konnektors '" + m_BSN_KNV.get(bsnr) + "'";
					} else {
						konnektortypversion = "keine Produktversion des Konnektors";
					}
					
					String ePA = "";
					String eRezept = "";
					
					
					String werte0225 = m_BSN_ePA0225.get(bsnr);
					if(werte0225 != null){
						if(werte0225.contains(":0")){
							String wert0226 = m_BSN_ePA0226.get(bsnr + "0");
							if(wert0226 != null){
								if(wert0226.equals("1")){
									ePA = "ein";
								} else {
									ePA = "kein";
								}
							}
						} 
						if(werte0225.contains(":1")){
							String wert0226 = m_BSN_ePA0226.get(bsnr + "1");
							if(wert0226 != null){
								if(wert0226.equals("1")){
									eRezept = "ein";
								} else {
									eRezept = "kein";
								}
							}
						}
						ePA_Ausgabe(bsnr,"", konnektortypversion, ePA, eRezept);
					} 
				}	
				
				// Hospital IKs use the same maps and the same lookup, with the IK in place of the
				// BSNR.
				for(String ik : m_setIK){
					String konnektortypversion = "";
					if(m_BSN_KNV.containsKey(ik)){
						konnektortypversion = "die Produktversion des Konnektors '" + m_BSN_KNV.get(ik) + "'";
					} else {
						konnektortypversion = "keine Produktversion des Konnektors";
					}
					
					String ePA = "";
					String eRezept = "";
					String werte0225 = m_BSN_ePA0225.get(ik);
					if(werte0225 != null){
						
						if(werte0225.contains(":0")){
							String wert0226 = m_BSN_ePA0226.get(ik + "0");
							if(wert0226 != null){
								if(wert0226.equals("1")){
									ePA = "ein";
								} else {
									ePA = "kein";
								}
						
								
							}
						} 
						if(werte0225.contains(":1")){
							String wert0226 = m_BSN_ePA0226.get(ik + "1");
							if(wert0226 != null){
								if(wert0226.equals("1")){
									eRezept = "ein";
								} else {
									eRezept = "kein";
								}
							}
						}
						// An empty bsnr tells ePA_Ausgabe to build the hospital variant from the
						// IK.
						ePA_Ausgabe("",ik,  konnektortypversion, ePA, eRezept);
					} 
				}	
			}
			// Nach dem letzten Datensatz alle Sortierdateien schliessen
			writePDTMeldungen();
			// The PDT messages are written before the sort files close. init leaves
			// m_mapSortierListe null, so if nothing has assigned it by now, this call throws and
			// the counts below are not stored.
			m_mapSortierListe.close();

			// In DatenPool ablegen
			m_DatenPool.add("FAELLE", String.valueOf(m_nFaelleGesamt));
			m_DatenPool.add("SCHEINE", String.valueOf(m_nScheineGesamt));
			
			// Statistik fuer Report
			setReportParameter(FehlerListe);
			// The report parameter joins cases and certificates into one string; for example, 12
			// cases and 15 certificates give 12/15.
			m_sBuffer.replace(
					String.valueOf(m_nFaelleGesamt)).
					append('/').append(
					String.valueOf(m_nScheineGesamt));
			FehlerListe.addParameter("ANZ_FALL_SCHEIN", m_sBuffer.toString());
		}
		catch(Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung");
		}
	}
	
	/**
	 * Sends exactly one message per call. An empty bsnr selects the F0224b text for a hospital,
	 * using the IK; otherwise the F0224a text for the site is used. The four empty or non-empty
	 * combinations of ePA and eRezept pick the extra sentence, which is empty when neither flag
	 * was found.
	 */
	private void ePA_Ausgabe(String bsnr, String ik, String konnektortypversion, String ePA, String eRezept) throws XPMException {
			try {
				String meldung = "KVDT-F0224a";
				String ort = "der Betriebsstätte ";
				if(bsnr.equals("")){
					meldung = "KVDT-F0224b";
					bsnr = ik;
					ort = "dem Krankenhaus ";
				}
				
				
				if (eRezept.equals("") && ePA.equals("")) m_MeldungPool.addMeldung(meldung, bsnr, konnektortypversion,"");
				if (!eRezept.equals("") && ePA.equals("")) m_MeldungPool.addMeldung(meldung, bsnr, konnektortypversion, "sowie die Kennzeichnung, dass in " + ort + eRezept + " eRezept-fähiges Softwaremodul vorhanden ist,");
				if (eRezept.equals("") && !ePA.equals("")) m_MeldungPool.addMeldung(meldung, bsnr, konnektortypversion, "sowie die Kennzeichnung, dass in " + ort + ePA + " ePA-fähiges Softwaremodul vorhanden ist,");
				if (!eRezept.equals("") && !ePA.equals("")) m_MeldungPool.addMeldung(meldung, bsnr, konnektortypversion,"sowie die Kennzeichnung, dass in " + ort + ePA + " ePA-fähiges und " + eRezept + " eRezept-fähiges Softwaremodul vorhanden ist,");
			}
			catch(Exception ex) {
				catchException(ex, "Scon0Handler", "Prüfung");
			}
		}
	/**
	 * Resets the per-file counters, flags, strings and data; the collections get new instances
	 * instead of being cleared.
	 */
	@Override
	public void init() throws XPMException {
		// Prueffehler pro Fall
		m_bICDZusatzPruefung = false;
		m_bDokuAbgabe = false;
		m_bKlammern = false;
		m_bPrimaerICD = false;
		m_bUeScheinAbgabe = false;
		m_bUeScheinPlusAbgabe = false;
	
		//Zaehlung Faelle / Scheine
		m_nFaelleGesamt = 0;
		m_nFaelle = 0;
		
		// GNR-Info für KRW initialisieren
		m_gnrInfo = null;
		
		// GNR ohne Multiplikator, wird beim Einlesen gesetzt
		m_nGNrMultiplikator = 1;

		// Zaehlung der zusammengepackten Scheine in einem Fall
		m_nKlammerSchein = 1;
	
		//Zaehlung Scheine, fuer provisorische, urspruengliche Scheinzaehlung
		m_nScheineGesamt = 0;
		m_nScheine = 0;
		
		//Satzart
		m_nSatzart = 0;
	
		// Set von BSNR
		m_setBSNr = new HashSet<String>();
		// elementEnde reads the ePA maps by BSNR or IK, and m_BSN_ePA0226 adds the digit 0 or 1 to
		// that key.
		m_BSN_ePA0225 = new HashMap<>();
		m_BSN_ePA0226 = new HashMap<>();
		m_BSN_KNV = new HashMap<>();
		m_setLANr = new HashSet<String>();
		m_setASVTeamNr = new HashSet<String>();
		m_setPseudoLANR = new HashSet<String>();
		// m_mapSortierListe starts as null and is closed at the end of con0.
		m_mapSortierListe = null; m_mapScheine = new HashMap<String,String>();
		m_mapKlammerScheine = new MultiMap();
	
		// Referenzen auf original Objekte
		m_kvx4 = null;
		m_kvx5 = null;
		m_kvx6 = null;
		m_kvx7 = null;
	
		// Keytab aus Kennzeichen
		m_KT = null;
	
		// Pflichtfelder pro Fall
		m_sAbrA = new String();
		m_nGO  	= 0;
		m_sEinlesetag = new String();
		m_sKVBereich = new String();
		m_sMFR = new String();

		m_eGK = null;
	
		// Aktuelle Scheindaten
		m_sName = new String();
		m_ScheinQuartal = new Quartal();
		m_sQuartal = new String();
		m_sSU = new String();
		m_nSU = 0;
		m_nSU27_4218 = 0;
		m_nSU27_4219 = 0;
		m_nUe_4218 = 0;
		m_nUe_4219 = 0;
		m_sVorname = new String();
		m_s0105 = new String();
		m_s0201  = new String();
		m_s0203 = null;
		m_s3003 = new String();
		m_s3006 = new String();
		m_s4110 = new String();
		m_s4113 = null;
		m_date4133 = null;
		sGNr_ = null;
		m_n5012 = 0;
		m_n5012Value = 0;
		m_n5012Nachzuegler = 0;
		m_n5012ValueNachzuegler = 0;
		m_n5012SummiertMitMultiplikator = 0;
		m_n5012NachzueglerSummiertMitMultiplikator = 0;
		// F9204Handler parses field 9204 into this new Quartal; until then it holds an unparsed
		// instance.
		m_AbrQuartal = new Quartal();
		m_bVorQuartal = false;
		m_bWritePDT = false;
		m_s5099 = null;
		m_nFK4242Count = 0;
		m_nFK4242Bad = 0;	
		bRVSA_ = false;
		
		// The service date check starts enabled.
		leistungsDatumPruefung = true;
			
		// Zaehler für VSDM-Prüfungsnachweise initialisieren
		vsdmPruefNwFK3010Counter = 0;
		// Both VSDM counters start at zero. The file total decides whether KVDT-VSDM reports a
		// count or, when vsdmAnzahlAusgabe is set to ja, a 0.
		vsdmPruefNwFK3010CounterProSatzart = 0;
		f9103 = "";
	}
}
