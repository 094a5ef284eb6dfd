/*
 * Runs an order screen for one fund in one of three modes, set by two intent extras: the
 * subscription flag wins over the purchase flag, and with neither set the screen redeems. Code
 * edits pass through a watcher to queryListener and then onStockCodeChanged, which clears derived
 * fields and sends a query. The static onStockInfoReceived takes the activity and received stock
 * info, selects the market's account, shows the name and calls sendOrderQuery to fetch balance,
 * limit or holdings data. Submitting runs showConfirmDialog, which validates input, shows a
 * summary and hands code, market and amount to a confirm listener; sendEntrustRequest builds the
 * order from such values. The handler and listener classes get this activity and share fields such
 * as marketCode, stockAccount and lastStockCode.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.packet.SecuritySubscription;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.entrust.FundDetailRequest;
import com.wellebex.trade.message.EntrustCheckResponse;
import com.wellebex.trade.request3.EntrustOrderRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.listener.TextSubmitListener;
import com.wellebex.winner.application.hsactivity.base.timer.InputFilterWatcher;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.helper.TradePageFactory;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.query.TradeQueryDataSource;
import com.wellebex.winner.trade.views.listview.ItemEventListener;
import com.wellebex.winner.trade.views.listview.TitleListAdapter;
import com.wellebex.winner.trade.views.listview.TitleListView;
import com.wellebex.winner.trades.R;

/**
 * Screen for LOF fund subscription, purchase or redemption, picked by the intent flags read in
 * onWellebexCreate. Subscription takes precedence over purchase wherever both flags are checked.
 */
public class OTLofFundPurchaseRedeemActivity extends AbstractTradeActivity {

    /**
     * Optional list in the layout; when the layout lacks it, no adapter or item listener is set.
     */
    protected TitleListView titleList;
    Spinner accountSpinner;
    private EditText stockCodeEdit;
    Button submitButton = null;
    /**
     * Result whose current row onStockSelected moves, so it must be set before a list item is
     * chosen.
     */
    protected QueryResult stockQuery;
    protected TradeQueryDataSource tradeQuery;
    /**
     * Holder account sent with check and order requests, filled from the spinner position in
     * sendOrderQuery and showConfirmDialog and nulled by clearInputs.
     */
    protected String stockAccount = "";
    TextView stockNameView;
    TextView enableMoneyView;
    private TextView enableMoneyLabel;
    private EditText balanceEdit;
    private TextView balanceLabel;
    /**
     * Code last queried; onStockCodeChanged compares against it so an unchanged six-character code
     * is not queried again.
     */
    String lastStockCode;
    /**
     * Market of the current code, used as exchange type and to pick the spinner entry; not
     * assigned in this class, and clearInputs resets it to null.
     */
    String marketCode;
    /**
     * Id returned by the holdings query sent on each resume.
     */
    int requestId;
    TextView purchaseUpLimitView;
    /**
     * Set when accounts had to be requested because none were cached.
     */
    boolean accountsMissing = false;
    /**
     * Reset to false once a stock name is shown.
     */
    boolean failureShown = false;
    boolean queryPending;
    /**
     * Mode flags from the intent; isRengou is checked before isPurchase everywhere, so
     * subscription wins when both are true.
     */
    boolean isPurchase = true;
    boolean isRengou = false;
    private LinearLayout upLimitRow;
    TitleListAdapter titleAdapter;

    private TextSubmitListener queryListener = new OTLofCodeChangedListener(this);

    private View.OnClickListener submitClickListener = new OTLofClickListener(this);

    @Override
    protected void onResume() {
        // Each return to the front sends a holdings query with no code filter and the
        // futures-account flag, and keeps the request id.
        super.onResume();
        requestId = TradeRequests2.queryHoldingsByCode(responseHandler, null,
                TradeAccountHelper.isFuturesAccount());
    }

    @Override
    public void onWellebexCreate(Bundle bundle) {
        tradeQuery = TradePageFactory.createQueryHandler("");
        setContentView(R.layout.ot_loffund_purchase_activity);
        Intent intent = this.getIntent();
        // Absent extras give purchase mode.
        isPurchase = intent.getBooleanExtra("PurchaseRedeemFlag", true);
        isRengou = intent.getBooleanExtra("RengouFlag", false);
        upLimitRow = (LinearLayout) findViewById(R.id.lfp_enablepurchaseuplimit_row);
        accountSpinner = (Spinner) findViewById(R.id.ot_loffund_purchase_stockAccount_SP);
        stockCodeEdit = (EditText) findViewById(R.id.ot_loffund_purchase_stockCode_ET);
        stockNameView = (TextView) findViewById(R.id.ot_loffund_purchase_stockName_TV);
        enableMoneyLabel = (TextView) findViewById(R.id.ot_loffund_purchase_enableMoney_TV_show);
        enableMoneyView = (TextView) findViewById(R.id.ot_loffund_purchase_enableMoney_TV_value);
        purchaseUpLimitView = (TextView) findViewById(R.id.ot_loffund_purchase_enablePurchaseUpLimit_TV);
        balanceLabel = (TextView) findViewById(R.id.ot_loffund_purchase_purchaseBalance_TV_show);
        balanceEdit = (EditText) findViewById(R.id.ot_loffund_purchase_purchaseBalance_ET);
        submitButton = (Button) findViewById(R.id.ot_loffund_purchase_entrust_Btn);
        submitButton.setOnClickListener(submitClickListener);

        // Code edits go through this watcher to queryListener, which is built around this
        // activity.
        InputFilterWatcher watcher = new InputFilterWatcher(1, 6);
        watcher.setTextListener(queryListener);
        stockCodeEdit.addTextChangedListener(watcher);

        // Subscription shows the limit row and relabels it and the amount caption, changing the
        // available-amount label only outside custom builds; purchase only shows the row;
        // redemption leaves the row as in the layout and relabels both amount fields.
        if (isRengou) {
            upLimitRow.setVisibility(View.VISIBLE);
            TextView upLimitLabel = (TextView) findViewById(R.id.lfp_enablepurchaseuplimit);
            upLimitLabel.setText(getResources().getString(R.string.lof_fund_rengouuplimit));
            if (!StringUtils.isCustomVersion()) {
                enableMoneyLabel.setText(getResources().getString(R.string.ot_loffund_redeem_enableRengouAmount));
            }
            balanceLabel.setText(getResources().getString(R.string.ot_loffund_redeem_rengouBalance));
        } else if (isPurchase) {
            upLimitRow.setVisibility(View.VISIBLE);
        } else {
            enableMoneyLabel.setText(getResources().getString(R.string.ot_loffund_redeem_enableRedeemAmount));
            balanceLabel.setText(getResources().getString(R.string.ot_loffund_redeem_redeemBalance));
        }

        titleList = (TitleListView) findViewById(R.id.lof_trade_titlelist);
        if (titleList != null) {
            titleAdapter = new TitleListAdapter(this);
            titleList.setAdapter(titleAdapter);
            titleList.setItemListener(titleListListener);
        }

        ScrollView scrollView = (ScrollView) findViewById(R.id.sv);
        softKeyBoard = new MySoftKeyBoard(this, 0);
        softKeyBoard.setScrollView(scrollView);
        softKeyBoard.registerEditText(stockCodeEdit);
        softKeyBoard.registerEditText(balanceEdit);
        // Accounts form a two-row table: row 0 holds market codes and row 1 account numbers,
        // aligned by index, so entry i reads as market name, a dash, then map[1][i]. With none
        // cached they are requested and the spinner stays empty here.
        CharSequence[][] map = AppContext.getInstance().getQuoteStore().getCurrentAccount().getStockAccounts();
        if (map == null) {
            TradeRequests2.queryByType(responseHandler, 1);
        } else {
            CharSequence[] keys = new CharSequence[map[0].length];
            for (int i = 0; i < keys.length; ++i) {
                keys[i] = StringUtils.getMarketName(map[0][i]).toString() + "-" + map[1][i];
            }
            ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this,
                    R.layout.spinner_item_mktbuy, keys);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            accountSpinner.setAdapter(adapter);
        }

    }

    /**
     * Clearing the form nulls lastStockCode first, so the code written back counts as changed in
     * onStockCodeChanged.
     */
    protected final void onStockSelected(int pos) {
        stockQuery.setIndex(pos);
        String code = stockQuery.getFieldValue("stock_code");
        clearInputs();
        stockCodeEdit.setText(code);
    }

    /**
     * Acts only on six-character input; anything shorter wipes the derived fields.
     */
    protected final void onStockCodeChanged(CharSequence s) {
        if (s.length() == 6) {
            // Query only when a first full code is typed or the code has changed.
            if ((lastStockCode == null && stockCodeEdit.getText().toString().length() == 6)
                    || (lastStockCode != null
                    && stockCodeEdit.getText().toString().equals(lastStockCode) == false)) {
                // Storing the code before querying stops repeated events for the same text: with
                // lastStockCode null, "123456" queries; the same text again is equal and skipped;
                // "123457" queries again.
                lastStockCode = stockCodeEdit.getText().toString();
                stockNameView.setText("");
                enableMoneyView.setText("");
                balanceEdit.setText("");
                purchaseUpLimitView.setText("");
                // The reply comes back through responseHandler.
                TradeRequests2.queryHistoryByType(responseHandler, 4, lastStockCode);
            }
        } else {
            // Ending with an empty string rather than null means the next full code differs from
            // it and is queried.
            lastStockCode = null;
            lastStockCode = "";
            balanceEdit.setText("");
            stockNameView.setText("");
            enableMoneyView.setText("");
            purchaseUpLimitView.setText("");
        }
    }

    /**
     * Fetches what is needed before ordering the current code: subscription and purchase query the
     * money balance and send a check request with account, code, market and a mode-specific
     * business type, while redemption shows progress and queries holdings of the code.
     */
    final void sendOrderQuery() {
        String code = stockCodeEdit.getText().toString();

        CharSequence[][] map = AppContext.getInstance()
                .getQuoteStore().getCurrentAccount().getStockAccounts();
        if (map == null) {
            // On this path only the account request goes out; no order data is fetched in this
            // call.
            accountsMissing = true;
            TradeRequests2.queryByType(responseHandler, 1);
        } else if (map[0].length != 0) {
            // The spinner position indexes row 1 directly, so the spinner must hold the same
            // entries in the same order as this table.
            stockAccount = map[1][accountSpinner.getSelectedItemPosition()].toString();

            // Subscription and purchase requests differ only in business type.
            if (isRengou) {
                TradeRequests2.queryMoneyBalance(this.responseHandler);
                EntrustCheckResponse request = new EntrustCheckResponse();
                request.setStockAccount(stockAccount);
                request.setStockCode(stockCodeEdit.getText().toString());
                request.setQueryDirection("1");
                request.setBusinessType("3");
                request.setExchangeType(marketCode);
                TradeRequests2.submitCancelRequest(request, this.responseHandler);
            } else if (isPurchase) {
                TradeRequests2.queryMoneyBalance(this.responseHandler);
                EntrustCheckResponse request = new EntrustCheckResponse();
                request.setStockAccount(stockAccount);
                request.setStockCode(stockCodeEdit.getText().toString());
                request.setQueryDirection("1");
                request.setBusinessType("L");
                request.setExchangeType(marketCode);
                TradeRequests2.submitCancelRequest(request, this.responseHandler);
            } else {
                showProgressDialog();
                TradeRequests2.queryHoldingsByCode(responseHandler, code, false);

            }
        }
    }

    protected Handler responseHandler = new OTLofHandler(this);

    /**
     * Shared click entry; only the order button opens the confirmation.
     */
    protected final void onEntrustClick(View view) {
        if (view.getId() == R.id.ot_loffund_purchase_entrust_Btn) {
            showConfirmDialog();
        }
    }

    /**
     * Validation stops at the first failure with a toast: empty code, then empty or null account,
     * then an amount that fails isDecimal or is not above zero, so "0" and "abc" are both refused.
     */
    protected final void showConfirmDialog() {
        boolean isValid = true;

        String stockCodeStr = stockCodeEdit.getText().toString();
        String btSt = balanceEdit.getText().toString();
        String stockAccountStr = stockAccount;

        if (stockCodeStr == null || stockCodeStr.trim().length() <= 0) {
            isValid = false;
            this.showToast("代码不能为空!");
        } else if (stockAccountStr == null || stockAccountStr.trim().length() <= 0) {
            isValid = false;
            this.showToast("股东账号不能为空!");
        } else if (!StringUtils.isDecimal(btSt) || Double.valueOf(btSt) <= 0) {
            isValid = false;
            this.showToast(balanceLabel.getText() + "格式不正确,请重新输入!");
        }

        if (isValid) {
            // Market is captured now so the confirm listener gets the value held at this moment.
            final String exchangeType = marketCode;

            CharSequence[][] map = this.getWinnerApplication().getQuoteStore().getCurrentAccount().getStockAccounts();
            if (map == null) {
                accountsMissing = true;
                TradeRequests2.queryByType(responseHandler, 1);
            }

            if (map == null || map[0].length == 0) {
                this.showToast("股东账号获取错误！");
            } else {
                // Account is re-read from the spinner so the summary and the order use the current
                // selection.
                stockAccount = map[1][accountSpinner.getSelectedItemPosition()].toString();
            }

            String stockAccountInfo = getResources().getString(R.string.lof_fund_stockaccount)
                    + "  :  " + stockAccount;
            String stockName = getResources().getString(R.string.lof_fund_name) + "  :  "
                    + stockNameView.getText().toString();
            String stockCode = getResources().getString(R.string.lof_fund_code) + "  :  "
                    + stockCodeStr;
            String balance = "";
            // Amount caption follows the same mode precedence as the rest of the screen.
            if (isRengou) {
                balance = getResources().getString(R.string.ot_loffund_redeem_rengouBalance)
                        + "  :  " + btSt;
            } else if (isPurchase) {
                balance = getResources().getString(R.string.lof_fund_purchase_money) + "  :  "
                        + btSt;
            } else {
                balance = getResources().getString(R.string.ot_loffund_redeem_redeemBalance)
                        + "  :  " + btSt;
            }

            // Dialog body: a padded vertical column of five white lines inside a scroll view,
            // wrapped in an outer layout.
            LinearLayout layout = new LinearLayout(this);
            ScrollView sv = new ScrollView(this);
            LinearLayout layout1 = new LinearLayout(this);

            TextView stockAccountView = new TextView(this.getApplicationContext());
            stockAccountView.setText(stockAccountInfo);
            stockAccountView.setTextColor(Color.WHITE);
            stockAccountView.setTextSize(16);

            TextView stockCodeView = new TextView(this.getApplicationContext());
            stockCodeView.setText(stockCode);
            stockCodeView.setTextColor(Color.WHITE);
            stockCodeView.setTextSize(16);

            TextView stockNameView = new TextView(this.getApplicationContext());
            stockNameView.setText(stockName);
            stockNameView.setTextColor(Color.WHITE);
            stockNameView.setTextSize(16);

            TextView balanceView = new TextView(this.getApplicationContext());
            balanceView.setText(balance);
            balanceView.setTextColor(Color.WHITE);
            balanceView.setTextSize(16);

            TextView submit = new TextView(this.getApplicationContext());
            submit.setText("确定要发出委托吗?");
            submit.setTextColor(Color.WHITE);
            submit.setTextSize(16);

            layout1.setPadding(10, 10, 10, 10);
            layout1.addView(stockAccountView);
            layout1.addView(stockCodeView);
            layout1.addView(stockNameView);
            layout1.addView(balanceView);
            layout1.addView(submit);

            layout1.setOrientation(LinearLayout.VERTICAL);
            sv.addView(layout1);
            layout.addView(sv);

            // Disabled before showing so the order cannot be sent twice while the dialog is open.
            submitButton.setEnabled(false);
            final String codeStr = stockCodeStr;
            final String amountStr = btSt;
            DialogInterface.OnClickListener positiveButton = new OTLofConfirmDialogListener(this,
                    codeStr, exchangeType, amountStr);
            DialogInterface.OnClickListener negativeButton = new OTLofDismissListener(this);

            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setPositiveButton(android.R.string.ok, positiveButton)
                    .setNegativeButton(android.R.string.cancel, negativeButton)
                    .setIcon(android.R.drawable.ic_dialog_alert).setView(layout);
            AlertDialog dialog = builder.create();
            // Cancelling by back key or outside tap goes through neither button, so this listener
            // restores the submit button.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    submitButton.setEnabled(true);
                }
            });
            if (isRengou) {
                dialog.setTitle(getResources().getString(R.string.ot_lof_rengou_title));
            } else if (isPurchase) {
                dialog.setTitle(getResources().getString(R.string.ot_lof_purchase_title));
            } else {
                dialog.setTitle(getResources().getString(R.string.ot_lof_redemption_title));
            }
            dialog.show();
            dialog.show();
        }
    }

    ItemEventListener titleListListener = new OTLofListListener(this);

    /**
     * Business type starts as the purchase value and only subscription replaces it; entrust
     * direction takes one value for subscription and purchase and another for redemption.
     */
    protected final void sendEntrustRequest(String code,
                                            String exchangeType, String count) {
        EntrustOrderRequest request = new EntrustOrderRequest();
        request.setStockCode(code);
        request.setOrderFlag("1");
        request.setBusinessType("L");
        request.setExchangeType(exchangeType);
        request.setAmount(count);
        request.setStockAccount(stockAccount);
        if (isRengou) {
            request.setEntrustBs("1");
            request.setBusinessType("3");
        } else if (isPurchase) {
            request.setEntrustBs("1");
        } else {
            request.setEntrustBs("2");
        }
        TradeRequests2.submitOrderRequest(request, this.responseHandler);

    }

    @Override
    public CharSequence getCustomeTitle() {
        if (isRengou) {
            return this.getString(R.string.ot_lof_rengou_title);
        } else if (isPurchase) {
            return this.getString(R.string.ot_lof_purchase_title);
        } else {
            return this.getString(R.string.ot_lof_redemption_title);
        }
    }

    /**
     * Nulling lastStockCode, marketCode and stockAccount means the next code is queried afresh and
     * showConfirmDialog refuses the order until sendOrderQuery fills the account again.
     */
    public final void clearInputs() {
        stockCodeEdit.setText("");
        stockNameView.setText("");
        enableMoneyView.setText("");
        balanceEdit.setText("");
        purchaseUpLimitView.setText("");
        lastStockCode = null;
        marketCode = null;
        stockAccount = null;
    }

    /**
     * Not cancelable, so only the OK button closes it; that button has no listener of its own.
     */
    public static void showTipDialog(Activity context, String tip) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("温馨提示");
        builder.setPositiveButton(R.string.dialog_ok_btn_text, null);
        builder.setCancelable(false);
        builder.setMessage(tip);
        builder.show();
    }

    // Selects the account of the stock's market, then shows the name and queries the order data.
    static void onStockInfoReceived(OTLofFundPurchaseRedeemActivity activity, SecuritySubscription stockInfo) {
        // The first account whose market equals marketCode is selected; with no match the spinner
        // keeps its selection.
        CharSequence[][] map = AppContext.getInstance().getQuoteStore().getCurrentAccount().getStockAccounts();
        if (map != null) {
            for (int i = 0; i < map[0].length; i++) {
                if (map[0][i].equals(activity.marketCode)) {
                    activity.accountSpinner.setSelection(i);
                    break;
                }
            }
        }
        // A code type of 0 gets a toast only; name, order query and failure flag stay untouched.
        if (stockInfo.getCodeType() == 0) {
            activity.showToast("指数不能进行买卖,请重新输入!");
        } else {
            activity.stockNameView.setText(stockInfo.getStockName());
            activity.sendOrderQuery();
            activity.failureShown = false;
        }
    }

    /**
     * Asks for fund details of the received code, replying to the activity's handler.
     */
    static void requestFundInfo(OTLofFundPurchaseRedeemActivity activity, SecuritySubscription stockInfo) {
        FundDetailRequest request = new FundDetailRequest();
        request.setFundCode(stockInfo.getStockCode());
        TradeRequests2.queryFundInfo(request, activity.responseHandler);
    }
}
