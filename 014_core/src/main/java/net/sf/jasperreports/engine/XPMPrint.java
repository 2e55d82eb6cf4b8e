package net.sf.jasperreports.engine;

/**
 * Ausdruck, dessen Seiten in Dateien ausgelagert sein koennen<br>
 * Wird von XPMBaseFiller.initFill geliefert und beim closeFill gefuellt. Die Seiten haengen
 * dann am Virtualizer der Fuellung; delete() loescht dessen Dateien.
 *
 * @see net.sf.jasperreports.engine.fill.XPMBaseFiller
 */
public class XPMPrint
    extends JasperPrint
{
  private static final long serialVersionUID = 207L;

  /* Auslagerung der Seiten, null = Seiten im Speicher */
  private transient JRVirtualizer m_Virtualizer;

  public XPMPrint()
  {
  }

  /**
   * Uebernimmt den gefuellten Ausdruck samt Seiten und dessen Auslagerung
   *
   * @param print       gefuellter Ausdruck
   * @param virtualizer Auslagerung der Seiten oder null
   */
  public void setPrint(JasperPrint print, JRVirtualizer virtualizer)
  {
    copyFrom(print);
    // The field is transient. After deserialization there is no virtualizer, and delete() then
    // only clears the pages.
    m_Virtualizer = virtualizer;
  }

  /**
   * Liefert eine einfache Kopie (JasperPrint), z.B. zum Speichern mit JRSaver<br>
   * Nur vor delete() verwenden.
   *
   * @return Kopie des Ausdrucks
   */
  public JasperPrint toJasperPrint()
  {
    JasperPrint print = new JasperPrint();

    // copyFrom reads this print's current pages, so call this only before delete().
    print.copyFrom(this);
    return print;
  }

  /**
   * Verwirft die Seiten und loescht die ausgelagerten Dateien
   */
  public void delete()
  {
    // Pages are dropped before the swap files are removed.
    getPages().clear();
    if (m_Virtualizer != null)
    {
      m_Virtualizer.cleanup();
      // Cleared so a second delete() does not run the cleanup again.
      m_Virtualizer = null;
    }
  }
}
