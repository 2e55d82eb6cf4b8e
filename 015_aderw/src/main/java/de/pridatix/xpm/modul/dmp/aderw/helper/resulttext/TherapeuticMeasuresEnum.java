/*
 * Therapeutic measures and goals for the result text as constants with fixed German labels, read
 * through getLable from ResultTextEntries, so callers can handle them like the other result text
 * enums.
 */
package de.pridatix.xpm.modul.dmp.aderw.helper.resulttext;

/**
 * Dieses Enum enthält therapeutische Maßnahmen und Ziele für den Ergebnistext.
 */
public enum TherapeuticMeasuresEnum implements ResultTextEntries {

    ZIELE_ZUR_REGELMAESSIGEN_KOERPERLICHEN_ALLTAGSAKTIVITAET_UND_KOERPERLICHEM_TRAINING("Ziele zur regelmäßigen körperlichen Alltagsaktivität und körperlichem Training"),
    /**
     * Pairs with the constant above, as the next two constants below also pair: same label text
     * plus a suffix about the period since the last documentation, so both labels stay distinct.
     */
    ZIELE_ZUR_REGELMAESSIGEN_KOERPERLICHEN_ALLTAGSAKTIVITAET_UND_KOERPERLICHEM_TRAINING_SEIT_DER_LETZTEN_DOKUMENTATION("Ziele zur regelmäßigen körperlichen Alltagsaktivität und körperlichem Training seit der letzten Dokumentation"),
    REGELMAESSIGE_KOERPERLICHE_ALLTAGSAKTIVITAET("Regelmäßige körperliche Alltagsaktivität"),
    REGELMAESSIGES_KOERPERLICHES_TRAINING("Regelmäßiges körperliches Training"),
    ZIELE_ZUR_ERNAEHRUNGSUMSTELLUNG_ODER_ZUR_AUFRECHTERHALTUNG_DER_ERNAEHRUNGSAENDERUNG("Ziele zur Ernährungsumstellung oder zur Aufrechterhaltung der Ernährungsänderung"),
    ZIELE_ZUR_ERNAEHRUNGSUMSTELLUNG_ODER_ZUR_AUFRECHTERHALTUNG_DER_ERNAEHRUNGSAENDERUNG_SEIT_DER_LETZTEN_DOKUMENTATION("Ziele zur Ernährungsumstellung oder zur Aufrechterhaltung der Ernährungsänderung seit der letzten Dokumentation"),
    ADAWQUAT_GEAENDERTES_ERNAEHRUNGSVERHALTEN("Adäquat geändertes Ernährungsverhalten"),
    PRAEDIABETES_BEI_EINSCHREIBUNG("Prädiabetes bei Einschreibung");


    /**
     * Public and final, so the label can also be read directly; getLable returns the same string.
     */
    public final String lable;

    TherapeuticMeasuresEnum(String lable) {
        this.lable = lable;
    }

    @Override
    public String getLable() {
        return lable;
    }
}
