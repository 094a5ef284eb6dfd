/*
 * Maps a gravity direction and an in/out flag to a slide animation resource. Only Gravity.BOTTOM
 * is handled; any other direction returns -1.
 */
package com.wellebex.winner.CustomizedModule.HTZQ.util;

import android.view.Gravity;

import com.wellebex.winner.trades.R;

public final class AnimationResolver {

    public static int getAnimRes(int direction, boolean isIn) {

        switch (direction) {

            case Gravity.BOTTOM:
                return isIn ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;

            default:
                return -1;
        }
    }
}
