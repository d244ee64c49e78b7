/*
 * Checks TestManager's report and its refusal of bad samples. Each of the four FIPS 140-1 tests is
 * run on samples built to sit just inside or just outside its limits, with a seeded random sample
 * as the passing case.
 */
package it.zenvetec.txs.prntest.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import it.zenvetec.txs.exception.BadSampleBytesException;

import java.util.Arrays;
import java.util.Random;

import org.junit.Test;

/**
 * TestManager and the four FIPS 140-1 tests on crafted samples.
 */
public class TestManagerTest {

	private static byte[] randomSample() {
		byte[] sample = new byte[2500];
		// Seed 1 gives the same 2500 bytes on every run, so the passing cases are reproducible.
		new Random(1).nextBytes(sample);
		return sample;
	}

	private static boolean passes(PrngTest test, byte[] sample) {
		test.setSample(sample);
		// run is called directly, so the test finishes on this thread before its verdict is read.
		test.run();
		return test.isTestPassed();
	}

	@Test
	public void doTestHandsTheReportOfAllFourToTheObservers() throws Exception {
		TestManager manager = new TestManager();
		String[] report = new String[1];
		manager.addObserver((observable, arg) -> report[0] = (String) arg);
		manager.setBytes(randomSample());
		manager.doTest();
		for (String name : new String[] { "LongRun", "Monobit", "Poker", "Runs" })
			assertTrue(report[0].contains(name + " Test: \t test  Passed."));
		assertTrue(report[0].endsWith("SUCCEED\n----------------\n"));

		manager.setBytes(new byte[2500]);
		manager.doTest();
		assertTrue(report[0].endsWith("FAILED\n----------------\n"));
	}

	@Test
	public void doTestRefusesANullOrShortSample() {
		TestManager manager = new TestManager();
		// 2499 bytes, one short of 2500, is refused just like null.
		for (byte[] bytes : new byte[][] { null, new byte[2499] }) {
			manager.setBytes(bytes);
			try {
				manager.doTest();
				throw new AssertionError("no BadSampleBytesException");
			} catch (BadSampleBytesException expected) {
			}
		}
	}

	@Test
	public void aShortSampleIsNotSetAndNotPassed() {
		MonobitTest test = new MonobitTest();
		assertFalse(passes(test, new byte[100]));
		assertEquals("Monobit Test: \t sample NOT set. ", test.getResult());
	}

	@Test
	public void monobitNeedsBetween9655And10345Ones() {
		assertTrue(passes(new MonobitTest(), randomSample()));
		byte[] sample = new byte[2500];
		Arrays.fill(sample, 0, 1206, (byte) 0xFF);
		sample[1206] = 0x3F; // 1206 * 8 + 6 = 9654 ones
		assertFalse(passes(new MonobitTest(), sample));
		// 0x7F adds a seventh one, reaching 9655, which passes: the lower limit is inclusive.
		sample[1206] = 0x7F;
		MonobitTest test = new MonobitTest();
		assertTrue(passes(test, sample));
		assertEquals(9655, test.getOnes());
	}

	@Test
	public void pokerFailsTooUniformAndTooSkewedNibbles() {
		assertTrue(passes(new PokerTest(), randomSample()));
		byte[] uniform = new byte[2500];
		for (int i = 0; i < uniform.length; i++)
			uniform[i] = (byte) ((2 * i % 16) | (2 * i + 1) % 16 << 4); // nibbles 0, 1, ..., 15, 0, ...
		PokerTest test = new PokerTest();
		assertFalse(passes(test, uniform));
		assertTrue(test.getX() < 1.03);
		byte[] skewed = new byte[2500];
		Arrays.fill(skewed, (byte) 0xA5);
		test = new PokerTest();
		assertFalse(passes(test, skewed));
		// Each 0xA5 byte holds nibbles 5 and 10, so the counts, indexed by nibble value, reach
		// 2500 for both.
		assertEquals(2500, test.getSegmValues()[5]);
		assertEquals(2500, test.getSegmValues()[10]);
	}

	@Test
	public void runsFailsWhenTheRunLengthsAreOffAndCountsTheLastRun() {
		RunsTest test = new RunsTest();
		assertTrue(passes(test, randomSample()));
		// 20000 is the bit count of 2500 bytes, so the run still open at the end is counted too.
		assertTrue(test.getResult().contains("sumOccurr. : 20000"));
		byte[] alternating = new byte[2500];
		Arrays.fill(alternating, (byte) 0x55);
		// 0x55 alternates single bits, so every run has length 1.
		assertFalse(passes(new RunsTest(), alternating));
	}

	@Test
	public void longRunFailsFrom34EqualBits() {
		assertTrue(passes(new LongRunTest(), randomSample()));
		byte[] sample = new byte[2500];
		Arrays.fill(sample, (byte) 0x55);
		sample[0] = 0x01; // bits 1..31 are zero,
		sample[1] = sample[2] = sample[3] = 0;
		sample[4] = 0x54; // and bits 32 and 33: a run of 33
		// The bit positions in these comments count each byte from its least significant bit; 33
		// equal bits pass, and 34 fail.
		assertTrue(passes(new LongRunTest(), sample));
		sample[0] = 0; // a run of 34
		assertFalse(passes(new LongRunTest(), sample));
	}
}
