/*
 * Collects header identifiers in static fields that are shared with subclass handlers, clears them
 * when a header element starts, and checks them when it ends. A missing BSNR reports KOL-066 and a
 * missing LANR reports KOL-067. A value equal to its Histo counterpart reports KOL-064 or KOL-065.
 * KOL-070 is reported when a Histo LANR or Histo BSNR is present together with a Histo ANR.
 */
package de.pridatix.pruefmodul.generiert.KOL0410320187401;

import de.pridatix.xpm.core.XPMException;

import java.util.Date;

public class Clinical_document_headerHandler extends LeveloneHandler {

	protected static final String cV = "V";
	protected static final String EX = "EX";
	protected static final String cRT = "RT";

	/**
	 * These fields are static, so values that other handler instances write during the header can
	 * be seen by this check.
	 */
	protected static String sLANR_ = "";
	protected static String sBSNR_ = "";
	protected static String sHistoLANR_ = "";
	protected static String sHistoBSNR_ = "";
	protected static String sHistoANR_ = "";
	protected static String sDokumentIdRT_ = "";
	protected static Date dateKopf_ = null;

	protected Clinical_document_headerHandler(String name) throws XPMException {
		super(name);
		m_bStartEvent = true;
	}

	@Override
	public void init() throws XPMException {
		sLANR_ = "";
		sBSNR_ = "";
		sHistoLANR_ = "";
		sHistoBSNR_ = "";
		sHistoANR_ = "";
		sDokumentIdRT_ = "";
		dateKopf_ = null;
	}

	@Override
	public void elementStart() throws XPMException {
		// Resetting at the start keeps values from an earlier header out of this header's checks.
		init();
		try {
			FehlerListe.newGroup("Header");
		} catch (Exception e) {
			catchException(e,"Clinical_document_headerHandler","Initialisierung");
		}
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			
			if (sBSNR_.length() > 0) {
				if (sHistoBSNR_.length() > 0 && sHistoBSNR_.equals(sBSNR_))
					m_MeldungPool.addMeldung("KOL-064",sBSNR_,sHistoBSNR_);
			} else
				m_MeldungPool.addMeldung("KOL-066");
			
			if (sLANR_.length() > 0) {
				if (sHistoLANR_.length() > 0 && sHistoLANR_.equals(sLANR_))
					m_MeldungPool.addMeldung("KOL-065",sLANR_,sHistoLANR_);
			} else
				m_MeldungPool.addMeldung("KOL-067");
			
			// For example, with sHistoBSNR_ "1" and sHistoANR_ "2", KOL-070 is reported even if
			// sHistoLANR_ is empty.
			if ((sHistoLANR_.length() > 0 || sHistoBSNR_.length() > 0) && sHistoANR_.length() > 0)
				m_MeldungPool.addMeldung("KOL-070");
			
		} catch (Exception e) {
			catchException(e,"Clinical_document_headerHandler","Prüfung");
		}
	}
}
