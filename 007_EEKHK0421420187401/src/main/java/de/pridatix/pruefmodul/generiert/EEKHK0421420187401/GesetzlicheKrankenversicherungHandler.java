/*
 * Checks the patient's statutory insurance data when its element closes, reading the child values
 * for insurer id, billing area, coverage end, insured number, card read date, DMP marker, special
 * group and WOP. The insurer id is looked up in KTStamm to confirm that it exists, that its
 * billing area is known, and that it is valid at the header date m_dateKopf. Several checks are
 * skipped when m_bASatz is set, and each problem adds a coded message to m_MeldungPool.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0421420187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KTS.IK;
import de.pridatix.xpm.core.stamm.KTS.SatzKTS;
import de.pridatix.xpm.core.util.Quartal;

public class GesetzlicheKrankenversicherungHandler
    extends PatientHandler
{
  protected GesetzlicheKrankenversicherungHandler( String xpfad ) throws XPMException
  {
    super( xpfad );
  };

  @Override
  public void init() throws XPMException
  {
  };

  public void elementStart() throws XPMException
  {
  };
 
  public void elementEnde() throws XPMException
  {
    try
    {
      String sKasse      = m_Element.getChildAttributeValue("Kostentraegerkennung", "V");
      String sKTAB       = m_Element.getChildAttributeValue("KostentraegerAbrechnungsbereich", "V");
      String sEnde       = m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V");
      String sVersichert = m_Element.getChildAttributeValue("Versichertennummer", "V");
      String sEinlesedatum= m_Element.getChildAttributeValue("Einlesedatum", "V");

      if ( DatumLiegtInZukunft( sEinlesedatum ) && !isDateTestDeactivated)
        m_MeldungPool.addMeldung("DMP-001", "Einlesedatum");

      // Every character after the first must be a digit, and the first is not checked. A123
      // passes, while A12B yields DMP-057 only once because the loop stops at the first bad
      // character.
      if(!m_bASatz && sVersichert.length() > 1)
      {
        for (int i = 1; i < sVersichert.length(); i++)
        {
          if ("0123456789".indexOf(sVersichert.charAt(i)) == -1 )
          {
            m_MeldungPool.addMeldung("DMP-057");
            break;
          }
        }
      }

      FehlerListe.addParameter("KASSE_NR",sKasse);   

      SatzKTS ktsSatz = KTStamm.getKTSSatz(sKasse);
      // An unknown insurer yields DMP-039 and skips the billing area and validity checks.
      if (ktsSatz == null)
      {
        m_MeldungPool.addMeldung("DMP-039", sKasse);  
      }
      else
      {
        if( !m_bASatz )
        {
          if(ktsSatz.getKTABNameNachFusion(sKTAB) == null)
            m_MeldungPool.addMeldung("DMP-048",sKTAB, sKasse);
        }

        IK ik = null;
        if (ktsSatz != null)
          ik = ((SatzKTS) ktsSatz).getIK(sKasse);
        // Validity is only checked once a header date exists; Origination_dttmHandler sets
        // m_dateKopf only when the document date parses.
        if (ik != null && m_dateKopf!=null)
        {
          Quartal gueltigkeitsBeginn = ik.getGueltigkeitsBeginn();
          Quartal gueltigkeitsEnde = ik.getGueltigkeitsEnde();
          Quartal gueltigkeitsEndeKasse = ktsSatz.getGueltigkeitsEnde();
          SatzKTS aufnehmenderKT = ktsSatz.getAufnehmenderKT();
          // DMP-040 follows in three cases: the IK becomes valid after the header date, it stops
          // being valid before that date, or it has no range of its own while the insurer ended
          // before that date without a receiving insurer.
          if ((gueltigkeitsBeginn != null && gueltigkeitsBeginn.compareTo(m_dateKopf) == 1)
              || (gueltigkeitsEnde != null && gueltigkeitsEnde.compareTo(m_dateKopf) == -1)
              || (gueltigkeitsBeginn == null && gueltigkeitsEnde==null && gueltigkeitsEndeKasse!=null
              && (gueltigkeitsEndeKasse.compareTo(m_dateKopf) < 0 && aufnehmenderKT == null)) )
          {
            m_MeldungPool.addMeldung("DMP-040", sKasse);
          }
        }
      }

      if ( ! sEnde.equals("") && ! m_sServiceTmr.equals("") )
      {
        try
        {
          // Both values become a month count from the yyyy-mm positions, year times 12 plus month.
          // A coverage end in month 1 against a service time in month 6 of the same year gives -5
          // and DMP-053. A difference of -1 to -3 gives DMP-052, and 0 or more gives nothing.
          // Non-numeric parts skip both messages through the empty catch.
          int month = (Integer.parseInt(sEnde.substring(0, 4))) * 12 + Integer.parseInt(sEnde.substring(5, 7));
          int month2 = (Integer.parseInt(m_sServiceTmr.substring(0, 4))) * 12 + Integer.parseInt(m_sServiceTmr.substring(5, 7));
          if ((month - month2) < -3)
            m_MeldungPool.addMeldung("DMP-053");
          else if ((month - month2)  < 0)
            m_MeldungPool.addMeldung("DMP-052");
        }
        catch (NumberFormatException nfe)
        {
        }
      }

      // DMP-054 is raised when both dates are present and datumBevor holds for the service time
      // against the read date.
      if ( !sEinlesedatum.equals("") && !m_sServiceTmr.equals("") &&
          datumBevor(m_sServiceTmr, sEinlesedatum) )
      {
        m_MeldungPool.addMeldung("DMP-054");
      }

      if(!m_bASatz )
      {
        String sKennzeichnung = m_Element.getChildAttributeValue("DMP_Kennzeichnung", "V");
        // Both codes go through the same three steps: missing gives DMP-002, a length other than 2
        // gives DMP-082, and a value absent from its table gives DMP-101.
        if(sKennzeichnung == null || sKennzeichnung.isEmpty())
          m_MeldungPool.addMeldung("DMP-002", "DMP_Kennzeichnung");
        else if(sKennzeichnung.length() != 2)
          m_MeldungPool.addMeldung("DMP-082", "DMP_Kennzeichnung");
        else if(DMPTabelle.getKey(sKennzeichnung) == null)
          m_MeldungPool.addMeldung("DMP-101",sKennzeichnung, "DMP_Kennzeichnung");

        String sBesondere = m_Element.getChildAttributeValue("BesonderePersonengruppe", "V");
        if(sBesondere == null || sBesondere.isEmpty())
          m_MeldungPool.addMeldung("DMP-002", "BesonderePersonengruppe");
        else if(sBesondere.length() != 2)
          m_MeldungPool.addMeldung("DMP-082", "BesonderePersonengruppe");
        else if(PersonenGruppeTabelle.getKey(sBesondere) == null)
          m_MeldungPool.addMeldung("DMP-101",sBesondere, "BesonderePersonengruppe");
      }

      String sWop  = m_Element.getChildAttributeValue("WOP", "V");
      // WOP is optional; only a nonempty value not found in WOPTabelle yields DMP-100.
      if(!sWop.isEmpty() && WOPTabelle.getKey(sWop) == null)
        m_MeldungPool.addMeldung("DMP-100",sWop, "WOP");

      // These three ids are filled by IdHandler and Krankenhaus_IKHandler, so they are only seen
      // here if those header elements were handled first. All three present together yields
      // DMP-075.
      if(m_sKrankenhausIK != null && m_sProviderIdBSNR != null && m_sProviderIdLANR != null)
          m_MeldungPool.addMeldung("DMP-075");

    }
    catch (Exception e)
    {
      catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung");
    }
  };
   

};
