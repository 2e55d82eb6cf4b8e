package de.pridatix.xpm.core.generator.compiler;

import java.util.ArrayList;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

/**
 * Kompiliert eine Quelldatei mit dem System-Java-Compiler.
 *
 */
public class NetBeansJavaCompiler extends XpmJavaCompiler {

	/**
	 * Baut die javac-Parameter aus der Konfiguration und der Quelldatei
	 * auf und ruft damit den System-Java-Compiler auf.
	 * @return Rückgabecode des Compilers (0 bei Erfolg)
	 */
	@Override
	public int compile(String source) {
		
			ArrayList<String> aParameter = new ArrayList<String>();

			aParameter.add("-encoding");
			aParameter.add(encoding_);
			
			aParameter.add("-classpath");
			aParameter.add(classpath_);
			
			// The same version_ is used for source and target, so both default to "1.8".
			aParameter.add("-source");
			aParameter.add(version_);
			aParameter.add("-target");
			aParameter.add(version_);

			if (outdir_ != null) {
				aParameter.add("-d");
				aParameter.add(outdir_);
			}
			
			if (classDebugInfo_)
				aParameter.add("-g");
			
			aParameter.add(source);
			
			String[] args = new String[aParameter.size()];
			// javac.run needs a String array, and toArray() alone would give Object[].
			System.arraycopy(aParameter.toArray(), 0, args, 0, args.length);
			
		 // This returns null on a runtime without javac, so a JDK is required.
		 JavaCompiler javac = ToolProvider.getSystemJavaCompiler();

		 // null: Standard-Eingabe, Standard-Ausgabe und Standard-Fehlerausgabe verwenden
		 int rc = javac.run(null, null, null, args);
	 
		 return rc;
	}

}
