/*
 * Holds a bean's source path and element path, plus a class name derived from the source file
 * name.
 */
package de.pridatix.xpm.core.generator;

public final class BeanInfo {
	private String sClassName_ ;
	private String sElement_ ;
	private String sSourceCodePath_;

	public String getSourceCodePath() {
		return sSourceCodePath_;
	}

	public void setSourceCodePath( String sourceCodePath ) {
		sSourceCodePath_ = sourceCodePath ;
		// Klassenname aus dem Dateinamen ohne Verzeichnis
		int nPos = sourceCodePath.lastIndexOf( '/' ) ;
		if( nPos == -1 ) {
			setClassName(sourceCodePath);
		} else {
			setClassName(sourceCodePath.substring(nPos + 1));
		}
	}

	public String getElement() {
		return sElement_ ;
	}

	public void setElement( String sElement ) {
		// A lone "/" is kept; any other single trailing slash is removed, e.g. "/a/b/" becomes
		// "/a/b".
		if( sElement.equals( "/" ) ) {
			sElement_ = sElement ;
		} else if( sElement.endsWith( "/" ) ) {
			sElement_ = sElement.substring( 0, sElement.length() - 1 ) ;
		} else {
			sElement_ = sElement ;
		}
	}

	public String getClassName() {
		return sClassName_ ;
	}

	protected void setClassName(String sClassName) {
		// Dateiendung abschneiden
		int nPos = sClassName.indexOf('.');
		if (nPos != -1) {
			sClassName_ = sClassName.substring(0,nPos);
		} else {
			sClassName_ = sClassName;
		}
	}
}
