/*
 * Holds int identifiers for two array resources, numbered 2131361792 and 2131361793.
 */
package com.wellebex.winner.trades;

public final class R$array {
    public static final int cp_idtype = 2131361792;
    public static final int crh_img_source = 2131361793;
}
