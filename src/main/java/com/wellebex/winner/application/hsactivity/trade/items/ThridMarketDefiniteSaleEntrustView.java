/*
 * Sale entry form for definite orders that adds seat and protocol inputs on top of the sale form.
 * onInit finds their labels and inputs after the sale view has found its own, and registers both
 * inputs with addEditText. findTextView returns the labels and getTextView the inputs for the seat
 * and protocol names, deferring to the sale view for every other name.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.trades.R;

public class ThridMarketDefiniteSaleEntrustView extends ThridMarketSaleEntrustView {

	public ThridMarketDefiniteSaleEntrustView(Context context) {
		super(context);
	}

	public ThridMarketDefiniteSaleEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.trade_thirdmarket_sale_definite_entrust_view;
	}

	@Override
	protected final void onInit() {
		// The sale view's lookups run first against this layout, so it must also provide the ids
		// they expect.
		super.onInit();
		seatLabel = (TextView) findViewById(R.id.trade_seat_label);
		protocolLabel = (TextView) findViewById(R.id.trade_protocol_label);

		seatInput = (EditText) findViewById(R.id.trade_seat);
		protocolInput = (EditText) findViewById(R.id.trade_protocol);
		
		addEditText(seatInput);
		addEditText(protocolInput);
	}

	@Override
	public final TextView findTextView(FieldName name) {
		return name == FieldName.seat ? seatLabel : name == FieldName.protocol ? protocolLabel : super.findTextView(name);
	}
	
	@Override
	public final TextView getTextView(FieldName name) {
		return name == FieldName.seat ? seatInput : name == FieldName.protocol ? protocolInput : super.getTextView(name);
	}

	@Override
	public final void onReset() {
		// The parent reset runs first, then both inputs are emptied, so the seat and protocol
		// fields start blank after any reset.
		super.onReset();
		seatInput.setText("");
		protocolInput.setText("");
	}

	private TextView seatLabel;
	private TextView protocolLabel;
	private EditText seatInput;
	private EditText protocolInput;
}
