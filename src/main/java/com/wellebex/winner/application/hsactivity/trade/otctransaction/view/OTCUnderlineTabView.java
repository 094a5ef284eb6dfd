/*
 * Draws a tab strip: a row of equal-width title views separated by weighted spacers, over a
 * screen-wide container holding a red underline as wide as the widest title. init builds both rows
 * and registers UnderlineLayoutListener, which after the first real layout sets underlineStep and
 * titleOffsets, marks measured and reapplies currentTab. Until then, updateIndicator only stores
 * the tab and scrollIndicator does nothing. Title taps go through TabClickListener to the pager
 * and updateIndicator. setTitles needs init to have run.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabPageAdapter;
import com.wellebex.winner.views.tab.TabView;
import com.wellebex.winner.views.tab.TabViewPager;

import java.util.List;

public class OTCUnderlineTabView extends TabView {
	/**
	 * Children alternate title and spacer, so title i sits at child index 2i and n titles give 2n
	 * - 1 children; UnderlineLayoutListener relies on that pattern.
	 */
	LinearLayout tabRow;
	int currentTab = 0;
    int underlineStep;//位置每次移动的步长
    View underlineView;
	TabViewPager pager;
	boolean measured = false;//第一次布局完成之后 再进行其他操作
	protected View.OnClickListener tabClickListener = new TabClickListener(this);
	protected int[] titleOffsets;
	protected List<String> tabTitles;
	LinearLayout underlineContainer;
	private int savedPaddingLeft;
	/**
	 * Width in pixels of the widest title text, used as the underline width; it is never reset, so
	 * it only grows across setTitles calls.
	 */
	private int maxTextWidth; 

	public OTCUnderlineTabView(Context context) {
		super(context);
	}

	public OTCUnderlineTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void init() {
		setOrientation(LinearLayout.VERTICAL);
		
		tabRow = new LinearLayout(getContext());
		// Height 0 with weight 1 lets the title row take all the height the fixed-height underline
		// container leaves.
		LayoutParams tabParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f);
		// The view's horizontal padding moves onto the title row as margins and is then cleared,
		// so only the titles keep that inset.
		tabParams.leftMargin = getPaddingLeft();
		tabParams.rightMargin = getPaddingRight();
		tabRow.setLayoutParams(tabParams);
		
		addView(tabRow);
		addView(createUnderlineContainer());
		
		savedPaddingLeft = getPaddingLeft();
		setPadding(0, 0,0, 0);

		ViewTreeObserver vtoObserver = getViewTreeObserver();
		vtoObserver.addOnPreDrawListener(new UnderlineLayoutListener(this));
	}
	
	private LinearLayout createUnderlineContainer () {
		underlineContainer = new LinearLayout(getContext());
		underlineContainer.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(AbstractTradeActivity.screenWidth,getResources().getDimensionPixelSize(R.dimen.underline_tab_focus_height));
		underlineContainer.setLayoutParams(lp);
		return underlineContainer; 
	}

	@Override
	protected final View createIndicatorView() {
		// The base class gets the same container that init creates, and calling this again
		// replaces the underlineContainer field.
		return createUnderlineContainer();
	}

	/**
	 * 顶部导航条
	 */
	@Override
	public final void setTitles(List<String> tabNames) {
		if (tabNames != null) {
			tabTitles = tabNames;
			tabRow.removeAllViews();
			titleOffsets = new int[tabTitles.size()];

			// 添加顶部按钮
			for (int i = 0; i < tabTitles.size(); i++) {
				// A weighted spacer goes before every title except the first, which gives the
				// title/spacer alternation.
				if (i > 0) {
					View divide = new View(getContext());
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
					divide.setLayoutParams(params);
					tabRow.addView(divide);
				}
				TextView titleView = createTitleView();
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
				titleView.setLayoutParams(lp);
				titleView.setGravity(Gravity.CENTER);
				titleView.setText(tabNames.get(i));
				titleView.setTag(i);
				titleView.setOnClickListener(tabClickListener);
				tabRow.addView(titleView);
				maxTextWidth = Math.max((int)titleView.getPaint().measureText(tabNames.get(i)), maxTextWidth);
			}
			int count = tabRow.getChildCount();
			for (int i = 0; i < count; i++) {
				View childView = tabRow.getChildAt(i);
				if (childView instanceof TextView) {
					// Titles then get a fixed width of screenWidth / n, for example 1080 / 3 = 360
					// px, while spacers keep weight 1 and share any width left over.
					LayoutParams params = new LayoutParams(AbstractTradeActivity.screenWidth / tabNames.size(), LayoutParams.MATCH_PARENT);
					params.gravity = Gravity.CENTER;
					childView.setLayoutParams(params);
				}
			}

			// 添加下划线
			LayoutParams underlineParams = new LayoutParams(maxTextWidth, getResources().getDimensionPixelSize(R.dimen.underline_tab_focus_height));
			underlineView = new View(getContext());
			underlineView.setLayoutParams(underlineParams);
			underlineView.setBackgroundColor(getResources().getColor(R.color.red));
			// Replaces the container's params. With screenWidth 1080, 3 tabs and maxTextWidth 120,
			// both margins are 1080 / 3 / 2 - 120 / 2 = 180 - 60 = 120 px.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(AbstractTradeActivity.screenWidth, getResources().getDimensionPixelSize(R.dimen.underline_tab_focus_height));
			// Centres the underline in the first tab: half a tab width minus half the underline
			// width.
			lp.leftMargin = AbstractTradeActivity.screenWidth / tabTitles.size() / 2 - maxTextWidth / 2;//标签宽度的一半减去下划线的修正值
			lp.rightMargin = AbstractTradeActivity.screenWidth / tabTitles.size() / 2 - maxTextWidth / 2;
			underlineContainer.setLayoutParams(lp);
			underlineContainer.addView(underlineView);
			underlineView.setVisibility(View.VISIBLE);
			
			// 只有一个标签时隐藏整个标签栏
			if (tabNames.size() == 1) {
				this.setVisibility(GONE);
			}
		}
	}

	/**
	 * 计算指示线的偏移位置
	 */
	final void updateIndicator(int position) {
		// Stored first, so a call made before measurement still takes effect when
		// UnderlineLayoutListener calls this again.
		currentTab = position;
		if (measured) {
			// With underlineStep at screenWidth / 2, which is 540 on a 1080 px screen, position 1
			// gives a 540 px left margin and position 2 gives 1080.
			int moveStep = underlineStep * position;//下划线要移动的距离
			LayoutParams underlineParams = new LayoutParams(maxTextWidth, LayoutParams.MATCH_PARENT);
			underlineParams.gravity = Gravity.CENTER;
			underlineView.setLayoutParams(underlineParams);
			underlineParams.leftMargin = moveStep;
			
			underlineView.setLayoutParams(underlineParams);
			underlineView.postInvalidate();

			int count = tabRow.getChildCount();
			// Only TextViews advance index, so spacers are skipped and index counts titles; the
			// selected title turns red and all the others black.
			int index = -1;
			for (int i = 0; i < count; i++){
				View childView = tabRow.getChildAt(i);
					if (childView instanceof TextView) {
						index++;
						if (index == position) {
							((TextView) childView).setTextColor(getResources().getColor(R.color.red));
						} else {
							((TextView) childView).setTextColor(getResources().getColor(R.color.black));
						}
					}
			}
		}
	}

	@Override
	public final void selectTab(int position) {
		// Requires setViewPager to have been called, and the pager's adapter must be a
		// TabPageAdapter.
		updateIndicator(position);
		((TabPageAdapter) pager.getAdapter()).selectPage(position);
	}

	@Override
	public final int getCurrentIndex() {
		return currentTab;
	}

	@Override
	public final void scrollIndicator(float percent) {
		if (measured) {
			
			// A scroll fraction of 0.5 with a step of 540 moves the underline 270 px; neither
			// currentTab nor the title colours change here.
			int moveStep = (int) (underlineStep * percent);//下划线要移动的距离
			LayoutParams underlineParams = new LayoutParams(maxTextWidth, LayoutParams.MATCH_PARENT);
			underlineParams.gravity = Gravity.CENTER;
			underlineView.setLayoutParams(underlineParams);
			underlineParams.leftMargin = moveStep;
			
			underlineView.setLayoutParams(underlineParams);
			underlineView.postInvalidate();
		}
	}

	@Override
	protected final TextView createTitleView() {
		TextView titleView = new TextView(getContext());
		titleView.setGravity(Gravity.CENTER);
		titleView.setTextColor(getContext().getResources().getColor(R.color.main_textcolor));
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.t5));
		return titleView;
	}

	@Override
	public final void setViewPager(TabViewPager viewPager) {
		this.pager = viewPager;
	}
}
