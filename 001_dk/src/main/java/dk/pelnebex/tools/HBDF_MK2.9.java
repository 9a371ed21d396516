package dk.pelnebex.tools;
import dk.pelnebex.tools.common.file.TextFileFilter;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class HBDF_MK2 extends HBToolBase {

    private JTextField jTextPaneDefrostStart = null;
    private JTextField jTextPaneChangeFilterTimeConst = null;
    private JComboBox<String> jComboBoxCalFunction = null;

    BufferedWriter outputWriter = null;

    private JTextField textFieldZeroCal = null;
    private JTextField textFieldSPANCal = null;

    private JButton jSaveFileButton = null;
    private JComboBox<String> comboBoxStartOrStop = null;
    private JTextField textFieldDefrostFinishTemp = null;
    private JTextField textFieldSensorDelay = null;
    private JComboBox<String> comboBoxRunOnlymA = null;
    private JComboBox<String> comboBoxApplicationType = null;
    private JTextField textFieldDefrostMaxTime = null;
    private JTextField textFieldDisableTemp = null;
    private JTextField textFieldMaxRiseCoefficient = null;
    private JFormattedTextField textFieldMaxRiseTime = null;
    private JTextField textFieldMeasurementLength = null;
    private JTextField DistBetweenFinsTextField = null;
    private JTextField textFieldLowSpanTemp = null;
    private JTextField textFieldLowSpanFactor = null;
    private JTextField textFieldHighSpanFactor = null;
    private JTextField textFieldHighSpanTemp = null;

    private JTextField textFieldNoTempDefrost = null;
    private JTextField textFieldNoTempDefrostStart = null;

    // Builds the "Save settings..." button, which writes the form's settings to a .hbp file.
    private JButton getJSaveFileButton() {
        if (jSaveFileButton == null) {
            jSaveFileButton = new JButton("Save settings...", Graphics.SaveImage);
            jSaveFileButton.setBounds(new Rectangle(207, 574, 165, 35));
            jSaveFileButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {  

                    // The chooser takes its look from the look and feel active when it is
                    // constructed, so the system look is set just for the JFileChooser constructor
                    // and the previous one is restored right after, leaving the rest of the UI
                    // unchanged.
                    LookAndFeel savedLookAndFeel = UIManager.getLookAndFeel();
                    try {
                        // A failure here is only printed; the chooser is then built with the
                        // current look and feel and saving continues.
                        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
                    } catch (ClassNotFoundException | InstantiationException | IllegalAccessException
                            | UnsupportedLookAndFeelException ee) {
                        ee.printStackTrace();
                    }
                    JFileChooser fc = new JFileChooser();
                    try {
                        // Restoring must happen even if switching failed, so it sits in its own
                        // try rather than inside the first one.
                        UIManager.setLookAndFeel(savedLookAndFeel);
                    } catch (UnsupportedLookAndFeelException ee) {
                        ee.printStackTrace();
                    }
                    fc.setAcceptAllFileFilterUsed(false);
                    // Only TextFileFilter stays selectable, because the accept-all filter was
                    // switched off on the line above.
                    fc.resetChoosableFileFilters();     // remove existing filters
                    // An empty File clears the name field so a fresh chooser opens with no
                    // suggested name.
                    fc.setSelectedFile(new File(""));   // clean filename field

                    fc.addChoosableFileFilter(new TextFileFilter());
                    int returnVal = fc.showSaveDialog(getJPanel10());
                    if (returnVal == JFileChooser.APPROVE_OPTION) {
                        File fileToSave = fc.getSelectedFile();
                        String filePath = fileToSave.getPath();
                        String fileName = fc.getSelectedFile().getName();

                        boolean NonCharactorOrDigitFound = false; 

                        // The character check runs only when the name lacks ".hbp"; a name
                        // containing ".hbp" anywhere skips it, so dots and other characters pass
                        // in that case.
                        if (fileName.indexOf(".hbp") == -1) { 
                            for (int i = 0; i < fileName.length(); i++) {
                                // Letters, digits, underscore, parentheses and space are the only
                                // characters allowed; isLetter and isDigit accept any Unicode
                                // letter or digit, not only ASCII.
                                if (!Character.isDigit(fileName.charAt(i)) && !Character.isLetter(fileName.charAt(i)) && 
                                        fileName.charAt(i) != '_' && fileName.charAt(i) != '(' && fileName.charAt(i) != ')' && fileName.charAt(i) != ' ') {
                                    NonCharactorOrDigitFound = true;
                                }
                            }
                        } 
                        if (NonCharactorOrDigitFound) {
                            JOptionPane.showMessageDialog(null, "Filename must not contain following characters: !'#¤%&<>|=?~", "alert",
                                    JOptionPane.ERROR_MESSAGE);
                        } else {

                            // Same ".hbp" test as above: the extension is appended only when it
                            // appears nowhere in the name, so "a.hbp.txt" is saved unchanged.
                            if (fileName.indexOf(".hbp") == -1) {
                                fileToSave = new File(filePath + ".hbp");
                            }
                            try {
                                // FileWriter replaces any existing file at this path without
                                // asking.
                                outputWriter = new BufferedWriter(new FileWriter(fileToSave));
                                // The file is line based: a fixed header line, then one
                                // "NAME=value" line per setting in this fixed order. Key
                                // spellings, including "BEWEEN", are part of the format and must
                                // match whatever reads the file.
                                outputWriter.write("HBDF MK2 Setting file w. names");
                                outputWriter.newLine();
                                outputWriter.write("RUN IN=");
                                // getSelectedItem() returns null when nothing is selected, so
                                // toString() would throw NullPointerException here; only
                                // IOException is caught below.
                                outputWriter.write(comboBoxStartOrStop.getSelectedItem().toString());
                                outputWriter.newLine();
                                outputWriter.write("MODE=");
                                // getItemAt(-1) returns null when nothing is selected, so this
                                // line throws the same way.
                                outputWriter.write(comboBoxRunOnlymA.getItemAt(comboBoxRunOnlymA.getSelectedIndex()).toString());
                                outputWriter.newLine();
                                outputWriter.write("DEFROST START=");
                                // Text fields are written as typed, with no trimming or
                                // validation; an empty field gives a line ending in "=".
                                outputWriter.write(jTextPaneDefrostStart.getText());
                                outputWriter.newLine();
                                outputWriter.write("DEFROST STOP TEMP=");
                                outputWriter.write(textFieldDefrostFinishTemp.getText());
                                outputWriter.newLine();
                                outputWriter.write("SENSOR DELAY=");
                                outputWriter.write(textFieldSensorDelay.getText());
                                outputWriter.newLine();
                                outputWriter.write("MEASUREMENT LENGTH=");
                                outputWriter.write(textFieldMeasurementLength.getText());
                                outputWriter.newLine();
                                outputWriter.write("DISTANCE BEWEEN FINS=");
                                outputWriter.write(DistBetweenFinsTextField.getText());
                                outputWriter.newLine();
                                outputWriter.write("FILTER TIME=");
                                outputWriter.write(jTextPaneChangeFilterTimeConst.getText());
                                outputWriter.newLine();
                                outputWriter.write("ZERO AND SPAN CAL=");
                                outputWriter.write(jComboBoxCalFunction.getSelectedItem().toString());
                                outputWriter.newLine();
                                outputWriter.write("ZERO CALIBRATION=");
                                outputWriter.write(textFieldZeroCal.getText());
                                outputWriter.newLine();
                                outputWriter.write("SPAN CALIBRATION=");
                                outputWriter.write(textFieldSPANCal.getText());
                                outputWriter.newLine();
                                outputWriter.write("APPLICATION TYPE=");
                                outputWriter.write(comboBoxApplicationType.getSelectedItem().toString());
                                outputWriter.newLine();
                                outputWriter.write("DEFROST MAX TIME=");
                                outputWriter.write(textFieldDefrostMaxTime.getText());
                                outputWriter.newLine();
                                outputWriter.write("DISABLE TEMP=");
                                outputWriter.write(textFieldDisableTemp.getText());
                                outputWriter.newLine();
                                outputWriter.write("MAXIMUM RISE COEFFICIENT=");
                                outputWriter.write(textFieldMaxRiseCoefficient.getText());
                                outputWriter.newLine();
                                outputWriter.write("MAXIMUM RISE TIME=");
                                outputWriter.write(textFieldMaxRiseTime.getText());
                                outputWriter.newLine();
                                outputWriter.write("LOW SPAN TEMP=");
                                outputWriter.write(textFieldLowSpanTemp.getText());
                                outputWriter.newLine();
                                outputWriter.write("HIGH SPAN TEMP=");
                                outputWriter.write(textFieldHighSpanTemp.getText());
                                outputWriter.newLine();
                                outputWriter.write("LOW SPAN FACTOR=");
                                outputWriter.write(textFieldLowSpanFactor.getText());
                                outputWriter.newLine();
                                outputWriter.write("HIGH SPAN FACTOR=");
                                outputWriter.write(textFieldHighSpanFactor.getText());
                                outputWriter.newLine();
                                outputWriter.write("NO TEMP STOP DEFROST=");
                                outputWriter.write(textFieldNoTempDefrost.getText());
                                outputWriter.newLine();
                                outputWriter.write("NO TEMP START DEFROST=");
                                outputWriter.write(textFieldNoTempDefrostStart.getText());
                                outputWriter.newLine();

                            } catch ( IOException e1) {
                                e1.printStackTrace();
                                JOptionPane.showMessageDialog(null,
                                    "The file can't be created, probably because the location needs administrator rights from UAC, try to save the file to your desktop and copy the file to desired destination afterwards!",
                                    "alert", JOptionPane.ERROR_MESSAGE);                                
                            } finally {
                                // The writer is kept in a field and is never reset to null, so
                                // after a failed open this block can flush and close the writer
                                // from an earlier save again. IOException from that is only
                                // printed.
                                try {
                                    if (outputWriter != null) {
                                        // BufferedWriter.close() already flushes, so this flush
                                        // only makes the order explicit.
                                        outputWriter.flush();
                                        outputWriter.close();
                                    }
                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }
                    }
                }
            });

        }
        return jSaveFileButton;
    }

}
