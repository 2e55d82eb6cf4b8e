package de.pridatix.xpm.modul.dmp.adkj.helper.resulttext.bits;

/**
 * Bits der Einschreibungsgründe ("Einschreibung wegen"); jeder Grund hat eine eigene Zweierpotenz,
 * so dass mehrere Gründe in einem int zusammengefasst werden können, z. B. KHK | COPD = 17.
 * Das Label nennt den Grund in Meldungen.
 */
public enum EnrollmentReasonBitEnum {

    KHK("KHK", 1),
    DIABETES_MELLITUS_TYP_ONE("Diabetes mellitus Typ 1", 2),
    DIABETES_MELLITUS_TYP_TWO("Diabetes mellitus Typ 2", 4),
    ASTHMA_BRONCHIALE("Asthma bronchiale", 8),
    COPD("COPD", 16),
    /**
     * No reason uses 32, so the bits jump from 16 to 64. A combined value with bit 32 set matches
     * none of these constants.
     */
    CHRONISCHE_HERZINSUFFIZIENZ("Chronische Herzinsuffizienz", 64),
    CHRONISCHER_RUECCKENSCHMERZ("chronischer Rückenschmerz", 128),
    DEPRESSION("Depression", 256),
    OSTEOPOROSE("Osteoporose", 512),
    RHEUMATOIDE_ARTHRITIS("rheumatoide Arthritis", 1024),
    ADIPOSITAS_ERWACHSENE("Adipositas - Erwachsene", 2048),
    ADIPOSITAS_KINDER("Adipositas - Kinder und Jugendliche", 4096);

    private final String label;
    private final int bit;

    EnrollmentReasonBitEnum(String label, int bit) {
        this.label = label;
        this.bit = bit;
    }

    public int getBit() {
        return bit;
    }

    public String getLabel() {
        return label;
    }
}
