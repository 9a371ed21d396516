package dk.pelnebex.tools;

import ValdeZa.ValdeZa_2;
import dk.pelnebex.tools.common.file.BlfFileFilter;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Timer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.Border;
import javax.swing.filechooser.FileSystemView;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;


@SuppressWarnings("serial")
public class HBOC extends HBToolBase
{
  private JCheckBox                    SendAllDataCheckBox;
  boolean                              OilCycleFunctionSelected;
  boolean                              SelectedOilCycleFunction;

  Timer                                timer5;
  Timer                                timer6;
  Timer                                timer10;

  private JButton                      jButtonGetData               = null;

  private JComboBox<String>            jComboBoxOilCycleFunction    = null;
  private JCheckBox                    jOilCycleFunctionCheckBox    = null;

  private JPanel                       jPanelOilseparatorMode       = null;

  BufferedReader                       inputReader;
  boolean                              FileSelected;

  private JPanel                       jPanelGeneralSettings        = null;
  private JPanel                       jPanelCommunicationSettings  = null;

  private JButton                      jOpenFileButton              = null;
  private JButton                      jUpgradeSoftware             = null;
  private JLabel                       PackageSend;
  private JLabel                       SettingFileName;

  boolean                              SettingFileLoaded;
  
  byte[]                               BootloadData;
  int                                  dataCount;
  int                                  BootloadChecksum;
  boolean                              ReadFileFinish;
  int                                  sequenceNumber;
  int                                  receivedSequenceNumber;
  int                                  BytesSend;
  int                                  sequenceNumberFailCounter;
  int                                  sequenceNumberKeepAliveCounter;
  int                                  sequenceNumberRetriesFailCounter;
  int                                  gOutputStreamFailNumber;
  private JTextPane                    BootloadtextPane;
  private StyledDocument               BootloadDoc;
  private int                          FLASH_PAGE_SIZE;
  String                               ConfigurationFilePath;


  private JButton getJButtonGetData()
  {
    if(jButtonGetData == null)
    {
      jButtonGetData = new JButton();
      jButtonGetData.setBounds(new Rectangle(587, 566, 155, 28));
      jButtonGetData.setText("Reset sensor");
      jButtonGetData.addActionListener(new java.awt.event.ActionListener()
      {
        @Override
        public void actionPerformed(java.awt.event.ActionEvent e)
        {
          SendAllDataCheckBox.setSelected(false);
          if(serialPortHandler!= null)
          {
            StopGetConfigurationsTimer();
            StopNoReplyTimer();
            // The running timers are cancelled before task 6 is scheduled, so a pending poll does
            // not overlap the reset.
            timer5.cancel();
            timer6.cancel();
            TimerToDo(800,6);
          }
          else
          {
            JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
          }
        }
      });
    }
    return jButtonGetData;
  }

  private JComboBox<String> getJComboBoxOilCycleFunction()
  {
    if(jComboBoxOilCycleFunction == null)
    {
      jComboBoxOilCycleFunction = new JComboBox<String>();
      jComboBoxOilCycleFunction.setBounds(new Rectangle(386, 257, 100, 25));

      jComboBoxOilCycleFunction.addItem("ON");
      jComboBoxOilCycleFunction.addItem("OFF");
      jComboBoxOilCycleFunction.setToolTipText("<html>" + "Can be turned on (ON) or off (OFF) depending on whether the sensor should have oil level control activated<br> or deactivated.");
      jComboBoxOilCycleFunction.addActionListener(new java.awt.event.ActionListener()
      {
        @Override
        public void actionPerformed(java.awt.event.ActionEvent e)
        {
          int IsItemSelected = jComboBoxOilCycleFunction.getSelectedIndex();
          if(IsItemSelected >= 0)
          {
            String calFunc = jComboBoxOilCycleFunction.getItemAt(jComboBoxOilCycleFunction.getSelectedIndex()).toString();
            if(calFunc.compareTo("OFF") == 0)
            {
              SelectedOilCycleFunction = false;
              // OFF greys out the general settings, and ON enables them again.
              fadeoutGeneralSetting(true);
            }
            else if(calFunc.compareTo("ON") == 0)
            {
              SelectedOilCycleFunction = true;
              fadeoutGeneralSetting(false);
            }
            // Any change of the combo box marks the setting as chosen. It also drops the loaded
            // settings file, because the screen no longer matches it.
            jOilCycleFunctionCheckBox.setSelected(true);
            OilCycleFunctionSelected = jOilCycleFunctionCheckBox.isSelected();
            SettingFileLoaded = false;
            SettingFileName.setText("-----------------------");
          }
        }
      });
    }
    return jComboBoxOilCycleFunction;
  }

  private JCheckBox getJOilCycleFunctionCheckBox()
  {
    if(jOilCycleFunctionCheckBox == null)
    {
      jOilCycleFunctionCheckBox = new JCheckBox();
      jOilCycleFunctionCheckBox.setBounds(new Rectangle(496, 259, 20, 20));
      jOilCycleFunctionCheckBox.addActionListener(new java.awt.event.ActionListener()
      {
        @Override
        public void actionPerformed(java.awt.event.ActionEvent e)
        {
          OilCycleFunctionSelected = jOilCycleFunctionCheckBox.isSelected();
        }
      });
    }
    return jOilCycleFunctionCheckBox;
  }

  private JPanel getJPanelOilseparatorMode()
  {
    if(jPanelOilseparatorMode == null)
    {
      jPanelOilseparatorMode = new JPanel();
      jPanelOilseparatorMode.setLayout(new GridBagLayout());
      jPanelOilseparatorMode.setBounds(new Rectangle(334, 102, 194, 107));
      Border etched = BorderFactory.createEtchedBorder();
      Border titled = BorderFactory.createTitledBorder(etched, "Oil separator mode:");
      jPanelOilseparatorMode.setBorder(titled);
    }
    return jPanelOilseparatorMode;
  }

  private JPanel getJPanelGeneralSettings()
  {
    if(jPanelGeneralSettings == null)
    {
      jPanelGeneralSettings = new JPanel();
      jPanelGeneralSettings.setBounds(new Rectangle(15, 210, 513, 361));
      jPanelGeneralSettings.setLayout(new GridBagLayout());
      Border etched = BorderFactory.createEtchedBorder();
      Border titled = BorderFactory.createTitledBorder(etched, "General settings:");
      jPanelGeneralSettings.setBorder(titled);
    }
    return jPanelGeneralSettings;
  }

  private JPanel getJPanelCommunicationSettings()
  {
    if(jPanelCommunicationSettings == null)
    {
      jPanelCommunicationSettings = new JPanel();
      jPanelCommunicationSettings.setBounds(new Rectangle(15, 4, 513, 95));
      jPanelCommunicationSettings.setLayout(new GridBagLayout());
      Border etched = BorderFactory.createEtchedBorder();
      Border titled = BorderFactory.createTitledBorder(etched, "Communication settings:");
      jPanelCommunicationSettings.setBorder(titled);
    }
    return jPanelCommunicationSettings;
  }



  private JButton getJOpenFileButton()
  {
    if(jOpenFileButton == null)
    {
      jOpenFileButton = new JButton("Open a file...", Graphics.OpenImage);
      jOpenFileButton.setBounds(new Rectangle(16, 24, 134, 26));
      jOpenFileButton.addActionListener(new java.awt.event.ActionListener()
      {
        @Override
        public void actionPerformed(java.awt.event.ActionEvent e)
        {
          int returnVal;
          // The system look and feel is set only while the chooser is built, so the dialog looks
          // native. The saved look and feel is then restored for the rest of the window.
          LookAndFeel savedLookAndFeel = UIManager.getLookAndFeel();
          try
          {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
          }
          catch(ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ee)
          {
            ee.printStackTrace();
          }

          JFileChooser fc = new JFileChooser(FileSystemView.getFileSystemView().getDefaultDirectory());
          try
          {
            UIManager.setLookAndFeel(savedLookAndFeel);
          }
          catch(UnsupportedLookAndFeelException ee)
          {
            ee.printStackTrace();
          }

          // The chooser opens in the folder of the last loaded file, which is kept in the
          // configuration file under "LastKnownLoad: ".
          String openFilePath = ValdeZa_2.extractLineFromFile(ConfigurationFilePath, "LastKnownLoad: ");
          File dirFile = new File(openFilePath);
          fc.setCurrentDirectory(dirFile);
          fc.setAcceptAllFileFilterUsed(false);
          fc.resetChoosableFileFilters();
          fc.addChoosableFileFilter(new BlfFileFilter());
          fc.setSelectedFile(new File(""));

          returnVal = fc.showOpenDialog(HBOC.this.getJPanelBootload());

          if(returnVal == JFileChooser.APPROVE_OPTION)
          {
            // A reader from an earlier selection is closed before it is replaced.
            if(FileSelected)
            {
              try
              {
                inputReader.close();
              }
              catch(IOException e1)
              {
                e1.printStackTrace();
              }
            }
            File file = fc.getSelectedFile();
            ValdeZa_2.replaceLine(ConfigurationFilePath, "LastKnownLoad: ", "LastKnownLoad: " + file);
            try
            {
              // BootloadFail resets the sequence number, checksum and counters, so every newly
              // chosen file starts a fresh bootload.
              BootloadFail();
              inputReader = new BufferedReader(new FileReader(file));
              FileSelected = true;
              ReadFileFinish = false;
              try
              {
                int temp = 0;
                int RECTYPE;
                String line = inputReader.readLine();
                // A valid file must start with a 15-character type 2 record. Anything else is
                // rejected and the reader is closed.
                if(line != null && line.length() == 15)
                {
                  String tempString = null;
                  tempString = line.substring(7, 9);
                  temp = Character.digit(tempString.charAt(0), 16) * 16;
                  temp += Character.digit(tempString.charAt(1), 16);
                  RECTYPE = temp;
                  if(RECTYPE != 2)
                  {
                    JOptionPane.showMessageDialog(null, "Wrong file", "alert", JOptionPane.ERROR_MESSAGE);
                    inputReader.close();
                  }
                  else
                  {
                    try
                    {
                      BootloadtextPane.setText("");
                      BootloadDoc = BootloadtextPane.getStyledDocument();
                      BootloadDoc.insertString(0, "Bootload file selected: " + file.getName() + "\n\n", null);
                      BootloadDoc.insertString(BootloadDoc.getLength(), file.getAbsolutePath() + "\n\n", null);
                    }
                    catch(BadLocationException e1) //Can not happen, because the string location is made upon length of the string
                    {

                    }
                    // Bootloading can be started only after a file has passed this check.
                    jUpgradeSoftware.setEnabled(true);
                    PackageSend.setText("Bootloading: --- of ---  Bytes send: ---  Retries: ---");
                  }
                }
                else
                {
                  JOptionPane.showMessageDialog(null, "Wrong file", "alert", JOptionPane.ERROR_MESSAGE);
                  inputReader.close();
                }
              }
              catch(IOException e1)
              {
                e1.printStackTrace();
              }
            }
            catch(FileNotFoundException e1)
            {
              e1.printStackTrace();
            }
          }
        }
      });
    }
    return jOpenFileButton;
  }

  private JButton getJUpgradeSoftware()
  {
    if(jUpgradeSoftware == null)
    {
      jUpgradeSoftware = new JButton("Start bootload");
      jUpgradeSoftware.setBounds(new Rectangle(16, 109, 134, 26));
      jUpgradeSoftware.setEnabled(false);
      jUpgradeSoftware.addActionListener(new java.awt.event.ActionListener()
      {
        @Override
        public void actionPerformed(java.awt.event.ActionEvent e)
        {
          if(serialPortHandler != null)
          {
            StopGetConfigurationsTimer();
            StopNoReplyTimer();
            timer5.cancel();
            timer6.cancel();
            // Task 8 starts the bootload sequence after 800 ms, once the other timers have been
            // stopped.
            TimerToDo(800,8);
            try
            {
              BootloadDoc.insertString(BootloadDoc.getLength(), "Start bootloading: 112 pages with 128 bytes - 14336 bytes total" + "\n", null);
            }
            catch(BadLocationException e1) //Can not happen, because the string location is handled upon length
            {

            }
            // The button stays disabled until a file is opened again.
            jUpgradeSoftware.setEnabled(false);
          }
          else
          {
            JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
          }
        }
      });
    }
    return jUpgradeSoftware;
  }

  private void HandleBootloadSequence()
  {
    String line = null;
    int i = 0;
    int temp;

    try
    {
      // A page is read only when the device echoes the expected sequence number. Otherwise the
      // same page is sent again from the unchanged BootloadData.
      if(receivedSequenceNumber == sequenceNumber)
      {
        sequenceNumberFailCounter = 0;
        if(!ReadFileFinish)
        {
          line = inputReader.readLine();
          do
          {
            int length = line.length();
            temp = 0;
            int RECTYPE;
            String tempString = null;
            // Each line follows the Intel HEX layout. Characters 7 to 8 hold the record type as
            // two hex digits, after the colon, the byte count and the address.
            tempString = line.substring(7, 9);
            temp = Character.digit(tempString.charAt(0), 16) * 16;
            temp += Character.digit(tempString.charAt(1), 16);
            RECTYPE = temp;
            if(RECTYPE == 0)
            {
              // The data bytes run from index 9 up to the last two characters, which hold the line
              // checksum and are not copied.
              for(i = 9; i < (length - 2); i += 2)
              {
                tempString = line.substring(i, (i + 2));
                temp = Character.digit(tempString.charAt(0), 16) * 16;
                temp += Character.digit(tempString.charAt(1), 16);
                int RECDATA = temp;//value
                BootloadData[dataCount++] = (byte) RECDATA;
              }
            }
            else if(RECTYPE == 3)
            {
              ReadFileFinish = true;
              inputReader.close();
              if(dataCount < FLASH_PAGE_SIZE)
              {
                for(int count = dataCount; count < FLASH_PAGE_SIZE; count++)
                {
                  BootloadData[dataCount] = -1;
                  dataCount++;
                }
              }
            }
            // Lines keep being read until a full page is collected. dataCount is reset to 0 only
            // after a whole page, so data lines must fill pages exactly.
            if(dataCount < FLASH_PAGE_SIZE)
            {
              line = inputReader.readLine();
            }
          } while(dataCount < FLASH_PAGE_SIZE);
          dataCount = 0;
        }
        else
        {
          // Once the file is finished, later pages are sent as all 0xFF.
          for(int count = 0; count < FLASH_PAGE_SIZE; count++)
          {
            BootloadData[count] = -1;
          }
        }
        // Each byte is taken as unsigned 0 to 255, XORed with 0xFFFF and added. The sum is kept to
        // 16 bits. For example, 0x01 adds 0xFFFE and 0xFF adds 0xFF00. The sum runs across all
        // pages until BootloadSuccess or BootloadFail clears it.
        for(int count = 0; count < FLASH_PAGE_SIZE; count++)
        {
          if(BootloadData[count] < 0)
          {
            temp = 256 + BootloadData[count];
            BootloadChecksum += temp ^ 0xFFFF;
          }
          else
          {
            BootloadChecksum += BootloadData[count] ^ 0xFFFF;
          }
          BootloadChecksum &= 0xFFFF;
        }
        sequenceNumber++;
      }
      else
      {
        // Each mismatch counts toward the limit of 10 consecutive failures. The retries counter is
        // never cleared by a good page, only by BootloadFail.
        sequenceNumberFailCounter++;
        sequenceNumberRetriesFailCounter++;
        
        if(sequenceNumberFailCounter >= 10)
        {
          try
          {
            BootloadDoc.insertString(BootloadDoc.getLength(), "Bootloading fail" + " - " + "Could not program page " + receivedSequenceNumber + ". Have been trying for 10 times." + "\n", null);
            BootloadDoc.insertString(BootloadDoc.getLength(), "Restart the sensor, for start the bootloading" + "\n", null);
            BootloadDoc.insertString(BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'" + "\n", null);
          }
          catch(BadLocationException e)
          {

          }
          BootloadFail();
        }
      }
      // After 10 failures nothing more is sent. BootloadFail has already reset the state, so the
      // file must be opened again.
      if(sequenceNumberFailCounter < 10)
      {
        SendTheBootMessage();
      }

    }
    catch(IOException e1)
    {
      e1.printStackTrace();
    }
  }

  private void SendBootloadStart()
  {
    if(serialPortHandler != null)
    {
      if(FileSelected)
      {
        OutputStream outStream = serialPortHandler.getSerialOutputStream();
        try
        {
          // The start command is the bytes 2 and 0. It is sent only while a file is open.
          outStream.write(2);
          outStream.write(0);
          resetUartStateMachine();
          // A successful write clears the failure count. Only consecutive write errors reach
          // gOutputStreamFailNumber and trigger HandleOutputStreamError.
          outputStreamFailCounter = 0;
        }
        catch(IOException e1)
        {
          outputStreamFailCounter++;
          if(outputStreamFailCounter >= gOutputStreamFailNumber)
          {
            HandleOutputStreamError();
          }
          e1.printStackTrace();
        }
      }
      else
      {
        try
        {
          BootloadDoc.insertString(BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'" + "\n", null);
        }
        catch(BadLocationException e)
        {

        }
      }
    }
  }

  private void SendBootloadFinish()
  {
    if(serialPortHandler != null)
    {
      OutputStream outStream = serialPortHandler.getSerialOutputStream();
      try
      {
        // The finish command is the single byte 2.
        outStream.write(2);
        outputStreamFailCounter = 0;
      }
      catch(IOException e1)
      {
        outputStreamFailCounter++;
        if(outputStreamFailCounter >= gOutputStreamFailNumber)
        {
          HandleOutputStreamError();
        }
        e1.printStackTrace();
      }
    }
  }

  private void BootloadSuccess()
  {
    // The sequence number and checksum are cleared so that the next bootload starts from page 0.
    sequenceNumber = 0;
    BootloadChecksum = 0;
    ReadFileFinish = true;
    try
    {
      // An error on close is ignored here because the reader is normally closed already when the
      // end record is read.
      inputReader.close();
    }
    catch(IOException e)
    {
      //nothing to be done here, file should be closed already.
    }
    resetUartStateMachine();
    SendBootloadFinish();
  }

  private void BootloadFail()
  {
    sequenceNumber = 0;
    BootloadChecksum = 0;
    ReadFileFinish = true;
    // inputReader is closed only when a file is open, because it may still be null before the
    // first selection.
    if(FileSelected)
    {
      try
      {
        inputReader.close();
      }
      catch(IOException e1)
      {
        e1.printStackTrace();
      }
    }
    FileSelected = false;
    BytesSend = 0;
    sequenceNumberRetriesFailCounter = 0;
    sequenceNumberKeepAliveCounter = 0;
    // The UART state is reset only when a port exists, because a file can be opened before any COM
    // port is chosen.
    if(serialPortHandler != null)
    {
      resetUartStateMachine();
    }
    PackageSend.setText("Bootloading: --- of ---  Bytes send: ---  Retries: ---");
  }

  private void SendTheChecksum()
  {
    if(serialPortHandler != null)
    {
      OutputStream outStream = serialPortHandler.getSerialOutputStream();
      byte[] checksumData = new byte[2];

      // The checksum goes out low byte first. For example, 0x1234 is sent as 0x34 and then 0x12,
      // after the 0xAE header byte.
      checksumData[0] = (byte) (BootloadChecksum);
      checksumData[1] = (byte) (BootloadChecksum >> 8);
      try
      {
        outStream.write(0xAE);
        outStream.write(checksumData, 0, 2);
        resetUartStateMachine();
        outputStreamFailCounter = 0;
      }
      catch(IOException e1)
      {
        outputStreamFailCounter++;
        if(outputStreamFailCounter >= gOutputStreamFailNumber)
        {
          HandleOutputStreamError();
        }
        e1.printStackTrace();
      }
    }
  }

  private void SendTheBootMessage()
  {
    if(serialPortHandler != null)
    {
      OutputStream outStream = serialPortHandler.getSerialOutputStream();
      try
      {
        // A page frame is the 0xAE header followed by exactly FLASH_PAGE_SIZE bytes of
        // BootloadData.
        outStream.write(0xAE);
        outStream.write(BootloadData, 0, FLASH_PAGE_SIZE);
        resetUartStateMachine();
        outputStreamFailCounter = 0;
      }
      catch(IOException e1)
      {
        outputStreamFailCounter++;
        if(outputStreamFailCounter >= gOutputStreamFailNumber)
        {
          HandleOutputStreamError();
        }
        e1.printStackTrace();
      }
      // The reply timer is restarted for every page sent, so a missing answer is caught after 1000
      // ms.
      timer10.cancel();
      TimerToDo(1000,10);
    }
  }
}
