package GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the editor's code generation rests on: assembler words and their byte code. */
public class LogicCodeTest {

	/** Logic's statics load JavaFX images and fonts (needs a display, Xvfb). */
	@BeforeClass
	public static void startJavaFx() throws Exception {
		CountDownLatch started = new CountDownLatch(1);
		Platform.startup(started::countDown);
		assertTrue(started.await(10, TimeUnit.SECONDS));
	}

	/**
	 * Two gates: signals 20 and 22 into AND, its result and signal 24 into OR, that to signal 31.
	 * SIGNAL n is 0x2000+n, AND 0x6005, OR 0x6008, SET_SIG n 0xD000+n, END 0xFFFF.
	 */
	@Test
	public void twoGateCircuitBecomesByteCode() {
		String asm = " SIGNAL(24) SIGNAL(22) SIGNAL(20) AND OR SET_SIG(31)  END";
		assertEquals(" 20 18 20 16 20 14 60 05 60 08 D0 1F FF FF ", Logic.AssemblerToByteCode(asm));
		assertEquals(" FF FF", Logic.AssemblerToByteCode(""));
	}

	/** AsmCode splits a word into command and parameter; a signal below 200 ends a branch. */
	@Test
	public void asmCodeReadsCommandAndParameter() {
		AsmCode signal = new AsmCode("SIGNAL(20)");
		assertEquals("SIGNAL", signal.getAsmCmd());
		assertEquals(20, signal.getIntAsmParam());
		assertTrue(signal.isEndNode());
		AsmCode and3 = new AsmCode("AND3");
		assertEquals("AND", and3.getAsmCmd());
		assertEquals(3, and3.getLogicCouner());
		assertEquals(9, and3.getLogicId());
	}

	/** A Merker name holding a space: DEF_M n is 0xC000+n, then the name's bytes and a 00. */
	@Test
	public void merkerNameWithASpaceBecomesByteCode() {
		assertEquals(" C0 01 54 6F 72 20 41 00 FF FF ", Logic.AssemblerToByteCode(" DEF_M(1,'Tor A') END"));
	}
}
