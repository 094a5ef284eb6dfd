/*
 * Handles the two buttons of the font-size dialog, converting between seek bar positions and the
 * activity's text scale with an offset delta.
 */
package com.wellebex.winner.userinfo.setting;

import android.content.DialogInterface;
import android.widget.SeekBar;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringUtils;

final class FontSizeDialogListener implements DialogInterface.OnClickListener {

	final SettingSystemActivity activity;
	final float delta;
	final SeekBar seekBar;

	FontSizeDialogListener(SettingSystemActivity activity, float delta,
			SeekBar seekBar) {
		this.activity = activity;
		this.delta = delta;
		this.seekBar = seekBar;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_NEGATIVE:
			// Cancel moves the bar back to the saved scale: position = scale*10 - delta*10, so
			// scale 1.3 with delta 0.8 gives 13 - 8 = 5. The cast truncates toward zero.
			int index = (int) (activity.scale * 10 - 10 * delta);
			seekBar.setProgress(index);
			break;
		case DialogInterface.BUTTON_POSITIVE:
			StringUtils.showToast("重启软件后生效");
			// Confirm reverses that mapping from selectedIndex, e.g. position 5 gives 0.5 + 0.8 =
			// 1.3. The result is rounded by roundToTenth, then saved as a string in the user
			// store.
			float newScale = (activity.selectedIndex / 10.0f) + delta;
			activity.scale = SettingSystemActivity.roundToTenth(newScale);
			AppContext.getInstance().getUserStore()
					.setSystemTextSize(String.valueOf(activity.scale));
			break;
		}
	}
}
