/*
 * Popup that shows one message's title, date, body and position, with Next/Previous buttons, text
 * size buttons and a close button. initViews, run from every constructor, inflates the layout and
 * wires the buttons; the setters then fill it for each message. Body text size starts at 18 dp and
 * moves between 12 and 24.
 */
package com.wellebex.winner.application.hsactivity.message;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;

public class MessageDetailWindow extends PopupWindow {
	private TextView titleView;
	TextView contentIdView;
	private TextView dateView;
	private TextView numberView;
	private ImageButton nextButton;
	private ImageButton previousButton;

	/**
	 * Current body size in dp; adjustTextSize changes it and disables the button that would pass a
	 * limit.
	 */
	int textSize;
	private final int textStep = 2;
	private final int minTextSize = 12;
	private final int maxTextSize = 24;

	OnStepListener pageListener;
	ImageButton addButton;
	ImageButton reduceButton;

	/**
	 * 按给定增量调整正文字号，并根据上下限启用或禁用缩放按钮。
	 */
	static void adjustTextSize(MessageDetailWindow window, int delta) {
		// No clamping here; once 24 is reached the add button is disabled, e.g. 22 + 2 = 24, and
		// at 12 the reduce button is.
		window.textSize += delta;
		window.contentIdView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, window.textSize);
		if (window.textSize > window.minTextSize) {
			window.reduceButton.setEnabled(true);
		} else {
			window.reduceButton.setEnabled(false);
		}
		if (window.textSize < window.maxTextSize) {
			window.addButton.setEnabled(true);
		} else {
			window.addButton.setEnabled(false);
		}
	}

	public MessageDetailWindow(Context context) {
		super(context);
		initViews(context);
	}

	public MessageDetailWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public MessageDetailWindow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public final void setContentNum(String content)
	{
		numberView.setText(content);
	}
	
	private void initViews(Context context) {
		// (12 + 24) / 2 = 18 dp.
		textSize = (minTextSize + maxTextSize) / 2;
		View displayView = View.inflate(context, R.layout.info_displaycontent_widget, null);

		titleView = (TextView) displayView
				.findViewById(R.id.contentTitle);
		contentIdView = (TextView) displayView
				.findViewById(R.id.contentid);
		contentIdView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		dateView = (TextView) displayView.findViewById(R.id.infoDate);
		numberView = (TextView) displayView
				.findViewById(R.id.contentNum);
		nextButton = (ImageButton) displayView.findViewById(R.id.next_page);
		// Next and previous use their own listeners; add, reduce and close share clickListener.
		nextButton.setOnClickListener(new PlusClickListener(this));
		previousButton = (ImageButton) displayView.findViewById(R.id.previous_page);
		previousButton.setOnClickListener(new MinusClickListener(this));
		addButton = (ImageButton) displayView.findViewById(R.id.info_content_add);
		addButton.setOnClickListener(clickListener);
		reduceButton = (ImageButton) displayView.findViewById(R.id.info_content_reduce);
		reduceButton.setOnClickListener(clickListener);

		View closeButton = displayView.findViewById(R.id.info_content_close);
		closeButton.setOnClickListener(clickListener);

		setContentView(displayView);
	}

	/**
	 * Declared after initViews but assigned, like all field initializers, before any constructor
	 * body runs, so initViews sees it set.
	 */
	private View.OnClickListener clickListener = new DetailWindowClickListener(this);

	public final void setTitle(String title) {
		this.titleView.setText(title);
	}

	public final void setContentId(String content) {
		this.contentIdView.setText(content);
	}

	public final void setDate(String date) {
		this.dateView.setText(date);
	}

	public final void setNextEnabled(boolean enabled)
	{
		nextButton.setEnabled(enabled);
	}
	
	public final void setPreviousEnabled(boolean enabled)
	{
		previousButton.setEnabled(enabled);
	}
	
	/**
	 * The activity passes its PageNavigationListener here when the window is first created.
	 */
	public final void setPageListener(OnStepListener listener) {
		pageListener = listener;
	}
}
