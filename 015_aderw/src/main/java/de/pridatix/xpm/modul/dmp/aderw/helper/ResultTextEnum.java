package de.pridatix.xpm.modul.dmp.aderw.helper;

import de.pridatix.xpm.modul.dmp.aderw.helper.resulttext.RelevantEventsEnum;
import de.pridatix.xpm.modul.dmp.aderw.helper.resulttext.ResultTextEntries;
import de.pridatix.xpm.modul.dmp.aderw.helper.resulttext.TherapeuticMeasuresEnum;
import de.pridatix.xpm.modul.dmp.aderw.helper.resulttext.TrainingEnum;

/**
 * <pre>
 * Representing the result text of the document.
 *
 * Documentation and helper class for the message rules
 * <b>THERAPEUTIC_MEASURES -> Evaluation and therapeutic measures</b>
 * <b>THERAPEUTIC_MEASURES_FIELD_ONE -> 1a. Goals for regular physical activity / exercises / physical training</b>
 * <b>THERAPEUTIC_MEASURES_FIELD_ONE_A -> Goals Set</b>
 * <b>THERAPEUTIC_MEASURES_FIELD_ONE_B -> Goals Set since last documentation</b>
 * <b>THERAPEUTIC_MEASURES_FIELD_TWO -> Regular physical activity in everyday life</b>
 * <b>THERAPEUTIC_MEASURES_FIELD_THREE -> Regular physical exercises</b>
 * <b>THERAPEUTIC_MEASURES_FIELD_FOUR -> 2. Goals for changing eating habits or maintaining changed eating habits</b>
 * <b>THERAPEUTIC_MEASURES_FIELD_FOUR_A -> Goals Set</b>
 * <b>THERAPEUTIC_MEASURES_FIELD_FOUR_B -> Goals Set since last documentation</b>
 * <b>THERAPEUTIC_MEASURES_FIELD_FIVE -> 3. Appropriately changed eating behaviour</b>
 * <b>THERAPEUTIC_MEASURES_FIELD_SIX -> 4. Prediabetes at enrollment</b>
 *
 * <b>TRAINING -> Arrangements for the training information on obesity</b>
 * <b>TRAINING_FIELD_SEVEN -> 5. Participated in a multimodal obesity training prior to enrollment in the program</b>
 * <b>TRAINING_FIELD_EIGTH -> 6. Training information on obesity currently recommended</b>
 * <b>TRAINING_FIELD_NINE -> 7. Training information on obesity completed</b>
 *
 * <b>RELEVANT_EVENTS -> Relevant events</b>
 * <b>RELEVANT_EVENTS_FIELD_TEN -> 8. manifest diabetes mellitus type 2 </b>
 * <b>RELEVANT_EVENTS_FIELD_ELEVEN -> 9. termination of DMP participation </b>
 *
 * Usage:
 * import de.pridatix.xpm.modul.dmp.aderw.helper.ResultTextEnum;
 * ResultTextEnum.<>.getEntry()
 * </pre>
 * @see de.pridatix.xpm.modul.dmp.aderw.helper.resulttext.RelevantEventsEnum
 * @see de.pridatix.xpm.modul.dmp.aderw.helper.resulttext.ResultTextEntries
 * @see de.pridatix.xpm.modul.dmp.aderw.helper.resulttext.TherapeuticMeasuresEnum
 * @see de.pridatix.xpm.modul.dmp.aderw.helper.resulttext.TrainingEnum
 *
 */
public enum ResultTextEnum {


    /**
     * Each constant wraps one entry from the section enums; use getEntry().getMask() to test it
     * against a result-text bitmask in ResultTextRulesHelper.
     */
    THERAPEUTIC_MEASURES_FIELD_ONE_A(TherapeuticMeasuresEnum.ZIELE_ZUR_REGELMAESSIGEN_KOERPERLICHEN_ALLTAGSAKTIVITAET_UND_KOERPERLICHEM_TRAINING),
    /**
     * Paired with FIELD_ONE_A, e.g. ruleOnlyOneSet(bits, ONE_A.getEntry().getMask(),
     * ONE_B.getEntry().getMask()).
     */
    THERAPEUTIC_MEASURES_FIELD_ONE_B(TherapeuticMeasuresEnum.ZIELE_ZUR_REGELMAESSIGEN_KOERPERLICHEN_ALLTAGSAKTIVITAET_UND_KOERPERLICHEM_TRAINING_SEIT_DER_LETZTEN_DOKUMENTATION),
    THERAPEUTIC_MEASURES_FIELD_TWO(TherapeuticMeasuresEnum.REGELMAESSIGE_KOERPERLICHE_ALLTAGSAKTIVITAET),
    THERAPEUTIC_MEASURES_FIELD_THREE(TherapeuticMeasuresEnum.REGELMAESSIGES_KOERPERLICHES_TRAINING),

    /**
     * FOUR_A and FOUR_B form a second A/B pair, like ONE_A and ONE_B.
     */
    THERAPEUTIC_MEASURES_FIELD_FOUR_A(TherapeuticMeasuresEnum.ZIELE_ZUR_ERNAEHRUNGSUMSTELLUNG_ODER_ZUR_AUFRECHTERHALTUNG_DER_ERNAEHRUNGSAENDERUNG),
    THERAPEUTIC_MEASURES_FIELD_FOUR_B(TherapeuticMeasuresEnum.ZIELE_ZUR_ERNAEHRUNGSUMSTELLUNG_ODER_ZUR_AUFRECHTERHALTUNG_DER_ERNAEHRUNGSAENDERUNG_SEIT_DER_LETZTEN_DOKUMENTATION),
    THERAPEUTIC_MEASURES_FIELD_FIVE(TherapeuticMeasuresEnum.ADAWQUAT_GEAENDERTES_ERNAEHRUNGSVERHALTEN),
    THERAPEUTIC_MEASURES_FIELD_SIX(TherapeuticMeasuresEnum.PRAEDIABETES_BEI_EINSCHREIBUNG),

    /**
     * Training entries come from TrainingEnum; the constant name TRAINING_FIELD_EIGTH is spelled
     * this way and is referenced by that name.
     */
    TRAINING_FIELD_SEVEN(TrainingEnum.BEREITS_VOR_EINSCHREIBUNG_IN_DAS_DMP_AN_EINER_MULTIMODALEN_ADIPOSITAS_SCHULUNG_TEILGENOMMEN),
    TRAINING_FIELD_EIGTH(TrainingEnum.ADIPOSITAS_SCHULUNG_EMPFOHLEN_BEI_AKTUELLER_DOKUMENTATION),
    TRAINING_FIELD_NINE(TrainingEnum.ADIPOSITAS_SCHULUNG_WAHRGENOMMEN),

    /**
     * Relevant-event entries come from RelevantEventsEnum.
     */
    RELEVANT_EVENTS_FIELD_TEN(RelevantEventsEnum.MANIFESTER_DIABETES_MELLITUS_TYP_2),
    RELEVANT_EVENTS_FIELD_ELEVEN(RelevantEventsEnum.BEENDIGUNG_DER_DMP_TEILNAHME);

    private final ResultTextEntries entry;

    ResultTextEnum(ResultTextEntries entry) {
        // The entry is fixed per constant and shared by every caller of getEntry.
        this.entry = entry;
    }

    public ResultTextEntries getEntry() {
        return entry;
    }
}
