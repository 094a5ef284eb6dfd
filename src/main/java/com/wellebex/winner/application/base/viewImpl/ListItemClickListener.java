/*
 * Item-click listener that passes only the row id to the owner's onSelected, ignoring the parent
 * view, row view and position.
 */
package com.wellebex.winner.application.base.viewImpl;

import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
    final AbstractListView view;

    ListItemClickListener(AbstractListView owner) {
        view = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        view.onSelected(id);
    }
}
