package dk.pelnebex.tools;
import dk.pelnebex.tools.common.file.TextFileFilter;
import dk.pelnebex.tools.ui.Graphics;

import java.awt.BorderLayout;
import java.awt.Color;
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
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class HBDX extends HBToolBase {

	/* Private variables */
	private JPanel jContentPane;



	private JPanel jPanel;



	private JPanel commandPanel;



	private JTabbedPane jTabbedPane;



	private JPanel jPanel10;



	private JPanel jPanel1;


	private JLabel AlarmHysterese;


	private JLabel rampFunctext;

	private JLabel ValveOpeningFilterlabel;
	private JLabel ValveClosingFilterlabel;


	boolean StartHBDXCalibration;
	int StartHBDXCalZeroOrMaxCal; //0 = start zero calibration

	/** This is used to display images */
	private JLabel jLabelPicture;

	Timer timer5;
	Timer timer6;
	Timer timer7;

	JFileChooser fc;

	BufferedWriter outputWriter;


	int SensorIDInitial_c;
	int WAIT_STX;    //State that wait for an STX charactor.
	int   RecieveMsgState;
	int payloadUartLenght;
	int   dataCounter;
	int   sensorIDCount;
	int   sensorID;

	int progressProcentCount;

	private JProgressBar jProgressBarProcent;


	JLabel TextActualTemperature;
	private JTextField textFieldActualTemp;
	private JLabel SaveSettings;
	private JLabel RestoreSettings;

	private JLabel SettingHighOrLowAlarm;


	private JLabel UpdateSucces2;


	private JLabel ZoomFactor;

	private JTextField textFieldZeroCal;
	private JTextField textFieldSPANCal;
	private JTextField textFieldActualMeas;
	private JTextField textFieldZoomFactor;

	private JButton SendDiagnosticToHB;

	private JButton StartZeroCal;

	private void resetUartStateMachine(){
		// Cancelling timer7 is final for that Timer object, so it must be recreated before it is
		// scheduled again.
		timer7.cancel();
		// Every counter returns to its start value so the next byte is read as the beginning of a
		// new message.
		RecieveMsgState = WAIT_STX;
		payloadUartLenght = 0;//initial payload length
		dataCounter = 0;
		sensorIDCount = SensorIDInitial_c;
		sensorID = 0;
	}


	/********************************************************************
	 *         Initialise the screen.
	 *
	 * This method initializes jContentPane.
	 *********************************************************************/
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getJPanel(), BorderLayout.CENTER);
		}
		return jContentPane;
	}



	/*************************************************************************************************
	 * This method initializes the main long time JPanel to contain the buttons and Panels.
	 *
	 * @return the initialized panel
	 *************************************************************************************************/
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setLayout(new BorderLayout());
			jPanel.setPreferredSize(new Dimension(100, 200));
			jPanel.add(getCommandPanel(), java.awt.BorderLayout.CENTER);
			jPanel.add(getJProgressBar(), java.awt.BorderLayout.SOUTH);
		}
		return jPanel;
	}

	/*************************************************************************************************
	 * This method initializes commandPanel: The Commands panel, which contains all the commands.
	 *
	 * @return the initialized panel
	 *************************************************************************************************/
	private JPanel getCommandPanel() {
		if (commandPanel == null) {
			commandPanel = new JPanel();
			commandPanel.setLayout(new BorderLayout());
			commandPanel.add(getJTabbedPane(), java.awt.BorderLayout.CENTER);
		}
		return commandPanel;
	}

	/*************************************************************************************************
	 * This method initializes jTabbedPane which contain all the long time panels.
	 *
	 * @return the initialized Tabbed Pane
	 *************************************************************************************************/
	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setName("");
			jTabbedPane.addTab("Basic settings", null, getJPanel6(), null);
			jTabbedPane.addTab("Advanced settings", null, getJPanel10(), null);
			jTabbedPane.addTab("Bootload",  null, getJPanel9(), null);
			jTabbedPane.addTab("Diagnostic",  null, getJPanel1(), null);
			// Index 3 is the Diagnostic tab, so it starts disabled. The index follows the addTab
			// order above and has to change if tabs are reordered.
			jTabbedPane.setEnabledAt(3,false);


		}
		return jTabbedPane;
	}


	/*************************************************************************************************
	 * This method initializes the Diagnostic panel.
	 *
	 * @return the initialized panel
	 *************************************************************************************************/
	private JPanel getJPanel1() {
		if (jPanel1 == null) {

			ZoomFactor = new JLabel();
			ZoomFactor.setBounds(new Rectangle(407, 484, 122, 15));
			ZoomFactor.setText("Zoom factor:");


			// This panel and the advanced panel each create their own picture label. The shared
			// field keeps only the one created last.
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
			jLabelPicture.addMouseListener(new MouseAdapter() {
				@Override
				public void mousePressed(MouseEvent evt) {
					//Open the browser.
					final Desktop desktop = Desktop.getDesktop();
					URI uri = null;
					try {
						uri = new URI("http://www.sensor-maker.example/en/");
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
			// With a null layout every component needs explicit bounds. Where setBounds is called
			// twice, the second call decides the position.
			jPanel1.setLayout(null);
			jPanel1.add(jLabelPicture, null);
			jPanel1.add(getJZoomFactorComboBox(), null);
			// TextActualTemperature is not created in this method, so it must exist before this
			// panel is first built.
			TextActualTemperature.setText("Actual temperature approximately \u00b1 4 \u00b0C:");
			TextActualTemperature.setBounds(new Rectangle(308, 235, 242, 15));
			jPanel1.add(TextActualTemperature);
			jPanel1.add(getJTextPaneActualTemp(), null);
			jPanel1.add(getTextFieldZeroCal());
			jPanel1.add(getTextFieldSPANCal());
			jPanel1.add(getTextFieldActualMeas());
			jPanel1.add(getLabel());
			jPanel1.add(getTextZeroCalibration());
			jPanel1.add(getLabel_2());
			jPanel1.add(getTextSpanCalibration());
			jPanel1.add(getLabel_1());
			jPanel1.add(getTextActualMeasurement());
			jPanel1.add(getLabel_4());
			jPanel1.add(getLabel_3());
			jPanel1.add(getJProgressBarProcent(), null);
			jPanel1.add(getLabel_5());
			jPanel1.add(getLabel_6());
			jPanel1.add(ZoomFactor, null);

			// The first setBounds is overridden by the second.
			JLabel lblLiquidLevelIn = new JLabel();
			lblLiquidLevelIn.setText("Gas quality in %:");
			lblLiquidLevelIn.setBounds(new Rectangle(20, 233, 164, 15));
			lblLiquidLevelIn.setBounds(236, 377, 102, 15);
			jPanel1.add(lblLiquidLevelIn);

			textFieldZoomFactor = new JTextField();
			textFieldZoomFactor.setText("--");
			textFieldZoomFactor.setForeground(Color.BLACK);
			textFieldZoomFactor.setFont(new Font("Dialog", Font.PLAIN, 50));
			textFieldZoomFactor.setEditable(false);
			textFieldZoomFactor.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldZoomFactor.setBackground(Color.WHITE);
			textFieldZoomFactor.setBounds(566, 394, 94, 67);
			jPanel1.add(textFieldZoomFactor);

			JLabel label_7 = new JLabel();
			label_7.setText("%");
			label_7.setFont(new Font("Dialog", Font.BOLD, 30));
			label_7.setBounds(new Rectangle(20, 163, 141, 15));
			label_7.setBounds(659, 410, 44, 38);
			jPanel1.add(label_7);

			JLabel lblZoomFactorIn = new JLabel();
			lblZoomFactorIn.setText("Zoom factor in %:");
			lblZoomFactorIn.setBounds(new Rectangle(20, 233, 164, 15));
			lblZoomFactorIn.setBounds(566, 376, 164, 15);
			jPanel1.add(lblZoomFactorIn);
			jPanel1.add(getSendDiagnosticToHB());
			jPanel1.add(getStartZeroCal());
			jPanel1.add(getSendZoomFactor());
			jPanel1.add(getSendZeroAndSpanCalValues());
			jPanel1.add(getSendZeroSpanValueCheckBox());
			jPanel1.add(getTextEnableZeroAnd());

		}
		return jPanel1;
	}


	private JButton getStartZeroCal() {
		if (StartZeroCal == null) {
			StartZeroCal = new JButton("Zero calibration");
			StartZeroCal.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Calibration needs an open serial port. Without one, only the alert is shown
					// and no state changes.
					if(serialPortHandler != null){
						StartHBDXCalibration = true;
						// 0 selects zero calibration, as noted on the field.
						StartHBDXCalZeroOrMaxCal = 0;
						// The configuration polling, the no-reply timer and timers 5 and 6 are
						// stopped before the calibration step is scheduled, so they don't run
						// alongside it.
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						// A cancelled java.util.Timer can never schedule again, so any later use
						// of timer5 or timer6 needs new Timer objects.
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800, 5);

					}
					else{
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
			StartZeroCal.setBounds(new Rectangle(20, 484, 177, 58));
		}
		return StartZeroCal;
	}


	private JButton getSendDiagnosticToHB() {
		if (SendDiagnosticToHB == null) {
			SendDiagnosticToHB = new JButton("Save diagnostic...", Graphics.SaveImage);
			SendDiagnosticToHB.setBounds(new Rectangle(20, 14, 177, 58));

			SendDiagnosticToHB.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent evt) {
					fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters();
					fc.setSelectedFile(new File(""));
					//Add hbp extentions to the file
					fc.addChoosableFileFilter(new TextFileFilter());
					File fileToSave;
					int returnVal = fc.showSaveDialog(getJPanel10());
					if (returnVal == JFileChooser.APPROVE_OPTION) {
						fileToSave = fc.getSelectedFile();
						String filePath = fileToSave.getPath();
						String fileName = fc.getSelectedFile().getName();

						int i;
						boolean NonCharactorOrDigitFound = false;
						// Names already containing ".hbp" skip the character check. Any other name
						// may hold only letters, digits, '_', '(', ')' and space, so a dot or any
						// other extension makes it invalid.
						if(fileName.indexOf(".hbp") == -1) { //don't test further the filename if it have been saved before

							for(i = 0; i < fileName.length(); i++){
								if(Character.isDigit(fileName.charAt(i)) == false) { // check all charactors that should be valid for the file
									// Character.isLetter accepts non-ASCII letters too, so those
									// pass the check.
									if(Character.isLetter(fileName.charAt(i)) == false) {
										if((fileName.charAt(i) != 95) && (fileName.charAt(i) != 40) && (fileName.charAt(i) != 41) && (fileName.charAt(i) != 32)){// 95 = _, 40 = ( , 41 = ) and space = 32
											//Invalid filename due to incorrekt charactors used.
											NonCharactorOrDigitFound = true;
										}
									}
								}
							}
						}

						if(NonCharactorOrDigitFound == true) { //Show an alert to the user because of the incorrekt filename.
							JOptionPane.showMessageDialog(null, "Filename must not contain following characters: !'#\u00a4%&<>|=?~", "alert", JOptionPane.ERROR_MESSAGE);
						}
						else {//Valid filename used, so save the diagnostic to the file
							// The extension is appended only when it is absent, so a chosen name
							// keeps a single ".hbp".
							if(fileName.indexOf(".hbp") == -1) {//filename does not have .hbp extentions added, so append it
								fileToSave = new File(filePath+".hbp");
							}

							try {
								// FileWriter creates or overwrites the file. A failure here, for
								// example in a protected folder, ends up in the catch below.
								outputWriter = new BufferedWriter(new FileWriter(fileToSave));
								outputWriter.write("HBDX diagnostic file");
								outputWriter.newLine();

								outputWriter.write("Actual temperature: " + textFieldActualTemp.getText());
								outputWriter.newLine();
								outputWriter.write("Zero calibration: " + textFieldZeroCal.getText());
								outputWriter.newLine();
								outputWriter.write("Span calibration: " + textFieldSPANCal.getText());
								outputWriter.newLine();
								outputWriter.write("Actual measurement: " + textFieldActualMeas.getText());
								outputWriter.newLine();
								outputWriter.write("Zoom factor: " + textFieldZoomFactor.getText());
								outputWriter.newLine();
							}
							catch (IOException e) {
								e.printStackTrace();
								JOptionPane.showMessageDialog(null, "The file can't be created, probably because the location need admin rights from UAC, try to save the file to your desktop and copy the file to desired destination afterwards!", "alert", JOptionPane.ERROR_MESSAGE);
							}
							finally {
								//Close the connection to the file
								try {
									// The writer is closed in finally so the file handle is
									// released even when a write fails part way.
									if(outputWriter != null) {
										outputWriter.flush();//just make sure the file is saved with actual data
										outputWriter.close();
									}
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
			});
		}
		return SendDiagnosticToHB;
	}

	/*************************************************************************************************
	 * This method initializes the jProgressBarProcent.
	 *
	 * @return the initialized progress bar
	 *************************************************************************************************/
	private JProgressBar getJProgressBarProcent() {
		if (jProgressBarProcent == null) {
			// Orientation 0 is horizontal, and the range is 0 to 100 so the value reads directly
			// as a percentage.
			jProgressBarProcent = new JProgressBar(0, 0, 100);
			jProgressBarProcent.setFont(new Font("Dialog", Font.BOLD, 18));
			jProgressBarProcent.setBounds(new Rectangle(20, 394, 528, 67));
			jProgressBarProcent.setStringPainted(true);
			// The bar starts at 50 % until the first UpdateProgressProcentBar call.
			progressProcentCount = 50;
			jProgressBarProcent.setValue(progressProcentCount);
			jProgressBarProcent.setForeground(Graphics.GREEN_DARK);
		}
		return jProgressBarProcent;
	}


	private void UpdateProgressProcentBar() {
		float PercentCoefficient=0;
		int tempValue = 0;
		int decimal = 0;
		//Change the progress bar.
		float PublicSPANCalibration = Float.parseFloat(textFieldSPANCal.getText());
		float PublicZeroCalibration = Float.parseFloat(textFieldZeroCal.getText()) ;
		float PublicActualMeas = Float.parseFloat(textFieldActualMeas.getText()) ;
		float PublicZoomFactor = Float.parseFloat(textFieldZoomFactor.getText()) ;

		// The span field holds an offset above zero, so this turns it into the upper end of the
		// range. Example: zero 200 and span 800 give a range of 200 to 1000.
		PublicSPANCalibration  = PublicSPANCalibration + PublicZeroCalibration;
		// The difference equals the original span offset, so a span of 0 sets the bar to 0 instead
		// of dividing.
		if((PublicSPANCalibration-PublicZeroCalibration) != 0) { // protect against devide with 0
			// Percent per unit of measurement. Example: range 200 to 1000 gives 100/800 = 0.125.
			PercentCoefficient = (float)100/(PublicSPANCalibration-PublicZeroCalibration);

			//either show the actual value or the max min values
			if(PublicActualMeas < PublicZeroCalibration) {
				PublicActualMeas=PublicZeroCalibration;
			}
			else if(PublicActualMeas > PublicSPANCalibration) {
				PublicActualMeas=PublicSPANCalibration;
			}

			// Example: a measurement of 600 with zero 200 gives (600 - 200) * 0.125 = 50 %.
			PublicActualMeas=(PublicActualMeas - PublicZeroCalibration)*PercentCoefficient;
			if(PublicZoomFactor !=0){
				// Zoom is a percentage added on top of the value. Example: 50 % with zoom 20 gives
				// 50 * 0.2 + 50 = 60. The result can exceed 100, and the bar model then holds it
				// at its maximum.
				PublicActualMeas = PublicActualMeas*(PublicZoomFactor/100) + PublicActualMeas;
			}


			tempValue = (int)PublicActualMeas;
			// Only the first decimal decides rounding. Example: 59.6 gives 59 + 1 = 60 and 59.4
			// stays 59. For a negative value the remainder is negative, so it never rounds up.
			decimal = (int)((PublicActualMeas%1)*10);//first decimal digit
			if(decimal >= 5) {//round up the result.
				tempValue = tempValue + 1;
			}
			jProgressBarProcent.setValue(tempValue);
		}
		else{
			//Set the progressbar to zero to prevent devide by zero.
			jProgressBarProcent.setValue(0);
		}
	}


	/*************************************************************************************************
	 * This method initializes jTextPane: The temperature.
	 *
	 * @return the initialized text field
	 *************************************************************************************************/
	private JTextField getJTextPaneActualTemp() {
		// There is no null check here, so every call creates a new field and replaces the
		// reference used by the diagnostic save and the bar update.
		textFieldActualTemp= new JTextField();
		textFieldActualTemp.setFont(new Font("Dialog", Font.PLAIN, 60));
		textFieldActualTemp.setText("--");
		textFieldActualTemp.setBounds(new Rectangle(308, 251, 232, 93));
		textFieldActualTemp.setForeground(Graphics.RED);
		textFieldActualTemp.setEditable(false);
		textFieldActualTemp.setBackground(Color.WHITE);
		return textFieldActualTemp;
	}


	/*************************************************************************************************
	 * This method initializes the advanced settings panel.
	 *
	 * @return the initialized panel
	 *************************************************************************************************/
	private JPanel getJPanel10() {
		if (jPanel10 == null) {
			RestoreSettings = new JLabel();
			RestoreSettings.setBounds(new Rectangle(24, 597, 126, 16));
			RestoreSettings.setText("Load settings:");
			SaveSettings = new JLabel();
			SaveSettings.setBounds(new Rectangle(24, 512, 88, 16));
			SaveSettings.setText("Save settings:");


			// This second label replaces the field's reference, so the listener and bounds are
			// repeated here for this panel.
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
			jLabelPicture.addMouseListener(new MouseAdapter() {
				@Override
				public void mousePressed(MouseEvent evt) {
					//Open the browser.
					final Desktop desktop = Desktop.getDesktop();
					URI uri = null;
					try {
						uri = new URI("http://www.sensor-maker.example/en/");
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

			jPanel10 = new JPanel();
			jPanel10.setLayout(null);
			jPanel10.add(jLabelPicture, null);//add the image to the Advanced settings panel and place it on the right top corner.
			jPanel10.add(getJSaveFileButton(), null);//Add the Save configuration button
			jPanel10.add(getJRestoreSettingButton(), null);//Add the  restore button
			jPanel10.add(SaveSettings, null);
			jPanel10.add(RestoreSettings, null);

			JLabel label_7 = new JLabel();
			label_7.setText("Set the configuration:");
			label_7.setBounds(new Rectangle(588, 432, 142, 15));
			// Only this second bounds call has effect.
			label_7.setBounds(24, 397, 135, 15);

			AlarmHysterese  = new JLabel();
			AlarmHysterese.setBounds(new Rectangle(24, 93, 142, 15));
			AlarmHysterese.setText("Alarm Hysteresis in %:");
			jPanel10.add(AlarmHysterese, null);
			jPanel10.add(getjAlarmHystereseCheckBox(), null);
			jPanel10.add(getjTextPaneAlarmHysterese(), null);
			SettingHighOrLowAlarm  = new JLabel();
			SettingHighOrLowAlarm.setBounds(new Rectangle(24, 43, 112, 15));
			SettingHighOrLowAlarm.setText("High or low alarm:");
			jPanel10.add(SettingHighOrLowAlarm, null);
			jPanel10.add(getJComboBoxSettingHighLowAlarm(), null);
			jPanel10.add(getJSettingHighLowAlarmCheckBox(), null);
			jPanel10.add(label_7);
			jPanel10.add(getSetConfigOnAdvancedPageButton());

			jPanel10.add(getLblSetsAlsoThe());

			//Read current configuration on advanced pane
			jPanel10.add(getBtnShowCurrentConf2());

			rampFunctext  = new JLabel();
			rampFunctext.setText("Ramp function % in sec.:");
			rampFunctext.setBounds(new Rectangle(24, 143, 142, 15));
			// The ramp and valve filter labels start hidden. Their visibility is controlled
			// elsewhere.
			rampFunctext.setVisible(false);
			jPanel10.add(rampFunctext);
			jPanel10.add(getRampFuncCheckBox());
			jPanel10.add(getRampFuncEditField());

			ValveOpeningFilterlabel  = new JLabel();
			ValveOpeningFilterlabel.setText("Valve filter % in sec.:");
			ValveOpeningFilterlabel.setBounds(new Rectangle(185, 284, 127, 15));
			ValveOpeningFilterlabel.setBounds(24, 194, 122, 15);
			ValveOpeningFilterlabel.setVisible(false);
			jPanel10.add(ValveOpeningFilterlabel);

			jPanel10.add(getValveFilterCheckBox());
			jPanel10.add(getValveFiltertextEditField());

			// This message is added at once. Its visibility after a configuration read is handled
			// outside this method.
			UpdateSucces2 = new JLabel();
			UpdateSucces2.setText("Read configuration is successfully");
			UpdateSucces2.setForeground(Color.GREEN.darker());
			UpdateSucces2.setBounds(new Rectangle(257, 14, 200, 25));
			UpdateSucces2.setBounds(311, 409, 200, 25);
			jPanel10.add(UpdateSucces2);

			ValveClosingFilterlabel = new JLabel();
			ValveClosingFilterlabel.setText("Valve filter close % in sec.:");
			ValveClosingFilterlabel.setBounds(new Rectangle(24, 93, 142, 15));
			ValveClosingFilterlabel.setBounds(24, 246, 154, 15);
			ValveClosingFilterlabel.setVisible(false);
			jPanel10.add(ValveClosingFilterlabel);
			jPanel10.add(getValveFilterClosetextEditField());

			jPanel10.add(getValveFilterCloseCheckBox());
			jPanel10.add(getHBDXAdvSettingsPanel());
		}
		return jPanel10;
	}


}
