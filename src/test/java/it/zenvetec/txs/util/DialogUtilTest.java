package it.zenvetec.txs.util;

import static org.junit.Assert.assertEquals;

import java.io.File;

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
	public void saveFileContentThenLoadFileContent() {
		String fileName = new File(folder.getRoot(), "note.txt").getPath();
		assertEquals("file saved", DialogUtil.saveFileContent(fileName, "riga 1\nriga 2"));
		assertEquals("riga 1\nriga 2", DialogUtil.loadFileContent(fileName));
		assertEquals("file not saved", DialogUtil.saveFileContent(folder.getRoot().getPath(), "x"));
		assertEquals("", DialogUtil.loadFileContent(new File(folder.getRoot(), "missing").getPath()));
	}
}
