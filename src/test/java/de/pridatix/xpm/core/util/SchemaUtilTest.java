/*
 * Checks SchemaUtil in two ways. It loads the test schema both as a Xerces grammar and as a Castor
 * schema and finds the global element daten in each. It also validates a file against a schema
 * that the file does not name, catching the log messages of the StdOutHandler logger with a
 * temporary Log4j appender.
 */
package de.pridatix.xpm.core.util;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.pridatix.xpm.core.parser.StdOutHandler;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;
import org.apache.xerces.xni.grammars.XSGrammar;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Ein XML-Schema wird mit Xerces und mit Castor (-c) eingelesen.
 */
class SchemaUtilTest
{
	@Test
	void schemaMitXercesUndCastor() throws Exception
	{
		String sSchema = Paths.get(getClass().getResource("/core/test.xsd").toURI()).toString();

		// The grammar is cast to XSGrammar to get its model, and daten is looked up as a global
		// element without a namespace.
		assertNotNull(((XSGrammar) SchemaUtil.getGrammar(sSchema)).toXSModel().getElementDeclaration("daten", null));
		assertNotNull(SchemaUtil.getCastorSchema(sSchema).getElementDecl("daten"));
	}

	/**
	 * Die XML-Datei nennt kein Schema; validate prueft sie gegen das angegebene, das Text in daten verbietet.
	 */
	@Test
	void validateGegenDasAngegebeneSchema(@TempDir Path dir) throws Exception
	{
		String sSchema = Paths.get(getClass().getResource("/core/test.xsd").toURI()).toString();
		// The content is plain ASCII, so the ISO-8859-1 bytes match the ISO-8859-15 encoding the
		// file declares.
		Path xml = Files.write(dir.resolve("daten.xml"),
			"<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>\n<daten>Text</daten>\n".getBytes(StandardCharsets.ISO_8859_1));
		List<String> meldungen = new ArrayList<>();
		// The appender only collects formatted messages. It must be started before it accepts
		// events.
		AbstractAppender appender = new AbstractAppender("SchemaUtilTest", null, null, true, Property.EMPTY_ARRAY)
		{
			@Override
			public void append(LogEvent event)
			{
				meldungen.add(event.getMessage().getFormattedMessage());
			}
		};
		appender.start();
		// The cast to the core Logger gives access to addAppender, which attaches the collector to
		// the logger whose messages the assertion below checks.
		Logger logger = (Logger) LogManager.getLogger(StdOutHandler.class);
		logger.addAppender(appender);
		try
		{
			SchemaUtil.validate(xml.toString(), sSchema);
		}
		finally
		{
			// Removed in finally so the collector does not stay attached to the logger when
			// validate throws.
			logger.removeAppender(appender);
		}
		// At least one message must begin with "Schema-Fehler". All collected messages are printed
		// if none does.
		assertTrue(meldungen.stream().anyMatch(s -> s.startsWith("Schema-Fehler")), meldungen.toString());
	}
}
