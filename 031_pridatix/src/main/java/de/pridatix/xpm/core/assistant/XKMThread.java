/*
 * Worker thread that encrypts the checked KVDT file with the crypto module and copies the result
 * to a chosen target directory. The constructor must succeed first: it builds the module's
 * Schalter settings from the frame's fields and the xkmConfig_, and it puts the public key file
 * for the current date in place. run() clears earlier output, runs the module, stores its return
 * code in the frame, copies the output files, and writes the protocol. Every outcome ends in the
 * frame's verschluesselungBeenden, which gets null on success or an XPMException.
 */
package de.pridatix.xpm.core.assistant;

import de.pridatix.xkm.Schalter;
import de.pridatix.xkm.Steuerung;
import de.pridatix.xkm.XKMException;
import de.pridatix.xkm.arbeitsmodus.Arbeitsmodi;
import de.pridatix.xkm.krypto.Crypto;
import de.pridatix.xkm.protokoll.Protokoll;
import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.assistant.xkm.XKMCopyToFloppy;
import de.pridatix.xpm.core.io.FileCopy;
import de.pridatix.xpm.core.pruefung.PruefEventHandler;
import de.pridatix.xpm.core.util.Quartal;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XKMThread extends Thread
{
    /**
     * Cut-off quarter, in the same "qyyyy" string form that XPMThread builds; the current quarter
     * is compared against it to choose the key file.
     */
    private static final Quartal QUARTAL_22018 = new Quartal("22018");

    private static final Logger LOG = LoggerFactory.getLogger(XKMThread.class);

    protected PruefFrame assistent_;

    protected String sZielVerzeichnis_;

    private Schalter schalter_;

    private Arbeitsmodi modus_;

    public XKMThread(PruefFrame main, String sZielVerzeichnis, Quartal quartal) throws XPMException
    {
        assistent_ = main;
        sZielVerzeichnis_ = sZielVerzeichnis;

        // Guarantees a trailing separator, because run() builds the protocol path by plain
        // concatenation of this directory and the file name.
        if (!sZielVerzeichnis_.endsWith("/") && !sZielVerzeichnis_.endsWith("\\"))
        {
            sZielVerzeichnis_ = sZielVerzeichnis_ + '/';
        }

        try
        {
            schalter_ = new Schalter();

            // Single non-server run in its own run directory, with delete mode off.
            schalter_.setServerModus(false);
            schalter_.setEinzelLaufVerzeichnis(true);
            schalter_.setLoeschModus(false);

            schalter_.setQuellpfad(assistent_.sKVDTFile_);
            schalter_.setVerschluesseltpfad(assistent_.xkmConfig_.getZielPfad());
            schalter_.setPruefinfo(assistent_.xkmConfig_.getPruefInfo());
            schalter_.setProtokollDatei(assistent_.xkmConfig_.getProtokoll());

            // On Windows and Mac the system directory is resolved under the USER_DIR system
            // property, and elsewhere it is relative to the working directory.
            String sSystemPfad;
            if (Environment.bWindows_ || Environment.osIsMac)
            {
                sSystemPfad = System.getProperty("USER_DIR") + "/System";
            }
            else
            {
                sSystemPfad = "System";
            }

            schalter_.setSystempfad(sSystemPfad);
            String sKeyPfad = sSystemPfad + "/keys";

            // The active key file is deleted and then replaced by a copy of the V05 key before the
            // cut-off quarter or the V06 key from it on; a failed copy surfaces as the IOException
            // mapped to code 3 below.
            File dest = new File(sKeyPfad, "Oeffentlich_KV.pub");
            if (dest.exists())
            {
                dest.delete();
            }

            Quartal systemQuatal = new Quartal(new Date());
            if (systemQuatal.before(QUARTAL_22018))
            {
                File source = new File(sKeyPfad, "Oeffentlich_KV_V05.pub");
                FileCopy.copy(source, dest);
            }
            else
            {
                File source = new File(sKeyPfad, "Oeffentlich_KV_V06.pub");
                FileCopy.copy(source, dest);
            }

            schalter_.setSchluesselpfad("keys");
            String fileName = assistent_.sKVDTFile_.toLowerCase();

            // The lowercased file name is tested, so "X.VIK" and "x.vik" both select the third
            // mode.
            if (fileName.endsWith("vik"))
            {
                schalter_.setArbeitsModus("Abrechnungs_Verschluesselung3");
            }
            else
            {
                schalter_.setArbeitsModus("Abrechnungs_Verschluesselung");
            }

            schalter_.setPaketgroesse(String.valueOf(assistent_.getDateiGroesse()));
            schalter_.setAbrechnungskomprimierung("ja");

            // Order matters: the Arbeitsmodi is built from the Schalter and linked back to it, and
            // it is initialised before the numeric mode chosen above is applied, with the
            // parameters checked last.
            modus_ = new Arbeitsmodi(schalter_);
            schalter_.setArbeitsmodi(modus_);
            modus_.initIntern("schluesselintern.xml", false);
            modus_.setArbeitsmodus(schalter_.getArbeitsModusN());
            schalter_.checkParameters();

            Crypto.initBouncyCastle();
        }
        catch (IOException ex)
        {
            throw new XPMException("Fehler beim Kopieren der Schlüsseldatei: " + ex.getMessage(), 3);
        }
        catch (XKMException ex)
        {
            throw new XPMException(ex.getMessage(), 3);
        }
    }

    @Override
    public void run()
    {
        XPMException except = null;

        try
        {
            File file = new File(assistent_.sKVDTFile_);
            // The lowercased KVDT file name plus ".xkm" is the prefix for all output of this file;
            // for example, "abc.CON" gives "abc.con.xkm".
            String sFileName = file.getName().toLowerCase() + ".xkm";
            File outputDir = new File(assistent_.xkmConfig_.getZielPfad());
            File[] aFiles = outputDir.listFiles();
            // listFiles returns null when the output directory does not exist yet, so the cleanup
            // is skipped; the directory is then created.
            if (aFiles != null)
            {
                for (int i = 0; i < aFiles.length; i++)
                {
                    if (aFiles[i].getName().toLowerCase().startsWith(sFileName))
                    {
                        aFiles[i].delete();
                    }
                }
            }

            if (!outputDir.exists())
            {
                outputDir.mkdirs();
            }
            new File(schalter_.getSystempfad() + "/kryptotemp.V").delete();

            Steuerung steuerung = new Steuerung();
            Protokoll protokoll = new Protokoll(schalter_, modus_);
            // The module's return code is stored in the frame before copying, so it is set even if
            // the copy fails later.
            assistent_.nKMRet_ = steuerung.run(schalter_, modus_, protokoll);

            XKMCopyToFloppy copy = new XKMCopyToFloppy(sZielVerzeichnis_, true, assistent_);
            long nFileLength = 0L;
            aFiles = outputDir.listFiles();

            // Every output file with the prefix is queued for copying, but nFileLength keeps only
            // the length of the last match.
            for (int i = 0; i < aFiles.length; i++)
            {
                if (aFiles[i].getName().toLowerCase().startsWith(sFileName))
                {
                    copy.addFile(aFiles[i].getAbsolutePath());
                    nFileLength = aFiles[i].length();
                }
            }

            // The progress maximum is twice the length in 64 KiB units; for example, 1048576 bytes
            // gives 1048576 * 2 / 65536 = 32.
            PruefEventHandler.progress_.setMaxSize ((int) (nFileLength * 2L / 65536));

            PruefEventHandler.progress_.setText("Kopieren und Vergleichen");
            copy.doIt();

			file = new File(sZielVerzeichnis_ + file.getName());

            // The protocol goes next to the copied file in the target directory, named after the
            // KVDT file plus ".XKM".
            protokoll.setDestination(file.getAbsolutePath() + ".XKM");
            protokoll.create(assistent_.nKMRet_, "Kryptomodul mit Returncode " + assistent_.nKMRet_ + " beendet");
        }
        catch (XPMException ex)
        {
            except = ex;
        }
        catch (XKMException ex)
        {
            // Crypto module errors keep their own code, I/O errors become code 51, and anything
            // else becomes an XPMException without a code.
            except = new XPMException(ex.getMessage(), ex.getCode());
        }
        catch (IOException ex)
        {
            except = new XPMException(ex.getMessage(), 51);
        }
        catch (Throwable ex)
        {
            except = new XPMException(ex.getClass().getName() + ": " + ex.getMessage());
        }
        finally
        {
            assistent_.verschluesselungBeenden(except);
        }
    }

}
