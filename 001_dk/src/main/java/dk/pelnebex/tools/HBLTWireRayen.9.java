package dk.pelnebex.tools;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class HBLTWireRayen extends HBToolBase{
	Byte[] serialGetConfMsg;
	int Configpayloadlength = 0;
 	private JPanel jHBLCSettings = null;

	int gOutputStreamFailNumber;

	/**
	 * Builds a frame: start byte, 145, reserved 128, length, payload, then a 16-bit checksum low
	 * byte first. The array must be non-null with at least 7 slots.
	 */
	private void GetReadyToSendTheConfiguration() {
		serialGetConfMsg[0] = 2;
		int i = 3; //index of length byte
		Configpayloadlength = 0;
	    serialGetConfMsg[1] = (byte)(128 + 17 ); // Always 128+17 at index+1

	    serialGetConfMsg[2] = (byte)(128); // reservedByte0 //DO NOT CHANGE
			Configpayloadlength++;
			// The payload goes at index 4, right after the length byte, so the length is written
			// only after counting the payload.
			serialGetConfMsg[++i] = (byte)0x21;
	    serialGetConfMsg[3] = (byte)Configpayloadlength;
	    //Calculate checksum
	    // 16 bit sum of each byte (as unsigned) xor 0xFFFF
	    int checksum = (0);
	    // The sum covers indexes 1 to length+3, i.e. everything after the start byte up to the
	    // payload's end. For 145, 128, 1, 0x21 the result is 0xFEC9.
	    for (int count = 0; count <= (Configpayloadlength+2); count++) {

	        int intVal;
	        // Byte is signed, so 145 and 128 read as negative and need 256 added to get unsigned
	        // values.
	        if (serialGetConfMsg[count+1] < 0) {
	            intVal = 256+serialGetConfMsg[count+1]; //Make a positive
	            checksum = checksum + (intVal ^ 0xFFFF); //Ones' complement of the value
	        }
	        else {
	        	checksum = checksum + (serialGetConfMsg[count+1] ^ 0xFFFF); //Ones' complement of the value
	        }
	        checksum = (checksum & 0xFFFF);
	    }
	    serialGetConfMsg[++i] = (byte)checksum ;
	    serialGetConfMsg[++i] = (byte)(checksum >> 8) ;

			if (serialPortHandler != null) {
		        TimerToDo(40,3);
		    	Byte b = 2; //Start byte
			    OutputStream out = serialPortHandler.getSerialOutputStream();

		        try {
		        	for (int count1 = 0; count1 < 1 ; count1++) {
			    		out.write(b.byteValue());
		        	}
		    		// A successful write resets the failure count.
		    		outputStreamFailCounter = 0;
		        } catch (IOException e) {
		        	++ outputStreamFailCounter; //Count the number of outputting bytes fails
		        	if (outputStreamFailCounter >= gOutputStreamFailNumber)  {
		        		HandleOutputStreamError();
		        	}
		        	e.printStackTrace();
		        }
			}
	}//GetReadyToSendTheConfiguration
	private JPanel getJHBLCSettings() {
		if (jHBLCSettings == null) {
			jHBLCSettings = new JPanel();
			jHBLCSettings.setBounds(new Rectangle(15, 105, 513, 519));
			jHBLCSettings.setLayout(new GridBagLayout());
			Border etchedBorder = BorderFactory.createEtchedBorder();
			Border titledBorder = BorderFactory.createTitledBorder(etchedBorder, "HBLT-Wire basic settings:");
			jHBLCSettings.setBorder(titledBorder);
		}
		return jHBLCSettings;
	}//getJHBLCSettings
}
