package com.wellebex.winner.application.hsactivity.trade.vote;

import java.util.List;

/**
 * Runnable so addVoteViews can be posted to the UI thread.
 */
final class VoteListUpdateTask implements Runnable {
	final StockNetVote vote;
	final List list;
	VoteListUpdateTask(StockNetVote vote, List list){
		this.vote = vote;
		this.list = list;
	}
	@Override
	public final void run() {
		StockNetVote.addVoteViews(vote, list);
	}
}
