/*
 * Writes XML text through a buffer: elements, opening and closing tags and raw lines, each
 * preceded by an optional indentation string and followed by a line break when enabled. Element
 * values are entity-masked through a shared FeldData instance, while tag names and attributes are
 * written as given.
 */
package de.pridatix.xpm.core.io;

import de.pridatix.xpm.core.format.FeldData;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

/*
 * Buffered-Klasse, welche Elemente des Standards XML-Syntax verarbeitet
 */

public class BufferedXMLWriter extends BufferedWriter
{
  private boolean m_bNewLine;
  private final FeldData m_FormatCheck = new FeldData(null,null);
  private String _sSpace;

  public BufferedXMLWriter(Writer out)
  {
    super(out);
  }

  public BufferedXMLWriter(Writer out, int sz)
  {
    super(out, sz);
  }

  public void setNewLine(boolean bNewLine)
  {
      m_bNewLine = bNewLine;
  }

  /**
   * attributesAndValues holds name/value pairs in turn, such as ["id", "7"], giving id="7"; an odd
   * length makes get(i+1) throw.
   */
  public void writeElement(String sElement,
                           String sValue,
                           ArrayList<String> attributesAndValues)
    throws IOException
  {
    writeSpace();
    write('<');
    write(sElement);

    // Sind Attribute und Werte vorhanden
    if (attributesAndValues != null)
    {
      for (int i=0; i < attributesAndValues.size(); i+=2)
      {
        write(' ');
        write(attributesAndValues.get(i));
        write("=\"");
        write(attributesAndValues.get(i+1));
        write('\"');
      }
    }

    // With a null value the element is still written as an empty pair, e.g. "<Name></Name>".
    write('>');

    if (sValue != null)
    {
      write(getValidValue(sValue));
    }

    write("</");
    write(sElement);
    write('>');

    if (m_bNewLine) newLine();
  }

  public void writeElement(String sElement, String sValue)
    throws IOException
  {
    writeElement(sElement, sValue, null);
  }
  public void writeOpenTag(String sElement)
    throws IOException
  {
    writeSpace();
    write('<');
    write(sElement);
    write('>');

    if (m_bNewLine) newLine();
  }

  public void writeCloseTag(String sElement)
    throws IOException
  {
    writeSpace();
    write("</");
    write(sElement);
    write('>');

    if (m_bNewLine) newLine();
  }

  public void writeSpace()
    throws IOException
  {
    if (_sSpace != null)
      write(_sSpace);
  }
  public void writeLine(String sLine)
    throws IOException
   {
    write(sLine);
    if (m_bNewLine) newLine();
  }
  /**
   * No line break follows the declaration, and the encoding written here matches the ISO-8859-15
   * writer used by AusgabeReport.exportToFile.
   */
  public void writeHeader()
    throws IOException

  {
    write("<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>");
  }

  /**
   * Overwrites the content of the single shared FeldData each call, so the result depends only on
   * sValue.
   */
  public String getValidValue(String sValue)
  {
    m_FormatCheck.m_sInhalt = sValue;
    return m_FormatCheck.maskEntities();
  }

  public void setSpace(String sSpace)
  {
    _sSpace = sSpace;
  }

}
