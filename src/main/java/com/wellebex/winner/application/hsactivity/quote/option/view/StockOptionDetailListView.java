/*
 * Shows an underlying's option contracts by strike, with up to five expiry tabs above the list.
 * setExpiryItems labels the tabs and checks one of them. That fires MonthTabCheckListener, which
 * clears the list and requests data for that expiry, and the results later arrive through
 * setDetailItems.
 */
package com.wellebex.winner.application.hsactivity.quote.option.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.support.OptionContract;
import com.wellebex.winner.application.hsactivity.trade.items.TradeTReportView;

import java.util.ArrayList;
import java.util.List;

/**
 * 期权个股详情列表
 */
public class StockOptionDetailListView extends TradeTReportView {

    protected CompoundButton.OnCheckedChangeListener monthCheckListener = new MonthTabCheckListener(this);
    /**
     * -1 means no tab has been chosen yet. Otherwise it is the index last set by
     * MonthTabCheckListener.
     */
    int selectedTab = -1;

    public StockOptionDetailListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StockOptionDetailListView(Context context) {
        super(context);
    }

    @Override
    protected final void inflateLayout() {
        inflate(getContext(), R.layout.stock_option_detail_list_view, this);
    }

    @Override
    protected final void createAdapter() {
        listAdapter = new DetailListAdapter(getContext());
    }

    public final void setDetailItems(List<OptionContract> items) {
        listAdapter.setItems(items);
        listAdapter.notifyDataSetChanged();
    }

    public final void initViews() {
        listAdapter.notifyDataSetChanged();
    }

    public final void setExpiryItems(ArrayList<OptionExpiryItem> itemExpiryList) {
        if (itemExpiryList == null) {
            return;
        }

        // The fifth tab is shown only when exactly five expiries are given. With fewer, the loop
        // below leaves the remaining buttons untouched.
        if (itemExpiryList.size() == 5) {
            monthButtons[4].setVisibility(View.VISIBLE);
        } else {
            monthButtons[4].setVisibility(View.GONE);
        }

        // Entries after the fifth are ignored.
        for (int i = 0; i < itemExpiryList.size() && i < 5; i++) {
            OptionExpiryItem item = itemExpiryList.get(i);
            String tabTitle = item.name + "\n(" + item.days + "天)";
            monthButtons[i].setText(tabTitle);
            monthButtons[i].setTag(item.code);
            // Listeners are attached before any button is checked below, so the initial check
            // triggers a data request.
            monthButtons[i].setOnCheckedChangeListener(monthCheckListener);
        }

        // The first tab is the default, and a later call restores the user's choice. setChecked on
        // an already checked button fires no listener, so no duplicate request is made.
        if (selectedTab == -1) {
            monthButtons[0].setChecked(true);
        } else {
            monthButtons[selectedTab].setChecked(true);
        }
    }

}
