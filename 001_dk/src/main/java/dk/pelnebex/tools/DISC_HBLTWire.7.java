package dk.pelnebex.tools;

import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import javax.swing.JButton;
import javax.swing.JTextField;

public class DISC_HBLTWire extends HBToolBase {
    private JTextField jTextPaneSettingRequiredLevel;
    private JButton jButton3;
    private JTextField jTextPanePBand;
    private JTextField jTextPaneAlarmDelay;
    private JTextField jTextPaneAlarmSetting;
    private JTextField jTextPaneFilterFunctionConstant;
    boolean FadeoutSendButtonSettingRequiredLevel;
    boolean FadeoutSendButtonCOMNegValue;
    boolean FadeoutSendButtonCOMPosValue;
    boolean FadeoutSendButtonStepMotorStepValue;
    boolean FadeoutSendButtonStepMotorHomeRecalTimeValue;
    boolean FadeoutSendButtonRampFunctionValue;
    boolean FadeoutSendButtonValveFunctionValue;
    boolean FadeoutSendButtonValveCloseFunctionValue;
    boolean FadeoutSendButtonMaxCalFunctionValue;
    boolean FadeoutSendButtonStepMotorSpeedValue;
    boolean FadeoutSendButtonPBand;
    boolean FadeoutSendButtonAlarmSettingHL;
    boolean FadeoutSendButtonAlarmHysterese;
    boolean FadeoutSendButtonAlarmDelay;
    boolean FadeoutSendButtonFilterConstant;
    boolean FadeoutSendButtonMinimumValveOpen;
    boolean FadeoutSendButtonMaximumValveOpen;
    boolean FadeoutSendButtonOffsetAdjInput;
    boolean FadeoutSendButtonControlOutput;
    int versionNumberAfter13012014Month;
    int versionNumberAfter13012014Year;
    int versionNumberAfter22052015Day;
    int versionNumberAfter22052015Year;
    int versionNumberAfter22052015Month;
    int versionNumberAfter06062016Year;
    int versionNumberAfter15092017Month;
    int versionNumberAfter15092017Year;
    int versionNumberAfter23042018Month;
    int versionNumberAfter23042018Year;
    int versionNumberAfter08012019Year;
    int alarmSettingHL;
    private JTextField jTextPaneCOMPosValue;
    private JTextField jTextPaneCOMNegValue;
    private JTextField StepperMotorSteptextField;
    private JTextField StepperMotorSpeedtextField;
    private JTextField HomeRecalTimeEditField;
    private JButton SetConfigOnAdvancedPageButton;
    private JTextField RampFunctionTextField;
    private JTextField ValveFiltertextEditField;
    private JTextField MaxCalPercentTextField;
    private JTextField ValveFilterClosetextEditField;
    private JTextField MinimumValveOpeningtextField;
    private JTextField MaximumValveOpeningtextField;

    // Checks the settings fields, marks invalid ones red and keeps the send
    // buttons disabled until every field holds a valid value.
    private void ValidateVariable() {
        boolean NoComma = false;
        boolean NoDot = false;
        String tempString = null;
        boolean charactorFound = false;
        int characterCounter = 0;



        // Text that is empty or longer than the length limit skips the whole check. The flag, the
        // colour and the buttons then keep whatever state the last check left.
        tempString = MaxCalPercentTextField.getText();
        NoComma = tempString.contains(",");
        NoDot = tempString.contains(".");
        // The digit scan runs before the length check and before parsing. A leading minus sign
        // counts as a non-digit, so negative input is rejected as "not an integer", not as out of
        // range.
        charactorFound = false;
        for (int i = 0; i < (tempString.length()); i++)
        {
            if (!Character.isDigit(tempString.charAt(i))) {
                charactorFound = true;
            }
        }
        // The limit of six characters means the parsed value is at most 999999, which fits in an
        // int. Integer.parseInt cannot overflow here.
        if(!tempString.isEmpty() && tempString.length() <= 6){
            if(NoComma || NoDot || charactorFound ){
                if(!FadeoutSendButtonMaxCalFunctionValue){
                    FadeoutSendButtonMaxCalFunctionValue = true;
                    MaxCalPercentTextField.setForeground(Graphics.RED);
                    jButton3.setEnabled(false);
                    SetConfigOnAdvancedPageButton.setEnabled(false);

                    // This message appears only on the first rejection. A later valid value clears
                    // the flag, and the message can then appear again.
                    ShowMessage("The value must be a integer");

                }
            }
            else{
                int StepMotorHomeRecalTimeValue = Integer.parseInt(tempString, 10);
                // The max cal value must be a whole number from 20 to 100 inclusive. For example,
                // 19 and 101 turn red, and 20 and 100 turn black.
                if((StepMotorHomeRecalTimeValue >= 20) && (StepMotorHomeRecalTimeValue <= 100)){
                    MaxCalPercentTextField.setForeground(Color.BLACK);
                    FadeoutSendButtonMaxCalFunctionValue = false;
                }
                else{
                    if(!FadeoutSendButtonMaxCalFunctionValue){
                        FadeoutSendButtonMaxCalFunctionValue = true;
                        MaxCalPercentTextField.setForeground(Graphics.RED);
                        jButton3.setEnabled(false);
                        SetConfigOnAdvancedPageButton.setEnabled(false);

                        ShowMessage("The max cal value must be between 20 to 100");

                    }

                }
            }
        }



        // The valve open, valve close and ramp fields share one rule set. Newer firmware allows
        // one dot; older firmware allows plain integers only.
        tempString = ValveFiltertextEditField.getText();
        NoComma = tempString.contains(",");
        NoDot = tempString.contains(".");
        charactorFound = false;
        characterCounter = 0;
        // newer versions accept a value with a single dot
        if((versionNumberAfter13012014Year >= 15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || ((versionNumberAfter15092017Year >= 17) && (versionNumberAfter15092017Month >= 9)) ||
                (versionNumberAfter15092017Year >= 18) || ((versionNumberAfter23042018Year >= 18) && (versionNumberAfter23042018Month >= 4)) || (versionNumberAfter23042018Year >= 18) || (versionNumberAfter08012019Year >= 19) ||
                ((versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month >= 5))  ){
            // In dot mode, characterCounter counts all non-digits. When the text contains a dot,
            // the first non-digit is tolerated and a second one rejects the value. "0.2" and ".5"
            // pass this scan. "1.2.3" fails, and "a.5" fails because the letter and the dot make
            // two non-digits. Without a dot, any non-digit rejects the value.
            for (int i = 0; i < (tempString.length()); i++)
            {
                if (!Character.isDigit(tempString.charAt(i))) {

                    characterCounter++;
                    if(NoDot){
                        if(characterCounter >= 2)
                        {
                            charactorFound = true;
                        }
                    }
                    else{
                        charactorFound = true;
                    }
                }
            }
        }
        else{
            // Older firmware accepts digits only, so a dot rejects the value here even though
            // NoDot is not tested in the later branch.
            for (int i = 0; i < (tempString.length()); i++)
            {
                if (!Character.isDigit(tempString.charAt(i))) {
                    charactorFound = true;
                }
            }
        }

        characterCounter = 0;
        if(!tempString.isEmpty() && tempString.length() <= 6){
            // NoDot is left out of this test on purpose. In dot mode the dot was already judged by
            // the scan above, and in integer mode the scan itself flags the dot.
            if(NoComma || charactorFound ){
                if(!FadeoutSendButtonValveFunctionValue){
                    FadeoutSendButtonValveFunctionValue = true;
                    ValveFiltertextEditField.setForeground(Graphics.RED);
                    jButton3.setEnabled(false);
                    SetConfigOnAdvancedPageButton.setEnabled(false);
                    // The wording of the message follows the same version test, so the user sees
                    // the format that the firmware in use accepts.
                    if( (versionNumberAfter13012014Year >= 15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || ((versionNumberAfter15092017Year >= 17) && (versionNumberAfter15092017Month >= 9)) ||
                            (versionNumberAfter15092017Year >= 18) || ((versionNumberAfter23042018Year >= 18) && (versionNumberAfter23042018Month >= 4)) || (versionNumberAfter23042018Year >= 18) || (versionNumberAfter08012019Year >= 19) ||
                            ((versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month >= 5)) ){
                        ShowMessage("The value must be a float with dot '.' E.g 0.2");
                    }
                    else{
                        ShowMessage("The value must be a integer");
                    }
                }
            }
            else{

                // The text is parsed as a float before the version is checked again. In integer
                // mode the scan has already ensured digits only, so both parses see the same
                // value.
                float tempValveOpenFloatValue = Float.valueOf(tempString);
                if( (versionNumberAfter13012014Year >= 15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || ((versionNumberAfter15092017Year >= 17) && (versionNumberAfter15092017Month >= 9)) ||
                        (versionNumberAfter15092017Year >= 18) || ((versionNumberAfter23042018Year >= 18) && (versionNumberAfter23042018Month >= 4)) || (versionNumberAfter23042018Year >= 18) || (versionNumberAfter08012019Year >= 19) ||
                        ((versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month >= 5)) ){

                    // In dot mode, values from 1 to 100 must be whole numbers. "2.0" is accepted,
                    // "2.5" is rejected, and 100 is the upper limit.
                    if((tempValveOpenFloatValue >= 1) && (tempValveOpenFloatValue <= 100)){
                        // This compares the value with its truncated int to find a fraction. For
                        // 2.5, 2.5 - 2 = 0.5, which is not 0, so the value is rejected. For 2.0
                        // the difference is 0.
                        if((tempValveOpenFloatValue - (float)(int)tempValveOpenFloatValue) != 0){
                            if(!FadeoutSendButtonValveFunctionValue){
                                FadeoutSendButtonValveFunctionValue = true;
                                jButton3.setEnabled(false);
                                SetConfigOnAdvancedPageButton.setEnabled(false);
                                ValveFiltertextEditField.setForeground(Graphics.RED);
                                ShowMessage("The valve open function value must be integer or float without decimals between 1-100");
                            }
                        }
                        else{
                            ValveFiltertextEditField.setForeground(Color.BLACK);
                            FadeoutSendButtonValveFunctionValue = false;
                        }
                    }
                    else if((tempValveOpenFloatValue >= 0) && (tempValveOpenFloatValue < 1)){
                        ValveFiltertextEditField.setForeground(Color.BLACK);
                        FadeoutSendButtonValveFunctionValue = false;
                    }
                    else if((tempValveOpenFloatValue < 0) || (tempValveOpenFloatValue > 100)){


                        if(!FadeoutSendButtonValveFunctionValue){
                            FadeoutSendButtonValveFunctionValue = true;
                            jButton3.setEnabled(false);
                            SetConfigOnAdvancedPageButton.setEnabled(false);
                            ValveFiltertextEditField.setForeground(Graphics.RED);
                            ShowMessage("The valve open function value must be between 0-0.9 and 1-100");
                        }
                    }
                    else {
                        ValveFiltertextEditField.setForeground(Color.BLACK);
                        FadeoutSendButtonValveFunctionValue = false;
                    }
                }
                else
                {
                    // In integer mode, any whole number from 0 to 100 is accepted, and 0 is
                    // included.
                    int StepMotorHomeRecalTimeValue = Integer.parseInt(tempString, 10);
                    if((StepMotorHomeRecalTimeValue >= 0) && (StepMotorHomeRecalTimeValue <= 100)){
                        ValveFiltertextEditField.setForeground(Color.BLACK);
                        FadeoutSendButtonValveFunctionValue = false;
                    }
                    else{
                        if(!FadeoutSendButtonValveFunctionValue){
                            FadeoutSendButtonValveFunctionValue = true;
                            jButton3.setEnabled(false);
                            SetConfigOnAdvancedPageButton.setEnabled(false);
                            ValveFiltertextEditField.setForeground(Graphics.RED);
                            ShowMessage("The valve open function value must be integer 0-100");
                        }
                    }
                }
            }
        }


        // This is the same rule set as the valve open field, but it sets its own flag and shows
        // its own messages.
        tempString = ValveFilterClosetextEditField.getText();
        NoComma = tempString.contains(",");
        NoDot = tempString.contains(".");
        charactorFound = false;
        characterCounter = 0;
        if((versionNumberAfter13012014Year >= 15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || ((versionNumberAfter15092017Year >= 17) && (versionNumberAfter15092017Month >= 9)) ||
                (versionNumberAfter15092017Year >= 18) || ((versionNumberAfter23042018Year >= 18) && (versionNumberAfter23042018Month >= 4)) || (versionNumberAfter23042018Year >= 18) || (versionNumberAfter08012019Year >= 19) ||
                ((versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month >= 5)) ){
            for (int i = 0; i < (tempString.length()); i++)
            {
                if (!Character.isDigit(tempString.charAt(i))) {

                    characterCounter++;
                    if(NoDot){
                        if(characterCounter >= 2)
                        {
                            charactorFound = true;
                        }
                    }
                    else{
                        charactorFound = true;
                    }
                }
            }
        }
        else{
            for (int i = 0; i < (tempString.length()); i++)
            {
                if (!Character.isDigit(tempString.charAt(i))) {
                    charactorFound = true;
                }
            }
        }
        characterCounter = 0;
        if(!tempString.isEmpty() && tempString.length() <= 6){
            if(NoComma || charactorFound ){
                if(!FadeoutSendButtonValveCloseFunctionValue){
                    FadeoutSendButtonValveCloseFunctionValue = true;
                    jButton3.setEnabled(false);
                    SetConfigOnAdvancedPageButton.setEnabled(false);
                    ValveFilterClosetextEditField.setForeground(Graphics.RED);
                    if( (versionNumberAfter13012014Year >= 15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || ((versionNumberAfter15092017Year >= 17) && (versionNumberAfter15092017Month >= 9)) ||
                            (versionNumberAfter15092017Year >= 18) || ((versionNumberAfter23042018Year >= 18) && (versionNumberAfter23042018Month >= 4)) || (versionNumberAfter23042018Year >= 18) || (versionNumberAfter08012019Year >= 19) ||
                            ((versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month >= 5)) ){
                        ShowMessage("The value must be a float with dot '.' E.g 0.2");
                    }
                    else{
                        ShowMessage("The value must be a integer");
                    }
                }
            }
            else{


                float tempValveCloseFloatValue = Float.valueOf(tempString);
                if( (versionNumberAfter13012014Year >= 15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || ((versionNumberAfter15092017Year >= 17) && (versionNumberAfter15092017Month >= 9)) ||
                        (versionNumberAfter15092017Year >= 18) || ((versionNumberAfter23042018Year >= 18) && (versionNumberAfter23042018Month >= 4)) || (versionNumberAfter23042018Year >= 18) || (versionNumberAfter08012019Year >= 19) ||
                        ((versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month >= 5)) ){
                    // In dot mode the valve close value must be whole from 1 to 100, or a fraction
                    // from 0 up to, but not including, 1. For example, 0.5 passes and 1.5 fails.
                    if((tempValveCloseFloatValue >= 1) && (tempValveCloseFloatValue <= 100)){
                        if((tempValveCloseFloatValue - (float)(int)tempValveCloseFloatValue) != 0){
                            if(!FadeoutSendButtonValveCloseFunctionValue){
                                FadeoutSendButtonValveCloseFunctionValue = true;
                                ValveFilterClosetextEditField.setForeground(Graphics.RED);
                                jButton3.setEnabled(false);
                                SetConfigOnAdvancedPageButton.setEnabled(false);
                                ShowMessage("The valve close function value must be integer or float without decimals between 1-100");
                            }
                        }
                        else{
                            ValveFilterClosetextEditField.setForeground(Color.BLACK);
                            FadeoutSendButtonValveCloseFunctionValue = false;
                        }
                    }
                    else if((tempValveCloseFloatValue >= 0) && (tempValveCloseFloatValue < 1)){
                        ValveFilterClosetextEditField.setForeground(Color.BLACK);
                        FadeoutSendButtonValveCloseFunctionValue = false;
                    }
                    else if((tempValveCloseFloatValue < 0) || (tempValveCloseFloatValue > 100)){


                        if(!FadeoutSendButtonValveCloseFunctionValue){
                            FadeoutSendButtonValveCloseFunctionValue = true;
                            ValveFilterClosetextEditField.setForeground(Graphics.RED);
                            jButton3.setEnabled(false);
                            SetConfigOnAdvancedPageButton.setEnabled(false);
                            ShowMessage("The valve close function value must be between 0-0.9 and 1-100");
                        }
                    }
                    else {
                        ValveFilterClosetextEditField.setForeground(Color.BLACK);
                        FadeoutSendButtonValveCloseFunctionValue = false;
                    }
                }
                else
                {
                    // Older firmware accepts integers from 0 to 100 here.
                    int StepMotorHomeRecalTimeValue = Integer.parseInt(tempString, 10);
                    if((StepMotorHomeRecalTimeValue >= 0) && (StepMotorHomeRecalTimeValue <= 100)){
                        ValveFilterClosetextEditField.setForeground(Color.BLACK);
                        FadeoutSendButtonValveCloseFunctionValue = false;
                    }
                    else{
                        if(!FadeoutSendButtonValveCloseFunctionValue){
                            FadeoutSendButtonValveCloseFunctionValue = true;
                            ValveFilterClosetextEditField.setForeground(Graphics.RED);
                            jButton3.setEnabled(false);
                            SetConfigOnAdvancedPageButton.setEnabled(false);
                            ShowMessage("The valve close function value must be between 0-100");
                        }
                    }
                }
            }
        }

        // The ramp function field follows the same dot rules and ranges as the two valve filter
        // fields.
        tempString = RampFunctionTextField.getText();
        NoComma = tempString.contains(",");
        NoDot = tempString.contains(".");
        charactorFound = false;
        characterCounter = 0;
        if((versionNumberAfter13012014Year >= 15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || ((versionNumberAfter15092017Year >= 17) && (versionNumberAfter15092017Month >= 9)) ||
                (versionNumberAfter15092017Year >= 18) || ((versionNumberAfter23042018Year >= 18) && (versionNumberAfter23042018Month >= 4)) || (versionNumberAfter23042018Year >= 18) || (versionNumberAfter08012019Year >= 19) ||
                ((versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month >= 5)) ){
            for (int i = 0; i < (tempString.length()); i++)
            {
                if (!Character.isDigit(tempString.charAt(i))) {

                    characterCounter++;
                    if(NoDot){
                        if(characterCounter >= 2)
                        {
                            charactorFound = true;
                        }
                    }
                    else{
                        charactorFound = true;
                    }
                }
            }
        }
        else{
            for (int i = 0; i < (tempString.length()); i++)
            {
                if (!Character.isDigit(tempString.charAt(i))) {
                    charactorFound = true;
                }
            }
        }
        characterCounter = 0;
        if(!tempString.isEmpty() && tempString.length() <= 6){
            if(NoComma || charactorFound ){
                if(!FadeoutSendButtonRampFunctionValue){
                    FadeoutSendButtonRampFunctionValue = true;
                    RampFunctionTextField.setForeground(Graphics.RED);
                    jButton3.setEnabled(false);
                    SetConfigOnAdvancedPageButton.setEnabled(false);
                    if( (versionNumberAfter13012014Year >= 15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || ((versionNumberAfter15092017Year >= 17) && (versionNumberAfter15092017Month >= 9)) ||
                            (versionNumberAfter15092017Year >= 18) || ((versionNumberAfter23042018Year >= 18) && (versionNumberAfter23042018Month >= 4)) || (versionNumberAfter23042018Year >= 18) || (versionNumberAfter08012019Year >= 19) ||
                            ((versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month >= 5)) ){
                        ShowMessage("The value must be a float with dot '.' E.g 0.2");
                    }
                    else{
                        ShowMessage("The value must be a integer");
                    }
                }
            }
            else{
                float tempRampFloatValue = Float.valueOf(tempString);
                if( (versionNumberAfter13012014Year >= 15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || ((versionNumberAfter15092017Year >= 17) && (versionNumberAfter15092017Month >= 9)) ||
                        (versionNumberAfter15092017Year >= 18) || ((versionNumberAfter23042018Year >= 18) && (versionNumberAfter23042018Month >= 4)) || (versionNumberAfter23042018Year >= 18) || (versionNumberAfter08012019Year >= 19) ||
                        ((versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month >= 5)) ){
                    // 1 to 100 whole, or a fraction below 1. For example, 50 and 0.3 pass, while
                    // 50.5 and 101 fail.
                    if((tempRampFloatValue >= 1) && (tempRampFloatValue <= 100)){
                        if((tempRampFloatValue - (float)(int)tempRampFloatValue) != 0){
                            if(!FadeoutSendButtonRampFunctionValue){
                                FadeoutSendButtonRampFunctionValue = true;
                                jButton3.setEnabled(false);
                                SetConfigOnAdvancedPageButton.setEnabled(false);
                                RampFunctionTextField.setForeground(Graphics.RED);
                                ShowMessage("The ramp function value must be integer or float without decimals between 1-100");
                            }
                        }
                        else{
                            RampFunctionTextField.setForeground(Color.BLACK);
                            FadeoutSendButtonRampFunctionValue = false;
                        }
                    }
                    else if((tempRampFloatValue >= 0) && (tempRampFloatValue < 1)){
                        RampFunctionTextField.setForeground(Color.BLACK);
                        FadeoutSendButtonRampFunctionValue = false;
                    }
                    else if((tempRampFloatValue < 0) || (tempRampFloatValue > 100)){


                        if(!FadeoutSendButtonRampFunctionValue){
                            FadeoutSendButtonRampFunctionValue = true;
                            RampFunctionTextField.setForeground(Graphics.RED);
                            jButton3.setEnabled(false);
                            SetConfigOnAdvancedPageButton.setEnabled(false);
                            ShowMessage("The ramp function value must be between 0-0.9 and 1-100");
                        }
                    }
                    else {
                        RampFunctionTextField.setForeground(Color.BLACK);
                        FadeoutSendButtonRampFunctionValue = false;
                    }

                }
                else
                {
                    int StepMotorHomeRecalTimeValue = Integer.parseInt(tempString, 10);
                    if((StepMotorHomeRecalTimeValue >= 0) && (StepMotorHomeRecalTimeValue <= 100)){
                        RampFunctionTextField.setForeground(Color.BLACK);
                        FadeoutSendButtonRampFunctionValue = false;
                    }
                    else{
                        if(!FadeoutSendButtonRampFunctionValue){
                            FadeoutSendButtonRampFunctionValue = true;
                            RampFunctionTextField.setForeground(Graphics.RED);
                            jButton3.setEnabled(false);
                            SetConfigOnAdvancedPageButton.setEnabled(false);
                            ShowMessage("The ramp function value must be between 0-100");
                        }
                    }
                }
            }
        }

        // The home recal time is always an integer, whatever the firmware version. Its range is 0
        // to 255.
        tempString = HomeRecalTimeEditField.getText();
        NoComma = tempString.contains(",");
        NoDot = tempString.contains(".");
        charactorFound = false;
        for (int i = 0; i < (tempString.length()); i++)
        {
            if (!Character.isDigit(tempString.charAt(i))) {
                charactorFound = true;
            }
        }
        if(!tempString.isEmpty() && tempString.length() <= 6){
            if(NoComma || NoDot || charactorFound ){
                if(!FadeoutSendButtonStepMotorHomeRecalTimeValue){
                    FadeoutSendButtonStepMotorHomeRecalTimeValue = true;
                    jButton3.setEnabled(false);
                    SetConfigOnAdvancedPageButton.setEnabled(false);
                    HomeRecalTimeEditField.setForeground(Graphics.RED);
                    ShowMessage("The value must be a integer");
                }
            }
            else{
                int StepMotorHomeRecalTimeValue = Integer.parseInt(tempString, 10);
                // The inclusive range 0 to 255 allows 255 and rejects 256.
                if((StepMotorHomeRecalTimeValue >= 0) && (StepMotorHomeRecalTimeValue <= 255)){
                    HomeRecalTimeEditField.setForeground(Color.BLACK);
                    FadeoutSendButtonStepMotorHomeRecalTimeValue = false;
                }
                else{
                    if(!FadeoutSendButtonStepMotorHomeRecalTimeValue){
                        FadeoutSendButtonStepMotorHomeRecalTimeValue = true;
                        HomeRecalTimeEditField.setForeground(Graphics.RED);
                        jButton3.setEnabled(false);
                        SetConfigOnAdvancedPageButton.setEnabled(false);
                        ShowMessage("The stepper motor home recal. time value must be between 0 to 255");
                    }
                }
            }
        }

        // The step count is an integer with at most six characters, so 10000 fits in five.
        tempString = StepperMotorSteptextField.getText();
        NoComma = tempString.contains(",");
        NoDot = tempString.contains(".");
        charactorFound = false;
        for (int i = 0; i < (tempString.length()); i++)
        {
            if (!Character.isDigit(tempString.charAt(i))) {
                charactorFound = true;
            }
        }
        if(!tempString.isEmpty() && tempString.length() <= 6){
            if(NoComma || NoDot || charactorFound ){
                if(!FadeoutSendButtonStepMotorStepValue){
                    FadeoutSendButtonStepMotorStepValue = true;
                    jButton3.setEnabled(false);
                    SetConfigOnAdvancedPageButton.setEnabled(false);
                    StepperMotorSteptextField.setForeground(Graphics.RED);
                    ShowMessage("The value must be a integer");
                }
            }
            else{
                int StepMotorStepValue = Integer.parseInt(tempString, 10);
                // The step count must be from 25 to 10000 inclusive. 24 turns the field red.
                if((StepMotorStepValue >= 25) && (StepMotorStepValue <= 10000)){
                    StepperMotorSteptextField.setForeground(Color.BLACK);
                    FadeoutSendButtonStepMotorStepValue = false;
                }
                else{
                    if(!FadeoutSendButtonStepMotorStepValue){
                        FadeoutSendButtonStepMotorStepValue = true;
                        StepperMotorSteptextField.setForeground(Graphics.RED);
                        jButton3.setEnabled(false);
                        SetConfigOnAdvancedPageButton.setEnabled(false);
                        ShowMessage("The stepper motor steps value must be between 25 to 10000");
                    }
                }
            }
        }

        // From this field on, the length limit is five characters.
        tempString = StepperMotorSpeedtextField.getText();
        NoComma = tempString.contains(",");
        NoDot = tempString.contains(".");
        charactorFound = false;
        for (int i = 0; i < (tempString.length()); i++)
        {
            if (!Character.isDigit(tempString.charAt(i))) {
                charactorFound = true;
            }
        }
        if(!tempString.isEmpty() && tempString.length() <= 5){
            if(NoComma || NoDot || charactorFound ){
                if(!FadeoutSendButtonStepMotorSpeedValue){
                    FadeoutSendButtonStepMotorSpeedValue = true;
                    jButton3.setEnabled(false);
                    SetConfigOnAdvancedPageButton.setEnabled(false);
                    StepperMotorSpeedtextField.setForeground(Graphics.RED);
                    ShowMessage("The value must be a integer");
                }
            }
            else{
                int StepMotorSpeedValue = Integer.parseInt(tempString, 10);
                // The speed must be from 2 to 40 inclusive, so 0 and 1 are rejected.
                if((StepMotorSpeedValue >= 2) && (StepMotorSpeedValue <= 40)){
                    StepperMotorSpeedtextField.setForeground(Color.BLACK);
                    FadeoutSendButtonStepMotorSpeedValue = false;
                }
                else{
                    if(!FadeoutSendButtonStepMotorSpeedValue){
                        FadeoutSendButtonStepMotorSpeedValue = true;
                        StepperMotorSpeedtextField.setForeground(Graphics.RED);
                        jButton3.setEnabled(false);
                        SetConfigOnAdvancedPageButton.setEnabled(false);
                        ShowMessage("The stepper motor speed value must be between 2 to 40");
                    }
                }
            }
        }

        // The positive and negative compensation fields each accept an unsigned integer from 0 to
        // 255. The sign comes from which field is used, not from the text, because a minus sign
        // fails the digit scan.
        tempString = jTextPaneCOMPosValue.getText();
        NoComma = tempString.contains(",");
        NoDot = tempString.contains(".");
        charactorFound = false;
        for (int i = 0; i < (tempString.length()); i++)
        {
            if (!Character.isDigit(tempString.charAt(i))) {
                charactorFound = true;
            }
        }
        if(!tempString.isEmpty() && tempString.length() <= 5){
            if(NoComma || NoDot || charactorFound ){
                if(!FadeoutSendButtonCOMPosValue){
                    FadeoutSendButtonCOMPosValue = true;
                    jButton3.setEnabled(false);
                    SetConfigOnAdvancedPageButton.setEnabled(false);
                    jTextPaneCOMPosValue.setForeground(Graphics.RED);
                    ShowMessage("The value must be a integer");
                }
            }
            else{
                int COMPositiveValue = Integer.parseInt(tempString, 10);
                if((COMPositiveValue >= 0) && (COMPositiveValue <= 255)){
                    jTextPaneCOMPosValue.setForeground(Color.BLACK);
                    FadeoutSendButtonCOMPosValue = false;
                }
                else{
                    if(!FadeoutSendButtonCOMPosValue){
                        FadeoutSendButtonCOMPosValue = true;
                        jTextPaneCOMPosValue.setForeground(Graphics.RED);
                        jButton3.setEnabled(false);
                        SetConfigOnAdvancedPageButton.setEnabled(false);
                        ShowMessage("The compensation positive value must be between 0 to 255");
                    }
                }
            }
        }


        tempString = jTextPaneCOMNegValue.getText();
        NoComma = tempString.contains(",");
        NoDot = tempString.contains(".");
        charactorFound = false;
        for (int i = 0; i < (tempString.length()); i++)
        {
            if (!Character.isDigit(tempString.charAt(i))) {
                charactorFound = true;
            }
        }
        if(!tempString.isEmpty() && tempString.length() <= 5){
            if(NoComma || NoDot || charactorFound ){
                if(!FadeoutSendButtonCOMNegValue){
                    FadeoutSendButtonCOMNegValue = true;
                    jButton3.setEnabled(false);
                    SetConfigOnAdvancedPageButton.setEnabled(false);
                    jTextPaneCOMNegValue.setForeground(Graphics.RED);
                    ShowMessage("The value must be a integer");
                }
            }
            else{
                int COMNegativeValue = Integer.parseInt(tempString, 10);
                if((COMNegativeValue >= 0) && (COMNegativeValue <= 255)){
                    jTextPaneCOMNegValue.setForeground(Color.BLACK);
                    FadeoutSendButtonCOMNegValue = false;
                }
                else{
                    if(!FadeoutSendButtonCOMNegValue){
                        FadeoutSendButtonCOMNegValue = true;
                        jTextPaneCOMNegValue.setForeground(Graphics.RED);
                        jButton3.setEnabled(false);
                        SetConfigOnAdvancedPageButton.setEnabled(false);
                        ShowMessage("The compensation negative value must be between 0 to 255");
                    }
                }
            }
        }

        // The required level is a percentage, from 0 to 100 inclusive.
        tempString = jTextPaneSettingRequiredLevel.getText();
        NoComma = tempString.contains(",");
        NoDot = tempString.contains(".");
        charactorFound = false;
        for (int i = 0; i < (tempString.length()); i++)
        {
            if (!Character.isDigit(tempString.charAt(i))) {
                charactorFound = true;
            }
        }
        if(!tempString.isEmpty() && tempString.length() <= 5){
            if(NoComma || NoDot || charactorFound ){
                if(!FadeoutSendButtonSettingRequiredLevel){
                    FadeoutSendButtonSettingRequiredLevel = true;
                    jButton3.setEnabled(false);
                    SetConfigOnAdvancedPageButton.setEnabled(false);
                    jTextPaneSettingRequiredLevel.setForeground(Graphics.RED);
                    ShowMessage("The value must be a integer");
                }
            }
            else{
                int settingRequiredLevel = Integer.parseInt(tempString, 10);
                if((settingRequiredLevel >= 0) && (settingRequiredLevel <= 100)){
                    jTextPaneSettingRequiredLevel.setForeground(Color.BLACK);
                    FadeoutSendButtonSettingRequiredLevel = false;
                }
                else{
                    if(!FadeoutSendButtonSettingRequiredLevel){
                        FadeoutSendButtonSettingRequiredLevel = true;
                        jTextPaneSettingRequiredLevel.setForeground(Graphics.RED);
                        jButton3.setEnabled(false);
                        SetConfigOnAdvancedPageButton.setEnabled(false);
                        ShowMessage("The Setting of required level, SV must be between 0 to 100%");
                    }
                }
            }
        }

        // The P-band is an integer percentage from 0 to 100.
        tempString = jTextPanePBand.getText();
        NoComma = tempString.contains(",");
        NoDot = tempString.contains(".");
        charactorFound = false;
        for (int i = 0; i < (tempString.length()); i++)
        {
            if (!Character.isDigit(tempString.charAt(i))) {
                charactorFound = true;
            }
        }
        if(!tempString.isEmpty() && tempString.length() <= 5){
            if(NoComma || NoDot || charactorFound ){
                if(!FadeoutSendButtonPBand){
                    FadeoutSendButtonPBand = true;
                    jButton3.setEnabled(false);
                    SetConfigOnAdvancedPageButton.setEnabled(false);
                    jTextPanePBand.setForeground(Graphics.RED);
                    ShowMessage("The value must be a integer");
                }
            }
            else{
                int Pband = Integer.parseInt(tempString, 10);
                if((Pband >= 0) && (Pband <= 100)){
                    jTextPanePBand.setForeground(Color.BLACK);
                    FadeoutSendButtonPBand = false;
                }
                else{
                    if(!FadeoutSendButtonPBand){
                        FadeoutSendButtonPBand = true;
                        jTextPanePBand.setForeground(Graphics.RED);
                        jButton3.setEnabled(false);
                        SetConfigOnAdvancedPageButton.setEnabled(false);
                        ShowMessage("The P-Band must be between 0 to 100%");
                    }
                }
            }
        }

        tempString = jTextPaneAlarmSetting.getText();
        NoComma = tempString.contains(",");
        NoDot = tempString.contains(".");
        charactorFound = false;
        for (int i = 0; i < (tempString.length()); i++)
        {
            if (!Character.isDigit(tempString.charAt(i))) {
                charactorFound = true;
            }
        }
        if(!tempString.isEmpty() && tempString.length() <= 5){
            if(NoComma || NoDot || charactorFound ){
                if(!FadeoutSendButtonAlarmSettingHL){
                    FadeoutSendButtonAlarmSettingHL = true;
                    jButton3.setEnabled(false);
                    SetConfigOnAdvancedPageButton.setEnabled(false);
                    jTextPaneAlarmSetting.setForeground(Graphics.RED);
                    ShowMessage("The value must be a integer");
                }
            }
            else{
                // The parsed value is stored in the field alarmSettingHL before the range test, so
                // it keeps even an out-of-range number such as 150.
                alarmSettingHL = Integer.parseInt(tempString, 10);
                if((alarmSettingHL >= 0) && (alarmSettingHL <= 100)){
                    jTextPaneAlarmSetting.setForeground(Color.BLACK);
                    FadeoutSendButtonAlarmSettingHL = false;
                }
                else{
                    if(!FadeoutSendButtonAlarmSettingHL){
                        FadeoutSendButtonAlarmSettingHL = true;
                        jTextPaneAlarmSetting.setForeground(Graphics.RED);
                        jButton3.setEnabled(false);
                        SetConfigOnAdvancedPageButton.setEnabled(false);
                        ShowMessage("The alarm setting H/L must be between 0 to 100%");
                    }
                }
            }
        }

        // The alarm delay is checked against 0 to 600, a wider range than the percentage fields.
        tempString = jTextPaneAlarmDelay.getText();
        NoComma = tempString.contains(",");
        NoDot = tempString.contains(".");
        charactorFound = false;
        for (int i = 0; i < (tempString.length()); i++)
        {
            if (!Character.isDigit(tempString.charAt(i))) {
                charactorFound = true;
            }
        }
        if(!tempString.isEmpty() && tempString.length() <= 5){
            if(NoComma || NoDot || charactorFound ){
                if(!FadeoutSendButtonAlarmDelay){
                    FadeoutSendButtonAlarmDelay = true;
                    jButton3.setEnabled(false);
                    SetConfigOnAdvancedPageButton.setEnabled(false);
                    jTextPaneAlarmDelay.setForeground(Graphics.RED);
                    ShowMessage("The value must be a integer");
                }
            }
            else{
                int alarmDelay = Integer.parseInt(tempString, 10);
                if((alarmDelay >= 0) && (alarmDelay <= 600)){
                    jTextPaneAlarmDelay.setForeground(Color.BLACK);
                    FadeoutSendButtonAlarmDelay = false;
                }
                else{
                    if(!FadeoutSendButtonAlarmDelay){
                        FadeoutSendButtonAlarmDelay = true;
                        jTextPaneAlarmDelay.setForeground(Graphics.RED);
                        jButton3.setEnabled(false);
                        SetConfigOnAdvancedPageButton.setEnabled(false);
                        ShowMessage("The alarm delay must be between 0 to 600 seconds");
                    }
                }
            }
        }


        // The minimum valve opening is checked only under this version test. It also accepts year
        // 14 with month 10 or later, which the dot-mode test does not. On older firmware this
        // field is not checked at all, and its flag keeps its previous value.
        if( ((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 10)) || (versionNumberAfter13012014Year >= 15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || (((versionNumberAfter15092017Year >= 17) && (versionNumberAfter15092017Month >= 9))) ||
                (versionNumberAfter15092017Year >= 18) || ((versionNumberAfter23042018Year >= 18) && (versionNumberAfter23042018Month >= 4)) || (versionNumberAfter23042018Year >= 18)  || (versionNumberAfter08012019Year >= 19) || ((versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month >= 5)) ){
            tempString = MinimumValveOpeningtextField.getText();
            NoComma = tempString.contains(",");
            NoDot = tempString.contains(".");
            charactorFound = false;
            for (int i = 0; i < (tempString.length()); i++)
            {
                if (!Character.isDigit(tempString.charAt(i))) {
                    charactorFound = true;
                }
            }
            if(!tempString.isEmpty() && tempString.length() <= 5){
                if(NoComma || NoDot || charactorFound ){
                    if(!FadeoutSendButtonMinimumValveOpen){
                        FadeoutSendButtonMinimumValveOpen = true;
                        jButton3.setEnabled(false);
                        SetConfigOnAdvancedPageButton.setEnabled(false);
                        MinimumValveOpeningtextField.setForeground(Graphics.RED);
                        ShowMessage("The value must be a integer");
                    }
                }
                else{
                    // The minimum opening must be an integer percentage from 0 to 100.
                    int filterConstant = Integer.parseInt(tempString, 10);
                    if((filterConstant >= 0) && (filterConstant <= 100)){
                        MinimumValveOpeningtextField.setForeground(Color.BLACK);
                        FadeoutSendButtonMinimumValveOpen = false;
                    }
                    else{
                        if(!FadeoutSendButtonMinimumValveOpen){
                            FadeoutSendButtonMinimumValveOpen = true;
                            MinimumValveOpeningtextField.setForeground(Graphics.RED);
                            jButton3.setEnabled(false);
                            SetConfigOnAdvancedPageButton.setEnabled(false);
                            ShowMessage("The minimum valve opening value must be between 0 to 100 percent");
                        }
                    }
                }
            }
        }

        // The maximum valve opening is checked from year 15 month 5 day 22 onward, or from month 6
        // of year 15 onward, or for any later year listed. The day test matters only in month 5.
        // For example, month 5 day 21 skips this check.
        if( ((versionNumberAfter22052015Month >= 5) && (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Day >= 22)) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || (((versionNumberAfter15092017Year >= 17) && (versionNumberAfter15092017Month >= 9))) ||
                (versionNumberAfter15092017Year >= 18) || ((versionNumberAfter23042018Year >= 18) && (versionNumberAfter23042018Month >= 4)) || (versionNumberAfter23042018Year >= 18)  || (versionNumberAfter08012019Year >= 19) || ((versionNumberAfter22052015Month >= 6) && (versionNumberAfter22052015Year >= 15))
                ){
            tempString = MaximumValveOpeningtextField.getText();
            NoComma = tempString.contains(",");
            NoDot = tempString.contains(".");
            charactorFound = false;
            for (int i = 0; i < (tempString.length()); i++)
            {
                if (!Character.isDigit(tempString.charAt(i))) {
                    charactorFound = true;
                }
            }
            if(!tempString.isEmpty() && tempString.length() <= 5){
                if(NoComma || NoDot || charactorFound ){
                    if(!FadeoutSendButtonMaximumValveOpen){
                        FadeoutSendButtonMaximumValveOpen = true;
                        jButton3.setEnabled(false);
                        SetConfigOnAdvancedPageButton.setEnabled(false);
                        MaximumValveOpeningtextField.setForeground(Graphics.RED);
                        ShowMessage("The value must be a integer");
                    }
                }
                else{
                    // The maximum opening uses the same 0 to 100 integer range as the minimum. The
                    // two values are not compared with each other.
                    int filterConstant = Integer.parseInt(tempString, 10);
                    if((filterConstant >= 0) && (filterConstant <= 100)){
                        MaximumValveOpeningtextField.setForeground(Color.BLACK);
                        FadeoutSendButtonMaximumValveOpen = false;
                    }
                    else{
                        if(!FadeoutSendButtonMaximumValveOpen){
                            FadeoutSendButtonMaximumValveOpen = true;
                            MaximumValveOpeningtextField.setForeground(Graphics.RED);
                            jButton3.setEnabled(false);
                            SetConfigOnAdvancedPageButton.setEnabled(false);
                            ShowMessage("The maximum valve opening value must be between 0 to 100 percent");
                        }
                    }
                }
            }
        }

        // The filter constant is an integer from 0 to 200.
        tempString = jTextPaneFilterFunctionConstant.getText();
        NoComma = tempString.contains(",");
        NoDot = tempString.contains(".");
        charactorFound = false;
        for (int i = 0; i < (tempString.length()); i++)
        {
            if (!Character.isDigit(tempString.charAt(i))) {
                charactorFound = true;
            }
        }
        if(!tempString.isEmpty() && tempString.length() <= 5){
            if(NoComma || NoDot || charactorFound ){
                if(!FadeoutSendButtonFilterConstant){
                    FadeoutSendButtonFilterConstant = true;
                    jButton3.setEnabled(false);
                    SetConfigOnAdvancedPageButton.setEnabled(false);
                    jTextPaneFilterFunctionConstant.setForeground(Graphics.RED);
                    ShowMessage("The value must be a integer");
                }
            }
            else{
                int filterConstant = Integer.parseInt(tempString, 10);
                if((filterConstant >= 0) && (filterConstant <= 200)){
                    jTextPaneFilterFunctionConstant.setForeground(Color.BLACK);
                    FadeoutSendButtonFilterConstant = false;
                }
                else{
                    if(!FadeoutSendButtonFilterConstant){
                        FadeoutSendButtonFilterConstant = true;
                        jTextPaneFilterFunctionConstant.setForeground(Graphics.RED);
                        jButton3.setEnabled(false);
                        SetConfigOnAdvancedPageButton.setEnabled(false);
                        ShowMessage("The Filter function constant must be between 0 to 200 seconds");
                    }
                }
            }
        }
        // The buttons are enabled only when every flag is clear. This includes the hysteresis,
        // offset and control output flags, which this method never changes, so a true value set
        // elsewhere keeps both buttons disabled.
        if( !FadeoutSendButtonCOMNegValue && !FadeoutSendButtonCOMPosValue &&  !FadeoutSendButtonAlarmSettingHL && !FadeoutSendButtonSettingRequiredLevel && !FadeoutSendButtonPBand && !FadeoutSendButtonAlarmSettingHL && !FadeoutSendButtonAlarmHysterese && !FadeoutSendButtonAlarmDelay && !FadeoutSendButtonFilterConstant && !FadeoutSendButtonOffsetAdjInput && !FadeoutSendButtonControlOutput && !FadeoutSendButtonMaxCalFunctionValue &&
                !FadeoutSendButtonStepMotorStepValue && !FadeoutSendButtonStepMotorSpeedValue && !FadeoutSendButtonStepMotorHomeRecalTimeValue && !FadeoutSendButtonRampFunctionValue && !FadeoutSendButtonMaxCalFunctionValue && !FadeoutSendButtonValveCloseFunctionValue && !FadeoutSendButtonValveFunctionValue &&
                !FadeoutSendButtonMinimumValveOpen && !FadeoutSendButtonMaximumValveOpen)
        {
            // Nothing in this method disables the buttons on this path. They were disabled when a
            // flag was first set, and stay that way until this point is reached with all flags
            // clear.
            jButton3.setEnabled(true);
            SetConfigOnAdvancedPageButton.setEnabled(true);
        }
    }

}
