/*
 * Feeds a list view with StockItem rows, working the same way as FundItemAdapter. setItems copies
 * the entries into an internal list and redraws, and getView reuses row views through a
 * StockItemHolder stored as the tag. Each row shows the name, prices passed through formatDecimal,
 * quantities as given, and a change and a percentage that are both colored by the sign of the
 * change.
 */
package com.wellebex.winner.application.hsactivity.trade.myaccount.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 证券动态列表适配器
 * 
 */
public final class StockItemAdapter extends BaseAdapter {
	private Context context;
	private List<StockItem> items;

	public StockItemAdapter(Context context) {
		this.context = context;
		items = new ArrayList<StockItem>();
	}

	/**
	 * The entries are copied, so the adapter never holds the caller's list object.
	 */
	public final void setItems(List<StockItem> items) {
		if (this.items != null) {
			this.items.clear();
			this.items.addAll(items);
			notifyDataSetChanged();
		}
	}

	@Override
	public final int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public final long getItemId(int position) {
		return items != null ? position : 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		StockItemHolder holder;
        // Inflating only when no recycled view is offered keeps one holder per view; a reused view
        // gets its holder back from the tag.
        if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_account_stock_list, null);
			holder = new StockItemHolder(convertView);
			convertView.setTag(holder);
        }else{
        	holder = (StockItemHolder) convertView.getTag();
        }
        
		holder.nameText.setText(items.get(position).getName());
		holder.priceText.setText(StringUtils.formatDecimal(2, items.get(position).getPrice()));

		// For a negative change, the percentage and the change both take the green color. Only the
		// characters after the "-" go through formatNumber before the sign is put back: "-0.35"
		// gives the substring "0.35", which is formatted and then shown with "-" in front.
		if (items.get(position).getRiseDown().startsWith("-")) {
			holder.riseDownText.setTextColor(context.getResources().getColor(R.color.stock_account_stock_green_color));
			holder.percentText.setTextColor(context.getResources().getColor(R.color.stock_account_stock_green_color));
			int size = items.get(position).getRiseDown().length();
			String splitString = StringUtils.formatNumber(items.get(position).getRiseDown().substring(1, size));
			holder.riseDownText.setText("-" + splitString);
		} else {
			holder.riseDownText.setTextColor(context.getResources().getColor(R.color.stock_account_stock_red_color));
			holder.percentText.setTextColor(context.getResources().getColor(R.color.stock_account_stock_red_color));
			// A non-negative change is shown exactly as stored, without formatNumber.
			holder.riseDownText.setText(items.get(position).getRiseDown());
		}
		holder.percentText.setText(items.get(position).getPercent() + "%");
		holder.holdingQtyText.setText(items.get(position).getHoldingQty());
		holder.availableQtyText.setText(items.get(position).getAvailableQty());
		holder.costPriceText.setText(StringUtils.formatDecimal(2, items.get(position).getCostPrice()));
		holder.lastPriceText.setText(StringUtils.formatDecimal(2, items.get(position).getLastPrice()));
        
        return convertView;
	}
}
