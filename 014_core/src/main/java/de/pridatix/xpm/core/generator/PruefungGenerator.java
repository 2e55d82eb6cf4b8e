/*
 * Produces the Java source of a handler class for one XMLPruefung check description, supplying the
 * parent class, static members, constructor, method bodies and imports through the hooks it
 * overrides from CodeGenerator. Each piece is built as text in one of three reusable buffers:
 * sCode_ holds a whole section, sCode2_ holds variable, statement and catch lines, and sCode3_
 * holds short assignment, return and array-initialiser fragments. Because getVariablenLines,
 * getAnweisungLines and getConstructor hand back the shared buffer itself, a caller has to append
 * each result before the next call on the same buffer overwrites it. Statements that add a message
 * to the pool are checked against the known message list, and unknown numbers are logged as
 * warnings.
 */
package de.pridatix.xpm.core.generator;

import de.pridatix.xpm.core.generator.handler.ProfileHandler;
import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.core.util.XPMStringBuffer;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class PruefungGenerator extends CodeGenerator {

    /**
     * Section buffer: each section hook restarts it and returns its text, so its contents only
     * last until the next hook call.
     */
    private final XPMStringBuffer sCode_ = new XPMStringBuffer();
    /**
     * Line buffer shared by getVariablenLines, getAnweisungLines and getCatchBlock; getMethodLines
     * depends on appending each result to sCode_ before calling the next of these.
     */
    private final XPMStringBuffer sCode2_ = new XPMStringBuffer();
    /**
     * Fragment buffer for getConstructor, getReturn and getArrayInit; the results of
     * getConstructor and getArrayInit are appended to sCode2_ at once, before the loop reaches the
     * next variable.
     */
    private final XPMStringBuffer sCode3_ = new XPMStringBuffer();
    private final XMLPruefung     pruefung_;
    private String                sParentClassName_;
    /**
     * Decides whether elementEnde sets m_sValue to an empty string instead of copying the element
     * value, and whether Profile is imported.
     */
    private boolean               bRootClass_        = false;
    /**
     * True when the check defines its own method named init; then no init() is generated and
     * elementStart calls the user's version.
     */
    private boolean               bInit_             = false;
    /**
     * Known messages; findMeldung searches them to validate numbers passed to
     * m_MeldungPool.addMeldung.
     */
    protected ArrayList<Meldung>  aMeldungen_;

    public PruefungGenerator(String sOutputDir, XMLPruefung pruefung, ArrayList<Meldung> aMeldungen,
                             ProfileHandler projektHandler) {
        super(pruefung.getClassName(), sOutputDir, projektHandler);
        pruefung_ = pruefung;
        // Default parent, used until a setParentClassName overload picks another; stored as is,
        // without going through getValidClassName.
        sParentClassName_ = "XPMEventHandler";
        aMeldungen_ = aMeldungen;
        // Must run after pruefung_ is assigned, because existsInitMethod reads its method list;
        // the result is kept, so methods added later are not seen.
        bInit_ = existsInitMethod();
    }

    protected boolean getRootClass() {
        return bRootClass_;
    }

    public void setRootClass(boolean bRootClass) {
        bRootClass_ = bRootClass;
    }

    /** Ermitteln des Parent-Class-Namens */
    @Override
    protected String getParentClassName() {
        return sParentClassName_;
    }

    /** Defineren des Parent-Class-Namens */
    public void setParentClassName(String sParentClassName) {
        // The name goes through getValidClassName, so the stored parent can differ from the
        // argument.
        sParentClassName_ = getValidClassName(sParentClassName);
    }

    /** Defineren des Parent-Class-Namens innerhalb einer Liste */
    public void setParentClassName(ArrayList<XMLPruefung> aPruefungen) {
        // Picks as parent the other check whose last path segment lies deepest in this check's
        // XPath. Example with XPath "/a/b/c": a check "/a" gives segment "/a/" at index 0, the
        // same index as "/" but longer, so it wins; then "/a/b" gives "/b/" at index 2, beyond 0,
        // so it replaces "/a".
        String sXPath = pruefung_.getElement();
        String sParent = "/";
        // Reset first, so when no other check qualifies the parent stays XPMEventHandler.
        setParentClassName("XPMEventHandler");
        for (int i = 0; i < aPruefungen.size(); i++) {
            XMLPruefung pruefung = aPruefungen.get(i);
            // Identity comparison skips this generator's own check.
            if (pruefung != pruefung_) {
                String sElement = pruefung.getElement();
                // Wenn ein "/" vorhanden ist, ab dem letzten Slash kuerzen
                if (sElement.indexOf('/') != -1)
                    sElement = sElement.substring(sElement.lastIndexOf('/'));
                // The trailing slash keeps a segment such as "/b" from matching the start of
                // "/bc".
                if (!sElement.equals("/")) sElement += '/';
                // Besides the position test, the other check's full element must occur in the
                // XPath, so an equal last segment under a different path does not count.
                if (((sXPath.indexOf(sElement) > sXPath.indexOf(sParent))
                    // der Parent muss immer (1) "laenger" sein als der letzte Parent, falls
                    || ((sXPath.indexOf(sElement) != -1)
                        // (2) der aktuelle Parent im xpath enthalten ist
                        && (sElement.length() > sParent.length())
                        && (sXPath.indexOf(sElement) == sXPath.indexOf(sParent)))) && sXPath.indexOf(pruefung.getElement()) != -1) {
                    sParent = sElement;
                    setParentClassName(pruefung.getClassName());
                }
            }
        }
    }

    /** Ermitteln der Quellcode-Zeilen fuer die Klassenvariablen */
    @Override
    protected String getClassMemberLines() {
        // No class variables yields no member block at all, not even the header.
        if (pruefung_.getVariablen().size() == 0)
            return "";
        sCode_.replace("\t/** Klassenvariablen definieren */\n");
        // These declarations carry the type and become static fields initialised with their value
        // or a default.
        sCode_.append(getVariablenLines(pruefung_.getVariablen(), "protected static", true));
        return sCode_.append('\n').toString();
    }

    /** Ermitteln der Quellcode-Zeilen fuer die Variablen-Deklarationen bzw. Konstruktoren */
    protected XPMStringBuffer getVariablenLines(ArrayList<XMLPruefung.Variable> variablen, String sQualifier,
                                                boolean bTyp) {
        // With bTyp true each variable becomes a declaration "<qualifier> <type> <name> =
        // <value>;"; with bTyp false the lines are reassignments for the generated init(), which
        // skip some variables as below.
        sCode2_.delete();
        for (XMLPruefung.Variable variable : variablen) {
            String sTyp = variable.getTyp();
            String sWert = variable.getWert();
            if (bTyp) {
                sCode2_.append("\t").append(sQualifier).append(' ').append(sTyp).append(' ');
                sCode2_.append(variable.getName());
                sCode2_.append(getConstructor(sTyp, sWert));
            } else {
                // Waehrend der Konstruktorenzeilen:
                // final ist kein Konstruktor
                if (sTyp.indexOf("final ") != -1)
                    continue;
                // mit {} nur Array-Initialisierung, ohne Zuruecksetzen keine Konstruierung
                if (sWert != null && sWert.indexOf('{') != -1 || !variable.getReset()) {
                    // Only a value starting with a brace turns into element-wise assignments; a
                    // non-reset variable without such a value produces nothing. Because || binds
                    // last, a non-reset variable whose value starts with a brace still gets its
                    // array lines.
                    if (sWert != null && sWert.trim().indexOf('{') == 0)
                        sCode2_.append(getArrayInit(variable.getName(), sWert));
                    continue;
                }
                // Konstruieren
                // z.B.: Feld = new ArrayList&ltTyp&gt();
                sCode2_.append("\t").append(variable.getName());
                sCode2_.append(getConstructor(sTyp, sWert));
            }
        }
        // The blank line is added only when something was written, so an empty list returns an
        // empty buffer.
        if (sCode2_.length() > 0)
            sCode2_.append("\n");
        return sCode2_;
    }

    protected XPMStringBuffer getConstructor(String sTyp, String sWert) {
        // Without a value the default comes from the type minus a leading final, for example
        // "final int" gives " = 0;" and "ArrayList<String>" gives " = new ArrayList<String>();".
        if (sWert == null)
            return sCode3_.replace(" = ").append(getDefaultObject(sTyp.replaceFirst("final ", "").trim(), null)).append(";\n");
        return sCode3_.replace(" = ").append(sWert).append(";\n");
    }

    /** liefert einen default-Return-Wert */
    private String getReturn(String sTyp, String sDefault) {
        // The catch block ends with this default return so that non-void generated methods still
        // compile; void gets nothing.
        sTyp = sTyp.replaceFirst("final ", "").trim();
        if (sTyp.equals("void"))
            return "";
        return sCode3_.replace("\n\t\t\treturn ").append(getDefaultObject(sTyp, sDefault)).append(';').toString();
    }

    /** liefert ein Default-Object */
    private String getDefaultObject(String sTyp, String sDefault) {
        // Primitive types get a fixed literal; other types get sDefault when given, which
        // getCatchBlock passes as "null", otherwise a no-argument constructor call, so such a type
        // needs one when no value is configured.
        if (sTyp.equals("byte") || sTyp.equals("double") || sTyp.equals("float") || sTyp.equals("int")
            || sTyp.equals("long") || sTyp.equals("short"))
            return "0";
        else if (sTyp.equals("char"))
            return "'\0'";
        else if (sTyp.equals("boolean"))
            return "false";
        else if (sDefault != null)
            return sDefault;
        else
            return "new " + sTyp + "()";
    }

    /** Ermitteln der Quellcode-Zeilen fuer die Konstruktoren */
    @Override
    protected String getConstructorLines() {
        sCode_.replace("\t/** Standardkonstruktor */\n");
        sCode_.append("\tprotected ").append(getClassName());
        sCode_.append("(String sXPath) throws XPMException {\n");
        sCode_.append("\t\tsuper(sXPath);\n");
        // Meldungen in den Aktionen, dann aktivieren des Listener
        XMLPruefung.Pruefung pruefung = pruefung_.getMeldung();
        // Same condition under which getMethodLines emits init(Meldung), so the flag is set only
        // when that handler exists.
        if (pruefung != null && (pruefung.getVariablen().size() > 0 || pruefung.getAnweisungen().size() > 0))
            sCode_.append("\t\tm_bMeldungHandler = true;\n");
        // Matches the cases in which elementStart does real work: calling init() or running the
        // start section.
        if (pruefung_.getStart() != null || bInit_ || pruefung_.getVariablen().size() > 0)
            sCode_.append("\t\tm_bStartEvent = true;\n");
        sCode_.append("\t}\n\n");
        return sCode_.toString();
    }

    /** Ermitteln, ob eine Init-Methode definiert ist */
    private boolean existsInitMethod() {
        boolean bInit = false;
        ArrayList<XMLPruefung.Methode> methoden = pruefung_.getMethoden();
        for (int i = 0; i < methoden.size(); i++) {
            XMLPruefung.Methode methode = methoden.get(i);
            // No break; the loop ends with true if any method is named init.
            if (methode.getName().equals("init"))
                bInit = true;
        }
        return bInit;
    }

    /** Ermitteln der Quellcode-Zeilen fuer die Methoden */
    @Override
    protected String getMethodLines() {
        sCode_.delete();
        for (XMLPruefung.Methode methode : pruefung_.getMethoden()) {
            sCode_.append("\tpublic ").append(methode.getTyp()).append(' ').append(methode.getName()).append('(');
            ArrayList<XMLPruefung.Parameter> aParameter = methode.getParameter();
            for (int j = 0; j < aParameter.size(); ) {
                XMLPruefung.Parameter parameter = aParameter.get(j);
                sCode_.append(parameter.getTyp()).append(' ').append(parameter.getName());
                // The pre-increment puts a comma between parameters but none after the last.
                if (++j < aParameter.size())
                    sCode_.append(", ");
            }
            // init and fillStatisticReport declare only XPMException; every other method declares
            // Exception.
            if (methode.getName().equals("init") || methode.getName().equals("fillStatisticReport"))
                sCode_.append(")  throws XPMException {\n");
            else
                sCode_.append(")  throws Exception {\n");

            sCode_.append("\t\ttry {\n");
            sCode_.append(getAnweisungLines(methode.getAnweisungen()));
            sCode_.append("\t\t} ");
            // The catch returns the default for the method's own return type, derived by
            // getReturn.
            sCode_.append(getCatchBlock("Prüfung (" + methode.getName() + ")", methode.getTyp()));
            sCode_.append("\t}\n\n");
        }
        XMLPruefung.Pruefung pruefung = pruefung_.getStart();
        sCode_.append("\t/** Start der Pruefung */\n");
        sCode_.append("\tpublic void elementStart() throws XPMException {\n");
        sCode_.append("\t\t/** Klassenvariablen initialisieren */\n");
        // init() is called when a user init exists or when one is generated below for the class
        // variables.
        if (bInit_ || pruefung_.getVariablen().size() > 0) {
            sCode_.append("\t\tinit();\n");
        }
        if (pruefung != null) {
            sCode_.append("\t\ttry {\n");
            sCode_.append(getVariablenLines(pruefung.getVariablen(), "", true));
            sCode_.append(getAnweisungLines(pruefung.getAnweisungen()));
            sCode_.append("\t\t} ");
            sCode_.append(getCatchBlock("Initialisierung", "void"));
        }
        sCode_.append("\t}\n\n");
        pruefung = pruefung_.getEnde();
        sCode_.append("\t/** Ende der Pruefung */\n");
        sCode_.append("\tpublic void elementEnde() throws XPMException {\n");
        if (pruefung != null) {
            sCode_.append("\t\ttry {\n");
            // If the profile asks for it, m_sValue is filled before the end statements run: empty
            // for the root class, otherwise a new String from the element value.
            if (projektHandler_.getValueInit()) {
                if (bRootClass_)
                    sCode_.append("\t\t\tm_sValue = \"\";\n");
                else
                    sCode_.append("\t\t\tm_sValue = new String(m_Element.getValue());\n");
            }
            sCode_.append(getVariablenLines(pruefung.getVariablen(), "", true));
            sCode_.append(getAnweisungLines(pruefung.getAnweisungen()));
            sCode_.append("\t\t} ");
            sCode_.append(getCatchBlock("Prüfung", "void"));
        }
        sCode_.append("\t}\n");
        pruefung = pruefung_.getMeldung();
        // nur wenn Variablen bzw. Anweisungen definiert sind
        if (pruefung != null && (pruefung.getVariablen().size() > 0 || pruefung.getAnweisungen().size() > 0)) {
            sCode_.append("\t/** Meldungsbehandlung */\n");
            sCode_.append("\tpublic void init(Meldung meldung) throws XPMException {\n");
            sCode_.append("\t\ttry {\n");
            sCode_.append(getVariablenLines(pruefung.getVariablen(), "", true));
            sCode_.append(getAnweisungLines(pruefung.getAnweisungen()));
            sCode_.append("\t\t} ");
            sCode_.append(getCatchBlock("Meldungsprüfung", "void"));
            sCode_.append("\t}\n");
        }
        // A user-defined init replaces the generated one, which avoids two methods with the same
        // signature; the generated one reassigns the class variables.
        if (!bInit_) {
            sCode_.append("\t/** Initialisisren der Klassenvariablen */\n");
            sCode_.append("\tpublic void init() throws XPMException {\n");
            sCode_.append(getVariablenLines(pruefung_.getVariablen(), "", false));
            sCode_.append("\t}\n");
        }
        return sCode_.toString();
    }

    /** Ermitteln der Quellcode-Zeilen fuer die angefuegten Anweisungen */
    protected XPMStringBuffer getAnweisungLines(ArrayList<String> aAnweisungen) {
        sCode2_.delete();
        String sAddMeldung = "m_MeldungPool.addMeldung";
        for (int i = 0; i < aAnweisungen.size(); i++) {
            // Warnung, wenn eine Meldung gesetzt und nicht im Pool vorhanden
            String sAnweisung = aAnweisungen.get(i);
            sCode2_.append("\t\t\t").append(sAnweisung.trim()).append('\n');
            int nPosAddMeldung = -1;
            // Finds every occurrence of the pool call in one statement; starting each search one
            // past the last hit avoids finding the same one again.
            while ((nPosAddMeldung = sAnweisung.indexOf(sAddMeldung, nPosAddMeldung + 1)) != -1) {
                int nPosQuota = sAnweisung.indexOf('\"', nPosAddMeldung + sAddMeldung.length());
                int nPosSemi = sAnweisung.indexOf(';', nPosAddMeldung + sAddMeldung.length());
                // Wird ein String uebergeben und dieser ist kein Variablenname
                if (nPosQuota != -1 && nPosQuota < nPosSemi) {
                    String sNummer = sAnweisung.substring(nPosQuota + 1);
                    // Without a closing quote the rest of the statement is taken as the number.
                    if ((nPosQuota = sNummer.indexOf('\"')) > 0)
                        sNummer = sNummer.substring(0, nPosQuota);
                    if (!findMeldung(sNummer))
                        logger_.warn("Die Meldung '" + sNummer + "' existiert nicht! (Klasse: " + sClassName_ + ")");
                }
            }
        }
        return sCode2_;
    }

    /** Ermitteln der Quellcode-Zeilen fuer den Catch-Block */
    protected String getCatchBlock(String sEvent, String sTyp) {
        // Reuses sCode2_, so the statement lines from getAnweisungLines must already be appended
        // to sCode_ before this call.
        sCode2_.replace("catch(Exception ex) {\n").append("\t\t\tcatchException(ex, \"").append(sClassName_)
               .append("\", \"").append(sEvent).append("\");").append(getReturn(sTyp, "null")).append("\n\t\t}\n");
        return sCode2_.toString();
    }

    /** Ermitteln der Klassennamen, die explizit importiert werden sollen */
    @Override
    protected String[] getImportClassNames() {
        String[] asImports;
        ArrayList<String> aImports = pruefung_.getImports();
        // Without auto import only the check's own imports are listed, plus XPMException and, for
        // the root class, Profile.
        if (!projektHandler_.getAutoImport()) {
            aImports.add("de.pridatix.xpm.core.XPMException");
            if (getRootClass())
                aImports.add("de.pridatix.xpm.core.format.Profile");
            asImports = new String[aImports.size()];
            for (int i = 0; i < asImports.length; i++)
                asImports[i] = aImports.get(i);
            return asImports;
        }
        // With input files configured, the master-data packages are added to the wildcard imports.
        if (projektHandler_.getEingabedateien().size() > 0)   {
            return new String[] {
                                 "de.pridatix.xpm.core.*",
                                 "de.pridatix.xpm.core.format.*",
                                 "de.pridatix.xpm.core.generiert.stamm.*",
                                 "de.pridatix.xpm.core.io.*",
                                 "de.pridatix.xpm.core.meldung.*",
                                 "de.pridatix.xpm.core.pruefung.*",
                                 "de.pridatix.xpm.core.stamm.ANBXML.*",
                                 "de.pridatix.xpm.core.stamm.AV.*",
                                 "de.pridatix.xpm.core.stamm.AVIndex.*",
                                 "de.pridatix.xpm.core.stamm.EBM.*",
                                 "de.pridatix.xpm.core.stamm.ICD.*",
                                 "de.pridatix.xpm.core.stamm.ICD2005.*",
                                 "de.pridatix.xpm.core.stamm.keytab.*",
                                 "de.pridatix.xpm.core.stamm.KRW.*",
                                 "de.pridatix.xpm.core.stamm.KTS.*",
                                 "de.pridatix.xpm.core.stamm.KV.*",
                                 "de.pridatix.xpm.core.stamm.PLZ.*",
                                 "de.pridatix.xpm.core.stamm.Standard.*",
                                 "de.pridatix.xpm.core.util.*",
                                 "java.util.*",
                                 "java.text.*",
                                 "java.io.*"
            };
        } else {
            return new String[] {
                                 "de.pridatix.xpm.core.*",
                                 "de.pridatix.xpm.core.format.*",
                                 "de.pridatix.xpm.core.io.*",
                                 "de.pridatix.xpm.core.meldung.*",
                                 "de.pridatix.xpm.core.pruefung.*",
                                 "de.pridatix.xpm.core.util.*",
                                 "java.util.*",
                                 "java.text.*",
                                 "java.io.*"
            };
        }
    }

    @Override
    public void setClassName(String sClassName) {
        // Example: "kopf" becomes "KopfHandler"; an empty name makes substring(0, 1) throw.
        sClassName_ = sClassName.substring(0, 1).toUpperCase()
                                       + sClassName.substring(1) + "Handler";
    }

    /** Ermitteln, ob eine Meldungsnummer bereits definiert wurde */
    public boolean findMeldung(String sNummer) {
        // Linear search by exact number; the first match returns true.
        for (int i = 0; i < aMeldungen_.size(); i++) {
            Meldung meldung = aMeldungen_.get(i);
            if ((meldung.getNummer()).equals(sNummer))
                return true;
        }
        return false;
    }

    /** Analysieren der Variablen-Werte und rueckgaben des Code-Strings */
    public XPMStringBuffer getArrayInit(String sName, String sWert) {
        int i = 0;
        sCode3_.delete();
        // All braces are removed and the rest split on commas without trimming, so "{1, 2}" with
        // name a gives "a[0] = 1;" and "a[1] =  2;", and "{}" gives no lines.
        StringTokenizer token = new StringTokenizer(sWert.replaceAll("\\{|\\}", ""), ",");
        while (token.hasMoreElements()) {
            sCode3_.append("\t\t").append(sName).append('[').append(i++).append("] = ")
                   .append(token.nextToken()).append(";\n");
        }
        return sCode3_;
    }
}
