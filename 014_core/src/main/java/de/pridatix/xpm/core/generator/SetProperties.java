package de.pridatix.xpm.core.generator;

import de.pridatix.xpm.core.generator.handler.ProfileHandler;
import de.pridatix.xpm.core.io.AusgabeLog;
import de.pridatix.xpm.core.parser.XMLParser;

import java.io.File;
import java.util.Locale;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 *  Ermittelt die Projektversion (= letzter Teil des Packagenamens), setzt diese
 *  als System-Property XPM_PROJEKT_VERSION und legt eine gleichnamige
 *  leere Datei an, falls sie noch nicht existiert.
 */

class SetProperties {

    private static final String      cID      = "XPM_PROJEKT_VERSION";

    private static final Logger logger_ = LogManager.getLogger(SetProperties.class);

    public static void main(String[] args) {
        try {
            // The logger has to be initialised before the parser runs, since errors are only
            // reported via the log.
            AusgabeLog.initLogger(false);
            // Default-Locale fuer Anwendung auf Deutsch setzen
            Locale.setDefault(new Locale("de", "DE"));
            ProfileHandler handler = new ProfileHandler(null, null);
            XMLParser parser = new XMLParser(handler);
            // A missing argument throws ArrayIndexOutOfBoundsException, which ends up in the catch
            // block with the usage note.
            parser.doParse(args[0]);
            // Versionsangabe ohne vorhergehende Domaene
            String sVersion = handler.getPackageName();
            // Without a dot the whole package name is used, for example "de.pridatix.v2" gives "v2".
            sVersion = sVersion.substring(sVersion.lastIndexOf('.') + 1);
            // Versionsummer als System-Property
            System.setProperty(cID, sVersion);
            // The file is created relative to the working directory.
            File file = new File(sVersion);
            if (!file.exists())
                file.createNewFile();
        } catch (Exception ex) {
            // All failures are only logged, so the program still ends normally and no exit code
            // signals the error.
            logger_.error("Beim Ermitteln der Projektversion bzw. beim Setzen der Umgebungsvariable " + cID
                          + " ist ein Fehler aufgetreten:\n" + ex.getMessage());
            logger_.info("Aufruf:  SetProperties <Projekt-Datei>\n");
        }
    }

}   // SetProperties
