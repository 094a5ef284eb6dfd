/*
 * Handles the buttons of text-size dialog 3. Cancel moves the SeekBar back to the saved scale. OK
 * stores the new scale, which takes effect after a restart.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.content.DialogInterface;
import android.widget.SeekBar;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringUtils;

final class TextScaleConfirmClickListener implements DialogInterface.OnClickListener {
    final float scale;
    final SeekBar seekBar;
    final UserSetActivity activity;

    TextScaleConfirmClickListener(UserSetActivity userSetActivity, float f, SeekBar seekBar2) {
        this.activity = userSetActivity;
        this.scale = f;
        this.seekBar = seekBar2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // -2 is DialogInterface.BUTTON_NEGATIVE. The progress is worked back from the saved
        // density. For example, saved 1.2 with scale 1.0 gives 12 - 10 = 2.
        if (i == -2) {
            this.activity.dismissDialog(3);
            this.seekBar.setProgress((int) ((this.activity.savedScaledDensity * 10.0f) - (this.scale * 10.0f)));
        } else if (i == -1) {
            StringUtils.showToastMessage("重启软件后生效");
            this.activity.savedScaledDensity = UserSetActivity.roundToOneDecimal((((float) this.activity.textSizeLevel) / 10.0f) + this.scale);
            new StringBuilder("currentTextScale= ").append(this.activity.savedScaledDensity);
            AppContext.getInstance().getUserStore().setSystemTextSize(String.valueOf(this.activity.savedScaledDensity));
        }
    }
}
