/*
 * One row of the tick detail list: inflates a time, price and volume view and fills them,
 * shrinking text that is too long.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;

public class MingxiDetailView extends LinearLayout {
	private TextView timeView, priceView, volumeView;

	public MingxiDetailView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.quote_tick_list_item, this, true);

		timeView = (TextView) findViewById(R.id.time_tv);
		priceView = (TextView) findViewById(R.id.price_tv);
		volumeView = (TextView) findViewById(R.id.volume_tv);
	}

	public final void setData(String time, String price, String volume, Integer upDownTextColor, Integer priceTextColor) {
		timeView.setText(time);
		// Prices over 6 characters drop from 12sp to 10sp, e.g. "1234.56" (7) gets 10sp and
		// "12.34" gets 12sp; volumes use a limit of 5.
		if (!TextUtils.isEmpty(price) && price.length() > 6) {
			priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		} else {
			priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		}
		if (!TextUtils.isEmpty(volume) && volume.length() > 5) {
			volumeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		} else {
			volumeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		}
		priceView.setText(price);
		// priceTextColor colors the price and upDownTextColor the volume; both are unboxed, so a
		// null color throws NullPointerException.
		priceView.setTextColor(priceTextColor);
		volumeView.setText(volume);
		volumeView.setTextColor(upDownTextColor);
	}
}
