/*
 * Three training entries of the result text, each with the German label that getLable returns
 * through the ResultTextEntries interface.
 */
package de.pridatix.xpm.modul.dmp.adkj.helper.resulttext;

/**
 * Dieses Enum enthält die Schulungseinträge des Ergebnistextes.
 */
public enum TrainingEnum implements ResultTextEntries {

    BEREITS_VOR_EINSCHREIBUNG_IN_DAS_DMP_AN_EINER_MULTIMODALEN_ADIPOSITAS_SCHULUNG_TEILGENOMMEN("Bereits vor Einschreibung in das DMP an einer multimodalen Adipositas-Schulung teilgenommen"),
    ADIPOSITAS_SCHULUNG_EMPFOHLEN_BEI_AKTUELLER_DOKUMENTATION("Adipositas-Schulung empfohlen (bei aktueller Dokumentation)"),
    ADIPOSITAS_SCHULUNG_WAHRGENOMMEN("Adipositas-Schulung wahrgenommen");

    /**
     * Fixed per constant at construction; the constant name mirrors the label in upper case with
     * umlauts written out.
     */
    private final String lable;

    TrainingEnum(String lable) {
        this.lable = lable;
    }

    @Override
    public String getLable() {
        return lable;
    }
}
