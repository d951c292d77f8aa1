package com.dalrato.tmssoft.inputfield;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.LizenzOption;

// License constants and the static tables of Item entries and int arrays used for input field
// options and I/O mappings.
public class CBStringsValues {

    private static Lizenz premiumlLizenz = Defines.PREMIUM_LIZENZ;

    private static Lizenz standardLizenz = Defines.STANDARD_LIZENZ;

    private static Lizenz basicLizenz = Defines.BASIC_LIZENZ;

    private static Lizenz standardLizenzAndLogicOn = Lizenz.getStandardLizenz(new LizenzOption(4, 1));

    public static Item[] es2020_mp_fst = {
         new Item(8597, 0, 0, 0, null)
        ,new Item(8599, 1, 0, 6099, null)
        ,new Item(8598, 2, 0, 6098, null)
        ,new Item(4794, 3, 0, 6100, null)
        ,new Item(4795, 4, 0, 6101, null)
        ,new Item(6089, 5, 0, 6102, null)
        ,new Item(6090, 6, 0, 6103, null)
        ,new Item(4796, 7, 0, 6104, null)
        ,new Item(4846, 8, 0, 6105, null)
        ,new Item(6091, 9, 0, 6106, null)

        ,new Item(4657, 51, 0, 0, null)
        ,new Item(4827, 52, 0, 0, null)
        ,new Item(4936, 53, 0, 0, null)
        ,new Item(6093, 54, 0, 0, null)
        ,new Item(6094, 55, 0, 0, null)
        ,new Item(6095, 56, 0, 0, null)
        ,new Item(4904, 57, 0, 0, null)
        ,new Item(6092, 58, 0, 0, null)
        ,new Item(6096, 59, 0, 0, null)

        ,new Item(9216, 60, 0, 0, null)
        ,new Item(9217, 61, 0, 0, null)
    };

    public static Item[] es20_mp_mode = {
        new Item(6153, 0, 0, 0, null)
        ,new Item(6154, 1, 0, 0, null)
        ,new Item(6156, 2, 0, 0, null)
        ,new Item(6155, 3, 0, 0, null)
    };

    public static Item[] es20_io_mode = {
        new Item(6153, 0, 0, 0, null)
        ,new Item(6156, 1, 0, 0, null)
    };

    public static Item[] switch_Button = {
        new Item(1985, 0, 0, 0, null),
        new Item(1986, 1, 0, 0, null),
    };

    public static Item[] no_Funktion = {
            new Item(11, 100, 0, 0, null)
    };

    public static Item[] kurz_Funktion = {
            new Item(11, 100, 0, 0, null),
            new Item(13, 102, 0, 0, null)
    };

    public static Item[] dauer_Funktion = {
            new Item(11, 100, 10, 0, null),
            new Item(15, 104, 10, 0, null)
    };

    public static Item[] lang_Funktion = {
            new Item(11, 100, 10, 0, null),
            new Item(14, 103, 10, 0, null)
    };

    public static Item[] verriegeln_Funktion = {
            new Item(11, 100, 10, 0, null),
            new Item(17, 106, 10, 0, null)
    };

    public static Item[] ioIn = {
            new Item(11, 100, 100, 0, null),
            new Item(12, 101, 100, 0, null),
            new Item(1600, 129, 400, 0, null),
            new Item(13, 102, 100, 0, null),
            new Item(14, 103, 100, 0, null),
            new Item(1601, 130, 400, 0, null),
            new Item(1602, 131, 400, 0, null),
            new Item(15, 104, 100, 0, null),
            new Item(16, 105, 100, 0, null),
            new Item(17, 106, 100, 0, null),
            new Item(118, 107, 100, 6687, null),
            new Item(86, 108, 100, 0, null),
            new Item(87, 109, 100, 0, null),
            new Item(119, 110, 100, 0, null),
            new Item(120, 111, 100, 0, null),
            new Item(252, 112, 100, 0, null),
            new Item(121, 113, 100, 0, null),
            new Item(122, 114, 100, 0, null),
            new Item(88, 115, 100, 0, null),
            new Item(89, 116, 100, 0, null),
            new Item(90, 117, 100, 0, null),
            new Item(92, 118, 100, 0, null),
            new Item(93, 119, 100, 0, null),
            new Item(95, 120, 100, 0, null),
            new Item(1304, 132, 400, 0, null),
            new Item(1305, 133, 400, 0, null),
            new Item(96, 121, 100, 0, null),
            new Item(97, 122, 100, 0, null),
            new Item(98, 123, 100, 0, null),
            new Item(99, 124, 100, 0, null),
            new Item(1183, 137, 400, 0, null),
            new Item(1184, 138, 400, 0, null),
            new Item(1930, 143, 420, 0, null),
            new Item(1931, 144, 420, 0, null),
            new Item(1932, 145, 420, 0, null),
            new Item(1933, 146, 420, 0, null),
            new Item(1934, 147, 420, 0, null),
            new Item(1935, 148, 420, 0, null),
            new Item(103, 127, 100, 0, null),
            new Item(104, 128, 100, 0, null),
            new Item(1185, 139, 400, 0, null),
            new Item(1186, 140, 400, 0, null),
            new Item(350, 125, 100, 0, null),
            new Item(1180, 126, 400, 0, null),
            new Item(1613, 134, 400, 0, null),
            new Item(1181, 135, 400, 0, null),
            new Item(130, 136, 400, 0, null),
            new Item(1390, 141, 410, 0, null),
            new Item(1693, 142, 420, 0, null),
            new Item(5468, 149, 430, 0, null),
            new Item(5469, 150, 430, 0, null),
            new Item(5470, 151, 430, 0, null),
            new Item(5471, 152, 430, 0, null),
    };

    public static int[][] ioOut = {
            {11, 100, 100},
            {123, 200, 100},
            {124, 201, 100},
            {246, 202, 100},
            {125, 203, 100},
            {126, 204, 100},
            {127, 205, 100},
            {128, 206, 100},
            {129, 207, 100},
            {16, 105, 100},
            {1182, 208, 100},
            {131, 209, 100},
            {132, 210, 100},
            {1201, 241, 400},
            {1202, 242, 400},
            {247, 211, 100},
            {248, 212, 100},
            {1187, 243, 400},
            {1192, 218, 400},
            {1174, 213, 100},
            {1175, 214, 100},
            {250, 215, 100},
            {251, 216, 100},
            {134, 217, 100},
            {238, 219, 100, 5444},
            {138, 220, 100},
            {141, 221, 100},
            {1303, 232, 400},
            {142, 222, 100},
            {145, 223, 100},
            {146, 224, 100},
            {147, 225, 100},
            {1188, 226, 400},
            {1189, 227, 400},
            {1703, 246, 420},
            {1704, 247, 420},
            {1705, 248, 420},
            {1706, 249, 420},
            {1707, 250, 420},
            {1708, 251, 420},
            {150, 228, 100},
            {255, 229, 100},
            {1190, 230, 400},
            {1191, 231, 400},
            {1203, 233, 400},
            {1204, 234, 400},
            {1205, 235, 400},
            {1206, 236, 400},
            {1207, 237, 400},
            {1208, 238, 400},
            {1209, 239, 400},
            {1210, 240, 400},
            {1391, 244, 410},
            {1392, 245, 410},
            {5472, 252, 430},
            {5473, 253, 430}
    };

    public static Item[] io_In_Eu = {
            new Item(11, 100, 10, 0, basicLizenz),
            new Item(12, 101, 19006, 10, 10, 0, basicLizenz),
            new Item(5926, 165, 10, 0, basicLizenz),
            new Item(1600, 129, 10, 0, standardLizenz),
            new Item(13, 102, 10, 0, basicLizenz),
            new Item(14, 103, 19006, 10, 10, 0, basicLizenz),
            new Item(1601, 130, 10, 0, standardLizenz),
            new Item(1602, 131, 10, 0, standardLizenz),
            new Item(15, 104, 10, 0, basicLizenz),
            new Item(16, 105, 10, 0, basicLizenz),
            new Item(17, 106, 10, 0, basicLizenz),
            new Item(118, 107, 10, 6687, standardLizenz),
            new Item(86, 108, 10, 0, basicLizenz),
            new Item(87, 109, 15001, 0, standardLizenz),
            new Item(6637, 111, 10, 0, basicLizenz),
            new Item(6638, 112, 10, 0, basicLizenz),
            new Item(6639, 113, 10, 0, basicLizenz),
            new Item(6640, 125, 10, 0, basicLizenz),
            new Item(4360, 164, 10, 0, basicLizenz),
            new Item(1180, 126, 10, 0, basicLizenz),
            new Item(122, 114, 10, 0, basicLizenz),
            new Item(96, 121, 10, 0, standardLizenzAndLogicOn),
            new Item(97, 122, 3022, 0, standardLizenzAndLogicOn),
            new Item(98, 123, 3022, 0, standardLizenzAndLogicOn),
            new Item(99, 124, 3022, 0, standardLizenzAndLogicOn),
            new Item(1183, 137, 3022, 0, standardLizenzAndLogicOn),
            new Item(1184, 138, 3022, 0, standardLizenzAndLogicOn),
            new Item(6413, 143, 3022, 0, standardLizenzAndLogicOn),
            new Item(6414, 144, 3022, 0, standardLizenzAndLogicOn),
            new Item(6415, 145, 3022, 0, standardLizenzAndLogicOn),
            new Item(6416, 146, 3022, 0, standardLizenzAndLogicOn),
            new Item(1930, 147, 3022, 0, standardLizenzAndLogicOn),
            new Item(1931, 148, 3022, 0, standardLizenzAndLogicOn),
            new Item(1932, 167, 3022, 0, standardLizenzAndLogicOn),
            new Item(1933, 168, 3022, 0, standardLizenzAndLogicOn),
            new Item(1934, 169, 3022, 0, standardLizenzAndLogicOn),
            new Item(1935, 170, 3022, 0, standardLizenzAndLogicOn),
            new Item(6417, 171, 3022, 0, standardLizenzAndLogicOn),
            new Item(6418, 172, 3022, 0, standardLizenzAndLogicOn),
            new Item(6419, 173, 3022, 0, standardLizenzAndLogicOn),
            new Item(6420, 174, 3022, 0, standardLizenzAndLogicOn),
            new Item(1181, 135, 10, 0, basicLizenz),
            new Item(130, 136, 10, 0, basicLizenz),
            new Item(5468, 149, 10, 0, basicLizenz),
            new Item(5469, 150, 10, 0, basicLizenz),
            new Item(5711, 161, 10, 0, basicLizenz),
            new Item(5712, 162, 10, 0, basicLizenz),
            new Item(5470, 151, 10, 0, basicLizenz),
            new Item(5471, 152, 10, 0, basicLizenz),
            new Item(5581, 155, 10, 0, basicLizenz),
            new Item(5582, 156, 10, 0, basicLizenz),
            new Item(5578, 153, 10, 5579, basicLizenz),
            new Item(5580, 154, 10, 0, standardLizenz),
            new Item(5713, 163, 10, 0, basicLizenz),
            new Item(5707, 157, 10, 0, basicLizenz),
            new Item(5708, 158, 10, 0, basicLizenz),
            new Item(5709, 159, 10, 0, basicLizenz),
            new Item(5710, 160, 10, 0, basicLizenz),
            new Item(5725, 166, 10, 0, basicLizenz),
            new Item(6586, 176, 19006, 17010, 17010, 0, basicLizenz),
            new Item(6587, 177, 17010, 0, basicLizenz),
            new Item(6588, 178, 19006, 17010, 17010, 0, basicLizenz),
            new Item(6589, 179, 17010, 0, basicLizenz),
            new Item(6590, 180, 17010, 0, basicLizenz)
    };

    public static Item[] io_In_Eu_Vds = {
            new Item(11, 100, 10, 0, basicLizenz),
            new Item(12, 101, 10, 0, standardLizenz),
            new Item(5926, 165, 10, 0, basicLizenz),
            new Item(1600, 129, 10, 0, standardLizenz),
            new Item(13, 102, 10, 0, basicLizenz),
            new Item(14, 103, 10, 0, standardLizenz),
            new Item(1601, 130, 10, 0, standardLizenz),
            new Item(1602, 131, 10, 0, standardLizenz),
            new Item(15, 104, 10, 0, basicLizenz),
            new Item(16, 105, 10, 0, basicLizenz),
            new Item(17, 106, 10, 0, basicLizenz),
            new Item(118, 107, 10, 6687, standardLizenz),
            new Item(86, 108, 10, 0, basicLizenz),
            new Item(87, 109, 15001, 0, standardLizenz),
            new Item(120, 111, 10, 0, basicLizenz),
            new Item(252, 112, 10, 0, basicLizenz),
            new Item(121, 113, 10, 0, basicLizenz),
            new Item(122, 114, 10, 0, basicLizenz),
            new Item(96, 121, 10, 0, standardLizenzAndLogicOn),
            new Item(97, 122, 3022, 0, standardLizenzAndLogicOn),
            new Item(98, 123, 3022, 0, standardLizenzAndLogicOn),
            new Item(99, 124, 3022, 0, standardLizenzAndLogicOn),
            new Item(1183, 137, 3022, 0, standardLizenzAndLogicOn),
            new Item(1184, 138, 3022, 0, standardLizenzAndLogicOn),
            new Item(6413, 143, 3022, 0, standardLizenzAndLogicOn),
            new Item(6414, 144, 3022, 0, standardLizenzAndLogicOn),
            new Item(6415, 145, 3022, 0, standardLizenzAndLogicOn),
            new Item(6416, 146, 3022, 0, standardLizenzAndLogicOn),
            new Item(1930, 147, 3022, 0, standardLizenzAndLogicOn),
            new Item(1931, 148, 3022, 0, standardLizenzAndLogicOn),
            new Item(1932, 167, 3022, 0, standardLizenzAndLogicOn),
            new Item(1933, 168, 3022, 0, standardLizenzAndLogicOn),
            new Item(1934, 169, 3022, 0, standardLizenzAndLogicOn),
            new Item(1935, 170, 3022, 0, standardLizenzAndLogicOn),
            new Item(6417, 171, 3022, 0, standardLizenzAndLogicOn),
            new Item(6418, 172, 3022, 0, standardLizenzAndLogicOn),
            new Item(6419, 173, 3022, 0, standardLizenzAndLogicOn),
            new Item(6420, 174, 3022, 0, standardLizenzAndLogicOn),
            new Item(350, 125, 10, 0, basicLizenz),
            new Item(4360, 164, 10, 0, basicLizenz),
            new Item(1180, 126, 10, 0, basicLizenz),
            new Item(1181, 135, 10, 0, basicLizenz),
            new Item(130, 136, 10, 0, basicLizenz),
            new Item(5468, 149, 10, 0, basicLizenz),
            new Item(5469, 150, 10, 0, basicLizenz),
            new Item(5711, 161, 10, 0, basicLizenz),
            new Item(5712, 162, 10, 0, basicLizenz),
            new Item(5470, 151, 10, 0, basicLizenz),
            new Item(5471, 152, 10, 0, basicLizenz),
            new Item(5581, 155, 10, 0, basicLizenz),
            new Item(5582, 156, 10, 0, basicLizenz),
            new Item(5578, 153, 10, 5579, basicLizenz),
            new Item(5580, 154, 10, 0, standardLizenz),
            new Item(5713, 163, 10, 0, basicLizenz),
            new Item(5707, 157, 10, 0, basicLizenz),
            new Item(5708, 158, 10, 0, basicLizenz),
            new Item(5709, 159, 10, 0, basicLizenz),
            new Item(5710, 160, 10, 0, basicLizenz),
            new Item(5725, 166, 10, 0, basicLizenz),
            new Item(9250, 175, 10, 0, premiumlLizenz),
    };
}
