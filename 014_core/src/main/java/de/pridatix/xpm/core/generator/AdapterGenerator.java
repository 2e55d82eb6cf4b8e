/*
 * Generates the Java source of a final class XPMAdapter that extends PruefAdapter, by filling in
 * the hooks of CodeGenerator from the profile handler's lists of input and output files. The input
 * and output lists are read from the handler in the constructor, and getMethodLines turns them
 * into registration calls inside a generated saveVorgabedateien method. The import list depends on
 * whether any input files exist.
 */
package de.pridatix.xpm.core.generator;

import de.pridatix.xpm.core.generator.handler.ProfileHandler;
import de.pridatix.xpm.core.io.Ausgabe;
import de.pridatix.xpm.core.io.AusgabeReport;
import de.pridatix.xpm.core.io.EingabeDatei;
import de.pridatix.xpm.core.util.XPMStringBuffer;

import java.util.ArrayList;

/**
 * Class to generate the <code>XPMAdapter</code>
 */
public class AdapterGenerator extends CodeGenerator {

    /** Default class name */
    public static final String cCLASS_NAME = "XPMAdapter";

    /** Die Liste der Eingabedateien */
    private final ArrayList<EingabeDatei> m_aEingabedateien;

    /** Die Liste der Ausgabedateien */
    private final ArrayList<Ausgabe> m_aAusgabedateien;

    /**
     * Builds the text of the generated methods; getMethodLines writes into it and returns its
     * contents via toString.
     */
    private final XPMStringBuffer _sMethod;

    public AdapterGenerator(String sOutputDir, ProfileHandler projektHandler) {
        super(cCLASS_NAME, sOutputDir, projektHandler);
        _sMethod = new XPMStringBuffer();
        m_aEingabedateien = projektHandler.getEingabedateien();
        m_aAusgabedateien = projektHandler.getAusgaben();
    }

    @Override
    protected String getClassModifier() {
        return "final";
    }

    @Override
    protected String getParentClassName() {
        return  "PruefAdapter";
    }

    @Override
    protected String getClassMemberLines() {
        return "";
    }

    @Override
    protected String getConstructorLines() {
        return "\t/** Standardkonstruktor */\n"
                +"\tpublic XPMAdapter() {\n"
                +" \t}\n\n";
    }

    @Override
    protected String getMethodLines() {
        EingabeDatei eingabe;
        Ausgabe ausgabe;

        // The first line of the generated text goes in through replace, not append, unlike every
        // later line.
        _sMethod.replace("\t/** Liefert die Singelton-Instanz der XPMProfile-Klasse */\n");
        _sMethod.append("\tpublic Profile getProfile() throws XPMException {\n");
        _sMethod.append("\t\treturn XPMProfile.getInstance();\n");
        _sMethod.append("\t}\n\n");

        _sMethod.append("\t/** Speichert die Vorgabedateien */\n");
        _sMethod.append("\tpublic void saveVorgabedateien(String sOutputDir, String sContainer) throws XPMException {\n");
        for(int i = 0; i < m_aEingabedateien.size(); i++) {
            eingabe = m_aEingabedateien.get(i);
            // Each input file becomes one registration line named from its instance, e.g. instance
            // "Abc" yields "addEingabedatei(XPMAbc.getInstance());".
            _sMethod.append("\t\taddEingabedatei(").append("XPM").append(eingabe.getInstanz()).append(".getInstance());\n");
        }
        for(int i = 0; i < m_aAusgabedateien.size(); i++) {
            ausgabe = m_aAusgabedateien.get(i);
            // Only AusgabeReport outputs are registered; other Ausgabe kinds produce no line.
            if(ausgabe instanceof AusgabeReport) {
                _sMethod.append("\t\taddAusgabedatei(").append("XPM").append(ausgabe.getInstanz()).append(".getInstance());\n");
            }
        }
        // The generated method ends by calling the three-argument saveVorgabedateien, passing the
        // package name of the generated profile.
        _sMethod.append("\t\tsaveVorgabedateien(sOutputDir, sContainer, getProfile().getPackageName());\n").append("\t}\n\n");

        return _sMethod.toString();
    }

    @Override
    protected String[] getImportClassNames() {
        // The generiert.stamm wildcard import is added only when at least one input file exists,
        // which is also when the XPM-prefixed getInstance calls are generated.
        if (projektHandler_.getEingabedateien().size() > 0) {
            return new String[]{"de.pridatix.xpm.core.XPMException",
                "de.pridatix.xpm.core.format.Profile",
                "de.pridatix.xpm.core.generiert.stamm.*",
                "de.pridatix.xpm.core.io.PruefAdapter"};
        } else {
            return new String[]{"de.pridatix.xpm.core.XPMException",
                "de.pridatix.xpm.core.format.Profile",
                "de.pridatix.xpm.core.io.PruefAdapter"};
        }
    }
}
