/*
 * Builds a fixed-size Swing panel that shows a device's version and sabotage state. For SCU door
 * leaves whose firmware passes isFirmwareOk(1.9003), it also shows three groups of menu-button
 * LEDs. Data arrives either as a hex text string through updateStatusParticipant or as a
 * TelegramFrame through updateStatus. Both methods rebuild the panel's children and push decoded
 * bytes into the inner TScreenStatus, Menue4Button and Menue2Button views, which share the outer
 * GridBagLayout and constraints field. setParticipantAddress must run before either update because
 * both read dcwLeaf, and an update must run before setEnabled, which uses the lazily created
 * menue5.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

public class Dcw_C0_C1_TScreen implements UpdateInterface,	UpdateParticipantInterface {
    /**
     * Block address matched against incoming telegrams in updateStatus and reported by
     * getBlockAddress.
     */
    private static final int BLOCK_ADDRESS = 0xC0;

    private Menue2Button menue5;

    private Menue4Button menue3;

    private Menue4Button menue4;

    private TScreenStatus status;

    /**
     * One layout instance serves the outer panel and every inner view's panel; this works because
     * GridBagLayout.setConstraints stores a copy of the constraints for each component.
     */
    private GridBagLayout gbl = new GridBagLayout();

    /**
     * Scratch constraints reassigned before each use; the inner view constructors also overwrite
     * it, so its value must not be relied on between calls.
     */
    private GridBagConstraints gbc;

    private JPanel panel = new JPanel(this.gbl);

    private int participantAddress;

    /**
     * Set by setParticipantAddress; both update methods dereference it, so it must be set before
     * either runs.
     */
    private DcwLeaf dcwLeaf;

    /**
     * Pins the outer panel at 450x300 by setting preferred, minimum and maximum sizes alike;
     * children are added later by the update methods.
     */
    public Dcw_C0_C1_TScreen() {
	this.panel.setPreferredSize(new Dimension(450, 300));
	this.panel.setMinimumSize(new Dimension(450, 300));
	this.panel.setMaximumSize(new Dimension(450, 300));

	// ToolTipManager.sharedInstance is process-wide, so this dismiss delay applies to every
	// tooltip in the application, not only this screen.
	ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
    }

    /**
     * Returns a fresh constraints object with a 5-pixel left inset, line-start anchor and no fill;
     * callers that want centering override the anchor afterwards.
     */
    private GridBagConstraints makegbc(int x, int y, int width, int height,
	    double weightx, double weighty) {
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.gridx = x;
	gbc.gridy = y;
	gbc.gridwidth = width;
	gbc.gridheight = height;
	gbc.weightx = weightx;
	gbc.weighty = weighty;
	gbc.insets = new Insets(0, 5, 0, 0);
	gbc.ipadx = 0;
	gbc.ipady = 0;
	gbc.anchor = GridBagConstraints.LINE_START;
	gbc.fill = GridBagConstraints.NONE;
	return gbc;
    }

    /**
     * Each value is two hex characters at a fixed offset: version at 1-2, sabotage at 7-8, and the
     * three menu groups at 10-11, 13-14 and 16-17, so the full form needs at least 18 characters.
     * For example, if characters 1-2 are "23", the version shows 2.3.
     */
    public void updateStatusParticipant(String telegram) {
	this.panel.removeAll();

	// Views are created on the first update and reused on later ones, keeping their labels and
	// icons.
	if (this.menue3 == null) {
	    this.menue3 = new Menue4Button(1989, 1);
	}
	if (this.menue4 == null) {
	    this.menue4 = new Menue4Button(1990, 4);
	}
	if (this.status == null) {
	    this.status = new TScreenStatus();
	}
	if (this.menue5 == null) {
	    this.menue5 = new Menue2Button(1991, 7);
	}

	this.panel.removeAll();
	try {
	    // Grid: status spans both columns of row 0, menue3 and menue4 sit side by side in row 1,
	    // and menue5 spans row 2; the menu groups are only added and updated for SCU leaves with
	    // sufficient firmware.
	    if (this.dcwLeaf.getDoorLeaf().isScu() && dcwLeaf.getDoorLeaf().isFirmwareOk(1.9003)) {
		this.gbc = makegbc(0, 1, 1, 1, 0, 0);
		this.gbc.anchor = GridBagConstraints.CENTER;
		this.gbl.setConstraints(this.menue3.getPanel(), this.gbc);
		this.panel.add(this.menue3.getPanel());

		this.gbc = makegbc(1, 1, 1, 1, 0, 0);
		this.gbc.anchor = GridBagConstraints.CENTER;
		this.gbl.setConstraints(this.menue4.getPanel(), this.gbc);
		this.panel.add(this.menue4.getPanel());

		this.gbc = makegbc(0, 2, 2, 1, 0, 0);
		this.gbc.anchor = GridBagConstraints.CENTER;
		this.gbl.setConstraints(this.menue5.getPanel(), this.gbc);
		this.panel.add(this.menue5.getPanel());

		// Menu bytes are parsed only in this branch, so when the menu groups are hidden a string
		// of 9 characters is enough.
		this.menue3.updateMenue(toInteger(telegram.substring(10, 12)));
		this.menue4.updateMenue(toInteger(telegram.substring(13, 15)));
		this.menue5.updateMenue(toInteger(telegram.substring(16, 18)));
	    }
	    this.gbc = makegbc(0, 0, 2, 1, 0, 0);
	    this.gbc.anchor = GridBagConstraints.CENTER;
	    this.gbl.setConstraints(this.status.getPanel(), this.gbc);
	    this.panel.add(this.status.getPanel());

	    this.status.updateVersion(toInteger(telegram.substring(1, 3)));
	    this.status.updateSabotage(toInteger(telegram.substring(7, 9)));

	    // updateUI and validate make Swing lay out the newly added children; without them the
	    // removed and re-added panels may not appear.
	    this.panel.updateUI();
	    this.panel.validate();

	} catch (StringIndexOutOfBoundsException e) {
	    // A too-short string ends here with error 5689; children added before the failing
	    // substring stay on the panel, so in the SCU branch the status view can be absent.
	    ErrorMessage error = new ErrorMessage();
	    error.setError(5689, true);
	}

    }

    /**
     * Rebuilds the same layout as updateStatusParticipant on every call, then fills values only
     * from a type-66 telegram addressed to block 0xC0.
     */
    public void updateStatus(TelegramFrame telegram) {
	// internal status, menues
	if (this.menue3 == null) {
	    this.menue3 = new Menue4Button(1989, 1);
	}
	if (this.menue4 == null) {
	    this.menue4 = new Menue4Button(1990, 4);
	}
	if (this.status == null) {
	    this.status = new TScreenStatus();
	}
	if (this.menue5 == null) {
	    this.menue5 = new Menue2Button(1991, 7);
	}

	this.panel.removeAll();
	if (this.dcwLeaf.getDoorLeaf().isScu() && dcwLeaf.getDoorLeaf().isFirmwareOk(1.9003)) {
	    this.gbc = makegbc(0, 1, 1, 1, 0, 0);
	    this.gbc.anchor = GridBagConstraints.CENTER;
	    this.gbl.setConstraints(this.menue3.getPanel(), this.gbc);
	    this.panel.add(this.menue3.getPanel());

	    this.gbc = makegbc(1, 1, 1, 1, 0, 0);
	    this.gbc.anchor = GridBagConstraints.CENTER;
	    this.gbl.setConstraints(this.menue4.getPanel(), this.gbc);
	    this.panel.add(this.menue4.getPanel());

	    this.gbc = makegbc(0, 2, 2, 1, 0, 0);
	    this.gbc.anchor = GridBagConstraints.CENTER;
	    this.gbl.setConstraints(this.menue5.getPanel(), this.gbc);
	    this.panel.add(this.menue5.getPanel());
	}

	// The status view is added even when the telegram is rejected below, so the layout is rebuilt
	// whatever arrives.
	this.gbc = makegbc(0, 0, 2, 1, 0, 0);
	this.gbc.anchor = GridBagConstraints.CENTER;
	this.gbl.setConstraints(this.status.getPanel(), this.gbc);
	this.panel.add(this.status.getPanel());

	if (telegram != null && telegram.isTlg(66)) {
	    // Byte indices: 1 is the version, 3 the sabotage state, and 4 to 6 the three menu groups.
	    // A type-66 telegram for another block leaves the rebuilt panel without new values and
	    // without updateUI or validate.
	    if (telegram.isDcwAddress(BLOCK_ADDRESS)) {

		// update internal status, menues
		this.status.updateVersion(telegram.getDcwByteAt(1));
		this.status.updateSabotage(telegram.getDcwByteAt(3));
		if (this.dcwLeaf.getDoorLeaf().isScu()&& dcwLeaf.getDoorLeaf().isFirmwareOk(1.9003)) {
		    this.menue3.updateMenue(telegram.getDcwByteAt(4));
		    this.menue4.updateMenue(telegram.getDcwByteAt(5));
		    this.menue5.updateMenue(telegram.getDcwByteAt(6));
		}

		this.panel.updateUI();
		this.panel.validate();
	    }

	} else {
	    // Reached for a null telegram or any type other than 66; string concatenation turns a null
	    // telegram into the text null in the log line.
	    ErrorMessage error = new ErrorMessage();
	    error.setError(3032, true);
	    error.setLog("DcwIO.update()- Telegramm:'" + telegram + "'");
	}

    }

    /**
     * Lets callers route telegrams for block 0xC0 to this screen.
     */
    public int getBlockAddress() {
	return BLOCK_ADDRESS;
    }

    /**
     * The argument must be a DcwLeaf, otherwise the cast throws ClassCastException.
     */
    public void setParticipantAddress(Object p_dcwLeaf) {
	this.dcwLeaf = (DcwLeaf) p_dcwLeaf;
	this.participantAddress = this.dcwLeaf.getAddress();

    }

    /**
     * The address argument is not consulted; state 0 disables the menue5 labels and any other
     * value enables them, while menue3 and menue4 are left as they are.
     */
    public void setEnabled(int address, int state) {
	if (state == 0) {
	    this.menue5.setEnabled(false);
	} else {
	    this.menue5.setEnabled(true);
	}
    }

    /**
     * Wandelt das Parameter value in eine int-Zahl Hexadezimal umgerechnet um
     * (Berücksichtigt das Leerzeichen)
     * 
     * @param value
     *            Kommt in der Form ' 12' || ' FF' || '12' || 'F2' rein
     * @return hexa-String => int 0x12 || 0xFF || 0xF2
     */
    private int toInteger(String value) {
	// Spaces are stripped before parsing in base 16, so " FF" gives 255; an empty or non-hex
	// remainder makes Integer.parseInt throw NumberFormatException.
	int status = 0;
	String str = value.replaceAll(" ", "");
	status = Integer.parseInt(str, 16);

	return status;
    }

    public JPanel getPanel() {
	return this.panel;
    }

    /**
     * @param panel
     *            The panel to set.
     */
    public void setPanel(JPanel panel) {
	this.panel = panel;
    }

    /**
     * Innere Klasse für die Anzeige von Version und Sabotagestatus
     */
    private class TScreenStatus {
	private JLabelBlack menuVersion;

	private CounterLabel counter;

	private JLabelBlack sabotage;

	private JLabel sabotageIcon;

	private JPanel panel = null;

	private TmsTitledBorder border;

	boolean lintelEnabled = false;

	/**
	 * Lays out a bordered 405x60 panel as a 2x2 grid: version caption and value text in row 0,
	 * sabotage LED label and open or closed icon in row 1. The icon starts as OPEN until
	 * updateSabotage runs.
	 */
	public TScreenStatus() {
	    Dimension dimension = new Dimension(405, 60);
	    this.menuVersion = new JLabelBlack(1992);
	    this.counter = new CounterLabel();
	    this.counter.setToolTipText(null);
	    this.sabotage = new JLabelBlack(4058, Defines.GRAY_LED);
	    this.sabotageIcon = new JLabel(Defines.OPEN);
	    this.panel = new JPanel(Dcw_C0_C1_TScreen.this.gbl);
	    this.border = new TmsTitledBorder(1993);
	    this.panel.setBorder(this.border);
	    this.panel.setPreferredSize(dimension);
	    this.panel.setMinimumSize(dimension);
	    this.panel.setMaximumSize(dimension);

	    // Writing the outer gbc here is why that field only ever holds a scratch value.
	    Dcw_C0_C1_TScreen.this.gbc = makegbc(0, 0, 1, 1, 1, 0);
	    Dcw_C0_C1_TScreen.this.gbl.setConstraints(this.menuVersion,
		    Dcw_C0_C1_TScreen.this.gbc);
	    this.panel.add(this.menuVersion);

	    Dcw_C0_C1_TScreen.this.gbc = makegbc(1, 0, 1, 1, 1, 0);
	    Dcw_C0_C1_TScreen.this.gbl.setConstraints(this.counter,
		    Dcw_C0_C1_TScreen.this.gbc);
	    this.panel.add(this.counter);

	    Dcw_C0_C1_TScreen.this.gbc = makegbc(0, 1, 1, 1, 1, 0);
	    Dcw_C0_C1_TScreen.this.gbl.setConstraints(this.sabotage,
		    Dcw_C0_C1_TScreen.this.gbc);
	    this.panel.add(this.sabotage);

	    Dcw_C0_C1_TScreen.this.gbc = makegbc(1, 1, 1, 1, 0, 0);
	    Dcw_C0_C1_TScreen.this.gbl.setConstraints(this.sabotageIcon,
		    Dcw_C0_C1_TScreen.this.gbc);
	    this.panel.add(this.sabotageIcon);
	}

	/**
	 * @return Returns the panel.
	 */
	public JPanel getPanel() {
	    return this.panel;
	}

	/**
	 * @param panel
	 *            The panel to set.
	 */
	public void setPanel(JPanel panel) {
	    this.panel = panel;
	}

	/**
	 * Splits the byte into nibbles, so 0x23 shows "2.3"; a low nibble above 9 prints in decimal,
	 * so 0x1A shows "1.10".
	 */
	private void updateVersion(int status) {
	    // Version byte: high nibble <major>, low nibble <minor>
	    String s = (((status & 0xF0) >> 4) + "." + ((status & 0x0F)));

	    this.counter.setText(s);
	}

	private void updateSabotage(int status) {

	    // Only bit 0 is read: 0x05 sets the red LED and the OPEN icon, while 0x04 sets the green
	    // LED and the CLOSE icon.
	    if ((status & 0x01) != 0) {
		this.sabotage.setIcon(Defines.RED_LED);
		this.sabotageIcon.setIcon(Defines.OPEN);
	    } else {
		this.sabotage.setIcon(Defines.GREEN_LED);
		this.sabotageIcon.setIcon(Defines.CLOSE);
	    }
	}
    }

    /**
     * Innere Klasse für die Anzeige der Informationen über die
     * Menüeingabetaster
     */
    private class Menue2Button {
	private JLabelBlack taster7;

	private JLabelBlack taster8;

	private JPanel panel = null;

	private TmsTitledBorder border;

	boolean lintelEnabled = false;

	/**
	 * Builds two labels numbered number and number+1 with text from ReadIni.getText(1986), stacked
	 * in rows 0 and 1 of a 405x60 panel. menue5, created with 7, therefore shows 7 and 8.
	 */
	public Menue2Button(int title, int number) {
	    Dimension dimension = new Dimension(405, 60);
	    this.taster7 = new JLabelBlack(ReadIni.getText(1986) + " " + number,
		    Defines.GRAY_LED);
	    number++;
	    this.taster8 = new JLabelBlack(ReadIni.getText(1986) + " " + number,
		    Defines.GRAY_LED);
	    this.panel = new JPanel(Dcw_C0_C1_TScreen.this.gbl);
	    this.border = new TmsTitledBorder(ReadIni.getText(title));
	    this.panel.setBorder(this.border);
	    this.panel.setPreferredSize(dimension);
	    this.panel.setMinimumSize(dimension);
	    this.panel.setMaximumSize(dimension);

	    Dcw_C0_C1_TScreen.this.gbc = makegbc(0, 0, 1, 1, 1, 0);
	    Dcw_C0_C1_TScreen.this.gbl.setConstraints(this.taster7,
		    Dcw_C0_C1_TScreen.this.gbc);
	    this.panel.add(this.taster7);

	    Dcw_C0_C1_TScreen.this.gbc = makegbc(0, 1, 1, 1, 1, 0);
	    Dcw_C0_C1_TScreen.this.gbl.setConstraints(this.taster8,
		    Dcw_C0_C1_TScreen.this.gbc);
	    this.panel.add(this.taster8);
	}

	/**
	 * Called through the outer setEnabled so that both labels are greyed out or restored together.
	 */
	private void setEnabled(boolean value) {
	    this.taster7.setEnabled(value);
	    this.taster8.setEnabled(value);

	}

	/**
	 * @return Returns the panel.
	 */
	public JPanel getPanel() {
	    return this.panel;
	}

	/**
	 * @param panel
	 *            The panel to set.
	 */
	public void setPanel(JPanel panel) {
	    this.panel = panel;
	}

	/**
	 * Bit 0 drives taster7 and bit 1 drives taster8, green when set and gray when clear; 0x03
	 * lights both, and higher bits are ignored.
	 */
	private void updateMenue(int status) {
	    if ((status & 0x01) != 0) {
		this.taster7.setIcon(Defines.GREEN_LED);
	    } else {
		this.taster7.setIcon(Defines.GRAY_LED);
	    }
	    if ((status & 0x02) != 0) {
		this.taster8.setIcon(Defines.GREEN_LED);
	    } else {
		this.taster8.setIcon(Defines.GRAY_LED);
	    }
	}
    }

    /**
     * Innere Klasse für die Anzeige der Informationen über die
     * Menüeingabetaster
     */
    private class Menue4Button {
	private JLabelBlack taster1;

	private JLabelBlack taster2;

	private JLabelBlack taster3;

	private JPanel panel = null;

	private TmsTitledBorder border;

	/**
	 * Three labels numbered number to number+2 are stacked in a 200x100 panel. menue3, built with
	 * 1, shows 1 to 3 and menue4, built with 4, shows 4 to 6, continuing into menue5's 7 and 8.
	 */
	public Menue4Button(int title, int number) {
	    Dimension dimension = new Dimension(200, 100);
	    this.taster1 = new JLabelBlack(ReadIni.getText(1986) + " " + number,
		    Defines.GRAY_LED);
	    number++;
	    this.taster2 = new JLabelBlack(ReadIni.getText(1986) + " " + number,
		    Defines.GRAY_LED);
	    number++;
	    this.taster3 = new JLabelBlack(ReadIni.getText(1986) + " " + number,
		    Defines.GRAY_LED);
	    this.panel = new JPanel(Dcw_C0_C1_TScreen.this.gbl);
	    this.border = new TmsTitledBorder(ReadIni.getText(title));
	    this.panel.setBorder(this.border);
	    this.panel.setPreferredSize(dimension);
	    this.panel.setMinimumSize(dimension);
	    this.panel.setMaximumSize(dimension);

	    Dcw_C0_C1_TScreen.this.gbc = makegbc(0, 0, 1, 1, 1, 0);
	    Dcw_C0_C1_TScreen.this.gbl.setConstraints(this.taster1,
		    Dcw_C0_C1_TScreen.this.gbc);
	    this.panel.add(this.taster1);

	    Dcw_C0_C1_TScreen.this.gbc = makegbc(0, 1, 1, 1, 1, 0);
	    Dcw_C0_C1_TScreen.this.gbl.setConstraints(this.taster2,
		    Dcw_C0_C1_TScreen.this.gbc);
	    this.panel.add(this.taster2);

	    Dcw_C0_C1_TScreen.this.gbc = makegbc(0, 2, 1, 1, 1, 0);
	    Dcw_C0_C1_TScreen.this.gbl.setConstraints(this.taster3,
		    Dcw_C0_C1_TScreen.this.gbc);
	    this.panel.add(this.taster3);
	}

	/**
	 * @return Returns the panel.
	 */
	public JPanel getPanel() {
	    return this.panel;
	}

	/**
	 * @param panel
	 *            The panel to set.
	 */
	public void setPanel(JPanel panel) {
	    this.panel = panel;
	}

	/**
	 * Bits 0 to 2 map to taster1 to taster3, so 0x05 lights taster1 and taster3 green and leaves
	 * taster2 gray.
	 */
	private void updateMenue(int status) {
	    if ((status & 0x01) != 0) {
		this.taster1.setIcon(Defines.GREEN_LED);
	    } else {
		this.taster1.setIcon(Defines.GRAY_LED);
	    }
	    if ((status & 0x02) != 0) {
		this.taster2.setIcon(Defines.GREEN_LED);
	    } else {
		this.taster2.setIcon(Defines.GRAY_LED);
	    }
	    if ((status & 0x04) != 0) {
		this.taster3.setIcon(Defines.GREEN_LED);
	    } else {
		this.taster3.setIcon(Defines.GRAY_LED);
	    }
	}
    }

    public int getTextNummer() {
	return 0;
    }

}
