/*
 * When an element starts, resets two static values through init; when it ends, runs K005 and K008
 * with s4121_, then K060.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

public class S0058Handler extends S0035Handler
{
    /**
     * Static, so every S0058Handler instance and S0058f5001Handler read and write the same value;
     * init resets it to the empty string.
     */
    protected static String s4121_ = "";
    protected static boolean b8406_ = false;

    protected S0058Handler (String sXPath) throws XPMException
    {
        super (sXPath);
        m_bStartEvent = true;
    }

    @Override
    public void init () throws XPMException
    {
        s4121_ = "";
        b8406_ = false;
    }

    @Override
    public void elementStart () throws XPMException
    {
        // Resets both statics at each element start, so a b8406_ left by S0058f5001Handler for an
        // earlier element does not carry over.
        init ();
    }

    @Override
    public void elementEnde () throws XPMException
    {
      try
      {
          pruefeRegelK005 (s4121_);
          pruefeRegelK008 (s4121_);
          pruefeRegelK060 ();
      }
      catch (Exception ex) { catchException (ex, "S0058Handler", "Prüfung"); }
    }
}
