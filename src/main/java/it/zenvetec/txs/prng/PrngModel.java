/*
 * Holds the selected pseudo-random generator and a 2500-byte seed, and tells its Observable
 * observers when the selection changes. The constructor draws the seed once from a default
 * SecureRandom. setPrngName builds one of four SecureRandom subclasses chosen by case-insensitive
 * name, hands it that same seed, then notifies. Callers read the current choice through getPrng
 * and getPrngName.
 */
package it.zenvetec.txs.prng;

import it.zenvetec.txs.prng.gens.PrngBBS;
import it.zenvetec.txs.prng.gens.PrngRandom;
import it.zenvetec.txs.prng.gens.PrngSecureRandom;
import it.zenvetec.txs.prng.gens.PrngX917;

import java.security.SecureRandom;
import java.util.Observable;

public class PrngModel extends Observable {
	
	public static final String SECURE_RANDOM = "SecureRandom";
	public static final String RANDOM = "Random";
	public static final String BBS = "bbs";
	public static final String X917 = "x917";
	
	// Il seme del PRNG
	protected byte[] seed;
	
	// Nome del PRNG attivo
	protected String prngName;
	
	// Il PRNG attivo (istanza di SecureRandom)
	protected SecureRandom prng;
	
	// Costruttore del Model
	public PrngModel() {
		
		seed = new byte[2500];
		prngName = SECURE_RANDOM;
		prng = new SecureRandom();
		
		// The seed is drawn only here, so every later generator switch is seeded with these same
		// bytes unless a generator changes the array in place.
		prng.nextBytes(seed);
	}
	
	// Istanzia il PRNG tra quelli consentiti
	public void setPrngName(String prngName) {
		
		setChanged();
		
		if (prngName.equalsIgnoreCase("random")) {
			this.prngName = prngName;
			prng = new PrngRandom();
		}
		
		if (prngName.equalsIgnoreCase("securerandom")) {
			this.prngName = prngName;
			prng = new PrngSecureRandom();
		}
		
		if (prngName.equalsIgnoreCase("bbs")) {
			this.prngName = prngName;
			prng = new PrngBBS();
		}
		
		if (prngName.equalsIgnoreCase("x917")) {
			this.prngName = prngName;
			prng = new PrngX917();
		}
		
		// With a name matching none of the four, the previous generator and name stay, but the
		// generator is still reseeded and observers are still notified, because setChanged has
		// already run.
		prng.setSeed(seed);
		notifyObservers();
	}
	
	public SecureRandom getPrng() {
		return prng;
	}
	
	public String getPrngName() {
		return prngName;
	}
	
}
