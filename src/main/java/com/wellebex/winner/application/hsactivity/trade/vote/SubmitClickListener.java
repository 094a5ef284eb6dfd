/*
 * Collects the text of each VoteInfoProvider child of choiceContainer, then asks for confirmation.
 * Text starting with "*" is appended without the star; any other non-blank text is shown and
 * aborts. For example, "*1,1;" and "*2,3;" yield "1,1;2,3;", which ConfirmSubmitListener submits.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.app.AlertDialog;
import android.view.View;

import com.wellebex.winner.helper.StringUtils;

final class SubmitClickListener implements View.OnClickListener {
	final StockNetVote vote;
	SubmitClickListener(StockNetVote vote){
		this.vote = vote;
	}
	@Override
	public final void onClick(View v) {
		// Reset on every click, so a previous or aborted attempt leaves nothing behind.
		vote.logBuffer = new StringBuffer();
		
		for (int i = 0; i < vote.choiceContainer.getChildCount(); i++) {
			View cc = vote.choiceContainer.getChildAt(i);
			if (cc instanceof VoteInfoProvider) {
				VoteInfoProvider p = (VoteInfoProvider) cc;
				String value = p.getDescription();
				if (!StringUtils.isBlank(value)) {
					if (value.startsWith("*")) {
						vote.logBuffer.append(value.substring(1));
					}else {
						StringUtils.showMessage(vote, value);
						return;
					}
				}
			}
		}

		AlertDialog.Builder alert3 = new AlertDialog.Builder(vote);
		alert3.setTitle("网络投票");
		alert3.setMessage("确认提交?");
		alert3.setPositiveButton(android.R.string.ok, new ConfirmSubmitListener(this));
		alert3.setNegativeButton(android.R.string.cancel, null);
		alert3.show();		
	}
}
