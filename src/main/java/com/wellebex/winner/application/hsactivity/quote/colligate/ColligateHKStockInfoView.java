/*
 * Inflates its own layout of nine value views when it is constructed, and keeps them in step with
 * the quote feed through ColligateDataListener. A future quote copies three numbers into fields
 * and then posts a refresh task that receives only this view and the model. A snapshot is posted
 * with its own task. A position update picks a scale and a label for the quote's type, and a reset
 * writes the no-data string into every view.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.quote.stock.StockField;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;

public class ColligateHKStockInfoView extends LinearLayout implements ColligateDataListener {

	TextView orderRateView;
	TextView currentAmountView;
	TextView dailyLimitView;
	TextView trayView;
	TextView differenceView;
	TextView volumeRateView;
	TextView amplitudeView;
	TextView limitDownView;
	TextView outerPlateView;
	float tradeAmountValue;
	float volumeValue;
	/**
	 * Default scale, replaced only when security details are found for the quote's code type.
	 */
	float navValue =1000;
	long timeValue;
	/**
	 * Binds to the constructing thread's Looper, so queued tasks run on that thread in the order
	 * they were posted.
	 */
	Handler uiHandler = new Handler();

	public ColligateHKStockInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public ColligateHKStockInfoView(Context context) {
		super(context);
		initViews();
	}
	
	/**
	 * Because inflation happens here, every field is set before any listener callback can arrive.
	 */
	private void initViews() {
		inflate(getContext(), R.layout.quote_colligate_hk_stockinfo_view, this);

		orderRateView = (TextView) findViewById(R.id.TV_order_rate_value);
		currentAmountView = (TextView) findViewById(R.id.TV_current_amount_value);
		dailyLimitView = (TextView) findViewById(R.id.TV_dailylimit_value);
		trayView = (TextView) findViewById(R.id.TV_trays_value);
		differenceView = (TextView) findViewById(R.id.TV_weicha_value);
		volumeRateView = (TextView) findViewById(R.id.TV_volume_rate_value);
		amplitudeView = (TextView) findViewById(R.id.TV_zhenfu_value);
		limitDownView = (TextView) findViewById(R.id.TV_limitdown_value);
		outerPlateView = (TextView) findViewById(R.id.TV_outerplate_value);
	}

	@Override
	public final void onFutureQuoteReceived(StockPosition model, QuoteMessage quoteMessage) {
		// The refresh task is not given quoteMessage, so these three fields are how the message
		// values reach it. Each callback overwrites them, and a task still in the queue sees
		// whatever a later message has stored.
		tradeAmountValue = (float)quoteMessage.getMaxPrice();
		volumeValue = (float) quoteMessage.getRate();
		timeValue  =  quoteMessage.getTotalAmount();
		uiHandler.post(new ColligateHKStockInfoRefreshTask(this, model));
	}

	@Override
	public final void onStockQuoteReceived(StockPosition model, SnapshotQuote snapshotQuote) {
		// Unlike future quotes, a snapshot is passed to its task directly and not stored in this
		// view.
		uiHandler.post(new ColligateHKStockInfoFullTask(this, snapshotQuote, model));
	}
	
	@Override
	public final void onQuoteReceived(StockPosition model) {
		// A null model, or a model with no quote, changes nothing.
		if (model == null)
			return;
		if (model.getQuote()!= null) {
			// the security's scale replaces the default unit when known
			StockField stock = SecurityInfoReport.getInstance().findDetail(model.getQuote().getCodeType());
			// On a null lookup the earlier navValue is kept, so a scale found for one security
			// carries over to the next unknown one.
			if (stock != null)
				navValue = stock.scale;
			// This is the same id as volumeRateView, so the label is set in the value view itself.
			TextView volumeRateTipView = (TextView) findViewById(R.id.TV_volume_rate_value);
			// Fund is checked before bond, so a quote matching both gets the fund label; every
			// other quote falls through to the third label.
			if(StringUtils.isFund(model.getQuote())){
				volumeRateTipView.setText(R.string.fund_nav_short_label);
			}else if(StringUtils.isBond(model.getQuote())){
				volumeRateTipView.setText(R.string.bund_lixi_label);
			}else{
				volumeRateTipView.setText(R.string.jingzi_label);
			}
		}
		
	}

	@Override
	public final void onDataReset() {
		String errMsg = getResources().getString(R.string.no_data);
		orderRateView.setText(errMsg);
		currentAmountView.setText(errMsg);
		dailyLimitView.setText(errMsg);
		trayView.setText(errMsg);
		differenceView.setText(errMsg);
		volumeRateView.setText(errMsg);
		amplitudeView.setText(errMsg);
		limitDownView.setText(errMsg);
		outerPlateView.setText(errMsg);
	}
}
