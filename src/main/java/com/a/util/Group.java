/*
 * Carries a version that Table reads as a group's row number.
 */
package com.a.util;

public final class Group {
  private int version;

  public final int getVersion() {
    return version;
  }
}
