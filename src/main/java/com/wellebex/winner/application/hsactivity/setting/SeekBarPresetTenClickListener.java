/*
 * Moves the text-size SeekBar to 10 when clicked. TextScaleSeekBarListener then highlights the
 * matching label and stores the level.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.view.View;
import android.widget.SeekBar;

final class SeekBarPresetTenClickListener implements View.OnClickListener {
    final SeekBar seekBar;
    final UserSetActivity activity;

    SeekBarPresetTenClickListener(UserSetActivity userSetActivity, SeekBar seekBar2) {
        this.activity = userSetActivity;
        this.seekBar = seekBar2;
    }

    @Override
    public final void onClick(View view) {
        this.seekBar.setProgress(10);
    }
}
