/*
 * Builds a full-size vertical column of header, content and footer, with a HybridView filling the
 * content area. The getters expose each part, so callers can add their own views to the header or
 * footer.
 */
package com.wellebex.hybrid.widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.wellebex.hybrid.HybridView;

public class HybridLayout extends LinearLayout {
	private final LinearLayout header;
	private final LinearLayout content;
	private final HybridView hybridView;
	private final LinearLayout footer;

	public HybridLayout(Context context) {
		super(context);
		setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
		setOrientation(VERTICAL);
		header = new LinearLayout(context);
		// Weight 0 with wrap-content height keeps the header only as tall as its children; the
		// footer below is set up the same way.
		header.setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 0.0f));
		header.setOrientation(VERTICAL);
		content = new LinearLayout(context);
		// Weight 1 lets the content take all the height that the header and footer leave.
		content.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 1.0f));
		hybridView = new HybridView(context);
		hybridView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
		content.addView(hybridView);
		footer = new LinearLayout(context);
		footer.setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 0.0f));
		footer.setOrientation(VERTICAL);
		addView(header);
		addView(content);
		addView(footer);
	}

	public LinearLayout getHeader() {
		return header;
	}

	public LinearLayout getContent() {
		return content;
	}

	public LinearLayout getFooter() {
		return footer;
	}

	public HybridView getHybridView() {
		return hybridView;
	}
}
