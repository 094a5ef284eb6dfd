/*
 * Inflates setting_item_view into itself and keeps its title and value text views. The title is
 * read once from android:text in the XML attributes; the value is set later in code through
 * setValueText.
 */
package com.wellebex.winner.userinfo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;

/**
 * 设置页的一行：左边标题（布局中的 android:text），右边当前值
 */
public class SettingItemView extends LinearLayout {

	private TextView titleText;
	private TextView valueText;

	public SettingItemView(Context context) {
		// With null attributes the title keeps whatever text the layout gives it.
		this(context, null);
	}

	public SettingItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// attachToRoot true places the inflated views inside this LinearLayout.
		LayoutInflater.from(context).inflate(R.layout.setting_item_view, this, true);
		titleText = (TextView) findViewById(R.id.TV_setting_item_title);
		valueText = (TextView) findViewById(R.id.TV_setting_item_value);
		if (attrs != null) {
			// Only android:text is requested, so index 0 in the TypedArray is that attribute; when
			// it is not set, getText returns null and the title is cleared.
			TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.text });
			titleText.setText(a.getText(0));
			// The TypedArray must not be used after recycle returns it to the pool.
			a.recycle();
		}
	}

	/** 显示当前值 */
	public void setValueText(String text) {
		valueText.setText(text);
	}
}
