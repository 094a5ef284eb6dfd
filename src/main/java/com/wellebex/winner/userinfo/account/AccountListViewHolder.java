/*
 * Holds one account row's layout and three text views; the fields start null and are assigned from
 * outside the class.
 */
package com.wellebex.winner.userinfo.account;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the row's child views so getView avoids repeated findViewById calls.
 */
final class AccountListViewHolder {
	LinearLayout dataRow;
	TextView spaceRow, typeText, contentText;
}
