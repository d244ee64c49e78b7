/*
 * Counts the ones and zeros among the sample's 20000 bits and passes when the ones fall strictly
 * between 9654 and 10346.
 */
package it.zenvetec.txs.prntest.tests;

public class MonobitTest extends PrngTest {

	private int ones;
	private int zeros;

	public MonobitTest() {
		super();
		result = "Monobit Test: ";
	}
	public void run () {
		
		ones = 0;
		zeros   = 0;
		if ( ! sampleSetOk ) {  
			return;
		}
		for ( int i=0; i < sample.length; i++ ) {
			byte a = sample[ i ];
			for ( int p=0; p <= 7; p++ ) {
				if  (( a & 0x01 ) == 0x01 ) {
					ones ++;
				} else {
					zeros ++;
				}
				// Each pass moves the next bit into the lowest place; sign extension on negative
				// bytes only fills high bits that are never read.
				a = ( byte ) ( a >> 1 );
			}
		}

		if ( 9654 < ones  && ones < 10346 ) {
			testPassed = true; 
		}
	}

	public String getResult(){
		String resPartial="\t" , dettagli="";
			
			if ( sampleSetOk ) {
				resPartial += " test " + (testPassed?" Passed. ": " NOT Passed. ");
				resPartial += "\t" ;
				dettagli  += "( ones:" + ones + ", zeros: " + zeros + " )" ;
			} else {
				dettagli = " sample NOT set. " ;
			}
			
			resPartial = result + resPartial + dettagli;
			return ( resPartial );
	}
	public int getOnes() {
		return ones;
	}
	public int getZeros() {
		return zeros;
	}
}
