/*
 * Holds fixed option tables as public static arrays and runs no logic of its own. Each entry pairs
 * a first integer with a second integer, either as an Item built from five arguments or as a
 * three-element int row. Within a table the second integers can skip values or appear out of
 * order, so an entry's array position and its second integer are not interchangeable. Many tables
 * are variants of one another that add, drop or swap entries, and several first integers recur
 * across tables. All state is set up in static initializers, so no call order is needed.
 */
package com.dalrato.tmssoft.inputfield;

/**
 * The class is final and has no instance state, so every member is reached through the class name.
 * The fields are public, static and not final, so each table is one shared array object. Writing
 * to an element or reassigning a field is seen by every later reader.
 */
public final class CBStringsValues_Automatic {
    /**
     * The second Item argument runs 0 through 9 in step with the array index, so position i holds
     * second value i; for example, index 4 is the Item built with 8475 and 4. Tables below that
     * start at 1 or skip values lose this match.
     */
    public static Item[] can_sensorik_PresenceTime = new Item[] {
            new Item(8471, 0, 0, 0, null), new Item(8472, 1, 0, 0, null), new Item(8473, 2, 0, 0, null),
            new Item(8474, 3, 0, 0, null), new Item(8475, 4, 0, 0, null), new Item(8476, 5, 0, 0, null),
            new Item(8477, 6, 0, 0, null), new Item(8478, 7, 0, 0, null), new Item(8479, 8, 0, 0, null),
            new Item(8480, 9, 0, 0, null),};

    /**
     * Second values start at 1, so position i holds second value i + 1: index 0 is 8481 with 1,
     * and index 6, the last, is 8487 with 7.
     */
    public static Item[] can_sensorik_Immunity1 = new Item[] {
            new Item(8481, 1, 0, 0, null), new Item(8482, 2, 0, 0, null), new Item(8483, 3, 0, 0, null),
            new Item(8484, 4, 0, 0, null), new Item(8485, 5, 0, 0, null), new Item(8486, 6, 0, 0, null),
            new Item(8487, 7, 0, 0, null),};

    /**
     * Starts at 1 like can_sensorik_Immunity1 but runs to 9, so it has two more entries. Its first
     * values, 8539 to 8547, follow those of can_sensorik_LED_Management rather than those of
     * Immunity1.
     */
    public static Item[] can_sensorik_Immunity2 = new Item[] {
            new Item(8539, 1, 0, 0, null), new Item(8540, 2, 0, 0, null), new Item(8541, 3, 0, 0, null),
            new Item(8542, 4, 0, 0, null), new Item(8543, 5, 0, 0, null), new Item(8544, 6, 0, 0, null),
            new Item(8545, 7, 0, 0, null), new Item(8546, 8, 0, 0, null), new Item(8547, 9, 0, 0, null),};

    public static Item[] can_sensorik_CurtainNumber = new Item[] {
            new Item(8488, 0, 0, 0, null), new Item(8489, 1, 0, 0, null), new Item(8490, 2, 0, 0, null),};

    /**
     * Second values are 0 and 2 with no 1, so the Item with second value 2 sits at index 1, and a
     * lookup by value must search the array rather than index it. The first values also skip 8492.
     */
    public static Item[] can_sensorik_MotionRedirection = new Item[] {new Item(8491, 0, 0, 0, null),
            new Item(8493, 2, 0, 0, null),};

    public static Item[] can_sensorik_EmissionFrequency = new Item[] {new Item(8494, 1, 0, 0, null),
            new Item(8495, 2, 0, 0, null),};

    /**
     * Ten entries with second values 0 to 9. Its first four entries use the same first and second
     * values as can_sensorik_DoorFilter, but each array builds its own Item objects.
     */
    public static Item[] can_sensorik_Width = new Item[] {
            new Item(8496, 0, 0, 0, null), new Item(8497, 1, 0, 0, null), new Item(8498, 2, 0, 0, null),
            new Item(8499, 3, 0, 0, null), new Item(8500, 4, 0, 0, null), new Item(8501, 5, 0, 0, null),
            new Item(8502, 6, 0, 0, null), new Item(8503, 7, 0, 0, null), new Item(8504, 8, 0, 0, null),
            new Item(8505, 9, 0, 0, null),};

    public static Item[] can_sensorik_ReferenceStorage = new Item[] {
            new Item(8506, 0, 0, 0, null), new Item(8507, 1, 0, 0, null),};

    /**
     * Second values jump from 3 to 8, so index 3 holds 8511 with 8 and index 4 holds 8512 with 9,
     * and values 4 to 7 have no entry. The missing trailing comma has no effect on the length of
     * five.
     */
    public static Item[] can_sensorik_Reset_Presettings = new Item[] {
            new Item(8508, 1, 0, 0, null), new Item(8509, 2, 0, 0, null), new Item(8510, 3, 0, 0, null),
            new Item(8511, 8, 0, 0, null), new Item(8512, 9, 0, 0, null)};

    public static Item[] can_sensorik_Setup = new Item[] {
            new Item(8513, 1, 0, 0, null), new Item(8514, 2, 0, 0, null),};

    public static Item[] can_sensorik_RedSpots = new Item[] {
            new Item(8515, 0, 0, 0, null), new Item(8516, 1, 0, 0, null),};

    /**
     * Same 0 to 9 shape as can_sensorik_Width, with first values 8517 to 8526 continuing the run
     * that ends at 8516 in can_sensorik_RedSpots.
     */
    public static Item[] can_sensorik_Direction = new Item[] {
            new Item(8517, 0, 0, 0, null), new Item(8518, 1, 0, 0, null), new Item(8519, 2, 0, 0, null),
            new Item(8520, 3, 0, 0, null), new Item(8521, 4, 0, 0, null), new Item(8522, 5, 0, 0, null),
            new Item(8523, 6, 0, 0, null), new Item(8524, 7, 0, 0, null), new Item(8525, 8, 0, 0, null),
            new Item(8526, 9, 0, 0, null),};

    public static Item[] can_sensorik_FieldSize = new Item[] {
            new Item(8527, 0, 0, 0, null), new Item(8528, 1, 0, 0, null), new Item(8529, 2, 0, 0, null),
            new Item(8530, 3, 0, 0, null), new Item(8531, 4, 0, 0, null), new Item(8532, 5, 0, 0, null),
            new Item(8533, 6, 0, 0, null), new Item(8534, 7, 0, 0, null),};

    public static Item[] can_sensorik_LED_Management = new Item[] {
            new Item(8535, 0, 0, 0, null), new Item(8536, 1, 0, 0, null), new Item(8537, 2, 0, 0, null),
            new Item(8538, 3, 0, 0, null),};

    /**
     * Uses the same pairs as the first four can_sensorik_Width entries, 8496 to 8499 with 0 to 3,
     * but as new Item objects, so changing an element of one array leaves the other untouched.
     */
    public static Item[] can_sensorik_DoorFilter = new Item[] {
            new Item(8496, 0, 0, 0, null), new Item(8497, 1, 0, 0, null), new Item(8498, 2, 0, 0, null),
            new Item(8499, 3, 0, 0, null),};

    /**
     * The first value 4973 also opens an ed_tuertyp row, where its second value is 3, so the same
     * first value does not imply the same second value across tables.
     */
    public static Item[] es2020_sch_typ = new Item[] {
            new Item(4973, 0, 0, 0, null), new Item(6269, 1, 0, 0, null),};

    public static Item[] es20_nt = new Item[] {
            new Item(6183, 0, 0, 0, null), new Item(6184, 1, 0, 0, null), new Item(6185, 2, 0, 0, null),};

    /**
     * The first values are not consecutive: 6179 and 6180 are followed by 5017 for second value 2.
     */
    public static Item[] es20_nb = new Item[] {
            new Item(6179, 0, 0, 0, null), new Item(6180, 1, 0, 0, null), new Item(5017, 2, 0, 0, null),};

    /**
     * Index 0 is built with 11, a first value that also opens es20_mp_st_lang, es20_uart and
     * several int tables, always with second value 0.
     */
    public static Item[] es20_kk = new Item[] {
            new Item(11, 0, 0, 0, null), new Item(6176, 1, 0, 0, null), new Item(6177, 2, 0, 0, null),
            new Item(6178, 3, 0, 0, null),};

    /**
     * Second values run 0 to 6, then resume at 9 with 7 and 8 left out, so from index 7 on,
     * position i holds second value i + 2; for example, index 7 is 9113 with 9. The first values
     * for 13 and 14 are 9116 and 9115, in falling order.
     */
    public static Item[] es20_mp_st_lang = new Item[] {
            new Item(11, 0, 0, 0, null), new Item(6172, 1, 0, 0, null), new Item(6167, 2, 0, 0, null),
            new Item(6168, 3, 0, 0, null), new Item(6169, 4, 0, 0, null), new Item(6170, 5, 0, 0, null),
            new Item(6171, 6, 0, 0, null), new Item(9113, 9, 0, 0, null), new Item(9114, 10, 0, 0, null),
            new Item(9214, 11, 0, 0, null), new Item(9215, 12, 0, 0, null), new Item(9116, 13, 0, 0, null),
            new Item(9115, 14, 0, 0, null), new Item(9117, 15, 0, 0, null), new Item(9118, 16, 0, 0, null)};

    /**
     * Same pairs as es20_mp_st_lang plus the Items for second values 7 and 8 (9111 and 9112), so
     * position and second value agree from 0 to 16 across all 17 entries.
     */
    public static Item[] es20_mp_st_lang_fia = new Item[] {
            new Item(11, 0, 0, 0, null), new Item(6172, 1, 0, 0, null), new Item(6167, 2, 0, 0, null),
            new Item(6168, 3, 0, 0, null), new Item(6169, 4, 0, 0, null), new Item(6170, 5, 0, 0, null),
            new Item(6171, 6, 0, 0, null), new Item(9111, 7, 0, 0, null), new Item(9112, 8, 0, 0, null),
            new Item(9113, 9, 0, 0, null), new Item(9114, 10, 0, 0, null), new Item(9214, 11, 0, 0, null),
            new Item(9215, 12, 0, 0, null), new Item(9116, 13, 0, 0, null), new Item(9115, 14, 0, 0, null),
            new Item(9117, 15, 0, 0, null), new Item(9118, 16, 0, 0, null)};
    /**
     * Built from the same fifteen pairs as es20_mp_st_lang, in the same order, as separate Item
     * objects.
     */
    public static Item[] es20_mp_st_kurz = new Item[] {
            new Item(11, 0, 0, 0, null), new Item(6172, 1, 0, 0, null), new Item(6167, 2, 0, 0, null),
            new Item(6168, 3, 0, 0, null), new Item(6169, 4, 0, 0, null), new Item(6170, 5, 0, 0, null),
            new Item(6171, 6, 0, 0, null), new Item(9113, 9, 0, 0, null), new Item(9114, 10, 0, 0, null),
            new Item(9214, 11, 0, 0, null), new Item(9215, 12, 0, 0, null), new Item(9116, 13, 0, 0, null),
            new Item(9115, 14, 0, 0, null), new Item(9117, 15, 0, 0, null), new Item(9118, 16, 0, 0, null)};

    /**
     * Same seventeen pairs as es20_mp_st_lang_fia, with second values 7 and 8 present.
     */
    public static Item[] es20_mp_st_kurz_fia = new Item[] {
            new Item(11, 0, 0, 0, null), new Item(6172, 1, 0, 0, null), new Item(6167, 2, 0, 0, null),
            new Item(6168, 3, 0, 0, null), new Item(6169, 4, 0, 0, null), new Item(6170, 5, 0, 0, null),
            new Item(6171, 6, 0, 0, null), new Item(9111, 7, 0, 0, null), new Item(9112, 8, 0, 0, null),
            new Item(9113, 9, 0, 0, null), new Item(9114, 10, 0, 0, null), new Item(9214, 11, 0, 0, null),
            new Item(9215, 12, 0, 0, null), new Item(9116, 13, 0, 0, null), new Item(9115, 14, 0, 0, null),
            new Item(9117, 15, 0, 0, null), new Item(9118, 16, 0, 0, null)};

    /**
     * Five entries with second values 0 to 4. es20_mp_vb_standard is this list without its last
     * entry, and es20_io_vb repeats all five pairs.
     */
    public static Item[] es20_mp_vb_fst = new Item[] {
            new Item(6158, 0, 0, 0, null), new Item(6159, 1, 0, 0, null), new Item(6160, 2, 0, 0, null),
            new Item(6161, 3, 0, 0, null), new Item(6162, 4, 0, 0, null)};

    public static Item[] es20_mp_vb_standard = new Item[] {
            new Item(6158, 0, 0, 0, null), new Item(6159, 1, 0, 0, null), new Item(6160, 2, 0, 0, null),
            new Item(6161, 3, 0, 0, null)};

    /**
     * Index 2 uses 6313 where the vb tables above use 6160, so tables that share the first two
     * entries still diverge at second value 2.
     */
    public static Item[] es20_st_vb = new Item[] {
            new Item(6158, 0, 0, 0, null), new Item(6159, 1, 0, 0, null), new Item(6313, 2, 0, 0, null),};

    /**
     * Adds one Item for second value 6 after value 2, leaving 3 to 5 without an entry, so index 3
     * holds value 6.
     */
    public static Item[] es20_st_vb_fia = new Item[] {
            new Item(6158, 0, 0, 0, null), new Item(6159, 1, 0, 0, null), new Item(6313, 2, 0, 0, null),
            new Item(6315, 6, 0, 0, null)};

    public static Item[] es20_io_vb = new Item[] {
            new Item(6158, 0, 0, 0, null), new Item(6159, 1, 0, 0, null), new Item(6160, 2, 0, 0, null),
            new Item(6161, 3, 0, 0, null), new Item(6162, 4, 0, 0, null)};

    /**
     * Second values 0 to 6 match their indices, while the first values for 2, 3 and 4 run downward
     * from 6115 to 6113.
     */
    public static Item[] es20_uart = new Item[] {
            new Item(11, 0, 0, 0, null), new Item(445, 1, 0, 0, null), new Item(6115, 2, 0, 0, null),
            new Item(6114, 3, 0, 0, null), new Item(6113, 4, 0, 0, null), new Item(4888, 5, 0, 0, null),
            new Item(6344, 6, 0, 0, null)};

    /**
     * Starts at 1, whereas the int table es_f_zahl pairs the same first values, 4761 and 4762,
     * with second values 0 and 1.
     */
    public static Item[] es20_f_zahl = new Item[] {
            new Item(4761, 1, 0, 0, null), new Item(4762, 2, 0, 0, null)};

    public static Item[] es20_a_typ = new Item[] {
            new Item(5941, 0, 0, 0, null), new Item(5942, 1, 0, 0, null), new Item(5943, 2, 0, 0, null)};

    public static Item[] es20_pm = new Item[] {
            new Item(5935, 0, 0, 0, null), new Item(5936, 1, 0, 0, null), new Item(5937, 2, 0, 0, null),
            new Item(5938, 3, 0, 0, null), new Item(5939, 4, 0, 0, null)};

    /**
     * Opens with 453 for second value 0, as es2020_av_typ, es20_tv_typ, es2020_tv_typ and
     * es20_er_typ also do. The first values skip from 5944 to 5947.
     */
    public static Item[] es20_av_typ = new Item[] {
            new Item(453, 0, 0, 0, null), new Item(5944, 1, 0, 0, null), new Item(5947, 2, 0, 0, null),
            new Item(5948, 3, 0, 0, null)};

    /**
     * Equals the first three pairs of es20_av_typ, dropping the pair for second value 3.
     */
    public static Item[] es2020_av_typ = new Item[] {
            new Item(453, 0, 0, 0, null), new Item(5944, 1, 0, 0, null), new Item(5947, 2, 0, 0, null)};

    public static Item[] es20_tv_typ = new Item[] {
            new Item(453, 0, 0, 0, null), new Item(5949, 1, 0, 0, null), new Item(5950, 2, 0, 0, null),
            new Item(5951, 3, 0, 0, null)};

    /**
     * Keeps 453 and 5950 but gives 5950 second value 1, where es20_tv_typ has it at 2, and adds
     * 9164 for value 2.
     */
    public static Item[] es2020_tv_typ = new Item[] {
            new Item(453, 0, 0, 0, null), new Item(5950, 1, 0, 0, null), new Item(9164, 2, 0, 0, null)};

    public static Item[] es20_er_typ = new Item[] {
            new Item(453, 0, 0, 0, null), new Item(5932, 1, 0, 0, null), new Item(5933, 2, 0, 0, null)};

    /**
     * The only Item table here whose fourth argument is 100 in every entry. Second values 0 to 8
     * match their indices, and 4838 at index 0 is also the first value of the first es_st row.
     */
    public static Item[] es20_st = new Item[] {
            new Item(4838, 0, 0, 100, null), new Item(6081, 1, 0, 100, null), new Item(6082, 2, 0, 100, null),
            new Item(6083, 3, 0, 100, null), new Item(6084, 4, 0, 100, null), new Item(6085, 5, 0, 100, null),
            new Item(6086, 6, 0, 100, null), new Item(6087, 7, 0, 100, null), new Item(6088, 8, 0, 100, null)};

    /**
     * After index 0 (8597 with value 0) the second values jump to 51 and run to 61, so for i of 1
     * or more, index i holds value i + 50; for example, index 10 is 9216 with 60.
     */
    public static Item[] es2020_io_in_fst = new Item[] {
            new Item(8597, 0, 0, 0, null), new Item(4657, 51, 0, 0, null), new Item(4827, 52, 0, 0, null),
            new Item(4936, 53, 0, 0, null), new Item(6093, 54, 0, 0, null), new Item(6094, 55, 0, 0, null),
            new Item(6095, 56, 0, 0, null), new Item(4904, 57, 0, 0, null), new Item(6092, 58, 0, 0, null),
            new Item(6096, 59, 0, 0, null), new Item(9216, 60, 0, 0, null), new Item(6097, 61, 0, 0, null)};

    /**
     * Adds 9189 for value 50, has no entry for 59, and runs on to 64. Indices 1 to 9 hold values i
     * + 49, and after the gap at 59, index 10 holds 60.
     */
    public static Item[] es2020_io_in_standard = new Item[] {
            new Item(8597, 0, 0, 0, null), new Item(9189, 50, 0, 0, null), new Item(4657, 51, 0, 0, null),
            new Item(4827, 52, 0, 0, null), new Item(4936, 53, 0, 0, null), new Item(6093, 54, 0, 0, null),
            new Item(6094, 55, 0, 0, null), new Item(6095, 56, 0, 0, null), new Item(4904, 57, 0, 0, null),
            new Item(6092, 58, 0, 0, null), new Item(9216, 60, 0, 0, null), new Item(9239, 61, 0, 0, null),
            new Item(9240, 62, 0, 0, null), new Item(9219, 63, 0, 0, null), new Item(9220, 64, 0, 0, null)};

    /**
     * Every entry after index 0 has a non-zero fourth argument that differs per entry (6099, 6098,
     * then 6100 to 6106). Second values 0 to 9 match their indices, and the first values at
     * indices 1 and 2 are 8599 and 8598, in falling order.
     */
    public static Item[] es2020_io_out_fst = new Item[] {
            new Item(8597, 0, 0, 0, null), new Item(8599, 1, 0, 6099, null), new Item(8598, 2, 0, 6098, null),
            new Item(4794, 3, 0, 6100, null), new Item(4795, 4, 0, 6101, null), new Item(6089, 5, 0, 6102, null),
            new Item(6090, 6, 0, 6103, null), new Item(4796, 7, 0, 6104, null), new Item(4846, 8, 0, 6105, null),
            new Item(6091, 9, 0, 6106, null)};

    /**
     * Extends the pairs of es2020_io_out_fst with second values 10 and 11, whose fourth arguments
     * are 9191 and 9193.
     */
    public static Item[] es2020_io_out_standard = new Item[] {
            new Item(8597, 0, 0, 0, null), new Item(8599, 1, 0, 6099, null), new Item(8598, 2, 0, 6098, null),
            new Item(4794, 3, 0, 6100, null), new Item(4795, 4, 0, 6101, null), new Item(6089, 5, 0, 6102, null),
            new Item(6090, 6, 0, 6103, null), new Item(4796, 7, 0, 6104, null), new Item(4846, 8, 0, 6105, null),
            new Item(6091, 9, 0, 6106, null), new Item(9190, 10, 0, 9191, null), new Item(9192, 11, 0, 9193, null)};

    /**
     * Joins the twelve pairs of es2020_io_out_standard (values 0 to 11) with the fourteen
     * es2020_io_in_standard pairs for 50 to 64, without repeating the 8597 entry, giving 26
     * entries; index 12 therefore holds value 50. Second value 60 is built with 9218 where
     * es2020_io_in_standard uses 9216.
     */
    public static Item[] es2020_mp_standard = new Item[] {
            new Item(8597, 0, 0, 0, null), new Item(8599, 1, 0, 6099, null), new Item(8598, 2, 0, 6098, null),
            new Item(4794, 3, 0, 6100, null), new Item(4795, 4, 0, 6101, null), new Item(6089, 5, 0, 6102, null),
            new Item(6090, 6, 0, 6103, null), new Item(4796, 7, 0, 6104, null), new Item(4846, 8, 0, 6105, null),
            new Item(6091, 9, 0, 6106, null), new Item(9190, 10, 0, 9191, null), new Item(9192, 11, 0, 9193, null),

            new Item(9189, 50, 0, 0, null),
            new Item(4657, 51, 0, 0, null),
            new Item(4827, 52, 0, 0, null), new Item(4936, 53, 0, 0, null), new Item(6093, 54, 0, 0, null),
            new Item(6094, 55, 0, 0, null), new Item(6095, 56, 0, 0, null), new Item(4904, 57, 0, 0, null),
            new Item(6092, 58, 0, 0, null), new Item(9218, 60, 0, 0, null), new Item(9239, 61, 0, 0, null),
            new Item(9240, 62, 0, 0, null), new Item(9219, 63, 0, 0, null), new Item(9220, 64, 0, 0, null)};

    /**
     * Joins es2020_io_out_fst (values 0 to 9) with the es2020_io_in_fst pairs for 51 to 61, giving
     * 21 entries. Value 61 uses 9217 where es2020_io_in_fst uses 6097, and unlike
     * es2020_mp_standard there is no entry for 50.
     */
    public static Item[] es2020_mp_fst = new Item[] {
            new Item(8597, 0, 0, 0, null), new Item(8599, 1, 0, 6099, null), new Item(8598, 2, 0, 6098, null),
            new Item(4794, 3, 0, 6100, null), new Item(4795, 4, 0, 6101, null), new Item(6089, 5, 0, 6102, null),
            new Item(6090, 6, 0, 6103, null), new Item(4796, 7, 0, 6104, null), new Item(4846, 8, 0, 6105, null),
            new Item(6091, 9, 0, 6106, null),
            new Item(4657, 51, 0, 0, null),
            new Item(4827, 52, 0, 0, null), new Item(4936, 53, 0, 0, null), new Item(6093, 54, 0, 0, null),
            new Item(6094, 55, 0, 0, null), new Item(6095, 56, 0, 0, null), new Item(4904, 57, 0, 0, null),
            new Item(6092, 58, 0, 0, null), new Item(6096, 59, 0, 0, null), new Item(9216, 60, 0, 0, null),
            new Item(9217, 61, 0, 0, null)};

    /**
     * The first values for second values 2 and 3 are 6156 and 6155, in falling order. es20_io_mode
     * keeps only 6153 and 6156 and gives 6156 second value 1 rather than 2.
     */
    public static Item[] es20_mp_mode = new Item[] {
            new Item(6153, 0, 0, 0, null), new Item(6154, 1, 0, 0, null), new Item(6156, 2, 0, 0, null),
            new Item(6155, 3, 0, 0, null)};

    public static Item[] es20_io_mode = new Item[] {
            new Item(6153, 0, 0, 0, null), new Item(6156, 1, 0, 0, null)};

    /**
     * The int tables from here on hold one three-element row per entry, so row[0] to row[2] are
     * always in bounds. Here only the first row has 100 in its third column, and the others have
     * 0.
     */
    public static int[][] timer_f_es200 = new int[][] {
            {11, 0, 100}, {4740, 4, 0}, {4741, 5, 0}, {4742, 6, 0}, {4743, 7, 0}, {4744, 8, 0}
    };

    /**
     * Second values skip 1 and 10 to 14, so the last row, at index 9, holds 4707 with value 15.
     */
    public static int[][] ed_kommand = new int[][] {
            {11,0,100}, {4935,2,100}, {4936,3,100}, {4740,4,100}, {4741,5,100}, {4742,6,100}, {4743,7,100}, {4744,8,100}, {4937,9,100}, {4707,15,100}
    };

    public static int[][] es_m_typ = new int[][] {
            {4748,0,100}, {4749,1,100}
    };

    /**
     * Six rows with second values 0 to 5. es_v_typ_fft keeps the first four, and es_v_typ_fst
     * picks the rows for 0, 2 and 5.
     */
    public static int[][] es_v_typ = new int[][] {
           {4751,0,100}, {4752,1,100}, {4753,2,100}, {4754,3,100}, {4755,4,100}, {4756,5,100}
    };

    public static int[][] es_v_typ_fft = new int[][] {
            {4751,0,100}, {4752,1,100}, {4753,2,100}, {4754,3,100}
    };

    /**
     * Second value 7 is paired with 5556, which appears in no other es_v_typ table, so index 1
     * holds value 7.
     */
    public static int[][] es_v_typ_fia = new int[][] {
            {4751,0,100}, {5556,7,100}
    };

    public static int[][] es_v_typ_fst = new int[][] {
            {4751,0,100}, {4753,2,100}, {4756,5,100}
    };

    public static int[][] es_oe_typ = new int[][] {
            {4758,0,0}, {4759,1,0}
    };

    /**
     * The third column is 10 in both rows, a value no other table here uses.
     */
    public static int[][] es_f_zahl = new int[][] {
            {4761,0,10}, {4762,1,10}
    };

    public static int[][] es_pm = new int[][] {
            {4764,0,100}, {4765,1,100}, {4766,2,100}
    };

    public static int[][] es_tz = new int[][] {
            {4791,0,100}, {4792,1,100}, {4793,2,100}, {4794,3,100}, {4795,4,100}, {4796,5,100}
    };

    /**
     * Same six rows as es_tz plus 4904 with second value 8, leaving 6 and 7 without a row.
     */
    public static int[][] es_tz2 = new int[][] {
            {4791,0,100}, {4792,1,100}, {4793,2,100}, {4794,3,100}, {4795,4,100}, {4796,5,100}, {4904,8,100}
    };

    /**
     * Same first and second values as es_tz for 0 to 5, but every third column is 0 instead of
     * 100, and a row for 4846 takes second value 6.
     */
    public static int[][] es_stz = new int[][] {
            {4791,0,0}, {4792,1,0}, {4793,2,0}, {4794,3,0}, {4795,4,0}, {4796,5,0}, {4846,6,0}
    };

    public static int[][] es_sb = new int[][] {
            {4804,0,0}, {4805,1,0}, {4806,2,0}
    };

    public static int[][] es_bf = new int[][] {
            {4808,0,0}, {4809,1,0}, {4810,2,0}
    };

    public static int[][] es_am = new int[][] {
            {4812,0,0}, {4813,1,0}, {4814,2,0}, {4815,3,0}
    };

    public static int[][] es_sa = new int[][] {
            {4822,0,0}, {4823,1,0}, {4824,2,0}, {4825,3,0}
    };

    public static int[][] es_vpgs = new int[][] {
            {4829,0,0}, {4830,1,0}, {4831,2,0}, {4832,3,0}
    };

    public static int[][] es_st = new int[][] {
            {4838,0,100}, {4839,1,100}, {4840,2,100}, {4841,3,100}
    };

    /**
     * Second values are 0, 6 and 7, so index 1 holds value 6.
     */
    public static int[][] es_uart0 = new int[][] {
            {4893,0,100}, {4889,6,100}, {4890,7,100}
    };

    /**
     * Rows are not in second-value order: value 8 at index 4 comes before value 5 at index 5, so
     * rising order cannot be assumed.
     */
    public static int[][] es_uart1 = new int[][] {
            {4893,0,100}, {4894,1,100}, {4895,2,100}, {4887,4,100}, {4891,8,100},
            {4888,5,100}
    };

    public static int[][] es_uart1_tp = new int[][] {
            {4897,1,0}, {4898,2,0}, {4899,3,0}, {4900,4,0}
    };

    /**
     * The third column varies within the table, 100 for the first two rows and 400 for the last
     * two, so it must be read per row.
     */
    public static int[][] es_tv = new int[][] {
            {4798,0,100}, {4799,1,100}, {4800,2,400}, {4801,3,400}
    };

    /**
     * Reuses 4800 and 4801 from es_tv but with second values 0 and 1 and third column 100, where
     * es_tv has 2, 3 and 400.
     */
    public static int[][] es_tv_fft = new int[][] {
            {4800,0,100}, {4801,1,100}
    };

    public static int[][] es_fia_modul = new int[][] {
            {4168,0,100}, {4657,1,100}
    };

    public static int[][] es_sp = new int[][] {
            {4843,1,100}, {4844,2,100}
    };

    public static int[][] es_io_Signals = new int[][] {
            {5110,0,100}, {5111,1,100}, {5112,2,100}, {5098,3,100}, {5095,4,100}, {5096,5,100}, {5097,6,100}, {5109,7,100}, {4846,8,100}
    };

    /**
     * Eighteen rows, and only the first has 100 in its third column. Second values skip 1, 4, 12
     * and 18 to 21, and the first values skip 8632, so index 15 holds 8633 with 22.
     */
    public static int[][] es2020_kommand_fst = new int[][] {
            {11,0,100}, {8618,2,0}, {8619,3,0}, {8620,5,0}, {8621,6,0}, {8622,7,0}, {8623,8,0}, {8624,9,0}, {8625,10,0}, {8626,11,0},
            {8627,13,0}, {8628,14,0}, {8629,15,0}, {8630,16,0}, {8631,17,0}, {8633,22,0}, {8634,23,0}, {8635,24,0}
    };

    public static int[][] es2020_akkubetrieb = new int[][] {
            {9078,0,0}, {9079,1,0}, {9080,2,0}, {9081,3,0}
    };

    public static int[][] es2020_Programmmode = new int[][] {
            {9104,0,0}, {9105,1,0}
    };

    public static int[][] es2020_SetupLevel = new int[][] {
            {9151,1,0}, {9152,2,0}, {9153,3,0}
    };

    public static int[][] es2020_Verriegelungsmode = new int[][] {
            {9106,0,0}, {9107,1,0}, {9108,2,0}, {9109,3,0}
    };

    /**
     * The first column interleaves: values 0 to 5 map to 8639, 8643, 8640, 8644, 8641 and 8642.
     * es2020_com2 repeats the same pattern with each first value raised by 7.
     */
    public static int[][] es2020_com1 = new int[][] {
            {8639,0,0}, {8643,1,0}, {8640,2,0}, {8644,3,0}, {8641,4,0}, {8642,5,0}
    };

    public static int[][] es2020_com2 = new int[][] {
            {8646,0,0}, {8650,1,0}, {8647,2,0}, {8651,3,0}, {8648,4,0}, {8649,5,0}
    };

    /**
     * Thirteen rows, with second values running 0 to 10 without gaps and then jumping to 23 and
     * 24, so the row at index 11 holds value 23.
     */
    public static int[][] es_kommand = new int[][] {
            {11,0,100}, {4795,1,100},
            {4935,2,100}, {4936,3,100}, {4740,4,100}, {4741,5,100}, {4742,6,100}, {4743,7,100},
            {4744,8,100}, {4937,9,100}, {4707,10,100}, {5066,23,100}, {5067,24,100}
    };

    public static int[][] es_kommand_fst = new int[][] {
            {11,0,0}, {4935,2,0}, {4936,3,0}, {4937,9,0}, {4707,10,0}, {5066,23,0},
            {5067,24,0}
    };

    public static int[][] es_kommand_fft = new int[][] {
            {11,0,100}, {4935,2,100}, {4936,3,100}, {4740,4,100}, {4741,5,100}, {4742,6,100}, {4743,7,100},
            {4744,8,100}, {4937,9,100}, {4707,10,100}
    };

    /**
     * The third column is 100 for the first two rows and 108014 for the third, and ed_s_kontakt
     * uses 108014 again.
     */
    public static int[][] ed_montage = new int[][] {
            {4965,0,100}, {4966,1,100}, {5508,2,108014}
    };

    public static int[][] ed_tuertyp = new int[][] {
            {4970,0,100}, {4971,1,100}, {4972,2,100}, {4973,3,100}, {4974,4,100}
    };

    public static int[][] ed_s_test = new int[][] {
            {4975,0,100}, {4976,1,100}, {4977,2,100}, {4978,3,100}, {4979,4,100},
            {4980,5,100}, {4981,6,100}
    };

    /**
     * The last row has 108901 in its third column, while the rest have 100.
     */
    public static int[][] ed_b_art = new int[][] {
            {4986,0,100}, {4987,1,100}, {4988,2,100}, {5057,3,100}, {5551,4,108901}
    };

    public static int[][] ed_pgs_power = new int[][] {
            {4990,0,100}, {4991,1,100}
    };

    /**
     * Rows 4 to 6 carry 108014, 108901 and 108901 in the third column. Second values 1 and 2 map
     * to 4793 and 4792, the reverse of es_tz.
     */
    public static int[][] ed_s_kontakt = new int[][] {
            {4791,0,100}, {4793,1,100}, {4792,2,100}, {4794,3,100}, {4706,4,108014},
            {5553,5,108901}, {5554,6,108901}
    };

    /**
     * Same first and second values as ed_s_kontakt; only rows 4 to 6 differ, all three with 101012
     * in the third column.
     */
    public static int[][] ed900p_s_kontakt = new int[][] {
            {4791,0,100}, {4793,1,100}, {4792,2,100}, {4794,3,100}, {4706,4,101012},
            {5553,5,101012}, {5554,6,101012}
    };

    public static int[][] ed_aktiv_1 = new int[][] {
            {5018,0,100}, {5019,1,100}, {5020,2,100}
    };

    /**
     * Replaces the value-1 row of ed_aktiv_1 with 5010 for value 3 and lists it before value 2.
     * ed_aktiv_3 drops that row entirely.
     */
    public static int[][] ed_aktiv_2 = new int[][] {
            {5018,0,100}, {5010,3,100}, {5020,2,100}
    };

    public static int[][] ed_aktiv_3 = new int[][] {
            {5018,0,100}, {5020,2,100}
    };

    public static int[][] ed_level = new int[][] {
            {5033,1,100}, {5034,2,100}
    };

    /**
     * Rows come in second-value order 1, 0, 3, 2, so array order and value order differ: value 0
     * sits at index 1 and value 2 at index 3.
     */
    public static int[][] ed_uart1 = new int[][] {
            {5322,1,100}, {5236,0,100}, {5237,3,100}, {5323,2,100}
    };
}
