/*
 * Both tests copy the shipped tms.ini into a new temporary directory and point myDir at it, and
 * they assert on the file in that directory. The first checks known entries, the "XXXX" returned
 * for a missing key, and text 34. It then round-trips a changed value through writeIni and a fresh
 * getNewIni. The second checks that a key left empty is written back empty.
 */
package com.dalrato.tmssoft.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;

public class ReadIniTest {

	/** The shipped tms.ini is read, its entries come back, and writeIni keeps a changed value. */
	@Test
	public void shippedIniIsReadAndWritten() throws Exception {
		File dir = Files.createTempDirectory("tmsini").toFile();
		Files.copy(new File("tms.ini").toPath(), new File(dir, "tms.ini").toPath(), StandardCopyOption.REPLACE_EXISTING);
		System.setProperty("myDir", dir.getPath() + File.separator);

		ReadIni.getNewIni("tms.ini");
		assertEquals("org.mariadb.jdbc.Driver", ReadIni.getDriver());
		assertEquals("localhost/", ReadIni.getDbServer());
		// A key absent from the file yields "XXXX", not null.
		assertEquals("XXXX", ReadIni.getEntryIni("noSuchKey"));
		assertEquals("Benutzer", ReadIni.getText(34));

		ReadIni.setEntryIni("HolydayYear", "2031");
		ReadIni.writeIni();
		// Reloading from disk makes the next assertion test the written file rather than the
		// in-memory value.
		ReadIni.getNewIni("tms.ini");
		assertEquals("2031", ReadIni.getEntryIni("HolydayYear"));
	}

	/** A key left empty in tms.ini (AutobackupTimeStamp) is written back empty, not as "XXXX". */
	@Test
	public void emptyValueStaysEmptyOnWrite() throws Exception {
		File dir = Files.createTempDirectory("tmsini").toFile();
		Files.copy(new File("tms.ini").toPath(), new File(dir, "tms.ini").toPath(), StandardCopyOption.REPLACE_EXISTING);
		System.setProperty("myDir", dir.getPath() + File.separator);

		ReadIni.getNewIni("tms.ini");
		ReadIni.writeIni();
		// The exact line "AutobackupTimeStamp=" must appear, so writing "AutobackupTimeStamp=XXXX"
		// would fail this test.
		assertTrue(Files.readAllLines(new File(dir, "tms.ini").toPath()).contains("AutobackupTimeStamp="));
	}
}
