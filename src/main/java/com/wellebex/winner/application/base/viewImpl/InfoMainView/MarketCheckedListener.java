/*
 * Reacts to a market tab change by storing the checked id as selectedGroup, the index into
 * groupList. With an empty parentServiceNo, it builds a new, uncached adapter with a fresh child
 * map. Otherwise, a market whose branch number is "true" switches the view's areas while no
 * account is logged in. Any other market requests its services, or rebinds through refreshGroups
 * when they are already loaded.
 */
package com.wellebex.winner.application.base.viewImpl.InfoMainView;

import android.app.Activity;
import android.view.View;
import android.widget.RadioGroup;

import com.wellebex.trade.notice.NoticeList;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.info.item.OnTabCheckedListener;
import com.wellebex.winner.application.hsactivity.info.list.ExpandInfoListAdapter;
import com.wellebex.winner.helper.StringUtils;

import java.util.HashMap;

final class MarketCheckedListener implements OnTabCheckedListener {

	final InfoExpandMainView view;

	MarketCheckedListener(InfoExpandMainView infoExpandMainView) {
		view=infoExpandMainView;
	}

	@Override
	public final void onTabChecked(RadioGroup group, int checkedId) {
		view.selectedGroup = checkedId;			
		if (StringUtils.isEmpty(view.parentServiceNo)) {
			view.childDataMap = new HashMap<Integer, NoticeList>();
			view.groupAdapter = new ExpandInfoListAdapter(view.groupList,
					view.childDataMap, view.context, view.selectedGroup);
			((Activity) view.context).runOnUiThread(new ExpandViewRefreshRunnable(this));
		} else {
			if (view.groupList.get(view.selectedGroup).getBranchNo().equals(
					"true")
					&& !AppContext.getInstance().getQuoteStore().isLoggedIn()) {
					// Sets the first view to GONE and the second to VISIBLE for the not-logged-in
					// case; the else branch reverses this.
					view.expandView.setVisibilities( View.GONE, View.VISIBLE);
			} else {
				view.expandView.setVisibilities( View.VISIBLE, View.GONE);
				if (view.groupList.get(view.selectedGroup).getChildren()
						.size() <= 0) {
					view.sendServiceRequest(view.groupList.get(view.selectedGroup)
							.getService());
				} else {
					view.refreshGroups();
				}
			}
		}

	}
}
