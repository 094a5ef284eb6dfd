/*
 * Handles a click on an info list row, but only for ColligateInfoTitleView rows or a null view.
 * The clicked position becomes the selected index, and the list shows that row's detail from its
 * stored serial numbers, send dates and titles.
 */
package com.wellebex.winner.application.widget;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.base.items.ColligateInfoTitleView;

final class InfoItemClickListener implements AdapterView.OnItemClickListener {

    InfoItemClickListener(InfoSerialsListView infoserialslistview) {
        listView = infoserialslistview;
    }

    public final void onItemClick(AdapterView parent, View v, int position,
            long id) {
        if (v != null && !(v instanceof ColligateInfoTitleView))
            return;
        listView.adapter.notifyDataSetChanged();
        listView.selectedIndex = position;

        InfoSerialsListView.updateDetail(listView, listView.serialNos,
                listView.sendDates, listView.titles, listView.count,
                listView.selectedIndex);
    }

    final InfoSerialsListView listView;
}
