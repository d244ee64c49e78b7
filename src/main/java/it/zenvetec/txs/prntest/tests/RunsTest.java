/*
 * Splits the 20000 sample bits into runs of equal bits and tallies the runs of ones and of zeros
 * separately by length. The test passes only when every length count for both bit values falls
 * inside the fixed bounds.
 */
package it.zenvetec.txs.prntest.tests;

/**
 * Runs test 
 *
 */
public class RunsTest extends PrngTest {

	/**
	 * These are the bounds for run lengths 1 to 5; the last entry applies to all runs of 6 bits or
	 * more.
	 */
	private static int[] minOccurr = { 2267,1079,502,223, 90, 90 };
	private static int[] maxOccurr = { 2733,1421,748,402,223,223 };
	private int     sumOccurr;
	private int [] oneRunsOccurr;
	private int [] zeroRunsOccurr;
	
	public RunsTest() {
		super();
		result = "Runs Test: ";
		sumOccurr = 0;
		oneRunsOccurr = new int[ 6 ];
		zeroRunsOccurr = new int[ 6 ];
	}

	private void resetRunsOccurr() {
		sumOccurr = 0;
		for ( int i=0; i < 6; i++ ) {
			oneRunsOccurr[ i ] = 0;
			zeroRunsOccurr[ i ] = 0;
		}
	}
	
	private  boolean getBit ( int ic ) { 
		byte a = sample[ ic / 8 ];
		return ( 1 == ( ( a >> ( ic % 8  ) ) & 0x01 ) );
	}//getBit

	private void saveRunsOccurr ( boolean oneBit, int iRun ) {

		// A run of length 1 goes to index 0 and a run of length 6 to index 5; longer runs also
		// land in index 5.
		int ind = ( iRun > 6 ) ? 5: iRun -1;
		if ( oneBit ) {
			oneRunsOccurr[ ind ]++;
		} else {
			zeroRunsOccurr[ ind ]++;
		}
	}

	private boolean testRunsOccurr(){
		
		for ( int i=0; i < 6; i++ ) {
			if ( oneRunsOccurr[ i ] < minOccurr[ i ] ||
					oneRunsOccurr[ i ] > maxOccurr[ i ] ) {
				return false;
			}
			if ( zeroRunsOccurr[ i ] < minOccurr[ i ] ||
					zeroRunsOccurr[ i ] > maxOccurr[ i ] ) {
				return false;
			}
		}
		return true;
	}

	public void run () {
		
		resetRunsOccurr();

		if ( ! sampleSetOk ) {  
			return;
		}

		int iRun   = 1;
		boolean lastB   = getBit( 0 );
		boolean newB = lastB;
		for ( int j=1; j < 20000; j++ ) {
			newB = getBit( j );
			if ( newB == lastB )  {
				iRun ++;
			} else {
				saveRunsOccurr( lastB, iRun );
				sumOccurr += iRun;
				iRun = 1;
			}
			lastB = newB;
		}
		// After the loop lastB equals newB, so this records the final run, which no bit change
		// closed, under its own bit value.
		saveRunsOccurr( newB, iRun );
		sumOccurr += iRun;
		
		testPassed = testRunsOccurr();
	}// method run

	public String getResult () {
		String resPartial="\t" , dettagli="";
		
		if ( sampleSetOk ) {
			resPartial += " test " + (testPassed?" Passed. ": " NOT Passed. ");
			resPartial += "\t" ;
			// run resets sumOccurr, so after a run on a set sample it shows 20000.
			dettagli  += "( sumOccurr. : " + sumOccurr + " )" ;
		} else {
			dettagli += " sample NOT set. " ;
		}
		
		resPartial = result + resPartial + dettagli;
		return ( resPartial );
	}//method getResult
	
}
