package dk.pelnebex.tools;
import dk.pelnebex.tools.common.file.TextFileFilter;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

@SuppressWarnings("serial")
public class HB_2Wire_Switch extends HBToolBase {
    private JTextField jTextPaneAlarmSetting = null;
    private JTextField jTextPaneAlarmHysterese = null;
    private JTextField jTextPaneAlarmDelay = null;

    private JCheckBox jAlarmSettingCheckBox  = null;
    private JCheckBox jAlarmHystereseCheckBox  = null;
    private JCheckBox jAlarmDelayCheckBox  = null;

    private JTextField jTextPaneFilterFunctionConstant = null;
    private JCheckBox jFilterFunctionConstantCheckBox  = null;

    private JTextField textFieldZeroCal = null;
    private JTextField textFieldSPANCal = null;


    private JButton jSaveFileButton = null;
    private JButton jRestoreSettingButton = null;

    private JComboBox<String> jComboBoxAlarmRelayFunction = null;
    private JCheckBox jAlarmRelayFunctionCheckBox  = null;

    private JTextField jTextPaneCOMPosValue = null;
    private JTextField jTextPaneCOMNegValue = null;
    private JCheckBox jCOMPosValueCheckbox  = null;
    private JCheckBox jCOMNegValueCheckbox  = null;
    private JLabel SettingFileName;


    boolean SettingFileLoaded;
    boolean AlarmSettingsSelected;
    boolean FilterFunctionConstSelected;
    boolean AlarmDelaySeleceted;
    boolean SelectedCalibrationFunction;
    boolean SelectedAlarmRelayFunction;
    boolean AlarmRelayFunctionSelected;
    boolean AlarmHystereseSelected;
    boolean COMNegValueSeleceted;
    boolean COMPosValueSeleceted;
    /**
     * File chooser for selecting files
     */
    JFileChooser fc;

    /**
     * Input reader, used for reading from files
     */
    BufferedReader inputReader;

    /**
     * Output writer, used for writing to files
     */
    BufferedWriter outputWriter;
    
    /**
     * This is created lazily, so the listener is attached only once however often the getter is
     * called.
     */
    private JButton getJSaveFileButton() {
        if (jSaveFileButton == null) {
            jSaveFileButton = new JButton("Save settings file",Graphics.SaveImage);
            jSaveFileButton.setBounds(new Rectangle(21, 433, 165, 35));
            jSaveFileButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    
                // The chooser is shared with the load button, so its filters and selected file are
                // reset before each dialog to drop what the last use left behind.
                fc.setAcceptAllFileFilterUsed(false);
                fc.resetChoosableFileFilters();
                fc.setSelectedFile(new File(""));
                fc.addChoosableFileFilter(new TextFileFilter());
                int returnVal = fc.showSaveDialog(getJPanel6());

                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    File fileToSave = fc.getSelectedFile();
                    String filePath=fileToSave.getPath();
                    String fileName=fc.getSelectedFile().getName();
                    boolean NonCharactorOrDigitFound=false;
                    // The character check runs only for names without ".hbp". Only letters, digits
                    // and _ ( ) space + - & % pass, so "a.b" is rejected because '.' is not in the
                    // list.
                    if(fileName.indexOf(".hbp")==-1)
                    {
                        /* Check if all character are characters / digit */
                        for(int i=0;i<fileName.length();i++)
                        {
                            if((Character.isDigit(fileName.charAt(i))    ||  //digit
                                Character.isLetter(fileName.charAt(i))   ||  //characters
                                 (fileName.charAt(i) == '_')  ||
                                 (fileName.charAt(i) == '(')  ||
                                 (fileName.charAt(i) == ')')  ||
                                 (fileName.charAt(i) == ' ')  ||
                                 (fileName.charAt(i) == '+')  ||
                                 (fileName.charAt(i) == '-')  ||
                                 (fileName.charAt(i) == '&')  ||
                                 (fileName.charAt(i) == '%')
                                )== false)
                            {
                                NonCharactorOrDigitFound=true;
                            }
                        }
                    }
                    if(NonCharactorOrDigitFound==true)
                    {
                        //Show error message
                        javax.swing.JOptionPane.showMessageDialog( null,"Filename must not contain following characters: !'#\u00a4%&<>|=?~","alert",JOptionPane.ERROR_MESSAGE ); 
                    }
                    else
                    {  
                        if(fileName.indexOf(".hbp")==-1)
                        {
                            // The ".hbp" extension is added only when the name lacks it, so
                            // "setup" is saved as "setup.hbp", while a name that already contains
                            // ".hbp" anywhere is used as given.
                            fileToSave=new File(filePath+".hbp");
                        } 
                        try {
                            // create a buffered writer connected to the selected file
                            outputWriter = new BufferedWriter(new FileWriter(fileToSave));
                            
                            // The line order written here is the file format, and the load button
                            // reads it back in exactly this order: header, alarm setting,
                            // hysteresis, delay, NO/NC, filter constant, ON/OFF, admin marker, the
                            // two COM values (admin only), zero cal, span cal. Changing, adding or
                            // removing a line here needs the same change in the reader.
                            outputWriter.write("HB 2-Wire Switch Setting file");
                            outputWriter.newLine();
                            
                            outputWriter.write(jTextPaneAlarmSetting.getText());
                            outputWriter.newLine();
                            
                            outputWriter.write(jTextPaneAlarmHysterese.getText());
                            outputWriter.newLine();
                            
                            outputWriter.write(jTextPaneAlarmDelay.getText());
                            outputWriter.newLine();
                            

                            // True is written as "NO" and false as "NC", matching the combo box
                            // items.
                            if(          SelectedAlarmRelayFunction==true)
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
                            
                            if(SelectedCalibrationFunction==true)
                            {
                                outputWriter.write("ON");
                            }
                            else
                            {
                                outputWriter.write("OFF");
                            }
                            outputWriter.newLine();

                            // The marker line tells the reader whether the two COM lines follow.
                            // Without it the zero and span values would be read from the wrong
                            // lines.
                            if(administratorRights==true)
                            {
                                outputWriter.write("ADMINSettingsTrue");
                                outputWriter.newLine();
                                outputWriter.write(jTextPaneCOMPosValue.getText());
                                outputWriter.newLine();
                                
                                outputWriter.write(jTextPaneCOMNegValue.getText());
                                outputWriter.newLine();
                            }
                            else
                            {
                                outputWriter.write("ADMINSettingsFalse");
                                outputWriter.newLine();
                            }

                            outputWriter.write(textFieldZeroCal.getText());
                            outputWriter.newLine();
                            outputWriter.write(textFieldSPANCal.getText());
                            outputWriter.newLine();


                        } catch (IOException e1) {
                            // The message assumes a permissions problem, but any IOException while
                            // creating or writing the file ends up here.
                            e1.printStackTrace();
                            javax.swing.JOptionPane.showMessageDialog( null,"The file can't be created, probably because the location need admin rights from UAC, try to save the file to your desktop and copy the file to desired destination afterwards!","alert",JOptionPane.ERROR_MESSAGE ); 
                        }finally {
                            // close the files
                            try {
                                if (outputWriter != null) {
                                    outputWriter.flush();
                                    // close() also runs when writing failed partway, so whatever
                                    // was buffered so far is still written to the file.
                                    outputWriter.close();
                                }
                            } catch (IOException ex) {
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
    
    private JButton getJRestoreSettingButton() {
        if (jRestoreSettingButton == null) {
            jRestoreSettingButton = new JButton("Load settings file",Graphics.OpenImage);
            jRestoreSettingButton.setBounds(new Rectangle(212, 433, 165, 35));
            jRestoreSettingButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    
                fc.setAcceptAllFileFilterUsed(false);
                fc.resetChoosableFileFilters();
                fc.setSelectedFile(new File(""));
                fc.addChoosableFileFilter(new TextFileFilter());
                int returnVal = fc.showOpenDialog(getJPanel6());

                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    File file = fc.getSelectedFile();
                    String Line=null;
                    try {

                        // create a buffered reader connected to the selected file
                        inputReader = new BufferedReader(new FileReader(file));

                        try {
                            Line = inputReader.readLine();
                            // The first line must equal the header written by the save button
                            // exactly, or nothing is loaded and an error is shown. A null first
                            // line (an empty file) counts as a wrong file.
                            if(Line!=null && Line.compareTo("HB 2-Wire Switch Setting file")==0)
                            {
                                Line=inputReader.readLine();
                                // setText fires the field's document listeners, if it has any. A
                                // null Line clears the field.
                                jTextPaneAlarmSetting.setText(Line);
                                jAlarmSettingCheckBox.setSelected(true);
                                AlarmSettingsSelected=jAlarmSettingCheckBox.isSelected();

                                Line=inputReader.readLine();
                                jTextPaneAlarmHysterese.setText(Line);
                                jAlarmHystereseCheckBox.setSelected(true);
                                AlarmHystereseSelected=jAlarmHystereseCheckBox.isSelected();

                                Line=inputReader.readLine();
                                jTextPaneAlarmDelay.setText(Line);
                                jAlarmDelayCheckBox.setSelected(true);
                                AlarmDelaySeleceted=jAlarmDelayCheckBox.isSelected();
                                
                                Line=inputReader.readLine();
                                // Any value other than "NC" selects "NO", so an unexpected word
                                // loads as NO. Index 0 and 1 depend on the order the items are
                                // added to the combo box. A missing line leaves Line null, and
                                // compareTo then throws.
                                if(Line.compareTo("NC")==0)
                                {
                                    // Changing the selection fires the combo box listener, which
                                    // ticks the relay function checkbox and clears
                                    // SettingFileLoaded and the file name label.
                                    jComboBoxAlarmRelayFunction.setSelectedIndex(0);
                                    SelectedAlarmRelayFunction=false;
                                }else
                                {
                                    jComboBoxAlarmRelayFunction.setSelectedIndex(1);
                                    SelectedAlarmRelayFunction=true;
                                }

                                Line=inputReader.readLine();
                                jTextPaneFilterFunctionConstant.setText(Line);
                                jFilterFunctionConstantCheckBox.setSelected(true);
                                FilterFunctionConstSelected=jFilterFunctionConstantCheckBox.isSelected();

                                Line=inputReader.readLine();
                                // Any value other than "OFF" turns the calibration function on.
                                if(Line.compareTo("OFF")==0)
                                {
                                    SelectedCalibrationFunction=false;
                                }else
                                {
                                    SelectedCalibrationFunction=true;
                                }

                                Line=inputReader.readLine();
                                // The COM lines are read whenever the file says they are present,
                                // whatever rights the current user has. With "ADMINSettingsFalse"
                                // the COM fields keep their current text.
                                if(Line.compareTo("ADMINSettingsTrue")==0)
                                {
                                    Line=inputReader.readLine();
                                    jTextPaneCOMPosValue.setText(Line);
                                    jCOMPosValueCheckbox.setSelected(true);
                                    COMPosValueSeleceted=jCOMPosValueCheckbox.isSelected();

                                    Line=inputReader.readLine();
                                    jTextPaneCOMNegValue.setText(Line);
                                    jCOMNegValueCheckbox.setSelected(true);
                                    COMNegValueSeleceted=jCOMNegValueCheckbox.isSelected();
                                }

                                Line=inputReader.readLine();
                                textFieldZeroCal.setText(Line);

                                Line=inputReader.readLine();
                                textFieldSPANCal.setText(Line);

                                // This must stay after every setText and setSelectedIndex above,
                                // because those calls fire listeners that reset SettingFileLoaded
                                // to false and blank the file name label.
                                SettingFileLoaded=true;

                                SettingFileName.setText(file.getName());
                                javax.swing.JOptionPane.showMessageDialog( null,"                                         Loading HB 2-Wire Switch setting successfully\nPress 'Save to sensor' on 'Basic settings' page to update the sensor configuration","Success",JOptionPane.INFORMATION_MESSAGE ); 
                            }
                            else
                            {
                                javax.swing.JOptionPane.showMessageDialog( null,"Wrong HB 2-Wire Switch setting file","alert",JOptionPane.ERROR_MESSAGE ); 
                            }
                        } catch (IOException e1) {
                            // Read errors are only printed. Fields already filled before the error
                            // keep their new values, and SettingFileLoaded is not set.
                            e1.printStackTrace();
                        }
                    } catch (FileNotFoundException e2) {
                        // A missing file is only printed, and no message is shown to the user.
                        e2.printStackTrace();
                    }
                }
            }
        });
        }
        return jRestoreSettingButton;
    }
    
    private JComboBox<String> getJComboBoxAlarmRelayFunction() {
        if (jComboBoxAlarmRelayFunction == null) {
            jComboBoxAlarmRelayFunction = new JComboBox<String>();
            jComboBoxAlarmRelayFunction.setBounds(new Rectangle(190, 198, 60, 25));
            jComboBoxAlarmRelayFunction.addItem("NC");
            jComboBoxAlarmRelayFunction.addItem("NO");
            
            jComboBoxAlarmRelayFunction.addActionListener(new java.awt.event.ActionListener() { 
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // A negative index means no item is selected. In that case nothing is updated.
                    int IsItemSelected = jComboBoxAlarmRelayFunction.getSelectedIndex();
                    if(IsItemSelected>=0)
                    {
                        // Only "NC" and "NO" are handled. Any other item would leave the last
                        // relay function in place.
                        String calFunc = jComboBoxAlarmRelayFunction.getItemAt(jComboBoxAlarmRelayFunction.getSelectedIndex()).toString();
                        if(calFunc.compareTo("NC")==0)
                        {
                            SelectedAlarmRelayFunction=false;
                        }else if(calFunc.compareTo("NO")==0)
                        {
                            SelectedAlarmRelayFunction=true;
                        }
                        // Any selection counts as a user edit. It marks the relay function for
                        // sending and detaches the settings from the loaded file.
                        jAlarmRelayFunctionCheckBox.setSelected(true);
                        AlarmRelayFunctionSelected=jAlarmRelayFunctionCheckBox.isSelected();
                        SettingFileLoaded=false;
                        SettingFileName.setText("-----------------------");
                    }
                }
            });
        }
        return jComboBoxAlarmRelayFunction;
    }
    
    private JCheckBox getJAlarmRelayFunctionCheckBox() {
        if (jAlarmRelayFunctionCheckBox== null) {
        	jAlarmRelayFunctionCheckBox= new JCheckBox();
        	jAlarmRelayFunctionCheckBox.setBounds(new Rectangle(300, 200, 20, 20));
        	jAlarmRelayFunctionCheckBox.addActionListener(new java.awt.event.ActionListener() { 
            public void actionPerformed(java.awt.event.ActionEvent e) {
            	// Unticking keeps the combo value but clears the flag, so only the flag decides
            	// whether this setting is selected.
            	AlarmRelayFunctionSelected=jAlarmRelayFunctionCheckBox.isSelected();
                }
            });
        }
        return jAlarmRelayFunctionCheckBox;
    }

    
    private JTextField getJTextPaneCOMPosValue() {
        if (jTextPaneCOMPosValue == null) {
        	jTextPaneCOMPosValue = new JTextField();
        	jTextPaneCOMPosValue.setBounds(new Rectangle(25, 524, 60, 25));
        	// The default text is set before the listener is added, so it does not tick the
        	// checkbox or clear the loaded file state.
        	jTextPaneCOMPosValue.setText("50");
          jTextPaneCOMPosValue.getDocument().addDocumentListener(new DocumentListener() {
            // All three document callbacks do the same work. Any edit is validated, marks the COM
            // value as selected, and shows that the settings no longer match a loaded file.
            // Because setText fires these too, setting the value from code also ticks the
            // checkbox.
            public void changedUpdate(DocumentEvent e) {
            	ValidateVariable();
            	// The checkbox is read back rather than set to true directly, so the flag always
            	// mirrors what the box shows.
            	jCOMPosValueCheckbox.setSelected(true);
            	COMPosValueSeleceted=jCOMPosValueCheckbox.isSelected();
        		  SettingFileLoaded=false;
        		  SettingFileName.setText("-----------------------");
            }
            public void removeUpdate(DocumentEvent e) {
            	ValidateVariable();
            	jCOMPosValueCheckbox.setSelected(true);
            	COMPosValueSeleceted=jCOMPosValueCheckbox.isSelected();
        		  SettingFileLoaded=false;
        		  SettingFileName.setText("-----------------------");
            }
            public void insertUpdate(DocumentEvent e) {
            	ValidateVariable();
            	jCOMPosValueCheckbox.setSelected(true);
            	COMPosValueSeleceted=jCOMPosValueCheckbox.isSelected();
        		  SettingFileLoaded=false;
        		  SettingFileName.setText("-----------------------");
            }
          });
        }
        return jTextPaneCOMPosValue;
    }

    private JTextField getJTextPaneCOMNegValue() {
        if (jTextPaneCOMNegValue == null) {
            jTextPaneCOMNegValue = new JTextField();
            jTextPaneCOMNegValue.setBounds(new Rectangle(190, 524, 60, 25));
            // The default is set before the listener is added so that building the field does not
            // count as a user edit.
            jTextPaneCOMNegValue.setText("12");
          jTextPaneCOMNegValue.getDocument().addDocumentListener(new DocumentListener() {
            // This is the same handling as the positive COM field, applied to the negative value
            // and its checkbox.
            public void changedUpdate(DocumentEvent e) {
            	ValidateVariable();
            	jCOMNegValueCheckbox.setSelected(true);
            	COMNegValueSeleceted=jCOMNegValueCheckbox.isSelected();
        		  SettingFileLoaded=false;
        		  SettingFileName.setText("-----------------------");
            }
            public void removeUpdate(DocumentEvent e) {
            	ValidateVariable();
            	jCOMNegValueCheckbox.setSelected(true);
            	COMNegValueSeleceted=jCOMNegValueCheckbox.isSelected();
        		  SettingFileLoaded=false;
        		  SettingFileName.setText("-----------------------");
            }
            public void insertUpdate(DocumentEvent e) {
            	ValidateVariable();
            	jCOMNegValueCheckbox.setSelected(true);
            	COMNegValueSeleceted=jCOMNegValueCheckbox.isSelected();
        		  SettingFileLoaded=false;
        		  SettingFileName.setText("-----------------------");
            }
          });
        }
        return jTextPaneCOMNegValue;
    }
    private JCheckBox getJCOMPosValueCheckbox() {
        if (jCOMPosValueCheckbox== null) {
        	jCOMPosValueCheckbox= new JCheckBox();
        	jCOMPosValueCheckbox.setBounds(new Rectangle(93, 524, 20, 20));
        	jCOMPosValueCheckbox.addActionListener(new java.awt.event.ActionListener() { 
            public void actionPerformed(java.awt.event.ActionEvent e) {
            	// The flag follows the checkbox, so the user can untick a COM value after editing
            	// it to leave it out.
            	COMPosValueSeleceted=jCOMPosValueCheckbox.isSelected();
                }
            });
        }
        return jCOMPosValueCheckbox;
    }
    private JCheckBox getJCOMNegValueCheckbox() {
        if (jCOMNegValueCheckbox== null) {
        	jCOMNegValueCheckbox= new JCheckBox();
        	jCOMNegValueCheckbox.setBounds(new Rectangle(257, 524, 20, 20));
        	jCOMNegValueCheckbox.addActionListener(new java.awt.event.ActionListener() { 
            public void actionPerformed(java.awt.event.ActionEvent e) {
            	COMNegValueSeleceted=jCOMNegValueCheckbox.isSelected();
                }
            });
        }
        return jCOMNegValueCheckbox;
    }

    /**
     * Bootloader rights have no effect on this tool.
     */
    @Override
    protected void enableBootloaderRights(boolean bootloadAllowed) {}
}
