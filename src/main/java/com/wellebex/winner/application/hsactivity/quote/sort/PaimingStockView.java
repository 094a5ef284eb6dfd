/*
 * Renders one row of the ranking list from a StockPosition, inflating quote_sort_stock_list_item
 * into this view. setStock shows dashes for the price and percent when the current price is
 * exactly zero. Otherwise it compares the current price with the reference price to color the
 * price text and to pick a gray, green or red badge behind the percent. setPercent writes the
 * percent in white after stripping a single leading minus.
 */
package com.wellebex.winner.application.hsactivity.quote.sort;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.items.BaseStockView;
import com.wellebex.winner.model.StockPosition;

public class PaimingStockView extends BaseStockView {
	private TextView stockCodeView;
	private TextView stockNameView;
	private TextView priceView;
	private TextView percentView;
	private StockPosition stock;
	private Context context;

	public PaimingStockView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.quote_sort_stock_list_item, this, true);
		stockCodeView = (TextView) findViewById(R.id.stock_code);
		stockNameView = (TextView) findViewById(R.id.stock_name);
		priceView = (TextView) findViewById(R.id.current_price);
		percentView = (TextView) findViewById(R.id.up_down_persent);
	}

	private void setPrice(String price) {
		priceView.setText(price);
	}

	private void setPercent(String percent) {
		// A single leading minus is dropped, leaving the direction to the badge color; e.g.
		// "-1.25%" becomes "1.25%", while "--%" stays as it is because its second char is also
		// '-'.
		if (percent != null && percent.startsWith("-")) {
			if (percent.length() > 1 && percent.charAt(1) != '-') {
				percent = percent.substring(1);
			}
		}
		percentView.setText(percent);
		percentView.setTextColor(Color.WHITE);
	}

	private void setPercentBackground(Drawable drawbele) {
		percentView.setBackgroundDrawable(drawbele);
	}

	@Override
	public final void setStock(StockPosition data) {
		this.stock = data;
		// A current price of exactly 0.0f is shown as dashes, both for the price and for the
		// percent.
		if (data.getCurrentPrice() == 0.0f) {
			// 最新价格
			setPrice("--");
			// 涨幅
			percentView.setText("      --%");
			percentView.setTextColor(Color.WHITE);
		} else {
			// 最新价格
			setPrice(data.getCurrentPriceText());
			// 涨幅
			setPercent(data.getChangePercentText());
		}
		// getQuoteSymbol fills stockCodeView and getStockCode fills stockNameView.
		String coedString = data.getQuoteSymbol();
		stockCodeView.setText(coedString);
		String nameString = data.getStockCode();
		stockNameView.setText(nameString);
		
		Resources resources = context.getResources();
		if (data.getCurrentPrice() == 0.0f) {
			setPrice("--");
		} else {
			setPrice(data.getCurrentPriceText());
		}
		
		// 数据为0或者数据=昨结，背景为灰
		if (0.0f == this.stock.getCurrentPrice() || this.stock.getCurrentPrice() == this.stock.getReferencePrice()) {
			setPercentBackground(resources.getDrawable(R.drawable.s_gray_btn));
			priceView.setTextColor(Color.WHITE);
		} else if (this.stock.getCurrentPrice() < this.stock.getReferencePrice()) {// 下跌，背景绿色
			setPercentBackground(resources.getDrawable(R.drawable.s_green_minus));
			priceView.setTextColor(-16275622);
		} else {// 上涨，背景红色
			setPercentBackground(resources.getDrawable(R.drawable.s_red_plus));
			priceView.setTextColor(-898729);
		}
		
		// This last pass settles the percent text: dashes when the text is null or the price is
		// zero, otherwise setPercent.
		if (data.getChangePercentText() == null) {
			percentView.setText("      --%");
			percentView.setTextColor(Color.WHITE);
		} else {
			if (data.getCurrentPrice() == 0.0f) {
				percentView.setText("      --%");
				percentView.setTextColor(Color.WHITE);
			} else {
				setPercent(data.getChangePercentText());
			}
		}
	}
}
