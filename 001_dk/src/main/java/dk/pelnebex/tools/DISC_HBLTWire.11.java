package dk.pelnebex.tools;
import dk.pelnebex.tools.common.file.TextFileFilter;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class DISC_HBLTWire extends HBToolBase
{
    private JTextField jTextPaneSettingRequiredLevel = null;
    private JTextField jTextPanePBand = null;
    private JTextField jTextPaneAlarmDelay = null;
    private JTextField jTextPaneAlarmSetting = null;

    // Flags used for selecting different parts of the tab.
    boolean SelectedAlarmRelayFunction = false;  // False for NC and True for NO.
    boolean SelectedControlLevelMode;            // False for level and True for control.
    int SelectedRefrigerantType;                 // 0 --> NH3, 2 --> OIL, 3..8 --> HFC types, 9, 10 --> HFO types, 11 --> WATER

    int SelectedStandpipeSize;			// 0 --> DN25
    int SelectedMechanicalType;              // 0 --> Probe sensor, 1 --> Wire sensor, 2 --> Flex probe sensor, 3 --> HBLT-A2 probe, 4 --> HBLT-A2 Inch probe, 5 --> Wire sensor ver. W
    boolean SelectedOutputRange = false;     // false --> 4-20, true --> 0-20
    boolean SelectedOffsetCal = false;       // False --> Disabled
    int SelectedControlOutput;			// 0 --> Analog, 1 --> PWM, 2 --> Stepper motor, 3 --> Analog & EXT_PCB, 4 --> PWM & EXT_PCB
    int SelectedRMSCurrentValue;
    int SelectedHoldingCurrentValue;
    int SelectedtempOffsetRange;

    private JTextField jTextPaneFilterFunctionConstant = null;
    JFileChooser fc;   //used for opening and saving a file
    BufferedWriter outputWriter;
    private JTextField textFieldZeroCal;
    private JTextField textFieldSPANCal;


    private JPanel jHBLCCommunicationSetting = null;
    private JButton jSaveFileButton = null;
    private JTextField jTextPaneCOMPosValue = null;
    private JTextField jTextPaneCOMNegValue = null;
    private JTextField StepperMotorSteptextField = null;
    private JTextField StepperMotorSpeedtextField = null;
    private JTextField HomeRecalTimeEditField = null;
    private JTextField textFieldMeasurementLength = null;
    private JTextField RampFunctionTextField = null;
    private JTextField ValveFiltertextEditField = null;
    private JTextField ValveFilterClosetextEditField = null;
    private JTextField OffsetTextField = null;
    private JTextField MinimumValveOpeningtextField = null;
    private JTextField MaximumValveOpeningtextField = null;
    private JTextField OffsetMinimumTextField = null;

    /**
     * Built once and then cached. Later calls return the same panel with its bounds and titled
     * border unchanged.
     */
    private JPanel getJHBLCCommunicationSetting()
    {
        if (jHBLCCommunicationSetting == null)
        {
            // Creating the panel for the communication settings
            jHBLCCommunicationSetting = new JPanel();
            jHBLCCommunicationSetting.setLayout(new GridBagLayout());
            jHBLCCommunicationSetting.setBounds(new Rectangle(15, 4, 511, 95));
            Border etched = BorderFactory.createEtchedBorder();
            Border titled = BorderFactory.createTitledBorder(etched, "Communication settings:");
            jHBLCCommunicationSetting.setBorder(titled);
        }
        return jHBLCCommunicationSetting;
    }

    /**
     * This method initializes jSaveFileButton
     *
     * @return javax.swing.JButton
     */

    private JButton getJSaveFileButton()
    {
        // Built once on first call; later calls return the same button, so the save listener is
        // registered only once.
        if (jSaveFileButton == null)
        {
            jSaveFileButton = new JButton("Save settings file", Graphics.SaveImage);
            jSaveFileButton.setBounds(new Rectangle(24, 518, 165, 35));
            jSaveFileButton.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // Turning off the accept-all filter and resetting the list leaves
                    // TextFileFilter as the only filter, so repeated saves do not stack duplicate
                    // filters.
                    fc.setAcceptAllFileFilterUsed(false);                    // Get rid of the accept all option so a filter is applied
                    fc.resetChoosableFileFilters();                          // Clean up/reset the file chooser before saving a new file with the correct filter
                    // The chooser is shared and keeps its last selection, so clearing it here
                    // keeps a previous "name.hbp" from being offered again and saved as
                    // "name.hbp.hbp".
                    fc.setSelectedFile(new File(""));                        // Reset the file variables to the base value, to prevent double file extentions on 2nd time pressing the save file button
                    fc.addChoosableFileFilter(new TextFileFilter());         // Set the correct filter type
                    int returnVal = fc.showSaveDialog(getJPanel10());
                    if (returnVal == JFileChooser.APPROVE_OPTION)
                    {
                        File fileToSave = fc.getSelectedFile();
                        String filePath = fileToSave.getPath();
                        String fileName = fc.getSelectedFile().getName();

                        boolean NonCharactorOrDigitFound = false;

                        // Names containing ".hbp" skip the character check entirely, so only names
                        // that will get the extension appended are restricted to the allowed set.
                        if (fileName.indexOf(".hbp") == -1)
                        {                            // Only check if not a .hbp file so the "." in extension won't give an issue
                            for (int i = 0; i < fileName.length(); i++)
                            {
                                // Allowed characters are letters, digits, underscore, parentheses,
                                // space, plus, minus, ampersand and percent; any other character,
                                // including a dot, rejects the name. "%" and "&" pass this test
                                // even though the error message lists them.
                                if (!Character.isDigit(fileName.charAt(i)) &&
                                        !Character.isLetter(fileName.charAt(i)) &&
                                        fileName.charAt(i) != '_' &&
                                        fileName.charAt(i) != '(' &&
                                        fileName.charAt(i) != ')' &&
                                        fileName.charAt(i) != ' ' &&
                                        fileName.charAt(i) != '+' &&
                                        fileName.charAt(i) != '-' &&
                                        fileName.charAt(i) != '&' &&
                                        fileName.charAt(i) != '%')
                                {
                                    NonCharactorOrDigitFound = true;
                                }
                            }
                        }

                        if (NonCharactorOrDigitFound)
                        {
                            JOptionPane.showMessageDialog(null, "Filename must not contain following characters: !'#¤%&<>|=?~", "alert", JOptionPane.ERROR_MESSAGE);
                        }
                        else
                        {
                            // The same ".hbp" test as the character check: a name that contains
                            // ".hbp" anywhere is kept as typed, otherwise the extension is
                            // appended. For example "tank1" is saved as "tank1.hbp", while
                            // "a.hbp.txt" is saved unchanged.
                            if (fileName.indexOf(".hbp") == -1)
                            {
                                fileToSave = new File(filePath + ".hbp");
                            }
                            // The file is one value per line in a fixed order, and line position
                            // is the only key. A reader must consume lines in exactly this
                            // sequence, so any insertion, removal or reordering here shifts every
                            // later value.
                            try
                            {
                                // Create file
                                outputWriter = new BufferedWriter(new FileWriter(fileToSave));

                                // Write in a header block to identify the file by the ID Strings
                                outputWriter.write("HBLT-Wire Setting file");
                                outputWriter.newLine();


                                // Text fields are written raw with no validation. A value
                                // containing a line break would split into extra lines and shift
                                // every following position.
                                outputWriter.write(jTextPaneSettingRequiredLevel.getText());
                                outputWriter.newLine();
                                outputWriter.write(jTextPanePBand.getText());
                                outputWriter.newLine();
                                outputWriter.write(jTextPaneAlarmSetting.getText());
                                outputWriter.newLine();
                                outputWriter.write(jTextPaneAlarmDelay.getText());
                                outputWriter.newLine();
                                // true is written as "NO" and false as "NC", per the field
                                // comment.
                                if(SelectedAlarmRelayFunction)
                                {
                                    outputWriter.write("NO");
                                }
                                else
                                {
                                    outputWriter.write("NC");
                                }
                                outputWriter.newLine();
                                outputWriter.write(jTextPaneFilterFunctionConstant.getText());
                                outputWriter.newLine();
                                // Only codes 0 to 4 are mapped. Any other value writes nothing,
                                // but the newline below still keeps the line count, leaving an
                                // empty line.
                                if(SelectedControlOutput==1)         // PWM
                                {
                                    outputWriter.write("PWM");
                                }
                                else if (SelectedControlOutput==0)     // Analog
                                {
                                    outputWriter.write("Analog 4-20mA");
                                }
                                else if (SelectedControlOutput==2)     // Stepper motor
                                {
                                    outputWriter.write("Stepper motor");
                                }
                                else if (SelectedControlOutput==3)     // Analog & EXT_PCB
                                {
                                    outputWriter.write("Analog & EXT_PCB");
                                }
                                else if (SelectedControlOutput==4)     // PWM & EXT_PCB
                                {
                                    outputWriter.write("PWM & EXT_PCB");
                                }
                                outputWriter.newLine();
                                // true is written as "Control" and false as "Level".
                                if(SelectedControlLevelMode)
                                {
                                    outputWriter.write("Control");
                                }
                                else
                                {
                                    outputWriter.write("Level");
                                }
                                outputWriter.newLine();

                                // The line count depends on rights: with rights, the marker is
                                // followed by five lines (COM positive, COM negative, a constant
                                // "OFF", output range, offset calibration); without rights, only
                                // the marker is written. A reader must branch on this marker to
                                // stay aligned with the lines after it.
                                if(administratorRights)
                                {
                                    outputWriter.write("ADMINSettingsTrue");
                                    outputWriter.newLine();
                                    outputWriter.write(jTextPaneCOMPosValue.getText());
                                    outputWriter.newLine();
                                    outputWriter.write(jTextPaneCOMNegValue.getText());
                                    outputWriter.newLine();

                                    // This line is always "OFF", whatever the settings, but it
                                    // still takes one position in the admin block.
                                    outputWriter.write("OFF");
                                    outputWriter.newLine();
                                    // SelectedOutputRange false means 4-20mA and true means
                                    // 0-20mA, matching the field comment.
                                    if (!SelectedOutputRange)
                                    {
                                        outputWriter.write("4-20mA");
                                    }
                                    else
                                    {
                                        outputWriter.write("0-20mA");
                                    }
                                    outputWriter.newLine();

                                    if (SelectedOffsetCal)
                                    {
                                        outputWriter.write("ON");
                                    }
                                    else
                                    {
                                        outputWriter.write("OFF");
                                    }
                                    outputWriter.newLine();
                                }
                                else
                                {
                                    outputWriter.write("ADMINSettingsFalse");
                                    outputWriter.newLine();
                                }

                                // Codes 0 to 5 are mapped. An unmapped type leaves an empty line
                                // so later positions do not shift.
                                if (SelectedMechanicalType == 0)      // Probe sensor
                                {
                                    outputWriter.write("Probe sensor");
                                }
                                else if (SelectedMechanicalType == 1)     // Wire sensor
                                {
                                    outputWriter.write("Wire sensor");
                                }
                                else if (SelectedMechanicalType == 2)		// Flex probe sensor
                                {
                                    outputWriter.write("Flex probe sensor");
                                }
                                else if (SelectedMechanicalType == 3)		// HBLT-A2 probe
                                {
                                    outputWriter.write("HBLT-A2 probe");
                                }
                                else if (SelectedMechanicalType == 4)		// HBLT-A2 Inch probe
                                {
                                    outputWriter.write("HBLT-A2 Inch probe");
                                }
                                else if (SelectedMechanicalType == 5)		// Wire sensor ver. W
                                {
                                    outputWriter.write("Wire sensor ver. W");
                                }
                                outputWriter.newLine();

                                // Code 1 has no branch, nor does anything above 11; such a value
                                // writes an empty line.
                                if (SelectedRefrigerantType == 0)
                                {
                                    outputWriter.write("NH3");
                                }
                                else if (SelectedRefrigerantType == 2)
                                {
                                    outputWriter.write("OIL");
                                }
                                else if (SelectedRefrigerantType == 3)
                                {
                                    outputWriter.write("HFC R134a");
                                }
                                else if (SelectedRefrigerantType == 4)
                                {
                                    outputWriter.write("HFC R507");
                                }
                                else if (SelectedRefrigerantType == 5)
                                {
                                    outputWriter.write("HFC R404A");
                                }
                                else if (SelectedRefrigerantType == 6)
                                {
                                    outputWriter.write("HFC R407C");
                                }

                                else if (SelectedRefrigerantType == 7)
                                {
                                    outputWriter.write("HFC R410A");
                                }

                                else if (SelectedRefrigerantType == 8)
                                {
                                    outputWriter.write("HFC R22");
                                }
                                else if (SelectedRefrigerantType == 9)
                                {
                                    outputWriter.write("HFO R1234ZE");
                                }
                                else if (SelectedRefrigerantType == 10)
                                {
                                    outputWriter.write("HFO R1233ZD");
                                }
                                else if (SelectedRefrigerantType == 11)
                                {
                                    outputWriter.write("WATER");
                                }
                                outputWriter.newLine();

                                outputWriter.write(textFieldMeasurementLength.getText());
                                outputWriter.newLine();
                                outputWriter.write(RampFunctionTextField.getText());
                                outputWriter.newLine();
                                outputWriter.write(ValveFiltertextEditField.getText());
                                outputWriter.newLine();
                                outputWriter.write(ValveFilterClosetextEditField.getText());
                                outputWriter.newLine();

                                // Standpipe codes 0 to 6 map to DN25 up to DN100 labels. Any other
                                // code gives an empty line.
                                if (SelectedStandpipeSize == 0)
                                {
                                    outputWriter.write("DN25 1\"");
                                }
                                else if (SelectedStandpipeSize == 1)
                                {
                                    outputWriter.write("DN32 1½\"");
                                }
                                else if (SelectedStandpipeSize == 2)
                                {
                                    outputWriter.write("DN40 1½\"");
                                }
                                else if (SelectedStandpipeSize == 3)
                                {
                                    outputWriter.write("DN50 2\"");
                                }
                                else if (SelectedStandpipeSize == 4)
                                {
                                    outputWriter.write("DN65 2½\"");
                                }
                                else if (SelectedStandpipeSize == 5)
                                {
                                    outputWriter.write("DN80 3\"");
                                }
                                else if (SelectedStandpipeSize == 6)
                                {
                                    outputWriter.write("DN100 4\"");
                                }
                                outputWriter.newLine();

                                outputWriter.write(OffsetTextField.getText());
                                outputWriter.newLine();
                                outputWriter.write(MinimumValveOpeningtextField.getText());
                                outputWriter.newLine();
                                outputWriter.write(MaximumValveOpeningtextField.getText());
                                outputWriter.newLine();
                                outputWriter.write(OffsetMinimumTextField.getText());
                                outputWriter.newLine();

                                outputWriter.write(StepperMotorSteptextField.getText());
                                outputWriter.newLine();
                                outputWriter.write(StepperMotorSpeedtextField.getText());
                                outputWriter.newLine();
                                // These two are written as integer numbers, not as label text,
                                // unlike the other selection fields.
                                outputWriter.write(Integer.toString(SelectedRMSCurrentValue));
                                outputWriter.newLine();
                                outputWriter.write(HomeRecalTimeEditField.getText());
                                outputWriter.newLine();
                                outputWriter.write(Integer.toString(SelectedHoldingCurrentValue));
                                outputWriter.newLine();

                                // Codes 0 to 14 map to 10-degree bands, except code 0, which
                                // covers 20 degrees (-60 to -40). Any other code gives an empty
                                // line.
                                if(SelectedtempOffsetRange==0)
                                {
                                    outputWriter.write("-60 - -40°C");
                                }
                                else if (SelectedtempOffsetRange==1)
                                {
                                    outputWriter.write("-40 - -30°C");
                                }
                                else if (SelectedtempOffsetRange==2)
                                {
                                    outputWriter.write("-30 - -20°C");
                                }
                                else if (SelectedtempOffsetRange==3)
                                {
                                    outputWriter.write("-20 - -10°C");
                                }
                                else if (SelectedtempOffsetRange==4)
                                {
                                    outputWriter.write("-10 - 0°C");
                                }
                                else if (SelectedtempOffsetRange==5)
                                {
                                    outputWriter.write("0 - 10°C");
                                }
                                else if (SelectedtempOffsetRange==6)
                                {
                                    outputWriter.write("10 - 20°C");
                                }
                                else if (SelectedtempOffsetRange==7)
                                {
                                    outputWriter.write("20 - 30°C");
                                }
                                else if (SelectedtempOffsetRange==8)
                                {
                                    outputWriter.write("30 - 40°C");
                                }
                                else if (SelectedtempOffsetRange==9)
                                {
                                    outputWriter.write("40 - 50°C");
                                }
                                else if (SelectedtempOffsetRange==10)
                                {
                                    outputWriter.write("50 - 60°C");
                                }
                                else if (SelectedtempOffsetRange==11)
                                {
                                    outputWriter.write("60 - 70°C");
                                }
                                else if (SelectedtempOffsetRange==12)
                                {
                                    outputWriter.write("70 - 80°C");
                                }
                                else if (SelectedtempOffsetRange==13)
                                {
                                    outputWriter.write("80 - 90°C");
                                }
                                else if (SelectedtempOffsetRange==14)
                                {
                                    outputWriter.write("90 - 100°C");
                                }
                                outputWriter.newLine();
                                outputWriter.write(textFieldZeroCal.getText());
                                outputWriter.newLine();
                                outputWriter.write(textFieldSPANCal.getText());
                                outputWriter.newLine();

                            }
                            catch (IOException e1)
                            {
                                e1.printStackTrace();
                                // After a write failure the finally block still flushes and closes
                                // the writer, so a partly written file may remain on disk.
                                JOptionPane.showMessageDialog(null, "The file can't be created, probably because the location need admin rights from UAC, try to save the file to your desktop and copy the file to desired destination afterwards!", "alert", JOptionPane.ERROR_MESSAGE);
                            }
                            finally
                            {
                                //Close the output stream
                                try
                                {
                                    // outputWriter is a field, so if creating the writer throws,
                                    // this check sees the writer left by an earlier save and
                                    // closes it again rather than a new one.
                                    if (outputWriter != null)
                                    {
                                        outputWriter.flush();
                                        outputWriter.close();
                                    }
                                }
                                catch (IOException ex)
                                {
                                    ex.printStackTrace();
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
