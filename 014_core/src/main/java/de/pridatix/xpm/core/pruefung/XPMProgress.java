package de.pridatix.xpm.core.pruefung;

import de.pridatix.xpm.core.util.XPMStringBuffer;

import javax.swing.JLabel;
import javax.swing.JProgressBar;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Fortschrittsanzeige der Pruefung: in der GUI, falls vorhanden,
 * sonst ueber das Logging.
 */
public class XPMProgress
{
  protected final static Logger logger_ = LogManager.getLogger(XPMProgress.class);

  /**
   * One static buffer is shared by all instances, so formatting the percent is not thread-safe.
   */
  private static final XPMStringBuffer buffer_ = new XPMStringBuffer();
  /** Fortschrittsanzeige in der GUI */
  protected JProgressBar progress_;
  /** Statusanzeige in der GUI */
  protected JLabel info_;
  /** aktueller Schritt */
  protected int nStep_;
  /** Fortschrittsgroesse als int */
  protected int nMaxSize_;
  /** Fortschritt bis zu diesem Wert anzeigen */
  protected float fShowUntil_;

  
  /**
   * Konstruktor
   */
  public XPMProgress ()
  {
   
  }

  /**
   * Konstruktor
   *
   * @param jLabelInfo Statusanzeige in der GUI
   * @param jProgressBarEngine Fortschrittsanzeige in der GUI
   * @param nMaxSize Fortschrittsgroesse als int
   */
  public XPMProgress (JLabel jLabelInfo, JProgressBar jProgressBarEngine, int nMaxSize)
  {
    this(jLabelInfo, jProgressBarEngine, nMaxSize, 1f);
  }

  /**
   * Konstruktor
   * 
   * @param jLabelInfo Statusanzeige in der GUI
   * @param jProgressBarEngine Fortschrittsanzeige in der GUI
   * @param nMaxSize Fortschrittsgroesse als int
   * @param fShowUntil Fortschritt bis zu diesem Wert anzeigen
   */
  public XPMProgress(JLabel jLabelInfo, JProgressBar jProgressBarEngine, int nMaxSize, float fShowUntil)
  {
    progress_ = jProgressBarEngine;
    // Resets to zero before setting the new maximum, so the bar starts empty. The progress bar
    // must not be null.
    progress_.setValue (0);
    progress_.setMaximum (nMaxSize);
    info_ = jLabelInfo;
    nMaxSize_ = nMaxSize;
    fShowUntil_ = fShowUntil;
  }
  

  /**
   * Informationstext setzen.<br>
   * Zeilenumbrueche (\n) werden fuer die GUI-Anzeige entfernt.
   *
   * @param sText anzuzeigender Text
   */
  public void setText (String sText)
  {
    // Without a GUI label the text goes to the log, newlines included.
    if (info_ == null)
      logger_.info(sText);
    else
    {
      if (sText.indexOf('\n') != -1)
        info_.setText (sText.replaceAll("\n", ""));
      else
        info_.setText (sText);
    }
  }


  /**
   * Wiederverwendung einer XPMProgress-Instanz
   * 
   * @param nMaxSize neue Fortschrittsgroesse
   */
  public void setMaxSize(int nMaxSize)
  {
    nMaxSize_ = nMaxSize;

    // Without a GUI only the stored size changes.
    if( progress_ != null)
    {
      progress_.setMaximum(nMaxSize);
      progress_.setValue(0);
    }
  }
  

  /**
   * Prozentangabe der Fortschrittsanzeige setzen
   */
  protected void setPercentString()
  {
    // The fraction is cut off, not rounded: 0.996 becomes "99 %". Needs a GUI progress bar.
    int nProzent = (int)(progress_.getPercentComplete() * 100);
    buffer_.delete();
    buffer_.append(nProzent);
    buffer_.append(" %");
    progress_.setString(buffer_.toString());
  }


  /**
   * naechster Pruefschritt
   */
  public void step()
  {
    if (logger_.isDebugEnabled())
    {
      logger_.debug("Pruefe...");
    }

    // The counter counts up with no limit; a very long run would overflow it.
    nStep_++;

    // Every 79th step gets past this check, but the block does nothing.
    if ((nStep_ % 79) == 0)
    {
    }
  }
}
