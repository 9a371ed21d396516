package dk.pelnebex.tools;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Swing tool window for one sensor type. Each "Selected" flag records whether its setting takes
 * part in the next write, and any edit clears SettingFileLoaded so the window no longer claims a
 * settings file is loaded.
 */
public class DISC_ProcapRF05_2Wire extends HBToolBase {
    boolean SettingFileLoaded;
    boolean OffsetLength100Seleceted;
    boolean OffsetMinimumLengthSeleceted;
    int SelectedStandpipeSize;
    boolean StandPipeSizeSelected;
    boolean SensorIDSelected;
    boolean offsetCalibrateFunctionSelected;
    boolean TempCalSeleceted;
    Timer timer5;
    Timer timer6;
    int NotForThisSensorCounter;
    private JLabel SettingFileName;
    private JComboBox <String>StandpipeSizecomboBox;
    private JCheckBox standpipeSizeCheckBox;
    private JButton TempCalButton;
    private JButton OffsetCalbutton;
    private JTextField OffsetTextField;
    private JCheckBox OffsetcheckBox;
    private JComboBox<String> SensorIDcomboBox;
    private JCheckBox SensorIDcheckBox;
    private JTextField OffsetMinimumTextField;
    private JCheckBox OffsetMinimumcheckBox;
	
    private JComboBox<String> getStandpipeSizecomboBox() {
        if (StandpipeSizecomboBox == null) {
            StandpipeSizecomboBox = new JComboBox<String>();
            StandpipeSizecomboBox.setBounds(new Rectangle(190, 252, 60, 25));
            // This second setBounds overrides the Rectangle set just above, so only these
            // coordinates take effect. The same pattern repeats in every getter below.
            StandpipeSizecomboBox.setBounds(190, 301, 118, 25);
            StandpipeSizecomboBox.setVisible(false);
            StandpipeSizecomboBox.addItem("DN25 1\"");
            StandpipeSizecomboBox.addItem("DN32 1½\"");
            StandpipeSizecomboBox.addItem("DN40 1½\"");
            StandpipeSizecomboBox.addItem("DN50 2\"");
            StandpipeSizecomboBox.addItem("DN65 2½\"");
            StandpipeSizecomboBox.addItem("DN80 3\"");
            StandpipeSizecomboBox.addItem("DN100 4\"");

            // Index 2 is "DN40 1½\"". Selecting it before the listener is added means the default
            // never fires the handler, so SelectedStandpipeSize and the check box are not set at
            // startup.
            StandpipeSizecomboBox.setSelectedIndex(2);
            StandpipeSizecomboBox.addActionListener(new java.awt.event.ActionListener() { 

                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // getSelectedIndex returns -1 when nothing is selected, and the guard skips
                    // that case.
                    int IsItemSelected = StandpipeSizecomboBox.getSelectedIndex();
                    if(IsItemSelected>=0)
                    {
                        String calFunc =StandpipeSizecomboBox.getItemAt(StandpipeSizecomboBox.getSelectedIndex()).toString();

                        // The text must match the item strings added above character for
                        // character, including the ½ and the escaped quote. An item renamed in
                        // only one place falls through every branch and leaves
                        // SelectedStandpipeSize unchanged.
                        if(calFunc.compareTo("DN25 1\"")==0)
                        {
                            // The codes 0 to 6 follow the order the items were added, from DN25 up
                            // to DN100.
                            SelectedStandpipeSize=0;
                        }
                        else if(calFunc.compareTo("DN32 1½\"")==0)
                        {
                            SelectedStandpipeSize=1;
                        }
                        else if(calFunc.compareTo("DN40 1½\"")==0)
                        {
                            SelectedStandpipeSize=2;
                        }
                        else if(calFunc.compareTo("DN50 2\"")==0)
                        {
                            SelectedStandpipeSize=3;
                        }
                        else if(calFunc.compareTo("DN65 2½\"")==0)
                        {
                            SelectedStandpipeSize=4;
                        }
                        else if(calFunc.compareTo("DN80 3\"")==0)
                        {
                            SelectedStandpipeSize=5;
                        }
                        else if(calFunc.compareTo("DN100 4\"")==0)
                        {
                            SelectedStandpipeSize=6;
                        }
                    // Choosing a size ticks the check box in code. setSelected fires no
                    // ActionEvent, so the flag is copied by hand on the next line.
                    standpipeSizeCheckBox.setSelected(true);
                    StandPipeSizeSelected=standpipeSizeCheckBox.isSelected();
                    // A manual change means the settings no longer match a loaded file, so the
                    // file name label is blanked.
                    SettingFileLoaded=false;
                    SettingFileName.setText("-----------------------");
                    }
                }
            
            });
        }
        return StandpipeSizecomboBox;
    }

    private JCheckBox getStandpipeSizeCheckBox() {
        if (standpipeSizeCheckBox == null) {
            standpipeSizeCheckBox = new JCheckBox();
            standpipeSizeCheckBox.setBounds(new Rectangle(135, 304, 20, 20));

            standpipeSizeCheckBox.setBounds(316, 304, 20, 20);
            standpipeSizeCheckBox.setVisible(false);
            standpipeSizeCheckBox.addActionListener(new java.awt.event.ActionListener() { 

                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Unticking keeps the chosen size but excludes it, since only the flag
                    // changes.
                    StandPipeSizeSelected=standpipeSizeCheckBox.isSelected();
                }

            });
        }
        return standpipeSizeCheckBox;
    }

    private JButton getTempCalButton() {
        if (TempCalButton == null) {
            TempCalButton = new JButton();
            TempCalButton.setText("Set temp. cal.");
            TempCalButton.setBounds(new Rectangle(257, 40, 192, 23));
            TempCalButton.setBounds(25, 499, 122, 25);

            TempCalButton.addActionListener(new java.awt.event.ActionListener() { 

                public void actionPerformed(java.awt.event.ActionEvent e) {
                    TempCalSeleceted=true;
                    // Polling and no-reply timers are stopped first so their ticks do not
                    // interleave with the calibration exchange started by TimerToDo.
                    StopGetConfigurationsTimer();
                    StopNoReplyTimer();
                    // timer5 and timer6 must already be created before this click. A
                    // java.util.Timer cannot be rescheduled after cancel, so a new instance is
                    // needed to run them again.
                    timer5.cancel();
                    timer6.cancel();
                    // Same delay and task number as the offset button. TempCalSeleceted tells the
                    // scheduled task which calibration to send.
                    TimerToDo(800, 5);
                }

            });
        }
        return TempCalButton;
    }

    private JButton getOffsetCalbutton() {
        if (OffsetCalbutton == null) {
            OffsetCalbutton = new JButton();
            OffsetCalbutton.setText("Set offset cal.");
            OffsetCalbutton.setBounds(new Rectangle(257, 40, 192, 23));
            OffsetCalbutton.setBounds(190, 498, 122, 25);
            OffsetCalbutton.addActionListener(new java.awt.event.ActionListener() { 

                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Shares task 5 with the temperature button. offsetCalibrateFunctionSelected
                    // is what tells the two apart.
                    offsetCalibrateFunctionSelected=true;
                    StopGetConfigurationsTimer();
                    StopNoReplyTimer();
                    timer5.cancel();
                    timer6.cancel();
                    TimerToDo(800, 5);
                }

            });
        }
        return OffsetCalbutton;
    }

    private JTextField getOffsetTextField() {
        if (OffsetTextField == null) {
            OffsetTextField = new JTextField();
            OffsetTextField.setText("0");
            OffsetTextField.setBounds(new Rectangle(25, 302, 60, 25));

            OffsetTextField.setBounds(362, 251, 60, 25);
            OffsetTextField.setVisible(false);
            // The listener is attached after setText("0"), so the initial value raises no event
            // and leaves OffsetcheckBox unticked.
            OffsetTextField.getDocument().addDocumentListener(new DocumentListener() {  

            // Plain text fields fire changedUpdate only for attribute changes. Typing arrives
            // through insertUpdate and removeUpdate, and each keystroke repeats this whole block.
            public void changedUpdate(DocumentEvent e) {
                // ValidateVariable runs before the flag is set, on every document change including
                // the empty text left in the middle of replacing the value.
                ValidateVariable();
                // These handlers run in the middle of a document mutation, so they only set flags
                // and labels and do not modify the document itself.
                OffsetcheckBox.setSelected(true);
                OffsetLength100Seleceted=OffsetcheckBox.isSelected();
                SettingFileLoaded=false;
                SettingFileName.setText("-----------------------");
            }


            public void removeUpdate(DocumentEvent e) {
                ValidateVariable();
                OffsetcheckBox.setSelected(true);
                OffsetLength100Seleceted=OffsetcheckBox.isSelected();

                SettingFileLoaded=false;
                SettingFileName.setText("-----------------------");
            }


            public void insertUpdate(DocumentEvent e) {
                ValidateVariable();
                OffsetcheckBox.setSelected(true);
                OffsetLength100Seleceted=OffsetcheckBox.isSelected();
                SettingFileLoaded=false;
                SettingFileName.setText("-----------------------");

            }


            });


        }
        return OffsetTextField;
    }

    private JCheckBox getOffsetcheckBox() {
        if (OffsetcheckBox == null) {
            OffsetcheckBox = new JCheckBox();
            OffsetcheckBox.setBounds(new Rectangle(135, 354, 20, 20));

            OffsetcheckBox.setBounds(481, 251, 20, 20);
            OffsetcheckBox.setVisible(false);
            OffsetcheckBox.addActionListener(new java.awt.event.ActionListener() { 

                public void actionPerformed(java.awt.event.ActionEvent e) {
                    OffsetLength100Seleceted=OffsetcheckBox.isSelected();
                }
            });
        }
        return OffsetcheckBox;
    }

    private void closeFrame()
    {
        // The first call only counts. Shutdown starts on the second and every later call, so a
        // single stray mismatch does not close the window.
        if(NotForThisSensorCounter>=1)
        {
            StopGetConfigurationsTimer();
            StopNoReplyTimer();
            // Task 1 runs after 150 ms, once the polling and no-reply timers have been stopped.
            TimerToDo(150,1);
        }
        NotForThisSensorCounter++;
    }

    private void SendWindowsCloseEvent()
    {
        // A WINDOW_CLOSING event is posted instead of calling dispose, so the frame's normal close
        // handling runs.
        this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    private JComboBox<String> getSensorIDcomboBox() {
        if (SensorIDcomboBox == null) {
            SensorIDcomboBox = new JComboBox<String>();
            SensorIDcomboBox.setBounds(new Rectangle(190, 202, 70, 25));

            SensorIDcomboBox.setBounds(25, 549, 142, 25);
            // The items must stay in step with the string checks in the listener below. Each name
            // maps to one ID value.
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

            SensorIDcomboBox.addActionListener(new java.awt.event.ActionListener() { 

                public void actionPerformed(java.awt.event.ActionEvent e) {
                    int IsItemSelected = SensorIDcomboBox.getSelectedIndex();
                    if(IsItemSelected>=0)
                    {
                        
                        // This lookup repeats getSelectedIndex, which is already known to be 0 or
                        // more at this point.
                        String calFunc =SensorIDcomboBox.getItemAt(SensorIDcomboBox.getSelectedIndex()).toString();

                        // An unmatched name leaves SelectedSensorIDValue at its previous value.
                        if(calFunc.compareTo("HBProduction")==0)
                        {
                            // HBProduction uses 0x8088. The other IDs fall in 0x8030 to 0x80A3,
                            // and the RF05-2 wire variants take 0x80A1 to 0x80A3.
                            SelectedSensorIDValue=0x8088;
                        }
                        else if(calFunc.compareTo("HBLC")==0)
                        {
                            SelectedSensorIDValue=0x8030;
                        }
                        else if(calFunc.compareTo("HBDX")==0)
                        {
                            SelectedSensorIDValue=0x8060;
                        }
                        else if(calFunc.compareTo("HBCP")==0)
                        {
                            SelectedSensorIDValue=0x8070;
                        }
                        else if(calFunc.compareTo("HBDF")==0)
                        {
                            SelectedSensorIDValue=0x8080;
                        }
                        else if(calFunc.compareTo("HBLT-Wire")==0)
                        {
                            SelectedSensorIDValue=0x8090;
                        }
                        else if(calFunc.compareTo("HBLT-Wire-Rayen")==0)
                        {
                            SelectedSensorIDValue=0x8091;
                        }
                        else if(calFunc.compareTo("RF05-2_Wire_Level")==0)
                        {
                            SelectedSensorIDValue=0x80A1;
                        }
                        else if(calFunc.compareTo("RF05-2_Wire_DX")==0)
                        {
                            SelectedSensorIDValue=0x80A2;
                        }
                        else if(calFunc.compareTo("RF05-2_Wire_Switch")==0)
                        {
                            SelectedSensorIDValue=0x80A3;
                        }

                        // The ID combo box is visible and its check box is not initially set, so
                        // nothing is written until the user picks an entry or ticks the box.
                        SensorIDcheckBox.setSelected(true);
                        SensorIDSelected=SensorIDcheckBox.isSelected();
                        SettingFileLoaded=false;
                        SettingFileName.setText("-----------------------");
                    }
                }
            
            });
        }
        return SensorIDcomboBox;
    }

    private JCheckBox getSensorIDcheckBox() {
        if (SensorIDcheckBox == null) {
            SensorIDcheckBox = new JCheckBox();
            SensorIDcheckBox.setBounds(new Rectangle(134, 151, 20, 20));

            SensorIDcheckBox.setBounds(166, 549, 20, 20);
            SensorIDcheckBox.addActionListener(new java.awt.event.ActionListener() { 

                public void actionPerformed(java.awt.event.ActionEvent e) {
                    SensorIDSelected=SensorIDcheckBox.isSelected();
                }

            });
        }
        return SensorIDcheckBox;
    }

    private JTextField getOffsetMinimumTextField() {
        if (OffsetMinimumTextField == null) {
            OffsetMinimumTextField = new JTextField();
            // The text is set before the listener is attached, so the default "0" does not mark
            // the minimum offset as selected.
            OffsetMinimumTextField.setText("0");
            OffsetMinimumTextField.setVisible(false);
            OffsetMinimumTextField.setBounds(new Rectangle(25, 302, 60, 25));

            OffsetMinimumTextField.setBounds(362, 301, 60, 25);
            // Mirrors the offset field's listener but drives OffsetMinimumcheckBox and
            // OffsetMinimumLengthSeleceted.
            OffsetMinimumTextField.getDocument().addDocumentListener(new DocumentListener() {  

                public void changedUpdate(DocumentEvent e) {
                    ValidateVariable();
                    OffsetMinimumcheckBox.setSelected(true);
                    OffsetMinimumLengthSeleceted=OffsetMinimumcheckBox.isSelected();
                    SettingFileLoaded=false;
                    SettingFileName.setText("-----------------------");
                }


                public void removeUpdate(DocumentEvent e) {
                    ValidateVariable();
                    OffsetMinimumcheckBox.setSelected(true);
                    OffsetMinimumLengthSeleceted=OffsetMinimumcheckBox.isSelected();
                    SettingFileLoaded=false;
                    SettingFileName.setText("-----------------------");
                }


                public void insertUpdate(DocumentEvent e) {
                    ValidateVariable();
                    OffsetMinimumcheckBox.setSelected(true);
                    OffsetMinimumLengthSeleceted=OffsetMinimumcheckBox.isSelected();
                    SettingFileLoaded=false;
                    SettingFileName.setText("-----------------------");
                }


                });

        }
        return OffsetMinimumTextField;
    }

    private JCheckBox getOffsetMinimumcheckBox() {
        if (OffsetMinimumcheckBox == null) {
            OffsetMinimumcheckBox = new JCheckBox();

            OffsetMinimumcheckBox.setBounds(new Rectangle(135, 354, 20, 20));
            OffsetMinimumcheckBox.setVisible(false);

            // This is set after setVisible(false) and overrides the bounds above. The box stays
            // hidden along with its text field.
            OffsetMinimumcheckBox.setBounds(481, 306, 20, 20);
            OffsetMinimumcheckBox.addActionListener(new java.awt.event.ActionListener() { 

                public void actionPerformed(java.awt.event.ActionEvent e) {
                    OffsetMinimumLengthSeleceted=OffsetMinimumcheckBox.isSelected();
                }
            });
        }
        return OffsetMinimumcheckBox;
    }
			
}
