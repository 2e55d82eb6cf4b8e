/*
 * Fixed list of the result-text entries for the therapeutic measures section, each constant
 * carrying its German display label. Implementing ResultTextEntries lets callers read any
 * constant's label through getLable without knowing the concrete enum.
 */
package de.pridatix.xpm.modul.dmp.adkj.helper.resulttext;

/**
 * Dieses Enum enthält die Parameter des Abschnitts "Therapeutische Maßnahmen".
 */
public enum TherapeuticMeasuresEnum implements ResultTextEntries {

    BMI_SDS("BMI-SDS"),
    ZIELE_ZUR_REGELMAESSIGEN_KOERPERLICHEN_ALLTAGSAKTIVITAET_UND_KOERPERLICHEM_TRAINING("Ziele zur regelmäßigen körperlichen Alltagsaktivität und körperlichem Training"),
    /**
     * This entry and the one on the dietary goals differ from their base entry only by the
     * trailing "seit der letzten Dokumentation" in the label.
     */
    ZIELE_ZUR_REGELMAESSIGEN_KOERPERLICHEN_ALLTAGSAKTIVITAET_UND_KOERPERLICHEM_TRAINING_SEIT_DER_LETZTEN_DOKUMENTATION("Ziele zur regelmäßigen körperlichen Alltagsaktivität und körperlichem Training seit der letzten Dokumentation"),
    REGELMAESSIGE_KOERPERLICHE_ALLTAGSAKTIVITAET("Regelmäßige körperliche Alltagsaktivität"),
    ZIELE_ZUR_ERNAEHRUNGSUMSTELLUNG_ODER_ZUR_AUFRECHTERHALTUNG_DER_ERNAEHRUNGSAENDERUNG("Ziele zur Ernährungsumstellung oder zur Aufrechterhaltung der Ernährungsänderung"),
    ZIELE_ZUR_ERNAEHRUNGSUMSTELLUNG_ODER_ZUR_AUFRECHTERHALTUNG_DER_ERNAEHRUNGSAENDERUNG_SEIT_DER_LETZTEN_DOKUMENTATION("Ziele zur Ernährungsumstellung oder zur Aufrechterhaltung der Ernährungsänderung seit der letzten Dokumentation"),
    ADAEQUAT_GEAENDERTES_ERNAEHRUNGSVERHALTEN("Adäquat geändertes Ernährungsverhalten");

    /**
     * Set once by the constructor and returned unchanged by getLable.
     */
    private final String lable;

    TherapeuticMeasuresEnum(String lable) {
        this.lable = lable;
    }

    @Override
    public String getLable() {
        return lable;
    }
}
