/*
 * Shows stocks the user can add to a pledge and keeps one amount per row in the static
 * selectedAmounts map on RepurchaseNormalEntrustPage. On create it sets up the views, sums any
 * amounts already in the map, and calls requestKindList to send the product list query.
 * onResponseEvent accepts only replies whose status equals functionId. updateTable stores the
 * result both locally and as RepurchaseNormalEntrustPage.lastResponse, then builds the adapter in
 * setupList. Subclasses change the query through requestKindList, loadData and createEditAdapter.
 * submitTotal returns the total in the "total" extra and finishes.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.client.core.net.packet.trade.repurchase.ExchangeTypeOnlyRequest;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeTablePage;
import com.wellebex.winner.application.hsactivity.trade.base.items.StockDetailDialog;
import com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item.AmountEditAdapter;
import com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item.FinanceEditItemAdapter;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.util.Iterator;
import java.util.Map;

/**
 * 质押添加页面：把股票加入质押列表中
 * 
 * 
 */
public class RepurchaseNormalAddActivity extends WinnerTradeTablePage {

    private Button okButton;

    /**
     * Product kind values read from the launching intent in requestKindList and sent with the
     * query; kind and kindCode are also passed to the adapter.
     */
    private String kindDays, kind, kindCode;

    /**
     * Sum built from selectedAmounts; in submitTotal each amount is multiplied by the row's
     * last_price when that field is non-empty.
     */
    protected double totalAmount;

    protected ScrollView scrollView;

    protected ListView chooseListView;

    /**
     * Status that onResponseEvent compares each reply against; requestKindList or a subclass's
     * loadData sets it before sending its own query.
     */
    protected int functionId;

    /**
     * Holds the row inputs. It is created in setupList only after a reply arrives, so it can still
     * be null in onDestroy, which checks for that.
     */
    protected AmountEditAdapter editAdapter;

    protected StockDetailDialog rowDetailDialog;

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {

        this.setContentView(R.layout.repurchase_add_entrust_activity);

        this.titleViews = new TextView[3];
        titleViews[0] = (TextView) findViewById(R.id.trade_list_title1);
        titleViews[1] = (TextView) findViewById(R.id.trade_list_title2);
        titleViews[2] = (TextView) findViewById(R.id.trade_list_title3);

        this.chooseListView = (ListView) this.findViewById(R.id.chooseList);

        chooseListView.setOnItemClickListener(this.itemClickListener);

        this.okButton = (Button) findViewById(R.id.ok_btn);
        this.okButton.setOnClickListener(new RepurchaseNormalAddSubmitListener(this));

        this.scrollView = (ScrollView) findViewById(R.id.sv);

        // Keys are row positions and values are the typed amount text; only positive numbers are
        // summed, e.g. {0:"100", 1:"", 2:"-5"} gives 100.
        if (RepurchaseNormalEntrustPage.selectedAmounts != null) {
            Iterator<Map.Entry<Integer, String>> iterator = RepurchaseNormalEntrustPage.selectedAmounts.entrySet().iterator();
            this.totalAmount = 0;
            while (iterator.hasNext()) {
                Map.Entry<Integer, String> entry = iterator.next();
                entry.getKey();
                String value = entry.getValue();
                if (StringUtils.isEmpty(value)) {
                    continue;
                } else {
                    if (!StringUtils.isNumber(value)) {
                        return;
                    }
                    if (!StringUtils.isEmpty(value))
                        if (Double.parseDouble(value) > 0) {
                            totalAmount += Double.parseDouble(value);
                        }
                }
            }
        }

        this.mainLayout = (LinearLayout) findViewById(R.id.entrust_main);
        this.requestKindList();
    }

    @Override
    protected void onResponseEvent(ProtocolMessage message) {
        // Replies with any other status go to dispatchOtherEvent, so functionId must be set before
        // the matching query is sent.
        if (message.getStatus() == functionId) {
            currentResponse = new QueryResult(message.getPayload());

            updateTable(currentResponse);
        } else {
            dispatchOtherEvent(message);
        }
    }

    @Override
    protected void updateTable(QueryResult result) {
        this.currentResponse = result;
        // Shared with RepurchaseNormalEntrustPage, which later selects rows in this result by the
        // position keys stored in selectedAmounts.
        RepurchaseNormalEntrustPage.lastResponse = result;
        if (this.currentResponse != null) {
            String[] titles = getTableTitles();
            // getTableTitles must return at least three titles, one for each header view.
            titleViews[0].setText(titles[0]);
            titleViews[1].setText(titles[1]);
            titleViews[2].setText(titles[2]);
            this.setupList();
        }
    }

    protected String[] getTableTitles() {
        return new String[] { "名称", "可融资金额/质押数", "申请金额" };
    }

    protected void setupList() {
        // The adapter is rebuilt on every matching reply, and the shared map is passed in so
        // amounts already entered reappear in their rows.
        createEditAdapter();
        if (RepurchaseNormalEntrustPage.selectedAmounts != null)

        {
            editAdapter.setInputs(RepurchaseNormalEntrustPage.selectedAmounts);
        }
        editAdapter.setScrollView(scrollView);
        editAdapter.setItemClickListener(new RepurchaseNormalDetailClickListener(this));
        chooseListView.setAdapter(editAdapter);
        editAdapter.setListener(new RepurchaseNormalAddCallback(this));
        editAdapter.setSixColumns(currentResponse, null);
        editAdapter.notifyDataSetChanged();
    }

    protected void createEditAdapter() {

        // The casts below are valid only because the adapter is created as a
        // FinanceEditItemAdapter just above; subclasses that override this method replace the
        // whole block.
        editAdapter = new FinanceEditItemAdapter(this);
        ((FinanceEditItemAdapter) editAdapter).setSrpKind(kind);
        if (getIntent() != null) {
            ((FinanceEditItemAdapter) editAdapter).setExchangeType(getIntent().getStringExtra(
                    "exchange_type"));
            ((FinanceEditItemAdapter) editAdapter).setEntrustDate(getIntent().getStringExtra(
                    "entrust_date"));
            ((FinanceEditItemAdapter) editAdapter).setDateBack(getIntent().getStringExtra(
                    "dateback"));
            ((FinanceEditItemAdapter) editAdapter).setFunderNo(getIntent().getStringExtra(
                    "funderno"));
            ((FinanceEditItemAdapter) editAdapter).setSrpKindCode(kindCode);

        }

    }

    @Override
    public CharSequence getCustomeTitle() {

        return "选择可质押股票";
    }

    protected void submitTotal() {
        // finish() does not return by itself, so a null response returns here before the loop
        // below, where setRowIndex on it would be reached for any non-empty amount.
        if (currentResponse == null) {
            finish();
            return;
        }
        // Recomputes the total from zero. Blank entries are skipped; a non-numeric entry shows a
        // toast and keeps the page open. Otherwise the row at the key's position is selected so
        // last_price can be read. Example: "200" with last_price "10.5" adds 2100, while with an
        // empty last_price the plain 200 is added.
        if (RepurchaseNormalEntrustPage.selectedAmounts != null) {
            Iterator<Map.Entry<Integer, String>> iterator = RepurchaseNormalEntrustPage.selectedAmounts
                    .entrySet().iterator();
            this.totalAmount = 0;
            while (iterator.hasNext()) {
                Map.Entry<Integer, String> entry = iterator.next();
                int position = entry.getKey();
                String value = entry.getValue();
                if (StringUtils.isEmpty(value)) {
                    continue;
                } else {
                    if (!StringUtils.isNumber(value)) {
                        StringUtils.showToast("输入格式错误，请检查");
                        return;
                    }
                    currentResponse.setRowIndex(position);
                    if (currentResponse.getString("last_price").length() > 0) {
                        if (!StringUtils.isEmpty(value))
                            if (Double.parseDouble(value) > 0
                                    && Double.parseDouble(currentResponse.getString("last_price")) > 0) {
                                totalAmount += Double.parseDouble(value)
                                        * Double.parseDouble(currentResponse
                                                .getString("last_price"));
                            }
                    } else {
                        if (!StringUtils.isEmpty(value))
                            if (Double.parseDouble(value) > 0) {
                                totalAmount += Double.parseDouble(value);
                            }
                    }

                }
            }
        }
        // RepurchaseNormalEntrustPage reads the "total" extra under result code 0 and formats it
        // to two decimals.
        Intent intent = new Intent();
        intent.putExtra("total", String.valueOf(this.totalAmount));
        this.setResult(0, intent);

        finish();
    }

    /**
     * Reads the product kind extras from the intent and sends the product list query with them.
     */
    protected void requestKindList() {

        if (getIntent() != null) {
            kindDays = getIntent().getStringExtra("srp_kind_days");
            kind = getIntent().getStringExtra("srp_kind");
            kindCode = getIntent().getStringExtra("srp_kind_code");
        }
        // Must match the status of the product list reply for onResponseEvent to accept it.
        functionId = 28537;
        this.showProgressDialog();

        ExchangeTypeOnlyRequest entrustRequest = new ExchangeTypeOnlyRequest();
        entrustRequest.setString("srp_kind_days", kindDays);
        entrustRequest.setString("srp_kind", kind);
        entrustRequest.setString("srp_kind_code", kindCode);
        TradeRequests2.sendCommandLogged(entrustRequest, this.titleText, true);
    }

    /**
     * Empty because this page sends its query from requestKindList during creation.
     */
    @Override
    protected void loadData() {

    }

    /**
     * Clearing the shared map here drops every amount entered for the pledge when leaving through
     * the home button.
     */
    @Override
    public void handleLeftHomeButton() {
        super.handleLeftHomeButton();
        RepurchaseNormalEntrustPage.selectedAmounts = null;

    }

    /**
     * Hides the adapter's soft keyboard, but only if a reply ever caused the adapter to be
     * created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (editAdapter != null) {
            editAdapter.hideKeyBoard();
        }
    }

}
