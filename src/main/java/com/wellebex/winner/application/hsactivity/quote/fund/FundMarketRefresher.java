/*
 * Runs on the activity's behalf to push one page of fund query results into its list. The first
 * time, it builds the adapter and sets its anchor to the page size; later runs reuse the adapter
 * and only reset its navigation. It then binds the query, restores the saved scroll position and
 * updates the paging and first-load flags held on the activity.
 */
package com.wellebex.winner.application.hsactivity.quote.fund;

import com.wellebex.packet.request.FundCompanyQuery;
import com.wellebex.winner.application.hsactivity.base.adapter.ItemSelectAdapter;

/**
 * 基金市场
 */
final class FundMarketRefresher implements Runnable {
    final FundMarketActivity activity;
    final FundCompanyQuery query;

    FundMarketRefresher(FundMarketActivity fundMarketActivity, FundCompanyQuery fundCompanyQuery) {
        this.activity = fundMarketActivity;
        this.query = fundCompanyQuery;
    }

    @Override
    public final void run() {
        if (this.activity.firstLoad) {
            this.activity.adapter = new ItemSelectAdapter<>(this.activity, FundSituationView.class);
            this.activity.adapter.initNavigation();
            this.activity.adapter.setAnchorPosition(this.activity.pageSize);
        } else {
            this.activity.adapter.initNavigation();
        }
        this.activity.adapter.setData(this.query);
        // The selection is set again after setListAdapter, because installing an adapter can reset
        // the list's position.
        this.activity.getListView().setSelection(this.activity.lastPosition);
        this.activity.setListAdapter(this.activity.adapter);
        // A page shorter than pageSize, for example 15 rows when the page size is 20, clears
        // scrollDownward.
        if (this.query.getRowCount() < this.activity.pageSize) {
            this.activity.scrollDownward = false;
        }
        this.activity.getListView().setSelection(this.activity.lastPosition);
        // firstLoad is cleared only together with initialLoad, so the adapter is rebuilt until
        // initialLoad has been consumed.
        if (this.activity.initialLoad) {
            this.activity.initialLoad = false;
            this.activity.firstLoad = false;
        }
    }
}
