package com.wellebex.winner.userinfo.account;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the row's child views so getView avoids repeated findViewById calls.
 */
final class AccountViewHolder2 {
	LinearLayout dataRow;
	TextView spaceRow, typeText, contentText;

	private AccountViewHolder2() {
	}

	/**
	 * Package-visible entry to the private constructor; the byte argument is ignored.
	 */
	AccountViewHolder2(byte b) {
		this();
	}
}
