/*
 * Opens the detail screen for a tapped notice in InfoExpandMainActivity's expandable list. The
 * group position picks two things: the InfoNode under the current tab's service node, and the
 * NoticeList cached for that group in responseCache. The child position then moves that list's
 * cursor to the tapped row before its fields are read.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.view.View;
import android.widget.ExpandableListView;

import com.wellebex.trade.notice.NoticeList;
import com.wellebex.winner.application.hsactivity.info.list.InfoNode;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.StringUtils;

final class ChildClickListener implements ExpandableListView.OnChildClickListener {
    final InfoExpandMainActivity activity;

    ChildClickListener(InfoExpandMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        // Returns false, leaving the click unhandled, when no cache exists or the current tab's
        // node has no child at this group position.
        if (this.activity.responseCache == null || this.activity.serviceList.get(this.activity.currentIndex) == null || this.activity.serviceList.get(this.activity.currentIndex).getChildren() == null || this.activity.serviceList.get(this.activity.currentIndex).getChildren().size() <= groupPosition) {
            return false;
        }
        // The cache is keyed by the same group position, so the flag and the notice data come from
        // the same group.
        String lockFlag = ((InfoNode) this.activity.serviceList.get(this.activity.currentIndex).getChildren().get(groupPosition)).getLockFlag();
        NoticeList noticeList = (NoticeList) this.activity.responseCache.get(groupPosition);
        if (noticeList == null) {
            return false;
        }
        // Any lock flag other than "1" blocks the detail screen with a toast, yet still reports
        // the click as handled.
        if (!lockFlag.equals("1")) {
            StringUtils.showToast(this.activity, "权限不足！");
            return true;
        }
        noticeList.moveTo(childPosition);
        // The detail content is the notice content and its date joined by two spaces, and the
        // serial number is passed in two argument slots.
        Navigator.openInfoDetail(this.activity, noticeList.getSendTime(), noticeList.getTitle(), noticeList.getContent() + "  " + noticeList.getDate(), noticeList.getSerialNo(), noticeList.getSerialNo(), noticeList.getInfoIndex());
        return true;
    }
}
