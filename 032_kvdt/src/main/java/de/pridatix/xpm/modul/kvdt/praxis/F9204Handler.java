/*
 * Handles field 9204 as the billing quarter. It parses the value into m_AbrQuartal and compares it
 * with the profile quarter. It then checks the test number from field 0105, either against the
 * provider master data or, for a provider unknown there, against the quarter and validity months
 * written into 0105. Finally it rebuilds the RVZ lookup from the table keys valid in that quarter.
 * An exception outside the inner catches ends in catchException and skips the steps still to come.
 */
package de.pridatix.xpm.modul.kvdt.praxis;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.keytab.Key;
import de.pridatix.xpm.core.util.Quartal;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * 
 * Prüfungen für Feld 9204
 *
 */
public class F9204Handler extends Scon0Handler {
	
	protected F9204Handler(String sXPath) throws XPMException {
		super(sXPath);
	}
	
	@Override
	public void init() throws XPMException {
	}
	
	@Override
	public void elementStart() throws XPMException {
	}
	
	@Override
	public void elementEnde() throws XPMException {
		try {
			// The RQL4 check, the 0105 check and the RVZ filter below all read m_AbrQuartal, so it
			// is parsed first.
			m_AbrQuartal.parseQuartal(m_Element.getValue());

			m_sValue = m_Profile.getQuartal();
			Quartal quartalXPM = new Quartal(m_sValue);
			if (m_AbrQuartal.after(quartalXPM))
				m_MeldungPool.addMeldung("KVDT-RQL4",
						quartalXPM.toString(),
						m_AbrQuartal.toString());

			// Prüfnummer in 0105 prüfen
			if(!m_s0105.isEmpty() && m_nDatenpaket != 6 && m_nDatenpaket != 5 ){
				if(AnbieterStamm.isValid() && AnbieterStamm.getANBSatz(m_s0105)==null ){
					Quartal pruefnrQuartal = null;
					Quartal pruefNrGueltigBisQuartal = null;
					
					// Quartal und Gültigkeit in Monaten aus 0105 lesen
					StringTokenizer token = new StringTokenizer(m_s0105,"/");
					String sQuartal = null, gueltigMonate = null;
					int nCounter = 0;
					while (token.hasMoreTokens()) {
						if (++nCounter == 3) {
							sQuartal = token.nextToken();
							gueltigMonate = token.nextToken();
							break;
						}
						token.nextToken();
					}
					// Z.B. ANR-PVS-Anbieter/HERSTELLER/1106/60
					Date date = null, abrDate=null;
					if (sQuartal != null) {
						// A parse failure here leaves date, pruefnrQuartal and abrDate as far as
						// they were already set, and the messages below are chosen from those
						// values.
						try {
							SimpleDateFormat dateFormat = new SimpleDateFormat("yyMM");
							date = dateFormat.parse(sQuartal);
							pruefnrQuartal = new Quartal(date);
							
							// Ende der Gültigkeit berechnen
							int jahre = Integer.parseInt(gueltigMonate) / 12;
							int monate = Integer.parseInt(gueltigMonate) % 12;
							
							Calendar cal = Calendar.getInstance();
							cal.setTime(date);
							monate = cal.get(Calendar.MONTH) + 1 + monate + 12;
							   
							jahre = monate/12 + cal.get(Calendar.YEAR) + jahre;
							monate = monate % 12;
							cal.set(Calendar.YEAR, jahre);
							cal.set(Calendar.MONTH, monate - 1 - 1);
							date = cal.getTime();
							int quartalImJahr = m_AbrQuartal.getQuartalImJahr();
							// Beginn des Abrechnungsquartals
							abrDate = new Date();
							if (quartalImJahr == 1)
								cal.set(Calendar.MONTH, 0);
							else if (quartalImJahr == 2)
								cal.set(Calendar.MONTH, 3);
							else if (quartalImJahr == 3)
								cal.set(Calendar.MONTH, 6);
							else if (quartalImJahr == 4)
								cal.set(Calendar.MONTH, 9);
							cal.set(Calendar.YEAR, m_AbrQuartal.getJahr());
							abrDate = cal.getTime();
						}
						catch (Exception ex) {
							
						}
					}
					
					// R204 is raised when a computed end date exists and the billing quarter start
					// is not after it. R213 is raised otherwise, including when parsing failed
					// before date was set. Neither is raised when a quarter was read from 0105 and
					// the billing quarter is not after it.
					if (pruefnrQuartal == null || m_AbrQuartal.after(pruefnrQuartal)) {
						if (date != null && (abrDate == null || abrDate.after(date)==false))
							m_MeldungPool.addMeldung("KVDT-R204", m_s0105);
						else
							m_MeldungPool.addMeldung("KVDT-R213", m_s0105);
					}
				}
				else if(AnbieterStamm.isValid() && AnbieterStamm.getANBSatz(m_s0105)!=null ){
					// A provider found in the master data is checked only against its own validity
					// end.
					if(m_AbrQuartal.after(AnbieterStamm.getANBSatz(m_s0105).getGueltigkeitsEnde())){
						m_MeldungPool.addMeldung("KVDT-R204", m_s0105);
					}
				}
			}
			
			// Vorbereitungen für die Prüfung der RVZ
			// Es wird die Tabelle (Key) relativ zum Abrechnungsquartal gebildet

			if (RVZTabelle.isValid()) {
				// The map is rebuilt on every 9204, so it holds only the entries for the current
				// billing quarter.
				mapRVZ_.clear();

				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

				for (Key key : RVZTabelle.getKeys().values()) {
					String gueltigkeit = key.getValue("gueltigkeit");

					Date gueltigVon = null;
					Date gueltigBis = null;
					try {
						// The first ten characters hold the start date, and text from character
						// twelve on holds the end date. The end is parsed first, so an unreadable
						// end leaves both bounds null, and the entry then counts as valid in every
						// quarter.
						if (gueltigkeit.length() > 0) {
							if (gueltigkeit.length() > 12)
								gueltigBis = dateFormat.parse(gueltigkeit.substring(12));
							gueltigVon = dateFormat.parse(gueltigkeit.substring(0, 10));
						}
					}
					catch (Exception ex) {}

					// A null bound is open, and no entry is taken while the billing quarter is
					// invalid. Keys that share a gop keep the one iterated last.
					if (m_AbrQuartal.isValid() && (gueltigVon == null || m_AbrQuartal.compareTo(gueltigVon) >= 0) &&
							(gueltigBis == null ||
							 m_AbrQuartal.compareTo(gueltigBis) <= 0)) {
						String gop = key.getValue("gop");
						if (gop != null)
							mapRVZ_.put(gop, key);
					}
				}
			}
		}
		catch(Exception ex) {
			catchException(ex, "F9204Handler", "Prüfung");
		}
	}

}
