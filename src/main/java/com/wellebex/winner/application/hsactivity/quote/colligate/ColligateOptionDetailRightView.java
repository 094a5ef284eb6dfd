/*
 * Shows market detail values for an option contract: total volume, average price, upper and lower
 * limits, settlement, previous settlement and total money. Stock snapshots post a
 * ColligateOptionDetailRightSnapshotTask, and futures quote messages post a
 * ColligateOptionDetailRightUpdateTask. Both tasks run on a Handler created with the view, and
 * each gets this view, the incoming data and the position. onQuoteReceived ignores plain quotes,
 * and onDataReset fills all seven fields with the "no data" string.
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

/**
 * 合约细节
 */
public class ColligateOptionDetailRightView extends LinearLayout implements
		ColligateDataListener {

	static int DELAY_MS = 1000;

	TextView zongShouValue;
	TextView averagePriceValue;
	TextView dailyLimitValue;
	TextView limitDownValue;
	TextView settlementValue;
	TextView prevSettlementValue;
	TextView totalMoneyValue;

	int count = 0;
	/**
	 * Created without a looper argument, so it posts to the thread that constructs the view.
	 */
	Handler handler = new Handler();

	public ColligateOptionDetailRightView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public ColligateOptionDetailRightView(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		// The fields below are looked up after inflating into this view, so onDataReset and the
		// posted tasks rely on initViews having run in the constructor.
		inflate(getContext(), R.layout.quote_colligate_option_detail_right_view, this);

		zongShouValue = (TextView) findViewById(R.id.TV_zong_shou_value);
		averagePriceValue = (TextView) findViewById(R.id.TV_average_price_value);
		dailyLimitValue = (TextView) findViewById(R.id.TV_dailylimit_value);
		limitDownValue = (TextView) findViewById(R.id.TV_limitdown_value);
		settlementValue = (TextView) findViewById(R.id.TV_jie_suan_value);
		prevSettlementValue = (TextView) findViewById(R.id.TV_zuo_jie_value);
		totalMoneyValue = (TextView) findViewById(R.id.TV_total_money_value);

	}


	@Override
	public final void onQuoteReceived(com.wellebex.winner.model.StockPosition quote) {
	}

	@Override
	public final void onStockQuoteReceived(StockPosition quote,
			SnapshotQuote snapshot) {
		// Snapshot and futures data go to different task types, but both run through the same
		// handler.
		handler.post(new ColligateOptionDetailRightSnapshotTask(this, snapshot, quote));
	}

	@Override
	public final void onFutureQuoteReceived(StockPosition quote, QuoteMessage snapshot) {
		handler.post(new ColligateOptionDetailRightUpdateTask(this, snapshot, quote));
	}

	@Override
	public final void onDataReset() {
		String ret = getResources().getString(R.string.no_data);
		zongShouValue.setText(ret);
		averagePriceValue.setText(ret);
		dailyLimitValue.setText(ret);
		limitDownValue.setText(ret);
		settlementValue.setText(ret);
		prevSettlementValue.setText(ret);
		totalMoneyValue.setText(ret);
	}

}
