/*
 * Holds the message catalogue for the check of the non-dermatologist documents (ND) as one shared
 * container. The protected constructor runs once, on the first getInstance call, and fills the
 * container in two passes. The first pass adds each check message with its key, a number, a text
 * and three further settings. The second pass pairs XML element and schema type names with German
 * labels. After that the container only hands out what was registered; nothing here changes or
 * removes an entry.
 */
package de.pridatix.xpm.modul.hks;

import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.core.meldung.MeldungContainer;

/**
 * Meldungen-Container im XPM/HKS
 * -- Nicht-Dermatologen --
 */
public final class XPMMeldungenND extends MeldungContainer
{
    /**
     * Stays null until the first getInstance call, so building the catalogue is deferred until a
     * caller needs it.
     */
    protected static XPMMeldungenND instance = null;

    //Konstruktor erzeugen
    protected XPMMeldungenND()
    {
        //Systemmeldungen --------------------------------------------------------------------------------------------
        add(new Meldung("XPM-Start", 0, "Die Prüfung der Datei '%s' wurde am %s um %s gestartet. ", 2, -1, false));
        // Each %s in a text is one slot for a value. This message has three: a date, a time and
        // the error level.
        add(new Meldung("XPM-Ende", 0, "Die Prüfung wurde am %s um %s mit dem Errorlevel %s beendet. ", 2, -1, false));
        // Four slots, one count each for abort errors, errors, warnings and infos, in that order.
        add(new Meldung("XPM-Status", 0, "Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ", 2, -1, false));
        // The four generic entries XPM-Info, XPM-Warnung, XPM-Fehler and XPM-Abbruch carry 0, 1, 2
        // and 3 as their second argument. All other entries reuse these values or -1.
        add(new Meldung("XPM-Info", 0, "Info: %s ", 2, -1, false));
        add(new Meldung("XPM-Warnung", 1, "Warnung: %s ", 2, -1, false));
        add(new Meldung("XPM-Fehler", 2, "Fehler: %s ", 2, -1, false));
        add(new Meldung("XPM-Abbruch", 3, "Abbruchfehler: %s ", 2, -1, false));

        //Grundmeldungen der XML-Prüfung - ohne Zuordnung zu Gruppen ------------------------------------------------------------------------
        add(new Meldung("XML-Warnung", 1, "%s ", 2, 5, false));
        // The three XML entries differ only in the second argument. Their whole text is the single
        // %s slot, and they are the only entries whose fifth argument is 5 rather than -1.
        add(new Meldung("XML-Fehler", 2, "%s ", 2, 5, false));
        add(new Meldung("XML-Abbruch", 3, "%s ", 2, 5, false));

        // Uses two %s slots for the Java version, and the caller must pass the version value for
        // both.
        add(new Meldung("XPM-JAVA-VER", 0, "Der offizielle Support Ihrer Java Version %s wurde seitens Oracle eingestellt. " +
                "Bitte veranlassen Sie daher durch Ihren Systembetreuer eine Aktualisierung auf eine neuere Java Version, " +
                "da ab dem dritten Quartal 2015 die Java Version %s nicht mehr unterstützt wird. ", 2, -1, false));

        //Meldungen eHKS-D/ND
        //Grundinformationen
        add(new Meldung("HKS-H01", 2, "Die Patientennummer ist nicht vorhanden. ", 2, -1, false));
        // The 8-position limit appears only in the message text. The length check itself is done
        // by whichever code reports this key.
        add(new Meldung("HKS-H01F", 2, "Die Patientennummer '%s' darf nur bis 8 Stellen lang sein. ", 2, -1, false));

        // This entry and HKS-H03a share the second argument 2. Only HKS-H03 carries a slot, which
        // holds the birth date.
        add(new Meldung("HKS-H03", 2, "Das Geburtsdatum '%s' des Versicherten muss kleiner gleich dem Untersuchungsdatum sein. ", 2, -1, false));
        add(new Meldung("HKS-H03a", 2, "Das Alter des Versicherten muss mindestens 35 Jahre sein. ", 2, -1, false));

        add(new Meldung("HKS-H04", 2, "Die Kostenträgerbezeichnung '%s' ist ungültig. ", 2, -1, false));

        // HKS-H06 covers the general length and character rule. HKS-H06a covers the narrower rule
        // that only the first position may be a letter.
        add(new Meldung("HKS-H06", 2, "Die Versicherten-Nummer '%s' ist ungültig. Erwartet wird eine bis zu 12 Stellen alphanummerische Zeichenfolge. ", 2, -1, false));
        add(new Meldung("HKS-H06a", 2, "Die Versicherten-Nummer '%s' ist ungültig. " +
                "Nur das 1. Zeichen darf alphanumerisch sein, die restlichen Zeichen müssen Ziffern sein. ", 2, -1, false));

        // The allowed RT values BSNR and LANR are named only in the text. The check against them
        // is not in this container.
        add(new Meldung("HKS-H08", 2, "Ungültige Angabe '%s' im Attribut '/levelone/clinical_document_header/provider/person/id/@RT'. " +
                "Als Inhalt des RT-Attributs sind die Werte 'BSNR' und 'LANR' zulässig. ", 2, -1, false));
        // One of the few HKS-H entries registered with the second argument 1 instead of 2.
        add(new Meldung("HKS-H09", 1, "Das Untersuchungsdatum (service_tmr) ist jünger als das Erstellungsdatum der Datei (origination_dttm).  " +
                "Der Zeitpunkt der Erstellung der Datei darf nicht vor dem Untersuchungsdatum liegen. ", 2, -1, false));

        // Two slots take two conflicting values from the 'Einschreibung wegen' field.
        add(new Meldung("HKS-H10", 2, "Die Angabe '%s' im Feld 'Einschreibung wegen' " +
                "kann nicht gleichzeitig mit der Angabe '%s' erfolgen. ", 2, -1, false));
        add(new Meldung("HKS-H10a", 2, "Eine Angabe im Feld 'Einschreibung wegen' fehlt. ", 2, -1, false));
        // The list of allowed document types in this text must be kept in line with the types the
        // checking code actually accepts.
        add(new Meldung("HKS-H10b", 2, "Ungültige Angabe '%s' zum Dokumententyp im Element 'document_type_cd'. " +
                "Erlaubte Werte: EHKS_D, EHKS_ND, EHKS_D_EV, EHKS_ND_EV. ", 2, -1, false));
        // Two slots: the enrolment value, then the document type it does not fit.
        add(new Meldung("HKS-H10c", 2, "Die Angabe '%s' im Feld 'Einschreibung wegen' " +
                "passt nicht zu dem Dokumententyp '%s'. ", 2, -1, false));

        // HKS-H11, H11a and H11b each compare a different pair of the three IDs: BSNR with the
        // document ID, BSNR with the patient ID, and document ID with patient ID.
        add(new Meldung("HKS-H11", 2, "Die Angabe '%s' im Feld 'BSNR' und die Angabe '%s' im Element 'Dokumenten-ID' (RT-Attribut) müssen gleich sein. ", 2, -1, false));
        add(new Meldung("HKS-H11a", 2, "Die Angabe '%s' im Feld 'BSNR' und die Angabe '%s' im Element 'Patienten-ID' (RT-Attribut) müssen gleich sein. ", 2, -1, false));
        add(new Meldung("HKS-H11b", 2, "Die Angabe '%s' im Element 'Dokumenten-ID' (RT-Attribut) und die Angabe '%s' im Element 'Patienten-ID' (RT-Attribut) müssen gleich sein. ", 2, -1, false));

        // The slot takes the name of the date field being compared with the signature date.
        add(new Meldung("HKS-H21", 1, "Das Datum im Feld '%s' muss nach dem Unterschriftsdatum liegen. ", 2, -1, false));

        //Allgemeines
        add(new Meldung("HKS-ABS", 2, "Der Abschnittsname '%s' ist ungültig. ", 2, -1, false));
        // No slot. The text states that at least one of the two age sources is required.
        add(new Meldung("HKS-AGE", 2, "Entweder das Geburtsdatum im Element 'birth_dttm' oder das Alter muss angegeben werden. ", 2, -1, false));
        // Registered with -1 as the second argument, a value none of the four generic XPM level
        // entries use.
        add(new Meldung("HKS-ANB", -1,
                "Der System-Anbieter mit der KBV-Prüfnummer '%s' ist nicht in der Anbieter-Stammdatei. ", 2, -1, false));
        // The slots are filled in text order: the field name first, then the unit found.
        add(new Meldung("HKS-EINH", 2, "Im Feld '%s' wurde die falsche Einheit '%s' angegeben. ", 2, -1, false));
        add(new Meldung("HKS-FEHL", 2, "Die Angabe zum Feld '%s' fehlt. ", 2, -1, false));
        add(new Meldung("HKS-FELD", 2, "Das Feld '%s' ist in diesem Abschnitt nicht zulässig. ", 2, -1, false));
        // The value comes first and the field name second. This is the reverse of HKS-EINH, so
        // callers must order their arguments to match each key.
        add(new Meldung("HKS-FRMT", 2, "Die Angabe '%s' im Feld '%s' hat falsches Format. ", 2, -1, false));
        // Value first, then field name, as in HKS-FRMT.
        add(new Meldung("HKS-FRMT2", 2, "Die Angabe '%s' im Feld '%s' hat falsches Dezimaltrennzeichen. Nur Kommas sind erlaubt. ", 2, -1, false));
        // Missing from the master file only gives the second argument 1. A wrong IK length in
        // HKS-IK2 gives 2.
        add(new Meldung("HKS-IK", 1, "Das Krankenkassen-IK '%s' ist nicht in der Stammdatei. ", 2, -1, false));
        // Unlike HKS-IK and HKS-IKQ, this entry uses the second argument 2.
        add(new Meldung("HKS-IK2", 2, "Das Krankenhaus-IK '%s' muss 9-stellig sein. ", 2, -1, false));
        // Uses the same second argument 1 as HKS-IK.
        add(new Meldung("HKS-IKQ", 1, "Das Krankenkassen-IK '%s' ist für dieses Abrechnungsquartal ungültig. ", 2, -1, false));
        // Three slots: the file name checked, the extension used in the pattern, and the expected
        // tail after the BSNR part.
        add(new Meldung("HKS-KONV", 2, "Die Datei '%s' entspricht nicht der Dateinamenskonvention gemäß " +
                "'AAAAAAAAA_BBBBBBBB_JJJJMMTT.%s' " +
                "mit AAAAAAAAA: BSNR 9-stellig (Ort der Erstellung), BBBBBBBB: Patienten-ID und JJJJMMTT: Datum (origination_dttm). " +
                "Erwartet wird folgender Dateiname: 'AAAAAAAAA_%s'. ", 2, -1, false));
        // The value comes first and the field name second, and the text fixes the length at 9.
        add(new Meldung("HKS-LEN", 2,
                "Die Angabe '%s' im Feld '%s' muss 9-stellig sein. ", 2, -1, false));
        // Three slots: the value, the field, and the required count of decimal places.
        add(new Meldung("HKS-NKST", 2, "Fehlerhafte Angabe '%s' im Feld '%s'. Der Wert muss genau '%s' Nachkommastelle(n) enthalten. ", 2, -1, false));
        // The slot takes the parameter name that has no value.
        add(new Meldung("HKS-PAR", 2, "Zu dem Parameter '%s' wurde im Datensatz kein Wert angegeben. ", 2, -1, false));
        // HKS-PAR2, PAR3 and PAR4 describe nesting rules for Beobachtung elements. PAR3 and PAR4
        // name both the outer and the inner parameter.
        add(new Meldung("HKS-PAR2", 2, "Zwei verschachtelte Beobachtung-Elemente sind bei dem Parameter '%s' nicht erlaubt. ", 2, -1, false));
        add(new Meldung("HKS-PAR3", 2, "Bei dem Beobachtung-Element mit dem Parameter '%s' ist ein verschachteltes " +
                "Beobachtung-Element mit dem Parameter '%s' nicht erlaubt. ", 2, -1, false));
        // The inner parameter comes first and the required outer parameter second.
        add(new Meldung("HKS-PAR4", 2, "Das verschachtelte Beobachtung-Element mit dem Parameter '%s' darf nur innerhalb von " +
                "Beobachtung-Element mit dem Parameter '%s' angegeben werden. ", 2, -1, false));
        // Like HKS-ANB, this entry uses -1 as the second argument. The slots are the given VKNR,
        // then the expected one.
        add(new Meldung("HKS-VKNR", -1, "Die angegebene Abrechnungs-VKNR '%s' entspricht " +
                "nicht der erwarteten VKNR '%s' aus der Kostenträgerstammdatei. ", 2, -1, false));

        // The slot takes only the field name. The conflicting values are not passed.
        add(new Meldung("HKS-WDSP", 2, "Im Feld '%s' wurden widersprüchliche Angaben gemacht. ", 2, -1, false));
        // The third slot takes the allowed range as preformatted text, for example a list or
        // interval built by the caller.
        add(new Meldung("HKS-WERT", 2, "Im Feld '%s' liegt die Angabe '%s' nicht im erlaubten Wertebereich: %s. ", 2, -1, false));
        // The format text spells out up to three digits before an optional comma and one optional
        // digit after it.
        add(new Meldung("HKS-WERT2", 2, "Im Feld '%s' entspricht die Angabe '%s' nicht dem erlaubten Format [n][n]n[,][n] mit n=numerisch und []=optional. ",
                2, -1, false));
        // The slot takes the field whose observations are nested three deep.
        add(new Meldung("HKS-XMLB", 2, "Dreifach verschachtelte Beobachtungen-Elemente sind nicht erlaubt. " +
                "Bitte überprüfen Sie die Angaben im Feld '%s'. ", 2, -1, false));
        // The slots are the schema name found in the document first, then the one from the
        // configuration.
        add(new Meldung("HKS-XMLS", 2, "Der Name der XML-Schemadatei '%s' im Dokument entspricht nicht " +
                "dem Namen der XML-Schemadatei aus der Konfigurationsdatei '%s'. ", 2, -1, false));
        // HKS-ZEIT and HKS-ZEITw share the same text and differ only in the second argument, 2
        // versus 1. Callers choose the key to pick between them.
        add(new Meldung("HKS-ZEIT", 2, "Das %s liegt in der Zukunft. ", 2, -1, false));
        // The same text as HKS-ZEIT, registered with 1 instead of 2.
        add(new Meldung("HKS-ZEITw", 1, "Das %s liegt in der Zukunft. ", 2, -1, false));
        // The slot takes the required folder name.
        add(new Meldung("HKS-ZIP", 1, "Gepackte Dokumentationen müssen im Ordner '%s' abgelegt werden. ", 2, -1, false));
        // HKS-ZUL checks a value against the current section. HKS-ZUL3 has the same slots without
        // the section wording.
        add(new Meldung("HKS-ZUL", 2, "Der Wert '%s' im Feld '%s' ist in diesem Abschnitt nicht zulässig. ", 2, -1, false));
        // Three slots: the condition field, the required value, then the dependent field that may
        // be filled only under that condition.
        add(new Meldung("HKS-ZUL2", 2, "Nur wenn im Feld '%s' die Angabe '%s' erfolgte, " +
                "darf im Feld '%s' eine Angabe gemacht werden. ", 2, -1, false));
        // The reverse of HKS-ZUL2. Here the condition forbids any entry in the third field.
        add(new Meldung("HKS-ZUL2A", 2, "Wenn im Feld '%s' die Angabe '%s' erfolgte, " +
                "darf im Feld '%s' keine Angabe gemacht werden. ", 2, -1, false));
        // The value comes first and the field name second.
        add(new Meldung("HKS-ZUL3", 2, "Der Wert '%s' im Feld '%s' ist nicht zulässig. ", 2, -1, false));
        // Four slots, the most of any entry here: the condition field and value, then the
        // dependent field and its required value.
        add(new Meldung("HKS-ZUL4", 2, "Wenn im Feld '%s' die Angabe '%s' erfolgte, " +
                "muss im Feld '%s' die Angabe '%s' gemacht werden. ", 2, -1, false));

        // The only entry with a DMP key. It uses no slots and carries the archive name requirement
        // fixed in its text.
        add(new Meldung("DMP-080", 2, "Das Zip-Archiv muss auf 2014.zip enden. ", 2, -1, false));

        // The two-string overload of add registers name-to-label pairs rather than messages. For
        // example, birth_dttm is paired with Geburtsdatum.
        add("birth_dttm","Geburtsdatum");
        add("paragraph","Abschnitte: ohne Name, Verdachtsdiagnose, Gesundheitsuntersuchung");
        add("GesetzlicheKrankenversicherung","Gesetzliche Krankenversicherung");
        add("section","Abschnitt");
        add("origination_dttm","Datum der Erstellung");
        add("provider","Ersteller-Informationen");
        add("person","Angaben zum Ersteller bzw. Angaben zum Patienten");
        add("patient","Patient-Informationen");
        add("Kostentraegerbezeichnung","Name des Kostenträgers");
        add("sciphox-ssu","sciphox-SSU: insurance (Krankenversicherung)");
        add("Kostentraegerkennung","Kostentraegerkennung");
        add("id","Dokument-ID bzw. Betriebsstättennummer/lebenslange Arztnummer bzw. Patientennummer (EDV)");
        add("service_tmr","Untersuchungsdatum");
        add("caption_cd","Abschnitt Überschrift");
        add("dateTime","Datumsangabe");
        add("gYearMonth","Jahr-Monat");
        add("float","Flie\u00c3\u009fkommazahl");
    }

    //----------------------------------------------------------------------------------------------------------------

    public static XPMMeldungenND getInstance()
    {
        // The instance is created lazily on the first call, and later calls return the same
        // object. As a result, the constructor's table is built only once per run of the class.
        if (instance == null)
            instance = new XPMMeldungenND();
        return instance;
    }
}
