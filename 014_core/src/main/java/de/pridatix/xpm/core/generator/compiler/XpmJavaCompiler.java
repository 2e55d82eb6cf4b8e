/*
 * Gathers compiler settings through setters into package-private fields that a subclass reads
 * inside compile, so they must be set before compile is called. No setter checks its value.
 */
package de.pridatix.xpm.core.generator.compiler;

import java.io.OutputStream;

/**
 * Basisklasse für Compiler, die generierte Java-Quelltexte kompilieren.
 *
 */
public abstract class XpmJavaCompiler {

	String encoding_;
	String classpath_;
	String outdir_;
	OutputStream out_;
	/**
	 * NetBeansJavaCompiler passes this value as both -source and -target, and -g is added only
	 * when debug info is switched on.
	 */
	String version_ = "1.8";
	boolean classDebugInfo_ = false;
	
	public void setEncoding(String encoding) {
		encoding_ = encoding;
	}
	public void setClasspath(String classpath) {
		classpath_ = classpath;
	}
	public void setOutputDir(String outdir) {
		outdir_ = outdir;
	}
	public void setMsgOutput(OutputStream out) {
		out_ = out;
	}
	public void setVersion(String version) {
		version_ = version;
	}
	public void setClassDebugInfo(boolean classDebugInfo) {
		classDebugInfo_  = classDebugInfo;
	}
	/**
	 * Kompiliert eine Source-Datei.
	 * @param source
	 * @return Rückgabecode des Compilers
	 */
	public abstract int compile(String source);
}
