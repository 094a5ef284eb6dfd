/*
 * Item-click listener that forwards every click to the owner's handleItemClick. Its cast means it
 * only works when attached to a ListView or a subclass.
 */
package com.wellebex.winner.application.base.viewImpl;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

final class ItemClickForwarder implements AdapterView.OnItemClickListener {
    final AbstractBaseHListView view;

    ItemClickForwarder(AbstractBaseHListView owner) {
        view = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> list, View v, int position, long id) {
        view.handleItemClick((ListView) list, v, position, id);
    }
}
