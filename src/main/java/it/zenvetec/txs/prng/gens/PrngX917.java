/*
 * Generates pseudo-random bytes one 8-byte block at a time with TripleDES. For each block it
 * encrypts start under K1, XORs that with seed, encrypts the result under K2 as output, and
 * derives the next seed from the output. nextBytes splits the caller's array with byteToBlocchi,
 * overwrites each block, and joins the blocks back with blocchiToByte. The seed array carries
 * state between blocks and calls, while start is set once in a constructor.
 */
package it.zenvetec.txs.prng.gens;

import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class PrngX917 extends SecureRandom {
	
	private byte[] seed;
	
	private byte[] start = new byte[SEED_DIM];
	
	/**
	 * dimensione del blocco
	 */
	static final int SEED_DIM = 8;
	
	public PrngX917() {
		super ();
		seed = new byte[SEED_DIM];
		Random r = new Random();
		r.nextBytes(seed);
		r.nextBytes(start);
	}
	
	public PrngX917(byte[] _seed) {
		super ();
		this.seed = _seed;
		Random r = new Random();
		r.nextBytes(start);
	}
	
	public synchronized void setSeed(byte[] seme) {
		this.seed = seme;
	}
	
	public synchronized void nextBytes(byte[] bytes) {
		
		if (bytes == null) return;
		
		// Partiziono i dati in input in array di byte
		byte[][] blocco = byteToBlocchi(bytes, SEED_DIM);
		
		// I è il numero di blocchi
		int i = (bytes.length - 1) / SEED_DIM + 1;
		
		// Ciclo for per la generazione di byte random.
		for (int k = 0; k < i; k++) {
			/*
			 * 1. Generate 2 keys K1 and K2 for TripleDES
			 * 2. A = TE_K1(start)
			 * 3. Xor A with the seed
			 * 4. B = TE_K2(A [Xor] seed), output as random block
			 * 5. B [Xor] A
			 * 6. new seed = TE_K1(B [Xor] A)
			 */
			try {
				/* 1. */
				KeyGenerator KG = KeyGenerator.getInstance("TripleDES");
				// New 168-bit keys are generated inside the loop, so each block uses its own K1
				// and K2.
				KG.init(168);
				SecretKey sk1 = KG.generateKey();
				SecretKey sk2 = KG.generateKey();
				
				Cipher cif = Cipher.getInstance("TripleDES/ECB/PKCS5Padding");
				/* 2. */
				cif.init(Cipher.ENCRYPT_MODE, sk1);
				// PKCS5 padding turns the 8-byte input into 16 bytes of ciphertext, and only the
				// first 8 are used below.
				byte[] ciphered = cif.doFinal(start);
				
				/* 3. */
				byte[] A = new byte[SEED_DIM];
				for (int c = 0; c < SEED_DIM; c++) {
					A[c] = ((byte) (ciphered[c] ^ seed[c]));
				}
				
				/* 4. */
				cif.init(Cipher.ENCRYPT_MODE, sk2);
				byte[] fin = cif.doFinal(A);
				
				// The last block can be short, for example 4 bytes when 2500 are requested, so
				// only that many output bytes are copied.
				for (int m = 0; m < PiuPiccolo(blocco[k].length, SEED_DIM); m++) {
					blocco[k][m] = fin[m];
				}
				
				/* 5. */
				byte[] IS = new byte[SEED_DIM];
				for (int c = 0; c < SEED_DIM; c++) {
					IS[c] = ((byte) (fin[c] ^ ciphered[c]));
				}
				
				/* 6. */
				cif.init(Cipher.ENCRYPT_MODE, sk1);
				IS = cif.doFinal(IS);
				// The new seed is written into the stored array in place, so an array passed to
				// setSeed is changed for its owner too.
				System.arraycopy(IS, 0, seed, 0, SEED_DIM);
			} catch (Exception e) {
				String msg = "Si è verificata un'eccezione.";
			}
		}
		
		// Ricompone i blocchi nell'array di output
		System.arraycopy(blocchiToByte(blocco), 0, bytes, 0, bytes.length);
	}
	
	public static byte[][] byteToBlocchi(byte[] inputByte, int blocco) {
		int j = 0;
		// Ceiling division: 2500 bytes give (2499)/8+1 = 313 blocks. An empty input gives one
		// zero-length block.
		int grandezza = (inputByte.length - 1) / blocco + 1;
		byte[][] ret = new byte[grandezza][];
		for (int k = 0; k < (grandezza - 1); k++) {
			ret[k] = new byte[blocco];
			for (int m = 0; m < blocco; m++) {
				ret[k][m] = inputByte[j];
				j++;
			}
		}
		
		int k = grandezza - 1;
		ret[k] = new byte[inputByte.length - j];
		for (int m = 0; m < ret[k].length; m++) {
			ret[k][m] = inputByte[j];
			j++;
		}
		return ret;
	}
	
	public static byte[] blocchiToByte(byte[][] input) {
		byte[] ret;
		int[] lengths;
		if (input == null) return null;
		lengths = new int[input.length];
		int grandezza = 0;
		for (int i = 0; i < lengths.length; i++) {
			if (input[i] == null) return null;
			lengths[i] = input[i].length;
			grandezza += lengths[i];
		}
		int j = 0;
		ret = new byte[grandezza];
		for (int k = 0; k < input.length; k++)
			for (int m = 0; m < lengths[k]; m++) {
				ret[j] = input[k][m];
				j++;
			}
		return ret;
	}
	
	public static int PiuPiccolo(int n1, int n2) {
		if (n1 < n2) return n1;
		else
			return n2;
	}
}
