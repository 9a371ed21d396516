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

/**
 * Swing tool panel whose admin-only widgets are shown or hidden together. Each widget is created
 * lazily by its getter, so the getters must run before enableAdministratorRights, which
 * dereferences the fields directly and would throw NullPointerException on any still-null widget.
 */
public class DISC_HBLTWire extends HBToolBase{
	private JLabel ControlOutput = null;
	private JLabel COMPosValue = null;
	private JLabel COMNegValue = null;
	private JLabel TemperatureCal = null;
	private JLabel SettingFileName = null;
	private JButton TempCalButton = null;
	private JPanel jHBLCAdminSettings = null;
	private JPanel jHBLCAdminSettingsADV = null;
	private JTextField jTextPaneCOMPosValue = null;
	private JTextField jTextPaneCOMNegValue = null;
	private JCheckBox jCOMPosValueCheckbox = null;
	private JCheckBox jCOMNegValueCheckbox = null;
	private JComboBox<String> jComboBoxAlarmRelayFunction = null;
	private JComboBox<String> jComboBoxControlLevelMode = null;
	private JCheckBox jAlarmRelayFunctionCheckBox = null;
	private JCheckBox jControlLevelModeCheckbox = null;
	private JCheckBox jControlOutputCheckbox = null;

	private JComboBox<String> jComboBoxControlOutput = null;


	private JComboBox<String> SensorIDcomboBox = null;
	private JCheckBox SensorIDcheckBox = null;
	private JLabel sensorIDlabel = null;


	boolean AlarmRelayFunctionSelected;
	boolean SelectedAlarmRelayFunction;

	int countDownForSync;

	boolean COMPosValueSeleceted;
	boolean COMNegValueSeleceted;

	boolean SelectedControlLevelMode;

	boolean ControlLevelModeSelected;

	private JLabel OutputRangeTextLabel = null;
	private JComboBox<String> OutputRangeComboBox = null;
	private JCheckBox OutputRangeCheckBox = null;


	boolean ShowConfigurationSelected;

	private JLabel offsetCalibrateText = null;
	private JButton OffsetCalbutton = null;

	boolean SettingFileLoaded;

	boolean AdministratorRights;


	@Override
	protected void enableBootloaderRights(boolean bootloadAllowed)
	{
	}


	@Override
	protected void enableAdministratorRights(boolean select)
	{
		// Both branches must list the same widgets. A widget added to one branch and not the other
		// stays visible, or stays hidden, after rights change.
		if(select)
		{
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
			jHBLCAdminSettingsADV.setVisible(true);
			ControlOutput.setVisible(true);
			jControlOutputCheckbox.setVisible(true);
			jComboBoxControlOutput.setVisible(true);
			OutputRangeTextLabel.setVisible(true);
			OutputRangeComboBox.setVisible(true);
			OutputRangeCheckBox.setVisible(true);
			offsetCalibrateText.setVisible(true);
			OffsetCalbutton.setVisible(true);
			SensorIDcomboBox.setVisible(true);
			SensorIDcheckBox.setVisible(true);
			sensorIDlabel.setVisible(true);
		}
		else {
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
			jHBLCAdminSettingsADV.setVisible(false);
			ControlOutput.setVisible(false);
			jControlOutputCheckbox.setVisible(false);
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


	@Override
	protected void autoUpdateRights(boolean autoUpdate)
	{
		if(autoUpdate)
		{
			ShowConfigurationSelected = false;
		}
		else
		{
			ShowConfigurationSelected = true;
			// Turning auto-update off re-arms the sync countdown at 2. Turning it on leaves the
			// counter as it is.
			countDownForSync = 2;
		}
	}


	private JComboBox<String> getJComboBoxAlarmRelayFunction()
	{
		if (this.jComboBoxAlarmRelayFunction == null)
		{
		this.jComboBoxAlarmRelayFunction = new JComboBox<String>();
		this.jComboBoxAlarmRelayFunction.setBounds(new Rectangle(24, 149, 60, 25));
			this.jComboBoxAlarmRelayFunction.addItem("NC");
			this.jComboBoxAlarmRelayFunction.addItem("NO");


			this.jComboBoxAlarmRelayFunction.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e)
		{
					// getSelectedIndex returns -1 when nothing is selected. The guard keeps
					// getItemAt from being called with -1.
					int IsItemSelected = jComboBoxAlarmRelayFunction.getSelectedIndex();

					if (IsItemSelected >= 0)
			{
						String calFunc = jComboBoxAlarmRelayFunction.getItemAt(jComboBoxAlarmRelayFunction.getSelectedIndex()).toString();
						// Only the exact strings added above are matched. If an item is renamed
						// without updating this comparison, SelectedAlarmRelayFunction keeps its
						// previous value.
						if (calFunc.compareTo("NC") == 0)
			{
									SelectedAlarmRelayFunction = false;
						}
			else if (calFunc.compareTo("NO") == 0)
			{
									SelectedAlarmRelayFunction = true;
						}

						// Any selection marks the setting as changed. setSelected fires no
						// ActionListener, so AlarmRelayFunctionSelected is copied by hand right
						// after.
						jAlarmRelayFunctionCheckBox.setSelected(true);
						AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();

						// A manual edit means the settings no longer match a loaded file, so the
						// file name is blanked.
						SettingFileLoaded = false;
			SettingFileName.setText("-----------------------");
					}
		}
	});
		}
		return jComboBoxAlarmRelayFunction;
	}


	private JCheckBox getJAlarmRelayFunctionCheckBox()
	{
		if (jAlarmRelayFunctionCheckBox == null)
		{
			jAlarmRelayFunctionCheckBox = new JCheckBox();
			jAlarmRelayFunctionCheckBox.setBounds(new Rectangle(135, 154, 20, 20));

			jAlarmRelayFunctionCheckBox.addActionListener(new java.awt.event.ActionListener() {
	      public void actionPerformed(ActionEvent e)
		{
					// The user can untick the box to leave this setting out, even after choosing a
					// value.
					AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();
				}
			});


		}
		return jAlarmRelayFunctionCheckBox;
	}


	private JCheckBox getJControlLevelModeCheckbox()
	{
		if (jControlLevelModeCheckbox == null)
		{
			jControlLevelModeCheckbox = new JCheckBox();
			jControlLevelModeCheckbox.setBounds(new Rectangle(135, 251, 20, 20));
	    jControlLevelModeCheckbox.addActionListener(new java.awt.event.ActionListener() {
	      public void actionPerformed(ActionEvent e)
		{
				    ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();
				}
		});
		}
		return jControlLevelModeCheckbox;
	}


	private JComboBox<String> getJComboBoxControlLevelMode()
	{
		if (this.jComboBoxControlLevelMode == null)
		{
			this.jComboBoxControlLevelMode = new JComboBox<String>();
			this.jComboBoxControlLevelMode.setBounds(new Rectangle(24, 251, 70, 25));
			this.jComboBoxControlLevelMode.addItem("Control");
			this.jComboBoxControlLevelMode.addItem("Level");

			// Selecting "Level" here, before the listener is attached, means the default selection
			// triggers no listener. fadeoutControl and the changed-flags are not run for it.
			this.jComboBoxControlLevelMode.setSelectedIndex(1);
			this.jComboBoxControlLevelMode.addActionListener(new java.awt.event.ActionListener() {
	      public void actionPerformed(ActionEvent e)
		{
					int IsItemSelected = jComboBoxControlLevelMode.getSelectedIndex();

					if (IsItemSelected >= 0)
			{
						String calFunc = jComboBoxControlLevelMode.getItemAt(jComboBoxControlLevelMode.getSelectedIndex()).toString();
						// "Control" maps to true and "Level" to false. fadeoutControl receives the
						// opposite value.
						if (calFunc.compareTo("Control") == 0)
			{
									SelectedControlLevelMode = true;
									fadeoutControl(false);

						}
			else if (calFunc.compareTo("Level") == 0){
									SelectedControlLevelMode = false;
									fadeoutControl(true);
						}

						// setSelected does not notify ActionListeners, so the flag is synced here
						// explicitly.
						jControlLevelModeCheckbox.setSelected(true);
						ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();

						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");

					}
		}
	});
		}
		return jComboBoxControlLevelMode;
	}


	private JTextField getJTextPaneCOMPosValue()
	{
			if (jTextPaneCOMPosValue == null)
			{
				jTextPaneCOMPosValue = new JTextField();
				jTextPaneCOMPosValue.setBounds(new Rectangle(25, 524, 60, 25));

				// The default is set before the DocumentListener is attached. It therefore does
				// not mark the value as changed or clear the file name.
				jTextPaneCOMPosValue.setText("50");

				// All three document callbacks do the same work, so every insert, removal or
				// attribute change counts as a user edit. Calling setText from code also fires
				// these callbacks, because it removes and then inserts text, so the value is
				// marked as selected and the loaded file name is cleared.
				jTextPaneCOMPosValue.getDocument().addDocumentListener(new DocumentListener(){

				public void changedUpdate(DocumentEvent e)
		{
					// ValidateVariable runs before the value is marked as selected, on every
					// keystroke, including while the field is temporarily empty.
					ValidateVariable();
					jCOMPosValueCheckbox.setSelected(true);
					COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();

					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				public void removeUpdate(DocumentEvent e){
					ValidateVariable();
					jCOMPosValueCheckbox.setSelected(true);
					COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();

					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				  }

				public void insertUpdate(DocumentEvent e){
					ValidateVariable();
					jCOMPosValueCheckbox.setSelected(true);
					COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();

					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				  }
			});
			}
			return jTextPaneCOMPosValue;
		}


		private JTextField getJTextPaneCOMNegValue()
		{
			if (jTextPaneCOMNegValue == null)
			{
			jTextPaneCOMNegValue = new JTextField();
			jTextPaneCOMNegValue.setBounds(new Rectangle(190, 524, 60, 25));

			// Same ordering as the positive field: setting the default before attaching the
			// listener keeps it from counting as an edit.
			jTextPaneCOMNegValue.setText("12");

			jTextPaneCOMNegValue.getDocument().addDocumentListener(new DocumentListener()
			{
				public void changedUpdate(DocumentEvent e)
				{
					ValidateVariable();
					jCOMNegValueCheckbox.setSelected(true);
					COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();

					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");

			  }

				public void removeUpdate(DocumentEvent e)
				{
					ValidateVariable();
					jCOMNegValueCheckbox.setSelected(true);
					COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();

					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");

			  }

				public void insertUpdate(DocumentEvent e)
				{
					ValidateVariable();
					jCOMNegValueCheckbox.setSelected(true);
					COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();

					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");

			  }
			});
		}
		return jTextPaneCOMNegValue;
	}


	private JCheckBox getJCOMPosValueCheckbox()
	{
				if (jCOMPosValueCheckbox == null)
				{
				jCOMPosValueCheckbox = new JCheckBox();
				jCOMPosValueCheckbox.setBounds(new Rectangle(135, 526, 20, 20));
				jCOMPosValueCheckbox.addActionListener(new java.awt.event.ActionListener() {
	      public void actionPerformed(ActionEvent e)
		{
				    // Mirrors the box into the flag, because the text field listener may also tick
				    // it.
				    COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
				}
			});
			}
				return jCOMPosValueCheckbox;
			}


		private JCheckBox getJCOMNegValueCheckbox()
		{
			if (jCOMNegValueCheckbox == null)
			{
				jCOMNegValueCheckbox = new JCheckBox();
				jCOMNegValueCheckbox.setBounds(new Rectangle(316, 526, 20, 20));
				jCOMNegValueCheckbox.addActionListener(new java.awt.event.ActionListener() {
		      public void actionPerformed(ActionEvent e)
		{
				    COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
				}
			});
			}
			return jCOMNegValueCheckbox;
		}


	private JPanel getJHBLCAdminSettings()
	{
		if (jHBLCAdminSettings == null)
		{
			jHBLCAdminSettings = new JPanel();

			// This panel overlaps the COM fields (y 524) and the second admin panel, so its bounds
			// have to stay in step with those widgets when the layout changes.
			jHBLCAdminSettings.setBounds(new Rectangle(18, 483, 506, 134));
			jHBLCAdminSettings.setLayout(new GridBagLayout());
	      Border etched = BorderFactory.createEtchedBorder();
	      Border titled = BorderFactory.createTitledBorder(etched, "Admin settings:");
	      jHBLCAdminSettings.setBorder(titled);
        }
        return jHBLCAdminSettings;
        }


        private JPanel getJHBLCAdminSettingsADV()
        {
         	if (jHBLCAdminSettingsADV == null)
         	{
         		jHBLCAdminSettingsADV = new JPanel();

         		// This panel sits inside the area of jHBLCAdminSettings. Both carry the same title
         		// and are toggled together in enableAdministratorRights.
         		jHBLCAdminSettingsADV.setBounds(new Rectangle(219, 512, 284, 87));
         		jHBLCAdminSettingsADV.setLayout(new GridBagLayout());
	      Border etched = BorderFactory.createEtchedBorder();
	      Border titled = BorderFactory.createTitledBorder(etched, "Admin settings:");
	      jHBLCAdminSettingsADV.setBorder(titled);
        }
        return jHBLCAdminSettingsADV;
	}
}
