/*
 * Moves the font-size seek bar to position 5, the middle size.
 */
package com.wellebex.winner.userinfo.setting;

import android.view.View;
import android.widget.SeekBar;

final class SeekBarSetFiveListener implements View.OnClickListener {

	final SettingSystemActivity activity;
	final SeekBar seekBar;

	SeekBarSetFiveListener(SettingSystemActivity activity, SeekBar seekBar) {
		this.activity = activity;
		this.seekBar = seekBar;
	}

	@Override
	public void onClick(View v) {
		// setProgress notifies the bar's change listener when the value changes, so labels and
		// selectedIndex follow.
		seekBar.setProgress(5);
	}
}
