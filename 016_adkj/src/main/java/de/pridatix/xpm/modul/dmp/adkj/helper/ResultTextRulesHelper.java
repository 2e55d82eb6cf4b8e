package de.pridatix.xpm.modul.dmp.adkj.helper;

import java.util.Arrays;

/**
 * <pre>
 * Generic helper class for the logic for the new resulting text for type=select_one.
 * This class offers methods for evaluating rules related to Result Text -> Entries.
 * The result text is based on the bitmask to show which entry is selected.
 *
 * 1. The rule <b>''Only one of these can be selected''</b>
 *      - is only fulfilled if exactly one is marked
 *      - is not fulfilled if several are selected or none are selected
 *
 * 2. The rule <b>''Statement not allowed''</b>
 *       applies if none of the entries are selected
 *
 * </pre>
 *
 * @see de.pridatix.xpm.modul.dmp.adkj.helper.resulttext.ResultTextEntries
 * @see de.pridatix.xpm.modul.dmp.adkj.helper.ResultTextEnum
 *
 */

public class ResultTextRulesHelper {

    /**
     * <pre>
     * Not in Use
     * Utility class with static methods only, not instantiable.
     * </pre>
     */
    private ResultTextRulesHelper() {
        //noop
    }

    /**
     * <pre>
     * The rule ''Only one of these can be selected.'' = true
     * Rule evaluation for the new resulting text (ResultEntries) of the type Select One.
     *
     * The result text is based on the bitmask.
     * This function checks whether exactly one of the two masks is set.
     * The rule is only violated if either both are set or neither is set.
     *
     * @param bits Result Text as bitmask
     * @param maskOne first entry mask
     * @param maskTwo second entry mask
     * @return true if exactly one entry is set
     *         false if both or neither are set
     * @see de.pridatix.xpm.modul.dmp.adkj.helper.resulttext.ResultTextEntries#getMask()
     *
     */
    public static boolean ruleOnlyOneSet(final int bits, final int maskOne, final int maskTwo) {
        // A mask counts as set if any of its bits overlap, so a multi-bit mask needs only one
        // matching bit.
        boolean isYesBits = (bits & maskOne) != 0;
        // A mask of 0 never counts as set, because bits & 0 is always 0. So ruleOnlyOneSet(bits,
        // m, 0) returns the same as (bits & m) != 0, and two zero masks always give false.
        boolean isNoBits = (bits & maskTwo) != 0;
        // XOR: with maskOne=0b01 and maskTwo=0b10, bits 0b01 gives true, 0b11 gives false, 0b00
        // gives false. Equal masks always give false.
        return (isYesBits ^ isNoBits);
    }

    /**
     * <pre>
     * The rule ''Only one of these can be selected.'' = true
     * Rule evaluation for the new resulting text (ResultEntries) of the type Select One.
     *
     * The result text is based on the bitmask.
     * This function counts how many of the given masks are set in bits.
     *
     * The rule is only violated if stream.count > 1 or stream.count < 1
     *
     * @param bits Result Text as bitmask
     * @param masks with multiple Entry getMask()
     * @return true if exactly one entry is set
     *         false if several entries are set
     *         false if none are set
     * @see de.pridatix.xpm.modul.dmp.adkj.helper.resulttext.ResultTextEntries#getMask()
     *
     */
    public static boolean ruleOnlyOneSet(final int bits, final int...  masks) {
        // With exactly two masks Java picks the two-argument overload above; this version handles
        // three or more.
        long matches = Arrays.stream(masks)
                .filter(mask -> (bits & mask) != 0)
                .count();
        // No masks gives 0, so the result is false. A duplicated mask is counted twice, e.g. masks
        // {1,1} with bits 1 give 2, so the result is false.
        return matches == 1;
    }

    /**
     * <pre>
     * The rule ''Statement not allowed''
     * Rule evaluation for the new resulting text (ResultEntries) of the type Select One.
     *
     * The result text is based on the bitmask.
     * The rule applies if neither mask is set.
     *
     * @param bits Result Text as bitmask
     * @param maskOne first entry mask
     * @param maskTwo second entry mask
     * @return true if no entries are set
     *         false if one or both entries are set
     * @see de.pridatix.xpm.modul.dmp.adkj.helper.resulttext.ResultTextEntries#getMask()
     *
     */
    public static boolean ruleStatementNotAllowed(final int bits, final int maskOne, final int maskTwo) {
        // For the same two masks, this rule and ruleOnlyOneSet never both return true. When both
        // masks are set, both return false; with maskOne=0b01, maskTwo=0b10 and bits 0b11, neither
        // rule applies.
        final boolean firstIsZero = (bits & maskOne) == 0;
        // Only the bits inside maskTwo matter, so bits 0b100 with masks 0b01 and 0b10 still count
        // as "neither set".
        final boolean secondIsZero = (bits & maskTwo) == 0;
        // Only the two masks are checked; bits set outside them do not affect the result.
        return (firstIsZero && secondIsZero);
    }

    /**
     * <pre>
     * The rule ''Statement not allowed''
     * Rule evaluation for the new resulting text (ResultEntries) of the type Select One.
     *
     * The result text is based on the bitmask.
     * The rule applies if bits is 0
     *
     * @param bits Result Text as bitmask
     * @return true if bits is 0; no entry is set
     *         false if bits is not 0
     * @see de.pridatix.xpm.modul.dmp.adkj.helper.resulttext.ResultTextEntries#getMask()
     *
     */
    public static boolean ruleStatementNotAllowed(final int bits) {
        // Checks the whole bitmask, so any set bit, even one outside every entry mask, makes the
        // result false.
        return bits == 0;
    }

    /**
     * <pre>
     * Regulation for the structure of the DMP
     * Rule for mandatory fields in a first documentation
     *
     * @param isFolgeDoku boolean
     *          True, when it is a follow-up documentation
     *          False, when it is a first documentation
     * @return true if it is not a Folge
     *         false, if Folge
     */
    public static boolean ruleMandatoryWhenFirstDocu(boolean isFolgeDoku) {
        // The inverse of ruleMandatoryWhenFollowDocu; exactly one of the two is true for any
        // documentation.
        return !isFolgeDoku;
    }

    /**
     * <pre>
     * Rule for mandatory fields in a follow-up documentation
     *
     * @param isFolgeDoku boolean
     *          True, when it is a follow-up documentation
     *          False, when it is a first documentation
     * @return true if it is a Folge
     *         false, if not Folge
     */
    public static boolean ruleMandatoryWhenFollowDocu(boolean isFolgeDoku) {
        // The flag is passed through unchanged. isFolgeDoku=true makes the field mandatory here
        // and not under ruleMandatoryWhenFirstDocu.
        return isFolgeDoku;
    }
}
