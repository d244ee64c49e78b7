package it.zenvetec.txs.prng.gens;

import java.security.SecureRandom;
import java.util.Random;

/**
 * PRNG basato su java.util.Random.
 */
public class PrngRandom extends SecureRandom {
	
	Random random = null;
	
	public PrngRandom() {
		super();
		random = new Random();
	}
	
	/**
	 * Riempie l'array con byte pseudocasuali generati da java.util.Random.
	 * 
	 * @param bytes
	 *            array da riempire
	 */
	public void nextBytes(byte[] bytes) {
		// Output comes only from the java.util.Random field, so seeds given through setSeed do not
		// change it.
		random.nextBytes(bytes);
	}
}
