package de.pridatix.pruefmodul.generiert.KOL0410320187401;

import de.pridatix.xpm.core.XPMException;

/**
 * <b>id</b> &rarr; [patientRole]<br>
 * <br>ID. Root: ID des Felds <Patientennummer>
 * <br>Identifiziert den Patienten mit einer dokumentenübergreifenden ID (innerhalb der Praxis)
 * <br>Anmerkung: Die auf dem Feld <Patientennummer> gespeicherte Zeichenkette wird als ID
 * <br>übernommen. Mandatory RT: yes Mandatory EX: yes Mandatory
 *
 */

public class IdHandler3 extends PatientHandler
{

    /**
	 * <p>Konstruktor für einen Patient-Handler.<br>
	 * handler-methoden werden aufgerufen von {@link DocumentHandler}.</p>
	 *
	 * @param pElement element-bezeichner <b>groß/kleinschreibung ist wichtig!</b>
	 *
	 * @throws XPMException standard xpruefmodul-exception
	 */
	protected IdHandler3(String pElement) throws XPMException
    {
        super(pElement);
    }

    /**
     * Prüft die Patientennummer
     *
     * @param pPatientenNr  Patientennummer
     *
     * @throws Exception ein handler kann und sollte jede seiner methoden fangen
     */
    public final void pruefePatientenNr(String pPatientenNr) throws Exception
    {
        try {
            // The first character that is not a letter or digit, such as a space or hyphen, raises
            // KOL-002 once and stops the scan. An empty number passes, and Unicode letters such as
            // umlauts are accepted.
            for (int i=0; i<pPatientenNr.length(); i++)
				if (!Character.isLetterOrDigit(pPatientenNr.charAt(i)))
				{
					m_MeldungPool.addMeldung("KOL-002", pPatientenNr, "Patientennummer");
					return;
				}

        } catch (Exception ex) {
            catchException(ex, "IdHandler3", "Prüfung (pruefePatientenNr)");
        }
    }

    @Override
    public void elementStart() throws XPMException
    {
    }

    @Override
    public void elementEnde() throws XPMException
    {
        try
        {
            // Wert für Patientennummer
            m_sValue = m_Element.getAttributeValue("EX");
            pruefePatientenNr(m_sValue);
            // Prepending puts the patient number at the front of the file name, even when KOL-002
            // was raised. Example: "4711" adds "4711_" before any existing content.
            sFileName_.insert(0, m_sValue + '_');        // Patientennummer für den Dateinamen merken

			m_sValue = m_Element.getAttributeValue("RT"); // bsnr
			// The patient id's RT must equal the RT stored from the document id.
			if (!sDokumentIdRT_.equals(m_sValue))
				m_MeldungPool.addMeldung("KOL-038", sDokumentIdRT_, m_sValue);

        } catch (Exception ex)
        {
            catchException(ex, "IdHandler3", "Prüfung");
        }
    }

    @Override
    public void init() throws XPMException
    {
    }
}
