package GUI;
import javafx.fxml.Initializable;
import javafx.scene.control.ComboBox;

/**
 * FXML Controller class
 */
public class PropertiesController implements Initializable {

    /**
     * Selects the combo item whose key is value: "0" shows as 1/16 and "1" to "7" as n/8. Any
     * other value, including an empty string, leaves the current selection unchanged; a null value
     * throws NullPointerException.
     */
    protected void SetBlink(ComboBox<KeyValuePair> cboBLINK, String value) {
        if (value.equals("0")) {
            // A new pair is set each time, so the shown selection depends on how KeyValuePair
            // compares with the list's items.
            KeyValuePair item = new KeyValuePair(value, "1/16");
            cboBLINK.setValue(item);
        }
        if (value.equals("1")) {
            KeyValuePair item = new KeyValuePair(value, "1/8");
            cboBLINK.setValue(item);
        }
        if (value.equals("2")) {
            KeyValuePair item = new KeyValuePair(value, "2/8");
            cboBLINK.setValue(item);
        }
        if (value.equals("3")) {
            KeyValuePair item = new KeyValuePair(value, "3/8");
            cboBLINK.setValue(item);
        }
        if (value.equals("4")) {
            KeyValuePair item = new KeyValuePair(value, "4/8");
            cboBLINK.setValue(item);
        }
        if (value.equals("5")) {
            KeyValuePair item = new KeyValuePair(value, "5/8");
            cboBLINK.setValue(item);
        }
        if (value.equals("6")) {
            KeyValuePair item = new KeyValuePair(value, "6/8");
            cboBLINK.setValue(item);
        }
        if (value.equals("7")) {
            KeyValuePair item = new KeyValuePair(value, "7/8");
            cboBLINK.setValue(item);
        }
    }
}
