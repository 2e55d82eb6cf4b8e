package de.pridatix.xpm.modul.dmp.adkj.helper;

import de.pridatix.xpm.modul.dmp.adkj.helper.resulttext.RelevantEventsEnum;
import de.pridatix.xpm.modul.dmp.adkj.helper.resulttext.ResultTextEntries;
import de.pridatix.xpm.modul.dmp.adkj.helper.resulttext.TherapeuticMeasuresEnum;
import de.pridatix.xpm.modul.dmp.adkj.helper.resulttext.TrainingEnum;

/**
 * <pre>
 * Die nummerierten Felder des Ergebnistextes der Dokumentation Adipositas - Kinder und Jugendliche,
 * so wie der LeveloneHandler sie in seinen Regeln und Meldungen nennt.
 *
 * THERAPEUTIC_MEASURES_FIELD_ONE    -> 1.  BMI-SDS
 * THERAPEUTIC_MEASURES_FIELD_TWO_A  -> 2a. Ziele zur körperlichen Alltagsaktivität und zum Training (Erstdokumentation)
 * THERAPEUTIC_MEASURES_FIELD_TWO_B  -> 2b. dieselben Ziele seit der letzten Dokumentation (Verlaufsdokumentation)
 * THERAPEUTIC_MEASURES_FIELD_THREE  -> 3.  Regelmäßige körperliche Alltagsaktivität
 * THERAPEUTIC_MEASURES_FIELD_FOUR_A -> 4a. Ziele zur Ernährungsumstellung (Erstdokumentation)
 * THERAPEUTIC_MEASURES_FIELD_FOUR_B -> 4b. dieselben Ziele seit der letzten Dokumentation (Verlaufsdokumentation)
 * THERAPEUTIC_MEASURES_FIELD_FIVE   -> 5.  Adäquat geändertes Ernährungsverhalten
 * TRAINING_FIELD_SIX                -> 6.  Schulung vor Einschreibung (Erstdokumentation)
 * TRAINING_FIELD_SEVEN              -> 7.  Schulung empfohlen
 * TRAINING_FIELD_EIGHT              -> 8.  Schulung wahrgenommen (Verlaufsdokumentation)
 * RELEVANT_EVENTS_FIELD_NINE        -> 9.  Beendigung der DMP-Teilnahme (Verlaufsdokumentation)
 *
 * Verwendung: ResultTextEnum.TRAINING_FIELD_SIX.getEntry().getLable()
 * </pre>
 */
public enum ResultTextEnum {

    /**
     * ordinal() follows declaration order and differs from the field number: FIELD_TWO_A has
     * ordinal 1, FIELD_FIVE has ordinal 6 and FIELD_NINE has ordinal 10.
     */
    THERAPEUTIC_MEASURES_FIELD_ONE(TherapeuticMeasuresEnum.BMI_SDS),
    THERAPEUTIC_MEASURES_FIELD_TWO_A(TherapeuticMeasuresEnum.ZIELE_ZUR_REGELMAESSIGEN_KOERPERLICHEN_ALLTAGSAKTIVITAET_UND_KOERPERLICHEM_TRAINING),
    /**
     * Fields 2a and 2b are separate constants even though both describe the same goal; 2b is the
     * entry for the time since the last documentation.
     */
    THERAPEUTIC_MEASURES_FIELD_TWO_B(TherapeuticMeasuresEnum.ZIELE_ZUR_REGELMAESSIGEN_KOERPERLICHEN_ALLTAGSAKTIVITAET_UND_KOERPERLICHEM_TRAINING_SEIT_DER_LETZTEN_DOKUMENTATION),
    THERAPEUTIC_MEASURES_FIELD_THREE(TherapeuticMeasuresEnum.REGELMAESSIGE_KOERPERLICHE_ALLTAGSAKTIVITAET),
    THERAPEUTIC_MEASURES_FIELD_FOUR_A(TherapeuticMeasuresEnum.ZIELE_ZUR_ERNAEHRUNGSUMSTELLUNG_ODER_ZUR_AUFRECHTERHALTUNG_DER_ERNAEHRUNGSAENDERUNG),
    THERAPEUTIC_MEASURES_FIELD_FOUR_B(TherapeuticMeasuresEnum.ZIELE_ZUR_ERNAEHRUNGSUMSTELLUNG_ODER_ZUR_AUFRECHTERHALTUNG_DER_ERNAEHRUNGSAENDERUNG_SEIT_DER_LETZTEN_DOKUMENTATION),
    THERAPEUTIC_MEASURES_FIELD_FIVE(TherapeuticMeasuresEnum.ADAEQUAT_GEAENDERTES_ERNAEHRUNGSVERHALTEN),

    /**
     * Fields six to eight come from TrainingEnum, not TherapeuticMeasuresEnum, so code that
     * switches on the entry type must handle each source enum.
     */
    TRAINING_FIELD_SIX(TrainingEnum.BEREITS_VOR_EINSCHREIBUNG_IN_DAS_DMP_AN_EINER_MULTIMODALEN_ADIPOSITAS_SCHULUNG_TEILGENOMMEN),
    TRAINING_FIELD_SEVEN(TrainingEnum.ADIPOSITAS_SCHULUNG_EMPFOHLEN_BEI_AKTUELLER_DOKUMENTATION),
    TRAINING_FIELD_EIGHT(TrainingEnum.ADIPOSITAS_SCHULUNG_WAHRGENOMMEN),

    /**
     * Field nine is the only constant backed by RelevantEventsEnum.
     */
    RELEVANT_EVENTS_FIELD_NINE(RelevantEventsEnum.BEENDIGUNG_DER_DMP_TEILNAHME);

    /**
     * Set once per constant in the constructor and never changed afterwards.
     */
    private final ResultTextEntries entry;

    ResultTextEnum(ResultTextEntries entry) {
        this.entry = entry;
    }

    /**
     * Returns the same entry object on every call for a given constant.
     */
    public ResultTextEntries getEntry() {
        return entry;
    }
}
