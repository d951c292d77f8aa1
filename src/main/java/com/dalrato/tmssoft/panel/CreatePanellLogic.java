/*
 * Builds a Swing settings panel for one kind of logic gate, chosen by the type code passed to a
 * constructor. Each code lays out one of three things: input and output field rows around a gate
 * icon, one row per repeated gate, or a pair of top and bottom panels. The caller's flat iFields
 * array is cut into each row's inputs and outputs by a fixed stride per type. Every gate icon
 * carries an HTML tooltip, holding either a truth table or a pulse diagram. TopPanel and the outer
 * setVisable4Lizenz hide a panel when the door's license check fails or its firmware is older than
 * required.
 */
package com.dalrato.tmssoft.panel;

import com.dalrato.tmssoft.inputfield.interfaces.InterfaceComponentLizenz;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.ToolTipManager;

public class CreatePanellLogic extends JPanelExt

{

	/**
	 * Type codes read by init, createTopPanel and createBottomPanel. A code that matches none of
	 * init's cases adds nothing, so the panel stays empty.
	 */
	public static final int UND = 1;

	public static final int ODER = 2;

	public static final int BUFFER = 3;

	public static final int TOGGLE = 5;

	public static final int FLIPFLOP = 6;

	public static final int NAND = 7;

	public static final int TOGGLE_BASIC = 8;

	public static final int ODER_BASIC = 9;

	/**
	 * Flat array of field objects shared by every create method, which index it by a per-type
	 * stride. It is set at the start of init, before any create method reads it.
	 */
	private Object[] iFields;

	/**
	 * Read by the switches in createTopPanel and createBottomPanel, so it must be assigned before
	 * they run; init does this first.
	 */
	private int type;

	/**
	 * Minimum door firmware version compared in setVisable4Lizenz. The default of 0 never hides
	 * the panel on firmware, because every door version is at least 0 or equal to 0.0.
	 */
	private double firmware = 0;

	/**
	 * The third argument is the number shown on the first repeated gate's border title. Each later
	 * row gets the next number.
	 */
	public CreatePanellLogic(Object[] fields, int p_type, int p_bufferNumber)

	{

		init(fields, p_type, p_bufferNumber);

	}

	public CreatePanellLogic(Object[] fields, int p_type, int p_bufferNumber, double p_firmware)

	{
		// Assigned before init runs, so the value is already in place while the rows are built.
		firmware = p_firmware;
		init(fields, p_type, p_bufferNumber);

	}

	public double getFirmware()
	{
		return firmware;
	}

	public void setFirmware(double firmware)
	{
		this.firmware = firmware;
	}

	/**
	 * Starts numbering at 0. ToolTipManager.sharedInstance is process-wide, so this dismiss delay
	 * applies to every tooltip in the application, not just this panel's.
	 */
	public CreatePanellLogic(Object[] fields, int type)

	{

		init(fields, type, 0);

		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);

	}

	/**
	 * Stores the fields and type, then adds child panels according to type. Single gates get a top
	 * panel in the first row and a bottom panel in the second. Repeated gates get one row per
	 * group of fields.
	 */
	private void init(Object[] fields, int type, int gaterNumber)
	{
		iFields = fields;

		this.type = type;

		try
		{

			switch (type)

			{
			case UND:

				super.addComponent(this, createTopPanel(), 0, 0, 1, 1, 0., 0.);

				super.addComponent(this, createBottomPanel(), 0, 1, 1, 1, 0., 0.);

				break;

			case ODER:

				super.addComponent(this, createOderPanel(), 0, 0, 1, 1, 0., 0.);

				super.addComponent(this, createBottomPanel(), 0, 1, 1, 1, 0., 0.);

				break;

			case ODER_BASIC:

				super.addComponent(this, createOderBasicPanel(), 0, 0, 1, 1, 0., 0.);

				super.addComponent(this, createBottomPanel(), 0, 1, 1, 1, 0., 0.);

				break;

			case BUFFER:

				// Two fields per row, an input and an output. With 6 fields, rows 0 to 2 are
				// created, using fields 0 to 5. An odd trailing field is ignored by the integer
				// division.
				for (int i = 0; i < fields.length / 2; i++)

				{

					// Post-increment: the current number goes to this row and the next row gets
					// one more. Starting at 9 gives rows 9, 10 and 11, which createBufferPanel may
					// shift further.
					super.addComponent(this, createBufferPanel(i, gaterNumber++), 0, i, 1, 1, 0., 0.);

				}

				break;

			case TOGGLE:

				// Three fields per row. With 9 fields, 3 rows are created, and row 2 uses fields
				// 6, 7 and 8. With 10 fields, field 9 is left unshown.
				for (int i = 0; i < fields.length / 3; i++)

				{

					super.addComponent(this, createTogglePanel(i, gaterNumber++), 0, i, 1, 1, 0., 0.);

				}

				break;
			case TOGGLE_BASIC:

				// Four fields per row. How those four are split between inputs and outputs depends
				// on the total length; see createToggleBasicPanel.
				for (int i = 0; i < fields.length / 4; i++)

				{

					super.addComponent(this, createToggleBasicPanel(i, gaterNumber++), 0, i, 1, 1, 0., 0.);

				}

				break;

			case FLIPFLOP:

				// Four fields per row: two inputs at 4i and 4i+1, and two outputs at 4i+2 and
				// 4i+3.
				for (int i = 0; i < fields.length / 4; i++)

				{

					super.addComponent(this, createFlipflopPanel(i, gaterNumber++), 0, i, 1, 1, 0., 0.);

				}

				break;

			case NAND:

				super.addComponent(this, createTopPanel(), 0, 0, 1, 1, 0., 0.);

				super.addComponent(this, createBottomPanel(), 0, 1, 1, 1, 0., 0.);

				break;

			}

		} catch (Exception exp)

		{

			// Any exception while building is reported and not rethrown. The panel keeps whatever
			// rows were added before the failure.
			error.setError(exp, false);

		}

	}

	/**
	 * A null size keeps the JPanel defaults. Otherwise preferred, minimum and maximum are all set
	 * to d, which pins the panel at that size whatever the layout offers.
	 */
	private JPanel createTextPanel(Dimension d)

	{

		JPanel panel = new JPanel();

		panel.setBackground(Defines.PANEL_BACKGROUND);

		if (d != null)

		{

			panel.setPreferredSize(d);

			panel.setMinimumSize(d);

			panel.setMaximumSize(d);

		}

		return panel;

	}

	/**
	 * Three-column toggle row: object[0] as the input on the left, the icon in the middle, and
	 * object[1] and object[2] as outputs on the right. The array must hold at least three
	 * elements.
	 */
	public class ImpulsPanel extends JPanelExt

	{

		private JPanel panel = null;

		public ImpulsPanel(Object[] object)

		{

			TmsTitledBorder ICON_UND_TITLE = new TmsTitledBorder(ReadIni.getText(1281));

			ImageIcon ICON_TOOGLE = new ImageIcon(ClassLoader.getSystemResource("bilder/toggle_r.gif"));

			panel = new HorizontalPanel(1270, new Object[] { object[0], }, 400, -1);

			super.addComponent(this, panel, 0, 0, 1, 1, 1., 0.);

			panel = createTextPanel(new Dimension(80, 100));

			JLabel label = new JLabel(ICON_TOOGLE);

			// A relative File resolves against the process working directory. The image in the
			// tooltip only loads when the program is started from the directory holding bilder.
			File file = new File("bilder\\toggle_r_puls.gif");

			label
					.setToolTipText("<html><head></head><body><center><b>"
							+ ReadIni.getText(1298)
							+ "<br>"
							+ "<img src='file:"
							+ file.getAbsolutePath()
							+ "'>" + "</body></html>");

			panel.add(label);

			super.addComponent(this, panel, 1, 0, 1, 1, 0., 0.);

			panel = new HorizontalPanel(1271, new Object[] { object[1], object[2] }, 400, -1);

			super.addComponent(this, panel, 2, 0, 1, 1, 1., 0.);

		}

	}

	/**
	 * Input object[0], buffer icon with a two-column truth table in which the output copies the
	 * input, and output object[1].
	 */
	public class BufferPanel extends JPanelExt

	{

		private JPanel panel = null;

		public BufferPanel(Object[] object)

		{

			ImageIcon ICON_BUFFER = new ImageIcon(ClassLoader.getSystemResource("bilder/buffer.gif"));

			super
					.addComponent(this, new HorizontalPanel(1270, new Object[] { object[0] }), 0, 0, 1, 1, 1.,
							0.);

			panel = createTextPanel(new Dimension(80, 100));

			JLabel label = new JLabel(ICON_BUFFER);

			label
					.setToolTipText("<html><center><b>"
							+ "Funktionstabelle"
							+ "<table border=1><tr><th>"
							+ ReadIni.getText(1272)
							+ "</th><th>"
							+ ReadIni.getText(1274)
							+ "</th></tr>"
							+ "<tr><td> 0 </td> <td> 0 </td></tr>"
							+ "<tr><td> 1 </td> <td> 1 </td></tr>" + "</table> ");

			panel.add(label);

			super.addComponent(this, panel, 1, 0, 1, 1, 0., 0.);

			super.addComponent(this, new HorizontalPanel(1271, new Object[] { object[1] }), 2, 0, 1, 1, 1.,
					0.);

		}

	}

	/**
	 * Builds eight tabs, each a BufferPanel over one consecutive pair of iFields. It needs at
	 * least 16 fields: tab k uses fields 2k and 2k+1, so the last tab reads 14 and 15.
	 */
	private JTabbedPane createVerbinderTabPanel()

	{

		JTabbedPane tabPane = new JTabbedPane(JTabbedPane.TOP);

		tabPane.setBackground(new Color(181, 202, 174));

		// Reusing one array across tabs works because each BufferPanel copies the elements into
		// new arrays inside its constructor. Overwriting o afterwards does not change tabs already
		// built.
		Object[] o = new Object[2];

		o[0] = iFields[0];

		o[1] = iFields[1];

		tabPane.add(ReadIni.getText(328), new BufferPanel(o));

		o[0] = iFields[2];

		o[1] = iFields[3];

		tabPane.add(ReadIni.getText(329), new BufferPanel(o));

		o[0] = iFields[4];

		o[1] = iFields[5];

		tabPane.add(ReadIni.getText(390), new BufferPanel(o));

		o[0] = iFields[6];

		o[1] = iFields[7];

		tabPane.add(ReadIni.getText(391), new BufferPanel(o));

		o[0] = iFields[8];

		o[1] = iFields[9];

		tabPane.add(ReadIni.getText(4500), new BufferPanel(o));

		o[0] = iFields[10];

		o[1] = iFields[11];

		tabPane.add(ReadIni.getText(4501), new BufferPanel(o));

		o[0] = iFields[12];

		o[1] = iFields[13];

		tabPane.add(ReadIni.getText(4502), new BufferPanel(o));

		o[0] = iFields[14];

		o[1] = iFields[15];

		tabPane.add(ReadIni.getText(4503), new BufferPanel(o));

		return tabPane;

	}

	/**
	 * Builds the first row for a single-gate type, with inputs on the left, the gate icon and
	 * truth table in the middle, and a text box on the right. It returns null after reporting an
	 * error, and an unmatched type gives an empty bordered panel.
	 */
	private JPanel createTopPanel()

	{

		final String TEXT_1;

		TmsTitledBorder UND_GATTER_1, ODER_GATTER_1, RS_FLIPFLOP_1, FLIPFLOP_1, NAND_GATTER_1;

		ImageIcon ICON_UND, ICON_ODER, ICON_TOOGLE, ICON_FLIPFLOP, ICON_NAND;

		TEXT_1 = ReadIni.getText(1290);

		JLabel jTextArea = new JLabel();

		jTextArea.setFont(Defines.TMS_FONT_12);

		jTextArea.setPreferredSize(new Dimension(200, 55));

		JPanel topPanel = createGridBagLayoutPanel();

		topPanel.setPreferredSize(new Dimension(770, 145));

		topPanel.setMaximumSize(new Dimension(770, 145));

		topPanel.setMinimumSize(new Dimension(770, 145));

		JPanel panel = null;

		JLabel label = null;

		try
		{

			switch (type)

			{

			case UND:

				UND_GATTER_1 = new TmsTitledBorder(ReadIni.getText(1276));

				ICON_UND = new ImageIcon(ClassLoader.getSystemResource("bilder/und.gif"));

				topPanel.setBorder(UND_GATTER_1);

				// UND reads its two inputs from fields 0 and 1, and createBottomPanel reads its
				// output from field 2.
				panel = new HorizontalPanel(1270, new Object[] { iFields[0], iFields[1] }, 400, -1);

				// gbc is assigned just before the two-argument addComponent, which takes no
				// position arguments of its own, so the two steps must stay in this order.
				Insets insets = new Insets(0, 0, 0, 0);

				gbc = makegbcII(0, 0, 1, 1, 1.0, 0.0);

				gbc.insets = insets;

				super.addComponent(topPanel, panel);

				panel = createTextPanel(new Dimension(100, 100));

				label = new JLabel(ICON_UND);

				label
						.setToolTipText("<html><center><b>"
								+ "Funktionstabelle"
								+ "<table border=1><tr><th>"
								+ ReadIni.getText(1272)
								+ "</th><th>"
								+ ReadIni.getText(1273)
								+ "</th><th>"
								+ ReadIni.getText(286)
								+ " </th></tr>"
								+ "<tr><td> 0 </td> <td> 0 </td> <td> 0 </td></tr>"
								+ "<tr><td> 0 </td> <td> 1 </td> <td> 0 </td></tr>"
								+ "<tr><td> 1 </td> <td> 0 </td> <td> 0 </td></tr>"
								+ "<tr><td> 1 </td> <td> 1 </td> <td> 1 </td></tr>" + "</table> ");

				panel.add(label);

				super.addComponent(topPanel, panel, 1, 0, 1, 1, 0., 0.);

				panel = createTextPanel(null);

				jTextArea.setText(TEXT_1);

				panel.add(jTextArea);

				panel.setBorder(new TmsTitledBorder(ReadIni.getText(1271) + ReadIni.getText(1292)));

				super.addComponent(topPanel, panel, 2, 0, 1, 1, 0., 0.);

				break;

			case ODER:

				ODER_GATTER_1 = new TmsTitledBorder(ReadIni.getText(1278));

				ICON_ODER = new ImageIcon(ClassLoader.getSystemResource("bilder/oder.gif"));

				topPanel.setBorder(ODER_GATTER_1);

				panel = new HorizontalPanel(1270, new Object[] { iFields[0], iFields[1], iFields[2], iFields[3] },
						400, -1);

				super.addComponent(topPanel, panel, 0, 0, 1, 1, 1., 0.);

				panel = createTextPanel(new Dimension(100, 140));

				label = new JLabel(ICON_ODER);

				label
						.setToolTipText("<html><center><b>"
								+ "Funktionstabelle"
								+ "<table border=1><tr><th>"
								+ ReadIni.getText(1272)
								+ "</th><th>"
								+ ReadIni.getText(1273)
								+ "</th><th>"
								+ ReadIni.getText(286)
								+ "</th></tr>"
								+ "<tr><td> 0 </td> <td> 0 </td> <td> 0 </td></tr>"
								+ "<tr><td> 0 </td> <td> 1 </td> <td> 1 </td></tr>"
								+ "<tr><td> 1 </td> <td> 0 </td> <td> 1 </td></tr>"
								+ "<tr><td> 1 </td> <td> 1 </td> <td> 1 </td></tr>" + "</table> ");

				panel.add(label);

				super.addComponent(topPanel, panel, 1, 0, 1, 1, 0., 0.);

				panel = createTextPanel(null);

				jTextArea.setText(ReadIni.getText(1290));

				panel.add(jTextArea);

				panel.setBorder(new TmsTitledBorder(ReadIni.getText(1271) + ReadIni.getText(1292)));

				super.addComponent(topPanel, panel, 2, 0, 1, 1, 0., 0.);

				break;

			case TOGGLE:

				RS_FLIPFLOP_1 = new TmsTitledBorder(ReadIni.getText(1281));

				ICON_TOOGLE = new ImageIcon(ClassLoader.getSystemResource("bilder/toggle.gif"));

				topPanel.setBorder(RS_FLIPFLOP_1);

				// Here the toggle has one input, field 0, and two outputs, fields 1 and 2. This
				// matches createTogglePanel at index 0.
				panel = new HorizontalPanel(1270, new Object[] { iFields[0], }, 400, -1);

				super.addComponent(topPanel, panel, 0, 0, 1, 1, 1., 0.);

				panel = createTextPanel(new Dimension(80, 100));

				label = new JLabel(ICON_TOOGLE);

				File file = new File("bilder\\toggle_puls.gif");

				label
						.setToolTipText("<html><head></head><body><center><b>"
								+ ReadIni.getText(1298)
								+ "<br>"
								+ "<img src='file:"
								+ file.getAbsolutePath()
								+ "'>" + "</body></html>");

				panel.add(label);

				super.addComponent(topPanel, panel, 1, 0, 1, 1, 0., 0.);

				panel = new HorizontalPanel(1271, new Object[] { iFields[1], iFields[2] }, 400, -1);

				super.addComponent(topPanel, panel, 2, 0, 1, 1, 1., 0.);

				break;

			case FLIPFLOP:

				FLIPFLOP_1 = new TmsTitledBorder(ReadIni.getText(1294));

				ICON_FLIPFLOP = new ImageIcon(ClassLoader.getSystemResource("bilder/flipflop.gif"));

				topPanel.setBorder(FLIPFLOP_1);

				// The flip-flop uses fields 0 and 1 as inputs and 2 and 3 as outputs. This matches
				// createFlipflopPanel at index 0.
				panel = new HorizontalPanel(1270, new Object[] { iFields[0], iFields[1] }, 400, -1);

				super.addComponent(topPanel, panel, 0, 0, 1, 1, 1., 0.);

				panel = createTextPanel(new Dimension(80, 100));

				label = new JLabel(ICON_FLIPFLOP);

				File file2 = new File("bilder\\flipflop_puls.gif");

				label
						.setToolTipText("<html><center><b>"
								+ ReadIni.getText(1299)
								+ "<table border=1>"
								+ "<tr><th>"
								+ ReadIni.getText(1285)
								+ "</th>"
								+ "<th>"
								+ ReadIni.getText(1284)
								+ "</th>"
								+ "<th>"
								+ ReadIni.getText(1282)
								+ "</th>"
								+ "<th>"
								+ ReadIni.getText(1283)
								+ "</th></tr>"
								+ "<tr><td> 0 </td> <td> 0 </td> <td> 0 </td><td> 1 </td></tr>"
								+ "<tr><td> 0 </td> <td> 1 </td> <td> 0 </td><td> 1 </td></tr>"
								+ "<tr><td> 1 </td> <td> 0 </td> <td> 1 </td><td> 0 </td></tr>"
								+ "<tr><td> 1 </th> <td> 1 </td> <td> 0 </td><td> 1 </td></tr>"
								+ "</table><br>" + ReadIni.getText(1298) + "<br>" + "<img src='file:"
								+ file2.getAbsolutePath() + "'>" + "<html>");

				panel.add(label);

				super.addComponent(topPanel, panel, 1, 0, 1, 1, 0., 0.);

				panel = new HorizontalPanel(1271, new Object[] { iFields[2], iFields[3] }, 400, -1);

				super.addComponent(topPanel, panel, 2, 0, 1, 1, 1., 0.);

				break;

			case NAND:

				NAND_GATTER_1 = new TmsTitledBorder(ReadIni.getText(1307));

				ICON_NAND = new ImageIcon(ClassLoader.getSystemResource("bilder/nand.gif"));

				topPanel.setBorder(NAND_GATTER_1);

				// NAND shares UND's field layout: inputs 0 and 1 here, output 2 in the bottom
				// panel. Only its truth table differs, with output 1 unless both inputs are 1.
				panel = new HorizontalPanel(1270, new Object[] { iFields[0], iFields[1] }, 400, -1);

				super.addComponent(topPanel, panel, 0, 0, 1, 1, 1., 0.);

				panel = createTextPanel(new Dimension(100, 100));

				label = new JLabel(ICON_NAND);

				label
						.setToolTipText("<html><center><b>"
								+ "Funktionstabelle"
								+ "<table border=1><tr><th>"
								+ ReadIni.getText(1272)
								+ "</th><th>"
								+ ReadIni.getText(1273)
								+ "</th><th>"
								+ ReadIni.getText(286)
								+ " </th></tr>"
								+ "<tr><td> 0 </td> <td> 0 </td> <td> 1 </td></tr>"
								+ "<tr><td> 0 </td> <td> 1 </td> <td> 1 </td></tr>"
								+ "<tr><td> 1 </td> <td> 0 </td> <td> 1 </td></tr>"
								+ "<tr><td> 1 </td> <td> 1 </td> <td> 0 </td></tr>" + "</table> ");

				panel.add(label);

				super.addComponent(topPanel, panel, 1, 0, 1, 1, 0., 0.);

				panel = createTextPanel(null);

				jTextArea.setText(ReadIni.getText(1290));

				panel.add(jTextArea);

				panel.setBorder(new TmsTitledBorder(ReadIni.getText(1271) + ReadIni.getText(1292)));

				super.addComponent(topPanel, panel, 2, 0, 1, 1, 0., 0.);

				break;

			} //switch (type)

			return topPanel;

		} catch (Exception exp)

		{

			error.setError(exp, false);

			return null;

		}

	}

	/**
	 * Row panel that can hide itself by license and firmware. It keeps its own firmware
	 * requirement, separate from the outer panel's field.
	 */
	class TopPanel extends JPanel implements InterfaceComponentLizenz

	{

		private Lizenz m_lizenz;

		/**
		 * Minimum door firmware for this row, with the revision folded in as a fraction. It stays
		 * 0 unless setFirmware is called.
		 */
		private double firmware = 0;

		public TopPanel()

		{

			setLayout(new GridBagLayout());

			setBackground(Defines.PANEL_BACKGROUND);

		}

		/**
		 * A license check runs only when a license object has been set. The firmware test passes
		 * if the door's version is at least the required one, or if the door reports 0.0. Example:
		 * required 4.0 and door 3.5 hides the row; a door reporting 0.0 shows it.
		 */
		public void setVisable4Lizenz(DoorDeviceAddress door)

		{
			boolean value = true;
			if (m_lizenz != null)
				value = m_lizenz.isLizenzOk(door.getLizenz());
			value &= firmware <= door.getFirmwareVersion() || door.getFirmwareVersion() == 0.0;
			setVisible(value);

		}

		public void setLizenz(Lizenz lizenz)

		{

			m_lizenz = lizenz;

		}

		public Lizenz getLizenz()

		{

			return m_lizenz;

		}

		/**
		 * Folds the revision into the fractional part of the version: 4.0 with revision 25 gives
		 * 4.0 + 25 / 10000 = 4.0025. A revision of 10000 or more spills into the whole number.
		 */
		public void setFirmware(double p_firmware, int revision)
		{
			double y = revision;
			double x = y / 10000.0;
			firmware = p_firmware + x;
		}

	}

	/**
	 * Builds one buffer row in a TopPanel, so the row can later be hidden by setVisable4Lizenz.
	 * Field 2*index is the input and field 2*index+1 is the output.
	 */
	private JPanel createBufferPanel(int index, int gaterNumber)

	{

		TmsTitledBorder ICON_UND_TITLE;

		ImageIcon ICON_BUFFER;

		TopPanel topPanel = new TopPanel();

		topPanel.setPreferredSize(new Dimension(970, 120));

		topPanel.setMaximumSize(new Dimension(970, 120));

		topPanel.setMinimumSize(new Dimension(970, 120));

		// From the third row on, the row requires door firmware 4.0 or newer. The first two rows
		// keep a requirement of 0.
		if (index >= 2)
			topPanel.setFirmware(4.0, 0);

		JPanel panel = null;

		JLabel label = null;
		// Numbers above 10 are shifted up by 6 before they are shown, so the sequence 9, 10, 11,
		// 12 is titled 9, 10, 17, 18.
		if (gaterNumber > 10)
			gaterNumber += 6;

		ICON_UND_TITLE = new TmsTitledBorder(ReadIni.getText(4499) + " " + gaterNumber);

		topPanel.setBorder(ICON_UND_TITLE);

		ICON_BUFFER = new ImageIcon(ClassLoader.getSystemResource("bilder/buffer.gif"));

		panel = new HorizontalPanel(1270, new Object[] { iFields[index * 2] }, 400, -1);

		super.addComponent(topPanel, panel, 0, 0, 1, 1, 1., 0.);

		panel = createTextPanel(new Dimension(80, 90));

		label = new JLabel(ICON_BUFFER);

		label
				.setToolTipText("<html><center><b>"
						+ "Funktionstabelle"
						+ "<table border=1><tr><th>"
						+ ReadIni.getText(1272)
						+ "</th><th>"
						+ ReadIni.getText(1274)
						+ "</th></tr>"
						+ "<tr><td> 0 </td> <td> 0 </td></tr>"
						+ "<tr><td> 1 </td> <td> 1 </td></tr>" + "</table> ");

		panel.add(label);

		super.addComponent(topPanel, panel, 1, 0, 1, 1, 1., 0.);

		panel = new HorizontalPanel(1271, new Object[] { iFields[index * 2 + 1] }, 400, -1);

		super.addComponent(topPanel, panel, 2, 0, 1, 1, 1., 0.);

		return topPanel;

	}

	/**
	 * One toggle row: input field 3*index, then the icon with a pulse-diagram tooltip, then output
	 * fields 3*index+1 and 3*index+2. With index 2 it reads fields 6, 7 and 8.
	 */
	private JPanel createTogglePanel(int index, int gaterNumber)

	{

		TmsTitledBorder RS_FLIPFLOP_1;

		ImageIcon ICON_TOOGLE;

		final JPanel topPanel = createGridBagLayoutPanel();

		topPanel.setPreferredSize(new Dimension(970, 120));

		topPanel.setMaximumSize(new Dimension(970, 120));

		topPanel.setMinimumSize(new Dimension(970, 120));

		JPanel panel = null;

		JLabel label = null;

		RS_FLIPFLOP_1 = new TmsTitledBorder(ReadIni.getText(1281) + " " + gaterNumber);

		ICON_TOOGLE = new ImageIcon(ClassLoader.getSystemResource("bilder/toggle.gif"));

		topPanel.setBorder(RS_FLIPFLOP_1);

		panel = new HorizontalPanel(1270, new Object[] { iFields[index * 3] }, 400, -1);

		super.addComponent(topPanel, panel, 0, 0, 1, 1, 1., 0.);

		panel = createTextPanel(new Dimension(80, 90));

		label = new JLabel(ICON_TOOGLE);

		File file = new File("bilder\\toggle_puls.gif");

		label
				.setToolTipText("<html><head></head><body><center><b>"
						+ ReadIni.getText(1298)
						+ "<br>"
						+ "<img src='file:"
						+ file.getAbsolutePath()
						+ "'>" + "</body></html>");

		panel.add(label);

		super.addComponent(topPanel, panel, 1, 0, 1, 1, 0., 0.);

		panel = new HorizontalPanel(1271, new Object[] { iFields[index * 3 + 1], iFields[index * 3 + 2] }, 400,
				-1);

		super.addComponent(topPanel, panel, 2, 0, 1, 1, 1., 0.);

		return topPanel;

	}

	/**
	 * Toggle row whose field split depends on the array length. With more than 12 fields, each
	 * group of four holds two inputs and two outputs. With 12 or fewer, it holds one input and two
	 * outputs, and the fourth field of each group is not shown.
	 */
	private JPanel createToggleBasicPanel(int index, int gaterNumber)

	{

		TmsTitledBorder RS_FLIPFLOP_1;

		ImageIcon ICON_TOOGLE;

		final JPanel topPanel = createGridBagLayoutPanel();

		topPanel.setPreferredSize(new Dimension(970, 120));

		topPanel.setMaximumSize(new Dimension(970, 120));

		topPanel.setMinimumSize(new Dimension(970, 120));

		JPanel panel = null;

		JLabel label = null;

		RS_FLIPFLOP_1 = new TmsTitledBorder(ReadIni.getText(1281) + " " + gaterNumber);

		ICON_TOOGLE = new ImageIcon(ClassLoader.getSystemResource("bilder/toggle_r.gif"));

		topPanel.setBorder(RS_FLIPFLOP_1);

		// Example with 16 fields, row 3: inputs 12 and 13, outputs 14 and 15. With 12 fields, row
		// 1: input 4 and outputs 5 and 6, and field 7 is unused.
		if (iFields.length > 12)
		{

			panel = new HorizontalPanel(1270, new Object[] { iFields[index * 4], iFields[index * 4 + 1] }, 400,
					-1);

		} else

		{

			panel = new HorizontalPanel(1270, new Object[] { iFields[index * 4], }, 400, -1);

		}

		super.addComponent(topPanel, panel, 0, 0, 1, 1, 1., 0.);

		panel = createTextPanel(new Dimension(80, 90));

		label = new JLabel(ICON_TOOGLE);

		File file = new File("bilder\\toggle_r_puls.gif");

		label
				.setToolTipText("<html><head></head><body><center><b>"
						+ ReadIni.getText(1298)
						+ "<br>"
						+ "<img src='file:"
						+ file.getAbsolutePath()
						+ "'>" + "</body></html>");

		panel.add(label);

		super.addComponent(topPanel, panel, 1, 0, 1, 1, 0., 0.);

		// Must use the same length test as the input branch above. Otherwise the inputs and
		// outputs of a row would overlap or skip fields.
		if (iFields.length > 12)
		{

			panel = new HorizontalPanel(1271, new Object[] { iFields[index * 4 + 2], iFields[index * 4 + 3] },
					400, -1);

		} else

		{

			panel = new HorizontalPanel(1271, new Object[] { iFields[index * 4 + 1], iFields[index * 4 + 2] },
					400, -1);

		}

		super.addComponent(topPanel, panel, 2, 0, 1, 1, 1., 0.);

		return topPanel;

	}

	/**
	 * OR gate top row. Unlike createTopPanel, it sets a fixed size of 970 by 145 and places each
	 * child through gbc and the two-argument addComponent.
	 */
	private JPanel createOderPanel()

	{

		TmsTitledBorder ODER_GATTER_1;

		ImageIcon ICON_ODER;

		JLabel jTextArea = new JLabel();

		jTextArea.setFont(Defines.TMS_FONT_12);

		jTextArea.setPreferredSize(new Dimension(200, 55));

		JPanel topPanel = createGridBagLayoutPanel();

		topPanel.setPreferredSize(new Dimension(970, 145));

		topPanel.setMaximumSize(new Dimension(970, 145));

		topPanel.setMinimumSize(new Dimension(970, 145));

		JPanel panel = null;

		JLabel label = null;

		ODER_GATTER_1 = new TmsTitledBorder(ReadIni.getText(1278));

		ICON_ODER = new ImageIcon(ClassLoader.getSystemResource("bilder/oder.gif"));

		topPanel.setBorder(ODER_GATTER_1);

		// More than three fields put four inputs on this top panel, otherwise two, matching
		// createBottomPanel, which reads its output from index 4 or 2 depending on length.
		if (iFields.length > 3)
			panel = new HorizontalPanel(1270, new Object[] { iFields[0], iFields[1], iFields[2], iFields[3] }, 400,
					-1);
		else
			panel = new HorizontalPanel(1270, new Object[] { iFields[0], iFields[1] }, 400, -1);

		Insets insets = new Insets(0, 0, 0, 0);

		// Each of the three children gets a freshly built gbc with a new column (0, 1, 2) just
		// before it is added. The shared insets object sets zero margins.
		gbc = makegbcII(0, 0, 1, 1, 1.0, 0.0);

		gbc.insets = insets;

		super.addComponent(topPanel, panel);

		panel = createTextPanel(new Dimension(100, 100));

		label = new JLabel(ICON_ODER);

		label
				.setToolTipText("<html><center><b>"
						+ "Funktionstabelle"
						+ "<table border=1><tr><th>"
						+ ReadIni.getText(1272)
						+ "</th><th>"
						+ ReadIni.getText(1273)
						+ "</th><th>"
						+ ReadIni.getText(286)
						+ "</th></tr>"
						+ "<tr><td> 0 </td> <td> 0 </td> <td> 0 </td></tr>"
						+ "<tr><td> 0 </td> <td> 1 </td> <td> 1 </td></tr>"
						+ "<tr><td> 1 </td> <td> 0 </td> <td> 1 </td></tr>"
						+ "<tr><td> 1 </td> <td> 1 </td> <td> 1 </td></tr>" + "</table> ");

		panel.add(label);

		gbc = makegbcII(1, 0, 1, 1, 0.0, 0.0);

		gbc.insets = insets;

		super.addComponent(topPanel, panel);

		panel = createTextPanel(null);

		jTextArea.setText(ReadIni.getText(1290));

		panel.add(jTextArea);

		panel.setBorder(new TmsTitledBorder(ReadIni.getText(1271) + ReadIni.getText(1292)));

		gbc = makegbcII(2, 0, 1, 1, 0.0, 0.0);

		gbc.insets = insets;

		super.addComponent(topPanel, panel);

		return topPanel;

	}

	/**
	 * Same field split as createOderPanel, but with a different icon, a taller 175-pixel panel,
	 * and the positional addComponent overload. Its bottom panel comes from createBottomPanel's
	 * shared ODER case.
	 */
	private JPanel createOderBasicPanel()
	{
		TmsTitledBorder ODER_GATTER_1;

		ImageIcon ICON_ODER;

		final JLabel jTextArea = new JLabel();

		jTextArea.setFont(Defines.TMS_FONT_12);

		jTextArea.setPreferredSize(new Dimension(200, 55));

		JPanel topPanel = createGridBagLayoutPanel();

		topPanel.setPreferredSize(new Dimension(970, 175));

		topPanel.setMaximumSize(new Dimension(970, 175));

		topPanel.setMinimumSize(new Dimension(970, 175));

		JPanel panel = null;

		JLabel label = null;

		ODER_GATTER_1 = new TmsTitledBorder(ReadIni.getText(1278));

		ICON_ODER = new ImageIcon(ClassLoader.getSystemResource("bilder/oder-basic.gif"));

		topPanel.setBorder(ODER_GATTER_1);

		// With more than three fields, four inputs are shown and the output is field 4; otherwise
		// two inputs, with the output at field 2.
		if (iFields.length > 3)

			panel = new HorizontalPanel(1270, new Object[] { iFields[0], iFields[1], iFields[2], iFields[3] });
		else
			panel = new HorizontalPanel(1270, new Object[] { iFields[0], iFields[1], });

		super.addComponent(topPanel, panel, 0, 0, 1, 1, 1., 0.);

		panel = createTextPanel(new Dimension(100, 140));

		label = new JLabel(ICON_ODER);

		label
				.setToolTipText("<html><center><b>"
						+ "Funktionstabelle"
						+ "<table border=1><tr><th>"
						+ ReadIni.getText(1272)
						+ "</th><th>"
						+ ReadIni.getText(1273)
						+ "</th><th>"
						+ ReadIni.getText(286)
						+ "</th></tr>"
						+ "<tr><td> 0 </td> <td> 0 </td> <td> 0 </td></tr>"
						+ "<tr><td> 0 </td> <td> 1 </td> <td> 1 </td></tr>"
						+ "<tr><td> 1 </td> <td> 0 </td> <td> 1 </td></tr>"
						+ "<tr><td> 1 </td> <td> 1 </td> <td> 1 </td></tr>" + "</table> ");

		panel.add(label);

		super.addComponent(topPanel, panel, 1, 0, 1, 1, 0., 0.);

		panel = createTextPanel(null);

		jTextArea.setText(ReadIni.getText(1290));

		panel.add(jTextArea);

		panel.setBorder(new TmsTitledBorder(ReadIni.getText(1271) + ReadIni.getText(1292)));

		super.addComponent(topPanel, panel, 2, 0, 1, 1, 0., 0.);

		return topPanel;

	}

	/**
	 * One flip-flop row: inputs at fields 4*index and 4*index+1, and outputs at 4*index+2 and
	 * 4*index+3. With index 1 it reads fields 4 to 7.
	 */
	private JPanel createFlipflopPanel(int index, int gaterNumber)

	{

		TmsTitledBorder FLIPFLOP_1;

		ImageIcon ICON_FLIPFLOP;

		final JPanel topPanel = createGridBagLayoutPanel();

		topPanel.setPreferredSize(new Dimension(970, 120));

		topPanel.setMaximumSize(new Dimension(970, 120));

		topPanel.setMinimumSize(new Dimension(970, 120));

		JPanel panel = null;

		JLabel label = null;

		FLIPFLOP_1 = new TmsTitledBorder(ReadIni.getText(1294) + " " + gaterNumber);

		ICON_FLIPFLOP = new ImageIcon(ClassLoader.getSystemResource("bilder/flipflop.gif"));

		topPanel.setBorder(FLIPFLOP_1);

		panel = new HorizontalPanel(1270, new Object[] { iFields[index * 4], iFields[index * 4 + 1] }, 400, -1);

		super.addComponent(topPanel, panel, 0, 0, 1, 1, 1., 0.);

		panel = createTextPanel(new Dimension(80, 90));

		label = new JLabel(ICON_FLIPFLOP);

		File file2 = new File("bilder\\flipflop_puls.gif");

		label
				.setToolTipText("<html><center><b>"
						+ ReadIni.getText(1299)
						+ "<table border=1>"
						+ "<tr><th>"
						+ ReadIni.getText(1285)
						+ "</th>"
						+ "<th>"
						+ ReadIni.getText(1284)
						+ "</th>"
						+ "<th>"
						+ ReadIni.getText(1282)
						+ "</th>"
						+ "<th>"
						+ ReadIni.getText(1283)
						+ "</th></tr>"
						+ "<tr><td> 0 </td> <td> 0 </td> <td> 0 </td><td> 1 </td></tr>"
						+ "<tr><td> 0 </td> <td> 1 </td> <td> 0 </td><td> 1 </td></tr>"
						+ "<tr><td> 1 </td> <td> 0 </td> <td> 1 </td><td> 0 </td></tr>"
						+ "<tr><td> 1 </th> <td> 1 </td> <td> 0 </td><td> 1 </td></tr>" + "</table><br>"
						+ ReadIni.getText(1298) + "<br>" + "<img src='file:" + file2.getAbsolutePath() + "'>"
						+ "<html>");

		panel.add(label);

		super.addComponent(topPanel, panel, 1, 0, 1, 1, 0., 0.);

		panel = new HorizontalPanel(1271, new Object[] { iFields[index * 4 + 2], iFields[index * 4 + 3] }, 400, -1);

		super.addComponent(topPanel, panel, 2, 0, 1, 1, 1., 0.);

		return topPanel;

	}

	/**
	 * Builds the second row for UND, ODER, ODER_BASIC and NAND, with a text box, the gate icon and
	 * the output field. Other types fall to default and get an empty, unbordered panel.
	 */
	private JPanel createBottomPanel()

	{

		TmsTitledBorder UND_GATTER_2, ODER_GATTER_2, NAND_GATTER_2;

		ImageIcon ICON_UND, ICON_NAND;

		JLabel jTextArea = new JLabel();

		jTextArea.setFont(Defines.TMS_FONT_12);

		jTextArea.setPreferredSize(new Dimension(280, 75));

		jTextArea.setAlignmentX(JLabel.LEFT_ALIGNMENT);

		JPanel bottom = createGridBagLayoutPanel();

		bottom.setPreferredSize(new Dimension(770, 145));

		bottom.setMaximumSize(new Dimension(770, 145));

		bottom.setMinimumSize(new Dimension(770, 145));

		JPanel panel = null;

		JLabel label = null;

		try
		{

			switch (type)

			{

			case UND:

				UND_GATTER_2 = new TmsTitledBorder(ReadIni.getText(1277));

				ICON_UND = new ImageIcon(ClassLoader.getSystemResource("bilder/und.gif"));

				bottom.setBorder(UND_GATTER_2);

				panel = createTextPanel(new Dimension(300, 100));

				jTextArea.setText(ReadIni.getText(1291));

				panel.add(jTextArea);

				panel.setBorder(new TmsTitledBorder(ReadIni.getText(1270) + ReadIni.getText(1292)));

				super.addComponent(bottom, panel, 0, 0, 1, 1, 0., 0.);

				panel = createTextPanel(new Dimension(100, 100));

				label = new JLabel(ICON_UND);

				label
						.setToolTipText("<html><center><b>"
								+ "Funktionstabelle"
								+ "<table border=1><tr><th>"
								+ ReadIni.getText(1272)
								+ "</th><th>"
								+ ReadIni.getText(1273)
								+ "</th><th>"
								+ ReadIni.getText(286)
								+ " </th></tr>"
								+ "<tr><td> 0 </td> <td> 0 </td> <td> 0 </td></tr>"
								+ "<tr><td> 0 </td> <td> 1 </td> <td> 0 </td></tr>"
								+ "<tr><td> 1 </td> <td> 0 </td> <td> 0 </td></tr>"
								+ "<tr><td> 1 </td> <td> 1 </td> <td> 1 </td></tr>" + "</table> ");

				panel.add(label);

				super.addComponent(bottom, panel, 1, 0, 1, 1, 0., 0.);

				// The output follows the two inputs that createTopPanel took from fields 0 and 1.
				panel = new HorizontalPanel(286, new Object[] { iFields[2] }, 400, -1);

				super.addComponent(bottom, panel, 2, 0, 1, 1, 1., 0.);

				break;

			// Both OR variants share this bottom row, so the output index below has to follow the
			// same length rule as both top-panel builders.
			case ODER:
			case ODER_BASIC:

				ODER_GATTER_2 = new TmsTitledBorder(ReadIni.getText(1279));

				ImageIcon ICON_ODER4 = new ImageIcon(ClassLoader.getSystemResource("bilder/oder4.gif"));

				bottom.setBorder(ODER_GATTER_2);

				panel = createTextPanel(new Dimension(300, 100));

				jTextArea.setText(ReadIni.getText(1291));

				panel.add(jTextArea);

				panel.setBorder(new TmsTitledBorder(ReadIni.getText(1270) + ReadIni.getText(1292)));

				super.addComponent(bottom, panel, 0, 0, 1, 1, 0., 0.);

				panel = createTextPanel(new Dimension(100, 100));

				label = new JLabel(ICON_ODER4);

				label
						.setToolTipText("<html><center><b>"
								+ "Funktionstabelle"
								+ "<table border=1><tr><th>"
								+ ReadIni.getText(1272)
								+ "</th><th>"
								+ ReadIni.getText(1273)
								+ "</th><th>"
								+ ReadIni.getText(286)
								+ "</th></tr>"
								+ "<tr><td> 0 </td> <td> 0 </td> <td> 0 </td></tr>"
								+ "<tr><td> 0 </td> <td> 1 </td> <td> 1 </td></tr>"
								+ "<tr><td> 1 </td> <td> 0 </td> <td> 1 </td></tr>"
								+ "<tr><td> 1 </td> <td> 1 </td> <td> 1 </td></tr>" + "</table> ");

				panel.add(label);

				super.addComponent(bottom, panel, 1, 0, 1, 1, 0., 0.);

				// Same threshold as the top panels: more than three fields means inputs 0 to 3 and
				// output 4; otherwise inputs 0 and 1 and output 2.
				if (iFields.length > 3)

				{

					panel = new HorizontalPanel(286, new Object[] { iFields[4], }, 400, -1);

				} else

				{

					panel = new HorizontalPanel(286, new Object[] { iFields[2] }, 400, -1);

				}

				super.addComponent(bottom, panel, 2, 0, 1, 1, 1., 0.);

				break;
			case NAND:

				NAND_GATTER_2 = new TmsTitledBorder(ReadIni.getText(1308));

				ICON_NAND = new ImageIcon(ClassLoader.getSystemResource("bilder/nand.gif"));

				bottom.setBorder(NAND_GATTER_2);

				panel = createTextPanel(new Dimension(300, 100));

				jTextArea.setText(ReadIni.getText(1291));

				panel.add(jTextArea);

				panel.setBorder(new TmsTitledBorder(ReadIni.getText(1270) + ReadIni.getText(1292)));

				super.addComponent(bottom, panel, 0, 0, 1, 1, 0., 0.);

				panel = createTextPanel(new Dimension(100, 100));

				label = new JLabel(ICON_NAND);

				label
						.setToolTipText("<html><center><b>"
								+ "Funktionstabelle"
								+ "<table border=1><tr><th>"
								+ ReadIni.getText(1272)
								+ "</th><th>"
								+ ReadIni.getText(1273)
								+ "</th><th>"
								+ ReadIni.getText(286)
								+ " </th></tr>"
								+ "<tr><td> 0 </td> <td> 0 </td> <td> 1 </td></tr>"
								+ "<tr><td> 0 </td> <td> 1 </td> <td> 1 </td></tr>"
								+ "<tr><td> 1 </td> <td> 0 </td> <td> 1 </td></tr>"
								+ "<tr><td> 1 </td> <td> 1 </td> <td> 0 </td></tr>" + "</table> ");

				panel.add(label);

				super.addComponent(bottom, panel, 1, 0, 1, 1, 0., 0.);

				panel = new HorizontalPanel(286, new Object[] { iFields[2] }, 400, -1);

				super.addComponent(bottom, panel, 2, 0, 1, 1, 1., 0.);

				break;

			default:

				break;

			} //switch (type)

			return bottom;

		} catch (Exception exp)

		{

			error.setError(exp, false);

			// A null result reaches init's addComponent call as a null component.
			return null;

		}

	}

	/**
	 * Same rule as TopPanel.setVisable4Lizenz, applied to the whole panel using this object's
	 * firmware field. The license test is skipped when no license object is held.
	 */
	public void setVisable4Lizenz(DoorDeviceAddress door)

	{
		boolean value = true;
		if (m_lizenz != null)
			value = m_lizenz.isLizenzOk(door.getLizenz());
		value &= firmware <= door.getFirmwareVersion() || door.getFirmwareVersion() == 0.0;
		setVisible(value);

	}

}
