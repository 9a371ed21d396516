package dk.pelnebex.tools;

import java.awt.Color;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class HBMSTester extends HBToolBase {
    private JTextField jTextPaneChangeSetpoint;
    private JButton jButton3;
    private JTextField jTextPanePband;
    private JTextField jTextPaneChangeFilterTimeConst;
    private JLabel Pband;
    private Color color;
    private JTextField jTextPaneMaxValveOpen;

    boolean         FadeoutSendButtonTemperatureMinimumAlarmDegrees = false;
    boolean         FadeoutSendButtonTemperatureMaximumAlarmDegrees = false;
    boolean         FadeoutSendButtonSettingRequiredLevel = false;
    boolean         FadeoutSendButtonPBand= false;
    boolean         FadeoutSendButtonFilterConstant = false;
    boolean         FadeoutSendButtonMinimumValveOpen = false;
    boolean         FadeoutSendButtonMaximumValveOpen = false;
    boolean         FadeoutSendButtonValveFunctionValue = false;
    boolean         FadeoutSendButtonValveCloseFunctionValue = false;
    boolean         FadeoutSendButtonRampFunctionValue = false;
    private JTextField RampFunctionTextField;
    private JTextField ValveFiltertextEditField;
    private JTextField ValveFilterClosetextEditField;
    private JTextField MinimumValveOpeningtextField;
    private JTextField textFieldMinimumTemp;
    private JTextField textFieldMaximumTemp;

    // Checks every setting field, marks invalid ones red, reports each error once
    // and enables the send button only when no field is flagged.
    private void ValidateVariable()
    {
        boolean NoComma = false;
        boolean NoDot = false;
        String  tempString = null;
        boolean charactorFound = false;
        int     characterCounter = 0;

        // The setpoint must be a whole number from 0 to 100. The dot and comma tests repeat the
        // digit loop, which already flags those characters.
        tempString = jTextPaneChangeSetpoint.getText();
        NoComma = tempString.contains(",");

        NoDot = tempString.contains(".");

        charactorFound = false;

        // If we have a non digit in our TextEditField. We set the found flag
        for (int i=0;i < tempString.length();i++){
            if (!Character.isDigit(tempString.charAt(i))) {
                charactorFound = true;
            }
        }

        // An empty field is skipped without changing its flag or colour, and so is a field longer
        // than five characters.
        if (!tempString.isEmpty()) {
            // With at most five digits, parseInt cannot overflow; the largest possible input is
            // 99999.
            if (tempString.length() <= 5) {

                if (NoComma || NoDot || charactorFound) {

                    // The message appears only when the flag goes from false to true, so repeated
                    // validation passes do not show the same error again.
                    if (!FadeoutSendButtonSettingRequiredLevel) {
                        FadeoutSendButtonSettingRequiredLevel = true;
                        // Disabling here means any new error turns off sending at once; the check
                        // at the end of the method is what turns it back on.
                        jButton3.setEnabled(false);
                        jTextPaneChangeSetpoint.setForeground(color.RED);
                        ShowMessage("The value must be a integer");
                    }
                } else {
                    int settingRequiredLevel = Integer.parseInt(tempString, 10);
                    if (settingRequiredLevel >= 0 && settingRequiredLevel <= 100) {
                        jTextPaneChangeSetpoint.setForeground(color.BLACK);
                        FadeoutSendButtonSettingRequiredLevel = false;
                    } else {
                        if (!FadeoutSendButtonSettingRequiredLevel) {
                            FadeoutSendButtonSettingRequiredLevel = true;
                            jTextPaneChangeSetpoint.setForeground(color.RED);
                            jButton3.setEnabled(false);
                            ShowMessage("The Setting of required level, SV must be between 0 to 100%");
                        }
                    }
                }
            }
        }

        // The P-band follows the same rules as the setpoint: a whole number from 0 to 100.
        tempString = jTextPanePband.getText();
        NoComma = tempString.contains(",");

        NoDot = tempString.contains(".");

        charactorFound = false;

        // If we have a non digit in our TextEditField. We set the found flag
        for (int i=0;i < tempString.length();i++){
            if (!Character.isDigit(tempString.charAt(i))) {
                charactorFound = true;
            }
        }

        if (!tempString.isEmpty()) {

            if (tempString.length() <= 5) // longer number is not possible
            {
                if (NoComma || NoDot || charactorFound) {
                    if (!FadeoutSendButtonPBand) {
                        FadeoutSendButtonPBand = true;
                        jButton3.setEnabled(false);
                        jTextPanePband.setForeground(color.RED);
                        ShowMessage("The value must be a integer");
                    }
                } else {
                    // This local variable hides the Pband label field within this block.
                    int Pband = Integer.parseInt(tempString, 10);
                    if (Pband >= 0 && Pband <= 100) {
                        jTextPanePband.setForeground(color.BLACK);
                        FadeoutSendButtonPBand = false;
                    } else {
                        if (!FadeoutSendButtonPBand) {
                            FadeoutSendButtonPBand = true;
                            jTextPanePband.setForeground(color.RED);
                            jButton3.setEnabled(false);
                            ShowMessage("The P-Band must be between 0 to 100%");
                        }
                    }
                }
            }
        }

        // The minimum valve opening must be a whole number from 0 to 100.
        tempString = MinimumValveOpeningtextField.getText();
        NoComma = tempString.contains(",");

        NoDot = tempString.contains(".");

        charactorFound = false;

        // If we have a non digit in our TextEditField. We set the found flag
        for (int i=0;i < tempString.length();i++){
            if (!Character.isDigit(tempString.charAt(i))) {
                charactorFound = true;
            }
        }

        if (!tempString.isEmpty()) {

            if (tempString.length() <= 5) // longer number is not possible
            {
                if (NoComma || NoDot || charactorFound) {
                    if (!FadeoutSendButtonMinimumValveOpen) {
                        FadeoutSendButtonMinimumValveOpen = true;
                        jButton3.setEnabled(false);
                        MinimumValveOpeningtextField.setForeground(color.RED);
                        ShowMessage("The value must be a integer");
                    }
                } else {
                    int filterConstant = Integer.parseInt(tempString, 10);

                    if (filterConstant >= 0 && filterConstant <= 100) {
                        MinimumValveOpeningtextField.setForeground(color.BLACK);
                        FadeoutSendButtonMinimumValveOpen = false;
                    } else {
                        if (!FadeoutSendButtonMinimumValveOpen) {
                            FadeoutSendButtonMinimumValveOpen = true;
                            MinimumValveOpeningtextField.setForeground(color.RED);
                            jButton3.setEnabled(false);
                            ShowMessage("The minimum valve opening value must be between 0 to 100 percent");
                        }
                    }
                }
            }
        }


        // The maximum valve opening must be a whole number from 0 to 100. Nothing here compares it
        // with the minimum.
        tempString = jTextPaneMaxValveOpen.getText();
        NoComma = tempString.contains(",");

        NoDot = tempString.contains(".");

        charactorFound = false;

        // If we have a non digit in our TextEditField. We set the found flag
        for (int i=0;i < tempString.length();i++){
            if (!Character.isDigit(tempString.charAt(i))) {
                charactorFound = true;
            }
        }

        if (!tempString.isEmpty()) {

            if (tempString.length() <= 5) // longer number is not possible
            {
                if (NoComma || NoDot || charactorFound) {
                    if (!FadeoutSendButtonMaximumValveOpen) {
                        FadeoutSendButtonMaximumValveOpen = true;
                        jButton3.setEnabled(false);
                        jTextPaneMaxValveOpen.setForeground(color.RED);
                        ShowMessage("The value must be a integer");
                    }
                } else {
                    int filterConstant = Integer.parseInt(tempString, 10);

                    if (filterConstant >= 0 && filterConstant <= 100) {
                        jTextPaneMaxValveOpen.setForeground(color.BLACK);
                        FadeoutSendButtonMaximumValveOpen = false;
                    } else {
                        if (!FadeoutSendButtonMaximumValveOpen) {
                            FadeoutSendButtonMaximumValveOpen = true;
                            jTextPaneMaxValveOpen.setForeground(color.RED);
                            jButton3.setEnabled(false);
                            ShowMessage("The maximum valve opening value must be between 0 to 100 percent");
                        }
                    }
                }
            }
        }


        // The filter constant allows a wider range, 0 to 200, unlike the 0 to 100 percentage
        // fields above.
        tempString = jTextPaneChangeFilterTimeConst.getText();
        NoComma = tempString.contains(",");

        NoDot = tempString.contains(".");

        charactorFound = false;

        // If we have a non digit in our TextEditField. We set the found flag
        for (int i=0;i < tempString.length();i++){
            if (!Character.isDigit(tempString.charAt(i))) {
                charactorFound = true;
            }
        }

        if (!tempString.isEmpty()) {

            if (tempString.length() <= 5) // longer number is not possible
            {
                if (NoComma || NoDot || charactorFound) {
                    if (!FadeoutSendButtonFilterConstant) {
                        FadeoutSendButtonFilterConstant = true;
                        jButton3.setEnabled(false);
                        jTextPaneChangeFilterTimeConst.setForeground(color.RED);
                        ShowMessage("The value must be a integer");
                    }
                } else {
                    int filterConstant = Integer.parseInt(tempString, 10);

                    if (filterConstant >= 0 && filterConstant <= 200) {
                        jTextPaneChangeFilterTimeConst.setForeground(color.BLACK);
                        FadeoutSendButtonFilterConstant = false;
                    } else {
                        if (!FadeoutSendButtonFilterConstant) {
                            FadeoutSendButtonFilterConstant = true;
                            jTextPaneChangeFilterTimeConst.setForeground(color.RED);
                            jButton3.setEnabled(false);
                            ShowMessage("The Filter function constant must be between 0 to 200 seconds");
                        }
                    }
                }
            }

        }

        //valve open function value checking
        tempString = ValveFiltertextEditField.getText();
        // For the three float fields, a comma always fails. A dot is only allowed as the one
        // non-digit character.
        NoComma = tempString.contains(",");

        NoDot = tempString.contains(".");

        charactorFound = false;
        characterCounter = 0;

        // Only a single dot is allowed besides digits, anything else sets the found flag
        for (int i=0;i < tempString.length();i++){
            if (!Character.isDigit(tempString.charAt(i))) {
                characterCounter++;
                if(!NoDot || characterCounter >= 2) {
                    charactorFound = true;
                }
            }
        }
        // The counter is reset again so the next field starts from zero.
        characterCounter = 0;


        if (!tempString.isEmpty()) {//if it isn't empty we cheack
            // These fields allow six characters because of the dot, for example "100.00". With at
            // most one dot and digits, Float.valueOf can parse it.
            if (tempString.length() <= 6) {//can not be a longer value than this

                if (NoComma || charactorFound) {
                    if (!FadeoutSendButtonValveFunctionValue) {
                        //only set for one time
                        FadeoutSendButtonValveFunctionValue = true;
                        jButton3.setEnabled(false);
                        ValveFiltertextEditField.setForeground(color.RED);
                        ShowMessage("The value must be a float with dot '.' E.g 0.2");
                    }
                } else {

                    // At this point the text holds only digits and at most one dot.
                    float tempValveOpenFloatValue = Float.valueOf(tempString);

                    //digit 1 to 100 case
                    if (tempValveOpenFloatValue >= 1 &&
                            tempValveOpenFloatValue <= 100) {
                        //digit 1 to 100 are integer wise,if we find any decimals its not right
                        if (tempValveOpenFloatValue - (int) tempValveOpenFloatValue != 0) {
                            if (!FadeoutSendButtonValveFunctionValue) {
                                //only set for one time
                                FadeoutSendButtonValveFunctionValue = true;
                                jButton3.setEnabled(false);
                                ValveFiltertextEditField.setForeground(color.RED);
                                ShowMessage("The valve open function value must be integer or float without decimals between 1-100");
                            }
                        }
                        //if we don't have a decimal,we set everything aka No Red
                        else {
                            ValveFiltertextEditField.setForeground(color.BLACK);
                            FadeoutSendButtonValveFunctionValue = false;
                        }
                    }


                    //digit 0 to 0.9 case
                    else if (tempValveOpenFloatValue >= 0 && tempValveOpenFloatValue < 1) {
                        ValveFiltertextEditField.setForeground(color.BLACK);
                        FadeoutSendButtonValveFunctionValue = false;
                    }


                    //below 0 or above 100 is out of range
                    else if (tempValveOpenFloatValue < 0 || tempValveOpenFloatValue > 100) {
                        if (!FadeoutSendButtonValveFunctionValue) {
                            //only set for one time
                            FadeoutSendButtonValveFunctionValue = true;
                            jButton3.setEnabled(false);
                            ValveFiltertextEditField.setForeground(color.RED);
                            ShowMessage("The valve open function value must be between 0-0.9 and 1-100");
                        }
                    } else {//aka we have something else,but we have no other way to cheack for more

                        ValveFiltertextEditField.setForeground(color.BLACK);
                        FadeoutSendButtonValveFunctionValue = false;
                    }
                }

            }
        }


        //valve close function value checking
        tempString = ValveFilterClosetextEditField.getText();
        // The valve close value uses the same rules as the valve open value: a whole number from 1
        // to 100, or a fraction from 0 up to but not including 1.
        NoComma = tempString.contains(",");

        NoDot = tempString.contains(".");

        charactorFound = false;
        characterCounter = 0;

        // Only a single dot is allowed besides digits, anything else sets the found flag
        for (int i=0;i < tempString.length();i++){
            if (!Character.isDigit(tempString.charAt(i))) {
                characterCounter++;
                if(!NoDot || characterCounter >= 2) {
                    charactorFound = true;
                }
            }
        }
        characterCounter = 0;


        if (!tempString.isEmpty()) {//if it isn't empty we cheack
            if (tempString.length() <= 6) {//can not be a longer value than this

                if (NoComma || charactorFound) {
                    if (!FadeoutSendButtonValveCloseFunctionValue) {
                        //only set for one time
                        FadeoutSendButtonValveCloseFunctionValue = true;
                        jButton3.setEnabled(false);
                        ValveFilterClosetextEditField.setForeground(color.RED);
                        ShowMessage("The value must be a float with dot '.' E.g 0.2");
                    }
                } else {

                    float tempValveCloseFloatValue = Float.valueOf(tempString);

                    //digit 1 to 100 case
                    if (tempValveCloseFloatValue >= 1 &&
                            tempValveCloseFloatValue <= 100) {
                        //digit 1 to 100 are integer wise,if we find any decimals its not right
                        if (tempValveCloseFloatValue - (int) tempValveCloseFloatValue != 0) {
                            if (!FadeoutSendButtonValveCloseFunctionValue) {
                                //only set for one time
                                FadeoutSendButtonValveCloseFunctionValue = true;
                                ValveFilterClosetextEditField.setForeground(color.RED);
                                jButton3.setEnabled(false);
                                ShowMessage("The valve close function value must be integer or float without decimals between 1-100");
                            }
                        }
                        //if we don't have a decimal,we set everything aka No Red
                        else {
                            ValveFilterClosetextEditField.setForeground(color.BLACK);
                            FadeoutSendButtonValveCloseFunctionValue = false;
                        }
                    }


                    //digit 0 to 0.9 case
                    else if (tempValveCloseFloatValue >= 0 && tempValveCloseFloatValue < 1) {
                        ValveFilterClosetextEditField.setForeground(color.BLACK);
                        FadeoutSendButtonValveCloseFunctionValue = false;
                    }


                    //below 0 or above 100 is out of range
                    else if (tempValveCloseFloatValue < 0 || tempValveCloseFloatValue > 100) {
                        if (!FadeoutSendButtonValveCloseFunctionValue) {
                            //only set for one time
                            FadeoutSendButtonValveCloseFunctionValue = true;
                            ValveFilterClosetextEditField.setForeground(color.RED);
                            jButton3.setEnabled(false);
                            ShowMessage("The valve close function value must be between 0-0.9 and 1-100");
                        }
                    } else {//aka we have something else,but we have no other way to cheack for more

                        ValveFilterClosetextEditField.setForeground(color.BLACK);
                        FadeoutSendButtonValveCloseFunctionValue = false;
                    }
                }

            }
        }



        //ramp function value checking
        tempString = RampFunctionTextField.getText();
        // The ramp value uses the same rules as the valve open and close values.
        NoComma = tempString.contains(",");

        NoDot = tempString.contains(".");

        charactorFound = false;
        characterCounter = 0;

        // Only a single dot is allowed besides digits, anything else sets the found flag
        for (int i=0;i < tempString.length();i++){
            if (!Character.isDigit(tempString.charAt(i))) {
                characterCounter++;
                if(!NoDot || characterCounter >= 2) {
                    charactorFound = true;
                }
            }
        }
        characterCounter = 0;


        if (!tempString.isEmpty()) {//if it isn't empty we cheack
            if (tempString.length() <= 6) {//can not be a longer value than this

                if (NoComma || charactorFound) {
                    if (!FadeoutSendButtonRampFunctionValue) {
                        //only set for one time
                        FadeoutSendButtonRampFunctionValue = true;
                        jButton3.setEnabled(false);
                        RampFunctionTextField.setForeground(color.RED);
                        ShowMessage("The value must be a float with dot '.' E.g 0.2");
                    }
                } else {

                    float tempRampFloatValue = Float.valueOf(tempString);

                    //digit 1 to 100 case
                    if (tempRampFloatValue >= 1 &&
                            tempRampFloatValue <= 100) {
                        //digit 1 to 100 are integer wise,if we find any decimals its not right
                        if (tempRampFloatValue - (int) tempRampFloatValue != 0) {
                            if (!FadeoutSendButtonRampFunctionValue) {
                                //only set for one time
                                FadeoutSendButtonRampFunctionValue = true;
                                jButton3.setEnabled(false);
                                RampFunctionTextField.setForeground(color.RED);
                                ShowMessage("The ramp function value must be integer or float without decimals between 1-100");
                            }
                        }
                        //if we don't have a decimal,we set everything aka No Red
                        else {
                            RampFunctionTextField.setForeground(color.BLACK);
                            FadeoutSendButtonRampFunctionValue = false;
                        }
                    }


                    //digit 0 to 0.9 case
                    else if (tempRampFloatValue >= 0 && tempRampFloatValue < 1) {
                        RampFunctionTextField.setForeground(color.BLACK);
                        FadeoutSendButtonRampFunctionValue = false;
                    }


                    //below 0 or above 100 is out of range
                    else if (tempRampFloatValue < 0 || tempRampFloatValue > 100) {
                        if (!FadeoutSendButtonRampFunctionValue) {
                            //only set for one time
                            FadeoutSendButtonRampFunctionValue = true;
                            RampFunctionTextField.setForeground(color.RED);
                            jButton3.setEnabled(false);
                            ShowMessage("The ramp function value must be between 0-0.9 and 1-100");
                        }
                    } else {//aka we have something else,but we have no other way to cheack for more

                        RampFunctionTextField.setForeground(color.BLACK);
                        FadeoutSendButtonRampFunctionValue = false;
                    }
                }

            }
        }

        //Alarm temperature minimum checking
        boolean FirstCharacterIsMinus = false;
        int NumberOFMinus = 0;
        tempString = textFieldMinimumTemp.getText();
        NoComma = tempString.contains(",");

        charactorFound = false;
        int NumberDots = 0;
        String temp;

        // Count dots and minus signs; other characters, or a dot right at the start, set the found flag
        for (int i=0;i < tempString.length();i++){
            if (!Character.isDigit(tempString.charAt(i))) {
                temp = Character.toString(tempString.charAt(i));
                if (temp.contains(".")) {
                    NumberDots++;
                }
                if (temp.contains("-")) {
                    NumberOFMinus++;
                }
                if (i == 0 && temp.contains("-")) {
                    FirstCharacterIsMinus = true;
                } else if ((!temp.contains(".") && !temp.contains("-")) ||
                        (i == 0 && temp.contains(".")) ||
                        (FirstCharacterIsMinus && i == 1 && temp.contains("."))) {
                    charactorFound = true;
                }
            }
        }


        // The checks run in this order: illegal character or comma, more than one dot, more than
        // one minus, a minus that is not first, and finally the range.
        if (!tempString.isEmpty()) {

            if (tempString.length() <= 5) // longer number is not possible
            {
                if (NoComma || charactorFound) {
                    if (!FadeoutSendButtonTemperatureMinimumAlarmDegrees) {
                        FadeoutSendButtonTemperatureMinimumAlarmDegrees = true;
                        jButton3.setEnabled(false);
                        textFieldMinimumTemp.setForeground(color.RED);
                        ShowMessage("The float value must be assigned with '.' and not ','");
                    }
                } else {

                    if(NumberDots >= 2) {
                        if (!FadeoutSendButtonTemperatureMinimumAlarmDegrees) {
                            FadeoutSendButtonTemperatureMinimumAlarmDegrees = true;
                            jButton3.setEnabled(false);
                            textFieldMinimumTemp.setForeground(color.RED);
                            ShowMessage("The float value must only contain one '.'");
                        }
                    } else {
                        if (NumberOFMinus >= 2) {
                            if (!FadeoutSendButtonTemperatureMinimumAlarmDegrees) {
                                FadeoutSendButtonTemperatureMinimumAlarmDegrees = true;
                                jButton3.setEnabled(false);
                                textFieldMinimumTemp.setForeground(color.RED);
                                ShowMessage("The float value must only contain one '-'");
                            }

                        } else {
                            if (NumberOFMinus == 1 && !FirstCharacterIsMinus) {
                                if (!FadeoutSendButtonTemperatureMinimumAlarmDegrees) {
                                    FadeoutSendButtonTemperatureMinimumAlarmDegrees = true;
                                    jButton3.setEnabled(false);
                                    textFieldMinimumTemp.setForeground(color.RED);
                                    ShowMessage("The float value must only contain '-' as first digit");
                                }
                            } else {
                                // A lone "-" matches neither condition, so it is left unparsed and
                                // its flag is unchanged.
                                if (NumberOFMinus == 0 || (FirstCharacterIsMinus && tempString.length() >= 2)) {

                                    float tempAlarmFloatValue = Float.valueOf(tempString);

                                    // The value is scaled by ten and cast to int, which truncates
                                    // toward zero. For example, "12.5" gives 125 and "-50" gives
                                    // -500.
                                    tempAlarmFloatValue *= 10;

                                    int tempAlarm = (int) tempAlarmFloatValue;

                                    //the value is scaled by ten, so the allowed range is -50 to 150 degrees
                                    if (tempAlarm >= -500 && tempAlarm <= 1500) {
                                        textFieldMinimumTemp.setForeground(color.BLACK);
                                        FadeoutSendButtonTemperatureMinimumAlarmDegrees = false;
                                    }
                                    else {
                                        if (!FadeoutSendButtonTemperatureMinimumAlarmDegrees) {
                                            //only set for one time
                                            FadeoutSendButtonTemperatureMinimumAlarmDegrees = true;
                                            textFieldMinimumTemp.setForeground(color.RED);
                                            jButton3.setEnabled(false);
                                            ShowMessage("The temperature alarm must be between -50 to 150");
                                        }
                                    }

                                }
                            }
                        }
                    }
                }

            }
        }


        //Alarm temperature maximum checking
        tempString = textFieldMaximumTemp.getText();
        NoComma = tempString.contains(",");

        charactorFound = false;
        // The counters and the minus marker are shared with the minimum check, so they must be
        // reset before the loop.
        NumberDots = 0;
        NumberOFMinus = 0;
        FirstCharacterIsMinus = false;

        // Count dots and minus signs; other characters, or a dot right at the start, set the found flag
        for (int i=0;i < tempString.length();i++){
            if (!Character.isDigit(tempString.charAt(i))) {
                temp = Character.toString(tempString.charAt(i));
                if (temp.contains(".")) {
                    NumberDots++;
                }
                if (temp.contains("-")) {
                    NumberOFMinus++;
                }
                if (i == 0 && temp.contains("-")) {
                    FirstCharacterIsMinus = true;
                } else if ((!temp.contains(".") && !temp.contains("-")) ||
                        (i == 0 && temp.contains(".")) ||
                        (FirstCharacterIsMinus && i == 1 && temp.contains("."))) {
                    charactorFound = true;
                }
            }
        }


        if (!tempString.isEmpty()) {

            if (tempString.length() <= 5) // longer number is not possible
            {
                if (NoComma || charactorFound) {
                    if (!FadeoutSendButtonTemperatureMaximumAlarmDegrees) {
                        FadeoutSendButtonTemperatureMaximumAlarmDegrees = true;
                        jButton3.setEnabled(false);
                        textFieldMaximumTemp.setForeground(color.RED);
                        ShowMessage("The float value must be assigned with '.' and not ','");
                    }
                } else {

                    if(NumberDots >= 2) {
                        if (!FadeoutSendButtonTemperatureMaximumAlarmDegrees) {
                            FadeoutSendButtonTemperatureMaximumAlarmDegrees = true;
                            jButton3.setEnabled(false);
                            textFieldMaximumTemp.setForeground(color.RED);
                            ShowMessage("The float value must only contain one '.'");
                        }
                    } else {
                        if (NumberOFMinus >= 2) {
                            if (!FadeoutSendButtonTemperatureMaximumAlarmDegrees) {
                                FadeoutSendButtonTemperatureMaximumAlarmDegrees = true;
                                jButton3.setEnabled(false);
                                textFieldMaximumTemp.setForeground(color.RED);
                                ShowMessage("The float value must only contain one '-'");
                            }

                        } else {
                            if (NumberOFMinus == 1 && !FirstCharacterIsMinus) {
                                if (!FadeoutSendButtonTemperatureMaximumAlarmDegrees) {
                                    FadeoutSendButtonTemperatureMaximumAlarmDegrees = true;
                                    jButton3.setEnabled(false);
                                    textFieldMaximumTemp.setForeground(color.RED);
                                    ShowMessage("The float value must only contain '-' as first digit");
                                }
                            } else {
                                if (NumberOFMinus == 0 || (FirstCharacterIsMinus && tempString.length() >= 2)) {

                                    float tempAlarmFloatValue = Float.valueOf(tempString);

                                    // The value is scaled by ten and truncated, so "150" gives
                                    // 1500, which is still within range.
                                    tempAlarmFloatValue *= 10;

                                    int tempAlarm = (int) tempAlarmFloatValue;

                                    //the value is scaled by ten, so the allowed range is -50 to 150 degrees
                                    if (tempAlarm >= -500 && tempAlarm <= 1500) {
                                        textFieldMaximumTemp.setForeground(color.BLACK);
                                        FadeoutSendButtonTemperatureMaximumAlarmDegrees = false;
                                    }
                                    else {
                                        if (!FadeoutSendButtonTemperatureMaximumAlarmDegrees) {
                                            //only set for one time
                                            FadeoutSendButtonTemperatureMaximumAlarmDegrees = true;
                                            textFieldMaximumTemp.setForeground(color.RED);
                                            jButton3.setEnabled(false);
                                            ShowMessage("The temperature alarm must be between -50 to 150");
                                        }
                                    }

                                }
                            }
                        }
                    }
                }

            }
        }


        //if no field is flagged, we enable the send button
        if (
                (!FadeoutSendButtonTemperatureMaximumAlarmDegrees &&
                        !FadeoutSendButtonTemperatureMinimumAlarmDegrees &&
                        !FadeoutSendButtonSettingRequiredLevel &&
                        !FadeoutSendButtonPBand &&
                        !FadeoutSendButtonMinimumValveOpen &&
                        !FadeoutSendButtonFilterConstant &&
                        !FadeoutSendButtonMaximumValveOpen &&
                        !FadeoutSendButtonValveFunctionValue &&
                        !FadeoutSendButtonValveCloseFunctionValue &&
                        !FadeoutSendButtonRampFunctionValue)
                ) {
            jButton3.setEnabled(true);
        }

    }// end of validate

}
