/*
 * Builds the Java source of a final class for one configured output, either a plain file or a
 * JasperReports report, by supplying the pieces that CodeGenerator assembles: modifier, parent
 * class, members, constructor, methods and imports. The constructor decides once whether the
 * output is a report and, for reports, whether rows are streamed (serialize) or kept in a list.
 * The getters branch on these two flags. For reports, getMethodLines compiles the report design
 * and reads its fields. It turns each field into a method parameter, a ReportData member and a
 * getFieldValue case. The static buffers are reset by each getter before it builds its text.
 */
package de.pridatix.xpm.core.generator;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.generator.handler.ProfileHandler;
import de.pridatix.xpm.core.io.Ausgabe;
import de.pridatix.xpm.core.io.AusgabeDatei;
import de.pridatix.xpm.core.io.AusgabeReport;
import de.pridatix.xpm.core.util.XPMStringBuffer;

import java.util.ArrayList;

import net.sf.jasperreports.engine.JRField;

/**
 * Generiert die Klasse einer Ausgabe (Datei oder Report)
 */
public class AusgabeGenerator extends CodeGenerator {
	/**
	 * The configured output this class is generated for; its instance, type and data file feed the
	 * generated super constructor call.
	 */
	private final Ausgabe m_Ausgabe ;
	/**
	 * All outputs of the profile in configured order, scanned by getConstructorLines for an
	 * earlier report with the same data file.
	 */
	private final ArrayList<Ausgabe> m_aAusgaben ;
	private boolean m_bReport ;
	/**
	 * Only set for reports; for plain files it keeps its default false, and getMethodLines returns
	 * before any serialize branch is reached.
	 */
	private boolean m_bSerialize ;
	/**
	 * Static scratch buffers shared by all instances: each getter clears them with replace or
	 * delete first and returns their toString, so nothing carries over from an earlier call.
	 */
	private static XPMStringBuffer sCode_ = new XPMStringBuffer() ;
	/**
	 * Field-derived fragments filled by getMethodLines: the parameter declaration list, the
	 * argument list, the ReportData member declarations and their assignments.
	 */
	private static XPMStringBuffer sDeclaration_ = new XPMStringBuffer() ;
	private static XPMStringBuffer sParameter_ = new XPMStringBuffer() ;
	private static XPMStringBuffer sFields_ = new XPMStringBuffer() ;
	private static XPMStringBuffer sCopyFields_ = new XPMStringBuffer() ;
    
	/**
	 * Initialisiert den Ausgabe-Generator
	 * 
     * @param sOutputDir Ausgabeverzeichnis
     * @param ausgabe Ausgabe-Konfiguration
	 */
    public AusgabeGenerator(String sOutputDir, Ausgabe ausgabe, ProfileHandler projektHandler, String sJavaVersion) {
        // The generated class is named "XPM" plus the instance unless a class name is configured.
        // getConstructorLines names earlier reports by their class name in the same way.
        super("XPM" + ausgabe.getInstanz(), sOutputDir, projektHandler) ;
        m_Ausgabe = ausgabe ;
        // Both null and an empty string count as no configured class name.
        if (m_Ausgabe.getClassname() != null && m_Ausgabe.getClassname().length()!=0) {
        	setClassName(m_Ausgabe.getClassname()) ;
        }
        m_aAusgaben = projektHandler.getAusgaben() ;
        // Only an AusgabeReport gets report members; any other Ausgabe is treated as a file and
        // cast to AusgabeDatei in getConstructorLines.
        if (m_Ausgabe instanceof AusgabeReport) {
        	m_bReport = true ;
        	m_bSerialize = ((AusgabeReport)m_Ausgabe).getSerialize() ;
        } else {
        	m_bReport = false ;
        }
	}

	@Override
	protected String getClassModifier() {
		return "final" ;
	}

	@Override
	protected String getParentClassName() {
		// The generated class extends the concrete runtime class of the configured output, so the
		// generated code can use members of that class such as m_Report.
		return this.m_Ausgabe.getClass().getName() ;
	}

	@Override
	protected String getClassMemberLines() {
		// Starts from the members the base generator supplies, then appends the serial version
		// and, for reports only, the row state.
		sCode_.replace(super.getClassMemberLines()) ;
		sCode_.append("	/** Serial Version */\n");
		sCode_.append("	static final long serialVersionUID = de.pridatix.xpm.core.Main.cSERIAL_UID;\n\n");
		if (m_bReport) {
			// Serialize mode keeps one reusable ReportData plus a filler or a writer and exporter
			// pair, so rows are passed on as they arrive instead of being stored.
			if (m_bSerialize) {
				sCode_.append("	/** Aktuelles Report-Objekt */\n");
				sCode_.append("	private ReportData m_Datum = new ReportData();\n");
				sCode_.append("	/** Fällen eines Reports */\n");
				sCode_.append("	private XPMBaseFiller m_Filler;\n");
				sCode_.append("	/** Ausgabestrom eines Reports im XML-Format */\n");
				sCode_.append("	private OutputStreamWriter m_Writer;\n");
				sCode_.append("	/** Ausgabeformat eines Reports */\n");
				sCode_.append("	private ReportExporter m_Exporter;\n");
			} else {
				// List mode stores every row in m_Data, and m_Datum points at the row currently
				// read by next().
				sCode_.append("	/** Aktuelles Report-Objekt */\n");
				sCode_.append("	private ReportData m_Datum;\n");
				sCode_.append("	/** Report-Daten */\n");
				sCode_.append("	private ArrayList<JRDataSource> m_Data;\n");
			}
			// m_nIndex starts before the first row so the first next() moves it to 0.
			sCode_.append("	/** Aktuelle Zeile */\n	private int m_nIndex = -1;\n");
			sCode_.append("	/** Anzahl Zeilen */\n	private int m_nLen = 0;\n\n");
		}
		return sCode_.toString() ;
	}
	
	@Override
	protected String getConstructorLines() {
		// replace resets the shared buffer to the Javadoc line, discarding whatever the previous
		// getter left.
		sCode_.replace("	/** Standardkonstruktor */\n") ;
		sCode_.append("	protected ").append(sClassName_) ;
		// Only report constructors declare XPMException; file constructors declare nothing.
		if (m_bReport) {
			sCode_.append("() throws XPMException {\n") ;
		} else {
			sCode_.append("() {\n") ;
		}
		// Emits super(instance, typ, ...) where the third argument is the report format or, for
		// files, the append flag.
		sCode_.append("		super(\"") ;
		sCode_.append(m_Ausgabe.getInstanz()) ;
		sCode_.append("\", ") ;
		sCode_.append(m_Ausgabe.getTyp()) ;
		sCode_.append(", ") ;
		// Example: outputs A (report, data file x.jrxml), B (file) and C (report, X.JRXML). For C
		// the loop passes B, matches A ignoring case and emits XPMA.getInstance().m_Report; for A
		// it stops at itself and passes the path.
		if (m_bReport) {
			boolean bFound = false ;
			sCode_.append(String.valueOf(((AusgabeReport)m_Ausgabe).getFormat())) ;
			// Ein vorheriger Report mit derselben Datendatei wird wiederverwendet
			for (int i=0; i<m_aAusgaben.size(); i++) {
				Ausgabe ausgabe = m_aAusgaben.get(i) ;
				// Reference equality stops the scan at this output, so only reports listed before
				// it can be reused and a report never refers to itself.
				if (ausgabe == m_Ausgabe) {
					break ;
				}
				if (ausgabe instanceof AusgabeReport) {
					// The comparison ignores case, so data file paths differing only in letter
					// case count as the same file.
					if (m_Ausgabe.getDatendatei().equalsIgnoreCase(ausgabe.getDatendatei())) {
						sCode_.append(", ") ;
						if (ausgabe.getClassname() != null && ausgabe.getClassname().length()!=0) {
							sCode_.append(ausgabe.getClassname()) ;
						} else {
							sCode_.append("XPM") ;
							sCode_.append(ausgabe.getInstanz()) ;
						}
						// Passes the earlier report's m_Report object, fetched through its
						// getInstance() at run time, instead of a path.
						sCode_.append(".getInstance().m_Report);\n") ;
						bFound = true ;
						break ;
					}
				}
			}
			// No earlier match: pass the data file path, run through maskPath before it is placed
			// in a string literal.
			if( !bFound ) {
				sCode_.append(", \"") ;
				sCode_.append(maskPath(m_Ausgabe.getDatendatei())) ;
				sCode_.append("\");\n") ;
			}
		} else {
			// Files take the append flag as the third argument.
			sCode_.append(String.valueOf(((AusgabeDatei)m_Ausgabe).getAnhaengen())) ;
			sCode_.append(");\n") ;
		}
		sCode_.append("	}\n\n") ;
		return sCode_.toString() ;
	}

	@Override
	protected String getThrowsExceptions() {
		return "throws XPMException" ;
	}

	@Override
	protected String getMethodLines() {
		// Non-report outputs get only the base methods.
		sCode_.replace(super.getMethodLines()) ;
		if(!m_bReport) {
			return sCode_.toString() ;
		}
		AusgabeReport ausgabe = (AusgabeReport)m_Ausgabe ;
		// A compile failure is logged and stops generation before m_Report is read.
		try {
			ausgabe.compileReport() ;
		} catch (XPMException ex) {
			logger_.error("Fehler beim Kompilieren der Reportdatei: " + ausgabe.getDatendatei() + "\n" + ex.getMessage()) ;
			throw new IllegalStateException("Fehler beim Kompilieren der Reportdatei: " + ausgabe.getDatendatei(), ex) ;
		}
		// Each JRField of the compiled report becomes a parameter, a ReportData member m_<name>
		// and a getFieldValue case, in the order getFields() returns them.
		JRField[] fields = ausgabe.m_Report.getFields() ;
		String sClassName, sFieldName ;
		// Clear the static fragment buffers left from the previous report.
		sDeclaration_.delete() ;
		sParameter_.delete() ;
		sFields_.delete() ;
		sCopyFields_.delete() ;
		// Typ 1 ist der Fehler-Report
		if (m_Ausgabe.getTyp()==1 && fields.length != 3) {
			// Breaking the error-report layout is only logged; generation continues with the
			// fields as they are.
			logger_.error("Beim Fehler-Report sind nur genau 3 Felder erlaubt!") ;
		}
		int i=0 ;
		// Example: fields NAME (String) and NR (Integer) give the declaration "java.lang.String
		// NAME, java.lang.Integer NR", the arguments "NAME, NR" and members such as "private
		// java.lang.String m_NAME;".
		for (; i<fields.length; i++) {
			sClassName = fields[i].getValueClass().getName() ;
			sFieldName = fields[i].getName() ;
			if (m_Ausgabe.getTyp() == 1) {
				switch (i) {
				case 0: {
					// endsWith checks the fully qualified value class name, so java.lang.Object
					// passes.
					if (!sClassName.endsWith("Object")) {
						logger_.error("Beim Fehler-Report ist das erste (Gruppen-)Feld nur vom Typ Object erlaubt!") ;
					}
					break ;
				}
				case 1:
				case 2: {
					if (!sClassName.endsWith("String")) {
						logger_.error("Beim Fehler-Report sind die Felder zwei und drei nur vom Typ String erlaubt!") ;
					}
				}
				}
			}
			sDeclaration_.append(sClassName).append(' ').append(sFieldName) ;
			sParameter_.append(sFieldName) ;
			sFields_.append("		private ").append(sClassName).append(" m_").append(sFieldName).append(";\n") ;
			sCopyFields_.append("			m_").append(sFieldName).append(" = ").append(sFieldName).append(";\n");
			// Separator only between entries, none after the last.
			if (i < fields.length-1) {
				sDeclaration_.append(", ") ;
				sParameter_.append(", ") ;
			}
		}
		sCode_.append("	/** Setzt die Instanz */\n") ;
		// The generated setInstance stores this object as the shared instance and prepares the row
		// store: a flag in serialize mode, a fresh list otherwise.
		sCode_.append("	public void setInstance() throws XPMException {\n") ;
		sCode_.append("		instance = this;\n") ;
		if (m_bSerialize) {
			sCode_.append("		m_bSerialize = true;\n	}\n") ;
		} else {
			sCode_.append("		m_Data = new ArrayList<JRDataSource>();\n	}\n") ;
		}
		sCode_.append("	/** Hinzufuegen von Reportdaten */\n") ;
		sCode_.append("	protected void addData(JRDataSource datum) throws XPMException {\n") ;
		// In serialize mode each row is written at once. XML and CSV open the data file and write
		// a header on the first row. Any other format creates a filler on the first row and passes
		// later rows to dataFill.
		if (m_bSerialize) {
			sCode_.append("		try {\n") ;
			// m_nLen counts rows added, since no list exists in this mode; getDataSize returns it.
			sCode_.append("			m_nLen++;\n") ;
			sCode_.append("			switch (m_nFormat) {\n") ;
			sCode_.append("			case cXML:\n") ;
			sCode_.append("				if (m_Writer == null) {\n") ;
			sCode_.append("					m_Writer = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(m_sDatendatei)));\n") ;
			sCode_.append("					m_Exporter = new XMLReportExporter();\n") ;
			sCode_.append("					m_Exporter.exportHeader(m_Writer, m_Report.getFields(), m_Parameter);\n				}\n") ;
			sCode_.append("				m_Exporter.exportData(m_Writer, m_Report.getFields(), datum);\n") ;
			sCode_.append("				break;\n") ;
			sCode_.append("			case cCSV:\n") ;
			sCode_.append("				if (m_Writer == null) {\n") ;
			sCode_.append("					m_Writer = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(m_sDatendatei)));\n") ;
			sCode_.append("					m_Exporter = new CSVReportExporter(m_sDelimiter);\n") ;
			sCode_.append("					m_Exporter.exportHeader(m_Writer, m_Report.getFields(), m_Parameter);\n				}\n") ;
			sCode_.append("				m_Exporter.exportData(m_Writer, m_Report.getFields(), datum);\n") ;
			sCode_.append("				break;\n") ;
			sCode_.append("			default:\n") ;
			sCode_.append("				if (m_Filler == null) {\n") ;
			sCode_.append("					m_Filler = XPMBaseFiller.createFiller(m_Report);\n") ;
			sCode_.append("					m_Print = m_Filler.initFill(m_Parameter, datum);\n") ;
			sCode_.append("				} else {\n					m_Filler.dataFill(datum);\n				}\n			}\n") ;
			// IO and JasperReports failures are both rethrown as XPMException with the IO error
			// code.
			sCode_.append("		} catch( IOException ex ) {\n") ;
			sCode_.append("			throw new XPMException(cIO_ERROR + ex.getMessage(), ErrorCode.cIO_ERROR);\n") ;
			sCode_.append("		} catch( JRException ex ) {\n") ;
			sCode_.append("			throw new XPMException(cIO_ERROR + ex.getMessage(), ErrorCode.cIO_ERROR);\n		}\n	}\n\n") ;
		} else {
			// List mode just appends the row.
			sCode_.append("			m_Data.add(datum);\n	}\n\n") ;
		}
		sCode_.append("	/** Hinzufuegen von Reportdaten */\n") ;
		// The public addData takes one parameter per report field and ignores the call unless
		// m_bValid is set.
		if (m_bSerialize) {
			sCode_.append("	public void addData(").append(sDeclaration_).append(") throws XPMException {\n") ;
			sCode_.append("		if (m_bValid) {\n") ;
			sCode_.append("			addData(createReportData(").append(sParameter_).append("));\n		}\n	}\n\n") ;
		} else {
			sCode_.append("	public void addData(").append(sDeclaration_).append(") {\n") ;
			sCode_.append("		if (m_bValid) {\n") ;
			sCode_.append("			m_Data.add(createReportData(").append(sParameter_).append("));\n		}\n	}\n\n") ;
		}
		sCode_.append("	/** Erzeugen der Reportdaten */\n") ;
		sCode_.append("	protected JRDataSource createReportData() {\n		return new ReportData();\n	}\n\n") ;
		sCode_.append("	/** Erzeugen der Reportdaten */\n") ;
		sCode_.append("	protected JRDataSource createReportData(").append(sDeclaration_).append(") {\n") ;
		// Serialize mode overwrites the single m_Datum and returns it, and addData hands it on
		// before the next row replaces its values. List mode creates a new ReportData per row.
		if (m_bSerialize) {
			for (i=0; i<fields.length; i++) {
				sFieldName = fields[i].getName() ;
				sCode_.append("		m_Datum.m_" + sFieldName + " = " + sFieldName + ";\n") ;
			}
			sCode_.append("		return m_Datum;\n	}\n\n") ;
		} else {
			sCode_.append("		return new ReportData(").append(sParameter_).append(");\n	}\n\n") ;
		}
		// closeData exists only in serialize mode: it writes the XML or CSV footer, or closes the
		// fill for other formats.
		if (m_bSerialize) {
			sCode_.append("	/** Alle Daten wurden übergeben */\n") ;
			sCode_.append("	public void closeData() throws XPMException {\n") ;
			sCode_.append("		if(m_bValid) {\n") ;
			sCode_.append("			try {\n") ;
			sCode_.append("				if (m_nFormat==cXML || m_nFormat==cCSV) {\n") ;
			sCode_.append("						m_Exporter.exportFooter(m_Writer);\n") ;
			sCode_.append("				} else {\n					m_Filler.closeFill();\n				}\n") ;
			sCode_.append("			} catch( JRException ex ) {\n") ;
			sCode_.append("				throw new XPMException(cIO_ERROR + ex.getMessage(), ErrorCode.cIO_ERROR);\n") ;
			sCode_.append("			} catch( IOException ex ) {\n") ;
			sCode_.append("				throw new XPMException(cIO_ERROR + ex.getMessage(), ErrorCode.cIO_ERROR);\n			}\n		}\n	}\n\n") ;
		}
		sCode_.append("	/** Zum Schluss müssen die Daten wieder gelöscht werden */\n") ;
		sCode_.append("	public void close() {\n") ;
		sCode_.append("		super.close();\n") ;
		// close drops the print result and filler, or the writer and exporter, in serialize mode,
		// or empties the list in list mode, then resets the row counters.
		if (m_bSerialize) {
			sCode_.append("		if (m_bValid && m_Print != null) {\n			((XPMPrint)m_Print).delete();\n			m_Filler = null;\n		}\n") ;
			sCode_.append("		if (m_nFormat==cXML || m_nFormat==cCSV) {\n			m_Writer = null;\n") ;
			sCode_.append("			m_Exporter = null;\n		}\n") ;
		} else {
			sCode_.append("		if (m_Data!=null) {\n			m_Data.clear();\n		}\n") ;
		}
		sCode_.append("		m_nLen = 0;\n") ;
		sCode_.append("		m_nIndex = -1;\n	}\n\n") ;
		sCode_.append("	/** Liefert die Anzahl der Datenzeilen */\n") ;
		sCode_.append("	public int getDataSize() {\n") ;
		if (m_bSerialize) {
			sCode_.append("		return m_nLen;\n	}\n\n") ;
		} else {
			sCode_.append("		return m_Data.size();\n	}\n\n") ;
		}
		sCode_.append("	/** Static Variable löschen */\n") ;
		// Uses the passed Field to set its value on this object to null.
		sCode_.append("	public void unload(Field field) throws IllegalAccessException {\n") ;
		sCode_.append("		field.set(this,null);\n") ;
		sCode_.append("	}\n\n") ;
		sCode_.append("	/** Generierte Datenhaltungsklasse */\n") ;
		// ReportData is an inner class, so its next() advances the outer m_nIndex and compares it
		// with the outer m_nLen.
		sCode_.append("	protected final class ReportData implements JRDataSource, Serializable {\n") ;
		sCode_.append("		/** Serial Version */\n		static final long serialVersionUID = de.pridatix.xpm.core.Main.cSERIAL_UID;\n\n") ;
		sCode_.append("		/** Reportfelder */\n").append(sFields_).append("\n") ;
		sCode_.append("		/** Standardkonstruktor */\n") ;
		sCode_.append("		protected ReportData() {\n") ;
		// Serialize mode keeps m_nLen as counted by addData. List mode takes it from the list size
		// when the data source is created, so rows added afterwards are not read.
		if (m_bSerialize) {
			sCode_.append("			m_nIndex = -1;\n		}\n\n") ;
		} else {
			sCode_.append("			m_nLen = m_Data.size();\n") ;
			sCode_.append("			m_nIndex = -1;\n		}\n\n") ;
		}
		sCode_.append("		/** Standardkonstruktor */\n") ;
		sCode_.append("		protected ReportData(").append(sDeclaration_).append(") {\n") ;
		sCode_.append(sCopyFields_).append("\n		}\n\n") ;
		sCode_.append("		/** Nächste Zeile */\n") ;
		sCode_.append("		public boolean next() throws JRException {\n") ;
		// Pre-increment: from -1 the first call reads index 0; with m_nLen 2 it returns true
		// twice, then false.
		sCode_.append("			if(++m_nIndex < m_nLen) {\n") ;
		if (m_bSerialize) {
			sCode_.append("				return true;\n			}\n") ;
			sCode_.append("			return false;\n		}\n") ;
		} else {
			// List mode moves the outer m_Datum to the current row and sets it to null at the end.
			sCode_.append("				m_Datum = (ReportData)m_Data.get(m_nIndex);\n") ;
			sCode_.append("				return true;\n			}\n") ;
			sCode_.append("			m_Datum = null;\n") ;
			sCode_.append("			return false;\n		}\n") ;
		}
		sCode_.append("		/** Liefert einzelne Spalten */\n") ;
		sCode_.append("		public Object getFieldValue(JRField field) throws JRException {\n") ;
		// Case labels are the hash codes of the field names, computed here at generation time; a
		// requested name matching no case falls through to return null.
		sCode_.append("			switch(field.getName().hashCode()) {\n") ;
		String sDataName ;
		for (i=0; i<fields.length; i++) {
			sFieldName = fields[i].getName() ;
			sCode_.append("			case ").append(sFieldName.hashCode()).append(":\n") ;
			// Serialize mode reads the member of this ReportData itself; list mode reads it from
			// the outer current row m_Datum.
			if (m_bSerialize) {
				sDataName = "m_" + sFieldName ; 
			} else {
				sDataName = "m_Datum.m_" + sFieldName ; 
			}
			if (m_Ausgabe.getTyp()!=1) {
				sCode_.append("				return ") ;
				sCode_.append(sDataName).append(";\n") ;
			} else {
				// The error report returns its first field as toString(). The second field's
				// generated check reads m_Datum.m_FEHLER_NR, so the report must declare a field
				// with that name.
				switch (i) {
				case 0: {
					sCode_.append("				return ") ;
					sCode_.append(sDataName).append(".toString();\n") ;
					break ;
				}
				case 1: {
					sCode_.append("				switch (m_nFormat) {\n") ;
		            sCode_.append("				case cPDF:\n") ;				
		            sCode_.append("				case cHTML:\n") ;				
		            sCode_.append("					if (m_Datum.m_FEHLER_NR.indexOf(\"F*\")!=-1 || m_Datum.m_FEHLER_NR.indexOf(\"A*\")!=-1) {\n") ;				
					sCode_.append("						return ") ;
					sCode_.append(sDataName).append(";\n") ;
		            sCode_.append("					}\n") ;				
		            sCode_.append("				}\n") ;				
		            sCode_.append("				return ").append(sDataName).append(";\n") ;
					break ;
                }
				case 2: {
					sCode_.append("				return ") ;
					sCode_.append(sDataName).append(";\n") ;
					break ;
				}
				}
			}
		}
		sCode_.append("			}\n			return null;\n		}\n") ;
		sCode_.append("	}\n") ;
		return sCode_.toString() ;
	}

	@Override
	protected String[] getImportClassNames() {
		// Each import list matches the classes the generated code uses in that mode, and file
		// outputs need only XPMException. New generated code that uses another class needs that
		// class added to the matching list.
		if (m_bReport) {
			if (m_bSerialize) {
				return new String[] {
						"de.pridatix.xpm.core.ErrorCode",
						"de.pridatix.xpm.core.XPMException",
						"de.pridatix.xpm.core.io.CSVReportExporter",
						"de.pridatix.xpm.core.io.ReportExporter",
						"de.pridatix.xpm.core.io.XMLReportExporter",
						"java.lang.reflect.Field",
						"java.io.BufferedOutputStream",
						"java.io.IOException",
						"java.io.FileOutputStream",
						"java.io.OutputStreamWriter",
						"java.io.Serializable",
						"net.sf.jasperreports.engine.JRDataSource",
						"net.sf.jasperreports.engine.JRException",
						"net.sf.jasperreports.engine.JRField",
						"net.sf.jasperreports.engine.XPMPrint",
						"net.sf.jasperreports.engine.fill.XPMBaseFiller",
				} ;
			} else {
				return new String[] {
						"de.pridatix.xpm.core.XPMException",
						"java.lang.reflect.Field",
						"java.util.ArrayList",
						"net.sf.jasperreports.engine.JRDataSource",
						"net.sf.jasperreports.engine.JRException",
						"net.sf.jasperreports.engine.JRField",
						"java.io.Serializable",
				} ;
			}
		}
		return new String[] {"de.pridatix.xpm.core.XPMException"} ;
	}
}
