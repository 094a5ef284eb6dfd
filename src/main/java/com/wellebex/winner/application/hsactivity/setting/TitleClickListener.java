/*
 * Handles the title-bar buttons of UserSetActivity. Back finishes the activity, and search shows
 * the activity's search keyboard, creating it on first use.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.view.View;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.items.MySoftKeyBoard;

final class TitleClickListener implements View.OnClickListener {
		final UserSetActivity activity;

		TitleClickListener(UserSetActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onClick(View v) {
			switch (v.getId()) {
				case R.id.left_back_button:
					activity.finish();
					break;
				case R.id.search_button:
					if (activity.softKeyBoard == null) {
						activity.softKeyBoard = new MySoftKeyBoard(activity, new SoftKeyBoardCallback(this));
						activity.softKeyBoard.show();
					} else if (!activity.softKeyBoard.isShowing()) {
						activity.softKeyBoard.setKeyboardType(1);
						activity.softKeyBoard.show();
					}
					break;
			}
		}
	}
