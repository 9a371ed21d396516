package dk.pelnebex.tools.common.file;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Utility class to filter *.HEX file
 *
 */

public class HexFileFilter extends FileFilter {
   
	  //Accept all directories and all .hex files.
	  public boolean accept(File f) {
	     
		  // Matching ignores case, so NAME.HEX passes; directories are kept so the chooser can
		  // still navigate.
		  if(f.getName().toLowerCase().endsWith(".hex"))
	    	  return true;
	      
		  if (f.isDirectory()) 
		  	  return true;
		  
		  return false;
	  }
	  
	  public String getDescription() {
	    return "Text File (*.hex)";
	  }
  
}
