/*
 * Static helpers for the Swing front end: numeric text-field validation with colour and checkbox
 * feedback, linear mapping, a reply-timeout flag, temperature offset factors, line-based text-file
 * edits, folder-path extraction, circle area, lenient float parsing and building a float from four
 * bytes. checkTextbox starts a validation chain: it normalises commas, then isValidNumber parses
 * and rounds, isInRange checks the bounds, and setInvalid marks a failure in red with the checkbox
 * cleared. WaitForReply is shared static state. DataRecievedConfirmationTimer sets it and checks
 * it four seconds later, so callers clear it through setWaitForReply when a reply arrives.
 */
package ValdeZa;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class ValdeZa_2 
{
  
    public static boolean checkTextbox( JTextField text,float rangeMin, float rangeMax, int numberOfAllowableDecimal, JCheckBox checkBox)
    {
        String cleanedInput = text.getText().replace(",", ".");
        // The field keeps the normalised text even when validation later fails.
        text.setText(cleanedInput);
        
        return isValidNumber(cleanedInput, rangeMin, rangeMax, numberOfAllowableDecimal, text, checkBox);
    }

    private static boolean isValidNumber(String cleanedInput, float rangeMin, float rangeMax, int numberOfAllowableDecimal, JTextField text, JCheckBox checkBox)
    {
        try 
        {
            // With zero decimals allowed, any decimal point is rejected before parsing, so "3.0"
            // fails.
            if (numberOfAllowableDecimal == 0 && cleanedInput.contains(".")) {

                return setInvalid(text, checkBox);
            }

            float number = Float.parseFloat(cleanedInput);

            // Round the number based on allowable decimal places
            BigDecimal bd = new BigDecimal(number).setScale(numberOfAllowableDecimal, RoundingMode.HALF_UP);
            // Rounding is half-up on the float's exact binary value; for example, 1.256 with two
            // decimals becomes 1.26.
            float roundedNumber = bd.floatValue();

            // Update the text field with the formatted number if needed
            if (roundedNumber != number && numberOfAllowableDecimal > 0) {
                text.setText(Float.toString(roundedNumber));
            }

            // The bounds check uses the rounded value, so 9.996 with two decimals and a maximum of
            // 10 becomes 10.0 and passes.
            return isInRange(roundedNumber, rangeMin, rangeMax, text, checkBox);
        } catch (NumberFormatException e) {

            return setInvalid(text, checkBox);
        }
    }

    private static boolean isInRange(float number, float rangeMin, float rangeMax, JTextField text, JCheckBox checkBox)
    {
        // Both bounds are inclusive.
        if (number >= rangeMin && number <= rangeMax) {
            text.setForeground(Color.black);
            // The checkbox is optional, and a null one is skipped.
            if (checkBox != null) {
                checkBox.setSelected(true);
            }

            return true;
        }

        return setInvalid(text, checkBox);
    }

    private static boolean setInvalid(JTextField text, JCheckBox checkBox)
    {
        text.setForeground(Color.red);
        if (checkBox != null) {
            checkBox.setSelected(false);
        }
        return false;
    }

    public static float map(float x, float in_min, float in_max, float out_min, float out_max)
    {
        // Linear rescale; for example, map(5, 0, 10, 0, 100) = 50. Equal input bounds divide by
        // zero and give an infinity or NaN in float arithmetic.
        return (x - in_min) * (out_max - out_min) / (in_max - in_min) + out_min;
    }

    public static void DataRecievedConfirmationTimer(JLabel confirmationLabel)
    {

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer's own thread and reads the flag at firing time, not at
                // scheduling time.
                if (WaitForReply)
                {
                    confirmationLabel.setText("REPLY NOT RECIEVED");
                    confirmationLabel.setForeground(Color.red);
                    
                }
            }
        };

        Timer timer = new Timer("Timer");

        // The flag is set before scheduling, so the warning shows unless something clears it
        // within 4000 ms.
        WaitForReply = true;
        long delay = 4000L;
        timer.schedule(task, delay);
    }

    public static float temperatureOffsetCalculator(int SelectedtempOffsetRange)
    {
        float f = 0;
        // From index 2 upward each index adds 0.0618, so index n gives 0.0618 * (n - 1), e.g. 14
        // gives 0.8034. Index 1 is half a step, and 0 or any other value gives 0.
        if (SelectedtempOffsetRange == 1) {
            f = 0.0309f;
        } else if (SelectedtempOffsetRange == 2) {
            f = 0.0618f;
        } else if (SelectedtempOffsetRange == 3) {
            f = 0.1236f;
        } else if (SelectedtempOffsetRange == 4) {
            f = 0.1854f;
        } else if (SelectedtempOffsetRange == 5) {
            f = 0.2472f;
        } else if (SelectedtempOffsetRange == 6) {
            f = 0.309f;
        } else if (SelectedtempOffsetRange == 7) {
            f = 0.3708f;
        } else if (SelectedtempOffsetRange == 8) {
            f = 0.4326f;
        } else if (SelectedtempOffsetRange == 9) {
            f = 0.4944f;
        } else if (SelectedtempOffsetRange == 10) {
            f = 0.5562f;
        } else if (SelectedtempOffsetRange == 11) {
            f = 0.618f;
        } else if (SelectedtempOffsetRange == 12) {
            f = 0.6798f;
        } else if (SelectedtempOffsetRange == 13) {
            f = 0.7416f;
        } else if (SelectedtempOffsetRange == 14) {
            f = 0.8034f;
        }
        return f;
    }

    /**
     * Shared between callers and the timer task that DataRecievedConfirmationTimer schedules.
     */
    private static boolean WaitForReply = false;

    public static boolean getWaitForReply()
    {
        return WaitForReply;
    }

    public static void setWaitForReply(boolean newWaitForReply)
    {
        WaitForReply = newWaitForReply;
    }

    public static void replaceLine(String filename, String searchString, String replacement) {
        try {
            File file = new File(filename);
            BufferedReader reader = new BufferedReader(new FileReader(file));
            String line;
            String content = "";
            // Each line containing the search string is replaced whole. The file is held in memory
            // and rewritten with "\n" endings, including a trailing one.
            while ((line = reader.readLine()) != null) {
                if (line.contains(searchString)) {
                    line = replacement;
                }
                content += line + "\n";
            }
            reader.close();
            BufferedWriter writer = new BufferedWriter(new FileWriter(file));
            writer.write(content);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String extractLineFromFile(String filename, String searchString) {
        // The user's Desktop path is returned when the file is missing or no line matches.
        String lineFound = System.getProperty("user.home") + File.separator + "Desktop";

        File file = new File(filename);
        if (!file.exists()) {
            System.err.println("File not found: " + filename + ". Please check the filepath and permissions.");
            return lineFound;
        }

        try (BufferedReader reader = new BufferedReader(new FileReader(filename))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains(searchString)) {
                    // Only the first matching line is used, with every occurrence of the key
                    // removed; for example, key "path=" on the line "path=C:\data\" yields
                    // "C:\data\".
                    lineFound = line.replace(searchString, "");
                    break;
                }
            }
        } catch (FileNotFoundException e) {
            System.err.println("File not found: " + filename + ". Please check the filepath and permissions.");
            e.printStackTrace(); // This will print the stack trace for debugging purposes.
        } catch (IOException e) {
            System.err.println("An error occurred while reading the file: " + filename);
            e.printStackTrace();
        }
        return lineFound;

    }

    public static String getFolderPath(String input) {
        // Regular expression to match both Windows and UNIX-style paths
        Pattern pattern = Pattern.compile("([a-zA-Z]:\\\\[^:*?\"<>|\r\n]*\\\\)|(/[^:*?\"<>|\r\n]*/)");
        Matcher matcher = pattern.matcher(input);

        // The greedy class runs to the last separator, so "C:\data\log.txt" yields "C:\data\" and
        // "/home/u/f.txt" yields "/home/u/".
        if (matcher.find()) {
            return matcher.group();  // This will return the matched folder path
        }
        return null;  // Return null if no match is found
    }

    public static double calculateArea(double diameter) {
        double radius = diameter / 2.0;
        // Computes pi times the radius squared, so a diameter of 2 gives pi.
        return Math.PI * Math.pow(radius, 2);
    }

    /**
     * Strips units or other text before parsing, so "12.5 mm" becomes 12.5; text left empty after
     * stripping throws NumberFormatException.
     */
    public static float extractValue(JTextField textField) {
        // Get the text from the text field
        String numberStr = textField.getText();

        // Remove all characters except digits, '-', '?' and the decimal point
        numberStr = numberStr.replaceAll("[^-?\\d.]", "");

        // Parse the cleaned string to a float
        return Float.parseFloat(numberStr);
    }

    public static float bytesToFloat(byte float1, byte float2, byte float3, byte float4) {

        // Reverse the byte order: float1 is the least significant byte
        byte[] bytes = {float4, float3, float2, float1};
        // A wrapped ByteBuffer reads big-endian, so the reversed array makes float1 the least
        // significant byte; 0x00, 0x00, 0x80, 0x3F gives 1.0f.
        ByteBuffer buffer = ByteBuffer.wrap(bytes);

        return buffer.getFloat();

    }
      
}
