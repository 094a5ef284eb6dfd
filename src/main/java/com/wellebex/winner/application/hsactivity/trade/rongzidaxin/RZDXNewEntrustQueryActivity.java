/*
 * Shows the rows of a second query limited to stock codes found in a first one. A refresh sends an
 * ExchangeRequest. Its function 401 reply is kept as the code list, currentIndex becomes 107, and
 * a LastPriceRequest is sent. When the 107 reply arrives and both results exist, 107 rows whose
 * stock_code is missing from the code list are deleted. The rest are shown with an adapter chosen
 * by useTradeButtons.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.os.Bundle;
import android.text.TextUtils;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.trade.message.ExchangeRequest;
import com.wellebex.trade.query2.LastPriceRequest;
import com.wellebex.winner.application.hsactivity.base.adapter.ItemSelectAdapter;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewBsName;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeButtonView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 新股委托查询<br>
 */
public class RZDXNewEntrustQueryActivity extends TradeAbstractListActivity {

    String entryType = "1";
    /**
     * The 401 and 107 replies are kept across callbacks, and the filter runs only once both are
     * non-null.
     */
    QueryResult stockListResult = null;
    QueryResult holdingResult = null;

    @Override
    public void onWellebexCreate(Bundle icicle) {
        // Starts at 401 and is switched to 107 in handleResponse when the first reply arrives.
        currentIndex = 401;
        setContentView(R.layout.trade_stocklist_activity);

        super.onWellebexCreate(icicle);
        entryType = this.getIntent().getStringExtra("type");
        text = this.getIntent().getStringExtra("fromActivity");
    }

    @Override
    protected final boolean shouldRefresh() {
        showProgressDialog();
        ExchangeRequest request = new ExchangeRequest();
        TradeRequests2.sendCommandLogged(request, responseCallback, true);
        return true;
    }

    @Override
    protected final void handleResponse(byte[] binaryData, int functionNo) {
        // After the 401 branch, functionNo is not 107, so the method returns at the else below
        // without showing anything.
        if (functionNo == 401) {
            stockListResult = new QueryResult(binaryData);
            stockListResult.setFunctionId(functionNo);
            currentIndex = 107;
            TradeRequests2.sendCommandLogged(new LastPriceRequest(), responseCallback, true);
        }
        // Any functionNo other than 107 ends here.
        if (functionNo == 107) {
            holdingResult = new QueryResult(binaryData);
            holdingResult.setFunctionId(functionNo);
        }
        else {
            return;
        }

        if (stockListResult != null && holdingResult != null) {
            if (StringUtils.isEmpty(holdingResult.getResultCode()) || "0".equals(holdingResult.getResultCode())) {
                // 只保留出现在代码列表中的证券
                for (int i = 0; i < holdingResult.getRowCount(); i++) {
                    holdingResult.setRowIndex(i);
                    String stock = holdingResult.getString("stock_code");

                    // Starts true and is cleared when any code-list row has the same stock_code,
                    // so true means the code is missing. For example, with list codes A and B and
                    // rows B and C, row C is deleted.
                    boolean isHaveStock = true;
                    for (int j = 0; j < stockListResult.getRowCount(); j++) {
                        stockListResult.setRowIndex(j);
                        if (stock.equals(stockListResult.getString("stock_code"))) {
                            isHaveStock = false;
                        }
                    }
                    if (isHaveStock) {
                        holdingResult.deleteRow(i);
                        // Deleting row i moves the next row into index i, so i is decremented to
                        // check it.
                        i--;
                    }
                }
                showResult(holdingResult);
                if (holdingResult.getRowCount() == 0 && !StringUtils.isEmpty(emptyMessage)) {
                    showToast(emptyMessage);
                }
            }
            else if (!TextUtils.isEmpty(holdingResult.getErrorInfo())) {
                // A failure result code is not shown as a list; its error info, or emptyMessage
                // when there is none, is toasted.
                showToast(holdingResult.getErrorInfo());
            }
            else {
                showToast(emptyMessage);
            }
        }
    }

    @Override
    protected final void showResult(QueryResult response) {
        // Column titles come from the shown holdings result.
        fillTitles(response);
        // useTradeButtons picks SixTradeButtonView rows with the button listener and extra info;
        // otherwise plain SixInfoViewBsName rows are used.
        if (useTradeButtons) {
            ItemSelectAdapter adapt = new ItemSelectAdapter<SixTradeButtonView>(getApplicationContext(), SixTradeButtonView.class);
            adapt.setDataWithMenu(response, getButtonClickListener(), getExtraInfo());
            this.setListAdapter(adapt);
        }
        else {
            ItemSelectAdapter adapt = new ItemSelectAdapter<SixInfoViewBsName>(getApplicationContext(), SixInfoViewBsName.class);
            adapt.setData(response);
            this.setListAdapter(adapt);
        }
    }
}
