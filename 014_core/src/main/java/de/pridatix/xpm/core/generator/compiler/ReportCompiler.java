package de.pridatix.xpm.core.generator.compiler;

import net.sf.jasperreports.engine.DefaultJasperReportsContext;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.design.JRCompiler;
import net.sf.jasperreports.engine.design.JasperDesign;

/**
 * Diese Klasse startet mit der Report-Struktur den Compiler, 
 * der dann intern NetBeansReportCompiler verwendet.
 *
 */
public class ReportCompiler {

	/**
	 * Kompiliert das übergebene Report-Design.
	 * @param jasperDesign
	 * @return kompilierter Report
	 * @throws JRException
	 */
	public JasperReport compileReport(JasperDesign jasperDesign) throws JRException {

		// Each call builds a new compiler bound to the default JasperReports context, so report
		// classes are compiled through javac by NetBeansReportCompiler.
		JRCompiler jrCompiler = new NetBeansReportCompiler(DefaultJasperReportsContext.getInstance());
		JasperReport jasperReport = jrCompiler.compileReport(jasperDesign);
		return jasperReport;
	}
}
