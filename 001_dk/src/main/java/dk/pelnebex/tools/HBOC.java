package dk.pelnebex.tools;

import dk.pelnebex.tools.common.data.UartCallbackInterface;
import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.util.Timer;
import java.util.TimerTask;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;

public class HBOC extends HBToolBase {

	/**
	 * Runs once on timer0's own thread. It cancels that timer first, so the thread ends after this
	 * task instead of idling. Then it sends the queued message. The other one-shot tasks below
	 * follow the same pattern.
	 */
	class Timer0ToDoTask extends TimerTask {
		@Override
		public void run() {
			HBOC.this.timer0.cancel(); // Terminate the timer thread
			HBOC.this.SendTheMessage();
		}
	}

	class Timer1ToDoTask extends TimerTask {
		@Override
		public void run() {
			HBOC.this.timer1.cancel(); // Terminate the timer thread

			HBOC.this.SendWindowsCloseEvent();
		}
	}

	class Timer2ToDoTask extends TimerTask {
		@Override
		public void run() {
			HBOC.this.timer2.cancel(); // Terminate the timer thread

			HBOC.this.GetReadyToSendTheConfiguration();
		}
	}

	class Timer3ToDoTask extends TimerTask {
		@Override
		public void run() {
			HBOC.this.timer3.cancel(); // Terminate the timer thread

			HBOC.this.SendGetConfiguration();
		}
	}

	/**
	 * Watchdog for a silent or disconnected sensor. Each firing uses up one count of
	 * missingResponse.
	 */
	class Timer4ToDoTask extends TimerTask {
		@Override
		public void run() {
			HBOC.this.timer4.cancel(); // Terminate the timer thread

			// Count down that it shall catch that we might have communication
			// failure

			// This function shall switch view if the sensor is not send any
			// messages or not connected

			// Notice when the counter is at the last count
			if (HBOC.this.missingResponse-- <= 1) {
				// Reset the missing response counter
				HBOC.this.missingResponse = HBOC.this.gDefaultMissingResponse_c;

				// false is passed when the sensor has stopped answering.
				HBOC.this.ThisIsNewHWWeAreTalkingTo(false);

			}
		}
	}

	class Timer5ToDoTask extends TimerTask {
		@Override
		public void run() {
			HBOC.this.timer5.cancel(); // Terminate the timer thread
			HBOC.this.SendSetConfiguration();
		}
	}

	/**
	 * The reset-to-default request is sent only after its delay has passed, on the timer thread.
	 */
	class Timer6ToDoTask extends TimerTask {
		@Override
		public void run() {
			// Don't care we are not going to use that timer thread again
			HBOC.this.timer6.cancel(); // Terminate the timer thread
			HBOC.this.SendResetToDefault();
		}
	}

	/**
	 * Unlike the other tasks, this one never cancels timer7. Its timer thread therefore stays
	 * alive after the task has run, until timer7 is cancelled somewhere else.
	 */
	class Timer7ToDoTask extends TimerTask {
		@Override
		public void run() {
			// This timer do not care to cancel timer
			HBOC.this.resetUartStateMachine();

		}
	}

	class Timer8ToDoTask extends TimerTask {
		@Override
		public void run() {
			HBOC.this.timer8.cancel(); // Terminate the timer thread

			HBOC.this.SendStartBootload();
		}
	}

	/**
	 * Sends the next bootload message after its delay, on timer9's thread.
	 */
	class Timer9ToDoTask extends TimerTask {
		@Override
		public void run() {
			HBOC.this.timer9.cancel(); // Terminate the timer thread

			HBOC.this.SendTheBootloadMessage();
		}
	}

	/**
	 * Bootload retry step. It gives up once 5 keep-alive resends have been made or 10
	 * sequence-number failures have been counted. Otherwise it sends the boot message again.
	 */
	class Timer10ToDoTask extends TimerTask {
		@Override
		public void run() {
			HBOC.this.timer10.cancel(); // Terminate the timer thread

			// Do not send more keep alive than 5 and did not get to many fail
			// sequence numbers
			if ((sequenceNumberKeepAliveCounter >= 5)
					|| (sequenceNumberFailCounter >= 10)) {
				// Bootload didn't work
				// Give feedback and close bootload state machine
				try {
					// Each line is appended at the current end of the document, so the three
					// messages appear in this order.
					BootloadDoc.insertString(BootloadDoc.getLength(),
							"Bootload failure\n", null);
					BootloadDoc.insertString(BootloadDoc.getLength(),
							"Restart the sensor, for start the bootloading\n",
							null);
					BootloadDoc
							.insertString(
									BootloadDoc.getLength(),
									"Try to resend the file - Open file again and press 'Start bootload'\n",
									null);
				} catch (BadLocationException ble) {
				}

				BootloadFail();

			} else {
				// Send again
				sequenceNumberKeepAliveCounter++;
				SendTheBootMessage();
			}

		}
	}

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;

	private JPanel jPanel = null;  //  @jve:decl-index=0:visual-constraint="28,95"

	private JPanel commandPanel = null;
	private JTabbedPane jTabbedPane;
	private JPanel jPanelBasic;
	private JPanel jPanelBootload;
	private JPanel jPanelDiagnostic;
	private JLabel lblSetZeroCalibration;
	private JTextField jTextPaneChangeOilCycleTime;
	private JButton jButton3;
	private JTextField jTextPaneChangeOilSensorDelay;
	private JTextField jTextPaneChangeAlarmDelay;
	private JLabel OilCyclePeriods;
	private JLabel OilValveOpenTime;
	private JLabel Alarm;
	private JLabel AlarmDelay;
	private JLabel OilSensorPrelDelay;
	private JTextField jTextPaneChangeAlarmNumberCycle;
	private JTextField jTextPaneChangeOilValveOpen;
	private JCheckBox jOilCyclePeriodsCheckBox;
	private JCheckBox SendAllDataCheckBox;
	private JLabel lblSetsAlsoThe;
	JCheckBox chckbxEditSpanAndMax;
	boolean OilCycleSelected;
	boolean OilCycleFunctionSelected;
	boolean SelectedAlarmOutputSignalSelected;
	boolean ShowConfigurationSelected;
	int countDownForSync;
	boolean SelectedOilCycleFunction;
	boolean SelectedAlarmOutputSignal;
	boolean OilSensorPrelDelaySelected;
	boolean OilValveOpenTimeSelected;
	boolean AlarmDelaySelected;
	boolean AlarmNumberOilCycleSeleceted;
	boolean SelectedCalibrationFunction;
	boolean SelectedOilSeparatorControl;
	boolean SelectedSwitchControl;
	boolean SelectedHborControl;
	boolean CalibrationFunctionSelected;
	boolean LevelDetectHystereseSelected;
	boolean FilterFunctionConstSelected;
	boolean SetTriggerSetPointSelected;
	boolean SetAcModeSelected;
	boolean COMNegValueSeleceted;
	boolean SelectedTempCal;
	boolean COMPosValueSeleceted;
	boolean TempCalSeleceted;
	boolean RunInSignalSelected;
	boolean SelectedRunInSignal;
	boolean SelectedOilFeed;
	boolean OilSeparatorAlarmDelaySelected;
	boolean eraseEEPROMSelected;
	private JCheckBox jAlarmDelayCheckBox;
	private JCheckBox jAlarmNumberOfCycleCheckBox;
	private JCheckBox jOilSensorDelayCheckBox;
	private JCheckBox jOilValveTimeCheckBox;
	private JLabel jLabelPicture;
	private JLabel jLabelPicture1;
	private JLabel CalibrationFunction;
	private JComboBox<String> jComboBoxCalibrationFunction;
	private JComboBox<String> jComboBoxOilSeparatorControl;
	private JLabel OilSeparatorAlarmDelay;
	private JTextField jTextPaneOilSeparatorAlarmDelay;
	private JCheckBox jCalibrationFunctionCheckBox;
	private JCheckBox jOilSeparatorAlarmDelayCheckBox;
	private JTextPane jTextPane;
	private Color color;
	private Color DefaultColor;
	private JPanel jPanelCompressor;
	private JPanel jPanelAdminSettingDiagnostic;
	private JPanel jPanelAdminSettingBasic;
	private JPanel jPanelText;
	private JLabel SetConfiguration;
	Byte[] serialMsg;
	Byte[] serialGetConfMsg;
	int payloadlength;
	int Configpayloadlength;
	Timer timer0;
	Timer timer1;
	Timer timer2;
	Timer timer3;
	Timer timer4;
	Timer timer5;
	Timer timer6;
	Timer timer7;
	Timer timer8;
	Timer timer9;
	Timer timer10;
	private JTextField jTextPaneLevelDetectionHysterese;
	private JCheckBox jLevelDetectHystereseCheckBox;
	private JLabel LevelDetectHysterese;
	boolean FadeoutSendButtonOilDelay;
	boolean FadeoutSendButtonOilCycleTime;
	boolean FadeoutSendButtonSetTriggerPoint;
	boolean FadeoutSendButtonOilValveTime;
	boolean FadeoutSendButtonAlarmDelay;
	boolean FadeoutSendButtonAlarmNumberOilCycle;
	boolean FadeoutSendButtonOilSeprateAlarmDelay;
	boolean FadeoutSendButtonLevelDectectHysterese;
	boolean FadeoutValveGreaterCycleTime;
	boolean FadeoutSendButtonFilterConstant;
	private JButton jButtonGetData;
	private JLabel SetConfigurationToDefault;
	private JComboBox<String> jComboBoxOilCycleFunction;
	private JCheckBox jOilCycleFunctionCheckBox;
	private JLabel OilCycleFunction;
	private JPanel jPanelOilseparatorMode;
	boolean OilSeparatorFadeout;
	boolean AlarmFadeout;
	boolean OilValveFadeout;
	boolean OilCyclePeriodFadeout;
	boolean LevelDetectFadeout;
	boolean OilSensorDelayFadeout;
	boolean CompressorAlarmDelayFadeout;
	FileInputStream fis;
	BufferedReader inputReader;
	BufferedWriter outputWriter;
	boolean FileSelected;
	private JLabel SoftwareVersion;
	private JPanel jPanelGeneralSettings;
	private JPanel jPanelCommunicationSettings;
	private JButton jOpenFileButton;
	private JButton jUpgradeSoftware;
	private JLabel PackageSend;
	private JButton jSaveFileButton;
	private JButton jRestoreSettingButton;
	private JLabel SaveSettings;
	private JLabel RestoreSettings;
	private JLabel AlarmOutputSignal;
	private JComboBox<String> jComboBoxAlarmOutputSignal;
	private JCheckBox jAlarmOutputSignalCheckBox;
	private JLabel UpdateSucces;
	private JLabel FilterFunctionConstant;
	private JTextField jTextPaneFilterFunctionConstant;
	private JCheckBox jFilterFunctionCheckBox;
	private JButton btnShowSensorSettings;
	private JLabel SettingFileName;
	boolean SettingFileLoaded;
	private JLabel jTextPaneCOMPosValue;
	private JTextField COMPosValue;
	private JCheckBox jCOMPosValueCheckbox;
	private JLabel jTextPaneCOMNegValue;
	private JTextField COMNegValue;
	private JCheckBox jCOMNegValueCheckbox;
	private JLabel TemperatureCal;
	private JLabel RunInlabel;
	private JComboBox<String> RunInComboBox;
	private JCheckBox RunInCheckBox;
	private JLabel TextTriggerSetPoint;
	private JLabel TextActualMeasurement;
	private JTextField textFieldActualTemp;
	private JTextField textFieldTriggerSetPoint;
	private JTextField textFieldActualMeas;
	private JButton SetZeroCal;
	private JLabel SettriggerpointTxt;
	private JTextField SetTriggerPointValue;
	private JCheckBox SetTriggerPointCheckBox;
	private JButton SetSPANCal;
	private JButton SetTempButton;
	private JComboBox<String> comboBoxVersion;
	private JCheckBox acModeCheckBox;
	private JLabel TextHysteresisPoint;
	private JTextField textFieldHysteresisPoint;
	private JTextField textFieldHborTriggerSetPoint;
	private JLabel lblHborTriggerSet;
	private JTextField textFieldHborHysteresisPoint;
	private JLabel lblHborHysteresisPoint;
	private JLabel lblVersion;
	private JLabel lblZeroCalibration;
	private JTextField textFieldZeroCalibration;
	private JTextField textFieldMaxCalibration;
	private JCheckBox chckbxEditHborSetAndHys;
	private JButton SetHborHysteresisPoint;
	private JButton SetHborTriggerPoint;
	byte[] BootloadData;
	int dataCount;
	int BootloadChecksum;
	boolean ReadFileFinish;
	int sequenceNumber;
	int receivedSequenceNumber;
	int BytesSend;
	int sequenceNumberFailCounter;
	int sequenceNumberKeepAliveCounter;
	int sequenceNumberRetriesFailCounter;
	boolean BootloadFailureOccured;
	boolean typeOfHW;
	boolean typeOfSW;
	int gOutputStreamFailNumber;
	int unknownFailCounter;
	int gUnknownSensorFailCounter_c;
	int gDefaultMissingResponse_c;
	int missingResponse;
	private JButton SetConfigOnAdvancedPageButton;
	boolean SendZeroCalibration;
	boolean SendSPANCalibration;
	boolean SendHborHysCalibration;
	boolean SendHborSetCalibration;
	int SensorIDInitial_c;
	int WAIT_STX;
	int GET_SENSOR_ID;
	int GET_PAYLOAD_LENGHT;
	int GET_DATA;
	int VALIDATE_CHECKSUM;
	int RecieveMsgState;
	int payloadUartLenght;
	int dataCounter;
	int checkSum;
	int sensorIDCount;
	int sensorID;
	private JTextPane BootloadtextPane;
	private StyledDocument BootloadDoc;
	int versionNumberAfter25012012Year;
	int versionNumberAfter25012012Month;
	int NotForThisSensorCounter;
	boolean AdministratorRights;
	String GlobalSoftwareRelease;
	int GlobalSoftwareVersionNumber;
	boolean OffsetCalibrateSelected;
	private int FLASH_PAGE_SIZE;
	private UartCallbackInterface Callback;
	String AbsolutePath;
	String ConfigurationFilePath;
	private JButton btnOffsetCalibrate;
	private JButton btnTemperatureCalibrate;
	private JLabel lblTemperautreCalibrate;
	private JLabel lblOffsetCalibrate;
	private JTextField textFieldHeaterSetPoint;
	private JCheckBox chckbxHeaterSetPoint;
	private JLabel lblHeaterSetPoint;

	/**
	 * Called when this tool becomes active. In simulate mode no serial port is used, and the
	 * parameters are shown with their default values.
	 */
	@Override
	public void onActivate() {
		// Has it been simulate

		if (simulateRights == false) {

			// The UART callback is registered before any configuration request is sent, so replies
			// reach this tool.
			serialPortHandler.setCallBack(Callback);

			this.markCommActive();

			// The timers are started and then stopped right away, before the configuration request
			// is prepared.
			this.StartAllTimers();

			this.StopAllTimers();
			// Get ready to start communicate
			this.GetReadyToSendTheConfiguration();

		} else {
			// Don't know the configuration but default values shall exist
			ShowAllParameters();
		}

	}

	/**
	 * Starts one single-shot timer, chosen by number (0 to 10), that fires once after mSeconds
	 * milliseconds. Any other number does nothing. A negative delay makes Timer.schedule throw
	 * IllegalArgumentException.
	 */
	private void TimerToDo(int mSeconds, int number) {
		// Every call creates a new Timer and overwrites the field. A timer of the same number that
		// has not fired yet is no longer referenced from here, but it can still fire. Its task
		// then cancels the new timer instead of its own.
		if (number == 0) {
			// new Timer() starts a non-daemon thread. That is why each task cancels its timer when
			// it runs.
			timer0 = new Timer();
			timer0.schedule(new Timer0ToDoTask(), mSeconds);
		} else {
			if (number == 1) {
				timer1 = new Timer();
				timer1.schedule(new Timer1ToDoTask(), mSeconds);
			} else {
				if (number == 2) {
					timer2 = new Timer();
					timer2.schedule(new Timer2ToDoTask(), mSeconds);
				} else {
					if (number == 3) {
						timer3 = new Timer();
						timer3.schedule(new Timer3ToDoTask(), mSeconds);
					} else {
						if (number == 4) {
							timer4 = new Timer();
							timer4.schedule(new Timer4ToDoTask(), mSeconds);
						} else {
							if (number == 5) {
								timer5 = new Timer();
								timer5.schedule(new Timer5ToDoTask(), mSeconds);
							} else {
								if (number == 6) {
									timer6 = new Timer();
									timer6.schedule(new Timer6ToDoTask(),
											mSeconds);
								} else {
									if (number == 7) {
										timer7 = new Timer();
										timer7.schedule(new Timer7ToDoTask(),
												mSeconds);
									} else {
										if (number == 8) {
											timer8 = new Timer();
											timer8.schedule(
													new Timer8ToDoTask(),
													mSeconds);
										} else {
											if (number == 9) {
												timer9 = new Timer();
												timer9.schedule(
														new Timer9ToDoTask(),
														mSeconds);
											} else {
												if (number == 10) {
													// Timer 10 drives the bootload resend loop. Its task
													// may call SendTheBootMessage, and the number of
													// resends is limited by the counters checked in
													// Timer10ToDoTask.
													timer10 = new Timer();
													timer10.schedule(
															new Timer10ToDoTask(),
															mSeconds);
												}
											}

										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

}   //  @jve:decl-index=0:visual-constraint="67,8"
