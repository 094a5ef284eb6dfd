/*
 * Moves the activity's requestType by each step, up or down, then shows the progress dialog,
 * clears the view's entries and resubscribes the quote with the pending keys, requestCount + 1,
 * the activity's handler and the start time converted by timeToPosition and cast to short.
 */
package com.wellebex.winner.application.hsactivity.quote.tick;

import com.wellebex.winner.network.TradeRequests2;

final class VolumeStepListener implements ScrollStepListener {
    final ChengjiaomingxiActivity activity;

    VolumeStepListener(ChengjiaomingxiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onIncrease(short step) {
    	activity.requestType += step;
        requestQuote();
    }
    
    private void requestQuote() {
        activity.showProgressDialog();
        activity.chengjiaoView.clearEntries();
        TradeRequests2.subscribeQuoteWithKeys(activity.stock.getQuote(), activity.pendingKeys,
      			activity.requestCount + 1, activity.handler, (short)(ChengjiaomingxiActivity.timeToPosition(activity
        			, activity.startTimeEdit.getText().toString())), activity.requestType);
    }

    @Override
    public final void onDecrease(short step) {
    	activity.requestType -= step;
        requestQuote();
    }
}
