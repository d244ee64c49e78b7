package it.zenvetec.txs.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The file helpers of DialogUtil; its choosers and messages are driven by AppControlTest.
 */
public class DialogUtilTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void saveFileContentThenLoadFileContent() throws IOException {
		String fileName = new File(folder.getRoot(), "note.txt").getPath();
		assertEquals("file saved", DialogUtil.saveFileContent(fileName, "riga 1\nriga 2"));
		assertEquals("riga 1\nriga 2", DialogUtil.loadFileContent(fileName));
		// the reader is closed: no descriptor of this process still points at the file
		for (File descriptor : new File("/proc/self/fd").listFiles())
			assertNotEquals(new File(fileName).getCanonicalPath(), descriptor.getCanonicalPath());
		assertEquals("file not saved", DialogUtil.saveFileContent(folder.getRoot().getPath(), "x"));
		assertEquals("", DialogUtil.loadFileContent(new File(folder.getRoot(), "missing").getPath()));
	}
}
