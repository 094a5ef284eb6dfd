/*
 * Records which group was opened. When no child data is cached for that group yet, it requests the
 * group's notices using the matching child node of the selected market.
 */
package com.wellebex.winner.application.base.viewImpl.InfoMainView;

import android.widget.ExpandableListView;

final class GroupExpandListener implements
		ExpandableListView.OnGroupExpandListener {

	final InfoExpandMainView view;

	GroupExpandListener(InfoExpandMainView infoExpandMainView) {
		view=infoExpandMainView;
	}

	@Override
	public final void onGroupExpand(int groupPosition) {
		// Set before the request so that the 730011 response is stored under this key in
		// childDataMap.
		view.expandedGroup = groupPosition;
		if (view.childDataMap.get(groupPosition) == null
				&& view.groupList.get(view.selectedGroup) != null
				&& view.groupList.get(view.selectedGroup).getChildren() != null
				&& view.groupList.get(view.selectedGroup).getChildren().size() > groupPosition) {
			// 初始化点击某项后实现展开
			view.sendChildRequest(view.infoHandler, view.groupList.get(view.selectedGroup)
					.getChildren().get(groupPosition).getService(), view.groupList
					.get(view.selectedGroup).getBranchNo());
		}
	}

}
