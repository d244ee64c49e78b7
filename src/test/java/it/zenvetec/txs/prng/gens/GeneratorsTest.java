/*
 * Runs each of the four generators, used as a plain SecureRandom, through the full FIPS test
 * suite. It also checks how PrngX917 cuts a byte array into fixed-size blocks and joins them back.
 */
package it.zenvetec.txs.prng.gens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import it.zenvetec.txs.prntest.tests.TestManager;

import java.security.SecureRandom;

import org.junit.Test;

/**
 * The four generators as SecureRandoms, and the block split and join of PrngX917.
 */
public class GeneratorsTest {

	@Test
	public void eachGeneratorGivesASampleThatPassesFips() throws Exception {
		for (SecureRandom prng : new SecureRandom[] { new PrngSecureRandom(), new PrngRandom(), new PrngBBS(),
				new PrngX917() }) {
			// Seed and sample are both 2500 bytes; the seed comes fresh from SecureRandom, so each
			// run exercises a different stream.
			byte[] seed = new byte[2500];
			new SecureRandom().nextBytes(seed);
			prng.setSeed(seed);
			byte[] sample = new byte[2500];
			prng.nextBytes(sample);
			TestManager manager = new TestManager();
			String[] report = new String[1];
			manager.addObserver((observable, arg) -> report[0] = (String) arg);
			manager.setBytes(sample);
			manager.doTest();
			assertTrue(prng.getClass() + report[0], report[0].contains("SUCCEED"));
		}
	}

	@Test
	public void x917SplitsIntoBlocksOf8AndJoinsThemBack() {
		byte[] bytes = new byte[20];
		for (int i = 0; i < bytes.length; i++)
			bytes[i] = (byte) i;
		byte[][] blocchi = PrngX917.byteToBlocchi(bytes, 8);
		// 20 bytes in blocks of 8 give 3 blocks, the last holding the 4 leftover bytes 16 to 19.
		assertEquals(3, blocchi.length);
		assertArrayEquals(new byte[] { 16, 17, 18, 19 }, blocchi[2]);
		assertArrayEquals(bytes, PrngX917.blocchiToByte(blocchi));
		// Empty input still yields one empty block, and a null block makes the join return null.
		assertEquals(0, PrngX917.byteToBlocchi(new byte[0], 8)[0].length);
		assertNull(PrngX917.blocchiToByte(new byte[][] { bytes, null }));
	}
}
