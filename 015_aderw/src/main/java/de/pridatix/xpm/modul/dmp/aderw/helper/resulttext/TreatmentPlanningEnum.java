/*
 * Treatment planning entries for the result text with fixed German labels; getLable from
 * ResultTextEntries is the only access to the private label field.
 */
package de.pridatix.xpm.modul.dmp.aderw.helper.resulttext;

/**
 * Dieses Enum enthält die Einträge zur Behandlungsplanung des Ergebnistextes.
 */
public enum TreatmentPlanningEnum implements ResultTextEntries {

    VOM_PATIENTEN_GEWUENSCHTE_INFORMATIONSANGEBOTE_DER_KRANKENKASSE("Vom Patienten gewünschte Informationsangebote der Krankenkasse"),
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
