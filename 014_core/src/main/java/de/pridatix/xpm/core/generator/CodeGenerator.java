package de.pridatix.xpm.core.generator;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.generator.handler.ProfileHandler;
import de.pridatix.xpm.core.util.XPMStringBuffer;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Basis Klasse zum Generieren von Code in Java
 * 
 */
abstract class CodeGenerator implements Generator {

   /** Präfix für generierte Klassen */
   public static final String cCLASS_PRAEFIX = "XPM";
   /** Modifier der generierten Klassen */
   public static final String cFINAL = "final";

   /** Logger für alle Generatoren */
   protected static final Logger logger_ = LogManager.getLogger(CodeGenerator.class);
   // Buffer für die generierte Java Klasse
   private final XPMStringBuffer sCode_ = new XPMStringBuffer();   
   // Liste der nicht erlaubten Zeichen für Klassennamen mit ihrem Ersatz
   private static final String[] aReplaceChars_ =
      {
         "-", "_",
         "\u00c4", "Ae", 
         "\u00d6", "Oe", 
         "\u00dc", "Ue", 
         "\u00e4", "ae", 
         "\u00f6", "oe", 
         "\u00fc", "ue"
      };
   /** Name der Java Klasse */
   protected String sClassName_;
   /** Name des Ausgabe-Verzeichnisses */
   protected String sOutputDir_;
   /** Referenz auf das Projekt */
   protected ProfileHandler projektHandler_;

   /**
    * Konstruktor
    */
   public CodeGenerator(String sOutputDir, ProfileHandler projektHandler)
   {
      // Stays empty until setClassName is called. generate() builds the file name from it, so a
      // subclass using this constructor must set the name first.
      sClassName_ = new String();
      sOutputDir_ = sOutputDir;
      projektHandler_ = projektHandler;      
   }

   /**
    * Konstruktor
    */
   public CodeGenerator(String sClassName, String sOutputDir, ProfileHandler projektHandler)
   {
      // The name is sanitised once here. getClassName and the generated code both use the
      // sanitised form.
      sClassName_ = getValidClassName(sClassName);
      sOutputDir_ = sOutputDir;
      projektHandler_ = projektHandler;
   }

   /**
    * Liefert den Namen der Klasse
    * 
    * @return Name der Klasse
    */
   protected String getClassName()
   {
      return sClassName_;
   }

   /**
    * Setzt den Klassennamen neu
    * 
    * @param sClassName Klassenname ohne package (z.B. XPMTest oder XPMIndex)
    */
   protected void setClassName(String sClassName)
   {
      sClassName_ = getValidClassName(sClassName);
   }   
   
   /**
    * Ersetzt alle ungueltigen Zeichen
    * @param sClassName Klassenname
    * @return Der Klassenname ohne Sonderzeichen
    */
   protected String getValidClassName(String sClassName)
   {
      for (int i = 0; i < aReplaceChars_.length; i+=2) {
         if (sClassName.indexOf(aReplaceChars_[i]) != -1 ) 
            sClassName = sClassName.replaceAll(aReplaceChars_[i], aReplaceChars_[i+1]);
      }
      // Dots are mapped last and literally, since a dot in a class name would read as a package
      // separator. For example, "v1.2" gives "v1_2".
      if (sClassName.indexOf('.') != -1)
         return sClassName.replace('.','_');
      return sClassName;
   }

   /**
    * Setzt das Ausgabe-Verzeichnis
    * 
    * @param sOutputDir Ausgabe-Verzeichnis
    */
   protected void setOutputDir(String sOutputDir)
   {
      sOutputDir_ = sOutputDir;
   }

   /**
    * Generiert den java code in der Datei
    * 
    * @param writer Referenz auf den BufferedWriter
    */
   protected void generate(BufferedWriter writer) throws IOException
   {
      // Header lines
      writer.write(getHeaderLines());
      // packages
      writer.write(getPackageLines());
      // imports
      writer.write(getImportLines());
      // Start class declaration
      writer.write(getBeginClassLines());
      // Class members
      writer.write(getClassMemberLines());
      // Constructor(s) and methods
      writer.write(getCodeLines());
      // End class declaration
      writer.write(getEndClassLines());
   }

   /**
    * Liefert die Header-Zeilen
    * 
    * @return Header Zeile in einem String der Datei
    */
   protected String getHeaderLines()
   {
      // sCode_ is shared by all get*Lines methods and by the mask helpers. Each one resets it and
      // returns a String copy, so take one result before making the next call.
      sCode_
         .replace("/*\n * Datei: ")
         .append(sClassName_)
         .append(".java\n")
         .append(" * Autor: XPM-Generator\n")
         .append("\n *\n * Copyright Kassen\u00e4rztliche Bundesvereinigung, 2017\n *\n */\n");
      return sCode_.toString();
   }

   /**
    * Liefert die pakage Zeile
    * 
    * @return Package Zeile in einem String der Datei
    */
   protected String getPackageLines()
   {
      sCode_.replace("package ").append(projektHandler_.getPackageName()).append(";\n\n");
      return sCode_.toString();
   }

   /**
    * Liefert die import Zeilen
    * 
    * @return imports in einem String der Datei
    */
   protected String getImportLines()
   {
      // The names are fetched before the buffer is cleared, so an override that calls maskPath or
      // maskString cannot wipe the import lines.
      String[] names = getImportClassNames();
      sCode_.delete();
      for (int i = 0; i < names.length; i++) {
         sCode_.append("import ").append( names[i] ).append(";\n");
      }
      sCode_.append('\n');
      return sCode_.toString();
   }
   
   /**
    * Liefert die Namen der importierten Klassen
    * 
    * @return Namen der Klassen für den import
    */
   abstract String[] getImportClassNames();

   /**
    * Liefert die Klassen-Zeile
    * 
    * @return Klassendefinition in einem String der Datei
    */
   protected String getBeginClassLines()
   {
      sCode_.replace("/*****************************************************************************\n");
      sCode_.append(" * Author     : Automatisch generiert durch den XML2Java-Generator\n");
      sCode_.append(" * Definition der Klasse ").append(sClassName_).append("\n");
      sCode_.append(" *****************************************************************************/\n");      
      sCode_.append("public ").append(getClassModifier()).append(" class ")
         .append(sClassName_)
         .append(" extends ")
         .append(getParentClassName())
         .append(" {\n");
      return sCode_.toString();
   }
   
   /**
    * Liefert den Modifaer der Klasse
    * @return Modifaer der Klasse
    */
   protected String getClassModifier()
   {
      return "";
   }
   
   /**
    * Liefert die exceptions der Methoden-Zeile
    * 
    * @return Namen der Exceptions die geworfen werden können
    */
   protected String getThrowsExceptions()
   {
      return "";
   }

   /**
    * Liefert die Klassen-Member Zeilen
    * 
    * @return Klassen Member Zeilen in einem String der Datei
    */
   protected String getClassMemberLines()
   {
      // getMethodLines relies on this field name for the lazily created singleton.
      sCode_.replace("\t/** Singleton Instanz */\n")
         .append("\tprotected static ").append(sClassName_).append(" instance = null;\n\n");
      return sCode_.toString();
   }
   
   /**
    * Liefert den Namen der Elternklasse
    * 
    * @return Name der Elternklasse
    */
   abstract String getParentClassName();

   /**
    * Liefert die Klassen-Konstruktor und Methoden Zeilen
    * 
    * @return Klassen Konstruktor und Methoden Zeilen in einem String der Datei
    */
   protected String getCodeLines()
   {
      // Constructors are emitted before methods.
      return getConstructorLines() + getMethodLines();
   }
   
   /**
    * Liefert die Klassen-Konstruktor Zeilen
    * 
    * @return Klassen Konstruktor Zeilen in einem String der Datei
    */
   abstract String getConstructorLines();
   
   /**
    * Liefert die Klassen-Methoden Zeilen
    * 
    * @return Klassen Methoden Zeilen in einem String der Datei
    */
   protected String getMethodLines()
   {
      sCode_.replace("\t/** Liefert die einzige Instanz */\n");
      sCode_.append("\tpublic static ").append(sClassName_).append(" getInstance() ")
         .append(getThrowsExceptions()).append(" {\n");      
      sCode_.append("\t\tif (instance == null) {\n");
      sCode_.append("\t\t\tinstance = new ").append(sClassName_).append("();\n");
      sCode_.append("\t\t}\n\n");
      sCode_.append("\t\treturn instance;\n");
      sCode_.append("\t}\n");
      return sCode_.toString();
   }

   /**
    * Liefert das Ende der Klassendefinition
    * 
    * @return schliessende Klammer der Klassendefinition '}'
    */
   protected String getEndClassLines()
   {
      return "}\n";
   }

   /**
    * Generiert den java code in der Datei
    */
   public void generate() throws XPMException
   {
      try {
         // create java file
         String sJavaFile = sOutputDir_ + getClassName() + ".java";
         // ISO-8859-1, the encoding the compilers are given for the generated sources
         BufferedWriter writer = new BufferedWriter(new FileWriter(sJavaFile, StandardCharsets.ISO_8859_1));
         // start file generation
         generate(writer);
         writer.flush();
         writer.close();
      }
      catch (IOException ex) {
         // I/O failures are reported as XPMException with code 51, carrying only the message.
         throw new XPMException(ex.getMessage(), 51);
      }
   }
   
   /**
    * Maskiert den Pfad, der in Java ein Escape-Zeichen benötigt 
    * @param sPath zu prüfender String mit Pfadangabe
    * @return der maskierte Pfad
    */
   protected String maskPath(String sPath)
   {
      // Masking only applies where the separator is a backslash. Each backslash is doubled so the
      // path can sit in a Java string literal, e.g. C:\xpm\out becomes C:\\xpm\\out. On other
      // platforms, and for null, the path is returned unchanged.
      if (File.separatorChar == '\\' && sPath != null){
         sCode_.replace(sPath);
         int nBegin = 0, nPos = 0;
         while ((nPos = sCode_.indexOf(File.separator, nBegin)) != -1) {
            sCode_.insert(nPos, File.separatorChar);
            // Steps past both the inserted and the original backslash, so the same one is not
            // doubled again.
            nBegin =  nPos + 2;
         }
         return sCode_.toString();
      }
      return sPath;      
   }
   
   /**
    * Maskiert den String wg. Anführungszeichen
    * @param sText zu prüfender String
    * @return der maskierte String
    */
   protected String maskString(String sText)
   {
      // Puts a backslash before every double quote and leaves other backslashes as they are.
      // Example: say "ja" becomes say \"ja\".
      sCode_.replace(sText);
      int nBegin = 0, nPos = 0;
      while ((nPos = sCode_.indexOf("\"", nBegin)) != -1) {
         sCode_.insert(nPos, '\\');
         // Steps past the inserted backslash and the quote.
         nBegin =  nPos + 2;
      }
      return sCode_.toString();      
   }
}
