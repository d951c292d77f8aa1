package com.dalrato.tmssoft.exports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * The parameter documentation exporters run as their README command runs them: java with the
 * program's class path, the ini name as args[0] (read from -DmyDir), the output folders json/ and
 * html/ in the working folder.
 */
public class ExportersTest {

	/** Runs mainClass on a copy of tms.ini in a new working folder and returns that folder. */
	private static File run(Class<?> mainClass) throws Exception {
		File dir = Files.createTempDirectory("tmsexport").toFile();
		new File(dir, "json").mkdir();
		new File(dir, "html").mkdir();
		Files.copy(new File("tms.ini").toPath(), new File(dir, "tms.ini").toPath());
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "-DmyDir=" + dir.getPath() + File.separator, mainClass.getName(),
				"tms.ini").directory(dir).redirectErrorStream(true).redirectOutput(new File(dir, "out.txt")).start();
		assertTrue("still running", p.waitFor(60, TimeUnit.SECONDS));
		assertEquals(new String(Files.readAllBytes(new File(dir, "out.txt").toPath())), 0, p.exitValue());
		return dir;
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
	}

	@Test
	public void htmlDescribesTheParameterPages() throws Exception {
		File dir = run(ExportParam2Html.class);
		String html = read(new File(dir, "html/Parameter TMS (0x02).html"));
		assertTrue(html, html.contains("<h2><a name=\"top\">Parameter TMS (0x02)</a></h2>"));
		assertTrue(html, html.contains("<td>N102</td>"));
		assertTrue(html, html.endsWith("</body></html>"));
		assertEquals(15, new File(dir, "html").list().length);
	}

	@Test
	public void jsonDescribesTheParameterPages() throws Exception {
		File dir = run(ExportParam2Json.class);
		String json = read(new File(dir, "json/Parameter TMS (0x02).json"));
		assertTrue(json, json.contains("\"ID_102\":{\n\"ID\": 102,"));
		assertTrue(json, json.contains("{ \"Listen\": ["));
		assertEquals(15, new File(dir, "json").list().length);
	}

	@Test
	public void xmlListsTheChoiceValues() throws Exception {
		File dir = run(ExportChoiceGroup2Xml.class);
		String xml = read(new File(dir, "TMSMetaData.xml"));
		assertTrue(xml, xml.startsWith("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n<TMSMetaDataTemplates"));
		assertTrue(xml, xml.contains("<ValueEnum Name=\""));
		assertTrue(xml, xml.contains("<Value Value=\""));
		assertTrue(xml, xml.endsWith("</TMSMetaDataTemplates>\n"));
	}
}
