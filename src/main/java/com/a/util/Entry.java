/*
 * One column's type code, byte size, row offset, name, text value and unicode flag.
 */
package com.a.util;

public final class Entry {
  public static int entrySize = 12;

  public String name;
  public int type;
  public String value;
  public int size;
  // offset of the entry's data within one group
  public int offset;
  public boolean unicode;
}
