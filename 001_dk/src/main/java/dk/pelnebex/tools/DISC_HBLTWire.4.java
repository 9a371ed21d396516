package dk.pelnebex.tools;

import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Rectangle;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Part of a larger class: the panel builder below calls getters (getJButton3,
 * getJComboBoxControlOutput and others) and a ValidateVariable method that are declared elsewhere
 * in HBToolBase or the rest of this class.
 */
public class DISC_HBLTWire extends HBToolBase {
	   
    private JPanel jPanel6 = null;
	private JTextField jTextPaneSettingRequiredLevel = null;
	private JLabel OutputRangeTextLabel;
    private JLabel PBand = null;
	private JCheckBox jSettingRequiredLevelCheckBox = null;
    boolean SettingFileLoaded = false;
	private JLabel SoftwareVersion = null;
	boolean SettingRequiredLevelSelected = false ;
	private JLabel jLabelPicture = null;
	private JLabel jLabelPictureYouTubeInstruction= null;
	private JLabel SetConfiguration = null;
	private JLabel FilterFunctionConstant = null;
	private JLabel ControlOutput = null;
	private JLabel SetDefaultConfiguration = null;
	private JLabel textRefrigerant;
	private JLabel TextMeasurementLength;
	private JLabel MeasuringPiperSize;
	private JLabel OffsetLength;
	private JLabel OffsetLengthMinimum;
	private JLabel workingtemplabel;
	private JLabel UpdateSucces;
	private JLabel ControlLevelMode;
	private JLabel COMPosValue;
	private JLabel COMNegValue;
	private JLabel TemperatureCal;
	private JLabel SettingFileName;
	
	
	/* Page 6 */
	/**
	 * This method initializes jPanel6
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel6() {
		// Lazy build: the panel and all its labels are created once, on the first call, and later
		// calls return the same instance, so label fields stay null until this method has run.
		if (jPanel6 == null) {
		   
			TemperatureCal = new JLabel();
			TemperatureCal.setBounds(new Rectangle(25, 554, 145, 15));
			TemperatureCal.setText("Temperature cal. value:");
			
			UpdateSucces = new JLabel();
			UpdateSucces.setBounds(new Rectangle(257, 14, 200, 25));
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Color.GREEN.darker());
			
			COMNegValue = new JLabel();
			COMNegValue.setBounds(new Rectangle(190, 504, 145, 15));
			COMNegValue.setText("Compensation neg. value:");
			
			COMPosValue = new JLabel();
			COMPosValue.setBounds(new Rectangle(25, 504, 161, 15));
			COMPosValue.setText("Compensation pos. value:");
			ControlLevelMode = new JLabel();
			ControlLevelMode.setBounds(new Rectangle(24, 229, 127, 15));
			ControlLevelMode.setText("Control/Level mode:");
			
			SoftwareVersion = new JLabel();
			SoftwareVersion.setBounds(new Rectangle(257, 72, 165, 15));
			SoftwareVersion.setText("Sensor SW version: -.-.-");
			SetDefaultConfiguration = new JLabel();
			SetDefaultConfiguration.setBounds(new Rectangle(588, 495, 165, 15));
			SetDefaultConfiguration.setText("Reset data to default:");
			FilterFunctionConstant = new JLabel();
			FilterFunctionConstant.setBounds(new Rectangle(24, 179, 142, 15));
			FilterFunctionConstant.setText("Filter time const. in sec.:");
			SetConfiguration = new JLabel();
			SetConfiguration.setBounds(new Rectangle(588, 432, 142, 15));
			SetConfiguration.setText("Set the configuration:");
			
			
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
			jLabelPicture.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mousePressed(java.awt.event.MouseEvent evt) {
					// getDesktop throws UnsupportedOperationException on platforms without desktop
					// support, and that exception is not caught in this handler.
					Desktop desktop = java.awt.Desktop.getDesktop();
					URI uri = null;
					try {
						// A malformed literal would throw URISyntaxException here; a failure to
						// open the browser throws IOException from browse. Both are only printed,
						// so a click that fails leaves the UI unchanged.
						uri = new URI("http://www.vendor.example/en/");
						try {
							desktop.browse(uri);
						} catch (IOException e) {
							e.printStackTrace();
						}
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}

				}
			});
			
jLabelPictureYouTubeInstruction = new JLabel(Graphics.PelneBexYoutubeInstructionImage);
jLabelPictureYouTubeInstruction.setBounds(new Rectangle(25, 421, 120, 50));
jLabelPictureYouTubeInstruction.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mousePressed(java.awt.event.MouseEvent evt) {
					Desktop desktop = java.awt.Desktop.getDesktop();
					URI uri = null;
					try {
						uri = new URI("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID");
						try {
							desktop.browse(uri);
						} catch (IOException e) {
							e.printStackTrace();
						}
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}

				}
			});
			
			
			PBand = new JLabel();
			PBand.setBounds(new Rectangle(190, 82, 79, 15));
			PBand.setText("P-band in %:");
			ControlOutput = new JLabel();
			ControlOutput.setBounds(new Rectangle(371, 554, 146, 15));
			ControlOutput.setText("Setting of Control Output:");
			jPanel6 = new JPanel();
			// Null layout means every child is placed only by its setBounds rectangle; a component
			// added without bounds keeps a zero size and stays invisible.
			jPanel6.setLayout(null);
		
			jPanel6.add(ControlOutput, null);
			jPanel6.add(jLabelPictureYouTubeInstruction, null);
			jPanel6.add(getJButton3(), null);
			jPanel6.add(getJComboBoxControlOutput(),null);
            jPanel6.add(getJControlOutputCheckbox(),null);
			jPanel6.add(getJToggleButtonEnableToolComm(), null);		
			jPanel6.add(jLabelPicture, null);
          
			jPanel6.add(getJTextPane(), null);
			jPanel6.add(getJPanelText(), null);
            jPanel6.add(SetConfiguration, null);
			jPanel6.add(SetDefaultConfiguration, null);
			jPanel6.add(getJButtonSetToDeafault(), null);	
			// ### Software version ###
			jPanel6.add(SoftwareVersion, null);
			

			

			// ### Communication setting ###
			jPanel6.add(getJTextPaneCOMPosValue(), null);
			jPanel6.add(getJTextPaneCOMNegValue(), null);
            jPanel6.add(getJCOMPosValueCheckbox(), null);
            jPanel6.add(getJCOMNegValueCheckbox(), null);
             
            jPanel6.add(COMPosValue, null);
			jPanel6.add(COMNegValue, null);
            	
			jPanel6.add(UpdateSucces, null);
			jPanel6.add(TemperatureCal, null);
			


			jPanel6.add(getBtnShowCurrentConf());
			jPanel6.add(getJHBLCCommunicationSetting());
			jPanel6.add(getSettingFileNameText());
			jPanel6.add(getSettingFileName());
			
			
			/*###output range###*/
			jPanel6.add(getOutputRangeComboBox());
			jPanel6.add(getOutputRangeCheckBox());
					OutputRangeTextLabel = new JLabel();
					OutputRangeTextLabel.setText("Setting output range:");
					OutputRangeTextLabel.setBounds(new Rectangle(371, 504, 122, 15));
					// Starts hidden; some other code path has to call setVisible(true) before this
					// label shows.
					OutputRangeTextLabel.setVisible(false);
			jPanel6.add(OutputRangeTextLabel);
			
			
			
			
			/*###Send all data from filter###*/
			
			jPanel6.add(getSendAllDataCheckBox());		
			jPanel6.add(getLabel_6());
			
			
			/*###Refrigerant###*/
			jPanel6.add(getComboBoxRefrigerant());
				textRefrigerant = new JLabel();
				textRefrigerant.setText("Refrigerant:");
				textRefrigerant.setBounds(new Rectangle(25, 282, 179, 15));
				// The second setBounds call replaces the Rectangle from the line before, so only
				// (25, 182, 88, 15) takes effect. The same holds for the paired calls on the
				// labels below.
				textRefrigerant.setBounds(25, 182, 88, 15);
			jPanel6.add(textRefrigerant);
			
			/*###Length of sensor###*/
				TextMeasurementLength = new JLabel();
				TextMeasurementLength.setText("Sensor length in mm:");
				TextMeasurementLength.setBounds(new Rectangle(25, 282, 179, 15));
				TextMeasurementLength.setBounds(25, 232, 165, 15);
			jPanel6.add(TextMeasurementLength);
			
			jPanel6.add(getCheckBoxRefrigerant());
			jPanel6.add(getCheckBoxMeasurementLength());
			jPanel6.add(getTextFieldMeasurementLength());
			
			
			
			jPanel6.add(getOffsetCalibrateText());
			
			
			/*###Standpipe Size####*/
				MeasuringPiperSize = new JLabel();
				MeasuringPiperSize.setText("Standpipe size in inch:");
				MeasuringPiperSize.setBounds(new Rectangle(25, 332, 135, 15));
				MeasuringPiperSize.setBounds(25, 281, 135, 15);
			jPanel6.add(MeasuringPiperSize);
			
			jPanel6.add(getStandpipeSizecomboBox());
			jPanel6.add(getStandpipeSizeCheckBox());
			
			jPanel6.add(getTempCalButton());
			jPanel6.add(getOffsetCalbutton());                       
			
			/*###Offset Length###*/
				OffsetLength = new JLabel();
				OffsetLength.setText("Offset max level in mm:");
				OffsetLength.setBounds(new Rectangle(25, 332, 135, 15));
				OffsetLength.setBounds(204, 133, 155, 15);
			jPanel6.add(OffsetLength);
			jPanel6.add(getOffsetTextField());
			jPanel6.add(getOffsetcheckBox());
			
			jPanel6.add(getYouTubeInstructionlabel());
			
			
			
				OffsetLengthMinimum = new JLabel();
				OffsetLengthMinimum.setText("Offset minimum level in mm:");
				// Starts hidden, like the output range and working temperature labels.
				OffsetLengthMinimum.setVisible(false);
				OffsetLengthMinimum.setBounds(new Rectangle(25, 332, 135, 15));
				OffsetLengthMinimum.setBounds(204, 182, 165, 15);
			jPanel6.add(OffsetLengthMinimum);
			
			jPanel6.add(getOffsetMinimumTextField());
			jPanel6.add(getOffsetMinimumcheckBox());
			
			
			/*###Offset temperature setting###*/
			jPanel6.add(getTempOffsetComboBox());
				workingtemplabel = new JLabel();
				workingtemplabel.setText("Working temp. in degrees:");
				workingtemplabel.setBounds(new Rectangle(25, 282, 179, 15));
				workingtemplabel.setBounds(25, 333, 186, 15);
				workingtemplabel.setVisible(false);
			jPanel6.add(workingtemplabel);
			
			jPanel6.add(getTempOffsetCheckBox());
			/*###Sensor mechanical type###*/
			JLabel sensorMechanicaltype = new JLabel();
			sensorMechanicaltype.setText("Select mechanical type:");
			sensorMechanicaltype.setBounds(new Rectangle(25, 332, 135, 15));
			sensorMechanicaltype.setBounds(25, 133, 135, 15);
			jPanel6.add(sensorMechanicaltype);
			
			jPanel6.add(getMechanicalTypeCheckBox());
			jPanel6.add(getMechanicalTypecomboBox());
			
			////####Admin settings######///			
			jPanel6.add(getJHBLCAdminSettings());
			jPanel6.add(getJHBLCSettings());
			
		}
		return jPanel6;

	}

	

	/**
	 * This method initializes jTextPaneSettingRequiredLevel
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextPaneSettingRequiredLevel() {
		// Lazy creation, same pattern as getJPanel6; the listener is attached only once.
		if (jTextPaneSettingRequiredLevel == null) {
            jTextPaneSettingRequiredLevel = new JTextField();
			jTextPaneSettingRequiredLevel.setBounds(new Rectangle(190, 52, 60, 25));
           // Default text set before the listener is attached, so this initial value does not mark
           // the setting as changed.
           jTextPaneSettingRequiredLevel.setText("35");
			// All three document events run the same steps, so typing, deleting or an attribute
			// change each count as a user edit of the required level.
			jTextPaneSettingRequiredLevel.getDocument().addDocumentListener(new DocumentListener(){
				  public void changedUpdate(DocumentEvent e){
			    	  ValidateVariable();
			    	      // Editing the value ticks the checkbox, and the cached flag is then read
			    	      // back from it, so SettingRequiredLevelSelected is true after any edit.
			    	      jSettingRequiredLevelCheckBox.setSelected(true);
			    	      SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
			    	      // Any manual edit means the values no longer match a loaded setting
			    	      // file, so the loaded flag is cleared and the file name display is reset
			    	      // to dashes.
			    	      SettingFileLoaded=false;
			    	      // SettingFileName must already be created, or this throws
			    	      // NullPointerException on the first edit after the field has been built.
			    	      SettingFileName.setText("-----------------------");
			      }
			      public void removeUpdate(DocumentEvent e){
			    	  ValidateVariable();
			    	      jSettingRequiredLevelCheckBox.setSelected(true);
			    	      SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
			    	      SettingFileLoaded=false;
			    	      SettingFileName.setText("-----------------------");
			      }
			      public void insertUpdate(DocumentEvent e){
			    	  ValidateVariable();
			    	      jSettingRequiredLevelCheckBox.setSelected(true);
			    	      SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
			    	      SettingFileLoaded=false;
			    	      SettingFileName.setText("-----------------------");
			    	      }

			    	});
		}
		return jTextPaneSettingRequiredLevel;
	}

	
	
}
