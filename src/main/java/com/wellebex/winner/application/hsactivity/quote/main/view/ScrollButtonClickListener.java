package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.view.View;

import com.wellebex.stockwinner.ajzq.R;

final class ScrollButtonClickListener implements View.OnClickListener {

	final ColligateLandscapeChartView view;

	ScrollButtonClickListener(ColligateLandscapeChartView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// Scrolls the tab list one tab height per click. As in ScrollToPositionRunnable, a click
		// before the view is measured (tabHeight of zero) does nothing.
		int tabHeight = view.volumeTab.getMeasuredHeight();
		if (tabHeight == 0) {
			return;
		}
		int viewHeight = view.tabScrollView.getMeasuredHeight();
		float position = view.tabScrollView.getScrollY() + tabHeight;
		int pageNum = viewHeight/tabHeight ;
		// 上翻箭头
		switch (v.getId()) {
		case R.id.up_move_btn:
			position = view.tabScrollView.getScrollY() - tabHeight;
			if (position < 0) {
				position = 0;
			}
			break;
		// 下翻箭头
		case R.id.down_move_btn:
			// The scroll is capped so the last page of tabs stays full. For example, 10 tabs with
			// 4 visible cap the scroll at 6 tab heights.
			if(position >(view.tabLayout.getChildCount()-pageNum)*tabHeight){
				position = (view.tabLayout.getChildCount()-pageNum)*tabHeight;
			}
			break;

		default:
			break;
		}
		Float scrollPosition = Float.valueOf(position);
		view.tabScrollView.scrollTo(0, scrollPosition.intValue());
	}

}
