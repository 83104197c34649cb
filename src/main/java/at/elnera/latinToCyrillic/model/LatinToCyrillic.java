package at.elnera.latinToCyrillic.model;

import au.com.bytecode.opencsv.CSVReader;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class LatinToCyrillic
{
	/**
	 * Rows are [cyrillic, latin]. They must be sorted with AlphabetComparator so latinToCyrillic
	 * prefers multi-letter entries. The list constructor and setAlphabet do not sort.
	 */
	private List<String[]> alphabet; // contains the aplhabet to convert
	private String lang; // stores the language
	private String errorMessage; // message for unrecognized language

	private static final String PATH = "files/";
	private static final String FILEENDING = ".csv";

	/**
	 * LatinToCyrillic constructor
	 *
	 * @param lang
	 *            ['serbian', 'macedonian']
	 */
	public LatinToCyrillic(String lang)
	{
		super();
		this.lang = lang;
		this.errorMessage = ":-( text type couldn't be recognized";
		loadCSV();
	}
	
	/**
	 * Alternative constructor with list
	 * 
	 * @param alphabet
	 */
	public LatinToCyrillic(List<String[]> alphabet)
	{
		super();
		this.alphabet = alphabet;
		this.errorMessage = ":-( text type couldn't be recognized";
	}
	
	/**
	 * Alternative constructor with language and error message
	 * 
	 * @param lang
	 * @param errorMessage
	 */
	public LatinToCyrillic(String lang, String errorMessage)
	{
		super();
		this.lang = lang;
		this.errorMessage = errorMessage;
		loadCSV();
	}

	/**
	 * Method to load the CSV file
	 */
	private void loadCSV() {
		Reader fileReader = null;
		// No leading slash, so the path is resolved next to this class, e.g. "files/serbian.csv".
		// An unknown lang gives a null stream.
		InputStream is = getClass().getResourceAsStream(PATH+lang+FILEENDING);
		try {
			fileReader = new InputStreamReader(is, "UTF-8");
		} catch (Exception e) {
			System.out.println(e.toString());
		}

		CSVReader reader;
		// Errors are only printed. alphabet is then left unset, and the conversion methods throw
		// NullPointerException.
		try
		{
			// Each row is "cyrillic;latin".
			reader = new CSVReader(fileReader, ';');
			// Read all rows at once
			alphabet = reader.readAll();
			reader.close();

			Collections.sort(alphabet, new AlphabetComparator());
		}
		catch (Exception e)
		{
			System.out.println(e.toString());
		}
	}
	
	/**
	 *
	 * @return the error message
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 *
	 * @param errorMessage the new error message
	 */
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 *
	 * @return the whole alphabet => contentList
	 */
	public List<String[]> getAlphabet()
	{
		return alphabet;
	}
	
	/**
	 *
	 * @param alphabet List to a new alphabet
	 */
	public void setAlphabet(List<String[]> alphabet)
	{
		this.alphabet = alphabet;
	}

	/**
	 *
	 * @return the language of the converter [serbian / macedonian]
	 */
	public String getLang()
	{
		return lang;
	}

	/**
	 *
	 * @param lang sets the new language of the converter ['serbian',
	 *             'macedonian']
	 */
	public void setLang(String lang)
	{
		this.lang = lang;
	}

	/**
	 *
	 * @return whole latin alphabet as a String
	 */
	public String getLatinAlphabet()
	{
		StringBuffer latin_a = new StringBuffer();

		for (int j = 0; j < alphabet.size(); j++)
		{
			latin_a.append(alphabet.get(j)[1]);
			if (j < alphabet.size() - 1)
				latin_a.append("\n");
		}
		return latin_a.toString();
	}

	/**
	 *
	 * @return whole cyrillic alphabet as a String
	 */
	public String getCyrillicAlphabet()
	{
		StringBuffer cyrillic_a = new StringBuffer();

		for (int j = 0; j < alphabet.size(); j++)
		{
			cyrillic_a.append(alphabet.get(j)[0]);
			if (j < alphabet.size() - 1)
				cyrillic_a.append("\n");
		}
		return cyrillic_a.toString();
	}

	@Override
	/**
	 * toString() returns the whole Aplhabet => content
	 */
	public String toString()
	{
		StringBuffer string = new StringBuffer();

		for (String[] letter : alphabet)
		{
			string.append(letter[0] + " ");
		}
		string.append("\n");

		for (String[] letter : alphabet)
		{
			string.append(letter[1] + " ");
		}

		return string.toString();
	}

	/**
	 * Method for conversion of text (latin --> cyrillic)
	 *
	 * @param text
	 *            the text that has to be converted
	 * @return the same text in cyrillic
	 */
	public String latinToCyrillic(String text) throws Exception
	{
		StringBuffer convertedText = new StringBuffer();
		boolean letterFound = false;
		for (int i = 0; i < text.length(); i++, letterFound = false)
		{
			for (String[] letter : alphabet)
			{
				// Only rows whose latin entry starts with the current character are tried, in
				// sorted order, and the first full match wins. For "džak" the "dž" row matches
				// before "d". Matching is case-sensitive.
				if (letter[1].charAt(0) == text.charAt(i) && !letterFound)
				{
					letterFound = true;
					// The length check keeps substring in bounds near the end of text. Entries
					// longer than 7 characters never match.
					if (letter[1].length() == 1 && text.length() >= i + 1
							&& letter[1].equals(text.substring(i, i + 1)))
					{
						convertedText.append(letter[0]);
					}
					else if (letter[1].length() == 2 && text.length() >= i + 2
							&& letter[1].equals(text.substring(i, i + 2)))
					{
						convertedText.append(letter[0]);
						// Skips the extra characters the match consumed; the loop adds the last
						// one.
						i += 1;
					}
					else if (letter[1].length() == 3 && text.length() >= i + 3
							&& letter[1].equals(text.substring(i, i + 3)))
					{
						convertedText.append(letter[0]);
						i += 2;
					}
					else if (letter[1].length() == 4 && text.length() >= i + 4
							&& letter[1].equals(text.substring(i, i + 4)))
					{
						convertedText.append(letter[0]);
						i += 3;
					}
					else if (letter[1].length() == 5 && text.length() >= i + 5
							&& letter[1].equals(text.substring(i, i + 5)))
					{
						convertedText.append(letter[0]);
						i += 4;
					}
					else if (letter[1].length() == 6 && text.length() >= i + 6
							&& letter[1].equals(text.substring(i, i + 6)))
					{
						convertedText.append(letter[0]);
						i += 5;
					}
					else if (letter[1].length() == 7 && text.length() >= i + 7
							&& letter[1].equals(text.substring(i, i + 7)))
					{
						convertedText.append(letter[0]);
						i += 6;
					}
					else
					{
						// Reset so that a shorter row with the same first character can still
						// match.
						letterFound = false;
						continue;
					}
				}
			}
			// Characters with no matching row are copied unchanged.
			if (!letterFound)
				convertedText.append(text.charAt(i));
		}
		return convertedText.toString();
	}

	/**
	 * Method for conversion of text (cyrillic --> latin)
	 *
	 * @param text
	 *            the text that has to be converted
	 * @return the same text in latin
	 */
	public String cyrillicToLatin(String text) throws Exception
	{
		StringBuffer convertedText = new StringBuffer();
		boolean letterFound = false;
		for (int i = 0; i < text.length(); i++, letterFound = false)
		{
			for (String[] letter : alphabet)
			{
				// One input character per step: the first row whose cyrillic entry starts with it
				// supplies the latin text, and later rows are ignored.
				if (letter[0].charAt(0) == text.charAt(i))
				{
					if (!letterFound)
					{
						convertedText.append(letter[1]);
						letterFound = true;
					}
				}
			}
			if (!letterFound)
				convertedText.append(text.charAt(i));
		}
		return convertedText.toString();
	}
	
	/**
	 * Method to recognize text type and convert it in the opposite
	 * 
	 * @param text
	 * @return
	 * @throws Exception
	 */
	public String autoConvert(String text) throws Exception
	{
		// The first character that starts any table entry decides the direction. Within a row, the
		// cyrillic column is checked first.
		for(int i = 0; i < text.length(); i++)
		{
			for(String[] letter : alphabet)
			{
				if (letter[0].charAt(0) == text.charAt(i))
				{
					return cyrillicToLatin(text);
				} 
				else if (letter[1].charAt(0) == text.charAt(i))
				{
					return latinToCyrillic(text);
				}
			}
		}
		// Reached for empty text or text with no known letter. The caller gets the message instead
		// of the text.
		return this.errorMessage;
	}
}
