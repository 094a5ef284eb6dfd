package com.wellebex.winner.application.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.wellebex.winner.application.widget.pulllist.PullToRefreshListView;

/**
 * Pull-to-refresh panel that reuses the owner's list instead of making one.
 */
final class ListPanel extends PullToRefreshListView {

    protected final View createView(Context context,
            AttributeSet attributeset) {
        return createListView(context, attributeset);
    }

    protected final ListView createListView(Context context,
            AttributeSet attributeset) {
        // 0x1020004 is android.R.id.empty; the list is given this id before being returned.
        owner.listContainer.setId(0x1020004);
        return owner.listContainer;
    }

    final PullHListView owner;

    public ListPanel(PullHListView pullhlistview, Context context,
            AttributeSet attributeset) {
        super(context, attributeset);
        owner = pullhlistview;
    }
}
