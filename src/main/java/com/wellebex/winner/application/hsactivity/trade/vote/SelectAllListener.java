/*
 * Handles the all_r1, all_r2 and all_r3 buttons by checking the first, second or third header
 * radio in every choice group. GroupCheckListener then carries that choice down to each group's
 * child rows.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.view.View;

import com.wellebex.winner.trades.R;

final class SelectAllListener implements View.OnClickListener {
	final StockNetVote vote;

	SelectAllListener(StockNetVote vote) {
		this.vote = vote;
	}

	@Override
	public final void onClick(View v) {
		if(v.getId() == R.id.all_r1){
			for(StockNetVoteChoiceGroup g:vote.choiceGroups){
				g.selectFirst();
			}		
		}else if(v.getId() == R.id.all_r2){
			for(StockNetVoteChoiceGroup g:vote.choiceGroups){
				g.selectSecond();
			}		
		}else if(v.getId() == R.id.all_r3){
			for(StockNetVoteChoiceGroup g:vote.choiceGroups){
				g.selectThird();
			}		
		}
	}
}
