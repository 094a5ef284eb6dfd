/*
 * Holds the int resource identifier for the app_name string.
 */
package com.dorvalia.countly;

public final class R$string {
    public static int app_name=0x7f020000;
}
