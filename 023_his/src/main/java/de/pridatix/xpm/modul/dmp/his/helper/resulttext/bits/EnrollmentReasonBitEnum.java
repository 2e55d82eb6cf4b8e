package de.pridatix.xpm.modul.dmp.his.helper.resulttext.bits;

/**
 * Enrollment reasons ("Einschreibung wegen") as the bits ErgebnistextHandler sets; the labels are
 * the answer texts of that parameter. Value 32 is not used.
 */
public enum EnrollmentReasonBitEnum {

    KHK("KHK", 1),
    DIABETES_MELLITUS_TYP_ONE("Diabetes mellitus Typ 1", 2),
    DIABETES_MELLITUS_TYP_TWO("Diabetes mellitus Typ 2", 4),
    ASTHMA_BRONCHIALE("Asthma bronchiale", 8),
    COPD("COPD", 16),
    CHRONISCHE_HERZINSUFFIZIENZ("Chronische Herzinsuffizienz", 64),
    CHRONISCHER_RUECCKENSCHMERZ("chronischer Rückenschmerz", 128),
    DEPRESSION("Depression", 256),
    OSTEOPOROSE("Osteoporose", 512),
    RHEUMATOIDE_ARTHRITIS("rheumatoide Arthritis", 1024),
    ADIPOSITAS_ERWACHSENE("Adipositas - Erwachsene", 2048),
    ADIPOSITAS_KINDER("Adipositas - Kinder und Jugendliche", 4096);

    /**
     * Bits are distinct powers of two, so several reasons fit in one int: KHK with COPD gives 1 +
     * 16 = 17, and no two sets collide.
     */
    private int bit;
    private String label;

    EnrollmentReasonBitEnum(String label, int bit) {
        this.bit = bit;
        this.label = label;
    }

    public int getBit() {
        return bit;
    }

    public String getLabel() {
        return label;
    }
}
