/*
 * Contract for parsers: parse the input named by the given string, reporting failure as
 * XPMException.
 */
package de.pridatix.xpm.core.parser;

import de.pridatix.xpm.core.XPMException;

public interface Parser {

	void doParse(String sEingabedatei) throws XPMException;

}
