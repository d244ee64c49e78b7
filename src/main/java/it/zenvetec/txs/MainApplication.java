package it.zenvetec.txs;

import it.zenvetec.txs.app.AppControl;

/**
 * This class starts the application
 * 
 */
public class MainApplication {
    
    
    /**
     * Instantiate the Control and Starts the application
     * @param args
     */
    public static void main(String[] args) {
        // Builds the frame, models and sub-controls, then only makes the window visible.
        new AppControl().startApp();
    }

}
