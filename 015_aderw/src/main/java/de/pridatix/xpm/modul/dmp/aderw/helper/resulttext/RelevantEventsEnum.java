/*
 * Two relevant events for the result text, each constant carrying a fixed German display label
 * that getLable returns through the ResultTextEntries interface.
 */
package de.pridatix.xpm.modul.dmp.aderw.helper.resulttext;

/**
 * Dieses Enum enthält die relevanten Ereignisse für den Ergebnistext.
 */
public enum RelevantEventsEnum implements ResultTextEntries {

    MANIFESTER_DIABETES_MELLITUS_TYP_2("Manifester Diabetes mellitus Typ 2"),
    BEENDIGUNG_DER_DMP_TEILNAHME("Beendigung der DMP-Teilnahme");

    public final String lable;

    RelevantEventsEnum(String lable) {
        this.lable = lable;
    }

    @Override
    public String getLable() {
        return lable;
    }
}
