/*
 * Generates the Java source of the grammar pool class XPMGrammarPool, whose generated constructor
 * loads the project's XML schema with Xerces and registers the resulting grammar in the pool. The
 * constructor here works out the schema path from the project handler. getConstructorLines embeds
 * that path in the generated constructor code, and getImportClassNames lists the types that code
 * refers to.
 */
package de.pridatix.xpm.core.generator;

import de.pridatix.xpm.core.generator.handler.ProfileHandler;
import de.pridatix.xpm.core.util.XPMStringBuffer;

/** **************************************************************************
 * class   : GrammarPoolGenerator.java
 * Funktion: Basisklasse zum Generieren von Java-Klassen
 *           Diese Version erzeugt eine Grammatik-Pool-Klasse.
 ** ************************************************************************** */
public class GrammarPoolGenerator extends CodeGenerator {
  public static final String cCLASS_NAME = "XPMGrammarPool";

  //----------------------------------------------------------------------------
  // Variablen
  //----------------------------------------------------------------------------
  protected String m_sXMLSchema;

  //----------------------------------------------------------------------------
  // Konstruktor
  //----------------------------------------------------------------------------
  public GrammarPoolGenerator( String sOutputDir, ProfileHandler projektHandler )
  {
    super(cCLASS_NAME, sOutputDir, projektHandler);
    // The project directory and schema file name are joined with no separator, so the directory
    // value must already end with one. The resulting path is fixed into the generated class when
    // it is generated.
    m_sXMLSchema = projektHandler.getProjektDir() + projektHandler.getPruefdatei().getSchema();
  }

  /** Gibt den Namen der Elternklasse des erzeugten Grammatik-Pools zurück.
   */
  @Override
  protected String getParentClassName()
  {
    return "XMLGrammarPoolImpl";
  }

  /** Erzeugt die Konstruktorzeilen.
   */
  @Override
  protected String getConstructorLines()
  {
    XPMStringBuffer sCode = new XPMStringBuffer("\t/** Standardkonstruktor */\n");
    sCode.append("\tprotected ").append(cCLASS_NAME).append("() throws XPMException {\n");
    sCode.append("\t\tsuper();\n");

    sCode.append("\t\ttry\n\t\t{\n");
    
    sCode.append("\t\t\tXSDDescription xsdDescription = new XSDDescription();\n");
    sCode.append("\t\t\tString[] locationHints = new String[1];\n");
    // The path ends up inside a generated string literal, so it passes through maskPath first.
    sCode.append("\t\t\tlocationHints[0] = \"" + maskPath(m_sXMLSchema) + "\";\n");
    sCode.append("\t\t\txsdDescription.reset();\n");
    sCode.append("\t\t\txsdDescription.setLocationHints(locationHints);\n");
    sCode.append("\t\t\txsdDescription.setContextType(XSDDescription.CONTEXT_IMPORT);\n");
    // The generated code resolves the location hint into an input source and loads it as a
    // grammar. putGrammar then adds it to the pool inherited from XMLGrammarPoolImpl.
    sCode.append("\t\t\tXMLInputSource xis = XMLSchemaLoader.resolveDocument(xsdDescription,new Hashtable(),new XMLEntityManager());\n");
    sCode.append("\t\t\tXMLSchemaLoader schemaLoader = new XMLSchemaLoader();\n");
    sCode.append("\t\t\tGrammar grammar = schemaLoader.loadGrammar(xis);\n");
    
    sCode.append("\t\t\tputGrammar(grammar);\n");
    // Only IOException is caught and rethrown with ErrorCode.cIO_ERROR; the escaped \\n becomes a
    // newline escape inside the generated message text.
    sCode.append("\t\t} catch(IOException ex) {\n");
    sCode.append("\t\t\tthrow new XPMException( \"Das XML-Schema konnte nicht eingelesen ");
    sCode.append("werden:\\n\" + ex.getMessage(), ErrorCode.cIO_ERROR );\n");
    sCode.append("\t\t}\n");
    sCode.append("\t}\n\n");
    return sCode.toString();
  }

  @Override
  protected String getThrowsExceptions()
  {
    return "throws XPMException";
  }

  @Override
  protected String[] getImportClassNames()
  {
    // This list must name every class that the generated constructor and superclass use; a type
    // added to getConstructorLines without an entry here leaves the generated class uncompilable.
    String[] asImports = {
        "de.pridatix.xpm.core.ErrorCode",
        "de.pridatix.xpm.core.XPMException",
        "de.pridatix.xpm.core.util.XMLGrammarPoolImpl",
        "java.io.IOException",
        "java.util.Hashtable",
        "org.apache.xerces.impl.xs.XSDDescription",
        "org.apache.xerces.impl.XMLEntityManager",
        "org.apache.xerces.impl.xs.XMLSchemaLoader",
        "org.apache.xerces.xni.grammars.Grammar",
        "org.apache.xerces.xni.parser.XMLInputSource"
    };
    return asImports;
  }
}
