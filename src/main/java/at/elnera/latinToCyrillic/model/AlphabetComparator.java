package at.elnera.latinToCyrillic.model;

import java.util.Comparator;

public class AlphabetComparator implements Comparator<String[]>
{
	/**
	 * This is the Comparator for the CSV Letter-database.
	 * It compares the longer alphabet (latin) to find e.g. DŽ before D
	 */
	@Override
	public int compare(String[] o1, String[] o2)
	{
		if (o1[1].compareTo(o2[1]) == 0)
			return 0;
		// When the first letter is the same, the longer entry sorts first, e.g. "dž" before "d",
		// so conversion tries it first.
		if (o1[1].charAt(0) == (o2[1].charAt(0)))
		{
			if (o1[1].length() > o2[1].length())
				return -1;
			else if (o1[1].length() < o2[1].length())
				return 1;
		}
		return (o1[1].compareTo(o2[1]));
	}
}
