package dk.pelnebex.tools.common.data;

import DriverCheck.DriverCheckClass;

import gnu.io.CommPortIdentifier;
import gnu.io.NRSerialPort;
import gnu.io.NoSuchPortException;
import gnu.io.SerialPortEvent;
import gnu.io.SerialPortEventListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TooManyListenersException;

/*
 * Class handling a serial port connection.
 * *
 * A static set off all used com port is created to keep track of used com port.
 * This solves the problem that a com port will not be valid until some time after the com port is created
 */
public class SerialPortHandler implements SerialPortEventListener{

	/**
	 * All ports are opened at this rate, including the probe in listAvailableSerialPorts.
	 */
	public static final int BAUD_RATE = 9600;
	
	//Keep track of all com ports that is used by this application.
	//A handle on a  com port will not be valid until same time after the com port is created,
	//this means that the same com port can be created more than once, 
	//there for this static set is used to serve as a barrier.
	private static final Set<String> ownedComPorts = new HashSet<String>();

	private OutputStream outStream;
	private InputStream inStream;
	private NRSerialPort port; 
	private String name;
	private byte[] readBuffer = new byte[512];

	UartCallbackInterface callback; 
	
	
	/*
	 *  Constructor creating a new serial port handler instance; the port is opened by connect()
	 */
	public SerialPortHandler() {
	}

	public SerialPortHandler(int fake) {
		this();
	}
	
	/**
	 * Returns the sorted names of ports that pass the driver type check and can be opened at
	 * BAUD_RATE. Each candidate is briefly opened and closed, so ports already held, including by
	 * this app, are left out.
	 */
	public static List<String> listAvailableSerialPorts(){
		// Copied into an ArrayList so entries can be removed and the list sorted in place.
		List<String> res = new ArrayList<String>(NRSerialPort.getAvailableSerialPorts());
		//Only check Com Ports that is of correct type
		Iterator<String> it = res.iterator();
		while(it.hasNext()) {
			String port = it.next();
			if(!DriverCheckClass.IsComPortCorrectType(port)) {
				it.remove();
				continue;
			}
			NRSerialPort portcheck = new NRSerialPort(port, BAUD_RATE);
			if(portcheck.connect()) {
				portcheck.disconnect();
			}
			else {
				it.remove();
			}
		}
		Collections.sort(res);
		return res;
	}

	/*
	 * True if the serial port was opened.
	 */
	public boolean connect(String portName) {

		// Streams, listener and the shared registration are set only after a successful open; on
		// failure nothing is registered and false is returned.
		port = new NRSerialPort(portName, BAUD_RATE); 
		if(port.connect()) {
			outStream = port.getOutputStream();
			inStream = port.getInputStream();
			setSerialEventHandler(port);
			name = portName;
			ownedComPorts.add(name);  //Register com port as per definition owned by this app
			return true;
		}
		port = null;
		return false;
	}
	
	
	/**
	 * Does nothing when not connected. The finally block unregisters and releases the port even if
	 * closing a stream throws, and clearing port makes a second call harmless.
	 */
	public void disconnect() {
		if (port != null) {
			try {
				outStream.close();
				inStream.close();  
			} catch (IOException e) {
			}
			finally {
				ownedComPorts.remove(name);	//Unregister com por as per definition not owned by this app
				port.disconnect(); 
				port = null;
			}
		}
	}

	public String getName() {
		return name;
	}

	public InputStream getSerialInputStream(){
		return inStream;
	}

	public OutputStream getSerialOutputStream(){
		return outStream;
	}

	//Adds an event listener to the serial port.
	private void setSerialEventHandler(NRSerialPort serialPort){
		try {
			serialPort.addEventListener(this);
			// Without this, no DATA_AVAILABLE events reach serialEvent.
			serialPort.notifyOnDataAvailable(true);
		} catch (TooManyListenersException e) {}
	}


	//EventHandler used to read data on the serial port (when the serial port have received data).
	public void serialEvent(SerialPortEvent event) {

		//Check if the calling class has defined a callback
		if (callback == null) return;

		//Check that the event type is DATA_AVAILABLE
		if (event.getEventType() == SerialPortEvent.DATA_AVAILABLE) {

			int availableBytes;
			//Read data on the serial port and send the data to the callbackobject (if it is defined)
			try {
				availableBytes = inStream.available();
				// More data than fits in the buffer: read one full buffer now, the rest stays queued.
				if (availableBytes > readBuffer.length) {
					availableBytes = readBuffer.length;
				}
				if (availableBytes > 0) {
					// readBuffer is reused for every event, so a callback must copy the bytes it
					// wants to keep before returning.
					inStream.read(readBuffer, 0, availableBytes);	

					callback.update(readBuffer, availableBytes);
				}

			} 
			catch (IOException e) {}

		}
	}

	//Register a callback object. 
	//The object will receive a update-call (with up to 512 bytes of data) when the serial port received data.
	public void setCallBack(UartCallbackInterface mCallback) {
		callback = mCallback;
	}

	/**
	 * False when this app has registered the port, another owner holds it, or no such port exists.
	 */
	public static boolean isAvailable(String serialPort) 
	{		
		
		try{
			
			return !ownedComPorts.contains(serialPort) && !CommPortIdentifier.getPortIdentifier(serialPort).isCurrentlyOwned();
		}
		catch (NoSuchPortException e)
		{
			System.out.println("Com port "+serialPort+" findes ikke!");
		}
		
		
		return false;
	}

}
