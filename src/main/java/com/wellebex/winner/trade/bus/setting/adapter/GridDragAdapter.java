/*
 * Shows TradeFunctionItem codes in a RecyclerView grid that can be reordered by drag in edit mode.
 * Each new holder gets an ItemClickListener and an ItemTouchListener. Both read editMode, items
 * and listener from this adapter at event time, and the touch listener records lastTouchTime here
 * and calls touchHelper.startDrag. ItemStore reports moves back through onMove, which reorders
 * items in place. setEditMode does not rebind rows, so the icons change only when rows are next
 * bound.
 */
package com.wellebex.winner.trade.bus.setting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.winner.trades.R;

import java.util.List;

public final class GridDragAdapter extends RecyclerView.Adapter implements ItemMoveListener {
    private LayoutInflater inflater;
	/**
	 * Used by ItemTouchListener to start a drag on a holder.
	 */
	ItemTouchHelper touchHelper;
    OnItemActionListener listener;
    boolean editMode;
    /**
     * Time of the last press in edit mode, set by ItemTouchListener and reset to 0 on up or
     * cancel; one value is shared by all rows.
     */
    long lastTouchTime;
    /**
     * Reordered in place by onMove, so the list passed in must allow remove and add.
     */
    List<TradeFunctionItem> items;

    public GridDragAdapter(Context context,
                           ItemTouchHelper touchHelper) {
        inflater = LayoutInflater.from(context);
		this.touchHelper = touchHelper;
    }

    public void setItems(List<TradeFunctionItem> items) {
        this.items = items;
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
    
    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.trade_more_setting_grid_recycler_item, parent, false);
        SortViewHolder holder = new SortViewHolder(this, itemView);
        // The listeners are attached once per holder and look up the holder's position at event
        // time, so they stay correct after moves.
        itemView.setOnClickListener(new ItemClickListener(this, holder));
        itemView.setOnTouchListener(new ItemTouchListener(this, holder));
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SortViewHolder) {
        	SortViewHolder sortViewHolder = (SortViewHolder) holder;
        	// The label is the item's code, not its name.
        	sortViewHolder.nameView.setText(items.get(position).getCode());
            if (editMode) {
            	sortViewHolder.editIcon.setVisibility(View.VISIBLE);
            } else {
            	// INVISIBLE keeps the icon's space, so cells keep their size when edit mode
            	// changes.
            	sortViewHolder.editIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

	@Override
	public void onMove(int fromPosition, int toPosition) {
		// Removes and then reinserts, e.g. moving 0 to 2 in [A, B, C] gives [B, C, A];
		// notifyItemMoved animates only that change.
		TradeFunctionItem tradeFunctionItem = items.get(fromPosition);
		items.remove(fromPosition);
		items.add(toPosition, tradeFunctionItem);
		notifyItemMoved(fromPosition, toPosition);
	}
}
