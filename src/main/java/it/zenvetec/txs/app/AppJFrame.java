/*
 * Builds the main window and wires every console in it to the single AppControl passed in, so
 * buttons on the AppConsole, TestConsole and PrngConsole all report their action commands to that
 * controller. Each part is made by a lazy getter that creates it on the first call and returns the
 * same instance afterwards. That lets AppControl fetch the consoles and text views after
 * construction and get exactly the components already placed in the layout. The layout puts the
 * AppConsole at the bottom, a tabbed pane with the test and PRNG consoles on the left, and two
 * stacked text views in the centre.
 */
package it.zenvetec.txs.app;

import it.zenvetec.txs.prng.PrngConsole;
import it.zenvetec.txs.prntest.TestConsole;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

/**
 * This class define the visual components of the application 
 */
public class AppJFrame extends JFrame {
    
    /**
     * Shared with every console as their action listener, and told when the window closes; it must
     * be set before initialize() runs.
     */
    protected AppControl appControl = null;

    protected AppConsole appConsole = null;
    
    protected PrngConsole prngConsole = null;

    protected TestConsole testConsole = null;
    
    /**
     * The upper view; AppControl makes it observe both the PRNG model and the sample model, so it
     * shows whichever of the two changed last.
     */
    protected AppTextView appTextView = null;
    /**
     * The lower view, which AppControl makes observe the test model only.
     */
    protected AppTextView appTextView1 = null;
    
    private JPanel jContentPane = null;

    private JTabbedPane jTabbedPane = null;

    private JSplitPane jSplitPane = null;

    /**
     * This is the default constructor
     * @param appControl
     */
    public AppJFrame( AppControl appControl ) {
        super();
        // This must come before initialize(), because the console getters called during layout
        // register this.appControl as their listener and would register null otherwise.
        this.appControl = appControl;
        initialize();
    }
    
    /**
     * This method initializes this
     *
     * @return void
     */
    private void initialize() {
        this.setSize(482, 284);
        this.setContentPane(getJContentPane());
        this.setTitle("JFrame");
        // Closing the window goes to AppControl.windowClosing, which ends the process with
        // System.exit(0).
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing( WindowEvent windowEvent ) {
                appControl.windowClosing( windowEvent );
            }
        });
    }
    /**
     * This method initializes jContentPane
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPane() {
        if (jContentPane == null) {
            jContentPane = new JPanel();
            jContentPane.setLayout(new BorderLayout());
            jContentPane.add(getAppConsole(), BorderLayout.SOUTH);
            jContentPane.add(getJTabbedPane(), BorderLayout.WEST);
            jContentPane.add(getJSplitPane(), BorderLayout.CENTER);
        }
        return jContentPane;
    }

    /**
     * This method initializes jTabbedPane
     *
     * @return javax.swing.JTabbedPane
     */
    private JTabbedPane getJTabbedPane() {
        if (jTabbedPane == null) {
            jTabbedPane = new JTabbedPane();
            // The console getters create their console on first use; later calls from AppControl
            // return these same instances.
            jTabbedPane.addTab("Test", null, getTestConsole(), null);
            jTabbedPane.addTab("Prng", null, getPrngConsole(), null);
        }
        return jTabbedPane;
    }
    /**
     * This method initializes appConsole
     *
     * @return it.zenvetec.txs.app.AppConsole
     */
    private AppConsole getAppConsole() {
        if (appConsole == null) {
            appConsole = new AppConsole();
            appConsole.addListener( this.appControl );
        }
        return appConsole;

    }
    /**
     * This method initializes testConsole
     *
     * @return it.zenvetec.txs.prntest.TestConsole
     */
    public TestConsole getTestConsole() {
        if (testConsole == null) {
            testConsole = new TestConsole();
            testConsole.addListener( this.appControl );
        }
        return testConsole;
    }

    /**
     * This method initializes prngConsole
     *
     * @return it.zenvetec.txs.prng.PrngConsole
     */
    public PrngConsole getPrngConsole() {
        if (prngConsole == null) {
            prngConsole = new PrngConsole();
            prngConsole.addListener( this.appControl );
        }
        return prngConsole;
    }

    
    /**
     * This method initializes appTextView
     *
     * @return it.zenvetec.txs.app.AppTextView
     */
    public AppTextView getAppTextView() {
        if (appTextView == null) {
            appTextView = new it.zenvetec.txs.app.AppTextView();
        }
        return appTextView;
    }

    /**
     * This method initializes appTextView1
     *
     * @return it.zenvetec.txs.app.AppTextView
     */
    public AppTextView getAppTextView1() {
        if (appTextView1 == null) {
            appTextView1 = new it.zenvetec.txs.app.AppTextView();
        }
        return appTextView1;
    }

    /**
     * This method initializes jSplitPane
     *
     * @return javax.swing.JSplitPane
     */
    private JSplitPane getJSplitPane() {
        if (jSplitPane == null) {
            jSplitPane = new JSplitPane();
            jSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
            jSplitPane.setTopComponent( getAppTextView() );
            jSplitPane.setBottomComponent( getAppTextView1() );
            // Places the divider 100 pixels from the top, so the upper view starts 100 pixels
            // tall.
            jSplitPane.setDividerLocation(100);
        }
        return jSplitPane;
    }

}
