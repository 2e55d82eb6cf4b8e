package de.pridatix.xpm.core.generator;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.generator.handler.ProfileHandler;
import de.pridatix.xpm.core.util.SchemaUtil;
import de.pridatix.xpm.core.util.XPMStringBuffer;

import java.io.IOException;
import java.util.Enumeration;

import org.exolab.castor.xml.schema.ComplexType;
import org.exolab.castor.xml.schema.ElementDecl;
import org.exolab.castor.xml.schema.Group;
import org.exolab.castor.xml.schema.Particle;
import org.exolab.castor.xml.schema.Schema;
import org.exolab.castor.xml.schema.XMLType;

/**
 * Klasse zur Generierung des FIXReader
 * 
 */
public class FIXReaderGenerator extends CodeGenerator {

   /** Name der Klasse */
   public static final String cCLASS_NAME = "FIXReader";

   /** Schemadatei der FIX Satzbeschreibungen */
   private String sSchema_;

   /** Kennung für den Header-Satz im FIX-Text */
   protected String sHeaderSatz_;
   /** Kennung für Daten-Sätze im FIX-Text */
   protected String sDatenSatz_;
   /** Kennung für den Ende-Satz im FIX-Text */
   protected String sEndeSatz_;

   /**
    * Konstruktor
    * @param sOutputDir    - Ausgabe Verzeichnis
    * @param projektHandler - Referenz auf das Projekt Handling
    */
   public FIXReaderGenerator(String sOutputDir, ProfileHandler projektHandler) throws XPMException
   {
      // Fixed name without the XPM prefix.
      super(FIXReaderGenerator.cCLASS_NAME, sOutputDir, projektHandler);
      // The project directory and schema name are joined directly, so the directory must end with
      // a separator.
      sSchema_ = projektHandler.getProjektDir() + projektHandler.getPruefdatei().getSchema();
      // Runs in the constructor so the three record identifiers are set before generate() writes
      // them.
      init();
   }

   /**
    * Lesen aller Namen für FIX
    */
   private void init() throws XPMException
   {
      try {
         // Schemafile
         Schema schema = SchemaUtil.getCastorSchema(sSchema_);
         ElementDecl element = schema.getElementDecl("fixdata");
         init(element,null,0);
      }
      catch (IOException e) {
         // Failures reading the schema become XPMException with code 51.
         throw new XPMException("Das Einlesen der Schemadatei ist fehlgeschlagen:\n" + e.getMessage(), 51);
      }
   }

   /*
    * Lesen der Satzbeschreibungsnamen
    */
   private void init(ElementDecl element, ElementDecl parent, int nStufe)
   {
      // Leaf elements and simple types hold no record descriptions.
      if (!element.hasChildren()) {
         return;
      }

      XMLType elementType = element.getType();

      if (!(elementType instanceof ComplexType)) {
         return;
      }

      ComplexType complexType = (ComplexType) elementType;
      // get Particles
      Enumeration<Particle> children = complexType.enumerate();
      while (children.hasMoreElements()) {
         Particle particle = children.nextElement();
         if (particle instanceof ElementDecl) {
            ElementDecl childElementDecl = (ElementDecl) particle;
            // "version" is skipped so it does not take the header slot.
            if (!childElementDecl.getName().equals("version")){
               initSatzName(childElementDecl.getName());
            }
         }
         else if (particle instanceof Group) {
            Group childGroup = (Group) particle;
            Enumeration informations = childGroup.enumerate();
            while (informations.hasMoreElements()) {
               Object info = informations.nextElement();
               if (info instanceof ElementDecl) {
                  ElementDecl childElementDecl = (ElementDecl) info;
                  if (!childElementDecl.getName().equals("version")){
                     initSatzName(childElementDecl.getName());
                  }
               }
            }
         }
      }
   }

   /**
    * Belegt der Reihe nach Header-, Daten- und Ende-Satz Kennung
    * @param sElementName Name des Satz-Elements
    */
   private void initSatzName(String sElementName)
   {
      // Slots fill in order, and every name after the second overwrites the end record. Names A,
      // B, C, D give header A, data B, end D. With fewer than three names the missing fields stay
      // null, and getMethodLines writes the literal text "null".
      if (sHeaderSatz_ == null) {
         sHeaderSatz_ = sElementName;
      }
      else
      if (sDatenSatz_ == null) {
         sDatenSatz_ = sElementName;
      }
      else {
         sEndeSatz_ = sElementName;
      }
   }

   /**
    * Liefert den Modifier der Klasse
    * @return Modifier der Klasse
    */
   protected String getClassModifier()
   {
      return CodeGenerator.cFINAL;
   }

   /**
    * Liefert den Namen der Elternklasse
    * 
    * @return Name der Elternklasse
    */
   protected String getParentClassName()
   {
      return "FIXFileReader";
   }

   /**
    * Liefert die Klassen-Konstruktor Zeilen
    * 
    * @return Klassen Konstruktor Zeilen in einem String der Datei
    */
   protected String getConstructorLines()
   {
      // A local buffer, so these lines do not depend on the shared base buffer.
      XPMStringBuffer sCode = new XPMStringBuffer();
      sCode.append("\t/** Standard Konstruktor */\n");
      sCode.append("\tpublic ").append(FIXReaderGenerator.cCLASS_NAME).append("(String sFileName, String sSchemaFile)\n");
      sCode.append("\t\tthrows XPMException {\n");
      sCode.append("\t\tsuper(sFileName,sSchemaFile);\n");
      sCode.append("\t}\n");

      sCode.append("\t/** Standard Konstruktor */\n");
      sCode.append("\tpublic ").append(FIXReaderGenerator.cCLASS_NAME).append("(InputStream inputStream, String sSchemaFile)\n");
      sCode.append("\t\tthrows XPMException {\n");
      sCode.append("\t\tsuper(inputStream,sSchemaFile);\n");
      sCode.append("\t}\n");
      return sCode.toString();
   }

   /**
    * Liefert die Klassen-Methoden Zeilen
    * 
    * @return Klassen Methoden Zeilen in einem String der Datei
    */
   protected String getMethodLines()
   {
      // Replaces the base singleton getInstance. The instance field from getClassMemberLines is
      // still emitted.
      XPMStringBuffer sMethod = new XPMStringBuffer();

      sMethod.append("\n\t/** Initialisiert den Reader */\n");
      sMethod.append("\tpublic void init(String sSchemaFileName)\n\t{\n");
      
      sMethod.append("\t\t// CSV-Reader Version\n");
      // Values are inserted between quotes without masking, so they must not contain a double
      // quote or a backslash.
      sMethod.append("\t\tsVersion_ = \"" + projektHandler_.getXDTVersion() + "\";\n\n");

      sMethod.append("\t\t// Headersatz Kennung\n");
      sMethod.append("\t\tsHeaderSatz_ = \"" + sHeaderSatz_ + "\";\n\n");

      sMethod.append("\t\t// Datensatz Kennung\n");
      sMethod.append("\t\tsDatenSatz_ = \"" + sDatenSatz_ + "\";\n\n");

      sMethod.append("\t\t// Endesatz Kennung\n");
      sMethod.append("\t\tsEndeSatz_ = \"" + sEndeSatz_ + "\";\n\n");

      // Keep super.init last, so the fields above are assigned before it runs.
      sMethod.append("\t\tsuper.init(sSchemaFileName);\n");
      sMethod.append("\t}\n");

      return sMethod.toString();
   }

    /**
    * Liefert die Namen der importierten Klassen
    * 
    * @return Namen der Klassen für den import
    */
    protected String[] getImportClassNames()
    {
        // InputStream is needed by the second generated constructor.
        String[] names = new String[3];
        names[0]= "java.io.InputStream";
        names[1]= "de.pridatix.xpm.core.XPMException";
        names[2]= "de.pridatix.xpm.core.reader.FIXFileReader";
        return names;
    }
}
