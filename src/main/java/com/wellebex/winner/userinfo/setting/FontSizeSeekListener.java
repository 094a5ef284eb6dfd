/*
 * Tracks the font-size seek bar. On each move it highlights the matching size label in red and
 * records the position in the activity's selectedIndex, which FontSizeDialogListener reads when
 * the user confirms.
 */
package com.wellebex.winner.userinfo.setting;

import android.widget.SeekBar;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;

final class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {

	final SettingSystemActivity activity;
	final TextView smallText;
	final TextView mediumText;
	final TextView largeText;

	FontSizeSeekListener(SettingSystemActivity activity, TextView smallText, TextView mediumText, TextView largeText) {
		this.activity = activity;
		this.smallText = smallText;
		this.mediumText = mediumText;
		this.largeText = largeText;
	}

	/**
	 * Touch start and stop need no handling. Only the progress value matters.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// All three labels are reset to white first, so at most one label is red after each
		// change.
		smallText.setTextColor(activity .getResources().getColor(R.color.white));
		mediumText.setTextColor(activity.getResources().getColor(R.color.white));
		largeText.setTextColor(activity.getResources().getColor(R.color.white));

		// Only positions 0, 5 and 10 have a label. Any other position leaves all three labels
		// white.
		if (progress == 0) {
			smallText.setTextColor(activity.getResources().getColor(R.color.red));
		} else if (progress == 5) {
			mediumText.setTextColor(activity.getResources().getColor(R.color.red));
		} else if (progress == 10) {
			largeText.setTextColor(activity.getResources().getColor(R.color.red));
		}
		// Every change is stored, whether it came from a drag or from a setProgress call such as
		// the preset buttons.
		activity.selectedIndex = progress;
	}
}
