/*
 * Maps numeric data item identifiers to small type codes and uses those codes to decode values
 * from a byte buffer. Code 0 is a length-prefixed UTF-8 string, 1 an int, 2 a float, 3 a short, 4
 * a byte, 5 a long, 6 an ItemKey, 7 a four-byte unsigned value, 8 a char and 9 a short-prefixed
 * SecurityInfo block. getDataLength reports how many bytes an item occupies, so a caller can step
 * to the next item, and readValue turns the bytes at an offset into a boxed object. setTypeMode
 * rewrites rows in place, so both lookups depend on the last mode applied.
 */
package com.wellebex.protocol.packet.field;

import com.wellebex.core.data.common.bytes.util.ByteCodec;
import com.wellebex.core.data.common.bytes.util.LittleEndianReader;
import com.wellebex.packet.ItemKey;
import com.wellebex.packet.SecurityInfo;

/**
 * Everything here is static, so the table and the mode are shared by all callers in the process,
 * and a mode change affects every later lookup.
 */
public final class DataTypeTable {

    /**
     * Holds the last mode applied by setTypeMode; it starts at 1 because the initializer already
     * holds the mode 1 layout, so a first call of setTypeMode(1) does nothing.
     */
    private static byte currentType = 1;
    // 数据项编号与数据类型的对应表
    private static int[][] typeTable = {
            {-24, 4}, {-25, 1}, {-26, 1}, {-27, 5}, {-28, 5}, {-29, 5}, {-30, 4},
            {1, 0}, {2, 1}, {3, 7}, {4, 2}, {5, 2}, {6, 1}, {7, 2},
            {8, 2}, {9, 2}, {10, 2}, {11, 2}, {12, 2}, {13, 2}, {14, 2},
            {15, 2}, {17, 2}, {18, 2}, {19, 2}, {20, 2}, {21, 2}, {22, 2},
            {23, 2}, {24, 2}, {25, 2}, {26, 2}, {27, 2}, {28, 2}, {29, 2},
            {30, 2}, {31, 2}, {33, 2}, {34, 2}, {35, 2}, {36, 2}, {37, 2},
            {38, 2}, {39, 2}, {40, 2}, {41, 2}, {42, 2}, {43, 2}, {44, 2},
            {46, 1}, {47, 1}, {48, 1}, {49, 1}, {50, 7}, {51, 2}, {52, 1},
            {53, 1}, {54, 1}, {55, 1}, {56, 1}, {57, 1}, {58, 1}, {59, 1},
            {60, 1}, {61, 1}, {62, 1}, {63, 1}, {64, 1}, {65, 1}, {66, 1},
            {67, 1}, {68, 1}, {69, 1}, {70, 1}, {71, 1}, {72, 1}, {73, 1},
            {74, 1}, {75, 1}, {76, 1}, {77, 1}, {78, 1}, {79, 1}, {80, 1},
            {81, 1}, {82, 1}, {83, 1}, {84, 1}, {85, 1}, {86, 1}, {87, 1},
            {88, 1}, {89, 1}, {90, 1}, {91, 1}, {92, 1}, {93, 3}, {94, 3},
            {95, 3}, {96, 1}, {97, 3}, {98, 1}, {99, 1}, {100, 1}, {101, 1},
            {102, 2}, {103, 2}, {104, 2}, {105, 2}, {106, 2}, {107, 3}, {108, 6},
            {109, 6}, {110, 1}, {111, 1}, {112, 2}, {113, 0}, {114, 0}, {115, 1},
            {116, 0}, {117, 9}, {118, 1}, {119, 0}, {120, 0}, {121, 0}, {-1, 5},
            {-2, 5}, {-3, 1}, {-4, 1}, {-5, 1}, {-6, 5}, {-7, 5}, {-8, 5},
            {-17, 0}, {-11, 5}, {-12, 5}, {-13, 5}, {-14, 5}, {-15, 1}, {-16, 4},
            {-20, 2}, {-21, 2}, {-22, 2}, {-9, 5}};

    /**
     * 获取指定数据项在缓冲中所占的长度，未知类型返回0
     */
    public static int getDataLength(byte type, byte data[], int i) {
        // Stays 0 when no row has this item number, so an unknown item reports a length of 0;
        // otherwise the first matching row decides, for example item 4 has code 2 and takes 4
        // bytes.
        int j = 0;
        for (int l = 0; l < typeTable.length; l++)
            for (int i1 = 0; i1 < 2; i1++)
                if (typeTable[l][0] == type) {
                    switch (typeTable[l][1]) {
                        case 0: {
                            // The mask reads the prefix as 0 to 255 instead of a negative byte; a
                            // prefix of 0x05 gives 6 bytes, which is the length byte plus five
                            // bytes of text.
                            int k = data[i] & 0xff;
                            j = k + 1;
                            break;
                        }

                        case 3:
                            j = 2;
                            break;

                        case 8:
                            j = 1;
                            break;

                        case 1:
                            j = 4;
                            break;

                        case 5:
                            j = 8;
                            break;

                        case 2:
                            j = 4;
                            break;

                        case 4:
                            j = 1;
                            break;

                        case 9:
                            // Code 9 is a two-byte little-endian count followed by that many
                            // bytes, so a count of 10 gives 12; only item 117 uses it in the
                            // initial table.
                            j = 2 + ByteCodec.readShortLittle(data, i);
                            break;

                        case 6:
                            // Eight bytes, the same width QuoteRecord skips after reading an
                            // ItemKey.
                            j = 8;
                            break;

                        case 7:
                            j = 4;
                            break;
                    }
                    return j;
                }

        return j;
    }

    /**
     * 读取数据
     */
    public static Object readValue(byte type, byte data[], int i)
            throws Exception {
        // Unknown items fall back to code 1 and are decoded as a 4-byte int instead of failing,
        // even though getDataLength reports 0 for them. The search does not stop at a match, so if
        // an item appeared twice the last row would win.
        int j = 1;
        for (int l = 0; l < typeTable.length; l++)
            for (int i1 = 0; i1 < 2; i1++)
                if (typeTable[l][0] == type)
                    j = typeTable[l][1];

        Object obj;
        switch (j) {
            case 3:
                obj = Short.valueOf(ByteCodec.readShortLittle(data, i));
                break;

            case 7:
                obj = LittleEndianReader.readUnsignedInt(data, i);
                break;

            case 0:
                int k = data[i] & 0xff;
                // Reads the k bytes after the prefix byte; if the prefix claims more bytes than
                // the array holds, the String constructor throws IndexOutOfBoundsException.
                obj = new String(data, i + 1, k, "UTF-8");
                break;

            case 1:
                obj = Integer.valueOf(ByteCodec.readIntLittle(data, i));
                break;

            case 4:
                obj = Byte.valueOf(data[i]);
                break;

            case 5:
                obj = LittleEndianReader.readLong(data, i);
                break;

            case 6:
                obj = new ItemKey(data, i);
                break;

            case 2:
                obj = ByteCodec.readFloatLittle(data, i);
                break;

            case 9:
                obj = new SecurityInfo(data, i);
                break;

            case 8:
                obj = Character.valueOf((char) data[i]);
                break;

            default:
                throw new Exception("当前数据类型不正确");
        }
        return obj;
    }

    /**
     * Only modes 1 and 2 rewrite rows; any other value just updates currentType, and a later call
     * with 1 or 2 will then still apply its rewrite.
     */
    public static void setTypeMode(byte type) {
        if (currentType == type)
            return;
        currentType = type;
        if (type == 2) {
            // The hex labels are item numbers, for example 0x32 is 50 and 0x63 is 99; the
            // character comments are only their ASCII forms.
            for (int i = 0; i < typeTable.length; i++) {
                switch (typeTable[i][0]) {
                    case 0x32: // '2'
                    case 0x33: // '3'
                    case 0x35: // '5'
                    case 0x37: // '7'
                    case 0x39: // '9'
                    case 0x3b: // ';'
                    case 0x3d: // '='
                    case 0x3f: // '?'
                    case 0x41: // 'A'
                    case 0x43: // 'C'
                    case 0x45: // 'E'
                    case 0x47: // 'G'
                    case 0x63: // 'c'
                    case 0x64: // 'd'
                    case 0x65: // 'e'
                        // In mode 2, items 50, 51, the odd items 53 to 71, and 99, 100 and 101
                        // become code 5, so each now takes 8 bytes instead of 4.
                        typeTable[i][1] = 5;
                        break;

                    default:
                        break;
                }
            }

        } else if (type == 1) {
            // Restores exactly the initializer values, with 51 back to code 2, 50 back to 7 and
            // the rest back to 1, so switching to mode 2 and back to 1 leaves the table as it
            // started.
            for (int j = 0; j < typeTable.length; j++) {
                switch (typeTable[j][0]) {
                    case 0x33: // '3'
                        typeTable[j][1] = 2;
                        break;
                    case 0x35: // '5'
                    case 0x37: // '7'
                    case 0x39: // '9'
                    case 0x3b: // ';'
                    case 0x3d: // '='
                    case 0x3f: // '?'
                    case 0x41: // 'A'
                    case 0x43: // 'C'
                    case 0x45: // 'E'
                    case 0x47: // 'G'
                    case 0x63: // 'c'
                    case 0x64: // 'd'
                    case 0x65: // 'e'
                        typeTable[j][1] = 1;
                        break;
                    case 0x32: // '2'
                        typeTable[j][1] = 7;
                        break;
                }
            }

        }
    }

}
