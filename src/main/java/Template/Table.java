package Template;

import javax.swing.JTable;

/**
 * Tabelle neben dem Baum der TreeTable-Demo; ihre Zeilen kommen über den TableAdapter aus den
 * sichtbaren Baumzeilen.
 */
public class Table extends JTable {

	private static final long serialVersionUID = 1L;

	public Table(TableAdapter adapter) {
		super(adapter);
	}
}
