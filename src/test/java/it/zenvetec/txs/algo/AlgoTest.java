/*
 * Checks Primi and Euclide against fixed numbers. It covers the primality verdict on listed primes
 * and composites, nextPrimo against BigInteger.nextProbablePrime, the bit length of randomPrimo,
 * the demo printed by Primi.main, and the coefficients returned by extendedEuclideGCD.
 */
package it.zenvetec.txs.algo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import org.junit.Test;

/**
 * Primi and Euclide on known numbers.
 */
public class AlgoTest {

    private static BigInteger big(long value) {
        return BigInteger.valueOf(value);
    }

    @Test
    public void isPrimoTellsPrimesFromComposites() {
        // The number itself is the assertion message, so a failure names the value; 0 and 1 sit
        // among the composites, so neither may pass as prime.
        for (long prime : new long[] { 2, 3, 17, 19, 97, 2305843009213693951L })
            assertTrue(prime + "", Primi.isPrimo(big(prime), 1e-20));
        for (long composite : new long[] { 0, 1, 4, 9, 51, 561, 1373653, 2305843009213693953L })
            assertFalse(composite + "", Primi.isPrimo(big(composite), 1e-20));
    }

    @Test
    public void nextPrimoAndRandomPrimo() {
        BigInteger n = new BigInteger("1054895555218651654445454541251");
        assertEquals(n.nextProbablePrime(), Primi.nextPrimo(n, 1e-40));
        assertEquals(big(3), Primi.nextPrimo(big(2), 1e-40));
        BigInteger p = Primi.randomPrimo(80, 1e-40);
        // An argument of 80 yields an 81-bit prime, one bit more than asked.
        assertEquals(81, p.bitLength());
        assertTrue(p.isProbablePrime(100));
    }

    @Test
    public void mainPrintsTheDemo() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            Primi.main(new String[0]);
        } finally {
            // Restored in finally, so a throwing main does not leave System.out captured for the
            // tests that follow.
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("test di primalità (con tolleranza 1e-40): false"));
        assertTrue(printed.toString().contains("1054895555218651654445454541313"));
    }

    @Test
    public void extendedEuclideGCDGivesTheCoefficientsWithTheirSigns() {
        // The array is gcd, x, y with gcd = a*x + b*y, for example 240*(-9) + 46*47 = -2160 + 2162
        // = 2. The next rows show that the gcd stays positive for negative inputs, and a zero
        // first argument gives 5 = 0*0 + 5*1.
        assertArrayEquals(new BigInteger[] { big(2), big(-9), big(47) }, Euclide.extendedEuclideGCD(big(240), big(46)));
        assertArrayEquals(new BigInteger[] { big(2), big(47), big(9) }, Euclide.extendedEuclideGCD(big(46), big(-240)));
        assertArrayEquals(new BigInteger[] { big(2), big(9), big(-47) }, Euclide.extendedEuclideGCD(big(-240), big(-46)));
        assertArrayEquals(new BigInteger[] { big(5), big(0), big(1) }, Euclide.extendedEuclideGCD(big(0), big(5)));
    }
}
