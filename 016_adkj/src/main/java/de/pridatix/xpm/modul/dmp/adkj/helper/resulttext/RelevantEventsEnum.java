package de.pridatix.xpm.modul.dmp.adkj.helper.resulttext;

/**
 * Dieses Enum enthält die relevanten Ereignisse für den Ergebnistext.
 */
public enum RelevantEventsEnum implements ResultTextEntries {

    /**
     * The label is the entry's display text, and getLable() returns it unchanged.
     */
    BEENDIGUNG_DER_DMP_TEILNAHME("Beendigung der DMP-Teilnahme");

    private final String lable;

    RelevantEventsEnum(String lable) {
        this.lable = lable;
    }

    @Override
    public String getLable() {
        return lable;
    }
}
