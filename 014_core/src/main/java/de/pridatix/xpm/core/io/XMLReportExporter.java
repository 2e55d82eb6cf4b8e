/*
 * Writes a report's parameters and rows as one XML document. exportHeader writes the declaration,
 * opens the root 'liste' and writes the 'parameter' block. Each exportData call appends one
 * 'zeile' with a child per report field, and exportFooter closes the root and then the writer. The
 * calls must come in that order, because the root element spans all three. Every element goes
 * through writeElement, which escapes its text.
 */
package de.pridatix.xpm.core.io;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * Schreibt die Daten eines Reports als XML<br>
 * Die Parameter stehen im Element 'parameter', jede Zeile ist ein Element 'zeile'; die
 * Kind-Elemente tragen die Namen der Parameter bzw. der Report-Felder.
 */
public class XMLReportExporter extends ReportExporter
{
  @Override
  public void exportHeader(OutputStreamWriter oComitsFile,
                           JRField[] xmlFields,
                           HashMap<String, Object> parameter)
    throws IOException
  {
    // Die Deklaration nennt die Kodierung des Ausgabestroms
    oComitsFile.write("<?xml version=\"1.0\" encoding=\"");
    // getEncoding gives a historical name such as "UTF8", and Charset.forName(...).name() turns it
    // into the canonical "UTF-8" for the declaration.
    oComitsFile.write(Charset.forName(oComitsFile.getEncoding()).name());
    oComitsFile.write("\"?>\n<liste>\n  <parameter>\n");

    // Parameter nach Namen sortiert
    for (Map.Entry<String, Object> entry : new TreeMap<>(parameter).entrySet())
    {
      // Ein Parameter ohne Namen ergibt kein Element
      if (entry.getKey().isEmpty())
      {
        continue;
      }
      writeElement(oComitsFile, "    ", entry.getKey(), entry.getValue());
    }
    oComitsFile.write("  </parameter>\n");
  }

  @Override
  public void exportData(OutputStreamWriter oComitsFile,
                         JRField[] xmlFields,
                         JRDataSource dataSource)
    throws IOException, JRException
  {
    oComitsFile.write("  <zeile>\n");
    // Children follow the order of xmlFields, unlike the sorted parameters; a null field value
    // yields an empty element.
    for (int i = 0; i < xmlFields.length; i++)
    {
      writeElement(oComitsFile, "    ", xmlFields[i].getName(),
                   dataSource.getFieldValue(xmlFields[i]));
    }
    oComitsFile.write("  </zeile>\n");
  }

  @Override
  public void exportFooter(OutputStreamWriter oComitsFile)
    throws IOException
  {
    oComitsFile.write("</liste>\n");
    oComitsFile.flush();
    // The writer is closed here, so nothing can be written after the footer.
    oComitsFile.close();
  }

  /**
   * Schreibt ein Element mit maskiertem Textinhalt
   */
  private void writeElement(OutputStreamWriter oComitsFile, String sEinzug, String sName,
                            Object value)
    throws IOException
  {
    String sValue = toString(value);

    oComitsFile.write(sEinzug);
    oComitsFile.write('<');
    oComitsFile.write(sName);
    oComitsFile.write('>');
    for (int i = 0; i < sValue.length(); i++)
    {
      char c = sValue.charAt(i);

      // Only the text is escaped, not sName, so names must already be valid XML element names; for
      // example "a<b & c" becomes "a&lt;b &amp; c".
      switch (c)
      {
        case '&':
          oComitsFile.write("&amp;");
          break;
        case '<':
          oComitsFile.write("&lt;");
          break;
        case '>':
          oComitsFile.write("&gt;");
          break;
        default:
          oComitsFile.write(c);
          break;
      }
    }
    oComitsFile.write("</");
    oComitsFile.write(sName);
    oComitsFile.write(">\n");
  }
}
