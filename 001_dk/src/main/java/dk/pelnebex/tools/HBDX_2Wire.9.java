package dk.pelnebex.tools;
import dk.pelnebex.tools.common.file.TextFileFilter;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Timer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class HBDX_2Wire extends HBToolBase
{
	boolean SelectedCalibrationFunction=false;
	int SelectedRefrigerantType=0;
	int SelectedControlOutput=0;
	boolean SelectedOutputRange=false;
	boolean SelectedTempComOn_Off=false;
	int SelectedApplicationMode=0;
	int SelectedSensorType=0;
	Timer timer5;  
	Timer timer6;
	private JTextField jTextPaneFilterFunctionConstant = null;
	private JButton jButtonSetToDeafault = null;
	JFileChooser fc;
	BufferedWriter outputWriter;
	private JTextField textFieldZeroCal = null;
	private JTextField textFieldSPANCal = null;
	private JPanel jHBLCCommunicationSetting = null;
	private JButton jSaveFileButton = null;
	private JTextField jTextPaneCOMPosValue = null;
	private JTextField jTextPaneCOMNegValue = null;
	private JCheckBox SendAllDataCheckBox = null;
	private JTextField textFieldXscale = null;

	
	private JButton getJButtonSetToDeafault() {
		if (jButtonSetToDeafault == null) {
			jButtonSetToDeafault = new JButton();
			jButtonSetToDeafault.setBounds(new Rectangle(588, 515, 155, 25));
			jButtonSetToDeafault.setText("Reset sensor");
			jButtonSetToDeafault.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {   
					// The send-all option is cleared before the reset so that the full data push
					// does not run alongside it.
					SendAllDataCheckBox.setSelected(false);
					// A reset needs an open serial port. Without one, only the alert is shown.
					if(serialPortHandler!=null){
						// The polling and no-reply timers are stopped before the reset task is
						// queued, so that their replies do not mix with the reset exchange.
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						// A cancelled java.util.Timer cannot schedule tasks again, so any later
						// use of timer5 or timer6 needs new instances. Both must be non-null when
						// a port is selected.
						timer5.cancel();
						timer6.cancel();
						// Queues task 6 to run after 800 ms.
						TimerToDo(800,6);
						}else{
							JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
							}
					
				}
			});
		}
		return jButtonSetToDeafault;
	}


	/**
	 * This method initializes jHBLCCommunicationSetting	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJHBLCCommunicationSetting() {
		if (jHBLCCommunicationSetting == null) {
            jHBLCCommunicationSetting = new JPanel();
            jHBLCCommunicationSetting.setLayout(new GridBagLayout());
            jHBLCCommunicationSetting.setBounds(new Rectangle(15, 4, 511, 95));
            Border etched = BorderFactory.createEtchedBorder();
        	Border titled = BorderFactory.createTitledBorder(etched,
                    "Communication settings:");
        	jHBLCCommunicationSetting.setBorder(titled);
            }
		return jHBLCCommunicationSetting;
		}

	/**
	 * This method initializes jSaveFileButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJSaveFileButton() {
		if (jSaveFileButton == null) {
			jSaveFileButton = new JButton("Save settings file", Graphics.SaveImage);
			jSaveFileButton.setBounds(new Rectangle(20, 583, 165, 35));
			jSaveFileButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The chooser is reset on every use: only the text filter is offered, and the
					// previous file name is cleared.
					fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters(); 
					fc.setSelectedFile(new File(""));
					fc.addChoosableFileFilter(new TextFileFilter() );
					int returnVal = fc.showSaveDialog(HBDX_2Wire.this.getJPanel1());
					if (returnVal == JFileChooser.APPROVE_OPTION) {
			            File fileToSave = fc.getSelectedFile();
			            String filePath=fileToSave.getPath();
			            
			            String fileName=fc.getSelectedFile().getName();
		            	int i=0;
		            	boolean NonCharactorOrDigitFound=false;
		            	// The character check runs only when the name lacks ".hbp". Letters,
		            	// digits and _ ( ) space + - & % pass, and any other character blocks the
		            	// save. A name that already contains ".hbp" is saved as typed, without
		            	// this check.
		            	if(fileName.indexOf(".hbp")==-1){//Checks if the file already contains .hbp, if it is not the characters have to be tested
			            	while(fileName.length()>i){
			            		if(!(Character.isDigit(fileName.charAt(i)))&&!(Character.isLetter(fileName.charAt(i)))){
			            			if(!(((fileName.charAt(i))=='_')||((fileName.charAt(i))=='(')||((fileName.charAt(i))==')')||((fileName.charAt(i))==' ')||((fileName.charAt(i))=='+')||((fileName.charAt(i))=='-')||((fileName.charAt(i))=='&')||((fileName.charAt(i))=='%'))){
			                   			NonCharactorOrDigitFound=true;
			            				}
				            		}
			            		i++;
			            		}
			            	}
		            	if(NonCharactorOrDigitFound){
							JOptionPane.showMessageDialog(null, "Filename must not contain following characters: !'#\u00a4%&<>|=?~", "alert", JOptionPane.ERROR_MESSAGE);
							}else{
				            // The extension is appended to the full path only when it is absent,
				            // so "plant" becomes "plant.hbp" and "plant.hbp" stays unchanged.
				            if(fileName.indexOf(".hbp")==-1){
				            	fileToSave = new File(filePath+".hbp");
			            		}
									try {	
										outputWriter = new BufferedWriter(new FileWriter(fileToSave));
										// The settings file is line-oriented, with one value per
										// line in a fixed order. Adding, removing or reordering
										// writes shifts every later line.
										outputWriter.write("HBX 2-Wire Setting file");
										outputWriter.newLine();
										outputWriter.write(jTextPaneFilterFunctionConstant.getText());
										outputWriter.newLine();

										// The calibration flag is stored as the literal ON or OFF.
										if(SelectedCalibrationFunction==true){
											outputWriter.write("ON");
											}else{
												outputWriter.write("OFF");
												}
										outputWriter.newLine();
									if(SelectedTempComOn_Off==false){
										outputWriter.write("Not active");
									}else if(SelectedTempComOn_Off==true){
										outputWriter.write("Temp. offset");
									}
									outputWriter.newLine();
									// Each index maps to a fixed label. An index outside 0 to 10
									// writes no text, but the newline below still keeps the line
									// count intact.
									if(SelectedRefrigerantType==0){
										outputWriter.write("NH3");
									}else if(SelectedRefrigerantType==1){
										outputWriter.write("CO2");
									}else if(SelectedRefrigerantType==2){
										outputWriter.write("OIL");
									}else if(SelectedRefrigerantType==3){
										outputWriter.write("HFC R134a");
									}else if(SelectedRefrigerantType==4){
										outputWriter.write("HFC R507");
									}else if(SelectedRefrigerantType==5){
										outputWriter.write("HFC R404A");
									}else if(SelectedRefrigerantType==6){
										outputWriter.write("HFC R407C");
									}else if(SelectedRefrigerantType==7){
										outputWriter.write("HFC R410A");
									}else if(SelectedRefrigerantType==8){
										outputWriter.write("HFC R22");
									}else if(SelectedRefrigerantType==9){
										outputWriter.write("HFO R1234ZE");
									}else if(SelectedRefrigerantType==10){
										outputWriter.write("HFO R1233ZD");
									}
									outputWriter.newLine();							
									// The admin block changes the file length. With admin rights
									// it writes the marker plus four lines (COM positive, COM
									// negative, output range, control output). Without them it
									// writes only the marker line. Anything reading the file must
									// check the marker before counting lines.
									if(HBToolBase.administratorRights==true){
										outputWriter.write("ADMINSettingsTrue");
										outputWriter.newLine();
										outputWriter.write(jTextPaneCOMPosValue.getText());
										outputWriter.newLine();
										outputWriter.write(jTextPaneCOMNegValue.getText());
										outputWriter.newLine();
										// False means 4-20mA and true means 0-20mA.
										if(!(SelectedOutputRange)){
											outputWriter.write("4-20mA");
										}else{
											outputWriter.write("0-20mA");
											}
										outputWriter.newLine();
										// Control output indices 0 to 4 are written as labels.
										// Other values leave an empty line.
										if(SelectedControlOutput==1){
											outputWriter.write("PWM");
										}else{
											if(SelectedControlOutput==0){
												outputWriter.write("Analog 4-20mA");
											}else{
												if(SelectedControlOutput==2){
													outputWriter.write("Stepper motor");
												}else{
													if(SelectedControlOutput==3){
														outputWriter.write("Analog & datalog");
														}else if(SelectedControlOutput==4){
															outputWriter.write("Step. & datalog");
															}
													}
												}
										}
										outputWriter.newLine();
									}else{
										outputWriter.write("ADMINSettingsFalse");
										outputWriter.newLine();
										}
									// Sensor type indices 0 to 5 map to labels, and any other
									// value leaves the line empty.
									if(SelectedSensorType==0){
										outputWriter.write("HBX-ROD 3/4\" L160mm");
									}else if(SelectedSensorType==1){
										outputWriter.write("HBX-ROD 3/4\" L300mm");
									}else if(SelectedSensorType==2){
										outputWriter.write("HBX-ROD 1\" L300mm");
									}else if(SelectedSensorType==3){
										outputWriter.write("HBX-Inline DN25");
									}else if(SelectedSensorType==4){
										outputWriter.write("HBX-Inline DN40");
									}else if(SelectedSensorType==5){
										outputWriter.write("HBX-Inline DN50");
									}
									outputWriter.newLine();
									// Only modes 0 and 1 write a label.
									if(SelectedApplicationMode==0){
										outputWriter.write("HBX-DX");
									}else if(SelectedApplicationMode==1){
										outputWriter.write("HBX-OVC");}
									outputWriter.newLine();
									// The zero, span and X-scale calibration texts are written
									// exactly as typed, with no validation. They are always the
									// last three lines.
									outputWriter.write(textFieldZeroCal.getText());
									outputWriter.newLine();
									outputWriter.write(textFieldSPANCal.getText());
									outputWriter.newLine();
									outputWriter.write(textFieldXscale.getText());
									outputWriter.newLine();
									} catch (IOException e1) {
										// When the write fails, the user is asked to save
										// elsewhere. The finally block below still flushes and
										// closes whatever writer the field holds.
										e1.printStackTrace();
										JOptionPane.showMessageDialog(null, "The file can't be created, probably because the location need admin rights from UAC, try to save the file to your desktop and copy the file to desired destination afterwards!", "alert", JOptionPane.ERROR_MESSAGE);
									}finally{
										try {
											if(outputWriter!=null){
												outputWriter.flush();
												outputWriter.close();
											}
										} catch (IOException e1) {
											e1.printStackTrace();
										}
									}
				            }
			            }
			        }
			});
			}
		return jSaveFileButton;
	}
		
 }
