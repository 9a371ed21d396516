package dk.pelnebex.tools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Timer;
import java.util.TimerTask;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;

/**
 * HB Unicap sensor tool window: window setup, the timer tasks that send queued
 * messages and handle timeouts, the close handling and the sensor settings button.
 */
public class HBUNICAP_SW extends HBToolBase {
	String ConfigurationFilePath;

	private JPanel jContentPane = null;

	boolean ShowConfigurationSelected = false;

	private Color color;
	private Color DefaultColor;

	Timer timer0;

	Timer timer1;

	Timer timer2;

	Timer timer3;

	Timer timer4;

	Timer timer5;

	Timer timer6;

	Timer timer8;

	Timer timer9;

	Timer timer10;

	Timer timer11;

	int sequenceNumberFailCounter = 0;

	int sequenceNumberKeepAliveCounter = 0;

	int gDefaultMissingResponse_c;

	int missingResponse;

	private StyledDocument BootloadDoc;

	int NotForThisSensorCounter;

	private JButton btnShowSensorSettings;

	boolean SettingFileLoaded;

	/**
	 * This method initializes this
	 */
	private void initialize() {
		int sizex = 1300;
		int sizey = 721;
		// The presence of the configuration file alone grants administrator rights and the wide
		// 1300 px window; otherwise the window is 805 px wide.
		File cfgFile = new File(ConfigurationFilePath);
		if (cfgFile.exists()) {
			administratorRights = true;

		} else {
			sizex = 805;

		}
		this.setSize(sizex, sizey);

		this.setContentPane(getJContentPane());
		this.setTitle("HB Unicap Sensor Tool");
		this.setResizable(false);
		/*
		 * This will put the Tools window in the middle of the screen
		 */
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		int w = getSize().width;
		int h = getSize().height;
		int x = (dim.width - w) / 2;
		int y = (dim.height - h) / 2;
		this.setLocation(x, y);

		// Administrator controls start disabled even when rights were granted.
		enableAdministratorRights(false);
		// The button's initial background is kept so the green highlight set on click can be
		// undone later.
		DefaultColor = btnShowSensorSettings.getBackground();

		SelectedSensorIDValue = 0x80C0;

	}

	/**
	 * This method initializes jContentPane
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());

			jContentPane.add(getJPanel(), BorderLayout.CENTER);
		}
		return jContentPane;
	}

	class Timer0ToDoTask extends TimerTask {
		public void run() {
			// Each one-shot task cancels its own timer first, so the Timer thread ends and the
			// task does not run again.
			timer0.cancel();

			SendTheMessage();

		}
	}

	class Timer1ToDoTask extends TimerTask {
		public void run() {
			timer1.cancel();
			SendWindowsCloseEvent();
		}
	}

	class Timer2ToDoTask extends TimerTask {
		public void run() {
			timer2.cancel();

			GetReadyToSendTheConfiguration();
		}
	}

	class Timer3ToDoTask extends TimerTask {
		public void run() {
			timer3.cancel();

			SendGetConfiguration();
		}
	}

	class Timer4ToDoTask extends TimerTask {
		public void run() {
			timer4.cancel();
			/*
			 * After the allowed number of missed responses the sensor is
			 * treated as not connected.
			 */
			if (missingResponse-- <= 1) {
				missingResponse = gDefaultMissingResponse_c;
				ThisIsNewHWWeAreTalkingTo(false, 0);
			}

		}
	}

	class Timer5ToDoTask extends TimerTask {
		public void run() {
			timer5.cancel();

			SendSetConfiguration();
		}
	}

	class Timer6ToDoTask extends TimerTask {
		public void run() {
			timer6.cancel();

			SendResetToDefault();
		}
	}

	class Timer7ToDoTask extends TimerTask {
		public void run() {
			resetUartStateMachine();
		}
	}

	class Timer8ToDoTask extends TimerTask {
		public void run() {
			timer8.cancel();

			SendStartBootload();
		}
	}

	class Timer9ToDoTask extends TimerTask {
		public void run() {
			timer9.cancel();

			SendTheBootloadMessage();
		}
	}

	class Timer10ToDoTask extends TimerTask {
		public void run() {
			timer10.cancel();

			// Keep-alive resends stop after 5 attempts, or once 10 sequence-number failures have
			// been counted; either limit ends in the failure text and BootloadFail().
			if (sequenceNumberKeepAliveCounter < 5 && sequenceNumberFailCounter < 10) {
				sequenceNumberKeepAliveCounter++;
				SendTheBootMessage();
			} else {
				try {
					BootloadDoc.insertString(BootloadDoc.getLength(), "Bootload failure\n", null);
					BootloadDoc.insertString(BootloadDoc.getLength(),
							"Restart the sensor, for start the bootloading\n", null);
					BootloadDoc.insertString(BootloadDoc.getLength(),
							"Try to resend the file - Open file again and press 'Start bootload'\n", null);
				} catch (BadLocationException e) {
				}
				BootloadFail();
			}
		}
	}
	
	class Timer11ToDoTask extends TimerTask {
		public void run() {
			timer11.cancel();
		}
	}


	private void closeFrame() {
		// The first call only counts; from the second call on, the configuration and no-reply
		// timers are stopped and the close is scheduled 150 ms later through timer task 1.
		if (NotForThisSensorCounter >= 1) {
			StopGetConfigurationsTimer();
			StopNoReplyTimer();
			TimerToDo(150, 1);
		}
		NotForThisSensorCounter++;

	}
	
	/**
	 * Dispatching WINDOW_CLOSING runs the frame's normal close handling, as if the user had closed
	 * the window.
	 */
	private void SendWindowsCloseEvent() {
        WindowEvent event = new WindowEvent(this,WindowEvent.WINDOW_CLOSING);
        dispatchEvent(event);
        
    }


	/**
	 * This method initializes btnShowSensorSettings
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getBtnShowSensorSettings() {
		if (btnShowSensorSettings == null) {
			btnShowSensorSettings = new JButton();
			btnShowSensorSettings.setText("Show sensor settings");
			btnShowSensorSettings.setBounds(new Rectangle(25, 30, 155, 25));
			// This second setBounds overrides the first; only these bounds take effect.
			btnShowSensorSettings.setBounds(new Rectangle(257, 40, 192, 23));
			btnShowSensorSettings.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Clicking marks the configuration as requested and clears the loaded-file
					// flag, so the settings shown come from the sensor.
					btnShowSensorSettings.setBackground(color.GREEN.darker());
					ShowConfigurationSelected = true;
					SettingFileLoaded = false;
				}
			});
		}
		return btnShowSensorSettings;
	}

}
