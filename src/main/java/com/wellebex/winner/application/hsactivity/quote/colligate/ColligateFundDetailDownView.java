/*
 * Shows a dozen quote values in text views that are looked up from the inflated layout, and
 * updates them when the quote feed calls its ColligateDataListener methods. Each quote that
 * arrives becomes a task posted to a Handler, so the views change later on that handler's thread.
 * A future quote first copies some numbers into fields of this view; a stock snapshot is handed
 * straight to its task.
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

public class ColligateFundDetailDownView extends LinearLayout implements ColligateDataListener {

	TextView openPriceView;
	TextView highestPriceView;
	TextView preClosePriceView;
	TextView lowestPriceView;
	TextView volumeView;
	TextView currentAmountView;
	TextView turnoverView;
	private TextView turnoverRateView;
	TextView volumeRateView;
	TextView orderRateView;
	TextView outerPlateView;
	TextView trayView;
	private StockPosition model;
	private float unitValue;
	private float unitBase = 1000;
	long time;
	String itemName;
	String itemCode;
	float netValue =0;
	/**
	 * Created with no Looper argument, so it binds to the Looper of the thread that constructs
	 * this view. Every posted update runs there after the listener method has returned.
	 */
	Handler uiHandler = new Handler();
	public ColligateFundDetailDownView(Context context) {
		super(context);
	}

	public ColligateFundDetailDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}


	/**
	 * Runs once the XML children exist. Until then every view field is null, so onDataReset must
	 * not be called before this.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		openPriceView = findTextView(R.id.TV_open_price_value);
		highestPriceView = findTextView(R.id.TV_highest_price_value);
		preClosePriceView = findTextView(R.id.TV_pre_close_value);
		lowestPriceView = findTextView(R.id.TV_lowest_price_value);
		volumeView = findTextView(R.id.TV_cheng_jiao_liang_value);
		currentAmountView = findTextView(R.id.TV_current_amount_value);
		turnoverView = findTextView(R.id.TV_cheng_jiao_e_value);
		turnoverRateView = findTextView(R.id.TV_huan_shou_label_value);
		volumeRateView = findTextView(R.id.TV_volume_rate_value);
		orderRateView = findTextView(R.id.TV_order_rate_value);
		outerPlateView = findTextView(R.id.TV_outerplate_value);
		trayView = findTextView(R.id.TV_trays_value);		
	}
	
	private TextView findTextView(int id) {
		return (TextView) findViewById(id);
	}

	@Override
	public final void onFutureQuoteReceived(StockPosition model, QuoteMessage quoteMessage) {
		// The posted task receives only this view and not quoteMessage, so anything it needs from
		// the message has to be copied into these fields first, on the calling thread.
		this.model = model;
		netValue = quoteMessage.getPrice();

		// Scaled before it is stored: a close of 1.25 becomes 12500.0.
		unitValue =quoteMessage.getClose()*10000;
		time =quoteMessage.getTotalAmount();
		itemName = quoteMessage.getHighText();
		itemCode = quoteMessage.getLowText();
		uiHandler.post(new ColligateFundDetailUpdateTask(this));

	}

	@Override
	public final void onStockQuoteReceived(StockPosition model,
			SnapshotQuote snapshotQuote) {
		uiHandler.post(new ColligateFundDetailDownUpdateTask(this, snapshotQuote, model));
	}

	@Override
	public final void onQuoteReceived(StockPosition model) {
	
	}

	/**
	 * Resets only six views. The current amount, turnover rate, volume rate, order rate, outer
	 * plate and tray views keep their last text.
	 */
	@Override
	public final void onDataReset() {
		String errMsg = getResources().getString(R.string.no_data);
		openPriceView.setText(errMsg);
		highestPriceView.setText(errMsg);
		preClosePriceView.setText(errMsg);
		lowestPriceView.setText(errMsg);
		volumeView.setText(errMsg);
		turnoverView.setText(errMsg);
	}
}
