/*
 * Two-tab activity whose finance tab hosts other activities as embedded views through a
 * LocalActivityManager. On creation it asks BankFundCache for funds with a RefreshHandler. When
 * that handler sees a result, it calls loadTabContent, which posts LoadFundMarketTask to the UI
 * thread to show the fund market page. refreshTabs instead shows a hybrid browser page in the same
 * container; both paths clear the container first and then store the new view in embeddedView.
 */
package com.wellebex.winner.application.hsactivity.brokers.fzzq;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractDoubleTitleActivity;
import com.wellebex.winner.application.hsactivity.hybird.HybridBrowserActivity;
import com.wellebex.winner.cache.settings.BankFundCache;

//泉友会主页面
public class QuanYouHuiActivity extends AbstractDoubleTitleActivity {

	/**
	 * The tab pages are started as embedded activities through a
	 * {@code LocalActivityManager} and shown inside this activity.
	 */
	private LocalActivityManager localActivityManager;
	/**
	 * Decor view of the embedded page now shown in financeContainer, replaced on each tab load.
	 */
	View embeddedView;
	LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT,
			LinearLayout.LayoutParams.MATCH_PARENT);

	/**
	 * Receives the fund request result from onWellebexCreate and reloads the tab content.
	 */
	private Handler messageHandler = new RefreshHandler(this);

	/**
	 * Returns null when the manager has not been created yet, so callers that add the result to a
	 * container must run only after onWellebexCreate.
	 */
	View startEmbeddedActivity(String tabTag, Intent intent) {
		return (localActivityManager == null) ? null : localActivityManager.startActivity(tabTag, intent).getDecorView();
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		// Made before the fund request, so startEmbeddedActivity stops returning null before the
		// handler can answer; true asks the manager to keep one embedded activity active at a
		// time.
		localActivityManager = new LocalActivityManager(this, true);
		localActivityManager.dispatchCreate(savedInstanceState);
		BankFundCache.getInstance().requestFunds(this.messageHandler);
	}

	@Override
	protected final String getFinanceTabTitle() {
		return "泉友会理财";
	}

	@Override
	protected final String getInfoTabTitle() {
		return "泉友会资讯";
	}

	@Override
    protected final void loadTabContent() {
        // Posted to the UI thread because the handler's caller may run elsewhere and the work
        // touches views.
        runOnUiThread(new LoadFundMarketTask(this));
    }

    @Override
	protected final void refreshTabs() {
		// Clearing first leaves only the new page in the container.
		financeContainer.removeAllViews();
		final Intent intent = new Intent(this, HybridBrowserActivity.class);
		intent.putExtra("isview", "true");
		intent.putExtra("activity_id", "1-18");
		// Tag "B" differs from the fund page's "A", so the manager keeps the two embedded
		// activities apart.
		this.embeddedView = startEmbeddedActivity("B", intent);
		financeContainer.addView(this.embeddedView, containerParams);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Relies on onWellebexCreate having set localActivityManager before resume.
		localActivityManager.dispatchResume();
	}
}
