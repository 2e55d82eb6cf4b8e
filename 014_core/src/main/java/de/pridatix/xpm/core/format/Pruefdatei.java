package de.pridatix.xpm.core.format;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Parameter für die Prüfdatei, um die Verarbeitung der Datei
 * zu steuern. Enthält die Informationen über den Aufbau der ausgelesenen
 * Eingabedaten. Eine Datei hat eines der Formate (c***_FORMAT)
 */
public class Pruefdatei {

    private static final Logger logger_ = LogManager.getLogger(Pruefdatei.class);

    /**
     * Die Pruefdatei soll aus der XML-Datei gefuellt werden.
     */
    public static final int cXML_FORMAT = 0;

    /**
     * Die Pruefdatei soll aus der XDT-Datei gefuellt werden.
     */
    public static final int cXDT_FORMAT = 1;

    /**
     * Die Pruefdatei soll aus einer Datei mit festen Feldbreiten gefuellt werden.
     */
    public static final int cFIX_FORMAT = 2;

    /**
     * Die Pruefdatei soll aus der CSV-Datei gefuellt werden.
     */
    public static final int cCSV_FORMAT = 3;

    /**
     * Die Pruefdatei soll aus der LDK-XDT-Datei gefuellt werden.
     */
    public static final int cXDTLDK_FORMAT = 4;

    /**
     * @see Pruefdatei#cXML_FORMAT
     * @see Pruefdatei#cXDT_FORMAT
     * @see Pruefdatei#cFIX_FORMAT
     * @see Pruefdatei#cCSV_FORMAT
     * @see Pruefdatei#cXDTLDK_FORMAT
     */
    private int nFormat_;

    /**
     * Es enthaelt das Trennzeichen fuer Eingabedateien
     */
    private char trennZeichen_;

    /**
     * Die Zeilenkennung der Daten in der Eingabedatei.
     */
    private String sZeilenKennung_;

    /**
     * Das Schema der Datendatei.
     */
    private String sSchema_;

    /**
     * Der Name der Datendatei.
     */
    private String sDatendatei_;

    /**
     * Der Konstruktor setzt das Format XML.
     */
    public Pruefdatei() {
        nFormat_ = cXML_FORMAT;
    }

    /**
     * Der Konstruktor setzt Format, Schema und Datendatei.
     * 
     */
    public Pruefdatei(int nFormat, String sSchema, String sDatendatei) {
        // Unlike setFormat(int), the format value is stored without a range check.
        nFormat_ = nFormat;
        sSchema_ = sSchema;
        sDatendatei_ = sDatendatei;
    }

    /**
     * Liefert das Datenformat fuer die Eingabedatei.
     * 
     * @return Datenformat
     * @see Pruefdatei#setFormat(int)
     * @see Pruefdatei#setFormat(String)
     */
    public int getFormat() {
        return nFormat_;
    }

    /**
     * Setzt das Datenformat der Dateien fuer das Einlesen.
     * 
     * @param nFormat Dateiformat fuer die Eingabedatei bzw. die Ausgabedateien
     * @see Pruefdatei#getFormat()
     * @see Pruefdatei#setFormat(String)
     */
    public void setFormat(int nFormat) {
        // Unknown values are only logged, and the previous format is kept.
        switch (nFormat) {
            case cXML_FORMAT:
            case cXDT_FORMAT:
            case cFIX_FORMAT:
            case cCSV_FORMAT:
            case cXDTLDK_FORMAT:
                nFormat_ = nFormat;
                break;
            default:
                logger_.error("Falsches Format der Pruefdatei!");
                break;
        }
    }

    /**
     * Setzt als Datenformat eine der Möglichkeiten: XML, XDT, LDKXDT, FIX, CSV.
     * 
     * @param sFormat Datenformat der Eingabedatei bzw. Ausgabedatei
     * @see Pruefdatei#getFormat()
     * @see Pruefdatei#setFormat(int)
     */
    public void setFormat(String sFormat) {
        // Case and surrounding blanks are ignored, e.g. " ldkxdt" selects cXDTLDK_FORMAT. A null
        // argument throws, and unknown names keep the previous format.
        sFormat = sFormat.toUpperCase().trim();
        if (sFormat.equals("XML"))
            nFormat_ = cXML_FORMAT;
        else if (sFormat.equals("XDT"))
            nFormat_ = cXDT_FORMAT;
        else if (sFormat.equals("LDKXDT"))
            nFormat_ = cXDTLDK_FORMAT;
        else if (sFormat.equals("FIX"))
            nFormat_ = cFIX_FORMAT;
        else if (sFormat.equals("CSV"))
            nFormat_ = cCSV_FORMAT;
        else
            logger_.error("Falsches Format der Pruefdatei!");
    }

    /**
     * Liefert das Trennzeichen der Eingabedatei
     * @return char Trennzeichen
     */
    public char getTrennZeichen() {
        return trennZeichen_;
    }

    /**
     * Setzt das Trennzeichen fuer Eingabedateien entsprechend dem Format der
     * Daten
     * 
     * @param trennZeichen char Trennzeichen
     */
    public void setTrennZeichen(char trennZeichen) {
        trennZeichen_ = trennZeichen;
    }

    /**
     * Setzt das Trennzeichen der Eingabedatei; nur das erste Zeichen wird verwendet.
     * 
     * @param trennZeichen Trennzeichen
     */
    public void setTrennZeichen(String trennZeichen) {
        // null leaves the separator unchanged, while an empty string makes charAt(0) throw. Longer
        // strings keep only the first character, e.g. ";," gives ';'.
        if (null != trennZeichen) {
            if (trennZeichen.length() > 1) {
                logger_.warn("Trennzeichen groesser als 1 Zeichen sind nicht zulaessig!");
                logger_.warn("Es wird nur das erste Zeichen beruecksichtigt!");
            }
            trennZeichen_ = trennZeichen.charAt(0);
        }
    }

    /**
     * Die Methode setzt die Zeilenkennung.
     * 
     * @param kennung Kennung fuer die Daten in der Eingabedatei
     */
    public void setZeilenKennung(String kennung) {
        sZeilenKennung_ = kennung;
    }

    /**
     * Liefert die Zeilenkennung.
     * 
     * @return Zeilenkennung fuer die Daten in der Eingabedatei
     */
    public String getZeilenKennung() {
        return sZeilenKennung_;
    }

    /**
     * liefert das Schema fuer die Dateien.
     * 
     * @return Name des Schema
     */
    public String getSchema() {
        return sSchema_;
    }

    /**
     * Setzt das Schema fuer die Dateien.
     * 
     * @param sSchema Name des Schema
     */
    public void setSchema(String sSchema) {
        sSchema_ = sSchema;
    }

    /**
     * Liefert den Namen der Datendatei.
     * 
     * @return Name der Datendatei
     */
    public String getDatendatei() {
        return sDatendatei_;
    }

    /**
     * Setzt die Datendatei.
     * 
     * @param sDatendatei Name der Datendatei
     */
    public void setDatendatei(String sDatendatei) {
        sDatendatei_ = sDatendatei;
    }

}
