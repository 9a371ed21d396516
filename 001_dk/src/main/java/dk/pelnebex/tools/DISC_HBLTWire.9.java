package dk.pelnebex.tools;

import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class DISC_HBLTWire extends HBToolBase  {

    private JPanel jHBLCSettings;
	Byte[] serialGetConfMsg;
    int Configpayloadlength;
    int gOutputStreamFailNumber;
  
    /**
     * Fills the seven-byte frame in serialGetConfMsg, which must already hold at least 7 elements:
     * start, command, status, length, one payload byte, then the checksum low and high bytes.
     */
    private void GetReadyToSendTheConfiguration(){
      int temp = 0;
    	
      serialGetConfMsg[0] = (byte) 2;                  //Start byte
      serialGetConfMsg[1] = (byte) 0x90;               //Command byte
      serialGetConfMsg[2] = (byte) 0x80;                  //Status byte
      //Payload write
      Configpayloadlength = 0;
      Configpayloadlength++;  //Length byte
      serialGetConfMsg[3] = (byte) Configpayloadlength;                  //Payload length byte
      serialGetConfMsg[4] = (byte) 0x21;
 
      //Checksum computer
      int checksum = 0;
      // Covers indices 1 to length+3, so every byte but the start byte. Each byte is read
      // unsigned, subtracted from 0xFFFF and summed modulo 65536. For 0x90, 0x80, 0x01, 0x21 the
      // sum is 261834, which leaves 0xFECA.
      for (int i = 0; i <= Configpayloadlength+2; i++){
        if (serialGetConfMsg[i + 1] < 0) {
          temp = 256 + serialGetConfMsg[i + 1];
          temp = 0xFFFF ^ temp;
          checksum = checksum + temp;
        } else {
          temp = 0xFFFF ^ serialGetConfMsg[i + 1];
          checksum = checksum + temp;
        }
        checksum &= 0xffff;
      }
      // The checksum goes low byte first, so 0xFECA gives 0xCA then 0xFE.
      serialGetConfMsg[5] = (byte) checksum;
      serialGetConfMsg[6] = (byte) (checksum >> 8);
     //Send message      
      if (serialPortHandler != null){
      	TimerToDo(40,3);
      	Byte[] SendMSG =  new Byte[1];
      	SendMSG[0] =(byte) 2;
    	OutputStream outStream = serialPortHandler.getSerialOutputStream();
    	try {
    		for (int i=0; i < 1;i++){
    			outStream.write(SendMSG[i]);
    		}
    		// A successful write clears the failure count, so only consecutive failures reach
    		// gOutputStreamFailNumber.
    		outputStreamFailCounter=0;
    	}catch (IOException e) {
    		outputStreamFailCounter++;  
    		if ( outputStreamFailCounter >= gOutputStreamFailNumber) HandleOutputStreamError();
    		e.printStackTrace();
    	}
      }
    }	
    
    
	/**
	 * This method initializes jHBLCSettings	
	 * 	
	 * @return javax.swing.JPanel	
	 */    
	private JPanel getJHBLCSettings() {
		// Built on first call only; later calls return the same panel.
		if (jHBLCSettings == null) {
			jHBLCSettings = new JPanel();

			jHBLCSettings.setBounds(new Rectangle(15, 105, 513, 519));
			jHBLCSettings.setLayout(new GridBagLayout());
			Border etchedBorder = BorderFactory.createEtchedBorder();
			Border titledBorder = BorderFactory.createTitledBorder(etchedBorder, "HBLT-Wire basic settings:");
			jHBLCSettings.setBorder(titledBorder);

		}
		return jHBLCSettings;
	}    

}
