package de.pridatix.xpm.core.generator;

import de.pridatix.xpm.core.generator.handler.ProfileHandler;
import de.pridatix.xpm.core.io.EingabeDatei;
import de.pridatix.xpm.core.util.XPMStringBuffer;

/**
 * Klasse zum Generieren einer Java-Klasse für Stammdaten
 * 
 */
public class EingabeGenerator extends CodeGenerator {

   // Referenz auf die Eingabe Datei
   private final EingabeDatei eingabeDatei_;
   /**
    * This buffer hides the private one in CodeGenerator. super.getClassMemberLines() therefore
    * builds in the other buffer, and its result can be appended here without clobbering.
    */
   private final XPMStringBuffer sCode_ = new XPMStringBuffer();

   /**
    * Konstruktor
    *
    * @param : sOutputDir - Ausgabe Verzeichnis
    * @param : eingabeDatei - Referenz auf eine Stammdaten Eingabedatei
    * @param : projektHandler - Referenz auf das Projekt
    */
   public EingabeGenerator(String sOutputDir, EingabeDatei eingabeDatei, ProfileHandler projektHandler)
   {
      // The class name is "XPM" plus the instance name, sanitised by CodeGenerator. For example,
      // "Arzt-Liste" gives XPMArzt_Liste.
      super(CodeGenerator.cCLASS_PRAEFIX + eingabeDatei.getInstanz(), sOutputDir, projektHandler);
      eingabeDatei_ = eingabeDatei;
   }
   
   /**
    * Liefert den Modifaer der Klasse
    * @return Modifaer der Klasse
    */
   protected String getClassModifier()
   {
      return CodeGenerator.cFINAL;
   }   
   
   /**
    * Liefert die pakage Zeile
    * 
    * @return Package Zeile in einem String der Datei
    */
   protected String getPackageLines()
   {
      // The package is fixed; the project's package name is not used for input classes.
      sCode_.replace("package de.pridatix.xpm.core.generiert.stamm;\n\n");
      return sCode_.toString();
   }   

   /**
    * Liefert die Klassen-Member Zeilen
    * 
    * @return Klassen Member Zeilen in einem String der Datei
    */
   protected String getClassMemberLines()
   {
      sCode_
         .replace("\t/** Kompatibilit\u00e4t f\u00fcr Serialisierung */\n")
         .append("\tstatic final long serialVersionUID = de.pridatix.xpm.core.Main.cSERIAL_UID;\n\n")
         .append(super.getClassMemberLines());
      return sCode_.toString();
   }
   
   /**
    * Liefert den Namen der Elternklasse
    * 
    * @return Name der Elternklasse
    */
   protected String getParentClassName()
   {
      String sStammdaten = "StammDaten";
      // Must match the import chosen in getImportClassNames. "Standard" and "KeyTab" extend a
      // class named KeyTab, and all others extend one named StammDaten.
      if (eingabeDatei_.getKlasse().equals("Standard") || eingabeDatei_.getKlasse().equals("KeyTab"))
         sStammdaten = "KeyTab";   
      return sStammdaten;
   }
   
   /**
    * Liefert die Klassen-Konstruktor Zeilen
    * 
    * @return Klassen Konstruktor Zeilen in einem String der Datei
    */
   protected String getConstructorLines()
   {
      // class default Constructor
      sCode_.replace("\t/** Standardkonstruktor */\n");
      sCode_.append("\tpublic ").append(sClassName_).append("() throws XPMException {\n");
      sCode_.append("\t\tsuper(\"").append(eingabeDatei_.getInstanz()).append("\", \"");
      // The parent arguments are instance, class, null, container flag and serialise value.
      sCode_.append( eingabeDatei_.getKlasse() ).append("\", null, ");         
      sCode_.append(String.valueOf(eingabeDatei_.getContainer())).append(", ");

      // Only KTS_IK passes an extra trailing true to the parent constructor.
      if (eingabeDatei_.getKlasse().equals("KTS_IK"))
      {
         sCode_.append(eingabeDatei_.getSerialize()).append(", true);\n");
      } else {
         sCode_.append(eingabeDatei_.getSerialize()).append(");\n");
      }
      sCode_.append("\t}\n\n");
      return sCode_.toString();
   }
   
   /**
    * Liefert die Namen der importierten Klassen
    * 
    * @return Namen der Klassen für den import
    */
   protected String[] getImportClassNames()
   {
      // All four slots are always filled. The last one supplies the parent class chosen in
      // getParentClassName.
      String[] names = new String[4];
      names[0] = "de.pridatix.xpm.core.XPMException";
      names[1] = "de.pridatix.xpm.core.io.EingabeDatei";
      // Field is needed by the generated unload method.
      names[2] = "java.lang.reflect.Field";            
      
      if (eingabeDatei_.getKlasse().equals("KTS_IK")){
         names[3] = "de.pridatix.xpm.core.stamm.KTS.StammDaten";
      } else
      if (eingabeDatei_.getKlasse().equals("KeyTab")){
         names[3] = "de.pridatix.xpm.core.stamm.keytab.KeyTab";
      } else
      if (eingabeDatei_.getKlasse().equals("Standard")){
         names[3] = "de.pridatix.xpm.core.stamm.Standard.KeyTab";
      } else 
      {
         names[3] = "de.pridatix.xpm.core.stamm." + eingabeDatei_.getKlasse() + ".StammDaten";
      }
      return names;
   }   
   
   /**
    * Liefert die Klassen-Methoden Zeilen
    * 
    * @return Klassen Methoden Zeilen in einem String der Datei
    */
   protected String getMethodLines()
   {
      // class specific methods
      sCode_.replace("\t/** Liefert die einzige Instanz */\n");
      // Replaces the base version entirely. The generated constructor throws XPMException, so
      // getInstance must declare it.
      sCode_.append("\tpublic static ").append(sClassName_).append(" getInstance() throws XPMException {\n");
      sCode_.append("\t\tif (instance == null) {\n");        
      sCode_.append("\t\t\tinstance = new ").append(sClassName_).append("();\n");
      sCode_.append("\t\t}\n");
      sCode_.append("\t\treturn instance;\n");
      sCode_.append("\t}\n\n");
      //  Methode setInstance()
      sCode_.append("\t/** Setzt die Instanz */\n");        
      sCode_.append("\tpublic void setInstance() throws XPMException {\n");
      sCode_.append("\t\tinstance = this;\n");
      sCode_.append("\t\tm_bValid = true;\n");      
      // Only non-serialised data is unmarshalled here. m_bValid and m_nSerialize belong to the
      // generated parent class.
      sCode_.append("\t\tif (m_nSerialize == EingabeDatei.cSERIALIZE_NO) {\n");
      sCode_.append("\t\t\tunmarshal();\n");
      sCode_.append("\t\t}\n\t}\n\n");
      // Methode unload()
      sCode_.append("\t/** Static Variable l\u00f6schen */\n");        
      // Sets the given field of this instance to null.
      sCode_.append("\tpublic void unload(Field field) throws IllegalAccessException {\n");
      sCode_.append("\t\tfield.set(this,null);\n");
      sCode_.append("\t}\n");      
      return sCode_.toString();
   }
}
