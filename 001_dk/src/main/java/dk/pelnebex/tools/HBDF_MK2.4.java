package dk.pelnebex.tools;

import ValdeZa.ValdeZa_2;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class HBDF_MK2  extends HBToolBase{

	private JPanel jPanel10 = null;
	private JCheckBox chckbxHighSpanFactor;
	private JCheckBox chckbxHighSpanTemp;
	private JTextField textFieldLowSpanFactor;
	private JTextField textFieldHighSpanFactor;
	private JTextField textFieldHighSpanTemp;

	private JLabel jLabelPicture2;
	private JCheckBox chcbxNoTempDefrost;
	private JCheckBox chcbxNoTempDefrostStart;

	private JLabel SaveSettings;
	private JLabel RestoreSettings;

	private JTextField textFieldNoTempDefrost;
	private JTextField textFieldNoTempDefrostStart;
	private JLabel lblNoTempDefrost ;
	private JLabel lblNoTempDefrostStart ;

	/**
	 * Builds the advanced settings panel once and caches it, so later calls return the same
	 * instance with the same components. Every child uses absolute bounds because the layout is
	 * null.
	 */
	private JPanel getJPanel10() {
		if (jPanel10 == null) 
		{
			RestoreSettings = new JLabel();
			RestoreSettings.setBounds(new Rectangle(18, 554, 126, 16));
			RestoreSettings.setText("Load settings:");
			SaveSettings = new JLabel();
			SaveSettings.setBounds(new Rectangle(207, 554, 88, 16));
			SaveSettings.setText("Save settings:");
			jPanel10 = new JPanel();
			// With a null layout, a component without setBounds has zero size and is not visible.
			jPanel10.setLayout(null);
			textFieldHighSpanTemp = new JTextField();
			// The checkbox referenced here is assigned a few lines below. This works because
			// keyReleased can only fire after getJPanel10 has returned, so the field is set by
			// then.
			textFieldHighSpanTemp.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent arg0) {
					String str = textFieldHighSpanTemp.getText();
					// The value is accepted only in the inclusive range -20 to 5. An empty field,
					// letters or "NaN" fail parsing or the range test, so the field turns red and
					// its checkbox is cleared.
					try
					{
						float f = Float.parseFloat(str);
						if(f >= -20 && f <= 5)
						{
							textFieldHighSpanTemp.setForeground(Color.BLACK);
							chckbxHighSpanTemp.setSelected(true);
						}
						else
						{
							textFieldHighSpanTemp.setForeground(Graphics.RED);
							chckbxHighSpanTemp.setSelected(false);
						}
					}
					catch (NumberFormatException e)
					{
						textFieldHighSpanTemp.setForeground(Graphics.RED);
						chckbxHighSpanTemp.setSelected(false);
					}
				}
			});
			chckbxHighSpanTemp = new JCheckBox("");
			chckbxHighSpanTemp.setBounds(476, 187, 20, 23);
			jPanel10.add(chckbxHighSpanTemp);
			lblHighSpanTemp = new JLabel("High Span Temperature");
			lblHighSpanTemp.setBounds(366, 169, 126, 14);
			jPanel10.add(lblHighSpanTemp);
			// These default texts are set directly and do not trigger keyReleased, so the matching
			// checkboxes stay unticked until the user edits the field.
			textFieldHighSpanTemp.setText("-1");
			textFieldHighSpanTemp.setBounds(366, 188, 100, 20);
			jPanel10.add(textFieldHighSpanTemp);
			textFieldHighSpanTemp.setColumns(10);
			chckbxLowSpanFactor = new JCheckBox("");
			chckbxLowSpanFactor.setBounds(319, 142, 21, 21);
			jPanel10.add(chckbxLowSpanFactor);
			lblSpanCompFactor = new JLabel("Low Span Factor");
			lblSpanCompFactor.setBounds(209, 123, 147, 14);
			jPanel10.add(lblSpanCompFactor);
			textFieldHighSpanFactor = new JTextField();
			// The tooltip describes linear interpolation between the low factor (at -10°) and the
			// high factor (at -1°), and says the span is left unchanged if either factor is 0.
			textFieldHighSpanFactor.setToolTipText("<html>At -1\u00B0 the span calibration is calculated by muliplying with this number.<br><br>\r\n\r\nThe span calibration is converted linear between Low Span Factor and High Span Factor.<br><br>\r\n\r\nIf Both or one of the factors are set to 0 the span calibration will not be affected.");
			textFieldHighSpanFactor.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					String str = textFieldHighSpanFactor.getText();
					// Only this field turns a decimal comma into a point, both in the parsed
					// string and in the displayed text. For example, "1,5" becomes "1.5" and is
					// accepted. The low factor and temperature fields still reject a comma.
					if(str.contains(","))
					{
						str = str.replaceAll(",", ".");
						textFieldHighSpanFactor.setText(str);
					}
					try
					{
						float fl = Float.parseFloat(str);
						// Zero is inside the accepted 0 to 20 range, so a zero factor is still
						// ticked as valid.
						if(fl>=0 && fl<=20)
						{
							textFieldHighSpanFactor.setForeground(Color.BLACK);
							chckbxHighSpanFactor.setSelected(true);
						}
						else
						{
							textFieldHighSpanFactor.setForeground(Color.RED);
							chckbxHighSpanFactor.setSelected(false);
						}
					}
					catch (NumberFormatException e1)
					{
						textFieldHighSpanFactor.setForeground(Color.RED);
						chckbxHighSpanFactor.setSelected(false);
					}
				}
			});
			textFieldHighSpanFactor.setText("3");
			textFieldHighSpanFactor.setColumns(10);
			textFieldHighSpanFactor.setBounds(209, 188, 98, 20);
			jPanel10.add(textFieldHighSpanFactor);
			textFieldLowSpanFactor = new JTextField();
			textFieldLowSpanFactor.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					String str = textFieldLowSpanFactor.getText();
					try
					{
						float f = Float.parseFloat(str);
						// This uses the same inclusive 0 to 20 range as the high factor, but
						// without comma handling.
						if(f>=0 && f<=20)
						{
							textFieldLowSpanFactor.setForeground(Color.BLACK);
							chckbxLowSpanFactor.setSelected(true);
						}
						else
						{
							textFieldLowSpanFactor.setForeground(Graphics.RED);
							chckbxLowSpanFactor.setSelected(false);
						}
					}
					catch (NumberFormatException e1)
					{
						textFieldLowSpanFactor.setForeground(Graphics.RED);
						chckbxLowSpanFactor.setSelected(false);
					}
				}
			});
			textFieldLowSpanFactor.setToolTipText("<html>At -10\u00B0 the span calibration is calculated by muliplying with this number.<br><br>\r\n\r\nThe span calibration is converted linear between Low Span Factor and High Span Factor.<br><br>\r\n\r\nIf Both or one of the factors are set to 0 the span calibration will not be affected.");
			textFieldLowSpanFactor.setText("1.5");
			textFieldLowSpanFactor.setBounds(209, 142, 98, 20);
			jPanel10.add(textFieldLowSpanFactor);
			textFieldLowSpanFactor.setColumns(10);
			
			lblSpanCompStop = new JLabel("High Span Factor");
			lblSpanCompStop.setBounds(209, 169, 147, 14);
			jPanel10.add(lblSpanCompStop);
			
			chckbxHighSpanFactor = new JCheckBox("");
			chckbxHighSpanFactor.setBounds(319, 188, 20, 23);
			jPanel10.add(chckbxHighSpanFactor);
			jPanel10.add(getLblMaximumRiseTime());
			jPanel10.add(getTextFieldMaxRiseTime());
			jPanel10.add(getLblLowSpanTemp());
			jPanel10.add(getChckbxMaxRiseTime());
			jPanel10.add(getChckbxLowSpanTemp());
			jPanel10.add(getTextFieldLowSpanTemp());
			// lblMaxRiseText is not created in this method. It must already be assigned, for
			// example by getTextFieldMaxRiseCoefficient or another getter called above; otherwise
			// this line throws NullPointerException.
			lblMaxRiseText.setVisible(true);
			lblMaxRiseText.setBounds(366, 28, 152, 14);
			jPanel10.add(lblMaxRiseText);
			jPanel10.add(getTextFieldMaxRiseCoefficient());
			jPanel10.add(getJSaveFileButton(), null);
			jPanel10.add(getJRestoreSettingButton(), null);
			jPanel10.add(SaveSettings, null);
			jPanel10.add(RestoreSettings, null);
			jPanel10.add(getStart4mACal());
			jPanel10.add(getBtnStart4mACal());
			jPanel10.add(getStart20mACal());
			jPanel10.add(getBtnStart20mACal());
			jPanel10.add(getLabel_6_1());
			jPanel10.add(getButton_1_1());
			jPanel10.add(getLblIncreaseMa());
			jPanel10.add(getBtnIncreaseMa());
			jPanel10.add(getLblDecreaseMa());
			jPanel10.add(getBtnDecreaseMa());
			jPanel10.add(getOffsetCalibrateText());
			jPanel10.add(getOffsetCalbutton());
			jPanel10.add(getJTextPaneChangeFilterTimeConst(), null);
			// FilterTimeConstant and CalibrationFunc are likewise used here without being created
			// in this method, so they must be set before this point.
			jPanel10.add(FilterTimeConstant, null);
			jPanel10.add(getJFilterTimeConstCheckBox(), null);
			jPanel10.add(CalibrationFunc, null);
			jPanel10.add(getJComboBoxCalFunction(), null);
			jPanel10.add(getJCalFunctionCheckBox(), null);
			ApplicationTypeText = new JLabel();	
			ApplicationTypeText.setText("Select application type:");
			ApplicationTypeText.setBounds(new Rectangle(36, 73, 160, 15));
			// The second setBounds replaces the first. The label sits at x 975, beyond the other
			// controls, and is also hidden.
			ApplicationTypeText.setBounds(975, 142, 129, 15);
			ApplicationTypeText.setVisible(false);
			jPanel10.add(ApplicationTypeText);
			jPanel10.add(getCheckBoxApplicationType());
			jPanel10.add(getComboBoxApplicationType());
			jPanel10.add(getJHBLCAdminSettings1());
			jPanel10.add(getChckbxMaxRiseCoefficient());
			// The etched, titled border is built here but only applied to the empty panel added
			// near the end of the method.
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched, "HBDF MK2 advanced settings:");
			jPanel10.add(getLabel_6());
			jPanel10.add(getLabel_7());
			jPanel10.add(getSetConfigOnAdvancedPageButton());
			jPanel10.add(getBtnShowCurrentConf2());
			jPanel10.add(getUpdateSucces2());
			jPanel10.add(getDefrostStopMaxTime());
			jPanel10.add(getTextFieldDefrostMaxTime());
			jPanel10.add(getCheckBoxDefrostMaxTime());
			jPanel10.add(getLableDisableTemp());
			jPanel10.add(getTextFieldDisableTemp());
			jPanel10.add(getCheckBoxDisableTemp());
			jLabelPicture2 = new JLabel(Graphics.PelneBexImage);
			jLabelPicture2.setBounds(new Rectangle(542, 30, 242, 58));
			// Clicking the logo opens the company web page in the default browser
			jLabelPicture2.addMouseListener(new MouseAdapter() 
			{
				@Override
				public void mousePressed(MouseEvent evt) 
				{
					// Desktop.getDesktop throws UnsupportedOperationException on platforms without
					// desktop support. That exception is not caught here.
					Desktop desktop = Desktop.getDesktop();
					URI uri = null;
					try 
					{
						uri = new URI("http://www.vendor.example/en/");
						try 
						{
							// An IOException, for example when no default browser is found, is
							// only printed, so the click has no visible effect.
							desktop.browse(uri);
						} catch (IOException e) 
						{
							e.printStackTrace();
						}
					} catch (URISyntaxException e) 
					{
						e.printStackTrace();
					}
				}
			});
			jPanel10.add(jLabelPicture2, null);
			lblNoTempDefrost = new JLabel();
			lblNoTempDefrost.setText("Defrost Stop Hysteresis %");
			lblNoTempDefrost.setBounds(new Rectangle(600, 188, 122, 15));
			// As with the other paired calls, only the last setBounds takes effect.
			lblNoTempDefrost.setBounds(36, 285, 261, 15);
			jPanel10.add(lblNoTempDefrost);
			textFieldNoTempDefrost = new JTextField();
			textFieldNoTempDefrost.addKeyListener(new KeyAdapter()
			{
				@Override
				public void keyReleased(KeyEvent e) 
				{
					// Validation is delegated with the bounds 0 to 200. The last two arguments are
					// passed through as given, with the checkbox receiving the result.
					ValdeZa_2.checkTextbox(textFieldNoTempDefrost, 0.0F, 200.0F, 0,chcbxNoTempDefrost);
				}
			});
			textFieldNoTempDefrost.setText("98");
			textFieldNoTempDefrost.setBounds(new Rectangle(600, 205, 125, 25));
			textFieldNoTempDefrost.setBounds(36, 302, 125, 25);
			jPanel10.add(textFieldNoTempDefrost);
			chcbxNoTempDefrost = new JCheckBox();
			chcbxNoTempDefrost.setBounds(new Rectangle(736, 205, 20, 20));
			chcbxNoTempDefrost.setBounds(167, 307, 20, 20);
			jPanel10.add(chcbxNoTempDefrost);
			lblNoTempDefrostStart = new JLabel();
			lblNoTempDefrostStart.setText("Defrost Minimum req %");
			lblNoTempDefrostStart.setBounds(new Rectangle(600, 188, 122, 15));
			lblNoTempDefrostStart.setBounds(36, 338, 261, 15);
			jPanel10.add(lblNoTempDefrostStart);
			textFieldNoTempDefrostStart = new JTextField();
			textFieldNoTempDefrostStart.addKeyListener(new KeyAdapter() 
			{
				@Override
				public void keyReleased(KeyEvent e) 
				{
					ValdeZa_2.checkTextbox(textFieldNoTempDefrostStart, 0.0F, 200.0F, 0,chcbxNoTempDefrostStart);
				}
			});
			// The default 80 here and 98 for the hysteresis are not checked until the user edits
			// the field.
			textFieldNoTempDefrostStart.setText("80");
			textFieldNoTempDefrostStart.setBounds(new Rectangle(600, 205, 125, 25));
			textFieldNoTempDefrostStart.setBounds(36, 353, 125, 25);
			jPanel10.add(textFieldNoTempDefrostStart);
			chcbxNoTempDefrostStart = new JCheckBox();
			chcbxNoTempDefrostStart.setBounds(new Rectangle(736, 205, 20, 20));
			chcbxNoTempDefrostStart.setBounds(167, 353, 20, 20);
			jPanel10.add(chcbxNoTempDefrostStart);
			// This panel only draws the titled frame around the left-hand controls. It is added
			// after them, and because Swing paints later-added siblings underneath earlier ones,
			// it stays behind them.
			JPanel panel = new JPanel();
			panel.setBounds(new Rectangle(586, 75, 198, 344));
			panel.setBounds(15, 11, 519, 417);
			panel.setBorder(titled);
			GridBagLayout gbl_panel = new GridBagLayout();
			// The single-cell GridBagLayout with MIN_VALUE weights holds no components. It only
			// keeps the panel at its fixed bounds.
			gbl_panel.columnWidths = new int[]{0};
			gbl_panel.rowHeights = new int[]{0};
			gbl_panel.columnWeights = new double[]{Double.MIN_VALUE};
			gbl_panel.rowWeights = new double[]{Double.MIN_VALUE};
			panel.setLayout(gbl_panel);
			jPanel10.add(panel);
			chckbxIcebankNew = new JCheckBox("ICEBANK NEW TEST");
			// Like the application type label, this checkbox is placed at x 975, outside the area
			// used by the other controls.
			chckbxIcebankNew.setBounds(975, 203, 200, 23);
			jPanel10.add(chckbxIcebankNew);
		}
		return jPanel10;
	}
	private JLabel FilterTimeConstant;
	private JLabel CalibrationFunc;
	private JLabel ApplicationTypeText;

	private JLabel lblMaxRiseText;

	private JCheckBox chckbxLowSpanFactor;

	private JLabel lblSpanCompFactor;
	private JLabel lblSpanCompStop;
	private JLabel lblHighSpanTemp;
	private JCheckBox chckbxIcebankNew;
}
