package it.zenvetec.txs.app;

public class Settings {
    
    /**
     * This settings allow to enable debugging prints
     */
    public static boolean debug = true;

}
