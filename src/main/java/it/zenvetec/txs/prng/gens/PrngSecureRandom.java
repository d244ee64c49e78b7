package it.zenvetec.txs.prng.gens;

import java.security.SecureRandom;

/**
 * PRNG basato su java.security.SecureRandom: i byte sono quelli di SecureRandom.
 */
public class PrngSecureRandom extends SecureRandom {
	
	public PrngSecureRandom() {
		super();
	}
}
