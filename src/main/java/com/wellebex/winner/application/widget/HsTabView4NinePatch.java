/*
 * Builds a horizontal row of equal-width cells. Each cell is a FrameLayout with a full-size Button
 * and, on top, an ImageView pinned to its top-right corner that starts hidden. addTab and the
 * color, background and listener setters only store values, and nothing appears until init (or
 * refresh or build) rebuilds every cell from them, so they must be called first. Each click goes
 * to a ClickCallback built with the tab's position. init, selectTab, highlightTab and
 * notifySelectionChanged do their work later, by posting tasks to the view's message queue that
 * share selectedIndex, buttons and icons with the view.
 */
package com.wellebex.winner.application.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Row of button tabs drawn with nine-patch backgrounds: the first, middle and last tab each have a
 * normal and a selected background. Tabs are declared with addTab and built by init (also named
 * refresh and build by its callers); building clicks the first tab, so the listener hears index 0.
 * Each tab carries an icon that highlightTab shows and that is hidden again when its tab is left.
 */
public class HsTabView4NinePatch extends LinearLayout {

	/** 当前选中的tab，-1表示尚未选择 */
	int selectedIndex = -1;
	/**
	 * Both stay empty until init runs, even after tabs are declared, so selectTab and highlightTab
	 * ignore every index before then; after init, position i in each list belongs to tab i.
	 */
	final ArrayList<Button> buttons = new ArrayList<Button>();
	final ArrayList<ImageView> icons = new ArrayList<ImageView>();
	/**
	 * Parallel lists: each addTab appends one entry to both, and init reads entry i of each for
	 * tab i.
	 */
	private final ArrayList<String> titles = new ArrayList<String>();
	private final ArrayList<Float> textSizes = new ArrayList<Float>();
	/**
	 * Shared by every tab; each addTab overwrites it, so the color passed last applies to all
	 * buttons.
	 */
	int normalTextColor;
	int selectedTextColor;
	/**
	 * A value of 0 means none, and init then leaves the Button's own default background in place.
	 */
	int normalBgFirst;
	int normalBgSecond;
	int normalBgThird;
	int selectedBgFirst;
	int selectedBgSecond;
	int selectedBgThird;
	OnIndexChangeListener listener;
	boolean notifyOnSelect = true;

	public HsTabView4NinePatch(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}

	public HsTabView4NinePatch(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/**
	 * 添加一个tab
	 *
	 * @param title 标题
	 * @param textSize 字体大小(sp)
	 * @param textColor 未选中时的文字颜色
	 */
	public final void addTab(String title, float textSize, int textColor) {
		// Only records the tab; its button appears once init runs.
		titles.add(title);
		textSizes.add(textSize);
		normalTextColor = textColor;
	}

	public final int getTabCount() {
		return titles.size();
	}

	/**
	 * Colors, backgrounds and the listener are kept, so a new set of tabs can be declared and
	 * built with the same styling.
	 */
	public final void clearTabs() {
		titles.clear();
		textSizes.clear();
		buttons.clear();
		icons.clear();
		removeAllViews();
		selectedIndex = -1;
	}

	/** 选中tab的文字颜色 */
	public final void setTextColor(int color) {
		selectedTextColor = color;
	}

	/** 未选中时第一个、中间、最后一个tab的背景 */
	public final void setNormalImages(int first, int second, int third) {
		normalBgFirst = first;
		normalBgSecond = second;
		normalBgThird = third;
	}

	public final void setNormalBackground(int first, int second, int third) {
		setNormalImages(first, second, third);
	}

	public final void setBackgrounds(int first, int second, int third) {
		setNormalImages(first, second, third);
	}

	/** 选中时第一个、中间、最后一个tab的背景 */
	public final void setSelectedImages(int first, int second, int third) {
		selectedBgFirst = first;
		selectedBgSecond = second;
		selectedBgThird = third;
	}

	public final void setSelectedBackground(int first, int second, int third) {
		setSelectedImages(first, second, third);
	}

	public final void setHighlightBackgrounds(int first, int second, int third) {
		setSelectedImages(first, second, third);
	}

	public final void setTabListener(OnIndexChangeListener listener) {
		this.listener = listener;
	}

	public final void setOnIndexChangeListener(OnIndexChangeListener listener) {
		setTabListener(listener);
	}

	public final void setTabSelectListener(OnIndexChangeListener listener) {
		setTabListener(listener);
	}

	/**
	 * Builds one button per declared tab, tagged 0 for the first, 2 for the last and 1 for the
	 * others (a single tab counts as the first), then clicks the first tab.
	 */
	public final void init() {
		// Clearing the views and both lists first makes repeated calls rebuild from scratch
		// instead of appending duplicate cells; selectedIndex stays -1 until the posted click
		// runs.
		removeAllViews();
		buttons.clear();
		icons.clear();
		selectedIndex = -1;
		int count = titles.size();
		for (int i = 0; i < count; i++) {
			// For example 3 tabs get tags 0, 1, 2 and 2 tabs get 0, 2; with 1 tab the i == 0 test
			// wins, so it is tagged 0.
			int tag = i == 0 ? 0 : (i == count - 1 ? 2 : 1);
			Button button = new Button(getContext());
			button.setText(titles.get(i));
			button.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizes.get(i));
			button.setTextColor(normalTextColor);
			button.setGravity(Gravity.CENTER);
			button.setPadding(0, 0, 0, 0);
			button.setTag(tag);
			int background = tag == 0 ? normalBgFirst : (tag == 1 ? normalBgSecond : normalBgThird);
			if (background != 0) {
				button.setBackgroundResource(background);
			}
			button.setOnClickListener(new ClickCallback(this, i));
			ImageView icon = new ImageView(getContext());
			icon.setVisibility(GONE);
			FrameLayout cell = new FrameLayout(getContext());
			cell.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			cell.addView(icon, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
			// Width 0 with weight 1 splits the row evenly: three tabs in a 300 px row get 100 px
			// each.
			addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
			buttons.add(button);
			icons.add(icon);
		}
		if (buttons.size() > 0) {
			// The click is posted rather than made directly, so the first tab is clicked from the
			// message queue after init has returned; with no tabs nothing is clicked.
			post(new ButtonClickTask(this, buttons.get(0)));
		}
	}

	/** 选中指定tab，与点击该tab相同 */
	public final void selectTab(int index) {
		if (index >= 0 && index < buttons.size()) {
			post(new ButtonClickTask(this, buttons.get(index)));
		}
	}

	public final void refresh() {
		init();
	}

	public final void build() {
		init();
	}

	/** 在指定tab上显示提醒图标 */
	public final void highlightTab(int index) {
		if (index >= 0 && index < icons.size()) {
			post(new NinePatchIconTask(this, index));
		}
	}

	/** 离开当前tab时收起它的提醒图标 */
	static void notifySelectionChanged(HsTabView4NinePatch view) {
		// Acts on selectedIndex as it stands at the call, so it has to run before the new tab is
		// stored there; at -1 it does nothing.
		if (view.selectedIndex >= 0 && view.selectedIndex < view.icons.size()) {
			view.post(new NinePatchImageTask(view, view.selectedIndex));
		}
	}
}
