/*
 * Grid adapter whose items are ready-built Button views, one per position, belonging to a
 * BaseTradeView owner. The adapter never inflates or recycles views.
 */
package com.wellebex.winner.application.base.viewImpl.TradeView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.ArrayList;

/**
 * Grid adapter over the ready-made buttons of one expanded trade row on the home widget list.
 */
public final class TradeViewAdapter extends BaseAdapter {
    final BaseTradeView owner;

    private ArrayList<Button> items;

    private Context context;

    public TradeViewAdapter(BaseTradeView owner, Context context, ArrayList<Button> buttons) {
        this.owner = owner;
        this.items = buttons;
        this.context = context;
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so the grid shows no cells.
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        // A null list yields null here, matching the zero count above.
        return items == null ? null : items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the item id, so ids stay meaningful only while the button list
        // is unchanged.
        return position;
    }

    @Override
    public final View getView(int position, View cachedView, ViewGroup parent) {
        // Each position always shows its own button.
        return items.get(position);
    }
}
