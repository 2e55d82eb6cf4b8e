/*
 * Checks and reports the HDRG0 data package of a KVDT file, the package sent for hybrid DRG cases.
 * elementStart resets the shared state, rejects files not named with "z30" and stops when the
 * module is set up for ADT packages only. initSatz then prepares an error group for each record,
 * and the pruefeRegel methods add messages to the pool. elementEnde writes the case statistics and
 * adds this package's cases to the overall total. Most state is held in static fields, so every
 * instance of the handler shares it.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.core.stamm.EBM.Gnr;
import de.pridatix.xpm.core.stamm.KRW.pruefung.ICD;
import de.pridatix.xpm.core.stamm.KTS.SatzKTS;
import de.pridatix.xpm.core.stamm.keytab.Key;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class Shdrg0Handler 
	extends AbstractScon0Handler
{
	/**
	 * Day, month and two-digit year, as in the first six characters of field 4124; elementStart
	 * makes it non-lenient, so a day such as 32 throws instead of rolling over.
	 */
	protected static final SimpleDateFormat f4124DateFormat_ = new SimpleDateFormat("ddMMyy");
	/**
	 * One letter or digit followed by exactly five digits, matched against the part of field 4124
	 * after the date.
	 */
	protected static final Pattern f4124Pattern2_ = Pattern.compile("[a-zA-Z0-9][0-9]{5}");

	protected static final TreeMap<String, ScheinInfo> m_mapSortierteListe = new TreeMap<>();
	
	protected static boolean m_bADTPatientenNr = false;
	protected static boolean m_bScheinNeu = true;
	protected static String m_s4217 = null, m_s4218 = null, m_s4219 = null, m_s4241 = null, s4249 = null, s4226 = null;
	protected static Key m_key = null;
	/**
	 * These four sets are emptied by initSatz at the start of each record.
	 */
	protected static final HashSet<String> setGNR_ = new HashSet<>();
	protected static final HashSet<ICD> setICD_ = new HashSet<>();
	protected static final HashSet<ICD> setICD6001_ = new HashSet<>();
	protected static final HashSet<String> setBAR_ = new HashSet<>();
	protected static ICD icd_ = null;
	protected static HashSet<String> setZusatzangabe_ = null;
	/**
	 * init replaces this map with a new empty one rather than clearing it.
	 */
	protected static TreeMap<String, String[]> mapRVZMeldungen_ = new TreeMap<String, String[]>();
	protected static Gnr gnr_ = null;
	protected static boolean bPruefung703_ = false;
	protected static boolean bPruefung704_ = false;
	protected static boolean b010xSatz_ = false, regel828 = false, regel843 = false, regel854 = false, regel829 = false, regel830 = false;
	protected static HashSet<String> setFK5098 = new HashSet<>();
	protected static String f9102 = "", f0132 = "";
	
	
	public Shdrg0Handler(String sXPath)
		throws XPMException
	{
		super(sXPath);
		m_bStartEvent = true;
	}
	
	
	@Override
	public final void initSatz()
		throws Exception
	{
		try {
			super.initSatz();
			
			// Every record starts with empty strings here, even though init sets m_s4218 to null.
			m_s4242 = m_s4241 = m_s4219 = m_s4218 = m_s4217 = s4226 = s4249 = "";
			
			// The group heading includes the check number from m_s0105 only when one is present;
			// setFehlerGruppe later adds the patient details to it.
			if (m_s0105.length() > 0) {
				m_sGruppe = FehlerListe.newGroup("HDRG-Datenpaket, Pr\u00fcfnummer: ");
				m_sGruppe.append(m_s0105).append('|');
			}
			else
				m_sGruppe = FehlerListe.newGroup("HDRG-Datenpaket|");
			
			setGNR_.clear();
			setICD_.clear();
			setBAR_.clear();
			setICD6001_.clear();
		}
		catch (Exception ex) {
			catchException(ex, "Shdrg0Handler", "Pr\u00fcfung (initSatz)");
		}
	}
	
	
	public final void pruefeRegel308()
		throws Exception
	{
		try {
			m_sTmp = m_Element.getChildValue("f3006");
			if (m_sTmp.length() > 0) {
				try {
					// Dots are removed before parsing, so "5.20" becomes 520 and passes, while
					// "5.1" becomes 51 and triggers R308; text that is not numeric is ignored
					// without a message.
					int nRecordKennzahl = Integer.parseInt(m_sTmp.replace(".", ""));
					if (nRecordKennzahl < 520) 
						m_MeldungPool.addMeldung("KVDT-R308");
				}
				catch (NumberFormatException nfe) {}
			}
		}
		catch (Exception ex) {
			catchException(ex, "Shdrg0Handler", "Pr\u00fcfung (pruefeRegel308)");
		}
	}
	
	
	public final void pruefeRegel537(String s3119)
		throws Exception
	{
		try {
			// The message is raised only on an exact, case-sensitive match with this literal; a
			// null argument is caught by the catch block below.
			if (s3119.equals("T555558879"))
				m_MeldungPool.addMeldung("KVDT-R537");
		}
		catch (Exception ex) {
			catchException(ex, "Shdrg0Handler", "Pr\u00fcfung (pruefeRegel537)");
		}
	}
	
	
	public final void pruefeRegel734()
		throws Exception
	{
		try {
			// Only cost carriers in group "75" are checked.
			if (m_KT != null && m_KT.getKTGruppe().equals("75")) {
				sValue_ = m_Element.getChildValue("f4124");
				// At least eight characters are needed before splitting; a valid value has twelve,
				// e.g. "010190A12345" splits into the date "010190" and the suffix "A12345", which
				// matches the pattern.
				if (sValue_.length() > 7) {
					m_sTmp = sValue_.substring(6);
					try {
						if (f4124DateFormat_.parse(sValue_.substring(0,6)) == null || 
							!f4124Pattern2_.matcher(m_sTmp).matches())
							m_MeldungPool.addMeldung("KVDT-R734", getRegel734Text());
					}
					catch (ParseException pe) {
						m_MeldungPool.addMeldung("KVDT-R734", getRegel734Text());
					}
				}
				else {
					m_MeldungPool.addMeldung("KVDT-R734", getRegel734Text());
				}
			}
		}
		catch (Exception ex) {
			catchException(ex, "Shdrg0Handler", "Pr\u00fcfung (pruefeRegel734)");
		}
	}
	
	
	/**
	 * Reads sValue_ as pruefeRegel734 left it, so it is only meaningful when called from that
	 * method.
	 */
	public final String getRegel734Text()
		throws Exception
	{
		try {
			if (sValue_.isEmpty())
				return "Die SKT-Zusatzangabe (Feld 4124) ist leer.";
			
			m_sBuffer.replace("Die Personenkennziffer '").append(sValue_);
			m_sBuffer.append("' entspricht nicht dem erwarterten Format 'TTMMJJannnnn'.");
			return m_sBuffer.toString();
		}
		catch (Exception ex) {
			catchException(ex, "Shdrg0Handler", "Pr\u00fcfung (getRegel734Text)");
		}
		return null;
	}
	
	
	public final void pruefeRegel876(String s3010, String s4109)
		throws Exception
	{
		try {
			// StringUtils.isEmpty treats null as empty, so a null 4109 together with any non-empty
			// 3010 raises the message.
			if (!StringUtils.isEmpty(s3010) && StringUtils.isEmpty(s4109))
				m_MeldungPool.addMeldung("KVDT-R876");
		}
		catch (Exception ex) {
			catchException(ex, "Shdrg0Handler", "Pr\u00fcfung (pruefeRegel876)");
		}
	}
	
	
	public final void checkICDSetForZ01_7(String meldungNr)
		throws Exception
	{
		try {
			// The message is added when the set is empty or when every code matches "Z01.7"; a
			// single other code suppresses it. For example, {Z01.7} reports and {Z01.7, J06.9}
			// does not.
			if (!setICD6001_.isEmpty()) {
				boolean icdOhneZ017gefunden = false;
				for (ICD icd : setICD6001_) {
					// String.matches needs the whole code to match the pattern.
					if (!icd.getCode().matches("Z01.7")) {
						icdOhneZ017gefunden = true;
						break;
					}
				}
				if (!icdOhneZ017gefunden)
					m_MeldungPool.addMeldung(meldungNr);
			}
			else
				m_MeldungPool.addMeldung(meldungNr);
		}
		catch (Exception ex) {
			catchException(ex, "Shdrg0Handler", "Pr\u00fcfung (checkICDSetForZ01_7)");
		}
	}
	
	
	public final void setFehlerGruppe()
		throws Exception
	{
		try {
			// Must run after initSatz, which starts m_sGruppe; the birth date and the internal
			// number 3000 are appended only when they are not null.
			m_sGruppe.append(m_sName).append(", ").append(m_sVorname);
			if (m_sGeburt != null)
				m_sGruppe.append(", ").append(m_sGeburt);
			m_sGruppe.append(", VKNR/KTAB: ").append(m_sVKNR).append('/').append(m_sKTAB).append(", ")
				.append(getSatzBezeichnung(m_nSatzart, m_nSU)).append(", Status: ").append(getStatus(m_sMFR));
			if (m_s3000 != null)
				m_sGruppe.append(", Int.: ").append(m_s3000);
		}
		catch (Exception ex) {
			catchException(ex, "Shdrg0Handler", "Pr\u00fcfung (setFehlerGruppe)");
		}
	}
	
	
	@Override
	public void elementStart() 
		throws XPMException
	{
		// The shared static state is reset before any check, so leftovers from an earlier package
		// cannot leak into this one.
		init();
		
		try {
			if (!dateiName.toLowerCase().startsWith("z30")) {
				m_MeldungPool.addMeldung("KVDT-FILEHDRG");
			}
			
			if (schalterDatenpakete.toLowerCase().equals("adt")) {
				String text = "Das Pr\u00fcfmodul ist derzeit nur f\u00fcr die " +
						"Pr\u00fcfung von ADT-Datenpaketen konfiguriert. In der Datei ist ein HDRG0-Satz vorhaben, " +
						"welcher nur bei Hybrid-DRG \u00fcbertragen werden darf. Die Pr\u00fcfung wird deshalb abgebrochen.";
				m_MeldungPool.addMeldung("XPM-Abbruch", text);
				writePDTMeldung(new Meldung("XPM-Abbruch", 3, text));
				// Returning here skips the setup below, so the record type and the flags stay
				// unset for an aborted check.
				return;
			}

			m_nSatzart = 15;
			writeKomuSatz = false;
			hdrg0Exists = true;
			
			// Must be set before pruefeRegel734 parses field 4124.
			f4124DateFormat_.setLenient(false);
			m_nFaelle = 0;
			clearListen();
		}
		catch (Exception ex) {
			catchException(ex, "Shdrg0Handler", "Initialisierung");
		}
	}


	public void elementEnde() 
		throws XPMException
	{
		try {
			// writeFallStatistik raises m_nFaelle, so the overall total must be added after it
			// returns.
			setReportParameter(FehlerListe);
			
			writeFallStatistik();
			
			m_nFaelleGesamt += m_nFaelle;
		}
		catch (Exception ex) {
			catchException(ex, "Shdrg0Handler", "Pr\u00fcfung");
		}
	}
	
	
	public final void writeFallStatistik()
		throws Exception
	{
		try {
			// The map is cleared at the end of this method, so a second call writes nothing.
			if (m_mapFallAmbulant.isEmpty())
				return;
			
			progress_.setText("Generiere Fallstatistikliste...");
			setReportParameter(FallListe, "KBV-Pr\u00fcfmodul Fallstatistik (KVDT, " + cVERSION + "-Version)");

			FallInfo fall;
			Iterator<FallInfo> iter = m_mapFallAmbulant.values().iterator();
			
			while (iter.hasNext()) {
				fall = iter.next();
				SatzKTS kt = null;
				String sName;
				
				// A cost carrier that is unknown, or that has no name for the KTAB, is listed as
				// faulty instead of being skipped.
				if ((kt = KTStamm.getKTSSatz(fall.m_sVKNR)) == null || (sName = kt.getKTABNameNachFusion(fall.m_sKTAB)) == null)
					sName = "Fehlerhafter Kostentr\u00e4ger";
				
				// The number of cases for a cost carrier is the sum of its M, F and R status
				// counts; that sum is also added to m_nFaelle.
				int nSumme = fall.m_nMStatus + fall.m_nFStatus + fall.m_nRStatus;
				
				FallListe.addData(
						m_sBuffer.replace(fall.m_sVKNR).append('/').append(fall.m_sKTAB).toString(),
						sName, 
						new Integer(fall.m_nMStatus), 
						new Integer(fall.m_nFStatus), 
						new Integer(fall.m_nRStatus), 
						new Integer(nSumme), 
						new Integer(fall.m_nVorQuartal), 
						"Ambulant");
				
				m_nFaelle += nSumme;
			}
			
			FallListe.write();
			
			m_mapFallAmbulant.clear();
		}
		catch (Exception ex) {
			catchException(ex, "Shdrg0Handler", "Pr\u00fcfung (writeFallStatistik)");
		}
	}
	
	
	public final void writeSortierListe()
		throws Exception
	{
		try {
			// Nothing is written when the map is empty or when an HDRG9 record was seen.
			if (m_mapSortierListe.getMap().isEmpty() || hdrg9Exists) 
				return;
			
			setReportParameter(SortierListe, "KBV-Pr\u00fcfmodul Sortierliste (KVDT, " + cVERSION + "-Version)");
			
			ScheinInfo scheinInfo;
			String sLastKey = "";
			// Case numbers restart at 1 for each group of consecutive entries sharing the first
			// nGroupLength characters of the sort key; with a length of 4, the keys "ABCDx",
			// "ABCDy" and "ABCEz" get 1, 2 and 1.
			int nCount = 1, nGroupLength = m_kvx4.getSortKeyGroupLength();
			Iterator<Long> iter = m_mapSortierListe.values().iterator();

			while (iter.hasNext()) {
				// The iterated values are Long keys, used to look up each ScheinInfo in the map.
				scheinInfo = (ScheinInfo) m_mapSortierListe.get((Long) iter.next());
				SatzKTS kt = null;
				String sName = null;
				
				if ((kt = KTStamm.getKTSSatz(scheinInfo.m_sVKNR)) == null || (sName = kt.getKTABNameNachFusion(scheinInfo.m_sKTAB)) == null)
					sName = "Fehlerhafter Kostentr\u00e4ger";
				
				if (sLastKey.compareTo(scheinInfo.m_sSortKey.substring(0, nGroupLength)) == 0) {
					nCount++;
					scheinInfo.m_nFallNr = nCount;
				}
				else {
					scheinInfo.m_nFallNr = nCount = 1;
					sLastKey = scheinInfo.m_sSortKey.substring(0, nGroupLength); 
				}
				Integer count = new Integer(scheinInfo.m_nFallNr);
				
				SortierListe.addData(
					m_sBuffer.replace(scheinInfo.m_sVKNR).append('/').append(scheinInfo.m_sKTAB).toString(),
					sName,
					count, 
					scheinInfo.m_sName, 
					scheinInfo.m_sGeburt,
					scheinInfo.m_sQuartal, 
					scheinInfo.m_sMFR,
					getSatzBezeichnung(scheinInfo.m_nSatzart, scheinInfo.m_nSU),
					scheinInfo.m_sEinlesetag);
			}
			
			// The map is closed before the list is written.
			m_mapSortierListe.close();
			SortierListe.write();
		}
		catch (Exception ex) {
			catchException(ex, "Shdrg0Handler", "Pr\u00fcfung (writeSortierListe)");
		}
	}
	
	
	@Override
	public void init()
		throws XPMException
	{
		m_bADTPatientenNr = false;
		m_bScheinNeu = true;
		m_s4218 = null;
		f0132 = "";
		m_key = null;
		icd_ = null;
		setZusatzangabe_ = null;
		mapRVZMeldungen_ = new TreeMap<String, String[]>();
		gnr_ = null;
		b010xSatz_ = false;
		setFK5098 = new HashSet<String>();
		regel828 = regel843 = regel829 = regel830 = regel854 = false;
		// The outpatient case map is cleared here as well, so no case counts carry over from an
		// earlier package.
		m_mapFallAmbulant.clear();
	}
	
	
}
