package dk.pelnebex.tools;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Tool panel whose admin-only controls cover temperature offset, 4 and 20 mA calibration, mA
 * stepping and sensor ID selection. Each button only raises a request flag and reschedules the
 * timers.
 */
public class HBX_UNA_T extends HBToolBase {
    

    /**
     * True while configuration display is on. It is set by autoUpdateRights and is the opposite of
     * the autoUpdate argument.
     */
    boolean ShowConfigurationSelected;
    int countDownForSync;
    Timer timer5;
    Timer timer6;
   
    private JPanel jHBLCAdminSettings;
    private JLabel offsetCalibrateText;
    private JLabel OffsetCalibrateTemp;
    private JButton OffsetCalbutton;
    
    /**
     * Request flags raised by the matching buttons. Nothing in this class clears them.
     */
    boolean start4mACalFunctionSelected;
    boolean start20mACalFunctionSelected;
    boolean stopmACalFunctionSelected;
    boolean increasemAFunctionSelected;
    boolean decreasemAFunctionSelected;
    boolean offsetTempFunctionSelected;
    boolean AdministratorRights;
    private JLabel sensorIDText;
    
    
    boolean SensorIDSelected;
    
    

    private void ShowAllParameters() {   
        
    }

    @Override
    protected void enableAdministratorRights(boolean select) {
        // Both branches must list the same components so they show and hide together. Each field
        // is only created by its getter, so every getter must have run before this is called, or
        // setVisible throws NullPointerException.
        if (select == true) {
            AdministratorRights = true;
            jHBLCAdminSettings.setVisible(true);
            offsetCalibrateText.setVisible(true);
            OffsetCalbutton.setVisible(true);
            OffsetCalibrateTemp.setVisible(true);
            btnSetOffsetTemp.setVisible(true);
            btnStart4mACal.setVisible(true);
            Start4mACal.setVisible(true);
            Start20mACal.setVisible(true);
            btnStart20mACal.setVisible(true);
            lblStopmACalibrate.setVisible(true);
            btnStopmACal.setVisible(true);
            lblIncreaseMa.setVisible(true);
            btnIncreaseMa.setVisible(true);
            lblDecreaseMa.setVisible(true);
            btnDecreaseMa.setVisible(true);
            SensorIDcomboBox.setVisible(true);
            SensorIDcheckBox.setVisible(true);
            sensorIDText.setVisible(true);
           
            
        } else {
                     AdministratorRights = false;
                     jHBLCAdminSettings.setVisible(false);
                     offsetCalibrateText.setVisible(false);
                     OffsetCalbutton.setVisible(false);
                     OffsetCalibrateTemp.setVisible(false);
                     btnSetOffsetTemp.setVisible(false);
                     btnStart4mACal.setVisible(false);
                     Start4mACal.setVisible(false);
                     Start20mACal.setVisible(false);
                     btnStart20mACal.setVisible(false);
                     lblStopmACalibrate.setVisible(false);
                     btnStopmACal.setVisible(false);
                     lblIncreaseMa.setVisible(false);
                     btnIncreaseMa.setVisible(false);
                     lblDecreaseMa.setVisible(false);
                     btnDecreaseMa.setVisible(false);
                     SensorIDcomboBox.setVisible(false);
                     SensorIDcheckBox.setVisible(false);
                     sensorIDText.setVisible(false);
            
        }
    }

    @Override
    protected void autoUpdateRights(boolean autoUpdate) {
        // With auto update on, the configuration display flag is cleared. Turning it off sets the
        // flag and restarts countDownForSync at 2.
        if (autoUpdate == true) {
            ShowConfigurationSelected = false;
        } else {
            
                        ShowConfigurationSelected = true;
                        countDownForSync=2;
                        
        }
    }

    
    private JButton btnSetOffsetTemp;
    private JTextField textFieldActualTemp;
    private JLabel Start4mACal;
    private JButton btnStart4mACal;
    private JLabel Start20mACal;
    private JButton btnStart20mACal;
    private JLabel lblStopmACalibrate;
    private JButton btnStopmACal;
    private JLabel lblIncreaseMa;
    private JButton btnIncreaseMa;
    private JLabel lblDecreaseMa;
    private JButton btnDecreaseMa;
    private JComboBox<String> SensorIDcomboBox;
    private JCheckBox SensorIDcheckBox;
    /**
     * Lazy getter: the button and its listener are created once, on the first call. Later calls
     * return the same instance, so the listener is never added twice.
     */
    private JButton getBtnSetOffsetTemp() {
        if (btnSetOffsetTemp == null) {
            btnSetOffsetTemp = new JButton();
            btnSetOffsetTemp.setText("Offset temp.");
            btnSetOffsetTemp.setBounds(new Rectangle(257, 40, 192, 23));
            // setBounds replaces the earlier bounds, so only the second call takes effect. This
            // puts the button at x 179, y 568, size 122 by 25. The same holds for every getter
            // below that sets bounds twice.
            btnSetOffsetTemp.setBounds(179, 568, 122, 25);
            
             btnSetOffsetTemp.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        
                        // Every admin button follows the same pattern. It raises one request flag,
                        // stops the configuration and no-reply polling, cancels both timers, then
                        // calls TimerToDo(800,5). Keep this order the same across all six buttons.
                        offsetTempFunctionSelected = true;
                        StopGetConfigurationsTimer();
                        StopNoReplyTimer();
                        // java.util.Timer.cancel() is final: a cancelled timer cannot schedule
                        // anything again, so timer5 and timer6 must be given new Timer instances
                        // before later use. Both must also be non-null by the time any calibration
                        // button is pressed, or this throws NullPointerException.
                        timer5.cancel();
                        timer6.cancel();
                        TimerToDo(800,5);
                        
                    }
                });
            }

        return btnSetOffsetTemp;
    }

    private JTextField getTextFieldActualTemp() {
        if (textFieldActualTemp == null) {
            textFieldActualTemp = new JTextField();
            textFieldActualTemp.setText("--");
            textFieldActualTemp.setForeground(Color.BLACK);
            // Font style 0 is Font.PLAIN.
            textFieldActualTemp.setFont(new Font("Dialog", 0, 60));
            // Read-only display field. It starts as "--" until a value is written into it.
            textFieldActualTemp.setEditable(false);
            textFieldActualTemp.setBounds(new Rectangle(20, 109, 60, 25));
            textFieldActualTemp.setBackground(Color.WHITE);
            
            // This later call wins, so the field is 164 by 93 at x 20, y 525. The 60-point font
            // needs that height.
            textFieldActualTemp.setBounds(20, 525, 164, 93);
            
        }
        return textFieldActualTemp;
    }
    /**
     * Lazy getter. Only the second setBounds counts, placing the label at x 25, y 439.
     */
    private JLabel getStart4mACal() {
        if (Start4mACal == null) {
            Start4mACal = new JLabel();
            Start4mACal.setText("Start 4 mA Calibrate:");
            Start4mACal.setBounds(new Rectangle(25, 554, 145, 15));
            Start4mACal.setBounds(25, 439, 122, 15);
        }
        return Start4mACal;
    }

    /**
     * Lazy getter for the 4 mA calibration button. It sits at x 25, y 459, below its label.
     */
    private JButton getBtnStart4mACal() {
        if (btnStart4mACal == null) {
            btnStart4mACal = new JButton();
            btnStart4mACal.setText("Start 4mA cal");
            btnStart4mACal.setBounds(new Rectangle(257, 40, 192, 23));
            btnStart4mACal.setBounds(25, 459, 122, 25);
            
         btnStart4mACal.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        
                        start4mACalFunctionSelected = true;
                        StopGetConfigurationsTimer();
                        StopNoReplyTimer();
                        timer5.cancel();
                        timer6.cancel();
                        TimerToDo(800,5);
                        
                    }
                });
            }

        return btnStart4mACal;
                
            }
    private JLabel getStart20mACal() {
        if (Start20mACal == null) {
            Start20mACal = new JLabel();
            Start20mACal.setText("Start 20 mA Calibrate:");
            Start20mACal.setBounds(new Rectangle(25, 554, 145, 15));
            Start20mACal.setBounds(179, 440, 122, 15);
            
        }
        return Start20mACal;
    }

    /**
     * Lazy getter for the 20 mA calibration button, at x 179, y 459.
     */
    private JButton getBtnStart20mACal() {
        if (btnStart20mACal == null) {
            btnStart20mACal = new JButton();
            btnStart20mACal.setText("Start 20mA cal");
            btnStart20mACal.setBounds(new Rectangle(257, 40, 192, 23));
            btnStart20mACal.setBounds(179, 459, 122, 25);
            
         btnStart20mACal.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        
                        start20mACalFunctionSelected = true;
                        StopGetConfigurationsTimer();
                        StopNoReplyTimer();
                        timer5.cancel();
                        timer6.cancel();
                        TimerToDo(800,5);
                        
                    }
                });
            }

        return btnStart20mACal;
    }
    
    private JLabel getLabel_6_1() {
        if (lblStopmACalibrate == null) {
            lblStopmACalibrate = new JLabel();
            lblStopmACalibrate.setText("Stop mA Calibrate:");
            lblStopmACalibrate.setBounds(new Rectangle(25, 554, 145, 15));
            lblStopmACalibrate.setBounds(335, 440, 122, 15);
            
        }
        return lblStopmACalibrate;
    }

    /**
     * Lazy getter for the stop-calibration button, at x 335, y 459. It uses the same
     * stop-and-reschedule steps as the start buttons.
     */
    private JButton getButton_1_1() {
        if (btnStopmACal == null) {
            btnStopmACal = new JButton();
            btnStopmACal.setText("Stop mA cal");
            btnStopmACal.setBounds(new Rectangle(257, 40, 192, 23));
            btnStopmACal.setBounds(335, 459, 122, 25);
            
         btnStopmACal.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        
                        stopmACalFunctionSelected = true;
                        StopGetConfigurationsTimer();
                        StopNoReplyTimer();
                        timer5.cancel();
                        timer6.cancel();
                        TimerToDo(800,5);
                        
                    }
                });
            }

        return btnStopmACal;
    }
    
    private JLabel getLblIncreaseMa() {
        if (lblIncreaseMa == null) {
            lblIncreaseMa = new JLabel();
            lblIncreaseMa.setText("Increase mA:");
            lblIncreaseMa.setBounds(new Rectangle(25, 554, 145, 15));
            lblIncreaseMa.setBounds(25, 496, 122, 15);
            
        }
        return lblIncreaseMa;
    }

    /**
     * Lazy getter for the increase button, at x 25, y 515.
     */
    private JButton getBtnIncreaseMa() {
        if (btnIncreaseMa == null) {
            btnIncreaseMa = new JButton();
            btnIncreaseMa.setText("Increase mA");
            btnIncreaseMa.setBounds(new Rectangle(257, 40, 192, 23));
                 btnIncreaseMa.setBounds(25, 515, 122, 25);
            
          btnIncreaseMa.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        
                        increasemAFunctionSelected = true;
                        StopGetConfigurationsTimer();
                        StopNoReplyTimer();
                        timer5.cancel();
                        timer6.cancel();
                        TimerToDo(800,5);
                        
                    }
                });
            }

        return btnIncreaseMa;
    }
    private JLabel getLblDecreaseMa() {
        if (lblDecreaseMa == null) {
            lblDecreaseMa = new JLabel();
            lblDecreaseMa.setText("Decrease mA:");
            lblDecreaseMa.setBounds(new Rectangle(25, 554, 145, 15));
              lblDecreaseMa.setBounds(179, 496, 122, 15);
            
        }
        return lblDecreaseMa;
    }

    /**
     * Lazy getter for the decrease button, at x 179, y 515.
     */
    private JButton getBtnDecreaseMa() {
        if (btnDecreaseMa == null) {
            btnDecreaseMa = new JButton();
            btnDecreaseMa.setText("Decrease mA");
            btnDecreaseMa.setBounds(new Rectangle(257, 40, 192, 23));
            btnDecreaseMa.setBounds(179, 515, 122, 25);
            
            btnDecreaseMa.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        
                        decreasemAFunctionSelected = true;
                        StopGetConfigurationsTimer();
                        StopNoReplyTimer();
                        timer5.cancel();
                        timer6.cancel();
                        TimerToDo(800,5);
                        
                    }
                });
            }

        return btnDecreaseMa;
    }
    
    /**
     * Lazy getter. Choosing an entry stores a fixed sensor ID, for example "HBCT" gives 32800 and
     * "HBX_AO1" gives 32788, and ticks the check box beside it.
     */
    private JComboBox<String> getSensorIDcomboBox() {
        if (SensorIDcomboBox == null) {
        SensorIDcomboBox = new JComboBox<>();
        SensorIDcomboBox.setBounds(new Rectangle(25, 152, 70, 25));
        SensorIDcomboBox.setBounds(335, 567, 94, 25);
        // The order of these items sets their indexes in the combo box. The listener reads the
        // text, not the index, so reordering them does not change which ID is sent.
        SensorIDcomboBox.addItem("HBCT");
        SensorIDcomboBox.addItem("HBTS");
        SensorIDcomboBox.addItem("HBCP_4S");
        SensorIDcomboBox.addItem("HBSOQ");
        SensorIDcomboBox.addItem("HBDF_AO1");
        SensorIDcomboBox.addItem("HBX_AO1");
         SensorIDcomboBox.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        
                     int IsItemSelected = SensorIDcomboBox.getSelectedIndex();
                       // getSelectedIndex() returns -1 when nothing is selected. In that case the
                       // sensor ID is left as it was and the check box is not touched.
                       if(IsItemSelected >= 0){

                            // Map the chosen sensor type to its sensor ID and mark it for sending
                            String calFunc = SensorIDcomboBox.getItemAt(SensorIDcomboBox.getSelectedIndex()).toString();
                               // Matching is by exact item text, so the strings here must match
                               // the addItem calls letter for letter. If text matches no branch,
                               // SelectedSensorIDValue is not changed, but the check box is still
                               // ticked.
                               if (calFunc.compareTo("HBCT") == 0){
                                   SelectedSensorIDValue = 32800;
                                    
                               }else if (calFunc.compareTo("HBTS") == 0){
                               
                                   SelectedSensorIDValue = 32784;
                               }else if (calFunc.compareTo("HBCP_4S") == 0){
                               
                                   SelectedSensorIDValue = 32785;
                               }else if (calFunc.compareTo("HBSOQ") == 0){
                               
                                   SelectedSensorIDValue = 32786;
                               }else if (calFunc.compareTo("HBDF_AO1") == 0){
                               
                                   SelectedSensorIDValue = 32787;
                               }else if (calFunc.compareTo("HBX_AO1") == 0){
                               
                                   SelectedSensorIDValue = 32788;
                               }
                               // JCheckBox.setSelected does not fire the box's ActionListener.
                               // That is why SensorIDSelected is copied from the box by hand on
                               // the next line.
                               SensorIDcheckBox.setSelected(true);
                               SensorIDSelected = SensorIDcheckBox.isSelected();
                           
                         }
                    }
                });
            }
        return SensorIDcomboBox;
    }
    
     /**
      * Lazy getter for the box at x 442, y 566. It sits just right of the combo box, which ends at
      * x 429.
      */
     private JCheckBox getSensorIDcheckBox() {
        if (SensorIDcheckBox == null) {
            SensorIDcheckBox = new JCheckBox();
            SensorIDcheckBox.setBounds(new Rectangle(135, 154, 20, 20));
            SensorIDcheckBox.setBounds(442, 566, 20, 20);
             
            SensorIDcheckBox.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        
                        // Only a user click reaches here. The flag follows the box, so unticking
                        // it clears SensorIDSelected without clearing SelectedSensorIDValue.
                        SensorIDSelected = SensorIDcheckBox.isSelected();
                       
                    }
                });
            
        }
        
        return SensorIDcheckBox;
    }
  
}
