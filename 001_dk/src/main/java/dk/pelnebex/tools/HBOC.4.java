package dk.pelnebex.tools;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Desktop;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class HBOC extends HBToolBase {
    private JTabbedPane jTabbedPane;
    private JPanel jPanelBootload;
    private JTextField jTextPaneChangeOilCycleTime;
    private JCheckBox jOilCyclePeriodsCheckBox;
    boolean OilCycleSelected;
    boolean ShowConfigurationSelected;
    int countDownForSync;
    private JLabel jLabelPicture1;
    private JPanel jPanelAdminSettingDiagnostic;
    private JPanel jPanelAdminSettingBasic;
    boolean OilCyclePeriodFadeout;
    private JLabel PackageSend;
    private JLabel SettingFileName;
    boolean SettingFileLoaded;
    private JLabel jTextPaneCOMPosValue;
    private JTextField COMPosValue;
    private JCheckBox jCOMPosValueCheckbox;
    private JLabel jTextPaneCOMNegValue;
    private JTextField COMNegValue;
    private JCheckBox jCOMNegValueCheckbox;
    private JLabel TemperatureCal;
    private JButton SetZeroCal;
    private JButton SetSPANCal;
    private JButton SetTempButton;
    private JTextPane BootloadtextPane;
    int versionNumberAfter25012012Year;
    int versionNumberAfter25012012Month;
    boolean AdministratorRights;

    /**
     * Builds the bootload panel once and returns the same instance afterwards. It uses absolute
     * positioning, so every child needs explicit bounds.
     */
    private JPanel getJPanelBootload() {
        if (jPanelBootload == null) {
            PackageSend = new JLabel();
            PackageSend.setBounds(new Rectangle(16, 148, 357, 16));
            PackageSend.setText("Bootloading: --- of ---  Bytes send: ---  Retries: ---");
            jLabelPicture1 = new JLabel(Graphics.PelneBexImage);
            jLabelPicture1.setBounds(new Rectangle(545, 14, 242, 58));
            // A click on the logo opens the vendor site in the default browser. Failures are only
            // printed, so the click has no visible effect when browsing is unavailable.
            jLabelPicture1.addMouseListener(new MouseAdapter() {
                public void mousePressed(MouseEvent evt) {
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
            jPanelBootload = new JPanel();
            jPanelBootload.setLayout(null);
            jPanelBootload.add(jLabelPicture1, null);
            jPanelBootload.add(getJOpenFileButton(), null);
            jPanelBootload.add(getJUpgradeSoftware(), null);
            jPanelBootload.add(PackageSend, null);
            JScrollPane scrollPane = new JScrollPane();
            scrollPane.setBounds(16, 176, 414, 364);
            jPanelBootload.add(scrollPane);
            BootloadtextPane = new JTextPane();
            scrollPane.setViewportView(BootloadtextPane);
            BootloadtextPane.setEditable(false);
        }
        return jPanelBootload;
    }

    protected void enableBootloaderRights(boolean bootloadAllowed) {

    }

    protected void enableAdministratorRights(boolean adminAllowed) {
        if (adminAllowed)
        {
            AdministratorRights = true;
            // Every field made visible here must already be built before this runs, or a
            // NullPointerException is thrown. Only the calibration buttons below depend on the
            // version fields.
            COMNegValue.setVisible(true);
            COMPosValue.setVisible(true);
            jTextPaneCOMPosValue.setVisible(true);
            jTextPaneCOMNegValue.setVisible(true);
            jCOMPosValueCheckbox.setVisible(true);
            jCOMNegValueCheckbox.setVisible(true);
            TemperatureCal.setVisible(true);
            SetTempButton.setVisible(true);
            jPanelAdminSettingDiagnostic.setVisible(true);
            jPanelAdminSettingBasic.setVisible(true);
            // Year and month are compared separately, so this holds for month 11 or 12 of year 13
            // and for any month from year 14 on. With year 13 the month must be at least 11; e.g.
            // year 13 month 11 passes and year 13 month 10 fails.
            if ((versionNumberAfter25012012Year >= 13) && (versionNumberAfter25012012Month >= 11) || (versionNumberAfter25012012Year >= 14))
            {
                SetZeroCal.setVisible(true);
                SetSPANCal.setVisible(true);
            }
            // The bootload tab is added as the third tab
            if (jTabbedPane.getTabCount() < 3)
            {
                // The panel is built lazily and cached, so re-adding after a revoke reuses the
                // same panel and its log text.
                jTabbedPane.addTab("Bootload", null, getJPanelBootload(), null);
            }
        }
        else
        {
            AdministratorRights = false;
            COMNegValue.setVisible(false);
            COMPosValue.setVisible(false);
            jTextPaneCOMPosValue.setVisible(false);
            jTextPaneCOMNegValue.setVisible(false);
            jCOMPosValueCheckbox.setVisible(false);
            jCOMNegValueCheckbox.setVisible(false);
            TemperatureCal.setVisible(false);
            SetTempButton.setVisible(false);
            jPanelAdminSettingDiagnostic.setVisible(false);
            jPanelAdminSettingBasic.setVisible(false);
            // Removes whatever sits at index 2, relying on the bootload tab being the only third
            // tab. The count check keeps a revoke from throwing when no third tab is present.
            if (jTabbedPane.getTabCount() >= 3) jTabbedPane.remove(2);
        }
    }

    protected void autoUpdateRights(boolean autoUpdate) {
        if (autoUpdate) {
            ShowConfigurationSelected = false;
        } else {
            ShowConfigurationSelected = true;
            // The sync countdown is set only when auto-update is off; turning auto-update on
            // leaves any pending count unchanged.
            countDownForSync = 2;
        }
    }

    private JTextField getJTextPaneOilCyclePeriods() {
        if (jTextPaneChangeOilCycleTime == null) {
            jTextPaneChangeOilCycleTime = new JTextField();
            jTextPaneChangeOilCycleTime.setBounds(new Rectangle(25, 257, 100, 25));
            // Default period shown before any settings are loaded; setting it here runs before the
            // listener is attached, so it does not count as an edit.
            jTextPaneChangeOilCycleTime.setText("60");
            jTextPaneChangeOilCycleTime.setToolTipText("<html> The time for the frequency at which the sensor checks for oil. <br>Typically, one wants a certain period between <br>when the oil-return-valve releases oil into the crankshaft housing <br>and for how long the level is accepted to be lower.<br>If the period is (too) short, oil will be filled up more frequently. <html>");
            // All three document events do the same work, since a plain text field can fire any of
            // them on an edit. Any edit marks the oil cycle setting as chosen and detaches the
            // view from a loaded settings file.
            jTextPaneChangeOilCycleTime.getDocument().addDocumentListener(new DocumentListener() {
                public void changedUpdate(DocumentEvent e) {
                    // While the fade-out flag is set, text changes made by the program are not
                    // counted as user edits, so they neither tick the checkbox nor clear the
                    // loaded file name.
                    if (!OilCyclePeriodFadeout) {
                        ValidateVariable();
                        jOilCyclePeriodsCheckBox.setSelected(true);
                        // Read back from the checkbox so the flag and the box always match after
                        // an edit.
                        OilCycleSelected = jOilCyclePeriodsCheckBox.isSelected();
                        SettingFileLoaded = false;
                        SettingFileName.setText("-----------------------");
                    }
                }

                public void removeUpdate(DocumentEvent e) {
                    if (!OilCyclePeriodFadeout) {
                        ValidateVariable();
                        jOilCyclePeriodsCheckBox.setSelected(true);
                        OilCycleSelected = jOilCyclePeriodsCheckBox.isSelected();
                        SettingFileLoaded = false;
                        SettingFileName.setText("-----------------------");
                    }
                }

                public void insertUpdate(DocumentEvent e) {
                    if (!OilCyclePeriodFadeout) {
                        ValidateVariable();
                        jOilCyclePeriodsCheckBox.setSelected(true);
                        OilCycleSelected = jOilCyclePeriodsCheckBox.isSelected();
                        SettingFileLoaded = false;
                        SettingFileName.setText("-----------------------");
                    }
                }
            });
        }
        return jTextPaneChangeOilCycleTime;
    }

}
