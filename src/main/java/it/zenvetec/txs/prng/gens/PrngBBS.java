package it.zenvetec.txs.prng.gens;

import it.zenvetec.txs.algo.Euclide;
import it.zenvetec.txs.algo.Primi;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Random;

/**
 * Il PRNG Blum Blum Shub.
 */
public class PrngBBS extends SecureRandom {
	
	int numBit;
	
	/**
	 * Il seme per il Blum Blum Shub
	 */
	private byte[] seme = new byte[SEED_DIM];
	
	/**
	 * Dimensione del seme in byte.
	 */
	final static int SEED_DIM = 10;
	
	/**
	 * Il costruttore pubblico, senza argomenti.
	 */
	public PrngBBS() {
		super();
		Random random = new SecureRandom();
		random.nextBytes(seme);
	}
	
	/**
	 * Assegna il seme casuale.
	 * 
	 * @param seme
	 *            seme del PRNG
	 */
	public void setSeed(byte[] seme) {
		// The array is kept, not copied; nextBytes reads it as a signed big-endian BigInteger on
		// each call.
		this.seme = seme;
	}
	
	/**
	 * Genera una sequenza pseudo-casuale di numeri.
	 * 
	 * @param bytes
	 *            byte da generare
	 */
	public void nextBytes(byte[] bytes) {
		// dimensione della sequenza
		int sequenza_dim = (bytes.length + 1) * 8;
		
		// dichiarazione array di dati grezzi generati e counter
		// della sequenza
		BigInteger sequenza_grezza[] = new BigInteger[sequenza_dim];
		BigInteger xa = new BigInteger(seme);
		int sequenza_counter;
		
		// bit generati (parità di ciascun valore della sequenza), da
		// riconvertire in byte
		int sequenza_byte[] = new int[bytes.length * 8];
		
		// costanti
		BigInteger due = new BigInteger("2");
		BigInteger tre = new BigInteger("3");
		BigInteger quattro = new BigInteger("4");
		
		// Di seguito trovo 2 primi p e q dove
		// p è congruente a 3 mod 4
		// q è congruente a 3 mod 4
		BigInteger p, q;
		// p and q are drawn on each call, both congruent to 3 mod 4, and redrawn until they
		// differ.
		while (true) {
			while (!congruo((p = Primi.randomPrimo(80, 1e-40)), tre, quattro))
				;
			while (!congruo((q = Primi.randomPrimo(80, 1e-40)), tre, quattro))
				;
			if (!p.equals(q)) break;
		}
		
		// M = p * q, il "modulo"
		BigInteger M = p.multiply(q);
		
		// verifica che x sia compreso tra 1 e (M-1) in caso contrario ottiene
		// un x casuale.
		if (xa.compareTo(BigInteger.ONE) == -1
				|| xa.compareTo(M.subtract(BigInteger.ONE)) == 1) {
			// The accepted range is 1..M-1; outside it the seed is replaced by a random x.
			xa = randomX(M.subtract(BigInteger.ONE), M);
		}
		
		// ripete finché il massimo comune divisore tra x e M
		// non è 1
		BigInteger xGCD[];
		// x is redrawn until it is coprime with M.
		while (!(xGCD = Euclide.extendedEuclideGCD(xa, M))[0]
				.equals(BigInteger.ONE)) {
			/*
			 * xGCD[0] è il gcd e xGCD[1] xGCD[2] sono i coefficienti di x e y
			 * rispettivamente.
			 * 
			 * xGCD[0] = x * xGCD[1] + M * xGCD[2]
			 * 
			 * Our safety condition is that xGCD[0] = 1
			 */
			
			xa = randomX(M.subtract(BigInteger.ONE), M);
		}
		
		// dichiaro counter della xm (che poi sarà il seme aggiornato).
		BigInteger xm;
		
		// Ottiene il seme iniziale per la generazione dei byte di sequenza
		// (grezzi).
		sequenza_grezza[0] = xa.modPow(due, M);
		
		// genera i numeri casuali in base al seme con la formula:
		// x_t+1 = x_t^2 % n
		for (sequenza_counter = 1; sequenza_counter <= bytes.length * 8; sequenza_counter += 1) {
			xm = sequenza_grezza[sequenza_counter - 1];
			sequenza_grezza[sequenza_counter] = xm.modPow(due, M);
			xm = sequenza_grezza[sequenza_counter];
			// Only the parity of each state is kept: a state of 1234 gives bit 0.
			// sequenza_grezza[0] yields no bit.
			sequenza_byte[sequenza_counter - 1] = xm.mod(due).intValue();
		}
		
		byte b;
		int bt_idx = 0;
		int i_bt = 0;
		
		// compone ogni byte con 8 bit consecutivi della sequenza
		for (sequenza_counter = 0; sequenza_counter < sequenza_byte.length / 8; sequenza_counter += 1) {
			// Bits go in least significant first: bits 1,0,1,1,0,0,0,0 give 0b00001101 = 13.
			b = 0;
			for (i_bt = 0; i_bt < 8; i_bt += 1)
				b |= sequenza_byte[bt_idx + i_bt] << i_bt;
			bytes[sequenza_counter] = b;
			bt_idx += 8;
		}
	}
	
	/**
	 * Esegue il test di congruenza ad uno specifico modulo.
	 * 
	 * @param s
	 *            numero di cui si vuole verificare la congruenza ad un dato
	 *            modulo
	 * @param t
	 *            modulo con il quale verificare la congruenza
	 * @param modulo
	 *            intero che rappresenta il modulo
	 * @return boolean esito della verifica
	 */
	public static boolean congruo(BigInteger s, BigInteger t, BigInteger modulo) {
		// BigInteger.mod never returns a negative, so t must lie in 0..modulo-1 for this to be
		// true.
		if (s.mod(modulo).equals(t))
			return true;
		else
			return false;
		
	}
	
	/**
	 * Ottiene un x casuale compreso tra 1 e max-1 (1 <= x <= max-1).
	 * 
	 * @param min
	 *            non utilizzato
	 * @param max
	 *            limite superiore (escluso) di x
	 * @return x
	 */
	public static BigInteger randomX(BigInteger min, BigInteger max) {
		// Dichiara i constanti e l'array di byte (chiamato composizioneRandom).
		int intDim = 8;
		// Eight random bytes are read as a signed value and redrawn until 1 <= x <= max-1, so zero
		// and negatives are rejected; min is not read.
		Random r = new SecureRandom();
		byte[] composizioneRandom = null;
		
		// il valore casuale da restituire
		BigInteger x;
		
		// Questo loop continua fino a che x non sarà compreso tra 1 e max-1 (i
		// valori accettabili di x).
		while (true) {
			// crea un x casuale.
			composizioneRandom = new byte[intDim];
			r.nextBytes(composizioneRandom);
			x = new BigInteger(composizioneRandom);
			
			// se x è corretto interrompe il loop.
			if (!(x.compareTo(BigInteger.ONE) == -1 || x.compareTo(max.subtract(BigInteger.ONE)) == 1)) break;
		}
		
		// restituisce il valore x.
		return x;
		
	} // fine randomX
	
}
