/*
 * Holds the views of one sub-item row inside a StockNetVoteChoiceGroup. addChildItems inflates its
 * layout and fills the view fields after construction, so they stay null until then.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

final class VoteOptionRow extends LinearLayout {
	final StockNetVoteChoiceGroup owner;
	RadioGroup radioGroup;
	RadioButton radio1;
	RadioButton radio2;
	RadioButton radio3;
	NetVoteInfo voteItem;
	RadioGroup parentGroup;
	View.OnClickListener clickListener = new ClearChoiceClickListener(this);

	public VoteOptionRow(StockNetVoteChoiceGroup group, Context context) {
		super(context);
		this.owner = group;
	}
}
