package FileManagement;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import org.junit.jupiter.api.Test;

class FileChooserTest {

	/** The tools save settings as NAME.hbp: the Load dialog lists those, not *.txt. */
	@Test
	void loadDialogListsSettingsFiles() {
		// Only the chooser's currently selected filter is checked here, not any other filters it
		// offers.
		FileFilter filter = FileChooser.createFileChooser(false).getFileFilter();
		// Upper case must pass, so the extension match has to ignore case.
		assertTrue(filter.accept(new File("settings.HBP")));
		assertFalse(filter.accept(new File("settings.txt")));
	}
}
