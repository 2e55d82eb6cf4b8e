package de.pridatix.xpm.core.generator;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.generator.handler.MeldungHandler;
import de.pridatix.xpm.core.generator.handler.ProfileHandler;
import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.core.util.SchemaUtil;
import de.pridatix.xpm.core.util.XPMStringBuffer;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.exolab.castor.xml.schema.Annotated;
import org.exolab.castor.xml.schema.Annotation;
import org.exolab.castor.xml.schema.AppInfo;
import org.exolab.castor.xml.schema.ComplexType;
import org.exolab.castor.xml.schema.ElementDecl;
import org.exolab.castor.xml.schema.Group;
import org.exolab.castor.xml.schema.Schema;
import org.exolab.castor.xml.schema.Wildcard;
import org.exolab.castor.xml.schema.XMLType;

/**
 * Die Klasse konvertiert ein <code>MeldungHandler<code>-Objekt in eine Java-Klasse.
 * Das <code>MeldungHandler</code>-Objekt muss zuvor mit dem <code>XMLParser</code>
 * gefuellt werden.
 *
 */
public class MeldungGenerator
    extends CodeGenerator
{
  /** Klassenname: [<code>XPMMeldungen</code>] */
  public static final String cCLASS_NAME = "XPMMeldungen";

  /** Elementliste */
  private final ArrayList<Meldung> aMeldungen_;

  /** XML-Schemadatei zur Extraktion der Elementdokumentationen */
  private String  sXMLSchema_;

  /** Elementdokumentation */
  private HashMap<String,String> doku_;

  /** Schema-Pool fuer dekumentationsrelvante Schemas */
  private final HashSet<String> schemaPool_ = new HashSet<>();

  /** Element-Pool fuer bereits verarbeitete ElementDecls */
  private final HashSet<ElementDecl> elementPool_ = new HashSet<>();

  /** Castor-Schema */
  private Schema schema_;

  /** Kennzeichen fuer die Verarbeitung der Schema-Redefines */
  private boolean bRedefine_;

  /**
   * Standardkonstruktor.
   *
   * @param sOutputDir  Ausgabeverzeichnis
   * @param meldungHandler Handler mit den eingelesenen Meldungen
   * @param projektHandler ProjektHandler Referenz auf das Projektobjekt (beherbergt die Steuerungs-Daten)
   * @throws XPMException Fehler beim Einlesen der Schemadatei
   */
  public MeldungGenerator( String          sOutputDir
                         , MeldungHandler  meldungHandler
                         , ProfileHandler   projektHandler
                         )
  throws XPMException
  {
    // The schema path is the project directory and the schema name joined as they are, so the
    // directory must already end with a separator.
    this(sOutputDir, meldungHandler, projektHandler, projektHandler.getProjektDir()+projektHandler.getPruefdatei().getSchema());
  }

  /**
   * Standardkonstruktor.
   *
   * @param sOutputDir  Ausgabeverzeichnis
   * @param meldungHandler Handler mit den eingelesenen Meldungen
   * @param projektHandler ProjektHandler Referenz auf das Projektobjekt (beherbergt die Steuerungs-Daten)
   * @param sXMLSchema    Pfadname der XML-Schemadatei
   * @throws XPMException Fehler beim Einlesen der Schemadatei
   */
  public MeldungGenerator( String         sOutputDir
                         , MeldungHandler meldungHandler
                         , ProfileHandler   projektHandler
                         , String         sXMLSchema
                         )
  throws XPMException
  {
    super(cCLASS_NAME, sOutputDir, projektHandler);

    // A configured class name replaces cCLASS_NAME only when it is non-null and non-empty.
    if (projektHandler.getMeldungsKlassenName() != null  &&
        projektHandler.getMeldungsKlassenName().length() != 0)
    {
      setClassName(projektHandler.getMeldungsKlassenName().toString());
    }

    aMeldungen_    = meldungHandler.getObjectArray();
    sXMLSchema_    = sXMLSchema;

    // Without schema info, doku_ stays null and the generated constructor gets no element
    // documentation from the schema.
    if (projektHandler.getSchemaInfo() == true)
    {
      doku_  = new HashMap<>();
      init();

      // The second pass reads the redefines schema. The pools are not cleared, so schema locations
      // and element declarations seen in the first pass are skipped here.
      sXMLSchema_ = projektHandler.getSchemaRedefines();

      if (sXMLSchema_ != null)
      {
        // From here on, documentation replaces earlier entries instead of being joined to them.
        bRedefine_ = true;
        init();
      }
    }
  }

  /**
   * Liest die XML-Schemadatei ein und sammelt die Elementdokumentationen.
   *
   * @throws XPMException Fehler beim Einlesen der Schemadatei.
   */
  private void init()
  throws XPMException
  {
    try
    {
      schema_ = SchemaUtil.getCastorSchema(sXMLSchema_);
      init(schema_);
    }
    catch (IOException e)
    {
      // Fehlerausgabe und Abbruch
      throw new XPMException("Das Einlesen der Schemadatei ist fehlgeschlagen:\n" + e.getMessage(),
                             51);
    }
    catch (Exception ex)
    {
      // Only an IOException aborts construction, with code 51. Any other failure is logged, and
      // whatever documentation was collected so far is kept.
      logger_.error("Castor konnte die XML-Schemadatei nicht einlesen:\n" + ex.getMessage());
    }
  }

  private void init(Schema schema)
  throws IOException
  {
    // Schemas are tracked by location, so an import cycle or a repeated import is processed only
    // once.
    if (schemaPool_.contains(schema.getSchemaLocation()))
    {
      return;
    }

    schemaPool_.add(schema.getSchemaLocation());

    Enumeration<ElementDecl> elements = Collections.enumeration(schema.getElementDecls());
    boolean bElements = false;

    while (elements.hasMoreElements())
    {
      bElements = true;
      init(elements.nextElement());
    }

    Enumeration<ComplexType> types = Collections.enumeration(schema.getComplexTypes());

    // Complex types are scanned only when the schema has no top-level element declarations.
    while (!bElements && types.hasMoreElements())
    {
      init(types.nextElement());
    }

    Enumeration<Schema> enumSchema = Collections.enumeration(schema.getImportedSchema());

    while (enumSchema.hasMoreElements())
    {
      // schema_ is switched to each imported schema in turn. Type lookups by name in
      // init(Annotated) use whichever schema was assigned last.
      schema_ = (Schema) enumSchema.nextElement();

      // The imported schema is reloaded from its location, so that location must be a valid URL.
      init(SchemaUtil.getCastorSchema(new URL(schema_.getSchemaLocation())));
    }
  }

  /**
   * Only element declarations in a group, or in a group directly nested in it, are reached. Deeper
   * groups are not descended into.
   */
  private void init(ComplexType complexType)
  {
    Enumeration<?> elements = complexType.enumerate();

    while (elements.hasMoreElements())
    {
      Group group = (Group) elements.nextElement();

      Enumeration<?> children = group.enumerate();

      while (children.hasMoreElements())
      {
        Object object = children.nextElement();

        if (object instanceof ElementDecl)
        {
          init((ElementDecl) object);
        }
        else if (object instanceof Group)
        {
          Group subGroup = (Group) object;

          Enumeration<?> subChildren = subGroup.enumerate();

          while (subChildren.hasMoreElements())
          {
            Object subElement = subChildren.nextElement();

            if (subElement instanceof ElementDecl)
            {
              init((ElementDecl) subElement);
            }
          }
        }
        else if (object instanceof Wildcard)
        {
          continue;
        }
        else
          // Sollte eigentlich nicht passieren!
          logger_.warn("Meldung-Generator Warnung: Element "+object+"nicht verarbeitet!");
      }
    }
  }

  private void init(ElementDecl element)
  {
    // The pool keeps recursive type definitions from looping and documents each declaration once.
    // Child elements are documented before the element itself.
    if (!elementPool_.contains(element))
    {
      elementPool_.add(element);

      if (element.hasChildren())
      {
        XMLType type = (XMLType) element.getType();

        if (type instanceof ComplexType)
        {
          init((ComplexType) type);
        }
      }

      init((Annotated) element);
    }
  }

  /**
   * Annotations come from the declaration itself. Only when it has none are the annotations of its
   * type used.
   */
  private void init(Annotated annotated)
  {
    String          sName   = null;
    XMLType        type  = null;

    if (annotated instanceof ElementDecl)
    {
      ElementDecl element = (ElementDecl) annotated;

      sName   = element.getName();
      type  = element.getType();

      if (type == null)
        type = schema_.getType(sName);
    }
    else if (annotated instanceof ComplexType)
    {
      sName   = ((ComplexType) annotated).getName();
    }
    else
    {
      return;
    }

    // Annotationsliste initialisieren
    String sAppInfo = new String();

    boolean bFirstTime = true;

    // Annotationsliste besorgen
    Enumeration<Annotation>  annotations  = annotated.getAnnotations();

    if (!annotations.hasMoreElements() && type != null)
    {
      annotations  = type.getAnnotations();
    }

    // Annotationsliste abarbeiten
    while (annotations.hasMoreElements())
    {
      Annotation anno = annotations.nextElement();
      Enumeration<AppInfo>  infos = anno.getAppInfo();

      while (infos.hasMoreElements())
      {
        AppInfo appInfo = infos.nextElement();

        if (bFirstTime)
        {
          bFirstTime = false;
        }
        else
        {
          sAppInfo += "\n";
        }

        sAppInfo += appInfo.getContent();
      }
    }

    // Appinfo ablegen
    if (sAppInfo.length() > 0)
    {
      // AppInfo parts are first joined with newlines, then every newline is removed. So "A" and
      // "B" end up as "AB", and line breaks inside a part vanish as well.
      sAppInfo = sAppInfo.replaceAll("\n", "");

      // In the redefine pass the text replaces the earlier one. Otherwise differing texts are
      // chained: "X" then "Y" gives "X bzw. Y", and a later "X" adds nothing because it is already
      // contained.
      if (bRedefine_)
      {
        doku_.put(sName, sAppInfo);
      }
      else
      {
        String sLastInfo = doku_.get(sName);

        if (sLastInfo != null)
        {
          if (sLastInfo.indexOf(sAppInfo) == -1)
            doku_.put(sName, sLastInfo+" bzw. "+sAppInfo);
        }
        else
          doku_.put(sName, sAppInfo);
      }
    }
  }

  /**
   * Liefert das Modifizierer der Klasse.
   *
   * @return Modifizierer der Klasse: ["<code>final</code>"]
   */
  @Override
  protected String getClassModifier()
  {
    return "final";
  }

  /**
   * Liefert den Namen der Elternklasse.
   *
   * @return Name der Elternklasse(n).
   */
  @Override
  protected String getParentClassName()
  {
    return "MeldungContainer";
  }

  /**
   * Liefert den Quellcode der Konstruktoren.
   *
   * @return Java-Source der Konstruktoren.
   */
  @Override
  protected String getConstructorLines()
  {
    // One add(new Meldung(...)) is emitted per message, in list order. The arguments are number,
    // type, text, output, max count and line number. The text goes through maskString, the
    // documentation values have their backslashes doubled and then go through maskString; the
    // number and the documentation keys are written into the literals unchanged. The three fixed
    // type entries are always appended, even when doku_ is null.
    XPMStringBuffer sCode = new XPMStringBuffer();

    sCode.append("\t/** Standardkonstruktor */\n");
    sCode.append("\tprotected ").append(sClassName_).append("() {\n");
    sCode.append("\t\tsuper();\n\n");
    sCode.append("\t\t/** Fuelle die Meldungsliste */\n");

    for (int i=0; i < aMeldungen_.size(); i++)
    {
      Meldung meldung = aMeldungen_.get(i);

      sCode.append("\t\tadd(new Meldung(");
      sCode.append("\"").append(meldung.getNummer()).append("\",");
      sCode.append(String.valueOf(meldung.getTyp())).append(',');
      sCode.append("\"").append(maskString(meldung.getText())).append("\",");
      sCode.append(String.valueOf(meldung.getAusgabe())).append(',');
      sCode.append(String.valueOf(meldung.getMaxCount())).append(',');
      sCode.append(String.valueOf(meldung.getZeilenNr())).append("));\n");
    }

    if (doku_ != null)
    {
      // Documentation entries follow HashMap iteration order, not schema order.
      Iterator<Map.Entry<String, String>> iter = doku_.entrySet().iterator();

      sCode.append("\n\t\t/* Fuelle die Elementdokumentationen */\n");

      while (iter.hasNext())
      {
        Map.Entry<String, String> entry = iter.next();

        sCode.append("\t\tadd(\"").append(entry.getKey())
                              .append("\", \"")
                              .append(maskString(entry.getValue().replace("\\", "\\\\")))
                              .append("\");\n");
      }
    }

    // Uebersetzung nicht-XML-konformer (Java-Datentypen
    sCode.append("\t\tadd(\"dateTime\", \"Datumsangabe\");\n");
    sCode.append("\t\tadd(\"gYearMonth\", \"Jahr-Monat\");\n");
    sCode.append("\t\tadd(\"float\", \"Flie\u00c3\u009fkommazahl\");\n");

    sCode.append("\t}\n\n");

    return sCode.toString();
  }

  /**
   * Definiert die Liste der "imports", die im Quellcode verwendet werden.
   *
   * @return Liste der importierten Klassen.
   */
  @Override
  protected String []  getImportClassNames()
  {
    return new String[] {
            "de.pridatix.xpm.core.meldung.Meldung"
          , "de.pridatix.xpm.core.meldung.MeldungContainer"
    };
  }

}
