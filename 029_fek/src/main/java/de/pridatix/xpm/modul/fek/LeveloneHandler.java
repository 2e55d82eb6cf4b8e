/*
 * Checks one colonoscopy documentation record for plausibility once its top-level element has been
 * read, and files coded messages grouped by form section. elementStart compares the schema named
 * in the element's attributes with the configured check schema. elementEnde runs the section
 * checks in a fixed order. Every check reads the same inherited fields, which must already be
 * filled: numeric codes where 0 means unanswered, bit masks, or -1 for an unknown age. Each
 * section method opens a group in FehlerListe, queues messages in m_MeldungPool, flushes them with
 * reportMeldungen and passes any exception to catchException.
 */
package de.pridatix.xpm.modul.fek;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.ConfigFile;

import java.io.File;

/**
**	Plausibilitätsprüfungen auf Levelebene
**/
public class LeveloneHandler extends XPMEventHandler {

	/**
	**	Konstruktor
	*/
	protected LeveloneHandler (String sXPath)
		throws XPMException {

		super(sXPath);
		// Sets the inherited start-event flag, so this handler is marked to receive the element
		// start as well as its end.
		m_bStartEvent = true;
	}

	/**
	**	Abschnitt Ohne Name
	**/
	public final void pruefeAbschnittOhneName ()
		throws Exception {

		try {
			FehlerListe.newGroup("ohne Name");

			// An age of -1 counts as not given.
			if (nAlter_ == -1) {
				m_MeldungPool.addMeldung("KOL-003", "Alter");
			}

			// The two ages are compared only when both are known. For example, nAlter_=60 and
			// nAlterGeburt_=61 give KOL-058 with "61" and "60". A negative age from the birth date
			// is reported as "ungültig".
			if (nAlter_ != -1 && nAlterGeburt_ != -1) {

				if (nAlter_ != nAlterGeburt_) {

					if (nAlterGeburt_ < 0) {
						m_MeldungPool.addMeldung("KOL-058", "ungültig", String.valueOf(nAlter_));
					}
					else {
						m_MeldungPool.addMeldung("KOL-058", String.valueOf(nAlterGeburt_), String.valueOf(nAlter_));
					}
				}
			}
			// Only the lowest bit of the screening code decides the branch: 1 and 3 take the
			// sex-specific limits (55 for women, 50 for men), while 0 and 2 use 50 for everyone.
			// The upper limit is 99 in every case.
			if ((nFEKScreening_&1) == 1) {

				if ("F".equals(sGeschlecht_)) {

					// The -1 guard keeps an unknown age from tripping the lower bound, and -1 can
					// never exceed 99. An unknown age therefore gives only the KOL-003 above. For
					// example, a woman aged 52 gets KOL-041f.
					if ((nAlter_ != -1 && nAlter_ < 55) || nAlter_ > 99) {
						m_MeldungPool.addMeldung("KOL-041f", "Das Alter des Patienten");
					}
					if ((nAlterGeburt_ != -1 && nAlterGeburt_ < 55) || nAlterGeburt_ > 99) {
						m_MeldungPool.addMeldung("KOL-041f", "Das Alter des Patienten (aus dem Geburtsdatum errechnet)");
					}
				}
				else if ("M".equals(sGeschlecht_)) {

					if ((nAlter_ != -1 && nAlter_ < 50) || nAlter_ > 99) {
						m_MeldungPool.addMeldung("KOL-041m", "Das Alter des Patienten");
					}
					if ((nAlterGeburt_ != -1 && nAlterGeburt_ < 50) || nAlterGeburt_ > 99) {
						m_MeldungPool.addMeldung("KOL-041m", "Das Alter des Patienten (aus dem Geburtsdatum errechnet)");
					}
				}
			}
			else {

				if ((nAlter_ != -1 && nAlter_ < 50) || nAlter_ > 99) {
					m_MeldungPool.addMeldung("KOL-041b", "Das Alter des Patienten");
				}
				if ((nAlterGeburt_ != -1 && nAlterGeburt_ < 50) || nAlterGeburt_ > 99) {
					m_MeldungPool.addMeldung("KOL-041b", "Das Alter des Patienten (aus dem Geburtsdatum errechnet)");
				}
			}

			// Only an empty postcode is reported here; its format is not checked.
			if (sPLZWohnort_.length() == 0) {
				m_MeldungPool.addMeldung("KOL-003", "PLZ - Wohnort");
			}

			// Single-choice items follow one pattern: 0 means missing (KOL-003), 1 and 2 are
			// valid, and anything above 2 is invalid (KOL-004).
			if (datenSatz38a_) {

				if (nSedierungAnalgesie_ == 0) {
					m_MeldungPool.addMeldung("KOL-003", "Sedierung/Analgesie");
				}
				else if (nSedierungAnalgesie_ > 2) {
					m_MeldungPool.addMeldung("KOL-004", "Sedierung/Analgesie");
				}

				if (nBildDoku_ == 0) {
					m_MeldungPool.addMeldung("KOL-003", "Bilddokumentation");
				}
				else if (nBildDoku_ > 2) {
					m_MeldungPool.addMeldung("KOL-004", "Bilddokumentation");
				}

				if (nZoekum_ == 0) {
					m_MeldungPool.addMeldung("KOL-003", "Zoekum erreicht");
				}
				else if (nZoekum_ > 2) {
					m_MeldungPool.addMeldung("KOL-004", "Zoekum erreicht");
				}

				// Caecum code 2 requires a reason, a reason is allowed only with code 2, and no
				// reason requires code 1. So nZoekum_=0 with no reason triggers both KOL-003 and
				// KOL-007.
				if (nZoekum_ == 2 && nGrund_ == 0) {
					m_MeldungPool.addMeldung("KOL-005");
				}

				if (nGrund_ != 0 && nZoekum_ != 2) {
					m_MeldungPool.addMeldung("KOL-006");
				}
				if (nGrund_ == 0 && nZoekum_ != 1) {
					m_MeldungPool.addMeldung("KOL-007");
				}

				if (nFEKScreening_ == 0) {
					m_MeldungPool.addMeldung("KOL-003", "FEK - Screening / - nach positivem iFOBT");
				}
				else if (nFEKScreening_ > 2) {
					m_MeldungPool.addMeldung("KOL-004", "FEK - Screening / - nach positivem iFOBT");
				}
			}

			m_MeldungPool.reportMeldungen();
		}
		catch (Exception ex) {
			catchException(ex, "LeveloneHandler", "Prüfung (pruefeAbschnittOhneName)");
		}
	}

	/**
	**	Abschnitt Makroskopischer Befund
	**/
	public final void pruefeAbschnittMakroBefund ()
		throws Exception {

		try {
			FehlerListe.newGroup("Makroskopischer Befund");

			if (nMakroBefund_ == 0) {
				m_MeldungPool.addMeldung("KOL-003", "Makroskopischer Befund");
			}

			// Prüfung 1
			if ((nMakroBefund_ & 1) == 1 && nMakroBefund_ > 1) {
				m_MeldungPool.addMeldung("KOL-008");
			}

			// Prüfung 2
			if (nMakroBefund_ == 1 &&
			    (nPolypektomie_ != 2 || nZangenabtragung_ != 2 || nPolypenEntfernt_ != 4
			    || nPolypenGeborgen_ != 2 || nBiopsieEntnommen_ != 2)) {
				m_MeldungPool.addMeldung("KOL-009");
			}

			// Prüfung 3
			if (nMakroBefund_ == 1 &&
			    (nPolypenZahl_ != 0 || nPolypenForm_ != 0 || nPolypenGroesse_ != 0
			    || nPolypenLokalisation_ != 0 || sBefundNr_ != null || nPolyp_ != 0
			    || nAdenom_ != 0 || nAdenomEntfernt_ != 0 || nKarzinom_ != 0
			    || nKarzinomEntfernt_ != 0 || nBenigne_ != 0 || nMaligne_ != 0
			    || nDiagnose_ != 0 || nMassnahme_ != 0 || dateOperation_ != null
			    || nKolonRektumCaT_ != 0 || nKolonRektumCaN_ != 0
			    || nKolonRektumCaM_ != 0 || nRadikalitaet_ != 0)) {
				m_MeldungPool.addMeldung("KOL-010");
			}

			// Prüfung 4
			if (nPolypenZahl_ == 0 && nPolypenForm_ == 0 && nPolypenGroesse_ == 0
			    && nPolypenLokalisation_ == 0 && sBefundNr_ == null && nPolyp_ == 0
			    && nAdenom_ == 0 && nAdenomEntfernt_ == 0 && nKarzinom_ == 0
			    && nKarzinomEntfernt_ == 0 && nBenigne_ == 0 && nMaligne_ == 0
			    && nDiagnose_ == 0 && nMassnahme_ == 0 && dateOperation_ == null
			    && nKolonRektumCaT_ == 0 && nKolonRektumCaN_ == 0
			    && nKolonRektumCaM_ == 0 && nRadikalitaet_ == 0) {

				if (nMakroBefund_ != 1) {
					m_MeldungPool.addMeldung("KOL-011");
				}
			}

			// Prüfung 5
			if ((nMakroBefund_&8) == 8 && nPolypenGeborgen_ == 1 &&
			    (nPolypenZahl_ == 0 || nPolypenForm_ == 0
			    || nPolypenGroesse_ == 0 || nPolypenLokalisation_ == 0)) {
				m_MeldungPool.addMeldung("KOL-012");
			}

			// Prüfung 6
			if (nMakroBefund_ != 0 && nMakroBefund_ != 1 && nDiagnose_ == 0) {
				m_MeldungPool.addMeldung("KOL-013");
			}

			// Prüfung 7
			if (nMakroBefund_ == 4 && (nPolypenZahl_ != 0 ||
			    nPolypenForm_ != 0 || nPolypenGroesse_ != 0 || nPolypenLokalisation_ != 0)) {
				m_MeldungPool.addMeldung("KOL-014");
			}

			m_MeldungPool.reportMeldungen();
		}
		catch (Exception ex) {
			catchException(ex, "LeveloneHandler", "Prüfung (pruefeAbschnittMakroBefund)");
		}
	}

	/**
	**	Abschnitt Bei Polypen
	**/
	public final void pruefeAbschnittBeiPolypen ()
		throws Exception {

		try {
			FehlerListe.newGroup("Bei Polypen");

			// Prüfung 1
			if (nPolypenZahl_ == 3 || nPolypenZahl_ > 4 || nPolypenForm_ == 3
			 || nPolypenForm_ > 4 || nPolypenGroesse_ == 3 || (nPolypenGroesse_ > 4
			 && nPolypenGroesse_ < 8) || nPolypenGroesse_ > 8
			 || nPolypenLokalisation_ == 3 || nPolypenLokalisation_ > 4) {
				m_MeldungPool.addMeldung("KOL-015");
			}

			// Prüfung 2
			if ((nPolypenZahl_ != 0 || nPolypenForm_ != 0 || nPolypenGroesse_ != 0
			 	 || nPolypenLokalisation_ != 0) && nMakroBefund_ == 0) {
				m_MeldungPool.addMeldung("KOL-016");
			}

			// The polyp group is flushed here so the removal checks below are reported under their
			// own group.
			m_MeldungPool.reportMeldungen();

			FehlerListe.newGroup("Polypenabtragung/Biopsie");

			if (nPolypektomie_ == 0) {
				m_MeldungPool.addMeldung("KOL-003", "Polypektomie mittels Hochfrequenzschlinge");
			}
			else if (nPolypektomie_ > 2) {
				m_MeldungPool.addMeldung("KOL-004", "Polypektomie mittels Hochfrequenzschlinge");
			}
			if (nZangenabtragung_ == 0) {
				m_MeldungPool.addMeldung("KOL-003", "Zangenabtragung");
			}
			else if (nZangenabtragung_ > 2) {
				m_MeldungPool.addMeldung("KOL-004", "Zangenabtragung");
			}
			if (nPolypenEntfernt_ == 0) {
				m_MeldungPool.addMeldung("KOL-003", "Polypen entfernt");
			}
			else if (nPolypenEntfernt_ == 3 || nPolypenEntfernt_ > 4) {
				m_MeldungPool.addMeldung("KOL-004", "Polypen entfernt");
			}
			if (nPolypenGeborgen_ == 0) {
				m_MeldungPool.addMeldung("KOL-003", "Polyp(en) geborgen");
			}
			else if (nPolypenGeborgen_ > 2) {
				m_MeldungPool.addMeldung("KOL-004", "Polyp(en) geborgen");
			}
			if (nBiopsieEntnommen_ == 0) {
				m_MeldungPool.addMeldung("KOL-003", "Biopsie entnommen");
			}
			else if (nBiopsieEntnommen_ > 2) {
				m_MeldungPool.addMeldung("KOL-004", "Biopsie entnommen");
			}

			// Prüfung 3
			if ((nPolypektomie_ == 1 || nZangenabtragung_ == 1 || nPolypenEntfernt_ == 1
			 || nPolypenEntfernt_ == 2 || nPolypenGeborgen_ == 1
			 || nBiopsieEntnommen_ == 1) && nMakroBefund_ == 1) {
				m_MeldungPool.addMeldung("KOL-017");
			}

			// Prüfung 4
			if ((nPolypenGeborgen_ == 1 || nBiopsieEntnommen_ == 1)
			 && sBefundNr_ == null && nPolyp_ == 0 && nAdenom_ == 0
			 && nKarzinom_ == 0 && nBenigne_ == 0 && nMaligne_ == 0) {
				m_MeldungPool.addMeldung("KOL-018");
			}

			m_MeldungPool.reportMeldungen();
		}
		catch (Exception ex) {
			catchException(ex, "LeveloneHandler", "Prüfung (pruefeAbschnittBeiPolypen)");
		}
	}

	/**
	**	Abschnitt Interventionspflichtige Komplikationen
	**/
	public final void pruefeAbschnittKomplikation ()
		throws Exception {

		try {
			FehlerListe.newGroup("Interventionspflichtige Komplikationen");

			if (nKomplikation_ == 0) {
				m_MeldungPool.addMeldung("KOL-003", "Interventionspflichtige Komplikationen");
			}
			else if ((nKomplikation_&1) == 1 && (nKomplikation_&2) == 2) {
				m_MeldungPool.addMeldung("KOL-004", "Interventionspflichtige Komplikationen");
			}

			// Bit 2 must stand alone and leaves transfusion, treatment and outcome empty. For
			// example, 2 with any higher bit, as in 6, gives KOL-020.
			if ((nKomplikation_&2) == 2 && (nKomplikation_ > 2
			 || nTransfusion_ != 0 || nBehandlung_ != 0 || nAusgang_ != 0)) {
				m_MeldungPool.addMeldung("KOL-020");
			}

			// Bit 1 must come with at least one bit of 4 or higher naming the complication, so a
			// mask of 1 alone gives KOL-021.
			if ((nKomplikation_&1) == 1 && nKomplikation_ < 4) {
				m_MeldungPool.addMeldung("KOL-021");
			}

			// Because && binds tighter than ||, treatment needs one of bits 1 or 2 and also one of
			// bits 4 or 8. A treatment of 5 passes, while 3 fails because neither 4 nor 8 is set.
			if ((nKomplikation_&1) == 1 && ((nBehandlung_&1) != 1 && (nBehandlung_&2) != 2
			 || (nBehandlung_&4) != 4 && (nBehandlung_&8) != 8)) {
				m_MeldungPool.addMeldung("KOL-022");
			}

			// The outcome must be exactly one of the single codes 1, 2, 4 or 8. A combined value
			// such as 3 is rejected.
			if ((nKomplikation_&1) == 1 && nAusgang_ != 1 && nAusgang_ != 2
			 && nAusgang_ != 4 && nAusgang_ != 8) {
				m_MeldungPool.addMeldung("KOL-023");
			}

			if (nKomplikation_ > 3 && nBehandlung_ != 0 && nAusgang_ != 0
			 && (nKomplikation_&2) == 2) {
				m_MeldungPool.addMeldung("KOL-024");
			}

			// Transfusions must lie between 0 and 99, and a nonzero count is allowed only when
			// complication bit 8 is set.
			if (nTransfusion_ < 0 || nTransfusion_ > 99) {
				m_MeldungPool.addMeldung("KOL-048", String.valueOf(nTransfusion_), "Anzahl verbrauchter Transfusionen bei Blutungskomplikation");
			}
			if ((nKomplikation_&8) != 8 && nTransfusion_ != 0) {
				m_MeldungPool.addMeldung("KOL-049");
			}

			m_MeldungPool.reportMeldungen();
		}
		catch (Exception ex) {
			catchException(ex, "LeveloneHandler", "Prüfung (pruefeAbschnittKomplikation)");
		}
	}

	/**
	**	Abschnitt Histologischer Befund
	**/
	public final void pruefeAbschnittHistoBefund ()
		throws Exception {

		try {
			FehlerListe.newGroup("Histologischer Befund");

			// Prüfung 1
			if ((nPolypenGeborgen_ == 1 || nBiopsieEntnommen_ == 1) && sBefundNr_ == null
			 && nPolyp_ == 0 && nAdenom_ == 0 && nKarzinom_ == 0
			 && nBenigne_ == 0 && nMaligne_ == 0) {
				m_MeldungPool.addMeldung("KOL-025");
			}

			// Prüfung 2
			if (sBefundNr_ == null && (nPolyp_ != 0 || nAdenom_ != 0
			 || nKarzinom_ != 0 || nBenigne_ != 0 || nMaligne_ != 0)) {
				m_MeldungPool.addMeldung("KOL-003", "Befund Nr.");
			}

			// A polyp accepts 0, 1 and 2, an adenoma also accepts 4 and 8, and the "in toto"
			// answers accept 0, 1, 2 and 4.
			if (nPolyp_ > 2) {
				m_MeldungPool.addMeldung("KOL-004", "Polyp");
			}

			if (nAdenom_ > 2 && nAdenom_ != 4 && nAdenom_ != 8) {
				m_MeldungPool.addMeldung("KOL-004", "Adenom");
			}

			if (nAdenom_ != 0 && nAdenomEntfernt_ == 0) {
				m_MeldungPool.addMeldung("KOL-027");
			}
			if (nAdenomEntfernt_ == 3 || nAdenomEntfernt_ > 4) {
				m_MeldungPool.addMeldung("KOL-004", "Adenom in toto entfernt");
			}
			if (nKarzinom_ != 0 && nKarzinomEntfernt_ == 0) {
				m_MeldungPool.addMeldung("KOL-028");
			}
			if (nKarzinomEntfernt_ == 3 || nKarzinomEntfernt_ > 4) {
				m_MeldungPool.addMeldung("KOL-004", "Karzinom in toto entfernt");
			}

			// Prüfung 3
			if (((nDiagnose_&2) == 2 || (nDiagnose_&4) == 4 || (nDiagnose_&8) == 8)
			 && sBefundNr_ == null && nPolyp_ == 0 && nAdenom_ == 0
			 && nKarzinom_ == 0 && nBenigne_ == 0 && nMaligne_ == 0) {
				m_MeldungPool.addMeldung("KOL-029");
			}

			// Prüfung 4
			if ((sBefundNr_ != null || nPolyp_ != 0 || nAdenom_ != 0
			 || nKarzinom_ != 0 || nBenigne_ != 0 || nMaligne_ != 0)
			 && nDiagnose_ == 0) {
				m_MeldungPool.addMeldung("KOL-030");
			}

			m_MeldungPool.reportMeldungen();
		}
		catch (Exception ex) {
			catchException(ex, "LeveloneHandler", "Prüfung (pruefeAbschnittHistoBefund)");
		}
	}

	/**
	**	Abschnitt Diagnose
	**/
	public final void pruefeAbschnittDiagnose ()
		throws Exception {

		try {
			FehlerListe.newGroup("Diagnose");

			// The diagnosis is compared by size, not by bit. A polyp needs at least 1, an adenoma
			// at least 2 and a carcinoma at least 4. For example, an adenoma with diagnosis 1
			// gives KOL-056.
			if ((nPolyp_ > 0 && nDiagnose_ < 1) || (nAdenom_ > 0 && nDiagnose_ < 2) || (nKarzinom_ > 0 && nDiagnose_ < 4)) {
				m_MeldungPool.addMeldung("KOL-056");
			}

			if (nDiagnose_ != 0 && nMakroBefund_ == 1) {
				m_MeldungPool.addMeldung("KOL-031");
			}

			// A diagnosis using none of the low four bits is flagged even when it passes the size
			// test. For example, 16 satisfies an adenoma above but fails here.
			if ((nPolyp_ > 0 || nAdenom_ > 0 || nKarzinom_ > 0)
			 && (nDiagnose_&1) == 0 && (nDiagnose_&2) == 0
			 && (nDiagnose_&4) == 0 && (nDiagnose_&8) == 0) {
				m_MeldungPool.addMeldung("KOL-055");
			}

			if (((nDiagnose_&1) == 1 || (nDiagnose_&2) == 2
			 || (nDiagnose_&4) == 4 || (nDiagnose_&8) == 8) && nMassnahme_ == 0) {
				m_MeldungPool.addMeldung("KOL-032");
			}

			m_MeldungPool.reportMeldungen();
		}
		catch (Exception ex) {
			catchException(ex, "LeveloneHandler", "Prüfung (pruefeAbschnittDiagnose)");
		}
	}

	/**
	**	Prüfe Abschnitt Angeratene weitere Maßnahmen bei Polyp(en)/Adenom(en)/Karzinom
	**/
	public final void pruefeAbschnittMassnahme ()
		throws Exception {

		try {
			FehlerListe.newGroup("Angeratene weitere Maßnahmen bei Polyp(en)/Adenom(en)/Karzinom");

			// Measure bits 1 and 2 exclude each other, and so do bits 8 and 16.
			if (((nMassnahme_&1) == 1 && (nMassnahme_&2) == 2)
			 || ((nMassnahme_&8) == 8 && (nMassnahme_&16) == 16)) {
				m_MeldungPool.addMeldung("KOL-004", "Angeratene weitere Maßnahmen bei Polyp(en)/Adenom(en)/Karzinom");
			}

			if (nMassnahme_ == 1) {
				m_MeldungPool.addMeldung("KOL-052");
			}

			// Any diagnosis bit from 1 to 8 requires measure bit 1 or 2.
			if (((nDiagnose_&1) == 1 || (nDiagnose_&2) == 2
			 || (nDiagnose_&4) == 4 || (nDiagnose_&8) == 8)
			 && ((nMassnahme_&1) != 1 && (nMassnahme_&2) != 2)) {
				m_MeldungPool.addMeldung("KOL-033");
			}

			// Bit 4 and the pair 8/16 must appear together: 4 alone, or 8 without 4, gives
			// KOL-034. For example, 12 passes.
			if (((nMassnahme_&4) == 4 && (nMassnahme_&8) != 8 && (nMassnahme_&16) != 16)
			 || (((nMassnahme_&8) == 8 || (nMassnahme_&16) == 16) && (nMassnahme_&4) != 4)) {
				m_MeldungPool.addMeldung("KOL-034");
			}

			// Measure bit 4 is allowed only when the macroscopic finding has bit 8 set.
			if ((nMassnahme_&4) == 4 && (nMakroBefund_&8) != 8) {
				m_MeldungPool.addMeldung("KOL-051");
			}

			// Bit 64 and a month count from 1 to 99 go together. A bit without months, months
			// without the bit, or more than 99 months each give KOL-050.
			if (((nMassnahme_&64) == 64 && nInMonaten_ == 0)
			 || (nInMonaten_ > 0 && (nMassnahme_&64) != 64)
			 || nInMonaten_ > 99) {
				m_MeldungPool.addMeldung("KOL-050");
			}

			m_MeldungPool.reportMeldungen();
		}
		catch (Exception ex) {
			catchException(ex, "LeveloneHandler", "Prüfung (pruefeAbschnittMassnahme)");
		}
	}

	/**
	**	Abschnitt Operation
	**/
	public final void pruefeAbschnittOperation ()
		throws Exception {

		try {
			FehlerListe.newGroup("Operation");

			// Prüfung 1
			if ((nKolonRektumCaT_ > 0 || nKolonRektumCaN_ > 0 || nKolonRektumCaM_ > 0 || nRadikalitaet_ > 0)
			 && dateOperation_ == null) {
				m_MeldungPool.addMeldung("KOL-003", "Operationsdatum");
			}

			// Prüfung 2a
			if (nKolonRektumCaT_ > 2 && nKolonRektumCaT_ != 4 && nKolonRektumCaT_ != 8 && nKolonRektumCaT_ != 16) {
				m_MeldungPool.addMeldung("KOL-036", "T");
			}
			if (nKolonRektumCaN_ > 2 && nKolonRektumCaN_ != 4 && nKolonRektumCaN_ != 8) {
				m_MeldungPool.addMeldung("KOL-036", "N");
			}
			if (nKolonRektumCaM_ > 2 && nKolonRektumCaM_ != 4) {
				m_MeldungPool.addMeldung("KOL-036", "M");
			}
			if (nRadikalitaet_ > 2 && nRadikalitaet_ != 4 && nRadikalitaet_ != 8) {
				m_MeldungPool.addMeldung("KOL-004", "Radikalität");
			}

			// 2b
			if (datenSatz38a_) {

				if (dateOperation_ != null && nDiagnose_ == 0
				 && (nMassnahme_&32) != 32) {
					m_MeldungPool.addMeldung("KOL-037a");
				}
			}
			// 3
			else if ((dateOperation_ != null || nKolonRektumCaT_ != 0 || nKolonRektumCaN_ != 0
			 || nKolonRektumCaM_ != 0 || nRadikalitaet_ != 0) && nDiagnose_ == 0) {
				m_MeldungPool.addMeldung("KOL-037b");
			}

			// wenn es eine Operation gibt, darf das Datum dieser Operation
			// nicht vor dem Dokumentationsdatum liegen
			if (dateOperation_ != null && dateDoku_ != null	&& dateOperation_.before(dateDoku_)) {
				m_MeldungPool.addMeldung("KOL-060");
			}

			m_MeldungPool.reportMeldungen();
		}
		catch (Exception ex) {
			catchException(ex, "LeveloneHandler", "Prüfung (pruefeAbschnittOperation)");
		}
	}

	/**
	**	Initialisierung
	*/
	public void init () throws XPMException {

	}

	/**
	**	Start-Element
	*/
	public void elementStart () throws XPMException {

		try {
			// Without a configuration object under XPM_CONFIG_FILE, the schema check is skipped.
			ConfigFile config = (ConfigFile) m_DatenPool.getObject("XPM_CONFIG_FILE");

			if (config != null) {
				File schemaConfig = new File(config.getPruefSchema());

				m_sValue = m_Element.getAttributeValue("noNamespaceSchemaLocation");
				if (m_sValue.length() > 0) {
					File schemaXML = new File(m_sValue);
					// Only file names are compared, case-insensitively and by suffix. For example,
					// "data/kol.XSD" matches a configured "kol.xsd". Each attribute is checked
					// separately, so both can report. These messages are only queued here; the
					// next reportMeldungen call flushes them.
					if (schemaXML.getName().toLowerCase().endsWith(schemaConfig.getName().toLowerCase()) == false) {
						m_MeldungPool.addMeldung("KOL-054", schemaXML.getName(), schemaConfig.getName());
					}
				}
				m_sValue = m_Element.getAttributeValue("schemaLocation");
				if (m_sValue.length() > 0) {
					File schemaXML = new File(m_sValue);
					if (schemaXML.getName().toLowerCase().endsWith(schemaConfig.getName().toLowerCase()) == false) {
						m_MeldungPool.addMeldung("KOL-054", schemaXML.getName(), schemaConfig.getName());
					}
				}
			}
		}
		catch (Exception ex) {
			catchException(ex, "LeveloneHandler", "Initialisierung");
		}
	}

	/**
	**	Ende-Element
	*/
	public void elementEnde () throws XPMException {

		try {
			m_MeldungPool.hideLineNumber();

			// The general section and the operation section always run. The six sections in
			// between run only for data set 38a, in form order, and each opens and reports its own
			// group.
			pruefeAbschnittOhneName();
			if (datenSatz38a_) {
				pruefeAbschnittMakroBefund();
				pruefeAbschnittBeiPolypen();
				pruefeAbschnittKomplikation();
				pruefeAbschnittHistoBefund();
				pruefeAbschnittDiagnose();
				pruefeAbschnittMassnahme();
			}
			pruefeAbschnittOperation();
		}
		catch (Exception ex) {
			catchException(ex, "LeveloneHandler", "Prüfung");
		}
	}
}
