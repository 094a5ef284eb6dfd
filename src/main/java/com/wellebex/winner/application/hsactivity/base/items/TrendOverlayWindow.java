/*
 * Shows a popup of three buttons side by side, one row high, and reports which one was tapped. The
 * constructor sizes the window from dimension resources and makes it focusable and closable by
 * outside touches. show fills the row and installs it as content. The shared click listener passes
 * the button index to the caller's ItemSelectListener and then dismisses.
 */
package com.wellebex.winner.application.hsactivity.base.items;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.wellebex.stockwinner.ajzq.R;

public final class TrendOverlayWindow extends PopupWindow {
	
	private Context context;
	
	private LinearLayout container;
	ItemSelectListener listener;
	
	View.OnClickListener itemClickListener = new TrendOverlayClickListener(this);
	
	private int displayHeight;
	private int itemHeight;

	public TrendOverlayWindow(Context context) {
		super(context);
		
		this.context = context;
		setFocusable(true);
		setOutsideTouchable(true);

		Drawable background = context.getResources().getDrawable(R.drawable.bg_overlap_border);
		setBackgroundDrawable(background);

		container = new LinearLayout(context);

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		displayHeight = display.getHeight();
		// The window height is one item height, matching the single row of buttons.
		itemHeight = context.getResources().getDimensionPixelSize(R.dimen.jiaoyi_height);
		
		int jyWidth = context.getResources().getDimensionPixelSize(R.dimen.jiaoyi_width);
		setWidth(jyWidth);
		setHeight(itemHeight);
	}

	/**
	 * Only builds and installs the content; displaying the popup is left to the caller. Exactly
	 * items[0] to items[2] are read, so a shorter array throws. Each call appends to the same
	 * container without removing earlier buttons.
	 */
	public final void show(String[] items, ItemSelectListener listener) {
		this.listener = listener;
		
		LayoutInflater layoutInflater = LayoutInflater.from(this.context);
		
		for (int i = 0; i < 3; i++) {
			Button b = (Button) layoutInflater.inflate(R.layout.quote_trend_overlay_button, null);
			// Zero width with weight 1 makes the three buttons share the row width equally.
			b.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
			b.setText(items[i]);
			b.setTag(i);
			b.setGravity(Gravity.CENTER);
			b.setOnClickListener(itemClickListener);
			container.addView(b);
		}

		container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		container.setGravity(Gravity.CENTER_HORIZONTAL);
		container.setOrientation(LinearLayout.HORIZONTAL);
		setContentView(container);
	}
}
