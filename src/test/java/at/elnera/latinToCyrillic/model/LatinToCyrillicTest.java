/*
 * Tests the conversion model without the UI: a converter built from an alphabet list sorted by
 * AlphabetComparator, converters built from a language name, and the comparator's ordering on its
 * own.
 */
package at.elnera.latinToCyrillic.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The model as a caller uses it, and the rules that conversion rests on.
 */
class LatinToCyrillicTest
{
	@Test
	void callerAlphabetAndErrorMessage() throws Exception
	{
		List<String[]> alphabet = new ArrayList<>(List.of(new String[] { "д", "d" },
				new String[] { "а", "a" }, new String[] { "џ", "dž" }));
		// Sorting yields a, dž, d, so "dž" comes before the "d" it starts with; the alphabet
		// getters below report exactly this order.
		alphabet.sort(new AlphabetComparator());
		LatinToCyrillic converter = new LatinToCyrillic(alphabet);
		assertEquals("џад", converter.latinToCyrillic("džad"));
		assertEquals("dža", converter.cyrillicToLatin("џа"));
		// Each getter joins one column of the sorted list, one letter per line.
		assertEquals("a\ndž\nd", converter.getLatinAlphabet());
		assertEquals("а\nџ\nд", converter.getCyrillicAlphabet());

		// The second argument is the text that autoConvert returns when it cannot tell whether the
		// input is Latin or Cyrillic.
		LatinToCyrillic serbian = new LatinToCyrillic("serbian", "unknown");
		assertEquals("unknown", serbian.autoConvert("123 ?"));
		assertTrue(serbian.toString().startsWith("А Б Ц Џ Д Е"));
		assertTrue(serbian.toString().contains("\nA B C Dž D E"));
	}

	@Test
	void comparatorPutsDigraphBeforeItsFirstLetter()
	{
		AlphabetComparator comparator = new AlphabetComparator();
		assertTrue(comparator.compare(new String[] { "џ", "dž" }, new String[] { "д", "d" }) < 0);
		assertTrue(comparator.compare(new String[] { "Љ", "Lj" }, new String[] { "Л", "L" }) < 0);
		assertTrue(comparator.compare(new String[] { "а", "a" }, new String[] { "б", "b" }) < 0);
		assertEquals(0, comparator.compare(new String[] { "њ", "nj" }, new String[] { "њ", "nj" }));
	}

	@Test
	void latinToCyrillicRules() throws Exception
	{
		LatinToCyrillic serbian = new LatinToCyrillic("serbian");
		assertEquals("џеп љиљан њива", serbian.latinToCyrillic("džep ljiljan njiva"));
		// Title case "Dž" maps to Џ, but all caps "DŽ" becomes the two letters "ДЖ".
		assertEquals("Џеп Љиљан Њива ДЖ", serbian.latinToCyrillic("Džep Ljiljan Njiva DŽ"));
		// "dz" without the caron is read as d followed by z, and characters outside the alphabet,
		// such as x, q, digits and «, pass through unchanged.
		assertEquals("дз л", serbian.latinToCyrillic("dz l"));
		assertEquals("x-1 «ћ» q", serbian.latinToCyrillic("x-1 «ć» q"));
	}
}
