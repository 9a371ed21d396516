package dk.pelnebex.tools.common.file;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Utility class to filter *.hbp file (settings files)
 *
 */
public class TextFileFilter extends FileFilter {

	  //Accept all directories and all .hbp files.
	  public boolean accept(File f) {

		  // The extension test ignores case, so settings.HBP passes; directories pass so the
		  // chooser can browse into them.
		  if(f.getName().toLowerCase().endsWith(".hbp"))
	    	  return true;

		  if (f.isDirectory())
		  	  return true;

		  return false;
	  }

	  public String getDescription() {
	    return "Text File (*.hbp)";
	  }

}
