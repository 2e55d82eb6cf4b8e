/*
 * Builds the export file name from the document date. The digits of the date are appended, then
 * "_a" for an A-Satz, then .EVD1 or .EED1 depending on bVerlaufsDoku_.
 */
package de.pridatix.xpm.modul.dmp.dm1;

import de.pridatix.xpm.core.XPMException;

/**
 * Datum (origination_dttm); ergänzt den Dateinamen
 */
public class Origination_dttmHandler extends Clinical_document_headerHandler {
	
	protected Origination_dttmHandler(String sXPath) throws XPMException {
		super(sXPath);
	}

	public void elementStart() throws XPMException {}

	public void elementEnde() throws XPMException {
		try {
			sValue_ = m_Element.getAttributeValue("V");
			pruefeDatum(sValue_,"Datum (origination_dttm)",false);
			// Appended even when pruefeDatum reports the date; "YYYY-MM-DD" becomes "YYYYMMDD".
			sFileName_.append(sValue_.replaceAll("-",""));
			if (bASatz_) {
				sFileName_.append("_a");
			}
			// bASatz_ and bVerlaufsDoku_ are read at this point, so they must already be set when
			// this element ends.
			if (bVerlaufsDoku_) {
				sFileName_.append(".EVD1");
			} else {
				sFileName_.append(".EED1");
			}
		} catch (Exception ex) {
			catchException(ex,"Origination_dttmHandler","Prüfung");
		}
	}

	public void init() throws XPMException {}
}
