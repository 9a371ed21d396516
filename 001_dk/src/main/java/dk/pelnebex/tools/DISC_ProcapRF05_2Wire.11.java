package dk.pelnebex.tools;

import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class DISC_ProcapRF05_2Wire extends HBToolBase
{
   private JLabel OutputRangeTextLabel;
  private JCheckBox jCOMNegValueCheckbox;
  private JCheckBox jCOMPosValueCheckbox;
   private JCheckBox jControlOutputCheckbox;
   boolean SettingFileLoaded;
   boolean ShowConfigurationSelected;
   int countDownForSync;
   boolean COMNegValueSeleceted;
   boolean COMPosValueSeleceted;
   private JComboBox<String> jComboBoxControlOutput;
  private JLabel ControlOutput;
  boolean AdministratorRights;
   private JTextField jTextPaneCOMNegValue;
  private JTextField jTextPaneCOMPosValue;
  private JLabel COMNegValue;
  private JLabel COMPosValue;
  private JPanel jHBLCAdminSettings;
  private JLabel TemperatureCal;
  private JLabel SettingFileName;
  private JComboBox<String> OutputRangeComboBox;
  private JCheckBox OutputRangeCheckBox;
  private JLabel offsetCalibrateText;
  private JButton TempCalButton;
  private JButton OffsetCalbutton;
  private JComboBox<String> SensorIDcomboBox;
  private JCheckBox SensorIDcheckBox;
  private JLabel sensorIDlabel;

  private JTextField getJTextPaneCOMNegValue() {
		if (jTextPaneCOMNegValue == null) {
			jTextPaneCOMNegValue = new JTextField();
			// This uses absolute bounds, so it depends on the parent having a null layout. The
			// position matches the row of the admin settings panel below.
			jTextPaneCOMNegValue.setBounds(new Rectangle(190, 452, 60, 25));
			// This is the default shown before any settings file or device value is loaded. The
			// positive field starts at 50.
			jTextPaneCOMNegValue.setText("12");
			jTextPaneCOMNegValue.getDocument().addDocumentListener(
					new DocumentListener() {
						// Any edit to the negative COM value, including clearing it, marks it for
						// sending and drops the loaded settings file. The display is then reset,
						// so the file no longer matches what is shown.
						public void changedUpdate(DocumentEvent e) {
							// Validation runs before the checkbox is forced on, so it sees the
							// selection state from before this edit.
							ValidateVariable();
							// This assumes getJCOMNegValueCheckbox() has already run. Otherwise
							// the field is still null and the listener throws on the first
							// keystroke.
							jCOMNegValueCheckbox.setSelected(true);
							COMNegValueSeleceted = jCOMNegValueCheckbox
									.isSelected();
							// Text edits always select the checkbox, so the only way to leave this
							// value unselected is to untick the box afterwards.
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}

						public void removeUpdate(DocumentEvent e) {
							ValidateVariable();
							jCOMNegValueCheckbox.setSelected(true);
							COMNegValueSeleceted = jCOMNegValueCheckbox
									.isSelected();
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}

						public void insertUpdate(DocumentEvent e) {
							ValidateVariable();
							jCOMNegValueCheckbox.setSelected(true);
							COMNegValueSeleceted = jCOMNegValueCheckbox
									.isSelected();
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}
					});
		}
		return jTextPaneCOMNegValue;
	}

  private JTextField getJTextPaneCOMPosValue() {
		if (jTextPaneCOMPosValue == null) {
			jTextPaneCOMPosValue = new JTextField();
			jTextPaneCOMPosValue.setBounds(new Rectangle(25, 452, 60, 25));
			jTextPaneCOMPosValue.setText("50");
			jTextPaneCOMPosValue.getDocument().addDocumentListener(
					new DocumentListener() {
						// This mirrors the negative-value listener: any edit selects the positive
						// COM value and discards the loaded settings file.
						public void changedUpdate(DocumentEvent e) {
							ValidateVariable();
							// This needs getJCOMPosValueCheckbox() to have been called before the
							// user can type, or this field is still null.
							jCOMPosValueCheckbox.setSelected(true);
							COMPosValueSeleceted = jCOMPosValueCheckbox
									.isSelected();
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}

						public void removeUpdate(DocumentEvent e) {
							ValidateVariable();
							jCOMPosValueCheckbox.setSelected(true);
							COMPosValueSeleceted = jCOMPosValueCheckbox
									.isSelected();
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}

						public void insertUpdate(DocumentEvent e) {
							ValidateVariable();
							jCOMPosValueCheckbox.setSelected(true);
							COMPosValueSeleceted = jCOMPosValueCheckbox
									.isSelected();
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}
					});
		}
		return jTextPaneCOMPosValue;
	}

	private JCheckBox getJCOMNegValueCheckbox() {
		if (jCOMNegValueCheckbox == null) {
			jCOMNegValueCheckbox = new JCheckBox();
			jCOMNegValueCheckbox.setBounds(new Rectangle(316, 454, 20, 20));
			// The flag follows the box only on user clicks. Calls to setSelected() from the text
			// listeners do not fire this action, so they copy the state into the flag themselves.
			jCOMNegValueCheckbox
					.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							COMNegValueSeleceted = jCOMNegValueCheckbox
									.isSelected();
						}
					});
		}
		return jCOMNegValueCheckbox;
	}

   private JCheckBox getJCOMPosValueCheckbox()
   {
		if (jCOMPosValueCheckbox == null) {
			jCOMPosValueCheckbox = new JCheckBox();
			jCOMPosValueCheckbox.setBounds(new Rectangle(135, 454, 20, 20));
			jCOMPosValueCheckbox
					.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							COMPosValueSeleceted = jCOMPosValueCheckbox
									.isSelected();
						}
					});
		}
		return jCOMPosValueCheckbox;
   }

   protected void enableBootloaderRights(boolean enableBootload)
   {
   }

   /**
    * This shows or hides every admin-only control. Each lazily built field must exist before the
    * call, or it throws a NullPointerException.
    */
   protected void enableAdministratorRights(boolean visible)
   {
      if (visible)
      {
    	  // Show all admin-only controls
    	   AdministratorRights = true;
    	   COMNegValue.setVisible(true);
  	  	   COMPosValue.setVisible(true);
  	  	   jTextPaneCOMPosValue.setVisible(true);
  	  	   jTextPaneCOMNegValue.setVisible(true);
  	  	   jCOMPosValueCheckbox.setVisible(true);
  	  	   jCOMNegValueCheckbox.setVisible(true);
  	 	   TemperatureCal.setVisible(true);
  	 	   TempCalButton.setVisible(true);
   		   jHBLCAdminSettings.setVisible(true);
   		   ControlOutput.setVisible(true);
  	  	   jControlOutputCheckbox.setVisible(true) ;
    	   jComboBoxControlOutput.setVisible(true);
    	   OutputRangeTextLabel.setVisible(true);
    	   OutputRangeComboBox.setVisible(true);
    	   OutputRangeCheckBox.setVisible(true);
    	   SensorIDcomboBox.setVisible(true);
    	   SensorIDcheckBox.setVisible(true);
    	   sensorIDlabel.setVisible(true);
    	   offsetCalibrateText.setVisible(true);
    	   OffsetCalbutton.setVisible(true);
      }
      else
      {
    	      AdministratorRights = false;
       	   COMNegValue.setVisible(false);
 	  	   COMPosValue.setVisible(false);
 	  	   jTextPaneCOMPosValue.setVisible(false);
 	  	   jTextPaneCOMNegValue.setVisible(false);
 	  	   jCOMPosValueCheckbox.setVisible(false);
 	  	   jCOMNegValueCheckbox.setVisible(false);
 	 	   TemperatureCal.setVisible(false);
 	 	   TempCalButton.setVisible(false);
  		   jHBLCAdminSettings.setVisible(false);
  		   ControlOutput.setVisible(false);
 	  	   jControlOutputCheckbox.setVisible(false) ;
   	       jComboBoxControlOutput.setVisible(false);
   	       OutputRangeTextLabel.setVisible(false);
           OutputRangeComboBox.setVisible(false);
           OutputRangeCheckBox.setVisible(false);
           offsetCalibrateText.setVisible(false);
    	   OffsetCalbutton.setVisible(false);
    	   SensorIDcomboBox.setVisible(false);
    	   SensorIDcheckBox.setVisible(false);
    	   sensorIDlabel.setVisible(false);
      }     
   }


   /**
    * This works as an inverse: passing false turns on the configuration display and starts a sync
    * countdown, while passing true only turns the display off.
    */
   protected void autoUpdateRights(boolean visible)
   {
      if(visible)
      {
         ShowConfigurationSelected  = false;
      }
      else
      {
    	  ShowConfigurationSelected  = true;
    	  // The countdown is reset only on this path. Passing true leaves any earlier count
    	  // untouched.
    	  countDownForSync = 2;
      }

   }

	private JPanel getJHBLCAdminSettings() {
		if (jHBLCAdminSettings == null) {
			jHBLCAdminSettings = new JPanel();
			// This frame encloses the COM value fields and checkboxes at y 452 to 454. It is laid
			// out with a GridBagLayout, so children added to it are placed by constraints and not
			// by their own bounds.
			jHBLCAdminSettings.setBounds(new Rectangle(18, 408, 506, 176));
			jHBLCAdminSettings.setLayout(new GridBagLayout());
			Border etchedBorder_info = BorderFactory.createEtchedBorder();

			Border titledBorder = BorderFactory.createTitledBorder(
					etchedBorder_info, "Admin settings:");
			jHBLCAdminSettings.setBorder(titledBorder);
		}
		return jHBLCAdminSettings;
	}

   
}
