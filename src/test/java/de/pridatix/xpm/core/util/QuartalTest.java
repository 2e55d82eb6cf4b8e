/*
 * Parses quarters from "QJJJJ" text and from dates and checks the "Q/JJJJ" output and invalid
 * input. It also checks before and after, compareTo against quarters and dates, and the difference
 * in quarters.
 */
package de.pridatix.xpm.core.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;

/**
 * Quartal: Text "QJJJJ" und Datum einlesen, Ausgabe "Q/JJJJ", Reihenfolge und Abstand.
 */
class QuartalTest
{
	private static Date tag(String sDatum) throws Exception
	{
		// The date is parsed at midnight in the default time zone, so it falls on that calendar
		// day.
		return new SimpleDateFormat("yyyy-MM-dd").parse(sDatum);
	}

	@Test
	void einlesen() throws Exception
	{
		// The first digit is the quarter and the other four digits are the year.
		Quartal quartal = new Quartal("42025");
		assertEquals(4, quartal.getQuartalImJahr());
		assertEquals(2025, quartal.getJahr());
		// die Aufrufer entfernen den Schraegstrich wieder: "4/2025" -> "42025"
		assertEquals("4/2025", quartal.toString());

		// The quarter boundary is tested on both sides: 31 March is still quarter 1 and 1 April is
		// quarter 2.
		assertEquals("1/2021", new Quartal(tag("2021-03-31")).toString());
		assertEquals("2/2021", new Quartal(tag("2021-04-01")).toString());

		// parseQuartal overwrites an existing object.
		quartal.parseQuartal(tag("2020-12-31"));
		assertEquals("4/2020", quartal.toString());

		// Quarter 5 is rejected, and the object is left invalid.
		assertThrows(IllegalArgumentException.class, () -> quartal.parseQuartal("52021"));
		assertFalse(quartal.isValid());
		// The slash form is not accepted as input.
		assertThrows(IllegalArgumentException.class, () -> new Quartal("1/2021"));

		quartal.parseQuartal("12021");
		assertTrue(quartal.isValid());
		// reset makes a valid quarter invalid again.
		quartal.reset();
		assertFalse(quartal.isValid());
	}

	@Test
	void reihenfolgeUndAbstand() throws Exception
	{
		Quartal q42020 = new Quartal("42020");
		Quartal q12021 = new Quartal("12021");

		assertTrue(q42020.before(q12021));
		assertFalse(q12021.before(q42020));
		assertTrue(q12021.after(q42020));
		assertFalse(q12021.after(new Quartal("12021")));
		// ein ungueltiges Quartal liegt weder vor noch nach einem anderen
		assertFalse(new Quartal().before(q12021));
		assertFalse(q12021.after(new Quartal()));

		// compareTo returns only -1, 0 or 1 here.
		assertEquals(1, q12021.compareTo(q42020));
		// Any day in the quarter compares as equal, here 15 February for quarter 1/2021.
		assertEquals(0, q12021.compareTo(new Quartal(tag("2021-02-15"))));
		// Against a date, the result depends only on which quarter the day falls in.
		assertEquals(-1, q12021.compareTo(tag("2021-04-01")));
		assertEquals(0, q12021.compareTo(tag("2021-03-31")));
		assertEquals(1, q12021.compareTo(tag("2020-12-31")));

		// The result counts quarters: 1/2021 minus 4/2020 gives 1. 3/2019 to 4/2021 is nine
		// quarters later, giving -9.
		assertEquals(1, q12021.diff(q42020));
		assertEquals(-9, new Quartal("32019").diff(new Quartal("42021")));
	}
}
