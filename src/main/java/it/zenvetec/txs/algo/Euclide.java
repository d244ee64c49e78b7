package it.zenvetec.txs.algo;

import java.math.BigInteger;
import java.util.Random;

/**
 * This class implements the extended Euclide algoritm
 * to get d = gcdEv( a, b )
 */
public final class Euclide {

    /**
     * This class has only static methods so
     * this is the private empty constructor
     */
    private Euclide() {
        super();
    }

    /**
     * Calculate the gcd (greatest common divisor)
     * @param a
     * @param b
     * @return the gcd and the 2 up values of the extended
     * Euclide algoritm applied to a and b
     */
    public static BigInteger[] extendedEuclideGCD( BigInteger a , BigInteger b ) {

        // Coefficients kept so that a*x2 + b*y2 and a*x1 + b*y1 equal the current pair; e.g. (240,
        // 46) gives gcd 2 with 240*(-9) + 46*47 = 2.
        BigInteger x2=BigInteger.ONE,x1=BigInteger.ZERO,y2=BigInteger.ZERO,y1=BigInteger.ONE;
        BigInteger temp1,temp2;
        boolean inputOrder;
        // Signs are saved and the loop works on absolute values; the coefficients are negated at
        // the end so the identity holds for the signed inputs.
        int aSign = a.signum(), bSign = b.signum();
        a = a.abs();
        b = b.abs();
        // The larger value goes first; inputOrder remembers the swap so the coefficients are
        // returned in the caller's order.
        if (a.compareTo(b) == -1) {
            temp1 = a;
            a = b;
            b = temp1;
            inputOrder = true;
        }
        else
            inputOrder = false;
        BigInteger nq[] = new BigInteger[2];
        nq[0] = BigInteger.ZERO;
        // Seeding the remainder with b skips the loop when the smaller value is zero, giving gcd =
        // the other value with coefficients 1 and 0.
        nq[1] = b;
        while(nq[1].compareTo(BigInteger.ZERO) != 0) {
            nq = a.divideAndRemainder(b);
            a = b;
            b = nq[1];
            temp1 = x2.subtract(nq[0].multiply(x1));
            temp2 = y2.subtract(nq[0].multiply(y1));
            x2 = x1;
            x1 = temp1;
            y2 = y1;
            y1 = temp2;
        }
        // arrangement of output
        BigInteger[] res = new BigInteger[3];
        // After a swap, y2 belongs to the original a and x2 to the original b.
        if (inputOrder) {
            res[0] = a;
            if (aSign == -1) y2 = y2.negate();
            if (bSign == -1) x2 = x2.negate();
            res[1] = y2;
            res[2] = x2;
        }
        else {
            res[0] = a;
            if (aSign == -1) x2 = x2.negate();
            if (bSign == -1) y2 = y2.negate();
            res[1] = x2;
            res[2] = y2;
        }
      
        return res;

    }


    /**
     * Main method to test
     * @param argv
     */
    private static void main (String[] argv)
    {

        Random rnd = new Random();
        BigInteger s = new BigInteger( 16, rnd );
        BigInteger t = new BigInteger( "-222" );
        BigInteger d[] = extendedEuclideGCD( s, t );
        BigInteger checkD =  s.multiply( d[1] ). add( t.multiply( d[2] ) );

        System.out.print( d[0] );
        System.out.print( " = " );
        System.out.print( s );
        System.out.print( " * " );
        System.out.print( d[1] );
        System.out.print( " + " );
        System.out.print( t );
        System.out.print( " * " );
        System.out.println( d[2] );
        System.out.println( checkD );
    }

}
