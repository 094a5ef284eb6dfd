/*
 * Runs when OK is pressed in the confirm dialog and submits the vote text that SubmitClickListener
 * collected in logBuffer.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.content.DialogInterface;

import com.wellebex.winner.helper.StringUtils;

final class ConfirmSubmitListener implements
		DialogInterface.OnClickListener {
	final SubmitClickListener parent;
	ConfirmSubmitListener(SubmitClickListener parent){
		this.parent = parent;
	}
	@Override
	public final void onClick(DialogInterface arg0, int which) {
		// A blank meetingSeq falls back to the meeting_seq extra from the activity's intent.
		String seq = parent.vote.meetingSeq;
		if (StringUtils.isBlank(parent.vote.meetingSeq)) {
			seq = parent.vote.getIntent().getStringExtra("meeting_seq");
		}
		StockNetVote.submitVote(parent.vote, seq, parent.vote.logBuffer.toString());
	}
}
