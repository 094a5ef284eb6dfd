/*
 * Shows an option contract's detail fields (name, code, contract unit, price, start and end dates)
 * in an inflated layout. It reacts only to futures-style quotes: onFutureQuoteReceived keeps the
 * position and posts a ColligateOptionDetailDownUpdateTask carrying the message and position. The
 * stock and plain quote callbacks do nothing. onDataReset writes the "no data" string into all six
 * fields.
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
public class ColligateOptionDetailDownView extends LinearLayout implements
		ColligateDataListener {
	TextView nameValue;
	TextView codeValue;
	TextView contractUnitValue;
	TextView priceValue;
	TextView startDateValue;
	TextView endDateValue;

	 /**
	  * Latest position, replaced on every onFutureQuoteReceived call just before the update task
	  * is posted.
	  */
	 com.wellebex.winner.model.StockPosition quote;

	static int DELAY_MS = 1000;
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the view, so posted
	 * tasks run there.
	 */
	Handler handler = new Handler();

	public ColligateOptionDetailDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public ColligateOptionDetailDownView(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		// The layout is inflated into this view, so the findViewById lookups below search its
		// children.
		inflate(getContext(), R.layout.quote_colligate_option_detail_down_view, this);

		nameValue = (TextView) findViewById(R.id.TV_name_value);
		codeValue = (TextView) findViewById(R.id.TV_code_value);
		contractUnitValue = (TextView) findViewById(R.id.TV_contract_unit_value);
		priceValue = (TextView) findViewById(R.id.TV_price_value);
		startDateValue = (TextView) findViewById(R.id.TV_startdate_value);
		endDateValue = (TextView) findViewById(R.id.TV_enddate_value);
	}

	@Override
	public final void onQuoteReceived( com.wellebex.winner.model.StockPosition quote) {

	}

	@Override
	public final void onStockQuoteReceived(StockPosition quote,
			SnapshotQuote snapshot) {
	}

	@Override
	public final void onFutureQuoteReceived(StockPosition quote, QuoteMessage snapshot) {
		this.quote = quote;
		// The field update is posted rather than done inline, so it runs on the handler's thread.
		handler.post(new ColligateOptionDetailDownUpdateTask(this, snapshot, quote));
	}

	@Override
	public final void onDataReset() {
		String ret = getResources().getString(R.string.no_data);

		nameValue.setText(ret);
		codeValue.setText(ret);
		contractUnitValue.setText(ret);
		priceValue.setText(ret);
		startDateValue.setText(ret);
		endDateValue.setText(ret);
	}

}
