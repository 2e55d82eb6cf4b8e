/*
 * Builds, from the project's XML schema, the source of a final reader class that extends
 * XDTFileReader. At construction the schema is loaded with Castor and walked from the root
 * element. init recurses through the element tree and records which records contain which
 * elements. It hands field elements to the two-argument initHierarchie, which assigns nesting
 * levels to their non-field children. All results land in hierarchie_, keyed by record and then by
 * element name, each holding a set of integer levels; getMethodLines turns that map into Java
 * statements and getConstructorLines emits two constructors.
 */
package de.pridatix.xpm.core.generator;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.generator.handler.ProfileHandler;
import de.pridatix.xpm.core.util.SchemaUtil;
import de.pridatix.xpm.core.util.XPMStringBuffer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.exolab.castor.xml.schema.ComplexType;
import org.exolab.castor.xml.schema.ElementDecl;
import org.exolab.castor.xml.schema.Group;
import org.exolab.castor.xml.schema.Particle;
import org.exolab.castor.xml.schema.Schema;
import org.exolab.castor.xml.schema.XMLType;

/** Erzeugt einen Reader fuer die Satzbeschreibungsdatei
 */
public class XDTReaderGenerator
    extends CodeGenerator
{
  /**
   * Name of the generated class, also written into the emitted constructor headers.
   */
  public static final String cCLASS_NAME = "XDTReader"; 
	
  /**
   * Strips the angle brackets, giving the root element name that init looks up and that
   * getSatzKennung leaves unchanged.
   */
  private static final String cROOT       = "<xdtdata>".substring(1,8); // 1-7 Root-Element
  /**
   * Elements whose names begin with this and do not contain cFELD_BEGIN are treated as records.
   */
  private static final String cSATZ_BEGIN = "<s".substring(1);
  /**
   * Appended to a record or root name to build sSatzFeld_, the prefix that marks an element as a
   * field of that record.
   */
  private static final String cFELD_BEGIN = "<f".substring(1);
  
  private final String sSchema_; /** Schema-Dateiname */
  
  /**
   * Shared between both walkers: init rewrites it whenever it meets a record or root element, and
   * the two-argument initHierarchie reads it to tell fields from nested elements, so the walk
   * order decides the result.
   */
  private String sSatzFeld_; /** Praefix der Felder einer Satzart
    (Satzname + f) */
  
  private final TreeMap<String, TreeMap<String, HashSet<Integer>>> hierarchie_; /** Hierarchieinformationen aus der Schemadatei */

  /** Standard Konstruktor
   */
  public XDTReaderGenerator(String sOutputDir, ProfileHandler projektHandler)
      throws XPMException
  {
    super(cCLASS_NAME, sOutputDir, projektHandler);
    // The project directory and the configured schema name are concatenated with no separator
    // between them, so the directory value has to end with its own separator.
    sSchema_ = projektHandler.getProjektDir() + projektHandler.getPruefdatei().getSchema();

    // Maps record name to element name to the set of levels recorded for it; TreeMap keeps both
    // levels sorted, which fixes the order of the generated statements.
    hierarchie_ = new TreeMap<String, TreeMap<String, HashSet<Integer>>>();
    // The start value '<' cannot begin an XML element name, so until a record or the root is seen
    // no child counts as a field.
    sSatzFeld_ = new String("<");
    // Runs last because it reads sSchema_ and fills hierarchie_, and both are set above.
    init();
  }


  private void init()
      throws XPMException
  {
    try
    {
    	// Loads the schema via Castor; a read failure is rethrown as XPMException with code 51.
    	Schema schema = SchemaUtil.getCastorSchema(sSchema_);
      ElementDecl element = schema.getElementDecl(cROOT);
      // The root has no parent, so no entry is written for it and only its descendants are
      // recorded.
      init(element,null,0); // Mit Stufe 0 anfangen
    }
    catch (IOException e)
    { throw new XPMException("Das Einlesen der Schemadatei ist fehlgeschlagen:\n" + e.getMessage(),
    		                       51); }
  }


  /**
   * Recursive walk over the element tree. Each call first records element under its parent, then
   * scans the particles of its complex type. A child that opens a record, or carries the root
   * name, resets sSatzFeld_. A child whose name starts with the current prefix is a field and goes
   * to the level walker with nStufe raised by 10; any other child is walked again with this
   * element as its parent. nStufe is restored after each field, so every init call keeps the level
   * it was given, which is 0 from the start.
   */
  private void init (ElementDecl element, ElementDecl parent, int nStufe)
  {
    initHierarchie(element,parent,nStufe);
    if (element.hasChildren())
    {
      XMLType type = element.getType();
      if (type instanceof ComplexType)
      {
      	@SuppressWarnings("unchecked" )
      	final Enumeration<Particle> elements = ((ComplexType) type).enumerate();
        while (elements.hasMoreElements())
        {
          // Each top-level particle of the type is handled as a group; its element declarations
          // are visited, and so are those of groups nested one level inside it.
          Group group = (Group)elements.nextElement();          
          for (@SuppressWarnings("unchecked" )
			  final Enumeration<Particle> children = group.enumerate(); children.hasMoreElements();)
          {
            final Object object = children.nextElement();
            if (object instanceof ElementDecl)
            { // Element
              ElementDecl child = (ElementDecl) object;
              // Record test: for an element s1 the prefix becomes s1f.
              if (child.getName().startsWith(cSATZ_BEGIN)
                  && child.getName().indexOf(cFELD_BEGIN) == -1)
              { // Satze
                sSatzFeld_ = child.getName() + cFELD_BEGIN;
              }
              else if (child.getName().startsWith(cROOT))
              {
                sSatzFeld_ = cROOT + cFELD_BEGIN;
              }
              // Example: with prefix s1f, child s1f2 is a field, while s1 itself is not and is
              // walked deeper, so its own fields are reached with s1 as their parent.
              if (child.getName().startsWith(sSatzFeld_))
              { // Ein Feld in einem Satz
                // Fields are processed 10 levels above the current one; the value is taken back
                // afterwards so following siblings see the original level.
                nStufe+=10;
                initHierarchie(child,nStufe);
                nStufe-=10;
              }
              else
              { // Noch eine Ebene tiefer
                init(child,element,nStufe);
              }
            }
            else if  (object instanceof Group)
            { // Mehrere Elemente untergeordnet
              // Same classification as above, applied to the declarations of a nested group;
              // groups nested any deeper are not entered.
              final Group subGroup = (Group)object;
              final Enumeration<Particle> subChildren = subGroup.enumerate();
              while (subChildren.hasMoreElements())
              {
                final Object subElement = subChildren.nextElement();
                if (subElement instanceof ElementDecl)
                {
                  final ElementDecl subChild = (ElementDecl)subElement;
                  if (subChild.getName().startsWith(cSATZ_BEGIN)
                      && subChild.getName().indexOf(cFELD_BEGIN) == -1)
                  { // Satze
                    sSatzFeld_ = subChild.getName() + cFELD_BEGIN;
                  }
                  else if (subChild.getName().startsWith(cROOT))
                  {
                    sSatzFeld_ = cROOT + cFELD_BEGIN;
                  }
                  if (subChild.getName().startsWith(sSatzFeld_))
                  { // Ein Feld in einem Satz
                    nStufe+=10;
                    initHierarchie(subChild,nStufe);
                    nStufe-=10;
                  }
                  else
                  { // Noch eine Ebene tiefer
                    init(subChild,element,nStufe);
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * Assigns levels inside a field. The record key is the name cut before its first 'f', so s1f2
   * becomes s1, while a name with no 'f' after its first character stays whole. Within each group
   * of the field's type, child fields recurse with the current level. The first non-field child of
   * this call raises the level by one and is stored negated, later ones are stored with the raised
   * level, and the level drops by one after each group.
   */
  private void initHierarchie (final ElementDecl element,
                               int nStufe)
  {
    String sSatz = element.getName();
    if (sSatz.indexOf('f') > 0)
      sSatz = sSatz.substring(0,sSatz.indexOf('f')); // Feldanteil entfernen
    TreeMap<String, HashSet<Integer>> satz = hierarchie_.get(sSatz);
    if (satz == null)
    {
      satz = new TreeMap<String, HashSet<Integer>>();
      hierarchie_.put(sSatz,satz);
    }
    if (element.hasChildren())
    {
      XMLType type = element.getType();
      if (type instanceof ComplexType)
      {
        // The flag is per call, not per group, so at most one negative entry is written for a
        // given field element.
        boolean bFirstElement = true;
        @SuppressWarnings("unchecked" )
        final Enumeration<Particle> elements = ((ComplexType)type).enumerate();
        while (elements.hasMoreElements())
        {
          final Group group = (Group)elements.nextElement();
          // Declarations are collected first so the classification below runs over one flat list
          // per group.
          final ArrayList<ElementDecl> childList = new ArrayList<ElementDecl>();
          for (@SuppressWarnings("unchecked" )
        	  final Enumeration<Particle> children = group.enumerate(); children.hasMoreElements();)
          {
            // Element declarations of a nested group are taken one level deep, as in init.
            final Object object = children.nextElement();
            if (object instanceof ElementDecl)
              childList.add((ElementDecl)object);
            else if (object instanceof Group)
              for (final Enumeration<?> sub = ((Group)object).enumerate(); sub.hasMoreElements();)
              {
                final Object subObject = sub.nextElement();
                if (subObject instanceof ElementDecl)
                  childList.add((ElementDecl)subObject);
              }
          }
          for (final ElementDecl child : childList)
          {
            if (child.getName().startsWith(sSatzFeld_))
            { // Ein Feld in einem Satz
              initHierarchie(child,nStufe);
            }
            else if (bFirstElement)
            { // Ein Element in einer Ebene
              ++nStufe; // Woher die Elemente kommen
              // Worked: called with level 10, the first non-field child is stored as -11 and a
              // second one as 11; after the group the level returns to 10.
              addElement(satz,child.getName(),new Integer(-nStufe));
              bFirstElement = false;
            }
            else
            { // Ein weiteres Element in einer Ebene
              addElement(satz,child.getName(),new Integer(nStufe));
            }
          }
          --nStufe; // Verschachtelung beachten
        }
      }
    }
  }


  private void initHierarchie (final ElementDecl element,
                               final ElementDecl parent,
                               final int nStufe)
  {
    // The root call passes no parent, so nothing is recorded for it.
    if (parent == null)
      return;
    // Unlike the two-argument form, the key here is the parent's full name, not cut at 'f'.
    final String sSatz = parent.getName();
    TreeMap<String, HashSet<Integer>> satz = hierarchie_.get(sSatz);
    if (satz == null)
    {
      satz = new TreeMap<String, HashSet<Integer>>();
      hierarchie_.put(sSatz,satz);
    }
    addElement(satz,element.getName(),new Integer(nStufe));
  }


  @Override
  protected String getClassModifier()
  {
    return "final"; // Kann nicht von anderen Klassen abgeleitet werden
  }


  @Override
  protected String getParentClassName()
  {
    // The generated class extends this reader and reaches it through the super calls written in
    // its constructors and init method.
    return "XDTFileReader";
  }


  @Override
  protected String getConstructorLines()
  {
    // Emits two constructors, one taking a file name and one taking an input stream; both take the
    // charset from DatenPool, and only the file variant passes an extra false argument.
    XPMStringBuffer sCode = new XPMStringBuffer(
        "\t/** Standard Konstruktor */\n");
    sCode.append("\tpublic ").append(cCLASS_NAME)
      .append("(String sFileName, String sSchemaFile)\n");
    sCode.append("\t\tthrows XPMException {\n");
    sCode.append("\t\tsuper(sFileName,sSchemaFile," +
      "DatenPool.getInstance().getString(DatenPool.cCHARSET),false);\n");
    sCode.append("\t}\n");
    sCode.append("\t/** Standard Konstruktor */\n");
    sCode.append("\tpublic ").append(cCLASS_NAME)
      .append("(InputStream inputStream, String sSchemaFile)\n");
    sCode.append("\t\tthrows XPMException {\n");
    sCode.append("\t\tsuper(inputStream,sSchemaFile," +
      "DatenPool.getInstance().getString(DatenPool.cCHARSET));\n");
    sCode.append("\t}\n");

    return sCode.toString();
  }


  @Override
  protected String getMethodLines()
  {
    // Emits an init method that sets the version, sets the record-length flag when configured,
    // rebuilds hierarchie_ from the collected map and then delegates to super.init.
    final XPMStringBuffer sMethod = new XPMStringBuffer("\n\t/** "
      + "Initialisiert die Hierarchieinformationen */");
    sMethod.append("\n\tpublic void init(String sSchemaFileName, boolean bDTD)\n\t{\n");
    sMethod.append("\t\t// XDT-Reader Version\n");
    sMethod.append("\t\tsVersion_ = \"" + projektHandler_
    		.getXDTVersion() + "\";\n\n");

    // The record-length assignment is written only when the project names the SatzLaenge reader;
    // otherwise no assignment is emitted.
    if (projektHandler_.getXDTReader().equals("SatzLaenge"))
    {
      sMethod.append("\t\t// XDT-Reader mit Satzlängenelementen\n");
      sMethod.append("\t\tbSatzLaenge_ = true;\n\n");
    }
    sMethod.append("\t\thierarchie_ = new HashMap<String,HashMap<String,int[]>>();\n");
    sMethod.append("\t\tHashMap<String,int[]> map;\n");
    // One HashMap is emitted per record, keyed through getSatzKennung; TreeMap iteration sorts the
    // emitted order by schema name.
    final Iterator<Map.Entry<String, TreeMap<String, HashSet<Integer>>>> iter = hierarchie_.entrySet().iterator();
    while (iter.hasNext())
    {
      final Map.Entry<String, TreeMap<String, HashSet<Integer>>> entry = iter.next();
      final String sKey = entry.getKey();
      sMethod.append("\n\t\t/* Felder für den Satz '").append(sKey).append("' */\n");
      sMethod.append("\t\tmap = new HashMap<String,int[]>();\n");
      sMethod.append("\t\thierarchie_.put(\"").append(getSatzKennung(sKey)).append("\", map);\n");
      final TreeMap<String, HashSet<Integer>> mapFelder = entry.getValue();
      final Iterator<Map.Entry<String, HashSet<Integer>>> iterFelder = mapFelder.entrySet().iterator();
      while (iterFelder.hasNext())
      {
        final Map.Entry<String, HashSet<Integer>> entryFelder = iterFelder.next();
        sMethod.append("\t\tmap.put(\"");
        // Example: record s1 with field s1f2 holding level -11 emits hierarchie_.put("1", map) and
        // map.put("1f2", new int[]{-11}).
        sMethod.append(getSatzKennung(entryFelder.getKey()));
        sMethod.append("\", new int[]{");
        final HashSet<Integer> set = entryFelder.getValue();
        int counter = 0;
        // HashSet iteration order is unspecified, so the order of levels inside each array is not
        // fixed; the counter puts a comma before every value but the first.
        for (final Integer integer : set)
        {
          if (counter++ > 0)
            sMethod.append(",");
          sMethod.append(integer.intValue());
        }
        sMethod.append("});\n");
      }
    }
    // The parent's init runs only after hierarchie_ has been filled.
    sMethod.append("\t\tsuper.init(sSchemaFileName, bDTD); }\n");
    return sMethod.toString();
  }


  private String getSatzKennung(final String sKey)
  {
  	// Drops the first character of a schema name, so s1 becomes 1; the root name and version are
  	// kept as written.
  	if (sKey.equals(cROOT) || sKey.equals("version"))
  		return sKey;
    return sKey.substring(1);
  }


  @Override
  protected String[] getImportClassNames()
  {
    // Classes referenced by the emitted constructors and init method.
    final String[] sImports = { "java.io.InputStream",
                                "java.util.HashMap",
                                "de.pridatix.xpm.core.XPMException",
                                "de.pridatix.xpm.core.pruefung.DatenPool",
                                "de.pridatix.xpm.core.reader.XDTFileReader"
                              };
    return sImports;
  }


  private void addElement (final TreeMap<String, HashSet<Integer>> map,
                           final String name,
                           final Integer integer)
  {
    // Gets or creates the set; adding a level that is already present changes nothing.
    HashSet<Integer> set = map.get(name);
    if (set == null)
    {
      set = new HashSet<Integer>();
      map.put(name,set);
    }
    set.add(integer);
  }
}
