package it.zenvetec.txs.prntest;

import java.util.Observable;

public class TestModel extends Observable {
	
	/**
	 * testSelected is indexed in parallel with this array; all four tests start enabled.
	 */
	public static final String[] TEST_NAMES = {"longrun", "monobit", "poker", "runs"};
	
	// Indica se un determinato test è abilitato oppure no.
	protected boolean[] testSelected;
	
	// Le informazioni relative al risultato dei test.
	protected String testResult; 
	
	// Costruttore del Model
	public TestModel() {
		testSelected = new boolean[] {true, true, true, true};
		testResult = "no test done";
	}
	
	// Abilita o disabilita il test.
	public void setTest(String test, boolean enable) {
		
		// Names match ignoring case; observers are notified even for an unknown name, which
		// changes nothing.
		setChanged();
		
		for (int i=0; i<testSelected.length; i++)
			if (TEST_NAMES[i].equalsIgnoreCase(test))
				testSelected[i] = enable;
		
		notifyObservers();
	}
	
	public String getTestResult() {
		return testResult;
	}
	
	// Accoda al test dei risultati una stringa.
	public void appendTestResult(String stringa) {
		setChanged();
		testResult += stringa;
		notifyObservers();
	}
	
	public void setTestResults(String results) {
		setChanged();
		testResult = results;
		notifyObservers();
	}
	
	public boolean isTestSelected(String test) {
		for (int i=0; i<testSelected.length; i++)
			if (TEST_NAMES[i].equalsIgnoreCase(test))
				return testSelected[i];
		// Unknown names count as not selected.
		return false;
	}
	
	public int getNTestSelected() {
		int numbers = 0;
		
		for (int i=0; i<testSelected.length; i++)
			if (testSelected[i])
				numbers ++;
		return numbers;
	}
}
