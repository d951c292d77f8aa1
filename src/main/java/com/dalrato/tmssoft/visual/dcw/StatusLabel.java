/*
 * A Swing label with fixed styling, together with static lookups that turn numeric device codes
 * into display text fetched through ReadIni.getText by numeric id. A caller passes a code (key)
 * and a category selector (typ) to getStatusText, getStatusTextInfo or getToolTipText, and each of
 * these hands the key to a private per-category switch table. The tables differ in what an
 * unmatched key produces: an empty string, null, or the shared fallback text with id 919, so
 * callers must be ready for all three. The only instance state is the category passed to a
 * constructor, which getTyp returns; none of the static lookups reads it.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;

/**
 * The label keeps its category only for callers to read back; the text shown on it is set by
 * callers, usually from the static lookups below.
 */
public class StatusLabel extends JLabel {

	//~ Static fields/initializers
	// -----------------------------------------------------------------------------

	public static final int ES200STATUS = 0;
	/**
	 * These constants are the typ selectors understood by getStatusText; ES200ERROR and
	 * ES_ERROR_INFO both lead to the same table, getEsErrorText.
	 */
	public static final int ES200ERROR = 1;

	/**
	 * LOOCKERROR selects getLoockErrorText, which returns an empty string for unknown keys, while
	 * ES200LOCK selects getLoockText, which falls back to text 919.
	 */
	public static final int ES200LOCK = 2;
	public static final int LOOCKERROR = 3;

	public static final int ED_LOCK = 4;
	public static final int ED_STATUS = 5;
	public static final int ED_INFO = 6;
	public static final int ED_ERROR = 7;
	/**
	 * getStatusText has no case for ED_ERROR_INFO, so passing this selector there returns an empty
	 * string for any key.
	 */
	public static final int ED_ERROR_INFO = 8;

	/**
	 * ES_ERROR_INFO reuses the ES200ERROR table, so both selectors give identical "key: text"
	 * results.
	 */
	public static final int ES_ERROR_INFO = 9;
	public static final int ES_ERROR_4 = 10;
	public static final int ES_DIAGNOSE = 11;
	public static final int ES_PROZESSOR = 12;
	public static final int ES2020ERROR = 13;
	public static final int ES2020CPUR = 14;
	public static final int ES2020STATUS = 15;
    public static final int ES2020LOCK = 16;
	/**
	 * ES2020INFO is accepted only by getStatusTextInfo; passed to getStatusText, it falls through
	 * the switch and yields an empty string.
	 */
	public static final int ES2020INFO = 17;
	//~ Instance fields
	// ------------------------------------------------------------------------------

	private int typ = 0;

	//~ Constructors
	// ------------------------------------------------------------------------------

	public StatusLabel(int typ) {
		// The dismiss delay is set on the shared ToolTipManager, so it changes tooltip timing for
		// every component in the application, and it is reapplied each time this constructor runs;
		// the Dimension constructor does not touch it.
		javax.swing.ToolTipManager.sharedInstance().setDismissDelay(
		    Defines.TOOLTIP_DELAY);
		this.typ = typ;
		// The tooltip is the same text (id 4604) for every label, whatever the category passed in.
		String text = ReadIni.getText(4604);
		setToolTipText(text);
		setHorizontalAlignment(SwingConstants.LEFT);
		// Preferred and minimum size are both 300 by 22, so a layout manager that honours minimum
		// size will not shrink the label below that.
		setPreferredSize(new Dimension(300, 22));
		setMinimumSize(new Dimension(300, 22));
		setBackground(Color.WHITE);
		setForeground(Color.BLUE);
		setForeground(Color.BLUE);
		setFont(Defines.TMS_FONT_11);
		// JLabel is not opaque by default, so without this the white background set above would
		// not be painted.
		setOpaque(true);
	}

	/**
	 * Applies the same styling as the one-argument constructor, but takes the size from the caller
	 * and leaves the global tooltip dismiss delay unchanged.
	 */
	public StatusLabel(int typ, Dimension dim) {
		this.typ = typ;
		String text = ReadIni.getText(4604);
		setToolTipText(text);
		setHorizontalAlignment(SwingConstants.LEFT);
		// The same Dimension instance serves as both preferred and minimum size, so preferred and
		// minimum stay equal.
		setPreferredSize(dim);
		setMinimumSize(dim);
		setBackground(Color.WHITE);
		setForeground(Color.BLUE);
		setForeground(Color.BLUE);
		setFont(Defines.TMS_FONT_11);
		setOpaque(true);
	}

	//~ Methods
	// ----------------------------------------------------------------------------------

	public static String getStatusText(int key, int typ) {
		// Starting from an empty string means an unrecognised selector returns "" rather than
		// null. The ES200ERROR, ES_ERROR_INFO, ED_ERROR and ES_ERROR_4 tables can still return
		// null for an unknown key, so the result of this method may be null.
		String ret = "";
		switch (typ) {
			case ES200STATUS :
				ret = getEsStatusText(key);
				break;
			case ES200ERROR :
				ret = getEsErrorText(key);
				break;
			case ES200LOCK :
				ret = getLoockText(key);
				break;
			case LOOCKERROR :
				ret = getLoockErrorText(key);
				break;
			case ED_LOCK :
				ret = getEdLoockText(key);
				break;
			case ED_STATUS :
				ret = getEdStatusText(key);
				break;
			case ED_INFO :
				ret = getEdInfoText(key);
				break;
			case ED_ERROR :
				ret = getEdErrorText(key);
				break;
			case ES_ERROR_INFO :
				ret = getEsErrorText(key);
				break;
			case ES_ERROR_4 :
				ret = getEsError4Text(key);
				break;
			case ES_DIAGNOSE :
				ret = getEsDiagnoseText(key);
				break;
			case ES_PROZESSOR :
				ret = getEsProzessorText(key);
				break;
			case ES2020ERROR :
				// The ES2020 error table prefixes its result with the key, so key 7 yields "7: "
				// followed by the text with id 9124.
				ret = getEs2020error(key);
				break;
			case ES2020CPUR :
				// No text lookup here; the CPU value is shown as its decimal number.
				ret = getEsCPUText(key);
				break;
			case ES2020STATUS :
				ret = getEs2020StatusText(key);
				break;
            case ES2020LOCK :
                ret = getEs2020LockText(key);
                break;
		}
		return ret;
	}

	/**
	 * A separate entry point that handles only ES2020INFO; every other selector returns an empty
	 * string. Note that its table maps key 0 to "" but unknown keys to text 919.
	 */
	public static String getStatusTextInfo(int key, int typ) {
		String ret = "";
		switch (typ) {
			case ES2020INFO :
				ret = getEs2020InfoText(key);
				break;
		}
		return ret;
	}

	/**
	 * Concatenating the int onto the empty string gives its decimal form, so 42 yields "42" and 0
	 * yields "", leaving the label blank when the value is zero.
	 */
	private static String getEsCPUText(int key) {
		String ret = "";
		if (key != 0) {
			ret += key;
		}
		return ret;
	}

	/**
	 * Key 0 skips the lookup entirely and returns an empty string. Any other key is looked up in a
	 * sparse table (1 to 26, then scattered values up to 99) and always prefixed with the key.
	 */
	private static String getEs2020error(int key) {
		String ret = "";
		if (ret != null && key != 0) {
			switch (key) {
				case 0 :
					ret = ReadIni.getText(8760);
					break;
				case 1 :
					ret = ReadIni.getText(8761);
					break;
				case 2 :
					ret = ReadIni.getText(8763);
					break;
				case 3 :
					ret = ReadIni.getText(8765);
					break;
				case 4 :
					ret = ReadIni.getText(8767);
					break;
				case 5 :
					ret = ReadIni.getText(8769);
					break;
				case 6 :
					ret = ReadIni.getText(9138);
					break;
				case 7 :
					ret = ReadIni.getText(9124);
					break;
				case 8 :
					ret = ReadIni.getText(9126);
					break;
				case 9 :
					ret = ReadIni.getText(8771);
					break;
				case 10 :
					ret = ReadIni.getText(8773);
					break;
				case 11 :
					ret = ReadIni.getText(8775);
					break;
				case 12 :
					ret = ReadIni.getText(8777);
					break;
				case 13 :
					ret = ReadIni.getText(8779);
					break;
				case 14 :
					ret = ReadIni.getText(8781);
					break;
				case 15 :
					ret = ReadIni.getText(8783);
					break;
				case 16 :
					ret = ReadIni.getText(8785);
					break;
				case 17 :
					ret = ReadIni.getText(8787);
					break;
				case 18 :
					ret = ReadIni.getText(8789);
					break;
				case 19 :
					ret = ReadIni.getText(8791);
					break;
				case 20 :
					ret = ReadIni.getText(8794);
					break;
				case 21 :
					ret = ReadIni.getText(8796);
					break;
				case 22 :
					ret = ReadIni.getText(8798);
					break;
				case 23 :
					ret = ReadIni.getText(8800);
					break;
				case 24 :
					ret = ReadIni.getText(8802);
					break;
				case 25 :
					ret = ReadIni.getText(8804);
					break;
				case 26 :
					ret = ReadIni.getText(9136);
					break;
				case 31 :
					ret = ReadIni.getText(8806);
					break;
				case 32 :
					ret = ReadIni.getText(8808);
					break;
				case 33 :
					ret = ReadIni.getText(8810);
					break;
				case 34 :
					ret = ReadIni.getText(8812);
					break;
				case 41 :
					ret = ReadIni.getText(8814);
					break;
				case 42 :
					ret = ReadIni.getText(8816);
					break;
				case 43 :
					ret = ReadIni.getText(8878);
					break;
				case 44 :
					ret = ReadIni.getText(8880);
					break;
				case 45 :
					ret = ReadIni.getText(8818);
					break;
				case 46 :
					ret = ReadIni.getText(8820);
					break;
				case 47 :
					ret = ReadIni.getText(8822);
					break;
				case 48 :
					ret = ReadIni.getText(8824);
					break;
				case 49 :
					ret = ReadIni.getText(8826);
					break;
				case 51 :
					ret = ReadIni.getText(8828);
					break;
				case 52 :
					ret = ReadIni.getText(8830);
					break;
				case 53 :
					ret = ReadIni.getText(8832);
					break;
				case 54 :
					ret = ReadIni.getText(9128);
					break;
				case 63 :
					ret = ReadIni.getText(8834);
					break;
				case 69 :
					ret = ReadIni.getText(8836);
					break;
				case 70 :
					ret = ReadIni.getText(8838);
					break;
				case 71 :
					ret = ReadIni.getText(8840);
					break;
				case 72 :
					ret = ReadIni.getText(8842);
					break;
				case 73 :
					ret = ReadIni.getText(8844);
					break;
				case 74 :
					ret = ReadIni.getText(8846);
					break;
				case 75 :
					ret = ReadIni.getText(8848);
					break;
				case 80 :
					ret = ReadIni.getText(8850);
					break;
				case 81 :
					ret = ReadIni.getText(8852);
					break;
				case 82 :
					ret = ReadIni.getText(8854);
					break;
				case 83 :
					ret = ReadIni.getText(8856);
					break;
				case 84 :
					ret = ReadIni.getText(9130);
					break;
				case 85 :
					ret = ReadIni.getText(9132);
					break;
				case 86 :
					ret = ReadIni.getText(9134);
					break;
				case 90 :
					ret = ReadIni.getText(8858);
					break;
				case 91 :
					ret = ReadIni.getText(8860);
					break;
				case 92 :
					ret = ReadIni.getText(8862);
					break;
				case 93 :
					ret = ReadIni.getText(8864);
					break;
				case 94 :
					ret = ReadIni.getText(8866);
					break;
				case 95 :
					ret = ReadIni.getText(8868);
					break;
				case 96 :
					ret = ReadIni.getText(8870);
					break;
				case 97 :
					ret = ReadIni.getText(8872);
					break;
				case 98 :
					ret = ReadIni.getText(8874);
					break;
				case 99 :
					ret = ReadIni.getText(8876);
					break;
			}
			// Unlike getEsErrorText, an unknown non-zero key is not turned into null: key 27 has
			// no case, so the result is "27: " with nothing after it.
			ret = key + ": " + ret;
		}
		return ret;
	}

	/**
	 * Keys 0 to 5 map to texts; any other key returns null with no key prefix.
	 */
	private static String getEsError4Text(int key) {
		String ret = null;
		switch (key) {
			case 0 :
				ret = ReadIni.getText(5282);
				break;
			case 1 :
				ret = ReadIni.getText(4618);
				break;
			case 2 :
				ret = ReadIni.getText(4616);
				break;
			case 3 :
				ret = ReadIni.getText(4617);
				break;
			case 4 :
				ret = ReadIni.getText(4614);
				break;
			case 5 :
				ret = ReadIni.getText(4615);
				break;
			default :
				break;
		}
		return ret;
	}

	/**
	 * Only ES200ERROR and ED_ERROR have tooltip tables. Every other selector, and any key missing
	 * from those tables, returns null.
	 */
	public static String getToolTipText(int key, int typ) {
		String ret = null;
		switch (typ) {
			case ES200ERROR :
				ret = getEsToolText(key);
				break;
			case ED_ERROR :
				ret = getEdToolText(key);
				break;
			default :
				ret = null;
		}
		return ret;
	}

	/**
	 * Covers keys 1 to 13 and 17 to 31; key 14, 15, 16 or any key outside the table returns null.
	 */
	private static String getEsToolText(int key) {
		String ret = null;
		switch (key) {
			case 1 :
				ret = ReadIni.getText(5136);
				break;
			case 2 :
				ret = ReadIni.getText(5142);
				break;
			case 3 :
				ret = ReadIni.getText(5143);
				break;
			case 4 :
				ret = ReadIni.getText(5144);
				break;
			case 5 :
				ret = ReadIni.getText(5145);
				break;
			case 6 :
				ret = ReadIni.getText(5146);
				break;
			case 7 :
				ret = ReadIni.getText(5147);
				break;
			case 8 :
				ret = ReadIni.getText(5148);
				break;
			case 9 :
				ret = ReadIni.getText(5149);
				break;
			case 10 :
				ret = ReadIni.getText(5150);
				break;
			case 11 :
				ret = ReadIni.getText(5151);
				break;
			case 12 :
				ret = ReadIni.getText(5152);
				break;
			case 13 :
				ret = ReadIni.getText(5153);
				break;
			case 17 :
				ret = ReadIni.getText(5157);
				break;
			case 18 :
				ret = ReadIni.getText(5158);
				break;
			case 19 :
				ret = ReadIni.getText(5159);
				break;
			case 20 :
				ret = ReadIni.getText(5160);
				break;
			case 21 :
				ret = ReadIni.getText(5161);
				break;
			case 22 :
				ret = ReadIni.getText(5162);
				break;
			case 23 :
				ret = ReadIni.getText(5163);
				break;
			case 24 :
				ret = ReadIni.getText(5164);
				break;
			case 25 :
				ret = ReadIni.getText(5165);
				break;
			case 26 :
				ret = ReadIni.getText(5166);
				break;
			case 27 :
				ret = ReadIni.getText(5167);
				break;
			case 28 :
				ret = ReadIni.getText(5168);
				break;
			case 29 :
				ret = ReadIni.getText(5169);
				break;
			case 30 :
				ret = ReadIni.getText(5170);
				break;
			case 31 :
				ret = ReadIni.getText(5171);
				break;
		}
		return ret;
	}

	/**
	 * Several keys share one text: 5, 51, 52 and 53 all return id 5205, 6 and 62 return id 5206,
	 * and 7, 71, 72 and 73 return id 5207. Unlisted keys return null.
	 */
	private static String getEdToolText(int key) {
		String ret = null;
		switch (key) {
			case 1 :
				ret = ReadIni.getText(5201);
				break;
			case 2 :
				ret = ReadIni.getText(5202);
				break;
			case 3 :
				ret = ReadIni.getText(5203);
				break;
			case 4 :
				ret = ReadIni.getText(5204);
				break;
			case 5 :
			case 51 :
			case 52 :
			case 53 :
				ret = ReadIni.getText(5205);
				break;
			case 6 :
			case 62 :
				ret = ReadIni.getText(5206);
				break;
			case 7 :
			case 71 :
			case 72 :
			case 73 :
				ret = ReadIni.getText(5207);
				break;
			case 8 :
				ret = ReadIni.getText(5208);
				break;
			case 9 :
				ret = ReadIni.getText(5209);
				break;
			case 10 :
				ret = ReadIni.getText(5210);
				break;
			case 11 :
				ret = ReadIni.getText(5211);
				break;
			case 12 :
				ret = ReadIni.getText(5212);
				break;
			case 13 :
				ret = ReadIni.getText(5213);
				break;
			case 14 :
				ret = ReadIni.getText(5214);
				break;
			case 15 :
				ret = ReadIni.getText(5215);
				break;
			case 16 :
				ret = ReadIni.getText(0);
				break;
			case 17 :
				ret = ReadIni.getText(0);
				break;
			case 18 :
				ret = ReadIni.getText(0);
				break;
			case 19 :
				ret = ReadIni.getText(0);
				break;
			case 25 :
				ret = ReadIni.getText(5548);
				break;
			case 26 :
				ret = ReadIni.getText(5547);
				break;
			case 63 :
				ret = ReadIni.getText(5271);
				break;
		}
		return ret;
	}

	/**
	 * Only keys 10 to 18 and 40 have texts; every other key explicitly becomes an empty string, so
	 * this method never returns null.
	 */
	private static String getLoockErrorText(int key) {
		String ret = "";
		switch (key) {
			case 10 :
				ret = ReadIni.getText(4695);
				break;
			case 11 :
				ret = ReadIni.getText(4696);
				break;
			case 12 :
				ret = ReadIni.getText(4697);
				break;
			case 13 :
				ret = ReadIni.getText(4698);
				break;
			case 14 :
				ret = ReadIni.getText(4699);
				break;
			case 15 :
				ret = ReadIni.getText(4700);
				break;
			case 16 :
				ret = ReadIni.getText(4701);
				break;
			case 17 :
				ret = ReadIni.getText(4702);
				break;
			case 18 :
				ret = ReadIni.getText(4703);
				break;
			case 40 :
				ret = ReadIni.getText(4704);
				break;
			default :
				ret = "";
				break;
		}
		return ret;
	}

   /**
    * The starting value and the default branch both use text 919, so key 0, key 5 and any key
    * above 10 all produce that fallback.
    */
   private static String getEs2020LockText(int key) {
        String ret = ReadIni.getText(919);
        switch (key) {
            case 1 :
                ret = ReadIni.getText(8685);
                break;
            case 2 :
                ret = ReadIni.getText(8686);
                break;
            case 3 :
                ret = ReadIni.getText(8687);
                break;
            case 4 :
                ret = ReadIni.getText(8688);
                break;
            case 6 :
            	ret = ReadIni.getText(8689);
            	break;
            case 7 :
            	ret = ReadIni.getText(8690);
            	break;
            case 8 :
            	ret = ReadIni.getText(8691);
            	break;
            case 9 :
            	ret = ReadIni.getText(8692);
            	break;
            case 10 :
                ret = ReadIni.getText(8693);
                break;
            default :
                ret = ReadIni.getText(919);
                break;
        }
        return ret;
    }
    
	/**
	 * Keys 0 to 6 map to consecutive ids 4670 to 4676; any other key gives the fallback text 919.
	 */
	private static String getLoockText(int key) {
		String ret = ReadIni.getText(919);
		switch (key) {
			case 0 :
				ret = ReadIni.getText(4670);
				break;
			case 1 :
				ret = ReadIni.getText(4671);
				break;
			case 2 :
				ret = ReadIni.getText(4672);
				break;
			case 3 :
				ret = ReadIni.getText(4673);
				break;
			case 4 :
				ret = ReadIni.getText(4674);
				break;
			case 5 :
				ret = ReadIni.getText(4675);
				break;
			case 6 :
				ret = ReadIni.getText(4676);
				break;
			default :
				ret = ReadIni.getText(919);
				break;
		}
		return ret;
	}

	/**
	 * Reuses some of getLoockText's ids under different keys: key 1 here returns id 4674, which
	 * getLoockText returns for key 4. Keys 3 and 4 use ids of their own, and unknown keys fall
	 * back to 919.
	 */
	private static String getEdLoockText(int key) {
		String ret = ReadIni.getText(919);
		switch (key) {
			case 0 :
				ret = ReadIni.getText(4670);
				break;
			case 1 :
				ret = ReadIni.getText(4674);
				break;
			case 2 :
				ret = ReadIni.getText(4672);
				break;
			case 3 :
				ret = ReadIni.getText(5052);
				break;
			case 4 :
				ret = ReadIni.getText(5053);
				break;
			case 5 :
				ret = ReadIni.getText(4675);
				break;
			default :
				ret = ReadIni.getText(919);
				break;
		}
		return ret;
	}

	/**
	 * Public so callers can format an ES error code directly. Keys 11, 14 and 15 have no entry
	 * and, like any unknown key, return null; key 16 returns "16: " plus text 5567.
	 */
	public static String getEsErrorText(int key) {
		String ret = null;
		switch (key) {
			case 1 :
				ret = ReadIni.getText(4623);
				break;
			case 2 :
				ret = ReadIni.getText(4624);
				break;
			case 3 :
				ret = ReadIni.getText(4625);
				break;
			case 4 :
				ret = ReadIni.getText(4626);
				break;
			case 5 :
				ret = ReadIni.getText(4627);
				break;
			case 6 :
				ret = ReadIni.getText(4628);
				break;
			case 7 :
				ret = ReadIni.getText(4629);
				break;
			case 8 :
				ret = ReadIni.getText(4630);
				break;
			case 9 :
				ret = ReadIni.getText(4631);
				break;
			case 10 :
				ret = ReadIni.getText(4632);
				break;
			case 12 :
				ret = ReadIni.getText(4633);
				break;
			case 13 :
				ret = ReadIni.getText(4634);
				break;
			case 16 :
				ret = ReadIni.getText(5567);
				break;
			case 17 :
				ret = ReadIni.getText(4635);
				break;
			case 18 :
				ret = ReadIni.getText(4636);
				break;
			case 19 :
				ret = ReadIni.getText(4637);
				break;
			case 20 :
				ret = ReadIni.getText(4638);
				break;
			case 21 :
				ret = ReadIni.getText(4639);
				break;
			case 22 :
				ret = ReadIni.getText(4640);
				break;
			case 23 :
				ret = ReadIni.getText(4641);
				break;
			case 24 :
				ret = ReadIni.getText(4642);
				break;
			case 25 :
				ret = ReadIni.getText(4643);
				break;
			case 26 :
				ret = ReadIni.getText(4644);
				break;
			case 27 :
				ret = ReadIni.getText(4645);
				break;
			case 28 :
				ret = ReadIni.getText(4646);
				break;
			case 29 :
				ret = ReadIni.getText(4647);
				break;
			case 30 :
				ret = ReadIni.getText(4648);
				break;
			case 31 :
				ret = ReadIni.getText(4649);
				break;
		}
		// The prefix is added only to a found text; without this check an unknown key would become
		// a string such as "14: null" instead of null.
		if (ret != null) {
			ret = key + ": " + ret;
		}
		return ret;
	}

	/**
	 * Keys 1 to 31 and a few codes between 51 and 73 have entries; any other key returns null.
	 * Each matched key, including those that look up id 0, gets the "key: " prefix.
	 */
	public static String getEdErrorText(int key) {
		String ret = null;
		switch (key) {
			case 1 :
				ret = ReadIni.getText(5181);
				break;
			case 2 :
				ret = ReadIni.getText(5182);
				break;
			case 3 :
				ret = ReadIni.getText(5183);
				break;
			case 4 :
				ret = ReadIni.getText(5184);
				break;
			case 5 :
				ret = ReadIni.getText(5185);
				break;
			case 6 :
				ret = ReadIni.getText(0);
				break;
			case 7 :
				ret = ReadIni.getText(0);
				break;
			case 8 :
				ret = ReadIni.getText(5188);
				break;
			case 9 :
				ret = ReadIni.getText(5189);
				break;
			case 10 :
				ret = ReadIni.getText(5190);
				break;
			case 11 :
				ret = ReadIni.getText(0);
				break;
			case 12 :
				ret = ReadIni.getText(5192);
				break;
			case 13 :
				ret = ReadIni.getText(5193);
				break;
			case 14 :
				ret = ReadIni.getText(5194);
				break;
			case 15 :
				ret = ReadIni.getText(5195);
				break;
			case 16 :
				ret = ReadIni.getText(5196);
				break;
			case 17 :
				ret = ReadIni.getText(5197);
				break;
			case 18 :
				ret = ReadIni.getText(5198);
				break;
			case 19 :
				ret = ReadIni.getText(5199);
				break;
			case 20 :
				ret = ReadIni.getText(0);
				break;
			case 21 :
				ret = ReadIni.getText(5517);
				break;
			case 22 :
				ret = ReadIni.getText(5518);
				break;
			case 23 :
				ret = ReadIni.getText(5519);
				break;
			case 24 :
				ret = ReadIni.getText(5520);
				break;
			case 25 :
				ret = ReadIni.getText(5521);
				break;
			case 26 :
				ret = ReadIni.getText(5546);
				break;
			case 27 :
				ret = ReadIni.getText(0);
				break;
			case 28 :
				ret = ReadIni.getText(0);
				break;
			case 29 :
				ret = ReadIni.getText(0);
				break;
			case 30 :
				ret = ReadIni.getText(0);
				break;
			case 31 :
				ret = ReadIni.getText(0);
				break;
			case 51 :
				ret = ReadIni.getText(5262);
				break;
			case 52 :
				ret = ReadIni.getText(5263);
				break;
			case 53 :
				ret = ReadIni.getText(5264);
				break;
			case 62 :
				ret = ReadIni.getText(5265);
				break;
			case 63 :
				ret = ReadIni.getText(5266);
				break;
			case 71 :
				ret = ReadIni.getText(5267);
				break;
			case 72 :
				ret = ReadIni.getText(5268);
				break;
			case 73 :
				ret = ReadIni.getText(5269);
				break;
		}
		// As in getEsErrorText, leaving null unprefixed lets callers tell an unknown code from a
		// known one.
		if (ret != null) {
			ret = key + ": " + ret;
		}
		return ret;
	}

	/**
	 * With no default branch, the starting value 919 is the fallback for unlisted keys. Keys 0, 2,
	 * 5, 10, 20 and 30 return the same ids that getEsStatusText uses for those keys.
	 */
	private static String getEdStatusText(int key) {
		String ret = ReadIni.getText(919);
		switch (key) {
			case 0 :
				ret = ReadIni.getText(4580);
				break;
			case 2 :
				ret = ReadIni.getText(4581);
				break;
			case 5 :
				ret = ReadIni.getText(4583);
				break;
			case 10 :
				ret = ReadIni.getText(4584);
				break;
			case 20 :
				ret = ReadIni.getText(4587);
				break;
			case 30 :
				ret = ReadIni.getText(4593);
				break;
			case 80 :
				ret = ReadIni.getText(5054);
				break;
			case 90 :
				ret = ReadIni.getText(5055);
				break;
		}
		return ret;
	}

	/**
	 * Unknown keys return an empty string. Key 24 reuses id 5520 and key 71 reuses id 5267, the
	 * same texts getEdErrorText shows for those keys.
	 */
	private static String getEdInfoText(int key) {
		String ret = "";
		switch (key) {
			case 1 :
				ret = ReadIni.getText(5121);
				break;
			case 8 :
				ret = ReadIni.getText(5122);
				break;
			case 9 :
				ret = ReadIni.getText(5123);
				break;
			case 11 :
				ret = ReadIni.getText(5124);
				break;

			case 23 :
				ret = ReadIni.getText(5125);
				break;
			case 24 :
				ret = ReadIni.getText(5520);
				break;
			case 61 :
				ret = ReadIni.getText(5126);
				break;
			case 71 :
				ret = ReadIni.getText(5267);
				break;
			case 72 :
				ret = ReadIni.getText(5127);
				break;
			case 73 :
				ret = ReadIni.getText(5128);
				break;
			case 91 :
				ret = ReadIni.getText(5129);
				break;
		}
		return ret;
	}

	/**
	 * Keys 0 and 1 return the same ids as getEsDiagnoseText; only key 2 differs, with id 5318.
	 * Anything else gives an empty string.
	 */
	private static String getEsProzessorText(int key) {
		String ret = "";
		switch (key) {
			case 0 :
				ret = ReadIni.getText(5314);
				break;
			case 1 :
				ret = ReadIni.getText(5315);
				break;
			case 2 :
				ret = ReadIni.getText(5318);
				break;
		}
		return ret;
	}

	/**
	 * Keys 0 to 3 map to consecutive ids 5314 to 5317; any other key gives an empty string.
	 */
	private static String getEsDiagnoseText(int key) {
		String ret = "";
		switch (key) {
			case 0 :
				ret = ReadIni.getText(5314);
				break;
			case 1 :
				ret = ReadIni.getText(5315);
				break;
			case 2 :
				ret = ReadIni.getText(5316);
				break;
			case 3 :
				ret = ReadIni.getText(5317);
				break;
		}
		return ret;
	}

	/**
	 * Key 0 is mapped explicitly to an empty string, so a zero code blanks the label, while every
	 * other unlisted key shows the fallback text 919.
	 */
	private static String getEs2020InfoText(int key) {
		String ret = ReadIni.getText(919);
		switch (key) {
			case 0 :
				ret = "";
				break;
			case 1 :
				ret = ReadIni.getText(8900);
				break;
			case 2 :
				ret = ReadIni.getText(8901);
				break;
			case 18 :
				ret = ReadIni.getText(8902);
				break;
			case 23 :
				ret = ReadIni.getText(8903);
				break;
			case 30 :
				ret = ReadIni.getText(8904);
				break;
			case 53 :
				ret = ReadIni.getText(8905);
				break;
			case 60 :
				ret = ReadIni.getText(8906);
				break;
			case 61 :
				ret = ReadIni.getText(8907);
				break;
			case 62 :
				ret = ReadIni.getText(8908);
				break;
			case 67 :
				ret = ReadIni.getText(8909);
				break;
			case 68 :
				ret = ReadIni.getText(8910);
				break;
			case 81 :
				ret = ReadIni.getText(8911);
				break;
			case 91 :
				ret = ReadIni.getText(8912);
				break;
			case 95 :
				ret = ReadIni.getText(8913);
				break;
			default :
				ret = ReadIni.getText(919);
				break;
		}
		return ret;
	}

	/**
	 * Status codes are sparse (0, 2, 3, 5, 10, 15, 20, 30, 35, 100, 255); for example, key 4 or 50
	 * falls to the default and shows text 919.
	 */
	private static String getEs2020StatusText(int key) {
		String ret = ReadIni.getText(919);
		switch (key) {
			case 0 :
				ret = ReadIni.getText(8673);
				break;
			case 2 :
				ret = ReadIni.getText(8674);
				break;
			case 3 :
				ret = ReadIni.getText(8675);
				break;
			case 5 :
				ret = ReadIni.getText(8676);
				break;
			case 10 :
				ret = ReadIni.getText(8677);
				break;
			case 15 :
				ret = ReadIni.getText(8678);
				break;
			case 20 :
				ret = ReadIni.getText(8679);
				break;
			case 30 :
				ret = ReadIni.getText(8680);
				break;
			case 35 :
				ret = ReadIni.getText(8681);
				break;
			case 100 :
				ret = ReadIni.getText(8682);
				break;
			case 255 :
				ret = ReadIni.getText(8683);
				break;
			default :
				ret = ReadIni.getText(919);
				break;
		}
		return ret;
	}

	/**
	 * Covers 24 sparse status codes from 0 to 150 with ids 4580 to 4602 in order; any other key,
	 * for example 1, shows the fallback text 919.
	 */
	private static String getEsStatusText(int key) {
		String ret = ReadIni.getText(919);
		switch (key) {
			case 0 :
				ret = ReadIni.getText(4580);
				break;
			case 2 :
				ret = ReadIni.getText(4581);
				break;
			case 3 :
				ret = ReadIni.getText(4582);
				break;
			case 5 :
				ret = ReadIni.getText(4583);
				break;
			case 10 :
				ret = ReadIni.getText(4584);
				break;
			case 15 :
				ret = ReadIni.getText(4585);
				break;
			case 16 :
				ret = ReadIni.getText(4586);
				break;
			case 20 :
				ret = ReadIni.getText(4587);
				break;
			case 21 :
				ret = ReadIni.getText(4588);
				break;
			case 22 :
				ret = ReadIni.getText(4589);
				break;
			case 25 :
				ret = ReadIni.getText(4590);
				break;
			case 27 :
				ret = ReadIni.getText(4591);
				break;
			case 29 :
				ret = ReadIni.getText(4592);
				break;
			case 30 :
				ret = ReadIni.getText(4593);
				break;
			case 35 :
				ret = ReadIni.getText(4594);
				break;
			case 36 :
				ret = ReadIni.getText(4595);
				break;
			case 37 :
				ret = ReadIni.getText(4596);
				break;
			case 40 :
				ret = ReadIni.getText(4597);
				break;
			case 45 :
				ret = ReadIni.getText(4598);
				break;
			case 50 :
				ret = ReadIni.getText(4599);
				break;
			case 55 :
				ret = ReadIni.getText(4600);
				break;
			case 100 :
				ret = ReadIni.getText(4601);
				break;
			case 150 :
				ret = ReadIni.getText(4602);
				break;
			default :
				ret = ReadIni.getText(919);
				break;
		}
		return ret;
	}

	/**
	 * Returns the category given to the constructor; no setter is shown, so it stays fixed for the
	 * life of the label. The static lookups do not read it, so callers pass it to them themselves.
	 */
	public int getTyp() {
		return typ;
	}
}
