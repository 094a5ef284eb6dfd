/*
 * When text is submitted, shows it in the row's title, then adds up every numeric entry across the
 * group's rows and writes the total to votedLabel.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import com.wellebex.winner.helper.StringUtils;

import java.util.Iterator;

final class VoteTotalListener implements com.wellebex.winner.application.hsactivity.base.listener.TextSubmitListener {
	final VoteItemRow row;

	VoteTotalListener(VoteItemRow row) {
		this.row = row;
	}

	@Override
	public final void onTextSubmit(CharSequence text) {
		this.row.titleView.setText(text);
		int i = 0;
		for (Iterator iterator = this.row.group.items.iterator(); iterator.hasNext();) {
			VoteItemRow item = (VoteItemRow) iterator.next();
			// Empty and non-integer entries are skipped. For example, inputs "3", "", "x" and "5"
			// give a total of 8.
			if (!StringUtils.isEmpty(item.inputField.getText().toString())) {
				try {
					i = Integer.parseInt(item.inputField.getText().toString()) + i;
				} catch (Exception ignored) {
				}
			}
		}
		this.row.group.votedLabel.setText(String.valueOf(i));
	}
}
