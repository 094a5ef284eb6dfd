/*
 * Binds a flat list of menu items, split into consecutive groups by groupSizes, to RecyclerView
 * rows. The first row of each group gets extra top margin, and rows in the first group get an
 * icon. Clicks reach the listener through a MenuItemClickListener.
 */
package com.wellebex.winner.application.hsactivity.trade.base.menu;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.winner.tradeaccount.TradeMenuItem;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

import java.util.List;

public final class MenuAdapter extends RecyclerView.Adapter {

	List<TradeMenuItem> items = null;
	final OnListFragmentInteractionListener listener;
	int[] groupSizes;

	public MenuAdapter(List<TradeMenuItem> items,
			int[] groupSizes,
			OnListFragmentInteractionListener listener) {
		this.items = items;
		this.listener = listener;
		this.groupSizes = groupSizes;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.fragment_list_column_item, parent, false);
		if (viewType == 1) {
			RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view
					.getLayoutParams();
			lp.setMargins(0, StringUtils.dpToPx(5.0F), 0, 0);
		}
		return new MenuViewHolder(this, view);
	}

	// 1 marks the first item of a group, 0 any other item
	@Override
	public final int getItemViewType(int position) {
		// Walks the running group totals: sizes {3, 2} check 0 and then 3, so positions 0 and 3
		// are type 1.
		int tag = 0;
		int size = 0;
		for (int i = 0; i < groupSizes.length; i++) {
			if (size == position) {
				tag = 1;
				break;
			}
			size += groupSizes[i];
		}
		return tag;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		MenuViewHolder myHolder = (MenuViewHolder) holder;
		myHolder.item = items.get(position);
		myHolder.contentView.setText(items.get(position).caption);

		int icon = 0;
		// Items of the first group, at positions below groupSizes[0], get the square icon; other
		// items pass 0, which clears any icon a recycled view had.
		if (position < groupSizes[0]) {
			icon = R.drawable.icon_trade_square;
		}

		myHolder.contentView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);

		myHolder.itemView.setOnClickListener(new MenuItemClickListener(this,
				myHolder));
	}

	@Override
	public final int getItemCount() {
		return items.size();
	}
}
