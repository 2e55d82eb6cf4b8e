/*
 * Runs one encryption or decryption job off the event thread and reports its outcome in the GUI's
 * status and info labels. run builds a Steuerung bound to this thread and shows a wait cursor. It
 * then turns the return code or an XKMException into protocol entries and label text, deletes
 * output files after a failure, and returns the GUI to idle. Two flags are shared with other
 * threads: bInterruptRequested is exposed through interruptRequested, and interrupt sets it and
 * then waits until run sets bStopped.
 */
package de.pridatix.xkm.gui;

import de.pridatix.xkm.Schalter;
import de.pridatix.xkm.Steuerung;
import de.pridatix.xkm.XKMException;
import de.pridatix.xkm.arbeitsmodus.Arbeitsmodi;
import de.pridatix.xkm.protokoll.Protokoll;

import java.awt.Cursor;
import java.io.File;

public class XKMGUIThread extends Thread
{
    public XKMGUI      gui;
    /**
     * Set true at the end of run, also when a runtime exception ends it; interrupt() polls it,
     * so it must be reached on every path.
     */
    boolean            bStopped;
    Schalter           m_Schalter;
    Arbeitsmodi        m_Arbeitsmodi;
    Protokoll          m_Protokoll;
    boolean            bInterruptRequested;

    public XKMGUIThread(XKMGUI gui, Schalter s, Arbeitsmodi a, Protokoll p)
    {
        this.gui = gui;
        m_Schalter = s;
        m_Arbeitsmodi = a;
        m_Protokoll = p;
    }

    /**
     * Writes the code and message to the protocol, echoes them to stderr only when a message
     * exists, and shows the text from XKMException.getErrorText followed by the code in
     * parentheses, e.g. " (7)" for code 7.
     */
    private void failureInfo(int nRetCode, String sMessage)
    {
        m_Protokoll.create(nRetCode,
                "Kryptomodul mit Fehler " + nRetCode + " beendet" + "\n" + sMessage);
        if (sMessage != null)
            System.err.println("Fehlercode: " + nRetCode + ". " + sMessage);
        String sFehler = XKMException.getErrorText(nRetCode);
        setInfo(sFehler + " (" + nRetCode + ")");
        setStatus("Fehler");
    }

    /**
     * Info is reset to "-" and replaced only when more than one package was made, so a
     * single-package result shows just the status; the mode decides whether packages were created
     * (encrypt) or joined (decrypt).
     */
    private void successInfo(int nRetCode, int nAnzahlPakete)
    {
        m_Protokoll.create(nRetCode, "Kryptomodul mit Returncode " + nRetCode + " beendet");
        setInfo("-");
        if (m_Arbeitsmodi.istCryptModus())
        {
            setStatus("Erfolgreich verschlüsselt");
            if (nAnzahlPakete > 1)
            {
                setInfo("(dabei " + new Integer(nAnzahlPakete).toString() + " Pakete erzeugt)");
            }
        }
        else
        {
            setStatus("Erfolgreich entschlüsselt");
            if (nAnzahlPakete > 1)
            {
                setInfo("(dabei " + new Integer(nAnzahlPakete).toString() + " Pakete vereinigt)");
            }
        }
    }

    public void run()
    {
        int nRetCode = 0;

        // Reset at each start so that a reused object does not carry over the flags of an earlier
        // run.
        bStopped = false;
        bInterruptRequested = false;

        Steuerung s = new Steuerung(this);
        gui.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try
        {
            // A non-zero return is treated as a failure just like a thrown code; success always
            // passes code 0.
            nRetCode = s.run(m_Schalter, m_Arbeitsmodi, m_Protokoll);
            if (nRetCode != 0)
            {
                failureInfo(nRetCode, null);
            }
            else
            {
                successInfo(0, s.getAnzahlPakete());
            }
        }
        catch (XKMException e)
        {
            nRetCode = e.getCode();
            // Code 5: Abbruch durch Benutzer
            if (nRetCode != 5)
            {
                failureInfo(nRetCode, e.getMessage());
            }
            else
            {
                gui.jLabelInfo2.setText("Abbruch durch Benutzer");
                setStatus("Abgewiesen");
            }
        }
        catch (RuntimeException e)
        {
            // The rethrow skips the end of run, so the GUI reset is repeated here; no output files
            // are deleted on this path.
            bStopped = true;
            gui.guiWaehrendIdle();
            gui.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            throw e;
        }

        // Erzeugte Dateien bei Fehlerfällen löschen
        if (nRetCode != 0 && m_Protokoll.getDestination() != null)
        {
            int nAnzahlPakete = m_Protokoll.getSplitzaehler();
            // Numbered package files exist only in encrypt mode with more than one package;
            // otherwise the destination itself is the single output file.
            if (nAnzahlPakete > 1 && m_Protokoll.getArbeitsmodus().istCryptModus())
            {
                for (int i = 1; i <= nAnzahlPakete; i++)
                {
                    // Pads the index to three digits by prefixing zeros and keeping the last three
                    // characters: i = 7 gives "0007" and then "007", i = 12 gives "00012" and then
                    // "012", so the files are destination.001, destination.002 and so on.
                    String sSuffix = "000" + i;
                    sSuffix = sSuffix.substring(sSuffix.length() - 3,
                            sSuffix.length());
                    String sFilename = m_Protokoll.getDestination() + "." + sSuffix;
                    File f = new File(sFilename);
                    // isFile skips names that do not exist or are directories, so packages not yet
                    // written before the failure are ignored.
                    if (f.isFile())
                        f.delete();
                }
            }
            else
            {
                File f = new File(m_Protokoll.getDestination());
                if (f.isFile())
                    f.delete();
            }
        }

        bStopped = true;
        gui.guiWaehrendIdle();
        gui.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public void setStatus(String sStatus)
    {
        gui.jLabelStatus2.setText(sStatus);
    }

    public void setInfo(String sInfo)
    {
        gui.jLabelInfo2.setText(sInfo);
    }

    public boolean interruptRequested()
    {
        return bInterruptRequested;
    }

    /**
     * Must be called from a thread other than this one: it raises the flag and then polls every
     * 125 ms until run sets bStopped, blocking its caller until processing ends. Only then does it
     * log code 5 and set the cancel labels, overwriting whatever run displayed, before the thread
     * interrupt itself.
     */
    public void interrupt()
    {
        setStatus("Verarbeitung wird angehalten ...");
        bInterruptRequested = true;
        while (!bStopped)
        {
            try
            {
                sleep(125);
            }
            catch (InterruptedException ex)
            {
            }
        }
        m_Protokoll.create(5, "Kryptomodul mit Fehler 5 beendet\n Abbruch durch Benutzer");
        gui.jLabelInfo2.setText("Abbruch durch Benutzer");
        setStatus("Abgewiesen");
        super.interrupt();
    }
}
