/*
 * Inflates its own layout of nine value views when it is constructed, then refreshes them from the
 * quote feed through ColligateDataListener. A future quote stores two numbers in fields and posts
 * an update task to a Handler. A position update chooses a scale and a label for the quote's type.
 * Snapshots are ignored, and a reset fills every view with the no-data string.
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

public class ColligateHKSHStockInfoView extends LinearLayout implements ColligateDataListener {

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
	 * Default scale, kept until onQuoteReceived finds security details for the quote's code type.
	 */
	float navValue = 1000;
	Handler uiHandler = new Handler();

	public ColligateHKSHStockInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public ColligateHKSHStockInfoView(Context context) {
		super(context);
		initViews();
	}
	
	/**
	 * Inflates into this view itself, so unlike the panels bound in onFinishInflate, the fields
	 * are ready as soon as either constructor returns.
	 */
	private void initViews() {
		inflate(getContext(), R.layout.quote_colligate_hk_sh_stockinfo_view, this);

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
		// Narrowed to float on the calling thread before the task is posted. A float keeps only
		// about seven significant digits, so a large value loses its low digits.
		tradeAmountValue = (float)quoteMessage.getMaxPrice();
		volumeValue = (float) quoteMessage.getRate();
		uiHandler.post(new ColligateHKSHStockInfoUpdateTask(this,quoteMessage, model));
	}

	@Override
	public final void onStockQuoteReceived(StockPosition model, SnapshotQuote snapshotQuote) {
	}
	
	@Override
	public final void onQuoteReceived(StockPosition model) {
		// A null model, or a model with no quote, leaves the scale and the label as they were.
		if (model == null)
			return;
		if (model.getQuote()!= null) {
			// the security's scale replaces the default unit when known
			StockField stock = SecurityInfoReport.getInstance().findDetail(model.getQuote().getCodeType());
			// If findDetail returns null, the previous navValue stays. After a known security, the
			// panel therefore keeps that security's scale instead of returning to 1000.
			if (stock != null)
				navValue = stock.scale;
			// This is the same id as volumeRateView, so the label text is written into that value
			// view.
			TextView volumeRateTipView = (TextView) findViewById(R.id.TV_volume_rate_value);
			// Fund is tested before bond, so a quote that matches both gets the fund label; every
			// other quote gets the third label.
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
