/*
 * Finds the longest run of equal consecutive bits in the 2500-byte sample and passes only when
 * that run is shorter than 34 bits.
 */
package it.zenvetec.txs.prntest.tests;

/**
 * Lunghezza di sequenza piu lunga (senza contiguita).
 * test superato se lunghezza inferiore a 34. 
 *
 */
public class LongRunTest extends PrngTest {
	
	private int maxRun;
	private int sumOccurr;
	private boolean longRun;
	
	public LongRunTest() {
		super();
		result = "LongRun Test: ";
		maxRun = 0;
		sumOccurr = 0;
		longRun = false;
	}
	
	/**
	 * Bits are read least significant first: ic = 13 takes byte 1 shifted right by 5, and bits 0
	 * to 19999 span the whole sample.
	 */
	private boolean getBit ( int ic ) { 
		byte a = sample[ ic / 8 ];
		return ( 1 == ( ( a >> ( ic % 8  ) ) & 0x01 ) );
	}//getBit
	
	public void run () {
		

		maxRun     = 0;
		longRun    = false;
		if ( ! sampleSetOk ) {  
			return;
		}

		int iRun   = 1;
		boolean lastB   = getBit( 0 );
		boolean newB = false;
		for ( int j=1; j < 20000; j++ ) {
			newB = getBit( j );
			if ( newB == lastB )  {
				iRun ++;
			} else {
				if ( iRun > maxRun ) { maxRun = iRun; }
				sumOccurr += iRun;
				iRun = 1;
			}
			lastB = newB;
		}
		// The last run has no bit change to close it, so it is counted after the loop.
		if ( iRun > maxRun ) { 
			maxRun = iRun; 
		}
		// sumOccurr is zeroed only by the constructor, so each call of run adds all 20000 bits
		// again.
		sumOccurr += iRun;

		testPassed = ( maxRun < 34 );
	}// method run

	public String getResult () {
		String resPartial="\t" , dettagli="";
		
		if ( sampleSetOk ) {
			resPartial += " test " + (testPassed?" Passed. ": " NOT Passed. ");
			resPartial += "\t" ;
			dettagli  += "( sumOccurr. : " + sumOccurr + ", maxRun: " + maxRun + " )" ;
		} else {
			dettagli = " sample NOT set. " ;
		}
		
		resPartial = result + resPartial + dettagli;
		return ( resPartial );
	}//method getResult


}
