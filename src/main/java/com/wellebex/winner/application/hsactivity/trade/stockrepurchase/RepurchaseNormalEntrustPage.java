/*
 * Runs the standard pledge entrust screen, which RepurchasePersonEntrustPage also extends. Amounts
 * chosen on the add page are shared through the static selectedAmounts map and the lastResponse
 * rows, which the constructor resets. onActivityResult sends one fee query per positive amount;
 * dispatchEvent adds up the fee replies while pendingRequests counts down. submit sends one
 * entrust request per positive amount and keeps each stock name by request id in pendingNames.
 * dispatchEvent and onErrorEvent then append one result line per reply until pendingCount reaches
 * zero, when the summary dialog is shown.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.client.core.net.packet.trade.repurchase.EntrustAmountRequest;
import com.wellebex.client.core.net.packet.trade.repurchase.EntrustDetailRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item.RepurchaseNormalView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 质押委托（个人定制产品也是继承此类）
 * 
 * 
 */
public class RepurchaseNormalEntrustPage extends WinnerTradeEntrustPage {

    /**
     * Product view holding the chosen record, quota and fee fields; the subclass replaces it with
     * a RepurchasePersonView.
     */
    public RepurchaseNormalView view;

    /*
     * 标识用于区分是哪家选择
     */
    protected int index;

    /**
     * Result lines collected across all entrust replies of one submit.
     */
    protected String resultMessage;

    /*
     * 待查询的名字字典
     */
    protected HashMap<Integer, String> pendingNames;

    /*
     * 待查询的条数
     */
    protected int pendingCount;

    /*
     * 待请求的条数
     */
    protected int pendingRequests;

    /*
     * 交易费用
     */
    protected float totalValue;

    /*
     * 交易佣金
     */
    protected float totalFee;

    /**
     * Sent as srp_kind in every request: "0" here and "34" in the personal subclass.
     */
    protected String businessType;

    /*
     * 返回的被选股票items
     */
    public static HashMap<Integer, String> selectedAmounts;

    /**
     * Rows from the add page's last query; the positions stored in selectedAmounts select rows
     * here.
     */
    public static QueryResult lastResponse;

    /**
     * Each new page starts with an empty selection and no rows, which also clears whatever an
     * earlier page left in these statics.
     */
    public RepurchaseNormalEntrustPage() {
        selectedAmounts = new HashMap<Integer, String>();
        lastResponse = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.winner_trade_repurchase_activity;
    }

    @Override
    public CharSequence getCustomeTitle() {

        return "标准产品";
    }

    @Override
    protected void initHandler() {
        // Index passed to loadRecords when the product view is created and reloaded; defaults to
        // 0.
        this.index = this.getIntent().getIntExtra("index", 0);
        this.businessType = "0";
    }

    @Override
    protected com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView createEntrustMain() {
        this.mainLayout = (LinearLayout) findViewById(R.id.entrust_main);
        this.view = new RepurchaseNormalView(this);

        view.loadRecords(this.index);

        this.view.setOnClickListener(new RepurchaseNormalEntrustClickListener(this));
        return this.view;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 300 with result 0 is the add page returning. Fee and arrival fields are
        // cleared first so stale figures are not left on screen. Example: a total of "1234.5" is
        // shown as "1234.50".
        if (300 == requestCode && resultCode == 0) {
            this.view.setTradeFee("");
            this.view.setCommission("");
            this.view.expectedArrivalText.setText("");
            if (data != null) {
                DecimalFormat format = new DecimalFormat("0.00");
                this.view.setQuota(format.format(Double.parseDouble(data.getStringExtra("total"))));
            }

            // A missing, zero or negative total clears the quota and sends no fee queries.
            if (data == null || this.view.getQuota() <= 0) {
                this.view.setQuota("");
            } else {
                pendingRequests = 0;
                this.totalValue = 0;
                this.totalFee = 0;
                Iterator<Map.Entry<Integer, String>> iterator = selectedAmounts.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Integer, String> entry = iterator.next();
                    int position = entry.getKey();
                    String value = entry.getValue();
                    // Blank or non-positive amounts are skipped. Every other amount sends one fee
                    // query, and pendingRequests counts the replies that dispatchEvent must still
                    // add up.
                    if (StringUtils.isEmpty(value) || Double.parseDouble(value) <= 0) {
                        continue;
                    }

                    showProgressDialog();
                    // Selects the saved row so that the getString calls below read that stock's
                    // fields.
                    lastResponse.setRowIndex(position);

                    EntrustAmountRequest packet = new EntrustAmountRequest();
                    packet.setExchangeType(lastResponse.getString("exchange_type"));
                    packet.setStockAccount(AppContext.getInstance().getQuoteStore().getCurrentAccount()
                            .getStockAccount(lastResponse.getString("exchange_type")));
                    packet.setStockCode(lastResponse.getString("stock_code"));
                    packet.setFunderNo(this.view.getRecord().getFundUsage());
                    packet.setEntrustBalance(value);
                    packet.setEntrustDate(this.view.getRecord().getEntrustDate());
                    packet.setDateBack(this.getProductType());
                    packet.setJoinContractId("");
                    packet.setSrpKindCode(this.view.getRecord().getStockAccount());
                    packet.setSrpKind(businessType);

                    TradeRequests2.sendCommandNoForce(packet, this.titleText);
                    this.pendingRequests++;

                }
            }
        }
    }

    protected String getProductType() {

        return this.view.getRecord().getDateBack();
    }

    @Override
    public ResponsePacket getListQueryPacket() {

        return null;
    }

    @Override
    protected void submit() {

        // Uses the same guard as getConfirmMessage, so an empty quota shows a toast instead of
        // sending requests.
        if (selectedAmounts == null || this.view.getQuota() <= 0) {
            this.showToast("请输入金额");
            return;
        }
        // Counters and names are reset before the loop, and a single progress dialog covers every
        // request.
        pendingCount = 0;
        pendingNames = new HashMap<Integer, String>();
        this.resultMessage = "";

        Iterator<Map.Entry<Integer, String>> iterator = selectedAmounts.entrySet()
                .iterator();
        this.showProgressDialog();
        while (iterator.hasNext()) {

            Map.Entry<Integer, String> entry = iterator.next();
            int position = entry.getKey();
            String value = entry.getValue();
            if (StringUtils.isEmpty(value) || Double.parseDouble(value) <= 0) {
                continue;
            }
            lastResponse.setRowIndex(position);

            EntrustDetailRequest packet = new EntrustDetailRequest();
            packet.setExchangeType(lastResponse.getString("exchange_type"));
            packet.setStockAccount(AppContext.getInstance().getQuoteStore().getCurrentAccount()
                    .getStockAccount(lastResponse.getString("exchange_type")));
            packet.setStockCode(lastResponse.getString("stock_code"));
            packet.setFunderNo(this.view.getRecord().getFundUsage());
            packet.setEntrustBalance(value);
            packet.setEntrustDate(this.view.getRecord().getEntrustDate());
            packet.setDateBack(this.getProductType());
            packet.setSrpKind(businessType);
            packet.setPapercontId(this.view.getRecord().getRealDateBack());
            packet.setSrpKindCode(this.view.getRecord().getStockAccount());
            packet.setFundUsage(this.view.getPurposeCode());
            packet.setJoinContractId("");
            // The returned request id is the key for the stock name, so reply handlers can name
            // the stock in the result text.
            int requestId = TradeRequests2.sendCommandNoForce(packet,
                    this.titleText);
            this.pendingNames.put(requestId,
                    lastResponse.getString("stock_name"));
            this.pendingCount++;

        }

    }

    @Override
    protected String getConfirmMessage() {

        if (selectedAmounts == null || this.view.getQuota() <= 0) {
            return "";
        }

        DecimalFormat format = new DecimalFormat("0.00");
        String message = "产品名称:" + this.view.getRecord().getStockName()
                + "\n产品代码:" + this.view.getRecord().getStockAccount()
                + "\n对应利率:" + this.view.rateText.getText().toString()
                + "\n申请金额合计:" + format.format(this.view.getQuota()) + "\n";

        Iterator<Map.Entry<Integer, String>> iterator = selectedAmounts.entrySet()
                .iterator();
        while (iterator.hasNext()) {

            // The labelled block lets a blank amount skip to the next entry; non-positive amounts
            // add no line either. Each listed stock adds a line such as "<stock name>   申请金额:500".
            single: {
                Map.Entry<Integer, String> entry = iterator.next();
                int position = entry.getKey();
                String value = entry.getValue();

                lastResponse.setRowIndex(position);
                if (StringUtils.isEmpty(value)) {
                    break single;
                } else {
                    if (Double.parseDouble(value) > 0) {
                        message += lastResponse.getString("stock_name") + "   "
                                + "申请金额:" + value + "\n";
                    }

                }
            }

        }
        message += "质押交易一旦成交，不可撤销\n";
        message += "股票在质押期间不可卖出\n";
        message += "确认委托？";
        return message;
    }

    @Override
    protected void dispatchEvent(ProtocolMessage message) {

        switch (message.getStatus()) {

        // Entrust success, one reply per request. When the count reaches zero, the dialog shows
        // all collected lines. The selection is cleared and the view is reset and reloaded on
        // every such reply, not only on the last one.
        case 7789:

            pendingCount--;
            this.resultMessage = this.resultMessage
                    + pendingNames.get(message.getRetryCount()) + ":委托成功\n";
            if (pendingCount <= 0) {
                dismissProgressDialog();
                StringUtils.showDialog(this, resultMessage);
                pendingNames = null;
            }

            selectedAmounts = new HashMap<Integer, String>();
            this.getEntrustView().onReset();

            if (this.view instanceof RepurchaseNormalView)
                this.view.loadRecords(index);

            break;
        // Fee reply: fare0 is added to totalFee and sdcfare to totalValue. After the last pending
        // reply, both are shown, and expected arrival is the quota minus both; e.g. 10000 - 5 - 3
        // gives 9992.00.
        case 7790:
            pendingRequests--;

            EntrustAmountRequest request = new EntrustAmountRequest(
                    message.getPayload());
            this.totalFee += Double.parseDouble(request.getFare0());
            this.totalValue += Double.parseDouble(request.getSdcfare());
            if (pendingRequests <= 0) {
                dismissProgressDialog();

                this.view.setTradeFee(String.valueOf(this.totalValue));
                this.view.setCommission(String.valueOf(this.totalFee));
                if (this.view.expectedArrivalText != null) {
                    double value = this.view.getQuota() - this.view.getTradeFee()
                            - this.view.getCommission();
                    DecimalFormat format = new DecimalFormat("0.00");
                    this.view.expectedArrivalText
                            .setText(format.format(value));

                }

            }
            break;
        }
    }

    @Override
    protected boolean onErrorEvent(ProtocolMessage message) {

        // pendingNames is non-null only between submit and its final reply, so errors in that
        // window become result lines; any other error is shown by itself.
        if (pendingNames != null) {
            dismissProgressDialog();
            pendingCount--;
            this.resultMessage = this.resultMessage
                    + pendingNames.get(message.getRetryCount()) + ":委托失败。"
                    + message.getErrorInfo() + "\n";
            if (pendingCount <= 0) {
                StringUtils.showDialog(this, resultMessage);
                pendingNames = null;
            }
        } else {
            dismissProgressDialog();
            StringUtils.showDialog(this, message.getErrorInfo());

        }
        return true;

    }

    @Override
    protected final void performViewAction(int viewId) {
        // On product select or refresh, the tips text is shown only when the record's
        // getAvMarginRatio is "1". The text is built from getContractId as the rate and
        // getMaxPenaltyDays as the day cap.
        if (EntrustActionCodes.SELECT_PRODUCT == viewId
                || EntrustActionCodes.REFRESH_PRODUCT == viewId) {

            this.setupTradeList();
            if (this.view.getRecord() != null
                    && this.view.getRecord().getAvMarginRatio().equals("1")) {
                String content = "如提前归还，须支付补偿金。提前归还补偿金="
                        + "提前归还金额*(" + this.view.getRecord().getContractId()
                        + "%/365)* 提前天数，提前天数多于"
                        + this.view.getRecord().getMaxPenaltyDays() + "天的按"
                        + this.view.getRecord().getMaxPenaltyDays() + "天算";
                ((TextView) this.findViewById(R.id.tips_tv)).setText(content);
                ((TextView) this.findViewById(R.id.tips_tv))
                        .setVisibility(View.VISIBLE);
            } else {
                ((TextView) this.findViewById(R.id.tips_tv))
                        .setVisibility(View.GONE);
            }

        }

    }

}
