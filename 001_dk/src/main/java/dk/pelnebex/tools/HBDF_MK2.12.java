package dk.pelnebex.tools;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Timer;
import java.util.TimerTask;
import javax.swing.JButton;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;

public class HBDF_MK2 extends HBToolBase {
    // Resends the boot message until the retry limits are reached, then reports a bootload failure
    class Timer10ToDoTask extends TimerTask {
        public void run() {
            // A cancelled java.util.Timer cannot schedule again, so each resend needs a new timer
            // for the next timeout.
            timer10.cancel();
            // Retries while fewer than 5 keep-alive resends and fewer than 10 sequence failures
            // have occurred; reaching either limit ends bootloading as a failure.
            if (sequenceNumberKeepAliveCounter < 5 && sequenceNumberFailCounter < 10) {
                sequenceNumberKeepAliveCounter++;
                SendTheBootMessage();
            } else {
                try {
                    BootloadDoc.insertString(BootloadDoc.getLength(), "Bootload failure\n", null);
                    BootloadDoc.insertString(BootloadDoc.getLength(), "Restart the sensor, for start the bootloading\n", null);
                    BootloadDoc.insertString(BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'\n", null);
                } catch (javax.swing.text.BadLocationException ble) {

                }
                BootloadFail();
            }
        }
    }

    class Timer11ToDoTask extends TimerTask {
        public void run() {
            timer11.cancel();
        }
    }

    Timer timer10;
    Timer timer11;
    int sequenceNumberFailCounter;
    int sequenceNumberKeepAliveCounter;
    private StyledDocument BootloadDoc;
    int NotForThisSensorCounter;
    boolean SettingFileLoaded;
    private JButton btnShowSensorSettings;
    boolean ShowConfigurationSelected;

    /**
     * This method initializes btnShowSensorSettings
     *
     * @return javax.swing.JButton
     */
    private JButton getBtnShowSensorSettings() {
        // Created once and reused, so the listener is attached only on the first call.
        if (btnShowSensorSettings == null) {
            btnShowSensorSettings = new JButton();
            btnShowSensorSettings.setText("Show sensor settings");
            btnShowSensorSettings.setBounds(new Rectangle(25, 30, 155, 25));
            // This second setBounds replaces the first, so the button ends up at 257,40 sized
            // 192x23.
            btnShowSensorSettings.setBounds(new Rectangle(257, 40, 192, 23));
            btnShowSensorSettings.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    btnShowSensorSettings.setBackground(Color.GREEN.darker());
                    ShowConfigurationSelected = true;  // Show settings
                    // Showing settings clears the loaded settings-file flag, so both never stay
                    // set together.
                    SettingFileLoaded = false;
                }
            });
        }
        return btnShowSensorSettings;
    }

    private void closeFrame() {
        // The first call only counts; the timers are stopped and TimerToDo(150, 1) scheduled from
        // the second call on.
        if (NotForThisSensorCounter >= 1) {
            StopGetConfigurationsTimer();
            StopNoReplyTimer();
            TimerToDo(150, 1);
        }
        NotForThisSensorCounter++;
    }

    private void SendWindowsCloseEvent() {
        dispatchEvent(new java.awt.event.WindowEvent(this, java.awt.event.WindowEvent.WINDOW_CLOSING));
    }

}
