package de.pridatix.xpm.core.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

/**
 * FileMap wie in der Sortierliste der KVDT-Pruefung: ein wiederverwendetes Objekt wird unter
 * Sortierschluesseln abgelegt, ein gemerkter Satz ersetzt, dann alles in Schluesselreihenfolge gelesen.
 */
class FileMapTest
{
	@Test
	void saetzeInSchluesselreihenfolgeAuchNachReplace() throws Exception
	{
		// A TreeMap as the index makes values() return positions in key order, not insertion
		// order.
		FileMap map = new FileMap(new TreeMap<>());
		String[] satz = new String[2];		// wird fuer jeden Satz neu gefuellt
		String[] aSchluessel = { "C", "A", "D", "B" };
		Long positionA = null;
		for (String sSchluessel : aSchluessel)
		{
			satz[0] = sSchluessel;
			satz[1] = "0";
			if (sSchluessel.equals("A"))
				positionA = map.getPosition();
			// put must store the record's content at the time of the call. Otherwise every key
			// would read back the last filled state of satz, "B"/"0".
			map.put(sSchluessel, satz);
		}

		// gleich lang und laenger als der alte Satz
		map.replace("A", new String[] { "A", "1" });
		map.replace("D", new String[] { "D", "1 mit deutlich mehr Inhalt als vorher" });
		// Replacing "A" a second time with a longer record must not make positionA stale. get
		// still returns the newest record there.
		map.replace("A", new String[] { "A", "2 ebenfalls laenger als der Platz des ersten Satzes" });
		assertArrayEquals(new String[] { "A", "2 ebenfalls laenger als der Platz des ersten Satzes" },
				(String[]) map.get(positionA));

		List<String> gelesen = new ArrayList<>();
		// values() gives file positions, not records, so each record is read back through get.
		for (Long position : map.values())
		{
			String[] gelesenerSatz = (String[]) map.get(position);
			gelesen.add(gelesenerSatz[0] + "=" + gelesenerSatz[1]);
		}
		assertEquals(List.of("A=2 ebenfalls laenger als der Platz des ersten Satzes", "B=0",
				"C=0", "D=1 mit deutlich mehr Inhalt als vorher"), gelesen);

		// After close the index is empty.
		map.close();
		assertTrue(map.getMap().isEmpty());
	}
}
