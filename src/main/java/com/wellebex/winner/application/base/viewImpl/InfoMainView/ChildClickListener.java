/*
 * Handles a tap on an expanded notice row. It checks the lock flag of the child node at
 * groupPosition under the selected market, points the NoticeList cached for that group at the
 * tapped row, and opens the info detail screen with that row's fields.
 */
package com.wellebex.winner.application.base.viewImpl.InfoMainView;

import android.view.View;
import android.widget.ExpandableListView;

import com.wellebex.trade.notice.NoticeList;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.StringUtils;

/**
 * 展开的资讯列表点击侦听器
 * 
 */
final class ChildClickListener implements ExpandableListView.OnChildClickListener {

	final InfoExpandMainView view;

	ChildClickListener(InfoExpandMainView infoExpandMainView) {
		view=infoExpandMainView;
	}

	@Override
	public final boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// Stays false, leaving the click unhandled, when there is no child data, no matching node
		// or no cached notice list.
		boolean success = false;
		if (view.childDataMap == null) {
			return success;
		} else if (view.groupList.get(view.selectedGroup) != null
				&& view.groupList.get(view.selectedGroup).getChildren() != null
				&& view.groupList.get(view.selectedGroup).getChildren().size() > groupPosition) {
			String lockFlag = view.groupList.get(view.selectedGroup).getChildren().get(groupPosition).getLockFlag();
			final NoticeList resultset = (NoticeList) view.childDataMap
					.get(groupPosition);
			if (resultset == null) {
				return success;
			} else {
				// Any lock flag other than "1" shows a toast and consumes the click without
				// opening the detail.
				if (!lockFlag.equals("1")) {
					StringUtils.showToast(view.context, "权限不足！");
					return true;
				}
				// Moving the cursor to childPosition makes the getters below read the tapped row.
				resultset.setRowIndex(childPosition);
				Navigator.openInfoDetail(view.context,resultset.getSummary(), 
						resultset.getTitle(), resultset.getSendDate() + "  "
						+ resultset.getSendTime(), resultset
						.getIndexNo(), resultset.getIndexNo(), resultset.getAttachNum());
				success=true;
			}
		}
		return success;
	}
}
