/*
 * Serves prebuilt Button instances to a grid, one per position, instead of inflating new views. A
 * null list counts as empty, and getItem returns the stored button for the position.
 */
package com.wellebex.winner.application.base.viewImpl.TradeView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.ArrayList;

public final class MenuButtonAdapter extends BaseAdapter {
    final BaseFunctionMenu menu;

    private ArrayList<Button> items;

    private Context context;

    public MenuButtonAdapter(BaseFunctionMenu menu, Context context, ArrayList<Button> menuList) {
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
        return getButtonAt(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View cachedView, ViewGroup parent) {
        // A recycled view passed in by the grid is returned unchanged; otherwise the prebuilt
        // button for this position is used.
        if (cachedView == null) {
            cachedView = getButtonAt(position);
        }

        return cachedView;
    }

    private Button getButtonAt(int position) {
        return items == null ? null : (Button) items.get(position);
    }

}
