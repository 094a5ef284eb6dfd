/*
 * Tabbed pager widget: a horizontally scrolling row of title buttons above a ViewPager with one
 * page per title. setTitles must be called before the widget shows anything, since it inflates the
 * layout and creates the pager, title buttons and indicator images. Its click and page-change
 * listeners are given this view, whose package-visible fields such as indicators and selectedIndex
 * they can read. Subclasses can supply their own pages through createPages and react in
 * onTitleSelected.
 */
package com.wellebex.winner.application.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;

import java.util.ArrayList;
import java.util.List;

public class TitleViewPage extends LinearLayout {
	HorizontalScrollView scrollView;
	ViewPager pager;
	private LinearLayout titleLayout;
	ArrayList<ImageView> indicators;
	int screenWidth;
	protected ArrayList<String> titles;
	private LayoutParams itemParams;
	int selectedIndex = 0;

	// Sum of the measured widths of the indicators before the given index.
	static int getTitleOffset(TitleViewPage page, int index) {
		// An index of 0 or less gives 0; two 120 px indicators before index 2 give 240. Measured
		// widths are 0 before the first layout pass.
		int offset = 0;
		for (int k = 0; k <= index - 1; k++) {
			offset += page.indicators.get(k).getMeasuredWidth();
		}
		return offset;
	}

	public TitleViewPage(Context context) {
		super(context);
	}

	public TitleViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setTitles(ArrayList<String> titles) {
		this.titles = titles;
		this.setOrientation(LinearLayout.VERTICAL);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View content = inflater.inflate(R.layout.title_view_page_widget, null);
		pager = (ViewPager) content.findViewById(R.id.viewpage);
		scrollView = (HorizontalScrollView) content
				.findViewById(R.id.viewpage_scrollview);
		titleLayout = (LinearLayout) content
				.findViewById(R.id.title_linearlayout);
		indicators = new ArrayList<ImageView>();
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		// Each title takes a third of the screen width, for example 360 px on a 1080 px screen, so
		// three titles fill the row and any more scroll horizontally.
		int itemWidth = this.screenWidth / 3;
		itemParams = new LinearLayout.LayoutParams(itemWidth,
				LinearLayout.LayoutParams.FILL_PARENT);

		for (int index = 0; index < this.titles.size(); index++) {
			View child = ((LayoutInflater) getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.title_view_page_title_button, null);
			child.setLayoutParams(this.itemParams);
			TextView titleView = (TextView) child.findViewById(R.id.title_tv);
			titleView.setText(this.titles.get(index));
			titleView.setTag(index);
			titleView.setOnClickListener(new TitlePageClickListener(this));
			ImageView imageView = (ImageView) child
					.findViewById(R.id.title_image);
			// Only the first indicator is marked at setup, matching the initial selectedIndex of
			// 0.
			if (index == 0) {
				imageView.setBackgroundResource(R.color.red);
			}
			indicators.add(imageView);
			titleLayout.addView(child);
		}
		// The adapter is built after all title buttons exist, with one page per title.
		pager.setAdapter(new TitlePagerAdapter(this, createPages()));
		pager.setOnPageChangeListener(new TitlePageChangeListener(this));
		addView(content);
	}

	protected List<View> createPages() {
		// By default each title gets a ListView with two identical rows holding its index written
		// twice, for example "11" for index 1.
		List<View> views = new ArrayList<View>();
		for (int i = 0; i < this.titles.size(); i++) {
			ListView listview = new ListView(getContext());
			String temp = "" + i + i;
			String[] test = new String[] { temp, temp };
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					getContext(), R.layout.simple_spinner_dropdown_item, test);
			listview.setAdapter(adapter);
			views.add(listview);
		}
		return views;
	}

	/**
	 * Hook for subclasses; the base class does nothing when a title is selected.
	 */
	protected void onTitleSelected(int index) {
	}
}
