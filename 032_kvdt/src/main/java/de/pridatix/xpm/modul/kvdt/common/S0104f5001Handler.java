/*
 * Runs the OPS and KVDT rule checks on each 0104 field-5001 element when it closes. It also
 * enforces the presence rules between the child fields 5098, 5099, 5101 and 5102 and feeds GNR
 * statistics from f5099.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.pruefung.Element;

/**
 * Satzart: 0104
 * 
 * OPS Handler
 *
 */
public class S0104f5001Handler extends S0104Handler
{
  public S0104f5001Handler(String sXPath) throws XPMException
  {
    super(sXPath);
  }

  public void init() throws XPMException
  {
    // Nothing to do
  }

  public void elementStart() throws XPMException
  {
    // These two values are reset at every element start, so nothing from the previous 5001 element
    // carries over.
    fk5074value = null;
    fk5075value = null;
  }

  public void elementEnde() throws XPMException
  {
    try
    {
      pruefeOPSRegeln();

      pruefeRegel770_828_829();

      pruefeRegel816();

      pruefe5098_5099();

      pruefeRegel839();
      
      // Regel 837: entweder 5099 oder 5101 muss vorhanden sein:
      Element f5099 = m_Element.getChild("f5099");
      Element f5101 = m_Element.getChild("f5101");
      
      // Exactly one of f5099 and f5101 must be present: neither or both raise KVDT-R837, and only
      // one raises nothing. A present f5099 also adds a GNR statistic entry for sGNr_.
      if (f5099 == null && f5101 == null)
        m_MeldungPool.addMeldung("KVDT-R837");
      // 837 >>
      if (f5099 != null && f5101 != null)
        m_MeldungPool.addMeldung("KVDT-R837");
      // GNR-Statistik für f5099:
      if (f5099 != null)
        addGNRStatistik(m_s5099, sGNr_);
      // Regel 859: 5098 oder 5102 zwingend erforderlich:
      if (m_Element.getChild("f5098") == null && m_Element.getChild("f5102") == null)
      {
        // Reported only when both f5098 and f5102 are missing; either one alone is enough.
        m_MeldungPool.addMeldung("KVDT-R859");        
      }

      pruefeRegel865();
    }
    catch (Exception ex)
    {
      catchException(ex, "S0104f5001Handler", "Prüfung");
    }
  }
}
