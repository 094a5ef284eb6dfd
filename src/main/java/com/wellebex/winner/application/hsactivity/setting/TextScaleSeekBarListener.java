/*
 * Keeps three labels, for 0, 5 and 10, in step with the text-size SeekBar. It also copies each
 * progress value into the activity's textSizeLevel, which TextScaleConfirmClickListener reads when
 * the user confirms.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.widget.SeekBar;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;

final class TextScaleSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final TextView fiveLabel;

    final TextView tenLabel;
    final TextView zeroLabel;
    final UserSetActivity activity;

    TextScaleSeekBarListener(UserSetActivity userSetActivity, TextView textView, TextView textView2, TextView textView3) {
        this.activity = userSetActivity;
        this.zeroLabel = textView;
        this.fiveLabel = textView2;
        this.tenLabel = textView3;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // All labels are reset to white first, so at most one is red. Progress values other than
        // 0, 5 or 10 leave all three white.
        this.zeroLabel.setTextColor(this.activity.getResources().getColor(R.color.white));
        this.fiveLabel.setTextColor(this.activity.getResources().getColor(R.color.white));
        this.tenLabel.setTextColor(this.activity.getResources().getColor(R.color.white));
        if (i == 0) {
            this.zeroLabel.setTextColor(this.activity.getResources().getColor(R.color.red));
        } else if (i == 5) {
            this.fiveLabel.setTextColor(this.activity.getResources().getColor(R.color.red));
        } else if (i == 10) {
            this.tenLabel.setTextColor(this.activity.getResources().getColor(R.color.red));
        }
        // This is stored whether the change came from the user or from setProgress. The preset
        // buttons and the cancel path therefore update textSizeLevel as well.
        this.activity.textSizeLevel = i;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
