/*
 * Turns report records into CSV: the header writes the report field names as the first row, each
 * record becomes a row in field order, and the footer flushes and closes the writer.
 * AusgabeReport.exportToFile calls these three steps in that order, so the footer must come last.
 */
package de.pridatix.xpm.core.io;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.HashMap;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public class CSVReportExporter extends ReportExporter
{
  private final String sDelimiter_;

  public CSVReportExporter(String sDelimiter)
  {
    sDelimiter_ = sDelimiter;
  }

  @Override
  public void exportHeader(OutputStreamWriter oComitsFile,
                           JRField[] xmlFields,
                           HashMap<String, Object> parameter)
    throws IOException

  {
    for (int i = 0; i < xmlFields.length; i++)
    {
      if (i > 0)
      {
        oComitsFile.write(sDelimiter_);
      }

      oComitsFile.write(xmlFields[i].getName());
    }

    oComitsFile.write('\n');
  }

  @Override
  public void exportData(OutputStreamWriter oComitsFile,
                         JRField[] xmlFields,
                         JRDataSource dataSource)
    throws IOException, JRException
  {
    for (int i = 0; i < xmlFields.length; i++)
    {
      if (i > 0)
      {
        oComitsFile.write(sDelimiter_);
      }

      // A value is quoted when it holds the delimiter, a quote, CR or LF, and inner quotes are
      // doubled; with "," the value ab"c becomes "ab""c".
      String sValue = toString(dataSource.getFieldValue(xmlFields[i]));

      // Werte mit Trennzeichen in Anfuehrungszeichen setzen
      if (sValue.indexOf(sDelimiter_) == -1 && sValue.indexOf('\"') == -1
          && sValue.indexOf('\n') == -1 && sValue.indexOf('\r') == -1)
      {
        oComitsFile.write(sValue);
      }
      else
      {
        oComitsFile.write('\"');
        oComitsFile.write(sValue.replace("\"", "\"\""));
        oComitsFile.write('\"');
      }
    }
    oComitsFile.write('\n');
  }

  @Override
  public void exportFooter(OutputStreamWriter oComitsFile)
    throws IOException
  {
    // Closing here ends the stream, so no exporter call may follow the footer.
    oComitsFile.flush();
    oComitsFile.close();
  }
}
