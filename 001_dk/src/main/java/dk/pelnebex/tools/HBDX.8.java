package dk.pelnebex.tools;

import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class HBDX extends HBToolBase 
{
    boolean SettingFileLoaded;
    boolean ControlOutputSelected;
    boolean ControlOuputSettingSelected;
    Byte[] serialGetConfMsg;
    int Configpayloadlength;

    private JCheckBox jControlOutputCheckbox = null;
    private void GetReadyToSendTheConfiguration()
    {  //Push out configuration
        //build the config message
    	serialGetConfMsg[0] = 0x02;
    	Configpayloadlength = 0;
    	serialGetConfMsg[1] = 0x40;
    	serialGetConfMsg[2] = (byte) 0x80;

    	Configpayloadlength++;
    	serialGetConfMsg[4] = 0x21;

    	// The length byte is written after the payload is built and must be set before the
    	// checksum loop, which includes it.
    	serialGetConfMsg[3] = (byte) Configpayloadlength;

        int i, CRCCheckSum = 0;
        // Sums bytes 1 through Configpayloadlength + 3 (header, length and payload, not the 0x02
        // start byte), adding each as its 16-bit complement and keeping the low 16 bits. For 0x40,
        // 0x80, 0x01, 0x21 the result is 0xFF1A.
        for (i = 0; i <= Configpayloadlength + 2; i++) {
        	// Byte values are signed, so 0x80 reads as -128 and is shifted back to 0..255 before
        	// complementing.
        	if(serialGetConfMsg[i+1] < 0)
        	{
        		int temp = 256 + serialGetConfMsg[i+1];
        		CRCCheckSum += (temp ^ 0xFFFF);
        	}
        	else
        	{
        		CRCCheckSum += (serialGetConfMsg[i+1] ^ 0xFFFF);
        	}
            CRCCheckSum = CRCCheckSum & 0xFFFF;
        }

        // The loop leaves i one past the last summed index, so the checksum goes low byte first
        // right after the payload. Here that is index 5 = 0x1A and index 6 = 0xFF, so the array
        // needs at least 7 slots.
        serialGetConfMsg[i+1] = (byte) CRCCheckSum;
        i++;

        serialGetConfMsg[i+1] = (byte) (CRCCheckSum >> 8);


        if(serialPortHandler != null)
        {
	    	//time the event send
	        TimerToDo(40, 3);  //Time in mSeconds
	
	        // Only this one 0x02 byte is written to the port here; the built message stays in
	        // serialGetConfMsg.
	        Byte b = (byte) (0x02);  //Transmit the preamble
	
	        OutputStream outStream = serialPortHandler.getSerialOutputStream();
	
	        try 
	        {
	            for (int ii = 0; ii < 1; ii++) {
	                outStream.write(b);
	            }
	            
	            // Any successful write resets the count, so only consecutive failures reach the
	            // error handler.
	            outputStreamFailCounter = 0;
	        } catch (IOException x) 
	        {
	        	outputStreamFailCounter++;
	        	
	        	// The error handler runs once gOutputStreamFailNumber failures happen in a row,
	        	// and again on each failure after that until a write succeeds.
	        	if(outputStreamFailCounter >= gOutputStreamFailNumber)
	        	{//Write error 
	        		HandleOutputStreamError();
	        	}
	        	
	            x.printStackTrace();
	        }
        }
    }

    private JTextField jTextPaneControlOuputSetting = null;
    private JCheckBox jControlOutputSettingCheckbox = null;
    private JPanel jHBLCSettings = null;
    private JLabel SettingFileName = null;
    
    int gOutputStreamFailNumber;

    
    private JCheckBox getJControlOutputCheckbox() {
        if (jControlOutputCheckbox == null) {
            jControlOutputCheckbox = new JCheckBox();
            jControlOutputCheckbox.setBounds(new Rectangle(492, 476, 20, 20));
            jControlOutputCheckbox.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Keeps the flag in sync with the box. It changes only through user clicks,
                    // not through setSelected.
                    ControlOutputSelected = jControlOutputCheckbox.isSelected();
                }
            });
        }
        return jControlOutputCheckbox;
    }
    /**
     * This method initializes jTextPaneControlOuputSetting	
     *   
     * @return javax.swing.JTextField	
     */
    private JTextField getJTextPaneControlOuputSetting() {
        if (jTextPaneControlOuputSetting == null) {
            jTextPaneControlOuputSetting = new JTextField();
            jTextPaneControlOuputSetting.setBounds(new Rectangle(366, 152, 60, 25));
            jTextPaneControlOuputSetting.setText("60");
            jTextPaneControlOuputSetting.setVisible(false);
            // All three document callbacks do the same thing. Any edit, including one made in
            // code, ticks the setting checkbox and marks the loaded setting file as no longer
            // matching.
            jTextPaneControlOuputSetting.getDocument().addDocumentListener(new DocumentListener() {

                @Override
                public void changedUpdate(DocumentEvent e) {
                	ValidateVariable();
                	// This relies on jControlOutputSettingCheckbox and SettingFileName already
                	// existing when the text changes.
                	jControlOutputSettingCheckbox.setSelected(true);
                	ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
                	SettingFileLoaded = false;
                	SettingFileName.setText("-----------------------");
                }

				@Override
				public void removeUpdate(DocumentEvent e) {
                	ValidateVariable();
                	jControlOutputSettingCheckbox.setSelected(true);
                	ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
                	SettingFileLoaded = false;
                	SettingFileName.setText("-----------------------");
				}

				@Override
				public void insertUpdate(DocumentEvent e) {
                	ValidateVariable();
                	jControlOutputSettingCheckbox.setSelected(true);
                	ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
                	SettingFileLoaded = false;
                	SettingFileName.setText("-----------------------");
				}
            }
            );
        }
        return jTextPaneControlOuputSetting;
    }
    /**
     * This method initializes jControlOutputSettingCheckbox	
     * 	
     * @return javax.swing.JCheckBox	
     */
    private JCheckBox getJControlOutputSettingCheckbox() {
        if (jControlOutputSettingCheckbox == null) {
            jControlOutputSettingCheckbox = new JCheckBox();
            jControlOutputSettingCheckbox.setBounds(new Rectangle(492, 154, 20, 20));
            jControlOutputSettingCheckbox.setVisible(false);
            jControlOutputSettingCheckbox.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                	ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
                }
            });
        }
        return jControlOutputSettingCheckbox;
    }
    /**
     * This method initializes jHBLCSettings	
     * 	
     * @return javax.swing.JPanel	
     */
    private JPanel getJHBLCSettings() {
        if (jHBLCSettings == null) {
            jHBLCSettings = new JPanel();
            jHBLCSettings.setBounds(new Rectangle(15, 105, 513, 511));
            jHBLCSettings.setLayout(new GridBagLayout());
            
            Border etchedBorder = BorderFactory.createEtchedBorder();
            Border rcviaTitle = BorderFactory.createTitledBorder(etchedBorder, "HBDX/CP basic settings:");

            jHBLCSettings.setBorder(rcviaTitle);
	    }
        return jHBLCSettings;
    }
}
