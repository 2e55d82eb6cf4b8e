/*
 * Decodes byte arrays with XDTZipInputStream in the 7-bit and IBM charsets and checks the text. It
 * also converts an ISO-8859-15 file to 7-bit with CharsetConverter. The expected output checks
 * that field 9106 and the three-digit line lengths follow the new content.
 */
package de.pridatix.xpm.core.converter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.pridatix.xpm.core.reader.XDTZipInputStream;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Zeichensaetze der xDT-Dateien: Lesen von 7-Bit (DIN 66003) und IBM (CP437), Umwandeln mit
 * dem CharsetConverter.
 */
class CharsetDecoderTest
{
	/**
	 * A buffer of one char per byte is enough, because both charsets tested here decode each byte
	 * to one character.
	 */
	private static String lese(byte[] aBytes, String sZeichensatz) throws Exception
	{
		XDTZipInputStream stream = new XDTZipInputStream(new ByteArrayInputStream(aBytes), sZeichensatz);
		char[] aZeichen = new char[aBytes.length];
		// The result is cut to the count that read returns, not to the buffer size.
		int nLaenge = stream.read(aZeichen);
		stream.close();
		return new String(aZeichen, 0, nLaenge);
	}

	@Test
	void siebenBitUndIBMLesen() throws Exception
	{
		// In 7-bit, each of the ASCII characters [ \ ] { | } ~ @ stands for one letter, in the
		// order Ä Ö Ü ä ö ü ß §.
		assertEquals("M\u00fcller \u00c4\u00d6\u00dc\u00e4\u00f6\u00fc\u00df\u00a7",
				lese("M}ller [\\]{|}~@".getBytes(StandardCharsets.US_ASCII), "7-bit"));

		// 0x15 is expected as '§' and 0x9B as '¢'.
		byte[] aIBM = { 'M', (byte)0x81, 'l', 'l', 'e', 'r', ' ', (byte)0x8E, (byte)0x99, (byte)0x9A,
				(byte)0x84, (byte)0x94, (byte)0xE1, 0x15, (byte)0x9B, (byte)0xB3 };
		// '│' (0xB3) gibt es in ISO-8859-15 nicht
		assertEquals("M\u00fcller \u00c4\u00d6\u00dc\u00e4\u00f6\u00df\u00a7\u00a2?", lese(aIBM, "IBM"));
	}

	@Test
	void isoNach7BitKonvertieren(@TempDir Path verzeichnis) throws Exception
	{
		Path quelle = verzeichnis.resolve("Zabrech.con");
		Path ziel = verzeichnis.resolve("Sabrech.con");
		// The 6220 line has length 013: 3 + 4 + 4 for "€ 10" + 2 for CRLF. Spelling '€' as EUR
		// adds two characters, so the expected prefix becomes 015.
		Files.write(quelle, ("0138000con0\r\n0109106" + "4\r\n0153101M\u00fcller\r\n0136220\u20ac 10\r\n")
				.getBytes("ISO-8859-15"));

		CharsetConverter konverter = new CharsetConverter();
		// Here -z names a target file, not a directory.
		konverter.parseOpt("CharsetConverter", new String[] { "-q", quelle.toString(), "-z", ziel.toString(), "-s", "7-bit" });
		konverter.doIt();

		// Umlaute im 7-Bit-Code, '€' umschrieben, Feld 9106 und Zeilenlaengen angepasst
		assertEquals("0138000con0\r\n0109106" + "1\r\n0153101M}ller\r\n0156220EUR 10\r\n",
				new String(Files.readAllBytes(ziel), StandardCharsets.US_ASCII));
	}
}
