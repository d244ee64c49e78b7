/*
 * Holds the current sample bytes and the two sub-models for the test and PRNG parts, and tells its
 * observers whenever the sample is replaced.
 */
package it.zenvetec.txs.app;

import it.zenvetec.txs.prng.PrngModel;
import it.zenvetec.txs.prntest.TestModel;

import java.util.Observable;

public class AppModel extends Observable {
    
    protected byte[] sample = null;
    protected TestModel testModel = null;
    protected PrngModel prngModel = null;
    
    public byte[] getSample() {
        return sample;
    }

    public void setSample( byte[] sample ) {
        // Observable.notifyObservers does nothing unless setChanged was called first; the field is
        // set before notifying so that observers read the new array.
        this.setChanged();
        this.sample = sample;
        this.notifyObservers();
    }
    
    public PrngModel getPrngModel() {
        return prngModel;
    }

    public TestModel getTestModel() {
        return testModel;
    }

    /**
     * This is the default constructor
     */
    public AppModel() {
        super();
        this.testModel = new TestModel();
        this.prngModel = new PrngModel();
    }
    
}
