package it.zenvetec.txs.algo;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Random;

 /**
 * This class implements some primality algoritms<br> 
 * <ul>
 *     <li> Miller-Rabin base test
 *     <li> next strong probable prime
 *     <li> random prime
 * 
 * </ul>
 */
public final class Primi {

    /**
     * This class has only static methods so
     * this is the private empty constructor
     */
    private Primi() {
        super();
    }

    /**
     * A strong probable prime test
     * @param n number to test
     * @param tolerance probability of error (eg 0.0000001)
     * @return true if n is strong probable prime
     */
    public static boolean isPrimo( BigInteger n , double tolerance ) {

        // 0 is not primo
        if ( n.equals( BigInteger.ZERO ) )
            return false;

        // 1 and -1 are not primi here, 2 and -2 are
        BigInteger d = n.abs().subtract(  BigInteger.ONE );
        if ( d.equals( BigInteger.ZERO ) )
            return false;
        else if ( d.equals( BigInteger.ONE ) )
            return true;

        // immediate check
        BigInteger big3 = new BigInteger( "3" );
        BigInteger big5 = new BigInteger( "5" );
        BigInteger big7 = new BigInteger( "7" );
        BigInteger big11 = new BigInteger( "11" );
        BigInteger big13 = new BigInteger( "13" );
        BigInteger big17 = new BigInteger( "17" );
        if ( n.remainder( big3 ).equals( BigInteger.ZERO ) && !n.equals( big3 ) )
            return false;
        if ( n.remainder( big5 ).equals( BigInteger.ZERO ) && !n.equals( big5 ) )
            return false;
        if ( n.remainder( big7 ).equals( BigInteger.ZERO ) && !n.equals( big7 ) )
            return false;
        if ( n.remainder( big11 ).equals( BigInteger.ZERO ) && !n.equals( big11 ) )
            return false;
        if ( n.remainder( big13 ).equals( BigInteger.ZERO ) && !n.equals( big13 ) )
            return false;
        if ( n.remainder( big17 ).equals( BigInteger.ZERO ) && !n.equals( big17 ) )
            return false;

        // k counts the factors of 2 in n-1; k == 0 means n-1 is odd, so n is even.
        int k = d.getLowestSetBit();
        if ( k == 0 )
            return false; // n is even
        // Find  max k such that 2**k divides n-1 ==> 2**a == n-1
        int s = ( int )Math.round( -( Math.log( tolerance ) ) / ( 2 * Math.log( 2 ) ) ) + 1; // number of r values
        int i = 1; // init counter for the Rabin tests
        d = d.shiftRight( k ); // d= d/2**a shift bit to the right so d is odd
        BigInteger t = new BigInteger( "2" ); // constant to compute t**i = t**2 = t*t
        Random rnd = new Random(); // random number generator
        boolean r = true; // init r
        while ( i <= s && r ) { // at most s rounds of the test
            BigInteger a; // choice a random such that 0 < a < n
            do {
                // Draws with the bit length of n and retries until 0 < a < n; since n has its top
                // bit set, more than half the draws are kept.
                a = new BigInteger( n.bitLength(), rnd );
            } while ( a.compareTo( BigInteger.ZERO ) == 0  || a.compareTo( n ) >= 0  );
            i = i + 1;
            BigInteger b = a.modPow( d , n ); // b = a**d mod n
            boolean stop = false;
            if ( b.equals( BigInteger.ONE ) )
                stop = true;
            // Squares b k times, ending at a^(n-1) mod n; stop marks the first 1 reached, and the
            // value just before it must be n-1.
            for ( int j = 1; j <= k; j++ ) { // now we search the r = -1 to stop the test
                BigInteger t0 = b;  // save previous b
                b = b.modPow( t, n );
                if ( !stop && b.equals( BigInteger.ONE ) ) {
                    stop = true;
                    r = t0.equals( n.subtract( BigInteger.ONE ) );
                }
            } // ctrl r==-1
            // The final value is a^(n-1) mod n, which must be 1 for n to pass the round.
            r = r && b.equals( BigInteger.ONE );
        }
        return r;
    }


    /**
     * Calculate the next strong probable prime
     * (using Miller-Rabin base test)<br>
     * @param n 
     * @param t tollerance (eg 0.0000000001)
     * @return
     */
    public static BigInteger nextPrimo(BigInteger n, double t)
    {
        BigInteger nn;
        BigInteger big2 = new BigInteger( "2" );
        // Makes the first candidate odd and strictly greater than n, then steps over even numbers;
        // the result is always greater than n.
        if ( n.getLowestSetBit() != 0 )
            nn = n.add( BigInteger.ONE );
        else
            nn = n.add( big2 );
        while ( !isPrimo( nn, t ) )
            nn= nn.add( big2 );

        return nn;
    }


    /**
     * Return a random prime with at least b+1 bit length
     * created with isPrimo(..) and nextPrimo(..)
     * @param b bit length 
     * @param t acceptable probabilistic error (eg 0.0000000001)
     * @return
     */

    public static BigInteger randomPrimo( int b, double t ) {

        Random r = new SecureRandom();
        // Random value in [0, 2^b); setting bit b moves it into [2^b, 2^(b+1)), e.g. b = 100
        // starts at 101 bits before the search upward.
        BigInteger p = new BigInteger( b, r );
        p = p.setBit( b );
        p = nextPrimo( p, t );
        return p;
    }



    /**
     * Main Methos to test 
     * @param argv
     */
    public static void main (String[] argv)
    {

        BigInteger p1;
        p1 = new BigInteger( "1054895555218651654445454541251" );

        System.out.println( "numero n" );
        System.out.println( p1 );

        System.out.print( "test di primalità (con tolleranza 1e-40): " );
        // With 1e-40 each test runs 67 rounds.
        System.out.println( isPrimo( p1, 1e-40 ) );

        System.out.println( "il 'primo numero primo' sucessore di n è" );
        System.out.println( nextPrimo( p1, 1e-40 ) );

        System.out.println( "numero primo casuale (con tolleranza 1e-40): " );
        System.out.println( randomPrimo( 100, 1e-40 ) );
    }

}
