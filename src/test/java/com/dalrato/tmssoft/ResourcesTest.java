package com.dalrato.tmssoft;

import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;

/**
 * Scans the sources for the text numbers and classpath images they name and checks that the text
 * bundle has a "text" + n entry for each number and that each image loads.
 */
public class ResourcesTest {

	private static final Path SRC = Paths.get("src/main/java");

	/** A literal text number as first argument of the ReadIni calls and the helpers that pass it on. */
	private static final Pattern TEXT_NUMBER = Pattern.compile(
			"\\b(?:getText|getTextMnemonic|getFormatedText|setTextMnemonic)\\s*\\(\\s*(\\d+)\\s*[,)]"
			+ "|new\\s+(?:CreateButton|TmsButton|TmsTitledBorder|HorizontalPanel\\w*)\\s*\\(\\s*(\\d+)\\s*[,)]"
			+ "|\\bcreateMenu(?:Item)?\\s*\\(\\s*(\\d+)\\s*,");

	private static final Pattern IMAGE = Pattern.compile("\"(bilder/[^\"\\\\]+\\.(?:png|gif|jpg))\"");

	private static TreeSet<String> scan(Pattern pattern) throws IOException {
		TreeSet<String> found = new TreeSet<>();
		try (Stream<Path> files = Files.walk(SRC)) {
			for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
				Matcher m = pattern.matcher(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
				while (m.find()) {
					for (int g = 1; g <= m.groupCount(); g++) {
						if (m.group(g) != null) {
							found.add(m.group(g));
						}
					}
				}
			}
		}
		return found;
	}

	@Test
	public void everyTextNumberTheCodeUsesHasAnEntry() throws IOException {
		ResourceBundle texts = ResourceBundle.getBundle("texte/resource", Locale.GERMANY);
		TreeSet<String> numbers = scan(TEXT_NUMBER);
		assertTrue("no text numbers found in " + SRC.toAbsolutePath(), numbers.size() > 1000);
		TreeSet<String> missing = new TreeSet<>();
		for (String n : numbers) {
			// getText(0) returns null without a lookup
			if (!n.equals("0") && !texts.containsKey("text" + Integer.parseInt(n))) {
				missing.add(n);
			}
		}
		assertTrue("text numbers without an entry: " + missing, missing.isEmpty());
	}

	@Test
	public void everyImageTheCodeNamesLoads() throws IOException {
		TreeSet<String> images = scan(IMAGE);
		assertTrue("no image paths found", images.size() > 100);
		TreeSet<String> missing = new TreeSet<>();
		for (String image : images) {
			if (ClassLoader.getSystemResource(image) == null) {
				missing.add(image);
			}
		}
		assertTrue("images not on the classpath: " + missing, missing.isEmpty());
	}
}
