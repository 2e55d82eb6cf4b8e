/*
 * Plugs into JasperReports as its class compiler. Each report source file is compiled by a
 * NetBeansJavaCompiler using ISO-8859-1 encoding and the given classpath, with the class files
 * written into the source file's own directory. A non-zero compiler return code becomes an error
 * text, and any exception becomes a JRException.
 */
package de.pridatix.xpm.core.generator.compiler;

import java.io.File;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperReportsContext;
import net.sf.jasperreports.engine.design.JRAbstractClassCompiler;

/**
 * Compiliert die durch JasperReports generierte Java-Klasse des Report-Objekts.
 *
 */
public class NetBeansReportCompiler extends JRAbstractClassCompiler {

	public NetBeansReportCompiler(JasperReportsContext jrContext) {
		super(jrContext);
	}

	@Override
	public String compileClass(File sourceFile, String classpath) throws JRException {
		NetBeansJavaCompiler compiler;
		try {
			compiler = new NetBeansJavaCompiler();
			compiler.setClasspath(classpath);
			compiler.setEncoding("8859_1");
			compiler.setOutputDir(sourceFile.getParent());
			int ret = compiler.compile(sourceFile.getAbsolutePath());
			// JasperReports reads null as success. The compiler's own messages have already gone
			// to standard error, so only a pointer to them is returned.
			if (ret == 0) {
				return null;
			} else {
				return "See error messages above.";
			}
		} catch (Exception e) {
			throw new JRException("Error compiling report java source file : " + sourceFile, e);
		}
	}
	@Override
	public String compileClasses(File[] sourceFiles, String classpath)
			throws JRException {
		// Error texts of all failed files are joined with no separator. The result stays null only
		// if every file compiled, and an exception aborts the remaining files.
		String lastErr = null;
		for (int i = 0; i < sourceFiles.length; i++) {
			String err = compileClass(sourceFiles[i], classpath);
			if (err != null)
				lastErr = (lastErr == null) ? err : lastErr + err;
		}
		return lastErr;
	}
	
	
}
