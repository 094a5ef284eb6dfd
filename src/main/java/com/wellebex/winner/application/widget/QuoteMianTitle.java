/*
 * Tabs of equal width are drawn, with a colored underline beneath the selected one. setItems must
 * come before buildTabs, which makes one weighted TextView per item and marks the first as
 * selected. setIndicatorPosition stores a pixel offset and a new selected tab, then invalidates.
 * onDraw greys the previously drawn tab, colors the selected one and draws the line. Each tab
 * shares one click listener built around this view, and setTabListener stores the listener it
 * receives.
 */
package com.wellebex.winner.application.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.winner.trades.R;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.StringUtils;

import java.util.List;

public class QuoteMianTitle extends LinearLayout {
	private Context context;

	private LinearLayout tabLayout;
	private List<String> items;
	private TextView selectedView;
	private TextView previousView;
	private int indicatorOffset = 0;
	private Paint indicatorPaint;
	OnIndexSelectListener tabListener;
	/**
	 * This listener is created at construction, and buildTabs attaches it to every tab.
	 */
	View.OnClickListener tabClickListener = new TabClickListener(this);

	public QuoteMianTitle(Context context) {
		super(context);
		this.context = context;
	}

	public QuoteMianTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public final void setItems(List<String> items) {
		this.items = items;
	}

	@SuppressWarnings("deprecation")
	public final void buildTabs() {
		// The same 35 dp tall params object is used for this view and for the inner tab row.
		LayoutParams mainParam = new LayoutParams(LayoutParams.FILL_PARENT, StringUtils.dpToPx(35.0f));
		this.setLayoutParams(mainParam);
		this.setOrientation(VERTICAL);
		this.setBackgroundColor(getContext().getResources().getColor(R.color._f6f6f8));

		tabLayout = new LinearLayout(context);
		tabLayout.setOrientation(HORIZONTAL);
		tabLayout.setLayoutParams(mainParam);
		tabLayout.setGravity(Gravity.CENTER_VERTICAL);

		indicatorPaint = new Paint();
		indicatorPaint.setStrokeWidth(StringUtils.dpToPx(4.0f));
		indicatorPaint.setAntiAlias(true);
		indicatorPaint.setColor(Color.BLUE);

		// 初始化Tab
		for (int i = 0; i < items.size(); i++) {
			TextView tv = new TextView(context);
			tv.setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams lp = new LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.weight = 1.0f;
			tv.setLayoutParams(lp);
			tv.setGravity(Gravity.CENTER);
			tv.setText(items.get(i));
			tv.setPadding(0, 12, 0, 5);
			// The tab's index is stored as a string tag.
			tv.setTag(String.valueOf(i));
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_smaller));
			tv.setTextColor(context.getResources().getColor(R.color._676769));
			tv.setOnClickListener(tabClickListener);
			tabLayout.addView(tv);
		}
		// With an empty list, getChildAt(0) is null and onDraw draws nothing.
		selectedView = (TextView) tabLayout.getChildAt(0);

		this.addView(tabLayout);
		this.setMinimumHeight((int) getResources().getDimension(R.dimen.product_detail_button));
		// LinearLayout skips onDraw by default, and this setting makes it run so the indicator
		// appears.
		setWillNotDraw(false);
	}

	public final void setIndicatorPosition(int position, float positionOffset) {
		// 更改位置，并触发invalidate方法使onDraw重绘指示器
		if (selectedView == null) {
			return;
		}
		// The offset uses the width of the tab selected before this call. For example, position 2
		// with offset 0.5 and a 200 px tab gives (2 + 0.5) * 200 = 500 px.
		int currentTabWidth = selectedView.getMeasuredWidth();
		this.indicatorOffset = (int) ((position + positionOffset) * currentTabWidth);
		selectedView = (TextView) tabLayout.getChildAt(position);
		invalidate();
	}

	@Override
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) {
		// A default-size paint measures the label, and that length, converted through dpToPx, sets
		// how far the line extends on each side of the tab's centre.
		Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		if (selectedView != null) {
			String selectedTab = selectedView.getText().toString();
			// 设置没被选中的TextView颜色为默认颜色
			if (previousView != null) {
				previousView.setTextColor(context.getResources().getColor(R.color._676769));
			}
			// 设置被选中的Textview颜色
			selectedView.setTextColor(context.getResources().getColor(R.color.title_bg_red));
			// 设置横线的颜色
			indicatorPaint.setColor(context.getResources().getColor(R.color.title_bg_red));

			// 计算横线的长度
			float length = textPaint.measureText(selectedTab);
			indicatorPaint.setStrokeWidth(StringUtils.dpToPx(2.0f));
			// The line runs 1 dp above the bottom edge, centred on the first tab's half-width plus
			// indicatorOffset.
			canvas.drawLine(selectedView.getWidth() / 2 + indicatorOffset - StringUtils.dpToPx(length),
					getHeight() - StringUtils.dpToPx(1.0f), selectedView.getWidth() / 2 + indicatorOffset + StringUtils.dpToPx(length),
					getHeight() - StringUtils.dpToPx(1.0f), indicatorPaint);
			// This leaves the paint at 0.5 dp, but the next draw sets 2 dp again before drawing
			// the line.
			indicatorPaint.setColor(ColorConst.getColor(R.color.title_bg_red));
			indicatorPaint.setStrokeWidth(StringUtils.dpToPx(0.5f));
			previousView = selectedView;
		}

	}

	public final void setTabListener(OnIndexSelectListener tabListener) {
		this.tabListener = tabListener;
	}
}
