/*
 * HBToolBase is an abstract frame for sensor tool windows. It holds the serial port handler, the
 * permission flags and a progress bar used as a link-status light. Subclasses supply the timers,
 * the rights handling and activation through abstract hooks. activate wires the close handler,
 * runs onActivate and shows the window. The comm toggle button and HandleOutputStreamError drive
 * the status bar and start or stop the configuration and no-reply timers. On an output error, the
 * port is closed and the bar goes red.
 */
package dk.pelnebex.tools;

import dk.pelnebex.tools.common.data.SerialPortHandler;
import dk.pelnebex.tools.common.protocol.HBSensorProtocolConstants;
import dk.pelnebex.tools.ui.Graphics;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.JToggleButton;
import javax.swing.ToolTipManager;

/**
 * Implementing the protocol constants interface lets subclasses use those constants without
 * qualifying them.
 */
public abstract class HBToolBase extends JFrame implements HBSensorProtocolConstants{
	private static final long serialVersionUID = 1L;

	protected SerialPortHandler serialPortHandler;

	/**
	 * Static, so a login through logInAsAdministrator on one tool window sets the flag for every
	 * instance.
	 */
	protected static boolean administratorRights;
	protected boolean HBDF_MK2_bootlaoderRights;
	protected boolean WithoutAutomaticallyUpdate;
	protected boolean simulateRights;

	protected int SelectedSensorIDValue;
	protected String VersionNumberStringGlobal;
	protected int connectedSensorID;

	protected int mySensorId;
	private JProgressBar jProgressBar;

	protected byte[] payloadData;

	protected int outputStreamFailCounter;

	/**
	 * Delegates with sensor id 0.
	 */
	public HBToolBase()
	{
		this(0);
	}

	public HBToolBase(int mySensorId)
	{
		// ToolTipManager is shared, so these delays apply to the whole application: tooltips
		// appear after 350 ms and stay for 60 s.
		int msToolTipInitalDelay = ToolTipManager.sharedInstance().getInitialDelay();
		msToolTipInitalDelay = 350;
		ToolTipManager.sharedInstance().setInitialDelay(msToolTipInitalDelay);

		msToolTipInitalDelay = 60000;
		ToolTipManager.sharedInstance().setDismissDelay(msToolTipInitalDelay);

		SelectedSensorIDValue = 0x8088;

		VersionNumberStringGlobal = null;
		payloadData = new byte[300];
		outputStreamFailCounter = 0;

		this.mySensorId = mySensorId;
	}

	/**
	 * final fixes the order: the close listener is added first, onActivate runs next, and the
	 * window becomes visible last. Each further call adds another listener and runs onActivate
	 * again.
	 */
	public final void activate() {
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				super.windowClosing(e);
				// In simulation mode, closing the window leaves the timers running.
				if(!simulateRights){
					StopAllTimers();
				}
			}});

		onActivate();

		setVisible(true);

	}

	public int getMySensorId() {
		return mySensorId;
	}

	public String getToolVersionNumber() {
		return VersionNumberStringGlobal;
	}

	public void setToolVersionNumber(String versionNumber) {
		VersionNumberStringGlobal = versionNumber;
	}

	public int getConnectedSensorID() {
		return connectedSensorID;
	}

	public void setSerialPortHandler(SerialPortHandler serialPortHandler) {
		this.serialPortHandler = serialPortHandler;
		// Prints the handler's toString, or "null" when the handler is cleared.
		System.out.println("Serial port set: " + serialPortHandler);
	}

	public SerialPortHandler getSerialPortHandler() {
		return this.serialPortHandler;
	}

	/**
	 * Enable the administrators rights
	 *
	 * @param adminAllowed
	 *            true if administrators is allowed, false otherwise
	 */
	protected abstract void enableAdministratorRights(boolean adminAllowed);

	/**
	 * Enables bootloader possibility
	 *
	 * @param bootloadAllowed
	 */
	protected abstract void enableBootloaderRights(boolean bootloadAllowed);

	/**
	 * Applies the automatic update setting
	 *
	 * @param autoUpdate
	 *            the automatic update setting to apply
	 */
	protected abstract void autoUpdateRights(boolean autoUpdate);

	/**
	 * The flag is stored before the hook runs, so the subclass sees the new value inside
	 * enableAdministratorRights.
	 */
	public void logInAsAdministrator(boolean adminAllowed){
		administratorRights = adminAllowed;
		enableAdministratorRights(adminAllowed);
	}

	public void autoUpdateSettings(boolean autoUpdate){
		WithoutAutomaticallyUpdate = autoUpdate;
		autoUpdateRights(autoUpdate);
	}

	/**
	 * Only stores the flag; there is no hook, and the flag is read when the window closes.
	 */
	public void SimulateTool(boolean simulateAllowed){
		simulateRights = simulateAllowed;
	}

	public void bootloaderEnabling(boolean bootloadAllowed){
		HBDF_MK2_bootlaoderRights = bootloadAllowed;
		enableBootloaderRights(bootloadAllowed);
	}

	/**
	 * Timers are stopped before the port closes. Closing nulls the handler, and the bar is then
	 * set to red. Finally, the subclass is told there is no new hardware, with sensor id 0.
	 */
	protected void HandleOutputStreamError() {
		StopAllTimers();
		outputStreamFailCounter = 0;
		closeCOMPort();
		markCommUnavailable();
		ThisIsNewHWWeAreTalkingTo(false, 0);
	}

	public void closeCOMPort() {
		// The callback is cleared before disconnecting, and the handler is nulled afterwards. A
		// repeat call then does nothing, and markCommActive and markCommPaused fall back to the
		// unavailable state.
		if (serialPortHandler != null) {
			serialPortHandler.setCallBack(null);
			serialPortHandler.disconnect();
			serialPortHandler = null;
		}
	}

	protected abstract void onActivate();

	protected abstract void StopAllTimers();

	protected abstract void ThisIsNewHWWeAreTalkingTo(boolean newHardware, int sensorId);

	protected abstract void StartConfigurationTimer();

	protected abstract void StartNoReplyTimer();

	protected abstract void StopGetConfigurationsTimer();

	protected abstract void StopNoReplyTimer();

	/**
	 * The mark methods need getJProgressBar to have run first; active and paused show unavailable
	 * without an open serial port.
	 */
	protected void markCommActive() {
		if (serialPortHandler == null) {
			markCommUnavailable();
			return;
		}
		// Only the background changes here, so the foreground keeps whatever colour the previous
		// mark method set.
		jProgressBar.setBackground(Graphics.GREEN);
		jProgressBar.setIndeterminate(false);
		jProgressBar.setString(serialPortHandler.getName() + " : open");
	}

	protected void markCommPaused() {
		if (serialPortHandler == null) {
			markCommUnavailable();
			return;
		}
		jProgressBar.setBackground(Graphics.ORANGE);
		jProgressBar.setForeground(Graphics.ORANGE_DARK);
		jProgressBar.setIndeterminate(true);
		jProgressBar.setString(serialPortHandler.getName() + " : paused ");
	}

	protected void markCommUnavailable() {
		jProgressBar.setBackground(Graphics.RED);
		jProgressBar.setForeground(Graphics.RED_DARK);
		jProgressBar.setIndeterminate(false);
		jProgressBar.setString("Scanning for COM port not active");
	}

	protected void markCommSearching() {
		jProgressBar.setBackground(Graphics.BLUE);
		jProgressBar.setForeground(Graphics.BLUE_DARK);
		jProgressBar.setIndeterminate(true);
		jProgressBar.setString("Scanning for COM port active");
	}

	protected JProgressBar getJProgressBar() {
		// Created lazily once. Its first state matches markCommUnavailable, so the bar shows red
		// before any serial port is set.
		if (jProgressBar == null) {
			jProgressBar = new JProgressBar();
			jProgressBar.setPreferredSize(new Dimension(100, 34));
			jProgressBar.setIndeterminate(false);
			jProgressBar.setStringPainted(true);
			jProgressBar.setString("Scanning for COM port not active");
			jProgressBar.setBackground(Graphics.RED);
			jProgressBar.setForeground(Graphics.RED_DARK);

		}
		return jProgressBar;
	}

	protected JToggleButton getJToggleButtonEnableToolComm() {
		// A new button is built on each call, and it starts unselected even though its text reads
		// "Disable comm".
		final JToggleButton jToggleButtonEnableToolComm = new JToggleButton("Disable comm");
		jToggleButtonEnableToolComm.setToolTipText("This button disables/enables communication with the tool");
		// Absolute bounds only take effect in a container with a null layout.
		jToggleButtonEnableToolComm.setBounds(new Rectangle(25, 30, 155, 50));
		jToggleButtonEnableToolComm.setEnabled(true);
		jToggleButtonEnableToolComm.addMouseListener(new MouseAdapter(){
			@Override
			public void mousePressed(MouseEvent e) {
				super.mousePressed(e);
				// The selection state has not toggled yet when the press is handled
				if (jToggleButtonEnableToolComm.isSelected()) {
					markCommActive();
					jToggleButtonEnableToolComm.setText("Disable comm");
					StartConfigurationTimer();
					StartNoReplyTimer();
				} else {
					markCommPaused();
					jToggleButtonEnableToolComm.setText("Enable comm");
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
				}

			};
		});

		return jToggleButtonEnableToolComm;
	}
}
