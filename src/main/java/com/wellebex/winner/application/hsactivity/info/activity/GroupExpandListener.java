/*
 * When a group of the expandable list opens, this records its position as the activity's
 * requestIndex. If nothing is cached for that group yet, it asks the activity to fetch it through
 * requestQuote, using the group's service code and the current tab node's branch number.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.os.Handler;
import android.widget.ExpandableListView;

import com.wellebex.winner.application.hsactivity.info.list.InfoNode;

final class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final InfoExpandMainActivity activity;

    GroupExpandListener(InfoExpandMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGroupExpand(int groupPosition) {
        this.activity.requestIndex = groupPosition;
        // The fetch only runs when responseCache has no entry for this position and the current
        // node has a child there, so re-expanding an already loaded group sends no new request.
        if (this.activity.responseCache.get(groupPosition) == null && this.activity.serviceList.get(this.activity.currentIndex) != null && this.activity.serviceList.get(this.activity.currentIndex).getChildren() != null && this.activity.serviceList.get(this.activity.currentIndex).getChildren().size() > groupPosition) {
            InfoExpandMainActivity expandMainActivity = this.activity;
            Handler handler = this.activity.handler;
            String service = ((InfoNode) this.activity.serviceList.get(this.activity.currentIndex).getChildren().get(groupPosition)).getService();
            String branchNo = this.activity.serviceList.get(this.activity.currentIndex).getBranchNo();
            int requestMode = this.activity.requestMode;
            expandMainActivity.requestQuote(handler, service, branchNo);
        }
    }
}
