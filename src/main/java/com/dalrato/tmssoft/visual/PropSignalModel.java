/*
 * Builds ready-made lists that pair display texts with signal bits, one static factory per device
 * model. Each factory creates a new instance and looks up its texts through ReadIni by number. It
 * passes an int array of the same length through Tools.getModel and stores the resulting String
 * array as values, so position i in one array belongs to position i in the other. Most lists begin
 * with text 4353 paired with 0; the SCMC20 and SMS lists have no zero entry.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;

/**
 * Pairs display texts with their signal bit values.
 */
public class PropSignalModel {

	/**
	 * Display texts, index-aligned with values; null until set.
	 */
	String[] strings = null;

	String[] values = null;

	public String[] getValues() {
		return this.values;
	}

	/**
	 * Stores the given array itself rather than a copy, so later changes by the caller show
	 * through; setStrings behaves the same way.
	 */
	public void setValues(String[] model) {
		values = model;
	}

	public String[] getStrings() {
		return strings;
	}

	public void setStrings(String[] strings) {
		this.strings = strings;
	}

	public static PropSignalModel getSvpModel() {
		PropSignalModel propSignalModel = new PropSignalModel();
		String[] strings = { ReadIni.getText(4353), ReadIni.getText(4357), ReadIni.getText(1970), ReadIni.getText(1971), ReadIni.getText(960),
			ReadIni.getText(511), ReadIni.getText(521), ReadIni.getText(1105), ReadIni.getText(1106), ReadIni.getText(1107), ReadIni.getText(1108) };
		// 268435968 is 0x10000200: bit 28 combined with the 512 bit that also appears on its own
		// at index 2.
		int[] values = { 0, 268435968, 512, 1024, 16384, 8192, 256, 1, 16, 32, 64 };
		propSignalModel.setStrings(strings);
		propSignalModel.setValues(Tools.getModel(values));
		return propSignalModel;
	}

	public static PropSignalModel getTmsModel() {
		PropSignalModel propSignalModel = new PropSignalModel();
		String[] strings = { ReadIni.getText(4353), ReadIni.getText(4358), ReadIni.getText(532), ReadIni.getText(508), ReadIni.getText(509),
			ReadIni.getText(510), ReadIni.getText(520), ReadIni.getText(511), ReadIni.getText(4289), ReadIni.getText(4288), ReadIni.getText(4287) };
		// 268435712 is 0x10000100: bit 28 together with 256 (bit 8), which is also listed alone
		// next; the last three entries are bits 21, 20 and 19.
		int[] values = { 0, 268435712, 256, 512, 1024, 2048, 4, 4096, 2097152, 1048576, 524288 };
		propSignalModel.setStrings(strings);
		propSignalModel.setValues(Tools.getModel(values));
		return propSignalModel;
	}

	public static PropSignalModel getScuModel() {
		PropSignalModel propSignalModel = new PropSignalModel();
		// The same eleven texts as getTmsModel, plus one extra entry at the end.
		String[] strings = { ReadIni.getText(4353), ReadIni.getText(4358), ReadIni.getText(532), ReadIni.getText(508), ReadIni.getText(509),
			ReadIni.getText(510), ReadIni.getText(520), ReadIni.getText(511), ReadIni.getText(4289), ReadIni.getText(4288), ReadIni.getText(4287),
			ReadIni.getText(6029) };
		// Integer.MIN_VALUE is 0x80000000, the sign bit, so this entry is negative as an int.
		int[] values = { 0, 268435712, 256, 512, 1024, 2048, 4, 4096, 2097152, 1048576, 524288, Integer.MIN_VALUE };
		propSignalModel.setStrings(strings);
		propSignalModel.setValues(Tools.getModel(values));
		return propSignalModel;
	}

	public static PropSignalModel getScmc20Model() {
		// Unlike most lists there is no zero entry; every value is a single bit, written first in
		// decimal and then in hex (0x00010000 is 65536).
		int[] values = { 256, 512,
			2048,
			4096,
			8192,
			32768,
			0x00000001,
			0x00000002,
			0x00000040,
			0x00000080,
			0x00010000,
			0x00020000,
			0x00040000,
			0x00080000 };

		// Fourteen texts, matching the fourteen values above by position.
		String[] strings = { ReadIni.getText(6345), ReadIni.getText(6346), ReadIni.getText(6347), ReadIni.getText(6348), ReadIni.getText(6349),
			ReadIni.getText(6350), ReadIni.getText(6351), ReadIni.getText(6352), ReadIni.getText(6353), ReadIni.getText(6354), ReadIni.getText(6355),
			ReadIni.getText(6356), ReadIni.getText(6357), ReadIni.getText(6408) };
		PropSignalModel propSignalModel = new PropSignalModel();
		propSignalModel.setStrings(strings);
		propSignalModel.setValues(Tools.getModel(values));
		return propSignalModel;
	}

	public static PropSignalModel getAlertModel() {
		// Two entries: text 4353 for 0 and text 533 for 1.
		int[] values = { 0, 1 };
		String[] strings = { ReadIni.getText(4353), ReadIni.getText(533) };
		PropSignalModel propSignalModel = new PropSignalModel();
		propSignalModel.setStrings(strings);
		propSignalModel.setValues(Tools.getModel(values));
		return propSignalModel;
	}

	public static PropSignalModel getTmsV3Model() {
		String[] strings = { ReadIni.getText(4353), ReadIni.getText(4358), ReadIni.getText(532), ReadIni.getText(508), ReadIni.getText(509),
			ReadIni.getText(510), ReadIni.getText(520), ReadIni.getText(511) };
		// The first eight entries of getTmsModel, texts and values alike, without its last three.
		int[] values = { 0, 268435712, 256, 512, 1024, 2048, 4, 4096 };
		PropSignalModel propSignalModel = new PropSignalModel();
		propSignalModel.setStrings(strings);
		propSignalModel.setValues(Tools.getModel(values));
		return propSignalModel;
	}

	public static PropSignalModel getMsvpModel() {
		String[] strings = { ReadIni.getText(4353), ReadIni.getText(4383), ReadIni.getText(4370), ReadIni.getText(508), ReadIni.getText(509),
			ReadIni.getText(510), ReadIni.getText(4289), ReadIni.getText(511) };
		// Uses the same values as getSvps4xModel; only the texts at indexes 1 and 2 differ.
		int[] values = { 0, 268435712, 256, 512, 1024, 2048, 2097152, 4096 };
		PropSignalModel propSignalModel = new PropSignalModel();
		propSignalModel.setStrings(strings);
		propSignalModel.setValues(Tools.getModel(values));
		return propSignalModel;
	}

	public static PropSignalModel getSvps4xModel() {
		String[] strings = { ReadIni.getText(4353), ReadIni.getText(5429), ReadIni.getText(5426), ReadIni.getText(508), ReadIni.getText(509),
			ReadIni.getText(510), ReadIni.getText(4289), ReadIni.getText(511) };
		// Pairs text 4289 with 2097152 (bit 21), as getTmsModel does.
		int[] values = { 0, 268435712, 256, 512, 1024, 2048, 2097152, 4096 };
		PropSignalModel propSignalModel = new PropSignalModel();
		propSignalModel.setStrings(strings);
		propSignalModel.setValues(Tools.getModel(values));
		return propSignalModel;
	}

	/**
	 * The S5x devices report the same signal bits as the S4x devices.
	 */
	public static PropSignalModel getSvps5xModel() {
		return getSvps4xModel();
	}

	public static PropSignalModel getEs200Model() {
		String[] strings = { ReadIni.getText(4353), ReadIni.getText(4722), ReadIni.getText(4723), ReadIni.getText(4724), ReadIni.getText(5061) };
		// Not in ascending order: text 4722 maps to 4, then 4723 to 1, 4724 to 2 and 5061 to 8.
		int[] values = { 0, 4, 1, 2, 8 };
		PropSignalModel propSignalModel = new PropSignalModel();
		propSignalModel.setStrings(strings);
		propSignalModel.setValues(Tools.getModel(values));
		return propSignalModel;
	}

	public static PropSignalModel getEs2020Model() {
		String[] strings = { ReadIni.getText(4353), ReadIni.getText(4722), ReadIni.getText(4723), ReadIni.getText(4724), ReadIni.getText(5061) };
		// Identical texts and values to getEs200Model and getIoModel, but built as a separate new
		// instance.
		int[] values = { 0, 4, 1, 2, 8 };
		PropSignalModel propSignalModel = new PropSignalModel();
		propSignalModel.setStrings(strings);
		propSignalModel.setValues(Tools.getModel(values));
		return propSignalModel;
	}

	public static PropSignalModel getSmsModel() {
		String[] strings = { ReadIni.getText(4424), ReadIni.getText(4438), ReadIni.getText(4440), ReadIni.getText(4441) };
		// Four single bits from 1 to 8 with no zero entry, so no text is paired with 0.
		int[] values = { 1, 2, 4, 8 };
		PropSignalModel propSignalModel = new PropSignalModel();
		propSignalModel.setStrings(strings);
		propSignalModel.setValues(Tools.getModel(values));
		return propSignalModel;
	}

	public static PropSignalModel getIoModel() {
		// The same pairs as getEs200Model: 0, 4, 1, 2, 8.
		String[] strings = { ReadIni.getText(4353), ReadIni.getText(4722), ReadIni.getText(4723), ReadIni.getText(4724), ReadIni.getText(5061) };
		int[] values = { 0, 4, 1, 2, 8 };
		PropSignalModel propSignalModel = new PropSignalModel();
		propSignalModel.setStrings(strings);
		propSignalModel.setValues(Tools.getModel(values));
		return propSignalModel;
	}
}
