/*
 * Shows the status of one addressed block as a Swing panel with one large lintel box and four
 * ceiling boxes, fed either by a binary TelegramFrame or by a hex text telegram. On the first
 * call, each update method creates the five inner messenger objects, then rebuilds the outer grid
 * and decodes telegram fields into LED icons, enabled states and counter texts. The outer
 * GridBagLayout and the gbc field are shared scratch state: every inner panel uses that same
 * layout object, which works because constraints are stored per component. Within a lintel update,
 * updateLintel must run before the counter methods, since they read the flag it sets.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

public class Dcw_90_RS implements UpdateInterface, UpdateParticipantInterface
{
    /**
     * Default block address; the constructor always overwrites it, and updateStatus decodes only
     * telegrams whose DCW address matches it.
     */
    private int BLOCK_ADDRESS = 0x90;

    private LintelMessenger lintelMessenger;
    private CeilingMessenger ceilingMessenger1;
    private CeilingMessenger ceilingMessenger2;
    private CeilingMessenger ceilingMessenger3;
    private CeilingMessenger ceilingMessenger4;

    /**
     * One layout instance serves the outer panel and every inner messenger panel; setConstraints
     * records constraints per component, so the panels don't disturb each other.
     */
    private GridBagLayout gbl = new GridBagLayout();
    /**
     * Scratch constraints, reassigned before each add by both the outer class and the inner
     * messengers.
     */
    private GridBagConstraints gbc;
    private JPanel panel;

    public Dcw_90_RS(int address)
    {
        this.BLOCK_ADDRESS = address;
        panel = new JPanel(gbl);
        // The dismiss delay is set on the shared ToolTipManager, so it applies to every tooltip in
        // the application, not only this panel.
        ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
    }

    /**
     * Builds constraints for one grid cell with a 5-pixel left inset, no padding, no fill and a
     * LINE_START anchor; callers change the anchor afterwards when they want centering.
     */
    private GridBagConstraints makegbc(int x, int y, int width, int height, double weightx, double weighty)
    {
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

    @Override
    public void updateStatusParticipant(String telegram)
    {
        // The messengers are built once on the first update and then kept, so LED states and
        // counter texts carry over between updates; the numbers are text ids for the box titles.
        if (lintelMessenger == null)
        {
            lintelMessenger = new LintelMessenger(1983);
        }
        if (ceilingMessenger1 == null)
        {
            ceilingMessenger1 = new CeilingMessenger(1979);
        }
        if (ceilingMessenger2 == null)
        {
            ceilingMessenger2 = new CeilingMessenger(1980);
        }
        if (ceilingMessenger3 == null)
        {
            ceilingMessenger3 = new CeilingMessenger(1981);
        }
        if (ceilingMessenger4 == null)
        {
            ceilingMessenger4 = new CeilingMessenger(1982);
        }

        // The grid is cleared and refilled on every call: the lintel spans both columns in row 0,
        // ceilings 1 and 2 fill row 1, and ceilings 3 and 4 fill row 2.
        panel.removeAll();

        gbc = makegbc(0, 0, 2, 1, 0, 0);
        gbc.anchor = GridBagConstraints.CENTER;
        gbl.setConstraints(lintelMessenger.getPanel(), gbc);
        panel.add(lintelMessenger.getPanel());
        gbc = makegbc(0, 1, 1, 1, 0, 0);
        gbc.anchor = GridBagConstraints.CENTER;
        gbl.setConstraints(ceilingMessenger1.getPanel(), gbc);
        panel.add(ceilingMessenger1.getPanel());
        gbc = makegbc(0, 2, 1, 1, 0, 0);
        gbc.anchor = GridBagConstraints.CENTER;
        gbl.setConstraints(ceilingMessenger3.getPanel(), gbc);
        panel.add(ceilingMessenger3.getPanel());
        gbc = makegbc(1, 1, 1, 1, 0, 0);
        gbc.anchor = GridBagConstraints.CENTER;
        gbl.setConstraints(ceilingMessenger2.getPanel(), gbc);
        panel.add(ceilingMessenger2.getPanel());
        gbc = makegbc(1, 2, 1, 1, 0, 0);
        gbc.anchor = GridBagConstraints.CENTER;
        gbl.setConstraints(ceilingMessenger4.getPanel(), gbc);
        panel.add(ceilingMessenger4.getPanel());

        // Fields are read as hex at fixed character positions such as 1-2, 4-8 and 10-14, with one
        // separator character between them. A telegram shorter than 27 characters makes substring
        // throw, and a non-hex field makes parseInt throw NumberFormatException. updateLintel
        // comes first because the next three calls check the flag it sets.
        lintelMessenger.updateLintel(toInteger(telegram.substring(1, 3)));
        lintelMessenger.updateLintelOperating(toInteger(telegram.substring(4, 9)));
        lintelMessenger.updateLintelService(toInteger(telegram.substring(10, 15)));
        lintelMessenger.updateSoiling(toInteger(telegram.substring(16, 18)));
        // Each pair of ceiling boxes decodes the same field: the LO box reads the low four bits
        // and the HI box the next four. So field 0x31 turns box 1 on with its enable LED gray, and
        // box 2 on with its enable LED green.
        ceilingMessenger1.updateLO(toInteger(telegram.substring(19, 21)));
        ceilingMessenger2.updateHI(toInteger(telegram.substring(19, 21)));
        ceilingMessenger3.updateLO(toInteger(telegram.substring(22, 24)));
        ceilingMessenger4.updateHI(toInteger(telegram.substring(22, 25)));
        lintelMessenger.updateError(toInteger(telegram.substring(25, 27)));

        // Refreshes the panel after its children were removed and added again.
        panel.updateUI();
    }

    @Override
    public void updateStatus(TelegramFrame telegram)
    {
        if (lintelMessenger == null)
        {
            lintelMessenger = new LintelMessenger(1983);
        }
        if (ceilingMessenger1 == null)
        {
            ceilingMessenger1 = new CeilingMessenger(1979);
        }
        if (ceilingMessenger2 == null)
        {
            ceilingMessenger2 = new CeilingMessenger(1980);
        }
        if (ceilingMessenger3 == null)
        {
            ceilingMessenger3 = new CeilingMessenger(1981);
        }
        if (ceilingMessenger4 == null)
        {
            ceilingMessenger4 = new CeilingMessenger(1982);
        }

        // The layout is rebuilt even when the telegram is invalid or addressed to another block,
        // so the boxes stay visible with their last values.
        panel.removeAll();

        gbc = makegbc(0, 0, 2, 1, 0, 0);
        gbc.anchor = GridBagConstraints.CENTER;
        gbl.setConstraints(lintelMessenger.getPanel(), gbc);
        panel.add(lintelMessenger.getPanel());
        gbc = makegbc(0, 1, 1, 1, 0, 0);
        gbc.anchor = GridBagConstraints.CENTER;
        gbl.setConstraints(ceilingMessenger1.getPanel(), gbc);
        panel.add(ceilingMessenger1.getPanel());
        gbc = makegbc(0, 2, 1, 1, 0, 0);
        gbc.anchor = GridBagConstraints.CENTER;
        gbl.setConstraints(ceilingMessenger3.getPanel(), gbc);
        panel.add(ceilingMessenger3.getPanel());
        gbc = makegbc(1, 1, 1, 1, 0, 0);
        gbc.anchor = GridBagConstraints.CENTER;
        gbl.setConstraints(ceilingMessenger2.getPanel(), gbc);
        panel.add(ceilingMessenger2.getPanel());
        gbc = makegbc(1, 2, 1, 1, 0, 0);
        gbc.anchor = GridBagConstraints.CENTER;
        gbl.setConstraints(ceilingMessenger4.getPanel(), gbc);
        panel.add(ceilingMessenger4.getPanel());

        // Only a non-null telegram of type 66 is decoded. A type-66 telegram for another block
        // address is ignored silently, while null or any other type is logged as error 3032.
        if (telegram != null && telegram.isTlg(66))
        {
            if (telegram.isDcwAddress(BLOCK_ADDRESS))
            {
                // Same field order as the text path, read by offset in the DCW data: the ints at
                // offsets 2 and 4 feed the operating and service counters, and the bytes at
                // offsets 7 and 9 each feed one LO and one HI ceiling box.
                lintelMessenger.updateLintel(telegram.getDcwByteAt(1));
                lintelMessenger.updateLintelOperating(telegram.getDcwIntAt(2));
                lintelMessenger.updateLintelService(telegram.getDcwIntAt(4));
                lintelMessenger.updateSoiling(telegram.getDcwByteAt(6));
                ceilingMessenger1.updateLO(telegram.getDcwByteAt(7));
                ceilingMessenger2.updateHI(telegram.getDcwByteAt(7));
                ceilingMessenger3.updateLO(telegram.getDcwByteAt(9));
                ceilingMessenger4.updateHI(telegram.getDcwByteAt(9));
                lintelMessenger.updateError(telegram.getDcwByteAt(10));

                panel.updateUI();
            }
        }
        else
        {
            ErrorMessage error = new ErrorMessage();
            error.setError(3032, true);
            // String concatenation turns a null telegram into the text null, so logging it does
            // not throw.
            error.setLog("DcwIO.update()- Telegramm:'" + telegram + "'");
        }
    }

    @Override
    public int getBlockAddress()
    {
	return BLOCK_ADDRESS;
    }

    @Override
    public void setParticipantAddress(Object dcwLeaf)
    {
    }

    /**
     * Large box with lintel status LEDs, a door icon and four counters; its enabled flag, set by
     * updateLintel, gates three of those counters.
     */
    private class LintelMessenger
    {
	private JLabelBlack smoke;
	private JLabelBlack extern;
	private JLabelBlack fault;
	private JLabelBlack mamual;
	private JLabelBlack reset;
	private JLabelBlack resetValue;
	private JLabelBlack doorClosed;
	private JLabel doorClosedIcon;

	private JLabelBlack operatingHours;
	private CounterLabel operatingHoursCounter;
	private JLabelBlack service;
	private CounterLabel serviceTime;
	private JLabelBlack soiling;
	private CounterLabel soilingDegree;
	private JLabelBlack errorCounter;
	private CounterLabel counter;

	private JPanel panel = null;
	private TmsTitledBorder border;

	/**
	 * Last on/off state from bit 0x0001 of the lintel byte; read by the operating, service and
	 * soiling updates.
	 */
	boolean lintelEnabled = false;

	public LintelMessenger(int title)
	{

	    // Preferred and minimum size are both set to this, so the outer grid does not shrink the
	    // box below it.
	    Dimension dimension = new Dimension(405, 200);

	    // LED labels start gray until the first update sets their icons.
	    smoke = new JLabelBlack(516, Defines.GRAY_LED);
	    extern = new JLabelBlack(1973, Defines.GRAY_LED);
	    fault = new JLabelBlack(525, Defines.GRAY_LED);
	    mamual = new JLabelBlack(1974, Defines.GRAY_LED);
	    reset = new JLabelBlack(1975);
	    resetValue = new JLabelBlack(1976);
	    // resetValue starts with text 1976, the same text updateLintel shows when the reset bit is
	    // clear.
	    resetValue.setForeground(Color.BLUE);

	    doorClosed = new JLabelBlack(4059, Defines.GRAY_LED);
	    doorClosedIcon = new JLabel(Defines.OPEN);

	    operatingHours = new JLabelBlack(1977);
	    operatingHoursCounter = new CounterLabel();
	    operatingHoursCounter.setToolTipText(null);

	    service = new JLabelBlack(1978);
	    serviceTime = new CounterLabel();
	    serviceTime.setToolTipText(null);

	    soiling = new JLabelBlack(1972);
	    soilingDegree = new CounterLabel();
	    soilingDegree.setToolTipText(null);

	    errorCounter = new JLabelBlack(1968);
	    counter = new CounterLabel();

	    panel = new JPanel(gbl);

	    border = new TmsTitledBorder(ReadIni.getText(title));
	    panel.setBorder(border);
	    panel.setPreferredSize(dimension);
	    panel.setMinimumSize(dimension);

	    // Column 0 holds captions and LED labels in rows 0 to 9. The counter cells in column 1 get
	    // weightx 1, so they take the spare width.
	    gbc = makegbc(0, 0, 1, 1, 0, 0);
	    gbl.setConstraints(smoke, gbc);
	    panel.add(smoke);

	    gbc = makegbc(0, 1, 1, 1, 0, 0);
	    gbl.setConstraints(extern, gbc);
	    panel.add(extern);

	    gbc = makegbc(0, 2, 1, 1, 0, 0);
	    gbl.setConstraints(fault, gbc);
	    panel.add(fault);

	    gbc = makegbc(0, 3, 1, 1, 0, 0);
	    gbl.setConstraints(mamual, gbc);
	    panel.add(mamual);

	    gbc = makegbc(0, 4, 1, 1, 0, 0);
	    gbl.setConstraints(doorClosed, gbc);
	    panel.add(doorClosed);

	    gbc = makegbc(1, 4, 1, 1, 0, 0);
	    gbl.setConstraints(doorClosedIcon, gbc);
	    panel.add(doorClosedIcon);

	    gbc = makegbc(0, 5, 1, 1, 0, 0);
	    gbl.setConstraints(errorCounter, gbc);
	    panel.add(errorCounter);

	    gbc = makegbc(1, 5, 1, 1, 1, 0);
	    gbl.setConstraints(counter, gbc);
	    panel.add(counter);

	    gbc = makegbc(0, 6, 1, 1, 0, 0);
	    gbl.setConstraints(operatingHours, gbc);
	    panel.add(operatingHours);

	    gbc = makegbc(1, 6, 1, 1, 1, 0);
	    gbl.setConstraints(operatingHoursCounter, gbc);
	    panel.add(operatingHoursCounter);

	    gbc = makegbc(0, 7, 1, 1, 0, 0);
	    gbl.setConstraints(service, gbc);
	    panel.add(service);

	    gbc = makegbc(1, 7, 1, 1, 1, 0);
	    gbl.setConstraints(serviceTime, gbc);
	    panel.add(serviceTime);

	    gbc = makegbc(0, 8, 1, 1, 0, 0);
	    gbl.setConstraints(soiling, gbc);
	    panel.add(soiling);

	    gbc = makegbc(1, 8, 1, 1, 1, 0);
	    gbl.setConstraints(soilingDegree, gbc);
	    panel.add(soilingDegree);

	    gbc = makegbc(0, 9, 1, 1, 0, 0);
	    gbl.setConstraints(reset, gbc);
	    panel.add(reset);

	    gbc = makegbc(1, 9, 1, 1, 0, 0);
	    gbl.setConstraints(resetValue, gbc);
	    panel.add(resetValue);
	}

	/**
	 * Greys out or re-enables every label in the box; icons and texts are left as they are.
	 */
	private void setEnabled(boolean value)
	{
	    smoke.setEnabled(value);
	    extern.setEnabled(value);
	    fault.setEnabled(value);
	    mamual.setEnabled(value);
	    reset.setEnabled(value);
	    resetValue.setEnabled(value);
	    doorClosed.setEnabled(value);
	    doorClosedIcon.setEnabled(value);
	    operatingHours.setEnabled(value);
	    operatingHoursCounter.setEnabled(value);
	    service.setEnabled(value);
	    serviceTime.setEnabled(value);
	    soiling.setEnabled(value);
	    soilingDegree.setEnabled(value);
	    errorCounter.setEnabled(value);
	    counter.setEnabled(value);
	}

	public JPanel getPanel()
	{
	    return panel;
	}

	public void setPanel(JPanel panel)
	{
	    this.panel = panel;
	}

	/**
	 * Bit 0x0001 decides everything else: when it is clear, the box is disabled, the other bits
	 * are not read and the LEDs keep their previous icons. Example: 0x0013 enables the box, lights
	 * smoke red, keeps extern and fault gray, turns the manual LED green and, with 0x0040 clear,
	 * shows the door closed with a green LED.
	 */
	private void updateLintel(int status)
	{
	    // LIW15_BIT_LINDE_ON_OFF
	    if ((status & 0x0001) != 0)
	    {
		setEnabled(true);
		lintelEnabled = true;
	    }
	    else
	    {
		setEnabled(false);
		lintelEnabled = false;
		return;
	    }

	    // Check-Bits für alle Statusanzeigen
	    if ((status & 0x0002) != 0) // LIW15_BIT_RAUCH_MELDUNG
	    {
		smoke.setIcon(Defines.RED_LED);
	    }
	    else
	    {
		smoke.setIcon(Defines.GRAY_LED);
	    }

	    if ((status & 0x0004) != 0) // LIW15_BIT_FREMD_MELDUNG
	    {
		extern.setIcon(Defines.RED_LED);
	    }
	    else
	    {
		extern.setIcon(Defines.GRAY_LED);
	    }

	    if ((status & 0x0008) != 0) // LIW15_BIT_STOERUNG
	    {
		fault.setIcon(Defines.RED_LED);
	    }
	    else
	    {
		fault.setIcon(Defines.GRAY_LED);
	    }

	    if ((status & 0x0010) != 0) // LIW15_BIT_BEDIENUNG
	    {
		mamual.setIcon(Defines.GREEN_LED);
	    }
	    else
	    {
		mamual.setIcon(Defines.GRAY_LED);
	    }

	    if ((status & 0x0020) != 0) // LIW15_LINDE_RESET_ENABLE_BIT
	    {
		resetValue.setText(ReadIni.getText(1994)); // true
	    }
	    else
	    {
		resetValue.setText(ReadIni.getText(1976)); // false
	    }

	    // A set bit shows the door open with a gray LED; a clear bit shows it closed with a green
	    // LED.
	    if ((status & 0x0040) != 0) // LIW15_LINDE_ON_OFF_BIT
	    {
		doorClosed.setIcon(Defines.GRAY_LED);
		doorClosedIcon.setIcon(Defines.OPEN);
	    }
	    else
	    {
		doorClosed.setIcon(Defines.GREEN_LED);
		doorClosedIcon.setIcon(Defines.CLOSE);
	    }
	}

	/**
	 * The counter text changes only while the lintel is enabled; otherwise the last value stays,
	 * only greyed out.
	 */
	private void updateLintelOperating(int status)
	{
	    if (lintelEnabled)
	    {
		// The value is masked to unsigned 16 bits before scaling, so raw 0x0010 shows as 96, and a
		// negative int still yields at most 65535 * 6 = 393210.
		operatingHoursCounter.setEnabled(lintelEnabled);
		// Umrechnung der Zahl: UInt16 * 6
		operatingHoursCounter.setText(Integer.toString((status & 0xFFFF) * 6));
	    }
	    else
	    {
		operatingHoursCounter.setEnabled(lintelEnabled);
	    }
	}

	private void updateLintelService(int status)
	{
	    if (lintelEnabled)
	    {
		serviceTime.setEnabled(lintelEnabled);
		// Shown unscaled as an unsigned 16-bit value, so 0xFFFF gives 65535.
		serviceTime.setText(Integer.toString(status & 0xFFFF));
	    }
	    else
	    {
		serviceTime.setEnabled(lintelEnabled);
	    }
	}

	private void updateSoiling(int status)
	{
	    if (lintelEnabled)
	    {
		soilingDegree.setEnabled(lintelEnabled);
		// Only the low byte is shown, so 0x1FF displays 255.
		soilingDegree.setText(Integer.toString(status & 0xFF));
	    }
	    else
	    {
		soilingDegree.setEnabled(lintelEnabled);
	    }
	}

	/**
	 * Only the low byte counts. 0 gives green, 1 to 127 give yellow and 128 to 255 give red.
	 * The count is written even while the lintel is disabled.
	 */
	private void updateError(int status)
	{
	    // Bit 0x0080 gesetzt: rote LED, sonst gelbe LED
	    // ERROR_BYTE
	    if ((status & 0x00FF) == 0)
	    {
		errorCounter.setIcon(Defines.GREEN_LED);
	    }
	    else if ((status & 0x00FF) < 128)
	    {
		errorCounter.setIcon(Defines.YELLOW_LED);
	    }
	    else if ((status & 0x00FF) > 127)
	    {
		errorCounter.setIcon(Defines.RED_LED);
	    }

	    // Example: 0x85 masks to 133, which gives a red LED and the text 133.
	    counter.setText(Integer.toString(status & 0xFF));
	}
    }

    /**
     * Small box with two LEDs for one ceiling unit; each instance is driven by either updateLO or
     * updateHI, which read the low and high nibble of the same byte layout.
     */
    private class CeilingMessenger
    {
	/**
	 * stoerung shows the enable bit as green or gray; soiling shows the command or actual bit.
	 */
	private JLabelBlack stoerung;
	private JLabelBlack soiling;

	private JPanel panel = null;
	private TmsTitledBorder border;

	public CeilingMessenger(int title)
	{

	    Dimension dimension = new Dimension(200, 60);

	    soiling = new JLabelBlack(1972, Defines.GRAY_LED);
	    stoerung = new JLabelBlack(525, Defines.GRAY_LED);

	    panel = new JPanel(gbl);

	    border = new TmsTitledBorder(ReadIni.getText(title));
	    panel.setBorder(border);
	    panel.setPreferredSize(dimension);
	    panel.setMinimumSize(dimension);

	    gbc = makegbc(0, 0, 1, 1, 1, 0);
	    gbl.setConstraints(stoerung, gbc);
	    panel.add(stoerung);

	    gbc = makegbc(0, 1, 1, 1, 1, 0);
	    gbl.setConstraints(soiling, gbc);
	    panel.add(soiling);
	}

	private void setEnabled(boolean value)
	{
	    stoerung.setEnabled(value);
	    soiling.setEnabled(value);
	}

	public JPanel getPanel()
	{
	    return panel;
	}

	public void setPanel(JPanel panel)
	{
	    this.panel = panel;
	}

	/**
	 * When bit 0x0001 is clear, the box is disabled and its LEDs keep their last icons. The
	 * command bit wins over the actual bit: 0x000F gives a green enable LED and a yellow LED, even
	 * though 0x0008 is also set.
	 */
	private void updateLO(int status)
	{
	    // LIW15_DECKE_ON_OFF_LO
	    if ((status & 0x0001) != 0)
	    {
		setEnabled(true);
	    }
	    else
	    {
		setEnabled(false);
		return;
	    }

	    if ((status & 0x0002) != 0) // LIW15_DECKE_ENABLE_LO
	    {
		stoerung.setIcon(Defines.GREEN_LED);
	    }
	    else
	    {
		stoerung.setIcon(Defines.GRAY_LED);
	    }

	    if ((status & 0x0004) != 0) // LIW15_DECKE_COMMAND_LO
	    {
		soiling.setIcon(Defines.YELLOW_LED);
	    }
	    else if ((status & 0x0008) != 0) // LIW15_DECKE_ACTUAL_LO
	    {
		soiling.setIcon(Defines.RED_LED);
	    }
	    else
	    {
		soiling.setIcon(Defines.GREEN_LED);
	    }
	}

	/**
	 * Same decoding as updateLO shifted up four bits, so 0x0090 enables the box, leaves the enable
	 * LED gray and shows red.
	 */
	private void updateHI(int status)
	{
	    // LIW15_DECKE_ON_OFF_HI
	    if ((status & 0x0010) != 0)
	    {
		setEnabled(true);
	    }
	    else
	    {
		setEnabled(false);
		return;
	    }

	    if ((status & 0x0020) != 0) // LIW15_DECKE_ENABLE_HI
	    {
		stoerung.setIcon(Defines.GREEN_LED);
	    }
	    else
	    {
		stoerung.setIcon(Defines.GRAY_LED);
	    }

	    if ((status & 0x0040) != 0) // OIW15_DECKE_COMMAND_HI
	    {
		soiling.setIcon(Defines.YELLOW_LED);
	    }
	    else if ((status & 0x0080) != 0) // OIW15_DECKE_ACTUAL_HI
	    {
		soiling.setIcon(Defines.RED_LED);
	    }
	    else
	    {
		soiling.setIcon(Defines.GREEN_LED);
	    }
	}
    }

    /**
     * Parses a hex field after removing spaces, so " 1A" and "1 A" both give 26; a field with
     * non-hex characters makes parseInt throw NumberFormatException.
     */
    private int toInteger(String value)
    {
	int status = 0;

	String digits = value.replaceAll(" ", "");
	status = Integer.parseInt(digits, 16);

	return status;
    }

    @Override
    public JPanel getPanel()
    {
	return panel;
    }

    public void setPanel(JPanel panel)
    {
	this.panel = panel;
    }

    /**
     * Only the lintel box is affected: status 0 greys it out and any other value enables it;
     * internal is not read. The lintelEnabled flag is not changed, so counter updates still follow
     * the last lintel byte.
     */
    @Override
    public void setEnabled(int internal, int status)
    {
	if (status == 0)
	    lintelMessenger.setEnabled(false);
	else
	    lintelMessenger.setEnabled(true);
    }

    @Override
    public int getTextNummer()
    {
	return 0;
    }
}
