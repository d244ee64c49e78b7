package it.zenvetec.txs.prntest;

import it.zenvetec.txs.app.Settings;
import it.zenvetec.txs.prntest.tests.LongRunTest;
import it.zenvetec.txs.prntest.tests.MonobitTest;
import it.zenvetec.txs.prntest.tests.PokerTest;
import it.zenvetec.txs.prntest.tests.PrngTest;
import it.zenvetec.txs.prntest.tests.RunsTest;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

public class TestControl implements ActionListener {

	// Reference al model
	protected TestModel testModel;

	// Reference alla console
	protected TestConsole testConsole;

	// Costruttore del controller
	public TestControl(TestModel testModel, TestConsole testConsole) {

		// assegniamo i reference agli attributi
		this.testModel = testModel;
		this.testConsole = testConsole;

		// il controller mette se stesso come listener alla console
		// che genera ActionEvent quando l'utente interagisce con la GUI
		this.testConsole.addListener(this);

		// Istruisce la console manuale
		this.testConsole.initialize(testModel);
	}

	// Metodo che viene invocato dall'oggetto di classe TestConsole
	// quando vengono selezionati/deselezionati i checkbox
	@Override
	public void actionPerformed(ActionEvent e) {

		// Recuperiamo l'action command (nella forma di stringa)
		String actionCommand = e.getActionCommand();
		// Only the four test names change the model; the event source must then be a JCheckBox,
		// whose state becomes the selection.
		if (Settings.debug)
			System.out.println("PrngControl <-- " + actionCommand);

		// Qui avviene la modifica al Model!
		if ((actionCommand.equalsIgnoreCase("longrun"))
				|| (actionCommand.equalsIgnoreCase("monobit"))
				|| (actionCommand.equalsIgnoreCase("poker"))
				|| (actionCommand.equalsIgnoreCase("runs")))
			testModel.setTest(actionCommand, ((JCheckBox) e.getSource())
					.isSelected());
	}

	// Metodo che esegue i test selezionati sul sample
	public void test(byte[] sample) {
		
		PrngTest t = null;
		// Results are cleared first; each append below notifies observers, so they see partial
		// results while tests run.
		testModel.setTestResults("");
		
		boolean failed = false;
		// Tests run in TEST_NAMES order, each with a fresh instance.
		for (int i=0; i<TestModel.TEST_NAMES.length; i++) {
			String test = TestModel.TEST_NAMES[i];
			if (testModel.isTestSelected(test)) {
				// Istanzia il test.
				if (test.equalsIgnoreCase("longrun"))
					t = new LongRunTest();
				else if (test.equalsIgnoreCase("monobit"))
						t = new MonobitTest();
					 else if (test.equalsIgnoreCase("poker"))
							  t = new PokerTest();
						  else if (test.equalsIgnoreCase("runs"))
								t = new RunsTest();
				
				// Every name in TEST_NAMES has a branch above, so t is set here.
				t.setSample(sample);
				t.run();
				testModel.appendTestResult("\n"+t.getResult());
				if (!t.isTestPassed())
					failed = true;
			}
		}
		// One failed test makes the summary FAILED; with no test selected it reads SUCCEED.
		testModel.appendTestResult("\n----------------\n"+ (failed?"FAILED":"SUCCEED") +"\n----------------\n");
	}

}
