/*
 * Checks a statutory health insurance block of a patient record once its element ends. It looks up
 * the payer identifier in the KTS master data, checks its validity against the document date, then
 * checks the card read date, the billing number, three code tables and the coverage end date. Each
 * failed check adds a message code to m_MeldungPool. Any exception is passed to catchException, so
 * it also skips the checks that follow in the same method.
 */
package de.pridatix.pruefmodul.generiert.KOL0410320187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KTS.IK;
import de.pridatix.xpm.core.stamm.KTS.SatzKTS;
import de.pridatix.xpm.core.util.Quartal;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * <b>GesetzlicheKrankenversicherung</b> &rarr; [patientRole]<br>
 * <br>kapselt informationen für eine gesetzliche krankenversicherung<br>
 * <br><b>Container-Element für:</b> <ul><li>IKNR</li> <li>AbrechnungsVKNR</li>
 * <li>Einlesedatum</li> <li>DMP_Kennzeichnung </li><li>BesonderePersonengruppe</li>
 * <li>WOP</li></ul>
 *
 */

public class GesetzlicheKrankenversicherungHandler extends PatientHandler {

	/**
	 * <p>Konstruktor für einen Patient-Handler.<br>
	 * handler-methoden werden aufgerufen von {@link DocumentHandler}.</p>
	 *
	 * @param pElement element-bezeichner <b>groß/kleinschreibung ist wichtig!</b>
	 *
	 * @throws XPMException standard xpruefmodul-exception
	 */
    protected GesetzlicheKrankenversicherungHandler(String pElement) throws XPMException
    {
		super(pElement);
	}

	/**
	 * Adds KOL-078 only when all three flags hold: the insurance number starts with a digit and
	 * has at least two characters, the read date is after 2014, and the number taken from the
	 * billing VKNR is below 800.
	 */
	public void pruefeVknrBeiKVKFallUndFallNach414(String pEinlesedatum, String pVsnr, String pAbrechnungsVknr) throws Exception
	{
		try
		{
			// nFallart: 1 = KVK-Fall (Versichertennummer beginnt mit einer Ziffer), sonst 0
			int nFallart = 0,
				nDatumNach414 = 0;
			if (pVsnr != null && pVsnr.length() > 1 && pVsnr.substring(0, 1).matches("[0-9]"))
				nFallart = 1;

			Date eingelesenAm = null;
			if (pEinlesedatum != null && !pEinlesedatum.isEmpty())
				eingelesenAm = getDatum(pEinlesedatum, "Einlesedatum");
			// after() is strict, so only dates later than midnight at the start of 2014-12-31 set
			// the flag.
			if (eingelesenAm != null && eingelesenAm.after(new SimpleDateFormat("yyyy-MM-dd").parse("2014-12-31")))
				nDatumNach414 = 1;

			int nVknr = 0;
			if (pAbrechnungsVknr != null && pAbrechnungsVknr.length() >= 5)
			{
				// Reads characters at index 2 to 4; for "01234" this gives "234", i.e. 234, which
				// is below 800. A value shorter than five characters skips the check.
				nVknr = getInt(pAbrechnungsVknr.substring(2, 5), "AbrechnungsVKNR");
				if (nFallart == 1 && nDatumNach414 == 1 && nVknr < 800)
					m_MeldungPool.addMeldung("KOL-078");
			}

		} catch (Exception ex)
		{
			catchException(ex, "GesetzlicheKrankenversicherungHandler", "Prüfung (pruefeVknrBeiKVKFallUndFallNach414)");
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
			// Kostenträgerkennung prüfen
			String sKasseNr = m_Element.getChildAttributeValue("Kostentraegerkennung", "V"),
					sKTAB = m_Element.getChildAttributeValue("KostentraegerAbrechnungsbereich", "V");

			FehlerListe.addParameter("KASSE_NR", sKasseNr);

			SatzKTS ktsSatz = KTStamm.getKTSSatz(sKasseNr);
			// With no master record, KOL-019 is raised and the fee-area check below is skipped.
			if (ktsSatz == null)
				m_MeldungPool.addMeldung("KOL-019", sKasseNr);
			else
			{
				IK iks = ktsSatz.getIK(sKasseNr);
				if (iks != null && dateDoku_ != null)
				{
					Quartal qGueltigkeitVon = iks.getGueltigkeitsBeginn(),
							qGueltigkeitBis = iks.getGueltigkeitsEnde(),
							ktsGueltigkBis = ktsSatz.getGueltigkeitsEnde();

					SatzKTS aufnehmenderKT = ktsSatz.getAufnehmenderKT();

					// KOL-035 fires if the IK becomes valid after the document date or expires
					// before it. If the IK has neither bound, the record's own end date counts,
					// but only when it lies before the document date and there is no receiving
					// payer.
					if ((qGueltigkeitVon != null && qGueltigkeitVon.compareTo(dateDoku_) == 1) ||
							(qGueltigkeitBis != null && qGueltigkeitBis.compareTo(dateDoku_) == -1) ||
							(qGueltigkeitVon == null && qGueltigkeitBis == null && ktsGueltigkBis != null && ktsGueltigkBis.compareTo(dateDoku_) < 0 && aufnehmenderKT == null))
						m_MeldungPool.addMeldung("KOL-035", sKasseNr);
				}
					// Runs whenever a master record exists, even when the IK or the document date
					// is missing.
					String sKTABName = ktsSatz.getKTABNameNachFusion(sKTAB);
					if (sKTABName == null)
						m_MeldungPool.addMeldung("KOL-026", sKTAB, sKasseNr);
			}

			Quartal eingelesenImQuartal = new Quartal(dateDoku_);

			// Einlesedatum der eGK muss im Quartal des Dokumentdatums liegen
			String sEinlesedatumEgk = m_Element.getChildAttributeValue("Einlesedatum", "V");
			Date eingelesenAm = getDatum(sEinlesedatumEgk, "Einlesedatum der eGK");
			if (eingelesenAm != null)
			{
				// The read date must fall in the same quarter as the document date.
				if (eingelesenImQuartal.compareTo(new Quartal(eingelesenAm)) != 0)
					m_MeldungPool.addMeldung("KOL-042");

				// KOL-069 means the header date lies before the card read date.
				if (dateKopf_ != null && dateKopf_.before(eingelesenAm))
					m_MeldungPool.addMeldung("KOL-069");
			}

			pruefeVknrBeiKVKFallUndFallNach414(sEinlesedatumEgk,
												m_Element.getChildAttributeValue("Versichertennummer", "V"),
												m_Element.getChildAttributeValue("AbrechnungsVKNR", "V"));

			String sDmp = m_Element.getChildAttributeValue("DMP_Kennzeichnung", "V");
			// An empty code gives only the warning DMP-002W, while an unknown one gives KOL-071a.
			if (sDmp.isEmpty())
				m_MeldungPool.addMeldung("DMP-002W", "DMP_Kennzeichnung");
			else if (DMPTabelle.getKey(sDmp) == null)
				m_MeldungPool.addMeldung("KOL-071a", sDmp, "DMP_Kennzeichnung");

			sDmp = m_Element.getChildAttributeValue("BesonderePersonengruppe", "V");
			if (sDmp.isEmpty())
				m_MeldungPool.addMeldung("DMP-002W", "BesonderePersonengruppe");
			else if (PersonenGruppeTabelle.getKey(sDmp) == null)
				m_MeldungPool.addMeldung("KOL-071a", sDmp, "BesonderePersonengruppe");

			// WOP ist optional, muss aber, wenn vorhanden, in der Tabelle stehen
			sDmp = m_Element.getChildAttributeValue("WOP", "V");
			// An empty WOP passes silently, and an unknown one raises KOL-071 rather than
			// KOL-071a.
			if (!sDmp.isEmpty() && WOPTabelle.getKey(sDmp) == null)
				m_MeldungPool.addMeldung("KOL-071", sDmp, "WOP");

			String sVersEnde = m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V");
			if (sVersEnde != null && ! sVersEnde.equals("") && dateDoku_ != null)
			{
				Date dVersEnde = getDatum(sVersEnde, "VersicherungsschutzEnde");

				Calendar cDoku = new GregorianCalendar();
				cDoku.setTime(dateDoku_);
				Calendar cVersEnde = new GregorianCalendar();
				if (dVersEnde != null) cVersEnde.setTime(dVersEnde);
				// Whole-month difference, ignoring days. For a document date of 2018-05-10 and an
				// end date of 2018-01-31: 0*12 + 0 - 4 = -4. If dVersEnde is null, cVersEnde holds
				// the current time, but the result is then unused.
				int iDiff = (cVersEnde.get(Calendar.YEAR) - cDoku.get(Calendar.YEAR)) * 12 + cVersEnde.get(Calendar.MONTH) - cDoku.get(Calendar.MONTH);
				if (dVersEnde != null && dVersEnde.before(dateDoku_))
				{
					// The -4 above gives KOL-073, while an end date of 2018-02-01 gives -3 and
					// therefore KOL-072.
					if (iDiff <= -4)
						m_MeldungPool.addMeldung("KOL-073", sVersEnde);
					else
						m_MeldungPool.addMeldung("KOL-072", sVersEnde);
				}
			}
		}
		catch (Exception ex)
		{
			catchException(ex, "GesetzlicheKrankenversicherungHandler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException
	{
	}
}
