/*
 * Reacts to a tab change in InfoExpandMainActivity's menu bar. It first stores the new index as
 * currentIndex, and every branch below reads the service node through that index.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.widget.RadioGroup;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.info.item.OnTabCheckedListener;
import com.wellebex.winner.application.hsactivity.info.list.ExpandInfoListAdapter;
import com.wellebex.winner.helper.StringUtils;

import java.util.HashMap;

final class TabCheckListener implements OnTabCheckedListener {
    final InfoExpandMainActivity activity;

    TabCheckListener(InfoExpandMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabChecked(RadioGroup radioGroup, int index) {
        this.activity.currentIndex = index;
        // With no titles2, the cache is replaced by an empty map and a fresh adapter is built, so
        // groups loaded under the previous tab are fetched again. The adapter is attached on the
        // UI thread.
        if (StringUtils.isEmpty(this.activity.titles2)) {
            this.activity.responseCache = new HashMap();
            this.activity.expandAdapter = new ExpandInfoListAdapter(this.activity.serviceList, this.activity.responseCache, this.activity, this.activity.currentIndex);
            this.activity.runOnUiThread(new RecreateAdapterTask(this));
        } else if (this.activity.serviceList.get(this.activity.currentIndex).getBranchNo().equals("true") && !AppContext.getInstance().getQuoteStore().isLoggedIn()) {
            this.activity.expandView.setVisibilities(8, 0);
        } else {
            this.activity.expandView.setVisibilities(0, 8);
            // A node with no children yet has its service list requested; a node that already has
            // children only refreshes the adapter.
            if (this.activity.serviceList.get(this.activity.currentIndex).getChildren().size() <= 0) {
                this.activity.requestServiceList(this.activity.serviceList.get(this.activity.currentIndex).getService());
            } else {
                this.activity.refreshAdapter();
            }
        }
    }
}
