/*
 * Creates a user's public/private key pair and records it as two user work modes in the internal
 * work-mode XML file, either from the command line or when called by the GUI dialog. main reads
 * the options with parseKommandozeile. It then checks that -b is present and made of allowed
 * characters, and calls start. start parses the configuration first and then calls
 * createDefaultSchluessel with the system and key directories. createDefaultSchluessel loads
 * schluesselintern.xml when it gets no work modes and stops if a user mode already exists.
 * Otherwise it calls Crypto.generateKeys, and when that returns 0 it inserts the two new entries
 * and saves the file. The exit code is 0 on success, 1 for argument or configuration errors, 3 for
 * a bad option, or the code carried by an XKMException.
 */
package de.pridatix.xkm.benutzerschluessel;

import de.pridatix.xkm.Schalter;
import de.pridatix.xkm.XKMException;
import de.pridatix.xkm.arbeitsmodus.Arbeitsmodi;
import de.pridatix.xkm.arbeitsmodus.InternerArbeitsmodus;
import de.pridatix.xkm.krypto.Crypto;
import de.pridatix.xkm.krypto.KryptTyp;
import de.pridatix.xkm.protokoll.Protokoll;
import de.pridatix.xkm.utils.Tool;
import de.pridatix.xkm.xml.XMLInterneArbeitsmodi;

import gnu.getopt.Getopt;

import java.io.File;

import javax.swing.JDialog;

/**
 *  Erzeugung von benutzerspezifischen Schluesseln
 */
public class XKMBenutzerschluessel {

    /*************************************************************************
     *  Inner Class fuer die Uebernahme der Parameter von der Kommandozeile
     *************************************************************************/
    private class Kommandozeile {
        /**
         * Configuration file from -c; when it stays null, start uses "Konfig/config.xml".
         */
        String m_sConfig;
        /**
         * System directory from -z; the constructor leaves it null, and start then falls back to
         * m_Schalter.getSystemPfadXML().
         */
        String m_sSystem;
        /**
         * User ID from -b; main refuses to run when it is still null after parsing.
         */
        String m_sBenutzerkennung;
        boolean m_bDebug;

        /**
         * Only config, ID and debug flag are passed here; the system path is set later, and only
         * by -z.
         */
        Kommandozeile(String sConfig, String sKennung, boolean bDebug) {
            m_sConfig = sConfig;
            m_sBenutzerkennung = sKennung;
            m_bDebug = bDebug;
        }
    }

    /**
     * Makes monitor delete an old log only on its first call for this instance, so later calls add
     * to the same run's log.
     */
    private boolean m_bFirstcall = true;
    /**
     * Set by start from the -d flag; monitor writes nothing while it is false.
     */
    private boolean m_bDebug = false;
    /**
     * Supplies the configuration parsing in start and the system and key paths read from it.
     */
    private Schalter m_Schalter;

    /*************************************************************************
     *  Konstruktor mit Uebernahme der Schalter
     *************************************************************************/
    public XKMBenutzerschluessel(Schalter schalter) {
        m_Schalter = schalter;
    }

    /*************************************************************************
     *  Neue Default-Schluessel generieren
     *  Ist eine Benutzerkennung anzugeben
     *************************************************************************/
    public void createDefaultSchluessel
                       (JDialog jDialog,
                        XMLInterneArbeitsmodi xia, 
                        String sBenutzerkennung, 
                        String sSystemverzeichnis,
                        String sSchluesselverzeichnis) {
        // Used only when no work modes are passed in; for example, the directory "sys" gives
        // "sys/schluesselintern.xml".
        String sSystemdatei = sSystemverzeichnis + "/"
                                     + "schluesselintern.xml";

        // start always passes null here, so the file is read; the dialog passes the instance it
        // was started with.
        if (xia == null) {
            /*****************************************************************
             *  Interne Arbeitsmodi nicht uebergeben,
             *  daher aus der Systemdatei laden
             *****************************************************************/
            xia = new XMLInterneArbeitsmodi();
            try {
                xia.load(sSystemdatei);
            }
            catch (XKMException e) {
                // The first argument is true exactly when no dialog is given. Without readable
                // work modes there is nothing to check or extend, so the method returns without
                // generating keys.
                Tool.message(jDialog == null,jDialog,
                      "Fehler beim \u00d6ffnen oder Parsen der XML-Datei f"
                             + "\u00fc" + "r interne Arbeitsmodi");
                                 /* nicht behandelbare Fehlerbedingung */
                return;
            }
        }

        // Generation runs only while no user mode exists, so at most one user key pair is
        // recorded; a second call for another ID only reports that keys exist.
        if (xia.enthaeltBenutzermodus() == false) {

            /*****************************************************************
             *  Noch keine Benutzerschluessel in den
             *  internen Arbeitsmodi vorhanden
             *****************************************************************/
            String sSchluesselVerschluesselung =
                sBenutzerkennung + "_oeffentlicher_Schluessel.key";
            // The key file names are derived from the user ID, e.g. "abc" gives
            // "abc_oeffentlicher_Schluessel.key" and
            // "abc_privater_Schluessel.NICHT_weitergeben.key". This is why callers check the ID
            // with Tool.pruefeDateinamen first.
            String sSchluesselEntschluesselung =
                sBenutzerkennung + "_privater_Schluessel.NICHT_weitergeben.key";

            /*****************************************************************
             *  Generierung
             *****************************************************************/
            Tool.message(jDialog == null, null,
                       "Generiere Schl" + "\u00fc" + "ssel");

            // Receives the key directory, the keys subdirectory of the system directory and both
            // file names; any return value other than 0 counts as failure.
            int rc = new Crypto().generateKeys(sSchluesselverzeichnis, 
                                                     sSystemverzeichnis + "/keys",
                                                     sSchluesselVerschluesselung,
                                                     sSchluesselEntschluesselung);
            // On failure no entries are added, so the work modes still contain no user mode and a
            // later call tries generation again.
            if (rc != 0)
                /*********************************************************************
                 *  Fehlerbedingung
                 *  Es werden KEINE neuen Arbeitsmodi gesichert 
                 *********************************************************************/
                Tool.message(jDialog == null, jDialog,
                                "Fehler bei der Genererierung"
                                + " der neuen Schl" + "\u00fc" + "ssel. Crypto-RC: " + rc);
            else {
                // Decryption entry: number 2, and its nPartnerIndex 1 points to the encryption
                // entry built below, which points back with partner 2. It uses the system path
                // flag and the suffix "XKM".
                InternerArbeitsmodus ia = new InternerArbeitsmodus();
                ia.nLfdNr = 2;
                ia.nPartnerIndex = 1;
                ia.nTyp = KryptTyp.Entschluesselung;
                ia.sName = "Entschluesselung";
                ia.sSchluessel = sSchluesselEntschluesselung;
                ia.sSuffix = "XKM";
                ia.bSystempfad = true;
                ia.bBenutzermodus = true;
                // add(0, ...) puts the entry in front of all existing entries.
                xia.m_xmlProperties.add(0,ia);

                // Encryption entry, with the public key, no suffix and no system path flag. It is
                // also inserted at index 0 after the decryption entry, so the list starts with
                // number 1, then number 2.
                ia = new InternerArbeitsmodus();
                ia.nLfdNr = 1;
                ia.nPartnerIndex = 2;
                ia.nTyp = KryptTyp.Verschluesselung;
                ia.sName = "Verschluesselung";
                ia.sSchluessel = sSchluesselVerschluesselung;
                ia.sSuffix = null;
                ia.bSystempfad = false;
                ia.bBenutzermodus = true;
                // Both entries are in the list before save is called, so the file is written once
                // with the complete pair.
                xia.m_xmlProperties.add(0,ia);
                // A failed save is only reported; the method returns normally either way.
                if (xia.save() == false)
                    Tool.message(jDialog == null, jDialog,
                                    "Fehler beim Sichern der neuen Arbeitsmodi");
                
            }
        }
        else
            Tool.message(jDialog == null, jDialog,
                              "Allgemeine Schl" + "\u00fc" + "ssel bereits vorhanden"
                              + ". Keine Verarbeitung");

    } // createDefaultSchluessel

    /*************************************************************************
     *  Monitor
     *************************************************************************/
    private void monitor(String sFunktion, String sMeldung) {
        // Relative name, so the log is written in the current working directory.
        String sMonitorFile = "xkminstall.log";
        if (m_bDebug == true) {
            // Only the first call with debugging on deletes the old log; every call appends its
            // line through Tool.simpleProtocol.
            if (m_bFirstcall == true) {
                /***********************************************************
                 *  Beim ersten Aufruf wird gegebenenfalls ein
                 *  vorhandenes Monitorfile geloescht
                 ***********************************************************/
                new File(sMonitorFile).delete();
                m_bFirstcall = false;
            }
            // Each entry has the form "function: message", e.g. "main: Kommandozeile ausgewertet".
            Tool.simpleProtocol(sMonitorFile,sFunktion + ": " + sMeldung);
        }
    }

    /*************************************************************************
     *  Aufrufdokumentation
     *************************************************************************/
    private void usage(String prog) {
        // Every line goes out with the no-dialog flag set, since usage is only called from the
        // command-line path.
        Tool.message(true,null,"Aufruf:   " + prog + " [Optionen]");
        Tool.message(true,null,"");
        Tool.message(true,null,"      -c        Name der Konfigurationsdatei");
        Tool.message(true,null,"      -z        Alternativer Systempfad");
        Tool.message(true,null,"      -b        Benutzerkennung");
    }

    /*************************************************************************
     *  Auswertung der Kommandozeile
     *  Setzt entsprechende Flags und liefert null
     *  im Fehlerfall oder --help, sonst nicht-null
     *************************************************************************/
    private Kommandozeile parseKommandozeile (String prog, String[] args)
                                                   throws XKMException{

        /***********************************************************************
         *  Auswertung der Kommandozeile
         ***********************************************************************/
        int opt=0;
            /*********************************************************
             *  Default-Daten setzen
             *********************************************************/
        Kommandozeile kommandozeile = new Kommandozeile(null,null,false);
        // In the Getopt option string, c, b and z take an argument, while h and d are plain flags.
        // The leading ':' makes a missing argument be reported as ':' instead of '?'.
        Getopt g = new Getopt(prog,args,":hc:b:z:d");
        // Turns off Getopt's own error output, so the default case below prints the only message.
        g.setOpterr(false);

        while((opt = g.getopt()) != -1) {
            // Unknown options ('?') and options missing their argument (':') both fall into the
            // default case. If an option is repeated, the last value wins.
            switch (opt) {

                /*********************************************************
                 *  Benutzerkennung
                 *********************************************************/
                case 'b':
                kommandozeile.m_sBenutzerkennung = g.getOptarg();
                break;

                /*********************************************************
                 *  Name der Konfigurationsdatei
                 *********************************************************/
                case 'c':
                kommandozeile.m_sConfig = g.getOptarg();
                break;
                
                /*********************************************************
                 *  Debugflag fuer Monitormeldungen
                 *********************************************************/
                case 'd':
                kommandozeile.m_bDebug = true;
                break;

                /*********************************************************
                 *  Anzeige Hilfetext (Schalter)
                 *********************************************************/
                case 'h':
                // -h prints the usage text and ends the process with code 0; the return after exit
                // is never reached.
                usage(prog);
                System.exit(0);
                return null;

                /*********************************************************
                 *  Systempfad
                 *********************************************************/
                case 'z':
                kommandozeile.m_sSystem = g.getOptarg();
                break;

                /*********************************************************
                 *  Unzulässige oder falsch verwendete Option
                 *********************************************************/
                default:
                // getOptopt gives the offending option character, so "-x" or "-c" without a file
                // name is shown as "-x" or "-c".
                Tool.message(true,null, "\nFehlerhafte Kommandozeile: "
                                  + "Unbekannte oder falsch verwendete Option "
                                 + "\"" + "-" + (char) g.getOptopt() + "\"" + "\n");
                usage(prog);
                // Exit code 3 separates a malformed command line from the code 1 that main uses
                // for other argument errors.
                System.exit(3);
                return null;
            }
        }
        // Options that were not given keep the defaults from the constructor (null, or false for
        // debug).
        return kommandozeile;
    }


    /*************************************************************************
     * Ausführung
     *************************************************************************/
     public int start(String sConfig,
                      String sSystem,
                      String sKennung,
                      boolean bDebug) {
        // Stored before anything else, so monitor calls made from here on honour the -d flag.
        m_bDebug = bDebug;
        // The configuration must be parsed before the two path getters are read, because both are
        // taken from it.
        try {
            /*****************************************************************
             *  Konfigurationsdatei parsen und pruefen
             *****************************************************************/
            m_Schalter.parseKonfigurationsXML
                (sConfig==null ? "Konfig/config.xml" : sConfig);

            /*****************************************************************
             *  Default-Schluessel setzen
             *  Interne Arbeitsmodi muessen NICHT geladen werden
             *****************************************************************/
            createDefaultSchluessel(null,
                                    null,
                                    sKennung,
                                    sSystem == null ? m_Schalter.getSystemPfadXML() : sSystem,
                                    m_Schalter.getSchluesselpfadXML());
        } catch (XKMException e) {
            // Only an XKMException leads to return code 1. createDefaultSchluessel reports its own
            // problems as messages and returns normally, so start then returns 0.
            Tool.message(true,null,
                  "XKMBenutzerschl" +"\u00fc" +"ssel wegen Fehler beendet: "
                  + e.getMessage());
            return 1;
        }
        return 0;
    }
    /*************************************************************************
     * Programmstart
     *************************************************************************/
    public static void main(String[] args) {

        // Starts at 0; each check below runs only while it is still 0, and the value becomes the
        // process exit code.
        int nRetCode=0;
        // This Schalter and its Arbeitsmodi are linked to each other and used below only to write
        // the Protokoll when an XKMException occurs.
        Schalter schalter = new Schalter();
        Arbeitsmodi arbeitsmodi = new Arbeitsmodi(schalter);
        schalter.setArbeitsmodi(arbeitsmodi);

        // The worker gets its own new Schalter, which start fills from the configuration file.
        XKMBenutzerschluessel xkmbs = new XKMBenutzerschluessel(new Schalter());
        Tool.message(true,null, "Start XKMBenutzerschl"
                     + "\u00fc" + "ssel");

        if (args != null) {
            try {
                
                /*************************************************************
                 *  Parameter einlesen
                 *************************************************************/
                Kommandozeile kommandozeile = xkmbs.parseKommandozeile("XKMBenutzerschl"
                                 + "\u00fc" + "ssel", args);

                // parseKommandozeile itself exits the process for -h and bad options.
                if (kommandozeile == null)
                    nRetCode = 1;

                // -b is mandatory because the user ID becomes part of the key file names.
                if (kommandozeile.m_sBenutzerkennung == null) {
                    nRetCode = 1;
                    Tool.message(true,null,
                        "Parameter -b (=Benutzerkennung) muss gesetzt werden"
                        + "\n");
                    xkmbs.usage("XKMBenutzerkennung");
                }
                
                if (nRetCode == 0) {
                    // Returns -1 when every character is allowed; otherwise the index is used to
                    // show the first rejected character.
                    int index = Tool.pruefeDateinamen(kommandozeile.m_sBenutzerkennung);
                    if (index != -1) {
                                                        /*************************************
                                                         *  Unzulaessiges Zeichen erkannt
                                                         *************************************/
                        nRetCode = 1;
                        Tool.message(true,null,
                          "Benutzerkennung enth" + "\u00e4" + "lt ung" +"\u00fc" +"ltiges Zeichen:'"
                          + kommandozeile.m_sBenutzerkennung.charAt(index) + "'" + "\n");
                     }
                }

                // Reached only when all argument checks have passed.
                if (nRetCode == 0) {
         
                    xkmbs.monitor("main","Kommandozeile ausgewertet");

                    // start's result (0 or 1) becomes the exit code.
                    nRetCode = xkmbs.start(kommandozeile.m_sConfig,
                                           kommandozeile.m_sSystem,
                                           kommandozeile.m_sBenutzerkennung,
                                           kommandozeile.m_bDebug);
                }

            } catch (XKMException e) {
                // The exit code is taken from the exception. The Protokoll records the message and
                // the code before the message is also printed.
                nRetCode = e.getCode();
                Protokoll protokoll = new Protokoll(schalter,arbeitsmodi);
                protokoll.setException(e.getMessage());
                protokoll.create(nRetCode, "Benutzerkennung mit Fehler "
                                                 + nRetCode + " beendet"
                                                 + "\n" + e.getMessage());

                Tool.message(true, null, "Fehlercode: " + nRetCode
                                                 + ". " + e.getMessage());
            }
        }
        else {nRetCode=1;
            xkmbs.usage("XKMBenutzerkennung");
        }

        // Always ends the JVM with the collected code, including after a successful run.
        System.exit(nRetCode);

    }
}
