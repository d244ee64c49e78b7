package it.zenvetec.txs.prng;

import it.zenvetec.txs.app.Settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class PrngControl implements ActionListener {
	
	// Reference al model
	protected PrngModel prngModel;
	
	// Reference alla console
	protected PrngConsole prngConsole;
	
	// Costruttore del controller
	public PrngControl (PrngModel prngModel, PrngConsole prngConsole) {
		
		// assegniamo i reference agli attributi
		this.prngModel = prngModel;
		// The controller registers itself as listener before the console is initialized from the
		// model.
		this.prngConsole = prngConsole;
		
		// il controller mette se stesso come listener alla console
		// che genera ActionEvent quando l'utente interagisce con la GUI
		this.prngConsole.addListener(this);
		
		// Istruisce la console manuale
		this.prngConsole.initialize(prngModel);
	}
	
	// Metodo che viene invocato dall'oggetto di classe PrngConsole
	// quando l'utente seleziona un PRNG
	public void actionPerformed(ActionEvent e) {
		
		// Recuperiamo l'action command (nella forma di stringa)
		String actionCommand = e.getActionCommand();
		// Only the four known generator names reach the model; any other action command is
		// ignored.
		if (Settings.debug) System.out.println("PrngControl <-- "+actionCommand);
		
		// Qui avviene la modifica al Model!
		if ((actionCommand.equalsIgnoreCase("bbs")) || 
				(actionCommand.equalsIgnoreCase("random")) || 
				(actionCommand.equalsIgnoreCase("securerandom")) ||
				(actionCommand.equalsIgnoreCase("x917"))) 
			prngModel.setPrngName(actionCommand);
	}
	
	// Genera un sample di 2500 byte con il PRNG attivo
	public byte[] generate() {
		// 2500 bytes give a 20,000-bit sample. The generator is read from the model on each call,
		// so a switch applies to the next sample.
		byte[] sample = new byte[2500];
		prngModel.getPrng().nextBytes(sample);
		return sample;
	}
}
