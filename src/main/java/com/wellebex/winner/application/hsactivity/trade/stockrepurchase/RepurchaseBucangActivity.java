/*
 * Lists the repurchase contracts that can be topped up, grouped by risk level, with a 补仓 button on
 * each row. shouldRefresh sends the contract query. showItems builds a RiskTypeAdapter from the
 * reply and keeps it in pageAdapter. onItemClick uses that adapter's group counts to turn a list
 * position into a data row for the detail dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.client.core.net.packet.trade.repurchase.ContractRecordQuery;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.adapter.GroupedTableAdapter;
import com.wellebex.winner.application.hsactivity.base.adapter.RiskTypeAdapter;
import com.wellebex.winner.application.hsactivity.base.items.DataSetTableView;
import com.wellebex.winner.application.hsactivity.trade.base.items.StockDetailDialog;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewBsName;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.cache.version.ConfigManager;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class RepurchaseBucangActivity extends TradeListActivity<SixInfoButtonViewBsName> {
    private RiskTypeAdapter<SixInfoButtonViewBsName> pageAdapter;
    private View.OnClickListener rowClickListener;

    @Override
    public void onWellebexCreate(Bundle icicle) {
        // These fields and the layout are set before the superclass create runs; text and
        // useTradeButtons are set only after it.
        currentIndex = 7786;
        emptyMessage = "";
        setContentView(R.layout.trade_withdraw_activity);
        super.onWellebexCreate(icicle);
        text = "1-21-4-5";
        useTradeButtons = true;

    }

    @Override
    protected final boolean shouldRefresh() {
        showProgressDialog();
        ContractRecordQuery request = new ContractRecordQuery();
        ConfigManager config = AppContext.getInstance().getConfig();
        // The config key must be present, since equals is called on its value; "1" selects query
        // type "33", and anything else selects "32".
        if (config.getString("trade_repurchase_repair_query_type").equals("1")) {
            request.setQueryType("33");
        } else {
            request.setQueryType("32");
        }
        request.setBeginDate("");
        request.setEndDate("");
        TradeRequests2.sendQueryRequest(request, responseCallback, true, "01");
        // Always reports a refresh after showing the progress dialog and sending the query.
        return true;
    }


    @Override
    public CharSequence getCustomeTitle() {
        return "";

    }

    @Override
    public final String getExtraInfo() {
        return "补仓";
    }

    @Override
    public final View.OnClickListener getButtonClickListener() {
        // Created once and reused for every row button.
        if (rowClickListener == null) {
            rowClickListener = new RepurchaseBucangItemClickListener(
                    this);
        }
        return rowClickListener;
    }


    @Override
    protected final void showItems(final QueryResult table) {
        // Without an entity class, the inherited result display is used and pageAdapter is not
        // replaced.
        if (getEntityClass() == null) {
            super.showResult(table);
        } else {
            pageAdapter = new RiskTypeAdapter<SixInfoButtonViewBsName>(this, getEntityClass());
            pageAdapter.setColumnNames(columnNames);
            // A checked-change listener gives rows checkboxes; otherwise each row gets a 补仓
            // button, and all rows share one listener.
            if (getCheckedChangeListener() != null) {
                pageAdapter.setDataWithChecks(table, getCheckedChangeListener());
            } else {
                pageAdapter.setDataWithButton(table, this.getButtonClickListener(), "补仓");
            }
            setListAdapter(pageAdapter);
        }

    }

    @Override
    protected final void onItemClick(final ListView l, final View v, int position, final long id) {
        if (v != null && v.isEnabled() && v instanceof DataSetTableView) {
            super.onItemClick(l, v, position, id);
            DataSetTableView tableView = (DataSetTableView) v;
            if (detailDialog == null) {
                detailDialog = new StockDetailDialog(this);
            }

            try {
                // A grouped adapter maps the list position to its row index; any exception here
                // keeps the raw position.
                if (l.getAdapter() instanceof GroupedTableAdapter) {
                    position = ((GroupedTableAdapter) l.getAdapter()).getRowIndex(position);
                }
            } catch (Exception e) {
            }

            // With the empty title this class returns, the resource title is used.
            if (StringUtils.isEmpty(getCustomeTitle())) {
                detailDialog.setTitle(R.string.trade_query_detail_title);
            } else {
                detailDialog.setTitleText(getCustomeTitle() + "详情");
            }

            // Each risk group is preceded by one header row, so 1, 2 or 3 is subtracted depending
            // on the group. Example with 2 low and 3 warn rows: positions 1 to 2 give rows 0 to 1,
            // positions 4 to 6 give rows 2 to 4, and position 8 gives row 5.
            if (position < pageAdapter.lowRiskCount + 1) {
                detailDialog.showDetail((QueryResult) tableView.getData(), position - 1);
            } else if (position < pageAdapter.lowRiskCount + pageAdapter.warnRiskCount + 2) {
                detailDialog.showDetail((QueryResult) tableView.getData(), position - 2);
            } else if (position < pageAdapter.lowRiskCount + pageAdapter.warnRiskCount + pageAdapter.highRiskCount + 3) {
                detailDialog.showDetail((QueryResult) tableView.getData(), position - 3);
            }
            // A position past the last group skips showDetail and only shows the dialog.
            detailDialog.show();
        }
    }
}
