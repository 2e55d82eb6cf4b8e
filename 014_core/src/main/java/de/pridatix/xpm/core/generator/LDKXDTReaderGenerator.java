/*
 * Generates LDKXDTReader, a final subclass of LDKXDTFileReader whose init method fills in a record
 * hierarchy taken from the project's XML schema. The constructor parses the schema with Castor,
 * starting at the xdtdata root element. A recursive init walk then records in hierarchie_ which
 * child elements each record element contains. getMethodLines turns that map into map.put calls in
 * the generated code, passing names through getSatzKennung. The hierarchy is complete before any
 * code is produced, and construction fails with XPMException if the schema cannot be read.
 */
package de.pridatix.xpm.core.generator;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.generator.handler.ProfileHandler;
import de.pridatix.xpm.core.util.SchemaUtil;
import de.pridatix.xpm.core.util.XPMStringBuffer;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.exolab.castor.xml.schema.ComplexType;
import org.exolab.castor.xml.schema.ElementDecl;
import org.exolab.castor.xml.schema.Group;
import org.exolab.castor.xml.schema.Particle;
import org.exolab.castor.xml.schema.Schema;
import org.exolab.castor.xml.schema.XMLType;

/** **************************************************************************
 * class   : LDKXDTReaderGenerator.java
 * Beschreibung:
 *   Erzeugt den Reader für LDKXDT-Dateien; die erzeugte Klasse ist von
 *   LDKXDTFileReader abgeleitet.
 ** ************************************************************************** */
public class LDKXDTReaderGenerator extends CodeGenerator {
  public static final String cCLASS_NAME = "LDKXDTReader";

  //----------------------------------------------------------------------------
  // private fixe Variablen
  //----------------------------------------------------------------------------
  // Wurzelelement der LDTXDT-Nachricht
  private static final String cROOT = "<xdtdata>".substring(1, 8);

  //----------------------------------------------------------------------------
  // globale Variablen
  //----------------------------------------------------------------------------
  private final String sSchema_;
  /**
   * Maps a record element name to a map from each child element name to that record's name. The
   * TreeMaps keep records and fields sorted, so the generated statements come out in a stable
   * alphabetical order.
   */
  private final TreeMap<String,TreeMap<String,String>> hierarchie_;

  public LDKXDTReaderGenerator( String sOutputDir, ProfileHandler projektHandler ) throws XPMException
  {
    super(cCLASS_NAME, sOutputDir, projektHandler);
    sSchema_ = projektHandler.getProjektDir() + projektHandler.getPruefdatei().getSchema();
    
    hierarchie_ = new TreeMap<String,TreeMap<String,String>>();
    // Runs during construction, so every get...Lines call sees the finished hierarchy.
    init();
  }

  private void init() throws XPMException
  {
    // das Schema parsen
    try
    {
      Schema schema = SchemaUtil.getCastorSchema(sSchema_);
      ElementDecl element = schema.getElementDecl(cROOT);
      // The root is passed with no parent, so addElement records nothing for it; only its
      // descendants appear in the hierarchy.
      init(element, null);
    }
    catch (IOException e)
    {
      throw new XPMException("Das Einlesen der Schemadatei ist fehlgeschlagen:\n" + e.getMessage(), 51);
    }
  }


  /**
   * Walks a record element's content model. Children whose names start with s are treated as
   * records and walked recursively, which also registers them under this record. All other
   * elements are registered as fields only.
   */
  private void init( ElementDecl element, ElementDecl parent )
  {
    this.addElement(element,parent);

    if (element.hasChildren())
    {
      if(element.getName() != null && element.getName().equals("s8215")) System.out.println();

      XMLType type = element.getType();

      if (type instanceof ComplexType)
      {
        Particle obj;
        ComplexType complexType = (ComplexType) type;
        Enumeration<Particle> children = complexType.enumerate();

        while (children.hasMoreElements())
        {
          // Each top-level particle of the complex type is cast to Group; a particle of any other
          // kind would throw ClassCastException.
          Group group = (Group) children.nextElement();

          Enumeration<Particle> particle = group.enumerate();
          while (particle.hasMoreElements())
          {
            obj = particle.nextElement();

            if(obj instanceof ElementDecl)
            {
              ElementDecl child = (ElementDecl)obj;

              if(child.getName().startsWith("s"))
              {
                init(child,element);
              }
              else
              {
                addElement(child,element);
              }
            }
            else
            if(obj instanceof Group)
            {
              // Nested groups are followed inline, down to a third level.
              Group group2 = (Group) obj;
              Enumeration<Particle> children2 = group2.enumerate();

              while (children2.hasMoreElements())
              {
                obj = children2.nextElement();

                if(obj instanceof ElementDecl)
                {
                  ElementDecl child = (ElementDecl)obj;

                  if(child.getName().startsWith("s"))
                  {
                    init(child,element);
                  }
                  else
                  {
                    addElement(child,element);
                  }
                }
                else
                if(obj instanceof Group)
                {
                  // This is the deepest level handled: only element declarations are read here,
                  // and groups nested any further are not visited.
                  Group group3 = (Group) obj;
                  Enumeration<Particle> children3 = group3.enumerate();

                  while (children3.hasMoreElements())
                  {
                    obj = children3.nextElement();

                    if(obj instanceof ElementDecl)
                    {
                      ElementDecl child = (ElementDecl)obj;

                      if(child.getName().startsWith("s"))
                      {
                        init(child,element);
                      }
                      else
                      {
                        addElement(child,element);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  /** Erzeugt die Klassen-Modifizierer.<BR>
   */
  @Override
  protected String getClassModifier()
  {
    return "final";
  }

  /** Gibt den Namen der Elternklasse des erzeugten Readers zurück.
   */
  @Override protected String getParentClassName()
  {
    return "LDKXDTFileReader";
  }

  /** Erzeugt die Konstruktorzeilen
   */
  @Override protected String getConstructorLines()
  {
    XPMStringBuffer sCode = new XPMStringBuffer("\t/** Standard Konstruktor */\n");
    sCode.append("\tpublic ").append(cCLASS_NAME).append("(String sFileName, ");
    sCode.append("String sSchemaFile)\n");
    sCode.append("\t\tthrows XPMException {\n");
    sCode.append("\t\tsuper(sFileName,sSchemaFile,");
    // Both generated constructors take the charset from DatenPool when the generated reader runs.
    // The file-name variant passes an extra false that the stream variant omits.
    sCode.append("DatenPool.getInstance().getString(DatenPool.cCHARSET)");
    sCode.append(",false");
    sCode.append(");\n\t}\n");

    sCode.append("\t/** Standard Konstruktor */\n");
    sCode.append("\tpublic ").append(cCLASS_NAME).append("(InputStream inputStream, ");
    sCode.append("String sSchemaFile)\n");
    sCode.append("\t\tthrows XPMException {\n");
    sCode.append("\t\tsuper(inputStream,sSchemaFile,");
    sCode.append("DatenPool.getInstance().getString(DatenPool.cCHARSET)");
    sCode.append(");\n\t}\n");
    return sCode.toString();
  }

  /** Erzeugt die init-Methode mit den Hierarchieinformationen
   */
  @Override protected String getMethodLines()
  {
    Map.Entry<String,TreeMap<String,String>> entry;
    XPMStringBuffer sMethod = new XPMStringBuffer("\n\t/** Initialisiert die Hierarchieinformationen */\n");

    sMethod.append("\tpublic void init(String sSchemaFileName, boolean bDTD)\n\t{\n");
    sMethod.append("\t\t// XDT-Reader Version\n");
    // The XDT version from the profile is fixed into the generated code as a string literal.
    sMethod.append("\t\tsVersion_ = \"").append(projektHandler_.getXDTVersion()).append("\";\n\n");
    // Only the exact reader type SatzLaenge sets record-length handling; any other value leaves
    // bSatzLaenge_ unassigned in the generated init.
    if(projektHandler_.getXDTReader().equals("SatzLaenge"))
    {
      sMethod.append("\t\t// XDT-Reader mit Satzlängenelementen\n");
      sMethod.append("\t\tbSatzLaenge_ = true;\n\n");
    }
    // The generated reader uses HashMaps; the sorted maps in this generator only affect the order
    // of the emitted statements.
    sMethod.append("\t\thierarchie_ = new HashMap<String,HashMap<String,String>>();\n");
    sMethod.append("\t\tHashMap<String,String> map;\n");

    Iterator<Map.Entry<String,TreeMap<String,String>>> iter = hierarchie_.entrySet().iterator();
    while(iter.hasNext())
    {
      entry = iter.next();

      String sKey = entry.getKey();

      sMethod.append("\n\t\t/* Felder für den Satz '").append(sKey).append("' */");
      sMethod.append("\n\t\tmap = new HashMap<String,String>();\n");
      sMethod.append("\t\thierarchie_.put(\"");
      // For example, a record s8215 with a child x0101 emits hierarchie_.put("8215", map) and
      // map.put("0101", "8215"). Children of the root keep xdtdata as their value.
      sMethod.append(this.getSatzKennung(sKey)).append("\", map);\n");

      TreeMap<String, String> mapFelder = entry.getValue();
      Iterator<Map.Entry<String, String>> iterFelder = mapFelder.entrySet().iterator();

      while (iterFelder.hasNext())
      {
        Map.Entry<String, String> entryFelder = iterFelder.next();
        sMethod.append("\t\tmap.put(\"");
        sMethod.append(this.getSatzKennung(entryFelder.getKey()));
        sMethod.append("\", \"");
        sMethod.append(this.getSatzKennung(entryFelder.getValue())).append("\");\n");
      }
    }
    // The generated method calls the inherited init only after the hierarchy map is filled.
    sMethod.append("\t\tsuper.init(sSchemaFileName, bDTD); }\n");
    return sMethod.toString();
  }

  /** Generiert den Elementnamen, der im Satz verwendet werden soll.
   * Aus 's8215' muss '8215' werden.
   *
   * @param sKey Elementname
   * @return nun der reine Satzbezeichner
   */
  private String getSatzKennung(String sKey)
  {
    // Only the root name and version are kept whole; every other name loses its first character,
    // so s8215 becomes 8215.
    if(sKey.equals(cROOT) || sKey.equals("version")) return sKey;
    else return sKey.substring(1);
  }

  @Override protected String[] getImportClassNames()
  {
    String[] asImports;
    // Covers the types referenced by the generated constructors and init; HashMap is needed by the
    // emitted hierarchy code.
    asImports = new String[] {
        "java.io.InputStream",
        "java.util.HashMap",
        "de.pridatix.xpm.core.XPMException",
        "de.pridatix.xpm.core.pruefung.DatenPool",
        "de.pridatix.xpm.core.reader.LDKXDTFileReader"
    };

    return asImports;
  }

  private void addElement(ElementDecl element, ElementDecl parent)
  {
    // A null parent means the root, which belongs to no record.
    if(parent == null) {
      return;
    }

    String sSatz = parent.getName();
    TreeMap<String,String> satz = hierarchie_.get(sSatz);
    if(satz == null)
    {
      satz = new TreeMap<String,String>();
      hierarchie_.put(sSatz,satz);
    }

   // If a record lists the same child name more than once, the first entry is kept. The stored
   // value is always the record's own name, the same as the outer key.
   if(!satz.containsKey(element.getName()))
   {
     satz.put(element.getName(), parent.getName());
   }
  }
}
