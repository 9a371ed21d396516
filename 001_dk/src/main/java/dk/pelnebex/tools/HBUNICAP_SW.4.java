package dk.pelnebex.tools;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Swing panel for zero/span calibration of a sensor over a serial port; widgets are created lazily
 * by their getters and placed with absolute bounds.
 */
public class HBUNICAP_SW extends HBToolBase {

	private JTextField textFieldZeroCal;
	private JTextField textFieldSPANCal;
	private JTextField textFieldActualMeas;
	private JButton MaxCalPercentbutton;
    private JTextField MaxCalPercentTextField;	
	private JButton SendZeroAndSpanCalValues;
    private JCheckBox SendZeroSpanValueCheckBox;

    private Color color;

	Timer timer5;
	Timer timer6;
	  	  
    boolean SendMaxCalPercent;
    boolean SendHBDXZeroAndSpanCalibrationValues;
    boolean SendZeroSpanCalSelected;
    
	private JCheckBox getSendZeroSpanValueCheckBox() {
		if (SendZeroSpanValueCheckBox == null) {
			SendZeroSpanValueCheckBox = new JCheckBox();
			SendZeroSpanValueCheckBox.setBounds(new Rectangle(205, 555, 20, 20));
			SendZeroSpanValueCheckBox.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					// The selection state is stored so other code can tell whether manual
					// zero/span entry is allowed.
					SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected();
					
					// The fields, the send button and this check box must all be created before
					// the first click, or this handler hits a null field.
					if (SendZeroSpanCalSelected){
						textFieldZeroCal.setEditable(true);
					    textFieldSPANCal.setEditable(true);
					    	
					    SendZeroAndSpanCalValues.setEnabled(true);
					}
					else{
						textFieldZeroCal.setEditable(false);
					    textFieldSPANCal.setEditable(false);
					    
					    SendZeroAndSpanCalValues.setEnabled(false);
					}
				}
			});					
		}	    	
		return SendZeroSpanValueCheckBox;
	}
		

	private JButton getSendZeroAndSpanCalValues() {
		if (SendZeroAndSpanCalValues == null) {
			SendZeroAndSpanCalValues = new JButton("Send Zero/Span values"); 
			SendZeroAndSpanCalValues.setBounds(new Rectangle(20, 570, 177, 58));
			// This second setBounds overrides the Rectangle set just above, so y = 552 is the
			// position in effect.
			SendZeroAndSpanCalValues.setBounds(20, 552, 177, 58);
			// Starts disabled; only the zero/span check box enables it, together with the two
			// value fields.
			SendZeroAndSpanCalValues.setEnabled(false);
			SendZeroAndSpanCalValues.setToolTipText(
					"<html> Enable the button and it's possible to change <br> both the Zero and Span value. <br> <br> Press the button to send the data to the sensor</html>");

			SendZeroAndSpanCalValues.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					// Without an open serial port nothing is queued; the user gets an error dialog
					// instead.
					if (serialPortHandler!=null){
						
						// The flag only requests the send; whatever runs after the delayed
						// TimerToDo call decides what goes out, so it must be set before that
						// call.
						SendHBDXZeroAndSpanCalibrationValues = true;
						// Polling and reply-timeout timers are stopped first so their traffic
						// cannot interleave with the calibration exchange.
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						// timer5 and timer6 must already exist here, or cancel throws
						// NullPointerException; a cancelled java.util.Timer cannot be scheduled
						// again, so new ones must be made before reuse.
						timer5.cancel();
						timer6.cancel();
						// Restarts work after an 800 ms delay with mode 5, the same call used for
						// the known-level calibration.
						TimerToDo(800,5);		

						
					}
					else{
						
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert",
								JOptionPane.ERROR_MESSAGE);						
					}
				
				}
			});

		}
		return SendZeroAndSpanCalValues;
	}

	private JTextField getMaxCalPercentTextField() {
		if (MaxCalPercentTextField == null) {
			MaxCalPercentTextField = new JTextField();
			// Defaults to 100, the top of the 1 to 100 % range named in the button's tooltip.
			MaxCalPercentTextField.setText("100");
			MaxCalPercentTextField.setFont(new Font("Dialog", Font.PLAIN, 30));
			MaxCalPercentTextField.setBounds(new Rectangle(20, 109, 60, 25));
			MaxCalPercentTextField.setBackground(Color.WHITE);
			MaxCalPercentTextField.setBounds(432, 473, 75, 58);

			// Any edit, including deleting all text, triggers validation, so ValidateVariable must
			// cope with an empty or non-numeric entry.
			MaxCalPercentTextField.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
				}
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
				}
			});

		}
		return MaxCalPercentTextField;
	}

	
	private JButton getMaxCalPercentbutton() {
		if (MaxCalPercentbutton == null) {
			MaxCalPercentbutton = new JButton("Calibrate known level"); 
			MaxCalPercentbutton.setBounds(new Rectangle(20, 570, 177, 58));
			MaxCalPercentbutton.setBounds(243, 473, 177, 58);
			MaxCalPercentbutton.setToolTipText(
					"<html> Use the button and the field to make a calibration <br> to a known level between 1 and 100%. <br>  <br> Please see the manual for instruction</html>");

			MaxCalPercentbutton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) { 

					if (serialPortHandler!=null){
						
						// Same sequence as the zero/span send, but flags a calibration to the
						// level typed in the percent field.
						SendMaxCalPercent = true;
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800,5);						
					}
					else{				
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert",
								JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}

		return MaxCalPercentbutton;
	}

	
	private JTextField getTextFieldActualMeas() {
		if (textFieldActualMeas == null) {
			textFieldActualMeas = new JTextField();
			textFieldActualMeas.setFont(new Font("Dialog", Font.PLAIN, 60));
			// "--" is shown until a measurement arrives; the field is read-only and red so it
			// reads as a live value.
			textFieldActualMeas.setText("--");
			textFieldActualMeas.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldActualMeas.setBounds(20, 251, 232, 93);
			textFieldActualMeas.setForeground(Color.RED);
			textFieldActualMeas.setEditable(false);
			textFieldActualMeas.setBackground(Color.white);
			textFieldActualMeas.setToolTipText(
					"<html> Here you can see the actual measurement value </html>");
		}
		return textFieldActualMeas;
	}
	
	private JTextField getTextFieldZeroCal() {
		if (textFieldZeroCal == null) {
			textFieldZeroCal = new JTextField();
			textFieldZeroCal.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldZeroCal.setText("--");
			textFieldZeroCal.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldZeroCal.setBounds(20, 121, 232, 93);
			// Read-only until the zero/span check box is ticked.
			textFieldZeroCal.setEditable(false);
			textFieldZeroCal.setBackground(Color.white);
			textFieldZeroCal.setToolTipText(
					"<html> Here you change the Zero calibration, either <br> you can type in the value or use the Zero calibration button <br> in the bottom of the page  </html>");
		}
		return textFieldZeroCal;
	}
		
	private JTextField getTextFieldSPANCal() {
		if (textFieldSPANCal == null) {
			textFieldSPANCal = new JTextField();
			textFieldSPANCal.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldSPANCal.setText("--");
			textFieldSPANCal.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldSPANCal.setBounds(305, 121, 232, 93);
			textFieldSPANCal.setEditable(false);
			textFieldSPANCal.setBackground(Color.white);
			textFieldSPANCal.setToolTipText(
					"<html> Here you can see and change the SPAN which is a  <br> part of the calibration. <br>  <br> If you like to change the SPAN you can either type in the value   <br> or fill up the standpipe to known level and use the Know level button. <br> The calibration to known level is done at the  <br> bottom of the page. </html>");

			
		}
		return textFieldSPANCal;
	}	
	
}
