/*
 * Shows thirteen futures values in text views bound from the inflated layout, and updates them
 * through ColligateDataListener. A future quote and a stock snapshot each become a different task,
 * posted to a Handler together with its payload and the position model, so the views change on the
 * handler's thread after the callback returns. Only a reset writes to the views directly.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.model.StockPosition;

public class ColligateFutureDetailDownView extends LinearLayout implements ColligateDataListener {

	TextView openPriceView;
	TextView highestPriceView;
	TextView preSettlePriceView;
	TextView lowestPriceView;
	TextView volumeView;
	TextView turnoverView;
	TextView changeRateView;
	TextView averagePriceView;
	TextView dailyLimitView;
	TextView limitDownView;
	TextView positionView;
	TextView positionIncreaseView;
	TextView volumeRateView;
	float unitValue;
	long time;
	/**
	 * Binds to the Looper of the thread that constructs the view, because no Looper is passed.
	 * Posted tasks therefore run on that thread, one after another, in the order they were posted.
	 */
	Handler uiHandler = new Handler();
	public ColligateFutureDetailDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ColligateFutureDetailDownView(Context context) {
		super(context);
	}

	/**
	 * The lookups need the children created by inflation. Each field stays null until this runs,
	 * and a reset before that throws a NullPointerException.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		openPriceView = findTextView(R.id.TV_open_price_value);
		highestPriceView = findTextView(R.id.TV_highest_price_value);
		preSettlePriceView = findTextView(R.id.TV_pre_settlement_price_value);
		lowestPriceView = findTextView(R.id.TV_lowest_price_value);
		volumeView = findTextView(R.id.TV_cheng_jiao_liang_value);
		turnoverView = findTextView(R.id.TV_cheng_jiao_e_value);
		changeRateView = findTextView(R.id.TV_zhang_fu_value);
		averagePriceView = findTextView(R.id.TV_average_price2_value);
		dailyLimitView = findTextView(R.id.TV_dailylimit2_value);
		limitDownView = findTextView(R.id.TV_limitdown2_value);
		positionView = findTextView(R.id.TV_chi_cang_value);
		positionIncreaseView = findTextView(R.id.TV_zeng_cang_value);
		volumeRateView = findTextView(R.id.TV_volume_rate2_value);
	}

	private TextView findTextView(int id) {
		return (TextView) findViewById(id);
	}

	@Override
	public final void onFutureQuoteReceived(StockPosition model, QuoteMessage quoteMessage) {
		// Set on the calling thread before posting, so it already holds the newest message's total
		// while the task is still queued.
		time =quoteMessage.getTotalAmount();
		uiHandler.post(new ColligateFutureDetailDownQuoteTask(this, quoteMessage, model));
	}

	@Override
	public final void onStockQuoteReceived(StockPosition model,
			SnapshotQuote snapshotQuote) {
		uiHandler.post(new ColligateFutureDetailDownFullTask(this, snapshotQuote, model));
	}

	@Override
	public final void onQuoteReceived(StockPosition model) {
		
	}

	/**
	 * Runs directly on the caller's thread because nothing is posted. It covers every view bound
	 * in onFinishInflate.
	 */
	@Override
	public final void onDataReset() {
		String errMsg = getResources().getString(R.string.no_data);
		openPriceView.setText(errMsg);
		highestPriceView.setText(errMsg);
		preSettlePriceView.setText(errMsg);
		lowestPriceView.setText(errMsg);
		volumeView.setText(errMsg);
		turnoverView.setText(errMsg);
		changeRateView.setText(errMsg);
		averagePriceView.setText(errMsg);
		dailyLimitView.setText(errMsg);
		limitDownView.setText(errMsg);
		positionView.setText(errMsg);
		positionIncreaseView.setText(errMsg);
		volumeRateView.setText(errMsg);
	}
}
