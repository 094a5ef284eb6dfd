/*
 * Handles taps on the serials list, choosing between a detail page and an in-place popup by the
 * configured app type.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.items.ColligateInfoTitleView;
import com.wellebex.winner.application.hsactivity.info.item.ExpandInfoTitleView;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.StringUtils;

final class SerialsItemClickListener implements AdapterView.OnItemClickListener {
	final InfoSerialsActivity activity;

	SerialsItemClickListener(InfoSerialsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view,
			int index, long id) {
		// App type "xnzq" opens a full detail page, and only when the lock flag is "1"; other types
		// show the in-place popup instead.
		if (AppContext.getInstance().getConfig().getValue("app_type")
				.equals("xnzq")) {
			if (view == null || view instanceof ExpandInfoTitleView) {
				// The detail page needs the notice list reply: the index number and attachment
				// count come from pageRequest, the row fields from the arrays at the tapped index,
				// filled in row order by SerialsHandler.
				if (activity.pageRequest != null) {
					if (activity.lockFlag.equals("1")) {
						Navigator.openInfoDetail(activity, activity.summaries[index],
								activity.titles[index], activity.dates[index],
								activity.serialNos[index], activity.pageRequest
										.getIndexNo(), activity.pageRequest
										.getAttachNum());
					} else
						StringUtils.showMessage(activity, "权限不足！");
				}
			}
		} else {
			// A null view is accepted too; the tapped index becomes selectedIndex before the page
			// opens at it.
			if (view == null || view instanceof ColligateInfoTitleView) {
				activity.selectedIndex = index;
				activity.showPage(activity.dates, activity.serialNos,
						activity.titles, activity.itemCount,
						activity.selectedIndex);
			}
		}
	}
}
