/*
 * Builds and drives a paged popup that shows one text entry at a time from parallel title, date
 * and content arrays. Callers set the arrays, position and count, then call show, which requests
 * the content at position through RequestSender. ContentPopupHandler stores the reply text and
 * calls refresh, which hands the views to ContentPopupUpdateTask. ContentPopupClickListener moves
 * position and changes the font size, which lives in a static field shared by every instance.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;

public final class InfoPopupView {
	View anchorView;
	Context context;
	ViewGroup rootView;
	TextView contentText;
	TextView titleView;
	TextView dateView;
	TextView numberView;
	PopupWindow popup;
	ImageButton previousButton;
	ImageButton nextButton;
	/**
	 * -1 marks the size as not yet read; the first instance loads it from preferences and later
	 * ones keep the current value, including font-button changes.
	 */
	public static int fontSize = -1;
	String[] titles;
	String[] dates;
	String[] contents;
	int position;
	String text;
	int count;
	int maxFontSize;
	int minFontSize;
	private boolean networkMode;
	/**
	 * Id returned by the last content request; ContentPopupHandler ignores replies from any other
	 * sender.
	 */
	int requestId;
	private String[] firstParams;
	private String[] secondParams;
	RelativeLayout bottomLayout;
	int popupWidth;
	int popupHeight;
	float offsetX;
	float offsetY;
	private ImageButton fontAddButton;
	private ImageButton fontReduceButton;
	private LinearLayout closeButton;
	private String overrideText;
	View.OnClickListener clickListener = new ContentPopupClickListener(this);
	Handler handler = new ContentPopupHandler(this);

	public InfoPopupView(Context context) {
		maxFontSize = 24;
		minFontSize = 12;
		this.context = context;
		LayoutInflater factory = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = (ViewGroup) factory.inflate(R.layout.info_displaycontent_widget, null);
		contentText = (TextView) rootView.findViewById(R.id.contentid);
		titleView = (TextView) rootView.findViewById(R.id.contentTitle);
		dateView = (TextView) rootView.findViewById(R.id.infoDate);
		numberView = (TextView) rootView.findViewById(R.id.contentNum);

		popup = new PopupWindow(this.context);
		popup.setContentView(rootView);
		popup.setOutsideTouchable(false);
		popup.setTouchable(true);
		popup.setFocusable(true);

		popup.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.transparent));
		popup.setAnimationStyle(R.style.PopupAnimation);

		previousButton = (ImageButton) rootView.findViewById(R.id.previous_page);
		nextButton = (ImageButton) rootView.findViewById(R.id.next_page);
		fontAddButton = (ImageButton) rootView.findViewById(R.id.info_content_add);
		fontReduceButton = (ImageButton) rootView.findViewById(R.id.info_content_reduce);
		closeButton = (LinearLayout) rootView.findViewById(R.id.info_content_close);

		fontAddButton.setOnClickListener(clickListener);
		fontReduceButton.setOnClickListener(clickListener);
		previousButton.setOnClickListener(clickListener);
		nextButton.setOnClickListener(clickListener);
		closeButton.setOnClickListener(clickListener);
		bottomLayout = (RelativeLayout) rootView.findViewById(R.id.info_content_bottom_layout);
		int width = (int) this.context.getResources().getDisplayMetrics().widthPixels;
		int height = this.context.getResources().getDisplayMetrics().heightPixels;
		// The popup takes 450/480 of the width and 660/800 of the height, centred by half the
		// leftover space; on 1080 by 1920 that is 1012 by 1584 with offsets 34 and 168.
		popupWidth = width * 450 / 480;
		popupHeight = height * 660 / 800;
		offsetX = (width - popupWidth) / 2;
		offsetY = (height - popupHeight) / 2;

		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this.context);
		// Integer.parseInt throws NumberFormatException if the stored preference is not a whole
		// number.
		String size = settings.getString("pref_content_text_size_key", "16");
		if (fontSize < 0) {
			fontSize = Integer.parseInt(size);
		}
		updateFontButtons();
	}

	public final void setTitles(String[] titles) {
		this.titles = titles;
	}

	public final void setDates(String[] dates) {
		this.dates = dates;
	}

	public final void setContents(String[] contents) {
		this.contents = contents;
	}

	public final void setPosition(int position) {
		this.position = position;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final void hide() {
		bottomLayout.setVisibility(View.GONE);
	}

	public final void show() {
		updateFontButtons();
		refresh();

		// Text set with setOverrideText skips the request and is shown as is. In network mode
		// contents[position] is read without the emptiness check, so contents must already be set.
		if (overrideText == null) {
			if (networkMode) {
				loadContent(contents[position], handler);
			} else if (contents != null && contents.length > 0) {
				loadContent(contents[position], handler);
			}
		} else {
			text = overrideText;
			refresh();
		}
	}

	public final void refresh() {

		Runnable task = new ContentPopupUpdateTask(this);
		// On the main thread the update runs at once and is also posted to run again later; from
		// other threads only the posted run happens.
		if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
			task.run();
		}
		handler.post(task);
	}

	public final void dismiss() {
		if (popup != null) {
			popup.dismiss();
		}
		// requestId becomes -1, the value ContentPopupHandler compares with each reply's sender
		// id.
		requestId = -1;
	}

	final void updateFontButtons() {
		// Each font button switches to its dimmed image once the size reaches its bound, 24 for
		// add and 12 for reduce.
		if (fontSize >= maxFontSize) {
			fontAddButton.setImageResource(R.drawable.font_add_unselected);
		} else {
			fontAddButton.setImageResource(R.drawable.font_add_selector);
		}
		if (fontSize <= minFontSize) {
			fontReduceButton.setImageResource(R.drawable.font_reduce_unselected);
		} else {
			fontReduceButton.setImageResource(R.drawable.font_reduce_selector);
		}
	}

	final void loadContent(String contentId, Handler handler) {
		if (networkMode) {
			// Network mode needs firstParams and secondParams to have an entry at position; the
			// returned id replaces requestId, so replies are matched against the newest request.
			requestId = com.wellebex.winner.network.RequestSender.submitWithOptions(contentId, firstParams[position],
					secondParams[position], handler);
		} else {
			requestId = com.wellebex.winner.network.RequestSender.queryWithId(contentId, handler);
		}
	}

	public final void enableNetwork() {
		networkMode = true;
	}

	public final void setFirstParams(String[] params) {
		firstParams = params;
	}

	public final void setSecondParams(String[] params) {
		secondParams = params;
	}

	public final void setOverrideText(String text) {
		overrideText = text;
	}
}
