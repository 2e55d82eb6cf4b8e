/*
 * Validates a statutory-insurance patient element when it closes, reading its child values and
 * raising DMP messages into the shared message pool. It first runs the two public date checks.
 * Then it checks the insured number, looks up the payer record in the payer master data and tests
 * that record's validity against the header date. After that it compares the insurance end and the
 * reading date with the service date, and checks three coded fields against lookup tables. It
 * relies on fields that other handlers fill before this element ends: the header date, the service
 * date, and the provider and hospital identifiers. Any exception ends the check and goes to
 * catchException.
 */
package de.pridatix.pruefmodul.generiert.EVCO0507320187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KTS.IK;
import de.pridatix.xpm.core.stamm.KTS.SatzKTS;
import de.pridatix.xpm.core.util.Quartal;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GesetzlicheKrankenversicherungHandler extends PatientHandler
{

	protected GesetzlicheKrankenversicherungHandler(String pNodePath) throws de.pridatix.xpm.core.XPMException
	{
		 super(pNodePath);

	}// GesetzlicheKrankenversicherungHandler

	@Override
	public void init()throws de.pridatix.xpm.core.XPMException
	{
	}// init

	@Override

		public void elementStart()  throws de.pridatix.xpm.core.XPMException
		{
		}// ElementStart

	@Override
	public void elementEnde()  throws de.pridatix.xpm.core.XPMException
	{
		try
		{
			// Holds the Kostentraegerkennung value; it keys the master-data lookup and is the
			// parameter of DMP-039 and DMP-040.
			String sVersichertenstatus = m_Element.getChildAttributeValue("Kostentraegerkennung", "V"); // Kasse
			String sKTAB = m_Element.getChildAttributeValue("KostentraegerAbrechnungsbereich", "V");

			String sVersichertenende = m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V");
			String sVersNr = m_Element.getChildAttributeValue("Versichertennummer", "V");
			String sEinlDat = m_Element.getChildAttributeValue("Einlesedatum", "V");
			String sVersicherungsschutzBeginn = m_Element.getChildAttributeValue("VersicherungsschutzBeginn", "V");

			pruefeVknrBeiKVKFallUndFallNach414(sEinlDat, m_Element.getChildAttributeValue("Versichertennummer", "V"), m_Element.getChildAttributeValue("AbrechnungsVKNR", "V"));
			// Both helpers catch their own exceptions, so a failure in either still lets the
			// remaining checks run.
			checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(sVersichertenende, sEinlDat, sVersicherungsschutzBeginn);

			// DMP-001 is suppressed when the date test is deactivated.
			if (DatumLiegtInZukunft(sEinlDat) && !isDateTestDeactivated)
				m_MeldungPool.addMeldung("DMP-001", "Einlesedatum");

			// Versichertennummer numerisch
			if (!m_bASatz && (sVersNr.length() > 1))
			{
				// Index 0 is skipped, so only the characters after the first must be digits; for
				// example X12A4 raises DMP-057 at the A, and the break keeps it to a single
				// message.
				for (int i = 1; i < sVersNr.length(); i++)
				{
					if ("0123456789".indexOf(sVersNr.charAt(i)) == -1)
					{
						m_MeldungPool.addMeldung("DMP-057");
						break;
					}// if
				}// for

			}// if s

			// Registers the payer identifier as an error-list parameter before the lookup, so it
			// is present even when DMP-039 follows.
			FehlerListe.addParameter("KASSE_NR", sVersichertenstatus);

			SatzKTS oKassenSatz = KTStamm.getKTSSatz(sVersichertenstatus);

			if (oKassenSatz == null)
			{
				m_MeldungPool.addMeldung("DMP-039", sVersichertenstatus);
			}
			else
			{
				// Teste auf gültigkeit des ABB
				if (!m_bASatz)
				{
					// Checked only for records where m_bASatz is false; a null name from this
					// lookup gives DMP-048 with the billing area and the payer identifier.
					String sKTABName = oKassenSatz.getKTABNameNachFusion(sKTAB);

					if (sKTABName == null)
					{
						m_MeldungPool.addMeldung("DMP-048", sKTAB,sVersichertenstatus);
					}// if
				}// if

				IK oIkSatz = null;
				Quartal d1 = null;
				Quartal d2 = null;
				Quartal d3 = null;
				SatzKTS oKassenNachFusion = null;

				if (oKassenSatz != null)
					oIkSatz = oKassenSatz.getIK(sVersichertenstatus);

				// Without an IK record or without a header date, this validity test is skipped and
				// DMP-040 cannot arise.
				if ((oIkSatz != null) && (m_dateKopf != null))
				{
					// IK wurde angegeben
					// VK IK und KT IK dürfen nicht in der Zukunft gültig
					// werden
					d1 = oIkSatz.getGueltigkeitsBeginn();
					d2 = oIkSatz.getGueltigkeitsEnde();
					d3 = oKassenSatz.getGueltigkeitsEnde();
					oKassenNachFusion = oKassenSatz.getAufnehmenderKT();

					// DMP-040 is raised in three cases: the IK validity begins after the header
					// date (compareTo gives 1); it ends before the header date (compareTo gives
					// -1); or neither IK date is set, the payer record's own validity ended before
					// the header date, and no receiving payer is recorded.
					if (!((d1 != null && d1.compareTo(m_dateKopf) == 1)
							|| (d2 != null && d2.compareTo(m_dateKopf) == -1) || ((d1 == null && d2 == null && d3 != null
							&& d3.compareTo(m_dateKopf) < 0) && oKassenNachFusion == null)))
					{
						// alle Tests bestanden
					}
					else
					{
						m_MeldungPool.addMeldung("DMP-040", sVersichertenstatus);
					}// else
				}// if

			}// else

			if (!sVersichertenende.equals("") && !m_sServiceTmr.equals(""))
			{
				// Dates are turned into month counts, year times 12 plus month, so a difference
				// can be taken across years. An end in month 5 and a service date in month 9 of
				// the same year give -4 and DMP-053; -1 to -3 gives DMP-052; 0 or more gives
				// nothing. Bad digits are swallowed by the inner catch, while a string shorter
				// than seven characters throws to the outer catch.
				try
				{
					// Datum zum Monat wandeln
					int iVersende = Integer.parseInt(sVersichertenende.substring(0, 4)) * 12
							+ Integer.parseInt(sVersichertenende.substring(5, 7));
					int iService = Integer.parseInt(m_sServiceTmr.substring(0, 4)) * 12
							+ Integer.parseInt(m_sServiceTmr.substring(5, 7));
					int iDifMonate = iVersende - iService;
					// Liegt das Versicherungsende weiter als 3
					// Monate in der Vergangenheit?
					if (iDifMonate < -3)
						m_MeldungPool.addMeldung("DMP-053");
					else if (iDifMonate < 0)
						m_MeldungPool.addMeldung("DMP-052");
				}
				catch (NumberFormatException nfe)
				{

				}// catch
			}// if s

			// Skipped when either date is empty; Service_tmrHandler clears the service date when
			// it fails to parse.
			if (!sEinlDat.equals("") && !m_sServiceTmr.equals(""))
			{
				if (datumBevor(m_sServiceTmr, sEinlDat))
					m_MeldungPool.addMeldung("DMP-054");

			}// if

			// DMP_Kennzeichnung
			String sDMP_Kennzeichnung = m_Element.getChildAttributeValue("DMP_Kennzeichnung", "V");
			// An empty value only gives the warning DMP-002W; a value missing from the DMP table
			// gives DMP-101.
			if (sDMP_Kennzeichnung.isEmpty())
			{
				m_MeldungPool.addMeldung("DMP-002W", "DMP_Kennzeichnung");
			}
			else
			{

				if (DMPTabelle.getKey(sDMP_Kennzeichnung) == null )
				{
					m_MeldungPool.addMeldung("DMP-101", sDMP_Kennzeichnung, "DMP_Kennzeichnung");
				} 
				
			}
		
			// BesonderePersonengruppe
			String sBesonderePersonengruppe = m_Element.getChildAttributeValue("BesonderePersonengruppe", "V");
			if (sBesonderePersonengruppe.isEmpty())
			{

				m_MeldungPool.addMeldung("DMP-002W", "BesonderePersonengruppe");
			}
			else
			{
				if (PersonenGruppeTabelle.getKey(sBesonderePersonengruppe) == null )
				{
					m_MeldungPool.addMeldung("DMP-101", sBesonderePersonengruppe, "BesonderePersonengruppe");
				}
				
			}
			
			// WOP
			String sWOP = m_Element.getChildAttributeValue("WOP", "V");
			
			// Unlike the two fields above, an empty WOP is accepted; only a value not found in the
			// WOP table raises DMP-100.
			if ( !sWOP.isEmpty()){
				
				if (WOPTabelle.getKey(sWOP) == null )
				{
					m_MeldungPool.addMeldung("DMP-100", sWOP, "WOP");
				}	
				
			}

			// The three identifiers are set by IdHandler and Krankenhaus_IKHandler; DMP-075 is
			// raised only when all three are present.
			if(m_sKrankenhausIK != null && m_sProviderIdBSNR != null && m_sProviderIdLANR != null)
			{
				m_MeldungPool.addMeldung("DMP-075");

			}
			
			
		}
		catch (Exception ex)
		{
			// "Prüfung"
			catchException(ex, "GesetzlicheKrankenversicherungHandler", "Prüfung");

		}// catch


	}// ElementEnde


	/**
	 * prüft ob die Versichertenscheine Nummerisch sind und die VKNR unter 800
	 * liegt
	 * 
	 * @throws Exception
	 */
	public void pruefeVknrBeiKVKFallUndFallNach414(String sEinlDat, String sVersicherten, String sVKNr)
			throws Exception
	{
		try
		{
			boolean bNummerisch = false;
			boolean bNach414 = false;

			// Counts as numeric when the value has at least two characters and a digit first; only
			// the first character is examined.
			if (sVersicherten != null && sVersicherten.length() > 1
					&& sVersicherten.substring(0, 1).matches("[0-9]"))
				bNummerisch = true;

			Date dEinlesedatum = null;

			// Einlesedatum muß gefüllt sein
			if (!(sEinlDat == null) && !sEinlDat.isEmpty())
			{
				// Einlesedatum in date Format
				dEinlesedatum = getDatum(sEinlDat, "Einlesedatum");
			}// if

			// Only a reading date strictly after the fixed cut-off parsed here counts as later.
			if (dEinlesedatum != null && dEinlesedatum.after(new SimpleDateFormat("yyyy-MM-dd").parse("2014-12-31")))
				bNach414 = true;

			if (sVKNr != null)
			{
				// Values shorter than five characters skip the check. Characters three to five are
				// read as a number, so 12345 yields 345, which is below 800 and, with a numeric
				// insured number and a late reading date, raises DMP-078.
				if (sVKNr.length() >= 5)
				{
					int iTest = 0;
					// VKNR in Integer
					iTest = getInt(sVKNr.substring(2, 5), "AbrechnungsVKNR");

					// Nummerisch und nach 31.12.2014 und VKNR < 800
					if (bNummerisch && bNach414 && iTest < 800)
						m_MeldungPool.addMeldung("DMP-078");
				}// if

			}// if

		}
		catch (Exception ex)
		{
			catchException(ex, "GesetzlicheKrankenversicherungHandler", "Prüfung (pruefeVknrBeiKVKFallUndFallNach414)");
		}// catch


	}// pruefeVknrBeiKVKFallUndFallNach414

	/**
	 * Meldet DMP-077, wenn das Versicherungsschutzende vor dem Einlesedatum
	 * liegt.
	 * 
	 * @param sVersicherungsEnde
	 * @param sEinlesedatum
	 * @param sVersicherungsschutzBeginn
	 * @throws Exception
	 */
	public void checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(String sVersicherungsEnde, String sEinlesedatum, String sVersicherungsschutzBeginn)
			throws Exception
	{
		try
		{
			// Runs only when m_bASatz is false and all three dates are filled; empty input yields
			// no message, and of the parsed dates only the end and the reading date are compared.
			if (!m_bASatz && !sVersicherungsEnde.isEmpty() && !sEinlesedatum.isEmpty()&& !sVersicherungsschutzBeginn.isEmpty())
			{

				// Datum in date Format
				Date dVersicherungsEnde = getDatum(sVersicherungsEnde, "VersicherungsschutzEnde");
				Date dEinlesedatum = getDatum(sEinlesedatum, "Einlesedatum");
				Date dVersicherungsschutzbeginn = getDatum(sVersicherungsschutzBeginn, "Versicherungsschutzbeginn");
				// Equal dates do not count as before, so an end on the reading date itself passes.
				if (dEinlesedatum != null && dVersicherungsEnde != null && dVersicherungsEnde.before(dEinlesedatum))
				{
					m_MeldungPool.addMeldung("DMP-077");
				}// if

			}// if
		}
		catch (Exception ex)
		{
			catchException(ex, "GesetzlicheKrankenversicherungHandler", "Prüfung (checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat)");		}// catch

	}// checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat

	
	
}// GesetzlicheKrankenversicherungHandler
