/*
 * Lists the per-stock results of a new-stock request in a dialog, one row per IpoStockInfo. Each
 * row shows a normal state or a failed state, chosen by whether getIssueVolume() is null.
 */
package com.wellebex.winner.trade.bus.newstock.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.trade.bus.ipo.model.IpoStockInfo;
import com.wellebex.winner.trades.R;

import java.util.List;

/**
 * Adapter over the caller's list. Positions map directly to indices in items, so the list must not
 * change while it is displayed without a refresh.
 */
final class NewStockResultAdapter extends BaseAdapter {
    List<IpoStockInfo> items;
    private LayoutInflater inflater;

    public NewStockResultAdapter(Context context, List<IpoStockInfo> list) {
        this.items = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the row id, so ids are not stable if the list is reordered.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Standard holder pattern: a row is inflated only when there is no recycled view, and its
        // ViewHolder rides on the view tag.
        if (view == null) {
            view = inflater.inflate(R.layout.dialog_new_stock_entrust_result_items, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        IpoStockInfo ipoStockInfo = items.get(i);
        viewHolder.tvStockNameCode.setText(ipoStockInfo.getNameWithCode());
        // A null getIssueVolume() selects the normal row; otherwise its text becomes the error
        // line. Both branches set every colour and the error-line visibility because a recycled
        // row still carries the previous item's state.
        if (ipoStockInfo.getIssueVolume() == null) {
            viewHolder.tvStockNameCode.setTextColor(ColorConst.colorDarkBackground);
            // For example, a getProspectusDate() of 500 shows as "500股".
            viewHolder.tvAmount.setText(ipoStockInfo.getProspectusDate() + "股");
            viewHolder.tvAmount.setTextColor(ColorConst.colorDarkBackground);
            viewHolder.tvErrorInfo.setVisibility(View.GONE);
        } else {
            viewHolder.tvAmount.setText("失败");
            viewHolder.tvStockNameCode.setTextColor(ColorConst.colorTextGray);
            viewHolder.tvErrorInfo.setText(ipoStockInfo.getIssueVolume());
            viewHolder.tvAmount.setTextColor(ColorConst.colorTextGray);
            viewHolder.tvErrorInfo.setVisibility(View.VISIBLE);

        }
        return view;
    }
}
