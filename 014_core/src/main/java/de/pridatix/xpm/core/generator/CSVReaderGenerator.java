/*
 * Generates the Java source of a final CSVReader class that extends CSVFileReader and whose init
 * method assigns fixed values for version, record identifiers, separator and column count. The
 * constructor takes the schema path, separator and line identifier from the profile handler's
 * Pruefdatei. It then walks the Castor schema down from the element "csvdata". In "XSD" mode
 * initSatzName assigns the header, data and end record names in visiting order. Otherwise it keeps
 * the largest number found after an "rc" prefix as the column count. The overridden hooks return
 * the modifier, parent class, constructors, init method and imports for the CodeGenerator base,
 * built from the fields the constructor filled.
 */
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
import org.exolab.castor.xml.schema.Schema;
import org.exolab.castor.xml.schema.XMLType;

//**************************************************************************
/** Generierung des CSVKonverter-Source-Codes.
 *
 * Dieser CodeGenerator erzeugt auf Basis der uebergebenen Informationen
 * aus dem ProfileHandler und der im Schematag "ZeilenKennung" gefundenen
 * Satzarktbeschreibung den fuer die Konvertierung notwendige Source-Code
   fuer den CSVKonverter.
 */
public class CSVReaderGenerator
extends CodeGenerator
{
   /** CSVReader ist die Default-Klasse. */
   public final static String cCLASS_NAME = "CSVReader";

   //************************************************************************
   private String sSchema_;

   /** Kennung des Headersatzes. */
   protected String sHeaderSatz_;
   /** Kennung des Datensatzes. */
   protected String sDatenSatz_;
   /** Kennung des Endsatzes. */
   protected String sEndeSatz_;

   /** Trennzeichen in der CSV Datei.  */
   private char trennZeichen_;

   /** Zeilenkennung wenn siein Schematag <i>ZeilenKennung</i> steht. Sonst <i>null</i>  */
   private String sZeilenKennung_;

   /** Anzahl der Spalten in der CSV Datei.  */
   protected int nColumns_;

   //************************************************************************
   /** Standard-Constructor.
    * @param sOutputDir  Ausgabedirectory des generierten Sources
    * @param projektHandler  Zugriff auf die Projektdaten
    * @throws de.pridatix.xpm.core.XPMException
    */
   public CSVReaderGenerator (String sOutputDir, ProfileHandler projektHandler)
   throws XPMException
   {
      super (cCLASS_NAME, sOutputDir, projektHandler);

      // No separator is inserted, so the project directory must already end with one (or the
      // schema name start with one) for the path to resolve.
      sSchema_ = projektHandler.getProjektDir () +
             projektHandler.getPruefdatei ().getSchema ();

      trennZeichen_ = projektHandler.getPruefdatei ().getTrennZeichen();
      sZeilenKennung_ = projektHandler.getPruefdatei ().getZeilenKennung ();

      // The schema walk runs before the fallback below so that names found in "XSD" mode take
      // precedence. In any other mode initSatzName never sets record names, so identifier "K"
      // gives header and data "K" and leaves the end record null.
      init ();
      // When the line identifier is null, header and data stay null unless the schema walk set
      // them, and the generated init then omits their assignments.
      if (sZeilenKennung_ != null &&
          sZeilenKennung_.equalsIgnoreCase ("XSD") == false)
      {
         if (sHeaderSatz_ == null)
            sHeaderSatz_ = sZeilenKennung_;
         if (sDatenSatz_ == null)
            sDatenSatz_ = sZeilenKennung_;
      }
   }  /* Ende: Constructor */

   //************************************************************************
   /** Ermitteln der fuer die Aufgaben des Konverters benoetigten Daten aus
    *  der Schemadatei.
    * @throws de.pridatix.xpm.core.XPMException
    */
   private void init ()
      throws XPMException
   {
      try {
         // Only an IOException from loading the schema is turned into XPMException code 51; other
         // exceptions propagate unchanged.
         Schema schema = SchemaUtil.getCastorSchema (sSchema_);

         ElementDecl edRoot = schema.getElementDecl ("csvdata");  
         init (edRoot, null, 0);

      } catch (IOException ioe)
      {
         throw new XPMException (
            "Das Einlesen der Schemadatei ist fehlgeschlagen:\n" +
            ioe.getMessage (),
            51);
      }

   }  /* Ende: init */

   //************************************************************************
   /** Rekursive Abarbeitung der Schema-Elemente bis zur zweiten Stufe.
    *
    *  Ermittelt dabei die Satznamen bzw. die Anzahl der Spalten.
    * @param edCurrent aktuelles Element
    * @param edParent uebergeordnetes Element
    * @param nStufe aktuelle Stufe
    */
   private void init (ElementDecl edCurrent, ElementDecl edParent, int nStufe)
   {
      // Only levels 0 and 1 are expanded. The children of "csvdata" are reported at level 0 and
      // their children at level 1; anything deeper is never visited.
      if (edCurrent.hasChildren () == false || nStufe >= 2)
         return;

      XMLType xmlType = edCurrent.getType ();
      if (xmlType instanceof ComplexType == false)
         return;

      ComplexType complexType = (ComplexType) xmlType;
      // Each entry of the complex type is cast to Group, and a group's entries are either element
      // declarations or nested groups.
      Enumeration en1 = complexType.enumerate ();
      while (en1.hasMoreElements ())
      {
         Group group = (Group) en1.nextElement ();
         Enumeration en2 = group.enumerate ();
         while (en2.hasMoreElements ())
         {
            Object derivedFrom = en2.nextElement ();
            if (derivedFrom instanceof ElementDecl)
            {
               ElementDecl child = (ElementDecl) derivedFrom;
               // Elements named "version" are skipped at every level, so they count neither as
               // record names nor as columns.
               if (child.getName ().equals ("version") == false)
               {
                  initSatzName (child.getName (), nStufe);
                  // Each child is descended into one level deeper; all siblings of the same group
                  // share the current level.
                  init (child, edCurrent, nStufe + 1);
               }
            }
            else if (derivedFrom instanceof Group)
            {
               // Only one level of group nesting is inspected, and a group nested inside this one
               // is ignored.
               Group g = (Group) derivedFrom;
               Enumeration en3 = g.enumerate ();
               while (en3.hasMoreElements ())
               {
                  Object derivedFrom1 = en3.nextElement ();
                  if (derivedFrom1 instanceof ElementDecl)
                  {
                     ElementDecl child = (ElementDecl) derivedFrom1;
                     if (child.getName ().equals ("version") == false)
                     {
                        initSatzName (child.getName (), nStufe);
                        // The level is not increased here, unlike for direct children, so an
                        // element reached through a nested group is expanded as if it sat at the
                        // current level.
                        init (child, edCurrent, nStufe);
                     }
                  }
               }  /* Ende: for elements */
            }
         }
      }  /* Ende: for groups */

   }  /* Ende: init () */

   //************************************************************************
   /** Satzart bestimmen.
    *
    */
   private void initSatzName (String sElementName, int nStufe)
   {
      // In "XSD" mode names arrive in depth-first order. For csvdata with children H, D (fields f1
      // and f2) and E, the visits are H, D, f1, f2, E, giving header H, data D, nColumns_ 3 and
      // end record E. The level argument plays no part here.
      if (sZeilenKennung_ != null && sZeilenKennung_.equalsIgnoreCase ("XSD"))
      {
         if (sHeaderSatz_ == null)
            sHeaderSatz_ = sElementName;
         else if (sDatenSatz_ == null)
            sDatenSatz_ = sElementName;
         else
         {
            ++nColumns_;
            sEndeSatz_ = sElementName;  /* der letzte Satzname */
         }
      }
      else
      {
         // In other modes the column count is the largest n among names "rc<n>". Names rc1, rc7
         // and rc3 give 7, a name such as "rcx" is ignored, and without any match the count stays
         // 0.
         if (sElementName.startsWith ("rc"))
         {
            try {
               int n = Integer.parseInt (sElementName.substring (2));
               if (n > nColumns_)
                  nColumns_ = n;
            }  catch (Exception e) { /* nix */ }
         }
      }
   }

   //************************************************************************
   @Override
   protected String getClassModifier ()
   {
      return "final";
   }  /* Ende: getClassModifier */

   //************************************************************************
   @Override
   protected String getParentClassName ()
   {
      return "CSVFileReader";
   }  /* Ende: getParentClassName */

   //************************************************************************
   @Override
   protected String getConstructorLines ()
   {
      // Both generated constructors only forward the file name or stream and the schema file to
      // the CSVFileReader constructor. InputStream and XPMException resolve through
      // getImportClassNames.
      XPMStringBuffer sCode = new XPMStringBuffer (
         "\t/** Standard Konstruktor */\n");
      sCode.append ("\tpublic ").append (cCLASS_NAME).
            append ("(String sFileName, String sSchemaFile)\n");
      sCode.append ("\t\tthrows XPMException {\n");
      sCode.append ("\t\tsuper(sFileName,sSchemaFile);\n");
      sCode.append ("\t}\n");

      sCode.append ("\t/** Standard Konstruktor */\n");
      sCode.append ("\tpublic ").append (cCLASS_NAME).
            append ("(InputStream inputStream, String sSchemaFile)\n");
      sCode.append ("\t\tthrows XPMException {\n");
      sCode.append ("\t\tsuper(inputStream,sSchemaFile);\n");
      sCode.append ("\t}\n");

      return sCode.toString ();
   }  /* Ende: getConstructorLines */

   //************************************************************************
   @Override
   protected String getMethodLines ()
   {
      // Values are written verbatim between quotes, so each must be valid inside a Java string or
      // char literal for the generated source to compile.
      XPMStringBuffer sMethod = new XPMStringBuffer (
         "\n\t/** Initialisiert den Reader */\n");
      sMethod.append ("\tpublic void init(String sSchemaFileName) {\n");

      sMethod.append ("\t\t// CSV-Reader Version\n");
      sMethod.append ("\t\tsVersion_ = \"" + projektHandler_.getXDTVersion () + "\";\n\n");

      // For any record name that is still null, the assignment is left out of the generated init.
      if (sHeaderSatz_ != null)
      {
         sMethod.append ("\t\t// Headersatz Kennung\n");
         sMethod.append ("\t\tsHeaderSatz_ = \"" + sHeaderSatz_ + "\";\n\n");
      }

      if (sDatenSatz_ != null)
      {
         sMethod.append ("\t\t// Datensatz Kennung\n");
         sMethod.append ("\t\tsDatenSatz_ = \"" + sDatenSatz_ + "\";\n\n");
      }

      if (sEndeSatz_ != null)
      {
         sMethod.append ("\t\t// Endesatz Kennung\n");
         sMethod.append ("\t\tsEndeSatz_ = \"" + sEndeSatz_ + "\";\n\n");
      }

      sMethod.append ("\t\t// CSV-Trennzeichen\n");
      sMethod.append ("\t\ttrennZeichen_ = '" + trennZeichen_ + "';\n\n");

      sMethod.append ("\t\t// Anzahl Spalten\n");
      // The column count is always emitted, even when it is 0.
      sMethod.append ("\t\tnColumns_ = " + nColumns_ + ";\n\n");

      // The generated method assigns all fields before it delegates to super.init.
      sMethod.append ("\t\tsuper.init(sSchemaFileName);\n");
      sMethod.append ("\t}\n");

      return sMethod.toString ();

   }

   //************************************************************************
   @Override
   protected String[] getImportClassNames ()
   {
      // These imports match the types used by the generated constructors and the parent class.
      return new String[] {"java.io.InputStream",
                           "de.pridatix.xpm.core.XPMException",
                           "de.pridatix.xpm.core.reader.CSVFileReader"};
   }
}
