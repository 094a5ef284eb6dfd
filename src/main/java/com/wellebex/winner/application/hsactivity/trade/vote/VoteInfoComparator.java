package com.wellebex.winner.application.hsactivity.trade.vote;

import java.util.Comparator;
import java.util.Map;

/**
 * Sorts entries by the positionStr of their values in descending order, because o2 is compared to o1.
 */
final class VoteInfoComparator implements Comparator {
	final StockNetVote vote;
	VoteInfoComparator(StockNetVote vote){
		this.vote = vote;
	}
	
	 @Override
	 public final int compare(Object o1, Object o2) {
         Map.Entry entry1 = (Map.Entry) o1;
         return ((NetVoteInfo) ((Map.Entry) o2).getValue()).positionStr.compareTo(((NetVoteInfo) entry1.getValue()).positionStr);
     }
}
