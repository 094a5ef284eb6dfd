/*
 * One row of the A/H table, inflated from a layout with six text fields: name, both prices, the
 * ratio and both codes. bind copies the text and colors an AhStockPair has already computed into
 * those fields. AhListAdapter creates and rebinds these views, and both list screens also bind a
 * scratch instance while building rows.
 */
package com.wellebex.winner.application.hsactivity.quote.hk;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;

public class AhItemView extends LinearLayout {
	private TextView nameView;
	private TextView aPriceView;
	private TextView hPriceView;
	private TextView ratioView;
	private TextView aCodeView;
	private TextView hCodeView;

	public AhItemView(Context context) {
		super(context);
		String infService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li = (LayoutInflater) context
				.getSystemService(infService);
		// Passing true attaches the inflated layout to this view, so its content becomes this
		// row's child.
		li.inflate(R.layout.quote_hk_ah_list_item, this, true);
		nameView = (TextView) this.findViewById(R.id.stock_name);
		aPriceView = (TextView) this.findViewById(R.id.stock_a_price);
		hPriceView = (TextView) this.findViewById(R.id.stock_h_price);
		ratioView = (TextView) this.findViewById(R.id.stock_yijia);
		aCodeView = (TextView) this.findViewById(R.id.stock_a_code);
		hCodeView = (TextView) this.findViewById(R.id.stock_h_code);
	}

	/**
	 * Only sets text and colors, because every value was computed in AhStockPair.setQuotes. This
	 * lets it be repeated on recycled views.
	 */
	public final void bind(AhStockPair s) {
		nameView.setText(s.getName());
		aPriceView.setText(s.getAQuote().getCurrentPriceText());
		aPriceView.setTextColor(s.getAPriceColor());
		hPriceView.setText(s.getHQuote().getCurrentPriceText());
		hPriceView.setTextColor(s.getHPriceColor());
		ratioView.setText(s.getRatioText());
		ratioView.setTextColor(s.getRatioColor());
		aCodeView.setText(s.getAQuote().getQuoteSymbol());
		hCodeView.setText(s.getHQuote().getQuoteSymbol());
	}
}
