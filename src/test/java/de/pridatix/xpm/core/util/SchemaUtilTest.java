package de.pridatix.xpm.core.util;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.nio.file.Paths;

import org.apache.xerces.xni.grammars.XSGrammar;
import org.junit.jupiter.api.Test;

/**
 * Ein XML-Schema wird mit Xerces und mit Castor (-c) eingelesen.
 */
class SchemaUtilTest
{
	@Test
	void schemaMitXercesUndCastor() throws Exception
	{
		String sSchema = Paths.get(getClass().getResource("/core/test.xsd").toURI()).toString();

		// The result is cast to XSGrammar. The element "daten" is looked up without a namespace.
		assertNotNull(((XSGrammar) SchemaUtil.getGrammar(sSchema)).toXSModel().getElementDeclaration("daten", null));
		// The same schema read through Castor must contain the same top-level element.
		assertNotNull(SchemaUtil.getCastorSchema(sSchema).getElementDecl("daten"));
	}
}
