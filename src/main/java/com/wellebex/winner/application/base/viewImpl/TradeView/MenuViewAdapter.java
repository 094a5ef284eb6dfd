/*
 * Serves the prebuilt item layouts of TradeMenuView to its grid, one per position, with a null
 * list counting as empty. getView returns the stored view for the position, whatever view the grid
 * passes in.
 */
package com.wellebex.winner.application.base.viewImpl.TradeView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.ArrayList;

public final class MenuViewAdapter extends BaseAdapter {

    final TradeMenuView menu;

    private ArrayList<View> items;

    private Context context;

    public MenuViewAdapter(TradeMenuView menu, Context context, ArrayList<View> menuList) {
        this.menu = menu;
        this.items = menuList;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        return getViewAt(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View cachedView, ViewGroup parent) {
        if (cachedView == null) {
            cachedView = new Button(context);
        }

        // Because the stored view is always returned, each cell shows exactly the layout that
        // TradeMenuView built for that position.
        return getViewAt(position);
    }

    private View getViewAt(int position) {
        return items == null ? null : (View) items.get(position);
    }

}
