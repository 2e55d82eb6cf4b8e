package de.pridatix.xpm.modul.dmp.adkj.helper.resulttext;

/**
 * Dieses Enum enthält die Einträge zur Behandlungsplanung des Ergebnistextes.
 */
public enum TreatmentPlanningEnum implements ResultTextEntries {

    /**
     * This is the only constant, and its label matches the constant name in mixed case.
     */
    DOKUMENTATIONSINTERVALL("Dokumentationsintervall");

    private final String lable;

    TreatmentPlanningEnum(String lable) {
        this.lable = lable;
    }

    @Override
    public String getLable() {
        return lable;
    }
}
