/*
 * Moves the text-size SeekBar back to 0 when clicked. TextScaleSeekBarListener then highlights the
 * matching label and stores the level.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.view.View;
import android.widget.SeekBar;

final class SeekBarResetClickListener implements View.OnClickListener {
    final SeekBar seekBar;
    final UserSetActivity activity;

    SeekBarResetClickListener(UserSetActivity userSetActivity, SeekBar seekBar2) {
        this.activity = userSetActivity;
        this.seekBar = seekBar2;
    }

    @Override
    public final void onClick(View view) {
        this.seekBar.setProgress(0);
    }
}
