/*
 * Drives the whole application through the frame that AppControl builds on the Swing event thread.
 * Each test starts a fresh app, disposes its frame afterwards, presses buttons by their position
 * in the consoles and reads the two text areas. Buttons that open modal dialogs go through
 * clickAnswering, which answers them from the test thread while the click is still running. The
 * window-closing case runs main of this class in a separate JVM, so that ending the process does
 * not end the test run.
 */
package it.zenvetec.txs.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The window jobs, through the frame that AppControl builds: its buttons, the consoles' choices and
 * the text views. Needs a display (Xvfb on a headless machine).
 */
public class AppControlTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppControl appControl;

    @Before
    public void startApp() throws Exception {
        // Built and shown on the event thread and waited for, so each test starts from a visible
        // frame in the models' initial state.
        SwingUtilities.invokeAndWait(() -> {
            appControl = new AppControl();
            appControl.startApp();
        });
    }

    @After
    public void closeFrame() throws Exception {
        SwingUtilities.invokeAndWait(() -> appControl.appJFrame.dispose());
    }

    @Test
    public void startShowsBothTabsWithTheModelsState() {
        AppJFrame frame = appControl.appJFrame;
        assertTrue(frame.isShowing());
        // All four test checkboxes start ticked; the bottom-row order checked below (0 generate, 1
        // save, 2 load, 3 test) is the one the indices in the other tests rely on.
        for (int i = 0; i < 4; i++)
            assertTrue(button(frame.getTestConsole(), i).isSelected());
        assertTrue(button(frame.getPrngConsole(), 0).isSelected());
        assertEquals("SecureRandom", button(frame.getPrngConsole(), 0).getText());
        assertEquals(Arrays.asList("generate", "save", "load", "test"),
                Arrays.asList(button(frame.appConsole, 0).getText(), button(frame.appConsole, 1).getText(),
                        button(frame.appConsole, 2).getText(), button(frame.appConsole, 3).getText()));
    }

    @Test
    public void eachGeneratorChosenIsShownAndGeneratesTheSample() throws Exception {
        String[] classes = { "PrngSecureRandom", "PrngRandom", "PrngBBS", "PrngX917" };
        for (int i = 0; i < classes.length; i++) {
            click(button(appControl.appJFrame.getPrngConsole(), i));
            assertEquals(classes[i], appControl.appModel.getPrngModel().getPrng().getClass().getSimpleName());
            // Picking a radio button alone replaces the model's generator and rewrites the top
            // view, before any generate click.
            assertTrue(topView().startsWith("PRNG: \nclass it.zenvetec.txs.prng.gens." + classes[i]));

            click(button(appControl.appJFrame.appConsole, 0));
            byte[] sample = appControl.appModel.getSample();
            assertEquals(2500, sample.length);
            // The top view shows the sample as MIME Base64 with 76-character lines split by a bare
            // line feed.
            assertTrue(topView().contains(Base64.getMimeEncoder(76, "\n".getBytes()).encodeToString(sample)));
        }
    }

    @Test
    public void testWarnsWithoutASampleAndRunsTheTickedTests() throws Exception {
        assertEquals(Arrays.asList("It's better to set a sample to test."), clickAnswering(3));

        // Index 2 of the test console is poker; unticking it leaves 3 of 4 tests selected, which
        // the bottom view reports at once.
        click(button(appControl.appJFrame.getTestConsole(), 2));
        assertFalse(appControl.appModel.getTestModel().isTestSelected("poker"));
        assertTrue(bottomView().startsWith("TEST: \n3 test(s) selected\n"));

        // An all-zero 2500-byte sample, set straight on the model, fails LongRun and so the
        // overall verdict, while the unticked poker test is not run at all.
        appControl.appModel.setSample(new byte[2500]);
        click(button(appControl.appJFrame.appConsole, 3));
        String report = bottomView();
        assertTrue(report.contains("LongRun Test: \t test  NOT Passed."));
        assertTrue(report.contains("Runs Test: "));
        assertFalse(report.contains("Poker Test: "));
        assertTrue(report.contains("FAILED"));
    }

    @Test(timeout = 60000)
    public void saveWritesTheSampleToTheChosenFile() throws Exception {
        assertEquals(Arrays.asList("There is no sample to save."), clickAnswering(1));

        click(button(appControl.appJFrame.appConsole, 0));
        File file = new File(folder.getRoot(), "sample.bin");
        assertEquals(0, clickAnswering(1, file).size());
        assertArrayEquals(appControl.appModel.getSample(), Files.readAllBytes(file.toPath()));
    }

    @Test(timeout = 60000)
    public void loadKeepsTheSampleOnCancelOrShortFileAndTruncatesALongOne() throws Exception {
        byte[] longBytes = new byte[3000];
        new java.util.Random(7).nextBytes(longBytes);
        File shortFile = folder.newFile();
        Files.write(shortFile.toPath(), new byte[100]);
        File longFile = folder.newFile();
        Files.write(longFile.toPath(), longBytes);

        // Cancelling the chooser loads nothing silently, and a 100-byte file is refused, so the
        // sample is still null afterwards.
        assertEquals(0, clickAnswering(2, (File) null).size());
        assertEquals(Arrays.asList("file seems shorter than 2500 bytes, please retry ."), clickAnswering(2, shortFile));
        assertNull(appControl.appModel.getSample());

        // A 3000-byte file is accepted with a warning and cut to its first 2500 bytes, which then
        // fill the top view.
        assertEquals(Arrays.asList("file seems longer than 2500 bytes; will be truncated."), clickAnswering(2, longFile));
        byte[] sample = Arrays.copyOf(longBytes, 2500);
        assertArrayEquals(sample, appControl.appModel.getSample());
        assertTrue(topView().contains(Base64.getMimeEncoder(76, "\n".getBytes()).encodeToString(sample)));
    }

    @Test(timeout = 60000)
    public void closingTheWindowEndsTheProgram() throws Exception {
        // The child JVM runs main of this class on the same class path, and its output is
        // discarded instead of piped, so no unread pipe can stall it.
        Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                System.getProperty("java.class.path"), getClass().getName()).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // main exits with 3 after sleeping 20 seconds, so status 0 within the wait shows that the
        // WINDOW_CLOSING event itself ended the JVM.
        assertTrue(process.waitFor(50, TimeUnit.SECONDS));
        assertEquals(0, process.exitValue());
    }

    /** Run by closingTheWindowEndsTheProgram in its own JVM: opens the window, then closes it. */
    public static void main(String[] args) throws Exception {
        AppControl appControl = new AppControl();
        SwingUtilities.invokeAndWait(() -> {
            appControl.startApp();
            appControl.appJFrame.dispatchEvent(new WindowEvent(appControl.appJFrame, WindowEvent.WINDOW_CLOSING));
        });
        Thread.sleep(20000);
        System.exit(3);
    }

    private static AbstractButton button(java.awt.Container console, int index) {
        // Relies on the console's children being exactly its buttons, in the order they were
        // added.
        return (AbstractButton) console.getComponent(index);
    }

    private static void click(AbstractButton button) throws Exception {
        // invokeAndWait returns only after the listeners finish, so the assertions see the updated
        // model and views; a click that opens a modal dialog would block here, which is why such
        // clicks go through clickAnswering.
        SwingUtilities.invokeAndWait(button::doClick);
    }

    private String topView() {
        // The text area is the viewport view of the scroll pane from getAppTextView; bottomView
        // reads getAppTextView1 the same way.
        return ((JTextArea) appControl.appJFrame.getAppTextView().getViewport().getView()).getText();
    }

    private String bottomView() {
        return ((JTextArea) appControl.appJFrame.getAppTextView1().getViewport().getView()).getText();
    }

    /**
     * Clicks a button of the bottom row; each modal dialog that the click opens is answered in turn:
     * a file chooser with the next file (null: Cancel), a message with OK. Returns the messages.
     */
    private List<String> clickAnswering(int index, File... files) throws Exception {
        AbstractButton button = button(appControl.appJFrame.appConsole, index);
        // The click is posted with invokeLater, because each modal dialog blocks doClick until it
        // closes, and this leaves the test thread free to poll and answer.
        CompletableFuture<Void> done = CompletableFuture.runAsync(button::doClick, SwingUtilities::invokeLater);
        List<String> messages = new ArrayList<>();
        int next = 0;
        // Every 100 ms each showing JDialog is answered; hidden ones are skipped, so a message
        // already closed is not recorded twice.
        while (!done.isDone()) {
            Thread.sleep(100);
            for (Window window : Window.getWindows()) {
                if (!(window instanceof JDialog) || !window.isShowing())
                    continue;
                Component content = ((JDialog) window).getContentPane().getComponent(0);
                if (content instanceof JFileChooser) {
                    JFileChooser chooser = (JFileChooser) content;
                    // Files are used in order; a chooser beyond the files given makes this line
                    // throw ArrayIndexOutOfBoundsException.
                    File file = files[next++];
                    SwingUtilities.invokeAndWait(() -> {
                        if (file == null) {
                            chooser.cancelSelection();
                        } else {
                            chooser.setSelectedFile(file);
                            chooser.approveSelection();
                        }
                    });
                } else {
                    messages.add(String.valueOf(((JOptionPane) content).getMessage()));
                    // Hiding the dialog ends its modal loop, as pressing OK would, and lets the
                    // click go on.
                    SwingUtilities.invokeAndWait(() -> window.setVisible(false));
                }
            }
        }
        // Rethrows any exception from the listeners; the check after it requires that every given
        // file was handed to a chooser.
        done.get();
        assertEquals(files.length, next);
        return messages;
    }
}
