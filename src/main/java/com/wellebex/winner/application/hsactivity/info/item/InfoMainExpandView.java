/*
 * Main body of the expandable info screen: a ScrollMenuBar of tabs, an ExpandableListView of info
 * groups, and an empty view holding a trade login button. The owning activity feeds it tab titles
 * through setMenuItems, a tab listener through setMenuListener, and adapters through
 * setExpandAdapter. Each adapter change and each refreshListHeight call gives the list an explicit
 * height that fits every visible row. setVisibilities switches between the list and the empty
 * view.
 */
package com.wellebex.winner.application.hsactivity.info.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.ajzq.R;

import java.util.ArrayList;

public class InfoMainExpandView extends LinearLayout {
    private ExpandableListView listView;
    /**
     * Only stored by setGroupExpandListener. The list itself gets a GroupExpandHandler built with
     * this view in init, and this package-private field is visible to classes in the package.
     */
    ExpandableListView.OnGroupExpandListener groupExpandListener;
    ExpandableListView.OnChildClickListener childClickListener;
    private LinearLayout emptyView;
    private ScrollMenuBar menuBar;

    public InfoMainExpandView(Context context) {
        super(context);
        init();
    }

    public InfoMainExpandView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    /**
     * Both arguments are Android visibility codes; for example, (8, 0) hides the list and shows
     * the empty view.
     */
    public final void setVisibilities(int listViewVisibility, int emptyViewVisibility) {
        this.listView.setVisibility(listViewVisibility);
        this.emptyView.setVisibility(emptyViewVisibility);
    }

    private void init() {
        ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.info_expand_main_view, this);
        this.listView = (ExpandableListView) findViewById(R.id.expandableInfo);
        this.emptyView = (LinearLayout) findViewById(R.id.empty);
        // The trade login button sits inside the empty view, so it only shows when the list is
        // hidden.
        findViewById(R.id.info_main_tradelogin).setOnClickListener(new TradeLoginClickListener(this));
        this.menuBar = (ScrollMenuBar) findViewById(R.id.top_bar);
        this.listView.setOnGroupExpandListener(new GroupExpandHandler(this));
        this.listView.setOnGroupCollapseListener(new GroupCollapseHandler(this));
        this.listView.setOnChildClickListener(new ChildClickHandler(this));
    }

    // Sizes the list to the full height of its visible groups and children
    public final void refreshListHeight() {
        ExpandableListAdapter expandableListAdapter = this.listView.getExpandableListAdapter();
        // Without an adapter, the list's current layout height is left unchanged.
        if (expandableListAdapter != null) {
            int i;
            // Contrary to the names, groupHeight counts the child rows of expanded groups, and
            // childHeight sums the measured heights of every group view and child view.
            int groupHeight = 0;
            int groupCount = expandableListAdapter.getGroupCount();
            int childHeight = 0;
            for (int i2 = 0; i2 < groupCount; i2++) {
                View groupView = expandableListAdapter.getGroupView(i2, false, null, this.listView);
                // measure(0, 0) passes unspecified specs, so each view reports its natural size.
                // The views are built fresh here, without a convertView.
                groupView.measure(0, 0);
                childHeight += groupView.getMeasuredHeight();
                if (this.listView.isGroupExpanded(i2)) {
                    i = 0;
                    while (i < expandableListAdapter.getChildrenCount(i2)) {
                        View childView = expandableListAdapter.getChildView(i2, i, false, null, this.listView);
                        childView.measure(0, 0);
                        i++;
                        childHeight += childView.getMeasuredHeight();
                    }
                    groupHeight = expandableListAdapter.getChildrenCount(i2) + groupHeight;
                }
            }
            int dividerHeight = this.listView.getDividerHeight();
            ViewGroup.LayoutParams layoutParams = this.listView.getLayoutParams();
            // One divider goes between each pair of visible rows. For example, 3 groups where one
            // expanded group holds 4 children gives (3 - 1 + 4) * divider height, which is 6
            // dividers added to the summed heights.
            i = ((expandableListAdapter.getGroupCount() - 1) + groupHeight) * dividerHeight;
            layoutParams.height = childHeight + i;
            this.listView.setLayoutParams(layoutParams);
        }
    }

    public final void setMenuItems(ArrayList<String> items) {
        this.menuBar.setItems(items);
    }

    public final void setMenuListener(OnTabCheckedListener listener) {
        this.menuBar.setListener(listener);
    }

    /**
     * The height is recomputed right after the adapter is set, so callers need no separate
     * refreshListHeight call.
     */
    public final void setExpandAdapter(ExpandableListAdapter expandableListAdapter) {
        this.listView.setAdapter(expandableListAdapter);
        refreshListHeight();
    }

    public final void setGroupExpandListener(ExpandableListView.OnGroupExpandListener onGroupExpandListener) {
        this.groupExpandListener = onGroupExpandListener;
    }

    public final void setChildClickListener(ExpandableListView.OnChildClickListener onChildClickListener) {
        this.childClickListener = onChildClickListener;
    }

    /**
     * Gives direct access to the list, for example to read its adapter or expand a group.
     */
    public final ExpandableListView getListView() {
        return this.listView;
    }
}
