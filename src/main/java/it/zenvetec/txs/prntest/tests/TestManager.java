/*
 * Runs the four sample tests in turn on the bytes given to setBytes. doTest builds each test
 * fresh, copies the sample in, runs it, appends its result line and ANDs its verdict into a final
 * SUCCEED or FAILED banner. Observers receive the whole text through notifyObservers.
 */
package it.zenvetec.txs.prntest.tests;

import it.zenvetec.txs.exception.BadSampleBytesException;

import java.util.Observable;

/**
 * 
 * manager dei vari test.
 */
public class TestManager extends Observable {

	private static String [] testNames = { "LongRun", "Monobit", "Poker", "Runs" };
	private byte [] bytesToTest = null;
	private String testResult = "";
	
	public void setBytes( byte[] bytesToTest ) {
		// Clearing the result here matters because doTest only appends, so a second doTest without
		// setBytes repeats the earlier report.
		testResult = "";
		this.bytesToTest = bytesToTest;
	}
	// method chiamato dal client..
	public void doTest() throws BadSampleBytesException {
		setChanged();
		
		// A throw here leaves observers unnotified, although setChanged was already called.
		if ( this.bytesToTest == null || this.bytesToTest.length < 2500 ) {
			throw new BadSampleBytesException("campione di bytes troppo corto");
		}
		boolean allPassed = true;
		
		PrngTest tc = new LongRunTest();
		tc.setSample( bytesToTest );
		tc.run();
		testResult += ( "\n" + tc.getResult() );
		if ( ! tc.isTestPassed() ) {
			allPassed = false;
		}
		tc = new MonobitTest();
		tc.setSample( bytesToTest );
		tc.run();
		testResult += ( "\n" + tc.getResult() );
		if ( ! tc.isTestPassed() ) {
			allPassed = false;
		}
		tc = new PokerTest();
		tc.setSample( bytesToTest );
		tc.run();
		testResult += ( "\n" + tc.getResult() );
		if ( ! tc.isTestPassed() ) {
			allPassed = false;
		}
		tc = new RunsTest();
		tc.setSample( bytesToTest );
		tc.run();
		testResult += ( "\n" + tc.getResult() );
		if ( ! tc.isTestPassed() ) {
			allPassed = false;
		}
		testResult += ( "\n----------------\n" + (allPassed?"SUCCEED":"FAILED") + "\n----------------\n" );
		
		notifyObservers( testResult );
	}

}
