/*
 * Shows, in a scrollable text area, a text report of whichever model notified it: the PRNG class,
 * the number of selected tests and the test result, or the sample as Base64.
 */
package it.zenvetec.txs.app;

import it.zenvetec.txs.prng.PrngModel;
import it.zenvetec.txs.prntest.TestModel;

import java.util.Base64;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class AppTextView extends JScrollPane implements Observer {
    
    private JTextArea jTextArea = null;

   /* (non-Javadoc)
     * @see java.util.Observer#update(java.util.Observable, java.lang.Object)
     */
    public void update(Observable observable, Object arg) {
        
        String output = "";
         
        // Dispatch uses the exact runtime class, so a subclass of one of these models matches no
        // branch and the area is set to an empty string.
        if( observable.getClass().equals(PrngModel.class) ) {
            PrngModel prngModel = ( PrngModel )observable;
            output += "PRNG: \n" + prngModel.getPrng().getClass() + "\n"; 
        }  else if ( observable.getClass().equals(TestModel.class) ) {
            TestModel testModel = ( TestModel )observable;
            output += "TEST: \n" + testModel.getNTestSelected() +" test(s) selected\n" + testModel.getTestResult() + "\n";
        } else if ( observable.getClass().equals(AppModel.class) ) {
            AppModel appModel = ( AppModel )observable;
            // MIME Base64 with 76-character lines separated by a newline: a 2500-byte sample
            // becomes 3336 characters, which is 44 lines.
            Base64.Encoder encoder = Base64.getMimeEncoder( 76, "\n".getBytes() );
            String output64 = encoder.encodeToString( appModel.getSample() );
            output += "SAMPLE (base64): \n" + output64 + "\n";
        }
        
        // Replaces the whole text each time, so only the latest notification is shown.
        jTextArea.setText(  output );
    }

    /**
     * This is the default constructor
     */
    public AppTextView() {
        super();
        initialize();
    }

    /**
     * This method initializes this
     *
     * @return void
     */
    private void initialize() {
        // Creates the text area here in the constructor, before any update can reach it.
        this.setViewportView(getJTextArea());
        this.setSize(300, 200);
    }

    /**
     * This method initializes jTextArea
     *
     * @return javax.swing.JTextArea
     */
    private JTextArea getJTextArea() {
        if (jTextArea == null) {
            jTextArea = new JTextArea();
        }
        return jTextArea;
    }
    
    
}
