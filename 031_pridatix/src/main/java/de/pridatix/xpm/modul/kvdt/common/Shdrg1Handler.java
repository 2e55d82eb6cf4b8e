package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.converter.ISO8859_15Encoder;
import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.core.stamm.ICD.SatzICD;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMICDStamm2025;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMICDStamm2026;

import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

public class Shdrg1Handler extends Shdrg0Handler
{
	protected static final Pattern datumJJJJMMTT = Pattern.compile("(((((1[89](\\d{2}))|([2-9](\\d{3})))(((0[13578]|10|12)(0[1-9]|[12][0-9]|3[01]))|((0[469]|11)(0[1-9]|[12][0-9]|30))|((02)(0[1-9]|1[0-9]|2[0-8])))))|(((1[89]0[48])|(1[89][2468][048])|(1[89][13579][26])|([2468][048]00)|([2-9][0-9]0[48])|([2-9][0-9][2468][048])|([2-9][0-9][13579][26])|([3579][26]00))(02)(29)))");
	protected static String m_s3111 = null;
	protected static String value4125 = null;
	protected static String m_s5029 = null;
	protected static String m_s6009 = null;
	protected static String m_s6011 = null;

	public Shdrg1Handler(final String sXPath) throws XPMException
	{
		super(sXPath);
		m_bStartEvent = true;
	}

	@Override
	public void elementStart() throws XPMException
	{
		try
		{
			m_bPrimaerICD = false;
			m_s6011 = null;
			m_s6009 = null;
			m_s3111 = null;
			m_s5028 = null;
			m_s5029 = null;
			value4125 = null;
			
			if (schalterDatenpakete.toLowerCase().equals("adt"))
			{
				final String text = "Das Prüfmodul ist derzeit nur für die Prüfung von ADT-Datenpaketen konfiguriert. "
						+ "In der Datei ist ein HDRG1-Satz vorhaben, welcher nur bei Hybrid-DRG übertragen werden darf. "
						+ "Die Prüfung wird deshalb abgebrochen.";
				m_MeldungPool.addMeldung("XPM-Abbruch", text);
				writePDTMeldung(new Meldung("XPM-Abbruch", 3, text));
				return;
			}
			init();
			writeKomuSatz = false;
			setDatenpaket(8);
			m_nSatzart = 16;
			m_nScheine++; // Schein beginnt
			initSatz();
			m_bWritePDT = false;
			hdrg1Exists = true;
			f3010 = "";
		}
		catch (Exception ex)
		{
			catchException(ex, "Shdrg1Handler", "Initialisierung");
		}
	}

	/**
	 * Regel 764:<br>
	 * Die Regel erzeugt eine Meldung, wenn bei einer Rechnung die LANR "888888800" angegeben ist.
	 * @param lanr
	 * @throws Exception
	 */
	public final void pruefeRegel764(final String lanr) throws Exception
	{
		try
		{
			if (lanr.equals("888888800")) m_MeldungPool.addMeldung("KVDT-R764");
		}
		catch (Exception ex)
		{
			catchException(ex, "Shdrg1Handler", "Prüfung (pruefeRegel764)");
		}
	}

	/*
	 Verschluesselungscode "N" nicht anwendbar:
	 Der ICD-Code darf nicht mit dem Kennzeichen "N" verschlüsselt werden.
	 */
	// pruefeRegel498
	public final void pruefeRegel498(final char inhalt, final String icdCode) throws Exception
	{
		try
		{
			if (inhalt == 'N' || inhalt == 'n')
			{
				m_MeldungPool.addMeldung("KVDT-R498", icdCode);
			}
		}
		catch (Exception ex)
		{
			catchException(ex, "Shdrg1Handler", "Prüfung (pruefeRegel498)");
		}
	}

	/*
	 Geschlechtsspezifischer ICD-Code:
	 ICD-spezifische Prüfung, ob der ICD-Code für das Geschlecht des Patienten verwendet werden darf.
	 */
	// pruefeRegel737
	public final void pruefeRegel737(final char geschlecht, final char fehlerArt) throws Exception
	{
		try
		{
			if (m_sGeschlecht == null) return;

			if (fehlerArt == 'k' && !m_bICDZusatzPruefung) return;

			if (geschlecht == 'M' || geschlecht == 'm')
			{
				if (m_sGeschlecht.equals("W")) m_MeldungPool.addMeldung("KVDT-R737", sValue_, "männliche");
				return;
			}
			if (m_sGeschlecht.equals("M")) m_MeldungPool.addMeldung("KVDT-R737", sValue_, "weibliche");
		}
		catch (Exception ex)
		{
			catchException(ex, "Shdrg1Handler", "Prüfung (pruefeRegel737)");
		}
	}

	/*
	 * Prüfung eines ICD-Codes gegen den ICD-Stamm:
	 * unbekannter Code, Kennzeichen "N", Primärcode, Geschlecht, Altersgrenzen und seltene Codes.
	*/
	// pruefeICD
	public final void pruefeICD(final String icdCode) throws Exception
	{
		try
		{
			SatzICD icd = null;

			// ICD-Stamm 2025, wenn m_s5028 mit "2025" beginnt, sonst ICD-Stamm 2026
			if (m_s5028 != null && m_s5028.startsWith("2025"))
			{
				XPMICDStamm2025 icdStamm = ICDStamm2025;

				// Kein gültiger ICD-Stamm: Prüfung auf primären ICD-Code entfällt
				if (!icdStamm.isValid())
				{
					m_bPrimaerICD = true;
					return;
				}
				icd = icdStamm.getICDSatz(icdCode);
			}
			else
			{
				XPMICDStamm2026 icdStamm = ICDStamm2026;

				// Kein gültiger ICD-Stamm: Prüfung auf primären ICD-Code entfällt
				if (!icdStamm.isValid())
				{
					m_bPrimaerICD = true;
					return;
				}
				icd = icdStamm.getICDSatz(icdCode);
			}
			if (icd == null)
			{
				m_MeldungPool.addMeldung("KVDT-R499", sValue_);
			}
			else
			{
				pruefeRegel498(icd.getMitInhalt(), icdCode);

				if (!m_bPrimaerICD && icd.isPrimaerCode()) m_bPrimaerICD = true;
				if (icd.getGeschlecht() != '\u0000') pruefeRegel737(icd.getGeschlecht(), icd.getGeschlechtFehlerArt());
				if (icd.getUntereAltersGrenze() != null) pruefeIcdAltersgrenze(icdCode, icd
						.getUntereAltersGrenze(), icd.getObereAltersGrenze(), icd.getAlterFehlerArt());

				pruefeRegel494(icd.getSelten(), icdCode);
			}
		}
		catch (Exception ex)
		{
			catchException(ex, "Shdrg1Handler", "Prüfung (pruefeICD)");
		}
	}

	/**
	 * Regel 307:<br />
	 * Sind die Feldkennungen 4109 und 3119 vorhanden, muss auch die Feldkennung 3006 vorhanden sein.
	 * @throws Exception
	 */
	// pruefeRegel307
	@Override
	public void pruefeRegel307() throws Exception
	{
		try
		{
			if (m_Element.getChild("f4109") != null && m_Element.getChild("f3119") != null && m_Element
					.getChild("f3006") == null)
			{
				m_MeldungPool.addMeldung("KVDT-R307", "");
			}
		}
		catch (Exception ex)
		{
			catchException(ex, "Shdrg1Handler", "Prüfung (pruefeRegel307)");
		}
	}

	/*
	 * Seltener ICD-Code:
	 * Meldung, wenn der ICD-Code im Stamm als selten gekennzeichnet ist
	 * und die ICD-Zusatzprüfung aktiv ist.
	 */
	// pruefeRegel494
	public final void pruefeRegel494(final String sSelten, final String icdCode) throws Exception
	{
		try
		{
			if (sSelten == null || !m_bICDZusatzPruefung) return;

			if (sSelten.toUpperCase().equals("J"))
			{
				m_MeldungPool.addMeldung("KVDT-R494", icdCode);
			}
		}
		catch (Exception ex)
		{
			catchException(ex, "Shdrg1Handler", "Prüfung (pruefeRegel494)");
		}
	}

	/*
	 * Primärer ICD-Code:
	 * Meldung, wenn kein primärer ICD-Code erkannt wurde,
	 * aber Feld 6009 oder 6011 belegt ist.
	 */
	// pruefeRegel735
	public final void pruefeRegel735() throws Exception
	{
		try
		{
			if (!m_bPrimaerICD && (m_s6009 != null || m_s6011 != null))
			{
				m_MeldungPool.addMeldung("KVDT-R735");
			}
		}
		catch (Exception ex)
		{
			catchException(ex, "Shdrg1Handler", "Prüfung (pruefePrimaerICD)");
		}
	}

	/*
	 * ICD-Altersgrenzen:
	 * Meldung, wenn das Alter des Patienten außerhalb der Altersgrenzen des ICD-Codes liegt.
	 * Grenzen unter 1 sind in Tagen (Wert * 100) angegeben, sonst in Jahren.
	 */
	// pruefeIcdAltersgrenze
	public final void pruefeIcdAltersgrenze(final String icdCode, final float fUntereGrenze, float fObereGrenze,
			final char fehlerArt) throws Exception
	{
		try
		{

			Date dateGrenze;

			if (fehlerArt == 'k' && !m_bICDZusatzPruefung) return;

			if (m_dateGeburt == null) return;

			if (fObereGrenze >= 1.f && fObereGrenze < 124.f) fObereGrenze += 1;

			m_Calendar.setTime(m_dateGeburt);
			if (fUntereGrenze < 1)
			{
				m_Calendar.add(Calendar.DAY_OF_YEAR, (int) (fUntereGrenze * 100));
			}
			else
			{
				m_Calendar.add(Calendar.YEAR, (int) fUntereGrenze);
			}
			dateGrenze = m_Calendar.getTime();
			if (m_s5029 != null && dateGrenze.after(getDate(m_s5029)))
			{
				m_MeldungPool.addMeldung("KVDT-R493", icdCode, getAltersgruppe(fUntereGrenze, fObereGrenze));
			}
			m_Calendar.setTime(m_dateGeburt);
			if (fObereGrenze < 1)
			{
				m_Calendar.add(Calendar.DAY_OF_YEAR, (int) (fObereGrenze * 100));
			}
			else
			{
				m_Calendar.add(Calendar.YEAR, (int) fObereGrenze);
			}
			dateGrenze = m_Calendar.getTime();
			if (m_s5028 != null && dateGrenze.before(getDate(m_s5028)))
			{
				m_MeldungPool.addMeldung("KVDT-R493", icdCode, getAltersgruppe(fUntereGrenze, fObereGrenze));
			}
		}
		catch (Exception ex)
		{
			catchException(ex, "Shdrg1Handler", "Prüfung (pruefeIcdAltersgrenze)");
		}
	}

	/**
	 * Prüfen Code für Geschlecht
	 @throws Exception
	 */
	// pruefeRegel538
	public final void pruefeRegel538() throws Exception
	{
		try
		{
			if (!m_Element.getChildValue("f3110").matches("M|W|X|D|"))
			{
				m_MeldungPool.addMeldung("KVDT-R538", m_Element.getChildValue("f3110"));
			}
		}
		catch (final Exception ex)
		{
			catchException(ex, "Shdrg1Handler", "Prüfung (pruefeRegel538)");
		}
	}

	/**
	 * Prüfung Regeln 201 und 202
	 * Kostenträgerkennung, Abrechnungsbereich und IK gegen den Kostenträgerstamm prüfen.
	 * Bedingung ist ein gültiger Kostenträgerstamm.
	 @throws Exception
	 */
	// pruefeRegel201_202_hdrg
	public final void pruefeRegel201_202_hdrg() throws Exception
	{
		try
		{
			if (!KTStamm.isValid()) return;

			if (m_KT == null)
			{
				// Prüfung: "Kostenträgerkennung nicht vorhanden" VKNR im Stamm nicht gefunden --> Fehlermeldung
				if (m_sVKNR.length() > 0)
				{
					m_MeldungPool.addMeldung("KVDT-R201", m_sVKNR + "/" + m_sKTAB);
				}
			}
			else
			{
				// Prüfung: "Kostenträger-Abrechnungsbereich nicht vorhanden"
				// KTAB vorhanden und KTAB nicht im gültigen Wertebereich --> Fehlermeldung
				if (m_sKTAB.length() > 0)
				{
					if (m_KT.getKTABName(m_sKTAB) == null)
					{
						m_MeldungPool.addMeldung("KVDT-R201", m_sVKNR + "/" + m_sKTAB);
					}
					// Prüfung: "Feld '4111' (Institutionskennzeichen) ist ungueltig"
					// IK im Kostenträgerstamm nicht vorhanden --> Fehlermeldung
					if (!KTStamm.existIK(m_Element.getChildValue("f4111")))
					{
						m_MeldungPool.addMeldung("KVDT-R202", m_Element.getChildValue("f4111"));
					}
				}
			}
		}
		catch (Exception ex)
		{
			catchException(ex, "Shdrg1Handler", "Prüfung (pruefeRegel201_202_hdrg)");
		}
	}

	/**
	 * Prüfungen Regel 534 und 536
	 */
	// pruefeRegel536_534
	public final void pruefeRegel536_534() throws Exception
	{
		try
		{
			final String strgF4131 = m_Element.getChildValue("f4131");
			final String strgF4132 = m_Element.getChildValue("f4132");

			// Prüfung: Wertebereich Feld 4132
			if (!strgF4132.matches("00|01|02|03|04|05|06|07|08|09" + "|10|11|12|30|31|32|33|34|35|36" + "|37|38|39|40|41|42|43|44|45" + "|46|47|48|49|50|51|52|53|54" + "|55|56|57|58"))
			{
				m_MeldungPool.addMeldung("KVDT-R536", strgF4132);
			}
			// Prüfung: Wertebereich Feld 4131
			if (!strgF4131.matches("00|04|06|07|08|09|"))
			{
				m_MeldungPool.addMeldung("KVDT-R534", strgF4131);
			}
		}
		catch (Exception ex)
		{
			catchException(ex, "Shdrg1Handler", "Prüfung (pruefeRegel536_534)");
		}
	}

	@Override
	public void elementEnde() throws XPMException
	{
		try
		{
			int nVersArtInt;

			m_sMFR = m_Element.getChildValue("f3108");
			if (m_KVStamm != null)
			{
				m_kvx4 = m_KVStamm.getSatzkvx4();
				m_kvx7 = m_KVStamm.getSatzkvx7();
			}
			
			if (m_Element.getChild("f4109") == null)
			{
				final String value3103 = m_Element.getChildValue("f3103");

				// Prüfung: "Geburtsdatum ist ungueltig"
				// Test auf gültiges Datum in JJJJMMTT
				if (datumJJJJMMTT.matcher(value3103).matches() == false) m_MeldungPool.addMeldung("KVDT-R023", value3103);
			}

			m_s3006 = m_Element.getChildValue("f3006");

			m_sName = ISO8859_15Encoder.toUnicode(m_Element.getChildValue("f3101"));
			m_sVorname = ISO8859_15Encoder.toUnicode(m_Element.getChildValue("f3102"));
			m_sKTAB = m_Element.getChildValue("f4106");
			m_sVKNR = m_Element.getChildValue("f4104");
			m_eGK = m_Element.getChild("f3119");

			// Fehlergruppe setzen
			setFehlerGruppe();
			pruefeRegel017();
			pruefeRegel212();

			// Kostenträger setzen
			m_KT = KTStamm.getKTSSatz(m_sVKNR);

			// Abrechnungsart setzen
			// Es gibt KT die haben mehrere Abrechnungsarten und diese werden über den KTAB bestimmt
			if (m_kvx7 != null)
			{
				m_sAbrA = m_kvx7.getAbrechnungsart(m_sVKNR, m_sKTAB);
			}

			// Prüfung Regeln 201 und 202
			pruefeRegel201_202_hdrg();

			pruefeRegel307();
			pruefeRegel308();
			pruefeRegel536_534();
			pruefeRegel538();

			pruefeRegel734();
			pruefeRegel775();
			pruefeRegel776();

			pruefeRegel827();

			nVersArtInt = getInt(m_Element.getChildValue("f4131"));
			pruefeRegel778(nVersArtInt);
			pruefeRegel779(nVersArtInt);
			pruefeRegel780(nVersArtInt);
			pruefeRegel784();
			pruefeRegel790();
			pruefeRegel735();
			pruefeRegel818(nVersArtInt);
			final String f3119 = m_Element.getChildValue("f3119");
			final String f4109 = m_Element.getChildValue("f4109");
			pruefeRegel876(f3010, f4109);
			pruefeRegel537(f3119);
			pruefeRegel895();

			if (m_kvx4 != null && m_kvx7 != null)
			{
				// Fall in die Liste aufnehmen
				if (addListenFall())
				{
					addFallAmbulant();
					m_s0201 = m_currentBSNr;
				}
			}
			m_nScheineGesamt = m_nScheine;

			writePDTMeldungen();
			m_bWritePDT = true;
			m_DatenPool.removeElements();
		}
		catch (Exception ex)
		{
			catchException(ex, "Shdrg1Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException
	{
		vsdmPruefNwFK3010CounterProSatzart = 0; // Pruefnachweis counter 3010
	}
}
