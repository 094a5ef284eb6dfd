/*
 * Shows a detail list for one query result handed over by index through ActivityNavigator. The
 * title comes from a string-resource id in the intent. Row taps do nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.DetailViewFactory;
import com.wellebex.winner.trades.R;

public class TradeDetailActivity extends TradeAbstractListActivity {

    private int titleResId;
    
    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
      setContentView(R.layout.winner_detail_activity);
      QueryResult res = null;
      Intent i = getIntent();
      // A missing "dataset_index" extra falls back to index 0.
      int index = i.getIntExtra("dataset_index", 0);
      res = (QueryResult) ActivityNavigator.takePendingStruct(index);
      setListAdapter(DetailViewFactory.buildDetailListFromCache(getApplicationContext(), res));
      // getCustomeTitle resolves this id. When the "tid" extra is absent, the default stock-detail
      // title is used.
      titleResId = i.getIntExtra("tid",R.string.stock_detail_activity_title);
    }

    @Override
    public CharSequence getCustomeTitle() {
        return getResources().getString(this.titleResId);
    }

    @Override
    protected final void onItemClick(ListView l, View v, int position, long id) {
    }
}
