/*
 * Turns SAX events of a KRW Stamm document into SatzKRW records with their conditions, checks and
 * error data, and adds each record to a StammDaten when its kodierregel element ends. startElement
 * and endElement share a small state machine. bereich_ tells whether the parser is in plain rule
 * data, in a top-level or nested bedingung or pruefung, or in the korrektur_liste. The current
 * SatzKRW, Bedingung, Value and Fehler objects stay in fields between events. A nested condition
 * inside a value saves the outer Bedingung and restores it at its end, so events must follow
 * document order.
 */
package de.pridatix.xpm.core.stamm.KRW;

import de.pridatix.xpm.core.stamm.EhdHandler;
import de.pridatix.xpm.core.stamm.KRW.pruefung.Fehler;

import org.xml.sax.Attributes;

public final class KRWStammHandler extends EhdHandler
{
    /**
     * Area of the document the parser is in. It decides where a parameter element's Bedingung is
     * attached and whether only korrektur_liste children are handled.
     */
    private static enum BEREICH
    {
        REGEL, BEDINGUNG, PRUEFUNG, BEDINGUNG_VALUE, PRUEFUNG_VALUE, KORREKTUR,
    }

    private static final int REGEL_HASH = "kodierregel".hashCode();
    private static final int SATZ_KRW_HASH = "id".hashCode();
    private static final int GUELTIGKEIT_HASH = "service_tmr".hashCode();
    private static final int TEXT_HASH = "text".hashCode();
    private static final int ICD_RICHTLINIE_HASH = "ref_kodierrichtlinie".hashCode();
    private static final int PRIORITAET_HASH = "prioritaet".hashCode();
    private static final int BESCHREIBUNG_HASH = "beschreibung".hashCode();
    private static final int BEZUGSRAUM_HASH = "bezugsraum".hashCode();
    private static final int ECHTZEIT_PRUEFUNG_HASH = "echtzeitpruefung".hashCode();
    private static final int BEDINGUNG_HASH = "bedingung".hashCode();
    private static final int PRUEFUNG_HASH = "pruefung".hashCode();
    private static final int PARAMETER_HASH = "parameter".hashCode();
    private static final int OPERATOR_HASH = "operator".hashCode();
    private static final int EXISTENZ_HASH = "existenz".hashCode();
    private static final int VALUE_HASH = "value".hashCode();
    private static final int FEHLER_TEXT_HASH = "fehlertext".hashCode();
    private static final int FEHLER_STATUS_HASH = "fehlerstatus".hashCode();
    private static final int HINWEIS_HASH = "hinweis".hashCode();
    private static final int AUTO_OPTION_HASH = "auto_option".hashCode();
    private static final int KORREKTUR_HASH = "korrektur_liste".hashCode();

    private final StammDaten stammDaten_;
    private SatzKRW satzKRW_;
    /**
     * Starts in REGEL; endElement returns it to REGEL after each bedingung, pruefung or
     * korrektur_liste.
     */
    private BEREICH bereich_ = BEREICH.REGEL;
    private Bedingung bedingung_;
    /**
     * Last value element seen; a nested parameter attaches its new Bedingung to it, so a value
     * must come before any nested bedingung_liste.
     */
    private Value value_;
    /**
     * Outer Bedingung parked while a nested one is built; null when no nesting is open. Only one
     * level is kept.
     */
    private Bedingung mainBedingung_;
    /**
     * Error of the most recent fehlertext; its status and the korrektur_liste hints and auto
     * option are applied to this object.
     */
    private Fehler fehler_;

    // Konstruktoren
    public KRWStammHandler(StammDaten stamm)
    {
        super(stamm.getHeader());
        stammDaten_ = stamm;
    }

    // Methoden
    @Override
    public void startElement(String uri, String name, String qName, Attributes atts)
    {
        super.startElement(uri, name, qName, atts);

        if (!bHeader_)
        {
            // Inside korrektur_liste only hinweis and auto_option are handled. Every other element
            // there, including id or parameter, is ignored until the list ends.
            if (bereich_ != BEREICH.KORREKTUR)
            {
                if (nHash_ == KORREKTUR_HASH)
                {
                    bereich_ = BEREICH.KORREKTUR;
                }
                else if (nHash_ == SATZ_KRW_HASH)
                {
                    // A new record begins at each id element, not at kodierregel. The branches
                    // below fill it until endElement stores it.
                    satzKRW_ = new SatzKRW();
                    satzKRW_.setId(atts.getValue("EX"));
                }
                else if (nHash_ == GUELTIGKEIT_HASH)
                {
                    satzKRW_.setGueltigkeit(atts.getValue("V"));
                }
                else if (nHash_ == TEXT_HASH)
                {
                    satzKRW_.setTitel(atts.getValue("V"));
                }
                else if (nHash_ == BEZUGSRAUM_HASH)
                {
                    satzKRW_.setBezugsraum(atts.getValue("U"), atts.getValue("V"));
                }
                else if (nHash_ == ICD_RICHTLINIE_HASH)
                {
                    satzKRW_.setIcdRichtlinie(atts.getValue("V"));
                }
                else if (nHash_ == PRIORITAET_HASH)
                {
                    satzKRW_.setPrioritaet(atts.getValue("V"));
                }
                else if (nHash_ == BESCHREIBUNG_HASH)
                {
                    satzKRW_.setBeschreibung(atts.getValue("V"));
                }
                else if (nHash_ == ECHTZEIT_PRUEFUNG_HASH)
                {
                    satzKRW_.setEchtZeitPruefung(atts.getValue("V"));
                }
                else if (nHash_ == BEDINGUNG_HASH)
                {
                    // A path containing /value/bedingung_liste/ marks a condition nested inside a
                    // value, whose parameter must not be added to the rule directly.
                    if (sXPath_.indexOf("/value/bedingung_liste/") == -1)
                    {
                        bereich_ = BEREICH.BEDINGUNG;
                    }
                    else
                    {
                        bereich_ = BEREICH.BEDINGUNG_VALUE;
                    }
                }
                else if (nHash_ == PRUEFUNG_HASH)
                {
                    if (sXPath_.indexOf("/value/bedingung_liste/") == -1)
                    {
                        bereich_ = BEREICH.PRUEFUNG;
                    }
                    else
                    {
                        bereich_ = BEREICH.PRUEFUNG_VALUE;
                    }
                }
                else if (nHash_ == PARAMETER_HASH)
                {
                    // Example: in a top-level bedingung the parameter becomes a rule condition.
                    // Inside /value/bedingung_liste/ the current bedingung_ is parked in
                    // mainBedingung_ and the new one is attached to value_. The following
                    // operator, existenz and value elements then apply to the nested one. In REGEL
                    // a parameter is ignored.
                    switch (bereich_)
                    {
                    case BEDINGUNG:
                        bedingung_ = new Bedingung(atts.getValue("V"));
                        satzKRW_.addBedingung(bedingung_);
                        break;
                    case PRUEFUNG:
                        bedingung_ = new Bedingung(atts.getValue("V"));
                        satzKRW_.addPruefung(bedingung_);
                        break;
                    case BEDINGUNG_VALUE:
                    case PRUEFUNG_VALUE:
                        mainBedingung_ = bedingung_;
                        bedingung_ = new Bedingung(atts.getValue("V"));
                        value_.setBedingung(bedingung_);
                        break;
                    default:
                        break;
                    }

                }
                else if (nHash_ == OPERATOR_HASH)
                {
                    // Operator, existenz and value all go to whichever Bedingung the latest
                    // parameter created.
                    bedingung_.setOperator(atts.getValue("V"));
                }
                else if (nHash_ == EXISTENZ_HASH)
                {
                    bedingung_.setExistenz_(atts.getValue("V"));
                }
                else if (nHash_ == VALUE_HASH)
                {
                    value_ = new Value(atts.getValue("V"));
                    bedingung_.addValue(value_);
                }
                else if (nHash_ == FEHLER_TEXT_HASH)
                {
                    // The Fehler gets a back reference to its record and is set on it at once;
                    // fehlerstatus and korrektur_liste data are added afterwards.
                    fehler_ = new Fehler(atts.getValue("V"), satzKRW_);
                    satzKRW_.setFehler(fehler_);
                }
                else if (nHash_ == FEHLER_STATUS_HASH)
                {
                    fehler_.setStatus(atts.getValue("V"));
                }
            }
            else
            { // Korrekturliste
                if (nHash_ == HINWEIS_HASH)
                {
                    fehler_.addHinweis(atts.getValue("V"));
                }
                else if (nHash_ == AUTO_OPTION_HASH)
                {
                    fehler_.setAutoOption(atts.getValue("V"));
                }
            }
        }
    }

    @Override
    public void endElement(String uri, String name, String qName)
    {
        // Unlike startElement, no bHeader_ check is made here; nHash_ is read after the super
        // call.
        super.endElement(uri, name, qName);

        // Ending any bedingung or pruefung returns to REGEL. If it was nested, the outer Bedingung
        // becomes current again, so later elements of the outer condition apply to it. Inside
        // korrektur_liste the state is left as it is.
        if ((nHash_ == BEDINGUNG_HASH || nHash_ == PRUEFUNG_HASH) && bereich_ != BEREICH.KORREKTUR)
        {
            bereich_ = BEREICH.REGEL;
            if (mainBedingung_ != null)
            {
                bedingung_ = mainBedingung_;
                mainBedingung_ = null;
            }
        }
        else if (nHash_ == REGEL_HASH) // abspeichern
        {
            // The record built since the last id element is stored; the next record only starts at
            // the next id element.
            stammDaten_.add(satzKRW_);
        }
        else if (nHash_ == KORREKTUR_HASH)
        {
            bereich_ = BEREICH.REGEL;
        }
    }
}
