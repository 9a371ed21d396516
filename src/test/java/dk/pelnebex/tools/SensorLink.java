package dk.pelnebex.tools;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.HierarchyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import dk.pelnebex.tools.common.data.SerialPortHandler;
import sensorstandin.SensorFrames;
import sensorstandin.SensorFrames.Frame;
import sensorstandin.SensorStandIn;

/**
 * Test helper: a socat pty pair; the program's end (A) is opened with a real SerialPortHandler,
 * the test plays the sensor on the other end with the stand-in's frame code. While it is open,
 * it closes the tools' modal message dialogs.
 */
public class SensorLink implements AutoCloseable {
	public static final File DIR = new File(System.getProperty("java.io.tmpdir"), "hbp-link-" + ProcessHandle.current().pid());
	// RXTX locks a port by its file name (/var/lock/LCK..NAME), so the names are unique per JVM
	public static final String PORT = new File(DIR, "tool" + ProcessHandle.current().pid()).getPath();
	static final File SENSOR_END = new File(DIR, "sensor" + ProcessHandle.current().pid());
	static {
		DIR.mkdirs();
		System.setProperty("gnu.io.rxtx.SerialPorts", PORT);
	}

	private final Process socat;
	public final SerialPortHandler port = new SerialPortHandler();
	private final SensorFrames.Reader reader;
	private final OutputStream toTool;
	private volatile boolean open = true;

	/** Starts socat and opens the sensor's end; connect() opens the program's end. */
	public SensorLink() throws Exception {
		new File(PORT).delete();
		SENSOR_END.delete();
		socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + PORT, "pty,raw,echo=0,link=" + SENSOR_END)
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		for (int i = 0; i < 250 && !(SENSOR_END.exists() && new File(PORT).exists()); i++) {
			Thread.sleep(20);
		}
		String dev = SENSOR_END.getCanonicalPath();
		reader = new SensorFrames.Reader(new FileInputStream(dev));
		toTool = new FileOutputStream(dev);
		closeDialogsWhileOpen();
	}

	/** The tools' message dialogs (saved, out of range) are modal: close them as the user would. */
	private void closeDialogsWhileOpen() {
		Thread t = new Thread(() -> {
			while (open) {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing()) {
						SwingUtilities.invokeLater(w::dispose);
					}
				}
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		t.setDaemon(true);
		t.start();
	}

	/** A link whose program end is already open on port. */
	public static SensorLink connected() throws Exception {
		SensorLink link = new SensorLink();
		if (!link.port.connect(PORT)) {
			link.close();
			throw new IOException("could not open " + PORT);
		}
		return link;
	}

	/** Opens a tool on this link's port as the launcher does after a scan (no rights). */
	public <T extends HBToolBase> T open(T tool) {
		tool.setSerialPortHandler(port);
		tool.setToolVersionNumber("6.1.9");
		tool.setDefaultCloseOperation(HBToolBase.DISPOSE_ON_CLOSE);
		tool.logInAsAdministrator(false);
		tool.bootloaderEnabling(false);
		tool.autoUpdateSettings(false);
		tool.activate();
		return tool;
	}

	public void send(byte[] bytes) throws IOException {
		toTool.write(bytes);
		toTool.flush();
	}

	/** The next frame the program sent, or null after timeoutMs. */
	public Frame next(long timeoutMs) throws InterruptedException {
		return reader.next(timeoutMs);
	}

	/** The next frame of the given type, skipping others; null after timeoutMs. */
	public Frame nextOfType(int type, long timeoutMs) throws InterruptedException {
		long deadline = System.currentTimeMillis() + timeoutMs;
		Frame f;
		while ((f = reader.next(deadline - System.currentTimeMillis())) != null) {
			if (f.type() == type) {
				return f;
			}
		}
		return null;
	}

	/** All frames that come within ms. */
	public List<Frame> collect(long ms) throws InterruptedException {
		List<Frame> frames = new ArrayList<Frame>();
		long deadline = System.currentTimeMillis() + ms;
		Frame f;
		while ((f = reader.next(deadline - System.currentTimeMillis())) != null) {
			frames.add(f);
		}
		return frames;
	}

	/**
	 * Answers every 0x21 request to sensorId with 0x22 + settings and everything else with 0x23, 1,
	 * as the stand-in does, until timeoutMs; returns the frames other than 0x21 that came.
	 */
	public List<Frame> serve(int sensorId, byte[] settings, long timeoutMs) throws Exception {
		List<Frame> others = new ArrayList<Frame>();
		long deadline = System.currentTimeMillis() + timeoutMs;
		Frame f;
		while ((f = reader.next(deadline - System.currentTimeMillis())) != null) {
			if (f.type() != 0x21) {
				others.add(f);
			}
			send(SensorStandIn.answer(sensorId, settings, f));
		}
		return others;
	}

	/** Empties field and presses button, as a user does, then serves as serve() does; the frames other than 0x21. */
	public List<Frame> pressWithEmptyField(JTextComponent field, AbstractButton button, int sensorId, byte[] settings, long timeoutMs)
			throws Exception {
		onEdt(() -> field.setText(""));
		onEdt(button::doClick);
		return serve(sensorId, settings, timeoutMs);
	}

	@Override
	public void close() throws Exception {
		open = false;
		port.disconnect();
		socat.destroy();
		socat.waitFor();
	}

	/** A tool's private field, for reading and driving its window in tests. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object tool, String name) throws Exception {
		Class<?> c = tool.getClass();
		while (c != null) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(tool);
			} catch (NoSuchFieldException e) {
				c = c.getSuperclass();
			}
		}
		throw new NoSuchFieldException(name);
	}

	/**
	 * Runs r on the Swing thread and waits for it; the link closes each file dialog r opens, and as
	 * it closes, file is chosen in it.
	 */
	public static void onEdtChoosing(File file, Runnable r) throws Exception {
		AWTEventListener choose = e -> {
			if (e instanceof HierarchyEvent h && (h.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0
					&& h.getSource() instanceof JFileChooser fc && !fc.isShowing()) {
				fc.setSelectedFile(file);
				fc.approveSelection();
			}
		};
		Toolkit.getDefaultToolkit().addAWTEventListener(choose, AWTEvent.HIERARCHY_EVENT_MASK);
		try {
			onEdt(r);
		} finally {
			Toolkit.getDefaultToolkit().removeAWTEventListener(choose);
		}
	}

	/** Runs r on the Swing thread and waits for it. */
	public static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}
}
