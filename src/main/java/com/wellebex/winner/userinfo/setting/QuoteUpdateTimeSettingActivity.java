/*
 * Settings screen for the quote refresh interval. initData reads refresh_time from the config, and
 * initListeners binds five TextView options whose String tags hold second counts. The option that
 * matches gets the check mark, and all options share one QuoteTimeClickListener that updates
 * selectedView.
 */
package com.wellebex.winner.userinfo.setting;

import android.view.View;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.userinfo.UserInfoAbstractActivity;

public class QuoteUpdateTimeSettingActivity extends UserInfoAbstractActivity {

	/**
	 * Currently checked option, shared with QuoteTimeClickListener, which clears its mark on the
	 * next tap.
	 */
	TextView selectedView;
	private int refreshTime;
	private View.OnClickListener timeClickListener = new QuoteTimeClickListener(this);
	
	@Override
	protected final void initLayout() {
		setContentView(R.layout.quote_update_time_activity);
	}
	
	@Override
	protected final void initListeners() {
		bindOption((TextView) findViewById(R.id.zero_second));
		bindOption((TextView) findViewById(R.id.five_second));
		bindOption((TextView) findViewById(R.id.ten_second));
		bindOption((TextView) findViewById(R.id.fifteen_second));
		bindOption((TextView) findViewById(R.id.thirty_second));
		
		// No option matched the stored value, so 15 is stored under refresh_time as the default.
		if(selectedView == null){
			refreshTime = 15;
			bindOption((TextView) findViewById(R.id.fifteen_second));
			AppContext.getInstance().getConfig().putString("refresh_time",String.valueOf(refreshTime));
		}
	}

	@Override
	protected final void initData() {
		titleText.setText("行情刷新频率");
		
		refreshTime = AppContext.getInstance().getConfig().getInt("refresh_time");
	}
	
	private void bindOption(TextView option) {
		
		// The tag is multiplied by 1000 before comparing, so tag "5" matches a stored 5000. A tag
		// that is not numeric throws NumberFormatException.
		if (Integer.valueOf((String) option.getTag()) * 1000 == refreshTime) {
			option.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selected, 0);
			selectedView = option;
		}
		
		option.setOnClickListener(timeClickListener);
	}
	
}
