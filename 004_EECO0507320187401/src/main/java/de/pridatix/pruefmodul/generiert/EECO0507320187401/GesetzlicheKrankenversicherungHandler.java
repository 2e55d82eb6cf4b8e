/*
 * Checks a patient's statutory insurance data when its element ends, reading each child's V
 * attribute and adding numbered messages to m_MeldungPool. elementEnde first runs the two public
 * checks. It then tests the insured number and looks up the cost bearer in KTStamm, checking its
 * validity against m_dateKopf. It compares insurance end and read date with m_sServiceTmr and
 * looks up three codes in DMPTabelle, PersonenGruppeTabelle and WOPTabelle.
 * Origination_dttmHandler, Service_tmrHandler and IdHandler assign m_dateKopf, m_sServiceTmr and
 * the provider ids, so those elements must be handled first for the related checks to run.
 */
package de.pridatix.pruefmodul.generiert.EECO0507320187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KTS.IK;
import de.pridatix.xpm.core.stamm.KTS.SatzKTS;
import de.pridatix.xpm.core.util.Quartal;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GesetzlicheKrankenversicherungHandler extends PatientHandler
{
   protected GesetzlicheKrankenversicherungHandler(final String name) throws XPMException
   {
      super(name);
   }   

  /**
   * Adds DMP-077 when the insurance ends strictly before the read date. Nothing is checked for an
   * A-Satz record or when any of the three strings is empty; a null string fails on isEmpty and
   * goes to catchException.
   */
  public void checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(String sVersicherungsschutzEnde, String sEinlesedatum, String sVersicherungsschutzBeginn)
        throws Exception
  {
    try
    {
      if (!m_bASatz && !sVersicherungsschutzEnde.isEmpty() && !sEinlesedatum.isEmpty()
          && !sVersicherungsschutzBeginn.isEmpty())
      {
        Date versicherungsschutzEnde = getDatum(sVersicherungsschutzEnde, "VersicherungsschutzEnde");
        Date einlesedatum = getDatum(sEinlesedatum, "Einlesedatum");
        // Only validates the format of the start date
        getDatum(sVersicherungsschutzBeginn, "Versicherungsschutzbeginn");

        // A null from getDatum for either date skips the comparison, and equal dates pass because
        // before is strict.
        if (einlesedatum != null && versicherungsschutzEnde != null && versicherungsschutzEnde.before(einlesedatum))
        {
          m_MeldungPool.addMeldung("DMP-077");
        }
      }
    } catch (Exception e)
    {
      catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung (checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat)");
    }
  }

 /**
  * Adds DMP-078 when three conditions hold: the insured number begins with a digit, the read date
  * lies after 2014-12-31, and characters 3 to 5 of the billing VKNR form a number below 800. For
  * example, VKNR 38125 gives 125 and is flagged, while 38825 gives 825 and is not.
  */
 public void pruefeVknrBeiKVKFallUndFallNach414(String sEinlesedatum, String sVersichertennummer, String sAbrechnungsVknr)
       throws Exception
 {
   try
   {
     int intKVKKarte = 0;
     int intNach414 = 0;
     
     // Only the first character is tested, and a number of length one never sets the flag.
     if (sVersichertennummer != null && sVersichertennummer.length() > 1 && sVersichertennummer.substring(0, 1).matches("[0-9]"))
     {
       intKVKKarte = 1;
     }

     Date einlesedatum = null;

     if (sEinlesedatum != null && !sEinlesedatum.isEmpty())
     {
       einlesedatum = getDatum(sEinlesedatum, "Einlesedatum");
     }

     // A missing or empty read date leaves intNach414 at 0, so no message can follow.
     if (einlesedatum != null && einlesedatum.after(new SimpleDateFormat("yyyy-MM-dd").parse("2014-12-31")))
     {
       intNach414 = 1;
     }
     
     // A VKNR shorter than five characters skips the check, since substring(2, 5) needs five.
     if (sAbrechnungsVknr != null && sAbrechnungsVknr.length() >= 5)
     {
       int nAbrVknr = 0;
       nAbrVknr = getInt(sAbrechnungsVknr.substring(2, 5), "AbrechnungsVKNR");

       if (intKVKKarte != 0 && intNach414 != 0 && nAbrVknr < 800)
       {
         m_MeldungPool.addMeldung("DMP-078");
       }
     }
   } catch (Exception e)
   {
     catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung (pruefeVknrBeiKVKFallUndFallNach414)");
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
        String sKostentraegerkennung = m_Element.getChildAttributeValue("Kostentraegerkennung", "V");
        String sKostentraegerabrechnungsbereich = m_Element.getChildAttributeValue("KostentraegerAbrechnungsbereich", "V");
        String sVersicherungsschutzEnde = m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V");
        String sVersichertennummer = m_Element.getChildAttributeValue("Versichertennummer", "V");
        String sEinlesedatum = m_Element.getChildAttributeValue("Einlesedatum", "V");
        String sVersicherungsschutzBeginn = m_Element.getChildAttributeValue("VersicherungsschutzBeginn", "V");
        
        // Both checks catch their own exceptions, so a failure there does not stop the checks
        // below.
        pruefeVknrBeiKVKFallUndFallNach414(sEinlesedatum, m_Element.getChildAttributeValue("Versichertennummer", "V"), m_Element.getChildAttributeValue("AbrechnungsVKNR", "V"));
        
        checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(sVersicherungsschutzEnde, sEinlesedatum, sVersicherungsschutzBeginn);

        // The future-date message is skipped while isDateTestDeactivated is set.
        if (DatumLiegtInZukunft(sEinlesedatum) && !isDateTestDeactivated)
        {
          m_MeldungPool.addMeldung("DMP-001", "Einlesedatum");
        }


        // From the second character on, every character has to be a digit; the first is not tested
        // here. The break limits DMP-057 to one per record, so A12X4Y reports once, at X.
        if (!m_bASatz && sVersichertennummer.length() > 1)
        {
          for (int i = 1; i < sVersichertennummer.length(); i++)
          {
            if ("0123456789".indexOf(sVersichertennummer.charAt(i)) == -1)
            {
              m_MeldungPool.addMeldung("DMP-057");

              break;
            }
          }
        }

        FehlerListe.addParameter("KASSE_NR", sKostentraegerkennung);

        SatzKTS sk = KTStamm.getKTSSatz(sKostentraegerkennung);

        // An unknown cost-bearer id gives DMP-039 and skips the billing-area and validity checks.
        if (sk == null)
        {
          m_MeldungPool.addMeldung("DMP-039", sKostentraegerkennung);
        } else
        {
          if (!m_bASatz)
          {
            // A billing area with no name after fusion gives DMP-048, except for an A-Satz record.
            if (sk.getKTABNameNachFusion(sKostentraegerabrechnungsbereich) == null)
            {
              m_MeldungPool.addMeldung("DMP-048", sKostentraegerabrechnungsbereich, sKostentraegerkennung);
            }
          }
          IK ik = null;

          if (sk != null)
          {
            ik = sk.getIK(sKostentraegerkennung);
          }

          // Without an IK entry or a header date no validity check runs; Origination_dttmHandler
          // assigns m_dateKopf only after a successful parse.
          if (ik != null && m_dateKopf != null)
          {
            Quartal dGueltigVon = ik.getGueltigkeitsBeginn();
            Quartal dGueltigBis = ik.getGueltigkeitsEnde();
            Quartal qGueltTS = sk.getGueltigkeitsEnde();
            SatzKTS aufnehmenderKT = sk.getAufnehmenderKT();


            // Because && binds tighter than ||, DMP-040 comes from any of three cases. The IK
            // becomes valid after the header date, or its validity ended before it. Or the IK has
            // no bounds, the record's own validity ended before the header date, and no receiving
            // cost bearer is named.
            if (dGueltigVon != null && dGueltigVon.compareTo(m_dateKopf) == 1 || dGueltigBis != null
                && dGueltigBis.compareTo(m_dateKopf) == -1 || dGueltigVon == null && dGueltigBis == null
                && qGueltTS != null && qGueltTS.compareTo(m_dateKopf) < 0 && aufnehmenderKT == null)
            {
              m_MeldungPool.addMeldung("DMP-040", sKostentraegerkennung);


            }
          }
        }

        // Both dates become month counts, year times 12 plus month, read from their first seven
        // characters. An insurance end of 2023-01 against service 2023-05 gives 24277 - 24281 = -4
        // and DMP-053; an end of 2023-03 gives -2 and DMP-052; zero or more gives nothing. A
        // non-numeric year or month skips both messages.
        if (!sVersicherungsschutzEnde.equals("") && !m_sServiceTmr.equals(""))
        {
          try
          {
            int versende = (Integer.parseInt(sVersicherungsschutzEnde.substring(0, 4)) * 12)
                + Integer.parseInt(sVersicherungsschutzEnde.substring(5, 7));
            int service = (Integer.parseInt(m_sServiceTmr.substring(0, 4)) * 12)
                + Integer.parseInt(m_sServiceTmr.substring(5, 7));

            int diff = versende - service;

            if (diff < -3)
            {
              m_MeldungPool.addMeldung("DMP-053");
            } else if (diff < 0)
            {
              m_MeldungPool.addMeldung("DMP-052");
            }
          } catch (NumberFormatException nfe)
          {
          }
        }

        // Service_tmrHandler blanks m_sServiceTmr when the service date does not parse, so this
        // check and the one above are then skipped.
        if (!sEinlesedatum.equals("") && !m_sServiceTmr.equals(""))
        {
          if (datumBevor(m_sServiceTmr, sEinlesedatum))
          {
            m_MeldungPool.addMeldung("DMP-054");
          }
        }        

        String sDMPKennzeichnung = m_Element.getChildAttributeValue("DMP_Kennzeichnung", "V");

        // An empty DMP code is a DMP-002W warning, and a code not found in DMPTabelle gives
        // DMP-101 with the code and the field name.
        if (sDMPKennzeichnung.isEmpty())
        {
          m_MeldungPool.addMeldung("DMP-002W", "DMP_Kennzeichnung");

        } else if (DMPTabelle.getKey(sDMPKennzeichnung) == null)
        {
          m_MeldungPool.addMeldung("DMP-101", sDMPKennzeichnung, "DMP_Kennzeichnung");
        }
        
        String sFremdgruppenzugehörigkeit = m_Element.getChildAttributeValue("BesonderePersonengruppe", "V");
        
        if (sFremdgruppenzugehörigkeit.isEmpty())
        {
          m_MeldungPool.addMeldung("DMP-002W", "BesonderePersonengruppe");

        } else if (PersonenGruppeTabelle.getKey(sFremdgruppenzugehörigkeit) == null)
        {
          m_MeldungPool.addMeldung("DMP-101", sFremdgruppenzugehörigkeit, "BesonderePersonengruppe");
        }
        
        String sWOP = m_Element.getChildAttributeValue("WOP", "V");
    
        // WOP is optional: only a non-empty value missing from WOPTabelle is reported, as DMP-100.
        if (!sWOP.isEmpty() && WOPTabelle.getKey(sWOP) == null)
        {
           m_MeldungPool.addMeldung("DMP-100", sWOP, "WOP");
        }

        // DMP-075 is raised only when LANR, BSNR and hospital IK were all set, by IdHandler or
        // Krankenhaus_IKHandler.
        if (m_sKrankenhausIK != null && m_sProviderIdBSNR != null && m_sProviderIdLANR != null)
        {
          m_MeldungPool.addMeldung("DMP-075");
        }

     } catch (Exception e)
     {
        catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung");
     }
   }

   @Override
   public void init() throws XPMException
   {
   }
}
