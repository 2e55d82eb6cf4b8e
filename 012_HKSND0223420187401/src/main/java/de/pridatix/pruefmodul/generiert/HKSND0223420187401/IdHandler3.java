package de.pridatix.pruefmodul.generiert.HKSND0223420187401;

import de.pridatix.xpm.core.XPMException;

/**
 * <p/> Title: XML-Prüfmodul<br> Description: IdHandler3 - Handler-Klasse<br>
 */

public class IdHandler3 extends Clinical_document_headerHandler {

  protected IdHandler3(String sName) throws XPMException {
    super(sName);
  }

  @Override
  public void elementStart() throws XPMException {
  }

  /**
   * Die Prüfung findet hier statt.
   */
  @Override
  public void elementEnde() throws XPMException {
    try {
      // Inserting at position 0 puts the number first, whether or not date and extension are
      // already in the buffer. With number P1 the name becomes P1_yyyyMMdd.HKSND.
      sPatientenNr_ = m_Element.getAttributeValue("EX");
      // Patienten-Nr. muß vor dem Dateinamen stehen.
      sFileName_.insert(0, sPatientenNr_ + '_');
      sPatientenIdRT_ = m_Element.getAttributeValue("RT");
    }
    catch (Exception exception) {
      catchException(exception, "IdHandler3", "Prüfung");
    }
  }

  @Override
  public void init() throws XPMException {
  }
}
