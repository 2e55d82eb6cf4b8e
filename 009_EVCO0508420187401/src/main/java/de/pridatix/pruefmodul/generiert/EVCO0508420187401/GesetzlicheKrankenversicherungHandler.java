/*
 * Checks the statutory health insurance block of a patient when its element ends, adding numbered
 * messages to m_MeldungPool for each rule that fails. elementEnde reads the child values once and
 * runs the two public checks. It then checks the insured number, the cost-bearer number against
 * the KT master table, the insurance end and reading dates against the signature date, the coded
 * fields and the provider identifiers. It reads m_dateKopf and m_sServiceTmr, which
 * Origination_dttmHandler and Service_tmrHandler assign. A set m_bASatz skips most checks, and any
 * exception ends the remaining checks and goes to catchException.
 */
package de.pridatix.pruefmodul.generiert.EVCO0508420187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KTS.IK;
import de.pridatix.xpm.core.stamm.KTS.SatzKTS;
import de.pridatix.xpm.core.util.Quartal;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GesetzlicheKrankenversicherungHandler extends PatientHandler
{

	protected GesetzlicheKrankenversicherungHandler(String name) throws XPMException
	{
		super(name);
	}

	@Override
	public void init() throws XPMException
	{
	};

	/**
	 * Adds DMP-077 when the insurance end date lies before the reading date; all three strings
	 * must be non-empty and m_bASatz false. If getDatum yields null for either compared date,
	 * nothing is added.
	 */
	public void checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(
			final String VersichungsschutzEnde, final String Einlesedatum,
			final String VersichungsschutzBeginn) throws Exception
	{
		try
		{
			if ((m_bASatz) || VersichungsschutzEnde.isEmpty()
					|| Einlesedatum.isEmpty() || VersichungsschutzBeginn.isEmpty())
				return;
			Date versEnde = getDatum(VersichungsschutzEnde,
					"VersicherungsschutzEnde");
			Date einleseDat = getDatum(Einlesedatum, "Einlesedatum");
			getDatum(VersichungsschutzBeginn,
					"Versicherungsschutzbeginn");
			if ((einleseDat != null) && (versEnde != null)
					&& versEnde.before(einleseDat))
			{
				this.m_MeldungPool.addMeldung("DMP-077");
			}
		}
		catch (Exception e)
		{
			catchException(e, "GesetzlicheKrankenversicherungHandler",
					"Prüfung (checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat)");
		}
	}

	/**
	 * Adds DMP-078 when the insured number starts with a digit, the reading date is after
	 * 2014-12-31 and characters three to five of the billing VKNR are below 800. Example: number
	 * "1234567890", a reading date in 2015 and VKNR "72123" give 123, so the message is added;
	 * VKNR "72801" gives 801 and adds nothing.
	 */
	public void pruefeVknrBeiKVKFallUndFallNach414(
			final String pEinlesedatumAbrTeil,
			final String pVersichertennummer, final String pAbrechnungsVknrAbrTeil)
					throws Exception
	{
		try
		{
			Date einlesedatum = null;
			boolean kvkFall = false;
			boolean ab2015 = false;
			int vknr = 0;
			if ((pVersichertennummer != null)
					&& (pVersichertennummer.length() > 1))
			{
				String erstesZeichen = pVersichertennummer.substring(0, 1);
				if (erstesZeichen.matches("[0-9]"))
				{
					kvkFall = true;
				}
			}
			if ((pEinlesedatumAbrTeil != null)
					&& (!pEinlesedatumAbrTeil.isEmpty()))
			{
				einlesedatum = getDatum(pEinlesedatumAbrTeil, "Einlesedatum");
			}
			if (einlesedatum != null)
			{
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				Date refdatum = df.parse("2014-12-31");
				if (einlesedatum.after(refdatum))
				{
					ab2015 = true;
				}
			}
			if ((pAbrechnungsVknrAbrTeil != null)
					&& (pAbrechnungsVknrAbrTeil.length() >= 5))
			{
				// A VKNR shorter than five characters skips the comparison entirely.
				vknr = getInt(pAbrechnungsVknrAbrTeil.substring(2, 5),
						"AbrechnungsVKNR");
				if (kvkFall && ab2015 && (vknr < 800))
				{
					this.m_MeldungPool.addMeldung("DMP-078");
				}
			}
		}
		catch (Exception e)
		{
			catchException(e, "GesetzlicheKrankenversicherungHandler",
					"Prüfung (pruefeVknrBeiKVKFallUndFallNach414)");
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
			String kvnr = m_Element.getChildAttributeValue(
					"Kostentraegerkennung", "V");
			String kvnrAbr = m_Element.getChildAttributeValue(
					"KostentraegerAbrechnungsbereich", "V");
			String Versichungsschutzende = m_Element.getChildAttributeValue(
					"VersicherungsschutzEnde", "V");
			String Versichertennummer = m_Element.getChildAttributeValue(
					"Versichertennummer", "V");
			String Einlesedatum = m_Element.getChildAttributeValue(
					"Einlesedatum", "V");
			String Versicherungsschutzbeginn = m_Element.getChildAttributeValue(
					"VersicherungsschutzBeginn", "V");
			String VersichertennummerAbrTeil = m_Element.getChildAttributeValue(
					"Versichertennummer", "V");
			String AbrechnungsVknrAbrTeil = m_Element.getChildAttributeValue(
					"AbrechnungsVKNR", "V");
			pruefeVknrBeiKVKFallUndFallNach414(Einlesedatum,
					VersichertennummerAbrTeil, AbrechnungsVknrAbrTeil);
			checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(
					Versichungsschutzende, Einlesedatum,
					Versicherungsschutzbeginn);
			if (DatumLiegtInZukunft(Einlesedatum) && (!isDateTestDeactivated))
			{ // datum liegt in der Zukunft
				m_MeldungPool.addMeldung("DMP-001", "Einlesedatum");
			}
			// Only characters after the first must be digits, so the first may be a letter.
			// Example: "A123456789" passes, while "A12B34" adds DMP-057 once because the loop
			// stops at the first non-digit.
			if (!m_bASatz && (Versichertennummer.length() > 1))
			{
				String Versicherungsnummer_extended_string = "0123456789";
				for (int i = 1; i < Versichertennummer.length(); i++)
				{
					int find = Versicherungsnummer_extended_string
							.indexOf(Versichertennummer.charAt(i));
					if (find == -1)
					{
						m_MeldungPool.addMeldung("DMP-057");
						break;
					}
				}
			}
			FehlerListe.addParameter("KASSE_NR", kvnr);
			// An unknown cost-bearer number adds DMP-039 and skips the IK validity checks below.
			SatzKTS ktsSatz = KTStamm.getKTSSatz(kvnr);
			if (ktsSatz == null)
			{
				m_MeldungPool.addMeldung("DMP-039", kvnr);
			}
			else
			{
				if (!m_bASatz)
				{
					String ktabName = ktsSatz.getKTABNameNachFusion(kvnrAbr);
					if (ktabName == null)
					{
						m_MeldungPool
								.addMeldung("DMP-048", kvnrAbr, kvnr);
					}
				}
				IK ikBeiSatz = null;
				if (ktsSatz != null)
					ikBeiSatz = ktsSatz.getIK(kvnr);
				// These validity checks run only with an IK entry and a parsed header date. The
				// branches are exclusive, so at most one DMP-040 is added.
				if ((ikBeiSatz != null) && (m_dateKopf != null))
				{
					Quartal gue1 = ikBeiSatz.getGueltigkeitsBeginn();
					Quartal gue2 = ikBeiSatz.getGueltigkeitsEnde();
					Quartal gue3 = ktsSatz.getGueltigkeitsEnde();
					SatzKTS aufnehmenderKT = ktsSatz.getAufnehmenderKT();
					if ((gue1 != null) && (gue1.compareTo(m_dateKopf) == 1))
					{
						/*
						 * Wenn das Gültigkeitsdatum eines IK-Satzes nach dem
						 * Quartal liegt, in dem sie angegeben wurde ==> in
						 * Zukunft
						 */
						m_MeldungPool.addMeldung("DMP-040", kvnr);
					}
					else if ((gue2 != null) &&
					/*
					 * Wenn das Gültigkeitsdatum eines IK-Satzes (sofern
					 * vorhanden) vor dem Quartal liegt, in dem sie angegeben
					 * wurde ==> zu alt
					 */
							(gue2.compareTo(m_dateKopf) == -1))
					{
						m_MeldungPool.addMeldung("DMP-040", kvnr);
					}
					else if ((gue1 == null) && (gue2 == null)
							&&
							/*
							 * Wenn das Gültigkeitsdatum des KT-Satzes vor dem
							 * Quartal liegt, in dem sie angegeben wurde und
							 * kein gültiger Nachfolger in der KT-Stammdatei
							 * existiert ==> zu alt.
							 */
							gue3 != null && (gue3.compareTo(m_dateKopf) < 0)
							&& (aufnehmenderKT == null))
					{
						m_MeldungPool.addMeldung("DMP-040", kvnr);
					}
				}
			}
			// m_sServiceTmr is empty when Service_tmrHandler could not parse the signature date,
			// which skips these comparisons.
			if (!Versichungsschutzende.equals("") && !m_sServiceTmr.equals(""))
			{
				try
				{
					// Converts both dates to a month count as year*12+month, read by position from
					// yyyy-MM, and subtracts, ignoring days. Example: end 2015-01-20 and signature
					// 2015-05-03 give 24181 - 24185 = -4, so DMP-053. A difference of -1 to -3
					// gives DMP-052, and zero or more adds nothing.
					int nVersEnde = Integer.parseInt(
							Versichungsschutzende.substring(0, 4)) * 12
							+ Integer.parseInt(
									Versichungsschutzende.substring(5, 7))
							- (Integer.parseInt(m_sServiceTmr.substring(0, 4))
									* 12
									+ Integer.parseInt(m_sServiceTmr.substring(
											5, 7)));
					if (nVersEnde < -3)
					{
						/*
						 * Wenn das Versichertenende mehr als drei Monate vor
						 * dem Unterschriftsdatum liegt
						 */
						m_MeldungPool.addMeldung("DMP-053");
					}
					else if (nVersEnde < 0)
					{
						/*
						 * Wenn das Versichertenende knapp vor dem
						 * Unterschriftsdatum liegt
						 */
						m_MeldungPool.addMeldung("DMP-052");
					}
				}
				catch (NumberFormatException e)
				{
					// nicht numerische Datumsangaben werden hier nicht gemeldet
				}
			}
			if (!Einlesedatum.equals("") && !m_sServiceTmr.equals("")
					&& datumBevor(m_sServiceTmr, Einlesedatum))
			{
				m_MeldungPool.addMeldung("DMP-054");
			}
			if (!m_bASatz)
			{
				String dmpKennzeichnung = m_Element.getChildAttributeValue(
						"DMP_Kennzeichnung", "V");
				// Both coded fields follow one pattern: missing or empty gives DMP-002, a length
				// other than two gives DMP-082, and a two-character code absent from its table
				// gives DMP-101.
				if (dmpKennzeichnung != null && !dmpKennzeichnung.isEmpty())
				{
					if (dmpKennzeichnung.length() != 2)
					{
						m_MeldungPool.addMeldung("DMP-082", "DMP_Kennzeichnung");
					}
					else if (DMPTabelle.getKey(dmpKennzeichnung) == null)
					{
						m_MeldungPool.addMeldung("DMP-101", dmpKennzeichnung,
								"DMP_Kennzeichnung");
					}
				}
				else
				{
					m_MeldungPool.addMeldung("DMP-002", "DMP_Kennzeichnung");
				}
				String besonderePersonenGruppe = m_Element
						.getChildAttributeValue("BesonderePersonengruppe",
								"V");
				if (besonderePersonenGruppe != null
						&& !besonderePersonenGruppe.isEmpty())
				{
					if (besonderePersonenGruppe.length() != 2)
					{
						m_MeldungPool.addMeldung("DMP-082",
								"BesonderePersonengruppe");
					}
					else if (PersonenGruppeTabelle
							.getKey(besonderePersonenGruppe) == null)
					{
						m_MeldungPool.addMeldung("DMP-101",
								besonderePersonenGruppe,
								"BesonderePersonengruppe");
					}
				}
				else
				{
					m_MeldungPool.addMeldung("DMP-002", "BesonderePersonengruppe");
				}
			}
			String sWop = m_Element.getChildAttributeValue("WOP", "V");
			// Unlike the codes above, an empty WOP is accepted, and this check also runs for A
			// records.
			if (!sWop.isEmpty() && WOPTabelle.getKey(sWop) == null)
				 m_MeldungPool.addMeldung("DMP-100", sWop, "WOP");
			 // IdHandler and Krankenhaus_IKHandler assign these fields; DMP-075 needs all three to
			 // be non-null.
			 if ((m_sKrankenhausIK != null) &&
					(m_sProviderIdBSNR != null) && (m_sProviderIdLANR != null))
			{
				m_MeldungPool.addMeldung("DMP-075");
			}
		}
		catch (Exception e)
		{
			catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung");
		}
	}
}
