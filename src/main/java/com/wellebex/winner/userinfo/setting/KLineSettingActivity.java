/*
 * K-line settings screen: it reads the stored adjustment type and rise style from user settings
 * and ticks the option whose tag matches each. Each group gets one shared click listener, which
 * receives the activity and its fuquanView and riseView fields.
 */
package com.wellebex.winner.userinfo.setting;

import android.view.View;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.userinfo.UserInfoAbstractActivity;

/**
 * 
 * K线界面
 * 
 */
public class KLineSettingActivity extends UserInfoAbstractActivity {
	/**
	 * 复权类型
	 */
	private int fuquanType;

	/**
	 * 上涨类型
	 */
	private int riseType;

	/**
	 * 选中的复权TextView
	 */
	TextView fuquanView;

	/**
	 * 选中的上涨TextView
	 */
	TextView riseView;

	/**
	 * 点击上涨事件
	 */
	private View.OnClickListener riseListener = new KLineRiseTypeClickListener(this);

	/**
	 * 点击复权事件
	 */
	private View.OnClickListener fuquanListener = new KLineFuquanTypeClickListener(this);

	@Override
	protected final void initLayout() {
		setContentView(R.layout.kline_setting_activity);
	}

	@Override
	protected final void initData() {
		titleText.setText("K线设置");

		// Settings are stored as strings: a missing adjustment type defaults to "1" and a missing
		// rise type to "0". A non-numeric stored value makes Integer.valueOf throw.
		fuquanType = Integer.valueOf(AppContext.getInstance().getUserManager().getSettings().getString("kline_fuquan_type", "1"));

		riseType = Integer.valueOf(AppContext.getInstance().getUserManager().getSettings().getString("kline_rise_type", "0"));
	}

	@Override
	protected final void initListeners() {
		// Group 0 holds the three adjustment options and group 1 the two rise styles. bindOption
		// compares against the values set in initData, so initData must run first.
		bindOption((TextView) findViewById(R.id.bufuquan), 0);
		bindOption((TextView) findViewById(R.id.qianfuquan), 0);
		bindOption((TextView) findViewById(R.id.houfuquan), 0);

		bindOption((TextView) findViewById(R.id.solid), 1);
		bindOption((TextView) findViewById(R.id.hollow), 1);
	}

	/**
	 * 绑定事件
	 * 
	 * @param view
	 *            点击的view
	 * @param type
	 *            事件类型
	 */
	private void bindOption(TextView view, int type) {
		if (type == 0) {
			// Each tag must be a numeric string. For example, with fuquanType 1 only the view
			// tagged "1" gets the tick and becomes fuquanView.
			if (Integer.valueOf((String) view.getTag()).intValue() == fuquanType) {
				view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selected, 0);
				fuquanView = view;
			}
			view.setOnClickListener(fuquanListener);
		} else {
			if (Integer.valueOf((String) view.getTag()).intValue() == riseType) {
				view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selected, 0);
				riseView = view;
			}
			view.setOnClickListener(riseListener);
		}
	}
}
