package dk.pelnebex.tools;
import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

public class HBDX_2Wire extends HBToolBase{

    boolean SettingFileLoaded = false;
    boolean FilterFunctionConstSelected = false;
    int SelectedControlOutput = 0;

    boolean ControlOutputSelected = false;
	private JTextPane jTextPane = null;
	private JPanel jPanelText = null;

    Byte serialGetConfMsg[];
    int Configpayloadlength = 0;
	private JTextField jTextPaneFilterFunctionConstant = null;
	private JCheckBox jFilterFunctionConstantCheckBox = null;
	private JComboBox<String> jComboBoxControlOutput = null;
	private JCheckBox jControlOutputCheckbox = null;
	private JPanel jHBLCSettings = null;
	int gOutputStreamFailNumber;
	private JLabel SettingFileName;

	
	private JTextPane getJTextPane() {
		// Each getter creates its component only once and returns the same instance afterwards.
		if (jTextPane == null) {
			jTextPane = new JTextPane();
			jTextPane.setBounds(new Rectangle(545, 72, 240, 226));
			jTextPane.setEditable(false);

	        StyledDocument doc = jTextPane.getStyledDocument();
            Style def = StyleContext.getDefaultStyleContext().
            getStyle(StyleContext.DEFAULT_STYLE);
            Style regular = doc.addStyle("regular", def);
            Style italic = doc.addStyle("italic", regular);
            StyleConstants.setItalic(italic, true);
            Style bold = doc.addStyle("bold", regular);
            StyleConstants.setBold(bold, true);
            Style small = doc.addStyle("small", regular);
            StyleConstants.setFontSize(small, 10);
            Style large = doc.addStyle("large", regular);
            StyleConstants.setFontSize(large, 16);
            // HeadLine1 and HeadLine2 reuse the name "large", so each one replaces the style
            // registered under that name in the document. Code that looks up "large" by name gets
            // the last one added (bold, size 14), while the local references keep their own sizes.
            Style HeadLine1 = doc.addStyle("large", bold);
            StyleConstants.setFontSize(HeadLine1, 16);
            Style HeadLine2 = doc.addStyle("large", bold);
            StyleConstants.setFontSize(HeadLine2, 14);
            Style superscript = doc.addStyle("superscript", regular);
            StyleConstants.setSuperscript(superscript, true);
            Style highlight = doc.addStyle("highlight", regular);
            StyleConstants.setBackground(highlight, Color.yellow);

            try {
				// The headline is inserted at offset 0 and the instruction text is appended after
				// it at the current length, so the order of these calls sets the order of the
				// text.
				doc.insertString(0, "Configuration Instruction:\n\n", HeadLine1 );
				doc.insertString(doc.getLength(), "1) Configure sensor:\n"+
						"     If 'Read configuration is successfully'\n"+
						"     Select 'Show current configuration' to\n"+
						"     check current set values.\n"+
						"     Change relevant parameters and\n"+
						"     'Save to sensor' or 'Reset sensor'\n", regular );
            }
            catch (BadLocationException e) {
				e.printStackTrace();
			}
		}
		return jTextPane;
	}

	private JPanel getJPanelText() {
		if (jPanelText == null) {
			jPanelText = new JPanel();
			jPanelText.setLayout(new GridBagLayout());
			jPanelText.setBounds(new Rectangle(543, 12, 245, 289));
            Border etched = BorderFactory.createEtchedBorder();
            Border titled = BorderFactory.createTitledBorder(etched);
            jPanelText.setBorder(titled);
		}
		return jPanelText;
	}

	private JTextField getJTextPaneFilterFunctionConstant() {
		if (jTextPaneFilterFunctionConstant == null) {
			jTextPaneFilterFunctionConstant = new JTextField();
			jTextPaneFilterFunctionConstant.setBounds(new Rectangle(25, 151, 60, 25));
			jTextPaneFilterFunctionConstant.setText("2");
			// Every edit to the filter text validates it, ticks the filter checkbox and clears
			// SettingFileLoaded. This marks the loaded setting file as no longer matching what
			// will be written. setText("2") above runs before this listener is attached, so it
			// does not trigger it.
			jTextPaneFilterFunctionConstant.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					// The checkbox and SettingFileName are used inside the listener without being
					// created here. They must already exist by the first edit, or a
					// NullPointerException follows.
					jFilterFunctionConstantCheckBox.setSelected(true);
					FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
					SettingFileLoaded = false; //Disabled current setting used at the moment when filter value is written
					SettingFileName.setText("-----------------------");
				}

				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					jFilterFunctionConstantCheckBox.setSelected(true);
					FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
					SettingFileLoaded = false; //Disabled current setting used at the moment when filter value is written
					SettingFileName.setText("-----------------------");
				}

				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					jFilterFunctionConstantCheckBox.setSelected(true);
					FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
					SettingFileLoaded = false; //Disabled current setting used at the moment when filter value is written
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return jTextPaneFilterFunctionConstant;
	}

	private JCheckBox getJFilterFunctionConstantCheckBox() {
		if (jFilterFunctionConstantCheckBox == null) {
			jFilterFunctionConstantCheckBox = new JCheckBox();
			jFilterFunctionConstantCheckBox.setBounds(new Rectangle(135, 153, 20, 20));
			jFilterFunctionConstantCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
				}
			});
		}
		return jFilterFunctionConstantCheckBox;
	}


	
	/**
	 * Increments the first two bytes of the caller's buffer in place. The buffer must hold at
	 * least 2 bytes; readBytesCount is not checked.
	 */
	public void update( byte[] readBuffer , int readBytesCount)
	{
        	System.out.println( "windmillComponent" );
        	
			readBuffer[0]++;
			readBuffer[1]++;
	
	}
	
	private JComboBox<String> getJComboBoxControlOutput() {
		if (jComboBoxControlOutput == null) {
			jComboBoxControlOutput = new JComboBox<String>();
			jComboBoxControlOutput.setBounds(new Rectangle(365, 519, 106, 25));
			jComboBoxControlOutput.addItem("Analog 4-20mA");
			jComboBoxControlOutput.addItem("PWM");
			jComboBoxControlOutput.addItem("Step. motor");
			jComboBoxControlOutput.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// getSelectedIndex returns -1 when nothing is selected, so that case is
					// skipped.
					int IsItemSelected = jComboBoxControlOutput.getSelectedIndex();
					if (IsItemSelected >= 0){
						String calFunc = jComboBoxControlOutput.getItemAt(jComboBoxControlOutput.getSelectedIndex()).toString(); 
						if(calFunc.compareTo("Analog 4-20mA")==0){
							SelectedControlOutput = 0;
						}
						else if(calFunc.compareTo("PWM")==0){
							SelectedControlOutput = 1;
						}
						else if(calFunc.compareTo("Step. motor")==0){
							SelectedControlOutput = 2;
						}
						else if(calFunc.compareTo("Analog & datalog")==0){
							SelectedControlOutput = 3;
						}
						else if(calFunc.compareTo("Step. & datalog")==0){
							SelectedControlOutput = 4;
						}
						// Selecting an output ticks the control-output checkbox and marks the
						// loaded setting file as stale, the same as an edit to the filter field.
						jControlOutputCheckbox.setSelected(true);
						ControlOutputSelected = jControlOutputCheckbox.isSelected();
						SettingFileLoaded = false; //Disabled current setting used at the moment when control output value is written
						SettingFileName.setText("-----------------------");
				   }
				}
			});
		}
		return jComboBoxControlOutput;
	}

	private JCheckBox getJControlOutputCheckbox() {
		if (jControlOutputCheckbox == null) {
			jControlOutputCheckbox = new JCheckBox();
			jControlOutputCheckbox.setBounds(new Rectangle(475, 524, 20, 20));
			jControlOutputCheckbox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					ControlOutputSelected = jControlOutputCheckbox.isSelected();
				}
			});
		}
		return jControlOutputCheckbox;
	}

	/**
	 * Builds a get-configuration frame in serialGetConfMsg: preamble 2, header 0xA2, function
	 * 0x80, payload length, one payload byte 33, then a 16-bit checksum stored low byte first. The
	 * array must already hold at least 7 elements or the writes throw.
	 */
	private void GetReadyToSendTheConfiguration() {
		int i=0;
		serialGetConfMsg[i]=2; //Preamble char
		Configpayloadlength=0;
		i++;serialGetConfMsg[i]=(byte)0xA2; //Header and type of message
		i++;serialGetConfMsg[i]=(byte)0x80; //Function of message
		// The pre-increment sets the length to 1 before it is written. The checksum loop bound
		// below depends on this value, so it must be set before the payload and the checksum.
		i++;serialGetConfMsg[i]=(byte)++Configpayloadlength; //Size of payload

		//Payload
		i++;serialGetConfMsg[i]=(byte)33;
		//Calculate the checksum
                int Checksum = 0;
                // Sums the header, function, length and payload bytes (indexes 1 through
                // Configpayloadlength + 3) but not the preamble. Each byte is XORed with 0xFFFF
                // before being added, and the sum is kept to 16 bits. For a value of 33, 33 ^
                // 0xFFFF = 0xFFDE.
                for (int j=0 ; j <= Configpayloadlength + 2 ; j++){
						// Java bytes are signed, so 0xA2 reads as -94. Adding 256 restores 162
						// before the XOR; without this, the sign bits would corrupt the sum.
						if (serialGetConfMsg[j + 1] < 0){ //Byte values greater than 127 give a negative Byte value, but should give 256 plus the read value
                        	int temp = 256 + serialGetConfMsg[j + 1];
                    		Checksum = Checksum + (temp ^ 0xFFFF);
						}else{
							Checksum = Checksum + (serialGetConfMsg[j + 1] ^ 0xFFFF);
						}
                        Checksum = Checksum & 0xFFFF;
                    }
				// The checksum is split into two bytes, low byte first. For example, 0x1234 goes
				// out as 0x34 and then 0x12.
				i++;serialGetConfMsg[i]=(byte)(Checksum & 0xFF);
				i++;serialGetConfMsg[i]=(byte)(( Checksum >> 8 ) & 0xFF);
					
    			
				if(serialPortHandler != null){
					// Only the single byte _CalibrationSupportIndex (2) is written here, not the
					// assembled frame.
					TimerToDo(40, 3);
					Byte _CalibrationSupportIndex=2;
					OutputStream myOutputStream = serialPortHandler.getSerialOutputStream();
					try {
						for( int j=0; j < 1; j++ ) {    				
							myOutputStream.write(_CalibrationSupportIndex.byteValue());
						}
						// A successful write resets the failure count. HandleOutputStreamError
						// runs only once gOutputStreamFailNumber consecutive writes have failed.
						outputStreamFailCounter=0;
					} catch (IOException e1) {
						outputStreamFailCounter++;
						if(outputStreamFailCounter >= gOutputStreamFailNumber){
							HandleOutputStreamError();
						}
						e1.printStackTrace();
					}
				}
	}
	
	private JPanel getJHBLCSettings() {
		if (jHBLCSettings == null) {
			jHBLCSettings = new JPanel();
			jHBLCSettings.setBounds(new Rectangle(15, 105, 513, 519));
            jHBLCSettings.setLayout(new GridBagLayout());
            Border etched = BorderFactory.createEtchedBorder();
            Border titled = BorderFactory.createTitledBorder(etched, "HBX basic settings:");
            jHBLCSettings.setBorder(titled);
		}
		return jHBLCSettings;
	}

}
