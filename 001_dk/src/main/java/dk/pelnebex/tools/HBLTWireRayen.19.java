package dk.pelnebex.tools;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 This class is a GUI modbus LT Wire Rayen Setup tool
 **/
public class HBLTWireRayen extends HBToolBase {
    
    private JTabbedPane jTabbedPane;

    boolean SettingFileLoaded = false;
    boolean OffsetLength100Seleceted = false;
    boolean OffsetMinimumLengthSeleceted = false;
    boolean tempOffsetFunctionSelected = false;
    int SelectedtempOffsetRange = 0;
    boolean SensorIDSelected = false;
    boolean MinimumValveOpeningSelected = false;
    boolean MaximumValveOpeningSelected = false;
    
    private JLabel OffsetLengthMinimum;
    private JLabel workingtemplabel;

    int NotForThisSensorCounter = 0;
    
    private JProgressBar progressBarControlMode;
    private JLabel SettingFileName;
    private JCheckBox OffsetcheckBox;
    private JTextField MinimumValveOpeningtextField;
    private JCheckBox MinimumValveOpening;
    /** SensorID combo box */
    private JComboBox<String> SensorIDcomboBox;
    private JCheckBox SensorIDcheckBox;
    private JLabel YouTubeInstructionlabel;
    private JTextField MaximumValveOpeningtextField;
    private JCheckBox MaximumValveOpening;
    private JTextField OffsetMinimumTextField;
    private JCheckBox OffsetMinimumcheckBox;
    private JComboBox<String> tempOffsetComboBox;
    private JCheckBox tempOffsetCheckBox;
    
    /**
     * This method initializes OffsetcheckBox
     *
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getOffsetcheckBox() {
        if (OffsetcheckBox == null) {
            OffsetcheckBox = new JCheckBox();
            OffsetcheckBox.setBounds(new Rectangle(135, 354, 20, 20));
            // The second setBounds call replaces the first, so only this rectangle sets the
            // position.
            OffsetcheckBox.setBounds(new Rectangle(151, 304, 20, 20));
            OffsetcheckBox.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    OffsetLength100Seleceted = OffsetcheckBox.isSelected();
                }
            });
        }
        return OffsetcheckBox;
    }
    
    
   /**
     * This method initializes MinimumValveOpeningtextField
     *
     * @return javax.swing.JTextField
     */
    private JTextField getMinimumValveOpeningtextField() {
        if (MinimumValveOpeningtextField == null) {
            MinimumValveOpeningtextField = new JTextField();
            MinimumValveOpeningtextField.setText("0");
            MinimumValveOpeningtextField.setBounds(new Rectangle(23, 99, 60, 25));
            // Only this rectangle takes effect; the earlier setBounds call is overwritten.
            MinimumValveOpeningtextField.setBounds(new Rectangle(190, 299, 60, 25));
            // Any edit to the text, including clearing it, marks the minimum valve opening as a
            // chosen parameter and drops the loaded-settings state, so a settings file no longer
            // matches what is shown.
            MinimumValveOpeningtextField.getDocument().addDocumentListener(new DocumentListener() {

                public void changedUpdate(DocumentEvent e) {
                    // Validation runs before the check box is forced on, so every keystroke is
                    // checked against the current text.
                    ValidateVariable();
                    // Typing always selects the check box; the user has to untick it afterwards to
                    // leave this value out.
                    MinimumValveOpening.setSelected(true);
                    MinimumValveOpeningSelected = MinimumValveOpening.isSelected();
                    SettingFileLoaded = false;
                    // The dashes replace the file name, showing that the displayed values no
                    // longer come from a loaded file.
                    SettingFileName.setText("-----------------------");
                }

                public void removeUpdate(DocumentEvent e) {
                    ValidateVariable();
                    MinimumValveOpening.setSelected(true);
                    MinimumValveOpeningSelected = MinimumValveOpening.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }

                public void insertUpdate(DocumentEvent e) {
                     ValidateVariable();
                    MinimumValveOpening.setSelected(true);
                    MinimumValveOpeningSelected = MinimumValveOpening.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }

            });
        }
        return MinimumValveOpeningtextField;
    }

    /**
     * This method initializes MinimumValveOpening
     *
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getMinimumValveOpening() {
        if (MinimumValveOpening == null) {
            MinimumValveOpening = new JCheckBox();
            MinimumValveOpening.setBounds(new Rectangle(134, 101, 20, 20));
            // Only this rectangle takes effect; the earlier setBounds call is overwritten.
            MinimumValveOpening.setBounds(new Rectangle(300, 299, 20, 20));
            MinimumValveOpening.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // The flag mirrors the box, so it follows both manual clicks and the forced
                    // selection from text edits.
                    MinimumValveOpeningSelected = MinimumValveOpening.isSelected();
                }
            });
        }
        return MinimumValveOpening;
    }
    
    private void closeFrame() {
        // The first call only counts; the stop-and-close path runs from the second call onward,
        // because the counter is tested before it is incremented. With the counter at 0 the first
        // call leaves it at 1, and the next call passes the test.
        if (NotForThisSensorCounter >= 1) {
            // This sensor is not the sensor we are looking for as we have tried 2 times
            StopGetConfigurationsTimer();
            StopNoReplyTimer();
            TimerToDo(150, 1);
        }
        NotForThisSensorCounter++;
    }
    
    private void SendWindowsCloseEvent() {
        // Posting WINDOW_CLOSING makes the close go through the same window listeners as a user
        // click on the close button, rather than hiding or disposing the frame directly.
        this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }
    
    /**
     * This method initializes SensorIDcomboBox
     *
     * @return javax.swing.JComboBox<String>
     */
    private JComboBox<String> getSensorIDcomboBox() {
        if (SensorIDcomboBox == null) {
            SensorIDcomboBox = new JComboBox<String>();
            SensorIDcomboBox.setBounds(new Rectangle(190, 202, 70, 25));
            // Only the second bounds apply.
            SensorIDcomboBox.setBounds(new Rectangle(231, 556, 142, 25));
            // The item texts must match the strings compared in the listener below exactly; a
            // renamed item falls through every branch and leaves SelectedSensorIDValue at its
            // previous value.
            SensorIDcomboBox.addItem("HBProduction");
            SensorIDcomboBox.addItem("HBLC");
            SensorIDcomboBox.addItem("HBDX");
            SensorIDcomboBox.addItem("HBCP");
            SensorIDcomboBox.addItem("HBDF");
            SensorIDcomboBox.addItem("HBLT-Wire");
            SensorIDcomboBox.addItem("HBLT-Wire-Rayen");
            SensorIDcomboBox.addItem("RF05-2_Wire_Level");
            SensorIDcomboBox.addItem("RF05-2_Wire_DX");
            SensorIDcomboBox.addItem("RF05-2_Wire_Switch");

            SensorIDcomboBox.addActionListener(new ActionListener() {
                public void actionPerformed(final ActionEvent e) {
                    int IsItemSelected = SensorIDcomboBox.getSelectedIndex();
                    // A negative index means nothing is selected, which happens when the list is
                    // empty or the selection is cleared; in that case no state changes.
                    if (IsItemSelected >= 0) {
                        String calFunc = (String) (SensorIDcomboBox.getItemAt(SensorIDcomboBox.getSelectedIndex())).toString();
                        // Each name maps to a fixed numeric sensor ID. Most IDs step by 16 (32816,
                        // 32864, 32880, 32896, 32912), while the wire variants use neighbouring
                        // values such as 32913 and 32929 to 32931.
                        if (calFunc.compareTo("HBProduction") == 0) {
                            SelectedSensorIDValue = 32904;
                        }
                        else if (calFunc.compareTo("HBLC") == 0) {
                            SelectedSensorIDValue = 32816;
                        }
                        else if (calFunc.compareTo("HBDX") == 0) {
                            SelectedSensorIDValue = 32864;
                        }
                        else if (calFunc.compareTo("HBCP") == 0) {
                            SelectedSensorIDValue = 32880;
                        }
                        else if (calFunc.compareTo("HBDF") == 0) {
                            SelectedSensorIDValue = 32896;
                        }
                        else if (calFunc.compareTo("HBLT-Wire") == 0) {
                            SelectedSensorIDValue = 32912;
                        }
                        else if (calFunc.compareTo("HBLT-Wire-Rayen") == 0) {
                            SelectedSensorIDValue = 32913;
                        }
                        else if (calFunc.compareTo("RF05-2_Wire_Level") == 0) {
                            SelectedSensorIDValue = 32929;
                        }
                        else if (calFunc.compareTo("RF05-2_Wire_DX") == 0) {
                            SelectedSensorIDValue = 32930;
                        }
                        else if (calFunc.compareTo("RF05-2_Wire_Switch") == 0) {
                            SelectedSensorIDValue = 32931;
                        }
                        // Choosing an ID selects its check box and invalidates any loaded settings
                        // file, the same way the text fields do.
                        SensorIDcheckBox.setSelected(true);
                        SensorIDSelected = SensorIDcheckBox.isSelected();
                        SettingFileLoaded = false;
                        SettingFileName.setText("-----------------------");
                    }
                }
            });
        }
        return SensorIDcomboBox;
    }

    /**
     * This method initializes SensorIDcheckBox
     *
     * @return javax.swing.JCheckBox
    */
    private JCheckBox getSensorIDcheckBox() {
        if (SensorIDcheckBox == null) {
            SensorIDcheckBox = new JCheckBox();
            SensorIDcheckBox.setBounds(new Rectangle(134, 151, 20, 20));
            // Only the second bounds apply.
            SensorIDcheckBox.setBounds(new Rectangle(384, 556, 20, 20));
            SensorIDcheckBox.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    SensorIDSelected = SensorIDcheckBox.isSelected();
                }
            });
        }
        return SensorIDcheckBox;
    }

    /**
     * This method initializes YouTubeInstructionlabel	
     *  @return javax.swing.JLabel	
     */
    private JLabel getYouTubeInstructionlabel() {
        if (YouTubeInstructionlabel == null) {
            YouTubeInstructionlabel = new JLabel();
            YouTubeInstructionlabel.setText("HB Products instruction  & promotion video:");
            YouTubeInstructionlabel.setBounds(new Rectangle(25, 182, 122, 15));
            // Only the second bounds apply.
            YouTubeInstructionlabel.setBounds(new Rectangle(25, 400, 265, 15));
        }
        return YouTubeInstructionlabel;
    }

    /**
     * This method initializes MaximumValveOpeningtextField
     *
     * @return javax.swing.JTextField
     */

    private JTextField getMaximumValveOpeningtextField() {
        if (MaximumValveOpeningtextField == null) {
            MaximumValveOpeningtextField = new JTextField();
            // The default of 100 pairs with the minimum field's default of 0, matching the 0 to
            // 100 range the progress bar clamps to.
            MaximumValveOpeningtextField.setText("100");
            MaximumValveOpeningtextField.setBounds(new Rectangle(23, 99, 60, 25));
            // Only this rectangle takes effect; the earlier setBounds call is overwritten.
            MaximumValveOpeningtextField.setBounds(new Rectangle(190, 349, 60, 25));
            // The behaviour matches the minimum field: any edit validates the input, ticks the box
            // and clears the loaded-file state.
            MaximumValveOpeningtextField.getDocument().addDocumentListener(new DocumentListener() {
                public void changedUpdate(DocumentEvent e) {
                    ValidateVariable();
                    MaximumValveOpening.setSelected(true);
                    MaximumValveOpeningSelected = MaximumValveOpening.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }

                public void removeUpdate(DocumentEvent e) {
                    ValidateVariable();
                    MaximumValveOpening.setSelected(true);
                    MaximumValveOpeningSelected = MaximumValveOpening.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }

                public void insertUpdate(DocumentEvent e) {
                    ValidateVariable();
                    MaximumValveOpening.setSelected(true);
                    MaximumValveOpeningSelected = MaximumValveOpening.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }

            });
        }
        return MaximumValveOpeningtextField;
    }

    /**
     * This method initializes MaximumValveOpening
     *
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getMaximumValveOpening() {
        if (MaximumValveOpening == null) {
            MaximumValveOpening = new JCheckBox();
            MaximumValveOpening.setBounds(new Rectangle(133, 101, 20, 20));
            MaximumValveOpening.setBounds(new Rectangle(300, 349, 20, 20));
            MaximumValveOpening.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    MaximumValveOpeningSelected = MaximumValveOpening.isSelected();
                }
            });
        }
        return MaximumValveOpening;
    }

   /**
     * This method initializes OffsetMinimumTextField
     *
     * @return javax.swing.JTextField
     */
    private JTextField getOffsetMinimumTextField() {
        if (OffsetMinimumTextField == null) {
            OffsetMinimumTextField = new JTextField();
            OffsetMinimumTextField.setText("0");
            // The field starts hidden and appears only when ShowAllParameters runs.
            OffsetMinimumTextField.setVisible(false);
            OffsetMinimumTextField.setBounds(new Rectangle(25, 302, 60, 25));
            // Only this rectangle takes effect; the earlier setBounds call is overwritten.
            OffsetMinimumTextField.setBounds(new Rectangle(25, 354, 60, 25));
            // An edit ticks the check box even while both are hidden, so setting the text from
            // code also marks this offset as selected.
            OffsetMinimumTextField.getDocument().addDocumentListener(new DocumentListener() {

                public void changedUpdate(DocumentEvent e) {
                    ValidateVariable();
                    OffsetMinimumcheckBox.setSelected(true);
                    OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }

                public void removeUpdate(DocumentEvent e) {
                    ValidateVariable();
                    OffsetMinimumcheckBox.setSelected(true);
                    OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }

                public void insertUpdate(DocumentEvent e) {
                    ValidateVariable();
                    OffsetMinimumcheckBox.setSelected(true);
                    OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }

            });
        }
        return OffsetMinimumTextField;
    }

    /**
     * This method initializes OffsetMinimumcheckBox
     *
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getOffsetMinimumcheckBox() {
        if (OffsetMinimumcheckBox == null) {
            OffsetMinimumcheckBox = new JCheckBox();
            OffsetMinimumcheckBox.setBounds(new Rectangle(135, 354, 20, 20));
            // Only the second bounds apply.
            OffsetMinimumcheckBox.setBounds(new Rectangle(151, 354, 20, 20));
            // The box stays hidden until ShowAllParameters makes it visible.
            OffsetMinimumcheckBox.setVisible(false);
            OffsetMinimumcheckBox.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
                }
            });
        }
        return OffsetMinimumcheckBox;
    }

    /**
     * This method initializes tempOffsetComboBox
     *
     * @return javax.swing.JComboBox<String>
     */
    private JComboBox<String> getTempOffsetComboBox() {
        if (tempOffsetComboBox == null) {
            tempOffsetComboBox = new JComboBox<String>();
            tempOffsetComboBox.setBounds(new Rectangle(25, 154, 106, 25));
            tempOffsetComboBox.setBounds(new Rectangle(206, 154, 106, 25));
            // The item order matches the indices 0 to 14 set in the listener; the labels are also
            // compared as strings, so any text change here must be made in the listener too.
            tempOffsetComboBox.addItem("-60 - -40\u00b0C");
            tempOffsetComboBox.addItem("-40 - -30\u00b0C");
            tempOffsetComboBox.addItem("-30 - -20\u00b0C");
            tempOffsetComboBox.addItem("-20 - -10\u00b0C");
            tempOffsetComboBox.addItem("-10 - 0\u00b0C");
            tempOffsetComboBox.addItem("0 - 10\u00b0C");
            tempOffsetComboBox.addItem("10 - 20\u00b0C");
            tempOffsetComboBox.addItem("20 - 30\u00b0C");
            tempOffsetComboBox.addItem("30 - 40\u00b0C");
            tempOffsetComboBox.addItem("40 - 50\u00b0C");
            tempOffsetComboBox.addItem("50 - 60\u00b0C");
            tempOffsetComboBox.addItem("60 - 70\u00b0C");
            tempOffsetComboBox.addItem("70 - 80\u00b0C");
            tempOffsetComboBox.addItem("80 - 90\u00b0C");
            tempOffsetComboBox.addItem("90 - 100\u00b0C");
            // The box stays hidden until ShowAllParameters makes it visible.
            tempOffsetComboBox.setVisible(false);

            tempOffsetComboBox.addActionListener(new ActionListener() {
                public void actionPerformed(final ActionEvent e) {
                    int IsItemSelected = tempOffsetComboBox.getSelectedIndex();
                    // A negative index means nothing is selected; in that case the range index and
                    // flags stay unchanged.
                    if (IsItemSelected >= 0) {
                        String calFunc = (String) (tempOffsetComboBox.getItemAt(tempOffsetComboBox.getSelectedIndex())).toString();
                        // Each label maps to its position in the list. For example, "20 - 30°C" is
                        // the eighth item and gives 7.
                        if (calFunc.compareTo("-60 - -40\u00b0C") == 0) {
                            SelectedtempOffsetRange = 0;
                        }
                        else if (calFunc.compareTo("-40 - -30\u00b0C") == 0) {
                            SelectedtempOffsetRange = 1;
                        }
                        else if (calFunc.compareTo("-30 - -20\u00b0C") == 0) {
                            SelectedtempOffsetRange = 2;
                        }
                        else if (calFunc.compareTo("-20 - -10\u00b0C") == 0) {
                            SelectedtempOffsetRange = 3;
                        }
                        else if (calFunc.compareTo("-10 - 0\u00b0C") == 0) {
                            SelectedtempOffsetRange = 4;
                        }
                        else if (calFunc.compareTo("0 - 10\u00b0C") == 0) {
                            SelectedtempOffsetRange = 5;
                        }
                        else if (calFunc.compareTo("10 - 20\u00b0C") == 0) {
                            SelectedtempOffsetRange = 6;
                        }
                        else if (calFunc.compareTo("20 - 30\u00b0C") == 0) {
                            SelectedtempOffsetRange = 7;
                        }
                        else if (calFunc.compareTo("30 - 40\u00b0C") == 0) {
                            SelectedtempOffsetRange = 8;
                        }
                        else if (calFunc.compareTo("40 - 50\u00b0C") == 0) {
                            SelectedtempOffsetRange = 9;
                        }
                        else if (calFunc.compareTo("50 - 60\u00b0C") == 0) {
                            SelectedtempOffsetRange = 10;
                        }
                        else if (calFunc.compareTo("60 - 70\u00b0C") == 0) {
                            SelectedtempOffsetRange = 11;
                        }
                        else if (calFunc.compareTo("70 - 80\u00b0C") == 0) {
                            SelectedtempOffsetRange = 12;
                        }
                        else if (calFunc.compareTo("80 - 90\u00b0C") == 0) {
                            SelectedtempOffsetRange = 13;
                        }
                        else if (calFunc.compareTo("90 - 100\u00b0C") == 0) {
                            SelectedtempOffsetRange = 14;
                        }

                        // Choosing a range ticks the function check box and invalidates any loaded
                        // settings file.
                        tempOffsetCheckBox.setSelected(true);
                        tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();

                        SettingFileLoaded = false;
                        SettingFileName.setText("-----------------------");
                    }
                }
            });
        }
        return tempOffsetComboBox;
    }

    /**
     * This method initializes tempOffsetCheckBox
     *
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getTempOffsetCheckBox() {
        if (tempOffsetCheckBox == null) {
            tempOffsetCheckBox = new JCheckBox();
            tempOffsetCheckBox.setBounds(new Rectangle(151, 154, 20, 20));
            // Only the second bounds apply.
            tempOffsetCheckBox.setBounds(new Rectangle(333, 154, 20, 20));
            tempOffsetCheckBox.setVisible(false);
            tempOffsetCheckBox.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
                }
            });
        }
        return tempOffsetCheckBox;
    }
    
    /**
     * Every field named here must already be created before this runs, or it throws a
     * NullPointerException.
     */
    private void ShowAllParameters(){
        OffsetMinimumTextField.setVisible(true);
        OffsetLengthMinimum.setVisible(true);
        OffsetMinimumcheckBox.setVisible(true);
        tempOffsetComboBox.setVisible(true);
        tempOffsetCheckBox.setVisible(true);
        workingtemplabel.setVisible(true); 
        // This enables the third tab, at index 2, so the tabbed pane must hold at least three
        // tabs.
        jTabbedPane.setEnabledAt(2, true);
    }

    /**
     * This method initializes progressBar
     *
     * @return progressBar
     */
    private JProgressBar getProgressBarControlMode() {
        if (progressBarControlMode == null) {
            // The range 0 to 100 makes the value read directly as a percentage; the starting value
            // of 50 is shown until the first update.
            progressBarControlMode = new JProgressBar(SwingConstants.HORIZONTAL, 0, 100);
            progressBarControlMode.setValue(50);
            progressBarControlMode.setStringPainted(true);
            progressBarControlMode.setForeground(Color.ORANGE);
            progressBarControlMode.setFont(new Font("Dialog", Font.BOLD, 18));
            progressBarControlMode.setBounds(new Rectangle(20, 430, 528, 31));
            // Only this rectangle takes effect; the earlier setBounds call is overwritten.
            progressBarControlMode.setBounds(new Rectangle(20, 376, 528, 31));
        }
        return progressBarControlMode;
    }

    private void UpdateControlProgressProcentBar(int OpeningProcentDegree){
        // The value is clamped to 0 to 100, so out-of-range readings show as full or empty. For
        // example, 130 displays as 100 and -5 displays as 0.
        if (OpeningProcentDegree > 100){ OpeningProcentDegree = 100;}
        if (OpeningProcentDegree < 0){ OpeningProcentDegree = 0;}
        progressBarControlMode.setValue(OpeningProcentDegree);
    }
    
}
