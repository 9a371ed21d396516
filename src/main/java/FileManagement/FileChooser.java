/*
 * Both factory methods build a JFileChooser that starts in the folder of the last loaded file,
 * which is read from prod.txt in the working directory under the key "LastKnownLoad: ". The system
 * look and feel is switched on only while the chooser is built, then the saved one is restored.
 * Because Swing installs a component's UI when it is constructed, the chooser keeps the native
 * look while the rest of the application does not. Both methods leave TextFileFilter as the only
 * filter offered. The nav-bar variant also allows choosing directories and several items at once;
 * the other sets an open or save dialog type.
 */
package FileManagement;

import ValdeZa.ValdeZa_2;

import dk.pelnebex.tools.common.file.TextFileFilter;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class FileChooser 
{
    public static JFileChooser createFileChooserWithNavBar() 
    {
        // get LAF to restore
        LookAndFeel savedLookAndFeel = UIManager.getLookAndFeel();
        // If the system look and feel can't be loaded, only the stack trace is printed, and the
        // chooser is then built with the current look and feel.
        try 
        {
            // set system LAF
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException e)
        {
            e.printStackTrace();
        }
        
        
        // Get current directory where program is running
        String AbsolutePath = System.getProperty("user.dir");
        // Set configuration filename
        String ConfigurationFilePath = AbsolutePath + "\\prod.txt";
        
        // Created while the system look and feel is active, so its UI delegate is the native one.
        final JFileChooser fc = new JFileChooser();
        
        // The text stored after the key is passed through ValdeZa_2.getFolderPath, and the result
        // becomes the starting directory.
        String openFilePath = ValdeZa_2.extractLineFromFile(ConfigurationFilePath, "LastKnownLoad: ");
        
        fc.setCurrentDirectory(new File(ValdeZa_2.getFolderPath(openFilePath)));
        
      
        
        // Restoring here, after construction, keeps the native look limited to this chooser;
        // components created later get the saved look and feel.
        try
        {
            UIManager.setLookAndFeel(savedLookAndFeel);
            
        } catch (UnsupportedLookAndFeelException e) 
        {
            e.printStackTrace();
        }
        
        
        
        // With the accept-all filter disabled and the list reset, the single TextFileFilter
        // becomes the only choice in the filter box.
        fc.setAcceptAllFileFilterUsed(false);
        fc.resetChoosableFileFilters();
        fc.setSelectedFile(new File(""));
        fc.addChoosableFileFilter(new TextFileFilter());
		
        fc.setControlButtonsAreShown(true);
        fc.setFileHidingEnabled(true);
            
		//other property settings
        fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        // With multi-selection on, callers should read getSelectedFiles, which can hold both files
        // and folders because of the mode set above.
        fc.setMultiSelectionEnabled(true);
		
        return fc;
    }
    public static JFileChooser createFileChooser(boolean forSaving) 
    {
        // get LAF to restore
        LookAndFeel savedLookAndFeel = UIManager.getLookAndFeel();
        try
        {
            // set system LAF
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException e)
        {
            e.printStackTrace();
        }
        
        
        // Get current directory where program is running
        String AbsolutePath = System.getProperty("user.dir");
        // Set configuration filename
        String ConfigurationFilePath = AbsolutePath + "\\prod.txt";
        
        final JFileChooser fc = new JFileChooser();
        
        String openFilePath = ValdeZa_2.extractLineFromFile(ConfigurationFilePath, "LastKnownLoad: ");
        
        fc.setCurrentDirectory(new File(ValdeZa_2.getFolderPath(openFilePath)));
        
        // forSaving true gives SAVE_DIALOG, false gives OPEN_DIALOG.
        if(forSaving) {
        	fc.setDialogType(JFileChooser.SAVE_DIALOG);
        } else {
        	fc.setDialogType(JFileChooser.OPEN_DIALOG);
        }
        
        try 
        {
            UIManager.setLookAndFeel(savedLookAndFeel);
            
        } catch (UnsupportedLookAndFeelException e) 
        {
            e.printStackTrace();
        }
        
        
        
        fc.setAcceptAllFileFilterUsed(false);
        fc.resetChoosableFileFilters();
        fc.setSelectedFile(new File(""));
        fc.addChoosableFileFilter(new TextFileFilter());
		
        return fc;
    }
   

}
