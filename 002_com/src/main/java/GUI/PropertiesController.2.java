package GUI;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Control;
import javafx.scene.control.Label;

/**
 * Controller for the properties view: it groups the FXML-injected labels and controls of the four
 * inputs E1 to E4 so that each input, or each input's gater part, can be shown, hidden or switched
 * as one block.
 */
public class PropertiesController implements Initializable {
    //E1-Segment
    @FXML public Label lblE1_STRETCH;
    @FXML public Label lblE1_BLINK;
    @FXML public Label lblE1_NOT;
    @FXML public Label lblE1_0;
    @FXML public Label lblE1_1;
    @FXML public Label lblE1_DELAY;
    @FXML public Label lblE1_EXTEND;

    //E2-Segment
    @FXML public Label lblE2_STRETCH;
    @FXML public Label lblE2_BLINK;
    @FXML public Label lblE2_NOT;
    @FXML public Label lblE2_0;
    @FXML public Label lblE2_1;
    @FXML public Label lblE2_DELAY;
    @FXML public Label lblE2_EXTEND;

    //E3-Segment
    @FXML public Label lblE3_STRETCH;
    @FXML public Label lblE3_BLINK;
    @FXML public Label lblE3_NOT;
    @FXML public Label lblE3_0;
    @FXML public Label lblE3_1;
    @FXML public Label lblE3_DELAY;
    @FXML public Label lblE3_EXTEND;

    //E4-Segment
    @FXML public Label lblE4_STRETCH;
    @FXML public Label lblE4_BLINK;
    @FXML public Label lblE4_NOT;
    @FXML public Label lblE4_0;
    @FXML public Label lblE4_1;
    @FXML public Label lblE4_DELAY;
    @FXML public Label lblE4_EXTEND;

    //Values/Content E1
    @FXML public SpinnerBugFixedDouble spE1_STRETCH;
    @FXML public ComboBox<KeyValuePair> cboE1_BLINK;
    @FXML public SpinnerBugFixedDouble spE1_BLINK;
    @FXML public CheckBox chkE1_NOT;
    @FXML public CheckBox chkE1_0;
    @FXML public CheckBox chkE1_1;
    @FXML public CheckBox chkE1_EXTEND;
    @FXML public CheckBox chkE1_DELAY;
    @FXML public CheckBox chkE1_STRETCH;
    @FXML public CheckBox chkE1_BLINK;

    @FXML public CheckBox chkE2_BLINK;
    @FXML public CheckBox chkE2_STRETCH;
    @FXML public CheckBox chkE2_DELAY;
    @FXML public CheckBox chkE2_EXTEND;

    @FXML public CheckBox chkE3_BLINK;
    @FXML public CheckBox chkE3_STRETCH;
    @FXML public CheckBox chkE3_DELAY;
    @FXML public CheckBox chkE3_EXTEND;

    @FXML public CheckBox chkE4_EXTEND;
    @FXML public CheckBox chkE4_DELAY;
    @FXML public CheckBox chkE4_STRETCH;
    @FXML public CheckBox chkE4_BLINK;

    @FXML public SpinnerBugFixedDouble spE1_DELAY;
    @FXML public SpinnerBugFixedDouble spE1_EXTEND;

    //Values/Content E2
    @FXML public SpinnerBugFixedDouble spE2_STRETCH;
    @FXML public ComboBox<KeyValuePair> cboE2_BLINK;
    @FXML public SpinnerBugFixedDouble spE2_BLINK;
    @FXML public CheckBox chkE2_NOT;
    @FXML public CheckBox chkE2_0;
    @FXML public CheckBox chkE2_1;
    @FXML public SpinnerBugFixedDouble spE2_DELAY;
    @FXML public SpinnerBugFixedDouble spE2_EXTEND;

    //Values/Content E3
    @FXML public SpinnerBugFixedDouble spE3_STRETCH;
    @FXML public ComboBox<KeyValuePair> cboE3_BLINK;
    @FXML public SpinnerBugFixedDouble spE3_BLINK;
    @FXML public CheckBox chkE3_NOT;
    @FXML public CheckBox chkE3_0;
    @FXML public CheckBox chkE3_1;
    @FXML public SpinnerBugFixedDouble spE3_DELAY;
    @FXML public SpinnerBugFixedDouble spE3_EXTEND;

    //Values/Content E4
    @FXML public SpinnerBugFixedDouble spE4_STRETCH;
    @FXML public ComboBox<KeyValuePair> cboE4_BLINK;
    @FXML public SpinnerBugFixedDouble spE4_BLINK;
    @FXML public CheckBox chkE4_NOT;
    @FXML public CheckBox chkE4_0;
    @FXML public CheckBox chkE4_1;
    @FXML public SpinnerBugFixedDouble spE4_DELAY;
    @FXML public SpinnerBugFixedDouble spE4_EXTEND;

    // Gater Segment Label
    @FXML public Label lblE1_IF_Error_0;
    @FXML public Label lblE1_IF_Error_1;
    @FXML public Label lblE1_RISING_EDGE;
    @FXML public Label lblE1_FALLING_EDGE;
    @FXML public Label lblE1_TOGGEL;

    // Collections
    private Control[] in1Collection;              //Control Array for Input 1 Elements

    /**
     * This must run before setInputVisible, setVisibleGater or setAllE1_Chk, because those loop
     * over these arrays and would throw a NullPointerException on a null array. It must also run
     * after FXML injection, or the arrays will hold null entries.
     */
    private void setCollections() {
        // The gater group holds only the error, 0, 1 and NOT labels and check boxes. The edge,
        // toggle, blink, stretch, delay and extend controls are left out, so hiding the gater does
        // not hide them.
        gaterLogic_E1 = new Control[]{lblE1_IF_Error_0,lblE1_IF_Error_1,lblE1_0,
                lblE1_1,lblE1_NOT,chkE1_IF_Error_0,chkE1_IF_Error_1,chkE1_0,chkE1_1,chkE1_NOT};

        gaterLogic_E2 = new Control[]{lblE2_IF_Error_0,lblE2_IF_Error_1,lblE2_0,
                lblE2_1,lblE2_NOT,chkE2_IF_Error_0,chkE2_IF_Error_1,chkE2_0,chkE2_1,chkE2_NOT};

        gaterLogic_E3 = new Control[]{lblE3_IF_Error_0,lblE3_IF_Error_1,lblE3_0,
                lblE3_1,lblE3_NOT,chkE3_IF_Error_0,chkE3_IF_Error_1,chkE3_0,chkE3_1,chkE3_NOT};

        gaterLogic_E4 = new Control[]{lblE4_IF_Error_0,lblE4_IF_Error_1,lblE4_0,
                lblE4_1,lblE4_NOT,chkE4_IF_Error_0,chkE4_IF_Error_1,chkE4_0,chkE4_1,chkE4_NOT};

        // This holds every label and value control of input 1, so hiding the input hides its
        // captions as well as its fields. Keep the E2 to E4 arrays in step with this one when a
        // control is added.
        in1Collection = new Control[]{lblE1_IF_Error_0, lblE1_IF_Error_1, lblE1_RISING_EDGE, lblE1_FALLING_EDGE,
                lblE1_TOGGEL, lblE1_0, lblE1_1, lblE1_NOT, lblE1_BLINK, lblE1_STRETCH, lblE1_DELAY,
                lblE1_EXTEND, chkE1_IF_Error_0, chkE1_IF_Error_1, chkE1_RISING_EDGE, chkE1_FALLING_EDGE, chkE1_TOGGEL,
                chkE1_0, chkE1_1, chkE1_NOT, spE1_BLINK, cboE1_BLINK,
                spE1_STRETCH, spE1_DELAY, spE1_EXTEND, chkE1_BLINK, chkE1_STRETCH, chkE1_DELAY, chkE1_EXTEND};

        // Each option check box sits just before the combo box or spinner it governs, for example
        // chkE1_BLINK before cboE1_BLINK and spE1_BLINK. The labels are left out because
        // setAllE1_Chk only selects or enables controls.
        collectionE1chk = new Control[]{chkE1_IF_Error_0, chkE1_IF_Error_1, chkE1_RISING_EDGE, chkE1_FALLING_EDGE,
                chkE1_TOGGEL, chkE1_0, chkE1_1, chkE1_NOT, chkE1_BLINK, cboE1_BLINK, spE1_BLINK, chkE1_STRETCH,
                spE1_STRETCH, chkE1_DELAY, spE1_DELAY, chkE1_EXTEND, spE1_EXTEND};

        in2Collection = new Control[]{lblE2_IF_Error_0, lblE2_IF_Error_1, lblE2_RISING_EDGE, lblE2_FALLING_EDGE,
                lblE2_TOGGEL, lblE2_0, lblE2_1, lblE2_NOT, lblE2_BLINK, lblE2_STRETCH, lblE2_DELAY,
                lblE2_EXTEND, chkE2_IF_Error_0, chkE2_IF_Error_1, chkE2_RISING_EDGE, chkE2_FALLING_EDGE, chkE2_TOGGEL,
                chkE2_0, chkE2_1, chkE2_NOT, spE2_BLINK, cboE2_BLINK,
                spE2_STRETCH, spE2_DELAY, spE2_EXTEND, chkE2_BLINK, chkE2_STRETCH, chkE2_DELAY, chkE2_EXTEND};

        in3Collection = new Control[]{lblE3_IF_Error_0, lblE3_IF_Error_1, lblE3_RISING_EDGE, lblE3_FALLING_EDGE,
                lblE3_TOGGEL, lblE3_0, lblE3_1, lblE3_NOT, lblE3_BLINK, lblE3_STRETCH, lblE3_DELAY,
                lblE3_EXTEND, chkE3_IF_Error_0, chkE3_IF_Error_1, chkE3_RISING_EDGE, chkE3_FALLING_EDGE, chkE3_TOGGEL,
                chkE3_0, chkE3_1, chkE3_NOT, spE3_BLINK, cboE3_BLINK,
                spE3_STRETCH, spE3_DELAY, spE3_EXTEND, chkE3_BLINK, chkE3_STRETCH, chkE3_DELAY, chkE3_EXTEND};

        in4Collection = new Control[]{lblE4_IF_Error_0, lblE4_IF_Error_1, lblE4_RISING_EDGE, lblE4_FALLING_EDGE,
                lblE4_TOGGEL, lblE4_0, lblE4_1, lblE4_NOT, lblE4_BLINK, lblE4_STRETCH, lblE4_DELAY,
                lblE4_EXTEND, chkE4_IF_Error_0, chkE4_IF_Error_1, chkE4_RISING_EDGE, chkE4_FALLING_EDGE, chkE4_TOGGEL,
                chkE4_0, chkE4_1, chkE4_NOT, spE4_BLINK, cboE4_BLINK,
                spE4_STRETCH, spE4_DELAY, spE4_EXTEND, chkE4_BLINK, chkE4_STRETCH, chkE4_DELAY, chkE4_EXTEND};
    }


    // input 0 addresses all four inputs at once
    public void setInputVisible(boolean value, int input){
        // Input 0 applies the value to all four inputs. Any number other than 0 to 4 matches no
        // branch, and the call then changes nothing.
        if (input == 0) {
            for(int i=0;i < in1Collection.length;i++) {
                in1Collection[i].setVisible(value);
            }
            for(int i=0;i < in2Collection.length;i++) {
                in2Collection[i].setVisible(value);
            }
            for(int i=0;i < in3Collection.length;i++) {
                in3Collection[i].setVisible(value);
            }
            for(int i=0;i < in4Collection.length;i++) {
                in4Collection[i].setVisible(value);
            }
        }else{
            // Inputs are numbered from 1 here, so input 1 maps to in1Collection and E1.
            if(input == 1){
                for(int i=0;i < in1Collection.length;i++) {
                    in1Collection[i].setVisible(value);
                }
            }else if (input == 2){
                for(int i=0;i < in2Collection.length;i++) {
                    in2Collection[i].setVisible(value);
                }
            }else if (input == 3){
                for(int i=0;i < in3Collection.length;i++) {
                    in3Collection[i].setVisible(value);
                }
            }else if (input == 4){
                for(int i=0;i < in4Collection.length;i++) {
                    in4Collection[i].setVisible(value);
                }
            }
        }
    }

    // input 0 addresses all four inputs at once
    public void setVisibleGater(boolean value, int input){
        // Input 0 applies the value to the gater groups of all four inputs. Values outside 0 to 4
        // leave every control unchanged.
        if (input == 0) {
            for (int i = 0; i < gaterLogic_E1.length; i++) {
                gaterLogic_E1[i].setVisible(value);
            }
            for (int i = 0; i < gaterLogic_E2.length; i++) {
                gaterLogic_E2[i].setVisible(value);
            }
            for (int i = 0; i < gaterLogic_E3.length; i++) {
                gaterLogic_E3[i].setVisible(value);
            }
            for (int i = 0; i < gaterLogic_E4.length; i++) {
                gaterLogic_E4[i].setVisible(value);
            }
        }else{
            if(input == 1){
                for(int i=0;i < gaterLogic_E1.length;i++) {
                    gaterLogic_E1[i].setVisible(value);
                }
            }else if (input == 2){
                for(int i=0;i < gaterLogic_E2.length;i++) {
                    gaterLogic_E2[i].setVisible(value);
                }
            }else if (input == 3){
                for(int i=0;i < gaterLogic_E3.length;i++) {
                    gaterLogic_E3[i].setVisible(value);
                }
            }else if (input == 4){
                for(int i=0;i < gaterLogic_E4.length;i++) {
                    gaterLogic_E4[i].setVisible(value);
                }
            }
        }
    }

        public void setOutputVisible(boolean value, int output){
        }


    // check boxes get the value, the other controls are enabled when value is true
    public void setAllE1_Chk(boolean value){
        // When value is true, every check box is ticked and the value controls are enabled. When
        // value is false, every check box is cleared and the value controls are disabled. This
        // keeps each value field usable only while its option is on.
        for (int i = 0; i < collectionE1chk.length; i ++){
            if (collectionE1chk[i] instanceof CheckBox){
                ((CheckBox) collectionE1chk[i]).setSelected(value);
            }else{
                // Only the combo box and the spinners reach this branch. The value passed is the
                // inverse, because setDisable(true) turns a control off.
                collectionE1chk[i].setDisable(!value);
            }
        }
    }
}
