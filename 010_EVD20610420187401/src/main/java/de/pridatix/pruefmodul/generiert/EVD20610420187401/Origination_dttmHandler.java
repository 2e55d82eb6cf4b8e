/*
 * Validates the V date and appends it without hyphens to the shared file name. It then adds _a for
 * an A-Satz, and .EVD2 for a follow-up or .EED2 otherwise. With IdHandler3's prefix, case 123
 * dated 2015-04-02 as a follow-up A-Satz gives 123_20150402_a.EVD2.
 */
package de.pridatix.pruefmodul.generiert.EVD20610420187401;

import de.pridatix.xpm.core.XPMException;

public class Origination_dttmHandler extends Clinical_document_headerHandler {

	protected Origination_dttmHandler(String name) throws XPMException {
		super(name);
	}

	@Override
	public void init() throws XPMException 
	{

    }

	public void elementStart() throws XPMException {
		// kein Bedarf
	}

	public void elementEnde() throws XPMException {
		try {

            sValue_ = m_Element.getAttributeValue("V");
            pruefeDatum(sValue_, "Datum (origination_dttm)", false);
            sFileName_.append(sValue_.replaceAll("-", ""));

            if (bASatz_)
                sFileName_.append("_a");

            if (bVerlaufsDoku_)
                sFileName_.append(".EVD2");
            else
                sFileName_.append(".EED2");


		} catch (Exception e) {
			catchException(e, "Origination_dttmHandler", "Prüfung");
		}
	}

}
