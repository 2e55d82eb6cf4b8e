/*
 * Checks the insurance element's child V attributes when the element ends and adds every finding
 * to m_MeldungPool instead of throwing. The checks are: the VKNR and insurance-period helpers;
 * Einlesedatum against the present and the signature date; a KTStamm lookup of the
 * Kostentraegerkennung; three codes against their tables; and VersicherungsschutzEnde against the
 * signature date. Checks that need m_dateUnterschrift or m_dateKopf, which Service_tmrHandler and
 * Origination_dttmHandler assign, are skipped while those fields are null.
 */
package de.pridatix.pruefmodul.generiert.BKED0427320187402;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KTS.IK;
import de.pridatix.xpm.core.stamm.KTS.SatzKTS;
import de.pridatix.xpm.core.util.Quartal;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class GesetzlicheKrankenversicherungHandler extends PatientHandler
{
	
    protected GesetzlicheKrankenversicherungHandler(String s) throws XPMException
    {
        super(s);
    }
    
    @Override
	public void init() throws XPMException
    {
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
        	m_Element.getChildAttributeValue("Kostentraegerbezeichnung", "V");
        	String sKostentraegerKennung   = m_Element.getChildAttributeValue("Kostentraegerkennung", "V");
        	m_Element.getChildAttributeValue("AbrechnungsVKNR", "V");
        	String sKostentraegerAbrechnungsbereich   = m_Element.getChildAttributeValue("KostentraegerAbrechnungsbereich", "V");
        	String sVersicherungsschutzEnde   = m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V");
        	String sEinlesedatum   = m_Element.getChildAttributeValue("Einlesedatum", "V");
        	String sVersicherungsschutzBeginn   = m_Element.getChildAttributeValue("VersicherungsschutzBeginn", "V");
        	// Each helper catches its own exceptions, so a failure in one does not stop the checks
        	// that follow.
        	pruefeVknrBeiKVKFallUndFallNach414(sEinlesedatum, m_Element.getChildAttributeValue("Versichertennummer", "V"), m_Element.getChildAttributeValue("AbrechnungsVKNR", "V"));
        	checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(sVersicherungsschutzEnde, sEinlesedatum, sVersicherungsschutzBeginn);
        	
			if(DatumLiegtInZukunft(sEinlesedatum)) m_MeldungPool.addMeldung("BKA-046", "Einlesedatum");
			
			if(sEinlesedatum != null && !sEinlesedatum.equals(""))
			{

				Date dEinlesedatum = getDatum(sEinlesedatum, "Einlesedatum");
				if(dEinlesedatum != null)
				{
					// BKA-047 is added only when the signature date is known and Einlesedatum lies
					// strictly after it; a null result from getDatum skips the test.
					if(m_dateUnterschrift != null && dEinlesedatum.after(m_dateUnterschrift))
					{
						m_MeldungPool.addMeldung("BKA-047");
					}
				}
			}
			
			FehlerListe.addParameter("KASSE_NR", sKostentraegerKennung);
			
			SatzKTS satzKTS = KTStamm.getKTSSatz(sKostentraegerKennung);
			// An unknown Kostentraegerkennung gives DMP-039 and skips the area and validity checks
			// in the else branch.
			if(satzKTS == null)
			{
				m_MeldungPool.addMeldung("DMP-039", sKostentraegerKennung);
			}
			else
			{
			// The Abrechnungsbereich is not checked while m_b4a is set; otherwise a null from
			// getKTABNameNachFusion gives DMP-008 with both codes.
			if(!m_b4a)
			{
				// Abrechnungsbereiche testen
				String sBereichsname = satzKTS.getKTABNameNachFusion(sKostentraegerAbrechnungsbereich);
				if(sBereichsname == null)
				{
					m_MeldungPool.addMeldung("DMP-008", sKostentraegerAbrechnungsbereich, sKostentraegerKennung);
				}
			}
			IK satzIK = null;
			if(satzKTS != null)
				satzIK = satzKTS.getIK(sKostentraegerKennung);
			
			if(satzIK != null && m_dateKopf != null)
			{
				Quartal ikGueltigkeitsBeginn = satzIK.getGueltigkeitsBeginn();
				Quartal ikGueltigkeitsEnde = satzIK.getGueltigkeitsEnde();
				Quartal ktGueltigkeitsEnde = satzKTS.getGueltigkeitsEnde();
				SatzKTS satzKTSNeu = satzKTS.getAufnehmenderKT();
				// && binds tighter than ||, so DMP-011 comes from any of three cases: the IK
				// begins after m_dateKopf; the IK ends before it; or the IK has no bounds, the
				// bearer's own end precedes m_dateKopf and getAufnehmenderKT returns null.
				if(ikGueltigkeitsBeginn != null && ikGueltigkeitsBeginn.compareTo(m_dateKopf) == 1
					|| ikGueltigkeitsEnde != null && ikGueltigkeitsEnde.compareTo(m_dateKopf) == -1
					|| ikGueltigkeitsBeginn == null && ikGueltigkeitsEnde == null && ktGueltigkeitsEnde != null 
						&& ktGueltigkeitsEnde.compareTo(m_dateKopf) < 0 && satzKTSNeu == null
					)
				{
					m_MeldungPool.addMeldung("DMP-011", sKostentraegerKennung);
				}
			}
			}
			
			String sDMPKennzeichnung = m_Element.getChildAttributeValue("DMP_Kennzeichnung", "V");
			// DMP_Kennzeichnung and BesonderePersonengruppe are required: an empty value gives
			// DMP-002W, and a value missing from its table gives DMP-101.
			if(sDMPKennzeichnung.isEmpty()) m_MeldungPool.addMeldung("DMP-002W", "DMP_Kennzeichnung");
			else if(DMPTabelle.getKey(sDMPKennzeichnung) == null) m_MeldungPool.addMeldung("DMP-101", sDMPKennzeichnung, "DMP_Kennzeichnung");
			
			String sPersonengruppe = m_Element.getChildAttributeValue("BesonderePersonengruppe", "V");
			if(sPersonengruppe.isEmpty()) m_MeldungPool.addMeldung("DMP-002W", "BesonderePersonengruppe");
			else if(PersonenGruppeTabelle.getKey(sPersonengruppe) == null) m_MeldungPool.addMeldung("DMP-101", sPersonengruppe, "BesonderePersonengruppe");
			
			String sWOP = m_Element.getChildAttributeValue("WOP", "V");
			// WOP is optional: an empty value passes, and only a non-empty value missing from
			// WOPTabelle gives DMP-100.
			if(!sWOP.isEmpty() && WOPTabelle.getKey(sWOP) == null) m_MeldungPool.addMeldung("DMP-100", sWOP, "WOP");
			
			if(sVersicherungsschutzEnde != null && !sVersicherungsschutzEnde.equals("") && m_dateUnterschrift != null)
			{
				Date dVersicherungsschutzEnde = getDatum(sVersicherungsschutzEnde, "VersicherungsschutzEnde");
				Calendar cUnterschriftsdatum = new GregorianCalendar();
				cUnterschriftsdatum.setTime(m_dateUnterschrift);
				Calendar cEnddatum = new GregorianCalendar();
				if(dVersicherungsschutzEnde != null) cEnddatum.setTime(dVersicherungsschutzEnde);
				// Only the year and month fields are counted, not the days. An end in month index
				// 1 and a signature in month index 5 of the following year give (-1)*12 + 1 - 5 =
				// -16.
				int iMonatsabstand = (cEnddatum.get(Calendar.YEAR) - cUnterschriftsdatum.get(Calendar.YEAR)) * 12 + cEnddatum.get(Calendar.MONTH) - cUnterschriftsdatum.get(Calendar.MONTH);

				if(dVersicherungsschutzEnde != null && dVersicherungsschutzEnde.before(m_dateUnterschrift))
				{
					
					// An end four or more calendar months before the signature month gives
					// BKA-072, and a nearer earlier end gives BKA-071; an end not before the
					// signature date gives neither.
					if(iMonatsabstand <= -4)
					{
						m_MeldungPool.addMeldung("BKA-072", sVersicherungsschutzEnde);
					}
					else
					{
						m_MeldungPool.addMeldung("BKA-071", sVersicherungsschutzEnde);
					}

				}
			}
			
			if(m_sKrankenhausIK != null && m_sProviderIdBSNR != null && m_sProviderIdLANR != null)
			{
				// DMP-074 is added when m_sKrankenhausIK, m_sProviderIdBSNR and m_sProviderIdLANR
				// are all set, which IdHandler and Krankenhaus_IKHandler fill.
				m_MeldungPool.addMeldung("DMP-074");
			}
        }
        catch (Exception ex)
        {
            catchException(ex, "GesetzlicheKrankenversicherungHandler", "Prüfung");
        }
        
    }
    
    /** Prüfen, ob VersicherungsschutzEnde vor dem Einlesedatum liegt. */
	public void checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(String pVersichertenEnde, String pEinlesedatum, String pVersicherungsbeginn) throws Exception
	{
		try
		{
			// With m_b4a set or any of the three strings empty, nothing is compared; DMP-077 needs
			// an end strictly before Einlesedatum, so equal dates pass.
			if(m_b4a)
				return;
			
			if(pVersichertenEnde.isEmpty() || pEinlesedatum.isEmpty() || pVersicherungsbeginn.isEmpty()) return;
			Date dVersichertenEnde = getDatum(pVersichertenEnde, "VersicherungsschutzEnde");
			Date dEinlesedatum = getDatum( pEinlesedatum, "Einlesedatum");
			getDatum(pVersicherungsbeginn, "Versicherungsschutzbeginn");
			if(dEinlesedatum==null || dVersichertenEnde==null) return;
			
			
			if(dVersichertenEnde.before(dEinlesedatum)) m_MeldungPool.addMeldung("DMP-077");
		}
		catch (Exception ex)
		{
			catchException(ex, "GesetzlicheKrankenversicherungHandler", "Prüfung (checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat)");
		}
	}
	
	//Versichertennummer und AbrechnungsVKNR im Fall der Krankenversichertennummer nach dem 31.12.2014 prüfen
	public void pruefeVknrBeiKVKFallUndFallNach414(String pEinleseDatum, String pVersichertennummer, String pAbrechnungsVKNR) throws Exception
	{
		try
		{
			int iBuchstabe = 0;
			int iRegelung = 0;
			// iBuchstabe becomes 1 only for a Versichertennummer of at least two characters whose
			// first character is a digit.
			if(pVersichertennummer!=null && pVersichertennummer.length()>1 && pVersichertennummer.substring(0, 1).matches("[0-9]")) iBuchstabe = 1;

			Date dEinlesedatum = null;
			if(pEinleseDatum != null && !pEinleseDatum.isEmpty()) dEinlesedatum = getDatum(pEinleseDatum, "Einlesedatum");
			SimpleDateFormat sfFormatter = new SimpleDateFormat("yyyy-MM-dd");
			Date dGueltigAb = sfFormatter.parse("2014-12-31");

			// iRegelung becomes 1 only when Einlesedatum lies strictly after the fixed cutoff
			// parsed above; a missing Einlesedatum leaves it 0.
			if (dEinlesedatum != null && dEinlesedatum.after(dGueltigAb))  iRegelung = 1;

			if(pAbrechnungsVKNR != null && pAbrechnungsVKNR.length() >= 5)
			{
				int iVKNR = 0;
				// The length check keeps substring(2, 5) in range. Characters three to five are
				// read as a number, so 123 gives iVKNR 123, and DMP-078 needs both flags set and a
				// value below 800.
				String sVKNR = pAbrechnungsVKNR.substring(2, 5);
				iVKNR = getInt(sVKNR, "AbrechnungsVKNR");
				if(iBuchstabe == 1 && iRegelung == 1 && iVKNR < 800) m_MeldungPool.addMeldung("DMP-078");
			}
		}
		catch(Exception ex)
		{
			catchException(ex, "GesetzlicheKrankenversicherungHandler", "Prüfung (pruefeVknrBeiKVKFallUndFallNach414)");
		}
	}
	
}
