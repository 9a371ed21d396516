package dk.pelnebex.tools.common.file;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Utility class to filter *.BLF file
 *
 */
public class BlfFileFilter extends FileFilter {
   
	  //Accept all directories and all .blf files.
	  public boolean accept(File f) {
	      
		  // Matching ignores case, so NAME.BLF passes; directories are kept so the chooser can
		  // still navigate.
		  if(f.getName().toLowerCase().endsWith(".blf"))
	    	  return true;
	      
		  if (f.isDirectory()) 
		  	  return true;
		  
		  return false;
	  }
	  
	  public String getDescription() {
	    return "Text File (*.blf)";
	  }
	

  
}
