/*
 * Edits an XPMStringBuffer with chained calls and checks the text after each step. It also covers
 * delete, and bytes appended one character per byte.
 */
package de.pridatix.xpm.core.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * XPMStringBuffer: verkettete Aenderungen, replace(String) ersetzt alles, delete() leert.
 */
class XPMStringBufferTest
{
	@Test
	void bearbeiten()
	{
		XPMStringBuffer puffer = new XPMStringBuffer("alt");
		// replace(String) drops "alt" completely, and append returns the same buffer, so the calls
		// chain.
		assertEquals("Satz 1", puffer.replace("Satz ").append(1).toString());

		puffer.append(", ").append(new XPMStringBuffer("xy")).append('z');
		assertEquals("Satz 1, xyz", puffer.toString());
		// Trace: "[Satz 1, xyz", then "[Feld 1, xyz". length() is 12 at that point, so index 11,
		// the 'z', is deleted, and then ']' is added.
		puffer.insert(0, '[').replace(1, 5, "Feld").deleteCharAt(puffer.length() - 1).append(']');
		assertEquals("[Feld 1, xy]", puffer.toString());
		// In "[Feld 1, xy]" the 'x' is at index 9.
		assertEquals(9, puffer.lastIndexOf("x"));
		// "Feld" starts at index 1, so a search from index 2 finds nothing.
		assertEquals(-1, puffer.indexOf("Feld", 2));

		puffer.delete();
		assertEquals(0, puffer.length());
		assertEquals("", puffer.append("").toString());

		// Bytes werden einzeln zu Zeichen, damit Stellen im Puffer Dateipositionen bleiben
		puffer.append(new byte[] { 'M', (byte)0xFC, 'l' });
		assertEquals("M\u00fcl", puffer.toString());
	}
}
