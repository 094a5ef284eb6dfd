/*
 * Feeds a list view with FundItem rows. setItems copies the given entries into the adapter's own
 * list and triggers a redraw. getView inflates item_account_fund_lc_list only when no recycled
 * view is offered, and caches that view's TextViews in a FundItemHolder kept as the view's tag. It
 * then fills in the name, the shares passed through formatNumber, and a profit/loss value whose
 * color depends on its sign.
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
 * 基金动态列表适配器
 * 
 */
public final class FundItemAdapter extends BaseAdapter {
	private Context context;
	private List<FundItem> items;
	

	public FundItemAdapter(Context context) {
		this.context = context;
		items = new ArrayList<FundItem>();
	}

	/**
	 * Clears and refills the internal list instead of keeping the caller's list, so later changes
	 * to the argument are not seen until setItems is called again.
	 */
	public final void setItems(List<FundItem> items) {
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
		// The row position doubles as the item id.
		return items != null ? position : 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		FundItemHolder holder;
        if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_account_fund_lc_list, null);
			holder = new FundItemHolder(convertView);
			convertView.setTag(holder);
        } else {
        	holder = (FundItemHolder) convertView.getTag();
        }
        
		holder.nameText.setText(items.get(position).getName());
		holder.sharesText.setText(StringUtils.formatNumber(items.get(position).getShares()));
		
		// The sign is read from the raw text: "-12.30" selects the green color resource, while "0"
		// or "12.30" selects the red one.
		if(items.get(position).getProfitLoss().startsWith("-")){
			holder.profitLossText.setTextColor(context.getResources().getColor(R.color.stock_account_stock_green_color));
		}else{
			holder.profitLossText.setTextColor(context.getResources().getColor(R.color.stock_account_stock_red_color));
		}
		// An empty profitLoss clears the text left over from a recycled row.
		if (!StringUtils.isEmpty((CharSequence) items.get(position).getProfitLoss())) {
			holder.profitLossText.setText(StringUtils.formatNumber(items.get(position).getProfitLoss()));
		} else {
			holder.profitLossText.setText("");
		}
		
        return convertView;
	}
}
