/*
 * Enrollment reasons, each paired with a German label and an int bit value that getLabel and
 * getBit return unchanged.
 */
package de.pridatix.xpm.modul.dmp.aderw.helper.resulttext.bits;

public enum EnrollmentReasonBitEnum {



    /**
     * Each bit is a distinct power of two, so values OR-ed into one int never overlap: KHK | COPD
     * = 1 | 16 = 17, and 17 & 16 is nonzero, so COPD can be tested back out.
     */
    KHK("KHK", 1),
    DIABETES_MELLITUS_TYP_ONE("Diabetes mellitus Typ 1", 2),
    DIABETES_MELLITUS_TYP_TWO("Diabetes mellitus Typ 2", 4),
    ASTHMA_BRONCHIALE("Asthma Bronchiale", 8),
    COPD("COPD", 16),
    CHRONISCHE_HERZINSUFFIZIENZ ("chronische Herzinsuffizienz",64),
    CHRONISCHER_RUECCKENSCHMERZ("chronischer R\u00fcckenschmerz", 128),
    DEPRESSION("Depression", 256),
    OSTEOPOROSE("Osteoporose", 512),
    RHEUMATOIDE_ARTHRITIS("rheumatoide Arthritis", 1024),
    ADIPOSITAS_ERWACHSENE("Adipositas - Erwachsene", 2048),
    ADIPOSITAS_KINDER("Adipositas - Kinder und Jugendliche", 4096);



    private int bit;
    private String label;

    EnrollmentReasonBitEnum(String label, int bit ) {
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
