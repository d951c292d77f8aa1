/*
 * Holds fixed lookup tables as public static fields and has no methods, so callers read the arrays
 * directly. Tables come in two shapes: int[][] tables where every row has exactly four ints, and
 * Item[] tables whose entries pass four ints, then null or CBStringsValues.basicLizenz, and
 * sometimes a sixth int array. Most tables start with a row whose first two values are 11 and 100.
 * Many tables repeat long runs of identical rows, but each table builds its own arrays and Item
 * objects, so nothing is shared between tables. All fields are set once, in declaration order,
 * when the class is initialised.
 */
package com.dalrato.tmssoft.inputfield;

/**
 * Final, with only static fields and the implicit constructor, so it is a holder for data rather
 * than something to instantiate. None of the fields are final. Assigning a new array to a field,
 * or writing into an element, changes what every other reader sees for the rest of the run. Treat
 * the tables as read-only unless every user is meant to see the change.
 */
public final class CBStringsValues_SVP {
    /**
     * Nine entries, all built with a third argument of 0 and a null fifth argument. Unlike most
     * tables here, this one does not start with 11/100, and its second values (0, 6, 98, 143, 230,
     * 220, 144, 190, 229) are not in ascending order. Two entries, 6849 and 6631, share the fourth
     * value 9689. The s5x_svp_* tables below are built from subsets of these argument lists, but
     * they create new Item objects, so editing an entry here leaves them unchanged.
     */
    public static Item[] svp_eu = {new Item(6812, 0, 0, 9374, null), new Item(9270, 6, 0, 9684, null), new Item(6643, 98, 0, 9685, null), new Item(6644, 143, 0, 9686, null), new Item(6849, 230, 0, 9689, null), new Item(6631, 220, 0, 9689, null), new Item(9272, 144, 0, 9687, null), new Item(6642, 190, 0, 9688, null), new Item(10225, 229, 0, 10224, null)};
    /**
     * Each row has four ints. It starts with 11/100/100 and ends with the 24-row block that runs
     * from 88/115 to 1186/140, which recurs in many tables below. It also has rows for 6587 and
     * 6588 (second values 177 and 178) with a third value of 470. The row for 13 here has a fourth
     * value of 9386, as in s4x_ioIn and s4x_st, while most other tables pair 13 with 9385. A
     * lookup by first value therefore gets a different result depending on which table it uses.
     */
    public static int[][] s4x_p135 = {new int[]{11, 100, 100, 9377}, new int[]{6587, 177, 470, 9385}, new int[]{6588, 178, 470, 9387}, new int[]{13, 102, 100, 9386}, new int[]{14, 103, 100, 9387}, new int[]{1601, 130, 400, 9428}, new int[]{1602, 131, 400, 9430}, new int[]{88, 115, 100, 9408}, new int[]{89, 116, 100, 9408}, new int[]{90, 117, 100, 9411}, new int[]{92, 118, 100, 9411}, new int[]{93, 119, 100, 9411}, new int[]{95, 120, 100, 9411}, new int[]{1304, 132, 400, 9432}, new int[]{1305, 133, 400, 9432}, new int[]{96, 121, 100, 9391}, new int[]{97, 122, 100, 9391}, new int[]{98, 123, 100, 9391}, new int[]{99, 124, 100, 9391}, new int[]{1183, 137, 400, 9391}, new int[]{1184, 138, 400, 9391}, new int[]{1930, 143, 420, 9391}, new int[]{1931, 144, 420, 9391}, new int[]{1932, 145, 420, 9391}, new int[]{1933, 146, 420, 9391}, new int[]{1934, 147, 420, 9391}, new int[]{1935, 148, 420, 9391}, new int[]{103, 127, 100, 9424}, new int[]{104, 128, 100, 9424}, new int[]{1185, 139, 400, 9424}, new int[]{1186, 140, 400, 9424}};
    /**
     * Its first row has 10 as its third value, where svpRiegelEin_Basic and svpRiegelAus have 100
     * for the same 11/100 row. After that come rows 13, 14, 1601, 1602 and 86, then the shared
     * 24-row block. A change to a row of that block has to be repeated in every table that holds
     * its own copy.
     */
    public static int[][] svpRiegelEin = {new int[]{11, 100, 10, 9377}, new int[]{13, 102, 100, 9385}, new int[]{14, 103, 100, 9387}, new int[]{1601, 130, 400, 9428}, new int[]{1602, 131, 400, 9430}, new int[]{86, 108, 100, 9628}, new int[]{88, 115, 100, 9408}, new int[]{89, 116, 100, 9408}, new int[]{90, 117, 100, 9411}, new int[]{92, 118, 100, 9411}, new int[]{93, 119, 100, 9411}, new int[]{95, 120, 100, 9411}, new int[]{1304, 132, 400, 9432}, new int[]{1305, 133, 400, 9432}, new int[]{96, 121, 100, 9391}, new int[]{97, 122, 100, 9391}, new int[]{98, 123, 100, 9391}, new int[]{99, 124, 100, 9391}, new int[]{1183, 137, 400, 9391}, new int[]{1184, 138, 400, 9391}, new int[]{1930, 143, 420, 9391}, new int[]{1931, 144, 420, 9391}, new int[]{1932, 145, 420, 9391}, new int[]{1933, 146, 420, 9391}, new int[]{1934, 147, 420, 9391}, new int[]{1935, 148, 420, 9391}, new int[]{103, 127, 100, 9424}, new int[]{104, 128, 100, 9424}, new int[]{1185, 139, 400, 9424}, new int[]{1186, 140, 400, 9424}};
    /**
     * Two entries with a third value of 10 and CBStringsValues.basicLizenz as the fifth argument.
     * That value is read when this class initialises, not when the entry is used. The two entries
     * match the 11/100 and 17/106 rows of svpRiegelAus, except that the third value is 10 rather
     * than 100.
     */
    public static Item[] svp_eu_v = {new Item(11, 100, 10, 9377, CBStringsValues.basicLizenz), new Item(17, 106, 10, 9396, CBStringsValues.basicLizenz)};
    /**
     * Built from the same argument lists as svp_eu_v and svp_eu_out, but as separate arrays
     * holding separate Item objects. Changing an entry here does not affect the other two tables.
     */
    public static Item[] svp_eu_in = {new Item(11, 100, 10, 9377, CBStringsValues.basicLizenz), new Item(17, 106, 10, 9396, CBStringsValues.basicLizenz)};
    /**
     * Same argument lists as svp_eu_v and svp_eu_in, again as independent objects. If the three
     * tables must stay equal, any change has to be made in all three.
     */
    public static Item[] svp_eu_out = {new Item(11, 100, 10, 9377, CBStringsValues.basicLizenz), new Item(17, 106, 10, 9396, CBStringsValues.basicLizenz)};
    /**
     * Same leading rows as svpRiegelEin, but the 11/100 row has 100 instead of 10 as its third
     * value. Four more rows follow: 4491, 4492, 4494 and 4495, all with a third value of 440.
     * Their second values run 151, 153, 152, 154, so row order and ascending order of the second
     * value differ. After the 86/108 row comes the shared 24-row block.
     */
    public static int[][] svpRiegelEin_Basic = {new int[]{11, 100, 100, 9377}, new int[]{13, 102, 100, 9385}, new int[]{14, 103, 100, 9387}, new int[]{1601, 130, 400, 9428}, new int[]{1602, 131, 400, 9430}, new int[]{4491, 151, 440, 9464}, new int[]{4492, 153, 440, 9469}, new int[]{4494, 152, 440, 9467}, new int[]{4495, 154, 440, 9473}, new int[]{86, 108, 100, 9628}, new int[]{88, 115, 100, 9408}, new int[]{89, 116, 100, 9408}, new int[]{90, 117, 100, 9411}, new int[]{92, 118, 100, 9411}, new int[]{93, 119, 100, 9411}, new int[]{95, 120, 100, 9411}, new int[]{1304, 132, 400, 9432}, new int[]{1305, 133, 400, 9432}, new int[]{96, 121, 100, 9391}, new int[]{97, 122, 100, 9391}, new int[]{98, 123, 100, 9391}, new int[]{99, 124, 100, 9391}, new int[]{1183, 137, 400, 9391}, new int[]{1184, 138, 400, 9391}, new int[]{1930, 143, 420, 9391}, new int[]{1931, 144, 420, 9391}, new int[]{1932, 145, 420, 9391}, new int[]{1933, 146, 420, 9391}, new int[]{1934, 147, 420, 9391}, new int[]{1935, 148, 420, 9391}, new int[]{103, 127, 100, 9424}, new int[]{104, 128, 100, 9424}, new int[]{1185, 139, 400, 9424}, new int[]{1186, 140, 400, 9424}};
    /**
     * Starts with 11/100 and 17/106, both with a third value of 100, then the shared 24-row block.
     * It has none of the 13, 14, 1601, 1602 or 86 rows that svpRiegelEin carries.
     */
    public static int[][] svpRiegelAus = {new int[]{11, 100, 100, 9377}, new int[]{17, 106, 100, 9396}, new int[]{88, 115, 100, 9408}, new int[]{89, 116, 100, 9408}, new int[]{90, 117, 100, 9411}, new int[]{92, 118, 100, 9411}, new int[]{93, 119, 100, 9411}, new int[]{95, 120, 100, 9411}, new int[]{1304, 132, 400, 9432}, new int[]{1305, 133, 400, 9432}, new int[]{96, 121, 100, 9391}, new int[]{97, 122, 100, 9391}, new int[]{98, 123, 100, 9391}, new int[]{99, 124, 100, 9391}, new int[]{1183, 137, 400, 9391}, new int[]{1184, 138, 400, 9391}, new int[]{1930, 143, 420, 9391}, new int[]{1931, 144, 420, 9391}, new int[]{1932, 145, 420, 9391}, new int[]{1933, 146, 420, 9391}, new int[]{1934, 147, 420, 9391}, new int[]{1935, 148, 420, 9391}, new int[]{103, 127, 100, 9424}, new int[]{104, 128, 100, 9424}, new int[]{1185, 139, 400, 9424}, new int[]{1186, 140, 400, 9424}};
    /**
     * Two rows whose third value is 0, unlike the other int[][] tables that start with 11/100,
     * which use 100.
     */
    public static int[][] s2x_n306 = {new int[]{11, 100, 0, 9377}, new int[]{15, 101, 0, 9390}};
    /**
     * Six rows with second values 100 to 105 in order. The third value steps from 100 to 310 for
     * 86 and to 400 for 96 and 118. s2x_command holds four of these rows unchanged.
     */
    public static int[][] s2x_input = {new int[]{11, 100, 100, 9377}, new int[]{436, 101, 100, 9378}, new int[]{130, 102, 100, 9384}, new int[]{86, 103, 310, 9388}, new int[]{96, 104, 400, 9391}, new int[]{118, 105, 400, 9395}};
    /**
     * Second values 200 to 211 follow the 11/100 row in order. Only 142, with 400, and 1178, with
     * 410, differ from a third value of 100. The first seven rows are the same as all of
     * outputSVP1.
     */
    public static int[][] s2x_output = {new int[]{11, 100, 100, 9377}, new int[]{1175, 200, 100, 9524}, new int[]{1174, 201, 100, 9525}, new int[]{1176, 202, 100, 9528}, new int[]{437, 203, 100, 9529}, new int[]{438, 204, 100, 9533}, new int[]{439, 205, 100, 9535}, new int[]{123, 206, 100, 9523}, new int[]{124, 207, 100, 9541}, new int[]{238, 208, 100, 9542}, new int[]{516, 209, 100, 9545}, new int[]{142, 210, 400, 9391}, new int[]{1178, 211, 410, 9549}};
    /**
     * Holds the same first and fourth values, in the same order, as s5x_n136. The second values
     * are 100, 101 and 102 here and 0, 1 and 2 there. For example, 6777 has second value 100 here
     * and 0 in s5x_n136, an offset of 100 on every row.
     */
    public static int[][] svp_tms = {new int[]{6777, 100, 0, 9692}, new int[]{1580, 101, 0, 9375}, new int[]{1696, 102, 0, 9376}};
    /**
     * Equal to s2x_input without its 130/102 and 118/105 rows. The second values therefore skip
     * from 101 to 103, and code that expects consecutive second values cannot index this table by
     * them.
     */
    public static int[][] s2x_command = {new int[]{11, 100, 100, 9377}, new int[]{436, 101, 100, 9378}, new int[]{86, 103, 310, 9388}, new int[]{96, 104, 400, 9391}};
    /**
     * The longest of the s4x *_msvp status-style tables at 37 rows. Beyond the common rows it has
     * 12/101, 1600/129, 15, 16 and 17 at 104 to 106, 1693/142 with 420, and 4360/149 with a fourth
     * value of 9457. The shared 24-row block sits between the 86/108 row and 1693.
     */
    public static int[][] s4x_st_msvp = {new int[]{11, 100, 100, 9377}, new int[]{12, 101, 100, 9379}, new int[]{1600, 129, 400, 9426}, new int[]{13, 102, 100, 9385}, new int[]{14, 103, 100, 9387}, new int[]{1601, 130, 400, 9428}, new int[]{1602, 131, 400, 9430}, new int[]{15, 104, 100, 9390}, new int[]{16, 105, 100, 9393}, new int[]{17, 106, 100, 9396}, new int[]{86, 108, 100, 9628}, new int[]{88, 115, 100, 9408}, new int[]{89, 116, 100, 9408}, new int[]{90, 117, 100, 9411}, new int[]{92, 118, 100, 9411}, new int[]{93, 119, 100, 9411}, new int[]{95, 120, 100, 9411}, new int[]{1304, 132, 400, 9432}, new int[]{1305, 133, 400, 9432}, new int[]{96, 121, 100, 9391}, new int[]{97, 122, 100, 9391}, new int[]{98, 123, 100, 9391}, new int[]{99, 124, 100, 9391}, new int[]{1183, 137, 400, 9391}, new int[]{1184, 138, 400, 9391}, new int[]{1930, 143, 420, 9391}, new int[]{1931, 144, 420, 9391}, new int[]{1932, 145, 420, 9391}, new int[]{1933, 146, 420, 9391}, new int[]{1934, 147, 420, 9391}, new int[]{1935, 148, 420, 9391}, new int[]{103, 127, 100, 9424}, new int[]{104, 128, 100, 9424}, new int[]{1185, 139, 400, 9424}, new int[]{1186, 140, 400, 9424}, new int[]{1693, 142, 420, 9443}, new int[]{4360, 149, 100, 9457}};
    /**
     * Has no 12 or 1600 rows, unlike s4x_st_msvp. It ends with 4360/149 and four rows 5468 to 5471
     * at second values 151 to 154 with a third value of 460. The 5468 and 5469 rows share the
     * fourth value 9456.
     */
    public static int[][] s4x_timerF_msvp = {new int[]{11, 100, 100, 9377}, new int[]{13, 102, 100, 9385}, new int[]{14, 103, 100, 9387}, new int[]{1601, 130, 400, 9428}, new int[]{1602, 131, 400, 9430}, new int[]{15, 104, 100, 9390}, new int[]{16, 105, 100, 9393}, new int[]{17, 106, 100, 9396}, new int[]{86, 108, 100, 9628}, new int[]{88, 115, 100, 9408}, new int[]{89, 116, 100, 9408}, new int[]{90, 117, 100, 9411}, new int[]{92, 118, 100, 9411}, new int[]{93, 119, 100, 9411}, new int[]{95, 120, 100, 9411}, new int[]{1304, 132, 400, 9432}, new int[]{1305, 133, 400, 9432}, new int[]{96, 121, 100, 9391}, new int[]{97, 122, 100, 9391}, new int[]{98, 123, 100, 9391}, new int[]{99, 124, 100, 9391}, new int[]{1183, 137, 400, 9391}, new int[]{1184, 138, 400, 9391}, new int[]{1930, 143, 420, 9391}, new int[]{1931, 144, 420, 9391}, new int[]{1932, 145, 420, 9391}, new int[]{1933, 146, 420, 9391}, new int[]{1934, 147, 420, 9391}, new int[]{1935, 148, 420, 9391}, new int[]{103, 127, 100, 9424}, new int[]{104, 128, 100, 9424}, new int[]{1185, 139, 400, 9424}, new int[]{1186, 140, 400, 9424}, new int[]{4360, 149, 100, 9457}, new int[]{5468, 151, 460, 9456}, new int[]{5469, 152, 460, 9456}, new int[]{5470, 153, 460, 9463}, new int[]{5471, 154, 460, 9466}};
    /**
     * Seven rows, identical to the first seven rows of s2x_output, second values 200 to 205
     * following the 11/100 row. Each is a separate int[], so the two tables can drift apart if
     * only one is edited.
     */
    public static int[][] outputSVP1 = {new int[]{11, 100, 100, 9377}, new int[]{1175, 200, 100, 9524}, new int[]{1174, 201, 100, 9525}, new int[]{1176, 202, 100, 9528}, new int[]{437, 203, 100, 9529}, new int[]{438, 204, 100, 9533}, new int[]{439, 205, 100, 9535}};
    /**
     * Output-side rows, with second values mostly in the 200s. They are not in ascending order:
     * 1187/243 and 1192/218 come before 4479/203. Rows 1203 to 1210 all use fourth value 9575 with
     * second values 233 to 240. The table ends with 5472/252 and 5473/253, both with a third value
     * of 470. s4x_ioOut_msvp repeats most of these rows but without 246/202 and 250/215, and with
     * a different ending.
     */
    public static int[][] bufferInMsvp = {new int[]{11, 100, 100, 9377}, new int[]{123, 200, 100, 9523}, new int[]{124, 201, 100, 9526}, new int[]{246, 202, 100, 9527}, new int[]{126, 204, 100, 9534}, new int[]{127, 205, 100, 9536}, new int[]{128, 206, 100, 9538}, new int[]{129, 207, 100, 9539}, new int[]{1182, 208, 100, 9543}, new int[]{131, 209, 100, 9544}, new int[]{132, 210, 100, 9546}, new int[]{247, 211, 100, 9548}, new int[]{248, 212, 100, 9693}, new int[]{1187, 243, 400, 9585}, new int[]{1192, 218, 400, 9560}, new int[]{4479, 203, 100, 9531}, new int[]{4367, 213, 100, 9525}, new int[]{4368, 214, 100, 9524}, new int[]{250, 215, 100, 9557}, new int[]{251, 216, 100, 9558}, new int[]{134, 217, 100, 9559}, new int[]{238, 219, 100, 9542}, new int[]{138, 220, 100, 9408}, new int[]{141, 221, 100, 9411}, new int[]{1303, 232, 400, 9432}, new int[]{142, 222, 100, 9391}, new int[]{145, 223, 100, 9391}, new int[]{146, 224, 100, 9391}, new int[]{147, 225, 100, 9391}, new int[]{1188, 226, 400, 9391}, new int[]{1189, 227, 400, 9391}, new int[]{1703, 246, 420, 9391}, new int[]{1704, 247, 420, 9391}, new int[]{1705, 248, 420, 9391}, new int[]{1706, 249, 420, 9391}, new int[]{1707, 250, 420, 9391}, new int[]{1708, 251, 420, 9391}, new int[]{150, 228, 100, 9424}, new int[]{255, 229, 100, 9424}, new int[]{1190, 230, 400, 9424}, new int[]{1191, 231, 400, 9424}, new int[]{1203, 233, 400, 9575}, new int[]{1204, 234, 400, 9575}, new int[]{1205, 235, 400, 9575}, new int[]{1206, 236, 400, 9575}, new int[]{1207, 237, 400, 9575}, new int[]{1208, 238, 400, 9575}, new int[]{1209, 239, 400, 9575}, new int[]{1210, 240, 400, 9575}, new int[]{5472, 252, 470, 9602}, new int[]{5473, 253, 470, 9602}};
    /**
     * Same leading part as s4x_ioIn_msvp, including 118/107, 87/109, 119/110 and 122/114. It also
     * keeps the 130/136 row that s4x_ioIn_msvp lacks. Here 5468 to 5471 carry second values 149 to
     * 152, while s4x_ioIn_msvp and s4x_timerF_msvp give them 151 to 154. Code that uses the second
     * value must use the table the row came from.
     */
    public static int[][] bufferOutMsvp = {new int[]{11, 100, 100, 9377}, new int[]{12, 101, 100, 9379}, new int[]{1600, 129, 400, 9426}, new int[]{13, 102, 100, 9385}, new int[]{14, 103, 100, 9387}, new int[]{1601, 130, 400, 9428}, new int[]{1602, 131, 400, 9430}, new int[]{15, 104, 100, 9390}, new int[]{16, 105, 100, 9393}, new int[]{17, 106, 100, 9396}, new int[]{118, 107, 100, 9395}, new int[]{86, 108, 100, 9628}, new int[]{87, 109, 100, 9399}, new int[]{119, 110, 100, 9400}, new int[]{122, 114, 100, 9407}, new int[]{88, 115, 100, 9408}, new int[]{89, 116, 100, 9408}, new int[]{90, 117, 100, 9411}, new int[]{92, 118, 100, 9411}, new int[]{93, 119, 100, 9411}, new int[]{95, 120, 100, 9411}, new int[]{1304, 132, 400, 9432}, new int[]{1305, 133, 400, 9432}, new int[]{96, 121, 100, 9391}, new int[]{97, 122, 100, 9391}, new int[]{98, 123, 100, 9391}, new int[]{99, 124, 100, 9391}, new int[]{1183, 137, 400, 9391}, new int[]{1184, 138, 400, 9391}, new int[]{1930, 143, 420, 9391}, new int[]{1931, 144, 420, 9391}, new int[]{1932, 145, 420, 9391}, new int[]{1933, 146, 420, 9391}, new int[]{1934, 147, 420, 9391}, new int[]{1935, 148, 420, 9391}, new int[]{103, 127, 100, 9424}, new int[]{104, 128, 100, 9424}, new int[]{1185, 139, 400, 9424}, new int[]{1186, 140, 400, 9424}, new int[]{1613, 134, 400, 9434}, new int[]{1181, 135, 400, 9435}, new int[]{130, 136, 400, 9436}, new int[]{1693, 142, 420, 9443}, new int[]{4360, 149, 100, 9457}, new int[]{5468, 149, 460, 9456}, new int[]{5469, 150, 460, 9456}, new int[]{5470, 151, 460, 9463}, new int[]{5471, 152, 460, 9466}};
    /**
     * Like bufferOutMsvp, but it adds 5417/125 with 450 and ends with 5423/150 with 460. 5468 to
     * 5471 sit at 151 to 154. Rows with third value 460 all appear after 4360/149, the last row
     * with 100.
     */
    public static int[][] s4x_ioIn_msvp = {new int[]{11, 100, 100, 9377}, new int[]{12, 101, 100, 9379}, new int[]{1600, 129, 400, 9426}, new int[]{13, 102, 100, 9385}, new int[]{14, 103, 100, 9387}, new int[]{1601, 130, 400, 9428}, new int[]{1602, 131, 400, 9430}, new int[]{15, 104, 100, 9390}, new int[]{16, 105, 100, 9393}, new int[]{17, 106, 100, 9396}, new int[]{118, 107, 100, 9395}, new int[]{86, 108, 100, 9628}, new int[]{87, 109, 100, 9399}, new int[]{119, 110, 100, 9400}, new int[]{122, 114, 100, 9407}, new int[]{88, 115, 100, 9408}, new int[]{89, 116, 100, 9408}, new int[]{90, 117, 100, 9411}, new int[]{92, 118, 100, 9411}, new int[]{93, 119, 100, 9411}, new int[]{95, 120, 100, 9411}, new int[]{1304, 132, 400, 9432}, new int[]{1305, 133, 400, 9432}, new int[]{96, 121, 100, 9391}, new int[]{97, 122, 100, 9391}, new int[]{98, 123, 100, 9391}, new int[]{99, 124, 100, 9391}, new int[]{1183, 137, 400, 9391}, new int[]{1184, 138, 400, 9391}, new int[]{1930, 143, 420, 9391}, new int[]{1931, 144, 420, 9391}, new int[]{1932, 145, 420, 9391}, new int[]{1933, 146, 420, 9391}, new int[]{1934, 147, 420, 9391}, new int[]{1935, 148, 420, 9391}, new int[]{103, 127, 100, 9424}, new int[]{104, 128, 100, 9424}, new int[]{1185, 139, 400, 9424}, new int[]{1186, 140, 400, 9424}, new int[]{1613, 134, 400, 9434}, new int[]{1181, 135, 400, 9435}, new int[]{1693, 142, 420, 9443}, new int[]{4360, 149, 100, 9457}, new int[]{5417, 125, 450, 9419}, new int[]{5468, 151, 460, 9456}, new int[]{5469, 152, 460, 9456}, new int[]{5470, 153, 460, 9463}, new int[]{5471, 154, 460, 9466}, new int[]{5423, 150, 460, 9459}};
    /**
     * The 11/100 row, the shared 24-row block, and one trailing 130/136 row with a third value of
     * 400. It has none of the 13, 14, 15 to 17 or 86 rows found in the status tables.
     */
    public static int[][] s4x_steuerfalle = {new int[]{11, 100, 100, 9377}, new int[]{88, 115, 100, 9408}, new int[]{89, 116, 100, 9408}, new int[]{90, 117, 100, 9411}, new int[]{92, 118, 100, 9411}, new int[]{93, 119, 100, 9411}, new int[]{95, 120, 100, 9411}, new int[]{1304, 132, 400, 9432}, new int[]{1305, 133, 400, 9432}, new int[]{96, 121, 100, 9391}, new int[]{97, 122, 100, 9391}, new int[]{98, 123, 100, 9391}, new int[]{99, 124, 100, 9391}, new int[]{1183, 137, 400, 9391}, new int[]{1184, 138, 400, 9391}, new int[]{1930, 143, 420, 9391}, new int[]{1931, 144, 420, 9391}, new int[]{1932, 145, 420, 9391}, new int[]{1933, 146, 420, 9391}, new int[]{1934, 147, 420, 9391}, new int[]{1935, 148, 420, 9391}, new int[]{103, 127, 100, 9424}, new int[]{104, 128, 100, 9424}, new int[]{1185, 139, 400, 9424}, new int[]{1186, 140, 400, 9424}, new int[]{130, 136, 400, 9436}};
    /**
     * Matches bufferInMsvp up to the 1203 to 1210 run, except that it has no 246/202 or 250/215
     * rows. It ends with 4361/252 at 100, then 5472 and 5473 at 255 and 256, then 5422/253 and
     * 5433/254, all with 460. So its last second values run 252, 255, 256, 253, 254, not in order.
     */
    public static int[][] s4x_ioOut_msvp = {new int[]{11, 100, 100, 9377}, new int[]{123, 200, 100, 9523}, new int[]{124, 201, 100, 9526}, new int[]{126, 204, 100, 9534}, new int[]{127, 205, 100, 9536}, new int[]{128, 206, 100, 9538}, new int[]{1182, 208, 100, 9543}, new int[]{131, 209, 100, 9544}, new int[]{132, 210, 100, 9546}, new int[]{247, 211, 100, 9548}, new int[]{248, 212, 100, 9693}, new int[]{1187, 243, 400, 9585}, new int[]{1192, 218, 400, 9560}, new int[]{4479, 203, 100, 9531}, new int[]{4367, 213, 100, 9525}, new int[]{4368, 214, 100, 9524}, new int[]{251, 216, 100, 9558}, new int[]{134, 217, 100, 9559}, new int[]{238, 219, 100, 9542}, new int[]{138, 220, 100, 9408}, new int[]{141, 221, 100, 9411}, new int[]{1303, 232, 400, 9432}, new int[]{142, 222, 100, 9391}, new int[]{145, 223, 100, 9391}, new int[]{146, 224, 100, 9391}, new int[]{147, 225, 100, 9391}, new int[]{1188, 226, 400, 9391}, new int[]{1189, 227, 400, 9391}, new int[]{1703, 246, 420, 9391}, new int[]{1704, 247, 420, 9391}, new int[]{1705, 248, 420, 9391}, new int[]{1706, 249, 420, 9391}, new int[]{1707, 250, 420, 9391}, new int[]{1708, 251, 420, 9391}, new int[]{150, 228, 100, 9424}, new int[]{255, 229, 100, 9424}, new int[]{1190, 230, 400, 9424}, new int[]{1191, 231, 400, 9424}, new int[]{1203, 233, 400, 9575}, new int[]{1204, 234, 400, 9575}, new int[]{1205, 235, 400, 9575}, new int[]{1206, 236, 400, 9575}, new int[]{1207, 237, 400, 9575}, new int[]{1208, 238, 400, 9575}, new int[]{1209, 239, 400, 9575}, new int[]{1210, 240, 400, 9575}, new int[]{4361, 252, 100, 9603}, new int[]{5472, 255, 460, 9602}, new int[]{5473, 256, 460, 9602}, new int[]{5422, 253, 460, 9607}, new int[]{5433, 254, 460, 9608}};
    /**
     * Item table using the explicit new Item[] form, which builds the same kind of array as the
     * brace form used elsewhere. Every entry has third argument 0 and a null fifth argument. Some
     * entries pass a sixth int array: {62} for 4361, {63, 63, 61, 61, 64, 64} for 6117, and {63,
     * 63} for 6575 to 6580. Those 6575 to 6580 entries are the ones that s4x_ioOut lists with a
     * third value of 470. This table equals s5x_nvoTMS except that 6118 has no sixth argument
     * here.
     */
    public static Item[] s5x_io_out = new Item[]{new Item(11, 100, 0, 9377, null), new Item(123, 200, 0, 9523, null), new Item(124, 201, 0, 9526, null), new Item(126, 204, 0, 9534, null), new Item(127, 205, 0, 9536, null), new Item(128, 206, 0, 9538, null), new Item(6603, 207, 0, 9540, null), new Item(1182, 208, 0, 9543, null), new Item(131, 209, 0, 9544, null), new Item(132, 210, 0, 9546, null), new Item(247, 211, 0, 9548, null), new Item(5706, 212, 0, 9694, null), new Item(1174, 213, 0, 9525, null), new Item(6605, 214, 0, 9524, null), new Item(251, 216, 0, 9558, null), new Item(134, 217, 0, 9559, null), new Item(1192, 218, 0, 9560, null), new Item(238, 219, 0, 9542, null), new Item(142, 222, 0, 9391, null), new Item(145, 223, 0, 9391, null), new Item(146, 224, 0, 9391, null), new Item(147, 225, 0, 9391, null), new Item(1188, 226, 0, 9391, null), new Item(1189, 227, 0, 9391, null), new Item(1187, 243, 0, 9585, null), new Item(6431, 246, 0, 9391, null), new Item(6432, 247, 0, 9391, null), new Item(6433, 248, 0, 9391, null), new Item(6434, 249, 0, 9391, null), new Item(1703, 250, 0, 9391, null), new Item(1704, 251, 0, 9391, null), new Item(5472, 252, 0, 9602, null), new Item(5473, 253, 0, 9602, null), new Item(5577, 254, 0, 9609, null), new Item(5701, 255, 0, 9602, null), new Item(5702, 256, 0, 9602, null), new Item(4361, 257, 0, 9603, null, new int[]{62}), new Item(5428, 258, 0, 9608, null), new Item(6117, 261, 0, 9625, null, new int[]{63, 63, 61, 61, 64, 64}), new Item(6118, 262, 0, 9627, null), new Item(1176, 263, 0, 9528, null), new Item(6369, 266, 0, 9607, null), new Item(1705, 268, 0, 9391, null), new Item(1706, 269, 0, 9391, null), new Item(1707, 270, 0, 9391, null), new Item(1708, 271, 0, 9391, null), new Item(6435, 272, 0, 9391, null), new Item(6436, 273, 0, 9391, null), new Item(6437, 274, 0, 9391, null), new Item(6438, 275, 0, 9391, null), new Item(4505, 276, 0, 9604, null), new Item(6575, 279, 0, 9652, null, new int[]{63, 63}), new Item(6576, 280, 0, 9653, null, new int[]{63, 63}), new Item(6577, 281, 0, 9524, null, new int[]{63, 63}), new Item(6578, 282, 0, 9655, null, new int[]{63, 63}), new Item(6579, 283, 0, 9656, null, new int[]{63, 63}), new Item(6580, 284, 0, 9608, null, new int[]{63, 63})};
    /**
     * Second values run from 100 to 185 with gaps (for example 114 to 121, and 174 to 176). This
     * table has everything in s5x_nviTMS plus 5423/141 and the final 6549/184 and 6550/185
     * entries, which pass a sixth array of {64}. 4360 pairs with fourth value 9436 here and in the
     * other s5x tables, but with 9457 in the s4x tables.
     */
    public static Item[] s5x_io_in = {new Item(11, 100, 0, 9377, null), new Item(12, 101, 0, 9379, null), new Item(13, 102, 0, 9385, null), new Item(14, 103, 0, 9387, null), new Item(15, 104, 0, 9390, null), new Item(16, 105, 0, 9393, null), new Item(17, 106, 0, 9396, null), new Item(118, 107, 0, 9395, null), new Item(86, 108, 0, 9628, null), new Item(87, 109, 0, 9399, null), new Item(119, 110, 0, 9400, null), new Item(6637, 111, 0, 9401, null), new Item(6638, 112, 0, 9403, null), new Item(6639, 113, 0, 9495, null), new Item(122, 114, 0, 9407, null), new Item(96, 121, 0, 9391, null), new Item(97, 122, 0, 9391, null), new Item(98, 123, 0, 9391, null), new Item(99, 124, 0, 9391, null), new Item(1181, 135, 0, 9435, null), new Item(130, 136, 0, 9436, null), new Item(1183, 137, 0, 9391, null), new Item(1184, 138, 0, 9391, null), new Item(5423, 141, 0, 9442, null), new Item(1693, 142, 0, 9443, null), new Item(6413, 143, 0, 9391, null), new Item(6414, 144, 0, 9391, null), new Item(6415, 145, 0, 9391, null), new Item(6416, 146, 0, 9391, null), new Item(1930, 147, 0, 9391, null), new Item(1931, 148, 0, 9391, null), new Item(5468, 149, 0, 9456, null), new Item(5469, 150, 0, 9456, null), new Item(5470, 151, 0, 9463, null), new Item(5471, 152, 0, 9466, null), new Item(5578, 153, 0, 9419, null), new Item(5581, 155, 0, 9474, null), new Item(5582, 156, 0, 9476, null), new Item(5711, 161, 0, 9456, null), new Item(5712, 162, 0, 9456, null), new Item(4360, 164, 0, 9436, null, new int[]{62}), new Item(5926, 165, 0, 9494, null), new Item(5725, 166, 0, 9496, null), new Item(1932, 167, 0, 9391, null), new Item(1933, 168, 0, 9391, null), new Item(1934, 169, 0, 9391, null), new Item(1935, 170, 0, 9391, null), new Item(6417, 171, 0, 9391, null), new Item(6418, 172, 0, 9391, null), new Item(6419, 173, 0, 9391, null), new Item(6420, 174, 0, 9391, null), new Item(6586, 176, 0, 9379, null, new int[]{63, 63}), new Item(6587, 177, 0, 9385, null, new int[]{63, 63}), new Item(6588, 178, 0, 9387, null, new int[]{63, 63}), new Item(6589, 179, 0, 9390, null, new int[]{63, 63}), new Item(6590, 180, 0, 9419, null, new int[]{63, 63}), new Item(6641, 183, 0, 9494, null, new int[]{63, 63}), new Item(6549, 184, 0, 9521, null, new int[]{64}), new Item(6550, 185, 0, 9522, null, new int[]{64})};
    /**
     * A subset of s5x_io_in: it drops the 118, 87, 119, 6637 to 6639, 122, 1181, 130, 5423, 5578
     * and 6590 entries and the two {64} entries. Entries that keep a sixth argument use the same
     * arrays as in s5x_io_in, {62} for 4360 and {63, 63} for 6586 to 6589 and 6641, each as a new
     * array.
     */
    public static Item[] s5x_st = {new Item(11, 100, 0, 9377, null), new Item(12, 101, 0, 9379, null), new Item(13, 102, 0, 9385, null), new Item(14, 103, 0, 9387, null), new Item(15, 104, 0, 9390, null), new Item(16, 105, 0, 9393, null), new Item(17, 106, 0, 9396, null), new Item(86, 108, 0, 9628, null), new Item(96, 121, 0, 9391, null), new Item(97, 122, 0, 9391, null), new Item(98, 123, 0, 9391, null), new Item(99, 124, 0, 9391, null), new Item(1183, 137, 0, 9391, null), new Item(1184, 138, 0, 9391, null), new Item(1693, 142, 0, 9443, null), new Item(6413, 143, 0, 9391, null), new Item(6414, 144, 0, 9391, null), new Item(6415, 145, 0, 9391, null), new Item(6416, 146, 0, 9391, null), new Item(1930, 147, 0, 9391, null), new Item(1931, 148, 0, 9391, null), new Item(5468, 149, 0, 9456, null), new Item(5469, 150, 0, 9456, null), new Item(5470, 151, 0, 9463, null), new Item(5471, 152, 0, 9466, null), new Item(5581, 155, 0, 9474, null), new Item(5582, 156, 0, 9476, null), new Item(5711, 161, 0, 9456, null), new Item(5712, 162, 0, 9456, null), new Item(4360, 164, 0, 9436, null, new int[]{62}), new Item(5926, 165, 0, 9494, null), new Item(5725, 166, 0, 9496, null), new Item(1932, 167, 0, 9391, null), new Item(1933, 168, 0, 9391, null), new Item(1934, 169, 0, 9391, null), new Item(1935, 170, 0, 9391, null), new Item(6417, 171, 0, 9391, null), new Item(6418, 172, 0, 9391, null), new Item(6419, 173, 0, 9391, null), new Item(6420, 174, 0, 9391, null), new Item(6586, 176, 0, 9379, null, new int[]{63, 63}), new Item(6587, 177, 0, 9385, null, new int[]{63, 63}), new Item(6588, 178, 0, 9387, null, new int[]{63, 63}), new Item(6589, 179, 0, 9390, null, new int[]{63, 63}), new Item(6641, 183, 0, 9494, null, new int[]{63, 63})};
    /**
     * Identical entry by entry to s5x_io_in up to 6641/183, except that it lacks 5423/141 and the
     * trailing 6549 and 6550 entries. An edit to any shared entry has to be repeated in both
     * tables.
     */
    public static Item[] s5x_nviTMS = new Item[]{new Item(11, 100, 0, 9377, null), new Item(12, 101, 0, 9379, null), new Item(13, 102, 0, 9385, null), new Item(14, 103, 0, 9387, null), new Item(15, 104, 0, 9390, null), new Item(16, 105, 0, 9393, null), new Item(17, 106, 0, 9396, null), new Item(118, 107, 0, 9395, null), new Item(86, 108, 0, 9628, null), new Item(87, 109, 0, 9399, null), new Item(119, 110, 0, 9400, null), new Item(6637, 111, 0, 9401, null), new Item(6638, 112, 0, 9403, null), new Item(6639, 113, 0, 9495, null), new Item(122, 114, 0, 9407, null), new Item(96, 121, 0, 9391, null), new Item(97, 122, 0, 9391, null), new Item(98, 123, 0, 9391, null), new Item(99, 124, 0, 9391, null), new Item(1181, 135, 0, 9435, null), new Item(130, 136, 0, 9436, null), new Item(1183, 137, 0, 9391, null), new Item(1184, 138, 0, 9391, null), new Item(1693, 142, 0, 9443, null), new Item(6413, 143, 0, 9391, null), new Item(6414, 144, 0, 9391, null), new Item(6415, 145, 0, 9391, null), new Item(6416, 146, 0, 9391, null), new Item(1930, 147, 0, 9391, null), new Item(1931, 148, 0, 9391, null), new Item(5468, 149, 0, 9456, null), new Item(5469, 150, 0, 9456, null), new Item(5470, 151, 0, 9463, null), new Item(5471, 152, 0, 9466, null), new Item(5578, 153, 0, 9419, null), new Item(5581, 155, 0, 9474, null), new Item(5582, 156, 0, 9476, null), new Item(5711, 161, 0, 9456, null), new Item(5712, 162, 0, 9456, null), new Item(4360, 164, 0, 9436, null, new int[]{62}), new Item(5926, 165, 0, 9494, null), new Item(5725, 166, 0, 9496, null), new Item(1932, 167, 0, 9391, null), new Item(1933, 168, 0, 9391, null), new Item(1934, 169, 0, 9391, null), new Item(1935, 170, 0, 9391, null), new Item(6417, 171, 0, 9391, null), new Item(6418, 172, 0, 9391, null), new Item(6419, 173, 0, 9391, null), new Item(6420, 174, 0, 9391, null), new Item(6586, 176, 0, 9379, null, new int[]{63, 63}), new Item(6587, 177, 0, 9385, null, new int[]{63, 63}), new Item(6588, 178, 0, 9387, null, new int[]{63, 63}), new Item(6589, 179, 0, 9390, null, new int[]{63, 63}), new Item(6590, 180, 0, 9419, null, new int[]{63, 63}), new Item(6641, 183, 0, 9494, null, new int[]{63, 63})};
    /**
     * Same entries in the same order as s5x_io_out. The only difference is that 6118/262 here
     * passes the sixth array {63, 63, 61, 61, 64, 64}, the same as 6117, while s5x_io_out leaves
     * it out.
     */
    public static Item[] s5x_nvoTMS = new Item[]{new Item(11, 100, 0, 9377, null), new Item(123, 200, 0, 9523, null), new Item(124, 201, 0, 9526, null), new Item(126, 204, 0, 9534, null), new Item(127, 205, 0, 9536, null), new Item(128, 206, 0, 9538, null), new Item(6603, 207, 0, 9540, null), new Item(1182, 208, 0, 9543, null), new Item(131, 209, 0, 9544, null), new Item(132, 210, 0, 9546, null), new Item(247, 211, 0, 9548, null), new Item(5706, 212, 0, 9694, null), new Item(1174, 213, 0, 9525, null), new Item(6605, 214, 0, 9524, null), new Item(251, 216, 0, 9558, null), new Item(134, 217, 0, 9559, null), new Item(1192, 218, 0, 9560, null), new Item(238, 219, 0, 9542, null), new Item(142, 222, 0, 9391, null), new Item(145, 223, 0, 9391, null), new Item(146, 224, 0, 9391, null), new Item(147, 225, 0, 9391, null), new Item(1188, 226, 0, 9391, null), new Item(1189, 227, 0, 9391, null), new Item(1187, 243, 0, 9585, null), new Item(6431, 246, 0, 9391, null), new Item(6432, 247, 0, 9391, null), new Item(6433, 248, 0, 9391, null), new Item(6434, 249, 0, 9391, null), new Item(1703, 250, 0, 9391, null), new Item(1704, 251, 0, 9391, null), new Item(5472, 252, 0, 9602, null), new Item(5473, 253, 0, 9602, null), new Item(5577, 254, 0, 9609, null), new Item(5701, 255, 0, 9602, null), new Item(5702, 256, 0, 9602, null), new Item(4361, 257, 0, 9603, null, new int[]{62}), new Item(5428, 258, 0, 9608, null), new Item(6117, 261, 0, 9625, null, new int[]{63, 63, 61, 61, 64, 64}), new Item(6118, 262, 0, 9627, null, new int[]{63, 63, 61, 61, 64, 64}), new Item(1176, 263, 0, 9528, null), new Item(6369, 266, 0, 9607, null), new Item(1705, 268, 0, 9391, null), new Item(1706, 269, 0, 9391, null), new Item(1707, 270, 0, 9391, null), new Item(1708, 271, 0, 9391, null), new Item(6435, 272, 0, 9391, null), new Item(6436, 273, 0, 9391, null), new Item(6437, 274, 0, 9391, null), new Item(6438, 275, 0, 9391, null), new Item(4505, 276, 0, 9604, null), new Item(6575, 279, 0, 9652, null, new int[]{63, 63}), new Item(6576, 280, 0, 9653, null, new int[]{63, 63}), new Item(6577, 281, 0, 9524, null, new int[]{63, 63}), new Item(6578, 282, 0, 9655, null, new int[]{63, 63}), new Item(6579, 283, 0, 9656, null, new int[]{63, 63}), new Item(6580, 284, 0, 9608, null, new int[]{63, 63})};
    /**
     * Shorter than s5x_st: it has no 12, 16 or 1693 entries, no 5926, 5725, 6586 or 6641, and it
     * adds 87/109, 122/114, 5578/153 and 6590/180. The {63, 63} arrays are therefore on 6587 to
     * 6590 only.
     */
    public static Item[] s5x_timer = {new Item(11, 100, 0, 9377, null), new Item(13, 102, 0, 9385, null), new Item(14, 103, 0, 9387, null), new Item(15, 104, 0, 9390, null), new Item(17, 106, 0, 9396, null), new Item(86, 108, 0, 9628, null), new Item(87, 109, 0, 9399, null), new Item(122, 114, 0, 9407, null), new Item(96, 121, 0, 9391, null), new Item(97, 122, 0, 9391, null), new Item(98, 123, 0, 9391, null), new Item(99, 124, 0, 9391, null), new Item(1183, 137, 0, 9391, null), new Item(1184, 138, 0, 9391, null), new Item(6413, 143, 0, 9391, null), new Item(6414, 144, 0, 9391, null), new Item(6415, 145, 0, 9391, null), new Item(6416, 146, 0, 9391, null), new Item(1930, 147, 0, 9391, null), new Item(1931, 148, 0, 9391, null), new Item(5468, 149, 0, 9456, null), new Item(5469, 150, 0, 9456, null), new Item(5470, 151, 0, 9463, null), new Item(5471, 152, 0, 9466, null), new Item(5578, 153, 0, 9419, null), new Item(5581, 155, 0, 9474, null), new Item(5582, 156, 0, 9476, null), new Item(5711, 161, 0, 9456, null), new Item(5712, 162, 0, 9456, null), new Item(4360, 164, 0, 9436, null, new int[]{62}), new Item(1932, 167, 0, 9391, null), new Item(1933, 168, 0, 9391, null), new Item(1934, 169, 0, 9391, null), new Item(1935, 170, 0, 9391, null), new Item(6417, 171, 0, 9391, null), new Item(6418, 172, 0, 9391, null), new Item(6419, 173, 0, 9391, null), new Item(6420, 174, 0, 9391, null), new Item(6587, 177, 0, 9385, null, new int[]{63, 63}), new Item(6588, 178, 0, 9387, null, new int[]{63, 63}), new Item(6589, 179, 0, 9390, null, new int[]{63, 63}), new Item(6590, 180, 0, 9419, null, new int[]{63, 63})};
    /**
     * Close to s5x_io_in, but 5578/153 comes after 5582/156, so entries are not in ascending order
     * of their second value. 5423 here carries the five-value sixth array {63, 63, 61, 61, 62}. In
     * s5x_io_in it has no sixth argument, so the same first value can bring a different extra
     * array depending on the table.
     */
    public static Item[] s5x_pc_cmd = {new Item(11, 100, 0, 9377, null), new Item(12, 101, 0, 9379, null), new Item(13, 102, 0, 9385, null), new Item(14, 103, 0, 9387, null), new Item(15, 104, 0, 9390, null), new Item(16, 105, 0, 9393, null), new Item(17, 106, 0, 9396, null), new Item(118, 107, 0, 9395, null), new Item(86, 108, 0, 9628, null), new Item(87, 109, 0, 9399, null), new Item(122, 114, 0, 9407, null), new Item(96, 121, 0, 9391, null), new Item(97, 122, 0, 9391, null), new Item(98, 123, 0, 9391, null), new Item(99, 124, 0, 9391, null), new Item(1183, 137, 0, 9391, null), new Item(1184, 138, 0, 9391, null), new Item(5423, 141, 0, 9442, null, new int[]{63, 63, 61, 61, 62}), new Item(1693, 142, 0, 9443, null), new Item(6413, 143, 0, 9391, null), new Item(6414, 144, 0, 9391, null), new Item(6415, 145, 0, 9391, null), new Item(6416, 146, 0, 9391, null), new Item(1930, 147, 0, 9391, null), new Item(1931, 148, 0, 9391, null), new Item(5468, 149, 0, 9456, null), new Item(5469, 150, 0, 9456, null), new Item(5470, 151, 0, 9463, null), new Item(5471, 152, 0, 9466, null), new Item(5581, 155, 0, 9474, null), new Item(5582, 156, 0, 9476, null), new Item(5578, 153, 0, 9419, null), new Item(5711, 161, 0, 9456, null), new Item(5712, 162, 0, 9456, null), new Item(4360, 164, 0, 9436, null, new int[]{62}), new Item(5926, 165, 0, 9494, null), new Item(5725, 166, 0, 9496, null), new Item(1932, 167, 0, 9391, null), new Item(1933, 168, 0, 9391, null), new Item(1934, 169, 0, 9391, null), new Item(1935, 170, 0, 9391, null), new Item(6417, 171, 0, 9391, null), new Item(6418, 172, 0, 9391, null), new Item(6419, 173, 0, 9391, null), new Item(6420, 174, 0, 9391, null), new Item(6586, 176, 0, 9379, null, new int[]{63, 63}), new Item(6587, 177, 0, 9385, null, new int[]{63, 63}), new Item(6588, 178, 0, 9387, null, new int[]{63, 63}), new Item(6589, 179, 0, 9390, null, new int[]{63, 63}), new Item(6590, 180, 0, 9419, null, new int[]{63, 63}), new Item(6641, 183, 0, 9494, null, new int[]{63, 63})};
    /**
     * One entry, built from the same arguments as the 9272/144 entry of svp_eu but as a separate
     * object.
     */
    public static Item[] s5x_svp_msvp = {new Item(9272, 144, 0, 9687, null)};
    /**
     * Repeats the 6642/190 and 10225/229 entries of svp_eu, in the same relative order.
     */
    public static Item[] s5x_svp_svp = {new Item(6642, 190, 0, 9688, null), new Item(10225, 229, 0, 10224, null)};
    /**
     * Repeats the 6643/98 and 6644/143 entries of svp_eu. s5x_svp_2xxx and s5x_svp_2xxxF each hold
     * one of these two.
     */
    public static Item[] s5x_svp_sva_svp = {new Item(6643, 98, 0, 9685, null), new Item(6644, 143, 0, 9686, null)};
    /**
     * Only the 6643/98 entry, the first of the two in s5x_svp_sva_svp.
     */
    public static Item[] s5x_svp_2xxx = {new Item(6643, 98, 0, 9685, null)};
    /**
     * Only the 6644/143 entry, the second of the two in s5x_svp_sva_svp.
     */
    public static Item[] s5x_svp_2xxxF = {new Item(6644, 143, 0, 9686, null)};
    /**
     * Holds 6631/220 and 6849/230, the two svp_eu entries that share fourth value 9689. Here they
     * appear in the opposite order to svp_eu, so code that relies on position will see a different
     * first entry.
     */
    public static Item[] s5x_svp_sva_svi = {new Item(6631, 220, 0, 9689, null), new Item(6849, 230, 0, 9689, null)};
    /**
     * Has the widest spread of third values among the int[][] tables: 100, 400, 420, 450, 460 and
     * 470. 6586 to 6590 (second values 176 to 180) come straight after the 11/100 row with 470,
     * followed by 6594/101 with fourth value 9379, the same fourth value as 6586. 6603/125 with
     * 450 and 5423/150 with 450 differ from s4x_ioIn_msvp, where 5423 uses 460.
     */
    public static int[][] s4x_ioIn = {new int[]{11, 100, 100, 9377}, new int[]{6586, 176, 470, 9379}, new int[]{6587, 177, 470, 9385}, new int[]{6588, 178, 470, 9387}, new int[]{6589, 179, 470, 9390}, new int[]{6590, 180, 470, 9419}, new int[]{6594, 101, 100, 9379}, new int[]{13, 102, 100, 9386}, new int[]{14, 103, 100, 9387}, new int[]{1600, 129, 400, 9426}, new int[]{1601, 130, 400, 9428}, new int[]{1602, 131, 400, 9430}, new int[]{15, 104, 100, 9390}, new int[]{16, 105, 100, 9393}, new int[]{17, 106, 100, 9396}, new int[]{118, 107, 100, 9395}, new int[]{86, 108, 100, 9628}, new int[]{87, 109, 100, 9399}, new int[]{119, 110, 100, 9400}, new int[]{122, 114, 100, 9407}, new int[]{88, 115, 100, 9408}, new int[]{89, 116, 100, 9408}, new int[]{90, 117, 100, 9411}, new int[]{92, 118, 100, 9411}, new int[]{93, 119, 100, 9411}, new int[]{95, 120, 100, 9411}, new int[]{1304, 132, 400, 9432}, new int[]{1305, 133, 400, 9432}, new int[]{96, 121, 100, 9391}, new int[]{97, 122, 100, 9391}, new int[]{98, 123, 100, 9391}, new int[]{99, 124, 100, 9391}, new int[]{1183, 137, 400, 9391}, new int[]{1184, 138, 400, 9391}, new int[]{1930, 143, 420, 9391}, new int[]{1931, 144, 420, 9391}, new int[]{1932, 145, 420, 9391}, new int[]{1933, 146, 420, 9391}, new int[]{1934, 147, 420, 9391}, new int[]{1935, 148, 420, 9391}, new int[]{103, 127, 100, 9424}, new int[]{104, 128, 100, 9424}, new int[]{1185, 139, 400, 9424}, new int[]{1186, 140, 400, 9424}, new int[]{6603, 125, 450, 9421}, new int[]{1613, 134, 400, 9434}, new int[]{1181, 135, 400, 9435}, new int[]{130, 136, 400, 9436}, new int[]{1693, 142, 420, 9443}, new int[]{5423, 150, 450, 9459}, new int[]{5468, 151, 460, 9456}, new int[]{5469, 152, 460, 9456}, new int[]{5470, 153, 460, 9463}, new int[]{5471, 154, 460, 9466}};
    /**
     * Same rows as svp_tms, but with second values starting at 0 instead of 100. 1696, for
     * example, is at 2 here and 102 there.
     */
    public static int[][] s5x_n136 = {new int[]{6777, 0, 0, 9692}, new int[]{1580, 1, 0, 9375}, new int[]{1696, 2, 0, 9376}};
    /**
     * Output rows like s4x_ioOut_msvp. 1176/203 and 1174/213 with 1175/214 replace the 4479/203,
     * 4367/213 and 4368/214 rows used there, with the same fourth values 9528, 9525 and 9524 at
     * those positions. It adds 6575 to 6580 at 279 to 284 with a third value of 470, the same
     * group that the s5x output Items mark with {63, 63}.
     */
    public static int[][] s4x_ioOut = {new int[]{11, 100, 100, 9377}, new int[]{123, 200, 100, 9523}, new int[]{124, 201, 100, 9526}, new int[]{1176, 203, 100, 9528}, new int[]{126, 204, 100, 9534}, new int[]{127, 205, 100, 9536}, new int[]{128, 206, 100, 9538}, new int[]{1182, 208, 100, 9543}, new int[]{131, 209, 100, 9544}, new int[]{132, 210, 100, 9546}, new int[]{247, 211, 100, 9548}, new int[]{248, 212, 100, 9693}, new int[]{1187, 243, 400, 9585}, new int[]{1192, 218, 400, 9560}, new int[]{1174, 213, 100, 9525}, new int[]{1175, 214, 100, 9524}, new int[]{6575, 279, 470, 9652}, new int[]{6576, 280, 470, 9653}, new int[]{6577, 281, 470, 9524}, new int[]{6578, 282, 470, 9655}, new int[]{6579, 283, 470, 9656}, new int[]{6580, 284, 470, 9608}, new int[]{251, 216, 100, 9558}, new int[]{134, 217, 100, 9559}, new int[]{238, 219, 100, 9542}, new int[]{138, 220, 100, 9408}, new int[]{141, 221, 100, 9411}, new int[]{1303, 232, 400, 9432}, new int[]{142, 222, 100, 9391}, new int[]{145, 223, 100, 9391}, new int[]{146, 224, 100, 9391}, new int[]{147, 225, 100, 9391}, new int[]{1188, 226, 400, 9391}, new int[]{1189, 227, 400, 9391}, new int[]{1703, 246, 420, 9391}, new int[]{1704, 247, 420, 9391}, new int[]{1705, 248, 420, 9391}, new int[]{1706, 249, 420, 9391}, new int[]{1707, 250, 420, 9391}, new int[]{1708, 251, 420, 9391}, new int[]{150, 228, 100, 9424}, new int[]{255, 229, 100, 9424}, new int[]{1190, 230, 400, 9424}, new int[]{1191, 231, 400, 9424}, new int[]{1203, 233, 400, 9575}, new int[]{1204, 234, 400, 9575}, new int[]{1205, 235, 400, 9575}, new int[]{1206, 236, 400, 9575}, new int[]{1207, 237, 400, 9575}, new int[]{1208, 238, 400, 9575}, new int[]{1209, 239, 400, 9575}, new int[]{1210, 240, 400, 9575}, new int[]{5422, 253, 460, 9607}, new int[]{5433, 254, 460, 9608}, new int[]{5472, 255, 460, 9602}, new int[]{5473, 256, 460, 9602}};
    /**
     * Has the same 6586 to 6589 and 6594 opening as s4x_ioIn, without 6590. It omits the I/O-only
     * rows 118, 87, 119, 122, 6603, 1613, 1181 and 130. It ends with 5423/150 and only 5468/151
     * and 5469/152, so a reader looking for 5470 or 5471 finds no row in this table.
     */
    public static int[][] s4x_st = {new int[]{11, 100, 100, 9377}, new int[]{6586, 176, 470, 9379}, new int[]{6587, 177, 470, 9385}, new int[]{6588, 178, 470, 9387}, new int[]{6589, 179, 470, 9390}, new int[]{6594, 101, 100, 9379}, new int[]{13, 102, 100, 9386}, new int[]{14, 103, 100, 9387}, new int[]{1600, 129, 400, 9426}, new int[]{1601, 130, 400, 9428}, new int[]{1602, 131, 400, 9430}, new int[]{15, 104, 100, 9390}, new int[]{16, 105, 100, 9393}, new int[]{17, 106, 100, 9396}, new int[]{86, 108, 100, 9628}, new int[]{88, 115, 100, 9408}, new int[]{89, 116, 100, 9408}, new int[]{90, 117, 100, 9411}, new int[]{92, 118, 100, 9411}, new int[]{93, 119, 100, 9411}, new int[]{95, 120, 100, 9411}, new int[]{1304, 132, 400, 9432}, new int[]{1305, 133, 400, 9432}, new int[]{96, 121, 100, 9391}, new int[]{97, 122, 100, 9391}, new int[]{98, 123, 100, 9391}, new int[]{99, 124, 100, 9391}, new int[]{1183, 137, 400, 9391}, new int[]{1184, 138, 400, 9391}, new int[]{1930, 143, 420, 9391}, new int[]{1931, 144, 420, 9391}, new int[]{1932, 145, 420, 9391}, new int[]{1933, 146, 420, 9391}, new int[]{1934, 147, 420, 9391}, new int[]{1935, 148, 420, 9391}, new int[]{103, 127, 100, 9424}, new int[]{104, 128, 100, 9424}, new int[]{1185, 139, 400, 9424}, new int[]{1186, 140, 400, 9424}, new int[]{1693, 142, 420, 9443}, new int[]{5423, 150, 450, 9459}, new int[]{5468, 151, 460, 9456}, new int[]{5469, 152, 460, 9456}};
}
