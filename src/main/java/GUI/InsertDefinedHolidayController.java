/*
 * Runs a dialog that lets the user pick a defined holiday and append it to a holiday table.
 * initialize fills lstHoliday from the vacationlist table, one entry per row, keyed by ID and
 * labelled with both dates plus their years and the description. It also sets the button texts. On
 * Insert, the selected key is matched against DbTool.loadAllVacations(). A row already in
 * tblHoliday only raises an alert; otherwise a HolidayItem with its week plan name is appended and
 * the window closes.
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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

public class InsertDefinedHolidayController implements Initializable{

	public InsertDefinedHolidayController() {
	}

	public TableView<HolidayItem> tblHoliday;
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
		System.out.println("InsertDefinedHolidayController initialize");
		ObservableList<KeyValuePair> data = FXCollections.observableArrayList();

		Statement st = null;
		ResultSet rs = null;
		try {
			//Verbindung aufbauen
			  st = FastSQL.con.getStatement();

			//vacation
			rs = st.executeQuery("SELECT ID, DateFrom, DateTo, DateFromLong, DateToLong, Description FROM vacationlist");

			KeyValuePair k = null;

			//Prüfen ob Datensätze vorhanden sind
			if(FastSQL.con.getRowCount(rs)>=1){
				while (rs.next()) {
					String von = rs.getString("DateFrom");
					// The stored value is read as a double and used as milliseconds since the
					// epoch. Only its year is appended, giving "<DateFrom> <year>".
					Date d = new Date((long)rs.getDouble("DateFromLong"));
					SimpleDateFormat df = new SimpleDateFormat("yyyy");
					von = von + " " + df.format(d);

					String bis = rs.getString("DateTo");
					d = new Date((long)rs.getDouble("DateToLong"));
					bis = bis + " " + df.format(d);
					
					// The ID as text becomes the key that eventbtnInsertHolidayClicked later reads
					// back from the selection.
					k = new KeyValuePair(String.valueOf(rs.getInt("ID")), von + " - "+bis+ " - " + rs.getString("Description"));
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
			// The result set and statement are released whether or not the query succeeds.
			FastSQL.releaseResultSet(rs);
			FastSQL.releaseStatement(st);
		}
		
	    //buttons
	    btnAbbrechen.setText(ReadIni.getText(8260));
	    btnInsertHoliday.setText(ReadIni.getText(8347));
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
		// The selected key is compared with the Id of each vacation loaded from the database.
		ArrayList<Vacation> defHolidays = DbTool.loadAllVacations();
		boolean found = false;
		for(int i = 0; i < defHolidays.size(); i++){
			if(defHolidays.get(i).getId().equals(ID)){
				// A row with the same number already in the table sets found and shows an alert,
				// so nothing is added.
				for(int x = 0; x < tblHoliday.getItems().size(); x++){
					if(tblHoliday.getItems().get(x).getNr().equals(ID)){
						found = true;
						Globals.AlertInformation(ReadIni.getText(8348), root.getScene().getWindow());
						break;
					}
				}
				if(!found){
					ObservableList<HolidayItem> data = FXCollections.observableArrayList();
					// data becomes the table's own item list, so the add shows in the table
					// directly.
					data = tblHoliday.getItems();
					String von = defHolidays.get(i).getDateFrom();
					Date d = new Date(defHolidays.get(i).getDateFromLong());
					SimpleDateFormat df = new SimpleDateFormat("yyyy");
					von = von + " " + df.format(d);

					String bis = defHolidays.get(i).getDateTo();
					d = new Date(defHolidays.get(i).getDateToLong());
					bis = bis + " " + df.format(d);								
					// Looks up the week plan description for the current Globals.Adresse and the
					// selected vacation id through the vacation and weekplans join.
					String SQL = "SELECT DISTINCT WeekDescription FROM vacation " +
								 "INNER JOIN weekplans ON vacation.weekid = weekplans.weekID " +
							     "INNER JOIN vacationlist ON vacationlist.id = vacation.id " +
							     "WHERE Address = " + Globals.Adresse + " AND vacationlist.id = " + ID;

					String WeekPlan = FastSQL.con.getStringValue(SQL);
					// The new row gets the same "<date> <year>" text format as the list entries.
					data.add(new HolidayItem(defHolidays.get(i).getId(), defHolidays.get(i).getDescription(), von, bis, WeekPlan));
					tblHoliday.setItems(data);
					// get a handle to the stage
					Stage stage = (Stage) btnAbbrechen.getScene().getWindow();
					// do what you have to do
					stage.close();
				}
			}
		}
	}
}
