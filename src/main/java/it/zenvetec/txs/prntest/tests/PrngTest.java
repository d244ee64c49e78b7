package it.zenvetec.txs.prntest.tests;

/**
 * Base dei test statistici su un campione di 2500 bytes.
 *
 */
public abstract class PrngTest implements Runnable {

	protected byte []  sample       = null;
	protected String result        = null;// va settatto nelle singole subclass run test.
	protected boolean testPassed    = false;
	protected boolean sampleSetOk   = false;
	
	public PrngTest() { 
		sample = new byte[ 2500 ];
	}
	public abstract void run ();

	public abstract String getResult();

	public void setSample( byte [] bytes ) {
		// A null or short array is ignored: the previous sample and flag stay. Longer arrays give
		// only their first 2500 bytes.
		if ( bytes == null || bytes.length < sample.length ) {
			return;
		}
		for ( int i=0; i < sample.length; i++) {
			this.sample[ i ] = bytes [ i ];
		}
		sampleSetOk = true;
	}
	public boolean isTestPassed() {
		return testPassed;
	}
	public boolean isSampleSetOk() {
		return sampleSetOk;
	}
	
}
