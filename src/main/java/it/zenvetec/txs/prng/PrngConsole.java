package it.zenvetec.txs.prng;

import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Console per la scelta del PRNG: un radio button per generatore, il cui
 * testo è anche l'action command che PrngControl confronta.
 */
public class PrngConsole extends JPanel {
	
	// I nomi dei PRNG selezionabili
	private static final String[] PRNG_NAMES = { PrngModel.SECURE_RANDOM, PrngModel.RANDOM, PrngModel.BBS,
			PrngModel.X917 };
	
	private JRadioButton[] jRadioButtons = null;
	
	// Costruttore della console
	public PrngConsole() {
		super();
		this.setLayout(new GridLayout(0, 1));
		for (int i = 0; i < getJRadioButtons().length; i++)
			this.add(getJRadioButtons()[i]);
	}
	
	// Crea i radio button, tutti nello stesso gruppo
	private JRadioButton[] getJRadioButtons() {
		if (jRadioButtons == null) {
			ButtonGroup buttonGroup = new ButtonGroup();
			jRadioButtons = new JRadioButton[PRNG_NAMES.length];
			for (int i = 0; i < PRNG_NAMES.length; i++) {
				jRadioButtons[i] = new JRadioButton(PRNG_NAMES[i]);
				buttonGroup.add(jRadioButtons[i]);
			}
		}
		return jRadioButtons;
	}
	
	// Aggiunge il listener a ogni radio button
	public void addListener(ActionListener actionListener) {
		for (int i = 0; i < getJRadioButtons().length; i++)
			getJRadioButtons()[i].addActionListener(actionListener);
	}
	
	// Seleziona il PRNG attivo nel model; setSelected non genera ActionEvent
	public void initialize(PrngModel prngModel) {
		for (int i = 0; i < PRNG_NAMES.length; i++)
			if (PRNG_NAMES[i].equalsIgnoreCase(prngModel.getPrngName()))
				getJRadioButtons()[i].setSelected(true);
	}
}
