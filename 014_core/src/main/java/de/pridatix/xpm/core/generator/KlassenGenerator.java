/*
 * Writes one Java source file for each class definition held by an XMLPruefung. Each becomes a
 * public final Serializable class with public fields, initialised through getConstructor, and
 * methods whose bodies come from getAnweisungLines. generate() loops over the classes and sets
 * m_Klasse to the current one; the section methods all read that field, so they only make sense
 * inside that loop. Two buffers are shared across sections: _sCode for the class head and the
 * import scan, and _sCode2 for fields and methods. Each section therefore resets its buffer before
 * writing.
 */
package de.pridatix.xpm.core.generator;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.generator.handler.ProfileHandler;
import de.pridatix.xpm.core.util.XPMStringBuffer;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

/** **************************************************************************
 * class   : KlassenGenerator.java
 * Beschreibung: Generiert Klassendefinitionen, die in den Prüfungen definiert
 *               sind.
 ** ************************************************************************** */
public class KlassenGenerator extends PruefungGenerator {
  //----------------------------------------------------------------------------
  // Variablen
  //----------------------------------------------------------------------------
  // Puffer für zusammengesetzte Zeichenfolgen
  private final XPMStringBuffer _sCode = new XPMStringBuffer();
  /**
   * Reused by getClassMemberLines and getMethodLines, and each of them resets it. The String a
   * call returns must be taken before the next call overwrites the buffer.
   */
  private final XPMStringBuffer _sCode2 = new XPMStringBuffer();
  // globale Variablen
  private final XMLPruefung m_Pruefung;
  // aktuell zu generierende Klasse
  XMLPruefung.Klasse m_Klasse;

  //----------------------------------------------------------------------------
  // Konstruktor
  //----------------------------------------------------------------------------
  public KlassenGenerator( String sOutputDir, XMLPruefung pruefung, ProfileHandler projektHandler )
  {
    super(sOutputDir, pruefung, null, projektHandler);
    m_Pruefung = pruefung;
  }

  /** Generiert den kompletten Code */
  @Override public void generate() throws XPMException
  {
    try {
      ArrayList<XMLPruefung.Klasse> aKlassen = m_Pruefung.getKlassen();
      // An empty class list writes no files at all.
      if(aKlassen.size() == 0) return;

      XPMStringBuffer sJavaFile = new XPMStringBuffer();
      for(int i=0; i < aKlassen.size(); i++) {
        m_Klasse = aKlassen.get(i);
        // replace resets the buffer to the output directory on each pass, and the name is appended
        // directly. For example, out/ + Patient + .java gives out/Patient.java, so the directory
        // needs its trailing separator.
        sJavaFile.replace(sOutputDir_).append(m_Klasse.getName()).append(".java");
        BufferedWriter writer = new BufferedWriter(new FileWriter(sJavaFile.toString()));
        generate(writer);
        writer.flush();
        writer.close();
      }
    } catch(IOException ex) {
      // Any write failure stops the remaining classes and is rethrown as an XPMException carrying
      // the I/O message.
      throw new XPMException(ex.getMessage(), 51);
    }
  }

  /** Schreibt den Code der aktuellen Klasse in den angegebenen Writer.
   */
  @Override protected void generate(BufferedWriter writer) throws IOException
  {
    writer.write(getHeaderLines());
    writer.write(getPackageLines());
    writer.write(getImportLines());
    writer.write(this.getBeginClassLines());
    writer.write(this.getClassMemberLines());
    writer.write(this.getMethodLines());
    writer.write(this.getEndClassLines());
  }


  /** Diese Methode gibt den Klassenkopf zurück
   */
  @Override protected String getBeginClassLines()
  {
    _sCode.replace("/** ***************************************************************************\n");
    _sCode.append(" * Author     : Automatisch generiert durch den XML2Java-Generator\n");
    _sCode.append(" * Definition der Klasse ").append(sClassName_).append('\n');
    _sCode.append(" *************************************************************************** **/\n");
    _sCode.append("public final class ");
    // Declared Serializable, which is why java.io.Serializable is added to both import lists
    // below.
    _sCode.append(m_Klasse.getName()).append(" implements Serializable {\n");
    return _sCode.toString();
  }


  /** Diese Methode gibt die Definition der Klassenvariablen zurück
   */
  @Override protected String getClassMemberLines()
  {
    String sTyp;
    XMLPruefung.Variable variable;
    ArrayList<XMLPruefung.Variable> variablen = m_Klasse.getVariablen();

    _sCode2.replace("\t/** Klassenvariablen definieren */\n");
    _sCode2.append("\t/** serialVersionUID */\n");
    _sCode2.append("\tprivate static final long serialVersionUID = ");
    // The same fixed value is used for every generated class.
    _sCode2.append("200L;\n");

    for(int i=0; i < variablen.size(); i++) {
      variable = variablen.get(i);
      sTyp = variable.getTyp();
      _sCode2.append("\tpublic ").append(sTyp).append(' ').append(variable.getName());
      // The declaration has no terminator of its own; the text returned by getConstructor for the
      // type and configured value follows the name directly.
      _sCode2.append(getConstructor(sTyp, variable.getWert()));
    }
    return _sCode2.toString();
  }


  /** Diese Methode gibt alle Methoden der Klassen zurück;
   */
  @Override protected String getMethodLines()
  {
    ArrayList<XMLPruefung.Methode> methoden = m_Klasse.getMethoden();

    // Cleared rather than replaced because the loop below only appends; without this, the field
    // code left by getClassMemberLines would be repeated.
    _sCode2.delete();
    for(int i=0; i < methoden.size(); i++) {
      XMLPruefung.Methode methode = methoden.get(i);

      _sCode2.append("\n\tpublic ").append(methode.getTyp()).append(' ').append(methode.getName()).append('(');

      ArrayList<XMLPruefung.Parameter> aParameter = methode.getParameter();
      XMLPruefung.Parameter parameter;
      int j = 0;
      while(j < aParameter.size()) {
        parameter = aParameter.get(j);
        _sCode2.append(parameter.getTyp()).append(' ').append(parameter.getName());
        // Pre-incrementing j both advances the loop and checks for a following parameter, so ", "
        // appears only between parameters. For example, two parameters give int a, String b.
        if(++j < aParameter.size()) {
          _sCode2.append(", ");
        }
      }
      //hashCode() und equals(Object) sollen OHNE Exception erzeugt werden
      if(methode.getName().equals("hashCode") || methode.getName().equals("equals")) {
        _sCode2.append(") {\n");
      } else {
        _sCode2.append(") throws Exception {\n");
      }
      _sCode2.append(this.getAnweisungLines(methode.getAnweisungen()));
      _sCode2.append("\t}\n\n");
    }
    return _sCode2.toString();
  }


  @Override protected String[] getImportClassNames()
  {
    // With auto-import on, a fixed list including java.util.* is returned and no filtering takes
    // place.
    if(!projektHandler_.getAutoImport()) {
      ArrayList<String> aImports = this.getNeededImports();
      String[] asImports = new String[aImports.size()+1];
      int i;
      for(i=0; i < aImports.size(); i++) {
        asImports[i] = aImports.get(i);
      }
      // After the loop, i equals the import count, so Serializable fills the extra last slot.
      asImports[i] =  "java.io.Serializable";
      return asImports;
    }
    String[] names = new String[] {
        "java.io.Serializable",
        "java.util.*"   // Es werden keine Import-Elemente generiert
    };
    return names;
  }

  /** Liefert nur die Import-Klassen, die auch wirklich im Code enthalten sind.
   * ACHTUNG: Sinnvoll bei reinen Datenklassen, aber mit Vorsicht bei anderen
   * Klassen einsetzen!
   */
  private ArrayList<String> getNeededImports()
  {
    ArrayList<String> aImports = new ArrayList<String>(m_Pruefung.getImports());
    // es dürfen nur unbenutzte Importelemente gelöscht werden!
    _sCode.replace(this.getClassMemberLines()).append(this.getMethodLines());
    int nPos;
    String sName;
    // Walks backwards so that remove(i) never shifts an entry that has not been checked yet.
    for(int i=aImports.size()-1; i >= 0; i--) {
      sName = aImports.get(i);
      nPos = sName.lastIndexOf('.');
      sName = sName.substring(nPos+1);
      // This is a plain substring match on the simple name, so java.util.List survives whenever
      // ArrayList appears. A wildcard import reduces to *, which the generated comment markers
      // always contain, so it is always kept.
      if(_sCode.indexOf(sName) == -1 ) {
        aImports.remove(i);
      }
    }
    return aImports;
  }
}
