/*
 * Reports whether an asset named cpsc.zip can be opened from the app's assets; any exception while
 * opening it yields false.
 */
package com.wellebex.winner.helper;

import com.wellebex.winner.application.base.AppContext;

public final class CpscAssetChecker {
    public static boolean isCpscAssetPresent() {
        boolean success = false;
        try {
            AppContext.getInstance().getContext().getResources().getAssets().open("cpsc.zip");
            success = true;
        } catch (Exception e) {
        }
        return success;
    }
}
