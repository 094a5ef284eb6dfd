/*
 * Parses a binary table buffer into column entries, fixed-width group rows, a text section holding
 * the header, column names and values, and a blob area, then serves values of the current group as
 * strings. parse fills entries, data and blob in that order and returns the next offset, or 1 on
 * any short or invalid read, so parseAll can split a buffer holding several tables. Readers move
 * through groups with reset and moveNext; getValue and getFirstValue call readValue, which finds
 * bytes from groupIndex, dataSize and the entry's offset. The static encodingMode selects UTF-16
 * or UTF-8 text for every table at once.
 */
package com.a.util;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

public final class Table {
  protected String header = "";
  /**
   * Bytes in one group row, the sum of all entry sizes as computed in parse.
   */
  protected int dataSize;
  protected int count;
  protected Vector entries;

  protected Vector data;

  protected Vector blob;

  protected int groupCount;
  /**
   * Current group row; it starts at 0, so values are readable right after parsing even without
   * calling reset.
   */
  protected int groupIndex;

  /**
   * Set from the header's unicode flag during parse.
   */
  private boolean utf8;
  /**
   * When present and as long as groupCount, each Group's version replaces groupIndex as the row
   * number.
   */
  Vector groups = null;
  /**
   * 1 selects UTF-16 text through ByteUtils and any other value UTF-8; being static, it changes
   * decoding and text-section stepping for all tables.
   */
  public static int encodingMode = 1;

  public Table() {
    init();
  }

  public Table(byte[] b) {
    init();
    parse(b, 0);
  }

  /**
   * Decodes aLength bytes from aOffset by the current encodingMode; returns null if UTF-8 is
   * unavailable, after printing the trace.
   */
  private static String decodeString(byte[] aBuffer, int aOffset, int aLength) {
    String res = null;
    if (encodingMode == 1) {
      res = ByteUtils.readUtf16Range(aBuffer, aOffset, aLength);
    } else {
      try {
        res = new String(aBuffer, aOffset, aLength, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
    }
    return res;
  }

  /**
   * A successful parse always returns at least 28 bytes past its start, so 1 can only mean
   * failure; it stops the loop and drops the partial table and any trailing bytes.
   */
  public static Table[] parseAll(byte[] buffer) {
    int length = buffer.length;
    Vector all = new Vector();
    int offset = 0;
    while (offset < length) {
      Table t = new Table();
      offset = t.parse(buffer, offset);
      if (offset == 1)
        break;
      all.add(t);
    }

    Table[] ts = new Table[all.size()];
    for (int i = 0; i < all.size(); i++)
      ts[i] = (Table) all.elementAt(i);

    return ts;
  }

  /**
   * Returns the offset just after this table, or 1 when a length field is negative or exceeds the
   * remaining bytes; fields may be left partly filled on failure.
   */
  private int parse(byte[] buffer, int offset) {
    int bufferLength = buffer.length - offset;

    int length = bufferLength;
    int index = offset;
    if (length < 4) {
      return 1;
    }
    // get count
    count = ByteUtils.readInt(buffer, index);
    index += 4;
    length -= 4;

    // Each entry record is three 4-byte ints: type, size and offset.
    int entryDataLength = count * Entry.entrySize;
    // A table needs at least one entry, so a zero or negative count fails here.
    if (count <= 0 || length < entryDataLength) {
      return 1;
    }

    // parse entries
    if (count > 0) {
      int br = index;
      try {
        for (int i = 0; i < count; i++) {
          Entry entry = new Entry();
          // parse entry structure
          entry.name = "";
          entry.type = ByteUtils.readInt(buffer, br);
          br += 4;
          entry.size = ByteUtils.readInt(buffer, br);
          br += 4;
          entry.offset = ByteUtils.readInt(buffer, br);
          br += 4;
          entry.value = "";
          entries.addElement(entry);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      index += entryDataLength;
      length -= entryDataLength;
    }

    // Offsets read from the buffer are replaced by running sizes: sizes 4, 8 and 2 give offsets 0,
    // 4 and 12 and a dataSize of 14.
    if (count > 0) {
      dataSize = 0;
      for (int i = 0; i < count; i++) {
        ((Entry) entries.elementAt(i)).offset = dataSize;
        dataSize += ((Entry) entries.elementAt(i)).size;
      }
    } else if (count > 0) {
      dataSize = ((Entry) entries.elementAt(count - 1)).offset
          + ((Entry) entries.elementAt(count - 1)).size;
    } else {
      dataSize = 0;
    }

    // get groupCount
    if (length < 4) {
      return 1;
    }
    groupCount = ByteUtils.readInt(buffer, index);
    index += 4;
    length -= 4;
    // parse data
    int dLength = dataSize * groupCount;
    if (dLength < 0 || length < dLength)
      return 1;
    if (dLength > 0) {
      data.clear();
      for (int i = 0; i < dLength; i++) {
        data.add(Byte.valueOf(buffer[index + i]));
      }
      index += dLength;
      length -= dLength;
    }
    // get bloblength
    if (length < 4) {
      return 1;
    }
    int bLength = ByteUtils.readInt(buffer, index);
    index += 4;
    length -= 4;
    if (bLength < 0 || length < bLength)
      return 1;

    // parse KV
    int keyOffset = 0, valueOffset;
    // The text section holds a flag byte and the header text, then for each entry a name ended by
    // '|' or two zero bytes, a flag byte and a value ended by two zero bytes.
    if (bLength > 0) {
      // -1 while the header is read, afterwards the index of the current entry
      valueOffset = -1;
      int bIndex = index;
      while (bIndex < index + bLength) {
        if (valueOffset >= 0) {
          keyOffset = bIndex;
          int cimin = keyOffset;
          int cimax = index + bLength;
          // Stops at '|', meaning a value follows, or at two zero bytes, meaning the name has no
          // value.
          while ((cimin < cimax)
              && ((buffer[cimin] != '|') && (buffer[cimin] != 0 || buffer[cimin + 1] != 0))) {
            cimin++;
          }

          Entry entry = (Entry) entries.elementAt(valueOffset);
          if (entry == null) {
            return 1;
          }
          int ckeyLen = cimin - keyOffset;
          // Names keep at most 63 bytes.
          if (ckeyLen >= 64) {
            ckeyLen = 63;
          }
          if (ckeyLen > 0) {
            entry.name = ByteUtils.readString(buffer, keyOffset, ckeyLen);
          }

          // Running off the section's end while reading a name ends the scan.
          if (cimin >= index + bLength) {
            break;
          }
          // A name ended by two zero bytes leaves the value empty; the scan skips the terminator
          // and moves to the next entry.
          if (buffer[cimin] != '|') {
            entry.unicode = false;
            bIndex = cimin + 2;
            valueOffset++;
            continue;
          }
          bIndex = cimin + 1;
        }

        boolean isUnicode = true;
        // A flag of '0' or a zero byte marks single-byte text; anything else is unicode.
        if (buffer[bIndex] == '0' || buffer[bIndex] == 0) {
          isUnicode = false;
        }

        bIndex++; // skip the 0/1 unicode flag
        int bi = bIndex;
        // Unicode text in UTF-16 mode is walked in 2-byte steps, so the two-zero terminator is
        // only matched on character boundaries.
        while ((bIndex < index + bLength)
            && ((buffer[bIndex] != 0) || (buffer[bIndex + 1] != 0))) {
          if (isUnicode && encodingMode == 1) {
            bIndex += 2;
          } else {
            bIndex++;
          }
        }

        if (valueOffset < 0) {
          utf8 = isUnicode;
          int ckeyLen = bIndex - bi;
          // Caps text at 127 bytes for single-byte text and 126 for unicode, keeping a whole
          // number of 2-byte units.
          if (ckeyLen >= 128) {
            ckeyLen = 128 - (isUnicode ? 2 : 1);
          }
          if (ckeyLen > 0) {
            if (!isUnicode) {
              header = ByteUtils.readString(buffer, bi, ckeyLen);
            } else {
              header = decodeString(buffer, bi, ckeyLen);
            }
          }
          // After the header, valueOffset counts entries from 0.
          valueOffset = 0;
        } else {
          Entry entry = (Entry) entries.elementAt(valueOffset++);
          if (entry == null) {
            return 1;
          }
          entry.unicode = isUnicode;

          int ckeyLen = bIndex - bi;
          if (ckeyLen >= 128) {
            ckeyLen = 128 - (isUnicode ? 2 : 1);
          }

          if (ckeyLen > 0) {
            if (!entry.unicode) {
              entry.value = ByteUtils.readString(buffer, bi, ckeyLen);
            } else {
              entry.value = decodeString(buffer, bi, ckeyLen);
            }
          }
        }
        // Skips the terminator: two bytes in UTF-16 mode and one otherwise, whatever the text's
        // own flag.
        if (encodingMode == 1) {
          bIndex += 2;
        } else {
          bIndex++;
        }
      }
    }
    // The section's length field sets the skip, even when the scan above stopped early.
    index += bLength;
    length -= bLength;

    // get blobLength
    if (length < 4) {
      return 1;
    }
    int nblobLength = ByteUtils.readInt(buffer, index);
    index += 4;
    length -= 4;
    if (nblobLength < 0 || length < nblobLength) {
      return 1;
    }

    // Blob bytes hold the contents that string and blob entries point to.
    if (nblobLength > 0) {
      blob.clear();
      for (int i = 0; i < nblobLength; i++) {
        blob.add(Byte.valueOf(buffer[index + i]));
      }
      index += nblobLength;
      length -= nblobLength;
    }
    return index;
  }

  private void init() {
    entries = new Vector();
    data = new Vector();
    blob = new Vector();

    header = "";
  }

  /**
   * Linear search returning the first entry whose name equals name, or -1; name must be non-null.
   */
  public final int indexOfName(String name) {
    for (int i = 0; i < count; i++) {
      if (name.equals(((Entry) entries.elementAt(i)).name)) {
        return i;
      }
    }
    return -1;
  }

  // get the Entry by index
  public final Entry getEntry(int index) {
    if (index < 0 || index >= count) {
      return null;
    }
    return (Entry) entries.elementAt(index);
  }

  // get the value(as a string) by index
  public final String getValue(int index) {
    String value = null;
    Entry entry = getEntry(index);
    if (entry == null) {
      return value;
    }
    byte[] bytes = readValue(index);
    if (bytes == null) {
      return value;
    }

    // Type codes pick the decoding: 1 and 2 a single byte, 3 short, 4 int, 5 long, 6 float, 7
    // double, each read by ByteUtils.
    switch (entry.type) {
      case 1:
      case 2:
        value = String.valueOf(bytes[0]);
        break;

      case 3:
        value = String.valueOf(ByteUtils.readShort(bytes));
        break;

      case 4:
        value = String.valueOf(ByteUtils.readInt(bytes, 0));
        break;

      case 5:
        value = String.valueOf(ByteUtils.readLong(bytes));
        break;

      case 6:
        value = String.valueOf(ByteUtils.readFloat(bytes));
        break;

      case 7:
        value = String.valueOf(ByteUtils.readDouble(bytes));
        break;

      // gb2312 string
      case 9:
        // Decodes cStringLength(bytes) minus one bytes as GB2312, falling back to the platform
        // charset if that charset is unsupported.
        int i = ByteUtils.cStringLength(bytes) - 1;
        try {
          value = new String(bytes, 0, i, "gb2312");
        } catch (UnsupportedEncodingException e) {
          value = new String(bytes, 0, i);
        }
        break;

      // unicode string
      case 101:
        value = decodeBytes(bytes);
        break;

      // blob
      case 14:
        // Gives the array's Object.toString form, not its contents.
        value = bytes.toString();
        break;

      case 102:
        // 999999999 passes through literally instead of being read as fixed point.
        if (ByteUtils.readInt(bytes, 0) == 999999999) {
          value = "999999999";
        } else {
          FixedPoint f = new FixedPoint(ByteUtils.readInt(bytes, 0));
          value = f.toString();
        }
        break;

      case 103:
        if (ByteUtils.readInt(bytes, 0) == 999999999) {
          value = "999999999";
        } else {
          FixedPoint f = new FixedPoint(ByteUtils.readInt(bytes, 0));
          value = f.toString();

          // Scale 1 appends the ten-thousand sign and scale 2 the hundred-million sign.
          if (f.scale == 1) {
            value += "万";
          } else if (f.scale == 2) {
            value += "亿";
          }
        }
        break;

      default:
        // Unknown type codes yield an empty string rather than null.
        value = "";
    }

    return value;
  }

  /**
   * Returns null when no group is current, the entry is missing, or the stored range falls outside
   * data or blob.
   */
  private byte[] readValue(int index) {
    boolean isErr = groupIndex == -1 || groupCount == 0;

    if (isErr || isAtEnd()) {
      return null;
    }
    Entry entry = getEntry(index);
    if (entry == null) {
      return null;
    }

    // Row 2 with dataSize 14 and entry offset 4 gives startPos 32.
    int groupOffset = groupIndex;

    if (groups != null) {
      if (groups.size() == groupCount) {
        Group g = (Group) groups.get(groupIndex);
        groupOffset = g.getVersion();
      }
    }

    groupOffset *= dataSize;

    int startPos = groupOffset + entry.offset;

    byte[] data2 = null;
    // strings and blobs keep their offset and length in data, their bytes in blob
    if (entry.type == 101 || entry.type == 9
        || entry.type == 14) {
      // Reads the blob offset from the field's first 4 bytes and the length from the next 4.
      byte[] aKeyBuffer = new byte[4];
      for (int i = 0; i < 4; i++) {
        aKeyBuffer[i] = ((Byte) data.elementAt(startPos + i)).byteValue();
      }

      int keyoffset = ByteUtils.readInt(aKeyBuffer, 0);
      for (int i = 0; i < 4; i++) {
        aKeyBuffer[i] = ((Byte) data.elementAt(startPos + 4 + i)).byteValue();
      }

      int len = ByteUtils.readInt(aKeyBuffer, 0);

      // Keeps the slice within blob; a zero length returns null.
      if (len > 0 && keyoffset >= 0 && keyoffset <= blob.size() - len) {
        data2 = new byte[len];
        for (int i = 0; i < len; i++) {
          data2[i] = ((Byte) blob.elementAt(keyoffset + i)).byteValue();
        }
      } else {
        return null;
      }
    } else {
      // A negative size or a field running past the end of data returns null.
      if (entry.size < 0 || startPos < 0 || startPos > data.size() - entry.size) {
        return null;
      }
      data2 = new byte[entry.size];

      for (int i = 0; i < entry.size; i++) {
        data2[i] = ((Byte) data.elementAt(startPos + i)).byteValue();
      }

    }

    return data2;
  }

  /**
   * Whole-array counterpart of decodeString, used for type 101 values.
   */
  private static String decodeBytes(byte[] aBuffer) {
    String res = null;
    if (encodingMode == 1) {
      res = ByteUtils.readUtf16(aBuffer);
    } else {
      try {
        res = new String(aBuffer, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
    }

    return res;
  }

  public final String getHeader() {
    return header;
  }

  public final boolean isError() {
    // Error tables are those whose header text is exactly "error".
    return "error".compareTo(header) == 0;
  }

  public final int getCount() {
    return count;
  }

  // move to the next group
  public final boolean moveNext() {
    // Returns true only if the advance lands on a valid group; from the last group it steps to the
    // end and returns false, for example groupIndex 2 of 3 becomes 3.
    boolean res = false;
    if (!isAtEnd()) {
      groupIndex++;
      if (!isAtEnd()) {
        res = true;
      }
    }
    return res;
  }

  public final boolean reset() {
    // Returns to the first group; returns false and leaves groupIndex unchanged when there are no
    // groups.
    boolean res = false;
    if (groupCount > 0) {
      groupIndex = 0;
      res = true;
    }
    return res;
  }

  public final boolean isAtEnd() {
    // Also true for empty tables, so readValue returns null for them.
    return groupIndex == groupCount || groupCount == 0;
  }

  // get value in the first Entry of current group(as a string)
  public final String getFirstValue() {
    // Missing bytes give "-" rather than null; type 101 decodes by encodingMode and any other type
    // as a GB2312 C string.
    String value = null;
    byte[] bytes = readValue(0);

    if (bytes == null) {
      return "-";
    }

    if (getEntry(0).type == 101) {
      value = decodeString(bytes, 0, bytes.length);
    } else {
      int i = ByteUtils.cStringLength(bytes) - 1;
      try {
        value = new String(bytes, 0, i, "gb2312");
      } catch (UnsupportedEncodingException e) {
        value = new String(bytes, 0, i);
      }
    }
    return value;
  }

}
