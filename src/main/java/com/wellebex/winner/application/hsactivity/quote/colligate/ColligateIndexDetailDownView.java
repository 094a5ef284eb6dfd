/*
 * Shows an index's detail grid of eleven cells: open, high, previous close, low, volume, amount,
 * change, swing and three count cells. onFinishInflate looks up the cells and onDataReset writes
 * the no-data string into each. onStockQuoteReceived posts a ColligateIndexDetailUpdateTask to a
 * handler, so the values are written on that handler's thread. onFutureQuoteReceived only stores
 * the stock, and onQuoteReceived does nothing.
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

public class ColligateIndexDetailDownView extends LinearLayout implements ColligateDataListener {

	TextView openPriceView;
	TextView highestPriceView;
	TextView preCloseView;
	TextView lowestPriceView;
	TextView volumeView;
	TextView amountView;
	TextView changeView;
	TextView swingView;
	TextView riseCountView;
	TextView fallCountView;
	TextView settleCountView;
	
	public ColligateIndexDetailDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ColligateIndexDetailDownView(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		openPriceView = findTextView(R.id.TV_open_price_value);
		highestPriceView = findTextView(R.id.TV_highest_price_value);
		preCloseView = findTextView(R.id.TV_pre_close_value);
		lowestPriceView = findTextView(R.id.TV_lowest_price_value);
		volumeView = findTextView(R.id.TV_cheng_jiao_liang_value);
		amountView = findTextView(R.id.TV_cheng_jiao_e_value);
		changeView = findTextView(R.id.TV_zhang_fu_value);
		swingView = findTextView(R.id.TV_zhen_fu_value);
		riseCountView = findTextView(R.id.TV_shang_zhang_shu_value);
		fallCountView = findTextView(R.id.TV_xia_die_shu_value);
		settleCountView = findTextView(R.id.TV_ping_pan_shu_value);
	}
	
	/**
	 * Casts the found view to TextView for each id looked up in onFinishInflate.
	 */
	private TextView findTextView(int id){
		return (TextView) findViewById(id);
	}

	@Override
	public final void onQuoteReceived(StockPosition stock) {
	}

	@Override
	public final void onDataReset() {
		// Each of the eleven cells gets the same no-data string.
		String nodata = getResources().getString(R.string.no_data);
    	openPriceView.setText(nodata);
    	highestPriceView.setText(nodata);
    	preCloseView.setText(nodata);
    	lowestPriceView.setText(nodata);
    	volumeView.setText(nodata);
    	amountView.setText(nodata);
    	changeView.setText(nodata);
    	swingView.setText(nodata);
    	riseCountView.setText(nodata);
    	fallCountView.setText(nodata);
    	settleCountView.setText(nodata);
	}

	private StockPosition stock;
	@Override
	public final void onFutureQuoteReceived(StockPosition stock, QuoteMessage quoteMessage) {
        this.stock = stock;
	}

	/**
	 * The no-argument Handler posts to the looper of the thread that constructs the view.
	 */
	Handler handler = new Handler();
	@Override
	public final void onStockQuoteReceived(StockPosition stock, SnapshotQuote quoteData) {
		// The quote and stock are passed to the task rather than kept in fields, so each posted
		// task works on its own snapshot reference.
		handler.post(new ColligateIndexDetailUpdateTask(this, quoteData, stock));
		
	}

}
