/*
 * Order-entry screen for a single futures contract. When a contract is resolved from the code box,
 * loadContract sends quote, account, position and fund queries, and all replies go to
 * networkHandler. Pushed quotes arrive through onPush while the screen is resumed and are applied
 * on the UI thread, and updateQuote and refreshPositions fill the price and position labels.
 * showEntrustConfirm validates the code, price and amount, builds a FuturesEntrustPacket and shows
 * a confirmation dialog. The fields contract, selectedAccount, keepPrice and keepAmount are shared
 * by all of these paths, so the order in which they are set matters.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.packet.ItemKey;
import com.wellebex.packet.SecuritySubscription;
import com.wellebex.protocol.packet.CombinedPacket;
import com.wellebex.protocol.packet.MainPushDataBase;
import com.wellebex.protocol.packet.PrevYearDetailReport;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.sdk.packet.data.mobile.trade.futures.FuturesEntrustPacket;
import com.wellebex.sdk.packet.data.mobile.trade.futures.FuturesFundQuery;
import com.wellebex.sdk.packet.data.mobile.trade.futures.FuturesHoldQuery;
import com.wellebex.trade.transfer.FuturesPositionRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.adapter.CodeSuggestAdapter;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.base.items.AccountChoiceDialog;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.autopush.PushManager;
import com.wellebex.winner.autopush.PushSubscriber;
import com.wellebex.winner.helper.ColorUtils;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.QuoteRequests;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FuturesPuTongWeiTuoActivity extends AbstractTradeActivity implements PushSubscriber {
    AutoCompleteTextView contractCodeEdit;// 合约代码编号输入栏
    EditText amountEdit;        // 数量输入
    EditText priceEdit;  // 价格输入

    TextView buyPositionText; //多头持仓
    TextView sellPositionText; //空头持仓

    TextView buy1PriceText; // 买1价
    TextView buy1AmountText; //买一量
    TextView sell1PriceText; //卖一价
    TextView sell1AmountText; //卖一量
    TextView latestPriceText; //最新价
    TextView dailyLimitText; //涨停价
    TextView lastCloseText;//昨收
    TextView limitDownText;//跌停价

    TextView availableAmountText; //可用资金
    TextView riskAmountText; //风险度


    private ImageButton imageButton1, imageButton2, imageButton3, imageButton4;
    private Button buyOpenButton, sellOpenButton, buyCloseButton, sellCloseButton;
    /**
     * One listener instance serves every price label, position label, image button and open/close
     * button wired in onWellebexCreate.
     */
    private View.OnClickListener clickListener = new PriceButtonClickListener(this);//点击按钮事件

    CheckBox hedgeBox; // 套保勾子
    CheckBox closeDirectionBox; // 平今平昨的勾子

    StockPosition contract; // 当前选中的合约，用来订阅行情
    /**
     * Set only when the intent supplies a positive preset price, and never cleared afterwards, so
     * loadContract and updateQuote leave priceEdit alone for the rest of the screen's life.
     */
    boolean keepPrice; // 价格是否需要保值
    double presetPrice = -1; // 预置价格
    /**
     * Used both as the exchange type on the order packet and as the key into the session's account
     * map; loadContract resets it to null for every new contract.
     */
    String selectedAccount = null; // 有时会弹出期货账户选择框
    private String presetAmount;
    /**
     * A one-shot flag: it protects a preset amount from the first loadContract call and is then
     * cleared, so later contract changes blank the amount.
     */
    boolean keepAmount;
    boolean fromStock;
    int actionType;

    boolean pendingFlag;
    double pendingValue = 0;
    int codeQuerySerial; // 最近一次代码查询的流水号
    String priceStepUnit; // 最小变动价位单位
    Handler networkHandler = new OrderResultHandler(this);

    /**
     * Checks the inputs in a fixed order (code, then price, then amount) and stops at the first
     * failure with a toast. Only after every check passes does it look up the futures account and
     * open the confirmation dialog, so an invalid input never produces a packet. bsName and
     * directionName are the button captions, which are also shown back in the dialog text.
     */
    static void showEntrustConfirm(FuturesPuTongWeiTuoActivity activity, String bsName, String directionName) {
        String code = activity.contractCodeEdit.getText().toString();
        if (TextUtils.isEmpty(code)) {
            activity.showToast(R.string.codeisnull);
        } else {
            String price = activity.priceEdit.getText().toString();
            if (TextUtils.isEmpty(price)) {
                activity.showToast(R.string.priceisnull);
            } else {
                try {
                    // A price that parses but is zero or negative is rejected here, before the
                    // isInvalidNumber test runs.
                    if (Double.parseDouble(price) <= 0.0) {
                        activity.showToast("委托价格输入错误！");
                        return;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    activity.showToast(R.string.priceiserror);
                    return;
                }
                if (StringUtils.isInvalidNumber(price)) {
                    activity.showToast(R.string.priceiserror);
                } else {
                    String amount = activity.amountEdit.getText().toString();
                    if (TextUtils.isEmpty(amount)) {
                        activity.showToast(R.string.amountisnull);
                    } else {
                        try {
                            // Only a zero amount is stopped here. Text that Integer.parseInt
                            // cannot read, such as "1.5" or an overlong number, ends in the
                            // amountiserror toast instead.
                            if (Integer.parseInt(amount) == 0) {
                                activity.showToast(R.string.amountiszero);
                                return;
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            activity.showToast(R.string.amountiserror);
                            return;
                        }
                        if (StringUtils.isInvalidNumber(amount)) {
                            activity.showToast(R.string.priceiserror);
                        } else {
                            FuturesEntrustPacket packet = new FuturesEntrustPacket();
                            packet.setContractCode(code);
                            // An empty caption or any caption containing 买 gives "1", and anything
                            // else gives "2". For example, "卖出" yields "2".
                            packet.setEntrustBs(bsName.trim().length() <= 0 ? "1" : bsName.contains("买") ? "1" : "2");
                            // The result is "1" unless the caption is non-empty, lacks 开仓 and
                            // contains 平仓. In that case the close checkbox chooses between "4"
                            // (checked) and "2". For example, "买入平仓" with the box unchecked yields
                            // "2".
                            packet.setFuturesDirection(directionName.trim().length() > 0 && !directionName.contains("开仓")
                                    && directionName.contains("平仓")
                                    ? activity.closeDirectionBox.isChecked() ? "4" : "2" : "1");
                            packet.setHedgeType(activity.hedgeBox.isChecked() ? "1" : "0");
                            packet.setEntrustAmount(amount);
                            packet.setEntrustPrice(price);
                            packet.setExchangeType(activity.selectedAccount);
                            // The account list comes from the current session's map under
                            // selectedAccount. If the map itself is null or has no entry for that
                            // key, the order is abandoned with a toast.
                            List<String> accounts = AppContext.getInstance().getQuoteStore()
                                    .getCurrentSession().getValuesByKey() == null ? null
                                    : (List<String>) AppContext.getInstance().getQuoteStore()
                                    .getCurrentSession().getValuesByKey().get(activity.selectedAccount);
                            if (accounts == null) {
                                activity.showToast("期货账户信息尚未获取，请稍后再试！");
                                return;
                            }
                            String account;
                            // 多个期货账户时由用户选择
                            if (accounts.size() > 1) {
                                // With several accounts the user picks one. If the dialog returns
                                // null, the packet gets a null futures account.
                                Object choice = new AccountChoiceDialog(activity, accounts).showAndWait();
                                account = choice != null ? choice.toString() : null;
                            } else {
                                account = accounts.get(0);
                            }
                            packet.setFuturesAccount(account);
                            // The packet is passed only to the positive-button listener, so
                            // choosing 取消 discards it.
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                                    .setTitle(R.string.tradeconfirm_dialog_title)
                                    .setPositiveButton("确定", new OrderConfirmListener(activity, packet))
                                    .setNegativeButton("取消", null).setIcon(android.R.drawable.ic_menu_agenda);
                            // The name line stays empty when no contract is resolved or the
                            // contract has no name. In that case the message starts with a
                            // newline.
                            String nameLine = "";
                            if (activity.contract != null) {
                                String name = activity.contract.getStockName();
                                if (name != null) {
                                    nameLine = "合约名称：" + name;
                                }
                            }
                            String message = nameLine + "\n合约代码：" + code
                                    + "\n委托价格：" + price + "\n委托数量：" + amount;
                            message = message + "\n买卖方向：" + bsName;
                            message = message + "\n开平方向：" + directionName;
                            message = activity.hedgeBox.isChecked() ? message + "\n投机套保：套保"
                                    : message + "\n投机套保：投机";
                            LinearLayout layout = new LinearLayout(activity);
                            // -1 for width and height is MATCH_PARENT, with a weight of 1.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1, 1.0F);
                            params.setMargins(5, 5, 5, 5);
                            layout.setLayoutParams(params);
                            // 1 is LinearLayout.VERTICAL.
                            layout.setOrientation(1);
                            TextView messageView = new TextView(activity);
                            messageView.setText(message);
                            messageView.setPadding(20, 10, 10, 0);
                            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text is 18sp.
                            messageView.setTextSize(2, 18.0F);
                            messageView.setTextColor(-460552);
                            layout.addView(messageView);
                            builder.setView(layout);
                            builder.show();
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears fromStock and returns false in every case.
     */
    static boolean clearFromStock(FuturesPuTongWeiTuoActivity activity) {
        activity.fromStock = false;
        return false;
    }

    /**
     * When the code box has a suggestion adapter, the typed text is looked up in it: a match
     * replaces contract and no match sets it to null. Without an adapter, the contract passed in
     * the intent is kept. Only code type 16384 starts the queries. Any other type shows a toast
     * and drops the contract.
     */
    static void loadContract(FuturesPuTongWeiTuoActivity activity) {
        if (activity.contractCodeEdit.getAdapter() != null) {
            SecuritySubscription item = ((CodeSuggestAdapter) activity.contractCodeEdit.getAdapter())
                    .getSubscription(activity.contractCodeEdit.getText().toString());
            if (item != null) {
                activity.contract = new StockPosition();
                activity.contract.setQuote(new ItemKey(item.getStockCode(), item.getCodeType()));
                activity.contract.setStockName(item.getStockName());
            } else {
                activity.contract = null;
            }
        }
        if (activity.contract != null) {
            // 16384 为期货代码类型
            if (activity.contract.getQuote().getCodeType() == 16384) {
                // Cleared before the account query is sent, so showEntrustConfirm cannot use an
                // account key left over from the previous contract.
                activity.selectedAccount = null;
                activity.clearQuotes();
                activity.showProgressDialog();
                // The static-data report and the snapshot travel in one combined quote request.
                // The account, position and fund queries are sent separately, but their replies
                // come back on the same handler.
                CombinedPacket batch = new CombinedPacket();
                PrevYearDetailReport fieldPacket = new PrevYearDetailReport();
                fieldPacket.setCode(activity.contract.getQuote());
                SnapshotQuote realtime = new SnapshotQuote();
                realtime.addSecurity(activity.contract.getQuote());
                batch.addPacket(fieldPacket);
                batch.addPacket(realtime);
                QuoteRequests.sendQuoteRequest(batch, activity.networkHandler);
                TradeRequests2.queryFuturesAccount(activity.networkHandler);
                FuturesHoldQuery holdQuery = new FuturesHoldQuery();
                holdQuery.setContractCode(activity.contract.getQuoteSymbol());
                holdQuery.setPositionStr("");
                TradeRequests2.sendRequest(holdQuery, activity.networkHandler);
                FuturesFundQuery fundQuery = new FuturesFundQuery();
                fundQuery.setPositionStr("0");
                TradeRequests2.sendRequest(fundQuery, activity.networkHandler);
                if (!activity.keepPrice) {
                    activity.priceEdit.setText("");
                }
                // A preset amount survives exactly one load. The first call only clears the flag,
                // and any later call blanks the field.
                if (!activity.keepAmount) {
                    activity.amountEdit.setText("");
                } else {
                    activity.keepAmount = false;
                }
            } else {
                activity.showToast("非期货代码,请重新输入!");
                activity.contract = null;
            }
        }
    }

    /**
     * Reads the intent extras, binds the views and listeners, and then applies the presets. The
     * preset code is written last, after the text watcher is attached, so it reaches
     * PriceInputWatcher as a normal text change.
     */
    @Override
    public void onWellebexCreate(Bundle bundle) {
        setContentView(R.layout.trade_futures_putongweituo_activity);

        Intent intent = getIntent();
        contract = (StockPosition) intent.getSerializableExtra("stock_key");
        if (contract != null) {
            fromStock = true;
        }
        // The -1 field default is replaced here by the extra, or by 0 when the extra is absent, so
        // only a positive extra counts as a preset price.
        presetPrice = intent.getDoubleExtra("stock_price_key", 0);
        presetAmount = intent.getStringExtra("amount");


        buyPositionText = (TextView) findViewById(R.id.chicang_buy_tv);
        sellPositionText = (TextView) findViewById(R.id.chicang_sell_tv);
        limitDownText = (TextView) findViewById(R.id.limitdown_tv);
        dailyLimitText = (TextView) findViewById(R.id.dailylimit_tv);

        lastCloseText = (TextView) findViewById(R.id.last_close_tv);

        buy1PriceText = (TextView) findViewById(R.id.ftt_buy1_price_tv);
        sell1PriceText = (TextView) findViewById(R.id.ftt_sell1_price_tv);
        buy1AmountText = (TextView) findViewById(R.id.ftt_buy1_amount_tv);
        sell1AmountText = (TextView) findViewById(R.id.ftt_sell1_amount_tv);
        latestPriceText = (TextView) findViewById(R.id.zuixin_tv);

        riskAmountText = (TextView) findViewById(R.id.fengxian_amount_tv);
        availableAmountText = (TextView) findViewById(R.id.keyong_amount_tv);

        limitDownText.setOnClickListener(clickListener);
        dailyLimitText.setOnClickListener(clickListener);
        lastCloseText.setOnClickListener(clickListener);

        buy1PriceText.setOnClickListener(clickListener);
        sell1PriceText.setOnClickListener(clickListener);

        buy1AmountText.setOnClickListener(clickListener);
        sell1AmountText.setOnClickListener(clickListener);
        latestPriceText.setOnClickListener(clickListener);
        buyPositionText.setOnClickListener(clickListener);
        sellPositionText.setOnClickListener(clickListener);

        buyOpenButton = (Button) findViewById(R.id.buy_open);
        buyCloseButton = (Button) findViewById(R.id.buy_close);
        sellOpenButton = (Button) findViewById(R.id.sale_open);
        sellCloseButton = (Button) findViewById(R.id.sale_close);
        buyOpenButton.setOnClickListener(clickListener);
        buyCloseButton.setOnClickListener(clickListener);
        sellOpenButton.setOnClickListener(clickListener);
        sellCloseButton.setOnClickListener(clickListener);

        contractCodeEdit = (AutoCompleteTextView) findViewById(R.id.heyue_code_name_et);
        amountEdit = (EditText) findViewById(R.id.weituo_amount_et);
        amountEdit.setSingleLine();
        // Both input fields are limited to 10 characters. For the amount this keeps typed text
        // within the range Integer.parseInt can read.
        amountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        priceEdit = (EditText) findViewById(R.id.price_et);
        priceEdit.setSingleLine();
        priceEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

        priceEdit = (EditText) findViewById(R.id.price_et);
        amountEdit = (EditText) findViewById(R.id.weituo_amount_et);

        imageButton1 = (ImageButton) findViewById(R.id.ImageButton01);
        imageButton2 = (ImageButton) findViewById(R.id.ImageButton02);
        imageButton3 = (ImageButton) findViewById(R.id.ImageButton03);
        imageButton4 = (ImageButton) findViewById(R.id.ImageButton04);

        imageButton1.setOnClickListener(clickListener);
        imageButton3.setOnClickListener(clickListener);
        imageButton2.setOnClickListener(clickListener);
        imageButton4.setOnClickListener(clickListener);

        hedgeBox = (CheckBox) findViewById(R.id.taobao_box);
        closeDirectionBox = (CheckBox) findViewById(R.id.pinjin_box);

        PriceInputWatcher watcher = new PriceInputWatcher(this);// 合约代码输入监听
        contractCodeEdit.addTextChangedListener(watcher);// 建立监听关系
        contractCodeEdit.setOnItemClickListener(new ListItemClickListener(this));

        ScrollView sv = (ScrollView) findViewById(R.id.qhsv);
        // One soft keyboard is shared by the code, amount and price fields and scrolls the form's
        // ScrollView.
        secondSoftKeyBoard = new MySoftKeyBoard(this, 3);
        secondSoftKeyBoard.setScrollView(sv);
        secondSoftKeyBoard.bindEditText(contractCodeEdit);
        secondSoftKeyBoard.bindEditText(amountEdit);
        secondSoftKeyBoard.bindEditText(priceEdit);

        if (presetAmount != null && presetAmount.trim().length() > 0) {
            amountEdit.setText(presetAmount);
            keepAmount = true;
        }

        // A preset price locks priceEdit against quote updates and moves focus to the amount,
        // since only the quantity remains to be entered.
        if (presetPrice > 0) {
            priceEdit.setText("" + presetPrice);
            keepPrice = true;
            amountEdit.requestFocus();
        }

        if (contract != null) {
            String code = contract.getQuoteSymbol();
            contractCodeEdit.setText(code);
        }

        // The futures position request is sent only when the session's account map is still null.
        // That map is the one showEntrustConfirm reads before it builds an order.
        if (AppContext.getInstance().getQuoteStore().getCurrentSession().getValuesByKey() == null) {
            FuturesPositionRequest msg = new FuturesPositionRequest();
            msg.setPositionStr("");
            TradeRequests2.sendRequest(msg, networkHandler);
        }
        // Suggestions appear after one character, in a drop-down a quarter of the screen height
        // tall.
        contractCodeEdit.setThreshold(1);
        contractCodeEdit.setDropDownHeight(AppContext.screenHeight / 4);
    }


    @Override
    public CharSequence getCustomeTitle() {
        return getResources().getString(R.string.ftt_putongweituo);
    }

    /**
     * 设置持仓相关
     */
    public final void refreshPositions(QueryResult result) {
        // 持仓查询
        buyPositionText.setText("--");
        sellPositionText.setText("--");
        if (result.getRowCount() > 0 && contract != null) {
            result.beforeFirst();
            for (int i = 0, total = result.getRowCount(); i < total; i++) {
                result.nextRow();

                String c = result.getString("contract_code");

                if (c != null && c.equalsIgnoreCase(contract.getQuoteSymbol())) {

                    String t = result.getString("entrust_bs");
                    try {
                        if ("1".equals(t) || "买入".equals(t)) {
                            double buyAmount = Double.parseDouble(result.getString("enable_amount"));
                            buyPositionText.setText(String.valueOf(buyAmount));
                        } else if ("2".equals(t) || "卖出".equals(t)) {
                            double sellAmount = Double.parseDouble(result.getString("enable_amount"));
                            sellPositionText.setText(String.valueOf(sellAmount));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if ("--".equals(buyPositionText.getText())) {
            buyPositionText.setText("0");
        }
        if ("--".equals(sellPositionText.getText())) {
            sellPositionText.setText("0");
        }
    }

    /**
     * Blanks every quote, fund and position label. This runs on each resume and before each new
     * contract load, so values from an earlier contract never stay on screen.
     */
    final void clearQuotes() {
        availableAmountText.setText("");
        riskAmountText.setText("");
        buyPositionText.setText("");
        sellPositionText.setText("");

        sell1PriceText.setText("");
        sell1AmountText.setText("");
        buy1PriceText.setText("");
        buy1AmountText.setText("");
        latestPriceText.setText("");
        dailyLimitText.setText("");
        lastCloseText.setText("");
        limitDownText.setText("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Push subscription lasts only from resume to pause, matching the unregister call in
        // onPause.
        PushManager.register(this);
        clearQuotes();
    }


    @Override
    protected void onPause() {
        PushManager.unregister(this);
        super.onPause();
    }

    @Override
    public final void onPush(MainPushDataBase data) {
        // Pushes are dropped when they carry no packet data or when no contract is selected.
        // runOnUiThread runs the task immediately if already on the UI thread and otherwise posts
        // it there.
        if (data == null || data.getPacketData() == null || contract == null) {
            return;
        }
        runOnUiThread(new FuturesRefreshTask(this, data));
    }

    /**
     * The subscription list holds just one key, the current contract's quote.
     */
    @Override
    public final List<ItemKey> getStockCodes() {
        ArrayList<ItemKey> keys = new ArrayList<ItemKey>();
        keys.add(contract.getQuote());
        return keys;
    }

    /**
     * The decimal places for the contract pick the number pattern: 0 to 3 give "0" up to "0.000",
     * and any other value falls back to "0.00". For example, with 3 digits a price of 1234.5 shows
     * as "1234.500". A quote that is a MainPushDataBase counts as a push and never overwrites the
     * price input.
     */
    static void updateQuote(FuturesPuTongWeiTuoActivity activity, SnapshotQuote quote) {
        int pushFlag = 0;
        if (quote instanceof MainPushDataBase) {
            pushFlag = 1;
        }
        int digits = SecurityInfoReport.decimalsOf(activity.contract.getQuote());
        DecimalFormat format = new DecimalFormat("0.00");
        if (digits == 2) {
            format = new DecimalFormat("0.00");
        } else if (digits == 3) {
            format = new DecimalFormat("0.000");
        } else if (digits == 0) {
            format = new DecimalFormat("0");
        } else if (digits == 1) {
            format = new DecimalFormat("0.0");
        }
        activity.buy1AmountText.setText(String.valueOf(quote.getBuyVolume1()));
        activity.sell1AmountText.setText(String.valueOf(quote.getSellVolume1()));
        activity.buy1PriceText.setText(format.format(quote.getBuyPrice1()));
        // Colouring compares against the previous close and is skipped when either price is zero,
        // so the label keeps its earlier colour.
        if (quote.getBuyPrice1() != 0.0F && activity.contract.getPrevClosePrice() != 0.0F) {
            activity.buy1PriceText.setTextColor(
                    ColorUtils.getPriceColor(quote.getBuyPrice1(), activity.contract.getPrevClosePrice()));
        }
        activity.sell1PriceText.setText(format.format(quote.getSellPrice1()));
        if (quote.getSellPrice1() != 0.0F && activity.contract.getPrevClosePrice() != 0.0F) {
            activity.sell1PriceText.setTextColor(
                    ColorUtils.getPriceColor(quote.getSellPrice1(), activity.contract.getPrevClosePrice()));
        }
        activity.latestPriceText.setText(quote.getLastPriceText());
        // 推送数据不覆盖价格输入
        if (!activity.keepPrice && pushFlag == 0) {
            activity.priceEdit.setText(quote.getLastPriceText());
        }
        // A zero limit price is shown as "--" instead of a formatted 0.
        if (quote.getDownPrice() == 0.0F) {
            activity.limitDownText.setText("--");
        } else {
            activity.limitDownText.setText(format.format(quote.getDownPrice()));
        }
        if (quote.getUpPrice() == 0.0F) {
            activity.dailyLimitText.setText("--");
        } else {
            activity.dailyLimitText.setText(format.format(quote.getUpPrice()));
        }
    }
}
