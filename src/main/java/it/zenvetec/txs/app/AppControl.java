package it.zenvetec.txs.app;

import it.zenvetec.txs.prng.PrngControl;
import it.zenvetec.txs.prntest.TestControl;
import it.zenvetec.txs.util.DialogUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

/**
 * This class is the control
 * (a synchronous controller)
 */
public class AppControl implements ActionListener {
    
    protected AppJFrame appJFrame = null;
    protected TestControl testControl = null;
    protected PrngControl prngControl = null;
    
    /**
     * The root model of the application
     */
    protected AppModel appModel = null;
   
  
    /**
     * Constructor of the Control 
     */
    public AppControl() {
        super();
        // this is the Root of the Hierarchy
        appJFrame = new AppJFrame( this );
       
        // The model must exist before the sub-controls, which take its test and prng models.
        appModel = new AppModel();
        // instantiate the Root Model and controls 
        // of the sub application
        testControl = new TestControl( appModel.getTestModel(), appJFrame.getTestConsole() );
        prngControl = new PrngControl(  appModel.getPrngModel(), appJFrame.getPrngConsole() );
        
        // this is not a Control add, but it add the 
        // AppTextViews ( who are obeservers ) as observers of the 
        // models
        applicationModelAddObserver();
    }
    
    
    /**
     * Add the AppTextView (a root level visual component) 
     * to the prng(eg MD5) model (who is a subsystem)
     * to the testConsole model (who is a subsystem)
     * 
     * appModel observers when this change:<ul>
     *    <li> sample is changed (by load/generate) 
     * </ul>
     */
    private void applicationModelAddObserver() {
         // The top view watches both the prng model and the app model; each notification replaces
         // its whole text, so the latest change wins.
         appModel.getPrngModel().addObserver( this.appJFrame.getAppTextView() );
         appModel.getTestModel().addObserver( this.appJFrame.getAppTextView1() );
         appModel.addObserver( this.appJFrame.getAppTextView() );
    }
    
    /**
     * Start the application
     */
    public void startApp() {
        appJFrame.setVisible( true );
    }
    
    /**
     * Called when the main window is closing: exits the application
     */
    public void windowClosing( WindowEvent e ) {
        if ( Settings.debug )
            System.out.println("windowClosing()" );
        // Ends the whole JVM, not just the window.
        System.exit( 0 );
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed( actionEvent )
     */
    public void actionPerformed( ActionEvent actionEvent ) {        
  
        String actionCommand = actionEvent.getActionCommand();
        String className = actionEvent.getSource().getClass().toString();

        if ( Settings.debug )
            System.out.println( "AppControl <-- " + actionCommand + " ( " +  className +" )" );
 
        // Separate ifs, not else-if: the commands are distinct, so at most one runs; other
        // commands from the consoles are ignored here.
        if ( actionCommand.equalsIgnoreCase("load") ) {
            load();
        } 

        if ( actionCommand.equalsIgnoreCase("save") ) {
            save();
        } 

        if ( actionCommand.equalsIgnoreCase( "test" ) ) {
            test();
        } 

        if ( actionCommand.equalsIgnoreCase( "generate" ) ) {
            generate();
        } 
    }

    /**
     * This method generates a sample and update the model: the model
     * notify the views about the change
     */
    private void generate() {
        byte[] sample =  prngControl.generate();
        // setSample notifies the observers, so the top view shows the new sample.
        appModel.setSample( sample );
    }
    /**
     * This method test the sample with the selected test in the TestConsole
     */
    private void test(){
        // A missing sample only gives a warning; the test is not run.
        if( appModel.getSample()!=null )
            testControl.test( appModel.getSample() );
        else
            DialogUtil.showWarnMsg( appJFrame, "It's better to set a sample to test");
    }

    /**
     * This method let you save the model sample on a file
     */
    private void save() {
        byte[] fileBytes = appModel.getSample();
        if ( fileBytes == null ) {
            DialogUtil.showWarnMsg( appJFrame, "There is no sample to save" );
            return;
        }
        if ( Settings.debug )
            System.out.println( "Saving sample (" + fileBytes.length + " Bytes )" );
        DialogUtil.saveFileBytes( fileBytes, appJFrame );
    }

    /**
     * This method loads a sample: the model
     * notify the views about the change
     */
    private void load() {
        byte[] fileBytes = DialogUtil.loadFileBytes( appJFrame );
        // null: cancelled, or a short or unreadable file already warned about; the sample stays as it was
        if ( fileBytes == null )
            return;
        if ( Settings.debug )
            System.out.println("Loading fileBytes (" + fileBytes.length + " Bytes )");
        // a sample must be 2500 bytes long
        if ( fileBytes.length == 2500 )  {
            appModel.setSample( fileBytes );
        } else {
            DialogUtil.showErrorMsg( appJFrame, "Problems in Loading" );
        }
    }

}
