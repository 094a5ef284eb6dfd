/*
 * Vote row layout that links a StockNetVoteEditTextGroup to score, input and title views. The
 * constructor sets only the group, so the views stay null until something assigns them.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

final class VoteItemRow extends LinearLayout {
	TextView scoreView;
	EditText inputField;
	TextView titleView;
	NetVoteInfo rowSummary;

	final StockNetVoteEditTextGroup group;

	public VoteItemRow(StockNetVoteEditTextGroup group, Context context) {
		super(context);
		this.group = group;
	}

}
