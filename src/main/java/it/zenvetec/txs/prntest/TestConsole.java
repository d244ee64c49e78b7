package it.zenvetec.txs.prntest;

import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Console per la scelta dei test: un checkbox per ogni nome in
 * TestModel.TEST_NAMES, il cui testo è anche l'action command.
 */
public class TestConsole extends JPanel {
	
	private JCheckBox[] jCheckBoxes = null;
	
	// Costruttore della console
	public TestConsole() {
		super();
		this.setLayout(new GridLayout(0, 1));
		for (int i = 0; i < getJCheckBoxes().length; i++)
			this.add(getJCheckBoxes()[i]);
	}
	
	// Crea un checkbox per test
	private JCheckBox[] getJCheckBoxes() {
		if (jCheckBoxes == null) {
			jCheckBoxes = new JCheckBox[TestModel.TEST_NAMES.length];
			for (int i = 0; i < jCheckBoxes.length; i++)
				jCheckBoxes[i] = new JCheckBox(TestModel.TEST_NAMES[i]);
		}
		return jCheckBoxes;
	}
	
	// Aggiunge il listener a ogni checkbox
	public void addListener(ActionListener actionListener) {
		for (int i = 0; i < getJCheckBoxes().length; i++)
			getJCheckBoxes()[i].addActionListener(actionListener);
	}
	
	// Mostra lo stato dei test nel model; setSelected non genera ActionEvent
	public void initialize(TestModel testModel) {
		for (int i = 0; i < getJCheckBoxes().length; i++)
			getJCheckBoxes()[i].setSelected(testModel.isTestSelected(TestModel.TEST_NAMES[i]));
	}
}
