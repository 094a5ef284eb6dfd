/*
 * An entrust main view that shows the protocol layout and exposes its text view under the
 * protocol_content field. Until onInit has run, that field is null, so lookups made earlier return
 * nothing useful.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.trades.R;

public class TradeProtocolView extends TradeEntrustMainView {
	private TextView protocolTextView;

	public TradeProtocolView(Context context) {
		super(context);
	}

	public TradeProtocolView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.bjhg_agency_apply_protocol;
	}

	@Override
	protected final void onInit() {
		protocolTextView = (TextView) findViewById(R.id.bjhg_agency_apply_protocol_text);
	}

	@Override
	public final TextView getTextView(FieldName name) {
		switch (name) {
		case protocol_content:
			return protocolTextView;
		}

		return super.getTextView(name);
	}
}
