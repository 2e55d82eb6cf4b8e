package de.pridatix.pruefmodul.generiert.KOL0410320187401;

import de.pridatix.xpm.core.XPMException;

/**
 * <b>id</b> &rarr; [patientRole]<br>
 * <br>ID. Root: ID des Felds <Lebenslange-Arztnummer>
 * <br>Identifiziert den Arzt Anmerkung: Für die Lebenslange Arztnummer wird die in der EFK
 * <br>auf dem Feld <Lebenslange-Arztnummer> gespeicherte Zeichenkette als ID übernommen. V3:
 * <br>Identity RT: No   Mandatory EX: yes Mandatory
 *
 */

public class IdHandler2 extends Clinical_document_headerHandler
{

	protected static final String cLANR = "LANR";
	protected static final String cBSNR = "BSNR";

	protected static final String cHISTO_LANR = "historische LANR";
	protected static final String cHISTO_BSNR = "historische BSNR";
	protected static final String cHISTO_VERTRAGSARZTNR = "historische Vertragsarztnummer";

	protected IdHandler2(String pElement) throws XPMException
    {
        super(pElement);
        m_bStartEvent = true;
    }

    @Override
    public void elementStart() throws XPMException
    {
        init();
    }

    @Override
    public void elementEnde() throws XPMException
    {
        try
        {
        	// je nach RT die passende Nummer aus EX übernehmen und prüfen
			m_sValue = m_Element.getAttributeValue("RT");
			// RT selects which number EX holds and must match a constant exactly, case included.
			// An RT matching none of the five constants is ignored without a message.
			if (m_sValue.equals(cLANR)) // LANR
			{
                // Wert Arztnummer
                sLANR_ = m_Element.getAttributeValue("EX");
                // LANR, BSNR and both historic numbers must be exactly nine characters long; only
                // the length is checked.
                if (sLANR_.length() != 9)
                	m_MeldungPool.addMeldung("KOL-068", sLANR_, cLANR);

                FehlerListe.addParameter("ARZT_NR", sLANR_);
			}
			else if (m_sValue.equals(cBSNR)) // BSNR
            {
				// BSNR
                sBSNR_ = m_Element.getAttributeValue("EX");
				// Gespeicherte BSNR gegen <id> prüfen,
				// Meldung KOL-038 (Wert aus Metadaten stimmt nicht mit Wert aus <id> überein)
				if (!sDokumentIdRT_.equals(sBSNR_))
					m_MeldungPool.addMeldung("KOL-038", sDokumentIdRT_,sBSNR_);

                // The BSNR is also compared with the RT stored from the document id, and a
                // mismatch raises KOL-038 with both values.
                if (sBSNR_.length() != 9)
                	m_MeldungPool.addMeldung("KOL-068", sBSNR_, cBSNR);

                // ARZT_NR and BSNR are registered even when their length check failed.
                FehlerListe.addParameter("BSNR", sBSNR_);
			}
			else if (m_sValue.equals(cHISTO_LANR)) // HISTO_LANR
			{
				sHistoLANR_ = m_Element.getAttributeValue("EX");
				if (sHistoLANR_.length() != 9)
					m_MeldungPool.addMeldung("KOL-068", sHistoLANR_, cHISTO_LANR);
			}
			else if (m_sValue.equals(cHISTO_BSNR)) // HISTO_BSNR
			{
				sHistoBSNR_ = m_Element.getAttributeValue("EX");
				if (sHistoBSNR_.length() != 9)
					m_MeldungPool.addMeldung("KOL-068", sHistoBSNR_, cHISTO_BSNR);
			}
			else if (m_sValue.equals(cHISTO_VERTRAGSARZTNR)) // HISTO_VERTRAGSARZTNR
			{
				// The historic contract physician number is only stored, with no length check.
				sHistoANR_ = m_Element.getAttributeValue("EX");
			}

		} catch (Exception ex)
        {
            catchException(ex, "IdHandler2", "Prüfung");
        }
    }

    @Override
    public void init() throws XPMException
    {
    }
}
