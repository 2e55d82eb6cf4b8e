/*
 * Produces a bean source by copying an existing Java file line by line and replacing its package
 * line with the generator's own package declaration. The member, constructor and method hooks
 * return empty strings. The class name gets a capital first letter and a Handler suffix.
 */
package de.pridatix.xpm.core.generator;

import de.pridatix.xpm.core.generator.handler.ProfileHandler;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.IOException;

/**
 * Generiert eine Bean-Klasse aus einer vorhandenen Quelldatei
 */
public class BeanGenerator extends CodeGenerator {
	private final BeanInfo bean_ ;
    
	/**
	 * Initialisiert den Bean-Generator
	 * 
     * @param sOutputDir Ausgabeverzeichnis
     * @param bean Bean-Konfiguration
	 */
    public BeanGenerator(String sOutputDir, BeanInfo bean, ProfileHandler projektHandler) {
        super(bean.getClassName(), sOutputDir, projektHandler) ;
        bean_ = bean ;
	}

	@Override
	protected String getParentClassName() {
		return "" ;
	}

	@Override
	protected String getClassMemberLines() {
		return "" ;
	}

	@Override
	protected String getConstructorLines() {
		return "" ;
	}

	@Override
	protected String getMethodLines() {
		return "" ;
	}

	@Override
	protected String[] getImportClassNames() {
		return new String[] {
			"de.pridatix.xpm.core.*",
			"de.pridatix.xpm.core.format.*",
			"de.pridatix.xpm.core.io.*",
			"de.pridatix.xpm.core.meldung.*",
			"de.pridatix.xpm.core.pruefung.*",
			"de.pridatix.xpm.core.util.*",
			"java.util.*",
			"java.text.*",
			"java.io.*"
		} ;
	}
	
	@Override
	public void setClassName( String sClassName ) {
		// Example: "kunde" becomes "KundeHandler"; an empty name makes substring throw
		// StringIndexOutOfBoundsException.
		sClassName_ = sClassName.substring( 0, 1 ).toUpperCase()
			+ sClassName.substring( 1 ) + "Handler" ;
	}

	/**
	 * Kopiert die Quelldatei und ersetzt dabei die package-Zeile
	 */
	@Override
	protected void generate( BufferedWriter writer ) throws IOException {
		String sLine ;
		BufferedReader reader = new BufferedReader( new FileReader( bean_.getSourceCodePath() ) ) ;
		while( ( sLine = reader.readLine() ) != null ) {
			// Any line whose trimmed text starts with "package" is replaced, including a comment
			// line that begins with that word.
			if( sLine.trim().startsWith( "package" ) )
				sLine = getPackageLines() ;
			// Each copied line ends with a single \n, whatever line endings the source file used.
			writer.write( sLine ) ;
			writer.write( '\n' ) ;
		}
		reader.close() ;
	}
}
