/*
 * Handles the more button of a group row. It looks up the group's InfoNode through the adapter and
 * navigates to the "1-18-3" target, passing that node's details as extras.
 */
package com.wellebex.winner.application.hsactivity.info.list;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.helper.Navigator;

final class GroupButtonClickListener implements View.OnClickListener {
	/**
	 * 父适配器
	 */
	final ExpandInfoListAdapter adapter;
	/**
	 * 索引，在父列表的位置
	 */
	final int position;

	GroupButtonClickListener(ExpandInfoListAdapter adapter, int groupPosition) {
		this.adapter = adapter;
		this.position = groupPosition;
	}

	@Override
	public void onClick(View v) {
		InfoNode infoNode = adapter.getGroupItem(position);
		Intent intent = new Intent();
		intent.putExtra("activity_title_key", infoNode.getTitle());
		intent.putExtra("info_service", infoNode.getService());
		intent.putExtra("info_lock_flag", infoNode.getLockFlag());
		// The branch number comes from the top-level node chosen by groupIndex, not from the
		// clicked group.
		intent.putExtra("branch_no_send", adapter.infoNodes.get(adapter.groupIndex).getBranchNo());
		Navigator.navigateTo(adapter.context, "1-18-3", intent);
	}
}
