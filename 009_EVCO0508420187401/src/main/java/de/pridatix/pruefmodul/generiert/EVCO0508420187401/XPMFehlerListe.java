/*
 * Collects error-list rows for a JasperReports report held in a lazily created singleton. Each row
 * is a ReportData holding a group, an error number and a message. A ReportData built with no
 * arguments serves as the data source: it walks the shared list through the outer m_nIndex and
 * m_nLen and exposes the current row through m_Datum.
 */
package de.pridatix.pruefmodul.generiert.EVCO0508420187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/** Ausgabereport Fehlerliste für das Dokumentenprüfmodul
 **/

public final class XPMFehlerListe extends AusgabeReport
{

public static XPMFehlerListe getInstance() throws XPMException
{
  if (instance == null) instance = new XPMFehlerListe();

  return(instance);
}

/**
 * Makes this object the shared instance and starts an empty row list. The constructor does not
 * create the list; this method does.
 */
public void setInstance() throws XPMException
{
  instance = this;

  m_Data = new ArrayList<JRDataSource>();
}

protected void addData(final JRDataSource record) throws XPMException
{
  m_Data.add(record);
}

public void addData(Object SchnittmengeGruppe, String FehlerNR, String sMeldung)
{
  // Rows are dropped unless the inherited m_bValid flag is set.
  if (m_bValid) m_Data.add(createReportData(SchnittmengeGruppe, FehlerNR, sMeldung));
}

protected JRDataSource createReportData()
{
	return new ReportData();
}

protected JRDataSource createReportData(Object SchnittmengeGruppe, final String FehlerNR, String sMeldung)
{
	return new ReportData(SchnittmengeGruppe, FehlerNR, sMeldung);
}

@Override
public void close()
{
  // Clears the rows and resets the cursor, so a data source created later starts empty.
  super.close();

  if (m_Data != null) m_Data.clear();
  m_nLen = 0;
  m_nIndex = -1;
}

public int getDataSize()
{
  return(m_Data.size());
}

public void unload(Field fReport) throws IllegalAccessException
{
	fReport.set(this, null);
}

protected XPMFehlerListe() throws XPMException
{
  super("FehlerListe", 1, 0, "./target/common_files_xpm/Reports/DMP_FehlerListe.xml");
}

protected static XPMFehlerListe instance = null;

private int m_nIndex = -1;

private int m_nLen = 0;

private ArrayList<JRDataSource> m_Data;

private ReportData m_Datum;

static final long serialVersionUID = 207L;

protected final class ReportData implements JRDataSource, Serializable
{

public boolean next() throws JRException
{
	// Advances the shared cursor. m_nLen is fixed when the source is created, so rows added
	// afterwards are not visited.
	if (++m_nIndex < m_nLen)
	{
	   m_Datum = (ReportData) m_Data.get(m_nIndex);
	   return(true);
	}

	m_Datum = null;

	return false;
}

public Object getFieldValue(final JRField field) throws JRException
{
	switch (field.getName())
	{
        case "MELDUNG":
            return (m_Datum.m_MELDUNG);

        case "GRUPPE":
        	return (m_Datum.m_GRUPPE.toString());

        case "FEHLER_NR":
            // Formats 4 and 5 wrap error numbers that contain F* or A* in bold style markup. Other
            // formats return the plain number.
            switch (m_nFormat)
            {
                case 4:
                case 5:
                    // Fehler- und Abbruchmeldungen im PDF fett darstellen
                    if ((m_Datum.m_FEHLER_NR.indexOf("F*") != -1) || (m_Datum.m_FEHLER_NR.indexOf("A*") != -1))
                        return ("<style pdfFontName=\"Helvetica-Bold\">"+m_Datum.m_FEHLER_NR+"</style>");
            }

            return (m_Datum.m_FEHLER_NR);
    }

    return null;
}

protected ReportData()
{
	// Takes the current row count and rewinds the cursor. Both sources share the outer fields, so
	// creating a second source also resets the first.
	m_nLen = m_Data.size();
	m_nIndex = -1;
}

protected ReportData(Object SchnittmengeGruppe, final String FehlerNR, String sMeldung)
{
  m_GRUPPE = SchnittmengeGruppe;

  m_FEHLER_NR   = FehlerNR;
  m_MELDUNG  = sMeldung;
}

private Object m_GRUPPE;

private String m_FEHLER_NR;

private String m_MELDUNG;

static final long serialVersionUID = 207L;

}

}
