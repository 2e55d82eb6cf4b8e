package de.pridatix.xpm.modul.kvdt.praxis;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.modul.kvdt.common.Sadt0Handler;

/**
 * 
 * Prüfungen für Feld 5001
 * 
 */
public class F5001Handler extends Sadt0Handler {

	/**
	 * Setting m_bStartEvent makes this handler run elementStart as well as elementEnde.
	 */
	protected F5001Handler(String sXPath) throws XPMException {
		super(sXPath);

		// Startelement uebernehmen
		m_bStartEvent = true;
	}

	@Override
	public void init() throws XPMException {
	}
	
	@Override
	public void elementStart() throws XPMException {
		try {
			// Liste der 5000er auf 5001 setzen
			m_a5000er.clear();
			// After this the list holds only "f5001".
			m_a5000er.add("f5001");
			
			// Diese Sets werden pro Satzart neu gefuellt
			set5071erFK.clear();
			set5070erFK.clear();
		}
		catch(Exception ex) {
			catchException(ex, "F5001Handler", "Initialisierung");
		}
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			// The multiplier goes back to 1 for every new GNR, so a factor from an earlier
			// position never carries over.
			sGNr_ = m_Element.getValue();
			m_nGNrMultiplikator = 1;
			
			if (GOStamm.isValid()) {
				gnr_ = GOStamm.getGnr(sGNr_);
				if(gnr_==null)
					setZusatzangabe_ = null;
				else
					setZusatzangabe_ = gnr_.getZusatzangabe();
			}
	
			// Sammeln der GNR für die KRW-Prüfung
			if (bKRWPruefung_)
				setGNR_.add(sGNr_);
	
			// Both flags are set before the checks below run, and are false when the GNR has no
			// Zusatzangaben.
			bPruefung703_ = (setZusatzangabe_ != null &&
					setZusatzangabe_.contains("5035")) ? true : false;
	
			bPruefung704_ = (setZusatzangabe_ != null &&
					setZusatzangabe_.contains("5036")) ? true : false;
	
			// Prüfungen
			pruefeGOFormat();
			pruefeRegel749();

			// Merken, ob eine Position aus der Doku-Abgabeliste
			// dokumentiert wurde
			if (m_bDokuAbgabe != true)
				m_bDokuAbgabe = DokuAbgabeListe.getValid() &&
							    m_kvx5.getFeld5001(sGNr_);
		}
		catch(Exception ex) {
			catchException(ex, "F5001Handler", "Prüfung");
		}
	}
}
