package dk.pelnebex.tools;

import ValdeZa.ValdeZa_2;
import dk.pelnebex.tools.common.file.TextFileFilter;
import dk.pelnebex.tools.ui.Graphics;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class HBUNICAP_SW extends HBToolBase {
	String ConfigurationFilePath;
	private JPanel jPanel = null;
	private JPanel commandPanel = null;

	private JTabbedPane jTabbedPane = null;

	private JPanel jPanel1 = null;
	private JTextField textFieldFilterTime = null;
	private JLabel jLabelPicture = null;

	Timer timer5 = null;
	Timer timer6 = null;
	Timer timer7 = null;

	BufferedWriter outputWriter=null;
	
	int SensorIDInitial_c;
	int WAIT_STX;
	int RecieveMsgState;
	int payloadUartLenght = 0;
	int dataCounter = 0;
	int sensorIDCount;
	int sensorID = 0;

	private JProgressBar jProgressBarProcent = null;
	int progressProcentCount;

	private JLabel label_8 = null;
	private JLabel label_9 = null;
	private JLabel CalMaxLabel = null;
	private JLabel TextEnableZeroAnd = null;
	private JButton StartZeroCal = null;
	boolean StartHBDXCalibration = false;

	private JComboBox<String> comboBoxSensorType;
	private JLabel lblLevel;

	private JTextField textFieldTrigger;
	private JCheckBox chckBxHysteresis;
	private JTextField textFieldHysteresis;
	private JCheckBox chckBxTrigger;


	private JTextField textFieldMaxCalibration;
	private JTextField textFieldMaxCalibrationHbor;
	private JTextField textFieldTriggerHbor;
	private JCheckBox chckBxTriggerHbor;
	private JTextField textFieldHysteresisHbor;
	private JCheckBox chckBxHysteresisHbor;
	
	private JTextField textFieldMeasurement;

	private JComboBox<String> comboBoxOutput;
	private JTextField textFieldMinCalibration;
	private JComboBox<String> comboBoxHighLimit;
	private JComboBox<String> comboBoxMode;
	private JCheckBox chckBxMode;

	private JComboBox<String> comboBoxHallSensor;
	private float triggerCapInPf;
	private float hysteresisCapInPf;

	private float triggerCapHborInPf;
	private float hysteresisCapHborInPf;

	private JTextField textFieldHeaterSetPoint;
	private JTextField textFieldHighLimitSetPoint;
	private JTextField textFieldHighLimitHysteresis;
	private JTextField textFieldTemperatureMeasurement;
	private JTextField textFieldTemperatureOffset;
	private JTextField textFieldCapacitiveOffset;
	private JComboBox<String> comboBoxLedIndication;
	private JTextField textFieldCompensationTempMin;
	private JTextField textFieldCompensationTempMax;
	private JTextField textFieldCompMin;
	private JTextField textFieldCompMax;
	private JTextField textFieldCapacitanceMin;

	/**
	 * Mode 0 first writes the stored trigger and hysteresis capacitances into their fields with
	 * three decimals and a US locale, so the decimal separator is always a point, e.g. 1.5f shows
	 * as "1.500". For every mode all five check boxes are then set to trueOrFalse.
	 */
	private void setMode(int mode, boolean trueOrFalse) {
		String s = "";
		if (mode == 0) {
			s = String.format(Locale.US, "%.3f", triggerCapInPf);
			textFieldTrigger.setText(s);
			s = String.format(Locale.US, "%.3f", hysteresisCapInPf);
			textFieldHysteresis.setText(s);

			s = String.format(Locale.US, "%.3f", triggerCapHborInPf);
			textFieldTriggerHbor.setText(s);
			s = String.format(Locale.US, "%.3f", hysteresisCapHborInPf);
			textFieldHysteresisHbor.setText(s);
		}

		chckBxMode.setSelected(trueOrFalse);

		chckBxTrigger.setSelected(trueOrFalse);
		chckBxHysteresis.setSelected(trueOrFalse);
		chckBxTriggerHbor.setSelected(trueOrFalse);
		chckBxHysteresisHbor.setSelected(trueOrFalse);
	}

	private void resetUartStateMachine() {
		// Cancels timer7 before resetting state; java.util.Timer cannot be restarted after cancel,
		// so a new Timer must be created before it is scheduled again.
		timer7.cancel();
		RecieveMsgState = WAIT_STX;
		payloadUartLenght = 0;
		dataCounter = 0;
		// sensorIDCount restarts at SensorIDInitial_c and RecieveMsgState at WAIT_STX, so the next
		// byte is treated as the start of a new message.
		sensorIDCount = SensorIDInitial_c;
		sensorID = 0;
	}

	//Write menu
	void SaveSettings(){
		// The system look and feel is switched in only while the file chooser is constructed so
		// the dialog matches the platform, then the previous look and feel is restored before it
		// is shown.
		LookAndFeel savedLookAndFeel= UIManager.getLookAndFeel();
		try
		{
			// Set System L&F
			UIManager.setLookAndFeel(
					UIManager.getSystemLookAndFeelClassName());
		} 
		catch (ClassNotFoundException | InstantiationException | UnsupportedLookAndFeelException | IllegalAccessException e)
		{
			e.printStackTrace();
		}
		JFileChooser fc = new JFileChooser();
		// Add currentDirectory from config file to window.
		String openFilePath = ValdeZa_2.extractLineFromFile(ConfigurationFilePath,"LastKnownLoad: ");
		fc.setCurrentDirectory(new File(ValdeZa_2.getFolderPath(openFilePath)));
		try
		{
			UIManager.setLookAndFeel(savedLookAndFeel);
		} 
		catch (UnsupportedLookAndFeelException ee)
		{
			ee.printStackTrace();
		}
		// Only the text file filter is offered; the "all files" choice is removed.
		fc.setAcceptAllFileFilterUsed(false);
		// Remove the "all files" option
		fc.resetChoosableFileFilters();
		// Clears any previously selected file name so the dialog starts with an empty name field.
		fc.setSelectedFile(new File(""));
		fc.addChoosableFileFilter(new TextFileFilter());
		int returnVal;

		returnVal = fc.showSaveDialog(getJPanel6());
		if (returnVal == JFileChooser.APPROVE_OPTION) {

			File fileToSave = fc.getSelectedFile();
			String filePath = fileToSave.getPath();
			String fileName = fc.getSelectedFile().getName();

			// Check if illegal character in filename 
			boolean NonCharactorOrDigitFound = false;
			// The character check runs only when the name lacks ".hbp"; a name already containing
			// ".hbp" is accepted as typed, whatever other characters it holds.
			if (fileName.indexOf(".hbp") == -1)
				for (int i=0; i<fileName.length();i++){
					// Non-short-circuit & is used, so every test is evaluated, but the result is
					// the same as with &&: a character is rejected only if it matches none of the
					// allowed classes. Letters and digits include non-ASCII ones per
					// Character.isLetter/isDigit.
					if ((		   !Character.isDigit(fileName.charAt(i)) 
							& 	   !Character.isLetter(fileName.charAt(i))
							&	   (fileName.charAt(i) != '_')
							&	   (fileName.charAt(i) != '(')
							&	   (fileName.charAt(i) != ')')
							&	   (fileName.charAt(i) != ' ')
							&	   (fileName.charAt(i) != '+')
							&	   (fileName.charAt(i) != '-')
							&	   (fileName.charAt(i) != '&')
							&	   (fileName.charAt(i) != '%') ) ){
						NonCharactorOrDigitFound = true;
					}
				}
			// inform user about illegal characters
			if (NonCharactorOrDigitFound)
				JOptionPane.showMessageDialog(null, "Filename must not " +
						"contain following characters: !'#\u00a4%&<>|=?~" , "alert", JOptionPane.ERROR_MESSAGE);
			else 
			{
				//add extension?
				if (fileName.indexOf(".hbp") == -1) 
					fileToSave = new File(filePath + ".hbp");  // add .hbp if no user extension
				try {
					// Each line below is one field in a fixed order, after the header line; any
					// reader of this file depends on that order, so new fields belong at the end
					// and existing ones must not be reordered or dropped.
					outputWriter = new BufferedWriter(new FileWriter(fileToSave));
					outputWriter.write("UNICAP SW Setting file");
					outputWriter.newLine();
					outputWriter.write(textFieldFilterTime.getText());
					outputWriter.newLine();
					// getSelectedItem() returns null on a combo box with no selection, which would
					// throw here; the write relies on every combo box holding a selection.
					outputWriter.write(comboBoxSensorType.getSelectedItem().toString());
					outputWriter.newLine();
					outputWriter.write(comboBoxOutput.getSelectedItem().toString());
					outputWriter.newLine();
					outputWriter.write(comboBoxHighLimit.getSelectedItem().toString());
					outputWriter.newLine();
					outputWriter.write(textFieldTrigger.getText());
					outputWriter.newLine();
					outputWriter.write(textFieldHysteresis.getText());
					outputWriter.newLine();
					outputWriter.write(comboBoxMode.getSelectedItem().toString());
					outputWriter.newLine();
					outputWriter.write(comboBoxLedIndication.getSelectedItem().toString());
					outputWriter.newLine();
					outputWriter.write(textFieldTriggerHbor.getText());
					outputWriter.newLine();
					outputWriter.write(textFieldHysteresisHbor.getText());
					outputWriter.newLine();
					outputWriter.write(comboBoxHallSensor.getSelectedItem().toString());
					outputWriter.newLine();
					outputWriter.write(textFieldHeaterSetPoint.getText());
					outputWriter.newLine();
					outputWriter.write(textFieldHighLimitSetPoint.getText());
					outputWriter.newLine();
					outputWriter.write(textFieldHighLimitHysteresis.getText());
					outputWriter.newLine();
					outputWriter.write(textFieldTemperatureOffset.getText());
					outputWriter.newLine();
					outputWriter.write(textFieldCapacitiveOffset.getText());
					outputWriter.newLine();
					outputWriter.write(textFieldMinCalibration.getText());
					outputWriter.newLine();
					outputWriter.write(textFieldMaxCalibration.getText());
					outputWriter.newLine();
					outputWriter.write(textFieldMaxCalibrationHbor.getText());
					outputWriter.newLine();
					outputWriter.write(textFieldMeasurement.getText());
					outputWriter.newLine();
					outputWriter.write(textFieldTemperatureMeasurement.getText());
					outputWriter.newLine();
					outputWriter.write(textFieldCompensationTempMin.getText());
					outputWriter.newLine();
					outputWriter.write(textFieldCompensationTempMax.getText());
					outputWriter.newLine();
					outputWriter.write(textFieldCompMin.getText());
					outputWriter.newLine();
					outputWriter.write(textFieldCompMax.getText());
					outputWriter.newLine();
					outputWriter.write(textFieldCapacitanceMin.getText());
					outputWriter.newLine();

				} catch (IOException e1) {
					// On failure the file may be left partly written; the finally block still
					// flushes and closes the writer.
					e1.printStackTrace();
					JOptionPane.showMessageDialog(null, "The file can't be created, probably "
							+ "because the location need admin rights from UAC,"
							+ " try to save the file to your desktop and copy the file"
							+ " to desired destination afterwards!" , "alert", JOptionPane.ERROR_MESSAGE);
				} finally
				{
					try 
					{
						// outputWriter is a field and is not reset to null, so after one
						// successful save a later failed open would close the previous, already
						// closed writer again.
						if (outputWriter != null) 
						{
							//Close files!

							outputWriter.flush();
							outputWriter.close();
						}
					} catch (IOException ex) 
					{
						ex.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Lazy getters like this build each component once and return the same instance on later
	 * calls.
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setLayout(new BorderLayout());
			jPanel.setPreferredSize(new Dimension(100, 200));
			jPanel.add(getCommandPanel(), BorderLayout.CENTER);
			jPanel.add(getJProgressBar(), BorderLayout.SOUTH);
		}
		return jPanel;
	}

	private JPanel getCommandPanel() {
		if (commandPanel == null) {
			commandPanel = new JPanel();
			commandPanel.setLayout(new BorderLayout());
			commandPanel.add(getJTabbedPane(), BorderLayout.CENTER);
		}
		return commandPanel;
	}
	private JProgressBar getJProgressBarProcent() {
		if (jProgressBarProcent == null) {
			// Range 0 to 100 in percent of the level signal, with 4 mA at 0 % and 20 mA at 100 %;
			// a value of 50 is shown until real data arrives.
			jProgressBarProcent = new JProgressBar(0, 0, 100);
			jProgressBarProcent.setFont(new Font("Dialog", Font.BOLD, 18));
			jProgressBarProcent.setBounds(new Rectangle(20, 403, 528, 58));
			/*
			 * Statusbar indication in %: 4mA=0% and 20mA=100%
			 */ 
			jProgressBarProcent.setStringPainted(true);
			progressProcentCount = 50;
			jProgressBarProcent.setValue(progressProcentCount);
			jProgressBarProcent.setForeground(Graphics.GREEN);
			jProgressBarProcent.setToolTipText("<html> Visualization of the level signal </html>");
		}
		return jProgressBarProcent;
	}

	private JLabel getLabel_8() {
		if (label_8 == null) {
			label_8 = new JLabel();
			label_8.setText("0 % / 4mA");
			// The second setBounds call overrides the first, so only the last bounds take effect;
			// the same holds for the labels below.
			label_8.setBounds(new Rectangle(20, 233, 164, 15));
			label_8.setBounds(20, 388, 66, 15);
		}
		return label_8;
	}

	private JLabel getLabel_9() {
		if (label_9 == null) {
			label_9 = new JLabel();
			label_9.setText("100 % / 20mA");
			label_9.setBounds(new Rectangle(20, 233, 164, 15));
			label_9.setBounds(473, 388, 75, 15);
		}
		return label_9;
	}

	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setName("");
			jTabbedPane.addTab("Edit Configuration", null, getJPanel6(),null);
			jTabbedPane.addTab("Bootload", null, getJPanel9(),null);

			// The Bootload tab at index 1 stays visible but is disabled for users without
			// administrator rights; the index depends on the order of the addTab calls above.
			if (!administratorRights)jTabbedPane.setEnabledAt(1, false);


		}
		return jTabbedPane;
	}


	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			jLabelPicture= new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));

			jLabelPicture.addMouseListener(new MouseAdapter() {
				@Override
				public void mousePressed(MouseEvent evt) {

					Desktop desktop = Desktop.getDesktop();
					URI uri = null;
					try {
						// Clicking the logo opens this address in the default browser; failures
						// are only printed.
						uri = new URI("http://www.vendor.example/en/");

						try {
							desktop.browse(uri);
						} catch (IOException e) {
							e.printStackTrace();
						}

					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
				}
			});

			jPanel1 = new JPanel();
			// A null layout places every child by its setBounds values, so each component added
			// here needs explicit bounds.
			jPanel1.setLayout(null);
			jPanel1.add(jLabelPicture, null);
			jPanel1.add(getJProgressBarProcent(), null);


			final JLabel TextZeroCalibration = new JLabel();
			TextZeroCalibration.setText("Zero calibration in pF:");
			TextZeroCalibration.setBounds(new Rectangle(20, 163, 141, 15));
			TextZeroCalibration.setBounds(20, 105, 141, 15);
			jPanel1.add(TextZeroCalibration);

			final JLabel label_1 = new JLabel();
			label_1.setText("pF");
			label_1.setFont(new Font("Dialog", Font.BOLD, 30));
			label_1.setBounds(new Rectangle(20, 163, 141, 15));
			label_1.setBounds(254, 140, 44, 54);
			jPanel1.add(label_1);

			final JLabel label_2 = new JLabel();
			label_2.setText("pF");
			label_2.setFont(new Font("Dialog", Font.BOLD, 30));
			label_2.setBounds(new Rectangle(20, 163, 141, 15));
			label_2.setBounds(254, 289, 44, 38);
			jPanel1.add(label_2);

			final JLabel label_3 = new JLabel();
			label_3.setText("pF");
			label_3.setFont(new Font("Dialog", Font.BOLD, 30));
			label_3.setBounds(new Rectangle(20, 163, 141, 15));
			label_3.setBounds(539,148, 44, 38);
			jPanel1.add(label_3);

			final JLabel label_4 = new JLabel();
			label_4.setText("Actual measurement in pF:");
			label_4.setBounds(new Rectangle(20, 233, 164, 15));
			label_4.setBounds(20, 235, 164, 15);
			jPanel1.add(label_4);

			final JLabel label_5 = new JLabel();
			label_5.setText("SPAN calibration in pF:");
			label_5.setBounds(new Rectangle(20, 233, 164, 15));
			label_5.setBounds(305, 105, 132, 15);
			jPanel1.add(label_5);

			jPanel1.add(getLabel_8());
			jPanel1.add(getLabel_9());
			jPanel1.add(getMaxCalPercentbutton());
			jPanel1.add(getMaxCalPercentTextField());
			jPanel1.add(getTextFieldZeroCal());
			jPanel1.add(getTextFieldSPANCal());
			jPanel1.add(getTextFieldActualMeas());


			CalMaxLabel = new JLabel();
			CalMaxLabel.setFont(new Font("Dialog", Font.BOLD, 30));
			CalMaxLabel.setText("%");
			CalMaxLabel.setBounds(new Rectangle(20, 233, 164, 15));
			CalMaxLabel.setBounds(514, 477, 34, 36);
			jPanel1.add(CalMaxLabel);

			jPanel1.add(getSendZeroAndSpanCalValues());

			jPanel1.add(getSendZeroSpanValueCheckBox());
			jPanel1.add(getTextEnableZeroAnd());
			jPanel1.add(getStartZeroCal());


			lblLevel = new JLabel();
			lblLevel.setText("Level");
			lblLevel.setBounds(new Rectangle(20, 233, 164, 15));
			lblLevel.setBounds(267, 388, 45, 15);
			jPanel1.add(lblLevel);
		}
		return jPanel1;
	}

	private JButton getStartZeroCal() {
		if (StartZeroCal == null) {
			StartZeroCal = new JButton("Zero calibration");
			StartZeroCal.setToolTipText("<html> Use this button to make the zero calibration. <br> Please se the manual for instruction </html>");
			StartZeroCal.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Calibration requires an open serial port handler; otherwise the user is
					// asked to choose a COM port.
					if (serialPortHandler!= null) {
						StartHBDXCalibration = true;

						// The configuration polling, no-reply, timer5 and timer6 timers are
						// stopped before the calibration timer starts so their traffic does not
						// interleave with calibration. timer5 and timer6 must be non-null here,
						// and once cancelled they must be recreated before reuse.
						StopGetConfigurationsTimer();
						StopNoReplyTimer();

						// Stop the other timers before starting the calibration timer
						timer5.cancel();
						timer6.cancel();
						// Schedules timer task 5 with an 800 ms setting, which drives the zero
						// calibration while StartHBDXCalibration is true.
						TimerToDo(800, 5);
					} else {
						JOptionPane.showMessageDialog(null, "Need to select a COM port" , "alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
			StartZeroCal.setBounds(new Rectangle(20, 473, 177, 58));

		}
		return StartZeroCal;
	}

	private JLabel getTextEnableZeroAnd() {
		if (TextEnableZeroAnd == null) {
			TextEnableZeroAnd = new JLabel();
			TextEnableZeroAnd.setText("Enable Zero and Span configuration:");
			TextEnableZeroAnd.setBounds(new Rectangle(20, 233, 164, 15));
			TextEnableZeroAnd.setBounds(205, 574, 212, 15);
		}
		return TextEnableZeroAnd;
	}
}
