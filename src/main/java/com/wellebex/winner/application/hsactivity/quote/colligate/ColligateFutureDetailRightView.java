/*
 * A futures panel of eleven text views, bound after inflation and updated from the quote feed
 * through ColligateDataListener. Future quotes and stock snapshots are wrapped, together with the
 * position model, in separate task classes and posted to a Handler, so no view is touched inside
 * those callbacks. A reset writes the no-data string to all eleven views at once.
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

public class ColligateFutureDetailRightView extends LinearLayout implements ColligateDataListener {

	float unitBase = 1000;
	TextView totalSellView;
	TextView currentSellView;
	TextView orderRateView;
	TextView outerPlateView;
	TextView trayView;
	TextView dailyLimitView;
	TextView limitDownView;
	TextView settlementView;
	TextView preSettleView;
	TextView totalPositionView;
	TextView dailyIncreaseView;
	/**
	 * Has no Looper argument, so posted tasks run on the Looper of the thread that created this
	 * view.
	 */
	Handler uiHandler = new Handler();

	public ColligateFutureDetailRightView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ColligateFutureDetailRightView(Context context) {
		super(context);
	}

	/**
	 * Each id must name a TextView in the inflated children, or the cast fails with
	 * ClassCastException. An id that is absent leaves its field null.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		totalSellView = (TextView) findViewById(R.id.TV_zong_shou_value);
		currentSellView = (TextView) findViewById(R.id.TV_xian_shou_value);
		orderRateView = (TextView) findViewById(R.id.TV_order_rate_value);
		outerPlateView = (TextView) findViewById(R.id.TV_outerplate_value);
		trayView = (TextView) findViewById(R.id.TV_trays_value);
		dailyLimitView = (TextView) findViewById(R.id.TV_dailylimit_value);
		limitDownView = (TextView) findViewById(R.id.TV_limitdown_value);
		settlementView = (TextView) findViewById(R.id.TV_jie_suan_value);
		preSettleView = (TextView) findViewById(R.id.TV_qian_jie_value);
		totalPositionView = (TextView) findViewById(R.id.TV_zong_chi_value);
		dailyIncreaseView = (TextView) findViewById(R.id.TV_ri_zeng_value);
	}

	@Override
	public final void onFutureQuoteReceived(StockPosition model, QuoteMessage quoteMessage) {
		// The task gets the message and model, so this view keeps no copy of the quote.
		uiHandler.post(new ColligateFutureDetailRightQuoteTask(this, quoteMessage, model));
	}

	@Override
	public final void onStockQuoteReceived(StockPosition model, SnapshotQuote snapshotQuote) {
		uiHandler.post(new ColligateFutureDetailRightFullTask(this, snapshotQuote, model));
	}
	
	@Override
	public final void onQuoteReceived(StockPosition model) {		
	}
	
	/**
	 * Must run after onFinishInflate, because it dereferences every bound view.
	 */
	@Override
	public final void onDataReset() {
		String errMsg = getResources().getString(R.string.no_data);
		totalSellView.setText(errMsg);
		currentSellView.setText(errMsg);
		orderRateView.setText(errMsg);
		outerPlateView.setText(errMsg);
		trayView.setText(errMsg);
		dailyLimitView.setText(errMsg);
		limitDownView.setText(errMsg);
		settlementView.setText(errMsg);
		preSettleView.setText(errMsg);
		totalPositionView.setText(errMsg);
		dailyIncreaseView.setText(errMsg);
	}
}
