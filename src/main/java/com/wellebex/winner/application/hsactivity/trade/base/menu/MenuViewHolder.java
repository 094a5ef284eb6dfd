/*
 * Keeps a menu row's view, its tv_content text view and the item bound to it. MenuAdapter sets the
 * item on each bind, and the click listener reads it.
 */
package com.wellebex.winner.application.hsactivity.trade.base.menu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.tradeaccount.TradeMenuItem;
import com.wellebex.winner.trades.R;

public final class MenuViewHolder extends RecyclerView.ViewHolder {
	final MenuAdapter adapter;
	public final View itemView;
	public final TextView contentView;
	public TradeMenuItem item;

	public MenuViewHolder(MenuAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		itemView = view;
		contentView = (TextView) view.findViewById(R.id.tv_content);
	}

	@Override
	public final String toString() {
		return super.toString() + " '" + contentView.getText() + "'";
	}
}
