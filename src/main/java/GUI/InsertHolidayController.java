/*
 * Runs a dialog that lets the user pick a holiday plan and append it to a vacation table.
 * initialize loads ID and Description of every holidayplans row into lstHoliday with an icon per
 * cell and sets the button texts. On Insert, the selected key is matched against
 * DbTool.loadHolidays(). A row already in tblVacation only raises an alert; otherwise a
 * VacationItem is appended and the window closes.
 */
package GUI;

import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Vacation;

import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.TableView;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;
import javafx.util.Callback;

public class InsertHolidayController implements Initializable{

	public InsertHolidayController() {
	}

	public TableView<VacationItem> tblVacation;
	@FXML
    public Button btnAbbrechen;
    @FXML
    public Button btnInsertHoliday;
    @FXML
    public AnchorPane root;
    @FXML
    public ListView<KeyValuePair> lstHoliday;
	private static class AttachmentListCell extends ListCell<KeyValuePair> {
		@Override 
		public void updateItem(KeyValuePair item, boolean empty) {
			super.updateItem(item, empty);
			// Reused cells are cleared when empty so they do not keep an old icon or text.
			if (empty) {
				setGraphic(null);
				setText(null);
			} else {
				Image fxImage = new Image("bilder/vac.png");
				ImageView imageView = new ImageView(fxImage);
				setGraphic(imageView);
				setText(item.toString());
			}
		}
	}

	/* (non-Javadoc)
	 * @see javafx.fxml.Initializable#initialize(java.net.URL, java.util.ResourceBundle)
	 */
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		System.out.println("HolidayController initialize");
		ObservableList<KeyValuePair> data = FXCollections.observableArrayList();
		Statement st = null;
		ResultSet rs = null;
		try {
			st = FastSQL.con.getStatement();

			rs = st.executeQuery("SELECT ID, Description FROM holidayplans");

			KeyValuePair k = null;

			//Prüfen ob Datensätze vorhanden sind
			if(FastSQL.con.getRowCount(rs)>=1){
				while (rs.next()) {
					// The ID as text becomes the key that eventbtnInsertHolidayClicked later reads
					// back from the selection.
					k = new KeyValuePair(String.valueOf(rs.getInt("ID")), rs.getString("Description"));
					data.add(k);
				}
			}
			
			lstHoliday.setItems(data);

			//cell factory
			lstHoliday.setCellFactory(new Callback<ListView<KeyValuePair>, ListCell<KeyValuePair>>() {
				@Override 
				public ListCell<KeyValuePair> call(ListView<KeyValuePair> list) {
					return new AttachmentListCell();
				}
			});
			
			
			
			
			} catch (SQLException e) {
				FastSQL.testDatabaseLost(e);
				e.printStackTrace();
			} finally {
				FastSQL.releaseResultSet(rs);
				FastSQL.releaseStatement(st);
			}
		
	    //buttons
	    btnAbbrechen.setText(ReadIni.getText(8260));
	    btnInsertHoliday.setText(ReadIni.getText(8259));

	}

	@FXML
	void eventbtnSchliessenClicked() {
		System.out.println("Fired event: eventbtnSchliessenClicked");
		// get a handle to the stage
		Stage stage = (Stage) btnAbbrechen.getScene().getWindow();
		// do what you have to do
		stage.close();
	}

	@FXML
	void eventbtnInsertHolidayClicked() {
		System.out.println("Fired event: eventbtnInsertHolidayClicked");
		// With nothing selected, the click does nothing.
		if(lstHoliday.getSelectionModel().getSelectedIndex() < 0)
			return;
		//Populate table data from ID
		String ID = lstHoliday.getSelectionModel().getSelectedItem().getKey();
		String num = "", day = "";
		ArrayList<Vacation> defHolidays = DbTool.loadHolidays();
		boolean found = false;
		for(int i = 0; i < defHolidays.size(); i++){
			if(defHolidays.get(i).getId().equals(ID)){
				// A row with the same number already in the table sets found and shows an alert,
				// so nothing is added.
				for(int x = 0; x < tblVacation.getItems().size(); x++){
					if(tblVacation.getItems().get(x).getNr().equals(ID)){
						found = true;
						Globals.AlertInformation(ReadIni.getText(8258), root.getScene().getWindow());
						break;
					}
				}
				if(!found){
					ObservableList<VacationItem> data = FXCollections.observableArrayList();
					// data becomes the table's own item list, so the add shows in the table
					// directly.
					data = tblVacation.getItems();
					num = defHolidays.get(i).getSpecialDayPlanId();
					// The day column reads as the localized text 8257 followed by the special day
					// plan id, for example "<text> 3".
					day = ReadIni.getText(8257) + " " + num;
					// The new row holds the holiday's id, its from date, its description and the
					// day text.
					data.add(new VacationItem(defHolidays.get(i).getId(), defHolidays.get(i).getDateFrom(), defHolidays.get(i).getDescription(), day));
					tblVacation.setItems(data);
					// get a handle to the stage
					Stage stage = (Stage) btnAbbrechen.getScene().getWindow();
					// do what you have to do
					stage.close();
				}
			}
		}
	}
}
