package dk.pelnebex.tools;

import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Swing tool panel for the HBDF_MK2 settings. Each editable value pairs a text field with a
 * checkbox at its right that marks the value as selected, and the getters build each component
 * lazily on first call.
 */
public class HBDF_MK2 extends HBToolBase {

	private JTextField textFieldDefrostMaxTime;
	private JCheckBox checkBoxDefrostMaxTime;
	private JTextField textFieldDisableTemp;
	private JCheckBox checkBoxDisableTemp;

	/**
	 * Kept in step with the checkbox by its action listener and by the document listener of the
	 * matching text field.
	 */
	boolean DefrostMaxTimeConstSelected;
	boolean DefrostDisableTempSelected;
	
	private JTextField textFieldMaxRiseCoefficient;
	private JCheckBox chckbxMaxRiseCoefficient;
	private JFormattedTextField textFieldMaxRiseTime;
	private JLabel lblMaximumRiseTime;
	private JCheckBox chckbxMaxRiseTime;
	private JTextField textFieldLowSpanTemp;
	private JCheckBox chckbxLowSpanTemp;
	private JLabel lblLowSpanTemp;
	boolean MaxRiseCoefSelected;
	private JLabel SettingFileName;
    boolean SettingFileLoaded;
    
    /**
     * The default text is set before the document listener is attached, so "45" does not mark the
     * value as edited or clear the loaded-file state.
     */
    private JTextField getTextFieldDefrostMaxTime() {
		if (textFieldDefrostMaxTime == null) {
			textFieldDefrostMaxTime = new JTextField();
			textFieldDefrostMaxTime.setText("45");
			textFieldDefrostMaxTime.setBounds(new Rectangle(36, 45, 60, 25));
			// The second setBounds call wins, so the Rectangle passed on the line above has no
			// effect on the final layout.
			textFieldDefrostMaxTime.setBounds(209, 45, 100, 25);
			textFieldDefrostMaxTime.setVisible(false);
			// Any edit, whether typing, deleting or a programmatic setText, selects the checkbox
			// and marks the settings as no longer matching a loaded file. The listener reads
			// checkBoxDefrostMaxTime and SettingFileName straight from their fields, so both must
			// exist before the first edit.
			textFieldDefrostMaxTime.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxDefrostMaxTime.setSelected(true);
					// setSelected does not fire the checkbox's ActionListener, so the flag is
					// copied here by hand.
					DefrostMaxTimeConstSelected = checkBoxDefrostMaxTime.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxDefrostMaxTime.setSelected(true);
					DefrostMaxTimeConstSelected = checkBoxDefrostMaxTime.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxDefrostMaxTime.setSelected(true);
					DefrostMaxTimeConstSelected = checkBoxDefrostMaxTime.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
			
		}
		return textFieldDefrostMaxTime;
	}

	private JCheckBox getCheckBoxDefrostMaxTime() {
		if (checkBoxDefrostMaxTime == null) {
			checkBoxDefrostMaxTime = new JCheckBox();
			checkBoxDefrostMaxTime.setBounds(new Rectangle(146, 50, 20, 20));
			checkBoxDefrostMaxTime.setBounds(319, 48, 20, 20);
			checkBoxDefrostMaxTime.setVisible(false);
			checkBoxDefrostMaxTime.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					DefrostMaxTimeConstSelected = checkBoxDefrostMaxTime.isSelected();
				}
			});
		}
		return checkBoxDefrostMaxTime;
	}
	
	private JLabel lableDisableTemp;

	private JLabel getLableDisableTemp() {
		if (lableDisableTemp == null) {
			lableDisableTemp = new JLabel();
			lableDisableTemp.setText("Disable temp:");
			lableDisableTemp.setBounds(new Rectangle(25, 554, 145, 15));
			lableDisableTemp.setBounds(209, 73, 122, 15);
			lableDisableTemp.setVisible(true);
			
		}
		return lableDisableTemp;
	}

	/**
	 * Same edit rules as the defrost max time field. "0.0" is set before the listener is attached,
	 * so it does not count as an edit.
	 */
	private JTextField getTextFieldDisableTemp() {
		if (textFieldDisableTemp == null) {
			textFieldDisableTemp = new JTextField();
			textFieldDisableTemp.setText("0.0");
			textFieldDisableTemp.setBounds(new Rectangle(36, 45, 60, 25));
			textFieldDisableTemp.setBounds(209, 91, 100, 25);
			
			textFieldDisableTemp.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxDisableTemp.setSelected(true);
					DefrostDisableTempSelected = checkBoxDisableTemp.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxDisableTemp.setSelected(true);
					DefrostDisableTempSelected = checkBoxDisableTemp.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxDisableTemp.setSelected(true);
					DefrostDisableTempSelected = checkBoxDisableTemp.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
			
		}
		return textFieldDisableTemp;
	}

	private JCheckBox getCheckBoxDisableTemp() {
		if (checkBoxDisableTemp == null) {
			checkBoxDisableTemp = new JCheckBox();
			checkBoxDisableTemp.setBounds(new Rectangle(146, 96, 20, 20));
			checkBoxDisableTemp.setBounds(319, 94, 20, 20);
			checkBoxDisableTemp.setVisible(true);
			checkBoxDisableTemp.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					DefrostDisableTempSelected = checkBoxDisableTemp.isSelected();
				}
			});
		}
		return checkBoxDisableTemp;
	}

	private JTextField getTextFieldMaxRiseCoefficient() {
		if (textFieldMaxRiseCoefficient == null) {
			textFieldMaxRiseCoefficient = new JTextField();
			// Runs on key release only, so text set with setText is not checked. Float.parseFloat
			// trims surrounding whitespace. "NaN" parses but fails both comparisons, so it shows
			// red like unparseable text.
			textFieldMaxRiseCoefficient.addKeyListener(new KeyAdapter(){
				public void keyReleased(KeyEvent arg0){
					String str = textFieldMaxRiseCoefficient.getText();
					try {
							float f = Float.parseFloat(str);
							// The bounds are inclusive: 0 and 100 are accepted, while 100.5 turns
							// the text red and clears the checkbox.
							if ( f >= 0 && f<= 100){
								textFieldMaxRiseCoefficient.setForeground(Color.BLACK);
								// Goes through the getter, so the checkbox is created if it is not
								// yet built. setSelected fires no ActionListener, so
								// MaxRiseCoefSelected follows only the user's own clicks on the
								// checkbox.
								getChckbxMaxRiseCoefficient().setSelected(true);
							}
						else
						{
							textFieldMaxRiseCoefficient.setForeground(Graphics.RED);
							getChckbxMaxRiseCoefficient().setSelected(false);
						}
										
					}catch(NumberFormatException e1) {
						textFieldMaxRiseCoefficient.setForeground(Graphics.RED);
						getChckbxMaxRiseCoefficient().setSelected(false);
					}
				}
			});
			textFieldMaxRiseCoefficient.setToolTipText("Maximum allowable change in measurement \r\nover the time period of 'Maximum Rise Time'\r\n\r\nIf the signal rises too quickly it is likely to be an error.\r\nThe sensor will lock for 'Max Rise Stop Time'");
			textFieldMaxRiseCoefficient.setText("0");
			textFieldMaxRiseCoefficient.setBounds(366, 47, 100, 25);
		}
		return textFieldMaxRiseCoefficient;
	}

	/**
	 * The Rectangle bounds are replaced at once by the second setBounds call.
	 */
	private JCheckBox getChckbxMaxRiseCoefficient() {
		if (chckbxMaxRiseCoefficient == null) {
			chckbxMaxRiseCoefficient = new JCheckBox();
			chckbxMaxRiseCoefficient.setBounds(new Rectangle(146, 96, 20, 20));
			chckbxMaxRiseCoefficient.setBounds(476, 50, 20, 20);
			chckbxMaxRiseCoefficient.setSelected(false);
			chckbxMaxRiseCoefficient.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					MaxRiseCoefSelected = chckbxMaxRiseCoefficient.isSelected();
				}
			});
		}
		return chckbxMaxRiseCoefficient;
	}

	private JFormattedTextField getTextFieldMaxRiseTime() {
		if (textFieldMaxRiseTime == null) {
			textFieldMaxRiseTime = new JFormattedTextField();
			textFieldMaxRiseTime.setVisible(true);
			textFieldMaxRiseTime.setToolTipText("Sampling period to check the increase in measurement");
			// Reads chckbxMaxRiseTime from its field directly, so getChckbxMaxRiseTime must have
			// run before the first key release in this field.
			textFieldMaxRiseTime.addKeyListener(new KeyAdapter(){
				public void keyReleased(KeyEvent e){
					String str = textFieldMaxRiseTime.getText();
					try {
							float f = Float.parseFloat(str);
							// Inclusive range of 0 to 200 seconds.
							if ( f >= 0 && f<= 200){
								textFieldMaxRiseTime.setForeground(Color.BLACK);
								chckbxMaxRiseTime.setSelected(true);
							}
						else
						{
							textFieldMaxRiseTime.setForeground(Graphics.RED);
							chckbxMaxRiseTime.setSelected(false);
						}
									
					}catch(NumberFormatException e1) {
						textFieldMaxRiseTime.setForeground(Graphics.RED);
						chckbxMaxRiseTime.setSelected(false);
					}
				}
			});
			textFieldMaxRiseTime.setText("0");
			textFieldMaxRiseTime.setBounds(366, 93, 100, 20);
		}
		return textFieldMaxRiseTime;
	}

	private JLabel getLblMaximumRiseTime() {
		if (lblMaximumRiseTime == null) {
			lblMaximumRiseTime = new JLabel("Maximum Rise Time in sec.");
			lblMaximumRiseTime.setVisible(true);
			lblMaximumRiseTime.setBounds(366, 73, 152, 14);
		}
		return lblMaximumRiseTime;
	}

	private JCheckBox getChckbxMaxRiseTime() {
		if (chckbxMaxRiseTime == null) {
			chckbxMaxRiseTime = new JCheckBox("");
			chckbxMaxRiseTime.setVisible(true);
			chckbxMaxRiseTime.setBounds(476, 92, 20, 20);
		}
		return chckbxMaxRiseTime;
	}

	private JTextField getTextFieldLowSpanTemp() {
		if (textFieldLowSpanTemp == null) {
			textFieldLowSpanTemp = new JTextField();
			textFieldLowSpanTemp.setVisible(true);
			// Pressing Enter selects the checkbox even when the text is out of range. The next key
			// release then re-checks the text and may clear it again.
			textFieldLowSpanTemp.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					chckbxLowSpanTemp.setSelected(true);
				}
			});
			textFieldLowSpanTemp.addKeyListener(new KeyAdapter(){
				public void keyReleased(KeyEvent e){
					String str = textFieldLowSpanTemp.getText();
					try {
							float f = Float.parseFloat(str);
							// Inclusive range of -20 to 5, so the default of -10 lies inside it.
							if ( f >= -20 && f<= 5){
								textFieldLowSpanTemp.setForeground(Color.BLACK);
								chckbxLowSpanTemp.setSelected(true);
							}
						else
						{
							textFieldLowSpanTemp.setForeground(Graphics.RED);
							chckbxLowSpanTemp.setSelected(false);
						}
									
					}catch(NumberFormatException e1) {
						textFieldLowSpanTemp.setForeground(Graphics.RED);
						chckbxLowSpanTemp.setSelected(false);
					}
				}
			});
			textFieldLowSpanTemp.setText("-10");
			textFieldLowSpanTemp.setBounds(366, 145, 100, 20);
			textFieldLowSpanTemp.setColumns(10);
		}
		return textFieldLowSpanTemp;
	}

	private JCheckBox getChckbxLowSpanTemp() {
		if (chckbxLowSpanTemp == null) {
			chckbxLowSpanTemp = new JCheckBox("");
			chckbxLowSpanTemp.setVisible(true);
			chckbxLowSpanTemp.setBounds(476, 142, 20, 20);
		}
		return chckbxLowSpanTemp;
	}

	private JLabel getLblLowSpanTemp() {
		if (lblLowSpanTemp == null) {
			lblLowSpanTemp = new JLabel("Low Span Temperature");
			lblLowSpanTemp.setVisible(true);
			lblLowSpanTemp.setBounds(366, 123, 152, 14);
		}
		return lblLowSpanTemp;
	}
	private JScrollPane scrollPane_1;
	private JTextArea textAreaLog;

	/**
	 * The log text area is created together with its scroll pane, so textAreaLog stays null until
	 * this getter has run once.
	 */
	private JScrollPane getScrollPane_1() {
		if (scrollPane_1 == null) {
			scrollPane_1 = new JScrollPane();
			textAreaLog = new JTextArea();
			scrollPane_1.setViewportView(textAreaLog);
			scrollPane_1.setBounds(938, 70, 308, 214);
		}
		return scrollPane_1;
	}
}
