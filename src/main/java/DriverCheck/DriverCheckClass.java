/*
 * Checks whether a serial driver is installed on a Windows host and, if it is missing, warns the
 * user where the bundled installer lies; it also classifies a serial port by its description.
 * IsDriverInstalled runs the system driver listing in CSV form and scans its output for a
 * substring. CheckDriver calls it, picks the 32- or 64-bit installer from os.arch and shows a
 * blocking warning dialog. IsComPortCorrectType opens no port; it only compares the jSerialComm
 * port description with four fixed strings.
 */
package DriverCheck;

import com.fazecast.jSerialComm.SerialPort;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import javax.swing.JOptionPane;

public class DriverCheckClass
{
    
    public static boolean IsDriverInstalled(String DriverName) {
        try {
            // The match is a plain substring test on each whole CSV row, so the name found in any
            // column counts as installed.
            Process process = Runtime.getRuntime().exec("driverquery /v /fo csv");
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains(DriverName)) {
                    System.out.println("Driver " + DriverName + " is installed.");
                    // A match returns at once, before waitFor and close run.
                    return true;
                }
            }
            
            process.waitFor();
            reader.close();
        } catch (Exception e) {
            // Any failure, including the command being unavailable, is printed and falls through
            // to false.
            e.printStackTrace();
        }
        
        return false;
    }
    
    public static boolean IsComPortCorrectType(String portName)
    {
        SerialPort port = SerialPort.getCommPort(portName);
        String portDriver = port.getPortDescription();
        
        // Comparison is whole-string and case-insensitive, so a description with extra text does
        // not match.
        if (portDriver.equalsIgnoreCase("TTL232R-3V3") ||
            portDriver.equalsIgnoreCase("TinyUSB CDC") ||
            portDriver.equalsIgnoreCase("Arduino NANO 33 IoT") ||
            portDriver.equalsIgnoreCase("FT230X Basic UART"))
            return true;

        return false;
    }  
    
     public static void CheckDriver() {        
        if(!IsDriverInstalled("FTSER2K")) {       
            String exeToOpen = "DPInst64.exe";
            String arch = System.getProperty("os.arch");
            
            
            // An os.arch such as "x86" selects the 32-bit installer, while "amd64" keeps the
            // 64-bit one.
            if(!arch.contains("64"))
                exeToOpen = "DPInst32.exe";               

            // Create the file path using the user's directory
            String exeFilePath =  System.getProperty("user.dir") + "\\Drivers\\" + exeToOpen;
            String driverPrompt = "The driver for TLL232-3V3 is not found.\n" +
                                  "Driver file can be found here:\n" +
                                  exeFilePath +

            "\n\n Please note: Administrator privileges are required to install this driver";
            // A null parent centres the dialog on screen, and the call blocks until the user
            // dismisses it.
            JOptionPane.showMessageDialog(null, driverPrompt, "DRIVER WARNING!", JOptionPane.WARNING_MESSAGE);
            
        }
     }
}
