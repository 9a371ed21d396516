package dk.pelnebex.tools;
import dk.pelnebex.tools.ui.Graphics;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Timer;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class DISC_ProcapRF05_2Wire extends HBToolBase {


	private JPanel jContentPane = null;

	private JPanel jPanel = null;

	private JPanel commandPanel = null;

	private JTabbedPane jTabbedPane = null;

	private JPanel jPanel1 = null;


	private JLabel jLabelPicture = null;
	
	private JProgressBar jProgressBarProcent=null;
	private Color color;
	
	Timer timer7;
	
	int SensorIDInitial_c;

	int WAIT_STX;
	int RecieveMsgState;
	int payloadUartLenght;
	int dataCounter;	
	int sensorIDCount;
	int sensorID;
	
	int progressProcentCount;

	private JTextField textFieldZeroCal;
	private JTextField textFieldSPANCal;
	private JTextField textFieldActualMeas;

	int versionNumberAfter23042012Year;
	int versionNumberAfter23042012Month;
	int versionNumberAfter13012014Month;
	int versionNumberAfter15012013Year;
	int versionNumberAfter13012014Year;
	int versionNumberAfter22052015Year;
	int versionNumberAfter22052015Month;
	int versionNumberAfter06062016Year;
	int versionNumberAfter15092017Month;
	int versionNumberAfter15092017Year;
	int versionNumberAfter23042018Month;
	int versionNumberAfter23042018Year;
	int versionNumberAfter08012019Year;

	private JLabel CalMaxLabel;
	private JLabel SaveSettings;
	private JLabel RestoreSettings;
	private JTextField textFieldUpTemp;
	private JLabel lblIUpTemp;
	
	// Uart state machine
	private void resetUartStateMachine()
	{
		// A cancelled java.util.Timer cannot take new tasks, so a new Timer must be created before
		// scheduling again after this reset.
		timer7.cancel();
		// Returns the receiver to waiting for the start byte and clears all per-message counters,
		// so the next message is parsed from its first byte.
		RecieveMsgState=WAIT_STX;
		payloadUartLenght=0;
		dataCounter=0;
		// The sensor ID countdown restarts from SensorIDInitial_c, not from zero.
		sensorIDCount=SensorIDInitial_c;
		sensorID=0;
	}
	/**
	 * Created on first call and reused afterwards. The range is fixed at 0..100, so
	 * UpdateProgressProcentBar must pass a percentage.
	 */
	private JProgressBar getJProgressBarProcent() {
		if (jProgressBarProcent == null) {
			
			jProgressBarProcent = new JProgressBar(SwingConstants.HORIZONTAL, 0, 100);
			jProgressBarProcent.setFont(new Font("Dialog", Font.BOLD, 18));
			jProgressBarProcent.setBounds(new Rectangle(20, 279, 528, 31));
			jProgressBarProcent.setStringPainted(true);	
			// The bar shows 50% until the first real update.
			progressProcentCount=50;
			jProgressBarProcent.setValue(progressProcentCount);
			
			jProgressBarProcent.setForeground(Graphics.GREEN);
		}
		return jProgressBarProcent;
	}

	/**
	 * Maps the actual measurement onto 0..100 between the zero and SPAN calibration values. All
	 * three text fields must hold numbers. Their initial "--" makes Float.parseFloat throw
	 * NumberFormatException. jProgressBarProcent must already exist, so getJProgressBarProcent has
	 * to run first.
	 */
	private void UpdateProgressProcentBar()
	{

		float PercentCoefficient =0;
        int tempValue = 0;
	    int decimal = 0;
		float PublicSPANCalibration = Float.parseFloat(textFieldSPANCal.getText());
		float PublicZeroCalibration = Float.parseFloat(textFieldZeroCal.getText());
		float PublicActualMeas = Float.parseFloat(textFieldActualMeas.getText());
		
		// This branch runs only while every version field is below its threshold. A single field
		// reaching its threshold selects the else branch, which treats SPAN as relative to zero.
		if ((versionNumberAfter23042012Year<13)&& ((versionNumberAfter23042012Year!=12)||(versionNumberAfter23042012Month!=12))&&
			(versionNumberAfter15012013Year<13)&&
			((versionNumberAfter13012014Year<14)||(versionNumberAfter13012014Month<1))&&
			(versionNumberAfter13012014Year<15)&&
			(versionNumberAfter22052015Year<16)&&
			(versionNumberAfter06062016Year<16)&&
			((versionNumberAfter15092017Year<17)||(versionNumberAfter15092017Month<9))&&
			(versionNumberAfter15092017Year<18) && (versionNumberAfter08012019Year<19) &&
			((versionNumberAfter23042018Year<18)||(versionNumberAfter23042018Month<4))&&
			(versionNumberAfter23042018Year<18)&&
			((versionNumberAfter22052015Year<15)||(versionNumberAfter22052015Month<5)))
		{
			
			// Equal zero and SPAN would divide by zero, so the bar is set to 0 instead.
			if(PublicSPANCalibration-PublicZeroCalibration != 0)
			{
				
				PercentCoefficient=(100/(PublicSPANCalibration-PublicZeroCalibration));
				// Clamping keeps the result within 0..100, so the bar never gets a value outside
				// its range.
				if(PublicActualMeas < PublicZeroCalibration)
				{
					
					
					PublicActualMeas = PublicZeroCalibration;
					
				}
				else if(PublicActualMeas > PublicSPANCalibration)
				{
					
					PublicActualMeas = PublicSPANCalibration;
					
				}

				// With zero 10, SPAN 30 and actual 25, the coefficient is 100/20 = 5, giving
				// (25-10)*5 = 75.
				PublicActualMeas = (PublicActualMeas - PublicZeroCalibration) * PercentCoefficient;
				tempValue = (int)PublicActualMeas;
				// first digit after the decimal point, used for rounding
				decimal = (int)((PublicActualMeas % 1) * 10);
				if(decimal >= 5)
				tempValue++;
				jProgressBarProcent.setValue(tempValue);
				
			}
			else
			{
			  jProgressBarProcent.setValue(0);	
			
			}
			
		}
		else
		{
			// Newer firmware reports SPAN relative to zero
			PublicSPANCalibration = PublicSPANCalibration + PublicZeroCalibration;
			
			// After the addition this difference equals the original SPAN field, so a reported
			// SPAN of 0 selects setValue(0).
			if(PublicSPANCalibration-PublicZeroCalibration != 0)
			{
				
				PercentCoefficient=(100/(PublicSPANCalibration-PublicZeroCalibration));
				if(PublicActualMeas < PublicZeroCalibration)
				{
					PublicActualMeas = PublicZeroCalibration;
					
				}
				else if(PublicActualMeas > PublicSPANCalibration)
				{
					PublicActualMeas = PublicSPANCalibration;
				}

				PublicActualMeas = (PublicActualMeas - PublicZeroCalibration) * PercentCoefficient;
				tempValue = (int)PublicActualMeas;
				// first digit after the decimal point, used for rounding
				decimal = (int)((PublicActualMeas % 1) * 10);
				if(decimal >= 5)
				tempValue++;
				jProgressBarProcent.setValue(tempValue);
				
			}
			else
			{
			  jProgressBarProcent.setValue(0);	
			
			}
		}
		

	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Each getX method builds its component once and returns the same instance on later calls,
		// so the panels are never duplicated.
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getJPanel(), BorderLayout.CENTER);

		}
		return jContentPane;
	}

	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setLayout(new BorderLayout());
			jPanel.setPreferredSize(new Dimension(100, 200));
			jPanel.add(getCommandPanel(), BorderLayout.CENTER);
			// The bar returned by getJProgressBar is a separate component from
			// jProgressBarProcent, which sits on the Diagnostic tab.
			jPanel.add(getJProgressBar(), BorderLayout.SOUTH);
		}
		return jPanel;
	}

	/**
	 * This method initializes commandPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getCommandPanel() {
		if (commandPanel == null) {
			commandPanel = new JPanel();
			commandPanel.setLayout(new BorderLayout());
			commandPanel.add(getJTabbedPane(), BorderLayout.CENTER);

		}
		return commandPanel;
	}
	/**
	 * This method initializes jTabbedPane
	 * 
	 * @return javax.swing.JTabbedPane
	 */
	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setName("");
			// Tab order sets the index. "Basic settings" is index 0 and "Diagnostic" is index 1.
			jTabbedPane.addTab("Basic settings", null, getJPanel6(), null);
			jTabbedPane.addTab("Diagnostic", null, getJPanel1(), null);
		}
		return jTabbedPane;
	}
	/**
	 * This method initializes jPanel1
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel1() {
		// jLabelPicture and the other labels are created only inside this block, so they exist
		// only after the Diagnostic tab is built.
		if (jPanel1 == null) {
			jLabelPicture = new JLabel(Graphics.PelneBexImage);	
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
			jLabelPicture.addMouseListener(new MouseAdapter() {
				@Override
				public void mousePressed(MouseEvent evt) {
					// Desktop.getDesktop throws UnsupportedOperationException where desktop
					// integration is unavailable, and this handler does not catch it.
					Desktop desktop = Desktop.getDesktop();
					URI uri = null;
					try {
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
			jPanel1 = new JPanel();
			// With a null layout, each child shows only at its setBounds position. A component
			// with no bounds has zero size.
			jPanel1.setLayout(null);
			
			jPanel1.add(jLabelPicture, null);
			// The progress bar is added here, so it has to be created before
			// UpdateProgressProcentBar can use it.
			jPanel1.add(getJProgressBarProcent(), null);
			JLabel TextZeroCalibration = new JLabel();
			TextZeroCalibration.setText("Zero calibration in pF:");
			TextZeroCalibration.setBounds(new Rectangle(20, 163, 141, 15));
			// The later setBounds call replaces the earlier one, so only the second rectangle
			// takes effect. The same applies to the paired calls below.
			TextZeroCalibration.setBounds(20, 12, 141, 15);
			jPanel1.add(TextZeroCalibration);
			
			JLabel label_1 = new JLabel();
			label_1.setText("pF");
			label_1.setFont(new Font("Dialog", Font.BOLD, 30));
			label_1.setBounds(new Rectangle(20, 163, 141, 15));
			label_1.setBounds(188, 47, 44, 54);
			jPanel1.add(label_1);
			
			JLabel label_2 = new JLabel();
			label_2.setText("pF");
			label_2.setFont(new Font("Dialog", Font.BOLD, 30));
			label_2.setBounds(new Rectangle(20, 163, 141, 15));
			label_2.setBounds(188, 185, 44, 38);
			jPanel1.add(label_2);
			
			JLabel label_3 = new JLabel();
			label_3.setText("pF");
			label_3.setFont(new Font("Dialog", Font.BOLD, 30));
			label_3.setBounds(new Rectangle(20, 163, 141, 15));
			label_3.setBounds(474, 55, 44, 38);
			jPanel1.add(label_3);
			
			JLabel label_4 = new JLabel();
			label_4.setText("Actual measurement in pF:");
			label_4.setBounds(new Rectangle(20, 233, 164, 15));
			label_4.setBounds(20, 142, 164, 15);
			jPanel1.add(label_4);
			
			
			JLabel label_5 = new JLabel();
			label_5.setText("SPAN calibration in pF:");
			label_5.setBounds(new Rectangle(20, 233, 164, 15));
			label_5.setBounds(305, 12, 132, 15);
			jPanel1.add(label_5);
			
			jPanel1.add(getLabel_8());
			jPanel1.add(getLabel_9());
			jPanel1.add(getTextFieldZeroCal());
			jPanel1.add(getTextFieldSPANCal());
			jPanel1.add(getTextFieldActualMeas());
			jPanel1.add(getTextEnableZeroAnd());
			jPanel1.add(getSendZeroAndSpanCalValues());
	
			jPanel1.add(getSendZeroSpanValueCheckBox());

			jPanel1.add(getMaxCalPercentbutton());
			
			jPanel1.add(getMaxCalPercentTextField());
			CalMaxLabel = new JLabel();
			CalMaxLabel.setFont(new Font("Dialog", Font.BOLD, 30));
			CalMaxLabel.setText("%");
			// The percent sign stays hidden until something elsewhere makes it visible.
			CalMaxLabel.setVisible(false);
			CalMaxLabel.setBounds(new Rectangle(20, 233, 164, 15));
			CalMaxLabel.setBounds(514, 334, 34, 36);
			jPanel1.add(CalMaxLabel);
			
			// These labels sit at y 498 and 565, outside the area the other Diagnostic components
			// use, and they show only if the panel is tall enough.
			RestoreSettings = new JLabel();
			RestoreSettings.setBounds(new Rectangle(24, 565, 126, 16));
			RestoreSettings.setText("Load settings:");
			
			SaveSettings = new JLabel();
			SaveSettings.setBounds(new Rectangle(24, 498, 88, 16));
			SaveSettings.setText("Save settings:");
			
					
			jPanel1.add(getJSaveFileButton(), null);
			jPanel1.add(getJRestoreSettingButton(), null);
			jPanel1.add(SaveSettings, null);
			jPanel1.add(RestoreSettings, null);
			
			JLabel lblLevel = new JLabel();
			lblLevel.setText("Level");
			lblLevel.setBounds(new Rectangle(20, 233, 164, 15));
			lblLevel.setBounds(270, 263, 34, 15);
			jPanel1.add(lblLevel);
			jPanel1.add(getStartZeroCal());
			
			lblIUpTemp = new JLabel("uP Temp");
			lblIUpTemp.setBounds(305, 142, 46, 14);
			jPanel1.add(lblIUpTemp);
			
			textFieldUpTemp = new JTextField();
			// "--" marks that no value has been received yet. The field is read-only and only the
			// program updates it.
			textFieldUpTemp.setText("--");
			textFieldUpTemp.setForeground(Color.RED);
			textFieldUpTemp.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldUpTemp.setEditable(false);
			textFieldUpTemp.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldUpTemp.setBackground(Color.WHITE);
			textFieldUpTemp.setBounds(305, 158, 164, 93);
			jPanel1.add(textFieldUpTemp);
		}
		return jPanel1;
	}
		private JTextField getTextFieldActualMeas() {
		if (textFieldActualMeas == null) {
			textFieldActualMeas = new JTextField();
			textFieldActualMeas.setFont(new Font("Dialog", Font.PLAIN, 60));
			// UpdateProgressProcentBar parses this text, so it must be replaced with a number
			// before that method runs.
			textFieldActualMeas.setText("--");
			textFieldActualMeas.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldActualMeas.setBounds(20, 158, 164, 93);
			// RED and white are static constants of Color. Reading them through the color field
			// does not dereference it, so this works even though color is never assigned.
			textFieldActualMeas.setForeground(color.RED);
			textFieldActualMeas.setEditable(false);
			textFieldActualMeas.setBackground(color.white);
		}
		return textFieldActualMeas;
	}
		private JTextField getTextFieldZeroCal() {
			if (textFieldZeroCal == null) {
				textFieldZeroCal = new JTextField();
				textFieldZeroCal.setFont(new Font("Dialog", Font.PLAIN, 60));
				textFieldZeroCal.setText("--");
				textFieldZeroCal.setBounds(new Rectangle(20, 109, 60, 25));
				textFieldZeroCal.setBounds(20, 28, 164, 93);
				textFieldZeroCal.setEditable(false);
				textFieldZeroCal.setBackground(color.white);
			}
			return textFieldZeroCal;
		}
		private JTextField getTextFieldSPANCal() {
			if (textFieldSPANCal == null) {
				textFieldSPANCal = new JTextField();
				textFieldSPANCal.setFont(new Font("Dialog", Font.PLAIN, 60));
				textFieldSPANCal.setText("--");
				textFieldSPANCal.setBounds(new Rectangle(20, 109, 60, 25));
				textFieldSPANCal.setBounds(305, 28, 164, 93);
				textFieldSPANCal.setEditable(false);
				textFieldSPANCal.setBackground(color.white);
			}
			return textFieldSPANCal;
	}
}
