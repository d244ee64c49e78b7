/*
 * Splits each sample byte into two 4-bit values, counts how often each of the 16 values occurs,
 * and passes when the resulting score X lies strictly between 1.03 and 57.4.
 */
package it.zenvetec.txs.prntest.tests;

/**
 * Poker test sui segmenti di 4 bit del campione.
 *
 */
public class PokerTest extends PrngTest {

	private byte [] segments;
	private int []     segmValues;
	private double X;
	
	
	public PokerTest(){
		super();
		result = "Poker Test: ";
		segments = new byte[ 5000 ];
		segmValues = new int[ 16 ];
		X = 0;
	}
	
	private void setSegments( byte [] sample ) {
		
		for ( int i=0; i < 2500; i++ ) {
			// The low nibble goes to the even slot and the high nibble to the odd one; masking
			// with 0xF keeps every value in 0..15, even for negative bytes.
			segments[ 2*i     ] = (byte) ( sample[ i ] & 0xF );
			segments[ 2*i + 1 ] = (byte) ( ( sample[ i ] >> 4 ) & 0xF );
		}
		
	}
	
	private void resetSegmValues() {		
		for ( int i=0; i < 16; i++ ) {
			segmValues[ i ]=0;
		}
	}
	
	public void run() {

		if ( ! sampleSetOk ) {  
			return;
		}

		setSegments( sample );
		
		resetSegmValues();
		
		for ( int i=0; i < 5000; i++ ) {
			byte segmento  = segments[ i ];
			if ( 0 > segmento || 15 < segmento ) {
				System.out.print("x");
			}
			segmValues[ segmento ]++;
		}
		
		int somma=0; 
		for ( int i=0; i < 16; i++ ) {
			somma += segmValues[ i ] * segmValues[ i ];
		}
		// X is 16/5000 times the sum of squared counts, minus 5000. With eight values seen 312
		// times and eight seen 313 times the sum is 1562504, so X is about 0.01 and the test fails
		// as too even.
		X =  0.0032f * somma -  5000f;
		
		if ( 1.03f < X && X < 57.4f ) {
			testPassed = true; 
		}
		
	}

	public String getResult() {
		String resPartial="\t" , dettagli="";
			
			if ( sampleSetOk ) {
				int somma=0;
				for ( int i=0; i < 16; i++ ) {
					somma += segmValues[ i ] ;
				}
				resPartial += " test " + (testPassed?" Passed. ": " NOT Passed. ");
				resPartial += "\t" ;
				dettagli  += "( segments: " + somma + ", X:= " + X + " )" ;
			} else {
				dettagli = " sample NOT set. " ;
			}
			
			resPartial = result + resPartial + dettagli;
			return ( resPartial );
	}
	public int [] getSegmValues() {
		return segmValues;
	}

	public double getX() {
		return X;
	}
}
