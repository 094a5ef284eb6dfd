/*
 * Builds its tab bar and a content frame lazily, when the first tab is added. Each tab is a
 * TextView whose HsTabClickListener holds the tab's position. Programmatic selection goes through
 * performClick, so it follows the same path as a user tap. Text size and bar height may be set
 * before or after tabs exist: the stored values are applied to tabs and bars created later.
 */
package com.wellebex.winner.application.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Tab bar over a content area. Each tab names the id of a view inside this one; that view is moved
 * into the content area and shown while its tab is selected. The page index listener hears the
 * tab's string resource id (for tabs added by resource) or its position (for tabs added by text).
 */
public class HsTabView extends LinearLayout {

	/**
	 * -1 means no tab is selected. No tab index matches it, so the first click always selects.
	 */
	int selectedIndex = -1;
	private LinearLayout tabBar;
	ViewGroup tabContainer;
	/** 当前显示的内容，新tab加入后仍保持显示 */
	View pendingView;
	OnPageIndexListener indexListener;
	private final ArrayList<TextView> tabs = new ArrayList<TextView>();
	/**
	 * Both -1 values mean unset. Tabs then keep the TextView default size, and the bar wraps its
	 * content.
	 */
	private float tabTextSize = -1;
	private int tabHeight = -1;

	public HsTabView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public HsTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/**
	 * Inserting at index 0 and 1 puts the bar and frame above any child declared in XML. The
	 * frame's zero height and weight 1 let it fill the rest of the height.
	 */
	private void ensureBars() {
		if (tabBar == null) {
			tabBar = new LinearLayout(getContext());
			tabBar.setOrientation(HORIZONTAL);
			addView(tabBar, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					tabHeight > 0 ? tabHeight : ViewGroup.LayoutParams.WRAP_CONTENT));
			tabContainer = new FrameLayout(getContext());
			addView(tabContainer, 1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		}
	}

	public final void addTab(int labelRes, int contentId) {
		addTab(getContext().getText(labelRes), contentId, labelRes);
	}

	public final void addTab(String label, int contentId) {
		// tabs.size() before the add is the new tab's position, so a text-labelled tab reports 0,
		// 1, 2 in order of adding.
		addTab(label, contentId, tabs.size());
	}

	private void addTab(CharSequence label, int contentId, int reportedIndex) {
		ensureBars();
		TextView tab = new TextView(getContext());
		tab.setText(label);
		tab.setGravity(Gravity.CENTER);
		if (tabTextSize > 0) {
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
		}
		tabBar.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		// The click listener is built after ensureBars because its constructor moves content into
		// tabContainer.
		tab.setOnClickListener(new HsTabClickListener(this, tabs.size(), contentId, label, reportedIndex));
		tabs.add(tab);
	}

	public final void setOnPageIndexListener(OnPageIndexListener listener) {
		indexListener = listener;
	}

	/** 选中指定位置的tab，与点击该tab相同 */
	public final void setTabIndex(int index) {
		// An index outside the added tabs is ignored. An index that is already selected does
		// nothing, since the click listener checks for that.
		if (index >= 0 && index < tabs.size()) {
			tabs.get(index).performClick();
		}
	}

	public final void setCurrentTab(int index) {
		setTabIndex(index);
	}

	/**
	 * The size is in pixels and also applies to tabs added later.
	 */
	public final void setTabTextSize(float size) {
		tabTextSize = size;
		for (TextView tab : tabs) {
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		}
	}

	/**
	 * Before the first tab only the value is kept, and ensureBars uses it when it builds the bar.
	 */
	public final void setTabHeight(int height) {
		tabHeight = height;
		if (tabBar != null) {
			tabBar.getLayoutParams().height = height;
			tabBar.requestLayout();
		}
	}

	/** 只显示内容，不显示tab栏 */
	public final void hideTabs() {
		// Called before any tab is added, this does nothing, and the bar created later is visible.
		if (tabBar != null) {
			tabBar.setVisibility(GONE);
		}
	}

	static void setSelectedIndex(HsTabView view, int index) {
		view.selectedIndex = index;
		// Exactly one tab is in the selected state when index is in range. With -1, none is.
		for (int i = 0; i < view.tabs.size(); i++) {
			view.tabs.get(i).setSelected(i == index);
		}
	}

	/** 只显示给定的内容视图 */
	static void showTab(HsTabView view, View content) {
		// A null content leaves every child gone.
		for (int i = 0; i < view.tabContainer.getChildCount(); i++) {
			View child = view.tabContainer.getChildAt(i);
			child.setVisibility(child == content ? VISIBLE : GONE);
		}
		view.pendingView = content;
	}
}
