package de.pridatix.xpm.core.GUI;

import de.pridatix.xpm.core.pruefung.XPMProgress;

import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * Fortschrittsanzeige der KVDT-Prüfung: jeder Satz der Abrechnung ist ein
 * Schritt; die Zahl der Schritte schätzt das Fenster aus der Dateigröße.
 *
 */
public class KVDTProgress extends XPMProgress
{

  /**
   * @param jLabelInfo Statusanzeige
   * @param jProgressBar Fortschrittsanzeige
   * @param nMaxSize geschätzte Zahl der Sätze
   */
  public KVDTProgress(JLabel jLabelInfo, JProgressBar jProgressBar, int nMaxSize)
  {
    super(jLabelInfo, jProgressBar, nMaxSize);
  }

  /**
   * naechster Pruefschritt: der Balken rückt um einen Satz vor, bleibt aber beim Maximum stehen,
   * wenn die Schätzung zu klein war.
   */
  @Override
  public void step()
  {
    super.step();
    // Once nStep_ exceeds nMaxSize_, neither the bar nor the percentage text is updated again, so
    // both stay at their last value.
    if (nStep_ <= nMaxSize_)
    {
      progress_.setValue(nStep_);
      setPercentString();
    }
  }
}
